/*
 * Shows and starts firmware upgrades for the IP cameras behind the cached NVR. initControl decides
 * which cameras are covered. Fos, LT and HH NVRs get the up-to-date panel and no presenter. A
 * Fos-UID NVR uses the channel from the intent. Other NVRs group the channels whose cameras share
 * the first sorted camera's firmware and choose one of them as currIpcInfo.
 * NVRIPCFirmwareUpgradePresenter, registered on EventBus, loads the version for currIpcInfo and
 * answers through the listener callbacks. An upgrade sends the download URI for every channel in
 * chn_count.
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
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.basestation.DevInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import presenter2.NVRIPCFirmwareUpgradePresenter;

import listener.FirmwareUpgradeListener;

import event.EventBus;

public class NVRIPCFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, FirmwareUpgradeListener {
    /**
     * Panel states for showView(int): 0 up to date, 1 new version, 2 not supported, 3 upgrading.
     */
    public static final int LATEST = 0;
    public static final int NEED_UPGRADE = 1;
    public static final int NOTSUPPORT = 2;
    public static final int UPGRADING = 3;
    @BindView(R.id.btn_upgrade)
    Button btn_upgrade;
    /**
     * Holds the channels whose cameras share the first sorted camera's sysVer_appVer. On the
     * Fos-UID path it holds only the channel passed in the intent.
     */
    private List<Integer> chn_count;
    /**
     * The camera whose firmware version is loaded; it stays null on the Fos, LT and HH path.
     */
    private NVRIPCInfo currIpcInfo;
    /**
     * Filled by getIpcDeviceInfoSucc; until then every version label is left unwritten.
     */
    private DevInfo devInfo;
    @BindView(R.id.ll_getfirmwaresucc)
    View ll_getfirmwaresucc;
    @BindView(R.id.ll_latestfirmware)
    View ll_latestfirmware;
    @BindView(R.id.ll_nosupport)
    View ll_nosupport;
    private NVR mNVR;
    private boolean mUpgradeImmediate;
    private NVRIPCFirmwareUpgradePresenter presenter;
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
    /**
     * Set by onNewFirmwareUpgradeVersion and passed to the presenter together with chn_count.
     */
    private String downloadUri = "";
    /**
     * On the Fos-UID path this is replaced by the "current_channel" extra, which gives -1 when the
     * extra is missing.
     */
    private int mChannel = 1;

    private void goneView(View view) {
        // 8 is View.GONE, so only a visible or invisible view is changed.
        if (view.getVisibility() != 8) {
            view.setVisibility(View.GONE);
        }
    }

    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.nvr_ipc_firmware));
        this.mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        // These NVR kinds are shown as up to date with no version label. presenter stays null on
        // this path, which the null check in destroy allows for.
        if (this.mNVR.isFosNVR() || this.mNVR.isLTNVR() || this.mNVR.isHHNVR()) {
            showView(0);
            this.tv_latest_current_version.setVisibility(View.GONE);
            return;
        }
        // A Fos-UID NVR upgrades only the one camera named by the intent.
        if (CommonUtils.isFosUid(this.mNVR.getUid())) {
            this.mChannel = getIntent().getIntExtra("current_channel", -1);
            this.currIpcInfo = this.mNVR.getNVRIPCInfo(this.mChannel);
            this.chn_count = new ArrayList<>();
            this.chn_count.add(Integer.valueOf(this.mChannel));
        } else if (this.mNVR != null && this.mNVR.getNvripcInfos().size() > 0) {
            this.chn_count = new ArrayList<>();
            List arrayList = new ArrayList<>();
            arrayList.addAll(this.mNVR.getNvripcInfos());
            // Sorting uses NVRIPCInfo's own ordering, so "first" below means first in that order.
            Collections.sort(arrayList);
            // Collect the channels whose camera runs the same firmware as the first one
            String str = "";
            for (int i = 0; i < arrayList.size(); i++) {
                NVRIPCInfo info = (NVRIPCInfo) arrayList.get(i);
                if (i == 0) {
                    // The key joins sysVer and appVer with "_". For example, "2.0" and "1.1" give
                    // "2.0_1.1", and a later camera on "2.0_1.2" is left out of chn_count.
                    str = info.sysVer + "_" + info.appVer;
                    this.chn_count.add(Integer.valueOf(info.channel));
                } else if (str.equals(info.sysVer + "_" + info.appVer)) {
                    this.chn_count.add(Integer.valueOf(info.channel));
                }
            }
            // Prefer the first online camera with that firmware, else fall back to the first one
            for (NVRIPCInfo ipcInfo : (List<NVRIPCInfo>) arrayList) {
                // isOnline must equal 1. For example, if channel 1 (first) is offline and channel
                // 3 with the same key is online, channel 3 becomes currIpcInfo while chn_count
                // still holds both channels.
                if (1 == ipcInfo.isOnline && str.equals(ipcInfo.sysVer + "_" + ipcInfo.appVer)) {
                    this.currIpcInfo = ipcInfo;
                    break;
                }
            }
            if (this.currIpcInfo == null) {
                this.currIpcInfo = (NVRIPCInfo) arrayList.get(0);
            }
        }
        showView(0);
        // The presenter is registered on EventBus before the load request so that events arriving
        // during loading reach it; destroy unregisters it.
        this.presenter = new NVRIPCFirmwareUpgradePresenter(this.mNVR, this);
        this.presenter.setListener(this);
        EventBus.getInstance().register(this.presenter);
        this.presenter.loadFirmwareVersion(this.currIpcInfo);
    }

    /**
     * Each case leaves exactly one of the three panels visible; case 3 keeps the new-version panel
     * but replaces the upgrade button with the warning.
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
        setContentView(R.layout.nvr_ipc_firmware_upgrade);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        // Read before initControl because the load it starts can end in
        // onNewFirmwareUpgradeVersion, which checks this flag.
        this.mUpgradeImmediate = getIntent().getBooleanExtra("extar_upgrade_immediate", false);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
        if (this.presenter != null) {
            this.presenter.clearListener();
            // Ends EventBus delivery to the presenter, pairing with the register call in
            // initControl.
            EventBus.getInstance().unregister(this.presenter);
        }
    }

    @Override
    public void getIpcDeviceInfoSucc(DevInfo devInfo) {
        // Stored for the label callbacks, which draw nothing while it is null, so it must arrive
        // before the version result for versions to appear.
        this.devInfo = devInfo;
    }

    @Override
    public void isLatestVersion() {
        hideProgress(0);
        // The label is the localized prefix plus the hardware and firmware versions joined by an
        // underscore, for example the prefix plus "H2_1.4.0".
        if (this.devInfo != null) {
            TextView textView = this.tv_latest_current_version;
            String string = getResources().getString(R.string.firmwareupgrade_current_version);
            Object[] args = new Object[2];
            args[0] = this.devInfo.hardwareVersion;
            args[1] = this.devInfo.firmwareVersion;
            textView.setText(string + String.format("%s_%s", args));
        }
        showView(0);
    }

    @Override
    public void notSupportUpgrade() {
        hideProgress(0);
        // Leaves the NVR's firmware state unchanged.
        if (this.devInfo != null) {
            TextView textView = this.tv_nosupport_current_version;
            String string = getResources().getString(R.string.firmwareupgrade_current_version);
            Object[] args = new Object[2];
            args[0] = this.devInfo.hardwareVersion;
            args[1] = this.devInfo.firmwareVersion;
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
                // Sends every channel in chn_count in one request, then sets the NVR's firmware
                // state to UNKNOW.
                if (this.mNVR != null && this.mNVR.getNvripcInfos().size() > 0) {
                    showProgress();
                    this.presenter.upgradeFirmware(this.mNVR, this.chn_count, this.downloadUri);
                    this.mNVR.setFirmwareState(EFirmwareVersion.UNKNOW);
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
        // Only the dialog is hidden; the panel and button stay as they were, so the button can be
        // pressed again.
        hideProgress(0);
    }

    @Override
    public void onFirmwareUpgradeSucc() {
        hideProgress(0);
        // Case 3 hides the upgrade button and shows the warning text.
        showView(3);
    }

    /**
     * Left empty because this screen takes versions from the camera DevInfo passed to
     * getIpcDeviceInfoSucc.
     */
    public void onGetNVRDevInfoSucc(com.fossdk.sdk.ipc.DevInfo devInfo) {
    }

    @Override
    public void onGetNVRFirmwareFail() {
        hideProgress(0);
        if (this.devInfo != null) {
            TextView textView = this.tv_latest_current_version;
            String string = getResources().getString(R.string.firmwareupgrade_current_version);
            Object[] args = new Object[2];
            args[0] = this.devInfo.hardwareVersion;
            args[1] = this.devInfo.firmwareVersion;
            textView.setText(string + String.format("%s_%s", args));
        }
        showView(0);
    }

    @Override
    public void onNewFirmwareUpgradeVersion(FirmwareUpgradeLink firmwareUpgradeLink) {
        hideProgress(0);
        showView(1);
        if (this.devInfo != null) {
            this.tv_getfirmwaresucc_new_version.setText(getResources().getString(R.string.upgrade_ver_tittle) + firmwareUpgradeLink.version);
            TextView textView = this.tv_getfirmwaresucc_current_version;
            String string = getResources().getString(R.string.firmwareupgrade_current_version);
            Object[] args = new Object[2];
            args[0] = this.devInfo.hardwareVersion;
            args[1] = this.devInfo.firmwareVersion;
            textView.setText(string + String.format("%s_%s", args));
            this.tv_whats_new.setText(firmwareUpgradeLink.description);
            this.tv_whats_new.setVisibility(TextUtils.isEmpty(firmwareUpgradeLink.description) ? View.GONE : View.VISIBLE);
        }
        this.downloadUri = firmwareUpgradeLink.downloadUri;
        // The immediate path repeats the button's upgrade call but skips the button's check that
        // the NVR lists any cameras.
        if (this.mUpgradeImmediate && this.mNVR != null) {
            showProgress();
            this.presenter.upgradeFirmware(this.mNVR, this.chn_count, this.downloadUri);
            this.mNVR.setFirmwareState(EFirmwareVersion.UNKNOW);
        }
    }

    private void showView(View view) {
        // 0 is View.VISIBLE, so a view that is already shown is left alone.
        if (view.getVisibility() != 0) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
