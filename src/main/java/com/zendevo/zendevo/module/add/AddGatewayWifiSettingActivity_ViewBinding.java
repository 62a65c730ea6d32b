/*
 * Connects an AddGatewayWifiSettingActivity to its layout. The constructor finds seven views by id
 * and stores them in the activity's fields: title, animation image, tip text, success and fail
 * panels, name field and name suggestion layout. It then finds the back, name commit, try again
 * and cancel buttons. It keeps each button and gives it a debounced listener that forwards to the
 * activity's single onClick, which tells them apart by id. unbind undoes all of it once, so the
 * activity and its views are no longer held through these references.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.ivyiot.IvySmart.R;

public class AddGatewayWifiSettingActivity_ViewBinding implements Unbinder {
    private AddGatewayWifiSettingActivity target;
    private View viewNavigateLeft;
    private View viewNameCommit;
    private View viewTryAgain;
    private View viewCancel;

    @UiThread
    public AddGatewayWifiSettingActivity_ViewBinding(final AddGatewayWifiSettingActivity addGatewayWifiSettingActivity, View view) {
        this.target = addGatewayWifiSettingActivity;
        addGatewayWifiSettingActivity.navigateTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        addGatewayWifiSettingActivity.iv_add_gateway_anim = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_add_gateway_anim, "field 'iv_add_gateway_anim'", ImageView.class);
        addGatewayWifiSettingActivity.tv_add_gateway_tip = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_add_gateway_tip, "field 'tv_add_gateway_tip'", TextView.class);
        addGatewayWifiSettingActivity.llAddGatewaySuccess = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_add_gateway_success, "field 'llAddGatewaySuccess'", LinearLayout.class);
        addGatewayWifiSettingActivity.ll_add_gateway_faild = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ll_add_gateway_faild, "field 'll_add_gateway_faild'", LinearLayout.class);
        // The field et_gateway_name is filled from R.id.et_gateway_device_name, so a layout change
        // must keep that id.
        addGatewayWifiSettingActivity.et_gateway_name = (CommonEditText) Utils.findRequiredViewAsType(view, R.id.et_gateway_device_name, "field 'et_gateway_name'", CommonEditText.class);
        addGatewayWifiSettingActivity.fl_gateway_name = (FlowLayout) Utils.findRequiredViewAsType(view, R.id.fl_gateway_name, "field 'fl_gateway_name'", FlowLayout.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_navigate_left, "method 'onClick'");
        this.viewNavigateLeft = findRequiredView;
        // DebouncingOnClickListener ignores a click that follows another before the main thread
        // has run again, so a quick double tap normally reaches onClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addGatewayWifiSettingActivity.onClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_add_gateway_name_commit, "method 'onClick'");
        this.viewNameCommit = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addGatewayWifiSettingActivity.onClick(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.btn_try_again, "method 'onClick'");
        this.viewTryAgain = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addGatewayWifiSettingActivity.onClick(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.btn_cancel, "method 'onClick'");
        this.viewCancel = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addGatewayWifiSettingActivity.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        AddGatewayWifiSettingActivity addGatewayWifiSettingActivity = this.target;
        if (addGatewayWifiSettingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        addGatewayWifiSettingActivity.navigateTitle = null;
        addGatewayWifiSettingActivity.iv_add_gateway_anim = null;
        addGatewayWifiSettingActivity.tv_add_gateway_tip = null;
        addGatewayWifiSettingActivity.llAddGatewaySuccess = null;
        addGatewayWifiSettingActivity.ll_add_gateway_faild = null;
        addGatewayWifiSettingActivity.et_gateway_name = null;
        addGatewayWifiSettingActivity.fl_gateway_name = null;
        // Each button's listener is cleared through the kept reference, so no view lookup is
        // needed here.
        this.viewNavigateLeft.setOnClickListener(null);
        this.viewNavigateLeft = null;
        this.viewNameCommit.setOnClickListener(null);
        this.viewNameCommit = null;
        this.viewTryAgain.setOnClickListener(null);
        this.viewTryAgain = null;
        this.viewCancel.setOnClickListener(null);
        this.viewCancel = null;
    }
}
