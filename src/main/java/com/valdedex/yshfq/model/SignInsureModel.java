/*
 * Carries insurance signing details as public fields in one nested record; premium and faceamount
 * are doubles, while birthday and cValiDate are strings.
 */
package com.valdedex.yshfq.model;

public class SignInsureModel extends BaseModel {

	public SignInsureData data;

	public static class SignInsureData {

		public String productName;
		public String policyTerm;
		public String productCode;
		public String idcard;
		public double premium;
		public String birthday;
		public String cValiDate;
		public double faceamount;
		public String name;
		public String mobile;

	}

}
