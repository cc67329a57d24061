/*
 * Response model for the about-us request: the BaseModel envelope carries one AboutUsData payload,
 * which is read and replaced through the data getter and setter.
 */
package com.valdedex.yshfq.model;

/**
 * 关于我们的响应
 */

public class AboutUsModel extends BaseModel{
    AboutUsData data;

    public AboutUsData getData() {
        return data;
    }

    public void setData(AboutUsData data) {
        this.data = data;
    }

    public static class AboutUsData {
        public boolean promotionType;
        public String aboutUs;
        public String downloadUrl;
        public String workTime;
        public String phone;
        public String version;
        public String logo;
    }
}
