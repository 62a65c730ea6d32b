/*
 * Shows the third outdoor-camera guide step with a frame animation, then confirms the wiring
 * before moving on. initControl binds views, sets the title and picks the animation and tip from
 * add_device_uid. The next button opens a confirm dialog, and only its confirm choice forwards
 * this activity's intent to AddCameraControl. The agreement checkbox toggles whether next is
 * enabled. create registers the activity in ActivityStack's shared list, and destroy removes it.
 */
package com.zendevo.zendevo.module.add;

import android.app.Dialog;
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

public class AddOutdoorGuide3 extends BaseActivity_Add {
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
     * Builds a new dialog from common_confirm_dialog on each call and relabels its two buttons and
     * title for the wiring question.
     */
    private void NextStep() {
        final Dialog dialog = new Dialog(AddOutdoorGuide3.this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView confirm = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        confirm.setText(R.string.add_camera_wire_ready);
        cancel.setText(R.string.add_camera_wire_noready);
        title.setText(R.string.add_camera_confirm_wire);
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // The same intent this screen received is forwarded, so add_device_uid and any
                // other extras reach AddCameraControl.
                Intent intent = getIntent();
                intent.setClass(AddOutdoorGuide3.this, AddCameraControl.class);
                startActivity(intent);
            }
        });
        // Cancel only closes the dialog and leaves the user on this step.
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initControl() {
        // Binding here requires create to call setContentView first.
        ButterKnife.bind(this);
        navigate_title.setText(getString(R.string.add_device));
        uid = getIntent().getStringExtra("add_device_uid");
        // A 24-character uid whose characters at indexes 20 to 23 upper-case to UY8M gets the
        // alternate animation and keeps the layout's tip text. Any other uid, including null, sets
        // add_out_door_guide3_tip and the default animation.
        if(!TextUtils.isEmpty(uid) && uid.length() == 24 && "UY8M".equals(uid.toUpperCase().substring(20, 24))){
            iv_add_guide_anim.setImageResource(R.drawable.add_out_door_guide3_uym8_anim);
        }else {
            tv_tip.setText(R.string.add_out_door_guide3_tip);
            iv_add_guide_anim.setImageResource(R.drawable.add_out_door_guide3_anim);
        }
        // The start is posted with a short delay instead of run inline; the cast needs both chosen
        // drawables to be AnimationDrawable.
        iv_add_guide_anim.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((AnimationDrawable) iv_add_guide_anim.getDrawable()).start();
            }
        }, 10);

    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_outdoor_guide3);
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
                NextStep();
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.chk_scannext_agree:
                // Flips the checkbox by hand and mirrors the new state onto the next button's
                // enabled flag.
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
