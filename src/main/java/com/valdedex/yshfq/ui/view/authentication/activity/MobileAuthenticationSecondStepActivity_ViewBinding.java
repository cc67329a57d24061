/*
 * Connects MobileAuthenticationSecondStepActivity's code button, code input and next-step view to
 * views found in the given root. Both clickable views route taps to the activity's Onclick through
 * debouncing listeners. Each clickable view is kept in a private field so that unbind can detach
 * its listener. unbind then nulls the bound fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class MobileAuthenticationSecondStepActivity_ViewBinding<T extends MobileAuthenticationSecondStepActivity> implements Unbinder {
	protected T target;

	/**
	 * The two clickable views, held only so unbind can remove their listeners.
	 */
	private View view2131689813;
	private View view2131690475;

	@UiThread
	public MobileAuthenticationSecondStepActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The description string names the field and method in the error raised when the id is
		// missing from the layout.
		view = Utils.findRequiredView(source, R.id.get_verification_code_btn, "field 'getVeriCodeBtn' and method 'Onclick'");
		target.getVeriCodeBtn = Utils.castView(view, R.id.get_verification_code_btn, "field 'getVeriCodeBtn'", Button.class);
		view2131689813 = view;
		// Debouncing drops rapid repeat taps, so one tap starts one code request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Onclick(p0);
			}
		});
		target.phoneVerifyCodeEdt = Utils.findRequiredViewAsType(source, R.id.edt_phoneVerifCode, "field 'phoneVerifyCodeEdt'", EditText.class);
		view = Utils.findRequiredView(source, R.id.nextStepTv, "field 'nextStepTv' and method 'Onclick'");
		target.nextStepTv = Utils.castView(view, R.id.nextStepTv, "field 'nextStepTv'", TextView.class);
		view2131690475 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Onclick(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.getVeriCodeBtn = null;
		target.phoneVerifyCodeEdt = null;
		target.nextStepTv = null;

		// Removing both listeners releases the anonymous listeners, each holding target, so no
		// click reaches the activity through this binding afterward.
		view2131689813.setOnClickListener(null);
		view2131689813 = null;
		view2131690475.setOnClickListener(null);
		view2131690475 = null;

		this.target = null;
	}
}
