/*
 * Shows a coupon list page in a WebView and lets the user redeem a coupon code, either typed in or
 * filled in from a capture screen. create() sets the region flag from the account zone, then
 * initControl() wires the title bar, the WebView clients and the back key, and loads a list URL
 * built from account values. The page drives the activity through the URLs it requests:
 * shouldInterceptURL matches substrings to close the page, open support, or show or hide the
 * content layout. Redeeming sends a request and reloads the page on success. destroy() clears
 * cookies, cache and the WebView, and cancels the pending redeem request by its tag.
 */
package com.zendevo.zendevo.module.pay;

import app.dialog.CustomDialog;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ECaptureType;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.support.SupportActivity;
import com.lanrotro.CouponCaptureActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import request.CloudGrantRequest;
import request.CouponRedeemRequest;

import net.ActivateResultCallback;
import net.CameraActivator;
import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import log.Logger2;

public class MyCouponActivity extends BaseActivity {
    /**
     * Same value as the literal 100 passed to startActivityForResult in onClick. onActivityResult
     * does not check the request code.
     */
    public static final int COUPON_CODE_REQUEST = 100;
    public static final int COUPON_CODE_RESULT = 200;
    /**
     * True when the account zone is null or anything other than COM. shouldOverrideUrlLoading
     * reads it to decide whether the app takes over navigation.
     */
    private boolean IsCn;
    private String TAG = "MyCouponActivity";
    /**
     * Coupon-list URL built in initControl. It is reloaded when an external payment app cannot be
     * launched.
     */
    private String URL;
    @BindView(R.id.coupon_code_capture)
    ImageView coupon_code_capture;
    @BindView(R.id.coupon_code_redeem)
    Button coupon_code_redeem;
    @BindView(R.id.et_coupon_code)
    EditText et_coupon_code;
    private View contentLayout;
    /**
     * Set when the WebView reports a load error and cleared when a URL is overridden. While it is
     * true, back leaves the activity instead of stepping through WebView history.
     */
    private boolean isLoadError = false;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.pb_web_view)
    ProgressBar pb_web_view;
    @BindView(R.id.rl_coupon_code_input)
    View rl_coupon_code_input;
    @BindView(R.id.wv_my_coupon)
    WebView wv_my_coupon;

    /**
     * Enqueues the request under the tag "coupon_redeeem", the same tag destroy() cancels. On
     * success it shows a toast and reloads the WebView. On failure it maps the error code to a
     * message.
     */
    private void doRedeem(String couponCode) {
        CouponRedeemRequest couponRedeemRequest  = new CouponRedeemRequest(couponCode);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                switch (errorCode) {
                    // Both of these codes show the not-exist message. Any code not listed here
                    // falls to the network-error message.
                    case 883401:
                    case 883402:
                        Toast.makeText(MyCouponActivity.this.getApplicationContext(), MyCouponActivity.this.getString(R.string.coupon_code_is_not_exist), Toast.LENGTH_SHORT).show();
                        return;
                    case 883404:
                        Toast.makeText(MyCouponActivity.this.getApplicationContext(), MyCouponActivity.this.getString(R.string.coupon_code_has_been_expired), Toast.LENGTH_SHORT).show();
                        return;
                    case 883427:
                        Toast.makeText(MyCouponActivity.this.getApplicationContext(), MyCouponActivity.this.getString(R.string.coupon_code_has_been_used), Toast.LENGTH_SHORT).show();
                        return;
                    default:
                        Toast.makeText(MyCouponActivity.this.getApplicationContext(), MyCouponActivity.this.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
                        return;
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                Toast.makeText(MyCouponActivity.this.getApplicationContext(), MyCouponActivity.this.getString(R.string.coupon_redeem_success), Toast.LENGTH_SHORT).show();
                MyCouponActivity.this.wv_my_coupon.reload();
            }
        }, couponRedeemRequest).build(), "coupon_redeeem");
    }

    private void initControl() {
        this.navigate_title.setText(R.string.my_coupon_tittle);
        this.contentLayout = findViewById(R.id.ly);
        // Two taps on the title bar within one second scroll the page back to the top.
        findViewById(R.id.ll_titleanddown).setOnTouchListener(new View.OnTouchListener() {
            // This state lives in the listener instance, so it persists across touches. Presses at
            // 0 ms and 700 ms scroll to the top. Presses at 0 ms and 1500 ms do not. Either way
            // the counter resets after the second press, so the third press starts a new pair.
            int clickCount = 0;
            long firstClickTime = 0;
            long secondClickTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each finger press counts once.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    this.clickCount++;
                    if (this.clickCount == 1) {
                        this.firstClickTime = System.currentTimeMillis();
                    } else if (this.clickCount == 2) {
                        this.secondClickTime = System.currentTimeMillis();
                        if (this.secondClickTime - this.firstClickTime < 1000 && MyCouponActivity.this.wv_my_coupon != null) {
                            MyCouponActivity.this.wv_my_coupon.scrollTo(0, 0);
                        }
                        this.clickCount = 0;
                        this.firstClickTime = 0;
                        this.secondClickTime = 0;
                    }
                }
                // Every touch on the title bar is consumed, whatever its action.
                return true;
            }
        });
        findViewById(R.id.iv_web_view_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        this.wv_my_coupon.getSettings().setJavaScriptEnabled(true);
        this.wv_my_coupon.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger2.debug("", "onPageStarted  " + url);
                ((TextView) MyCouponActivity.this.findViewById(R.id.navigate_title)).setText(R.string.s_loading);
                if (view.canGoBack()) {
                    MyCouponActivity.this.findViewById(R.id.iv_web_view_finish).setVisibility(View.VISIBLE);
                } else {
                    MyCouponActivity.this.findViewById(R.id.iv_web_view_finish).setVisibility(View.GONE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The flag is set before the content is swapped. The blank load followed by inline
                // HTML replaces the failed page with the network-error text.
                MyCouponActivity.this.isLoadError = true;
                view.loadUrl("about:blank");
                view.loadDataWithBaseURL(null, "<html><body><div align=\"center\" >" + MyCouponActivity.this.getString(R.string.network_error) + "\n</div></body>", "text/html", "UTF-8", null);
                view.invalidate();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                Logger2.debug("", "shouldInterceptRequest  " + request.getUrl());
                MyCouponActivity.this.shouldInterceptURL(request.getUrl().toString());
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MyCouponActivity.this.isLoadError = false;
                Logger2.debug("", "shouldOverrideUrlLoading  " + url);
                if (MyCouponActivity.this.IsCn) {
                    if (url.startsWith("weixin://wap/pay?")) {
                        try {
                            MyCouponActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                            return true;
                        } catch (Exception e) {
                            MyCouponActivity.this.showUpdateTip(R.string.dialog_prompt_installation);
                            view.loadUrl(MyCouponActivity.this.URL);
                            return true;
                        }
                    } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                        try {
                            MyCouponActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                            return true;
                        } catch (Exception e2) {
                            MyCouponActivity.this.showUpdateTip(R.string.s_dialog_installation_no_alipay);
                            view.loadUrl(MyCouponActivity.this.URL);
                            return true;
                        }
                    } else {
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", "https://www.coupon-portal-cn.example");
                        // Loading the URL by hand is what lets the extra header go with it.
                        // Returning true stops the WebView's own load of the same URL.
                        view.loadUrl(url, extraHeaders);
                        return true;
                    }
                }
                return false;
            }
        });
        this.wv_my_coupon.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100% the bar is hidden and the title is taken from the page. The coupon input
                // row shows only while there is no history, that is, on the first page.
                if (newProgress == 100) {
                    MyCouponActivity.this.pb_web_view.setVisibility(View.GONE);
                    ((TextView) MyCouponActivity.this.findViewById(R.id.navigate_title)).setText(view.getTitle());
                    MyCouponActivity.this.rl_coupon_code_input.setVisibility(MyCouponActivity.this.wv_my_coupon.canGoBack() ? View.GONE : View.VISIBLE);
                } else {
                    // Shows the bar again when a new load starts after an earlier one hid it.
                    if (View.GONE == MyCouponActivity.this.pb_web_view.getVisibility()) {
                        MyCouponActivity.this.pb_web_view.setVisibility(View.VISIBLE);
                    }
                    MyCouponActivity.this.pb_web_view.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        this.wv_my_coupon.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
                // 0 is ACTION_DOWN and 4 is KEYCODE_BACK. Back is consumed only when the WebView
                // has history and no load error is set. Otherwise it falls through to the activity.
                if (keyEvent.getAction() != 0 || keyCode != 4 || MyCouponActivity.this.isLoadError || !MyCouponActivity.this.wv_my_coupon.canGoBack()) {
                    return false;
                }
                MyCouponActivity.this.wv_my_coupon.goBack();
                return true;
            }
        });
        // The host is chosen by isOverseas(), which is separate from the zone check behind IsCn.
        // The query carries the open ID, country code, access token and language from the current
        // account.
        this.URL = (CommonUtils.isOverseas() ? "https://www.coupon-portal.example/mobile" : "https://www.coupon-portal-cn.example/mobile") + "/coupon_list?clientId=YOUR_CLIENT_ID&openId=" + Account.getInstance().getOpenID() + "&country=" + Account.getInstance().getCountryCode() + "&accessToken=" + Account.getInstance().getAccessToken() + "&language=" + CommonUtils.getLanguageCode() + "&oemCode=YOUR_OEM_CODE&hideTit=1&appName=sampleapp&packageName=com.example.sampleapp&os=android";
        this.wv_my_coupon.loadUrl(this.URL);
    }

    // Handles the commands the H5 page signals through the URLs it requests.
    private void shouldInterceptURL(String url) {
        // A null or empty URL is ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The checks run in order and only the first matching substring acts. A URL that matches
        // none of them does nothing.
        if (url.contains("onbackapp")) {
            onBackPressedOnAndroid();
        } else if (url.contains("fosPayClose")) {
            onBackPressedOnAndroid();
        } else if (url.contains("cloud_service.close")) {
            onBackPressedOnAndroid();
        } else if (url.contains("cloud_service.go_contact")) {
            onGoSupportPageOnAndroid();
        } else if (url.contains("cloud_service.activate_device")) {
            Logger2.info("", "CloudServiceProductH5Activity shouldInterceptURL url=" + url);
            onBackPressedOnAndroid();
        } else if (url.contains("activateDevice")) {
            onBackPressedOnAndroid();
        } else if (url.contains("smart_service.free_pay_success")) {
            // Logs an analytics event and keeps the page open.
            AnalyticsTracker.getInstance().logCameraEvent("IntroductionPopup_Result", null, null);
        } else if (url.contains("cloud_service_v2.show")) {
            // Posted to the layout's queue because this runs from shouldInterceptRequest, off the
            // UI thread.
            this.contentLayout.post(new Runnable() {
                @Override
                public void run() {
                    MyCouponActivity.this.contentLayout.setVisibility(View.VISIBLE);
                }
            });
        } else if (url.contains("cloud_service_v2.hide")) {
            this.contentLayout.post(new Runnable() {
                @Override
                public void run() {
                    MyCouponActivity.this.contentLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    private void showUpdateTip(int tipResId) {
        // The width is 320 dp converted to pixels. For example, a density of 2.0 gives 640 px. The
        // height wraps the content.
        final CustomDialog dialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_prompt_installation).setWindowSize((int) (320.0f * this.getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        ((TextView) dialog.findViewById(R.id.tv_cruise_update_tip)).setText(tipResId);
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
        // Sets the same shared flag that onBackPressedOnAndroid sets.
        Constant.fromPayPage = true;
        setContentView(R.layout.activity_my_coupon);
        // Binding must follow setContentView so the required views exist. Otherwise the binding
        // throws for a missing view.
        ButterKnife.bind(this);
        // Keeps the same instance from being added twice. destroy() removes it.
        if (!ActivityStack.activities.contains(this)) {
            ActivityStack.activities.add(this);
        }
        if (Account.getInstance().getZone() == null || Account.getInstance().getZone() != EFosCloudZone.COM) {
            this.IsCn = true;
        } else {
            this.IsCn = false;
        }
        // Runs after binding and after IsCn is set, because it uses the bound views and loads the
        // page whose navigation reads IsCn.
        initControl();
    }

    @Override
    public void destroy() {
        // CookieSyncManager.getInstance() requires createInstance to have been called first.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // The clients are detached before destroy, so no callbacks reach this activity once it is
        // torn down.
        if (this.wv_my_coupon != null) {
            this.wv_my_coupon.setWebChromeClient(null);
            this.wv_my_coupon.setWebViewClient(null);
            this.wv_my_coupon.getSettings().setJavaScriptEnabled(false);
            this.wv_my_coupon.clearCache(true);
            this.wv_my_coupon.destroy();
        }
        ActivityStack.activities.remove(this);
        // Cancels a redeem still in flight, using the tag given in doRedeem.
        RequestManager.getInstance().cancelRequest("coupon_redeeem");
    }

    public void hideSoftKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
    }

    public boolean isWeixinAvilible() {
        // Scans every installed package for one package name. Returns false when the list is null
        // or the package is absent.
        List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                if (packageInfos.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither the request code nor the result code is checked. Any result carrying a non-empty
        // capture extra fills the input field.
        if (data != null) {
            String captureCode = data.getStringExtra("extra_capture_coupon_code");
            if (!TextUtils.isEmpty(captureCode)) {
                this.et_coupon_code.setText(captureCode);
            }
        }
    }

    @Override
    public void onBackPressedCompat() {
        // Posted to the WebView's queue, then it follows the same order as the left button: a load
        // error leaves first, then history is stepped back, and otherwise the activity leaves.
        this.wv_my_coupon.post(() -> {
            if (MyCouponActivity.this.isLoadError) {
                MyCouponActivity.this.onBackPressedOnAndroid();
            } else if (MyCouponActivity.this.wv_my_coupon.canGoBack()) {
                MyCouponActivity.this.wv_my_coupon.goBack();
            } else {
                MyCouponActivity.this.onBackPressedOnAndroid();
            }
        });
    }

    public void onBackPressedOnAndroid() {
        Constant.fromPayPage = true;
        // Finishes when the main screen is already started or the user is not logged in. Otherwise
        // it opens MainActivity.
        if (ActivityStack.isMainStarted || !Account.getInstance().getIsLogin()) {
            finish();
        } else {
            ActivityNavigator.startActivity(this, MainActivity.class, true);
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                if (this.isLoadError) {
                    onBackPressedOnAndroid();
                    return;
                } else if (this.wv_my_coupon.canGoBack()) {
                    this.wv_my_coupon.goBack();
                    return;
                } else {
                    onBackPressedOnAndroid();
                    return;
                }
            case R.id.coupon_code_capture:
                Intent couponCaptureIntent = new Intent(this, CouponCaptureActivity.class);
                // The capture type is passed as an enum ordinal. The request code 100 equals
                // COUPON_CODE_REQUEST.
                couponCaptureIntent.putExtra("capture_type", ECaptureType.CAPTURE_COUPON.ordinal());
                startActivityForResult(couponCaptureIntent, 100);
                return;
            case R.id.coupon_code_redeem:
                String couponCode = this.et_coupon_code.getText().toString();
                // An empty field does nothing and shows no message. The keyboard is hidden before
                // the request goes out.
                if (!TextUtils.isEmpty(couponCode)) {
                    hideSoftKeyboard();
                    doRedeem(couponCode);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onGoSupportPageOnAndroid() {
        // Uses the same condition as onBackPressedOnAndroid. When it holds, the activity finishes
        // and opens support. Otherwise it opens MainActivity instead of support.
        if (ActivityStack.isMainStarted || !Account.getInstance().getIsLogin()) {
            finish();
            ActivityNavigator.startActivity(this, SupportActivity.class, true);
            return;
        }
        ActivityNavigator.startActivity(this, MainActivity.class, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.wv_my_coupon != null) {
            // Forwards the pause to the WebView so page processing is paused with the activity.
            this.wv_my_coupon.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.wv_my_coupon != null) {
            // Resumes the WebView to match the pause in onPause.
            this.wv_my_coupon.onResume();
        }
    }

    /**
     * Does nothing for a null camera. A failed grant query leaves through onBackPressedOnAndroid.
     * On success it starts two activations, and each of the four callbacks also calls
     * onBackPressedOnAndroid when it completes.
     */
    public void queryIpcValidGrant(final Camera camera) {
        if (camera != null) {
            CloudGrantRequest newGrantRequest = new CloudGrantRequest(camera);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                    MyCouponActivity.this.onBackPressedOnAndroid();
                }

                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                    CameraActivator activator = new CameraActivator();
                    activator.activateCloudRecord(camera, new ActivateResultCallback() {
                        @Override
                        public void onSuccess() {
                            MyCouponActivity.this.onBackPressedOnAndroid();
                        }

                        @Override
                        public void onFailure() {
                            MyCouponActivity.this.onBackPressedOnAndroid();
                        }
                    });
                    activator.activateRichMedia(camera, new ActivateResultCallback() {
                        @Override
                        public void onSuccess() {
                            MyCouponActivity.this.onBackPressedOnAndroid();
                        }

                        @Override
                        public void onFailure() {
                            MyCouponActivity.this.onBackPressedOnAndroid();
                        }
                    });
                }
            }, newGrantRequest).build());
        }
    }
}
