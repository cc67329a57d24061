/*
 * Wraps one coupon-count record whose three counts arrive as strings, so any arithmetic needs
 * parsing first.
 */
package com.valdedex.yshfq.model;

public class DiscountCouponNumModel extends BaseModel {

	DiscountCouponData data;

	public static class DiscountCouponData {

		public String unUse;
		public String use;
		public String overdue;

	}

	public DiscountCouponData getData() {
		return data;
	}

	public void setData(DiscountCouponData data) {
		this.data = data;
	}

}
