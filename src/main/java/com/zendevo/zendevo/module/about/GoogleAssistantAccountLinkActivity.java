/*
 * Links the signed-in user's account to a voice assistant and shows one of three panels: a link
 * prompt, a linked panel with a device list, or an authorization confirmation. The caller must
 * start this activity for a result, come from the expected package, and have a signing certificate
 * whose SHA-256 fingerprint matches the pinned one. For such a caller, dewith stores the client
 * id, scopes and redirect URI from the intent and shows the confirmation panel. link then sends
 * the client id and returns the reply string to the caller as AUTHORIZATION_CODE. On each resume
 * the activity requests the link status and per-camera support flags, writes those flags into the
 * shared active-device list, and setUIGoogleSupport builds the linked-camera list from it.
 */
package com.zendevo.zendevo.module.about;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.about.adapter.AlexaDeviceAdapter;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Formatter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.AlexaLinkRequest;
import request.GoogleSkillStatusRequest;
import request.AlexaSupportRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import log.Logger2;

public class GoogleAssistantAccountLinkActivity extends BaseActivity {

    /**
     * rl_Link, rl_Link_succ and rl_confirm_authorization are switched through showView, which
     * hides the other two whenever it shows one of them.
     */
    @BindView(R.id.rl_Link)
    View rl_Link;

    @BindView(R.id.rl_Link_succ)
    View rl_Link_succ;

    @BindView(R.id.rl_confirm_authorization)
    View rl_confirm_authorization;



    @BindView(R.id.device_list)
    ListView device_list;

    @BindView(R.id.iv_no_devices)
    ImageView iv_no_devices;

    @BindView(R.id.tv_link_succ_tip)
    TextView tv_link_succ_tip;

    @BindView(R.id.tv_google_assistant_account_link_tip2)
    TextView tv_google_assistant_account_link_tip2;

    @BindView(R.id.tv_google_assistant_account_link_tip5)
    TextView tv_google_assistant_account_link_tip5;
    @BindView(R.id.tv_google_assistant_account_link_tip3)
    TextView tv_google_assistant_account_link_tip3;


    /**
     * Intent extra keys passed in by the calling app.
     */
    private final String EXTRA_APP_FLIP_CLIENT_ID = "CLIENT_ID";
    /**
     * Key of the string-array extra that dewith reads into scopes.
     */
    private final String EXTRA_APP_FLIP_SCOPES = "SCOPE";
    /**
     * Key of the string extra that dewith reads into redirectUri.
     */
    private final String EXTRA_APP_FLIP_REDIRECT_URI = "REDIRECT_URI";

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    /**
     * Agent id used in the Google Home linking deep link.
     */
    private String agent_id = "YOUR_AGENT_ID";

    /**
     * Expected calling app package name
     */
    private static final String callingAppPackageName = "com.google.android.apps.chromecast.app";

    /**
     * Expected SHA-256 fingerprint of the calling app's signing certificate
     */
    private static final String callingAppFingerprint =
            "3D:7A:12:23:01:9A:A3:9D:9E:A0:E3:43:6A:B7:C0:89:6B:FB:4F:B6:79:F4:DE:5F:E7:C2:3F:32:6C:8F:99:4A";

    /**
     * scopes, clientId and redirectUri are set only by dewith, and only after the caller check
     * passes; otherwise they keep their earlier values, null on a fresh instance.
     */
    private String[] scopes;

    /**
     * An empty or null clientId makes the link button open the deep link; a non-empty one makes it
     * call link, which sends clientId in AlexaLinkRequest.
     */
    private String clientId;

    private String redirectUri;

    /**
     * The digest of the caller's certificate is formatted by byte2HexFormatted into
     * colon-separated upper-case hex, the same form as callingAppFingerprint, so the two strings
     * can be compared directly.
     */
    private final String SIGNATURE_DIGEST_ALGORITHM = "SHA-256";

    /**
     * Created the first time the filtered camera list is non-empty, then reused through setData on
     * later rebuilds.
     */
    AlexaDeviceAdapter adapter;

    /**
     * Runs on every resume. If a validated caller supplied a client id, it does nothing and leaves
     * the confirmation panel that dewith showed. Otherwise it fetches the skill status and, on
     * success, shows the linked or unlinked panel from the Account link flag, the same test
     * initControl makes. A failed request leaves the panels unchanged.
     */
    private void GetSkillEnableStatus() {

        if (validateCallingApp() && getIntent().hasExtra(EXTRA_APP_FLIP_CLIENT_ID)) {

        } else {

            GoogleSkillStatusRequest skillStatusRequest = new GoogleSkillStatusRequest();

            RequestManager.getInstance().enqueue(RequestManager.createRequest(
                    new ResponseListener() {
                        @Override
                        public void onResponseFailed(ResponseInfo responseInfo, int resultCode, String desc) {

                        }

                        @Override
                        public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                            boolean isEnable = (boolean) result;
                            if (Account.getInstance().isGoogleAssistantLink()) {
                                // Each view field is null after unbind clears it, so it is checked
                                // before showView is called.
                                if (rl_Link_succ != null) {
                                    showView(rl_Link_succ);
                                }
                            } else {
                                if (rl_Link != null) {
                                    showView(rl_Link);
                                }
                            }

                        }
                    }, skillStatusRequest).build());

        }
    }

    /**
     * 展示关联错误提示。
     */
    private void ShwoLinkFail() {
        // Posting through the view runs the progress hide and the centered failure toast on the UI
        // thread, whatever thread delivered the request callback. Nothing is shown when
        // rl_Link_succ is null.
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

    /**
     * get camera info.
     */
    private void getDeviceSupportAlex() {

        // Each non-empty MAC of a non-null active device is written followed by a comma, so two
        // cameras A and B give "A,B," with a trailing comma.
        StringBuilder macs = new StringBuilder();
        for (int i = 0; i < ActivityStack.activeDevices.size(); i++) {
            Camera camera = ActivityStack.activeDevices.get(i);
            if (camera != null) {

                String camera_mac = camera.getMacAddr();
                if (!TextUtils.isEmpty(camera_mac)) {
                    macs.append(camera.getMacAddr()).append(",");
                }
            }
        }

        // No request is sent when no active device has a MAC, and the cameras' support flags keep
        // their current values.
        if (macs.length() == 0) {
            return;
        }

        String newMacs = macs.toString();
        AlexaSupportRequest alexaSupportRequest = new AlexaSupportRequest(newMacs);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(
                new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int resultCode, String desc) {

                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                        // Each item of the data array updates the camera with the same MAC.
                        // Missing or null fields default to 0, and items whose MAC is empty or
                        // matches no known device are skipped.
                        if (result != null) {
                            JSONObject jsonObject = (JSONObject) result;
                            JSONArray jsonArray = null;
                            try {
                                if (!jsonObject.isNull("data")) {
                                    jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = (JSONObject) jsonArray.get(i);
                                        int googleSupport = 0;
                                        int alexaSupport = 0;
                                        String camera_mac = null;
                                        int googleoralexaenable = 0;
                                        if (!jsonObject1.isNull("googleSupport")) {
                                            googleSupport = jsonObject1.getInt("googleSupport");
                                        }
                                        if (!jsonObject1.isNull("alexaSupport")) {
                                            alexaSupport = jsonObject1.getInt("alexaSupport");
                                        }
                                        if (!jsonObject1.isNull("mac")) {
                                            camera_mac = jsonObject1.getString("mac");
                                        }
                                        if (!jsonObject1.isNull("enable")) {
                                            googleoralexaenable = jsonObject1.getInt("enable");
                                        }

                                        if (!TextUtils.isEmpty(camera_mac)) {
                                            Camera camera = CommonUtils.findDeviceByMac(camera_mac);
                                            if (camera != null) {
                                                camera.setGoogleSupport(googleSupport);
                                                camera.setAlexaSupport(alexaSupport);
                                                camera.setGoogleoralexaenable(googleoralexaenable);
                                            }
                                        }
                                    }
                                    // The status reply may have shown the success panel before
                                    // these flags came, so its device list is built again.
                                    if (rl_Link_succ != null && rl_Link_succ.getVisibility() == View.VISIBLE) {
                                        setUIGoogleSupport();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }, alexaSupportRequest).build());

    }

    /**
     * 读取调用方传入的授权参数，并显示确认授权页面。
     *
     * @param intent 启动本页面的 Intent。
     */
    private void dewith(Intent intent) {
        // A user who is not logged in is sent to LoginActivity, and the intent's extras are not
        // read.
        if (!Account.getInstance().getIsLogin()) {
            ActivityNavigator.startActivity(this, LoginActivity.class, true);
            return;
        }
        // Extras are read only when validateCallingApp passes and a client id is present.
        // Otherwise the panel chosen by initControl stays.
        if (validateCallingApp() && intent.hasExtra(EXTRA_APP_FLIP_CLIENT_ID)) {

            clientId = intent.getExtras().getString(EXTRA_APP_FLIP_CLIENT_ID);
            scopes = intent.getExtras().getStringArray(EXTRA_APP_FLIP_SCOPES);
            redirectUri = intent.getExtras().getString(EXTRA_APP_FLIP_REDIRECT_URI);
            if (rl_confirm_authorization != null) {
                showView(rl_confirm_authorization);

            }
        }
    }

    /**
     * BYTE数组转换16进制字符串
     *
     * @param bytes byte数组
     */
    private String byte2HexFormatted(byte[] bytes) {
        // Each byte is written as two hex digits of its unsigned value, followed by a colon except
        // for the last, and the result is upper-cased. For example, bytes 0x0a and 0xff give
        // "0a:ff", returned as "0A:FF".
        Formatter formatter = new Formatter();
        for (int i = 0; i < bytes.length - 1; i++) {
            formatter.format("%02x:", bytes[i]);
        }
        formatter.format("%02x", bytes[bytes.length - 1]);
        return formatter.toString().toUpperCase();
    }

    /**
     * get CertificateFingerprint
     *
     * @param context app context
     * @param packageName app packagename
     */
    private String getCertificateFingerprint(Context context, String packageName) throws PackageManager.NameNotFoundException {
        Signature[] signatureArr = context.getPackageManager().getPackageInfo(
                packageName, PackageManager.GET_SIGNATURES).signatures;
        // Only the first signature listed for the package is hashed; a package with no signatures
        // yields null.
        byte[] certificate = (signatureArr != null && signatureArr.length > 0) ? signatureArr[0].toByteArray() : null;
        // Fail if didn't find a certificate on the package
        if (certificate == null) {
            return null;
        }

        // The signature bytes are parsed as an X.509 certificate, and its encoded form is hashed.
        // The fingerprint is therefore SHA-256 over the whole certificate, not over the public key
        // alone.
        InputStream input = new ByteArrayInputStream(certificate);
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);

            // Calculate the SHA-256 hash of the raw certificate
            MessageDigest md = MessageDigest.getInstance(SIGNATURE_DIGEST_ALGORITHM);
            byte[] publicKey = md.digest(c.getEncoded());

            return byte2HexFormatted(publicKey);

        } catch (CertificateException | NoSuchAlgorithmException e) {
            // A parse or digest error is logged and falls through to return null, which
            // validateCallingApp treats as a mismatch. NameNotFoundException is not caught here
            // and goes to the caller.
            Logger2.debug("GoogleLink", "Failed to process certificate: " + e);
        }

        return null;
    }

    /**
     * 验证 calling activity 的 info
     *
     * @return True if the calling activity matches the expectation, False otherwise.
     */
    private boolean validateCallingApp() {
        // getCallingActivity is non-null only when this activity was started for a result, so a
        // plain launch fails the check at this step.
        ComponentName callingActivity = getCallingActivity();
        if (callingActivity == null) {
            Logger2.debug("GoogleLink", "callingActivity == null");
            return false;
        }

        String callingPackageName = callingActivity.getPackageName();
        Logger2.debug("GoogleLink", "calling package = " + callingPackageName);
        if (!callingAppPackageName.equals(callingPackageName)) {
            Logger2.debug("GoogleLink", "package mismatch, expected = " + callingAppPackageName +
                    ", actual = " + callingPackageName);
            return false;
        }

        try {
            String fingerprint = getCertificateFingerprint(this, callingPackageName);
            Logger2.debug("GoogleLink", "fingerprint = " + fingerprint);

            // The comparison ignores case, and a null fingerprint makes equalsIgnoreCase return
            // false.
            return callingAppFingerprint.equalsIgnoreCase(fingerprint);

        } catch (PackageManager.NameNotFoundException e) {
            // A calling package that is not installed counts as a failed check.
            Logger2.debug("GoogleLink", "No such app is installed: " + e);
        }
        return false;
    }

    /**
     * Binds the views before initControl, which reads the bound text views and panels, and then
     * handles the launching intent.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_google_assistant_account_link);
        ButterKnife.bind(this);

        initControl();

        // dewith runs after initControl, so for a validated request the confirmation panel
        // replaces the link or linked panel that initControl chose.
        dewith(getIntent());
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onBackPressedCompat() {
        // When ActivityStack reports that the main screen was not started, back starts
        // MainActivity instead of the default back handling.
        if (!ActivityStack.isMainStarted) {
            ActivityNavigator.startActivity(this, MainActivity.class, true);
        } else {
            super.onBackPressedCompat();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppContext.getInstance().setStatus(1);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent goes through the same login and caller checks. getIntent still returns the
        // first intent, because setIntent is not called, so GetSkillEnableStatus on the following
        // resume checks the first intent's extras.
        dewith(intent);
    }

    @Override
    protected void onResume() {
        // Both requests run on every resume, and their replies may arrive in either order. The
        // support reply rebuilds the list only if the linked panel is already visible, and the
        // status reply rebuilds it when it shows that panel.
        super.onResume();
        GetSkillEnableStatus();
        getDeviceSupportAlex();
    }


    /**
     * Sets GONE only when the view is not already gone.
     */
    private void goneView(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the other two panels, rebuilding the device list when the linked panel is chosen, then
     * makes the given view visible. A view with any other id is only made visible.
     */
    private void showView(View view) {

        switch (view.getId()) {
            case R.id.rl_Link:
                goneView(rl_Link_succ);
                goneView(rl_confirm_authorization);
                break;
            case R.id.rl_Link_succ:
                goneView(rl_Link);
                goneView(rl_confirm_authorization);
                setUIGoogleSupport();
                break;
            case R.id.rl_confirm_authorization:
                goneView(rl_Link_succ);
                goneView(rl_Link);
                break;

        }

        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.link:
                AnalyticsTracker.getInstance().logCameraEvent("Linked_Google", null, null);
                // Without a client id, the button opens the deep link, restricted to the expected
                // package. If no activity handles it, the button tries the store listing through a
                // market: URI, and if that also fails, the web store page.
                if (TextUtils.isEmpty(clientId)) {
                    try {
                        Uri uri = Uri.parse("googlehome://setup/ha_linking?agent_id=" + Uri.encode(agent_id));
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(uri);
                        intent.setPackage("com.google.android.apps.chromecast.app");
                        Logger2.debug("", "Google Home Deep Link = " + uri);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger2.debug("", "Google Home 未安装");
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.chromecast.app"))); //跳转到应用市场
                        } catch (ActivityNotFoundException anfe) {
                            //未安装应用市场
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.chromecast.app")));

                        }
                    }
                } else {
                    link();
                }

                break;

            case R.id.cancel:
                onBackPressedCompat();
                break;
            case R.id.confirm_authorization:
                link();
                break;
            // Denial still returns RESULT_OK, with an empty AUTHORIZATION_CODE extra, and closes
            // the activity.
            case R.id.deny_authorization:


                Intent data = new Intent();
                data.putExtra("AUTHORIZATION_CODE", "");
                setResult(RESULT_OK, data);
                finish();
                break;

            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
        }
    }

    /**
     * 关联账号网络请求
     */
    private void link() {


        // On success the reply string is taken as the authorization code and returned to the
        // caller with RESULT_OK, and the activity finishes. An empty code or a failed request
        // shows the failure toast through ShwoLinkFail and keeps the activity open.
        AlexaLinkRequest alexaLinkRequest = new AlexaLinkRequest(clientId);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(
                new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int resultCode, String desc) {
                        ShwoLinkFail();
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                        String authorizationCode = (String) result;
                        if (!TextUtils.isEmpty(authorizationCode)) {
                            final String EXTRA_FLIP_AUTHORIZATION_CODE = "AUTHORIZATION_CODE";
                            Intent dataIntent = new Intent();
                            dataIntent.putExtra(EXTRA_FLIP_AUTHORIZATION_CODE, authorizationCode);
                            setResult(RESULT_OK, dataIntent);
                            finish();
                        } else {
                            ShwoLinkFail();
                        }

                    }
                }, alexaLinkRequest).build());

    }

    private void setUIGoogleSupport() {
        // device_list is null after unbind, and then nothing is rebuilt.
        if (device_list == null) {
            return;
        }
        ArrayList<Camera> cameras = new ArrayList<>();
        // Keeps cameras that are not of type SHARED and whose enable and googleSupport flags are
        // both 1. getDeviceSupportAlex writes those flags from the server reply.
        for (Camera camera : ActivityStack.activeDevices) {
            if (camera.getShareType() != ESharedType.SHARED) {
                if (camera.getGoogleoralexaenable() == 1 && camera.getGoogleSupport() == 1) {
                    cameras.add(camera);
                }
            }
        }
        // An empty result shows the no-devices image and the tip7 text in place of the list.
        if (cameras.size() == 0) {
            iv_no_devices.setVisibility(View.VISIBLE);
            device_list.setVisibility(View.GONE);
            tv_link_succ_tip.setText(R.string.activity_google_assistant_account_link_tip7);
        } else {
            tv_link_succ_tip.setText(R.string.activity_google_assistant_account_link_tip4);
            iv_no_devices.setVisibility(View.GONE);
            device_list.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new AlexaDeviceAdapter(this, cameras);
                device_list.setAdapter(adapter);
            } else {
                adapter.setData(cameras);
            }
        }

    }

    private void initControl() {

        // Each of the three tip texts is read from the layout, passed through
        // CommonUtils.formatText and written back. The starting panel is then chosen from the
        // account's link flag.
        navigate_title.setText(R.string.activity_alexa_account_link_account_link);

        String tip2 = tv_google_assistant_account_link_tip2.getText().toString();
        tv_google_assistant_account_link_tip2.setText(CommonUtils.formatText(tip2));
        String tip5 = tv_google_assistant_account_link_tip5.getText().toString();
        tv_google_assistant_account_link_tip5.setText(CommonUtils.formatText(tip5));
        String tip3 = tv_google_assistant_account_link_tip3.getText().toString();
        tv_google_assistant_account_link_tip3.setText(CommonUtils.formatText(tip3));
        if (Account.getInstance().isGoogleAssistantLink()) {
            if (rl_Link_succ != null) {
                showView(rl_Link_succ);
            }
        } else {
            if (rl_Link != null) {
                showView(rl_Link);
            }
        }
    }
}
