/*
 * Lists four protocols whose titles and HTML bodies arrive as intent extras, and opens the chosen
 * one in WebViewActivity. initData copies the eight extras into fields and numbers the titles 1 to
 * 4. onClick maps each of the four rows to one title-and-HTML pair and forwards it with isProtocol
 * true. The presenter is a plain BaseModelP, and this screen sends no request of its own.
 */
package com.valdedex.yshfq.ui.view.loan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseActivity;
import com.valdedex.yshfq.base.WebViewActivity;
import com.valdedex.yshfq.presenter.BaseModelP;

public class LoanProtocolActivity extends BaseActivity {

    @BindView(R.id.tv_title1)
    TextView tv_title1;

    @BindView(R.id.tv_title2)
    TextView tv_title2;

    @BindView(R.id.tv_title3)
    TextView tv_title3;

    @BindView(R.id.tv_title4)
    TextView tv_title4;

    /**
     * These empty defaults are overwritten in initData. getStringExtra returns null for a missing
     * key, so an absent extra leaves null here.
     */
    String safeguardProtocolTitle = "";
    String safeguardProtocolHtml = "";

    String insuranceProtocolTitle = "";
    String insuranceProtocolHtml = "";

    String statementProtocolTitle = "";
    String statementProtocolHtml = "";

    String purposeOfLoanProtocolTitle = "";
    String purposeOfLoanProtocolHtml = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        titleManager.setTitleTxt(R.string.protocol);

        // The keys must match those CreditActivity puts on its intent.
        safeguardProtocolTitle = getIntent().getStringExtra("safeguardProtocolTitle");
        safeguardProtocolHtml = getIntent().getStringExtra("safeguardProtocolHtml");

        insuranceProtocolTitle = getIntent().getStringExtra("insuranceProtocolTitle");
        insuranceProtocolHtml = getIntent().getStringExtra("insuranceProtocolHtml");

        statementProtocolTitle = getIntent().getStringExtra("statementProtocolTitle");
        statementProtocolHtml = getIntent().getStringExtra("statementProtocolHtml");

        purposeOfLoanProtocolTitle = getIntent().getStringExtra("purposeOfLoanProtocolTitle");
        purposeOfLoanProtocolHtml = getIntent().getStringExtra("purposeOfLoanProtocolHtml");

        // String concatenation turns a null title into the text "null", so a missing extra shows
        // as "1、null".
        tv_title1.setText("1、" + safeguardProtocolTitle);
        tv_title2.setText("2、" + insuranceProtocolTitle);
        tv_title3.setText("3、" + statementProtocolTitle);
        tv_title4.setText("4、" + purposeOfLoanProtocolTitle);
    }


    /**
     * No request is made on this screen, so the base presenter is enough.
     */
    @Override
    public BaseModelP newP() {
        return new BaseModelP();
    }

    /**
     * Row one pairs with tv_title1 and the safeguard extras, and so on down to row four with the
     * purpose-of-loan pair. Each row sends that pair as "title" and "html" to WebViewActivity.
     */
    @OnClick({R.id.ll_item_one, R.id.ll_item_two, R.id.ll_item_three,R.id.ll_item_four})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_item_one:
                Router.newIntent(context).to(WebViewActivity.class).putString("title", safeguardProtocolTitle).putBoolean("isProtocol", true).putString("html", safeguardProtocolHtml).launch();
                break;
            case R.id.ll_item_two:
                Router.newIntent(context).to(WebViewActivity.class).putString("title", insuranceProtocolTitle).putBoolean("isProtocol", true).putString("html", insuranceProtocolHtml).launch();
                break;
            case R.id.ll_item_three:
                Router.newIntent(context).to(WebViewActivity.class).putString("title", statementProtocolTitle).putBoolean("isProtocol", true).putString("html", statementProtocolHtml).launch();
                break;
            case R.id.ll_item_four:
                Router.newIntent(context).to(WebViewActivity.class).putString("title", purposeOfLoanProtocolTitle).putBoolean("isProtocol", true).putString("html", purposeOfLoanProtocolHtml).launch();
                break;
            default:
                break;
        }
    }
}
