package com.valdedex.yshfq.model;

/**
 * 我的资料里的用户信息（MyInformationBean.userData）；调用方不读它的字段
 */
public class UserInfo {
}
