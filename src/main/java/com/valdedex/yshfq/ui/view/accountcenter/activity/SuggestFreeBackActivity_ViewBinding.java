/*
 * Stores the activity's feedback input and counter text views, makes the required submit view
 * forward clicks to onClick, and undoes all three on unbind.
 */
package com.valdedex.yshfq.ui.view.accountcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

/**
 * Binds the feedback field and counter of SuggestFreeBackActivity and routes submit to its onClick.
 */
public class SuggestFreeBackActivity_ViewBinding<T extends SuggestFreeBackActivity> implements Unbinder {
  protected T target;

  private View viewBtnSubmit;

  @UiThread
  public SuggestFreeBackActivity_ViewBinding(T target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestFreeBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The two text fields are assigned before the submit listener is attached, so by the time
    // onClick can run they are already non-null.
    target.edt_suggest = Utils.findRequiredViewAsType(source, R.id.edt_suggest, "field 'edt_suggest'", EditText.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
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

    target.edt_suggest = null;
    target.tv_count = null;

    // The submit view is kept privately because the activity has no field for it, and its listener
    // must still be removed here.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;

    this.target = null;
  }
}
