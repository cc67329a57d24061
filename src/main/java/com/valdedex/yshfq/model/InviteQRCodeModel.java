/*
 * Carries a link and a url as plain strings in one nested record; data stays null until set.
 */
package com.valdedex.yshfq.model;

public class InviteQRCodeModel extends BaseModel {

	QRCodeData data;

	public static class QRCodeData {

		public String link;
		public String url;

	}

	public QRCodeData getData() {
		return data;
	}

	public void setData(QRCodeData data) {
		this.data = data;
	}

}
