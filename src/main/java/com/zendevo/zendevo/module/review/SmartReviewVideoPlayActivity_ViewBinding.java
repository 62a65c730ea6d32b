/*
 * Connects SmartReviewVideoPlayActivity to its layout. The constructor assigns 17 activity fields
 * from the source view. It also attaches debouncing click listeners to nine of those views, and
 * every listener forwards to the activity's single onClick. unbind nulls the same 17 fields and
 * detaches the nine listeners. Every lookup is required, so a missing id or a view of the wrong
 * class fails at bind time rather than later at first use. The constructor must run on the UI
 * thread after the layout is inflated.
 */
package com.zendevo.zendevo.module.review;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.ivyiot.IvySmart.R;

public class SmartReviewVideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where null marks the bindings as cleared.
   */
  private SmartReviewVideoPlayActivity target;

  /**
   * Each view field below holds one clickable view only so unbind can remove its listener; they
   * are never read otherwise.
   */
  private View viewNavigateTitle;

  private View viewNavigateLeft;

  private View viewBackFullscreen;

  private View viewVideoView;

  private View viewPause;

  private View viewFullScreen;

  private View viewScreenStretch;

  private View viewDownload;

  private View viewDownloadClose;

  @UiThread
  public SmartReviewVideoPlayActivity_ViewBinding(final SmartReviewVideoPlayActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener. castView then checks the type, so if
    // navigate_title were not a TextView, binding would throw here.
    view = Utils.findRequiredView(source, R.id.navigate_title, "field 'navigate_title' and method 'onClick'");
    target.navigate_title = Utils.castView(view, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    viewNavigateTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so while it stays on the view the activity
        // remains reachable from that view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigate_left, "field 'iv_navigate_left' and method 'onClick'");
    target.iv_navigate_left = Utils.castView(view, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
    target.iv_back_fullscreen = Utils.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
    viewBackFullscreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one step.
    target.rl_download = Utils.findRequiredViewAsType(source, R.id.rl_download, "field 'rl_download'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_videoview, "field 'ly_videoview' and method 'onClick'");
    // Assigned without a cast, so this field is declared as a plain View.
    target.ly_videoview = view;
    viewVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_loading_video = Utils.findRequiredViewAsType(source, R.id.iv_loading_video, "field 'iv_loading_video'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_pause, "field 'imgbtn_pause' and method 'onClick'");
    target.imgbtn_pause = Utils.castView(view, R.id.imgbtn_pause, "field 'imgbtn_pause'", ImageButton.class);
    viewPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_smart_play_full_screen, "field 'ib_smart_play_full_screen' and method 'onClick'");
    target.ib_smart_play_full_screen = Utils.castView(view, R.id.ib_smart_play_full_screen, "field 'ib_smart_play_full_screen'", ImageButton.class);
    viewFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sb_progress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sb_progress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.ib_screen_stretch, "field 'ib_screen_stretch' and method 'onClick'");
    target.ib_screen_stretch = Utils.castView(view, R.id.ib_screen_stretch, "field 'ib_screen_stretch'", ImageButton.class);
    viewScreenStretch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id iv_smart_download differs from the field name iv_download, so a search by the
    // field name will not find the layout entry.
    view = Utils.findRequiredView(source, R.id.iv_smart_download, "field 'iv_download' and method 'onClick'");
    target.iv_download = Utils.castView(view, R.id.iv_smart_download, "field 'iv_download'", ImageView.class);
    viewDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_download_title, progressBarLarge and rl_download_state are bound for display only and get
    // no listener.
    target.tv_download_title = Utils.findRequiredViewAsType(source, R.id.tv_download_title, "field 'tv_download_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_download_close, "field 'iv_download_close' and method 'onClick'");
    target.iv_download_close = Utils.castView(view, R.id.iv_download_close, "field 'iv_download_close'", ImageView.class);
    viewDownloadClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBarLarge = Utils.findRequiredViewAsType(source, R.id.progressBarLarge, "field 'progressBarLarge'", ProgressBar.class);
    target.rl_download_state = Utils.findRequiredViewAsType(source, R.id.rl_download_state, "field 'rl_download_state'", RelativeLayout.class);
    target.ly_video_control_seekbar = Utils.findRequiredViewAsType(source, R.id.ly_video_control_seekbar, "field 'ly_video_control_seekbar'", LinearLayout.class);
    // videoView is the custom FosCloudVideoView. If the layout declares a different class at this
    // id, the cast fails when the screen binds.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", FosCloudVideoView.class);
  }

  @Override
  public void unbind() {
    SmartReviewVideoPlayActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so activity code running after unbind
    // must not touch them.
    target.navigate_title = null;
    target.iv_navigate_left = null;
    target.iv_back_fullscreen = null;
    target.rl_download = null;
    target.ly_videoview = null;
    target.iv_loading_video = null;
    target.imgbtn_pause = null;
    target.ib_smart_play_full_screen = null;
    target.sb_progress = null;
    target.ib_screen_stretch = null;
    target.iv_download = null;
    target.tv_download_title = null;
    target.iv_download_close = null;
    target.progressBarLarge = null;
    target.rl_download_state = null;
    target.ly_video_control_seekbar = null;
    target.videoView = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep the
    // listener, and through it the activity, alive.
    viewNavigateTitle.setOnClickListener(null);
    viewNavigateTitle = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewBackFullscreen.setOnClickListener(null);
    viewBackFullscreen = null;
    viewVideoView.setOnClickListener(null);
    viewVideoView = null;
    viewPause.setOnClickListener(null);
    viewPause = null;
    viewFullScreen.setOnClickListener(null);
    viewFullScreen = null;
    viewScreenStretch.setOnClickListener(null);
    viewScreenStretch = null;
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewDownloadClose.setOnClickListener(null);
    viewDownloadClose = null;
  }
}
