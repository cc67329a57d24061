/*
 * Reply model of the version check. The update settings and the service contacts sit in data,
 * which stays null until it is set.
 */
package com.valdedex.yshfq.model;

/**
 * 版本检查的响应：最新版本、是否强制更新、下载地址，以及客服电话和微信号
 */
public class CheckVersionBean extends BaseModel {

    CheckVersionData data;

    public CheckVersionData getData() {
        return data;
    }

    public void setData(CheckVersionData data) {
        this.data = data;
    }

    public static class CheckVersionData {
        /**
         * A dotted version string. Compare it part by part as numbers, because a plain text
         * comparison puts "1.10.0" before "1.9.0".
         */
        private String version;         // 最新版本，如 "1.1.5"
        private boolean promotionType;  // 是否强制更新
        private String downloadUrl;     // 安装包地址
        private String phone;           // 客服电话
        private String wechat;          // 微信服务号

        public String getVersion() {
            return version;
        }

        public boolean isPromotionType() {
            return promotionType;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getPhone() {
            return phone;
        }

        public String getWechat() {
            return wechat;
        }
    }
}
