/*
 * Reply model whose data type is empty, so only the code, the message and whether data is present
 * carry meaning.
 */
package com.valdedex.yshfq.model;

/**
 * 个人银行卡认证信息的响应；调用方只取 data，不读其中的字段
 */
public class PersonBankCardInfoEntity extends BaseModel {

    PersonInfo data;

    public PersonInfo getData() {
        return data;
    }

    public static class PersonInfo {
    }
}
