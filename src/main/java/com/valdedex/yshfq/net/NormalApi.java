package com.valdedex.yshfq.net;

import cn.droidlover.xdroidmvp.net.NormalXApi;

/**
 * The lender's service on the ordinary client.
 */
public class NormalApi {

    public static GankService getGankService() {
        return NormalXApi.getInstance().getRetrofit(ServiceConfig.getRootUrl()).create(GankService.class);
    }
}
