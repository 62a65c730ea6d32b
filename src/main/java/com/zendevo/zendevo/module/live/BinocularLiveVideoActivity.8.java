package com.zendevo.zendevo.module.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.AnchorPopupAnimator;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoWindow;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.ESplitVideoMode;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.live.presenter.LiveVideoPresentor;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.ivyiot.IvySmart.R;
import app.dialog.CustomDialog;
import app.dialog.Subscription4gDialog;
import logging.Logger2;
import popups.FreeCloudServiceDialog;
import popups.HelpDialog;
import prefs.AppSettings;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import views.LiveVideoView;

/**
 * Live view for a binocular camera, switching between a portrait layout with menus and a landscape
 * fullscreen layout.
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, View.OnClickListener, CalendarCard.CalendarCardListener, VideoSurfaceView.VideoSurfaceListener {

    //全屏控 件
    @BindView(R.id.ib_full_screen)
    ImageView ib_full_screen;
    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;
    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;


    @BindView(R.id.ll_live_video_menu_layout)
    LinearLayout ll_live_video_menu_layout;
    @BindView(R.id.rl_live_video_oper_layout)
    RelativeLayout rl_live_video_oper_layout;

    private LiveVideoPresentor liveVideoPresentor;

    private Camera play_camera;

    /**
     * Height-to-width ratio of the portrait video frame. At 9/16, a screenWidth of 1080 gives a
     * height of (int)(1080 * 0.5625) = 607.
     */
    private double rate = 9d / 16d;
    private boolean isFullScreen = false;
    public boolean isClickFullScrBtn = false;
    /**
     * animHandler runs the panel auto-hide runnables. playHandler toggles ly_include after a
     * delay.
     */
    private Handler animHandler = new Handler();
    private Handler playHandler = new Handler();
    private Fragment currentFragment;

    private CustomDialog mNormalUpgradeDia;
    private CustomDialog mSDCardAbnormalDialog;

    private FreeCloudServiceDialog freeCloudServiceDialog;

    /**
     * Chooses the 9:8 portrait frame and the split-mode layout handling.
     */
    private boolean isBinocularShootoutCamera;

    private boolean is_double_tab_status;

    /*viewParentView*/
    @BindView(R.id.live_video_fragment)
    FrameLayout live_video_fragment;
    @BindView(R.id.live_video_frame)
    BinocularLiveVideoWindow live_video_frame;
    @BindView(R.id.live_video_window)
    FrameLayout live_video_window;
    @BindView(R.id.full_speed_listview)
    ListView full_speed_listview;
    @BindView(R.id.ly_bottom_menu)
    View ly_bottom_menu;
    @BindView(R.id.full_video_double_speed)
    TextView full_video_double_speed;
    @BindView(R.id.sv_live_video_other_menu)
    View sv_live_video_other_menu;



    /*vedioview*/
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.live_surface_view_bottom)
    VideoSurfaceView live_surface_view_bottom;

    //是否显示底部框
    private boolean isTopVideoPlaying;
    private boolean isBottomVideoPlaying;
    @BindView(R.id.iv_camera_frame_top)
    ImageView iv_camera_frame_top;
    @BindView(R.id.iv_camera_frame_bottom)
    ImageView iv_camera_frame_bottom;

    /*帮助工具*/
    private HelpDialog helpDialog;
    private AnchorPopupAnimator popupAnimator;
    /*4g 套餐弹窗*/
    Subscription4gDialog device4gSubscriptionExpiresDialog;
    private Subscription4gDialog remainTrafficDialog;

    @BindView(R.id.live_full_screen_ptz_view)
    LiveVideoPtzOperView live_full_screen_ptz_view;

    Runnable hideFullScreenRunnable;
    Runnable hidePortraitMenuRunable;


    /**
     * 显示非全屏布局
     */
    private void showNotFullScreenViews() {
        Logger2.e("LiveVideoActivity", "触发  showNotFullScreenViews");
        isFullScreen = false;
        is_double_tab_status = false;
        if (isBinocularShootoutCamera) {
            // 1.125 is twice 9/16, so the portrait frame is as tall as two 16:9 pictures stacked.
            // For example, a screenWidth of 1080 gives a height of (int)(1080 * 1.125) = 1215.
            rate = 1.125;//9:8
        } else {
            rate = 9d / 16d;
        }

        // 非全屏时显示状态栏，导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Android 15 及以上版本
            Window window = getWindow();
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            controller.show(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            // 恢复系统窗口适应
            window.setDecorFitsSystemWindows(true);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//非全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        }



        // 恢复控制面板布局
        if (live_video_fragment.getVisibility() == View.GONE)
            loadLiveVideoMenuLayoutView(View.VISIBLE);

        if (full_video_double_speed != null) {
            full_video_double_speed.setVisibility(View.GONE);
        }
        if (full_speed_listview != null) {
            full_speed_listview.setVisibility(View.GONE);
        }

        // 非全屏时显示操作布局
        if (rl_live_video_oper_layout != null) {
            rl_live_video_oper_layout.setVisibility(View.VISIBLE);
            // In portrait, the stretch button is removed and the full-screen button is offered
            // instead.
            rl_live_video_oper_layout.findViewById(R.id.ib_full_screen).setVisibility(View.VISIBLE);
            rl_live_video_oper_layout.findViewById(R.id.ib_screen_stretch).setVisibility(View.GONE);
        }

        if (ib_full_screen_return != null) {
            ib_full_screen_return.setVisibility(View.GONE);
            ib_full_screen_return.clearAnimation();
        }
        if (ll_full_screen_func_menu != null) {
            LiveFullScreenZoom(false);
            loadFullScreenFunctionMenuView(View.GONE);
            ll_full_screen_func_menu.clearAnimation();
        }
        if (live_full_screen_ptz_view != null) {
            live_full_screen_ptz_view.setVisibility(View.GONE);
        }


        //显示底部菜单
        if (ly_bottom_menu != null) {
            ly_bottom_menu.setVisibility(View.VISIBLE);
        }

        // 显示状态栏
        playHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.ly_include).setVisibility(View.VISIBLE);

            }
        }, 100);

        // 重置自动隐藏面板的定時器
        animHandler.removeCallbacks(hideFullScreenRunnable);
        animHandler.removeCallbacks(hidePortraitMenuRunable);
        animHandler.postDelayed(hidePortraitMenuRunable, 5 * 1000);

        Logger2.log("LiveVideoActivity", "showNotFullScreenViews width=" + ActivityStack.screenWidth + " height=" + (int) (ActivityStack.screenWidth * rate));

        if (isBinocularShootoutCamera) {
            if (live_video_frame != null) {
                FrameLayout.LayoutParams originParams = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
                live_video_frame.setLayoutParams(originParams);
                live_surface_view.setLayoutParams(originParams);
                live_surface_view_bottom.setLayoutParams(originParams);

                rate = 1.125;//9:8
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
                params.addRule(RelativeLayout.BELOW, R.id.ly_include);
                // Portrait shows the normal single layout. Fullscreen switches to horizontalSplit.
                live_video_frame.setSplitVideoMode(ESplitVideoMode.displayNormal, play_camera.getAlexaState());
                live_video_window.setLayoutParams(params);

                live_video_frame.setVideoRatio(rate, ActivityStack.screenWidth, (int) (rate * ActivityStack.screenWidth));

            }
            if (helpDialog != null) {
                helpDialog.onExitFullScreen();
            }
        }


        live_video_frame.setFullScreen(isFullScreen);
        // The free-cloud check runs again only when the dialog has been created. Entering
        // fullscreen dismisses it.
        if (freeCloudServiceDialog != null) {
            liveVideoPresentor.checkFreeCloudService(play_camera);
        }
    }

    /**
     * Display fullscreen layout
     * 显示全屏布局
     */
    private void showFullScreenViews() {
        Logger2.e("LiveVideoActivity", "触发  showFullScreenViews");
        isFullScreen = true;
        // Fullscreen always uses 9:16, even for the binocular camera that uses 9:8 in portrait.
        rate = 9d / 16d;
        // 全屏时隐藏状态栏，导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Android 15 及以上版本
            Window window = getWindow();
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            controller.hide(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            // Lets content draw where the hidden bars were. Swiping shows them only for a short
            // time.
            window.setDecorFitsSystemWindows(false);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//非全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }



        // 隐藏操作布局
        if (rl_live_video_oper_layout != null) {
            rl_live_video_oper_layout.setVisibility(View.GONE);
        }
        // 全屏时隐藏控制面板布局
        animHandler.removeCallbacks(hidePortraitMenuRunable);
        loadLiveVideoMenuLayoutView(View.GONE);

        if (rl_live_video_oper_layout != null) {
            // The layout hidden just above is shown again for fullscreen. INVISIBLE keeps the
            // full-screen button's space while hiding it.
            rl_live_video_oper_layout.setVisibility(View.VISIBLE);
            rl_live_video_oper_layout.findViewById(R.id.ib_full_screen).setVisibility(View.INVISIBLE);
        }



        if (full_video_double_speed != null) {
            // The speed control appears only in fullscreen and only for cameras that support
            // double speed.
            full_video_double_speed.setVisibility(CommonUtils.isSupportDoubleSpeed(play_camera) ? View.VISIBLE : View.GONE);
        }

        playHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.ly_include).setVisibility(View.GONE);

            }
        }, 0x64);

        displayfullscreenFuncMenu(false);
        delayHideFullScreenMenu();

        //隐藏底部菜单
        if (ly_bottom_menu != null) {
            ly_bottom_menu.setVisibility(View.GONE);
        }
        dismissBottomDialog();

        //隐藏打开2路视频的框
        if (isTopVideoPlaying && isBottomVideoPlaying) {
            if (iv_camera_frame_bottom != null)
                iv_camera_frame_bottom.setVisibility(View.GONE);
            if (iv_camera_frame_top != null)
                iv_camera_frame_top.setVisibility(View.GONE);
        }
        if (iv_camera_frame_top != null) {
            if (iv_camera_frame_top.getVisibility() == View.VISIBLE) {
                // Width comes from screenHeight and height from screenWidth, so the frame covers
                // the landscape screen when those fields hold portrait measurements.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ActivityStack.screenHeight,
                        ActivityStack.screenWidth);
                iv_camera_frame_top.setLayoutParams(params);
            }
        }
        if (freeCloudServiceDialog != null) {
            freeCloudServiceDialog.dismiss();
        }
        if (isBinocularShootoutCamera) {
            if (live_video_frame != null) {
                live_video_frame.setFullScreenState(isFullScreen);
                // The landscape frame is screenWidth minus 140 dp tall, with 70 dp margins above
                // and below taking up exactly those 140 dp. For example, at density 3 with
                // screenWidth 1080, the frame is 1080 - 420 = 660 px tall and each margin is 210
                // px.
                FrameLayout.LayoutParams originParams = new FrameLayout.LayoutParams(ActivityStack.screenHeight, ActivityStack.screenWidth - (int) ConvertUtils.dpToPx(140, this));
                originParams.topMargin = (int) ConvertUtils.dpToPx(70, this);
                originParams.bottomMargin = (int) ConvertUtils.dpToPx(70, this);
                originParams.gravity = Gravity.CENTER;
                live_video_frame.setLayoutParams(originParams);
                live_video_frame.setVideoRatio(rate, ActivityStack.screenHeight, ActivityStack.screenWidth - (int) ConvertUtils.dpToPx(140, this));
                live_video_frame.setSplitVideoMode(ESplitVideoMode.horizontalSplit, play_camera.getAlexaState());

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ActivityStack.screenHeight,
                        ActivityStack.screenWidth);
                params.addRule(RelativeLayout.BELOW, R.id.ly_include);
                live_video_window.setLayoutParams(params);

                refreshAllWidgetEnable();
            }
            if (helpDialog != null) {
                helpDialog.onEnterFullScreen();
            }
        }
        if (popupAnimator != null) {
            popupAnimator.dismiss();
        }
        if (device4gSubscriptionExpiresDialog != null) {
            device4gSubscriptionExpiresDialog.dismiss();
        }
        if (remainTrafficDialog != null) {
            remainTrafficDialog.dismiss();
        }

    }

    private void showFullScreen() {
        if (play_camera == null)
            return;
        // The connection and sleep checks apply only when entering fullscreen, so leaving
        // landscape is always allowed.
        if (!isFullScreen) {
            if (!play_camera.getIsConnected()) {
                ToastUtils.showCenterToast(R.string.live_video_conn_device);
                return;
            }
            // A sleeping camera cannot enter fullscreen.
            if (play_camera.getAlexaState() == EAlexaState.SLEEP) {
                ToastUtils.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
                return;
            }
        }
        isClickFullScrBtn = true;
        // Only the requested orientation changes here. This method never calls showFullScreenViews
        // or showNotFullScreenViews.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // This method never changes isFullScreen, so the value passed here is still the state from
        // before the requested rotation.
        setFullScreenNorchParams(isFullScreen);

    }

    private void showSDCardAbnormalDialog() {
        // This local variable shadows the field, typed as Device, for the null and share checks.
        Device play_camera = this.play_camera;
        if (play_camera == null) {
            return;
        }
        if (ESharedType.SHARED == play_camera.getShareType()) {
            return;
        }
        // Either dialog button sets this flag, so the reminder is shown at most once per device.
        // Shared devices never see it.
        if (this.play_camera.isShowSDCardAbnormalDialog_1()) {//只弹出一次，不再分享设备时再弹出
            return;
        }

        if (mSDCardAbnormalDialog == null) {
            // 270 dp is converted to pixels through the display density.
            mSDCardAbnormalDialog = new CustomDialog.Builder(BinocularLiveVideoActivity.this).setLayout(R.layout.dialog_sd_card_abnormal_remind).setSize((int) (270 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT).setText(R.id.tv_dialog_title, getString(R.string.sdcard_abnormal_remind)).setCancelable(false).build();
            mSDCardAbnormalDialog.setOnViewClickListener(R.id.sdcard_setting_format, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showCenterToast(R.string.s_formatting_sd_card_tip);
                    BinocularLiveVideoActivity.this.play_camera.setShowSDCardAbnormalDialog_1(true);
                    mSDCardAbnormalDialog.dismiss();
                    // The dialog is cleared before formatting starts, so the next call builds a
                    // new one.
                    mSDCardAbnormalDialog = null;
                    liveVideoPresentor.formatSdCard(BinocularLiveVideoActivity.this.play_camera);
                }
            });
            mSDCardAbnormalDialog.setOnViewClickListener(R.id.tv_i_know, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BinocularLiveVideoActivity.this.play_camera.setShowSDCardAbnormalDialog_1(true);
                    mSDCardAbnormalDialog.dismiss();
                    mSDCardAbnormalDialog = null;
                }
            });
        }
        if (!mSDCardAbnormalDialog.isShowing()) {
            mSDCardAbnormalDialog.show();
        }
    }

    private void showFragment(Fragment fragment) {
        if (live_video_fragment != null) {
            // The menus are hidden only on the first switch into the fragment container. Later
            // calls leave them as they are.
            if (live_video_fragment.getVisibility() != View.VISIBLE) {
                live_video_fragment.setVisibility(View.VISIBLE);
                sv_live_video_other_menu.setVisibility(View.GONE);
                ll_live_video_menu_layout.setVisibility(View.GONE);
            }
        }
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // The tag is the fragment's class name, so each fragment class has one tag in this
            // container.
            transaction.add(R.id.live_video_fragment, fragment, fragment.getClass().getName());
        } else {
            // hide() and show() do not pause or resume a fragment, so onPause and onResume are
            // called directly. If fragment is already currentFragment, it is paused, hidden,
            // resumed and shown in one transaction.
            if (currentFragment != null) {
                currentFragment.onPause();
                transaction.hide(currentFragment);
            }
            fragment.onResume();
            transaction.show(fragment);
        }
        currentFragment = fragment;
        transaction.commit();
    }

    private void showStopRtmpDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancelView = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView sureView = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView deleteTitleTv = (TextView) dialog.findViewById(R.id.tv_delete_title);
        sureView.setText(R.string.s_ok);
        cancelView.setText(R.string.s_cancel);
        deleteTitleTv.setText(R.string.s_stop_rtmp_live_tip);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                liveVideoPresentor.stopRtmp(play_camera);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // When still in fullscreen, this re-applies the fullscreen flags and hides the
                // navigation bar after the dialog closes.
                if (isFullScreen) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//非全屏
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    CommonUtils.hideNavigationBar(BinocularLiveVideoActivity.this);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showNormalUpgradeDia(final int cancelCount, String desc, final String version) {
        // desc, cancelCount and version are captured only when the dialog is built. A call made
        // while it still exists reuses the first values.
        if (mNormalUpgradeDia == null) {
            mNormalUpgradeDia = new CustomDialog.Builder(BinocularLiveVideoActivity.this).setLayout(R.layout.dialog_firmware_upgrade).setSize(
                    (int) (320 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setText(R.id.tv_normal_upgrade_dia_desc, desc).setCancelable(false).build();

            mNormalUpgradeDia.setOnViewClickListener(R.id.tv_normal_upgrade_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (play_camera != null) {
                        // The stored cancel count goes up by one until it reaches 3 and then stays
                        // there: 0 becomes 1, 2 becomes 3, 3 stays 3. A value already above 3 is
                        // stored unchanged.
                        int times = cancelCount < 3 ? cancelCount + 1 : cancelCount;
                        String forceShowStr = "{\"cancelCount\":" + times + "," +
                                "\"lastTime\":" + System.currentTimeMillis() + "," +
                                "\"version\":\"" + version + "\"}";
                        // The record is kept per camera MAC address as a JSON string built by
                        // concatenation, with version inserted as given.
                        new AppSettings(BinocularLiveVideoActivity.this).setIpcFirmwareUpgradeStr(forceShowStr, play_camera.getMacAddr());
                    }
                    mNormalUpgradeDia.dismiss();
                    mNormalUpgradeDia = null;
                }
            });

            mNormalUpgradeDia.setOnViewClickListener(R.id.tv_normal_upgrade_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNormalUpgradeDia.dismiss();
                    mNormalUpgradeDia = null;
                    performLaunchUpgradeActivity();
                }
            });

        }
        // Showing only when it is not already showing prevents a second show on a repeat call.
        if (!mNormalUpgradeDia.isShowing()) {
            mNormalUpgradeDia.show();
        }
    }

}
