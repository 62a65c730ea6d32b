/*
 * Shows and edits a camera's voice leave-message settings. On each resume it reads them from the
 * camera in currCam and stores the result in leaveMsgInfo. The read goes through an SDK call
 * returning JSON when CommonUtils.isNewProtocol holds, or otherwise through a getLeaveMsgInfo CGI
 * command returning tagged text. loadVoiceLeaveMessageView then draws the toggle, the two labels
 * and the settings panel from that object. Flipping the toggle writes isEnable back by the same
 * route, and the two setting rows hand leaveMsgInfo to their own screens. Separately, create asks
 * the cloud service server once for the camera's plan status and shows either an expiry date or a
 * subscribe prompt.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.fossdk.sdk.ipc.LeaveMsgInfo;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import log.Logger2;

import request.CloudServiceRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class VoiceLeaveMessageActivity extends BaseActivity {

    /**
     * Filled in by ButterKnife.bind in create, so these fields are null before that call.
     */
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tb_voice_message)
    ToggleButton tb_voice_message;

    @BindView(R.id.tv_voice_setting)
    TextView tv_voice_setting;

    @BindView(R.id.tv_message_method)
    TextView tv_message_method;

    @BindView(R.id.tv_cloud_service_expired)
    TextView tv_cloud_service_expired;
    @BindView(R.id.tv_cloud_service_subscribe)
    TextView tv_cloud_service_subscribe;

    @BindView(R.id.ll_voice_message_set)
    View ll_voice_message_set;
    
    /**
     * SDK gateway used for both the new-protocol calls and the CGI commands; created in
     * initControl.
     */
    private CameraSdkApi2 _fosSDKMethod;
    /**
     * Camera being edited; the cloud status query, the read and the write each return early when
     * it is null.
     */
    private Camera currCam;
    /**
     * Last settings read from the camera; null until the first successful read, and passed as is
     * to the setting screens opened from onClick.
     */
    private LeaveMsgInfo leaveMsgInfo;

    private final String TAG = "VoiceLeaveMessageActivity";
    
    @Override
    public void create() {
        setContentView(R.layout.voice_leave_message_view);
        // Must run after setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // Registered in the shared activity list; destroy removes it again.
        ActivityStack.activities.add(this);
        initControl();
    }
    
    private void initControl() {
        _fosSDKMethod = new FosSDKMethodImpl();
        // The cached camera may be absent, giving null, which every later request checks before
        // using it.
        currCam = (Camera)ZendevoApplication.getInstance().getCache("global_current_camera", false);
        navigate_title.setText(R.string.voice_message_voice_setting);
        // Cloud status is asked once here, while the leave-message settings are read in onResume
        // on every return to the screen.
        getCloudServiceExpiredInfo(currCam);
    }

    private void getCloudServiceExpiredInfo(Camera camera) {

        // Without a camera or a MAC address there is nothing to query, and both cloud views keep
        // their layout state.
        if (camera == null) {
            return;
        }

        if (TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }

        CloudServiceRequest request = new CloudServiceRequest(camera.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo response, Object obj) {
                CurrentCloudServcer info = (CurrentCloudServcer)obj;
                if (null != info) {
                    ECloudServiceStatus status = info.getStatus();
                    // Four statuses mean no usable plan and show the no-service text plus the
                    // subscribe link; an active plan shows the expiry text with its end date and
                    // hides the link; any other status leaves both views as they are.
                    switch (status) {
                        case NO_SERVER:
                        case FREE_SERVICE:
                        case GRANT_FAIL:
                        case NOT_ACTIVE:
                            tv_cloud_service_expired.setVisibility(View.VISIBLE);
                            tv_cloud_service_expired.setText(R.string.voice_message_cloud_service_no_have);
                            tv_cloud_service_subscribe.setVisibility(View.VISIBLE);

                            break;
                        case ACTIVE_SUCCESS:
                            tv_cloud_service_expired.setVisibility(View.VISIBLE);
                            tv_cloud_service_expired.setText(R.string.voice_message_cloud_service_expired);
                            // The end date goes on its own line under the expired text, in
                            // month-day-year form.
                            tv_cloud_service_expired.append("\n" + DateUtils.format("MM-dd-yyyy", info.getEndTime()));
                            tv_cloud_service_subscribe.setVisibility(View.GONE);
                            break;
                        default:
                            break;

                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo response, final int errcode, String errString) {

            }
        }, request).build());
    }

    /**
     * One handler for all five clickable views; the ViewBinding class routes each through a
     * debouncing listener.
     */
    @OnClick({R.id.btn_navigate_left, R.id.rl_message_method, R.id.rl_voice_settings, R.id.tb_voice_message, R.id.tv_cloud_service_subscribe})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                // The slide animation is set right after finish so the screen leaves toward the
                // right.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.tb_voice_message:
                // By the time the click arrives the toggle has already flipped, so isChecked is
                // the state the user is asking for.
                setVoiceLeaveMessageInfo(tb_voice_message.isChecked());
                break;
            case R.id.rl_voice_settings: {
                Map<String, Object> map = new HashMap<>();
                // leaveMsgInfo is still null here if the first read has not succeeded; the next
                // screen receives it either way.
                map.put("leaveMsgInfo", leaveMsgInfo);
                ActivityNavigator.startActivity(this, VoiceMessageSettingActivity.class, false, map);
                AnalyticsTracker.getInstance().logCameraEvent("VoiceMessage_Setting", null, currCam);
            }
                break;
            case R.id.rl_message_method: {
                Map<String, Object> map = new HashMap<>();
                map.put("leaveMsgInfo", leaveMsgInfo);
                ActivityNavigator.startActivity(this, VoiceMessageMethodActivity.class, false, map);
                AnalyticsTracker.getInstance().logCameraEvent("VoiceMessage_Mode", null, currCam);
            }

                break;
            case R.id.tv_cloud_service_subscribe: {
                ZendevoApplication.getInstance().putCache(Constant.CACHE_CAMERA, currCam);

                Intent intentThirdWeb = new Intent();
                String path = CommonUtils.getCloudServiceUrl(currCam, "PlanPage_PV_16");
                intentThirdWeb.putExtra("extar_third_web_tittle",
                    getString(R.string.s_smart_recognition_service));
                intentThirdWeb.setClass(this, ThirdWebActivity.class);
                intentThirdWeb.putExtra("redirectUrl", path);
                startActivity(intentThirdWeb);
                AnalyticsTracker.getInstance().logCameraEvent("VoiceMessage_Purchase", null, currCam);
            }
                break;
        }
    }
    
    /**
     * Draws the screen from leaveMsgInfo alone and does nothing while it is null. Each field is
     * compared with 1: isEnable 1 checks the toggle and shows the settings panel, LeaveMsgRingtone
     * 1 means custom and anything else default, LeaveMsgType 1 means immediately and anything else
     * missed.
     */
    private void loadVoiceLeaveMessageView() {
        if (leaveMsgInfo != null) {
            tb_voice_message.setChecked(1 == leaveMsgInfo.isEnable);
            tv_voice_setting.setText(1 == leaveMsgInfo.LeaveMsgRingtone ? R.string.voice_message_voice_setting_custom 
                : R.string.voice_message_voice_setting_default);
            tv_message_method.setText(1 == leaveMsgInfo.LeaveMsgType ? R.string.voice_message_message_method_immediately
                : R.string.voice_message_message_method_missed);
            ll_voice_message_set.setVisibility(1 != leaveMsgInfo.isEnable ? View.GONE : View.VISIBLE);
        }
    }
    
    /**
     * Shows progress and sends one read; every callback hides it again. A success always replaces
     * leaveMsgInfo with a new object, so fields absent from the reply keep whatever a fresh
     * LeaveMsgInfo holds, and then redraws. Failures only show a message and leave the previous
     * leaveMsgInfo in place.
     */
    private void getVoiceLeaveMessageInfo() {
        if (currCam == null) {
            return;
        }
        
        showProgress();
        if (CommonUtils.isNewProtocol(currCam)) {
            _fosSDKMethod.getVoiceLeaveMessageInfo(currCam.getHandlerNO(), new CameraCallback() {
                @Override
                public void onSuccess(Object t) {
                    hideProgress("");
                    JSONObject jsonObject = (JSONObject)t;
                    leaveMsgInfo = new LeaveMsgInfo();
                    // One try covers all four fields, so a value of the wrong type stops the
                    // fields after it from being read, though the view is still redrawn.
                    try {
                        // isNull is true both for a missing key and for a JSON null, so either
                        // case leaves the field unchanged.
                        if (!jsonObject.isNull("enable")) {
                            leaveMsgInfo.isEnable = jsonObject.getInt("enable");
                        }
                        if (!jsonObject.isNull("msgType")) {
                            leaveMsgInfo.LeaveMsgType = jsonObject.getInt("msgType");
                        }
                        if (!jsonObject.isNull("ringType")) {
                            leaveMsgInfo.LeaveMsgRingtone = jsonObject.getInt("ringType");
                        }
                        if (!jsonObject.isNull("existAudioFile")) {
                            leaveMsgInfo.isExistAudiofile = jsonObject.getInt("existAudioFile");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loadVoiceLeaveMessageView();
                }

                @Override
                public void onFailure() {
                    hideProgress("");
                    // popwindow and ly_include are inherited; without popwindow the failure is
                    // silent apart from hiding progress.
                    if(popwindow != null){
                        popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                    }
                }

                @Override
                public void onError(Object object, int errorCode) {
                    hideProgress("");
                    if(popwindow != null){
                        popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                    }
                }
            });
        } else {
            String cmd = "cmd=getLeaveMsgInfo";
            _fosSDKMethod.doCgi(currCam, cmd, new CameraCallback() {
                @Override
                public void onSuccess(Object t) {
                    hideProgress("");
                    String data = t.toString();
                    leaveMsgInfo = new LeaveMsgInfo();
                    Logger2.debug("", "getLeaveMsgInfo" + data);
                    // As in the JSON branch, a non-number between the tags throws at parseInt and
                    // skips the fields after it.
                    try {
                        // each value sits between its XML tags; the offset skips the opening tag
                        if (data.contains("<isEnable>")
                            && data.contains("</isEnable>")) {
                            // Example: for data starting with <isEnable>1</isEnable>, the opening
                            // tag is at 0, so the value runs from 10 to the closing tag at 11,
                            // giving 1. The other offsets, 14, 18 and 18, are the lengths of their
                            // own opening tags.
                            leaveMsgInfo.isEnable = Integer.parseInt(
                                data.substring(data.indexOf("<isEnable>") + 10,
                                    data.indexOf("</isEnable>")));
                        }
                        if (data.contains("<LeaveMsgType>")
                            && data.contains("</LeaveMsgType>")) {
                            leaveMsgInfo.LeaveMsgType = Integer.parseInt(
                                data.substring(data.indexOf("<LeaveMsgType>") + 14,
                                    data.indexOf("</LeaveMsgType>")));
                        }
                        if (data.contains("<LeaveMsgRingtone>")
                            && data.contains("</LeaveMsgRingtone>")) {
                            leaveMsgInfo.LeaveMsgRingtone = Integer.parseInt(
                                data.substring(data.indexOf("<LeaveMsgRingtone>") + 18,
                                    data.indexOf("</LeaveMsgRingtone>")));
                        }
                        if (data.contains("<isExistAudiofile>")
                            && data.contains("</isExistAudiofile>")) {
                            leaveMsgInfo.isExistAudiofile = Integer.parseInt(
                                data.substring(data.indexOf("<isExistAudiofile>") + 18,
                                    data.indexOf("</isExistAudiofile>")));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    loadVoiceLeaveMessageView();
                }

                @Override
                public void onFailure() {
                    hideProgress("");
                    if(popwindow != null){
                        popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                    }
                }

                @Override
                public void onError(Object object, int errorCode) {
                    hideProgress("");
                    if(popwindow != null){
                        popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                    }
                }
            });
        }
    }
    
    /**
     * Returns before sending if settings were never read. isEnable is changed locally before the
     * request; after a failure the old value is put back and the view is reloaded.
     */
    private void setVoiceLeaveMessageInfo(boolean isOpen) {
        if (currCam == null || leaveMsgInfo == null) {
            return;
        }
        
        // Only turning the feature on is logged; turning it off sends the request without an
        // event.
        if (isOpen) {
            AnalyticsTracker.getInstance().logCameraEvent("VoiceMessage_ON", null, currCam);
        }
        showProgress();
        final int oldEnable = leaveMsgInfo.isEnable;
        // Set before the command string is built, so the CGI request carries the new value.
        leaveMsgInfo.isEnable = isOpen ? 1 : 0;
        // The new protocol sends the whole leaveMsgInfo object, while the CGI branch sends three
        // of its fields.
        if (CommonUtils.isNewProtocol(currCam)) {
            _fosSDKMethod.setVoiceLeaveMessageInfo(currCam.getHandlerNO(), leaveMsgInfo, new CameraCallback() {
                @Override
                public void onSuccess(Object t) {
                    hideProgress("");
                    Logger2.debug("", "setLeaveMsgInfo" + t.toString());
                    // The view is redrawn from the local object, not from the reply, which is only
                    // logged.
                    loadVoiceLeaveMessageView();
                }

                @Override
                public void onFailure() {
                    hideProgress("");
                    leaveMsgInfo.isEnable = oldEnable;
                    // Redrawing after the rollback also resets the toggle, which already shows the
                    // state the user asked for.
                    loadVoiceLeaveMessageView();
                    if(popwindow != null){
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    }
                }

                @Override
                public void onError(Object object, int errorCode) {
                    hideProgress("");
                    leaveMsgInfo.isEnable = oldEnable;
                    loadVoiceLeaveMessageView();
                    if(popwindow != null){
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    }
                }
            });
        } else {
            // Example: turning it on with type 1 and ringtone 0 sends
            // cmd=setLeaveMsgInfo&isEnable=1&LeaveMsgType=1&LeaveMsgRingtone=0; isExistAudiofile
            // is not sent.
            String cmd = "cmd=setLeaveMsgInfo" + "&isEnable=" + leaveMsgInfo.isEnable + "&LeaveMsgType="
                + leaveMsgInfo.LeaveMsgType + "&LeaveMsgRingtone=" + leaveMsgInfo.LeaveMsgRingtone;
            _fosSDKMethod.doCgi(currCam, cmd, new CameraCallback() {
                @Override
                public void onSuccess(Object t) {
                    hideProgress("");
                    Logger2.debug("", "setLeaveMsgInfo" + t.toString());
                    loadVoiceLeaveMessageView();
                }

                @Override
                public void onFailure() {
                    hideProgress("");
                    leaveMsgInfo.isEnable = oldEnable;
                    loadVoiceLeaveMessageView();
                    if(popwindow != null){
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    }
                }

                @Override
                public void onError(Object object, int errorCode) {
                    hideProgress("");
                    leaveMsgInfo.isEnable = oldEnable;
                    loadVoiceLeaveMessageView();
                    if(popwindow != null){
                        popwindow.showMessage(ly_include, R.string.set_fail);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so values changed on the setting screens are read back from the
        // camera when the user returns here.
        getVoiceLeaveMessageInfo();
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {
        // Pairs with the add in create, so the activity leaves the shared list when torn down.
        ActivityStack.activities.remove(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
