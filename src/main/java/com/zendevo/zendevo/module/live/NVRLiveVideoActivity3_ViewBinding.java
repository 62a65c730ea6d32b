/*
 * Connects NVRLiveVideoActivity3 to its inflated layout. The constructor looks up each required
 * view by id, casts it, and stores it in a field of the activity. Views that respond to taps also
 * get a debounced listener that forwards to the activity's single onClick, and each of these views
 * is also kept in a private field here. unbind reverses the process once: it clears the activity's
 * fields, then detaches every listener that was attached.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.QuaterViewPager;
import com.ivyiot.IvySmart.R;

public class NVRLiveVideoActivity3_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private NVRLiveVideoActivity3 target;

    /**
     * Each of these holds a view that got a click listener, whether or not the activity also has a
     * field for it, so unbind can detach the listener later. For arrow down, navigate left, menu
     * close, play continue and play exit, this is the only reference kept.
     */
    private View viewCbMenuRecord;
    private View viewFlip;
    private View viewMirror;
    private View viewMenuDevide;
    private View viewFullScreenReturn;
    private View viewMenuSingle;
    private View viewMenuQuater;
    private View viewMenuNine;
    private View viewOnlineSupport;
    private View viewHdsd;
    private View viewNavigateRight;
    private View viewFullScreen;
    private View viewMenuCapture;
    private View viewSound;
    private View viewTalk;
    private View viewLiveVideoFragment;
    private View viewPtz;
    private View viewLights;
    private View viewPlayback;
    private View viewArrowDown;
    private View viewNavigateLeft;
    private View viewMenuClose;
    private View viewPlayContinue;
    private View viewPlayExit;

    /**
     * Runs on the UI thread once the layout under source exists. Every lookup here is required, so
     * the binding either completes fully or throws before any listener beyond the failing view is
     * attached.
     */
    @UiThread
    public NVRLiveVideoActivity3_ViewBinding(final NVRLiveVideoActivity3 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is absent from source or the view is not the requested class. A layout change that
        // drops or retypes a view therefore fails here at bind time rather than later as a null.
        target.live_video_window = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.live_video_window, "field 'live_video_window'", FrameLayout.class);
        target.mNvrViewPager = (QuaterViewPager) Utils.findRequiredViewAsType(source, R.id.nvr_live_video_window, "field 'mNvrViewPager'", QuaterViewPager.class);
        target.navigate_title = (TextView) Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.ll_page_dot = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_page_dot, "field 'll_page_dot'", LinearLayout.class);
        target.iv_net_flow_speed = (TextView) Utils.findRequiredViewAsType(source, R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
        // The layout id has an _nvr suffix but the field does not. The quoted text only feeds the
        // error message, so renaming either side means updating both the id constant and this
        // string.
        target.iv_recording_time = (Chronometer) Utils.findRequiredViewAsType(source, R.id.iv_recording_time_nvr, "field 'iv_recording_time'", Chronometer.class);
        target.rl_recording_detail = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_recording_detail_nvr, "field 'rl_recording_detail'", RelativeLayout.class);
        target.iv_recording_status = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_recording_status_nvr, "field 'iv_recording_status'", ImageView.class);

        // For views that are both fields and click targets, the view is found once and then cast.
        // The same instance therefore becomes the field and the listener owner. The local view is
        // reused and reassigned for each such pair.
        View view = Utils.findRequiredView(source, R.id.cb_menu_record_nvr, "field 'cb_menu_record' and method 'onClick'");
        target.cb_menu_record = (TextView) Utils.castView(view, R.id.cb_menu_record_nvr, "field 'cb_menu_record'", TextView.class);
        // Kept separately because unbind nulls the activity's cb_menu_record before it removes
        // listeners, so it could not reach the view through that field.
        viewCbMenuRecord = view;
        // The listener captures the final constructor parameter target, not this.target. It keeps
        // calling the activity even after unbind clears the field, so only removing the listener
        // breaks that link. DebouncingOnClickListener drops a second click that arrives before the
        // first one has re-enabled clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound click funnels into the one onClick, so the activity has to branch on
                // v.getId(). Adding a clickable view here means adding a matching branch there.
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.fosnvr_ib_flip, "field 'fosnvr_ib_flip' and method 'onClick'");
        target.fosnvr_ib_flip = (TextView) Utils.castView(view, R.id.fosnvr_ib_flip, "field 'fosnvr_ib_flip'", TextView.class);
        viewFlip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.fosnvr_ib_mirror, "field 'fosnvr_ib_mirror' and method 'onClick'");
        target.fosnvr_ib_mirror = (TextView) Utils.castView(view, R.id.fosnvr_ib_mirror, "field 'fosnvr_ib_mirror'", TextView.class);
        viewMirror = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // These are plain lookups with no listener. ll_nvr_live_video_operate_layout is requested
        // as a ScrollView despite its prefix, so declaring that field as a LinearLayout would fail
        // the type check here.
        target.ll_nvr_live_video_menu_layout = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.ll_nvr_live_video_menu_layout, "field 'll_nvr_live_video_menu_layout'", RelativeLayout.class);
        target.ll_nvr_live_video_operate_layout = (ScrollView) Utils.findRequiredViewAsType(source, R.id.ll_nvr_live_video_operate_layout, "field 'll_nvr_live_video_operate_layout'", ScrollView.class);
        target.i_bar = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.i_bar, "field 'i_bar'", FrameLayout.class);

        // The field is typed TextView even though the name starts with ib_. The cast follows the
        // field type, so the layout must hold a TextView or a subclass at this id.
        view = Utils.findRequiredView(source, R.id.ib_menu_devide_nvr, "field 'ib_menu_devide_nvr' and method 'onClick'");
        target.ib_menu_devide_nvr = (TextView) Utils.castView(view, R.id.ib_menu_devide_nvr, "field 'ib_menu_devide_nvr'", TextView.class);
        viewMenuDevide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The field name full_screen_return differs from the id ib_full_screen_return_nvr. The
        // quoted string uses the field name, so bind errors will not show the id text.
        view = Utils.findRequiredView(source, R.id.ib_full_screen_return_nvr, "field 'full_screen_return' and method 'onClick'");
        target.full_screen_return = (ImageButton) Utils.castView(view, R.id.ib_full_screen_return_nvr, "field 'full_screen_return'", ImageButton.class);
        viewFullScreenReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The single, quad and nine layout buttons each get their own listener, but all three end
        // in the same onClick. Which layout is picked depends only on the id the activity checks.
        view = Utils.findRequiredView(source, R.id.ib_menu_single_nvr, "field 'ib_menu_single_nvr' and method 'onClick'");
        target.ib_menu_single_nvr = (ImageButton) Utils.castView(view, R.id.ib_menu_single_nvr, "field 'ib_menu_single_nvr'", ImageButton.class);
        viewMenuSingle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_menu_quater_nvr, "field 'ib_menu_quater_nvr' and method 'onClick'");
        target.ib_menu_quater_nvr = (ImageButton) Utils.castView(view, R.id.ib_menu_quater_nvr, "field 'ib_menu_quater_nvr'", ImageButton.class);
        viewMenuQuater = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_menu_nine_nvr, "field 'ib_menu_nine_nvr' and method 'onClick'");
        target.ib_menu_nine_nvr = (ImageButton) Utils.castView(view, R.id.ib_menu_nine_nvr, "field 'ib_menu_nine_nvr'", ImageButton.class);
        viewMenuNine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_live_video_online_support, "field 'ib_live_video_online_support' and method 'onClick'");
        target.ib_live_video_online_support = (TextView) Utils.castView(view, R.id.ib_live_video_online_support, "field 'ib_live_video_online_support'", TextView.class);
        viewOnlineSupport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_hdsd, "field 'tv_hdsd' and method 'onClick'");
        target.tv_hdsd = (TextView) Utils.castView(view, R.id.tv_hdsd, "field 'tv_hdsd'", TextView.class);
        viewHdsd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // There is no cast here. btn_navigate_right is assigned as a plain View, so the activity
        // field must be declared as View, and any narrower access needs the activity's own cast.
        view = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
        target.btn_navigate_right = view;
        viewNavigateRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The left navigation icon is a separate ImageView from the btn_navigate_left click target
        // bound further down, which has no activity field.
        target.iv_navigate_left = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
        target.im_navigate_right = (ImageView) Utils.findRequiredViewAsType(source, R.id.im_navigate_right, "field 'im_navigate_right'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
        target.ib_full_screen = (ImageButton) Utils.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageButton.class);
        viewFullScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_menu_capture_nvr, "field 'ib_menu_capture_nvr' and method 'onClick'");
        target.ib_menu_capture_nvr = (TextView) Utils.castView(view, R.id.ib_menu_capture_nvr, "field 'ib_menu_capture_nvr'", TextView.class);
        viewMenuCapture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_sound, "field 'ib_sound' and method 'onClick'");
        target.ib_sound = (TextView) Utils.castView(view, R.id.ib_sound, "field 'ib_sound'", TextView.class);
        viewSound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_talk, "field 'ib_talk' and method 'onClick'");
        target.ib_talk = (TextView) Utils.castView(view, R.id.ib_talk, "field 'ib_talk'", TextView.class);
        viewTalk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // This layout has a trailing 1 and is requested as a LinearLayout, unlike the ScrollView
        // with the same base name above. The two ids are distinct views.
        target.ll_nvr_live_video_operate_layout1 = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_nvr_live_video_operate_layout1, "field 'll_nvr_live_video_operate_layout1'", LinearLayout.class);
        target.img_reddot = (ImageView) Utils.findRequiredViewAsType(source, R.id.img_reddot, "field 'img_reddot'", ImageView.class);
        target.tv_video_scale_rate = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_video_scale_rate, "field 'tv_video_scale_rate'", TextView.class);

        // Like btn_navigate_right, this is stored as a plain View with no cast. The container that
        // receives the click is ly_live_video_fragment, while the FrameLayout
        // fl_live_video_fragment below is only looked up.
        view = Utils.findRequiredView(source, R.id.ly_live_video_fragment, "field 'ly_live_video_fragment' and method 'onClick'");
        target.ly_live_video_fragment = view;
        viewLiveVideoFragment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.fl_live_video_fragment = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.fl_live_video_fragment, "field 'fl_live_video_fragment'", FrameLayout.class);

        view = Utils.findRequiredView(source, R.id.ib_ptz, "field 'ib_ptz' and method 'onClick'");
        target.ib_ptz = (TextView) Utils.castView(view, R.id.ib_ptz, "field 'ib_ptz'", TextView.class);
        viewPtz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ib_lights, "field 'ib_lights' and method 'onClick'");
        target.ib_lights = (TextView) Utils.castView(view, R.id.ib_lights, "field 'ib_lights'", TextView.class);
        viewLights = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The countdown container and its text live under separate ids. The text view's id ends in
        // _display, which the field name does not.
        target.rl_lowPower_countdown = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rl_lowPower_countdown, "field 'rl_lowPower_countdown'", RelativeLayout.class);
        target.tv_time_countdown = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_time_countdown_display, "field 'tv_time_countdown'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ib_playback, "field 'ib_playback' and method 'onClick'");
        target.ib_playback = (TextView) Utils.castView(view, R.id.ib_playback, "field 'ib_playback'", TextView.class);
        viewPlayback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // This view is bound for the click only. The description mentions just the method, no
        // activity field is written, and viewArrowDown is the sole reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.live_arrow_down, "method 'onClick'");
        viewArrowDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The navigate-left button is handled purely through onClick. The activity sees only the
        // separate iv_navigate_left icon as a field.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.i_menu_close_nvr, "method 'onClick'");
        viewMenuClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The continue and exit buttons are click-only bindings like the ones above. Their presses
        // reach onClick with ids bt_play_continue and bt_play_exit.
        view = Utils.findRequiredView(source, R.id.bt_play_continue, "method 'onClick'");
        viewPlayContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_play_exit, "method 'onClick'");
        viewPlayExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Allowed once per binding. The activity fields are cleared first, so the activity stops
     * pointing into the view tree, and then each listener is detached from its view.
     */
    @Override
    public void unbind() {
        NVRLiveVideoActivity3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before the rest runs makes any later call throw, even if this call
        // stops partway through.
        this.target = null;

        // Only the activity fields this binding wrote are cleared. Views bound only for clicks
        // have no field to clear.
        target.live_video_window = null;
        target.mNvrViewPager = null;
        target.navigate_title = null;
        target.ll_page_dot = null;
        target.iv_net_flow_speed = null;
        target.iv_recording_time = null;
        target.rl_recording_detail = null;
        target.iv_recording_status = null;
        target.cb_menu_record = null;
        target.fosnvr_ib_flip = null;
        target.fosnvr_ib_mirror = null;
        target.ll_nvr_live_video_menu_layout = null;
        target.ll_nvr_live_video_operate_layout = null;
        target.i_bar = null;
        target.ib_menu_devide_nvr = null;
        target.full_screen_return = null;
        target.ib_menu_single_nvr = null;
        target.ib_menu_quater_nvr = null;
        target.ib_menu_nine_nvr = null;
        target.ib_live_video_online_support = null;
        target.tv_hdsd = null;
        target.btn_navigate_right = null;
        target.iv_navigate_left = null;
        target.im_navigate_right = null;
        target.ib_full_screen = null;
        target.ib_menu_capture_nvr = null;
        target.ib_sound = null;
        target.ib_talk = null;
        target.ll_nvr_live_video_operate_layout1 = null;
        target.img_reddot = null;
        target.tv_video_scale_rate = null;
        target.ly_live_video_fragment = null;
        target.fl_live_video_fragment = null;
        target.ib_ptz = null;
        target.ib_lights = null;
        target.rl_lowPower_countdown = null;
        target.tv_time_countdown = null;
        target.ib_playback = null;

        // Listeners are removed for all views the constructor kept, including the five without
        // activity fields. None of these fields is null on the first call, because a constructor
        // that returned has assigned every one of them.
        viewCbMenuRecord.setOnClickListener(null);
        viewCbMenuRecord = null;
        viewFlip.setOnClickListener(null);
        viewFlip = null;
        viewMirror.setOnClickListener(null);
        viewMirror = null;
        viewMenuDevide.setOnClickListener(null);
        viewMenuDevide = null;
        viewFullScreenReturn.setOnClickListener(null);
        viewFullScreenReturn = null;
        viewMenuSingle.setOnClickListener(null);
        viewMenuSingle = null;
        viewMenuQuater.setOnClickListener(null);
        viewMenuQuater = null;
        viewMenuNine.setOnClickListener(null);
        viewMenuNine = null;
        viewOnlineSupport.setOnClickListener(null);
        viewOnlineSupport = null;
        viewHdsd.setOnClickListener(null);
        viewHdsd = null;
        viewNavigateRight.setOnClickListener(null);
        viewNavigateRight = null;
        viewFullScreen.setOnClickListener(null);
        viewFullScreen = null;
        viewMenuCapture.setOnClickListener(null);
        viewMenuCapture = null;
        viewSound.setOnClickListener(null);
        viewSound = null;
        viewTalk.setOnClickListener(null);
        viewTalk = null;
        viewLiveVideoFragment.setOnClickListener(null);
        viewLiveVideoFragment = null;
        viewPtz.setOnClickListener(null);
        viewPtz = null;
        viewLights.setOnClickListener(null);
        viewLights = null;
        viewPlayback.setOnClickListener(null);
        viewPlayback = null;
        viewArrowDown.setOnClickListener(null);
        viewArrowDown = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewMenuClose.setOnClickListener(null);
        viewMenuClose = null;
        viewPlayContinue.setOnClickListener(null);
        viewPlayContinue = null;
        viewPlayExit.setOnClickListener(null);
        viewPlayExit = null;
    }
}
