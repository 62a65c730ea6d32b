/*
 * Launch screen that shows an opening ad for a while and then sends the user on to login, the main
 * screen or an unlock screen. In the China region, unless third-party ads are banned, it shows a
 * BeiZis splash ad inside the frame layout. Otherwise it shows a cloud ad image saved on an
 * earlier run, with a skip button, and fetches fresh ad data for a later launch. Apart from an ad
 * click that opens a web page, every exit goes through routeAfterSplash: from the delayed
 * jumpRunnable, a skip click, a splash failure or a splash close. canJumpImmediately is set by
 * onResume and cleared by onPause, so a splash close that happens while the screen is paused waits
 * for the next resume before routing.
 */
package com.zendevo.zendevo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.BeiZis;
import com.beizi.fusion.SplashAd;
import com.zendevo.zendevo.base.BaseActivity;
import log.Logger2;
import network.RequestManager;
import network.RequestQueueProvider;
import network.ResponseInfo;
import network.ResponseListener;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.CloudAdInfo;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import cache.ImageCache;
import com.zendevo.zendevo.module.security.FingerprintUnlockActivity;
import com.zendevo.zendevo.module.security.GestureUnlockActivity;
import request.CloudAdRequest;
import util.ActivityNavigator;
import app.util.CommonUtils;
import prefs.AppSettings;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FullScreenAdActivity
    extends BaseActivity
{
    /**
     * Cloud ad parsed from local storage in onCreate, or null when nothing was stored. The click
     * handler and the cloud response listener both read it.
     */
    private CloudAdInfo adInfo;

    private Bitmap adBitmap;

    @BindView(R.id.iv_screen_ad)
    ImageView iv_screen_ad;

    @BindView(R.id.fl_screen_ad)
    FrameLayout fl_screen_ad;

    @BindView(R.id.btn_screen_ad_skip)
    Button btn_screen_ad_skip;

    /**
     * Created while the activity is being built, so jumpRunnable is posted to the main thread's
     * looper.
     */
    private Handler handler = new Handler();

    /**
     * Set only on the BeiZis path. onDestroy cancels it when it is present.
     */
    private SplashAd splashAd;

    /**
     * Posted once the cached ad has been shown for its showTime. Skip and ad clicks remove it so
     * that routing does not run twice.
     */
    private Runnable jumpRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            routeAfterSplash();
        }
    };
    
    // 标示当设定的倒计时结束之后，直接跳转出SplashActivity 还是 触发手机的返回按钮才跳出SplashActivity
    public boolean canJumpImmediately = false;

    /**
     * 显示过开机动画，就跳转到登录界面、主界面或者密码解锁界面
     */
    private void routeAfterSplash()
    {
        // Decision order: not logged in goes to login, and logged in without unlock goes to main.
        // With unlock enabled, fingerprint comes first, then a gesture value stored under the user
        // name, and otherwise main.
        if (Account.getInstance().getIsLogin())
        {
            if (Account.getInstance().isEnableUnlock())
            {
                // 如果支持指纹密码，则进行指纹密码解锁
                if (CommonUtils.isFingerprintUnlockEnabled())
                {
                    Map<String, Serializable> hasMap = new HashMap<String, Serializable>();
                    // The flag tells the unlock screen that it was opened from launch.
                    hasMap.put(Constant.UNLOCK_FROM_LAUNCH, true);
                    ActivityNavigator.startActivity(this, FingerprintUnlockActivity.class, true, hasMap);
                }
                else
                {
                    String username = Account.getInstance().getUserName();
                    if (!TextUtils.isEmpty(username))
                    {
                        AppSettings localStorage = new AppSettings(this);
                        // The value is keyed by the user name. An empty value sends the user to
                        // main, and any other value to gesture unlock.
                        String unlockViewString = localStorage.getStringValue(username);
                        if (TextUtils.isEmpty(unlockViewString))
                        {
                            ActivityNavigator.startActivity(this, MainActivity.class, true);
                        }
                        else
                        {
                            Map<String, Serializable> hasMap = new HashMap<String, Serializable>();
                            hasMap.put(Constant.UNLOCK_FROM_LAUNCH, true);
                            ActivityNavigator.startActivity(this, GestureUnlockActivity.class, true, hasMap);
                        }
                    }
                    else
                    {
                        // Without a user name there is no key to look up, so main opens.
                        ActivityNavigator.startActivity(this, MainActivity.class, true);
                    }
                }
            }
            else
            {
                ActivityNavigator.startActivity(this, MainActivity.class, true);
            }
        }
        else
        {
            ActivityNavigator.startActivity(this, LoginActivity.class, true);
        }
    }

    private void jumpToMain()
    {
        // Used by a splash load failure, which routes at once without the foreground check.
        routeAfterSplash();
    }
    
    /**
     * 在canJumpImmediately 为true时, 开屏可跳转到主界面
     */
    private void jumpToMainWhenReady()
    {
        Log.d("BeiZisDemo","jumpWhenCanClick canJumpImmediately== "+ canJumpImmediately);
        // When the screen is not ready, the first call only sets the flag and the next onResume
        // routes. For example: the ad is clicked, onPause clears the flag, onAdClosed sets it to
        // true, and returning to the screen routes.
        if (canJumpImmediately)
        {
            routeAfterSplash();
        }
        else
        {
            canJumpImmediately = true;
        }
    }

    @OnClick(value = {R.id.iv_screen_ad, R.id.btn_screen_ad_skip})
    public void onClick(View v)
    {
        int id = v.getId();
        switch (id)
        {
            // 广告图片被点击
            case R.id.iv_screen_ad:
            {
                // 广告点击跳转
                if (adInfo != null)
                {
                    // 根据落地页类型跳转到网页
                    if (1 == adInfo.getLandPageType())
                    {
                        // 跳转到网页
                        Intent intent = new Intent();
                        // Landing type 1 wraps the location through buildCloudPurchaseUrl. Type 2
                        // below passes it unchanged.
                        intent.putExtra("redirectUrl", CommonUtils.buildCloudPurchaseUrl(adInfo.getLocation()));
                        intent.setClass(FullScreenAdActivity.this, ThirdWebActivity.class);
                        startActivity(intent);
                        // Finishing removes this screen, so going back from the web page does not
                        // return to the ad.
                        this.finish();
                    }
                    else if (2 == adInfo.getLandPageType())
                    {
                        // 跳转到网页
                        Intent intent = new Intent();
                        intent.putExtra("redirectUrl", adInfo.getLocation());
                        intent.setClass(FullScreenAdActivity.this, ThirdWebActivity.class);
                        startActivity(intent);
                        this.finish();
                    }
                    // 移除
                    handler.removeCallbacks(jumpRunnable);
                }
                break;
            }
            // 跳过
            case R.id.btn_screen_ad_skip:
            {
                // 跳转到主页面
                routeAfterSplash();
                // 移除
                handler.removeCallbacks(jumpRunnable);
                break;
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void create()
    {
        // onCreate uses these views right after super.onCreate returns, so the binding must have
        // run by then.
        setContentView(R.layout.full_screen_ad_view);
        ButterKnife.bind(this);
        
        ActivityNavigator.configureActivity(this, true, true);
    }

    /** {@inheritDoc} */
    @Override
    public void destroy()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The same storage object is read below and captured by the cloud response listener, which
        // saves new ad data into it.
        AppSettings adLocalStorage = new AppSettings(ZendevoApplication.getInstance());

        // 需要时采用贝孜开屏广告
        if (CommonUtils.isChinaRegion() && !ActivityStack.banThirdPartyAd)
        {
            try
            {
                // Any Throwable raised while setting up the splash ad, including errors from the
                // ad library, falls back to routing straight away.
                loadSplashAd();
            }
            catch (Throwable throwable)
            {
                routeAfterSplash();
            }
        }
        else
        {
            // 跳过
            btn_screen_ad_skip.setVisibility(View.VISIBLE);
            String cloudAdInfoJson = adLocalStorage.getOpeningScreenInfo();
            Gson gson = new Gson();
            // A null or empty stored string gives a null adInfo, which leads to routing at once.
            adInfo = gson.fromJson(cloudAdInfoJson, CloudAdInfo.class);
            if (adInfo != null)
            {
                // 判断时间
                long currentTime = System.currentTimeMillis();
                // Both bounds are exclusive, so a current time equal to startTime or endTime
                // counts as outside the window.
                if (currentTime > adInfo.getStartTime() && currentTime < adInfo.getEndTime())
                {
                    // 进入广告页面
                    if (!TextUtils.isEmpty(adInfo.getUrl()))
                    {
                        // 获取图片并且展示
                        // 先加载
                        loadAdImage(adInfo.getUrl(), true);
                        // The load above only puts the image on screen. Whether to wait is decided
                        // by this separate cache lookup, so an ad whose image is not cached routes
                        // at once.
                        ImageCache imageCache = new ImageCache();
                        Bitmap cacheBitmap = imageCache.getBitmap(adInfo.getUrl());
                        if (cacheBitmap != null)
                        {
                            // showTime is in seconds: a value of 3 becomes a 3000 ms delay before
                            // jumpRunnable routes.
                            handler.postDelayed(jumpRunnable, adInfo.getShowTime() * 1000);
                        }
                        else
                        {
                            // 缓存中没有图片,直接跳主页面
                            routeAfterSplash();
                        }
                    }
                    else
                    {
                        // 没有图片,直接跳过
                        routeAfterSplash();
                    }
                }
                else
                {
                    // 不在广告展示时间范围内，直接跳过这个页面
                    routeAfterSplash();
                }
            }
            else
            {
                // 没有广告信息，直接跳过这个SplashActivity
                routeAfterSplash();
            }

            // 请求获取云广告
            CloudAdRequest cloudAdRequest = new CloudAdRequest();
            // 直接发送异步请求
            ResponseListener apiCallback = new ResponseListener()
            {
                @Override
                public void onResponseSucceed(ResponseInfo request, Object responseObject)
                {
                    CloudAdInfo cloudAdResponse = (CloudAdInfo)responseObject;
                    // Saved data is replaced when none was loaded, the cloud update time is newer,
                    // the cloud id is empty, or the image URL changed. The adInfo == null test
                    // comes first, so the later checks never dereference null.
                    if (cloudAdResponse != null)
                    {
                        // 判断是否需要下载 1 没有数据,需要下载 2 云端的广告更新时间比本地新
                        // 3、Id为空或图片地址变化
                        if (adInfo == null || cloudAdResponse.getUpdateTime() > adInfo.getUpdateTime()
                            || TextUtils.isEmpty(cloudAdResponse.getId())
                            || !TextUtils.equals(cloudAdResponse.getUrl(), adInfo.getUrl()))
                        {
                            // 不是当前最新的图片 转换json并且保存
                            Gson gson = new Gson();
                            String cloudAdResponseJson = gson.toJson(cloudAdResponse);
                            // Stored as JSON so a later onCreate can parse it back with Gson. The
                            // image is then fetched with setBitmap false: it is loaded but not
                            // shown on this screen.
                            adLocalStorage.setOpeningScreenInfo(cloudAdResponseJson);
                            // 下载图片
                            loadAdImage(cloudAdResponse.getUrl(), false);
                        }
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo apiRequest, int httpStatusCode, String reason)
                {
                }
            };

            // The request is queued on this path whatever the branches above did, even after
            // routing has already started.
            RequestManager.getInstance().enqueue(RequestManager.createRequest(apiCallback, cloudAdRequest).build());
        }

        // 全屏显示
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // The force-not-fullscreen flag is cleared first so that FLAG_FULLSCREEN can take effect.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * 加载云广告图片
     */
    private void loadAdImage(String url, final boolean setBitmap)
    {
        // Null or empty URLs return early, so no request is queued for them.
        if (TextUtils.isEmpty(url))
        {
            return;
        }

        // 使用Volley 加载
        RequestQueue requestQueue = RequestQueueProvider.getRequestQueue(ZendevoApplication.getInstance());
        // 获取
        ImageLoader imageLoader = new ImageLoader(requestQueue, new ImageCache());
        imageLoader.get(url, new ImageLoader.ImageListener()
        {
            // Volley can report an immediate result with a null bitmap before the network answer
            // arrives, and the null check below skips it.
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate)
            {
                // 获取图片并且显示
                if (setBitmap)
                {
                    // Only the call from onCreate shows the image; the background refresh passes
                    // false.
                    adBitmap = response.getBitmap();
                    if (adBitmap != null && iv_screen_ad != null)
                    {
                        BitmapDrawable adBitmapDrawable = new BitmapDrawable(getResources(), adBitmap);
                        iv_screen_ad.setBackground(adBitmapDrawable);
                    }
                }
            }

            // Failures are ignored, and the screen still leaves through its timer or the skip
            // button.
            @Override
            public void onErrorResponse(VolleyError error)
            {
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Every key is consumed, so the back key cannot close this screen.
        return true;
    }

    @Override
    protected void onDestroy()
    {
        if (splashAd != null)
        {
            // Releases the splash ad with this activity when one was created.
            splashAd.cancel(this);
        }
        super.onDestroy();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        Log.d("BeiZisDemo","onPause canJumpImmediately== "+ canJumpImmediately);
        // Marks the screen as not in front, so a splash close that happens now only sets the flag
        // and does not route.
        canJumpImmediately = false;
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        Log.d("BeiZisDemo","onResume canJumpImmediately== "+ canJumpImmediately);
        // onPause cleared the flag, so only a splash close during the pause can have set it;
        // resuming then routes at once.
        if (canJumpImmediately) 
        {
            jumpToMainWhenReady();
        }
        
        // Marks the screen as in front, so any later splash close routes immediately.
        canJumpImmediately = true;
       
    }
    
    private void loadSplashAd()
    {
        /**
         * * 第1步：初始化appStore上申请的APPID应用唯一标识**（必填）
         */
        BeiZis.init(ZendevoApplication.getInstance(), "YOUR_BEIZI_APP_ID");
        // The splash ad fills the frame layout, so the cloud skip button stays hidden.
        btn_screen_ad_skip.setVisibility(View.GONE);
        // The container argument is null here; the ad is placed later by show(fl_screen_ad) in
        // onAdLoaded.
        splashAd = new SplashAd(this, null, "YOUR_BEIZI_SPLASH_AD_ID", new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                Logger2.error("BeiZisDemo", "onAdFailedToLoad:" + errorCode);
                // A failed load routes immediately, without the foreground check.
                jumpToMain();
            }

            @Override
            public void onAdLoaded()
            {
                Logger2.error("BeiZisDemo", "onAdLoaded");
                if (splashAd != null)
                {
                    // The ad is put into fl_screen_ad only after it has loaded.
                    splashAd.show(fl_screen_ad);
                }
            }

            @Override
            public void onAdClicked()
            {
                Logger2.error("BeiZisDemo", "onAdClick");
            }

            @Override
            public void onAdClosed()
            {
                Logger2.error("BeiZisDemo", "onAdClosed");
                // A close goes through the foreground check, so routing waits for onResume if the
                // screen is paused.
                jumpToMainWhenReady();
            }

            @Override
            public void onAdShown()
            {
                Logger2.error("BeiZisDemo", "onAdShown");
            }

            @Override
            public void onAdTick(long millisUntilFinished)
            {
            }
        }, 5 * 1000);
        // Requests an ad sized to the screen dimensions held by ActivityStack.
        splashAd.loadAd(ActivityStack.screenWidth, ActivityStack.screenHeight);
    }
}
