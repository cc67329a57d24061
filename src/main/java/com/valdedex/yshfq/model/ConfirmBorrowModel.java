/*
 * Response for confirming a loan. BorrowData implements Serializable, so the bank, account, amount
 * and status can be passed around as one serializable object.
 */
package com.valdedex.yshfq.model;

import java.io.Serializable;

public class ConfirmBorrowModel extends BaseModel {
    BorrowData data;

    public BorrowData getData() {
        return data;
    }

    public void setData(BorrowData data) {
        this.data = data;
    }

    public static class BorrowData implements Serializable{
        public String bankCompany;
        public String bankAccount;
        public double loanAmount;
        public int status;
    }
}
