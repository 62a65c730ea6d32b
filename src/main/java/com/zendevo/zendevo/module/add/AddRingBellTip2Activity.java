/*
 * Second ring-bell tip screen. It plays a guide animation, enables the next button only while an
 * agreement checkbox is checked, and passes the ring-bell add type to either the Wi-Fi setup
 * screen or the device reset screen. The activity adds itself to ActivityStack.activities in
 * create and removes itself in destroy, so the shared list holds it only between those two calls.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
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

import java.util.HashMap;
import java.util.Map;

public class AddRingBellTip2Activity extends BaseActivity_Add {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.iv_add_guide_anim)
    ImageView iv_add_guide_anim;
    @BindView(R.id.btn_add_camera_guide_next)
    Button btnAddCameraGuideNext;
    @BindView(R.id.chk_scannext_agree)
    CheckedTextView chk_scannext_agree;

    @Override
    public void create() {
        setContentView(R.layout.activity_add_ring_bell_tip2);
        initControl();
        ActivityStack.activities.add(this);
    }

    private void initControl() {
        ButterKnife.bind(this);
        navigate_title.setText(getString(R.string.add_device));
        // The animation resource is set here and then cast, so it must be an animation-list
        // drawable or the cast throws.
        iv_add_guide_anim.setImageResource(R.drawable.add_ringbell_guide_tip1_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_add_guide_anim.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;

            case R.id.chk_scannext_agree:
                // 是否同意协议
                chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
                if (chk_scannext_agree.isChecked()) {
                    btnAddCameraGuideNext.setEnabled(true);
                } else {
                    btnAddCameraGuideNext.setEnabled(false);
                }
                break;
            case R.id.btn_add_camera_guide_next:
                // 下一步
                Intent intent1 = getIntent();
                // The type is sent as the enum ordinal, so reordering EAddCameraType changes the
                // value the next screen receives.
                intent1.putExtra("add_camera_type", EAddCameraType.TYPE_RINGBELL.ordinal());
                intent1.setClass(this, AddCameraWifiConfig.class);
                startActivity(intent1);
                break;
            case R.id.no_voice_prompt_was_heard:
                // 没听到提示音
                Map<String, Object> nameValuePairs = new HashMap<String, Object>();
                nameValuePairs.put("add_camera_type", EAddCameraType.TYPE_RINGBELL.ordinal());
                // The reset screen gets the same ring-bell type through a name-value map instead
                // of a reused intent.
                ActivityNavigator.startActivity(this, AddDeviceReset.class, false, nameValuePairs);
                break;
        }
    }
}
