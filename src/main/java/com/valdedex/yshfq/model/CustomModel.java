/*
 * Describes one configurable profile field and carries the user's answer. The settings that
 * describe the field (name, type, rule, options) have getters only, while id, enterValue and focus
 * can be changed. type picks the row style, value feeds the choice rows, and photoValueList feeds
 * the photo rows.
 */
package com.valdedex.yshfq.model;

import java.util.List;

/**
 * 一个可配置的资料栏（联系人、照片等资料页的一行），也是多数总线事件的基类。
 * type 决定这一栏的样式：0 输入框，1 从列表选择，3 单选，9 只显示名称。
 */
public class CustomModel {

    private String id;
    private String name;            // 栏目名称，如 "身份证"、"年龄"、"性别"
    private int type;
    private boolean required;       // 是否必填（显示星号）
    private String remind;          // 输入提示
    /**
     * A regular expression stored as text. java.util.regex matches() tests the whole string, so a
     * rule such as \d{6} rejects "12 3456" because of the space.
     */
    private String verifyRule;      // 校验用的正则
    private List<String> value;     // 可选的值（选择/单选栏）
    private List<String> photoValueList; // 已上传照片的路径（照片栏）
    private String enterValue;      // 用户填写或选中的值
    private boolean focus;          // 是否是当前获得焦点的输入栏（界面状态）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }

    public String getRemind() {
        return remind;
    }

    public String getVerifyRule() {
        return verifyRule;
    }

    public List<String> getValue() {
        return value;
    }

    public List<String> getPhotoValueList() {
        return photoValueList;
    }

    public String getEnterValue() {
        return enterValue;
    }

    public void setEnterValue(String enterValue) {
        this.enterValue = enterValue;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }
}
