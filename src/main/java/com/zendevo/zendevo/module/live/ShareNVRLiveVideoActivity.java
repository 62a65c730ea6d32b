/*
 * Shows live video from the channels of a shared NVR in a pager that lays frames out one, four or
 * nine at a time, with a toolbar of actions for the selected channel. On each resume the NVR is
 * logged in through the SDK wrapper; a successful login rebuilds the frames when the channel count
 * has changed, restarts the shown frames, and fetches device info and the IPC uids. A separate
 * permission request sets controlDev and controlPlayback, which decide which toolbar buttons can
 * appear. Pager callbacks keep mCurrentFrame in step with the user's choice; toolbar actions act
 * on that frame, and most frame callbacks are ignored unless they come from it. flage and mIsBack
 * gate the async callbacks so they only act while the page exists and is in front.
 */
package com.zendevo.zendevo.module.live;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import event.DeviceEventListener;
import event.DeviceEventManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.DefinitionPopup;
import com.zendevo.zendevo.common.userwidget.QuaterViewPager;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame_nvr3;
import com.zendevo.zendevo.entity.EDefinitionItem;
import com.zendevo.zendevo.entity.ENVRViewType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.live.fragment.NVRLightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.NVRPtzOperFragment;
import com.zendevo.zendevo.module.live.presenter.NvrAudioPlayPresenter;
import com.zendevo.zendevo.module.setting.nvr.NVRPlayBackActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRSDPlayBackTimeLineActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRSettingActivity;
import com.ivyio.sdk.IvyIoSdkJni;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.DateUtils;
import app.util.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

import request.DevicePermissionRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

/**
 * Each LiveVideoFrame_nvr3 reports record, flip, mirror, speed, zoom, capture and account events
 * back through LiveVideoExtendsListener, passing its own frame index.
 */
public class ShareNVRLiveVideoActivity extends BaseFragmentActivity implements LiveVideoFrame_nvr3.LiveVideoExtendsListener {
    private static final int DISENABLE_VALUE = 0;
    private static final int ENABLE_VALUE = 1;


    private static final String TAG = "NVRLiveVideoActivity3";

    /**
     * Passed as the request code with WRITE_EXTERNAL_STORAGE, which is only requested when
     * capturing on Android 10 and below.
     */
    private static final int PERMISSIONS_CODE_SNAP = 2;  //截图储存权限
    private static final int PERMISSIONS_CODE_AUDIO = 3;  //开启视频声音权限

    /**
     * Read from the application cache under "global_current_nvr" in initData, and written back
     * under the same key before each screen this page opens. While it is null, login, the
     * permission fetch and the event handling all do nothing.
     */
    private NVR mNvr;    //接收上页传过来的 NVR对象
    /**
     * Filled from mNvr.getNvripcInfos() in initNvripcInfos after a successful login, so it stays
     * null until then. Its index is the frame index, so mNvripcInfos.get(mCurrentFrame) is the
     * selected channel's info.
     */
    private List<NVRIPCInfo> mNvripcInfos;  //当前 NVR 的 ipc 集合
    /**
     * Compared with the size of the channel list. For example, with 4 stored and an event where
     * the NVR now reports 8, the event listener calls loginNVR, and that login's success rebuilds
     * 8 frames in initNvripcInfos.
     */
    private int mNvripcCuont = -1;  //开启视频列表时，设备加载时监听NVR的ipc数量是否有改变  //-1表示第一次加载，这个时候则不会也不需要重登录


    // 横竖屏切换 ("全屏"<-->"退出全屏")按钮
    @BindView(R.id.ib_full_screen_return_nvr)
    ImageButton full_screen_return;

    @BindView(R.id.ib_full_screen)
    ImageButton ib_full_screen;

    // 是否全屏
    private boolean isFullScreen = false;

    @BindView(R.id.ll_nvr_live_video_menu_layout)
    RelativeLayout ll_nvr_live_video_menu_layout;

    /**
     * Login callbacks act only while this is true and mIsBack is false, so a login that finishes
     * after onDestroy does nothing.
     */
    boolean flage;  //页面创建后为 true，销毁后为 false，用于控制登录回调

    /**
     * Set only by startAudioPlay and stopAudioPlay; the sound button uses it to choose between
     * starting and stopping audio.
     */
    private boolean isAudio = false;  //是否打开通道声音

    @BindView(R.id.tv_nvr_live_video_navigate_title)
    TextView navigate_title;

    @BindView(R.id.iv_recording_status)
    ImageView iv_recording_status;  //录像时，右上角的"录像图标"

    @BindView(R.id.rl_recording_detail)
    RelativeLayout rl_recording_detail;    // "录像指示器布局"  本地录像标志布局R+计时器布局
    @BindView(R.id.iv_recording_time)
    Chronometer iv_recording_time;  //视频录制计时，初始化直接从00:00:00走 通过出现时机就可判断是否正在录制，故不需要单独标志位了

    @BindView(R.id.ll_page_dot)
    LinearLayout ll_page_dot;       //单，四，九分屏时页数的小圆点
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;      //右上角设置按钮

    @BindView(R.id.ll_nvr_live_video_operate_layout)
    ScrollView ll_nvr_live_video_operate_layout;

    @BindView(R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;

    // 四分屏,分页
    @BindView(R.id.nvr_view_pager)
    QuaterViewPager mNvrViewPager;
    @BindView(R.id.live_video_window)
    FrameLayout live_video_window;

    @BindView(R.id.ib_menu_devide_nvr)
    TextView ib_menu_devide_nvr;  //视频窗口分割按钮
    @BindView(R.id.ib_menu_single_nvr)
    ImageButton ib_menu_single_nvr; //全屏(1分割)
    @BindView(R.id.ib_menu_quater_nvr)
    ImageButton ib_menu_quater_nvr; //4分屏
    @BindView(R.id.ib_menu_nine_nvr)
    ImageButton ib_menu_nine_nvr; //9分屏
    @BindView(R.id.ib_menu_capture_nvr)
    TextView ib_menu_capture_nvr; //截图按钮
    @BindView(R.id.ib_sound)
    TextView ib_sound;  //语音监测按钮
    /**
     * Both flags stay false until the permission response arrives; while both are false
     * ll_live_video_menu_layout_show hides every device-control button.
     */
    private boolean controlDev = false;
    private boolean controlPlayback = false;

    @BindView(R.id.cb_menu_record_nvr)
    TextView cb_menu_record;  //录制MP4

    @BindView(R.id.fosnvr_ib_mirror)
    TextView fosnvr_ib_mirror;  //镜像(I)
    @BindView(R.id.fosnvr_ib_flip)
    TextView fosnvr_ib_flip;  //翻转(I)

    //    NVR 用到的
    public static final String LAST_FRAGMENT_INDEX = "last_fragment_index";

    @BindView(R.id.ib_lights)
    TextView ib_lights;   //灯光(N)
    @BindView(R.id.ib_ptz)
    TextView ib_ptz;       //云台(N)

    @BindView(R.id.ib_playback)
    TextView ib_playback;   // 回放

    // 灯光
    private NVRLightningOperFragment mLightningOperFragment;
    // 云台
    private NVRPtzOperFragment mPtzOperFragment;
    /**
     * The operation fragment (lights or PTZ) now shown in fl_live_video_fragment.
     * onSaveInstanceState stores its index: 0 for lights, 1 for PTZ, -1 for none.
     */
    private Fragment currentFragment;

    @BindView(R.id.iv_navigate_left)
    ImageView iv_navigate_left;
    @BindView(R.id.im_navigate_right)
    ImageView im_navigate_right;

    @BindView(R.id.fl_i_bar)
    FrameLayout i_bar;

    @BindView(R.id.fl_live_video_fragment)
    FrameLayout fl_live_video_fragment;
    @BindView(R.id.ly_live_video_fragment)
    View ly_live_video_fragment;

    @BindView(R.id.tv_video_scale_rate)
    public TextView tv_video_scale_rate;//视频缩放比例

    /**
     * Non-null only between startAudioPlay and stopAudioPlay; stopAudioPlay stops it and drops the
     * reference.
     */
    NvrAudioPlayPresenter mAudioPresentor = null;

    /**
     * Index into both the pager's frames and mNvripcInfos. Changed in onChannelSelected and reset
     * to 0 when the pager is rebuilt.
     */
    private int mCurrentFrame; //记录当前选中通道,默认为0

    private DefinitionPopup definitionPop;    //清晰度弹窗

    /**
     * Set true in onPause and false in onResume; login and device-event callbacks that arrive
     * while it is true are ignored.
     */
    private boolean mIsBack;    //记录是否返回页面，不再走代理，防止登录回调时，进入加载界面

    private DeviceEventListener deviceEventMsg;

    /**
     * Must run after ButterKnife.bind because it writes to bound views. When the cache holds no
     * NVR it returns before the pager listener is set.
     */
    private void initData() {
        //接收上页传来的 NVR
        mNvr = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        if (mNvr == null) {
            return;
        }

        // 语音对讲 音频
        if (mNvr.isFosNVR() || mNvr.isLTNVR() || mNvr.isHHNVR()) {
            // Only three NVR families show the intercom button; every other family hides it.
            ib_sound.setVisibility(View.VISIBLE);
        } else {
            //针对不同设备去掉对讲功能
            ib_sound.setVisibility(View.GONE);
        }

        //右上角的设置入口不开放
        btn_navigate_right.setVisibility(View.GONE);

        // On each chronometer tick the display is formatted by DateUtils.formatChronometer.
        iv_recording_time.setOnChronometerTickListener(view -> DateUtils.formatChronometer(view));

        // Hooks the pager bound from the layout; initNvripcInfos calls this again for each pager
        // it creates, because the listener belongs to the pager instance.
        setOnpagerChangelistenter();
    }

    /**
     * Maps the saved index back to an operation fragment through getFragmentByIndex; with no saved
     * state currentFragment keeps its value.
     */
    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            getSupportFragmentManager();
            // 取出保存的 fragment 的标签
            currentFragment = getFragmentByIndex(savedInstanceState.getInt(LAST_FRAGMENT_INDEX));
        }
    }

    /**
     * Inverse of getFragmentIndex: 0 gives the lighting fragment, 1 the PTZ fragment, and any
     * other index, including -1, gives null.
     */
    private Fragment getFragmentByIndex(int index) {
        switch (index) {
            case 0:
                return mLightningOperFragment;
            case 1:
                return mPtzOperFragment;
        }
        return null;
    }


    /**
     * Returns -1 for null or for any fragment that is not one of the two operation fragment
     * fields.
     */
    private int getFragmentIndex(Fragment f) {
        int index = -1;
        if (f == mLightningOperFragment) {
            index = 0;
        } else if (f == mPtzOperFragment) {
            index = 1;
        }
        return index;
    }

    private void removeFragment(Fragment f) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(f);
        ft.commit();
    }


    /**
     * @Description: 显示fragment 切换不同的操作fragment时，需要先隐藏以前的fragment，再添加显示当前的fragment
     * @Param: [f]
     * @return: void
     */
    private void showFragment(Fragment f) {
        // The first time a fragment is shown it is added under its class name as tag; onClick
        // looks it up by that tag when the field is still null. hide and show do not pause or
        // resume a fragment, so those callbacks are called here directly. currentFragment is
        // updated before commit.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (!f.isAdded()) {
            //    如果当前fragment未被添加，则添加到Fragment管理器中
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.add(R.id.fl_live_video_fragment, f, f.getClass().getName());
        } else {
            if (currentFragment != null) {
                currentFragment.onPause();
                ft.hide(currentFragment);
            }
            f.onResume();
            ft.show(f);
        }

        currentFragment = f;
        //提交事务
        ft.commit();
    }


    @Override
    public void destroy() {

    }

    @Override
    public void create() {
        setContentView(R.layout.share_nvr_live_video_view);
        registeNVREventReceiver();
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Binding must come before initData, which reads the bound views.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.debug(TAG, "NVRLiveVideo--------------------->>>>>onCreate");
        // Set before super.onCreate so the flag is already true for anything the base class runs
        // during creation.
        flage = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so login callbacks that arrive after destruction are ignored.
        flage = false;
        unRegisteNVREventReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger2.debug(TAG, "NVRLiveVideo--------------------->>>>>onStop");
    }

    /**
     * 注册设备事件监听
     */
    private void registeNVREventReceiver() {
        // The null check means the listener is registered at most once until
        // unRegisteNVREventReceiver clears it.
        if (deviceEventMsg == null) {
            deviceEventMsg = new DeviceEventListener() {
                @Override
                public void onEvent(List list, String msg) {
                    // Events are handled only with an NVR loaded and the page in front. There are
                    // three cases: for a JG NVR every shown frame is restarted; otherwise, if the
                    // channel count differs from the one last loaded, the NVR is logged in again;
                    // otherwise each frame just refreshes its status.
                    if (mNvr != null && !mIsBack) {
                        if (mNvr.isJGNVR()) {
                            Logger2.debug(TAG, "NVRLiveVideo--------------------->>>>>DeviceEventMsg");
                            ArrayList frames = mNvrViewPager.getShowedFrames();
                            StringBuffer sb_log = new StringBuffer();
                            sb_log.append("onResume,frames:");
                            for (int i = 0; i < frames.size(); i++) {
                                // Shown-frame indexes are checked against the pager's child count
                                // before a frame view is fetched.
                                if ((Integer) frames.get(i) < mNvrViewPager.getChildCount()) {
                                    // The EGL context is not kept for these frames, and each is
                                    // stopped and started again.
                                    mNvrViewPager.getFrameView((Integer) frames.get(i)).setPreserveEGLContextOnPause(false);
                                    mNvrViewPager.getFrameView((Integer) frames.get(i)).stopPlay();
                                    mNvrViewPager.getFrameView((Integer) frames.get(i)).startPlay();
                                    sb_log.append(frames.get(i) + ",");
                                }
                            }
                            Logger2.info("yeyewu", sb_log.toString());
                        } else if (mNvripcCuont != -1 && mNvripcCuont != mNvr.getNvripcInfos().size()) {
                            //通道数改变时重新登录
                            loginNVR(mNvr);
                        } else {
                            for (int i = 0; i < mNvrViewPager.getChildCount(); i++) {
                                mNvrViewPager.getFrameView(i).refreshStatus();
                            }
                        }
                    }
                }

                @Override
                public void onEvent(String msg) {
                }
            };
            DeviceEventManager.getInstance().register(deviceEventMsg);
        }
    }

    private void unRegisteNVREventReceiver() {
        if (deviceEventMsg != null) {
            DeviceEventManager.getInstance().unregister(deviceEventMsg);
            DeviceEventManager.getInstance().release();
            DeviceEventManager.getInstance().release();
            // Cleared so that a later registeNVREventReceiver call registers a new listener.
            deviceEventMsg = null;
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores 0, 1 or -1 as mapped by getFragmentIndex.
        outState.putInt(LAST_FRAGMENT_INDEX, getFragmentIndex(currentFragment));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The layout is updated for the new orientation before the base class handles the change.
        orientationChg();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 移动端横竖屏切换按钮调用
     */
    private void orientationChg() {
        // Landscape enters the full-screen layout and portrait leaves it, each only when not
        // already in that state; any other orientation leaves isFullScreen as it is. The notch
        // settings are then applied for whatever state results.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isFullScreen) {
                showFullScreenViews();
            }
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isFullScreen) {
                showNotFullScreenViews();
            }
        }
        setFullScreenNorchParams(!isFullScreen);
    }

    private void setFullScreenNorchParams(boolean notFullScreen) {
        // Only devices with a notch get the extra handling. Outside full screen the return button
        // gets 10 dp right and top margins; in full screen it gets a left margin of half
        // ActivityStack.notchHeight, converted as dp, and a 20 dp top margin, so it clears the
        // notch.
        if (CommonUtils.hasNotch(ShareNVRLiveVideoActivity.this)) {
            if (notFullScreen) {
                CommonUtils.exitFullScreen(this);
                // 非全屏时返回按钮布局参数
                FrameLayout.LayoutParams landParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                landParams.rightMargin = (int) ConvertUtils.dpToPx(10, ShareNVRLiveVideoActivity.this);
                landParams.topMargin = (int) ConvertUtils.dpToPx(10, ShareNVRLiveVideoActivity.this);
                full_screen_return.setLayoutParams(landParams);
            } else {
                CommonUtils.enterFullScreen(this);
                Logger2.debug("", "当前的分辨率 Global.norchHeight：" + ActivityStack.notchHeight);
                Logger2.debug("", "当前的分辨率 Global.norchTop：" + ActivityStack.notchHeight);
                //全屏时返回按钮在左上角，避开刘海
                FrameLayout.LayoutParams portraitParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                portraitParams.leftMargin = (int) ConvertUtils.dpToPx(ActivityStack.notchHeight / 2, ShareNVRLiveVideoActivity.this);
                portraitParams.topMargin = (int) ConvertUtils.dpToPx(20, ShareNVRLiveVideoActivity.this);
                full_screen_return.setLayoutParams(portraitParams);
            }
        }

    }

    @Override
    public void onBackPressedCompat() {
        // In full screen, back asks for portrait instead of leaving. The orientation change then
        // reaches onConfigurationChanged, which restores the normal layout.
        if (isFullScreen) {
            //全屏时返回退出全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            super.onBackPressedCompat();
        }
    }

    /**
     * 全屏时隐藏头部和下部菜单布局
     */
    private void showFullScreenViews() {
        Logger2.error(TAG, "触发  showFullScreenViews");
        // The flag is set first, so orientationChg and the permission callback see the new state.
        isFullScreen = true;
        // On Android 15 and later the system bars are hidden through the insets controller, can be
        // shown briefly by a swipe, and the content draws behind them; older versions use the
        // fullscreen window flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {  // Android 15
            Window window = getWindow();
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            controller.hide(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.setDecorFitsSystemWindows(false);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


        if (null != full_screen_return)
            full_screen_return.setVisibility(View.VISIBLE);

        if (null != definitionPop) {
            definitionPop.dismiss();
        }

        i_bar.setVisibility(View.GONE);
        ll_nvr_live_video_menu_layout.setVisibility(View.GONE);
        ll_nvr_live_video_operate_layout.setVisibility(View.GONE);
        // Passing GONE hides the operation panel only when controlDev is true; otherwise
        // ll_live_video_menu_layout_show just hides the device-control buttons.
        ll_live_video_menu_layout_show(View.GONE);

    }


    /**
     * 退出全屏时显示头部和下部菜单布局
     */
    private void showNotFullScreenViews() {
        Logger2.error(TAG, "触发  showNotFullScreenViews");
        // Mirrors showFullScreenViews: the system bars come back and content stops drawing behind
        // them.
        isFullScreen = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {  // Android 15  // 退出全屏
            Window window = getWindow();
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            controller.show(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.setDecorFitsSystemWindows(true);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        if (null != full_screen_return)
            full_screen_return.setVisibility(View.GONE);

        i_bar.setVisibility(View.VISIBLE);
        ll_nvr_live_video_menu_layout.setVisibility(View.VISIBLE);
        // The panel is made visible here, and the next call then applies the permission rules to
        // the buttons inside it.
        ll_nvr_live_video_operate_layout.setVisibility(View.VISIBLE);

        ll_live_video_menu_layout_show(View.VISIBLE);

    }

    /**
     * 单分屏，四分屏，九分屏切换处理
     */
    private void setOnpagerChangelistenter() {
        // Every callback below reads mNvr without a null check. The listener is only set by
        // initData after its null check and by initNvripcInfos, which also returns early when mNvr
        // is null.
        mNvrViewPager.setOnpagerChangelistenter(new QuaterViewPager.PageChangeListener() {

            @Override
            public void onPageChange(int frames) {
                Logger2.debug("", "mNvrViewPager onPageChange");
                // The dots are rebuilt from the count the pager reports, so a page change can
                // change how many there are.
                initIndicatorDot(frames);

                ibMenuSelect();

                // getFrame returns the layout as an ENVRViewType ordinal. In the four- and
                // nine-frame layouts the current frame is highlighted, and the divide button's
                // icon depends on the NVR family and on themeStyle, where 0 picks the light
                // drawable and anything else the dark one.
                if (mNvrViewPager.getFrame() == ENVRViewType.QUATER.ordinal()) {

                    setSelectedFrame(mCurrentFrame);

                    if (mNvr.isFosNVR()) {
                        if (null != ib_menu_devide_nvr) {
                            int mThemeStyle = ActivityStack.themeConfig.themeStyle;
                            ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds(null, (mThemeStyle == 0) ? getResources().getDrawable(R.drawable.a_sel_nvr_live_video_single_light) : getResources().getDrawable(R.drawable.a_sel_nvr_live_video_single_dark), null, null);
                        }
                    } else {
                        if (null != ib_menu_devide_nvr) {
                            int mThemeStyle = ActivityStack.themeConfig.themeStyle;
                            ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds(null, (mThemeStyle == 0) ? getResources().getDrawable(R.drawable.a_sel_nvr_live_video_quater_light) : getResources().getDrawable(R.drawable.a_sel_nvr_live_video_quater_dark), null, null);
                        }
                    }


                } else if (mNvrViewPager.getFrame() == ENVRViewType.NINE.ordinal()) {
                    setSelectedFrame(mCurrentFrame);

                    if (null != ib_menu_devide_nvr) {
                        int mThemeStyle = ActivityStack.themeConfig.themeStyle;
                        ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable((mThemeStyle == 0) ? R.drawable.a_sel_nvr_live_video_nine_light : R.drawable.a_sel_nvr_live_video_nine_dark), null, null);
                    }


                } else {
                    // In the single layout one frame fills the view, so -1 clears every highlight.
                    setSelectedFrame(-1);

                    if (mNvr.isFosNVR()) {
                        int mThemeStyle = ActivityStack.themeConfig.themeStyle;
                        ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds(null, (mThemeStyle == 0) ? getResources().getDrawable(R.drawable.a_sel_nvr_live_video_quater_light) : getResources().getDrawable(R.drawable.a_sel_nvr_live_video_quater_dark), null, null);
                    } else {
                        int mThemeStyle = ActivityStack.themeConfig.themeStyle;
                        ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds(null, (mThemeStyle == 0) ? getResources().getDrawable(R.drawable.a_sel_nvr_live_video_single_light) : getResources().getDrawable(R.drawable.a_sel_nvr_live_video_single_dark), null, null);
                    }
                }
            }

            @Override
            public void onChannelShownChange(ArrayList oldFrames, ArrayList newFrames) {
                Logger2.debug("", "mNvrViewPager onChannelShownChange");

                // 关闭已经存在连接的fragme
                StringBuffer sb_log = new StringBuffer();
                StringBuffer sb_log_switch = new StringBuffer();
                sb_log.append("oldFrames:");
                sb_log_switch.append("close:");
                for (int i = 0; i < oldFrames.size(); i++) {
                    sb_log.append(oldFrames.get(i) + ",");
                    //当选择的新的通道帧中不包含 指定通道帧时，将被移除的Fragment停止播放，并置为不会销毁状态，否则再次切换回来会重复创建Fragment,
                    // 因为在四分屏下，点击被移除的frame的预览图像，这时frame还没有被创建，所以可能被删除的帧frame为null
                    if (newFrames.contains(oldFrames.get(i)) == false && mNvrViewPager.getFrameView((Integer) oldFrames.get(i)) != null) {
                        mNvrViewPager.getFrameView((Integer) oldFrames.get(i)).stopPlay();
                        mNvrViewPager.getFrameView((Integer) oldFrames.get(i)).setPreserveEGLContextOnPause(true);
                        sb_log_switch.append(oldFrames.get(i) + ",");
                    }
                }

                sb_log.append("newFrames:");
                sb_log_switch.append("open:");
                for (int i = 0; i < newFrames.size(); i++) {
                    sb_log.append(newFrames.get(i) + ",");

                    //重开已经存在的fragment
                    //当新的通道帧已包含在旧的通道帧中时，将被选中的Fragment播放，并置为不会销毁状态，否则再次切换回来会重复创建Fragment
                    if (oldFrames.contains(newFrames.get(i)) == false && mNvrViewPager.getFrameView((Integer) newFrames.get(i)) != null) {
                        mNvrViewPager.getFrameView((Integer) newFrames.get(i)).startPlay();
                        mNvrViewPager.getFrameView((Integer) newFrames.get(i)).setPreserveEGLContextOnPause(false);
                        sb_log_switch.append(newFrames.get(i) + ",");
                    }
                }
                Log.e("yeyewu", sb_log.toString());
                Log.e("yeyewu", sb_log_switch.toString());
            }

            /**
             * 切换帧时其他资源处理
             *
             * @param frame
             */
            @Override
            public void onChannelSelected(int frame) {
                Logger2.debug("", "mNvrViewPager onChannelSelected :" + frame);
                // 停止语音
                stopAudioPlay();
                ly_live_video_fragment.setVisibility(View.GONE);
                // 停止当前所播放的fragme资源释放
                if (mNvrViewPager.getFrameView(mCurrentFrame) != null) {
                    mNvrViewPager.getFrameView(mCurrentFrame).onUnselected();
                }
                //切换全局选择帧数
                mCurrentFrame = frame;

                getNVRChannelProductAllInfoSuccess(mNvr, mNvripcInfos.get(mCurrentFrame).channel);

                //不是单分屏选中时，切换frame，重置选中帧
                if (mNvrViewPager.getFrame() != ENVRViewType.SINGLE.ordinal()) {
                    // The single layout shows no highlight, so the new frame is only highlighted
                    // in the multi-frame layouts.
                    setSelectedFrame(mCurrentFrame);
                }
                showFrameUI(frame);
            }

            @Override
            public void onPageSelected(int index) {
                Logger2.debug("", "mNvrViewPager onPageSelected");
                // Moves the dot highlight to the newly shown page.
                setIndicatorDotPos(index);
            }
        });
    }

    /**
     * Sets the selected state of the three layout buttons, each null-checked. The nine-frame
     * layout sets them for every NVR family; the single and four-frame layouts change them only
     * for a Fos NVR.
     */
    private void ibMenuSelect() {
        if (mNvrViewPager.getFrame() == ENVRViewType.QUATER.ordinal()) {
            if (mNvr.isFosNVR()) {
                if (null != ib_menu_single_nvr) {
                    ib_menu_single_nvr.setSelected(false);
                }
                if (null != ib_menu_quater_nvr) {
                    ib_menu_quater_nvr.setSelected(true);
                }
                if (null != ib_menu_nine_nvr) {
                    ib_menu_nine_nvr.setSelected(false);
                }
            }
        } else if (mNvrViewPager.getFrame() == ENVRViewType.NINE.ordinal()) {
            if (null != ib_menu_single_nvr) {
                ib_menu_single_nvr.setSelected(false);
            }
            if (null != ib_menu_quater_nvr) {
                ib_menu_quater_nvr.setSelected(false);
            }
            if (null != ib_menu_nine_nvr) {
                ib_menu_nine_nvr.setSelected(true);
            }
        } else {
            if (mNvr.isFosNVR()) {
                if (null != ib_menu_single_nvr) {
                    ib_menu_single_nvr.setSelected(true);
                }
                if (null != ib_menu_quater_nvr) {
                    ib_menu_quater_nvr.setSelected(false);
                }
                if (null != ib_menu_nine_nvr) {
                    ib_menu_nine_nvr.setSelected(false);
                }
            }
        }
    }

    /**
     * 小圆点设置
     *
     * @param frames
     */
    private void initIndicatorDot(int frames) {
        // Old dots are cleared first. A count of 0 or 1 leaves no dots, and for example 4 gives 4
        // dots spaced 15 px apart, since setMargins takes pixels.
        ll_page_dot.removeAllViews();

        if (frames <= 1) {
            return;
        }

        for (int i = 0; i < frames; i++) {
            ImageView dot = new ImageView(ShareNVRLiveVideoActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(15, 0, 0, 0);
            dot.setLayoutParams(layoutParams);
            // setIndicatorDotPos casts this background to GradientDrawable to recolour it, so the
            // drawable must stay a shape drawable.
            dot.setBackgroundResource(R.drawable.live_nvr_slider_dot);
            ll_page_dot.addView(dot);
        }
    }

    /**
     * 选中指定的frame，-1 表示都不选中
     *
     * @param selectedFrame
     */
    private void setSelectedFrame(int selectedFrame) {
        // Each existing frame is highlighted only when its index equals selectedFrame, so -1 or
        // any index out of range clears them all.
        for (int i = 0; i < mNvrViewPager.getChildCount(); i++) {
            if (mNvrViewPager.getFrameView(i) != null) {
                mNvrViewPager.getFrameView(i).setFrameSelected(i == selectedFrame ? true : false);
            }
        }
    }

    /**
     * 根据选中帧刷新翻转、镜像、网速等界面状态
     */
    private void showFrameUI(int frame) {
        // Returns without changes if the pager has no child at this index. The flip and mirror
        // buttons are set from the state the frame view holds, where 1 means on. The speed label
        // is shown only when the channel is connected, and the record button starts deselected.
        LiveVideoFrame_nvr3 frameView = (LiveVideoFrame_nvr3) mNvrViewPager.getChildAt(frame);
        if (frameView == null) {
            return;
        }
        NVRIPCInfo nvripcInfo = mNvripcInfos.get(frame);
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setVisibility(nvripcInfo.connected ? View.VISIBLE : View.GONE);
        }
        if (fosnvr_ib_flip != null) {
            fosnvr_ib_flip.setSelected(1 == frameView.flipState);
        }
        if (fosnvr_ib_mirror != null) {
            fosnvr_ib_mirror.setSelected(1 == frameView.mirrorState);
        }
        if (cb_menu_record != null) {
            cb_menu_record.setSelected(false);
        }
        changeDefinitionSucc(frameView.definitionValue, frame);
    }

    private int getCurrHDLocation(String[] streams, String current) {
        if (streams == null) {
            return -1;
        }
        for (int i = 0; i < streams.length; i++) {
            if (current.equals(streams[i])) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before loginNVR so that the login callback is not suppressed.
        mIsBack = false;
        if (navigate_title != null && mNvr != null) {
            navigate_title.setText(mNvr.getDeviceName());
        }
        Logger2.debug(TAG, "NVRLiveVideo--------------------->>>>>onResume");
        // Login runs on every resume. Its success path goes through initNvripcInfos, which
        // restarts playback of the frames onPause stopped.
        loginNVR(mNvr);

        //分享设备权限入口
        if (mNvr != null) {
            // The shared-device permissions are fetched by MAC address on each resume and decide
            // which toolbar buttons are shown.
            GetSharedDevicePermission(mNvr.getMacAddr());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set first so that callbacks arriving after this point are ignored.
        mIsBack = true;
        Logger2.debug(TAG, "NVRLiveVideo--------------------->>>>>onPause");
        // 停止或暂停播放
        // 停止语音
        stopAudioPlay();

        ArrayList rejoinFrames = mNvrViewPager.getShowedFrames();
        StringBuffer sb_log = new StringBuffer();
        sb_log.append("onPause,frames:");
        // Each shown frame keeps its EGL context, is marked as backgrounded and is stopped;
        // indexes beyond the child count are skipped.
        for (int i = 0; i < rejoinFrames.size(); i++) {
            //局部刷新时，先判断index是否小于子View个数
            if ((Integer) rejoinFrames.get(i) < mNvrViewPager.getChildCount()) {
                mNvrViewPager.getFrameView((Integer) rejoinFrames.get(i)).setPreserveEGLContextOnPause(true);
                mNvrViewPager.getFrameView((Integer) rejoinFrames.get(i)).setmIsBack(true);
                mNvrViewPager.getFrameView((Integer) rejoinFrames.get(i)).stopPlay();
                sb_log.append(rejoinFrames.get(i) + ",");
            }
        }
        Logger2.info("yeyewu", sb_log.toString());
    }


    // 显示/隐藏底部操作面板，true 为隐藏
    private void shwoLyLiveVideoFragment(boolean bool) {
        // true slides the panel down by its own height over 500 ms and false slides it up from
        // below over 500 ms. The visibility is set right after the animation starts.
        if (ly_live_video_fragment == null) {
            return;
        }
        if (bool) {
            TranslateAnimation transAnima = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f
            );
            transAnima.setDuration(500);
            ly_live_video_fragment.startAnimation(transAnima);
            ly_live_video_fragment.setVisibility(View.GONE);
        } else {
            TranslateAnimation transAnima = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
            );
            transAnima.setDuration(500);
            ly_live_video_fragment.startAnimation(transAnima);
            ly_live_video_fragment.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.btn_navigate_left, R.id.btn_navigate_right, R.id.cb_menu_record_nvr, R.id.fosnvr_ib_flip,
            R.id.fosnvr_ib_mirror, R.id.i_menu_close_nvr, R.id.ib_full_screen, R.id.ib_full_screen_return_nvr,
            R.id.ib_lights, R.id.ib_menu_capture_nvr, R.id.ib_menu_devide_nvr, R.id.ib_menu_nine_nvr,
            R.id.ib_menu_quater_nvr, R.id.ib_menu_single_nvr, R.id.ib_playback, R.id.ib_ptz, R.id.ib_sound,
            R.id.live_arrow_down})
    public void onClick(View view) {
        // Most device actions first call checkIpcConnected, which returns true, meaning stop, when
        // no channel is loaded or the current channel is not connected.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                ActivityNavigator.back(this);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.btn_navigate_right: {
                //界面跳转 打开设置页面前，缓存设备数据
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNvr);
                Intent it = new Intent(this, NVRSettingActivity.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                break;
            }
            case R.id.cb_menu_record_nvr:
                //录像按钮
                if (checkIpcConnected()) {
                    //当状态不对导致不能录制要自动切回未录制状态
                    if (cb_menu_record.isSelected()) {
                        cb_menu_record.setSelected(false);
                    }
                    return;
                }
                if (mNvrViewPager.getFrameView(mCurrentFrame) != null) {
                    mNvrViewPager.getFrameView(mCurrentFrame).toggleRecord();
                }
                break;
            case R.id.fosnvr_ib_flip:
                if (checkIpcConnected()) {
                    return;
                }
                if (mNvrViewPager.getFrameView(mCurrentFrame) != null) {
                    // Sends 0 when the button is selected and 1 otherwise; the button's state is
                    // updated later through setFlipView.
                    mNvrViewPager.getFrameView(mCurrentFrame).setNVRFlip(fosnvr_ib_flip.isSelected() ? 0 : 1);
                }
                break;
            case R.id.fosnvr_ib_mirror:
                if (checkIpcConnected()) {
                    return;
                }
                if (mNvrViewPager.getFrameView(mCurrentFrame) != null) {
                    // Same toggle as flip; setMirroView later updates the button's state.
                    mNvrViewPager.getFrameView(mCurrentFrame).setNVRMirror(fosnvr_ib_mirror.isSelected() ? 0 : 1);
                }
                break;
            case R.id.i_menu_close_nvr:
                ll_nvr_live_video_operate_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.ib_full_screen:
                //全屏按钮
                showFullScreen();
                break;
            case R.id.ib_full_screen_return_nvr:
                //退出全屏按钮
                showFullScreen();
                break;
            case R.id.ib_lights: {
                if (checkIpcConnected()) {
                    return;
                }
                // 移动设备灯光管理器
                if (mLightningOperFragment == null && ((mLightningOperFragment = (NVRLightningOperFragment) getSupportFragmentManager().findFragmentByTag(NVRLightningOperFragment.class.getName())) == null)) {
                    mLightningOperFragment = new NVRLightningOperFragment();
                }
                mLightningOperFragment.setFragmentData(mNvr, mNvripcInfos.get(mCurrentFrame).channel);
                // Showing the same fragment again would not reload it, so an already-current
                // fragment just updates its child data for the new channel.
                if (currentFragment != mLightningOperFragment) {
                    showFragment(mLightningOperFragment);
                } else {
                    mLightningOperFragment.updateChildFragmentData();
                }
                shwoLyLiveVideoFragment(false);
                break;
            }
            case R.id.ib_menu_capture_nvr:
                // 连接断开时不截图
                if (checkIpcConnected()) {
                    return;
                }
                // From Android 11 (API above Q) capture runs without a storage permission; on
                // Android 10 and below it runs only when checkAndRequestPermissions reports the
                // permission already granted.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    if (mNvrViewPager.getFrameView(mCurrentFrame) != null) {
                        mNvrViewPager.getFrameView(mCurrentFrame).capture();
                    }
                    break;
                }
                String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (PermissionUtils.checkAndRequestPermissions(this, permissions, PERMISSIONS_CODE_SNAP)
                        && mNvrViewPager.getFrameView(mCurrentFrame) != null) {
                    mNvrViewPager.getFrameView(mCurrentFrame).capture();
                }
                break;
            case R.id.ib_menu_devide_nvr:
                if (mNvr == null || mNvripcInfos == null || mNvripcInfos.size() == 0) {
                    return;
                }

                // For a Fos NVR this only syncs the layout buttons and hides the operation panel.
                // Other families switch between single and four frames; from the nine-frame layout
                // the button also goes to single.
                if (mNvr.isFosNVR()) {
                    ibMenuSelect();
                    ll_nvr_live_video_operate_layout.setVisibility(View.GONE);
                } else {
                    if (mNvrViewPager.getFrame() == ENVRViewType.SINGLE.ordinal()) {
                        mNvrViewPager.switchFrame(ENVRViewType.QUATER.ordinal());
                    } else {
                        mNvrViewPager.switchFrame(ENVRViewType.SINGLE.ordinal());
                    }
                }
                break;
            case R.id.ib_menu_nine_nvr:
                //九分屏
                mNvrViewPager.switchFrame(ENVRViewType.NINE.ordinal());
                break;
            case R.id.ib_menu_quater_nvr:
                //四分屏
                mNvrViewPager.switchFrame(ENVRViewType.QUATER.ordinal());
                break;
            case R.id.ib_menu_single_nvr:
                //单分屏
                mNvrViewPager.switchFrame(ENVRViewType.SINGLE.ordinal());
                break;
            case R.id.ib_playback:
                if (checkIpcConnected()) {
                    return;
                }
                // Fos, HH and LT NVRs open the timeline playback screen and the rest open
                // NVRPlayBackActivity; both paths cache the NVR first.
                if (mNvr.isFosNVR() || mNvr.isHHNVR() || mNvr.isLTNVR()) {
                    ZendevoApplication.getInstance().putCache("global_current_nvr", mNvr);
                    ActivityNavigator.startActivity(this, NVRSDPlayBackTimeLineActivity.class, false, true);
                } else {
                    ZendevoApplication.getInstance().putCache("global_current_nvr", mNvr);
                    ActivityNavigator.startActivity(this, NVRPlayBackActivity.class, false, true);
                }
                break;
            case R.id.ib_ptz: {
                if (checkIpcConnected()) {
                    return;
                }
                if (mPtzOperFragment == null && ((mPtzOperFragment = (NVRPtzOperFragment) getSupportFragmentManager().findFragmentByTag(NVRPtzOperFragment.class.getName())) == null)) {
                    mPtzOperFragment = new NVRPtzOperFragment();
                }
                mPtzOperFragment.setFragmentData(mNvr, mNvripcInfos.get(mCurrentFrame).channel);
                // As with lights, an already-current PTZ fragment just refreshes its button states
                // instead of being shown again.
                if (currentFragment != mPtzOperFragment) {
                    showFragment(mPtzOperFragment);
                } else {
                    mPtzOperFragment.refreshAllPtzButtonEnable();
                }
                shwoLyLiveVideoFragment(false);
                break;
            }
            case R.id.ib_sound:
                //开启/关闭通道声音
                if (checkIpcConnected()) {
                    return;
                }
                // Audio is started or stopped only when checkAndRequestPermissions returns true;
                // otherwise this tap does nothing more.
                boolean hasAudioPer = PermissionUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS}, PERMISSIONS_CODE_AUDIO);
                if (hasAudioPer) {
                    if (!isAudio) {
                        //开语音重置音量
                        if ((mNvr.isLTNVR() || mNvr.isHHNVR()) && mNvrViewPager.getFrameView(mCurrentFrame) != null) {
                            mNvrViewPager.getFrameView(mCurrentFrame).resetVolume();
                        }
                        if (mNvrViewPager.getFrameView(mCurrentFrame) != null) {
                            startAudioPlay(mNvr, mNvrViewPager.getFrameView(mCurrentFrame).getChannel());
                        }
                    } else {
                        stopAudioPlay();
                    }
                }
                break;
            case R.id.live_arrow_down:
                shwoLyLiveVideoFragment(true);
                break;
            default:
                break;
        }
    }

    /**
     * 全屏/退出全屏切换，未连接时不进入全屏
     */
    private void showFullScreen() {
        // Nothing happens until channels are loaded. Leaving full screen is always allowed, but
        // entering it needs the current channel to be connected. For example, with the view not
        // full screen and the channel disconnected, no orientation is requested. The layout itself
        // changes later, in onConfigurationChanged.
        if (mNvr != null && mNvripcInfos != null && mNvripcInfos.size() != 0) {
            if (isFullScreen || mNvripcInfos.get(mCurrentFrame).connected) {
                if (isFullScreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
            }
        }
    }

    /**
     * 判断NVR中的相关IPC是否未连接，未连接时返回 true
     */
    private boolean checkIpcConnected() {
        // No NVR or no loaded channels blocks silently; a disconnected current channel blocks with
        // a toast.
        if (mNvr == null || mNvripcInfos == null || mNvripcInfos.size() == 0) {
            return true;
        }
        if (mNvripcInfos.get(mCurrentFrame).connected == false) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device); //视频流未连接
            return true;
        }
        return false;
    }

    /**
     * //打开视频列表时，重新获取最新的ipc列表
     */
    private synchronized void initNvripcInfos() {
        // Runs from the login success callback. The first block runs only when the channel count
        // differs from the last one loaded. When the pager reports shown frames, the old pager is
        // fully torn down and replaced; then one frame per channel is added. The final loop starts
        // the shown frames on every call. For example, a first login with 4 channels changes
        // mNvripcCuont from -1 to 4, skips the teardown, builds 4 frames and starts frame 0.
        if (mNvrViewPager == null || mNvr == null) {
            return;
        }
        mNvripcInfos = mNvr.getNvripcInfos();
        //当通道数改变时，同步重置显示window
        if (mNvripcCuont != mNvripcInfos.size()) {
            mNvripcCuont = mNvripcInfos.size();
            if (mNvrViewPager.getShowedFrames().size() != 0) {
                ArrayList closeIndex = mNvrViewPager.getShowedFrames();
                for (int i = 0; i < closeIndex.size(); i++) {
                    if ((Integer) closeIndex.get(i) < mNvrViewPager.getChildCount()) {
                        mNvrViewPager.getFrameView((Integer) closeIndex.get(i)).stopPlay();
                    }
                }
                // 停止并隐藏语音
                stopAudioPlay();
                ly_live_video_fragment.setVisibility(View.GONE);
                ib_lights.setVisibility(View.GONE);
                // Lights and PTZ are hidden because they belonged to the old current channel;
                // getNVRChannelProductAllInfoSuccess can show them again later.
                ib_ptz.setVisibility(View.GONE);
                //视图中断用
                mNvrViewPager.release();
                //重置到指向第一view
                mCurrentFrame = 0;
                //彻底重置NvrViewPager
                live_video_window.removeView(mNvrViewPager);
                ib_menu_devide_nvr.setCompoundDrawablesWithIntrinsicBounds(null, (ActivityStack.themeConfig.themeStyle == 0) ? getResources().getDrawable(R.drawable.a_sel_nvr_live_video_single_light) : getResources().getDrawable(R.drawable.a_sel_nvr_live_video_single_dark), null, null);
                mNvrViewPager = new QuaterViewPager(this, null);
                mNvrViewPager.setBackgroundColor(getResources().getColor(R.color.viewfinder_mask));
                setOnpagerChangelistenter();
                // Index 0 puts the new pager first among live_video_window's children, so it is
                // drawn beneath the others, as the bound pager it replaces.
                live_video_window.addView(mNvrViewPager, 0);
            }

            //切换视图重置选择到第一帧
            mNvrViewPager.getShowedFrames().add(0);
            initIndicatorDot(mNvripcInfos.size());
            setIndicatorDotPos(0);

            for (int i = 0; i < mNvripcInfos.size(); i++) {
                // Each frame gets its index i, which it passes back in every listener callback and
                // which matches its position in mNvripcInfos.
                LiveVideoFrame_nvr3 liveVideoFrame = new LiveVideoFrame_nvr3(ShareNVRLiveVideoActivity.this, mNvr, i);
                liveVideoFrame.setLiveVideoExtendsListener(this);
                mNvrViewPager.addView(liveVideoFrame);
            }
        }

        ArrayList frames = mNvrViewPager.getShowedFrames();
        StringBuffer sb_log = new StringBuffer();
        sb_log.append("onResume,frames:");
        for (int i = 0; i < frames.size(); i++) {
            //局部刷新时，先判断index是否小于子View个数
            if ((Integer) frames.get(i) < mNvrViewPager.getChildCount()) {
                mNvrViewPager.getFrameView((Integer) frames.get(i)).setPreserveEGLContextOnPause(false);
                mNvrViewPager.getFrameView((Integer) frames.get(i)).setmIsBack(false);
                mNvrViewPager.getFrameView((Integer) frames.get(i)).startPlay();
                sb_log.append(frames.get(i) + ",");
            }
        }
        Logger2.info("yeyewu", sb_log.toString());
    }


    /**
     * 设置小圆点选择状态
     */
    private void setIndicatorDotPos(int position) {
        for (int i = 0; i < ll_page_dot.getChildCount(); i++) {
            View dot = ll_page_dot.getChildAt(i);
            // The selected dot takes the theme's variableColorNor; the others take the light or
            // dark reverse colour, chosen by themeStyle 0 or not.
            GradientDrawable gradientDrawable = (GradientDrawable) dot.getBackground();
            if (position == i) {
                gradientDrawable.setColor(Color.parseColor(ActivityStack.themeConfig.variableColorNor));
            } else {
                gradientDrawable.setColor(getResources().getColor((ActivityStack.themeConfig.themeStyle == 0) ? R.color.light_reverse_80 : R.color.dark_reverse_80));
            }
        }
    }

    /**
     * 录像图标显示/隐藏切换
     */
    public void recordingStatus() {
        if (null == iv_recording_status) {
            return;
        }
        // Each call flips the icon between VISIBLE and INVISIBLE. isShown is also false when an
        // ancestor is hidden, and then the icon is set VISIBLE.
        if (iv_recording_status.isShown()) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        } else {
            iv_recording_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 停止计时
     */
    public void recordCloseSatus() {
        // INVISIBLE keeps the indicator's space in the layout. The chronometer is rebased to now
        // and stopped, so the next recording starts from 00:00:00.
        if (null != rl_recording_detail) {
            rl_recording_detail.setVisibility(View.INVISIBLE);
        }
        if (null != iv_recording_time) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());//开始计时时间
            iv_recording_time.stop();
        }
        if (null != cb_menu_record) {
            cb_menu_record.setSelected(false);
        }
    }

    /**
     * 开始计时
     */
    public void recordOpenStatus() {
        if (null != rl_recording_detail) {
            rl_recording_detail.setVisibility(View.VISIBLE);
        }
        if (null != iv_recording_time) {
            // Rebasing to the current elapsed time before start makes the timer count from zero.
            iv_recording_time.setBase(SystemClock.elapsedRealtime());//开始计时时间
            iv_recording_time.start();
        }
        if (null != cb_menu_record) {
            cb_menu_record.setSelected(true);
        }

    }

    private void startAudioPlay(NVR mNvr, int channel) {
        // The flag and button are set even when a presenter already exists; in that case the
        // existing presenter and its channel are kept.
        isAudio = true;
        ib_sound.setSelected(true);
        if (mAudioPresentor == null) {
            mAudioPresentor = new NvrAudioPlayPresenter(mNvr, channel);
            mAudioPresentor.start();
        }
    }

    private void stopAudioPlay() {
        // Can be called when nothing is playing; it then only resets the flag and the button.
        isAudio = false;
        ib_sound.setSelected(false);
        if (mAudioPresentor != null) {
            mAudioPresentor.stop();
            mAudioPresentor = null;
        }
    }

    /**
     * 录像开始/结束时更新录像状态
     */
    @Override
    public void loadRecordStatusView(boolean status, int frame) {
        // Recording state from any frame other than the current one is ignored.
        if (frame != mCurrentFrame) return;
        if (status) {
            recordOpenStatus();
        } else {
            recordCloseSatus();
        }
    }

    @Override
    public void loadTalkStatusView(boolean status, int frame) {

    }

    @Override
    public void getVideoSaleRate(String videoSaleRate, int frame) {
        if (tv_video_scale_rate != null) {
            // Shown for whichever frame reports it, with no current-frame check; for example,
            // "2.0" is displayed as "x2.0".
            tv_video_scale_rate.setText("x" + videoSaleRate);
            tv_video_scale_rate.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onTouchCancleEvent() {
        // Hides the zoom label that getVideoSaleRate showed.
        if (tv_video_scale_rate != null) {
            tv_video_scale_rate.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFlipView(int flip, int frame) {
        // Only the current frame can change the button; a flip value of 1 selects it.
        if (frame != mCurrentFrame) return;
        if (fosnvr_ib_flip != null) {
            fosnvr_ib_flip.setSelected(1 == flip);
        }
    }

    @Override
    public void setNetFlowSpeed(String s, int frame) {
        // Speed text from frames that are not current is dropped.
        if (frame != mCurrentFrame) return;
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setText(s);
        }
    }

    @Override
    public void setNetFlowSpeedVisible(boolean bool, int frame) {
        if (frame != mCurrentFrame) return;
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setVisibility(bool ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setMirroView(int mirro, int frame) {
        // A mirror value of 1 selects the button, and only the current frame's report counts.
        if (frame != mCurrentFrame) return;
        if (fosnvr_ib_mirror != null) {
            fosnvr_ib_mirror.setSelected(1 == mirro);
        }
    }

    @Override
    public void changeDefinitionSucc(int defValue, int frame) {

    }

    @Override
    public void captureSuccess(String picfname, int frame) {
        // The toast appears only for the current frame and only when a file name was returned.
        if (frame != mCurrentFrame) return;
        if (TextUtils.isEmpty(picfname)) {
            return;
        }
        ToastUtil.showToastText(getString(R.string.s_capture_success_tip));
    }

    public void loginNVR(final NVR nvr) {
        if (nvr == null) {
            return;
        }
        // Each login uses a new SDK method object.
        final CameraSdkApi zendevoNVRMethod = new FosNVRMethodImplToNVR();
        //登录
        zendevoNVRMethod.loginNVR(nvr, new SdkCallback() {
            @Override
            public void onResult(Object result) {
                int sdkHandler = nvr.getSDKHandler();
                // The NVR's stored handle is passed through the SDK's handle check before being
                // tested.
                sdkHandler = IvyIoSdkJni.checkHandle(sdkHandler);

                if (flage && !mIsBack) {
                    // A checked handle of 11 caches the NVR and opens the account editing screen;
                    // any other value loads the channels, then fetches device info and the IPC uid
                    // list.
                    if (sdkHandler == 11) {
                        //句柄异常时跳转修改 NVR 账号
                        ZendevoApplication.getInstance().putCache("global_current_nvr", mNvr);
                        ActivityNavigator.startActivity(ShareNVRLiveVideoActivity.this, ModifyNVRAccountActivity.class, false);
                    } else {
                        NVR loginNvr = (NVR) result;
                        initNvripcInfos();
                        //获取NVR版本号
                        getDevInfo(nvr);
                        // 获取IP相连NVR的IPCUid
                        getIPCListInfo(nvr);
                    }
                }
            }

            @Override
            public void onError(Object result, int code) {
            }

            @Override
            public void onLoginError(Object result, int code) {
                // Login errors are acted on only while the page is alive and in front, and code 3
                // gets no retry. The retry's own errors are ignored, so each loginNVR call retries
                // at most once, and the retry's success passes through the outer onResult and its
                // same gate.
                if (flage && !mIsBack) {
                    // 登录失败时重新登录 NVR
                    if (code != 3) {
                        // One retry: its success loads the channels as the first login's would.
                        final SdkCallback login = this;
                        zendevoNVRMethod.loginNVR(nvr, new SdkCallback() {
                            @Override
                            public void onResult(Object result) {
                                login.onResult(result);
                            }

                            @Override
                            public void onError(Object result, int code) {
                            }

                            @Override
                            public void onLoginError(Object result, int code) {
                            }
                        });
                    }
                }
            }
        });
    }

    private void getDevInfo(final NVR mNvr) {
        // Device info is fetched only when the NVR has none yet, and the results are only logged.
        final CameraSdkApi zendevoNVRMethod = new FosNVRMethodImplToNVR();
        //获取NVR版本号
        if (mNvr.getDevInfo() == null) {
            zendevoNVRMethod.getDevInfo(mNvr, new SdkCallback() {
                @Override
                public void onResult(Object result) {
                    Logger2.debug("", "getDevInfodevInfo loginSucc-->");
                }

                @Override
                public void onError(Object result, int code) {
                    Logger2.debug("", "getDevInfodevInfo6 onSDKReturnFail-->" + code);
                }

                @Override
                public void onLoginError(Object result, int code) {
                    Logger2.debug("", "getDevInfodevInfo6 onNVRLoginFail-->" + code);
                }
            });
        }
    }

    @Override
    public void getNVRChannelProductAllInfoSuccess(NVR nvr, int channel) {
        // Reports for any channel other than the current frame's are ignored.
        if (mNvripcInfos.get(mCurrentFrame).channel != channel) {
            return;
        }

        // The lights button needs light support that is not excluded, or always-on light support;
        // the PTZ button needs any one of four PTZ checks. Both also need controlDev, which the
        // shwo_ methods check.
        if ((CommonUtils.isLightSupported(nvr, channel) && !CommonUtils.isLightExcluded(nvr, channel)) || CommonUtils.isLightAlwaysSupported(nvr, channel)) {
            shwo_ib_lights_ui(true);
        } else {
            shwo_ib_lights_ui(false);
        }
        if ((CommonUtils.isPtzSupported(nvr, channel)) || CommonUtils.isPtzModel(nvr, channel) || CommonUtils.isPtzDevice(nvr, channel) || CommonUtils.hasPtzCapability(nvr, channel)) {
            shwo_ib_ptz_ui(true);
        } else {
            shwo_ib_ptz_ui(false);
        }

        try {
            if (nvr != null && nvr.getNVRIPCInfo(channel) != null) {
                NVRIPCInfo nvripcInfo = nvr.getNVRIPCInfo(channel);
                Logger2.debug("", "getNVRChannelProductAllInfoSuccess tv_hdsd.getText：");
                // When the channel info requires the main stream, the current frame switches to
                // stream 0. Any exception here, such as from a missing frame view, is printed and
                // swallowed.
                if (CommonUtils.requiresMainStream(nvripcInfo)) {
                    Logger2.debug("", "getNVRChannelProductAllInfoSuccess tv_hdsd.getText： changeStream FOSSTREAM_MAIN" + channel);

                    mNvrViewPager.getFrameView(mCurrentFrame).changeStream(0);
                }
            }
        } catch (Exception o) {
            o.printStackTrace();
        }
    }


    /**
     * 获取分享设备权限：管理设备（controlDev），查看视频（viewVideo）
     */
    private void GetSharedDevicePermission(String mac) {
        // A failed request changes nothing, so controlDev and controlPlayback stay false and the
        // controls stay hidden. For example, a response with controlDev false and viewVideo true
        // first hides the capture, sound, record, mirror, flip, PTZ and lights buttons, then shows
        // the panel and the playback button unless in full screen, and finally keeps lights and
        // PTZ hidden.
        DevicePermissionRequest mRequest = new DevicePermissionRequest(mac, "");
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo request, int responseCode, String result) {

            }

            @Override
            public void onResponseSucceed(ResponseInfo request, Object result) {
                try {
                    if (result != null) {
                        JSONObject jsonObject = new JSONObject((String) result);

                        if (!jsonObject.isNull("controlDev")) {
                            controlDev = jsonObject.getBoolean("controlDev");

                            ll_live_video_menu_layout_show((controlDev && !isFullScreen) ? View.VISIBLE : View.GONE);
                        }

                        if (!jsonObject.isNull("viewVideo")) {
                            controlPlayback = jsonObject.getBoolean("viewVideo");

                            if (ib_playback != null) {
                                ll_nvr_live_video_operate_layout.setVisibility(View.VISIBLE);
                                ib_playback.setVisibility((controlPlayback && !isFullScreen) ? View.VISIBLE : View.GONE);
                            }
                        }

                        // Lights and PTZ depend on controlDev, so they are checked again once the
                        // permissions are known; before the first login mNvripcInfos is still null
                        // and this is skipped.
                        if (mNvr != null && mNvripcInfos != null && mNvripcInfos.get(mCurrentFrame) != null) {
                            getNVRChannelProductAllInfoSuccess(mNvr, mNvripcInfos.get(mCurrentFrame).channel);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, mRequest).build());
    }

    /**
     * The visible argument goes to the panel only when controlDev is true, and to the playback
     * button only when controlPlayback is true. Without controlDev the device-control buttons are
     * hidden, and with neither flag the playback button and the panel are left as they are. This
     * method only hides control buttons and never shows them.
     */
    private void ll_live_video_menu_layout_show(int visible) {
        if (ll_nvr_live_video_operate_layout == null)
            return;
        if (controlDev || controlPlayback) {

            if (controlDev) {
                ll_nvr_live_video_operate_layout.setVisibility(visible);
            } else {
                ib_menu_capture_nvr.setVisibility(View.GONE);        //截图
                ib_sound.setVisibility(View.GONE);      //语音对讲
                cb_menu_record.setVisibility(View.GONE);  //录像
                fosnvr_ib_mirror.setVisibility(View.GONE);
                fosnvr_ib_flip.setVisibility(View.GONE);

                ib_ptz.setVisibility(View.GONE);
                ib_lights.setVisibility(View.GONE);
            }


            if (controlPlayback) {
                ll_nvr_live_video_operate_layout.setVisibility(View.VISIBLE);
                ib_playback.setVisibility(visible);
            } else {
                ib_playback.setVisibility(View.GONE);      //回放
            }


        }
        //不能查看视频
        else {
            ib_menu_capture_nvr.setVisibility(View.GONE);        //截图
            ib_sound.setVisibility(View.GONE);      //语音对讲
            cb_menu_record.setVisibility(View.GONE);  //录像
            fosnvr_ib_mirror.setVisibility(View.GONE);
            fosnvr_ib_flip.setVisibility(View.GONE);


            ib_ptz.setVisibility(View.GONE);        // "可动云台"控制操作
            ib_lights.setVisibility(View.GONE);       // "灯光"控制操作
        }
    }


    //region 灯光/云台/回访
    private void shwo_ib_ptz_ui(boolean bool) {
        if (ib_ptz == null) {
            return;
        }
        // PTZ is shown only when the channel supports it and the user may control the device.
        if (bool && controlDev) {
            ib_ptz.setVisibility(View.VISIBLE);
        } else {
            ib_ptz.setVisibility(View.GONE);
        }
    }


    private void shwo_ib_lights_ui(boolean bool) {
        if (ib_lights == null) {
            return;
        }

        // The same rule as PTZ: support alone is not enough without controlDev.
        if (bool && controlDev) {
            ib_lights.setVisibility(View.VISIBLE);
        } else {
            ib_lights.setVisibility(View.GONE);
        }
    }
    //endregion

    public String[] getDefinitionItems() {
        return EDefinitionItem.LOWEST.getResolutionItem(this);
    }

    @Override
    public void changeUserOrPassword(String mac, int channel) {
        // The channel argument is compared with mCurrentFrame. The NVR is cached before the MAC
        // check, and the account screen opens only when the MAC matches this NVR.
        if (channel != mCurrentFrame) {
            return;
        }
        if (mNvr != null) {
            ZendevoApplication.getInstance().putCache("global_current_nvr", mNvr);
            if (mNvr.getMacAddr().equals(mac)) {
                // 修改用户或密码
                ActivityNavigator.startActivity(this, ModifyNVRAccountActivity.class, false);
            }
        }
    }

    @Override
    public void confirmUserOrPassword(String mac, int channel) {
        // Matching works as in changeUserOrPassword; the confirm screen receives the NVR device
        // type under "live_device_type".
        if (channel != mCurrentFrame) {
            return;
        }
        if (mNvr != null) {
            ZendevoApplication.getInstance().putCache("global_current_nvr", mNvr);
            if (mNvr.getMacAddr().equals(mac)) {
                //是否身份认证：设备型号
                Map<String, Object> map = new HashMap<>();
                map.put("live_device_type", EDeviceType.NVR.getValue());
                ActivityNavigator.startActivity(this, LiveAccountConfirmActivity.class, false, map);
            }
        }
    }

    /* 获取 NVR 所连接的IPC的UID */
    public void getIPCListInfo(NVR nvr) {
        // Each entry in the IpcListInfo array gives a channel. The uid is stored on that channel's
        // NVRIPCInfo when both exist, and unknown channels are skipped. jsonObject is reused for
        // each entry after the array has been read. Parse errors are printed and end the loop.
        if (nvr == null) {
            return;
        }
        CameraSdkApi zendevoNVRMethod = new FosNVRMethodImplToNVR();
        zendevoNVRMethod.getIpcList(nvr, new SdkCallback() {
            @Override
            public void onResult(Object result) {
                try {
                    JSONObject jsonObject = (JSONObject) result;
                    if (!jsonObject.isNull("IpcListInfo")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("IpcListInfo");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject = jsonArray.getJSONObject(i);
                            int channel = jsonObject.getInt("channel");
                            NVRIPCInfo nvripcInfo = nvr.getNVRIPCInfo(channel);
                            if (nvripcInfo != null && !jsonObject.isNull("uid")) {
                                nvripcInfo.uid = jsonObject.getString("uid");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object result, int code) {

            }

            @Override
            public void onLoginError(Object result, int code) {

            }
        });
    }
}
