/*
 * One SKU's specs, inventory, prices and image, with numbers kept as strings.
 */
package com.dorrivik.slbuser.bean;

import java.util.List;

public class SkusBean {

    public String id;
    public String specNames;
    public List<String> specs;
    public String inventory;
    public String price;
    public String teamPrice;
    public String image;

}
