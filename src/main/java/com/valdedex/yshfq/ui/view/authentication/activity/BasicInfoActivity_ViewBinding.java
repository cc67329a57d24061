/*
 * Finds each required view by id in order and stores it in the activity. For the clickable ones it
 * casts the view found once, attaches a debouncing listener and keeps a private copy, so unbind
 * can still remove that listener after the activity's field is nulled. A missing id or a wrong
 * type throws IllegalStateException with a message naming the field or method, and unbind may run
 * only once.
 */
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
 * Binds BasicInfoActivity's inputs and pickers. The five picker texts and btn_next also send
 * their clicks to onClick.
 */
public class BasicInfoActivity_ViewBinding<T extends BasicInfoActivity> implements Unbinder {
  protected T target;

  private View viewTvDwellAddress;

  private View viewTvDwellTime;

  private View viewTvMarriage;

  private View viewTvEducation;

  private View viewTvChildren;

  private View viewBtnNext;

  @UiThread
  public BasicInfoActivity_ViewBinding(T target) {
    // Searching the decor view means the layout must be set before this runs, or the first lookup,
    // tv_dwell_address, throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a missing-view error says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.tv_dwell_address, "field 'mTvDwellAddress' and method 'onClick'");
    target.mTvDwellAddress = Utils.castView(view, R.id.tv_dwell_address, "field 'mTvDwellAddress'", TextView.class);
    viewTvDwellAddress = view;
    // All six listeners call the same onClick with the clicked view, so the activity must tell
    // them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dwell_time, "field 'mTvDwellTime' and method 'onClick'");
    target.mTvDwellTime = Utils.castView(view, R.id.tv_dwell_time, "field 'mTvDwellTime'", TextView.class);
    viewTvDwellTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_marriage, "field 'mTvMarriage' and method 'onClick'");
    target.mTvMarriage = Utils.castView(view, R.id.tv_marriage, "field 'mTvMarriage'", TextView.class);
    viewTvMarriage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_education, "field 'mTvEducation' and method 'onClick'");
    target.mTvEducation = Utils.castView(view, R.id.tv_education, "field 'mTvEducation'", TextView.class);
    viewTvEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_children, "field 'mTvChildren' and method 'onClick'");
    target.mTvChildren = Utils.castView(view, R.id.tv_children, "field 'mTvChildren'", TextView.class);
    viewTvChildren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button is the last clickable view, so it gets its listener only after every picker
    // lookup before it has succeeded.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four edit texts are only stored, never listened to. They are bound after the listeners,
    // so a missing input id throws with all six listeners already attached.
    target.mEdtQQ = Utils.findRequiredViewAsType(source, R.id.edt_QQ, "field 'mEdtQQ'", EditText.class);
    target.mEdtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEdtEmail'", EditText.class);
    target.edt_detail_address = Utils.findRequiredViewAsType(source, R.id.edt_detail_address, "field 'edt_detail_address'", EditText.class);
    target.postCodeEdt = Utils.findRequiredViewAsType(source, R.id.postCodeEdt, "field 'postCodeEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All ten activity fields are nulled before the listeners are removed; the private view fields
    // keep the six clickable views reachable for that step.
    target.mTvDwellAddress = null;
    target.mTvDwellTime = null;
    target.mTvMarriage = null;
    target.mTvEducation = null;
    target.mTvChildren = null;
    target.mBtnNext = null;
    target.mEdtQQ = null;
    target.mEdtEmail = null;
    target.edt_detail_address = null;
    target.postCodeEdt = null;

    // Removing each listener drops the activity reference that the listener captured.
    viewTvDwellAddress.setOnClickListener(null);
    viewTvDwellAddress = null;
    viewTvDwellTime.setOnClickListener(null);
    viewTvDwellTime = null;
    viewTvMarriage.setOnClickListener(null);
    viewTvMarriage = null;
    viewTvEducation.setOnClickListener(null);
    viewTvEducation = null;
    viewTvChildren.setOnClickListener(null);
    viewTvChildren = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    // A second unbind then finds target null and throws.
    this.target = null;
  }
}
