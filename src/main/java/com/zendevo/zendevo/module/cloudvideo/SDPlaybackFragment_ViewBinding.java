/*
 * Wires SDPlaybackFragment's view fields and click handling to an inflated layout, then tears that
 * wiring down again. The constructor walks a fixed list of resource ids under the given root view.
 * It looks each one up, casts it where the fragment field needs a specific widget type, and
 * assigns it directly into the fragment. Views that accept clicks also get a debouncing listener
 * that forwards to the fragment's single onClick, and are kept in this object's own fields. unbind
 * reverses both steps and succeeds only once per instance, so each construction must be paired
 * with one unbind.
 */
package com.zendevo.zendevo.module.cloudvideo;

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

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.liveframe.SDVideoFrame;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullListView;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshLayout;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;
import com.ivyiot.IvySmart.R;

/**
 * Implements butterknife's Unbinder, so the holder of this object needs it only to call unbind
 * when the fragment's views are going away.
 */
public class SDPlaybackFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment: set in the constructor and cleared by unbind, where null means the
   * bindings are already gone and a second unbind throws.
   */
  private SDPlaybackFragment target;

  /**
   * Each view field below keeps a clickable view so unbind can detach its listener; they stay
   * non-null from construction until unbind sets them back to null.
   */
  private View viewImgbtnPause;

  private View viewImgbtnAudio;

  private View viewTvDate;

  private View viewTvType;

  private View viewIvSearch;

  private View viewIvPreMonth;

  private View viewIvNextMonth;

  private View viewLyCloseCalendar;

  private View viewLyDownView;

  private View viewBtnRemotePlayback;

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

  private View viewBtnNavigateLeft;

  /**
   * Must run on the main thread, as Android views require; source is the root whose descendants
   * carry every id below. Each lookup throws IllegalStateException with the quoted description
   * when an id is absent or the view has the wrong type. Binding then stops there, the fragment
   * fields assigned so far stay set, and no binding object is returned.
   */
  @UiThread
  public SDPlaybackFragment_ViewBinding(final SDPlaybackFragment target, View source) {
    this.target = target;

    // Scratch variable reused for the raw view of each clickable entry, which is needed both for
    // the cast and for attaching the listener.
    View view;
    // findRequiredViewAsType combines the lookup and the cast; the quoted text is used only in the
    // error message if either step fails.
    target.sd_sfv = Utils.findRequiredViewAsType(source, R.id.sd_sfv, "field 'sd_sfv'", SDVideoSurfaceView.class);
    target.lv_sdvideo = Utils.findRequiredViewAsType(source, R.id.lv_sdvideo, "field 'lv_sdvideo'", PullListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pullToRefreshLayout, "field 'mRefreshLayout'", PullToRefreshLayout.class);
    target.lv_sdtype = Utils.findRequiredViewAsType(source, R.id.lv_sdtype, "field 'lv_sdtype'", ListView.class);
    target.tv_no_sdcard = Utils.findRequiredViewAsType(source, R.id.tv_no_sdcard, "field 'tv_no_sdcard'", TextView.class);
    // Clickable views are looked up and cast in two steps because the uncast View is also kept
    // here for listener removal.
    view = Utils.findRequiredView(source, R.id.imgbtn_pause, "field 'imgbtn_pause' and method 'onClick'");
    target.imgbtn_pause = Utils.castView(view, R.id.imgbtn_pause, "field 'imgbtn_pause'", ImageButton.class);
    viewImgbtnPause = view;
    // Every listener in this constructor forwards to the same target.onClick with the clicked
    // view; the debouncing base class swallows repeated taps arriving in quick succession before
    // they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by this anonymous class, so the view
        // keeps the fragment reachable until unbind removes the listener.
        target.onClick(v);
      }
    });
    // Only the reference is taken; this constructor attaches no seek listener to the progress bar.
    target.sb_progress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sb_progress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
    target.imgbtn_audio = Utils.castView(view, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
    viewImgbtnAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Text views are clickable here too, and their taps go to the same handler as the buttons.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = Utils.castView(view, R.id.tv_type, "field 'tv_type'", TextView.class);
    viewTvType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
    target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No cast here: the fragment field takes a plain View, so any widget type at this id is
    // accepted.
    target.ly_calendar_view_live = Utils.findRequiredView(source, R.id.ly_calendar_view_live, "field 'ly_calendar_view_live'");
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_PreMonth, "field 'iv_PreMonth' and method 'onClick'");
    target.iv_PreMonth = Utils.castView(view, R.id.iv_PreMonth, "field 'iv_PreMonth'", ImageView.class);
    viewIvPreMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_NextMonth, "field 'iv_NextMonth' and method 'onClick'");
    target.iv_NextMonth = Utils.castView(view, R.id.iv_NextMonth, "field 'iv_NextMonth'", ImageView.class);
    viewIvNextMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_close_calendar, "field 'ly_close_calendar' and method 'onClick'");
    // Assigned without castView because the field takes a plain View; the same object is also
    // stored locally for listener removal.
    target.ly_close_calendar = view;
    viewLyCloseCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The pager is only stored; no adapter or page listener is set on it here.
    target.vp_calendar = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
    target.ly_scrollview = Utils.findRequiredViewAsType(source, R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
    target.ly_video_control_seekbar = Utils.findRequiredView(source, R.id.ly_video_control_seekbar, "field 'ly_video_control_seekbar'");
    view = Utils.findRequiredView(source, R.id.ly_down_view, "field 'ly_down_view' and method 'onClick'");
    target.ly_down_view = view;
    viewLyDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_loading_sdfile = Utils.findRequiredViewAsType(source, R.id.iv_loading_sdfile, "field 'iv_loading_sdfile'", ImageView.class);
    target.ll_loading_sdvideo = Utils.findRequiredViewAsType(source, R.id.ll_loading_sdvideo, "field 'll_loading_sdvideo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_remote_playback, "field 'btn_remote_playback' and method 'onClick'");
    target.btn_remote_playback = Utils.castView(view, R.id.btn_remote_playback, "field 'btn_remote_playback'", Button.class);
    viewBtnRemotePlayback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A plain View again, so the layout may change this element's widget type without breaking the
    // binding.
    target.tv_out_wlan = Utils.findRequiredView(source, R.id.tv_out_wlan, "field 'tv_out_wlan'");
    view = Utils.findRequiredView(source, R.id.ib_sdcard_download_fullscreen, "field 'ib_sdcard_download_fullscreen' and method 'onClick'");
    target.ib_sdcard_download_fullscreen = Utils.castView(view, R.id.ib_sdcard_download_fullscreen, "field 'ib_sdcard_download_fullscreen'", ImageButton.class);
    viewIbSdcardDownloadFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
    target.btn_navigate_right = view;
    viewBtnNavigateRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_loading_sdvideo = Utils.findRequiredViewAsType(source, R.id.iv_loading_sdvideo, "field 'iv_loading_sdvideo'", ImageView.class);
    target.tv_loading_progress = Utils.findRequiredViewAsType(source, R.id.tv_loading_progress, "field 'tv_loading_progress'", TextView.class);
    // The id and the field name differ: the layout uses ly_navigate_bar while the fragment field
    // is navigate_bar, and the description names the field.
    target.navigate_bar = Utils.findRequiredView(source, R.id.ly_navigate_bar, "field 'navigate_bar'");
    target.ll_sdcard_search = Utils.findRequiredViewAsType(source, R.id.ll_sdcard_search, "field 'll_sdcard_search'", LinearLayout.class);
    target.fl_sdcard_video_view = Utils.findRequiredViewAsType(source, R.id.fl_sdcard_video_view, "field 'fl_sdcard_video_view'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_fullscreen_previous, "field 'ib_fullscreen_previous' and method 'onClick'");
    // Cast to ImageView, so the layout may use ImageView or any subclass of it, ImageButton
    // included, at this id.
    target.ib_fullscreen_previous = Utils.castView(view, R.id.ib_fullscreen_previous, "field 'ib_fullscreen_previous'", ImageView.class);
    viewIbFullscreenPrevious = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_fullscreen_next, "field 'ib_fullscreen_next' and method 'onClick'");
    target.ib_fullscreen_next = Utils.castView(view, R.id.ib_fullscreen_next, "field 'ib_fullscreen_next'", ImageView.class);
    viewIbFullscreenNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen' and method 'onClick'");
    target.ib_sd_card_full_screen = Utils.castView(view, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen'", ImageView.class);
    viewIbSdCardFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
    target.iv_back_fullscreen = Utils.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
    viewIvBackFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_sdcard_fullscreen_control = Utils.findRequiredViewAsType(source, R.id.ll_sdcard_fullscreen_control, "field 'll_sdcard_fullscreen_control'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_sdcard_sound_fullscreen, "field 'ib_sdcard_sound_fullscreen' and method 'onClick'");
    target.ib_sdcard_sound_fullscreen = Utils.castView(view, R.id.ib_sdcard_sound_fullscreen, "field 'ib_sdcard_sound_fullscreen'", ImageButton.class);
    viewIbSdcardSoundFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_screen_stretch, "field 'ib_screen_stretch' and method 'onClick'");
    target.ib_screen_stretch = Utils.castView(view, R.id.ib_screen_stretch, "field 'ib_screen_stretch'", ImageButton.class);
    viewIbScreenStretch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Layout containers can be click targets as well; this one is stored both in the fragment and
    // here.
    view = Utils.findRequiredView(source, R.id.ly_cloud_service, "field 'ly_cloud_service' and method 'onClick'");
    target.ly_cloud_service = view;
    viewLyCloudService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sd_video_frame, "field 'sd_video_frame' and method 'onClick'");
    // The layout element must be this custom frame class or a subclass, otherwise castView throws.
    target.sd_video_frame = Utils.castView(view, R.id.sd_video_frame, "field 'sd_video_frame'", SDVideoFrame.class);
    viewSdVideoFrame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_video_scale_rate = Utils.findRequiredViewAsType(source, R.id.tv_video_scale_rate, "field 'tv_video_scale_rate'", TextView.class);
    // This entry has a listener but no fragment field, so only the local reference is kept, and
    // unbind has no fragment field to null for it.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Call once when the fragment's view hierarchy is discarded; afterwards every bound fragment
   * field reads null and no bound view calls back into the fragment.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled.
    SDPlaybackFragment target = this.target;
    // A second call ends here, because the first call set this.target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the per-field work, so even if a later step throws, this instance already
    // counts as unbound.
    this.target = null;

    // Fragment fields are nulled in the same order they were bound; any fragment code that reads
    // them after unbind must handle null.
    target.sd_sfv = null;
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
    target.iv_loading_sdvideo = null;
    target.tv_loading_progress = null;
    target.navigate_bar = null;
    target.ll_sdcard_search = null;
    target.fl_sdcard_video_view = null;
    target.ib_fullscreen_previous = null;
    target.ib_fullscreen_next = null;
    target.ib_sd_card_full_screen = null;
    target.iv_back_fullscreen = null;
    target.ll_sdcard_fullscreen_control = null;
    target.ib_sdcard_sound_fullscreen = null;
    target.ib_screen_stretch = null;
    target.ly_cloud_service = null;
    target.sd_video_frame = null;
    target.tv_video_scale_rate = null;

    // Removing each listener breaks the chain from view to listener to the captured fragment, and
    // the local reference is then dropped. All these fields are set whenever the constructor
    // returned, so the first unbind needs no null checks.
    viewImgbtnPause.setOnClickListener(null);
    viewImgbtnPause = null;
    viewImgbtnAudio.setOnClickListener(null);
    viewImgbtnAudio = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewIvPreMonth.setOnClickListener(null);
    viewIvPreMonth = null;
    viewIvNextMonth.setOnClickListener(null);
    viewIvNextMonth = null;
    viewLyCloseCalendar.setOnClickListener(null);
    viewLyCloseCalendar = null;
    viewLyDownView.setOnClickListener(null);
    viewLyDownView = null;
    viewBtnRemotePlayback.setOnClickListener(null);
    viewBtnRemotePlayback = null;
    viewIbSdcardDownloadFullscreen.setOnClickListener(null);
    viewIbSdcardDownloadFullscreen = null;
    viewBtnNavigateRight.setOnClickListener(null);
    viewBtnNavigateRight = null;
    viewIbFullscreenPrevious.setOnClickListener(null);
    viewIbFullscreenPrevious = null;
    viewIbFullscreenNext.setOnClickListener(null);
    viewIbFullscreenNext = null;
    viewIbSdCardFullScreen.setOnClickListener(null);
    viewIbSdCardFullScreen = null;
    viewIvBackFullscreen.setOnClickListener(null);
    viewIvBackFullscreen = null;
    viewIbSdcardSoundFullscreen.setOnClickListener(null);
    viewIbSdcardSoundFullscreen = null;
    viewIbScreenStretch.setOnClickListener(null);
    viewIbScreenStretch = null;
    viewLyCloudService.setOnClickListener(null);
    viewLyCloudService = null;
    viewSdVideoFrame.setOnClickListener(null);
    viewSdVideoFrame = null;
    // Last to be bound and last to be released; since it has no fragment field, removing its
    // listener is its only cleanup.
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
  }
}
