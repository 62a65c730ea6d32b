/*
 * Wires an IntelligentFaceSensitivityActivity to its inflated layout through ButterKnife. The
 * constructor looks up each required view in source and stores it into the activity's fields.
 * Clicks on the low, middle and high sensitivity rows and on the back button all go to the
 * activity's onViewClicked. The clickable views are also kept here so that unbind can detach their
 * listeners after it clears the activity's fields. Bind once per layout and unbind once, because a
 * second unbind throws.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class IntelligentFaceSensitivityActivity_ViewBinding implements Unbinder {
    private IntelligentFaceSensitivityActivity target;

    /**
     * Held here, like the other three view fields, only so unbind can remove the click listener
     * later.
     */
    private View viewSensitivityLow;

    private View viewSensitivityMiddle;

    private View viewSensitivityHigh;

    /**
     * The back button is bound by method only and has no field on the activity, so this is the
     * only reference to it.
     */
    private View viewNavigateLeft;

    /**
     * findRequiredView throws when an id is absent from source, so the layout must contain every
     * id used here. DebouncingOnClickListener ignores a click that comes too soon after another.
     * Each listener passes the clicked view on, so onViewClicked can tell the three rows and the
     * back button apart by id.
     */
    @UiThread
    public IntelligentFaceSensitivityActivity_ViewBinding(final IntelligentFaceSensitivityActivity target, View source) {
        this.target = target;

        View view;
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_sensitivity_low, "field 'rl_sensitivity_low' and method 'onViewClicked'");
        target.rl_sensitivity_low = view;
        viewSensitivityLow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_sensitivity_low_check = Utils.findRequiredViewAsType(source, R.id.iv_sensitivity_low_check, "field 'iv_sensitivity_low_check'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_sensitivity_middle, "field 'rl_sensitivity_middle' and method 'onViewClicked'");
        target.rl_sensitivity_middle = view;
        viewSensitivityMiddle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_sensitivity_middle_check = Utils.findRequiredViewAsType(source, R.id.iv_sensitivity_middle_check, "field 'iv_sensitivity_middle_check'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_sensitivity_high, "field 'rl_sensitivity_high' and method 'onViewClicked'");
        target.rl_sensitivity_high = view;
        viewSensitivityHigh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_sensitivity_high_check = Utils.findRequiredViewAsType(source, R.id.iv_sensitivity_high_check, "field 'iv_sensitivity_high_check'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        IntelligentFaceSensitivityActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here rather than reach the already
        // nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigateTitle = null;
        target.rl_sensitivity_low = null;
        target.iv_sensitivity_low_check = null;
        target.rl_sensitivity_middle = null;
        target.iv_sensitivity_middle_check = null;
        target.rl_sensitivity_high = null;
        target.iv_sensitivity_high_check = null;

        // Removing the listeners lets the views drop the anonymous classes, which capture the
        // activity through target.
        viewSensitivityLow.setOnClickListener(null);
        viewSensitivityLow = null;
        viewSensitivityMiddle.setOnClickListener(null);
        viewSensitivityMiddle = null;
        viewSensitivityHigh.setOnClickListener(null);
        viewSensitivityHigh = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
    }
}
