/*
 * ButterKnife binder that fills GestureLockSetActivity's annotated view fields from a root view
 * and routes clicks on the reset text and the back arrow to its onClick. The constructor must run
 * before the activity uses those fields, and unbind clears every field and listener it set.
 */
package com.zendevo.zendevo.module.security;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.security.widget.LockPatternIndicator;
import com.zendevo.zendevo.module.security.widget.LockPatternView;
import com.ivyiot.IvySmart.R;

public class GestureLockSetActivity_ViewBinding implements Unbinder {
	private GestureLockSetActivity target;

	private View resetView;
	private View navigateLeftView;

	@UiThread
	public GestureLockSetActivity_ViewBinding(final GestureLockSetActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws an exception naming the field if the id is absent or has
		// another type, so the layout must contain all of these views.
		target.gesture_set_view = Utils.findRequiredViewAsType(source, R.id.gesture_set_view, "field 'gesture_set_view'", LockPatternView.class);
		target.gesture_set_preview = Utils.findRequiredViewAsType(source, R.id.gesture_set_preview, "field 'gesture_set_preview'", LockPatternIndicator.class);
		target.tv_gesture_set_tip = Utils.findRequiredViewAsType(source, R.id.tv_gesture_set_tip, "field 'tv_gesture_set_tip'", TextView.class);
		target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_gesture_set_reset, "field 'tv_gesture_set_reset' and method 'onClick'");
		target.tv_gesture_set_reset = Utils.castView(view, R.id.tv_gesture_set_reset, "field 'tv_gesture_set_reset'", TextView.class);
		resetView = view;
		// The debouncing listener drops rapid repeated taps before passing the view to onClick,
		// which switches on the view's id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
		navigateLeftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		GestureLockSetActivity target = this.target;
		// A second unbind call throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.gesture_set_view = null;
		target.gesture_set_preview = null;
		target.tv_gesture_set_tip = null;
		target.navigate_title = null;
		target.tv_gesture_set_reset = null;

		resetView.setOnClickListener(null);
		resetView = null;
		navigateLeftView.setOnClickListener(null);
		navigateLeftView = null;
	}
}
