/*
 * Shows a cloud-service payment web page in a WebView and reacts to the page by watching the URLs
 * it requests. create builds the start URL from the cached camera, adding order parameters when
 * the intent asks for the confirm page. shouldInterceptURL matches markers in each requested URL
 * to close the screen, open support, show or hide the ly view, log analytics or start a grant
 * query. queryIpcValidGrant hands the result to GrantQueryCallback, which may call
 * onBackPressedOnAndroid. Constant.isInH5Page is set true in create and false in
 * onBackPressedOnAndroid, and destroy clears cookies and tears down the WebView.
 */
package com.zendevo.zendevo.module.pay;

import app.dialog.CustomDialog;
import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.support.SupportActivity;
import com.ivyiot.IvySmart.R;

import log.Logger2;

import java.util.HashMap;
import java.util.Map;

import request.CloudGrantRequest;

import network.RequestManager;

public class CloudServiceProductH5Activity extends BaseActivity {
    private WebView web_view;
    private String URL = "";
    private String datareport_skip;
    private boolean is_need_active_store = false;
    private boolean is_need_active_rich = false;
    private static final String TAG = "CloudServiceProductH5Activity";
    private View ly;
    private boolean IsCn;
    private Map<String, String> active_data;
    private boolean isLoadError = false;
    private Camera paymentCam;

    /**
     * Called from shouldInterceptRequest for every resource the page requests, not only for
     * navigations, so a marker in any subresource URL triggers its action. The checks are an
     * else-if chain of substring tests, so only the first matching marker acts and the order
     * decides which one wins when a URL holds several. A URL that matches no marker does nothing.
     */
    private void shouldInterceptURL(String url) {
        Logger2.info("", "shouldInterceptURL url=" + url);

        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (url.contains("onbackapp") ||
                url.contains("cloud_service_v3.go_experience_it"))
        {
            onBackPressedOnAndroid();

        } else if (url.contains("fosPayClose")) {
            onBackPressedOnAndroid();

        } else if (url.contains("cloud_service_v2.close")) {
            onBackPressedOnAndroid();

        } else if (url.contains("activateDevice")) {
            // Uses the camera cached in create and passes true, so a failed grant query also
            // closes the page.
            queryIpcValidGrant(paymentCam, true);
        } else if (url.contains("cloud_service_v2.activate_service")) {
            // Both values are query parameters of the intercepted URL. For example, a URL
            // containing "cloud_service_v2.activate_service?code=1&ipcMac=X" looks up device X.
            // Any other code, an empty MAC, or a MAC with no matching device stops here.
            String code = CommonUtils.getQueryParam("code", url);
            String ipcMac = CommonUtils.getQueryParam("ipcMac", url);
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(ipcMac)
                    && code.equals("1")) {
                Camera camera = CommonUtils.findDeviceByMac(ipcMac);
                if (null != camera) {
                    // The analytics event depends on the DataReport_skip extra read in create. Any
                    // other value logs nothing, but the grant query still runs.
                    if ("NewH5_Home_DevPopup_Free".equals(datareport_skip)) {
                        AnalyticsTracker.getInstance().logCameraEvent("NewH5_Home_DevPopup_Free", null, camera);
                    } else if ("NewH5_HomeDevPopup_Cloud".equals(datareport_skip)) {
                        AnalyticsTracker.getInstance().logCameraEvent("NewH5_HomeDevPopup_Cloud", null, camera);
                    }
                    // Passes false, so a failed query leaves the page open.
                    queryIpcValidGrant(camera, false);
                }
            }
        } else if (url.contains("smart_service.free_pay_success")) {
            AnalyticsTracker.getInstance().logCameraEvent("IntroductionPopup_Result", null, null);

        } else if (url.contains("cloud_service.close")) {
            onBackPressedOnAndroid();

        } else if (url.contains("cloud_service.go_contact")) {//联系客服
            onGoSupportPageOnAndroid();

        } else if (url.contains("cloud_service.activate_device")) {
            Logger2.info("", "CloudServiceProductH5Activity shouldInterceptURL url=" + url);
            onBackPressedOnAndroid();

        } else if (url.contains("cloud_service_v2.show")) {
            // shouldInterceptRequest runs off the UI thread, so the visibility change is posted to
            // the view rather than applied directly.
            ly.post(new Runnable() {
                @Override
                public void run() {
                    ly.setVisibility(View.VISIBLE);
                }
            });

        } else if (url.contains("cloud_service_v2.hide")) {
            ly.post(new Runnable() {
                @Override
                public void run() {
                    ly.setVisibility(View.GONE);
                }
            });
        }

    }


    /**
     * Shows a one-button prompt whose text is the given string resource. The width is 320 dp
     * converted to pixels, so a density of 3.0 gives 960 px. Used when no installed app can open a
     * payment scheme link.
     */
    private void showUpdateTip(int id) {
        final CustomDialog dialog = new CustomDialog.Builder(this)
                .setContentView(R.layout.dialog_prompt_installation)
                .setWindowSize((int) (getResources().getDisplayMetrics().density * 320),
                        ViewGroup.LayoutParams.WRAP_CONTENT).create();

        TextView used_data = (TextView) dialog.findViewById(R.id.tv_cruise_update_tip);
        used_data.setText(id);

        dialog.setViewClickListener(R.id.tv_cruise_update_confirm, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void create() {
        // Stays true while the page is open and is cleared only in onBackPressedOnAndroid.
        Constant.isInH5Page = true;
        super.setContentView(R.layout.activity_cloud_service_product_h5);
        paymentCam = (Camera) ZendevoApplication.getInstance().getCache(Constant.cacheKeyCamera, false);
        // Defaults to CN and switches off only for zone COM, so a null zone is treated as CN. This
        // flag decides whether shouldOverrideUrlLoading takes over navigation.
        IsCn = true;
        if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
            IsCn = false;
        }

        URL = CommonUtils.buildPaymentUrl(paymentCam);

        Intent intent = this.getIntent();
        if (intent != null) {
            datareport_skip = intent.getStringExtra("DataReport_skip");

            //需直接进入确认订单页时，拼接订单参数
            if (intent.getBooleanExtra("toConfirmPage", false)) {
                // The extras are appended as plain text without encoding. A missing extra makes
                // string concatenation append the word null.
                URL += "&redirect=purchase";
                URL += "&paySource=3";
                URL += "&prodId=" + intent.getStringExtra("serialNo");
                URL += "&prodName=" + intent.getStringExtra("product_name");
                URL += "&price=" + intent.getStringExtra("product_price");
                URL += "&currency=" + intent.getStringExtra("product_currency");
                URL += "&duration=" + intent.getStringExtra("valid_desc");
            }
        }

        web_view = (WebView) findViewById(R.id.webview);
        ly = findViewById(R.id.ly);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb_web_view);
        // Registered here and removed again in destroy.
        ActivityStack.activities.add(this);

        // Two ACTION_DOWN events within 1000 ms scroll the page to the top. The counter resets
        // after every second tap either way: taps at 0 and 600 ms scroll, while taps at 0 and 1500
        // ms do not, and the next tap starts a new pair. Returning true consumes every touch on
        // the title bar.
        findViewById(R.id.ll_titleanddown).setOnTouchListener(new View.OnTouchListener() {
            int clickCount = 0;
            long firstTapTime = 0l;
            long secondTapTime = 0L;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    clickCount++;
                    switch (clickCount) {
                        case 1:
                            firstTapTime = System.currentTimeMillis();
                            break;
                        case 2:
                            secondTapTime = System.currentTimeMillis();
                            long duration = secondTapTime - firstTapTime;
                            if (duration < 1000) {
                                if (web_view != null)
                                    web_view.scrollTo(0, 0);
                            }
                            clickCount = 0;
                            firstTapTime = 0;
                            secondTapTime = 0;
                            break;
                    }
                }
                return true;
            }
        });

        findViewById(R.id.btn_navigate_left).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // isLoadError is cleared only in shouldOverrideUrlLoading. After a failed load the
                // back arrow therefore leaves at once instead of stepping back through the
                // replaced page.
                if (isLoadError) {
                    onBackPressedOnAndroid();
                } else {
                    if (web_view.canGoBack())
                        web_view.goBack();
                    else {
                        onBackPressedOnAndroid();
                    }
                }
            }
        });

        findViewById(R.id.iv_web_view_finish).setOnClickListener(v -> onBackPressedOnAndroid());

        findViewById(R.id.btn_navigate_refresh).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_navigate_refresh).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                web_view.reload();
            }
        });
        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient() {

            // Resets the title to the loading text. The close button appears only when the WebView
            // has history to go back to.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger2.debug("", "onPageStarted  " + url);
                ((TextView) findViewById(R.id.navigate_title)).setText(R.string.s_loading);
                if (view.canGoBack()) {
                    findViewById(R.id.iv_web_view_finish).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.iv_web_view_finish).setVisibility(View.GONE);
                }
                super.onPageStarted(view, url, favicon);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Sets the flag that makes both back paths leave the screen. The failed page is
                // then replaced with a local message built from the network error string.
                isLoadError = true;
                String errorHtml = "<html><body>" + "<div align=\"center\" >" + getString(R.string.network_error) + "\n" + "</div>" + "</body>";
                view.loadUrl("about:blank");
                view.loadDataWithBaseURL(null, errorHtml, "text/html", "UTF-8", null);
                view.invalidate();
            }

            // Forwards each request URL to shouldInterceptURL and always returns the default
            // response, so no request is blocked or replaced.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Logger2.debug("", "shouldInterceptRequest  " + request.getUrl());
                shouldInterceptURL(request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }

            // In the CN zone every navigation is handled here and the method returns true. Outside
            // CN it returns false, and the WebView loads the URL itself.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                isLoadError = false;
                Logger2.debug("", "shouldOverrideUrlLoading  " + url);

                if (IsCn) {
                    //微信支付 weixin://wap/pay?
                    if (url.startsWith("weixin://wap/pay?")) {// 如果以weixin开头,手机上必须要安装微信
                        // startActivity throws when no installed app handles the scheme. The
                        // exception is caught and turned into the install prompt.
                        try {
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (Exception e) {
                            showUpdateTip(R.string.dialog_prompt_installation); //some error occured
                        }
                        return true;
                    }

                    //支付宝支付alipay://  ,手机上必须要安装支付宝app
                    if (url.startsWith("alipays:") || url.startsWith("alipay")) {// 如果以alipays开头,手机上必须要安装支付宝问app
                        try {
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (Exception e) {
                            showUpdateTip(R.string.s_dialog_installation_no_alipay);   //some error occured
                        }
                        return true;
                    }
                    // Any other link is reloaded by the app with an added Referer header.
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", "https://www.shop.example");
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
                return false;
            }

        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden and the page title replaces the loading text. Empty
                // titles and titles containing "http", such as a bare URL, are skipped. Below 100
                // the bar is shown again and updated.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(view.getTitle()) && !view.getTitle().contains("http"))
                        ((TextView) findViewById(R.id.navigate_title)).setText(view.getTitle());
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        Log.d("", TAG + " URL=" + URL);
        web_view.loadUrl(URL);

    }

    @Override
    public void destroy() {
        // CookieManager is shared by all WebViews in the process, so this clears cookies for every
        // page, not just this one.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (web_view != null) {
            // The clients are detached before destroy, so no later callback reaches this activity.
            web_view.setWebChromeClient(null);
            web_view.setWebViewClient(null);
            web_view.getSettings().setJavaScriptEnabled(false);
            web_view.clearCache(true);
            web_view.destroy();
        }
        ActivityStack.activities.remove(this);

    }

    @Override
    public void onBackPressedCompat() {
        // Posted to the WebView so it runs on the UI thread. It follows the same rule as the back
        // arrow: leave after an error, otherwise go back through history until none is left.
        web_view.post(() -> {
            if (isLoadError) {
                onBackPressedOnAndroid();
            } else {
                if (web_view.canGoBack())
                    web_view.goBack();
                else {
                    onBackPressedOnAndroid();
                }
            }
        });

    }

    /**
     * Leaves the payment page. If the main screen is already started, or the user is logged out,
     * it finishes, first preparing the return to main when the h5_return_main extra is set.
     * Otherwise it opens MainActivity instead of finishing.
     */
    public void onBackPressedOnAndroid() {
        Constant.isInH5Page = false;
        if (ActivityStack.isMainStarted || !Account.getInstance().getIsLogin()) {
            if (getIntent().getBooleanExtra("h5_return_main", false)) {
                CommonUtils.prepareReturnToMain();
            }
            finish();
        } else {
            ActivityNavigator.startActivity(this, MainActivity.class, true);
        }
    }

    /**
     * Opens support only when the main screen is started or the user is logged out. Otherwise it
     * goes to MainActivity without opening support.
     */
    public void onGoSupportPageOnAndroid() {
        if (ActivityStack.isMainStarted || !Account.getInstance().getIsLogin()) {
            finish();
            ActivityNavigator.startActivity(this, SupportActivity.class, true);
        } else {
            ActivityNavigator.startActivity(this, MainActivity.class, true);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onPause() {
        super.onPause();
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

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * A null camera is ignored. Otherwise a CloudGrantRequest is queued, and GrantQueryCallback
     * carries the activity, camera and finishOnFailure to the reply handling.
     */
    public void queryIpcValidGrant(Camera camera, boolean finishOnFailure) {
        if (camera == null) {
            return;
        }
        CloudGrantRequest cloudGrantRequest = new CloudGrantRequest(camera);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new GrantQueryCallback(CloudServiceProductH5Activity.this, camera, finishOnFailure), cloudGrantRequest).build());
    }
}
