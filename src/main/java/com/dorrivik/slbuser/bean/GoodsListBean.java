/*
 * Flat goods line: ids, count, amount, price, name, image and spec text.
 */
package com.dorrivik.slbuser.bean;

public class GoodsListBean {


    public String gid;
    public String count;
    public String image;
    public String amount;
    public String price;
    public String name;
    public String id;
    public String goodsSkuSpecs;


}
