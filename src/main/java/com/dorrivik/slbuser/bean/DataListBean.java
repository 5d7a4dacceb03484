/*
 * Broad row record shared by the shown list adapters. It has one flat set of public fields, mostly
 * strings, plus nested SkuList, ServiceList and CategoryList lists. A given instance may leave
 * most fields null. The adapters read name and check, and SubmitOrderAdapter reads the SkuList
 * fields.
 */
package com.dorrivik.slbuser.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataListBean implements Serializable {

    public String icon;
    public String serviceImage;
    public String serviceName;
    public String skuName;
    public String price;
    /**
     * Defaults to "0", so a read before any value is set gives zero instead of null.
     */
    public String qty = "0";
    public String skuId;
    public String serviceId;
    public String name;
    public String count;
    public String id;
    public String keyword;
    public String code;
    public String contentUrl;
    public String value;
    public String type;
    public String commentNum;
    public String content;
    public String score;
    public String distance;
    public String servicerId;
    public String sales;
    public List<String> images;
    public String status;
    public String payMoney;
    public String nickName;
    public String nick;
    public String url;
    public String image;
    public String detail;
    public String skuname;
    public String pm;
    public String unit;
    public String avatar;
    public String favorableRate;
    public String beginDate;
    public String endDate;
    public String isDefault;
    public String area;
    public String phone;
    public String city;
    public String province;
    public String totalPrice;
    public String chatDate;
    public String unreadCount;
    public String processType;
    public String startPrice;
    public String title;
    public String createDate;
    public String orderId;
    /**
     * Starts as an empty ArrayList, so paths can be added without a null check. Every other list
     * field here starts null.
     */
    public List<String> mBannerSelectPath = new ArrayList<>();
    public List<SkuList> skuList;
    public List<ServiceList> serviceList;
    public String discount;
    public String workingExperience;   // 工作经历
    public String isAppendMoney;
    public String orderQty;
    public String number;
    public List<CategoryList> categoryList;
    public String dyMoney;
    public String mjMoney;
    public String isLing;
    public String lat;
    public String lon;
    /**
     * A primitive flag that is false unless set. TabAdapter and YijiAdapter use it to pick the
     * selected row's style.
     */
    public boolean check;


    /**
     * ServiceList is a non-static inner class. Creating one needs an enclosing DataListBean, and
     * serializing one also writes that enclosing bean.
     */
    public class ServiceList implements Serializable {

        public String id;
        public String skuId;
        public String serviceId;
        public String icon;
        public String name;
        public String qty;
        public String serviceImage;
        public String serviceName;
        public String skuName;
        public String price;
        public String unit;
    }

    /**
     * CategoryList is also an inner class, with its own check flag that is separate from the outer
     * bean's.
     */
    public class CategoryList implements Serializable {
        public List<String> certificates;
        public String name;
        public String id;
        public boolean check;
    }

    /**
     * SkuList is static, so it exists without an outer bean. Its count defaults to "0", which
     * SubmitOrderAdapter shows as "×0".
     */
    public static class SkuList implements Serializable {


        public String id;
        public String icon;
        public String name;
        public String price;
        public String skuname;
        public String count = "0";
        public String processType;
        public String startPrice;
        public String serviceId;
        public String unit;
    }
}
