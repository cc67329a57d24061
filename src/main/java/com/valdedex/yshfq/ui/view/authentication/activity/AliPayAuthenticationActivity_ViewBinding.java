/*
 * Connects AliPayAuthenticationActivity to its layout. The constructor finds the required
 * submitBtn under source and sends its clicks to the target's Onclick through a debounced
 * listener. unbind removes the listener, clears both references and can run once.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class AliPayAuthenticationActivity_ViewBinding<T extends AliPayAuthenticationActivity> implements Unbinder {
    protected T target;

    private View submitBtnView;

    @UiThread
    public AliPayAuthenticationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when submitBtn is absent from source, naming method 'Onclick' in
        // the message.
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
        // Because target is cleared at the end, any later unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        submitBtnView.setOnClickListener(null);
        submitBtnView = null;


        this.target = null;
    }
}
