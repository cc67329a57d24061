/*
 * Connects AcademicInformationAuthenticationActivity to its layout. The constructor finds the
 * required submitBtn under source and forwards its clicks to the target's Onclick through a
 * debounced listener. unbind detaches that listener, drops both references and may run once.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class AcademicInformationAuthenticationActivity_ViewBinding<T extends AcademicInformationAuthenticationActivity> implements Unbinder {
    protected T target;

    private View submitBtnView;

    @UiThread
    public AcademicInformationAuthenticationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if submitBtn is not found under source, and the description
        // names the bound method in that error.
        view = Utils.findRequiredView(source, R.id.submitBtn, "method 'Onclick'");
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        submitBtnView.setOnClickListener(null);
        submitBtnView = null;


        this.target = null;
    }
}
