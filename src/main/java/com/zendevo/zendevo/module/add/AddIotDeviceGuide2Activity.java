/*
 * Shows a guide step with an animated tip image and a consent check box. The Next button is
 * enabled only while the box is checked, and Next forwards the same intent, extras included, to
 * AddIotDeviceWifiConfig. create() reads the device type before binding views, and the activity
 * stays registered in ActivityStack.activities from create() to destroy().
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
import com.zendevo.zendevo.entity.EIotDeviceType;
import com.ivyiot.IvySmart.R;

public class AddIotDeviceGuide2Activity extends BaseActivity_Add {
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.chk_scannext_agree)
    CheckedTextView chk_scannext_agree;
    @BindView(R.id.btn_add_camera_guide_next)
    Button btnAddCameraGuideNext;

    @BindView(R.id.iv_add_guide_anim)
    ImageView iv_add_guide_anim;
    /**
     * Ordinal of EIotDeviceType from the iot_device_type extra, or TYPE_CAMERA when the extra is
     * absent.
     */
    private int add_camera_type;

    private void initControl() {
        // Needs setContentView to have run first, or the bound views are not found.
        ButterKnife.bind(this);
        navigate_title.setText(getString(R.string.add_device));
        // Only the camera type swaps in the doorbell animation. Other types keep the layout's own
        // image, which must also be an AnimationDrawable or the cast below throws
        // ClassCastException.
        if(add_camera_type == EIotDeviceType.TYPE_CAMERA.ordinal()){
            iv_add_guide_anim.setImageResource(R.drawable.add_doorbell_guide_tip2_anim);
        }
        ((AnimationDrawable)iv_add_guide_anim.getDrawable()).start();
    }

    @Override
    public void create() {
        add_camera_type = getIntent().getIntExtra("iot_device_type", EIotDeviceType.TYPE_CAMERA.ordinal());
        setContentView(R.layout.add_iot_device_guide_2);
        initControl();
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @OnClick({R.id.btn_add_camera_guide_next, R.id.btn_navigate_left, R.id.chk_scannext_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.chk_scannext_agree: {
                // CheckedTextView does not toggle itself on click, so the state is flipped here
                // and Next's enabled flag follows the new value.
                chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
                if (chk_scannext_agree.isChecked()) {
                    btnAddCameraGuideNext.setEnabled(true);
                } else {
                    btnAddCameraGuideNext.setEnabled(false);
                }
                break;
            }
            case R.id.btn_add_camera_guide_next: {
                // Reusing getIntent() carries the incoming extras, such as iot_device_type, on to
                // the next screen.
                Intent intent = getIntent();
                intent.setClass(this, AddIotDeviceWifiConfig.class);
                startActivity(intent);
                break;
            }
        }
    }
}
