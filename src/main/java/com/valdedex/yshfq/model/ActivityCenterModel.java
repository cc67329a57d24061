/*
 * Reply model for one page of the activity-centre list. Code and message come from BaseModel, and
 * data holds the rows together with the total and page counts used for paging.
 */
package com.valdedex.yshfq.model;

import java.util.List;

/**
 * 活动中心列表的响应：一页活动（优惠券）及分页信息
 */
public class ActivityCenterModel extends BaseModel {

    /**
     * Public and with no initial value, so it stays null unless the reply sets it. Check isSuccess
     * before reading it.
     */
    public ActivityCenterData data;

    public static class ActivityCenterData {
        private List<ActivityCenterBean> list;
        // 总条数
        private int total;
        // 总页数
        private int pages;

        public List<ActivityCenterBean> getList() {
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
     * 一个活动
     */
    public static class ActivityCenterBean {
        public String id;       // 活动id，领取时上送
        public String name;     // 活动名称
        public String imgUrl;   // 图片路径，接在服务地址后面
        public int usingRules;  // 使用规则 1 抵扣利息，其他抵扣金额
        public int status;      // 1 可领取，其他已下架
    }
}
