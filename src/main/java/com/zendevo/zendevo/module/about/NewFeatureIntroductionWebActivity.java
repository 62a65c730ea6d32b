/*
 * Hosts a WebView that shows a feature page passed in the starting Intent, with a progress bar, a
 * refresh button and a title bar. create() wires the buttons and WebView callbacks, then reads the
 * extras "redirectUrl", "extar_third_web_tittle" and "isshowcloudservicepurchases". A fixed title
 * from the extras blocks the loading and page-title updates. The flag may reveal a cloud-service
 * panel after a server request. The instance adds itself to ActivityStack.activities in create().
 * destroy() removes it, clears cookies and tears down the WebView.
 */
package com.zendevo.zendevo.module.about;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import java.util.ArrayList;

import request.DeviceSetupGuidesRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class NewFeatureIntroductionWebActivity extends BaseActivity {
    /**
     * Set to the wall-clock time in milliseconds on every onResume.
     */
    long Time = 0;
    private WebView web_view;
    private LinearLayout ly_cloud_service;
    /**
     * Holds the title passed in the extras. While it is set, neither onPageStarted nor
     * onProgressChanged changes the title bar.
     */
    private String mFixedTittle;
    private TextView mNavigateTittle;

    /**
     * Clears every cookie in the app's CookieManager, not just this page's, before tearing the
     * WebView down. The clients are detached first so no callback reaches this activity during
     * destroy().
     */
    @Override
    public void destroy() {
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (web_view != null) {
            web_view.setWebChromeClient(null);
            web_view.setWebViewClient(null);
            web_view.getSettings().setJavaScriptEnabled(false);
            web_view.clearCache(true);
            web_view.destroy();
        }
        ActivityStack.activities.remove(this);
    }

    @Override
    public void create() {
        setContentView(R.layout.webview_newfeature);
        web_view = (WebView) findViewById(R.id.webview);
        ly_cloud_service = (LinearLayout) findViewById(R.id.ly_cloud_service);
        mNavigateTittle = (TextView) findViewById(R.id.navigate_title);
        final ProgressBar pb_web_view = (ProgressBar) findViewById(R.id.pb_web_view);
        ActivityStack.activities.add(this);
        this.findViewById(R.id.btn_navigate_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedOnAndroid();
            }
        });
        // The refresh button is hidden by default in the shared title bar, so it is shown here. It
        // reloads whatever page is current.
        findViewById(R.id.btn_navigate_refresh).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_navigate_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                web_view.reload();
            }
        });


        // The panel's button opens ThirdWebActivity with the smart recognition service URL,
        // passing the same title and URL keys this activity reads.
        findViewById(R.id.GO).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.getInstance().logCameraEvent("A_set_abo", null, null);
                Intent intent = new Intent();
                String url = CommonUtils.getSmartRecognitionUrl();
                intent.putExtra("extar_third_web_tittle",getString(R.string.s_smart_recognition_service));
                intent.setClass(NewFeatureIntroductionWebActivity.this, ThirdWebActivity.class);
                intent.putExtra("redirectUrl", url);
                startActivity(intent);
            }
        });


        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Lets page media play without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Until a page finishes loading, the bar shows loading text unless a fixed title
                // was passed.
                if (TextUtils.isEmpty(mFixedTittle)) {
                    mNavigateTittle.setText(R.string.s_loading);
                }
                super.onPageStarted(view, url, favicon);
            }
        });

        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, int newProgress) {
                // At 100 the page's own title replaces the title bar text, unless a fixed title
                // was passed.
                if (newProgress == 100) {
                    pb_web_view.setVisibility(View.GONE);
                    TextView tv_title = (TextView) findViewById(R.id.navigate_title);
                    String title = view.getTitle();
                    if (TextUtils.isEmpty(mFixedTittle)) {
                        tv_title.setText(title);
                    }
                } else {
                    // Shows the bar again when a new load starts after an earlier one had hidden
                    // it at 100.
                    if (View.GONE == pb_web_view.getVisibility()) {
                        pb_web_view.setVisibility(View.VISIBLE);

                    }
                    pb_web_view.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                TextUtils.isEmpty(mFixedTittle);
                super.onReceivedTitle(view, title);
            }

        });
        // The back key first walks back through the WebView's history and consumes the event. When
        // there is no history it returns false, so the activity's own back handling runs.
        web_view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (web_view.canGoBack()) {
                            // 返回上一页面
                            web_view.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        Bundle extars = getIntent().getExtras();
        if (extars != null) {
            String url = extars.getString("redirectUrl");
            if (!TextUtils.isEmpty(url)) {
                // The load runs asynchronously, and its callbacks come later on the UI thread.
                // mFixedTittle, set just below, is therefore in place before onPageStarted checks
                // it.
                web_view.loadUrl(url);
            }
            String title = extars.getString("extar_third_web_tittle");
            if (!TextUtils.isEmpty(title)) {
                mFixedTittle = title;
                mNavigateTittle.setText(mFixedTittle);
            }
            // The panel stays hidden unless the caller sets this flag to true. Without it no
            // server request is made.
            boolean isshowcloudservicepurchases = extars.getBoolean("isshowcloudservicepurchases", false);
            if (isshowcloudservicepurchases) {
                getUserStorage();
            }
        }
    }

    /**
     * Sends a DeviceSetupGuidesRequest, but the success handler ignores the response data. On
     * success the panel is shown if any active camera is allowable and has getSupportStore() equal
     * to 1. With no such camera it stays hidden. On failure only the progress display is hidden.
     */
    private void getUserStorage() {
        DeviceSetupGuidesRequest requestSetup = new DeviceSetupGuidesRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                ArrayList<Camera> list = new ArrayList<>();
                for (Camera camera : ActivityStack.activeDevices) {
                    if (camera.isAllowable() && 1 == camera.getSupportStore()) {
                        list.add(camera);
                    }
                }
                if (list.size() > 0) {
                    ly_cloud_service.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String errorMessage) {
                hideProgress("");
            }
        }, requestSetup).build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        Time = System.currentTimeMillis();
        if (web_view != null) {
            web_view.onResume();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onBackPressedOnAndroid() {
        // Runs the shared back cleanup before closing, for both the title-bar back button and any
        // other caller.
        CommonUtils.onBackCleanup();
        this.finish();
    }
}
