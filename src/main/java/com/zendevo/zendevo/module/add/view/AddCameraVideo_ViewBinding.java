/*
 * Connects AddCameraVideo's annotated fields to views in its inflated layout and sends clicks on
 * six of them to its onClick. The constructor looks up each view by id and fails with the given
 * description if the view is missing or has the wrong type. It keeps each clickable view so unbind
 * can detach its listener later. unbind sets the target's view fields and those listeners to null,
 * and may run only once.
 */
package com.zendevo.zendevo.module.add.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;
import com.ivyiot.IvySmart.R;

public class AddCameraVideo_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private AddCameraVideo target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  private View rlCloseView;

  private View ibFullScreenView;

  private View ivDownView;

  private View imgbtnPausePlayView;

  private View imgbtnAudioView;

  private View ivBackFullscreenView;

  /**
   * Must run on the UI thread, because it reads views and attaches listeners to them.
   */
  @UiThread
  public AddCameraVideo_ViewBinding(AddCameraVideo target, View source) {
    this.target = target;

    // If the id is absent or the view has another type, this throws an IllegalStateException that
    // includes the quoted field description.
    target.rl_video_all = Utils.findRequiredViewAsType(source, R.id.rl_video_all, "field 'rl_video_all'", RelativeLayout.class);
    View view;
    // The view is found and cast in two steps so the untyped View can also be kept and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.rl_close_add_camera_video, "field 'rl_close_add_camera_video' and method 'onClick'");
    target.rl_close_add_camera_video = Utils.castView(view, R.id.rl_close_add_camera_video, "field 'rl_close_add_camera_video'", RelativeLayout.class);
    rlCloseView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, which stops double taps from firing onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, and AddCameraVideo.onClick decides what to do by its
        // id.
        target.onClick(clicked);
      }
    });
    target.tv_close_add_camera_video = Utils.findRequiredViewAsType(source, R.id.tv_close_add_camera_video, "field 'tv_close_add_camera_video'", TextView.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", VideoPlayer.class);
    target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    // Bound as a plain View, so no cast to a concrete type is done.
    target.ly_video_player_control_view = Utils.findRequiredView(source, R.id.ly_video_player_control_view, "field 'ly_video_player_control_view'");
    view = Utils.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
    target.ib_full_screen = Utils.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageButton.class);
    ibFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The id videodownloadbutton fills the field named iv_down; the description uses the field
    // name.
    view = Utils.findRequiredView(source, R.id.videodownloadbutton, "field 'iv_down' and method 'onClick'");
    target.iv_down = Utils.castView(view, R.id.videodownloadbutton, "field 'iv_down'", VideoDownloadButton.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play' and method 'onClick'");
    target.imgbtn_pause_play = Utils.castView(view, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play'", ImageButton.class);
    imgbtnPausePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
    target.imgbtn_audio = Utils.castView(view, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
    imgbtnAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The video frame is bound without a listener, since it is not among the clickable ids.
    target.fl_roll_video_window = Utils.findRequiredViewAsType(source, R.id.fl_roll_video_window, "field 'fl_roll_video_window'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
    target.iv_back_fullscreen = Utils.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
    ivBackFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddCameraVideo target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, AddCameraVideo code that checks for null, such as for iv_down, imgv_loading and
    // imgbtn_pause_play, skips those views.
    target.rl_video_all = null;
    target.rl_close_add_camera_video = null;
    target.tv_close_add_camera_video = null;
    target.videoplayer = null;
    target.imgv_loading = null;
    target.ly_video_player_control_view = null;
    target.ib_full_screen = null;
    target.iv_down = null;
    target.imgbtn_pause_play = null;
    target.imgbtn_audio = null;
    target.fl_roll_video_window = null;
    target.iv_back_fullscreen = null;

    // Removing the listeners means these views no longer keep the target reachable through the
    // anonymous listener objects.
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
    ibFullScreenView.setOnClickListener(null);
    ibFullScreenView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    imgbtnPausePlayView.setOnClickListener(null);
    imgbtnPausePlayView = null;
    imgbtnAudioView.setOnClickListener(null);
    imgbtnAudioView = null;
    ivBackFullscreenView.setOnClickListener(null);
    ivBackFullscreenView = null;
  }
}
