package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

/**
 * Binds ProfessionInfoActivity's inputs and pickers. The three picker texts and btn_next also send
 * their clicks to onClick.
 */
public class ProfessionInfoActivity_ViewBinding<T extends ProfessionInfoActivity> implements Unbinder {
  protected T target;

  private View viewBtnNext;

  private View viewTvSalary;

  private View viewTvWorkTime;

  private View viewTvCompanyAddress;

  @UiThread
  public ProfessionInfoActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessionInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtDuty = Utils.findRequiredViewAsType(source, R.id.edt_duty, "field 'mEdtDuty'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_salary, "field 'mTvSalary' and method 'onClick'");
    target.mTvSalary = Utils.castView(view, R.id.tv_salary, "field 'mTvSalary'", TextView.class);
    viewTvSalary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'mEdtCompanyName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_workTime, "field 'mTvWorkTime' and method 'onClick'");
    target.mTvWorkTime = Utils.castView(view, R.id.tv_workTime, "field 'mTvWorkTime'", TextView.class);
    viewTvWorkTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_address, "field 'mTvCompanyAddress' and method 'onClick'");
    target.mTvCompanyAddress = Utils.castView(view, R.id.tv_company_address, "field 'mTvCompanyAddress'", TextView.class);
    viewTvCompanyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtDetailAddress = Utils.findRequiredViewAsType(source, R.id.edt_detail_address, "field 'mEdtDetailAddress'", EditText.class);
    target.mEdtCompanyPhone = Utils.findRequiredViewAsType(source, R.id.edt_company_phone, "field 'mEdtCompanyPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnNext = null;
    target.mEdtDuty = null;
    target.mTvSalary = null;
    target.mEdtCompanyName = null;
    target.mTvWorkTime = null;
    target.mTvCompanyAddress = null;
    target.mEdtDetailAddress = null;
    target.mEdtCompanyPhone = null;

    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvSalary.setOnClickListener(null);
    viewTvSalary = null;
    viewTvWorkTime.setOnClickListener(null);
    viewTvWorkTime = null;
    viewTvCompanyAddress.setOnClickListener(null);
    viewTvCompanyAddress = null;

    this.target = null;
  }
}
