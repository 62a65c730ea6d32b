/*
 * Shows an introduction web page whose address comes from the "redirectUrl" extra. When started
 * with is_need_add_custom_ai set, it also shows a button that opens CustomAIManageActivity to add
 * the first tag. Back navigation sets RESULT_OK. A successful add sets result code 1 and finishes,
 * which the list screen treats as a reload rather than a reason to close. create() registers the
 * activity in ActivityStack; destroy() removes it, clears cookies and tears down the web view.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

/**
 * @classname  CustomAIDetectionIntroduceActivity
 * @description  自定义AI目标识别 介绍页面
 */
public class CustomAIDetectionIntroduceActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "CustomAIDetectionIntroduceActivity";
    @BindView(R.id.wb_introduce_custom_ai_webview)
    WebView web_view;
    @BindView(R.id.pb_web_view)
    ProgressBar bar;
    @BindView(R.id.btn_return)
    Button btn_return; // 返回按钮
    @BindView(R.id.navigate_title)
    TextView navigate_title;


    /**
     * This has the same value as the list screen's add code but is used only for this activity's
     * own child screen.
     */
    private final int ADD_CUSTOM_AI_TAG = 1001; // 新增自定义AI标签 requestCode

    /**
     * Read from the shared cache and written back to it before the manage screen starts.
     */
    private Camera currCam;

    private boolean is_need_add_custom_ai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Clears the web cache and finishes without setting a result.
     */
    public void onBackPressedOnAndroid() {
        CommonUtils.clearWebCache();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressedCompat() {
        // RESULT_OK is set before the base handling so the list screen sees it and closes itself
        // if there are still no tags.
        setResult(Activity.RESULT_OK);
        super.onBackPressedCompat();
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.btn_return})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                setResult(Activity.RESULT_OK);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.btn_return:
                AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_now", null, currCam);

                // The camera is written back to the shared cache before CustomAIManageActivity
                // starts.
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                Intent intent = new Intent(this, CustomAIManageActivity.class);
                startActivityForResult(intent, ADD_CUSTOM_AI_TAG); // 新增自定义AI类型
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            if (ADD_CUSTOM_AI_TAG == requestCode) {
                // Result code 1 instead of RESULT_OK makes the list screen reload rather than
                // finish.
                setResult(1);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // web_view stays null until ButterKnife binds it in create(), so the lifecycle calls are
        // guarded.
        if (null != web_view) {
            web_view.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != web_view) {
            web_view.onResume();
        }
    }

    private void initControl() {
        // 设置标题
        navigate_title.setText(getResources().getString(R.string.custom_ai_detection_title));
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        // 是否是第一次添加 自定义AI标签 通过intent来判断
        is_need_add_custom_ai = getIntent().getBooleanExtra("is_need_add_custom_ai", false);
        // The button that opens the add screen is visible only when the caller asked for it.
        btn_return.setVisibility(is_need_add_custom_ai ? View.VISIBLE : View.GONE);

        findViewById(R.id.btn_navigate_refresh).setVisibility(View.VISIBLE);
        // The refresh button reloads whatever page the web view currently shows.
        findViewById(R.id.btn_navigate_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                web_view.reload();
            }
        });

        WebSettings webSettings = web_view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Media on the page can start playing without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: a progress of 40 makes the bar visible and sets it to 40; a progress of
                // 100 hides it.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    if (View.GONE == bar.getVisibility()) {
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            String redirectUrl = bundle.getString("redirectUrl");
            // With a missing or empty URL, nothing is loaded and the web view stays blank.
            if (!TextUtils.isEmpty(redirectUrl))
                web_view.loadUrl(redirectUrl);
        }
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
        // createInstance must come before CookieSyncManager.getInstance(), which throws otherwise.
        // removeAllCookie clears cookies for the whole process, not just this page.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (null != web_view) {
            // Clients are detached and JavaScript is disabled before the cache is cleared and the
            // view is destroyed; the web view must not be used after destroy().
            web_view.setWebChromeClient(null);
            web_view.setWebViewClient(null);
            web_view.getSettings().setJavaScriptEnabled(false);
            web_view.clearCache(true);
            web_view.destroy();
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.custom_ai_detection_introduce_view);
        ButterKnife.bind(this);
        initControl();
        // The activity is registered only after its views are bound and set up.
        ActivityStack.activities.add(this);
    }
}
