/*
 * Binds the activity's progress area, retry buttons, card images and submit button, and makes six
 * required views forward clicks to the activity's Onclick. Four of those are also activity fields,
 * found once and cast; the two idCard text views are click-only and live only in private fields.
 * unbind nulls the ten activity fields, removes the six listeners and clears target, and it throws
 * if called again.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

/**
 * Binds IdCardAuthenticationActivity's views. Its @OnClick lists six ids: submitBtn, idCardFrontTv,
 * idCardBackTv, megLiveImg, loading_layout_againWarrantyBtn and
 * living_loading_layout_againWarrantyBtn. All six are looked up in the activity's view.
 */
public class IdCardAuthenticationActivity_ViewBinding<T extends IdCardAuthenticationActivity> implements Unbinder {
  protected T target;

  private View viewLoadingLayoutAgainWarrantyBtn;

  private View viewLivingLoadingLayoutAgainWarrantyBtn;

  private View viewSubmitBtn;

  private View viewMegLiveImg;

  private View viewIdCardFrontTv;

  private View viewIdCardBackTv;

  @UiThread
  public IdCardAuthenticationActivity_ViewBinding(T target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdCardAuthenticationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The four loading-area views are found first, so if any of their ids is absent the
    // constructor throws before any listener is attached.
    target.contentRel = Utils.findRequiredViewAsType(source, R.id.loading_layout_contentRel, "field 'contentRel'", LinearLayout.class);
    target.barLinear = Utils.findRequiredViewAsType(source, R.id.loading_layout_barLinear, "field 'barLinear'", LinearLayout.class);
    target.WarrantyBar = Utils.findRequiredViewAsType(source, R.id.loading_layout_WarrantyBar, "field 'WarrantyBar'", ProgressBar.class);
    target.WarrantyText = Utils.findRequiredViewAsType(source, R.id.loading_layout_WarrantyText, "field 'WarrantyText'", TextView.class);
    // Each retry button is found once as a View, cast to Button and stored in the activity. It is
    // also kept privately so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.loading_layout_againWarrantyBtn, "field 'againWarrantyBtn' and method 'Onclick'");
    target.againWarrantyBtn = Utils.castView(view, R.id.loading_layout_againWarrantyBtn, "field 'againWarrantyBtn'", Button.class);
    viewLoadingLayoutAgainWarrantyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The second retry button is looked up by its own id and stored in a separate field, so
    // Onclick can tell the two apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.living_loading_layout_againWarrantyBtn, "field 'livingAgainWarrantyBtn' and method 'Onclick'");
    target.livingAgainWarrantyBtn = Utils.castView(view, R.id.living_loading_layout_againWarrantyBtn, "field 'livingAgainWarrantyBtn'", Button.class);
    viewLivingLoadingLayoutAgainWarrantyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // The card images are display-only and get no listener; clicks reach Onclick through the text
    // views bound at the end.
    target.idCardFrontImg = Utils.findRequiredViewAsType(source, R.id.idCardFrontImg, "field 'idCardFrontImg'", ImageView.class);
    target.idCardBackImg = Utils.findRequiredViewAsType(source, R.id.idCardBackImg, "field 'idCardBackImg'", ImageView.class);
    // submitBtn, megLiveImg and the four other clickable views all call the one Onclick.
    // Debouncing drops a click until the previous click from any debounced view has been
    // re-enabled.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'Onclick'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.megLiveImg, "field 'megLiveImg' and method 'Onclick'");
    target.megLiveImg = Utils.castView(view, R.id.megLiveImg, "field 'megLiveImg'", ImageView.class);
    viewMegLiveImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // idCardFrontTv and idCardBackTv have no activity field; only viewIdCardFrontTv and
    // viewIdCardBackTv hold them.
    view = Utils.findRequiredView(source, R.id.idCardFrontTv, "method 'Onclick'");
    viewIdCardFrontTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.idCardBackTv, "method 'Onclick'");
    viewIdCardBackTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all ten fields releases the views held by the activity. The listeners are still
    // attached at this point and are removed next through the private fields.
    target.contentRel = null;
    target.barLinear = null;
    target.WarrantyBar = null;
    target.WarrantyText = null;
    target.againWarrantyBtn = null;
    target.livingAgainWarrantyBtn = null;
    target.idCardFrontImg = null;
    target.idCardBackImg = null;
    target.submitBtn = null;
    target.megLiveImg = null;

    // Each listener captured target, so removing it drops the view's path back to the activity.
    viewLoadingLayoutAgainWarrantyBtn.setOnClickListener(null);
    viewLoadingLayoutAgainWarrantyBtn = null;
    viewLivingLoadingLayoutAgainWarrantyBtn.setOnClickListener(null);
    viewLivingLoadingLayoutAgainWarrantyBtn = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewMegLiveImg.setOnClickListener(null);
    viewMegLiveImg = null;
    viewIdCardFrontTv.setOnClickListener(null);
    viewIdCardFrontTv = null;
    viewIdCardBackTv.setOnClickListener(null);
    viewIdCardBackTv = null;

    // After this, a repeat unbind throws IllegalStateException.
    this.target = null;
  }
}
