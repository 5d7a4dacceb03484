/*
 * Holds the server's base address and the endpoint names that OkHttpHelper.post_json appends to
 * it. Every constant is a bare path with no leading slash.
 */
package com.dorrivik.slbuser.http;

/**
 * Relative paths of the server's endpoints. The base address is the system property
 * "slbuser.server", by default this machine.
 */
public class Url {

    /**
     * The server's address, read for every request.
     */
    public static String base() {
        // Because the property is read on each call, a change to it applies from the next request
        // on. Paths are appended directly, so a value set here must end with "/".
        return System.getProperty("slbuser.server", "http://127.0.0.1:8080/");
    }

    /**
     * Each value is passed as the url argument of post_json and joined to base(), e.g. orderList
     * becomes base() + "orderList".
     */
    public static final String memberInfo = "memberInfo";
    public static final String agreement = "agreement";
    public static final String movePriceList = "movePriceList";
    public static final String categoryList = "categoryList";
    public static final String serviceList = "serviceList";
    public static final String bannerList = "bannerList";
    public static final String noticeList = "noticeList";
    public static final String hotServiceList = "hotServiceList";
    public static final String receiveGiftPack = "receiveGiftPack";
    public static final String serviceDetail = "serviceDetail";
    public static final String commentList = "commentList";
    public static final String myCouponList = "myCouponList";
    public static final String findDefaultAddr = "findDefaultAddr";
    public static final String addressList = "addressList";
    public static final String saveOrder = "saveOrder";
    public static final String orderList = "orderList";
    public static final String orderDetail = "orderDetail";
    public static final String delOrder = "delOrder";
    public static final String completeOrder = "completeOrder";
    public static final String collectionOrCancel = "collectionOrCancel";
    public static final String servicerDetail = "servicerDetail";

    /**
     * These are joined to base() the same way as the names above.
     */
    public static final String login = "login";
    public static final String updateNickName = "updateNickName";
    public static final String saveAddress = "saveAddress";
    public static final String couponList = "couponList";
    public static final String receiveCoupon = "receiveCoupon";
    public static final String collectionList = "collectionList";
    public static final String feedback = "feedback";
    public static final String browseList = "browseList";
    public static final String servicePhone = "servicePhone";
    public static final String articleList = "articleList";
    public static final String messageList = "messageList";
    public static final String cancelOrder = "cancelOrder";
    public static final String evaluate = "evaluate";
    public static final String payOrder = "payOrder";
}
