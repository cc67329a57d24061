/*
 * Response model for the verification center. AuthCenterData holds a record id, the user id, one
 * int flag per verification kind, and delFlag.
 */
package com.valdedex.yshfq.model;

public class AuthCenterModel extends BaseModel {
    public AuthCenterData data;

    public static class AuthCenterData{
        public String id;
        //用户 id
        public String userId;
        //认证标记位
        public int idNumberVerb;
        /**
         * Each flag is a raw int, and this class maps none of its values to a state.
         */
        public int bankVerb;
        public int zmxyVerb;
        public int jdVerb;
        public int tbVerb;
        public int gjjVerb;
        public int shebaoVerb;
        public int contactListVerb;
        public int mobileVerb;
        public int personVerb;
        public int workVerb;
        public int creditCardVerb;
        public int educationVerb;
        public int delFlag;
    }
}
