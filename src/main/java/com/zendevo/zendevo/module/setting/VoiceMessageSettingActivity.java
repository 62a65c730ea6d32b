/*
 * Lets the user choose between the camera's default and a custom voice leave-message, and record,
 * upload or delete the custom clip. The camera comes from the application cache and the starting
 * settings from the launching intent. Reading settings, writing settings and deleting the clip
 * each send either a JSON SDK call or a CGI command string, depending on
 * CommonUtils.isJsonProtocol. Recording runs AudioRecord with a background thread that writes raw
 * PCM to a file. Stopping, by tap or when the five-second countdown ends, ends that loop; the
 * thread then wraps the data as WAV, writes an MD5 line, packs both into a tar and posts the
 * finish dialog to the main thread. Confirming uploads the tar, after which the settings are
 * reloaded from the device and the custom ringtone is selected.
 */
package com.zendevo.zendevo.module.setting;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.LeaveMsgInfo;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;
import app.util.AnalyticsTracker;
import app.util.FileUtils;

import permission.PermissionRequest;
import permission.PermissionCallback;

import rationale.PermissionRationale;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import log.Logger2;

/**
 * 语音设置自定义语音留言
 */
public class VoiceMessageSettingActivity extends BaseActivity {
    private final String TAG = "VoiceLeaveMessageActivity";

    /**
     * SDK wrapper created in initControl; every device request goes through it, and each reply
     * arrives in one of the anonymous CameraCallback instances below.
     */
    private CameraSdkApi2 fosSdkMethod;
    /**
     * Camera read from the application cache in initControl. When it is null,
     * getVoiceLeaveMessageInfo, setVoiceLeaveMessageInfo, removeVoiceMessageFile and
     * uploadAudioFileToDevice all return at once without touching the device.
     */
    private Camera currCam;
    /**
     * Current message settings: first the intent extra, later replaced by a new object built from
     * the device reply. While it is null, the record button's granted path,
     * setVoiceLeaveMessageInfo and removeVoiceMessageFile do nothing.
     */
    private LeaveMsgInfo leaveMsgInfo;

    private static final int PERMISSIONS_CODE_RECORD_AUDIO = 1;
    /**
     * Recorder built anew by each startRecord and released and nulled by close. Reads in
     * writeDateTOFile and the release in close both lock the activity, so the writer thread never
     * reads from a released instance.
     */
    private AudioRecord audioRecord;
    /**
     * Handler on the main looper, used by the background writer thread to hand the finish dialog
     * back to the UI thread.
     */
    private Handler mainThread = new Handler(Looper.getMainLooper());

    // 采样频率
    private static int sampleRateInHz = 8000;
    // 指定输入频道
    private static int channelConfig = AudioFormat.CHANNEL_IN_DEFAULT;
    // 指定音频编码、支持的格式取决于编码器
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    // 总录制时长
    private final long TOTAL_TIME = 5 * 1000;
    // 指定采样数据源,通常配置为输入的来源
    private int audioSource = MediaRecorder.AudioSource.MIC;
    // 最小缓冲区大小
    private int bufferSizeInBytes = 0;
    // 是否正在录制
    private volatile boolean isRecord = false;

    /**
     * The same fixed names under the data directory are reused for every recording. The PCM, WAV
     * and MD5 files are deleted right after packing, while the tar is deleted only after a
     * successful upload.
     */
    private static final String pcmFilePath = ActivityStack.dataPath + "diyleaveamsg.pcm";
    private static final String wavFilePath = ActivityStack.dataPath + "diyleaveamsg.wav";
    private static final String wavMD5SumFilePath = ActivityStack.dataPath + "diyleaveamsg.wav.md5";
    private static final String tarPath = ActivityStack.dataPath + "xxx.tar";
    /**
     * Countdown for the recording in progress; kept in a field so a manual stop can cancel it
     * before its onFinish runs.
     */
    private CountDownTimer timer;

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    /**
     * Swipeable row for the custom clip; loadVoiceLeaveMessageView shows it only while the device
     * reports an existing audio file.
     */
    @BindView(R.id.sl_message_setting_custom)
    SwipeListLayout sl_message_setting_custom;
    @BindView(R.id.iv_message_setting_default_check)
    ImageView iv_message_setting_default_check;
    @BindView(R.id.iv_message_setting_custom_check)
    ImageView iv_message_setting_custom_check;

    /**
     * setContentView must come before ButterKnife.bind, because binding looks the fields up in the
     * inflated layout, and initControl already uses the bound title view.
     */
    @Override
    public void create() {
        setContentView(R.layout.voice_message_setting_view);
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

    /**
     * Draws the checkmarks from the settings passed in the intent; the device itself is not
     * queried here.
     */
    private void initControl() {
        fosSdkMethod = new FosSDKMethodImpl();
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        leaveMsgInfo = (LeaveMsgInfo) getIntent().getSerializableExtra("leaveMsgInfo");
        navigate_title.setText(R.string.camera_setting_leave_message);

        loadVoiceLeaveMessageView();
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_record_voice, R.id.rl_message_setting_custom,
            R.id.rl_message_setting_default, R.id.tv_message_setting_custom_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                this.finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.btn_record_voice:
                // On API levels above Q only the microphone permission is requested; on Q and
                // below WRITE_EXTERNAL_STORAGE is requested as well. Both branches continue into
                // the same granted and denied handling.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    PermissionRequest request = PermissionRequest.getInstance();
                    request.setRequestCode(PERMISSIONS_CODE_RECORD_AUDIO).setRationale(new PermissionRationale(getString(R.string.request_permission_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.request_mic_permission_tip))).setShowRationale(true).setPermissions(Manifest.permission.RECORD_AUDIO)
                            .setCallback(new PermissionCallback() {
                                @Override
                                public boolean onDenied(int requestCode, List<String> permissions) {
                                    if (request != null)
                                        request.showDeniedRationale(new PermissionRationale(getString(R.string.request_mic_no_permission_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.request_mic_no_permission_des)));
                                    return true;
                                }

                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                    // Nothing opens if no settings were passed in. With an
                                    // existing clip (isExistAudiofile 1) the user must first
                                    // confirm overwriting; otherwise the recorder opens directly.
                                    if (VoiceMessageSettingActivity.this.leaveMsgInfo != null) {
                                        if (VoiceMessageSettingActivity.this.leaveMsgInfo.isExistAudiofile == 1) {
                                            showOverwriteAlertDialog();
                                        } else {
                                            showVoiceRecordDialog();
                                        }
                                    }
                                }
                            });
                    request.request();
                } else {
                    PermissionRequest request = PermissionRequest.getInstance();
                    request.setRequestCode(PERMISSIONS_CODE_RECORD_AUDIO).setRationale(new PermissionRationale(getString(R.string.request_permission_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.request_mic_permission_tip))).setShowRationale(true).setPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setCallback(new PermissionCallback() {
                                @Override
                                public boolean onDenied(int requestCode, List<String> permissions) {
                                    if (request != null)
                                        request.showDeniedRationale(new PermissionRationale(getString(R.string.request_mic_no_permission_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.request_mic_no_permission_des)));
                                    return true;
                                }

                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                    if (VoiceMessageSettingActivity.this.leaveMsgInfo != null) {
                                        if (VoiceMessageSettingActivity.this.leaveMsgInfo.isExistAudiofile == 1) {
                                            showOverwriteAlertDialog();
                                        } else {
                                            showVoiceRecordDialog();
                                        }
                                    }
                                }
                            });
                    request.request();
                }

                break;
            // Ring type 1 selects the custom clip and 0 the default one; the choice is sent to the
            // device immediately.
            case R.id.rl_message_setting_custom:
                setVoiceLeaveMessageInfo(1);
                break;
            case R.id.rl_message_setting_default:
                setVoiceLeaveMessageInfo(0);
                break;
            case R.id.tv_message_setting_custom_delete:
                // The swiped row is closed before the confirmation dialog opens.
                sl_message_setting_custom.setStatus(SwipeListLayout.Status.Close, true);
                showDeleteCustomConfirmDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Only reached after a successful upload. It reloads the settings from the device and then
     * makes the custom clip the active ringtone.
     */
    private void getVoiceLeaveMessageInfo() {
        if (null == this.currCam) {
            return;
        }
        showProgress();
        if (CommonUtils.isJsonProtocol(this.currCam)) {
            this.fosSdkMethod.getVoiceLeaveMessageInfo(this.currCam.getHandlerNO(), new CameraCallback() {
                @Override
                public void onFailure() {
                    hideProgress("");
                    if (null != VoiceMessageSettingActivity.this.popwindow) {
                        VoiceMessageSettingActivity.this.popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    hideProgress("");
                    JSONObject getLeaveMessageInfoResult = (JSONObject) response;
                    // A new object, so keys that are missing or null in the reply leave the field
                    // at LeaveMsgInfo's initial value, not the previous setting. A getInt failure
                    // jumps to the catch and skips the keys after it.
                    leaveMsgInfo = new LeaveMsgInfo();
                    try {
                        if (!getLeaveMessageInfoResult.isNull("enable")) {
                            leaveMsgInfo.isEnable = getLeaveMessageInfoResult.getInt("enable");
                        }
                        if (!getLeaveMessageInfoResult.isNull("msgType")) {
                            leaveMsgInfo.LeaveMsgType = getLeaveMessageInfoResult.getInt("msgType");
                        }
                        if (!getLeaveMessageInfoResult.isNull("ringType")) {
                            leaveMsgInfo.LeaveMsgRingtone = getLeaveMessageInfoResult.getInt("ringType");
                        }
                        if (!getLeaveMessageInfoResult.isNull("existAudioFile")) {
                            leaveMsgInfo.isExistAudiofile = getLeaveMessageInfoResult.getInt("existAudioFile");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Redraws from the fresh values, then selects ring type 1 and sends it to the
                    // device, so the clip just uploaded becomes the active message.
                    loadVoiceLeaveMessageView();
                    setVoiceLeaveMessageInfo(1);
                }

                @Override
                public void onError(Object response, int arg1) {
                    hideProgress("");
                    if (null != VoiceMessageSettingActivity.this.popwindow) {
                        VoiceMessageSettingActivity.this.popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                    }
                }
            });
        } else {
            // The CGI reply is plain text that is searched tag by tag, not parsed as a document.
            this.fosSdkMethod.doCgi(this.currCam, "cmd=getLeaveMsgInfo", new CameraCallback() {
                @Override
                public void onFailure() {
                    hideProgress("");
                    if (null != VoiceMessageSettingActivity.this.popwindow) {
                        VoiceMessageSettingActivity.this.popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    hideProgress("");
                    String getLeaveMessageInfoResult = response.toString();
                    leaveMsgInfo = new LeaveMsgInfo();
                    Logger2.debug("", "getLeaveMsgInfo" + getLeaveMessageInfoResult);
                    try {
                        // Only a tag present with both its opening and closing form is read; the
                        // text between them is parsed as an int, e.g. "<isEnable>1</isEnable>"
                        // gives 1. Non-numeric text throws, the catch logs it, and the tags after
                        // it keep their initial values.
                        if (getLeaveMessageInfoResult.contains("<isEnable>") && getLeaveMessageInfoResult.contains("</isEnable>"))
                            leaveMsgInfo.isEnable = Integer.parseInt(getLeaveMessageInfoResult.substring(getLeaveMessageInfoResult.indexOf("<isEnable>") + "<isEnable>".length(), getLeaveMessageInfoResult.indexOf("</isEnable>")));
                        if (getLeaveMessageInfoResult.contains("<LeaveMsgType>") && getLeaveMessageInfoResult.contains("</LeaveMsgType>"))
                            leaveMsgInfo.LeaveMsgType = Integer.parseInt(getLeaveMessageInfoResult.substring(getLeaveMessageInfoResult.indexOf("<LeaveMsgType>") + "<LeaveMsgType>".length(), getLeaveMessageInfoResult.indexOf("</LeaveMsgType>")));
                        if (getLeaveMessageInfoResult.contains("<LeaveMsgRingtone>") && getLeaveMessageInfoResult.contains("</LeaveMsgRingtone>"))
                            leaveMsgInfo.LeaveMsgRingtone = Integer.parseInt(getLeaveMessageInfoResult.substring(getLeaveMessageInfoResult.indexOf("<LeaveMsgRingtone>") + "<LeaveMsgRingtone>".length(), getLeaveMessageInfoResult.indexOf("</LeaveMsgRingtone>")));
                        if (getLeaveMessageInfoResult.contains("<isExistAudiofile>") && getLeaveMessageInfoResult.contains("</isExistAudiofile>"))
                            leaveMsgInfo.isExistAudiofile = Integer.parseInt(getLeaveMessageInfoResult.substring(getLeaveMessageInfoResult.indexOf("<isExistAudiofile>") + "<isExistAudiofile>".length(), getLeaveMessageInfoResult.indexOf("</isExistAudiofile>")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    loadVoiceLeaveMessageView();
                    setVoiceLeaveMessageInfo(1);
                }

                @Override
                public void onError(Object response, int arg1) {
                    hideProgress("");
                    if (null != VoiceMessageSettingActivity.this.popwindow) {
                        VoiceMessageSettingActivity.this.popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                    }
                }
            });
        }
    }

    /**
     * Ringtone 1 shows the custom checkmark; any other value, 0 included, shows the default one.
     * The custom row is visible only when isExistAudiofile is 1. With null settings the views keep
     * their layout state.
     */
    private void loadVoiceLeaveMessageView() {
        if (null != this.leaveMsgInfo) {
            if (this.leaveMsgInfo.LeaveMsgRingtone == 1) {
                iv_message_setting_default_check.setVisibility(View.INVISIBLE);
                iv_message_setting_custom_check.setVisibility(View.VISIBLE);
            } else {
                iv_message_setting_default_check.setVisibility(View.VISIBLE);
                iv_message_setting_custom_check.setVisibility(View.INVISIBLE);
            }

            if (this.leaveMsgInfo.isExistAudiofile == 1) {
                sl_message_setting_custom.setVisibility(View.VISIBLE);
            } else {
                sl_message_setting_custom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The checkmarks, the analytics event and leaveMsgInfo.LeaveMsgRingtone all change before the
     * request is sent, so local state already shows the new choice while it is in flight. The
     * failure callbacks only show a message. Only 1 counts as custom; any other value is treated
     * as default.
     */
    private void setVoiceLeaveMessageInfo(int ringType) {
        if (null == this.currCam) {
            return;
        }
        if (null != this.leaveMsgInfo) {
            if (1 == ringType) {
                iv_message_setting_default_check.setVisibility(View.INVISIBLE);
                iv_message_setting_custom_check.setVisibility(View.VISIBLE);
                AnalyticsTracker.getInstance().logCameraEvent("MessageSetting_Custom", null, currCam);
            } else {
                iv_message_setting_default_check.setVisibility(View.VISIBLE);
                iv_message_setting_custom_check.setVisibility(View.INVISIBLE);
                AnalyticsTracker.getInstance().logCameraEvent("MessageSetting_Default", null, currCam);
            }

            showProgress();
            this.leaveMsgInfo.LeaveMsgRingtone = ringType;
            if (CommonUtils.isJsonProtocol(this.currCam)) {
                this.fosSdkMethod.setVoiceLeaveMessageInfo(this.currCam.getHandlerNO(), this.leaveMsgInfo, new CameraCallback() {
                    @Override
                    public void onFailure() {
                        hideProgress("");
                        if (null != VoiceMessageSettingActivity.this.popwindow) {
                            VoiceMessageSettingActivity.this.popwindow.showMessage(ly_include, R.string.set_fail);
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        hideProgress("");
                        String setLeaveMessageInfoResult = response.toString();
                        // Success only hides progress and logs the reply; local state was already
                        // updated before the request.
                        Logger2.debug("", "setLeaveMsgInfo" + setLeaveMessageInfoResult);
                    }

                    @Override
                    public void onError(Object response, int arg1) {
                        hideProgress("");
                        if (null != VoiceMessageSettingActivity.this.popwindow) {
                            VoiceMessageSettingActivity.this.popwindow.showMessage(ly_include, R.string.set_fail);
                        }
                    }
                });
            } else {
                // isEnable and LeaveMsgType are sent back unchanged from the stored settings. For
                // example, isEnable 1, LeaveMsgType 0 and ring type 1 give
                // "cmd=setLeaveMsgInfo&isEnable=1&LeaveMsgType=0&LeaveMsgRingtone=1".
                String cmd = "cmd=setLeaveMsgInfo&isEnable="
                        + this.leaveMsgInfo.isEnable
                        + "&LeaveMsgType="
                        + this.leaveMsgInfo.LeaveMsgType
                        + "&LeaveMsgRingtone="
                        + this.leaveMsgInfo.LeaveMsgRingtone;
                this.fosSdkMethod.doCgi(this.currCam, cmd, new CameraCallback() {
                    @Override
                    public void onFailure() {
                        hideProgress("");
                        if (null != VoiceMessageSettingActivity.this.popwindow) {
                            VoiceMessageSettingActivity.this.popwindow.showMessage(ly_include, R.string.set_fail);
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        hideProgress("");
                        String setLeaveMessageInfoResult = response.toString();
                        Logger2.debug("", "setLeaveMsgInfo" + setLeaveMessageInfoResult);
                    }

                    @Override
                    public void onError(Object response, int arg1) {
                        hideProgress("");
                        if (null != VoiceMessageSettingActivity.this.popwindow) {
                            VoiceMessageSettingActivity.this.popwindow.showMessage(ly_include, R.string.set_fail);
                        }
                    }
                });
            }
        }
    }

    /**
     * On success, both paths clear isExistAudiofile, hide the custom row and call
     * setVoiceLeaveMessageInfo(0). That second request switches the device back to the default
     * message; a failure only shows an error and changes nothing locally.
     */
    private void removeVoiceMessageFile() {
        if (null == this.currCam) {
            return;
        }

        if (null != this.leaveMsgInfo) {
            showProgress();
            if (CommonUtils.isJsonProtocol(this.currCam)) {
                this.fosSdkMethod.removeMessageFile(this.currCam.getHandlerNO(), new CameraCallback() {
                    @Override
                    public void onFailure() {
                        hideProgress("");
                        if (null != VoiceMessageSettingActivity.this.popwindow) {
                            VoiceMessageSettingActivity.this.popwindow.showMessage(ly_include, R.string.s_err_remove_device);
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        hideProgress("");
                        String removeMessageFileResult = response.toString();
                        Logger2.debug("", "removeMessageFile" + removeMessageFileResult);
                        // Local state is updated before the follow-up request, so the row stays
                        // hidden even if switching to the default ringtone fails.
                        leaveMsgInfo.isExistAudiofile = 0;
                        sl_message_setting_custom.setVisibility(View.GONE);
                        setVoiceLeaveMessageInfo(0);
                    }

                    @Override
                    public void onError(Object response, int arg1) {
                        hideProgress("");
                        if (null != VoiceMessageSettingActivity.this.popwindow) {
                            VoiceMessageSettingActivity.this.popwindow.showMessage(ly_include, R.string.s_err_remove_device);
                        }
                    }
                });
            } else {
                this.fosSdkMethod.doCgi(this.currCam, "cmd=removeMessageFile", new CameraCallback() {
                    @Override
                    public void onFailure() {
                        hideProgress("");
                        if (null != VoiceMessageSettingActivity.this.popwindow) {
                            VoiceMessageSettingActivity.this.popwindow.showMessage(ly_include, R.string.s_err_remove_device);
                        }
                    }

                    @Override
                    public void onSuccess(Object response) {
                        hideProgress("");
                        String removeMessageFileResult = response.toString();
                        Logger2.debug("", "removeMessageFile" + removeMessageFileResult);
                        leaveMsgInfo.isExistAudiofile = 0;
                        sl_message_setting_custom.setVisibility(View.GONE);
                        setVoiceLeaveMessageInfo(0);
                    }

                    @Override
                    public void onError(Object response, int arg1) {
                        hideProgress("");
                        if (null != VoiceMessageSettingActivity.this.popwindow) {
                            VoiceMessageSettingActivity.this.popwindow.showMessage(ly_include, R.string.s_err_remove_device);
                        }
                    }
                });
            }
        }

    }

    /**
     * The three confirmation dialogs share common_confirm_dialog and only relabel its title and
     * buttons. Here delete_ok dismisses the dialog and starts removing the custom clip on the
     * device.
     */
    private void showDeleteCustomConfirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();

        TextView cancelTv = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView deleteTv = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView deleteTitleTv = (TextView) dialog.findViewById(R.id.tv_delete_title);
        deleteTv.setText(R.string.schedule_confirm);
        cancelTv.setText(R.string.s_give_up);
        deleteTitleTv.setText(R.string.voice_message_setting_record_delete_custom);

        deleteTv.setOnClickListener((View v) -> {
            dialog.dismiss();
            removeVoiceMessageFile();
        });
        cancelTv.setOnClickListener((View v) -> dialog.dismiss());
    }

    /**
     * Confirming only opens the recorder; the clip already on the device is not touched here.
     */
    private void showOverwriteAlertDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();

        TextView cancelTv = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView deleteTv = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView deleteTitleTv = (TextView) dialog.findViewById(R.id.tv_delete_title);
        deleteTv.setText(R.string.voice_message_setting_record);
        cancelTv.setText(R.string.s_give_up);
        deleteTitleTv.setText(R.string.voice_message_setting_record_overwrite_title);

        deleteTv.setOnClickListener((View v) -> {
            dialog.dismiss();
            showVoiceRecordDialog();
        });
        cancelTv.setOnClickListener((View v) -> dialog.dismiss());
    }

    /**
     * Shown once the tar has been packed. Confirming uploads it; giving up leaves the tar on disk,
     * and the next recording packs to the same path.
     */
    private void showRecordFinishDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();

        TextView cancelTv = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView deleteTv = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView deleteTitleTv = (TextView) dialog.findViewById(R.id.tv_delete_title);
        deleteTv.setText(R.string.schedule_confirm);
        cancelTv.setText(R.string.s_give_up);
        deleteTitleTv.setText(R.string.voice_message_setting_record_finish_title);

        deleteTv.setOnClickListener((View v) -> {
            dialog.dismiss();
            uploadAudioFileToDevice(tarPath);
        });
        cancelTv.setOnClickListener((View v) -> dialog.dismiss());
    }

    /**
     * 结束录制
     */
    private void stopRecord() {
        close();
        dismissBottomDialog();
    }

    /**
     * 释放 AudioRecord
     */
    private void close() {
        // Uses the same monitor as the read loop in writeDateTOFile, so close waits for a read in
        // progress to return before stopping and releasing. isRecord is cleared first so the loop
        // exits on its next check. Nulling the field makes a repeated call do nothing, which
        // matters because both the manual stop and the countdown end call it.
        synchronized (this) {
            if (audioRecord != null) {
                isRecord = false;
                // AudioRecord.stop throws on a recorder that never initialized, so it runs only in
                // that state; release runs either way.
                if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    audioRecord.stop();
                }
                audioRecord.release();
                audioRecord = null;
            }
        }
    }

    /**
     * If the new recorder fails to initialize, only a debug line is logged: isRecord stays false
     * and no writer thread starts, while the dialog's countdown still runs and later calls
     * stopRecord.
     */
    private void startRecord() {
        AnalyticsTracker.getInstance().logCameraEvent("MessageSetting_Recording", null, currCam);
        creatAudioRecord();
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            audioRecord.startRecording();
            // isRecord is set after startRecording and before the thread starts, so the writer
            // loop sees true on entry.
            isRecord = true;
            // 开启音频文件写入线程
            new Thread(new VoiceRecordTask()).start();
        } else {
            Logger2.debug("", "audioRecord.getState() != AudioRecord.STATE_INITIALIZED");
        }
    }

    /**
     * 创建 audioRecord 实例
     */
    private void creatAudioRecord() {
        // 获取最小缓冲区大小
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        // The recorder's internal buffer is 15 times the minimum, while each read in
        // writeDateTOFile asks for one minimum-size chunk. This gives the recorder room when the
        // writer thread falls behind.
        audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes * 15);
    }

    /**
     * The record button's selected state marks recording. A tap while it is unselected starts
     * recording and a five-second countdown. A tap while it is selected, or the end of the
     * countdown, stops recording. Both stop paths reset the button, the status icons and the "5s"
     * label.
     */
    private void showVoiceRecordDialog() {
        AppCompatDialog appCompatDialog = showBottomDialog(R.layout.dialog_vioce_record_bottom_view);
        TextView tv_count_down = appCompatDialog.findViewById(R.id.tv_voice_record_count_down);
        ImageView iv_recording_status = appCompatDialog.findViewById(R.id.iv_recording_status_icon);
        ImageView iv_record_voice = appCompatDialog.findViewById(R.id.iv_voice_recording);
        TextView tv_voice_record_desc = appCompatDialog.findViewById(R.id.tv_voice_record_desc);
        View record_start_status_icon = appCompatDialog.findViewById(R.id.record_start_status_icon);
        iv_recording_status.setImageResource(R.drawable.record_voice_volume_anim);
        iv_record_voice.setOnClickListener((View v) -> {
            if (iv_record_voice.isSelected()) {
                iv_record_voice.setBackgroundResource(R.drawable.a_sel_record_ringtone_start);
                record_start_status_icon.setVisibility(View.VISIBLE);
                AnimationDrawable recordingStatus = (AnimationDrawable) iv_recording_status.getDrawable();
                recordingStatus.stop();
                iv_recording_status.setVisibility(View.GONE);
                iv_record_voice.setSelected(false);
                tv_count_down.setText("5s");
                // Cancelling here keeps this timer's onFinish from running stopRecord and
                // resetting the views again after a manual stop.
                if (null != timer) {
                    timer.cancel();
                    timer = null;
                }
                tv_voice_record_desc.setText(R.string.voice_message_setting_record_voice_start);
                stopRecord();
            } else {
                iv_record_voice.setBackgroundResource(R.drawable.a_sel_record_ringtone_stop);
                record_start_status_icon.setVisibility(View.GONE);
                iv_recording_status.setVisibility(View.VISIBLE);
                AnimationDrawable recordingStatus = (AnimationDrawable) iv_recording_status.getDrawable();
                recordingStatus.start();
                tv_voice_record_desc.setText(R.string.voice_message_setting_record_voice_end);
                iv_record_voice.setSelected(true);

                startRecord();
                // Runs 5000 ms in total and ticks once a second; recording stops in onFinish
                // unless the user stops it first.
                timer = new CountDownTimer(5 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (tv_count_down != null) {
                            // Adding 1 makes the label count from 5 down to 1 instead of 4 down to
                            // 0. With 4999 ms left, 4999 / 1000 = 4 and the label shows "5s"; with
                            // 999 ms left it shows "1s".
                            String time = millisUntilFinished / 1000 + 1 + "s";
                            tv_count_down.setText(time);
                        }
                    }

                    @Override
                    public void onFinish() {
                        iv_record_voice.setBackgroundResource(R.drawable.a_sel_record_ringtone_start);
                        record_start_status_icon.setVisibility(View.VISIBLE);
                        AnimationDrawable recordingStatus = (AnimationDrawable) iv_recording_status.getDrawable();
                        recordingStatus.stop();
                        iv_recording_status.setVisibility(View.GONE);
                        iv_record_voice.setSelected(false);
                        tv_count_down.setText("5s");
                        stopRecord();
                    }
                }.start();
            }


        });
    }

    class VoiceRecordTask implements Runnable {

        /**
         * Runs on its own thread and blocks in writeDateTOFile until isRecord goes false. It then
         * adds the WAV header, writes the MD5 file in md5sum's "hash, two spaces, file name"
         * layout, and packs WAV and MD5 into the tar.
         */
        @Override
        public void run() {
            writeDateTOFile();// 往文件中写入裸数据
            // 给裸数据加上 wav 头文件
            FileUtils.pcmToWav(pcmFilePath, wavFilePath, sampleRateInHz, bufferSizeInBytes);
            // 计算wav文件的MD5值
            FileUtils.writeStringToFile(FileUtils.getFileMd5(wavFilePath) + "  diyleaveamsg.wav", wavMD5SumFilePath);
            // 生成tar包
            String[] list = {wavFilePath, wavMD5SumFilePath};
            // Only a successful pack leads to the finish dialog; the three intermediate files are
            // deleted either way.
            boolean packed = false;
            try {
                FileUtils.tarFiles(list, tarPath);
                packed = true;
            } catch (Exception e) {
                // A tar failure is only logged. The intermediate files are still deleted, but the
                // finish dialog is not shown.
                e.printStackTrace();
            }

            File pcmFile = new File(pcmFilePath);
            File wavFile = new File(wavFilePath);
            File wavMD5SumFile = new File(wavMD5SumFilePath);

            if (pcmFile.exists())
                pcmFile.delete();

            if (wavFile.exists())
                wavFile.delete();

            if (wavMD5SumFile.exists())
                wavMD5SumFile.delete();

            // Dialogs must be created on the main thread, so the finish dialog is posted through
            // mainThread instead of being shown from this worker.
            if (packed) {
                mainThread.post(this::showFinishDialogOnMain);
            }
        }

        /**
         * Lets the post use a method reference; it calls the outer activity's
         * showRecordFinishDialog.
         */
        private void showFinishDialogOnMain() {
            showRecordFinishDialog();
        }
    }

    /**
     * Runs on the writer thread. It deletes any earlier PCM file and opens a new stream; if
     * opening fails it returns at once, having written nothing.
     */
    private void writeDateTOFile() {
        // 新建一个byte数组用来存一些字节数据
        byte[] audiodata = new byte[bufferSizeInBytes];
        // 创建文件输出流
        FileOutputStream fos = null;
        try {

            File file = new File(pcmFilePath);
            if (file.exists()) {
                file.delete();
            }

            fos = new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fos == null) {
            return;
        }

        // Each pass rechecks isRecord and audioRecord while holding the activity's monitor, so a
        // read never reaches a recorder that close has released. The disk write happens after the
        // lock is dropped, so close is not kept waiting on file I/O.
        while (isRecord) {
            int readSize;
            synchronized (this) {
                if (!isRecord || audioRecord == null) {
                    break;
                }
                readSize = audioRecord.read(audiodata, 0, bufferSizeInBytes);
            }
            // A zero or negative result, which covers AudioRecord's error codes, is skipped. A
            // failed write is only logged, and the loop keeps reading.
            if (readSize > 0) {
                try {
                    fos.write(audiodata, 0, readSize);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The stream is closed once the loop ends, before run converts the PCM file to WAV.
        try {
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The tar goes through upgradeAudioFileAsync whatever protocol the camera uses. On success the
     * tar is deleted and the settings are reloaded, which in turn selects ringtone 1. On failure
     * or error the tar stays on disk.
     */
    private void uploadAudioFileToDevice(String audioTarFilePath) {
        if (null == this.currCam) {
            return;
        }
        showProgress();
        this.fosSdkMethod.upgradeAudioFileAsync(this.currCam, audioTarFilePath, new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
                if (null != VoiceMessageSettingActivity.this.popwindow) {
                    VoiceMessageSettingActivity.this.popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }

            @Override
            public void onSuccess(Object response) {
                hideProgress("");
                // The file is deleted only after the device accepted the upload, so a failed
                // upload keeps the packed recording.
                if (new File(audioTarFilePath).exists()) {
                    new File(audioTarFilePath).delete();
                }

                VoiceMessageSettingActivity.this.getVoiceLeaveMessageInfo();
            }

            @Override
            public void onError(Object response, int arg1) {
                hideProgress("");
                if (null != VoiceMessageSettingActivity.this.popwindow) {
                    VoiceMessageSettingActivity.this.popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        });
    }
}
