/*
 * Lets the user pick one of four screen sleep levels for the current camera and keeps the radio
 * buttons in step with the device. Each onResume reads the level through the camera SDK, and the
 * radio group listener sends a new level. curr_time_value holds the last level read or accepted;
 * loadDeviceBreathScreenView sets it before checking a button, and setDeviceBreathScreenTime skips
 * levels equal to it. That ordering stops loads and restores from being resent, and a failed set
 * restores the previous button.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

/**
 * 设备智能休眠的界面
 */

public class DeviceBreathScreenSettingActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = DeviceBreathScreenSettingActivity.class.getSimpleName();
    @BindView(R.id.rg_breath_screen_setting)
    RadioGroup rg_breath_screen_setting;
    @BindView(R.id.rb_breath_screen_setting_1)
    RadioButton rb_breath_screen_setting_1; //档位1
    @BindView(R.id.rb_breath_screen_setting_2)
    RadioButton rb_breath_screen_setting_2; //档位2
    @BindView(R.id.rb_breath_screen_setting_3)
    RadioButton rb_breath_screen_setting_3; //档位3
    /**
     * The fourth button stands for level 0, not 4; both the listener and
     * loadDeviceBreathScreenView keep that mapping.
     */
    @BindView(R.id.rb_breath_screen_setting_4)
    RadioButton rb_breath_screen_setting_4; //档位0
    /**
     * Created in initControl and used for both the read and the write of the sleep level.
     */
    private CameraSdkApi2 sdkMethod; //sdk的api类
    private Camera currCam;  //当前选择的设备
    /**
     * -1 is outside levels 0 to 3, so until a level is loaded any selection differs from it and
     * will be sent.
     */
    private int curr_time_value = -1;
    /**
     * Only the back button is handled; it finishes the screen with a slide-right exit animation.
     */
    @OnClick(value = {R.id.btn_navigate_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
        }
    }


    @Override
    public void create() {
        setContentView(R.layout.device_breath_screen_setting);
        ButterKnife.bind(this);
        if (!ActivityStack.activities.contains(this)) {
            ActivityStack.activities.add(this);
        }
        initControl();

    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reading the level on every resume refreshes the selection when the user returns to this
     * screen, not just on first open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDeviceBreathScreenTime();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Must run before the first onResume, because getDeviceBreathScreenTime relies on sdkMethod
     * and currCam being assigned here.
     */
    private void initControl() {
        sdkMethod = new FosSDKMethodImpl();
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false); //当前选择的设备

        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.device_breath_screen_setting));
        // This listener is attached before the device value is loaded. Any setChecked that moves
        // the selection to another button, including loading or restoring a level, fires it, but
        // a level equal to the last loaded or accepted one is not sent to the device.
        rg_breath_screen_setting.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_breath_screen_setting_1:
                        setDeviceBreathScreenTime(1);
                        break;
                    case R.id.rb_breath_screen_setting_2:
                        setDeviceBreathScreenTime(2);
                        break;
                    case R.id.rb_breath_screen_setting_3:
                        setDeviceBreathScreenTime(3);
                        break;
                    case R.id.rb_breath_screen_setting_4:
                        // Example: tapping the fourth button with curr_time_value 2 calls
                        // setDeviceBreathScreenTime(0), and since 0 differs from 2 the request
                        // goes to the device.
                        setDeviceBreathScreenTime(0);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 加载设备智能休眠的页面
     * @param value 休眠时间档位，取值 0 到 3
     */
    private void loadDeviceBreathScreenView(int value){
        // Stored before setChecked, so the listener fired by setChecked finds the same value and
        // setDeviceBreathScreenTime returns without a request.
        curr_time_value = value;
        switch (value){
            case 0:
                // The null checks cover a callback that arrives after unbind has cleared the
                // button fields.
                if (rb_breath_screen_setting_4 != null){
                    rb_breath_screen_setting_4.setChecked(true);
                }
                break;
            case 1:
                if (rb_breath_screen_setting_1 != null){
                    rb_breath_screen_setting_1.setChecked(true);
                }
                break;
            case 2:
                if (rb_breath_screen_setting_2 != null){
                    rb_breath_screen_setting_2.setChecked(true);
                }
                break;
            case 3:
                if (rb_breath_screen_setting_3 != null){
                    rb_breath_screen_setting_3.setChecked(true);
                }
                // A value outside 0 to 3 still updates curr_time_value but checks no button.
                break;
        }
    }

    /**
     * 获取当前的智能休眠的状态
     */
    private void getDeviceBreathScreenTime(){
        // With no cached camera there is no handle to query, so the screen keeps no selection and
        // shows no progress.
        if (currCam == null){
            return;
        }
        showProgress();
        sdkMethod.getScreenDisplayTime(currCam.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress(0);
                if (popwindow != null){
                    popwindow.showMessage(ly_include , R.string.failed_get_device_info);
                }
            }

            @Override
            public void onSuccess(Object object) {
                hideProgress(0);
                // The SDK result is unboxed as an int, so the success payload must be an Integer;
                // loading it checks the matching button.
                int value = (int) object;
                loadDeviceBreathScreenView(value);
            }

            @Override
            public void onError(Object obj, int type) {
                hideProgress(0);
                if (popwindow != null){
                    popwindow.showMessage(ly_include , R.string.failed_get_device_info);
                }
            }
        });
    }

    /**
     * 设备的智能休眠设置
     * @param time 休眠时间档位，取值 0 到 3
     */
    private void setDeviceBreathScreenTime(final int time){
        // Returning when time equals curr_time_value is what keeps loads and restores from
        // starting another set request.
        if (currCam == null || time == curr_time_value){
            return;
        }
        showProgress();
        // curr_time_value is not changed until the device answers, so it still holds the old level
        // for a restore on failure.
        sdkMethod.setScreenDisplayTime(currCam.getHandlerNO(), time, new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress(0);
                if (popwindow != null){
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
                // Restoring checks the previous button, whose listener call matches
                // curr_time_value and sends nothing. If no level was loaded yet (-1), no button is
                // checked and the user's choice stays shown.
                loadDeviceBreathScreenView(curr_time_value); //还原
            }

            @Override
            public void onSuccess(Object object) {
                hideProgress(0);
                // Success records time as the current level; the button is already checked, so no
                // further change event fires.
                loadDeviceBreathScreenView(time);
            }

            @Override
            public void onError(Object obj, int type) {
                hideProgress(0);
                if (popwindow != null){
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
                loadDeviceBreathScreenView(curr_time_value); //还原
            }

        });
    }

}
