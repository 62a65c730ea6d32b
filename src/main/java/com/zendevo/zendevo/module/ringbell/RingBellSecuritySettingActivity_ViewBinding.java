/*
 * Binds RingBellSecuritySettingActivity to its layout. The constructor assigns the five
 * CommonEditText fields from the source view and sends taps on the left navigation button and the
 * submit button to the activity's onClick. unbind reverses every assignment and detaches both
 * listeners.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class RingBellSecuritySettingActivity_ViewBinding implements Unbinder {
    private RingBellSecuritySettingActivity target;
    private View viewNavigateLeft;
    private View viewSubmit;

    @UiThread
    public RingBellSecuritySettingActivity_ViewBinding(final RingBellSecuritySettingActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the layout or the view is not a
        // CommonEditText, so a layout change shows up here at bind time.
        target.et_camera_username = Utils.findRequiredViewAsType(source, R.id.et_camera_username, "field 'et_camera_username'", CommonEditText.class);
        target.et_camera_password = Utils.findRequiredViewAsType(source, R.id.et_camera_password, "field 'et_camera_password'", CommonEditText.class);
        target.et_camera_username_new = Utils.findRequiredViewAsType(source, R.id.et_camera_username_new, "field 'et_camera_username_new'", CommonEditText.class);
        target.et_camera_password_new1 = Utils.findRequiredViewAsType(source, R.id.et_camera_password_new1, "field 'et_camera_password_new1'", CommonEditText.class);
        target.et_camera_password_new2 = Utils.findRequiredViewAsType(source, R.id.et_camera_password_new2, "field 'et_camera_password_new2'", CommonEditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        this.viewNavigateLeft = view;
        // Both listeners forward to the same onClick, which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View submitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        this.viewSubmit = submitView;
        // Debouncing lets only the first of quick repeated submit taps through before the main
        // thread re-enables clicks.
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RingBellSecuritySettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind throws the exception above.
        this.target = null;
        target.et_camera_username = null;
        target.et_camera_password = null;
        target.et_camera_username_new = null;
        target.et_camera_password_new1 = null;
        target.et_camera_password_new2 = null;
        this.viewNavigateLeft.setOnClickListener(null);
        this.viewNavigateLeft = null;
        this.viewSubmit.setOnClickListener(null);
        this.viewSubmit = null;
    }
}
