/*
 * Reply model for the store product list. It holds the products of one page and the total page
 * count, with code and message coming from BaseModel.
 */
package com.valdedex.yshfq.model;

import java.util.List;

/**
 * 商城商品列表的响应
 */
public class AppStoreModel extends BaseModel {

    public AppStoreListData data;

    public static class AppStoreListData {
        private List<AppStoreData> list;
        // 总页数
        private int pages;

        public List<AppStoreData> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }
    }
}
