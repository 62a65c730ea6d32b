/*
 * Shows the first outdoor-camera guide step with a frame animation and gates its next button.
 * initControl binds views, reads add_device_uid from the intent and picks one of two setups. For a
 * 24-character uid whose last four characters read UY8M ignoring case, the agreement checkbox is
 * hidden and next is enabled at once. Otherwise ticking the checkbox enables next and unticking
 * disables it. Next forwards the same intent, extras included, to AddOutdoorGuide3.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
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
import com.ivyiot.IvySmart.R;

public class AddOutdoorGuide1 extends BaseActivity_Add {
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    /** 下一步 */
    @BindView(R.id.btn_add_camera_guide_next)
    Button btnAddCameraGuideNext;

    @BindView(R.id.chk_scannext_agree)
    CheckedTextView chk_scannext_agree;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.iv_add_guide_anim)
    ImageView iv_add_guide_anim;

    /**
     * Overwritten in initControl by the intent extra, which may be null.
     */
    private String uid = "";

    /**
     * 初始化视图
     */
    private void initControl() {
        // Binding happens here, so create must call setContentView before initControl.
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra("add_device_uid");
        // Example: a 24-character uid ending in uy8m upper-cases to UY8M at indexes 20 to 23 and
        // takes the first branch. A null, empty or 23-character uid takes the else branch, and the
        // length check keeps substring from throwing.
        if(!TextUtils.isEmpty(uid) && uid.length() == 24 && "UY8M".equals(uid.toUpperCase().substring(20, 24))){
            chk_scannext_agree.setVisibility(View.GONE);
            btnAddCameraGuideNext.setEnabled(true);
            btnAddCameraGuideNext.setText(R.string.activity_add_outdoor_guide1_uy8m_tip1);
            tv_tip.setText(R.string.activity_add_outdoor_guide1_uy8m_tip);
            iv_add_guide_anim.setImageResource(R.drawable.add_out_door_guide1_uym8_anim);
        }else {
            chk_scannext_agree.setText(R.string.activity_add_outdoor_guide1_uy8m_tip1);
            iv_add_guide_anim.setImageResource(R.drawable.add_out_door_guide1_anim);
        }
        // The animation start is posted to the view's queue with a short delay rather than run
        // inline during setup. The cast requires both drawables chosen above to be
        // AnimationDrawable.
        iv_add_guide_anim.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((AnimationDrawable)iv_add_guide_anim.getDrawable()).start();
            }
        }, 10);
        navigate_title.setText(getString(R.string.add_device));

    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_outdoor_guide1);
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
            case R.id.btn_add_camera_guide_next:
                Intent intent = getIntent();
                intent.setClass(AddOutdoorGuide1.this, AddOutdoorGuide3.class);
                startActivity(intent);
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.chk_scannext_agree:
                // The checked state is flipped by hand here, and the next button follows it:
                // ticked enables, unticked disables.
                chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
                if (chk_scannext_agree.isChecked()) {
                    btnAddCameraGuideNext.setEnabled(true);
                } else {
                    btnAddCameraGuideNext.setEnabled(false);
                }
                break;
        }
    }

}
