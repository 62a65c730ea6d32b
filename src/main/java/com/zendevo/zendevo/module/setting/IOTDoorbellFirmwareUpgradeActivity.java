/*
 * Shows and drives a doorbell's firmware upgrade: on create it reads the current camera from the
 * application cache, asks IotFirmwarePresenter for the device's firmware version and subscribes to
 * the device's MQTT progress topic. Presenter callbacks pick one of five result panels and store
 * the upgrade info that later steps depend on. Starting an upgrade goes through performUpgrade,
 * whether from the button, from retry or from the immediate-upgrade intent flag. Once the
 * presenter reports the command accepted, progress messages on the topic move the bar and refresh
 * a timestamp, while a watchdog runnable on the shared handler fails the upgrade if messages stop
 * for too long. Success or failure tears down the subscription, watchdog and countdown and
 * persists the camera's upgrading state.
 */
package com.zendevo.zendevo.module.setting;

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
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import presenter2.IotFirmwarePresenter;

import view.IotFirmwareUpgradeListener;

import java.lang.ref.WeakReference;

import mqtt.MqttMessageListener;
import mqtt.MqttManager;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.CameraPersistence;

public class IOTDoorbellFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, IotFirmwareUpgradeListener {
    /**
     * Serves two roles: it is the what code of the timeout message that ActivityHandler acts on,
     * and, when upgradeInfo is null, the watchdog's silence limit in milliseconds (10 s).
     */
    private static final int RECEIVE_TIME_OUT = 10000;

    /**
     * The progress bar is split into two stages that sum to 100: 0 to 5 for sending the upgrade
     * command, set by onFirmwareUpgradeSuccessed, and 5 to 100 for the device-reported download
     * progress as scaled by downloadProgress.
     */
    private static final int UPGRADE_FIRST_STAGE_LENGTH = 5;
    private static final int UPGRADE_SECOND_STAGE_LENGTH = 95;
    @BindView(R.id.ly_firmware_upgade_hlep2)
    View                      ly_firmware_upgade_hlep2;
    @BindView(R.id.ll_getfirmwaresucc)
    View                      ll_getfirmwaresucc;
    @BindView(R.id.ll_latestfirmware)
    View                      ll_latestfirmware;
    @BindView(R.id.ll_upgradesucc)
    View                      ll_upgradesucc;
    @BindView(R.id.ll_upgradefail)
    View                      ll_upgradefail;
    @BindView(R.id.ll_nosupport)
    View                      ll_nosupport;
    @BindView(R.id.ll_upgrade_progress)
    View                      ll_upgrade_progress;
    @BindView(R.id.tv_latest_current_version)
    TextView                  tv_latest_current_version;
    @BindView(R.id.tv_getfirmwaresucc_current_version)
    TextView                  tv_getfirmwaresucc_current_version;
    @BindView(R.id.tv_getfirmwaresucc_new_version)
    TextView                  tv_getfirmwaresucc_new_version;
    @BindView(R.id.btn_upgrade)
    View                      btn_upgrade;
    @BindView(R.id.tv_firmware_note)
    TextView                  tv_firmware_note;
    @BindView(R.id.progress_upgrade)
    ProgressUpgrade           progress_upgrade;
    @BindView(R.id.tv_progress_tip)
    TextView                  tv_progress_tip;
    @BindView(R.id.tv_whats_new)
    TextView                  tv_whats_new;
    @BindView(R.id.tv_whats_new_tip)
    TextView                  tv_whats_new_tip;
    @BindView(R.id.ly_silent_upgrade)
    View                      ly_silent_upgrade;
    @BindView(R.id.tv_nosupport_current_version)
    TextView                  tv_nosupport_current_version;

    /**
     * Runs the progress countdown and the watchdog, and delivers the timeout message; it is
     * created in create, so every method that touches it assumes create has already run.
     */
    private ActivityHandler eventMsgHandler;
    private MqttMessageListener mqttMessageListener;
    private Camera                currCam;
    private IotFirmwarePresenter  firmwareUpgradePresenter;
    /**
     * Set only by getNewerVersion; while it is null, performUpgrade does nothing, lifecycle
     * subscriptions are skipped and the watchdog falls back to the fixed 10 s limit.
     */
    private IOTFirmwareUpgradeInfo upgradeInfo;
    /**
     * Read from the launching intent and forced to true by retry; when set, getNewerVersion starts
     * the upgrade without waiting for the button.
     */
    private boolean               mUpgradeImmediate;
    /**
     * Time in milliseconds of the last progress message or upgrade start; the watchdog measures
     * silence from it, so every reset postpones the failure timeout.
     */
    private long progress_receive_time;



    /**
     * Changes visibility only when the view is not already GONE.
     */
    private void goneView(View view) {
        if(view.getVisibility() != View.GONE ) {
            view.setVisibility(View.GONE);
        }
    }

    private void initControl() {
        TextView mTvTitle = (TextView) findViewById(R.id.navigate_title);
        mTvTitle.setText(getResources().getString(R.string.setting_firmwareupgrade));
        currCam = (Camera)ZendevoApplication.getInstance().getCache("global_current_camera", false);

        mUpgradeImmediate = getIntent().getBooleanExtra("extar_upgrade_immediate", false);
        // The literal is never empty, so the second help view is hidden on every launch.
        if (! TextUtils.isEmpty("7936")) {
            ly_firmware_upgade_hlep2.setVisibility(View.GONE);
        }

        if (currCam != null) {
            currCam.isNewIOTPlatform();
        }
        ly_silent_upgrade.setVisibility(View.GONE);
    }

    private void performUpgrade() {
        // Without version info there is nothing to send, so the call is a no-op until a newer
        // version has been reported.
        if(upgradeInfo != null) {
            firmwareUpgradePresenter.upgradeIotFirmware(upgradeInfo);
            showView(ll_getfirmwaresucc);
            btn_upgrade.setVisibility(View.GONE);
            tv_firmware_note.setVisibility(View.GONE);
            if(currCam != null) {
                // The progress area appears only when there is a camera; the panel switch and the
                // button hiding happen regardless.
                ll_upgrade_progress.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Acts as a five-way panel selector: each case hides the other four result panels, then the
     * chosen one is shown. The progress area and the upgrade button are not among them and are
     * handled by callers.
     */
    private void showView(View view) {
        switch (view.getId()) {
            case R.id.ll_getfirmwaresucc:
                goneView(ll_latestfirmware);
                goneView(ll_upgradefail);
                goneView(ll_upgradesucc);
                goneView(ll_nosupport);
                break;
            case R.id.ll_latestfirmware:
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradefail);
                goneView(ll_upgradesucc);
                goneView(ll_nosupport);
                break;
            case R.id.ll_upgradefail:
                goneView(ll_latestfirmware);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradesucc);
                goneView(ll_nosupport);
                break;
            case R.id.ll_upgradesucc:
                // Showing the success panel also clears the stored upgrade time and persists the
                // camera, so every caller that reaches success gets that side effect.
                if(currCam != null) {
                    currCam.setUpgradeTime("");
                    CameraPersistence.saveCamera(currCam);
                }
                goneView(ll_latestfirmware);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradefail);
                goneView(ll_nosupport);
                break;
            case R.id.ll_nosupport:
                goneView(ll_latestfirmware);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradefail);
                goneView(ll_upgradesucc);
                break;
        }
        // A view id not listed above hides nothing but is still made visible.
        if(view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Holds the running countdown; a non-null value means one is active, which makes
     * startCountDown ignore repeated calls until stopUpgradeCountDown clears it.
     */
    private Runnable CountDowRunnable = null;
    int updateInterval;
    int mProcess = 0;

    /**
     * Keeps the bar moving once download progress nears its end, advancing it one point per tick
     * up to 99 but never to 100. The interval is UpdateLength seconds spread over UpdateScale
     * ticks: downloadProgress passes 90, 90, 9, giving 90*1000/9 = 10000 ms, so the bar climbs
     * from 90 to 99 in nine ticks over about 90 seconds.
     */
    private void startCountDown(int UpdateLength,int Shooftprogress,int UpdateScale) {
        if (CountDowRunnable == null) {
            CountDowRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mProcess < 99) {
                        mProcess++;
                        progress_upgrade.setProgress(mProcess);
                        eventMsgHandler.postDelayed(this, updateInterval);
                    }
                }
            };
            // The start value and interval are applied only when a new runnable is created; later
            // calls with other arguments change nothing while one is running.
            mProcess = Shooftprogress;
            this.updateInterval = UpdateLength * 1000/UpdateScale;
            eventMsgHandler.postDelayed(CountDowRunnable, this.updateInterval);
        }
    }

    private void stopUpgradeCountDown() {
        // Removing the callback alone would leave the field set and block any later countdown, so
        // the field is nulled too.
        if (eventMsgHandler!= null && CountDowRunnable!= null) {
            eventMsgHandler.removeCallbacks(CountDowRunnable);
            CountDowRunnable = null;
        }
    }


    @Override
    public void create() {
        // Views must be bound before initControl and before any presenter callback touches them.
        setContentView(R.layout.activity_iot_doorbell_firmware_upgrade);
        ButterKnife.bind(this);
        initControl();
        eventMsgHandler = new ActivityHandler(this);

        firmwareUpgradePresenter = new IotFirmwarePresenter();
        firmwareUpgradePresenter.setListener(this);

        // The version check and the MQTT listener need the camera's TSL mode; without it the
        // screen goes straight to the latest-version panel, and without a camera nothing is
        // requested at all.
        if (currCam != null) {
            IvyTSLMode tslMode = currCam.getIvyTSLMode();
            if (tslMode != null) {
                firmwareUpgradePresenter.checkIotFirmwareVersion(tslMode.getDeviceId());

                // Subscribing here lets progress arrive before upgradeInfo exists; onResume and
                // onStop manage the subscription only once upgradeInfo is set.
                MqttManager.getInstance().subscribe(tslMode.getProductId(), tslMode.getDeviceId());
                MqttManager.getInstance().addListener(mqttMessageListener = new MqttMessageListener() {
                    @Override
                    public void onSuccess(IMqttToken asyncActionToken) {

                    }

                    @Override
                    public void messageArrived(String topic, String message, int qos) {
                        // Only the progress topic for this product and device is handled; messages
                        // on any other topic are ignored.
                        if (("/device/" + tslMode.getProductId() + "/" + tslMode.getDeviceId()
                                + "/firmware/progress").equals(topic)) {

                            try {
                                JSONObject object = new JSONObject(message);
                                // Every message that parses resets the watchdog clock, even one
                                // that reports failure.
                                progress_receive_time = System.currentTimeMillis();

                                // Missing or null fields default to false, 0 and false, so a
                                // message without a success flag counts as a failure.
                                boolean success = !object.isNull("success") && object.getBoolean("success");
                                int progress = !object.isNull("progress") ? object.getInt("progress") : 0;
                                boolean isComplete = !object.isNull("complete") && object.getBoolean("complete");

                                // Example: {"success":true,"progress":40} moves the bar to 43;
                                // adding "complete":true finishes the upgrade instead;
                                // {"success":false} fails it.
                                if (success) {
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
                                // Malformed JSON is only logged and leaves the watchdog clock
                                // untouched, so a run of unparseable messages still ends in a
                                // timeout.
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

                    }

                    @Override
                    public void connectionLost(Throwable cause) {

                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {

                    }
                });
            } else  {
                isLatestVersion();
            }
        }
    }

    @Override
    public void destroy() {
        // Stops the watchdog and detaches the MQTT listener; the countdown and the presenter
        // monitor are stopped separately in onDestroy.
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        if (mqttMessageListener != null) {
            MqttManager.getInstance().removeListener(mqttMessageListener);
        }
    }

    public void judgeUpgrade() {

    }


    public void netWorkError() {

    }


    public void upgrading() {
        tv_progress_tip.setText(R.string.s_upgrading);
    }

    public void upgradeSuccessed() {
        // Stops listening for progress, then stops the watchdog and countdown so neither can later
        // report failure or move the bar, and only then shows the result.
        if (upgradeInfo != null) {
            MqttManager.getInstance().unsubscribe(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        stopUpgradeCountDown();
        upgradeComplete();
    }

    public void upgradeFailed() {
        // Clears the upgrading flag and upgrade time and persists them, so the camera is not left
        // marked as upgrading, then drops the subscription and the watchdog.
        showView(ll_upgradefail);
        if (progress_upgrade != null) {
            progress_upgrade.reset();
        }
        stopUpgradeCountDown();
        if (currCam != null) {
            currCam.setIsFirmwareUpgrading(false);
            currCam.setUpgradeTime("");
            CameraPersistence.saveCamera(currCam);
        }
        if (upgradeInfo != null) {
            MqttManager.getInstance().unsubscribe(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }

    public void upgradeComplete() {
        // showView already clears the upgrade time and saves; the firmware state, device info and
        // product info reset below come after the save and so stay in memory only.
        showView(ll_upgradesucc);
        if (progress_upgrade != null) {
            progress_upgrade.reset();
        }
        if (currCam != null) {
            currCam.setIsFirmwareUpgrading(false);
            currCam.setUpgradeTime("");
            CameraPersistence.saveCamera(currCam);
        }
        currCam.setFirmwareState(EFirmwareVersion.UNKNOW);
        currCam.setDeviceInfo(null);
        currCam.setProductAllInfo(null);
        firmwareUpgradePresenter.stopUpgradeMonitor();

    }

    public void upgradeReset() {
        // Returns to the new-version panel with the button visible and an emptied, restarted
        // progress bar, ready for another attempt.
        showView(ll_getfirmwaresucc);
        btn_upgrade.setVisibility(View.VISIBLE);
        tv_firmware_note.setVisibility(View.GONE);
        progress_upgrade.reset();
        progress_upgrade.setProgress(0);
        progress_upgrade.start();
    }

    public void onDoorbelFirmwareUpgradeFailed() {
        // Without a popup window nothing changes, not even the button.
        if(popwindow != null ) {
            btn_upgrade.setVisibility(View.VISIBLE);
            tv_firmware_note.setVisibility(View.VISIBLE);
            ll_upgrade_progress.setVisibility(View.GONE);
            popwindow.showMessage(ly_include, R.string.activity_firmware_upgrade_doorbell_upgrade_failed);
        }
    }


    @Override
    public void isLatestVersion() {
        currCam.setFirmwareState(EFirmwareVersion.LATESTVERSION);
        if (currCam != null) {
            // The text is the label, then the system version, an underscore and the app version.
            tv_latest_current_version.setText(getString(R.string.firmwareupgrade_current_version) + currCam.getSysVersion() + "_" + currCam.getAppVersion());
        }
        showView(ll_latestfirmware);
    }

    public void noSupportUpgrade() {
        // Builds the same version text as isLatestVersion, but on the unsupported panel.
        currCam.setFirmwareState(EFirmwareVersion.NOSUPPORT);
        if (currCam != null) {
            tv_nosupport_current_version.setText(getString(R.string.firmwareupgrade_current_version) + currCam.getSysVersion() + "_" + currCam.getAppVersion());
        }
        showView(ll_nosupport);
    }

    /**
     * Presenter callback for a newer firmware: stores the info that every later step relies on,
     * fills the version text, and chooses between a manual and an immediate upgrade.
     */
    @Override
    public void getNewerVersion(IOTFirmwareUpgradeInfo upgradeInfo) {

            if (currCam == null) {
                return;
            }
            currCam.setFirmwareState(EFirmwareVersion.HASNEWVERSION);

            this.upgradeInfo = upgradeInfo;
            // The version carried by the upgrade info wins; the camera's own system and app
            // versions are the fallback when it is empty.
            if(!TextUtils.isEmpty(upgradeInfo.getCurrentVersion())) {
                tv_getfirmwaresucc_current_version.setText(getString(R.string.firmwareupgrade_current_version) + this.upgradeInfo.getCurrentVersion());
            } else if (currCam != null) {
                tv_getfirmwaresucc_current_version.setText(getString(R.string.firmwareupgrade_current_version) + currCam.getSysVersion() + "_" + currCam.getAppVersion());
            }

            // When the firmware and the user both allow automatic upgrade and the mode is not
            // "appForced", the state is set back to unknown rather than has-new-version, though
            // the panel is still shown.
            if ( upgradeInfo.isFirmwareSupportAutoUpgrade()&& upgradeInfo.isUserAutoUpgradeSwitch() && ! "appForced".equals(upgradeInfo.getMode())) {
                currCam.setFirmwareState(EFirmwareVersion.UNKNOW);
            } 

            tv_getfirmwaresucc_new_version.setText(getString(R.string.firmwareupgrade_upgrade_version) + this.upgradeInfo.getVersion() );

        // The what's-new section is only ever made visible here, never hidden, so it keeps
        // whatever state an earlier call left.
        if(! TextUtils.isEmpty(this.upgradeInfo.getFirmwareDescription())) {
            tv_whats_new_tip.setVisibility(View.VISIBLE);
            tv_whats_new.setVisibility(View.VISIBLE);
            tv_whats_new.setText(this.upgradeInfo.getFirmwareDescription());
        }

            showView(ll_getfirmwaresucc);

            // With empty product info the upgrade button and note are hidden; otherwise an
            // immediate request starts the upgrade and disables the button so the command cannot
            // be sent twice.
            if (CommonUtils.isProductInfoEmpty(currCam.getProductAllInfo())) {
                btn_upgrade.setVisibility(View.GONE);
                tv_firmware_note.setVisibility(View.GONE);
            } else {
                tv_firmware_note.setVisibility(View.VISIBLE);
                if(mUpgradeImmediate) {
                    performUpgrade();
                    btn_upgrade.setEnabled(false);
                }
            }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The subscription follows visibility: it is renewed on each resume and dropped on stop,
        // once upgradeInfo is known.
        if (upgradeInfo != null) {
            MqttManager.getInstance().subscribe(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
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

        // The presenter listener is cleared first so no callback reaches this screen after
        // teardown; then the countdown and the presenter's upgrade monitor are stopped.
        firmwareUpgradePresenter.clearListener();
        stopUpgradeCountDown();
        firmwareUpgradePresenter.stopUpgradeMonitor();
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.btn_upgrade, R.id.ly_silent_upgrade, R.id.btn_retry})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
                break;
            case R.id.btn_retry:
                if(currCam != null) {
                    // Retry goes ahead only when the camera's handle check passes; otherwise the
                    // user is told the camera is offline and the screen closes.
                    if (currCam.checkHandle()) {
                        upgradeReset();
                        if (upgradeInfo != null) {
                            MqttManager.getInstance().subscribe(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
                        }
                        // Forcing immediate mode makes the getNewerVersion call below start the
                        // upgrade at once, using the stored info.
                        mUpgradeImmediate = true;
                        getNewerVersion(upgradeInfo);
                        showView(ll_getfirmwaresucc);
                    } else {
                        ToastUtil.showCenterToast(R.string.s_camera_outline);
                        finish();
                    }
                }
                break;
            case R.id.btn_upgrade:
                // 低电量提示弹框
                if (currCam != null && currCam instanceof NVRIPCInfo) {
                    // Only NVRIPCInfo cameras carry a battery level. At 20 or below the warning is
                    // shown and the break leaves the switch without upgrading, while 21 proceeds.
                    // Without a popup window the upgrade goes ahead at any level.
                    int batteryLevel = ((NVRIPCInfo) currCam).batteryLevel;
                    if (batteryLevel <= 20 && popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.s_low_battery_warn_tip);
                        break;
                    }
                }
                performUpgrade();
                break;
            case R.id.ly_silent_upgrade:
                AnalyticsTracker.getInstance().logCameraEvent("Sm_Up", null, currCam);
                ActivityNavigator.startActivity(this, IOTSilentUpgradeInfoActivity.class, false, true);
                break;
            default:
        }

    }


    /**
     * On the first report, if the bar is not yet on screen, the progress area is revealed and the
     * button hidden, as when progress arrives without the button having been pressed.
     */
    public void downloadProgress(int progress) {
        if(progress_upgrade != null) {
            if(!progress_upgrade.isShown()) {
                showView(ll_getfirmwaresucc);
                btn_upgrade.setVisibility(View.GONE);
                tv_firmware_note.setVisibility(View.GONE);
                ll_upgrade_progress.setVisibility(View.VISIBLE);
            }
            /**
             * 将返回的进度映射到升级百分比：
             * 0～5是表示发送升级信号
             * 5～100是表示下载进度
             * **/
            int    modifyProgress = (int) (progress * 0.95 + UPGRADE_FIRST_STAGE_LENGTH);
            // Example: a reported 50 gives (int)(47.5 + 5) = 52, and 89 gives 89. A report of 90
            // gives (int)90.5 = 90, the first value that switches to the installing text and
            // starts the countdown. A report of 100 gives 100.
            progress_upgrade.setProgress(modifyProgress);
            // Later reports at or above 90 call startCountDown again, which is ignored while one
            // is running; they still set the bar directly.
            if (modifyProgress >= 90) {
                this.tv_progress_tip.setText(R.string.s_upgrading);
                startCountDown(90,90,9);
            }
        }
    }

    @Override
    public void onFirmwareUpgradeSuccessed() {
        // The presenter accepted the upgrade command: the camera is marked as upgrading, its start
        // time is stored as millisecond text, and it is persisted.
        if (currCam != null) {
            currCam.setIsFirmwareUpgrading(true);
            currCam.setUpgradeTime(System.currentTimeMillis() + "");
            CameraPersistence.saveCamera(currCam);
        }
        if (progress_upgrade != null) {
            // The bar jumps to the end of the first stage.
            progress_upgrade.setProgress(UPGRADE_FIRST_STAGE_LENGTH);
        }

        // The watchdog clock starts now and the first check is posted at once; after that it
        // reposts itself every 3 s.
        progress_receive_time = System.currentTimeMillis();
        eventMsgHandler.post(queryCallbackIsNormal);

    }


    @Override
    public void onFirmwareUpgradeFailed() {
        // Here the upgrading flag is cleared in memory only, whereas upgradeFailed also persists
        // it.
        hideProgress(0);
        showView(ll_upgradefail);
        currCam.setIsFirmwareUpgrading(false);

    }

    // 超时未收到升级进度则判定升级失败
    private Runnable queryCallbackIsNormal = new Runnable() {
        @Override
        public void run() {
            // Each run measures the silence since the last progress timestamp. With upgradeInfo
            // the limit is its timeout seconds times 1000, so 60 s becomes 60000 ms; without it
            // the limit is a fixed 10000 ms. Past the limit the check sends the timeout message
            // and stops rescheduling; otherwise it runs again after 3 s.
            long curTime = System.currentTimeMillis();
            if (upgradeInfo != null) {
                if (curTime - progress_receive_time > upgradeInfo.getTimeoutSeconds() * 1000) {
                    // Handled on the main thread by ActivityHandler, which calls
                    // upgradeFailed.
                    eventMsgHandler.sendEmptyMessage(RECEIVE_TIME_OUT);
                } else {
                    eventMsgHandler.postDelayed(queryCallbackIsNormal, 3000L);
                }
            } else {
                if (curTime - progress_receive_time > RECEIVE_TIME_OUT) {
                    eventMsgHandler.sendEmptyMessage(RECEIVE_TIME_OUT);
                } else {
                    eventMsgHandler.postDelayed(queryCallbackIsNormal, 3000L);
                }
            }


        }

    };

    /**
     * Static, with a weak reference to the activity, so queued messages do not hold the activity
     * strongly.
     */
    private static class ActivityHandler extends Handler {
        WeakReference activityRef;

        ActivityHandler(IOTDoorbellFirmwareUpgradeActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the timeout code is acted on; other message codes go to the base class and are
            // otherwise ignored.
            if (msg.what == RECEIVE_TIME_OUT) {
                ((IOTDoorbellFirmwareUpgradeActivity) activityRef.get()).upgradeFailed();
            }
        }
    }
}
