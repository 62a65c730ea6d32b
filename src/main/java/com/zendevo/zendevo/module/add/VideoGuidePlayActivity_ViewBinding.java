/*
 * Connects VideoGuidePlayActivity to the views of its inflated layout and routes clicks back to
 * it. The constructor looks up each required view by id, casts it into the matching activity
 * field, and attaches a debouncing listener to six of them. All six listeners call the activity's
 * single onClick(View). The clicked views are also kept in this object, so unbind can detach the
 * listeners after the activity fields are cleared. unbind works once: it nulls the target, the
 * fields and the listeners, and any second call throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;
import com.ivyiot.IvySmart.R;

public class VideoGuidePlayActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. A null value is what marks the bindings as
     * already cleared.
     */
    private VideoGuidePlayActivity target;
    /**
     * These six references exist so unbind can remove listeners. The navigate-left view has no
     * activity field, so its reference here is the only one kept.
     */
    private View viewFullScreen;
    private View viewDownload;
    private View viewPausePlay;
    private View viewAudio;
    private View viewBackFullscreen;
    private View viewNavigateLeft;

    /**
     * Runs on the UI thread because it reads views and sets listeners on them.
     */
    @UiThread
    public VideoGuidePlayActivity_ViewBinding(VideoGuidePlayActivity videoGuidePlayActivity, View view) {
        this.target = videoGuidePlayActivity;
        // A lookup fails with an exception that names this field when the id is missing from the
        // layout or the view has another type. Layout errors therefore surface here, at bind time.
        videoGuidePlayActivity.mNavigateTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        videoGuidePlayActivity.videoplayer = (VideoPlayer) Utils.findRequiredViewAsType(view, R.id.videoplayer, "field 'videoplayer'", VideoPlayer.class);
        videoGuidePlayActivity.imgv_loading = (ImageView) Utils.findRequiredViewAsType(view, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
        videoGuidePlayActivity.ly_include = Utils.findRequiredView(view, R.id.ly_include, "field 'ly_include'");
        videoGuidePlayActivity.ly_video_player_control_view = Utils.findRequiredView(view, R.id.ly_video_player_control_view, "field 'ly_video_player_control_view'");
        // The view is found once and used for both the field and the listener. The description
        // names both, so an error message covers both uses.
        View fullScreen = Utils.findRequiredView(view, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
        videoGuidePlayActivity.ib_full_screen = (ImageButton) Utils.castView(fullScreen, R.id.ib_full_screen, "field 'ib_full_screen'", ImageButton.class);
        this.viewFullScreen = fullScreen;
        // The debouncing listener ignores clicks that come in rapid succession, so a double tap
        // does not run onClick twice.
        fullScreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every bound view calls this same method, so any per-button behaviour has to come
                // from the View argument.
                videoGuidePlayActivity.onClick(v);
            }
        });
        View download = Utils.findRequiredView(view, R.id.videodownloadbutton, "field 'iv_down' and method 'onClick'");
        videoGuidePlayActivity.iv_down = (VideoDownloadButton) Utils.castView(download, R.id.videodownloadbutton, "field 'iv_down'", VideoDownloadButton.class);
        this.viewDownload = download;
        download.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                videoGuidePlayActivity.onClick(v);
            }
        });
        View pausePlay = Utils.findRequiredView(view, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play' and method 'onClick'");
        videoGuidePlayActivity.imgbtn_pause_play = (ImageButton) Utils.castView(pausePlay, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play'", ImageButton.class);
        this.viewPausePlay = pausePlay;
        pausePlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                videoGuidePlayActivity.onClick(v);
            }
        });
        View audio = Utils.findRequiredView(view, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
        videoGuidePlayActivity.imgbtn_audio = (ImageButton) Utils.castView(audio, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
        this.viewAudio = audio;
        audio.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                videoGuidePlayActivity.onClick(v);
            }
        });
        // This view is only looked up and assigned; it gets no click listener.
        videoGuidePlayActivity.fl_roll_video_window = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.fl_roll_video_window, "field 'fl_roll_video_window'", FrameLayout.class);
        View backFullscreen = Utils.findRequiredView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
        videoGuidePlayActivity.iv_back_fullscreen = (ImageView) Utils.castView(backFullscreen, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
        this.viewBackFullscreen = backFullscreen;
        backFullscreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                videoGuidePlayActivity.onClick(v);
            }
        });
        // Only the click listener is wired here; the activity has no field for this button.
        View navigateLeft = Utils.findRequiredView(view, R.id.btn_navigate_left, "method 'onClick'");
        this.viewNavigateLeft = navigateLeft;
        navigateLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                videoGuidePlayActivity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VideoGuidePlayActivity videoGuidePlayActivity = this.target;
        // Calling unbind twice fails with an exception instead of silently doing nothing.
        if (videoGuidePlayActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so any later call hits the guard above.
        this.target = null;
        videoGuidePlayActivity.mNavigateTitle = null;
        videoGuidePlayActivity.videoplayer = null;
        videoGuidePlayActivity.imgv_loading = null;
        videoGuidePlayActivity.ly_include = null;
        videoGuidePlayActivity.ly_video_player_control_view = null;
        videoGuidePlayActivity.ib_full_screen = null;
        videoGuidePlayActivity.iv_down = null;
        videoGuidePlayActivity.imgbtn_pause_play = null;
        videoGuidePlayActivity.imgbtn_audio = null;
        videoGuidePlayActivity.fl_roll_video_window = null;
        videoGuidePlayActivity.iv_back_fullscreen = null;
        // Each listener holds a reference to the activity, so removing the listeners stops the
        // views from keeping the activity reachable after unbind.
        this.viewFullScreen.setOnClickListener(null);
        this.viewFullScreen = null;
        this.viewDownload.setOnClickListener(null);
        this.viewDownload = null;
        this.viewPausePlay.setOnClickListener(null);
        this.viewPausePlay = null;
        this.viewAudio.setOnClickListener(null);
        this.viewAudio = null;
        this.viewBackFullscreen.setOnClickListener(null);
        this.viewBackFullscreen = null;
        this.viewNavigateLeft.setOnClickListener(null);
        this.viewNavigateLeft = null;
    }
}
