/*
 * Connects the image-quality layout to ImageQualityActivity. The constructor looks up the back
 * button, the title and the three check-mark images, and stores them in the activity's fields. It
 * gives the back button and the three choice rows debounced listeners that all forward to the
 * activity's onClick. unbind clears those fields and detaches the four listeners, and it may run
 * only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class ImageQualityActivity_ViewBinding implements Unbinder {
    private ImageQualityActivity target;
    /**
     * Only views given listeners are kept, so unbind can detach them; the three rows have no field
     * in the activity.
     */
    private View viewBtnNavigateLeft;
    private View viewRlBestBatteryLife;
    private View viewRlBestVideo;
    private View viewRlOptimized;

    @UiThread
    public ImageQualityActivity_ViewBinding(final ImageQualityActivity activity, View view) {
        this.target = activity;
        // The back button is both stored as a field and bound to onClick, so its lookup message
        // names both; castView throws if the view is not a RelativeLayout.
        View btnNavigateLeft = Utils.findRequiredView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
        activity.mBtnNavigateLeft = Utils.castView(btnNavigateLeft, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
        this.viewBtnNavigateLeft = btnNavigateLeft;
        btnNavigateLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onClick(view2);
            }
        });
        activity.mNavigateTitle = Utils.findRequiredViewAsType(view, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        activity.mIvBestVideo = Utils.findRequiredViewAsType(view, R.id.iv_best_video, "field 'mIvBestVideo'", ImageView.class);
        activity.mIvOptimized = Utils.findRequiredViewAsType(view, R.id.iv_optimized, "field 'mIvOptimized'", ImageView.class);
        activity.mIvBestBatteyLife = Utils.findRequiredViewAsType(view, R.id.iv_best_battey_life, "field 'mIvBestBatteyLife'", ImageView.class);
        // Each row id must exist in the layout or binding throws. A tap on the row reaches
        // onClick, which picks the stream type from the view id.
        View rlBestBatteryLife = Utils.findRequiredView(view, R.id.rl_best_battery_life, "method 'onClick'");
        this.viewRlBestBatteryLife = rlBestBatteryLife;
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap calls setImageQuality once.
        rlBestBatteryLife.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onClick(view2);
            }
        });
        View rlBestVideo = Utils.findRequiredView(view, R.id.rl_best_video, "method 'onClick'");
        this.viewRlBestVideo = rlBestVideo;
        rlBestVideo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onClick(view2);
            }
        });
        View rlOptimized = Utils.findRequiredView(view, R.id.rl_optimized, "method 'onClick'");
        this.viewRlOptimized = rlOptimized;
        rlOptimized.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                activity.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        ImageQualityActivity activity = this.target;
        if (activity != null) {
            // Nulling the target first makes a second unbind fall through to the exception.
            this.target = null;
            activity.mBtnNavigateLeft = null;
            activity.mNavigateTitle = null;
            activity.mIvBestVideo = null;
            activity.mIvOptimized = null;
            activity.mIvBestBatteyLife = null;
            // Removing the listeners leaves these views with no path back to the activity through
            // them.
            this.viewBtnNavigateLeft.setOnClickListener(null);
            this.viewBtnNavigateLeft = null;
            this.viewRlBestBatteryLife.setOnClickListener(null);
            this.viewRlBestBatteryLife = null;
            this.viewRlBestVideo.setOnClickListener(null);
            this.viewRlBestVideo = null;
            this.viewRlOptimized.setOnClickListener(null);
            this.viewRlOptimized = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
