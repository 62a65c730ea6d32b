/*
 * Shows a web page in a WebView under a navigation bar. Back steps through the page history before
 * finishing, refresh reloads the page, and a close icon finishes at once. The URL and an optional
 * fixed title come from the intent extras. The WebView clients keep the progress bar, the title
 * and the close icon up to date. create wires all of this up; destroy clears every cookie, tears
 * down the WebView and removes the activity from ActivityStack, while onPause and onResume pass
 * through to the WebView.
 */
package com.zendevo.zendevo.module.setting;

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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

public class WiFiDetectionWebActivity extends BaseActivity {
    private WebView web_view;
    private TextView mNavigateTittle;
    /**
     * Null unless the extras give a non-empty title; when set, onPageStarted no longer replaces
     * the title with the loading text.
     */
    private String mFixedTittle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void create() {
        setContentView(R.layout.webview_main);
        web_view = findViewById(R.id.webview);
        mNavigateTittle = findViewById(R.id.navigate_title);
        // Final so the anonymous chrome client below can capture it.
        final ProgressBar progressBar = findViewById(R.id.pb_web_view);
        ActivityStack.activities.add(this);

        findViewById(R.id.btn_navigate_left).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Goes back one page while history exists, and finishes only from the first page.
                if (web_view.canGoBack()) {
                    web_view.goBack();
                } else {
                    onBackPressedOnAndroid();
                }
            }
        });
        findViewById(R.id.btn_navigate_refresh).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_navigate_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                web_view.reload();
            }
        });

        findViewById(R.id.iv_web_view_finish).setOnClickListener(new View.OnClickListener() {//销毁Activity
            @Override
            public void onClick(View view) {
                onBackPressedOnAndroid();
            }
        });

        WebSettings webSettings = web_view.getSettings();
        // JavaScript is on, and media may start playing without a tap.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // When a page starts loading, the loading text is shown only if no fixed title
                // came from the extras.
                if (TextUtils.isEmpty(mFixedTittle)) {
                    mNavigateTittle.setText(R.string.s_loading);
                }

                // The close icon appears only when there is history to step back through; on the
                // first page, the back button alone closes the screen.
                if (view.canGoBack()) {
                    findViewById(R.id.iv_web_view_finish).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.iv_web_view_finish).setVisibility(View.GONE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        web_view.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar hides and the title becomes the page's own title, whether or not
                // mFixedTittle is set. For example, 40 shows the bar at 40, and then 100 hides it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    TextView textView = (TextView) findViewById(R.id.navigate_title);
                    String title = view.getTitle();
                    textView.setText(title);
                } else {

                    // Shows the bar again when a new load begins after an earlier one reached 100.
                    if (View.GONE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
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
        // 如果网页中按返回键，网页上一级页面加载，如果不是链接则返回上一级源生目录
        web_view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of the back key is handled, so the key-up does not step back a
                // second time. Returning true consumes the key; false leaves it to the activity's
                // normal back handling.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {//表示按返回键 时的操作

                    if (web_view.canGoBack()) {
                        web_view.goBack();
                        return true;    //已处理
                    }

                }
                return false;
            }

        });

        // The extras are optional; without a non-empty redirectUrl, nothing is loaded.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String redirectUrl = bundle.getString("redirectUrl");
            if (!TextUtils.isEmpty(redirectUrl)) {
                web_view.loadUrl(redirectUrl);
            }

            // The WebView callbacks run on this same thread only after create returns, so
            // mFixedTittle is already set when onPageStarted first checks it.
            String setTittle = bundle.getString("extar_third_web_tittle");
            if (!TextUtils.isEmpty(setTittle)) {
                mFixedTittle = setTittle;
                mNavigateTittle.setText(mFixedTittle);
            }
        }
    }

    @Override
    public void destroy() {
        //清除cookie
        CookieSyncManager.createInstance(this);
        // CookieManager is one instance for the whole app, so this clears cookies for every
        // WebView in the process, not only this page's.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        // The clients are detached and JavaScript turned off before destroy, so no callback
        // reaches the activity during teardown.
        if (web_view != null) {
            web_view.setWebChromeClient(null);
            web_view.setWebViewClient(null);
            web_view.getSettings().setJavaScriptEnabled(false);
            web_view.clearCache(true);
            web_view.destroy();
        }
        ActivityStack.activities.remove(this);// 页面删除
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (web_view != null) {
            // Passes the activity's pause and resume to the WebView, so the page's work pauses
            // while the screen is not visible.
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
     * Shared by the back button on the first page and by the close icon.
     */
    public void onBackPressedOnAndroid() {
        finish();
    }
}
