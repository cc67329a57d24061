/*
 * Wires AuthenticationCenterActivity to its layout. For each of the eight rows, the constructor
 * finds the status TextView and the row layout and stores both in the activity's fields. It also
 * gives each row a debounced listener that forwards to the activity's shared onClick, and keeps
 * the row views here so unbind can detach them. unbind clears all sixteen activity fields, removes
 * the eight listeners and drops the target, and throws if called again.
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

public class AuthenticationCenterActivity_ViewBinding<T extends AuthenticationCenterActivity> implements Unbinder {
    protected T target;

    /**
     * Row views are kept only so unbind can remove their listeners once the activity's own fields
     * are cleared.
     */
    private View llPhoneAuthView;
    private View llBankAuthView;
    private View llZmxyAuthView;
    private View llGjjAuthView;
    private View llSbAuthView;
    private View llXykAuthView;
    private View llJdAuthView;
    private View llTbAuthView;

    @UiThread
    public AuthenticationCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView, naming
        // the field in the message.
        target.mTvPhoneAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_phone_auth_status, "field 'mTvPhoneAuthStatus'", TextView.class);
        // The row is first taken as a plain View for the listener; castView then checks that it is
        // an AutoLinearLayout before storing it on the target.
        view = Utils.findRequiredView(source, R.id.ll_phone_auth, "field 'mLlPhoneAuth' and method 'onClick'");
        target.mLlPhoneAuth = Utils.castView(view, R.id.ll_phone_auth, "field 'mLlPhoneAuth'", AutoLinearLayout.class);
        llPhoneAuthView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // main-thread post, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All rows forward to the same onClick, which tells them apart by view id.
                target.onClick(p0);
            }
        });
        // The bank row repeats the phone row's pattern: status label, row layout, kept reference,
        // listener.
        target.mTvYhkAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_yhk_auth_status, "field 'mTvYhkAuthStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bank_auth, "field 'mLlBankAuth' and method 'onClick'");
        target.mLlBankAuth = Utils.castView(view, R.id.ll_bank_auth, "field 'mLlBankAuth'", AutoLinearLayout.class);
        llBankAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvZmxyAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_zmxy_auth_status, "field 'mTvZmxyAuthStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_zmxy_auth, "field 'mLlZmxyAuth' and method 'onClick'");
        target.mLlZmxyAuth = Utils.castView(view, R.id.ll_zmxy_auth, "field 'mLlZmxyAuth'", AutoLinearLayout.class);
        llZmxyAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvGjjAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_gjj_auth_status, "field 'mTvGjjAuthStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_gjj_auth, "field 'mLlGjjAuth' and method 'onClick'");
        target.mLlGjjAuth = Utils.castView(view, R.id.ll_gjj_auth, "field 'mLlGjjAuth'", AutoLinearLayout.class);
        llGjjAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvSbAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_sb_auth_status, "field 'mTvSbAuthStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sb_auth, "field 'mLlSbAuth' and method 'onClick'");
        target.mLlSbAuth = Utils.castView(view, R.id.ll_sb_auth, "field 'mLlSbAuth'", AutoLinearLayout.class);
        llSbAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvXykAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_xyk_auth_status, "field 'mTvXykAuthStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xyk_auth, "field 'mLlXykAuth' and method 'onClick'");
        target.mLlXykAuth = Utils.castView(view, R.id.ll_xyk_auth, "field 'mLlXykAuth'", AutoLinearLayout.class);
        llXykAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The jd and tb rows bind to fields whose names use underscores, and the messages name
        // those fields exactly as declared.
        target.tv_jd_auth_status = Utils.findRequiredViewAsType(source, R.id.tv_jd_auth_status, "field 'tv_jd_auth_status'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_jd_auth, "field 'll_jd_auth' and method 'onClick'");
        target.ll_jd_auth = Utils.castView(view, R.id.ll_jd_auth, "field 'll_jd_auth'", AutoLinearLayout.class);
        llJdAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_tb_auth_status = Utils.findRequiredViewAsType(source, R.id.tv_tb_auth_status, "field 'tv_tb_auth_status'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_tb_auth, "field 'll_tb_auth' and method 'onClick'");
        target.ll_tb_auth = Utils.castView(view, R.id.ll_tb_auth, "field 'll_tb_auth'", AutoLinearLayout.class);
        llTbAuthView = view;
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
        // Reading target into a local first lets the null check reject a second unbind before
        // anything else is touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // All sixteen view fields on the activity are set to null, so it no longer holds views
        // from this layout.
        target.mTvPhoneAuthStatus = null;
        target.mLlPhoneAuth = null;
        target.mTvYhkAuthStatus = null;
        target.mLlBankAuth = null;
        target.mTvZmxyAuthStatus = null;
        target.mLlZmxyAuth = null;
        target.mTvGjjAuthStatus = null;
        target.mLlGjjAuth = null;
        target.mTvSbAuthStatus = null;
        target.mLlSbAuth = null;
        target.mTvXykAuthStatus = null;
        target.mLlXykAuth = null;
        target.tv_jd_auth_status = null;
        target.ll_jd_auth = null;
        target.tv_tb_auth_status = null;
        target.ll_tb_auth = null;

        // Each row's listener is removed before its reference is dropped, so no row view keeps a
        // path back to the activity.
        llPhoneAuthView.setOnClickListener(null);
        llPhoneAuthView = null;
        llBankAuthView.setOnClickListener(null);
        llBankAuthView = null;
        llZmxyAuthView.setOnClickListener(null);
        llZmxyAuthView = null;
        llGjjAuthView.setOnClickListener(null);
        llGjjAuthView = null;
        llSbAuthView.setOnClickListener(null);
        llSbAuthView = null;
        llXykAuthView.setOnClickListener(null);
        llXykAuthView = null;
        llJdAuthView.setOnClickListener(null);
        llJdAuthView = null;
        llTbAuthView.setOnClickListener(null);
        llTbAuthView = null;


        // target is cleared last, which makes any later unbind throw at the check above.
        this.target = null;
    }
}
