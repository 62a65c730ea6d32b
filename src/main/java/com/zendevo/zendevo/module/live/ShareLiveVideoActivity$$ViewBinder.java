/*
 * Wires the view fields and input handlers of a ShareLiveVideoActivity from its layout, and later
 * undoes that wiring. a(...) returns a new ActivityUnbinder, and its constructor does all the
 * work: for each layout id it passes the source object, the id and a description string to the
 * finder and stores what comes back on the matching activity field. Interactive views also get a
 * handler that forwards to the activity's onClick or onTouch, and are kept in private fields of
 * the unbinder. unbind() then clears every activity field, detaches those handlers and drops the
 * target, and may run only once.
 */
package com.zendevo.zendevo.module.live;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.b_2;
import b.c_2;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.ProgressBarView;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;
import com.ivyiot.IvySmart.R;

/**
 * Holds no state of its own; each call to a(...) builds a separate ActivityUnbinder, so every
 * binding keeps its own references to release.
 */
public class ShareLiveVideoActivity$$ViewBinder<T extends ShareLiveVideoActivity> implements c_2<T> {
    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        // All binding happens inside the ActivityUnbinder constructor, so by the time this returns
        // every field of target listed there has been assigned.
        return new ActivityUnbinder<>(target, finder, source);
    }

    /**
     * Owns the link between one activity instance and the views bound to it, from construction
     * until unbind() is called.
     */
    protected static class ActivityUnbinder<T extends ShareLiveVideoActivity> implements Unbinder {
        /**
         * Non-null while the bindings are live; unbind() sets it to null last, and its own null
         * check uses that to refuse a second call.
         */
        protected T target;
        /**
         * This and the 23 fields below each hold a view that received a click or touch handler,
         * because unbind() needs the exact view again to detach that handler.
         */
        private View connectErrorView;
        private View connectionFailImageView;
        private View navigateRightView;
        private View fullScreenReturnView;
        private View playView;
        private View fullScreenView;
        private View audioView;
        private View menuCaptureView;
        private View menuTalkView;
        private View doorbellMenuTalkView;
        private View fullScreenTalkView;
        private View doorbellFullScreenTalkView;
        private View fullScreenPtzView;
        private View menuRecordView;
        private View fullScreenRecordView;
        private View screenStretchView;
        private View titleAndDownView;
        private View navigateLeftView;
        private View fullScreenCaptureView;
        private View alexaWakeUpView;
        private View playContinueView;
        private View playExitView;
        private View ptzZoomAddView;
        private View ptzZoomReduceView;

        /**
         * target is final so the anonymous handlers can capture it; they call the captured
         * activity directly rather than this.target, so they keep working until unbind() detaches
         * them.
         */
        protected ActivityUnbinder(final T target, b_2 finder, Object source) {
            this.target = target;
            // Plain bindings like these three take a class argument and get no handler, so
            // unbind() only has to null the activity field for them.
            target.live_video_frame_parent = finder.d(source, R.id.live_video_frame_parent, "field 'live_video_frame_parent'", FrameLayout.class);
            target.live_video_frame = finder.d(source, R.id.live_video_frame, "field 'live_video_frame'", LiveVideoFrame.class);
            target.live_surface_view = finder.d(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
            // Views that need a handler are first fetched into the local variable view, then the
            // same id is passed again with the view to give the typed value stored on the activity
            // field; the description names both the field and the method, matching these two uses.
            View view = finder.c(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe' and method 'onClick'");
            target.tv_connect_error_describe = ((TextView) finder.a(view, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'"));
            // The local variable is reused for every handler-bearing view below, so each one is
            // copied into its private field before the variable is overwritten.
            connectErrorView = view;
            // The handler passes the clicked view on unchanged, so a single onClick on the
            // activity serves every view bound in this constructor.
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            // Bound without any handler, so it needs no private field and is only nulled on the
            // activity in unbind().
            target.uv_connecting_describe = finder.d(source, R.id.uv_connecting_describe, "field 'uv_connecting_describe'", VerticalMarqueeView.class);
            view = finder.c(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
            target.imgv_conn_fail = ((ImageView) finder.a(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'"));
            connectionFailImageView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            target.iv_net_flow_speed = finder.d(source, R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
            target.navigate_title = finder.d(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            // Fetched without a class argument and stored without a cast, unlike the finder.d
            // bindings around it; the activity field must accept the type the local view has.
            target.ll_navigate_title = finder.c(source, R.id.ll_navigate_title, "field 'll_navigate_title'");
            view = finder.c(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
            // The field takes the fetched view as it is, with no second typed lookup, because it
            // is stored as a plain view rather than a narrower widget type.
            target.btn_navigate_right = view;
            navigateRightView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            view = finder.c(source, R.id.ib_full_screen_return, "field 'ib_full_screen_return' and method 'onClick'");
            target.ib_full_screen_return = ((ImageButton) finder.a(view, R.id.ib_full_screen_return, "field 'ib_full_screen_return'"));
            fullScreenReturnView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            // Both the Wi-Fi-only notice and the loading area are bound as LinearLayout, so the
            // layout file must use that class or a subclass for these ids.
            target.ly_wifi_only = finder.d(source, R.id.ly_wifi_only, "field 'ly_wifi_only'", LinearLayout.class);
            target.fl_loading = finder.d(source, R.id.fl_loading, "field 'fl_loading'", LinearLayout.class);
            view = finder.c(source, R.id.btn_play, "field 'btn_play' and method 'onClick'");
            target.btn_play = ((Button) finder.a(view, R.id.btn_play, "field 'btn_play'"));
            playView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            // Only the container is stored here; the button inside it, btn_alexa_wake_up, gets its
            // click handler further down without an activity field.
            target.ll_alexa_wake_up = finder.c(source, R.id.ll_alexa_wake_up, "field 'll_alexa_wake_up'");
            // The four swipe arrows are plain images with no handler, and each is nulled
            // separately in unbind().
            target.iv_swipe_left = finder.d(source, R.id.iv_swipe_left, "field 'iv_swipe_left'", ImageView.class);
            target.iv_swipe_right = finder.d(source, R.id.iv_swipe_right, "field 'iv_swipe_right'", ImageView.class);
            target.iv_swipe_up = finder.d(source, R.id.iv_swipe_up, "field 'iv_swipe_up'", ImageView.class);
            target.iv_swipe_down = finder.d(source, R.id.iv_swipe_down, "field 'iv_swipe_down'", ImageView.class);
            target.live_full_screen_zoom = finder.d(source, R.id.live_full_screen_zoom, "field 'live_full_screen_zoom'", FrameLayout.class);
            // Stored as an ImageView even though other full-screen buttons are ImageButton, so the
            // cast must match the widget class declared in the layout.
            view = finder.c(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
            target.ib_full_screen = ((ImageView) finder.a(view, R.id.ib_full_screen, "field 'ib_full_screen'"));
            fullScreenView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            target.rl_live_video_oper_layout = finder.d(source, R.id.rl_live_video_oper_layout, "field 'rl_live_video_oper_layout'", RelativeLayout.class);
            view = finder.c(source, R.id.ib_audio, "field 'ib_audio' and method 'onClick'");
            target.ib_audio = ((ImageView) finder.a(view, R.id.ib_audio, "field 'ib_audio'"));
            audioView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            view = finder.c(source, R.id.ib_menu_capture, "field 'ib_menu_capture' and method 'onClick'");
            target.ib_menu_capture = ((ImageView) finder.a(view, R.id.ib_menu_capture, "field 'ib_menu_capture'"));
            menuCaptureView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            // A touch listener rather than a click listener: the activity's onTouch receives every
            // MotionEvent of the gesture, and its boolean result decides whether the event is
            // consumed.
            view = finder.c(source, R.id.ib_menu_talk, "field 'ib_menu_talk' and method 'onTouch'");
            target.ib_menu_talk = ((ImageView) finder.a(view, R.id.ib_menu_talk, "field 'ib_menu_talk'"));
            menuTalkView = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View touched, MotionEvent event) {
                    return target.onTouch(touched, event);
                }
            });
            target.ly_menu_talk = finder.c(source, R.id.ly_menu_talk, "field 'ly_menu_talk'");
            // The doorbell talk control uses a click handler while ib_menu_talk uses touch, so the
            // matching clear call in unbind() differs between them as well.
            view = finder.c(source, R.id.doorbell_menu_talk, "field 'doorbell_menu_talk' and method 'onClick'");
            target.doorbell_menu_talk = ((ImageView) finder.a(view, R.id.doorbell_menu_talk, "field 'doorbell_menu_talk'"));
            doorbellMenuTalkView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            target.ly_doorbell_menu_talk = finder.c(source, R.id.ly_doorbell_menu_talk, "field 'ly_doorbell_menu_talk'");
            // Like the menu talk button, the full-screen talk button forwards raw touch events and
            // returns the activity's result.
            view = finder.c(source, R.id.ib_full_screen_talk, "field 'ib_full_screen_talk' and method 'onTouch'");
            target.ib_full_screen_talk = ((ImageButton) finder.a(view, R.id.ib_full_screen_talk, "field 'ib_full_screen_talk'"));
            fullScreenTalkView = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View touched, MotionEvent event) {
                    return target.onTouch(touched, event);
                }
            });
            // The doorbell variant of full-screen talk is bound for clicks, mirroring
            // doorbell_menu_talk.
            view = finder.c(source, R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk' and method 'onClick'");
            target.doorbell_full_screen_talk = ((ImageButton) finder.a(view, R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk'"));
            doorbellFullScreenTalkView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            view = finder.c(source, R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz' and method 'onClick'");
            target.ib_full_screen_ptz = ((ImageButton) finder.a(view, R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz'"));
            fullScreenPtzView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            target.loading_progress = finder.d(source, R.id.loading_progress, "field 'loading_progress'", ProgressBarView.class);
            target.ll_talk_indicator = finder.d(source, R.id.ll_talk_indicator, "field 'll_talk_indicator'", LinearLayout.class);
            target.iv_talk_indicator = finder.d(source, R.id.iv_talk_indicator, "field 'iv_talk_indicator'", ImageView.class);
            // On a CheckBox the click handler runs after the box has toggled, so the activity's
            // onClick reads the new checked state.
            view = finder.c(source, R.id.cb_menu_record, "field 'cb_menu_record' and method 'onClick'");
            target.cb_menu_record = ((CheckBox) finder.a(view, R.id.cb_menu_record, "field 'cb_menu_record'"));
            menuRecordView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            // The full-screen record checkbox shares onClick with the menu one; the activity tells
            // them apart by the view it receives.
            view = finder.c(source, R.id.cb_full_screen_record, "field 'cb_full_screen_record' and method 'onClick'");
            target.cb_full_screen_record = ((CheckBox) finder.a(view, R.id.cb_full_screen_record, "field 'cb_full_screen_record'"));
            fullScreenRecordView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            // Unlike the record checkboxes, the PTZ checkbox is bound without any handler, so
            // nothing for it is kept for unbind().
            target.cb_menu_ptz = finder.d(source, R.id.cb_menu_ptz, "field 'cb_menu_ptz'", CheckBox.class);
            target.ly_menu_ptz = finder.d(source, R.id.ly_menu_ptz, "field 'ly_menu_ptz'", LinearLayout.class);
            // Custom PTZ control view bound by class argument; any input it handles is wired
            // elsewhere.
            target.live_full_screen_ptz_view = finder.d(source, R.id.live_full_screen_ptz_view, "field 'live_full_screen_ptz_view'", LiveVideoPtzOperView.class);
            target.ll_full_screen_func_menu = finder.d(source, R.id.ll_full_screen_func_menu, "field 'll_full_screen_func_menu'", LinearLayout.class);
            // The recording timer is a Chronometer; starting and stopping it is left to the
            // activity.
            target.iv_recording_time = finder.d(source, R.id.iv_recording_time, "field 'iv_recording_time'", Chronometer.class);
            target.rl_recording_detail = finder.d(source, R.id.rl_recording_detail, "field 'rl_recording_detail'", RelativeLayout.class);
            target.iv_recording_status = finder.d(source, R.id.iv_recording_status, "field 'iv_recording_status'", ImageView.class);
            target.live_video_snap_view = finder.d(source, R.id.live_video_snap_view, "field 'live_video_snap_view'", SnapLiveVideoView.class);
            target.live_video_fragment = finder.d(source, R.id.live_video_fragment, "field 'live_video_fragment'", FrameLayout.class);
            target.ll_live_video_menu_layout = finder.d(source, R.id.ll_live_video_menu_layout, "field 'll_live_video_menu_layout'", LinearLayout.class);
            // Another container fetched without a class argument, while the checkbox inside it is
            // bound with a CheckBox class argument on the next line.
            target.ly_menu_lightning = finder.c(source, R.id.ly_menu_lightning, "field 'ly_menu_lightning'");
            target.cb_menu_lightning = finder.d(source, R.id.cb_menu_lightning, "field 'cb_menu_lightning'", CheckBox.class);
            view = finder.c(source, R.id.ib_screen_stretch, "field 'ib_screen_stretch' and method 'onClick'");
            target.ib_screen_stretch = ((ImageButton) finder.a(view, R.id.ib_screen_stretch, "field 'ib_screen_stretch'"));
            screenStretchView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            // The low-power countdown container and its text are plain bindings with no handler.
            target.rl_lowPower_countdown = finder.d(source, R.id.rl_lowPower_countdown, "field 'rl_lowPower_countdown'", RelativeLayout.class);
            // The field is named tv_time_countdown but bound to the id tv_time_countdown_display,
            // so renaming either one means changing this line too.
            target.tv_time_countdown = finder.d(source, R.id.tv_time_countdown_display, "field 'tv_time_countdown'", TextView.class);
            // From here on the description names only the method: no activity field is set, and
            // the private field is the only reference kept to the view.
            view = finder.c(source, R.id.ll_titleanddown, "method 'onClick'");
            titleAndDownView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            // Left navigation button: click handler only, with the view kept solely for unbind().
            view = finder.c(source, R.id.btn_navigate_left, "method 'onClick'");
            navigateLeftView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            // The full-screen capture button has no activity field, unlike ib_menu_capture, which
            // is stored on the activity.
            view = finder.c(source, R.id.ib_full_screen_capture, "method 'onClick'");
            fullScreenCaptureView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            // Button inside ll_alexa_wake_up; its clicks reach the same onClick as every other
            // clickable view here.
            view = finder.c(source, R.id.btn_alexa_wake_up, "method 'onClick'");
            alexaWakeUpView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            // Continue and exit buttons of the play prompt are handler-only bindings like those
            // above.
            view = finder.c(source, R.id.bt_play_continue, "method 'onClick'");
            playContinueView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            view = finder.c(source, R.id.bt_play_exit, "method 'onClick'");
            playExitView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View clicked) {
                    target.onClick(clicked);
                }
            });
            // Both PTZ zoom buttons forward raw touch events rather than clicks, so the activity
            // sees the whole gesture on each.
            view = finder.c(source, R.id.imgbtn_ptz_zoomadd, "method 'onTouch'");
            ptzZoomAddView = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View touched, MotionEvent event) {
                    return target.onTouch(touched, event);
                }
            });
            view = finder.c(source, R.id.imgbtn_ptz_zoomreduce, "method 'onTouch'");
            ptzZoomReduceView = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View touched, MotionEvent event) {
                    return target.onTouch(touched, event);
                }
            });
        }

        /**
         * Activity fields are nulled first, then each stored view loses its handler and its
         * reference, and target is cleared last.
         */
        @Override
        public void unbind() {
            Object boundTarget = this.target;
            // A second call finds target null, because the end of the first call set it, and
            // throws instead of touching views that were already released.
            if (boundTarget == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            ((ShareLiveVideoActivity) boundTarget).live_video_frame_parent = null;
            ((ShareLiveVideoActivity) boundTarget).live_video_frame = null;
            ((ShareLiveVideoActivity) boundTarget).live_surface_view = null;
            ((ShareLiveVideoActivity) boundTarget).tv_connect_error_describe = null;
            ((ShareLiveVideoActivity) boundTarget).uv_connecting_describe = null;
            ((ShareLiveVideoActivity) boundTarget).imgv_conn_fail = null;
            ((ShareLiveVideoActivity) boundTarget).iv_net_flow_speed = null;
            ((ShareLiveVideoActivity) boundTarget).navigate_title = null;
            ((ShareLiveVideoActivity) boundTarget).ll_navigate_title = null;
            ((ShareLiveVideoActivity) boundTarget).btn_navigate_right = null;
            ((ShareLiveVideoActivity) boundTarget).ib_full_screen_return = null;
            ((ShareLiveVideoActivity) boundTarget).ly_wifi_only = null;
            ((ShareLiveVideoActivity) boundTarget).fl_loading = null;
            ((ShareLiveVideoActivity) boundTarget).btn_play = null;
            ((ShareLiveVideoActivity) boundTarget).ll_alexa_wake_up = null;
            ((ShareLiveVideoActivity) boundTarget).iv_swipe_left = null;
            ((ShareLiveVideoActivity) boundTarget).iv_swipe_right = null;
            ((ShareLiveVideoActivity) boundTarget).iv_swipe_up = null;
            ((ShareLiveVideoActivity) boundTarget).iv_swipe_down = null;
            ((ShareLiveVideoActivity) boundTarget).live_full_screen_zoom = null;
            ((ShareLiveVideoActivity) boundTarget).ib_full_screen = null;
            ((ShareLiveVideoActivity) boundTarget).rl_live_video_oper_layout = null;
            ((ShareLiveVideoActivity) boundTarget).ib_audio = null;
            ((ShareLiveVideoActivity) boundTarget).ib_menu_capture = null;
            ((ShareLiveVideoActivity) boundTarget).ib_menu_talk = null;
            ((ShareLiveVideoActivity) boundTarget).ly_menu_talk = null;
            ((ShareLiveVideoActivity) boundTarget).doorbell_menu_talk = null;
            ((ShareLiveVideoActivity) boundTarget).ly_doorbell_menu_talk = null;
            ((ShareLiveVideoActivity) boundTarget).ib_full_screen_talk = null;
            ((ShareLiveVideoActivity) boundTarget).doorbell_full_screen_talk = null;
            ((ShareLiveVideoActivity) boundTarget).ib_full_screen_ptz = null;
            ((ShareLiveVideoActivity) boundTarget).loading_progress = null;
            ((ShareLiveVideoActivity) boundTarget).ll_talk_indicator = null;
            ((ShareLiveVideoActivity) boundTarget).iv_talk_indicator = null;
            ((ShareLiveVideoActivity) boundTarget).cb_menu_record = null;
            ((ShareLiveVideoActivity) boundTarget).cb_full_screen_record = null;
            ((ShareLiveVideoActivity) boundTarget).cb_menu_ptz = null;
            ((ShareLiveVideoActivity) boundTarget).ly_menu_ptz = null;
            ((ShareLiveVideoActivity) boundTarget).live_full_screen_ptz_view = null;
            ((ShareLiveVideoActivity) boundTarget).ll_full_screen_func_menu = null;
            ((ShareLiveVideoActivity) boundTarget).iv_recording_time = null;
            ((ShareLiveVideoActivity) boundTarget).rl_recording_detail = null;
            ((ShareLiveVideoActivity) boundTarget).iv_recording_status = null;
            ((ShareLiveVideoActivity) boundTarget).live_video_snap_view = null;
            ((ShareLiveVideoActivity) boundTarget).live_video_fragment = null;
            ((ShareLiveVideoActivity) boundTarget).ll_live_video_menu_layout = null;
            ((ShareLiveVideoActivity) boundTarget).ly_menu_lightning = null;
            ((ShareLiveVideoActivity) boundTarget).cb_menu_lightning = null;
            ((ShareLiveVideoActivity) boundTarget).ib_screen_stretch = null;
            ((ShareLiveVideoActivity) boundTarget).rl_lowPower_countdown = null;
            ((ShareLiveVideoActivity) boundTarget).tv_time_countdown = null;
            // Each of these fields was set before the constructor returned, so they are all
            // present on the first and only permitted call.
            this.connectErrorView.setOnClickListener(null);
            this.connectErrorView = null;
            this.connectionFailImageView.setOnClickListener(null);
            this.connectionFailImageView = null;
            this.navigateRightView.setOnClickListener(null);
            this.navigateRightView = null;
            this.fullScreenReturnView.setOnClickListener(null);
            this.fullScreenReturnView = null;
            this.playView.setOnClickListener(null);
            this.playView = null;
            this.fullScreenView.setOnClickListener(null);
            this.fullScreenView = null;
            this.audioView.setOnClickListener(null);
            this.audioView = null;
            this.menuCaptureView.setOnClickListener(null);
            this.menuCaptureView = null;
            // Views given touch listeners are cleared with setOnTouchListener(null); the clear
            // call must match the kind attached in the constructor, or the handler stays on the
            // view.
            this.menuTalkView.setOnTouchListener(null);
            this.menuTalkView = null;
            this.doorbellMenuTalkView.setOnClickListener(null);
            this.doorbellMenuTalkView = null;
            this.fullScreenTalkView.setOnTouchListener(null);
            this.fullScreenTalkView = null;
            this.doorbellFullScreenTalkView.setOnClickListener(null);
            this.doorbellFullScreenTalkView = null;
            this.fullScreenPtzView.setOnClickListener(null);
            this.fullScreenPtzView = null;
            this.menuRecordView.setOnClickListener(null);
            this.menuRecordView = null;
            this.fullScreenRecordView.setOnClickListener(null);
            this.fullScreenRecordView = null;
            this.screenStretchView.setOnClickListener(null);
            this.screenStretchView = null;
            this.titleAndDownView.setOnClickListener(null);
            this.titleAndDownView = null;
            this.navigateLeftView.setOnClickListener(null);
            this.navigateLeftView = null;
            this.fullScreenCaptureView.setOnClickListener(null);
            this.fullScreenCaptureView = null;
            this.alexaWakeUpView.setOnClickListener(null);
            this.alexaWakeUpView = null;
            this.playContinueView.setOnClickListener(null);
            this.playContinueView = null;
            this.playExitView.setOnClickListener(null);
            this.playExitView = null;
            // The zoom buttons are the last touch-bound views, cleared the same way as the two
            // talk buttons.
            this.ptzZoomAddView.setOnTouchListener(null);
            this.ptzZoomAddView = null;
            this.ptzZoomReduceView.setOnTouchListener(null);
            this.ptzZoomReduceView = null;
            // Clearing target last marks the bindings as released, which the null check at the
            // start of unbind() relies on.
            this.target = null;
        }
    }
}
