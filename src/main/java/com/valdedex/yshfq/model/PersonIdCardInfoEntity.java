/*
 * Reply model holding the stored paths of both ID photos in data, which is null until it is set.
 */
package com.valdedex.yshfq.model;

/**
 * 个人身份证认证信息的响应：身份证正反面照片的路径
 */
public class PersonIdCardInfoEntity extends BaseModel {

    PersonInfo data;

    public PersonInfo getData() {
        return data;
    }

    public static class PersonInfo {
        private String imageFrontUrl;   // 正面照片路径，接在服务地址后面
        /**
         * Relative like the front path: load it as the service address followed by this value.
         */
        private String imageBackUrl;    // 反面照片路径

        public String getImageFrontUrl() {
            return imageFrontUrl;
        }

        public String getImageBackUrl() {
            return imageBackUrl;
        }
    }
}
