/*
 * Shows the Wi-Fi network the cached current camera uses and lets the user switch it to another
 * scanned network. initControl reads the camera from the application cache and asks WifiPresenter
 * for the current config and the scan list; the presenter answers through the NetworkView
 * callbacks below. Tapping a row stores it in wifiData and opens WifiPasswordDialog, whose
 * onConfirm stores pwd and runs confirmWifiPassword, which validates, saves the password locally
 * and sends a test or set request. The later test and set callbacks reuse currCam, wifiData and
 * pwd, so these must be in place before any result arrives.
 */
package com.zendevo.zendevo.module.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.TitleErrorTipText;
import app.dialog.WifiPasswordDialog;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.WifiConfig;
import com.fossdk.sdk.ipc.WifiDetail;
import com.ivyio.sdk.IvyIoSdkJni;
import com.ivyiot.IvySmart.R;

import adapter.WifiListAdapter;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import view.NetworkView;

import log.Logger2;

import prefs.AppSettings;

import presenter2.WifiPresenter;

import java.util.LinkedList;
import java.util.List;

public class NetworkActivity
extends BaseActivity
implements View.OnClickListener, NetworkView, WifiPasswordDialog.OnConfirmListener {
    private static final String TAG = "NetworkActivity";
    @BindView(R.id.btn_navigate_left)
    RelativeLayout btnNavigateLeft;
    private Camera currCam;
    @BindView(R.id.iv_curr_strong)
    ImageView iv_curr_strong;
    @BindView(R.id.iv_lock)
    ImageView iv_lock;
    @BindView(R.id.lv_wifisetting)
    ListView lv_wifisetting;
    /**
     * Password last confirmed in the dialog. It starts as "" rather than null, so the checks in
     * confirmWifiPassword can call contains and matches on it.
     */
    public String pwd = "";
    @BindView(R.id.ly_navigate_righ_skip)
    RelativeLayout ly_navigate_righ_skip;
    /**
     * The "from" intent extra. The value "IPCWiFiConnectionActivity" swaps the back button for
     * skip and makes a successful new-style set close this screen.
     */
    private String mFrom;
    private WifiPresenter networkPresenter;
    /**
     * Not bound by ButterKnife; initControl takes it from the inflated list footer.
     */
    TextView tv_camera_setting_network_no_wifi;
    @BindView(R.id.tv_camera_setting_network_note)
    TextView tv_camera_setting_network_note;
    @BindView(R.id.tv_navigate_righ_skip)
    TextView tv_navigate_righ_skip;
    @BindView(R.id.tv_title_errortip)
    TitleErrorTipText tv_title_error_tip;
    private WifiListAdapter wifiAdapter;
    /**
     * The scanned network tapped last. confirmWifiPassword reads it, and so do the set and test
     * callbacks.
     */
    private WifiDetail wifiData;
    /**
     * Pages are appended in arrival order and handed whole to the adapter; nothing here clears the
     * list.
     */
    private List<WifiDetail> wifiDetailList = new LinkedList<WifiDetail>();
    @BindView(R.id.wifi_ssid)
    TextView wifi_ssid;

    /**
     * True only for a non-empty string that holds a backslash or '='. Null and "" give false, so
     * an empty password never trips the check.
     */
    private boolean containsBackslashOrEqual(String string) {
        return !TextUtils.isEmpty(string) && (string.contains("\\") || string.contains("="));
    }

    /**
     * Must run after ButterKnife.bind, because it touches bound views such as btnNavigateLeft and
     * lv_wifisetting.
     */
    private void initControl() {
        this.mFrom = this.getIntent().getStringExtra("from");
        ((TextView)this.findViewById(R.id.navigate_title)).setText(this.getResources().getString(R.string.setting_network));
        // Opened from the Wi-Fi connection flow: hide back, offer skip instead
        if (!TextUtils.isEmpty(this.mFrom) && this.mFrom.equals("IPCWiFiConnectionActivity")) {
            this.btnNavigateLeft.setVisibility(View.GONE);
            this.ly_navigate_righ_skip.setVisibility(View.VISIBLE);
            ((TextView)this.findViewById(R.id.navigate_title)).setText(this.getResources().getString(R.string.wifi_connection));
        }
        // The view is attached before any request is sent, so that the presenter has a target for
        // the replies.
        this.networkPresenter = new WifiPresenter();
        this.networkPresenter.setView(this);
        this.currCam = (Camera)ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // With no cached camera, no request is sent and no progress is shown; the list is left
        // with only its footer.
        if (this.currCam != null) {
            this.showProgress();
            this.networkPresenter.getWifiConfig(this.currCam);
            // When devSdkVer returns 0, a refresh is asked for first; its reply comes back through
            // onRefreshWifiList, which then fetches from offset 0. Otherwise the first page is
            // fetched straight away.
            if (IvyIoSdkJni.devSdkVer(this.currCam.getHandlerNO()) == 0) {
                this.networkPresenter.refreshWifiList(this.currCam);
            } else {
                this.networkPresenter.getWifiList(this.currCam, 0);
            }
            // UIDs of these formats get the 5G network note
            if (!TextUtils.isEmpty(this.currCam.getIpcUid()) && this.currCam.getIpcUid().length() > 20 && (this.currCam.getIpcUid().matches("^[0-9A-Za-z]{20}[HhIiNnkK7OoPpUu][0-9A-Za-z]+$") || this.currCam.getIpcUid().matches("^[0-9A-Za-z]{20}[Zz][0-9A-Za-z]{2}[Dd]$"))) {
                // Example: a UID of 20 letters or digits, then 'H', then more characters, matches
                // the first pattern; 20 characters, 'Z', two more and 'D' (24 in all) matches the
                // second.
                this.tv_camera_setting_network_note.setText(R.string.camera_setting_network_note_5g);
            }
        }
        // Inflated against the list but not attached, so the footer gets list layout params.
        // addFooterView passes false for isSelectable and runs before setAdapter.
        View view = this.getLayoutInflater().inflate(R.layout.setting_network_no_wifi_footer, this.lv_wifisetting, false);
        this.tv_camera_setting_network_no_wifi = (TextView)view.findViewById(R.id.tv_camera_setting_network_no_wifi);
        this.lv_wifisetting.addFooterView(view, null, false);
        this.tv_camera_setting_network_no_wifi.setVisibility(View.VISIBLE);
        this.wifiAdapter = new WifiListAdapter(this);
        this.lv_wifisetting.setAdapter(this.wifiAdapter);
        this.lv_wifisetting.setOnItemClickListener(this.itemClickListener);
    }

    /**
     * True when either the SSID or the password holds a backslash or '='.
     */
    private boolean isWifiInfoContainsBackslashOrEqual(String string, String string2) {
        return this.containsBackslashOrEqual(string) || this.containsBackslashOrEqual(string2);
    }

    /**
     * Asks before leaving the Wi-Fi step. The confirm button only closes the dialog and stays
     * here; the other button, labelled with the skip text, closes it and finishes the activity.
     */
    private void showSkipNetworkDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView textView = (TextView)dialog.findViewById(R.id.delete_cancel);
        TextView textView2 = (TextView)dialog.findViewById(R.id.delete_ok);
        TextView textView3 = (TextView)dialog.findViewById(R.id.tv_delete_title);
        textView2.setText(R.string.confirm);
        textView.setText(R.string.setting_wizard_active_skip);
        textView3.setText(R.string.skip_network_tip);
        textView2.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                NetworkActivity.this.finish();
            }
        });
    }

    /**
     * One-button notice: the cancel button and its divider are hidden, so only the yes button,
     * which closes the dialog, remains. The three password dialogs below use the same layout with
     * different text.
     */
    private void ssidInvalidDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        dialog.findViewById(R.id.delete_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.view_midd_line).setVisibility(View.GONE);
        TextView textView = (TextView)dialog.findViewById(R.id.delete_ok);
        TextView textView2 = (TextView)dialog.findViewById(R.id.tv_delete_title);
        textView.setText(R.string.s_yes);
        textView2.setText(R.string.wifi_ssid_too_long);
        textView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown for a password that fails the 8–63 character pattern on cameras for which
     * CommonUtils.isIvyCamera is false.
     */
    private void wifiPasswordInvalidDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        dialog.findViewById(R.id.delete_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.view_midd_line).setVisibility(View.GONE);
        TextView textView = (TextView)dialog.findViewById(R.id.delete_ok);
        TextView textView2 = (TextView)dialog.findViewById(R.id.tv_delete_title);
        textView.setText(R.string.s_yes);
        textView2.setText(R.string.wifi_password_format_error);
        textView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown for a password containing '[' on cameras for which CommonUtils.isIvyCamera is true.
     */
    private void wifiPasswordInvalidIVYDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        dialog.findViewById(R.id.delete_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.view_midd_line).setVisibility(View.GONE);
        TextView textView = (TextView)dialog.findViewById(R.id.delete_ok);
        TextView textView2 = (TextView)dialog.findViewById(R.id.tv_delete_title);
        textView.setText(R.string.s_yes);
        textView2.setText(R.string.add_wifi_pwd_format_err_ivy);
        textView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shown when CommonUtils.isIvyCamera holds and either the SSID or the password contains a
     * backslash or '='.
     */
    private void wifiPwdBackslashEqualInvalidDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        dialog.findViewById(R.id.delete_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.view_midd_line).setVisibility(View.GONE);
        TextView textView = (TextView)dialog.findViewById(R.id.delete_ok);
        TextView textView2 = (TextView)dialog.findViewById(R.id.tv_delete_title);
        textView.setText(R.string.s_yes);
        textView2.setText(R.string.add_wifi_pwd_format_err_ivy_backslash_equal);
        textView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The order matters: the layout must exist before bind, and bind must finish before
     * initControl uses the views.
     */
    @Override
    public void create() {
        this.setContentView(R.layout.setting_network);
        ButterKnife.bind(this);
        this.initControl();
        this.setProgressCancelable(false);
    }

    @Override
    public void destroy() {
        // Detaches this view from the presenter attached in initControl.
        this.networkPresenter.clearView();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        // Back finishes the screen with a slide-to-the-right animation; overridePendingTransition
        // follows finish, so it applies to this exit.
        switch (view.getId()) {
            default: {
                break;
            }
            case R.id.btn_navigate_left: {
                this.finish();
                this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            }
            case R.id.ly_navigate_righ_skip: {
                this.showSkipNetworkDialog();
                break;
            }
            case R.id.bn_wifi_add: {
                this.confirmWifiPassword();
                break;
            }
        }
    }

    /**
     * The password dialog's confirm: keeps the typed password and runs the same checks and
     * request as the confirm button.
     */
    @Override
    public void onConfirm(String password) {
        this.pwd = password;
        this.confirmWifiPassword();
    }

    /**
     * Checks run in a fixed order, and the first failure shows its dialog and stops. First the
     * backslash and '=' check (only when CommonUtils.isIvyCamera holds), then the password rules,
     * which apply only to encrypted networks (isEncrypt 1). Example for an encrypted network on a
     * camera where isIvyCamera is false: "abc12345" passes with 8 characters, and "abc123" fails
     * with 6.
     */
    private void confirmWifiPassword() {
        if (CommonUtils.isIvyCamera(this.currCam) && this.isWifiInfoContainsBackslashOrEqual(this.wifiData.ssid, this.pwd)) {
            this.wifiPwdBackslashEqualInvalidDialog();
            return;
        }
        if (this.wifiData.isEncrypt == 1) {
            if (CommonUtils.isIvyCamera(this.currCam)) {
                if (!TextUtils.isEmpty(this.pwd) && this.pwd.contains("[")) {
                    this.wifiPasswordInvalidIVYDialog();
                    return;
                }
            } else if (!this.pwd.matches("^[0-9a-zA-Z~!&$@#%^*()_+={}:\"|<>?\\[\\]`\\-;'\\,./]{8,63}$")) {
                this.wifiPasswordInvalidDialog();
                return;
            }
        }
        // The password is remembered under the SSID as key, but only when it is non-empty; open
        // networks store nothing.
        if (!TextUtils.isEmpty(this.pwd)) {
            new AppSettings(ZendevoApplication.getInstance()).putStringValue(this.wifiData.ssid, this.pwd);
        }
        this.showProgress();
        // If isWiiConnected is 0, the password is tested first; both test success and test failure
        // then call setWifiConfigNew, and only a password error stops there. Otherwise
        // setWifiConfigNew is sent at once. With no device state, the older setWifiConfig call is
        // used.
        if (this.currCam.getDeviceState() != null) {
            if (this.currCam.getDeviceState().isWiiConnected == 0) {
                this.networkPresenter.testWifi(this.currCam, this.wifiData, this.pwd);
                return;
            }
            this.networkPresenter.setWifiConfigNew(this.currCam, this.wifiData, this.pwd);
            return;
        }
        this.networkPresenter.setWifiConfig(this.currCam, this.wifiData, this.pwd);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGetWifiConfigFail(WifiConfig wifiConfig) {
        // Each view is null-checked, since a reply can come after the bindings have been cleared.
        if (this.wifi_ssid != null) {
            this.wifi_ssid.setText(this.getResources().getString(R.string.s_camera_no_wifi_congiguration));
        }
        if (this.iv_lock != null) {
            this.iv_lock.setVisibility(View.GONE);
        }
        if (this.iv_curr_strong != null) {
            this.iv_curr_strong.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetWifiConfigSucc(WifiConfig wifiConfig) {
        // A null config or an empty SSID shows the "no Wi-Fi configuration" text and hides both
        // icons.
        if (wifiConfig != null && !TextUtils.isEmpty(wifiConfig.ssid)) {
            Logger2.debug(TAG, "onGetWifiConfigSucc--ssid----------------->" + wifiConfig.ssid);
            Logger2.debug(TAG, "onGetWifiConfigSucc--encryptType----------------->" + wifiConfig.encryptType);
            // An SSID of "-1" leaves the display as it was.
            if (this.wifi_ssid != null && !wifiConfig.ssid.equals("-1")) {
                this.wifi_ssid.setText(wifiConfig.ssid);
                if (this.iv_lock != null) {
                    // An encryptType of 0 gives 8 (View.GONE) and hides the lock; any other value
                    // gives 0 (View.VISIBLE).
                    int visibility = wifiConfig.encryptType == 0 ? 8 : 0;
                    this.iv_lock.setVisibility(visibility);
                }
                if (this.iv_curr_strong != null) {
                    this.iv_curr_strong.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (this.wifi_ssid != null) {
                this.wifi_ssid.setText(this.getResources().getString(R.string.s_camera_no_wifi_congiguration));
            }
            if (this.iv_lock != null) {
                this.iv_lock.setVisibility(View.GONE);
            }
            if (this.iv_curr_strong != null) {
                this.iv_curr_strong.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGetWifiListFail() {
        // Only hides progress; rows from earlier pages stay in the list.
        this.hideProgress(0);
    }

    @Override
    public void onGetWifiListSucc(WifiListResult wifiListResult) {
        // Example: if totalCount is 25 and the first reply brings 10 networks, the next request
        // starts at offset 10, then at 20, and stops once the adapter holds 25. A totalCount of 0
        // never asks for more.
        this.hideProgress(0);
        if (this.wifiDetailList != null) {
            this.wifiDetailList.addAll(wifiListResult.wifiDetails);
        }
        if (this.wifiAdapter != null) {
            this.wifiAdapter.setData(this.wifiDetailList);
            // Keep fetching until all reported networks are loaded
            if (wifiListResult.totalCount > 0 && this.wifiAdapter.getCount() < wifiListResult.totalCount) {
                this.networkPresenter.getWifiList(this.currCam, this.wifiAdapter.getCount());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.tv_title_error_tip != null) {
            this.tv_title_error_tip.hideTip();
        }
    }

    @Override
    public void onRefreshWifiList() {
        // A refresh always starts again from offset 0.
        this.networkPresenter.getWifiList(this.currCam, 0);
    }

    @Override
    public void onSetWifiConfigFail() {
        this.hideProgress(0);
        // This shows the same message as the new-style failure below.
        this.tv_title_error_tip.showTip(R.string.set_wifi_fail);
    }

    @Override
    public void onSetWifiConfigNewFail() {
        this.hideProgress(0);
        this.tv_title_error_tip.showTip(R.string.set_wifi_fail);
    }

    @Override
    public void onSetWifiConfigNewSucc() {
        this.hideProgress(0);
        // Shows the chosen network as the current one; the lock follows isEncrypt (0 hides it).
        if (this.wifiData != null && this.wifiData.ssid != null && !TextUtils.isEmpty(this.wifiData.ssid)) {
            this.wifi_ssid.setText(this.wifiData.ssid);
            if (this.iv_lock != null) {
                int visibility = this.wifiData.isEncrypt == 0 ? 8 : 0;
                this.iv_lock.setVisibility(visibility);
            }
            if (this.iv_curr_strong != null) {
                this.iv_curr_strong.setVisibility(View.VISIBLE);
            }
        }
        // Only this new-style success closes the screen, and only when it was opened from the
        // connection flow.
        if (!TextUtils.isEmpty(this.mFrom) && this.mFrom.equals("IPCWiFiConnectionActivity")) {
            this.finish();
        }
    }

    /**
     * Same display update as onSetWifiConfigNewSucc, but it never finishes the activity.
     */
    public void onSetWifiConfigSucc() {
        this.hideProgress(0);
        if (this.wifiData != null && this.wifiData.ssid != null && !TextUtils.isEmpty(this.wifiData.ssid)) {
            this.wifi_ssid.setText(this.wifiData.ssid);
            if (this.iv_lock != null) {
                int visibility = this.wifiData.isEncrypt == 0 ? 8 : 0;
                this.iv_lock.setVisibility(visibility);
            }
            if (this.iv_curr_strong != null) {
                this.iv_curr_strong.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onWifiTestFail() {
        // A failed test still goes on to apply the configuration; only onWifiTestPwdError stops
        // the flow.
        this.networkPresenter.setWifiConfigNew(this.currCam, this.wifiData, this.pwd);
    }

    @Override
    public void onWifiTestPwdError() {
        this.hideProgress(0);
        this.tv_title_error_tip.showTip(R.string.wifi_password_wrong);
    }

    @Override
    public void onWifiTestSucc() {
        this.networkPresenter.setWifiConfigNew(this.currCam, this.wifiData, this.pwd);
    }

    /**
     * Handles taps on list rows.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener(){

        @Override
        public void onItemClick(AdapterView adapterView, View view, int position, long id) {
            Logger2.debug(TAG, "position----------------->" + position);
            // The row after the last network requests more networks
            if (position == NetworkActivity.this.wifiAdapter.getCount()) {
                NetworkActivity.this.showProgress();
                NetworkActivity.this.networkPresenter.getWifiList(NetworkActivity.this.currCam, NetworkActivity.this.wifiAdapter.getCount());
                return;
            }
            AnalyticsTracker.getInstance().logCameraEvent("swit_netw", null, NetworkActivity.this.currCam);
            // getItemAtPosition is read through the ListView, which accounts for the footer row.
            NetworkActivity.this.wifiData = (WifiDetail)NetworkActivity.this.lv_wifisetting.getItemAtPosition(position);
            // SSIDs of 32 or more characters are rejected before any password is asked for.
            if (NetworkActivity.this.wifiData.ssid.length() > 31) {
                NetworkActivity.this.ssidInvalidDialog();
                return;
            }
            WifiPasswordDialog dialog = new WifiPasswordDialog(NetworkActivity.this, R.style.wifi_dialog, NetworkActivity.this.wifiData);
            dialog.setListener(NetworkActivity.this);
            dialog.show();
            // This runs after show(), by which point the dialog's views exist. The password field
            // is shown only for networks whose isEncrypt is 1.
            dialog.findViewById(R.id.et_wifi_dialog).setVisibility(NetworkActivity.this.wifiData.isEncrypt == 1 ? View.VISIBLE : View.GONE);
        }
    };
}
