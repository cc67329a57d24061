package com.valdedex.yshfq.ui.view.authentication.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.model.PersonIdCardInfoEntity;
import com.valdedex.yshfq.net.ServiceConfig;
import com.valdedex.yshfq.presenter.IdCardAuthenticationResultP;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 实名认证结果: shows the ID card front and back pictures stored by the real-name authentication
 * (opt "203", the ID card info request).
 */
public class IdCardAuthenticationResultActivity extends BaseActivity<IdCardAuthenticationResultP> {

    @BindView(R.id.idCardFrontImg)
    ImageView idCardFrontImg;
    @BindView(R.id.idCardBackImg)
    ImageView idCardBackImg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_id_card_authentication_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("实名认证");
        mPresent.getPersonBaseInfoInitData(getInitRequestMap());
    }

    @Override
    public IdCardAuthenticationResultP newP() {
        return new IdCardAuthenticationResultP();
    }

    public Map<String, String> getInitRequestMap() {
        Map<String, String> map = new HashMap<>();
        map.put("opt", "203");
        map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
        map.put("deviceType", "1");
        return map;
    }

    /**
     * Each picture is loaded from the root URL plus its stored path; a missing path leaves its
     * view empty.
     */
    public void processInitResult(PersonIdCardInfoEntity entity) {
        if (entity == null || entity.getData() == null) {
            return;
        }
        PersonIdCardInfoEntity.PersonInfo info = entity.getData();
        if (StringUtils.isNotEmpty(info.getImageFrontUrl())) {
            ILFactory.getLoader().loadNet(idCardFrontImg, ServiceConfig.getRootUrl() + info.getImageFrontUrl(), null);
        }
        if (StringUtils.isNotEmpty(info.getImageBackUrl())) {
            ILFactory.getLoader().loadNet(idCardBackImg, ServiceConfig.getRootUrl() + info.getImageBackUrl(), null);
        }
    }
}
