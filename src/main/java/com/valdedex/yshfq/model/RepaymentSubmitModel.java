/*
 * Carries a single html string inside a nested record on data.
 */
package com.valdedex.yshfq.model;

public class RepaymentSubmitModel extends BaseModel {

	public RepaymentSubmitData data;

	public static class RepaymentSubmitData {

		public String html;

	}

}
