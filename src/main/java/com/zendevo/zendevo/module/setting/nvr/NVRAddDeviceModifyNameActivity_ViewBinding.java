/*
 * Binds NVRAddDeviceModifyNameActivity's title, name field and help layout from a root view and
 * routes clicks on the back and Next buttons to its onViewClicked; unbind, which may run once,
 * nulls those fields and detaches the listeners.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class NVRAddDeviceModifyNameActivity_ViewBinding implements Unbinder {
    private NVRAddDeviceModifyNameActivity target;
    private View navigateLeftView;
    private View nextView;

    @UiThread
    public NVRAddDeviceModifyNameActivity_ViewBinding(final NVRAddDeviceModifyNameActivity target, View source) {
        this.target = target;

        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.et_add_camera_username = Utils.findRequiredViewAsType(source, R.id.et_add_camera_username, "field 'et_add_camera_username'", CommonEditText.class);
        target.ly_help = Utils.findRequiredView(source, R.id.ly_help, "field 'ly_help'");
        // The buttons are kept only in these fields, so unbind can remove listeners that capture
        // the activity.
        navigateLeftView = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        navigateLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        nextView = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        // Debouncing drops a repeat click that lands before the listener re-enables, so a rapid
        // double tap on Next is handled once.
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        NVRAddDeviceModifyNameActivity target = this.target;
        // Throws on a second call, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigateTitle = null;
        target.et_add_camera_username = null;
        target.ly_help = null;

        navigateLeftView.setOnClickListener(null);
        navigateLeftView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
