/*
 * Connects the activity's view fields to views found under a given root and sends clicks on four
 * views to the activity's onclick. It keeps each clicked view so that unbind can detach its
 * listener. Every id looked up here must exist in the layout, or the lookup throws with the quoted
 * description. unbind clears the fields and listeners and can run only once.
 */
package com.zendevo.zendevo.module.roll;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.media3.ui.PlayerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class RollVideoPlayerActivity_ViewBinding implements Unbinder {
    private RollVideoPlayerActivity target;

    /**
     * Kept so unbind can remove the listener after the activity's fields have been cleared.
     */
    private View viewBackFullscreen;

    private View viewNavigateLeft;

    private View viewPlay;

    private View viewPause;

    @UiThread
    public RollVideoPlayerActivity_ViewBinding(final RollVideoPlayerActivity target, View source) {
        this.target = target;

        View view;
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        target.pv_video_player = Utils.findRequiredViewAsType(source, R.id.pv_video_player, "field 'pv_video_player'", PlayerView.class);
        target.fl_roll_video_window = Utils.findRequiredViewAsType(source, R.id.fl_roll_video_window, "field 'fl_roll_video_window'", FrameLayout.class);
        target.nav_bar = Utils.findRequiredView(source, R.id.nav_bar, "field 'nav_bar'");
        // This view both fills a field and gets a click listener, so it is looked up and cast in
        // separate steps, and the description names both uses.
        view = Utils.findRequiredView(source, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen' and method 'onclick'");
        target.iv_back_fullscreen = Utils.castView(view, R.id.iv_back_fullscreen, "field 'iv_back_fullscreen'", ImageView.class);
        viewBackFullscreen = view;
        // The debouncing listener ignores a click on any debounced view that arrives before the
        // reset posted by the previous click has run, so a fast double tap reaches onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onclick(view2);
            }
        });

        // The remaining three ids are looked up only to attach clicks; the activity has no fields
        // for them.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onclick'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onclick(view2);
            }
        });

        view = Utils.findRequiredView(source, R.id.exo_play, "method 'onclick'");
        viewPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onclick(view2);
            }
        });

        view = Utils.findRequiredView(source, R.id.exo_pause, "method 'onclick'");
        viewPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onclick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        RollVideoPlayerActivity target = this.target;
        // A null target marks an instance that is already unbound, so a second call throws instead
        // of clearing twice.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.navigate_title = null;
        target.btn_navigate_right = null;
        target.pv_video_player = null;
        target.fl_roll_video_window = null;
        target.nav_bar = null;
        target.iv_back_fullscreen = null;

        viewBackFullscreen.setOnClickListener(null);
        viewBackFullscreen = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewPause.setOnClickListener(null);
        viewPause = null;

    }
}
