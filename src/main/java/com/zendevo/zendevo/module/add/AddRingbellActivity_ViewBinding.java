/*
 * Wires AddRingbellActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view by id, casts it into the activity's field, and attaches
 * debouncing listeners that forward six buttons to the single onClick method. The
 * listener-carrying views are kept here so unbind can detach them and null every field, releasing
 * the activity; unbind may run only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.ivyiot.IvySmart.R;

public class AddRingbellActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks bindings already released.
     */
    private AddRingbellActivity target;
    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View viewNameCommit;
    private View viewCancel;
    private View viewTryAgain;
    private View viewNavigateLeft;
    private View viewHowReset;
    private View viewResetConfirm;

    /**
     * Throws if a required id is missing or has the wrong type, so the layout must contain every
     * view named here.
     */
    @UiThread
    public AddRingbellActivity_ViewBinding(final AddRingbellActivity target, View source) {
        this.target = target;

        target.navigateTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.tv_add_fail_detail = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_add_fail_detail, "field 'tv_add_fail_detail'", TextView.class);
        target.iv_add_gateway_anim = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_add_gateway_anim, "field 'iv_add_gateway_anim'", ImageView.class);
        target.tv_add_gateway_tip = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_add_gateway_tip, "field 'tv_add_gateway_tip'", TextView.class);
        target.tv_registe_server_tip = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_registe_server_tip, "field 'tv_registe_server_tip'", TextView.class);
        target.llAddGatewaySuccess = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_add_gateway_success, "field 'llAddGatewaySuccess'", LinearLayout.class);
        target.llAddGatewayFaild = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_add_gateway_faild, "field 'llAddGatewayFaild'", LinearLayout.class);
        target.ll_add_gateway_reset = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ll_add_gateway_reset, "field 'll_add_gateway_reset'", LinearLayout.class);
        target.et_gateway_name = (CommonEditText) Utils.findRequiredViewAsType(source, R.id.et_gateway_device_name, "field 'et_gateway_name'", CommonEditText.class);
        target.fl_ringbell_name = (FlowLayout) Utils.findRequiredViewAsType(source, R.id.fl_gateway_name, "field 'fl_ringbell_name'", FlowLayout.class);
        View view;

        // The navigation button is both a field and a click source, so it is found once, cast into
        // the field and kept for listener removal.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'btn_navigate_left' and method 'onClick'");
        target.btn_navigate_left = (RelativeLayout) Utils.castView(view, R.id.btn_navigate_left, "field 'btn_navigate_left'", RelativeLayout.class);
        viewNavigateLeft = view;
        // The debouncing listener drops rapid repeated clicks, so one tap cannot start a second
        // activity or a second name update.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });

        // These five views only carry click listeners and are not assigned to activity fields.
        view = Utils.findRequiredView(source, R.id.btn_add_gateway_name_commit, "method 'onClick'");
        viewNameCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_ringbell_how_reset, "method 'onClick'");
        viewHowReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_try_again, "method 'onClick'");
        viewTryAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_reset_confirm, "method 'onClick'");
        viewResetConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
    }

    /**
     * Detaches listeners and clears the activity's view fields so the views no longer keep the
     * activity reachable.
     */
    @Override
    public void unbind() {
        AddRingbellActivity target = this.target;
        // A second call throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigateTitle = null;
        target.tv_add_fail_detail = null;
        target.iv_add_gateway_anim = null;
        target.tv_add_gateway_tip = null;
        target.tv_registe_server_tip = null;
        target.llAddGatewaySuccess = null;
        target.llAddGatewayFaild = null;
        target.ll_add_gateway_reset = null;
        target.et_gateway_name = null;
        target.fl_ringbell_name = null;
        target.btn_navigate_left = null;

        // Listeners are removed before the references are dropped, since each one still points at
        // the activity.
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewNameCommit.setOnClickListener(null);
        viewNameCommit = null;
        viewHowReset.setOnClickListener(null);
        viewHowReset = null;
        viewTryAgain.setOnClickListener(null);
        viewTryAgain = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewResetConfirm.setOnClickListener(null);
        viewResetConfirm = null;
    }
}
