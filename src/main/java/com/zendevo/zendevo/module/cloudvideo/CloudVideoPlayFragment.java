/*
 * Plays back a camera's cloud recordings for one chosen day, with a zoomable timeline, a recording
 * list, speed control, snapshots, downloads and deletion. initControl reads the camera and day
 * from the app cache or the launching intent, and initTimeLine picks the first request: server
 * init, a token, or the record list. Every request that uses the shared `callback` is routed by
 * request name. A record list goes through getCloudRecodeListSuccess, a background
 * analyseRecodeList and a main-thread list and timeline update, then into startPlayBackVideo and
 * getVideoURL, which picks a FosVideo and requests its URL. The URL response starts videoView.
 * playTime, finalPlayTime and scruubTime hold epoch seconds, with -1 meaning nothing is selected.
 */
package com.zendevo.zendevo.module.cloudvideo;

import app.dialog.CustomDialog;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.apppush.TimeZoneReceiver;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.DateLine;
import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.common.userwidget.PopWindow;
import com.zendevo.zendevo.common.userwidget.ScreenSizeHelper;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.ClickableMovementMethod;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordEntry;
import com.zendevo.zendevo.entity.CloudVideoURL;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EPaidConversionType;
import com.zendevo.zendevo.entity.FosVideo;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.entity.UsingCloudService;
import com.zendevo.zendevo.module.cloudvideo.userwidget.CloudServiceActivatedDialog;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.cloudvideo.view.TimeLineView;
import com.zendevo.zendevo.module.pay.FreeCloudServiceIntroduceActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.DisplayUtils;
import app.util.FileUtils;

import java.io.File;
import java.text.DateFormat;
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

import adapter.CloudVideoListAdapter;

import annotation.DownloadTag;

import prefs.AppSettings;

import request.CloudServiceRequest;
import request.DeleteCloudRecordRequest;
import request.CloudRecordDateRequest;
import request.CloudRecordDownloadRequest;
import request.CloudRecordListRequest;
import request.CloudRecordUrlRequest;
import request.CloudServerTokenRequest;
import request.InitRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.UrlBuilder;

import download.DownloadListener;
import download.DownloadManager;
import download.DownloadTask;

import log.Logger2;

import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;

public class CloudVideoPlayFragment extends BaseFragment implements View.OnClickListener, TimeLineView.ScrubbingListener {
    /**
     * Day shown on the timeline, held in a static so analyseRecodeList and the timeline calls can
     * read it. Each place that changes currDate also assigns this field, so the two stay equal.
     */
    public static CustomDateCalendar CHOSE_DAY;
    private static final int MAX_REPEAT_COUNT = 5;
    /**
     * Delay before a purchase-conversion popup appears: 2 * 1000 = 2000 ms after onResume
     * schedules it.
     */
    private static final long FIRST_PURCHASE_CONFIG_DELAY_MS = 2 * 1000;

    @BindView(R.id.go_to_buy)
    View goToBuy;
    @BindView(R.id.fl_func_view)
    FrameLayout fl_func_view;
    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;
    @BindView(R.id.iv_snap_fullscreen)
    ImageView iv_snap_fullscreen;
    @BindView(R.id.iv_screen_stretch_fullscreen)
    ImageView iv_screen_stretch_fullscreen;
    @BindView(R.id.iv_snap_bitmap_fullscreen)
    ImageView iv_snap_bitmap_fullscreen;
    @BindView(R.id.iv_sound_fullscreen)
    ImageView iv_sound_fullscreen;
    @BindView(R.id.iv_pause_fullscreen)
    ImageView iv_pause_fullscreen;
    @BindView(R.id.iv_double_speed_fullscreen)
    ImageView iv_double_speed_fullscreen;
    @BindView(R.id.ly_videoview)
    View ly_videoview;
    @BindView(R.id.cloud_video_tip)
    TextView cloud_video_tip;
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
    @BindView(R.id.ly_fullscreen_control)
    View ly_fullscreen_control;
    @BindView(R.id.rl_fullscreen_play_speed)
    View rl_fullscreen_play_speed;
    @BindView(R.id.tv_no_cloud_video_tip)
    TextView tv_no_cloud_video_tip;
    @BindView(R.id.tv_cloud_video_delete)
    TextView tv_cloud_video_delete;
    @BindView(R.id.tv_play_loading_desc)
    TextView tv_play_loading_desc;
    @BindView(R.id.view_loadfail_bg)
    View view_loadfail_bg;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_left)
    View btn_navigate_left;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.videoView)
    FosCloudVideoView videoView;
    @BindView(R.id.timeline)
    TimeLineView timeline;
    @BindView(R.id.dl_history_data)
    DateLine dl_history_data;
    @BindView(R.id.ly_control_button)
    View ly_control_button;
    @BindView(R.id.navigate_bar)
    View navigate_bar;
    @BindView(R.id.lv_cloud_video_list)
    ListView lv_cloud_video_list;
    @BindView(R.id.ib_cloud_play_audio)
    ImageButton ib_cloud_play_audio;
    @BindView(R.id.ib_cloud_play_full_screen)
    ImageButton ib_cloud_play_full_screen;
    @BindView(R.id.view_calendar_top_line)
    View view_calendar_top_line;
    @BindView(R.id.ly_calendar_date)
    View ly_calendar_date;
    @BindView(R.id.ly_cloud_service_tip)
    ScrollView ly_cloud_service_tip;
    @BindView(R.id.iv_double_speed)
    ImageView iv_double_speed;
    @BindView(R.id.loading_progress)
    ImageView loading_progress;
    @BindView(R.id.ly_play_loading)
    View ly_play_loading;
    @BindView(R.id.ly_play_error)
    View ly_play_error;
    @BindView(R.id.ly_no_cloud_list)
    View ly_no_cloud_list;
    @BindView(R.id.iv_reload_recodelist)
    ImageView iv_reload_recodelist;
    @BindView(R.id.ll_cloud_video_list)
    LinearLayout ll_cloud_video_list;
    @BindView(R.id.fl_delete_cloudVideo)
    FrameLayout fl_delete_cloudVideo;
    @BindView(R.id.rl_cloud_video_opra)
    View rl_cloud_video_opra;
    @BindView(R.id.iv_cloud_video_fold)
    ImageView iv_cloud_video_fold;
    @BindView(R.id.iv_history_video_pause)
    ImageView iv_history_video_pause;
    @BindView(R.id.iv_capture)
    ImageView iv_capture;
    @BindView(R.id.fl_timeline)
    FrameLayout fl_timeline;
    /**
     * Bound to the same id as btn_navigate_right, so both fields point at one view.
     * performDownload drives its progress through this DownloadButton-typed reference.
     */
    @BindView(R.id.btn_navigate_right)
    DownloadButton mDownloadButton;
    @BindView(R.id.ly_cloud_service_img_tip)
    View ly_cloud_service_img_tip;
    @BindView(R.id.ly_cloud_service_pic_tip)
    View ly_cloud_service_pic_tip;
    /**
     * Looked up in the host activity's layout, not in this fragment's view. setFullScreen hides
     * and shows it, and popwindow messages use it as their anchor.
     */
    private View ly_navigate_bar;
    private Unbinder unbinder;
    private String TAG = "CloudVideoPlayActivity";
    protected PopWindow popwindow;
    // 全屏时，手动控制屏幕方向
    private ScreenOrientationListener mOrEventListener;
    /**
     * Set when the user taps the fullscreen or back button, and by onBackPressedCompat.
     * ScreenOrientationListener follows the sensor only after this has become true.
     */
    public boolean isClickFullScrBtn = false;
    /**
     * One-shot guards that stop the orientation sensor from undoing an orientation the user just
     * asked for. Each is set by a button tap and cleared by ScreenOrientationListener on the first
     * matching sensor reading.
     */
    private boolean isClickToPortrait = false;
    private boolean isClickToLandscape = false;
    // 正常屏幕的比例是9：16
    private double rate = 9f / 16f;
    /**
     * True from requestURL until the download completes, is cancelled, fails, or its URL request
     * fails. While true, downloadCloudVideo only shows a "downloading" message.
     */
    private boolean downloading;
    /**
     * Set by NetworkChangeReceiver when neither mobile data nor Wi-Fi is connected. Fullscreen,
     * snapshot and download all refuse to run while it is true.
     */
    boolean wifiless = false;
    /**
     * Maps an "HH:mm" start-minute key to the recordings that begin in that minute. It is rebuilt
     * by analyseRecodeList and read by getVideoURL to find the recording under a timeline
     * position.
     */
    private HashMap<String, List<FosVideo>> recodeMap;
    /**
     * Recordings of the current day. getCloudRecodeListSuccess replaces this reference with the
     * list it receives, and sorts that list with the FosVideo comparator first.
     */
    private List<FosVideo> cloudList = new ArrayList<>();
    /**
     * Recording being played or about to be played. updateTimeLine maps player progress onto its
     * start and end times, and the URL response only starts playback inside its bounds.
     */
    private FosVideo currCloudVideo;
    /**
     * Last URL returned by GetCloudRecodeURL. It also carries the saved play position and the
     * high-speed flag that handleDoubleSpeed uses to reload the stream.
     */
    private CloudVideoURL currUrl;
    private NetworkChangeReceiver networkReceiver;
    public boolean isFullscreen;
    private boolean isError;
    /**
     * Limits the automatic token refresh when the record-list request returns an Integer. Once
     * this is true, a further Integer result goes straight to the failure path instead of fetching
     * another token.
     */
    private boolean tokenExpire = false;
    /**
     * Epoch seconds of the selected playback point, usually a recording's start. It is -1 after a
     * failure, and playNextVideo stops if it is 0.
     */
    private long playTime;
    // 实时播放的时候，finalPlayTime在不断刷新
    private long finalPlayTime = -1;
    /**
     * Timeline value that the last playback request started from. The retry in the error state
     * reuses it. onScrubbingMove resets it to -1 so a stale point is not replayed.
     */
    private long scruubTime = -1;
    /**
     * Selected day. Its month is 1-based, which is why every CloudRecordListRequest is built with
     * month - 1.
     */
    private CustomDateCalendar currDate;
    public static Camera currCam;
    // 是否被静音了
    private boolean isSlient = false;
    /**
     * Both handlers use the no-argument constructor, so they post to the looper of the thread that
     * constructs the fragment. `handler` carries UI delays, and `mainThread` brings background
     * list analysis back for display.
     */
    private Handler handler = new Handler();
    private Handler mainThread = new Handler();
    private boolean listOut = false;
    /**
     * Becomes true on the first date change. From then on, FreeCloudPlaybackGuidelines no longer
     * shows the purchase or not-activated guide, and FreeCloudBuyActiveSuccess returns early
     * unless a guide is already showing.
     */
    private boolean isOnDateChange;
    private int pausePosition;
    /**
     * True between onScrubbingMove and onScrubbingEnd. While set, updateTimeLine leaves the cursor
     * alone and getVideoURL cancels its request instead of loading.
     */
    private boolean isScrubb;
    /**
     * Loading countdown. startLiveCountDown returns at once while this is non-null, so
     * stopLiveCountDown must cancel it and null it before a new countdown can begin.
     */
    private CountDownTimer mLoadingProgressTimer;
    int _progress = 0;
    /**
     * Number of delete requests still in flight. The success callback that brings it back to 0
     * finishes the batch.
     */
    private int checkNum = 0;

    /**
     * Chooses which end of cloudList plays automatically after a list loads: DescendingOrder plays
     * the last element, AscendingOrder the first.
     */
    private enum OrderPlay {
        AscendingOrder,
        DescendingOrder
    }

    OrderPlay videoOrderPlay = OrderPlay.DescendingOrder;
    private CloudVideoListAdapter cloudVideoListAdapter;

    /**
     * Shared listener for the list, date, token, server-info, URL and download-URL requests. It
     * dispatches on the request name, while the GET_* tags only identify requests for
     * cancellation.
     */
    ResponseListener callback = new ResponseListener() {

        @Override
        public void onResponseSucceed(ResponseInfo reqInfo, Object result) {
            switch (reqInfo.getRequestName()) {
                case "GetCloudRecodeDate":
                    // A date-list response refreshes the date strip from the camera's date list.
                    if (dl_history_data != null && currCam != null) {
                        dl_history_data.setDataList(currCam.getDateList());
                    }
                    break;
                case "GetCloudRecodeList":
                    // getRecodeList removes the timeline scroll listener while loading, so it is
                    // reattached here once any list response arrives.
                    if (timeline != null) {
                        timeline.setScrollListener(CloudVideoPlayFragment.this);
                    }
                    // An Integer result is treated as an expired token, as the log line says. One
                    // token refresh is tried, and the list is requested again from the
                    // GetCloudServerToken branch.
                    if (result instanceof Integer) {
                        // token过期，重新获取
                        Logger2.debug(TAG, "token过期重新获取token  50109");
                        if (!tokenExpire) {
                            tokenExpire = true;
                            CloudServerTokenRequest tokenRequest = new CloudServerTokenRequest();
                            RequestManager.getInstance().enqueue(
                                    RequestManager.createRequest(callback, tokenRequest).build(),
                                    GET_RECODE_SERVER_TOKEN_TAG);
                        } else {
                            getCloudServerFail();
                            FreeCloudPlaybackGuidelines(false);
                        }
                    } else if (result instanceof String) {
                        String strResponse = (String) result;
                        // An empty String is handled as a day with no recordings, which clears the
                        // timeline. A non-empty String changes nothing except the guide check that
                        // follows.
                        if (TextUtils.isEmpty(strResponse)) {
                            getCloudRecodeListSuccess(null);
                        }
                        FreeCloudPlaybackGuidelines(false);
                    } else if (result instanceof List) {
                        List<FosVideo> list = (List<FosVideo>) result;

                        Logger2.debug(TAG, "callback list size-------->" + list.size());
                        getCloudRecodeListSuccess(list);
                        // The guide check gets true when recordings exist, so the purchase guide
                        // is never shown over a populated list.
                        if (list.size() > 0) {
                            FreeCloudPlaybackGuidelines(true);
                        } else {
                            FreeCloudPlaybackGuidelines(false);
                        }
                    }
                    break;
                case "GetCloudServerToken":
                    if (!TextUtils.isEmpty(Account.getInstance().getSign())
                            && !TextUtils.isEmpty(Account.getInstance().getExpire()) && currDate != null) {
                        loadingRotateAnim(iv_reload_recodelist, false);
                        CloudRecordListRequest recordRequest = new CloudRecordListRequest(devMac, currDate.year,
                                currDate.month - 1, currDate.day);
                        RequestManager.getInstance().enqueue(
                                RequestManager.createRequest(callback, recordRequest).build(), GET_RECODE_LIST_TAG);
                    } else {
                        getCloudServerFail();
                    }
                    break;
                case "GetCloudRecodeDownloadURL":
                    if (result instanceof CloudRecordEntry) {
                        CloudRecordEntry entry = (CloudRecordEntry) result;
                        performDownload(entry.getUrl(), entry.getPlayTime(), false);
                    }
                    break;
                case "GetCloudRecodeURL":
                    if (result instanceof CloudVideoURL) {
                        currUrl = (CloudVideoURL) result;
                        currUrl.setDoubleSpeed(isExceed4Speed);
                        Logger2.debug(TAG, "视频url--> " + currUrl);
                        Logger2.debug(TAG, "视频url-finalPlayTime-> " + finalPlayTime);
                        Logger2.debug(TAG, "时间轴" + " onScrubbingEnd:play finalPlayTime： " + finalPlayTime);
                        // Playback starts only if finalPlayTime still lies inside currCloudVideo,
                        // so a late response for a recording the user has moved away from is
                        // dropped.
                        if (videoView != null && ly_play_error != null && currCloudVideo != null
                                && currCloudVideo.getStartTime() <= finalPlayTime
                                && currCloudVideo.getEndTime() >= finalPlayTime) {
                            ly_play_error.setVisibility(View.GONE);
                            if (isLoadCloudVideoList && isLoadCloudVideo) {
                                Logger2.debug(TAG, "startVideo---startVideo---start-->" + System.currentTimeMillis());
                                // The start offset is a fraction of the recording. For example,
                                // start 1000, end 1060 and finalPlayTime 1030 give (1030 - 1000) /
                                // 60 = 0.5, half way in.
                                float progress = (finalPlayTime - currCloudVideo.getStartTime()) / (float) (currCloudVideo.getEndTime() - currCloudVideo.getStartTime());
                                videoView.setVideoPosition(progress);
                                videoView.startVideo(currUrl.getCloudVideoUrl());
                                Logger2.debug(TAG, "startVideo---startVideo---end-->" + System.currentTimeMillis());
                                iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
                            }
                        } else {
                            stopPlayBackVideo();
                        }
                    }
                    break;
                case "GetCloudServerInfo":
                    // Same as the token branch, except that a missing sign or expire triggers a
                    // token request instead of failing.
                    if (!TextUtils.isEmpty(Account.getInstance().getSign())
                            && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                        loadingRotateAnim(iv_reload_recodelist, false);
                        if (currDate == null) {
                            break;
                        }
                        CloudRecordListRequest recordRequest = new CloudRecordListRequest(devMac, currDate.year,
                                currDate.month - 1, currDate.day);
                        RequestManager.getInstance().enqueue(
                                RequestManager.createRequest(callback, recordRequest).build(), GET_RECODE_LIST_TAG);
                    } else {
                        CloudServerTokenRequest tokenRequest = new CloudServerTokenRequest();
                        RequestManager.getInstance().enqueue(
                                RequestManager.createRequest(callback, tokenRequest).build(), GET_RECODE_SERVER_TOKEN_TAG);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onResponseFailed(ResponseInfo resInfo, int errorType, String errorMsg) {
            // Any failed request sets isError, which blocks fullscreen, snapshot and download
            // until onVideoSizeChanged reports playback progress again.
            isError = true;
            switch (resInfo.getRequestName()) {
                case "GetCloudRecodeList":
                    getCloudServerFail();
                    FreeCloudPlaybackGuidelines(false);
                    break;
                case "GetCloudServerToken":
                case "GetCloudServerInfo":
                    getCloudServerFail();
                    break;
                case "GetCloudRecodeDownloadURL":
                    downloading = false;
                    break;
                case "GetCloudRecodeURL":
                    // A URL failure clears the playback points and sets isDeletedCloudVideo, so
                    // the pause button in the error state does not retry a recording that could
                    // not be fetched.
                    finalPlayTime = playTime = -1;
                    loadingStop();
                    currUrl = null;
                    isDeletedCloudVideo = true;
                    playError();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Timer used by statisticsDoubleSpeedTime. onDestroy cancels it and sets it to null.
     */
    private Timer timerRecord = new Timer();
    // 记录倍速播放的时长
    private int speed_x1_time;
    private int speed_x2_time;
    private int speed_x4_time;
    private int speed_x8_time;
    private int speed_x16_time;
    private int speed_x32_time;
    // 界面是否处于前台
    private boolean is_run = false;
    // 是否需要记录倍速播放的时间
    private boolean isNeedRecord = true;
    /**
     * From the launching intent's "extra_from_page" flag. It makes the first loaded list play the
     * time and media id passed in the intent, and is cleared after that first play.
     */
    private boolean mFromRichMedia;
    /**
     * True when the camera's cloud service reports getIsCrv() == 1. It enables the hint shown when
     * the cursor rests on an empty part of the timeline.
     */
    private boolean mSupport24H;
    private Calendar mRichmediaCalendar;
    private String richMediaId;
    /**
     * Media id to recording, built together with recodeMap. It lets an intent-supplied media id
     * jump straight to the matching recording.
     */
    private HashMap<String, FosVideo> mediaIdRecordMap;
    /**
     * Display density used to turn dp into px. For example, 50 dp at density 3.0 is 150 px.
     */
    private float mDensity;
    private String devMac;
    /**
     * Set from outside through setIsLoadCloudVideo. Playback after a URL response or on resume,
     * and the loading countdown, all require it to be true.
     */
    private boolean isLoadCloudVideo = true;
    // 首次录像是否加载出
    private boolean isLoadCloudVideoList = false;
    // 是否是4倍速及以上播放
    private boolean isExceed4Speed = false;
    /**
     * Current speed multiplier: 1, 2, 4, 8, 16 or 32. The speed dialog highlights it and the
     * statistics timer counts time against it.
     */
    private int selectSpeedLevel = 1;
    // 是否是录像删除模式
    private boolean isCloudVideoDeleteMode = false;
    /**
     * When true, tapping pause while the error view is shown does nothing instead of retrying from
     * scruubTime.
     */
    private boolean isDeletedCloudVideo = false;
    private boolean isFreeCloudPlaybackGuidelines;

    /**
     * Tags passed to enqueue. getRecodeList and onPause use them to cancel pending list and URL
     * requests.
     */
    private final String GET_IS_HAVE_CLOUD_SERVER_TAG = "getIsHaveCloudServerTag";
    private final String GET_RECODE_LIST_TAG = "getRecordListTag";
    private final String GET_RECODE_URL_TAG = "getRecordUrlTag";
    private final String GET_RECODE_DATE_TAG = "getRecordDateLiveVideo";
    private final String GET_RECODE_SERVER_TAG = "getRecordServerTag";
    private final String GET_RECODE_SERVER_TOKEN_TAG = "getRecordServerTokenTag";
    private final String GET_RECODE_DOWNLOAD_URL_TAG = "getRecordDownloadUrlTag";
    private final int PERMISSIONS_CODE_SDCARD = 1;

    /**
     * Rechecks the cloud service status, for example after a purchase. A not-activated or failed
     * grant shows the not-activated tip. A success restores the list and, if playback is allowed,
     * shows the activated dialog. A failed request changes nothing.
     */
    private void FreeCloudBuyActiveSuccess() {
        if (currCam == null) return;
        // After a date change, this recheck runs only while a guide is showing, because only then
        // is there a tip to replace.
        if (!isFreeCloudPlaybackGuidelines && isOnDateChange) return;

        CloudServiceRequest serviceRequest = new CloudServiceRequest(currCam.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseSucceed(ResponseInfo reqInfo, Object result) {
                CurrentCloudServcer currentCloudServcer = (CurrentCloudServcer) result;
                if (currentCloudServcer == null) return;
                // Only the tip block is guarded by this null check. The tablet rule below still
                // runs.
                if (cloud_video_tip != null) {
                    if (currentCloudServcer.getStatus() == ECloudServiceStatus.GRANT_FAIL
                            || currentCloudServcer.getStatus() == ECloudServiceStatus.NOT_ACTIVE) {
                        goToBuy.setVisibility(View.GONE);
                        ly_cloud_service_img_tip.setVisibility(View.GONE);
                        cloud_video_tip.setText(getString(R.string.The_cloud_service_function_has_not_been_activated));
                        ly_cloud_service_tip.setVisibility(View.VISIBLE);
                        ll_cloud_video_list.setVisibility(View.GONE);
                        isFreeCloudPlaybackGuidelines = true;
                        ly_cloud_service_pic_tip.setVisibility(View.VISIBLE);
                    } else if (currentCloudServcer.getStatus() == ECloudServiceStatus.ACTIVE_SUCCESS) {
                        ly_cloud_service_tip.setVisibility(View.GONE);
                        ll_cloud_video_list.setVisibility(View.VISIBLE);
                        ly_cloud_service_pic_tip.setVisibility(View.GONE);
                        isFreeCloudPlaybackGuidelines = false;
                        if (isLoadCloudVideo) {
                            CloudServiceActivatedDialog activatedDialog = new CloudServiceActivatedDialog(getActivity());
                            activatedDialog.showTip();
                        }
                    }
                }

                if (CommonUtils.isTablet()) {
                    ly_cloud_service_img_tip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo resInfo, int errorType, String errorMsg) {
            }
        }, serviceRequest).build(), this.GET_IS_HAVE_CLOUD_SERVER_TAG);
    }

    /**
     * Shows the purchase guide, the not-activated tip, or the recording list, based on the
     * camera's cloud service status. `type` is true when the last list had recordings; only a
     * false value with no prior date change lets a guide appear.
     */
    private void FreeCloudPlaybackGuidelines(boolean type) {
        if (currCam == null)
            return;
        CloudServiceRequest serviceRequest = new CloudServiceRequest(currCam.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseSucceed(ResponseInfo reqInfo, Object result) {
                CurrentCloudServcer currentCloudServcer = (CurrentCloudServcer) result;
                if (currentCloudServcer == null) return;
                // 没有云存储录像服务的用户展示购买引导
                if ((currentCloudServcer.getStatus() == ECloudServiceStatus.NO_SERVER
                        || currentCloudServcer.getStatus() == ECloudServiceStatus.FREE_SERVICE
                        || (currentCloudServcer.getStatus() == ECloudServiceStatus.ACTIVE_SUCCESS
                        && !currentCloudServcer.isCloudRecordService())) && !isOnDateChange && !type) {
                    ly_cloud_service_pic_tip.setVisibility(View.VISIBLE);
                    goToBuy.setVisibility(View.VISIBLE);
                    ll_cloud_video_list.setVisibility(View.GONE);
                    ly_cloud_service_tip.setVisibility(View.VISIBLE);
                    isFreeCloudPlaybackGuidelines = true;
                    cloud_video_tip.setText(R.string.s_stay_fully_informed_with_cloud_recordings);
                    ly_no_cloud_list.setVisibility(View.GONE);
                } else {
                    if ((currentCloudServcer.getStatus() == ECloudServiceStatus.GRANT_FAIL
                            || currentCloudServcer.getStatus() == ECloudServiceStatus.NOT_ACTIVE) && !isOnDateChange && !type) {
                        goToBuy.setVisibility(View.GONE);
                        ly_cloud_service_img_tip.setVisibility(View.GONE);
                        cloud_video_tip.setText(getString(R.string.The_cloud_service_function_has_not_been_activated));
                        ly_cloud_service_tip.setVisibility(View.VISIBLE);
                        ll_cloud_video_list.setVisibility(View.GONE);
                        isFreeCloudPlaybackGuidelines = true;
                        ly_cloud_service_pic_tip.setVisibility(View.VISIBLE);
                        ly_no_cloud_list.setVisibility(View.GONE);
                    } else if (currentCloudServcer.getStatus() == ECloudServiceStatus.ACTIVE_SUCCESS) {
                        ly_cloud_service_tip.setVisibility(View.GONE);
                        ll_cloud_video_list.setVisibility(View.VISIBLE);
                        ly_cloud_service_pic_tip.setVisibility(View.GONE);
                        ly_no_cloud_list.setVisibility(cloudList.isEmpty() ? View.VISIBLE : View.GONE);
                        isFreeCloudPlaybackGuidelines = false;
                    }
                }
                // On tablets the image tip is always hidden, whichever status branch ran above.
                if (CommonUtils.isTablet()) {
                    ly_cloud_service_img_tip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo resInfo, int errorType, String errorMsg) {
            }
        }, serviceRequest).build(), this.GET_IS_HAVE_CLOUD_SERVER_TAG);
    }

    /**
     * Runs on the background executor. It rebuilds recodeMap and mediaIdRecordMap from scratch, so
     * stale entries from an earlier day never remain.
     */
    private HashMap<String, List<FosVideo>> analyseRecodeList(List<FosVideo> list) {
        recodeMap = new HashMap<String, List<FosVideo>>();
        mediaIdRecordMap = new HashMap<String, FosVideo>();
        clearAlarmDatas();
        // 当天结束
        long endTime = CHOSE_DAY.getStartTime() + 3600 * 24;
        for (int i = 0; i < list.size(); i++) {
            FosVideo cyRecord = list.get(i);
            if (cyRecord.getStartTime() < endTime) {
                // Recordings are grouped by start minute. Starts at 10:15:05 and 10:15:40 both
                // land under the key "10:15".
                String time = DateUtils.format("HH:mm", cyRecord.getStartTime() * 1000);
                if (!TextUtils.isEmpty(cyRecord.getMediaId())) {
                    mediaIdRecordMap.put(cyRecord.getMediaId(), cyRecord);
                }
                if (!TextUtils.isEmpty(time)) {
                    if (recodeMap.containsKey(time)) {
                        if (recodeMap.get(time) != null) {
                            recodeMap.get(time).add(cyRecord);
                        }
                    } else {
                        List<FosVideo> list_alarm = new ArrayList<FosVideo>();
                        list_alarm.add(cyRecord);
                        recodeMap.put(time, list_alarm);
                    }
                }
            }
        }
        return recodeMap;
    }

    /**
     * Returns whether the recording covering `time` has already been saved as an mp4. The name is
     * its start formatted as yyyy-MM-dd-HH-mm-ss in the camera's video folder. Only the first
     * covering recording is checked, and false is returned when none covers it.
     */
    private boolean checkMid(long time) {
        if (cloudList != null) {
            for (FosVideo alarm : cloudList) {
                if (time >= alarm.getStartTime() && time <= alarm.getEndTime()) {
                    String startTime = DateUtils.format("yyyy-MM-dd-HH-mm-ss", alarm.getStartTime() * 1000);
                    String path = CommonUtils.getVideoPath(currCam) + startTime + ".mp4";
                    File file = new File(path);
                    return file.exists();
                }
            }
        }
        return false;
    }

    private void clearAlarmDatas() {
        if (cloudVideoListAdapter != null) {
            cloudVideoListAdapter.clear();
        }
    }

    /**
     * 把时间轴的时分与当前选择的年月日拼接，转换为秒数
     */
    private long dateToSecond(String date) {
        // Month and day are zero-padded so the "yyyy-MM-dd HH:mm" pattern parses. For example,
        // month 3 and day 7 become "03" and "07". A parse failure returns 0, and the time is read
        // in the default time zone.
        StringBuilder time = new StringBuilder();
        time.append(currDate.year).append("-");
        if (currDate.month < 10) {
            time.append("0");
        }
        time.append(currDate.month).append("-");
        if (currDate.day < 10) {
            time.append("0");
        }
        time.append(currDate.day).append(" ").append(date);

        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        Date dt = null;
        try {
            dt = formatter.parse(time.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt == null ? 0 : dt.getTime() / 1000;
    }

    /**
     * Sends one DeleteCloudRecordRequest per checked item. The success that brings checkNum back
     * to 0 hides the progress dialog, leaves delete mode, and refetches the day's list and date
     * list. A failure marks the item not deleted and calls this method again, which resets
     * checkNum and resends a request for every item still checked.
     */
    private void deleteCloudVideo() {
        if (cloudVideoListAdapter != null) {
            if (isInNet()) {
                final List<FosVideo> list = cloudVideoListAdapter.getDataList();
                checkNum = 0;

                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isChecked()) {
                        checkNum++;
                        final FosVideo video = list.get(i);
                        long startTime = list.get(i).getStartTime();
                        long endTime = list.get(i).getEndTime();
                        // 显示进度框
                        showProgress();

                        DeleteCloudRecordRequest deleteRequest = new DeleteCloudRecordRequest(devMac,
                                startTime, endTime);

                        RequestManager.getInstance().enqueue(
                                RequestManager.createRequest(new ResponseListener() {

                                    @Override
                                    public void onResponseSucceed(
                                            ResponseInfo reqInfo, Object result) {
                                        video.setDeleted(true);
                                        // The deleted item is removed from the adapter's data list
                                        // so the list no longer shows it before the refetched list
                                        // arrives.
                                        list.remove(video);
                                        checkNum--;
                                        if (checkNum == 0) {
                                            hideProgress();
                                            ToastUtil.showTipToast(
                                                    ZendevoApplication.getInstance(),
                                                    getString(R.string.delete_cloud_video_success_tip));
                                            if (cloudVideoListAdapter != null) {
                                                cloudVideoListAdapter.notifyDataSetChanged();
                                                hideDeleteCloudVideoUI();
                                            }
                                            // 删除之后网络重新拉取
                                            if (currDate != null && currCam != null) {
                                                getRecodeList();
                                                if (currCam != null) {
                                                    CloudRecordDateRequest recordRequest = new CloudRecordDateRequest(currCam);
                                                    RequestManager.getInstance().enqueue(
                                                            RequestManager.createRequest(callback,
                                                                    recordRequest)
                                                                    .build(),
                                                            GET_RECODE_DATE_TAG);
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void onResponseFailed(
                                            ResponseInfo resInfo, int errorType,
                                            String errorMsg) {
                                        video.setDeleted(false);
                                        // 删除错误
                                        deleteCloudVideo();
                                    }
                                }, deleteRequest).build());
                    }
                }
            } else {
                // 暂无网络
                ToastUtil.showTipToast(ZendevoApplication.getInstance(),
                        getString(R.string.add_camera_no_net_tip));
            }

        }
    }

    /**
     * Fades in the bottom controls and the pause button. Each becomes VISIBLE only in
     * onAnimationEnd, so isShown stays false while the animation runs.
     */
    private void displayControlView() {
        if (rl_cloud_video_opra != null && !rl_cloud_video_opra.isShown()) {
            Animation finalAlphaAnimation = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.bottom_fade_in);
            rl_cloud_video_opra.startAnimation(finalAlphaAnimation);
            finalAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_cloud_video_opra.setVisibility(View.VISIBLE);
                }
            });

            Animation pauseAlphaAnimation = AnimationUtils
                    .loadAnimation(getActivity(), R.anim.fade_in);
            iv_history_video_pause.startAnimation(pauseAlphaAnimation);
            pauseAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_history_video_pause.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Opens ThirdWebActivity with the URL in the "redirectUrl" extra. The FAQ link in
     * initNoVideoTip uses this.
     */
    private void doRedirect(String url) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), ThirdWebActivity.class);
        intent.putExtra("redirectUrl", url);
        startActivity(intent);
    }

    private void fadeIn(View view) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
        // Visibility changes at once and the animation plays over the visible view. fadeOut below
        // does the reverse, so the view is GONE while it fades.
        view.setVisibility(View.VISIBLE);
    }

    private void fadeOut(View view) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }

    /**
     * The parameter shadows the cloudList field. It first places the timeline cursor: at the
     * intent time when launched from rich media; on today with recordings, at the latest start
     * hour plus the current minute; otherwise at midnight. For example, a latest start at 14:05
     * with the clock at minute 37 gives 14*3600 + 37*60 = 52620.
     */
    private void getCloudRecodeListSuccess(List<FosVideo> cloudList) {
        if (timeline == null) {
            return;
        }
        int hour = 0;
        int minute;
        timeline.setVisibility(View.VISIBLE);
        if (mFromRichMedia) {
            hour = mRichmediaCalendar.get(Calendar.HOUR_OF_DAY);
            minute = mRichmediaCalendar.get(Calendar.MINUTE);
        } else {
            Calendar calendar = Calendar.getInstance();
            minute = 0;
            if (cloudList != null && cloudList.size() > 0) {
                // Sorts the caller's list in place with FosVideo as its own comparator. The
                // auto-play choice and the nearest-recording search rely on this order.
                Collections.sort(cloudList, new FosVideo());
                if (CalendarUtils.isToday(currDate)) {
                    calendar.setTimeInMillis(cloudList.get(cloudList.size() - 1).getStartTime() * 1000L);
                    hour = calendar.get(Calendar.HOUR_OF_DAY);
                    minute = Calendar.getInstance().get(Calendar.MINUTE);
                }
            }
        }
        timeline.setCurrentTime(hour * 3600 + minute * 60);
        if (this.cloudList != null) {
            this.cloudList.clear();
        }
        clearAlarmDatas();
        // A null list means the day has no recordings. The timeline is emptied, the list and
        // delete button are hidden, and the player's URI is reset.
        if (cloudList == null) {
            timeline.setRecordData(null, CHOSE_DAY.getStartTime());
            if (view_loadfail_bg != null) {
                view_loadfail_bg.setVisibility(View.GONE);
            }
            if (iv_reload_recodelist != null) {
                iv_reload_recodelist.setVisibility(View.GONE);
                iv_reload_recodelist.clearAnimation();
            }
            if (ll_cloud_video_list != null) {
                ll_cloud_video_list.setVisibility(View.GONE);
            }
            if (fl_delete_cloudVideo != null) {
                fl_delete_cloudVideo.setVisibility(View.GONE);
            }
            videoView.resetUri();
        } else {
            this.cloudList = cloudList;
            if (cloudList.size() >= 0) {
                ly_no_cloud_list.setVisibility(View.GONE);
                // Analysis runs off the main thread. analyseAndShowRecordList posts the result
                // back before touching any view.
                ActivityStack.backgroundExecutor.submit(() -> analyseAndShowRecordList());
            }
        }
    }

    // 在后台线程解析录像列表，然后在主线程刷新时间轴和列表
    private void analyseAndShowRecordList() {
        // Builds the lookup maps on the background thread, then updates the views on the main
        // thread. The main-thread step checks iv_reload_recodelist for null to detect that the
        // views were unbound in the meantime.
        final HashMap<String, List<FosVideo>> recordMap = analyseRecodeList(cloudList);
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (iv_reload_recodelist == null) {
                    return;
                }
                iv_reload_recodelist.setVisibility(View.GONE);
                view_loadfail_bg.setVisibility(View.GONE);
                iv_reload_recodelist.clearAnimation();
                currCloudVideo = null;
                if (cloudList.size() > 0) {
                    // Tells the timeline where the day's last recording ends.
                    timeline.setLastestVideoEndTime(cloudList.get(cloudList.size() - 1).getEndTime());
                }
                // A new adapter is created for each list. The cast requires cloudList to be an
                // ArrayList.
                cloudVideoListAdapter = new CloudVideoListAdapter(getActivity(), (ArrayList<FosVideo>) cloudList,
                        lv_cloud_video_list);
                lv_cloud_video_list.setAdapter(cloudVideoListAdapter);
                cloudVideoListAdapter.setData(cloudList);
                if (recordMap != null) {
                    timeline.setRecordData(recordMap, currDate.getStartTime());
                    ly_play_error.setVisibility(View.GONE);
                    isScrubb = false;
                    fl_timeline.setVisibility(View.VISIBLE);
                    ll_cloud_video_list.setVisibility(View.VISIBLE);
                    // Auto-play: an intent-supplied media id plays its recording; failing that,
                    // the intent time plays. Otherwise the order flag picks the last or the first
                    // recording.
                    if (cloudList.size() > 0) {
                        if (fl_delete_cloudVideo != null) {
                            fl_delete_cloudVideo.setVisibility(View.VISIBLE);
                            if (getActivity() != null
                                    && getActivity().findViewById(R.id.iv_delete_cloudVideo_tip) != null) {
                                getActivity().findViewById(R.id.iv_delete_cloudVideo_tip).setVisibility(View.VISIBLE);
                            }
                        }
                        // From here on, URL responses may start the player, because the callback
                        // requires this flag together with isLoadCloudVideo.
                        isLoadCloudVideoList = true;
                        if (mFromRichMedia) {
                            mFromRichMedia = false;
                            if (mediaIdRecordMap != null && !TextUtils.isEmpty(richMediaId)) {
                                FosVideo video = mediaIdRecordMap.get(richMediaId);
                                if (video != null) {
                                    startPlayBackVideo(video.getStartTime());
                                } else {
                                    startPlayBackVideo(mRichmediaCalendar.getTimeInMillis() / 1000L);
                                }
                            } else {
                                startPlayBackVideo(mRichmediaCalendar.getTimeInMillis() / 1000L);
                            }
                        } else if (videoOrderPlay == OrderPlay.DescendingOrder) {
                            startPlayBackVideo(cloudList.get(cloudList.size() - 1).getStartTime());
                        } else {
                            startPlayBackVideo(cloudList.get(0).getStartTime());
                        }
                    } else {
                        if (fl_delete_cloudVideo != null) {
                            fl_delete_cloudVideo.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Common failure path. It forces portrait, clears the playback points and the list, stops the
     * player, shows the reload button, and reattaches the timeline scroll listener that
     * getRecodeList removed.
     */
    private void getCloudServerFail() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        playTime = -1;
        finalPlayTime = -1;
        if (videoView != null) {
            videoView.cancelCheck();
        }
        stopPlayBackVideo();
        if (cloudList != null) {
            cloudList.clear();
        }
        if (view_loadfail_bg != null) {
            view_loadfail_bg.setVisibility(View.VISIBLE);
        }
        if (iv_reload_recodelist != null) {
            iv_reload_recodelist.setVisibility(View.VISIBLE);
            iv_reload_recodelist.clearAnimation();
        }
        if (timeline != null) {
            timeline.setScrollListener(this);
            if (CHOSE_DAY != null) {
                timeline.setRecordData(null, CHOSE_DAY.getStartTime());
            }
        }
        if (ll_cloud_video_list != null) {
            ll_cloud_video_list.setVisibility(View.GONE);
        }
    }

    /**
     * Handles taps from the ButterKnife-bound views and from the speed dialog's buttons, which are
     * wired to this same method with setOnClickListener(this).
     */
    @SuppressLint("MissingPermission")
    @Override
    @OnClick({R.id.ib_cloud_play_audio, R.id.iv_delete_cloudVideo_tip, R.id.tv_cancel_delete_cloudVideo_tip,
            R.id.tv_cloud_video_delete, R.id.ib_cloud_play_full_screen, R.id.iv_cloud_video_fold,
            R.id.iv_history_video_pause, R.id.iv_double_speed,
            R.id.iv_screen_stretch_fullscreen, R.id.ly_videoview, R.id.tv_fullscreen_play_speed_32x,
            R.id.tv_fullscreen_play_speed_16x, R.id.tv_fullscreen_play_speed_8x, R.id.iv_download,
            R.id.tv_fullscreen_play_speed_4x, R.id.tv_fullscreen_play_speed_2x, R.id.tv_fullscreen_play_speed_1x,
            R.id.iv_double_speed_fullscreen, R.id.iv_sound_fullscreen, R.id.iv_pause_fullscreen, R.id.iv_play_error,
            R.id.iv_snap_fullscreen, R.id.iv_capture, R.id.btn_navigate_right, R.id.go_to_buy,
            R.id.iv_reload_recodelist, R.id.iv_back_fullscreen, R.id.tv_play_speed_32x, R.id.tv_play_speed_16x,
            R.id.tv_play_speed_8x, R.id.tv_play_speed_4x, R.id.tv_play_speed_2x, R.id.tv_play_normal, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            /** 免费云存储购买 */
            case R.id.go_to_buy:
                // Opens the plan page in ThirdWebActivity and stores the camera in the app cache
                // under KEY_CURRENT_CAMERA before logging the purchase events.
                String url = CommonUtils.getCloudServiceUrl(currCam, "PlanPage_PV_12");
                Intent intent = new Intent(getActivity(), ThirdWebActivity.class);
                intent.putExtra("redirectUrl", url);
                startActivity(intent);
                ZendevoApplication.getInstance().putCache(Constant.KEY_CURRENT_CAMERA, currCam);
                AnalyticsTracker.getInstance().logCameraEvent("DevicesReplay_Purchase", null, currCam);
                AnalyticsTracker.getInstance().logCameraEvent("cloud_sub", null, currCam);
                break;
            /** 取消删除 */
            case R.id.tv_cancel_delete_cloudVideo_tip:
                hideDeleteCloudVideoUI();
                break;

            /** 进入删除模式 **/
            case R.id.iv_delete_cloudVideo_tip:
                AnalyticsTracker.getInstance().logCameraEvent("cloud_more", null, currCam);
                showDeleteCloudVideoUI();
                break;
            /** 录像删除确定 */
            case R.id.tv_cloud_video_delete:
                AnalyticsTracker.getInstance().logCameraEvent("cloud_delete", null, currCam);
                // The confirm dialog appears only when at least one list item is checked.
                if (cloudVideoListAdapter != null && cloudVideoListAdapter.hasChecked()) {
                    showDeleteCloudVideoDialog();
                }
                break;
            /** 打开关闭声音 */
            case R.id.iv_sound_fullscreen:
            case R.id.ib_cloud_play_audio:
                AnalyticsTracker.getInstance().logCameraEvent("cloud_sound_switch", null, currCam);
                // Sound cannot be toggled at 4x and above, matching the controls that
                // handleDoubleSpeed disables.
                if (isExceed4Speed) {
                    return;
                }
                if (!isSlient) {
                    iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_sound_close));

                    ib_cloud_play_audio.setSelected(false);

                    videoView.setMute(true);
                } else {
                    iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_sound_open));

                    videoView.setMute(false);
                    ib_cloud_play_audio.setSelected(true);
                }
                isSlient = !isSlient;
                break;
            /** 全屏 */
            case R.id.ib_cloud_play_full_screen:
                AnalyticsTracker.getInstance().logCameraEvent("cloud_full_screen", null, currCam);
                // Fullscreen is allowed only while a recording is actually playing: network
                // present, no error, and no loading spinner.
                if (!wifiless && !isError && !loading_progress.isShown() && videoView != null && videoView.isPlaying()) {
                    isClickFullScrBtn = true;
                    setFullScreen(!isFullscreen);
                    if (isFullscreen) {
                        isClickToLandscape = true;
                        isClickToPortrait = false;
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        isClickToPortrait = true;
                        isClickToLandscape = false;
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
                break;
            /** 展开折叠 */
            case R.id.iv_cloud_video_fold:
                // listSlideOut gets the new state, and the flag flips after the animation has
                // started.
                listSlideOut(!listOut);
                listOut = !listOut;
                break;
            /** 全屏返回 */
            case R.id.iv_back_fullscreen:
                // The back button toggles fullscreen without the playing check, so it can always
                // leave fullscreen.
                isClickFullScrBtn = true;
                setFullScreen(!isFullscreen);
                if (isFullscreen) {
                    isClickToPortrait = false;
                    isClickToLandscape = true;
                    getActivity().setRequestedOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    isClickToLandscape = false;
                    isClickToPortrait = true;
                    getActivity()
                            .setRequestedOrientation(
                                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            /** 暂停 点击刷新 */
            case R.id.iv_pause_fullscreen:
            case R.id.iv_history_video_pause:
                AnalyticsTracker.getInstance().logCameraEvent("cloud_pause", null, currCam);
                // While the error view is visible this button retries from scruubTime, unless the
                // recording is marked deleted or its URL failed.
                if (ly_play_error.isShown()) {
                    if (!isDeletedCloudVideo) {
                        iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
                        iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
                        startPlayBackVideo(scruubTime);
                    }
                    return;
                }
                // 播放中点暂停
                if (videoView != null && videoView.isPlaying()
                        && !loading_progress.isShown()) {
                    iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_pause));

                    iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_pause));
                    loadingStop();
                    pausePosition = videoView.getCurrentPosition();
                    videoView.pause();
                    videoView.cancelCheck();
                    isNeedRecord = false;
                    // 暂停中点播放
                } else if (videoView != null && !videoView.isPlaying()
                        && !loading_progress.isShown() && finalPlayTime != -1) {
                    if (cloudList == null || cloudList.size() == 0) return;
                    iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));

                    iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
                    videoView.checkerStart();
                    videoView.start();
                    updateTimeLine(videoView.getCurrentPosition(),
                            videoView.getDuration());
                    isNeedRecord = true;
                }
                break;
            /** 捕获当前帧图片 */
            case R.id.iv_snap_fullscreen:
            case R.id.iv_capture:
                AnalyticsTracker.getInstance().logCameraEvent("cloud_snap", null, currCam);
                if (!wifiless && !isError && !loading_progress.isShown() && videoView != null && videoView.isPlaying()) {
                    // Above Android Q no storage permission is requested. Older versions ask for
                    // WRITE_EXTERNAL_STORAGE and take the snapshot only after it is granted.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        snapVideo();
                    } else {
                        PermissionRequest permissionRequest = PermissionRequest.getInstance();
                        permissionRequest.setRequestCode(1)
                                .setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                                        "“" + getString(com.qq.e.R.string.app_name) + "”" +
                                                getString(R.string.request_write_external_storage_permission_tip)))
                                .setShowRationale(true)
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .setCallback(new PermissionCallback() {
                                    @Override
                                    public boolean onDenied(int ri, List<String> list) {
                                        if (permissionRequest != null) {
                                            permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title),
                                                    "“" + getString(com.qq.e.R.string.app_name) + "”" +
                                                            getString(R.string.request_storage_no_permission_des)));
                                        }
                                        // After showing the denied explanation, onDenied returns
                                        // true.
                                        return true;
                                    }

                                    @Override
                                    public void onGranted(int ri) {
                                        super.onGranted(ri);
                                        snapVideo();
                                    }
                                });
                        permissionRequest.request();
                    }
                }
                break;
            case R.id.iv_screen_stretch_fullscreen:
                AnalyticsTracker.getInstance().logCameraEvent("cloud_full_stretching", null, currCam);
                // Flips the stretch state and reapplies the layout. isSupportVideoScreenStretch
                // only changes anything in fullscreen.
                iv_screen_stretch_fullscreen.setSelected(!iv_screen_stretch_fullscreen.isSelected());
                isSupportVideoScreenStretch(isFullscreen);
                break;
            /** 点击显示隐藏控制view */
            case R.id.ly_videoview:
                // In fullscreen, a tap first closes an open speed panel, otherwise it toggles the
                // back button, controls and date bar. In portrait, it hides the controls or shows
                // them for five seconds.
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
                        showViewForWhile();
                    }
                }

                break;
            /** 播放速度 */
            case R.id.iv_double_speed_fullscreen:
                ly_fullscreen_control.setVisibility(View.GONE);
                iv_back_fullscreen.setVisibility(View.GONE);
                ly_calendar_date.setVisibility(View.GONE);
                fadeIn(rl_fullscreen_play_speed);

                // The fullscreen panel hides 4x to 32x when the current URL does not support high
                // speed, matching the bottom dialog.
                if (currUrl != null && !currUrl.isSupportDoubleSpeed()) {
                    // 移除一些高倍速播放的速度
                    tv_fullscreen_play_speed_32x.setVisibility(View.GONE);
                    tv_fullscreen_play_speed_16x.setVisibility(View.GONE);
                    tv_fullscreen_play_speed_8x.setVisibility(View.GONE);
                    tv_fullscreen_play_speed_4x.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_double_speed:
                // The speed dialog needs a loaded URL, because handleDoubleSpeed reloads from it.
                if (currUrl == null) return;

                final AppCompatDialog dialog = showBottomDialog(R.layout.dialog_from_bottom_view);
                final TextView tv_play_speed_32x = (TextView) dialog.findViewById(R.id.tv_play_speed_32x);
                final TextView tv_play_speed_16x = (TextView) dialog.findViewById(R.id.tv_play_speed_16x);
                final TextView tv_play_speed_8x = (TextView) dialog.findViewById(R.id.tv_play_speed_8x);
                final TextView tv_play_speed_4x = (TextView) dialog.findViewById(R.id.tv_play_speed_4x);
                final TextView tv_play_speed_2x = (TextView) dialog.findViewById(R.id.tv_play_speed_2x);
                final TextView tv_play_speed_normal = (TextView) dialog.findViewById(R.id.tv_play_normal);

                tv_play_speed_32x.setOnClickListener(this);
                tv_play_speed_16x.setOnClickListener(this);
                tv_play_speed_8x.setOnClickListener(this);
                tv_play_speed_4x.setOnClickListener(this);
                tv_play_speed_2x.setOnClickListener(this);
                tv_play_speed_normal.setOnClickListener(this);

                if (!currUrl.isSupportDoubleSpeed()) {
                    // 移除一些高倍速播放的速度
                    tv_play_speed_32x.setVisibility(View.GONE);
                    tv_play_speed_16x.setVisibility(View.GONE);
                    tv_play_speed_8x.setVisibility(View.GONE);
                    tv_play_speed_4x.setVisibility(View.GONE);

                }

                dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);

                // Highlights the current speed in the dialog and keeps the fullscreen radio group
                // on the same level.
                switch (selectSpeedLevel) {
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
            /** 点击播放错误，重新播放 */
            case R.id.iv_play_error:
                // Restarts currCloudVideo from its beginning with the cached currUrl, without a
                // new URL request. Nothing plays if no URL was loaded or finalPlayTime is 0 or -1.
                if (currCloudVideo != null) {
                    playTime = currCloudVideo.getStartTime();
                    finalPlayTime = currCloudVideo.getStartTime();
                    scruubTime = currCloudVideo.getStartTime();
                    timeline.highlightSegment(playTime, currCloudVideo.getEndTime());
                    timeline.setCurrentTime(finalPlayTime);
                    if (currUrl != null) {
                        currUrl.setDoubleSpeed(isExceed4Speed);
                        Logger2.debug(TAG, "视频url--> " + currUrl.getCloudVideoUrl());
                        Logger2.debug(TAG, "视频url-finalPlayTime-> " + finalPlayTime);
                        if (videoView != null && ly_play_error != null && finalPlayTime != 0 && finalPlayTime != -1) {
                            ly_play_error.setVisibility(View.GONE);
                            Logger2.debug(TAG, "startVideo---startVideo---start-->" + System.currentTimeMillis());
                            videoView.startVideo(currUrl.getCloudVideoUrl());
                            Logger2.debug(TAG, "startVideo---startVideo---end-->" + System.currentTimeMillis());
                            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
                        }
                    }
                }
                break;
            /** 重新刷新获取录像列表 */
            case R.id.iv_reload_recodelist:
                getRecodeList();
                break;
            // 普通播放速度
            case R.id.tv_fullscreen_play_speed_1x:
            case R.id.tv_play_normal:
                handleDoubleSpeed(1);
                break;
            // 2倍速
            case R.id.tv_fullscreen_play_speed_2x:
            case R.id.tv_play_speed_2x:
                handleDoubleSpeed(2);
                break;
            // 4倍速
            case R.id.tv_fullscreen_play_speed_4x:
            case R.id.tv_play_speed_4x:
                handleDoubleSpeed(4);
                break;
            // 8倍速
            case R.id.tv_fullscreen_play_speed_8x:
            case R.id.tv_play_speed_8x:
                handleDoubleSpeed(8);
                break;
            // 16倍速
            case R.id.tv_fullscreen_play_speed_16x:
            case R.id.tv_play_speed_16x:
                handleDoubleSpeed(16);
                break;
            // 32倍速
            case R.id.tv_fullscreen_play_speed_32x:
            case R.id.tv_play_speed_32x:
                handleDoubleSpeed(32);
                break;

            /** 下载 */
            case R.id.iv_download:
                AnalyticsTracker.getInstance().logCameraEvent("cloud_download", null, currCam);
                // Same permission pattern as the snapshot case, with downloadCloudVideo as the
                // granted action.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    downloadCloudVideo();
                } else {
                    PermissionRequest permissionRequest = PermissionRequest.getInstance();
                    permissionRequest.setRequestCode(1)
                            .setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                                    "“" + getString(com.qq.e.R.string.app_name) + "”" +
                                            getString(R.string.request_write_external_storage_permission_tip)))
                            .setShowRationale(true)
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setCallback(new PermissionCallback() {
                                @Override
                                public boolean onDenied(int ri, List<String> list) {
                                    if (permissionRequest != null) {
                                        permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title),
                                                "“" + getString(com.qq.e.R.string.app_name) + "”" +
                                                        getString(R.string.request_storage_no_permission_des)));
                                    }
                                    return true;
                                }

                                @Override
                                public void onGranted(int ri) {
                                    super.onGranted(ri);
                                    downloadCloudVideo();
                                }
                            });
                    permissionRequest.request();
                }
                break;
            case R.id.tv_cancel:
                dismissBottomDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        Logger2.debug(TAG, "newConfig.orientation=" + newConfig.orientation);

        // The device's actual orientation decides the layout, whether a button or the sensor
        // caused the change.
        switch (newConfig.orientation) {
            // 横屏
            case Configuration.ORIENTATION_LANDSCAPE:
                setFullScreen(true);
                break;
            // 竖屏
            case Configuration.ORIENTATION_PORTRAIT:
                setFullScreen(false);
                break;
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate
     *                           any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's
     *                           UI should be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     * @return Return the View for the fragment's UI.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds the views. The fragment's own navigation bar is hidden, because
        // ly_navigate_bar from the activity is used instead.
        View view = inflater.inflate(R.layout.cloud_video_play, container, false);
        unbinder = ButterKnife.bind(this, view);
        popwindow = new PopWindow(getActivity());
        ly_navigate_bar = getActivity().findViewById(R.id.ly_navigate_playback);
        navigate_bar.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers with DownloadManager so the @DownloadTag task in performDownload is tracked.
        // onDestroy unregisters. initControl needs the activity, so it runs here.
        DownloadManager.getInstance().register(this);
        initControl();
    }

    private void initControl() {
        // The day comes from the intent for rich-media launches, and from the app cache under
        // "current_custom_date" otherwise. The camera always comes from the cache under
        // "global_current_camera".
        Intent intent = getActivity().getIntent();
        mFromRichMedia = intent != null && intent.getBooleanExtra("extra_from_page", false);
        if (mFromRichMedia) {
            mRichmediaCalendar = (Calendar) intent.getSerializableExtra("extra_cloud_play_time");
            richMediaId = intent.getStringExtra("extra_cloud_play_media_id");
            currDate = new CustomDateCalendar();
            currDate.setDay(mRichmediaCalendar.get(Calendar.YEAR));
            currDate.setMonth(mRichmediaCalendar.get(Calendar.MONTH) + 1);
            currDate.setDay(mRichmediaCalendar.get(Calendar.DAY_OF_MONTH));
        } else {
            currDate = (CustomDateCalendar) ZendevoApplication.getInstance().getCache("current_custom_date", false);
        }
        mDensity = getResources().getDisplayMetrics().density;
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        mOrEventListener = new ScreenOrientationListener(getActivity());
        CHOSE_DAY = currDate;
        // Portrait player size: full screen width, with height width * rate, placed below the
        // navigation bar.
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(ActivityStack.screenWidth,
                (int) (ActivityStack.screenWidth * rate));
        videoParams.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
        ly_videoview.setLayoutParams(videoParams);
        navigate_title.setText(R.string.cloud_history);
        btn_navigate_left.setVisibility(View.VISIBLE);
        timeline.setScrollListener(this);
        if (currCam != null) {
            if (currCam.getProductAllInfo() != null) {
                videoView.changePlayerPlayAudioWay(!CommonUtils.isDefaultAudioWay(currCam.getProductAllInfo()));
            }
            devMac = currCam.getMacAddr();
            mSupport24H = currCam.getUsingCloudService() != null
                    && currCam.getUsingCloudService().getIsCrv() == 1;
            // ActivityStack.cloudReplaySource selects which entry-point analytics event is logged.
            // Values other than 3, 4 and 5 log nothing.
            int source = ActivityStack.cloudReplaySource;
            if (4 == source) {
                AnalyticsTracker.getInstance().logCameraEvent("Home_Face_CloudReplay", null, currCam);
            } else if (5 == source) {
                AnalyticsTracker.getInstance().logCameraEvent("Alarm_CloudReplay", null, currCam);
            } else if (3 == source) {
                AnalyticsTracker.getInstance().logCameraEvent("Home_CloudReplay", null, currCam);
            }
        }
        iv_double_speed.setImageDrawable(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0
                ? R.drawable.a_sel_history_speed_1x_light : R.drawable.a_sel_history_speed_1x_dark));
        initTimeLine();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkReceiver = new NetworkChangeReceiver();
        // From Android 13 a receiver flag is required when registering, so RECEIVER_EXPORTED is
        // passed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(networkReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(networkReceiver, filter);
        }
        /** 接收videoView播放器播放监听 */
        videoView.setOnMoviePlayListener(new PlaybackCallback() {
            @Override
            public void onStop() {
            }

            @Override
            public void onStart() {
            }

            // Used as the player's progress tick. It saves the position into currUrl for speed
            // switches, moves the timeline, and clears isError.
            @Override
            public void onVideoSizeChanged(int currentPosition, int during) {
                if (currUrl != null) {
                    currUrl.setPlayPosition(currentPosition);
                }
                updateTimeLine(currentPosition, during);
                isError = false;
            }

            @Override
            public void onCompletion() {
                iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_pause));
                // In delete mode the next recording is not started, so the list does not jump
                // while items are being chosen.
                if (tv_cloud_video_delete != null && tv_cloud_video_delete.getVisibility() == View.VISIBLE)
                    return;
                playNextVideo();
            }

            @Override
            public void onError() {
                isError = true;
                loadingStop();
                playError();
            }

            @Override
            public void onPause() {
                loadingStop();
            }

            @Override
            public void onPrepared() {
                // The loading countdown stops as soon as the player is prepared. The spinner hides
                // and the timeline centres on playTime after a further 200 ms.
                stopLiveCountDown();
                loading_progress.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        loadingStop();
                        minToMiddleUpdate();
                    }
                }, 200);
            }
        });
        lv_cloud_video_list.setOnItemClickListener((parent, view, position, id) -> onCloudVideoItemClick(parent, view, position, id));
        if (ib_cloud_play_audio != null) {
            ib_cloud_play_audio.setSelected(true);
        }
        if (currCam != null) {
            dl_history_data.setDataList(currCam.getDateList());
        }
        dl_history_data.setChosenDay(currDate);
        dl_history_data.setOnDateChangeListener((date, fromScrubbing) -> onHistoryDateChange(date, fromScrubbing));
        // The date list is requested only when the camera has one and it is empty.
        if (currCam != null && currCam.getDateList() != null && currCam.getDateList().size() == 0) {
            CloudRecordDateRequest dateRequest = new CloudRecordDateRequest(currCam);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, dateRequest).build(),
                    GET_RECODE_DATE_TAG);
        }
        // Fetches and stores the camera's cloud service only when none is cached yet. A failed
        // request is ignored.
        if (currCam != null && currCam.getCurrentCloudService() == null) {
            CloudServiceRequest serviceRequest = new CloudServiceRequest(currCam.getMacAddr());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo reqInfo, Object result) {
                    CurrentCloudServcer currentCloudServcer = (CurrentCloudServcer) result;
                    if (currentCloudServcer != null) {
                        currCam.setCurrentCloudService(currentCloudServcer);
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo resInfo, int errorType, String errorMsg) {
                }
            }, serviceRequest).build());
        }
    }

    /**
     * Puts the cursor at the current time of day, for example 09:45 gives 35100, and starts the
     * first load. With no store URL an InitRequest is sent. With sign and expire the cached camera
     * list is shown or a list is requested. Otherwise a token is requested.
     */
    private void initTimeLine() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minute = Calendar.getInstance().get(Calendar.MINUTE);
        timeline.setCurrentTime(hour * 3600 + minute * 60);
        // The store URL is looked up for KVS or non-KVS storage depending on the camera's
        // getSupportKvs().
        if (TextUtils.isEmpty(Account.getInstance().getStoreUrl(currCam != null && 1 == currCam.getSupportKvs()))) {
            loadingRotateAnim(iv_reload_recodelist, false);
            InitRequest initRequest = new InitRequest();
            RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, initRequest).build(),
                    GET_RECODE_SERVER_TAG);
        } else if (!TextUtils.isEmpty(Account.getInstance().getSign())
                && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
            if (!TextUtils.isEmpty(devMac)) {
                if (currCam.getCloudVideoList() != null && currCam.getCloudVideoList().size() > 0) {
                    getCloudRecodeListSuccess(currCam.getCloudVideoList());
                    if (currCam.getCloudVideoList().size() > 0) {
                        FreeCloudPlaybackGuidelines(true);
                    } else {
                        FreeCloudPlaybackGuidelines(false);
                    }
                } else {
                    loadingRotateAnim(iv_reload_recodelist, false);
                    CloudRecordListRequest recordRequest = new CloudRecordListRequest(devMac, currDate.year,
                            currDate.month - 1, currDate.day);
                    RequestManager.getInstance().enqueue(
                            RequestManager.createRequest(callback, recordRequest).build(), GET_RECODE_LIST_TAG);
                }
            }
        } else {
            loadingRotateAnim(iv_reload_recodelist, false);
            CloudServerTokenRequest tokenRequest = new CloudServerTokenRequest();
            RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, tokenRequest).build(),
                    GET_RECODE_SERVER_TOKEN_TAG);
        }
    }

    /**
     * Returns false when there is no activity, no connectivity service, or no connected active
     * network.
     */
    private boolean isInNet() {
        FragmentActivity activity = getActivity();
        boolean connected = false;
        if (activity == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) ZendevoApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                connected = true;
            }
        }
        return connected;
    }

    /**
     * Only acts in fullscreen. Stretched, the player gets screenHeight by screenWidth.
     * Unstretched, its width is screenWidth / rate: a 1080 px value gives 1920 x 1080, a 16:9 box
     * centred horizontally.
     */
    private void isSupportVideoScreenStretch(boolean isFullscreen) {
        if (isFullscreen) {
            if (iv_screen_stretch_fullscreen.isSelected()) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                ly_videoview.setLayoutParams(params);
                RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(ActivityStack.screenHeight,
                        ActivityStack.screenWidth);
                videoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                videoView.setLayoutParams(videoParams);
                Logger2.debug(TAG, "isSupportVideoScreenStretch 拉伸视频比例");
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                ly_videoview.setLayoutParams(params);
                RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                        (int) (ActivityStack.screenWidth / rate), ActivityStack.screenWidth);
                videoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                videoView.setLayoutParams(videoParams);
                Logger2.debug(TAG, "isSupportVideoScreenStretch 不拉伸视频比例 h=" + ActivityStack.screenWidth
                        + "  w=" + (int) (ActivityStack.screenWidth / rate));
            }
        }
    }

    private void onCloudVideoItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (cloudVideoListAdapter != null) {
            // Tapping the item that is already selected is ignored, so it does not restart.
            if (cloudVideoListAdapter.getSelectedPosition() == position) {
                return;
            }
            AnalyticsTracker.getInstance().logCameraEvent("cloud_list", null, currCam);
            cloudVideoListAdapter.setSelectedPosition(position);
            // Playback starts from the recording's start. The old stream is stopped, the segment
            // is highlighted, and its URL is requested directly without going through getVideoURL.
            if ((currCloudVideo = cloudVideoListAdapter.getItem(position)) != null) {
                stopPlayBackVideo();
                loadingStart();
                playTime = currCloudVideo.getStartTime();
                finalPlayTime = currCloudVideo.getStartTime();
                scruubTime = currCloudVideo.getStartTime();
                timeline.highlightSegment(playTime, currCloudVideo.getEndTime());
                timeline.setCurrentTime(finalPlayTime);
                isDeletedCloudVideo = false;
                CloudRecordUrlRequest urlRequest = new CloudRecordUrlRequest(devMac, null, currCloudVideo);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, urlRequest).build(),
                        GET_RECODE_URL_TAG);
            }
        }
    }

    private void onHistoryDateChange(CustomDateCalendar date, boolean fromScrubbing) {
        AnalyticsTracker.getInstance().logCameraEvent("cloud_sliding_date", null, currCam);
        Logger2.debug(TAG, "onDateChange date=" + date.year + date.month + date.day + ",," + date);
        // A date the user picks plays the latest recording when it is today and the earliest
        // otherwise. A date change caused by scrubbing keeps the order that onScrubbingEnd chose.
        if (!fromScrubbing) {
            if (DateUtilCalendar.isToday(date)) {
                videoOrderPlay = OrderPlay.DescendingOrder;
            } else {
                videoOrderPlay = OrderPlay.AscendingOrder;
            }
        }
        currDate = date;
        CHOSE_DAY = date;
        clearAlarmDatas();
        cloudList.clear();
        if (cloudVideoListAdapter != null) {
            cloudVideoListAdapter.notifyDataSetChanged();
        }
        isOnDateChange = true;
        // If a guide was covering the list, the list area is shown again so the new day's results
        // are visible.
        if (isFreeCloudPlaybackGuidelines && !ll_cloud_video_list.isShown()) {
            ly_cloud_service_tip.setVisibility(View.GONE);
            ll_cloud_video_list.setVisibility(View.VISIBLE);
            ly_cloud_service_pic_tip.setVisibility(View.GONE);
        }
        getRecodeList();
    }

    @Override
    public void onDestroy() {
        DownloadManager.getInstance().unregister(this);
        // unregisterReceiver throws if the receiver is not registered, so the failure is caught
        // and logged.
        try {
            getActivity().unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        networkReceiver = null;
        mOrEventListener = null;
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.release();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }

        if (timerRecord != null) {
            timerRecord.cancel();
            timerRecord = null;
        }
        // Speed durations are reported once here. isNeedRecord is then cleared so the timer stops
        // counting.
        reportDoubleSpeedTime();
        isNeedRecord = false;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        is_run = false;
        if (videoView != null) {
            videoView.onPause();
        }
        // 取消录像地址请求
        RequestManager.getInstance().cancelRequest(GET_RECODE_URL_TAG);
        isNeedRecord = false;
    }

    @Override
    public void onResume() {

        is_run = true;
        // Before super.onResume, a landscape configuration reapplies the fullscreen layout.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }

        super.onResume();
        if (mOrEventListener != null)
            mOrEventListener.enable();
        timeZoneChanged();
        Logger2.debug(TAG, " onResume  timeline.getValue()-->" + timeline.getValue());
        // Playback resumes from currUrl only when no time-zone change is pending, the player has
        // not flagged an error, and a playback point exists. timeZoneChanged above reloads the
        // list instead.
        if (!TimeZoneReceiver.TIMEZONECHANGE && videoView != null && !FosCloudVideoView.PLAYERROR && finalPlayTime != -1) {
            Logger2.debug("TAG", " mPlayer.onResume()---------pausePosition----------->" + pausePosition);
            if (isLoadCloudVideo && isLoadCloudVideoList) {
                if (currUrl != null) {
                    loadingStart();
                    videoView.startVideo(currUrl.getCloudVideoUrl());

                }
                iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
                iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
            }
        }
        // Right after a purchase, the service check is delayed 10 s before it runs. Otherwise it
        // runs at once. The purchase flag is cleared so the delay happens once.
        if (Constant.cloudServicePurchased) {
            mainThread.postDelayed(new Runnable() {

                @Override
                public void run() {
                    FreeCloudBuyActiveSuccess();

                }
            }, 10000);
            Constant.cloudServicePurchased = false;
        } else {
            FreeCloudBuyActiveSuccess();
        }
        isNeedRecord = true;

        loadFirstPurchaseConfig();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoView != null) {
            videoView.onSaveInstanceState(outState);
        }
    }

    /**
     * 根据付费转化配置，在满足时间条件时延迟展示H5弹窗
     */
    private void loadFirstPurchaseConfig() {
        // Times of 0 mean a popup has never been shown. With both already shown, or without a
        // matching config (getMatch() == 1), nothing is scheduled.
        final AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
        long lastShowFreeTime = settings.getFreeTrialPopupTime();
        long lastShowDiscountTime = settings.getFirstDiscountPopupTime();
        // 都已经弹过窗,不再重定向
        if (lastShowFreeTime != 0 && lastShowDiscountTime != 0) {
            return;
        }
        Account account = Account.getInstance();
        if (account == null || account.getPaidConversionConfig() == null) {
            return;
        }
        final PaidConversionConfig config = account.getPaidConversionConfig();
        if (config == null) {
            return;
        }
        if (1 != config.getMatch()) {
            return;
        }
        // 3~15天内自动重定向
        if (EPaidConversionType.TRY_FREE == config.getConversion_type() && lastShowFreeTime == 0L) {
            // Elapsed milliseconds since the trial config time must lie strictly inside the window
            // bounds. For example, 5 days gives 432000000, which is inside, so the popup is
            // scheduled.
            long loginThreeDayTime = System.currentTimeMillis() - settings.getFreeTrialConfigTime();
            if (loginThreeDayTime <= 259200000L || 1296000000L <= loginThreeDayTime) {
                return;
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Rechecked when the task fires, so the popup appears only in the foreground
                    // and only once: showing it stores the time.
                    if (is_run && settings.getFreeTrialPopupTime() == 0L) {
                        CommonUtils.showWebDialog(getActivity(), config.getUrl());
                        settings.setFreeTrialPopupTime(System.currentTimeMillis());
                    }
                }
            }, FIRST_PURCHASE_CONFIG_DELAY_MS);
        }
        // The discount popup follows the same window and recheck rules, using its own stored
        // times.
        if (EPaidConversionType.FIRST_DISCOUNT == config.getConversion_type() && lastShowDiscountTime == 0L) {
            long purchasedDiscountTime = System.currentTimeMillis() - settings.getFirstDiscountConfigTime();
            if (purchasedDiscountTime > 259200000L && 1296000000L > purchasedDiscountTime) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (is_run && settings.getFirstDiscountPopupTime() == 0L) {
                            CommonUtils.showWebDialog(getActivity(), config.getUrl());
                            settings.setFirstDiscountPopupTime(System.currentTimeMillis());
                        }
                    }
                }, FIRST_PURCHASE_CONFIG_DELAY_MS);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The orientation listener is enabled in onResume and disabled here, so sensor readings
        // are ignored while the fragment is stopped.
        if (mOrEventListener != null)
            mOrEventListener.disable();
    }

    public void onBackPressedCompat() {
        // In fullscreen, back only returns to portrait and sets the click flags so the sensor does
        // not flip it back. Otherwise the list is cleared.
        if (isFullscreen) {
            setFullScreen(false);
            isClickFullScrBtn = true;
            isFullscreen = false;
            isClickToPortrait = true;
            isClickToLandscape = false;
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            return;
        }
        if (cloudList != null) {
            cloudList.clear();
        }
    }

    /**
     * 横竖屏切换时调整界面布局
     */
    public void setFullScreen(boolean isFullscreen) {
        // Two ways to hide the system bars: the insets controller from Android 15 and window flags
        // before that. Fullscreen hides the list, date bar and navigation, and docks a 50 dp
        // timeline at the bottom. Portrait restores them with a 75 dp timeline. The notch margins
        // and the isFullscreen field are updated last.
        Logger2.debug(TAG, "setFullScreen isFullscreen=" + isFullscreen);

        Window _window = getActivity().getWindow();
        if (isFullscreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(_window, _window.getDecorView());
                // Hide both the status bar and the navigation bar.
                insetsController.hide(WindowInsetsCompat.Type.systemBars());
                insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                _window.setDecorFitsSystemWindows(false);
            } else {
                _window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                _window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            Logger2.debug(TAG, "setFullScreen displayModeShortEagedFullScreen start");
            CommonUtils.enterFullScreen(getActivity());
            Logger2.debug(TAG, "setFullScreen displayModeShortEagedFullScreen end");
            rl_cloud_video_opra.setVisibility(View.GONE);
            iv_history_video_pause.setVisibility(View.GONE);
            tv_no_cloud_video_tip.setVisibility(View.GONE);
            ly_navigate_bar.setVisibility(View.GONE);

            ly_control_button.setVisibility(View.GONE);
            dl_history_data.setVisibility(View.GONE);
            view_calendar_top_line.setVisibility(View.GONE);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            ly_fullscreen_control.setVisibility(View.VISIBLE);
            fl_timeline.setVisibility(View.VISIBLE);
            isSupportVideoScreenStretch(true);

            RelativeLayout.LayoutParams layoutParamsLL = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsLL.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fl_func_view.setLayoutParams(layoutParamsLL);

            RelativeLayout.LayoutParams layoutParamsF = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsF.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ly_calendar_date.setLayoutParams(layoutParamsF);

            /**
             * 动态设置Timeline高度
             */
            FrameLayout.LayoutParams timeLineParams = new FrameLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            timeLineParams.gravity = Gravity.BOTTOM;
            // For example, 50 dp at density 3.0 makes the fullscreen timeline 150 px tall.
            timeLineParams.height = (int) (50 * mDensity);
            timeline.setLayoutParams(timeLineParams);
            timeline.setFullScreentextPaint(true);

            timeline.setFullScreentextPaint(true);
            timeline.setBackgroundColor(getResources().getColor(R.color.timeline_bg_fullscreen));
            timeline.postInvalidate();
            ll_cloud_video_list.setVisibility(View.GONE);
            // The delete button is hidden in fullscreen and shown again in portrait only while
            // delete mode is on.
            if (isCloudVideoDeleteMode && getActivity() != null && getActivity().findViewById(
                    R.id.tv_cloud_video_delete) != null) {
                getActivity().findViewById(R.id.tv_cloud_video_delete).setVisibility(View.GONE);
            }
        }
        // 正常屏幕
        else {
            CommonUtils.exitFullScreen(getActivity());
            ll_cloud_video_list.setVisibility(View.VISIBLE);
            if (isCloudVideoDeleteMode && getActivity() != null && getActivity().findViewById(
                    R.id.tv_cloud_video_delete) != null) {
                getActivity().findViewById(R.id.tv_cloud_video_delete).setVisibility(View.VISIBLE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(_window, _window.getDecorView());
                // Show both the status bar and the navigation bar.
                insetsController.show(WindowInsetsCompat.Type.systemBars());
                insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                _window.setDecorFitsSystemWindows(true);
            } else {
                _window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                _window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            ly_navigate_bar.setVisibility(View.VISIBLE);

            ly_control_button.setVisibility(View.VISIBLE);
            dl_history_data.setVisibility(View.VISIBLE);
            view_calendar_top_line.setVisibility(View.VISIBLE);
            iv_back_fullscreen.setVisibility(View.GONE);
            ly_fullscreen_control.setVisibility(View.GONE);
            rl_fullscreen_play_speed.setVisibility(View.GONE);
            ly_calendar_date.setVisibility(View.VISIBLE);

            // Restores the portrait player size that initControl sets: width by width * rate,
            // below the navigation bar.
            RelativeLayout.LayoutParams layoutParamsC = new RelativeLayout.LayoutParams(
                    ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
            layoutParamsC.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
            ly_videoview.setLayoutParams(layoutParamsC);

            RelativeLayout.LayoutParams layoutParamsLL = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsLL.addRule(RelativeLayout.BELOW, R.id.ly_videoview);
            fl_func_view.setLayoutParams(layoutParamsLL);

            RelativeLayout.LayoutParams layoutParamsF = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsF.addRule(RelativeLayout.BELOW, R.id.dl_history_data);
            ly_calendar_date.setLayoutParams(layoutParamsF);

            /**
             * 动态设置Timeline高度
             */
            FrameLayout.LayoutParams timeLineParams = new FrameLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            timeLineParams.height = (int) (75 * mDensity);
            timeline.setLayoutParams(timeLineParams);
            timeline.setFullScreentextPaint(false);
            timeline.setFullScreentextPaint(false);
            timeline.setBackgroundColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_cloud_video_date_line_bg : R.color.dark_cloud_video_date_line_bg));
            timeline.postInvalidate();
        }
        // Called with the inverted flag, so its true branch applies the portrait margins.
        setFullScreenNorchParams(!isFullscreen);

        this.isFullscreen = isFullscreen;

    }

    public void setIsLoadCloudVideo(boolean isLoadCloudVideo) {
        this.isLoadCloudVideo = isLoadCloudVideo;
    }

    @Override
    public void onScrubbingMove(long endTime) {
        // Marks scrubbing as in progress and forgets the last play point, so an error retry cannot
        // replay an old position.
        isScrubb = true;
        scruubTime = -1;
    }

    /**
     * 滑动时间轴结束
     *
     * @param currentTLV
     */
    @Override
    public void onScrubbingEnd(long currentTLV) {
        // Scrolling past the day's start moves to the previous day and plays its latest recording.
        // Scrolling past the end moves to the next day and plays its earliest.
        // changeChosenDay(..., true) calls the date listener with fromScrubbing true, so
        // onHistoryDateChange keeps this order.
        Logger2.info(TAG, "onScrubbingEnd 界面接收到的:" + currentTLV);
        Logger2.debug(TAG, "时间轴" + " onScrubbingEnd:" + currentTLV);
        AnalyticsTracker.getInstance().logCameraEvent("cloud_sliding_timeline", null, currCam);
        isScrubb = false;

        iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
        iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));

        if (timeline.isBeforeDayStart(currentTLV)) {
            // 上一天
            Logger2.debug(TAG, "时间轴" + " onScrubbingEnd:getPreviousDay： " + currentTLV);
            currDate = currDate.getPreviousDay(currDate);
            CHOSE_DAY = currDate;
            videoOrderPlay = OrderPlay.DescendingOrder;
            dl_history_data.changeChosenDay(currDate, true);
        } else if (timeline.isAfterDayEnd(currentTLV)) {
            // 下一天
            Logger2.debug(TAG, "时间轴" + " onScrubbingEnd:getNextDay： " + currentTLV);
            currDate = currDate.getNextDay(currDate);
            CHOSE_DAY = currDate;
            videoOrderPlay = OrderPlay.AscendingOrder;
            dl_history_data.changeChosenDay(currDate, true);
        } else {
            // isScrubb was cleared at the top, so a position inside the day always plays when the
            // list is not empty.
            if (!isScrubb) {
                ly_play_error.setVisibility(View.GONE);
                if (cloudList != null && cloudList.size() > 0) {
                    Logger2.debug(TAG, "时间轴" + " onScrubbingEnd:play： " + currentTLV);
                    startPlayBackVideo(currentTLV);
                } else {
                    loadingStop();

                }
            }
        }

    }

    @Override
    public void onScrubbingStart() {

    }

    private void getRecodeList() {
        /** 延时的请求返回时页面的timeline可能已为空 */
        if (timeline == null) {
            return;
        }
        // Stops loading, leaves delete mode and removes the scroll listener so a scroll cannot
        // start playback while the list reloads. The listener is reattached by the list response
        // or the failure path.
        loadingStop();
        hideDeleteCloudVideoAll();
        // 取消对滑动的监听 避免被触发
        timeline.setScrollListener(null);

        RequestManager.getInstance().cancelRequest(GET_RECODE_LIST_TAG);
        if (videoView != null) {
            videoView.cancelCheck();
            stopPlayBackVideo();
        }

        // The camera's date list is checked with a year+MM+dd key. For example, month 3 and day 7
        // give the suffix "0307".
        String month = CalendarUtils.formatTwoDigits(currDate.month);
        String day = CalendarUtils.formatTwoDigits(currDate.day);
        // 这天是否有录像
        if (currCam != null && currCam.getDateList() != null && currCam.getDateList().contains(currDate.year + month + day)) {

            loadingRotateAnim(iv_reload_recodelist, false);

            if (!TextUtils.isEmpty(Account.getInstance().getSign())
                    && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                if (!TextUtils.isEmpty(devMac)) {
                    // A cached camera list is shown first, then a fresh list request replaces it.
                    if (currCam.getCloudVideoList() != null && currCam.getCloudVideoList().size() > 0) {
                        getCloudRecodeListSuccess(currCam.getCloudVideoList());
                        if (currCam.getCloudVideoList().size() > 0) {
                            FreeCloudPlaybackGuidelines(true);
                        } else {
                            FreeCloudPlaybackGuidelines(false);
                        }
                    }
                    CloudRecordListRequest recordRequest = new CloudRecordListRequest(devMac, currDate.year, currDate.month - 1, currDate.day);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, recordRequest).build(), GET_RECODE_LIST_TAG);
                }
            } else {
                CloudServerTokenRequest tokenRequest = new CloudServerTokenRequest();
                RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, tokenRequest).build(),
                        GET_RECODE_SERVER_TOKEN_TAG);
            }

        } else {
            // For a day missing from the date list, the old list, map and timeline data are
            // cleared, and pending list and URL requests are cancelled before reloading.
            if (cloudList != null) {
                cloudList.clear();
            }
            if (recodeMap != null) {
                recodeMap.clear();
            }
            timeline.setRecordData(null, CHOSE_DAY.getStartTime());
            // 移除之前的请求
            RequestManager.getInstance().cancelRequest(GET_RECODE_LIST_TAG);
            RequestManager.getInstance().cancelRequest(GET_RECODE_URL_TAG);

            if (TextUtils.isEmpty(Account.getInstance().getStoreUrl())) {
                loadingRotateAnim(iv_reload_recodelist, false);

                InitRequest initRequest = new InitRequest();
                RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, initRequest).build(), GET_RECODE_SERVER_TAG);
            } else if (!TextUtils.isEmpty(Account.getInstance().getSign())
                    && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                if (!TextUtils.isEmpty(devMac)) {

                    if (currCam != null && currCam.getCloudVideoList() != null && currCam.getCloudVideoList().size() > 0) {
                        getCloudRecodeListSuccess(currCam.getCloudVideoList());
                        if (currCam.getCloudVideoList().size() > 0) {
                            FreeCloudPlaybackGuidelines(true);
                        } else {
                            FreeCloudPlaybackGuidelines(false);
                        }
                    }

                    CloudRecordListRequest recordRequest = new CloudRecordListRequest(devMac, currDate.year, currDate.month - 1, currDate.day);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, recordRequest).build(), GET_RECODE_LIST_TAG);

                }
            } else {
                loadingRotateAnim(iv_reload_recodelist, false);
                CloudServerTokenRequest tokenRequest = new CloudServerTokenRequest();
                RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, tokenRequest).build(),
                        GET_RECODE_SERVER_TOKEN_TAG);
            }
        }
    }

    /**
     * Finds the recording for a timeline position, highlights it, and requests its URL. It sets
     * currCloudVideo, playTime, finalPlayTime and scruubTime on the way. Each path that cannot
     * request a URL ends by calling loadingStop.
     */
    @SuppressLint("DefaultLocale")
    private void getVideoURL(long startUtc) {
        // 每次开始播放时，清空前一次求得的currCloudVideo
        currCloudVideo = null;
        ly_play_error.setVisibility(View.GONE);
        loadingStart();
        if (videoView != null) {
            videoView.cancelCheck();
        }
        if (recodeMap != null && cloudList != null) {

            String time;
            // In absolute mode startUtc is epoch seconds, so it becomes playTime and is turned
            // into a minute key and that minute's seconds. Otherwise startUtc is a time of day and
            // dateToSecond turns it into epoch seconds on currDate.
            if (timeline.isAbsoluteTime()) {
                playTime = startUtc;
                time = DateUtils.format("HH:mm", playTime * 1000);
                startUtc = DateUtils.timeToSecond(time);
            } else {
                playTime = dateToSecond(DateUtils.secondToTime(startUtc));
                time = DateUtils.secondToTime(startUtc);
            }
            // With no recording starting in that exact minute, the map entries are scanned for one
            // that starts no later than the position and still runs at playTime. HashMap order
            // decides which match is taken first.
            if (!recodeMap.containsKey(time)) {
                for (Map.Entry<String, List<FosVideo>> entry : recodeMap.entrySet()) {
                    if (entry.getValue().size() == 1 && startUtc >= DateUtils.timeToSecond(entry.getKey())
                            && playTime <= entry.getValue().get(0).getEndTime()) {
                        currCloudVideo = entry.getValue().get(0);
                        timeline.highlightSegment(currCloudVideo.getStartTime(), entry.getValue().get(0).getEndTime());
                        break;
                    } else if (entry.getValue().size() > 1 && startUtc >= DateUtils.timeToSecond(entry.getKey())) {
                        for (FosVideo alarm : entry.getValue()) {
                            if (playTime <= alarm.getEndTime()) {
                                currCloudVideo = alarm;
                                timeline.highlightSegment(alarm.getStartTime(), alarm.getEndTime());
                                break;
                            }
                        }
                        if (currCloudVideo != null) {
                            break;
                        }
                    }
                }
            } else {
                List<FosVideo> list = recodeMap.get(time);
                if (list != null && list.size() > 0) {
                    // When two recordings start in the same minute, only the first two are
                    // compared. If both cover playTime the longer one plays; otherwise the one
                    // that covers it plays.
                    if (list.size() > 1) {
                        boolean isRed0 = false;
                        boolean isRed1 = false;
                        if (playTime <= list.get(0).getEndTime() && playTime >= list.get(0).getStartTime()) {
                            isRed0 = true;
                        }
                        if (playTime <= list.get(1).getEndTime() && playTime >= list.get(1).getStartTime()) {
                            isRed1 = true;
                        }
                        if (isRed0 && isRed1) {
                            long timeR0 = list.get(0).getEndTime() - list.get(0).getStartTime();
                            long timeR1 = list.get(1).getEndTime() - list.get(1).getStartTime();

                            long playEndTime = timeR1 > timeR0 ? list.get(1).getEndTime() : list.get(0).getEndTime();

                            timeline.highlightSegment(playTime, playEndTime);

                            currCloudVideo = timeR1 > timeR0 ? list.get(1) : list.get(0);

                        } else {
                            if (isRed0) {
                                timeline.highlightSegment(playTime, list.get(0).getEndTime());
                                currCloudVideo = list.get(0);
                            }
                            if (isRed1) {
                                timeline.highlightSegment(playTime, list.get(1).getEndTime());
                                currCloudVideo = list.get(1);
                            }
                        }
                    } else if (list.size() == 1) {
                        // A single recording in that minute always plays from its own start, not
                        // from the exact minute chosen.
                        playTime = list.get(0).getStartTime();
                        timeline.highlightSegment(playTime, list.get(0).getEndTime());
                        currCloudVideo = list.get(0);
                    }
                }

            }
            // 如果当前时间求不到currCloudVideo,并且cloudList.size>0，则就近播放
            Logger2.debug("", "时间轴" + " onScrubbingEnd 就近播放0");
            // When the position falls in a gap, the nearest start is chosen. For example, with
            // starts 100, 200 and 300 and playTime 250, index 2 is the first later start;
            // |300-250| is not greater than |200-250|, so 300 is chosen. When the first later
            // start is at index 1, it is taken directly.
            if (cloudList.size() > 0 && currCloudVideo == null) {
                Logger2.debug("", "时间轴" + " onScrubbingEnd 就近播放1");
                if (cloudList.get(cloudList.size() - 1).getStartTime() < playTime) {
                    Logger2.debug("", "时间轴" + " onScrubbingEnd 就近播放2");
                    playTime = cloudList.get(cloudList.size() - 1).getStartTime();
                    timeline.highlightSegment(playTime, cloudList.get(cloudList.size() - 1).getEndTime());
                    currCloudVideo = cloudList.get(cloudList.size() - 1);
                    finalPlayTime = playTime;
                } else if (cloudList.get(0).getStartTime() <= playTime) {
                    Logger2.debug("", "时间轴" + " onScrubbingEnd 就近播放4");
                    for (int i = 0; i < cloudList.size(); i++) {
                        // 当前时间在多个录像之间
                        if (cloudList.get(i).getStartTime() > playTime) {
                            // 判断与谁更近
                            long t1 = cloudList.get(i).getStartTime();
                            if (i > 1) {
                                long t2 = cloudList.get(i - 1).getStartTime();
                                playTime = Math.abs(t1 - playTime) > Math
                                        .abs(t2 - playTime) ? t2 : t1;
                                currCloudVideo = Math.abs(t1 - playTime) > Math
                                        .abs(t2 - playTime) ? cloudList
                                        .get(i - 1) : cloudList.get(i);
                                timeline.highlightSegment(playTime, Math.abs(t1 - playTime) > Math
                                                .abs(
                                                        t2 - playTime) ? cloudList
                                                .get(i - 1).getEndTime()
                                        : cloudList.get(i).getEndTime());
                                finalPlayTime = playTime;
                                break;

                            } else {
                                playTime = t1;
                                timeline.highlightSegment(playTime, cloudList.get(i).getEndTime());
                                currCloudVideo = cloudList.get(i);
                                finalPlayTime = playTime;
                                break;
                            }
                        }
                    }
                } else {
                    Logger2.debug("", "时间轴" + " onScrubbingEnd 就近播放3");
                    playTime = cloudList.get(0).getStartTime();
                    timeline.highlightSegment(playTime, cloudList.get(0).getEndTime());
                    currCloudVideo = cloudList.get(0);
                    finalPlayTime = playTime;
                }
            }

            // A URL is requested only with a recording, a device MAC, and both sign and expire. If
            // scrubbing has resumed in the meantime, the points are reset and nothing loads.
            if (currCloudVideo != null && !TextUtils.isEmpty(devMac)
                    && !TextUtils.isEmpty(Account.getInstance().getSign())
                    && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                if (!isScrubb) {
                    // The timeline jumps to the recording's start. scruubTime keeps the requested
                    // position for the error-state retry.
                    finalPlayTime = currCloudVideo.getStartTime();
                    scruubTime = startUtc;
                    timeline.setCurrentTime(finalPlayTime);
                    if (cloudVideoListAdapter != null) {
                        cloudVideoListAdapter.setSelectedPosition(cloudVideoListAdapter.indexOf(currCloudVideo));

                    }
                    /**
                     * 判断当前位置是否为空，空时出引导图
                     */
                    if (mSupport24H && !isFullscreen && timeline.isEmptyAtCursor() && !lv_cloud_video_list.isShown()) {
                        tv_no_cloud_video_tip.setVisibility(View.VISIBLE);
                    } else {
                        tv_no_cloud_video_tip.setVisibility(View.GONE);
                    }
                    isDeletedCloudVideo = false;
                    CloudRecordUrlRequest urlRequest = new CloudRecordUrlRequest(devMac, null, currCloudVideo);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, urlRequest).build(), GET_RECODE_URL_TAG);
                } else {
                    finalPlayTime = -1;
                    scruubTime = -1;
                    loadingStop();
                }
            } else {
                loadingStop();
            }
        } else {
            loadingStop();
        }
    }

    /**
     * Changes playback speed, with at least 4x switching to the high-speed stream. The stream
     * reloads only when the choice crosses that boundary. For example, 2x to 8x reloads at the
     * saved position, but 8x to 16x only changes the rate.
     */
    private void handleDoubleSpeed(int selectSpeedLevel) {
        AnalyticsTracker.getInstance().logCameraEvent("cloud_double_speed", null, currCam);
        if (currUrl == null) {
            return;
        }
        this.selectSpeedLevel = selectSpeedLevel;
        dismissBottomDialog();
        isExceed4Speed = selectSpeedLevel >= 4;
        if (isExceed4Speed) {
            iv_sound_fullscreen.setEnabled(false);
            ib_cloud_play_audio.setEnabled(false);
        } else {
            iv_sound_fullscreen.setEnabled(true);
            ib_cloud_play_audio.setEnabled(true);
            iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_sound_open));
            ib_cloud_play_audio.setSelected(ib_cloud_play_audio.isSelected());
        }
        if (isExceed4Speed != currUrl.isDoubleSpeed()) {
            videoView.changePlayerPlayAudioWay(isExceed4Speed);
            currUrl.setDoubleSpeed(isExceed4Speed);
            videoView.setVideoURI(Uri.parse(currUrl.getCloudVideoUrl()));
            videoView.seekTo(currUrl.getPlayPosition());
            iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
        }
        if (isFullscreen) {
            fadeIn(ly_fullscreen_control);
            fadeIn(iv_back_fullscreen);
            rl_fullscreen_play_speed.setVisibility(View.GONE);
        }
        boolean lightTheme = ActivityStack.themeConfig.themeStyle == 0;
        switch (selectSpeedLevel) {
            case 1:
                iv_double_speed.setImageDrawable(getResources().getDrawable(lightTheme
                        ? R.drawable.a_sel_history_speed_1x_light : R.drawable.a_sel_history_speed_1x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_1x_fullscreen);
                videoView.setDoubleSpeedValue(1.0F);
                tv_fullscreen_play_speed_1x.setChecked(true);
                break;
            case 2:
                iv_double_speed.setImageDrawable(getResources().getDrawable(lightTheme
                        ? R.drawable.a_sel_history_speed_2x_light : R.drawable.a_sel_history_speed_2x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_2x_fullscreen);
                videoView.setDoubleSpeedValue(2.0F);
                tv_fullscreen_play_speed_2x.setChecked(true);
                break;
            case 4:
                iv_double_speed.setImageDrawable(getResources().getDrawable(lightTheme
                        ? R.drawable.a_sel_history_speed_4x_light : R.drawable.a_sel_history_speed_4x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_4x_fullscreen);
                videoView.setDoubleSpeedValue(4.0F);
                tv_fullscreen_play_speed_4x.setChecked(true);
                break;
            case 8:
                iv_double_speed.setImageDrawable(getResources().getDrawable(lightTheme
                        ? R.drawable.a_sel_history_speed_8x_light : R.drawable.a_sel_history_speed_8x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_8x_fullscreen);
                videoView.setDoubleSpeedValue(8.0F);
                tv_fullscreen_play_speed_8x.setChecked(true);
                break;
            case 16:
                iv_double_speed.setImageDrawable(getResources().getDrawable(lightTheme
                        ? R.drawable.a_sel_history_speed_16x_light : R.drawable.a_sel_history_speed_16x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_16x_fullscreen);
                videoView.setDoubleSpeedValue(16.0F);
                tv_fullscreen_play_speed_16x.setChecked(true);
                break;
            case 32:
                iv_double_speed.setImageDrawable(getResources().getDrawable(lightTheme
                        ? R.drawable.a_sel_history_speed_32x_light : R.drawable.a_sel_history_speed_32x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_32x_fullscreen);
                videoView.setDoubleSpeedValue(32.0F);
                tv_fullscreen_play_speed_32x.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * 根据播放进度更新时间轴
     */
    public void updateTimeLine(int currentPosition, int during) {
        // Maps player progress onto the recording's time span. For example, a 600 s recording at
        // 30000 of 60000 ms gives 0.5, so finalPlayTime is start + 300. Nothing moves while
        // scrubbing or without a playback point.
        if (!isScrubb && finalPlayTime != -1) {
            float prpgress = (float) currentPosition / (float) during;
            if (currCloudVideo != null) {
                int sec = (int) ((currCloudVideo.getEndTime() - currCloudVideo.getStartTime()) * prpgress);
                finalPlayTime = currCloudVideo.getStartTime() + sec;

                timeline.setCurrentTime(finalPlayTime);
                String timeString = DateUtils.format("HH:mm:ss", finalPlayTime * 1000);
                Logger2.debug(TAG, "currentPosition------>>" + currentPosition + ",,during--------->>>" + during + ",,prpgress----------->>" + prpgress
                        + ",,timeString-------->>" + timeString);
                if (cloudVideoListAdapter != null) {
                    cloudVideoListAdapter.setPlayingTime(timeString);
                }
                // When the user is not scrolling and the scale mode is not 2, the cursor also
                // snaps to timex, but only when that time's seconds field is 00.
                if (!timeline.isUserScrolling() && timeline.getScaleMode() != 2) {
                    long timex = finalPlayTime + currentPosition / 1000;
                    String currentTime = DateUtils.format("yyyy-MM-dd HH:mm:ss", timex * 1000);
                    iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
                    if (currentTime.endsWith("00")) {
                        timeline.setCurrentTime(timex);
                    }
                }
            }
        }
    }

    /**
     * Handles only CONNECTIVITY_ACTION, and only when both mobile and Wi-Fi info are available. No
     * network sets wifiless and stops playback. wifiless is cleared only when a connection exists
     * while loading or holding a scrub point.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager manager = (ConnectivityManager) ZendevoApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifi != null && gprs != null) {
                    Logger2.error(TAG, "网络状态改变:" + wifi.isConnected() + " 3g:" + gprs.isConnected());
                    if (!wifi.isConnected() && !gprs.isConnected()) {
                        wifiless = true;
                        if (videoView != null) {
                            Logger2.error(TAG, "没有网络  停止播放了");
                            stopPlayBackVideo();
                        }
                    } else if (loading_progress.isShown() || scruubTime != -1) {
                        Logger2.error(TAG, "网络恢复了  开始播放");
                        wifiless = false;
                        if (ly_play_error.isShown()) {
                            return;
                        }
                    }
                }
            }
        }
    }

    private class ScreenOrientationListener extends OrientationEventListener {
        ScreenOrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // The platform gives degrees from 0 to 359, or -1 when the angle is unknown. Near 0
            // (up to 15 or from 345) counts as upright, and 70 to 290 as sideways. Nothing follows
            // the sensor until a button tap, and only with system auto-rotate on.
            int autoRotate = Settings.System.getInt(getActivity().getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0);
            // 系统开启自动旋转时，才跟随传感器切换
            if (isClickFullScrBtn && autoRotate == 1) {
                // For example, after tapping fullscreen with the phone upright, upright readings
                // keep landscape because isClickToLandscape is set. Turning sideways clears it,
                // and turning upright again then returns to portrait.
                if (orientation >= 0 && orientation <= 15 || orientation >= 345) {
                    if (!isClickToPortrait && isFullscreen && !isClickToLandscape) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                    isClickToPortrait = false;
                } else if (orientation >= 70 && orientation <= 290) {
                    if (!isClickToLandscape && !isFullscreen && !isClickToPortrait) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                    isClickToLandscape = false;
                }
            }
        }
    }

    private void hideControlView() {
        // Fades out the bottom controls and the pause button, hiding each one in its
        // onAnimationEnd.
        if (rl_cloud_video_opra != null && rl_cloud_video_opra.isShown()) {
            Animation finalAlphaAnimation = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.bottom_fade_out);
            rl_cloud_video_opra.startAnimation(finalAlphaAnimation);
            finalAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_cloud_video_opra.setVisibility(View.GONE);
                }
            });

            Animation pauseAlphaAnimation = AnimationUtils
                    .loadAnimation(getActivity(), R.anim.fade_out);
            iv_history_video_pause.startAnimation(pauseAlphaAnimation);
            pauseAlphaAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_history_video_pause.setVisibility(View.GONE);
                }
            });
        }

    }

    private Runnable hideViewTask = new Runnable() {

        @Override
        public void run() {
            hideControlView();
        }
    };

    private void showViewForWhile() {
        // Removing the pending hide first means each tap restarts the full five-second window
        // instead of hiding early.
        handler.removeCallbacks(hideViewTask);
        displayControlView();
        handler.postDelayed(hideViewTask, 5000);
    }

    public void playError() {
        // Shows the error view, hides and stops the player, and forces portrait. The retry and
        // pause buttons then read this state through ly_play_error.isShown().
        if (ly_play_error == null || videoView == null) return;
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        ly_play_error.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.GONE);
        iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_pause));
        if (videoView != null) {
            videoView.stopPlayback();
        }

    }

    public void UpdateGallery(File imgFile) {
        // A missing file is ignored. Otherwise a toast is shown and the media scanner is asked to
        // index the file so it appears in the gallery.
        if (!imgFile.exists()) return;

        ToastUtil.showCenterToast(R.string.successfully_saved);
        // 通知图库刷新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(imgFile);
        intent.setData(uri);
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * 时间轴回归中间
     */
    public void minToMiddleUpdate() {
        // Centres the timeline on playTime, the start of the segment that was requested.
        if (timeline != null) {
            timeline.scrollToTime(playTime);
        }
    }

    public void initNoVideoTip() {
        // Builds the hint as colored text, then a question-mark icon, then an underlined FAQ link.
        // The ImageSpan replaces the first of three spaces. The ClickableSpan covers characters 0
        // to 3 of the FAQ text. ClickableMovementMethod lets the TextView deliver the click.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String string1 = getString(R.string.cloud_play_no_video_tip) + "  ";
        SpannableString tip = new SpannableString(string1);
        ForegroundColorSpan span = new ForegroundColorSpan(
                getResources().getColor(R.color.cloud_play_no_video_tip));
        tip.setSpan(span, 0, string1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(tip);
        tip = new SpannableString("   ");
        Drawable drawable = getResources().getDrawable(R.drawable.question);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ImageSpan iconSpan = new ImageSpan(drawable);
        tip.setSpan(iconSpan, 0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(tip);
        String string2 = getString(R.string.faq);
        tip = new SpannableString(string2);
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                doRedirect(UrlBuilder.FAQ_URL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 设置文字颜色
                ds.setColor(getResources().getColor(R.color.faq_text));
                // 下划线
                ds.setUnderlineText(true);
            }
        };
        tip.setSpan(clickableSpan, 0, 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(tip);
        tv_no_cloud_video_tip.setText(ssb);
        tv_no_cloud_video_tip.setMovementMethod(ClickableMovementMethod.getInstance());
    }

    public boolean isCanDownload() {
        // Downloads are allowed only when the camera's service exists and reports download
        // support.
        UsingCloudService service = currCam.getUsingCloudService();
        return service != null && service.isSupportDownload();
    }

    public boolean isFree() {
        // Free service means the camera's MAC address has an entry in
        // ActivityStack.freeCloudServiceMap.
        return ActivityStack.freeCloudServiceMap.get(currCam.getMacAddr()) != null;
    }

    @SuppressLint("NewApi")
    public void loadingStart() {

        // The loading view and its frame animation appear only when the day has recordings. The
        // loadingRotateAnim calls can restart the countdown once both load flags are set.
        if (cloudList != null && cloudList.size() > 0) {
            ly_play_loading.setVisibility(View.VISIBLE);
            loading_progress.setImageResource(R.drawable.cloud_video_encryption_load_anim);

            AnimationDrawable animationDrawable = (AnimationDrawable) loading_progress.getDrawable();
            animationDrawable.start();
            loadingRotateAnim(loading_progress, false);
        }

        if (cloudList != null && cloudList.size() > 0) {
            loadingRotateAnim(loading_progress, true);
        }

        // Below 4x, each new load re-enables the sound controls and unmutes the player.
        if (isExceed4Speed) {
            iv_sound_fullscreen.setEnabled(false);
            ib_cloud_play_audio.setEnabled(false);

        } else {
            iv_sound_fullscreen.setEnabled(true);
            ib_cloud_play_audio.setEnabled(true);
            iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_sound_open));
            videoView.setMute(false);
            ib_cloud_play_audio.setSelected(true);

        }

    }

    public void loadingStop() {
        // Acts only while the progress image is on screen. It then cancels the countdown and hides
        // the loading views.
        if (loading_progress != null && loading_progress.isShown()) {
            stopLiveCountDown();
            loading_progress.setVisibility(View.GONE);

            ly_play_loading.setVisibility(View.GONE);
        }
    }

    private void loadingRotateAnim(View v, boolean isBG) {
        if (isBG && v == null)
            return;
        // Makes v visible. Once a list has loaded and playback is allowed, it restarts the
        // 20-second loading countdown from 0. isBG only decides whether a null view returns before
        // the check.
        if (v != null) {
            v.setVisibility(View.VISIBLE);
            if (isLoadCloudVideoList && isLoadCloudVideo) {
                stopLiveCountDown();
                startLiveCountDown(20, 0);
            }
        }
    }

    /**
     * 展开或折叠录像列表
     */
    private void listSlideOut(boolean isOut) {
        // Animates the list's top margin between the bottom of the function view and 150 dp, for
        // example 300 px at density 2, and swaps the fold icon for the theme.
        if (isOut) {
            AnalyticsTracker.getInstance().logCameraEvent("cloud_expand", null, currCam);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ABOVE, R.id.tv_cloud_video_delete);
            ValueAnimator valueAnimator = ValueAnimator.ofInt(fl_func_view.getBottom(), (int) (150 * mDensity));

            if (valueAnimator != null) {
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        params.setMargins(0, (int) animation.getAnimatedValue(), 0, 0);
                        ll_cloud_video_list.setLayoutParams(params);
                    }
                });

                valueAnimator.start();
                int _resId = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_history_list_fold : R.drawable.dm_history_list_fold;
                iv_cloud_video_fold.setImageResource(_resId);
            }
        } else {
            AnalyticsTracker.getInstance().logCameraEvent("cloud_folded", null, currCam);
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ABOVE, R.id.tv_cloud_video_delete);
            ValueAnimator valueAnimator = ValueAnimator.ofInt((int) (150 * mDensity),
                    fl_func_view.getBottom());
            if (valueAnimator != null) {

                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        params.setMargins(0, (int) animation.getAnimatedValue(), 0, 0);
                        ll_cloud_video_list.setLayoutParams(params);
                    }
                });

                valueAnimator.start();
                int _resId = ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_history_list_unfold : R.drawable.dm_history_list_unfold;
                iv_cloud_video_fold.setImageResource(_resId);
            }

        }

    }

    /**
     * 模拟加载进度，进度到99%仍未开始播放则判为播放失败
     */
    private void startLiveCountDown(int timeOut, final int startProgress) {
        // A tick every 200 ms adds 1% to the loading label. At 99% the load is declared failed, so
        // with startProgress 0 the error shows after about 99 ticks, 19.8 s, just before a
        // 20-second timer ends.
        if (mLoadingProgressTimer != null) {
            return;
        }
        if (loading_progress == null) {
            return;
        }
        _progress = 0;
        mLoadingProgressTimer = new CountDownTimer(timeOut * 1000, 200) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (loading_progress != null) {
                    _progress++;
                    Logger2.info("", "LoadingProgress==  " + (startProgress + _progress) + "  Thread.currentThread: " + Thread.currentThread().getName());
                    tv_play_loading_desc.setText(getString(R.string.cloud_video_encryption, (startProgress + _progress) + "%"));
                    if (99 <= (startProgress + _progress)) {
                        isError = true;

                        loadingStop();
                        playError();
                    }
                }

            }

            @Override
            public void onFinish() {

            }
        };
        mLoadingProgressTimer.start();
    }

    private void stopLiveCountDown() {
        // Shows 100% and cancels the timer. Setting it to null lets startLiveCountDown create a
        // new one.
        tv_play_loading_desc.setText(getString(R.string.cloud_video_encryption, "100%"));
        if (mLoadingProgressTimer != null) {
            mLoadingProgressTimer.cancel();
            mLoadingProgressTimer = null;
        }
    }

    private void stopPlayBackVideo() {
        // Stops the player's check and playback, then hides the loading views.
        if (videoView != null) {
            videoView.cancelCheck();
            videoView.stopPlayback();
        }
        loadingStop();
    }

    private void timeZoneChanged() {
        // Consumes the flag set by TimeZoneReceiver so it runs once. The recordings are then
        // cleared, playback stops, and the list is requested again for a newly created
        // CustomDateCalendar.
        if (TimeZoneReceiver.TIMEZONECHANGE) {
            TimeZoneReceiver.TIMEZONECHANGE = false;
            iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
            iv_history_video_pause.setBackground(getResources().getDrawable(R.drawable.history_play));
            if (cloudList != null) {
                cloudList.clear();
            }
            if (recodeMap != null) {
                recodeMap.clear();
            }
            if (videoView != null) {
                videoView.cancelCheck();
                if (videoView != null && videoView.isPlaying()) {
                    videoView.stopPlayback();
                }
            }
            loadingStop();
            timeline.setRecordData(recodeMap, CHOSE_DAY.getStartTime());
            if (!TextUtils.isEmpty(Account.getInstance().getSign())
                    && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                if (!TextUtils.isEmpty(devMac)) {
                    loadingRotateAnim(iv_reload_recodelist, false);
                    CHOSE_DAY = currDate = new CustomDateCalendar();
                    CloudRecordListRequest recordRequest = new CloudRecordListRequest(devMac, currDate.year,
                            currDate.month - 1, currDate.day);
                    RequestManager.getInstance().enqueue(
                            RequestManager.createRequest(callback, recordRequest).build(), GET_RECODE_LIST_TAG);
                }
            } else {
                CloudServerTokenRequest tokenRequest = new CloudServerTokenRequest();
                RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, tokenRequest).build(),
                        GET_RECODE_SERVER_TOKEN_TAG);
            }
        }
    }

    private void reportDoubleSpeedTime() {
        // One Bundle is reused: each non-zero speed overwrites the same key before its own event
        // is logged.
        Bundle bundle = new Bundle();
        if (speed_x1_time > 0) {
            bundle.putInt("CloudReplay_speedTime", speed_x1_time);
            AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed1X", bundle, null);
        }
        if (speed_x2_time > 0) {
            bundle.putInt("CloudReplay_speedTime", speed_x2_time);
            AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed2X", bundle, null);
        }
        if (speed_x4_time > 0) {
            bundle.putInt("CloudReplay_speedTime", speed_x4_time);
            AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed4X", bundle, null);
        }
        if (speed_x8_time > 0) {
            bundle.putInt("CloudReplay_speedTime", speed_x8_time);
            AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed8X", bundle, null);
        }
        if (speed_x16_time > 0) {
            bundle.putInt("CloudReplay_speedTime", speed_x16_time);
            AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed16X", bundle, null);
        }
        if (speed_x32_time > 0) {
            bundle.putInt("CloudReplay_speedTime", speed_x32_time);
            AnalyticsTracker.getInstance().logCameraEvent("CloudReplay_speed32X", bundle, null);
        }
    }

    // 每秒累计一次当前倍速的播放时长
    private void statisticsDoubleSpeedTime() {
        // Runs on the Timer's thread once per second, adding one second to the counter of the
        // current speed while isNeedRecord is true.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (isNeedRecord) {
                    switch (selectSpeedLevel) {
                        case 1:
                            speed_x1_time += 1;
                            break;
                        case 2:
                            speed_x2_time += 1;
                            break;
                        case 4:
                            speed_x4_time += 1;
                            break;
                        case 8:
                            speed_x8_time += 1;
                            break;
                        case 16:
                            speed_x16_time += 1;
                            break;
                        case 32:
                            speed_x32_time += 1;
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        timerRecord.schedule(task, 0L, 1000L);
    }

    private void requestURL() {
        // Set before the request, so a second tap shows "downloading". The URL response calls
        // performDownload with isMp4 false, so the file is saved as .ts and converted afterwards.
        downloading = true;
        if (currCam != null) {
            CloudRecordDownloadRequest downloadRequest = new CloudRecordDownloadRequest(currCam.getMacAddr(),
                    currCloudVideo);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, downloadRequest).build(),
                    GET_RECODE_DOWNLOAD_URL_TAG);
        }
    }

    /**
     * 下载录像，非mp4格式下载完成后转换为mp4
     */
    @DownloadTag("download_cloud_video")
    private void performDownload(String downloadUrl, final long playTime, final boolean isMp4) {
        // The file is named after playTime as yyyy-MM-dd-HH-mm-ss, matching the existence checks
        // in downloadCloudVideo and checkMid.
        final String fileDir = CommonUtils.getVideoPath(currCam);
        final String fileName = DateUtils.format("yyyy-MM-dd-HH-mm-ss", playTime * 1000);
        final String filePath = fileDir + fileName + (isMp4 ? ".mp4" : ".ts");

        DownloadTask task = new DownloadTask(downloadUrl, filePath, new DownloadListener() {
            @Override
            public void onStart() {
                Logger2.debug(TAG, "file download start----->>" + filePath);
            }

            @Override
            public void onProgress(float currentProgress) {
                // Progress arrives as a fraction and is scaled to a percentage. For example, 0.42
                // becomes 42.
                int progress = (int) (currentProgress * 100f);
                Logger2.debug(TAG, "file downloading progress----->>" + progress);
                if (mDownloadButton != null) {
                    mDownloadButton.setProgress(progress);
                }
            }

            @Override
            public void onComplete() {
                downloading = false;
                if (popwindow != null) {
                    popwindow.showMessage(ly_navigate_bar, R.string.download_success);
                }
                if (mDownloadButton != null) {
                    mDownloadButton.setProgress(0L);
                    mDownloadButton.setSelected(true);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mDownloadButton != null) {
                            mDownloadButton.setSelected(false);
                        }
                    }
                }, 500L);
                Logger2.debug(TAG, "file download complete----->>" + fileName);
                // A .ts download is converted into a .mp4 with the same name. On success the path
                // returned by the converter is deleted, and the mp4 is added to the gallery.
                if (!isMp4) {
                    FosSDKMethodImpl sdkMethodImpl = new FosSDKMethodImpl();
                    sdkMethodImpl.transformTsToMp4(filePath, fileDir + fileName + ".mp4", 1, new CameraCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            String path = (String) response;
                            if (!TextUtils.isEmpty(path)) {
                                File file = new File(path);
                                file.delete();
                            }
                            UpdateGallery((new File(fileDir + fileName + ".mp4")));
                        }

                        @Override
                        public void onError(Object exception, int errorCode) {
                        }

                        @Override
                        public void onFailure() {

                        }
                    });

                }
            }

            @Override
            public void onCancel() {
                downloading = false;
                boolean deleted = new File(filePath).delete();
                Logger2.debug(TAG, "onCancel delete file----->>" + fileName + "----->>" + deleted);
            }

            @Override
            public void onError(int errorCode) {
                downloading = false;
                // The code treats error 101 as "file already exists": it keeps the file and shows
                // that message. Any other error shows a failure message and deletes the partial
                // file.
                if (errorCode != 101) {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_navigate_bar, R.string.download_fail);
                    }
                    boolean deleted = new File(filePath).delete();
                    Logger2.debug(TAG, "file download error:" + errorCode + ",,delete file----->>" + fileName + "----->>" + deleted);
                } else {
                    Logger2.debug(TAG, "file had exist---------->>" + fileName);
                    if (popwindow != null) {
                        popwindow.showMessage(ly_navigate_bar, R.string.file_had_exist);
                    }
                }

                if (mDownloadButton != null) {
                    mDownloadButton.setProgress(0L);
                }
            }
        });
        DownloadManager.getInstance().addTask(task, "download_cloud_video");
    }

    private void snapVideo() {
        // Needs mounted external storage. The bitmap is saved on a new thread, the toast is posted
        // back to the UI thread, and the bitmap is recycled once it is saved.
        if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
            return;
        }
        final Bitmap bitmap = videoView.snapVideoBitmap();
        if (bitmap != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String bitMapPath = CommonUtils.getImagePath(currCam);
                    String fileName = CommonUtils.getSnapFileName();
                    FileUtils.saveBitmap(bitmap, bitMapPath, fileName);
                    if (!TextUtils.isEmpty(bitMapPath)) {
                        getActivity().runOnUiThread(new Runnable() {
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

    private void downloadCloudVideo() {
        // Needs mounted storage and at least 250 * 1024 * 1024 = 262144000 of available storage as
        // reported by ScreenSizeHelper.
        if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
            return;
        }
        if (ScreenSizeHelper.getAvailableStorage() < 250 * 1024 * 1024) {
            ToastUtil.showCenterToast(R.string.live_video_not_enough_sdsize);
            return;
        }
        // Downloads only a steady recording: network present, no error, no loading, no scrubbing,
        // and a playback point set. An existing file, found by name or through checkMid, is not
        // downloaded again.
        if (!wifiless && !isError && !loading_progress.isShown() && !isScrubb && playTime != -1) {
            String startTime = DateUtils.format("yyyy-MM-dd-HH-mm-ss",
                    playTime * 1000);
            String path = CommonUtils.getVideoPath(currCam) + startTime + ".mp4";
            File file = new File(path);
            if (downloading) {
                popwindow.showMessage(ly_navigate_bar, R.string.downloading);
            } else if (file.exists()) {
                Logger2.debug(TAG, file.getName() + " had exist!!!");
                popwindow.showMessage(ly_navigate_bar, R.string.file_had_exist);
            } else if (checkMid(playTime)) {
                Logger2.debug(TAG, file.getName() + " had exist!!!");
                popwindow.showMessage(ly_navigate_bar, R.string.file_had_exist);
            } else {
                // KVS cameras build the mp4 URL locally and download it directly. Other cameras
                // first request a download URL.
                if (currCam != null && 1 == currCam.getSupportKvs()) {
                    String newUrl = UrlBuilder.buildCloudVideoUrl(currCam.getMacAddr(), null, currCloudVideo, true);
                    performDownload(newUrl, currCloudVideo.getStartTime(), true);
                } else {
                    requestURL();
                }
            }

        }
    }

    /**
     * 开始播放，location为时间轴上的时间（秒）
     */
    private void startPlayBackVideo(long location) {
        // Every playback request goes through getVideoURL, which both finds the recording and
        // fetches its URL.
        getVideoURL(location);
    }

    /**
     * 删除录像确认对话框
     */
    private void showDeleteCloudVideoDialog() {
        // The confirm button closes the dialog, starts deleteCloudVideo and logs the event. Cancel
        // only closes the dialog.
        if (getActivity() != null) {
            final Dialog dialog = new Dialog(getActivity(), R.style.myDialog);
            dialog.setContentView(R.layout.dialog_delete_cloud_video_confirm);
            dialog.show();
            // 取消
            final TextView tv_confirm_dialog_cancel = (TextView) dialog
                    .findViewById(R.id.tv_confirm_dialog_cancel);
            // 确定
            final TextView tv_confirm_dialog_confirm = (TextView) dialog
                    .findViewById(R.id.tv_confirm_dialog_confirm);
            // 标题
            TextView tv_dialog_delete_cloudVideo_title = (TextView) dialog
                    .findViewById(R.id.tv_dialog_delete_title);
            tv_confirm_dialog_cancel.setText(R.string.s_cancel);
            tv_confirm_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    deleteCloudVideo();
                    AnalyticsTracker.getInstance().logCameraEvent("cloud_delete_successfully", null, currCam);
                }
            });
            tv_confirm_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }

    }

    private void showUpgradeTip() {
        final CustomDialog dialog = new CustomDialog.Builder(getActivity()).setContentView(R.layout.dialog_free_upgrade_tip)
                .setWindowSize((int) (getResources().getDisplayMetrics().density * 320.0F), -2).create();
        dialog.setViewClickListener(R.id.tv_upgrade_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.setViewClickListener(R.id.tv_free_upgrade, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map map = new HashMap<>();
                map.put(Constant.KEY_MAC, currCam.getMacAddr());
                ActivityNavigator.startActivity(getActivity(), FreeCloudServiceIntroduceActivity.class, false, map);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** 显示删除UI */
    private void showDeleteCloudVideoUI() {
        // Delete mode swaps the edit icon for the cancel and delete buttons and puts the adapter
        // into checkbox mode. setFullScreen hides the delete button again in fullscreen.
        if (getActivity() != null) {
            isCloudVideoDeleteMode = true;
            // 显示取消按钮和删除按钮,隐藏编辑图标
            getActivity().findViewById(R.id.iv_delete_cloudVideo_tip).setVisibility(View.GONE);
            getActivity().findViewById(R.id.tv_cancel_delete_cloudVideo_tip).setVisibility(View.VISIBLE);
            tv_cloud_video_delete.setVisibility(View.VISIBLE);
            if (cloudVideoListAdapter != null) {
                cloudVideoListAdapter.setDeleteMode(true);
            }
        }
    }

    private void hideDeleteCloudVideoUI() {
        if (getActivity() != null) {
            // 隐藏取消按钮和删除按钮,显示编辑图标
            isCloudVideoDeleteMode = false;
            getActivity().findViewById(R.id.iv_delete_cloudVideo_tip).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.tv_cancel_delete_cloudVideo_tip).setVisibility(View.GONE);
            tv_cloud_video_delete.setVisibility(View.GONE);
            if (cloudVideoListAdapter != null) {
                cloudVideoListAdapter.setDeleteMode(false);
            }

        }

    }

    private void hideDeleteCloudVideoAll() {
        // Unlike hideDeleteCloudVideoUI it also hides the edit icon. analyseAndShowRecordList
        // shows it again once a non-empty list loads.
        isCloudVideoDeleteMode = false;
        /** 隐藏删除图标 */
        if (getActivity().findViewById(R.id.iv_delete_cloudVideo_tip) != null) {
            getActivity().findViewById(R.id.iv_delete_cloudVideo_tip).setVisibility(View.GONE);
        }
        /** 隐藏取消按钮 */
        if (getActivity().findViewById(R.id.tv_cancel_delete_cloudVideo_tip) != null) {
            getActivity().findViewById(R.id.tv_cancel_delete_cloudVideo_tip).setVisibility(View.GONE);
        }
        if (tv_cloud_video_delete != null) {
            tv_cloud_video_delete.setVisibility(View.GONE);
        }
        // 隐藏录像选择
        if (cloudVideoListAdapter != null) {
            cloudVideoListAdapter.setDeleteMode(false);
        }

    }

    /**
     * 当前录像播放完毕后，播放列表中的下一条录像
     */
    public void playNextVideo() {
        // The current recording is the one starting at playTime or containing it, and the one
        // after it in cloudList plays next. For example, with [100-160], [200-260] and [300-360]
        // and playTime 200, the recording at 300 plays. At the end of the list, or with no match,
        // finalPlayTime becomes -1.
        if (iv_reload_recodelist.isShown()) {
            loadingStop();
            stopPlayBackVideo();
            videoView.setVisibility(View.INVISIBLE);
        }
        videoView.cancelCheck();
        if (playTime == 0 || recodeMap == null || cloudList == null) return;
        int index = 0;
        for (int i = 0; i < cloudList.size(); i++) {
            long playTimeP = cloudList.get(i).getStartTime();
            long playTimeCloud = cloudList.get(i).getEndTime();
            // 找到当前播放的录像
            if (playTimeP == playTime || (playTime >= playTimeP && playTime < playTimeCloud)) {
                index = i + 1;
                break;
            }
        }
        if (index > 0 && index < cloudList.size()) {
            FosVideo cloudListIndex = cloudList.get(index);
            if (cloudListIndex != null) {
                playTime = cloudListIndex.getStartTime();
                // Stops without a start time, device MAC, sign or expire, because the URL request
                // needs all of them.
                if (playTime == 0
                        || TextUtils.isEmpty(devMac) || TextUtils.isEmpty(Account.getInstance().getSign())
                        || TextUtils.isEmpty(Account.getInstance().getExpire())) return;
                loadingStart();
                finalPlayTime = playTime;
                timeline.highlightSegment(playTime, cloudListIndex.getEndTime());
                timeline.setCurrentTime(finalPlayTime);
                cloudVideoListAdapter.setSelectedPosition(cloudVideoListAdapter.indexOf(cloudListIndex));
                currCloudVideo = cloudListIndex;
                // 判断当前位置是否为空，空时出引导图
                if (mSupport24H && !isFullscreen && timeline.isEmptyAtCursor() && !lv_cloud_video_list.isShown()) {
                    tv_no_cloud_video_tip.setVisibility(View.VISIBLE);
                } else {
                    tv_no_cloud_video_tip.setVisibility(View.GONE);
                }
                isDeletedCloudVideo = false;
                CloudRecordUrlRequest urlRequest = new CloudRecordUrlRequest(devMac, null,
                        currCloudVideo);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, urlRequest).build(), GET_RECODE_URL_TAG);
            }
        }
        // 没定位到
        else {
            finalPlayTime = -1;
            loadingStop();
        }
    }

    /**
     * 刘海屏下调整全屏控件的边距
     *
     * @param isFullscreen
     */
    private void setFullScreenNorchParams(boolean isFullscreen) {
        // Only notch devices are adjusted. A true flag gives fixed 20 dp and 15 dp margins. A
        // false flag offsets the controls by half the notch height; for example, a notch height of
        // 80 gives 40 dp.
        if (CommonUtils.hasNotch(getActivity())) {
            if (isFullscreen) {
                CommonUtils.exitFullScreen(getActivity());

                RelativeLayout.LayoutParams layoutParamsF = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsF.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParamsF.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParamsF.rightMargin = DisplayUtils.dpToPx(20, getActivity());
                ly_fullscreen_control.setLayoutParams(layoutParamsF);

                // 设置notch屏幕返回按钮的边距
                RelativeLayout.LayoutParams layoutBackParams = new RelativeLayout.LayoutParams(
                        DisplayUtils.dpToPx(33, getActivity()),
                        DisplayUtils.dpToPx(33, getActivity()));
                layoutBackParams.leftMargin = DisplayUtils.dpToPx(15, getActivity());
                layoutBackParams.topMargin = DisplayUtils.dpToPx(10, getActivity());
                layoutBackParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutBackParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                iv_back_fullscreen.setLayoutParams(layoutBackParams);
            } else {
                CommonUtils.enterFullScreen(getActivity());
                RelativeLayout.LayoutParams layoutParamsF = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsF.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParamsF.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParamsF.rightMargin = DisplayUtils.dpToPx(ActivityStack.notchHeight / 2, getActivity());
                ly_fullscreen_control.setLayoutParams(layoutParamsF);


                // 设置notch屏幕返回按钮的边距
                RelativeLayout.LayoutParams layoutBackParams = new RelativeLayout.LayoutParams(
                        DisplayUtils.dpToPx(33, getActivity()),
                        DisplayUtils.dpToPx(33, getActivity()));
                layoutBackParams.leftMargin = DisplayUtils.dpToPx(ActivityStack.notchHeight / 2, getActivity());
                layoutBackParams.topMargin = DisplayUtils.dpToPx(20, getActivity());
                layoutBackParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutBackParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                iv_back_fullscreen.setLayoutParams(layoutBackParams);
            }
        }
    }
}
