/*
 * Connects NVRSDPlayBackTimeLineActivity to its layout with Butter Knife. The constructor looks up
 * each required view under source, casts it to the type of the matching activity field and writes
 * it into that field. It then attaches a debouncing click listener to thirteen of those views, and
 * each listener forwards the click to target.onClick(v). Each clickable view is also kept in a
 * private field here, because unbind needs it to remove the listener after the activity's own
 * fields are cleared. The expected order is to construct once after the layout exists and to call
 * unbind at most once, since a second unbind throws.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.zendevo.zendevo.module.cloudvideo.view.NVRPlayBackTimeLineView;
import com.zendevo.zendevo.module.setting.view.NVRSDVideoSurfaceView;
import com.ivyiot.IvySmart.R;

public class NVRSDPlayBackTimeLineActivity_ViewBinding implements Unbinder {
  /**
   * Held target, set in the constructor and set to null by unbind; a null value here is how unbind
   * knows the bindings were already cleared.
   */
  private NVRSDPlayBackTimeLineActivity activity;

  /**
   * Kept only so that unbind can remove this view's click listener; every View field below follows
   * the same pattern.
   */
  private View viewTvDate;

  private View viewTvChannel;

  private View viewIvSearch;

  private View viewLyDownView;

  private View viewIvPreMonth;

  private View viewIvNextMonth;

  private View viewLyCloseCalendar;

  private View viewImgbtnPause;

  private View viewImgbtnAudio;

  private View viewIbFullScreen;

  private View viewIvBackFullscreen;

  /**
   * The two navigate buttons have no field in the activity, so these two references are the only
   * handle unbind has for removing their listeners.
   */
  private View viewBtnNavigateLeft;

  private View viewBtnNavigateRight;

  /**
   * Must run on the main thread. Utils.findRequiredView throws IllegalStateException when the id
   * is absent under source, and castView throws when the view is not of the requested class. So a
   * layout that lacks any of these ids or holds a wrong widget type fails here instead of leaving
   * a null field. The quoted string only names the field and method in that error message.
   */
  @UiThread
  public NVRSDPlayBackTimeLineActivity_ViewBinding(final NVRSDPlayBackTimeLineActivity target,
      View source) {
    this.activity = target;

    // Scratch reference reused for each clickable view: the view is looked up once, cast into the
    // activity field, saved for unbind and given its listener.
    View view;
    target.fl_sdcard_video_view = Utils.findRequiredViewAsType(source, R.id.fl_sdcard_video_view, "field 'fl_sdcard_video_view'", FrameLayout.class);
    target.ly_navigate_bar = Utils.findRequiredView(source, R.id.ly_navigate_bar, "field 'ly_navigate_bar'");
    target.ll_sdcard_search = Utils.findRequiredView(source, R.id.ll_sdcard_search, "field 'll_sdcard_search'");
    // The id and the field name differ here (sd_sfv goes into surfaceView), so a failure message
    // names the field, not the id.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.sd_sfv, "field 'surfaceView'", NVRSDVideoSurfaceView.class);
    target.sd_video_frame = Utils.findRequiredViewAsType(source, R.id.sd_video_frame, "field 'sd_video_frame'", SDVideoFrame.class);
    target.tv_video_scale_rate = Utils.findRequiredViewAsType(source, R.id.tv_video_scale_rate, "field 'tv_video_scale_rate'", TextView.class);
    target.iv_loading_sdvideo_nvr = Utils.findRequiredViewAsType(source, R.id.iv_loading_sdvideo_nvr, "field 'iv_loading_sdvideo_nvr'", ImageView.class);
    // The description names both the field and onClick because a missing view here breaks both the
    // assignment and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_date_nvr, "field 'tv_date_nvr' and method 'onClick'");
    target.tv_date_nvr = Utils.castView(view, R.id.tv_date_nvr, "field 'tv_date_nvr'", TextView.class);
    viewTvDate = view;
    // Butter Knife's DebouncingOnClickListener shares one flag across all such listeners. It
    // clears the flag on a click and resets it on the next main-loop post, so two taps on bound
    // views within one frame reach doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls the same onClick and passes the clicked view, so any distinction
        // between the buttons is left to the activity's handler.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channel_nvr, "field 'tv_channel_nvr' and method 'onClick'");
    target.tv_channel_nvr = Utils.castView(view, R.id.tv_channel_nvr, "field 'tv_channel_nvr'", TextView.class);
    viewTvChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_nvr, "field 'iv_search_nvr' and method 'onClick'");
    target.iv_search_nvr = Utils.castView(view, R.id.iv_search_nvr, "field 'iv_search_nvr'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_down_view_nvr, "field 'ly_down_view_nvr' and method 'onClick'");
    // Stored as a plain View with no cast, so any widget class under this id is accepted.
    target.ly_down_view_nvr = view;
    viewLyDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lv_sdtype_nvr = Utils.findRequiredViewAsType(source, R.id.lv_sdtype_nvr, "field 'lv_sdtype_nvr'", ListView.class);
    target.lv_sdvideo_nvr = Utils.findRequiredViewAsType(source, R.id.lv_sdvideo_nvr, "field 'lv_sdvideo_nvr'", ListView.class);
    target.ly_calendar_view_live_nvr = Utils.findRequiredView(source, R.id.ly_calendar_view_live_nvr, "field 'ly_calendar_view_live_nvr'");
    target.iv_loading_sdfile_nvr = Utils.findRequiredViewAsType(source, R.id.iv_loading_sdfile_nvr, "field 'iv_loading_sdfile_nvr'", ImageView.class);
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
    target.ly_close_calendar = view;
    viewLyCloseCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vp_calendar = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
    target.ly_scrollview = Utils.findRequiredViewAsType(source, R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
    target.tv_no_sdcard_nvr = Utils.findRequiredViewAsType(source, R.id.tv_no_sdcard_nvr, "field 'tv_no_sdcard_nvr'", TextView.class);
    target.ly_video_control_seekbar_nvr = Utils.findRequiredView(source, R.id.ly_video_control_seekbar_nvr, "field 'ly_video_control_seekbar_nvr'");
    // The layout id has an _nvr suffix while the field is imgbtn_pause. The cast to ImageButton
    // fails at bind time if the layout uses another widget class.
    view = Utils.findRequiredView(source, R.id.imgbtn_pause_nvr, "field 'imgbtn_pause' and method 'onClick'");
    target.imgbtn_pause = Utils.castView(view, R.id.imgbtn_pause_nvr, "field 'imgbtn_pause'", ImageButton.class);
    viewImgbtnPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sb_progress = Utils.findRequiredViewAsType(source, R.id.sb_progress_nvr, "field 'sb_progress'", SeekBar.class);
    target.playback_timeline = Utils.findRequiredViewAsType(source, R.id.nvr_playback_timeline, "field 'playback_timeline'", NVRPlayBackTimeLineView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_audio_nvr, "field 'imgbtn_audio_nvr' and method 'onClick'");
    // Cast to ImageView although the id reads as a button. ImageButton extends ImageView, so the
    // cast succeeds for either widget in the layout.
    target.imgbtn_audio_nvr = Utils.castView(view, R.id.imgbtn_audio_nvr, "field 'imgbtn_audio_nvr'", ImageView.class);
    viewImgbtnAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen' and method 'onClick'");
    target.ib_sd_card_full_screen = Utils.castView(view, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen'", ImageView.class);
    viewIbFullScreen = view;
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
    // Bound only for the click: the description names no field, and the activity receives no
    // reference to this view.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_right, "method 'onClick'");
    viewBtnNavigateRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears in a fixed order. The held activity is checked and nulled first, so a repeat call
   * throws IllegalStateException before touching anything. Then the activity's view fields are
   * nulled, and then each clickable view loses its listener and its reference here.
   */
  @Override
  public void unbind() {
    NVRSDPlayBackTimeLineActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling these drops the activity's references to views of the released layout, so later
    // reads in the activity see null rather than stale views.
    target.fl_sdcard_video_view = null;
    target.ly_navigate_bar = null;
    target.ll_sdcard_search = null;
    target.surfaceView = null;
    target.sd_video_frame = null;
    target.tv_video_scale_rate = null;
    target.iv_loading_sdvideo_nvr = null;
    target.tv_date_nvr = null;
    target.tv_channel_nvr = null;
    target.iv_search_nvr = null;
    target.ly_down_view_nvr = null;
    target.lv_sdtype_nvr = null;
    target.lv_sdvideo_nvr = null;
    target.ly_calendar_view_live_nvr = null;
    target.iv_loading_sdfile_nvr = null;
    target.tvCurrentMonth = null;
    target.iv_PreMonth = null;
    target.iv_NextMonth = null;
    target.ly_close_calendar = null;
    target.vp_calendar = null;
    target.ly_scrollview = null;
    target.tv_no_sdcard_nvr = null;
    target.ly_video_control_seekbar_nvr = null;
    target.imgbtn_pause = null;
    target.sb_progress = null;
    target.playback_timeline = null;
    target.imgbtn_audio_nvr = null;
    target.ib_sd_card_full_screen = null;
    target.iv_back_fullscreen = null;

    // Each anonymous listener captures target, so a view that still held one would keep the
    // activity reachable. These fields cannot be null before the first unbind, because
    // findRequiredView would have thrown instead.
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvChannel.setOnClickListener(null);
    viewTvChannel = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewLyDownView.setOnClickListener(null);
    viewLyDownView = null;
    viewIvPreMonth.setOnClickListener(null);
    viewIvPreMonth = null;
    viewIvNextMonth.setOnClickListener(null);
    viewIvNextMonth = null;
    viewLyCloseCalendar.setOnClickListener(null);
    viewLyCloseCalendar = null;
    viewImgbtnPause.setOnClickListener(null);
    viewImgbtnPause = null;
    viewImgbtnAudio.setOnClickListener(null);
    viewImgbtnAudio = null;
    viewIbFullScreen.setOnClickListener(null);
    viewIbFullScreen = null;
    viewIvBackFullscreen.setOnClickListener(null);
    viewIvBackFullscreen = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewBtnNavigateRight.setOnClickListener(null);
    viewBtnNavigateRight = null;
  }
}
