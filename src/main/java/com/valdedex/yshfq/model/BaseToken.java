package com.valdedex.yshfq.model;

/**
 * 获取 token 的响应（GankService.getTokenRequest）；没有调用方读它的内容
 */
public class BaseToken extends BaseModel {
}
