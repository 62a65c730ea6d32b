/*
 * Shows a help screen before the QR-code scanning step. create() reads the device uid and type
 * from the launching intent and decides whether to show a sound-wave note. It then starts a frame
 * animation and a four-second countdown that keeps the start button disabled. The start button
 * forwards the same intent to IotDeviceScanQRCodeActivity. destroy() stops the timer and releases
 * the GIF view.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.gif.GifView;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.EIotDeviceType;
import com.ivyiot.IvySmart.R;

/**
 * @描述: 导流二维码帮助界面实现
 */
public class IotDeviceScanHelperActivity extends BaseActivity_Add {

    /**
     * Countdown length in milliseconds (4000), ticking once per second.
     */
    private final  long      TOTAL_TIME = 1000 * 4;
    private        int       deviceType;
    /**
     * Stays false unless create() finds a uid that matches the pattern and a matching device type.
     */
    private        boolean  isSupportSoundWave = false;

    @BindView(R.id.navigate_title)
    TextView           navigateTitle;
    @BindView(R.id.got_it_start_scanning)
    Button             got_it_start_scanning;
    @BindView(R.id.scan_code)
    ImageView          scan_code;
    @BindView(R.id.tv_sound_wave_note)
    TextView           tv_sound_wave_note;
    @BindView(R.id.gif)
    GifView            gif;
    @BindView(R.id.ipcscan_code_tip)
    TextView           ipcscan_code_tip;

    private CountDownTimer timer;


    private void initControl() {
        if (isSupportSoundWave) {
            tv_sound_wave_note.setVisibility(View.VISIBLE);
        }
        navigateTitle.setText(this.getString(R.string.add_camera_wifi_config));
        scan_code.setVisibility(View.VISIBLE);
        gif.setVisibility(View.GONE);
        ipcscan_code_tip.setText(getString(R.string.doorbell_ipcscan_code_tip));
        // The cast requires the drawable set on scan_code to be an AnimationDrawable; any other
        // drawable throws ClassCastException.
        AnimationDrawable frameAnim = (AnimationDrawable) scan_code.getDrawable();
        frameAnim.start();
        startCountDownTimer(TOTAL_TIME);
    }

    private void startCountDownTimer(long millisInFuture) {
        timer = new CountDownTimer(millisInFuture, 1000) {
            public void onFinish() {
                // The null check keeps a late callback from touching the button after the view
                // bindings have cleared the field.
                if (got_it_start_scanning != null) {
                    got_it_start_scanning.setText(IotDeviceScanHelperActivity.this.getString(R.string.got_it_start_scanning));
                    got_it_start_scanning.setEnabled(true);
                }
            }
            public void onTick(long millisUntilFinished) {
                if (got_it_start_scanning != null) {
                    String str = IotDeviceScanHelperActivity.this.getString(R.string.got_it_start_scanning);
                    // Integer division drops the fraction, so 2500 ms left shows "(2S)".
                    str += "(" + millisUntilFinished / 1000 + "S)";
                    got_it_start_scanning.setText(str);
                    got_it_start_scanning.setEnabled(false);
                }
            }
        }.start();
    }


    @Override
    public void create() {
        this.setContentView(R.layout.activity_iot_scan_helper);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        String deviceUid = this.getIntent().getStringExtra("iot_device_uid");
        // Without the extra, the type falls back to the ordinal of EIotDeviceType.TYPE_CAMERA.
        deviceType = this.getIntent().getIntExtra("iot_device_type", EIotDeviceType.TYPE_CAMERA.ordinal());
        if (!TextUtils.isEmpty(deviceUid)) {
            // The uid must have 20 alphanumerics, then one character from the listed set, then at
            // least one more alphanumeric. The type must also equal the ordinal of
            // EAddCameraType.TYPE_IPC.
            isSupportSoundWave = deviceUid.length() > 20 &&
                    deviceUid.matches("^[0-9A-Za-z]{20}[59FfIiJjPpSsTt][0-9A-Za-z]+$") &&
                    deviceType == EAddCameraType.TYPE_IPC.ordinal();
        }

        initControl();
    }

    @Override
    public void destroy() {
        // Cancelling stops any further onTick or onFinish calls on the button once the activity is
        // being torn down.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        gif.release();
        gif = null;
        ActivityStack.activities.remove(this);

    }




    @OnClick({R.id.btn_navigate_left, R.id.got_it_start_scanning})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                this.finish();
                break;
            case R.id.got_it_start_scanning:
               // The incoming intent is reused so its extras, such as the uid and type, reach the
               // QR-code activity.
               Intent intent = getIntent();
               intent.setClass(IotDeviceScanHelperActivity.this, IotDeviceScanQRCodeActivity.class);
               IotDeviceScanHelperActivity.this.startActivity(intent);
               break;
            default:
                break;
        }
    }
}
