/*
 * Wires MailListAuthenticationActivity to its layout: it looks up the next-step view, the protocol
 * checkbox and the protocol label in the given root and assigns them to the activity's fields.
 * Clicks on the two clickable views go through debouncing listeners to the activity's Onclick
 * method. Those two views are kept in private fields so that unbind can detach their listeners.
 * unbind then nulls every bound field and the target, and a second call throws
 * IllegalStateException.
 */
package com.valdedex.yshfq.ui.view.authentication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdedex.yshfq.R;

public class MailListAuthenticationActivity_ViewBinding<T extends MailListAuthenticationActivity> implements Unbinder {
	protected T target;

	/**
	 * Clickable views held only so unbind can remove their listeners.
	 */
	private View view2131690475;
	private View view2131689741;
	@UiThread
	public MailListAuthenticationActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// The description string names the field and method in the error raised when the id is
		// missing from the layout.
		view = Utils.findRequiredView(source, R.id.nextStepTv, "field 'nextStepTv' and method 'Onclick'");
		target.nextStepTv = Utils.castView(view, R.id.nextStepTv, "field 'nextStepTv'", TextView.class);
		view2131690475 = view;
		// DebouncingOnClickListener drops repeated taps that come in quick succession, so one tap
		// yields one submit or one page launch.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Onclick(p0);
			}
		});
		target.checkProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'checkProtocol'", CheckBox.class);
		view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'Onclick'");
		target.tv_protocol = Utils.castView(view, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
		view2131689741 = view;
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

		target.nextStepTv = null;
		target.checkProtocol = null;
		target.tv_protocol = null;

		// Detaching listeners releases the anonymous listeners, each of which holds target.
		view2131690475.setOnClickListener(null);
		view2131690475 = null;
		view2131689741.setOnClickListener(null);
		view2131689741 = null;

		this.target = null;
	}
}
