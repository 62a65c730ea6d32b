/*
 * Lets the user factory-reset the current camera. create loads the camera from the application
 * cache and builds the SDK helper. The bound "reset now" row logs an analytics event and opens a
 * confirmation dialog. Confirming calls setResetDevice behind a progress indicator. The activity
 * closes itself when the SDK reports success, and stays open with a failure message after either
 * failure callback.
 */
package com.zendevo.zendevo.module.setting;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;

public class ResetDeviceActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    /**
     * Created in create before the layout is bound, so it exists before any click can open the
     * dialog.
     */
    private FosSDKMethodImpl _fosSDKMethod;
    /**
     * Passed as is to both the analytics event and the reset call, whatever the application cache
     * returned for "global_current_camera".
     */
    private Camera camera;

    @Override
    public void destroy() {

    }

    /**
     * Builds the shared confirm dialog and relabels it for a reset: the view with id delete_cancel
     * becomes the red reset button and delete_ok becomes cancel. Nothing is sent to the camera
     * unless the reset button is pressed.
     */
    private void ResetDeviceDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView kown = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView cancel = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_details = (TextView) dialog.findViewById(R.id.tv_delete_title);
        kown.setText(R.string.reset_device_dioalog_reset);
        // Theme style 0 picks light_red; any other style picks dark_red.
        kown.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_red : R.color.dark_red));

        cancel.setText(R.string.s_cancel);
        tv_details.setText(getString(R.string.reset_device_dioalog_tip));

        kown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the progress indicator appears, so only the
                // progress view is on screen while the SDK call runs.
                dialog.dismiss();
                showProgress();
                _fosSDKMethod.setResetDevice(camera, new CameraCallback() {
                    @Override
                    public void onFailure() {
                        // onFailure and onError behave the same: progress is always hidden, and
                        // the failure message appears only when popwindow is non-null.
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.s_reset_failed);
                        }
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        hideProgress("");
                        // Success closes the screen without showing a confirmation message.
                        finish();
                    }

                    @Override
                    public void onError(Object obj, int status) {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.s_reset_failed);
                        }
                    }
                });
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void initControl() {
        navigateTitle.setText(R.string.camera_advanced_setting_view_reset_device);
    }

    @Override
    public void create() {
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _fosSDKMethod = new FosSDKMethodImpl();
        // ButterKnife.bind must follow setContentView so the views exist, and initControl must
        // follow bind because it writes to navigateTitle.
        setContentView(R.layout.activity_reset_device);
        ButterKnife.bind(this);
        initControl();
    }

    @OnClick({R.id.btn_navigate_left, R.id.ly_reset_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_reset_now:
                // The event is logged when the row is tapped, before the user confirms, so
                // cancelled resets are counted too.
                AnalyticsTracker.getInstance().logCameraEvent("reset_now", null, camera);
                ResetDeviceDialog();
                break;
            default:
                break;
        }
    }
}
