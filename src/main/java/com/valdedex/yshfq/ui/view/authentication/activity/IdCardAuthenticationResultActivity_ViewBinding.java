package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class IdCardAuthenticationResultActivity_ViewBinding<T extends IdCardAuthenticationResultActivity> implements Unbinder {
  protected T target;

  @UiThread
  public IdCardAuthenticationResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.idCardFrontImg = Utils.findRequiredViewAsType(source, R.id.idCardFrontImg, "field 'idCardFrontImg'", ImageView.class);
    target.idCardBackImg = Utils.findRequiredViewAsType(source, R.id.idCardBackImg, "field 'idCardBackImg'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idCardFrontImg = null;
    target.idCardBackImg = null;

    this.target = null;
  }
}
