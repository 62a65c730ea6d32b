/*
 * Lets the user switch a camera between its default and a custom alarm sound, record a five-second
 * custom sound and upload it to the device. On start it takes the current camera from the
 * application cache and asks the device for its tone settings, storing AlarmToneType and
 * CustomAlarm and redrawing the check marks from them. Recording spans two threads: the UI thread
 * starts an AudioRecord and a countdown, and a worker thread copies microphone data into a pcm
 * file until isRecord is cleared, then builds a wav, an md5 file and a tar and posts a confirm
 * dialog back. Confirming uploads the tar and switches the device to the custom tone.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.entity.Camera;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ivyiot.IvySmart.R;

import app.util.FileUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import log.Logger2;

/**
 * showProgress, hideProgress, showBottomDialog, dismissBottomDialog, popwindow and ly_include are
 * not declared here and come from the superclass chain.
 */
public class AlarmSoundSettingActivity extends BaseActivity {
    private final String TAG = "VoiceLeaveMessageActivity";
    /**
     * Sends every device command; it is created in initControl, so create() must run before any
     * click handler uses it.
     */
    private CameraSdkApi2 cameraSdk;
    /**
     * Camera all device commands go to; when null, getAlarmTone, setAlarmTone,
     * removeVoiceMessageFile and uploadAudioFileToDevice return at once without a request.
     */
    private Camera currCam;
    /**
     * Request code passed to the permission helper for the microphone request on both SDK
     * branches.
     */
    private static final int PERMISSIONS_CODE_RECORD_AUDIO = 1;
    /**
     * Shared by the UI thread and the writer thread; close() nulls it after release, and the read
     * loop checks for null under the same lock so it stops instead of reading a released recorder.
     */
    private AudioRecord audioRecord;
    /**
     * Lets the writer thread hand the finish dialog back to the UI thread, since the dialog must
     * be built on the main looper.
     */
    private Handler mainThread = new Handler(Looper.getMainLooper());
    private final long TOTAL_TIME = 5 * 1000;//设置倒计时总时间为5s
    /**
     * Held so a manual stop can cancel it; otherwise its onFinish would run stopRecord a second
     * time.
     */
    private CountDownTimer timer;

    /**
     * Toolbar title, set in initControl.
     */
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    /**
     * Check marks for the two tone rows; loadVoiceLeaveMessageView makes exactly one visible.
     */
    @BindView(R.id.iv_message_setting_custom_check)
    ImageView iv_message_setting_custom_check;

    @BindView(R.id.iv_message_setting_default_check)
    ImageView iv_message_setting_default_check;

    /**
     * 自定义提示音可滑动区域
     */
    @BindView(R.id.sl_message_setting_custom)
    SwipeListLayout sl_message_setting_custom;

    /**
     * Records from the device microphone.
     */
    private int audioSource = MediaRecorder.AudioSource.MIC;

    /**
     * 录音文件采样率大小
     */
    private static int sampleRateInHz = 8000;

    /**
     * 录音声道配置
     */
    private static int channelConfig = AudioFormat.CHANNEL_IN_DEFAULT;

    /**
     * 录音文件编码精度
     */
    private static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * 缓冲区字节大小
     */
    private int bufferSizeInBytes = 0;

    /**
     *  pcm文件路径
     */
    private final static String pcmFilePath = ActivityStack.dataPath + "diyleaveamsg.pcm";

    /**
     * wav文件路径
     */
    private final static String  wavFilePath = ActivityStack.dataPath + "diyleaveamsg.wav";

    /**
     * 录音文件的md5值
     */
    private final static String wavMD5SumFilePath = ActivityStack.dataPath + "diyleaveamsg.wav.md5";

    /**
     * 录音文件和录音对应md5值的tar文件路径
     */
    private final static String tarPath = ActivityStack.dataPath + "xxx.tar";

    /**
     * true 正在录制, false 没有录制
     */
    private volatile boolean isRecord = false;

    /**
     * 0=默认提示音 1=自定义提示音
     */
    int AlarmToneType;
    /**
     * 0=自定义报警音未配置或者未上传到设备 1=自定义报警音配置有效
     */
    int CustomAlarm;

    /**
     * View binding must come before initControl, which writes to navigate_title, and initControl
     * must come before getAlarmTone, which needs currCam and cameraSdk.
     */
    @Override
    public void create() {
        setContentView(R.layout.alarm_sound_setting_view);
        ButterKnife.bind(this);
        initControl();
        getAlarmTone();
    }

    /**
     * Adds nothing to the superclass; layout and the first device query are set up in create().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A new AudioRecord is built for every take. The writer thread starts only if it initialized;
     * otherwise the state is logged and the recorder is released.
     */
    private void startRecord() {
        creatAudioRecord();
        // When the recorder fails to initialize, no writer thread starts and audioRecord is left
        // null, so a later close() does nothing.
        if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            audioRecord.startRecording();
            // The flag has to be true before the thread starts, or the read loop would exit on its
            // first check.
            isRecord = true; //设置录制标识为true
            //写入文件
            new Thread(new RecordSaveTask()).start();
        } else {
            Logger2.debug("", "audioRecord.getState() != AudioRecord.STATE_INITIALIZED");
            audioRecord.release();
            audioRecord = null;
        }

    }

    /**
     * Rebuilt for every take because close() releases and nulls the previous recorder.
     */
    private void creatAudioRecord() {
        // 获取音频录制最小缓冲区大小
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        //根据录音参数初始化录音
        audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat,15 * bufferSizeInBytes);
    }

    /**
     * 录音写入文件后转为wav，生成md5并打包成tar
     */
    class RecordSaveTask implements Runnable {
        /**
         * The steps run in order on the worker thread: writeDateTOFile blocks until recording
         * stops, so conversion starts only after close() has cleared isRecord.
         */
        @Override
        public void run() {
            writeDateTOFile();//往文件中写入裸数据
            FileUtils.pcmToWav(pcmFilePath, wavFilePath, sampleRateInHz, bufferSizeInBytes);
            // The line follows the md5sum layout of hash, two spaces, file name, naming the wav as
            // it appears inside the tar.
            String md5sum = FileUtils.getFileMd5(wavFilePath) + "  " + "diyleaveamsg.wav";
            FileUtils.writeStringToFile(md5sum, wavMD5SumFilePath);
            String[] files = new String[]{wavFilePath, wavMD5SumFilePath};
            boolean packed = false;
            try {
                // The tar holds the wav and its md5 file. If packaging fails, the temp files are
                // still deleted, but the finish dialog is not shown.
                FileUtils.tarFiles(files, tarPath);
                packed = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The pcm, wav and md5 files are removed whether or not packing worked; only the tar
            // is kept for upload.
            File fileP = new File(pcmFilePath);
            File fileW = new File(wavFilePath);
            File fileM = new File(wavMD5SumFilePath);
            if (fileP.exists()) {
                fileP.delete();
            }
            if (fileW.exists()) {
                fileW.delete();
            }
            if (fileM.exists()) {
                fileM.delete();
            }

            if (packed) {
                // Runs showRecordFinishDialog on the main looper, because this code runs on the
                // worker thread.
                mainThread.post(()->showFinishDialogOnUi());
            }

        }
        private void showFinishDialogOnUi(){
            showRecordFinishDialog();
        }
    }



    /**
     * 将音频信息写入文件
     */
    private void writeDateTOFile() {
        // new一个byte数组用来存一些字节数据，大小为缓冲区大小
        byte[] audiodata = new byte[bufferSizeInBytes];
        // Stays null when the file cannot be opened, in which case nothing is read from the
        // recorder.
        FileOutputStream fos = null;
        try {
            File file = new File(pcmFilePath);
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);// 建立一个可存取字节的文件
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fos == null) {
            return;
        }
        // The loop runs on the RecordSaveTask thread until close() clears isRecord from the UI
        // thread. Only the bytes each read returns are appended to the pcm file, and a read that
        // returns no data or an error code is skipped.
        while (isRecord) {
            int readsize;
            // Locks the activity, the same monitor close() holds, so the recorder cannot be
            // stopped or released while a read is in progress; once close() has nulled it, the
            // next pass breaks out.
            synchronized (this) {
                if (audioRecord == null) {
                    break;
                }
                // Each read asks for at most one minimum-sized chunk, while the recorder's own
                // buffer is fifteen times that size.
                readsize = audioRecord.read(audiodata, 0, bufferSizeInBytes);
            }
            if (readsize > 0) {
                try {
                    fos.write(audiodata, 0, readsize);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // Reached either after isRecord turns false or after the null check breaks the loop,
            // so the pcm file is complete before conversion.
            fos.close(); // 关闭写入流
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private void initControl() {
        cameraSdk = new FosSDKMethodImpl();
        // Reads the camera stored under the global_current_camera cache key; a missing entry
        // leaves currCam null and disables all device commands.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        navigate_title.setText(R.string.s_alarm_sound);
    }

    /**
     * One handler for the back button, both tone rows, the swipe delete action and the record
     * button.
     */
    @OnClick({R.id.btn_navigate_left, R.id.rl_message_setting_custom,
            R.id.rl_message_setting_default, R.id.tv_message_setting_custom_delete,
            R.id.btn_record_voice,
        })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                // Plays the slide-out animation after finishing the activity.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.rl_message_setting_custom :
                // Tapping a row sends the choice to the device right away; the check marks change
                // only once the device reports success.
                setAlarmTone(1);
                break;
            case R.id.rl_message_setting_default :
                setAlarmTone(0);
                break;
            case R.id.tv_message_setting_custom_delete:
                // The swipe row is closed before the confirm dialog opens, so it is not left open
                // if the user cancels.
                sl_message_setting_custom.setStatus(SwipeListLayout.Status.Close, true);
                showDeleteCustomConfirmDialog();
                break;
            case R.id.btn_record_voice:
                // From SDK 30 on only RECORD_AUDIO is requested. Up to SDK 29,
                // WRITE_EXTERNAL_STORAGE is requested too, because the files are written under
                // ActivityStack.dataPath.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    PermissionRequest request = PermissionRequest.getInstance();
                    request.setRequestCode(PERMISSIONS_CODE_RECORD_AUDIO)
                            .setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                                    "\u201c" + getString(com.qq.e.R.string.app_name) + "\u201d" + getString(R.string.request_mic_permission_tip)))
                            .setShowRationale(true)
                            .setPermissions(Manifest.permission.RECORD_AUDIO)
                            .setCallback(new PermissionCallback() {
                                @Override
                                public boolean onDenied(int i, List<String> list) {
                                    if (request != null) {
                                        request.showDeniedRationale(new PermissionRationale(getString(R.string.request_mic_no_permission_title),
                                                "\u201c" + getString(com.qq.e.R.string.app_name) + "\u201d" + getString(R.string.request_mic_no_permission_des)));
                                    }
                                    return true;
                                }

                                @Override
                                public void onGranted(int i) {
                                    super.onGranted(i);
                                    // CustomAlarm of 1 means a custom sound already exists on the
                                    // device, so the user must confirm overwriting it before the
                                    // record sheet opens.
                                    if (CustomAlarm == 1) {
                                        showOverwriteAlertDialog();
                                    } else {
                                        showVoiceRecordDialog();
                                    }
                                }
                            });
                    request.request();
                } else {
                    PermissionRequest request = PermissionRequest.getInstance();
                    request.setRequestCode(PERMISSIONS_CODE_RECORD_AUDIO)
                            .setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                                    "\u201c" + getString(com.qq.e.R.string.app_name) + "\u201d" + getString(R.string.request_mic_permission_tip)))
                            .setShowRationale(true)
                            .setPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setCallback(new PermissionCallback() {
                                @Override
                                public boolean onDenied(int i, List<String> list) {
                                    if (request != null) {
                                        request.showDeniedRationale(new PermissionRationale(getString(R.string.request_mic_no_permission_title),
                                                "\u201c" + getString(com.qq.e.R.string.app_name) + "\u201d" + getString(R.string.request_mic_no_permission_des)));
                                    }
                                    return true;
                                }

                                @Override
                                public void onGranted(int i) {
                                    super.onGranted(i);
                                    // Same choice as on the SDK 30 branch, made after both
                                    // permissions are granted.
                                    if (CustomAlarm == 1) {
                                        showOverwriteAlertDialog();
                                    } else {
                                        showVoiceRecordDialog();
                                    }
                                }
                            });
                    request.request();
                }
                break;
        }

    }

    /**
     * The reply is scanned as plain text for the two tags instead of being parsed as XML; a
     * missing tag leaves the stored value as it was.
     */
    private void getAlarmTone(){
        final Camera camera = currCam;
        if((null == camera)){
            return;
        }
        showProgress();
        cameraSdk.doCgi(
                camera, "cmd=getAlarmTone", new CameraCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        hideProgress("");
                        String ret = bean.toString();
                        Logger2.debug("","getAlarmTone" + ret);
                        try {
                            if (ret.contains("<AlarmToneType>")
                                    && ret.contains("</AlarmToneType>")) {
                                // 15 is the length of the opening tag, so for a reply holding the
                                // text <AlarmToneType>1</AlarmToneType> the substring is "1".
                                AlarmToneType = Integer.parseInt(ret.substring(
                                        ret.indexOf("<AlarmToneType>") + 15, ret.indexOf("</AlarmToneType>")));
                            }
                            if (ret.contains("<CustomAlarm>")
                                    && ret.contains("</CustomAlarm>")) {
                                // 13 is the length of the opening CustomAlarm tag, so the text
                                // between the two tags is parsed the same way.
                                CustomAlarm = Integer.parseInt(ret.substring(
                                        ret.indexOf("<CustomAlarm>") + 13, ret.indexOf("</CustomAlarm>")));
                            }
                        }catch(Exception e) {
                            // A value that fails to parse keeps its previous value, and the view
                            // is still redrawn below.
                            e.printStackTrace();
                        }
                        // Runs even when neither tag was found, so the view reflects the stored
                        // values, which start at 0 (default tone, no custom sound).
                        loadVoiceLeaveMessageView();
                    }

                    @Override
                    public void onError(Object id, int errno) {
                        hideProgress("");
                        // The message is shown only when the superclass has a popwindow.
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                        }
                    }

                    @Override
                    public void onFailure() {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                        }
                    }
                });
    }

    private void loadVoiceLeaveMessageView() {
        // Returns when views are not bound, because every line below touches bound views.
        if (iv_message_setting_custom_check == null) {
            return;
        }
        // Any value other than 1 shows the default check.
        if (AlarmToneType  == 1) {
            iv_message_setting_default_check.setVisibility(View.INVISIBLE);
            iv_message_setting_custom_check.setVisibility(View.VISIBLE);
        } else {
            iv_message_setting_default_check.setVisibility(View.VISIBLE);
            iv_message_setting_custom_check.setVisibility(View.INVISIBLE);
        }
        // The custom row, including its swipe delete action, is shown only while the device
        // reports a valid custom sound.
        if (CustomAlarm == 1) {
            sl_message_setting_custom.setVisibility(View.VISIBLE);
        }else {
            sl_message_setting_custom.setVisibility(View.GONE);
        }
    }

    /**
     *
     * @param AlarmToneType  0=默认提示音 1=自定义提示音
     */
    private void setAlarmTone(final int AlarmToneType){
        // The parameter shadows the AlarmToneType field; the field changes only in the success
        // callback.
        final Camera camera = currCam;
        if((null == camera)){
            return;
        }
        showProgress();
        // For example, choosing the custom row gives cmd=setAlarmTone&AlarmToneType=1.
        String params = "cmd=setAlarmTone" + "&AlarmToneType=" + AlarmToneType;
        cameraSdk.doCgi(
                camera, params, new CameraCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        hideProgress("");
                        String ret = bean.toString();
                        Logger2.debug("","setAlarmTone" + ret);
                        if (iv_message_setting_default_check == null) {
                            return;
                        }
                        // Stores the device-confirmed choice in the field, then redraws from it.
                        AlarmSoundSettingActivity.this.AlarmToneType = AlarmToneType;
                        loadVoiceLeaveMessageView();
                    }

                    @Override
                    public void onError(Object id, int errno) {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.set_fail);
                        }
                    }

                    @Override
                    public void onFailure() {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.set_fail);
                        }
                    }
                });
    }

    /**
     * Asks the device to delete its custom sound, then falls back to the default tone.
     */
    private void removeVoiceMessageFile(){
        final Camera camera = currCam;
        if((null == camera)){
            return;
        }
        showProgress();
        cameraSdk.doCgi(
                camera, "cmd=removeMessageFile", new CameraCallback() {
                    @Override
                    public void onSuccess(Object bean) {
                        hideProgress("");
                        String ret = bean.toString();
                        Logger2.debug("","removeMessageFile" + ret);
                        // CustomAlarm is cleared before setAlarmTone so the redraw in that call's
                        // success path hides the custom row.
                        CustomAlarm = 0;
                        setAlarmTone(0);
                    }

                    @Override
                    public void onError(Object id, int errno) {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.s_err_remove_device);
                        }
                    }

                    @Override
                    public void onFailure() {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.s_err_remove_device);
                        }
                    }
                });
    }

    /**
     * 弹出删除自定义提示音确认Dialog
     */
    private void showDeleteCustomConfirmDialog() {

        // Built as non-cancelable, so only its two buttons can close it.
        final Dialog dialog = new Dialog(AlarmSoundSettingActivity.this,
                R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        dialog.setCancelable(false);
        TextView btnCancle = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView btnNext = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_delete_title);
        btnNext.setText(R.string.schedule_confirm);
        btnCancle.setText(R.string.s_give_up);
        tvTitle.setText(R.string.voice_message_setting_alarm_sound_delete_custom);
        btnNext.setOnClickListener(view -> {
            dialog.dismiss();
            // The device request runs only after the user confirms.
            removeVoiceMessageFile();
        });

        btnCancle.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * 弹出覆盖自定义录音确认提示Dialog
     */
    private void showOverwriteAlertDialog(){
        // Shown only when a custom sound already exists; confirming goes on to the record sheet,
        // cancelling leaves the device unchanged.
        final Dialog dialog = new Dialog(AlarmSoundSettingActivity.this,
                R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        dialog.setCancelable(false);
        TextView btnCancle = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView btnNext = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_delete_title);
        btnNext.setText(R.string.voice_message_setting_record);
        btnCancle.setText(R.string.s_give_up);
        tvTitle.setText(R.string.voice_message_setting_alarm_sound_overwrite_title);
        btnNext.setOnClickListener(view -> {
            dialog.dismiss();
            showVoiceRecordDialog();
        });

        btnCancle.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * 弹出录音结束是否上传提示Dialog
     */
    private void showRecordFinishDialog(){
        // Shown after the worker thread has packed the tar; cancelling only dismisses it, leaving
        // the tar on disk.
        final Dialog dialog = new Dialog(AlarmSoundSettingActivity.this,
                R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView btnCancle = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView btnNext = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_delete_title);
        dialog.setCancelable(false);
        btnNext.setText(R.string.schedule_confirm);
        btnCancle.setText(R.string.s_give_up);
        tvTitle.setText(R.string.voice_message_setting_record_finish_title);
        btnNext.setOnClickListener(view -> {
            dialog.dismiss();
            // Passes the shared tar path; the upload's success callback deletes the file.
            uploadAudioFileToDevice(tarPath);
        });

        btnCancle.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * 录音中Dialog
     */
    private void showVoiceRecordDialog(){
        // The record button's selected state marks whether a take is running: one tap starts it, a
        // second tap or the countdown ending stops it.
        BottomSheetDialog bottomSheetDialog = showBottomDialog(R.layout.dialog_vioce_record_bottom_view);
        TextView voiceRecorderCountDown = bottomSheetDialog.findViewById(R.id.tv_voice_record_count_down);
        ImageView volumeIcon = bottomSheetDialog.findViewById(R.id.iv_recording_status_icon);
        ImageView voiceRecorderBtn = bottomSheetDialog.findViewById(R.id.iv_voice_recording);
        TextView voiceRecorderDesc = bottomSheetDialog.findViewById(R.id.tv_voice_record_desc);
        View voiceRecorderStatusIcon = bottomSheetDialog.findViewById(R.id.record_start_status_icon);
        // The volume animation is set here and started or stopped with each take.
        volumeIcon.setImageResource(R.drawable.record_voice_volume_anim);
        voiceRecorderBtn.setOnClickListener(view -> {
            if (voiceRecorderBtn.isSelected()){
                voiceRecorderBtn.setBackgroundResource(R.drawable.a_sel_record_ringtone_start);
                voiceRecorderStatusIcon.setVisibility(View.VISIBLE);
                AnimationDrawable anim = (AnimationDrawable)volumeIcon.getDrawable();
                anim.stop();
                volumeIcon.setVisibility(View.GONE);
                voiceRecorderBtn.setSelected(false);
                voiceRecorderCountDown.setText("5s");
                // Cancelling first keeps the timer's onFinish from also running stopRecord.
                if (timer!=null) {
                    timer.cancel();
                    timer = null;
                }
                voiceRecorderDesc.setText(R.string.voice_message_setting_record_voice_start);
                stopRecord();
            }else{
                // While recording, the sheet can't be dismissed by the user, so a take ends only
                // through the button or the timer.
                bottomSheetDialog.setCancelable(false);
                voiceRecorderBtn.setBackgroundResource(R.drawable.a_sel_record_ringtone_stop);
                voiceRecorderStatusIcon.setVisibility(View.GONE);
                volumeIcon.setVisibility(View.VISIBLE);
                AnimationDrawable anim = (AnimationDrawable)volumeIcon.getDrawable();
                anim.start();
                voiceRecorderDesc.setText(R.string.voice_message_setting_record_voice_end);
                voiceRecorderBtn.setSelected(true);
                // The recorder starts before the countdown, so the five seconds cover the running
                // take.
                startRecord();
                // Five seconds in one-second ticks; TOTAL_TIME caps the length of a take.
                timer = new CountDownTimer(TOTAL_TIME, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (voiceRecorderCountDown!=null) {
                            // Rounds the remaining time up to whole seconds: with 3400 ms left,
                            // 3400 / 1000 = 3, plus 1, shows "4s".
                            String showTime = (millisUntilFinished / 1000) + 1 + "s";
                            voiceRecorderCountDown.setText(showTime);
                        }
                    }

                    @Override
                    public void onFinish() {
                        voiceRecorderBtn.setBackgroundResource(R.drawable.a_sel_record_ringtone_start);
                        voiceRecorderStatusIcon.setVisibility(View.VISIBLE);
                        AnimationDrawable anim = (AnimationDrawable)volumeIcon.getDrawable();
                        anim.stop();
                        volumeIcon.setVisibility(View.GONE);
                        voiceRecorderBtn.setSelected(false);
                        voiceRecorderCountDown.setText("5s");
                        stopRecord();
                    }
                }.start();
            }
        });

    }

    /**
     * Releases the recorder first, which lets the writer thread finish and pack the files, then
     * dismisses the sheet.
     */
    private void stopRecord() {
        close();
        dismissBottomDialog();
    }


    /**
     * Synchronized on the activity, matching the read loop's lock, so release never overlaps a
     * read.
     */
    private synchronized void close() {
        if (audioRecord != null) {
            // Cleared before stop and release so the writer loop ends on its next check.
            isRecord = false;//停止文件写入
            audioRecord.stop();
            audioRecord.release();//释放资源
            // Nulling it makes the read loop break out if it is waiting for the lock.
            audioRecord = null;
        }
    }


    /**
     * 上传录音文件的tar文件到设备
     */
    private void uploadAudioFileToDevice(String tarPath){
        // Sends the tar to the device; no request is made when currCam is null.
        final Camera camera = currCam;
        if((null == camera)){
            return;
        }
        showProgress();
        cameraSdk.upgradeAudioFileAsync(camera, tarPath, new CameraCallback() {
            @Override
            public void onSuccess(Object bean) {
                hideProgress("");
                // The tar is removed only after a successful upload; on error it stays for a retry
                // from the finish dialog.
                File file = new File(tarPath);
                if (file.exists()) {
                    file.delete();
                }
                // Marks the custom sound as valid before switching the device to it, so the redraw
                // after setAlarmTone shows the custom row.
                CustomAlarm = 1;
                setAlarmTone(1);
            }

            @Override
            public void onError(Object id, int errno) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }

            @Override
            public void onFailure() {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }
        });
    }

    /**
     * Left empty; the recorder is released only through close().
     */
    @Override
    public void destroy() {

    }
}
