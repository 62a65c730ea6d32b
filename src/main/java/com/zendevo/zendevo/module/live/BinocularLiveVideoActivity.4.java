package com.zendevo.zendevo.module.live;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoWindow;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.ESplitVideoMode;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.live.presenter.LiveVideoPresentor;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.ivyiot.IvySmart.R;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import dialog.HelpDialog;

import prefs.AppSettings;

import view.LiveVideoView;

/**
 * Live view with two video areas. The top window switches between split and single-side layouts on
 * swipes and double-taps. Swipes on the bottom frame are sent as PTZ codes through the presenter.
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, CalendarCard.CalendarCardListener, VideoSurfaceView.VideoSurfaceExtendsListener, View.OnClickListener {

    private Camera play_camera;
    private LiveVideoPresentor liveVideoPresentor;
    private List<String> uv_list_data;

    /**
     * Height-to-width ratio passed to setVideoRatio. 9/16 = 0.5625, so a 1920 px width gives 1080
     * px of height. initControl replaces it with 9/8 for the shootout camera.
     */
    private double rate = 9.0 / 16;// 视频分辨率比率

    private boolean isFullScreen = false;
    @BindView
    View btn_navigate_right;

    /**
     * Every delayed menu hide is posted on this handler so that removeCallbacks can cancel it.
     */
    private Handler animHandler = new Handler();

    @BindView
    RelativeLayout rl_live_video_oper_layout;

    @BindView
    ListView full_speed_listview;

    // 实时视频窗口
    @BindView
    BinocularLiveVideoWindow live_video_frame;

    @BindView
    ImageButton ib_screen_stretch;

    // 实时监控录像时长显示
    @BindView
    Chronometer iv_recording_time;

    // 显示实时视频画面
    @BindView
    VideoSurfaceView live_surface_view;

    @BindView
    VideoSurfaceView live_surface_view_bottom;

    @BindView
    FrameLayout live_video_window;

    // 显示实时视频画面,缩放比例
    @BindView
    TextView tv_video_scale_rate;

    @BindView
    BinocularLiveVideoFrame live_video_frame_bottom;

    @BindView
    CheckBox cb_menu_lightning;

    @BindView
    ImageButton ib_full_screen_ptz;

    @BindView
    LiveVideoPtzOperView live_full_screen_ptz_view;

    private boolean isOpenDoubleAudio;

    private OrientationEventListener mOrientationListener;// 监听屏幕的旋转角度
    /**
     * Last snapped angle: 0, 90, 180 or 270, or -1 when unknown.
     */
    private int mOrientation;

    /**
     * True while one side of the split video fills the screen.
     */
    private boolean is_double_tab_status = false;

    private boolean isBinocularShootoutCamera;

    /**
     * When true, the orientation listener ignores all angle changes.
     */
    private boolean mProhibitOrientation;


    Runnable hidePortraitMenuRunable;

    Runnable hideFullScreenRunnable;
    private HelpDialog helpDialog;

    private void initControl() {

        // Must run before any bound view is touched below.
        ButterKnife.bind(this);

        liveVideoPresentor = new LiveVideoPresentor();
        liveVideoPresentor.setView(this);

        btn_navigate_right.setVisibility(View.VISIBLE);

        live_surface_view.setVideoSurfaceExtendsListener(this);

        live_surface_view_bottom.setVideoSurfaceExtendsListener(this);

        // Rebuilt from scratch on each launch so that entries do not pile up. Shared cameras are
        // left out, and the rest are sorted by Camera's natural order.
        ActivityStack.localDevices.clear();
        for (Camera item : ActivityStack.activeDevices) {
            if (item.getShareType() != ESharedType.SHARED) {
                ActivityStack.localDevices.add(item);
            }
        }
        Collections.sort(ActivityStack.localDevices);

        iv_recording_time.setOnChronometerTickListener(chronometer -> onRecordingTimeTick(chronometer));

        // The per-MAC open counter defaults to 0, so the first open stores 1. It is counted only
        // when a current camera is cached.
        play_camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        if (play_camera != null) {
            AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
            int num = settings.getIntWithDefault("sp_device_live_open_mac" + play_camera.getMacAddr(), 0);
            num = num + 1;
            settings.setIntValue("sp_device_live_open_mac" + play_camera.getMacAddr(), num);
        }
        this.live_video_frame.setLiveVideoExtendsListener(new BinocularLiveVideoWindow.LiveVideoListener() {
            @Override
            public void onSwipe(BinocularLiveVideoWindow.SWIPE_DIRECTION mSwipeDirection) {
                switch (mSwipeDirection) {
                    case LEFT:
                        is_double_tab_status = true;
                        if (live_video_frame != null) {
                            // Gravity is set on p after the first setLayoutParams, so the second
                            // call is the one that requests layout with CENTER applied.
                            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ActivityStack.screenWidth, ActivityStack.screenHeight);
                            live_video_frame.setLayoutParams(p);
                            p.gravity = Gravity.CENTER;
                            live_video_frame.setLayoutParams(p);
                            live_video_frame.setVideoRatio(rate, ActivityStack.screenWidth, ActivityStack.screenHeight);
                            ib_full_screen_ptz.setVisibility(View.GONE);
                            live_video_frame.setSplitVideoMode(ESplitVideoMode.displayLeft, play_camera.getAlexaState());
                        }
                        // Only the single-side layout shows the stretch button. Split view hides
                        // it again.
                        ib_screen_stretch.setVisibility(View.VISIBLE);
                        isSupportVideoScreenStretch();
                        animHandler.removeCallbacks(hideFullScreenRunnable);
                        displayfullscreenFuncMenu(false);
                        delayHideFullScreenMenu();
                        break;
                    case RIGHT:
                        is_double_tab_status = true;
                        if (live_video_frame != null) {
                            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ActivityStack.screenWidth, ActivityStack.screenHeight);
                            live_video_frame.setLayoutParams(p);
                            p.gravity = Gravity.CENTER;
                            live_video_frame.setLayoutParams(p);
                            live_video_frame.setVideoRatio(rate, ActivityStack.screenWidth, ActivityStack.screenHeight);
                            ib_full_screen_ptz.setVisibility(View.VISIBLE);
                            live_video_frame.setSplitVideoMode(ESplitVideoMode.displayRight, play_camera.getAlexaState());
                        }
                        ib_screen_stretch.setVisibility(View.VISIBLE);
                        isSupportVideoScreenStretch();
                        animHandler.removeCallbacks(hideFullScreenRunnable);
                        displayfullscreenFuncMenu(false);
                        delayHideFullScreenMenu();
                        break;
                    default:
                        break;
                }
            }

            // Result of the last touch-down that reached visibleFullScreenWidget. Touch-up uses it
            // to start the auto-hide only when widgets were shown.
            boolean fullScreenWidgetShown = false;

            @Override
            public void onTouchCancleEvent() {

                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.GONE);
                }

                if (isFullScreen) {

                    if (fullScreenWidgetShown && (is_double_tab_status || isBinocularShootoutCamera)) {
                        delayHideFullScreenMenu();
                    }

                } else {
                    // A portrait tap toggles the menu. Showing it restarts a single 5000 ms hide,
                    // because the old pending hide is removed before posting.
                    if (rl_live_video_oper_layout.isShown()) {
                        rl_live_video_oper_layout.setVisibility(View.GONE);
                        animHandler.removeCallbacks(hidePortraitMenuRunable);

                    } else {
                        animHandler.removeCallbacks(hidePortraitMenuRunable);
                        displayPortaitMenuAnim();
                        animHandler.postDelayed(hidePortraitMenuRunable, 5000);
                    }
                }
            }


            @Override
            public void onTouchDownEvent() {
                if (isFullScreen) {
                    // Checked in this order: an open PTZ panel closes first, then the speed list,
                    // and only then are widgets shown. Each touch does just one of these.
                    if (live_full_screen_ptz_view != null && live_full_screen_ptz_view.isShown()) {
                        live_full_screen_ptz_view.setVisibility(View.GONE);
                        LiveFullScreenZoom(false);
                    } else if (full_speed_listview.getVisibility() == View.VISIBLE) {
                        full_speed_listview.setVisibility(View.GONE);
                    } else if (is_double_tab_status || isBinocularShootoutCamera) {
                        fullScreenWidgetShown = visibleFullScreenWidget();
                    }
                }
            }


            @Override
            public void onDoubleTapPosition(Constant.VIDEO_DATA_POSITION mPosition) {
                // Double-tap is handled only for the shootout camera. is_double_tab_status toggles
                // between one side filling the screen (true) and the horizontal split (false).
                if (isBinocularShootoutCamera) {
                    switch (mPosition) {
                        case left:
                            if (is_double_tab_status) {
                                is_double_tab_status = false;
                                if (live_video_frame != null) {
                                    // Split view leaves 70 dp above and below the frame, 140 dp in
                                    // all. At density 3 that is 420 px less height and 210 px on
                                    // each side.
                                    FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ActivityStack.screenWidth, ActivityStack.screenHeight - (int) ConvertUtils.dpToPx(140, BinocularLiveVideoActivity.this));
                                    p.topMargin = (int) ConvertUtils.dpToPx(70, BinocularLiveVideoActivity.this);
                                    p.bottomMargin = (int) ConvertUtils.dpToPx(70, BinocularLiveVideoActivity.this);
                                    live_video_frame.setLayoutParams(p);
                                    p.gravity = Gravity.CENTER;
                                    live_video_frame.setLayoutParams(p);
                                    live_video_frame.setSplitVideoMode(ESplitVideoMode.horizontalSplit, play_camera.getAlexaState());
                                    ib_full_screen_ptz.setVisibility(View.VISIBLE);
                                }
                                ib_screen_stretch.setVisibility(View.GONE);
                                animHandler.removeCallbacks(hideFullScreenRunnable);
                                // After returning to split view, the full-screen menu is hidden
                                // after 1000 ms. This anonymous runnable is not
                                // hideFullScreenRunnable, so the removeCallbacks calls here do not
                                // cancel it.
                                animHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        displayfullscreenFuncMenu(false);
                                    }
                                }, 1000);
                            } else {
                                is_double_tab_status = true;
                                if (live_video_frame != null) {
                                    FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ActivityStack.screenWidth, ActivityStack.screenHeight);
                                    live_video_frame.setLayoutParams(p);
                                    p.gravity = Gravity.CENTER;
                                    live_video_frame.setLayoutParams(p);
                                    live_video_frame.setVideoRatio(rate, ActivityStack.screenWidth, ActivityStack.screenHeight);
                                    ib_full_screen_ptz.setVisibility(View.GONE);
                                    live_video_frame.setSplitVideoMode(ESplitVideoMode.displayLeft, play_camera.getAlexaState());
                                }
                                ib_screen_stretch.setVisibility(View.VISIBLE);
                                isSupportVideoScreenStretch();
                                animHandler.removeCallbacks(hideFullScreenRunnable);
                                displayfullscreenFuncMenu(false);
                                delayHideFullScreenMenu();
                                // helpDialog exists only for the shootout camera, so it is null
                                // for other cameras.
                                if (helpDialog != null) {
                                    helpDialog.dismissHelp();
                                }
                            }
                            break;
                        case right:
                            if (is_double_tab_status) {
                                is_double_tab_status = false;
                                if (live_video_frame != null) {
                                    FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ActivityStack.screenWidth, ActivityStack.screenHeight - (int) ConvertUtils.dpToPx(140, BinocularLiveVideoActivity.this));
                                    p.topMargin = (int) ConvertUtils.dpToPx(70, BinocularLiveVideoActivity.this);
                                    p.bottomMargin = (int) ConvertUtils.dpToPx(70, BinocularLiveVideoActivity.this);
                                    live_video_frame.setLayoutParams(p);
                                    p.gravity = Gravity.CENTER;
                                    live_video_frame.setLayoutParams(p);
                                    live_video_frame.setVideoRatio(rate, ActivityStack.screenWidth, ActivityStack.screenHeight - (int) ConvertUtils.dpToPx(140, BinocularLiveVideoActivity.this));
                                    ib_full_screen_ptz.setVisibility(View.VISIBLE);
                                    live_video_frame.setSplitVideoMode(ESplitVideoMode.horizontalSplit, play_camera.getAlexaState());
                                }
                                ib_screen_stretch.setVisibility(View.GONE);
                                animHandler.removeCallbacks(hideFullScreenRunnable);
                                animHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        displayfullscreenFuncMenu(false);
                                    }
                                }, 1000);
                            } else {
                                is_double_tab_status = true;
                                if (live_video_frame != null) {
                                    FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ActivityStack.screenWidth, ActivityStack.screenHeight);
                                    live_video_frame.setLayoutParams(p);
                                    p.gravity = Gravity.CENTER;
                                    live_video_frame.setLayoutParams(p);
                                    live_video_frame.setVideoRatio(rate, ActivityStack.screenWidth, ActivityStack.screenHeight);
                                    ib_full_screen_ptz.setVisibility(View.VISIBLE);
                                    live_video_frame.setSplitVideoMode(ESplitVideoMode.displayRight, play_camera.getAlexaState());
                                }
                                ib_screen_stretch.setVisibility(View.VISIBLE);
                                isSupportVideoScreenStretch();
                                animHandler.removeCallbacks(hideFullScreenRunnable);
                                displayfullscreenFuncMenu(false);
                                delayHideFullScreenMenu();
                                if (helpDialog != null) {
                                    helpDialog.dismissHelp();
                                }
                            }
                            break;
                    }
                }
            }
        });

        this.live_video_frame_bottom.setLiveVideoExtendsListener(new BinocularLiveVideoFrame.LiveVideoFrameListener() {
            @Override
            public void onTouchDownEvent() {
            }

            @Override
            public void onTouchCancleEvent() {
                // Releasing a touch on the bottom frame always sends code 0, after any swipe code
                // sent during the gesture.
                liveVideoPresentor.controlPtz(play_camera, 0);
            }

            @Override
            public void onSwipe(BinocularLiveVideoFrame.SWIPE_DIRECTION mSwipeDirection) {

                // In portrait, a PTZ swipe hides the operation menu and cancels its pending
                // auto-hide.
                if (!isFullScreen) {
                    // 若当前不是全屏模式，移除隐藏菜单事件
                    animHandler.removeCallbacks(hidePortraitMenuRunable);
                    rl_live_video_oper_layout.setVisibility(View.GONE);
                }

                // Direction codes are passed to controlPtz unchanged: UP 3, DOWN 2, LEFT 5, RIGHT
                // 4.
                switch (mSwipeDirection) {
                    case UP:
                        liveVideoPresentor.controlPtz(play_camera, 3);
                        break;
                    case DOWN:
                        liveVideoPresentor.controlPtz(play_camera, 2);
                        break;
                    case LEFT:
                        liveVideoPresentor.controlPtz(play_camera, 5);
                        break;
                    case RIGHT:
                        liveVideoPresentor.controlPtz(play_camera, 4);
                        break;
                    default:
                        break;
                }
            }


        });

        // Two connecting messages, kept in this order.
        uv_list_data = new ArrayList<String>();
        uv_list_data.add(getString(R.string.live_video_connecting_des_1));
        uv_list_data.add(getString(R.string.live_video_connecting_des_2));

        Intent intent = getIntent();

        // Both flags default to false when the extras are absent.
        if (intent != null) {
            isOpenDoubleAudio = intent.getBooleanExtra("isOpenDoubleAudio", false);
            isBinocularShootoutCamera = intent.getBooleanExtra("isBinocularShootoutCamera", false);
        }

        // Snaps the raw angle to the nearest quarter turn, within 10 degrees either side. Angles
        // outside those bands, such as 45, leave mOrientation unchanged, so they never trigger a
        // change.
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // None of these early exits update mOrientation, so the last bucket survives while
                // rotation is ignored.
                if (BinocularLiveVideoActivity.this.isFinishing()) {
                    return;
                }
                if (CommonUtils.isTablet()) {
                    return;
                }
                if (mProhibitOrientation) {
                    return;
                }
                // Keep the previous bucket so that only a move into a different bucket reaches the
                // request below.
                int orientation = mOrientation;

                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device
                // lies flat. Storing -1 makes the next recognised angle always count as a change.
                if (rotation == -1) {
                    mOrientation = -1;
                    return;
                }
                if (rotation > 350 || rotation < 10) {//0度
                    mOrientation = 0;
                } else if (rotation > 80 && rotation < 100) { //90度
                    mOrientation = 90;
                } else if (rotation > 170 && rotation < 190) {//180度
                    mOrientation = 180;
                } else if (rotation > 260 && rotation < 280) { //270度
                    mOrientation = 270;

                }
                // Dropping any fixed orientation lets the system rotate the activity again once
                // the device settles in a new quarter turn.
                if (orientation != mOrientation) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        };

        cb_menu_lightning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // CompoundButton.setChecked notifies only when the state actually changes.
                // Unchecking a box that was just checked therefore re-enters this listener with
                // isCheck false.
                if (reloginCamera()) {
                    cb_menu_lightning.setChecked(false);
                    return;
                }

                if (isCheck) {
                    cb_menu_lightning.setChecked(true);

                    // The lightning page opens when any of the three support checks passes and the
                    // camera is not excluded. alwaysSupportsLightning overrides the exclusion.
                    if (((CommonUtils.supportsLightning(play_camera) || CommonUtils.isLightningUid(play_camera.getIpcUid()) || CommonUtils.isFloodlightUid(play_camera.getIpcUid())) && !CommonUtils.excludesLightning(play_camera)) || CommonUtils.alwaysSupportsLightning(play_camera)) {
                        gotoLightningFragment();
                    }
                } else {
                    cb_menu_lightning.setChecked(false);
                    resetLiveVideoMenuView();
                }
            }
        });

        if (isBinocularShootoutCamera) {
            // The shootout layout uses a height-to-width ratio of 9/8. For example, screenHeight
            // 1080 gives a window of 1080 x 1215 px.
            rate = (double) 9 / 8;
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ActivityStack.screenHeight, (int) (ActivityStack.screenHeight * rate));
            // Places the video window below ly_include in the RelativeLayout.
            relativeParams.addRule(RelativeLayout.BELOW, R.id.ly_include);
            live_video_window.setLayoutParams(relativeParams);

            live_video_frame.setVideoRatio(rate, ActivityStack.screenHeight, (int) (ActivityStack.screenHeight * rate));

            helpDialog = new HelpDialog(this);
        }

        // A portrait tap on the menu keeps it shown and restarts the 5000 ms hide.
        rl_live_video_oper_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFullScreen) {
                    // 若当前不是全屏模式，移除隐藏菜单事件
                    animHandler.removeCallbacks(hidePortraitMenuRunable);
                    displayPortaitMenuAnim();
                    animHandler.postDelayed(hidePortraitMenuRunable, 5000);
                }
            }
        });

    }

}
