/*
 * Butter Knife view binding for RadioEntryGridAdapter.CheckHolder. The constructor looks up the
 * required singleView child in the given row and stores it in the holder's field, and unbind sets
 * that field back to null.
 */
package com.valdedex.yshfq.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.valdedex.yshfq.widget.RadioEntryItemView;

public class RadioEntryGridAdapter$CheckHolder_ViewBinding<T extends RadioEntryGridAdapter.CheckHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RadioEntryGridAdapter$CheckHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRadioEntryItemView = Utils.findRequiredViewAsType(source, R.id.singleView, "field 'mRadioEntryItemView'", RadioEntryItemView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of the first unbind, a second call throws here instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRadioEntryItemView = null;

    this.target = null;
  }
}
