package com.valdedex.yshfq.model;

/**
 * 业务员账单列表的响应（GankService.getBillListData）；调用方不读它的内容
 */
public class SalesManDataListBean extends BaseModel {
}
