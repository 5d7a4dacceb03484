/*
 * Leaf entry for ChildrenBean.children, with no children list of its own.
 */
package com.dorrivik.slbuser.bean;

public class ChildrenBean1 {

    public String id;
    public String image;
    public String name;
}
