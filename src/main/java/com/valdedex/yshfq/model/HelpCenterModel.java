/*
 * Reply model for one page of help questions, with paging counts.
 */
package com.valdedex.yshfq.model;

import java.util.List;

/**
 * 帮助中心列表的响应
 */
public class HelpCenterModel extends BaseModel {

    public HelpCenterData data;

    public static class HelpCenterData {
        private List<HelpCenterBean> list;
        // 总条数
        private int total;
        // 总页数
        private int pages;

        public List<HelpCenterBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public int getPages() {
            return pages;
        }
    }

    /**
     * 一个问题及其解答
     */
    public static class HelpCenterBean {
        /**
         * title and content come from the reply. isTopExpand below starts false, so every answer
         * first shows collapsed.
         */
        public String title;
        public String content;
        // 是否展开解答（界面状态）
        public boolean isTopExpand;
    }
}
