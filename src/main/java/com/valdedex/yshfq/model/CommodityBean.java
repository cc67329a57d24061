package com.valdedex.yshfq.model;

/**
 * 申请贷款初始化里的商品列表项（ApplyLoanInitBean.list）；调用方不读它的字段
 */
public class CommodityBean {
}
