/*
 * Binds the power-frequency screen's views to fields of CameraPowerFrequencyActivity and sends
 * taps on the back button and the three mode rows to its onClick(View), which tells them apart by
 * view id. The constructor fills the fields and attaches a debouncing listener per clickable view,
 * keeping each such view in a private field. unbind() nulls the fields, removes those listeners
 * and throws IllegalStateException if called a second time.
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

public class CameraPowerFrequencyActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); that is how a repeated call is detected.
     */
    private CameraPowerFrequencyActivity target;
    private View viewNavigateLeft;
    private View viewPfHigh;
    private View viewPfLow;
    private View viewPfOutdoor;

    @UiThread
    public CameraPowerFrequencyActivity_ViewBinding(final CameraPowerFrequencyActivity target, View source) {
        this.target = target;
        // Views that are both field and click target are fetched as plain View for the listener
        // and then cast. findRequiredView throws IllegalStateException when the id is missing, and
        // castView throws it when the view is not a RelativeLayout.
        View view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
        target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
        this.viewNavigateLeft = view;
        // The listener captures target, so the view holds the activity until unbind() clears it;
        // rapid repeated taps are filtered before doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        // The check-mark images are read by selectItem(), which returns early once unbind() has
        // nulled them.
        target.mIvPfOutdoor = Utils.findRequiredViewAsType(source, R.id.iv_pf_outdoor, "field 'mIvPfOutdoor'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.rl_pf_outdoor, "field 'mRlOutdoor' and method 'onClick'");
        target.mRlOutdoor = Utils.castView(view2, R.id.rl_pf_outdoor, "field 'mRlOutdoor'", RelativeLayout.class);
        this.viewPfOutdoor = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvPfLow = Utils.findRequiredViewAsType(source, R.id.iv_pf_low, "field 'mIvPfLow'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.rl_pf_low, "field 'mRlPfLow' and method 'onClick'");
        target.mRlPfLow = Utils.castView(view3, R.id.rl_pf_low, "field 'mRlPfLow'", RelativeLayout.class);
        this.viewPfLow = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mIvPfHigh = Utils.findRequiredViewAsType(source, R.id.iv_pf_high, "field 'mIvPfHigh'", ImageView.class);
        View view4 = Utils.findRequiredView(source, R.id.rl_pf_high, "field 'mRlPfHigh' and method 'onClick'");
        target.mRlPfHigh = Utils.castView(view4, R.id.rl_pf_high, "field 'mRlPfHigh'", RelativeLayout.class);
        this.viewPfHigh = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These labels get their parenthesised text from initControl(), which create() calls after
        // binding has finished.
        target.tv_pf_high_des = Utils.findRequiredViewAsType(source, R.id.tv_pf_high_des, "field 'tv_pf_high_des'", TextView.class);
        target.tv_pf_low_des = Utils.findRequiredViewAsType(source, R.id.tv_pf_low_des, "field 'tv_pf_low_des'", TextView.class);
    }

    @Override
    public void unbind() {
        CameraPowerFrequencyActivity cameraPowerFrequencyActivity = this.target;
        if (cameraPowerFrequencyActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        cameraPowerFrequencyActivity.mBtnNavigateLeft = null;
        cameraPowerFrequencyActivity.mNavigateTitle = null;
        cameraPowerFrequencyActivity.mIvPfOutdoor = null;
        cameraPowerFrequencyActivity.mRlOutdoor = null;
        cameraPowerFrequencyActivity.mIvPfLow = null;
        cameraPowerFrequencyActivity.mRlPfLow = null;
        cameraPowerFrequencyActivity.mIvPfHigh = null;
        cameraPowerFrequencyActivity.mRlPfHigh = null;
        cameraPowerFrequencyActivity.tv_pf_high_des = null;
        cameraPowerFrequencyActivity.tv_pf_low_des = null;
        // Clearing each listener releases the activity reference captured by its anonymous class.
        this.viewNavigateLeft.setOnClickListener(null);
        this.viewNavigateLeft = null;
        this.viewPfOutdoor.setOnClickListener(null);
        this.viewPfOutdoor = null;
        this.viewPfLow.setOnClickListener(null);
        this.viewPfLow = null;
        this.viewPfHigh.setOnClickListener(null);
        this.viewPfHigh = null;
    }
}
