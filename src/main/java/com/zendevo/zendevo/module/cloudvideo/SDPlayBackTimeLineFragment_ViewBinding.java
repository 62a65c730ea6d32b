/*
 * Wires the SD-card playback fragment to its inflated layout. The constructor finds each required
 * child view by resource id inside the given root and casts it to the type of the matching
 * fragment field, then stores it there. For the clickable views it also installs a debouncing
 * listener that forwards the click to the fragment's single onClick(View) handler. The binding
 * keeps its own reference to every view that got a listener, so unbind() can still detach those
 * listeners after it has nulled the fragment's fields. The constructor must run after the layout
 * is inflated and before the fragment reads any bound field, and unbind() may run only once per
 * binding.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.liveframe.SDVideoFrame;
import com.zendevo.zendevo.module.cloudvideo.view.PlayBackTimeLineView;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;
import com.ivyiot.IvySmart.R;

/**
 * Implements the Unbinder contract: the fragment holds this object from the time it binds its
 * views and calls unbind() when those views go away. That drops every view reference and click
 * listener set up here.
 */
public class SDPlayBackTimeLineFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind(), and doubles as the "already unbound" flag checked
     * at the top of unbind().
     */
    private SDPlayBackTimeLineFragment target;

    /**
     * Each view* field holds a view that received a click listener, kept here so unbind() can
     * clear the listener without going through the fragment's fields.
     */
    private View viewImgbtnPause;

    private View viewImgbtnAudio;

    private View viewTvDate;

    private View viewIvSearch;

    private View viewIvPreMonth;

    private View viewIvNextMonth;

    private View viewLyCloseCalendar;

    private View viewLyDownView;

    private View viewIbSdcardDownloadFullscreen;

    private View viewBtnNavigateRight;

    private View viewIbFullscreenPrevious;

    private View viewIbFullscreenNext;

    private View viewIbSdCardFullScreen;

    private View viewIvBackFullscreen;

    private View viewIbSdcardSoundFullscreen;

    private View viewIbScreenStretch;

    private View viewLyCloudService;

    private View viewSdVideoFrame;

    private View viewTvChannel;

    /**
     * Unlike most fields above, this one and the two after it have no counterpart field on the
     * fragment; the binding holds the only reference used to remove their listeners.
     */
    private View viewBtnNavigateLeft;

    private View viewBtPlayContinue;

    private View viewBtPlayExit;

    /**
     * Precondition: view must be a root that contains every id looked up below, or the first
     * missing one throws IllegalStateException whose message carries the quoted description.
     * Lookups run in source order, so a failure partway leaves the earlier fragment fields
     * assigned and their listeners attached.
     */
    @UiThread
    public SDPlayBackTimeLineFragment_ViewBinding(final SDPlayBackTimeLineFragment sDPlayBackTimeLineFragment, View view) {
        // Stored so unbind() can reach the same fragment later; the anonymous listeners below
        // capture the final constructor parameter instead.
        this.target = sDPlayBackTimeLineFragment;
        // findRequiredViewAsType does the lookup and the type check in one call; the quoted string
        // is used only to build the error message if either step fails.
        sDPlayBackTimeLineFragment.sd_sfv = (SDVideoSurfaceView) Utils.findRequiredViewAsType(view, R.id.sd_sfv, "field 'sd_sfv'", SDVideoSurfaceView.class);
        sDPlayBackTimeLineFragment.lv_sdvideo = (ListView) Utils.findRequiredViewAsType(view, R.id.lv_sdvideo, "field 'lv_sdvideo'", ListView.class);
        sDPlayBackTimeLineFragment.tv_no_sdcard = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_no_sdcard, "field 'tv_no_sdcard'", TextView.class);
        // Clickable views use a two-step pattern: first fetched as a plain View, because the
        // listener needs no particular type, then checked with castView for the typed fragment
        // field. The description names both the field and the method so a failure points at either
        // use.
        View imgbtnPause = Utils.findRequiredView(view, R.id.imgbtn_pause, "field 'imgbtn_pause' and method 'onClick'");
        sDPlayBackTimeLineFragment.imgbtn_pause = (ImageButton) Utils.castView(imgbtnPause, R.id.imgbtn_pause, "field 'imgbtn_pause'", ImageButton.class);
        this.viewImgbtnPause = imgbtnPause;
        // DebouncingOnClickListener drops a click that arrives before the main thread runs the
        // re-enable task it posts after the previous click. Its flag is shared by all such
        // listeners, so two different buttons tapped within that window produce only the first
        // onClick.
        imgbtnPause.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // Every clickable view forwards to this same handler with the clicked view as
                // argument, so the fragment must tell the buttons apart by view id; adding a new
                // clickable view here needs a matching branch there.
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        sDPlayBackTimeLineFragment.sb_progress = (SeekBar) Utils.findRequiredViewAsType(view, R.id.sb_progress, "field 'sb_progress'", SeekBar.class);
        View imgbtnAudio = Utils.findRequiredView(view, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
        sDPlayBackTimeLineFragment.imgbtn_audio = (ImageButton) Utils.castView(imgbtnAudio, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
        this.viewImgbtnAudio = imgbtnAudio;
        imgbtnAudio.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        View tvDate = Utils.findRequiredView(view, R.id.tv_date, "field 'tv_date' and method 'onClick'");
        sDPlayBackTimeLineFragment.tv_date = (TextView) Utils.castView(tvDate, R.id.tv_date, "field 'tv_date'", TextView.class);
        this.viewTvDate = tvDate;
        tvDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        View ivSearch = Utils.findRequiredView(view, R.id.iv_search, "field 'iv_search' and method 'onClick'");
        sDPlayBackTimeLineFragment.iv_search = (ImageView) Utils.castView(ivSearch, R.id.iv_search, "field 'iv_search'", ImageView.class);
        this.viewIvSearch = ivSearch;
        ivSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        // Bound as a plain View with no cast, so the layout may use any view class for this id
        // without breaking the binding.
        sDPlayBackTimeLineFragment.ly_calendar_view_live = Utils.findRequiredView(view, R.id.ly_calendar_view_live, "field 'ly_calendar_view_live'");
        sDPlayBackTimeLineFragment.tvCurrentMonth = (TextView) Utils.findRequiredViewAsType(view, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
        View ivPreMonth = Utils.findRequiredView(view, R.id.iv_PreMonth, "field 'iv_PreMonth' and method 'onClick'");
        sDPlayBackTimeLineFragment.iv_PreMonth = (ImageView) Utils.castView(ivPreMonth, R.id.iv_PreMonth, "field 'iv_PreMonth'", ImageView.class);
        this.viewIvPreMonth = ivPreMonth;
        ivPreMonth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        View ivNextMonth = Utils.findRequiredView(view, R.id.iv_NextMonth, "field 'iv_NextMonth' and method 'onClick'");
        sDPlayBackTimeLineFragment.iv_NextMonth = (ImageView) Utils.castView(ivNextMonth, R.id.iv_NextMonth, "field 'iv_NextMonth'", ImageView.class);
        this.viewIvNextMonth = ivNextMonth;
        ivNextMonth.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        View lyCloseCalendar = Utils.findRequiredView(view, R.id.ly_close_calendar, "field 'ly_close_calendar' and method 'onClick'");
        // Assigned uncast like the calendar container above; it still gets a click listener, since
        // setOnClickListener works on any View.
        sDPlayBackTimeLineFragment.ly_close_calendar = lyCloseCalendar;
        this.viewLyCloseCalendar = lyCloseCalendar;
        lyCloseCalendar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        // The cast requires the layout to declare the androidx ViewPager or a subclass of it for
        // this id; a different pager class makes castView throw here.
        sDPlayBackTimeLineFragment.vp_calendar = (ViewPager) Utils.findRequiredViewAsType(view, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
        sDPlayBackTimeLineFragment.ly_scrollview = (ScrollView) Utils.findRequiredViewAsType(view, R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
        // Another uncast container; only its presence in the layout is checked.
        sDPlayBackTimeLineFragment.ly_video_control_seekbar = Utils.findRequiredView(view, R.id.ly_video_control_seekbar, "field 'ly_video_control_seekbar'");
        View lyDownView = Utils.findRequiredView(view, R.id.ly_down_view, "field 'ly_down_view' and method 'onClick'");
        sDPlayBackTimeLineFragment.ly_down_view = lyDownView;
        this.viewLyDownView = lyDownView;
        lyDownView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        sDPlayBackTimeLineFragment.iv_loading_sdfile = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_loading_sdfile, "field 'iv_loading_sdfile'", ImageView.class);
        sDPlayBackTimeLineFragment.ll_loading_sdvideo = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_loading_sdvideo, "field 'll_loading_sdvideo'", LinearLayout.class);
        // Of the two ids that get a download action, this one is cast to ImageButton, while
        // ly_down_view above accepts any view type.
        View ibSdcardDownloadFullscreen = Utils.findRequiredView(view, R.id.ib_sdcard_download_fullscreen, "field 'ib_sdcard_download_fullscreen' and method 'onClick'");
        sDPlayBackTimeLineFragment.ib_sdcard_download_fullscreen = (ImageButton) Utils.castView(ibSdcardDownloadFullscreen, R.id.ib_sdcard_download_fullscreen, "field 'ib_sdcard_download_fullscreen'", ImageButton.class);
        this.viewIbSdcardDownloadFullscreen = ibSdcardDownloadFullscreen;
        ibSdcardDownloadFullscreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        View btnNavigateRight = Utils.findRequiredView(view, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
        // Stored uncast, so the fragment field is a plain View even though it is clickable.
        sDPlayBackTimeLineFragment.btn_navigate_right = btnNavigateRight;
        this.viewBtnNavigateRight = btnNavigateRight;
        btnNavigateRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        sDPlayBackTimeLineFragment.iv_loading_sdvideo = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_loading_sdvideo, "field 'iv_loading_sdvideo'", ImageView.class);
        sDPlayBackTimeLineFragment.tv_loading_progress = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_loading_progress, "field 'tv_loading_progress'", TextView.class);
        sDPlayBackTimeLineFragment.ll_sdcard_search = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_sdcard_search, "field 'll_sdcard_search'", LinearLayout.class);
        sDPlayBackTimeLineFragment.fl_sdcard_video_view = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.fl_sdcard_video_view, "field 'fl_sdcard_video_view'", FrameLayout.class);
        View ibFullscreenPrevious = Utils.findRequiredView(view, R.id.ib_fullscreen_previous, "field 'ib_fullscreen_previous' and method 'onClick'");
        // Checked against ImageView rather than ImageButton, so any ImageView subclass declared in
        // the layout, ImageButton included, passes the cast.
        sDPlayBackTimeLineFragment.ib_fullscreen_previous = (ImageView) Utils.castView(ibFullscreenPrevious, R.id.ib_fullscreen_previous, "field 'ib_fullscreen_previous'", ImageView.class);
        this.viewIbFullscreenPrevious = ibFullscreenPrevious;
        ibFullscreenPrevious.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        View ibFullscreenNext = Utils.findRequiredView(view, R.id.ib_fullscreen_next, "field 'ib_fullscreen_next' and method 'onClick'");
        sDPlayBackTimeLineFragment.ib_fullscreen_next = (ImageView) Utils.castView(ibFullscreenNext, R.id.ib_fullscreen_next, "field 'ib_fullscreen_next'", ImageView.class);
        this.viewIbFullscreenNext = ibFullscreenNext;
        ibFullscreenNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        // Same ImageView-level check as the previous and next buttons above.
        View ibSdCardFullScreen = Utils.findRequiredView(view, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen' and method 'onClick'");
        sDPlayBackTimeLineFragment.ib_sd_card_full_screen = (ImageView) Utils.castView(ibSdCardFullScreen, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen'", ImageView.class);
        this.viewIbSdCardFullScreen = ibSdCardFullScreen;
        ibSdCardFullScreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        View ivBackFullscreen = Utils.findRequiredView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
        sDPlayBackTimeLineFragment.iv_back_fullscreen = (ImageView) Utils.castView(ivBackFullscreen, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
        this.viewIvBackFullscreen = ivBackFullscreen;
        ivBackFullscreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        sDPlayBackTimeLineFragment.ll_sdcard_fullscreen_control = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_sdcard_fullscreen_control, "field 'll_sdcard_fullscreen_control'", LinearLayout.class);
        View ibSdcardSoundFullscreen = Utils.findRequiredView(view, R.id.ib_sdcard_sound_fullscreen, "field 'ib_sdcard_sound_fullscreen' and method 'onClick'");
        sDPlayBackTimeLineFragment.ib_sdcard_sound_fullscreen = (ImageButton) Utils.castView(ibSdcardSoundFullscreen, R.id.ib_sdcard_sound_fullscreen, "field 'ib_sdcard_sound_fullscreen'", ImageButton.class);
        this.viewIbSdcardSoundFullscreen = ibSdcardSoundFullscreen;
        ibSdcardSoundFullscreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        // The layout must declare this project's PlayBackTimeLineView class or a subclass for this
        // id, or the cast throws.
        sDPlayBackTimeLineFragment.playback_timeline = (PlayBackTimeLineView) Utils.findRequiredViewAsType(view, R.id.playback_timeline, "field 'playback_timeline'", PlayBackTimeLineView.class);
        View ibScreenStretch = Utils.findRequiredView(view, R.id.ib_screen_stretch, "field 'ib_screen_stretch' and method 'onClick'");
        sDPlayBackTimeLineFragment.ib_screen_stretch = (ImageButton) Utils.castView(ibScreenStretch, R.id.ib_screen_stretch, "field 'ib_screen_stretch'", ImageButton.class);
        this.viewIbScreenStretch = ibScreenStretch;
        ibScreenStretch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        // The field name differs from the resource id, so renaming either the layout id or the
        // fragment field means editing this line.
        sDPlayBackTimeLineFragment.navigate_bar = Utils.findRequiredView(view, R.id.ly_navigate_bar, "field 'navigate_bar'");
        View lyCloudService = Utils.findRequiredView(view, R.id.ly_cloud_service, "field 'ly_cloud_service' and method 'onClick'");
        sDPlayBackTimeLineFragment.ly_cloud_service = lyCloudService;
        this.viewLyCloudService = lyCloudService;
        lyCloudService.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        // Same mismatch between field and id: the layout id carries a "_display" suffix the field
        // does not.
        sDPlayBackTimeLineFragment.tv_time_countdown = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_time_countdown_display, "field 'tv_time_countdown'", TextView.class);
        sDPlayBackTimeLineFragment.rl_lowPower_countdown = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rl_lowPower_countdown, "field 'rl_lowPower_countdown'", RelativeLayout.class);
        // The video frame is both a typed field and a click target, so taps on it also go through
        // the fragment's shared onClick.
        View sdVideoFrame = Utils.findRequiredView(view, R.id.sd_video_frame, "field 'sd_video_frame' and method 'onClick'");
        sDPlayBackTimeLineFragment.sd_video_frame = (SDVideoFrame) Utils.castView(sdVideoFrame, R.id.sd_video_frame, "field 'sd_video_frame'", SDVideoFrame.class);
        this.viewSdVideoFrame = sdVideoFrame;
        sdVideoFrame.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        // Text-only field with no listener, unlike tv_channel just below.
        sDPlayBackTimeLineFragment.tv_video_scale_rate = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_video_scale_rate, "field 'tv_video_scale_rate'", TextView.class);
        View tvChannel = Utils.findRequiredView(view, R.id.tv_channel, "field 'tv_channel' and method 'onClick'");
        sDPlayBackTimeLineFragment.tv_channel = (TextView) Utils.castView(tvChannel, R.id.tv_channel, "field 'tv_channel'", TextView.class);
        this.viewTvChannel = tvChannel;
        tvChannel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        // Listener-only binding: the description mentions just the method, because the fragment
        // has no field for this view.
        View btnNavigateLeft = Utils.findRequiredView(view, R.id.btn_navigate_left, "method 'onClick'");
        this.viewBtnNavigateLeft = btnNavigateLeft;
        btnNavigateLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        // Same listener-only pattern; the view is reachable later only through the binding's own
        // field.
        View btPlayContinue = Utils.findRequiredView(view, R.id.bt_play_continue, "method 'onClick'");
        this.viewBtPlayContinue = btPlayContinue;
        btPlayContinue.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
        // Last listener-only binding; after this, every clickable id looked up here routes to the
        // fragment's onClick.
        View btPlayExit = Utils.findRequiredView(view, R.id.bt_play_exit, "method 'onClick'");
        this.viewBtPlayExit = btPlayExit;
        btPlayExit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                sDPlayBackTimeLineFragment.onClick(view2);
            }
        });
    }

    /**
     * Releases everything the constructor set up. It nulls the fragment's view fields first, then
     * detaches and forgets each listener the binding installed.
     */
    @Override
    public void unbind() {
        SDPlayBackTimeLineFragment sDPlayBackTimeLineFragment = this.target;
        // A second unbind() lands here, because target was cleared by the first call; it fails
        // loudly rather than silently doing nothing.
        if (sDPlayBackTimeLineFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any field work, so even if a later step threw, a retry would stop at the
        // guard instead of running half the cleanup twice.
        this.target = null;
        // After this block, each of these fragment fields reads null, so fragment code that
        // touches a view after unbinding must check for null.
        sDPlayBackTimeLineFragment.sd_sfv = null;
        sDPlayBackTimeLineFragment.lv_sdvideo = null;
        sDPlayBackTimeLineFragment.tv_no_sdcard = null;
        sDPlayBackTimeLineFragment.imgbtn_pause = null;
        sDPlayBackTimeLineFragment.sb_progress = null;
        sDPlayBackTimeLineFragment.imgbtn_audio = null;
        sDPlayBackTimeLineFragment.tv_date = null;
        sDPlayBackTimeLineFragment.iv_search = null;
        sDPlayBackTimeLineFragment.ly_calendar_view_live = null;
        sDPlayBackTimeLineFragment.tvCurrentMonth = null;
        sDPlayBackTimeLineFragment.iv_PreMonth = null;
        sDPlayBackTimeLineFragment.iv_NextMonth = null;
        sDPlayBackTimeLineFragment.ly_close_calendar = null;
        sDPlayBackTimeLineFragment.vp_calendar = null;
        sDPlayBackTimeLineFragment.ly_scrollview = null;
        sDPlayBackTimeLineFragment.ly_video_control_seekbar = null;
        sDPlayBackTimeLineFragment.ly_down_view = null;
        sDPlayBackTimeLineFragment.iv_loading_sdfile = null;
        sDPlayBackTimeLineFragment.ll_loading_sdvideo = null;
        sDPlayBackTimeLineFragment.ib_sdcard_download_fullscreen = null;
        sDPlayBackTimeLineFragment.btn_navigate_right = null;
        sDPlayBackTimeLineFragment.iv_loading_sdvideo = null;
        sDPlayBackTimeLineFragment.tv_loading_progress = null;
        sDPlayBackTimeLineFragment.ll_sdcard_search = null;
        sDPlayBackTimeLineFragment.fl_sdcard_video_view = null;
        sDPlayBackTimeLineFragment.ib_fullscreen_previous = null;
        sDPlayBackTimeLineFragment.ib_fullscreen_next = null;
        sDPlayBackTimeLineFragment.ib_sd_card_full_screen = null;
        sDPlayBackTimeLineFragment.iv_back_fullscreen = null;
        sDPlayBackTimeLineFragment.ll_sdcard_fullscreen_control = null;
        sDPlayBackTimeLineFragment.ib_sdcard_sound_fullscreen = null;
        sDPlayBackTimeLineFragment.playback_timeline = null;
        sDPlayBackTimeLineFragment.ib_screen_stretch = null;
        sDPlayBackTimeLineFragment.navigate_bar = null;
        sDPlayBackTimeLineFragment.ly_cloud_service = null;
        sDPlayBackTimeLineFragment.tv_time_countdown = null;
        sDPlayBackTimeLineFragment.rl_lowPower_countdown = null;
        sDPlayBackTimeLineFragment.sd_video_frame = null;
        sDPlayBackTimeLineFragment.tv_video_scale_rate = null;
        sDPlayBackTimeLineFragment.tv_channel = null;
        // Listeners are removed through the binding's own references because the fragment fields
        // are already null and three of these views never had a fragment field. Each listener
        // captures the fragment, so clearing it breaks the link from the views back to the
        // fragment.
        this.viewImgbtnPause.setOnClickListener(null);
        this.viewImgbtnPause = null;
        this.viewImgbtnAudio.setOnClickListener(null);
        this.viewImgbtnAudio = null;
        this.viewTvDate.setOnClickListener(null);
        this.viewTvDate = null;
        this.viewIvSearch.setOnClickListener(null);
        this.viewIvSearch = null;
        this.viewIvPreMonth.setOnClickListener(null);
        this.viewIvPreMonth = null;
        this.viewIvNextMonth.setOnClickListener(null);
        this.viewIvNextMonth = null;
        this.viewLyCloseCalendar.setOnClickListener(null);
        this.viewLyCloseCalendar = null;
        this.viewLyDownView.setOnClickListener(null);
        this.viewLyDownView = null;
        this.viewIbSdcardDownloadFullscreen.setOnClickListener(null);
        this.viewIbSdcardDownloadFullscreen = null;
        // btn_navigate_right is stored on the fragment as a plain View; clearing its listener here
        // does not depend on that field's type.
        this.viewBtnNavigateRight.setOnClickListener(null);
        this.viewBtnNavigateRight = null;
        this.viewIbFullscreenPrevious.setOnClickListener(null);
        this.viewIbFullscreenPrevious = null;
        this.viewIbFullscreenNext.setOnClickListener(null);
        this.viewIbFullscreenNext = null;
        this.viewIbSdCardFullScreen.setOnClickListener(null);
        this.viewIbSdCardFullScreen = null;
        this.viewIvBackFullscreen.setOnClickListener(null);
        this.viewIvBackFullscreen = null;
        this.viewIbSdcardSoundFullscreen.setOnClickListener(null);
        this.viewIbSdcardSoundFullscreen = null;
        this.viewIbScreenStretch.setOnClickListener(null);
        this.viewIbScreenStretch = null;
        this.viewLyCloudService.setOnClickListener(null);
        this.viewLyCloudService = null;
        // The video frame's listener is removed like the buttons', even though the view is a
        // custom frame type.
        this.viewSdVideoFrame.setOnClickListener(null);
        this.viewSdVideoFrame = null;
        this.viewTvChannel.setOnClickListener(null);
        this.viewTvChannel = null;
        // The three listener-only views from the end of the constructor are cleared here, the only
        // place their references are dropped.
        this.viewBtnNavigateLeft.setOnClickListener(null);
        this.viewBtnNavigateLeft = null;
        this.viewBtPlayContinue.setOnClickListener(null);
        this.viewBtPlayContinue = null;
        // Once this returns, every field of the binding is null, and the object cannot be bound
        // again; a fresh binding needs a new constructor call.
        this.viewBtPlayExit.setOnClickListener(null);
        this.viewBtPlayExit = null;
    }
}
