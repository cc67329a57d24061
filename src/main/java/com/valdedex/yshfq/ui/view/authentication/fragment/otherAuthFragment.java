/*
 * Shows the additional authentication steps, JD and contact list, with their status, using the
 * same request, bus refresh and list adapter as the basic steps screen. initData marks every entry
 * not authenticated and requests data. processData rebuilds the status items from the JD and
 * contact-list verbs, records unAuths and sets basicAuthsDone from the five basic verbs. Based on
 * that state, the button opens the first pending step here, goes to the home screen, or sends the
 * host activity's ViewPager back to page 0.
 */
package com.valdedex.yshfq.ui.view.authentication.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.valdedex.yshfq.BaseApplication;
import com.valdedex.yshfq.R;
import com.valdedex.yshfq.base.BaseLazyFragment;
import com.valdedex.yshfq.busevent.BusAuthentication;
import com.valdedex.yshfq.model.AuthItem;
import com.valdedex.yshfq.model.BaseAuthenticationEntity;
import com.valdedex.yshfq.presenter.OtherAuthenticationCenterInitP;
import com.valdedex.yshfq.ui.adapter.BasicAuthAdapter;
import com.valdedex.yshfq.ui.view.accountcenter.activity.BasicAuthenticationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.JDAuthenticationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.MailListAuthenticationActivity;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class otherAuthFragment extends BaseLazyFragment
    implements AdapterView.OnItemClickListener {

  @BindView(R.id.listview) ListView mListview;
  @BindView(R.id.btn_authentication) Button mBtnAuthentication;
  private List<AuthItem> authenticationStatusList;
  private List<String> mStringList;

  private OtherAuthenticationCenterInitP mP;

  private BasicAuthAdapter mAdapter;
  /**
   * Entry screens by list position: 0 JD, 1 contact list.
   */
  private static final Class[] CUSTOMERCLASSES =
      { JDAuthenticationActivity.class, MailListAuthenticationActivity.class };
  /**
   * True only when the ID card, personal, work, mobile and bank verbs are all non-zero.
   */
  public boolean basicAuthsDone;
  /**
   * Not-authenticated positions in ascending order; null until processData sees data, so the
   * button does nothing before that.
   */
  public List<Integer> unAuths;
  String[] items;

  @Override public int getLayoutId() {
    return R.layout.layout_other_auth;
  }

  @Override public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    mStringList = new ArrayList<String>();
    // Step titles from R.array.reset_auth_type; the status list gets one placeholder per title.
    items = getResources().getStringArray(R.array.reset_auth_type);
    mStringList = new ArrayList<String>();
    authenticationStatusList = new ArrayList<>();
    for (int i = 0; i < items.length; i++) {
      mStringList.add(items[i]);
      AuthItem item = new AuthItem("未认证", i);
      authenticationStatusList.add(item);
    }
    mAdapter = new BasicAuthAdapter(context, mStringList, authenticationStatusList);
    mListview.setAdapter(mAdapter);

    mListview.setOnItemClickListener(this);

    mP = (OtherAuthenticationCenterInitP) getP();
    mP.getCustomerMainData(getInitRequestMap());

    // Requests the status again on each BusAuthentication event until DESTROY; the getActivity
    // check skips the request once the fragment is detached.
    BusProvider.getBus()
        .toFlowable(BusAuthentication.class)
        .compose(this.<BusAuthentication>bindUntilEvent(FragmentEvent.DESTROY))
        .subscribe(new Consumer<BusAuthentication>() {
          @Override public void accept(BusAuthentication busAuthentication) throws Exception {
            Log.d("TAG", "认证成功。。。");
            if (mP != null && getActivity() != null) {
              mP.getCustomerMainData(getInitRequestMap());
            }
          }
        });
  }

  public void processErrorData() {

  }

  public void processData(BaseAuthenticationEntity entity) {
    BaseAuthenticationEntity.Authentication data = entity.getData();
    // A response without data leaves the list, unAuths and basicAuthsDone as they were.
    if (data == null) return;

    // 0 = not authenticated, anything else = authenticated
    int bankVerb = data.getBankVerb();//银行卡认证
    int contactListVerb = data.getContactListVerb();//通讯录
    data.getEducationVerb();//学信认证
    int idNumberVerb = data.getIdNumberVerb();//身份证认证
    int mobileVerb = data.getMobileVerb();//手机认证
    int personVerb = data.getPersonVerb();//个人信息认证
    data.getZmxyVerb();//芝麻信用认证
    int jdVerb = data.getJdVerb();//京东认证
    data.getTbVerb();//淘宝
    int workVerb = data.getWorkVerb();//工作信息认证

    mStringList = new ArrayList<String>();
    // For example bankVerb 0 with the other four set leaves basicAuthsDone false, so a button
    // press with nothing pending here returns to the basic page.
    if (idNumberVerb != 0 && personVerb != 0 && workVerb != 0 && mobileVerb != 0 && bankVerb != 0) {
      basicAuthsDone = true;
    } else {
      basicAuthsDone = false;
    }
    authenticationStatusList = new ArrayList<>();
    // Index 0 reads jdVerb; indices 1 and 2 both read contactListVerb, so those two rows always
    // show the same status.
    for (int i = 0; i < items.length; i++) {
      mStringList.add(items[i]);
      if (i == 0) {
        AuthItem item = new AuthItem(jdVerb == 0 ? "未认证" : "已认证", i);
        authenticationStatusList.add(item);
      } else if (i == 1) {
        AuthItem item = new AuthItem(contactListVerb == 0 ? "未认证" : "已认证", i);
        authenticationStatusList.add(item);
      } else if (i == 2) {
        AuthItem item = new AuthItem(contactListVerb == 0 ? "未认证" : "已认证", i);
        authenticationStatusList.add(item);
      }
    }
    unAuths = new ArrayList<>();
    // With three titles, jdVerb 1 and contactListVerb 0 give unAuths [1, 2].
    for (int i = 0; i < authenticationStatusList.size(); i++) {
      AuthItem item = authenticationStatusList.get(i);
      if (item.str.equals("未认证")) {
        unAuths.add(i);
      }
    }
    mAdapter = new BasicAuthAdapter(context, mStringList, authenticationStatusList);
    mListview.setAdapter(mAdapter);
  }

  @Override public OtherAuthenticationCenterInitP newP() {
    return new OtherAuthenticationCenterInitP();
  }

  @OnClick({ R.id.btn_authentication }) void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_authentication:
        if (unAuths == null) {
          return;
        }
        // With nothing pending here, the user goes to home tab 0 if basicAuthsDone is true;
        // otherwise the host BasicAuthenticationActivity is told to show ViewPager page 0 and
        // forSkip is called. The cast requires that host.
        if (unAuths.size() == 0) {
          if (basicAuthsDone) {
            HomeMainActivity.startMainWithTab(context, 0);
          } else {
            ((BasicAuthenticationActivity) getActivity()).setToOtherFragment(
                new BasicAuthenticationActivity.toOtherFragment() {
                  @Override
                  public void gotoFragment(ViewPager viewPager) {
                    viewPager.setCurrentItem(0);
                  }
                }
            );
            ((BasicAuthenticationActivity) getActivity()).forSkip();
          }
        } else {
          // Opens the first pending step without an extra; unAuths [0, 1] opens
          // JDAuthenticationActivity.
          Router.newIntent(context).to(CUSTOMERCLASSES[unAuths.get(0)]).launch();
        }
        break;
    }
  }

  /**
   * Opens the entry screen for the tapped position whatever its status; this fragment has no
   * separate screens for finished steps.
   */
  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Router.newIntent(context).to(CUSTOMERCLASSES[position]).launch();

    mAdapter.notifyDataSetChanged();

  }

  /**
   * Same parameters as the basic fragment's request, in a new map on each call.
   */
  public Map<String, String> getInitRequestMap() {
    Map<String, String> map = new HashMap<>();
    map.put("opt", "200");
    map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
    map.put("deviceType", "1");
    return map;
  }
}
