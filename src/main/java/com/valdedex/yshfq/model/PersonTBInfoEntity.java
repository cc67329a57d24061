package com.valdedex.yshfq.model;

/**
 * 淘宝认证的响应。提交时 data 带回任务 id 和淘宝登录地址；查询结果时 data.status 给出进度，
 * 顶层的 url 是认证结果页。
 */
public class PersonTBInfoEntity extends BaseModel {

    private String url;
    PersonInfo data;

    public String getUrl() {
        return url;
    }

    public PersonInfo getData() {
        return data;
    }

    public static class PersonInfo {
        private String tid;     // 任务 id
        private String url;     // 淘宝登录地址
        private String status;  // "1"/"2" 进行中，"-1"/"-2" 需重新提交，其他见 msg
        private String msg;

        public String getTid() {
            return tid;
        }

        public String getUrl() {
            return url;
        }

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }
    }
}
