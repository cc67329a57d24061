/*
 * Shows the five basic authentication steps as a list with a status for each, loaded through the
 * presenter and reloaded whenever a BusAuthentication event is posted. initData fills the list
 * with every step marked not authenticated and requests data. processData turns the returned verb
 * flags into new status items, the unAuths index list and otherAuthsDone. The button and list
 * clicks then read that state: unAuths indices and list positions pick entries of CUSTOMERCLASSES
 * or ALREADY_AUTH_CLASSES, so the string array, the status items and both class arrays must share
 * one order.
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
import com.valdedex.yshfq.presenter.BaseAuthenticationCenterInitP;
import com.valdedex.yshfq.ui.adapter.BasicAuthAdapter;
import com.valdedex.yshfq.ui.view.accountcenter.activity.BasicAuthenticationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.BankCardAuthenticationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.BankCardAuthenticationSuccessActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.IdCardAuthenticationActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.IdCardAuthenticationResultActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.MobileAuthenticationFiestStepActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.PersonBaseInfoActivity;
import com.valdedex.yshfq.ui.view.authentication.activity.WorkInfoActivity;
import com.valdedex.yshfq.ui.view.main.activity.HomeMainActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BasicAuthFragment extends BaseLazyFragment implements AdapterView.OnItemClickListener {

  @BindView(R.id.listview)
  ListView                mListView;
  @BindView(R.id.btn_authentication)
  Button                  mBtnAuthentication;
  /**
   * Step titles, one per entry of R.array.basic_auth_type.
   */
  private List<String>    mList;
  private BasicAuthAdapter mAdapter;
  /**
   * Entry screens for steps not yet done, indexed like the list: 0 ID card, 1 personal info, 2
   * work info, 3 mobile, 4 bank card.
   */
  private static final Class[] CUSTOMERCLASSES = {IdCardAuthenticationActivity.class,
      PersonBaseInfoActivity.class, WorkInfoActivity.class, MobileAuthenticationFiestStepActivity.class, BankCardAuthenticationActivity.class};
  /**
   * Screens for finished steps at the same indices; only 0 and 4 differ from CUSTOMERCLASSES, so
   * finished personal, work and mobile steps reopen their entry screens.
   */
  private static final Class[] ALREADY_AUTH_CLASSES = {IdCardAuthenticationResultActivity.class,
      PersonBaseInfoActivity.class, WorkInfoActivity.class, MobileAuthenticationFiestStepActivity.class, BankCardAuthenticationSuccessActivity.class};
  private List<AuthItem> authenticationStatusList;

  private BaseAuthenticationCenterInitP mP;

  /**
   * True only when both the JD and contact-list verbs are non-zero; decides where the button goes
   * once every basic step is done.
   */
  public boolean otherAuthsDone;
  /**
   * Positions still showing the not-authenticated label, in ascending order; null until
   * processData has seen data, which makes the button do nothing.
   */
  public List<Integer> unAuths;
  String[] items;

  @Override public int getLayoutId() {
    return R.layout.layout_basic_auth;
  }

  @Override public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    items = getResources().getStringArray(R.array.basic_auth_type);
    mList = new ArrayList<String>();
    authenticationStatusList = new ArrayList<>();
    for (int i = 0; i < items.length; i++) {
      mList.add(items[i]);
      // Placeholder status so the list can be shown before any response arrives.
      AuthItem item = new AuthItem("未认证", i);
      authenticationStatusList.add(item);
    }
    mAdapter = new BasicAuthAdapter(context, mList, authenticationStatusList);
    mListView.setAdapter(mAdapter);

    mListView.setOnItemClickListener(this);
    // getP returns the presenter built by newP, so this cast matches it.
    mP = (BaseAuthenticationCenterInitP) getP();
    mP.getCustomerMainData(getInitRequestMap());

    // Each posted BusAuthentication triggers a fresh status request; bindUntilEvent drops the
    // subscription at DESTROY, and the getActivity check skips the request once the fragment is
    // detached.
    BusProvider.getBus().toFlowable(BusAuthentication.class)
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

  /**
   * Builds a new map on each call, so the user id is read at the time of the request.
   */
  public Map<String, String> getInitRequestMap() {
    Map<String, String> map = new HashMap<>();
    map.put("opt", "200");
    map.put("userId", BaseApplication.getInstance().getEncryptedUserId());
    map.put("deviceType", "1");
    return map;
  }

  public void processErrorData() {

  }

  public void processData(BaseAuthenticationEntity entity) {
    BaseAuthenticationEntity.Authentication data = entity.getData();
    // A response without data leaves the list, unAuths and otherAuthsDone as they were.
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

    // The lists are rebuilt rather than edited, and a new adapter is set at the end.
    mList = new ArrayList<String>();
    if (jdVerb != 0 && contactListVerb != 0) {
      otherAuthsDone = true;
    } else {
      otherAuthsDone = false;
    }

    authenticationStatusList = new ArrayList<>();
    // Each index 0 to 4 reads one verb in the order of CUSTOMERCLASSES; for example idNumberVerb 0
    // makes item 0 not authenticated.
    for (int i = 0; i < items.length; i++) {
      mList.add(items[i]);
      if (i == 0) {
        AuthItem item = new AuthItem(idNumberVerb == 0 ? "未认证":"已认证", i);
        authenticationStatusList.add(item);

      } else if (i == 1) {
        AuthItem item = new AuthItem(personVerb == 0 ? "未认证":"已认证", i);
        authenticationStatusList.add(item);

      } else if (i == 2) {
        AuthItem item = new AuthItem(workVerb == 0? "未认证":"已认证", i);
        authenticationStatusList.add(item);
      } else if (i == 3) {
        AuthItem item = new AuthItem(mobileVerb == 0 ? "未认证":"已认证", i);
        authenticationStatusList.add(item);
      } else if (i == 4) {
        AuthItem item = new AuthItem(bankVerb == 0 ? "未认证":"已认证", i);
        authenticationStatusList.add(item);
      }
    }
    unAuths = new ArrayList<>();
    // With idNumberVerb 1, personVerb 0, workVerb 1, mobileVerb 1 and bankVerb 0, this gives
    // unAuths [1, 4].
    for (int i = 0; i < authenticationStatusList.size(); i++) {
      AuthItem item = authenticationStatusList.get(i);
      if (item.str.equals("未认证")) {
        unAuths.add(i);
      }
    }
    mAdapter = new BasicAuthAdapter(context, mList, authenticationStatusList);
    mListView.setAdapter(mAdapter);
  }

  @Override public BaseAuthenticationCenterInitP newP() {
    return new BaseAuthenticationCenterInitP();
  }

  @OnClick({ R.id.btn_authentication }) void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_authentication:
        if (unAuths == null) {
          return;
        }
        Log.d("TAG", unAuths.size()+"##"+otherAuthsDone);
        // With no basic step pending, the button goes to home tab 0 if otherAuthsDone is true;
        // otherwise the host BasicAuthenticationActivity is told to show ViewPager page 1 and
        // forSkip is called. The cast requires that host.
        if (unAuths.size() == 0) {
          if (otherAuthsDone) {
            HomeMainActivity.startMainWithTab(context, 0);
          } else {
            ((BasicAuthenticationActivity) getActivity()).setToOtherFragment(
                new BasicAuthenticationActivity.toOtherFragment() {
                  @Override
                  public void gotoFragment(ViewPager viewPager) {
                    viewPager.setCurrentItem(1);
                  }
                });
            ((BasicAuthenticationActivity) getActivity()).forSkip();
          }
        } else {
          // Opens the first pending step with flag "auth"; unAuths [1, 4] opens
          // PersonBaseInfoActivity.
          Router.newIntent(context).to(CUSTOMERCLASSES[unAuths.get(0)]).putString("flag", "auth").launch();
        }

        break;
    }
  }

  /**
   * A position whose status is the authenticated label opens the matching ALREADY_AUTH_CLASSES
   * screen, any other opens the CUSTOMERCLASSES one.
   */
  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    AuthItem item = authenticationStatusList.get(position);
    if (item.str.equals("已认证")) {
      Router.newIntent(context).to(ALREADY_AUTH_CLASSES[position]).launch();
    }else {
      Router.newIntent(context).to(CUSTOMERCLASSES[position]).launch();
    }

    mAdapter.notifyDataSetChanged();

  }
}
