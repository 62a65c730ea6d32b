/*
 * Binds the views of a live video screen with two stacked video frames, each with its own surface
 * view, to fields of a BinocularLiveVideoActivity, and routes their clicks and touches to that
 * activity's onClick and onTouch. The constructor looks up each view by resource id in the given
 * source view, type-checks it where the field has a specific type, stores it on the activity and
 * attaches a listener. Each view that gets a listener is also kept in a private field here, so
 * that unbind can detach it later. unbind then nulls every activity field it set and removes each
 * listener, and it may be called only once.
 */
package com.zendevo.zendevo.module.live;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.LiveMenuFlowLayout;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoWindow;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.ivyiot.IvySmart.R;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object from construction and calls
 * unbind when its views go away. Between the two calls, the activity's bound fields point at live
 * views.
 */
public class BinocularLiveVideoActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity whose fields were filled. It is set in the constructor and cleared at
     * the start of unbind, and its null value is what marks the bindings as already cleared.
     */
    private BinocularLiveVideoActivity target;

    /**
     * Each of these fields keeps the exact view a listener was put on, including views the
     * activity has no field for. unbind needs them to detach the listener after the activity's own
     * fields are nulled.
     */
    private View viewConnectErrorDescribe;
    private View viewConnFail;
    private View viewAlexaWakeUp;
    private View viewAudio;
    private View viewHdsd;
    private View viewFullScreen;
    private View viewMenuCapture;
    private View viewMenuTalk;
    private View viewDoorbellMenuTalk;
    private View viewFullScreenTalk;
    private View viewDoorbellFullScreenTalk;
    private View viewFullScreenPtz;
    private View viewMenuRecord;
    private View viewMenuPtz;
    private View viewFullScreenRecord;
    private View viewNavigateRight;
    private View viewFullScreenReturn;
    private View viewPlay;
    private View viewCloudService;
    private View viewSmartDetect;
    private View viewPlayback;
    private View viewShareDevice;
    private View viewFavorPosition;
    private View viewCallFaq;
    private View viewDeviceInfo;
    private View viewOnlineSupport;
    private View viewLightControl;
    private View viewMenuTraffic;
    private View viewMenuVideoCall;
    private View viewVideoDoubleSpeed;
    private View viewFullVideoDoubleSpeed;
    private View viewRadarDetection;
    private View viewRtmpSetting;
    private View viewGraphicsSetting;
    private View viewRtmp;
    private View viewScreenStretch;
    private View viewDiagonalFlip;
    private View viewVerticalFlip;
    private View viewHorizontalFlip;
    private View viewNavigateHelp;
    private View viewSwitchDevices;
    private View viewNavigateLeft;
    private View viewFullScreenCapture;
    private View viewPlayContinue;
    private View viewPlayExit;
    private View viewPtzZoomAdd;
    private View viewPtzZoomReduce;

    /**
     * Runs on the UI thread because it touches views. The suppression is for the touch listeners,
     * which the platform's lint check flags when a view has a touch listener but never calls
     * performClick.
     */
    @UiThread
    @SuppressLint("ClickableViewAccessibility")
    public BinocularLiveVideoActivity_ViewBinding(
            final BinocularLiveVideoActivity target, View source) {
        // This is stored before any lookup, but if a required view is missing, findRequiredView
        // throws partway through. The caller then gets no unbinder, while the activity fields
        // assigned up to that point stay set.
        this.target = target;

        // findRequiredViewAsType looks the id up under source and casts the result to the field's
        // class. It throws an IllegalStateException naming the quoted field if the view is absent
        // or of another type. The quoted text names the field, not the id, so a failure here
        // reports live_video_frame even though the id is live_video_frame_parent.
        target.live_video_frame = Utils.findRequiredViewAsType(source, R.id.live_video_frame_parent, "field 'live_video_frame'", BinocularLiveVideoWindow.class);
        // The bottom and top frames come from two separate ids, and each is cast to
        // BinocularLiveVideoFrame, so the layout must contain both.
        target.live_video_frame_bottom = Utils.findRequiredViewAsType(source, R.id.live_video_frame_bottom, "field 'live_video_frame_bottom'", BinocularLiveVideoFrame.class);
        target.live_video_frame_top = Utils.findRequiredViewAsType(source, R.id.live_video_frame_top, "field 'live_video_frame_top'", BinocularLiveVideoFrame.class);
        // The field live_surface_view is the top surface; its id carries the _top suffix, while
        // its partner field names the bottom one explicitly.
        target.live_surface_view = Utils.findRequiredViewAsType(source, R.id.live_surface_view_top, "field 'live_surface_view'", VideoSurfaceView.class);
        target.live_surface_view_bottom = Utils.findRequiredViewAsType(source, R.id.live_surface_view_bottom, "field 'live_surface_view_bottom'", VideoSurfaceView.class);
        target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
        // This temporary is reused for every view that needs both a field and a listener: it holds
        // the uncast view long enough to cast it, record it in a holder field and attach the
        // listener.
        View view;
        // findRequiredView is used here instead of the typed form because the same view must also
        // get a listener. The description names both the field and the method, so a missing id
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe' and method 'onClick'");
        // castView checks the already-found view against TextView and throws, naming the field, if
        // the layout declares some other type at this id.
        target.tv_connect_error_describe = Utils.castView(view, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);
        // This keeps the uncast reference for unbind. Once unbind has nulled
        // target.tv_connect_error_describe, this holder is the only way left to reach the view and
        // remove its listener.
        viewConnectErrorDescribe = view;
        // DebouncingOnClickListener drops a click that arrives before an earlier debounced click
        // has been released on the main thread. That shared flag means a fast double tap, even
        // across two different bound views, reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                // Every click on this screen funnels into the single target.onClick. The activity
                // must therefore tell views apart by the source view or its id, and any view added
                // here needs a matching case there.
                target.onClick(source);
            }
        });
        // This view gets a field but no listener, so taps on it never reach onClick; adding one
        // would also need a holder field and a matching line in unbind.
        target.uv_connecting_describe = Utils.findRequiredViewAsType(source, R.id.uv_connecting_describe, "field 'uv_connecting_describe'", TextView.class);
        // This is the connection-failure image; like the error text above, it forwards taps to
        // onClick, so both can serve as retry points depending on how onClick handles their ids.
        view = Utils.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
        target.imgv_conn_fail = Utils.castView(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'", ImageView.class);
        viewConnFail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // The wake-up button is cast to Button. Its tip text and container, bound further down,
        // are plain fields with no handlers.
        view = Utils.findRequiredView(source, R.id.btn_alexa_wake_up, "field 'btn_alexa_wake_up' and method 'onClick'");
        target.btn_alexa_wake_up = Utils.castView(view, R.id.btn_alexa_wake_up, "field 'btn_alexa_wake_up'", Button.class);
        viewAlexaWakeUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.tv_alexa_wake_up_tip = Utils.findRequiredViewAsType(source, R.id.tv_alexa_wake_up_tip, "field 'tv_alexa_wake_up_tip'", TextView.class);
        // ib_audio is cast to ImageView even though its name suggests a button. Any subclass of
        // ImageView, including ImageButton, passes the cast.
        view = Utils.findRequiredView(source, R.id.ib_audio, "field 'ib_audio' and method 'onClick'");
        target.ib_audio = Utils.castView(view, R.id.ib_audio, "field 'ib_audio'", ImageView.class);
        viewAudio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // tv_hdsd is a TextView that also takes clicks. Its text and the action behind it are set
        // elsewhere through the activity's field and onClick.
        view = Utils.findRequiredView(source, R.id.tv_hdsd, "field 'tv_hdsd' and method 'onClick'");
        target.tv_hdsd = Utils.castView(view, R.id.tv_hdsd, "field 'tv_hdsd'", TextView.class);
        viewHdsd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // The inline full-screen toggle; the return control bound later under
        // ib_full_screen_return leads back through the same onClick.
        view = Utils.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
        target.ib_full_screen = Utils.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageView.class);
        viewFullScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // The inline capture control gets a field; the full-screen capture control bound near the
        // end gets only a listener.
        view = Utils.findRequiredView(source, R.id.ib_menu_capture, "field 'ib_menu_capture' and method 'onClick'");
        target.ib_menu_capture = Utils.castView(view, R.id.ib_menu_capture, "field 'ib_menu_capture'", ImageView.class);
        viewMenuCapture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // The talk control uses a touch listener instead of a click listener, so onTouch sees the
        // press and the release as separate events. A click fires only once, after release.
        view = Utils.findRequiredView(source, R.id.ib_menu_talk, "field 'ib_menu_talk' and method 'onTouch'");
        target.ib_menu_talk = Utils.castView(view, R.id.ib_menu_talk, "field 'ib_menu_talk'", ImageView.class);
        viewMenuTalk = view;
        // A plain View.OnTouchListener has no debouncing, so every motion event, including each
        // MOVE, reaches onTouch.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View source, MotionEvent event) {
                // What onTouch returns goes straight back to the platform. If it returns true, the
                // view's own touch handling, including any click or long-click behaviour, is
                // skipped for that event.
                return target.onTouch(source, event);
            }
        });
        // The talk container is bound as a plain View with no cast, so any view type at this id is
        // accepted. It is used only through the activity's field.
        target.ly_menu_talk = Utils.findRequiredView(source, R.id.ly_menu_talk, "field 'ly_menu_talk'");
        // The doorbell talk control takes clicks, unlike ib_menu_talk above, so the activity gets
        // one onClick per tap rather than separate press and release events.
        view = Utils.findRequiredView(source, R.id.doorbell_menu_talk, "field 'doorbell_menu_talk' and method 'onClick'");
        target.doorbell_menu_talk = Utils.castView(view, R.id.doorbell_menu_talk, "field 'doorbell_menu_talk'", ImageView.class);
        viewDoorbellMenuTalk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.ly_doorbell_menu_talk = Utils.findRequiredView(source, R.id.ly_doorbell_menu_talk, "field 'ly_doorbell_menu_talk'");
        // The full-screen talk control mirrors ib_menu_talk: it is cast to ImageButton and sends
        // its raw touch events to onTouch.
        view = Utils.findRequiredView(source, R.id.ib_full_screen_talk, "field 'ib_full_screen_talk' and method 'onTouch'");
        target.ib_full_screen_talk = Utils.castView(view, R.id.ib_full_screen_talk, "field 'ib_full_screen_talk'", ImageButton.class);
        viewFullScreenTalk = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View source, MotionEvent event) {
                return target.onTouch(source, event);
            }
        });
        // This is the click-driven doorbell counterpart of the full-screen talk button. It is cast
        // to ImageButton, so the layout must declare that type or a subclass.
        view = Utils.findRequiredView(source, R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk' and method 'onClick'");
        target.doorbell_full_screen_talk = Utils.castView(view, R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk'", ImageButton.class);
        viewDoorbellFullScreenTalk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // This button opens the full-screen ptz controls. The panel itself,
        // live_full_screen_ptz_view, is bound below without a listener.
        view = Utils.findRequiredView(source, R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz' and method 'onClick'");
        target.ib_full_screen_ptz = Utils.castView(view, R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz'", ImageButton.class);
        viewFullScreenPtz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // The record control is a CheckBox with a click listener. The platform toggles the checked
        // state before the click listener runs, so onClick sees the new state.
        view = Utils.findRequiredView(source, R.id.cb_menu_record, "field 'cb_menu_record' and method 'onClick'");
        target.cb_menu_record = Utils.castView(view, R.id.cb_menu_record, "field 'cb_menu_record'", CheckBox.class);
        viewMenuRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // This toggle for the ptz menu is a CheckBox like the record control. Its container
        // ly_menu_ptz follows as an uncast View.
        view = Utils.findRequiredView(source, R.id.cb_menu_ptz, "field 'cb_menu_ptz' and method 'onClick'");
        target.cb_menu_ptz = Utils.castView(view, R.id.cb_menu_ptz, "field 'cb_menu_ptz'", CheckBox.class);
        viewMenuPtz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.ly_menu_ptz = Utils.findRequiredView(source, R.id.ly_menu_ptz, "field 'ly_menu_ptz'");
        // This is the full-screen counterpart of cb_menu_record. Both are CheckBoxes handled by
        // the same onClick, so their checked states are kept in step only by whatever onClick
        // does.
        view = Utils.findRequiredView(source, R.id.cb_full_screen_record, "field 'cb_full_screen_record' and method 'onClick'");
        target.cb_full_screen_record = Utils.castView(view, R.id.cb_full_screen_record, "field 'cb_full_screen_record'", CheckBox.class);
        viewFullScreenRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // This block binds display-only views: the ptz panel, the talk indicator, the network
        // speed text, the recording chronometer and the recording status. None of them get
        // listeners, so they need no holder field and no detach step in unbind.
        target.live_full_screen_ptz_view = Utils.findRequiredViewAsType(source, R.id.live_full_screen_ptz_view, "field 'live_full_screen_ptz_view'", LiveVideoPtzOperView.class);
        target.ll_talk_indicator = Utils.findRequiredViewAsType(source, R.id.ll_talk_indicator, "field 'll_talk_indicator'", LinearLayout.class);
        target.iv_talk_indicator = Utils.findRequiredViewAsType(source, R.id.iv_talk_indicator, "field 'iv_talk_indicator'", ImageView.class);
        // iv_net_flow_speed is cast to TextView despite its iv_ prefix. The field's declared type
        // in the activity has to match TextView or this cast fails.
        target.iv_net_flow_speed = Utils.findRequiredViewAsType(source, R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
        // The recording time is a Chronometer, whose counting is started and stopped from the
        // activity through this field.
        target.iv_recording_time = Utils.findRequiredViewAsType(source, R.id.iv_recording_time, "field 'iv_recording_time'", Chronometer.class);
        target.rl_recording_detail = Utils.findRequiredViewAsType(source, R.id.rl_recording_detail, "field 'rl_recording_detail'", RelativeLayout.class);
        target.iv_recording_status = Utils.findRequiredViewAsType(source, R.id.iv_recording_status, "field 'iv_recording_status'", ImageView.class);
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // The title bar container is bound as an uncast View; only its child navigate_title is
        // type-checked.
        target.ll_navigate_title = Utils.findRequiredView(source, R.id.ll_navigate_title, "field 'll_navigate_title'");
        // The right navigation button is bound as a plain View with no cast, so the field gets
        // whatever view type sits at this id.
        view = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
        // The found view is stored directly with no castView check. A layout change to another
        // widget type at this id still binds without error.
        target.btn_navigate_right = view;
        viewNavigateRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // This red dot image sits beside the right navigation control. It is a display-only field,
        // and its visibility is managed from the activity.
        target.img_reddot = Utils.findRequiredViewAsType(source, R.id.img_reddot, "field 'img_reddot'", ImageView.class);
        target.rl_live_video_oper_layout = Utils.findRequiredViewAsType(source, R.id.rl_live_video_oper_layout, "field 'rl_live_video_oper_layout'", RelativeLayout.class);
        target.ll_live_video_menu_layout = Utils.findRequiredViewAsType(source, R.id.ll_live_video_menu_layout, "field 'll_live_video_menu_layout'", LinearLayout.class);
        // live_video_fragment is a FrameLayout used as a container. Anything placed inside it is
        // managed by the activity, not by this binding.
        target.live_video_fragment = Utils.findRequiredViewAsType(source, R.id.live_video_fragment, "field 'live_video_fragment'", FrameLayout.class);
        // The scrollable extra-menu area is bound uncast, so any container type works here.
        target.sv_live_video_other_menu = Utils.findRequiredView(source, R.id.sv_live_video_other_menu, "field 'sv_live_video_other_menu'");
        // The return button leaves full-screen mode through onClick. Its holder keeps the view
        // until unbind detaches the listener.
        view = Utils.findRequiredView(source, R.id.ib_full_screen_return, "field 'ib_full_screen_return' and method 'onClick'");
        target.ib_full_screen_return = Utils.castView(view, R.id.ib_full_screen_return, "field 'ib_full_screen_return'", ImageButton.class);
        viewFullScreenReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.ll_full_screen_func_menu = Utils.findRequiredViewAsType(source, R.id.ll_full_screen_func_menu, "field 'll_full_screen_func_menu'", LinearLayout.class);
        target.ly_wifi_only = Utils.findRequiredViewAsType(source, R.id.ly_wifi_only, "field 'ly_wifi_only'", LinearLayout.class);
        // fl_loading is cast to LinearLayout despite its fl_ prefix; the cast follows the layout,
        // not the name.
        target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", LinearLayout.class);
        // The play button, which sits under the loading and wifi-only areas bound just above,
        // sends its click to onClick like the other controls.
        view = Utils.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'onClick'");
        target.btn_play = Utils.castView(view, R.id.btn_play, "field 'btn_play'", Button.class);
        viewPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // These two camera frame images, one for bottom and one for top, pair with the two video
        // frames and surfaces bound at the start.
        target.iv_camera_frame_bottom = Utils.findRequiredViewAsType(source, R.id.iv_camera_frame_bottom, "field 'iv_camera_frame_bottom'", ImageView.class);
        target.iv_camera_frame_top = Utils.findRequiredViewAsType(source, R.id.iv_camera_frame_top, "field 'iv_camera_frame_top'", ImageView.class);
        target.live_full_screen_zoom = Utils.findRequiredViewAsType(source, R.id.live_full_screen_zoom, "field 'live_full_screen_zoom'", FrameLayout.class);
        target.ll_alexa_wake_up = Utils.findRequiredViewAsType(source, R.id.ll_alexa_wake_up, "field 'll_alexa_wake_up'", LinearLayout.class);
        // net_type and net_wifi_signal are cast to ImageButton but get no listener here, so taps
        // on them are not routed to the activity by this binding.
        target.net_type = Utils.findRequiredViewAsType(source, R.id.net_type, "field 'net_type'", ImageButton.class);
        target.net_wifi_signal = Utils.findRequiredViewAsType(source, R.id.net_wifi_signal, "field 'net_wifi_signal'", ImageButton.class);
        target.live_video_window = Utils.findRequiredViewAsType(source, R.id.live_video_window, "field 'live_video_window'", FrameLayout.class);
        target.iv_navigate_left = Utils.findRequiredViewAsType(source, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
        target.im_navigate_right = Utils.findRequiredViewAsType(source, R.id.im_navigate_right, "field 'im_navigate_right'", ImageView.class);
        // From here the text-style menu items, such as cloud service, playback, share, favorite
        // position, FAQ, device info, online support and light control, each get a TextView field
        // and a debounced click listener.
        view = Utils.findRequiredView(source, R.id.tv_live_video_cloud_service, "field 'tv_live_video_cloud_service' and method 'onClick'");
        target.tv_live_video_cloud_service = Utils.castView(view, R.id.tv_live_video_cloud_service, "field 'tv_live_video_cloud_service'", TextView.class);
        viewCloudService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // The smart-detect entry is stored without a cast, unlike its TextView neighbours, so its
        // field type and layout type are free to differ.
        view = Utils.findRequiredView(source, R.id.tv_live_video_smart_detect, "field 'tv_live_video_smart_detect' and method 'onClick'");
        target.tv_live_video_smart_detect = view;
        viewSmartDetect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_playback, "field 'tv_live_video_playback' and method 'onClick'");
        target.tv_live_video_playback = Utils.castView(view, R.id.tv_live_video_playback, "field 'tv_live_video_playback'", TextView.class);
        viewPlayback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_share_device, "field 'tv_live_video_share_device' and method 'onClick'");
        target.tv_live_video_share_device = Utils.castView(view, R.id.tv_live_video_share_device, "field 'tv_live_video_share_device'", TextView.class);
        viewShareDevice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // The ptz control entry is type-checked as a TextView but given no listener, unlike the
        // menu entries around it. Its taps are handled, if at all, outside this binding.
        target.tv_live_video_ptz_control = Utils.findRequiredViewAsType(source, R.id.tv_live_video_ptz_control, "field 'tv_live_video_ptz_control'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_live_video_favor_position, "field 'tv_live_video_favor_position' and method 'onClick'");
        target.tv_live_video_favor_position = Utils.castView(view, R.id.tv_live_video_favor_position, "field 'tv_live_video_favor_position'", TextView.class);
        viewFavorPosition = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_call_faq, "field 'tv_live_video_call_faq' and method 'onClick'");
        target.tv_live_video_call_faq = Utils.castView(view, R.id.tv_live_video_call_faq, "field 'tv_live_video_call_faq'", TextView.class);
        viewCallFaq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_device_info, "field 'tv_live_video_device_info' and method 'onClick'");
        target.tv_live_video_device_info = Utils.castView(view, R.id.tv_live_video_device_info, "field 'tv_live_video_device_info'", TextView.class);
        viewDeviceInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_online_support, "field 'tv_live_video_online_support' and method 'onClick'");
        target.tv_live_video_online_support = Utils.castView(view, R.id.tv_live_video_online_support, "field 'tv_live_video_online_support'", TextView.class);
        viewOnlineSupport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_light_control, "field 'tv_live_video_light_control' and method 'onClick'");
        target.tv_live_video_light_control = Utils.castView(view, R.id.tv_live_video_light_control, "field 'tv_live_video_light_control'", TextView.class);
        viewLightControl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // The bottom menu and bottom layout are uncast container fields used only for layout or
        // visibility changes in the activity.
        target.ly_bottom_menu = Utils.findRequiredView(source, R.id.ly_bottom_menu, "field 'ly_bottom_menu'");
        target.rl_live_video_bottom_layout = Utils.findRequiredView(source, R.id.rl_live_video_bottom_layout, "field 'rl_live_video_bottom_layout'");
        // The traffic menu item is a clickable container bound uncast. Its red-dot indicator is
        // bound right after as a separate ImageView.
        view = Utils.findRequiredView(source, R.id.ly_menu_traffic, "field 'ly_menu_traffic' and method 'onClick'");
        target.ly_menu_traffic = view;
        viewMenuTraffic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.iv_traffic_notice_red_dot = Utils.findRequiredViewAsType(source, R.id.iv_traffic_notice_red_dot, "field 'iv_traffic_notice_red_dot'", ImageView.class);
        // The battery views are all display-only: charge type, charging icon, percentage text and
        // their container.
        target.iv_device_batterry_chargeType = Utils.findRequiredViewAsType(source, R.id.iv_device_batterry_chargeType, "field 'iv_device_batterry_chargeType'", ImageView.class);
        target.ll_device_batterry = Utils.findRequiredViewAsType(source, R.id.ll_device_batterry, "field 'll_device_batterry'", LinearLayout.class);
        target.iv_device_batterry_charging = Utils.findRequiredViewAsType(source, R.id.iv_device_batterry_charging, "field 'iv_device_batterry_charging'", ImageView.class);
        target.tv_device_batterry_num = Utils.findRequiredViewAsType(source, R.id.tv_device_batterry_num, "field 'tv_device_batterry_num'", TextView.class);
        target.rl_lowPower_countdown = Utils.findRequiredViewAsType(source, R.id.rl_lowPower_countdown, "field 'rl_lowPower_countdown'", RelativeLayout.class);
        // The field tv_time_countdown maps to the id tv_time_countdown_display. The quoted field
        // name is what appears in a lookup failure.
        target.tv_time_countdown = Utils.findRequiredViewAsType(source, R.id.tv_time_countdown_display, "field 'tv_time_countdown'", TextView.class);
        target.ly_menu_lightning = Utils.findRequiredView(source, R.id.ly_menu_lightning, "field 'ly_menu_lightning'");
        // cb_menu_lightning is a CheckBox with no click listener here, so its checked changes are
        // not routed to onClick through this binding.
        target.cb_menu_lightning = Utils.findRequiredViewAsType(source, R.id.cb_menu_lightning, "field 'cb_menu_lightning'", CheckBox.class);
        target.ly_menu_video_call = Utils.findRequiredView(source, R.id.ly_menu_video_call, "field 'ly_menu_video_call'");
        // The video call control is an ImageView with a click listener. Its container
        // ly_menu_video_call is bound just above without one.
        view = Utils.findRequiredView(source, R.id.ib_menu_video_call, "field 'ib_menu_video_call' and method 'onClick'");
        target.ib_menu_video_call = Utils.castView(view, R.id.ib_menu_video_call, "field 'ib_menu_video_call'", ImageView.class);
        viewMenuVideoCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // There are two speed controls, this one and full_video_double_speed, both TextViews
        // forwarding to onClick. The list of speeds they relate to, full_speed_listview, is bound
        // without an item listener here.
        view = Utils.findRequiredView(source, R.id.video_double_speed, "field 'video_double_speed' and method 'onClick'");
        target.video_double_speed = Utils.castView(view, R.id.video_double_speed, "field 'video_double_speed'", TextView.class);
        viewVideoDoubleSpeed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.full_video_double_speed, "field 'full_video_double_speed' and method 'onClick'");
        target.full_video_double_speed = Utils.castView(view, R.id.full_video_double_speed, "field 'full_video_double_speed'", TextView.class);
        viewFullVideoDoubleSpeed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // This ListView gets no item-click binding, so any selection handling must be installed by
        // the activity itself.
        target.full_speed_listview = Utils.findRequiredViewAsType(source, R.id.full_speed_listview, "field 'full_speed_listview'", ListView.class);
        target.ly_video_double_speed = Utils.findRequiredView(source, R.id.ly_video_double_speed, "field 'ly_video_double_speed'");
        target.tv_video_scale_rate = Utils.findRequiredViewAsType(source, R.id.tv_video_scale_rate, "field 'tv_video_scale_rate'", TextView.class);
        // livemenuflowlayout is the project's LiveMenuFlowLayout. The cast requires that exact
        // class or a subclass at this id.
        target.livemenuflowlayout = Utils.findRequiredViewAsType(source, R.id.livemenuflowlayout, "field 'livemenuflowlayout'", LiveMenuFlowLayout.class);
        // These setting entries are the radar detection, rtmp setting and graphics setting
        // entries. Each gets a TextView field plus a click listener, so each also needs a holder
        // and a detach line in unbind.
        view = Utils.findRequiredView(source, R.id.tv_live_video_radar_detection, "field 'tv_live_video_radar_detection' and method 'onClick'");
        target.tv_live_video_radar_detection = Utils.castView(view, R.id.tv_live_video_radar_detection, "field 'tv_live_video_radar_detection'", TextView.class);
        viewRadarDetection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_rtmp_seting, "field 'tv_live_video_rtmp_seting' and method 'onClick'");
        target.tv_live_video_rtmp_seting = Utils.castView(view, R.id.tv_live_video_rtmp_seting, "field 'tv_live_video_rtmp_seting'", TextView.class);
        viewRtmpSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_graphics_seting, "field 'tv_live_video_graphics_seting' and method 'onClick'");
        target.tv_live_video_graphics_seting = Utils.castView(view, R.id.tv_live_video_graphics_seting, "field 'tv_live_video_graphics_seting'", TextView.class);
        viewGraphicsSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // rl_rtmp is bound uncast and clickable. The status image beside it, iv_rtmp_status, is
        // display-only.
        view = Utils.findRequiredView(source, R.id.rl_rtmp, "field 'rl_rtmp' and method 'onClick'");
        target.rl_rtmp = view;
        viewRtmp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.iv_rtmp_status = Utils.findRequiredViewAsType(source, R.id.iv_rtmp_status, "field 'iv_rtmp_status'", ImageView.class);
        // The screen-stretch control is an ImageButton that forwards clicks. The new-label text
        // after it has no listener.
        view = Utils.findRequiredView(source, R.id.ib_screen_stretch, "field 'ib_screen_stretch' and method 'onClick'");
        target.ib_screen_stretch = Utils.castView(view, R.id.ib_screen_stretch, "field 'ib_screen_stretch'", ImageButton.class);
        viewScreenStretch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.tv_new_label_bj = Utils.findRequiredViewAsType(source, R.id.tv_new_label_bj, "field 'tv_new_label_bj'", TextView.class);
        // The three flip entries are diagonal, vertical and horizontal. Each is a separate
        // TextView and listener but shares onClick, so they are told apart by their view ids.
        view = Utils.findRequiredView(source, R.id.tv_live_video_diagonal_flip, "field 'tv_live_video_diagonal_flip' and method 'onClick'");
        target.tv_live_video_diagonal_flip = Utils.castView(view, R.id.tv_live_video_diagonal_flip, "field 'tv_live_video_diagonal_flip'", TextView.class);
        viewDiagonalFlip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_vertical_flip, "field 'tv_live_video_vertical_flip' and method 'onClick'");
        target.tv_live_video_vertical_flip = Utils.castView(view, R.id.tv_live_video_vertical_flip, "field 'tv_live_video_vertical_flip'", TextView.class);
        viewVerticalFlip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_video_horizontal_flip, "field 'tv_live_video_horizontal_flip' and method 'onClick'");
        target.tv_live_video_horizontal_flip = Utils.castView(view, R.id.tv_live_video_horizontal_flip, "field 'tv_live_video_horizontal_flip'", TextView.class);
        viewHorizontalFlip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // The help button is bound uncast like the right navigation button, and its field is
        // nulled in unbind with the others.
        view = Utils.findRequiredView(source, R.id.btn_navigate_help, "field 'btn_navigate_help' and method 'onClick'");
        target.btn_navigate_help = view;
        viewNavigateHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // This mirror view under the title bar is an uncast field with no listener.
        target.v_navigate_title_mirror = Utils.findRequiredView(source, R.id.v_navigate_title_mirror, "field 'v_navigate_title_mirror'");
        // From here on, views get only a listener and no activity field; the description names
        // only the method. The activity cannot reach these views through this binding, only
        // through the source passed to onClick or onTouch.
        view = Utils.findRequiredView(source, R.id.tv_live_video_switch_devices, "method 'onClick'");
        // The holder is the one reference to this view kept anywhere in the binding, and unbind
        // relies on it to remove the listener.
        viewSwitchDevices = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // The left navigation button is listener-only, while its icon iv_navigate_left was bound
        // earlier as a separate display field.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // The full-screen capture control is listener-only, unlike ib_menu_capture, which also has
        // a field.
        view = Utils.findRequiredView(source, R.id.ib_full_screen_capture, "method 'onClick'");
        viewFullScreenCapture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // The continue and exit buttons both route to onClick and have no fields, so the activity
        // distinguishes them by the source view's id.
        view = Utils.findRequiredView(source, R.id.bt_play_continue, "method 'onClick'");
        viewPlayContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_play_exit, "method 'onClick'");
        viewPlayExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        // The zoom-in and zoom-out controls use touch listeners, so onTouch gets the press and
        // release separately.
        view = Utils.findRequiredView(source, R.id.imgbtn_ptz_zoomadd, "method 'onTouch'");
        viewPtzZoomAdd = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View source, MotionEvent event) {
                // The same return-value rule as the talk controls applies: returning true from
                // onTouch stops the view's default touch handling for that event.
                return target.onTouch(source, event);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_ptz_zoomreduce, "method 'onTouch'");
        viewPtzZoomReduce = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View source, MotionEvent event) {
                return target.onTouch(source, event);
            }
        });
    }

    /**
     * Clears what the constructor set up; unbind must not be called twice.
     */
    @Override
    public void unbind() {
        // The target is read into a local first so the instance field can be cleared right away
        // while the local is still used for the nulling below.
        BinocularLiveVideoActivity target = this.target;
        // A second call finds target already null and throws here, before touching any views, so
        // the holder fields are never dereferenced after they were nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this before the rest means that if a later step throws, a retry is rejected at
        // the check above instead of repeating partial work.
        this.target = null;

        // Every activity field the constructor assigned is nulled here, including the display-only
        // and uncast ones, so the activity no longer holds these views after unbinding.
        target.live_video_frame = null;
        target.live_video_frame_bottom = null;
        target.live_video_frame_top = null;
        target.live_surface_view = null;
        target.live_surface_view_bottom = null;
        target.imgv_loading = null;
        target.tv_connect_error_describe = null;
        target.uv_connecting_describe = null;
        target.imgv_conn_fail = null;
        target.btn_alexa_wake_up = null;
        target.tv_alexa_wake_up_tip = null;
        target.ib_audio = null;
        target.tv_hdsd = null;
        target.ib_full_screen = null;
        target.ib_menu_capture = null;
        target.ib_menu_talk = null;
        target.ly_menu_talk = null;
        target.doorbell_menu_talk = null;
        target.ly_doorbell_menu_talk = null;
        target.ib_full_screen_talk = null;
        target.doorbell_full_screen_talk = null;
        target.ib_full_screen_ptz = null;
        target.cb_menu_record = null;
        target.cb_menu_ptz = null;
        target.ly_menu_ptz = null;
        target.cb_full_screen_record = null;
        target.live_full_screen_ptz_view = null;
        target.ll_talk_indicator = null;
        target.iv_talk_indicator = null;
        target.iv_net_flow_speed = null;
        target.iv_recording_time = null;
        target.rl_recording_detail = null;
        target.iv_recording_status = null;
        target.navigate_title = null;
        target.ll_navigate_title = null;
        target.btn_navigate_right = null;
        target.img_reddot = null;
        target.rl_live_video_oper_layout = null;
        target.ll_live_video_menu_layout = null;
        target.live_video_fragment = null;
        target.sv_live_video_other_menu = null;
        target.ib_full_screen_return = null;
        target.ll_full_screen_func_menu = null;
        target.ly_wifi_only = null;
        target.fl_loading = null;
        target.btn_play = null;
        target.iv_camera_frame_bottom = null;
        target.iv_camera_frame_top = null;
        target.live_full_screen_zoom = null;
        target.ll_alexa_wake_up = null;
        target.net_type = null;
        target.net_wifi_signal = null;
        target.live_video_window = null;
        target.iv_navigate_left = null;
        target.im_navigate_right = null;
        target.tv_live_video_cloud_service = null;
        // Uncast fields such as tv_live_video_smart_detect are nulled the same way as typed ones;
        // the difference in binding does not matter here.
        target.tv_live_video_smart_detect = null;
        target.tv_live_video_playback = null;
        target.tv_live_video_share_device = null;
        // tv_live_video_ptz_control had no listener, so it appears only in this nulling list and
        // not among the listener removals below.
        target.tv_live_video_ptz_control = null;
        target.tv_live_video_favor_position = null;
        target.tv_live_video_call_faq = null;
        target.tv_live_video_device_info = null;
        target.tv_live_video_online_support = null;
        target.tv_live_video_light_control = null;
        target.ly_bottom_menu = null;
        target.rl_live_video_bottom_layout = null;
        target.ly_menu_traffic = null;
        target.iv_traffic_notice_red_dot = null;
        target.iv_device_batterry_chargeType = null;
        target.ll_device_batterry = null;
        target.iv_device_batterry_charging = null;
        target.tv_device_batterry_num = null;
        target.rl_lowPower_countdown = null;
        target.tv_time_countdown = null;
        target.ly_menu_lightning = null;
        target.cb_menu_lightning = null;
        target.ly_menu_video_call = null;
        target.ib_menu_video_call = null;
        target.video_double_speed = null;
        target.full_video_double_speed = null;
        target.full_speed_listview = null;
        target.ly_video_double_speed = null;
        target.tv_video_scale_rate = null;
        target.livemenuflowlayout = null;
        target.tv_live_video_radar_detection = null;
        target.tv_live_video_rtmp_seting = null;
        target.tv_live_video_graphics_seting = null;
        target.rl_rtmp = null;
        target.iv_rtmp_status = null;
        target.ib_screen_stretch = null;
        target.tv_new_label_bj = null;
        target.tv_live_video_diagonal_flip = null;
        target.tv_live_video_vertical_flip = null;
        target.tv_live_video_horizontal_flip = null;
        target.btn_navigate_help = null;
        // Activity fields for the listener-only views do not exist, so this list ends before the
        // holders for those views are handled.
        target.v_navigate_title_mirror = null;

        // Each listener is an anonymous class that captures target. Removing it cuts the reference
        // from the view back to the activity, and the holder is then nulled as well.
        viewConnectErrorDescribe.setOnClickListener(null);
        viewConnectErrorDescribe = null;
        viewConnFail.setOnClickListener(null);
        viewConnFail = null;
        viewAlexaWakeUp.setOnClickListener(null);
        viewAlexaWakeUp = null;
        viewAudio.setOnClickListener(null);
        viewAudio = null;
        viewHdsd.setOnClickListener(null);
        viewHdsd = null;
        viewFullScreen.setOnClickListener(null);
        viewFullScreen = null;
        viewMenuCapture.setOnClickListener(null);
        viewMenuCapture = null;
        // Views bound with a touch listener are cleared with setOnTouchListener(null). Clearing
        // the click listener instead would leave the touch listener, and its captured target, in
        // place.
        viewMenuTalk.setOnTouchListener(null);
        viewMenuTalk = null;
        viewDoorbellMenuTalk.setOnClickListener(null);
        viewDoorbellMenuTalk = null;
        // This is the second touch-bound view; the doorbell talk views around it are click-bound
        // and cleared as such.
        viewFullScreenTalk.setOnTouchListener(null);
        viewFullScreenTalk = null;
        viewDoorbellFullScreenTalk.setOnClickListener(null);
        viewDoorbellFullScreenTalk = null;
        viewFullScreenPtz.setOnClickListener(null);
        viewFullScreenPtz = null;
        viewMenuRecord.setOnClickListener(null);
        viewMenuRecord = null;
        viewMenuPtz.setOnClickListener(null);
        viewMenuPtz = null;
        viewFullScreenRecord.setOnClickListener(null);
        viewFullScreenRecord = null;
        viewNavigateRight.setOnClickListener(null);
        viewNavigateRight = null;
        viewFullScreenReturn.setOnClickListener(null);
        viewFullScreenReturn = null;
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewCloudService.setOnClickListener(null);
        viewCloudService = null;
        viewSmartDetect.setOnClickListener(null);
        viewSmartDetect = null;
        viewPlayback.setOnClickListener(null);
        viewPlayback = null;
        viewShareDevice.setOnClickListener(null);
        viewShareDevice = null;
        viewFavorPosition.setOnClickListener(null);
        viewFavorPosition = null;
        viewCallFaq.setOnClickListener(null);
        viewCallFaq = null;
        viewDeviceInfo.setOnClickListener(null);
        viewDeviceInfo = null;
        viewOnlineSupport.setOnClickListener(null);
        viewOnlineSupport = null;
        viewLightControl.setOnClickListener(null);
        viewLightControl = null;
        viewMenuTraffic.setOnClickListener(null);
        viewMenuTraffic = null;
        viewMenuVideoCall.setOnClickListener(null);
        viewMenuVideoCall = null;
        viewVideoDoubleSpeed.setOnClickListener(null);
        viewVideoDoubleSpeed = null;
        viewFullVideoDoubleSpeed.setOnClickListener(null);
        viewFullVideoDoubleSpeed = null;
        viewRadarDetection.setOnClickListener(null);
        viewRadarDetection = null;
        viewRtmpSetting.setOnClickListener(null);
        viewRtmpSetting = null;
        viewGraphicsSetting.setOnClickListener(null);
        viewGraphicsSetting = null;
        // rl_rtmp's holder is cleared like the TextView entries, since the listener type, not the
        // view type, decides which setter is used.
        viewRtmp.setOnClickListener(null);
        viewRtmp = null;
        viewScreenStretch.setOnClickListener(null);
        viewScreenStretch = null;
        viewDiagonalFlip.setOnClickListener(null);
        viewDiagonalFlip = null;
        viewVerticalFlip.setOnClickListener(null);
        viewVerticalFlip = null;
        viewHorizontalFlip.setOnClickListener(null);
        viewHorizontalFlip = null;
        viewNavigateHelp.setOnClickListener(null);
        viewNavigateHelp = null;
        // From here the holders belong to the listener-only views. The holders are the only
        // references to them, so these lines are the only place their listeners are removed.
        viewSwitchDevices.setOnClickListener(null);
        viewSwitchDevices = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewFullScreenCapture.setOnClickListener(null);
        viewFullScreenCapture = null;
        viewPlayContinue.setOnClickListener(null);
        viewPlayContinue = null;
        viewPlayExit.setOnClickListener(null);
        viewPlayExit = null;
        // The zoom controls were bound with touch listeners, so they are detached with
        // setOnTouchListener.
        viewPtzZoomAdd.setOnTouchListener(null);
        viewPtzZoomAdd = null;
        // This is the last of the four touch-bound holders, the others being viewMenuTalk,
        // viewFullScreenTalk and viewPtzZoomAdd. After it, no listener installed by the
        // constructor remains.
        viewPtzZoomReduce.setOnTouchListener(null);
        viewPtzZoomReduce = null;
    }
}
