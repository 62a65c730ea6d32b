/*
 * Shows the cloud-recording purchase web page for a camera in a WebView and turns the page's
 * navigations into app actions. create builds the purchase URL from the intent extras, picks the
 * camera with the matching MAC from ActivityStack.activeDevices and loads the page.
 * shouldOverrideUrlLoading closes the screen on an "onbackapp" URL. For a URL that contains
 * "grantId", it parses the query into grantParams and hands the values to activateGrants, which
 * records the granted services on the camera and runs CameraActivator. Any other URL loads in the
 * same view. destroy resets the flags, clears cookies and cache, and tears down the WebView.
 */
package com.zendevo.zendevo.module.pay;

import com.zendevo.zendevo.common.userwidget.ToastUtil;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import constant.GrantConstants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.zendevo.zendevo.ActivityStack;

import net.CameraActivator;
import net.ActivateResultCallback;
import net.UrlBuilder;

public class PurchaseCloudRecording extends BaseActivity {

    /**
     * Created in create and destroyed in destroy; the lifecycle methods check it for null because
     * they can run without it.
     */
    private WebView webView;
    private Camera camera;
    /**
     * Replaced with a new map every time a grant URL is intercepted.
     */
    private Map<String, String> grantParams;
    /**
     * Set when activateGrants records a service and reset only in destroy.
     */
    private boolean hasCloudRecordGrant = false;//是否已购买录像服务
    private boolean hasRichMediaGrant = false;//是否已购买高级推送

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the WebView together with the activity.
        if (null != webView)
            webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != webView)
            webView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void activateGrants(String streamId, String grantId, String userTag, String grantIdMedia) {
        // The camera is null when no active device matched the MAC in the extras; the screen is
        // then left without activating anything.
        if (null == camera) {
            onBackPressedOnAndroid();
            return;
        }
        camera.set_open_cloud(-1);
        // A null value counts as empty here. For example, "…?grantId=&streamId=" stores no pairs,
        // because each pair has no value, so all four lookups return null and this branch returns
        // to main without activating.
        if (TextUtils.isEmpty(grantId) && TextUtils.isEmpty(streamId) && TextUtils.isEmpty(userTag) && TextUtils.isEmpty(grantIdMedia)) {
            CommonUtils.prepareReturnToMain();
            onBackPressedOnAndroid();
        } else {
            // Cloud recording needs all three of grantId, streamId and userTag; rich media needs
            // only grantIdMedia.
            if (!TextUtils.isEmpty(grantId) && !TextUtils.isEmpty(streamId) && !TextUtils.isEmpty(userTag)) {
                hasCloudRecordGrant = true;
                //设置云存储购买信息
                CloudRecordService cloudRecordService = new CloudRecordService(grantId, userTag);
                cloudRecordService.set_grantStatus(GrantConstants.STATUS_GRANTED);
                ActiveGrant activeGrant = camera.getActiveGrant();
                activeGrant.setCloudRecordServiceList(cloudRecordService);
                activeGrant.setStramId(streamId);
                camera.setActiveGrant(activeGrant);
            }

            if (!TextUtils.isEmpty(grantIdMedia)) {
                hasRichMediaGrant = true;
                //设备购买高级推送信息
                CloudRecordService richMediaService = new CloudRecordService(grantIdMedia, "");
                richMediaService.set_grantStatus(GrantConstants.STATUS_GRANTED);
                ActiveGrant activeGrant = camera.getActiveGrant();
                activeGrant.setRichMediaServiceList(richMediaService);
                camera.setActiveGrant(activeGrant);
            }

            // If checkHandle fails, nothing is activated and the screen closes.
            if (camera.checkHandle()) {
                showProgress();
                // The push config is cleared before either activation starts.
                camera.setPushConfigInfo(null);

                CameraActivator manager = new CameraActivator();
                // Each activation's callback leaves the screen, on success or on failure.
                if (hasCloudRecordGrant) {
                    manager.activateCloudRecord(camera, new ActivateResultCallback() {
                        @Override
                        public void onSuccess() {
                            onBackPressedOnAndroid();
                        }

                        @Override
                        public void onFailure() {
                            ToastUtil.showCenterToast(R.string.s_activing_fail);
                            onBackPressedOnAndroid();
                        }
                    });

                }

                if (hasRichMediaGrant) {
                    manager.activateRichMedia(camera, new ActivateResultCallback() {
                        @Override
                        public void onSuccess() {
                            onBackPressedOnAndroid();
                        }

                        @Override
                        public void onFailure() {
                            ToastUtil.showCenterToast(R.string.s_activing_fail);
                            onBackPressedOnAndroid();
                        }
                    });

                }
            } else {
                onBackPressedOnAndroid();
            }
        }
    }



    @SuppressWarnings("deprecation")
    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    public void create() {
        // Sets a shared flag in GrantConstants that marks the purchase page as open.
        GrantConstants.isPurchasePageOpen = true;
        setContentView(R.layout.webview_main);
        webView = (WebView) findViewById(R.id.webview);
        final ProgressBar pb = (ProgressBar) findViewById(R.id.pb_web_view);
        // 添加双击标题，回到顶部功能
        findViewById(R.id.ll_titleanddown).setOnTouchListener(new View.OnTouchListener() {

            /**
             * 按下次数
             */
            int count = 0;
            long firstTapTime = 0;

            long secondTapTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    count++;
                    if (count == 1) {
                        firstTapTime = System.currentTimeMillis();
                    } else if (count == 2) {// 第二次单击时
                        secondTapTime = System.currentTimeMillis();
                        if (secondTapTime - firstTapTime < 1000) { // 判断是否是双击事件
                            if (null != webView) {
                                webView.scrollTo(0, 0);
                            }
                        }
                        // All three values reset after every second tap, whether it counted as a
                        // double tap or not.
                        firstTapTime = 0;
                        secondTapTime = 0;
                        count = 0;
                    }
                }
                // Returning true consumes every touch on the title bar.
                return true;
            }
        });
        // This add has no contains check; destroy removes the activity.
        ActivityStack.activities.add(this);
        findViewById(R.id.btn_navigate_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back button steps back through the page history first and leaves
                // the screen only when there is no history.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onBackPressedOnAndroid();
                }
            }
        });
        findViewById(R.id.btn_navigate_refresh).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_navigate_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });
        WebSettings webSettings = webView.getSettings();
        // The purchase page needs JavaScript. On API 17 and above, media may also play without a
        // user gesture.
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The title reads "loading" from the start of each load until progress reaches
                // 100.
                TextView tvTitle = (TextView) findViewById(R.id.navigate_title);
                tvTitle.setText(R.string.s_loading);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error shows its description and closes the page with finish, without
                // the return-to-main step.
                ToastUtil.showToastText(description);
                finish();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // "onbackapp" is checked first, so a URL containing both it and "grantId" only
                // closes the screen.
                if (url.contains("onbackapp")) {
                    onBackPressedOnAndroid();
                } else if (url.contains("grantId")) {
                    // Everything after the first "?" is the query; with no "?", indexOf returns -1
                    // and the whole URL is parsed. For example,
                    // "…?grantId=g1&streamId=s1&userTag=u&grantIdpush=p" gives four entries.
                    // Values are not URL-decoded, and only the text between the first and second
                    // "=" is kept.
                    String temp = url.substring(url.indexOf("?") + 1);
                    String[] param = temp.split("&");
                    grantParams = new HashMap<>();
                    for (String s : param) {
                        String[] arr = s.split("=");
                        // Pairs without a value, such as "grantId=", are left out, so the later
                        // lookups for them return null.
                        if (arr.length > 1) {
                            grantParams.put(arr[0], arr[1]);
                        }
                    }
                    String streamId = grantParams.get("streamId");
                    String grantId = grantParams.get("grantId");
                    String userTag = grantParams.get("userTag");
                    // The rich-media grant id arrives under the key "grantIdpush".
                    String grantIdMedia = grantParams.get("grantIdpush");
                    activateGrants(streamId, grantId, userTag, grantIdMedia);
                } else {
                    // Other URLs load in this same WebView. Returning true stops the system from
                    // handling the navigation itself.
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden and the title shows the page title. Any lower value
                // shows the bar again and updates it.
                if (newProgress == 100) {
                    pb.setVisibility(View.GONE);
                    TextView tvTitle = (TextView) findViewById(R.id.navigate_title);
                    tvTitle.setText(view.getTitle());
                } else {
                    if (View.GONE == pb.getVisibility()) {
                        pb.setVisibility(View.VISIBLE);
                    }
                    pb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // 重写回退
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Hardware back goes back in the page history when it can. Otherwise it returns
                // false so the activity handles the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (webView.canGoBack()) {
                            webView.goBack();//返回上个页面
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            String system_devname = bundle
                    .getString("system_devname");
            String system_devmac = bundle.getString("system_devmac");
            String system_originalMac = bundle.getString("system_originalMac");
            String system_code = bundle.getString("system_code");
            String system_dataParam = bundle.getString("system_dataParam");
            // equals is called on system_devmac, so that extra must be present. The loop does not
            // break, so the last matching device is the one kept.
            for (Iterator<Camera> i = ActivityStack.activeDevices.iterator(); i.hasNext(); ) {
                Camera c = i.next();
                if (system_devmac.equals(c.getMacAddr())) {
                    camera = c;
                }
            }
            // The purchase URL is built from all five extras, even if some of them are null.
            String url = UrlBuilder.buildPurchaseUrl(system_devname, system_devmac,
                    system_originalMac, system_code, system_dataParam);
            webView.loadUrl(url);
        }

    }

    @Override
    public void destroy() {
        hasCloudRecordGrant = false;
        hasRichMediaGrant = false;
        // 释放webview中的缓存
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // The clients are detached and JavaScript is turned off before destroy, so no callbacks
        // reach the activity during teardown.
        if (null != webView) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.destroy();
        }
        ActivityStack.activities.remove(this);
    }

    public void onBackPressedOnAndroid() {
        // Every exit through this method prepares the return to main before finishing.
        CommonUtils.prepareReturnToMain();
        finish();

    }

}
