/*
 * Guides the user to join the device's open Wi-Fi network "alarm-system", then scans for the
 * device module and passes it on to AddGatewayWifiSettingActivity. The confirm dialog starts
 * performConnect. On API 29+ it requests the network through a callback and binds the process to
 * it once available; on older versions it pre-connects and connects directly. Both paths lead to
 * getModuleInfo or, on failure, to showSwitchManual, which swaps to a manual view that opens the
 * system Wi-Fi settings, and onActivityResult then checks the connection again. mNetworkCallback
 * and mScanBroadcast are shared state that destroy releases.
 */
package com.zendevo.zendevo.module.add;

import app.dialog.CustomDialog;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiConfiguration;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.module.add.iot.model.Module;
import com.ivyiot.IvySmart.R;

import modulescan.ModuleScanReceiver;

import log.Logger2;

public class AddGatewayConfigGuideThirActivity extends BaseActivity_Add {

    /**
     * The two layouts are alternatives: ll_wifi_cfg_view holds the automatic connect flow, and
     * ll_goto_wlan_setting_view holds the manual fallback that showSwitchManual reveals.
     */
    @BindView(R.id.ll_wifi_cfg_view)
    LinearLayout ll_wifi_cfg_view;
    @BindView(R.id.ll_goto_wlan_setting_view)
    LinearLayout ll_goto_wlan_setting_view;
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    /**
     * A new receiver is created on each getModuleInfo call; destroy stops its scan if one was
     * created.
     */
    private ModuleScanReceiver mScanBroadcast;
    private Handler mHandler;
    /**
     * Non-null only while a network request is registered; releaseDeviceNetwork unregisters it and
     * sets it back to null.
     */
    ConnectivityManager.NetworkCallback mNetworkCallback;
    /**
     * Request code matched in onActivityResult to recognise the return from the system Wi-Fi
     * settings.
     */
    private int WIFI_SETTING_REQUEST = 1000;
    /**
     * Lets only the first of onAvailable or onUnavailable act on a request; performConnect resets
     * it to false before each request.
     */
    boolean connectRet;

    @Override
    public void create() {
        setContentView(R.layout.activity_add_gateway_guide_3);
        ButterKnife.bind(this);
        navigate_title.setText(getString(R.string.wifi_config));
        // Added to the shared ActivityStack list here and removed again in destroy.
        ActivityStack.activities.add(this);
        // The handler uses the looper of the thread running create; the lambdas that
        // performConnect posts to it run there.
        mHandler = new Handler();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
        if (mScanBroadcast != null) {
            mScanBroadcast.stopScan();
        }
        // Skipping when null also leaves the process network binding untouched when no request was
        // ever made.
        if (mNetworkCallback != null) {
            releaseDeviceNetwork();
        }
    }

    /**
     * Releases the network request. On API 29+ the process is also unbound from the device
     * network, so later traffic goes back to the default network.
     */
    private void releaseDeviceNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mNetworkCallback != null) {
            cm.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
        }
        // Passing null undoes the bindProcessToNetwork call made in onAvailable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            cm.bindProcessToNetwork(null);
        }
    }

    @OnClick({R.id.btn_wifi_config_next, R.id.btn_goto_wifi_setting, R.id.btn_navigate_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wifi_config_next:
                showWifiConnectDia();
                break;
            case R.id.btn_goto_wifi_setting:
                jumpWifiSetting();
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
            default:
        }
    }

    /**
     * Reuses the intent that started this activity, so whatever extras it already carries travel
     * on together with the module under "extra_module".
     */
    public void jumpToAddPage(Module module) {
        Intent intent = getIntent();
        intent.putExtra("extra_module", module);
        intent.setClass(AddGatewayConfigGuideThirActivity.this, AddGatewayWifiSettingActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getModuleInfo() {
        // The receiver stops scanning first. It then forwards a non-null module to jumpToAddPage,
        // or for null releases the network and shows the manual view.
        mScanBroadcast = new ModuleScanReceiver(this) {

            @Override
            public void onModuleReceived(Module module) {
                stopScan();
                if (module != null) {
                    jumpToAddPage(module);
                } else {
                    Logger2.info("", "no modules received");
                    // When no module is found, the network request is released.
                    releaseDeviceNetwork();
                    // The module callback may arrive off the UI thread, so the view change goes
                    // through runOnUiThread.
                    runOnUiThread(() -> showManualPage());
                }
            }

            private void showManualPage() {
                showSwitchManual();
            }
        };

        // If already connected, the scan starts at once. Otherwise readiness is polled on
        // ActivityStack.backgroundExecutor so the UI thread never sleeps.
        boolean c = NetManager.isWifiComplete(AddGatewayConfigGuideThirActivity.this, "alarm-system");
        if (c) {
            mScanBroadcast.startScan("HF-A11ASSISTHREAD");
        } else {
            ActivityStack.backgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    // Wait up to 10 seconds for the connection to "alarm-system" to complete.
                    long start = System.currentTimeMillis();
                    while (true) {
                        // Polls every 500 ms and leaves the loop on success or once more than
                        // 10,000 ms have passed, so about twenty checks run at most.
                        if (NetManager.isWifiComplete(AddGatewayConfigGuideThirActivity.this, "alarm-system") || System.currentTimeMillis() - start > 10000L) {
                            break;
                        } else {
                            Logger2.debug("", "wait for complete!!!!!!!!!");
                            SystemClock.sleep(500);
                        }
                    }

                    // Checked again because the loop also ends on timeout; only a completed
                    // connection starts the scan.
                    if (NetManager.isWifiComplete(AddGatewayConfigGuideThirActivity.this, "alarm-system")) {
                        Logger2.debug("", "complete success!!!!!!!!!");
                        SystemClock.sleep(1000);
                        mScanBroadcast.startScan("HF-A11ASSISTHREAD");
                    } else {
                        // On timeout the receiver is stopped and the manual view is shown on the
                        // UI thread.
                        mScanBroadcast.stopScan();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showSwitchManual();
                            }
                        });
                    }
                }
            });
        }
    }

    private WifiConfiguration createWifiConfig(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();
        config.SSID = "\"" + ssid + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        return config;
    }

    private void performConnect() {
        // On API 29 (Q) and above the connection goes through a ConnectivityManager callback;
        // below that, NetManager connects directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            connectRet = false;
            // The callback is stored in mNetworkCallback within the same expression, so destroy
            // can release it even if neither callback method has fired yet.
            NetManager.requestNetwork(this, "alarm-system", null, mNetworkCallback =  new ConnectivityManager.NetworkCallback() {
                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    if (connectRet) {
                        return;
                    }
                    connectRet = true;
                    Logger2.debug("", "==onUnavailable===");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showSwitchManual();
                        }
                    });
                }

                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    if (connectRet) {
                        return;
                    }
                    connectRet = true;
                    Logger2.debug("", "==onAvailable===");
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    // Binding the whole process to the device network makes the scan traffic in
                    // getModuleInfo use it instead of the default network; releaseDeviceNetwork
                    // removes this binding.
                    cm.bindProcessToNetwork(network);
                    getModuleInfo();
                }
            });
        } else {
            // preConnect reports whether the network is present, and connectWifi is tried only
            // then. Each outcome is posted to mHandler so the view change or the scan start runs
            // on the handler's thread.
            NetManager.preConnect(this, "alarm-system", present -> {
                Logger2.info("", "onPresent result:" + present);
                if (present) {
                    boolean b = NetManager.connectWifi(this, "alarm-system", null, 0, true, false);
                    Logger2.info("", "performConnect result:" + b);
                    boolean c = NetManager.isWifiComplete(AddGatewayConfigGuideThirActivity.this, "alarm-system");
                    Logger2.info("", "NetManager.isWifiComplete:" + c);
                    // Only b, the result of connectWifi, chooses the next step; c is only logged.
                    if (b) {
                        mHandler.post(() -> getModuleInfo());
                    } else {
                        mHandler.post(() -> showSwitchManual());
                    }
                } else {
                    mHandler.post(() -> showSwitchManual());
                }
            });
        }
    }

    private void showWifiConnectDia() {
        // The width is 320 dp converted to pixels with the display density, so a density of 2.0
        // gives 640 px; the height wraps the content. Because the dialog is not cancelable, only
        // its two buttons close it.
        CustomDialog dialog =
                new CustomDialog.Builder(this).setContentView(R.layout.dialog_common_confirm).setWindowSize((int) (getResources().getDisplayMetrics().density * 320F), LinearLayout.LayoutParams.WRAP_CONTENT).setCancelable(false).create();

        dialog.setViewClickListener(R.id.tv_confirm_dialog_confirm, v -> {
            // The connection starts before the dialog is dismissed; its results arrive later
            // through callbacks.
            performConnect();
            dialog.dismiss();
        });

        dialog.setViewClickListener(R.id.tv_confirm_dialog_cancel, v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Shown when the user returns from the Wi-Fi settings without a completed connection to
     * "alarm-system".
     */
    private void showConnectFailDia() {
        CustomDialog dialog =
                new CustomDialog.Builder(this).setContentView(R.layout.alexa_up_name_tip_dialog).setViewTextString(R.id.tv_delete_title, getString(R.string.add_gateway_join_fail_tip)).setWindowSize((int) (getResources().getDisplayMetrics().density * 320F), LinearLayout.LayoutParams.WRAP_CONTENT).setCancelable(false).create();

        dialog.setViewClickListener(R.id.delete_ok, v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Touches views, so the callers on other threads post to the UI thread before calling it.
     */
    private void showSwitchManual() {
        ll_goto_wlan_setting_view.setVisibility(View.VISIBLE);
        ll_wifi_cfg_view.setVisibility(View.GONE);
    }

    private void jumpWifiSetting() {
        Intent settingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivityForResult(settingsIntent, WIFI_SETTING_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode is not checked; re-querying NetManager for the connection state alone
        // decides between scanning and the failure dialog.
        if (requestCode == WIFI_SETTING_REQUEST) {
            boolean c = NetManager.isWifiComplete(AddGatewayConfigGuideThirActivity.this, "alarm-system");
            Logger2.info("", "connect to alarm-system " + c);
            if (c) {
                getModuleInfo();
            } else {
                showConnectFailDia();
            }
        }
    }
}
