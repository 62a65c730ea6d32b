/*
 * ButterKnife binder for GestureUnlockActivity: it looks up the three required views and sends
 * taps on the forget and password-login texts to onClick through debouncing listeners, and unbind
 * reverses all of it.
 */
package com.zendevo.zendevo.module.security;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.security.widget.LockPatternView;
import com.ivyiot.IvySmart.R;

public class GestureUnlockActivity_ViewBinding implements Unbinder {
	private GestureUnlockActivity target;

	private View forgetView;
	private View signPasswordView;

	@UiThread
	public GestureUnlockActivity_ViewBinding(final GestureUnlockActivity target, View source) {
		this.target = target;

		View view;
		// Each lookup throws, naming the field, when the layout lacks the id or the view has
		// another type.
		target.gesture_unlock_view = Utils.findRequiredViewAsType(source, R.id.gesture_unlock_view, "field 'gesture_unlock_view'", LockPatternView.class);
		target.tv_gesture_unlock_user = Utils.findRequiredViewAsType(source, R.id.tv_gesture_unlock_user, "field 'tv_gesture_unlock_user'", TextView.class);
		target.tv_gesture_tip = Utils.findRequiredViewAsType(source, R.id.tv_gesture_tip, "field 'tv_gesture_tip'", TextView.class);
		// These two views have no field in the activity; only their listeners are kept here so
		// unbind can detach them.
		view = Utils.findRequiredView(source, R.id.tv_gesture_forget, "method 'onClick'");
		forgetView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_gesture_sign_password, "method 'onClick'");
		signPasswordView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		GestureUnlockActivity target = this.target;
		// Calling unbind twice throws; the target reference is nulled first so any later call is
		// caught.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.gesture_unlock_view = null;
		target.tv_gesture_unlock_user = null;
		target.tv_gesture_tip = null;

		forgetView.setOnClickListener(null);
		forgetView = null;
		signPasswordView.setOnClickListener(null);
		signPasswordView = null;
	}
}
