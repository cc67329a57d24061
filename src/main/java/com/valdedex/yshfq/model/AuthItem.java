/*
 * Pairs a string with an int position, both set once by the constructor.
 */
package com.valdedex.yshfq.model;

/**
 * 授权
 */

public class AuthItem {
    public String str;
    public int porsition;
    public AuthItem(String str,int porsition){
        this.str=str;
        this.porsition=porsition;
    }
}
