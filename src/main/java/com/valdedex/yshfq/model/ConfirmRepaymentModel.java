/*
 * Response for confirming a repayment. RepaymentData carries the bill id and bill number, the
 * account string and the repayment amount as a double.
 */
package com.valdedex.yshfq.model;

public class ConfirmRepaymentModel extends BaseModel {
    RepaymentData data;

    public RepaymentData getData() {
        return data;
    }

    public void setData(RepaymentData data) {
        this.data = data;
    }

    public static class RepaymentData {
        public String billId;
        public String account;
        public double repaymentAmount;
        public String billNo;
    }
}
