package com.dorrivik.slbuser.bean;

import java.io.Serializable;

/**
 * The envelope of every answer: result "1" means success, resultNote is the server's message.
 */
public class BaseBean implements Serializable {

    public String result;
    public String resultNote;
}
