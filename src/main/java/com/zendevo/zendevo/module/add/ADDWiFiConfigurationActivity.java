/*
 * Lets the user pick a Wi-Fi network for a device being added. The networks come from the
 * BluetoothConfigManager singleton, are sorted strongest first and shown in a ListView with a
 * non-selectable footer. Tapping a row opens WifiPasswordDialog, prefilled with any password saved
 * under that SSID. On confirm, the SSID and password are checked, the password is saved in
 * AppSettings keyed by SSID, and both are added to this activity's own intent, which is forwarded
 * to AddIvyDeviceControlActivity. create() also registers a local receiver that copies the chat
 * restore id into Account and AppSettings, and destroy() unregisters it.
 */
package com.zendevo.zendevo.module.add;

import app.dialog.WifiPasswordDialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.fossdk.sdk.ipc.WifiDetail;
import com.freshchat.consumer.sdk.Freshchat;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import log.Logger2;

import prefs.AppSettings;

import adapter.WifiListAdapter;

import bluetooth.BluetoothConfigManager;

public class ADDWiFiConfigurationActivity extends BaseActivity {
    @BindView(R.id.lv_wifisetting)
    ListView lv_wifisetting;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.ly_navigate_right_livechat)
    RelativeLayout ly_navigate_right_livechat;
    /**
     * Replaced in initControl by the manager's list. Click positions index straight into it, which
     * holds because no header view is added, so row positions equal list indices.
     */
    List<WifiDetail> wifilist = new ArrayList<>();
    TextView tv_camera_setting_network_no_wifi;
    private WifiListAdapter wifiAdapter;
    /**
     * Network of the most recent row tap. The confirm listener reads this field rather than a
     * captured local, so it always sees the row tapped last.
     */
    private WifiDetail wifiData;
    private BluetoothConfigManager bluetoothInSingleton;

    /**
     * Runs when the chat SDK broadcasts that a restore id was generated. The id is stored both on
     * the Account singleton and in AppSettings, so later code can read it from either place.
     */
    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Freshchat freshChat = Freshchat.getInstance(ZendevoApplication.getInstance());
            String freeChatRestoreId = freshChat.getUser().getRestoreId();
            Logger2.info("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + freeChatRestoreId);

            Account.getInstance().setFreeChatRestoreId(freeChatRestoreId);
            new AppSettings(ZendevoApplication.getInstance()).setFreeChatRestoredId(freeChatRestoreId);
        }
    };

    /**
     * True only for a non-empty string holding a backslash or '='. For example, "p=ss" gives true,
     * while null and "" give false, so a blank password for an open network passes this check.
     */
    private boolean containsBackslashOrEqual(String src) {
        return !TextUtils.isEmpty(src) && (src.contains("\\") || src.contains("="));
    }

    /**
     * Uses the bound views, so it must run after ButterKnife.bind in create().
     */
    private void initControl() {
        mNavigateTitle.setText(R.string.s_select_network);
        //逆序轉換列表
        bluetoothInSingleton = BluetoothConfigManager.getInstance();
        wifilist = bluetoothInSingleton.getWifiList();
        if (!wifilist.isEmpty()) {
            // Sorts by descending quality. For qualities 40 and 75, compare(40, 75) returns 75 -
            // 40 = 35 > 0, which places 75 first. The sort is skipped for an empty list.
            Collections.sort(wifilist, new Comparator() {

                private int compareByQuality(WifiDetail o1, WifiDetail o2) {
                    return o2.quality - o1.quality;
                }

                @Override
                public int compare(Object o1, Object o2) {
                    return compareByQuality((WifiDetail)o1, (WifiDetail)o2);
                }
            });
        }

        // The list is passed as the parent only for layout params, and false keeps the view
        // unattached. addFooterView with isSelectable false then keeps the footer out of item
        // clicks, and it is made visible every time.
        View footerView = getLayoutInflater().inflate(R.layout.setting_network_no_wifi_footer, lv_wifisetting, false);
        tv_camera_setting_network_no_wifi = (TextView)footerView.findViewById(R.id.tv_camera_setting_network_no_wifi);
        lv_wifisetting.addFooterView(footerView, null, false);
        tv_camera_setting_network_no_wifi.setVisibility(View.VISIBLE);


        wifiAdapter = new WifiListAdapter(this);
        wifiAdapter.setData(wifilist);
        lv_wifisetting.setAdapter(wifiAdapter);
        lv_wifisetting.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                wifiData = wifilist.get(position);
                WifiPasswordDialog dialog = new WifiPasswordDialog(ADDWiFiConfigurationActivity.this, R.style.wifi_dialog, wifiData);
                dialog.setListener(new WifiPasswordDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String pwd) {

                        // Rejects a backslash or '=' in either the SSID or the password before any
                        // other check. For example, SSID "Home=1" is refused even when the network
                        // is open.
                        if (isWifiInfoContainsBackslashOrEqual(wifiData.ssid, pwd)) {
                            wifiPwdBackslashEqualInvalidDialog();
                            return;
                        }

                        // Encrypted network: a password outside the allowed format that contains '[' is rejected
                        if (wifiData.isEncrypt == 1 && !pwd.matches("^[0-9a-zA-Z~!&$@#%^*()_+={}:\"|<>?\\[\\]`\\-;'\\,./]{8,63}$")) {
                            if (pwd.contains("[")) {
                                wifiPasswordInvalidDialog();

                                return;
                            }
                        }

                        // The password is stored under the SSID key only after validation passes,
                        // so the next tap on this network prefills it.
                        new AppSettings(ZendevoApplication.getInstance()).putStringValue(wifiData.ssid, pwd);

                        AnalyticsTracker.getInstance().logCameraEvent("device_wifi_configuration", null, null);

                        // Reuses the incoming intent so extras set by earlier steps travel on,
                        // with the SSID and password added before it is retargeted.
                        Intent i2 = getIntent();
                        i2.putExtra("add_wifi_ssid", wifiData.ssid);
                        i2.putExtra("add_wifi_pwd", pwd);

                        i2.setClass(ADDWiFiConfigurationActivity.this, AddIvyDeviceControlActivity.class);
                        startActivity(i2);
                    }
                });

                // After the dialog is shown, the saved password for this SSID fills the field if
                // one exists; otherwise the field is cleared so no earlier text remains.
                dialog.show();
                EditText et_wifi = (EditText)dialog.findViewById(R.id.et_wifi_dialog);
                String storedValue = new AppSettings(ZendevoApplication.getInstance()).getStringValue(wifiData.ssid);
                if (!TextUtils.isEmpty(storedValue)) {
                    et_wifi.setText(storedValue);
                } else {
                    et_wifi.setText("");
                }

                // The field is visible only when isEncrypt is exactly 1; any other value hides it.
                et_wifi.setVisibility((wifiData.isEncrypt == 1) ? View.VISIBLE: View.GONE);
            }
        });

    }

    /**
     * True when either the SSID or the password holds a backslash or '='.
     */
    private boolean isWifiInfoContainsBackslashOrEqual(String ssid, String pwd) {
        return containsBackslashOrEqual(ssid)
                || containsBackslashOrEqual(pwd);
    }

    /**
     * Listens on the app-local broadcast bus for the chat SDK's restore-id action. A failure here
     * is only printed, so the screen still opens.
     */
    private void registerLiveChatReceiver() {
        try {
            Logger2.info("", "fix728 livechat registerLiveChatReceiver...");
            IntentFilter filter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setting the receiver to null after unregistering makes a second call do nothing, because of
     * the null check.
     */
    private void unRegisterLiveChatReceiver() {
        try {
            if (liveChatBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
                liveChatBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single-button notice that the password format is wrong. It reuses the shared confirm layout
     * by hiding its cancel button and divider, and OK only dismisses the dialog.
     */
    private void wifiPasswordInvalidDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        View deleteCancel = dialog.findViewById(R.id.delete_cancel);
        deleteCancel.setVisibility(View.GONE);
        dialog.findViewById(R.id.view_midd_line).setVisibility(View.GONE);
        TextView deleteOk = (TextView)dialog.findViewById(R.id.delete_ok);
        TextView tvTitle = (TextView)dialog.findViewById(R.id.tv_delete_title);
        deleteOk.setText(R.string.s_yes);
        tvTitle.setText(R.string.wifi_password_format_error);
        deleteOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Same single-button notice as wifiPasswordInvalidDialog, but its title warns about a
     * backslash or '='.
     */
    private void wifiPwdBackslashEqualInvalidDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        View deleteCancel = dialog.findViewById(R.id.delete_cancel);
        deleteCancel.setVisibility(View.GONE);
        dialog.findViewById(R.id.view_midd_line).setVisibility(View.GONE);
        TextView deleteOk = (TextView)dialog.findViewById(R.id.delete_ok);
        TextView tvTitle = (TextView)dialog.findViewById(R.id.tv_delete_title);
        deleteOk.setText(R.string.s_yes);
        tvTitle.setText(R.string.add_wifi_pwd_format_err_ivy_backslash_equal);
        deleteOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Order matters here: the layout must be set before ButterKnife binds into it, and binding
     * must finish before initControl uses the views. The activity joins the shared ActivityStack
     * list, and destroy removes it again.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_addwi_fi_configuration);

        ButterKnife.bind(this);
        ActivityStack.activities.add(this);

        initControl();
        registerLiveChatReceiver();

    }

    @Override
    public void destroy() {
        unRegisterLiveChatReceiver();
        ActivityStack.activities.remove(this);
    }

    /**
     * Back finishes only this screen, and the chat area opens live chat with no extra argument.
     */
    @OnClick({R.id.btn_navigate_left, R.id.ly_navigate_right_livechat}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_navigate_right_livechat: {
                CommonUtils.openLiveChat(this, null);
                break;
            }
        }
    }
}
