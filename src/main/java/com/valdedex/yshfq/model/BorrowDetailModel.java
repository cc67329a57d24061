/*
 * Response model for borrow details. The limits, service fee and certification costs are doubles,
 * while loanPeriodOptions, interestRate and interest_fixed arrive as strings and interestType as
 * an int code.
 */
package com.valdedex.yshfq.model;

public class BorrowDetailModel extends BaseModel {

    public BorrowDetailData data;

    public static class BorrowDetailData {

        public String signToken;
        public double loanMaxLimit;
        public double loanMinLimit;
        public String loanPeriodOptions;
        public String interestRate;
        public String interest_fixed;
        public int interestType;
        public double loanServiceFee;
        public double certificationCosts;
    }
}
