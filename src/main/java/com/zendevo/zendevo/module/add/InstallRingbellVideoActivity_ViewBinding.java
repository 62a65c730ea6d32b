/*
 * Connects InstallRingbellVideoActivity's annotated fields and click handler to the views under a
 * given source view, in the shape ButterKnife's runtime expects of a binding class. The
 * constructor looks up each required view, casts it and stores it on the target. For clickable
 * views it also keeps its own reference and installs a debouncing listener that forwards to
 * target.onClick. unbind reverses this by clearing the target's fields and detaching every
 * listener, and it may run only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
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

public class InstallRingbellVideoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; its null state is what marks the bindings as
     * already cleared.
     */
    private InstallRingbellVideoActivity target;
    /**
     * References kept only so unbind can detach the listeners; navigateLeftView is the only
     * reference to its view, because the activity has no field for it.
     */
    private View chkScannextAgreeView;
    private View ibFullScreenView;
    private View ivDownView;
    private View imgbtnPausePlayView;
    private View imgbtnAudioView;
    private View ivBackFullscreenView;
    private View confirmView;
    private View navigateLeftView;

    /**
     * findRequiredView throws when an id is missing from the layout, naming the field in the
     * message, so the layout must contain every id looked up here.
     */
    @UiThread
    public InstallRingbellVideoActivity_ViewBinding(final InstallRingbellVideoActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: looked up once, then cast, stored and given a listener.
        View view;
        target.mNavigateTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        // The description string appears in the exception message if the view is missing or, in
        // castView, if it has the wrong type.
        view = Utils.findRequiredView(source, R.id.chk_scannext_agree, "field 'chkScannextAgree' and method 'onClick'");
        target.chkScannextAgree = (CheckedTextView) Utils.castView(view, R.id.chk_scannext_agree, "field 'chkScannextAgree'", CheckedTextView.class);
        chkScannextAgreeView = view;
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // double tap within one frame reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.videoplayer = (VideoPlayer) Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", VideoPlayer.class);
        target.imgv_loading = (ImageView) Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
        target.ly_include = Utils.findRequiredView(source, R.id.ly_include, "field 'ly_include'");
        target.ly_video_player_control_view = Utils.findRequiredView(source, R.id.ly_video_player_control_view, "field 'ly_video_player_control_view'");
        view = Utils.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
        target.ib_full_screen = (ImageButton) Utils.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageButton.class);
        ibFullScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.videodownloadbutton, "field 'iv_down' and method 'onClick'");
        target.iv_down = (VideoDownloadButton) Utils.castView(view, R.id.videodownloadbutton, "field 'iv_down'", VideoDownloadButton.class);
        ivDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play' and method 'onClick'");
        target.imgbtn_pause_play = (ImageButton) Utils.castView(view, R.id.imgbtn_pause_play, "field 'imgbtn_pause_play'", ImageButton.class);
        imgbtnPausePlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_audio, "field 'imgbtn_audio' and method 'onClick'");
        target.imgbtn_audio = (ImageButton) Utils.castView(view, R.id.imgbtn_audio, "field 'imgbtn_audio'", ImageButton.class);
        imgbtnAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.fl_roll_video_window = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.fl_roll_video_window, "field 'fl_roll_video_window'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onClick'");
        target.iv_back_fullscreen = (ImageView) Utils.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
        ivBackFullscreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_tip = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.rl_confirm = Utils.findRequiredView(source, R.id.rl_confirm, "field 'rl_confirm'");
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = (Button) Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Only the click method is bound for this view; nothing on the activity holds it.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        navigateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target is nulled first. The target fields
     * are then cleared, and each listener is removed so the views stop referencing the activity
     * through target.
     */
    @Override
    public void unbind() {
        InstallRingbellVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mNavigateTitle = null;
        target.chkScannextAgree = null;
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
        target.tv_tip = null;
        target.rl_confirm = null;
        target.confirm = null;

        // Each stored view loses its listener and is then dropped, in the same order the
        // constructor bound them.
        this.chkScannextAgreeView.setOnClickListener(null);
        chkScannextAgreeView = null;
        this.ibFullScreenView.setOnClickListener(null);
        ibFullScreenView = null;
        this.ivDownView.setOnClickListener(null);
        ivDownView = null;
        this.imgbtnPausePlayView.setOnClickListener(null);
        imgbtnPausePlayView = null;
        this.imgbtnAudioView.setOnClickListener(null);
        imgbtnAudioView = null;
        this.ivBackFullscreenView.setOnClickListener(null);
        ivBackFullscreenView = null;
        this.confirmView.setOnClickListener(null);
        confirmView = null;
        this.navigateLeftView.setOnClickListener(null);
        navigateLeftView = null;
    }
}
