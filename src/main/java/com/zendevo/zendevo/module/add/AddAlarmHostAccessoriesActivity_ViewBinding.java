/*
 * A ButterKnife binder for AddAlarmHostAccessoriesActivity. The constructor looks up each view by
 * id, assigns it to the activity's package-visible fields and routes the back and commit buttons
 * to onViewClicked. unbind reverses this and may run only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.ivyiot.IvySmart.R;

public class AddAlarmHostAccessoriesActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws IllegalStateException.
     */
    private AddAlarmHostAccessoriesActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these buttons.
     */
    private View viewAddDeviceNameCommit;
    private View viewNavigateLeft;

    @UiThread
    public AddAlarmHostAccessoriesActivity_ViewBinding(final AddAlarmHostAccessoriesActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view is of the wrong type. The quoted text names the
        // field in that error.
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.iv_add_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_anim, "field 'iv_add_anim'", ImageView.class);
        target.tv_add_device_guide_tip = Utils.findRequiredViewAsType(source, R.id.tv_add_device_guide_tip, "field 'tv_add_device_guide_tip'", TextView.class);
        target.ll_add_loading = Utils.findRequiredView(source, R.id.ll_add_loading, "field 'll_add_loading'");
        target.ll_add_device_success = Utils.findRequiredView(source, R.id.ll_add_device_success, "field 'll_add_device_success'");
        target.et_device_name = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'et_device_name'", EditText.class);
        target.fl_device_name = Utils.findRequiredViewAsType(source, R.id.fl_device_name, "field 'fl_device_name'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        viewNavigateLeft = view;
        // A debouncing listener filters rapid repeat taps, so back or commit is not handled twice
        // for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_device_name_commit, "method 'onViewClicked'");
        viewAddDeviceNameCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddAlarmHostAccessoriesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.navigateTitle = null;
        target.iv_add_anim = null;
        target.tv_add_device_guide_tip = null;
        target.ll_add_loading = null;
        target.ll_add_device_success = null;
        target.et_device_name = null;
        target.fl_device_name = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewAddDeviceNameCommit.setOnClickListener(null);
        viewAddDeviceNameCommit = null;
    }
}
