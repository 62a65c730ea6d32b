package com.zendevo.zendevo.base;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.ivyiot.IvySmart.R;

import java.util.HashMap;
import java.util.Map;

import app.util.CommonUtils;

/**
 * A purchase page for one device: the web page given as the "redirectUrl" extra is shown, and when
 * it hands back the bought grants (a link carrying grantId, streamId, userTag and grantIdpush),
 * the subclass activates them on the device. The device is the station cached as
 * "payment_station", else the camera cached as "global_current_camera".
 */
public abstract class BaseGrantActivity extends BaseActivity {
    protected WebView webView;

    /** Records the grants bought for a base station and activates them on it. */
    protected abstract void activateStation(BaseStation station, String streamId, String grantId, String userTag,
                                            String grantIdMedia);

    /** Records the grants bought for a camera and activates them on it. */
    protected abstract void activateCamera(Camera camera, String streamId, String grantId, String userTag,
                                           String grantIdMedia);

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void create() {
        setContentView(R.layout.webview_main);
        ActivityStack.activities.add(this);
        webView = (WebView) findViewById(R.id.webview);
        findViewById(R.id.btn_navigate_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    onBackPressedOnAndroid();
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ((TextView) findViewById(R.id.navigate_title)).setText(view.getTitle());
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("onbackapp")) {
                    onBackPressedOnAndroid();
                } else if (url.contains("grantId")) {
                    onGrantsBought(url);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
        String url = getIntent().getStringExtra("redirectUrl");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** Reads the grant params from the page's link and hands them to the device's activation. */
    private void onGrantsBought(String url) {
        Map<String, String> params = new HashMap<>();
        for (String pair : url.substring(url.indexOf("?") + 1).split("&")) {
            String[] kv = pair.split("=");
            if (kv.length > 1) {
                params.put(kv[0], kv[1]);
            }
        }
        String streamId = params.get("streamId");
        String grantId = params.get("grantId");
        String userTag = params.get("userTag");
        String grantIdMedia = params.get("grantIdpush");
        Object station = ZendevoApplication.getInstance().getCache("payment_station");
        if (station instanceof BaseStation) {
            activateStation((BaseStation) station, streamId, grantId, userTag, grantIdMedia);
            return;
        }
        Object camera = ZendevoApplication.getInstance().getCache("global_current_camera");
        activateCamera(camera instanceof Camera ? (Camera) camera : null, streamId, grantId, userTag, grantIdMedia);
    }

    @Override
    public void destroy() {
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
        ActivityStack.activities.remove(this);
    }

    /** Leaves the page; the device list reloads so the bought service shows. */
    public void onBackPressedOnAndroid() {
        CommonUtils.prepareReturnToMain();
        finish();
    }
}
