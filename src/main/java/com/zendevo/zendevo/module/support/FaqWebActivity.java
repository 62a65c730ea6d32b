/*
 * Shows a web page in a WebView inside a screen with a title bar, a progress bar and back, refresh
 * and close buttons; the page address comes from the "redirectUrl" extra. The chrome client drives
 * the progress bar and the title text. The view client decides where each link opens: links with
 * other schemes go to outside apps, whitelisted hosts and same-host links stay in the WebView, and
 * links to other hosts open in a custom tab. The isLoadError flag is set by main-frame load errors
 * and cleared when a page starts; the back handlers read it to leave the screen instead of
 * stepping back through history. Leaving goes through onBackPressedOnAndroid, and onDestroy clears
 * every cookie and the cache before destroying the WebView.
 */
package com.zendevo.zendevo.module.support;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import log.Logger2;

public class FaqWebActivity extends BaseActivity {
    private final int INTENT_PHONE=99;
    private static final String TAG="FaqWebActivity";
    /**
     * Holds the title passed in the extras; once it is set, page titles no longer replace the
     * title bar text.
     */
    private String mFixedTittle;
    private WebView web_view;
    private String redirectUrl;
    /**
     * When true, onBackPressedOnAndroid finishes this screen instead of opening MainActivity.
     */
    private boolean isFinish;
    private TextView mNavigateTittle;
    /**
     * True only while the last main-frame load has failed; onPageStarted resets it for each new
     * load.
     */
    private boolean isLoadError=false;
    /**
     * Removes the key at the first level where it exists; otherwise it recurses into every value
     * that is a JsonObject, so keys inside arrays are not reached. For example, removing "b" from
     * {"a":{"b":1}} leaves {"a":{}}.
     */
    private static void removeElement(JsonObject jsonObject, String uri) {
        if (jsonObject.has(uri))
            jsonObject.remove(uri);
        else
            jsonObject.keySet().forEach(key -> {
                JsonElement node = jsonObject.get(key);
                if (node instanceof JsonObject) {
                    removeElement((JsonObject) node, uri);
                }
            });
    }
    /**
     * Hosts in this set, and any subdomain of them, always load inside the WebView.
     */
    private final Set<String> internalDomainWhitelist = new HashSet<>(Arrays.asList(
            "web.portal.example",
            "promo.example"
    ));
    @Override
    public void create() {
        // Set true while this screen is open and set back to false in onBackPressedOnAndroid.
        Constant.isFaqShowing = true;
        setContentView(R.layout.faq_web_view);
        web_view = findViewById(R.id.webview);
        mNavigateTittle = findViewById(R.id.navigate_title);
        ProgressBar wv_pro = findViewById(R.id.pb_web_view);
        // Registered here and removed again in destroy, so ActivityStack only tracks this screen
        // while it is alive.
        ActivityStack.activities.add(this);

        findViewById(R.id.btn_navigate_left).setOnClickListener(view -> {
            // After a main-frame error the button leaves the screen rather than going back through
            // the WebView history.
            if (isLoadError) {
                onBackPressedOnAndroid();
            } else if (web_view.canGoBack()) {
                web_view.goBack();
            }else{
                onBackPressedOnAndroid();
            }
        });

        findViewById(R.id.btn_navigate_refresh).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_navigate_refresh).setOnClickListener(view -> web_view.reload());

        findViewById(R.id.iv_web_view_finish).setOnClickListener(view -> onBackPressedOnAndroid());
        CookieManager.getInstance().setAcceptThirdPartyCookies(web_view,true);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Registers the WebView with the Google Mobile Ads SDK so ads can be shown in its pages.
        MobileAds.registerWebView(web_view);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100 the bar hides; any lower value shows it again, so a reload after a
                // finished page brings the bar back.
                if (newProgress == 100) {
                    wv_pro.setVisibility(View.GONE);
                    // Only show page titles that don't look like a URL or domain
                    if (!TextUtils.isEmpty(view.getTitle()) && !view.getTitle().contains("http") && !view.getTitle().contains(".com") && !view.getTitle().contains(".cn")) {
                        Logger2.debug(TAG, "onProgressChanged view.getTitle:" + view.getTitle());
                        // A title given in the extras always wins over the page title.
                        if (TextUtils.isEmpty(mFixedTittle)) {
                            mNavigateTittle.setText(view.getTitle());
                        }
                    }
                } else {
                    if (View.GONE == wv_pro.getVisibility()) {
                        wv_pro.setVisibility(View.VISIBLE);
                    }
                    wv_pro.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Applies the same filter as onProgressChanged and is also skipped when a fixed
                // title is set.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && !view.getTitle().contains(".com") && !view.getTitle().contains(".cn") && TextUtils.isEmpty(mFixedTittle)) {
                    mNavigateTittle.setText(view.getTitle());
                }
                super.onReceivedTitle(view, title);
            }
        });
        web_view.setWebViewClient(new WebViewClient() {
            private boolean isInternalDomain(String host) {
                if (host == null) return false;
                // A subdomain matches only with a dot before the whitelisted name, so "x.name"
                // matches but "xname" does not.
                return internalDomainWhitelist.stream().anyMatch(domain ->
                        host.equals(domain) || host.endsWith("." + domain)
                );
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load the request itself.
                if (request.getUrl().getHost() == null && request.getUrl().getScheme() == null) {
                    return false;
                } else if (!request.getUrl().getScheme().equals("http") && !request.getUrl().getScheme().equals("https")) {
                    // Links with schemes other than http and https go to another app; clearing the
                    // component and selector leaves the system to pick any browsable activity for
                    // the URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger2.debug("TAG", "Failed to load URL with scheme:" + request.getUrl().getScheme());
                    }
                    // Returns true even when no app can handle the link, so the WebView never
                    // tries to load that scheme itself.
                    return true;
                }


                String targetHost = request.getUrl().getHost();
                if (isInternalDomain(targetHost)) {
                    return false;
                }

                // The host of the page now shown is compared with the link's host; if the current
                // URL cannot be parsed, the link loads in place.
                String currentHost = null;
                try {
                    URI currentUri = new URI(view.getUrl());
                    currentHost = currentUri.toURL().getHost();
                } catch (URISyntaxException | MalformedURLException e) {
                    return false;
                }

                // Links leaving the current site open in a custom tab
                if (currentHost.equals(targetHost)) {
                    // Links on the same host stay in the WebView.
                    return false;
                } else {
                    // Links to any other host open in a Chrome custom tab, and the WebView keeps
                    // its current page.
                    CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                    customTabsIntent.launchUrl(FaqWebActivity.this, request.getUrl());
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                isLoadError = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    // Errors from sub-resources such as images or scripts are ignored; only a
                    // failed page load changes the back behaviour.
                    isLoadError = true;
                }
                super.onReceivedError(view, request, error);
            }

        });

        // Both extras are optional: with no "redirectUrl" nothing is loaded, and with no title the
        // page title is used.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            redirectUrl = bundle.getString("redirectUrl");
            if (!TextUtils.isEmpty(redirectUrl)) {
                Logger2.debug(TAG, "FaqWebActivity redirectUrl=" + redirectUrl);
                web_view.loadUrl(redirectUrl);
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
        ActivityStack.activities.remove(this);
    }
    @Override
    public void onBackPressedCompat() {
        // Posted to the WebView's queue so it runs on the UI thread after any queued WebView work.
        // It makes the same choice as the left title-bar button.
        web_view.post(() -> {
            if (isLoadError) {
                onBackPressedOnAndroid();
            } else if (web_view.canGoBack()) {
                web_view.goBack();
            }else{
                onBackPressedOnAndroid();
            }
        });
    }
    public void onBackPressedOnAndroid() {
        Constant.isFaqShowing = false;
        // A logged-in user returns to MainActivity unless the app is exiting or isFinish is set;
        // in every other case the screen just finishes.
        if(!ActivityStack.isExiting && Account.getInstance().getIsLogin() && !isFinish)
            ActivityNavigator.startActivity(this, MainActivity.class, true);
        else
            finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // CookieManager is shared by the whole app, so this clears cookies set through every
        // WebView, not only this one.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        // The clients are detached first so no callback reaches this activity while the WebView is
        // being torn down.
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
        // Forwards the activity lifecycle so the WebView pauses its work while the screen is
        // hidden.
        if (web_view != null) {
            web_view.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView work that was paused in onPause.
        if (web_view != null) {
            web_view.onResume();
        }
    }
}
