/*
 * A five-button pan/tilt pad that turns touches into camera movement commands. It draws pressed
 * and idle images in two tiers, high-spec and low-spec, each with fullscreen and themed windowed
 * variants. The constructor reads the fullscreen flag, inflates the layout and registers this view
 * as the touch listener on all five buttons. bindPtzData attaches the camera and redraws the idle
 * image for its tier, after which onTouch routes presses to sendPtzCommand with ids 1 to 5 and
 * releases with id 0. The theme style is read from ActivityStack on every image swap, so a theme
 * change shows on the next redraw.
 */
package com.zendevo.zendevo.module.live.userwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import liveview.LiveVideoView2;

/**
 *  @包名：    com.zendevo.zendevo.module.live.userwidget
 *  @文件名:   LiveVideoPtzOperView
 */
public class LiveVideoPtzOperView extends LinearLayout implements View.OnTouchListener {

    /**
     * Set once from index 1 of the styleable attributes; every background choice branches on it.
     */
    private boolean fullscreenMode = false; // false:非全屏模式  true:全屏开模式

    private CameraSdkApi2 ptzController;

    private LiveVideoView2 ptzListener;
    /**
     * Null until bindPtzData is called. While it is null, sendPtzCommand exits with no effect and
     * refreshBackground draws nothing.
     */
    private Camera camera;

    private LinearLayout ptzControlLayout;

    public LiveVideoPtzOperView (Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Only the fullscreen flag is read here. The array is recycled right after, as the
        // framework requires.
        TypedArray array = context.obtainStyledAttributes(attrs, com.zendevo.zendevo.R.styleable.ptzDefinedAttr);
        // 读取自定义属性:{全屏显示}
        fullscreenMode = array.getBoolean(1,false);
        array.recycle();
    }

    private void initView(Context context) {
        // Runs from the constructor, before any camera can be bound.
        LayoutInflater.from(context).inflate(R.layout.live_video_ptz_view, this, true);

        ptzControlLayout=findViewById(R.id.ll_ptz_control);

        ptzController = new FosSDKMethodImpl();

        //默认参数设置
        if (fullscreenMode){
            ptzControlLayout.setBackgroundResource(CommonUtils.isHighSpecCamera(camera) ? R.drawable.fullscreen_ptz_big_nor : R.drawable.fullscreen_low_ptz_big_nor);
        }else{
            // Windowed mode starts on the high-tier image for the current theme: theme style 0
            // selects lm and any other value selects dm. bindPtzData later corrects the tier.
            int controlBackgroundResource = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_ptz_control : R.drawable.dm_ptz_control;
            ptzControlLayout.setBackgroundResource(controlBackgroundResource);
        }

        // All five buttons share this listener, so onTouch tells them apart by view id.
        findViewById(R.id.imgbtn_ptz_up).setOnTouchListener(this);
        findViewById(R.id.imgbtn_ptz_down).setOnTouchListener(this);
        findViewById(R.id.imgbtn_ptz_left).setOnTouchListener(this);
        findViewById(R.id.imgbtn_ptz_right).setOnTouchListener(this);
        findViewById(R.id.imgbtn_ptz_center).setOnTouchListener(this);
    }

    /**
     * 刷新背景
     */
    private void refreshBackground(){
        // Without a camera nothing is drawn, so calling this before binding leaves the initView
        // image in place.
        if (camera != null) {
            // The low tier is chosen when the camera is low-spec or not high-spec. This is the
            // exact negation of the !isLow && isHigh test used elsewhere, so a camera reporting
            // both flags, or neither, gets the low images everywhere.
            if (CommonUtils.isLowSpecCamera(camera) || !CommonUtils.isHighSpecCamera(camera)) {
                if (fullscreenMode) {
                    ptzControlLayout.setBackgroundResource(R.drawable.fullscreen_low_ptz_big_nor);
                } else {
                    // A windowed low-tier camera with theme style 0 gets lm_low_ptz_control; any
                    // other style gets dm_low_ptz_control.
                    ptzControlLayout.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_low_ptz_control : R.drawable.dm_low_ptz_control);
                }
            } else {
                if (fullscreenMode) {
                    ptzControlLayout.setBackgroundResource(R.drawable.fullscreen_ptz_big_nor);
                } else {
                    ptzControlLayout.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_ptz_control : R.drawable.dm_ptz_control);
                }
            }
        }
    }

    /**
     * @param ptzCmdId  0:停止  1:中心  2:上  3:下  4:左  5:右
     * @param btnActionUP  false:按键开始  true:按键停止
     * @param btnPressViewID 按钮
     */
    private void sendPtzCommand(final int ptzCmdId, boolean btnActionUP, int btnPressViewID) {
        // The guards run before any image change. With no camera the method returns silently, and
        // a disconnected camera shows the connect toast on both press and release.
        if (camera == null) return;
        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }
        ProductAllInfo productInfo = camera.getProductAllInfo();
        // Missing product info returns silently, with no toast.
        if (productInfo == null) return;
        // PTZ support comes from the product info or from an EPT flag equal to 1. The unsupported
        // toast is shown only on press, so the release that follows does not repeat it.
        if (!(CommonUtils.isPtzSupported(productInfo) || 1==camera.getIsSupportEpt())) {
            if (!btnActionUP) ToastUtil.showCenterToast(R.string.live_video_no_support);
            return;
        }

        if (!btnActionUP) {
            // On the press path the turning toast is shown, then the pressed image is picked by
            // button, tier, mode and theme.
            ToastUtil.showCenterToast(R.string.live_video_ptz_is_turning);
            //设置按钮按下后的背景
            switch (btnPressViewID) {
                // Only the high tier has a centre-pressed image. A low-tier camera keeps its idle
                // image, but the command is still sent.
                case R.id.imgbtn_ptz_center:    //中心按钮为热点功能  仅高配设备显示中心点热点按钮背景
                    if (!CommonUtils.isLowSpecCamera(camera) && CommonUtils.isHighSpecCamera(camera)) {
                        if (fullscreenMode) {
                            ptzControlLayout.setBackgroundResource(R.drawable.fullscreen_ptz_center_press);
                        } else {
                            ptzControlLayout.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_ptz_center_press : R.drawable.dm_ptz_center_press);
                        }
                    }
                    break;
                case R.id.imgbtn_ptz_up:
                    // Direction buttons have images in both tiers. For example, a windowed
                    // high-tier camera with theme style 0 gets lm_ptz_up_press, and the same press
                    // on a low-tier camera gets lm_low_ptz_up_press.
                    if (!CommonUtils.isLowSpecCamera(camera) && CommonUtils.isHighSpecCamera(camera)) {
                        if (fullscreenMode) {
                            ptzControlLayout.setBackgroundResource(R.drawable.fullscreen_ptz_up_press);
                        } else {
                            int upBackgroundResource = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_ptz_up_press : R.drawable.dm_ptz_up_press;
                            ptzControlLayout.setBackgroundResource(upBackgroundResource);
                        }
                    } else {
                        if (fullscreenMode) {
                            ptzControlLayout.setBackgroundResource(R.drawable.fullscreen_low_ptz_up_press);
                        } else {
                            int backgroundResource = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_low_ptz_up_press : R.drawable.dm_low_ptz_up_press;
                            ptzControlLayout.setBackgroundResource(backgroundResource);
                        }
                    }
                    break;
                case R.id.imgbtn_ptz_down:
                    if (!CommonUtils.isLowSpecCamera(camera) && CommonUtils.isHighSpecCamera(camera)) {
                        if (fullscreenMode) {
                            ptzControlLayout.setBackgroundResource(R.drawable.fullscreen_ptz_down_press);
                        } else {
                            int downBackgroundResource = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_ptz_down_press : R.drawable.dm_ptz_down_press;
                            ptzControlLayout.setBackgroundResource(downBackgroundResource);
                        }
                    } else {
                        if (fullscreenMode) {
                            ptzControlLayout.setBackgroundResource(R.drawable.fullscreen_low_ptz_down_press);
                        } else {
                            int backgroundResource = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_low_ptz_down_press : R.drawable.dm_low_ptz_down_press;
                            ptzControlLayout.setBackgroundResource(backgroundResource);
                        }
                    }
                    break;
                case R.id.imgbtn_ptz_left:
                    // Left follows the same four-way choice of tier and mode, and it is sent as id
                    // 4.
                    if (!CommonUtils.isLowSpecCamera(camera) && CommonUtils.isHighSpecCamera(camera)) {
                        if (fullscreenMode) {
                            ptzControlLayout.setBackgroundResource(R.drawable.fullscreen_ptz_left_press);
                        } else {
                            int leftBackgroundResource = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_ptz_left_press : R.drawable.dm_ptz_left_press;
                            ptzControlLayout.setBackgroundResource(leftBackgroundResource);
                        }
                    } else {
                        if (fullscreenMode) {
                            ptzControlLayout.setBackgroundResource(R.drawable.fullscreen_low_ptz_left_press);
                        } else {
                            int backgroundResource = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_low_ptz_left_press : R.drawable.dm_low_ptz_left_press;
                            ptzControlLayout.setBackgroundResource(backgroundResource);
                        }
                    }
                    break;
                case R.id.imgbtn_ptz_right:
                    if (!CommonUtils.isLowSpecCamera(camera) && CommonUtils.isHighSpecCamera(camera)) {
                        if (fullscreenMode) {
                            ptzControlLayout.setBackgroundResource(R.drawable.fullscreen_ptz_right_press);
                        } else {
                            int rightBackgroundResource = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_ptz_right_press : R.drawable.dm_ptz_right_press;
                            ptzControlLayout.setBackgroundResource(rightBackgroundResource);
                        }
                    } else {
                        if (fullscreenMode) {
                            ptzControlLayout.setBackgroundResource(R.drawable.fullscreen_low_ptz_right_press);
                        } else {
                            int backgroundResource = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_low_ptz_right_press : R.drawable.dm_low_ptz_right_press;
                            ptzControlLayout.setBackgroundResource(backgroundResource);
                        }
                    }
                    break;
            }
        } else {
            //设置按住后停止的背景
            if (!CommonUtils.isLowSpecCamera(camera) && CommonUtils.isHighSpecCamera(camera)) {
                if (fullscreenMode){
                    ptzControlLayout.setBackgroundResource(R.drawable.fullscreen_ptz_big_nor);
                }else{
                    int controlBackgroundResource = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_ptz_control : R.drawable.dm_ptz_control;
                    ptzControlLayout.setBackgroundResource(controlBackgroundResource);
                }
            } else {
                if (fullscreenMode){
                    ptzControlLayout.setBackgroundResource(R.drawable.fullscreen_low_ptz_big_nor);
                }else{
                    int controlBackgroundResource = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_low_ptz_control : R.drawable.dm_low_ptz_control;
                    ptzControlLayout.setBackgroundResource(controlBackgroundResource);
                }
            }
        }

        //发送ptz信令
        ptzController.setPtzCmd(camera.getHandlerNO(), ptzCmdId);
    }

    /**
     * 按设备类型和主题恢复默认背景
     */
    public void updateBackground(){
        // Public way to restore the idle image for the bound camera's tier, mode and current
        // theme. Call it after bindPtzData so the tier checks see the bound camera.
        if (!CommonUtils.isLowSpecCamera(camera) && CommonUtils.isHighSpecCamera(camera)) {
            if (fullscreenMode){
                ptzControlLayout.setBackgroundResource(CommonUtils.isHighSpecCamera(camera) ? R.drawable.fullscreen_ptz_big_nor : R.drawable.fullscreen_low_ptz_big_nor);
            }else{
                ptzControlLayout.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_ptz_control : R.drawable.dm_ptz_control);
            }
        }else{
            if (fullscreenMode){
                // In the low tier the fullscreen idle image is fixed; only the windowed image
                // depends on the theme.
                ptzControlLayout.setBackgroundResource( R.drawable.fullscreen_low_ptz_big_nor);
            }else{
                ptzControlLayout.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_low_ptz_control : R.drawable.dm_low_ptz_control);
            }
        }
    }

    /**
     * Stores the LiveVideoView2 reference and the camera, then redraws at once. This replaces the
     * high-tier windowed default that initView drew before the camera was known.
     */
    public void bindPtzData(LiveVideoView2 ptzListener,Camera camera){
        this.ptzListener = ptzListener;
        this.camera = camera;
        refreshBackground();
    }

    /**
     * Returns false so the event is not consumed and the button's own touch handling still runs.
     * An exception from logging or sending is printed instead of propagating into touch dispatch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev){
        try {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    switch (v.getId()) {
                        // Direction presses are logged as dir_con and sent as id 2 for up, 3 for
                        // down, 4 for left and 5 for right.
                        case R.id.imgbtn_ptz_up:
                            // 统计云台上下左右转动的次数
                            AnalyticsTracker.getInstance().logCameraEvent("dir_con", null,camera);
                            sendPtzCommand(2, false, R.id.imgbtn_ptz_up);
                            break;
                        case R.id.imgbtn_ptz_down:
                            AnalyticsTracker.getInstance().logCameraEvent("dir_con", null,camera);
                            sendPtzCommand(3, false, R.id.imgbtn_ptz_down);
                            break;
                        case R.id.imgbtn_ptz_left:
                            AnalyticsTracker.getInstance().logCameraEvent("dir_con", null,camera);
                            sendPtzCommand(4, false, R.id.imgbtn_ptz_left);
                            break;
                        case R.id.imgbtn_ptz_right:
                            AnalyticsTracker.getInstance().logCameraEvent("dir_con", null,camera);
                            sendPtzCommand(5, false, R.id.imgbtn_ptz_right);
                            break;
                        // The centre press is logged as res_dir and sent as id 1 in both
                        // fullscreen and windowed mode.
                        case R.id.imgbtn_ptz_center:  //发送热点功能信令
                            AnalyticsTracker.getInstance().logCameraEvent("res_dir", null,camera);
                            sendPtzCommand(1, false, R.id.imgbtn_ptz_center);
                            break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                // Cancel is handled like release, so a gesture that ends in cancel still sends
                // stop id 0.
                case MotionEvent.ACTION_CANCEL:
                    switch (v.getId()) {
                        case R.id.imgbtn_ptz_up:
                        case R.id.imgbtn_ptz_down:
                        case R.id.imgbtn_ptz_left:
                        case R.id.imgbtn_ptz_right:
                            // All four directions share one stop call: id 0, with button id 0
                            // because the release path ignores it. For example, a left press on a
                            // windowed high-tier camera with theme style 0 shows lm_ptz_left_press
                            // and sends 4, and the release shows lm_ptz_control and sends 0.
                            sendPtzCommand(0,true,0);
                            break;
                        case R.id.imgbtn_ptz_center:
                            // Releasing the centre sends no command. It only restores the idle
                            // image of the high tier, the only tier whose image a centre press
                            // changes.
                            if (!CommonUtils.isLowSpecCamera(camera) && CommonUtils.isHighSpecCamera(camera)) {
                                if (fullscreenMode){
                                    ptzControlLayout.setBackgroundResource(R.drawable.fullscreen_ptz_big_nor);
                                }else{
                                    int controlBackgroundResource = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_ptz_control : R.drawable.dm_ptz_control;
                                    ptzControlLayout.setBackgroundResource(controlBackgroundResource);
                                }
                            }
                            break;
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

}
