/*
 * Merchant initialization response holding a BaseIdName list. Its isNull override always returns
 * false, even when the list is null.
 */
package com.valdedex.yshfq.model;

import java.util.List;

/**
 * 商户初始化
 */

public class ApplyMerChantInitBean extends BaseModel {

    List<BaseIdName> list;

    public List<BaseIdName> getList() {
        return list;
    }

    public void setList(List<BaseIdName> list) {
        this.list = list;
    }

    @Override
    public boolean isNull() {
        return false;
    }
}
