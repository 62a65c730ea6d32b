/*
 * Shows a step of the add-device flow with a device image and title. The wired-add button forwards
 * the incoming intent, extras included, to one of two control screens chosen by the uid. create
 * sets the layout, binds views, registers the activity in ActivityStack's shared list and fills
 * the controls, in that order. destroy removes the activity from that list again.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

public class AddNVRpowerTipActivity extends BaseActivity_Add {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.img_device)
    ImageView img_device;

    private void initControl() {
        // themeStyle 0 selects the lm_ image, and any other value selects the dm_ one.
        if (ActivityStack.themeConfig.themeStyle == 0) {
            img_device.setBackgroundResource(R.drawable.lm_nvr_power_on);
        } else {
            img_device.setBackgroundResource(R.drawable.dm_nvr_power_on);
        }
        navigateTitle.setText(getString(R.string.tittle_add_device));
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_nvr_power_tip);
        // Must follow setContentView, because binding looks up views in the layout just set. It
        // must also precede initControl, which uses those views.
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_add_wired})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_add_wired:
                // Reuses this activity's own intent, so every extra it arrived with, including
                // add_device_uid, reaches the next screen; setClass changes the component of that
                // same intent object.
                Intent intent = getIntent();
                String uid = intent.getStringExtra("add_device_uid");
                // When CommonUtils.isNvrUid accepts the uid, AddNVRControl opens; otherwise
                // AddFosNVRControl opens.
                if (CommonUtils.isNvrUid(uid)) {
                    intent.setClass(AddNVRpowerTipActivity.this, AddNVRControl.class);
                    startActivity(intent);
                } else {
                    intent.setClass(AddNVRpowerTipActivity.this, AddFosNVRControl.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
