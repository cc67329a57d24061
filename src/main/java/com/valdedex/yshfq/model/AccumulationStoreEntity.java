/*
 * Holder for a points-store listing. It does not extend BaseModel, so it declares its own code and
 * msg, alongside categoryId, sortType, useScroe, the goods list and the category list.
 */
package com.valdedex.yshfq.model;

import java.util.List;

public class AccumulationStoreEntity {

    public List<MallGoodsInfoBean> MallGoodsInfo;
    public int categoryId;
    public List<CategoryListBean> categoryList;
    public int code;
    public String msg;
    public int sortType;
    public int useScroe;

    public static class MallGoodsInfoBean {
        public String exchange_scroe;
        public String goodsName;
        public int id;
        public String pic_path;
    }

    public static class CategoryListBean {
        public int id;
        public String name;
    }
}
