/*
 * Wraps an empty nested data record, so data conveys nothing beyond whether it is present.
 */
package com.valdedex.yshfq.model;

public class ProductDetailsModel extends BaseModel {

	public ProductDetailsData data;

	public static class ProductDetailsData {

	}

}
