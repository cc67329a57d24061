/*
 * Reply model carrying a web page's HTML content, which is null until it is filled.
 */
package com.valdedex.yshfq.model;

/**
 * 网页内容的响应：html 正文
 */
public class WebViewBean extends BaseModel {

    private String content;

    public String getContent() {
        return content;
    }
}
