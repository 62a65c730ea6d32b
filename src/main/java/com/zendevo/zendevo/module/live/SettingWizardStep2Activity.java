/*
 * Second wizard page, where the user picks one of two alarm types. It passes that choice on to
 * step three, together with the image quality it received from the page before. create binds the
 * layout, copies the image-quality extra into mParams and ticks the default type 0. Taps on the
 * two rows change alarmType and redraw the ticks. Next adds alarmType to mParams and starts
 * SettingWizardStep3Activity. It also writes the current station into a static field of
 * BSCloudVideoPlayActivity, which is state shared with that screen.
 */
package com.zendevo.zendevo.module.live;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.basestation.ImageQuality;
import com.zendevo.zendevo.module.cloudvideo.BSCloudVideoPlayActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.io.Serializable;
import java.util.HashMap;

public class SettingWizardStep2Activity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    @BindView(R.id.iv_human_detect)
    ImageView mIvHumanDetect;

    @BindView(R.id.iv_activity_detect)
    ImageView mIvActivityDetect;


    /**
     * This screen only sets 0 and 5: 0 is the default and ticks the activity-detect icon, 5 ticks
     * the human-detect icon.
     */
    private int alarmType = 0;

    /**
     * Extras for step three: the image quality is added in initControl and the alarm type when
     * Next is pressed.
     */
    private HashMap<String, Serializable> mParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        // The layout must be set before ButterKnife.bind, or the bound views would not be found in
        // it.
        setContentView(R.layout.activity_setting_wizard2);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        mNavigateTitle.setText(getString(R.string.setting_wizard_tittle));
        // Writes a static field of another activity, so that screen sees the station chosen here.
        BSCloudVideoPlayActivity.mBaseStation = ActivityStack.currentStation;
        // Stored as is, so step three receives null if this extra is missing.
        ImageQuality imageQuality = (ImageQuality) getIntent().getSerializableExtra(Constant.EXTRA_IMAGE_QUALITY);
        mParams = new HashMap<>();
        mParams.put(Constant.EXTRA_IMAGE_QUALITY, imageQuality);
        showAlarmType(alarmType);
    }

    /**
     * No ids are listed here; the generated binding class attaches the clicks for the four ids
     * handled below.
     */
    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.btn_setting_wizard_next:
                goahead();
                break;
            case R.id.rl_human_detect:
                alarmType = 5;
                showAlarmType(alarmType);
                break;
            case R.id.rl_activity_detect:
                alarmType = 0;
                showAlarmType(alarmType);
                break;
        }
    }

    private void goahead() {
        // put replaces any value from an earlier press, so step three always gets the current
        // selection.
        mParams.put(Constant.EXTRA_ALARM_TYPE, alarmType);
        ActivityNavigator.startActivity(this, SettingWizardStep3Activity.class, false, mParams, true);

    }

    /**
     * For 0 or 5 exactly one icon is visible; any other value hides both.
     */
    private void showAlarmType(int alarmType) {
        mIvHumanDetect.setVisibility(alarmType == 5 ? View.VISIBLE : View.GONE);
        mIvActivityDetect.setVisibility(alarmType == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void destroy() {

    }

}
