package com.zendevo.zendevo.module.live;

import app.dialog.Subscription4gDialog;
import android.Manifest;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.AnchorPopupAnimator;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.live.fragment.IVYPresetFragment;
import com.zendevo.zendevo.module.live.fragment.IVYPtzOperFragment;
import com.zendevo.zendevo.module.live.presenter.LiveVideoPresentor;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyio.sdk.IvyIoSdkJni;
import com.ivyiot.IvySmart.R;
import app.util.CommonUtils;
import app.util.DateUtils;
import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import request.MigratedUidRequest;
import request.BindCardInfoRequest;

import prefs.AppSettings;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import contract.LiveVideoView;

/**
 * IVY双目直播
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, CalendarCard.CalendarListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {

    private BindCardInfo _cardInfo;
    Subscription4gDialog device4gSubscriptionExpiresDialog;

    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;
    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    @BindView(R.id.iv_traffic_notice_red_dot)
    ImageView iv_traffic_notice_red_dot;
    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;
    @BindView(R.id.ly_menu_traffic)
    View ly_menu_traffic;
    @BindView(R.id.net_wifi_signal)
    ImageButton net_wifi_signal;
    @BindView(R.id.rl_live_video_oper_layout)
    RelativeLayout rl_live_video_oper_layout;

    private AnchorPopupAnimator popupAnimator;

    /**
     * A Handler created with no looper binds to the constructing thread, here the activity's main
     * thread, so posted runnables run on the UI thread.
     */
    private Handler animHandler = new Handler();


    Runnable hideFullScreenRunnable;

    Runnable wifiLinkQuality;

    private Handler playHandler = new Handler();

    //是否双击全屏显示FunctionMenu
    private boolean is_double_tab_status;

    private Camera play_camera;

    private boolean isFullScreen = false;
    private IVYPtzOperFragment ptzFragment;
    private IVYPresetFragment presetFragment;

    private LiveVideoPresentor liveVideoPresentor;


    private void checkBindCardStatus(final Camera camera) {
        if (null == camera) {
            return;
        }
        // Only UIDs that CommonUtils reports as 4G query card info; for any other camera the
        // method does nothing.
        if (CommonUtils.isFourGDevice(camera.getIpcUid())) {
            BindCardInfoRequest bindCardInfoRequest = new BindCardInfoRequest(camera);
            RequestManager.getInstance().execute(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo paramResponseInfo, Object obj) {
                    _cardInfo = (BindCardInfo) obj;
                    if (null == _cardInfo) {
                        return;
                    }
                    // The traffic menu is shown for any non-null card info, before the kind and
                    // recurring checks can return.
                    if (null != ly_menu_traffic) {
                        ly_menu_traffic.setVisibility(View.VISIBLE);
                    }
                    // Cards of kind 4, and recurring cards, stop here. The traffic menu stays
                    // visible, but the red dot, the dialog and the web page are all skipped.
                    if (4 == _cardInfo.getKind() || _cardInfo.isRecurring()) {
                        return;
                    }
                    if (null != iv_traffic_notice_red_dot) {
                        iv_traffic_notice_red_dot.setVisibility(_cardInfo.isMark() ? View.VISIBLE : View.GONE);
                    }
                    AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                    // The new-card branch returns on every path, so the expiry check below only
                    // runs for cards that are not new.
                    if (_cardInfo.isNewSimCard()) {//新卡
                        // This keeps a second subscription dialog from being stacked over one that
                        // is still showing.
                        if (device4gSubscriptionExpiresDialog != null && device4gSubscriptionExpiresDialog.isShowing()) {
                            return;
                        }
                        if (_cardInfo.getExperiencePackageState() == 2) {
                            String currentDate = DateUtils.getCurrentDate();
                            // This is a once-per-day guard keyed by the camera MAC. The page opens
                            // only when today's date differs from the stored one, and the date is
                            // stored right after, so a second response on the same day opens
                            // nothing.
                            String lastShown = appSettings.getFourGTrafficValidShown(play_camera.getMacAddr());
                            if (!currentDate.equals(lastShown)) {
                                CommonUtils.openWebPage(BinocularLiveVideoActivity.this, _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                                appSettings.setFourGTrafficValidShown(play_camera.getMacAddr(), currentDate);
                            }
                            return;
                        } else {
                            // The dialog is skipped once the setting for this camera's MAC reports
                            // the experience prompt as closed.
                            if (!appSettings.isFourGTrafficExperienceClose(play_camera.getMacAddr())) {
                                // The anchor popup is dismissed before the dialog is created, so
                                // the two never show together.
                                if (popupAnimator != null) {
                                    popupAnimator.dismiss();
                                }
                                device4gSubscriptionExpiresDialog = new Subscription4gDialog(BinocularLiveVideoActivity.this, R.style.NoDimDialogTheme, _cardInfo, play_camera);
                                device4gSubscriptionExpiresDialog.show();
                            }
                            return;
                        }
                    }
                    // The expiry branch is entered when the countdown is at or below
                    // EExpiredRule.ZERO's value, or when expireDays is 7 or less. For example,
                    // expireDays 7 qualifies, while 8 qualifies only if the countdown does.
                    if (EExpiredRule.ZERO.value() >= _cardInfo.getExpirationCountdown()
                            || _cardInfo.getExpireDays() <= 7) {//已过期0或者小于7天，显示过期弹窗
                        if (device4gSubscriptionExpiresDialog != null && device4gSubscriptionExpiresDialog.isShowing()) {
                            return;
                        }
                        if (popupAnimator != null) {
                            popupAnimator.dismiss();
                        }
                        // A positive countdown shows the dialog; zero or a negative countdown
                        // falls through to the daily web page instead.
                        if (_cardInfo.getExpirationCountdown() > 0) {
                            device4gSubscriptionExpiresDialog = new Subscription4gDialog(BinocularLiveVideoActivity.this, R.style.NoDimDialogTheme, _cardInfo, play_camera);
                            device4gSubscriptionExpiresDialog.show();
                        } else {
                            String currentDate = DateUtils.getCurrentDate();
                            // Same per-MAC, once-per-day guard as the new-card branch; it shares
                            // the same stored date, so only one of the two pages can open per day.
                            String lastShown = appSettings.getFourGTrafficValidShown(play_camera.getMacAddr());
                            if (!currentDate.equals(lastShown)) {
                                CommonUtils.openWebPage(BinocularLiveVideoActivity.this, _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                                appSettings.setFourGTrafficValidShown(play_camera.getMacAddr(), currentDate);
                            }
                        }
                        return;
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo paramResponseInfo, int paramFailedCode,
                                             String paramString) {

                }
            }, bindCardInfoRequest).build());
            // This runs right after the request is queued, without waiting for the card response,
            // and only for 4G devices.
            loadMQTTInformation();
        }
    }


    /**
     * 延迟隐藏全屏菜单
     */
    private void delayHideFullScreenMenu() {
        // Removing before posting restarts the timer, so the menu hides 5000 ms after the last
        // call instead of once per call.
        animHandler.removeCallbacks(hideFullScreenRunnable);
        animHandler.postDelayed(hideFullScreenRunnable, 5000);
    }

    /**
     * 竖屏显示操作菜单
     */
    private void displayPortaitMenuAnim() {
        if (rl_live_video_oper_layout != null) {
            // isShown is true only when the view and all its ancestors are visible. In that case
            // the layout is just set visible, without replaying the animation.
            if (rl_live_video_oper_layout.isShown()) {
                rl_live_video_oper_layout.setVisibility(View.VISIBLE);
            } else {
                Animation show = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
                // The stretch button is hidden in portrait before the fade-in starts.
                rl_live_video_oper_layout
                        .findViewById(R.id.ib_screen_stretch).setVisibility(View.GONE);
                rl_live_video_oper_layout.startAnimation(show);
                show.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // The layout only becomes VISIBLE when the fade-in ends.
                        rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * 全屏显示操作菜单
     *
     * @param animated 为true时以动画显示
     */
    private void displayfullscreenFuncMenu(boolean animated) {
        // The zoom is applied before any menu appears, whether or not the menus are animated.
        LiveFullScreenZoom(true);
        if (animated) {
            if (ll_full_screen_func_menu != null) {
                if (ll_full_screen_func_menu.isShown()) {
                    if (isFullScreen) {
                        loadFullScreenFunctionMenuView(View.VISIBLE);
                    }
                } else {
                    Animation show = AnimationUtils.loadAnimation(this, R.anim.right_fade_in);
                    ll_full_screen_func_menu.startAnimation(show);
                    show.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            // isFullScreen is checked again at animation end, because the mode can
                            // change while the fade-in runs; if it was left, the menu stays
                            // hidden.
                            if (isFullScreen) {
                                loadFullScreenFunctionMenuView(View.VISIBLE);
                            }
                        }
                    });
                }
            }
            if (ib_full_screen_return != null) {
                if (ib_full_screen_return.isShown()) {
                    if (isFullScreen) {
                        ib_full_screen_return.setVisibility(View.VISIBLE);
                    }
                } else {
                    Animation show = AnimationUtils.loadAnimation(this, R.anim.top_fade_in);
                    ib_full_screen_return.startAnimation(show);
                    show.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            if (isFullScreen) {
                                ib_full_screen_return.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
            if (rl_live_video_oper_layout != null) {
                if (rl_live_video_oper_layout.isShown()) {
                    if (isFullScreen) {
                        rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    Animation show = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
                    rl_live_video_oper_layout.startAnimation(show);
                    show.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            if (isFullScreen) {
                                rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        } else {
            // Without animation, nothing is shown unless the screen is already in full-screen
            // mode.
            if (isFullScreen) {
                if (ib_full_screen_return != null) {
                    ib_full_screen_return.setVisibility(View.VISIBLE);
                }
                loadFullScreenFunctionMenuView(View.VISIBLE);
            }
        }
    }

    /**
     * 重新登录
     *
     * @param ipcUid
     */
    private void doRelogin(final String ipcUid) {
        MigratedUidRequest mRequestInfo = new MigratedUidRequest(ipcUid);
        RequestManager.getInstance().executeWithTag(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo paramResponseInfo, Object obj) {
                try {
                    // 获取数据
                    JSONObject mObject = (JSONObject) obj;
                    if (!mObject.isNull("data")) {
                        String oldUid = null; // 旧UID
                        String migratedUid = null; // 迁移UID
                        JSONArray array = mObject.getJSONArray("data");
                        if (array.length() > 0) {
                            // Only the first element of "data" is read; an empty array or a
                            // missing oldUid or migratedUid leaves every camera untouched.
                            JSONObject innerObj = array.getJSONObject(0);
                            if (!innerObj.isNull("oldUid")) {
                                oldUid = innerObj.getString("oldUid");
                            }
                            if (!innerObj.isNull("migratedUid")) {
                                migratedUid = innerObj.getString("migratedUid");
                            }
                            if (!TextUtils.isEmpty(oldUid) && !TextUtils.isEmpty(migratedUid)) {
                                Camera undateCamera = null;
                                // The UID comparison ignores case. A camera other than the one
                                // playing is looked up by oldUid, and nothing happens if none is
                                // found.
                                if (oldUid.equalsIgnoreCase(play_camera.getIpcUid())) {
                                    undateCamera = play_camera;
                                } else {
                                    undateCamera = CommonUtils.getCameraByUid(oldUid);
                                }
                                if (undateCamera != null) {
                                    undateCamera.setMigratedUid(migratedUid);
                                    final Camera finalUndateCamera = undateCamera;
                                    // Release runs before login on the background executor, so the
                                    // old session is torn down before the camera logs in again
                                    // with the migrated UID.
                                    com.zendevo.zendevo.ActivityStack.BackgroundExecutor.submit(new Runnable() {
                                        @Override
                                        public void run() {
                                            finalUndateCamera.release();
                                            finalUndateCamera.login();
                                        }
                                    });
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo paramResponseInfo, int paramFailedCode, String paramString) {

            }
        }, mRequestInfo).build(), "getMigratedUid");
    }

    /**
     * 获取hd 所在数组中的下标位置
     */
    private int getCurrHDLocation(String[] showLuItems, String luItem) {
        // Returns the index of the first entry equal to luItem, or -1 for a null array or no
        // match. luItem must not be null when the array has entries; null entries in the array are
        // fine.
        if (showLuItems == null) {
            return -1;
        }
        for (int i = 0; i < showLuItems.length; i++) {
            if (luItem.equals(showLuItems[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Index 0 maps to the PTZ fragment and 1 to the preset fragment; any other index gives null.
     */
    private Fragment getFragmentByIndex(int index) {
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = ptzFragment;
                break;
            case 1:
                fragment = presetFragment;
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * This is the inverse of getFragmentByIndex, comparing by reference; an unknown fragment gives
     * -1.
     */
    private int getFragmentIndex(Fragment fragment) {
        int index = -1;
        if (fragment == ptzFragment) {
            index = 0;
        } else if (fragment == presetFragment) {
            index = 1;
        }
        return index;
    }

    /**
     * 获取麦克风权限
     */
    private void getMicroPhonePermission() {
        final PermissionRequest permissionRequest = PermissionRequest.newInstance();
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public boolean onDenied(int requestCode, List permissions) {
                if (permissionRequest != null) {
                    permissionRequest.showDeniedDialog(new PermissionRationale(getString(R.string.request_mic_no_permission_title),
                            "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_mic_no_permission_des)));
                }
                // Returning true after showing the denied dialog leaves talk unstarted.
                return true;
            }

            @Override
            public void onGranted(int requestCode) {
                super.onGranted(requestCode);
                liveVideoPresentor.startTalk(play_camera, true);
            }
        };
        // This asks for RECORD_AUDIO under request code 1. The rationale is shown before the
        // system prompt, and talk starts only in onGranted.
        permissionRequest.setRequestCode(1)
                .setRationale(new PermissionRationale(getString(R.string.request_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_mic_permission_tip))).setShowRationale(true).setPermissions(Manifest.permission.RECORD_AUDIO).setCallback(callback);
        permissionRequest.request();
    }

    private void getNetTypeState(ProductAllInfo productAllInfo) {
        if (play_camera == null || productAllInfo == null) {
            return;
        }
        // When devSdkVer is 0, the link-quality runnable is posted only for a non-empty UID that
        // does not match the pattern. The pattern is 20 alphanumerics, then one of A, a, B, b, 2
        // or 3, then at least one more alphanumeric. This path always returns, so the platType
        // check is never reached for it.
        if (0 == IvyIoSdkJni.devSdkVer(play_camera.getHandlerNO())) {
            if (!TextUtils.isEmpty(play_camera.getIpcUid()) && !play_camera.getIpcUid().matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$")) {
                playHandler.post(wifiLinkQuality);
            }
            return;
        }
        // Otherwise the runnable is posted only when platType is 4 and the signal view, the
        // handler and the runnable all exist.
        if (net_wifi_signal != null && null != playHandler
                && null != wifiLinkQuality && 4 == productAllInfo.platType) {
            playHandler.post(wifiLinkQuality);
        }
    }

    private void hideFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is only hidden, not removed, so it keeps its state and can be shown again.
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commit();
    }

    /**
     * 竖屏隐藏操作菜单
     */
    private void hidePortaitMenuAnim() {
        if (rl_live_video_oper_layout != null) {
            Animation hide = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
            rl_live_video_oper_layout.startAnimation(hide);
            hide.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    // The layout becomes GONE only at animation end, so it stays touchable while
                    // fading.
                    rl_live_video_oper_layout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 全屏隐藏操作菜单
     *
     */
    private void hidefullscreenFuncMenu() {
        if (ll_full_screen_func_menu != null) {
            Animation hide = AnimationUtils.loadAnimation(this, R.anim.right_fade_out);
            ll_full_screen_func_menu.startAnimation(hide);
            hide.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    loadFullScreenFunctionMenuView(View.GONE);
                }
            });
        }
        // The side menu is always hidden, but the return button and the bottom layout are hidden
        // only when double-tap status is set and the screen is in full-screen mode.
        if (is_double_tab_status) {
            if (isFullScreen) {
                // The zoom is undone before the return button and the bottom layout fade out.
                LiveFullScreenZoom(false);
                if (ib_full_screen_return != null) {
                    Animation hide = AnimationUtils.loadAnimation(this, R.anim.top_fade_out);
                    ib_full_screen_return.startAnimation(hide);
                    hide.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            ib_full_screen_return.setVisibility(View.GONE);
                        }
                    });
                }
                if (rl_live_video_oper_layout != null) {
                    Animation hide = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
                    rl_live_video_oper_layout.startAnimation(hide);
                    hide.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            rl_live_video_oper_layout.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
    }
}
