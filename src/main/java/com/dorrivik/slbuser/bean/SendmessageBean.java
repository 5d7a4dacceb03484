/*
 * Flat string fields for a message: sender, receiver, type, content, extras and a page number.
 */
package com.dorrivik.slbuser.bean;

public class SendmessageBean {

    public String userId;
    public String from;
    public String fromUserId;
    public String msgType;
    public String to;
    public String type;
    public String content;
    public String extras;
    public String pageNo;
}
