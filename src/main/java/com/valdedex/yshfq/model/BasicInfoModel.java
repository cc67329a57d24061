package com.valdedex.yshfq.model;

/**
 * 个人信息
 */

public class BasicInfoModel extends BaseModel {
    public BasicInfoData data;

    /**
     * Every field is a string, counts and durations included, so nothing here checks they hold
     * numbers.
     */
    public static class BasicInfoData {
        //子女数目
        public String childrenNmu;

        //居住时长 (对应Json)
        public String livingDuration;

        //现居地址 (对应Json)
        public String presentAddress;

        /*学历*/
        public String education;

        //详细地址 (对应Json)
        public String detailedAddr;

        //email 邮箱 (对应Json)
        public String email;

        //婚姻状况
        public String marriage;

        // qq号(对应Json)
        public String qqAccount;

        //邮编(对应Json)
        public String zipCode;

    }
}
