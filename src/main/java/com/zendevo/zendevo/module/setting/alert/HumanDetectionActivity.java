/*
 * Shows and edits a camera's human detection settings: a master switch, people counting and
 * bounding boxes, plus links to the trigger interval, schedule and advanced screens. On every
 * resume it asks HumanDetectPresenter for the config, and onGetHumanConfigSucc fills the controls
 * through showSettingUI. Each toggle tap records which control changed in currState.
 * setDetectConfig then writes all three toggle states into the camera's cached HumanDetectConfig
 * and sends it through the presenter. The presenter answers through the HumanDetectView callbacks:
 * on success the cached config and the dependent sections are updated, and on failure the cached
 * values are restored from prevConfigValues and the tapped toggle is flipped back.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.HumanDetectConfig;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import presenter2.HumanDetectPresenter;

import view.HumanDetectView;

public class HumanDetectionActivity extends BaseActivity implements View.OnClickListener, HumanDetectView {
    @BindView(R.id.tb_detection)
    ToggleButton tb_detection;
    @BindView(R.id.ll_alert_setting)
    View ll_alert_setting;
    @BindView(R.id.ll_daily_people_count)
    View ll_daily_people_count;
    @BindView(R.id.tb_bounding_box)
    ToggleButton tb_bounding_box;
    @BindView(R.id.tb_people_counting)
    ToggleButton tb_people_counting;
    @BindView(R.id.tv_people_count)
    TextView tv_people_count;
    @BindView(R.id.tv_triggered_interval)
    TextView tv_triggered_interval;
    @BindView(R.id.tv_schedule_time)
    TextView tv_schedule_time;
    @BindView(R.id.ly_advanced_setting)
    View ly_advanced_setting;

    private final String TAG = "HumanDetectionActivity";
    private HumanDetectPresenter detectPresenter;

    private Camera currCam;

    /**
     * These values name the toggle that started the pending set request. STATE_INIT matches no
     * case in the success or failure switches, so those switches do nothing for it.
     */
    private int STATE_INIT = 0;
    private final int STATE_HUMAN_DETECT_ENABLE = 1;
    private final int STATE_PEOPLE_COUNT = 2;
    private final int STATE_BOXING_ENABLE = 10;

    /**
     * onClick sets this before calling setDetectConfig so the result callbacks know which toggle
     * to commit or revert, and onResume resets it.
     */
    private int currState = STATE_INIT;

    // The cached config edited by the pending set request and its values before that edit.
    private HumanDetectConfig editedConfig;
    /**
     * The order is enable, linkage, humanCountEnable, isHumanBoxingEnable, and
     * onSetHumanConfigFail reads the four entries back by index in that same order.
     */
    private int[] prevConfigValues;

    @Override
    public void create() {
        setContentView(R.layout.human_detect_one);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initControl() {
        detectPresenter = new HumanDetectPresenter(this);
        // This reads the camera shared between screens under the "global_current_camera" key. A
        // null result makes setDetectConfig return early.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.human_detection));
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.tb_detection, R.id.item_hm_triggered_interval, R.id.rl_hm_schedule, R.id.ly_advanced_setting, R.id.tb_people_counting, R.id.tb_bounding_box})
    public void onClick(View view) {
        Intent intent;
        // A ToggleButton has already flipped its checked state when this runs, so the tb_* cases
        // and setDetectConfig read the newly requested value.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;

            case R.id.tb_detection:
                currState = STATE_HUMAN_DETECT_ENABLE;
                setDetectConfig();
                break;

            case R.id.ly_advanced_setting:
                // The camera is stored again under the shared key so the advanced screen reads
                // this same object.
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, HumanDetecionAdvanceActivity.class, false, true);
                break;

            case R.id.item_hm_triggered_interval:
                // The trigger interval and schedule screens take the alert kind from the
                // "alertType" extra.
                intent = new Intent(HumanDetectionActivity.this, TriggerIntervalActivity.class);
                intent.putExtra("alertType", AlertType.HUMAN);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;

            case R.id.rl_hm_schedule:
                intent = new Intent(HumanDetectionActivity.this, AlertCycleActivity2.class);
                intent.putExtra("alertType", AlertType.HUMAN);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;

            case R.id.tb_people_counting:
                currState = STATE_PEOPLE_COUNT;
                setDetectConfig();
                break;

            case R.id.tb_bounding_box:
                currState = STATE_BOXING_ENABLE;
                setDetectConfig();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The config is reloaded each time the screen is shown again, including after returning
        // from the screens opened in onClick, and no toggle is pending at that point.
        currState = STATE_INIT;
        showProgress();
        detectPresenter.getHumanConfig(currCam);
    }

    @Override
    public void destroy() {

    }

    /**
     * The full state of all three toggles is sent, not only the tapped one. When the camera
     * already holds a config, that object is edited in place and its four old values are saved for
     * rollback. Otherwise a fresh HumanDetectConfig is sent and editedConfig is null, so a failure
     * restores nothing.
     */
    private void setDetectConfig() {
        if (currCam == null) {
            return;
        }
        showProgress();
        HumanDetectConfig humanDetectConfig;
        if (currCam.getDetectConfig().getHumanDetectConfig() != null) {
            humanDetectConfig = currCam.getDetectConfig().getHumanDetectConfig();
            editedConfig = humanDetectConfig;
            prevConfigValues = new int[]{humanDetectConfig.enable, humanDetectConfig.linkage, humanDetectConfig.humanCountEnable, humanDetectConfig.isHumanBoxingEnable};
        } else {
            humanDetectConfig = new HumanDetectConfig();
            editedConfig = null;
        }

        humanDetectConfig.enable = tb_detection.isChecked() ? 1 : 0;
        // 136 is 8 + 128, the masks of bits 3 and 7, so the block runs when either bit is clear.
        // Example: for linkage 8, 8 & 136 = 8; if getBit then reports bit 7 as 0, only 128 is
        // added, giving 136.
        int linkage = humanDetectConfig.linkage;
        // Switch on linkage bits 3 and 7 when they are off
        if ((linkage & 136) != 136) {
            if (CommonUtils.getBit(linkage, 3) == 0) {
                linkage += 8;
            }

            if (CommonUtils.getBit(linkage, 7) == 0) {
                linkage += 128;
            }
        }
        humanDetectConfig.linkage = linkage;

        humanDetectConfig.humanCountEnable = tb_people_counting.isChecked() ? 1 : 0;
        humanDetectConfig.isHumanBoxingEnable = tb_bounding_box.isChecked() ? 1 : 0;

        // The result arrives later through onSetHumanConfigSucc or onSetHumanConfigFail, and the
        // progress indicator stays shown until then.
        detectPresenter.setHumanConfig(currCam, humanDetectConfig);
    }

    /**
     * Only the toggle named by currState is flipped back to its pre-tap state, and the section
     * that this toggle shows or hides is re-synced.
     */
    private void showSetFailUI() {
        switch (currState) {
            case STATE_HUMAN_DETECT_ENABLE:
                tb_detection.setChecked(!tb_detection.isChecked());
                ll_alert_setting.setVisibility(tb_detection.isChecked() ? View.VISIBLE : View.GONE);
                break;

            case STATE_PEOPLE_COUNT:
                tb_people_counting.setChecked(!tb_people_counting.isChecked());
                ll_daily_people_count.setVisibility(tb_people_counting.isChecked() ? View.VISIBLE : View.GONE);
                break;

            case STATE_BOXING_ENABLE:
                tb_bounding_box.setChecked(!tb_bounding_box.isChecked());
                break;
        }
    }

    /**
     * A null config leaves the screen unchanged. An interval other than 5, 10, 15, 30 or 60 is
     * replaced by 15 in the config object itself; for example, 20 is shown as 15 followed by the
     * seconds label. The daily count row is visible only when both enable and humanCountEnable are
     * 1.
     */
    private void showSettingUI(HumanDetectConfig config) {
        if (config != null) {
            tb_detection.setChecked(config.enable == 1);
            ll_alert_setting.setVisibility(config.enable == 1 ? View.VISIBLE : View.GONE);

            int tmpSecond = config.triggerInterval;
            if (!(tmpSecond == 5 || tmpSecond == 10 || tmpSecond == 15 || tmpSecond == 30 || tmpSecond == 60)) {
                config.triggerInterval = 15;
            }
            tv_triggered_interval.setText(config.triggerInterval+getResources().getString(R.string.second));
            tv_schedule_time.setText(CommonUtils.getScheduleText(HumanDetectionActivity.this,config.schedule));

            tv_people_count.setText(""+config.humanNumber);
            tb_people_counting.setChecked(config.humanCountEnable == 1);
            if (config.enable == 1) {
                ll_daily_people_count.setVisibility(config.humanCountEnable == 1 ? View.VISIBLE : View.GONE);
            } else {
                ll_daily_people_count.setVisibility(View.GONE);
            }
            tb_bounding_box.setChecked(config.isHumanBoxingEnable == 1);
        }
    }

    /**
     * The committed toggle is copied into the camera's cached config. Only the master switch case
     * redraws the whole screen, because turning detection on or off also shows or hides the daily
     * count row through showSettingUI.
     */
    @Override
    public void onSetHumanConfigSucc() {
        hideProgress("");
        switch (currState) {
            case STATE_HUMAN_DETECT_ENABLE:
                ll_alert_setting.setVisibility(tb_detection.isChecked() ? View.VISIBLE : View.GONE);
                currCam.getDetectConfig().getHumanDetectConfig().enable = tb_detection.isChecked() ? 1 : 0;
                showSettingUI(currCam.getDetectConfig().getHumanDetectConfig());
                break;

            case STATE_PEOPLE_COUNT:
                ll_daily_people_count.setVisibility(tb_people_counting.isChecked() ? View.VISIBLE : View.GONE);
                currCam.getDetectConfig().getHumanDetectConfig().humanCountEnable = tb_people_counting.isChecked() ? 1 : 0;
                break;

            case STATE_BOXING_ENABLE:
                currCam.getDetectConfig().getHumanDetectConfig().isHumanBoxingEnable = tb_bounding_box.isChecked() ? 1 : 0;
                break;
        }
    }

    /**
     * The four values saved by setDetectConfig are put back so the cached config holds its pre-tap
     * values again, and then the tapped toggle is reverted.
     */
    @Override
    public void onSetHumanConfigFail() {
        hideProgress("");
        if (editedConfig != null && prevConfigValues != null) {
            editedConfig.enable = prevConfigValues[0];
            editedConfig.linkage = prevConfigValues[1];
            editedConfig.humanCountEnable = prevConfigValues[2];
            editedConfig.isHumanBoxingEnable = prevConfigValues[3];
        }
        showSetFailUI();
    }

    @Override
    public void onGetHumanConfigSucc(HumanDetectConfig config) {
        hideProgress("");
        showSettingUI(config);
    }

    /**
     * When loading fails, the screen shows detection as off and hides its settings.
     */
    @Override
    public void onGetHumanConfigFail() {
        hideProgress("");
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.s_dev_info_mac_is_null);
        }
        ll_alert_setting.setVisibility(View.GONE);
        tb_detection.setChecked(false);
    }
}
