/*
 * Shows reboot controls for the camera cached under "global_current_camera": an immediate reboot
 * behind a confirm dialog and, when CommonUtils.supportsTimingReboot allows, a timed-reboot toggle
 * with its repeat interval. create binds the views and reveals the toggle row, and each onResume
 * reads the device's timed-reboot settings through FosSDKMethodImpl into intervalDay and isEnable.
 * Flipping the toggle writes them back, and the repeat row passes both values on to
 * DoorbellRepeatTimeActivity. SDK results come back through CameraCallback, whose error and
 * failure paths hide the progress indicator shown before the call and post a message.
 */
package com.zendevo.zendevo.module.setting;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RebootDeviceActivity extends BaseActivity {
    private Camera camera;
    private FosSDKMethodImpl _fosSDKMethod;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.ly_reboot)
    View ly_reboot;
    @BindView(R.id.ly_reboot_tb)
    View ly_reboot_tb;
    @BindView(R.id.tb_auto_reboot)
    VariableToggleButton tbAutoReboot;
    @BindView(R.id.tv_repeat)
    TextView tvRepeat;
    /**
     * Days between timed reboots as last read or written; -1 until the device reports. Only 7 and
     * 30 change the repeat label, so any other value leaves tvRepeat's text as it was.
     */
    int intervalDay = -1;
    /**
     * Timed-reboot state: -1 until read, then 1 for on and 0 for off. It is forwarded to the
     * repeat screen together with intervalDay.
     */
    int isEnable = -1;

    /**
     * Reads the timed-reboot settings and syncs the toggle, the ly_reboot row and the repeat label
     * with them. Fields are overwritten only for keys that are present and not JSON null.
     */
    private void getTimingReboot() {
        showProgress();
        _fosSDKMethod.getTimingReboot(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                failed_get_device_info();
            }

            @Override
            public void onSuccess(Object o) {
                // ly_reboot is set to null when the view bindings are cleared, so a reply that
                // arrives after that returns here before touching any view.
                if (ly_reboot == null) {
                    return;
                }
                hideProgress("");
                try {
                    JSONObject xmlObject = (JSONObject) o;
                    // isNull is true both for a missing key and for a JSON null. In either case
                    // the previous isEnable and the current toggle state stay as they are.
                    if (!xmlObject.isNull("isEnable")) {
                        isEnable = xmlObject.getInt("isEnable");
                        if (isEnable == 1) {
                            tbAutoReboot.setChecked(true);
                            ly_reboot.setVisibility(View.VISIBLE);
                        } else {
                            tbAutoReboot.setChecked(false);
                            ly_reboot.setVisibility(View.GONE);
                        }
                    }
                    if (!xmlObject.isNull("intervalDay")) {
                        intervalDay = xmlObject.getInt("intervalDay");
                        // For example, intervalDay 7 shows the weekly label and 30 shows the
                        // monthly label; 14 is stored but leaves the label unchanged.
                        if (intervalDay == 7) {
                            tvRepeat.setText(R.string.activity_doorbell_repeat_time_every_week);
                        } else if (intervalDay == 30) {
                            tvRepeat.setText(R.string.activity_doorbell_repeat_time_every_month);
                        }
                    }
                } catch (JSONException e) {
                    // getInt throws JSONException when a value is not numeric. Fields assigned
                    // before the bad key keep their new values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object o, int i) {
                failed_get_device_info();
            }
        });
    }

    private void initControl() {
        navigateTitle.setText(R.string.camera_advanced_setting_view_reboot_device);
    }

    /**
     * enable is the toggle's state after the user's click. The request is sent with the current
     * intervalDay.
     */
    private void setTimingReboot(boolean enable) {
        showProgress();
        // A stored interval of 0 becomes 7 when the feature is being switched on. Switching off
        // sends the 0 unchanged.
        if ( intervalDay==0) {
            if (enable) {
                intervalDay = 7;
            }
        }

        _fosSDKMethod.setTimingReboot(camera, intervalDay, enable ? 1 : 0 , new CameraCallback() {
            @Override
            public void onSuccess(Object o) {
                hideProgress("");
                // isEnable changes only after the device confirms, so the repeat screen never
                // receives a state that was not applied.
                isEnable = enable ? 1 : 0;
                if (enable) {
                    if (intervalDay == 7) {
                        tvRepeat.setText(R.string.activity_doorbell_repeat_time_every_week);
                    } else if (intervalDay == 30) {
                        tvRepeat.setText(R.string.activity_doorbell_repeat_time_every_month);
                    }
                    ly_reboot.setVisibility(View.VISIBLE);
                } else {
                    ly_reboot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure() {
                // The click has already flipped the toggle, so a failed write flips it back to
                // match the device.
                tbAutoReboot.setChecked(!enable);
                set_fail();
            }

            @Override
            public void onError(Object o, int i) {
                tbAutoReboot.setChecked(!enable);
                set_fail();
            }
        });
    }


    /**
     * Builds a confirm dialog from the shared common_confirm_dialog layout, reusing its
     * delete-titled views for the reboot prompt.
     */
    private void showRestartCameraDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView no = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView yes = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView text = (TextView) dialog.findViewById(R.id.tv_delete_title);
        yes.setText(R.string.s_ok);
        no.setText(R.string.s_cancel);
        text.setText(R.string.setting_restart_camera_confirm_tip);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is shown once the dialog closes. It is hidden again by
                // onRestartCameraSucc or onRestartCameraFail.
                dialog.dismiss();
                showProgress();
                restartCamera(camera);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Sends the reboot command. With a null camera it returns without contacting the SDK and
     * without calling either result method.
     */
    public void restartCamera(Camera camera) {
        if(camera == null){
            return;
        }
        _fosSDKMethod.rebootSystem(camera, new CameraCallback() {
            @Override
            public void onSuccess(Object o) {
                onRestartCameraSucc();
            }

            @Override
            public void onError(Object o, int errorCode) {
                onRestartCameraFail();
            }

            @Override
            public void onFailure() {
                onRestartCameraFail();
            }
        });



    }

    public void onRestartCameraSucc() {
        hideProgress(0);
        ToastUtil.showTipToast(this, getResources().getString(R.string.setting_restart_camera_success));
    }

    public void onRestartCameraFail() {
        hideProgress(0);
        ToastUtil.showTipToast(this, getResources().getString(R.string.setting_restart_camera_fail));
    }

    /**
     * Both message helpers hide the progress indicator first. The popup, anchored on ly_include,
     * appears only if popwindow is set.
     */
    public void failed_get_device_info() {
        hideProgress("");
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.failed_get_device_info);
        }
    }

    public void set_fail() {
        hideProgress("");
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.set_fail);
        }
    }






    @Override
    public void create() {
        // The camera may be null. onViewClicked checks for this before a reboot.
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _fosSDKMethod = new FosSDKMethodImpl();
        setContentView(R.layout.activity_reboot_device);
        ButterKnife.bind(this);
        initControl();
        // This is the only place the timed-reboot row is made visible. Otherwise its visibility
        // comes from the layout.
        if (CommonUtils.supportsTimingReboot(camera)) {
            ly_reboot_tb.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reading again on every resume refreshes the label after returning from
        // DoorbellRepeatTimeActivity.
        if (CommonUtils.supportsTimingReboot(camera)) {
            getTimingReboot();
        }

    }


    @Override
    public void destroy() {

    }

    /**
     * The binding class routes clicks on the back button, the reboot-now row, the repeat row and
     * the toggle to this method.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.ly_reboot_now:
                if(camera == null){
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("reboot_now", null,camera);
                showRestartCameraDialog();
                break;
            case R.id.ly_repeat:
                // Passes intervalDay and isEnable under the same key names the device response
                // uses, including -1 if nothing has been read yet.
                HashMap<String, Object> map = new HashMap<>();
                map.put("intervalDay", intervalDay);
                map.put("isEnable", isEnable);
                ActivityNavigator.startActivity(this, DoorbellRepeatTimeActivity.class, false, map, true);
                break;

            case R.id.tb_auto_reboot:
                AnalyticsTracker.getInstance().logCameraEvent("reboot_auto", null,camera);
                // isChecked already reflects the new state at this point, because the toggle flips
                // before the click listener runs.
                setTimingReboot(tbAutoReboot.isChecked());
                break;

        }
    }

    @Override
    public void onBackPressedCompat() {
        super.onBackPressedCompat();
    }
}
