/*
 * Response record that extends BaseBean and is Serializable. It has one flat set of string fields
 * for order, servicer, address and version data, plus lists: dataList rows, appendList entries and
 * images. Numbers, dates and flags are all kept as strings, so readers compare or parse them.
 * ZhuijiaJIneAdapter reads remark, money and payStatus from each AppendList entry.
 */
package com.dorrivik.slbuser.bean;

import java.io.Serializable;
import java.util.List;

public class ResultBean extends BaseBean implements Serializable {
    /*
     * 开始定义API返回的字段
     * */
    //<editor-fold desc="API返回的字段">

    public String id;
    public String reason;
    public String msgCount;
    /**
     * Paged rows that arrive with totalCount, totalPage and pageSize, which are also strings.
     */
    public List<DataListBean> dataList;

    public String cancelDate;
    public String processType;
    public String phone;
    public String origin;
    public String orderId;
    public String workingExperience;
    public String servicerPhone;
    public String servicerId;
    public String servicerLat;
    public String servicerLon;
    public String servicerName;
    public String body;
    public String completeDate;
    public String orderQty;
    public String payMoney;
    public String payDate;
    public String price;
    public String province;
    public String status;
    public String type;
    public String totalCount;
    public String totalPage;
    public String totalPrice;
    public String pageSize;
    public String yhMoney;
    public String address;
    public String isCollection;

    public String updesc;
    public String versionNumber;
    public String versionName;
    public String logo;
    public String icon;
    public String name;
    public String commentNum;
    public String favorableRate;


    /**
     * Entries shown by ZhuijiaJIneAdapter, where payStatus "0" makes its tvZhifu view visible.
     */
    public List<AppendList> appendList;

    /**
     * A non-static inner class, so each entry keeps a reference to its ResultBean, and serializing
     * an entry also writes that parent.
     */
    public class AppendList implements Serializable {
        public String appendId;
        public String remark;
        public String money;
        public String payStatus;
    }


    public List<String> images;
    public String createDate;
    public String isDefault;
    public String isReceive;
    public String isOpen;
    public String area;

    public String sex;
    public String age;
    public String selfIntroduction;
    public String destinationLon;
    public String destinationLat;
    public String contentUrl;
    public String city;

    public String reserveDate;
    public String nickName;
    public String video;
    public String updataAddress;
    public String destination;
    public String code;
    public String detail;
    public String remarks;
    public String uid;
    public String workTime;
    public String isBind;
    public String wx;
    public String beginDate;
    public String lat;
    public String lon;
    public String endDate;
    public String movePriceName;
    public String appendMoney;
    public String distance;




    //</editor-fold>
    /*
     * 结束定义API返回的字段
     * */
}
