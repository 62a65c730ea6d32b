/*
 * Plays back recordings stored on a camera's SD card. The presenter reports the card state, the
 * record dates for a year and the chosen day's record list, and the fragment shows these in a
 * list, a month calendar and a timeline, then opens one clip at a time in the surface view.
 * Presenter results come in through the SDPlaybackFragmentCallback methods. Device event messages
 * come in on PlaybackEventHandler, which writes download progress, start-play totals and audio
 * flags back into the fragment's fields. Playback state lives in shared fields (isVideoPlaying,
 * isPlayPause, isSeek, totalFrames, totalTimes), and uiUpdateRunnable reads the surface view once
 * a second to move the seek bar and timeline. Downloads, the low-power sleep countdown and
 * cellular traffic messages over MQTT each add their own dialogs on top of this flow.
 */
package com.zendevo.zendevo.module.cloudvideo;

import app.dialog.CustomDialog;
import app.dialog.Subscription4gDialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.DialogDownloadProgress;
import com.zendevo.zendevo.common.userwidget.PopWindow;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.liveframe.SDVideoFrame;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.E4GTrafficStatus;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.IVYSDPlaybackParam;
import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.zendevo.zendevo.entity.SDPlaybackParam;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import calendar.TimeLineListener;
import com.zendevo.zendevo.module.cloudvideo.view.PlayBackTimeLineView;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.SDCardSettingsActivity;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;
import com.fossdk.sdk.ipc.DevState;
import com.google.gson.Gson;
import com.ivyio.sdk.DownloadRecord;
import com.ivyio.sdk.OpenPlaybackArgsType0;
import com.ivyio.sdk.PlaybackRecordListArgsType1;
import com.ivyio.sdk.PlaybackVideoInfo;
import com.ivyiot.IvySmart.R;

import event.EventMessageRunnable;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.DateUtils;
import app.util.FileUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mqtt.MqttManager;
import mqtt.MqttMessageListener;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

import request.BindCardInfoRequest;
import r3.SDVideoListAdapter;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import presenter2.AudioVideoSyncPlayer;
import presenter2.SDPlayBackTimeLinePresenter;

import app.db.CameraPersistence;

import callback.SDPlaybackFragmentCallback;

import log.Logger2;

import prefs.AppSettings;

import timer.CountdownListener;
import timer.CountdownTimerManager;

/**
 * SD card playback screen with a recording list, event timeline, month calendar, fullscreen
 * controls, clip download and low-power sleep handling. SDPlaybackFragmentCallback receives the presenter's
 * results.
 */
public class SDPlayBackTimeLineFragment extends BaseFragment implements View.OnClickListener,
        SDPlaybackFragmentCallback, CalendarCard.CalendarListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Log tag for this screen. Several calls in the class pass the literal "SDPlayBackSetting"
     * instead, so search for both when filtering logs.
     */
    private final String TAG = "SDPlayBackSetting";
    /**
     * Used only as the Message.what code that queryCallbackIsNormal sends to eventMsgHandler;
     * handleMessage turns it into startDownloadFail. It is never used as a delay.
     */
    private static final int DOWNLOAD_TIME_OUT = 10000;

    /**
     * Request code for SDCardSettingsActivity. onActivityResult reloads the card info only when
     * this code comes back together with SD_CARD_RESULT_INFO_CODE.
     */
    private static final int SD_CARD_REQUEST_INFO_CODE = 1;
    private static final int SD_CARD_RESULT_INFO_CODE = 2;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.navigate_bar)
    View navigate_bar;

    @BindView(R.id.ib_fullscreen_next)
    ImageView ib_fullscreen_next;

    @BindView(R.id.ib_sdcard_download_fullscreen)
    ImageButton ib_sdcard_download_fullscreen;

    @BindView(R.id.imgbtn_audio)
    ImageButton imgbtn_audio;
    @BindView(R.id.ib_sdcard_sound_fullscreen)
    ImageButton ib_sdcard_sound_fullscreen;
    @BindView(R.id.fl_sdcard_video_view)
    FrameLayout fl_sdcard_video_view;
    @BindView(R.id.sd_sfv)
    SDVideoSurfaceView sd_sfv;
    @BindView(R.id.sd_video_frame)
    SDVideoFrame sd_video_frame;
    /**
     * Set as the last step of setFullScreen. The double-tap handler, the touch toggles, the audio
     * button visibility and the stretch layout all read it.
     */
    public boolean isFullscreen;
    @BindView(R.id.tv_no_sdcard)
    TextView tv_no_sdcard;
    @BindView(R.id.iv_loading_sdfile)
    ImageView iv_loading_sdfile;
    @BindView(R.id.iv_loading_sdvideo)
    ImageView iv_loading_sdvideo;

    @BindView(R.id.ib_fullscreen_previous)
    ImageView ib_fullscreen_previous;

    @BindView(R.id.imgbtn_pause)
    ImageButton imgbtn_pause;
    @BindView(R.id.tv_loading_progress)
    TextView tv_loading_progress;
    @BindView(R.id.sb_progress)
    SeekBar sb_progress;
    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    @BindView(R.id.ib_sd_card_full_screen)
    ImageView ib_sd_card_full_screen;

    @BindView(R.id.ll_sdcard_search)
    LinearLayout ll_sdcard_search;
    @BindView(R.id.ll_loading_sdvideo)
    LinearLayout ll_loading_sdvideo;
    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;
    @BindView(R.id.ll_sdcard_fullscreen_control)
    LinearLayout ll_sdcard_fullscreen_control;
    @BindView(R.id.lv_sdvideo)
    ListView lv_sdvideo;
    @BindView(R.id.ly_cloud_service)
    View ly_cloud_service;
    @BindView(R.id.ly_down_view)
    View ly_down_view;
    @BindView(R.id.playback_timeline)
    PlayBackTimeLineView playback_timeline;
    /**
     * Navigation bar that belongs to the host activity, not to this fragment's layout. It is
     * hidden in fullscreen and serves as the anchor view for popwindow messages.
     */
    private View ly_include;
    protected PopWindow popwindow;
    private CustomDialog mSDCardAbnormalDialog;

    //日历控件

    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;
    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Day the screen currently shows. clickDate replaces it, and the timeline's scroll-end
     * callback parses it again from tv_date before it looks up a record.
     */
    private CustomDateCalendar currDateLive;
    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;
    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;
    @BindView(R.id.tv_channel)
    TextView tv_channel;
    @BindView(R.id.ly_video_control_seekbar)
    View ly_video_control_seekbar;
    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;
    @BindView(R.id.tv_current_month)
    TextView tvCurrentMonth;
    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;
    private CalendarViewAdapter adapter;
    /**
     * Set to LEFT or RIGHT just before vp_calendar changes page, and passed to
     * CalendarUtils.onPageChanged. clickDate resets it to NO_SILDE after a day is picked.
     */
    private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;
    /**
     * The adapter's three calendar cards. They are fetched lazily the first time record dates
     * arrive or the calendar opens, and then reused.
     */
    private CalendarCard[] mShowViews;
    /**
     * Static, so the chosen day outlives this instance. onGetPlayBackListSucc uses it to pick the
     * clip to start with, and onFirstLoadSDRecord uses it to pick which year's record dates to
     * load.
     */
    public static CustomDateCalendar CHOSE_DAY;
    @BindView(R.id.ly_calendar_view_live)
    View ly_calendar_view_live;
    /**
     * Height-to-width ratio of the video box in the normal layout. For example, a 1080-pixel side
     * gives a height of (int)(0.5625 * 1080) = 607. Fullscreen without stretch divides by it
     * instead: 1080 / 0.5625 = 1920.
     */
    private double rate = 0.5625;
    private static final int MAX_DOWNLOAD_PROGRESS = 100;
    private float mDensity;
    /**
     * Delay in milliseconds between runs of uiUpdateRunnable, and before its first run after a
     * clip opens or a seek ends.
     */
    private static final int UI_UPDATE_INTERVAL = 1000;
    /**
     * For regular devices this is the clip's frame count from PlaybackVideoInfo. For IVY devices
     * onOpenPlayBackVideoSuccIVY stores the end time scaled by 1000 here instead.
     */
    private int totalFrames = 0;
    /**
     * Clip length in the seek bar's unit, used as the seek bar's max. For IVY devices it is (eTime
     * - sTime) * 1000, so 100 and 160 give 60000.
     */
    private int totalTimes = 0;
    private int hasAudio = 0;
    List<String> dateList;
    private boolean isMute = false;
    private ArrayList<SDPlaybackParam> videoList = new ArrayList<>();
    /**
     * Becomes true when the surface view reports onPlayStart, when a seek succeeds, or when a
     * start-play event message arrives. Mute, pause and the control toggles do nothing while it is
     * false.
     */
    private boolean isVideoPlaying = false;
    /**
     * Despite the name, true means the clip is running and false means it is paused. The pause
     * button flips it, and a successful seek reapplies it.
     */
    private boolean isPlayPause = false;
    /**
     * Seek bar position when the drag starts. It is recorded but nothing else in this class reads
     * it.
     */
    private int seekbarStartTrack = 0;
    /**
     * Seek bar position when the drag ends. After a successful seek on a regular device it is
     * converted into a frame index.
     */
    private int seekbarStopTrack = 0;
    /**
     * While true, uiUpdateRunnable stops writing progress, so the thumb does not jump back during
     * a drag or a pending seek. The seek success and failure callbacks clear it.
     */
    private boolean isSeek = false;
    /**
     * Index into videoList taken from event message 1874, which selects the clip to download.
     */
    private int DownPosition = -1;
    /**
     * Output file of the current download. download or resetSleepTimerSuccess set it before the
     * presenter starts writing, and cancel or failure delete it.
     */
    private String download_path = "";
    /**
     * Handler bound to the thread that creates the fragment. It schedules uiUpdateRunnable, which
     * touches views.
     */
    private Handler mainThread = new Handler();
    private Unbinder unbinder;
    /**
     * Set from outside through setIsLoadPlayBack. Together with isLoadPlayBackList it gates
     * autoplay: a clip starts only when both are true and videoList is not empty.
     */
    private boolean isLoadPlayBack = false;
    private boolean isLoadPlayBackList = false;
    protected boolean is_app_frontground = true;
    private boolean isDownloading = false;
    /**
     * Last clip index handed to paySDPlaybackVideo. onResume reopens this clip.
     */
    private int currSDPlayBackPosition = 0;
    private Dialog downloadDialog;
    private DialogDownloadProgress dialog_download_progress;
    private TextView tv_download_progress;
    /**
     * Static camera taken from the application cache. PlaybackEventHandler, a static nested class,
     * reads it directly when it starts a download.
     */
    private static Camera currCam;
    private SDPlaybackParam currPlaybackParam;
    private IVYSDPlaybackParam currPlayIvyPlaybackParam;
    private boolean isIVYDevice = false;
    private boolean isBinocularShootoutCamera = false;
    private final int PERMISSIONS_CODE_SDCARD = 1;
    /**
     * True only between onResume and onPause. onOpenPlayBackVideoSucc starts decoding only while
     * it is true, so a reply that arrives in the background does not start playback.
     */
    private boolean isRun = false;
    //拓展控件
    @BindView(R.id.tv_video_scale_rate)
    TextView tv_video_scale_rate;
    @BindView(R.id.tv_time_countdown)
    TextView tv_time_countdown;
    @BindView(R.id.rl_lowPower_countdown)
    RelativeLayout rl_lowPower_countdown;

    /**
     * Countdown text inside the most recently shown sleep dialog. It is repointed each time
     * showSleepCountDialog runs, and onTick writes the seconds into it.
     */
    TextView tv_time_countdown_display;

    /**
     * Two channel labels for binocular cameras, bottom first. The label's index becomes channel,
     * and channel + 1 is passed to getVideoArr to filter the list.
     */
    private ArrayList<String> channelList = new ArrayList<>();

    /**
     * Clip being downloaded. Its isDownloading and progress fields drive the list row, and the
     * progress handler, cancel path and failure path all reset them.
     */
    private SDPlaybackParam download_record;
    private SDPlayBackInfo sdPlayBackInfo;

    private SDPlayBackTimeLinePresenter playBackPresenter;
    private SDVideoListAdapter videoAdapter;

    private BindCardInfo _cardInfo;
    private Subscription4gDialog remainTrafficDialog;
    private MqttMessageListener mqttMessageListener;

    /**
     * Display mode sent to sd_sfv.setMode. 0 is the normal aspect-fit view; a fullscreen double
     * tap picks 1 or 2 depending on which half was tapped, and the next double tap returns to 0.
     */
    private int mode = 0;
    /**
     * Day keys in the form year + two-digit month + two-digit day. It is a set, so repeats are
     * dropped, and it grows with every year query, so the cards keep dates from every year loaded
     * so far.
     */
    private Set<String> recordDateList = new HashSet<>();

    // 全屏下双击切换画面显示模式
    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (isFullscreen) {
                if (mode == 0) {
                    // Tapping the left half picks mode 1 and the right half mode 2. For example,
                    // with a 2340-pixel-wide surface, a tap at x = 1000 is left of 1170 and gives
                    // mode 1.
                    if (e.getX() < sd_sfv.getWidth() / 2) {
                        mode = 1;
                    } else {
                        mode = 2;
                    }
                    // Zoomed modes make the surface fill the whole screen and let sd_sfv.setMode
                    // decide which part is drawn.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ActivityStack.screenWidth,
                            ActivityStack.screenHeight);
                    params.gravity = Gravity.CENTER;
                    sd_sfv.setLayoutParams(params);
                } else {
                    mode = 0;
                    // Going back to mode 0 restores an aspect-fit height of screenWidth * rate.
                    // For example, 2340 * 0.5625 = 1316.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ActivityStack.screenWidth,
                            (int) (ActivityStack.screenWidth * rate));
                    params.gravity = Gravity.CENTER;
                    sd_sfv.setLayoutParams(params);
                }
                sd_sfv.setMode(mode);
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return super.onSingleTapConfirmed(e);
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated here, but onActivityCreated configures it. That method needs the
        // cached camera and returns early without one.
        View view = inflater.inflate(R.layout.sd_playback_timeline, container, false);
        // unbinder is kept so onDestroy can release the ButterKnife bindings.
        unbinder = ButterKnife.bind(this, view);
        popwindow = new PopWindow(getActivity());
        // The navigation include belongs to the activity's layout, so it is looked up on the
        // activity rather than on the inflated view.
        ly_include = getActivity().findViewById(R.id.ly_navigate_playback);

        navigate_bar.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The camera comes from the application-wide cache. If it is missing, the method returns
        // and no presenter, controls or event handler are created, so later code relies on its
        // null checks.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        if (null == currCam) {
            Log.e("SDPlayBackSetting", "camera is null.");
            return;
        }
        // Both flags are fixed for the screen's lifetime. isBinocularShootoutCamera controls the
        // channel switch and list filtering; isIVYDevice picks the IVY open, seek and progress
        // paths.
        isBinocularShootoutCamera = CommonUtils.isBinocularCamera(currCam);
        isIVYDevice = CommonUtils.isIvyDevice(currCam);
        // Keeps the display awake for as long as the host window shows this screen.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        playBackPresenter = new SDPlayBackTimeLinePresenter();
        // The presenter reports back through this fragment's SDPlaybackFragmentCallback methods.
        playBackPresenter.setView(this);
        mDensity = getResources().getDisplayMetrics().density;
        initControl();
        // The handler and runnable are created here but started in onResume, which hands them the
        // camera's handler number and runs the runnable on a new thread.
        eventMsgHandler = new PlaybackEventHandler(this);
        eventMessageRunnable = new EventMessageRunnable();
        // Starts the loading chain: the spinner shows and the presenter is asked for the card
        // state. onFirstLoadSDRecord then requests the year's record dates, and the year views
        // trigger the first list search.
        loadSDCardInfo();
    }

    /**
     * Routes touches on the surface view into gestureDetector so that double taps switch the
     * display mode.
     */
    private void SetGestureDetector() {
        sd_sfv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Sets up the video box, calendar pager, clip list, download permission flow, timeline
     * colours, touch toggles and, for binocular cameras, the channel switch.
     */
    private void initControl() {
        btn_navigate_right.setVisibility(View.VISIBLE);
        //控制视频区域的大小
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ActivityStack.screenHeight,
                (int) (rate * ActivityStack.screenHeight));

        params.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
        fl_sdcard_video_view.setLayoutParams(params);
        currDateLive = new CustomDateCalendar();
        ly_calendar_view_live.setVisibility(View.GONE);

        // CHOSE_DAY starts as the same object as currDateLive, and tv_date shows it formatted.
        // getStartTime later parses that text back into a timestamp.
        CHOSE_DAY = currDateLive;
        tv_date.setText(CalendarUtils.formatDate(CHOSE_DAY));
        // Three cards are reused by the pager. dateList is still null here; showMonthOfYearView
        // and showRecordDatesOfYearView fill it and push it to the cards later.
        CalendarCard[] views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(getContext(), this);
            views[i].setDate(CHOSE_DAY, dateList);
        }
        adapter = new CalendarViewAdapter(views);

        setViewPager();
        videoAdapter = new SDVideoListAdapter(getActivity(), lv_sdvideo);
        // Download clicks from the list come here. Above Android 10 (API 29) the download starts
        // at once; on older versions WRITE_EXTERNAL_STORAGE is requested first and the download
        // starts in onGranted.
        videoAdapter.setDownloadListener(record -> {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                download(record);
            } else {
                final PermissionRequest permissionRequest = PermissionRequest.getInstance();
                permissionRequest.setRequestCode(1)
                        .setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                                "\u201c" + getString(com.qq.e.R.string.app_name) + "\u201d"
                                        + getString(R.string.request_write_external_storage_permission_tip)))
                        .setShowRationale(true)
                        .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                        .setCallback(new PermissionCallback() {
                            @Override
                            public void onGranted(int requestCode) {
                                super.onGranted(requestCode);
                                download(record);
                            }

                            @Override
                            public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                                // On denial a second rationale about the missing storage
                                // permission is shown. Returning true tells the permission helper
                                // that the denial was handled.
                                if (permissionRequest != null) {
                                    permissionRequest.showDeniedRationale(new PermissionRationale(
                                            getString(R.string.request_storage_no_permission_title),
                                            "\u201c" + getString(com.qq.e.R.string.app_name) + "\u201d"
                                                    + getString(R.string.request_storage_no_permission_des)));
                                }
                                return true;
                            }
                        });
                permissionRequest.request();
            }
        });
        // IVY devices get the adapter's IVY mode only when they are low-power, while all other
        // devices always get it.
        if (isIVYDevice) {
            videoAdapter.setIvyMode(CommonUtils.isLowPowerDevice(currCam));
        } else {
            videoAdapter.setIvyMode(true);
        }
        lv_sdvideo.setAdapter(videoAdapter);
        if (isMute) {
            imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_mute);
        } else {
            imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_open);
        }

        sb_progress.setOnSeekBarChangeListener(this);
        playback_timeline.init();
        // The timeline reports the record type being drawn and the callback picks the matching
        // theme colour. Types 1, 2 and 256 share one colour, 128 and 32768 share another, and any
        // type not listed falls back to the "other" colour.
        playback_timeline.setTimeLineListener(new TimeLineListener() {
            @Override
            public void onTimeLineTypeChanged(int type) {
                switch (type) {
                    case 1:
                    case 2:
                    case 256:
                        playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_timeline_have_cloud
                                : R.color.dark_timeline_have_cloud);
                        break;
                    case 4:
                        playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_motion
                                : R.color.dark_time_line_bg_motion);
                        break;
                    case 8:
                        playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_sound
                                : R.color.dark_time_line_bg_sound);
                        break;
                    case 128:
                        playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_human
                                : R.color.dark_time_line_bg_human);
                        break;
                    case 32768:
                        playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_human
                                : R.color.dark_time_line_bg_human);
                        break;
                    case 16:
                        playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_io
                                : R.color.dark_time_line_bg_io);
                        break;
                    case 1024:
                        playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_doorbell
                                : R.color.dark_time_line_bg_doorbell);
                        break;
                    case 4096:
                        playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_doorbellleave
                                : R.color.dark_time_line_bg_doorbellleave);
                        break;
                    case 32:
                        playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_temperature
                                : R.color.dark_time_line_bg_temperature);
                        break;
                    case 64:
                        playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_humidity
                                : R.color.dark_time_line_bg_humidity);
                        break;
                    case 8192:
                        playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_face
                                : R.color.dark_time_line_bg_face);
                        break;
                    default:
                        playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_other
                                : R.color.dark_time_line_bg_other);
                        break;

                }
            }

            @Override
            public void onTimeScrollEnd(long timestamp) {
                Log.d(TAG, "onTimeScrollEnd:  " + timestamp);
                // The date is parsed from tv_date again because the calendar may have changed it
                // since currDateLive was last set.
                currDateLive = CalendarUtils.parseDate(tv_date);
                SDPlaybackParam param = playback_timeline.findRecordAt(
                        timestamp, currDateLive);

                // A timestamp outside every record yields no param, so scrolling to an empty gap
                // leaves playback unchanged. Otherwise the clip at that time is selected in the
                // list and opened.
                if (null != videoAdapter && null != param) {
                    int position = videoAdapter.indexOfParam(param);
                    videoAdapter.setSelectedPosition(position);
                    paySDPlaybackVideo(position);
                }
            }

            @Override
            public void onTimeScrollStart() {
                Log.d(TAG, "onTimeScrollStart");
            }

            @Override
            public void onTimeScrollMove(long timestamp) {
                Log.d(TAG, "onTimeScrollMove:  " + timestamp);
            }
        });
        // Taps on the video frame toggle the seek-bar row, and in fullscreen also the back button
        // and the fullscreen controls. This only happens while a clip is playing. Scale changes
        // show the zoom factor, for example "x1.5", until the touch ends.
        sd_video_frame.setLiveVideoExtendsListener(new SDVideoFrame.LiveVideoExtendsListener() {
            boolean scaleActive = false;

            @Override
            public void onTouchDownEvent() {
                if (isVideoPlaying) {
                    ly_video_control_seekbar.setVisibility(
                            ly_video_control_seekbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    if (isFullscreen) {
                        iv_back_fullscreen.setVisibility(
                                iv_back_fullscreen.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        ll_sdcard_fullscreen_control.setVisibility(
                                ll_sdcard_fullscreen_control.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTouchCancleEvent() {
                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScaleChanged(String scale) {
                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.VISIBLE);
                    tv_video_scale_rate.setText("x" + scale);
                }
            }
        });
        // Binocular cameras start on channel 0, the first label in channelList. The tv_channel
        // click switches between the two labels and re-filters the cached list.
        if (isBinocularShootoutCamera) {
            tv_channel.setVisibility(View.VISIBLE);
            channelList.add(getString(R.string.s_binocular_camera_bottom));
            channelList.add(getString(R.string.s_binocular_camera_top));
            tv_channel.setText(channelList.get(0));
            channel = 0;
        } else {
            tv_channel.setVisibility(View.GONE);
        }
    }

    /**
     * When the list has already arrived, setting the flag starts the first clip at once. Otherwise
     * onGetPlayBackListSucc starts a clip once the list is loaded.
     */
    public void setIsLoadPlayBack(boolean isLoadPlayBack) {
        this.isLoadPlayBack = isLoadPlayBack;
        if (this.isLoadPlayBack && this.isLoadPlayBackList && videoList.size() > 0) {
            paySDPlaybackVideo(0);
        }
    }

    @Override
    public void onResume() {
        isRun = true;
        Log.e("SDPlayBackSetting", "SDPlayBackSetting onResume. 正常进入");
        // Coming back to the screen reopens the clip that was playing, using
        // currSDPlayBackPosition.
        if (isLoadPlayBack && isLoadPlayBackList && videoList.size() > 0) {
            paySDPlaybackVideo(currSDPlayBackPosition);
        }

        // For low-power cameras the device sleep timer is reset, the countdown is detached and
        // disabled, and showCountDownView then attaches a fresh listener. onPause turns the
        // countdown back on.
        if (CommonUtils.isLowPowerDevice(currCam)) {
            playBackPresenter.resetSleepTimer(currCam, false);
            CountdownTimerManager.getInstance().setListener(null);
            CountdownTimerManager.getInstance().setEnabled(false);
            showCountDownView();
        }
        if (null != currCam) {
            currCam.setLowPowerSleepEnable(false);
            // The event runnable is given the camera's handler number and eventMsgHandler, then
            // run on its own thread. onPause stops it, so each resume starts a new thread.
            if (null != eventMessageRunnable) {
                eventMessageRunnable.setHandlerNo(currCam.getHandlerNO());
                eventMessageRunnable.setHandler(eventMsgHandler);
                new Thread(eventMessageRunnable).start();
            }
            // Only cameras that are not shared check the cellular card status. That check is also
            // what registers the MQTT traffic listener.
            if (ESharedType.SHARED != currCam.getShareType()) {
                checkBindCardStatus(currCam);
            }
        }

        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        isRun = false;
        // Leaving the screen closes the device playback session as well as local decoding, because
        // false is passed for isChangeMode.
        stopPlayBackVideo(false);

        if (CommonUtils.isLowPowerDevice(currCam)) {
            CountdownTimerManager.getInstance().setEnabled(true);
        }

        if (null != currCam && null != playBackPresenter) {
            // A download in progress is stopped on the device: low-power cameras use
            // stopDownloads, others use cancelDownload.
            if (null != download_record && download_record.isDownloading) {
                if (CommonUtils.isLowPowerDevice(currCam)) {
                    playBackPresenter.stopDownloads(currCam);
                } else {
                    playBackPresenter.cancelDownload(currCam);
                }
            }
        }
        if (null != eventMessageRunnable) {
            eventMessageRunnable.stop();
        }
        //每次进入，请求一次视频。
        if (CommonUtils.isLowPowerDevice(currCam)) {
            // Low-power cameras get a fresh first-open flag, so the next paySDPlaybackVideo tells
            // the presenter to treat the open as the first.
            isFirstOpenPlayback = true;
        }
    }


    /**
     * Removes a partial download file. An empty path is ignored, and a delete failure is not
     * reported.
     */
    private void deleteCurrentDownloadFile(String _downloadPath) {
        if (!TextUtils.isEmpty(_downloadPath)) {
            File file = new File(_downloadPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (null != mainThread) {
            // The UI poller reposts itself, so it must be removed here or it keeps touching views
            // after they are unbound.
            mainThread.removeCallbacks(uiUpdateRunnable);
        }
        if (null != eventMsgHandler) {
            eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        }
        if (null != playBackPresenter) {
            // Detaches the presenter before the views are unbound, so late presenter replies
            // should not reach released views.
            playBackPresenter.detachView();
        }
        // The listener is global in MqttManager, so it has to be removed explicitly or messages
        // keep arriving for this fragment.
        if (null != mqttMessageListener) {
            MqttManager.getInstance().removeListener(mqttMessageListener);
            mqttMessageListener = null;
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
        // Muted is a static player flag, so it is reset here or the next screen would start muted.
        AudioVideoSyncPlayer.muted = false;
        super.onDestroy();
    }

    /**
     * Runs every UI_UPDATE_INTERVAL and moves the seek bar and timeline to the current playback
     * position. It reposts itself until stopPlayBackVideo, a seek, a failure or onDestroy removes
     * it.
     */
    private Runnable uiUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (isIVYDevice) {
                long currTimes = sd_sfv.getPTS();
                // For IVY devices progress is the presentation timestamp minus the clip start
                // scaled by 1000. For example, sTime 500 and PTS 512000 give 12000. A PTS of -1 or
                // 0 means no frame yet, so nothing moves.
                if (currTimes != -1 && currTimes != 0) {
                    currTimes = (int) (currTimes - currPlayIvyPlaybackParam.sTime * 1000);
                    long eTime = currPlayIvyPlaybackParam.eTime;
                    long sTime = currPlayIvyPlaybackParam.sTime;
                    if (!isSeek) {
                        sb_progress.setProgress((int) currTimes);
                        if (playback_timeline != null) {
                            playback_timeline.updateProgress((int) currTimes, totalTimes);
                        }
                    }
                }

            } else {
                // For regular devices progress is the decoded-frame share of the clip length. For
                // example, frame 300 of 1500 with totalTimes 60000 gives 12000. With totalFrames 0
                // the progress stays 0.
                int currTimes = 0;
                if (totalFrames != 0) {
                    double rate = (float) sd_sfv.getCurrFrameCount() / (float) totalFrames;
                    currTimes = (int) (totalTimes * rate);
                    Logger2.debug("", "uiUpdateRunnable currTimes=" + currTimes +
                            "  totalFrames=" + totalFrames +
                            "  currFrame=" + sd_sfv.getCurrFrameCount() +
                            " totalTimes=" + totalTimes +
                            " isSeek=" + isSeek);
                }
                if (!isSeek) {
                    sb_progress.setProgress(currTimes);
                    Logger2.info("uiUpdateRunnable seek--", currTimes + "currTimes");
                    if (playback_timeline != null) {
                        playback_timeline.updateProgress(currTimes, totalTimes);
                    }
                }
            }
            mainThread.postDelayed(this, UI_UPDATE_INTERVAL);
        }
    };

    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_fullscreen:
            case R.id.ib_sd_card_full_screen:
                // Toggling fullscreen also locks the orientation to match. onConfigurationChanged
                // then sees the rotation and calls setFullScreen with the same value again.
                setFullScreen(!isFullscreen);
                if (isFullscreen) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.btn_navigate_right:
                // The settings screen answers with SD_CARD_RESULT_INFO_CODE when the card info
                // should be reloaded; see onActivityResult.
                startActivityForResult(new Intent(getActivity(), SDCardSettingsActivity.class), SD_CARD_REQUEST_INFO_CODE);
                break;
            case R.id.ly_close_calendar:
                calendarSildeBack();
                break;
            case R.id.iv_search:
                // A new search clears the list and timeline; the old clip is stopped and its
                // device session closed afterwards.
                searchSDCardRecordingList();
                stopPlayBackVideo(false);
                break;
            case R.id.tv_channel:
                // Switching channel does not query the device again. It closes the playback
                // session and re-filters the cached sdPlayBackInfo for the other channel.
                // iv_search being enabled means no search is running, and the controls are
                // disabled until onGetPlayBackListSucc enables them again.
                if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideCalendar(ly_calendar_view_live, getActivity());
                }
                if (iv_search != null && iv_search.isEnabled()) {
                    iv_search.setEnabled(false);
                    tv_channel.setClickable(false);
                    tv_date.setClickable(false);
                    // The channel index is flipped by comparing the shown label with channelList,
                    // so the labels must stay distinct.
                    if (tv_channel.getText().toString().equals(channelList.get(0))) {
                        channel = 1;
                    } else if (tv_channel.getText().toString().equals(channelList.get(1))) {
                        channel = 0;
                    }
                    tv_channel.setText(channelList.get(channel));
                    loadingStart(iv_loading_sdfile);
                    if (isVideoPlaying) {
                        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
                        isPlayPause = true;
                        sd_sfv.stopPlay();
                        if (null != currCam) {
                            loadingStart(iv_loading_sdvideo);
                            ly_video_control_seekbar.setVisibility(View.GONE);
                            sb_progress.setProgress(0);
                            sd_sfv.stopPlay();
                            loadingStop(iv_loading_sdvideo);
                        }
                    }
                    playBackPresenter.closePlayBack(currCam);
                    SDPlayBackTimeLineFragment.this.searchPlaybackVideoList();
                }

                break;
            case R.id.tv_date:
                if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                    calendarSildeBack();
                } else {
                    calendarSlideOut();
                }
                break;
            case R.id.ib_fullscreen_previous:
                // Previous and next reuse onItemClick with the selected index minus or plus one.
                // paySDPlaybackVideo disables these buttons at the list ends, which keeps the
                // index inside videoList.
                onItemClick(null, null, videoAdapter.getSelectedPosition() - 1, 0);
                break;
            case R.id.ib_fullscreen_next:
                onItemClick(null, null, videoAdapter.getSelectedPosition() + 1, 0);
                break;
            case R.id.ib_sdcard_sound_fullscreen:
            case R.id.imgbtn_audio:
                // Mute works only while a clip is playing. It also sets the static player flag,
                // which onOpenPlayBackVideoSucc and the IVY variant reapply for each new clip.
                if (isVideoPlaying) {
                    isMute = !isMute;
                    AudioVideoSyncPlayer.muted = isMute;
                    if (isMute) {
                        imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_mute);
                        ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.a_sel_cloud_video_fullscreen_sound_close);
                    } else {
                        imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_open);
                        ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.a_sel_cloud_video_fullscreen_sound_open);
                    }
                }
                break;
            case R.id.ib_screen_stretch:
                // The stretch state lives in the button's selected flag, and
                // isSupportVideoScreenStretch reads it back. Outside fullscreen the layout does
                // not change.
                ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
                isSupportVideoScreenStretch(isFullscreen);
                break;
            case R.id.sd_video_frame:
                //控制是否显示视频暂停开始键
                if (isVideoPlaying) {
                    ly_video_control_seekbar.setVisibility(
                            ly_video_control_seekbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    if (isFullscreen) {
                        iv_back_fullscreen.setVisibility(
                                iv_back_fullscreen.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        ll_sdcard_fullscreen_control.setVisibility(
                                ll_sdcard_fullscreen_control.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                }
                break;
            case R.id.iv_NextMonth:
                // Paging forward disables the next arrow once the title shows the current month,
                // so the calendar never goes past it.
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                boolean isCurrentMonth = DateUtilCalendar.isCurrentMonth(CommonUtils.getCalendarFromText(tvCurrentMonth));
                if (isCurrentMonth) {
                    iv_NextMonth.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ?
                            R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
                    iv_NextMonth.setEnabled(false);
                }
                break;
            case R.id.iv_PreMonth:
                // Paging back always enables the next arrow again. When the new title shows
                // December, that year's record dates are requested, which covers moving back
                // across a year boundary.
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                iv_NextMonth.setEnabled(true);
                iv_NextMonth.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ?
                        R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
                CustomDateCalendar dateCalendar = CommonUtils.getCalendarFromText(tvCurrentMonth);
                if (12 == dateCalendar.month) {
                    playBackPresenter.loadRecordListForYear(currCam, dateCalendar.getYear(), dateCalendar.getMonth());
                }
                break;
            case R.id.imgbtn_pause:
                // Pause and resume are passed to the surface view only while a clip plays. The
                // button's picture shows the action that the next tap will do.
                if (isVideoPlaying) {
                    isPlayPause = !isPlayPause;
                    if (isPlayPause) {
                        sd_sfv.resumePlayback(isIVYDevice);
                        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
                    } else {
                        sd_sfv.pausePlayback(isIVYDevice);
                        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
                    }
                }
                break;
            // Downloads the selected clip through the adapter, which ends in the same listener as
            // a list click. A selection of -1 means no clip, and the click is ignored.
            case R.id.ib_sdcard_download_fullscreen:
                if (null != videoAdapter) {
                    int position = videoAdapter.getSelectedPosition();
                    if (-1 == position) {
                        return;
                    }
                    SDPlaybackParam param = videoList.get(position);
                    if (null != param) {
                        videoAdapter.downloadParam(param);
                    }
                }
                break;
            // The sleep banner's continue button resets the device timer and restarts the
            // countdown with a new listener. The exit button only disables the countdown.
            case R.id.bt_play_continue:
                playBackPresenter.resetSleepTimer(currCam, true);
                CountdownTimerManager.getInstance().setEnabled(true);
                showCountDownView();
                break;
            case R.id.bt_play_exit:
                CountdownTimerManager.getInstance().setEnabled(false);
                break;
            case R.id.ly_cloud_service:
                // The cloud-service entry has three targets. A camera already using cloud service
                // opens its web page. A camera whose only service entry is the free one opens the
                // same page with a different report tag. Every other case opens the product
                // activity. In every case the camera is cached for the target screen.
                if (currCam.getUsingCloudService() != null) {
                    String url = CommonUtils.getCloudServiceUrl(currCam);
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    intent.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
                    startActivity(intent);
                } else {
                    if (null != currCam.getCurrentCloudServcerList()
                            && currCam.getCurrentCloudServcerList().size() == 1
                            && currCam.getCurrentCloudServcerList().get(0).getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                        String url = CommonUtils.getCloudServiceUrl(currCam);
                        Intent intent = new Intent();
                        intent.putExtra("DataReport_skip", "NewH5_HomeDevPopup_Cloud");
                        intent.setClass(getActivity(), ThirdWebActivity.class);
                        intent.putExtra("redirectUrl", url);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), CloudServiceProductH5Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                ZendevoApplication.getInstance().putCache(Constant.KEY_CLOUD_SERVICE_CAMERA, currCam);
                break;
            default:
                break;
        }
    }

    /**
     * Switches between the landscape fullscreen layout and the portrait layout. It changes the
     * system bars, hides or shows the controls, and resizes the video views.
     */
    private void setFullScreen(boolean isFullscreen) {
        Window window = getActivity().getWindow();
        if (isFullscreen) {
            CommonUtils.enterFullScreen(getActivity());
            ll_sdcard_search.setVisibility(View.GONE);
            ly_down_view.setVisibility(View.GONE);
            // On Android 15 (API 35) and later the system bars are hidden through the insets
            // controller and the window no longer fits them. Older versions use the legacy window
            // flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                final WindowInsetsControllerCompat insetsController =
                        WindowCompat.getInsetsController(window, window.getDecorView());

                // 隐藏状态栏和导航栏
                insetsController.hide(WindowInsetsCompat.Type.systemBars());
                insetsController.setSystemBarsBehavior(
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(false);

            } else {
                // 传统方式（兼容旧设备）
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            ly_include.setVisibility(View.GONE);
            ib_fullscreen_previous.setVisibility(View.VISIBLE);
            ib_fullscreen_next.setVisibility(View.VISIBLE);
            imgbtn_audio.setVisibility(View.GONE);
            ib_sd_card_full_screen.setVisibility(View.GONE);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            ll_sdcard_fullscreen_control.setVisibility(View.VISIBLE);
            // Binocular cameras never show the stretch button, but isSupportVideoScreenStretch
            // still applies whatever stretch state the button holds.
            ib_screen_stretch.setVisibility(isBinocularShootoutCamera ? View.GONE : View.VISIBLE);
            // Applied here because isFullscreen is not updated until the end of this method, so
            // the layout is chosen from the argument.
            isSupportVideoScreenStretch(true);
        } else {
            CommonUtils.exitFullScreen(getActivity());
            ll_sdcard_search.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                final WindowInsetsControllerCompat insetsController =
                        WindowCompat.getInsetsController(window, window.getDecorView());

                // 显示状态栏和导航栏
                insetsController.show(WindowInsetsCompat.Type.systemBars());
                insetsController.setSystemBarsBehavior(
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(true);

            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            ly_down_view.setVisibility(View.VISIBLE);
            ly_include.setVisibility(View.VISIBLE);
            ib_fullscreen_previous.setVisibility(View.GONE);
            ib_fullscreen_next.setVisibility(View.GONE);
            imgbtn_audio.setVisibility(View.VISIBLE);
            ib_sd_card_full_screen.setVisibility(View.VISIBLE);
            iv_back_fullscreen.setVisibility(View.GONE);
            ll_sdcard_fullscreen_control.setVisibility(View.GONE);
            ib_screen_stretch.setVisibility(View.GONE);
            // Restores the portrait box and both video views to screenHeight by rate *
            // screenHeight, matching the sizes set in initControl.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ActivityStack.screenHeight,
                    (int) (rate * ActivityStack.screenHeight));
            params.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
            fl_sdcard_video_view.setLayoutParams(params);
            //重新设置VIDEO OFFSCREEN 的宽高。
            FrameLayout.LayoutParams fl_params = new FrameLayout.LayoutParams(ActivityStack.screenHeight,
                    (int) (rate * ActivityStack.screenHeight));
            fl_params.gravity = Gravity.CENTER;
            sd_sfv.setLayoutParams(fl_params);
            //重新设置VIDEO ONSCREEN 的宽高。
            FrameLayout.LayoutParams fl_params_sfv = new FrameLayout.LayoutParams(ActivityStack.screenHeight,
                    (int) (rate * ActivityStack.screenHeight));
            fl_params_sfv.gravity = Gravity.CENTER;
            sd_video_frame.setLayoutParams(fl_params_sfv);
        }

        // The notch helper takes the opposite flag: true means leaving fullscreen.
        setFullScreenNorchParams(!isFullscreen);
        // The field is assigned last, so code that runs inside this method still sees the previous
        // mode.
        this.isFullscreen = isFullscreen;
    }

    // 刘海屏下调整返回按钮的位置
    private void setFullScreenNorchParams(boolean isfullScreen) {
        if (CommonUtils.hasNotch(getActivity())) {
            if (isfullScreen) {
                CommonUtils.exitFullScreen(getActivity());
                FrameLayout.LayoutParams back_fullScreen_params = new FrameLayout.LayoutParams((int) ConvertUtils.dpToPx(33, getActivity()), (int) ConvertUtils.dpToPx(33, getActivity()));
                back_fullScreen_params.leftMargin = (int) ConvertUtils.dpToPx(15, getActivity());
                back_fullScreen_params.topMargin = (int) ConvertUtils.dpToPx(10, getActivity());
                iv_back_fullscreen.setLayoutParams(back_fullScreen_params);
            } else {
                CommonUtils.enterFullScreen(getActivity());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) ConvertUtils.dpToPx(33, getActivity()), (int) ConvertUtils.dpToPx(33, getActivity()));
                params.leftMargin = (int) ConvertUtils.dpToPx(ActivityStack.notchHeight / 2, getActivity());
                params.topMargin = (int) ConvertUtils.dpToPx(20, getActivity());
                iv_back_fullscreen.setLayoutParams(params);
            }

        }
    }

    @Override
    public void changeDate(CustomDateCalendar date) {
        CalendarUtils.formatTwoDigits(date.month);
        tvCurrentMonth.setText(CalendarUtils.formatMonthTitle(date));
    }

    @Override
    public void clickDate(CustomDateCalendar date, int itemDrection) {
        // A day from the previous month's overflow, -1, pages the calendar back and scrolls to
        // that day. A day from the next month, 1, pages it forward.
        if (itemDrection == -1) {
            mDirection = CalendarUtils.SildeDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            CalendarUtils.scrollToDay(ly_scrollview, date.day);
        } else if (itemDrection == 1) {
            mDirection = CalendarUtils.SildeDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }
        // The picked day becomes the shared chosen day and the shown date. The calendar closes,
        // and a fresh list search runs before the old clip is stopped.
        CHOSE_DAY = date;
        //更新日历收缩之后米的时间显示
        currDateLive = date;
        tv_date.setText(CalendarUtils.formatDate(CHOSE_DAY));
        //返回值设为无滑动
        mDirection = CalendarUtils.SildeDirection.NO_SILDE;
        calendarSildeBack();
        AnalyticsTracker.getInstance().logCameraEvent("SD_type_se", null, currCam);
        searchSDCardRecordingList();
        stopPlayBackVideo(false);
    }

    /**
     * Makes the view visible and spins it with the rotate animation at a constant speed.
     * loadingStop ends it.
     */
    private void loadingRotateAnim(final View mview) {
        mview.setVisibility(View.VISIBLE);
        Animation loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_rotate);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        mview.startAnimation(loadingAnimation);
    }

    @SuppressLint("NewApi")
    public void loadingStart(View view) {
        loadingRotateAnim(view);
    }

    /**
     * Hides the view only if it is currently shown, and in every case resets the buffering text to
     * "0%" so the next clip starts clean.
     */
    public void loadingStop(View showView) {
        if (null != showView && showView.isShown()) {
            showView.setVisibility(View.GONE);
            showView.clearAnimation();
        }
        if (null != tv_loading_progress) {
            String progress = String.format(getResources().getString(R.string.sd_playback_buffering), "0%");
            tv_loading_progress.setText(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger2.debug("SDPlayBackSetting", "onStartTrackingTouch");
        // isSeek is raised as soon as a drag starts, so the poller stops moving the thumb under
        // the finger.
        seekbarStartTrack = seekBar.getProgress();
        isSeek = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger2.debug("SDPlayBackSetting", "onStopTrackingTouch");
        isSeek = true;
        seekbarStopTrack = seekBar.getProgress();
        // The poller stays off until the seek succeeds or fails; both callbacks repost it.
        mainThread.removeCallbacks(uiUpdateRunnable);
        if (null != currCam) {
            // For IVY devices the seek target is absolute: progress plus sTime scaled by 1000. For
            // example, 12000 + 500 * 1000 = 512000. Regular devices seek to the relative progress.
            long current = sb_progress.getProgress() + (isIVYDevice ? currPlayIvyPlaybackParam.sTime * 1000 : 0);
            Logger2.debug("SDPlayBackSetting",
                    "onStopTrackingTouch position=" + current + "  seekbarStopTrack=" + seekbarStopTrack);
            playBackPresenter.seekPlayBackVideo(currCam, current, 0);
            if (isIVYDevice) {
                // Marks the IVY surface as waiting for the seek. onSeekPlayBackVideoSucc resets
                // the surface afterwards.
                sd_sfv.seekPending = true;
            }
        }
    }

    @Override
    public void onClosePlayBackVideoSucc() {
        isVideoPlaying = false;
    }

    @Override
    public void onGetPlayBackListSucc(SDPlayBackInfo sdPlayBackInfo) {
        // The whole result is cached so a channel switch can re-filter it without asking the
        // device again. A null result only re-enables the search and date controls.
        this.sdPlayBackInfo = sdPlayBackInfo;
        loadingStop(iv_loading_sdfile);
        if (null != tv_channel) {
            tv_channel.setClickable(true);
        }
        if (null != tv_date) {
            tv_date.setClickable(true);
        }
        if (null == sdPlayBackInfo) {
            if (null != iv_search) {
                iv_search.setEnabled(true);
            }
            if (null != tv_date) {
                tv_date.setEnabled(true);
            }
            return;
        }
        // The device time zone is kept for the timeline, which needs it to place records.
        timeZone = sdPlayBackInfo.timeZone;
        ArrayList<SDPlaybackParam> videoArr = sdPlayBackInfo.getVideoArr();
        // Binocular cameras filter to channel + 1, so channel 0 lists the device's channel-1
        // records.
        if (isBinocularShootoutCamera) {
            videoArr = sdPlayBackInfo.getVideoArr(isBinocularShootoutCamera, channel + 1);
        }
        if (null != iv_search) {
            iv_search.setEnabled(true);
            if (null != tv_date) {
                tv_date.setEnabled(true);
            }
            if (videoArr.size() > 0) {
                // Appends rather than replaces. Every caller clears videoList first, so after this
                // call it holds just this result.
                videoList.addAll(videoArr);
                tv_no_sdcard.setVisibility(View.GONE);
                lv_sdvideo.setVisibility(View.VISIBLE);
                lv_sdvideo.setOnItemClickListener(SDPlayBackTimeLineFragment.this);
                //加载云点的数据
                if (null != playback_timeline) {
                    playback_timeline.setTimeZone(timeZone);
                    // Records are grouped for the timeline before the list is reversed. The
                    // timeline gets its data in the device order and the list shows the reversed
                    // order.
                    HashMap eventCloudMap = playback_timeline.groupRecords(videoList);
                    playback_timeline.setRecords(eventCloudMap, videoList);
                    Collections.reverse(videoList);
                    SDPlaybackParam param;
                    // For today the clip at index 0 after the reverse is preselected; for other
                    // days the clip at the last index is.
                    if (DateUtilCalendar.isToday(CHOSE_DAY)) {
                        param = videoList.get(0);
                    } else {
                        param = videoList.get(videoList.size() - 1);
                    }
                    if (null != videoAdapter && null != param) {
                        isLoadPlayBackList = true;
                        videoAdapter.setItems(videoList);
                        try {
                            // IVY parameters hide the fullscreen download button. The try block
                            // guards the cast check and the button access.
                            if (videoList.get(0) instanceof IVYSDPlaybackParam) {
                                ib_sdcard_download_fullscreen.setVisibility(View.GONE);
                            } else {
                                ib_sdcard_download_fullscreen.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        int position = videoAdapter.indexOfParam(param);
                        videoAdapter.setSelectedPosition(position);
                        // The preselected clip plays only when autoplay is enabled; otherwise it
                        // is just highlighted.
                        if (isLoadPlayBack && isLoadPlayBackList) {
                            paySDPlaybackVideo(position);
                        }
                    }
                }
            } else {
                tv_no_sdcard.setVisibility(View.VISIBLE);
                tv_no_sdcard.setText(R.string.sd_playback_nosdfile);
                lv_sdvideo.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showMonthOfYearView(int[] monthBitsArray, int year) {
        if (null != monthBitsArray) {
            dateList = new ArrayList<>();
            for (int i = 0; i < monthBitsArray.length; i++) {
                int monthBits = monthBitsArray[i];
                if (monthBits != 0) {
                    StringBuilder sb = new StringBuilder(Integer.toBinaryString(monthBits));
                    if (sb.length() < 31) {
                        int day = 31 - sb.length();
                        for (int n = 0; n < day; n++) {
                            sb.insert(0, "0");
                        }
                    }
                    for (int m = sb.length() - 1; m >= 0; m--) {
                        char ch = sb.charAt(m);
                        if (ch == '1') {
                            int index = sb.length() - m;
                            String dateMesg = year + "" + (i < 9 ? "0" + (i + 1) : i + 1) + "" + (index < 10 ? "0" + index : index);
                            recordDateList.add(dateMesg);
                        }
                    }
                }
            }
            // dateList is rebuilt from the accumulated set, so the cards receive every date loaded
            // so far, not just this year's.
            dateList.addAll(recordDateList);
            if (mShowViews == null) {
                mShowViews = (CalendarCard[]) adapter.getAllItems();
            }
            dateList.addAll(recordDateList);
            for (int j = 0; j < 3; j++) {
                CalendarCard v = mShowViews[j];
                if (v != null) {
                    // Each of the three cards marks the days that have recordings.
                    v.updateBlueDays(dateList);
                }
            }
            if (dateList.size() >= 0) {
                //加载日历信息之后需要默认查询一下云点列表。
                if (isLoadDateOfYearOnce) {
                    isLoadDateOfYearOnce = false;
                    searchSDCardRecordingList();
                }
            } else {
                tv_no_sdcard.setVisibility(View.VISIBLE);
                tv_no_sdcard.setText(R.string.sd_playback_nosdfile);
                lv_sdvideo.setVisibility(View.GONE);
            }
        }
    }

    // 一年的日志
    @Override
    public void showRecordDatesOfYearView(int[] monthBitsArray, int[] years) {
        if (null != monthBitsArray) {
            dateList = new ArrayList<>();
            for (int i = 0; i < monthBitsArray.length; i++) {
                int monthBits = monthBitsArray[i];
                if (monthBits != 0) {
                    StringBuilder sb = new StringBuilder(Integer.toBinaryString(monthBits));
                    int year = years[i];
                    if (sb.length() < 31) {
                        int day = 31 - sb.length();
                        for (int n = 0; n < day; n++) {
                            sb.insert(0, "0");
                        }
                    }
                    for (int m = sb.length() - 1; m >= 0; m--) {
                        char ch = sb.charAt(m);
                        if (ch == '1') {
                            int index = sb.length() - m;
                            String dateMesg = year + "" + (i < 9 ? "0" + (i + 1) : i + 1) + "" + (index < 10 ? "0" + index : index);
                            recordDateList.add(dateMesg);
                        }
                    }
                }
            }
            if (mShowViews == null) {
                mShowViews = (CalendarCard[]) adapter.getAllItems();
            }
            dateList.addAll(recordDateList);
            for (int j = 0; j < 3; j++) {
                CalendarCard v = mShowViews[j];
                if (v != null) {
                    v.updateBlueDays(dateList);
                }
            }
        }
        // Runs even when no bitmask array arrives, so the first list search still happens when the
        // device returns no dates.
        if (isLoadDateOfYearOnce) {
            isLoadDateOfYearOnce = false;
            searchSDCardRecordingList();
        }
    }

    @Override
    public void startDownloadSuccess() {
        // If the user cancelled before the device confirmed, the new file is deleted. Otherwise
        // the 3-second watchdog starts and the progress timestamp is set.
        if (isCancelDownload) {
            deleteCurrentDownloadFile(download_path);
        } else {
            eventMsgHandler.post(queryCallbackIsNormal);
            download_startTime = System.currentTimeMillis();
        }
    }

    @Override
    public void startDownloadFail() {
        // The partial file is always removed, but the row and dialog are reset only when the
        // failure was not caused by a cancel, which already reset them.
        deleteCurrentDownloadFile(download_path);

        if (!isCancelDownload) {
            if (null != download_record) {
                download_record.isDownloading = false;
                download_record.progress = 0;
                videoAdapter.setDownloading(false);
                // Stops the watchdog, so it does not later send a second timeout for the same
                // download.
                eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
                videoAdapter.notifyDataSetChanged();
                if (null != downloadDialog) {
                    if (null != tv_download_progress) {
                        tv_download_progress.setText("0 %");
                    }
                    if (null != dialog_download_progress) {
                        dialog_download_progress.setProgress(0);
                    }
                    downloadDialog.dismiss();
                    isDownloading = false;
                    downloadDialog = null;
                }
                ToastUtil.showCenterToast(R.string.download_fail);
            }
        }
    }

    /**
     * Set by the dialog's cancel button. The start-success and start-failure callbacks use it to
     * tell a user cancel from a real result.
     */
    private boolean isCancelDownload = false;
    /**
     * Swallows only the first back-key event, so back does not close the download or sleep dialog.
     * Other keys pass through.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    /**
     * Looks up the cellular card only for cellular UIDs. After a successful response it may open
     * the card's web page at most once a day per MAC address, and then registers the MQTT
     * listener.
     */
    private void checkBindCardStatus(final Camera camera) {
        if (camera == null) {
            return;
        }
        if (CommonUtils.isCellularUid(camera.getIpcUid())) {
            BindCardInfoRequest request = new BindCardInfoRequest(camera);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {

                }

                @Override
                public void onResponseSucceed(ResponseInfo info, Object result) {
                    _cardInfo = (BindCardInfo) result;
                    // Cards of kind 4 and recurring cards are skipped for the page. New SIM cards
                    // open the page when the trial state is 2; other cards open it when the expiry
                    // countdown is 0 or below. A positive countdown with more than 7 days left
                    // returns early, so the MQTT listener is not registered in that case.
                    if (_cardInfo != null && 4 != _cardInfo.getKind() && !_cardInfo.isRecurring()) {
                        AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
                        if (_cardInfo.isNewSimCard()) {
                            if (_cardInfo.getExperiencePackageState() == 2) {
                                String currentTime = DateUtils.getCurrentDate();
                                // The stored date per MAC address limits the web page to once per
                                // day.
                                if (!currentTime.equals(settings.getFourGTrafficValidShown(camera.getMacAddr()))) {
                                    CommonUtils.openWebPage(getActivity(), _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                                    settings.setFourGTrafficValidShown(camera.getMacAddr(), currentTime);
                                }
                            }
                        } else {
                            if (EExpiredRule.ZERO.value() < _cardInfo.getExpirationCountdown()
                                    && _cardInfo.getExpireDays() > 7L) {
                                return;
                            }
                            if (_cardInfo.getExpirationCountdown() <= 0L) {
                                String currentTime = DateUtils.getCurrentDate();
                                if (!currentTime.equals(settings.getFourGTrafficValidShown(camera.getMacAddr()))) {
                                    CommonUtils.openWebPage(getActivity(), _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                                    settings.setFourGTrafficValidShown(camera.getMacAddr(), currentTime);
                                }
                            }
                        }
                    }
                    // Registered only after a successful card response; a failed request leaves no
                    // listener.
                    loadMQTTInformation();
                }
            }, request).build());
        }
    }

    private void loadMQTTInformation() {
        if (currCam == null) {
            return;
        }
        // Registered at most once per fragment, and only for cameras with a TSL mode and while the
        // fragment is attached.
        if (currCam.getIvyTSLMode() != null && mqttMessageListener == null && isAdded()) {
            mqttMessageListener = new MqttMessageListener() {

                @Override
                public void onSuccess(IMqttToken iMqttToken) {

                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {

                }

                @Override
                public void messageArrived(String s, String s1, int i) {
                    if (currCam.getIvyTSLMode() != null) {
                        // Only this camera's traffic-switch topic is handled, and the topic is
                        // built from the TSL product and device ids.
                        String topic = "/device/" + currCam.getIvyTSLMode().getProductId()
                                + "/" + currCam.getIvyTSLMode().getDeviceId() + "/business/traffic-switch";
                        if (topic.equals(s)) {
                            try {
                                JSONObject jsonObject = new JSONObject(s1);
                                AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
                                // A warn flag of 1 marks traffic as remaining and shows the
                                // remaining-traffic dialog once per MAC address; that stored flag
                                // is never reset in this class. Any other value sets the status
                                // back to init.
                                if (!jsonObject.isNull("useFlowWarn")) {
                                    int useFlowWarn = jsonObject.getInt("useFlowWarn");
                                    currCam.setTrafficStatus(1 == useFlowWarn ?
                                            E4GTrafficStatus.traffic_remain : E4GTrafficStatus.init);

                                    //流量剩余提醒弹窗
                                    if (1 == useFlowWarn) {
                                        boolean remainTrafficDialogShown = settings.isFourGTrafficRemainShown(currCam.getMacAddr());
                                        if (E4GTrafficStatus.traffic_remain == currCam.getTrafficStatus() &&
                                                !remainTrafficDialogShown) {
                                            remainTrafficDialog = new Subscription4gDialog(getActivity(), R.style.NoDimDialogTheme, _cardInfo);
                                            remainTrafficDialog.show();
                                            settings.setFourGTrafficRemainShown(currCam.getMacAddr(), true);
                                        }
                                    }
                                }

                                // A run-out flag of 1 is checked after the warn flag and
                                // overwrites the status. It closes the remaining-traffic dialog
                                // and opens the card page at most once a day, provided the card
                                // info has loaded.
                                if (!jsonObject.isNull("useFlowRunOut")) {
                                    int useFlowRunOut = jsonObject.getInt("useFlowRunOut");
                                    currCam.setTrafficStatus(1 == useFlowRunOut ?
                                            E4GTrafficStatus.traffic_valid : E4GTrafficStatus.init);

                                    //流量剩余提醒弹窗 同一天 且已经显示过了 第二天后再弹
                                    if (1 == useFlowRunOut) {
                                        String currentTime = DateUtils.getCurrentDate();
                                        String validTrafficDialogShownDate = settings.getFourGTrafficValidShown(currCam.getMacAddr());
                                        boolean shouldShowAgain = !currentTime.equals(validTrafficDialogShownDate);
                                        if (E4GTrafficStatus.traffic_valid == currCam.getTrafficStatus() && shouldShowAgain
                                                && _cardInfo != null) {
                                            if (remainTrafficDialog != null) {
                                                remainTrafficDialog.dismiss();
                                            }
                                            CommonUtils.openWebPage(getActivity(), _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                                            settings.setFourGTrafficValidShown(currCam.getMacAddr(), currentTime);
                                        }
                                    }
                                }
                                // A change in the connect switch is saved off the main thread. 0
                                // releases the camera; any other value releases it and logs in
                                // again. An unchanged value does nothing.
                                if (!jsonObject.isNull("trafficSwitch")) {
                                    int trafficCardSwitch = jsonObject.getInt("trafficSwitch");
                                    ActivityStack.backgroundExecutor.submit(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (currCam.getAllowConnectDevice() != trafficCardSwitch) {
                                                currCam.setAllowConnectDevice(trafficCardSwitch);
                                                CameraPersistence.saveCamera(currCam);
                                                if (trafficCardSwitch == 0) {
                                                    Logger2.info("", " GetTrafficCardSwitchEntity SDCardPage release 4g low power :" + currCam.getDeviceName() + " release");
                                                    currCam.release();
                                                } else {
                                                    Logger2.info("", " GetTrafficCardSwitchEntity SDCardPage release 4g low power :" + currCam.getDeviceName() + " login");
                                                    currCam.release();
                                                    currCam.login();
                                                }
                                            }
                                        }
                                    });
                                }

                            } catch (JSONException e) {
                                Logger2.info("", " 获取剩余流量失败 ");
                            }
                        }
                    }
                }

                @Override
                public void connectionLost(Throwable throwable) {

                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                }
            };
            MqttManager.getInstance().addListener(mqttMessageListener);
        }
    }

    @Override
    public void onFirstLoadSDRecord() {
        // An SD state of 0 means no card: the "no SD card" message shows and no dates are
        // requested. Otherwise the chosen year's dates load, and in January the previous year's
        // dates load too, so December can be marked.
        DevState devState = currCam.getDeviceState();
        if (null != devState) {
            if (devState.sdState == 0) {
                loadingStop(iv_loading_sdfile);
                tv_no_sdcard.setText(R.string.sd_playback_nosdcard);
                tv_no_sdcard.setVisibility(View.VISIBLE);
            } else {
                playBackPresenter.loadRecordListForYear(currCam, CHOSE_DAY.getYear(), CHOSE_DAY.getMonth());
                if (1 == CHOSE_DAY.month) {
                    playBackPresenter.loadRecordListForYear(currCam, CHOSE_DAY.getYear() - 1, CHOSE_DAY.getMonth());
                }
            }
        }
    }

    @Override
    public void onGetPlayBackListFail() {
        // Re-enables the search controls and shows the "no files" message after the error toast.
        iv_search.setEnabled(true);
        if (null != tv_date) {
            tv_date.setEnabled(true);
        }
        loadingStop(iv_loading_sdfile);
        ToastUtil.showCenterToast(R.string.failed_get_device_info);
        tv_no_sdcard.setText(R.string.sd_playback_nosdfile);
        tv_no_sdcard.setVisibility(View.VISIBLE);
    }

    /**
     * Only acts in fullscreen. Stretched, both video views fill the screen. Otherwise they keep
     * the aspect ratio at full height, so width = screenHeight / rate; for example, 1080 / 0.5625
     * = 1920.
     */
    private void isSupportVideoScreenStretch(boolean isfullScreen) {
        if (isfullScreen) {
            //处理画面的拉伸
            if (ib_screen_stretch.isSelected()) {
                sd_video_frame.setIs_screen_stretch(true);
                //控制视频区域的大小
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                fl_sdcard_video_view.setLayoutParams(params);
                //重新设置VIDEO OFFSCREEN 的宽高。
                FrameLayout.LayoutParams fl_params = new FrameLayout.LayoutParams(ActivityStack.screenWidth,
                        ActivityStack.screenHeight);
                fl_params.gravity = Gravity.CENTER;
                sd_sfv.setLayoutParams(fl_params);
                //重新设置VIDEO ONSCREEN 的宽高。
                FrameLayout.LayoutParams fl_params_sfv = new FrameLayout.LayoutParams(ActivityStack.screenWidth,
                        ActivityStack.screenHeight);
                fl_params_sfv.gravity = Gravity.CENTER;
                sd_video_frame.setLayoutParams(fl_params_sfv);
            } else {
                sd_video_frame.setIs_screen_stretch(false);
                //控制视频区域的大小
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                fl_sdcard_video_view.setLayoutParams(params);
                //重新设置VIDEO OFFSCREEN 的宽高。
                FrameLayout.LayoutParams fl_params = new FrameLayout.LayoutParams((int) (ActivityStack.screenHeight / rate),
                        ActivityStack.screenHeight);
                fl_params.gravity = Gravity.CENTER;
                sd_sfv.setLayoutParams(fl_params);
                //重新设置VIDEO ONSCREEN 的宽高。
                FrameLayout.LayoutParams fl_params_sfv = new FrameLayout.LayoutParams((int) (ActivityStack.screenHeight / rate),
                        ActivityStack.screenHeight);
                fl_params_sfv.gravity = Gravity.CENTER;
                sd_video_frame.setLayoutParams(fl_params_sfv);
            }
        }
    }

    @Override
    public void onOpenPlayBackVideoSucc(PlaybackVideoInfo info, String fileName) {
        // Once a clip opens, the sensor controls the orientation again, so rotating the phone
        // enters or leaves fullscreen through onConfigurationChanged.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // Replies for a file other than the current one are ignored, which drops late answers
        // after the user picked another clip.
        if (null != currPlaybackParam && currPlaybackParam.playbackRecordInfo.fileName.equals(fileName)) {
            if (null != info) {
                totalFrames = info.totalFrame;
                totalTimes = info.totalTime;
                Log.e("seek--", "totalFrames:" + totalFrames + "totalTime:" + totalTimes + " hasAudio:" + info.hasAudio);
                if (totalFrames != 0) {
                    // The surface's frame delay is the milliseconds per frame minus 8. For
                    // example, 60000 / 1500 = 40 gives 32. With 0 frames the delay and the seek
                    // bar max are left unchanged.
                    SDVideoSurfaceView.frameInterval = totalTimes / totalFrames - 8;
                    sb_progress.setMax(totalTimes);
                }
                hasAudio = info.hasAudio;
                // A value of 0 hides both sound buttons and 1 shows them, matching the mute state.
                // In fullscreen the small audio button stays hidden.
                if (hasAudio == 0) {
                    imgbtn_audio.setVisibility(View.GONE);
                    ib_sdcard_sound_fullscreen.setVisibility(View.GONE);
                } else if (hasAudio == 1) {
                    if (!isMute) {
                        if (isFullscreen) {
                            imgbtn_audio.setVisibility(View.GONE);
                        } else {
                            imgbtn_audio.setVisibility(View.VISIBLE);
                        }
                        ib_sdcard_sound_fullscreen.setVisibility(View.VISIBLE);
                        imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_open);
                        ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.a_sel_cloud_video_fullscreen_sound_open);
                    } else {
                        if (isFullscreen) {
                            imgbtn_audio.setVisibility(View.GONE);
                        } else {
                            imgbtn_audio.setVisibility(View.VISIBLE);
                        }
                        ib_sdcard_sound_fullscreen.setVisibility(View.VISIBLE);
                        imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_mute);
                        ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.a_sel_cloud_video_fullscreen_sound_close);
                    }
                }
            }
            // Decoding starts only while the screen is resumed; the poller restarts either way.
            if (isRun) {
                sd_sfv.setTotalFrameCount(totalFrames);
                sd_sfv.startPlayback(isIVYDevice, currCam.getHandlerNO());
            }
            mainThread.removeCallbacks(uiUpdateRunnable);
            sb_progress.setProgress(0);
            mainThread.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);

            // Each new clip starts playing, not paused, and with the current mute setting.
            AudioVideoSyncPlayer.muted = isMute;
            isPlayPause = true;
            imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        }
    }

    @Override
    public void onOpenPlayBackVideoSuccIVY(OpenPlaybackArgsType0 info) {
        Logger2.debug("SDPlayBackSetting",
                "onOpenPlayBackVideoSuccIVY sTime=" + info.sTime + " eTime=" + info.eTime);
        // IVY clips are measured in the timestamp unit scaled by 1000. For example, sTime 100 and
        // eTime 160 give totalTimes 60000 and totalFrames 160000. The surface gets the start and
        // end so it can turn its PTS into progress.
        totalFrames = (int) (info.eTime * 1000);
        totalTimes = (int) (info.eTime * 1000 - info.sTime * 1000);
        sd_sfv.setTotalFrameCount(info.eTime * 1000);
        if (totalFrames != 0) {
            SDVideoSurfaceView.frameInterval = totalTimes / totalFrames - 8;
            sb_progress.setMax(totalTimes);
        }
        sd_sfv.startPlayback(isIVYDevice, currCam.getHandlerNO(), info.sTime * 1000, info.eTime * 1000);
        mainThread.removeCallbacks(uiUpdateRunnable);
        sb_progress.setProgress(0);
        mainThread.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);
        Logger2.debug("SDPlayBackSetting",
                "onOpenPlayBackVideoSuccIVY isMute=" + isMute);
        AudioVideoSyncPlayer.muted = isMute;
        isPlayPause = true;
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
    }

    @Override
    public void onClosePlayBackVideoFail() {
        isVideoPlaying = false;
    }

    // 获取视频相关的个数
    @Override
    public void onGetPlayBackListCountSucc(int count) {

    }

    public void onGetPlaybackListSuccXh(PlaybackRecordListArgsType1 response) {

    }

    @Override
    public void onOpenPlayBackVideoFailIVY(OpenPlaybackArgsType0 info) {

    }

    private long timeZone;

    // 打开视频回放失败
    @Override
    public void onOpenPlayBackVideoFail(String fileName) {
        // The poller always stops. Low-power cameras show the failure for any file name, while
        // others show it only for the current clip's file.
        mainThread.removeCallbacks(uiUpdateRunnable);
        if (CommonUtils.isLowPowerDevice(currCam)) {
            if (null != currPlaybackParam) {
                loadingStop(iv_loading_sdfile);
                tv_loading_progress.setVisibility(View.GONE);
                ll_loading_sdvideo.setVisibility(View.GONE);
                popwindow.showMessage(ly_include, R.string.sd_playback_fail_to_play);
                if (!isVideoPlaying) {
                    sd_sfv.stopPlay();
                }
            }

        } else {
            if (null != currPlaybackParam && currPlaybackParam.playbackRecordInfo.fileName.equals(fileName)) {
                loadingStop(iv_loading_sdfile);
                tv_loading_progress.setVisibility(View.GONE);
                ll_loading_sdvideo.setVisibility(View.GONE);
                popwindow.showMessage(ly_include, R.string.sd_playback_fail_to_play);
                if (!isVideoPlaying) {
                    sd_sfv.stopPlay();
                }
            }
        }
    }

    @Override
    public void onSeekPlayBackVideoSucc() {
        // Low-power cameras clear the stored PTS, so the next progress is read from frames that
        // arrive after the seek.
        if (CommonUtils.isLowPowerDevice(currCam)) {
            Log.d(TAG, "isLowPowerDeviceByUID onSeekPlayBackVideoSucc");
            sd_sfv.resetAfterSeek();
            isSeek = false;
            isVideoPlaying = true;
            sd_sfv.setPTS(null);
            mainThread.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);
        } else {
            sd_sfv.resetAfterSeek();
            isSeek = false;
            isVideoPlaying = true;
            // Regular devices move the frame counter to the drop point: stop position /
            // (milliseconds per frame). For example, 12000 / 40 gives frame 300. If the per-frame
            // value is 0, the raw stop position is used.
            if (totalFrames != 0) {
                int currFrame = totalTimes / totalFrames;
                if (currFrame != 0) {
                    currFrame = seekbarStopTrack / currFrame;
                }
                sd_sfv.setCurrFrameCount(currFrame);
            }
            mainThread.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);
        }

        // After a seek the earlier pause state is restored, so a paused clip stays paused at its
        // new position.
        if (isVideoPlaying) {
            if (isPlayPause) {
                //恢复播放
                sd_sfv.resumePlayback(isIVYDevice);
                imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
            } else {
                //暂停播放
                sd_sfv.pausePlayback(isIVYDevice);
                imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
            }
        }

    }

    @Override
    public void onSeekPlayBackVideoFail() {
        // Only clears the seek flag and hides buffering; the thumb stays where it was dropped
        // until the poller moves it.
        isSeek = false;
        Logger2.debug("SDPlayBackSetting", "SeekPBVideo onSeekPlayBackVideoFail");
        ll_loading_sdvideo.setVisibility(View.GONE);
        mainThread.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);
    }

    @Override
    public void cancelDownloadSuccess() {

    }

    @Override
    public void resetSleepTimerSuccess() {
        Logger2.debug("SDPlayBackSetting", "resetSleepTimerSuccess");
        // Continues a download that download held back because the sleep banner was showing. After
        // the device wakes, playback stops, a new file path is made and the dialog opens. Only
        // low-power cameras then start the record download here.
        if (isDownloading && null != download_record) {
            stopPlayBackVideo(false);
            download_path = FileUtils.getDownloadDir() + CommonUtils.generateFileName() + ".mp4";
            showDownloadProgressDialog();
            if (CommonUtils.isLowPowerDevice(currCam)) {
                playBackPresenter.stopDownloads(currCam);
                DownloadRecord downloadRecord = new DownloadRecord();
                IVYSDPlaybackParam fileName = (IVYSDPlaybackParam) download_record;
                downloadRecord.channel = fileName.channel;
                downloadRecord.startTime = (int) fileName.sTime;
                downloadRecord.endTime = (int) fileName.eTime;
                downloadRecord.recordType = fileName.recordType;
                Logger2.debug("SDPlayBackSetting",
                        "resetSleepTimerSuccess downloadRecordIvy record="
                                + new Gson().toJson(downloadRecord) + " download_path=" + download_path);
                playBackPresenter.startDownloadRecord(currCam, downloadRecord, download_path);
            }
        }
    }

    @Override
    public void resetSleepTimerFail(boolean isExit) {
        Logger2.debug("SDPlayBackSetting", "resetSleepTimerFail");
        // Leaves the screen only when the reset came from an exit request. From fullscreen the
        // activity finishes; otherwise the screen only drops back to portrait.
        if (isExit) {
            if (isFullscreen) {
                getActivity().finish();
            } else {
                onBackPressedCompat();
            }
        }
    }

    @Override
    public void cancelDownloadFail() {

    }

    @Override
    public boolean isIvyIpc() {
        // Always reports false to the presenter.
        return false;
    }

    private void setViewPager() {
        vp_calendar.setAdapter(adapter);
        // The pager opens at page 498, leaving pages on both sides for swiping to earlier and
        // later months.
        vp_calendar.setCurrentItem(498);
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {
                Logger2.debug(TAG, "onPageSelected.position-->" + position);
                CalendarUtils.onPageChanged(position, mShowViews, mDirection, adapter);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
        // The next arrow starts disabled; calendarSlideOut checks the shown month each time the
        // calendar opens and sets the arrow again.
        iv_NextMonth.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ?
                R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
        iv_NextMonth.setEnabled(false);
    }

    /**
     * Opens the calendar on the month in tv_date. The cards are refreshed with the chosen day and
     * known record dates, the view scrolls to the day, and the next arrow is enabled only when a
     * later month exists.
     */
    private void calendarSlideOut() {
        tv_date.setSelected(true);
        CalendarUtils.showCalendar(ly_calendar_view_live, getActivity());
        if (mShowViews == null) {
            mShowViews = (CalendarCard[]) adapter.getAllItems();
        }
        CalendarCard.displayCalendar = CalendarUtils.parseDate(tv_date);
        for (int i = 0; i < 3; i++) {
            CalendarCard v = mShowViews[i];
            if (v != null) {
                v.setDate(CHOSE_DAY, dateList);
            }
        }
        CalendarUtils.scrollToDay(ly_scrollview, CalendarCard.displayCalendar.day);
        boolean isCurrentMonth = DateUtilCalendar.isCurrentMonth(CommonUtils.getCalendarFromText(tvCurrentMonth));
        if (isCurrentMonth) {
            iv_NextMonth.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ?
                    R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
            iv_NextMonth.setEnabled(false);
        } else {
            iv_NextMonth.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ?
                    R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
            iv_NextMonth.setEnabled(true);
        }
    }

    private void calendarSildeBack () {
        tv_date.setSelected(false);
        CalendarUtils.hideCalendar(ly_calendar_view_live, getActivity());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * Opens clip position of videoList. Playback stops first, and the selection, resume index and
     * loading state are reset. The presenter is asked to open the clip and a new play-state
     * listener is attached. Replies arrive in onOpenPlayBackVideoSucc or its IVY and failure
     * variants.
     */
    private void paySDPlaybackVideo(final int position) {
        isVideoPlaying = false;
        if (null != videoAdapter) {
            videoAdapter.setSelectedPosition(position);
        }
        currSDPlayBackPosition = position;
        loadingStop(iv_loading_sdvideo);
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        isPlayPause = true;
        sd_sfv.stopPlay();
        if (null != currCam) {
            ll_loading_sdvideo.setVisibility(View.VISIBLE);
            loadingStart(iv_loading_sdvideo);
            ly_video_control_seekbar.setVisibility(View.VISIBLE);
            sb_progress.setProgress(0);
            // The current parameter is set before the open request, because the success and
            // failure callbacks compare file names against it.
            currPlaybackParam = videoList.get(position);
            // IVY clips open by time range and channel flag; regular clips open by file name. Both
            // pass the first-open flag.
            if (isIVYDevice) {
                currPlayIvyPlaybackParam = (IVYSDPlaybackParam) videoList.get(position);
                playBackPresenter.openIvyPlayBackVideo(currCam,
                        (IVYSDPlaybackParam) videoList.get(position), isFirstOpenPlayback, isBinocularShootoutCamera);
            } else {
                currPlaybackParam = videoList.get(position);
                playBackPresenter.openPlayBackVideo(currCam, currPlaybackParam.playbackRecordInfo.fileName,
                        isFirstOpenPlayback);
            }
            // A listener is attached for each open and captures this position.
            sd_sfv.setOnPlayFail(new SDVideoSurfaceView.PlayStateListener() {
                @Override
                public void onPlayFail() {
                    mainThread.removeCallbacks(uiUpdateRunnable);
                    sb_progress.setProgress(totalTimes);
                    // A play failure is treated as the clip ending: the thumb goes to the end and
                    // the clip at the previous index plays next. At index 0 the player pauses
                    // instead.
                    if (0 != position) {
                        playNextVideo(currPlaybackParam);
                    } else {
                        isPlayPause = false;
                        sd_sfv.pausePlayback(isIVYDevice);
                        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
                    }
                }

                @Override
                public void onPlayStart() {
                    Logger2.info("", "SD卡回放开始出画面的时间：" + System.currentTimeMillis());
                    isVideoPlaying = true;
                }

                //提示缓冲百分比
                @Override
                public void onBufferProgress(int progress) {
                    if (null != tv_loading_progress) {
                        tv_loading_progress.setVisibility(View.VISIBLE);
                        String progressDesc = String.format(getResources().getString(R.string.sd_playback_buffering), progress + "%");
                        tv_loading_progress.setText(progressDesc);
                    }
                    if (null != ll_loading_sdvideo && !ll_loading_sdvideo.isShown()) {
                        ll_loading_sdvideo.setVisibility(View.VISIBLE);
                    }
                    if (null != sd_video_frame) {
                        sd_video_frame.setAllowScaleOperate(false);
                    }
                    Logger2.info("", "---------------progress------------------ " + progress);
                    // At 99% or more buffering counts as done: the spinner hides and zooming is
                    // allowed again. Below that, zooming is blocked.
                    if (progress >= 99) {
                        if (null != sd_video_frame) {
                            sd_video_frame.setAllowScaleOperate(true);
                        }
                        loadingStop(iv_loading_sdvideo);
                        if (null != ll_loading_sdvideo) {
                            ll_loading_sdvideo.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
        // Cleared after the first open; onPause raises it again for low-power cameras.
        isFirstOpenPlayback = false;
        // Enables the fullscreen arrows for the list ends. With 5 clips, index 0 disables
        // previous, index 4 disables next, and a single clip disables both.
        if (0 == position) {
            ib_fullscreen_previous.setEnabled(false);
            ib_fullscreen_next.setEnabled(videoList.size() - 1 != position);
        } else if (videoList.size() - 1 == position) {
            ib_fullscreen_previous.setEnabled(true);
            ib_fullscreen_next.setEnabled(false);
        } else {
            ib_fullscreen_previous.setEnabled(true);
            ib_fullscreen_next.setEnabled(true);
        }

        // The timeline is limited to the clip's range and starts at its beginning. IVY clips use
        // sTime and eTime; others use the record info.
        if (currPlaybackParam instanceof IVYSDPlaybackParam) {
            playback_timeline.setPlayRange(
                    ((IVYSDPlaybackParam) currPlaybackParam).sTime,
                    ((IVYSDPlaybackParam) currPlaybackParam).eTime);
            playback_timeline.setCurrentTime(((IVYSDPlaybackParam) currPlaybackParam).sTime);
        } else {
            playback_timeline.setPlayRange(
                    currPlaybackParam.playbackRecordInfo.startTime,
                    currPlaybackParam.playbackRecordInfo.endTime);
            playback_timeline.setCurrentTime(currPlaybackParam.playbackRecordInfo.startTime);
        }
    }

    /**
     * Stops local decoding and resets the controls. isChangeMode true keeps the device session
     * open and, in fullscreen, keeps the seek-bar row visible; download uses this for regular
     * cameras. False also closes the device session.
     */
    private void stopPlayBackVideo(boolean isChangeMode) {

        if (null == sd_sfv) {
            return;
        }

        sd_sfv.stopPlay();

        isVideoPlaying = false;
        if (isChangeMode && isFullscreen) {
            ly_video_control_seekbar.setVisibility(View.VISIBLE);
        } else {
            ly_video_control_seekbar.setVisibility(View.GONE);
        }
        sb_progress.setProgress(0);
        loadingStop(iv_loading_sdvideo);
        ll_loading_sdvideo.setVisibility(View.GONE);
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        isPlayPause = true;
        if (!isChangeMode) {
            if (CommonUtils.isLowPowerDevice(currCam)) {
                if (null != currCam) {
                    playBackPresenter.closePlayBack(currCam);
                }
            } else {
                if (null != currCam) {
                    playBackPresenter.closePlayBack(currCam);
                }
            }
        }
        mainThread.removeCallbacks(uiUpdateRunnable);

    }


    //查询SD卡录像列表
    public void searchSDCardRecordingList() {
        if (null != currCam) {
            DevState devState = currCam.getDeviceState();
            // With no card the method returns before anything is cleared.
            if (null != devState && devState.sdState == 0) {
                return;
            }
        }

        if (null != videoAdapter) {
            videoAdapter.resetItems();
            videoList.clear();
            videoAdapter.setItems(videoList);
        }

        if (null != playback_timeline) {
            playback_timeline.setRecords(null, null);
        }


        if (null != iv_search) {
            iv_search.setEnabled(false);
            if (null != tv_date) {
                tv_date.setEnabled(false);
            }
            if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                calendarSildeBack();
            }
            int searchStartTime = getStartTime();
            if (null != currCam && 0 != searchStartTime) {
                tv_no_sdcard.setVisibility(View.GONE);
                loadingStart(iv_loading_sdfile);
                getSDPlayBackListRecord();
            }
        }
    }

    /**
     * Rebuilds the list from the cached result without a device query. This is used by the channel
     * switch.
     */
    private void searchPlaybackVideoList() {
        if (null != videoAdapter) {
            videoAdapter.clearItems();
            videoList.clear();
        }
        if (null != playback_timeline) {
            playback_timeline.setRecords(null, null);
        }
        onGetPlayBackListSucc(sdPlayBackInfo);
    }


    /**
     * Asks the presenter for records starting at the day's timestamp. A zero start only stops the
     * spinner.
     */
    private void getSDPlayBackListRecord() {
        int searchStartTime = getStartTime();
        if (null != currCam && 0 != searchStartTime) {
            tv_no_sdcard.setVisibility(View.GONE);
            playBackPresenter.loadPlayBackList(currCam, searchStartTime);
        } else {
            loadingStop(iv_loading_sdfile);
        }
    }

    /**
     * Parses the yyyyMMdd key from tv_date into a timestamp. The month is made zero-based first,
     * so a key ending in "0315" gives month 2, day 15. Empty keys or keys that are not 8
     * characters return 0, which callers treat as "no search".
     */
    private int getStartTime() {
        String datetime = tv_date.getText().toString();
        datetime = CalendarUtils.toDateKey(datetime);
        if (TextUtils.isEmpty(datetime)) {
            return 0;
        }
        int start = 0;
        if (datetime.length() == 8) {
            int year = Integer.parseInt(datetime.substring(0, 4));
            int month = Integer.parseInt(datetime.substring(4, 6)) - 1;
            int day = Integer.parseInt(datetime.substring(6));
            start = (int) DateUtils.toTimestamp(year, month, day);
        }
        return start;
    }

    /**
     * Only leaves fullscreen and forces portrait; outside fullscreen it does nothing and the
     * caller decides what back does.
     */
    public void onBackPressedCompat() {
        if (isFullscreen) {
            setFullScreen(false);
            isFullscreen = false;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private long download_startTime;

    /**
     * Starts downloading param to a new file. While the low-power countdown banner is visible, the
     * sleep dialog is shown instead, and resetSleepTimerSuccess continues the download. The flags
     * are set before that check so the later callback can find the record.
     */
    private void download(final SDPlaybackParam param) {
        if (null == currCam) {
            return;
        }
        videoAdapter.setDownloading(true);
        isDownloading = true;
        download_record = param;
        if (null != rl_lowPower_countdown && rl_lowPower_countdown.getVisibility() == View.VISIBLE) {
            showSleepCountDialog();
            return;
        }
        showDownloadProgressDialog();
        download_path = FileUtils.getDownloadDir() + CommonUtils.generateFileName() + ".mp4";

        // Low-power cameras close playback fully and stop any earlier download. Others keep the
        // playback session, stop decoding and cancel an earlier download.
        if (CommonUtils.isLowPowerDevice(currCam)) {
            stopPlayBackVideo(false);
            playBackPresenter.stopDownloads(currCam);
        } else {
            stopPlayBackVideo(true);
            playBackPresenter.cancelDownload(currCam);
        }

        // Low-power downloads go by channel, time range and record type, so param must be an
        // IVYSDPlaybackParam. Times are cast to int.
        if (CommonUtils.isLowPowerDevice(currCam)) {
            //文件名 起始时间 终止时间
            DownloadRecord downloadRecord = new DownloadRecord();
            IVYSDPlaybackParam fileName = (IVYSDPlaybackParam) param;
            downloadRecord.channel = fileName.channel;
            downloadRecord.startTime = (int) fileName.sTime;
            downloadRecord.endTime = (int) fileName.eTime;
            downloadRecord.recordType = fileName.recordType;
            playBackPresenter.startDownloadRecord(currCam, downloadRecord, download_path);
        } else {
            playBackPresenter.startDownload(currCam, param.playbackRecordInfo.fileName, download_path);
        }
    }

    /**
     * Receives event messages posted by eventMessageRunnable, and also the watchdog's timeout
     * message.
     */
    private PlaybackEventHandler eventMsgHandler;
    private EventMessageRunnable eventMessageRunnable;

    // 下载超过30秒无进度则按超时处理
    private Runnable queryCallbackIsNormal = new Runnable() {
        @Override
        public void run() {
            long elapsed = System.currentTimeMillis() - download_startTime;
            if (elapsed <= 30000) {
                eventMsgHandler.postDelayed(queryCallbackIsNormal, 3000);
            } else {
                eventMsgHandler.sendEmptyMessage(DOWNLOAD_TIME_OUT);
            }
        }
    };

    /**
     * Plays the clip one index before the given one in videoList and stops at index 0. A parameter
     * that is not in the adapter gives -2, which is ignored.
     */
    private void playNextVideo(SDPlaybackParam currPlaybackParam) {
        if (null == videoAdapter) {
            return;
        }
        int currIndex = -1;
        if (null != currPlaybackParam) {
            currIndex = videoAdapter.indexOfParam(currPlaybackParam);
            currIndex = currIndex - 1;
        }
        if (currIndex >= 0 && currIndex < videoList.size()) {
            videoAdapter.setSelectedPosition(currIndex);
            paySDPlaybackVideo(currIndex);
        }
    }

    /**
     * Shows a one-button storage-full notice when freeSpace parses to 512000 or less and the user
     * has not chosen not to be reminded. An empty string returns early; a non-numeric string
     * throws.
     */
    private void sdCardStorageFullDialog(String freeSpace) {
        if (TextUtils.isEmpty(freeSpace)) {
            return;
        }
        if (Long.parseLong(freeSpace) > 512000L) {
            return;
        }
        if (new AppSettings(ZendevoApplication.getInstance()).isSdcardStorageFullNote()) {
            return;
        }
        final Dialog storageDialog = new Dialog(getActivity(), R.style.myDialog);
        storageDialog.setContentView(R.layout.common_confirm_dialog);
        storageDialog.show();
        TextView cancel = storageDialog.findViewById(R.id.delete_cancel);
        TextView confirm = storageDialog.findViewById(R.id.delete_ok);
        TextView title = storageDialog.findViewById(R.id.tv_delete_title);
        cancel.setVisibility(View.GONE);
        confirm.setText(R.string.sdcard_setting_storage_no_remind);
        title.setText(R.string.sdcard_setting_storage_full);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button stores the no-remind choice, so the notice never shows again
                // on this install.
                new AppSettings(ZendevoApplication.getInstance()).setSdcardStorageFullNote();
                storageDialog.dismiss();
            }
        });
    }

    public void hideActiveFreeCloudService() {
        ly_cloud_service.setVisibility(View.GONE);
    }

    /**
     * Only toggles the entry; the service argument is not used.
     */
    public void showActiveFreeCloudService(CurrentCloudServcer servcer) {
        ly_cloud_service.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the first step of the loading chain shown by the file spinner. It does nothing
     * without a presenter or camera.
     */
    public void loadSDCardInfo() {
        if (null != playBackPresenter && null != currCam) {
            loadingStart(iv_loading_sdfile);
            playBackPresenter.loadSdCardInfo(currCam);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the card info only when the settings screen returned the agreed result code.
        if (SD_CARD_REQUEST_INFO_CODE == requestCode && SD_CARD_RESULT_INFO_CODE == resultCode) {
            playBackPresenter.loadSdCardInfo(currCam);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Fullscreen follows the real orientation, so both button toggles and sensor rotation pass
        // through here.
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(false);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Also called by the fullscreen previous and next buttons with a null parent and view.
        paySDPlaybackVideo(position);
    }

    @Override
    public void showSDCardAbnormalDialog() {
        if (currCam == null) {
            return;
        }
        if (ESharedType.SHARED == currCam.getShareType()) {
            return;
        }
        if (currCam.isShowSDCardAbnormalDialog_2()) {
            return;
        }
        if (mSDCardAbnormalDialog == null) {
            mSDCardAbnormalDialog = new CustomDialog.Builder(getActivity())
                    .setContentView(R.layout.dialog_sd_card_abnormal_remind)
                    .setWindowSize((int) (getResources().getDisplayMetrics().density * 270.0F), -2)
                    .setViewTextString(R.id.tv_dialog_title, getString(R.string.sdcard_abnormal_remind))
                    .setCancelable(false)
                    .create();
            // Both buttons set the camera's flag and clear the field, so a later call builds a new
            // dialog only if the flag is reset.
            mSDCardAbnormalDialog.setViewClickListener(R.id.sdcard_setting_format, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCenterToast(R.string.s_formatting_sd_card_tip);
                    currCam.setShowSDCardAbnormalDialog_2(true);
                    mSDCardAbnormalDialog.dismiss();
                    mSDCardAbnormalDialog = null;
                    playBackPresenter.formatSDCard(currCam);
                }
            });
            mSDCardAbnormalDialog.setViewClickListener(R.id.tv_i_know, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currCam.setShowSDCardAbnormalDialog_2(true);
                    mSDCardAbnormalDialog.dismiss();
                    mSDCardAbnormalDialog = null;
                }
            });
        }
        if (!mSDCardAbnormalDialog.isShowing()) {
            mSDCardAbnormalDialog.show();
        }
    }

    public void showSetSDStorePathDialog() {
        // Asks whether to set the SD card as the store path. Confirm asks the presenter; cancel
        // only closes the dialog.
        final Dialog pathDialog = new Dialog(getActivity(), R.style.myDialog);
        pathDialog.setContentView(R.layout.common_confirm_dialog);
        pathDialog.show();
        TextView cancel = pathDialog.findViewById(R.id.delete_cancel);
        TextView confirm = pathDialog.findViewById(R.id.delete_ok);
        TextView title = pathDialog.findViewById(R.id.tv_delete_title);
        confirm.setText(R.string.sd_playback_set_sdcard_path);
        cancel.setText(R.string.s_cancel);
        title.setText(R.string.sd_playback_save_sdcard_path_title);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playBackPresenter.setSDCardStorePath(currCam);
                pathDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pathDialog.dismiss();
            }
        });
    }

    @Override
    public void showSetSDcardFailDialog() {
        // One-button notice that setting the path failed. The layout's header title is made
        // visible for this dialog.
        final Dialog failDialog = new Dialog(getActivity(), R.style.myDialog);
        failDialog.setContentView(R.layout.common_confirm_dialog);
        failDialog.show();
        TextView headTitle = failDialog.findViewById(R.id.tv_app_update_version);
        TextView cancel = failDialog.findViewById(R.id.delete_cancel);
        TextView confirm = failDialog.findViewById(R.id.delete_ok);
        TextView content = failDialog.findViewById(R.id.tv_delete_title);
        headTitle.setVisibility(View.VISIBLE);
        headTitle.setText(R.string.sd_playback_set_sdcard_fail_title);
        confirm.setText(R.string.s_ok);
        cancel.setVisibility(View.GONE);
        content.setText(R.string.sd_playback_set_sdcard_fail_content);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                failDialog.dismiss();
            }
        });
    }

    @Override
    public void showSetSDcardSuccDialog() {
        // One-button notice that setting the path succeeded, built on the same layout as the
        // failure dialog.
        final Dialog succDialog = new Dialog(getActivity(), R.style.myDialog);
        succDialog.setContentView(R.layout.common_confirm_dialog);
        succDialog.show();
        TextView headTitle = succDialog.findViewById(R.id.tv_app_update_version);
        TextView cancel = succDialog.findViewById(R.id.delete_cancel);
        TextView confirm = succDialog.findViewById(R.id.delete_ok);
        TextView content = succDialog.findViewById(R.id.tv_delete_title);
        headTitle.setVisibility(View.VISIBLE);
        headTitle.setText(R.string.sd_playback_set_sdcard_succ_title);
        confirm.setText(R.string.s_ok);
        cancel.setVisibility(View.GONE);
        content.setText(R.string.sd_playback_set_sdcard_succ_content);
        confirm.setOnClickListener(v -> succDialog.dismiss());
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the fragment alive.
     * Each message is dropped once the fragment is gone.
     */
    private static class PlaybackEventHandler extends Handler {

        WeakReference fragmentRef;

        PlaybackEventHandler(SDPlayBackTimeLineFragment setting) {
            fragmentRef = new WeakReference<>(setting);
        }

        /**
         * Reads totalTime and totalFrame from the start-play JSON, defaulting missing values to 0.
         * It marks the clip as playing and sets the frame delay and seek bar max the same way
         * onOpenPlayBackVideoSucc does.
         */
        private void handleStartPlayResult(String obj, SDPlayBackTimeLineFragment cs) {
            Logger2.debug("SDPlayBackSetting", "event message(START_PLAY_RESULT):" + obj);
            if (!TextUtils.isEmpty(obj)) {
                try {
                    JSONObject jsonObject = new JSONObject(obj);
                    int totalTime = jsonObject.isNull("totalTime") ? 0 : jsonObject.getInt("totalTime");
                    int totalFrame = jsonObject.isNull("totalFrame") ? 0 : jsonObject.getInt("totalFrame");
                    cs.isVideoPlaying = true;
                    cs.totalFrames = totalFrame;
                    cs.totalTimes = totalTime;
                    if (cs.totalFrames != 0) {
                        SDVideoSurfaceView.frameInterval = cs.totalTimes / cs.totalFrames - 8;
                        cs.sb_progress.setMax(cs.totalTimes);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SDPlayBackTimeLineFragment cs = (SDPlayBackTimeLineFragment) fragmentRef.get();
            if (cs == null) {
                return;
            }
            switch (msg.what) {
                // The watchdog's timeout fails the download only while a record is set.
                case DOWNLOAD_TIME_OUT:
                    if (null != cs.download_record) {
                        cs.startDownloadFail();
                    }
                    break;
                // Message 2063 carries JSON with a progress value. Each value refreshes the
                // watchdog timestamp. At MAX_DOWNLOAD_PROGRESS the watchdog stops, the row and
                // dialog reset, a success toast shows and the file is handed to the media scanner.
                case 2063:
                    Log.e("dsadsad", msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        if (!jsonObject.isNull("progress")) {
                            int progress = jsonObject.getInt("progress");
                            cs.download_startTime = System.currentTimeMillis();
                            if (null != cs.download_record) {
                                cs.download_record.progress = progress;
                                if (MAX_DOWNLOAD_PROGRESS == progress) {
                                    cs.eventMsgHandler.removeCallbacks(cs.queryCallbackIsNormal);
                                    cs.download_record.isDownloading = false;
                                    cs.download_record.progress = 0;
                                    cs.videoAdapter.setDownloading(false);
                                    if (null != cs.downloadDialog) {
                                        cs.tv_download_progress.setText("0 %");
                                        cs.dialog_download_progress.setProgress(0);
                                        cs.downloadDialog.dismiss();
                                        cs.isDownloading = false;
                                        cs.downloadDialog = null;
                                    }
                                    cs.videoAdapter.notifyDataSetChanged();
                                    ToastUtil.showCenterToast(R.string.download_success);
                                    CommonUtils.scanFile(new File(cs.download_path));
                                }
                                // The percentage text and bar are updated after the completion
                                // check, so the last value is written even when the dialog has
                                // just closed.
                                if (null != cs.tv_download_progress) {
                                    cs.tv_download_progress.setText(progress + " %");
                                }
                                if (null != cs.dialog_download_progress) {
                                    cs.dialog_download_progress.setProgress(progress);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 42028:
                    handleStartPlayResult((String) msg.obj, cs);
                    break;

                // Message 1874 carries the list index of the clip to download, and the download
                // starts to download_path. IVY devices download by time range, others by file
                // name.
                case 1874:
                    cs.DownPosition = (int) msg.obj;
                    if (cs.isIVYDevice) {
                        IVYSDPlaybackParam fileName = (IVYSDPlaybackParam) cs.videoList.get(cs.DownPosition);
                        DownloadRecord downloadRecord = new DownloadRecord();
                        downloadRecord.channel = fileName.channel;
                        downloadRecord.startTime = (int) fileName.sTime;
                        downloadRecord.endTime = (int) fileName.eTime;
                        downloadRecord.recordType = fileName.recordType;
                        cs.playBackPresenter.startDownloadRecord(currCam, downloadRecord, cs.download_path);
                    } else {
                        cs.playBackPresenter.startDownload(currCam, cs.videoList.get(cs.DownPosition).playbackRecordInfo.fileName, cs.download_path);
                    }
                    break;
                // Message 42069 carries hasAudio and the clip's start and end times. The sound
                // buttons change only when the range matches the IVY clip now playing, so messages
                // about another clip are ignored.
                case 42069:
                    Log.e("dsadsad", msg.obj.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        int audio = 0;
                        if (!jsonObject.isNull("hasAudio")) {
                            audio = jsonObject.getInt("hasAudio");
                        }
                        long start = 0;
                        if (!jsonObject.isNull("startTime")) {
                            start = jsonObject.getLong("startTime");
                        }
                        long end = 0;
                        if (!jsonObject.isNull("endTime")) {
                            end = jsonObject.getLong("endTime");
                        }
                        if (cs == null || cs.currPlayIvyPlaybackParam == null) {
                            return;
                        }
                        if (cs.currPlayIvyPlaybackParam.sTime != start
                                || cs.currPlayIvyPlaybackParam.eTime != end) {
                            return;
                        }
                        if (audio == 0) {
                            cs.imgbtn_audio.setVisibility(View.GONE);
                            cs.ib_sdcard_sound_fullscreen.setVisibility(View.GONE);
                        } else if (audio == 1) {
                            if (!cs.isMute) {
                                if (cs.isFullscreen) {
                                    cs.imgbtn_audio.setVisibility(View.GONE);
                                } else {
                                    cs.imgbtn_audio.setVisibility(View.VISIBLE);
                                }
                                cs.ib_sdcard_sound_fullscreen.setVisibility(View.VISIBLE);
                                cs.imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_open);
                                cs.ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.a_sel_cloud_video_fullscreen_sound_open);
                            } else {
                                if (cs.isFullscreen) {
                                    cs.imgbtn_audio.setVisibility(View.GONE);
                                } else {
                                    cs.imgbtn_audio.setVisibility(View.VISIBLE);
                                }
                                cs.ib_sdcard_sound_fullscreen.setVisibility(View.VISIBLE);
                                cs.imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_mute);
                                cs.ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.a_sel_cloud_video_fullscreen_sound_close);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    }

    /**
     * Attaches a new listener to the shared countdown manager. Each callback hands its work to the
     * main handler before touching views.
     */
    private void showCountDownView() {
        CountdownTimerManager.getInstance().setListener(new CountdownListener() {
            @Override
            public void onStart() {
                ActivityStack.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // If a download was running when the countdown starts, the sleep dialog is
                        // shown as well as the banner.
                        if (isDownloading) {
                            showSleepCountDialog();
                        }
                        if (rl_lowPower_countdown != null) {
                            rl_lowPower_countdown.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            @Override
            public void onTick(long second) {
                ActivityStack.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_time_countdown != null) {
                            tv_time_countdown.setText(String.valueOf(second));
                        }

                        // Both the banner and the latest sleep dialog show the same remaining
                        // seconds.
                        if (tv_time_countdown_display != null) {
                            tv_time_countdown_display.setText(String.valueOf(second));
                        }
                    }
                }, 0);
            }

            @Override
            public void onProgress(long currentTime, long totalTime) {

            }

            @Override
            public void onFinish(boolean isContinue) {
                ActivityStack.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (rl_lowPower_countdown != null) {
                            rl_lowPower_countdown.setVisibility(View.GONE);
                        }
                        Logger2.debug(TAG, "countDownEnd isContinue=" + isContinue);

                        // When the countdown ends without a continue, the host activity closes;
                        // the banner is hidden in both cases.
                        if (!isContinue && getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });

            }
        });
    }

    /**
     * 下载界面
     */
    private void showDownloadProgressDialog() {
        // The dialog is reused while it exists. Its cancel handler and the completion and failure
        // paths set the field to null, so the next download builds a new one. The cancel flag is
        // cleared for each new download.
        if (null == downloadDialog) {
            downloadDialog = new Dialog(getActivity(), R.style.myDialog);
            downloadDialog.setContentView(R.layout.dialog_download_progress_view);
        }
        isCancelDownload = false;
        downloadDialog.show();
        // Fullscreen is entered again 50 ms after the dialog shows, if the screen is in
        // fullscreen.
        ActivityStack.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFullscreen) {
                    CommonUtils.enterFullScreen(getActivity());
                }
            }
        }, 50);

        TextView tv_cancel_download = downloadDialog.findViewById(R.id.tv_cancel_download);
        tv_download_progress = downloadDialog.findViewById(R.id.tv_download_progress);
        dialog_download_progress = downloadDialog.findViewById(R.id.iv_download);
        tv_download_progress.setText("0 %");
        dialog_download_progress.setProgress(0);
        downloadDialog.setOnKeyListener(keylistener);
        downloadDialog.setCancelable(false);
        // Cancel marks the cancel, closes the dialog, deletes the partial file, resets the row and
        // tells the device to stop. IVY devices use stopDownloads, others cancelDownload. A start
        // reply arriving after this deletes its file because isCancelDownload is set.
        tv_cancel_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCancelDownload = true;
                isDownloading = false;
                downloadDialog.dismiss();
                if (isFullscreen) {
                    CommonUtils.enterFullScreen(getActivity());
                }
                if (null != download_record) {
                    if (!TextUtils.isEmpty(download_path)) {
                        File file = new File(download_path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    download_record.isDownloading = false;
                    download_record.progress = 0;
                    if (isIVYDevice) {
                        playBackPresenter.stopDownloads(currCam);
                    } else {
                        playBackPresenter.cancelDownload(currCam);
                    }
                    videoAdapter.setDownloading(false);
                    eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
                    videoAdapter.notifyDataSetChanged();
                    if (null != downloadDialog) {
                        if (null != tv_download_progress) {
                            tv_download_progress.setText("0 %");
                        }
                        if (null != dialog_download_progress) {
                            dialog_download_progress.setProgress(0);
                        }
                        downloadDialog = null;
                    }

                }
            }
        });
    }

    /**
     * 设备休眠提示框
     */
    private void showSleepCountDialog() {
        // A new sleep dialog is built for each call, and the shared countdown text field is
        // repointed to it. Continue resets the device timer and restarts the countdown; quit
        // leaves the screen, as resetSleepTimerFail does.
        final Dialog sleepDialog = new Dialog(getActivity(), R.style.myDialog);
        sleepDialog.setContentView(R.layout.common_confirm_device_sleep_dialog);
        sleepDialog.show();
        TextView cancel_sdcard, confirm_ok, device_sleep_tip;
        cancel_sdcard = sleepDialog.findViewById(R.id.tv_quit);
        confirm_ok = sleepDialog.findViewById(R.id.tv_continue);
        device_sleep_tip = sleepDialog.findViewById(R.id.tv_device_sleep_tip);
        tv_time_countdown_display = sleepDialog.findViewById(R.id.tv_time_countdown_display);
        confirm_ok.setText(R.string.bt_camera_play_continue);
        cancel_sdcard.setText(R.string.bt_camera_play_exit);
        device_sleep_tip.setText(R.string.camera_enter_sleep_tip);
        sleepDialog.setOnKeyListener(keylistener);
        sleepDialog.setCancelable(false);

        confirm_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sleepDialog.dismiss();
                playBackPresenter.resetSleepTimer(currCam, true);
                CountdownTimerManager.getInstance().setEnabled(true);
                showCountDownView();
            }
        });
        cancel_sdcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sleepDialog.dismiss();
                if (isFullscreen) {
                    getActivity().finish();
                } else {
                    onBackPressedCompat();
                }
            }
        });
    }

    /**
     * Index into channelList, 0 or 1. onGetPlayBackListSucc adds 1 to it when filtering binocular
     * records.
     */
    private int channel = 0;

    /**
     * True until the first clip opens, and raised again in onPause for low-power cameras. It is
     * passed to each open request.
     */
    private boolean isFirstOpenPlayback = true;

    /**
     * Makes only the first batch of record dates start the initial list search.
     */
    private boolean isLoadDateOfYearOnce = true;

}
