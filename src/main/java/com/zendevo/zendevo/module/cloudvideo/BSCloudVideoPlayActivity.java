/*
 * Plays one channel's cloud recordings for a chosen day, either along a scrollable timeline or
 * from a list filtered by event type. Every request answers to one listener, which chains
 * credential requests into the day's record list and the list into a playback URL.
 * getCloudRecodeListSuccess groups the records by start minute and by type, and getVideoURL picks
 * the record for a time. Starts and stops are queued, and a worker thread posts them one at a time
 * to the main thread, so a stop precedes the next start. Progress callbacks advance the shown
 * clock, and the layout switches between portrait and fullscreen with the orientation.
 */
package com.zendevo.zendevo.module.cloudvideo;

import app.dialog.CustomDialog;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.DateUtils;
import app.util.FileUtils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.apppush.TimeZoneReceiver;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.common.userwidget.ScreenSizeHelper;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.VideoTypeDialog;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.CloudRecordEntry;
import com.zendevo.zendevo.entity.CloudVideoURL;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.FosVideo;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.cloudvideo.view.TimeLineView;
import com.ivyiot.IvySmart.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import log.Logger2;

import adapter.CloudVideoListAdapter;

import prefs.AppSettings;

import request.CloudRecordDateRequest;
import request.CloudRecordDownloadRequest;
import request.CloudRecordListRequest;
import request.CloudRecordUrlRequest;
import request.CloudServerInfoRequest;
import request.InitRequest;

import annotation.DownloadTag;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import download.DownloadListener;
import download.DownloadManager;
import download.DownloadTask;

/**
 * Implements three callback roles. CalendarCard.CalendarListener delivers day taps (clickDate) and
 * month changes (changeDate). TimeLineView.ScrubbingListener delivers drag start, move and end on
 * the timeline. View.OnClickListener lets the speed dialog's buttons reuse onClick. Scrubbing
 * callbacks are silenced by passing null to setScrollListener while a record list is being fetched
 * or the calendar is open. They are reattached when the list response or a failure arrives.
 */
public class BSCloudVideoPlayActivity extends BaseActivity implements CalendarCard.CalendarListener, View.OnClickListener,
        TimeLineView.ScrubbingListener {
    private String TAG = "BSCloudVideoPlayActivity";

    /**
     * Fullscreen speed panel and its radio buttons. Each handleDoubleSpeed call checks the button
     * matching the chosen level. The 4x to 32x buttons are hidden when the current URL reports no
     * support for higher speeds.
     */
    @BindView(R.id.rl_fullscreen_play_speed)
    View rl_fullscreen_play_speed;
    @BindView(R.id.iv_double_speed_fullscreen)
    ImageView iv_double_speed_fullscreen;
    @BindView(R.id.tv_fullscreen_play_speed_16x)
    RadioButton tv_fullscreen_play_speed_16x;
    @BindView(R.id.tv_fullscreen_play_speed_8x)
    RadioButton tv_fullscreen_play_speed_8x;
    @BindView(R.id.tv_fullscreen_play_speed_4x)
    RadioButton tv_fullscreen_play_speed_4x;
    @BindView(R.id.tv_fullscreen_play_speed_2x)
    RadioButton tv_fullscreen_play_speed_2x;
    @BindView(R.id.tv_fullscreen_play_speed_32x)
    RadioButton tv_fullscreen_play_speed_32x;
    @BindView(R.id.tv_fullscreen_play_speed_1x)
    RadioButton tv_fullscreen_play_speed_1x;

    /**
     * Mute state flipped by either sound button; true means the player was last set to muted
     * through setMute(true).
     */
    private boolean isSlient = false;

    /**
     * Static so the calendar cards and this screen share one selected day. Its getStartTime() is
     * the origin handed to timeline.setRecordData. It is reassigned on every day change, on
     * calendar open and on a time zone reset.
     */
    public static CustomDateCalendar CHOSE_DAY;
    /**
     * Read from the application cache under "global_current_station" in initControl; when it is
     * null, initControl returns before any view or request is set up.
     */
    public static BaseStation mBaseStation;

    /**
     * These flags coordinate button-driven rotation with the sensor listener. isClickFullScrBtn
     * turns the sensor logic on after the first manual toggle. The ClickTo flags make
     * OrientationListener ignore opposite readings, so the orientation just requested is not
     * undone at once.
     */
    public boolean isClickFullScrBtn = false;
    private boolean isClickToPortrait = false;
    private boolean isClickToLandscape = false;
    private boolean isFullscreen;

    /**
     * Index into mBaseStation.getBpiInfos(); -1 is the intent default and stops initControl early.
     */
    private int mChannel;
    /**
     * Player position from the previous progress callback; an unchanged position does not advance
     * mProgressPerSegment.
     */
    private int mLastProgress;
    /**
     * Copy of finalPlayTime taken when a URL is actually started; playNextVideo reads it to find
     * the record that just finished.
     */
    private long currenTime;

    @BindView(R.id.fl_timeline)
    FrameLayout fl_timeline;

    @BindView(R.id.lv_cloud_video_list)
    ListView lv_cloud_video_list;

    @BindView(R.id.tv_cloud_video_type_selector)
    TextView tv_cloud_video_type_selector;

    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;
    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;
    @BindView(R.id.ly_videoview)
    View ly_videoview;

    @BindView(R.id.ly_fullscreen_control)
    View ly_fullscreen_control;

    @BindView(R.id.ly_navigate_bar)
    View ly_navigate_bar;
    @BindView(R.id.ly_control_button)
    View ly_control_button;
    @BindView(R.id.ly_calendar_date)
    View ly_calendar_date;
    @BindView(R.id.view_calendar_top_line)
    View view_calendar_top_line;
    @BindView(R.id.ly_out_calendar_date)
    View ly_out_calendar_date;

    @BindView(R.id.view_loadfail_bg)
    View view_loadfail_bg;

    @BindView(R.id.ly_play_error)
    View ly_play_error;

    @BindView(R.id.iv_double_speed)
    ImageView iv_double_speed;

    @BindView(R.id.timeline)
    TimeLineView timeline;

    @BindView(R.id.tv_current_time)
    TextView tv_current_time;

    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;
    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;
    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;

    @BindView(R.id.iv_pause_fullscreen)
    ImageView iv_pause_fullscreen;
    @BindView(R.id.iv_snap_fullscreen)
    ImageView iv_snap_fullscreen;
    @BindView(R.id.iv_snap_bitmap_fullscreen)
    ImageView iv_snap_bitmap_fullscreen;

    @BindView(R.id.iv_date_right_out)
    ImageView iv_date_right_out;

    /**
     * Portrait video height as a fraction of screen width: 0.5625 is 9/16, so a 1080-pixel-wide
     * screen gives (int)(1080 × 0.5625) = 607 pixels.
     */
    private double rate = 0.5625;

    /**
     * Filled from the adapter the first time the calendar is opened; the pager position modulo its
     * length picks the card on screen.
     */
    private CalendarCard[] mShowViews;
    private CalendarViewAdapter adapter;
    private CustomDateCalendar currDate;
    /**
     * Set just before the calendar pager is moved in code, so CalendarUtils.onPageChanged knows
     * which way the month turned; clickDate resets it to NO_SILDE once a valid day is chosen.
     */
    private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;

    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;
    @BindView(R.id.iv_fullscreen)
    ImageView iv_fullscreen;
    @BindView(R.id.iv_capture)
    ImageView iv_capture;
    @BindView(R.id.iv_pause)
    ImageView iv_pause;

    @BindView(R.id.iv_sound)
    ImageView iv_sound;
    @BindView(R.id.iv_sound_fullscreen)
    ImageView iv_sound_fullscreen;

    @BindView(R.id.iv_loading_video)
    ImageView iv_loading_video;
    @BindView(R.id.iv_reload_recodelist)
    ImageView iv_reload_recodelist;

    @BindView(R.id.iv_cloud_video_switch_mode)
    ImageButton iv_cloud_video_switch_mode;

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_left)
    View btn_navigate_left;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.ly_date_left_out)
    View ly_date_left_out;
    @BindView(R.id.ly_date_right_out)
    View ly_date_right_out;
    @BindView(R.id.tv_calendar_date_out)
    TextView tv_calendar_date_out;
    @BindView(R.id.re_func_view)
    RelativeLayout re_func_view;
    @BindView(R.id.fl_func_view)
    FrameLayout fl_func_view;
    @BindView(R.id.ly_calendar_view)
    View ly_calendar_view;
    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;
    @BindView(R.id.videoview)
    FosCloudVideoView videoView;

    @BindView(R.id.iv_bpi_download)
    DownloadButton mDownloadButton;

    /**
     * Records of the day keyed by their start minute as "HH:mm"; several records starting in the
     * same minute share one list. getVideoURL and timeLineToListLocation search it by minute.
     */
    private HashMap<String, List<FosVideo>> recodeMap;

    private OrientationListener mOrEventListener;

    private float mDensity;

    /**
     * Position in mVideoTypes of the active filter; the same number is passed to getCloudVideos,
     * so 0 means every record.
     */
    private int mVideoTypeIndex;
    private String[] mVideoTypes;
    private CloudVideoListAdapter cloudVideoListAdapter;
    private VideoTypeDialog mVideoTypeList;

    private NetworkReceiver networkReceiver;
    /**
     * True while neither Wi-Fi nor mobile data is connected; snapshots and downloads are refused
     * while it is set.
     */
    boolean wifiless = false;
    /**
     * All records of the selected day, sorted with FosVideo as the comparator after each list
     * response; filter index 0 returns this same list object.
     */
    private List<FosVideo> cloudList = new ArrayList<>();
    /**
     * The record being played or last chosen; download requests and the list selection are based
     * on it.
     */
    private FosVideo currCloudVideo;
    /**
     * Last URL response. It also carries the player position reported by progress callbacks, so a
     * speed change can reload and seek back.
     */
    private CloudVideoURL currUrl;
    /**
     * Start second of the segment now playing. -1 means nothing is selected: progress updates then
     * do nothing, and a URL response is not started.
     */
    private long finalPlayTime = -1;
    /**
     * Start second of the candidate segment; the download button names its file after this value
     * and does nothing while it is -1.
     */
    private long playTime;
    private BpiInfo mBpiInfo;
    private String bpiMac;
    /**
     * Lets one expired-token list response trigger a fresh credential request; a second one ends
     * in the failure view.
     */
    private boolean tokenExpire = false;
    /**
     * The argument of the last getVideoURL that sent a URL request. Network recovery and the error
     * panel's retry replay it. Dragging the timeline sets it to -1.
     */
    private long scruubTime = -1;
    /**
     * Tags under which list and URL requests are enqueued, so they can be cancelled together
     * before a new day or a drag.
     */
    private String GET_RECODE_LIST_TAG = "getrecodelisttag";
    private String GET_RECODE_URL_TAG = "getrecodeurltag";

    /**
     * Set by any request failure or player error and cleared by the next progress callback;
     * snapshots and downloads are blocked while it is true.
     */
    private boolean isError;
    /**
     * True from the first drag movement until the drag ends; while set, getVideoURL sends no URL
     * request and updateTimeLine ignores progress.
     */
    private boolean isScrubb;
    private SoundPool soundPool;
    /**
     * Raised when a download URL is requested and lowered by every download outcome or a failed
     * URL request, so a second tap only shows the in-progress message.
     */
    private boolean downloading;
    /**
     * Number of distinct player positions seen since the segment started, added to finalPlayTime
     * as elapsed seconds: a segment starting at second S shows S + 30 after 30 new positions.
     * Reset to 0 whenever a new segment is chosen.
     */
    private int mProgressPerSegment;
    /**
     * Consecutive progress reports with position beyond duration tolerated before the next segment
     * is forced.
     */
    private static final int MAX_REPEAT_COUNT = 5;
    /** A recording's videoType, numbered like the filter tabs of getCloudVideos. */
    private static final int MOTION = 1;
    private static final int SOUND = 2;
    private static final int HUMAN = 3;
    private static final int TEMPERATURE = 4;
    private static final int HUMIDITY = 5;
    /**
     * Counts those consecutive overruns; any new in-range position resets it to 0.
     */
    private int mRepeatCount;

    private Unbinder mBind;
    /**
     * Both handlers are created with the activity on the main thread, so work posted to them runs
     * on the UI thread. The worker uses handler to run tasks that touch views.
     */
    private Handler handler = new Handler();
    private Handler mainThread = new Handler();
    /**
     * Set in onStop and cleared in onResume; while true the worker waits even if tasks are queued,
     * and the interrupt in onResume wakes it.
     */
    private boolean mIsStop;

    /**
     * Pending start and stop tasks; every access holds the monitor of the worker thread object.
     */
    private List<PlaybackTask> taskList = new LinkedList<>();
    /**
     * Ends the worker loop; destroy sets it before interrupting, so the woken worker sees it and
     * exits.
     */
    private boolean mIsDestory = false;

    /**
     * Last task handed to the main handler, set on dispatch rather than on completion.
     * playVideoFromTask and stopPlayBackVideo read its type to decide whether a stop must precede
     * the next start.
     */
    private PlaybackTask nowTask = null;

    // Runs queued playback tasks on the main handler; waits until interrupted when there is nothing to do
    private final Thread thread = new Thread() {
        public void run() {
            // Each pass either sleeps or dispatches exactly one task, so a queued stop and start
            // reach the main thread in that order.
            while (!mIsDestory) {
                boolean isISListSync;
                synchronized (thread) {
                    isISListSync = taskList.isEmpty();
                }
                Logger2.debug(TAG, "thread running  running running running");
                if (isISListSync || mIsStop) {
                    synchronized (thread) {
                        try {
                            // Wakeups come from interrupt() rather than notify(). If the interrupt
                            // lands while the worker is not waiting, the interrupted flag makes
                            // this wait throw at once, so a task added in between is still seen.
                            thread.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    synchronized (thread) {
                        final PlaybackTask task = taskList.remove(0);
                        // The task is posted rather than run here because both task kinds call
                        // into the video view.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                task.execute();
                            }
                        });
                        nowTask = task;
                    }
                }
            }
            Logger2.debug(TAG, "BSCloudVideoPlay thread finish");
        }
    };

    /**
     * True for list mode, false for timeline mode. It is read from AppSettings at start and
     * written back when the mode button is tapped, and it decides which progress updater and which
     * end-of-segment handler run.
     */
    private boolean isCloudVideoList = false;

    /**
     * Records of the day split by videoType, rebuilt by analyseRecodeList and served to the list
     * by getCloudVideos; types outside 1 to 5 appear only in the unfiltered list.
     */
    private ArrayList<FosVideo> mSoundAlarmDatas = new ArrayList<>();
    private ArrayList<FosVideo> mMotionAlarmDatas = new ArrayList<>();
    private ArrayList<FosVideo> mHumanAlarmDatas = new ArrayList<>();
    private ArrayList<FosVideo> mTemperatureAlarmDatas = new ArrayList<>();
    private ArrayList<FosVideo> mHumidityAlarmDatas = new ArrayList<>();

    /**
     * True when the chosen speed is 4x or more. It is copied into each new URL response. Crossing
     * the 4x boundary reloads the stream with the other audio mode and disables the sound buttons.
     */
    private boolean isExceed4Speed = false;
    /**
     * Current playback speed multiplier (1, 2, 4, 8, 16 or 32), used to highlight the matching
     * choice when the speed dialog opens.
     */
    private int selectSpeedLevel = 1;

    /**
     * Views must be bound before initControl because it reads bound fields immediately; the
     * DownloadManager registration is undone in destroy.
     */
    @Override
    public void create() {
        setContentView(R.layout.cloud_video_play_bpi);
        mBind = ButterKnife.bind(this);
        DownloadManager.getInstance().register(this);
        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Teardown order matters: the flag is set first, so the interrupted worker leaves its loop.
     * Unregistering the receiver is wrapped because initControl returns before registering it when
     * the station, channel or channel info is missing, and unregistering an unregistered receiver
     * throws.
     */
    @Override
    public void destroy() {
        mIsDestory = true;
        if (mBind != null) {
            mBind.unbind();
        }
        if (thread.isAlive())
            thread.interrupt();
        DownloadManager.getInstance().unregister(this);
        try {
            this.unregisterReceiver(networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        networkReceiver = null;
        mOrEventListener = null;
        if (videoView != null) {
            videoView.stopPlayback();
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    /**
     * Reads the station from the app cache and the day and channel from the intent. It then sizes
     * the video area, builds three calendar cards, requests the first record list, registers the
     * network receiver, wires the player callbacks and starts the worker. If the station, channel
     * or channel info is missing, it returns early and none of that setup happens, including the
     * worker start.
     */
    private void initControl() {
        mDensity = getResources().getDisplayMetrics().density;
        ly_calendar_view.setVisibility(View.GONE);
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        Intent intent = getIntent();
        CustomDateCalendar date = (CustomDateCalendar) intent.getSerializableExtra("current_custom_date");
        mChannel = intent.getIntExtra("current_channel", -1);
        if (mBaseStation == null || mChannel == -1) {
            return;
        }
        mBpiInfo = mBaseStation.getBpiInfos()[mChannel];
        if (mBpiInfo == null) {
            return;
        }
        bpiMac = mBpiInfo.getMacAddr();
        // A channel with no known recording days asks for them here; this request carries no
        // listener, so its result is not handled by callback.
        if (mBpiInfo.getDateList().size() == 0) {
            CloudRecordDateRequest request = new CloudRecordDateRequest(mBpiInfo, mBaseStation.getMacAddr());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(null, request).build(), "getRecodeDateLiveVideo");
        }
        mOrEventListener = new OrientationListener(this);
        CHOSE_DAY = date;
        currDate = date;

        tv_calendar_date_out.setText(CalendarUtils.formatDate(date));
        // Today has no following day to move to, so the next-day arrow is disabled and shown with
        // the current theme's disabled drawable.
        if (DateUtilCalendar.isToday(currDate)) {
            iv_date_right_out.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
            ly_date_right_out.setEnabled(false);
        } else {
            iv_date_right_out.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
            ly_date_right_out.setEnabled(true);
        }
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
        params2.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
        ly_videoview.setLayoutParams(params2);

        navigate_title.setText(R.string.cloud_history);
        btn_navigate_right.setVisibility(View.GONE);
        btn_navigate_left.setVisibility(View.VISIBLE);

        timeline.setScrollListener(this);

        // Three cards are enough for the pager because CalendarViewAdapter reuses them; each gets
        // the selected day and the channel's list of recording days.
        CalendarCard[] views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(this, this);
            views[i].setDate(CHOSE_DAY, mBpiInfo.getDateList());
        }

        adapter = new CalendarViewAdapter(views);
        setViewPager();

        initTimeLine();

        IntentFilter rIntentFilter = new IntentFilter();
        rIntentFilter.addAction("android.net.wifi.STATE_CHANGE");
        rIntentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        rIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        networkReceiver = new NetworkReceiver();
        registerReceiver(networkReceiver, rIntentFilter);

        // The shutter sound is loaded once here; snapVideo plays it by sample id 1.
        soundPool = new SoundPool(5, AudioManager.STREAM_RING, 5);
        soundPool.load(this, R.raw.paizhao, 1);
        // Player callbacks: stop shows the spinner, prepared hides it and centres the timeline on
        // playTime, and error shows the error panel. onVideoSizeChanged serves as the progress
        // tick, carrying position and duration, and is routed to the list or timeline updater by
        // mode.
        videoView.setOnMoviePlayListener(new PlaybackCallback() {

            @Override
            public void onStop() {
                loadingStart();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onPrepared() {
                loadingStop();
                minToMiddleUpdate();
            }

            @Override
            public void onPause() {
                loadingStop();
            }

            @Override
            public void onError() {
                loadingStop();
                playError();
                isError = true;
            }

            // At the end of a segment, the next one comes from the day list in timeline mode or
            // from the filtered list in list mode.
            @Override
            public void onCompletion() {
                if (!isCloudVideoList) {
                    playNextVideo();
                } else {
                    playNextVideoFromList();
                }
            }

            @Override
            public void onVideoSizeChanged(int currentPosition, int during) {
                isError = false;
                // Keeping the position on the URL object lets handleDoubleSpeed reload the stream
                // and seek back to it.
                if (currUrl != null) {
                    currUrl.setPlayPosition(currentPosition);
                }
                if (isCloudVideoList) {
                    updateCloudVideoTime(currentPosition, during);
                } else {
                    updateTimeLine(currentPosition, during);
                }
            }
        });
        // Started only after the callbacks exist, because dispatched tasks call getVideoURL and
        // the video view.
        thread.start();

        // Tapping the row that is already selected does nothing. Otherwise the row becomes the
        // current record, and the timeline is highlighted and scrolled to its start. The progress
        // count is reset, and the row's URL is requested straight away, bypassing the task queue.
        lv_cloud_video_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (cloudVideoListAdapter != null) {
                    if (cloudVideoListAdapter.getSelectedPosition() == position)
                        return;
                    cloudVideoListAdapter.setSelectedPosition(position);

                    currCloudVideo = cloudVideoListAdapter.getItem(position);
                    if (currCloudVideo != null) {
                        finalPlayTime = currCloudVideo.getStartTime();
                        scruubTime = currCloudVideo.getStartTime();
                        playTime = currCloudVideo.getStartTime();
                        timeline.highlightSegment(playTime, currCloudVideo.getEndTime());
                        timeline.scrollToTime(finalPlayTime);
                        mProgressPerSegment = 0;

                        CloudRecordUrlRequest request = new CloudRecordUrlRequest(mBaseStation.getMacAddr(),
                                mBpiInfo.getMacAddr(), currCloudVideo);
                        RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(),
                                GET_RECODE_URL_TAG);
                    }

                }
            }
        });

        AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
        isCloudVideoList = settings.isCloudVideoMode();

        initVideoTypeList();

        // The note dialog appears only once, since the flag is saved before it is shown.
        if (!settings.isTimelineColorUpdateNote()) {
            settings.setTimelineColorUpdateNote();
            showTimelineUpdateNote();
        }

        iv_double_speed.setImageDrawable(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_history_speed2_1x_light : R.drawable.a_sel_history_speed2_1x_dark));

    }

    /**
     * Sets the timeline's "now" marker in seconds since midnight: 14:30 gives 14 × 3600 + 30 × 60
     * = 52200. It then starts the request chain. An empty account sends InitRequest first, and
     * missing sign or expiry sends CloudServerInfoRequest, whose success handler asks for the
     * list. Only with both present is the day's list requested here, with a zero-based month, so
     * month 3 goes out as 2.
     */
    private void initTimeLine() {
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minofDay = Calendar.getInstance().get(Calendar.MINUTE);
        timeline.setCurrentTime(hourOfDay * 60 * 60 + minofDay * 60);
        if (TextUtils.isEmpty(Account.getInstance().toString())) {
            loadingRotateAnim(iv_reload_recodelist, false);
            InitRequest request = new InitRequest();
            RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build());
            return;
        } else if (TextUtils.isEmpty(Account.getInstance().getSign()) ||
                TextUtils.isEmpty(Account.getInstance().getExpire())) {
            loadingRotateAnim(iv_reload_recodelist, false);
            CloudServerInfoRequest request = new CloudServerInfoRequest();
            RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build());
            return;
        }
        if (!TextUtils.isEmpty(bpiMac)) {
            loadingRotateAnim(iv_reload_recodelist, false);
            CloudRecordListRequest request = new CloudRecordListRequest(mBaseStation.getMacAddr(), bpiMac,
                    currDate.year, currDate.month - 1, currDate.day);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(), GET_RECODE_LIST_TAG);
        }
    }

    /**
     * The pager starts at position 498, leaving room to page back and forward; 498 % 3 = 0 selects
     * the first card, matching the modulo lookup in calendarSlideOut.
     */
    private void setViewPager() {
        vp_calendar.setAdapter(adapter);
        vp_calendar.setCurrentItem(498);
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                CalendarUtils.onPageChanged(position, mShowViews, mDirection, adapter);
            }
        });
    }

    /**
     * Called when the player is prepared, so the timeline shows the segment's start.
     */
    public void minToMiddleUpdate() {
        if (timeline != null)
            timeline.scrollToTime(playTime);
    }

    /**
     * Used after a filter change to continue playback in the filtered list. Scanning from the end,
     * it returns the highest index whose start is at or after the current record's end. With no
     * current record it returns 0, and when no item qualifies it returns the last index.
     */
    private int getVideoIndex() {
        if (currCloudVideo == null)
            return 0;

        for (int i = cloudVideoListAdapter.getCount() - 1; i >= 0; i--) {
            if (cloudVideoListAdapter.getItem(i).getStartTime() >= currCloudVideo.getEndTime()) {
                return i;
            }
        }

        return cloudVideoListAdapter.getCount() - 1;
    }

    /**
     * Rebuilds recodeMap and the per-type lists from scratch. Each record's start second is turned
     * into milliseconds and formatted as "HH:mm" for its key, so records starting at 10:05:10 and
     * 10:05:50 both land under "10:05", in list order. The type switch runs for every record, even
     * one whose key came out empty.
     */
    private HashMap<String, List<FosVideo>> analyseRecodeList(List<FosVideo> recodeListdata) {
        recodeMap = new HashMap<>();
        List<FosVideo> entries;
        clearAlarmDatas();
        for (int i = 0; i < recodeListdata.size(); i++) {
            FosVideo e = recodeListdata.get(i);
            String key = DateUtils.format("HH:mm", e.getStartTime() * 1000);
            if (!TextUtils.isEmpty(key)) {
                if (recodeMap.containsKey(key)) {
                    if (recodeMap.get(key) != null) {
                        recodeMap.get(key).add(e);
                    }
                } else {
                    entries = new ArrayList<>();
                    entries.add(e);
                    recodeMap.put(key, entries);
                }
            }
            switch (e.getVideoType()){
                case SOUND:
                    mSoundAlarmDatas.add(e);
                    break;
                case MOTION:
                    mMotionAlarmDatas.add(e);
                    break;
                case HUMAN:
                    mHumanAlarmDatas.add(e);
                    break;
                case TEMPERATURE:
                    mTemperatureAlarmDatas.add(e);
                    break;
                case HUMIDITY:
                    mHumidityAlarmDatas.add(e);
                    break;
                default:
                    break;
            }
        }
        return recodeMap;
    }

    /**
     * Empties the five typed lists and the adapter. The adapter may be holding one of these lists
     * or cloudList, so clearing happens before either is refilled.
     */
    private void clearAlarmDatas() {
        mSoundAlarmDatas.clear();
        mHumanAlarmDatas.clear();
        mMotionAlarmDatas.clear();
        mHumidityAlarmDatas.clear();
        mTemperatureAlarmDatas.clear();
        if (cloudVideoListAdapter != null) {
            cloudVideoListAdapter.clear();
        }
    }

    /**
     * Handles a list response. null means a day without records: the timeline is emptied and the
     * reload and time views are hidden. A list replaces cloudList, and grouping, sorting and view
     * updates then run in two posts on the main thread. The second post rebuilds the list adapter
     * from the active filter. It then plays the latest record in timeline mode, or list row 0 in
     * list mode.
     */
    private void getCloudRecodeListSuccess(List<FosVideo> list) {
        timeline.setVisibility(View.VISIBLE);
        int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int minofDay = Calendar.getInstance().get(Calendar.MINUTE);
        timeline.setCurrentTime(hourOfDay * 60 * 60 + minofDay * 60);
        // Clearing the old list before the reference is swapped also empties any adapter still
        // showing it.
        if (cloudList != null) {
            cloudList.clear();
        }
        clearAlarmDatas();
        if (list == null) {
            timeline.setRecordData(null, CHOSE_DAY.getStartTime());
            if (view_loadfail_bg != null) {
                view_loadfail_bg.setVisibility(View.GONE);
            }
            if (iv_reload_recodelist != null) {
                iv_reload_recodelist.setVisibility(View.GONE);
                iv_reload_recodelist.clearAnimation();
            }
            if (tv_current_time != null) {
                tv_current_time.setVisibility(View.GONE);
            }
        } else {
            cloudList = list;
            if (list.size() >= 0) {
                // Group the records on the main thread, where the list reads them, then update the views
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        final HashMap<String, List<FosVideo>> map = analyseRecodeList(cloudList);
                        mainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                // ButterKnife's unbind in destroy nulls the bound views, so a post
                                // arriving after teardown stops here.
                                if (iv_reload_recodelist == null) {
                                    return;
                                }
                                iv_reload_recodelist.setVisibility(View.GONE);
                                view_loadfail_bg.setVisibility(View.GONE);
                                iv_reload_recodelist.clearAnimation();
                                currCloudVideo = null;
                                // Sorted before the last element is read below, so the latest end
                                // time and the record played first come from the sorted order.
                                Collections.sort(cloudList, new FosVideo());
                                Collections.sort(mSoundAlarmDatas, new FosVideo());
                                Collections.sort(mHumanAlarmDatas, new FosVideo());
                                Collections.sort(mMotionAlarmDatas, new FosVideo());
                                Collections.sort(mHumidityAlarmDatas, new FosVideo());
                                Collections.sort(mTemperatureAlarmDatas, new FosVideo());
                                if (cloudList.size() > 0) {
                                    timeline.setLastestVideoEndTime(cloudList.get(cloudList.size() - 1).getEndTime());
                                }
                                if (map != null) {
                                    timeline.setRecordData(map, CHOSE_DAY.getStartTime());
                                    ly_play_error.setVisibility(View.GONE);
                                    isScrubb = false;
                                    if (!isCloudVideoList) {
                                        lv_cloud_video_list.setVisibility(View.GONE);
                                        tv_cloud_video_type_selector.setVisibility(View.GONE);
                                        fl_timeline.setVisibility(View.VISIBLE);
                                        if (cloudList.size() > 0) {
                                            // In timeline mode playback starts with the last
                                            // sorted record. It goes through the task queue, so
                                            // any current stream is stopped first.
                                            playVideoFromTask(cloudList.get(cloudList.size() - 1).getStartTime());
                                        }
                                    }
                                }
                                ArrayList<FosVideo> videos = getCloudVideos(mVideoTypeIndex);
                                cloudVideoListAdapter = new CloudVideoListAdapter(BSCloudVideoPlayActivity.this,
                                        videos, lv_cloud_video_list);
                                lv_cloud_video_list.setAdapter(cloudVideoListAdapter);
                                cloudVideoListAdapter.setData(videos);
                                if (isCloudVideoList) {
                                    fl_timeline.setVisibility(View.GONE);
                                    lv_cloud_video_list.setVisibility(View.VISIBLE);
                                    tv_cloud_video_type_selector.setVisibility(View.VISIBLE);
                                    playFromList(0);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Reacts to connectivity broadcasts. When both Wi-Fi and mobile are down, the player's check
     * is cancelled and a stop is queued. When either comes back and a load was in progress
     * (spinner visible) or a replay time is known, playback restarts from scruubTime. If the error
     * panel is up, it waits for the user's retry instead.
     */
    class NetworkReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // Either NetworkInfo may be null on devices without that network type; the
                // broadcast is then ignored.
                if (wifiNetInfo != null && mobNetInfo != null) {
                    Logger2.info(TAG,
                            "网络状态改变:" + wifiNetInfo.isConnected() + " 3g:" + mobNetInfo.isConnected());
                    if (!wifiNetInfo.isConnected() && !mobNetInfo.isConnected()) {
                        wifiless = true;
                        if (videoView != null) {
                            Logger2.info(TAG, "没有网络  停止播放了");
                            videoView.cancelCheck();
                            stopPlayBackVideo();
                            loadingStop();
                        }
                    } else {
                        wifiless = false;
                        if (iv_loading_video.isShown() || scruubTime != -1) {
                            Logger2.info(TAG, "网络恢复了  开始播放");
                            if (!ly_play_error.isShown()) {
                                stopPlayBackVideo();
                                playVideoFromTask(scruubTime);
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Can be called from player callbacks off the UI thread, hence runOnUiThread. The spinner is
     * shown only when the day has records and is not restarted if already visible; the sound icons
     * get their open drawables at the same time.
     */
    public void loadingStart() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cloudList != null && cloudList.size() > 0) {
                    loadingRotateAnim(iv_loading_video, true);
                    TypedValue value = new TypedValue();
                    getTheme().resolveAttribute(R.attr.a_sel_cloud_video_sound_open, value, true);
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), value.resourceId, null);
                    iv_sound.setBackground(drawable);
                    iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_sound_open));
                }
            }
        });

    }

    /**
     * Hides and stops the spinner on the UI thread; a spinner already hidden is left alone.
     */
    public void loadingStop() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (iv_loading_video != null && iv_loading_video.isShown()) {
                    iv_loading_video.setVisibility(View.GONE);
                    iv_loading_video.clearAnimation();
                }
            }
        });

    }

    /**
     * With openCheck true, a null view or one already visible is skipped, so a running spin is not
     * restarted; with false, the view is made visible and the rotation restarted.
     */
    private void loadingRotateAnim(View iv_loading, boolean openCheck) {
        if (openCheck && (iv_loading == null || iv_loading.isShown()))
            return;
        if (iv_loading != null) {
            iv_loading.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(BSCloudVideoPlayActivity.this, R.anim.dialog_rotate);
            LinearInterpolator interpolator = new LinearInterpolator();
            anim.setInterpolator(interpolator);
            iv_loading.startAnimation(anim);
        }
    }

    /**
     * Switches between the fullscreen and portrait layouts. On API 35 and later, system bars are
     * hidden or shown through the insets controller; earlier versions use window flags. Fullscreen
     * hides the navigation, buttons and calendar, and lets the video fill the parent. It docks a
     * 50 dp timeline at the bottom, even in list mode. Leaving fullscreen restores the width ×
     * rate video and a 75 dp timeline, plus the list views when list mode is on.
     */
    public void setFullScreen(boolean fullscreen) {
        Window window = getWindow();
        if (fullscreen) {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.VANILLA_ICE_CREAM){
                final WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                insetsController.hide(WindowInsetsCompat.Type.systemBars());
                insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(false);
            }else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            ly_navigate_bar.setVisibility(View.GONE);
            ly_control_button.setVisibility(View.GONE);
            ly_out_calendar_date.setVisibility(View.GONE);
            ly_calendar_view.setVisibility(View.GONE);

            view_calendar_top_line.setVisibility(View.GONE);
            tv_current_time.setVisibility(View.GONE);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            ly_fullscreen_control.setVisibility(View.VISIBLE);

            lv_cloud_video_list.setVisibility(View.GONE);
            tv_cloud_video_type_selector.setVisibility(View.GONE);
            fl_timeline.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ly_videoview.setLayoutParams(textParams);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            fl_func_view.setLayoutParams(params2);
            re_func_view.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ly_calendar_date.setLayoutParams(params3);

            FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params4.gravity = Gravity.BOTTOM;
            params4.height = (int) (50 * mDensity);
            timeline.setLayoutParams(params4);
            timeline.setFullScreentextPaint(true);

            timeline.setBackgroundColor(getResources().getColor(R.color.timeline_bg_fullscreen));
            timeline.postInvalidate();

            iv_cloud_video_switch_mode.setVisibility(View.GONE);

            // Fullscreen always shows the timeline, so the list filter is reset to all records.
            // isCloudVideoList is left as is, so leaving fullscreen returns to the list.
            listDataToTimeLine();

        } else {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.VANILLA_ICE_CREAM){
                final WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                insetsController.show(WindowInsetsCompat.Type.systemBars());
                insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(true);
            }else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            ly_navigate_bar.setVisibility(View.VISIBLE);
            ly_control_button.setVisibility(View.VISIBLE);
            ly_out_calendar_date.setVisibility(View.VISIBLE);
            view_calendar_top_line.setVisibility(View.VISIBLE);

            iv_back_fullscreen.setVisibility(View.GONE);
            ly_fullscreen_control.setVisibility(View.GONE);

            rl_fullscreen_play_speed.setVisibility(View.GONE);

            if (isCloudVideoList) {
                ly_calendar_date.setVisibility(View.GONE);
                lv_cloud_video_list.setVisibility(View.VISIBLE);
                tv_cloud_video_type_selector.setVisibility(View.VISIBLE);
            } else {
                ly_calendar_date.setVisibility(View.VISIBLE);
                lv_cloud_video_list.setVisibility(View.GONE);
                tv_cloud_video_type_selector.setVisibility(View.GONE);
            }

            iv_cloud_video_switch_mode.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
            textParams.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
            ly_videoview.setLayoutParams(textParams);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params2.addRule(RelativeLayout.BELOW, R.id.ly_videoview);
            fl_func_view.setLayoutParams(params2);
            re_func_view.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.BELOW, R.id.ly_control_button);
            ly_calendar_date.setLayoutParams(params3);

            // In list mode, the list is placed 15 dp below the type selector and reselects the
            // current record.
            if (isCloudVideoList) {
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                p.addRule(RelativeLayout.BELOW, R.id.tv_cloud_video_type_selector);
                p.topMargin = (int) (15 * mDensity);
                lv_cloud_video_list.setLayoutParams(p);

                timeLineToListdata();
            }
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.height = (int) (75 * mDensity);
            timeline.setLayoutParams(param);
            timeline.setFullScreentextPaint(false);
            timeline.setBackgroundColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_cloud_video_date_line_bg : R.color.dark_cloud_video_date_line_bg));
            timeline.postInvalidate();

            FrameLayout.LayoutParams fl_params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fl_params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            fl_params.bottomMargin = (int) (15 * mDensity);
            fl_params.rightMargin = (int) (15 * mDensity);
            iv_cloud_video_switch_mode.setLayoutParams(fl_params);
        }
        // Receives true when leaving fullscreen and false when entering it; the call changes
        // nothing except on pads.
        setFullScreenNorchParams(!fullscreen);
        isFullscreen = fullscreen;
    }

    /**
     * Called with the download URL response. The file is named after the entry's play time as
     * "yyyy-MM-dd-HH-mm-ss.ts" in the channel's record folder. Error code 101 is reported as an
     * existing file, and that file is left in place. Any other error, or a cancel, deletes the
     * partial file. On completion, the .ts is converted to an .mp4 of the same name, and if the
     * converter returns a source path, that file is deleted.
     */
    @DownloadTag("download_cloud_video")
    private void performDownload(CloudRecordEntry entry) {
        final String dirPath = CommonUtils.getRecordDir(mBpiInfo);
        final String fileName = DateUtils.format("yyyy-MM-dd-HH-mm-ss", entry.getPlayTime()
                * 1000);
        final String filePath = dirPath + fileName + ".ts";
        DownloadTask request = new DownloadTask(entry.getUrl(), filePath,
                new DownloadListener() {
                    @Override
                    public void onError(int errorcode) {
                        downloading = false;
                        if (errorcode != 101) {
                            if (popwindow != null) {
                                popwindow.showMessage(ly_navigate_bar,
                                        R.string.download_fail);
                            }
                            File file = new File(filePath);
                            boolean ret = file.delete();
                            Logger2.debug(
                                    TAG,
                                    "file download error:"
                                            + errorcode
                                            + ",,delete file----->>" + fileName
                                            + "----->>" + ret);
                        } else {
                            Logger2.debug(TAG, "file had exist---------->>"
                                    + fileName);
                            if (popwindow != null) {
                                popwindow.showMessage(ly_navigate_bar,
                                        R.string.file_had_exist);
                            }
                        }
                        if (mDownloadButton != null) {
                            mDownloadButton.setProgress(0L);
                        }
                    }

                    @Override
                    public void onCancel() {
                        downloading = false;
                        File file = new File(filePath);
                        boolean ret = file.delete();
                        Logger2.debug(TAG, "onCancel delete file----->>"
                                + fileName + "----->>" + ret);
                    }

                    @Override
                    public void onComplete() {
                        downloading = false;
                        if (popwindow != null) {
                            popwindow.showMessage(ly_navigate_bar,
                                    R.string.download_success);
                        }
                        if (mDownloadButton != null) {
                            mDownloadButton.setProgress(0L);
                            mDownloadButton.setSelected(true);
                        }

                        // The button's selected state marks success for 500 ms.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mDownloadButton != null) {
                                    mDownloadButton.setSelected(false);
                                }
                            }
                        }, 500);
                        Logger2.debug(TAG, "file download complete----->>"
                                + fileName);

                        // Conversion failures are not reported, and the .ts file is then left on
                        // disk.
                        new FosSDKMethodImpl().transformTsToMp4(filePath, dirPath
                                + fileName + ".mp4", 1, new CameraCallback() {

                            @Override
                            public void onSuccess(Object data) {
                                String sourcePath = (String) data;
                                if (!TextUtils.isEmpty(sourcePath)) {
                                    File file = new File(sourcePath);
                                    file.delete();
                                }
                            }

                            @Override
                            public void onFailure() {
                            }

                            @Override
                            public void onError(Object data, int error) {
                            }
                        });
                    }

                    // percent arrives as a 0 to 1 fraction: 0.42 becomes 42 on the button.
                    @Override
                    public void onProgress(float percent) {
                        Logger2.debug(TAG, "file downloading progress----->>"
                                + (int) (percent * 100));
                        if (mDownloadButton != null) {
                            mDownloadButton.setProgress((int) (percent * 100));
                        }
                    }

                    @Override
                    public void onStart() {
                        Logger2.debug(TAG, "file download start----->>"
                                + fileName);
                    }
                });
        DownloadManager.getInstance().addTask(request, "download_cloud_video");
    }

    /**
     * The flag is raised before the response arrives, so a second tap during the round trip is
     * refused.
     */
    private void doRequestURL() {
        downloading = true;
        CloudRecordDownloadRequest request = new CloudRecordDownloadRequest(
                mBaseStation.getMacAddr(), mBpiInfo.getMacAddr(), currCloudVideo);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build());
    }

    // Looks only at the first record covering the time and checks whether its mp4 was already saved
    private boolean checkMid(long time) {
        if (cloudList != null) {
            for (FosVideo fosVideo : cloudList) {
                // Both bounds are inclusive, so a time equal to one record's end and the next
                // one's start matches whichever comes first in list order.
                if (time >= fosVideo.getStartTime() && time <= fosVideo.getEndTime()) {
                    String recordDir = CommonUtils.getRecordDir(mBpiInfo);
                    String fileName = DateUtils.format("yyyy-MM-dd-HH-mm-ss", fosVideo.getStartTime() * 1000);
                    File recordFile = new File(recordDir + fileName + ".mp4");
                    return recordFile.exists();
                }
            }
        }
        return false;
    }


    /**
     * Turns an "HH:mm" string into epoch seconds on currDate, in the device's time zone. It builds
     * "yyyy-MM-dd HH:mm" with zero-padded month and day: month 3, day 7 and "09:05" give
     * "...-03-07 09:05". Locale.US keeps the parse independent of the device language. A string
     * that fails to parse gives 0.
     */
    private long dateToSecond(String time) {
        StringBuilder builder = new StringBuilder();
        builder.append(currDate.year);
        builder.append("-");
        int month = currDate.month;
        if (month < 10) {
            builder.append("0");
        }
        builder.append(month);
        builder.append("-");
        int day = currDate.day;
        if (day < 10) {
            builder.append("0");
        }
        builder.append(day);
        builder.append(" ");
        builder.append(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm", Locale.US);
        Date date = null;
        try {
            date = dateFormat.parse(builder.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long curtime = 0L;
        if (date != null) {
            curtime = date.getTime() / 1000;
        }
        return curtime;
    }

    /**
     * Picks the record to play for a requested time and asks for its URL. It first looks up the
     * exact start minute in recodeMap. Next it searches the minute buckets for one covering the
     * time. Last it falls back to the first, last or nearest record in cloudList. The request goes
     * out only when a record was found, playTime is non-zero, the channel MAC, sign and expiry are
     * present, and no drag is in progress.
     */
    @SuppressLint("DefaultLocale")
    private void getVideoURL(long startTime) {
        ly_play_error.setVisibility(View.GONE);

        loadingStart();
        if (videoView != null)
            videoView.cancelCheck();
        // Initial guess: the requested minute on currDate, used by the fallback comparisons below.
        playTime = dateToSecond(DateUtils.formatDay(startTime));
        boolean hasTime = false;
        if (recodeMap != null && cloudList != null) {
            String key = DateUtils.formatDay(startTime);
            if (recodeMap.containsKey(key)) {
                List<FosVideo> entry = recodeMap.get(key);
                // During a drag the exact timeline value decides. The first record in the minute
                // that starts at or after it, or contains it, is taken; otherwise the minute's
                // last record.
                if (timeline.isUserScrolling()) {
                    long currentTime = timeline.getValue();
                    if (entry != null && entry.size() > 0) {
                        if (entry.size() > 1) {
                            for (FosVideo e : entry) {
                                if (e.getStartTime() >= currentTime) {
                                    playTime = e.getStartTime();
                                    timeline.highlightSegment(playTime, e.getEndTime());
                                    hasTime = true;
                                    currCloudVideo = e;
                                    break;
                                } else if (e.getStartTime() <= currentTime
                                        && e.getEndTime() >= currentTime) {
                                    playTime = e.getStartTime();
                                    timeline.highlightSegment(playTime, e.getEndTime());
                                    hasTime = true;
                                    currCloudVideo = e;
                                    break;
                                }
                            }
                            if (!hasTime) {
                                playTime = entry.get(entry.size() - 1).getStartTime();
                                timeline.highlightSegment(playTime, entry.get(entry.size() - 1).getEndTime());
                                hasTime = true;
                                currCloudVideo = entry.get(entry.size() - 1);
                            }
                        } else if (entry.size() == 1) {
                            playTime = entry.get(0).getStartTime();
                            timeline.highlightSegment(playTime, entry.get(0).getEndTime());
                            hasTime = true;
                            currCloudVideo = entry.get(0);
                        }
                    }
                } else {
                    // Without a drag, only the first two records of the minute are compared and
                    // the longer one plays: lengths of 30 s and 45 s pick the second, and equal
                    // lengths pick the first. hasTime is set even when the minute's list is empty.
                    if (entry != null && entry.size() > 0) {
                        if (entry.size() > 1) {
                            long time1 = entry.get(0).getEndTime() - entry.get(0).getStartTime();
                            long time2 = entry.get(1).getEndTime() - entry.get(1).getStartTime();
                            if ((time2 > time1)) {
                                playTime = entry.get(1).getStartTime();
                                currCloudVideo = entry.get(1);
                            } else {
                                playTime = entry.get(0).getStartTime();
                                currCloudVideo = entry.get(0);
                            }
                        } else if (entry.size() == 1) {
                            playTime = entry.get(0).getStartTime();
                            currCloudVideo = entry.get(0);
                        }
                    }
                    hasTime = true;
                }

            } else if (timeline.isUserScrolling()) {
                // No record starts in this minute, so each bucket is tested for a range, from its
                // key minute to its record's end minute, that covers the timeline's minute.
                // HashMap iteration order is not defined, so when several buckets cover it, which
                // one wins is not fixed.
                int currentMinute = DateUtils.parseTimeOfDay(DateUtils.format("HH:mm", timeline.getValue() * 1000));
                for (Map.Entry<String, List<FosVideo>> en : recodeMap.entrySet()) {
                    if (en.getValue().size() == 1
                            && currentMinute >= DateUtils.parseTimeOfDay(en.getKey())
                            && currentMinute <= DateUtils.parseTimeOfDay(DateUtils.format("HH:mm", en.getValue().get(0).getEndTime() * 1000))) {
                        playTime = en.getValue().get(0).getStartTime();
                        timeline.highlightSegment(playTime, en.getValue().get(0).getEndTime());
                        currCloudVideo = en.getValue().get(0);
                        hasTime = true;
                        break;
                    } else if (en.getValue().size() > 1
                            && currentMinute >= DateUtils.parseTimeOfDay(en.getKey())) {
                        for (FosVideo v : en.getValue()) {
                            if (currentMinute <= DateUtils.parseTimeOfDay(DateUtils.format("HH:mm", v.getEndTime() * 1000))) {
                                playTime = v.getStartTime();
                                timeline.highlightSegment(playTime, v.getEndTime());
                                currCloudVideo = v;
                                hasTime = true;
                                break;
                            }
                        }
                    }
                }
            } else {
                // The same search without a drag, comparing the requested value itself with the
                // minute values; in a bucket with several records, any match selects the bucket's
                // first record.
                for (Map.Entry<String, List<FosVideo>> en : recodeMap.entrySet()) {
                    if (en.getValue().size() == 1
                            && startTime >= DateUtils.parseTimeOfDay(en.getKey())
                            && startTime <= DateUtils.parseTimeOfDay(DateUtils.format("HH:mm", en.getValue().get(0).getEndTime() * 1000))) {
                        playTime = en.getValue().get(0).getStartTime();
                        currCloudVideo = en.getValue().get(0);
                        hasTime = true;
                        break;
                    } else if (en.getValue().size() > 1
                            && startTime >= DateUtils.parseTimeOfDay(en.getKey())) {
                        for (FosVideo v : en.getValue()) {
                            if (startTime <= DateUtils.parseTimeOfDay(DateUtils.format("HH:mm", v.getEndTime() * 1000))) {
                                playTime = en.getValue().get(0).getStartTime();
                                currCloudVideo = en.getValue().get(0);
                                hasTime = true;
                                break;
                            }
                        }
                    }
                }
            }
            // Fallback when nothing matched. A guess after the last record's start plays the last
            // record, and one before the first record's start plays the first. Otherwise the
            // nearer of the two starts around the guess wins: starts 1000 and 1100 with playTime
            // 1080 give distances 80 and 20, so 1100 plays. Equal distances pick the later start.
            if (cloudList.size() > 0 && !hasTime) {
                if (cloudList.get(cloudList.size() - 1).getStartTime() < playTime) {
                    playTime = cloudList.get(cloudList.size() - 1).getStartTime();
                    timeline.highlightSegment(playTime, cloudList.get(cloudList.size() - 1).getEndTime());
                    hasTime = true;
                    currCloudVideo = cloudList.get(cloudList.size() - 1);
                } else if (cloudList.get(0).getStartTime() > playTime) {
                    playTime = cloudList.get(0).getStartTime();
                    timeline.highlightSegment(playTime, cloudList.get(0).getEndTime());
                    hasTime = true;
                    currCloudVideo = cloudList.get(0);
                } else {
                    for (int i = 0; i < cloudList.size(); i++) {
                        FosVideo e = cloudList.get(i);
                        String startKey = DateUtils.format("HH:mm", e.getStartTime() * 1000);
                        int min = DateUtils.parseTimeOfDay(startKey);
                        if (min > startTime) {
                            long currentStart = e.getStartTime();
                            if (i > 0) {
                                long previousStart = cloudList.get(i - 1).getStartTime();
                                long nearestStart = Math.abs(currentStart - playTime) > Math.abs(previousStart - playTime)
                                        ? previousStart : currentStart;
                                playTime = nearestStart;
                                timeline.highlightSegment(nearestStart, Math.abs(currentStart - nearestStart) > Math.abs(previousStart - playTime)
                                        ? cloudList.get(i - 1).getEndTime() : cloudList.get(i).getEndTime());

                                currCloudVideo = Math.abs(currentStart - playTime) > Math.abs(previousStart - playTime)
                                        ? cloudList.get(i - 1) : cloudList.get(i);

                            } else {
                                playTime = currentStart;
                                timeline.highlightSegment(currentStart, e.getEndTime());
                                currCloudVideo = e;
                            }
                            hasTime = true;
                            break;
                        }
                    }
                }
            }
            Logger2.debug(TAG, "getVideoURL  playTime----------> " + playTime);
            Logger2.debug(TAG, "getVideoURL  playTime----format------> " + DateUtils.formatSeconds(playTime + ""));
            Logger2.debug(TAG, "getVideoURL  playTime----hasTime------> " + hasTime);
            // Outside a drag, the chosen start becomes finalPlayTime, the progress count restarts,
            // and the requested time is kept in scruubTime for replay. During a drag, both are
            // cleared to -1 and nothing is requested.
            if (hasTime && playTime != 0
                    && !TextUtils.isEmpty(bpiMac)
                    && !TextUtils.isEmpty(Account.getInstance().getSign())
                    && !TextUtils.isEmpty(Account.getInstance().getExpire())) {

                if (!isScrubb) {
                    finalPlayTime = playTime;
                    timeline.scrollToTime(finalPlayTime);
                    mProgressPerSegment = 0;
                    scruubTime = startTime;
                    Logger2.debug(TAG, "-----获取录像URL------ ");
                    CloudRecordUrlRequest request = new CloudRecordUrlRequest(mBaseStation.getMacAddr(),
                            mBpiInfo.getMacAddr(), currCloudVideo);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(),
                            GET_RECODE_URL_TAG);
                } else {
                    finalPlayTime = -1;
                    scruubTime = -1;
                    loadingStop();
                }
            } else {
                loadingStop();
            }
        } else {
            // No record map yet, so the spinner and the time label are hidden.
            loadingStop();
            if (tv_current_time.getVisibility() == View.VISIBLE) {
                tv_current_time.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Single response listener shared by every request this screen sends; responses are told apart
     * by request name. A failed list or credential request shows the reload view through
     * getCloudServerFail. A failed playback URL shows the error panel. A failed download URL only
     * clears the downloading flag.
     */
    ResponseListener callback = new ResponseListener() {

        @Override
        public void onResponseFailed(ResponseInfo ri, int errno, String content) {
            isError = true;
            switch (ri.getRequestName()) {
                case "GetCloudRecodeDownloadURL":
                    downloading = false;
                    break;
                case "GetCloudRecodeURL":
                    finalPlayTime = playTime = -1;
                    loadingStop();
                    playError();
                    break;
                case "GetCloudServerInfo":
                case "GetCloudServerToken":
                    getCloudServerFail();
                    break;
                case "GetCloudRecodeList":
                case "GetBpiCloudRecodeList":
                    getCloudServerFail();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onResponseSucceed(ResponseInfo ri, Object data) {
            switch (ri.getRequestName()) {
                // If credentials are still missing after the server info response, the same
                // request is sent again; otherwise the day's list is requested with a zero-based
                // month.
                case "GetCloudServerInfo":
                    if (TextUtils.isEmpty(Account.getInstance().getSign())
                            || TextUtils.isEmpty(Account.getInstance().getExpire())) {
                        CloudServerInfoRequest request = new CloudServerInfoRequest();
                        RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build());
                        return;
                    }
                    loadingRotateAnim(iv_reload_recodelist, false);
                    if (currDate == null) {
                        return;
                    }
                    CloudRecordListRequest request = new CloudRecordListRequest(mBaseStation.getMacAddr(), bpiMac,
                            currDate.year, currDate.month - 1, currDate.day);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(), GET_RECODE_LIST_TAG);
                    break;
                // A token response without sign or expiry, or with no current day, ends in the
                // failure view instead of a retry.
                case "GetCloudServerToken":
                    if (TextUtils.isEmpty(Account.getInstance().getSign()) || TextUtils.isEmpty(Account.getInstance().getExpire()) || currDate == null) {
                        getCloudServerFail();
                        return;
                    }
                    loadingRotateAnim(iv_reload_recodelist, false);
                    CloudRecordListRequest request2 = new CloudRecordListRequest(mBaseStation.getMacAddr(), bpiMac,
                            currDate.year, currDate.month - 1, currDate.day);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request2).build(), GET_RECODE_LIST_TAG);
                    break;
                // A destroyed screen ignores the list. The payload type carries the outcome. An
                // Integer is treated as an expired token and retried once through
                // CloudServerInfoRequest. An empty String means no records, and a List holds the
                // day's records. A non-empty String changes nothing beyond reattaching the scrub
                // listener.
                case "GetBpiCloudRecodeList":
                    if (mIsDestory) {
                        return;
                    }
                    timeline.setScrollListener(BSCloudVideoPlayActivity.this);
                    if (data instanceof Integer) {
                        Logger2.debug(TAG, "token过期重新获取token  50109");
                        if (!tokenExpire) {
                            tokenExpire = true;
                            CloudServerInfoRequest request4 = new CloudServerInfoRequest();
                            RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request4).build());
                        } else {
                            getCloudServerFail();
                        }
                    } else if (data instanceof String) {
                        if (TextUtils.isEmpty((String) data)) {
                            getCloudRecodeListSuccess(null);
                        }
                    } else if (data instanceof List) {
                        getCloudRecodeListSuccess((List<FosVideo>) data);
                    }
                    break;
                case "GetCloudRecodeDownloadURL":

                    if (data instanceof CloudRecordEntry) {
                        performDownload((CloudRecordEntry) data);
                    }
                    break;
                // A URL response starts only if it still matches the last chosen segment. Its text
                // must contain finalPlayTime's digits (finalPlayTime 12345 needs "12345" in the
                // URL), and 0 or -1 never match, so responses for earlier choices are dropped. The
                // current speed mode is copied in first, so the stream and the speed state agree.
                case "GetCloudRecodeURL":
                    if (data instanceof CloudVideoURL) {
                        currUrl = (CloudVideoURL) data;
                        currUrl.setDoubleSpeed(isExceed4Speed);
                        Logger2.debug(TAG, "视频url--> " + currUrl);
                        Logger2.debug(TAG, "视频url-finalPlayTime-> " + finalPlayTime);
                        if (videoView != null && ly_play_error != null) {
                            if (currUrl.getCloudVideoUrl().contains(finalPlayTime + "") && finalPlayTime != 0 && finalPlayTime != -1) {
                                currenTime = finalPlayTime;
                                ly_play_error.setVisibility(View.GONE);
                                videoView.startVideo(currUrl.getCloudVideoUrl());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Refused without mounted external storage. The shutter sound plays before the frame is
     * captured. Saving runs on a new thread, the toast goes back to the UI thread, and the bitmap
     * is recycled after the save whether or not a path came back.
     */
    private void snapVideo() {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
            return;
        }
        soundPool.play(1, 1, 1, 0, 0, 1);
        final Bitmap bitmap = videoView.snapVideoBitmap();
        if (bitmap != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String path = FileUtils.saveSnapshot(mBaseStation.getBpiInfos()[mChannel],
                            bitmap);
                    if (!TextUtils.isEmpty(path)) {
                        BSCloudVideoPlayActivity.this.runOnUiThread(new Runnable() {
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
     * Handles a day tap in the calendar. type -1 or 1 marks a day from the previous or next month
     * and pages the calendar that way. The day goes ahead only if it is valid and listed among the
     * channel's recording days as year plus two-digit month and day: month 3, day 7 gives year +
     * "0307". Playback state is then reset and the calendar closed. Scrubbing is detached, the
     * lists are emptied, and the day's list is requested without credential checks.
     */
    @Override
    public void clickDate(CustomDateCalendar date, int type) {
        CHOSE_DAY = date;

        String time = CalendarUtils.formatTwoDigits(date.month);
        String day = CalendarUtils.formatTwoDigits(date.day);
        if (type == -1) {
            mDirection = CalendarUtils.SildeDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);

            CalendarUtils.scrollToDay(ly_scrollview, date.day);
        } else if (type == 1) {
            mDirection = CalendarUtils.SildeDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }
        if (CalendarUtils.isValidDate(date)) {
            if (mBpiInfo == null || mBpiInfo.getDateList() == null || !mBpiInfo.getDateList().contains(date.year + time + day)) {
                return;
            }
            // Clearing the video view's static error flag lets onResume resume the player again.
            FosCloudVideoView.PLAYERROR = false;
            currDate = date;
            playTime = -1;
            finalPlayTime = -1;

            tv_calendar_date_out.setText(CalendarUtils.formatDate(date));
            mDirection = CalendarUtils.SildeDirection.NO_SILDE;
            CalendarUtils.hideCalendar(ly_calendar_view, this);
            // Scrubbing stays off until a list response or the failure path reattaches the
            // listener.
            timeline.setScrollListener(null);

            clearAlarmDatas();
            cloudList.clear();
            if (cloudVideoListAdapter!=null)
                cloudVideoListAdapter.notifyDataSetChanged();
            getCLoudRecodeList();

            if (DateUtilCalendar.isToday(date)) {
                iv_date_right_out.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
                ly_date_right_out.setEnabled(false);
            } else {
                iv_date_right_out.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
                ly_date_right_out.setEnabled(true);
            }
        }
    }

    /**
     * Handles the bound views and, through setOnClickListener(this), the speed dialog's buttons.
     * That is why the tv_play_speed ids and tv_cancel appear here although they are not in the
     * annotation.
     */
    @Override
    @OnClick({R.id.btn_navigate_left, R.id.iv_NextMonth, R.id.iv_PreMonth, R.id.iv_back_fullscreen,
            R.id.iv_fullscreen, R.id.iv_bpi_double_speed, R.id.iv_capture, R.id.iv_snap_fullscreen,
            R.id.iv_cloud_video_switch_mode, R.id.iv_double_speed_fullscreen, R.id.iv_download, R.id.iv_pause,
            R.id.iv_pause_fullscreen, R.id.iv_reload_recodelist, R.id.iv_sound, R.id.iv_sound_fullscreen,
            R.id.ly_close_calendar, R.id.ly_date_left_out, R.id.ly_date_right_out, R.id.ly_videoview,
            R.id.tv_calendar_date_out, R.id.tv_cloud_video_type_selector, R.id.tv_fullscreen_play_speed_1x,
            R.id.tv_fullscreen_play_speed_2x, R.id.tv_fullscreen_play_speed_4x, R.id.tv_fullscreen_play_speed_8x,
            R.id.tv_fullscreen_play_speed_16x, R.id.tv_fullscreen_play_speed_32x})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.iv_NextMonth:
                CHOSE_DAY = CalendarUtils.parseDate(tv_calendar_date_out);
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                break;
            case R.id.iv_PreMonth:
                CHOSE_DAY = CalendarUtils.parseDate(tv_calendar_date_out);
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                break;
            case R.id.iv_fullscreen:
            case R.id.iv_back_fullscreen:
                // The toggle also requests the matching orientation, and the ClickTo flag keeps
                // OrientationListener from reversing it on the next opposite sensor reading.
                isClickFullScrBtn = true;
                setFullScreen(!isFullscreen);

                if (isFullscreen) {
                    isClickToLandscape = true;
                    isClickToPortrait = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    isClickToPortrait = true;
                    isClickToLandscape = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.iv_snap_fullscreen:
            case R.id.iv_capture:
                // A snapshot is taken only while a frame is on screen: no error, a network
                // present, and the spinner hidden.
                if (!isError && !wifiless && !iv_loading_video.isShown()) {
                    snapVideo();
                }
                break;
            // In fullscreen, a tap on the video closes the speed panel if it is open; otherwise it
            // fades all fullscreen controls out or back in together.
            case R.id.ly_videoview:
                if (isFullscreen) {
                    if (rl_fullscreen_play_speed.getVisibility() == View.VISIBLE) {
                        fadeOut(rl_fullscreen_play_speed);
                    } else {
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
                    }
                }
                break;
            case R.id.ly_close_calendar:
                CalendarUtils.hideCalendar(ly_calendar_view, this);
                timeline.setScrollListener(this);
                break;
            case R.id.iv_sound:
            case R.id.iv_sound_fullscreen:
                if (!isSlient) {
                    TypedValue value = new TypedValue();
                    getTheme().resolveAttribute(R.attr.a_sel_cloud_video_sound_close, value, true);
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), value.resourceId, null);
                    iv_sound.setBackground(drawable);
                    iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_sound_close));
                    videoView.setMute(true);
                } else {
                    TypedValue value = new TypedValue();
                    getTheme().resolveAttribute(R.attr.a_sel_cloud_video_sound_open, value, true);
                    Drawable drawable = ResourcesCompat.getDrawable(getResources(), value.resourceId, null);
                    iv_sound.setBackground(drawable);
                    iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_sound_open));
                    videoView.setMute(false);
                }
                isSlient = !isSlient;
                break;
            // Ignored while the calendar is open. Moves one day forward and disables the arrow on
            // reaching today. The list reload goes through getRecodeList, which checks the
            // recording-day list and the credentials.
            case R.id.ly_date_right_out:
                if (ly_calendar_view.isShown()) {
                    return;
                }
                currDate = CalendarUtils.nextDay(currDate);
                if (DateUtilCalendar.isToday(currDate)) {
                    iv_date_right_out.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
                    ly_date_right_out.setEnabled(false);
                }
                CHOSE_DAY = currDate;
                tv_calendar_date_out.setText(CalendarUtils.formatDate(CHOSE_DAY));
                clearAlarmDatas();
                cloudList.clear();
                if (cloudVideoListAdapter!=null)
                    cloudVideoListAdapter.notifyDataSetChanged();
                getRecodeList();
                break;
            // Moves one day back; the forward arrow is re-enabled since there is now a later day
            // to go to.
            case R.id.ly_date_left_out:
                if (ly_calendar_view.isShown()) {
                    return;
                }
                currDate = CalendarUtils.previousDay(currDate);
                CHOSE_DAY = currDate;
                tv_calendar_date_out.setText(CalendarUtils.formatDate(CHOSE_DAY));
                iv_date_right_out.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
                ly_date_right_out.setEnabled(true);
                clearAlarmDatas();
                cloudList.clear();
                if (cloudVideoListAdapter!=null)
                    cloudVideoListAdapter.notifyDataSetChanged();
                getRecodeList();
                break;
            // Three cases. With the error panel up, a tap retries by replaying scruubTime through
            // the task queue. While playing and not loading, playback pauses and the progress
            // check stops. While paused and not loading, both resume and the timeline is refreshed
            // at once. While the spinner is visible, taps do nothing.
            case R.id.iv_pause_fullscreen:
            case R.id.iv_pause:
                if (ly_play_error.isShown()) {
                    iv_play();
                    iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
                    playVideoFromTask(scruubTime);
                } else if (videoView != null && videoView.isPlaying() && !iv_loading_video.isShown()) {
                    iv_puse();
                    iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_pause));
                    loadingStop();
                    videoView.pause();
                    videoView.cancelCheck();
                } else if (videoView != null && !videoView.isPlaying() && !iv_loading_video.isShown()) {
                    iv_play();
                    iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
                    videoView.checkerStart();
                    videoView.start();
                    updateTimeLine(videoView.getCurrentPosition(), videoView.getDuration());
                }
                break;
            case R.id.iv_reload_recodelist:
                getRecodeList();
                break;
            case R.id.tv_calendar_date_out:
                if (ly_calendar_view.isShown()) {
                    return;
                }
                calendarSlideOut();
                break;
            // The new mode is saved first; the list's current visibility, not the flag, decides
            // which way to switch.
            case R.id.iv_cloud_video_switch_mode:
                AppSettings sp = new AppSettings(ZendevoApplication.getInstance());
                sp.setCloudVideoMode(!isCloudVideoList);
                if (lv_cloud_video_list.isShown()) {
                    isCloudVideoList = false;
                    listDataToTimeLine();
                } else {
                    timeLineToListdata();
                    isCloudVideoList = true;
                }
                break;
            case R.id.tv_cloud_video_type_selector:
                showVideoTypeList();
                break;
            // Requires mounted storage with at least 262144000 (250 × 1024 × 1024) available. It
            // also needs no error, a network, no spinner, no drag and a chosen playTime. A running
            // download, an mp4 named after playTime, or an mp4 of the record covering playTime
            // each end with a message. Otherwise the download URL is requested.
            case R.id.iv_download:
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
                    return;
                }
                if (ScreenSizeHelper.getAvailableStorage() < 262144000L) {
                    ToastUtil.showCenterToast(R.string.live_video_not_enough_sdsize);
                    return;
                }
                if (!isError && !wifiless && !iv_loading_video.isShown()) {
                    if (isScrubb) {
                        return;
                    }
                    if (playTime != -1) {
                        String recordDir = CommonUtils.getRecordDir(mBpiInfo);
                        String fileName = DateUtils.format("yyyy-MM-dd-HH-mm-ss", playTime * 1000);
                        String filePath = recordDir + fileName + ".mp4";
                        File file = new File(filePath);
                        if (downloading) {
                            popwindow.showMessage(ly_navigate_bar, R.string.downloading);
                        } else if (file.exists()) {
                            Logger2.debug(TAG, file.getName() + " had exist!!!");
                            popwindow.showMessage(ly_navigate_bar, R.string.file_had_exist);
                        } else if (checkMid(playTime)) {
                            Logger2.debug(TAG, file.getName() + " had exist!!!");
                            popwindow.showMessage(ly_navigate_bar, R.string.file_had_exist);

                        } else {
                            doRequestURL();
                        }
                    }
                }
                break;
            // Opening the fullscreen speed panel hides the other controls; levels of 4x and above
            // are hidden when the current stream does not support them.
            case R.id.iv_double_speed_fullscreen:
                ly_fullscreen_control.setVisibility(View.GONE);
                iv_back_fullscreen.setVisibility(View.GONE);
                fadeIn(rl_fullscreen_play_speed);
                if (currUrl != null && !currUrl.isSupportDoubleSpeed()) {
                    tv_fullscreen_play_speed_32x.setVisibility(View.GONE);
                    tv_fullscreen_play_speed_16x.setVisibility(View.GONE);
                    tv_fullscreen_play_speed_8x.setVisibility(View.GONE);
                    tv_fullscreen_play_speed_4x.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_play_speed_2x:
            case R.id.tv_fullscreen_play_speed_2x:
                handleDoubleSpeed(2);
                break;
            case R.id.tv_play_speed_4x:
            case R.id.tv_fullscreen_play_speed_4x:
                handleDoubleSpeed(4);
                break;
            case R.id.tv_play_speed_8x:
            case R.id.tv_fullscreen_play_speed_8x:
                handleDoubleSpeed(8);
                break;
            case R.id.tv_play_speed_16x:
            case R.id.tv_fullscreen_play_speed_16x:
                handleDoubleSpeed(16);
                break;
            case R.id.tv_play_speed_32x:
            case R.id.tv_fullscreen_play_speed_32x:
                handleDoubleSpeed(32);
                break;
            case R.id.tv_play_normal:
            case R.id.tv_fullscreen_play_speed_1x:
                handleDoubleSpeed(1);
                break;
            // Needs a URL response, since its support for higher speeds decides which rows show.
            // The row for the current speed is highlighted in the theme's blue, and the matching
            // fullscreen radio button is checked too.
            case R.id.iv_bpi_double_speed:
                if (currUrl == null) {
                    return;
                }
                AppCompatDialog dialog = showBottomDialog(R.layout.dialog_from_bottom_view);
                TextView tv_play_speed_32x = dialog.findViewById(R.id.tv_play_speed_32x);
                TextView tv_play_speed_16x = dialog.findViewById(R.id.tv_play_speed_16x);
                TextView tv_play_speed_8x = dialog.findViewById(R.id.tv_play_speed_8x);
                TextView tv_play_speed_4x = dialog.findViewById(R.id.tv_play_speed_4x);
                TextView tv_play_speed_2x = dialog.findViewById(R.id.tv_play_speed_2x);
                TextView tv_play_normal = dialog.findViewById(R.id.tv_play_normal);
                tv_play_speed_32x.setOnClickListener(this);
                tv_play_speed_16x.setOnClickListener(this);
                tv_play_speed_8x.setOnClickListener(this);
                tv_play_speed_4x.setOnClickListener(this);
                tv_play_speed_2x.setOnClickListener(this);
                tv_play_normal.setOnClickListener(this);
                if (!currUrl.isSupportDoubleSpeed()) {
                    tv_play_speed_32x.setVisibility(View.GONE);
                    tv_play_speed_16x.setVisibility(View.GONE);
                    tv_play_speed_8x.setVisibility(View.GONE);
                    tv_play_speed_4x.setVisibility(View.GONE);
                }
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
                switch (selectSpeedLevel) {
                    case 32:
                        tv_play_speed_32x.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_blue : R.color.dark_blue));
                        tv_fullscreen_play_speed_32x.setChecked(true);
                        break;
                    case 16:
                        tv_play_speed_16x.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_blue : R.color.dark_blue));
                        tv_fullscreen_play_speed_16x.setChecked(true);
                        break;
                    case 8:
                        tv_play_speed_8x.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_blue : R.color.dark_blue));
                        tv_fullscreen_play_speed_8x.setChecked(true);
                        break;
                    case 4:
                        tv_play_speed_4x.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_blue : R.color.dark_blue));
                        tv_fullscreen_play_speed_4x.setChecked(true);
                        break;
                    case 2:
                        tv_play_speed_2x.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_blue : R.color.dark_blue));
                        tv_fullscreen_play_speed_2x.setChecked(true);
                        break;
                    case 1:
                        tv_play_normal.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_blue : R.color.dark_blue));
                        tv_fullscreen_play_speed_1x.setChecked(true);
                        break;
                }
                break;
            case R.id.tv_cancel:
                dismissBottomDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Back first leaves fullscreen and forces portrait; only from the portrait layout does it
     * clear the day's list and close the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFullscreen) {
                setFullScreen(false);
                isClickFullScrBtn = true;
                isFullscreen = false;
                isClickToPortrait = true;
                isClickToLandscape = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            if (cloudList != null) {
                cloudList.clear();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Applies a speed and does nothing until a URL response exists. Levels 4 and above set
     * isExceed4Speed, which disables the sound buttons and shows them closed. Crossing the 4x
     * boundary either way, such as 2x to 8x or 16x to 1x, switches the player's audio mode and
     * reloads the same URL. It then seeks back to the saved position. A move within one side, such
     * as 8x to 16x, only changes the rate value.
     */
    private void handleDoubleSpeed(int speedLevel) {
        if (currUrl == null) {
            return;
        }
        selectSpeedLevel = speedLevel;
        dismissBottomDialog();
        boolean _4x = false;
        if (speedLevel >= 4) {
            _4x = true;
        }
        isExceed4Speed = _4x;
        if (isExceed4Speed) {
            iv_sound_fullscreen.setEnabled(false);
            iv_sound.setEnabled(false);
            TypedValue value = new TypedValue();
            getTheme().resolveAttribute(R.attr.a_sel_cloud_video_sound_close, value, true);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), value.resourceId, null);
            iv_sound.setBackground(drawable);
            iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_sound_close));
        } else {
            TypedValue value = new TypedValue();
            getTheme().resolveAttribute(R.attr.a_sel_cloud_video_sound_open, value, true);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), value.resourceId, null);
            iv_sound.setBackground(drawable);
            iv_sound_fullscreen.setEnabled(true);
            iv_sound.setEnabled(true);
            iv_sound_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_sound_open));
        }
        if (isExceed4Speed != currUrl.isDoubleSpeed()) {
            videoView.changePlayerPlayAudioWay(isExceed4Speed);
            currUrl.setDoubleSpeed(isExceed4Speed);
            videoView.setVideoURI(Uri.parse(currUrl.getCloudVideoUrl()));
            videoView.seekTo(currUrl.getPlayPosition());
            iv_play();
            iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
        }
        if (isFullscreen) {
            fadeIn(ly_fullscreen_control);
            fadeIn(iv_back_fullscreen);
            rl_fullscreen_play_speed.setVisibility(View.GONE);
        }
        switch (speedLevel) {
            case 32:
                iv_double_speed.setImageDrawable(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_history_speed2_32x_light : R.drawable.a_sel_history_speed2_32x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_32x_fullscreen);
                videoView.setDoubleSpeedValue(32.0F);
                tv_fullscreen_play_speed_32x.setChecked(true);
                break;
            case 16:
                iv_double_speed.setImageDrawable(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_history_speed2_16x_light : R.drawable.a_sel_history_speed2_16x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_16x_fullscreen);
                videoView.setDoubleSpeedValue(16.0F);
                tv_fullscreen_play_speed_16x.setChecked(true);
                break;
            case 8:
                iv_double_speed.setImageDrawable(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_history_speed2_8x_light : R.drawable.a_sel_history_speed2_8x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_8x_fullscreen);
                videoView.setDoubleSpeedValue(8.0F);
                tv_fullscreen_play_speed_8x.setChecked(true);
                break;
            case 4:
                iv_double_speed.setImageDrawable(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_history_speed2_4x_light : R.drawable.a_sel_history_speed2_4x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_4x_fullscreen);
                videoView.setDoubleSpeedValue(4.0F);
                tv_fullscreen_play_speed_4x.setChecked(true);
                break;
            case 2:
                iv_double_speed.setImageDrawable(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_history_speed2_2x_light : R.drawable.a_sel_history_speed2_2x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_2x_fullscreen);
                videoView.setDoubleSpeedValue(2.0F);
                tv_fullscreen_play_speed_2x.setChecked(true);
                break;
            case 1:
                iv_double_speed.setImageDrawable(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_history_speed2_1x_light : R.drawable.a_sel_history_speed2_1x_dark));
                iv_double_speed_fullscreen.setBackgroundResource(R.drawable.a_sel_history_speed_1x_fullscreen);
                videoView.setDoubleSpeedValue(1.0F);
                tv_fullscreen_play_speed_1x.setChecked(true);
                break;
        }
    }

    /**
     * Opens the calendar with scrubbing detached and reads the shown date back from the date
     * label. All three cards are refreshed with that date and the channel's recording days, and
     * the view then scrolls to that day.
     */
    private void calendarSlideOut() {
        timeline.setScrollListener(null);
        CalendarUtils.showCalendar(ly_calendar_view, this);
        if (mShowViews == null) {
            mShowViews = (CalendarCard[]) adapter.getAllItems();
        }
        CustomDateCalendar date = CalendarUtils.parseDate(tv_calendar_date_out);
        CHOSE_DAY = date;
        CalendarCard v = mShowViews[vp_calendar.getCurrentItem() % mShowViews.length];
        CalendarCard.displayCalendar = date;
        for (int i = 0; i < 3; i++) {
            CalendarCard calendarCard = mShowViews[i];
            if (calendarCard != null) {
                calendarCard.setDate(CHOSE_DAY, mBpiInfo.getDateList());
            }
        }
        Logger2.debug(TAG, "被选中的日期------->" + CHOSE_DAY.year + "--"
                + CHOSE_DAY.month + "--" + CHOSE_DAY.day);
        CalendarUtils.scrollToDay(ly_scrollview, date.day);
    }

    /**
     * Posts to the UI thread because player errors may arrive off it. It forces portrait, hides
     * the video and shows the error panel, with the pause button set to its pause drawable.
     */
    public void playError() {
        if (ly_play_error != null && videoView != null && iv_pause != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    ly_play_error.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    iv_puse();
                }
            });
        }
    }

    /**
     * Moves on after a segment ends or stalls. It finds the record whose start equals currenTime,
     * or whose range contains it, and takes the one after it: with records 100–160 and 200–260 and
     * currenTime 130, the second plays. playVideoFromTask(-1) clears pending tasks and queues a
     * stop if the last dispatched task started playback. The URL is then requested directly. With
     * no following record, playback state is cleared.
     */
    public void playNextVideo() {
        if (iv_reload_recodelist == null) {
            return;
        }
        // A visible reload view means the list failed, so the stream is stopped and hidden.
        if (iv_reload_recodelist.isShown()) {
            loadingStop();
            stopPlayBackVideo();
            videoView.setVisibility(View.INVISIBLE);
        }
        videoView.cancelCheck();
        playTime = currenTime;
        int curPostion = 0;
        if (playTime != 0 && recodeMap != null && cloudList != null) {
            // Index of the record after the one that was playing
            for (int i = 0; i < cloudList.size(); i++) {
                if (cloudList.get(i).getStartTime() == playTime
                        || (playTime >= cloudList.get(i).getStartTime() && playTime <= cloudList
                        .get(i).getEndTime())) {
                    curPostion = i + 1;
                    break;
                }
            }
            if (curPostion > 0 && curPostion < cloudList.size()) {
                FosVideo video = cloudList.get(curPostion);
                currCloudVideo = video;
                if (video != null && (playTime = video.getStartTime()) != 0
                        && !TextUtils.isEmpty(bpiMac)
                        && !TextUtils.isEmpty(Account.getInstance().getSign())
                        && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                    loadingStart();
                    Logger2.debug(
                            TAG,
                            "播放下一段录像--"
                                    + DateUtils
                                    .format("HH:mm", playTime * 1000));
                    playVideoFromTask(-1);
                    finalPlayTime = playTime;
                    timeline.scrollToTime(finalPlayTime);
                    timeline.highlightSegment(video.getStartTime(), video.getEndTime());
                    mProgressPerSegment = 0;
                    CloudRecordUrlRequest request = new CloudRecordUrlRequest(mBaseStation.getMacAddr(),
                            mBpiInfo.getMacAddr(), currCloudVideo);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(),
                            GET_RECODE_URL_TAG);
                }
            } else {
                finalPlayTime = -1;
                loadingStop();
                if (tv_current_time != null) {
                    tv_current_time.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Advances the list selection by one; past the last row nothing happens.
     */
    public void playNextVideoFromList() {
        if (cloudVideoListAdapter != null && cloudVideoListAdapter.getCount() != 0) {
            int index = cloudVideoListAdapter.getSelectedPosition();
            if (index + 1 < cloudVideoListAdapter.getCount()) {
                playFromList(index + 1);
            }
        }
    }

    /**
     * Plays the given row of the filtered list. It selects and highlights the row, restarts the
     * progress count and requests the row's URL directly. An out-of-range index, a zero start, or
     * a missing MAC or credentials leave everything unchanged.
     */
    private void playFromList(int index) {
        if (cloudVideoListAdapter != null && cloudVideoListAdapter.getCount() != 0
                && (cloudVideoListAdapter != null && cloudVideoListAdapter.getCount() > index)) {
            playTime = cloudVideoListAdapter.getItem(index).getStartTime();
            if (playTime != 0 && !TextUtils.isEmpty(bpiMac) && !TextUtils.isEmpty(Account.getInstance().getSign())
                    && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                loadingStart();
                finalPlayTime = playTime;
                if (timeline != null) {
                    timeline.highlightSegment(finalPlayTime, cloudVideoListAdapter.getItem(index).getEndTime());
                    timeline.scrollToTime(finalPlayTime);
                }
                currCloudVideo = cloudVideoListAdapter.getItem(index);
                mProgressPerSegment = 0;

                cloudVideoListAdapter.setSelectedPosition(index);

                CloudRecordUrlRequest request = new CloudRecordUrlRequest(mBaseStation.getMacAddr(),
                        mBpiInfo.getMacAddr(), cloudVideoListAdapter.getItem(index));
                RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(),
                        GET_RECODE_URL_TAG);
            }
        }

    }

    /**
     * Turns a progress tick into the clock label and timeline progress. The base is finalPlayTime
     * rounded down to an even second in minute scale, or to a multiple of 10 in scale mode 2;
     * mProgressPerSegment is then added, so a start of 1237 in mode 2 shows 1230 + ticks. A
     * position beyond the duration MAX_REPEAT_COUNT times in a row jumps to the next segment. A
     * new in-range position advances the count and the bar.
     */
    public void updateTimeLine(final int currentPosition, final int during) {
        if (isScrubb || finalPlayTime == -1) {
            return;
        }
        if (timeline == null) {
            return;
        }

        final float progress = currentPosition / (float) during;

        long prevPlayTime;

        if (timeline.isMinuteScale()) {
            prevPlayTime = finalPlayTime - finalPlayTime % 2L;
            prevPlayTime += mProgressPerSegment;
        } else if (timeline.getScaleMode() == 2) {
            prevPlayTime = finalPlayTime - finalPlayTime % 10L;
            prevPlayTime += mProgressPerSegment;
        } else {
            prevPlayTime = finalPlayTime;
            prevPlayTime += mProgressPerSegment;
        }

        String currTimeTxt = DateUtils.format("HH:mm:ss", prevPlayTime * 1000);
        if (tv_current_time.getVisibility() == View.GONE && !isFullscreen && !isCloudVideoList) {
            tv_current_time.setVisibility(View.VISIBLE);
        }
        if (tv_current_time.getVisibility() == View.VISIBLE)
            tv_current_time.setText(currTimeTxt);

        Logger2.debug(TAG, "currentPosition----------->>" + currentPosition
                + ",,,during------------------>>>" + during
                + ",,prpgress------------->>" + progress);

        if (currentPosition > during) {
            mRepeatCount++;
            if (mRepeatCount >= MAX_REPEAT_COUNT) {
                videoView.cancelCheck();
                playNextVideo();
            }
        } else if (currentPosition != mLastProgress) {
            mRepeatCount = 0;
            mProgressPerSegment++;
            timeline.setProgress(progress);
        }
        mLastProgress = currentPosition;
    }

    /**
     * List-mode twin of updateTimeLine. It has no rounding and no drag check, the label goes to
     * the playing row, and overruns advance to the next row.
     */
    public void updateCloudVideoTime(final int currentPosition, final int during) {
        if (finalPlayTime == -1) {
            return;
        }

        final float progress = currentPosition / (float) during;

        long prevPlayTime;

        prevPlayTime = finalPlayTime;
        prevPlayTime += mProgressPerSegment;

        String currTimeTxt = DateUtils.format("HH:mm:ss", prevPlayTime * 1000);
        if (cloudVideoListAdapter != null)
            cloudVideoListAdapter.setPlayingTime(currTimeTxt);

        Logger2.debug(TAG, "currentPosition----------->>" + currentPosition
                + ",,during------------------>>>" + during
                + ",,prpgress------------->>" + progress);

        if (currentPosition > during) {
            mRepeatCount++;
            if (mRepeatCount >= MAX_REPEAT_COUNT) {
                videoView.cancelCheck();
                playNextVideoFromList();
            }
        } else if (currentPosition != mLastProgress) {
            mRepeatCount = 0;
            mProgressPerSegment++;
            iv_play();
        }
        mLastProgress = currentPosition;
    }

    /**
     * Wakes the worker, which may be waiting because mIsStop was set, and turns on the orientation
     * sensor. The time-zone flag is read before timeZoneChanged clears it, so a zone change
     * reloads instead of resuming. Otherwise the player resumes unless it had flagged an error.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mIsStop = false;
        if (thread.isAlive()) {
            thread.interrupt();
        }

        if (null != mOrEventListener) {
            mOrEventListener.enable();
        }

        boolean zoneChanged = TimeZoneReceiver.TIMEZONECHANGE;
        timeZoneChanged();
        if (!zoneChanged && videoView != null && !FosCloudVideoView.PLAYERROR) {
            videoView.onResume();
            iv_play();
            iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
        }
    }

    /**
     * Discards the loaded day after a time zone change: playback stops, the lists are cleared, and
     * the label shows today at once. Today's list is then requested, after credentials if they are
     * missing. With no channel MAC it returns after the label change, leaving currDate as it was.
     */
    private void timeZoneChanged() {
        if (TimeZoneReceiver.TIMEZONECHANGE) {
            TimeZoneReceiver.TIMEZONECHANGE = false;
            iv_play();
            iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
            if (cloudList != null)
                cloudList.clear();
            if (recodeMap != null)
                recodeMap.clear();

            if (videoView != null) {
                videoView.cancelCheck();
                if (videoView != null) {
                    if (videoView.isPlaying()) {
                        videoView.stopPlayback();
                    }
                }
            }
            tv_calendar_date_out.setText(CalendarUtils.formatDate(new CustomDateCalendar()));
            loadingStop();
            timeline.setRecordData(recodeMap, CHOSE_DAY.getStartTime());
            if (TextUtils.isEmpty(Account.getInstance().getSign()) ||
                    TextUtils.isEmpty(Account.getInstance().getExpire())) {
                CloudServerInfoRequest request = new CloudServerInfoRequest();
                RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build());
            } else {
                if (TextUtils.isEmpty(bpiMac)) {
                    return;
                }
                loadingRotateAnim(iv_reload_recodelist, false);
                CustomDateCalendar date = new CustomDateCalendar();
                currDate = date;
                CHOSE_DAY = date;
                tv_calendar_date_out.setText(CalendarUtils.formatDate(date));
                CloudRecordListRequest request = new CloudRecordListRequest(mBaseStation.getMacAddr(), bpiMac,
                        date.year, date.month - 1, date.day);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(), GET_RECODE_LIST_TAG);
            }
        }
    }

    /**
     * Calendar paging callback; only the month title changes.
     */
    @Override
    public void changeDate(CustomDateCalendar date) {
        CalendarUtils.formatTwoDigits(date.month);
        tvCurrentMonth.setText(CalendarUtils.formatMonthTitle(date));
    }

    /**
     * Lets the video view pause itself; onResume calls its counterpart.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoView != null) {
            videoView.onSaveInstanceState(outState);
        }
    }

    /**
     * Marks the screen stopped so the worker idles, stops the player's progress check and turns
     * off the orientation sensor.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mIsStop = true;

        if (videoView != null) {
            videoView.cancelCheck();
        }
        if (null != mOrEventListener) {
            mOrEventListener.disable();
        }
    }

    /**
     * Reload for the day arrows and the reload button. It detaches scrubbing, cancels any pending
     * list request and queues a stop. For a day not among the channel's recording days, the old
     * records and any URL request are dropped first. The credential chain then starts from
     * InitRequest when no store URL is known. For a listed day, only sign and expiry are checked.
     * Both paths request the day's list once credentials and the channel MAC exist.
     */
    private void getRecodeList() {
        loadingStop();
        timeline.setScrollListener(null);
        RequestManager.getInstance().cancelRequest(GET_RECODE_LIST_TAG);

        if (videoView != null) {
            videoView.cancelCheck();
            stopPlayBackVideo();
        }

        String monthStr = CalendarUtils.formatTwoDigits(currDate.month);
        String dayStr = CalendarUtils.formatTwoDigits(currDate.day);
        if (mBpiInfo.getDateList() == null || !mBpiInfo.getDateList().contains(currDate.year + monthStr + dayStr)) {
            if (cloudList != null) {
                cloudList.clear();
            }
            if (recodeMap != null) {
                recodeMap.clear();
            }
            timeline.setRecordData(null, CHOSE_DAY.getStartTime());
            RequestManager.getInstance().cancelRequest(GET_RECODE_LIST_TAG);
            RequestManager.getInstance().cancelRequest(GET_RECODE_URL_TAG);
            if (TextUtils.isEmpty(Account.getInstance().getStoreUrl())) {
                loadingRotateAnim(iv_reload_recodelist, false);
                InitRequest request = new InitRequest();
                RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build());
                return;
            } else if (TextUtils.isEmpty(Account.getInstance().getSign()) ||
                    TextUtils.isEmpty(Account.getInstance().getExpire())) {
                loadingRotateAnim(iv_reload_recodelist, false);
                CloudServerInfoRequest request = new CloudServerInfoRequest();
                RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build());
                return;
            }

            if (!TextUtils.isEmpty(bpiMac)) {
                loadingRotateAnim(iv_reload_recodelist, false);
                CloudRecordListRequest request = new CloudRecordListRequest(mBaseStation.getMacAddr(), bpiMac,
                        currDate.year, currDate.month - 1, currDate.day);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(), GET_RECODE_LIST_TAG);
            }
            return;
        }
        loadingRotateAnim(iv_reload_recodelist, false);
        if (TextUtils.isEmpty(Account.getInstance().getSign()) ||
                TextUtils.isEmpty(Account.getInstance().getExpire())) {
            CloudServerInfoRequest request = new CloudServerInfoRequest();
            RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build());
            return;
        }
        if (TextUtils.isEmpty(bpiMac)) {
            return;
        }
        CloudRecordListRequest request = new CloudRecordListRequest(mBaseStation.getMacAddr(), bpiMac,
                currDate.year, currDate.month - 1, currDate.day);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(), GET_RECODE_LIST_TAG);
    }

    /**
     * Reload for a calendar tap: clears records, stops playback, cancels list and URL requests and
     * asks for the list at once, with no credential or MAC check.
     */
    private void getCLoudRecodeList() {

        if (cloudList != null) {
            cloudList.clear();
        }
        if (recodeMap != null) {
            recodeMap.clear();
        }

        if (videoView != null) {
            videoView.cancelCheck();
            stopPlayBackVideo();
        }
        loadingStop();
        RequestManager.getInstance().cancelRequest(GET_RECODE_LIST_TAG);
        RequestManager.getInstance().cancelRequest(GET_RECODE_URL_TAG);
        loadingRotateAnim(iv_reload_recodelist, false);
        CloudRecordListRequest request = new CloudRecordListRequest(mBaseStation.getMacAddr(), bpiMac,
                currDate.year, currDate.month - 1, currDate.day);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(), GET_RECODE_LIST_TAG);
    }

    /**
     * Follows the device sensor only after the fullscreen button or back key has been used and the
     * system auto-rotate setting is on. Readings of 0–15 or 345 and above count as upright and
     * return to portrait from fullscreen. Readings of 70–290 count as sideways and go to landscape
     * from portrait. After a tap to landscape, upright readings are ignored until a sideways
     * reading clears the flag, and the reverse after a tap to portrait.
     */
    private class OrientationListener extends OrientationEventListener {

        OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            int autoRotate = Settings.System.getInt(
                    getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION, 0);

            if (isClickFullScrBtn && autoRotate == 1) {

                if ((orientation >= 0 && orientation <= 15) || orientation >= 345) {
                    if (!isClickToPortrait && isFullscreen && !isClickToLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                    isClickToPortrait = false;
                } else if ((orientation >= 70 && orientation <= 290)) {

                    if (!isClickToLandscape && !isFullscreen && !isClickToPortrait) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                    isClickToLandscape = false;
                }

            }
        }
    }

    /**
     * The layout follows the actual orientation, whether the change came from a button, the back
     * key or the sensor.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        switch (configuration.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                setFullScreen(false);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                setFullScreen(true);
                break;
            default:
                break;
        }
        super.onConfigurationChanged(configuration);
    }

    /**
     * A drag start drops pending list and URL requests so that neither can change playback during
     * the drag; with the calendar open, drags are ignored.
     */
    @Override
    public void onScrubbingStart() {
        if (ly_calendar_view.isShown())
            return;
        RequestManager.getInstance().cancelRequest(GET_RECODE_LIST_TAG);
        RequestManager.getInstance().cancelRequest(GET_RECODE_URL_TAG);
    }

    /**
     * Movement marks the drag and clears the replay time.
     */
    @Override
    public void onScrubbingMove(long value) {
        if (ly_calendar_view.isShown())
            return;
        isScrubb = true;
        scruubTime = -1;
    }

    /**
     * On release, the timeline value (seconds, × 1000 for the formatter) is cut to its "HH:mm"
     * text and parsed back. Playback is requested for that minute through the queue, so the
     * current stream stops first.
     */
    @Override
    public void onScrubbingEnd(long value) {
        if (ly_calendar_view.isShown())
            return;
        isScrubb = false;
        iv_play();
        iv_pause_fullscreen.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_fullscreen_play));
        ly_play_error.setVisibility(View.GONE);
        if (cloudList != null && cloudList.size() > 0) {
            playVideoFromTask(DateUtils.parseTimeOfDay(DateUtils.format("HH:mm", value * 1000)));
        } else
            loadingStop();

    }

    /**
     * Queues a start for startTime and discards tasks not yet run. If the last dispatched task
     * started playback, a stop is queued ahead of the start; if it was a stop, or nothing has run
     * yet, the start goes alone. The interrupt wakes the worker. A time of -1 makes the start task
     * do nothing, which turns this into clear-and-stop.
     */
    private void playVideoFromTask(long startTime) {
        synchronized (thread) {
            if (nowTask == null || nowTask instanceof StopPlaybackTask) {
                taskList.clear();
                Logger2.debug(TAG, "Start TaskRunnable--0->  " + startTime);
                taskList.add(new VideoUrlTask(startTime));
            } else if (nowTask instanceof VideoUrlTask) {
                taskList.clear();
                taskList.add(new StopPlaybackTask());
                Logger2.debug(TAG, "StopTask StartTask--0->  " + startTime);
                Logger2.debug(TAG, "StopTask StartTask--mIsDestory--0->  " + mIsDestory);
                Logger2.debug(TAG, "StopTask StartTask--thread.isAlive()--0->  " + thread.isAlive());
                taskList.add(new VideoUrlTask(startTime));
            }
            thread.interrupt();
        }
    }

    /**
     * Queues a stop only when the last dispatched task started playback, so repeated calls do not
     * pile up stops; pending starts are dropped only in that case.
     */
    private void stopPlayBackVideo() {
        if (null == thread)
            return;
        synchronized (thread) {
            if (nowTask != null && nowTask instanceof VideoUrlTask) {
                taskList.clear();
                Logger2.debug(TAG, "StopTask stopPlayMedia--->  ");
                taskList.add(new StopPlaybackTask());
            }
            Logger2.debug(TAG, "thread.isAlive()---------------------------------->>>" + thread.isAlive());
            thread.interrupt();
        }
    }

    /**
     * Stops the stream; it runs on the main thread through the worker's post.
     */
    private class StopPlaybackTask extends PlaybackTask {
        private StopPlaybackTask() {
            super();
        }

        @Override
        public void execute() {
            if (videoView != null) {
                videoView.stopPlayback();
            }
        }
    }

    /**
     * Carries its own time, separate from the activity's playTime field, and calls getVideoURL on
     * the main thread; -1 marks a task that does nothing.
     */
    private class VideoUrlTask extends PlaybackTask {

        private long playTime;

        VideoUrlTask(long time) {
            super();
            playTime = time;
        }

        @Override
        public void execute() {
            if (playTime != -1) {
                getVideoURL(playTime);
            }
        }

    }

    /**
     * Unit of work for the worker queue; execute runs on the main thread.
     */
    private abstract class PlaybackTask {
        public abstract void execute();
    }

    /**
     * Shows the timeline instead of the list and resets the filter to all records. The current
     * record's start becomes the new base and replay time.
     */
    private void listDataToTimeLine() {
        fl_timeline.setVisibility(View.VISIBLE);
        lv_cloud_video_list.setVisibility(View.GONE);
        tv_cloud_video_type_selector.setVisibility(View.GONE);
        ly_calendar_date.setVisibility(View.VISIBLE);
        onVideoTypeSelected(0);
        if (currCloudVideo != null) {
            finalPlayTime = currCloudVideo.getStartTime();
            scruubTime = currCloudVideo.getStartTime();
        }
    }

    /**
     * Shows the list and reselects the current record's row, or clears the selection when that
     * record is not in the active filter.
     */
    private void timeLineToListdata() {
        tv_cloud_video_type_selector.setVisibility(View.VISIBLE);
        fl_timeline.setVisibility(View.GONE);
        lv_cloud_video_list.setVisibility(View.VISIBLE);
        ly_calendar_date.setVisibility(View.VISIBLE);
        if (cloudVideoListAdapter != null && cloudVideoListAdapter.getCount() > 0) {
            int index = cloudVideoListAdapter.indexOf(currCloudVideo);
            if (index != -1) {
                cloudVideoListAdapter.setSelectedPosition(index);
            } else {
                cloudVideoListAdapter.setSelectedPosition(-1);
            }
            if (tv_current_time != null)
                tv_current_time.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the timeline's current value to a record. It takes the first record of an exact start
     * minute, or else the first bucket, in HashMap order, whose range covers the value. It returns
     * null when nothing matches or no list is loaded. In the single-record case, the span from the
     * value's minute to the record's end is highlighted.
     */
    private FosVideo timeLineToListLocation() {
        long currentTimeValue = timeline.getCurrentTimeValue();
        long time = dateToSecond(DateUtils.formatDay(currentTimeValue));
        if (recodeMap != null && cloudList != null) {
            String key = DateUtils.formatDay(currentTimeValue);
            if (recodeMap.containsKey(key)) {
                List<FosVideo> entry = recodeMap.get(key);
                if (entry != null && entry.size() > 0) {
                    return entry.get(0);
                }
            } else {
                for (Map.Entry<String, List<FosVideo>> en : recodeMap.entrySet()) {
                    if (en.getValue().size() == 1
                            && currentTimeValue >= DateUtils.parseTimeOfDay(en.getKey())
                            && currentTimeValue <= DateUtils.parseTimeOfDay(DateUtils.format("HH:mm", en.getValue().get(0).getEndTime() * 1000))) {
                        timeline.highlightSegment(time, en.getValue().get(0).getEndTime());
                        return en.getValue().get(0);
                    }
                    if (en.getValue().size() > 1
                            && currentTimeValue >= DateUtils.parseTimeOfDay(en.getKey())) {
                        for (FosVideo v : en.getValue()) {
                            if (currentTimeValue <= DateUtils.parseTimeOfDay(DateUtils.format("HH:mm", v.getEndTime() * 1000))) {
                                return v;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Resolves a theme attribute so the pause button's drawable comes from the active theme;
     * iv_play sets the play-state drawable and iv_puse the pause one.
     */
    private void iv_play() {
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(R.attr.a_sel_cloud_video_play, value, true);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), value.resourceId, null);
        iv_pause.setBackground(drawable);
    }


    private void iv_puse() {
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(R.attr.a_sel_cloud_video_pause, value, true);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), value.resourceId, null);
        iv_pause.setBackground(drawable);
    }

    /**
     * Copies the resource array without its entry at index 1, so seven entries become six. The
     * resulting positions are the indexes onVideoTypeSelected passes to getCloudVideos.
     */
    private void initVideoTypeList() {
        Resources res = getResources();
        String[] values = res.getStringArray(R.array.video_type_list);
        mVideoTypes = new String[values.length - 1];

        int flag = 0;
        for (int i = 0; i < values.length; i++) {
            if (i != 1) {
                mVideoTypes[flag] = values[i];
                flag++;
            }
        }
    }

    /**
     * After a choice, the list switches to that filter, pending playback is cleared and stopped,
     * and playback continues at getVideoIndex() in the filtered list.
     */
    private void showVideoTypeList() {
        mVideoTypeList = new VideoTypeDialog(this, mVideoTypes, mVideoTypeIndex,
                new VideoTypeDialog.OnTypeSelectedListener() {
                    @Override
                    public void onTypeSelected(int index) {
                        onVideoTypeSelected(index);
                        playVideoFromTask(-1);
                        if (cloudVideoListAdapter != null && cloudVideoListAdapter.getCount() > 0) {
                            playFromList(getVideoIndex());
                        }
                    }
                });
        mVideoTypeList.showAt(tv_cloud_video_type_selector, 320);
    }

    /**
     * The adapter's selection is cleared before the data is swapped, so no old row stays marked.
     */
    private void onVideoTypeSelected(int index) {
        tv_cloud_video_type_selector.setText(mVideoTypes[index]);
        mVideoTypeIndex = index;

        ArrayList<FosVideo> list = getCloudVideos(index);

        if (cloudVideoListAdapter != null) {
            cloudVideoListAdapter.setSelectedPosition(-1);
            cloudVideoListAdapter.setData(list);
        }
    }

    /**
     * Index 0 returns cloudList itself, not a copy; 1–5 return the typed lists in the order of the
     * videoType constants; any other index returns null.
     */
    private ArrayList<FosVideo> getCloudVideos(int index) {
        switch (index) {
            case 0:
                return (ArrayList<FosVideo>) cloudList;
            case 1:
                return mMotionAlarmDatas;
            case 2:
                return mSoundAlarmDatas;
            case 3:
                return mHumanAlarmDatas;
            case 4:
                return mTemperatureAlarmDatas;
            case 5:
                return mHumidityAlarmDatas;
            default:
                return null;
        }
    }

    /**
     * Visibility changes immediately; the animation only affects how the change looks.
     */
    private void fadeIn(View view) {
        Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        fadeIn.setInterpolator(new LinearInterpolator());
        view.startAnimation(fadeIn);
        view.setVisibility(View.VISIBLE);
    }

    private void fadeOut(View view) {
        Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        fadeOut.setInterpolator(new LinearInterpolator());
        view.startAnimation(fadeOut);
        view.setVisibility(View.GONE);
    }

    /**
     * Shared failure path. It restores the scrubbing listener, forces portrait and resets the
     * selection to -1. Playback stops and the records are cleared. The reload view is shown with
     * its spinner stopped.
     */
    private void getCloudServerFail() {
        if (timeline != null)
            timeline.setScrollListener(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        playTime = -1;
        finalPlayTime = -1;
        if (videoView != null) {
            videoView.cancelCheck();
        }
        stopPlayBackVideo();
        if (cloudList != null) {
            cloudList.clear();
        }

        if (null != timeline) {
            timeline.setRecordData(null, CHOSE_DAY.getStartTime());
        }

        if (null != view_loadfail_bg) {
            view_loadfail_bg.setVisibility(View.VISIBLE);
        }

        if (null != iv_reload_recodelist) {
            iv_reload_recodelist.setVisibility(View.VISIBLE);
            iv_reload_recodelist.clearAnimation();
        }

        if (null != tv_current_time) {
            tv_current_time.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a 320 dp wide dialog whose OK button dismisses it; the layout's "normal" section is
     * hidden.
     */
    private void showTimelineUpdateNote() {

        final CustomDialog a = new CustomDialog.Builder(this)
                .setContentView(R.layout.dialog_timeline_color_note)
                .setWindowSize((int) (320 * mDensity),
                        ViewGroup.LayoutParams.WRAP_CONTENT).create();
        a.setViewClickListener(R.id.tv_timeline_update_note_ok,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        a.dismiss();
                    }
                });
        a.setViewVisibility(R.id.ll_timeline_update_note_normal, View.GONE);
        a.show();
    }

    /**
     * Affects pads only. With true, landscape is locked and the fullscreen controls get fixed
     * margins: 20 dp on the right, and 15 dp left and 10 dp top for the back button. With false,
     * landscape is unlocked and half of ActivityStack.notchHeight is used as the dp margin, so 80
     * becomes 40 dp. The back button then gets a 20 dp top margin.
     */
    private void setFullScreenNorchParams(boolean isFullScreen) {
        if (CommonUtils.isPad(this)) {
            if (isFullScreen) {
                CommonUtils.lockLandscape(this);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.rightMargin = (int) ConvertUtils.dpToPx(20, this);
                ly_fullscreen_control.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((int) ConvertUtils.dpToPx(33, this), (int) ConvertUtils.dpToPx(33, this));
                ((RelativeLayout.LayoutParams) layoutParams1).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                ((RelativeLayout.LayoutParams) layoutParams1).addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ((RelativeLayout.LayoutParams) layoutParams1).leftMargin = (int) ConvertUtils.dpToPx(15, this);
                ((RelativeLayout.LayoutParams) layoutParams1).topMargin = (int) ConvertUtils.dpToPx(10, this);
                iv_back_fullscreen.setLayoutParams(layoutParams1);
            } else {
                int rightMargin = ActivityStack.notchHeight / 2;
                int leftMargin = ActivityStack.notchHeight / 2;
                CommonUtils.unlockLandscape(this);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.rightMargin = (int) ConvertUtils.dpToPx(rightMargin, this);
                ly_fullscreen_control.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((int) ConvertUtils.dpToPx(33, this), (int) ConvertUtils.dpToPx(33, this));
                ((RelativeLayout.LayoutParams) layoutParams1).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                ((RelativeLayout.LayoutParams) layoutParams1).addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ((RelativeLayout.LayoutParams) layoutParams1).leftMargin = (int) ConvertUtils.dpToPx(leftMargin, this);
                ((RelativeLayout.LayoutParams) layoutParams1).topMargin = (int) ConvertUtils.dpToPx(20, this);
                iv_back_fullscreen.setLayoutParams(layoutParams1);
            }
        }
    }
}
