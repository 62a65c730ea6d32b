/*
 * A five-button pan/tilt pad that turns touches into camera movement commands. The constructor
 * reads two boolean attributes, inflates the pad layout and registers this view as the touch
 * listener on the up, down, left, right and centre buttons. Each touch goes from onTouch to
 * sendPtzCommand, which checks the camera, swaps the pad background to the matching pressed or
 * idle image and sends a command id through the SDK wrapper. A press sends ids 1 to 5 and a
 * release sends 0 to stop. setPtzOperData must attach a camera first, because until then every
 * command is dropped silently.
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

/**
 *  @包名：    com.zendevo.zendevo.module.live.userwidget
 *  @描述：    IVY的云台控制view
 */
public class IVYLiveVideoPtzOperView extends LinearLayout  implements View.OnTouchListener {

    /**
     * Set once from the styled attributes and read by every background choice. When true, the
     * fullscreen image set is used, and its high or low variant depends on the camera rather than
     * the theme.
     */
    private boolean fullscreenMode = false; // false:非全屏模式  true:全屏开模式

    /**
     * SDK wrapper that receives each command id together with the camera's handler number.
     */
    private CameraSdkApi2 ptzController;

    private Camera camera;

    private LinearLayout ptzControlLayout;
    /**
     * Starts true. After initView it stays true only if both the attribute at index 0 and theme
     * style 0 allow it. In windowed mode it picks the lm drawables over the dm ones.
     */
    private boolean useLmStyle = true;

    /**
     * The attributes must be read before initView, because initView uses fullscreenMode and
     * useLmStyle to pick the first background.
     */
    public IVYLiveVideoPtzOperView (Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Index 1 of the styleable array holds the fullscreen flag and index 0 holds the style
        // flag.
        TypedArray array = context.obtainStyledAttributes(attrs, com.zendevo.zendevo.R.styleable.ptzDefinedAttr);
        // 读取自定义属性:{全屏显示}
        fullscreenMode = array.getBoolean(1, false);
        useLmStyle = array.getBoolean(0, true);
        // Recycled as soon as both flags are read, as the framework requires; the array must not
        // be used after this.
        array.recycle();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_video_ptz_view, this, true);
        ptzControlLayout=findViewById(R.id.ll_ptz_control);
        ptzController = new FosSDKMethodImpl();

        // The attribute can only narrow the theme. A true attribute defers to the app theme, so
        // style 0 keeps lm, while a false attribute forces dm whatever the theme.
        if (useLmStyle) {
            useLmStyle = ActivityStack.themeConfig.themeStyle == 0;
        }
        //默认参数设置
        if (fullscreenMode) {
            ptzControlLayout.setBackgroundResource(CommonUtils.isHighSpecCamera(camera) ? R.drawable.fullscreen_ptz_big_nor : R.drawable.fullscreen_low_ptz_big_nor);
        } else {
            // The windowed idle image depends only on the cached useLmStyle, so a later theme
            // change is not picked up by this view.
            ptzControlLayout.setBackgroundResource(useLmStyle ? R.drawable.lm_live_ptz_control : R.drawable.dm_live_ptz_control);
        }
        // All five buttons share this view as their listener, so onTouch tells them apart by view
        // id.
        findViewById(R.id.imgbtn_ptz_up).setOnTouchListener(this);
        findViewById(R.id.imgbtn_ptz_down).setOnTouchListener(this);
        findViewById(R.id.imgbtn_ptz_left).setOnTouchListener(this);
        findViewById(R.id.imgbtn_ptz_right).setOnTouchListener(this);
        findViewById(R.id.imgbtn_ptz_center).setOnTouchListener(this);
    }

    /**
     * @param ptzCmdId  0:停止  1:中心  2:上  3:下  4:左  5:右
     * @param btnActionUP  false:按键开始  true:按键停止
     * @param btnPressViewID 按钮
     */
    private void sendPtzCommand(final int ptzCmdId, boolean btnActionUP, int btnPressViewID) {
        // The checks run in a fixed order, and each failing one returns before any image change or
        // command. With no camera the method exits silently. A disconnected camera shows the
        // connect toast on both press and release.
        if (camera == null) return;
        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }
        ProductAllInfo productInfo = camera.getProductAllInfo();
        // Missing product info ends the call silently, with no toast.
        if (productInfo == null) return;
        // The camera passes if the product info reports PTZ or its EPT flag equals exactly 1.
        // Otherwise the toast appears only on press, so the release that follows a refused press
        // stays quiet.
        if (!(CommonUtils.isPtzSupported(productInfo) || 1==camera.getIsSupportEpt())) {
            if (!btnActionUP) ToastUtil.showCenterToast(R.string.live_video_no_support);
            return;
        }

        if (!btnActionUP) {
            // On the press path the turning toast is shown, then the whole pad switches to the
            // image for the pressed button.
            ToastUtil.showCenterToast(R.string.live_video_ptz_is_turning);
            //设置按钮按下后的背景
            switch (btnPressViewID) {
                // The centre button gets a pressed image only in fullscreen on a high-spec camera;
                // in every other case the pad keeps its current background.
                case R.id.imgbtn_ptz_center:    //中心按钮为热点功能  现在全屏状态下才显示中心点热点按钮背景
                    if (fullscreenMode) {
                        if (CommonUtils.isHighSpecCamera(camera)) {
                            ptzControlLayout.setBackgroundResource(R.drawable.fullscreen_ptz_center_press);
                        }
                    }
                    break;
                case R.id.imgbtn_ptz_up:
                    if (fullscreenMode) {
                        // For example, a fullscreen press on up shows fullscreen_ptz_up_press for
                        // a high-spec camera and fullscreen_low_ptz_up_press otherwise.
                        ptzControlLayout.setBackgroundResource(CommonUtils.isHighSpecCamera(camera) ? R.drawable.fullscreen_ptz_up_press : R.drawable.fullscreen_low_ptz_up_press);
                    } else {
                        int upBackgroundResource = useLmStyle ? R.drawable.lm_live_ptz_up_press : R.drawable.dm_live_ptz_up_press;
                        ptzControlLayout.setBackgroundResource(upBackgroundResource);
                    }
                    break;
                case R.id.imgbtn_ptz_down:
                    if (fullscreenMode) {
                        ptzControlLayout.setBackgroundResource(CommonUtils.isHighSpecCamera(camera) ? R.drawable.fullscreen_ptz_down_press : R.drawable.fullscreen_low_ptz_down_press);
                    } else {
                        int downBackgroundResource = useLmStyle ? R.drawable.lm_live_ptz_down_press : R.drawable.dm_live_ptz_down_press;
                        ptzControlLayout.setBackgroundResource(downBackgroundResource);
                    }
                    break;
                case R.id.imgbtn_ptz_left:
                    if (fullscreenMode) {
                        ptzControlLayout.setBackgroundResource(CommonUtils.isHighSpecCamera(camera) ? R.drawable.fullscreen_ptz_left_press : R.drawable.fullscreen_low_ptz_left_press);
                    } else {
                        int leftBackgroundResource = useLmStyle ? R.drawable.lm_live_ptz_left_press : R.drawable.dm_live_ptz_left_press;
                        ptzControlLayout.setBackgroundResource(leftBackgroundResource);
                    }
                    break;
                case R.id.imgbtn_ptz_right:
                    if (fullscreenMode) {
                        ptzControlLayout.setBackgroundResource(CommonUtils.isHighSpecCamera(camera) ? R.drawable.fullscreen_ptz_right_press : R.drawable.fullscreen_low_ptz_right_press);
                    } else {
                        int rightBackgroundResource = useLmStyle ? R.drawable.lm_live_ptz_right_press : R.drawable.dm_live_ptz_right_press;
                        ptzControlLayout.setBackgroundResource(rightBackgroundResource);
                    }
                    break;
            }
        } else {
            //设置按住后停止的背景
            if (fullscreenMode) {
                // The release path never reads btnPressViewID, and callers pass 0. It restores the
                // idle image using the same expression initView uses.
                ptzControlLayout.setBackgroundResource(CommonUtils.isHighSpecCamera(camera) ? R.drawable.fullscreen_ptz_big_nor : R.drawable.fullscreen_low_ptz_big_nor);
            } else {
                int controlBackgroundResource = useLmStyle ? R.drawable.lm_live_ptz_control : R.drawable.dm_live_ptz_control;
                ptzControlLayout.setBackgroundResource(controlBackgroundResource);
            }
        }

        //发送ptz信令
        ptzController.setPtzCmd(camera.getHandlerNO(), ptzCmdId);
    }

    /**
     * Returns false so the event is not consumed and the button's own touch handling still runs.
     * An exception from logging or sending is printed instead of propagating into touch dispatch.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev){
        try {
            switch (ev.getAction()) {
                // Each direction press is logged as dir_con and then sent as id 2 to 5. For
                // example, pressing left sends 4 and paints the left pressed image.
                case MotionEvent.ACTION_DOWN:
                    switch (v.getId()) {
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
                        // Outside fullscreen a centre press does nothing at all: no log, no toast
                        // and no command.
                        case R.id.imgbtn_ptz_center:  //仅全屏状态下才发送热点功能信令
                            if (fullscreenMode) {
                                AnalyticsTracker.getInstance().logCameraEvent("res_dir", null,camera);
                                sendPtzCommand(1, false, R.id.imgbtn_ptz_center);
                            }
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
                            // All four directions share one stop call with id 0. Button id 0 is
                            // passed because the release path ignores it.
                            sendPtzCommand(0,true,0);
                            break;
                        // Releasing the centre sends no command. It only restores the fullscreen
                        // idle image, which is the only case where a centre press changed the
                        // background.
                        case R.id.imgbtn_ptz_center:
                            if (fullscreenMode) {
                                ptzControlLayout.setBackgroundResource(CommonUtils.isHighSpecCamera(camera) ? R.drawable.fullscreen_ptz_big_nor : R.drawable.fullscreen_low_ptz_big_nor);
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

    /**
     * Attaches the camera that every later command and image choice uses. It does not redraw the
     * pad, so the image drawn in initView stays until a press or release changes it.
     */
    public void setPtzOperData(Camera camera){
        this.camera = camera;
    }
}
