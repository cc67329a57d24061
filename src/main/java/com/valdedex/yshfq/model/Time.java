/*
 * A plain holder for one public long value, and unlike the models here it does not extend
 * BaseModel.
 */
package com.valdedex.yshfq.model;

public class Time {
    public long time;//服务器时间
}
