/*
 * Binds a MultiDeviceLiveVideoActivity to its layout. The constructor fills the video group, the
 * return button and the page-dot container from the root view, and routes the return button's
 * clicks to the activity's onClick. unbind clears these fields and the listener, and throws if
 * called again.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.liveframe.MultiLiveVideoGroup;
import com.ivyiot.IvySmart.R;


public class MultiDeviceLiveVideoActivity_ViewBinding implements Unbinder {
	private MultiDeviceLiveVideoActivity target;

	private View viewFullScreenReturn;

	@UiThread
	public MultiDeviceLiveVideoActivity_ViewBinding(MultiDeviceLiveVideoActivity target, View source) {
		this.target = target;

		target.vp_multi_live_video_window = Utils.findRequiredViewAsType(source, R.id.vp_multi_live_video_window, "field 'vp_multi_live_video_window'", MultiLiveVideoGroup.class);
		View view;
		// The return button is looked up once and serves both as the ImageView field and as the
		// click source. castView fails if the view found is not an ImageView.
		view = Utils.findRequiredView(source, R.id.ib_multi_full_screen_return, "field 'ib_multi_full_screen_return' and method 'onClick'");
		target.ib_multi_full_screen_return = Utils.castView(view, R.id.ib_multi_full_screen_return, "field 'ib_multi_full_screen_return'", ImageView.class);
		viewFullScreenReturn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.ll_page_dot = Utils.findRequiredViewAsType(source, R.id.ll_page_dot, "field 'll_page_dot'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		MultiDeviceLiveVideoActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vp_multi_live_video_window = null;
		target.ib_multi_full_screen_return = null;
		target.ll_page_dot = null;

		// Removing the listener stops the button from calling into the activity after unbind.
		viewFullScreenReturn.setOnClickListener(null);
		viewFullScreenReturn = null;
	}
}
