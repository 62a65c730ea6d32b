/*
 * Drives the screen that adds a ringbell to the account, from finding it on the local network to
 * naming it. create() reads the device's ivid, MAC and MQTT endpoint from the intent and starts a
 * background search. When the device is found, setOpenId sends it a CGI request, reads back a
 * numeric result, and on success polls the cloud through queryAddInfoTask until the device is
 * reported as added. Failures, credential prompts and the reset case switch between four mutually
 * exclusive views. Once added, performUpdaeInfo saves the chosen name and returns to MainActivity;
 * mHandler, mIp and the credential fields are shared across these steps.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.ivyio.crypto.IvyCryptoJni;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CodecUtils;
import app.util.CommonUtils;

import log.Logger2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import request.DeviceConfigRequest;
import request.DeviceInfoRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import network.SslSocketFactoryProvider;

public class AddRingbellActivity extends BaseActivity {
    private static final String TAG = "AddRingbellActivity";
    /**
     * Upper bound in milliseconds on the discovery loop in startDevSearch, so the search gives up
     * after 60 s.
     */
    private static final int SEARCH_TIME_OUT = 60000;
    private static final HostnameVerifier NOT_VERYFY = (hostname, session) -> true;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.tv_add_fail_detail)
    TextView tv_add_fail_detail;
    @BindView(R.id.iv_add_gateway_anim)
    ImageView iv_add_gateway_anim;
    @BindView(R.id.tv_add_gateway_tip)
    TextView tv_add_gateway_tip;
    @BindView(R.id.tv_registe_server_tip)
    TextView tv_registe_server_tip;
    @BindView(R.id.ll_add_gateway_success)
    LinearLayout llAddGatewaySuccess;
    @BindView(R.id.ll_add_gateway_faild)
    LinearLayout llAddGatewayFaild;
    @BindView(R.id.ll_add_gateway_reset)
    LinearLayout ll_add_gateway_reset;
    @BindView(R.id.et_gateway_device_name)
    CommonEditText et_gateway_name;
    @BindView(R.id.fl_gateway_name)
    FlowLayout fl_ringbell_name;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout btn_navigate_left;
    /**
     * Gates the hardware back key in onKeyDown; it becomes true only in showAddFailUI, showResetUI
     * and a failed name update, so the adding and success views cannot be left with back.
     */
    public boolean isCanBack;
    private CameraSdkApi2 mIFosSDKMethod;
    private String mIp;
    private String mMac;
    /**
     * Filled from the "iot_device_ip" extra and passed to the device as mqttServer together with
     * mMqttPort, which defaults to 0 when the extra is absent.
     */
    private String mMqttServer;
    /**
     * Starts as the value generatePassword derives from mMac and is replaced when onActivityResult
     * returns new credentials; several retry decisions compare it against that derived value
     * again.
     */
    private String mPassword;
    private String mIvid;
    private String mUserName;
    private Handler mHandler;
    private int mMqttPort;
    private int mId;
    /**
     * Wall-clock start of the current polling round; queryAddInfoTask stops retrying once 100 s
     * have passed since it.
     */
    private long queryAddInfoStartTime;
    private final int REQUEST_CODE = 1000;

    /**
     * Asks the cloud for the device by mIvid and reposts itself through mHandler until it succeeds
     * or a stop rule applies; queryAddInfo must set the start time before the first run.
     */
    private Runnable queryAddInfoTask = new Runnable() {

        @Override
        public void run() {
            DeviceInfoRequest request = new DeviceInfoRequest(mIvid);

            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo info, int errCode, String errMsg) {
                    // Retries after 2 s while under 100 s and the code is 30001, or 20042 with the
                    // password still equal to the MAC-derived one. Example: 20042 at 40 s with
                    // user-changed credentials goes to showResetUI, while 30001 at 110 s falls to
                    // the generic failure view.
                    if ((System.currentTimeMillis() - queryAddInfoStartTime < 100 * 1000)
                            && (errCode == 30001 || (errCode == 20042 && mPassword.equals(IvyCryptoJni.generatePassword(mMac))))) {
                        mHandler.postDelayed(queryAddInfoTask, 2000);
                    } else if (errCode == 20042) {
                        showResetUI();
                    } else {
                        showAddFailUI(R.string.add_iot_device_fail_tip_2);
                    }
                }

                @Override
                public void onResponseSucceed(ResponseInfo info, Object data) {
                    //绑定成功
                    if (data != null) {
                        JSONObject json = (JSONObject) data;
                        try {
                            // A missing or non-integer "id" leaves mId as it was; the success view
                            // is shown either way, even for null data.
                            if (!json.isNull("id")) {
                                mId = json.getInt("id");
                                log.Logger2.info(TAG, "mId=" + mId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    showAddSuccessUI();
                }
            }, request).build());
        }
    };

    /**
     * Builds the device CGI URL; only user name and password are query-encoded, so mMac, mIvid,
     * mMqttServer and the open id are inserted exactly as they are.
     */
    private String genCgiRequest(String ip) {
        return String.format("https://%s/cgi-bin/CGIProxy.fcgi?bellId=%s&usr=%s&pwd=%s&cmd=setIvyIotConfigInfo"
                        + "&openid=%s&Ivid=%s&mqttServer=%s&mqttPort=%d",
                ip, mMac, CodecUtils.encodeQueryValue(mUserName), CodecUtils.encodeQueryValue(mPassword),
                Account.getInstance().getOpenID(),
                mIvid, mMqttServer, mMqttPort);
    }

    /**
     * Validates the typed name, then sends it as {"deviceName": name} for mIvid; on success clears
     * the cache and goes to MainActivity.
     */
    private void performUpdaeInfo() {
        String name = et_gateway_name.getText().trim();
        // A blank or whitespace-only entry falls back to the default ringbell name string, which
        // must itself pass the pattern below.
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.s_my_ringbell);
        }
        //支持中英文
        if (!name.matches("[ 0-9a-zA-Z+_\\-\\s\\u4e00-\\u9fa5]{1,20}")) {
            ToastUtil.showLongToast(R.string.alexa_devicename);
            return;
        }
        showProgress();
        JSONObject deviceConfig = new JSONObject();
        try {
            deviceConfig.put("deviceName", name);
        } catch (JSONException e) {
            e.printStackTrace();
            // The progress view is dismissed before returning so the screen is not left blocked.
            hideProgress("");
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
            return;
        }

        DeviceConfigRequest request = new DeviceConfigRequest(mIvid, deviceConfig.toString());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo info, int errCode, String errMsg) {
                hideProgress("");
                // A failed rename re-enables back and the navigation button, leaving the user on
                // the success view to try again or leave.
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                }
                btn_navigate_left.setVisibility(View.VISIBLE);
                isCanBack = true;
            }

            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                hideProgress("");
                CommonUtils.clearCache();
                ActivityNavigator.startActivity(AddRingbellActivity.this, MainActivity.class, true);
            }
        }, request).build());
    }

    /**
     * Resets the 100 s window before the first run, so every call starts a fresh polling round.
     */
    private void queryAddInfo() {
        queryAddInfoStartTime = System.currentTimeMillis();
        mHandler.post(queryAddInfoTask);
    }

    /**
     * Runs on a background thread because it does blocking network I/O; every UI change from here
     * goes through runOnUiThread, except the credential screens, which are started directly or
     * through mHandler.
     */
    private void setOpenId(String ip) {
        InputStream in = null;
        HttpsURLConnection conn = null;
        try {
            String wwwstr = genCgiRequest(ip);
            Logger2.info("", "setOpenId:" + ip);
            URL url = new URL(wwwstr);
            conn = (HttpsURLConnection) url.openConnection();
            conn.setSSLSocketFactory(SslSocketFactoryProvider.getSocketFactory(this));
            conn.setHostnameVerifier(NOT_VERYFY);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");
            log.Logger2.info("AddRingbellActivity", "cgi request resposeCode=" + conn.getResponseCode());
            if (conn.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                in = conn.getInputStream();
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = in.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }
                byte[] data = outStream.toByteArray();// 网页的二进制数据
                // Decodes with the platform default charset, which is enough because only digits
                // and '-' are looked for.
                String str = new String(data);
                Logger2.info("", "setOpenId result：" + str);

                // Takes the first optionally signed integer anywhere in the body as the result.
                // For a body "<result>-2</result>" the match is "-2"; any earlier digit in the
                // body would be matched instead.
                Pattern p = Pattern.compile("-?\\d+");
                Matcher m = p.matcher(str);//返回一个Matcher对象
                if (m.find()) {
                    if ("0".equals(m.group(0))) {
                        queryAddInfo();
                    } else if ("-2".equals(m.group(0))) {
                        // With the MAC-derived password still in use, the credential screen opens
                        // at once; otherwise the wrong-credentials failure is shown first and the
                        // screen opens 1 s later, so the message is seen before the next activity
                        // covers it.
                        if (mPassword.equals(IvyCryptoJni.generatePassword(mMac))) {
                            Intent intentAdd = new Intent(AddRingbellActivity.this, AddCameraModifyAccount.class);
                            intentAdd.putExtra("device_type", EDeviceType.RINGBELL.getValue());
                            startActivityForResult(intentAdd, REQUEST_CODE);
                        } else {
                            runOnUiThread(() -> showAddFailUI(R.string.s_err_userorpwd));
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intentAdd = new Intent(AddRingbellActivity.this, AddCameraModifyAccount.class);
                                    intentAdd.putExtra("device_type", EDeviceType.RINGBELL.getValue());
                                    startActivityForResult(intentAdd, REQUEST_CODE);
                                }
                            }, 1000);

                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showAddFailUI(R.string.add_iot_device_fail_tip_2);
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAddFailUI(R.string.add_iot_device_fail_tip_2);
                        }
                    });
                }
            } else {
                // Any non-200 status is treated like an unrecognised result.
                runOnUiThread(() -> showAddFailUI(R.string.add_iot_device_fail_tip_2));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.info(TAG, "cgi request fail:" + e.getMessage());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAddFailUI(R.string.add_iot_device_fail_tip_2);
                }
            });
        } finally {
            // Stream and connection are released on every path, including after the exceptions
            // caught above.
            try {
                if (in != null) {
                    in.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Polls the SDK for a discovery node matching mMac every 20 ms on the shared background
     * executor, for at most SEARCH_TIME_OUT.
     */
    private void startDevSearch() {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                long timeNow = System.currentTimeMillis();
                long timeStart = timeNow;
                DiscoveryNode discoveryNode = null;
                // The lookup runs before the time check, so a node found on the last pass still
                // ends the loop as found.
                while ((discoveryNode = mIFosSDKMethod.findDiscoveryNode(mMac)) == null
                        && (timeNow - timeStart) < SEARCH_TIME_OUT) {
                    SystemClock.sleep(20);
                    timeNow = System.currentTimeMillis();
                }
                Logger2.error(TAG, "over search, device=" + discoveryNode + ",spend time=" + (timeNow - timeStart));
                if (discoveryNode != null) {
                    mIp = discoveryNode.ip;
                    // setOpenId runs on this same background thread, and mIp is kept so
                    // onActivityResult can repeat the request with new credentials.
                    setOpenId(mIp);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAddFailUI(R.string.add_iot_device_fail_tip_2);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void create() {
        // Expects the AnimationDrawable set on the progress image; the cast fails if the layout
        // gives it another drawable type.
        setContentView(R.layout.activity_add_ringbell);
        ButterKnife.bind(this);
        navigateTitle.setText(R.string.add_device);
        btn_navigate_left.setVisibility(View.GONE);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_add_gateway_anim.getDrawable();
        animationDrawable.start();

        Intent intent = getIntent();
        mIvid = intent.getStringExtra("iot_device_ivid");
        mMac = intent.getStringExtra("iot_device_mac");
        mMqttServer = intent.getStringExtra("iot_device_ip");
        mMqttPort = intent.getIntExtra("iot_device_port", 0);

        fl_ringbell_name.setOnCheckChangeListener((view, id) -> {
            et_gateway_name.setText(((CheckBox) view).getText().toString());
        });

        mIFosSDKMethod = new FosSDKMethodImpl();
        // Bound to the looper of the thread running create(); queryAddInfoTask and the delayed
        // credential screen run there.
        mHandler = new Handler();
        mUserName = "admin";
        // Default credentials: "admin" and the password derived from the MAC; these are what the
        // -2 and 20042 checks compare against.
        mPassword = IvyCryptoJni.generatePassword(mMac);
        // Without a MAC no search starts and the adding view stays up with back disabled.
        if (!TextUtils.isEmpty(mMac)) {
            startDevSearch();
        }
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        // Removing all callbacks stops pending queryAddInfoTask retries and the delayed credential
        // screen after the activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        ActivityStack.activities.remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK and the request code is not checked. New credentials replace
        // the current ones and setOpenId is retried on the background executor against the stored
        // mIp; any other result ends in the failure view.
        if (-1 == resultCode) {
            String[] usrpwd = data.getStringArrayExtra("add_device_new_usrpwd");
            if (usrpwd != null) {
                mUserName = usrpwd[0];
                mPassword = usrpwd[1];
                showAddingUI();
                ActivityStack.backgroundExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        setOpenId(mIp);
                    }
                });
            }

        } else {
            // 结束
            showAddFailUI(R.string.add_iot_device_fail_tip_2);
        }
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_add_gateway_name_commit, R.id.btn_cancel
            , R.id.tv_ringbell_how_reset, R.id.btn_try_again, R.id.btn_reset_confirm})
    public void onClick(View view) {
        // Routes every click bound by the view binding; the name-commit button is the only one
        // that stays on this screen.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                CommonUtils.clearCache();
                ActivityNavigator.startActivity(this, MainActivity.class, true);
                break;
            case R.id.btn_add_gateway_name_commit:
                performUpdaeInfo();
                break;
            // Finishes before clearing the cache; unlike the navigation button it does not reopen
            // MainActivity.
            case R.id.btn_cancel:
                finish();
                CommonUtils.clearCache();
                break;
            case R.id.btn_try_again:
            case R.id.btn_reset_confirm:
                ActivityNavigator.startActivity(this, NewAddDeviceChoiceActivity.class, true);
                CommonUtils.clearCache();
                break;
            case R.id.tv_ringbell_how_reset:
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("add_camera_type", EAddCameraType.TYPE_RINGBELL.ordinal());
                ActivityNavigator.startActivity(this, AddDeviceReset.class, false, params);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key press is consumed, so back does nothing, until isCanBack is set.
            if (!isCanBack) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Shows the failure panel with the given string resource and re-enables both the navigation
     * button and back.
     */
    public void showAddFailUI(int failReason) {
        btn_navigate_left.setVisibility(View.VISIBLE);
        isCanBack = true;
        iv_add_gateway_anim.setVisibility(View.GONE);
        tv_add_gateway_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        llAddGatewayFaild.setVisibility(View.VISIBLE);
        tv_add_fail_detail.setText(failReason);
    }

    /**
     * Leaves isCanBack untouched, so from this view the user moves on through the name commit or a
     * failed rename.
     */
    public void showAddSuccessUI() {
        iv_add_gateway_anim.setVisibility(View.GONE);
        tv_add_gateway_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        llAddGatewayFaild.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the progress views; used before retrying setOpenId with new credentials.
     */
    public void showAddingUI() {
        iv_add_gateway_anim.setVisibility(View.VISIBLE);
        tv_add_gateway_tip.setVisibility(View.VISIBLE);
        tv_registe_server_tip.setVisibility(View.VISIBLE);
        llAddGatewayFaild.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.GONE);
    }

    /**
     * Hides the navigation button yet still enables the back key, so back is the only way out
     * besides the reset confirmation.
     */
    public void showResetUI() {
        btn_navigate_left.setVisibility(View.GONE);
        isCanBack = true;
        iv_add_gateway_anim.setVisibility(View.GONE);
        tv_add_gateway_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.GONE);
        llAddGatewayFaild.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.VISIBLE);
    }
}
