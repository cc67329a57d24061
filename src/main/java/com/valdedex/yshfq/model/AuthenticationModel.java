/*
 * Read-only holder for one row of the credit-verification list. It has no setters and no
 * constructor arguments, so its fields keep their defaults (0, null, false) unless they are filled
 * by reflection.
 */
package com.valdedex.yshfq.model;

/**
 * 信用认证列表的一项：图标、名称、说明，以及是否已认证
 */
public class AuthenticationModel {

    private int icon;       // 图标资源 id
    private String txt;     // 认证名称
    private String value;   // 说明
    private boolean authenticated;

    public int getIcon() {
        return icon;
    }

    public String getTxt() {
        return txt;
    }

    public String getValue() {
        return value;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }
}
