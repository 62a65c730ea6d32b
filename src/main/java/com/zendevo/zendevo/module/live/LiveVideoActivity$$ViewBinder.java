/*
 * Attaches the views of a LiveVideoActivity layout to the activity's fields, sends their clicks
 * and touches back into the activity, and undoes all of it when asked. The outer class's a(...)
 * receives a finder, the activity and a source object, and passes all three to
 * ViewBindingUnbinder, whose constructor does every binding in one top-to-bottom pass. For each
 * id, the value obtained through the finder is written into the matching activity field. A view
 * that also takes input is saved in a private field of the holder and given a listener that calls
 * the activity's onClick or onTouch. The holder's unbind() depends on that saved state: it nulls
 * the activity fields, detaches every saved listener and clears its own target, so a second call
 * fails.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import b.b_2;
import b.c_2;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.MarqueeTextView;
import com.zendevo.zendevo.common.userwidget.ProgressBarView;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.zendevo.zendevo.module.live.userwidget.NightVisionCollapsingView;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;
import com.ivyiot.IvySmart.R;

/**
 * T is bounded by LiveVideoActivity so the binder can write that activity's fields and call its
 * onClick and onTouch directly. The same binder also serves any subclass of the activity, because
 * T can be the subclass type.
 */
public class LiveVideoActivity$$ViewBinder<T extends LiveVideoActivity> implements c_2<T> {
    /**
     * Does no binding itself. Each call builds a fresh holder, so binding the same activity twice
     * gives two independent holders. Each of those must be unbound through the Unbinder returned
     * here, which is the only handle this call hands back.
     */
    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        // The diamond infers T from target, so the holder's target field keeps the caller's exact
        // activity subtype rather than just LiveVideoActivity.
        return new ViewBindingUnbinder<>(target, finder, source);
    }

    /**
     * Owns all the bound state. target is non-null from construction until unbind() runs. The
     * private View fields below keep a reference to each view that got a listener, including views
     * never assigned to an activity field, because unbind() needs them to detach those listeners.
     */
    protected static class ViewBindingUnbinder<T extends LiveVideoActivity> implements Unbinder {
        /**
         * Set once in the constructor and set to null at the end of unbind(); that null is how
         * unbind() recognises a repeated call.
         */
        protected T target;

        /**
         * Each View field here pairs with exactly one listener attached in the constructor. The
         * four touch-bound ones (ibMenuTalkView, ibFullScreenTalkView, imgbtnPtzZoomaddView,
         * imgbtnPtzZoomreduceView) are detached with setOnTouchListener(null); all the others use
         * setOnClickListener(null). A new entry must be attached, saved and cleared in the same
         * way, or unbind() leaves a listener behind.
         */
        private View tvConnectErrorDescribeView;
        private View imgvConnFailView;
        private View btnAlexaWakeUpView;
        private View ibAudioView;
        private View tvHdsdView;
        private View ibFullScreenView;
        private View ibMenuCaptureView;
        private View ibMenuTalkView;
        private View doorbellMenuTalkView;
        private View ibFullScreenTalkView;
        private View doorbellFullScreenTalkView;
        private View ibFullScreenPtzView;
        private View cbMenuRecordView;
        private View cbFullScreenRecordView;
        private View ivHasvideoView;
        private View ivPreMonthView;
        private View ivNextMonthView;
        private View tvCalendarDateOutView;
        private View lyDateLeftOutView;
        private View lyDateRightOutView;
        private View lyCloseCalendarView;
        private View btnNavigateRightView;
        private View ibFullScreenReturnView;
        private View btnPlayView;
        private View tvCloudServiceExpiredTipView;
        private View tvFreeCloudVideoTipView;
        private View tvDeviceDebugTipView;
        private View tvActiveHumanDetectTipView;
        private View promotionSlideView;
        private View promotionCloseView;
        private View promotionContentView;
        private View newPromotionSlideView;
        private View newPromotionCloseView;
        private View newPromotionContentView;
        private View ibScreenStretchView;
        private View ibFlipView;
        private View ibMirrorView;
        private View ibRotationView;
        /**
         * llTitleanddownView through imgbtnPtzZoomreduceView hold views that this constructor
         * never assigns to an activity field. This holder is therefore the only place that keeps
         * them, and without these fields their listeners could not be removed.
         */
        private View llTitleanddownView;
        private View btnNavigateLeftView;
        private View ibFullScreenCaptureView;
        private View btnActivateFreeServiceView;
        private View btPlayContinueView;
        private View btPlayExitView;
        private View imgbtnPtzZoomaddView;
        private View imgbtnPtzZoomreduceView;

        /**
         * Runs every binding in one pass. The target parameter is final because each anonymous
         * listener captures it. That captured reference keeps the activity reachable from the
         * views until unbind() detaches the listeners, regardless of what happens to this.target.
         */
        protected ViewBindingUnbinder(final T target, b_2 finder, Object source) {
            // Stored before any lookup so unbind() can reach the activity later. If a lookup below
            // throws, the constructor never completes and no Unbinder is returned. Activity fields
            // already assigned at that point stay set, and nothing exists to clear them.
            this.target = target;

            // Field-only bindings call finder.d with the id, a text naming the field, and the
            // class the field is requested as. They get no listener, so unbind() only has to null
            // the activity field for them.
            target.live_video_frame_parent = finder.d(source, R.id.live_video_frame_parent, "field 'live_video_frame_parent'", FrameLayout.class);
            target.live_video_frame = finder.d(source, R.id.live_video_frame, "field 'live_video_frame'", LiveVideoFrame.class);
            target.live_surface_view = finder.d(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
            // This single local is reused for every view that gets a listener. Each block copies
            // it into its own holder field before the next block overwrites it; skipping that copy
            // would leave the earlier view's listener impossible to remove in unbind().
            View view;
            // Listener views are first obtained with finder.c; then the activity field is filled
            // through finder.a on that same View. The activity field and the view holding the
            // listener are therefore one object. The text names both the field and the handler
            // method.
            view = finder.c(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe' and method 'onClick'");
            target.tv_connect_error_describe = finder.a(view, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'");
            // Saved so unbind() can later call setOnClickListener(null) on exactly this view.
            tvConnectErrorDescribeView = view;
            // The anonymous class overrides a(View) and passes the view to target.onClick. Every
            // clickable view bound here ends in that one onClick on the activity, which receives
            // the tapped View itself and has to tell the views apart from that argument.
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // Requested as VerticalMarqueeView. It sits between two clickable bindings but gets no
            // listener, so it needs no holder field.
            target.uv_connecting_describe = finder.d(source, R.id.uv_connecting_describe, "field 'uv_connecting_describe'", VerticalMarqueeView.class);
            // Same shape as tv_connect_error_describe: a finder.c lookup, an activity field filled
            // from finder.a, a saved holder field, and a click routed to onClick.
            view = finder.c(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
            target.imgv_conn_fail = finder.a(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'");
            imgvConnFailView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // btn_alexa_wake_up is assigned the View from finder.c as is, with no finder.a step.
            // ly_date_left_out, ly_date_right_out, ly_close_calendar and btn_navigate_right use
            // the same shorter form further down.
            view = finder.c(source, R.id.btn_alexa_wake_up, "field 'btn_alexa_wake_up' and method 'onClick'");
            target.btn_alexa_wake_up = view;
            btnAlexaWakeUpView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // Tracing one tap: touching ib_audio makes Android call this listener's a(v) with v
            // being the ib_audio view, and a(v) calls target.onClick(v). A tap on btn_play reaches
            // that same method, with only the View argument differing.
            view = finder.c(source, R.id.ib_audio, "field 'ib_audio' and method 'onClick'");
            target.ib_audio = finder.a(view, R.id.ib_audio, "field 'ib_audio'");
            ibAudioView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            view = finder.c(source, R.id.tv_hdsd, "field 'tv_hdsd' and method 'onClick'");
            target.tv_hdsd = finder.a(view, R.id.tv_hdsd, "field 'tv_hdsd'");
            tvHdsdView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // ib_full_screen only switches into onClick; the views with "full_screen" in their
            // names below are bound on their own and have no link to it in this binder.
            view = finder.c(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
            target.ib_full_screen = finder.a(view, R.id.ib_full_screen, "field 'ib_full_screen'");
            ibFullScreenView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            view = finder.c(source, R.id.ib_menu_capture, "field 'ib_menu_capture' and method 'onClick'");
            target.ib_menu_capture = finder.a(view, R.id.ib_menu_capture, "field 'ib_menu_capture'");
            ibMenuCaptureView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // ib_menu_talk gets a View.OnTouchListener instead of a click listener. It therefore
            // receives each MotionEvent of a gesture, such as ACTION_DOWN and ACTION_UP
            // separately, rather than one completed tap. The activity's onTouch is responsible for
            // telling those actions apart.
            view = finder.c(source, R.id.ib_menu_talk, "field 'ib_menu_talk' and method 'onTouch'");
            target.ib_menu_talk = finder.a(view, R.id.ib_menu_talk, "field 'ib_menu_talk'");
            ibMenuTalkView = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The activity's boolean is returned unchanged. Under Android's touch rules,
                    // returning false for ACTION_DOWN stops the rest of that gesture from reaching
                    // this listener. Returning true consumes the event, so the view's own click
                    // handling does not run.
                    return target.onTouch(v, event);
                }
            });
            // ly_menu_talk uses finder.c with no class argument and no listener. This is the same
            // call that listener views start with, but it stops before the finder.a step.
            target.ly_menu_talk = finder.c(source, R.id.ly_menu_talk, "field 'ly_menu_talk'");
            // doorbell_menu_talk uses a click listener, while ib_menu_talk above uses touch. The
            // two therefore land in different activity methods: onClick here, onTouch there.
            view = finder.c(source, R.id.doorbell_menu_talk, "field 'doorbell_menu_talk' and method 'onClick'");
            target.doorbell_menu_talk = finder.a(view, R.id.doorbell_menu_talk, "field 'doorbell_menu_talk'");
            doorbellMenuTalkView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            target.ly_doorbell_menu_talk = finder.c(source, R.id.ly_doorbell_menu_talk, "field 'ly_doorbell_menu_talk'");
            // ib_full_screen_talk is the second touch-bound view. It shares onTouch with
            // ib_menu_talk and the two zoom buttons at the end, so onTouch can only separate them
            // by the View it is passed.
            view = finder.c(source, R.id.ib_full_screen_talk, "field 'ib_full_screen_talk' and method 'onTouch'");
            target.ib_full_screen_talk = finder.a(view, R.id.ib_full_screen_talk, "field 'ib_full_screen_talk'");
            ibFullScreenTalkView = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return target.onTouch(v, event);
                }
            });
            view = finder.c(source, R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk' and method 'onClick'");
            target.doorbell_full_screen_talk = finder.a(view, R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk'");
            doorbellFullScreenTalkView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // Another click-only binding. Its saved holder field ibFullScreenPtzView is the
            // reference unbind() uses to detach the listener.
            view = finder.c(source, R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz' and method 'onClick'");
            target.ib_full_screen_ptz = finder.a(view, R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz'");
            ibFullScreenPtzView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // The two record views follow the standard pattern. Each has its own holder field, so
            // unbind() removes their listeners one at a time.
            view = finder.c(source, R.id.cb_menu_record, "field 'cb_menu_record' and method 'onClick'");
            target.cb_menu_record = finder.a(view, R.id.cb_menu_record, "field 'cb_menu_record'");
            cbMenuRecordView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            view = finder.c(source, R.id.cb_full_screen_record, "field 'cb_full_screen_record' and method 'onClick'");
            target.cb_full_screen_record = finder.a(view, R.id.cb_full_screen_record, "field 'cb_full_screen_record'");
            cbFullScreenRecordView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // cb_menu_ptz and cb_menu_more are requested as CheckBox but get no listener from this
            // binder. Any reaction to a change in them has to be attached by the activity after
            // binding.
            target.cb_menu_ptz = finder.d(source, R.id.cb_menu_ptz, "field 'cb_menu_ptz'", CheckBox.class);
            target.ly_menu_ptz = finder.d(source, R.id.ly_menu_ptz, "field 'ly_menu_ptz'", LinearLayout.class);
            target.cb_menu_more = finder.d(source, R.id.cb_menu_more, "field 'cb_menu_more'", CheckBox.class);
            target.ly_menu_more = finder.d(source, R.id.ly_menu_more, "field 'ly_menu_more'", LinearLayout.class);
            target.live_full_screen_ptz_view = finder.d(source, R.id.live_full_screen_ptz_view, "field 'live_full_screen_ptz_view'", LiveVideoPtzOperView.class);
            target.ll_talk_indicator = finder.d(source, R.id.ll_talk_indicator, "field 'll_talk_indicator'", LinearLayout.class);
            target.iv_talk_indicator = finder.d(source, R.id.iv_talk_indicator, "field 'iv_talk_indicator'", ImageView.class);
            // iv_net_flow_speed is requested as TextView and iv_recording_time as Chronometer;
            // when editing the layout, go by these class arguments rather than the prefixes of the
            // field names.
            target.iv_net_flow_speed = finder.d(source, R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
            target.iv_recording_time = finder.d(source, R.id.iv_recording_time, "field 'iv_recording_time'", Chronometer.class);
            target.rl_recording_detail = finder.d(source, R.id.rl_recording_detail, "field 'rl_recording_detail'", RelativeLayout.class);
            target.iv_recording_status = finder.d(source, R.id.iv_recording_status, "field 'iv_recording_status'", ImageView.class);
            target.live_video_snap_view = finder.d(source, R.id.live_video_snap_view, "field 'live_video_snap_view'", SnapLiveVideoView.class);
            // Two more untyped lookups through finder.c. Unlike the finder.d lines, no expected
            // class is passed for these fields.
            target.ly_cloud_video = finder.c(source, R.id.ly_cloud_video, "field 'ly_cloud_video'");
            target.rl_cloud_video = finder.c(source, R.id.rl_cloud_video, "field 'rl_cloud_video'");
            // iv_hasvideo is clickable and saved in ivHasvideoView. It is one of the click views
            // cleared in unbind() between cbFullScreenRecordView and ivPreMonthView.
            view = finder.c(source, R.id.iv_hasvideo, "field 'iv_hasvideo' and method 'onClick'");
            target.iv_hasvideo = finder.a(view, R.id.iv_hasvideo, "field 'iv_hasvideo'");
            ivHasvideoView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // tvCurrentMonth is camelCase, unlike its neighbours, and binds to
            // R.id.tvCurrentMonth. The id and the field share that exact spelling.
            target.tvCurrentMonth = finder.d(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
            // iv_PreMonth and iv_NextMonth are bound as a pair with identical handling. Both go
            // through finder.a, keep a holder field, and end in the shared onClick.
            view = finder.c(source, R.id.iv_PreMonth, "field 'iv_PreMonth' and method 'onClick'");
            target.iv_PreMonth = finder.a(view, R.id.iv_PreMonth, "field 'iv_PreMonth'");
            ivPreMonthView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            view = finder.c(source, R.id.iv_NextMonth, "field 'iv_NextMonth' and method 'onClick'");
            target.iv_NextMonth = finder.a(view, R.id.iv_NextMonth, "field 'iv_NextMonth'");
            ivNextMonthView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // tv_calendar_date_out is clickable and routes to onClick like the views around it.
            view = finder.c(source, R.id.tv_calendar_date_out, "field 'tv_calendar_date_out' and method 'onClick'");
            target.tv_calendar_date_out = finder.a(view, R.id.tv_calendar_date_out, "field 'tv_calendar_date_out'");
            tvCalendarDateOutView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // ly_date_left_out and ly_date_right_out are clickable containers assigned without
            // finder.a. The image fields iv_date_right_out (next) and iv_date_left_out (near the
            // end) are bound separately as field-only ImageViews and get no listener of their own.
            view = finder.c(source, R.id.ly_date_left_out, "field 'ly_date_left_out' and method 'onClick'");
            target.ly_date_left_out = view;
            lyDateLeftOutView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            view = finder.c(source, R.id.ly_date_right_out, "field 'ly_date_right_out' and method 'onClick'");
            target.ly_date_right_out = view;
            lyDateRightOutView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            target.iv_date_right_out = finder.d(source, R.id.iv_date_right_out, "field 'iv_date_right_out'", ImageView.class);
            // ly_close_calendar is clickable. The matching image field iv_close_calendar is bound
            // later as a field-only ImageView without any listener.
            view = finder.c(source, R.id.ly_close_calendar, "field 'ly_close_calendar' and method 'onClick'");
            target.ly_close_calendar = view;
            lyCloseCalendarView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // ly_calendar_view_live and ll_navigate_title use untyped finder.c lookups.
            // ly_scrollview and navigate_title pass ScrollView and TextView.
            target.ly_calendar_view_live = finder.c(source, R.id.ly_calendar_view_live, "field 'ly_calendar_view_live'");
            target.ly_scrollview = finder.d(source, R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
            target.navigate_title = finder.d(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
            target.ll_navigate_title = finder.c(source, R.id.ll_navigate_title, "field 'll_navigate_title'");
            // btn_navigate_right is both stored on the activity and clickable. Its counterpart
            // btn_navigate_left near the end only gets a listener and is never assigned to an
            // activity field.
            view = finder.c(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
            target.btn_navigate_right = view;
            btnNavigateRightView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            target.img_reddot = finder.d(source, R.id.img_reddot, "field 'img_reddot'", ImageView.class);
            // The ViewPager class passed here is the androidx one imported at the top of this
            // source.
            target.vp_calendar = finder.d(source, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
            target.rl_live_video_oper_layout = finder.d(source, R.id.rl_live_video_oper_layout, "field 'rl_live_video_oper_layout'", RelativeLayout.class);
            target.ll_live_video_menu_layout = finder.d(source, R.id.ll_live_video_menu_layout, "field 'll_live_video_menu_layout'", LinearLayout.class);
            target.live_video_fragment = finder.d(source, R.id.live_video_fragment, "field 'live_video_fragment'", FrameLayout.class);
            // ib_full_screen_return is clickable and routes to the same onClick as ib_full_screen.
            view = finder.c(source, R.id.ib_full_screen_return, "field 'ib_full_screen_return' and method 'onClick'");
            target.ib_full_screen_return = finder.a(view, R.id.ib_full_screen_return, "field 'ib_full_screen_return'");
            ibFullScreenReturnView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            target.ll_full_screen_func_menu = finder.d(source, R.id.ll_full_screen_func_menu, "field 'll_full_screen_func_menu'", LinearLayout.class);
            target.ly_wifi_only = finder.d(source, R.id.ly_wifi_only, "field 'ly_wifi_only'", LinearLayout.class);
            target.fl_loading = finder.d(source, R.id.fl_loading, "field 'fl_loading'", LinearLayout.class);
            // btn_play takes clicks. bt_play_continue and bt_play_exit, bound near the end, are
            // separate views that only get listeners.
            view = finder.c(source, R.id.btn_play, "field 'btn_play' and method 'onClick'");
            target.btn_play = finder.a(view, R.id.btn_play, "field 'btn_play'");
            btnPlayView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // Four tip views follow in a row. Each is clickable and each is kept in its own holder
            // field for unbind().
            view = finder.c(source, R.id.tv_cloud_service_expired_tip, "field 'tv_cloud_service_expired_tip' and method 'onClick'");
            target.tv_cloud_service_expired_tip = finder.a(view, R.id.tv_cloud_service_expired_tip, "field 'tv_cloud_service_expired_tip'");
            tvCloudServiceExpiredTipView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            view = finder.c(source, R.id.tv_free_cloud_video_tip, "field 'tv_free_cloud_video_tip' and method 'onClick'");
            target.tv_free_cloud_video_tip = finder.a(view, R.id.tv_free_cloud_video_tip, "field 'tv_free_cloud_video_tip'");
            tvFreeCloudVideoTipView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            view = finder.c(source, R.id.tv_device_debug_tip, "field 'tv_device_debug_tip' and method 'onClick'");
            target.tv_device_debug_tip = finder.a(view, R.id.tv_device_debug_tip, "field 'tv_device_debug_tip'");
            tvDeviceDebugTipView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            view = finder.c(source, R.id.tv_active_human_detect_tip, "field 'tv_active_human_detect_tip' and method 'onClick'");
            target.tv_active_human_detect_tip = finder.a(view, R.id.tv_active_human_detect_tip, "field 'tv_active_human_detect_tip'");
            tvActiveHumanDetectTipView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // The promotion fields use m-prefixed names that differ from their ids; for example,
            // mIbPromotionSlide comes from R.id.ib_promotion_silde_out. Trace these to the layout
            // by id, not by field name.
            view = finder.c(source, R.id.ib_promotion_silde_out, "field 'mIbPromotionSlide' and method 'onClick'");
            target.mIbPromotionSlide = finder.a(view, R.id.ib_promotion_silde_out, "field 'mIbPromotionSlide'");
            promotionSlideView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            view = finder.c(source, R.id.promotion_product_close, "field 'mPromotionClose' and method 'onClick'");
            target.mPromotionClose = finder.a(view, R.id.promotion_product_close, "field 'mPromotionClose'");
            promotionCloseView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // mPromotionView (id promotion_dia) is field-only and untyped. Only the slide, close
            // and content views in this group take clicks.
            target.mPromotionView = finder.c(source, R.id.promotion_dia, "field 'mPromotionView'");
            view = finder.c(source, R.id.promotion_product_content, "field 'mPromotionContent' and method 'onClick'");
            target.mPromotionContent = finder.a(view, R.id.promotion_product_content, "field 'mPromotionContent'");
            promotionContentView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // The new_ promotion bindings repeat the promotion pattern one for one: slide, close,
            // container and content. They use their own ids and holder fields, so changes to one
            // set leave the other untouched.
            view = finder.c(source, R.id.ib_new_promotion_silde_out, "field 'mIbNewPromotionSlide' and method 'onClick'");
            target.mIbNewPromotionSlide = finder.a(view, R.id.ib_new_promotion_silde_out, "field 'mIbNewPromotionSlide'");
            newPromotionSlideView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            view = finder.c(source, R.id.new_promotion_product_close, "field 'mNewPromotionClose' and method 'onClick'");
            target.mNewPromotionClose = finder.a(view, R.id.new_promotion_product_close, "field 'mNewPromotionClose'");
            newPromotionCloseView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // mNewPromotionView (id new_promotion_dia) is field-only, like mPromotionView in the
            // first set.
            target.mNewPromotionView = finder.c(source, R.id.new_promotion_dia, "field 'mNewPromotionView'");
            view = finder.c(source, R.id.new_promotion_product_content, "field 'mNewPromotionContent' and method 'onClick'");
            target.mNewPromotionContent = finder.a(view, R.id.new_promotion_product_content, "field 'mNewPromotionContent'");
            newPromotionContentView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // A run of field-only bindings. Untyped ones use finder.c, typed ones use finder.d.
            // None of them needs listener cleanup.
            target.iv_snap_shot_live = finder.d(source, R.id.iv_snap_shot_live, "field 'iv_snap_shot_live'", ImageView.class);
            target.ll_live_bottom_tip = finder.c(source, R.id.ll_live_bottom_tip, "field 'll_live_bottom_tip'");
            target.imgv_cameraframe = finder.d(source, R.id.imgv_cameraframe, "field 'imgv_cameraframe'", ImageView.class);
            target.ly_menu_lightning = finder.c(source, R.id.ly_menu_lightning, "field 'ly_menu_lightning'");
            target.cb_menu_lightning = finder.d(source, R.id.cb_menu_lightning, "field 'cb_menu_lightning'", CheckBox.class);
            target.live_full_screen_zoom = finder.d(source, R.id.live_full_screen_zoom, "field 'live_full_screen_zoom'", FrameLayout.class);
            // ib_screen_stretch is the only clickable view in this stretch of bindings.
            view = finder.c(source, R.id.ib_screen_stretch, "field 'ib_screen_stretch' and method 'onClick'");
            target.ib_screen_stretch = finder.a(view, R.id.ib_screen_stretch, "field 'ib_screen_stretch'");
            ibScreenStretchView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // loading_progress is requested as the project's ProgressBarView, and
            // rl_lowPower_countdown as RelativeLayout.
            target.loading_progress = finder.d(source, R.id.loading_progress, "field 'loading_progress'", ProgressBarView.class);
            target.rl_lowPower_countdown = finder.d(source, R.id.rl_lowPower_countdown, "field 'rl_lowPower_countdown'", RelativeLayout.class);
            // tv_time_countdown is filled from R.id.tv_time_countdown_display. The field and the
            // id differ, so renaming either one means updating this line.
            target.tv_time_countdown = finder.d(source, R.id.tv_time_countdown_display, "field 'tv_time_countdown'", TextView.class);
            target.ll_alexa_wake_up = finder.d(source, R.id.ll_alexa_wake_up, "field 'll_alexa_wake_up'", LinearLayout.class);
            // nc_night_vision is requested as NightVisionCollapsingView and gets no listener here.
            target.nc_night_vision = finder.d(source, R.id.nc_night_vision, "field 'nc_night_vision'", NightVisionCollapsingView.class);
            // ib_flip, ib_mirror and ib_rotation are three consecutive clickable views. Each has
            // its own holder field and is cleared in the same order in unbind().
            view = finder.c(source, R.id.ib_flip, "field 'ib_flip' and method 'onClick'");
            target.ib_flip = finder.a(view, R.id.ib_flip, "field 'ib_flip'");
            ibFlipView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            view = finder.c(source, R.id.ib_mirror, "field 'ib_mirror' and method 'onClick'");
            target.ib_mirror = finder.a(view, R.id.ib_mirror, "field 'ib_mirror'");
            ibMirrorView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            view = finder.c(source, R.id.ib_rotation, "field 'ib_rotation' and method 'onClick'");
            target.ib_rotation = finder.a(view, R.id.ib_rotation, "field 'ib_rotation'");
            ibRotationView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // net_type is requested as ImageButton but gets no listener from this binder.
            target.net_type = finder.d(source, R.id.net_type, "field 'net_type'", ImageButton.class);
            target.ll_vertical_side_layout = finder.d(source, R.id.ll_vertical_side_layout, "field 'll_vertical_side_layout'", LinearLayout.class);
            // The four iv_swipe_ images are bound field-only, one after another, as ImageView.
            target.iv_swipe_left = finder.d(source, R.id.iv_swipe_left, "field 'iv_swipe_left'", ImageView.class);
            target.iv_swipe_right = finder.d(source, R.id.iv_swipe_right, "field 'iv_swipe_right'", ImageView.class);
            target.iv_swipe_up = finder.d(source, R.id.iv_swipe_up, "field 'iv_swipe_up'", ImageView.class);
            target.iv_swipe_down = finder.d(source, R.id.iv_swipe_down, "field 'iv_swipe_down'", ImageView.class);
            target.live_video_window = finder.d(source, R.id.live_video_window, "field 'live_video_window'", FrameLayout.class);
            target.iv_down = finder.d(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
            target.iv_navigate_left = finder.d(source, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
            target.im_navigate_right = finder.d(source, R.id.im_navigate_right, "field 'im_navigate_right'", ImageView.class);
            target.iv_date_left_out = finder.d(source, R.id.iv_date_left_out, "field 'iv_date_left_out'", ImageView.class);
            target.iv_close_calendar = finder.d(source, R.id.iv_close_calendar, "field 'iv_close_calendar'", ImageView.class);
            // ly_date_seven is typed as LinearLayout. ll_free_cloud_service is untyped, and
            // tv_free_cloud_service is a TextView.
            target.ly_date_seven = finder.d(source, R.id.ly_date_seven, "field 'ly_date_seven'", LinearLayout.class);
            target.ll_free_cloud_service = finder.c(source, R.id.ll_free_cloud_service, "field 'll_free_cloud_service'");
            target.tv_free_cloud_service = finder.d(source, R.id.tv_free_cloud_service, "field 'tv_free_cloud_service'", TextView.class);
            // The three battery views are field-only: two ImageViews followed by one TextView.
            target.iv_device_batterry_chargeType = finder.d(source, R.id.iv_device_batterry_chargeType, "field 'iv_device_batterry_chargeType'", ImageView.class);
            target.iv_device_batterry_status = finder.d(source, R.id.iv_device_batterry_status, "field 'iv_device_batterry_status'", ImageView.class);
            target.tv_device_batterry_num = finder.d(source, R.id.tv_device_batterry_num, "field 'tv_device_batterry_num'", TextView.class);
            // From here on, views get a listener but no activity field. The text names only the
            // method, and the holder field is the one reference kept.
            view = finder.c(source, R.id.ll_titleanddown, "method 'onClick'");
            llTitleanddownView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // Only a click listener is attached to btn_navigate_left; it is not stored on the
            // activity, unlike btn_navigate_right above.
            view = finder.c(source, R.id.btn_navigate_left, "method 'onClick'");
            btnNavigateLeftView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // ib_full_screen_capture is listener-only. ib_menu_capture, bound earlier, is both a
            // field and clickable.
            view = finder.c(source, R.id.ib_full_screen_capture, "method 'onClick'");
            ibFullScreenCaptureView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // btn_activate_free_service is listener-only. It routes to onClick, like every other
            // click here.
            view = finder.c(source, R.id.btn_activate_free_service, "method 'onClick'");
            btnActivateFreeServiceView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // bt_play_continue and bt_play_exit are listener-only and have a holder field each.
            view = finder.c(source, R.id.bt_play_continue, "method 'onClick'");
            btPlayContinueView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            view = finder.c(source, R.id.bt_play_exit, "method 'onClick'");
            btPlayExitView = view;
            view.setOnClickListener(new b.a_2() {
                @Override
                public void a(View v) {
                    target.onClick(v);
                }
            });
            // The two zoom buttons use touch rather than click, so onTouch sees their press and
            // release as separate events. They are the last two touch-bound views.
            view = finder.c(source, R.id.imgbtn_ptz_zoomadd, "method 'onTouch'");
            imgbtnPtzZoomaddView = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return target.onTouch(v, event);
                }
            });
            // The last binding of the constructor. After it, every listener view in this holder
            // has a non-null saved reference.
            view = finder.c(source, R.id.imgbtn_ptz_zoomreduce, "method 'onTouch'");
            imgbtnPtzZoomreduceView = view;
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return target.onTouch(v, event);
                }
            });
        }

        /**
         * Clears everything in a fixed order: activity fields first, then listeners, then the
         * target reference last. The check at the top makes a second call throw before anything is
         * touched.
         */
        @Override
        public void unbind() {
            // Copied to a local so the null check and every assignment below use the same value.
            T target = this.target;
            // A repeated call finds target already null and throws IllegalStateException; the
            // holder cannot be reused afterwards.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // After this block, every field this binder assigned on the activity reads null.
            // Activity code that runs after unbind() must not dereference them.
            target.live_video_frame_parent = null;
            target.live_video_frame = null;
            target.live_surface_view = null;
            target.tv_connect_error_describe = null;
            target.uv_connecting_describe = null;
            target.imgv_conn_fail = null;
            target.btn_alexa_wake_up = null;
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
            target.cb_full_screen_record = null;
            target.cb_menu_ptz = null;
            target.ly_menu_ptz = null;
            target.cb_menu_more = null;
            target.ly_menu_more = null;
            target.live_full_screen_ptz_view = null;
            target.ll_talk_indicator = null;
            target.iv_talk_indicator = null;
            target.iv_net_flow_speed = null;
            target.iv_recording_time = null;
            target.rl_recording_detail = null;
            target.iv_recording_status = null;
            target.live_video_snap_view = null;
            target.ly_cloud_video = null;
            target.rl_cloud_video = null;
            target.iv_hasvideo = null;
            target.tvCurrentMonth = null;
            target.iv_PreMonth = null;
            target.iv_NextMonth = null;
            target.tv_calendar_date_out = null;
            target.ly_date_left_out = null;
            target.ly_date_right_out = null;
            target.iv_date_right_out = null;
            target.ly_close_calendar = null;
            target.ly_calendar_view_live = null;
            target.ly_scrollview = null;
            target.navigate_title = null;
            target.ll_navigate_title = null;
            target.btn_navigate_right = null;
            target.img_reddot = null;
            target.vp_calendar = null;
            target.rl_live_video_oper_layout = null;
            target.ll_live_video_menu_layout = null;
            target.live_video_fragment = null;
            target.ib_full_screen_return = null;
            target.ll_full_screen_func_menu = null;
            target.ly_wifi_only = null;
            target.fl_loading = null;
            target.btn_play = null;
            target.tv_cloud_service_expired_tip = null;
            target.tv_free_cloud_video_tip = null;
            target.tv_device_debug_tip = null;
            target.tv_active_human_detect_tip = null;
            target.mIbPromotionSlide = null;
            target.mPromotionClose = null;
            target.mPromotionView = null;
            target.mPromotionContent = null;
            target.mIbNewPromotionSlide = null;
            target.mNewPromotionClose = null;
            target.mNewPromotionView = null;
            target.mNewPromotionContent = null;
            target.iv_snap_shot_live = null;
            target.ll_live_bottom_tip = null;
            target.imgv_cameraframe = null;
            target.ly_menu_lightning = null;
            target.cb_menu_lightning = null;
            target.live_full_screen_zoom = null;
            target.ib_screen_stretch = null;
            target.loading_progress = null;
            target.rl_lowPower_countdown = null;
            target.tv_time_countdown = null;
            target.ll_alexa_wake_up = null;
            target.nc_night_vision = null;
            target.ib_flip = null;
            target.ib_mirror = null;
            target.ib_rotation = null;
            target.net_type = null;
            target.ll_vertical_side_layout = null;
            target.iv_swipe_left = null;
            target.iv_swipe_right = null;
            target.iv_swipe_up = null;
            target.iv_swipe_down = null;
            target.live_video_window = null;
            target.iv_down = null;
            target.iv_navigate_left = null;
            target.im_navigate_right = null;
            target.iv_date_left_out = null;
            target.iv_close_calendar = null;
            target.ly_date_seven = null;
            target.ll_free_cloud_service = null;
            target.tv_free_cloud_service = null;
            target.iv_device_batterry_chargeType = null;
            target.iv_device_batterry_status = null;
            target.tv_device_batterry_num = null;

            // Each saved view loses its listener, which drops the anonymous listener and the
            // activity reference it captured. Then the holder's own reference to the view is
            // cleared.
            tvConnectErrorDescribeView.setOnClickListener(null);
            tvConnectErrorDescribeView = null;
            imgvConnFailView.setOnClickListener(null);
            imgvConnFailView = null;
            btnAlexaWakeUpView.setOnClickListener(null);
            btnAlexaWakeUpView = null;
            ibAudioView.setOnClickListener(null);
            ibAudioView = null;
            tvHdsdView.setOnClickListener(null);
            tvHdsdView = null;
            ibFullScreenView.setOnClickListener(null);
            ibFullScreenView = null;
            ibMenuCaptureView.setOnClickListener(null);
            ibMenuCaptureView = null;
            // Touch-bound views are cleared with setOnTouchListener(null). Clearing the click
            // listener instead would leave the onTouch forwarder attached.
            ibMenuTalkView.setOnTouchListener(null);
            ibMenuTalkView = null;
            doorbellMenuTalkView.setOnClickListener(null);
            doorbellMenuTalkView = null;
            ibFullScreenTalkView.setOnTouchListener(null);
            ibFullScreenTalkView = null;
            doorbellFullScreenTalkView.setOnClickListener(null);
            doorbellFullScreenTalkView = null;
            ibFullScreenPtzView.setOnClickListener(null);
            ibFullScreenPtzView = null;
            cbMenuRecordView.setOnClickListener(null);
            cbMenuRecordView = null;
            cbFullScreenRecordView.setOnClickListener(null);
            cbFullScreenRecordView = null;
            ivHasvideoView.setOnClickListener(null);
            ivHasvideoView = null;
            ivPreMonthView.setOnClickListener(null);
            ivPreMonthView = null;
            ivNextMonthView.setOnClickListener(null);
            ivNextMonthView = null;
            tvCalendarDateOutView.setOnClickListener(null);
            tvCalendarDateOutView = null;
            lyDateLeftOutView.setOnClickListener(null);
            lyDateLeftOutView = null;
            lyDateRightOutView.setOnClickListener(null);
            lyDateRightOutView = null;
            lyCloseCalendarView.setOnClickListener(null);
            lyCloseCalendarView = null;
            btnNavigateRightView.setOnClickListener(null);
            btnNavigateRightView = null;
            ibFullScreenReturnView.setOnClickListener(null);
            ibFullScreenReturnView = null;
            btnPlayView.setOnClickListener(null);
            btnPlayView = null;
            tvCloudServiceExpiredTipView.setOnClickListener(null);
            tvCloudServiceExpiredTipView = null;
            tvFreeCloudVideoTipView.setOnClickListener(null);
            tvFreeCloudVideoTipView = null;
            tvDeviceDebugTipView.setOnClickListener(null);
            tvDeviceDebugTipView = null;
            tvActiveHumanDetectTipView.setOnClickListener(null);
            tvActiveHumanDetectTipView = null;
            promotionSlideView.setOnClickListener(null);
            promotionSlideView = null;
            promotionCloseView.setOnClickListener(null);
            promotionCloseView = null;
            promotionContentView.setOnClickListener(null);
            promotionContentView = null;
            newPromotionSlideView.setOnClickListener(null);
            newPromotionSlideView = null;
            newPromotionCloseView.setOnClickListener(null);
            newPromotionCloseView = null;
            newPromotionContentView.setOnClickListener(null);
            newPromotionContentView = null;
            ibScreenStretchView.setOnClickListener(null);
            ibScreenStretchView = null;
            ibFlipView.setOnClickListener(null);
            ibFlipView = null;
            ibMirrorView.setOnClickListener(null);
            ibMirrorView = null;
            ibRotationView.setOnClickListener(null);
            ibRotationView = null;
            // These eight views were never assigned to an activity field, so the lines from here
            // to the end are the only cleanup they get.
            llTitleanddownView.setOnClickListener(null);
            llTitleanddownView = null;
            btnNavigateLeftView.setOnClickListener(null);
            btnNavigateLeftView = null;
            ibFullScreenCaptureView.setOnClickListener(null);
            ibFullScreenCaptureView = null;
            btnActivateFreeServiceView.setOnClickListener(null);
            btnActivateFreeServiceView = null;
            btPlayContinueView.setOnClickListener(null);
            btPlayContinueView = null;
            btPlayExitView.setOnClickListener(null);
            btPlayExitView = null;
            // The zoom buttons were attached with setOnTouchListener, so they are detached the
            // same way.
            imgbtnPtzZoomaddView.setOnTouchListener(null);
            imgbtnPtzZoomaddView = null;
            imgbtnPtzZoomreduceView.setOnTouchListener(null);
            imgbtnPtzZoomreduceView = null;

            // Cleared only after every other reference, so a null target marks that unbind()
            // finished. The next call stops at the check above.
            this.target = null;
        }
    }
}
