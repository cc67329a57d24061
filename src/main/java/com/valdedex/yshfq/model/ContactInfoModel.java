/*
 * One titled group of contact fields, each of them a CustomModel. The list stays null unless it is
 * filled.
 */
package com.valdedex.yshfq.model;

import java.util.List;

/**
 * 一组联系信息：组标题和组内各栏
 */
public class ContactInfoModel {

    private String title;
    private List<CustomModel> customModelList;

    public String getTitle() {
        return title;
    }

    public List<CustomModel> getCustomModelList() {
        return customModelList;
    }
}
