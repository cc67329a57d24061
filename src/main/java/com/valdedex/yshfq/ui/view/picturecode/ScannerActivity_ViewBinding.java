/*
 * Connects ScannerActivity to its inflated layout. The constructor looks up scanResultEdt and
 * confirmBtn under the given root view and routes confirm clicks to the activity's onClick, which
 * reads the entered text and returns it as the result. unbind clears everything the constructor
 * set.
 */
package com.valdedex.yshfq.ui.view.picturecode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class ScannerActivity_ViewBinding<T extends ScannerActivity> implements Unbinder {
  protected T target;

  private View viewConfirmBtn;

  @UiThread
  public ScannerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.scanResultEdt = Utils.findRequiredViewAsType(source, R.id.scanResultEdt, "field 'scanResultEdt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onClick'");
    viewConfirmBtn = view;
    // The listener is debounced: taps that arrive before the previous click has been handled are
    // dropped, so a quick double tap sets the result and calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scanResultEdt = null;

    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;

    this.target = null;
  }
}
