/*
 * Turns presses on five directional buttons into pan-tilt commands for one channel of an NVR and
 * swaps the control pad's background to show which button is held. onTouch maps each button's DOWN
 * event to a command code and its UP or CANCEL event to a stop, and both go through
 * sendPtzCommand. That method picks the drawable and the transport from isLiveMode, which
 * setDevice derives from the device uid. Until setDevice has supplied a non-null device, touches
 * neither change the background nor send anything. Every background choice pairs an lm_ drawable,
 * used when the theme style is 0, with a dm_ drawable used otherwise.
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
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.HashMap;

/**
 * 实时浏览方向控制
 */
public class NVRLiveVideoPtzOperView extends LinearLayout implements View.OnTouchListener {

    /**
     * Single view whose background image shows both the idle pad and the pressed direction. Button
     * feedback is drawn by replacing this background, not by changing the buttons themselves.
     */
    private LinearLayout controlLayout;

    private NVR nvr;

    private int channel;

    private FosNVRMethodImplToNVR sdkImpl;

    /**
     * Set only by setDevice. It picks the live_ or nvr_ drawable family and decides whether
     * commands go through setPtzCommand or through the CGI call.
     */
    private boolean isLiveMode = false;

    public NVRLiveVideoPtzOperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyledAttributes(context, attrs);
        initView(context);
    }

    private void readStyledAttributes(Context context, AttributeSet attrs) {
        // The attributes are obtained and recycled without reading any value, so XML attributes
        // have no effect on this view.
        TypedArray ta = context.obtainStyledAttributes(attrs, com.zendevo.zendevo.R.styleable.ptzDefinedAttr);
        ta.recycle();
    }

    private void initView(Context context) {
        LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.live_video_ptz_view, this, true);

        controlLayout = (LinearLayout) findViewById(R.id.ll_ptz_control);
        sdkImpl = new FosNVRMethodImplToNVR();


        // The pad starts with the nvr_ idle background because isLiveMode is still false here;
        // setDevice replaces it with the live_ one if needed.
        int resId = R.drawable.dm_nvr_ptz_control;
        if (ActivityStack.themeConfig.themeStyle == 0) {
            resId = R.drawable.lm_nvr_ptz_control;
        }
        controlLayout.setBackgroundResource(resId);

        // All five buttons share this one listener, and onTouch tells them apart by view id.
        findViewById(R.id.imgbtn_ptz_up).setOnTouchListener(this);
        findViewById(R.id.imgbtn_ptz_down).setOnTouchListener(this);
        findViewById(R.id.imgbtn_ptz_left).setOnTouchListener(this);
        findViewById(R.id.imgbtn_ptz_right).setOnTouchListener(this);
        findViewById(R.id.imgbtn_ptz_center).setOnTouchListener(this);
    }


    /**
     * send PTZ control command to the device
     */
    private void sendPtzCommand(int ptzCommand, boolean isStop, int viewId) {

        // With no device set, the method returns before any background change, so the buttons give
        // no visual feedback either.
        if (nvr == null) {
            return;
        }

        // The toast is shown only on press, so one press and release produces a single toast. The
        // release path returns here too, leaving the background as it was.
        if (!CommonUtils.isPtzSupported(nvr, channel)) {
            if (!isStop) {
                ToastUtil.showCenterToast(R.string.live_video_no_support);
            }
            return;
        }

        // Press path: the drawable is chosen by button and mode. For the center button in live
        // mode the background is left unchanged; setDevice hides that button in live mode anyway.
        if (!isStop) {
            switch (viewId) {
                case R.id.imgbtn_ptz_left:
                    if (isLiveMode) {
                        int resId = R.drawable.dm_live_ptz_left_press;
                        if (ActivityStack.themeConfig.themeStyle == 0) {
                            resId = R.drawable.lm_live_ptz_left_press;
                        }
                        controlLayout.setBackgroundResource(resId);
                    } else {
                        int resId = R.drawable.dm_nvr_ptz_left_press;
                        if (ActivityStack.themeConfig.themeStyle == 0) {
                            resId = R.drawable.lm_nvr_ptz_left_press;
                        }
                        controlLayout.setBackgroundResource(resId);
                    }
                    break;
                case R.id.imgbtn_ptz_right:
                    if (isLiveMode) {
                        int resId = R.drawable.dm_live_ptz_right_press;
                        if (ActivityStack.themeConfig.themeStyle == 0) {
                            resId = R.drawable.lm_live_ptz_right_press;
                        }
                        controlLayout.setBackgroundResource(resId);
                    } else {
                        int resId = R.drawable.dm_nvr_ptz_right_press;
                        if (ActivityStack.themeConfig.themeStyle == 0) {
                            resId = R.drawable.lm_nvr_ptz_right_press;
                        }
                        controlLayout.setBackgroundResource(resId);
                    }
                    break;
                case R.id.imgbtn_ptz_up:
                    if (isLiveMode) {
                        int resId = R.drawable.dm_live_ptz_up_press;
                        if (ActivityStack.themeConfig.themeStyle == 0) {
                            resId = R.drawable.lm_live_ptz_up_press;
                        }
                        controlLayout.setBackgroundResource(resId);
                    } else {
                        int resId = R.drawable.dm_nvr_ptz_up_press;
                        if (ActivityStack.themeConfig.themeStyle == 0) {
                            resId = R.drawable.lm_nvr_ptz_up_press;
                        }
                        controlLayout.setBackgroundResource(resId);
                    }
                    break;
                case R.id.imgbtn_ptz_down:
                    if (isLiveMode) {
                        int resId = R.drawable.dm_live_ptz_down_press;
                        if (ActivityStack.themeConfig.themeStyle == 0) {
                            resId = R.drawable.lm_live_ptz_down_press;
                        }
                        controlLayout.setBackgroundResource(resId);
                    } else {
                        int resId = R.drawable.dm_nvr_ptz_down_press;
                        if (ActivityStack.themeConfig.themeStyle == 0) {
                            resId = R.drawable.lm_nvr_ptz_down_press;
                        }
                        controlLayout.setBackgroundResource(resId);
                    }
                    break;
                case R.id.imgbtn_ptz_center:
                    if (!isLiveMode) {
                        int resId = R.drawable.dm_nvr_ptz_center_press;
                        if (ActivityStack.themeConfig.themeStyle == 0) {
                            resId = R.drawable.lm_nvr_ptz_center_press;
                        }
                        controlLayout.setBackgroundResource(resId);
                    }
                    break;
            }
        } else {
            // Release path: the idle background for the current mode replaces whichever pressed
            // image was shown.
            if (isLiveMode) {
                int resId = R.drawable.dm_live_ptz_control;
                if (ActivityStack.themeConfig.themeStyle == 0) {
                    resId = R.drawable.lm_live_ptz_control;
                }
                controlLayout.setBackgroundResource(resId);
            } else {
                int resId = R.drawable.dm_nvr_ptz_control;
                if (ActivityStack.themeConfig.themeStyle == 0) {
                    resId = R.drawable.lm_nvr_ptz_control;
                }
                controlLayout.setBackgroundResource(resId);
            }
        }

        // Live mode sends the code straight through setPtzCommand. Otherwise the code goes into a
        // map under the key "cmd" and is sent as a CGI request with operation 5. All three
        // callbacks are empty, so results, errors and login failures are ignored.
        if (isLiveMode) {
            sdkImpl.setPtzCommand(nvr.getSDKHandler(), ptzCommand, channel);
        } else {
            HashMap<String, Object> reqData = new HashMap<String, Object>();
            reqData.put("cmd", ptzCommand);
            sdkImpl.sendNvrCgi(nvr.getSDKHandler(), 5, channel, reqData, new SdkCallback() {
                @Override
                public void onResult(Object o) {

                }

                @Override
                public void onError(Object o, int operation) {

                }

                @Override
                public void onLoginError(Object o, int operation) {

                }
            });
        }
    }

    /**
     * The device and channel set here are read by every later touch. isLiveMode is false for a
     * null device, and any touch is then ignored because of the null check in sendPtzCommand.
     */
    public void setDevice(NVR nvr, int channel) {
        this.nvr = nvr;
        this.channel = channel;

        isLiveMode = (nvr != null && CommonUtils.isLiveModeUid(nvr.getUid()));
        // Only live mode changes the layout: it hides the center button and sets the live_ idle
        // background. A non-live call leaves the background and the center button's visibility as
        // they are.
        if (isLiveMode) {
            findViewById(R.id.imgbtn_ptz_center).setVisibility(GONE);
            int resId = R.drawable.dm_live_ptz_control;
            if (ActivityStack.themeConfig.themeStyle == 0) {
                resId = R.drawable.lm_live_ptz_control;
            }
            controlLayout.setBackgroundResource(resId);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            // Example: pressing the up button sends code 2 with isStop false and shows the
            // up-pressed image. Releasing or cancelling it sends code 0 with isStop true and
            // restores the idle image.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    switch (v.getId()) {
                        case R.id.imgbtn_ptz_up:
                            sendPtzCommand(2, false, R.id.imgbtn_ptz_up);
                            break;
                        case R.id.imgbtn_ptz_down:
                            sendPtzCommand(3, false, R.id.imgbtn_ptz_down);
                            break;
                        case R.id.imgbtn_ptz_left:
                            sendPtzCommand(4, false, R.id.imgbtn_ptz_left);
                            break;
                        case R.id.imgbtn_ptz_right:
                            sendPtzCommand(5, false, R.id.imgbtn_ptz_right);
                            break;
                        case R.id.imgbtn_ptz_center:
                            // The center button sends code 1 on press.
                            sendPtzCommand(1, false, R.id.imgbtn_ptz_center);
                            break;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    switch (v.getId()) {
                        case R.id.imgbtn_ptz_up:
                        case R.id.imgbtn_ptz_down:
                        case R.id.imgbtn_ptz_left:
                        case R.id.imgbtn_ptz_right:
                            sendPtzCommand(0, true, 0);
                            break;
                        // Releasing the center button only restores the idle background; no stop
                        // command is sent for it.
                        case R.id.imgbtn_ptz_center:
                            if (isLiveMode) {
                                int resId = R.drawable.dm_live_ptz_control;
                                if (ActivityStack.themeConfig.themeStyle == 0) {
                                    resId = R.drawable.lm_live_ptz_control;
                                }
                                controlLayout.setBackgroundResource(resId);
                            } else {
                                int resId = R.drawable.dm_nvr_ptz_control;
                                if (ActivityStack.themeConfig.themeStyle == 0) {
                                    resId = R.drawable.lm_nvr_ptz_control;
                                }
                                controlLayout.setBackgroundResource(resId);
                            }
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning false lets the button's own onTouchEvent run as well. Later UP or CANCEL
        // events reach this listener only if that view consumed the DOWN event.
        return false;
    }
}
