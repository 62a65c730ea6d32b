/*
 * Checks one base-station camera's firmware and starts its upgrade through
 * FirmwareUpgradePresenter, whose results come back through the FirmwareUpgradeCallback methods
 * implemented here. create resolves the camera from the cached station and the channel extra, then
 * asks the presenter for a version check. The check answers with getNewerVersion or
 * isLatestVersion. A stored link then lets the upgrade button request battery info, and
 * judgeUpgrade either starts the download or stops. The first downloadProgress switches to the
 * upgrading view, whose posted runnables animate dots and, after five seconds, move to the main
 * screen.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.DevInfo;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.ivyiot.IvySmart.R;

import presenter2.FirmwareUpgradePresenter;
import util.ActivityNavigator;
import view.FirmwareUpgradeCallback;

/**
 * Firmware upgrade of one battery camera (BPI) of a base station, opened from the BPI settings
 * with the station cached under "global_current_station" and the channel in
 * "setting_bpi_channel". It shows the same three states as the station's upgrade screen, on the
 * same layout: up to date, new version available, upgrading. Before the upgrade starts the
 * camera's battery is read, and a camera whose battery is low is not upgraded.
 */
public class BpiFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, FirmwareUpgradeCallback {
    /**
     * State codes passed to showView and compared only there; any other value shows the same views
     * as NEED_UPGRADE except the upgrade button.
     */
    private static final int LATEST = 0;
    private static final int NEED_UPGRADE = 1;
    private static final int UPGRADING = 2;
    /** The upgrading state is shown this long before returning to the main screen. */
    private static final long UPGRADING_SHOWN_MS = 5000L;

    private TextView mTvCurrFirwareVer;
    private TextView mTvCurrFirwareVerTittle;
    private TextView mTvUpgradeFirwareVer;
    private TextView mTvUpgradeFirwareVerTittle;
    private TextView mTvNewDesc;
    private TextView mTvUpgradeNote1;
    private TextView mTvUpgradeNote2;
    private TextView mTvUpgrading;
    private TextView mTvUpgradingDot;
    private TextView mTvUpToDateTip;
    private TextView mTvWhatIsNew;
    private Button mBtnUpgrade;

    private BaseStation mBaseStation;
    private BpiInfo mBpiInfo;
    private FirmwareUpgradeLink firmwareUpgradeLink;
    private FirmwareUpgradePresenter mUpgradePresenter;
    /**
     * Index into the dot texts, kept in 0..2 by the modulo in dotRunnable.
     */
    private int dotIndex;

    /**
     * Reposts itself every 500 ms, so it runs until removeCallbacks in showView or destroy stops
     * it; with dotIndex 2 it shows "..." and wraps to (2 + 1) % 3 = 0.
     */
    private final Runnable dotRunnable = new Runnable() {
        @Override
        public void run() {
            String[] texts = {".  ", ".. ", "..."};
            mTvUpgradingDot.setText(texts[dotIndex]);
            dotIndex = (dotIndex + 1) % texts.length;
            mTvUpgradingDot.postDelayed(this, 500);
        }
    };

    /**
     * Posted by showView in the upgrading state, so the main screen opens through the same path as
     * a reported success.
     */
    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            onFirmwareUpgradeSuccessed();
        }
    };

    @Override
    public void create() {
        setContentView(R.layout.activity_bs_firmware_up);
        mTvCurrFirwareVer = (TextView) findViewById(R.id.tv_current_firware_ver);
        mTvCurrFirwareVerTittle = (TextView) findViewById(R.id.tv_current_firware_ver_title);
        mTvUpgradeFirwareVer = (TextView) findViewById(R.id.tv_upgrade_firware_ver);
        mTvUpgradeFirwareVerTittle = (TextView) findViewById(R.id.tv_upgrade_firware_ver_title);
        mTvNewDesc = (TextView) findViewById(R.id.tv_upgrade_info);
        mTvUpgradeNote1 = (TextView) findViewById(R.id.tv_upgrade_note1);
        mTvUpgradeNote2 = (TextView) findViewById(R.id.tv_upgrade_note2);
        mTvUpgrading = (TextView) findViewById(R.id.tv_upgrading);
        mTvUpgradingDot = (TextView) findViewById(R.id.tv_upgrading_dot);
        mTvUpToDateTip = (TextView) findViewById(R.id.tv_up_to_date);
        mTvWhatIsNew = (TextView) findViewById(R.id.tv_what_is_new);
        mBtnUpgrade = (Button) findViewById(R.id.btn_upgrade);
        mBtnUpgrade.setOnClickListener(this);
        findViewById(R.id.btn_navigate_left).setOnClickListener(this);
        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.setting_firmwareupgrade);

        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        // A missing extra gives -1, which the bounds check rejects, leaving mBpiInfo null.
        int channel = getIntent().getIntExtra("setting_bpi_channel", -1);
        // The channel must index the station's array; with three cameras, channel 3 fails and no
        // camera is resolved.
        if (mBaseStation != null && mBaseStation.getBpiInfos() != null
                && channel >= 0 && channel < mBaseStation.getBpiInfos().length) {
            mBpiInfo = mBaseStation.getBpiInfos()[channel];
        }
        showCurrentVersion();
        // Without a camera no presenter is created and no check runs; onClick still returns early,
        // because firmwareUpgradeLink also stays null.
        if (mBpiInfo != null) {
            mUpgradePresenter = new FirmwareUpgradePresenter(this);
            showProgress();
            mUpgradePresenter.checkFirmwareUpdate(mBpiInfo, this);
        }
    }

    private void showCurrentVersion() {
        // With no device info the version text keeps whatever the layout holds.
        DevInfo info = mBpiInfo == null ? null : mBpiInfo.getDevInfo();
        if (info != null) {
            mTvCurrFirwareVer.setText(String.format("%s_%s", info.hardwareVersion, info.firmwareVersion));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_navigate_left) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (id == R.id.btn_upgrade) {
            // firmwareUpgradeLink is set only by getNewerVersion, so a click before a newer
            // version is found does nothing.
            if (firmwareUpgradeLink == null || mBpiInfo == null || mBaseStation == null) {
                return;
            }
            // The battery is read first; judgeUpgrade starts the download when it allows it.
            showProgress();
            mUpgradePresenter.loadBatteryInfo(mBaseStation.getSDKHandler(), mBpiInfo);
        }
    }

    /** A camera reporting a low battery (status 0) is not upgraded; otherwise the download starts. */
    @Override
    public void judgeUpgrade() {
        if (mBpiInfo == null || firmwareUpgradeLink == null) {
            hideProgress(0);
            return;
        }
        // A missing battery reading does not block the upgrade; only a reported status of 0 does.
        if (mBpiInfo.getBatteryInfo() != null && mBpiInfo.getBatteryInfo().getStatus() == 0) {
            hideProgress(0);
            popwindow.showMessage(ly_include, R.string.s_low_battery_warn_tip);
            return;
        }
        // The progress shown by onClick is not hidden on this path; downloadProgress, netWorkError
        // and onFirmwareUpgradeFailed each hide it.
        mUpgradePresenter.downloadFirmware(mBaseStation.getSDKHandler(), mBpiInfo.getChannel(), firmwareUpgradeLink.downloadUri);
        mBpiInfo.setFirmwareState(EFirmwareVersion.UNKNOW);
    }

    @Override
    public void netWorkError() {
        hideProgress(0);
        popwindow.showMessage(ly_include, R.string.network_error);
        if (mBpiInfo != null) {
            mBpiInfo.setFirmwareState(EFirmwareVersion.UNKNOW);
        }
    }

    @Override
    public void onFirmwareUpgradeFailed() {
        // Unlike netWorkError, this leaves the camera's firmware state as it was.
        hideProgress(0);
        popwindow.showMessage(ly_include, R.string.network_error);
    }

    /** The download has started: the camera is upgrading from now on. */
    @Override
    public void downloadProgress(int progress) {
        // Every call re-enters showView(UPGRADING), which removes and reposts both runnables, so
        // the five-second countdown restarts from the latest call.
        hideProgress(0);
        if (mBpiInfo != null) {
            mBpiInfo.setIsFirmwareUpgrading(true);
        }
        showView(UPGRADING);
    }

    @Override
    public void onFirmwareUpgradeSuccessed() {
        ActivityNavigator.startActivity(this, MainActivity.class, true, true);
    }

    @Override
    public void getNewerVersion(FirmwareUpgradeLink link) {
        hideProgress(0);
        // Storing the link is what lets the upgrade button act and gives judgeUpgrade its download
        // address.
        firmwareUpgradeLink = link;
        if (mBpiInfo != null) {
            mBpiInfo.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
        }
        showCurrentVersion();
        mTvUpgradeFirwareVer.setText(link.version);
        mTvNewDesc.setText(link.description);
        showView(NEED_UPGRADE);
    }

    @Override
    public void isLatestVersion() {
        hideProgress(0);
        if (mBpiInfo != null) {
            mBpiInfo.setFirmwareState(EFirmwareVersion.LATESTVERSION);
        }
        showCurrentVersion();
        showView(LATEST);
    }

    /**
     * Maps a state to visibility; for NEED_UPGRADE the new version, its title, description, first
     * note, what's-new text and button show, while the second note, upgrading text, dots and
     * up-to-date tip hide.
     */
    private void showView(int type) {
        boolean latest = type == LATEST;
        boolean upgrading = type == UPGRADING;
        setShown(mTvUpgradeFirwareVer, !latest);
        setShown(mTvUpgradeFirwareVerTittle, !latest);
        setShown(mTvNewDesc, !latest);
        setShown(mTvUpgradeNote1, !latest);
        setShown(mTvUpgradeNote2, upgrading);
        setShown(mTvUpgrading, upgrading);
        setShown(mTvUpgradingDot, upgrading);
        setShown(mTvWhatIsNew, !latest);
        setShown(mBtnUpgrade, type == NEED_UPGRADE);
        setShown(mTvCurrFirwareVer, !upgrading);
        setShown(mTvCurrFirwareVerTittle, !upgrading);
        setShown(mTvUpToDateTip, latest);
        if (upgrading) {
            // Removing before posting keeps repeated calls from running two dot loops that would
            // advance twice per tick.
            mTvUpgradingDot.removeCallbacks(dotRunnable);
            mTvUpgradingDot.post(dotRunnable);
            mTvUpgradingDot.removeCallbacks(finishRunnable);
            mTvUpgradingDot.postDelayed(finishRunnable, UPGRADING_SHOWN_MS);
        }
    }

    /**
     * Changes visibility only when it differs from the current value.
     */
    private static void setShown(View view, boolean shown) {
        int visibility = shown ? View.VISIBLE : View.GONE;
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void destroy() {
        // Stopping both runnables keeps the dot loop from running on and keeps finishRunnable from
        // opening the main screen after this activity is destroyed.
        if (mTvUpgradingDot != null) {
            mTvUpgradingDot.removeCallbacks(dotRunnable);
            mTvUpgradingDot.removeCallbacks(finishRunnable);
        }
    }
}
