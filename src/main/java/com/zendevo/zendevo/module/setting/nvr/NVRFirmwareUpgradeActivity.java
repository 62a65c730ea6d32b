/*
 * Shows the firmware state of the NVR cached under "global_current_nvr" and starts its upgrade.
 * initControl reads the NVR and prints its current version. For a Fos NVR it goes straight to the
 * up-to-date panel; otherwise it asks NvrFirmwarePresenter to load the firmware version. The
 * presenter answers through the FirmwareUpgradeListener callbacks, and each callback hides the
 * progress dialog and picks a panel with showView(int). onNewFirmwareUpgradeVersion stores the
 * download URI that performUpgrade needs, and performUpgrade runs either from the upgrade button
 * or at once when the intent asks for an immediate upgrade.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.fossdk.sdk.ipc.DevInfo;
import com.ivyiot.IvySmart.R;

import presenter2.NvrFirmwarePresenter;

import listener.FirmwareUpgradeListener;

public class NVRFirmwareUpgradeActivity extends BaseActivity implements FirmwareUpgradeListener, View.OnClickListener {
    /**
     * Panel states matching the cases of showView(int): 0 up to date, 1 new version available, 2
     * upgrade not supported, 3 upgrade in progress.
     */
    public static final int LATEST = 0;
    public static final int NEED_UPGRADE = 1;
    public static final int NOTSUPPORT = 2;
    public static final int UPGRADING = 3;
    @BindView(R.id.btn_upgrade)
    Button btn_upgrade;
    @BindView(R.id.ll_getfirmwaresucc)
    View ll_getfirmwaresucc;
    @BindView(R.id.ll_latestfirmware)
    View ll_latestfirmware;
    @BindView(R.id.ll_nosupport)
    View ll_nosupport;
    @BindView(R.id.ll_upgrade_progress)
    View ll_upgrade_progress;
    private NVR mNVR;
    /**
     * When true (from the "extar_upgrade_immediate" intent extra), a newly found version is
     * installed without waiting for the button.
     */
    private boolean mUpgradeImmediate;
    private NvrFirmwarePresenter presenter;
    @BindView(R.id.progress_upgrade)
    ProgressUpgrade progress_upgrade;
    @BindView(R.id.tv_getfirmwaresucc_current_version)
    TextView tv_getfirmwaresucc_current_version;
    @BindView(R.id.tv_getfirmwaresucc_new_version)
    TextView tv_getfirmwaresucc_new_version;
    @BindView(R.id.tv_latest_current_version)
    TextView tv_latest_current_version;
    @BindView(R.id.tv_nosupport_current_version)
    TextView tv_nosupport_current_version;
    @BindView(R.id.tv_upgrade_warn)
    TextView tv_upgrade_warn;
    @BindView(R.id.tv_whats_new)
    TextView tv_whats_new;
    private String TAG = "NVRFirmwareUpgradeActivity";
    /**
     * Stays empty until onNewFirmwareUpgradeVersion supplies a URI, and performUpgrade does
     * nothing while it is empty.
     */
    private String downloadUri = "";

    private void goneView(View view) {
        // 8 is View.GONE, so the view is only changed when it is not already gone.
        if (view.getVisibility() != 8) {
            view.setVisibility(View.GONE);
        }
    }

    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.nvr_firmware));
        // The presenter and its listener are set up before any call below, because both the
        // isLatestVersion path and the loadFirmwareVersion path report back through this listener.
        this.presenter = new NvrFirmwarePresenter(this);
        this.presenter.setListener(this);
        this.mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        this.mUpgradeImmediate = getIntent().getBooleanExtra("extar_upgrade_immediate", false);
        // With no cached NVR nothing is loaded, and the panels stay as the layout left them.
        if (this.mNVR != null) {
            if (this.mNVR.getDevInfo() != null) {
                this.tv_latest_current_version.setVisibility(View.VISIBLE);
                TextView textView = this.tv_latest_current_version;
                String string = getResources().getString(R.string.firmwareupgrade_current_version);
                Object[] args = new Object[2];
                args[0] = this.mNVR.getDevInfo().hardwareVersion;
                args[1] = this.mNVR.getDevInfo().firmwareVersion;
                textView.setText(string + String.format("%s_%s", args));
            }
            // A Fos NVR is not checked online; it is shown at once as up to date, and
            // isLatestVersion also marks its state LATESTVERSION.
            if (this.mNVR.isFosNVR()) {
                isLatestVersion();
                return;
            }
            // The progress dialog stays up until one of the listener callbacks calls hideProgress.
            showProgress();
            this.presenter.loadFirmwareVersion(this.mNVR);
        }
    }

    private void performUpgrade() {
        // Without a URI from onNewFirmwareUpgradeVersion the request is skipped, so the button has
        // no effect before a new version has been found.
        if (!TextUtils.isEmpty(this.downloadUri)) {
            showProgress();
            this.presenter.upgradeNvrFirmware(this.mNVR, this.downloadUri);
            // Keeps the new-version panel but hides the button so the same upgrade cannot be
            // started twice; onFirmwareUpgradeFail shows the button again.
            showView(this.ll_getfirmwaresucc);
            this.btn_upgrade.setVisibility(View.GONE);
            if (this.mNVR != null && this.mNVR.getDevInfo() != null) {
                this.ll_upgrade_progress.setVisibility(View.VISIBLE);
                // The bar is filled to 100 as soon as the request is sent, and only when the NVR
                // still has DevInfo.
                this.progress_upgrade.setProgress(100);
            }
        }
    }

    /**
     * Each case leaves exactly one of the three panels visible and hides the other two; case 3
     * reuses the new-version panel but swaps the upgrade button for the warning text.
     */
    private void showView(int i) {
        switch (i) {
            case 0:
                goneView(this.ll_nosupport);
                goneView(this.ll_getfirmwaresucc);
                showView(this.ll_latestfirmware);
                return;
            case 1:
                goneView(this.ll_nosupport);
                showView(this.ll_getfirmwaresucc);
                goneView(this.ll_latestfirmware);
                return;
            case 2:
                showView(this.ll_nosupport);
                goneView(this.ll_getfirmwaresucc);
                goneView(this.ll_latestfirmware);
                return;
            case 3:
                goneView(this.ll_nosupport);
                showView(this.ll_getfirmwaresucc);
                goneView(this.ll_latestfirmware);
                goneView(this.btn_upgrade);
                showView(this.tv_upgrade_warn);
                return;
            default:
                return;
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.nvr_firmware_upgrade);
        // Binding must happen before initControl, which writes to the bound TextViews.
        ButterKnife.bind(this);
        // Adds the activity to the shared ActivityStack list; destroy removes it.
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
        if (this.presenter != null) {
            // Detaches this activity so that later presenter results no longer call back into it.
            this.presenter.clearListener();
        }
    }

    @Override
    public void getIpcDeviceInfoSucc(com.zendevo.zendevo.entity.basestation.DevInfo devInfo) {
    }

    @Override
    public void isLatestVersion() {
        hideProgress(0);
        if (this.mNVR != null && this.mNVR.getDevInfo() != null) {
            this.mNVR.setFirmwareState(EFirmwareVersion.LATESTVERSION);
            this.tv_latest_current_version.setVisibility(View.VISIBLE);
            TextView textView = this.tv_latest_current_version;
            String string = getResources().getString(R.string.firmwareupgrade_current_version);
            Object[] args = new Object[2];
            args[0] = this.mNVR.getDevInfo().hardwareVersion;
            args[1] = this.mNVR.getDevInfo().firmwareVersion;
            textView.setText(string + String.format("%s_%s", args));
        }
        showView(0);
    }

    @Override
    public void notSupportUpgrade() {
        hideProgress(0);
        if (this.mNVR != null && this.mNVR.getDevInfo() != null) {
            TextView textView = this.tv_nosupport_current_version;
            String string = getResources().getString(R.string.firmwareupgrade_current_version);
            Object[] args = new Object[2];
            args[0] = this.mNVR.getDevInfo().hardwareVersion;
            args[1] = this.mNVR.getDevInfo().firmwareVersion;
            textView.setText(string + String.format("%s_%s", args));
        }
        showView(2);
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                return;
            case R.id.btn_upgrade:
                if (this.mNVR != null) {
                    performUpgrade();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onFirmwareUpgradeFail() {
        hideProgress(0);
        this.btn_upgrade.setVisibility(View.VISIBLE);
        this.tv_upgrade_warn.setVisibility(View.GONE);
    }

    @Override
    public void onFirmwareUpgradeSucc() {
        hideProgress(0);
        showView(3);
        if (this.mNVR != null) {
            // Clearing DevInfo means later callbacks skip their version labels and performUpgrade
            // skips the progress bar, since each checks getDevInfo() for null.
            this.mNVR.setDevInfo(null);
        }
    }

    /**
     * Ignores its argument and redraws the latest-version label from the NVR's cached DevInfo.
     */
    public void onGetNVRDevInfoSucc(DevInfo devInfo) {
        if (this.mNVR.getDevInfo() != null) {
            this.tv_latest_current_version.setVisibility(View.VISIBLE);
            TextView textView = this.tv_latest_current_version;
            String string = getResources().getString(R.string.firmwareupgrade_current_version);
            Object[] args = new Object[2];
            args[0] = this.mNVR.getDevInfo().hardwareVersion;
            args[1] = this.mNVR.getDevInfo().firmwareVersion;
            textView.setText(string + String.format("%s_%s", args));
        }
    }

    @Override
    public void onGetNVRFirmwareFail() {
        hideProgress(0);
        if (this.mNVR != null && this.mNVR.getDevInfo() != null) {
            this.mNVR.setFirmwareState(EFirmwareVersion.LATESTVERSION);
            this.tv_latest_current_version.setVisibility(View.VISIBLE);
            TextView textView = this.tv_latest_current_version;
            String string = getResources().getString(R.string.firmwareupgrade_current_version);
            Object[] args = new Object[2];
            args[0] = this.mNVR.getDevInfo().hardwareVersion;
            args[1] = this.mNVR.getDevInfo().firmwareVersion;
            textView.setText(string + String.format("%s_%s", args));
        }
        showView(0);
    }

    @Override
    public void onNewFirmwareUpgradeVersion(FirmwareUpgradeLink firmwareUpgradeLink) {
        hideProgress(0);
        showView(1);
        if (!(this.mNVR == null || this.mNVR.getDevInfo() == null)) {
            this.tv_getfirmwaresucc_new_version.setText(getResources().getString(R.string.upgrade_ver_tittle) + firmwareUpgradeLink.version);
            TextView textView = this.tv_getfirmwaresucc_current_version;
            String string = getResources().getString(R.string.firmwareupgrade_current_version);
            Object[] args = new Object[2];
            args[0] = this.mNVR.getDevInfo().hardwareVersion;
            args[1] = this.mNVR.getDevInfo().firmwareVersion;
            textView.setText(string + String.format("%s_%s", args));
            this.tv_whats_new.setText(firmwareUpgradeLink.description);
            this.tv_whats_new.setVisibility(TextUtils.isEmpty(firmwareUpgradeLink.description) ? View.GONE : View.VISIBLE);
        }
        this.downloadUri = firmwareUpgradeLink.downloadUri;
        // The immediate path calls performUpgrade directly, so the same empty-URI check applies.
        if (this.mUpgradeImmediate) {
            performUpgrade();
        }
    }

    private void showView(View view) {
        // 0 is View.VISIBLE, so a view that is already shown is left alone; this overloads
        // showView(int) for a single view.
        if (view.getVisibility() != 0) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
