package com.valdedex.yshfq.model;

/**
 * 申请贷款初始化里的产品列表项（ApplyLoanInitBean.productList）；调用方不读它的字段
 */
public class BaseSelectItem {
}
