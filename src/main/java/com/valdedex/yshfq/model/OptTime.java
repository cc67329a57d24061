/*
 * Carries one long time value, which reads as 0 until setTime is called.
 */
package com.valdedex.yshfq.model;

public class OptTime extends BaseModel {

    long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
