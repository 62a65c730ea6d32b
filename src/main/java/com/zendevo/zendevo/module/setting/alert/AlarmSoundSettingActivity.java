/*
 * Lets the user choose between a default and a custom alarm sound for the camera cached as the
 * current one, and record, package and upload a custom sound. Tapping record asks for microphone
 * permission. The bottom record dialog starts an AudioRecord, and a RecordSaveTask thread drains
 * it into a PCM file until stopRecord clears the volatile isRecord flag, either on a second tap or
 * when the five-second CountDownTimer ends. The worker then turns the PCM into a WAV, writes an
 * MD5 line, tars both, deletes the intermediate files and posts the finish dialog to the main
 * thread. Confirming that dialog uploads the tar and then re-reads the device's message info;
 * every device call goes through cameraSdkApi and shows progress until its callback.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioRecord;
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
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.FileUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import log.Logger2;

public class AlarmSoundSettingActivity extends BaseActivity {
    private final String TAG = "VoiceLeaveMessageActivity";
    private AudioRecord audioRecord;
    private CameraSdkApi2 cameraSdkApi;
    /**
     * Bound to the main looper so the worker thread can hand UI work, such as showing the finish
     * dialog, back to the UI thread.
     */
    private Handler mainThread = new Handler(Looper.getMainLooper());
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    private CountDownTimer timer;
    /**
     * Set once in initControl from the application cache; each device call returns early, before
     * showing progress, when it is null.
     */
    private Camera currCam;

    /**
     * Runs from create after ButterKnife.bind, so navigate_title is already bound when its text is
     * set.
     */
    private void initControl() {
        cameraSdkApi = new FosSDKMethodImpl();
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        navigate_title.setText(R.string.alarm_detection_sound_setting);
        loadVoiceLeaveMessageView();
    }

    /**
     * Runs on its own thread started by startRecord; writeDateTOFile blocks here until isRecord
     * goes false, so everything after it runs only once recording has been stopped.
     */
    class RecordSaveTask implements Runnable {
        private void showFinishDialog() {
            AlarmSoundSettingActivity.this.showRecordFinishDialog();
        }

        @Override // java.lang.Runnable
        public void run() {
            AlarmSoundSettingActivity.this.writeDateTOFile();
            // pcmToWav gets the same sample rate as the AudioRecord and the read size set by
            // creatAudioRecord.
            FileUtils.pcmToWav(AlarmSoundSettingActivity.pcmFilePath, AlarmSoundSettingActivity.wavFilePath, AlarmSoundSettingActivity.sampleRateInHz, AlarmSoundSettingActivity.this.bufferSizeInBytes);
            // The checksum line is the MD5 of the WAV, two spaces, then the bare file name,
            // written to its own .md5 file so it can be tarred next to the WAV.
            FileUtils.writeStringToFile(FileUtils.getFileMd5(AlarmSoundSettingActivity.wavFilePath) + "  diyleaveamsg.wav", AlarmSoundSettingActivity.wavMD5SumFilePath);
            // The archive holds the WAV and its checksum file. If tarring fails, the exception is
            // only printed, and the finish dialog is not shown.
            String[] files = {AlarmSoundSettingActivity.wavFilePath, AlarmSoundSettingActivity.wavMD5SumFilePath};
            boolean packed = false;
            try {
                FileUtils.tarFiles(files, AlarmSoundSettingActivity.tarPath);
                packed = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The PCM, WAV and checksum files are deleted whether or not tarring worked, so only
            // the tar, if one was made, remains.
            File file = new File(AlarmSoundSettingActivity.pcmFilePath);
            File file2 = new File(AlarmSoundSettingActivity.wavFilePath);
            File file3 = new File(AlarmSoundSettingActivity.wavMD5SumFilePath);
            if (file.exists()) {
                file.delete();
            }
            if (file2.exists()) {
                file2.delete();
            }
            if (file3.exists()) {
                file3.delete();
            }
            // Dialogs must be built on the UI thread, hence the post through mainThread rather
            // than a direct call from this worker.
            if (packed) {
                AlarmSoundSettingActivity.this.mainThread.post(() -> showFinishDialog());
            }
        }
    }

    private static final int PERMISSIONS_CODE_RECORD_AUDIO = 1;
    /**
     * Length of one recording in milliseconds; the countdown ticks every 1000 ms against it.
     */
    private final long TOTAL_TIME = 5000;
    private int audioSource = 1;
    /**
     * Set by creatAudioRecord to the minimum buffer size, then used as the read chunk in
     * writeDateTOFile and passed to pcmToWav; zero until the first recording.
     */
    private int bufferSizeInBytes = 0;
    /**
     * Written on the UI thread by startRecord and close, read in the worker's loop; volatile makes
     * the stop visible to the worker.
     */
    private volatile boolean isRecord = false;
    private static int sampleRateInHz = 8000;
    private static int channelConfig = 1;
    private static int audioFormat = 2;
    /**
     * All intermediate and output files sit in ActivityStack.dataPath under fixed names, so each
     * recording replaces the files of the previous one.
     */
    private static final String pcmFilePath = ActivityStack.dataPath + "diyleaveamsg.pcm";
    private static final String wavFilePath = ActivityStack.dataPath + "diyleaveamsg.wav";
    private static final String wavMD5SumFilePath = ActivityStack.dataPath + "diyleaveamsg.wav.md5";
    private static final String tarPath = ActivityStack.dataPath + "xxx.tar";


    /**
     * The layout must be set before ButterKnife.bind, and binding must come before initControl,
     * which writes to navigate_title.
     */
    @Override
    public void create() {
        setContentView(R.layout.alarm_sound_setting_view);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {

    }

    /**
     * Single handler for every view wired in AlarmSoundSettingActivity_ViewBinding, dispatched by
     * view id.
     */
    @OnClick({R.id.rl_message_setting_default, R.id.rl_message_setting_custom,
            R.id.btn_navigate_left, R.id.btn_record_voice, R.id.tv_message_setting_custom_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                return;
            case R.id.btn_record_voice:
                // Above Android Q only the microphone is requested; on Q and below, permission to
                // write external storage is requested along with it.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    PermissionRequest request = PermissionRequest.getInstance();
                    request.setRequestCode(PERMISSIONS_CODE_RECORD_AUDIO)
                            .setRationale(new PermissionRationale(getString(R.string.request_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_mic_permission_tip)))//
                            .setShowRationale(true)//
                            .setPermissions(Manifest.permission.RECORD_AUDIO)
                            .setCallback(new PermissionCallback() {
                                @Override
                                public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                                    if (request != null) {
                                        request.showDeniedRationale(new PermissionRationale(getString(R.string.request_mic_no_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_mic_no_permission_des)));
                                    }
                                    return true;
                                }

                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                }
                            });
                    request.request();
                } else {
                    PermissionRequest request = PermissionRequest.getInstance();
                    request.setRequestCode(PERMISSIONS_CODE_RECORD_AUDIO)
                            .setRationale(new PermissionRationale(getString(R.string.request_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_mic_permission_tip)))//
                            .setShowRationale(true)//
                            .setPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setCallback(new PermissionCallback() {
                                @Override
                                public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                                    if (request != null) {
                                        request.showDeniedRationale(new PermissionRationale(getString(R.string.request_mic_no_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_mic_no_permission_des)));
                                    }
                                    return true;
                                }

                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                }
                            });
                    request.request();
                }
                break;
            // The custom and default rows pass 1 and 0; removeVoiceMessageFile and
            // getVoiceLeaveMessageInfo pass the same values after their own calls.
            case R.id.rl_message_setting_custom:
                setVoiceLeaveMessageInfo(1);
                return;
            case R.id.rl_message_setting_default:
                setVoiceLeaveMessageInfo(0);
                return;
            case R.id.tv_message_setting_custom_delete:
                showDeleteCustomConfirmDialog();
                return;
            default:
                return;
        }
    }

    /**
     * The AudioRecord's internal buffer is 15 times the minimum size, while each read in
     * writeDateTOFile takes one minimum-size chunk.
     */
    private void creatAudioRecord() {
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        audioRecord = new AudioRecord(this.audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes * 15);
    }

    /**
     * Clears isRecord before stopping so the worker's loop ends. stop is only called on an
     * initialized recorder, but release and nulling run for any non-null recorder, so the next
     * startRecord builds a fresh one.
     */
    private void close() {
        if (audioRecord != null) {
            isRecord = false;
            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecord.stop();
            }
            audioRecord.release();
            audioRecord = null;
        }
    }

    /**
     * Sends a CGI request for the current camera. Every callback hides the progress; failure and
     * error show set_fail when popwindow exists, and success only logs the reply.
     */
    private void setVoiceLeaveMessageInfo(int i) {
        if (currCam == null) {
            return;
        }
        showProgress();
        cameraSdkApi.doCgi(currCam, "", new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
                if (popwindow != null)
                {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }

            @Override
            public void onSuccess(Object map) {
                hideProgress("");
                Logger2.debug("", "setLeaveMsgInfo" + map.toString());
            }

            @Override
            public void onError(Object map, int error) {
                hideProgress("");
                if (popwindow != null)
                {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        });
    }

    private void loadVoiceLeaveMessageView() {
    }

    /**
     * Queries the device's message info; on success it refreshes the view and then calls
     * setVoiceLeaveMessageInfo with 1, the same value the custom row sends.
     */
    private void getVoiceLeaveMessageInfo() {
        if (currCam == null) {
            return;
        }
        showProgress();
        cameraSdkApi.doCgi(currCam, "cmd=getLeaveMsgInfo", new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
                if (popwindow != null)
                {
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                }
            }

            @Override
            public void onSuccess(Object map) {
                hideProgress("");
                Logger2.debug("", "getLeaveMsgInfo" + map.toString());
                loadVoiceLeaveMessageView();
                setVoiceLeaveMessageInfo(1);
            }

            @Override
            public void onError(Object map, int error) {
                hideProgress("");
                if (popwindow != null)
                {
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                }
            }
        });
    }

    /**
     * Reached only from the delete confirmation; on success it calls setVoiceLeaveMessageInfo with
     * 0, the default row's value.
     */
    private void removeVoiceMessageFile() {
        if (currCam == null) {
            return;
        }
        showProgress();
        cameraSdkApi.doCgi(currCam, "cmd=removeMessageFile", new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
                if (popwindow != null)
                {
                    popwindow.showMessage(ly_include, R.string.s_err_remove_device);
                }
            }

            @Override
            public void onSuccess(Object map) {
                hideProgress("");
                Logger2.debug("", "removeMessageFile" + map.toString());
                setVoiceLeaveMessageInfo(0);
            }

            @Override
            public void onError(Object map, int error) {
                hideProgress("");
                if (popwindow != null)
                {
                    popwindow.showMessage(ly_include, R.string.s_err_remove_device);
                }
            }
        });
    }

    /**
     * Confirm dismisses the dialog and starts the removal; give-up only dismisses.
     */
    private void showDeleteCustomConfirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView no = (TextView) dialog.findViewById(R.id.delete_cancel);
        final TextView yes = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        yes.setText(R.string.schedule_confirm);
        no.setText(R.string.s_give_up);
        title.setText(R.string.voice_message_setting_record_delete_custom);
        yes.setOnClickListener(view -> {
            dialog.dismiss();
            removeVoiceMessageFile();
        });
        no.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * Uses the same confirm layout as the delete dialog; confirming opens the record bottom sheet.
     */
    private void showOverwriteAlertDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView no = dialog.findViewById(R.id.delete_cancel);
        final TextView yes = dialog.findViewById(R.id.delete_ok);
        TextView title = dialog.findViewById(R.id.tv_delete_title);
        yes.setText(R.string.voice_message_setting_record);
        no.setText(R.string.s_give_up);
        title.setText(R.string.voice_message_setting_record_overwrite_title);
        yes.setOnClickListener(view -> {
            dialog.dismiss();
            showVoiceRecordDialog();
        });
        no.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * The record button's selected state tracks whether recording is running: a tap while it is
     * selected stops early, otherwise the tap starts recording and the five-second countdown.
     */
    private void showVoiceRecordDialog() {
        final AppCompatDialog bottomDialog = showBottomDialog(R.layout.dialog_vioce_record_bottom_view);
        TextView tv_voice_record_count_down = bottomDialog.findViewById(R.id.tv_voice_record_count_down);// 录音倒计时
        final ImageView iv_recording_status_icon = bottomDialog.findViewById(R.id.iv_recording_status_icon);// 录音状态图标
        final ImageView iv_voice_recording = bottomDialog.findViewById(R.id.iv_voice_recording);// 录音按钮
        TextView tv_voice_record_desc = bottomDialog.findViewById(R.id.tv_voice_record_desc);// 录音提示
        final View record_start_status_icon = bottomDialog.findViewById(R.id.record_start_status_icon);

        iv_recording_status_icon.setImageResource(R.drawable.record_voice_volume_anim);// 准备好录音动画
        iv_voice_recording.setOnClickListener(v -> {
            if (iv_voice_recording.isSelected()) {
                iv_voice_recording.setBackgroundResource(R.drawable.a_sel_record_ringtone_start);
                record_start_status_icon.setVisibility(View.VISIBLE);
                AnimationDrawable ad = (android.graphics.drawable.AnimationDrawable) iv_recording_status_icon.getDrawable();
                ad.stop();
                iv_recording_status_icon.setVisibility(View.GONE);
                iv_voice_recording.setSelected(false);
                // The label goes back to the full duration for the next take, and the running
                // timer is cancelled so its onFinish cannot call stopRecord a second time.
                tv_voice_record_count_down.setText("5s");
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                tv_voice_record_desc.setText(R.string.voice_message_setting_record_voice_start);
                // stopRecord also dismisses this bottom dialog.
                stopRecord();
            } else {
                iv_voice_recording.setBackgroundResource(R.drawable.a_sel_record_ringtone_stop);
                record_start_status_icon.setVisibility(View.GONE);
                iv_recording_status_icon.setVisibility(View.VISIBLE);
                AnimationDrawable ad = (android.graphics.drawable.AnimationDrawable) iv_recording_status_icon.getDrawable();
                ad.start();
                tv_voice_record_desc.setText(R.string.voice_message_setting_record_voice_end);
                iv_voice_recording.setSelected(true);
                // Recording starts before the countdown is created; the timer is kept in a field
                // so a manual stop can cancel it.
                startRecord();

                timer = new CountDownTimer(TOTAL_TIME, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (tv_voice_record_count_down == null) {
                            return;
                        }
                        // Integer division truncates, so adding 1 rounds the count up: 4999 ms
                        // gives 4 + 1 = 5, which becomes "5s", and 999 ms shows "1s".
                        String str = millisUntilFinished / 1000 + 1 + "s";
                        tv_voice_record_count_down.setText(str);
                    }

                    @Override
                    public void onFinish() {
                        // Applies the same UI reset as a manual stop, then stopRecord ends the
                        // capture and closes the dialog.
                        iv_voice_recording.setBackgroundResource(R.drawable.a_sel_record_ringtone_start);
                        record_start_status_icon.setVisibility(View.VISIBLE);
                        AnimationDrawable ad = (android.graphics.drawable.AnimationDrawable) iv_recording_status_icon.getDrawable();
                        ad.stop();
                        iv_recording_status_icon.setVisibility(View.GONE);
                        iv_voice_recording.setSelected(false);
                        tv_voice_record_count_down.setText("5s");
                        stopRecord();
                    }
                };
                timer.start();
            }

        });
    }

    /**
     * Posted from RecordSaveTask after a successful tar; confirming uploads that tar, and giving
     * up leaves the file in place.
     */
    private void showRecordFinishDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView no = (TextView) dialog.findViewById(R.id.delete_cancel);
        final TextView yes = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        yes.setText(R.string.schedule_confirm);
        no.setText(R.string.s_give_up);
        title.setText(R.string.voice_message_setting_record_finish_title);
        yes.setOnClickListener(view -> {
            dialog.dismiss();
            uploadAudioFileToDevice(tarPath);
        });
        no.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * isRecord must be true before the worker starts, or writeDateTOFile's loop would exit at
     * once. If the recorder did not initialize, nothing starts and only a debug line is logged.
     */
    private void startRecord() {
        AnalyticsTracker.getInstance().logCameraEvent("MessageSetting_Recording", null, currCam);
        creatAudioRecord();
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            audioRecord.startRecording();
            isRecord = true;
            new Thread(new RecordSaveTask()).start();
            return;
        }
        Logger2.debug("", "audioRecord.getState() != AudioRecord.STATE_INITIALIZED");
    }

    /**
     * Any old PCM file is deleted before a new stream is opened. If opening fails, the stream
     * stays null and the loop keeps reading but writes nothing.
     */
    private void writeDateTOFile() {
        FileOutputStream fileOutputStream;
        byte[] buffer = new byte[this.bufferSizeInBytes];
        try {
            File file = new File(pcmFilePath);
            if (file.exists()) {
                file.delete();
            }
            fileOutputStream = new FileOutputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
            fileOutputStream = null;
        }
        while (this.isRecord) {
            int readSize = this.audioRecord.read(buffer, 0, this.bufferSizeInBytes);
            // Non-positive read results, including the negative error codes AudioRecord.read can
            // return, are skipped.
            if (readSize > 0 && fileOutputStream != null) {
                try {
                    fileOutputStream.write(buffer, 0, readSize);
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
    }

    private void stopRecord() {
        close();
        dismissBottomDialog();
    }

    /**
     * On success the local tar is deleted and the device is queried again, which continues into
     * getVoiceLeaveMessageInfo's success path.
     */
    private void uploadAudioFileToDevice(String path) {
        if (currCam == null) {
            return;
        }
        showProgress();
        cameraSdkApi.upgradeAudioFileAsync(currCam, path, new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
                if (popwindow != null)
                {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }

            @Override
            public void onSuccess(Object map) {
                hideProgress("");
                if (new File(path).exists()) {
                    new File(path).delete();
                }
                getVoiceLeaveMessageInfo();
            }

            @Override
            public void onError(Object map, int error) {
                hideProgress("");
                if (popwindow != null)
                {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        });
    }
}
