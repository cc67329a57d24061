/*
 * Hosts a third-party authentication page inside content_container, using the title, type and
 * channelCode read from the launching intent. When the third-party task calls back with a task id,
 * the presenter submits that id with a label chosen from the type. processSubmitResult handles the
 * reply: it toasts the message, posts a BusAuthentication event, ends the third-party task and
 * closes the screen.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.fraudmetrix.octopus.aspirit.main.OctopusManager;
import cn.fraudmetrix.octopus.aspirit.main.OctopusTaskCallBack;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.busevent.BusAuthentication;
import com.valdedex.yshfq.model.BaseModel;
import com.valdedex.yshfq.net.NetParameter;
import com.valdedex.yshfq.presenter.ThirdPartyAuthP;
import com.valdedex.yshfq.utils.L;
import com.valdedex.yshfq.utils.T;
import com.zhy.autolayout.AutoFrameLayout;

public class ThirdPartyActivity extends BaseActivity {

    private ThirdPartyAuthP mP;
    private int mType;//认证类型，6提交为TB，其余为EB
    @BindView(R.id.content_container)
    AutoFrameLayout content_container;

    String channelCode;// 为第三方渲染页面提供渠道码

    @Override
    public int getLayoutId() {
        return R.layout.activity_thrid_party;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt(getIntent().getStringExtra("title"));
        // A missing extra defaults to 0. Only 6 maps to "TB", so 0 ends up as "EB".
        mType = getIntent().getIntExtra("type",0);
        channelCode = getIntent().getStringExtra("channelCode");
        // mP must be assigned before getChannel starts, because callBack dereferences it when the
        // task completes.
        mP = (ThirdPartyAuthP)getP();
        OctopusManager.getInstance().getChannel(this, channelCode, callBack,R.id.content_container);
    }

    @Override
    public ThirdPartyAuthP newP() {
        return new ThirdPartyAuthP();
    }

    private OctopusTaskCallBack callBack = new OctopusTaskCallBack() {
        @Override
        public void onCallBack(int type, String taskId) {
            // 第三方认证完成后回调，用taskId提交认证结果
            L.v("认证回调taskId为--->"+taskId);
            // For example, mType 6 with taskId t sends the map built from ("TB", t), while mType 0
            // or 3 sends the map built from ("EB", t).
            mP.sendThirdPartyAuthSubmitRequest(NetParameter.getAuthTTBEBMap(mType==6?"TB":"EB",taskId));
        }
    };


    public void processSubmitResult(BaseModel data) {
        T.showToast(context, data.getMsg());
        BusProvider.getBus().post(new BusAuthentication());
        OctopusManager.getInstance().killTask();
        finish();
    }
}
