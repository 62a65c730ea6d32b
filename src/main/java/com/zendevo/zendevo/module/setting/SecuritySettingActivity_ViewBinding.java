/*
 * Connects SecuritySettingActivity to its layout in ButterKnife's generated style. The constructor
 * fills the activity's five CommonEditText fields and forwards clicks on the back and submit
 * buttons to activity.onClick; unbind reverses all of it. Each lookup fails with the given
 * description if a view is missing or has the wrong type.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class SecuritySettingActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second call to unbind then throws.
     */
    private SecuritySettingActivity target;

    /**
     * Button views are kept only so that unbind can detach their click listeners.
     */
    private View navigateLeftView;
    private View submitView;

    @UiThread
    public SecuritySettingActivity_ViewBinding(final SecuritySettingActivity activity, View source) {
        target = activity;

        activity.et_camera_username = Utils.findRequiredViewAsType(source, R.id.et_camera_username, "field 'et_camera_username'", CommonEditText.class);
        activity.et_camera_password = Utils.findRequiredViewAsType(source, R.id.et_camera_password, "field 'et_camera_password'", CommonEditText.class);
        activity.et_camera_username_new = Utils.findRequiredViewAsType(source, R.id.et_camera_username_new, "field 'et_camera_username_new'", CommonEditText.class);
        activity.et_camera_password_new1 = Utils.findRequiredViewAsType(source, R.id.et_camera_password_new1, "field 'et_camera_password_new1'", CommonEditText.class);
        activity.et_camera_password_new2 = Utils.findRequiredViewAsType(source, R.id.et_camera_password_new2, "field 'et_camera_password_new2'", CommonEditText.class);
        navigateLeftView = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding the click
        // to the activity's onClick.
        navigateLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        submitView = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SecuritySettingActivity activity = target;
        // Guards against a double unbind; target is cleared before any fields are nulled.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        activity.et_camera_username = null;
        activity.et_camera_password = null;
        activity.et_camera_username_new = null;
        activity.et_camera_password_new1 = null;
        activity.et_camera_password_new2 = null;

        // Listeners are removed so the views stop holding references back to the activity.
        navigateLeftView.setOnClickListener(null);
        navigateLeftView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
