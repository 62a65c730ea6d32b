/*
 * Hosts a WebView for payment and cloud-service pages. create() reads the intent extras to build a
 * start URL, decides whether the page is V4 (H5Version=V4, a cloud_service/v4 path, or an upgrade
 * system message) and loads it behind either a thin progress bar or a rotating loader. A
 * WebViewClient checks every resource URL for marker substrings and turns them into native
 * actions: closing, opening another instance, querying grants or flagging a completed payment. It
 * hands WeChat Pay and Alipay scheme URLs to external apps. Pages opened from a system message
 * route grant callback URLs to activateIpcOnAndroid, which marks the matched camera's grants
 * active and runs CameraActivator. The flags isLoadError, isNeedBackToHome and isV4CloudService
 * steer back navigation and error display, and most exits end in onBackPressedOnAndroid.
 */
package com.zendevo.zendevo.module.pay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.ivyiot.IvySmart.R;

import app.dialog.CustomDialog;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.StatusBarUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import request.CloudGrantRequest;
import request.DetectEnableRequest;
import net.ActivateResultCallback;
import net.CameraActivator;
import network.RequestManager;
import net.UrlBuilder;

import log.Logger2;

public class ThirdWebActivity extends BaseActivity
{
    private static final String TAG = "ThirdWebActivity";
    /**
     * Title from the extar_third_web_tittle extra; while set, neither the loading placeholder nor
     * page titles overwrite the navigation title.
     */
    private String mFixedTittle;
    private WebView web_view;
    private TextView mNavigateTittle;
    private View contentLayout;
    private LinearLayout ll_web_view_loading;
    private LinearLayout ll_web_view_load_fail;
    private ImageView iv_web_view_loading;
    /**
     * Value of the removeAllCookie extra; destroy() clears all cookies only when this is false or
     * the extra was absent.
     */
    private boolean mISremoveAllCookie;
    /**
     * DataReport_skip extra; selects which analytics event is logged when an activate_service URL
     * reports code=1 for a known device.
     */
    private String datareport_skip;
    /**
     * Pending file-chooser callback from onShowFileChooser, held until onActivityResult answers
     * request INTENT_PHONE.
     */
    private ValueCallback valueCallback;
    /**
     * Start URL; the retry layout reloads it, and onPageFinished drops history whenever it
     * finishes loading again.
     */
    private String redirectUrl;
    /**
     * Set by showErrorPage and cleared at each new navigation; while true, every back action
     * leaves the activity instead of stepping back through WebView history.
     */
    private boolean isLoadError = false;
    /**
     * Request code that pairs getFile with onActivityResult.
     */
    private final int INTENT_PHONE = 99;
    /**
     * From the isFinish extra; when true, a logged-in user's exit returns RESULT_OK to the caller
     * instead of opening MainActivity.
     */
    private boolean isFinish;
    /**
     * Set when a payment_completed URL is seen; the next back press that has history clears it and
     * finishes instead of going back.
     */
    private boolean isNeedBackToHome = false;
    /**
     * Selects the V4 presentation: a rotating loader instead of the progress bar, a fail layout
     * instead of inline error HTML, and StatusBarUtils styling.
     */
    private volatile boolean isV4CloudService = false;
    /**
     * Lets onPageFinished clear history once, after the first page, so back never returns past it.
     */
    private boolean isFirstLoad = true;
    
    /** 从系统消息创建时为 true */
    private boolean isFromSystemMessage = false;
    /** 系统消息关联的设备 */
    private Camera systemMessageCam;
    /**
     * Set by activateIpcOnAndroid from the grant parameters it receives; they choose which
     * activations it starts.
     */
    private boolean is_need_active_store = false;
    private boolean is_need_active_rich = false;

    /**
     * V4 需要一个辅助参数，
     * 可以控制内部关闭
     */
    private String appendShowCloseParam(String url) {
        // An empty or null URL is returned unchanged; an existing showClose value is kept as it
        // is, so calling this twice appends nothing more.
        if(!TextUtils.isEmpty(url)) {
            if(!url.contains("showClose=")) {
                String query = "1";
                url = url + (url.contains("?") ? "&" : "?") + "showClose=" + query;
            }
        }
        return url;
    }

    /** 日志中隐藏accessToken */
    private static String maskToken(String url) {
        // Replaces each accessToken value up to the next & so logs keep the rest of the URL; for
        // example ?a=1&accessToken=xyz&b=2 becomes ?a=1&accessToken=***&b=2.
        return url == null ? null : url.replaceAll("accessToken=[^&]*", "accessToken=***");
    }

    /**
     * 处理系统消息中继授权回调
     */
    private void handleSystemMessageGrantCallback(String url) {
        Map<String, String> paramMap = new HashMap<>();
        String query = "";
        // Only the text after the first ? is parsed; a URL with no query, or one ending in ?,
        // leaves query empty, so every lookup below yields null.
        int i = url.indexOf("?");
        if(i >= 0 && i + 1 < url.length()) {
            query = url.substring(i + 1);
        }
        String[] params = query.split("&");
        for(String param : params) {
            // Values are not URL-decoded; with a=b=c only b is kept, pairs without a value are
            // skipped, and a repeated key keeps its last value.
            String[] keyValue = param.split("=");
            if(keyValue != null && keyValue.length > 1) {
                paramMap.put(keyValue[0], keyValue[1]);
            }
        }
        String stream = paramMap.get("streamId");
        String grantId = paramMap.get("grantId");
        // userTag carries the device id and grantIdpush the second grant; missing keys stay null,
        // which activateIpcOnAndroid treats as empty.
        String devId = paramMap.get("userTag");
        String pushGrantId = paramMap.get("grantIdpush");

        activateIpcOnAndroid(stream, grantId, devId, pushGrantId);
    }

    /** 显示旋转加载动画 */
    private void loadingRotateAnim(View loadingView) {
        // Hides both the WebView and the fail layout so only the loader shows; onPageFinished
        // later reveals the WebView, and loadingStop hides the loader.
        ll_web_view_loading.setVisibility(View.VISIBLE);
        ll_web_view_load_fail.setVisibility(View.GONE);
        web_view.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
        // The linear interpolator keeps the rotation at a constant speed.
        animation.setInterpolator(new LinearInterpolator());
        loadingView.startAnimation(animation);
    }

    /**
     * Converts a picker result into the Uri array the WebView file chooser expects; multi-select
     * ClipData takes precedence over the single data string, and a result with neither delivers
     * nothing.
     */
    public static void seleteH5File(Intent result, ValueCallback valueCallback) {
        if(valueCallback == null) {
            return;
        }
        try {
            Uri uri;
            String dataString = result.getDataString();
            ClipData clipData = result.getClipData();
            if(clipData != null) {
                Uri[] uris = new Uri[clipData.getItemCount()];
                for(int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    uris[i] = item.getUri();
                }
                valueCallback.onReceiveValue(uris);
                return;
            }
            if(dataString != null) {
                uri = Uri.parse(dataString);
                valueCallback.onReceiveValue(new Uri[] {uri});
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /** 拦截某些URL,不再跳转 */
    private void shouldInterceptURL(String url) {
        // Runs for every resource URL reported by shouldInterceptRequest, which WebView normally
        // calls off the UI thread; that is why the view work in several branches is posted. The
        // checks run in order, and only the first matching substring acts.
        if(TextUtils.isEmpty(url))
            return;
        // A v2 pre-payment page opens a new instance on the v4 page for the current region;
        // removeAllCookie=true makes that instance keep cookies when it is destroyed.
        if(url.contains("cloud_service_v2.payment_before_page")) {
            web_view.post(new Runnable()
            {
                @Override public void run() {
                    Intent intent = new Intent();
                    intent.setClass(ThirdWebActivity.this, ThirdWebActivity.class);
                    intent.putExtra("removeAllCookie", true);
                    String url;
                    if(CommonUtils.isOverseas()) {
                        url = "https://www.cloud-global.example" + "/cloud_service_v4/payment_before_page";
                    } else {
                        url = "https://www.cloud-cn.example" + "/cloud_service_v4/payment_before_page";
                    }
                    intent.putExtra("redirectUrl", url);
                    startActivity(intent);
                }
            });
        } else if(url.contains("onbackapp") || url.contains("cloud_service_v3.go_experience_it"))
        { //关闭当前页面
            onBackPressedOnAndroid();
        } else if(url.contains("fosPayClose")) {
            onBackPressedOnAndroid();
        } else if(url.contains("cloud_service_v2.close")) {
            onBackPressedOnAndroid();
        } else if(url.contains("cloud_service_v2.payment_completed")) {
            // Only sets the flag; the effect comes at the next back press that has history.
            isNeedBackToHome = true;
        } else if(url.contains("activateDevice")) {
            // Takes the camera from the application cache under CAMERA_CACHE_KEY and passes
            // toFinish=true to the grant query callback.
            Camera cameraTmp = (Camera) ZendevoApplication.getInstance().getCache(Constant.CAMERA_CACHE_KEY);
            if(null != cameraTmp) {
                queryIpcValidGrant(cameraTmp, true);
            }
        } else if(url.contains("cloud_service_v2.activate_service")) {
            // Example: ...activate_service?code=1&ipcMac=AABB looks up that device, logs the
            // analytics event chosen by datareport_skip and queries grants with toFinish=false;
            // any code other than 1, or a missing parameter, does nothing.
            String code = CommonUtils.getQueryParam("code", url);
            String ipcMac = CommonUtils.getQueryParam("ipcMac", url);
            if(!TextUtils.isEmpty(code) && !TextUtils.isEmpty(ipcMac)) {
                if(code.equals("1")) {
                    Camera cameraTmp = CommonUtils.findDeviceByMac(ipcMac);
                    if(cameraTmp != null) {
                        if("NewH5_Home_DevPopup_Free".equals(datareport_skip)) {
                            AnalyticsTracker.getInstance()
                                    .logCameraEvent("NewH5_Home_DevPopup_Free", null, cameraTmp);
                        } else if("NewH5_HomeDevPopup_Cloud".equals(datareport_skip)) {
                            AnalyticsTracker.getInstance()
                                    .logCameraEvent("NewH5_HomeDevPopup_Cloud", null, cameraTmp);
                        }
                        queryIpcValidGrant(cameraTmp, false);
                    }
                }
            }
        } else if(url.contains("smart_service.free_pay_success")) {
            AnalyticsTracker.getInstance().logCameraEvent("IntroductionPopup_Result", null, null);
        } else if(url.contains("cloud_service.go_contact"))
        {
            onGoSupportPageOnAndroid();
        } else if(url.contains("cloud_service.close"))
        {
            onBackPressedOnAndroid();
        } else if(url.contains("cloud_service.activate_device"))
        {
            Logger2.info("", "CloudServiceProductH5Activity shouldInterceptURL url=" + url);
            onBackPressedOnAndroid();
        } else if(url.contains("cloud_service_v2.show")) {
            // The show and hide markers toggle contentLayout; showing it on a V4 page reapplies
            // the status bar style, and hiding it reapplies Status_Navigation_Bar.
            contentLayout.post(new Runnable()
            {
                @Override
                public void run()
                {
                    contentLayout.setVisibility(View.VISIBLE);

                    if(ThirdWebActivity.this.isV4CloudService) {
                        CommonUtils.applyStatusBarStyle(ThirdWebActivity.this);
                    }
                }
            });
        } else if(url.contains("cloud_service_v2.hide")) {
            contentLayout.post(new Runnable()
            {
                @Override
                public void run()
                {
                    contentLayout.setVisibility(View.GONE);
                    Status_Navigation_Bar();
                }
            });
        }
    }

    /** 展示错误页面 */
    private void showErrorPage() {
        // Marks the load as failed so back actions exit. Non-V4 pages get an inline HTML message,
        // while V4 pages swap to the fail layout, which reloads redirectUrl when tapped.
        isLoadError = true;
        if(!isV4CloudService) {
            String errorHtml = "<html><body><div align=\"center\" >" + getString(R.string.network_error)
                    + "\n</div></body>";
            // Loading about:blank first drops the failed page before the message HTML is shown.
            web_view.loadUrl("about:blank");
            web_view.loadDataWithBaseURL(null, errorHtml, "text/html", "UTF-8", null);
            web_view.invalidate();
        } else {
            //V4显示错误页面
            loadingStop(iv_web_view_loading);
            web_view.setVisibility(View.GONE);
            ll_web_view_load_fail.setVisibility(View.VISIBLE);

        }
    }

    /** 显示提示安装对话框 */
    private void showUpdateTip(int resId) {
        // Dialog width is 320 dp converted to pixels, for example 960 px at density 3.0.
        final CustomDialog dialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_prompt_installation)
                .setWindowSize((int) (320 * getResources().getDisplayMetrics().density), LayoutParams.WRAP_CONTENT).create();
        TextView tvTip = (TextView) dialog.findViewById(R.id.tv_cruise_update_tip);
        // resId carries the message chosen by the caller, which differs for the WeChat and Alipay
        // cases.
        tvTip.setText(resId);
        dialog.setViewClickListener(R.id.tv_cruise_update_confirm, new OnClickListener()
        {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void Status_Navigation_Bar() {
        // V4 pages style the status bar through StatusBarUtils; other pages keep the BaseActivity
        // behaviour. onResume and the hide marker both call this.
        if(isV4CloudService) {
            StatusBarUtils.applyStatusBar(this);
        } else
            super.Status_Navigation_Bar();
    }

    /**
     * 激活IPC
     */
    public void activateIpcOnAndroid(String streamId, String grantId, String devId, String grantIdPush) {
        // Works only on the camera matched from the system_devmac extra in create(); without one
        // the page just closes.
        Camera cameraTmp = systemMessageCam;
        if(cameraTmp == null) {
            onBackPressedOnAndroid();
            return;
        }
        cameraTmp.set_open_cloud(-1);
        // With no grant data at all the page closes. Storage activation needs grantId, streamId
        // and userTag together, while the push grant needs only grantIdpush, so one URL can start
        // either activation or both.
        if(TextUtils.isEmpty(grantId) && TextUtils.isEmpty(streamId) && TextUtils.isEmpty(devId)
                && TextUtils.isEmpty(grantIdPush)) {
            onBackPressedOnAndroid();
            return;
        } else if(!TextUtils.isEmpty(grantId) && !TextUtils.isEmpty(streamId) && !TextUtils.isEmpty(devId)) {
            is_need_active_store = true;
            // The new service is forced to GRANT_STATUS_OK and written, with the stream id, into
            // the camera's ActiveGrant before the activator reads it.
            CloudRecordService cloudService = new CloudRecordService(grantId, devId);
            //强制状态
            cloudService.set_grantStatus(Constant.GRANT_STATUS_OK);
            //激活
            ActiveGrant active_grant = cameraTmp.getActiveGrant();
            active_grant.setCloudRecordServiceList(cloudService);
            active_grant.setStramId(streamId);
            cameraTmp.setActiveGrant(active_grant);
        }

        if(!TextUtils.isEmpty(grantIdPush)) {
            is_need_active_rich = true;
            // The push grant gets an empty device id and is added as a rich-media service on the
            // same ActiveGrant.
            CloudRecordService richService = new CloudRecordService(grantIdPush, "");
            richService.set_grantStatus(Constant.GRANT_STATUS_OK);
            //激活
            ActiveGrant active_grant = cameraTmp.getActiveGrant();
            active_grant.setRichMediaServiceList(richService);
            cameraTmp.setActiveGrant(active_grant);
        }

        // A camera that fails checkHandle closes the page before any progress is shown.
        if(!cameraTmp.checkHandle()) {
            onBackPressedOnAndroid();
            return;
        }
        showProgress();
        //不推送
        cameraTmp.setPushConfigInfo(null);
        // One CameraActivator runs the selected activations; each callback ends in
        // onBackPressedOnAndroid, and a failure shows a toast first.
        CameraActivator activator = new CameraActivator();
        //激活存储服务
        if(is_need_active_store) {
            activator.activateCloudRecord(cameraTmp, new ActivateResultCallback()
            {
                @Override public void onFailure() {
                    ToastUtil.showCenterToast(R.string.s_activing_fail);
                    onBackPressedOnAndroid();
                }

                @Override public void onSuccess() {
                    onBackPressedOnAndroid();
                }
            });
        }
        if(is_need_active_rich) {
            activator.activateRichMedia(cameraTmp, new ActivateResultCallback()
            {
                @Override public void onFailure() {
                    ToastUtil.showCenterToast(R.string.s_activing_fail);
                    onBackPressedOnAndroid();
                }

                @Override public void onSuccess() {
                    onBackPressedOnAndroid();
                }
            });
        }
    }

    /**
     * Order matters: views are looked up first because the listeners and WebView clients use them,
     * and settings and clients are installed before the extras pick and load the start URL, so the
     * first page already passes through the interceptors.
     */
    @Override public void create() {
        // Global page-open flag; onBackPressedOnAndroid clears it again.
        Constant.IS_WEB_PAGE_OPEN = true;
        setContentView(R.layout.webview_main);
        web_view = findViewById(R.id.webview);
        contentLayout = findViewById(R.id.ly);
        mNavigateTittle = findViewById(R.id.navigate_title);

        iv_web_view_loading = findViewById(R.id.iv_web_view_loading);

        ll_web_view_loading = findViewById(R.id.ll_web_view_loading);

        ll_web_view_load_fail = findViewById(R.id.ll_web_view_load_fail);

        final ProgressBar progressBar = findViewById(R.id.pb_web_view);
        // Registered in ActivityStack.activities; destroy() removes it.
        ActivityStack.activities.add(this);
        // Title-bar back: after a load error it exits; otherwise it steps back through WebView
        // history, or finishes at once if a completed payment set isNeedBackToHome. This is the
        // same logic as onBackPressedCompat, but run immediately instead of posted.
        findViewById(R.id.btn_navigate_left).setOnClickListener(view -> {
            if(isLoadError) {
                //如果加载失败，退出界面
                onBackPressedOnAndroid();
            } else {
                if(web_view.canGoBack()) {
                    if(isNeedBackToHome) {
                        web_view.clearHistory();
                        isNeedBackToHome = false;
                        finish();
                    } else {
                        web_view.goBack();
                    }
                } else {
                    onBackPressedOnAndroid();
                }
            }
        });

        //点击重新请求网络
        ll_web_view_load_fail.setOnClickListener(new OnClickListener()
        {
            @Override public void onClick(View v) {
                // Retry reloads the start URL only; with no redirectUrl a tap does nothing.
                if(!TextUtils.isEmpty(redirectUrl)) {
                    Logger2.info(TAG, "ThirdWebActivity redirectUrl=" + maskToken(redirectUrl));
                    web_view.loadUrl(redirectUrl);
                }
            }
        });

        TextView tv_web_view_close = findViewById(R.id.tv_web_view_close);
        // ORs in the underline flag so the existing paint flags are kept.
        tv_web_view_close.getPaint().setFlags(tv_web_view_close.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_web_view_close.getPaint().setAntiAlias(true);
        tv_web_view_close.setOnClickListener(view -> {
            onBackPressedOnAndroid();
        });

        TextView tv_web_view_go_back = findViewById(R.id.tv_web_view_go_back);
        tv_web_view_go_back.getPaint()
                .setFlags(tv_web_view_go_back.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_web_view_go_back.getPaint().setAntiAlias(true);
        tv_web_view_go_back.setOnClickListener(view -> {
            // This link steps back through history via onBackPressedCompat, unlike the two close
            // links, which exit.
            onBackPressedCompat();
        });

        TextView tv_web_view_close1 = findViewById(R.id.tv_web_view_close1);
        tv_web_view_close1.getPaint()
                .setFlags(tv_web_view_close1.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_web_view_close1.getPaint().setAntiAlias(true);
        tv_web_view_close1.setOnClickListener(view -> {
            onBackPressedOnAndroid();
        });

        findViewById(R.id.btn_navigate_refresh).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_navigate_refresh).setOnClickListener(view -> {
            // Reload re-requests the current page, so the resource interceptor sees its URLs
            // again.
            web_view.reload();
        });

        //点击左上角的关闭按钮
        findViewById(R.id.iv_web_view_finish).setOnClickListener(view -> {
            onBackPressedOnAndroid();
        });

        //设置Web-View提示框
        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true); //设置js可以直行

        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);//支持本地存储

        if(web_view != null) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Third-party cookies are accepted only for this WebView instance.
            cookieManager.setAcceptThirdPartyCookies(web_view, true);
        }
        webSettings.setMediaPlaybackRequiresUserGesture(false);//是否需要手势触发媒体播放：true表示需要手势；false：不需要手势，自动播放了

        web_view.setWebViewClient(new WebViewClient()
        {
            @Override public void onPageFinished(WebView view, String url) { //网页加载完成后回调
                super.onPageFinished(view, url);
                // Finishing on redirectUrl again drops history, so back cannot return to pages
                // loaded before it.
                if(!TextUtils.isEmpty(redirectUrl) && redirectUrl.equals(url)) {
                    view.clearHistory();
                }
                // After an error the WebView stays hidden on V4 pages or keeps showing the error
                // HTML.
                if(!isLoadError) {
                    web_view.setVisibility(View.VISIBLE); //将WebView设为可见状态
                }

                // Only the first finished load clears history, so pages that led up to it, such as
                // redirects, are not revisited by back.
                if(isFirstLoad) {
                    isFirstLoad = false;
                    web_view.clearHistory();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) { //网页开始加载后回调
                Logger2.debug("", "ThirdWebActivity onPageStarted   " + maskToken(url));
                //设置默认值，防止标题栏无标题
                if(TextUtils.isEmpty(mFixedTittle))
                    mNavigateTittle.setText(R.string.s_loading);

                // The top-left finish icon shows only when there is history to step back through.
                if(view.canGoBack()) {
                    findViewById(R.id.iv_web_view_finish).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.iv_web_view_finish).setVisibility(View.GONE);
                }

                super.onPageStarted(view, url, favicon);

                boolean isRedirectUrl = isV4CloudService;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures switch to the error page; failed sub-resources such as
                // images are ignored.
                if(request == null) {
                    return;
                }
                if(request.isForMainFrame()) { //是否为页面的主请求
                    showErrorPage();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                    WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if(request == null) {
                    return;
                }
                if(!request.isForMainFrame() || errorResponse == null) { //是否为页面的主请求
                    return;
                }
                int statusCode = errorResponse.getStatusCode();
                // Example: a 404 or any 5xx on the main frame shows the error page, while a 401 or
                // 403 leaves the page as is.
                if(statusCode == 404 || statusCode >= 500) {
                    //接收到了服务器的404错误或5xx服务内部错误
                    showErrorPage();
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Every resource request, not just navigations, is checked for the marker URLs;
                // the request itself is passed on unchanged.
                Logger2.debug("", "shouldInterceptRequest  " + maskToken(request.getUrl().toString()));
                shouldInterceptURL(request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }

            @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Each new navigation clears the error flag so back works normally again.
                isLoadError = false;//再次请求
                Logger2.debug("", "ThirdWebActivity shouldOverrideUrlLoading" + maskToken(url));
                // Payment scheme URLs are never loaded in the WebView: they go to an external app,
                // and if starting it throws, a dialog asks the user to install it.
                if(url.startsWith("weixin://wap/pay?")) {
                    // 此URL为微信支付
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        ThirdWebActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        showUpdateTip(R.string.dialog_prompt_installation);
                    }
                    return true;
                } else if(url.startsWith("alipays:") || url.startsWith("alipay")) { // 此URL为支付宝支付
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        ThirdWebActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        showUpdateTip(R.string.s_dialog_installation_no_alipay);
                    }
                    return true;
                } else if(ThirdWebActivity.this.isFromSystemMessage && url.contains("grantId")) {
                    //来自系统消息，处理中继授权回调
                    handleSystemMessageGrantCallback(url);
                    return true;
                }

                //设置来源referer
                Map<String, String> map = new HashMap<>();
                map.put("Referer", "https://www.cloud-cn.example");
                view.loadUrl(url, map);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int i, String s, String s1) {
                Logger2.info(TAG, "onReceivedError failingUrl:" + maskToken(s1) + "errorCode:" + i + " description:" + s);
                super.onReceivedError(view, i, s, s1);
                showErrorPage();
            }
        });

        //加载进度条，标题栏改变，文件选择，加载结果状态监听器
        web_view.setWebChromeClient(new WebChromeClient()
        {
            @Override //web_view加载的进度
            public void onProgressChanged(WebView view, int newProgress) {
                // Non-V4 pages drive the progress bar and take the page title at 100 percent; V4
                // pages only stop the rotating loader at that point.
                if(!isV4CloudService) {
                    if(newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                        String viewTitle = view.getTitle();
                        // Titles that look like addresses (containing http, .com or .cn) are
                        // skipped so the bar never shows a URL, and a fixed title always wins.
                        if(!TextUtils.isEmpty(viewTitle) && !viewTitle.contains("http")
                                && !viewTitle.contains(".com") && !viewTitle.contains(".cn")) {
                            Logger2.info(TAG, "onProgressChanged view.getTitle:" + viewTitle);
                            if(TextUtils.isEmpty(mFixedTittle))
                                mNavigateTittle.setText(view.getTitle());
                        }
                    } else {
                        if(View.GONE == progressBar.getVisibility())
                            progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                } else {
                    if(newProgress == 100) {
                        loadingStop(iv_web_view_loading);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override //设置网页title
            public void onReceivedTitle(WebView view, String title) {
                // Same filter as in onProgressChanged, so a title arriving early follows the same
                // rule.
                if(!TextUtils.isEmpty(title) && !title.contains("http") && !view.getTitle().contains(".com")
                        && !view.getTitle().contains(".cn") && TextUtils.isEmpty(mFixedTittle)) {
                    mNavigateTittle.setText(view.getTitle());
                }
                super.onReceivedTitle(view, title);
            }

            //打开文件选择
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback valueCallback,
                    FileChooserParams fileChooserParams) {
                // The chooser is answered later, in onActivityResult; returning true tells the
                // WebView the request is being handled.
                getFile(valueCallback);
                return true;
            }
        });

        // Without extras no page is loaded and no flags are set, so the screen stays empty.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            datareport_skip = bundle.getString("DataReport_skip");
            redirectUrl = bundle.getString("redirectUrl");
            boolean fromDesktopPush = bundle.getBoolean("extra_desktop_push", false);
            //是否直接关闭当前界面
            isFinish = bundle.getBoolean("isFinish", false);
            mISremoveAllCookie = bundle.getBoolean("removeAllCookie", false);

            // 处理来自系统消息跳转
            String msgId = bundle.getString("system_code");
            // A system message arrives with no redirectUrl but a system_devmac key; its camera is
            // found by MAC among ActivityStack.activeDevices, and UrlBuilder builds the page URL
            // from the message fields.
            if(TextUtils.isEmpty(redirectUrl) && bundle.containsKey("system_devmac")) {
                isFromSystemMessage = true;
                String devName = bundle.getString("system_devname");
                String devMac = bundle.getString("system_devmac");
                String odevMac = bundle.getString("system_originalMac");
                String dataparam = bundle.getString("system_dataParam");

                //查找系统消息关联cam
                if(!TextUtils.isEmpty(devMac) && ActivityStack.activeDevices != null) {
                    Iterator iterator = ActivityStack.activeDevices.iterator();
                    while(iterator.hasNext()) {
                        Camera cameraTmp = (Camera) iterator.next();
                        if(devMac.equals(cameraTmp.getMacAddr())) {
                            systemMessageCam = cameraTmp;
                            break;
                        }
                    }
                }
                //使用H5API生成系统消息中的通知
                redirectUrl = UrlBuilder.buildSystemMessageUrl(devName, devMac, odevMac, msgId, dataparam);
            }

            if(fromDesktopPush) {
                // Desktop-push entries get the open id, access token, language and app identifiers
                // appended with a leading &, so they extend an existing query string.
                redirectUrl += "&openId=" + Account.getInstance()
                        .getOpenID() + "&clientId=YOUR_CLIENT_ID&accessToken=" + Account.
                        getInstance()
                        .getAccessToken() + "&language=" + CommonUtils
                        .getLanguageCode() + "&os=android&appName=sampleapp&packageName=com.example.app";
            }
            boolean isUpgradeMsg = false;
            // These message codes force the V4 presentation even when the URL carries no V4
            // marker.
            if("DATA-PACKAGE-ABOUT-TO-EXPIRE".equals(msgId) || "DATA-PACKAGE-ALREADY-EXPIRE".equals(msgId)
                    || "EXPERIENCE-DATA-PACKAGE-ABOUT-TO-EXPIRE".equals(msgId)//体验包即将过期
                    || "EXPERIENCE-DATA-PACKAGE-ALREADY-EXPIRE".equals(msgId)//体验包已过期
                    || "EXPERIENCE-DATA-PACKAGE-USAGE-WARNING-80".equals(msgId) //体验包使用
            ) {
                isUpgradeMsg = true;
            }
            if(!TextUtils.isEmpty(redirectUrl)) {
                Logger2.info(TAG, "ThirdWebActivity redirectUrl=" + maskToken(redirectUrl));

                //判断是否是V4
                String versionTag = null;
                Uri uri = Uri.parse(redirectUrl);
                if(uri != null) {
                    versionTag = uri.getQueryParameter("H5Version");
                }
                // Example: a URL with ?H5Version=V4, or a path containing cloud_service/v4, hides
                // contentLayout and the progress bar, starts the rotating loader and loads the URL
                // with showClose=1 appended; any other URL loads as is.
                if(!TextUtils.isEmpty(versionTag) && versionTag.equals("V4") || redirectUrl
                        .contains("cloud_service/v4") || isUpgradeMsg) {
                    contentLayout.setVisibility(android.view.View.GONE);
                    progressBar.setVisibility(View.GONE);
                    isV4CloudService = true;

                    loadingRotateAnim(iv_web_view_loading);
                    //显示关闭按钮
                    web_view.loadUrl(appendShowCloseParam(redirectUrl));
                } else {
                    web_view.loadUrl(redirectUrl);
                }
            }

            String extar_third_web_tittle = bundle.getString("extar_third_web_tittle");
            // A title extra fixes the navigation title for the whole session and is applied after
            // loading starts, so it replaces the loading placeholder.
            if(!TextUtils.isEmpty(extar_third_web_tittle)) {
                mFixedTittle = extar_third_web_tittle;
                mNavigateTittle.setText(mFixedTittle);
            }
        }
    }

    @Override public void destroy() {
        // Cookies are cleared unless removeAllCookie was passed as true; CookieSyncManager is
        // created before and synced after so the removal is also written out on older platforms.
        if(!mISremoveAllCookie) {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }

        if(null != web_view) {
            // Clients are detached and JavaScript is turned off before destroy so the WebView
            // stops calling into this activity.
            web_view.setWebChromeClient(null);
            web_view.setWebViewClient(null);
            web_view.getSettings().setJavaScriptEnabled(false);
            web_view.clearCache(true);//清除WebView Cache
            web_view.destroy();
        }
        ActivityStack.activities.remove(this);
    }

    /**
     * Opens the system picker for images, with EXTRA_MIME_TYPES adding video; the callback is kept
     * for onActivityResult, and when no picker exists it is answered with null at once so the page
     * is not left waiting.
     */
    public void getFile(ValueCallback valueCallback) {
        this.valueCallback = valueCallback;
        Intent i = new Intent();
        i.setAction(Intent.ACTION_PICK);
        i.setType("image/*");
        i.putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});
        try {
            startActivityForResult(i, INTENT_PHONE);
        } catch(ActivityNotFoundException e) {
            e.printStackTrace();
            valueCallback.onReceiveValue(null);
            this.valueCallback = null;
        }
    }

    public void loadingStop(View loadingView) {
        // The rotation is stopped only when the view is on screen, but the loading container is
        // always hidden.
        if(loadingView != null && loadingView.isShown()) {
            loadingView.setVisibility(View.GONE);
            loadingView.clearAnimation();
        }
        ll_web_view_loading.setVisibility(View.GONE);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker request is handled; a cancel answers with null, because WebView does not
        // open a new chooser until the previous callback has been answered.
        if(requestCode == INTENT_PHONE) {
            if(resultCode == Activity.RESULT_OK) {
                seleteH5File(data, valueCallback);
            } else {
                valueCallback.onReceiveValue(null);
                valueCallback = null;
            }
        }
    }

    @Override public void onBackPressedCompat() {
        // Same back logic as the title-bar button, posted to the WebView so it runs on the UI
        // thread after pending work.
        web_view.post(() -> {
            if(isLoadError) {
                //如果加载失败，退出界面
                onBackPressedOnAndroid();
            } else {
                if(web_view.canGoBack()) {
                    if(isNeedBackToHome) {
                        web_view.clearHistory();
                        isNeedBackToHome = false;
                        finish();
                    } else {
                        web_view.goBack();
                    }
                } else {
                    onBackPressedOnAndroid();
                }
            }
        });
    }

    public void onBackPressedOnAndroid() {
        // Central exit: it clears the page-open flag and any system message, then, for a logged-in
        // user when skipHomeOnBack is off, opens MainActivity unless isFinish asks to return
        // RESULT_OK; in every other case it finishes with RESULT_OK.
        Constant.IS_WEB_PAGE_OPEN = false;
        if(isFromSystemMessage)
            CommonUtils.clearSystemMessage();
        //到HomePage
        if(!ActivityStack.skipHomeOnBack && Account.getInstance().getIsLogin()) {
            if(!isFinish) {
                ActivityNavigator.startActivity(this, MainActivity.class, true);
            } else {
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    public void onGoSupportPageOnAndroid() {
        // The support page opens only on the branch that finishes this activity; a logged-in user
        // with skipHomeOnBack off goes to MainActivity instead.
        if(!ActivityStack.skipHomeOnBack && Account.getInstance().getIsLogin()) {
            ActivityNavigator.startActivity(this, MainActivity.class, true);
        } else {
            setResult(Activity.RESULT_OK);
            finish();
            CommonUtils.openSupportPage(this);//打开问题反馈
        }
    }

    @Override protected void onPause() {
        super.onPause();
        if(web_view != null) {
            // Forwards the activity pause to the WebView; onResume forwards the matching resume.
            web_view.onPause();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        if(web_view != null) {
            web_view.onResume();
        }
        //重设状态栏属性
        Status_Navigation_Bar();
    }

    /***
     * 查询开通的有效的授权
     */

    public void queryIpcValidGrant(final Camera cam, final boolean toFinish) {
        // Sends a CloudGrantRequest for the camera through RequestManager; the
        // ThirdWebGrantQueryCallback built here gets this activity, the camera and toFinish to act
        // on the reply.
        if(cam == null)
            return;
        CloudGrantRequest request = new CloudGrantRequest(cam);
        RequestManager.getInstance().
                enqueue(RequestManager.createRequest(new ThirdWebGrantQueryCallback(this, cam, toFinish), request)
                .build());

    }

    /***
     * 设置人脸识别开关
     */

    public void setDeviceFaceSwitch(Camera cameraByMac, int i, int j) {
        // Cameras without a MAC are skipped; the request is queued with no callback, so its result
        // is not observed here.
        if(cameraByMac == null) {
            return;
        }
        if(TextUtils.isEmpty(cameraByMac.getMacAddr())) {
            return;
        }
        DetectEnableRequest request = new DetectEnableRequest(cameraByMac.getMacAddr(), i, j);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(null, request).build());
    }


}
