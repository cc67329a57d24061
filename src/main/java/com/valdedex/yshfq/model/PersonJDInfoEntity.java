package com.valdedex.yshfq.model;

/**
 * 京东认证提交的响应；调用方只读 code 和 msg
 */
public class PersonJDInfoEntity extends BaseModel {
}
