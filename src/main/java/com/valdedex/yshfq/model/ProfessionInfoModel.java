/*
 * Holds job and employer details as eight public string fields in one nested record reached
 * through the public data field.
 */
package com.valdedex.yshfq.model;

public class ProfessionInfoModel extends BaseModel {

	public ProfessionInfoData data;

	public static class ProfessionInfoData {
		public String job;
		public String company;
		public String companyDetaileAddr;
		public String companyAddr;
		public String income;
		public String childrenNmu;
		public String workDuration;
		public String companyPhone;
	}

}
