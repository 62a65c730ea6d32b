/*
 * Looks up every view the cloud video playback screen uses from a root view and stores each one in
 * the matching field of a BSCloudVideoPlayActivity. It also routes clicks on 28 of those views to
 * that activity's single onClick(View) method. The constructor does all lookups and listener
 * wiring in one pass on the UI thread, and unbind() later reverses it by nulling the activity's
 * fields and detaching every listener it attached. The two sides share state through the target
 * reference and one private View field per clickable view, so unbind() can reach each view again
 * after the activity's fields are cleared. unbind() may run only once per binding.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.cloudvideo.view.TimeLineView;
import com.ivyiot.IvySmart.R;

/**
 * Implements ButterKnife's Unbinder so the owner can keep this object after binding and release
 * the views through unbind() when the screen is torn down.
 */
public class BSCloudVideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind(). A null value is how unbind()
   * tells that the bindings were already released.
   */
  private BSCloudVideoPlayActivity target;

  /**
   * Kept apart from target.ly_videoview so that unbind() can still reach the view and remove its
   * click listener after the activity field has been set to null. Each private View field below
   * does the same job for one clickable view.
   */
  private View viewLyVideoview;

  private View viewIvBackFullscreen;

  private View viewIvSoundFullscreen;

  private View viewIvSnapFullscreen;

  private View viewBtnNavigateLeft;

  private View viewIvSound;

  private View viewIvCapture;

  private View viewIvFullscreen;

  private View viewLyCloseCalendar;

  private View viewIvPreMonth;

  private View viewIvNextMonth;

  private View viewTvCalendarDateOut;

  private View viewLyDateLeftOut;

  private View viewLyDateRightOut;

  private View viewIvReloadRecodelist;

  private View viewIvPause;

  private View viewIvPauseFullscreen;

  private View viewIvDownload;

  private View viewIvCloudVideoSwitchMode;

  private View viewIvBpiDoubleSpeed;

  private View viewIvDoubleSpeedFullscreen;

  private View viewSpeed1x;

  private View viewSpeed2x;

  private View viewSpeed4x;

  private View viewSpeed8x;

  private View viewSpeed16x;

  private View viewSpeed32x;

  private View viewTvCloudVideoTypeSelector;

  /**
   * Must run on the main thread because it attaches listeners to live views. Each findRequiredView
   * or findRequiredViewAsType call throws if the id is missing from source or has the wrong type,
   * and the quoted description goes into the message. So a layout change that drops or retypes any
   * of these ids fails here, not later as a null field. A throw partway through leaves the fields
   * already assigned in place.
   */
  @UiThread
  public BSCloudVideoPlayActivity_ViewBinding(BSCloudVideoPlayActivity target, View source) {
    this.target = target;

    // Plain field bindings such as these three get no listener, so unbind() only nulls them and
    // this class keeps no private reference to them.
    target.ly_navigate_bar = Utils.findRequiredView(source, R.id.ly_navigate_bar, "field 'ly_navigate_bar'");
    target.ly_control_button = Utils.findRequiredView(source, R.id.ly_control_button, "field 'ly_control_button'");
    target.ly_calendar_date = Utils.findRequiredView(source, R.id.ly_calendar_date, "field 'ly_calendar_date'");
    // Reused for every clickable view. It first holds the untyped result of findRequiredView,
    // which is then cast for the typed activity field and also stored in the private field for
    // unbind().
    View view;
    view = Utils.findRequiredView(source, R.id.ly_videoview, "field 'ly_videoview' and method 'onClick'");
    target.ly_videoview = view;
    viewLyVideoview = view;
    // DebouncingOnClickListener forwards to doClick only when it is not in its short disabled
    // window after a previous click, so rapid repeated taps are collapsed before they reach the
    // activity. The anonymous listener captures the constructor's target parameter, not
    // this.target, so it keeps calling the activity until unbind() removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class calls the same onClick(View), so the activity must
        // tell the views apart by the view passed in.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
    // castView checks the view already found against ImageView and throws with the field
    // description on a mismatch. The findRequiredView message names both the field and the onClick
    // method because this id serves both.
    target.iv_back_fullscreen = Utils.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
    viewIvBackFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_fullscreen_control = Utils.findRequiredView(source, R.id.ly_fullscreen_control, "field 'ly_fullscreen_control'");
    target.rl_fullscreen_play_speed = Utils.findRequiredView(source, R.id.rl_fullscreen_play_speed, "field 'rl_fullscreen_play_speed'");
    view = Utils.findRequiredView(source, R.id.iv_sound_fullscreen, "field 'iv_sound_fullscreen' and method 'onClick'");
    target.iv_sound_fullscreen = Utils.castView(view, R.id.iv_sound_fullscreen, "field 'iv_sound_fullscreen'", ImageView.class);
    viewIvSoundFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_snap_fullscreen, "field 'iv_snap_fullscreen' and method 'onClick'");
    target.iv_snap_fullscreen = Utils.castView(view, R.id.iv_snap_fullscreen, "field 'iv_snap_fullscreen'", ImageView.class);
    viewIvSnapFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_out_calendar_date = Utils.findRequiredView(source, R.id.ly_out_calendar_date, "field 'ly_out_calendar_date'");
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'btn_navigate_left' and method 'onClick'");
    target.btn_navigate_left = view;
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike btn_navigate_left, btn_navigate_right is bound without a listener, so clicks on it
    // never reach the activity through this class.
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.ly_scrollview = Utils.findRequiredViewAsType(source, R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
    target.ly_calendar_view = Utils.findRequiredView(source, R.id.ly_calendar_view, "field 'ly_calendar_view'");
    // The custom video view is bound through its concrete class, so the layout entry for videoView
    // must be that class or a subclass, or the cast check throws.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", FosCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_sound, "field 'iv_sound' and method 'onClick'");
    target.iv_sound = Utils.castView(view, R.id.iv_sound, "field 'iv_sound'", ImageView.class);
    viewIvSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_capture, "field 'iv_capture' and method 'onClick'");
    target.iv_capture = Utils.castView(view, R.id.iv_capture, "field 'iv_capture'", ImageView.class);
    viewIvCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fullscreen, "field 'iv_fullscreen' and method 'onClick'");
    target.iv_fullscreen = Utils.castView(view, R.id.iv_fullscreen, "field 'iv_fullscreen'", ImageView.class);
    viewIvFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vp_calendar = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ly_close_calendar, "field 'ly_close_calendar' and method 'onClick'");
    target.ly_close_calendar = view;
    viewLyCloseCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
    // The month arrows and the date controls after them all feed the same onClick. Each has its
    // own private View so its listener can be removed later.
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
    view = Utils.findRequiredView(source, R.id.tv_calendar_date_out, "field 'tv_calendar_date_out' and method 'onClick'");
    target.tv_calendar_date_out = Utils.castView(view, R.id.tv_calendar_date_out, "field 'tv_calendar_date_out'", TextView.class);
    viewTvCalendarDateOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_date_left_out, "field 'ly_date_left_out' and method 'onClick'");
    target.ly_date_left_out = view;
    viewLyDateLeftOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_date_right_out, "field 'ly_date_right_out' and method 'onClick'");
    target.ly_date_right_out = view;
    viewLyDateRightOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_date_right_out = Utils.findRequiredViewAsType(source, R.id.iv_date_right_out, "field 'iv_date_right_out'", ImageView.class);
    target.timeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", TimeLineView.class);
    view = Utils.findRequiredView(source, R.id.iv_reload_recodelist, "field 'iv_reload_recodelist' and method 'onClick'");
    target.iv_reload_recodelist = Utils.castView(view, R.id.iv_reload_recodelist, "field 'iv_reload_recodelist'", ImageView.class);
    viewIvReloadRecodelist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // view_loadfail_bg is bound as a plain View. Only the type named in findRequiredViewAsType or
    // castView is checked, so untyped bindings accept any view class.
    target.view_loadfail_bg = Utils.findRequiredView(source, R.id.view_loadfail_bg, "field 'view_loadfail_bg'");
    view = Utils.findRequiredView(source, R.id.iv_pause, "field 'iv_pause' and method 'onClick'");
    target.iv_pause = Utils.castView(view, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
    viewIvPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pause_fullscreen, "field 'iv_pause_fullscreen' and method 'onClick'");
    target.iv_pause_fullscreen = Utils.castView(view, R.id.iv_pause_fullscreen, "field 'iv_pause_fullscreen'", ImageView.class);
    viewIvPauseFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view_calendar_top_line = Utils.findRequiredView(source, R.id.view_calendar_top_line, "field 'view_calendar_top_line'");
    target.iv_loading_video = Utils.findRequiredViewAsType(source, R.id.iv_loading_video, "field 'iv_loading_video'", ImageView.class);
    target.ly_play_error = Utils.findRequiredView(source, R.id.ly_play_error, "field 'ly_play_error'");
    target.iv_snap_bitmap_fullscreen = Utils.findRequiredViewAsType(source, R.id.iv_snap_bitmap_fullscreen, "field 'iv_snap_bitmap_fullscreen'", ImageView.class);
    // The layout id tv_cloud_video_time fills the activity field tv_current_time. The id and the
    // field name do not match, so renaming either side means updating this line.
    target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.tv_cloud_video_time, "field 'tv_current_time'", TextView.class);
    // The id iv_download fills mDownloadButton and is cast to the app's DownloadButton type rather
    // than ImageView, so its layout entry must be that widget.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'mDownloadButton' and method 'onClick'");
    target.mDownloadButton = Utils.castView(view, R.id.iv_download, "field 'mDownloadButton'", DownloadButton.class);
    viewIvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lv_cloud_video_list = Utils.findRequiredViewAsType(source, R.id.lv_cloud_video_list, "field 'lv_cloud_video_list'", ListView.class);
    target.fl_timeline = Utils.findRequiredViewAsType(source, R.id.fl_timeline, "field 'fl_timeline'", FrameLayout.class);
    target.fl_func_view = Utils.findRequiredViewAsType(source, R.id.fl_func_view, "field 'fl_func_view'", FrameLayout.class);
    target.re_func_view = Utils.findRequiredViewAsType(source, R.id.re_func_view, "field 're_func_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cloud_video_switch_mode, "field 'iv_cloud_video_switch_mode' and method 'onClick'");
    // This is the only view here cast to ImageButton. Changing its layout entry to a plain
    // ImageView would make the cast check throw.
    target.iv_cloud_video_switch_mode = Utils.castView(view, R.id.iv_cloud_video_switch_mode, "field 'iv_cloud_video_switch_mode'", ImageButton.class);
    viewIvCloudVideoSwitchMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound from the id iv_bpi_double_speed into the field iv_double_speed. The private field name
    // follows the id, not the activity field.
    view = Utils.findRequiredView(source, R.id.iv_bpi_double_speed, "field 'iv_double_speed' and method 'onClick'");
    target.iv_double_speed = Utils.castView(view, R.id.iv_bpi_double_speed, "field 'iv_double_speed'", ImageView.class);
    viewIvBpiDoubleSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_double_speed_fullscreen, "field 'iv_double_speed_fullscreen' and method 'onClick'");
    target.iv_double_speed_fullscreen = Utils.castView(view, R.id.iv_double_speed_fullscreen, "field 'iv_double_speed_fullscreen'", ImageView.class);
    viewIvDoubleSpeedFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six speed choices from 1x to 32x are each cast to RadioButton and share the same
    // onClick. The activity therefore tells the chosen speed from the clicked view, not from a
    // separate callback per speed.
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_play_speed_1x, "field 'tv_fullscreen_play_speed_1x' and method 'onClick'");
    target.tv_fullscreen_play_speed_1x = Utils.castView(view, R.id.tv_fullscreen_play_speed_1x, "field 'tv_fullscreen_play_speed_1x'", RadioButton.class);
    viewSpeed1x = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_play_speed_2x, "field 'tv_fullscreen_play_speed_2x' and method 'onClick'");
    target.tv_fullscreen_play_speed_2x = Utils.castView(view, R.id.tv_fullscreen_play_speed_2x, "field 'tv_fullscreen_play_speed_2x'", RadioButton.class);
    viewSpeed2x = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_play_speed_4x, "field 'tv_fullscreen_play_speed_4x' and method 'onClick'");
    target.tv_fullscreen_play_speed_4x = Utils.castView(view, R.id.tv_fullscreen_play_speed_4x, "field 'tv_fullscreen_play_speed_4x'", RadioButton.class);
    viewSpeed4x = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_play_speed_8x, "field 'tv_fullscreen_play_speed_8x' and method 'onClick'");
    target.tv_fullscreen_play_speed_8x = Utils.castView(view, R.id.tv_fullscreen_play_speed_8x, "field 'tv_fullscreen_play_speed_8x'", RadioButton.class);
    viewSpeed8x = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_play_speed_16x, "field 'tv_fullscreen_play_speed_16x' and method 'onClick'");
    target.tv_fullscreen_play_speed_16x = Utils.castView(view, R.id.tv_fullscreen_play_speed_16x, "field 'tv_fullscreen_play_speed_16x'", RadioButton.class);
    viewSpeed16x = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_play_speed_32x, "field 'tv_fullscreen_play_speed_32x' and method 'onClick'");
    target.tv_fullscreen_play_speed_32x = Utils.castView(view, R.id.tv_fullscreen_play_speed_32x, "field 'tv_fullscreen_play_speed_32x'", RadioButton.class);
    viewSpeed32x = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding. Any new bound view added to the activity needs a matching line here and a
    // matching nulling line in unbind(), or it stays null or keeps its reference.
    view = Utils.findRequiredView(source, R.id.tv_cloud_video_type_selector, "field 'tv_cloud_video_type_selector' and method 'onClick'");
    target.tv_cloud_video_type_selector = Utils.castView(view, R.id.tv_cloud_video_type_selector, "field 'tv_cloud_video_type_selector'", TextView.class);
    viewTvCloudVideoTypeSelector = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up, in two phases: first the activity's view fields,
   * then the listeners held through the private View fields.
   */
  @Override
  public void unbind() {
    // Copied into a local before this.target is cleared, so the rest of the method can still write
    // the activity's fields.
    BSCloudVideoPlayActivity target = this.target;
    // A second call finds target already null and throws, so callers must pair each binding with
    // exactly one unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeat call is still rejected even if a later step
    // throws.
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree, so the views can be
    // collected once the activity is gone. Any activity code that touches them after unbind() will
    // see null.
    target.ly_navigate_bar = null;
    target.ly_control_button = null;
    target.ly_calendar_date = null;
    target.ly_videoview = null;
    target.iv_back_fullscreen = null;
    target.ly_fullscreen_control = null;
    target.rl_fullscreen_play_speed = null;
    target.iv_sound_fullscreen = null;
    target.iv_snap_fullscreen = null;
    target.ly_out_calendar_date = null;
    target.navigate_title = null;
    target.btn_navigate_left = null;
    target.btn_navigate_right = null;
    target.ly_scrollview = null;
    target.ly_calendar_view = null;
    target.videoView = null;
    target.iv_sound = null;
    target.iv_capture = null;
    target.iv_fullscreen = null;
    target.vp_calendar = null;
    target.ly_close_calendar = null;
    target.tvCurrentMonth = null;
    target.iv_PreMonth = null;
    target.iv_NextMonth = null;
    target.tv_calendar_date_out = null;
    target.ly_date_left_out = null;
    target.ly_date_right_out = null;
    target.iv_date_right_out = null;
    target.timeline = null;
    target.iv_reload_recodelist = null;
    target.view_loadfail_bg = null;
    target.iv_pause = null;
    target.iv_pause_fullscreen = null;
    target.view_calendar_top_line = null;
    target.iv_loading_video = null;
    target.ly_play_error = null;
    target.iv_snap_bitmap_fullscreen = null;
    target.tv_current_time = null;
    target.mDownloadButton = null;
    target.lv_cloud_video_list = null;
    target.fl_timeline = null;
    target.fl_func_view = null;
    target.re_func_view = null;
    target.iv_cloud_video_switch_mode = null;
    target.iv_double_speed = null;
    target.iv_double_speed_fullscreen = null;
    target.tv_fullscreen_play_speed_1x = null;
    target.tv_fullscreen_play_speed_2x = null;
    target.tv_fullscreen_play_speed_4x = null;
    target.tv_fullscreen_play_speed_8x = null;
    target.tv_fullscreen_play_speed_16x = null;
    target.tv_fullscreen_play_speed_32x = null;
    target.tv_cloud_video_type_selector = null;

    // Removing the listener is needed as well as nulling the field, because the listener captures
    // the activity directly. Left on a view that outlives the binding, it would keep calling the
    // activity's onClick. Each view's listener is cleared before its private reference is dropped,
    // since that reference is the only way to reach the view here.
    viewLyVideoview.setOnClickListener(null);
    viewLyVideoview = null;
    viewIvBackFullscreen.setOnClickListener(null);
    viewIvBackFullscreen = null;
    viewIvSoundFullscreen.setOnClickListener(null);
    viewIvSoundFullscreen = null;
    viewIvSnapFullscreen.setOnClickListener(null);
    viewIvSnapFullscreen = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewIvSound.setOnClickListener(null);
    viewIvSound = null;
    viewIvCapture.setOnClickListener(null);
    viewIvCapture = null;
    viewIvFullscreen.setOnClickListener(null);
    viewIvFullscreen = null;
    viewLyCloseCalendar.setOnClickListener(null);
    viewLyCloseCalendar = null;
    viewIvPreMonth.setOnClickListener(null);
    viewIvPreMonth = null;
    viewIvNextMonth.setOnClickListener(null);
    viewIvNextMonth = null;
    viewTvCalendarDateOut.setOnClickListener(null);
    viewTvCalendarDateOut = null;
    viewLyDateLeftOut.setOnClickListener(null);
    viewLyDateLeftOut = null;
    viewLyDateRightOut.setOnClickListener(null);
    viewLyDateRightOut = null;
    viewIvReloadRecodelist.setOnClickListener(null);
    viewIvReloadRecodelist = null;
    viewIvPause.setOnClickListener(null);
    viewIvPause = null;
    viewIvPauseFullscreen.setOnClickListener(null);
    viewIvPauseFullscreen = null;
    viewIvDownload.setOnClickListener(null);
    viewIvDownload = null;
    viewIvCloudVideoSwitchMode.setOnClickListener(null);
    viewIvCloudVideoSwitchMode = null;
    viewIvBpiDoubleSpeed.setOnClickListener(null);
    viewIvBpiDoubleSpeed = null;
    viewIvDoubleSpeedFullscreen.setOnClickListener(null);
    viewIvDoubleSpeedFullscreen = null;
    viewSpeed1x.setOnClickListener(null);
    viewSpeed1x = null;
    viewSpeed2x.setOnClickListener(null);
    viewSpeed2x = null;
    viewSpeed4x.setOnClickListener(null);
    viewSpeed4x = null;
    viewSpeed8x.setOnClickListener(null);
    viewSpeed8x = null;
    viewSpeed16x.setOnClickListener(null);
    viewSpeed16x = null;
    viewSpeed32x.setOnClickListener(null);
    viewSpeed32x = null;
    // The last clickable view is released the same way. The lists in the constructor and in both
    // phases of unbind() must stay in step: a view missing from the second phase would keep its
    // listener, and a field missing from the first would keep its view.
    viewTvCloudVideoTypeSelector.setOnClickListener(null);
    viewTvCloudVideoTypeSelector = null;
  }
}
