/*
 * Shows the third add-device guide step. It reads the camera type from the starting intent, plays
 * a guide animation, and enables the next button only while the agreement box is ticked. The next
 * button passes the same intent on to AddCameraControl, and the back button closes the screen.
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

/**
 * 添加第三步引导页
 */
public class AddDeviceGuideTip3Activity extends BaseActivity_Add {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.iv_add_guide_anim)
    ImageView iv_add_guide_anim;
    @BindView(R.id.btn_add_camera_guide_next)
    Button btnAddCameraGuideNext;

    @BindView(R.id.chk_scannext_agree)
    CheckedTextView chk_scannext_agree;

    /**
     * Ordinal of EAddCameraType from the "add_camera_type" extra, with the doorbell ordinal as the
     * default.
     */
    private int add_camera_type;

    private void initControl() {
        ButterKnife.bind(this);
        navigate_title.setText(getString(R.string.add_device));

        // Only the doorbell type swaps the image; every other type keeps the one set in the
        // layout.
        if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            iv_add_guide_anim.setImageResource(R.drawable.add_doorbell_guide_tip3_anim);
        }
        // This runs for every type, so the current image must be an AnimationDrawable or the cast
        // throws.
        AnimationDrawable addGuide1Drawable = (AnimationDrawable) iv_add_guide_anim.getDrawable();
        addGuide1Drawable.start();
    }

    @Override
    public void create() {
        Intent intent = getIntent();
        add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
        setContentView(R.layout.add_device_guide_tip3);
        initControl();
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @OnClick({R.id.btn_add_camera_guide_next, R.id.btn_navigate_left, R.id.chk_scannext_agree})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_add_camera_guide_next:
                // Reusing the starting intent carries all its extras forward unchanged; only the
                // destination class is replaced.
                Intent intent = getIntent();
                intent.setClass(this, AddCameraControl.class);
                startActivity(intent);
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.chk_scannext_agree:
                // The box is flipped by hand, and the next button is enabled exactly while it is
                // checked.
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
