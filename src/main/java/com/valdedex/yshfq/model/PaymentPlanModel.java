/*
 * Wraps a list of plan rows inside DataBean, so reaching a row goes through data.list, and either
 * level may be null.
 */
package com.valdedex.yshfq.model;

import java.util.List;

public class PaymentPlanModel extends BaseModel {

	public DataBean data;

	public static class DataBean {
		public List<PaymentPlanData> list;
	}

	public static class PaymentPlanData {
		public double repaymentCorpus;
		public String period;
		public long repaymentTime;
	}

}
