/*
 * Response model whose ContactsData payload declares no fields, so it carries nothing beyond
 * BaseModel.
 */
package com.valdedex.yshfq.model;

public class ContactsModel extends BaseModel {

    public ContactsData data;

    public static class ContactsData {
    }
}
