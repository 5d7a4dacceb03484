/*
 * Pairs a command string with a DataBean payload.
 */
package com.dorrivik.slbuser.bean;

public class SocketBean {

    public String command;
    public DataBean data;

}
