/*
 * Serves as the shared base for screens: onCreate adds the instance to ActivityStack.activities,
 * styles the system bars, routes back presses to doBack and then calls the subclass's create(),
 * while onDestroy removes it and calls destroy(). onStop and onResume track the app leaving and
 * returning to the foreground. Leaving cancels registered request tags, pauses station events and
 * arms a delayed handler message that sets a static flag shared by every instance. Returning
 * resumes events and, if that flag was set, opens a fingerprint or gesture unlock screen. One
 * lazily created LoadingDialog per activity is driven by the showProgress and hideProgress
 * variants, and two page-forward methods pick the add-device screen and its extras from the
 * pattern of a scanned uid and from whether the SDK discovered it.
 */
package com.zendevo.zendevo.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.PopWindow;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.add.AddBluetoothActivity;
import com.zendevo.zendevo.module.add.AddCameraChooseWay;
import com.zendevo.zendevo.module.add.AddCameraControl;
import com.zendevo.zendevo.module.add.AddCameraWifiWayActivity;
import com.zendevo.zendevo.module.add.AddCameraWiredWayActivity;
import com.zendevo.zendevo.module.add.AddDeviceErrorTipActivity;
import com.zendevo.zendevo.module.add.AddDeviceGuideTip1Activity;
import com.zendevo.zendevo.module.add.AddNVRControl;
import com.zendevo.zendevo.module.add.AddNVRpowerTipActivity;
import com.zendevo.zendevo.module.add.AddOutdoorGuide1;
import com.zendevo.zendevo.module.add.AddSelectDeviceTypeActivity;
import com.zendevo.zendevo.module.add.AddStationControl;
import com.zendevo.zendevo.module.security.FingerprintUnlockActivity;
import com.zendevo.zendevo.module.security.GestureUnlockActivity;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.StatusBarUtils;

import event.BaseStationEventManager;

import permission.PermissionManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.RequestManager;

import log.Logger2;

/**
 * Base Activity
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    protected PopWindow popwindow;
    public LoadingDialog connectionProgress = null;
    /**
     * Tags recorded by registRequest; each is passed to RequestManager.cancelRequest when onStop
     * sees the app in the background. Stays null until the first registration.
     */
    private ArrayList<String> mRequestTags;
    /**
     * Holds the last sheet created by showBottomDialog so dismissBottomDialog can close it; each
     * new call replaces the reference.
     */
    BottomSheetDialog bottomSheet;
    /**
     * Whether the application is running in the foreground
     */
    protected boolean is_app_frontground = true;
    /**
     * Static, so it is shared by every BaseActivity: the handler sets it once the background delay
     * elapses, onResume clears it while deciding whether to show an unlock screen, and any
     * onDestroy also clears it.
     */
    private static boolean is_need_unlock = false;

    /**
     * Prevent GC's return to the origin of Activity processing
     */
    protected boolean mOccurGc;

    /**
     * Per-instance handler whose only handled message uses what == 120000; it holds the activity
     * weakly so a queued delayed message does not keep a finished activity reachable.
     */
    private Handler currHandler = new ActivityHandler(this);

    /**
     * Looks up the platform dimension by name and returns its pixel size; when the identifier is
     * not found (id 0) the result stays 0.
     */
    private static int getStatusBarHeight(Context context) {
        int result = 0;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height","dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Colors the navigation bar only when one exists, picking the light background when
     * themeConfig.themeStyle is 0 and the dark one for any other value, then applies the status
     * bar style.
     */
    public void Status_Navigation_Bar(){

        if (StatusBarUtils.hasNavigationBar(this)){
            getWindow().setNavigationBarColor(ContextCompat.getColor(this,ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_main_bg : R.color.dark_main_bg));
        }
        CommonUtils.applyStatusBarStyle(this);
    }

    @Override
    @TargetApi(21)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the app state check fails the activity finishes at once; mOccurGc marks it so
        // onDestroy skips the stack removal and the destroy() callback, since create() never ran.
        if (AppContext.getInstance().checkAppState(this)) {
            mOccurGc = true;
            finish();
            return;
        }
        ActivityNavigator.configureActivity(this, false, false);
        popwindow = new PopWindow(this);
        // Added before create() so the instance is already in ActivityStack.activities during
        // subclass setup; onDestroy removes it.
        ActivityStack.activities.add(this);
        // Subclass setup runs before the bar styling and the ly_include lookup, so the content
        // view set inside create() is the one searched for R.id.ly_include.
        this.create();

        Status_Navigation_Bar();

        ly_include = this.findViewById(R.id.ly_include);
        // Routes system back presses through onBackPressedCompat; because the callback is
        // registered with this activity as owner, it is removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedCompat();
            }
        });
    }

    /**
     * Closes the loading dialog and any toast before navigating back, so neither stays on screen
     * after this one. Subclasses can override doBack to change only the navigation step.
     */
    protected void onBackPressedCompat() {
        if (connectionProgress != null) {
            connectionProgress.dismiss();
        }
        ToastUtil.cancelToast();
        doBack();
    }

    public abstract void create();

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Looked up again on every resume so popup messages anchor to a view of the current
        // layout.
        ly_include = this.findViewById(R.id.ly_include);
        // The body runs only on the first resume after onStop marked this instance as
        // backgrounded; other resumes do nothing more here.
        if (!is_app_frontground) {
            is_app_frontground = true;
            if (ActivityStack.isDebug) {
                Logger2.debug(TAG, "RestartDiscovery = " + FosSdkJNI.RestartDiscovery());
            }
            CommonUtils.onAppForeground(this);
            // True only if the handler fired, that is, the app stayed in the background for the
            // whole delay; the flag is cleared first so the unlock screen opens once. Fingerprint
            // unlock is used when supported, otherwise gesture unlock, and only when an account
            // exists with unlock enabled.
            if (is_need_unlock) {
                is_need_unlock = false;
                if (Account.getInstance() != null && Account.getInstance().isEnableUnlock()) {
                    if(CommonUtils.isFingerprintSupported()){
                        ActivityNavigator.startActivity(this, FingerprintUnlockActivity.class, false);
                    } else {
                        ActivityNavigator.startActivity(this, GestureUnlockActivity.class, false);
                    }

                }
            } else {
                // Returning before the delay elapsed drops the pending message, so no unlock is
                // demanded later.
                currHandler.removeMessages(120000);
            }
            // resume listening to active stations
            if (ActivityStack.stations.size() > 0) {
                // Station event listening resumes only when stations exist, matching the pause in
                // onStop.
                BaseStationEventManager.getInstance().resume();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the back key, closes an open popup and the loading dialog, then still passes the
        // event on so normal back handling continues.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popwindow != null && popwindow.isShowing()) {
                popwindow.dismissPopup();
            }
            if (connectionProgress != null) {
                connectionProgress.dismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * onBackPressed
     */
    protected void doBack() {
        // The transition is set right after the navigation call so it applies to that screen
        // change.
        ActivityNavigator.back(this);
        this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result of this activity goes to PermissionManager together with the
        // activity, so requests made through it are answered without subclasses overriding this
        // method.
        PermissionManager.getInstance().handleResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any popup is closed on every stop, whether or not the app left the foreground.
        if (null != popwindow) {
            popwindow.dismissPopup();
        }
        // The background work below runs only when the process-wide
        // ZendevoApplication.isAppFrontGround flag is false.
        if (!ZendevoApplication.isAppFrontGround) {
            is_app_frontground = false;
            if (ActivityStack.isDebug) {
                CommonUtils.pauseDiscovery(this);
            }
            // Each registered tag is cancelled; the list itself is kept, so the same tags are
            // cancelled again on a later background stop.
            if (mRequestTags != null) {
                for (String tag : mRequestTags) {
                    RequestManager.getInstance().cancelRequest(tag);
                }
            }
            // require unlock if the app stays in the background for two minutes
            currHandler.sendEmptyMessageDelayed(120000, 120000);
            // stop listening to active stations
            if (ActivityStack.stations.size() > 0) {
                BaseStationEventManager.getInstance().pause();
            }
        }
    }

    /**
     * Subclass cleanup hook; onDestroy calls it only for activities that passed the start-up check
     * in onCreate.
     */
    public abstract void destroy();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Activities finished by the state check in onCreate were never added to the stack, so
        // removal and destroy() are skipped.
        if (mOccurGc) {
            return;
        }
        ActivityStack.activities.remove(this);
        // Clearing the static flag cancels an unlock already due for every screen, while
        // removeMessages only drops this instance's own pending timer.
        is_need_unlock = false;
        currHandler.removeMessages(120000);
        this.destroy();
    }

    /**
     * Registers a tag for cancellation in onStop; duplicates are ignored through contains, and the
     * list is created on first use.
     */
    public void registRequest(String tag) {
        if (null == mRequestTags) {
            mRequestTags = new ArrayList<>();
        }
        if (!mRequestTags.contains(tag))
            mRequestTags.add(tag);
    }

    /**
     * Returns the dp-to-pixel scale factor, e.g. 2.0 on a screen where one dp spans two pixels.
     */
    protected float getDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    /**
     * Non-cancelable variant: neither back nor an outside tap dismisses the dialog. The same
     * LoadingDialog instance is reused by every show and hide call, and any exception from
     * creating or showing it is printed and swallowed.
     */
    protected void showEnbleProgress() {
        try {
            if (connectionProgress == null) {
                connectionProgress = new LoadingDialog(this, false);
            }
            connectionProgress.setCancelable(false);
            connectionProgress.showLoading();
            connectionProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgress() {
        try {
            if (connectionProgress == null) {
                connectionProgress = new LoadingDialog(this, false);
            }
            connectionProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return false;
                }
            });
            // This listener replaces the one set just above: it consumes the back key's ACTION_UP,
            // so releasing back does not cancel the dialog, while other keys and the key-down
            // return false.
            connectionProgress.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP);
            connectionProgress.showLoading();
            connectionProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the no-argument non-cancelable version but shows a message given as a resource id.
     */
    protected void showEnbleProgress(final int message) {
        try {
            if (connectionProgress == null) {
                connectionProgress = new LoadingDialog(this, false);
            }
            connectionProgress.setCancelable(false);
            connectionProgress.showLoading(message);
            connectionProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves cancelability as last set on the shared dialog and installs a listener that consumes
     * no keys, so back follows the dialog's default handling.
     */
    protected void showProgress(final int message) {
        try {
            if (connectionProgress == null) {
                connectionProgress = new LoadingDialog(this, false);
            }
            connectionProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return false;
                }
            });
            connectionProgress.showLoading(message);
            connectionProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Close loading box（fail）
     *
     * @param message show fail result
     */
    public void hideProgress(final String message) {
        try {
            // Posted through runOnUiThread, so callers may be on any thread; the Thread object
            // only serves as a Runnable and is never started. An empty or null message just
            // dismisses; otherwise the dialog shows a failure result with that text.
            runOnUiThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    if (connectionProgress != null) {
                        // Swaps in a listener that consumes nothing, undoing the back blocking
                        // that showProgress() installs, so the shown result can be closed
                        // normally.
                        connectionProgress.setOnKeyListener(null);
                        connectionProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                return false;
                            }
                        });
                        if (!TextUtils.isEmpty(message)) {
                            connectionProgress.showResult(false, message);
                        } else {
                            connectionProgress.dismiss();
                        }
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Close loading box（Fail）
     *
     * @param message show fail result
     */
    protected void hideProgress(final int message) {
        try {
            runOnUiThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    if (connectionProgress != null) {
                        connectionProgress.setOnKeyListener(null);
                        connectionProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                return false;
                            }
                        });
                        // 0 means no message: the dialog is dismissed instead of showing a failure
                        // result.
                        if (message != 0) {
                            connectionProgress.showResult(false, message);
                        } else {
                            connectionProgress.dismiss();
                        }
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Close loading box
     * @param message show result
     * @param isSuccess show success or fail
     */
    protected void hideProgress(final int message, final boolean isSuccess) {
        try {
            runOnUiThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    if (connectionProgress != null) {
                        connectionProgress.setOnKeyListener(null);
                        connectionProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {

                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                return false;
                            }
                        });
                        // A nonzero id shows the result in the success or failure state chosen by
                        // isSuccess; 0 dismisses regardless of isSuccess.
                        if (message != 0) {

                            if (isSuccess) {
                                connectionProgress.showResult(true, message);
                            } else {
                                connectionProgress.showResult(false, message);
                            }
                        } else {
                            connectionProgress.dismiss();
                        }
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Affects only taps outside the dialog, not the back key; does nothing before the dialog is
     * first created.
     */
    public void setProgressCancelable(final boolean cancel) {
        if (connectionProgress != null) {
            connectionProgress.setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * Also posted to the UI thread, so it is callable from any thread; nothing happens if no
     * dialog was ever created.
     */
    public void dismissProgress() {
        try {
            runOnUiThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    if (connectionProgress != null) {
                        connectionProgress.dismiss();
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Anchor view for popwindow messages, found by R.id.ly_include in onCreate and again in
     * onResume; null when the layout has no such view.
     */
    protected View ly_include;

    /**
     * The empty string makes hideProgress dismiss the loading dialog rather than show a result,
     * then a fixed failure message appears in the popup; getDeviceInfoFailTip below works the same
     * way.
     */
    public void setFailTip() {
        hideProgress("");
        if (null != popwindow) {
            popwindow.showMessage(ly_include, R.string.set_fail);
        }
    }

    public void getDeviceInfoFailTip() {
        hideProgress("");
        if (null != popwindow) {
            popwindow.showMessage(ly_include, R.string.failed_get_device_info);
        }
    }

    /**
     * Every call resets a Configuration to defaults with setToDefaults and applies it, so
     * resources resolve with values such as fontScale 1.0 whatever the system font size setting
     * is.
     */
    @Override
    public Resources getResources() {

        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * Creates a new cancelable sheet on each call and stores it in bottomSheet, replacing any
     * earlier reference. The container frame's background is made transparent when found, so the
     * layout's own background shapes the sheet.
     */
    protected BottomSheetDialog showBottomDialog(int layout) {
        bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setCancelable(true);
        bottomSheet.setContentView(layout);
        FrameLayout bottomSheet2 = bottomSheet.findViewById(com.meishu.sdk.R.id.design_bottom_sheet);
        if (bottomSheet2 != null) {
            bottomSheet2.setBackgroundResource(android.R.color.transparent);
        }
        bottomSheet.show();
        return bottomSheet;
    }

    protected void dismissBottomDialog() {
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }

    }

    /**
     * When isNeedCheckOldDevice is false, a uid that passes isIvyDevice and matches a known old
     * device goes to the error tip screen under the key uid_result, and nothing else happens.
     */
    protected void dealWithIvyPageForward(String uid, boolean isNeedCheckOldDevice) {
        if (TextUtils.isEmpty(uid)) {
            Logger2.error(TAG, "uid is empty.");
            return;
        }

        if (!isNeedCheckOldDevice) {
            if (CommonUtils.isIvyDevice(uid)) {
                if (CommonUtils.findOldDevice(uid)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("uid_result", uid);
                    ActivityNavigator.startActivity(this, AddDeviceErrorTipActivity.class, false, map);
                    return;
                }
            }
        }

        // From here the uid travels under add_device_uid, add_camera_type carries an
        // EAddCameraType ordinal, and add_device_type a numeric flow code (2, 3 or 4) chosen by
        // each branch.
        Map<String, Object> map = new HashMap<>();
        map.put("add_device_uid", uid);
        FosSDKMethodImpl fosSDKMethodImpl = new FosSDKMethodImpl();
        // A uid already seen by the SDK's network discovery takes this path with code 3 whatever
        // its family; a uid neither discovered nor passing isIvyDevice opens no screen.
        if (fosSDKMethodImpl.findDiscoveryNode(uid) != null) {// There is networking discovery
            map.put("add_camera_type", CommonUtils.getAddCameraType(uid).ordinal());
            map.put("add_device_type", 3);
            ActivityNavigator.startActivity(this, AddCameraControl.class, false, map);
        } else if (CommonUtils.isIvyDevice(uid)) {
            // 4G uids use code 3 and go to the Wi-Fi screen only when the uid also reports Wi-Fi
            // support; otherwise to the control screen.
            if (CommonUtils.is4GUid(uid)) {//4G device
                map.put("add_camera_type", EAddCameraType.TYPE_4G_IPC.ordinal());
                map.put("add_device_type", 3);
                if (CommonUtils.is4GWithWifi(uid)) {
                    ActivityNavigator.startActivity(this, AddCameraWifiWayActivity.class, false, map);
                } else {
                    ActivityNavigator.startActivity(this, AddCameraControl.class, false, map);
                }
                return;
            }

            // NVR data goes through the application cache instead of extras: the NVR object is
            // stored under add_nvr_type_method_info before the power tip screen starts.
            if (CommonUtils.isNvrUid(uid)) {// nvr
                NVR nvr = new NVR();
                nvr.setUid(uid);
                nvr.setAddNvrType(3);
                ZendevoApplication.getInstance().putCache("add_nvr_type_method_info",
                        nvr);
                ActivityNavigator.startActivity(this, AddNVRpowerTipActivity.class, false);
                return;
            }

            if (CommonUtils.isLowPowerUid(uid)) {// Low-power device
                map.put("add_camera_type", EAddCameraType.TYPE_LOW_POWER.ordinal());
                map.put("add_device_type", 2);
                ActivityNavigator.startActivity(this, AddDeviceGuideTip1Activity.class, false, map);
            } else if (uid.matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$") && uid.matches("^[0-9A-Za-z]{22}[468AaCcEeGgIi][0-9A-Za-z]+$")) {// Outdoor wired IPC
                map.put("add_camera_type", EAddCameraType.OUTDOOR_WIRED_IPC.ordinal());
                map.put("add_device_type", 4);
                ActivityNavigator.startActivity(this, AddOutdoorGuide1.class, false, map);
            } else {// New wifi devices
                map.put("add_camera_type", EAddCameraType.TYPE_IOT_IPC.ordinal());
                map.put("add_device_type", 2);
                ActivityNavigator.startActivity(this, AddCameraWifiWayActivity.class, false, map);
            }
        }
    }

    /**
     * Distribute the network according to the type of uid
     *
     * @param uid qr_uid
     */
    protected void dealWithFosPageForward(final String uid) {
        if (TextUtils.isEmpty(uid)) {
            Logger2.error(TAG, "uid is empty.");
            return;
        }

        // Station uids are checked first, so a station NVR uid takes the AddNVRControl path; other
        // stations go to AddStationControl with addStationType 3.
        if (CommonUtils.isStationUid(uid)) { // station

            if (CommonUtils.isStationNvrUid(uid)) { // station nvr
                NVR nvr = new NVR();
                nvr.setUid(uid);
                nvr.setAddNvrType(3);
                ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
                ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", nvr);
                ActivityNavigator.startActivity(this, AddNVRControl.class, false);
                return;
            }

            Map<String, Object> map = new HashMap<>();
            map.put("uid_result", uid);
            map.put("addStationType", 3);
            ActivityNavigator.startActivity(this, AddStationControl.class, false, map);
            return;
        }

        if (CommonUtils.isNvrUid(uid)) {//nvr
            NVR nvr = new NVR();
            nvr.setUid(uid);
            nvr.setAddNvrType(3);
            ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", nvr);
            ActivityNavigator.startActivity(this, AddNVRpowerTipActivity.class, false);
            return;
        }

        // The camera type is derived once; undiscovered uids are dispatched on it below, and its
        // ordinal is preset as add_camera_type, which some cases overwrite.
        EAddCameraType type = CommonUtils.getAddCameraType(uid);

        Map<String, Object> map = new HashMap<>();
        map.put("add_device_uid", uid);
        map.put("add_camera_type", type.ordinal());

        FosSDKMethodImpl fosSDKMethodImpl = new FosSDKMethodImpl();
        // Other device networking configuration
        if (fosSDKMethodImpl.findDiscoveryNode(uid) != null) {// There is networking discovery
            map.put("add_device_type", 3);
            ActivityNavigator.startActivity(this, AddCameraControl.class, false, map);
        } else {
            // Default code 2 for the undiscovered branch; cases overwrite it where they need
            // another flow.
            map.put("add_device_type", 2);
            switch (type) {
                case TYPE_IPC_V5P:
                case TYPE_IPC_SDH:
                case TYPE_DOORBELL:
                case TYPE_SPOTLIGHT:
                case TYPE_FLOODLIGHT:
                case TYPE_LOW_POWER:
                case TYPE_C5M_IPC:
                case TYPE_C5W_IPC:
                case TYPE_SD8P_IPC:
                case TYPE_R8M_IPC:
                case TYPE_PD5_IPC:
                case TYPE_BP4_IPC:
                case TYPE_D8P_IPC:
                case TYPE_L8M_IPC:
                case TYPE_PD8_IPC:
                case TYPE_X5V7_IPC:
                    ActivityNavigator.startActivity(this, AddDeviceGuideTip1Activity.class, false, map);
                    break;
                case TYPE_IN_DOOR_WIRED_IPC:// Indoor wired devices
                    // Both wired cases build an Intent directly with only the uid and
                    // add_device_type 4, so add_camera_type from the map is not passed on.
                    Intent intent = new Intent();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("add_device_uid", uid);
                    bundle1.putInt("add_device_type", 4);
                    intent.putExtras(bundle1);
                    intent.setClass(this, AddCameraWiredWayActivity.class);
                    this.startActivity(intent);
                    break;
                case TYPE_OUT_DOOR_WIRED_IPC:// Outdoor wired IPC
                    Intent intent1 = new Intent();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("add_device_uid", uid);
                    bundle2.putInt("add_device_type", 4);
                    intent1.putExtras(bundle2);
                    intent1.setClass(this, AddOutdoorGuide1.class);
                    this.startActivity(intent1);
                    break;
                case TYPE_4G_IPC:// 4G device
                    // 4G uids are forwarded as plain TYPE_IPC with code 3, replacing the derived
                    // type.
                    map.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
                    map.put("add_device_type", 3);
                    ActivityNavigator.startActivity(this, AddCameraControl.class, false, map);
                    break;
                case TYPE_IPC:
                    // R5 uids switch the camera type to TYPE_IPC_R5; the screen is then chosen in
                    // order: Wi-Fi way support, Bluetooth, the new Wi-Fi pattern, and finally a
                    // length check.
                    if (CommonUtils.isR5Uid(uid)) {
                        map.put("add_camera_type", EAddCameraType.TYPE_IPC_R5.ordinal());
                    }

                    if (CommonUtils.supportsWifiWay(uid)) {
                        map.put("add_device_type", 2);
                        ActivityNavigator.startActivity(this, AddCameraWifiWayActivity.class, false, map);
                    } else if (CommonUtils.isBluetoothUid(uid)) {
                        ActivityNavigator.startActivity(this, AddBluetoothActivity.class, false, map);
                    } else if (uid.matches("^[0-9A-Za-z]{20}[CcDdEeFfGgHhIiJjOoKkRrSsTtUu][0-9A-Za-z]+$")) {// new wifi IPC
                        map.put("add_device_type", 2);
                        ActivityNavigator.startActivity(this, AddCameraChooseWay.class, false, map);
                    } else {
                        // A uid of exactly 20 characters can never match the pattern above, so the
                        // user picks the device type and only the uid is passed. Other
                        // non-matching uids, such as 21-character ones, go to the choose-way
                        // screen with code 1.
                        if (uid.length() == 20) {
                            Map<String, Object> map2 = new HashMap<>();
                            map2.put("add_device_uid", uid);
                            ActivityNavigator.startActivity(this, AddSelectDeviceTypeActivity.class, false, map2);
                            break;
                        }
                        map.put("add_device_type", 1);
                        ActivityNavigator.startActivity(this, AddCameraChooseWay.class, false, map);
                    }
                default:
                    break;
            }
        }
    }

    /**
     * Static nested class, so the handler holds no implicit reference to the outer activity; the
     * weak reference lets the activity be collected while a delayed message is still queued.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference activityRef;

        ActivityHandler(BaseActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = (BaseActivity) activityRef.get();
            if (activity == null) {
                return;
            }
            // Only what == 120000 has an effect: it raises the shared unlock flag, which the next
            // resume of a backgrounded instance acts on. Messages arriving after the activity was
            // collected are ignored.
            if (120000 == msg.what) {
                is_need_unlock = true;
            }
            super.handleMessage(msg);
        }
    }
}
