/*
 * Shows an ad landing page in a full-screen web view with a title bar and back and close buttons.
 * The page URL comes from the "landingpage" intent extra, and without it the activity finishes at
 * once. An optional "land_header" extra holds a JSON object whose entries become request headers,
 * and a User-Agent entry is also applied to the web view settings. The back button steps through
 * the web view's history before closing, and the web view is destroyed along with the activity.
 */
package com.sy.adsdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.sy.adsdk.R;
import com.sy.adsdk.core.ActivityUiUtils;
import com.sy.adsdk.core.AdLog;
import com.sy.adsdk.core.LandingPageListener;
import com.sy.adsdk.ui.view.AdWebView;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class AdLPageActivity extends Activity {

    public TextView titleView;

    public AdWebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // This must run before setContentView; a failure is only logged, so the page still
            // loads.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Throwable throwable) {
            AdLog.logException(throwable);
        }

        String landingPage = getIntent().getStringExtra("landingpage");
        if (TextUtils.isEmpty(landingPage)) {
            finish();
            return;
        }
        setContentView(R.layout.syad_activity_landing_page);
        ActivityUiUtils.setContentPadding(this, R.id.syad_ll_content);
        ActivityUiUtils.setImmersive(this);
        titleView = findViewById(R.id.syad_tv_title);

        webView = findViewById(R.id.syad_webview);
        // The listener is given this activity, so web view callbacks can act on it.
        webView.setListener(new LandingPageListener(this));

        String landHeader = getIntent().getStringExtra("land_header");
        AdLog.log("", "land header: " + landHeader);
        if (!TextUtils.isEmpty(landHeader)) {
            try {
                JSONObject jsonObject = new JSONObject(landHeader);

                // LinkedHashMap keeps the JSON key order for the headers, and each value is read
                // as a string through optString.
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                Iterator iterable = jsonObject.keys();
                while (iterable.hasNext()) {
                    String key = (String) iterable.next();
                    linkedHashMap.put(key, jsonObject.optString(key));
                }

                // The User-Agent goes into the settings and is still sent in the header map as
                // well.
                if (linkedHashMap.containsKey("User-Agent")) {
                    String userAgent = linkedHashMap.get("User-Agent");
                    if (userAgent != null) {
                        (webView == null ? null : webView).getSettings().setUserAgentString(userAgent);
                    }
                }
                (webView == null ? null : webView).loadUrl(landingPage, linkedHashMap);
            } catch (Throwable throwable) {
                // Malformed header JSON falls back to loading the page with no extra headers.
                AdLog.logException(throwable);
                (webView == null ? null : webView).loadUrl(landingPage);
            }
        } else {
            (webView == null ? null : webView).loadUrl(landingPage);
        }

        findViewById(R.id.syad_iv_back).setOnClickListener((view) -> {
            // handle back: go back in the page history, otherwise close
            WebView webView = this.webView;
            try {
                if (webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
            } catch (Throwable throwable) {
                // If reading the history fails, the activity still closes below.
                AdLog.logException(throwable);
            }
            finish();
        });
        findViewById(R.id.syad_iv_close).setOnClickListener((view) -> finish());
    }

    @Override
    public final void onDestroy() {
        // Errors from destroy are ignored, so super.onDestroy always runs.
        try {
            (webView == null ? null : webView).destroy();
        } catch (Throwable throwable) {
        }
        super.onDestroy();
    }
}
