/*
 * Binds IVYLiveCallPtzFragment's PTZ control view and sends clicks on its close button to the
 * fragment's onClick, which tells the button apart by id. unbind clears the field and the listener
 * and may be called only once; a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.live.userwidget.IVYLiveVideoPtzOperView;
import com.ivyiot.IvySmart.R;

public class IVYLiveCallPtzFragment_ViewBinding implements Unbinder {
    private IVYLiveCallPtzFragment target;

    private View callPtzCloseView;

    @UiThread
    public IVYLiveCallPtzFragment_ViewBinding(final IVYLiveCallPtzFragment target, View source) {
        this.target = target;

        View view;
        target.live_video_ptz_view = Utils.findRequiredViewAsType(source, R.id.live_video_ptz_view, "field 'live_video_ptz_view'", IVYLiveVideoPtzOperView.class);
        view = Utils.findRequiredView(source, R.id.call_ptz_close, "method 'onClick'");
        callPtzCloseView = view;
        // The debouncing listener drops a click that comes while an earlier one is still being
        // debounced, so one tap closes the panel only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        IVYLiveCallPtzFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so any later unbind call fails the null check above.
            this.target = null;
            target.live_video_ptz_view = null;
            this.callPtzCloseView.setOnClickListener(null);
            this.callPtzCloseView = null;
        }
    }
}
