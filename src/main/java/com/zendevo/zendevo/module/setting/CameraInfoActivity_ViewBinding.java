/*
 * Binds the views of a camera-information screen onto fields of CameraInfoActivity and routes
 * three clicks to its onClick(View), following the ButterKnife Unbinder contract. The constructor
 * looks up each view by resource id inside source and assigns it to the matching activity field.
 * For each clickable view it also attaches a debouncing listener and keeps that view in a private
 * field. unbind() reverses this by clearing every activity field and detaching the three
 * listeners, and it may run only once per constructed binding.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;
import com.ivyiot.IvySmart.R;

public class CameraInfoActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); a null value marks the bindings as already cleared.
     */
    private CameraInfoActivity target;
    /**
     * The three clickable views are kept here so unbind() can remove their listeners; the back and
     * right-save views have no activity field at all.
     */
    private View viewNavigateLeft;
    private View viewNavigateRightSave;
    private View viewSaveQrcode;

    @UiThread
    public CameraInfoActivity_ViewBinding(final CameraInfoActivity target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException, with the quoted description in its message,
        // when the id is absent from source or the view is not of the requested class, so a layout
        // that drops or retypes a view fails on binding rather than on later use.
        target.et_camera_name = Utils.findRequiredViewAsType(source, R.id.et_camera_name, "field 'et_camera_name'", EditText.class);
        // Field name and id differ here: tv_camera_name is filled from R.id.tv_name.
        target.tv_camera_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_camera_name'", TextView.class);
        target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
        target.tv_model_title = Utils.findRequiredViewAsType(source, R.id.tv_model_title, "field 'tv_model_title'", TextView.class);
        target.tv_uid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tv_uid'", TextView.class);
        target.tv_uid_title = Utils.findRequiredViewAsType(source, R.id.tv_uid_title, "field 'tv_uid_title'", TextView.class);
        target.tv_macid = Utils.findRequiredViewAsType(source, R.id.tv_macid, "field 'tv_macid'", TextView.class);
        target.tv_firmware_version = Utils.findRequiredViewAsType(source, R.id.tv_firmware_version, "field 'tv_firmware_version'", TextView.class);
        target.tv_firmware_version_title = Utils.findRequiredViewAsType(source, R.id.tv_firmware_version_title, "field 'tv_firmware_version_title'", TextView.class);
        target.tv_ipc_firmware_version_title = Utils.findRequiredViewAsType(source, R.id.tv_ipc_firmware_version_title, "field 'tv_ipc_firmware_version_title'", TextView.class);
        target.tv_ipc_firmware_version = Utils.findRequiredViewAsType(source, R.id.tv_ipc_firmware_version, "field 'tv_ipc_firmware_version'", TextView.class);
        target.tv_ipc_setting_name_tip = Utils.findRequiredViewAsType(source, R.id.tv_ipc_setting_name_tip, "field 'tv_ipc_setting_name_tip'", TextView.class);
        target.tv_ipc_ip_title = Utils.findRequiredViewAsType(source, R.id.tv_ipc_ip_title, "field 'tv_ipc_ip_title'", TextView.class);
        target.tv_ipc_ip = Utils.findRequiredViewAsType(source, R.id.tv_ipc_ip, "field 'tv_ipc_ip'", TextView.class);
        target.tv_ipc_Port_title = Utils.findRequiredViewAsType(source, R.id.tv_ipc_Port_title, "field 'tv_ipc_Port_title'", TextView.class);
        target.tv_ipc_Port = Utils.findRequiredViewAsType(source, R.id.tv_ipc_Port, "field 'tv_ipc_Port'", TextView.class);
        target.ipc_info_qr_code = Utils.findRequiredViewAsType(source, R.id.ipc_info_qr_code, "field 'ipc_info_qr_code'", IPCInfoQRCodeView.class);
        // This view is both a field and a click target, so it is looked up once as a plain View
        // and the same reference goes to the activity and to viewSaveQrcode.
        View view = Utils.findRequiredView(source, R.id.ly_ipc_save_qrcode, "field 'ly_ipc_save_qrcode' and method 'onClick'");
        target.ly_ipc_save_qrcode = view;
        this.viewSaveQrcode = view;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind() replaces the listener; the debouncing base class filters rapid repeated taps
        // before doClick forwards them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
        target.tv_product_name_title = Utils.findRequiredViewAsType(source, R.id.tv_product_name_title, "field 'tv_product_name_title'", TextView.class);
        target.tv_iccid = Utils.findRequiredViewAsType(source, R.id.tv_iccid, "field 'tv_iccid'", TextView.class);
        target.tv_iccid_title = Utils.findRequiredViewAsType(source, R.id.tv_iccid_title, "field 'tv_iccid_title'", TextView.class);
        // Bound only for its click; the binding field is the sole reference kept to this view.
        View view2 = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        this.viewNavigateLeft = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "method 'onClick'");
        this.viewNavigateRightSave = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CameraInfoActivity cameraInfoActivity = this.target;
        // A second unbind() finds target already null and throws instead of repeating the work.
        if (cameraInfoActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        cameraInfoActivity.et_camera_name = null;
        cameraInfoActivity.tv_camera_name = null;
        cameraInfoActivity.tv_model = null;
        cameraInfoActivity.tv_model_title = null;
        cameraInfoActivity.tv_uid = null;
        cameraInfoActivity.tv_uid_title = null;
        cameraInfoActivity.tv_macid = null;
        cameraInfoActivity.tv_firmware_version = null;
        cameraInfoActivity.tv_firmware_version_title = null;
        cameraInfoActivity.tv_ipc_firmware_version_title = null;
        cameraInfoActivity.tv_ipc_firmware_version = null;
        cameraInfoActivity.tv_ipc_setting_name_tip = null;
        cameraInfoActivity.tv_ipc_ip_title = null;
        cameraInfoActivity.tv_ipc_ip = null;
        cameraInfoActivity.tv_ipc_Port_title = null;
        cameraInfoActivity.tv_ipc_Port = null;
        cameraInfoActivity.ipc_info_qr_code = null;
        cameraInfoActivity.ly_ipc_save_qrcode = null;
        cameraInfoActivity.tv_product_name = null;
        cameraInfoActivity.tv_product_name_title = null;
        cameraInfoActivity.tv_iccid = null;
        cameraInfoActivity.tv_iccid_title = null;
        // Setting each listener to null drops the anonymous listener and with it the activity
        // reference the view was holding.
        this.viewSaveQrcode.setOnClickListener(null);
        this.viewSaveQrcode = null;
        this.viewNavigateLeft.setOnClickListener(null);
        this.viewNavigateLeft = null;
        this.viewNavigateRightSave.setOnClickListener(null);
        this.viewNavigateRightSave = null;
    }
}
