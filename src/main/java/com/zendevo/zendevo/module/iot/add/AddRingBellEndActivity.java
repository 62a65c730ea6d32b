/*
 * Finishes adding a ringbell device: it finds the device on the local network by its ivid, sets
 * the device clock through an HTTPS CGI call, polls the cloud until the device is bound, then lets
 * the user name it. create starts the search on a background executor; setBellSystemTime runs on
 * that thread and hands off to queryAddInfoTask, which runs through mHandler and repeats every
 * five seconds while the cloud returns code 110002. Results switch between adding, success,
 * failure and reset panels, and each result panel stops the polling. Back is blocked until
 * isCanBack is set.
 */
package com.zendevo.zendevo.module.iot.add;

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

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.add.AddDeviceReset;
import com.zendevo.zendevo.module.add.NewAddDeviceChoiceActivity;
import com.google.gson.Gson;
import com.ivyio.crypto.IvyCryptoJni;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CodecUtils;
import app.util.CommonUtils;
import app.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import request.DeviceRequestSetup;
import request.TslLanguageQueryRequest;
import request.DeviceListRequest;
import request.SetPropertyRequest;
import request.IotBindQueryRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.SslSocketFactoryProvider;
import network.RequestManager;

import log.Logger2;

/**
 * 新装ringbell 配网
 * */
public class AddRingBellEndActivity extends BaseActivity {

    private static final String TAG = "AddRingbellActivity";

    /**
     * Delay between cloud bind queries in milliseconds; the total polling window is capped
     * separately at 100 seconds inside queryAddInfoTask.
     */
    public final static int QUERY_ADD_INFO_PERIOD = 5 *1000;    //毫秒
    /**
     * Upper bound in milliseconds on how long startDevSearch keeps polling local discovery before
     * it shows the failure panel.
     */
    private static final int SEARCH_TIME_OUT = 60 * 1000;
    @BindView(R.id.iv_add_gateway_anim)
    ImageView iv_add_gateway_anim;
    @BindView(R.id.tv_add_gateway_tip)
    TextView tv_add_gateway_tip;
    @BindView(R.id.tv_registe_server_tip)
    TextView tv_registe_server_tip;
    @BindView(R.id.ll_add_gateway_reset)
    LinearLayout ll_add_gateway_reset;
    @BindView(R.id.llAddGatewayFaild)
    LinearLayout llAddGatewayFaild;
    @BindView(R.id.llAddGatewaySuccess)
    LinearLayout llAddGatewaySuccess;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout btn_navigate_left;
    @BindView(R.id.tv_add_fail_detail)
    TextView tv_add_fail_detail;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.et_gateway_name)
    CommonEditText et_gateway_name;
    @BindView(R.id.fl_ringbell_name)
    FlowLayout fl_ringbell_name;

    /**
     * Device id taken from the intent; it drives local discovery, the derived password, the bind
     * query and the rename request.
     */
    private String mIvid;
    private CameraSdkApi2 mIFosSDKMethod;
    private int mId;
    /**
     * Credentials sent in the CGI call; they start as admin plus a password derived from mIvid and
     * are replaced when onActivityResult returns new ones.
     */
    private String mUserName;
    private String mPassword;
    private final int REQUEST_CODE = 1000;
    /**
     * Created on the UI thread in create, so tasks posted to it from the search thread run on the
     * UI thread; bind polling and the delayed finish after renaming both go through it.
     */
    private Handler mHandler;
    /**
     * False while adding is in progress, which makes onKeyDown swallow Back; only the failure
     * panel, the reset panel or a failed rename set it to true.
     */
    public boolean isCanBack;

    private static final HostnameVerifier NOT_VERYFY = (arg0, arg1) -> true;

    /**
     * Called once the device is bound: on success it goes on to refresh the thing-model language
     * data, and on failure nothing further happens.
     */
    private void QueryDeviceList() {
        Logger2.info("","QueryDeviceList start");
        DeviceListRequest request = new DeviceListRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo mReqProperty, Object response) {
                loadIlksTSLLanguage();
            }

            @Override
            public void onResponseFailed(ResponseInfo mReqProperty, int code, String message) {
            }
        }, request).build());
    }
    @Override
    public void create() {
        setContentView(R.layout.activity_add_ringbell);
        ButterKnife.bind(this);
        navigateTitle.setText(R.string.add_device);
        btn_navigate_left.setVisibility(View.GONE);
        // The animation has to be started explicitly; the cast expects the image's drawable to be
        // an AnimationDrawable.
        AnimationDrawable drawable = (AnimationDrawable) iv_add_gateway_anim.getDrawable();
        drawable.start();
        mIvid = getIntent().getStringExtra("iot_device_ivid");

        // Tapping a suggested name in the flow layout copies that checkbox's text into the name
        // field.
        fl_ringbell_name.setOnCheckChangeListener((view, index) -> {
            CheckBox box = (CheckBox) view;
            et_gateway_name.setText(box.getText().toString());
        });
        mIFosSDKMethod = new FosSDKMethodImpl();
        // The handler and credentials are set before the search starts because the background
        // search later reaches queryAddInfo and showAddFailUI, which both use mHandler.
        mHandler = new Handler();
        mUserName = "admin";
        mPassword = IvyCryptoJni.generatePassword(mIvid);

        // With no ivid the search never starts, and the screen stays on the adding animation with
        // Back disabled.
        if (!TextUtils.isEmpty(mIvid)) {
            startDevSearch();
        }
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        // Removing every callback keeps a pending bind query or the delayed finishUpdate from
        // running after the screen is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        ActivityStack.activities.remove(this);
    }

    /**
     * Gathers all thing-model and alarm model ids from ActivityStack and lets
     * CommonUtils.getModelIdsToLoad pick the ones still needing data. Those ids are sent as a JSON
     * array. A second request follows only if the server returns entries or no cached file exists
     * for the current language, so an empty reply with a filled cache ends the chain here.
     */
    public void loadIlksTSLLanguage() {
        List<Integer> TSLModel = new ArrayList<>();
        List<Integer> alarmModel = new ArrayList<>();

        TSLModel.addAll(ActivityStack.tslModelIds);
        TSLModel.addAll(ActivityStack.tslSubModelIds);
        TSLModel.addAll(ActivityStack.tslExtraModelIds);

        alarmModel.addAll(ActivityStack.alarmModelIds);
        alarmModel.addAll(ActivityStack.alarmSubModelIds);
        alarmModel.addAll(ActivityStack.alarmExtraModelIds);
        alarmModel.addAll(ActivityStack.alarmOtherModelIds);

        List<Integer> modelCollectionTemp = CommonUtils.getModelIdsToLoad(TSLModel, alarmModel);
        Logger2.info("","loadIlksTSLLanguage 需要加载的物模型产品id："+modelCollectionTemp);
        // An empty list means there is nothing to load, so no request is sent.
        if (modelCollectionTemp.size() > 0) {
            Gson gson = new Gson();
            String modelIdsStr = gson.toJson(modelCollectionTemp);

            TslLanguageQueryRequest request = new TslLanguageQueryRequest(modelIdsStr);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo mReqProperty, Object response) {
                    List tslDeviceLanguageEntities = (List) response;
                    Logger2.debug(TAG,"loadIlksTSLLanguage"+tslDeviceLanguageEntities);
                    if (tslDeviceLanguageEntities.size() > 0
                            || TextUtils.isEmpty(FileUtils.readCacheFile("ivy_tsl_" + CommonUtils.getLanguageCode() + "_data.txt"))) {
                        Logger2.debug(TAG,"loadIlksTSLLanguage getIlksTSLLanguageDataEntity");
                        DeviceRequestSetup deviceRequestSetup = new DeviceRequestSetup(CommonUtils.getLanguageCode(), modelIdsStr);
                        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                            @Override
                            public void onResponseSucceed(ResponseInfo mReqProperty, Object response) {

                            }

                            @Override
                            public void onResponseFailed(ResponseInfo mReqProperty, int code, String message) {

                            }
                        }, deviceRequestSetup).build());
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo mReqProperty, int code, String message) {
                }
            }, request).build());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; any other result, including a cancel, ends in the failure
        // panel.
        if (resultCode == -1) {
            String[] accountAndPSW = data.getStringArrayExtra("add_device_new_usrpwd");
            // A replacement user name and password restart the whole search and clock-setting
            // sequence with those credentials; without the array the screen is left unchanged.
            if (accountAndPSW != null) {
                mUserName = accountAndPSW[0];
                mPassword = accountAndPSW[1];
                //重新发起搜索
                showAddingUI();
                startDevSearch();
            }
        } else {
            showAddFailUI(R.string.add_iot_device_fail_tip_2);
        }
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_add_gateway_name_commit, R.id.btn_cancel, R.id.btn_try_again, R.id.btn_reset_confirm, R.id.tv_ringbell_how_reset})
    public void onClick(View v) {
        // The reset-guide link opens AddDeviceReset for the ringbell type. The navigation button
        // leaves the add flow for MainActivity, Try again and Reset confirm restart device choice,
        // and Cancel simply closes the add flow.
        switch (v.getId()) {
            case R.id.tv_ringbell_how_reset:
                HashMap<String, Object> valueMap = new HashMap<>();
                valueMap.put("add_camera_type", EAddCameraType.TYPE_RINGBELL.ordinal());
                ActivityNavigator.startActivity(this, AddDeviceReset.class, false, valueMap);
                break;
            case R.id.btn_navigate_left:
                CommonUtils.finishAddActivities();
                ActivityNavigator.startActivity(this, MainActivity.class, true);
                break;
            case R.id.btn_add_gateway_name_commit:
                performUpdateInfo();
                break;
            case R.id.btn_try_again:
            case R.id.btn_reset_confirm:
                ActivityNavigator.startActivity(this, NewAddDeviceChoiceActivity.class, true);
                CommonUtils.finishAddActivities();
                break;
            case R.id.btn_cancel:
                finish();
                CommonUtils.finishAddActivities();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back so the user cannot leave while adding is still running.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isCanBack) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops polling, re-enables both the navigation button and the Back key, and shows the failure
     * panel with res as its detail text.
     */
    public void showAddFailUI(int res) {
        mHandler.removeCallbacks(queryAddInfoTask);
        btn_navigate_left.setVisibility(View.VISIBLE);
        isCanBack = true;
        iv_add_gateway_anim.setVisibility(View.GONE);
        tv_add_gateway_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        llAddGatewayFaild.setVisibility(View.VISIBLE);
        tv_add_fail_detail.setText(res);
    }

    /**
     * Stops polling and shows the naming panel without re-enabling Back or the navigation button,
     * then starts the background device-list refresh.
     */
    public void showAddSuccessUI() {
        mHandler.removeCallbacks(queryAddInfoTask);
        iv_add_gateway_anim.setVisibility(View.GONE);
        tv_add_gateway_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        llAddGatewayFaild.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.VISIBLE);
        QueryDeviceList();
    }

    public void showAddingUI() {
        iv_add_gateway_anim.setVisibility(View.VISIBLE);
        tv_add_gateway_tip.setVisibility(View.VISIBLE);
        tv_registe_server_tip.setVisibility(View.VISIBLE);
        llAddGatewayFaild.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.GONE);
    }

    /**
     * Unlike the failure panel, this enables the Back key but keeps the navigation button hidden.
     */
    public void showResetUI() {
        mHandler.removeCallbacks(queryAddInfoTask);
        btn_navigate_left.setVisibility(View.GONE);
        isCanBack = true;
        iv_add_gateway_anim.setVisibility(View.GONE);
        tv_add_gateway_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.GONE);
        llAddGatewayFaild.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.VISIBLE);
    }

    /**
     * 修改设备昵称
     */
    private void performUpdateInfo() {
        // An empty name falls back to the default ringbell name. The pattern then allows 1 to 20
        // letters, digits, underscores, hyphens and whitespace, so Front Door passes, while a name
        // containing an apostrophe only shows a toast.
        String nickName = et_gateway_name.getText().trim();
        if (TextUtils.isEmpty(nickName)) {
            nickName = getString(R.string.s_my_ringbell);
        }

        if (!nickName.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
            ToastUtil.showLongToast(R.string.alexa_devicename);
            return;
        }
        showProgress();
        SetPropertyRequest cloudRequest = new SetPropertyRequest(mIvid, "deviceName", nickName);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(2,
                new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo mReqProperty, int code, String message) {
                        hideProgress("");
                        // On failure the flow stays on this screen so the user can try again, and
                        // both ways of going back are enabled.
                        if (popwindow != null && ly_include != null) {
                            ly_include.setVisibility(View.VISIBLE);
                            popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                        }
                        btn_navigate_left.setVisibility(View.VISIBLE);
                        isCanBack = true;
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo mReqProperty, Object response) {
                        // Leaves a 4 second gap before closing the add flow and opening
                        // MainActivity; destroy cancels the pending finish if the screen goes away
                        // first.
                        mHandler.postDelayed(() -> finishUpdate(), 4000);
                    }

                    private void finishUpdate() {
                        hideProgress("");
                        CommonUtils.finishAddActivities();
                        ActivityNavigator.startActivity(AddRingBellEndActivity.this, MainActivity.class, true);
                    }
                }, cloudRequest).build());
    }

    /**
     * Runs on the search thread, so the blocking HTTPS call stays off the UI thread and every UI
     * change goes through runOnUiThread. Only a 200 reply whose first integer is 0 continues to
     * queryAddInfo; any other status, reply or exception shows the failure panel.
     */
    private void setBellSystemTime(String ip) {

        InputStream is = null;
        HttpsURLConnection conn = null;
        try {
            String apiStr = genCgiRequest(ip);
            Logger2.debug("", "setBellSystemTime:" + ip);
            URL apiUrl = new URL(apiStr);
            conn = (HttpsURLConnection) apiUrl.openConnection();
            conn.setSSLSocketFactory(SslSocketFactoryProvider.getSocketFactory(this));
            conn.setHostnameVerifier(NOT_VERYFY);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");
            Logger2.debug(TAG, "cgi request resposeCode=" + conn.getResponseCode());
            if (conn.getResponseCode() == 200) {
                is = conn.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;

                while (true) {
                    // Reads the body in 1024-byte chunks until read returns -1 at end of stream.
                    if (!((len = is.read(buffer)) != -1)) break;
                    bos.write(buffer, 0, len);
                }

                byte[] buf = bos.toByteArray();
                String result = new String(buf);

                // the first number in the reply is the result code
                Logger2.debug("", "setBellSystemTime result：" + result);
                // For a reply such as <result>0</result> the first match is 0 and adding
                // continues; a first number of -2, or a reply with no digits at all, falls through
                // to the failure panel.
                Matcher matcher = Pattern.compile("-?[0-9]+").matcher(result);
                if (matcher.find()) {
                    String errno = matcher.group(0);
                    if ("0".equals(errno)) {
                        queryAddInfo();
                        return;
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAddFailUI(R.string.add_iot_device_fail_tip_2);
                    }
                });
            } else {
                runOnUiThread(() -> showAddFailUI(R.string.add_iot_device_fail_tip_2));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.debug(TAG, "cgi request fail:" + e.getMessage());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showAddFailUI(R.string.add_iot_device_fail_tip_2);
                }
            });
        } finally {

            // The finally block also runs on the early return after queryAddInfo, so the stream
            // and connection are released on every path.
            try {
                if (is != null) {
                    is.close();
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
     * Builds the GET URL with URL-encoded credentials, the current time in whole seconds since the
     * epoch and the default zone's raw offset in whole hours. Integer division truncates, so
     * UTC+5:30 (19800000 ms) is sent as 5 and UTC-8 as -8; daylight saving is always sent as off.
     */
    private String genCgiRequest(String ip) {
        return String.format("https://%s/cgi-bin/CGIProxy.fcgi?usr=%s&pwd=%s&cmd=setBellSystemTime&utc=%s&timeZone=%d&isDst=0&dst=0",
                ip,
                CodecUtils.encodeQueryValue(mUserName),
                CodecUtils.encodeQueryValue(mPassword),
                System.currentTimeMillis() / 1000,
                (TimeZone.getDefault().getRawOffset() / (1000 * 3600)));
    }

    private long queryAddInfoStartTime;

    private void queryAddInfo() {
        // Records when polling began so the 100 second window is measured from here. Any queued
        // run is then replaced by one immediate run on mHandler, so the task still runs on the UI
        // thread even though this is called from the search thread.
        queryAddInfoStartTime = System.currentTimeMillis();
        mHandler.removeCallbacks(queryAddInfoTask);
        mHandler.post(queryAddInfoTask);
    }

    private final Runnable queryAddInfoTask = new Runnable() {
        @Override
        public void run() {
            // Each run sends one bind query; a non-empty response string counts as bound and
            // switches to the success panel.
            IotBindQueryRequest cloudRequest = new IotBindQueryRequest(mIvid);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo mReqProperty, Object response) {

                    if (!TextUtils.isEmpty((String) response)) {
                        showAddSuccessUI();
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo mReqProperty, int code, String message) {
                    // Retries only for code 110002 and only while less than 100 seconds have
                    // passed since queryAddInfo. A failure at 97 s queues another run 5 s later,
                    // while one at 101 s falls through to the cases below.
                    boolean bNeedContinue = System.currentTimeMillis() - queryAddInfoStartTime < 100 * 1000 && 110002 == code;
                    if (bNeedContinue) {
                        mHandler.postDelayed(queryAddInfoTask, QUERY_ADD_INFO_PERIOD);
                        return;
                    }
                    // 20042 shows the reset panel, 20040 is handled the same way as a bound
                    // device, and any other code shows the failure panel.
                    if (code == 20042) {
                        showResetUI();
                    } else if (code == 20040) {
                        showAddSuccessUI();
                    } else {
                        showAddFailUI(R.string.add_iot_device_fail_tip_2);
                    }
                }
            }, cloudRequest).build());
        }
    };

    /**
     * Polls local discovery for mIvid every 20 ms on the background executor until a node is found
     * or 60 seconds pass; the node's ip is then passed to setBellSystemTime on the same thread.
     */
    private void startDevSearch() {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {

                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                DiscoveryNode deviceInfo;
                // The lookup runs before the time check, so one more attempt is made even when the
                // limit has just passed; end is refreshed only after each sleep.
                while ((deviceInfo = mIFosSDKMethod.findDiscoveryNode(mIvid)) == null && end - start < SEARCH_TIME_OUT) {
                    SystemClock.sleep(20);
                    end = System.currentTimeMillis();
                }

                Logger2.error(TAG, "over search, device=" + deviceInfo + ",spend time=" + (end - start));

                if (deviceInfo != null) {
                    setBellSystemTime(deviceInfo.ip);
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
}
