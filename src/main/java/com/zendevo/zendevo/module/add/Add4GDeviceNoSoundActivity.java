/*
 * Help screen shown for a 4G device that gave no sound. It displays a reset tip and offers two
 * ways on: data recharge, or APN setup. The APN link forwards this activity's own intent to
 * Add4GAPNSettingActivity, so extras from earlier steps carry along.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.module.main.DataRechargeActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

public class Add4GDeviceNoSoundActivity extends BaseActivity_Add {
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.tv_4g_device_reset_tip)
    TextView tv_4g_device_reset_tip;

    private void initControl() {
        mNavigateTitle.setText(getString(R.string.add_4g_device_no_blue_light_title));
        // The literal "5" fills the single format argument of the reset-tip string.
        String formatText = getString(R.string.add_camera_reset_tip, "5");
        tv_4g_device_reset_tip.setText(formatText);
    }

    @Override
    public void create() {
        setContentView(R.layout.add_4g_device_no_sound_view);
        ButterKnife.bind(this);
        initControl();
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.tv_4g_traffic_recharge, R.id.tv_apn_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;

            case R.id.tv_4g_traffic_recharge:
                ActivityNavigator.startActivity(this, DataRechargeActivity.class, false);
                break;
            case R.id.tv_apn_setting:
                // The same intent object is retargeted rather than a new one built, so every
                // earlier extra stays attached.
                Intent i = getIntent();
                i.setClass(this, Add4GAPNSettingActivity.class);
                startActivity(i);
                break;
        }
    }
}
