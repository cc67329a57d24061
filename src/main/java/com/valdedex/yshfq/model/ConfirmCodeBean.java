/*
 * Holds the SMS code credential and its scene as plain strings, which are set and read through
 * accessors with no checks.
 */
package com.valdedex.yshfq.model;

public class ConfirmCodeBean extends BaseModel {
    private String smsCodeSign; //短信凭证
    private String scene;//场景

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getSmsCodeSign() {
        return smsCodeSign;
    }

    public void setSmsCodeSign(String smsCodeSign) {
        this.smsCodeSign = smsCodeSign;
    }
}
