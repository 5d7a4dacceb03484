/*
 * Empty interface that declares no methods, so implementing it adds no behavior.
 */
package com.dorrivik.slbuser.bean;

public interface BaseModel {

}
