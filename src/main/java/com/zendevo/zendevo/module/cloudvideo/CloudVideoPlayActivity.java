/*
 * Plays back a camera's cloud-recorded segments for one chosen day, with a scrollable timeline, a
 * segment list, a date strip, speed control, snapshots, downloads and a portrait/fullscreen layout
 * switch. Loading runs as a request chain through the shared responseCallback: server info, then
 * token, then the day's segment list. The list items are grouped by start minute on a background
 * executor into videosByTime. A timeline release, a list tap or a finished segment resolves a
 * FosVideo in findAndPlayVideo, onVideoItemClick or playNextVideo, requests its play URL, and
 * MoviePlayer plays it, feeding progress back to the timeline and list. create() must bind views
 * before initViews starts the first load, and destroy() unregisters the receiver, releases the
 * players and reports how many seconds were spent at each speed.
 */
package com.zendevo.zendevo.module.cloudvideo;

import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.common.userwidget.ToastUtil;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.apppush.TimeZoneReceiver;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.DateLine;
import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordEntry;
import com.zendevo.zendevo.entity.CloudVideoURL;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.FosVideo;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.cloudvideo.view.TimeLineView;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.pay.FreeCloudServiceIntroduceActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.review.SmartReviewActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.DateUtils;
import app.util.DisplayUtils;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import request.CloudRecordDateRequest;
import request.CloudRecordDownloadRequest;
import request.CloudRecordListRequest;
import request.CloudRecordUrlRequest;
import request.CloudServerInfoRequest;
import request.CloudServerTokenRequest;
import request.CloudServiceRequest;
import network.ResponseInfo;
import network.RequestManager;
import network.ResponseListener;
import net.UrlBuilder;

import download.DownloadListener;
import download.DownloadManager;
import download.DownloadTask;
import event.EventBus;

import adapter.CloudVideoListAdapter;

import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import log.Logger2;
import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;
import player.PlayerListener;
import smartreview.ReviewLauncher;
import annotation.DownloadTag;
import tracking.PageTracker;

public class CloudVideoPlayActivity extends BaseActivity implements View.OnClickListener, TimeLineView.ScrubbingListener {
    /**
     * Static so other code can read the day being shown. groupVideosByTime reads it on a
     * background thread, and setRecordData calls use its start time. It is kept equal to calendar
     * in initViews, onScrubbingEnd, onDateChange and handleTimeZoneChange.
     */
    public static CustomDateCalendar selectedCalendar;
    /**
     * Filled from the application cache in initViews. loadRecordList and reloadRecordList
     * dereference it without a null check, so it must be set before either runs.
     */
    public static Camera currentCamera;
    String tag = "CloudVideoPlayActivity";
    /**
     * Becomes true once the user toggles fullscreen or leaves it with Back. Until then
     * ScreenRotationListener ignores the device sensor.
     */
    public boolean userRotated = false;
    @BindView(R.id.loading_progress)
    ImageView loading_progress;
    @BindView(R.id.view_loadfail_bg)
    View view_loadfail_bg;
    CloudVideoListAdapter videoListAdapter;
    /**
     * Set to true by onDateChange. From then on updateCloudServiceStatus no longer shows the
     * purchase or not-activated panels, and checkCloudServiceStatus returns early unless
     * serviceInactive is already true.
     */
    private boolean forceCloudCheck;
    /**
     * One-shot hints set by the explicit fullscreen toggle and the Back key.
     * ScreenRotationListener skips its sensor-driven switch while the matching flag is set, then
     * clears it, so a forced orientation is not undone by the very next sensor reading.
     */
    private boolean forcePortrait = false, forceLandscape = false;
    @BindView(R.id.btn_navigate_left)
    View btn_navigate_left;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.im_navigate_right)
    ImageView im_navigate_right;

    @BindView(R.id.ly_navigate_bar)
    View ly_navigate_bar;

    @BindView(R.id.ly_play_error)
    View ly_play_error;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.ly_cloud_service_tip)
    ScrollView ly_cloud_service_tip;

    @BindView(R.id.ly_cloud_service_pic_tip)
    View ly_cloud_service_pic_tip;

    @BindView(R.id.go_to_buy)
    Button goToBuy;

    @BindView(R.id.cloud_video_tip)
    TextView cloud_video_tip;

    @BindView(R.id.ly_calendar_date)
    View ly_calendar_date;
    @BindView(R.id.view_calendar_top_line)
    View view_calendar_top_line;

    /**
     * True while a cloud-service tip panel replaces the segment list. Both service checks set it,
     * and onDateChange reads it to bring the list back.
     */
    private boolean serviceInactive;

    @BindView(R.id.dl_history_data)
    DateLine dl_history_data;

    @BindView(R.id.timeline)
    TimeLineView timeline;

    @BindView(R.id.ly_control_button)
    View ly_control_button;

    @BindView(R.id.ly_play_loading)
    View ly_play_loading;

    @BindView(R.id.ly_fullscreen_control)
    View ly_fullscreen_control;

    @BindView(R.id.ll_cloud_video_list)
    LinearLayout ll_cloud_video_list;

    @BindView(R.id.lv_cloud_video_list)
    ListView lv_cloud_video_list;

    @BindView(R.id.rl_cloud_video_opra)
    View rl_cloud_video_opra;

    @BindView(R.id.iv_history_video_pause)
    ImageView iv_history_video_pause;

    @BindView(R.id.iv_cloud_video_fold)
    ImageView iv_cloud_video_fold;

    @BindView(R.id.iv_capture)
    ImageView iv_capture;

    @BindView(R.id.iv_double_speed)
    ImageView iv_double_speed;

    @BindView(R.id.iv_reload_recodelist)
    ImageView iv_reload_recodelist;

    @BindView(R.id.iv_sound_fullscreen)
    ImageView iv_sound_fullscreen;

    @BindView(R.id.iv_double_speed_fullscreen)
    ImageView iv_double_speed_fullscreen;

    @BindView(R.id.fl_func_view)
    FrameLayout fl_func_view;

    @BindView(R.id.fl_timeline)
    FrameLayout fl_timeline;

    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;

    @BindView(R.id.ib_cloud_play_audio)
    ImageButton ib_cloud_play_audio;
    @BindView(R.id.ib_cloud_play_full_screen)
    ImageButton ib_cloud_play_full_screen;
    @BindView(R.id.iv_screen_stretch_fullscreen)
    ImageView iv_screen_stretch_fullscreen;

    @BindView(R.id.iv_snap_bitmap_fullscreen)
    ImageView iv_snap_bitmap_fullscreen;

    @BindView(R.id.iv_snap_fullscreen)
    ImageView iv_snap_fullscreen;

    @BindView(R.id.iv_pause_fullscreen)
    ImageView iv_pause_fullscreen;

    @BindView(R.id.loading_desc)
    TextView tv_play_loading_desc;
    @BindView(R.id.rl_fullscreen_play_speed)
    View rl_fullscreen_play_speed;

    @BindView(R.id.tv_fullscreen_play_speed_32x)
    RadioButton tv_fullscreen_play_speed_32x;
    @BindView(R.id.tv_fullscreen_play_speed_16x)
    RadioButton tv_fullscreen_play_speed_16x;
    @BindView(R.id.tv_fullscreen_play_speed_8x)
    RadioButton tv_fullscreen_play_speed_8x;
    @BindView(R.id.tv_fullscreen_play_speed_4x)
    RadioButton tv_fullscreen_play_speed_4x;
    @BindView(R.id.tv_fullscreen_play_speed_2x)
    RadioButton tv_fullscreen_play_speed_2x;
    @BindView(R.id.tv_fullscreen_play_speed_1x)
    RadioButton tv_fullscreen_play_speed_1x;


    private float density;

    @BindView(R.id.ly_videoview)
    View ly_videoview;
    /**
     * Height-to-width ratio used for the portrait video box: with a 1080 px screenWidth the box is
     * (int)(1080 * 0.5625) = 607 px tall. updateVideoLayout divides by it for the fullscreen
     * width.
     */
    private double aspectRatio = 0.5625;
    /**
     * Segment that the play URL and downloads refer to. It is set by findAndPlayVideo,
     * playNextVideo and list taps.
     */
    FosVideo currentVideo;

    @BindView(R.id.videoView)
    FosCloudVideoView videoView;
    @BindView(R.id.tv_free_cloud_video_tip)
    TextView tv_free_cloud_video_tip;
    @BindView(R.id.tv_no_cloud_video_tip)
    TextView tv_no_cloud_video_tip;

    /**
     * Segments of the shown day. showVideoList replaces the reference with the list it receives.
     * playNextVideo and the findAndPlayVideo fallbacks index it by position, so its order matters.
     */
    List<FosVideo> videoList = new ArrayList<FosVideo>();
    /**
     * Maps an "HH:mm" start-minute key to the segments starting in that minute. It is null until
     * the first buildVideoMap finishes, and it is only assigned on the UI thread, inside a posted
     * runnable.
     */
    private HashMap<String, List<FosVideo>> videosByTime;

    /**
     * Allows one token refresh when the list reply signals an expired token. It is only ever set
     * to true here, so a second expiry in the same activity goes straight to showLoadFailed.
     */
    private boolean tokenRefreshed = false;
    /**
     * True when the launching intent carried extra_from_page. The day and the initial timeline
     * cursor then come from playTimeCalendar instead of the cache and the clock.
     */
    boolean fromPlayTimeIntent;
    Calendar playTimeCalendar;
    /**
     * hasError is set by any request failure, a player error or the loading countdown reaching
     * 99%, and cleared by player progress. While it is true, snapshot and download taps do
     * nothing.
     */
    private boolean hasCrvCloudService, hasError;
    /**
     * True between onScrubbingStart and onScrubbingEnd. It suppresses timeline updates in
     * updateProgress and blocks downloads while the user drags.
     */
    boolean isScrubbing;
    /**
     * Start, in epoch seconds, of the segment being played, or -1 when nothing plays.
     * updateProgress, the resume path and onResume all test against -1, and the URL reply also
     * refuses 0.
     */
    private long playTime = -1;
    /**
     * Time the user last asked for, used by the play button to retry after an error. It is reset
     * to -1 when a drag starts, so a stale target is not replayed.
     */
    private long resumeTime = -1;

    private boolean muted = false;


    /**
     * Created on the UI thread during construction, so both handlers post to the main looper.
     * hideHandler carries control auto-hide and download-button resets; uiHandler carries the
     * video-map hand-off and the delayed service check.
     */
    private Handler hideHandler = new Handler();
    private Handler uiHandler = new Handler();
    private ScreenRotationListener orientationListener;
    /**
     * Tags used to enqueue requests so that they can be cancelled as a group. For example,
     * reloadRecordList cancels recordListTagKey and onStop cancels recordUrlTagKey.
     */
    private final String cloudServerTagKey = "getIsHaveCloudServerTag";

    private final String recordListTagKey = "getRecordListTag";
    private final String recordUrlTagKey = "getRecordUrlTag";
    private final String recordDateTagKey = "getRecordDateLiveVideo";
    private final String recordServerTagKey = "getRecordServerTag";
    private final String recordServerTokenTagKey = "getRecordServerTokenTag";
    private final String recordDownloadUrlTagKey = "getRecordDownloadUrlTag";
    private boolean isFullscreen;
    /**
     * Player position captured when the user pauses; onResume only logs it.
     */
    private int pausePosition;
    /**
     * selectedStartTime is the start of the chosen segment in seconds, or -1 after a failure.
     * startPosition is a copy of playTime taken when a URL arrives, and playNextVideo uses it to
     * find which segment just finished.
     */
    private long selectedStartTime, startPosition;

    /**
     * Non-null while a loading countdown runs. startLoadingProgress refuses to start a second one,
     * so finishLoadingProgress must clear it first.
     */
    private CountDownTimer loadingTimer;
    /**
     * Gates the per-speed second counters. onStop and destroy clear it, and onResume and the play
     * button set it again.
     */
    private boolean isPlaybackActive = true;
    /**
     * Seconds spent in each speed mode, incremented on the speedTimer thread and reported once in
     * destroy().
     */
    private int speed1xTime;
    private int speed2xTime;
    private int speed4xTime;
    private int speed8xTime;
    private int speed16xTime;
    private int speed32xTime;
    /**
     * java.util.Timer with its own thread. destroy() cancels it and sets it to null, after which
     * it cannot be scheduled again.
     */
    private Timer speedTimer = new Timer();
    /**
     * isDownloading blocks a second download until the listener or a failed URL request clears it.
     * doubleSpeed is true for 4x and above, where audio controls are disabled.
     */
    private boolean isDownloading, doubleSpeed;
    boolean noNetwork = false;
    private String macAddress;
    private long openTime;
    /**
     * Period of the speed counter in seconds. At 1 the task runs every 1000 ms, so each counter
     * value is a count of seconds.
     */
    private final int speedStep = 1;
    /**
     * Current playback rate multiplier. Only 1, 2, 4, 8, 16 and 32 have matching switch cases in
     * the counters and the UI.
     */
    private int speedMode = 1;
    private boolean listExpanded;
    /**
     * 记录日期
     */
    private CustomDateCalendar calendar;

    enum SortOrder { AscendingOrder, DescendingOrder }
    /**
     * Set to descending when the day moves backwards or the chosen day is today, and to ascending
     * otherwise.
     */
    SortOrder sortOrder = SortOrder.DescendingOrder;

    /**
     * Listener shared by every chained request, dispatched on the request name. The normal chain
     * is server info, then token when sign or expire is missing, then the segment list, then a
     * play URL per chosen segment.
     */
    ResponseListener responseCallback = new ResponseListener() {
        @Override
        public void onResponseSucceed(ResponseInfo request, Object obj) {
            switch (request.getRequestName()) {
                case "GetCloudServerToken":
                    // The token reply must have filled sign and expire in Account. The list
                    // request gets month - 1 because calendar.month is 1-based (initViews stores
                    // Calendar.MONTH + 1), so a month stored as 3 is sent as 2.
                    if (TextUtils.isEmpty(Account.getInstance().getSign()) || TextUtils.isEmpty(Account.getInstance().getExpire()) || calendar ==null) {
                        showLoadFailed();
                    } else {
                        showLoadingView(iv_reload_recodelist, false);
                        CloudRecordListRequest request1 = new CloudRecordListRequest( macAddress,  calendar.year,  calendar.month - 1,  calendar.day);
                        RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request1).build(), recordListTagKey);
                    }
                    break;
                case "GetCloudServerInfo":
                    // With credentials already cached the list is requested directly. Otherwise a
                    // token is fetched first, and its reply continues the chain above.
                    if (!TextUtils.isEmpty(Account.getInstance().getSign()) && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                        showLoadingView(iv_reload_recodelist, false);
                        // With no day selected the chain stops here, after the reload spinner has
                        // already been shown.
                        if (calendar == null) break;
                        CloudRecordListRequest request1 = new CloudRecordListRequest( macAddress, calendar.year,  calendar.month - 1,  calendar.day);
                        RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request1).build(), recordListTagKey);
                    } else {
                        CloudServerTokenRequest request1 = new CloudServerTokenRequest();
                        RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request1).build(), recordServerTokenTagKey);
                    }
                    break;
                case "GetCloudRecodeList":
                    // Scrubbing is re-enabled here because reloadRecordList detaches the listener
                    // before it requests the list.
                    timeline.setScrollListener(CloudVideoPlayActivity.this);
                    // An Integer reply marks an expired token, per the log below. One refresh is
                    // attempted; a second one shows the failure state and checks the service
                    // status without a list.
                    if (obj instanceof Integer) {
                        //token过期重新获取token
                        Logger2.debug(tag, "token过期重新获取token  50109");
                        if (!tokenRefreshed) {
                            tokenRefreshed = true;
                            CloudServerTokenRequest request1 = new CloudServerTokenRequest();
                            RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request1).build(), recordServerTokenTagKey);
                        } else {
                            showLoadFailed();
                            updateCloudServiceStatus(false);
                        }
                    } else if (obj instanceof String) {
                        // A String reply carries no segments. An empty string clears the timeline
                        // and list through showVideoList(null); a non-empty one leaves them
                        // untouched, but the service check still runs.
                        if (TextUtils.isEmpty((String) obj)) {
                            showVideoList(null);
                        }
                        updateCloudServiceStatus(false);
                    } else if (obj instanceof List) {
                        // Unchecked cast: the request is expected to return FosVideo items. An
                        // empty list still goes through showVideoList, but counts as "no list" for
                        // the service panels.
                        List<FosVideo> items = (List<FosVideo>) obj;
                        Logger2.debug(tag, "callback list size-------->" + items.size());
                        showVideoList(items);
                        if (items.size() > 0) {
                            updateCloudServiceStatus(true);
                        } else {
                            updateCloudServiceStatus(false);
                        }
                    }
                    break;
                case "GetCloudRecodeURL":
                    if (obj instanceof CloudVideoURL) {
                        // The latest URL is kept in a field because the speed menus, the retry
                        // button and setPlaySpeed reuse it without a new request.
                        cloudVideoUrl = (CloudVideoURL) obj;
                        cloudVideoUrl.setDoubleSpeed(doubleSpeed);
                        Logger2.debug(tag, "视频url--> " + cloudVideoUrl.getCloudVideoUrl());
                        Logger2.debug(tag, "视频url-finalPlayTime-> " + playTime);
                        // Playback starts only with a live player and a real start time. Both -1
                        // (reset) and 0 (no segment) fall through and stop the video view.
                        if (moviePlayer != null && ly_play_error != null && playTime != 0 && playTime != -1) {
                            // Recording the start here lets playNextVideo locate the finished
                            // segment once onCompletion fires.
                            startPosition = playTime;
                            ly_play_error.setVisibility(View.GONE);
                            Logger2.debug(tag, "startVideo---startVideo---start-->" + System.currentTimeMillis());
                            moviePlayer.play(cloudVideoUrl.getCloudVideoUrl());
                            Logger2.debug(tag, "startVideo---startVideo---end-->" + System.currentTimeMillis());
                            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
                            return;
                        }
                        if (videoView != null) {
                            videoView.stopPlayback();
                        }
                    }
                    break;
                case "GetCloudRecodeDate":
                    // The date strip is fed from the camera's own date list, not from obj.
                    if (dl_history_data != null && currentCamera != null) {
                        dl_history_data.setDataList(currentCamera.getDateList());
                    }
                    break;
                case "GetCloudRecodeDownloadURL":
                    if (obj instanceof CloudRecordEntry) {
                        CloudRecordEntry data = (CloudRecordEntry) obj;
                        // The server-provided entry gives both the URL and the start second used
                        // in the file name. mp4 is false, so the result is a .ts that is converted
                        // after download.
                        downloadVideo(data.getUrl(), data.getPlayTime(), false);
                    }
                    break;

            }
        }

        @Override
        public void onResponseFailed(ResponseInfo request, int error_code, String error_msg) {
            // Every failure sets hasError, including a failed download URL, which then blocks
            // snapshots until player progress clears it.
            hasError = true;
            switch (request.getRequestName()) {
                case "GetCloudServerToken":
                case "GetCloudServerInfo":
                    showLoadFailed();
                    break;
                case "GetCloudRecodeList":
                    showLoadFailed();
                    updateCloudServiceStatus(false);
                    break;
                case "GetCloudRecodeURL":
                    // Resetting both to -1 stops updateProgress from moving the timeline and makes
                    // the download button ignore taps until a new segment is chosen.
                    playTime = selectedStartTime = -1;
                    hideLoading();
                    showPlayError();
                    break;
                case "GetCloudRecodeDownloadURL":
                    isDownloading = false;
                    break;

            }
        }
    };

    /**
     * Saves one segment into the camera's video folder as yyyy-MM-dd-HH-mm-ss plus .mp4 or .ts.
     * With mp4 false the .ts is converted to .mp4 after download, and the .ts is deleted when
     * conversion succeeds.
     */
    @DownloadTag("download_cloud_video")
    private void downloadVideo( String url, long playTime, boolean mp4) {
        String folder = CommonUtils.getVideoPath(currentCamera);

        final String formate = "yyyy-MM-dd-HH-mm-ss";
        // playTime is in seconds; it is multiplied by 1000 because DateUtils.format is given
        // milliseconds everywhere in this class.
        String timeName = DateUtils.format(formate, playTime * 1000);

        final String videoPath = folder + timeName + (mp4 ? ".mp4" : ".ts");
        // The anonymous listener keeps its own copies of the .ts/.mp4 paths so that cancel, error
        // and conversion can delete or convert the right files.
        DownloadTask downloadTask = new DownloadTask(url, videoPath, new DownloadListener() {
            private String filePath;
            private String mp4Path;

            {
                filePath = folder + timeName + (mp4 ? ".mp4" : ".ts");
                mp4Path = folder + timeName + ".mp4";
            }

            @Override
            public void onCancel() {//取消
                // A cancelled download leaves a partial file behind, so it is deleted and the
                // result is logged.
                isDownloading = false;
                boolean delete = new File(filePath).delete();
                Logger2.debug(tag, "onCancel delete file----->>" + timeName + "----->>" + delete);
            }

            @Override
            public void onComplete() {//成功
                isDownloading = false;
                if (popwindow != null){
                    popwindow.showMessage(ly_navigate_bar, R.string.download_success);

                }
                // The button shows a selected state for 500 ms as a completion cue, then resets
                // through hideHandler.
                if (mDownloadButton != null) {
                    mDownloadButton.setProgress(0);
                    mDownloadButton.setSelected(true);
                }
                hideHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDownloadButton != null) {
                            mDownloadButton.setSelected(false);
                        }
                    }
                }, 500);
                Logger2.debug(tag, "file download complete----->>" + timeName);

                if (!mp4) {
                    FosSDKMethodImpl cameraLoader = new FosSDKMethodImpl();
                    // Runs the SDK conversion from the .ts to the .mp4 path. On success the result
                    // string is treated as the .ts path, that file is deleted, and the gallery is
                    // told about the .mp4.
                    cameraLoader.transformTsToMp4(filePath, mp4Path, 1, new CameraCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            String tsPath = (String) result;
                            if (!TextUtils.isEmpty(tsPath)) {
                                File tsFile = new File(tsPath);
                                boolean delete = tsFile.delete();
                            }
                            notifyGallery(new File(folder + timeName + ".mp4"));
                        }
                        @Override
                        public void onFailure() {
                        }
                        @Override
                        public void onError(Object result, int finalstate) {
                        }
                    });
                }
            }

            @Override
            public void onProgress(float percent) {//下载进度
                // percent is a 0..1 fraction; truncating percent * 100 gives the button a whole
                // number, e.g. 0.456 becomes 45.
                final int progress = (int) (percent * 100);
                Logger2.debug(tag, "file downloading progress----->>" + progress);
                if (mDownloadButton != null) {
                    mDownloadButton.setProgress(progress);
                }
            }

            @Override
            public void onError(int errorCode) {//下载异常
                isDownloading = false;
                // Code 101 is treated as "file already exists", so the existing file is kept.
                // Every other code deletes the partial file.
                if (errorCode == 101) {
                    Logger2.debug(tag, "file had exist---------->>" + timeName);
                    if (popwindow != null){
                        popwindow.showMessage(ly_navigate_bar, R.string.file_had_exist);

                    }
                } else {
                    if (popwindow != null){
                        popwindow.showMessage(ly_navigate_bar, R.string.download_fail);

                    }
                    boolean delete = new File(filePath).delete();
                    Logger2.debug(tag, "file download error:" + errorCode + ",,delete file----->>" + timeName + "----->>" + delete);
                }
                if (mDownloadButton != null) {
                    mDownloadButton.setProgress(0);
                }
            }


            @Override
            public void onStart() {//开始下载
                Logger2.debug(tag, "file download start----->>" + filePath);

            }
        });
        // The tag passed here matches the @DownloadTag value on this method.
        DownloadManager.getInstance().addTask(downloadTask, "download_cloud_video");
    }

    @Override
    public void onScrubbingStart() {
        // Clearing resumeTime means a later network restore or retry does not jump back to the
        // pre-drag target.
        isScrubbing = true;
        resumeTime = -1;
    }

    @Override
    public void onScrubbingEnd(long friendlyTime) {
        Logger2.info(tag, "onScrubbingEnd 界面接收到的:" + friendlyTime);
        isScrubbing = false;
        iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
        iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
        if (timeline.isBeforeDayStart(friendlyTime)) {
            //滑过当天开始，切换到前一天
            CustomDateCalendar previousDay = calendar.getPreviousDay(calendar);
            calendar = previousDay;
            selectedCalendar = previousDay;
            sortOrder=SortOrder.DescendingOrder;
            dl_history_data.changeChosenDay(previousDay, true);
        } else if (timeline.isAfterDayEnd(friendlyTime)) {
            //滑过当天结束，切换到后一天
            CustomDateCalendar nextDay = calendar.getNextDay(calendar);
            calendar = nextDay;
            selectedCalendar = nextDay;
            sortOrder=SortOrder.AscendingOrder;
            dl_history_data.changeChosenDay(nextDay, true);
        } else if (!isScrubbing) {
            ly_play_error.setVisibility(View.GONE);
            // With no segments for the day there is nothing to look up, so only the loading
            // overlay is removed.
            if (videoList != null && videoList.size() > 0) {
                playAt(friendlyTime);
            } else {
                hideLoading();
            }

        }
    }

    /**
     * Thin entry point used by scrub release and the retry path; all lookup logic lives in
     * findAndPlayVideo.
     */
    final void playAt(long friendlyTime) {
        findAndPlayVideo(friendlyTime);
    }

    @BindView(R.id.iv_download)
    DownloadButton mDownloadButton;
    private NetworkChangeReceiver networkReceiver;
    /**
     * Wraps videoView and reports errors, progress, completion and readiness through the
     * PlayerListener set in initViews.
     */
    private MoviePlayer moviePlayer;
    private SoundPool soundPool;


    @Override
    @OnClick({R.id.btn_navigate_left, R.id.im_navigate_right, R.id.tv_free_cloud_video_tip, R.id.go_to_buy, R.id.iv_capture, R.id.iv_snap_fullscreen, R.id.iv_cloud_video_fold, R.id.iv_history_video_pause, R.id.iv_pause_fullscreen, R.id.iv_double_speed, R.id.iv_reload_recodelist,  R.id.iv_play_error, R.id.tv_play_normal, R.id.tv_play_speed_2x, R.id.tv_play_speed_4x, R.id.tv_play_speed_8x, R.id.tv_play_speed_16x, R.id.tv_play_speed_32x, R.id.ly_videoview, R.id.ib_cloud_play_audio, R.id.iv_sound_fullscreen, R.id.iv_double_speed_fullscreen, R.id.tv_cancel,  R.id.tv_fullscreen_play_speed_32x, R.id.tv_fullscreen_play_speed_16x, R.id.tv_fullscreen_play_speed_8x, R.id.tv_fullscreen_play_speed_4x, R.id.tv_fullscreen_play_speed_2x, R.id.tv_fullscreen_play_speed_1x, R.id.iv_screen_stretch_fullscreen, R.id.iv_download, R.id.ib_cloud_play_full_screen, R.id.iv_back_fullscreen, R.id.iv_history_video_sos})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.go_to_buy:
                // The purchase page is started as a new task, and the current camera is put into
                // the application cache under CLOUD_SERVICE_CAMERA right afterwards.
                Intent intent1 = new Intent(this, CloudServiceProductH5Activity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                ZendevoApplication.getInstance().putCache(Constant.CLOUD_SERVICE_CAMERA, currentCamera);
                AnalyticsTracker.getInstance().logCameraEvent("DevicesReplay_Purchase", null, currentCamera);
                break;
            case R.id.im_navigate_right:
                // The nativeSmartReview flag chooses between the native review screen and a web
                // page opened in ThirdWebActivity with the smart-recognition URL and title.
                if (ZendevoApplication.nativeSmartReview) {
                    ActivityNavigator.startActivity(this, SmartReviewActivity.class, false);
                } else {
                    Intent intent = new Intent();
                    ReviewLauncher reviewLauncher = new ReviewLauncher(this);
                    reviewLauncher.markVisited(true);
                    String redirectUrl = CommonUtils.getSmartRecognitionUrl();
                    intent.putExtra("extar_third_web_tittle", getString(R.string.s_smart_recognition_service));

                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", redirectUrl);
                    startActivity(intent);
                }
                break;
            case R.id.ib_cloud_play_audio:
            case R.id.iv_sound_fullscreen:
                // Mute taps are ignored at 4x and above, matching setPlaySpeed and showLoading,
                // which disable these buttons in that range.
                if (doubleSpeed) return;
                if (!muted) {
                    iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_sound_close));
                    ib_cloud_play_audio.setSelected(false);
                    videoView.setMute(true);
                } else {
                    iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_sound_open));
                    videoView.setMute(false);
                    ib_cloud_play_audio.setSelected(true);
                }
                // The flag flips after the views change, so at this point muted already describes
                // the new state.
                muted = !muted;
                break;
            case R.id.iv_double_speed_fullscreen:
                // Opening the fullscreen speed panel hides the other overlays so they do not stack
                // over it.
                ly_fullscreen_control.setVisibility(View.GONE);
                iv_back_fullscreen.setVisibility(View.GONE);
                ly_calendar_date.setVisibility(View.GONE);
                fadeIn(rl_fullscreen_play_speed);
                if (cloudVideoUrl != null) {
                    // The 4x to 32x choices are hidden when the URL does not support double speed
                    // or the camera reports getSupportKvs() == 1, leaving 1x and 2x.
                    if (!cloudVideoUrl.isSupportDoubleSpeed() || 1 == currentCamera.getSupportKvs()) {
                        tv_fullscreen_play_speed_32x.setVisibility(View.GONE);
                        tv_fullscreen_play_speed_16x.setVisibility(View.GONE);
                        tv_fullscreen_play_speed_8x.setVisibility(View.GONE);
                        tv_fullscreen_play_speed_4x.setVisibility(View.GONE);


                    }
                }
                break;
            case R.id.ib_cloud_play_full_screen:
            case R.id.iv_back_fullscreen:
                userRotated = true;
                // The fullscreen layout is applied first, then a matching force flag is set, so
                // ScreenRotationListener skips one conflicting sensor switch before following the
                // sensor again.
                setFullscreen(!isFullscreen);
                if (isFullscreen) {
                    forceLandscape = true;
                    forcePortrait = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    forcePortrait = true;
                    forceLandscape = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.iv_double_speed:
                // Without a play URL there is no speed information, so the dialog is not opened.
                if (cloudVideoUrl == null) return;
                AppCompatDialog dialog = showBottomDialog(R.layout.dialog_from_bottom_view);
                TextView tv_play_speed_32x = (TextView) dialog.findViewById(R.id.tv_play_speed_32x);
                TextView tv_play_speed_16x = (TextView) dialog.findViewById(R.id.tv_play_speed_16x);
                TextView tv_play_speed_8x = (TextView) dialog.findViewById(R.id.tv_play_speed_8x);
                TextView tv_play_speed_4x = (TextView) dialog.findViewById(R.id.tv_play_speed_4x);
                TextView tv_play_speed_2x = (TextView) dialog.findViewById(R.id.tv_play_speed_2x);
                TextView tv_play_speed_normal = (TextView) dialog.findViewById(R.id.tv_play_normal);
                // Dialog rows reuse this onClick, landing in the tv_play_speed_* and tv_cancel
                // cases below.
                tv_play_speed_32x.setOnClickListener(this);
                tv_play_speed_16x.setOnClickListener(this);
                tv_play_speed_8x.setOnClickListener(this);
                tv_play_speed_4x.setOnClickListener(this);
                tv_play_speed_2x.setOnClickListener(this);
                tv_play_speed_normal.setOnClickListener(this);
                if (!cloudVideoUrl.isSupportDoubleSpeed() || 1 == currentCamera.getSupportKvs()) {
                    tv_play_speed_32x.setVisibility(View.GONE);
                    tv_play_speed_16x.setVisibility(View.GONE);
                    tv_play_speed_8x.setVisibility(View.GONE);
                    tv_play_speed_4x.setVisibility(View.GONE);
                }
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
                // Highlights the active speed in the dialog with the theme colour (themeStyle 0
                // selects light blue) and checks the matching fullscreen radio so both menus
                // agree.
                switch (speedMode) {
                    case 1:
                        tv_play_speed_normal.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_blue : R.color.dark_blue));
                        tv_fullscreen_play_speed_1x.setChecked(true);
                        break;
                    case 2:
                        tv_play_speed_2x.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_blue : R.color.dark_blue));
                        tv_fullscreen_play_speed_2x.setChecked(true);
                        break;
                    case 4:
                        tv_play_speed_4x.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_blue : R.color.dark_blue));
                        tv_fullscreen_play_speed_4x.setChecked(true);
                        break;
                    case 8:
                        tv_play_speed_8x.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_blue : R.color.dark_blue));
                        tv_fullscreen_play_speed_8x.setChecked(true);
                        break;
                    case 16:
                        tv_play_speed_16x.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_blue : R.color.dark_blue));
                        tv_fullscreen_play_speed_16x.setChecked(true);
                        break;
                    case 32:
                        tv_play_speed_32x.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_blue : R.color.dark_blue));
                        tv_fullscreen_play_speed_32x.setChecked(true);
                        break;
                }
                break;
            case R.id.iv_cloud_video_fold:
                listExpanded = !listExpanded;
                // listExpanded is flipped before the call, so toggleVideoList receives the new
                // state.
                toggleVideoList(listExpanded);
                break;
            case R.id.iv_reload_recodelist:
                reloadRecordList();
                break;
            case R.id.iv_capture:
            case R.id.iv_snap_fullscreen:
                // A snapshot needs a frame on screen, so taps are ignored offline, after an error,
                // or while loading is visible.
                if (noNetwork) {
                    return;
                }

                if (hasError) {
                    return;
                }

                if (loading_progress.isShown()) {
                    return;
                }
                // Above Android 10 (API 29) the capture runs without asking for the storage
                // permission. At API 29 and below WRITE_EXTERNAL_STORAGE is requested first, and
                // captureSnapshot runs from onGranted.
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
                    captureSnapshot();
                    return;
                }
                final PermissionRequest request= PermissionRequest.getInstance();
                request.setRequestCode(1).setRationale(new PermissionRationale(getString(R.string.request_permission_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.request_write_external_storage_permission_tip))).setShowRationale(true).setPermissions("android.permission.WRITE_EXTERNAL_STORAGE").setCallback(new PermissionCallback() {
                    @Override
                    public boolean onDenied(int requestCode, List<String> perms) {
                        if (request != null) {
                            request.showDeniedRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title), "“" + getString(R.string.app_name) + "”" + getString(R.string.request_storage_no_permission_des)));
                        }
                        return true;
                    }

                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        captureSnapshot();

                    }
                });
                request.request();

                break;
            case R.id.iv_screen_stretch_fullscreen:
                // Toggles stretch mode and re-applies the layout; updateVideoLayout only changes
                // sizes when fullscreen is on.
                iv_screen_stretch_fullscreen.setSelected(!(iv_screen_stretch_fullscreen.isSelected()));
                updateVideoLayout(isFullscreen);
                break;
            case R.id.iv_download:
                // The save needs mounted external storage and at least 250 * 1024 * 1024 =
                // 262,144,000 bytes free.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
                    return;
                }
                if (FileUtils.getAvailableSize() < 250 * 1024 * 1024) {
                    ToastUtil.showCenterToast(R.string.live_video_not_enough_sdsize);
                    return;
                }
                // At API 29 and below the write permission must already be granted; this path does
                // not prompt for it.
                if (android.os.Build.VERSION.SDK_INT <=  android.os.Build.VERSION_CODES.Q){
                    final PermissionRequest request2= PermissionRequest.getInstance();
                    boolean keep = request2.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                    if (!keep) return;
                }
                if (noNetwork) {
                    return;
                }

                if (hasError) {
                    return;
                }

                if (loading_progress.isShown()) {
                    return;
                }
                // selectedStartTime is -1 after a failed load or URL request, so there is no
                // segment to save.
                if (isScrubbing || selectedStartTime == -1) {
                    return;
                }
                String formate = "yyyy-MM-dd-HH-mm-ss";
                // The expected output name is built from selectedStartTime. isVideoDownloaded
                // below also checks the containing segment's own start, because the two can
                // differ.
                String parten = CommonUtils.getVideoPath(currentCamera) + DateUtils.format(formate, selectedStartTime * 1000) + ".mp4";
                File video = new File(parten);
                if (isDownloading) {
                    popwindow.showMessage(ly_navigate_bar, R.string.downloading);
                    return;
                }
                if (video.exists()) {
                    Logger2.debug(tag, video.getName() + " had exist!!!");
                    popwindow.showMessage(ly_navigate_bar, R.string.file_had_exist);
                    return;
                }
                if (isVideoDownloaded(selectedStartTime)) {
                    Logger2.debug(tag, video.getName() + " had exist!!!");
                    popwindow.showMessage(ly_navigate_bar, R.string.file_had_exist);
                    return;
                }
                // When getSupportKvs() is 1 an .mp4 URL is built locally and downloaded directly.
                // Otherwise the server is asked for a download URL, and its reply starts a .ts
                // download.
                if (1 == currentCamera.getSupportKvs()) {
                    //直接拿url 下载mp4
                    String url = UrlBuilder.buildCloudVideoUrl(currentCamera.getMacAddr(), null, currentVideo, true);
                    isDownloading = true;
                    // The file name here comes from currentVideo's start rather than
                    // selectedStartTime.
                    downloadVideo(url, currentVideo.getStartTime(), true);
                } else {
                    requestDownloadUrl();
                }
                break;
            case R.id.tv_fullscreen_play_speed_32x:
            case R.id.tv_play_speed_32x:
                setPlaySpeed(32);
                break;
            case R.id.tv_fullscreen_play_speed_16x:
            case R.id.tv_play_speed_16x:
                setPlaySpeed(16);
                break;
            case R.id.tv_fullscreen_play_speed_8x:
            case R.id.tv_play_speed_8x:
                setPlaySpeed(8);
                break;
            case R.id.tv_fullscreen_play_speed_4x:
            case R.id.tv_play_speed_4x:
                setPlaySpeed(4);
                break;
            case R.id.tv_fullscreen_play_speed_2x:
            case R.id.tv_play_speed_2x:
                setPlaySpeed(2);
                break;
            case R.id.tv_fullscreen_play_speed_1x:
            case R.id.tv_play_normal:
                setPlaySpeed(1);
                break;
            case R.id.iv_pause_fullscreen:
            case R.id.iv_history_video_pause:
                // One button, three states. While the error layout shows it retries at resumeTime.
                // While playing with no loading it pauses. While stopped with a valid playTime and
                // a non-empty list it resumes.
                if (ly_play_error.isShown()) {
                    iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
                    iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
                    playAt(resumeTime);
                    return;
                }
                if (videoView != null && videoView.isPlaying() && !loading_progress.isShown()) {
                    iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_pause));
                    iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_pause));
                    hideLoading();
                    // The position is kept before pausing both videoView and moviePlayer; resume
                    // relies on the player's own state rather than on this value.
                    pausePosition = videoView.getCurrentPosition();
                    videoView.pause();
                    moviePlayer.pause();
                    isPlaybackActive = false;
                    return;
                }
                if (videoView != null && !videoView.isPlaying() && !loading_progress.isShown() && playTime != -1) {
                    if (videoList == null || videoList.size() == 0) {
                        return;
                    }
                    iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
                    iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
                    moviePlayer.resume();
                    videoView.start();
                    // Pushes the current position to the timeline at once instead of waiting for
                    // the next progress callback.
                    updateProgress(videoView.getCurrentPosition(), videoView.getDuration());
                    isPlaybackActive = true;
                    return;
                }

                break;
            case R.id.iv_history_video_sos:
                startActivity(new Intent(this, SosActivity.class));
                break;
            case R.id.iv_play_error:
                // Retrying from the error layout replays the last cached URL without a new URL
                // request, after resetting the times and timeline to the current segment's start.
                if (currentVideo != null) {
                    selectedStartTime = currentVideo.getStartTime();
                    playTime = currentVideo.getStartTime();
                    resumeTime = currentVideo.getStartTime();
                    timeline.highlightSegment(selectedStartTime, currentVideo.getEndTime());
                    timeline.scrollToTime(playTime);
                    if (cloudVideoUrl != null) {
                        cloudVideoUrl.setDoubleSpeed(doubleSpeed);
                        Logger2.debug(tag, "视频url--> " + cloudVideoUrl.getCloudVideoUrl());
                        Logger2.debug(tag, "视频url-finalPlayTime-> " + playTime);
                        if (moviePlayer != null && ly_play_error != null && playTime != 0 && playTime != -1) {
                            startPosition = playTime;
                            ly_play_error.setVisibility(View.GONE);
                            Logger2.debug(tag, "startVideo---startVideo---start-->" + System.currentTimeMillis());
                            moviePlayer.play(cloudVideoUrl.getCloudVideoUrl());
                            Logger2.debug(tag, "startVideo---startVideo---end-->" + System.currentTimeMillis());
                            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
                            return;
                        }
                    }
                }
                break;
            case R.id.ly_videoview:
                // In fullscreen, a tap first closes an open speed panel; otherwise it toggles the
                // back button, controls and date strip together. In portrait it hides the controls
                // at once or shows them with a 5-second auto-hide.
                if (isFullscreen) {
                    if (rl_fullscreen_play_speed.getVisibility() == View.VISIBLE) {
                        fadeOut(rl_fullscreen_play_speed);
                        return;
                    }
                    if (iv_back_fullscreen.getVisibility() == View.VISIBLE) {
                        fadeOut(iv_back_fullscreen);
                        fadeOut(ly_fullscreen_control);
                        fadeOut(ly_calendar_date);
                        rl_fullscreen_play_speed.setVisibility(View.GONE);
                    } else {
                        fadeIn(iv_back_fullscreen);
                        fadeIn(ly_fullscreen_control);
                        fadeIn(ly_calendar_date);
                    }
                } else {
                    if (rl_cloud_video_opra.getVisibility() == View.VISIBLE) {
                        rl_cloud_video_opra.setVisibility(View.GONE);
                        iv_history_video_pause.setVisibility(View.GONE);
                    } else {
                        showControlsTemporarily();
                    }
                }
                break;
            case R.id.tv_cancel:
                // Shared by the dialog's cancel row and dismissal after a speed choice.
                dismissBottomDialog();
                break;
            case R.id.tv_free_cloud_video_tip:
                if (currentCamera != null) {
                    // The tip is hidden before leaving and the camera MAC is passed under KEY_MAC
                    // to the introduction page.
                    tv_free_cloud_video_tip.setVisibility(View.GONE);

                    Map<String, Serializable> params = new HashMap<>();
                    params.put(Constant.KEY_MAC, currentCamera.getMacAddr());
                    ActivityNavigator.startActivity(CloudVideoPlayActivity.this, FreeCloudServiceIntroduceActivity.class, false, params);
                }
                break;


        }
    }

    /**
     * Sends one analytics event per speed that was used. One Bundle is reused, with
     * CloudReplay_speedTime overwritten before each event; e.g. 120 s at 1x and 0 s at 2x sends
     * only CloudReplay_speed1X with 120.
     */
    private void reportSpeedStatistics() {
        Bundle bundle = new Bundle();
        if (speed1xTime > 0) {
            bundle.putInt("CloudReplay_speedTime", speed1xTime);
            AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed1X", bundle, null);
        }if (speed2xTime > 0) {
            bundle.putInt("CloudReplay_speedTime", speed2xTime);
            AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed2X", bundle, null);
        }
        if (speed4xTime > 0) {
            bundle.putInt("CloudReplay_speedTime", speed4xTime);
            AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed4X", bundle, null);
        }
        if (speed8xTime > 0) {
            bundle.putInt("CloudReplay_speedTime", speed8xTime);
            AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed8X", bundle, null);
        }
        if (speed16xTime > 0) {
            bundle.putInt("CloudReplay_speedTime", speed16xTime);
            AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed16X", bundle, null);
        }
        if (speed32xTime > 0) {
            bundle.putInt("CloudReplay_speedTime", speed32xTime);
            AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed32X", bundle, null);
        }
    }

    private void requestDownloadUrl() {
        // Set before enqueueing so repeated taps are refused while the URL is pending; a failed
        // reply clears it in responseCallback.
        isDownloading = true;
        CloudRecordDownloadRequest request = new CloudRecordDownloadRequest(currentCamera.getMacAddr(), currentVideo);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request).build(), recordDownloadUrlTagKey);
    }

    /**
     * Acts only on devices with a notch. Portrait gets fixed dp margins. Landscape insets by half
     * of notchHeight in dp, with integer division, so a notchHeight of 31 gives 15 dp.
     */
    private void adjustFullscreenControls(boolean portrait) {
        if (CommonUtils.hasNotch(this)) {
            if (portrait) {
                CommonUtils.exitFullScreen(this);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params2.addRule(RelativeLayout.CENTER_VERTICAL);
                params2.setMargins(0, 0, DisplayUtils.dpToPx(20, this), 0);
                ly_fullscreen_control.setLayoutParams(params2);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(33, this), DisplayUtils.dpToPx(33, this));
                params1.setMargins(DisplayUtils.dpToPx(15, this), DisplayUtils.dpToPx(10, this), 0, 0);
                params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                iv_back_fullscreen.setLayoutParams(params1);
            } else {
                CommonUtils.enterFullScreen(this);
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params2.addRule(RelativeLayout.CENTER_VERTICAL);
                // The margins use half of ActivityStack.notchHeight and ActivityStack.notchHeight, converted
                // with dp2px.
                params2.setMargins(0, 0, DisplayUtils.dpToPx(ActivityStack.notchHeight / 2, this), 0);
                ly_fullscreen_control.setLayoutParams(params2);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(33, this), DisplayUtils.dpToPx(33, this));
                params1.setMargins(DisplayUtils.dpToPx(ActivityStack.notchHeight / 2, this), DisplayUtils.dpToPx(20, this), 0, 0);
                params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                iv_back_fullscreen.setLayoutParams(params1);
            }
        }
    }

    private void showControlsTemporarily() {
        // Removing the pending hide first means each tap restarts the full 5000 ms window instead
        // of hiding early.
        hideHandler.removeCallbacks(hideControlsRunnable);
        showControls();
        hideHandler.postDelayed(hideControlsRunnable, 5000);
    }

    public void hideLoading() {
        // Does nothing unless the spinner is visible. finishLoadingProgress shows 100% and cancels
        // the countdown before the overlay is hidden.
        if (loading_progress != null && loading_progress.isShown()) {
            finishLoadingProgress();
            loading_progress.setVisibility(View.GONE);
            ly_play_loading.setVisibility(View.GONE);

        }
    }

    public void showPlayError() {
        if (ly_play_error != null && videoView != null) {
            // An error forces portrait and swaps the video view for the error layout, so
            // fullscreen controls are not left over a hidden player.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ly_play_error.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_pause));
            if (videoView != null) {
                videoView.stopPlayback();
            }
        }
    }

    private void captureSnapshot() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
            return;
        }
        // The shutter sound is played before the frame is grabbed.
        soundPool.play(1, 1, 1, 0, 0, 1);
        final Bitmap bitmap = videoView.snapVideoBitmap();
        if (bitmap != null) {
            // The bitmap is written on a plain thread; the success toast is posted back to the UI
            // thread. The bitmap is recycled after the save whether or not a path came back.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String path = FileUtils.saveSnapshot(currentCamera, bitmap);
                    if (!TextUtils.isEmpty(path)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToastText(getString(R.string.s_capture_success_tip));
                            }
                        });
                    }
                    bitmap.recycle();
                }
            }).start();
        }
    }

    /**
     * factor1 is the countdown length in seconds and factor2 the starting percent. Each 200 ms
     * tick raises the shown percent by one, so with (20, 0) it climbs about 5% per second.
     */
    private void startLoadingProgress(int factor1, int factor2) {
        if (loadingTimer != null) return;

        if (null == loading_progress) return;

        // The tick counter is shared with the anonymous timer, so it is reset before each new
        // countdown.
        loadingTick = 0;
        tv_play_loading_desc.setText(getString(R.string.cloud_video_encryption, 0 + "%"));
        loadingTimer = new CountDownTimer(factor1 * 1000, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (null != loading_progress) {
                    int factor = factor2 + ++loadingTick;
                    Logger2.info("", "LoadingProgress==  " + factor);
                    tv_play_loading_desc.setText(getString(R.string.cloud_video_encryption, factor + "%"));
                    // Reaching 99% before playback is ready is treated as a failure: hasError is
                    // set and the error layout replaces the spinner. onFinish does nothing, so
                    // ending the countdown alone changes nothing.
                    if (99 <= factor) {
                        hasError = true;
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

    /**
     * Ticks of the current loading countdown; only startLoadingProgress resets it.
     */
    int loadingTick = 0;

    private void startSpeedTimer() {
        // Runs on the Timer thread once per speedStep second and adds one to the counter for
        // speedMode while playback is active. Values of speedMode outside the six cases are not
        // counted.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (!isPlaybackActive) {
                    return;
                }
                switch (speedMode) {
                    case 1:
                        speed1xTime += 1;
                        break;
                    case 2:
                        speed2xTime += 1;
                        break;
                    case 4:
                        speed4xTime += 1;
                        break;
                    case 8:
                        speed8xTime += 1;
                        break;
                    case 16:
                        speed16xTime += 1;
                        break;
                    case 32:
                        speed32xTime += 1;
                        break;
                }
            }
        };

        // First run at once, then every speedStep * 1000 = 1000 ms.
        speedTimer.schedule(task, 0, speedStep * 1000);

    }

    private void finishLoadingProgress() {
        // The text reads 100% even if the countdown stopped early, since this is also how a
        // successful load ends.
        tv_play_loading_desc.setText(getString(R.string.cloud_video_encryption, 100 + "%"));
        if (loadingTimer != null) {
            loadingTimer.cancel();
            loadingTimer = null;
        }
    }

    /**
     * Called when a segment finishes. It finds the segment containing startPosition and plays the
     * one after it in videoList; when no later segment exists it clears playTime and stops.
     */
    public void playNextVideo() {

        // A visible reload icon means the list itself is loading or failed, so the player view is
        // stopped and hidden.
        if (iv_reload_recodelist.isShown()) {
            hideLoading();
            stopVideoView();
            videoView.setVisibility(View.INVISIBLE);
        }
        moviePlayer.stop();
        // selectedStartTime is first set to the finished segment's start, so it stays valid even
        // when no next segment is found.
        selectedStartTime = startPosition;
        //startPosition=0 当前无视频
        if (startPosition == 0 || videosByTime == null || videoList == null) {
            return;
        }
        int startPor = 0;
        // Matches an exact start or a start <= startPosition < end. With starts 100, 200, 300 and
        // ends 150, 250, 350, a startPosition of 200 stops at index 1, so startPor is 2 and the
        // segment at 300 plays next.
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).getStartTime() == startPosition || (startPosition >= videoList.get(i).getStartTime() && (startPosition < videoList.get(i).getEndTime()))) {
                startPor = i + 1;
                break;
            }
        }
        // startPor stays 0 when nothing matched, and equals size() when the finished segment was
        // last; both end playback.
        if (startPor <= 0 || startPor >= videoList.size()) {
            playTime = -1;
            hideLoading();
            return;
        }
        FosVideo nextVideo = videoList.get(startPor);
        if (nextVideo != null) {
            selectedStartTime = nextVideo.getStartTime();
            // A URL can only be requested with a non-zero start, a MAC address and a cached sign
            // and expire.
            if (selectedStartTime != 0 && !TextUtils.isEmpty(macAddress) && !TextUtils.isEmpty(Account.getInstance().getSign()) && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                showLoading();
                playTime = selectedStartTime;
                timeline.highlightSegment(playTime, nextVideo.getEndTime());
                timeline.scrollToTime(playTime);
                videoListAdapter.setSelectedPosition(videoListAdapter.indexOf(nextVideo));
                currentVideo = nextVideo;
                // The "no cloud video" tip shows only for CRV service, in portrait, with the
                // cursor on an empty timeline area and the list hidden.
                if (hasCrvCloudService && !isFullscreen && timeline.isEmptyAtCursor() && !lv_cloud_video_list.isShown()) {
                    tv_no_cloud_video_tip.setVisibility(View.VISIBLE);
                } else {
                    tv_no_cloud_video_tip.setVisibility(View.GONE);
                }
                CloudRecordUrlRequest request = new CloudRecordUrlRequest( macAddress, null, currentVideo);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request).build(), recordUrlTagKey);
            }
        }
    }

    /**
     * Called from onResume. It only flips between the not-activated panel and the normal list;
     * purchase panels are left to updateCloudServiceStatus.
     */
    private void checkCloudServiceStatus() {


        if (currentCamera == null) {
            return;
        }
        // After a date change (forceCloudCheck true) the check is skipped unless a tip panel is
        // already showing.
        if (!serviceInactive && forceCloudCheck) {
            return;
        }
        CloudServiceRequest request = new CloudServiceRequest(currentCamera.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo request, Object obj) {


                CurrentCloudServcer cloudServcer = (CurrentCloudServcer) obj;
                if (cloudServcer == null) return;
                if (cloud_video_tip != null) {
                    if (cloudServcer.getStatus() == ECloudServiceStatus.GRANT_FAIL || cloudServcer.getStatus() == ECloudServiceStatus.NOT_ACTIVE) {
                        goToBuy.setVisibility(View.GONE);
                        cloud_video_tip.setText(getString(R.string.The_cloud_service_function_has_not_been_activated));
                        ly_cloud_service_tip.setVisibility(View.VISIBLE);
                        ll_cloud_video_list.setVisibility(View.GONE);
                        serviceInactive = true;
                        ly_cloud_service_pic_tip.setVisibility(View.VISIBLE);
                    } else if (cloudServcer.getStatus() == ECloudServiceStatus.ACTIVE_SUCCESS) {
                        ly_cloud_service_tip.setVisibility(View.GONE);
                        ll_cloud_video_list.setVisibility(View.VISIBLE);
                        ly_cloud_service_pic_tip.setVisibility(View.GONE);
                        serviceInactive = false;
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo request, int error_code, String error_msg) {

            }
        }, request).build(), cloudServerTagKey);
    }


    /**
     * Stores the reply on the camera and picks the panel. NO_SERVER and FREE_SERVICE show the
     * purchase panel; GRANT_FAIL and NOT_ACTIVE show the not-activated panel. Both need no list
     * and no date change yet. ACTIVE_SUCCESS restores the list in every case.
     */
    private void updateCloudServiceStatus(boolean haveList) {
        if (currentCamera == null) {
            return;
        }

        CloudServiceRequest request = new CloudServiceRequest(currentCamera.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo request, Object obj) {

                CurrentCloudServcer cloudServcer = (CurrentCloudServcer) obj;
                if (cloudServcer != null) {
                    if (currentCamera != null) {
                        currentCamera.setCurrentCloudService(cloudServcer);
                        // With haveList true, or after a date change, recordings are kept on
                        // screen even without a current service.
                        if ((cloudServcer.getStatus() == ECloudServiceStatus.NO_SERVER || cloudServcer.getStatus() == ECloudServiceStatus.FREE_SERVICE) && (!forceCloudCheck && !haveList)) {
                            ly_cloud_service_pic_tip.setVisibility(View.VISIBLE);
                            goToBuy.setVisibility(View.VISIBLE);
                            ll_cloud_video_list.setVisibility(View.GONE);
                            ly_cloud_service_tip.setVisibility(View.VISIBLE);
                            serviceInactive = true;
                            cloud_video_tip.setText(getString(R.string.cloudvideo_not_have_purchased));
                        } else if ((cloudServcer.getStatus() == ECloudServiceStatus.GRANT_FAIL || cloudServcer.getStatus() == ECloudServiceStatus.NOT_ACTIVE) && (!forceCloudCheck && !haveList)) {
                            goToBuy.setVisibility(View.GONE);
                            cloud_video_tip.setText(getString(R.string.The_cloud_service_function_has_not_been_activated));
                            ly_cloud_service_tip.setVisibility(View.VISIBLE);
                            ll_cloud_video_list.setVisibility(View.GONE);
                            serviceInactive = true;
                            ly_cloud_service_pic_tip.setVisibility(View.VISIBLE);
                        } else if (cloudServcer.getStatus() == ECloudServiceStatus.ACTIVE_SUCCESS) {
                            ly_cloud_service_tip.setVisibility(View.GONE);
                            ll_cloud_video_list.setVisibility(View.VISIBLE);
                            ly_cloud_service_pic_tip.setVisibility(View.GONE);
                            serviceInactive = false;
                        }
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo request, int error_code, String error_msg) {

            }
        }, request).build(), cloudServerTagKey);
    }

    /**
     * Runs on ActivityStack.backgroundExecutor through buildVideoMap. It groups segments by the local "HH:mm" of
     * their start, so segments starting in the same minute share one bucket.
     */
    private HashMap<String, List<FosVideo>> groupVideosByTime(List<FosVideo> items) {
        HashMap<String, List<FosVideo>> videosByTime = new HashMap<>();
        // Adds 24 * 3600 = 86,400 seconds to the day's start. Items that start at or past that
        // second belong to the next day and are dropped.
        long dayEndTs = selectedCalendar.getStartTime() + 24 * 3600;//当天最后一秒
        for (int i = 0; i < items.size(); i++) {
            FosVideo item = items.get(i);
            if (item.getStartTime() < dayEndTs) {//只展示当天的列表
                String keyTime = DateUtils.format("HH:mm", item.getStartTime() * 1000);
                // A segment whose start cannot be formatted gets no key and is left out of the
                // map.
                if (TextUtils.isEmpty(keyTime)) continue;
                if (videosByTime.containsKey(keyTime)) {
                    if (null != videosByTime.get(keyTime)) {
                        videosByTime.get(keyTime).add(item);
                    }
                } else {
                    ArrayList<FosVideo> videoArray = new ArrayList<>();
                    videoArray.add(item);
                    videosByTime.put(keyTime, videoArray);
                }
            }
        }
        return videosByTime;
    }

    private boolean isVideoDownloaded(long item_sTime) {
        // Checks only the first segment whose inclusive [start, end] range holds item_sTime,
        // testing for an .mp4 named after that segment's start.
        if (videoList != null) {
            // 只检查第一个包含该时间的视频
            for (FosVideo item : videoList) {
                if (item_sTime >= item.getStartTime() && item_sTime <= item.getEndTime()) {
                    String parten = CommonUtils.getVideoPath(currentCamera) + DateUtils.format("yyyy-MM-dd-HH-mm-ss", item.getStartTime() * 1000) + ".mp4";
                    File video = new File(parten);
                    if (video.exists()) {
                        return true;
                    }
                    break;
                }
            }
        }
        return false;
    }

    private void clearVideoList() {
        if (videoListAdapter != null) {
            videoListAdapter.clear();
        }
    }

    /**
     * Turns an "HH:mm" string into epoch seconds on the selected day, zero-padding month and day
     * (3 becomes "03"). Parsing uses the default time zone; 0 comes back when the string does not
     * parse.
     */
    private long parseTimeOfDay(String stringDate) {
        StringBuilder builder = new StringBuilder();
        builder.append(calendar.year).append("-");
        int month = calendar.month;
        if (month < 10) {
            builder.append("0");
        }
        builder.append(month).append("-");

        if (calendar.day < 10) {
            builder.append("0");
        }
        builder.append(calendar.day).append(" ")
                .append(stringDate);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        Date startDate = null;
        try {
            startDate = format.parse(builder.toString());
        } catch (ParseException e) {
            e.printStackTrace(); 
        }
        return startDate == null ? 0 : startDate.getTime() / 1000;
    }

    /**
     * Starts bottom and fade-in animations and sets VISIBLE in onAnimationEnd, so isShown stays
     * false while the animation runs.
     */
    private void showControls() {
        if (rl_cloud_video_opra != null && !rl_cloud_video_opra.isShown()) {
            Animation animation = AnimationUtils.loadAnimation(CloudVideoPlayActivity.this, R.anim.bottom_fade_in);
            rl_cloud_video_opra.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    rl_cloud_video_opra.setVisibility(View.VISIBLE);
                }
            });
            Animation animation2 = AnimationUtils.loadAnimation(CloudVideoPlayActivity.this, R.anim.fade_in);
            iv_history_video_pause.startAnimation(animation2);
            animation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    iv_history_video_pause.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Unlike showControls, visibility is set straight after starting the animation, so the view
     * counts as shown at once.
     */
    private void fadeIn(View view) {
        Animation animation = AnimationUtils.loadAnimation(CloudVideoPlayActivity.this, R.anim.fade_in);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    private void fadeOut(View view) {
        Animation animation = AnimationUtils.loadAnimation(CloudVideoPlayActivity.this, R.anim.fade_out);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }

    /**
     * Posted by showControlsTemporarily through hideHandler and removed again on each new tap.
     */
    private Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            hideControls();
        }
    };
    CloudVideoURL cloudVideoUrl;


    /**
     * Places the timeline cursor, then either clears everything (null) or adopts the new list and
     * builds the minute map off the UI thread.
     */
    private void showVideoList(List<FosVideo> items) {
        if (timeline == null) return;
        timeline.setVisibility(View.VISIBLE);
        int m = 0, h = 0;
        // From a play-time intent the cursor goes to the requested hour and minute. Otherwise it
        // stays at 0:00 unless the day is today and has segments.
        if (fromPlayTimeIntent) {
            h = playTimeCalendar.get(Calendar.HOUR_OF_DAY);
            m = playTimeCalendar.get(Calendar.MINUTE);
        } else {
            Calendar calendar = Calendar.getInstance();
            if (items != null && items.size() > 0) {
                //items排序
                Collections.sort(items,new FosVideo());
                //列表为今天,默认进入最后一条录像
                if (CalendarUtils.isToday(this.calendar)) {
                    // For today the hour comes from the last segment after sorting and the minute
                    // from the clock; hour 14 with the clock at minute 37 gives 14 * 3600 + 37 *
                    // 60 = 52,620.
                    calendar.setTimeInMillis(items.get(items.size() - 1).getStartTime() * 1000);
                    h = calendar.get(Calendar.HOUR_OF_DAY);
                    m = Calendar.getInstance().get(Calendar.MINUTE);//不跟着时间轴移动,默认打开当前时间
                }

            }
        }
        timeline.setCurrentTime(h * 3600 + m * 60);
        if (videoList != null) {
            videoList.clear();
        }
        clearVideoList();
        if (items == null) {
            // A null list clears the timeline and hides both the failure background and the reload
            // icon, since this is a successful "no recordings" result rather than a failure.
            timeline.setRecordData(null, selectedCalendar.getStartTime());
            if (view_loadfail_bg != null) {
                view_loadfail_bg.setVisibility(View.GONE);
            }
            if (iv_reload_recodelist != null) {
                iv_reload_recodelist.setVisibility(View.GONE);
                iv_reload_recodelist.clearAnimation();
            }
            if (ll_cloud_video_list != null)
                ll_cloud_video_list.setVisibility(View.GONE);
            moviePlayer.reset();
        } else {
            // The list is adopted as it is, and the grouping runs on
            // ActivityStack.backgroundExecutor; videosByTime stays at its previous value until
            // buildVideoMap posts back.
            videoList = items;
            if (items.size() >= 0) {
                ActivityStack.backgroundExecutor.submit( () -> {
                    buildVideoMap();
                });
            }
        }

    }

    /**
     * Failure state: forces portrait, resets both times to -1, stops playback, clears the data and
     * shows the reload icon so a tap on it calls reloadRecordList.
     */
    private void showLoadFailed() {
        // Re-attaching the scrub listener undoes the detach made by reloadRecordList.
        timeline.setScrollListener(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        selectedStartTime = -1;
        playTime = -1;
        if (moviePlayer != null) {
            moviePlayer.stop();
        }
        stopVideoView();
        if (videoList != null) {
            videoList.clear();
        }
        if (view_loadfail_bg != null) {
            view_loadfail_bg.setVisibility(View.VISIBLE);
        }
        if (iv_reload_recodelist != null) {
            iv_reload_recodelist.setVisibility(View.VISIBLE);
            iv_reload_recodelist.clearAnimation();
        }
        if (timeline != null) {
            timeline.setRecordData(null, selectedCalendar.getStartTime());
        }
        if (ll_cloud_video_list != null)
            ll_cloud_video_list.setVisibility(View.GONE);
    }

    /**
     * Restarts loading for the current day. Scrubbing is detached and pending list requests are
     * cancelled first so an older reply cannot land on the new day.
     */
    private void reloadRecordList() {
        hideLoading();
        timeline.setScrollListener(null);
        RequestManager.getInstance().cancelRequest(recordListTagKey);
        if (moviePlayer != null) {
            moviePlayer.stop();
            stopVideoView();
        }
        String dateM = CalendarUtils.formatTwoDigits(calendar.month);

        String dateD = CalendarUtils.formatTwoDigits(calendar.day);

        // Dates present in the camera's date list (year followed by two-digit month and day) go
        // straight to a token or list request, showing any cached list from the camera first.
        if (currentCamera.getDateList() != null && currentCamera.getDateList().contains(calendar.year + dateM + dateD)) {
            showLoadingView(iv_reload_recodelist, false);
            if (TextUtils.isEmpty(Account.getInstance().getSign()) || TextUtils.isEmpty(Account.getInstance().getExpire())) {
                CloudServerTokenRequest request = new CloudServerTokenRequest();
                RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request).build(), recordServerTokenTagKey);
            } else {
                if (!TextUtils.isEmpty(macAddress)) {
                    if (currentCamera.getCloudVideoList() != null && currentCamera.getCloudVideoList().size() > 0) {
                        showVideoList(currentCamera.getCloudVideoList());
                        if (currentCamera.getCloudVideoList().size() > 0) {
                            updateCloudServiceStatus(true);
                        } else {
                            updateCloudServiceStatus(false);
                        }
                    }
                    CloudRecordListRequest request = new CloudRecordListRequest( macAddress, calendar.year,  calendar.month - 1,  calendar.day);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request).build(), recordListTagKey);
                }
            }
        } else {
            // For other dates the old data and the pending URL request are dropped, and the full
            // chain restarts from the server address when none is cached.
            if (videoList != null) {
                videoList.clear();
            }
            if (videosByTime != null) {
                videosByTime.clear();
            }
            timeline.setRecordData(null, selectedCalendar.getStartTime());
            RequestManager.getInstance().cancelRequest(recordListTagKey);
            RequestManager.getInstance().cancelRequest(recordUrlTagKey);
            if (TextUtils.isEmpty(Account.getInstance().getStoreUrl())) {//无缓存地址 先获取云服务器地址
                showLoadingView(iv_reload_recodelist, false);
                CloudServerInfoRequest request = new CloudServerInfoRequest();
                RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request).build(), recordServerTagKey);
            } else {
                if (TextUtils.isEmpty(Account.getInstance().getSign()) || TextUtils.isEmpty(Account.getInstance().getExpire())) {
                    showLoadingView(iv_reload_recodelist, false);
                    CloudServerTokenRequest request = new CloudServerTokenRequest();
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request).build(), recordServerTokenTagKey);
                } else {
                    if (!TextUtils.isEmpty(macAddress)) {
                        if (currentCamera.getCloudVideoList() != null && currentCamera.getCloudVideoList().size() > 0) {
                            showVideoList(currentCamera.getCloudVideoList());
                            if (currentCamera.getCloudVideoList().size() > 0) {
                                updateCloudServiceStatus(true);
                            } else {
                                updateCloudServiceStatus(false);
                            }
                        }
                        CloudRecordListRequest request = new CloudRecordListRequest( macAddress, calendar.year,  calendar.month - 1,  calendar.day);
                        RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request).build(), recordListTagKey);
                    }
                }
            }

        }
    }


    /**
     * The spinner and its countdown start only when the day has segments. showLoadingView is then
     * called twice, and each call cancels and restarts the countdown, so one fresh countdown
     * remains.
     */
    @SuppressLint("NewApi")
    public void showLoading() {
        if (videoList != null && videoList.size() > 0) {
            ly_play_loading.setVisibility(View.VISIBLE);
            loading_progress.setImageResource(R.drawable.cloud_video_encryption_load_anim);
            AnimationDrawable Anim = (AnimationDrawable) loading_progress.getDrawable();
            Anim.start();
            showLoadingView(loading_progress, false);
        }
        if (videoList != null && videoList.size() > 0) {
            showLoadingView(loading_progress, true);
        }
        // Audio controls follow doubleSpeed: disabled at 4x and above, re-enabled with the
        // sound-on icon below that.
        if (doubleSpeed) {
            iv_sound_fullscreen.setEnabled(false);
            ib_cloud_play_audio.setEnabled(false);
        } else {
            iv_sound_fullscreen.setEnabled(true);
            ib_cloud_play_audio.setEnabled(true);
            iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_sound_open));
            ib_cloud_play_audio.setSelected(true);
        }
    }

    /**
     * 找出对应这段时间的视频  并且更新列表 移动playtime
     *
     * @param friendlyTime 根据当前时间或者是拖动
     */
    @SuppressLint("DefaultLocale")
    void findAndPlayVideo(long friendlyTime) {
        // Clears any error, shows loading and stops the current player before the lookup, so the
        // old segment does not keep playing while a new URL is fetched.
        ly_play_error.setVisibility(View.GONE);
        showLoading();
        if (moviePlayer != null) {
            moviePlayer.stop();
        }
        if (videosByTime == null || videoList == null) {
            hideLoading();
            return;
        }
        boolean findRecord = false;
        String key;
        // In minute scale the value is formatted as an epoch time into an "HH:mm" key and then
        // replaced by DateUtils.timeToSecond of that key. Otherwise DateUtils.secondToTime gives
        // the key, and parseTimeOfDay turns it into a time on the selected day.
        if (timeline.isMinuteScale()) {
            selectedStartTime = friendlyTime;
            key = DateUtils.format("HH:mm", friendlyTime * 1000);
            friendlyTime = DateUtils.timeToSecond(key);
        } else {
            selectedStartTime = parseTimeOfDay(DateUtils.secondToTime(friendlyTime));
            key = DateUtils.secondToTime(friendlyTime);
        }

        if (videosByTime.containsKey(key)) {//当前时间 有视频
            findRecord = true;
            List<FosVideo> items = videosByTime.get(key);
            if (items != null && items.size() > 0) {
                // Only the first two segments of the minute are compared. The longer one wins, and
                // a tie keeps the first; segments of 30 s and 90 s pick the second.
                if (items.size() > 1) {//两个视频段  取较长一条
                    long item1During = items.get(0).getEndTime() - items.get(0).getStartTime();

                    long item2During = items.get(1).getEndTime() - items.get(1).getStartTime();

                    selectedStartTime = item2During > item1During ? items.get(1).getStartTime() : items.get(0).getStartTime();
                    long chooseEndTime = item2During > item1During ? items.get(1).getEndTime() : items.get(0).getEndTime();
                    timeline.highlightSegment(selectedStartTime, chooseEndTime);
                    currentVideo = item2During > item1During ? items.get(1) : items.get(0);
                } else if (items.size() == 1) {
                    selectedStartTime = items.get(0).getStartTime();
                    timeline.highlightSegment(selectedStartTime, items.get(0).getEndTime());
                    currentVideo = items.get(0);
                }
            }
        } else {//当前分钟无视频 查找包含该时间的视频段
            // HashMap iteration has no defined order, so when several buckets match, the first one
            // reached is used.
            for (Map.Entry<String, List<FosVideo>> entry : videosByTime.entrySet()) {
                if (entry.getValue().size() == 1) {
                    // A single-segment bucket matches when the minute has passed and the selected
                    // time is not after that segment's end.
                    if (friendlyTime >= DateUtils.timeToSecond(entry.getKey()) && selectedStartTime <= entry.getValue().get(0).getEndTime()) {
                        findRecord = true;
                        currentVideo = entry.getValue().get(0);
                        timeline.highlightSegment(currentVideo.getStartTime(), entry.getValue().get(0).getEndTime());
                        break;
                    }
                } else if (entry.getValue().size() > 1) {//同一分钟内有多个视频段
                    if (friendlyTime >= DateUtils.timeToSecond(entry.getKey())) {
                        for (FosVideo fosVideo : entry.getValue()) {
                            if (selectedStartTime <= fosVideo.getEndTime()) {
                                findRecord = true;
                                currentVideo = fosVideo;
                                timeline.highlightSegment(currentVideo.getStartTime(), fosVideo.getEndTime());
                                break;
                            }
                        }
                        if (findRecord) {
                            break;
                        }
                    }
                }
            }
        }

        // Fallback when no bucket matched. A time after the last start snaps to the last segment,
        // one before the first start snaps to the first, and otherwise the first later segment is
        // weighed against the one before it.
        if (videoList.size() > 0 && !findRecord) {
            if (videoList.get(videoList.size() - 1).getStartTime() < selectedStartTime) {//列表最后一个时间小于当前时间 移到最后一个
                selectedStartTime = videoList.get(videoList.size() - 1).getStartTime();
                timeline.highlightSegment(selectedStartTime, videoList.get(videoList.size() - 1).getEndTime());
                currentVideo = videoList.get(videoList.size() - 1);
                findRecord = true;
            } else if (videoList.get(0).getStartTime() > selectedStartTime) {//列表第一个时间大于当前时间 移到第一个
                selectedStartTime = videoList.get(0).getStartTime();
                timeline.highlightSegment(selectedStartTime, videoList.get(0).getEndTime());
                currentVideo = videoList.get(0);
                findRecord = true;
            } else {
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i).getStartTime() > selectedStartTime) {//第一个开始时间晚于当前时间的视频，与前一个比较取较近者
                        long currentStartTime = videoList.get(i).getStartTime();
                        // When the first later segment is at index 0, it is taken directly with no
                        // distance comparison.
                        if (i > 0) {
                            long prevStartTime = videoList.get(i - 1).getStartTime();
                            // With a previous start of 100, a later start of 200 and a selected
                            // time of 130, |200-130| = 70 exceeds |100-130| = 30, so 100 is taken;
                            // the two lines below then compare against 100 and also pick the
                            // earlier segment.
                            selectedStartTime = Math.abs(currentStartTime - selectedStartTime) > Math.abs(prevStartTime - selectedStartTime) ? prevStartTime : currentStartTime;
                            currentVideo = Math.abs(currentStartTime - selectedStartTime) > Math.abs(prevStartTime - selectedStartTime) ? videoList.get(i - 1) : videoList.get(i);
                            timeline.highlightSegment(selectedStartTime, Math.abs(currentStartTime - selectedStartTime) > Math.abs(prevStartTime - selectedStartTime) ? videoList.get(i - 1).getEndTime() : videoList.get(i).getEndTime());
                        } else {
                            selectedStartTime = currentStartTime;
                            timeline.highlightSegment(currentStartTime, videoList.get(i).getEndTime());
                            currentVideo = videoList.get(i);
                        }
                        findRecord = true;
                        break;
                    }


                }
            }
        }


        if (findRecord && (selectedStartTime != 0 && !TextUtils.isEmpty(macAddress) && !TextUtils.isEmpty(Account.getInstance().getSign()) && !TextUtils.isEmpty(Account.getInstance().getExpire()))) {
            // During a drag the segment is only highlighted; no URL is requested and both times
            // are reset until the drag ends.
            if (isScrubbing) {
                hideLoading();
                playTime = resumeTime = -1;
                return;
            }
            playTime = selectedStartTime;
            // resumeTime keeps the requested time rather than the segment start, so a retry aims
            // at where the user released.
            resumeTime = friendlyTime;
            timeline.scrollToTime(playTime);
            if (videoListAdapter != null) {
                videoListAdapter.setSelectedPosition(videoListAdapter.indexOf(currentVideo));
            }
            if (hasCrvCloudService && !isFullscreen && timeline.isEmptyAtCursor() && !lv_cloud_video_list.isShown()) {
                tv_no_cloud_video_tip.setVisibility(View.VISIBLE);
            } else {
                tv_no_cloud_video_tip.setVisibility(View.GONE);
            }
            CloudRecordUrlRequest request = new CloudRecordUrlRequest( macAddress, null, currentVideo);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request).build(), recordUrlTagKey);
        } else {
            hideLoading();
        }
    }

    /**
     * Ignored until a play URL exists. Rates of 4 and above count as double speed and mute the
     * audio controls; 1x and 2x keep them usable.
     */
    private void setPlaySpeed(int i) {
        if (cloudVideoUrl == null) return;
        speedMode = i;
        dismissBottomDialog();
        doubleSpeed = i >= 4;
        if (doubleSpeed) {
            iv_sound_fullscreen.setEnabled(false);
            ib_cloud_play_audio.setEnabled(false);
        } else {
            iv_sound_fullscreen.setEnabled(true);
            ib_cloud_play_audio.setEnabled(true);
            iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_sound_open));
            // Re-applies the current selected state, keeping the user's mute choice when leaving
            // high speed.
            ib_cloud_play_audio.setSelected(ib_cloud_play_audio.isSelected());
        }
        //高倍速状态切换时重新设置播放地址
        if (doubleSpeed != cloudVideoUrl.isDoubleSpeed()) {
            videoView.changePlayerPlayAudioWay(doubleSpeed);
            cloudVideoUrl.setDoubleSpeed(doubleSpeed);
            videoView.setVideoURI(Uri.parse(cloudVideoUrl.getCloudVideoUrl()));
            videoView.seekTo(cloudVideoUrl.getPlayPosition());
            iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
        }
        // After choosing a speed in fullscreen the normal controls come back and the speed panel
        // closes.
        if (isFullscreen) {
            fadeIn(ly_fullscreen_control);
            fadeIn(iv_back_fullscreen);
            rl_fullscreen_play_speed.setVisibility(View.GONE);
        }
        switch (i) {
            case 1:
                iv_double_speed.setImageDrawable(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_history_speed_1x_light : R.drawable.a_sel_history_speed_1x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_1x_fullscreen);
                videoView.setDoubleSpeedValue(1f);
                tv_fullscreen_play_speed_1x.setChecked(true);
                break;
            case 2:
                iv_double_speed.setImageDrawable(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_history_speed_2x_light : R.drawable.a_sel_history_speed_2x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_2x_fullscreen);
                videoView.setDoubleSpeedValue(2f);
                tv_fullscreen_play_speed_2x.setChecked(true);
                break;
            case 4:
                iv_double_speed.setImageDrawable(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_history_speed_4x_light : R.drawable.a_sel_history_speed_4x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_4x_fullscreen);
                videoView.setDoubleSpeedValue(4f);
                tv_fullscreen_play_speed_4x.setChecked(true);
                break;
            case 8:
                iv_double_speed.setImageDrawable(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_history_speed_8x_light : R.drawable.a_sel_history_speed_8x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_8x_fullscreen);
                videoView.setDoubleSpeedValue(8f);
                tv_fullscreen_play_speed_8x.setChecked(true);
                break;
            case 16:
                iv_double_speed.setImageDrawable(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_history_speed_16x_light : R.drawable.a_sel_history_speed_16x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_16x_fullscreen);
                videoView.setDoubleSpeedValue(16f);
                tv_fullscreen_play_speed_16x.setChecked(true);
                break;
            case 32:
                iv_double_speed.setImageDrawable(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_history_speed_32x_light : R.drawable.a_sel_history_speed_32x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_32x_fullscreen);
                videoView.setDoubleSpeedValue(32f);
                tv_fullscreen_play_speed_32x.setChecked(true);
                break;
        }
    }

    /**
     * Mirror of showControls: GONE is set in onAnimationEnd, so the views stay shown until the
     * fade-out ends.
     */
    private void hideControls() {
        if (rl_cloud_video_opra != null && rl_cloud_video_opra.isShown()) {
            Animation animation = AnimationUtils.loadAnimation(CloudVideoPlayActivity.this, R.anim.bottom_fade_out);
            rl_cloud_video_opra.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    rl_cloud_video_opra.setVisibility(View.GONE);
                }
            });
            Animation animation2 = AnimationUtils.loadAnimation(CloudVideoPlayActivity.this, R.anim.fade_out);
            iv_history_video_pause.startAnimation(animation2);
            animation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {

                }

                @Override
                public void onAnimationRepeat(Animation arg0) {

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    iv_history_video_pause.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Reads the day and camera before anything uses them: selectedCalendar, the layout and
     * loadRecordList all depend on calendar and currentCamera. The player listener, date strip and
     * speed timer are attached after the first load starts.
     */
    private void initViews() {
        Logger2.debug(tag, "CommonUtils.getZoneIsCom=" + CommonUtils.isOverseas());
        if (CommonUtils.isOverseas()) {
            btn_navigate_right.setVisibility(View.VISIBLE);

            TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.topnav_smart_review});
            Drawable drawable = typedArray.getDrawable(0);
            im_navigate_right.setImageDrawable(drawable);
        }
        openTime = System.currentTimeMillis();
        Intent mIntent = getIntent();
        // With extra_from_page the day comes from the serialized Calendar in
        // extra_cloud_play_time; otherwise from the cached current_custom_date.
        fromPlayTimeIntent = mIntent != null && mIntent.getBooleanExtra("extra_from_page", false);
        if (fromPlayTimeIntent) {
            playTimeCalendar = (Calendar) getIntent().getSerializableExtra("extra_cloud_play_time");
            calendar = new CustomDateCalendar();
            calendar.setYear(playTimeCalendar.get(Calendar.YEAR));
            // Calendar months run from 0, so one is added to store a 1-based month in
            // CustomDateCalendar.
            calendar.setMonth(playTimeCalendar.get(Calendar.MONTH) + 1);
            calendar.setDay(playTimeCalendar.get(Calendar.DAY_OF_MONTH));

        } else {
            calendar = (CustomDateCalendar) ZendevoApplication.getInstance().getCache("current_custom_date", false);
        }

        density = getResources().getDisplayMetrics().density;

        currentCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        orientationListener = new ScreenRotationListener(this);
        selectedCalendar = calendar;
        // Portrait video box: full screen width by width * 0.5625, placed below the navigation
        // bar.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * aspectRatio));
        params2.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
        ly_videoview.setLayoutParams(params2);
        moviePlayer = new MoviePlayer(videoView);
        navigate_title.setText(R.string.cloud_history);
        btn_navigate_left.setVisibility(View.VISIBLE);

        timeline.setScrollListener(this);
        if (currentCamera != null) {
            macAddress = currentCamera.getMacAddr();
            hasCrvCloudService = currentCamera.getUsingCloudService() != null && currentCamera.getUsingCloudService().getIsCrv() == 1;
            // Entry-source codes 4, 5 and 3 each log their own analytics event; other sources log
            // none.
            if (4 == ActivityStack.settingEntrySource) {
                AnalyticsTracker.getInstance().logCameraEvent("Home_Face_CloudReplay", null, currentCamera);
            }else if (5 == ActivityStack.settingEntrySource) {
                AnalyticsTracker.getInstance().logCameraEvent("Alarm_CloudReplay", null, currentCamera);

            }else if (3 == ActivityStack.settingEntrySource) {
                AnalyticsTracker.getInstance().logCameraEvent("Home_CloudReplay", null, currentCamera);

            }
        }

        iv_double_speed.setImageDrawable(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_history_speed_1x_light : R.drawable.a_sel_history_speed_1x_dark));

        // Needs currentCamera non-null, since loadRecordList reads its getSupportKvs() without a
        // check.
        loadRecordList();
        //进行注册广播接收网络状态改变
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        registerReceiver(networkReceiver, filter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // SoundPool.Builder exists from API 21; older devices use the deprecated constructor
            // with the ring stream.
            soundPool = new SoundPool.Builder().setMaxStreams(5).build();
        } else {
            soundPool = new SoundPool(5, AudioManager.STREAM_RING, 5);
        }
        soundPool.load(this, R.raw.paizhao, 1);
        updateTipLayout();

        moviePlayer.setPlayerListener(new PlayerListener() {
            @Override
            public void onError() {
                // Player errors share the failure path of the loading countdown: hasError, spinner
                // off, error layout on.
                hasError = true;

                hideLoading();
                showPlayError();
            }

            @Override
            public void onProgress(int currentPosition, int duration) {
                CloudVideoURL urlInfo = cloudVideoUrl;
                updateProgress(currentPosition, duration);
                hasError = false;
            }

            @Override
            public void onCompletion() {
                // The pause icon is set before moving on; playNextVideo either requests the next
                // URL or ends playback.
                iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_pause));
                playNextVideo();
            }

            @Override
            public void onLoading() {
                showLoading();
            }

            @Override
            public void onPause() {
                hideLoading();
            }

            @Override
            public void onPrepared() {
                Logger2.info("", "云回放播放出画面的时间：" + (System.currentTimeMillis() - openTime));

                finishLoadingProgress();
                // The spinner stays 200 ms after the first frame so 100% is visible, then the
                // timeline is scrolled to selectedStartTime.
                loading_progress.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();

                        refreshTimelineProgress();
                    }
                }, 200);
            }
        });

        lv_cloud_video_list.setOnItemClickListener((parent, view, position, id) -> onVideoItemClick(parent, view, position, id));


        if (ib_cloud_play_audio != null) {
            ib_cloud_play_audio.setSelected(true);
        }
        if (currentCamera != null) {
            dl_history_data.setDataList(currentCamera.getDateList());
        }
        dl_history_data.setChosenDay(calendar);
        dl_history_data.setOnDateChangeListener((date, fromDrag) -> onDateChange(date, fromDrag));
        // Dates are fetched only when the camera has a date list object that is empty; a null list
        // triggers no request.
        if (currentCamera != null && currentCamera.getDateList() != null) {
            if (currentCamera.getDateList().size() == 0) {
                CloudRecordDateRequest request = new CloudRecordDateRequest(currentCamera);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request).build(), recordDateTagKey);
            }
        }
        startSpeedTimer();

    }

    /**
     * Starts the first load and sets the cursor to the current hour and minute. The server address
     * is fetched first when none is cached, then a token when sign or expire is missing, and
     * otherwise the list is shown or requested.
     */
    private void loadRecordList() {
        int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int m = Calendar.getInstance().get(Calendar.MINUTE);
        timeline.setCurrentTime(h * 3600 + m * 60);

        // getStoreUrl is told whether the camera reports getSupportKvs() == 1.
        if (TextUtils.isEmpty(Account.getInstance().getStoreUrl(1 == currentCamera.getSupportKvs()))) {//无缓存地址 先获取云服务器地址
            showLoadingView(iv_reload_recodelist, false);
            CloudServerInfoRequest request = new CloudServerInfoRequest();
            RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request).build(), recordServerTagKey);
        } else {
            if (TextUtils.isEmpty(Account.getInstance().getSign()) || TextUtils.isEmpty(Account.getInstance().getExpire())) {
                showLoadingView(iv_reload_recodelist, false);
                CloudServerTokenRequest request = new CloudServerTokenRequest();
                RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request).build(), recordServerTokenTagKey);
            } else {
                if (!TextUtils.isEmpty(macAddress)) {
                    // 有缓存列表时直接显示，否则从服务器拉取
                    if (currentCamera.getCloudVideoList() != null && currentCamera.getCloudVideoList().size() > 0) {
                        showVideoList(currentCamera.getCloudVideoList());
                        if (currentCamera.getCloudVideoList().size() > 0) {
                            updateCloudServiceStatus(true);
                        } else {
                            updateCloudServiceStatus(false);
                        }
                    } else {
                        showLoadingView(iv_reload_recodelist, false);
                        CloudRecordListRequest request = new CloudRecordListRequest( macAddress, calendar.year,  calendar.month - 1,  calendar.day);
                        RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request).build(), recordListTagKey);
                    }
                }
            }
        }
    }

    private void stopVideoView() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    /**
     * 刷新当前时间进度
     */
    public void refreshTimelineProgress() {
        // Used after the first frame, so the cursor rests on the chosen segment's start rather
        // than where the drag ended.
        timeline.scrollToTime(selectedStartTime);
    }

    /**
     * Only acts in fullscreen. Stretch uses screenHeight by screenWidth; otherwise the width is
     * screenWidth / 0.5625, so 1080 gives 1920 by 1080, centred horizontally.
     */
    private void updateVideoLayout(boolean fullscreen) {
        if (fullscreen) {
            if (iv_screen_stretch_fullscreen.isSelected()) {
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                ly_videoview.setLayoutParams(params2);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ActivityStack.screenHeight, ActivityStack.screenWidth);
                params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                videoView.setLayoutParams(params1);
            } else {
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                ly_videoview.setLayoutParams(params2);
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int) (ActivityStack.screenWidth / aspectRatio), ActivityStack.screenWidth);
                params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                videoView.setLayoutParams(params1);
            }
        }
    }


    /**
     * Runs on the background executor and groups this.videoList. Both posts go to the main looper
     * in order, so videosByTime is assigned and the list adapter cleared before RecordListUpdater
     * applies the new map.
     */
    private void buildVideoMap() {
        HashMap<String, List<FosVideo>> vs = groupVideosByTime(this.videoList);
        uiHandler.post(() -> {
            videosByTime = vs;
            clearVideoList();
        });
        uiHandler.post(new RecordListUpdater(CloudVideoPlayActivity.this, vs));
    }

    /**
     * Re-tapping the selected row is ignored. A new row stops the current video, resets the times
     * and timeline to its start and requests its URL; unlike findAndPlayVideo, no loading overlay
     * is shown here.
     */
    private void onVideoItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (videoListAdapter == null) {
            return;

        }
        if (videoListAdapter.getSelectedPosition() == position) {
            return;
        }
        videoListAdapter.setSelectedPosition(position);
        currentVideo = videoListAdapter.getItem(position);
        if (currentVideo != null) {
            stopVideoView();
            selectedStartTime = currentVideo.getStartTime();
            playTime = currentVideo.getStartTime();
            resumeTime = currentVideo.getStartTime();
            timeline.highlightSegment(selectedStartTime, currentVideo.getEndTime());
            timeline.scrollToTime(playTime);
            CloudRecordUrlRequest request = new CloudRecordUrlRequest( macAddress, null, currentVideo);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request).build(), recordUrlTagKey);
        }
    }

    /**
     * Applies a new day. Unless the change came from a drag, today is shown descending and other
     * days ascending. The data is cleared and reloadRecordList runs, with forceCloudCheck making
     * the list visible at once.
     */
    private void onDateChange(CustomDateCalendar date, boolean fromDrag) {
        Logger2.debug(tag, "onDateChange date=" + date.year + date.month + date.day+",,"+date);
        // 如果是非日历滑动
        if (!fromDrag) {
            if (DateUtilCalendar.isToday(date)) {
                sortOrder = SortOrder.DescendingOrder;
            } else {
                sortOrder = SortOrder.AscendingOrder;
            }
        }
        // 保存选择的日期
        calendar = date;
        selectedCalendar = date;
        clearVideoList();// 清理已显示列表
        videoList.clear(); // 清空数据源
        if (null != videoListAdapter)
            videoListAdapter.notifyDataSetChanged();
        // 需要立即显示面板
        forceCloudCheck = true;
        // A tip panel from the previous day is swapped back to the list so the new day's
        // recordings can appear.
        if (serviceInactive && !ll_cloud_video_list.isShown()) {
            ly_cloud_service_tip.setVisibility(View.GONE);
            ll_cloud_video_list.setVisibility(View.VISIBLE);
            ly_cloud_service_pic_tip.setVisibility(View.GONE);
        }
        reloadRecordList();
    }

    /**
     * Both update callbacks move the list's top margin to the animated value; the two differ only
     * in which animator calls them.
     */
    private void onFoldAnimationUpdate(RelativeLayout.LayoutParams params1, ValueAnimator animation) {
        int Height = (Integer) animation.getAnimatedValue();
        params1.setMargins(0, Height, 0, 0);
        ll_cloud_video_list.setLayoutParams(params1);
    }

    private void onUnfoldAnimationUpdate(RelativeLayout.LayoutParams params1, ValueAnimator animation) {
        int Height = (Integer) animation.getAnimatedValue();
        params1.setMargins(0, Height, 0, 0);
        ll_cloud_video_list.setLayoutParams(params1);
    }

    /**
     * Slides the list's top margin between fl_func_view's bottom edge and 150 dp in pixels
     * (density 3 gives 450 px), then swaps the fold icon for the theme.
     */
    private void toggleVideoList(boolean visible) {
        if (visible) {
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ValueAnimator valueAnimator = ValueAnimator.ofInt(fl_func_view.getBottom(), (int) (density * 150));
            valueAnimator.addUpdateListener(animation -> onFoldAnimationUpdate(params1, animation));
            valueAnimator.start();
            iv_cloud_video_fold.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_history_list_fold : R.drawable.dm_history_list_fold);
        } else {
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ValueAnimator valueAnimator = ValueAnimator.ofInt((int) (density * 150), fl_func_view.getBottom());
            valueAnimator.addUpdateListener(animation -> onUnfoldAnimationUpdate(params1, animation));
            valueAnimator.start();
            iv_cloud_video_fold.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_history_list_unfold : R.drawable.dm_history_list_unfold);
        }
    }

    /**
     * Makes the view visible and restarts the loading countdown from 0% for 20 seconds. With
     * playing true a null view returns early, but a null view also does nothing when playing is
     * false.
     */
    private void showLoadingView(View view, boolean playing) {
        if (playing && view == null) return;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            finishLoadingProgress();
            startLoadingProgress(20, 0);
        }
    }

    /**
     * Swaps between the fullscreen layout (overlay controls, 50 dp timeline pinned to the bottom)
     * and the portrait layout (bars, date strip, list, 75 dp timeline below the video).
     * isFullscreen is updated last, so the helpers called here read the old value.
     */
    public void setFullscreen(boolean fullscreen) {
        Window window = getWindow();
        if (fullscreen) {
            CommonUtils.enterFullScreen(this);
            rl_cloud_video_opra.setVisibility(View.GONE);
            iv_history_video_pause.setVisibility(View.GONE);
            tv_no_cloud_video_tip.setVisibility(View.GONE);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 全屏
            ly_navigate_bar.setVisibility(View.GONE);
            ly_control_button.setVisibility(View.GONE);
            dl_history_data.setVisibility(View.GONE);
            view_calendar_top_line.setVisibility(View.GONE);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            ly_fullscreen_control.setVisibility(View.VISIBLE);
            fl_timeline.setVisibility(View.VISIBLE);
            updateVideoLayout(true);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fl_func_view.setLayoutParams(params1);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ly_calendar_date.setLayoutParams(params2);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.BOTTOM;
            params.height = (int) (density * 50);
            timeline.setLayoutParams(params);
            // Switches the timeline's text style and background for the dark fullscreen overlay;
            // postInvalidate redraws it with the new settings.
            timeline.setFullScreentextPaint(true);
            timeline.setBackgroundColor(getResources().getColor(R.color.timeline_bg_fullscreen));
            timeline.postInvalidate();
            final RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.setMargins(0, 0, 0, (int) (density * 45));
            params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (tv_free_cloud_video_tip != null && tv_free_cloud_video_tip.isShown()) {
                tv_free_cloud_video_tip.setVisibility(View.GONE);
            }
            ll_cloud_video_list.setVisibility(View.GONE);

        } else {
            CommonUtils.exitFullScreen(this);
            ll_cloud_video_list.setVisibility(View.VISIBLE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 退出全屏
            ly_navigate_bar.setVisibility(View.VISIBLE);
            ly_control_button.setVisibility(View.VISIBLE);
            dl_history_data.setVisibility(View.VISIBLE);
            view_calendar_top_line.setVisibility(View.VISIBLE);
            iv_back_fullscreen.setVisibility(View.GONE);
            ly_fullscreen_control.setVisibility(View.GONE);
            rl_fullscreen_play_speed.setVisibility(View.GONE);
            ly_calendar_date.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * aspectRatio));
            params2.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
            ly_videoview.setLayoutParams(params2);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.BELOW, R.id.ly_videoview);
            fl_func_view.setLayoutParams(params1);
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.BELOW, R.id.dl_history_data);
            ly_calendar_date.setLayoutParams(params3);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.height = (int) (density * 75);
            timeline.setLayoutParams(params);
            timeline.setFullScreentextPaint(false);
            timeline.setBackgroundColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_cloud_video_date_line_bg : R.color.dark_cloud_video_date_line_bg));
            timeline.postInvalidate();
            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            updateTipLayout();

        }
        // Passing !fullscreen keeps notch margins in step with the layout just applied.
        adjustFullscreenControls(!fullscreen);
        this.isFullscreen = fullscreen;
    }

    /**
     * Ignored while dragging or when nothing plays. Progress is a float division, so a duration of
     * 0 yields Infinity, or NaN for 0/0, rather than an exception.
     */
    public void updateProgress(int currentPosition, int duration) {
        if (isScrubbing || playTime == -1) {
            return;
        }

        float progress = ((float) currentPosition) / duration;
        Logger2.debug(tag, "currentPosition----------->>" + currentPosition + ",,during------------------>>>" + duration + ",,prpgress------------->>" + progress);
        timeline.setProgress(progress);
        // playTime is in seconds and currentPosition in milliseconds, so the start is multiplied
        // by 1000 before the two are added to build the list's playing-time key.
        String key = DateUtils.format("HH:mm:ss", playTime * 1000 + currentPosition);
        if (videoListAdapter != null) {
            videoListAdapter.setPlayingTime(key);
        }
        // The cursor follows playback only when the user is not scrolling and the scale mode is
        // not 2, and it moves once per whole minute.
        if (!timeline.isUserScrolling() && timeline.getScaleMode() != 2) {
            long nextMinute = playTime + (currentPosition / 1000);
            key = DateUtils.format("yyyy-MM-dd HH:mm:ss", nextMinute * 1000);
            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
            // A formatted time ending in "00" marks a minute boundary; a start at :40 plus 20,000
            // ms lands on :00 and scrolls the timeline.
            if (key.endsWith("00")) {
                timeline.scrollToTime(nextMinute);
            }
        }
    }

    @Override
    public void onScrubbingCancel() {


    }

    /**
     * Does nothing if the file is missing. Otherwise it shows the saved toast and broadcasts a
     * media-scan intent for the file.
     */
    public void notifyGallery(File file) {
        if (!file.exists()) return;
        // 通知图库更新
        ToastUtil.showCenterToast(R.string.successfully_saved);
        Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        media.setData(contentUri);
        sendBroadcast(media);

    }


    @Override
    public void create() {
        // Views must be bound before initViews, which reads them immediately; the keep-screen-on
        // flag holds the display awake during playback.
        setContentView(R.layout.cloud_video_play);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        EventBus.getInstance().register(this);
        initViews();
    }

    @Override
    public void destroy() {
        // unregisterReceiver throws if the receiver was never registered, so the call is wrapped
        // and the exception only printed.
        EventBus.getInstance().unregister(this);
        try {
            unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        networkReceiver = null;
        orientationListener = null;
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.release();
        }
        if (soundPool != null) {
            soundPool.release();
        }
        // The Timer is cancelled before reporting, so the per-speed counters no longer change
        // while they are read.
        if (speedTimer != null) {
            speedTimer.cancel();
            speedTimer = null;
        }
        isPlaybackActive = false;
        reportSpeedStatistics();
    }

    /**
     * Reacts only to connectivity broadcasts and needs both mobile and Wi-Fi info to be non-null.
     * Losing both stops playback; regaining either clears noNetwork only if a load was visible or
     * a resume target exists.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifi != null && gprs != null) {
                    Logger2.error(tag, "网络状态改变:" + wifi.isConnected() + " 3g:" + gprs.isConnected());
                    if (!wifi.isConnected() && !gprs.isConnected()) {
                        noNetwork = true;
                        if (moviePlayer != null) {
                            Logger2.error(tag, "没有网络  停止播放了");
                            moviePlayer.stop();
                            stopVideoView();
                            hideLoading();
                        }
                    } else {
                        if (loading_progress.isShown() || resumeTime != -1) {
                            Logger2.error(tag, "网络恢复了  开始播放");
                            noNetwork = false;
                            ly_play_error.isShown();

                        }
                    }
                }
            }
        }
    }


    /**
     * Portrait switches to the normal layout and landscape to fullscreen; other orientation values
     * change nothing. The super call comes after the layout change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //检测屏幕的方向：纵向或横向
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullscreen(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullscreen(true);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In fullscreen, Back returns to portrait and forces that orientation so the sensor does
        // not flip it back. Otherwise the list is cleared and the activity finishes; either way
        // the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullscreen) {
                setFullscreen(false);
                userRotated = true;
                isFullscreen = false;
                forcePortrait = true;
                forceLandscape = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            } else {
                if (null != videoList) {
                    videoList.clear();                   
                }
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (moviePlayer != null) {
            // Forwarded so the player can keep its own pause state across the lifecycle.
            moviePlayer.onPause();
        }
    }

    @Override
    protected void onResume() {
        // Order matters: handleTimeZoneChange runs first, so a zone change reloads the list
        // instead of resuming the old stream.
        super.onResume();
        if (orientationListener != null) {
            orientationListener.enable();
        }
        handleTimeZoneChange();
        Logger2.debug(tag, " onResume  timeline.getValue()-->" + timeline.getValue());

        // Resumes only when no zone change is pending, the player is not paused by the user and a
        // segment was playing.
        if (!TimeZoneReceiver.TIMEZONECHANGE && moviePlayer != null && !MoviePlayer.paused && playTime != -1) {
            Logger2.debug("TAG", " mPlayer.onResume()---------pausePosition----------->" + pausePosition);
            moviePlayer.onResume();
            iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
        }
        new PageTracker(this).track();
        // The cloudServicePurchased flag is consumed once; the check then runs after 10,000 ms
        // instead of at once.
        if (Constant.cloudServicePurchased) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkCloudServiceStatus();
                }
            }, 10000);
            Constant.cloudServicePurchased = false;
        } else {
            checkCloudServiceStatus();
        }
        // The speed counters start again; onStop cleared this flag.
        isPlaybackActive = true;
        // Returning in landscape re-applies fullscreen, since the layout may have been reset while
        // away.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullscreen(true);
        }
    }


    /**
     * Handles a time-zone change once, then lowers the global flag. The old data is cleared and
     * the day is reset to a freshly constructed CustomDateCalendar before a new list (or first a
     * token) is requested.
     */
    private void handleTimeZoneChange() {
        if (TimeZoneReceiver.TIMEZONECHANGE) {
            TimeZoneReceiver.TIMEZONECHANGE = false; //生命周期内只需处理一次
            iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
            if (videoList != null) {
                videoList.clear();
            }
            if (videosByTime != null) {
                videosByTime.clear();
            }
            if (moviePlayer != null) {
                moviePlayer.stop();
                if (videoView != null && videoView.isPlaying()) {
                    stopVideoView();
                }
            }
            hideLoading();
            // Passing the cleared map empties the timeline before the new list arrives.
            timeline.setRecordData(videosByTime, selectedCalendar.getStartTime());
            if (TextUtils.isEmpty(Account.getInstance().getSign()) || TextUtils.isEmpty(Account.getInstance().getExpire())) {
                CloudServerTokenRequest request = new CloudServerTokenRequest();
                RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request).build(), recordServerTokenTagKey);
            } else {
                if (!TextUtils.isEmpty(macAddress)) {
                    showLoadingView(iv_reload_recodelist, false);
                    selectedCalendar = calendar = new CustomDateCalendar();
                    CloudRecordListRequest request = new CloudRecordListRequest( macAddress, calendar.year,  calendar.month - 1,  calendar.day);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(responseCallback, request).build(), recordListTagKey);
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The player gets to save its own state in the Bundle after the activity's.
        if (null != moviePlayer) moviePlayer.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        // Stopping the player and cancelling the pending URL request means a URL reply cannot
        // start playback while the activity is hidden.
        super.onStop();
        isPlaybackActive = false;
        if (moviePlayer != null) {
            moviePlayer.stop();
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        RequestManager.getInstance().cancelRequest(recordUrlTagKey);
    }

    private void updateTipLayout() {
    }

    /**
     * 控制横竖屏
     */
    private class ScreenRotationListener extends OrientationEventListener {

        ScreenRotationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // ACCELEROMETER_ROTATION defaults to 0 here, so when the setting cannot be read
            // auto-rotation is treated as off.
            int screenMode = Settings.System.getInt(CloudVideoPlayActivity.this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);

            if (userRotated && screenMode == 1) {
                if ((orientation >= 0 && orientation <= 15) || orientation >= 345) { //竖屏
                    // The switch back to sensor portrait happens only in fullscreen without a
                    // pending force flag; forcePortrait is cleared afterwards, so the next
                    // portrait reading can act.
                    if (!forcePortrait && isFullscreen && !forceLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }

                    forcePortrait = false;
                } else if (orientation >= 70 && orientation <= 290) {//横屏
                    // Mirror rule for landscape: a pending forced orientation is skipped once,
                    // then the flag is cleared.
                    if (!forceLandscape && !isFullscreen && !forcePortrait) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }

                    forceLandscape = false;
                }

            }
        }
    }

}
