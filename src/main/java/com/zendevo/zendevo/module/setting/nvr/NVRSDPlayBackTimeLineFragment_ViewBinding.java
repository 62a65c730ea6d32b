/*
 * Connects NVRSDPlayBackTimeLineFragment to its view hierarchy with Butter Knife. The constructor
 * finds each required view under source, casts it to the fragment field's type and assigns it. It
 * also gives ten of those views a debouncing listener that routes the click to target.onClick(v).
 * Those ten views are also remembered here so that unbind can detach their listeners. Construct
 * once per created view hierarchy and unbind once; calling unbind again throws
 * IllegalStateException.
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

public class NVRSDPlayBackTimeLineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to reject a second call.
   */
  private NVRSDPlayBackTimeLineFragment fragment;

  /**
   * References held only for listener removal in unbind; the same applies to the other View fields
   * here.
   */
  private View viewTvDate;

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
   * Runs on the main thread. A missing id makes findRequiredView throw, and a view of the wrong
   * class makes castView or findRequiredViewAsType throw, so binding fails at once instead of
   * leaving a field null. The quoted text appears only in that exception's message.
   */
  @UiThread
  public NVRSDPlayBackTimeLineFragment_ViewBinding(final NVRSDPlayBackTimeLineFragment target,
      View source) {
    this.fragment = target;

    // One local is reused for each clickable view: it is found, cast into the fragment field,
    // saved for unbind and then given its listener.
    View view;
    target.fl_sdcard_video_view = Utils.findRequiredViewAsType(source, R.id.fl_sdcard_video_view, "field 'fl_sdcard_video_view'", FrameLayout.class);
    target.ll_sdcard_search = Utils.findRequiredView(source, R.id.ll_sdcard_search, "field 'll_sdcard_search'");
    // The layout id sd_sfv does not match the field name surfaceView, and the error text names the
    // field.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.sd_sfv, "field 'surfaceView'", NVRSDVideoSurfaceView.class);
    target.sd_video_frame = Utils.findRequiredViewAsType(source, R.id.sd_video_frame, "field 'sd_video_frame'", SDVideoFrame.class);
    target.tv_video_scale_rate = Utils.findRequiredViewAsType(source, R.id.tv_video_scale_rate, "field 'tv_video_scale_rate'", TextView.class);
    target.iv_loading_sdvideo_nvr = Utils.findRequiredViewAsType(source, R.id.iv_loading_sdvideo_nvr, "field 'iv_loading_sdvideo_nvr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_date_nvr, "field 'tv_date_nvr' and method 'onClick'");
    target.tv_date_nvr = Utils.castView(view, R.id.tv_date_nvr, "field 'tv_date_nvr'", TextView.class);
    viewTvDate = view;
    // The debouncing listener ignores a click that arrives before the shared flag is reset on the
    // next main-loop post, so near-simultaneous taps on several bound views call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same fragment method with the clicked view, and the handler
        // receives that view to tell the sources apart.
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
    // Assigned without a cast, so the field accepts whatever View class the layout puts under this
    // id.
    target.ly_down_view_nvr = view;
    viewLyDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // The field imgbtn_pause is filled from the id imgbtn_pause_nvr and must be an ImageButton, or
    // the cast throws during binding.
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
    // The cast is to ImageView, which also accepts an ImageButton because ImageButton extends
    // ImageView.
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
  }

  /**
   * The fragment reference is checked and cleared before anything else, so a second call throws
   * without side effects. After that the fragment's view fields are nulled, then listeners are
   * detached.
   */
  @Override
  public void unbind() {
    NVRSDPlayBackTimeLineFragment target = this.fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Clearing these lets the released views be collected while the fragment object itself stays
    // alive.
    target.fl_sdcard_video_view = null;
    target.ll_sdcard_search = null;
    target.surfaceView = null;
    target.sd_video_frame = null;
    target.tv_video_scale_rate = null;
    target.iv_loading_sdvideo_nvr = null;
    target.tv_date_nvr = null;
    target.iv_search_nvr = null;
    target.ly_down_view_nvr = null;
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

    // Each anonymous listener holds target, so detaching it stops a view from keeping the fragment
    // reachable. These references are never null here on the first unbind, since the constructor
    // would have thrown on a missing view.
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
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
  }
}
