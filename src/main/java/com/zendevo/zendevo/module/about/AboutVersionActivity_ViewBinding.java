/*
 * Binds the views of the version screen to an AboutVersionActivity and routes clicks from five of
 * them to its onClick(View). The constructor finds each view by id under the given root and casts
 * it where the field is typed narrowly. It stores the view on the activity and, for clickable
 * views, attaches a debouncing listener that forwards to onClick. Each clickable view is kept in a
 * private field so that unbind() can detach its listener later. unbind() clears everything once
 * and throws if called again.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

/**
 * The target is non-null while bound; unbind() nulls it and uses that to detect a second call.
 */
public class AboutVersionActivity_ViewBinding implements Unbinder {
    private AboutVersionActivity target;
    private View viewVersion;
    private View viewCheckUpdates;
    private View viewClickToDebug;
    private View viewPersonalAdSwitch;
    private View viewNavigateLeft;

    /**
     * Must run on the main thread after the layout is inflated. Every lookup is required, so a
     * missing id or a view of the wrong type fails here with an IllegalStateException quoting the
     * description string.
     */
    @UiThread
    public AboutVersionActivity_ViewBinding(final AboutVersionActivity aboutVersionActivity, View view) {
        this.target = aboutVersionActivity;
        aboutVersionActivity.navigate_title = (TextView) Utils.findRequiredViewAsType(view, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // Found once, then cast, so the same View is both stored in tv_version and given the
        // listener. The description names both uses.
        View tvVersion = Utils.findRequiredView(view, R.id.tv_version, "field 'tv_version' and method 'onClick'");
        aboutVersionActivity.tv_version = (TextView) Utils.castView(tvVersion, R.id.tv_version, "field 'tv_version'", TextView.class);
        this.viewVersion = tvVersion;
        // Filters rapid repeat clicks before forwarding. The activity counts taps on this view
        // toward its debug window, so clicks dropped by the debounce are never counted.
        tvVersion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutVersionActivity.onClick(v);
            }
        });
        aboutVersionActivity.tv_version_tip = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_version_tip, "field 'tv_version_tip'", TextView.class);
        View lyVersionCheckUpdates = Utils.findRequiredView(view, R.id.ly_version_check_updates, "field 'ly_version_check_updates' and method 'onClick'");
        // ly_version_check_updates is a plain View field, so no cast is needed. The activity may
        // disable it, and taps on a disabled view do not reach this listener.
        aboutVersionActivity.ly_version_check_updates = lyVersionCheckUpdates;
        this.viewCheckUpdates = lyVersionCheckUpdates;
        lyVersionCheckUpdates.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutVersionActivity.onClick(v);
            }
        });
        aboutVersionActivity.img_updates_reddot = (ImageView) Utils.findRequiredViewAsType(view, R.id.img_updates_reddot, "field 'img_updates_reddot'", ImageView.class);
        // Field-only; no listener is attached to right_arrow.
        aboutVersionActivity.right_arrow = (ImageView) Utils.findRequiredViewAsType(view, R.id.right_arrow, "field 'right_arrow'", ImageView.class);
        View llClickToDebug = Utils.findRequiredView(view, R.id.ll_click_to_debug, "field 'll_click_to_debug' and method 'onClick'");
        aboutVersionActivity.ll_click_to_debug = llClickToDebug;
        this.viewClickToDebug = llClickToDebug;
        llClickToDebug.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutVersionActivity.onClick(v);
            }
        });
        // Field-only: the activity only shows or hides ly_personal_ad_switch, while its
        // tb_personal_ad_switch toggle below gets the listener.
        aboutVersionActivity.ly_personal_ad_switch = Utils.findRequiredView(view, R.id.ly_personal_ad_switch, "field 'ly_personal_ad_switch'");
        View tbPersonalAdSwitch = Utils.findRequiredView(view, R.id.tb_personal_ad_switch, "field 'tb_personal_ad_switch' and method 'onClick'");
        aboutVersionActivity.tb_personal_ad_switch = (ToggleButton) Utils.castView(tbPersonalAdSwitch, R.id.tb_personal_ad_switch, "field 'tb_personal_ad_switch'", ToggleButton.class);
        this.viewPersonalAdSwitch = tbPersonalAdSwitch;
        tbPersonalAdSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutVersionActivity.onClick(v);
            }
        });
        // Click-only: nothing is stored on the activity, so viewNavigateLeft is the sole reference
        // unbind() has to it.
        View btnNavigateLeft = Utils.findRequiredView(view, R.id.btn_navigate_left, "method 'onClick'");
        this.viewNavigateLeft = btnNavigateLeft;
        btnNavigateLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                aboutVersionActivity.onClick(v);
            }
        });
    }

    /**
     * Nulls the target first, then each activity field set in the constructor, then removes every
     * listener, since each one captures the activity.
     */
    @Override
    public void unbind() {
        AboutVersionActivity aboutVersionActivity = this.target;
        // A null target means bindings were already cleared, which leads to the exception below.
        if (aboutVersionActivity != null) {
            this.target = null;
            aboutVersionActivity.navigate_title = null;
            aboutVersionActivity.tv_version = null;
            aboutVersionActivity.tv_version_tip = null;
            aboutVersionActivity.ly_version_check_updates = null;
            aboutVersionActivity.img_updates_reddot = null;
            aboutVersionActivity.right_arrow = null;
            aboutVersionActivity.ll_click_to_debug = null;
            aboutVersionActivity.ly_personal_ad_switch = null;
            aboutVersionActivity.tb_personal_ad_switch = null;
            this.viewVersion.setOnClickListener(null);
            this.viewVersion = null;
            this.viewCheckUpdates.setOnClickListener(null);
            this.viewCheckUpdates = null;
            this.viewClickToDebug.setOnClickListener(null);
            this.viewClickToDebug = null;
            this.viewPersonalAdSwitch.setOnClickListener(null);
            this.viewPersonalAdSwitch = null;
            this.viewNavigateLeft.setOnClickListener(null);
            this.viewNavigateLeft = null;
            return;
        }
        // Reached only on a repeated unbind(), which is reported rather than ignored.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
