/*
 * Shows the Dropbox authorization page in a WebView and pulls the authorization code out of the
 * loaded page. onCreate binds the views and calls initControl. initControl reads the page address
 * cached under Constant.DROPBOX_AUTH_ADDRESS_KEY, enables JavaScript, sets a user agent with the
 * "; wv" token removed, and loads the page. After every finished page, injected JavaScript sends
 * the body HTML to HtmlSourceBridge.showSource. Once a code is found there, it is cached under
 * Constant.DROPBOX_AUTH_CODE_KEY and the activity finishes, so the caller can read the code back.
 */
package com.zendevo.zendevo.module.setting;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.ivyiot.IvySmart.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import log.Logger2;

public class DropboxConfig extends BaseActivity {
    private final static String TAG = "DropboxConfig";
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.pb_web_view)
    ProgressBar pb_web_view;
    private String authAddress = "";
    String authCode  = "";
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 10; V1829A Build/QP1A.190711.020) " +
            "AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/56.0.0.0 Mobile Safari/537.36";

    private String getUAInfo() {
        String userAgent = "";
        try {
            userAgent = WebSettings.getDefaultUserAgent(this);
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    @SuppressLint("JavascriptInterface")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initControl() {
        findViewById(R.id.btn_navigate_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_navigate_refresh).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_navigate_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webview.reload();
            }
        });
        // DropboxSetting assigns this key and caches the address under it just before starting
        // this activity.
        authAddress = (String) ZendevoApplication.getInstance().
                getCache(Constant.DROPBOX_AUTH_ADDRESS_KEY, false);
        Logger2.debug(TAG, "authAddress----->" + authAddress);

            //设置允许加载JavaScript
            webview.getSettings().setJavaScriptEnabled(true);
            Logger2.debug(TAG, "webview ua=" + webview.getSettings().getUserAgentString());
            Logger2.debug(TAG, "webview getUAInfo=" + getUAInfo().replace("; wv", ""));
            // Removing "; wv" gives the page a user agent without the WebView marker token.
            webview.getSettings().setUserAgentString(getUAInfo().replace("; wv", ""));
            webview.loadUrl(authAddress);


        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and reappears for any lower value, so a reload shows its
                // progress again.
                if (newProgress == 100) {
                    pb_web_view.setVisibility(View.GONE);
                } else {
                    if (View.GONE == pb_web_view.getVisibility())
                        pb_web_view.setVisibility(View.VISIBLE);
                    pb_web_view.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            public void onReceivedTitle(WebView view, String title) {
                // title获取到的是网页的Title
                ((TextView) findViewById(R.id.navigate_title)).setText(view.getTitle());
                super.onReceivedTitle(view, title);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            // Runs on every finished page and hands the current body HTML to the bridge registered
            // below as local_obj.
            @Override
            public void onPageFinished(WebView view, String url) {
                //注入js函数监听  用来获取当前网页的所有source源码
                view.loadUrl("javascript:window.local_obj.showSource"
                        + "(document.body.innerHTML)");
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ((TextView) findViewById(R.id.navigate_title)).setText(R.string.s_loading);
                super.onPageStarted(view, url, favicon);
            }

        });

        webview.clearHistory();
        webview.clearCache(true);
        // The name "local_obj" must match window.local_obj in the script injected from
        // onPageFinished.
        webview.addJavascriptInterface(new HtmlSourceBridge(), "local_obj");

    }

    class HtmlSourceBridge {

        /**
         * 在 JS 监听中获取到html结构 在该函数中会传入网页源码 为String参数
         */
        @JavascriptInterface
        public void showSource(String html) {
            Logger2.debug("showSource", "showSource----html---->" + html.length());
            String dataToken = null;
            // Captures the value of the first element that has an empty readonly attribute.
            // group() returns the whole match, so substring(19, length-1) drops the 19-character
            // prefix readonly="" value=" and the closing quote. For example, readonly=""
            // value="abc" becomes abc.
            Pattern p = Pattern.compile("readonly=\"\" value=\"([^\"]+)\"");//正则表达式
            Matcher m = p.matcher(html);//将html与p中的正则进行匹配
            if (m.find()) {//如果匹配上了
                dataToken = m.group();//将匹配结果赋值
                dataToken=dataToken.substring(19, dataToken.length()-1);
                Logger2.debug("showSource", "dataToken---->found");
            }
            // A page without such a value leaves dataToken null and the activity open, so later
            // pages are checked too.
            if (!TextUtils.isEmpty(dataToken)){
                ZendevoApplication.getInstance().putCache(Constant.DROPBOX_AUTH_CODE_KEY, dataToken);
                finish();
            }
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public void create() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dropbox_config);
        ButterKnife.bind(this);
        // Registers the activity in the shared ActivityStack list before the controls are set up.
        ActivityStack.activities.add(this);
        initControl();
    }
}
