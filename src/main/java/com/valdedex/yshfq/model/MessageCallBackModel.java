/*
 * Holds a callback reply whose requestno, html, status, errorcode and errormsg are all raw strings
 * in one nested record; data stays null until set.
 */
package com.valdedex.yshfq.model;

public class MessageCallBackModel extends BaseModel {
	MessageCallBackData data;

	public static class MessageCallBackData {
		public String requestno;
		public String html;
		public String status;
		public String errorcode;
		public String errormsg;
	}

	public MessageCallBackData getData() {
		return data;
	}

	public void setData(MessageCallBackData data) {
		this.data = data;
	}

}
