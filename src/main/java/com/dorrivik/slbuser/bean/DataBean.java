/*
 * Payload carried in SocketBean.data. It holds sender, receiver, message type, content, unread
 * count and date fields, with paging totals and a DataListBean dataList. All scalar values are
 * strings.
 */
package com.dorrivik.slbuser.bean;

import java.util.List;

public class DataBean {
    public String id;
    public String from;
    public String fromId;
    public String to;
    public String toId;
    public String msgType;
    public String chatType;
    public String content;
    public String extras;
    public String unreadCount;
    public String chatDate;
    public String selfAvatar;
    public String createTime;
    public String totalCount;
    public String totalPage;

    public List<DataListBean> dataList;


}
