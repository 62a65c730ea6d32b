/*
 * Hosts a WebView that loads the page given in the "redirectUrl" extra, with an optional fixed
 * title from the "extar_third_web_tittle" extra. The left button and the hardware back key step
 * back through WebView history before closing the screen, and a refresh button reloads the page.
 * When the page navigates to either of two hard-coded account-link callback URLs, that URL is
 * handed to an outside app through ACTION_VIEW and the screen closes. The activity adds itself to
 * ActivityStack.activities in create and removes itself in destroy, where it also clears all
 * WebView cookies and the cache.
 */
package com.zendevo.zendevo.module.about;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

import log.Logger2;

public class AccountLinkWebActivity extends BaseActivity {

    /**
     * Used by listeners and lifecycle callbacks; destroy, onPause and onResume null-check it
     * before use.
     */
    private WebView web_view;
    private TextView mNavigateTittle;
    /**
     * Set only from the intent extra; while non-empty, onPageStarted leaves the title alone
     * instead of showing the loading text.
     */
    private String mFixedTittle;

    @Override
    public void create() {
        setContentView(R.layout.webview_main);
        web_view = (WebView) findViewById(R.id.webview);
        mNavigateTittle = (TextView) findViewById(R.id.navigate_title);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb_web_view);

        // Paired with the removal in destroy; both must stay in place so the shared list does not
        // keep finished screens.
        ActivityStack.activities.add(this);

        findViewById(R.id.btn_navigate_left).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View view) {

                // Back first walks the WebView history, and closes the screen only once there is
                // none left.
                if (web_view.canGoBack()) {

                    web_view.goBack();

                } else {

                    onBackPressedOnAndroid();
                }
            }
        });

        // 刷新按钮
        findViewById(R.id.btn_navigate_refresh).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_navigate_refresh).setOnClickListener
                (new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        web_view.reload();
                    }
                });

        // 关闭网页按钮
        findViewById(R.id.iv_web_view_finish).setOnClickListener(new View
                .OnClickListener() {

            @Override
            public void onClick(View view) {

                onBackPressedOnAndroid();
            }
        });

        WebSettings settings = web_view.getSettings();
        // 支持js
        settings.setJavaScriptEnabled(true);
        // Lets page media start playing without the user tapping first.
        settings.setMediaPlaybackRequiresUserGesture(false);

        web_view.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap
                    favicon) {
                if (TextUtils.isEmpty(mFixedTittle)) {
                    mNavigateTittle.setText(R.string.s_loading);
                }

                // The close button shows only when there is history, giving a one-tap exit from
                // deep pages where the left button would step back one page at a time.
                if (view.canGoBack()) {
                    findViewById(R.id.iv_web_view_finish).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.iv_web_view_finish).setVisibility(View.GONE);
                }
                super.onPageStarted(view, url, favicon);
            }

            /**
             * Alexa 账号关联的回调链接交给外部应用打开，并关闭当前页面。
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The match is a substring test, so the callback URLs with extra paths or query
                // strings also match; returning true stops the WebView from loading the URL
                // itself.
                boolean overrideUrlValue = false;
                if (!TextUtils.isEmpty(url) && (url.contains("https://notice.vendor.example/AlexaLink/HomeApp") || url.contains("https://notice.vendor.example/app_link/alexa/HomeApp"))) {
                    Logger2.debug("", "url=====" + url);
                    // 用外部应用打开该链接
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    // Closes this screen after launching the outside app, so back from that app
                    // does not return to the callback page.
                    finish();
                    overrideUrlValue = true;
                } else {
                    // Any other URL gets the default handling, so the WebView loads it in place.
                    return super.shouldOverrideUrlLoading(view, url);
                }

                return overrideUrlValue;
            }
        });

        web_view.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int
                    newProgress) {

                // At 100 the bar hides and the title view shows the page title; this runs even
                // when a fixed title was given, so the page title replaces it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);// 加载完网页进
                    // 度条消失
                    TextView title = (TextView) findViewById(R.id
                            .navigate_title);
                    title.setText(view.getTitle());

                } else {

                    // Shows the bar again when a new load starts after an earlier load finished
                    // and hid it.
                    if (View.GONE == progressBar.getVisibility()) {
                        // 开始加载网页时显示进度条
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    // 更新进度
                    progressBar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

                if (TextUtils.isEmpty(mFixedTittle)) {
                }

                super.onReceivedTitle(view, title);
            }
        });

        // 监听点击返回键
        web_view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {

                // Only ACTION_DOWN is handled; returning false when there is no history lets the
                // activity's normal back handling close it.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    if (keyCode == KeyEvent.KEYCODE_BACK && web_view
                            .canGoBack()) {

                        web_view.goBack();

                        return true;
                    }
                }
                return false;
            }
        });

        // Without extras, or without "redirectUrl", nothing is loaded and the WebView stays blank.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String url = bundle.getString("redirectUrl");
            if (!TextUtils.isEmpty(url)) {
                web_view.loadUrl(url);
            }

            String tittle = bundle.getString("extar_third_web_tittle");
            if (!TextUtils.isEmpty(tittle)) {
                mFixedTittle = tittle;
                mNavigateTittle.setText(tittle);
            }
        }
    }

    @Override
    public void destroy() {
        // 清除cookie
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

        if (web_view != null) {

            // Clients are detached before destroy so no page callbacks reach the finished
            // activity.
            web_view.setWebChromeClient(null);
            web_view.setWebViewClient(null);
            web_view.getSettings().setJavaScriptEnabled(false);
            web_view.clearCache(true);
            web_view.destroy();
        }
        ActivityStack.activities.remove(this);
    }

    /**
     * Both close buttons and the back fallback end here; it only finishes the activity.
     */
    public void onBackPressedOnAndroid() {

        finish();
    }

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
        // Forwards pause and resume to the WebView so it stops its processing while the screen is
        // hidden.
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
}
