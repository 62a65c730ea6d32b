/*
 * Binds a LivevideoFaqActivity to its layout. The constructor finds the title TextView and the
 * left navigation button in the given root view and routes that button's clicks to the activity's
 * onClick. unbind undoes both.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class LivevideoFaqActivity_ViewBinding implements Unbinder {
	private LivevideoFaqActivity target;

	private View viewNavigateLeft;

	@UiThread
	public LivevideoFaqActivity_ViewBinding(LivevideoFaqActivity target, View source) {
		this.target = target;

		target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
		viewNavigateLeft = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	
	@Override
	public void unbind() {
		LivevideoFaqActivity target = this.target;
		// Calling unbind a second time fails here, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.navigate_title = null;

		// Detaching the listener stops the button from holding the anonymous listener that refers
		// to the activity.
		viewNavigateLeft.setOnClickListener(null);
		viewNavigateLeft = null;
	}
}
