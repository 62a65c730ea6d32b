/*
 * Finishes adding a gateway after the user has picked a Wi-Fi network. On a background thread it
 * points the module at the cloud and sends it AT commands to join the chosen network in station
 * mode, then resets it. The phone then joins the same network. Next, the server is polled every 2
 * s for up to 100 s until the module reports online, and the module is registered with the cloud.
 * After that the user can name the gateway before the app returns to the main screen. Any failing
 * step shows the fail panel. sendAtCmd and the AT listener share mAtResponse as buffer and
 * monitor: the sender clears it and waits up to 2 s, and the listener fills it and notifies.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.module.add.iot.model.Module;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import atcommand.ATCommandClient;
import atcommand.ATCommandListener;

import gateway.CloudIpConfigurer;
import modulescan.ModuleScanReceiver;

import wifi.WifiUtils;

import org.json.JSONException;
import org.json.JSONObject;

import request.AddInfoRequest;
import request.AddToCloudRequest;
import request.AlarmPhoneSetRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class AddGatewayWifiSettingActivity extends BaseActivity {
    private static final String TAG = "AddGatewayWifiSettingActivity";
    /**
     * Set to false before each Android 10+ network request. The first of onAvailable or
     * onUnavailable sets it to true, so later callbacks from the same request do nothing.
     */
    private boolean connectRet;

    @BindView(R.id.et_gateway_device_name)
    CommonEditText et_gateway_name;

    @BindView(R.id.fl_gateway_name)
    FlowLayout fl_gateway_name;

    @BindView(R.id.iv_add_gateway_anim)
    ImageView iv_add_gateway_anim;

    @BindView(R.id.ll_add_gateway_success)
    LinearLayout llAddGatewaySuccess;

    @BindView(R.id.ll_add_gateway_faild)
    LinearLayout ll_add_gateway_faild;
    private ATCommandClient mATCommand;
    private ATCommandListener mATCommandListener;
    private String mCapabilities;
    private Handler mHandler;
    /**
     * Device id returned by the cloud add request and used as the target of the rename request.
     */
    private String mIvid;
    /**
     * Send time of the last AT command. The listener ignores replies that arrive 2000 ms or more
     * after it.
     */
    private long mLastCMD;
    private Module mModule;
    ConnectivityManager.NetworkCallback mNetworkCallback;
    private String mPassword;
    private ModuleScanReceiver mScanBroadcast;
    private String mSsid;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    private long queryAddInfoStartTime;

    @BindView(R.id.tv_add_gateway_tip)
    TextView tv_add_gateway_tip;
    /**
     * Holds the latest AT reply and is also the monitor that sendAtCmd waits on and the listener
     * notifies.
     */
    private final StringBuffer mAtResponse = new StringBuffer();
    /**
     * Request code that onActivityResult matches for the system Wi-Fi settings screen.
     */
    private int WIFI_SETTING_REQUEST = 1000;
    /**
     * Polls the server for the module's status by MAC, one request per run on mHandler. A reply of
     * "online" moves on to the cloud add. Any other reply or a failure reposts the task after 2000
     * ms while less than 100000 ms have passed since queryAddInfo, and otherwise shows the fail
     * UI. For example, a failure 30 s in is retried at about 32 s, while one at 101 s ends the
     * flow.
     */
    private Runnable queryAddInfoTask = new Runnable() {

        @Override
        public void run() {
            AddInfoRequest addInfoRequest = new AddInfoRequest(AddGatewayWifiSettingActivity.this.mModule.getMac());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
                    if (System.currentTimeMillis() - AddGatewayWifiSettingActivity.this.queryAddInfoStartTime < 100000) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) AddGatewayWifiSettingActivity.this.getSystemService("connectivity");
                        // Before a retry after failure, the network request is dropped and the
                        // process binding cleared, so the next poll goes out over the default
                        // network.
                        if (AddGatewayWifiSettingActivity.this.mNetworkCallback != null) {
                            connectivityManager.unregisterNetworkCallback(AddGatewayWifiSettingActivity.this.mNetworkCallback);
                            AddGatewayWifiSettingActivity.this.mNetworkCallback = null;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            connectivityManager.bindProcessToNetwork(null);
                        }
                        AddGatewayWifiSettingActivity.this.mHandler.postDelayed(AddGatewayWifiSettingActivity.this.queryAddInfoTask, 2000L);
                        return;
                    }
                    AddGatewayWifiSettingActivity.this.showAddFailUI();
                }

                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                    if (obj.equals("online")) {
                        AddGatewayWifiSettingActivity.this.performAddToCloud(AddGatewayWifiSettingActivity.this.mModule);
                        return;
                    }
                    if (System.currentTimeMillis() - AddGatewayWifiSettingActivity.this.queryAddInfoStartTime < 100000) {
                        AddGatewayWifiSettingActivity.this.mHandler.postDelayed(AddGatewayWifiSettingActivity.this.queryAddInfoTask, 2000L);
                    } else {
                        AddGatewayWifiSettingActivity.this.showAddFailUI();
                    }
                }
            }, addInfoRequest).build());
        }
    };

    /**
     * Callback for the Android 10+ network request. Only the first of onAvailable or onUnavailable
     * acts, guarded by connectRet.
     */
    class GatewayNetworkCallback extends ConnectivityManager.NetworkCallback {
        GatewayNetworkCallback() {
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            if (AddGatewayWifiSettingActivity.this.connectRet) {
                return;
            }
            AddGatewayWifiSettingActivity.this.connectRet = true;
            log.Logger2.info("", "==onAvailable===");
            ((ConnectivityManager) AddGatewayWifiSettingActivity.this.getSystemService("connectivity")).bindProcessToNetwork(network);
            AddGatewayWifiSettingActivity.this.queryAddInfo();
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();
            if (AddGatewayWifiSettingActivity.this.connectRet) {
                return;
            }
            AddGatewayWifiSettingActivity.this.connectRet = true;
            log.Logger2.info("", "==onUnavailable===");
            AddGatewayWifiSettingActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AddGatewayWifiSettingActivity.this.showAddFailUI();
                }
            });
        }
    }

    /**
     * Maps the encryption string that WifiUtils derives from the capabilities to the type code
     * passed to NetManager.connectWifi. WPA personal with TKIP or AES gives 1, WPA2 personal with
     * TKIP or AES gives 2, WEP gives 3 and open gives 4. Any other string gives 0.
     */
    private int getType(String str) {
        String encryption = WifiUtils.getEncryptionType(str);
        encryption.hashCode();
        switch (encryption) {
            case "wep":
                return 3;
            case "open,none":
                return 4;
            case "wpapsk,tkip":
            case "wpapsk,aes":
                return 1;
            case "wpa2psk,tkip":
            case "wpa2psk,aes":
                return 2;
            default:
                return 0;
        }
    }

    /**
     * The result comes back in onActivityResult under WIFI_SETTING_REQUEST.
     */
    private void jumpWifiSetting() {
        startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), this.WIFI_SETTING_REQUEST);
    }

    /**
     * Registers the module with the cloud by MAC. mIvid is set only when the reply is a JSON
     * object with a non-null ivid, but the success panel is shown either way.
     */
    private void performAddToCloud(Module module) {
        log.Logger2.debug(TAG, "add to server!!!");
        AddToCloudRequest addToCloudRequest = new AddToCloudRequest(module.getMac(), 1);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
                log.Logger2.debug(AddGatewayWifiSettingActivity.TAG, "add to server fail");
                AddGatewayWifiSettingActivity.this.showAddFailUI();
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                if (obj != null) {
                    JSONObject jSONObject = (JSONObject) obj;
                    if (!jSONObject.isNull("ivid")) {
                        try {
                            AddGatewayWifiSettingActivity.this.mIvid = jSONObject.getString("ivid");
                            log.Logger2.debug(AddGatewayWifiSettingActivity.TAG, "add to server success,ivid=" + AddGatewayWifiSettingActivity.this.mIvid);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                AddGatewayWifiSettingActivity.this.showAddSuccessUI();
            }
        }, addToCloudRequest).build());
    }

    /**
     * Joins the phone to the network the module was just given. On Android 10 and later it files a
     * network request, and GatewayNetworkCallback continues the flow. On older versions it checks
     * that the SSID is visible, connects with the type code from getType, and checks
     * isWifiComplete every 500 ms for up to 10000 ms, about 20 checks. It then waits one more
     * second before polling the server.
     */
    private void performConnect() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.connectRet = false;
            this.mNetworkCallback = new GatewayNetworkCallback();
            NetManager.requestNetwork(this, this.mSsid, this.mPassword, this.mNetworkCallback);
            return;
        }
        NetManager.preConnect(this, this.mSsid, new NetManager.PreConnFinishListener() {
            @Override
            public void onPresent(boolean present) {
                log.Logger2.debug("", "onPresent result:" + present);
                // When the SSID is not present, the fail UI is shown.
                if (present) {
                    boolean connected = NetManager.connectWifi(AddGatewayWifiSettingActivity.this, AddGatewayWifiSettingActivity.this.mSsid, AddGatewayWifiSettingActivity.this.mPassword, AddGatewayWifiSettingActivity.this.getType(AddGatewayWifiSettingActivity.this.mCapabilities), false, false);
                    log.Logger2.debug("", "performConnect result:" + connected);
                    if (connected) {
                        long startTime = System.currentTimeMillis();
                        // SystemClock.sleep blocks the calling thread, here for up to about 10 s
                        // in total.
                        while (!NetManager.isWifiComplete(AddGatewayWifiSettingActivity.this, AddGatewayWifiSettingActivity.this.mSsid) && System.currentTimeMillis() - startTime <= 10000) {
                            log.Logger2.info("", "wait for complete!!!!!!!!!");
                            SystemClock.sleep(500L);
                        }
                        if (NetManager.isWifiComplete(AddGatewayWifiSettingActivity.this, AddGatewayWifiSettingActivity.this.mSsid)) {
                            log.Logger2.info("", "connect complete!!!!!!!!!");
                            SystemClock.sleep(1000L);
                            AddGatewayWifiSettingActivity.this.queryAddInfo();
                            return;
                        }
                        // The connection did not complete within the 10 s window, so the fail UI
                        // is posted to the UI thread.
                        AddGatewayWifiSettingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AddGatewayWifiSettingActivity.this.showAddFailUI();
                            }
                        });
                        return;
                    }
                    AddGatewayWifiSettingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AddGatewayWifiSettingActivity.this.showAddFailUI();
                        }
                    });
                } else {
                    AddGatewayWifiSettingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AddGatewayWifiSettingActivity.this.showAddFailUI();
                        }
                    });
                }
            }
        });
    }

    /**
     * Renames the gateway on the server using mIvid. An empty name falls back to the default
     * gateway string. The name must be 1 to 20 characters drawn from spaces, whitespace, ASCII
     * letters and digits, plus, underscore, hyphen and CJK ideographs; otherwise a toast is shown
     * and nothing is sent. For example, "Hall_2" passes, while "Hall.2" or a 21-character name
     * fails.
     */
    private void performUpdaeInfo() {
        String strTrim = this.et_gateway_name.getText().trim();
        if (TextUtils.isEmpty(strTrim)) {
            strTrim = getString(R.string.s_my_gateway);
        }
        if (!strTrim.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
            ToastUtil.showLongToast(R.string.alexa_devicename);
            return;
        }
        showProgress();
        AlarmPhoneSetRequest alarmPhoneSetRequest = new AlarmPhoneSetRequest(this.mIvid, "", strTrim, null, null);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
                AddGatewayWifiSettingActivity.this.hideProgress("");
                // The failure message needs both the popup and its anchor layout from the base
                // class. If either is null, the progress is hidden and nothing else is shown.
                if (AddGatewayWifiSettingActivity.this.popwindow == null || AddGatewayWifiSettingActivity.this.ly_include == null) {
                    return;
                }
                AddGatewayWifiSettingActivity.this.ly_include.setVisibility(View.VISIBLE);
                AddGatewayWifiSettingActivity.this.popwindow.showMessage(AddGatewayWifiSettingActivity.this.ly_include, R.string.camera_list_update_dev_name_fail);
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                AddGatewayWifiSettingActivity.this.hideProgress("");
                // On success every screen of the add flow is closed and the main screen is opened.
                CommonUtils.finishAddActivities();
                ActivityNavigator.startActivity(AddGatewayWifiSettingActivity.this, MainActivity.class, true);
            }
        }, alarmPhoneSetRequest).build());
    }

    /**
     * Resets the 100000 ms polling window and runs the first poll at once through mHandler.
     */
    private void queryAddInfo() {
        this.queryAddInfoStartTime = System.currentTimeMillis();
        this.mHandler.post(this.queryAddInfoTask);
    }

    /**
     * Sends one AT command and waits for its reply. While holding mAtResponse it clears the
     * buffer, stamps mLastCMD and sends. It then waits up to 2000 ms, and wait releases the
     * monitor so the listener can fill the buffer and notify. Only an exact "+ok" reply returns
     * true. "+ERR", other text or an empty buffer after the timeout all return false.
     */
    private boolean sendAtCmd(String str) {
        boolean result;
        synchronized (this.mAtResponse) {
            // Clearing before sending keeps an earlier command's reply from being read as this
            // one's.
            this.mAtResponse.setLength(0);
            if (this.mATCommand != null) {
                this.mLastCMD = System.currentTimeMillis();
                this.mATCommand.send(str);
            }
            result = true;
            // the reset command gets no reply to wait for
            if (!"AT+Z\r".equals(str)) {
                try {
                    this.mAtResponse.wait(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String response = this.mAtResponse.toString().trim();
                result = false;
                if (response.equals("+ok")) {
                    result = true;
                } else {
                    response.startsWith("+ERR");
                }
            }
        }
        return result;
    }

    /**
     * Runs on the background executor. It points the module at the cloud, releases the configurer,
     * then continues into setWifi with the same module.
     */
    private void setCloudIp(Module module) {
        CloudIpConfigurer cloudIpConfigurer = new CloudIpConfigurer(module);
        cloudIpConfigurer.configure();
        cloudIpConfigurer.release();
        setWifi(module);
    }

    /**
     * Commands go in a fixed order: a first +ok exchange, the SSID, the key built from the
     * capabilities and password, station mode, then reset. A failed SSID or key command is only
     * logged. Only a failed station-mode command stops the flow. After the reset it waits 300 ms,
     * closes the client and moves on to performConnect.
     */
    private void setWifi(Module module) {
        this.mATCommand.connect(module);
        sendAtCmd("+ok");
        if (!sendAtCmd(WifiUtils.buildSsidCommand(this.mSsid))) {
            log.Logger2.debug("", "Failed: send AT+WSSSID=%s");
        }
        if (!sendAtCmd(WifiUtils.buildKeyCommand(this.mCapabilities, this.mPassword))) {
            log.Logger2.debug("", "Failed: send AT+WSKEY=%s");
        }
        if (!sendAtCmd("AT+WMODE=STA\r\n")) {
            log.Logger2.debug("", "Failed: send AT+WMODE=STA");
            // This runs on the background executor, so the view change is posted to the UI thread.
            runOnUiThread(() -> showAddFailUI());
            this.mATCommand.close();
            return;
        }
        sendAtCmd("AT+Z\r");
        try {
            Thread.sleep(300L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        log.Logger2.debug("", "set wifi success");
        this.mATCommand.close();
        performConnect();
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_gateway_setting);
        ButterKnife.bind(this);
        this.navigateTitle.setText(R.string.add_device);
        this.mHandler = new Handler();
        ((AnimationDrawable) this.iv_add_gateway_anim.getDrawable()).start();
        Intent intent = getIntent();
        this.mSsid = intent.getStringExtra("add_gateway_ssid");
        this.mPassword = intent.getStringExtra("add_gateway_pw");
        this.mCapabilities = intent.getStringExtra("add_gateway_capabilities");
        Module module = (Module) intent.getSerializableExtra("extra_module");
        this.mModule = module;
        // a reply to a recently sent command wakes up the waiting sendAtCmd
        this.mATCommandListener = str -> {
            String strTrim = str.trim();
            // Only "+ok" and "+ERR" lines count. The 2000 ms limit matches the wait in sendAtCmd,
            // so a late reply cannot be taken for the next command's.
            if ("+ok".equals(strTrim) || strTrim.startsWith("+ERR")) {
                if (System.currentTimeMillis() - this.mLastCMD < 2000) {
                    synchronized (this.mAtResponse) {
                        this.mAtResponse.setLength(0);
                        this.mAtResponse.append(strTrim);
                        this.mAtResponse.notifyAll();
                    }
                }
            }
        };
        ATCommandClient aTCommandClient = new ATCommandClient();
        this.mATCommand = aTCommandClient;
        aTCommandClient.setListener(this.mATCommandListener);
        // A missing module shows failure at once. The listener and client above are still created.
        if (module == null) {
            showAddFailUI();
        } else {
            ActivityStack.backgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    AddGatewayWifiSettingActivity.this.setCloudIp(AddGatewayWifiSettingActivity.this.mModule);
                }
            });
        }
        // Checking a suggested name in the flow layout copies its text into the name field.
        this.fl_gateway_name.setOnCheckChangeListener((view, i) -> this.et_gateway_name.setText(((CheckBox) view).getText().toString()));
    }

    @Override
    public void destroy() {
        this.mHandler.removeCallbacks(this.queryAddInfoTask);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        ConnectivityManager.NetworkCallback networkCallback = this.mNetworkCallback;
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            this.mNetworkCallback = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectivityManager.bindProcessToNetwork(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == this.WIFI_SETTING_REQUEST) {
            boolean wifiConnected = NetManager.isWifiConnected(this);
            log.Logger2.debug("", "connect to wifi:" + wifiConnected);
            if (NetManager.isWifiComplete(this, "alarm-system") || !wifiConnected || this.mModule == null) {
                showAddFailUI();
            } else {
                queryAddInfo();
            }
        }
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_add_gateway_name_commit, R.id.btn_try_again, R.id.btn_cancel})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_navigate_left) {
            finish();
            return;
        }
        if (id == R.id.btn_cancel) {
            finish();
            CommonUtils.finishAddActivities();
            return;
        }
        if (id != R.id.btn_add_gateway_name_commit) {
            if (id == R.id.btn_try_again) {
                ActivityNavigator.startActivity(this, AddGatwayConfigGuideFirActivity.class, true);
                CommonUtils.finishAddActivities();
                return;
            }
            return;
        }
        performUpdaeInfo();
    }

    /**
     * This and showAddSuccessUI each hide the animation, the tip and the other panel, so after
     * either runs exactly one result panel is visible.
     */
    public void showAddFailUI() {
        this.iv_add_gateway_anim.setVisibility(View.GONE);
        this.tv_add_gateway_tip.setVisibility(View.GONE);
        this.llAddGatewaySuccess.setVisibility(View.GONE);
        this.ll_add_gateway_faild.setVisibility(View.VISIBLE);
    }

    public void showAddSuccessUI() {
        this.iv_add_gateway_anim.setVisibility(View.GONE);
        this.tv_add_gateway_tip.setVisibility(View.GONE);
        this.ll_add_gateway_faild.setVisibility(View.GONE);
        this.llAddGatewaySuccess.setVisibility(View.VISIBLE);
    }
}
