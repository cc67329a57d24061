package com.valdedex.yshfq.net;

import cn.droidlover.xdroidmvp.net.SubmitXApi;

/**
 * The lender's service on the client for submissions.
 */
public class SubmitApi {

    public static GankService getGankService() {
        return SubmitXApi.getInstance().getRetrofit(ServiceConfig.getRootUrl()).create(GankService.class);
    }
}
