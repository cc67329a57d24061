/*
 * Butterknife binding for otherAuthFragment: the constructor finds the list and the button in the
 * inflated view, stores them in the fragment's fields and routes button clicks to its onClick.
 * unbind clears those fields and the listener.
 */
package com.valdedex.yshfq.ui.view.authentication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class otherAuthFragment_ViewBinding<T extends otherAuthFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view2131690391;

  @UiThread
  public otherAuthFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The required lookup throws if the id is missing; the quoted text names the field in that
    // error.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_authentication, "field 'mBtnAuthentication' and method 'onClick'");
    target.mBtnAuthentication = Utils.castView(view, R.id.btn_authentication, "field 'mBtnAuthentication'", Button.class);
    view2131690391 = view;
    // The debouncing listener ignores a tap that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListview = null;
    target.mBtnAuthentication = null;

    view2131690391.setOnClickListener(null);
    view2131690391 = null;

    this.target = null;
  }
}
