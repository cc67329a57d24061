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

/**
 * Binds the list and button of BasicAuthFragment and routes button clicks to its onClick.
 */
public class BasicAuthFragment_ViewBinding<T extends BasicAuthFragment> implements Unbinder {
  protected T target;

  private View viewBtnAuthentication;

  @UiThread
  public BasicAuthFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_authentication, "field 'mBtnAuthentication' and method 'onClick'");
    target.mBtnAuthentication = Utils.castView(view, R.id.btn_authentication, "field 'mBtnAuthentication'", Button.class);
    viewBtnAuthentication = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mListView = null;
    target.mBtnAuthentication = null;

    viewBtnAuthentication.setOnClickListener(null);
    viewBtnAuthentication = null;

    this.target = null;
  }
}
