/*
 * Reply model for the signing documents; it only declares the photo item type.
 */
package com.valdedex.yshfq.model;

/**
 * 签约资料的响应（GankService.getSignInformationRequest）
 */
public class SignInformationModel extends BaseModel {

    /**
     * 一张已上传的照片。id 为 "0" 表示本地新增、尚未上传。
     */
    public static class Item {
        /**
         * Compare this as text with "0".equals(id), because == on strings compares references.
         */
        private String id;
        private String url;     // 照片路径，接在服务地址后面

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }
}
