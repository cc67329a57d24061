/*
 * Response model whose payload carries a single url string.
 */
package com.valdedex.yshfq.model;

public class AuthModel extends BaseModel {

    public AuthData data;

    public static class AuthData{
        public String url;
    }
}
