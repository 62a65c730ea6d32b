/*
 * Base activity for fragment-hosting screens. It has the same registration, back routing, loading
 * dialog and two-minute background unlock timer as BaseActivity_Add, plus a popup window, a bottom
 * sheet and cancellation of tagged network requests. onCreate registers the screen, builds the
 * popup, calls the subclass's create() and then styles the bars, while onDestroy unregisters the
 * screen and calls destroy(). When the whole app goes to the background, onStop dismisses the
 * popup, cancels each request tag recorded through registRequest and arms the unlock message. Its
 * static is_need_unlock flag is separate from the one in BaseActivity_Add and is shared by all
 * instances of this class.
 */
package com.zendevo.zendevo.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.PopWindow;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.security.FingerprintUnlockActivity;
import com.zendevo.zendevo.module.security.GestureUnlockActivity;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ivyiot.IvySmart.R;

import app.util.StatusBarUtils;
import util.ActivityNavigator;
import app.util.CommonUtils;

import permission.PermissionManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import network.RequestManager;

import log.Logger2;

import event.BaseStationEventManager;

public abstract class BaseFragmentActivity extends FragmentActivity {
    /**
     * Created in onCreate, dismissed on the back key and in every onStop.
     */
    protected PopWindow popwindow;
    /**
     * View with id ly_include, looked up again on every resume.
     */
    protected View ly_include;
    private UnlockHandler currHandler = new UnlockHandler(this);
    private static final String TAG = "BaseFragmentActivity";
    /**
     * Set when onCreate stops early, so onDestroy skips unregistering and destroy().
     */
    protected boolean mOccurGc;
    BottomSheetDialog bottomSheet;
    private boolean is_app_frontground = true;
    private static boolean is_need_unlock = false;
    /**
     * Null until the first registRequest; it holds distinct tags that are cancelled when the app
     * moves to the background.
     */
    private ArrayList<String> mRequestTags;

    public abstract void create();

    public abstract void destroy();

    /**
     * 提示框
     */
    private LoadingDialog connectionProgress = null;

    /**
     * The dispatcher callback registered in onCreate sends back presses here; the toast is
     * cancelled before navigating back with the reverse slide animation.
     */
    public void onBackPressedCompat() {
        ToastUtil.cancelToast();
        doBack();
    }

    protected void doBack() {
        ActivityNavigator.back(this);
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * 应用在后台停留超过延时后收到消息，标记回到前台时需要解锁
     */
    private static class UnlockHandler extends Handler {

        private WeakReference activityRef;

        UnlockHandler(BaseFragmentActivity activity) {
            this.activityRef = new WeakReference((Object) activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message does nothing.
            BaseFragmentActivity activity = (BaseFragmentActivity) this.activityRef.get();
            if (activity == null) {
                return;
            }
            // The code equals the delay posted from onStop, 120000 ms, so the flag is set after
            // two minutes in the background.
            if (120000 == msg.what) {
                is_need_unlock = true;
            }
            super.handleMessage(msg);
        }
    }


    @Override
    @TargetApi(21)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app state check returns true, the screen finishes before registration, create()
        // or the back callback.
        if (AppContext.getInstance().checkAppState(this)) {
            mOccurGc = true;
            finish();
            return;
        }
        ActivityNavigator.configureActivity(this, false, false);
        popwindow = new PopWindow(this);

        ActivityStack.activities.add(this);
        // Looked up here before create() and again in onResume.
        ly_include = findViewById(R.id.ly_include);

        create();
        // Bar styling runs after create(), so it applies on top of whatever window setup the
        // subclass did.
        Status_Navigation_Bar();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedCompat();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A visible popup is dismissed on back, but the event still goes to super, so the key is
        // not consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK && popwindow != null && popwindow.isShowing()) {
            popwindow.dismissPopup();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns display density as a px-per-dp factor; for example it is 3.0 on a 480 dpi screen, so
     * 16 dp is 48 px.
     */
    protected float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }


    @Override
    public Resources getResources() {
        // Each call resets the Resources configuration to defaults, so values such as the system
        // font scale are replaced before the caller reads any resource.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mOccurGc) return;
        ActivityStack.activities.remove(this);
        // Clearing the flag and the pending message stops a timer armed by this instance from
        // firing after it is destroyed.
        is_need_unlock = false;
        currHandler.removeMessages(120000);
        destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ly_include = findViewById(R.id.ly_include);
        // Only the first resume after this instance's own background stop enters here, and
        // base-station events are resumed only on this path.
        if (!is_app_frontground) {
            is_app_frontground = true;
            Logger2.info(TAG, "RestartDiscovery = " + FosSdkJNI.RestartDiscovery());
            CommonUtils.onForeground(this);
            // If two minutes passed in the background, the flag is consumed and the unlock screen
            // opens when the account enables unlock, using fingerprint when supported. A return
            // within two minutes cancels the pending message instead.
            if (is_need_unlock) {
                is_need_unlock = false;
                if (Account.getInstance() != null && Account.getInstance().isEnableUnlock()) {
                    if (CommonUtils.isFingerprintSupported()) {
                        ActivityNavigator.startActivity(this, FingerprintUnlockActivity.class, false);
                    } else {
                        ActivityNavigator.startActivity(this, GestureUnlockActivity.class, false);
                    }
                }
            } else {
                currHandler.removeMessages(120000);
            }
            if (ActivityStack.activeTasks.size() > 0) {
                BaseStationEventManager.getInstance().resume();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (popwindow != null) {
            popwindow.dismissPopup();
        }

        // Stopping while another screen of the app is in front does nothing more; only a move of
        // the whole app to the background cancels requests and arms the timer.
        if (!ZendevoApplication.isAppFrontGround) {
            is_app_frontground = false;
            CommonUtils.onBackground(this);
            if (mRequestTags != null) {
                // Example: if tags "a" and "b" were registered earlier, both are cancelled through
                // RequestManager here.
                for (String tag : mRequestTags) {
                    RequestManager.getInstance().cancelRequest(tag);
                }
            }
            currHandler.sendEmptyMessageDelayed(120000, 120000);
            if (ActivityStack.activeTasks.size() > 0) {
                BaseStationEventManager.getInstance().pause();
            }
        }
    }

    /**
     * 显示加载提示框
     */
    public void showProgress() {
        try {
            if (null == connectionProgress)
                connectionProgress = new LoadingDialog(BaseFragmentActivity.this, false);
            // Returning false leaves key events, including back, to the dialog's default handling.
            connectionProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    return false;
                }
            });
            // The dialog instance is reused, so it is reset before each show.
            connectionProgress.reset();
            connectionProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the UI thread so worker callbacks can call it. A non-zero errorCode shows a
     * failure result and zero dismisses the dialog; if no dialog exists yet, nothing happens.
     */
    protected void hideProgress(int errorCode) {
        try {
            runOnUiThread(new Thread(new Runnable() {
                public void run() {
                    if (connectionProgress != null) {
                        connectionProgress.setOnKeyListener(null);
                        connectionProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                return false;
                            }
                        });
                        if (errorCode != 0)
                            connectionProgress.showResult(false, errorCode);
                        else
                            connectionProgress.dismiss();

                    }

                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty message dismisses the dialog; any other text is shown as a failure result.
     */
    public void hideProgress(final String str) {
        try {
            runOnUiThread(new Thread(new Runnable() {
                public void run() {
                    if (connectionProgress != null) {
                        connectionProgress.setOnKeyListener(null);
                        connectionProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                return false;
                            }
                        });
                        if (!TextUtils.isEmpty(str))
                            connectionProgress.showResult(false, str);
                        else
                            connectionProgress.dismiss();
                    }

                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Records a request tag so onStop can cancel it when the app goes to the background; a
     * repeated tag is stored only once.
     */
    public void registRequest(String tag) {
        if (mRequestTags == null)
            mRequestTags = new ArrayList<>();
        if (!mRequestTags.contains(tag))
            mRequestTags.add(tag);
    }


    protected void dismissBottomDialog() {
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }

    /**
     * Each call replaces the field with a new sheet, so dismissBottomDialog closes only the latest
     * one.
     */
    protected BottomSheetDialog showBottomDialog(int layout) {
        bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setCancelable(true);
        bottomSheet.setContentView(layout);
        // The transparent container lets the layout's own background show, and the sheet opens
        // fully expanded instead of peeking.
        FrameLayout layout_content = (FrameLayout) bottomSheet.findViewById(R.id.design_bottom_sheet);
        if (layout_content != null)
            layout_content.setBackgroundResource(android.R.color.transparent);
        bottomSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheet.show();
        return bottomSheet;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().handleResult(requestCode, permissions, grantResults, BaseFragmentActivity.this);
    }

    /**
     * The navigation bar gets the light background colour when themeStyle is 0 and the dark one
     * otherwise; this step is skipped when no navigation bar is reported.
     */
    protected void Status_Navigation_Bar() {
        if (StatusBarUtils.hasNavigationBar(this))
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_main_bg : R.color.dark_main_bg));
        CommonUtils.applyStatusBarStyle(this);
    }

    private static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Resources res = context.getResources();
        // Looks up the platform dimension by name; if it is not found, the id is 0 and the height
        // stays 0 px.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) statusBarHeight = res.getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }
}
