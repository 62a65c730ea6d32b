/*
 * First guide step of adding a device: it reads the uid and the add_camera_type ordinal from the
 * intent, adapts image, tip text, checkbox label and Next button state to the type, and plays a
 * frame animation where the type keeps one. The checkbox gates the Next button for types that
 * start with it disabled, while the alarm host types hide the checkbox entirely. Next, the
 * no-voice link and the video link each open another add screen; the first two reuse this
 * activity's own intent so its extras travel on. The activity stays in ActivityStack.activities
 * from create until destroy.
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

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class AddDeviceGuideTip1Activity extends BaseActivity_Add {
    private boolean mIsAnimation = true;// 动画播放标志
    private boolean isSupportAddCameraVideo = true;// 支持添加操作视频播放

    private String uid;

    /**
     * An EAddCameraType ordinal rather than the enum, so the sender and every comparison below
     * depend on the enum's constant order.
     */
    private int add_camera_type;

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.iv_add_guide_anim)
    ImageView iv_add_guide_anim;
    @BindView(R.id.chk_scannext_agree)
    CheckedTextView chk_scannext_agree;
    @BindView(R.id.btn_add_camera_guide_next)
    Button btnAddCameraGuideNext;
    @BindView(R.id.tv_how_add_doorbell)
    TextView tv_how_add_doorbell;
    @BindView(R.id.tv_add_device_guide_tip1)
    TextView tv_add_device_guide_tip1;

    @BindView(R.id.no_voice_prompt_was_heard)
    TextView no_voice_prompt_was_heard;


    @Override
    public void create() {
        Intent intent = getIntent();
        uid = intent.getStringExtra("add_device_uid");
        // Without the extra the screen behaves as the doorbell case.
        add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
        setContentView(R.layout.add_device_guide_tip1);

        initControl();
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    private void initControl() {
        // Bound here rather than in create, which works because create sets the layout before
        // calling initControl.
        ButterKnife.bind(this);

        navigate_title.setText(getString(R.string.add_device));

        // Branch order decides overlaps: doorbell, spotlight, floodlight and BP4 are tested before
        // the low-power test, which checks the uid as well as the type, and the remaining model
        // types come after it. So a low-power uid arriving with TYPE_IPC_V5P gets the low-power
        // screen, not the V5P one, while the same uid with TYPE_BP4_IPC gets the BP4 screen. A
        // type matching no branch keeps the layout's image and texts with animation on.
        if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            // Doorbells pick between two images by uid; both keep the animation and the layout's
            // Next button state.
            if (CommonUtils.isUniversalDoorbell(uid)) {
                iv_add_guide_anim.setImageResource(R.drawable.add_doorbell_universal_guide_tip1_anim);

            } else {
                iv_add_guide_anim.setImageResource(R.drawable.add_doorbell_guide_tip1_anim);
            }
        } else if (add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
            iv_add_guide_anim.setImageResource(R.drawable.add_spotcam_guide_tip1_anim);
            // Spotlight and floodlight keep the animation and only relabel the checkbox.
            chk_scannext_agree.setText(R.string.have_heard_the_voice_prompt);

        } else if (add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
            iv_add_guide_anim.setImageResource(R.drawable.add_floodlight_guide_tip1_anim);
            chk_scannext_agree.setText(R.string.have_heard_the_voice_prompt);

        } else if (add_camera_type == EAddCameraType.TYPE_BP4_IPC.ordinal()) {
            // BP4 turns the animation off, and Next stays disabled until the checkbox is ticked.
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.add_bp4_power_on);
            tv_add_device_guide_tip1.setText(R.string.add_device_guide_tip_bp4);
            chk_scannext_agree.setText(R.string.have_heard_the_voice_prompt_low_power);
        } else if (CommonUtils.isLowPowerDevice(uid) || add_camera_type == EAddCameraType.TYPE_LOW_POWER.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            iv_add_guide_anim.setImageResource(R.drawable.low_power_on);
            tv_add_device_guide_tip1.setText(R.string.add_device_guide_tip_low_power);
            chk_scannext_agree.setText(R.string.have_heard_the_voice_prompt_low_power);
        } else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_1.ordinal()) {
            // The three alarm host branches differ only in image; with the checkbox hidden it can
            // never enable Next, so Next is enabled here.
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(true);
            chk_scannext_agree.setVisibility(View.GONE);
            no_voice_prompt_was_heard.setVisibility(View.GONE);
            tv_add_device_guide_tip1.setText(R.string.add_device_alarm_host_power_tip);
            iv_add_guide_anim.setImageResource(R.drawable.add_device_alarm_host_power3);
        } else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(true);
            chk_scannext_agree.setVisibility(View.GONE);
            no_voice_prompt_was_heard.setVisibility(View.GONE);
            tv_add_device_guide_tip1.setText(R.string.add_device_alarm_host_power_tip);
            iv_add_guide_anim.setImageResource(R.drawable.add_device_alarm_host_power2);
        } else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(true);
            chk_scannext_agree.setVisibility(View.GONE);
            no_voice_prompt_was_heard.setVisibility(View.GONE);
            tv_add_device_guide_tip1.setText(R.string.add_device_alarm_host_power_tip);
            iv_add_guide_anim.setImageResource(R.drawable.add_device_alarm_host_power1);
        } else if (add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal()) {
            // From here to the X5V7 branch each model shows its own power-on image with the
            // standard checkbox label and disables Next until the checkbox is ticked.
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.add_v5p_power_on);
            chk_scannext_agree.setText(R.string.have_heard_the_voice_prompt);
        } else if (add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.add_sd2h_power_on);
            chk_scannext_agree.setText(R.string.have_heard_the_voice_prompt);
        } else if (add_camera_type == EAddCameraType.TYPE_C5M_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.add_c5m_power_on);
            chk_scannext_agree.setText(R.string.have_heard_the_voice_prompt);
        } else if (add_camera_type == EAddCameraType.TYPE_SD8P_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.add_sd8p_power_on);
            chk_scannext_agree.setText(R.string.have_heard_the_voice_prompt);
        } else if (add_camera_type == EAddCameraType.TYPE_R8M_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.add_r8m_power_on);
            chk_scannext_agree.setText(R.string.have_heard_the_voice_prompt);
        } else if (add_camera_type == EAddCameraType.TYPE_PD5_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.add_pd5_power_on);
            chk_scannext_agree.setText(R.string.have_heard_the_voice_prompt);
        } else if (add_camera_type == EAddCameraType.TYPE_D8P_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.add_d8p_power_on);
            chk_scannext_agree.setText(R.string.have_heard_the_voice_prompt);
        } else if (add_camera_type == EAddCameraType.TYPE_L8M_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.add_l8m_power_on);
            chk_scannext_agree.setText(R.string.have_heard_the_voice_prompt);
        } else if (add_camera_type == EAddCameraType.TYPE_PD8_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.add_l8m_power_on_pd8);
            chk_scannext_agree.setText(R.string.have_heard_the_voice_prompt);
        } else if (add_camera_type == EAddCameraType.TYPE_C5W_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.add_c5w_power_on);
            chk_scannext_agree.setText(R.string.have_heard_the_voice_prompt);
        }else if (add_camera_type == EAddCameraType.TYPE_X5V7_IPC.ordinal()) {
            mIsAnimation = false;
            isSupportAddCameraVideo = false;
            btnAddCameraGuideNext.setEnabled(false);
            iv_add_guide_anim.setImageResource(R.drawable.add_x5v7_r5v7_power_on);
            chk_scannext_agree.setText(R.string.have_heard_the_voice_prompt);
        }
        // Hidden for every type; INVISIBLE keeps its space in the layout.
        tv_how_add_doorbell.setVisibility(View.INVISIBLE);

        if (mIsAnimation) {
            // The cast requires an AnimationDrawable; every branch from BP4 on clears
            // mIsAnimation, so this runs only for doorbell, spotlight, floodlight and unmatched
            // types.
            AnimationDrawable animationDrawable = (AnimationDrawable) iv_add_guide_anim.getDrawable();
            animationDrawable.start();
        }
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_add_camera_guide_next, R.id.tv_how_add_doorbell, R.id.chk_scannext_agree, R.id.no_voice_prompt_was_heard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.tv_how_add_doorbell:
                Map<String, Object> params = new HashMap<>();
                // Only the type is passed to the video screen, not the uid.
                params.put("add_camera_type", add_camera_type);
                ActivityNavigator.startActivity(this, AddDeviceVideoActivity.class, false, params);

                break;
            case R.id.btn_add_camera_guide_next:
                // Reusing the incoming intent carries add_device_uid, add_camera_type and any
                // other received extras to the next screen; setClass only changes the target.
                Intent intent = getIntent();

                // Bluetooth uids are checked first: a Bluetooth doorbell still goes to
                // AddDeviceGuideTip2Activity, any other Bluetooth device to AddBluetoothActivity.
                // Otherwise the three alarm hosts, V5P and SDH go straight to AddCameraWifiConfig
                // and everything else to AddDeviceGuideTip2Activity; for example a non-Bluetooth
                // uid with TYPE_IPC_SDH reaches AddCameraWifiConfig.
                if (CommonUtils.isBluetoothAddDevice(uid)) {
                    if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
                        intent.setClass(this, AddDeviceGuideTip2Activity.class);
                    } else {
                        intent.setClass(this, AddBluetoothActivity.class);
                    }
                } else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_1.ordinal()
                        || add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal()
                        || add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()
                        || add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal()
                        || add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal()
                ) {
                    intent.setClass(this, AddCameraWifiConfig.class);
                } else {
                    intent.setClass(this, AddDeviceGuideTip2Activity.class);
                }
                startActivity(intent);
                break;
            case R.id.chk_scannext_agree:
                // A CheckedTextView does not toggle itself on click, so the handler flips the
                // state and then mirrors it into the Next button, making the checkbox the only
                // switch for types that start disabled.
                chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
                if (chk_scannext_agree.isChecked()) {
                    btnAddCameraGuideNext.setEnabled(true);
                } else {
                    btnAddCameraGuideNext.setEnabled(false);
                }
                break;
            case R.id.no_voice_prompt_was_heard:
                // Same intent object as Next uses, so the low-power extra written here stays on it
                // and is also sent by a later Next click.
                Intent intent2 = getIntent();
                // The flag is set for low-power uids and BP4 only; every other type reaches the
                // reset screen without it.
                if (CommonUtils.isLowPowerDevice(uid) || add_camera_type == EAddCameraType.TYPE_BP4_IPC.ordinal()) {
                    intent2.putExtra("add_type_guide_low_power", 0);

                }
                intent2.setClass(this, AddDeviceReset.class);
                startActivity(intent2);
                break;

        }
    }
}
