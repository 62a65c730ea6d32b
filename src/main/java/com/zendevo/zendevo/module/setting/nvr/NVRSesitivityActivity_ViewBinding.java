/*
 * Connects NVRSesitivityActivity's layout to its fields and click handler for ButterKnife. The
 * constructor looks up each view in source and stores it in the activity. It also sends clicks on
 * the three sensitivity rows and btn_navigate_left to target.onClick. It keeps its own reference
 * to every view it gave a listener, so that unbind can remove those listeners and clear the
 * activity's fields; unbind works only once.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class NVRSesitivityActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    private NVRSesitivityActivity target;
    private View rlSensitivityLow;
    private View rlSensitivityMiddle;
    private View rlSensitivityHigh;
    /**
     * btn_navigate_left has no field on the activity, so this reference is the only way unbind can
     * reach its listener.
     */
    private View btnNavigateLeft;

    @UiThread
    public NVRSesitivityActivity_ViewBinding(final NVRSesitivityActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the layout lacks the id, and the quoted text names what
        // needed it, so a renamed id fails at bind time.
        View view = Utils.findRequiredView(source, R.id.rl_sensitivity_low, "field 'rl_sensitivity_low' and method 'onClick'");
        target.rl_sensitivity_low = view;
        this.rlSensitivityLow = view;
        // ButterKnife's debouncing listener drops a repeat click that arrives before the first one
        // is handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType also checks the view's type and throws if it is not an ImageView.
        target.iv_sensitivity_low_check = Utils.findRequiredViewAsType(source, R.id.iv_sensitivity_low_check, "field 'iv_sensitivity_low_check'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_sensitivity_middle, "field 'rl_sensitivity_middle' and method 'onClick'");
        target.rl_sensitivity_middle = view;
        this.rlSensitivityMiddle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_sensitivity_middle_check = Utils.findRequiredViewAsType(source, R.id.iv_sensitivity_middle_check, "field 'iv_sensitivity_middle_check'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_sensitivity_high, "field 'rl_sensitivity_high' and method 'onClick'");
        target.rl_sensitivity_high = view;
        this.rlSensitivityHigh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_sensitivity_high_check = Utils.findRequiredViewAsType(source, R.id.iv_sensitivity_high_check, "field 'iv_sensitivity_high_check'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        this.btnNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NVRSesitivityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before anything else, so even if a later line throws, this binder already
            // counts as cleared.
            this.target = null;
            target.rl_sensitivity_low = null;
            target.iv_sensitivity_low_check = null;
            target.rl_sensitivity_middle = null;
            target.iv_sensitivity_middle_check = null;
            target.rl_sensitivity_high = null;
            target.iv_sensitivity_high_check = null;
            this.rlSensitivityLow.setOnClickListener(null);
            this.rlSensitivityLow = null;
            this.rlSensitivityMiddle.setOnClickListener(null);
            this.rlSensitivityMiddle = null;
            this.rlSensitivityHigh.setOnClickListener(null);
            this.rlSensitivityHigh = null;
            this.btnNavigateLeft.setOnClickListener(null);
            this.btnNavigateLeft = null;
        }
    }
}
