/*
 * Reply model for one page of messages. Each MessageData is Serializable, so a single message can
 * be put into an Intent extra.
 */
package com.valdedex.yshfq.model;

import java.io.Serializable;
import java.util.List;

/**
 * 我的消息列表的响应
 */
public class MyMessageListBean extends BaseModel {

    public MessageListData data;

    public static class MessageListData {
        private List<MessageData> list;
        // 总页数
        private int pages;

        public List<MessageData> getList() {
            return list;
        }

        public int getPages() {
            return pages;
        }
    }

    /**
     * 一条消息；经 Intent（"message"）传给消息详情页
     */
    public static class MessageData implements Serializable {
        /**
         * Fields are public and can be changed. MessageData declares no serialVersionUID, so
         * adding or changing its fields changes its default serial form.
         */
        public String id;
        public String title;
        public String content;
        public long createTime;
        public int status;  // 0 未读，其他已读
    }
}
