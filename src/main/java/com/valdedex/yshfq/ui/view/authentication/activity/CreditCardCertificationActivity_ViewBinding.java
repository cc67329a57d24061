/*
 * Makes eight required views forward clicks to the activity's onClick and keeps each one so unbind
 * can detach it. None is stored in the activity, so the activity sees only the View passed to
 * onClick. The constructor fails on the first id the layout lacks, and unbind works once, after
 * which target is null and another call throws.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

/**
 * Sends the clicks of the eight mailbox entries of CreditCardCertificationActivity to onClick.
 */
public class CreditCardCertificationActivity_ViewBinding<T extends CreditCardCertificationActivity> implements Unbinder {
  protected T target;

  /**
   * The eight private view fields exist only to undo the listeners; nothing else here reads them.
   */
  private View viewEmail163;

  private View viewEmail126;

  private View viewEmailQq;

  private View viewEmail139;

  private View viewEmailSina;

  private View viewEmailOutlook;

  private View viewEmailAlibaba;

  private View viewEmailSouhu;

  @UiThread
  public CreditCardCertificationActivity_ViewBinding(T target) {
    // The one-argument form searches the window's decor view, so call it after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditCardCertificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws IllegalStateException naming onClick if the id is missing,
    // leaving later entries unbound.
    view = Utils.findRequiredView(source, R.id.email_163, "method 'onClick'");
    viewEmail163 = view;
    // Each anonymous listener captures target, which is why the parameter is declared final. The
    // debounce drops a click until the previous click from any debounced view has been re-enabled
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_126, "method 'onClick'");
    viewEmail126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_qq, "method 'onClick'");
    viewEmailQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_139, "method 'onClick'");
    viewEmail139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_sina, "method 'onClick'");
    viewEmailSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_outlook, "method 'onClick'");
    viewEmailOutlook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_alibaba, "method 'onClick'");
    viewEmailAlibaba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_souhu, "method 'onClick'");
    viewEmailSouhu = view;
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
    // The local copy shadows the field; a null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Detaching the listeners before dropping the views removes the references those listeners
    // held to the activity.
    viewEmail163.setOnClickListener(null);
    viewEmail163 = null;
    viewEmail126.setOnClickListener(null);
    viewEmail126 = null;
    viewEmailQq.setOnClickListener(null);
    viewEmailQq = null;
    viewEmail139.setOnClickListener(null);
    viewEmail139 = null;
    viewEmailSina.setOnClickListener(null);
    viewEmailSina = null;
    viewEmailOutlook.setOnClickListener(null);
    viewEmailOutlook = null;
    viewEmailAlibaba.setOnClickListener(null);
    viewEmailAlibaba = null;
    viewEmailSouhu.setOnClickListener(null);
    viewEmailSouhu = null;

    // Nulling target last leaves the binding holding nothing and turns a repeat unbind into an
    // exception.
    this.target = null;
  }
}
