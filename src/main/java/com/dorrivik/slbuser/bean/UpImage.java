/*
 * Extends BaseBean and adds a dataList of plain strings.
 */
package com.dorrivik.slbuser.bean;

import java.io.Serializable;
import java.util.List;

public class UpImage extends BaseBean implements Serializable {

    public List<String> dataList;

}
