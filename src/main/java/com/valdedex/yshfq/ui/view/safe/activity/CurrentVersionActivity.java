/*
 * Screen with a version text view that sets its title to 关于 (About); nothing in this class writes
 * to versionTv.
 */
package com.valdedex.yshfq.ui.view.safe.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;

public class CurrentVersionActivity extends BaseActivity{
    @BindView(R.id.versionTv)
    TextView versionTv;

    @Override
    public int getLayoutId() {
        return R.layout.layout_current_version;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        titleManager.setTitleTxt("关于");

    }




}
