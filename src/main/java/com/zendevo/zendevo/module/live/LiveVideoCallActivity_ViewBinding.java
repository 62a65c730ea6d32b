/*
 * Binds the video call layout to LiveVideoCallActivity. The constructor resolves twenty-two views
 * into the activity's fields and checks all but fl_camera_preview against their declared types. It
 * attaches debounced click listeners to seven views, and each listener calls the activity's single
 * onClick(View). Three of those clickable views (call refuse, camera preview switch, PTZ) have no
 * activity field and are reachable only through this object's fields. unbind() nulls every
 * activity field, then removes every listener and drops the view references. A second unbind()
 * throws because target is already null.
 */
package com.zendevo.zendevo.module.live;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.ivyiot.IvySmart.R;

public class LiveVideoCallActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null value marks the binding as released.
     */
    private LiveVideoCallActivity target;
    /**
     * Views carrying listeners. unbind() needs the exact views the listeners were set on,
     * including the three that have no activity field.
     */
    private View ibMenuAudioView;
    private View ibMenuCaptureView;
    private View cbMenuCloseCameraPreviewView;
    private View ibMenuTalkView;
    private View imageCallRefuseView;
    private View ivCamPreviewChangeView;
    private View ibCallPtzView;

    @UiThread
    public LiveVideoCallActivity_ViewBinding(LiveVideoCallActivity target, View source) {
        this.target = target;
        target.imgv_loading = (ImageView) Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
        target.tv_connect_error_describe = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);
        target.tocuch_call_time = (TextView) Utils.findRequiredViewAsType(source, R.id.tocuch_call_time, "field 'tocuch_call_time'", TextView.class);
        target.rl_live_video_oper_layout = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_live_video_oper_layout, "field 'rl_live_video_oper_layout'", RelativeLayout.class);
        // The layout id is ib_menu_audio but the activity field is ib_audio, and the description
        // names the field, so a missing view is reported as ib_audio.
        View view = Utils.findRequiredView(source, R.id.ib_menu_audio, "field 'ib_audio' and method 'onClick'");
        // The clickable audio control is typed as ImageView; castView fails with ib_audio in the
        // message if the layout holds an incompatible type.
        target.ib_audio = (ImageView) Utils.castView(view, R.id.ib_menu_audio, "field 'ib_audio'", ImageView.class);
        this.ibMenuAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_net_flow_speed = (TextView) Utils.findRequiredViewAsType(source, R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
        // Typed as Chronometer, the platform widget that displays elapsed time, so the type check
        // rejects any other TextView under this id.
        target.iv_recording_time = (Chronometer) Utils.findRequiredViewAsType(source, R.id.iv_recording_time, "field 'iv_recording_time'", Chronometer.class);
        target.rl_recording_detail = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_recording_detail, "field 'rl_recording_detail'", RelativeLayout.class);
        target.iv_recording_status = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_recording_status, "field 'iv_recording_status'", ImageView.class);
        target.live_video_snap_view = (SnapLiveVideoView) Utils.findRequiredViewAsType(source, R.id.live_video_snap_view, "field 'live_video_snap_view'", SnapLiveVideoView.class);
        View view2 = Utils.findRequiredView(source, R.id.ib_menu_capture, "field 'ib_menu_capture' and method 'onClick'");
        target.ib_menu_capture = (ImageView) Utils.castView(view2, R.id.ib_menu_capture, "field 'ib_menu_capture'", ImageView.class);
        this.ibMenuCaptureView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_connecting_describe = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_connecting_describe, "field 'tv_connecting_describe'", TextView.class);
        // Kept as a plain View with no type check; only the id has to exist.
        target.fl_camera_preview = Utils.findRequiredView(source, R.id.fl_camera_preview, "field 'fl_camera_preview'");
        View view3 = Utils.findRequiredView(source, R.id.cb_menu_close_camera_preview, "field 'cb_menu_close_camera_preview' and method 'onClick'");
        // Despite its cb_ prefix this control is typed as ImageView, so any ImageView subclass in
        // the layout passes the cast.
        target.cb_menu_close_camera_preview = (ImageView) Utils.castView(view3, R.id.cb_menu_close_camera_preview, "field 'cb_menu_close_camera_preview'", ImageView.class);
        this.cbMenuCloseCameraPreviewView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.ib_menu_talk, "field 'ib_menu_talk' and method 'onClick'");
        target.ib_menu_talk = (ImageView) Utils.castView(view4, R.id.ib_menu_talk, "field 'ib_menu_talk'", ImageView.class);
        this.ibMenuTalkView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.live_video_frame = (LiveVideoFrame) Utils.findRequiredViewAsType(source, R.id.live_video_frame, "field 'live_video_frame'", LiveVideoFrame.class);
        // A custom VideoSurfaceView and a platform SurfaceView are both bound; each type check
        // fails with its own field name if the layout disagrees.
        target.live_surface_view = (VideoSurfaceView) Utils.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
        target.sv_camera_preview = (SurfaceView) Utils.findRequiredViewAsType(source, R.id.sv_camera_preview, "field 'sv_camera_preview'", SurfaceView.class);
        target.tv_video_call_title = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_video_call_title, "field 'tv_video_call_title'", TextView.class);
        target.tv_video_call_device_name = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_video_call_device_name, "field 'tv_video_call_device_name'", TextView.class);
        target.ll_live_video_menu_layout = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_live_video_menu_layout, "field 'll_live_video_menu_layout'", LinearLayout.class);
        target.ll_live_call_ptz_layout = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_live_call_ptz_layout, "field 'll_live_call_ptz_layout'", LinearLayout.class);
        // From here on views are bound for clicks only; the activity receives them solely as the
        // argument to onClick.
        View view5 = Utils.findRequiredView(source, R.id.image_call_refuse, "method 'onClick'");
        this.imageCallRefuseView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.iv_cam_preview_change, "method 'onClick'");
        this.ivCamPreviewChangeView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.ib_call_ptz, "method 'onClick'");
        this.ibCallPtzView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LiveVideoCallActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before any field is cleared, so a second unbind() hits the check above even if
        // this call throws midway.
        this.target = null;
        // Clearing the activity's view fields stops the activity from holding the view tree
        // through them.
        target.imgv_loading = null;
        target.tv_connect_error_describe = null;
        target.tocuch_call_time = null;
        target.rl_live_video_oper_layout = null;
        target.ib_audio = null;
        target.iv_net_flow_speed = null;
        target.iv_recording_time = null;
        target.rl_recording_detail = null;
        target.iv_recording_status = null;
        target.live_video_snap_view = null;
        target.ib_menu_capture = null;
        target.tv_connecting_describe = null;
        target.fl_camera_preview = null;
        target.cb_menu_close_camera_preview = null;
        target.ib_menu_talk = null;
        target.live_video_frame = null;
        target.live_surface_view = null;
        target.sv_camera_preview = null;
        target.tv_video_call_title = null;
        target.tv_video_call_device_name = null;
        target.ll_live_video_menu_layout = null;
        target.ll_live_call_ptz_layout = null;
        // Listener removal follows the field clearing. These references belong to this object, so
        // they are still valid after the activity fields are null.
        this.ibMenuAudioView.setOnClickListener(null);
        this.ibMenuAudioView = null;
        this.ibMenuCaptureView.setOnClickListener(null);
        this.ibMenuCaptureView = null;
        this.cbMenuCloseCameraPreviewView.setOnClickListener(null);
        this.cbMenuCloseCameraPreviewView = null;
        this.ibMenuTalkView.setOnClickListener(null);
        this.ibMenuTalkView = null;
        this.imageCallRefuseView.setOnClickListener(null);
        this.imageCallRefuseView = null;
        this.ivCamPreviewChangeView.setOnClickListener(null);
        this.ivCamPreviewChangeView = null;
        this.ibCallPtzView.setOnClickListener(null);
        this.ibCallPtzView = null;
    }
}
