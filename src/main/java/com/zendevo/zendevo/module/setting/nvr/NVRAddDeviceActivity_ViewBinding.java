/*
 * Binds NVRAddDeviceActivity's title, the two credential inputs and the help layout from a root
 * view, and sends clicks on the back and Next buttons to its onViewClicked, which tells them apart
 * by view id; unbind clears all of it, once.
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

public class NVRAddDeviceActivity_ViewBinding implements Unbinder {
    private NVRAddDeviceActivity target;
    private View navigateLeftView;
    private View nextView;

    @UiThread
    public NVRAddDeviceActivity_ViewBinding(final NVRAddDeviceActivity target, View source) {
        this.target = target;

        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.et_add_camera_username = Utils.findRequiredViewAsType(source, R.id.et_add_camera_username, "field 'et_add_camera_username'", CommonEditText.class);
        target.et_add_camera_password = Utils.findRequiredViewAsType(source, R.id.et_add_camera_password, "field 'et_add_camera_password'", CommonEditText.class);
        target.ly_help = Utils.findRequiredView(source, R.id.ly_help, "field 'ly_help'");
        // Neither button has an activity field, so these references exist only to let unbind
        // remove their listeners.
        navigateLeftView = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        // The debouncing listener drops a second click that arrives before its re-enable post
        // runs, which keeps a quick double tap on Next from sending two bind requests.
        navigateLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        nextView = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        NVRAddDeviceActivity target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigateTitle = null;
        target.et_add_camera_username = null;
        target.et_add_camera_password = null;
        target.ly_help = null;

        navigateLeftView.setOnClickListener(null);
        navigateLeftView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
