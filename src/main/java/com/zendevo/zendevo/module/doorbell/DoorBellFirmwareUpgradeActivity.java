/*
 * Drives the doorbell firmware upgrade screen: a presenter checks the current camera's firmware
 * and calls back isLatestVersion, noSupportUpgrade or getNewerVersion, and each of these swaps in
 * one result panel through showView. Once a newer version's link is stored, the upgrade is started
 * through the presenter, either from the upgrade button or at once when the launching intent asked
 * for it. While the screen is resumed, queryUpgradeState polls the server every 5000 ms for the
 * upgrade status. A second runnable, queryCallbackIsNormal, acts as a watchdog that ends the wait
 * after 180000 ms with no progress report. Both runnables share eventMsgHandler and
 * progress_receive_time, and the failure and success handlers remove both.
 */
package com.zendevo.zendevo.module.doorbell;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.module.doorbell.presenter.FirmwareUpgradePresenter;
import com.ivyiot.IvySmart.R;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import request.UpgradeStatusRequest;

import n3.FirmwareUpgradeView;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import app.db.CameraPersistence;

public class DoorBellFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, FirmwareUpgradeView {
    /**
     * Message code that the watchdog sends to ActivityHandler; it is used as a what value, not as
     * a duration, even though it equals 10000.
     */
    private static final int RECEIVE_TIME_OUT = 10000;
    /**
     * Milliseconds allowed since the last status 0 or 1 report before the watchdog fires; 180000
     * ms is three minutes.
     */
    private static final long UPGRADE_COUNT_DOWN_TIME = 180000;
    private static final int UPGRADE_FIRST_STAGE_LENGTH = 5;
    private static final int UPGRADE_SECOND_STAGE_LENGTH = 50;
    private static final int UPGRADE_THIRD_STAGE_LENGTH = 180;
    @BindView(R.id.btn_upgrade)
    View btn_upgrade;
    /**
     * Camera read from the application cache in initControl; every status query and firmware-state
     * update targets it.
     */
    private Camera currCam;
    /**
     * Created in create(); both polling runnables are posted to it, so it must exist before
     * onResume posts the first poll.
     */
    private ActivityHandler eventMsgHandler;
    // 固件信息
    private IOTFirmwareUpgradeLink firmwareUpgradeLink;
    /**
     * Attached in create and detached in onDestroy; its results arrive through the
     * FirmwareUpgradeView methods below.
     */
    private FirmwareUpgradePresenter firmwareUpgradePresenter;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.ll_getfirmwaresucc)
    View ll_getfirmwaresucc;
    @BindView(R.id.ll_latestfirmware)
    View ll_latestfirmware;
    @BindView(R.id.ll_nosupport)
    View ll_nosupport;
    @BindView(R.id.ll_upgrade_progress)
    View ll_upgrade_progress;
    @BindView(R.id.ll_upgradefail)
    View ll_upgradefail;
    @BindView(R.id.ll_upgradesucc)
    View ll_upgradesucc;
    /**
     * Set from the intent extra or by the retry button; when true, getNewerVersion starts the
     * upgrade without waiting for the upgrade button.
     */
    private boolean mUpgradeImmediate;
    /**
     * Wall-clock time of the last status 0 or 1 report; the watchdog measures its 180000 ms window
     * from this value.
     */
    private long progress_receive_time;
    @BindView(R.id.tv_firmware_note)
    TextView tv_firmware_note;
    @BindView(R.id.tv_firmware_upgade_hlep)
    TextView tv_firmware_upgade_hlep;
    @BindView(R.id.tv_firmware_upgade_hlep2)
    TextView tv_firmware_upgade_hlep2;
    @BindView(R.id.tv_getfirmwaresucc_current_version)
    TextView tv_getfirmwaresucc_current_version;
    @BindView(R.id.tv_getfirmwaresucc_new_version)
    TextView tv_getfirmwaresucc_new_version;
    @BindView(R.id.tv_latest_current_version)
    TextView tv_latest_current_version;
    @BindView(R.id.tv_nosupport_current_version)
    TextView tv_nosupport_current_version;
    @BindView(R.id.tv_progress_tip)
    TextView tv_progress_tip;
    @BindView(R.id.tv_whats_new)
    TextView tv_whats_new;
    private CountDownTimer upgrade_timer;
    /**
     * Watchdog that re-posts itself every 3000 ms. Example: after a report at t=0, checks at 3000
     * through 180000 ms re-post, and the first check past the window, at 183000 ms, sends
     * RECEIVE_TIME_OUT instead and ends the loop.
     */
    private Runnable queryCallbackIsNormal = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - DoorBellFirmwareUpgradeActivity.this.progress_receive_time <= UPGRADE_COUNT_DOWN_TIME) {
                DoorBellFirmwareUpgradeActivity.this.eventMsgHandler.postDelayed(queryCallbackIsNormal, 3000);
            } else {
                DoorBellFirmwareUpgradeActivity.this.eventMsgHandler.sendEmptyMessage(RECEIVE_TIME_OUT);
            }
        }
    };
    /**
     * Poll step. queryResult posts it again after every answer or failure, so one post keeps a
     * 5000 ms chain alive until the chain is removed.
     */
    private Runnable queryUpgradeState = new Runnable() {
        @Override
        public void run() {
            queryResult(currCam);
        }
    };

    /**
     * Holds the activity weakly, so queued messages do not keep it alive. RECEIVE_TIME_OUT is
     * turned into upgradeSuccessed, so when the watchdog expires the success panel is shown and
     * both runnables are cleared.
     */
    private static class ActivityHandler extends Handler {
        WeakReference activityRef;

        ActivityHandler(DoorBellFirmwareUpgradeActivity firmwareUpgradeActivity) {
            this.activityRef = new WeakReference(firmwareUpgradeActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RECEIVE_TIME_OUT /*10000*/:
                    ((DoorBellFirmwareUpgradeActivity) this.activityRef.get()).upgradeSuccessed();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Shows the newer-version panel with the upgrade button and note hidden; the progress row and
     * spinner appear only when the camera has device info.
     */
    private void getgetfirmwaresucc() {
        showView(this.ll_getfirmwaresucc);
        this.btn_upgrade.setVisibility(View.GONE);
        this.tv_firmware_note.setVisibility(View.GONE);
        if (this.currCam != null && this.currCam.getDeviceInfo() != null) {
            this.ll_upgrade_progress.setVisibility(View.VISIBLE);
            startLoadingAnim();
        }
    }

    /**
     * Hides the view only when it is not already gone.
     */
    private void goneView(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the current camera from the application cache and the immediate-upgrade flag from the
     * launching intent.
     */
    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.setting_firmwareupgrade));
        this.currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        Intent intent = getIntent();
        this.mUpgradeImmediate = intent.getBooleanExtra("extar_upgrade_immediate", false);
        if (!TextUtils.isEmpty("7936")) {
            this.tv_firmware_upgade_hlep.setVisibility(View.GONE);
            this.tv_firmware_upgade_hlep2.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until getNewerVersion has stored a link. After that, it sends the download URI
     * and the details id, as a string, to the presenter and switches to the progress view.
     */
    private void performUpgrade() {
        if (this.firmwareUpgradeLink != null) {
            this.firmwareUpgradePresenter.upgradeFirmware(this.currCam, this.firmwareUpgradeLink.downloadUri, "" + this.firmwareUpgradeLink.detailsId);
            getgetfirmwaresucc();
        }
    }

    /**
     * Without a link there is nothing to ask about, so the poll only reschedules itself every 5000
     * ms. With a link, it enqueues a status request for the camera's ivid and the link's details
     * id and handles the answer asynchronously.
     */
    private void queryResult(Camera camera) {
        if (this.firmwareUpgradeLink == null) {
            this.eventMsgHandler.postDelayed(this.queryUpgradeState, 5000);
        } else {
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object obj) throws JSONException {
                    // An answer that comes once the screen has left the foreground is dropped: onPause
                    // stopped the polling and onResume asks again.
                    if (!DoorBellFirmwareUpgradeActivity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        return;
                    }
                    JSONObject jSONObject = (JSONObject) obj;
                    // The next poll is posted before the status is examined, so polling continues
                    // for unknown codes. upgradeSuccessed and upgradeFailed can still cancel it,
                    // because they remove queryUpgradeState after this post. onResponseFailed
                    // posts the next poll too, so a failed request is asked again after 5000 ms.
                    DoorBellFirmwareUpgradeActivity.this.eventMsgHandler.postDelayed(DoorBellFirmwareUpgradeActivity.this.queryUpgradeState, 5000);
                    // A missing or null status field leaves the panels unchanged, and the poll
                    // posted above still runs.
                    if (jSONObject != null && !jSONObject.isNull("upgradeStatu")) {
                        int i = jSONObject.getInt("upgradeStatu");
                        // Status 0 or 1 means the upgrade is still in progress, 2 means failure
                        // and 3 means success; any other value only waits for the next poll.
                        if (i != 0 && i != 1) {
                            if (i != 2) {
                                if (i == 3) {
                                    DoorBellFirmwareUpgradeActivity.this.upgradeSuccessed();
                                    return;
                                }
                                return;
                            }
                            DoorBellFirmwareUpgradeActivity.this.upgradeFailed();
                            return;
                        }
                        // Each in-progress report resets the watchdog window and shows the
                        // progress view again.
                        DoorBellFirmwareUpgradeActivity.this.progress_receive_time = System.currentTimeMillis();
                        DoorBellFirmwareUpgradeActivity.this.onFirmwareUpgradeSuccessed();
                        DoorBellFirmwareUpgradeActivity.this.getgetfirmwaresucc();
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int i, String str) {
                    // Failures that arrive while the screen is paused are dropped; onResume starts
                    // the chain again.
                    if (DoorBellFirmwareUpgradeActivity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        DoorBellFirmwareUpgradeActivity.this.eventMsgHandler.postDelayed(DoorBellFirmwareUpgradeActivity.this.queryUpgradeState, 5000);
                    }
                }
            }, new UpgradeStatusRequest(camera.getIvid(), "" + this.firmwareUpgradeLink.detailsId)).build());
        }
    }

    /**
     * Hides the other four result panels and then makes the given one visible. An id outside the
     * five cases only makes that view visible, and ll_upgrade_progress is never changed here.
     */
    private void showView(View view) {
        switch (view.getId()) {
            case R.id.ll_getfirmwaresucc:
                goneView(this.ll_latestfirmware);
                goneView(this.ll_upgradefail);
                goneView(this.ll_upgradesucc);
                goneView(this.ll_nosupport);
                break;
            case R.id.ll_latestfirmware:
                goneView(this.ll_getfirmwaresucc);
                goneView(this.ll_upgradefail);
                goneView(this.ll_upgradesucc);
                goneView(this.ll_nosupport);
                break;
            case R.id.ll_nosupport:
                goneView(this.ll_latestfirmware);
                goneView(this.ll_getfirmwaresucc);
                goneView(this.ll_upgradefail);
                goneView(this.ll_upgradesucc);
                break;
            case R.id.ll_upgradefail:
                goneView(this.ll_latestfirmware);
                goneView(this.ll_getfirmwaresucc);
                goneView(this.ll_upgradesucc);
                goneView(this.ll_nosupport);
                break;
            case R.id.ll_upgradesucc:
                goneView(this.ll_latestfirmware);
                goneView(this.ll_getfirmwaresucc);
                goneView(this.ll_upgradefail);
                goneView(this.ll_nosupport);
                break;
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Spins imgv_loading with the dialog_rotate animation at a constant speed; it is skipped when
     * the view is not bound.
     */
    private void startLoadingAnim() {
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
        loadAnimation.setInterpolator(new LinearInterpolator());
        if (this.imgv_loading != null) {
            this.imgv_loading.startAnimation(loadAnimation);
        }
    }

    /**
     * Views are bound before initControl writes to them. eventMsgHandler is created last, after
     * the firmware check has been started.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_doorbell_firmware_upgrade);
        ButterKnife.bind(this);
        initControl();
        this.firmwareUpgradePresenter = new FirmwareUpgradePresenter();
        this.firmwareUpgradePresenter.attachView(this);
        this.firmwareUpgradePresenter.checkFirmware(this.currCam);
        this.eventMsgHandler = new ActivityHandler(this);
    }

    /**
     * Stops only the watchdog; the poller is already removed in onPause.
     */
    @Override
    public void destroy() {
        this.eventMsgHandler.removeCallbacks(this.queryCallbackIsNormal);
    }

    public void downloadProgress(int i) {
    }

    /**
     * Stores the link and marks the camera as having a newer version. The new-version text depends
     * on firmwareType: with hardwareVer H1, firmwareVer F1 and link version F2, type 1 shows F2_F1
     * and types 2 or 3 show H1_F2. Any other type leaves the text as it was.
     */
    @Override
    public void getNewerVersion(IOTFirmwareUpgradeLink iOTFirmwareUpgradeLink) {
        if (this.currCam != null) {
            this.currCam.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
            this.firmwareUpgradeLink = iOTFirmwareUpgradeLink;
            if (!(this.currCam == null || this.currCam.getDeviceInfo() == null)) {
                this.tv_getfirmwaresucc_current_version.setText(getString(R.string.firmwareupgrade_current_version) + this.currCam.getDeviceInfo().hardwareVer + "_" + this.currCam.getDeviceInfo().firmwareVer);
            }
            switch (this.firmwareUpgradeLink.firmwareType) {
                case 1:
                    this.tv_getfirmwaresucc_new_version.setText(getString(R.string.firmwareupgrade_upgrade_version) + this.firmwareUpgradeLink.firmwareVersion + "_" + this.currCam.getDeviceInfo().firmwareVer);
                    break;
                case 2:
                case 3:
                    this.tv_getfirmwaresucc_new_version.setText(getString(R.string.firmwareupgrade_upgrade_version) + this.currCam.getDeviceInfo().hardwareVer + "_" + this.firmwareUpgradeLink.firmwareVersion);
                    break;
            }
            // Country CN picks the Chinese description and any other locale picks the English one;
            // the what's-new block is hidden when the chosen text is empty.
            this.tv_whats_new.setText(ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN") ? this.firmwareUpgradeLink.desChinese : this.firmwareUpgradeLink.desEnglish);
            findViewById(R.id.ll_whats_new).setVisibility(TextUtils.isEmpty(this.tv_whats_new.getText()) ? View.GONE : View.VISIBLE);
            showView(this.ll_getfirmwaresucc);
            this.tv_firmware_note.setVisibility(View.VISIBLE);
            // After an immediate upgrade the button is disabled, so a click cannot call
            // performUpgrade a second time.
            if (this.mUpgradeImmediate) {
                performUpgrade();
                this.btn_upgrade.setEnabled(false);
            }
        }
    }

    public void judgeUpgrade() {
    }

    /**
     * Marks the camera as up to date and shows the latest-version panel with its
     * hardwareVer_firmwareVer.
     */
    @Override
    public void isLatestVersion() {
        this.currCam.setFirmwareState(EFirmwareVersion.LATESTVERSION);
        if (!(this.currCam == null || this.currCam.getDeviceInfo() == null)) {
            this.tv_latest_current_version.setText(getString(R.string.firmwareupgrade_current_version) + this.currCam.getDeviceInfo().hardwareVer + "_" + this.currCam.getDeviceInfo().firmwareVer);
        }
        showView(this.ll_latestfirmware);
    }

    public void netWorkError() {
    }

    /**
     * Marks the camera as not upgradable and shows the no-support panel with its
     * hardwareVer_firmwareVer.
     */
    public void noSupportUpgrade() {
        this.currCam.setFirmwareState(EFirmwareVersion.NOSUPPORT);
        if (!(this.currCam == null || this.currCam.getDeviceInfo() == null)) {
            this.tv_nosupport_current_version.setText(getString(R.string.firmwareupgrade_current_version) + this.currCam.getDeviceInfo().hardwareVer + "_" + this.currCam.getDeviceInfo().firmwareVer);
        }
        showView(this.ll_nosupport);
    }

    /**
     * Back finishes the screen with a slide-out transition. Retry first checks the camera handle
     * and closes the screen with a toast when that check fails. Otherwise it restarts polling and
     * replays getNewerVersion with the stored link and the immediate flag set, which starts the
     * upgrade again.
     */
    @Override
    @OnClick({R.id.btn_upgrade, R.id.btn_navigate_left, com.meishu.sdk.R.id.btn_retry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                return;
            case com.meishu.sdk.R.id.btn_retry:
                if (this.currCam != null) {
                    if (!this.currCam.checkHandle()) {
                        ToastUtil.showCenterToast(R.string.s_camera_outline);
                        finish();
                        return;
                    }
                    this.eventMsgHandler.post(this.queryUpgradeState);
                    this.mUpgradeImmediate = true;
                    getNewerVersion(this.firmwareUpgradeLink);
                    showView(this.ll_getfirmwaresucc);
                    return;
                }
                return;
            case R.id.btn_upgrade:
                performUpgrade();
                return;
            default:
                return;
        }
    }

    /**
     * Puts the upgrade button and note back, hides the progress row, then shows the failure
     * message in the base activity's popup; it does nothing when there is no popup.
     */
    public void onDoorbelFirmwareUpgradeFailed() {
        if (this.popwindow != null) {
            this.btn_upgrade.setVisibility(View.VISIBLE);
            this.tv_firmware_note.setVisibility(View.VISIBLE);
            this.ll_upgrade_progress.setVisibility(View.GONE);
            this.popwindow.showMessage(this.ly_include, R.string.activity_firmware_upgrade_doorbell_upgrade_failed);
        }
    }

    /**
     * Hides the progress indicator, shows the failure panel and clears the camera's upgrading
     * flag.
     */
    @Override
    public void onFirmwareUpgradeFailed() {
        hideProgress(0);
        showView(this.ll_upgradefail);
        this.currCam.setIsFirmwareUpgrading(false);
    }

    /**
     * Called by the presenter and for every status 0 or 1 report. It flags the camera as upgrading
     * and starts the watchdog, timing it from now.
     */
    @Override
    public void onFirmwareUpgradeSuccessed() {
        this.currCam.setIsFirmwareUpgrading(true);
        this.eventMsgHandler.post(this.queryCallbackIsNormal);
        this.progress_receive_time = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.firmwareUpgradePresenter.detachView();
    }

    /**
     * Stops polling while the screen is in the background; only queryUpgradeState is removed, and
     * the watchdog keeps running.
     */
    @Override
    protected void onPause() {
        super.onPause();
        this.eventMsgHandler.removeCallbacks(this.queryUpgradeState);
    }

    /**
     * Starts or restarts the status poll each time the screen comes to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        this.eventMsgHandler.post(this.queryUpgradeState);
    }

    public void upgradeComplete() {
    }

    /**
     * Shows the failure panel and removes both runnables, which ends polling and the watchdog.
     */
    public void upgradeFailed() {
        showView(this.ll_upgradefail);
        this.eventMsgHandler.removeCallbacks(this.queryUpgradeState);
        this.eventMsgHandler.removeCallbacks(this.queryCallbackIsNormal);
    }

    /**
     * Returns to the newer-version panel with the upgrade button shown and the note hidden.
     */
    public void upgradeReset() {
        showView(this.ll_getfirmwaresucc);
        this.btn_upgrade.setVisibility(View.VISIBLE);
        this.tv_firmware_note.setVisibility(View.GONE);
    }

    /**
     * Shows the success panel, clears and saves the camera's upgrade time, resets its firmware
     * state to unknown and drops its device info, then removes both runnables.
     */
    public void upgradeSuccessed() {
        showView(this.ll_upgradesucc);
        if (this.currCam != null) {
            this.currCam.setUpgradeTime("");
            CameraPersistence.saveCamera(this.currCam);
        }
        this.currCam.setFirmwareState(EFirmwareVersion.UNKNOW);
        this.currCam.setDeviceInfo(null);
        this.eventMsgHandler.removeCallbacks(this.queryCallbackIsNormal);
        this.eventMsgHandler.removeCallbacks(this.queryUpgradeState);
    }

    /**
     * Changes only the progress caption.
     */
    public void upgrading() {
        this.tv_progress_tip.setText(R.string.iot_firmwareupgrade_upgrading);
    }
}
