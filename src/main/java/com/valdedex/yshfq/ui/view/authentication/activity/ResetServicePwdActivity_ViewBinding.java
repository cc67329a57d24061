/*
 * Binds ResetServicePwdActivity's annotated fields and click handler to views inside the given
 * source view, following the ButterKnife generated-binding pattern. The constructor looks up each
 * view by id with the required lookups, which throw when a view is absent. It assigns each view to
 * the activity's package-visible fields and routes clicks on nextStepTv and resetServicePwdTv to
 * Onclick. unbind undoes all of this and may run only once.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ResetServicePwdActivity_ViewBinding<T extends ResetServicePwdActivity> implements Unbinder {
    protected T target;
    private View view2131690475;
    private View view2131690572;

    @UiThread
    public ResetServicePwdActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.resetHintTv = Utils.findRequiredViewAsType(source,
                R.id.resetHintTv, "field 'resetHintTv'", TextView.class);
        target.verticalView = Utils.findRequiredView(source, R.id.verticalView,
                "field 'verticalView'");
        target.inputLayoutPwd = Utils.findRequiredViewAsType(source,
                R.id.inputLayoutPwd, "field 'inputLayoutPwd'", AutoLinearLayout.class);
        target.setPwdLayout = Utils.findRequiredViewAsType(source,
                R.id.setPwdLayout, "field 'setPwdLayout'", AutoLinearLayout.class);
        target.resetLayout = Utils.findRequiredViewAsType(source,
                R.id.resetLayout, "field 'resetLayout'", AutoRelativeLayout.class);
        // A single lookup serves both the nextStepTv field and its click listener; the view is
        // kept so unbind can detach that listener later.
        View view = Utils.findRequiredView(source, R.id.nextStepTv,
                "field 'nextStepTv' and method 'Onclick'");
        target.nextStepTv = Utils.castView(view,
                R.id.nextStepTv, "field 'nextStepTv'", TextView.class);
        view2131690475 = view;
        // DebouncingOnClickListener suppresses repeated clicks that come in quick succession, so a
        // burst of taps reaches Onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        // resetServicePwdTv has no field in the activity, only a click binding.
        view = Utils.findRequiredView(source, R.id.resetServicePwdTv,
                "method 'Onclick'");
        view2131690572 = view;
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
        // A null target means unbind has already run, so a second call throws instead of touching
        // cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.resetHintTv = null;
        target.verticalView = null;
        target.inputLayoutPwd = null;
        target.setPwdLayout = null;
        target.resetLayout = null;
        target.nextStepTv = null;

        // Removing the listeners means the views no longer hold a reference to the activity after
        // unbinding.
        view2131690475.setOnClickListener(null);
        view2131690475 = null;
        view2131690572.setOnClickListener(null);
        view2131690572 = null;

        this.target = null;
    }
}
