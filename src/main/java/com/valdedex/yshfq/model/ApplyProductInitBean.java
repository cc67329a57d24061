/*
 * Product initialization response holding product types as BaseProcuctType entries, which extend
 * BaseIdName with rate, period and amount bounds. It also holds the discount-type and
 * repayment-type code lists.
 */
package com.valdedex.yshfq.model;

import java.util.List;

/**
 * 产品初始化
 */

public class ApplyProductInitBean extends BaseModel {

   List<BaseProcuctType> list;
    List<BaseCodeValue> discountTypeList;
    List<BaseCodeValue> repaymentTypeList;

    public List<BaseProcuctType> getList() {
        return list;
    }

    public void setList(List<BaseProcuctType> list) {
        this.list = list;
    }

    public List<BaseCodeValue> getDiscountTypeList() {
        return discountTypeList;
    }

    public void setDiscountTypeList(List<BaseCodeValue> discountTypeList) {
        this.discountTypeList = discountTypeList;
    }

    public List<BaseCodeValue> getRepaymentTypeList() {
        return repaymentTypeList;
    }

    public void setRepaymentTypeList(List<BaseCodeValue> repaymentTypeList) {
        this.repaymentTypeList = repaymentTypeList;
    }

    /**
     * isNull is fixed to false, so this response never reports itself empty, whichever lists are
     * null.
     */
    @Override
    public boolean isNull() {
        return false;
    }
}
