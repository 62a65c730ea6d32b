/*
 * Connects the RTMP details layout to its activity. The constructor looks up each required view in
 * source and assigns it to the matching activity field. It routes taps on five views to the
 * activity's single onClick(View), which must tell them apart by id. Views that get listeners are
 * also kept in this object's own fields, so unbind() can detach listeners even from views the
 * activity has no field for. The constructor must run before the activity reads its fields, and
 * unbind() may run only once; a second call throws.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class LiveRtmpDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind() sets this to null, and a null value is how a repeated unbind
     * is detected.
     */
    private LiveRtmpDetailsActivity target;
    /**
     * Views that carry click listeners, kept so unbind() can clear them. btn_navigate_left and
     * ly_resolution have no activity field, so these are the only references to those two.
     */
    private View lyNavigateSaveView;
    private View tbAudioView;
    private View tvDeleteView;
    private View btnNavigateLeftView;
    private View lyResolutionView;

    @UiThread
    public LiveRtmpDetailsActivity_ViewBinding(LiveRtmpDetailsActivity target, View source) {
        this.target = target;
        target.navigate_title = (TextView) Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // The description string appears only in the exception thrown when the id is missing from
        // the layout. ly_navigate_save stays a plain View, so no cast is done.
        View view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
        target.ly_navigate_save = view;
        this.lyNavigateSaveView = view;
        // The debouncing listener ignores a tap that arrives while the previous tap's handling is
        // still pending, so a quick double tap on save reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_rtmp_name = (EditText) Utils.findRequiredViewAsType(source, R.id.et_rtmp_name, "field 'et_rtmp_name'", EditText.class);
        target.et_rtmp_url = (EditText) Utils.findRequiredViewAsType(source, R.id.et_rtmp_url, "field 'et_rtmp_url'", EditText.class);
        target.et_rtmp_code = (EditText) Utils.findRequiredViewAsType(source, R.id.et_rtmp_code, "field 'et_rtmp_code'", EditText.class);
        target.tv_resolution = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_resolution, "field 'tv_resolution'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tb_audio, "field 'tb_audio' and method 'onClick'");
        // castView checks the already found view against ToggleButton, so a layout mismatch fails
        // with the field name in the message.
        target.tb_audio = (ToggleButton) Utils.castView(view2, R.id.tb_audio, "field 'tb_audio'", ToggleButton.class);
        this.tbAudioView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
        target.tv_delete = (TextView) Utils.castView(view3, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        this.tvDeleteView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound only for its click; the activity gets no field for this view.
        View view4 = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        this.btnNavigateLeftView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.ly_resolution, "method 'onClick'");
        this.lyResolutionView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LiveRtmpDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other step, so a second unbind() fails the check above even if this
        // call throws partway through.
        this.target = null;
        target.navigate_title = null;
        target.ly_navigate_save = null;
        target.et_rtmp_name = null;
        target.et_rtmp_url = null;
        target.et_rtmp_code = null;
        target.tv_resolution = null;
        target.tb_audio = null;
        target.tv_delete = null;
        // Removing each listener drops its anonymous class's captured reference to target, so the
        // views no longer keep the activity reachable.
        this.lyNavigateSaveView.setOnClickListener(null);
        this.lyNavigateSaveView = null;
        this.tbAudioView.setOnClickListener(null);
        this.tbAudioView = null;
        this.tvDeleteView.setOnClickListener(null);
        this.tvDeleteView = null;
        this.btnNavigateLeftView.setOnClickListener(null);
        this.btnNavigateLeftView = null;
        this.lyResolutionView.setOnClickListener(null);
        this.lyResolutionView = null;
    }
}
