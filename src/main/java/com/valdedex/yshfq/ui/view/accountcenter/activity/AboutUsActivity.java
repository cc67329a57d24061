/*
 * Sets the title and the installed version right away, then asks the shared presenter for the
 * about-us data. When the answer reaches processAboutUsData, the introduction, phone, working
 * hours and, if one is given, the logo are filled in. The request carries only the operation code
 * under the lowercase "opt" key, with no user id.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.AboutUsModel;
import com.valdedex.yshfq.net.Constant;
import com.valdedex.yshfq.net.ServiceConfig;
import com.valdedex.yshfq.presenter.BaseModelP;
import com.valdedex.yshfq.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 关于我们: the installed version, and the lender's logo, introduction, phone and working hours
 * from the about-us request (opt ABOUT_US).
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_about_us)
    TextView tv_about_us;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_work_time)
    TextView tv_work_time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("关于我们");
        // The version is read on the device, so it shows even if the request fails.
        tv_version.setText("当前版本：" + AppUtils.getVersionName(context));
        ((BaseModelP) getP()).sendAboutUsRequest(getAboutUsMap());
    }

    private Map<String, String> getAboutUsMap() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", Constant.ABOUT_US);
        return map;
    }

    @Override
    public void processAboutUsData(AboutUsModel model) {
        // A null answer, or one without data, leaves every field as the layout set it.
        if (model == null || model.getData() == null) {
            return;
        }
        AboutUsModel.AboutUsData data = model.getData();
        tv_about_us.setText(data.aboutUs);
        // defaultString turns a null phone or working-hours value into empty text, so the label
        // never reads "null".
        tv_phone.setText("客服电话：" + StringUtils.defaultString(data.phone));
        tv_work_time.setText("工作时间：" + StringUtils.defaultString(data.workTime));
        if (StringUtils.isNotEmpty(data.logo)) {
            // The root URL and the logo value are joined with nothing between them, so the logo
            // value must bring its own leading slash. Passing null options leaves the placeholder
            // choice to the loader.
            ILFactory.getLoader().loadNet(iv_logo, ServiceConfig.getRootUrl() + data.logo, null);
        }
    }
}
