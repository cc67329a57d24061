package com.valdedex.yshfq.model;

public class SignInsureSubmitModel extends BaseModel {

	public SignInsureSubmitData data;

	/**
	 * The signing page's url from data, or null when there is no data.
	 */
	public String getUrl() {
		return data == null ? null : data.url;
	}

	public static class SignInsureSubmitData {

		/**
		 * The only payload is this url, and it is null until set.
		 */
		public String url;

	}

}
