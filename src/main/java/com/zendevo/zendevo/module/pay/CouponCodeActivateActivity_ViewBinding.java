/*
 * Connects CouponCodeActivateActivity's annotated fields to views found under a source view. It
 * also routes clicks on the activate and back buttons to the activity's onClick through debouncing
 * listeners. unbind undoes all of this exactly once and releases the views the activity held.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class CouponCodeActivateActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks bindings that have already been cleared.
     */
    private CouponCodeActivateActivity target;

    /**
     * The clickable views are kept so that unbind can detach their listeners.
     */
    private View viewCouponCodeActivate;
    private View viewNavigateLeft;

    @UiThread
    public CouponCodeActivateActivity_ViewBinding(final CouponCodeActivateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tv_coupon_code_activate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code_activate, "field 'tv_coupon_code_activate'", TextView.class);
        target.tv_cloud_service_activate = Utils.findRequiredViewAsType(source, R.id.tv_cloud_service_activate, "field 'tv_cloud_service_activate'", TextView.class);
        target.tv_cost_activate = Utils.findRequiredViewAsType(source, R.id.tv_cost_activate, "field 'tv_cost_activate'", TextView.class);
        target.tv_valid_activate = Utils.findRequiredViewAsType(source, R.id.tv_valid_activate, "field 'tv_valid_activate'", TextView.class);
        target.tv_camera_activate = Utils.findRequiredViewAsType(source, R.id.tv_camera_activate, "field 'tv_camera_activate'", TextView.class);
        // One lookup serves both the field and the click listener; castView then checks that the
        // view is a Button.
        viewCouponCodeActivate = Utils.findRequiredView(source, R.id.btn_coupon_code_activate, "field 'btn_coupon_code_activate' and method 'onClick'");
        target.btn_coupon_code_activate = Utils.castView(viewCouponCodeActivate, R.id.btn_coupon_code_activate, "field 'btn_coupon_code_activate'", Button.class);
        // The debouncing listener ignores clicks that follow one another in quick succession, so a
        // double tap does not send the activation request twice.
        viewCouponCodeActivate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The back button gets a click listener only; it has no field.
        viewNavigateLeft = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        CouponCodeActivateActivity target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first; then its view fields are nulled and the listeners removed,
        // so the activity no longer refers to its views.
        this.target = null;

        target.tv_coupon_code_activate = null;
        target.tv_cloud_service_activate = null;
        target.tv_cost_activate = null;
        target.tv_valid_activate = null;
        target.tv_camera_activate = null;
        target.btn_coupon_code_activate = null;

        viewCouponCodeActivate.setOnClickListener(null);
        viewCouponCodeActivate = null;

        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
    }
}
