/*
 * Binds the SDPlayBackSetting activity to its inflated layout. The constructor resolves every
 * required view id under the source view and writes each one into the matching target field with a
 * type check. It also gives twenty of those views a debounced click listener that calls
 * target.onClick with the clicked view. Those twenty views are also kept in this object's ...View
 * fields, and that is the only way unbind reaches btn_navigate_left, because the target has no
 * field for it. unbind clears the target's view fields, then removes each stored listener and
 * drops its reference, and finally nulls this.target so that a repeat call fails.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullListView;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshLayout;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;
import com.ivyiot.IvySmart.R;

/**
 * One instance per bind() call. It owns the target reference until unbind() releases it.
 */
public class SDPlayBackSetting_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind finishes, and unbind treats null here as the
     * already-cleared signal.
     */
    private SDPlayBackSetting target;
    /**
     * Each ...View field holds the same object as the target field with the same prefix, where one
     * exists. The constructor writes it once and unbind reads it once.
     */
    private View sd_sfvView;
    private View imgbtn_pauseView;
    private View imgbtn_audioView;
    private View tv_dateView;
    private View tv_typeView;
    private View iv_searchView;
    private View iv_PreMonthView;
    private View iv_NextMonthView;
    private View ly_close_calendarView;
    private View ly_down_viewView;
    private View btn_remote_playbackView;
    private View ib_sdcard_download_fullscreenView;
    private View btn_navigate_rightView;
    private View ib_fullscreen_previousView;
    private View ib_fullscreen_nextView;
    private View ib_sd_card_full_screenView;
    private View iv_back_fullscreenView;
    private View ib_sdcard_sound_fullscreenView;
    private View ib_screen_stretchView;
    /**
     * The only reference this binding keeps to btn_navigate_left, since no target field receives
     * it.
     */
    private View btn_navigate_leftView;

    /**
     * Construction touches views and sets listeners, so it is marked to run on the main thread.
     */
    @UiThread
    public SDPlayBackSetting_ViewBinding(final SDPlayBackSetting target, View source) {
        // The target is stored before any lookup. If a later lookup throws, no binding is
        // returned, but the target fields assigned before the failure keep their values.
        this.target = target;
        // findRequiredView fails when the id is missing from the layout. The description
        // string names the field and the method for that error.
        View view = Utils.findRequiredView(source, R.id.sd_sfv, "field 'sd_sfv' and method 'onClick'");
        // castView throws IllegalStateException when the view under sd_sfv is not an
        // SDVideoSurfaceView, and the message uses the field name from the description.
        target.sd_sfv = Utils.castView(view, R.id.sd_sfv, "field 'sd_sfv'", SDVideoSurfaceView.class);
        // Each clickable view is kept so unbind() can detach its listener; plain fields are
        // only nulled.
        sd_sfvView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has
        // been handled, so quick double taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the view the listener was set on, so onClick gets the same object as
                // target.sd_sfv.
                target.onClick(p0);
            }
        });
        // Non-clickable views use findRequiredViewAsType, which checks the type in one step.
        target.lv_sdvideo = Utils.findRequiredViewAsType(source, R.id.lv_sdvideo, "field 'lv_sdvideo'", PullListView.class);
        // The field mRefreshLayout is bound from the id pullToRefreshLayout, and failure messages
        // use the field name, not the id.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
        target.lv_sdtype = Utils.findRequiredViewAsType(source, R.id.lv_sdtype, "field 'lv_sdtype'", ListView.class);
        target.tv_no_sdcard = Utils.findRequiredViewAsType(source, R.id.tv_no_sdcard, "field 'tv_no_sdcard'", TextView.class);
        // Each clickable view gets its own local, view1 to view18, which is used only until its
        // field, stored reference and listener are set.
        View view1 = Utils.findRequiredView(source, R.id.imgbtn_pause, "field 'imgbtn_pause' and method 'onClick'");
        target.imgbtn_pause = Utils.castView(view1, R.id.imgbtn_pause, "field 'imgbtn_pause'", ImageButton.class);
        imgbtn_pauseView = view1;
        // DebouncingOnClickListener keeps its enabled flag in a static field, so the suppression
        // is shared. For example, a tap on imgbtn_pause followed by a tap on imgbtn_audio before
        // the posted re-enable has run on the main thread delivers only the first tap.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // sb_progress gets no click listener here, so unbind nulls its field but has no listener
        // entry to remove for it.
        target.sb_progress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sb_progress'", SeekBar.class);
        View view2 = Utils.findRequiredView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
        target.imgbtn_audio = Utils.castView(view2, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
        imgbtn_audioView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
        // tv_date is a TextView that takes clicks through the same listener type as the buttons,
        // so a text label here behaves like a button for onClick.
        target.tv_date = Utils.castView(view3, R.id.tv_date, "field 'tv_date'", TextView.class);
        tv_dateView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
        target.tv_type = Utils.castView(view4, R.id.tv_type, "field 'tv_type'", TextView.class);
        tv_typeView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
        target.iv_search = Utils.castView(view5, R.id.iv_search, "field 'iv_search'", ImageView.class);
        iv_searchView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ly_calendar_view_live and other fields typed as View need no cast.
        target.ly_calendar_view_live = Utils.findRequiredView(source, R.id.ly_calendar_view_live, "field 'ly_calendar_view_live'");
        target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
        View view6 = Utils.findRequiredView(source, R.id.iv_PreMonth, "field 'iv_PreMonth' and method 'onClick'");
        target.iv_PreMonth = Utils.castView(view6, R.id.iv_PreMonth, "field 'iv_PreMonth'", ImageView.class);
        iv_PreMonthView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.iv_NextMonth, "field 'iv_NextMonth' and method 'onClick'");
        target.iv_NextMonth = Utils.castView(view7, R.id.iv_NextMonth, "field 'iv_NextMonth'", ImageView.class);
        iv_NextMonthView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.ly_close_calendar, "field 'ly_close_calendar' and method 'onClick'");
        // ly_close_calendar is typed as View on the target, so view8 is assigned directly with no
        // cast.
        target.ly_close_calendar = view8;
        ly_close_calendarView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The cast is to the androidx ViewPager, so the layout must use that class or a subclass,
        // or castView throws.
        target.vp_calendar = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
        target.ly_scrollview = Utils.findRequiredViewAsType(source, R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
        // ly_video_control_seekbar, like tv_out_wlan below, is a plain View field, so any widget
        // type under its id is accepted.
        target.ly_video_control_seekbar = Utils.findRequiredView(source, R.id.ly_video_control_seekbar, "field 'ly_video_control_seekbar'");
        View view9 = Utils.findRequiredView(source, R.id.ly_down_view, "field 'ly_down_view' and method 'onClick'");
        // ly_down_view is also stored uncast, yet it takes clicks, so it appears in both the field
        // list and the listener list of unbind.
        target.ly_down_view = view9;
        ly_down_viewView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_loading_sdfile = Utils.findRequiredViewAsType(source, R.id.iv_loading_sdfile, "field 'iv_loading_sdfile'", ImageView.class);
        target.ll_loading_sdvideo = Utils.findRequiredViewAsType(source, R.id.ll_loading_sdvideo, "field 'll_loading_sdvideo'", LinearLayout.class);
        View view10 = Utils.findRequiredView(source, R.id.btn_remote_playback, "field 'btn_remote_playback' and method 'onClick'");
        // btn_remote_playback is cast to Button, and a different widget class under this id throws
        // at bind time.
        target.btn_remote_playback = Utils.castView(view10, R.id.btn_remote_playback, "field 'btn_remote_playback'", Button.class);
        btn_remote_playbackView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_out_wlan = Utils.findRequiredView(source, R.id.tv_out_wlan, "field 'tv_out_wlan'");
        View view11 = Utils.findRequiredView(source, R.id.ib_sdcard_download_fullscreen, "field 'ib_sdcard_download_fullscreen' and method 'onClick'");
        target.ib_sdcard_download_fullscreen = Utils.castView(view11, R.id.ib_sdcard_download_fullscreen, "field 'ib_sdcard_download_fullscreen'", ImageButton.class);
        ib_sdcard_download_fullscreenView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view12 = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
        // btn_navigate_right is held as a plain View, unlike btn_navigate_left, which has no
        // target field at all.
        target.btn_navigate_right = view12;
        btn_navigate_rightView = view12;
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_loading_sdvideo = Utils.findRequiredViewAsType(source, R.id.iv_loading_sdvideo, "field 'iv_loading_sdvideo'", ImageView.class);
        target.tv_loading_progress = Utils.findRequiredViewAsType(source, R.id.tv_loading_progress, "field 'tv_loading_progress'", TextView.class);
        target.ll_sdcard_search = Utils.findRequiredViewAsType(source, R.id.ll_sdcard_search, "field 'll_sdcard_search'", LinearLayout.class);
        target.fl_sdcard_video_view = Utils.findRequiredViewAsType(source, R.id.fl_sdcard_video_view, "field 'fl_sdcard_video_view'", FrameLayout.class);
        // ib_fullscreen_previous and ib_fullscreen_next are cast to ImageView even though their
        // ids begin like the ImageButton ones. The field type decides the cast, and ImageButton
        // extends ImageView, so either widget passes.
        View view13 = Utils.findRequiredView(source, R.id.ib_fullscreen_previous, "field 'ib_fullscreen_previous' and method 'onClick'");
        target.ib_fullscreen_previous = Utils.castView(view13, R.id.ib_fullscreen_previous, "field 'ib_fullscreen_previous'", ImageView.class);
        ib_fullscreen_previousView = view13;
        view13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view14 = Utils.findRequiredView(source, R.id.ib_fullscreen_next, "field 'ib_fullscreen_next' and method 'onClick'");
        target.ib_fullscreen_next = Utils.castView(view14, R.id.ib_fullscreen_next, "field 'ib_fullscreen_next'", ImageView.class);
        ib_fullscreen_nextView = view14;
        view14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view15 = Utils.findRequiredView(source, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen' and method 'onClick'");
        // ib_sd_card_full_screen is also cast to ImageView, so the same rule applies to it as to
        // the previous/next pair.
        target.ib_sd_card_full_screen = Utils.castView(view15, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen'", ImageView.class);
        ib_sd_card_full_screenView = view15;
        view15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view16 = Utils.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
        target.iv_back_fullscreen = Utils.castView(view16, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
        iv_back_fullscreenView = view16;
        view16.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The fullscreen control container is only bound, and clicks go to the buttons inside it
        // that carry their own listeners.
        target.ll_sdcard_fullscreen_control = Utils.findRequiredViewAsType(source, R.id.ll_sdcard_fullscreen_control, "field 'll_sdcard_fullscreen_control'", LinearLayout.class);
        View view17 = Utils.findRequiredView(source, R.id.ib_sdcard_sound_fullscreen, "field 'ib_sdcard_sound_fullscreen' and method 'onClick'");
        target.ib_sdcard_sound_fullscreen = Utils.castView(view17, R.id.ib_sdcard_sound_fullscreen, "field 'ib_sdcard_sound_fullscreen'", ImageButton.class);
        ib_sdcard_sound_fullscreenView = view17;
        view17.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view18 = Utils.findRequiredView(source, R.id.ib_screen_stretch, "field 'ib_screen_stretch' and method 'onClick'");
        // ib_screen_stretch is cast to ImageButton, the stricter type, so a plain ImageView under
        // this id would fail here.
        target.ib_screen_stretch = Utils.castView(view18, R.id.ib_screen_stretch, "field 'ib_screen_stretch'", ImageButton.class);
        ib_screen_stretchView = view18;
        view18.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        (btn_navigate_leftView = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy is what gets checked and cleared, while this.target is reset at the end.
        // For example, a first call finds the activity and proceeds, and a second call reads null
        // and throws.
        SDPlayBackSetting target = this.target;
        // A second unbind() throws, because target is cleared at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are nulled first, then listeners are detached from the stored views. After
        // this the activity must not touch any bound view.
        target.sd_sfv = null;
        // Nulling each field lets the activity's views be collected once the activity lets go of
        // the layout, but any later access through these fields throws NullPointerException.
        target.lv_sdvideo = null;
        target.mRefreshLayout = null;
        target.lv_sdtype = null;
        target.tv_no_sdcard = null;
        target.imgbtn_pause = null;
        target.sb_progress = null;
        target.imgbtn_audio = null;
        target.tv_date = null;
        target.tv_type = null;
        target.iv_search = null;
        target.ly_calendar_view_live = null;
        target.tvCurrentMonth = null;
        target.iv_PreMonth = null;
        target.iv_NextMonth = null;
        target.ly_close_calendar = null;
        target.vp_calendar = null;
        target.ly_scrollview = null;
        target.ly_video_control_seekbar = null;
        target.ly_down_view = null;
        target.iv_loading_sdfile = null;
        target.ll_loading_sdvideo = null;
        target.btn_remote_playback = null;
        target.tv_out_wlan = null;
        target.ib_sdcard_download_fullscreen = null;
        target.btn_navigate_right = null;
        // iv_loading_sdvideo and iv_loading_sdfile are separate fields with separate ids, and both
        // must be cleared.
        target.iv_loading_sdvideo = null;
        target.tv_loading_progress = null;
        target.ll_sdcard_search = null;
        target.fl_sdcard_video_view = null;
        target.ib_fullscreen_previous = null;
        target.ib_fullscreen_next = null;
        target.ib_sd_card_full_screen = null;
        target.iv_back_fullscreen = null;
        target.ll_sdcard_fullscreen_control = null;
        target.ib_sdcard_sound_fullscreen = null;
        target.ib_screen_stretch = null;
        // The listeners captured the final target parameter, so removing them is what stops these
        // views from reaching the activity. Each stored view is used without a null check because
        // the constructor either set all twenty or threw.
        sd_sfvView.setOnClickListener(null);
        sd_sfvView = null;
        imgbtn_pauseView.setOnClickListener(null);
        imgbtn_pauseView = null;
        imgbtn_audioView.setOnClickListener(null);
        imgbtn_audioView = null;
        tv_dateView.setOnClickListener(null);
        tv_dateView = null;
        tv_typeView.setOnClickListener(null);
        tv_typeView = null;
        iv_searchView.setOnClickListener(null);
        iv_searchView = null;
        iv_PreMonthView.setOnClickListener(null);
        iv_PreMonthView = null;
        iv_NextMonthView.setOnClickListener(null);
        iv_NextMonthView = null;
        ly_close_calendarView.setOnClickListener(null);
        ly_close_calendarView = null;
        ly_down_viewView.setOnClickListener(null);
        ly_down_viewView = null;
        btn_remote_playbackView.setOnClickListener(null);
        btn_remote_playbackView = null;
        ib_sdcard_download_fullscreenView.setOnClickListener(null);
        ib_sdcard_download_fullscreenView = null;
        // btn_navigate_rightView and target.btn_navigate_right were the same object, and the field
        // was already nulled above, so this is the last reference held here.
        btn_navigate_rightView.setOnClickListener(null);
        btn_navigate_rightView = null;
        ib_fullscreen_previousView.setOnClickListener(null);
        ib_fullscreen_previousView = null;
        ib_fullscreen_nextView.setOnClickListener(null);
        ib_fullscreen_nextView = null;
        ib_sd_card_full_screenView.setOnClickListener(null);
        ib_sd_card_full_screenView = null;
        iv_back_fullscreenView.setOnClickListener(null);
        iv_back_fullscreenView = null;
        ib_sdcard_sound_fullscreenView.setOnClickListener(null);
        ib_sdcard_sound_fullscreenView = null;
        ib_screen_stretchView.setOnClickListener(null);
        ib_screen_stretchView = null;
        // btn_navigate_left has no target field, so detaching and dropping it here is its only
        // cleanup.
        btn_navigate_leftView.setOnClickListener(null);
        btn_navigate_leftView = null;

        // Clearing target last marks this binder as used up for the check above.
        this.target = null;
    }
}
