/*
 * A node with an id, image and name, plus a ChildrenBean1 children list.
 */
package com.dorrivik.slbuser.bean;

import java.util.List;

public class ChildrenBean {

    public String id;
    public String image;
    public String name;

    public List<ChildrenBean1> children;

}
