package com.valdedex.yshfq.model;

public class SignInsureSubmitModel extends BaseModel {

	public SignInsureSubmitData data;

	public static class SignInsureSubmitData {

		/**
		 * The only payload is this url, and it is null until set.
		 */
		public String url;

	}

}
