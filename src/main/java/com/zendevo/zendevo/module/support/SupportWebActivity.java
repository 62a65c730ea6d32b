/*
 * Shows a support web page in a bridge-enabled WebView and answers the page's request for login
 * details. create builds the screen, configures the WebView and loads the redirectUrl extra. It
 * also assembles a SupportUserInfo and a custom-info object from the account and the cached
 * current device. When the page calls getLoginInfo, the handler sends back the user info and, a
 * second later, pushes the custom info through setCustomParameters. File uploads run through
 * getFile, onActivityResult and seleteH5File, which share the valueCallback field. Back navigation
 * walks the WebView history before leaving, and onDestroy clears cookies and tears down the
 * WebView.
 */
package com.zendevo.zendevo.module.support;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SupportCustomInfo;
import com.zendevo.zendevo.entity.SupportUserInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.support.bridge.BridgeHandler;
import com.zendevo.zendevo.module.support.bridge.BridgeWebView;
import com.zendevo.zendevo.module.support.bridge.CallBackFunction;
import com.zendevo.zendevo.module.support.bridge.DefaultHandler;
import com.zendevo.zendevo.module.support.bridge.SimpleBridgeWebViewClientListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.DateUtils;

import log.Logger2;

public class SupportWebActivity extends BaseActivity {
    private static final String TAG = "SupportWebActivity";
    private BridgeWebView web_view;
    private boolean isLoadError = false;
    private TextView mNavigateTittle;
    private boolean isFinish;
    private String redirectUrl;//需要跳转的地址
    /**
     * When this is non-empty (set from the title extra), page loading and page titles never
     * replace the navigation title.
     */
    private String mFixedTittle;//自定义标题

    /**
     * Converts a picker result into the Uri array that a WebView file callback expects. A
     * ClipData, even with several items, takes precedence over the single data URI. If neither is
     * present, the callback is not called at all. A null callback returns at once, and any
     * exception is printed and leaves the callback uncalled. Example: a result whose ClipData has
     * three items yields a three-element array, while a result with only a data string yields one
     * element.
     */
    public static void seleteH5File(Intent data, ValueCallback valueCallback) {
        if (valueCallback == null)
            return;
        try {
            //getData方法获取单个
            String dataString = data.getDataString();
            //getClipData方法获取集合
            ClipData clipData = data.getClipData();
            Uri[] fileChooserParamsUri = null;
            if (clipData != null) {
                // The array is sized to the clip's item count, so each selected item fills exactly
                // one slot.
                fileChooserParamsUri = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    fileChooserParamsUri[i] = item.getUri();
                }
                valueCallback.onReceiveValue(fileChooserParamsUri);
                return;
            }
            if (dataString != null) {
                valueCallback.onReceiveValue(new Uri[]{Uri.parse(dataString)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void create() {
        Constant.webActivityOpened = true;
        setContentView(R.layout.support_web_view);
        web_view = findViewById(R.id.webview);
        mNavigateTittle = findViewById(R.id.navigate_title);
        ProgressBar pb_web_view = findViewById(R.id.pb_web_view);
        // Added here and removed in destroy, so the activity sits in ActivityStack.activities for
        // its lifetime.
        ActivityStack.activities.add(this);
        // While isLoadError is set, this leaves at once. Otherwise it steps back through the
        // WebView history, and only an empty history leads to onBackPressedOnAndroid.
        // onBackPressedCompat follows the same rule.
        findViewById(R.id.btn_navigate_left).setOnClickListener(view -> {
            if (isLoadError) {
                onBackPressedOnAndroid();
            } else {
                if (web_view.canGoBack()) {
                    web_view.goBack();
                } else {
                    onBackPressedOnAndroid();
                }
            }

        });
        findViewById(R.id.btn_navigate_refresh).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_navigate_refresh).setOnClickListener(view -> {
            web_view.reload();
        });
        // Unlike the back button, this leaves regardless of history. onPageStarted shows it only
        // when there is history to go back through.
        findViewById(R.id.iv_web_view_finish).setOnClickListener(view -> onBackPressedOnAndroid());
        // JavaScript and DOM storage are on, and form-data and password saving are off. Pinch zoom
        // works with the on-screen controls hidden, and a wide viewport with overview mode fits
        // the page to the screen width.
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setSaveFormData(false);
        web_view.getSettings().setSavePassword(false);
        web_view.getSettings().setSupportZoom(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setDisplayZoomControls(false);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_view.setDebug(false);
        web_view.setBridgeWebViewClientListener(new SimpleBridgeWebViewClientListener() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                // The loading label replaces the heading only when no fixed title was passed in.
                if (TextUtils.isEmpty(mFixedTittle)) {
                    mNavigateTittle.setText(R.string.s_loading);
                }
                if (web_view.canGoBack()) {
                    findViewById(R.id.iv_web_view_finish).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.iv_web_view_finish).setVisibility(View.GONE);
                }
            }
        });
        web_view.setDefaultHandler(new DefaultHandler());

        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides and the page title becomes the heading. This is skipped if
                // the title is empty, contains http, .com or .cn, or if a fixed title is set.
                // Below 100 the bar reappears if hidden and shows the percentage. Example:
                // progress 40 shows the bar at 40, and at 100 a title "Help" is shown, but a title
                // containing ".com" is ignored.
                if (newProgress == 100) {
                    pb_web_view.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(view.getTitle()) && !view.getTitle().contains("http") && !view.getTitle().contains(".com") && !view.getTitle().contains(".cn")) {
                        Logger2.info(TAG, "onProgressChanged view.getTitle:" + view.getTitle());
                        if (TextUtils.isEmpty(mFixedTittle)) {
                            mNavigateTittle.setText((view.getTitle()));
                        }
                    }
                } else {
                    if (View.GONE == pb_web_view.getVisibility())
                        pb_web_view.setVisibility(View.VISIBLE);
                    pb_web_view.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Applies the same URL-like filter as onProgressChanged. It tests the received
                // title for http and the view's current title for the domain endings, then shows
                // the view's title.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && !view.getTitle().contains(".com") && !view.getTitle().contains(".cn")) {
                    if (TextUtils.isEmpty(mFixedTittle)) {
                        mNavigateTittle.setText((view.getTitle()));
                    }
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback viewcallback, FileChooserParams fileChooserParams) {
                SupportWebActivity.this.getFile(viewcallback);
                return true;
            }
        });
        web_view.setDefaultHandler(new DefaultHandler());
        web_view.setBridge("WebViewJavascriptBridge");

        // redirectUrl is loaded only when non-empty, so without it nothing is loaded. A non-empty
        // title extra becomes mFixedTittle and is shown at once.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            redirectUrl = extras.getString("redirectUrl");
            if (!TextUtils.isEmpty(redirectUrl)) {
                Logger2.info(TAG, "ThirdWebActivity redirectUrl=" + redirectUrl);
                web_view.loadUrl(redirectUrl);
            }
            String thirdweb_tittle = extras.getString("extar_third_web_tittle");
            if (!TextUtils.isEmpty(thirdweb_tittle)) {
                mFixedTittle = thirdweb_tittle;
                mNavigateTittle.setText(thirdweb_tittle);
            }
        }
        // The current device comes from the application cache, and its runtime type decides which
        // custom fields are filled below.
        Device device = (Device) ZendevoApplication.getInstance().getCache(Constant.CURRENT_DEVICE_KEY, false);
        SupportCustomInfo supportCustomInfo = new SupportCustomInfo();
        Object b;
        SupportUserInfo userInfo = new SupportUserInfo();
        // Each account-derived value falls back to an empty string when there is no Account
        // instance. ID, email and firstName all carry the user name.
        userInfo.ID = Account.getInstance() == null ? "" : Account.getInstance().getUserName();
        userInfo.email = Account.getInstance() == null ? "" : Account.getInstance().getUserName();
        userInfo.phone = Account.getInstance() == null ? "" : Account.getInstance().getPhoneNo();
        userInfo.firstName = Account.getInstance() == null ? "" : Account.getInstance().getUserName();
        supportCustomInfo.appclient = "Android_4.8.13_836_" + Build.MODEL + "_" + Build.VERSION.RELEASE;
        // device_amount is the sum of the sizes of the four device lists held in ActivityStack.
        supportCustomInfo.device_amount = ActivityStack.activeDevices.size() + ActivityStack.cameraList.size() + ActivityStack.nvrs.size() + ActivityStack.offlineDevices.size();
        supportCustomInfo.customer_id = "7936";
        supportCustomInfo.register_time = (Account.getInstance() == null ? "" : DateUtils.format("yyyy-MM-dd HH:mm:ss", Account.getInstance().getRegisterTime()));
        supportCustomInfo.register_country = (Account.getInstance() == null ? "" : Account.getInstance().getCountryCode());
        supportCustomInfo.username = (Account.getInstance() == null ? "" : Account.getInstance().getUserName());
        if (device instanceof Camera) {
            // alexa and googlehome are "true" only when CommonUtils reports smart-home support,
            // the matching ActivityStack switch is on, and the camera reports support as 1.
            supportCustomInfo.alexa = (CommonUtils.isSmartHomeSupported() && (ActivityStack.alexaSwitchOn && ((Camera) device).getAlexaSupport() == 1)) ? "true" : "false";
            supportCustomInfo.googlehome = (CommonUtils.isSmartHomeSupported() && (ActivityStack.googleSwitchOn && ((Camera) device).getGoogleSupport() == 1)) ? "true" : "false";
            supportCustomInfo.device_version = ((Camera) device).getSysVersion() + "_" + ((Camera) device).getAppVersion();
            supportCustomInfo.mac = ((Camera) device).getMacAddr();
            supportCustomInfo.online = ((Camera) device).isOnline() ? "true" : "false";
            supportCustomInfo.productname = ((Camera) device).getProductName();
            // storage is "true" whenever the device returns any cloud-service object, "false" when
            // it returns null.
            supportCustomInfo.storage = ((Camera) device).getUsingCloudService() == null ? "false" : "true";
            supportCustomInfo.uid = ((Camera) device).getIpcUid();
            // A battery camera with battery info sends the SupportCustomInfo object itself with
            // battery_level filled. Any other camera is converted to a JsonObject so the key can
            // be removed. In both cases b is what setCustomParameters later receives.
            if (CommonUtils.isBatteryCamera((Camera) device) && (((Camera) device).getBatteryInfo() != null)) {
                supportCustomInfo.battery_level = "" + ((Camera) device).getBatteryInfo().quantity;
                b = supportCustomInfo;
            } else {
                // Drop the battery_level key from the serialized info when no battery data applies
                String json = new Gson().toJson(supportCustomInfo);
                // The Gson round trip turns the object into a mutable JSON tree. removeElement
                // then drops the key from the top level, or searches nested objects when it is not
                // found there.
                b = new Gson().fromJson(json, JsonObject.class);
                removeElement((JsonObject) b, "battery_level");
            }
            userInfo.custom = b;
        } else if (device instanceof NVR) {
            supportCustomInfo.alexa = "false";
            supportCustomInfo.googlehome = "false";
            // Without DevInfo, device_version and productname become "-". For an NVR, alexa and
            // googlehome are always "false".
            supportCustomInfo.device_version = ((NVR) device).getDevInfo() == null ? "-" : ((NVR) device).getDevInfo().hardwareVersion + "_" + ((NVR) device).getDevInfo().firmwareVersion;
            supportCustomInfo.mac = ((NVR) device).getMacAddr();
            supportCustomInfo.online = ((NVR) device).isOnline() ? "true" : "false";
            supportCustomInfo.productname = ((NVR) device).getDevInfo() == null ? "-" : ((NVR) device).getDevInfo().productName;
            supportCustomInfo.storage = ((NVR) device).getUsingCloudService() == null ? "false" : "true";
            supportCustomInfo.uid = ((NVR) device).getUid();
            userInfo.custom = supportCustomInfo;
            b = supportCustomInfo;
        } else {
            // Any other device type, or no cached device, leaves b null and userInfo.custom
            // unassigned, so setCustomParameters is later called with null.
            b = null;
        }
        Logger2.debug("", new Gson().toJson(userInfo));
        Logger2.debug("", new Gson().toJson(b));
        // Runs when the page calls getLoginInfo. It replies with code 1 and the user info, clears
        // ActivityStack.loginInfoPending, then after 1000 ms calls the page's setCustomParameters
        // handler with b. That handler's reply is only logged.
        web_view.registerHandler("getLoginInfo", new BridgeHandler() {
            @Override
            public void handler(Object o, CallBackFunction callBackFunction) {
                // The reply is built by joining strings around Gson output, so data is a JSON
                // object rather than a quoted string.
                callBackFunction.onCallBack("{" +
                        "\"code\": 1," +
                        "\"data\":" + new Gson().toJson(userInfo) +
                        "}");
                ActivityStack.loginInfoPending = false;
                web_view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        web_view.callHandler("setCustomParameters", b, new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {
                                Logger2.error(TAG, "console   appClick1   回传结果：" + data);
                            }
                        });
                    }
                }, 1000L);
            }
        });
    }


    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    //选择文件
    public void getFile(ValueCallback viewcallback) {
        valueCallback = viewcallback;
        Intent innerIntent = new Intent();
        innerIntent.setAction(Intent.ACTION_PICK);
        innerIntent.setType("image/*");
        innerIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        try {
            startActivityForResult(innerIntent, INTENT_PHONE);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            valueCallback.onReceiveValue(null);
            valueCallback = null;
        }
    }

    private ValueCallback valueCallback;
    /**
     * Request code that links startActivityForResult in getFile to the check in onActivityResult.
     */
    private final int INTENT_PHONE = 99;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only the picker's request code is handled. A successful pick hands the chosen Uris to
        // the stored callback, and any other result reports null and drops the callback.
        if (requestCode == INTENT_PHONE) {
            if (resultCode == RESULT_OK) {
                seleteH5File(intent, valueCallback);
            } else {
                valueCallback.onReceiveValue(null);
                valueCallback = null;
            }
        }
    }

    @Override
    public void onBackPressedCompat() {
        // Posted to the WebView's queue, so the history check runs on the UI thread after work
        // already queued there. It uses the same rule as the back button in create.
        web_view.post(() -> {
            if (isLoadError) {
                onBackPressedOnAndroid();
            } else {
                if (web_view.canGoBack()) {
                    web_view.goBack();
                } else {
                    onBackPressedOnAndroid();
                }
            }
        });
    }

    public void onBackPressedOnAndroid() {
        Constant.webActivityOpened = true;
        // Finishes when skipLoginRedirect is set, the user is not logged in, or isFinish is set.
        // Otherwise it starts MainActivity through ActivityNavigator with true.
        if (ActivityStack.skipLoginRedirect || !Account.getInstance().getIsLogin() || isFinish) {
            finish();
        } else {
            ActivityNavigator.startActivity(this, MainActivity.class, true);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CookieSyncManager.createInstance must run before getInstance, and the sync call flushes
        // the cookie removal.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // web_view is null until create assigns it. The clients are detached and JavaScript is
        // turned off before the cache is cleared and the WebView destroyed.
        if (web_view != null) {
            web_view.setWebChromeClient(null);
            web_view.setWebViewClient(null);
            web_view.getSettings().setJavaScriptEnabled(false);
            web_view.clearCache(true);
            web_view.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity's pause to the WebView. onResume does the reverse, with the same
        // null check.
        if (web_view != null) {
            web_view.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (web_view != null) {
            web_view.onResume();
        }
    }

    /**
     * Removes elementName where it first appears. If the top level has the key, it is removed
     * there and nothing deeper is searched. Otherwise each nested JsonObject value is searched
     * recursively, and arrays are not entered. Example: {a:{battery_level:1}} loses the inner key,
     * while {battery_level:1, a:{battery_level:2}} keeps the inner one.
     */
    private static void removeElement(JsonObject elementObject, String elementName) {
        if (elementObject.has(elementName)) {
            elementObject.remove(elementName);
        } else {
            elementObject.keySet().forEach(key -> {
                JsonElement elementParam = elementObject.get(key);
                if (elementParam instanceof JsonObject)
                    removeElement((JsonObject) elementParam, elementName);
            });
        }
    }
}
