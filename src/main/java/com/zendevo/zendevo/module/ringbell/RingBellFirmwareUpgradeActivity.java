/*
 * Drives a doorbell firmware upgrade screen. The presenter's report of a newer, latest or
 * unsupported version picks one of five panels, and performUpgrade asks the presenter to start the
 * upgrade. While the screen is resumed, queryUpgradeState polls the server every 5 seconds for an
 * upgrade status. Statuses 0 and 1 mark the device as upgrading and start the
 * queryCallbackIsNormal watchdog. The poll and the watchdog share eventMsgHandler,
 * progress_receive_time and firmwareUpgradeLink. Status 2 or 3, or a watchdog check more than 180
 * seconds after the last in-progress status, ends both loops.
 */
package com.zendevo.zendevo.module.ringbell;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.entity.Ringbell;
import com.ivyiot.IvySmart.R;

import java.lang.ref.WeakReference;

import m3.FirmwareUpgradePresenter;
import n3.FirmwareUpgradeView;

import org.json.JSONException;
import org.json.JSONObject;

import request.UpgradeStatusRequest;
import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class RingBellFirmwareUpgradeActivity extends BaseActivity
        implements View.OnClickListener, FirmwareUpgradeView {
    /**
     * 固件升级状态返回超时
     */
    private static final int RECEIVE_TIME_OUT = 10000;
    /**
     * Milliseconds the watchdog allows since the last in-progress status before it sends
     * RECEIVE_TIME_OUT; 180000 ms is three minutes.
     */
    private static final long UPGRADE_COUNT_DOWN_TIME = 180000;
    /**
     * 第一阶段时长
     */
    private static final int UPGRADE_FIRST_STAGE_LENGTH = 5;
    /**
     * 第二阶段时长
     */
    private static final int UPGRADE_SECOND_STAGE_LENGTH = 50;
    /**
     * 第三阶段时长
     */
    private static final int UPGRADE_THIRD_STAGE_LENGTH = 180;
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
    @BindView(R.id.ll_upgrade_progress)
    View ll_upgrade_progress;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.tv_firmware_upgade_hlep)
    TextView tv_firmware_upgade_hlep;

    @BindView(R.id.tv_firmware_upgade_hlep2)
    TextView tv_firmware_upgade_hlep2;

    @BindView(R.id.tv_firmware_note)
    TextView tv_firmware_note;


    @BindView(R.id.btn_upgrade)
    View btn_upgrade;
    /**
     * Read from the application cache in create. getNewerVersion, isLatestVersion,
     * noSupportUpgrade and queryUpgradeState check it for null; onFirmwareUpgradeFailed,
     * onFirmwareUpgradeSuccessed and upgradeSuccessed use it directly.
     */
    Ringbell ringbell;
    /**
     * Set by getNewerVersion. While it is null, performUpgrade does nothing and queryResult only
     * reschedules itself without sending a request.
     */
    private IOTFirmwareUpgradeLink firmwareUpgradeLink;
    private FirmwareUpgradePresenter firmwareUpgradePresenter;
    /**
     * Epoch milliseconds of the last in-progress status or upgrade start; the watchdog measures
     * elapsed time from here.
     */
    private long progress_receive_time;
    private UpgradeHandler eventMsgHandler;
    private CountDownTimer upgrade_timer;
    /**
     * Comes from the intent extra and is also set by the retry button; when true, getNewerVersion
     * starts the upgrade as soon as a newer version is reported.
     */
    private boolean mUpgradeImmediate;
    /**
     * True between onResume and onPause; a status response that arrives while it is false
     * schedules no further poll.
     */
    private boolean mPolling;

    /**
     * Puts the screen into its in-progress state: the new-version panel stays, the upgrade button
     * and note are hidden, and the progress row with its spinner is shown.
     */
    private void getgetfirmwaresucc() {
        showView(ll_getfirmwaresucc);
        btn_upgrade.setVisibility(View.GONE);
        tv_firmware_note.setVisibility(View.GONE);
        ll_upgrade_progress.setVisibility(View.VISIBLE);
        startLoadingAnim();
    }

    /**
     * Checks first so a view that is already gone is not set again.
     */
    private void goneView(View gone_view) {
        if (gone_view.getVisibility() != View.GONE) gone_view.setVisibility(View.GONE);
    }

    private void initControl() {
        TextView title_v = (TextView) findViewById(R.id.navigate_title);
        title_v.setText(getResources().getString(R.string.setting_firmwareupgrade));
        mUpgradeImmediate = getIntent().getBooleanExtra("extar_upgrade_immediate", false);
        // The tested string is a non-empty literal, so both help texts are hidden whenever this
        // runs.
        if (!TextUtils.isEmpty("7936")) {
            tv_firmware_upgade_hlep.setVisibility(View.GONE);
            tv_firmware_upgade_hlep2.setVisibility(View.GONE);
        }
    }

    /**
     * The details id is turned into a string by concatenation. The UI switches to progress right
     * after the presenter call, without waiting for its outcome.
     */
    private void performUpgrade() {
        if (firmwareUpgradeLink != null) {
            firmwareUpgradePresenter
                    .startUpgrade(ringbell, firmwareUpgradeLink.downloadUri, firmwareUpgradeLink.detailsId + "");
            getgetfirmwaresucc();
        }
    }

    /**
     * Sends one status request for the device, keyed by its ivid and the detailsId of the stored
     * upgrade link.
     */
    private void queryResult(Ringbell ring) {
        if (firmwareUpgradeLink == null) {
            // Retries after 5000 ms whatever mPolling holds, so this waiting loop runs until the
            // link arrives or onPause removes the post.
            eventMsgHandler.postDelayed(queryUpgradeState, 5000);
            return;
        }
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            // A failed request schedules nothing. Polling then resumes only when onResume or the
            // retry button posts queryUpgradeState again.
            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
            }

            @Override
            public void onResponseSucceed(ResponseInfo info, Object result) throws JSONException {
                JSONObject jsonObject = (JSONObject) result;
                // While the screen is resumed, the next poll is scheduled before the status is read,
                // so a reply without "upgradeStatu" still keeps polling. Statuses 2 and 3 then
                // cancel this very post.
                if (mPolling) {
                    eventMsgHandler.postDelayed(queryUpgradeState, 5000);
                }
                if (jsonObject != null) {
                    // A missing or null status leaves the screen unchanged, but the poll posted
                    // above still runs.
                    if (jsonObject.isNull("upgradeStatu")) {
                        return;
                    }
                    int upgradeStatu = jsonObject.getInt("upgradeStatu");
                    // Any status outside 0 to 3 falls through with no change.
                    switch (upgradeStatu) {
                        // Statuses 0 and 1 count as still upgrading. They refresh the watchdog
                        // timestamp, flag the device as upgrading, post the watchdog again and
                        // keep the progress view shown.
                        case 0:
                        case 1:
                            progress_receive_time = System.currentTimeMillis();
                            onFirmwareUpgradeSuccessed();
                            getgetfirmwaresucc();
                            break;
                        // Statuses 2 and 3 both remove the pending poll and the watchdog, ending
                        // both loops.
                        case 2: //failed
                            upgradeFailed();
                            break;
                        case 3: //success
                            upgradeSuccessed();
                            break;
                    }
                }
            }
        }, new UpgradeStatusRequest(ring.getIvid(), firmwareUpgradeLink.detailsId + "")).build());
    }

    /**
     * Shows one of the five panels and hides the other four. An id outside the five still becomes
     * visible but hides nothing. ll_upgrade_progress is toggled separately and is not part of this
     * group.
     */
    private void showView(View view) {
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
            case R.id.ll_nosupport:
                goneView(ll_latestfirmware);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradefail);
                goneView(ll_upgradesucc);
                break;
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the rotate animation and gives it a linear interpolator so the spinner turns at
     * constant speed; it is skipped if the image view is unbound.
     */
    private void startLoadingAnim() {
        //开始动画
        Animation operatingAnim =
                AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (imgv_loading != null) {
            imgv_loading.startAnimation(operatingAnim);
        }
    }

    @Override
    public void create() {
        // The device entity comes from the application cache. The views are bound before
        // initControl uses them.
        ringbell = (Ringbell) ZendevoApplication.getInstance().getCache("extra_ringbell_entity", false);
        setContentView(R.layout.activity_doorbell_firmware_upgrade);
        ButterKnife.bind(this);
        initControl();
        firmwareUpgradePresenter = new FirmwareUpgradePresenter();
        firmwareUpgradePresenter.attachView(this);
        firmwareUpgradePresenter.loadFirmwareInfo(ringbell);
        eventMsgHandler = new UpgradeHandler(this);
    }

    @Override
    public void destroy() {
        // Only the watchdog is removed here; onPause has already removed the status poll.
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }

    public void downloadProgress(int progress) {

    }

    /**
     * Stores linkInfo for the upgrade and status requests and fills the new-version panel with the
     * current version, the target version and the release notes.
     */
    @Override
    public void getNewerVersion(IOTFirmwareUpgradeLink linkInfo) {
        if (ringbell == null)return;
        ringbell.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
        firmwareUpgradeLink = linkInfo;
        tv_getfirmwaresucc_current_version.setText(
                getString(R.string.firmwareupgrade_current_version) + ringbell.getVersion_sysVersion() + "_" +
                        ringbell.getVersion_appVersion());
        // Types 2 and 3 replace the app part of the shown version, and type 1 replaces the system
        // part. For example, with sys 1.2, app 3.4 and firmwareVersion 3.5, type 2 shows 1.2_3.5
        // and type 1 shows 3.5_3.4. Other types leave the text as it was.
        if (firmwareUpgradeLink.firmwareType == 2 ||
                firmwareUpgradeLink.firmwareType == 3) {
            tv_getfirmwaresucc_new_version.setText(
                    getString(R.string.firmwareupgrade_upgrade_version) + ringbell.getVersion_sysVersion()
                            + "_" + firmwareUpgradeLink.firmwareVersion);
        }
        else if (firmwareUpgradeLink.firmwareType == 1){
            tv_getfirmwaresucc_new_version.setText(getString(R.string.firmwareupgrade_upgrade_version) + firmwareUpgradeLink.firmwareVersion
                    + "_" + ringbell.getVersion_appVersion());
        }
        // Chinese notes are chosen only when the application locale's country is CN. The notes row
        // is hidden when the chosen text is empty.
        boolean language = ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry()
                .equals(
                        "CN");
        tv_whats_new.setText(language ? firmwareUpgradeLink.desChinese : firmwareUpgradeLink.desEnglish);
        findViewById(R.id.ll_whats_new).setVisibility(TextUtils.isEmpty(tv_whats_new.getText()) ? View.GONE : View.VISIBLE);
        showView(ll_getfirmwaresucc);
        tv_firmware_note.setVisibility(View.VISIBLE);
        // Immediate mode starts the upgrade at once and disables the upgrade button.
        if (mUpgradeImmediate) {
            performUpgrade();
            btn_upgrade.setEnabled(false);
        }
    }

    @Override
    public void isLatestVersion() {
        if (ringbell != null) {
            // Like noSupportUpgrade, this records the NOSUPPORT state before showing its panel.
            ringbell.setFirmwareState(EFirmwareVersion.NOSUPPORT);
            tv_latest_current_version.setText(
                    getString(R.string.firmwareupgrade_current_version) + ringbell.getVersion_sysVersion() + "_" +
                            ringbell.getVersion_appVersion());
        }
        showView(ll_latestfirmware);
    }

    @Override
    public void noSupportUpgrade() {
        if (ringbell != null) {
            ringbell.setFirmwareState(EFirmwareVersion.NOSUPPORT);
            tv_nosupport_current_version.setText(
                    getString(R.string.firmwareupgrade_current_version) + ringbell.getVersion_sysVersion() + "_" +
                            ringbell.getVersion_appVersion());
        }
        showView(ll_nosupport);
    }

    public void judgeUpgrade() {

    }

    public void netWorkError() {

    }

    /**
     * The ids and their click listeners are wired in the generated view binding.
     */
    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.btn_upgrade:
                performUpgrade();
                break;
            // Retry restarts polling, forces immediate mode and replays getNewerVersion with the
            // stored link. That calls performUpgrade again and disables the button.
            case R.id.btn_retry:
                eventMsgHandler.post(queryUpgradeState);
                mUpgradeImmediate = true;
                getNewerVersion(firmwareUpgradeLink);
                showView(ll_getfirmwaresucc);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        firmwareUpgradePresenter.detachView();
    }

    public void onDoorbelFirmwareUpgradeFailed() {
        // Acts only when the popup helper exists: it restores the upgrade button and note, hides
        // the progress row and shows the failure message.
        if (popwindow != null) {
            btn_upgrade.setVisibility(View.VISIBLE);
            tv_firmware_note.setVisibility(View.VISIBLE);
            ll_upgrade_progress.setVisibility(View.GONE);
            popwindow.showMessage(ly_include, R.string.activity_firmware_upgrade_doorbell_upgrade_failed);
        }
    }

    @Override
    public void onFirmwareUpgradeFailed() {
        // Shows the failure panel and marks the device as no longer upgrading.
        hideProgress(0);
        showView(ll_upgradefail);
        ringbell.setIsFirmwareUpgrading(false);
    }

    /**
     * Runs when an upgrade starts and on each status 0 or 1. It flags the device as upgrading,
     * posts the watchdog and resets the time the watchdog measures from.
     */
    @Override
    public void onFirmwareUpgradeSuccessed() {
        ringbell.setIsFirmwareUpgrading(true);
        eventMsgHandler.post(queryCallbackIsNormal);
        progress_receive_time = System.currentTimeMillis();
    }

    /**
     * Clearing mPolling keeps an in-flight response from re-posting, and removing the callback
     * drops the queued poll.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mPolling = false;
        eventMsgHandler.removeCallbacks(queryUpgradeState);
    }

    /**
     * Polling starts immediately each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPolling = true;
        eventMsgHandler.post(queryUpgradeState);
    }

    public void upgradeComplete() {

    }

    public void upgradeFailed() {
        showView(ll_upgradefail);
        eventMsgHandler.removeCallbacks(queryUpgradeState);
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }

    public void upgradeReset() {
        showView(ll_getfirmwaresucc);
        btn_upgrade.setVisibility(View.VISIBLE);
        tv_firmware_note.setVisibility(View.GONE);
    }

    /**
     * Sets the firmware state to UNKNOW and stops both loops. The watchdog timeout also lands here
     * through UpgradeHandler.
     */
    public void upgradeSuccessed() {
        showView(ll_upgradesucc);
        ringbell.setFirmwareState(EFirmwareVersion.UNKNOW);
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        eventMsgHandler.removeCallbacks(queryUpgradeState);
    }

    public void upgrading() {
        tv_progress_tip.setText(R.string.iot_firmwareupgrade_upgrading);
    }

    /**
     * Holds the activity through a weak reference and acts only on the RECEIVE_TIME_OUT message
     * code, which it routes to upgradeSuccessed.
     */
    private static class UpgradeHandler extends Handler {
        WeakReference activityRef;

        UpgradeHandler(RingBellFirmwareUpgradeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == RECEIVE_TIME_OUT) {
                ((RingBellFirmwareUpgradeActivity) activityRef.get()).upgradeSuccessed();
            }
        }
    }

    /**
     * Watchdog: every 3000 ms it compares the time since progress_receive_time with
     * UPGRADE_COUNT_DOWN_TIME. With the last status at 0 s, the checks at 3 s, 6 s and so on
     * re-post themselves. The first check past 180 s sends RECEIVE_TIME_OUT and stops re-posting.
     */
    private Runnable queryCallbackIsNormal = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - progress_receive_time > UPGRADE_COUNT_DOWN_TIME) {
                eventMsgHandler.sendEmptyMessage(RECEIVE_TIME_OUT);
            }
            else {
                eventMsgHandler.postDelayed(queryCallbackIsNormal, 3000);
            }
        }
    };
    /**
     * One poll step; the response listener in queryResult schedules the next step while mPolling
     * is true.
     */
    private Runnable queryUpgradeState = new Runnable() {
        @Override
        public void run() {
            if (ringbell != null) {
                queryResult(ringbell);
            }
        }
    };
}
