/*
 * Shows the firmware upgrade state of the NVR cached as the current one and runs an over-the-air
 * upgrade whose progress arrives over MQTT. create binds the views, reads the NVR and the
 * immediate-upgrade flag, asks the presenter for the version and subscribes to the device's
 * firmware progress topic. The presenter answers through getNewerVersion or isLatestVersion, and
 * performUpgrade starts the upgrade. Once the presenter accepts it, a watchdog on the handler
 * checks every 3 seconds when progress was last heard. MQTT messages move the bar through
 * downloadProgress until upgradeSuccessed or upgradeFailed ends the run, and progress_receive_time
 * is shared by the listener, the watchdog and the accept callback.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.os.Bundle;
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
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.zendevo.zendevo.module.setting.IOTSilentUpgradeInfoActivity;
import com.ivyiot.IvySmart.R;

import mqtt.MqttMessageListener;
import mqtt.MqttManager;

import util.ActivityNavigator;

import view.IotFirmwareUpgradeListener;
import presenter2.IotFirmwarePresenter;

import java.lang.ref.WeakReference;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物联网固件升级的activity
 */
public class IOTNVRFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, IotFirmwareUpgradeListener {

    @BindView(R.id.ll_latestfirmware)
    View ll_latestfirmware;
    @BindView(R.id.ll_getfirmwaresucc)
    View ll_getfirmwaresucc;
    @BindView(R.id.ll_nosupport)
    View ll_nosupport;

    @BindView(R.id.ll_upgradesucc)
    View ll_upgradesucc;

    @BindView(R.id.ll_upgradefail)
    View ll_upgradefail;

    @BindView(R.id.ll_upgrade_progress)
    View ll_upgrade_progress;

    @BindView(R.id.ly_firmware_upgade_hlep2) //普通升级指引
    View ly_firmware_upgade_hlep2;

    @BindView(R.id.ly_silent_upgrade) //静默升级指引
    View ly_silent_upgrade;

    @BindView(R.id.btn_upgrade)
    View btn_upgrade;

    @BindView(R.id.tv_latest_current_version)
    TextView tv_latest_current_version;

    @BindView(R.id.tv_getfirmwaresucc_current_version)
    TextView tv_getfirmwaresucc_current_version;

    @BindView(R.id.tv_nosupport_current_version)
    TextView tv_nosupport_current_version;

    @BindView(R.id.tv_getfirmwaresucc_new_version)
    TextView tv_getfirmwaresucc_new_version;

    @BindView(R.id.progress_upgrade)
    ProgressUpgrade progress_upgrade;

    @BindView(R.id.tv_progress_tip)
    TextView tv_progress_tip;
    @BindView(R.id.tv_whats_new_tip)
    TextView tv_whats_new_tip;
    @BindView(R.id.tv_whats_new)
    TextView tv_whats_new;
    @BindView((R.id.tv_firmware_note))
    TextView tv_firmware_note;
    /**
     * Read from the application cache in initControl; when it is null, create skips the version
     * check and the subscription.
     */
    private NVR mNVR;
    /**
     * Taken from an intent extra. When true, getNewerVersion starts the upgrade at once and
     * disables the button; the retry button sets it to true so that replaying getNewerVersion
     * restarts the upgrade.
     */
    private boolean mUpgradeImmediate;//立即升级

    /**
     * Current value of the simulated bar from 90 to 99, advanced by CountDowRunnable.
     */
    int mProcess = 0;
    /**
     * Delay in ms between simulated steps, set in startCountDown; with the arguments 90 and 9 it
     * is 90 * 1000 / 9 = 10000 ms.
     */
    int updateInterval;

    private IotFirmwarePresenter firmwareUpgradePresenter;
    private ActivityHandler eventMsgHandler;
    private MqttMessageListener mqttMessageListener;
    /**
     * Used both as the handler's message code and as the fallback timeout in ms when no
     * upgradeInfo is known.
     */
    private static final int RECEIVE_TIME_OUT = 10000;
    /**
     * Time of the last progress message or of the accepted upgrade request; the watchdog measures
     * the silence from it.
     */
    private long progress_receive_time;
    /**
     * Set in getNewerVersion; gives the watchdog timeout in seconds and the product and device ids
     * for subscribing, and is what the presenter upgrades.
     */
    private IOTFirmwareUpgradeInfo upgradeInfo;

    /**
     * Bar value once the request is accepted; download progress is then mapped onto the range
     * above it, as 5 + p * 0.85.
     */
    static private final int UPGRADE_FIRST_STAGE_LENGTH = 5;
    static private final int UPGRADE_SECOND_STAGE_LENGTH = 95;

    /**
     * Watchdog that re-posts itself every 3 s while the silence stays within the limit; with a
     * timeout of 120 seconds, a gap of up to 120000 ms is accepted. Once the limit is passed, it
     * sends RECEIVE_TIME_OUT, and the handler turns that into upgradeFailed. It keeps running
     * until upgradeSuccessed, upgradeFailed or destroy removes it.
     */
    private Runnable queryCallbackIsNormal = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            if (upgradeInfo != null) {
                if (currentTime - progress_receive_time <= (upgradeInfo.getTimeoutSeconds() * 1000)) {
                    eventMsgHandler.postDelayed(queryCallbackIsNormal, 3000);
                } else {
                    eventMsgHandler.sendEmptyMessage(RECEIVE_TIME_OUT);
                }
            } else {
                if (currentTime - progress_receive_time <= RECEIVE_TIME_OUT) {
                    eventMsgHandler.postDelayed(queryCallbackIsNormal, 3000);
                } else {
                    eventMsgHandler.sendEmptyMessage(RECEIVE_TIME_OUT);
                }
            }
        }
    };
    /**
     * Null while no simulated countdown runs; startCountDown creates one only when it is null, and
     * stopUpgradeCountDown clears it.
     */
    private Runnable CountDowRunnable;

    @Override
    public void create() {
        setContentView(R.layout.activity_iot_doorbell_firmware_upgrade);
        // Must come before initControl, which sets the visibility of bound views.
        ButterKnife.bind(this);
        initControl();
        eventMsgHandler = new ActivityHandler(this);
        firmwareUpgradePresenter = new IotFirmwarePresenter();
        firmwareUpgradePresenter.setListener(this);
        if (mNVR != null) {
            IvyTSLMode ivyTSLMode = mNVR.getIvyTSLMode();
            // Without a TSL model, nothing is checked or subscribed, and the latest-version panel
            // is shown.
            if (ivyTSLMode != null) {
                firmwareUpgradePresenter.checkIotFirmwareVersion(ivyTSLMode.getDeviceId());
                String devicePid = ivyTSLMode.getProductId();
                String deviceId = ivyTSLMode.getDeviceId();
                // Progress messages only arrive while this subscription holds; onStop,
                // upgradeSuccessed and upgradeFailed drop it, and onResume makes it again.
                MqttManager.getInstance().subscribe(devicePid, deviceId);
                MqttManager.getInstance().addListener(mqttMessageListener = new MqttMessageListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {

                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

                    }

                    @Override
                    public void connectionLost(Throwable cause) {

                    }

                    @Override
                    public void messageArrived(String topic, String messageBody, int qos) {
                        // Only messages on /device/<productId>/<deviceId>/firmware/progress are
                        // handled; any other topic is ignored.
                        String ProgressSubTopic = "/firmware/progress";
                        String tempTopic = "/device/" + ivyTSLMode.getProductId() + "/" + ivyTSLMode.getDeviceId() + ProgressSubTopic;
                        if (tempTopic.equals(topic)) {
                            try {
                                JSONObject jsonObject = new JSONObject(messageBody);
                                // Refreshed for every message that parses, failure messages
                                // included; JSON that does not parse throws on the line above, so
                                // it leaves the timestamp unchanged.
                                progress_receive_time = System.currentTimeMillis(); // 记住升级进度收到的时间戳
                                boolean isSuccess = false;
                                int progress = 0;
                                boolean isComplete = false;

                                // Fields that are missing or null keep their defaults (success
                                // false, progress 0, complete false), so a message without
                                // "success" counts as a failure.
                                if (!jsonObject.isNull("success"))
                                    isSuccess = jsonObject.getBoolean("success");
                                if (!jsonObject.isNull("progress"))
                                    progress = jsonObject.getInt("progress");
                                if (!jsonObject.isNull("complete"))
                                    isComplete = jsonObject.getBoolean("complete");

                                // A success with complete finishes the upgrade, a success without
                                // it only moves the bar, and any message that is not a success
                                // fails the upgrade.
                                if (isSuccess) { //下载中
                                    progress_receive_time = System.currentTimeMillis();
                                    if (isComplete) {
                                        upgradeSuccessed();
                                    } else {
                                        downloadProgress(progress);
                                    }
                                } else {
                                    upgradeFailed();
                                }

                            } catch (JSONException e) {
                                // Malformed JSON is only logged, with no change to the screen.
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {

                    }
                });

            } else {
                isLatestVersion();
            }
        }


    }

    /**
     * Sets the title, then reads the NVR from the "global_current_nvr" cache entry and the
     * immediate flag from the "extar_upgrade_immediate" extra.
     */
    private void initControl() {
        TextView title = findViewById(R.id.navigate_title);
        title.setText(getResources().getString(R.string.setting_firmwareupgrade));
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        mUpgradeImmediate = getIntent().getBooleanExtra("extar_upgrade_immediate", false);
        if (!TextUtils.isEmpty("7936")) {
            ly_firmware_upgade_hlep2.setVisibility(View.GONE);
        }
        if (mNVR != null && mNVR.isNewIOTPlatform()){
            ly_silent_upgrade.setVisibility(View.GONE);
        }else {
            ly_silent_upgrade.setVisibility(View.GONE);
        }
    }

    /**
     * 页面上的View的显示和隐藏
     *
     * @param view
     */
    private void showView(View view) {
        // Hides the other four result panels for the chosen panel and then shows it; a view id
        // outside the switch is only made visible. ll_upgrade_progress is not one of these panels
        // and is handled by its callers.
        switch (view.getId()) {

            case R.id.ll_latestfirmware:
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradefail);
                goneView(ll_upgradesucc);
                goneView(ll_nosupport);
                break;
            case R.id.ll_getfirmwaresucc:
                goneView(ll_latestfirmware);
                goneView(ll_upgradefail);
                goneView(ll_upgradesucc);
                goneView(ll_nosupport);
                break;
            case R.id.ll_nosupport:
                goneView(ll_latestfirmware);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradefail);
                goneView(ll_upgradesucc);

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
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void goneView(View view) {
        // Visibility is changed only when the view is not already GONE.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFirmwareUpgradeFailed() {
        // Reached from the presenter; the watchdog timeout goes to upgradeFailed.
        hideProgress(0);
        showView(ll_upgradefail);
        // Unlike upgradeFailed, this path leaves the watchdog and the MQTT subscription as they
        // are.
        mNVR.setIsFirmwareUpgrading(false);
    }

    @Override
    public void onFirmwareUpgradeSuccessed() {
        if (mNVR != null)
            mNVR.setIsFirmwareUpgrading(true);
        if (progress_upgrade != null)
            progress_upgrade.setProgress(UPGRADE_FIRST_STAGE_LENGTH);
        progress_receive_time = System.currentTimeMillis();
        eventMsgHandler.post(queryCallbackIsNormal);
    }


    public void judgeUpgrade() {

    }

    public void netWorkError() {

    }


    @Override
    public void getNewerVersion(IOTFirmwareUpgradeInfo upgradeInfo) {
        if (mNVR == null) return;
        // Starts as HASNEWVERSION; the silent-upgrade check below may turn it into UNKNOW, while
        // the "appForced" mode keeps it.
        mNVR.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
        this.upgradeInfo = upgradeInfo;
        //当前版本信息
        if (mNVR != null && mNVR.getDevInfo() != null) {
            tv_getfirmwaresucc_current_version.setText(getString(R.string.firmwareupgrade_current_version) + mNVR.getDevInfo().hardwareVersion + "_" + mNVR.getDevInfo().firmwareVersion);
        }
        //有新版本，需要升级
        //静默升级判断，如果支持静默升级，用户开启了静默升级并且升级方式不是手机端强制升级，则固件状态置为未知
        if (upgradeInfo.isFirmwareSupportAutoUpgrade() && upgradeInfo.isUserAutoUpgradeSwitch() && !"appForced".equals(upgradeInfo.getMode()))
            mNVR.setFirmwareState(EFirmwareVersion.UNKNOW);
        tv_getfirmwaresucc_new_version.setText(getString(R.string.firmwareupgrade_upgrade_version) + upgradeInfo.getVersion());
        // The what's-new tip and text are shown only when the description is not empty.
        if (!TextUtils.isEmpty(upgradeInfo.getFirmwareDescription())) {
            tv_whats_new_tip.setVisibility(View.VISIBLE);
            tv_whats_new.setVisibility(View.VISIBLE);
            tv_whats_new.setText(upgradeInfo.getFirmwareDescription());
        }
        showView(ll_getfirmwaresucc);
        tv_firmware_note.setVisibility(View.VISIBLE);
        // Starts the upgrade automatically and disables the button, so a second tap cannot send
        // the request again.
        if (mUpgradeImmediate) {
            performUpgrade();
            btn_upgrade.setEnabled(false);
        }
    }

    @Override
    public void isLatestVersion() {
        mNVR.setFirmwareState(EFirmwareVersion.LATESTVERSION);
        if (mNVR != null && mNVR.getDevInfo() != null) {
            tv_latest_current_version.setText(getString(R.string.firmwareupgrade_current_version) + mNVR.getDevInfo().hardwareVersion + "_" + mNVR.getDevInfo().firmwareVersion);
        }
        showView(ll_latestfirmware);
    }

    public void noSupportUpgrade() {
        // Shows the current hardware and firmware version on the not-supported panel.
        mNVR.setFirmwareState(EFirmwareVersion.NOSUPPORT);
        if (mNVR != null && mNVR.getDevInfo() != null) {
            tv_nosupport_current_version.setText(getString(R.string.firmwareupgrade_current_version) + mNVR.getDevInfo().hardwareVersion + "_" + mNVR.getDevInfo().firmwareVersion);
        }
        showView(ll_nosupport);
    }

    /**
     * Returns to the upgrade-available panel with its button shown, then stops the bar and clears
     * it to zero.
     */
    public void upgradeReset() {
        showView(ll_getfirmwaresucc);
        btn_upgrade.setVisibility(View.VISIBLE);
        tv_firmware_note.setVisibility(View.GONE);
        progress_upgrade.stopProgress();
        progress_upgrade.setProgress(0);
        progress_upgrade.reset();
    }

    public void upgrading() {
        tv_progress_tip.setText(R.string.s_upgrading);
    }


    @Override
    public void destroy() {
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        if (mqttMessageListener != null) {
            MqttManager.getInstance().removeListener(mqttMessageListener);
        }
    }





    /**
     * Puts the upgrade button and note back and hides the progress area, but only when popwindow
     * exists, which also shows the failure message.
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
     * Holds the activity through a WeakReference, so queued messages do not keep a finished
     * activity alive. Only RECEIVE_TIME_OUT is acted on, by calling upgradeFailed.
     */
    private static class ActivityHandler extends Handler {
        WeakReference activityRef;

        ActivityHandler(IOTNVRFirmwareUpgradeActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == RECEIVE_TIME_OUT) {
                ((IOTNVRFirmwareUpgradeActivity) activityRef.get()).upgradeFailed();
            }
        }
    }


    @Override
    @OnClick({R.id.btn_navigate_left, R.id.btn_upgrade, R.id.btn_retry, R.id.ly_silent_upgrade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.btn_upgrade:
                performUpgrade();

                break;
            case R.id.ly_silent_upgrade:
                ActivityNavigator.startActivity(this, IOTSilentUpgradeInfoActivity.class, false, true);
                break;
            // If the device handle checks out, the screen is reset, the subscription is made
            // again, and the stored info is replayed with the immediate flag set, which starts the
            // upgrade again. Otherwise an offline toast is shown and the screen closes.
            case R.id.btn_retry:
                if (mNVR != null) {
                    if (mNVR.checkHandle()) {
                        upgradeReset();
                        if (upgradeInfo != null) {
                            MqttManager.getInstance().subscribe(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
                        }
                        mUpgradeImmediate = true;
                        getNewerVersion(upgradeInfo);
                        showView(ll_getfirmwaresucc);
                    } else {
                        ToastUtil.showCenterToast(R.string.s_camera_outline);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * 启动升级
     */
    private void performUpgrade() {
        // Does nothing until getNewerVersion has stored upgradeInfo; the progress area is shown
        // only when the NVR has an id.
        if (upgradeInfo != null) {
            firmwareUpgradePresenter.upgradeIotFirmware(upgradeInfo);
            showView(ll_getfirmwaresucc);
            btn_upgrade.setVisibility(View.GONE);
            tv_firmware_note.setVisibility(View.GONE);
            if (mNVR != null && mNVR.getNVRId() != null) {
                ll_upgrade_progress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Unsubscribes, stops the watchdog and the simulated countdown, and only then shows the
     * success panel, so no late timer can overwrite it.
     */
    public void upgradeSuccessed() {
        //停止检测升级
        if (upgradeInfo != null) {
            MqttManager.getInstance().unsubscribe(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        //停止模拟的定时器
        stopUpgradeCountDown();
        upgradeComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the subscription again, since onStop drops it.
        if (upgradeInfo != null) {
            MqttManager.getInstance().subscribe(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Drops the device subscription whenever the screen stops. It is made in create and again on resume.
     */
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
        // Detaches the presenter's listener first, so no callback reaches this activity while it
        // is being torn down.
        firmwareUpgradePresenter.clearListener();
        stopUpgradeCountDown();
        firmwareUpgradePresenter.stopUpgradeMonitor();
    }

    private void stopUpgradeCountDown() {
        // Clearing the field lets a later startCountDown create a new countdown.
        if (eventMsgHandler != null && CountDowRunnable != null) {
            eventMsgHandler.removeCallbacks(CountDowRunnable);
            CountDowRunnable = null;
        }

    }

    /**
     * Reached from a failed MQTT message and from the watchdog timeout; it stops the bar, the
     * countdown, the subscription and the watchdog, and clears the upgrading flag.
     */
    public void upgradeFailed() {
        showView(ll_upgradefail);
        if (progress_upgrade != null) {
            progress_upgrade.stopProgress();
        }
        stopUpgradeCountDown();
        if (mNVR != null)
            mNVR.setIsFirmwareUpgrading(false);
        if (upgradeInfo != null) {
            MqttManager.getInstance().unsubscribe(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }

    public void upgradeComplete() {
        showView(ll_upgradesucc);
        if (progress_upgrade != null) {
            progress_upgrade.stopProgress();
        }
        if (mNVR != null)
            mNVR.setIsFirmwareUpgrading(false);
        // After success, the firmware state becomes UNKNOW and the NVR's device and product info
        // are cleared, so the old version is no longer held on it.
        mNVR.setFirmwareState(EFirmwareVersion.UNKNOW);
        mNVR.setDevInfo(null);
        mNVR.setProductAllInfo(null);
        firmwareUpgradePresenter.stopUpgradeMonitor();
    }

    public void downloadProgress(int progress_download) {
        if (progress_upgrade != null) {
            // If the first progress message arrives before the progress area is visible, the same
            // layout as performUpgrade is applied here.
            if (!progress_upgrade.isShown()) {
                showView(ll_getfirmwaresucc);
                btn_upgrade.setVisibility(View.GONE);
                tv_firmware_note.setVisibility(View.GONE);
                ll_upgrade_progress.setVisibility(View.VISIBLE);
            }
            // Maps download percent into 5 to 90 and truncates to an int: 50 gives 5 + 42.5 =
            // 47.5, shown as 47; 100 gives 90; 99 gives 89.15, shown as 89.
            int progess = (int) (UPGRADE_FIRST_STAGE_LENGTH + progress_download * 0.85);
            progress_upgrade.setProgress(progess);
            // 下载结束，模拟刷新进度90%->99%
            if (90 == progess) {
                tv_progress_tip.setText(R.string.s_upgrading);
                startCountDown(90, 90, 9);
            }
        }
    }

    private void startCountDown(int downloadTotal, int startProgress, int steps) {
        // Once a countdown exists, repeated 90 messages do not start a second one.
        if (CountDowRunnable == null) {
            CountDowRunnable = new Runnable() {
                @Override
                public void run() {

                    // The countdown stops at 99; completion and the success panel come only from
                    // an MQTT message with complete set.
                    if (mProcess < 99) {
                        mProcess++;
                        progress_upgrade.setProgress(mProcess);
                        eventMsgHandler.postDelayed(this, updateInterval);
                    }
                }
            };

            mProcess = startProgress;
            updateInterval = downloadTotal * 1000 / steps;
            eventMsgHandler.postDelayed(CountDowRunnable, updateInterval);
        }

    }


}
