/*
 * Links the user's account with Alexa and lists the user's own devices that can be used with it.
 * onCreate either builds the screen, or sends the same intent through LoadActivity with an "alexa"
 * extra when the main screen has not started. dewith reads the deep-link address and sets form,
 * and form decides what the link and cancel buttons do. ZendevoToAlexa trades an auth code for a
 * token and grants access; AlexaToZendevo fetches a code and opens the caller's redirect_uri. Each
 * resume refreshes the link panel and the per-device support flags, and UI changes are posted to
 * rl_Link_succ so they run on the main thread.
 */
package com.zendevo.zendevo.module.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.LoadActivity;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.about.adapter.AlexaDeviceAdapter;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import alexa.AlexaAuthHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.AlexaLinkRequest;
import request.AlexaSkillStatusRequest;
import request.AlexaSupportRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class AlexaAccountLinkActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.device_list)
    ListView device_list;
    @BindView(R.id.iv_no_devices)
    ImageView iv_no_devices;
    @BindView(R.id.tv_link_succ_tip)
    TextView tv_link_succ_tip;

    @BindView(R.id.tv_activity_alexa_account_link_tip2)
    TextView tv_activity_alexa_account_link_tip2;
    @BindView(R.id.tv_activity_alexa_account_link_tip3)
    TextView tv_activity_alexa_account_link_tip3;
    /**
     * Only one of rl_Link_succ and rl_Link is visible at a time; ShwoLink and ShwoLinksucc swap
     * them, and getDeviceSupportAlex refreshes the list only while rl_Link_succ is visible.
     */
    @BindView(R.id.rl_Link_succ)
    View rl_Link_succ;
    @BindView(R.id.rl_Link)
    View rl_Link;
    /**
     * Made on the first non-empty device list, then reused through setData so the ListView keeps
     * one adapter.
     */
    AlexaDeviceAdapter adapter;
    // 0: opened normally, 1: linking started from the app, 2: linking started from the Alexa app
    private int form = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppContext.getInstance().setStatus(1);

        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        // Without a running main screen, go through the loading screen first and come back here
        if (ActivityStack.isMainStarted || intent.getBooleanExtra("alexa", false)) {
            // setContentView must come before ButterKnife.bind, which looks up the views in the
            // inflated layout.
            setContentView(R.layout.activity_alexa_account_link);
            ButterKnife.bind(this);
            // initControl picks the panel from the stored link flag first; dewith may then replace
            // tv_tip and, for form 1, start linking at once.
            initControl();
            dewith(intent);
        } else {
            // If this intent reaches the screen again, the extra makes the check above pass even
            // while the main screen is not marked started.
            intent.putExtra("alexa", true);
            intent.setClass(this, LoadActivity.class);
            startActivity(intent);
            this.finish();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The linking and cancel paths read getIntent(), so without this they would use the query
        // parameters of the previous deep link.
        this.setIntent(intent);
        dewith(intent);

    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, for example after the user returns from another
        // screen, so the panel and device list follow the server's state.
        GetSkillEnableStatus();
        getDeviceSupportAlex();
    }

    @Override
    public void create() {

    }

    /**
     * On success the panel is chosen from the account's stored link flag; on failure the panel
     * stays as initControl or an earlier call left it.
     */
    private void GetSkillEnableStatus() {

        AlexaSkillStatusRequest request = new AlexaSkillStatusRequest();
        ResponseListener alexaEnableStatusResponseListener = new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo resultInfo, Object result) {
                boolean linked = (Boolean) result;

                if (Account.getInstance().isAlexaLink()) {
                    ShwoLinksucc();
                } else {
                    ShwoLink();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo resultInfo, int statusCode, String errorMsg) {
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(alexaEnableStatusResponseListener, request).build());


    }

    /**
     * Gives the screen a panel from the stored flag before any request has answered.
     */
    private void initControl() {

        navigate_title.setText(R.string.activity_alexa_account_link_account_link);
        if (Account.getInstance().isAlexaLink()) {
            ShwoLinksucc();
        } else {
            ShwoLink();
        }

    }

    @OnClick({R.id.btn_navigate_left, com.meishu.sdk.R.id.cancel, R.id.link})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.meishu.sdk.R.id.cancel:
                if (form == 0 || form == 1) {
                    onBackPressedCompat();
                } else if (form == 2) {
                    // For form 2, cancel sends the user back to the caller's redirect_uri instead
                    // of just closing.
                    Intent intent = this.getIntent();
                    if (intent == null) {
                        this.finish();
                        return;
                    }
                    String dataString = intent.getAction();
                    Uri data = intent.getData();
                    String scope = data.getQueryParameter("scope");
                    String code = data.getQueryParameter("code");
                    String redirectUri = data.getQueryParameter("redirect_uri");
                    String state = data.getQueryParameter("state");

                    // Without a redirect_uri there is nowhere to return the user, so the screen
                    // only closes.
                    if (TextUtils.isEmpty(redirectUri)) {
                        this.finish();
                        return;
                    }
                    // A redirect_uri of R with state s1 becomes
                    // R?code=authCode&state=s1&source=app, with the literal text authCode as the
                    // code.
                    redirectUri += "?code=authCode" + "&state=" + state + "&source=app";
                    Uri url = Uri.parse(redirectUri);
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, url);
                    startActivity(intent1);

                    this.finish();
                }

                break;
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.link:
                AnalyticsTracker.getInstance().logCameraEvent("Linked_Alexa", null, null);
                // Forms 0 and 1 start authorization from this app; form 2 answers the pending
                // request through AlexaToZendevo.
                if (form == 0 || form == 1) {
                    AlexaAuthHelper.startAuthorization(this);
                } else if (form == 2) {
                    AlexaToZendevo();
                }
                break;
        }
    }

    /**
     * Matches the deep-link text by substring against two fixed addresses, testing the first
     * before the second. Missing data or no match leaves form as it was, so a later plain intent
     * keeps the earlier mode.
     */
    private void dewith(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            String TmpData = data.toString();
            if (!TextUtils.isEmpty(TmpData)) {
                if (TmpData.contains("https://notice.vendor.example/AlexaLink/App")) {
                    form = 1;
                    tv_tip.setText(R.string.activity_alexa_account_link_tip1);
                    // Form 1 starts the exchange at once, with no button tap; form 2 waits for the
                    // link button.
                    ZendevoToAlexa();
                } else if (TmpData.contains("https://notice.vendor.example/app_link/alexa/App")) {
                    form = 2;
                    tv_tip.setText(CommonUtils.formatText(getString(R.string.activity_alexa_account_link_tip4)));
                }
            }
        }
    }

    /**
     * Must run on the main thread, and each caller reaches it through a post. It keeps devices
     * that are not shared and whose enable and Alexa support flags are both 1. For example, a
     * shared device with both flags set is left out, and so is an owned device with enable 1 and
     * support 0.
     */
    private void setUIAlexSupport() {
        List list = new ArrayList<>();
        for (Camera device : (ArrayList<Camera>) ActivityStack.activeDevices
        ) {
            if (device.getShareType() != ESharedType.SHARED) {
                if (device.getGoogleoralexaenable() == 1 && device.getAlexaSupport() == 1) {
                    list.add(device);
                }
            }
        }


        // An empty result hides the list, shows the no-devices image and uses the tip6 text;
        // otherwise the list and the tip5 text are shown.
        if (list.size() == 0) {
            iv_no_devices.setVisibility(View.VISIBLE);
            device_list.setVisibility(View.GONE);
            tv_link_succ_tip.setText(R.string.activity_alexa_account_link_tip6);
        } else {
            tv_link_succ_tip.setText(R.string.activity_alexa_account_link_tip5);
            iv_no_devices.setVisibility(View.GONE);
            device_list.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new AlexaDeviceAdapter(this, list);
                device_list.setAdapter(adapter);

            } else {
                adapter.setData(list);
            }
        }
    }

    /**
     * Sends the MACs of all active devices as one comma-joined string with a trailing comma, for
     * example A,B, for two devices. Null devices and empty MACs are skipped, and if none are left
     * no request is sent.
     */
    private void getDeviceSupportAlex() {
        StringBuilder lDeviceMacList = new StringBuilder();
        for (int i = 0; i < ActivityStack.activeDevices.size(); i++) {
            Device device = ActivityStack.activeDevices.get(i);
            if (device == null) {
                continue;
            }
            if (TextUtils.isEmpty(device.getMacAddr())) {
                continue;
            }
            lDeviceMacList.append(device.getMacAddr());
            lDeviceMacList.append(",");
        }
        if (lDeviceMacList.length() == 0) {
            return;
        }
        AlexaSupportRequest request = new AlexaSupportRequest(lDeviceMacList.toString());
        ResponseListener msgResponseListener = new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo resultInfo, Object response) {
                if (response != null) {
                    JSONObject result = (JSONObject) response;
                    try {
                        // A null data field leaves every device unchanged and triggers no refresh.
                        if (!result.isNull("data")) {
                            JSONArray result1 = result.getJSONArray("data");

                            for (int i = 0; i < result1.length(); i++) {
                                JSONObject object = (JSONObject) result1.get(i);
                                // A missing field counts as 0, and a missing mac as null, so that
                                // entry is skipped below.
                                int googleSupport = 0;
                                if (!object.isNull("googleSupport")) {
                                    googleSupport = object.getInt("googleSupport");
                                }
                                int alexaSupport = 0;
                                if (!object.isNull("alexaSupport")) {
                                    alexaSupport = object.getInt("alexaSupport");
                                }
                                String mac = null;
                                if (!object.isNull("mac")) {
                                    mac = object.getString("mac");
                                }

                                int enable = 0;
                                if (!object.isNull("enable")) {
                                    enable = object.getInt("enable");
                                }

                                if (!TextUtils.isEmpty(mac)) {
                                    // Updates the matching Camera in place; a MAC with no local
                                    // device is ignored.
                                    Camera device = CommonUtils.findDeviceByMac(mac);
                                    if (device != null) {
                                        device.setGoogleSupport(googleSupport);
                                        device.setAlexaSupport(alexaSupport);
                                        device.setGoogleoralexaenable(enable);
                                    }
                                }
                            }
                            if (rl_Link_succ != null) {
                                // The post moves the visibility check and list rebuild onto the
                                // main thread; the list is rebuilt only while the linked panel is
                                // visible.
                                rl_Link_succ.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (rl_Link_succ.getVisibility() == View.VISIBLE) {
                                            setUIAlexSupport();
                                        }
                                    }
                                });
                            }
                        }
                    } catch (JSONException e) {
                        // An entry that fails to parse stops the loop: earlier entries stay
                        // applied, later ones are skipped and no refresh is posted.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo resultInfo, int statusCode, String errorMsg) {

            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(msgResponseListener, request).build());
    }


    /**
     * Runs for form 1 and reads code from the current intent; with no code it fails at once.
     */
    private void ZendevoToAlexa() {
        Intent intent = this.getIntent();
        String dataString = intent.getAction();
        Uri data = intent.getData();
        String scope = data.getQueryParameter("scope");
        String code = data.getQueryParameter("code");
        String alexaAppUrl = data.getQueryParameter("alexaAppUrl");
        String state = data.getQueryParameter("state");
        if (!TextUtils.isEmpty(code)) {
            showProgress();

            // The request returns a string, and an empty string counts as a failure.
            AlexaLinkRequest request = new AlexaLinkRequest("YOUR_ALEXA_CLIENT_ID");
            ResponseListener msgResponseListener = new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo resultInfo, Object response) {
                    final String result = (String) response;
                    if (!TextUtils.isEmpty(result)) {

                        // The three helper calls run in order on ActivityStack.backgroundExecutor:
                        // getToken with the code, parseAccessToken on its response, then
                        // acceptGrant with the token, the token response and the request result.
                        // An empty result at any step shows the failure toast.
                        ActivityStack.backgroundExecutor.submit(new Runnable() {
                            @Override
                            public void run() {
                                String getTokenResponse = AlexaAuthHelper.getToken(code);
                                if (!TextUtils.isEmpty(getTokenResponse)) {
                                    String accessToken = AlexaAuthHelper.parseAccessToken(getTokenResponse);
                                    if (!TextUtils.isEmpty(accessToken)) {
                                        String acceptGrantResponse = AlexaAuthHelper.acceptGrant(accessToken, getTokenResponse, result);
                                        if (!TextUtils.isEmpty(acceptGrantResponse)) {
                                            Account lAccount = Account.getInstance();
                                            // Storing the flag in shared preferences makes
                                            // initControl and GetSkillEnableStatus show the linked
                                            // panel on later visits.
                                            lAccount.setAlexaLink(true);
                                            lAccount.writeSharePreference(ZendevoApplication.getInstance());
                                            // ShwoLinkFail hides the progress itself, so only the
                                            // success path hides it here.
                                            hideProgress("");
                                            ShwoLinksucc();
                                        } else {
                                            ShwoLinkFail();
                                        }
                                    } else {
                                        ShwoLinkFail();
                                    }
                                } else {
                                    ShwoLinkFail();
                                }
                            }
                        });

                    } else {
                        ShwoLinkFail();
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo resultInfo, int statusCode, String errorMsg) {
                    ShwoLinkFail();
                }
            };
            RequestManager.getInstance().enqueue(RequestManager.createRequest(msgResponseListener, request).build());

        } else {
            ShwoLinkFail();
        }
    }

    /**
     * Runs for form 2 and needs both state and redirect_uri; without either the failure toast is
     * shown and nothing is sent.
     */
    private void AlexaToZendevo() {
        Intent intent = this.getIntent();
        if (intent == null) {
            return;
        }
        String dataString = intent.getAction();
        Uri data = intent.getData();
        String scope = data.getQueryParameter("scope");
        String code = data.getQueryParameter("code");
        String redirectUri = data.getQueryParameter("redirect_uri");
        String state = data.getQueryParameter("state");

        if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(redirectUri)) {
            AlexaLinkRequest request = new AlexaLinkRequest("YOUR_ALEXA_CLIENT_ID");
            ResponseListener msgResponseListener = new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo resultInfo, Object response) {
                    String result = (String) response;
                    if (!TextUtils.isEmpty(result)) {

                        // With redirect_uri R, result c9 and state s1 this builds
                        // R?code=c9&state=s1&source=app. Unlike cancel, the screen stays open
                        // after the address is opened.
                        String redirectUrl = redirectUri + "?code=" + result + "&state=" + state + "&source=app";

                        Log.e("AlexaAccountLink", redirectUri);
                        Uri url = Uri.parse(redirectUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, url);
                        startActivity(intent);

                    } else {
                        ShwoLinkFail();
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo resultInfo, int statusCode, String errorMsg) {
                    ShwoLinkFail();
                }
            };
            RequestManager.getInstance().enqueue(RequestManager.createRequest(msgResponseListener, request).build());

        } else {
            ShwoLinkFail();
        }
    }


    /**
     * The null checks skip the update when the views were never bound or have already been
     * cleared.
     */
    private void ShwoLink() {
        if (rl_Link_succ != null) {
            rl_Link_succ.post(new Runnable() {
                @Override
                public void run() {
                    AlexaAccountLinkActivity.this.rl_Link_succ.setVisibility(View.GONE);
                    AlexaAccountLinkActivity.this.rl_Link.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Each call runs formatText on the current text of tip3, then rebuilds the device list from
     * the support flags held at that moment.
     */
    private void ShwoLinksucc() {
        if (rl_Link_succ != null) {
            rl_Link_succ.post(new Runnable() {
                @Override
                public void run() {
                    AlexaAccountLinkActivity.this.rl_Link_succ.setVisibility(View.VISIBLE);
                    AlexaAccountLinkActivity.this.rl_Link.setVisibility(View.GONE);

                    String str1 = tv_activity_alexa_account_link_tip3.getText().toString();
                    tv_activity_alexa_account_link_tip3.setText(CommonUtils.formatText(str1));
                    setUIAlexSupport();

                }
            });
        }

    }

    /**
     * Leaves the panels unchanged; the post is needed because ZendevoToAlexa calls this from the
     * background executor.
     */
    private void ShwoLinkFail() {
        if (rl_Link_succ != null) {
            rl_Link_succ.post(new Runnable() {
                @Override
                public void run() {
                    hideProgress("");
                    ToastUtil.showCenterToast(R.string.fcmall_trade_order_grant_authorization_faild);
                }
            });
        }

    }

    @Override
    public void onBackPressedCompat() {
        // When the screen was reached without the main screen running, back opens MainActivity
        // instead of just closing.
        if (!ActivityStack.isMainStarted) {
            ActivityNavigator.startActivity(AlexaAccountLinkActivity.this, MainActivity.class, true);
        } else {
            super.onBackPressedCompat();
        }
    }

}
