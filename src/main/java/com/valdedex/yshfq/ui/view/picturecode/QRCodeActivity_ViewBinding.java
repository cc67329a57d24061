/*
 * Binds QRCodeActivity's code image, result text and saveTv, and sends debounced taps on saveTv,
 * scanCodeBtn and linearContacts to one Onclick. saveTv is both a field and a click source, while
 * the other two are click-only. All three are kept in private fields that unbind uses to remove
 * the listeners after nulling codeImageView, tvResult and saveTv.
 */
package com.valdedex.yshfq.ui.view.picturecode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class QRCodeActivity_ViewBinding<T extends QRCodeActivity> implements Unbinder {
  protected T target;

  private View viewSaveTv;

  private View viewScanCodeBtn;

  private View viewLinearContacts;

  @UiThread
  public QRCodeActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRCodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.codeImageView = Utils.findRequiredViewAsType(source, R.id.codeImageView, "field 'codeImageView'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    // findRequiredView and castView run once for saveTv, so the field and the listener refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.saveTv, "field 'saveTv' and method 'Onclick'");
    target.saveTv = Utils.castView(view, R.id.saveTv, "field 'saveTv'", TextView.class);
    viewSaveTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    // scanCodeBtn and linearContacts have no fields, and Onclick receives the tapped view as its
    // argument.
    view = Utils.findRequiredView(source, R.id.scanCodeBtn, "method 'Onclick'");
    viewScanCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearContacts, "method 'Onclick'");
    viewLinearContacts = view;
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

    target.codeImageView = null;
    target.tvResult = null;
    target.saveTv = null;

    // saveTv's listener is removed through viewSaveTv because target.saveTv is already null here.
    viewSaveTv.setOnClickListener(null);
    viewSaveTv = null;
    viewScanCodeBtn.setOnClickListener(null);
    viewScanCodeBtn = null;
    viewLinearContacts.setOnClickListener(null);
    viewLinearContacts = null;

    this.target = null;
  }
}
