/*
 * Carries two display strings in one nested OnlineService record; getData returns null until
 * setData is called.
 */
package com.valdedex.yshfq.model;

public class OnLineServiceModel extends BaseModel {

	OnlineService data;

	public static class OnlineService {

		public String workTime;// 上班时间
		public String phone;// 在线客服热线

	}

	public OnlineService getData() {
		return data;
	}

	public void setData(OnlineService data) {
		this.data = data;
	}

}
