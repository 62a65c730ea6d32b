/*
 * Connects the NVR live-video screen of ShareNVRLiveVideoActivity to its layout with Butter Knife.
 * The constructor finds every required view in source and stores 31 of them in the activity's
 * fields. It gives 19 clickable views a debouncing listener that calls the activity's single
 * onClick. The clickable views are also kept in this object's own fields, because unbind needs
 * them to detach listeners after the activity's references are cleared. source must contain every
 * id looked up, or construction throws, and unbind may run once only.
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

public class ShareNVRLiveVideoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, which also serves as the flag for unbind: null means the bindings were
     * already cleared.
     */
    private ShareNVRLiveVideoActivity target;

    /**
     * Views that received a click listener, kept so unbind can remove each one. Three of them
     * (arrow down, left navigation, menu close) are held only for that and have no activity field.
     */
    private View viewMenuRecord;
    private View viewFlip;
    private View viewMirror;
    private View viewMenuDevide;
    private View viewFullScreenReturn;
    private View viewMenuSingle;
    private View viewMenuQuater;
    private View viewMenuNine;
    private View viewNavigateRight;
    private View viewFullScreen;
    private View viewMenuCapture;
    private View viewSound;
    private View viewPlayback;
    private View viewLiveVideoFragment;
    private View viewPtz;
    private View viewLights;
    private View viewArrowDown;
    private View viewNavigateLeft;
    private View viewMenuClose;

    @UiThread
    public ShareNVRLiveVideoActivity_ViewBinding(final ShareNVRLiveVideoActivity target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another class, makes these helpers throw
        // IllegalStateException with the quoted description naming the field, so the screen fails
        // at bind time rather than on first use.
        target.live_video_window = Utils.findRequiredViewAsType(source, R.id.live_video_window, "field 'live_video_window'", FrameLayout.class);
        target.mNvrViewPager = Utils.findRequiredViewAsType(source, R.id.nvr_live_video_window, "field 'mNvrViewPager'", QuaterViewPager.class);
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.ll_page_dot = Utils.findRequiredViewAsType(source, R.id.ll_page_dot, "field 'll_page_dot'", LinearLayout.class);
        target.iv_net_flow_speed = Utils.findRequiredViewAsType(source, R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
        // Several ids carry an _nvr suffix that the field names drop, so a search of the layout by
        // field name will miss them; the id argument is what is actually looked up.
        target.iv_recording_time = Utils.findRequiredViewAsType(source, R.id.iv_recording_time_nvr, "field 'iv_recording_time'", Chronometer.class);
        target.rl_recording_detail = Utils.findRequiredViewAsType(source, R.id.rl_recording_detail_nvr, "field 'rl_recording_detail'", RelativeLayout.class);
        target.iv_recording_status = Utils.findRequiredViewAsType(source, R.id.iv_recording_status_nvr, "field 'iv_recording_status'", ImageView.class);

        // A view that is both a field and a click target is found once as a plain View. castView
        // then checks and casts it for the field, while the uncast view gets the listener and is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.cb_menu_record_nvr, "field 'cb_menu_record' and method 'onClick'");
        target.cb_menu_record = Utils.castView(view, R.id.cb_menu_record_nvr, "field 'cb_menu_record'", TextView.class);
        viewMenuRecord = view;
        // Every listener calls the same target.onClick with the clicked view, so the activity must
        // branch on its id. The debouncing base class lets through only the first click of a quick
        // burst and ignores later ones until it re-enables itself on a posted callback.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        view = Utils.findRequiredView(source, R.id.fosnvr_ib_flip, "field 'fosnvr_ib_flip' and method 'onClick'");
        target.fosnvr_ib_flip = Utils.castView(view, R.id.fosnvr_ib_flip, "field 'fosnvr_ib_flip'", TextView.class);
        viewFlip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        view = Utils.findRequiredView(source, R.id.fosnvr_ib_mirror, "field 'fosnvr_ib_mirror' and method 'onClick'");
        target.fosnvr_ib_mirror = Utils.castView(view, R.id.fosnvr_ib_mirror, "field 'fosnvr_ib_mirror'", TextView.class);
        viewMirror = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        // These three containers are only stored, not clickable, so they get no listener and need
        // no listener cleanup in unbind.
        target.ll_nvr_live_video_menu_layout = Utils.findRequiredViewAsType(source, R.id.ll_nvr_live_video_menu_layout, "field 'll_nvr_live_video_menu_layout'", RelativeLayout.class);
        target.ll_nvr_live_video_operate_layout = Utils.findRequiredViewAsType(source, R.id.ll_nvr_live_video_operate_layout, "field 'll_nvr_live_video_operate_layout'", ScrollView.class);
        target.i_bar = Utils.findRequiredViewAsType(source, R.id.i_bar, "field 'i_bar'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_menu_devide_nvr, "field 'ib_menu_devide_nvr' and method 'onClick'");
        target.ib_menu_devide_nvr = Utils.castView(view, R.id.ib_menu_devide_nvr, "field 'ib_menu_devide_nvr'", TextView.class);
        viewMenuDevide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        // Here the field name full_screen_return differs from the id ib_full_screen_return_nvr.
        // The field is typed ImageButton, unlike the TextView menu items before it.
        view = Utils.findRequiredView(source, R.id.ib_full_screen_return_nvr, "field 'full_screen_return' and method 'onClick'");
        target.full_screen_return = Utils.castView(view, R.id.ib_full_screen_return_nvr, "field 'full_screen_return'", ImageButton.class);
        viewFullScreenReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_menu_single_nvr, "field 'ib_menu_single_nvr' and method 'onClick'");
        target.ib_menu_single_nvr = Utils.castView(view, R.id.ib_menu_single_nvr, "field 'ib_menu_single_nvr'", ImageButton.class);
        viewMenuSingle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_menu_quater_nvr, "field 'ib_menu_quater_nvr' and method 'onClick'");
        target.ib_menu_quater_nvr = Utils.castView(view, R.id.ib_menu_quater_nvr, "field 'ib_menu_quater_nvr'", ImageButton.class);
        viewMenuQuater = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_menu_nine_nvr, "field 'ib_menu_nine_nvr' and method 'onClick'");
        target.ib_menu_nine_nvr = Utils.castView(view, R.id.ib_menu_nine_nvr, "field 'ib_menu_nine_nvr'", ImageButton.class);
        viewMenuNine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        // btn_navigate_right, and ly_live_video_fragment further down, are stored as plain View
        // without a cast, so any view class in the layout is accepted for them.
        view = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
        target.btn_navigate_right = view;
        viewNavigateRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        // The two navigation icons are only stored and receive no listener.
        target.iv_navigate_left = Utils.findRequiredViewAsType(source, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
        target.im_navigate_right = Utils.findRequiredViewAsType(source, R.id.im_navigate_right, "field 'im_navigate_right'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
        target.ib_full_screen = Utils.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageButton.class);
        viewFullScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_menu_capture_nvr, "field 'ib_menu_capture_nvr' and method 'onClick'");
        target.ib_menu_capture_nvr = Utils.castView(view, R.id.ib_menu_capture_nvr, "field 'ib_menu_capture_nvr'", TextView.class);
        viewMenuCapture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_sound, "field 'ib_sound' and method 'onClick'");
        target.ib_sound = Utils.castView(view, R.id.ib_sound, "field 'ib_sound'", TextView.class);
        viewSound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_playback, "field 'ib_playback' and method 'onClick'");
        target.ib_playback = Utils.castView(view, R.id.ib_playback, "field 'ib_playback'", TextView.class);
        viewPlayback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        target.tv_video_scale_rate = Utils.findRequiredViewAsType(source, R.id.tv_video_scale_rate, "field 'tv_video_scale_rate'", TextView.class);
        // The fragment area itself is clickable, so a tap on it reaches onClick with the
        // ly_live_video_fragment id. fl_live_video_fragment below is a separate container that
        // gets no listener.
        view = Utils.findRequiredView(source, R.id.ly_live_video_fragment, "field 'ly_live_video_fragment' and method 'onClick'");
        target.ly_live_video_fragment = view;
        viewLiveVideoFragment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        target.fl_live_video_fragment = Utils.findRequiredViewAsType(source, R.id.fl_live_video_fragment, "field 'fl_live_video_fragment'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.ib_ptz, "field 'ib_ptz' and method 'onClick'");
        target.ib_ptz = Utils.castView(view, R.id.ib_ptz, "field 'ib_ptz'", TextView.class);
        viewPtz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_lights, "field 'ib_lights' and method 'onClick'");
        target.ib_lights = Utils.castView(view, R.id.ib_lights, "field 'ib_lights'", TextView.class);
        viewLights = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        // The last three views are bound only for clicks. The activity has no field for them, so
        // the private fields here are the only references unbind can use.
        view = Utils.findRequiredView(source, R.id.live_arrow_down, "method 'onClick'");
        viewArrowDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
        view = Utils.findRequiredView(source, R.id.i_menu_close_nvr, "method 'onClick'");
        viewMenuClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
    }

    @Override
    public void unbind() {
        ShareNVRLiveVideoActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the resets below so that the guard trips on any later call, while the
        // local copy still serves this one.
        this.target = null;

        // Resetting the activity's view fields releases its references to the view tree; any
        // activity code that reads these fields after unbind will see null.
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
        target.btn_navigate_right = null;
        target.iv_navigate_left = null;
        target.im_navigate_right = null;
        target.ib_full_screen = null;
        target.ib_menu_capture_nvr = null;
        target.ib_sound = null;
        target.ib_playback = null;
        target.tv_video_scale_rate = null;
        target.ly_live_video_fragment = null;
        target.fl_live_video_fragment = null;
        target.ib_ptz = null;
        target.ib_lights = null;

        // Removing each listener drops its reference to the target captured at construction, and
        // nulling the field then releases the view from this binding.
        viewMenuRecord.setOnClickListener(null);
        viewMenuRecord = null;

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

        viewNavigateRight.setOnClickListener(null);
        viewNavigateRight = null;

        viewFullScreen.setOnClickListener(null);
        viewFullScreen = null;

        viewMenuCapture.setOnClickListener(null);
        viewMenuCapture = null;

        viewSound.setOnClickListener(null);
        viewSound = null;

        viewPlayback.setOnClickListener(null);
        viewPlayback = null;

        viewLiveVideoFragment.setOnClickListener(null);
        viewLiveVideoFragment = null;

        viewPtz.setOnClickListener(null);
        viewPtz = null;

        viewLights.setOnClickListener(null);
        viewLights = null;

        viewArrowDown.setOnClickListener(null);
        viewArrowDown = null;

        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;

        viewMenuClose.setOnClickListener(null);
        viewMenuClose = null;
    }
}
