/*
 * Connects SettingWizardActivity to its layout. It looks up the back button, title, Next button
 * and three check icons by id and stores them in the activity's fields. Clicks on five views are
 * routed to the activity's onClick through debounced listeners. unbind reverses this once,
 * clearing the fields and detaching every listener.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class SettingWizardActivity_ViewBinding implements Unbinder {
    private SettingWizardActivity target;

    /**
     * These hold the views that received listeners so unbind can detach them. The rows
     * rl_best_video, rl_optimized and rl_best_battery_life appear only here, not as activity
     * fields.
     */
    private View viewNavigateLeft;
    private View viewSettingWizardNext;
    private View viewBestVideo;
    private View viewOptimized;
    private View viewBestBatteryLife;

    @UiThread
    public SettingWizardActivity_ViewBinding(final SettingWizardActivity target, View source) {
        this.target = target;

        View view;
        // The view is found once and then cast, so the same RelativeLayout becomes both the field
        // and the click target. A missing id or a different view class throws
        // IllegalStateException with the quoted description.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
        target.mBtnNavigateLeft = (RelativeLayout) Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners forward to the same onClick, which switches on the view id.
                // Each listener holds the final target parameter, keeping the activity reachable
                // until unbind removes it.
                target.onClick(v);
            }
        });
        target.mNavigateTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.btn_setting_wizard_next, "field 'mBtnSettingWizardNext' and method 'onClick'");
        target.mBtnSettingWizardNext = (Button) Utils.castView(view, R.id.btn_setting_wizard_next, "field 'mBtnSettingWizardNext'", Button.class);
        viewSettingWizardNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three check icons get no listener. Taps land on the enclosing rows, whose ids are
        // what onClick matches.
        target.mIvBestVideo = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_best_video, "field 'mIvBestVideo'", ImageView.class);
        target.mIvOptimized = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_optimized, "field 'mIvOptimized'", ImageView.class);
        target.mIvBestBatteyLife = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_best_battey_life, "field 'mIvBestBatteyLife'", ImageView.class);
        // The row is bound for the click only. The description names just the method because no
        // activity field is written.
        view = Utils.findRequiredView(source, R.id.rl_best_video, "method 'onClick'");
        viewBestVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_optimized, "method 'onClick'");
        viewOptimized = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_best_battery_life, "method 'onClick'");
        viewBestBatteryLife = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingWizardActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared before listeners are removed. The private view fields below still
        // reach every clickable view after the activity's references are gone.
        target.mBtnNavigateLeft = null;
        target.mNavigateTitle = null;
        target.mBtnSettingWizardNext = null;
        target.mIvBestVideo = null;
        target.mIvOptimized = null;
        target.mIvBestBatteyLife = null;

        // Removing the listeners releases the activity reference the views held through them.
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewSettingWizardNext.setOnClickListener(null);
        viewSettingWizardNext = null;
        viewBestVideo.setOnClickListener(null);
        viewBestVideo = null;
        viewOptimized.setOnClickListener(null);
        viewOptimized = null;
        viewBestBatteryLife.setOnClickListener(null);
        viewBestBatteryLife = null;
    }
}
