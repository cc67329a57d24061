/*
 * Holds an option value and a selected flag. The flag starts false, and keeping only one item
 * selected across a list is left to the code that holds the list.
 */
package com.valdedex.yshfq.model;

/**
 * 一个可选项的值，以及它在单选列表里是否被选中（界面状态，不来自服务器）
 */
public class BaseCodeValue {

    private String value;
    private boolean isInSelected;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isInSelected() {
        return isInSelected;
    }

    public void setIsInSelected(boolean isInSelected) {
        this.isInSelected = isInSelected;
    }
}
