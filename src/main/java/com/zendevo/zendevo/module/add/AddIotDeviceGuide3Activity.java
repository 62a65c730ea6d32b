/*
 * Shows the third guide step, which always plays the tip-3 doorbell animation and gates the Next
 * button on a consent check box. Next forwards the incoming intent, with its extras, to
 * AddIotCameraActivity. The activity adds itself to ActivityStack.activities in create() and
 * removes itself in destroy().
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

public class AddIotDeviceGuide3Activity extends BaseActivity_Add {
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
     * missing.
     */
    private int deviceType;

    private void initControl() {
        ButterKnife.bind(this);
        navigate_title.setText(getString(R.string.add_device));
        // Set before starting, since the cast on the next line needs this drawable to be an
        // AnimationDrawable.
        iv_add_guide_anim.setImageResource(R.drawable.add_doorbell_guide_tip3_anim);
        ((AnimationDrawable)iv_add_guide_anim.getDrawable()).start();
    }

    @Override
    public void create() {
        deviceType = getIntent().getIntExtra("iot_device_type", EIotDeviceType.TYPE_CAMERA.ordinal());
        // initControl() binds views, so it must follow setContentView.
        setContentView(R.layout.add_iot_device_guide_3);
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
                // The check box is flipped by hand, and Next is enabled exactly when it ends up
                // checked.
                chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
                if (chk_scannext_agree.isChecked()) {
                    btnAddCameraGuideNext.setEnabled(true);
                } else {
                    btnAddCameraGuideNext.setEnabled(false);
                }
                break;
            }
            case R.id.btn_add_camera_guide_next: {
                // The same intent object is retargeted, so every extra this step received passes
                // on unchanged.
                Intent intent = getIntent();
                intent.setClass(this, AddIotCameraActivity.class);
                startActivity(intent);
                break;
            }
        }
    }
}
