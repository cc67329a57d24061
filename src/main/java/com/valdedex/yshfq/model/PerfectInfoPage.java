/*
 * Carries one integer step count, which is zero until setTotalStep is called.
 */
package com.valdedex.yshfq.model;

public class PerfectInfoPage extends BaseModel {
	// 总页数
	int totalStep;

	public int getTotalStep() {
		return totalStep;
	}

	public void setTotalStep(int totalStep) {
		this.totalStep = totalStep;
	}

}
