package com.valdedex.yshfq.busevent;

import cn.droidlover.xdroidmvp.event.IBus;

import com.valdedex.yshfq.model.CustomModel;

/**
 * BusChooseCoupons
 */

public class BusChooseCoupons extends CustomModel implements IBus.IEvent {
    public int activityType; //活动类型
    public String activityId; //活动id
    public String activityName;    //标题
    public String activityMoney;    //利息优惠
    public int status;  //1已领取  2已使用
    public String id;   //我的优惠券id
    public String userId;   //用户Id
    public long usingTime;
    public long expirationTime;    //过期时间
    public long createTime;    //领取时间
    public int usingRules;   //使用规则 -1 暂不使用 1 本金+利息 2 利息
    public String imgUrl;   //图片Url
    public String interestFreeTime;
    public String usingDesc;
    public int choosePosition = -1;

    @Override
    public int getTag() {
        return 136;
    }
}
