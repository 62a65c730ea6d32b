/*
 * Connects the views of the add-device video screen to fields of the activity, routes six of them
 * to its single onClick method, and undoes all of it in unbind. The constructor looks up each view
 * in source, casts it to the field's type and stores it on target. For each clickable view it adds
 * a debouncing listener and also keeps the view in a field of this object, so unbind can detach
 * that listener later. unbind clears the target reference before anything else, so it can run only
 * once; a second call throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;
import com.ivyiot.IvySmart.R;

public class AddDeviceVideoActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views; it is set to null at the start of unbind, which is how a
     * repeated unbind is detected.
     */
    private AddDeviceVideoActivity target;
    /**
     * This field and the next five hold the views that got a click listener here, so unbind can
     * set those listeners back to null.
     */
    private View viewPausePlay;
    private View viewAudio;
    private View viewFullScreen;
    private View viewDownload;
    private View viewBackFullscreen;
    /**
     * The back arrow has no field on the activity, so this is the only reference to it that this
     * binding keeps.
     */
    private View viewNavigateLeft;

    /**
     * Each lookup is required, and its description string names the field or method to report if
     * the view cannot be bound.
     */
    @UiThread
    public AddDeviceVideoActivity_ViewBinding(final AddDeviceVideoActivity target, View source) {
        this.target = target;
        target.mNavigateTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        target.videoplayer = (VideoPlayer) Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", VideoPlayer.class);
        target.mViewPager = (ViewPager) Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mIvDot1 = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_add_dot1, "field 'mIvDot1'", ImageView.class);
        target.mIvDot2 = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_add_dot2, "field 'mIvDot2'", ImageView.class);
        target.mIvDot3 = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_add_dot3, "field 'mIvDot3'", ImageView.class);
        target.mIvDot4 = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_add_dot4, "field 'mIvDot4'", ImageView.class);
        // Clickable views are fetched as plain View and cast in a separate step, so one instance
        // fills the typed field and is also kept here for its listener.
        View pausePlayView = Utils.findRequiredView(source, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play' and method 'onClick'");
        target.imgbtn_pause_play = (ImageButton) Utils.castView(pausePlayView, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play'", ImageButton.class);
        this.viewPausePlay = pausePlayView;
        // The debouncing listener ignores quick repeated taps; every button forwards the clicked
        // view to target.onClick, and the view is what tells the buttons apart.
        pausePlayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View audioView = Utils.findRequiredView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
        target.imgbtn_audio = (ImageButton) Utils.castView(audioView, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
        this.viewAudio = audioView;
        audioView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a listener are looked up and cast in one call, since this binding keeps no
        // reference to them.
        target.imgv_loading = (ImageView) Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
        // These three layout views are assigned as the untyped View the lookup returns, with no
        // cast.
        target.ly_include = Utils.findRequiredView(source, R.id.ly_include, "field 'ly_include'");
        target.ly_dot = Utils.findRequiredView(source, R.id.ly_dot, "field 'ly_dot'");
        target.ly_video_player_control_view = Utils.findRequiredView(source, R.id.ly_video_player_control_view, "field 'ly_video_player_control_view'");
        View fullScreenView = Utils.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
        target.ib_full_screen = (ImageButton) Utils.castView(fullScreenView, R.id.ib_full_screen, "field 'ib_full_screen'", ImageButton.class);
        this.viewFullScreen = fullScreenView;
        fullScreenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field is iv_down while the view id is videodownloadbutton, and the description
        // strings use the field name.
        View downloadView = Utils.findRequiredView(source, R.id.videodownloadbutton, "field 'iv_down' and method 'onClick'");
        target.iv_down = (VideoDownloadButton) Utils.castView(downloadView, R.id.videodownloadbutton, "field 'iv_down'", VideoDownloadButton.class);
        this.viewDownload = downloadView;
        downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.fl_roll_video_window = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.fl_roll_video_window, "field 'fl_roll_video_window'", FrameLayout.class);
        View backFullscreenView = Utils.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
        target.iv_back_fullscreen = (ImageView) Utils.castView(backFullscreenView, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
        this.viewBackFullscreen = backFullscreenView;
        backFullscreenView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The description names only the method because this view is bound for its click and not
        // to any field.
        View navigateLeftView = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        this.viewNavigateLeft = navigateLeftView;
        navigateLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * target is cleared first, so a second call stops at the null check. Then every view field on
     * the activity is set to null, and finally each stored listener is removed.
     */
    @Override
    public void unbind() {
        AddDeviceVideoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mNavigateTitle = null;
        target.videoplayer = null;
        target.mViewPager = null;
        target.mIvDot1 = null;
        target.mIvDot2 = null;
        target.mIvDot3 = null;
        target.mIvDot4 = null;
        target.imgbtn_pause_play = null;
        target.imgbtn_audio = null;
        target.imgv_loading = null;
        target.ly_include = null;
        target.ly_dot = null;
        target.ly_video_player_control_view = null;
        target.ib_full_screen = null;
        target.iv_down = null;
        target.fl_roll_video_window = null;
        target.iv_back_fullscreen = null;
        // Removing a listener also drops its anonymous class, which captured target, so the view
        // no longer reaches the activity through it.
        this.viewPausePlay.setOnClickListener(null);
        this.viewPausePlay = null;
        this.viewAudio.setOnClickListener(null);
        this.viewAudio = null;
        this.viewFullScreen.setOnClickListener(null);
        this.viewFullScreen = null;
        this.viewDownload.setOnClickListener(null);
        this.viewDownload = null;
        this.viewBackFullscreen.setOnClickListener(null);
        this.viewBackFullscreen = null;
        this.viewNavigateLeft.setOnClickListener(null);
        this.viewNavigateLeft = null;
    }
}
