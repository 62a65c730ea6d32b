/*
 * Hosts a promotion web page in a WebView and turns special navigation URLs into app actions.
 * create() sets up the title bar, the back, close and refresh buttons and the WebView clients. It
 * then reads the intent extras, picks the camera whose MAC address matches, and loads the redirect
 * URL through UrlBuilder. A URL containing "onbackapp" closes the screen. A URL containing
 * "grantId" has its query parsed into active_data and passed to activateIpcOnAndroid, which
 * records the granted services on paymentCam and asks CameraActivator to activate them before
 * closing. The activity adds itself to ActivityStack.activities in create() and removes itself in
 * destroy().
 */
package com.zendevo.zendevo.module.pay;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.ActivateResultCallback;
import net.CameraActivator;
import net.UrlBuilder;

public class PromotionWebActivity extends BaseActivity {
    private WebView web_view;
    /**
     * Query parameters of the latest grantId URL, name to value; a new map replaces it on each
     * such URL.
     */
    private Map<String, String> active_data;
    /**
     * Camera from ActivityStack.activeDevices whose MAC address equals the promotion_ipc_mac
     * extra; if several match, the last one wins. While it is null, activateIpcOnAndroid only
     * closes the page.
     */
    private Camera paymentCam;
    /**
     * Set by activateIpcOnAndroid to choose which CameraActivator calls run; both flags are
     * cleared again in destroy().
     */
    private boolean is_need_active_store = false;
    private boolean is_need_active_rich = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // web_view is assigned only in create(), so these lifecycle calls check it first.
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
    public void create() {
        // Set to true here; nothing in this class sets it back.
        Constant.promotionPageShown = true;
        setContentView(R.layout.webview_main);
        web_view = (WebView) findViewById(R.id.webview);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb_web_view);
        // Two ACTION_DOWN events less than 1000 ms apart scroll the page to the top. For example,
        // downs at t=0 and t=600 give 600 < 1000 and scroll, while downs at t=0 and t=1500 do not.
        // The count resets after every second press, so a third press starts a new pair. Returning
        // true consumes every touch on the bar.
        findViewById(R.id.ll_titleanddown).setOnTouchListener(new View.OnTouchListener() {
            int clickCount = 0;
            long firstClickTime = 0L; // 第一次点击的时间
            long lastClickTime = 0L; // 第二次点击的时间

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    clickCount++;
                    if (clickCount == 1) {
                        firstClickTime = System.currentTimeMillis();
                    } else if (clickCount == 2) {
                        lastClickTime = System.currentTimeMillis();
                        //两次点击小于1000ms 也就是连续点击
                        if (lastClickTime - firstClickTime < 1000) {
                            if (web_view != null) {
                                web_view.scrollTo(0, 0);
                            }
                        }
                        //清空点击操作
                        clickCount = 0;
                        firstClickTime = 0;
                        lastClickTime = 0;
                    }
                }
                return true;
            }
        });
        // Paired with the remove in destroy().
        ActivityStack.activities.add(this);
        // Steps back through the page history first and leaves the screen only when there is no
        // earlier page.
        findViewById(R.id.btn_navigate_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (web_view.canGoBack()) {
                    web_view.goBack();
                } else {
                    onBackPressedOnAndroid();
                }
            }
        });

        findViewById(R.id.iv_web_view_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedOnAndroid();
            }
        });
        findViewById(R.id.btn_navigate_refresh).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_navigate_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                web_view.reload();
            }
        });

        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true); //设置支持JS语句
        // Clearing the cache and using LOAD_NO_CACHE makes every load fetch the promotion page
        // fresh from the network.
        web_view.clearCache(true); //清除缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        settings.setMediaPlaybackRequiresUserGesture(false); //视频自动播放
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ((TextView) findViewById(R.id.navigate_title)).setText(R.string.s_loading);
                // The close icon appears only when there is history, because then the left button
                // goes back a page instead of leaving.
                if (view.canGoBack()) {
                    findViewById(R.id.iv_web_view_finish).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.iv_web_view_finish).setVisibility(View.GONE);
                }
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                ToastUtil.showToastText(description);
                finish();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //根据onbackapp标识，来结束界面
                if (url.contains("onbackapp")) {
                    onBackPressedOnAndroid();
                } else if (url.contains("grantId")) {
                    //ipc激活相关
                    int index = url.indexOf("?");
                    String foo = url.substring(index + 1);
                    String[] fooo = foo.split("&");

                    active_data = new HashMap<>();
                    for (String aFooo : fooo) {
                        String[] data = aFooo.split("=");
                        if (data.length > 1) {
                            active_data.put(data[0], data[1]);
                        }
                    }
                    String streamId = active_data.get("streamId");
                    String grantId = active_data.get("grantId");
                    String userTag = active_data.get("userTag");
                    String grantIdpush = active_data.get("grantIdpush");
                    // userTag is passed as the store id parameter.
                    activateIpcOnAndroid(streamId, grantId, userTag, grantIdpush);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden and the page title replaces the "loading" text set in
                // onPageStarted; below 100 the bar is shown and updated.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    String webViewTitle = view.getTitle();
                    ((TextView) findViewById(R.id.navigate_title)).setText(webViewTitle);
                } else {
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            //获取webview标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // The hardware back key steps back through the page history; returning false when there is
        // none lets the activity handle back itself.
        web_view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        //点击返回按钮的时候判断有没有上一页
                        if (web_view.canGoBack()) {
                            web_view.goBack(); // goBack()表示返回WebView的上一页面
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String url = bundle.getString("redirectUrl");
            String ipc_mac = bundle.getString("promotion_ipc_mac");
            final String ipc_code = bundle.getString("activity_code");
            String ipc_name = bundle.getString("promotion_ipc_name");
            // The last camera whose MAC address matches the promotion_ipc_mac extra becomes
            // paymentCam.
            ArrayList<Camera> devices = (ArrayList<Camera>) ActivityStack.activeDevices;
            for (Camera camera : devices) {
                if (ipc_mac.equals(camera.getMacAddr())) {
                    paymentCam = camera;
                }
            }
            // The redirect URL is loaded only when it is non-empty, after passing through
            // UrlBuilder.buildUrl.
            if (!TextUtils.isEmpty(url)) {
                web_view.loadUrl(UrlBuilder.buildUrl(url));
            }
        }
    }

    @Override
    public void destroy() {
        is_need_active_store = false;
        is_need_active_rich = false;
        if (web_view != null) {
            web_view.setWebChromeClient(null);
            web_view.setWebViewClient(null);
            web_view.getSettings().setJavaScriptEnabled(false);
            web_view.clearCache(true);
            web_view.destroy();
        }
        ActivityStack.activities.remove(this);
    }


    /**
     * Marks the camera with set_open_cloud(-1), then records any granted services in its
     * ActiveGrant. Cloud recording needs all three of grant id, stream id and store id, but rich
     * media needs only its own grant id. For example, grantId=g1, streamId=s1, an empty userTag
     * and grantIdpush=p1 activate rich media only. Without a camera, or with all four values
     * empty, the page closes without activating anything.
     */
    public void activateIpcOnAndroid(String stream_id, String cloud_grant_id, String store_id, String richmedia_grant_id) {
        if (paymentCam != null) {
            paymentCam.set_open_cloud(-1);
        } else {
            onBackPressedOnAndroid();
            return;
        }

        if (TextUtils.isEmpty(cloud_grant_id) && TextUtils.isEmpty(stream_id) && TextUtils.isEmpty(store_id) && TextUtils.isEmpty(richmedia_grant_id)) {
            CommonUtils.prepareReturnToMain();
            onBackPressedOnAndroid();
            return;
        }

        if ((!TextUtils.isEmpty(cloud_grant_id)) && (!TextUtils.isEmpty(stream_id)) && (!TextUtils.isEmpty(store_id))) {
            is_need_active_store = true;
            CloudRecordService active_cloud_service = new CloudRecordService(cloud_grant_id, store_id);
            active_cloud_service.set_grantStatus(Constant.grantStatusActive);
            ActiveGrant currActiveGrant = paymentCam.getActiveGrant();
            currActiveGrant.setCloudRecordServiceList(active_cloud_service);
            currActiveGrant.setStramId(stream_id);
            paymentCam.setActiveGrant(currActiveGrant);
        }

        if (!TextUtils.isEmpty(richmedia_grant_id)) {
            is_need_active_rich = true;
            CloudRecordService active_rich_service = new CloudRecordService(richmedia_grant_id, "");
            active_rich_service.set_grantStatus(Constant.grantStatusActive);
            ActiveGrant GrantPush = paymentCam.getActiveGrant();
            GrantPush.setRichMediaServiceList(active_rich_service);
            paymentCam.setActiveGrant(GrantPush);
        }

        // If checkHandle() is false, the page closes without activating. Otherwise a progress
        // indicator is shown and the push config is cleared before the requests start.
        if (paymentCam.checkHandle()) {
            showProgress();
            paymentCam.setPushConfigInfo(null);
            CameraActivator ca = new CameraActivator();
            // Both activations can run on the same CameraActivator. Each callback closes the page,
            // and a failure first shows a toast.
            if (is_need_active_store) {
                ca.activateCloudRecord(paymentCam, new ActivateResultCallback() {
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

            if (is_need_active_rich) {
                ca.activateRichMedia(paymentCam, new ActivateResultCallback() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delegates to BaseActivity.doBack, which every exit path in this class uses.
     */
    public void onBackPressedOnAndroid() {
        PromotionWebActivity.this.doBack();
    }
}
