/*
 * Response model that adds no fields and carries only what it inherits from BaseModel.
 */
package com.valdedex.yshfq.model;

public class AccountInfoModel extends BaseModel {

}
