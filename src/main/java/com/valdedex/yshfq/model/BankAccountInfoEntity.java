/*
 * Response model whose BankAccountInfo payload holds a bank name and an isAvailable value, which
 * is kept as a String rather than a boolean.
 */
package com.valdedex.yshfq.model;

public class BankAccountInfoEntity extends BaseModel {

    BankAccountInfo data;

    public BankAccountInfo getData() {
        return data;
    }

    public void setData(BankAccountInfo data) {
        this.data = data;
    }

    public static class BankAccountInfo {
        public String bankName;
        public String isAvailable;
    }
}
