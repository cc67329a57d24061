/*
 * Reply model of a generic list whose items have no fields. The list stays null until it is set.
 */
package com.valdedex.yshfq.model;

import java.util.List;

/**
 * 通用列表的响应（GankService.getGankData）
 */
public class GankResults extends BaseModel {

    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    /**
     * 列表的一项；调用方不读它的字段
     */
    public static class Item {
    }
}
