/*
 * Public string fields for one attribute entry, held in SpecsBean.attributes, with sort and dates
 * also kept as strings.
 */
package com.dorrivik.slbuser.bean;

public class AttributesBean {

    public String beginCreateDate;
    public String createBy;
    public String createDate;
    public String endCreateDate;
    public String id;
    public String image;
    public String name;
    public String remarks;
    public String shop;
    public String sort;
    public String updateBy;
    public String updateDate;

}
