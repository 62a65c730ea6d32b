/*
 * Connects a CloudVideoPlayFragment to the views of its inflated layout and later disconnects it.
 * The constructor looks up each view by resource id under a given root. It stores most of them in
 * the fragment's fields, casting where the field needs a concrete widget type. It also gives 28 of
 * them a click listener that forwards to the fragment's single onClick method. unbind reverses
 * this: it nulls the fragment's view fields, removes every listener it attached and drops its own
 * references, so it can run only once per instance.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.DateLine;
import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.cloudvideo.view.TimeLineView;
import com.ivyiot.IvySmart.R;

/**
 * Holds one binding between a fragment instance and a view tree. It exists between the constructor
 * call and unbind, and through its Unbinder interface the caller can release everything with one
 * call.
 */
public class CloudVideoPlayFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is how a second unbind call is
   * detected and rejected.
   */
  private CloudVideoPlayFragment target;

  /**
   * Each of the View fields from here down keeps a view that got a click listener, so unbind can
   * remove that listener even after the fragment's own fields have been nulled.
   */
  private View lyVideoviewView;

  private View ivBackFullscreenView;

  private View ivSoundFullscreenView;

  private View ivSnapFullscreenView;

  private View btnNavigateLeftView;

  private View ivCaptureView;

  private View ivReloadRecodelistView;

  private View ivPauseFullscreenView;

  private View ivDownloadView;

  private View ivHistoryVideoPauseView;

  private View ivCloudVideoFoldView;

  private View ivDoubleSpeedView;

  private View ivDoubleSpeedFullscreenView;

  private View tvFullscreenPlaySpeed1xView;

  private View tvFullscreenPlaySpeed2xView;

  private View tvFullscreenPlaySpeed4xView;

  private View tvFullscreenPlaySpeed8xView;

  private View tvFullscreenPlaySpeed16xView;

  private View tvFullscreenPlaySpeed32xView;

  private View tvCloudVideoDeleteView;

  private View ibCloudPlayAudioView;

  private View ibCloudPlayFullScreenView;

  private View goToBuyView;

  private View ivScreenStretchFullscreenView;

  /**
   * This and the next two fields refer to views that have a listener but no field on the fragment,
   * so these are the only references through which their listeners can be removed.
   */
  private View ivPlayErrorView;

  private View ivDeleteCloudVideoTipView;

  private View tvCancelDeleteCloudVideoTipView;

  /**
   * Must run on the main thread, since it touches views and sets listeners; source is the root
   * that every id is looked up under, and target receives the found views. Each lookup goes
   * through ButterKnife's Utils, which throws if an id is absent under source or a view has the
   * wrong class; the quoted description string is what that error message names.
   */
  @UiThread
  public CloudVideoPlayFragment_ViewBinding(final CloudVideoPlayFragment target, View source) {
    this.target = target;

    // Views stored only as plain View, with no cast and no listener, so any view class at these
    // ids is accepted.
    target.ly_control_button = Utils.findRequiredView(source, R.id.ly_control_button, "field 'ly_control_button'");
    target.ly_calendar_date = Utils.findRequiredView(source, R.id.ly_calendar_date, "field 'ly_calendar_date'");
    // One local reused for every view that needs both a field and a listener, so each lookup
    // result can be cast, saved and given a listener without being looked up again.
    View view;
    // The description names both the field and the method, so a missing id reports both bindings
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.ly_videoview, "field 'ly_videoview' and method 'onClick'");
    target.ly_videoview = view;
    lyVideoviewView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its re-enable step
    // has run on the main thread, so a fast double tap produces one doClick call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to this same target.onClick, so the fragment
        // has to branch on the clicked view, for example on v.getId(), to know which control was
        // pressed.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
    // castView checks the already found view against ImageView; a layout that puts a different
    // widget at this id fails here rather than at first use in the fragment.
    target.iv_back_fullscreen = Utils.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
    ivBackFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Looked up with no listener; the fragment only reads or toggles these containers.
    target.ly_fullscreen_control = Utils.findRequiredView(source, R.id.ly_fullscreen_control, "field 'ly_fullscreen_control'");
    target.rl_fullscreen_play_speed = Utils.findRequiredView(source, R.id.rl_fullscreen_play_speed, "field 'rl_fullscreen_play_speed'");
    view = Utils.findRequiredView(source, R.id.iv_sound_fullscreen, "field 'iv_sound_fullscreen' and method 'onClick'");
    target.iv_sound_fullscreen = Utils.castView(view, R.id.iv_sound_fullscreen, "field 'iv_sound_fullscreen'", ImageView.class);
    ivSoundFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_snap_fullscreen, "field 'iv_snap_fullscreen' and method 'onClick'");
    target.iv_snap_fullscreen = Utils.castView(view, R.id.iv_snap_fullscreen, "field 'iv_snap_fullscreen'", ImageView.class);
    ivSnapFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; it is used wherever
    // no listener is needed, so no local copy is kept.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'btn_navigate_left' and method 'onClick'");
    // Stored uncast as View, so the left navigation control can be any widget; only its click
    // matters here.
    target.btn_navigate_left = view;
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    // The video surface must be a FosCloudVideoView in the layout, or the type check throws.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", FosCloudVideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_capture, "field 'iv_capture' and method 'onClick'");
    target.iv_capture = Utils.castView(view, R.id.iv_capture, "field 'iv_capture'", ImageView.class);
    ivCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The timeline must be a TimeLineView, and it gets no click listener here; the binding only
    // hands the instance to the fragment.
    target.timeline = Utils.findRequiredViewAsType(source, R.id.timeline, "field 'timeline'", TimeLineView.class);
    view = Utils.findRequiredView(source, R.id.iv_reload_recodelist, "field 'iv_reload_recodelist' and method 'onClick'");
    target.iv_reload_recodelist = Utils.castView(view, R.id.iv_reload_recodelist, "field 'iv_reload_recodelist'", ImageView.class);
    ivReloadRecodelistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view_loadfail_bg = Utils.findRequiredView(source, R.id.view_loadfail_bg, "field 'view_loadfail_bg'");
    view = Utils.findRequiredView(source, R.id.iv_pause_fullscreen, "field 'iv_pause_fullscreen' and method 'onClick'");
    target.iv_pause_fullscreen = Utils.castView(view, R.id.iv_pause_fullscreen, "field 'iv_pause_fullscreen'", ImageView.class);
    ivPauseFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.view_calendar_top_line = Utils.findRequiredView(source, R.id.view_calendar_top_line, "field 'view_calendar_top_line'");
    target.loading_progress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading_progress'", ImageView.class);
    target.ly_play_loading = Utils.findRequiredView(source, R.id.ly_play_loading, "field 'ly_play_loading'");
    target.tv_play_loading_desc = Utils.findRequiredViewAsType(source, R.id.tv_play_loading_desc, "field 'tv_play_loading_desc'", TextView.class);
    target.ly_play_error = Utils.findRequiredView(source, R.id.ly_play_error, "field 'ly_play_error'");
    target.iv_snap_bitmap_fullscreen = Utils.findRequiredViewAsType(source, R.id.iv_snap_bitmap_fullscreen, "field 'iv_snap_bitmap_fullscreen'", ImageView.class);
    // The resource id iv_download is bound to a field with a different name, mDownloadButton; the
    // description uses the field name, so an error message names mDownloadButton, not the id.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'mDownloadButton' and method 'onClick'");
    // Cast to DownloadButton rather than ImageView, so the layout must use that class at
    // iv_download for the binding to succeed.
    target.mDownloadButton = Utils.castView(view, R.id.iv_download, "field 'mDownloadButton'", DownloadButton.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lv_cloud_video_list = Utils.findRequiredViewAsType(source, R.id.lv_cloud_video_list, "field 'lv_cloud_video_list'", ListView.class);
    target.fl_timeline = Utils.findRequiredViewAsType(source, R.id.fl_timeline, "field 'fl_timeline'", FrameLayout.class);
    target.fl_func_view = Utils.findRequiredViewAsType(source, R.id.fl_func_view, "field 'fl_func_view'", FrameLayout.class);
    target.tv_no_cloud_video_tip = Utils.findRequiredViewAsType(source, R.id.tv_no_cloud_video_tip, "field 'tv_no_cloud_video_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_history_video_pause, "field 'iv_history_video_pause' and method 'onClick'");
    target.iv_history_video_pause = Utils.castView(view, R.id.iv_history_video_pause, "field 'iv_history_video_pause'", ImageView.class);
    ivHistoryVideoPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_cloud_video_opra = Utils.findRequiredView(source, R.id.rl_cloud_video_opra, "field 'rl_cloud_video_opra'");
    // dl_history_data must be a DateLine in the layout; it is bound as a field only, with no
    // listener.
    target.dl_history_data = Utils.findRequiredViewAsType(source, R.id.dl_history_data, "field 'dl_history_data'", DateLine.class);
    view = Utils.findRequiredView(source, R.id.iv_cloud_video_fold, "field 'iv_cloud_video_fold' and method 'onClick'");
    target.iv_cloud_video_fold = Utils.castView(view, R.id.iv_cloud_video_fold, "field 'iv_cloud_video_fold'", ImageView.class);
    ivCloudVideoFoldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_cloud_video_list = Utils.findRequiredViewAsType(source, R.id.ll_cloud_video_list, "field 'll_cloud_video_list'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_double_speed, "field 'iv_double_speed' and method 'onClick'");
    target.iv_double_speed = Utils.castView(view, R.id.iv_double_speed, "field 'iv_double_speed'", ImageView.class);
    ivDoubleSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_double_speed_fullscreen, "field 'iv_double_speed_fullscreen' and method 'onClick'");
    target.iv_double_speed_fullscreen = Utils.castView(view, R.id.iv_double_speed_fullscreen, "field 'iv_double_speed_fullscreen'", ImageView.class);
    ivDoubleSpeedFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This and the next five blocks bind six RadioButtons, 1x, 2x, 4x, 8x, 16x and 32x. Each is
    // saved, cast and given the same forwarding listener, so the fragment tells the chosen speed
    // apart only by which view reaches onClick.
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_play_speed_1x, "field 'tv_fullscreen_play_speed_1x' and method 'onClick'");
    target.tv_fullscreen_play_speed_1x = Utils.castView(view, R.id.tv_fullscreen_play_speed_1x, "field 'tv_fullscreen_play_speed_1x'", RadioButton.class);
    tvFullscreenPlaySpeed1xView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_play_speed_2x, "field 'tv_fullscreen_play_speed_2x' and method 'onClick'");
    target.tv_fullscreen_play_speed_2x = Utils.castView(view, R.id.tv_fullscreen_play_speed_2x, "field 'tv_fullscreen_play_speed_2x'", RadioButton.class);
    tvFullscreenPlaySpeed2xView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_play_speed_4x, "field 'tv_fullscreen_play_speed_4x' and method 'onClick'");
    target.tv_fullscreen_play_speed_4x = Utils.castView(view, R.id.tv_fullscreen_play_speed_4x, "field 'tv_fullscreen_play_speed_4x'", RadioButton.class);
    tvFullscreenPlaySpeed4xView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_play_speed_8x, "field 'tv_fullscreen_play_speed_8x' and method 'onClick'");
    target.tv_fullscreen_play_speed_8x = Utils.castView(view, R.id.tv_fullscreen_play_speed_8x, "field 'tv_fullscreen_play_speed_8x'", RadioButton.class);
    tvFullscreenPlaySpeed8xView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_play_speed_16x, "field 'tv_fullscreen_play_speed_16x' and method 'onClick'");
    target.tv_fullscreen_play_speed_16x = Utils.castView(view, R.id.tv_fullscreen_play_speed_16x, "field 'tv_fullscreen_play_speed_16x'", RadioButton.class);
    tvFullscreenPlaySpeed16xView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fullscreen_play_speed_32x, "field 'tv_fullscreen_play_speed_32x' and method 'onClick'");
    target.tv_fullscreen_play_speed_32x = Utils.castView(view, R.id.tv_fullscreen_play_speed_32x, "field 'tv_fullscreen_play_speed_32x'", RadioButton.class);
    tvFullscreenPlaySpeed32xView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The delete text is cast to TextView and clickable. The confirm and cancel views further down
    // also forward here, so all three reach onClick.
    view = Utils.findRequiredView(source, R.id.tv_cloud_video_delete, "field 'tv_cloud_video_delete' and method 'onClick'");
    target.tv_cloud_video_delete = Utils.castView(view, R.id.tv_cloud_video_delete, "field 'tv_cloud_video_delete'", TextView.class);
    tvCloudVideoDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The delete container is cast to FrameLayout with no listener; its inner controls are the
    // ones bound to onClick.
    target.fl_delete_cloudVideo = Utils.findRequiredViewAsType(source, R.id.fl_delete_cloudVideo, "field 'fl_delete_cloudVideo'", FrameLayout.class);
    target.ly_no_cloud_list = Utils.findRequiredView(source, R.id.ly_no_cloud_list, "field 'ly_no_cloud_list'");
    view = Utils.findRequiredView(source, R.id.ib_cloud_play_audio, "field 'ib_cloud_play_audio' and method 'onClick'");
    target.ib_cloud_play_audio = Utils.castView(view, R.id.ib_cloud_play_audio, "field 'ib_cloud_play_audio'", ImageButton.class);
    ibCloudPlayAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_cloud_play_full_screen, "field 'ib_cloud_play_full_screen' and method 'onClick'");
    target.ib_cloud_play_full_screen = Utils.castView(view, R.id.ib_cloud_play_full_screen, "field 'ib_cloud_play_full_screen'", ImageButton.class);
    ibCloudPlayFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cloud_video_tip = Utils.findRequiredViewAsType(source, R.id.cloud_video_tip, "field 'cloud_video_tip'", TextView.class);
    // The id go_to_buy feeds a field named goToBuy, stored uncast as View, with the usual
    // listener.
    view = Utils.findRequiredView(source, R.id.go_to_buy, "field 'goToBuy' and method 'onClick'");
    target.goToBuy = view;
    goToBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_cloud_service_img_tip = Utils.findRequiredView(source, R.id.ly_cloud_service_img_tip, "field 'ly_cloud_service_img_tip'");
    // Cast to ScrollView, while the two tip views beside it stay plain View; only this one needs
    // its concrete type for the fragment's field.
    target.ly_cloud_service_tip = Utils.findRequiredViewAsType(source, R.id.ly_cloud_service_tip, "field 'ly_cloud_service_tip'", ScrollView.class);
    target.ly_cloud_service_pic_tip = Utils.findRequiredView(source, R.id.ly_cloud_service_pic_tip, "field 'ly_cloud_service_pic_tip'");
    view = Utils.findRequiredView(source, R.id.iv_screen_stretch_fullscreen, "field 'iv_screen_stretch_fullscreen' and method 'onClick'");
    target.iv_screen_stretch_fullscreen = Utils.castView(view, R.id.iv_screen_stretch_fullscreen, "field 'iv_screen_stretch_fullscreen'", ImageView.class);
    ivScreenStretchFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id ly_navigate_bar feeds the field navigate_bar, so renaming either side means updating
    // this line.
    target.navigate_bar = Utils.findRequiredView(source, R.id.ly_navigate_bar, "field 'navigate_bar'");
    // Listener-only binding: the description names just the method, the fragment has no field for
    // this view, and only the local field below keeps it reachable for unbind.
    view = Utils.findRequiredView(source, R.id.iv_play_error, "method 'onClick'");
    ivPlayErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Another listener-only view; it has no fragment field, and its clicks go to the same onClick
    // as the rest.
    view = Utils.findRequiredView(source, R.id.iv_delete_cloudVideo_tip, "method 'onClick'");
    ivDeleteCloudVideoTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The third listener-only view; after this the constructor has given a listener to all 28
    // views held in this class's fields.
    view = Utils.findRequiredView(source, R.id.tv_cancel_delete_cloudVideo_tip, "method 'onClick'");
    tvCancelDeleteCloudVideoTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the binding in three steps: reject a repeated call, null the fragment's view fields,
   * then remove each attached listener. A second call throws IllegalStateException instead of
   * doing nothing, so each binding instance must be unbound exactly once.
   */
  @Override
  public void unbind() {
    // A local copy is needed because the field is cleared on the next lines, before the fragment's
    // fields are reset through this reference.
    CloudVideoPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so the instance counts as unbound even if a
    // later step throws.
    this.target = null;

    // Every fragment field the constructor assigned is reset to null, so the fragment no longer
    // points at views from a torn-down layout; the three listener-only views are not among them
    // because they have no fragment field.
    target.ly_control_button = null;
    target.ly_calendar_date = null;
    target.ly_videoview = null;
    target.iv_back_fullscreen = null;
    target.ly_fullscreen_control = null;
    target.rl_fullscreen_play_speed = null;
    target.iv_sound_fullscreen = null;
    target.iv_snap_fullscreen = null;
    target.navigate_title = null;
    target.btn_navigate_left = null;
    target.btn_navigate_right = null;
    target.videoView = null;
    target.iv_capture = null;
    target.timeline = null;
    target.iv_reload_recodelist = null;
    target.view_loadfail_bg = null;
    target.iv_pause_fullscreen = null;
    target.view_calendar_top_line = null;
    target.loading_progress = null;
    target.ly_play_loading = null;
    target.tv_play_loading_desc = null;
    target.ly_play_error = null;
    target.iv_snap_bitmap_fullscreen = null;
    target.mDownloadButton = null;
    target.lv_cloud_video_list = null;
    target.fl_timeline = null;
    target.fl_func_view = null;
    target.tv_no_cloud_video_tip = null;
    target.iv_history_video_pause = null;
    target.rl_cloud_video_opra = null;
    target.dl_history_data = null;
    target.iv_cloud_video_fold = null;
    target.ll_cloud_video_list = null;
    target.iv_double_speed = null;
    target.iv_double_speed_fullscreen = null;
    target.tv_fullscreen_play_speed_1x = null;
    target.tv_fullscreen_play_speed_2x = null;
    target.tv_fullscreen_play_speed_4x = null;
    target.tv_fullscreen_play_speed_8x = null;
    target.tv_fullscreen_play_speed_16x = null;
    target.tv_fullscreen_play_speed_32x = null;
    target.tv_cloud_video_delete = null;
    target.fl_delete_cloudVideo = null;
    target.ly_no_cloud_list = null;
    target.ib_cloud_play_audio = null;
    target.ib_cloud_play_full_screen = null;
    target.cloud_video_tip = null;
    target.goToBuy = null;
    target.ly_cloud_service_img_tip = null;
    target.ly_cloud_service_tip = null;
    target.ly_cloud_service_pic_tip = null;
    target.iv_screen_stretch_fullscreen = null;
    target.navigate_bar = null;

    // Each anonymous listener captured the target parameter, so a view keeping its listener would
    // keep the fragment reachable through the view tree. Each listener is removed, and then the
    // field is nulled so this object drops the view as well.
    lyVideoviewView.setOnClickListener(null);
    lyVideoviewView = null;
    ivBackFullscreenView.setOnClickListener(null);
    ivBackFullscreenView = null;
    ivSoundFullscreenView.setOnClickListener(null);
    ivSoundFullscreenView = null;
    ivSnapFullscreenView.setOnClickListener(null);
    ivSnapFullscreenView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    ivCaptureView.setOnClickListener(null);
    ivCaptureView = null;
    ivReloadRecodelistView.setOnClickListener(null);
    ivReloadRecodelistView = null;
    ivPauseFullscreenView.setOnClickListener(null);
    ivPauseFullscreenView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    ivHistoryVideoPauseView.setOnClickListener(null);
    ivHistoryVideoPauseView = null;
    ivCloudVideoFoldView.setOnClickListener(null);
    ivCloudVideoFoldView = null;
    ivDoubleSpeedView.setOnClickListener(null);
    ivDoubleSpeedView = null;
    ivDoubleSpeedFullscreenView.setOnClickListener(null);
    ivDoubleSpeedFullscreenView = null;
    tvFullscreenPlaySpeed1xView.setOnClickListener(null);
    tvFullscreenPlaySpeed1xView = null;
    tvFullscreenPlaySpeed2xView.setOnClickListener(null);
    tvFullscreenPlaySpeed2xView = null;
    tvFullscreenPlaySpeed4xView.setOnClickListener(null);
    tvFullscreenPlaySpeed4xView = null;
    tvFullscreenPlaySpeed8xView.setOnClickListener(null);
    tvFullscreenPlaySpeed8xView = null;
    tvFullscreenPlaySpeed16xView.setOnClickListener(null);
    tvFullscreenPlaySpeed16xView = null;
    tvFullscreenPlaySpeed32xView.setOnClickListener(null);
    tvFullscreenPlaySpeed32xView = null;
    tvCloudVideoDeleteView.setOnClickListener(null);
    tvCloudVideoDeleteView = null;
    ibCloudPlayAudioView.setOnClickListener(null);
    ibCloudPlayAudioView = null;
    ibCloudPlayFullScreenView.setOnClickListener(null);
    ibCloudPlayFullScreenView = null;
    goToBuyView.setOnClickListener(null);
    goToBuyView = null;
    ivScreenStretchFullscreenView.setOnClickListener(null);
    ivScreenStretchFullscreenView = null;
    // These last three pairs cover the listener-only views; skipping them would leave their
    // listeners, and through them the fragment, attached with no fragment field that could reach
    // them.
    ivPlayErrorView.setOnClickListener(null);
    ivPlayErrorView = null;
    ivDeleteCloudVideoTipView.setOnClickListener(null);
    ivDeleteCloudVideoTipView = null;
    tvCancelDeleteCloudVideoTipView.setOnClickListener(null);
    tvCancelDeleteCloudVideoTipView = null;
  }
}
