/*
 * Looks up each view this playback screen needs in the given root view, stores it into the
 * matching field of the activity, and routes clicks from fourteen views to the activity's single
 * onClick handler. The constructor does every lookup once, on the UI thread. A missing view, or a
 * view of the wrong type, stops binding with an exception that names the field. Views that carry a
 * listener are also kept in this object's own fields so that unbind can detach them. unbind may
 * run only once, and after it the activity's view fields are null.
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
import com.zendevo.zendevo.module.setting.view.VideoSurfaceViewNVRDiskPB;
import com.ivyiot.IvySmart.R;

public class NVRPlayBackActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, and a null value is how a second unbind call
   * is detected.
   */
  private NVRPlayBackActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still clear this view's listener after
   * it has nulled the activity field.
   */
  private View tvDateNvrView;

  private View tvTypeNvrView;

  private View tvChannelNvrView;

  private View ivSearchNvrView;

  private View lyDownViewNvrView;

  private View ivPreMonthView;

  private View ivNextMonthView;

  private View lyCloseCalendarView;

  private View imgbtnPauseView;

  private View imgbtnAudioView;

  private View ibSdCardFullScreenView;

  private View ivBackFullscreenView;

  /**
   * The two navigate buttons have no activity field, so these references are the only handle
   * unbind has on them.
   */
  private View btnNavigateLeftView;

  private View btnNavigateRightView;

  @UiThread
  public NVRPlayBackActivity_ViewBinding(final NVRPlayBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts in one step. The quoted text appears only
    // in the exception raised when the id is missing or the type differs.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.sd_sfv, "field 'surfaceView'", VideoSurfaceViewNVRDiskPB.class);
    target.iv_loading_sdvideo_nvr = Utils.findRequiredViewAsType(source, R.id.iv_loading_sdvideo_nvr, "field 'iv_loading_sdvideo_nvr'", ImageView.class);
    // Reused for each view that needs both a field and a listener. The view is looked up once,
    // cast into the activity field, remembered for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_date_nvr, "field 'tv_date_nvr' and method 'onClick'");
    target.tv_date_nvr = Utils.castView(view, R.id.tv_date_nvr, "field 'tv_date_nvr'", TextView.class);
    tvDateNvrView = view;
    // Debounced listener: a repeat click that arrives before the previous one has been released on
    // the main thread is dropped. Every listener here forwards to the same onClick, which must
    // branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_nvr, "field 'tv_type_nvr' and method 'onClick'");
    target.tv_type_nvr = Utils.castView(view, R.id.tv_type_nvr, "field 'tv_type_nvr'", TextView.class);
    tvTypeNvrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channel_nvr, "field 'tv_channel_nvr' and method 'onClick'");
    target.tv_channel_nvr = Utils.castView(view, R.id.tv_channel_nvr, "field 'tv_channel_nvr'", TextView.class);
    tvChannelNvrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_nvr, "field 'iv_search_nvr' and method 'onClick'");
    target.iv_search_nvr = Utils.castView(view, R.id.iv_search_nvr, "field 'iv_search_nvr'", ImageView.class);
    ivSearchNvrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored uncast as a plain View, so any layout type in the XML is accepted for this id.
    view = Utils.findRequiredView(source, R.id.ly_down_view_nvr, "field 'ly_down_view_nvr' and method 'onClick'");
    target.ly_down_view_nvr = view;
    lyDownViewNvrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lv_sdvideo_nvr = Utils.findRequiredViewAsType(source, R.id.lv_sdvideo_nvr, "field 'lv_sdvideo_nvr'", ListView.class);
    target.lv_sdtype_nvr = Utils.findRequiredViewAsType(source, R.id.lv_sdtype_nvr, "field 'lv_sdtype_nvr'", ListView.class);
    target.ly_calendar_view_live_nvr = Utils.findRequiredView(source, R.id.ly_calendar_view_live_nvr, "field 'ly_calendar_view_live_nvr'");
    target.iv_loading_sdfile_nvr = Utils.findRequiredViewAsType(source, R.id.iv_loading_sdfile_nvr, "field 'iv_loading_sdfile_nvr'", ImageView.class);
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_PreMonth, "field 'iv_PreMonth' and method 'onClick'");
    target.iv_PreMonth = Utils.castView(view, R.id.iv_PreMonth, "field 'iv_PreMonth'", ImageView.class);
    ivPreMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_NextMonth, "field 'iv_NextMonth' and method 'onClick'");
    target.iv_NextMonth = Utils.castView(view, R.id.iv_NextMonth, "field 'iv_NextMonth'", ImageView.class);
    ivNextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_close_calendar, "field 'ly_close_calendar' and method 'onClick'");
    target.ly_close_calendar = view;
    lyCloseCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.vp_calendar = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
    target.ly_scrollview = Utils.findRequiredViewAsType(source, R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
    target.tv_no_sdcard_nvr = Utils.findRequiredViewAsType(source, R.id.tv_no_sdcard_nvr, "field 'tv_no_sdcard_nvr'", TextView.class);
    // Bound as a plain View with no click handler. Its layout id and field name match, unlike the
    // pause button below.
    view = Utils.findRequiredView(source, R.id.ly_video_control_seekbar_nvr, "field 'ly_video_control_seekbar_nvr'");
    target.ly_video_control_seekbar_nvr = view;
    // The layout id ends in _nvr but the field is imgbtn_pause, so a rename on either side must
    // keep this pairing.
    view = Utils.findRequiredView(source, R.id.imgbtn_pause_nvr, "field 'imgbtn_pause' and method 'onClick'");
    target.imgbtn_pause = Utils.castView(view, R.id.imgbtn_pause_nvr, "field 'imgbtn_pause'", ImageButton.class);
    imgbtnPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.sb_progress = Utils.findRequiredViewAsType(source, R.id.sb_progress_nvr, "field 'sb_progress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_audio_nvr, "field 'imgbtn_audio_nvr' and method 'onClick'");
    target.imgbtn_audio_nvr = Utils.castView(view, R.id.imgbtn_audio_nvr, "field 'imgbtn_audio_nvr'", ImageView.class);
    imgbtnAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen' and method 'onClick'");
    target.ib_sd_card_full_screen = Utils.castView(view, R.id.ib_sd_card_full_screen, "field 'ib_sd_card_full_screen'", ImageView.class);
    ibSdCardFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
    target.iv_back_fullscreen = Utils.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
    ivBackFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fl_sdcard_video_view = Utils.findRequiredViewAsType(source, R.id.fl_sdcard_video_view, "field 'fl_sdcard_video_view'", FrameLayout.class);
    target.ly_navigate_bar = Utils.findRequiredView(source, R.id.ly_navigate_bar, "field 'ly_navigate_bar'");
    target.ll_sdcard_search = Utils.findRequiredView(source, R.id.ll_sdcard_search, "field 'll_sdcard_search'");
    target.sd_video_frame = Utils.findRequiredViewAsType(source, R.id.sd_video_frame, "field 'sd_video_frame'", SDVideoFrame.class);
    target.tv_video_scale_rate = Utils.findRequiredViewAsType(source, R.id.tv_video_scale_rate, "field 'tv_video_scale_rate'", TextView.class);
    // Click-only binding. No activity field receives this view, and the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_right, "method 'onClick'");
    btnNavigateRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first, so a second unbind sees null and throws
    // instead of touching released views.
    NVRPlayBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view references lets the views be collected even if the activity
    // outlives its layout.
    target.surfaceView = null;
    target.iv_loading_sdvideo_nvr = null;
    target.tv_date_nvr = null;
    target.tv_type_nvr = null;
    target.tv_channel_nvr = null;
    target.iv_search_nvr = null;
    target.ly_down_view_nvr = null;
    target.lv_sdvideo_nvr = null;
    target.lv_sdtype_nvr = null;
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
    target.imgbtn_audio_nvr = null;
    target.ib_sd_card_full_screen = null;
    target.iv_back_fullscreen = null;
    target.fl_sdcard_video_view = null;
    target.ly_navigate_bar = null;
    target.ll_sdcard_search = null;
    target.sd_video_frame = null;
    target.tv_video_scale_rate = null;

    // Listeners are removed because each anonymous listener holds a reference to the activity.
    // These fields are non-null here because the constructor set every one of them.
    tvDateNvrView.setOnClickListener(null);
    tvDateNvrView = null;
    tvTypeNvrView.setOnClickListener(null);
    tvTypeNvrView = null;
    tvChannelNvrView.setOnClickListener(null);
    tvChannelNvrView = null;
    ivSearchNvrView.setOnClickListener(null);
    ivSearchNvrView = null;
    lyDownViewNvrView.setOnClickListener(null);
    lyDownViewNvrView = null;
    ivPreMonthView.setOnClickListener(null);
    ivPreMonthView = null;
    ivNextMonthView.setOnClickListener(null);
    ivNextMonthView = null;
    lyCloseCalendarView.setOnClickListener(null);
    lyCloseCalendarView = null;
    imgbtnPauseView.setOnClickListener(null);
    imgbtnPauseView = null;
    imgbtnAudioView.setOnClickListener(null);
    imgbtnAudioView = null;
    ibSdCardFullScreenView.setOnClickListener(null);
    ibSdCardFullScreenView = null;
    ivBackFullscreenView.setOnClickListener(null);
    ivBackFullscreenView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    btnNavigateRightView.setOnClickListener(null);
    btnNavigateRightView = null;
  }
}
