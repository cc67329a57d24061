/*
 * Reply model listing the supported banks, each with a name and a full logo address.
 */
package com.valdedex.yshfq.model;

import java.util.List;

/**
 * 支持的银行列表
 */
public class BankListSupportBean extends BaseModel {

    /**
     * This field is package-private, so other code reaches it through getData and setData. It
     * stays null until it is set.
     */
    BankListData data;

    public BankListData getData() {
        return data;
    }

    public void setData(BankListData data) {
        this.data = data;
    }

    public static class BankListData {
        private List<BankInfo> bankList;

        public List<BankInfo> getBankList() {
            return bankList;
        }
    }

    public static class BankInfo {
        public String bankName;
        public String bank_logo;    // 银行图标的完整地址
    }
}
