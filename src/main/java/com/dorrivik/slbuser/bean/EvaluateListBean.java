/*
 * Evaluation entry: a service id, text, score and image list.
 */
package com.dorrivik.slbuser.bean;

import java.util.List;

public class EvaluateListBean {

    public String serviceId;
    public String content;
    public String score;
    public List<String> images;
}
