/*
 * Shows a dialog anchored to the bottom of the screen for one alarm message. It builds the title
 * from the alarm's detection labels and finds the source device in the shared device lists in
 * ActivityStack. It then either plays the cloud clip returned by a media-detail request or falls
 * back to the alarm picture or pictures stored locally. For face alarms it fills the portrait
 * through a chain: the local face database is read on the background executor, then synced with
 * the server from the main handler, then the image is posted back. Buttons handle sharing, muting,
 * like and downvote feedback with custom AI labels, face marking, cloud or SD playback, and saving
 * the clip or picture to the gallery. updateView must run after ButterKnife binding, because it
 * writes to every bound view.
 */
package com.zendevo.zendevo.common.userwidget.dialog;

import app.dialog.H5WebDialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.RatioRelativeLayout;
import com.zendevo.zendevo.common.userwidget.ScreenSizeHelper;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordEntry;
import com.zendevo.zendevo.entity.CustomAI;
import com.zendevo.zendevo.entity.CustomAITag;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.FaceDetectMessage;
import com.zendevo.zendevo.entity.FosVideo;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.cloudvideo.BSCloudVideoPlayActivity;
import com.zendevo.zendevo.module.cloudvideo.NVRPlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.PlaybackCallback;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.face.FaceMarkActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AiLabelManager;
import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.FileUtils;

import app.db.AlarmMsgSql;
import app.db.CameraPersistence;
import app.db.MessageManager;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import request.CloudVideoDownloadRequest;
import request.CustomAIRequest;
import request.CustomLabelRequest;
import request.MediaDetailRequest;
import request.PlaybackRequest;
import request.QueryBaseFaceRequest;
import request.StrangerFaceRequest;

import prefs.AppSettings;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.UrlBuilder;

import download.DownloadListener;
import download.DownloadManager;
import download.DownloadTask;

/**
 * Dialog whose view fields are filled by ButterKnife.bind in the constructor; every bound field is
 * null until then, so no method that touches them may run earlier.
 */
public class AlarmMessageVideoDetailDialog extends Dialog {
    /**
     * Mute flag for cloud video, static and therefore shared by all instances; true means muted.
     * updateView reloads it from AppSettings each time, and the audio button flips it and writes
     * it back.
     */
    private static boolean sMuted = true;
    @BindView(R.id.alarm_type)
    TextView alarmType;
    @BindView(R.id.lv_see_video)
    TextView lv_see_video;
    @BindView(R.id.specific_date)
    TextView specificDate;
    @BindView(R.id.minutes_seconds)
    TextView minutesSeconds;
    @BindView(R.id.come_from_device)
    TextView comeFromDevice;

    @BindView(R.id.img_pic)
    ImageView img_pic;
    @BindView(R.id.rl_pic)
    RatioRelativeLayout rl_pic;

    @BindView(R.id.videoView)
    FosCloudVideoView videoView;

    @BindView(R.id.face_pic)
    CircleImageView facePic;

    @BindView(R.id.ly_play_error)
    View ly_play_error;
    @BindView(R.id.imgbtn_audio)
    ImageButton ib_audio;

    @BindView(R.id.rl_alarm_video_load_fail)
    View rl_alarm_video_load_fail;
    @BindView(R.id.iv_alarm_video_load_fail)
    ImageView iv_alarm_video_load_fail;

    @BindView(R.id.lv_download_video)
    DownloadButton lv_download_video;

    @BindView(R.id.ly_play_loading)
    View ly_play_loading;

    @BindView(R.id.loading_progress)
    ImageView loading_progress;

    @BindView(R.id.tv_play_loading_desc)
    TextView tv_play_loading_desc;
    @BindView(R.id.lv_share)
    ImageView lv_share;

    @BindView(R.id.alarm_type_scrollView)
    ScrollView alarm_type_scrollView;
    @BindView(R.id.alarm_type_fulltext)
    TextView alarm_type_fulltext;
    @BindView(R.id.tv_toggle)
    TextView tv_toggle;

    /**
     * Device matched to the alarm's MAC in updateView. It stays null for base-station alarms or
     * when nothing matches, and it may be an NVRIPCInfo, which decides which playback screen
     * opens.
     */
    public Camera camera;
    /**
     * Channel of the matching BPI device, passed to base-station cloud playback; it stays 0 when
     * no BPI entry matches.
     */
    private int channel;
    public PhotoDoorbell photoDoorbell;
    /**
     * Base station whose MAC equals the alarm's base MAC; a non-null value on its own is enough to
     * show the see-video row.
     */
    private BaseStation baseStation;

    @BindView(R.id.bt_mark)
    TextView bt_mark;

    @BindView(R.id.tv_misidentification)
    TextView tvMisidentification;

    @BindView(R.id.ly_see_video)
    View ly_see_video;

    @BindView(R.id.ly_ai_customized_tip)
    View ly_ai_customized_tip;

    @BindView(R.id.ly_recognition_effect)
    View ly_recognition_effect;

    @BindView(R.id.tv_ai_customized_tip)
    TextView tv_ai_customized_tip;

    @BindView(R.id.tv_replace_now)
    TextView tv_replace_now;

    @BindView(R.id.rich_media_downvote)
    ImageView rich_media_downvote;

    @BindView(R.id.rich_media_like)
    ImageView rich_media_like;

    /**
     * NVR that owns the matched channel camera; it is put in the application cache for NVR
     * playback when camera is an NVRIPCInfo.
     */
    private NVR nvr;

    private boolean isLoadingFace = false;
    /**
     * Created on the thread that builds the dialog, so posted work runs on that thread's looper;
     * the face-loading chain and the ts-to-mp4 error toasts use it to get back to the views.
     */
    Handler mainHandler = new Handler();
    private Context context;

    private View contentView;
    /**
     * Alarm being shown. Most methods read it without a null check, so every path outside
     * updateView's guard assumes a message was found.
     */
    private MessageAlarm alarmMessage;
    private final String tag = "AlarmMessagePICDetailDialog";
    /**
     * Face record for a face alarm. It arrives either through the constructor or from the database
     * lookup in showFaceInfoForAlarm, and the mark buttons act only when it is non-null.
     */
    private FaceDetectMessage faceDetectMessage;
    /**
     * Timer for the loading progress; non-null means a timer is active, and startLoadingProgress
     * does nothing until stopLoadingProgress clears this field.
     */
    private CountDownTimer loadingTimer;

    private int loadingSeconds = 10;
    /**
     * Tick counter for the loading timer, reset to 0 whenever a new timer is created.
     */
    private int loadingProgressValue;
    
    
    /**
     * Created lazily by showLoadingDialog and reused for every later show.
     */
    public LoadingDialog loadingDialog = null;
    /**
     * Prevents a second cloud download from starting. It is set before the download URL request
     * and cleared when that request fails or the download ends with an error, completion or
     * cancel.
     */
    boolean isDownloading;
    
    
    private final int defaultStyle = 1;
    /**
     * Clip from a successful media-detail request; downloadVideo and the retry button both need it
     * and do nothing while it is null.
     */
    private FosVideo fosVideo;
    /**
     * Custom AI tags fetched by loadCustomAI; the downvote flow and the replace-now submission
     * read them.
     */
    CustomAI customAI = null;

    /**
     * With a face message, the alarm is reloaded from the database by the face message's message
     * id and _alarmMessage is ignored; otherwise _alarmMessage is used as given.
     */
    public AlarmMessageVideoDetailDialog(Context context, int theme, MessageAlarm _alarmMessage,FaceDetectMessage _faceDetectMessage) {
        super(context, theme);
        faceDetectMessage = _faceDetectMessage;
        this.context = context;
        if (_faceDetectMessage != null) {
            alarmMessage = CameraPersistence.queryMessageAlarm(_faceDetectMessage.getMessageId());
        } else {
            this.alarmMessage = _alarmMessage;
        }

        // The window is 30 density units narrower than the screen and anchored to the bottom edge.
        // For example, a 1080 px screen at density 3 gives 1080 - 90 = 990 px.
        float density = CommonUtils.getDensity(getContext());
        contentView = View.inflate(getContext(), R.layout.alarm_message_video_detail_dialog, null);
        setContentView(contentView);
        // Binding must come before updateView, which writes to the bound views.
        ButterKnife.bind(this, contentView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        int screenWidth = ActivityStack.screenWidth;
        layoutParams.width = (int) (screenWidth - density * 30);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(layoutParams);

        updateView();

        // Pausing on dismiss stops inline playback once the dialog is closed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.d("Dialog","onDismiss");
                if(videoView != null) {
                    videoView.onPause();
                }
            }
        });

    }
    /**
     * Fills every view from alarmMessage and finds the source device. It runs from the constructor
     * and again from the load-fail retry, so each call sends the media-detail request again and
     * installs a fresh collapsed expand state.
     */
    private void updateView() {
        bt_mark.setText("+ " + getContext().getText(R.string.s_mark));
        // themeStyle 0 picks the lm_ drawables; any other value picks the dm_ ones.
        lv_share.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_rich_media_share : R.drawable.dm_rich_media_share);
        lv_see_video.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_rich_media_playback : R.drawable.dm_rich_media_playback), null, null, null);
        if (alarmMessage != null) {
            String type = "";
            // Type 50 with a non-empty multi-detect list builds a label sentence; any other type,
            // or an empty list, uses the plain title.
            if(alarmMessage.getType() == 50 && !TextUtils.isEmpty(alarmMessage.getMulti_detect_type())) {
                type = alarmMessage.getMulti_detect_type();
                String msg = "";
                // Each comma-separated item must parse as an integer. Ids handled below map to
                // fixed strings, and all others are looked up in AiLabelManager.
                String[] labels = type.split(",");
                for (int i = 0; i < labels.length; i++) {
                    if (28 == Integer.parseInt(labels[i])) {
                        msg = msg + "/" + getContext().getString(R.string.intelligent_recognition_package);
                    } else if (27 == Integer.parseInt(labels[i])) {
                        msg = msg + "/" + getContext().getString(R.string.intelligent_recognition_car);
                    } else if (26 == Integer.parseInt(labels[i])) {
                        msg = msg + "/" + getContext().getString(R.string.intelligent_recognition_animal);
                    } else if (22 == Integer.parseInt(labels[i])) {
                        msg = msg + "/" + getContext().getString(R.string.intelligent_recognition_human);
                    } else if (46 == Integer.parseInt(labels[i])) {
                        msg = msg + "/" + getContext().getString(R.string.intelligent_recognition_flame);
                    } else if (44 == Integer.parseInt(labels[i])) {
                        msg = msg + "/" + getContext().getString(R.string.intelligent_recognition_firearms);
                    } else if (45 == Integer.parseInt(labels[i])) {
                        msg = msg + "/" + getContext().getString(R.string.intelligent_recognition_fight);
                    } else {
                        // Ids outside the fixed set come from the label catalogue; an id the
                        // catalogue does not know adds nothing to the text.
                        AILabel.LabelsDTO label = AiLabelManager.getInstance().findLabelById(Integer.parseInt(labels[i]));
                        if(label!=null){
                            msg = msg + "/" + label.getLabelName();
                        }
                    }
                }
                // A custom label is appended after the detected labels with the same slash
                // separator.
                if(!TextUtils.isEmpty(alarmMessage.getCustom_lable())){
                    msg = msg + "/"+alarmMessage.getCustom_lable();
                }

                // msg begins with a slash, and replaceFirst removes only that leading one. For
                // "22,27" the result is the detected prefix, a space, the human text, a slash, and
                // the car text; an empty msg leaves only the prefix and space.
                type = getContext().getString(R.string.s_detected) + " " + msg.replaceFirst("/", "");

            } else {
                type = alarmMessage.getTitle();
            }

            // The text is first allowed its full height so that the posted check measures the real
            // line count before clamping it to 3.
            alarmType.setMaxLines(Integer.MAX_VALUE);
            alarmType.setText(type);
            alarm_type_fulltext.setText(type);
            // Line count is known only after layout, so the check is posted instead of running
            // now.
            alarmType.post(this::updateToggleVisibility);
            // A one-element array lets the lambda keep the expanded state across clicks; a later
            // updateView run starts again from collapsed.
            boolean[] isExpanded = {false};
            tv_toggle.setOnClickListener(t -> toggleAlarmType(isExpanded, t));
            // Only type 19 alarms get the face portrait and the mark controls.
            if(19==alarmMessage.getType()){
                showFaceInfoForAlarm(alarmMessage);
            }
            String cloudDate = alarmMessage.getCloudDate();
            specificDate.setText(DateUtils.formatDisplayDate(cloudDate));
            minutesSeconds.setText(DateUtils.format(cloudDate));
            comeFromDevice.setText(getContext().getString(R.string.phto_album_from) + CommonUtils.getDeviceDisplayName(
                    alarmMessage.getMac(), alarmMessage.getBaseMac()));

            // For cameras, the last active device with the alarm's MAC is kept. A channel of an
            // NVR with a valid uid and the same MAC then replaces it. break leaves only the inner
            // loop, so a later NVR with a match replaces it again.
            if (EDeviceType.CAMERA.getValue() == alarmMessage.getDeviceType()) {
                for (int i = 0; i < ActivityStack.activeDevices.size(); i++) {
                    if (ActivityStack.activeDevices.get(i).getMacAddr().equals(alarmMessage.getMac())) {
                        camera = ActivityStack.activeDevices.get(i);
                    }
                }
                if (ActivityStack.nvrs != null && ActivityStack.nvrs.size() > 0) {
                    // The list is cast to ArrayList<NVR>, so every element must be an NVR.
                    for (NVR nvr : (ArrayList<NVR>) ActivityStack.nvrs) {
                        if (CommonUtils.isValidUid(nvr.getUid()) && nvr.getNvripcInfos() != null) {
                            for (NVRIPCInfo ipc : nvr.getNvripcInfos()) {
                                if (ipc.getMacAddr().equals(alarmMessage.getMac())) {
                                    camera = ipc;
                                    this.nvr = nvr;
                                    break;
                                }
                            }
                        }
                    }
                }
            } else if (EDeviceType.BPI.getValue() == alarmMessage.getDeviceType()) {
                for (int i = 0; i < ActivityStack.stations.size(); i++) {
                    if (ActivityStack.stations.get(i).getMacAddr().equals(alarmMessage.getBaseMac())) {
                        baseStation = ActivityStack.stations.get(i);
                    }
                }

                for (int i = 0; i < ActivityStack.bpiInfos.size(); i++) {
                    if (ActivityStack.bpiInfos.get(i).getMacAddr().equals(alarmMessage.getMac())) {
                        channel = ActivityStack.bpiInfos.get(i).getChannel();
                    }
                }

                for (int i = 0; i < ActivityStack.photoDoorbells.size(); i++) {
                    if (ActivityStack.photoDoorbells.get(i).getMacAddr().equals(alarmMessage.getMac())) {
                        photoDoorbell = ActivityStack.photoDoorbells.get(i);
                    }
                }
            }

            // When cloud storage is on but the camera lacks the service, the button reads see
            // video and its click opens the settings page instead of playback.
            if (ActivityStack.isCloudStorageOn && camera != null && !camera.isHasCloudStorageService()) {
                lv_see_video.setText(R.string.s_see_video);
            } else {
                lv_see_video.setText(R.string.playback_tittle);
            }

            // Type 60 alarms, shared cameras and cameras without cloud storage skip the request
            // and show the stored picture. A null camera, such as on BPI alarms, still goes
            // through the request.
            if (60 == alarmMessage.getType()) {
                showVideoOrPic(null);
            } else if (camera != null && (camera.getShareType() == ESharedType.SHARED || !camera.isHasCloudStorageService())) {
                showVideoOrPic(null);
            } else {
                MediaDetailRequest request = new MediaDetailRequest(alarmMessage.getMac(), alarmMessage.getMediaId(),
                        alarmMessage.getMediaId());
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo mResponseInfo, int mErrorCode, String mErrorMsg) {
                        // Any failure falls back to the picture. Every error code except 50102
                        // also shows the load-fail overlay, and tapping it runs updateView again.
                        showVideoOrPic(null);
                        if (mErrorCode != 50102) {
                            rl_alarm_video_load_fail.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo mResponseInfo, Object mResponseResult) {
                        FosVideo fosVideo = (FosVideo) mResponseResult;
                        // A null result changes nothing; a returned clip switches the dialog to
                        // inline playback.
                        if (fosVideo != null) {
                            fosVideo.isAccurate();
                            showVideoOrPic(fosVideo);
                        }
                    }
                }, request).build());
            }
        }

        // The see-video row appears only for a camera that is not shared, or for a matched base
        // station; everything else hides it.
        if((camera != null && camera.getShareType() != ESharedType.SHARED)||baseStation!=null){
            ly_see_video.setVisibility(View.VISIBLE);
        }else{
            ly_see_video.setVisibility(View.GONE);
        }

        videoView.setUseController(true);
        // Mute is read back from settings on every run, so the button's selected state and the
        // player match the last saved choice.
        AppSettings appStatusInfo = new AppSettings(ZendevoApplication.getInstance());
        sMuted = appStatusInfo.isGetMessageCloudVideoAudioSwitch();
        if (sMuted) {
            ib_audio.setSelected(false);
            videoView.setMute(true);
        } else {
            videoView.setMute(false);
            ib_audio.setSelected(true);
        }
    }

    /**
     * Runs after layout. More than three lines shows the toggle and clamps the summary to three
     * lines ending in an ellipsis; three or fewer hide the toggle.
     */
    private void updateToggleVisibility() {
        if (alarmType.getLineCount() > 3) {
            tv_toggle.setVisibility(View.VISIBLE);
            alarmType.setMaxLines(3);
            alarmType.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            tv_toggle.setVisibility(View.GONE);
        }
    }

    /**
     * Expanding swaps the clamped TextView for the scrollable full-text copy, and collapsing swaps
     * back. The flag is flipped last, so it holds the state after this click.
     */
    private void toggleAlarmType(boolean[] isExpanded, View t) {
        if (!isExpanded[0]) {
            alarmType.setVisibility(View.GONE);
            alarm_type_scrollView.setVisibility(View.VISIBLE);
            tv_toggle.setText(R.string.s_show_less);
            tv_toggle.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(
                    R.drawable.ai_alarm_arrow_up), null);
        } else {
            alarm_type_scrollView.setVisibility(View.GONE);
            alarmType.setVisibility(View.VISIBLE);
            tv_toggle.setText(R.string.s_show_more);
            tv_toggle.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(
                    R.drawable.ai_alarm_arrow_down), null);
        }
        isExpanded[0] = !isExpanded[0];
    }

    /**
     * Third step of the face sync, run from the main handler. It fetches all base faces from the
     * server, reconciles them with the local list read in step two, then shows the face for
     * baseId.
     */
    private void loadFaceImageBaseInfo3(ArrayList<BaseFaceInfo> localBaseFaceInfos,String baseId) {
        QueryBaseFaceRequest request = new QueryBaseFaceRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo mResponseInfo, int mErrorCode, String mErrorMsg) {
                // On failure the stranger-face path is taken, posted through the main handler.
                Logger2.debug(tag, "loadFaceImageBaseInfo4");
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showDefaultFace();
                    }
                });
            }

            @Override
            public void onResponseSucceed(ResponseInfo mResponseInfo, Object mResponseResult) {
                Logger2.debug(tag, "loadFaceImageBaseInfo3");
                List<BaseFaceInfo> baseFaceInfos = (List<BaseFaceInfo>) mResponseResult;
                Logger2.debug(tag, "loadFaceImageBaseInfo3:" + new Gson().toJson(baseFaceInfos));
                // Server entries take the picture path, creation time and row id of the local
                // entry with the same base id, so the save updates that row. Matched ids are then
                // removed from the map.
                if (baseFaceInfos != null) {
                    HashMap<String, BaseFaceInfo> localBaseFaceInfoMaps = new HashMap<>();
                    for (BaseFaceInfo localBaseFaceInfo : localBaseFaceInfos) {
                        // If the local list holds two entries with one base id, the later one
                        // overwrites the earlier in the map.
                        localBaseFaceInfoMaps.put(localBaseFaceInfo.getBaseId(), localBaseFaceInfo);
                    }
                    for (BaseFaceInfo baseFaceInfo : baseFaceInfos) {
                        BaseFaceInfo localBaseFaceInfo = localBaseFaceInfoMaps.get(baseFaceInfo.getBaseId());
                        if (localBaseFaceInfo != null) {
                            baseFaceInfo.setPicFilePath(localBaseFaceInfo.getPicFilePath());
                            baseFaceInfo.setCreateTime(localBaseFaceInfo.getCreateTime());
                            baseFaceInfo.setId(localBaseFaceInfo.getId());
                            localBaseFaceInfoMaps.remove(baseFaceInfo.getBaseId());
                        }
                        CameraPersistence.saveBaseFaceInfo(baseFaceInfo);
                    }
                    // Whatever is left in the map exists only locally; it is deleted together with
                    // the rows keyed by its base id. For example, with local ids A and B and
                    // server ids B and C, B is updated, C is saved and A is deleted.
                    Set<String> baseIdSet = localBaseFaceInfoMaps.keySet();
                    for (String baseId : baseIdSet) {
                        BaseFaceInfo localBaseFaceInfo = localBaseFaceInfoMaps.get(baseId);
                        CameraPersistence.deleteBaseFaceInfo(localBaseFaceInfo);
                        CameraPersistence.deleteByBaseId(localBaseFaceInfo.getBaseId());
                    }
                }
                // This runs even when the server list is null, so the face then comes from what
                // the database already holds; a null record leads to the stranger-face path.
                BaseFaceInfo baseFaceInfo = CameraPersistence.queryBaseFaceInfo(baseId);
                showFaceInfo(baseFaceInfo,baseId);
            }
        }, request).build());
    }

    /**
     * Second step, on the background executor: reads the current user's local base faces from the
     * database, then passes them to step three on the main handler.
     */
    private void loadFaceImageBaseInfo2(String baseId) {
        ArrayList<BaseFaceInfo> baseFaceInfos = CameraPersistence.queryBaseFaceInfos(Account.getInstance().getUserId());
        Logger2.debug(tag, "loadFaceImageBaseInfo2");

        mainHandler.post(() -> loadFaceImageBaseInfo3(baseFaceInfos,baseId));
    }


    /**
     * A null clip means the picture layout with the share button shown; a clip hides share and
     * starts inline playback. It returns at once if the video view is not bound.
     */
    private void showVideoOrPic(FosVideo fosVideo) {
        if (videoView == null){
            return;
        }
        if (fosVideo == null) {
            lv_share.setVisibility(View.VISIBLE);
            // There is no video, and a picture is displayed
            if (alarmMessage.getIsPic() == 2) {
                videoView.setVisibility(View.GONE);
                img_pic.setVisibility(View.VISIBLE);
                // Multiple pictures
                ActivityStack.backgroundExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        boolean isFirst = true;
                        List<Bitmap> bitmapList = new ArrayList<>();
                        // Files 1.jpg to 5.jpg are tried in order. Missing or empty ones are
                        // skipped, so bitmapList holds only usable images, in file order.
                        for (int i = 0; i < 5; i++) {
                            // The path is data path, AlarmPic, MAC, IPC times followed by media
                            // prefix, Img, then the image number.
                            File picFile =
                                    new File(ActivityStack.dataPath + "AlarmPic" + File.separator +
                                            alarmMessage.getMac() + File.separator + alarmMessage.getIPCTimes() +
                                            alarmMessage.getMediaPre() + File.separator + "Img" + File.separator +
                                            (i + 1) + ".jpg");
                            if (picFile.exists()) {

                                Bitmap bitmap = BitmapUtils.decodeFile(picFile.getAbsolutePath());
                                // Type 100 alarms with a media size above 0 go through scaleBitmap
                                // at their own width and height.
                                if (bitmap != null && alarmMessage.getType() == 100 &&
                                        alarmMessage.getMediaSize() > 0) {
                                    bitmap = BitmapUtils.scaleBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
                                }
                                if (bitmap != null && FileUtils.getBitmapSize(bitmap) > 0) {
                                    // The first usable image is posted right away so something
                                    // appears before the rest are decoded.
                                    if (isFirst) {
                                        Bitmap finalBitmap = bitmap;
                                        img_pic.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                img_pic.setImageBitmap(finalBitmap);
                                            }
                                        });

                                        isFirst = false;
                                    }
                                    bitmapList.add(bitmap);
                                }
                            }
                        }

                        // After the loop, the second image replaces the first when there are at
                        // least two. With a single usable image, that image stays.
                        img_pic.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!bitmapList.isEmpty()) {
                                    if (bitmapList.size() > 1) {
                                        img_pic.setImageBitmap(bitmapList.get(1));
                                        Device device = CommonUtils.findDeviceByMacAddr(alarmMessage.getMac());
                                        // For a dual-lens camera, image 2 and image 1 are merged
                                        // into one bitmap, and the frame ratio is set to 1.125 to
                                        // fit it.
                                        if (device instanceof Camera && CommonUtils.isDualLensCamera((Camera) device)) {
                                            if (!bitmapList.isEmpty()) {
                                                Bitmap bitmap = BitmapUtils.mergeBitmaps(
                                                        bitmapList.get(1),
                                                        bitmapList.get(0)
                                                );
                                                img_pic.setVisibility(View.VISIBLE);
                                                rl_pic.setRatio(1.125f);
                                                img_pic.setImageBitmap(bitmap);
                                            }
                                        }
                                    } else {
                                        img_pic.setImageBitmap(bitmapList.get(0));
                                    }
                                }
                            }
                        });
                    }
                });
            } else {
                // Single-picture alarms also fetch custom AI tags, which decide whether the
                // feedback row appears.
                loadCustomAI();
                videoView.setVisibility(View.GONE);
                img_pic.setVisibility(View.VISIBLE);
                // Decoding runs on the calling thread; a missing file leaves the image view
                // unchanged.
                Bitmap bitmap = loadPicBitmap(alarmMessage);
                if (bitmap != null) {
                    img_pic.setImageBitmap(bitmap);
                }
            }
        } else {
            lv_share.setVisibility(View.GONE);
            // Kept for downloading and for the retry button.
            this.fosVideo = fosVideo;
            videoView.setVisibility(View.VISIBLE);
            img_pic.setVisibility(View.GONE);
            videoView.setOnMoviePlayListener(new PlaybackCallback() {
                @Override
                public void onError() {
                    // An error ends loading and shows the retry layout, which also hides and stops
                    // the player.
                    hideLoading();
                    showPlayError();
                }

                @Override
                public void onPause() {
                    hideLoading();
                }

                @Override
                public void onPrepared() {
                    // Preparation sets the progress text to 100% and hides the overlay 200 ms
                    // later.
                    stopLoadingProgress();
                    loading_progress.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    }, 200);

                }

                @Override
                public void onStart() {
                    // Playback start shows the animated overlay and starts the 20-second progress
                    // timer.
                    onVideoStart();
                }

                @Override
                public void onStop() {

                }

                @Override
                public void onVideoSizeChanged(int width, int height) {
                }

                @Override
                public void onCompletion() {

                }
            });
            Logger2.debug(tag, "startVideo---startVideo---start-->" + System.currentTimeMillis());
            videoView.startVideo(fosVideo.getUrl());
            Logger2.debug(tag, "startVideo---startVideo---end-->" + System.currentTimeMillis());
        }
    }

    /**
     * First step of the face sync: moves the database read off the calling thread.
     */
    private void loadFaceImageBaseInfo1(String baseId) {
        Logger2.debug(tag, "loadFaceImageBaseInfo1");

        ActivityStack.backgroundExecutor.submit(() -> loadFaceImageBaseInfo2(baseId));
    }

    /**
     * May run on a background thread. It loads the face bitmap there, first from
     * FaceDetect/<baseId>.jpg through loadScaledBitmap with 4, then through loadFaceBitmap, and
     * posts all view changes to mainHandler. A null record takes the stranger-face path instead.
     */
    final void showFaceInfo(BaseFaceInfo baseFaceInfo,String baseId) {
        Bitmap finalFace_bitmap = null;
        if(baseFaceInfo!=null){
            finalFace_bitmap = CommonUtils.loadScaledBitmap(ActivityStack.dataPath + File.separator + "FaceDetect" + File.separator + baseId + ".jpg", 4);
            if(finalFace_bitmap==null){
                finalFace_bitmap = FileUtils.loadFaceBitmap(baseId);
            }
        }
        Log.d("", "loadFamilyView finalFace_bitmap==null:" + (finalFace_bitmap == null)
                + " baseFaceInfo==null:" + (baseFaceInfo == null));
        Bitmap finalFace_bitmap1 = finalFace_bitmap;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A known face with no bitmap gets the blank portrait for the theme. In both cases
                // the title is replaced by the face title format filled with the face's name.
                if(baseFaceInfo!=null){
                    if (finalFace_bitmap1 != null) {
                        facePic.setImageBitmap(finalFace_bitmap1);
                    }else{
                        facePic.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                                ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_face_strangers_blank_potrait : R.drawable.dm_face_strangers_blank_potrait));
                    }
                    if(alarmType!=null){
                        String typeText = String.format(getContext().getResources().getString(R.string.face_message_detect_title), baseFaceInfo.getFaceName());
                        alarmType.setText(typeText);
                    }
                }else{
                    showDefaultFace();
                }
            }
        });
    }
    /**
     * Stranger-face path. It hides the misidentification link, shows the mark button unless the
     * device is shared, and asks the server for the face box in this alarm's media.
     */
    final void showDefaultFace(){
        tvMisidentification.setVisibility(View.GONE);
        updateMarkVisibility(View.VISIBLE,alarmMessage);
        StrangerFaceRequest strangerFaceRequest = new StrangerFaceRequest(alarmMessage.getMediaId(), alarmMessage.getMac());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo mResponseInfo, int mErrorCode, String mErrorMsg) {
                if (facePic != null) {
                    // On failure the portrait shows the blank image for the current theme.
                    facePic.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_face_strangers_blank_potrait : R.drawable.dm_face_strangers_blank_potrait));
                }

            }

            @Override
            public void onResponseSucceed(ResponseInfo mResponseInfo, Object mResponseResult) throws JSONException {
                // The response must contain width, height, left and top, or JSONException is
                // thrown. The box is cut from the alarm image chosen with getCut, and a null crop
                // falls back to the blank portrait.
                JSONObject object = new JSONObject(mResponseResult.toString());
                double  width = object.getDouble("width");
                double  height =object.getDouble("height");
                double  left = object.getDouble("left");
                double  top = object.getDouble("top");
                Bitmap bitmap = BitmapUtils.decodeFile(FileUtils.getAlarmImagePath(alarmMessage, alarmMessage.getCut()));
                bitmap = BitmapUtils.cropFaceBitmap(bitmap, width, height, left, top);
                if (bitmap != null) {
                    facePic.setImageBitmap(bitmap);
                } else {
                    facePic.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(),
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_face_strangers_blank_potrait : R.drawable.dm_face_strangers_blank_potrait));
                }
            }
        }, strangerFaceRequest).build());
    }
    /**
     * A non-null view is shown and progress restarts from 0 over 20 seconds. It stops first
     * because startLoadingProgress ignores calls while a timer exists. A null view does nothing,
     * whatever isShowPause is.
     */
    private void showLoading(View loadingView, boolean isShowPause) {

        if (isShowPause && loadingView == null)
            return;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            stopLoadingProgress();
            startLoadingProgress(20, 0);
        }
    }

    /**
     * Shared devices always hide both the mark and misidentification buttons, ignoring the
     * requested visibility; other devices apply it to the mark button only.
     */
    private void updateMarkVisibility(int visibility,MessageAlarm alarmMessage) {
        Device device = CommonUtils.findDeviceByMac(alarmMessage.getMac());
        if(device!=null && device.getShareType() == ESharedType.SHARED){
            bt_mark.setVisibility(View.GONE);
            tvMisidentification.setVisibility(View.GONE);
        }else{
            bt_mark.setVisibility(visibility);
        }

    }


    /**
     * Downloads url into the download directory, named after the start time. Non-video downloads
     * are saved as .ts and turned into an .mp4 of the same name once complete; in this class the
     * only call passes false.
     */
    private void downloadCloudVideo(String url, long startTime, boolean isVideoType) {

        final String UPDATE_EXTENSION = ".ts";
        String downloadDir = FileUtils.getDownloadDir();

        // startTime is in seconds, so it is multiplied by 1000 before formatting with the
        // yyyy-MM-dd-HH-mm-ss pattern.
        final String timeName = DateUtils.format("yyyy-MM-dd-HH-mm-ss",
                startTime * 1000);

        final String filePath = downloadDir + timeName + (isVideoType? ".mp4" : UPDATE_EXTENSION);
		DownloadTask downLoadTask = new DownloadTask(url, filePath, new DownloadListener() {
            @Override
            public void onStart() {
                Logger2.debug(tag, "file download start----->>" + filePath);
            }

            @Override
            public void onProgress(float progress) {
                // Progress arrives as a fraction; for example 0.42 becomes 42 on the button.
                int progressValue = (int) (progress * 100f);
                Logger2.debug(tag, "file downloading progress----->>" + progressValue);
                if (lv_download_video != null) {
                    lv_download_video.setProgress(progressValue);
                }
            }

            @Override
            public void onError(int error) {
                isDownloading = false;
                // The code handles error 101 as an existing file: it toasts that and leaves the
                // file in place. Any other error deletes the partial file.
                if (error != 101) {
                    ToastUtil.showCenterToast(R.string.download_fail);
                    File download = new File(filePath);
                    boolean delete = download.delete();
                    Logger2.debug(tag, "file download error:" + error + ",,delete file----->>" + timeName
                            + "----->>" + delete);
                } else {
                    Logger2.debug(tag, "file had exist---------->>" + timeName);
                    ToastUtil.showCenterToast(R.string.file_had_exist);
                }

                if (lv_download_video != null)
                    lv_download_video.setProgress(0);
            }

            @Override
            public void onComplete() {
                isDownloading = false;
                ToastUtil.showCenterToast(R.string.download_success);
                if (lv_download_video != null) {
                    lv_download_video.setProgress(0);
                    // The selected state marks success for 500 ms and is then cleared.
                    lv_download_video.setSelected(true);
                }
                lv_download_video.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (lv_download_video != null) {
                            lv_download_video.setSelected(false);
                        }
                    }
                }, 500);
                Logger2.debug(tag, "file download complete----->>" + timeName);
                // For .ts downloads the SDK converts the file to mp4. A non-empty path reported on
                // success is deleted, and the mp4 is passed to saveToGallery; conversion errors
                // only toast a failure.
                if(!isVideoType){
                    FosSDKMethodImpl sdkMethod = new FosSDKMethodImpl();
                    sdkMethod.transformTsToMp4(filePath, downloadDir + timeName + ".mp4", 1, new CameraCallback() {
                        @Override
                        public void onSuccess(Object mParams) {
                            String result =  (String) mParams;
                            if(!TextUtils.isEmpty(result)){
                                new File(result).delete();
                            }
                            saveToGallery(new File(downloadDir + timeName + ".mp4"));
                        }

                        @Override
                        public void onError(Object mParams, int mRequestId) {
                            mainHandler.post(() -> ToastUtil.showCenterToast(R.string.download_fail));

                        }

                        @Override
                        public void onFailure() {
                            mainHandler.post(() -> ToastUtil.showCenterToast(R.string.download_fail));

                        }
                    });
                }

            }

            @Override
            public void onCancel() {
                // A cancelled download deletes its partial file and clears the in-progress flag.
                isDownloading = false;
                File download = new File(filePath);
                boolean delete = download.delete();
                Logger2.debug(tag, "onCancel delete file----->>" + timeName + "----->>" + delete);
            }
        });
        DownloadManager.getInstance().addTask(downLoadTask, "download_cloud_video");
    }

    /**
     * Only type 19 alarms show the portrait. A missing face message is looked up by MAC and
     * message id, and the first result is taken.
     */
    private void showFaceInfoForAlarm(MessageAlarm alarmMessage){
        if (alarmMessage != null) {
            if(19==alarmMessage.getType()){
                facePic.setVisibility(View.VISIBLE);
                if (faceDetectMessage == null) {
                    ArrayList<FaceDetectMessage> faceDetectMessages = CameraPersistence.queryFaceDetectMessages(alarmMessage.getMac(), "", alarmMessage.getMsgId());
                    if (faceDetectMessages.size() > 0) {
                        faceDetectMessage = faceDetectMessages.get(0);
                    }
                }
                if(faceDetectMessage != null){
                    // Base face id "0" goes to the stranger-face path. Any other id shows the
                    // misidentification link, hides mark, and loads the face record on the
                    // background executor.
                    if ("0".equals(faceDetectMessage.getBaseFaceId())) {
                        showDefaultFace();
                    }else {
                        String baseFaceId = faceDetectMessage.getBaseFaceId();
                        tvMisidentification.setVisibility(View.VISIBLE);
                        updateMarkVisibility(View.GONE,alarmMessage);
                        ActivityStack.backgroundExecutor.submit(new Runnable() {
                            @Override
                            public void run() {
                                Logger2.debug(tag, " reloadFaceInfoView  baseFaceInfo base_face_id=" + baseFaceId +" msgId="+alarmMessage.getMsgId());
                                BaseFaceInfo baseFaceInfo = CameraPersistence.queryBaseFaceInfo(baseFaceId);
                                Logger2.debug(tag, " reloadFaceInfoView  baseFaceInfo=" + (baseFaceInfo == null));
                                // A face stored locally is shown directly; otherwise the
                                // three-step server sync runs first.
                                if (baseFaceInfo != null) {
                                    showFaceInfo(baseFaceInfo,baseFaceId);
                                } else {
                                    loadFaceImageBaseInfo1(baseFaceId);
                                }

                            }
                        });
                    }
                }
            }else{
                // Non-face alarms hide all face controls.
                facePic.setVisibility(View.GONE);
                updateMarkVisibility(View.GONE,alarmMessage);
                tvMisidentification.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Creates a timer only when none exists. It ticks every 200 ms for seconds*1000 ms and adds
     * one per tick on top of startProgressValue. With 20 seconds and a start of 0, progress
     * reaches 99 on the 99th tick, about 19.8 s in; onPrepared usually stops it sooner.
     */
    private void startLoadingProgress(int seconds, int startProgressValue) {
        if (loadingTimer == null && loading_progress != null) {
            loadingProgressValue = 0;
            loadingTimer = new CountDownTimer(seconds * 1000, 200) {
                @Override
                public void onTick(long arg0) {
                    if (loading_progress != null) {
                        int progress = ++loadingProgressValue + startProgressValue;
                        Logger2.info("", "LoadingProgress==  " + progress + "  Thread.currentThread: " + Thread.currentThread().getName());
                        tv_play_loading_desc.setText(getContext().getString(R.string.cloud_video_encryption, progress + "%"));
                        // Reaching 99 before preparation counts as a failed load: loading is
                        // hidden and the retry layout shown.
                        if (99 <= progress) {
                            hideLoading();
                            showPlayError();
                        }
                    }
                }
                @Override
                public void onFinish() {
                }
            }.start();
        }
    }

    /**
     * Shows 100% and cancels; clearing the field lets the next startLoadingProgress create a new
     * timer.
     */
    private void stopLoadingProgress() {
        tv_play_loading_desc.setText(getContext().getString(R.string.cloud_video_encryption, "100%"));
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
    }

    /**
     * Runs only for alarms not yet relabelled and devices that support custom AI. The feedback row
     * appears only when the device has at least one tag, and a failed request leaves the row
     * unchanged.
     */
    private void loadCustomAI(){
        if(!alarmMessage.isCustom_lable_flag() && CommonUtils.isSupportCustomAI(CommonUtils.findDeviceByMac(alarmMessage.getMac()))){
            CustomAIRequest request = new CustomAIRequest(alarmMessage.getMac());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo mResponseInfo, int mErrorCode, String mErrorMsg) {
                }

                @Override
                public void onResponseSucceed(ResponseInfo mResponseInfo, Object mResponseResult) {
                    customAI = (CustomAI) mResponseResult;
                    if(customAI != null && customAI.getAiTags() != null && !customAI.getAiTags().isEmpty()) {
                        ly_recognition_effect.setVisibility(View.VISIBLE);
                    }else{
                        ly_recognition_effect.setVisibility(View.GONE);
                    }
                }
            }, request).build());
        }
    }

    /**
     * Sends the chosen tag for this alarm's media. On success the dialog closes and the database
     * row is flagged. The in-memory flag takes the update result, so loadCustomAI skips this alarm
     * only when the update worked.
     */
    private void submitCustomLabel(String tagId){
        String url = UrlBuilder.buildCustomLabelUrl(alarmMessage.getMac(), alarmMessage.getMediaRes(),alarmMessage.getMediaId(), alarmMessage.getMediaPre());
        CustomLabelRequest customLabelRequest = new CustomLabelRequest(url,tagId);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo mResponseInfo, int mErrorCode, String mErrorMsg) {
            }

            @Override
            public void onResponseSucceed(ResponseInfo mResponseInfo, Object mResponseResult) {
                dismiss();
                ToastUtil.showCenterToast(R.string.create_ticket_sendemail_submit_success);

                boolean updateSuccess = MessageManager.getInstance().execSql(AlarmMsgSql.updateCustomLabelFlag(Long.valueOf(alarmMessage.getDBID())));
                alarmMessage.setCustom_lable_flag(updateSuccess);
                Log.e("","UpdateCustomLabelImg  " + updateSuccess);
            }
        }, customLabelRequest).build());
    }

     /**
      * Returns the current time minus hours, formatted as yyyy-MM-dd HH:mm:ss; for example, 72
      * gives the moment three days before now. Playback compares alarm times against it.
      */
     public static  String getTimeBefore(int hours) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.HOUR, -hours);
        Date recentTime = calendar.getTime();
        return sdf.format(recentTime);
    }

    //pic
    private Bitmap loadPicBitmap(MessageAlarm alarmMessage) {
        // The single picture lives at data path, AlarmPic, MAC, then IPC times and media prefix
        // with .jpg; null is returned when the file is absent.
        Bitmap pic_bitmap;
        File picFile = new File(
                ActivityStack.dataPath +
                        "AlarmPic" + File.separator + alarmMessage.getMac()
                        + File.separator + alarmMessage.getIPCTimes() + alarmMessage.getMediaPre() + ".jpg");
        if (picFile.exists()) {
            pic_bitmap = BitmapUtils.decodeFile(picFile.getPath());
            return pic_bitmap;
        }
        return null;
    }

    /**
     * Checks run in this order: external storage mounted, enough free space, a loaded clip, no
     * download already running, and no file already named after the clip's start time. After that
     * a download record is requested and handed to downloadCloudVideo.
     */
    private void downloadVideo(){
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
            return;
        }
        long sdAvailableSize = ScreenSizeHelper.getAvailableStorage();
        // 250 * 1024 * 1024 = 262,144,000 bytes must be free.
        long shouldAvailableSize = 250 * 1024 * 1024;
        if (sdAvailableSize < shouldAvailableSize) {
            ToastUtil.showCenterToast(R.string.live_video_not_enough_sdsize);
            return;
        }
        if(fosVideo == null){
            return;
        }
        String outputFileDir = FileUtils.getDownloadDir();
        // The existence check uses the clip's start time, while the saved file is named from the
        // returned record's play time.
        Long startTime = fosVideo.getStartTime();
        String outputFilePath = outputFileDir +
                DateUtils.format("yyyy-MM-dd-HH-mm-ss", startTime * 1000) + ".mp4";
        File finalFile = new File(outputFilePath);
        if (isDownloading) {
            ToastUtil.showCenterToast(R.string.downloading);
            return;
        }
        if (finalFile.exists()) {
            Logger2.debug(tag, finalFile.getName() + " had exist!!!");
            ToastUtil.showCenterToast(R.string.file_had_exist);
        } else {
            ToastUtil.showCenterToast(R.string.alarm_message_cloud_video_downloading_tip);
            // The flag is set before the request so repeated taps are refused; a failed request
            // clears it.
            isDownloading = true;
            CloudVideoDownloadRequest request = new CloudVideoDownloadRequest(alarmMessage.getMac(), fosVideo);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String msg) {
                    isDownloading = false;
                }

                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                    // Only a CloudRecordEntry result starts the download, fetched as .ts and named
                    // after its play time.
                    if (result instanceof CloudRecordEntry) {
                        CloudRecordEntry entry = (CloudRecordEntry) result;
                        downloadCloudVideo(entry.getUrl(), entry.getPlayTime(), false);
                    }
                }
            }, request).build());
        }
    }


    /**
     * Puts the camera, and for an NVR channel its NVR, in the application cache. It then opens the
     * NVR or standard playback screen at the alarm's cloud time and media id.
     */
    private void openCameraPlayback() {
        ZendevoApplication.getInstance().putCache("global_current_camera", camera);
        Intent intent = new Intent(context, camera instanceof NVRIPCInfo ? NVRPlaybackManageActivity.class : PlaybackManageActivity.class);
        intent.putExtra("extra_from_page", true);
        intent.putExtra("extra_cloud_play_time", DateUtils.parseCloudDate(alarmMessage.getCloudDate()));
        intent.putExtra("extra_cloud_play_media_id", alarmMessage.getMediaId());
        if (camera instanceof NVRIPCInfo) {
            ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
            intent.putExtra("current_channel", ((NVRIPCInfo) camera).channel);
        }
        context.startActivity(intent);
    }

    /**
     * Used when cloud storage is on but the camera lacks the service. It caches the camera and
     * opens the H5 page built from its MAC in a web dialog.
     */
    private void showCameraSettings(){
        ZendevoApplication.getInstance().putCache(Constant.CURRENT_CAMERA_KEY,camera);
        String url = CommonUtils.buildH5Url(camera.getMacAddr());
        H5WebDialog alarmMessagePlanDetailsDialog = new H5WebDialog(getContext(), R.style.myDialog, url);
        alarmMessagePlanDetailsDialog.show();
    }

    @OnClick
    public void onClick(View v) {

        // Dispatches on the view id; several cases return early when alarmMessage is null.
        switch (v.getId()) {
            case R.id.lv_share:
                if (alarmMessage == null) {
                    return;
                }
                // isPic 1 shares the single stored JPG and does nothing when it is missing.
                if (alarmMessage.getIsPic() == 1) {
                    String picPath = "";
                    File picFile = new File(ActivityStack.dataPath + "AlarmPic" + File.separator + alarmMessage.getMac()
                            + File.separator + alarmMessage.getIPCTimes() + alarmMessage.getMediaPre() + ".jpg");
                    if (picFile.exists()) {
                        picPath = picFile.getPath();
                    }
                    if (TextUtils.isEmpty(picPath)) {
                        return;
                    }
                    CommonUtils.shareImage(getContext(), picPath);
                } else if (alarmMessage.getIsPic() == 2) {
                    // isPic 2 shares Img/2.jpg. When that file is missing, a background thread
                    // checks once more and either shares it or just closes the loading dialog.
                    File saveFile = new File(
                            ActivityStack.dataPath +
                                    "AlarmPic" + File.separator + alarmMessage.getMac()
                                    + File.separator + alarmMessage.getIPCTimes() + alarmMessage.getMediaPre() + File.separator + "Img" + File.separator + "2.jpg");
                    if (!saveFile.exists()) {
                        showLoadingDialog();

                        new Thread() {
                            @Override
                            public void run() {
                                if (saveFile != null && saveFile.exists()) {
                                    if (v == null) {
                                        return;
                                    }
                                    v.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoadingDialog("");
                                            CommonUtils.shareImage(getContext(), saveFile.getAbsolutePath());
                                        }
                                    });
                                } else {
                                    if (v == null) {
                                        return;
                                    }
                                    v.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoadingDialog("");
                                        }
                                    });
                                }
                            }
                        }.start();
                    } else {
                        CommonUtils.shareImage(getContext(), saveFile.getPath());
                    }
                }
                break;
            case R.id.imgbtn_audio:
                // Flips mute and saves the new value, so the next dialog opens with the same
                // choice.
                if (sMuted) {
                    videoView.setMute(false);
                    ib_audio.setSelected(true);
                } else {
                    ib_audio.setSelected(false);
                    videoView.setMute(true);
                }
                sMuted = !sMuted;
                AppSettings appStatusInfo1 = new AppSettings(ZendevoApplication.getInstance());
                appStatusInfo1.setGetMessageCloudVideoAudioSwitch(sMuted);
                break;
            case R.id.rich_media_like:
                // Like hides the tip and clears any downvote; a second tap only unselects like.
                ly_ai_customized_tip.setVisibility(View.GONE);
                if(!rich_media_like.isSelected()){
                    rich_media_like.setSelected(true);
                    rich_media_downvote.setSelected(false);
                    ToastUtil.showToastWithGravity(R.string.s_thank_you_for_your_feedback,17);
                }else{
                    rich_media_like.setSelected(false);
                }

                break;
            case R.id.rich_media_downvote:
                // Downvote logs an event and clears like, then branches on the tag count. One tag
                // without an image offers tip 1 with replace-use; one tag with an image offers tip
                // 2 with replace-now. Zero or several tags open the picker, and the chosen tag is
                // submitted. Without customAI data nothing is selected.
                if(!rich_media_downvote.isSelected()){
                    AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_dislike", null, null);
                    rich_media_like.setSelected(false);
                    if( customAI != null && customAI.getAiTags() !=null){
                        rich_media_downvote.setSelected(true);
                        List<CustomAITag> customAITag = customAI.getAiTags();
                        if(customAITag.size() == 1 && TextUtils.isEmpty(customAITag.get(0).getImgUrl())){
                            ly_ai_customized_tip.setVisibility(View.VISIBLE);
                            tv_ai_customized_tip.setText(R.string.s_ai_customized_tip1);
                            tv_replace_now.setText(R.string.s_replace_use);
                        }else if(customAITag.size() == 1 && !TextUtils.isEmpty(customAITag.get(0).getImgUrl())) {
                            ly_ai_customized_tip.setVisibility(View.VISIBLE);
                            rich_media_downvote.setSelected(true);
                            tv_ai_customized_tip.setText(R.string.s_ai_customized_tip2);
                            tv_replace_now.setText(R.string.s_replace_now);
                        }else{
                            ly_ai_customized_tip.setVisibility(View.GONE);
                            CustomAITagDialog dialog = new CustomAITagDialog(context, R.style.wifi_dialog,customAI.getAiTags());
                            dialog.setOnTagSelectListener(new CustomAITagDialog.OnTagSelectListener() {
                                @Override
                                public void onTagSelected(String tagId) {
                                    submitCustomLabel(tagId);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }

                }else{
                    // A second tap withdraws the downvote and hides the tip.
                    rich_media_downvote.setSelected(false);
                    ly_ai_customized_tip.setVisibility(View.GONE);
                }
                break;
            case R.id.dialog_close:
                dismiss();
                break;
            case R.id.bt_mark:
            // Both buttons open face marking with the face message and close the dialog; without a
            // face message they do nothing.
            case R.id.tv_misidentification:
                if(faceDetectMessage!=null){
                    Intent intent = new Intent(getContext(), FaceMarkActivity.class);
                    intent.putExtra("face_detect_info",faceDetectMessage);
                    getContext().startActivity(intent);
                    dismiss();
                }

                break;
            case R.id.tv_cancel:
                rich_media_downvote.setSelected(false);
                ly_ai_customized_tip.setVisibility(View.GONE);
                break;
            case R.id.tv_replace_now:
                // Replace submits the first tag, which is the only tag in the single-tag branches
                // that show this button.
                if( customAI != null && customAI.getAiTags() != null){
                    AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det_replace", null, null);
                    submitCustomLabel(customAI.getAiTags().get(0).getId());
                }
                break;
            case R.id.lv_see_video:
                if (alarmMessage == null) {
                    return;
                }
                // Playback opens elsewhere, so the inline video is paused first.
                if (videoView != null) {
                    videoView.onPause();
                }
                AnalyticsTracker.getInstance().logCameraEvent("Messages_AlarmPic_Playback", null, null);
                // When cloud storage is on and the camera lacks the service, the settings page
                // opens instead of playback.
                if(ActivityStack.isCloudStorageOn && camera!=null &&!camera.isHasCloudStorageService()){
                    showCameraSettings();
                    return;
                }
                showLoadingDialog();
                // The integer result is used as a number of hours for the expiry check below.
                PlaybackRequest request = new PlaybackRequest(alarmMessage.getMac());
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
                        dismissLoadingDialog("");
                        if (EDeviceType.CAMERA.getValue() == alarmMessage.getDeviceType()) {
                            openCameraPlayback();
                        } else if (EDeviceType.BPI.getValue() == alarmMessage.getDeviceType()) {
                            ZendevoApplication.getInstance().putCache("global_current_station", baseStation);
                            HashMap<String, Object> currentParams = new HashMap<>();
                            currentParams.put("current_channel", channel);
                            currentParams.put("current_custom_date", CalendarUtils.parseDate(specificDate));
                            // Base-station playback casts the context to MainActivity, so this
                            // path needs the dialog to have been built with that activity.
                            ActivityNavigator.startActivity((MainActivity) context, BSCloudVideoPlayActivity.class, false, currentParams);
                        }
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                        dismissLoadingDialog("");
                        int param = (int) result;
                        // 0 opens playback directly. Any other value n allows playback only when
                        // the alarm's cloud time is later than now minus n hours; for example,
                        // with 72, an alarm 80 hours old shows the expired toast.
                        if (param == 0) {
                            if (EDeviceType.CAMERA.getValue() == alarmMessage.getDeviceType()) {
                                openCameraPlayback();
                            } else if (EDeviceType.BPI.getValue() == alarmMessage.getDeviceType()) {
                                ZendevoApplication.getInstance().putCache("global_current_station", baseStation);
                                HashMap<String, Object> currentParams = new HashMap<>();
                                currentParams.put("current_channel", channel);
                                currentParams.put("current_custom_date", CalendarUtils.parseDate(specificDate));
                                ActivityNavigator.startActivity((MainActivity) context, BSCloudVideoPlayActivity.class, false, currentParams);
                            }
                        } else {
                            if (DateUtils.parseToMillis(getTimeBefore(param))< DateUtils.parseToMillis(alarmMessage.getCloudDate())){
                                if (EDeviceType.CAMERA.getValue() == alarmMessage.getDeviceType()) {
                                    // Builds the same screens as openCameraPlayback, inline.
                                    ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                                    if(camera instanceof NVRIPCInfo) {
                                        ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
                                        NVRIPCInfo nvrCamera = (NVRIPCInfo) camera;
                                        Intent intent = new Intent(context, NVRPlaybackManageActivity.class);
                                        intent.putExtra("extra_from_page", true);
                                        intent.putExtra("extra_cloud_play_time", DateUtils.parseCloudDate(alarmMessage.getCloudDate()));
                                        intent.putExtra("extra_cloud_play_media_id", alarmMessage.getMediaId());
                                        intent.putExtra("current_channel", nvrCamera.channel);
                                        context.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, PlaybackManageActivity.class);
                                        intent.putExtra("extra_from_page", true);
                                        intent.putExtra("extra_cloud_play_time", DateUtils.parseCloudDate(alarmMessage.getCloudDate()));
                                        intent.putExtra("extra_cloud_play_media_id", alarmMessage.getMediaId());
                                        context.startActivity(intent);
                                    }
                                } else if (EDeviceType.BPI.getValue() == alarmMessage.getDeviceType()) {
                                    ZendevoApplication.getInstance().putCache("global_current_station", baseStation);
                                    HashMap<String, Object> currentParams = new HashMap<>();
                                    currentParams.put("current_channel", channel);
                                    currentParams.put("current_custom_date", CalendarUtils.parseDate(specificDate));
                                    ActivityNavigator.startActivity((MainActivity) context, BSCloudVideoPlayActivity.class, false, currentParams);
                                }
                            } else {
                                ToastUtil.showToastText(context.getString(R.string.cloud_video_has_expired));
                            }
                        }

                    }
                }, request).build());
                break;
            case R.id.lv_download_video:
                if (alarmMessage == null) {
                    return;
                }
                // A visible video view means a clip download; otherwise the stored picture is
                // saved.
                if(videoView.isShown()) {

                    // Above API level Q no storage permission is requested. Older levels ask for
                    // WRITE_EXTERNAL_STORAGE first, download when it is granted, and show the
                    // denied rationale otherwise.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        downloadVideo();
                        return;
                    }
                    PermissionRequest permissionRequest = PermissionRequest.getInstance();
                    permissionRequest.setRequestCode(1).setRationale(new PermissionRationale(
                        getContext().getString(R.string.request_permission_title),
                        "\u201c" + getContext().getString(R.string.app_name) + "\u201d" + getContext().getString(R.string.request_write_external_storage_permission_tip)))
                        .setShowRationale(true).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setCallback(new PermissionCallback() {
                            @Override
                            public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                                if (permissionRequest != null) {
                                    permissionRequest.showDeniedRationale(new PermissionRationale(
                                            getContext().getString(R.string.request_storage_no_permission_title),
                                            "\u201c" + getContext().getString(R.string.app_name) + "\u201d" + getContext().getString(R.string.request_storage_no_permission_des)));
                                }
                                return true;
                            }

                            @Override
                            public void onGranted(int requestCode) {
                                super.onGranted(requestCode);
                                downloadVideo();
                            }
                        });
                    permissionRequest.request();
                }else if (alarmMessage.getIsPic() == 1) {
                    // Single picture. Above API level Q it is inserted with saveImageToGallery.
                    // Older levels copy it into the camera picture folder under a generated name,
                    // then broadcast a media scan.
                    File saveDir = FileUtils.getAlarmDir(alarmMessage.getMac());
                    File saveFile = new File(saveDir, alarmMessage.getIPCTimes() + alarmMessage.getMediaPre() + ".jpg");
                    if(saveFile.exists()){
                        File saveDir2 = new File(FileUtils.getCameraPicDir(alarmMessage.getMac()));
                        File destFile = new File(saveDir2, CommonUtils.generateFileName() + ".jpg");
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            try {
                                FileUtils.saveImageToGallery(getContext(), saveFile.getPath(),
                                        CommonUtils.generateFileName(), "image/jpeg");
                                Toast.makeText(getContext(), getContext().getString(R.string.successfully_saved), Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                FileUtils.copyFile(saveFile, destFile);
                                saveToGallery(destFile);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else if (alarmMessage.getIsPic() == 2) {
                    // Multi-picture alarms save Img/2.jpg the same way. When it is missing, a
                    // background thread checks once more and shows a failure toast if it is still
                    // absent.
                    File saveFile = new File(
                            ActivityStack.dataPath +
                                    "AlarmPic" + File.separator + alarmMessage.getMac()
                                    + File.separator + alarmMessage.getIPCTimes() + alarmMessage.getMediaPre() + File.separator + "Img" + File.separator + "2.jpg");
                    if(!saveFile.exists()){
                        showLoadingDialog();
                        new Thread() {
                            @Override
                            public void run() {
                                if (saveFile != null && saveFile.exists()) {
                                    if (v == null) {
                                        return;
                                    }
                                    v.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dismissLoadingDialog("");
                                            File saveDir = new File(FileUtils.getCameraPicDir(alarmMessage.getMac()));
                                            File destFile = new File(saveDir, CommonUtils.generateFileName() + ".jpg");
                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                                try {
                                                    FileUtils.saveImageToGallery(getContext(), saveFile.getPath(),
                                                            CommonUtils.generateFileName(), "image/jpeg");
                                                    Toast.makeText(getContext(), getContext().getString(R.string.successfully_saved), Toast.LENGTH_SHORT).show();
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                try {
                                                    FileUtils.copyFile(saveFile, destFile);
                                                    saveToGallery(destFile);
                                                } catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                } else {
                                    if (v == null) {
                                        return;
                                    }
                                    v.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(getContext(), getContext().getString(R.string.failed_saved), Toast.LENGTH_SHORT).show();
                                            dismissLoadingDialog("");
                                        }
                                    });
                                }
                            }
                        }.start();
                    }else{
                        File saveDir = new File(FileUtils.getCameraPicDir(alarmMessage.getMac()));
                        File destFile = new File(saveDir, CommonUtils.generateFileName() + ".jpg");
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            try {
                                FileUtils.saveImageToGallery(getContext(), saveFile.getPath(),
                                        CommonUtils.generateFileName(), "image/jpeg");
                                Toast.makeText(getContext(), getContext().getString(R.string.successfully_saved), Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                FileUtils.copyFile(saveFile, destFile);
                                saveToGallery(destFile);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                break;
            case R.id.iv_play_error:
                // Retry hides the error layout and restarts the stored clip's URL; nothing happens
                // without a loaded clip.
                if (fosVideo != null) {
                    if (videoView != null) {
                        if (ly_play_error != null) {
                            ly_play_error.setVisibility(View.GONE);
                            Logger2.debug(tag, "startVideo---startVideo---start-->" + System.currentTimeMillis());
                            videoView.startVideo(fosVideo.getUrl());
                            Logger2.debug(tag, "startVideo---startVideo---end-->" + System.currentTimeMillis());
                        }
                    }
                }
                break;
            case R.id.iv_alarm_video_load_fail:
                // Hides the failure overlay and rebuilds the whole view, which repeats the
                // media-detail request.
                rl_alarm_video_load_fail.setVisibility(View.GONE);
                updateView();
                break;
            default:
                break;

        }
    }
    /**
     * Runs on the UI thread through contentView.post. The Thread object is used only as a
     * Runnable, so no thread is started. An empty message dismisses the dialog; a non-empty one
     * shows a failed result. Every call in this class passes an empty string.
     */
    protected void dismissLoadingDialog(String message) {
        if (contentView == null) {
            return;
        }
        try {
            contentView.post(new Thread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null) {
                        // The key listener is replaced with one that returns false, so key events
                        // get the dialog's default handling.
                        loadingDialog.setOnKeyListener(null);
                        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                return false;
                            }
                        });
                        if (!TextUtils.isEmpty(message)) {
                            loadingDialog.showResult(false, message);
                        } else {
                            loadingDialog.dismiss();
                        }

                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts the animated loading overlay and the 20-second progress; the drawable must be an
     * AnimationDrawable or the cast fails.
     */
    public void onVideoStart() {
        ly_play_loading.setVisibility(View.VISIBLE);
        loading_progress.setImageResource(R.drawable.cloud_video_encryption_load_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) loading_progress
                .getDrawable();
        animationDrawable.start();
        showLoading(loading_progress, false);
    }




    /**
     * Acts only while the progress view and all its parents are visible, so calls after the first
     * are no-ops until loading shows again.
     */
    public void hideLoading() {
        if (loading_progress != null && loading_progress.isShown()) {
            stopLoadingProgress();
            loading_progress.setVisibility(View.GONE);
            ly_play_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the retry layout, hides the player and stops playback.
     */
    public void showPlayError() {
        if (ly_play_error != null && videoView != null) {
            ly_play_error.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            if (videoView != null) {
                videoView.stopPlayback();
            }
        }
    }

    /**
     * Reuses a single LoadingDialog, resets it and shows it. The key listener returns false, so
     * back presses keep their default handling. Any exception is printed and ignored.
     */
    protected void showLoadingDialog() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getContext(), false);
            }
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return false;
                }
            });
            loadingDialog.reset();

            loadingDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * A missing file is ignored without a message. Otherwise a success toast shows and a
     * media-scanner broadcast for the file's Uri lets gallery apps find it.
     */
    public void saveToGallery(File destFile) {
        if (!destFile.exists()) {
            return;
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.successfully_saved), Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(destFile));
        getContext().sendBroadcast(intent);
    }
}
