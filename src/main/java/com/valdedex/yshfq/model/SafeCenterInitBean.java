/*
 * Holds one mobile string, which is null until setMobile is called.
 */
package com.valdedex.yshfq.model;

public class SafeCenterInitBean extends BaseModel {

	String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
