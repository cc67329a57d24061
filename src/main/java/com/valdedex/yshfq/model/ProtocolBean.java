/*
 * Carries one title and content pair of strings; getData returns null until setData supplies the
 * record.
 */
package com.valdedex.yshfq.model;

public class ProtocolBean extends BaseModel {

	ProtocolData data;

	public static class ProtocolData {

		public String title;
		public String content;
	}

	public ProtocolData getData() {
		return data;
	}

	public void setData(ProtocolData data) {
		this.data = data;
	}

}
