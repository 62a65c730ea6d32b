/*
 * Connects InstallDoorbellVideoActivity's fields to the views under a given root and routes clicks
 * on seven views to its onClick; unbind undoes all of it. The constructor looks up each view by
 * id, casts it to the field's type, and keeps each clickable view in its own field so unbind can
 * detach its listener. unbind may run only once.
 */
package com.zendevo.zendevo.module.add;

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

public class InstallDoorbellVideoActivity_ViewBinding implements Unbinder {
  private InstallDoorbellVideoActivity target;

  private View btnNavigateLeftView;

  private View confirmView;

  private View ibFullScreenView;

  private View imgbtnAudioView;

  private View imgbtnPausePlayView;

  private View ivBackFullscreenView;

  private View ivDownView;

  /**
   * Must run on the UI thread. Each findRequired call throws if the id is missing from source or
   * the view has the wrong type, naming the field in the message, so a layout mismatch shows up at
   * bind time.
   */
  @UiThread
  public InstallDoorbellVideoActivity_ViewBinding(final InstallDoorbellVideoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'btnNavigateLeft' and method 'onClick'");
    target.btnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'btnNavigateLeft'", RelativeLayout.class);
    btnNavigateLeftView = view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks, before
    // reaching the activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Views with no click handling are only looked up and assigned; nothing is kept here for them
    // to clear later.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", VideoPlayer.class);
    target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    target.ly_include = Utils.findRequiredView(source, R.id.ly_include, "field 'ly_include'");
    target.ly_video_player_control_view = Utils.findRequiredView(source, R.id.ly_video_player_control_view, "field 'ly_video_player_control_view'");
    view = Utils.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
    target.ib_full_screen = Utils.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageButton.class);
    ibFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.videodownloadbutton, "field 'iv_down' and method 'onClick'");
    target.iv_down = Utils.castView(view, R.id.videodownloadbutton, "field 'iv_down'", VideoDownloadButton.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play' and method 'onClick'");
    target.imgbtn_pause_play = Utils.castView(view, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play'", ImageButton.class);
    imgbtnPausePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
    target.imgbtn_audio = Utils.castView(view, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
    imgbtnAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.fl_roll_video_window = Utils.findRequiredViewAsType(source, R.id.fl_roll_video_window, "field 'fl_roll_video_window'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
    target.iv_back_fullscreen = Utils.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
    ivBackFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.ly_tip = Utils.findRequiredView(source, R.id.ly_tip, "field 'ly_tip'");
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // confirm has no field in the activity; only its view is kept, in confirmView, so its listener
    // can be removed.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    InstallDoorbellVideoActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field in the activity, then detaches each saved listener so the views no
    // longer call back into onClick.
    target.mNavigateTitle = null;
    target.btnNavigateLeft = null;
    target.videoplayer = null;
    target.imgv_loading = null;
    target.ly_include = null;
    target.ly_video_player_control_view = null;
    target.ib_full_screen = null;
    target.iv_down = null;
    target.imgbtn_pause_play = null;
    target.imgbtn_audio = null;
    target.fl_roll_video_window = null;
    target.iv_back_fullscreen = null;
    target.ly_tip = null;
    target.tv_tip = null;

    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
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
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
