/*
 * Lets the user choose when the camera plays its voice leave message: the "missed" row selects
 * type 0 and the "immediately" row selects type 1. The current camera comes from the application
 * cache and the LeaveMsgInfo comes from the launching intent; the check marks start from that
 * object's LeaveMsgType. A tap moves the check mark, writes the new type into the same
 * LeaveMsgInfo and sends it to the camera, either through its SDK handle or as a CGI command
 * string. On success the screen closes with a slide-out animation; on failure or error it stays
 * open and shows a "set failed" message.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.LeaveMsgInfo;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import log.Logger2;

public class VoiceMessageMethodActivity extends BaseActivity {
    private final String TAG = "VoiceLeaveMessageActivity";

    @BindView(R.id.iv_message_missed_check)
    ImageView iv_message_missed_check;
    @BindView(R.id.iv_message_immediately_check)
    ImageView iv_message_immediately_check;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    /**
     * Read from the application cache in initControl; while it is null, taps only move the check
     * marks and send nothing.
     */
    private Camera currCam;
    private CameraSdkApi2 fosSdkMethod;

    /**
     * Changed in place on each tap, so its isEnable and LeaveMsgRingtone values are sent back to
     * the camera unchanged alongside the new type.
     */
    private LeaveMsgInfo leaveMsgInfo;

    /**
     * The layout must be inflated and bound before initControl, because initControl writes to the
     * bound title and check icons.
     */
    @Override
    public void create() {
        setContentView(R.layout.voice_message_method_view);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler serves the back button and both mode rows; any other id is ignored.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.rl_message_missed:
                iv_message_missed_check.setVisibility(View.VISIBLE);
                iv_message_immediately_check.setVisibility(View.INVISIBLE);

                // The check marks switch before the request is sent, so they show the chosen mode
                // even while the request is in flight.
                setVoiceLeaveMessageInfo(0);
                AnalyticsTracker.getInstance().logCameraEvent("MessageMode_unanswered", null, currCam);
                break;
            case R.id.rl_message_immediately:
                iv_message_missed_check.setVisibility(View.INVISIBLE);
                iv_message_immediately_check.setVisibility(View.VISIBLE);

                setVoiceLeaveMessageInfo(1);
                AnalyticsTracker.getInstance().logCameraEvent("MessageMode_immediately", null, currCam);
                break;
            default:
                break;
        }
    }

    /**
     * The SDK helper, camera and message info are all set here, and loadVoiceLeaveMessageView then
     * reads the info to place the initial check mark.
     */
    private void initControl() {
        fosSdkMethod = new FosSDKMethodImpl();
        this.currCam = (Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false);

        navigate_title.setText(R.string.camera_setting_leave_message);

        leaveMsgInfo = (LeaveMsgInfo) getIntent().getSerializableExtra("leaveMsgInfo");
        loadVoiceLeaveMessageView();

    }

    /**
     * A type of 1 checks "immediately"; any other value, such as 0 or 2, checks "missed"; with no
     * info, both icons keep their layout visibility.
     */
    private void loadVoiceLeaveMessageView() {
        if (leaveMsgInfo != null) {
            if (leaveMsgInfo.LeaveMsgType == 1) {
                iv_message_missed_check.setVisibility(View.INVISIBLE);
                iv_message_immediately_check.setVisibility(View.VISIBLE);
            } else {
                iv_message_missed_check.setVisibility(View.VISIBLE);
                iv_message_immediately_check.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * Does nothing unless both the camera and the message info are present. Otherwise it shows
     * progress, sets the type and picks the SDK or CGI path. Every callback on both paths hides
     * the progress first.
     */
    private void setVoiceLeaveMessageInfo(final int leaveMsgType) {
        if (this.currCam != null && leaveMsgInfo != null) {
            showProgress();
            leaveMsgInfo.LeaveMsgType = leaveMsgType;
            // Cameras that pass supportsSdkCommand get the whole LeaveMsgInfo object through their
            // handle number; the rest get the CGI string built below.
            if (CommonUtils.supportsSdkCommand(currCam)) {
                // Set through the camera's SDK handle
                fosSdkMethod.setVoiceLeaveMessageInfo(this.currCam.getHandlerNO(), leaveMsgInfo, new CameraCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        hideProgress("");
                        Logger2.info("", "setLeaveMsgInfo" + o.toString());
                        // Success closes the screen with the same animation as the back button.
                        VoiceMessageMethodActivity.this.finish();
                        VoiceMessageMethodActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }

                    @Override
                    public void onFailure() {
                        hideProgress("");
                        // The failure message is shown only when a popup window exists; without
                        // one, the failure is silent apart from hiding progress.
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.set_fail);
                        }
                    }

                    @Override
                    public void onError(Object o, int errno) {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.set_fail);
                        }
                    }
                });
            } else {
                // Otherwise send the setting as a CGI command
                String cmd = "cmd=setLeaveMsgInfo&isEnable=" + leaveMsgInfo.isEnable + "&LeaveMsgType=" + leaveMsgInfo.LeaveMsgType + "&LeaveMsgRingtone=" + leaveMsgInfo.LeaveMsgRingtone;

                // The command joins the three fields unencoded: for example isEnable 1, type 0 and
                // ringtone 2 give
                // "cmd=setLeaveMsgInfo&isEnable=1&LeaveMsgType=0&LeaveMsgRingtone=2".
                fosSdkMethod.doCgi(currCam, cmd, new CameraCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        hideProgress("");
                        Logger2.info("", "setLeaveMsgInfo" + o.toString());
                        VoiceMessageMethodActivity.this.finish();
                        VoiceMessageMethodActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }

                    @Override
                    public void onFailure() {
                        // Failure and error are handled the same way as on the SDK path.
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.set_fail);
                        }
                    }

                    @Override
                    public void onError(Object o, int errno) {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.set_fail);
                        }
                    }
                });
            }
        }
    }
}
