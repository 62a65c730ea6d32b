/*
 * Runs the camera firmware upgrade screen. It asks CameraFirmwarePresenter for the latest
 * firmware, shows one of five result panels, and on request sends the download link to the device
 * and tracks progress on one bar in three stages: 0 to 5 when the upgrade is accepted, 5 to 50
 * while state events report download progress, and 50 to 100 over a 180-second countdown. State
 * events come from an EventMessageRunnable thread started in onResume and stopped in onPause, and
 * are delivered to UpgradeStateHandler. When isUpgradeSupported is false, a 3-second polling
 * runnable watches for silent periods and the countdown finishes the upgrade; when it is true, the
 * presenter's upgrade monitor is used instead.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.EventMessageRunnable;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import app.db.CameraPersistence;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import presenter2.CameraFirmwarePresenter;

import view.FirmwareUpgradeCallback;

public class FirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, FirmwareUpgradeCallback {
    /**
     * Used as a Message.what code, not as a duration: the handler turns it into a forced end of
     * the download stage.
     */
    private static final int RECEIVE_TIME_OUT = 10000;
    /**
     * Length of the final stage in seconds; it equals UPGRADE_COUNT_DOWN_TIME divided by 1000, so
     * onTick spreads the whole countdown over 50..100, and the two must change together.
     */
    private static final int UPGRADE_THIRD_STAGE_LENGTH = 180;
    /**
     * Bar value where the download stage ends and the countdown stage starts; reaching it in
     * downloadProgress ends event handling.
     */
    private static final int UPGRADE_SECOND_STAGE_LENGTH = 50;
    /**
     * Bar value shown once the device accepts the upgrade; download progress is offset by it.
     */
    private static final int UPGRADE_FIRST_STAGE_LENGTH = 5;
    /**
     * Serves as both the countdown length and the silence limit checked by queryCallbackIsNormal,
     * in milliseconds.
     */
    private static final long UPGRADE_COUNT_DOWN_TIME = 180000L;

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
    @BindView(R.id.tv_whats_new_tip)
    TextView tv_whats_new_tip;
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

    private CountDownTimer upgrade_timer;
    private Camera currCam;
    /**
     * Time of the last error-free state event, or of the upgrade start; the polling runnable
     * compares it against UPGRADE_COUNT_DOWN_TIME.
     */
    private long progress_receive_time;
    /**
     * Read from the launching intent and forced true by retry; when true, getNewerVersion starts
     * the upgrade itself instead of waiting for the button.
     */
    private boolean mUpgradeImmediate;
    /**
     * Null until getNewerVersion stores it; performUpgrade does nothing while it is null.
     */
    private FirmwareUpgradeLink firmwareUpgradeLink;
    private CameraFirmwarePresenter firmwareUpgradePresenter;
    /**
     * Set once in create from isUpgradeSupported; true selects the presenter's upgrade monitor,
     * false selects event polling plus the countdown.
     */
    private boolean isEPlatform = false;

    private UpgradeStateHandler eventMsgHandler;
    private EventMessageRunnable eventMessageRunnable;

    // Keeps polling while state messages arrive; reports a timeout once none came for the countdown time.
    private Runnable queryCallbackIsNormal = new Runnable() {
        @Override
        public void run() {
            // Example: with the last event 100 s ago it polls again in 3 s; past 180 s it stops
            // reposting, and the timeout message makes downloadProgress(100) move the bar to 50
            // and start the countdown.
            if (System.currentTimeMillis() - progress_receive_time <= UPGRADE_COUNT_DOWN_TIME)
                eventMsgHandler.postDelayed(queryCallbackIsNormal, 3000);
            else
                eventMsgHandler.sendEmptyMessage(RECEIVE_TIME_OUT);
        }
    };

    /**
     * Being static and holding the activity only through a weak reference, queued messages do not
     * keep a finished activity reachable; each branch reads it through activityRef.get().
     */
    private static class UpgradeStateHandler extends Handler {
        WeakReference activityRef;

        UpgradeStateHandler(FirmwareUpgradeActivity act) {
            activityRef = new WeakReference(act);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RECEIVE_TIME_OUT:
                    ((FirmwareUpgradeActivity) activityRef.get()).downloadProgress(100);
                    break;
                case 42019: // CGI_ONLINE_UPGRADE_STATE
                    handleUpgradeState((String) msg.obj, (FirmwareUpgradeActivity) activityRef.get());
                    break;
            }
        }

        /**
         * Runs on the handler's thread for each upgrade-state event; empty text is ignored.
         */
        private void handleUpgradeState(String msg, final FirmwareUpgradeActivity act) {
            Log.e("FirmwareUpgradeActivity", "event message(CGI_ONLINE_UPGRADE_STATE):" + msg);
            if (TextUtils.isEmpty(msg)) return;
            try {
                JSONObject json_data = new JSONObject(msg);
                // Missing or null keys read as 0, so a message without Errno counts as error-free
                // and one without state counts as state 0.
                int state = json_data.isNull("state") ? 0 : json_data.getInt("state");
                int progress = json_data.isNull("progress") ? 0 : json_data.getInt("progress");
                int errno = json_data.isNull("Errno") ? 0 : json_data.getInt("Errno");
                // A nonzero Errno fails the upgrade whatever state says, and leaves the receive
                // time unchanged.
                if (errno != 0) {
                    act.upgradeFailed();
                } else {
                    // Every error-free message, even one with an unlisted state, counts as a sign
                    // of life for the polling runnable.
                    act.progress_receive_time = System.currentTimeMillis();
                    switch (state) {
                        case 0:
                            // State 0 only starts the countdown on the non-monitor path; the
                            // success panel appears when that countdown finishes.
                            act.upgradeSuccessed();
                            break;
                        case 1:
                            act.downloadProgress(progress);
                            break;
                        case 2:
                            act.upgradeFailed();
                            break;
                        // State 3 is handled as a finished download: 100 maps to bar value 50,
                        // which hands over to the countdown.
                        case 3:
                            act.downloadProgress(100);
                            break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_firmware_upgrade);
        ButterKnife.bind(this);

        // Must run before the presenter calls below, because it loads currCam from the application
        // cache.
        initControl();
        firmwareUpgradePresenter = new CameraFirmwarePresenter();
        firmwareUpgradePresenter.setListener(this);
        // The result comes back through this activity's callback methods, such as isLatestVersion
        // and getNewerVersion.
        firmwareUpgradePresenter.checkLatestFirmware(currCam);
        isEPlatform = firmwareUpgradePresenter.isUpgradeSupported(currCam);

        // onResume passes this handler to the event thread as the target for upgrade-state
        // messages.
        eventMsgHandler = new UpgradeStateHandler(this);
        eventMessageRunnable = new EventMessageRunnable();
    }

    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.setting_firmwareupgrade));
        // The cached camera may be null; onResume then skips starting the event thread.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        mUpgradeImmediate = getIntent().getBooleanExtra("extar_upgrade_immediate", false);
        if (!TextUtils.isEmpty("7936")) {
            ly_firmware_upgade_hlep2.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the stored link's download URI to the device and switches the screen to the progress
     * layout.
     */
    private void performUpgrade() {
        if (firmwareUpgradeLink != null) {
            firmwareUpgradePresenter.upgradeFirmware(currCam, firmwareUpgradeLink.downloadUri);   //此处为固件升级，给了升级下载的链接地址
            showView(ll_getfirmwaresucc);
            btn_upgrade.setVisibility(View.GONE);
            tv_firmware_note.setVisibility(View.GONE);
            // The progress panel appears only when device info is known; without it the
            // new-version panel stays with neither button nor bar.
            if (currCam != null && currCam.getDeviceInfo() != null) {
                if (isEPlatform) {
                    firmwareUpgradePresenter.startUpgradeMonitor(currCam);
                    ll_upgrade_progress.setVisibility(View.VISIBLE);
                    // On the monitor path the bar is filled at once rather than staged.
                    progress_upgrade.setProgress(100);
                } else
                    ll_upgrade_progress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows one of the five result panels and hides the other four; a view with any other id is
     * only made visible.
     */
    private void showView(View view) {
        switch (view.getId()) {
            case R.id.ll_nosupport:
                goneView(ll_latestfirmware);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradesucc);
                goneView(ll_upgradefail);
                break;
            case R.id.ll_latestfirmware:
                goneView(ll_nosupport);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradesucc);
                goneView(ll_upgradefail);
                break;
            case R.id.ll_getfirmwaresucc:
                goneView(ll_nosupport);
                goneView(ll_latestfirmware);
                goneView(ll_upgradesucc);
                goneView(ll_upgradefail);
                break;
            case R.id.ll_upgradesucc:
                goneView(ll_nosupport);
                goneView(ll_latestfirmware);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradefail);
                // Reaching the success panel clears the stored upgrade time and saves the camera,
                // so showing success also writes to persistence.
                if (currCam != null) {
                    currCam.setUpgradeTime("");
                    CameraPersistence.saveCamera(currCam);
                }
                break;
            case R.id.ll_upgradefail:
                goneView(ll_nosupport);
                goneView(ll_latestfirmware);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradesucc);
                break;
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void goneView(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void isLatestVersion() {
        if (currCam != null) currCam.setFirmwareState(EFirmwareVersion.LATESTVERSION);
        // Version text is the localized label followed by hardwareVer and firmwareVer joined by an
        // underscore.
        if (currCam != null && currCam.getDeviceInfo() != null)
            tv_latest_current_version.setText(getString(R.string.firmwareupgrade_current_version) + currCam.getDeviceInfo().hardwareVer + "_" + currCam.getDeviceInfo().firmwareVer);
        showView(ll_latestfirmware);
    }

    @Override
    public void netWorkError() {

    }

    @Override
    public void judgeUpgrade() {

    }

    @Override
    public void getNewerVersion(FirmwareUpgradeLink firmwareUpgradeLink) {
        // Without a camera the link is not stored, so the upgrade button stays inert.
        if (currCam == null) return;
        currCam.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
        this.firmwareUpgradeLink = firmwareUpgradeLink;
        if (currCam != null && currCam.getDeviceInfo() != null)
            tv_getfirmwaresucc_current_version.setText(getString(R.string.firmwareupgrade_current_version) + currCam.getDeviceInfo().hardwareVer + "_" + currCam.getDeviceInfo().firmwareVer);
        // Type 1 replaces the hardware part with the link's version, and types 2 and 3 replace the
        // firmware part; any other type leaves the text unchanged. Example: hardware H, firmware
        // F, version V and type 2 give the label plus H_V.
        if (currCam.getDeviceInfo() != null)
        switch (this.firmwareUpgradeLink.type) {
            case 1:
                tv_getfirmwaresucc_new_version.setText(getString(R.string.firmwareupgrade_upgrade_version) + this.firmwareUpgradeLink.version + "_" + currCam.getDeviceInfo().firmwareVer);
                break;
            case 2:
            case 3:
                tv_getfirmwaresucc_new_version.setText(getString(R.string.firmwareupgrade_upgrade_version) + currCam.getDeviceInfo().hardwareVer + "_" + this.firmwareUpgradeLink.version);
                break;
        }
        // The what's-new views are only turned on here; an empty description leaves them as they
        // were.
        if (!TextUtils.isEmpty(this.firmwareUpgradeLink.description)) {
            tv_whats_new_tip.setVisibility(View.VISIBLE);
            tv_whats_new.setVisibility(View.VISIBLE);
            tv_whats_new.setText(this.firmwareUpgradeLink.description);
        }
        showView(ll_getfirmwaresucc);
        // A blocked product hides both button and note and skips the immediate upgrade, even when
        // mUpgradeImmediate is set.
        if (CommonUtils.isUpgradeBlocked(currCam.getProductAllInfo())) {
            btn_upgrade.setVisibility(View.GONE);
            tv_firmware_note.setVisibility(View.GONE);
        } else {
            tv_firmware_note.setVisibility(View.VISIBLE);
            if (mUpgradeImmediate) {//代表是否执行固件升级
                performUpgrade();
                btn_upgrade.setEnabled(false);
            }
        }
    }

    public void noSupportUpgrade() {
        if (currCam != null) currCam.setFirmwareState(EFirmwareVersion.NOSUPPORT);
        if (currCam != null && currCam.getDeviceInfo() != null)
            tv_nosupport_current_version.setText(getString(R.string.firmwareupgrade_current_version) + currCam.getDeviceInfo().hardwareVer + "_" + currCam.getDeviceInfo().firmwareVer);
        showView(ll_nosupport);
    }

    public void upgrading() {
        tv_progress_tip.setText(R.string.firmwareupgrade_upgrading);
    }

    @Override
    public void upgradeComplete() {
        showView(ll_upgradesucc);
        if (progress_upgrade != null)
            progress_upgrade.stopProgress();
        // Resets the firmware state and drops the device and product info held by the camera
        // object, the same cleanup the countdown's onFinish does.
        currCam.setFirmwareState(EFirmwareVersion.UNKNOW);
        currCam.setDeviceInfo(null);
        currCam.setProductAllInfo(null);
        firmwareUpgradePresenter.stopUpgradeMonitor();
    }

    @Override
    public void upgradeFailed() {
        showView(ll_upgradefail);
        if (progress_upgrade != null)
            progress_upgrade.stopProgress();
        // Stops the silence check so that a later timeout cannot push the bar into the countdown
        // stage after a failure.
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }

    /**
     * Returns to the new-version panel with the button visible and the bar restarted from 0; retry
     * calls it before sending the upgrade again.
     */
    public void upgradeReset() {
        showView(ll_getfirmwaresucc);
        btn_upgrade.setVisibility(View.VISIBLE);
        tv_firmware_note.setVisibility(View.GONE);
        progress_upgrade.stopProgress();
        progress_upgrade.setProgress(0);
        progress_upgrade.start();
    }

    public void upgradeSuccessed() {
        // Only the non-monitor path counts down; repeated calls reuse the running timer because
        // startUpgradeCountDown creates it once.
        if (!isEPlatform)
            startUpgradeCountDown(UPGRADE_COUNT_DOWN_TIME);
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }

    @Override
    public void downloadProgress(int progress) {
        if (progress_upgrade != null) {
            // If the bar is not on screen, the layout is first switched to the progress view,
            // matching what performUpgrade sets up.
            if (!progress_upgrade.isShown()) {
                showView(ll_getfirmwaresucc);
                btn_upgrade.setVisibility(View.GONE);
                tv_firmware_note.setVisibility(View.GONE);
                if (currCam != null && currCam.getDeviceInfo() != null) {
                    if (isEPlatform) {
                        ll_upgrade_progress.setVisibility(View.VISIBLE);
                    } else
                        ll_upgrade_progress.setVisibility(View.VISIBLE);
                }
            }
            // Maps device progress 0..100 onto 5..50 with truncation: 99 gives 49.55, cast to 49,
            // and 100 gives exactly 50.
            int value = (int) (progress * 0.45 + UPGRADE_FIRST_STAGE_LENGTH);
            progress_upgrade.setProgress(value);
            // From 50 on, events are no longer needed: the event reader and the silence check are
            // stopped and the countdown takes over.
            if (UPGRADE_SECOND_STAGE_LENGTH <= value) {
                eventMessageRunnable.stop();
                eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
                upgradeSuccessed();
            }
        }
        tv_progress_tip.setText(R.string.firmwareupgrade_downloading);
    }

    private void startUpgradeCountDown(long upgradeTime) {
        // Only one timer is created until stopUpgradeCountDown clears it, so a running countdown
        // is not restarted.
        if (upgrade_timer == null) {
            upgrade_timer = new CountDownTimer(upgradeTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int time = (int) (millisUntilFinished / 1000);
                    // Maps the remaining seconds onto 50..100: 180 s left gives 50, 90 s gives 50
                    // + 90*50/180 = 75, and 0 s gives 100.
                    if (progress_upgrade != null)
                        progress_upgrade.setProgress((int) (UPGRADE_SECOND_STAGE_LENGTH + (double) (UPGRADE_THIRD_STAGE_LENGTH - time) * (100 - UPGRADE_SECOND_STAGE_LENGTH) / UPGRADE_THIRD_STAGE_LENGTH));
                }

                @Override
                public void onFinish() {
                    // Same cleanup as upgradeComplete except stopping the monitor, which this path
                    // does not start.
                    showView(ll_upgradesucc);
                    if (progress_upgrade != null)
                        progress_upgrade.stopProgress();
                    currCam.setFirmwareState(EFirmwareVersion.UNKNOW);
                    currCam.setDeviceInfo(null);
                    currCam.setProductAllInfo(null);
                }
            };
            upgrade_timer.start();
        }
    }

    private void stopUpgradeCountDown() {
        if (upgrade_timer != null) {
            upgrade_timer.cancel();
            // Cleared so that a later startUpgradeCountDown can build a fresh timer.
            upgrade_timer = null;
        }
    }

    @Override
    @OnClick({R.id.btn_navigate_left, com.meishu.sdk.R.id.btn_retry, R.id.btn_upgrade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case com.meishu.sdk.R.id.btn_retry:
                // Retry needs a camera; with none, the click does nothing.
                if (currCam != null) {
                    // With a usable handle, the screen is reset and the stored link is fed back
                    // through getNewerVersion with the immediate flag forced, which runs
                    // performUpgrade again unless the product is blocked.
                    if (currCam.checkHandle()) {
                        upgradeReset();
                        mUpgradeImmediate = true;
                        getNewerVersion(firmwareUpgradeLink);
                        showView(ll_getfirmwaresucc);
                    } else {
                        ToastUtil.showCenterToast(R.string.s_camera_outline);
                        finish();
                    }
                }
                break;
            case R.id.btn_upgrade:
                performUpgrade();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the monitor only on the monitor path, then detaches this activity as the
        // presenter's listener and cancels any countdown.
        if (firmwareUpgradePresenter != null) {
            if (isEPlatform)
                firmwareUpgradePresenter.stopUpgradeMonitor();
            firmwareUpgradePresenter.clearListener();
        }
        stopUpgradeCountDown();
    }

    @Override
    public void destroy() {
        // Removes only the silence check; the event thread is stopped in onPause.
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (currCam == null) return;
        // A new thread is started on every resume, reading events for this camera's handler number
        // and posting them to eventMsgHandler; onPause stops it.
        eventMessageRunnable.setHandlerNo(currCam.getHandlerNO());
        eventMessageRunnable.setHandler(eventMsgHandler);
        new Thread(eventMessageRunnable).start();

        currCam.setLowPowerSleepEnable(false);
    }

    @Override
    protected void onPause() {
        super.onPause();

        eventMessageRunnable.stop();
    }

    @Override
    public void onFirmwareUpgradeFailed() {
        hideProgress(0);
        showView(ll_upgradefail);
        // Clears the upgrading flag that onFirmwareUpgradeSuccessed sets.
        currCam.setIsFirmwareUpgrading(false);
    }

    @Override
    public void onFirmwareUpgradeSuccessed() {
        // Marks the camera as upgrading, then has the presenter request the upgrade with the
        // stored link, but only when device info is known.
        currCam.setIsFirmwareUpgrading(true);
        if (currCam.getDeviceInfo() != null)
            firmwareUpgradePresenter.requestFirmwareUpgrade(currCam, firmwareUpgradeLink);
        // The non-monitor path starts its staged bar at 5, begins the 3-second silence checks and
        // stamps the time those checks compare against.
        if (!isEPlatform) {
            if (progress_upgrade != null)
                progress_upgrade.setProgress(UPGRADE_FIRST_STAGE_LENGTH);
            eventMsgHandler.post(queryCallbackIsNormal);
            progress_receive_time = System.currentTimeMillis();
        }
    }

    @Override
    public void onDoorbelFirmwareUpgradeFailed() {
        // popwindow and ly_include are inherited from BaseActivity; without a popup, nothing on
        // screen changes.
        if (popwindow != null) {
            // Brings back the upgrade button and note and hides the progress panel before showing
            // the failure message.
            btn_upgrade.setVisibility(View.VISIBLE);
            tv_firmware_note.setVisibility(View.VISIBLE);
            ll_upgrade_progress.setVisibility(View.GONE);
            popwindow.showMessage(ly_include, R.string.activity_firmware_upgrade_doorbell_upgrade_failed);
        }
    }
}
