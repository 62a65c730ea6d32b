/*
 * Base activity that registers each screen in ActivityStack, styles its bars, routes back presses,
 * shows a shared loading dialog and asks the user to unlock again after the app has spent two
 * minutes in the background. Subclasses supply create() and destroy(). create() runs after
 * registration in onCreate, and destroy() runs after unregistration in onDestroy. When the whole
 * app leaves the foreground, onStop arms a delayed handler message. If that message fires, the
 * static is_need_unlock flag makes the next onResume of a backgrounded instance open the
 * fingerprint or gesture unlock screen.
 */
package com.zendevo.zendevo.base;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.security.FingerprintUnlockActivity;
import com.zendevo.zendevo.module.security.GestureUnlockActivity;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyiot.IvySmart.R;

import app.util.StatusBarUtils;
import util.ActivityNavigator;
import app.util.CommonUtils;

import permission.PermissionManager;

import java.lang.ref.WeakReference;

import log.Logger2;

import event.BaseStationEventManager;

public abstract class
BaseActivity_Add extends AppCompatActivity {







    /**
     * Holds the activity weakly, so a pending unlock message does not keep a destroyed screen
     * alive.
     */
    private UnlockHandler currHandler = new UnlockHandler(this);
    private static final String TAG = "BaseActivity_Add";
    /**
     * Read from the saved state key "activity_recreate"; it stays false on a fresh start.
     */
    protected boolean mRecreate;
    /**
     * Set when onCreate stops early, so onDestroy skips cleanup because the screen was never
     * registered and create() never ran.
     */
    protected boolean mOccurGc;
    /**
     * Per instance: false from the onStop that saw the app go to the background until this
     * instance's next onResume.
     */
    private boolean is_app_frontground = true;
    /**
     * Static, so one handler sets it for every instance of this class, and the first instance that
     * resumes from the background consumes it.
     */
    private static boolean is_need_unlock = false;

    public abstract void create();

    public abstract void destroy();


    /**
     * 提示框
     */
    private LoadingDialog connectionProgress = null;



    /**
     * 应用在后台停留超过延时后收到消息，标记回到前台时需要解锁
     */
    private static class UnlockHandler extends Handler {

        private WeakReference activityRef;

        UnlockHandler(BaseActivity_Add activity) {
            this.activityRef = new WeakReference((Object) activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been collected, the message is dropped and the flag
            // stays unchanged.
            BaseActivity_Add activity = (BaseActivity_Add) this.activityRef.get();
            if (activity == null) {
                return;
            }
            // The message code equals its delay: onStop posts what = 120000 after 120000 ms, which
            // is two minutes in the background.
            if (120000 == msg.what) {
                is_need_unlock = true;
            }
            super.handleMessage(msg);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            mRecreate = savedInstanceState.getBoolean("activity_recreate");
        // When the app state check reports true, the screen finishes at once, before registration,
        // create() or the back callback.
        if (AppContext.getInstance().checkAppState(this)) {
            mOccurGc = true;
            finish();
            return;
        }
        ActivityNavigator.configureActivity(this, false, false);
        // A themeStyle of 0 picks the light background colour for the navigation bar; any other
        // value picks the dark one.
        if (StatusBarUtils.hasNavigationBar(this))
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_main_bg : R.color.dark_main_bg));
        // Registered before create(), so subclass setup already finds this screen in
        // ActivityStack.
        ActivityStack.activities.add(this);
        create();
        CommonUtils.applyStatusBarStyle(this);

        // The callback is enabled and tied to this activity's lifecycle, so back presses go to
        // onBackPressedCompat instead of the default finish.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedCompat();
            }
        });
    }

    protected void doBack() {
        ActivityNavigator.back(this);
        // The reverse slide (in from left, out to right) is applied after navigating back.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    protected void onBackPressedCompat() {
        // Dismisses the loading dialog and any toast first, so neither stays on screen after the
        // screen leaves.
        if (connectionProgress != null) {
            connectionProgress.dismiss();
        }
        ToastUtil.cancelToast();
        doBack();
    }


    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Every call resets the Resources to a default Configuration, so settings such as the
        // system font scale are replaced by defaults before the caller reads any value.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mOccurGc)
            return;
        ActivityStack.activities.remove(this);
        // Clears the shared flag and any pending unlock message, so a timer armed by this instance
        // cannot fire after it is gone.
        is_need_unlock = false;
        currHandler.removeMessages(120000);
        destroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume after this instance's own background stop runs this block;
        // ordinary resumes skip it.
        if (!is_app_frontground) {
            is_app_frontground = true;
            Logger2.info(TAG, "RestartDiscovery = " + FosSdkJNI.RestartDiscovery());
            CommonUtils.onForeground(this);
            // Example: the app goes to the background at 0 s, the handler fires at 120 s and the
            // user returns at 150 s; the flag is cleared here and the unlock screen opens if the
            // account enables unlock. Returning at 60 s takes the else branch and cancels the
            // pending message instead.
            if (is_need_unlock) {
                is_need_unlock = false;
                if (Account.getInstance() != null && Account.getInstance().isEnableUnlock()) {
                    // Fingerprint unlock is used when supported; otherwise the gesture unlock
                    // screen opens.
                    if (CommonUtils.isFingerprintSupported()) {
                        ActivityNavigator.startActivity(this, FingerprintUnlockActivity.class, false);
                    } else {
                        ActivityNavigator.startActivity(this, GestureUnlockActivity.class, false);
                    }
                }
            } else {
                currHandler.removeMessages(120000);
            }

        }
        // Runs on every resume, not only after a return from the background.
        if (ActivityStack.activeTasks.size() > 0) {
            BaseStationEventManager.getInstance().resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping while another screen of the app is still in front changes nothing; only a move
        // of the whole app to the background arms the timer.
        if (!ZendevoApplication.isAppFrontGround) {
            is_app_frontground = false;
            CommonUtils.onBackground(this);
            currHandler.sendEmptyMessageDelayed(120000,120000);
            if (ActivityStack.activeTasks.size() > 0) {
                BaseStationEventManager.getInstance().pause();
            }
        }
    }

    /**
     * 显示加载提示框
     */
    protected void showProgress() {
        try {
            if (null == connectionProgress) {
                connectionProgress = new LoadingDialog(BaseActivity_Add.this, false);
            }
            // A listener that returns false leaves key events, including back, to the dialog's
            // default handling.
            connectionProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,

                                     KeyEvent event) {

                    return false;
                }
            });
            // The same dialog instance is reused across calls, so it is reset before each show.
            connectionProgress.reset();
            connectionProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread, so it can be called from a worker callback. A non-zero errorCode
     * makes the dialog show a failure result and zero just dismisses it. Nothing happens if
     * showProgress was never called.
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
     * Works like the int variant, but a null or empty message dismisses the dialog and any other
     * text is shown as a failure result.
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
                            connectionProgress.showResult(false,str);
                        else
                            connectionProgress.dismiss();

                    }

                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results to PermissionManager together with this activity as the host.
        PermissionManager.getInstance().handleResult(requestCode,permissions,grantResults,BaseActivity_Add.this);
    }
}
