/*
 * Looks up each annotated view of MobileAuthenticationFiestStepActivity in the given root and
 * assigns it to the activity's field. Only the next-step view gets a listener, a debouncing one
 * that forwards taps to Onclick. That view alone is kept in a private field for unbind. unbind
 * nulls the six view fields, removes that listener and drops the target, and calling it twice
 * throws IllegalStateException.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MobileAuthenticationFiestStepActivity_ViewBinding<T extends MobileAuthenticationFiestStepActivity> implements Unbinder {
	protected T target;

	/**
	 * The single clickable view, held so unbind can detach its listener.
	 */
	private View view2131690475;

	@UiThread
	public MobileAuthenticationFiestStepActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// verticalView needs no type check because the field is a plain View; the other lookups
		// are checked against their declared types.
		target.verticalView = Utils.findRequiredView(source, R.id.verticalView, "field 'verticalView'");
		target.inputLayoutPwd = Utils.findRequiredViewAsType(source, R.id.inputLayoutPwd, "field 'inputLayoutPwd'", AutoLinearLayout.class);
		target.setPwdLayout = Utils.findRequiredViewAsType(source, R.id.setPwdLayout, "field 'setPwdLayout'", AutoLinearLayout.class);
		// The description string names the field and method in the error raised when the id is
		// missing from the layout.
		view = Utils.findRequiredView(source, R.id.nextStepTv, "field 'nextStepTv' and method 'Onclick'");
		target.nextStepTv = Utils.castView(view, R.id.nextStepTv, "field 'nextStepTv'", TextView.class);
		view2131690475 = view;
		// Debouncing drops repeated taps in quick succession, so one tap sends the service
		// password once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Onclick(p0);
			}
		});
		target.mBindedPhoneTv = Utils.findRequiredViewAsType(source, R.id.txt_bandedPhone, "field 'mBindedPhoneTv'", TextView.class);
		target.mPhoneServicePwdEdt = Utils.findRequiredViewAsType(source, R.id.edt_phoneServicePwd, "field 'mPhoneServicePwdEdt'", EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.verticalView = null;
		target.inputLayoutPwd = null;
		target.setPwdLayout = null;
		target.nextStepTv = null;
		target.mBindedPhoneTv = null;
		target.mPhoneServicePwdEdt = null;

		// Removing the listener releases the anonymous listener, which holds target.
		view2131690475.setOnClickListener(null);
		view2131690475 = null;

		this.target = null;
	}
}
