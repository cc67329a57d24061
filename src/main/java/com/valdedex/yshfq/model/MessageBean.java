/*
 * Reply model carrying one HTML body, read through getHtml and null until it is filled.
 */
package com.valdedex.yshfq.model;

/**
 * 消息/合同详情的响应：正文 html
 */
public class MessageBean extends BaseModel {

    private String html;

    public String getHtml() {
        return html;
    }
}
