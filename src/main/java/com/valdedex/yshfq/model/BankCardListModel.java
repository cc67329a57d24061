/*
 * Response model for the user's bound bank card. The payload is a single BankCardListData object,
 * not a list, and it holds the ids, account, bank details, reserve mobile and time.
 */
package com.valdedex.yshfq.model;

/**
 * 用户已绑定银行卡
 */

public class BankCardListModel extends BaseModel {

    BankCardListData data;

    public BankCardListData getData() {
        return data;
    }

    public void setData(BankCardListData data) {
        this.data = data;
    }

    public static class BankCardListData {

        public int id;

        public int userId;

        public String account;

        public String bank_logo;

        public String bankName;

        public String bankAddr;

        public String reserveMobile;

        public long time;

        public int delFlag;

        public String no_agree;
    }
}
