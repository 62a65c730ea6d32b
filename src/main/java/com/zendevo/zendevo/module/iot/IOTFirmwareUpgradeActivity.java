/*
 * Runs the firmware upgrade screen for a cached doorbell device. When a ringbell with a TSL mode
 * is cached, create() asks the presenter for a newer version, subscribes to the device's MQTT
 * topics and listens for progress messages. Presenter callbacks choose one of five result panels
 * through showView. An upgrade started by the button, by retry or by the immediate-upgrade intent
 * flag goes through performUpgrade. Progress moves the bar through three stages: a fixed 5 on
 * acknowledgment, the download mapped into 5 to 50, then a three-minute timer from 50 to 100 that
 * ends on the success panel, while a handler-driven watchdog fed by progress_receive_time ends the
 * download stage if messages stop.
 */
package com.zendevo.zendevo.module.iot;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.ivyiot.IvySmart.R;

import java.lang.ref.WeakReference;

import mqtt.MqttManager;
import mqtt.MqttMessageListener;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

import presenter2.IotFirmwarePresenter;

import view.IotFirmwareUpgradeListener;

public class IOTFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, IotFirmwareUpgradeListener {
    /**
     * These are bar positions that bound the stages: up to 5 is the start acknowledgment, 5 to 50
     * is the download, and from 50 the timed final stage runs, whose length in seconds is
     * UPGRADE_THIRD_STAGE_LENGTH.
     */
    private static final int UPGRADE_FIRST_STAGE_LENGTH = 5;
    private static final int UPGRADE_SECOND_STAGE_LENGTH = 50;
    private static final int UPGRADE_THIRD_STAGE_LENGTH = 180;
    /**
     * 180000 ms. It serves both as the final-stage timer length and as how long the watchdog
     * tolerates silence between progress messages.
     */
    private static final long UPGRADE_COUNT_DOWN_TIME = 1000 * 60 * 3;

    /**
     * Used only as the Message.what code for the watchdog timeout, not as a duration.
     */
    private static final int RECEIVE_TIME_OUT = 10000;
    @BindView(R.id.tv_nosupport_current_version)
    TextView tv_nosupport_current_version;
    @BindView(R.id.tv_latest_current_version)
    TextView tv_latest_current_version;
    @BindView(R.id.tv_getfirmwaresucc_new_version)
    TextView tv_getfirmwaresucc_new_version;
    @BindView(R.id.tv_getfirmwaresucc_current_version)
    TextView tv_getfirmwaresucc_current_version;
    @BindView(R.id.tv_whats_new)
    TextView tv_whats_new;
    @BindView(R.id.progress_upgrade)
    ProgressUpgrade progress_upgrade;
    @BindView(R.id.tv_progress_tip)
    TextView tv_progress_tip;
    @BindView(R.id.ll_nosupport)
    View ll_nosupport;
    @BindView(R.id.ll_latestfirmware)
    View ll_latestfirmware;
    @BindView(R.id.ll_getfirmwaresucc)
    View ll_getfirmwaresucc;
    @BindView(R.id.ll_upgradesucc)
    View ll_upgradesucc;
    @BindView(R.id.ll_upgradefail)
    View ll_upgradefail;
    @BindView(R.id.ly_firmware_upgade_hlep2)
    View ly_firmware_upgade_hlep2;
    @BindView(R.id.ll_upgrade_progress)
    View ll_upgrade_progress;
    @BindView(R.id.btn_upgrade)
    View btn_upgrade;
    @BindView(R.id.tv_firmware_note)
    TextView tv_firmware_note;

    private IotFirmwarePresenter firmwareUpgradePresenter;
    private IOTFirmwareUpgradeInfo upgradeInfo;
    private Ringbell ringbell;
    private CountDownTimer upgrade_timer;
    /**
     * Read from the intent extra. When true, getNewerVersion starts the upgrade itself and
     * disables the button.
     */
    private boolean mUpgradeImmediate;
    /**
     * Time of the last parsable progress message or start acknowledgment; the watchdog measures
     * silence from here.
     */
    private long progress_receive_time;
    private EventMsgHandler eventMsgHandler;
    /**
     * Kept so destroy() can remove this same listener instance from MqttManager.
     */
    private MqttMessageListener mqttMessageListener;
    PhotoDoorbell photoDoorbell;

    // Polls every 3s; once no progress has arrived for the count-down time, a timeout message is sent
    private Runnable queryCallbackIsNormal = new Runnable() {

        @Override
        public void run() {
            // If the last message was 120 s ago the check passes and polling repeats. At 181 s it
            // fails, the timeout is sent once, and the runnable stops rescheduling itself.
            if ((System.currentTimeMillis() - progress_receive_time) <= UPGRADE_COUNT_DOWN_TIME) {
                eventMsgHandler.postDelayed(queryCallbackIsNormal, 3000);
            } else {
                eventMsgHandler.sendEmptyMessage(RECEIVE_TIME_OUT);
            }
        }
    };

    /**
     * Holds the activity through a WeakReference so the handler object itself does not keep the
     * activity reachable.
     */
    private static class EventMsgHandler extends Handler {
        WeakReference activityRef;

        EventMsgHandler(IOTFirmwareUpgradeActivity act) {
            activityRef = new WeakReference(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // A timeout counts as a finished download: downloadProgress(100) maps to 50, which
                // unsubscribes and starts the final-stage timer.
                case RECEIVE_TIME_OUT:
                    ((IOTFirmwareUpgradeActivity) activityRef.get()).downloadProgress(100);
                    break;
                default:
                    break;
            }
        }
    }

    private void goneView(View v) {
        if (v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Loads ringbell and photoDoorbell from the application cache. create() depends on ringbell
     * being set here before it decides whether to check versions.
     */
    private void initControl() {
        TextView txt_title = findViewById(R.id.navigate_title);
        txt_title.setText(getResources().getString(R.string.setting_firmwareupgrade));
        ringbell = (Ringbell) ZendevoApplication.getInstance().getCache("extra_ringbell_entity", false);
        photoDoorbell = (PhotoDoorbell) ZendevoApplication.getInstance().getCache("extra_photodoorbell_entity", false);
        // Shows the photo doorbell's version on the latest-firmware panel; isLatestVersion may
        // later overwrite this text with the ringbell's versions.
        if (null != photoDoorbell) {
            tv_latest_current_version.setText(this.getString(R.string.firmwareupgrade_current_version) + photoDoorbell.getFirmwareVersionApplication());
        }

        mUpgradeImmediate = getIntent().getBooleanExtra("extar_upgrade_immediate", false);
        if (!TextUtils.isEmpty("7936")) {
            ly_firmware_upgade_hlep2.setVisibility(View.GONE);
        }
    }

    public void judgeUpgrade() {
    }

    public void netWorkError() {
    }

    /**
     * Stores the info that performUpgrade, retry and onResume's subscription later use. It shows
     * the current version as sysVersion_appVersion next to the new one.
     */
    @Override
    public void getNewerVersion(IOTFirmwareUpgradeInfo upgradeInfo) {
        if (ringbell == null) {
            return;
        }
        this.upgradeInfo = upgradeInfo;
        tv_getfirmwaresucc_current_version.setText(this.getString(R.string.firmwareupgrade_current_version)
                + ringbell.getVersion_sysVersion() + "_" + ringbell.getVersion_appVersion());
        tv_getfirmwaresucc_new_version.setText(this.getString(R.string.firmwareupgrade_upgrade_version) + this.upgradeInfo.getVersion());
        tv_whats_new.setText(this.upgradeInfo.getFirmwareDescription());
        // The what's-new block is hidden when the description text is empty.
        findViewById(R.id.ll_whats_new).setVisibility(TextUtils.isEmpty(tv_whats_new.getText()) ? View.GONE : View.VISIBLE);
        showView(ll_getfirmwaresucc);
        tv_firmware_note.setVisibility(View.VISIBLE);
        // Immediate mode sends the upgrade request at once and leaves the button disabled.
        if (mUpgradeImmediate) {
            performUpgrade();
            btn_upgrade.setEnabled(false);
        }
    }

    /**
     * Does nothing until getNewerVersion has stored upgradeInfo. Otherwise it sends the request
     * and swaps the button and note for the progress area.
     */
    private void performUpgrade() {
        if (upgradeInfo != null) {
            firmwareUpgradePresenter.upgradeIotFirmware(upgradeInfo);
            showView(ll_getfirmwaresucc);
            btn_upgrade.setVisibility(View.GONE);
            tv_firmware_note.setVisibility(View.GONE);
            ll_upgrade_progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the ringbell's current version on the not-supported panel and hides the other panels.
     */
    public void noSupportUpgrade() {
        tv_nosupport_current_version.setText(this.getString(R.string.firmwareupgrade_current_version) + ringbell.getVersion_sysVersion() + "_" + ringbell.getVersion_appVersion());
        showView(ll_nosupport);
    }

    @Override
    public void isLatestVersion() {
        if (ringbell != null) {
            tv_latest_current_version.setText(this.getString(R.string.firmwareupgrade_current_version) + ringbell.getVersion_sysVersion() + "_" + ringbell.getVersion_appVersion());
        }
        showView(ll_latestfirmware);
    }

    @OnClick({R.id.btn_navigate_left, com.meishu.sdk.R.id.btn_retry, R.id.btn_upgrade})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.btn_upgrade:
                performUpgrade();
                break;
            // Retry restores the pre-upgrade layout, then sets mUpgradeImmediate and re-runs
            // getNewerVersion on the stored info, which calls performUpgrade again.
            case com.meishu.sdk.R.id.btn_retry:
                if (ringbell == null) {
                    return;
                }
                upgradeReset();
                mUpgradeImmediate = true;
                getNewerVersion(upgradeInfo);
                showView(ll_getfirmwaresucc);
                break;
        }
    }

    /**
     * Hides the other four result panels and then shows v. A view outside these five ids is only
     * made visible and leaves the panels as they are.
     */
    private void showView(View v) {

        switch (v.getId()) {
            case R.id.ll_nosupport:
                goneView(ll_latestfirmware);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradesucc);
                goneView(ll_upgradefail);

                break;
            case R.id.ll_latestfirmware:
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradesucc);
                goneView(ll_upgradefail);
                goneView(ll_nosupport);
                break;
            case R.id.ll_getfirmwaresucc:
                goneView(ll_latestfirmware);
                goneView(ll_upgradesucc);
                goneView(ll_upgradefail);
                goneView(ll_nosupport);
                break;
            case R.id.ll_upgradesucc:
                goneView(ll_latestfirmware);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradefail);
                goneView(ll_nosupport);
                break;
            case R.id.ll_upgradefail:
                goneView(ll_latestfirmware);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradesucc);
                goneView(ll_nosupport);
                break;
        }
        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates a timer only when none exists, so calls during a running countdown are ignored until
     * stopUpgradeCountDown clears the field.
     */
    private void startUpgradeCountDown(long totalTimeInMillisecond) {
        if (upgrade_timer == null) {
            upgrade_timer = new CountDownTimer(totalTimeInMillisecond, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    //IOT固件升级第三阶段的预计时间固定180s
                    if (progress_upgrade != null) {
                        // Maps elapsed seconds onto 50 to 100. With 90 s left: 50 + (180 - 90) *
                        // 50 / 180 = 75, and near the end it approaches 100.
                        progress_upgrade.setProgress((int) (UPGRADE_SECOND_STAGE_LENGTH +
                                (180 - (int) (millisUntilFinished / 1000)) * UPGRADE_SECOND_STAGE_LENGTH / (double) UPGRADE_THIRD_STAGE_LENGTH));
                    }
                }

                @Override
                public void onFinish() {
                    // Reaching the end of the timer shows success without waiting for any device
                    // message.
                    showView(ll_upgradesucc);
                    if (progress_upgrade != null) {
                        progress_upgrade.stopProgress();
                    }
                }
            }.start();
        }
    }

    /**
     * Nulling the field lets a later startUpgradeCountDown create a fresh timer.
     */
    private void stopUpgradeCountDown() {
        if (upgrade_timer != null) {
            upgrade_timer.cancel();
            upgrade_timer = null;
        }
    }

    public void upgrading() {
        tv_progress_tip.setText(R.string.firmwareupgrade_upgrading);
    }

    /**
     * Shows success at once, stops the bar animation and ends the presenter's monitoring.
     */
    public void upgradeComplete() {
        showView(ll_upgradesucc);
        if (progress_upgrade != null) {
            progress_upgrade.stopProgress();
        }
        firmwareUpgradePresenter.stopUpgradeMonitor();
    }

    /**
     * Reached on a complete message or when the download stage hits 50. The watchdog is removed so
     * it cannot fire a timeout during the final stage.
     */
    public void upgradeSuccessed() {
        startUpgradeCountDown(UPGRADE_COUNT_DOWN_TIME);
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }

    /**
     * Returns to the pre-upgrade layout with the button visible and restarts the bar animation
     * from 0; retry calls this before resending.
     */
    public void upgradeReset() {
        showView(ll_getfirmwaresucc);
        btn_upgrade.setVisibility(View.VISIBLE);
        tv_firmware_note.setVisibility(View.GONE);
        progress_upgrade.stopProgress();
        progress_upgrade.setProgress(0);
        progress_upgrade.start();
    }

    /**
     * Shows the failure panel and drops the device topics. It also stops both the watchdog and the
     * timer so neither can later move the screen to success.
     */
    public void upgradeFailed() {
        showView(ll_upgradefail);
        if (progress_upgrade != null) {
            progress_upgrade.stopProgress();
        }
        if (upgradeInfo != null) {
            MqttManager.getInstance().unsubscribe(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        stopUpgradeCountDown();

    }

    @Override
    public void onFirmwareUpgradeFailed() {
        hideProgress(0);
        showView(ll_upgradefail);
    }

    /**
     * Acts only when the inherited popwindow exists. It brings back the button and note, hides the
     * progress area and shows the failure message anchored at ly_include.
     */
    public void onDoorbelFirmwareUpgradeFailed() {
        if (popwindow != null) {
            btn_upgrade.setVisibility(View.VISIBLE);
            tv_firmware_note.setVisibility(View.VISIBLE);
            ll_upgrade_progress.setVisibility(View.GONE);
            popwindow.showMessage(ly_include, R.string.activity_firmware_upgrade_doorbell_upgrade_failed);
        }
    }

    /**
     * Start acknowledgment: sets the bar to the first-stage mark 5, posts the watchdog and resets
     * its reference time. Every progress message with success true passes through here first.
     */
    @Override
    public void onFirmwareUpgradeSuccessed() {
        if (progress_upgrade != null) {
            progress_upgrade.setProgress(UPGRADE_FIRST_STAGE_LENGTH);
        }
        eventMsgHandler.post(queryCallbackIsNormal);
        progress_receive_time = System.currentTimeMillis();
    }

    /**
     * Maps the device's download percent into 5 to 50: 0 gives 5, 50 gives 27 (27.5 truncated),
     * and 100 gives 50.
     */
    public void downloadProgress(int progress) {
        if (progress_upgrade != null) {
            // If the progress area is not yet on screen, the layout switches to progress mode
            // before the bar is updated.
            if (!progress_upgrade.isShown()) {
                showView(ll_getfirmwaresucc);
                btn_upgrade.setVisibility(View.GONE);
                tv_firmware_note.setVisibility(View.GONE);
                ll_upgrade_progress.setVisibility(View.VISIBLE);
            }
            int progressValue = (int) (UPGRADE_FIRST_STAGE_LENGTH + progress * (UPGRADE_SECOND_STAGE_LENGTH - UPGRADE_FIRST_STAGE_LENGTH) / 100.0);
            progress_upgrade.setProgress(progressValue);
            // At 50 the download stage is over, so the device topics are dropped and the timed
            // final stage begins.
            if (UPGRADE_SECOND_STAGE_LENGTH <= progressValue) {
                if (null != upgradeInfo) {
                    MqttManager.getInstance().unsubscribe(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
                }
                eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
                upgradeSuccessed();
            }
        }
        tv_progress_tip.setText(R.string.firmwareupgrade_downloading);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resubscribes after onStop dropped the subscription. Before upgradeInfo arrives, create()
        // has already subscribed with the TSL mode's ids.
        if (upgradeInfo != null) {
            MqttManager.getInstance().subscribe(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (upgradeInfo != null) {
            MqttManager.getInstance().unsubscribe(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so its ticks and onFinish stop after destruction.
        stopUpgradeCountDown();
        firmwareUpgradePresenter.stopUpgradeMonitor();
    }

    /**
     * Stops the watchdog, detaches the presenter's listener and removes the MQTT listener that
     * create() registered.
     */
    @Override
    public void destroy() {
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        firmwareUpgradePresenter.clearListener();
        if (mqttMessageListener != null) {
            MqttManager.getInstance().removeListener(mqttMessageListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        // ButterKnife.bind must follow setContentView. initControl must run before the ringbell
        // check below, because it is what loads ringbell.
        setContentView(R.layout.activity_iot_firmware_upgrade);
        ButterKnife.bind(this);
        initControl();
        // The handler is created before the MQTT listener is added, because progress handling
        // posts to it.
        eventMsgHandler = new EventMsgHandler(this);
        firmwareUpgradePresenter = new IotFirmwarePresenter();
        firmwareUpgradePresenter.setListener(this);
        // Without a cached ringbell or TSL mode there is no version check, subscription or
        // listener, and the screen keeps its initial layout.
        if (ringbell == null) {
            return;
        }
        IvyTSLMode ivyTSLMode = ringbell.getIvyTSLMode();
        if (ivyTSLMode == null) {
            return;
        }
        firmwareUpgradePresenter.checkIotFirmwareVersion(ivyTSLMode.getDeviceId());
        MqttManager.getInstance().subscribe(ivyTSLMode.getProductId(), ivyTSLMode.getDeviceId());
        MqttManager.getInstance().addListener(mqttMessageListener = new MqttMessageListener() {
            @Override
            public void connectionLost(Throwable throwable) {

            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

            }

            @Override
            public void messageArrived(String topic, String message, int key) {
                // Topics of the form /device/<productId>/<deviceId>/online or /offline only update
                // the ringbell's online flag.
                if (null != ringbell) {
                    if (("/device/" + ringbell.getProductId() + "/" + ringbell.getDeviceId() + "/online").equals(topic)) {
                        ringbell.setIOTonline(true);
                    }
                    if (("/device/" + ringbell.getProductId() + "/" + ringbell.getDeviceId() + "/offline").equals(topic)) {
                        ringbell.setIOTonline(false);
                    }
                }

                // Progress payloads carry success, progress and complete. A missing or null key
                // reads as false or 0, so a payload without success is handled as a failure.
                if (("/device/" + ivyTSLMode.getProductId() + "/" + ivyTSLMode.getDeviceId() + "/firmware/progress").equals(topic)) {
                    try {
                        JSONObject jo = new JSONObject(message);
                        // The receipt time is refreshed for any parsable payload, including a
                        // failure.
                        progress_receive_time = System.currentTimeMillis();
                        boolean success = !jo.isNull("success") && jo.getBoolean("success");
                        int progress = !jo.isNull("progress") ? jo.getInt("progress") : 0;
                        boolean isComplete = !jo.isNull("complete") && jo.getBoolean("complete");
                        // On success the bar first drops to 5 through onFirmwareUpgradeSuccessed.
                        // A complete message then starts the final stage directly; any other
                        // message feeds the download mapping.
                        if (success) {
                            onFirmwareUpgradeSuccessed();
                            if (isComplete) {
                                upgradeSuccessed();
                            } else {
                                downloadProgress(progress);
                            }
                        } else {
                            upgradeFailed();
                        }
                    } catch (JSONException e) {
                        // An unparsable payload is only logged and leaves the receipt time
                        // unchanged, so the watchdog keeps counting.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {

            }

            @Override
            public void onSuccess(IMqttToken iMqttToken) {

            }
        });
    }
}
