/*
 * Shows a three-way night light choice (auto, on, off) as a radio group. Any change of the checked
 * button shows the progress indicator. onSetVisionSwitchSuccess maps the reported EWhiteLightMode
 * to its button, stores that id in curr_vision_check_id and checks the button.
 * onSetVisionSwitchFail re-checks the stored button, so the screen falls back to the last
 * confirmed mode. The left navigation button closes the screen with a slide-out animation.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.EWhiteLightMode;
import com.ivyiot.IvySmart.R;

public class RingbellNightLightActivity extends BaseActivity implements View.OnClickListener {
    private FosSDKMethodImpl _fosSDKMethod;

    @BindView(R.id.rb_vision_auto)
    RadioButton rb_vision_auto;

    @BindView(R.id.rb_vision_off)
    RadioButton rb_vision_off;

    @BindView(R.id.rb_vision_on)
    RadioButton rb_vision_on;

    @BindView(R.id.rg_vision_status)
    RadioGroup rg_vision_status;
    private int curr_vision_check_id;

    private final String TAG = "NightLightActivity";
    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.night_light);
        this.rg_vision_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RingbellNightLightActivity.this.showProgress();
            }
        });
    }

    int isEnablePreRecord = 0;
    int preRecordSecs = 0;
    /**
     * Maps a seconds value to a button: 10 checks auto, 30 checks on and 60 checks off; any other
     * value leaves the selection as it is. The parameter hides the field of the same name.
     */
    private void getAlarmRecordConfig(int preRecordSecs) {
        switch (preRecordSecs) {
            case 10:
                this.rb_vision_auto.setChecked(true);
                break;
            case 30:
                this.rb_vision_on.setChecked(true);
                break;
            case 60:
                this.rb_vision_off.setChecked(true);
                break;
        }
    }

    @Override
    public void create() {
        this._fosSDKMethod = new FosSDKMethodImpl();
        setContentView(R.layout.ringbell_night_light_activity);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }

    @Override
    @OnClick
    public void onClick(View view) {
        if (view.getId() != R.id.btn_navigate_left) {
            return;
        }
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    public void onSetVisionSwitchSuccess(EWhiteLightMode whiteLightMode) {
        hideProgress("");
        switch (whiteLightMode) {
            case AUTO:
                this.curr_vision_check_id = R.id.rb_vision_auto;
                break;
            case OPEN:
                this.curr_vision_check_id = R.id.rb_vision_on;
                break;
            case CLOSE:
                this.curr_vision_check_id = R.id.rb_vision_off;
                break;
        }
        // Calling setChecked on a button that is not already selected fires the group's listener,
        // which shows the progress indicator again.
        RadioButton _rb = (RadioButton) findViewById(this.curr_vision_check_id);
        _rb.setChecked(true);
    }

    public void onSetVisionSwitchFail() {
        hideProgress("");
        // Reverts the group to the button recorded by the last successful switch.
        RadioButton _rb = (RadioButton) findViewById(this.curr_vision_check_id);
        _rb.setChecked(true);
    }
}
