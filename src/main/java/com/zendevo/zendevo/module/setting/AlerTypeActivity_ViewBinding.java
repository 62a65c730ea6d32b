/*
 * Binds AlerTypeActivity's title, back button and two check-mark images to its fields. Clicks on
 * the back button and both option rows go to the activity's onClick, which picks the action by
 * view id. unbind reverses this once, and calling it again throws.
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

public class AlerTypeActivity_ViewBinding implements Unbinder {
    private AlerTypeActivity target;
    /**
     * Saved clicked views, kept so unbind can detach their listeners. The two rows have no
     * activity field, so these fields are their only references.
     */
    private View viewBtnNavigateLeft;
    private View viewRlHumanDetect;
    private View viewRlActivityDetect;

    @UiThread
    public AlerTypeActivity_ViewBinding(final AlerTypeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the quoted field or method, if the
        // layout lacks the id, so a missing row fails at bind time.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
        target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
        viewBtnNavigateLeft = view;
        // Clicks are debounced, so a quick second tap on any bound view is dropped until the main
        // thread runs again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        target.mIvHumanDetection = Utils.findRequiredViewAsType(source, R.id.iv_human_detection, "field 'mIvHumanDetection'", ImageView.class);
        target.mIvActivityDetection = Utils.findRequiredViewAsType(source, R.id.iv_activity_detection, "field 'mIvActivityDetection'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_human_detect, "method 'onClick'");
        viewRlHumanDetect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_activity_detect, "method 'onClick'");
        viewRlActivityDetect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls target first so a second call throws, then clears the activity's fields and removes
     * each listener through the saved views.
     */
    @Override
    public void unbind() {
        AlerTypeActivity current = this.target;
        if (current == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            AlerTypeActivity target = current;
            this.target = null;
            target.mBtnNavigateLeft = null;
            target.mNavigateTitle = null;
            target.mIvHumanDetection = null;
            target.mIvActivityDetection = null;
            this.viewBtnNavigateLeft.setOnClickListener(null);
            this.viewBtnNavigateLeft = null;
            this.viewRlHumanDetect.setOnClickListener(null);
            this.viewRlHumanDetect = null;
            this.viewRlActivityDetect.setOnClickListener(null);
            this.viewRlActivityDetect = null;
        }
    }
}
