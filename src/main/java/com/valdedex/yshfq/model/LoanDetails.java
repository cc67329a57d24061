package com.valdedex.yshfq.model;

/**
 * 贷款详情的响应（GankService.getLoanDetailsRequest）；没有调用方读它的内容
 */
public class LoanDetails extends BaseModel {
}
