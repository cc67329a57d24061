/*
 * Read-only row of the wealth list. It has no setters, so its fields keep their defaults unless
 * they are filled by reflection.
 */
package com.valdedex.yshfq.model;

/**
 * 我的财富列表的一项：图标、名称、数值
 */
public class MyWeathInfo {

    private int icon;       // 图标资源 id
    private String txt;
    private String value;

    public int getIcon() {
        return icon;
    }

    public String getTxt() {
        return txt;
    }

    public String getValue() {
        return value;
    }
}
