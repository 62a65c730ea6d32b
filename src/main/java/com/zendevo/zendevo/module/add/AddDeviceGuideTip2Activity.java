/*
 * Shows the second add-device guide step. It reads the device uid and a numeric camera type from
 * the starting intent, then picks a guide image and texts for that type. Ticking the agreement box
 * enables the next button, which forwards the same intent to the Bluetooth or the Wi-Fi setup
 * screen depending on the uid. Another link opens a reset screen with an extra flag added. create
 * must call setContentView before initControl, because binding looks views up in the content that
 * was just set.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

/**
 * 添加第二步引导页
 */
public class AddDeviceGuideTip2Activity extends BaseActivity_Add {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.iv_add_guide_anim)
    ImageView iv_add_guide_anim;
    @BindView(R.id.btn_add_camera_guide_next)
    Button btnAddCameraGuideNext;

    @BindView(R.id.chk_scannext_agree)
    CheckedTextView chk_scannext_agree;

    @BindView(R.id.tv_add_device_guide_tip2)
    TextView tv_add_device_guide_tip2;

    @BindView(R.id.no_blinking_red_as_device)
    TextView no_blinking_red_as_device;

    /**
     * Device uid from the "add_device_uid" extra; it is null when the extra is missing.
     */
    private String uid;

    /**
     * Ordinal of EAddCameraType, compared against the enum's ordinals; it defaults to the doorbell
     * ordinal when the extra is absent.
     */
    private int add_camera_type;

    /**
     * Starts true and is set false only by the alarm-host branch, whose image is not started as an
     * animation.
     */
    private boolean mIsAnimation = true;

    private void initControl() {
        ButterKnife.bind(this);
        navigate_title.setText(getString(R.string.add_device));

        // Branches are tried in order. A BP4 type therefore never reaches the uid-based low-power
        // test, and a uid that counts as low power takes that branch even when the type is the
        // alarm host. If no branch matches, the layout's own image and texts stay.
        if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            if (CommonUtils.isUniversalDoorbell(uid)) {
                iv_add_guide_anim.setImageResource(R.drawable.add_doorbell_universal_guide_tip2_anim);
            } else {
                iv_add_guide_anim.setImageResource(R.drawable.add_doorbell_guide_tip2_anim);
            }
        } else if (add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
            iv_add_guide_anim.setImageResource(R.drawable.add_spotcam_guide_tip2_anim);
        } else if (add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
            iv_add_guide_anim.setImageResource(R.drawable.add_floodlight_guide_tip2_anim);
        } else if (add_camera_type == EAddCameraType.TYPE_BP4_IPC.ordinal()) {
            iv_add_guide_anim.setImageResource(R.drawable.add_bp4_guide_tip2_anim);
            // 「添加介绍」
            tv_add_device_guide_tip2.setText(R.string.add_lowpower_guide_tip2);
            chk_scannext_agree.setText(R.string.add_lowpower_scan_agree_tip);
            no_blinking_red_as_device.setVisibility(View.VISIBLE);
        } else if (CommonUtils.isLowPowerDevice(uid)) {
            iv_add_guide_anim.setImageResource(R.drawable.add_lowpower_guide_tip2_anim);
            // 「添加介绍」
            tv_add_device_guide_tip2.setText(R.string.add_lowpower_guide_tip2);
            chk_scannext_agree.setText(R.string.add_lowpower_scan_agree_tip);
            no_blinking_red_as_device.setVisibility(View.VISIBLE);
        }else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_1.ordinal()) {
            navigate_title.setText(getString(R.string.s_distribution_network_guidelines));
            iv_add_guide_anim.setImageResource(R.drawable.alarm_host_connection_reset);
            tv_add_device_guide_tip2.setText(R.string.alarm_host_connection_reset_tip1);
            chk_scannext_agree.setText(R.string.alarm_host_indicator_tip);
            mIsAnimation = false;
        }

        if (mIsAnimation) {
            // The cast assumes the current image is an AnimationDrawable; any other drawable would
            // throw ClassCastException here.
            AnimationDrawable addGuide1Drawable = (AnimationDrawable) iv_add_guide_anim.getDrawable();
            addGuide1Drawable.start();
        }
    }

    @Override
    public void create() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("add_device_uid");
        add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
        setContentView(R.layout.add_device_guide_tip2);
        initControl();
        // Registered in ActivityStack.activities here and removed in destroy, so each create is paired
        // with one removal.
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @OnClick({R.id.btn_add_camera_guide_next, R.id.btn_navigate_left, R.id.chk_scannext_agree,R.id.no_blinking_red_as_device})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_add_camera_guide_next:
                // getIntent returns this activity's own starting intent, so its extras (uid and
                // camera type) go on to the next screen and setClass only changes the destination.
                Intent intent = getIntent();
                if (CommonUtils.isBluetoothDevice(uid)) {
                    intent.setClass(this, AddBluetoothActivity.class);
                } else {
                    intent.setClass(this, AddCameraWifiConfig.class);
                }
                startActivity(intent);
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.no_blinking_red_as_device:
                Intent intent_no_light = getIntent();
                // The extra is written into that same starting intent, so it stays there and is
                // also carried along if the next button is pressed afterwards.
                intent_no_light.putExtra("add_type_guide_low_power", 1);
                intent_no_light.setClass(this, AddDeviceReset.class);
                startActivity(intent_no_light);
                break;
            case R.id.chk_scannext_agree:
                // CheckedTextView does not toggle itself on click, so the handler flips it and
                // then makes the next button's enabled state match it.
                chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
                if (chk_scannext_agree.isChecked()) {
                    btnAddCameraGuideNext.setEnabled(true);
                } else {
                    btnAddCameraGuideNext.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }
}
