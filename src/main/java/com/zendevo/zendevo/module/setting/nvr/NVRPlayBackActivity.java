/*
 * Plays back recordings stored on an NVR. The user picks a date from a calendar pager, and a
 * recording type or channel from one shared dropdown list; the screen then asks
 * NvrPlaybackPresenter for that day's recordings and shows them newest first. Tapping an entry
 * opens it in a surface view with pause, mute, seek and fullscreen controls. UI events call
 * presenter methods, and the results come back through the PlaybackCallback methods here, which
 * update the flags playbackRecordInfo, channel, mChannel, isVideoPlaying, isPlayPause and isSeek.
 * A Handler-driven runnable polls the frame PTS once a second to move the seek bar and to detect
 * the end of the recording. A stream is always closed before another is opened, and the date text
 * must be set before a list search, because the search reads it.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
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

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.liveframe.SDVideoFrame;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.NVRSDPlayBackInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.setting.view.AudioThreadNVRPB;
import com.zendevo.zendevo.module.setting.view.VideoSurfaceViewNVRDiskPB;
import com.ivyio.sdk.FrameData;
import com.ivyio.sdk.PlaybackRecordListInfoArgsType0;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;
import app.util.ConvertUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import log.Logger2;

import adapter.ChannelTypeAdapter;
import adapter.PlaybackVideoAdapter;

import presenter2.NvrPlaybackPresenter;

import callback.FrameDataListener;
import callback.PlaybackCallback;

/**
 * NVR-SD卡回放页面
 */
public class NVRPlayBackActivity extends BaseActivity implements View.OnClickListener, CalendarCard.CalendarListener, PlaybackCallback, AdapterView.OnItemClickListener, FrameDataListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Log tag passed to Logger2.debug in the page-change and seek callbacks.
     */
    private String TAG = "NVRSDPlayBackActivity";
    // 定义手势翻动的方向
    private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;

    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;
    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;
    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;
    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;
    @BindView(R.id.ly_calendar_view_live_nvr)
    View ly_calendar_view_live_nvr;
    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;
    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;

    @BindView(R.id.tv_date_nvr)
    TextView tv_date_nvr;
    @BindView(R.id.tv_type_nvr)
    TextView tv_type_nvr;
    @BindView(R.id.lv_sdtype_nvr)
    ListView lv_sdtype_nvr;
    @BindView(R.id.tv_no_sdcard_nvr)
    TextView tv_no_sdcard_nvr;
    @BindView(R.id.iv_loading_sdfile_nvr)
    ImageView iv_loading_sdfile_nvr;
    @BindView(R.id.lv_sdvideo_nvr)
    ListView lv_sdvideo_nvr;

    /**
     * Renders the opened stream and supplies getFramePTS() for progress polling; setStopped(false)
     * runs before each open and setStopped(true) on pause or at the end of a recording.
     */
    @BindView(R.id.surfaceView)
    VideoSurfaceViewNVRDiskPB surfaceView;
    @BindView(R.id.imgbtn_pause_nvr)
    ImageButton imgbtn_pause;
    @BindView(R.id.imgbtn_audio_nvr)
    ImageView imgbtn_audio_nvr;
    /**
     * Its progress is measured from the recording start: the poller sets it to frame PTS / 1000
     * minus sTime, and initSeekBarView sets its max to eTime - sTime.
     */
    @BindView(R.id.sb_progress)
    SeekBar sb_progress;
    @BindView(R.id.iv_loading_sdvideo_nvr)
    ImageView iv_loading_sdvideo_nvr;
    @BindView(R.id.ly_video_control_seekbar_nvr)
    View ly_video_control_seekbar_nvr;
    @BindView(R.id.tv_channel_nvr)
    TextView tv_channel_nvr;

    @BindView(R.id.sd_video_frame)
    SDVideoFrame sd_video_frame;
    @BindView(R.id.tv_video_scale_rate)
    TextView tv_video_scale_rate;
    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;
    @BindView(R.id.ib_sd_card_full_screen)
    ImageView ib_sd_card_full_screen;
    /**
     * Set only at the end of setFullScreen; the fullscreen buttons read it to decide which
     * orientation to request next.
     */
    public boolean isFullscreen;
    @BindView(R.id.ly_down_view_nvr)
    View ly_down_view_nvr;
    @BindView(R.id.ly_navigate_bar)
    View ly_navigate_bar;
    @BindView(R.id.fl_sdcard_video_view)
    FrameLayout fl_sdcard_video_view;
    @BindView(R.id.ll_sdcard_search)
    View ll_sdcard_search;
    @BindView(R.id.iv_search_nvr)
    ImageView iv_search_nvr;

    /**
     * Display density from initControl, used to turn the dropdown heights 144 and 192 into pixels.
     */
    private float mDensity;

    /**
     * Request code for the settings screen; onActivityResult refreshes the list only when this
     * code comes back together with NVR_RESULT_INFO_CODE.
     */
    private static final int NVR_REQUEST_INFO_CODE = 1;
    private static final int NVR_RESULT_INFO_CODE = 2;
    // 自定义日历变量
    public static CustomDateCalendar CHOSE_DAY; // 当前选择的日期
    // 日历卡盘
    private CalendarViewAdapter adapter;
    /**
     * Filled lazily from the pager adapter on the first calendarSlideOut, so it is null until the
     * calendar has been opened once; it is handed to CalendarUtils.onPageChanged on every page
     * change.
     */
    private CalendarCard[] mShowViews;
    // 切换日历类型的相关变量
    private ArrayList<String> typeList = new ArrayList<>();
    /**
     * One label per channel, numbered from 1, while dropdown position i is stored as channel i; so
     * the label "... 1" corresponds to channel 0.
     */
    private ArrayList<String> channelList = new ArrayList<>();
    // 控制当前选择的是哪一个
    private int CHOSE_WHICH_TYPE = 0;// 选录像类型
    private int CHOSE_WHICH_CHANNEL = 1; // 选择NVRn的通道
    /**
     * Starts at -1, which matches neither constant, so an item click before either dropdown was
     * opened changes neither type nor channel.
     */
    private int CHOSE_WHICH = -1; // 默认隐藏
    /**
     * Date last applied from the calendar; clickDate replaces it.
     */
    private CustomDateCalendar currDateLive;
    //playback 相关
    private NVR mNVR;
    /**
     * Type value sent with each list request; dropdown positions 0, 1 and 2 set 511, 508 and 2,
     * and the start value 511 goes with the first entry of typeList.
     */
    private int recodeType = 511;
    /**
     * Zero-based channel chosen in the UI; item clicks, onPause and onResume open or close on this
     * value.
     */
    private int channel = 0;
    /**
     * Channel of the stream that last opened successfully; the date, search and dropdown paths
     * close with it, because channel may already hold a newly chosen value.
     */
    private int mChannel = 0;

    private PlaybackVideoAdapter videoAdapter;
    private ChannelTypeAdapter typeAdapter;
    private NvrPlaybackPresenter presenter;
    /**
     * Last fetched recording list, sorted by onGetPlayBackListSucc and emptied in destroy.
     */
    private ArrayList<PlaybackRecordListInfoArgsType0> videoList = new ArrayList<>();
    private boolean isVideoPlaying = false;
    /**
     * Recording currently selected; it is cleared on a channel change, and onResume reopens it
     * whenever it is non-null.
     */
    private PlaybackRecordListInfoArgsType0 playbackRecordInfo;
    private boolean isMute = false; // 是否是静音状态

    /**
     * Seek bar positions captured when a drag starts and ends; the end value is added to sTime to
     * form the seek target.
     */
    private int seekbarStartTrack = 0;
    private int seekbarStopTrack = 0;
    /**
     * True from the start of a drag until a seek callback arrives; while it is true the poller
     * reads the PTS but leaves the bar alone.
     */
    private boolean isSeek = false;

    /**
     * Duration eTime - sTime of the selected recording; the poller treats reaching it as the end
     * of playback.
     */
    private long totalTimes = 0;
    /**
     * Running sum of (stop - start) from each successful seek.
     */
    private long offsetTimes = 0;

    /**
     * True means playing; the pause button flips it and then calls resumePlayBack or pausePlayBack
     * to match.
     */
    private boolean isPlayPause = false; // 是否是播放
    private static final int UI_UPDATE_INTERVAL = 1000;
    /**
     * Created while the activity is being constructed on the main thread, so the runnables posted
     * to it run there.
     */
    private Handler mainThread = new Handler();
    /**
     * Poll loop. Example: a PTS of 1700000123000 with an sTime of 1700000000 gives tempm = 123, so
     * the bar moves to 123; when tempm reaches a non-zero totalTimes it finishes playback and
     * stops rescheduling itself.
     */
    private Runnable uiUpdateRunnalbe = new Runnable() {
        @Override
        public void run() {

            // A PTS of -1 or 0 counts as no frame yet, so the loop simply waits another interval.
            if (surfaceView.getFramePTS() != -1 && 0 != surfaceView.getFramePTS() && playbackRecordInfo != null) {
                int tempm = (int) ((surfaceView.getFramePTS() / 1000) - playbackRecordInfo.sTime);
                // Skipped while dragging, so the bar does not jump under the user's finger;
                // non-positive offsets are also ignored.
                if (!isSeek && tempm > 0) {
                    sb_progress.setProgress(tempm);
                }

                if (tempm >= totalTimes && totalTimes > 0) {
                    onFrameDataFinish();
                    return;
                }
            }
            // Reschedules itself; onPause, a drag start and the next successful open remove it
            // with removeCallbacks.
            mainThread.postDelayed(this, UI_UPDATE_INTERVAL);
        }
    };
    /**
     * Height-to-width ratio of the video area; a screen width of 1080 px gives a height of 607 px.
     */
    private double rate = 9.0 / 16;

    /**
     * The order matters: the layout must be set and the views bound before initControl touches
     * them.
     */
    @Override
    public void create() {
        setContentView(R.layout.nvr_sd_playback);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }

    /**
     * Sets up the player, the calendar, the dropdowns and the list, then starts the first list
     * search for today or for the alarm's date.
     */
    private void initControl() {
        // The NVR comes from the application cache under "global_current_nvr"; without it the
        // activity finishes and returns, so nothing below runs with a null NVR.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        if (mNVR == null) {
            finish();
            return;
        }
        TextView tv = (TextView) findViewById(R.id.navigate_title);
        tv.setText(R.string.nvr_setting_sd_playback);

        View view = findViewById(R.id.btn_navigate_right);
        view.setVisibility(View.GONE);
        // The portrait height is screenWidth * rate, the same size setFullScreen(false) restores
        // later.
        int width = ActivityStack.screenWidth;
        int height = (int) (width * rate);
        FrameLayout.LayoutParams linesParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        surfaceView.setLayoutParams(linesParams);
        if (mNVR != null) {
            surfaceView.setSdkHandler(mNVR.getSDKHandler());
            surfaceView.setOnFrameDataChangeListener(this);
        }

        // The mute toggle is shown only for these NVR kinds, with an icon matching isMute.
        if (mNVR.isLTNVR() || mNVR.isHHNVR()) {                                // 显示静音模式切换
            imgbtn_audio_nvr.setVisibility(View.VISIBLE);
            if (isMute) {
                imgbtn_audio_nvr.setBackgroundResource(R.drawable.a_sel_audio_mute);
            } else {
                imgbtn_audio_nvr.setBackgroundResource(R.drawable.a_sel_audio_open);
            }
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDensity = dm.density;
        // The presenter gets the NVR, and setView gives it this activity as the target for its
        // playback callbacks.
        presenter = new NvrPlaybackPresenter(this, mNVR);
        presenter.setView(this);
        // ***** 初始化日历控件即顶部 *****
        // 获取并保存当前日期

        currDateLive = new CustomDateCalendar();
        ly_calendar_view_live_nvr.setVisibility(View.GONE);

        // 创建日历卡片
        CHOSE_DAY = currDateLive;
        // Three calendar cards are built, each set to CHOSE_DAY with the NVR's date list, and
        // handed to the pager adapter.
        CalendarCard[] views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(this, this);
            views[i].setDate(CHOSE_DAY, mNVR.getDateList());
        }
        // 初始化适配器
        adapter = new CalendarViewAdapter(views);
        setViewPager();

        // 设置录像类型
        typeList.add(getString(R.string.sd_playback_all_type));
        typeList.add(getString(R.string.sd_playback_alert_records));
        typeList.add(getString(R.string.sd_playback_schedule_records));
        // 设置录像通道
        for (int i = 1; i <= mNVR.getChannelCount(); i++) {
            channelList.add(getResources().getString(R.string.sd_playback_nvr_channel) + " " + i);
        }
        typeAdapter = new ChannelTypeAdapter(NVRPlayBackActivity.this, typeList);
        lv_sdtype_nvr.setAdapter(typeAdapter);
        lv_sdtype_nvr.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View itemView, int position, long id) {
                // Which field changes depends on the dropdown that filled the list last, as
                // recorded in CHOSE_WHICH.
                if (CHOSE_WHICH == CHOSE_WHICH_TYPE) {
                    tv_type_nvr.setText(typeList.get(position));
                    switch (position) {
                        case 0:
                            recodeType = 511;
                            break;
                        case 1:
                            recodeType = 508;
                            break;
                        case 2:
                            recodeType = 2;
                            break;
                        default:
                            break;
                    }
                } else if (CHOSE_WHICH == CHOSE_WHICH_CHANNEL) {
                    tv_channel_nvr.setText(channelList.get(position));
                    // The position is stored as the zero-based channel; the selected recording is
                    // dropped, so onResume cannot reopen a recording from the previous channel.
                    channel = position;
                    playbackRecordInfo = null;
                }

                // 隐藏录像类型的下拉框
                lv_sdtype_nvr.setVisibility(View.GONE);
                tv_no_sdcard_nvr.setVisibility(View.GONE);

                loadingStart(iv_loading_sdfile_nvr); // 加载视频列表的旋转图标添加动画
                // 切换选择通道时,尝试先关闭回放视频,重置回放UI
                if (isVideoPlaying) {
                    imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
                    isPlayPause = true;
                    surfaceView.setStopped(false);
                    if (mNVR != null) {
                        loadingStart(iv_loading_sdvideo_nvr); // 加载视频控制栏的旋转图标添加动画
                        ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                        sb_progress.setProgress(0); // 重置进度条
                        initSeekBarView(playbackRecordInfo);
                        surfaceView.setStopped(false);
                        presenter.closePlayBackSafely(mChannel);
                        loadingStop(iv_loading_sdvideo_nvr);
                    }
                }
                // Searches again with the updated type or channel and the date shown in
                // tv_date_nvr.
                searchPlaybackVideoList();
            }

        });
        // The adapter lists the recordings, and this activity's onItemClick handles taps on them.
        videoAdapter = new PlaybackVideoAdapter(NVRPlayBackActivity.this, lv_sdvideo_nvr, mNVR);
        lv_sdvideo_nvr.setAdapter(videoAdapter);
        lv_sdvideo_nvr.setOnItemClickListener(this);

        // When launched with a MessageAlarm extra, the channel and date come from the alarm;
        // otherwise the first channel and the current date are used.
        MessageAlarm alarm = (MessageAlarm) getIntent().getSerializableExtra("MessageAlarm");
        if (channelList.size() > 0) {
            if (alarm != null) {
                tv_channel_nvr.setText(getResources().getString(R.string.sd_playback_nvr_channel) + " " + alarm.getChn());
                channel = alarm.getChn();
                tv_date_nvr.setText(alarm.getCloudDate());
            } else {
                tv_channel_nvr.setText(channelList.get(0));
                channel = 0;
                tv_date_nvr.setText(CalendarUtils.formatDate(currDateLive));
            }
            // The surface view gets the starting channel; onOpenPlayBackVideoSucc sets it again
            // after each open.
            surfaceView.setChannel(channel);
        }
        tv_no_sdcard_nvr.setVisibility(View.GONE);
        loadingStart(iv_loading_sdfile_nvr); // 加载视频列表的旋转图标添加动画

        // The first list request; its result arrives in onGetPlayBackListSucc or
        // onGetPlayBackListFail.
        searchPlaybackVideoList();
        // 监听进度条拖动
        sb_progress.setOnSeekBarChangeListener(this);

        // A touch toggles the seek bar panel only while a video is playing; a scale change shows
        // the factor as "x" plus scale, and a cancelled touch hides it.
        sd_video_frame.setLiveVideoExtendsListener(new SDVideoFrame.LiveVideoExtendsListener() {
            boolean scaling = false;

            @Override
            public void onTouchDownEvent() {
                if (isVideoPlaying) {
                    ly_video_control_seekbar_nvr.setVisibility(ly_video_control_seekbar_nvr.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onScaleChanged(String scale) {
                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.VISIBLE);
                    tv_video_scale_rate.setText("x" + scale);
                }
            }

            @Override
            public void onTouchCancleEvent() {
                if (tv_video_scale_rate != null)
                    tv_video_scale_rate.setVisibility(View.GONE);
            }
        });
    }

    /**
     * For a non-null record it marks playback active and sets the bar maximum; sTime 1000 and
     * eTime 1600 give a max of 600. A zero duration keeps the previous max, and a null record
     * changes nothing.
     */
    private void initSeekBarView(PlaybackRecordListInfoArgsType0 recordInfo) {
        if (recordInfo != null) {
            isVideoPlaying = true;
            totalTimes = recordInfo.eTime - recordInfo.sTime;
            if (totalTimes != 0) {
                sb_progress.setMax((int) totalTimes);
            }
        }
    }

    /**
     * Shows the view and spins it with R.anim.dialog_rotate at a linear rate; loadingStop hides it
     * and clears the animation.
     */
    private void loadingRotateAnim(View view) {
        view.setVisibility(View.VISIBLE);
        Animation loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
        LinearInterpolator lir = new LinearInterpolator();
        loadingAnimation.setInterpolator(lir);
        view.startAnimation(loadingAnimation);
    }

    /**
     * Example: sTime 1000 with the bar released at 250 seeks to 1250. Without a selected record
     * only the spinner is started.
     */
    private void performSeekPlayBackVideo() {
        if (mNVR != null) {
            loadingStart(iv_loading_sdvideo_nvr); // 加载视频控制栏的旋转图标添加动画
            if (playbackRecordInfo != null) {
                // 录像起始时间戳加上进度条位置,计算出新的时间戳
                int seekTS = (int) (playbackRecordInfo.sTime + seekbarStopTrack);
                presenter.seekPlayBack(mNVR, channel, seekTS);
            }
        }
    }

    /**
     * Empties the adapter first, then requests the day in tv_date_nvr's text, so callers must
     * update that text before calling.
     */
    private void searchPlaybackVideoList() {
        if (videoAdapter != null) {
            videoAdapter.clear();
        }
        String dateStr = tv_date_nvr.getText().toString();
        presenter.getPlayBackListByDay(recodeType, dateStr, channel);
    }

    /**
     * Switches between the fullscreen layout and the portrait layout; both branches resize the
     * container, the video frame and the surface.
     */
    private void setFullScreen(boolean isFullscreen) {
        Window window = getWindow();
        if (isFullscreen) {
            CommonUtils.enterFullScreen(this);
            if (ll_sdcard_search != null) {
                ll_sdcard_search.setVisibility(View.GONE);
            }
            if (ly_down_view_nvr != null) {
                ly_down_view_nvr.setVisibility(View.GONE);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (ly_navigate_bar != null) {
                ly_navigate_bar.setVisibility(View.GONE);
            }

            if (ib_sd_card_full_screen != null) {
                ib_sd_card_full_screen.setVisibility(View.GONE);
            }
            if (iv_back_fullscreen != null) {
                iv_back_fullscreen.setVisibility(View.VISIBLE);
            }
            // 视频控件变成全屏手机宽高 视频控件的父亲约束
            LinearLayout.LayoutParams parmasFullscreen = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (fl_sdcard_video_view != null) {
                fl_sdcard_video_view.setLayoutParams(parmasFullscreen);
            }

            /* 全屏video宽高，master布局：FrameLayout */
            FrameLayout.LayoutParams videoFatherParams = new FrameLayout.LayoutParams(ActivityStack.screenHeight, ActivityStack.screenWidth);
            videoFatherParams.gravity = Gravity.CENTER;
            if (sd_video_frame != null) {
                sd_video_frame.setLayoutParams(videoFatherParams);
                sd_video_frame.setIs_screen_stretch(true);
            }

            FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(ActivityStack.screenHeight, ActivityStack.screenWidth);
            videoParams.gravity = Gravity.CENTER;
            if (surfaceView != null) {
                surfaceView.setLayoutParams(videoParams);
            }
        } else {
            CommonUtils.exitFullScreen(this);
            if (ll_sdcard_search != null) {
                ll_sdcard_search.setVisibility(View.VISIBLE);
            }
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (ly_down_view_nvr != null) {
                ly_down_view_nvr.setVisibility(View.VISIBLE);
            }
            if (ly_navigate_bar != null) {
                ly_navigate_bar.setVisibility(View.VISIBLE);
            }

            if (ib_sd_card_full_screen != null) {
                ib_sd_card_full_screen.setVisibility(View.VISIBLE);
            }
            if (iv_back_fullscreen != null) {
                iv_back_fullscreen.setVisibility(View.GONE);
            }
            // The portrait branch restores width screenWidth and height screenWidth * rate on all
            // three views.
            LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
            if (fl_sdcard_video_view != null) {
                fl_sdcard_video_view.setLayoutParams(parmas);
            }
            FrameLayout.LayoutParams videoFatherParams = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
            videoFatherParams.gravity = Gravity.CENTER;
            if (sd_video_frame != null) {
                sd_video_frame.setLayoutParams(videoFatherParams);
            }

            FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
            videoParams.gravity = Gravity.CENTER;
            if (surfaceView != null) {
                surfaceView.setLayoutParams(videoParams);
            }

        }

        // 刘海屏适配
        setFullScreenNorchParams(!isFullscreen);
        this.isFullscreen = isFullscreen;
    }

    /**
     * Acts only on devices with a notch. Its flag is the opposite of fullscreen: when true it
     * applies the portrait margins.
     */
    private void setFullScreenNorchParams(boolean isFullScreen) {

        if (CommonUtils.hasNotch(this)) {
            if (isFullScreen) {
                CommonUtils.exitFullScreen(this);
                FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams((int) ConvertUtils.dpToPx(33, this), (int) ConvertUtils.dpToPx(33, this));
                backParams.leftMargin = (int) ConvertUtils.dpToPx(15, this);
                backParams.topMargin = (int) ConvertUtils.dpToPx(10, this);
                if (iv_back_fullscreen != null) {
                    iv_back_fullscreen.setLayoutParams(backParams);
                }
                // These casts require the parents of the pause and audio buttons to be
                // LinearLayouts.
                LinearLayout.LayoutParams paramsPlay = (LinearLayout.LayoutParams) imgbtn_pause.getLayoutParams();
                paramsPlay.leftMargin = (int) ConvertUtils.dpToPx(10, this);
                imgbtn_pause.setLayoutParams(paramsPlay);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgbtn_audio_nvr.getLayoutParams();
                params.rightMargin = (int) ConvertUtils.dpToPx(10, this);
                imgbtn_audio_nvr.setLayoutParams(params);
            } else {
                CommonUtils.enterFullScreen(this);
                FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams((int) ConvertUtils.dpToPx(33, this), (int) ConvertUtils.dpToPx(33, this));
                // The back button's left margin is half the notch height, taken as dp; a
                // notchHeight of 80 gives 40 dp.
                backParams.leftMargin = (int) ConvertUtils.dpToPx(ActivityStack.notchHeight / 2, this);
                backParams.topMargin = (int) ConvertUtils.dpToPx(20, this);
                if (iv_back_fullscreen != null) {
                    iv_back_fullscreen.setLayoutParams(backParams);
                }
                LinearLayout.LayoutParams paramsPlay = (LinearLayout.LayoutParams) imgbtn_pause.getLayoutParams();
                paramsPlay.leftMargin = (int) ConvertUtils.dpToPx(ActivityStack.notchHeight / 2, this);
                imgbtn_pause.setLayoutParams(paramsPlay);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgbtn_audio_nvr.getLayoutParams();
                params.rightMargin = (int) ConvertUtils.dpToPx(ActivityStack.notchHeight / 2, this);
                imgbtn_audio_nvr.setLayoutParams(params);
            }
        }
    }

    /**
     * 设置查看前一个月或者后一个月
     */
    private void setViewPager() {
        vp_calendar.setAdapter(adapter);
        vp_calendar.setCurrentItem(498);

        // onPageSelected passes the new position, mShowViews and mDirection to
        // CalendarUtils.onPageChanged, so any code that moves the pager must set mDirection first.
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Logger2.debug(TAG, "onPageSelected.position-->" + position);
                CalendarUtils.onPageChanged(position, mShowViews, mDirection, adapter);
            }
        });
    }

    /**
     * 翻页滑动时的动作
     *
     * @param date 当前翻页滑上来的日期
     */
    @Override
    public void changeDate(CustomDateCalendar date) {
        // Only the month title follows the card swiped into view; the chosen date is unchanged.
        tvCurrentMonth.setText(CalendarUtils.formatMonthTitle(date));

    }

    /**
     * 点击日历上面事件
     */
    @Override
    public void clickDate(CustomDateCalendar date, int direction) {
        // Stores the tapped day in CHOSE_DAY. A direction of -1 or 1 also moves the pager one page
        // back or forward, with mDirection set beforehand; any other value keeps the current page.
        CHOSE_DAY = date;
        CalendarUtils.formatTwoDigits(date.month);
        CalendarUtils.formatTwoDigits(date.day);

        if (direction == -1) {
            mDirection = CalendarUtils.SildeDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            CalendarUtils.scrollToDay(ly_scrollview, date.day);
        } else if (direction == 1) {
            mDirection = CalendarUtils.SildeDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }
        // 设置当前日期并关闭日历
        currDateLive = date;
        // The text must be set before searchPlaybackVideoList, which reads it back; the direction
        // is reset afterwards so later swipes count as plain swipes.
        tv_date_nvr.setText(CalendarUtils.formatDate(date));
        mDirection = CalendarUtils.SildeDirection.NO_SILDE;
        CalendarUtils.hideCalendar(ly_calendar_view_live_nvr,this);

        tv_no_sdcard_nvr.setVisibility(View.GONE);
        loadingStart(iv_loading_sdfile_nvr); // 加载视频列表的旋转图标添加动画

        // 切换选择日期时,尝试先关闭回放视频,重置回放UI
        if (isVideoPlaying) {
            imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
            isPlayPause = true;
            surfaceView.setStopped(false);
            if (mNVR != null) {
                loadingStart(iv_loading_sdvideo_nvr); // 加载视频控制栏的旋转图标添加动画
                ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                sb_progress.setProgress(0); // 重置进度条
                initSeekBarView(playbackRecordInfo);
                surfaceView.setStopped(false);
                presenter.closePlayBackSafely(mChannel);
                loadingStop(iv_loading_sdvideo_nvr);
            }
        }
        searchPlaybackVideoList();
    }

    /**
     * Clears the static CHOSE_DAY so the next instance starts without it, empties the list and
     * adapter, and detaches the presenter from this view.
     */
    @Override
    public void destroy() {
        CHOSE_DAY = null;
        if (videoAdapter != null && videoList != null) {
            videoAdapter.clear();
            videoList.clear();
            videoAdapter.setData(videoList);
            videoList = null;
        }
        if (presenter != null)
            presenter.releaseView();
    }

    /**
     * The spinner stops and zooming is allowed only once the first frame arrives; onItemClick
     * turns zooming off again for the next open.
     */
    @Override
    public void liveVideoFirstFramePlay() {
        Logger2.debug("", "liveVideoFirstFramePlay loadingStop");
        loadingStop(iv_loading_sdvideo_nvr);
        if (sd_video_frame != null) {
            sd_video_frame.setAllowScaleOperate(true);
        }
    }

    @SuppressLint("NewApi")
    public void loadingStart(View view) {
        Logger2.debug("", "liveVideoFirstFramePlay loadingRotateAnim");
        loadingRotateAnim(view);
    }

    public void loadingStop(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
            view.clearAnimation();
        }
    }

    /**
     * Shows the empty-list text and hides the list, keeping its space.
     */
    public void noPlayBackList() {
        loadingStop(iv_loading_sdfile_nvr);
        tv_no_sdcard_nvr.setVisibility(View.VISIBLE);
        lv_sdvideo_nvr.setVisibility(View.INVISIBLE);
    }

    /**
     * Failure and success both clear the playing flag, so the mute and pause buttons go inactive
     * either way.
     */
    @Override
    public void onClosePlayBackVideoSucc() {
        isVideoPlaying = false;
    }

    @Override
    public void onClosePlayBackVideoFail() {
        isVideoPlaying = false;
    }

    /**
     * Sorts the list in place by sTime, newest first (sTimes 100, 300, 200 become 300, 200, 100),
     * keeps it as videoList and shows it; an empty result switches to the empty-list text.
     */
    @Override
    public void onGetPlayBackListSucc(NVRSDPlayBackInfo info) {
        ArrayList<PlaybackRecordListInfoArgsType0> playbackRecordLists = info.getVideoArr();
        // 排序,按sTime的值,降序排列
        Collections.sort(playbackRecordLists, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                // 判断是不是Emp类型
                if (!(o1 instanceof PlaybackRecordListInfoArgsType0) || !(o2 instanceof PlaybackRecordListInfoArgsType0)) {
                    throw new ClassCastException("不能转换为Emp类型");
                }
                // 先强制转换
                PlaybackRecordListInfoArgsType0 emp1 = (PlaybackRecordListInfoArgsType0) o1;
                PlaybackRecordListInfoArgsType0 emp2 = (PlaybackRecordListInfoArgsType0) o2;

                return (int) (emp2.sTime - emp1.sTime);
            }

        });
        videoList = playbackRecordLists;
        loadingStop(iv_loading_sdfile_nvr);
        lv_sdvideo_nvr.setVisibility(View.VISIBLE);
        videoAdapter.setData(playbackRecordLists);
        if (playbackRecordLists.size() == 0) {
            noPlayBackList();
        }
    }


    /**
     * Shows the empty-list text and gives the adapter an empty list; the list view's visibility is
     * left as it was.
     */
    @Override
    public void onGetPlayBackListFail() {
        loadingStop(iv_loading_sdfile_nvr);
        tv_no_sdcard_nvr.setVisibility(View.VISIBLE);

        ArrayList<PlaybackRecordListInfoArgsType0> emptyList = new ArrayList<>();
        videoAdapter.setData(emptyList);
    }

    /**
     * A tap on the row already selected opens nothing. Zoom and the seek position are reset
     * before that return; the playing flag is not.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (sd_video_frame != null) {
            sd_video_frame.setAllowScaleOperate(false);
        }
        // Reset so a later seek starts from a clean value for the new recording.
        seekbarStopTrack = 0;
        if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
            lv_sdtype_nvr.setVisibility(View.GONE);
        }

        if (videoAdapter != null) {
            // The record is taken from the adapter only when the row changes; the selection is
            // then marked so a second tap on it returns here.
            if (videoAdapter.getSelectedPosition() == position) {
                return;
            } else {
                playbackRecordInfo = videoAdapter.getItem(position);
                videoAdapter.setSelectedPosition(position);
            }
        }
        // initSeekBarView below sets this back to true when a record exists, before the open
        // result arrives.
        isVideoPlaying = false;
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        isPlayPause = true;
        surfaceView.setStopped(false);
        if (mNVR != null) {
            loadingStart(iv_loading_sdvideo_nvr); // 加载视频控制栏的旋转图标添加动画
            ly_video_control_seekbar_nvr.setVisibility(View.GONE);
            sb_progress.setProgress(0); // 重置进度条
            initSeekBarView(playbackRecordInfo);
            surfaceView.setStopped(false);
            // The current channel is closed before the chosen record is opened on it;
            // onOpenPlayBackVideoSucc or onOpenPlayBackVideoFail reports the outcome.
            presenter.closePlayBackSafely(channel);
            presenter.openPlayBackSafely(channel, playbackRecordInfo);

        }
    }

    @Override
    public void onOpenPlayBackVideoSucc() {
        isVideoPlaying = true;

        mainThread.removeCallbacks(uiUpdateRunnalbe);
        sb_progress.setProgress(0);
        mainThread.postDelayed(uiUpdateRunnalbe, UI_UPDATE_INTERVAL);
        AudioThreadNVRPB.muted = isMute;
        isPlayPause = true;
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        mChannel = channel;
        surfaceView.setChannel(channel);
        surfaceView.startPlay();
    }

    @Override
    public void onOpenPlayBackVideoFail() {
        // The zoom set up by the first frame is not enabled, and the playing flag stays cleared.
        isVideoPlaying = false;
        if (sd_video_frame != null) {
            sd_video_frame.setAllowScaleOperate(false);

        }
    }

    @Override
    public void onPlayBackPause() {
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);

    }

    @Override
    public void onPlayBackResume() {
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);

    }

    @Override
    public void onSeekPlayBackVideoSucc() {
        isSeek = false;
        isVideoPlaying = true;
        loadingStop(iv_loading_sdvideo_nvr);
        offsetTimes += seekbarStopTrack - seekbarStartTrack;
        mainThread.postDelayed(uiUpdateRunnalbe, UI_UPDATE_INTERVAL);
    }

    @Override
    public void onSeekPlayBackVideoFail() {
        isSeek = false;

        Logger2.debug(TAG, "SeekPBVideo onSeekPlayBackVideoFail");
        loadingStop(iv_loading_sdvideo_nvr);
        mainThread.postDelayed(uiUpdateRunnalbe, UI_UPDATE_INTERVAL);

    }

    @Override
    public void onTimeLineSeekPlayBackVideoSucc() {

    }

    @Override
    public void startDownloadFail() {

    }

    @Override
    public void startDownloadSuccess() {

    }

    @Override
    public void cancelDownloadSuccess() {

    }

    @Override
    public void cancelDownloadFail() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (NVR_REQUEST_INFO_CODE == requestCode && NVR_RESULT_INFO_CODE == resultCode) {
            tv_no_sdcard_nvr.setVisibility(View.GONE);
            loadingStart(iv_loading_sdfile_nvr); // 加载视频列表的旋转图标添加动画
            searchPlaybackVideoList();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(false);
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);

        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button is hidden in initControl. This branch puts the NVR back in the cache for
            // the settings screen and waits for its result.
            case R.id.btn_navigate_right:
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                startActivityForResult(new Intent(this, NVRPlaybcakSettingActivity.class), NVR_REQUEST_INFO_CODE);
                this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

                break;
            // Closes the topmost overlay first, the calendar and then the dropdown, and finishes
            // only when neither is open; onKeyDown follows the same order.
            case R.id.btn_navigate_left:
                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideCalendar(ly_calendar_view_live_nvr, this);
                } else if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
                    lv_sdtype_nvr.setVisibility(View.GONE); // 隐藏列表
                } else {
                    finish();
                }
                break;

            // Both buttons only request the opposite orientation; the resize happens in
            // onConfigurationChanged.
            case R.id.ib_sd_card_full_screen:
            case R.id.iv_back_fullscreen:
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            // Mute works only while playing; it flips isMute, copies it into the static
            // AudioThreadNVRPB.muted and swaps the icon.
            case R.id.imgbtn_audio_nvr:// 切换静音模式
                if (isVideoPlaying) {
                    isMute =  !isMute;
                    AudioThreadNVRPB.muted = isMute;
                    if (isMute) {
                        imgbtn_audio_nvr.setBackgroundResource(R.drawable.a_sel_audio_mute);
                    } else {
                        imgbtn_audio_nvr.setBackgroundResource(R.drawable.a_sel_audio_open);
                    }
                }
                break;
            // Ignored unless playing; the flag flips first, and the presenter call matches the new
            // state.
            case R.id.imgbtn_pause_nvr:// 切换播放/停止状态
                if (isVideoPlaying) {
                    isPlayPause = !isPlayPause;
                    if (isPlayPause) {
                        presenter.resumePlayBack(mNVR);
                    } else {// 停止播放
                        presenter.pausePlayBack(mNVR);
                    }
                }
                break;

            // Re-reads the chosen date from the label, then sets the direction before the page
            // change, so onPageSelected sees the manual flip.
            case R.id.iv_PreMonth:// 切换上一个月
                CHOSE_DAY = CalendarUtils.parseDate(tv_date_nvr);
                mDirection = CalendarUtils.SildeDirection.LEFT;// 设置手动向左翻页
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);

                break;

            case R.id.iv_NextMonth:// 切换下一月
                CHOSE_DAY = CalendarUtils.parseDate(tv_date_nvr);
                mDirection = CalendarUtils.SildeDirection.RIGHT;// 设置手动向右翻页
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);

                break;
            // A playing stream is closed on mChannel before the list is searched again with the
            // current filters.
            case R.id.iv_search_nvr:
                tv_no_sdcard_nvr.setVisibility(View.GONE);
                loadingStart(iv_loading_sdfile_nvr); // 加载视频列表的旋转图标添加动画

                // 重新搜索时,尝试先关闭回放视频,重置回放UI
                if (isVideoPlaying) {
                    imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
                    isPlayPause = true;
                    surfaceView.setStopped(false);
                    if (mNVR != null) {
                        loadingStart(iv_loading_sdvideo_nvr); // 加载视频控制栏的旋转图标添加动画
                        ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                        sb_progress.setProgress(0); // 重置进度条
                        initSeekBarView(playbackRecordInfo);
                        surfaceView.setStopped(false);
                        presenter.closePlayBackSafely(mChannel);
                        loadingStop(iv_loading_sdvideo_nvr);
                    }
                }
                searchPlaybackVideoList();
                break;
            case R.id.tv_date_nvr:
                // Opening the calendar always closes the dropdown; the date button toggles the
                // calendar.
                lv_sdtype_nvr.setVisibility(View.GONE); // 隐藏下拉框
                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideCalendar(ly_calendar_view_live_nvr,this);
                } else {
                    // 开启日历
                    calendarSlideOut();
                }
                break;

            case R.id.tv_type_nvr:
                // Tapping the same dropdown again toggles it, while switching from the channel
                // dropdown always shows it. The height is 144 * density, which is 432 px at a
                // density of 3.
                if(CHOSE_WHICH == CHOSE_WHICH_TYPE){
                    lv_sdtype_nvr.setVisibility(lv_sdtype_nvr.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }else{
                    lv_sdtype_nvr.setVisibility(View.VISIBLE); // 显示下拉框
                }

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (mDensity * 144));
                lv_sdtype_nvr.setLayoutParams(params);

                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideCalendar(ly_calendar_view_live_nvr,this); // 隐藏日历
                }

                // The shared list is refilled with the types and the current label is highlighted;
                // CHOSE_WHICH is set last, for the item handler.
                if (typeAdapter != null) {
                    typeAdapter.setData(typeList);
                    typeAdapter.setSelectedItem(tv_type_nvr.getText().toString());
                }
                CHOSE_WHICH = CHOSE_WHICH_TYPE;
                break;

            case R.id.tv_channel_nvr:
                if(CHOSE_WHICH == CHOSE_WHICH_CHANNEL){
                    lv_sdtype_nvr.setVisibility(lv_sdtype_nvr.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }else{
                    lv_sdtype_nvr.setVisibility(View.VISIBLE); // 显示下拉框
                }

                // The channel dropdown is taller: 192 * density, which is 384 px at a density of
                // 2.
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (mDensity * 192));
                lv_sdtype_nvr.setLayoutParams(params2);

                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideCalendar(ly_calendar_view_live_nvr,this); // 隐藏日历
                }

                if (typeAdapter != null) {
                    typeAdapter.setData(channelList);
                    typeAdapter.setSelectedItem(tv_channel_nvr.getText().toString());
                }

                CHOSE_WHICH = CHOSE_WHICH_CHANNEL;
                break;
            case R.id.ly_down_view_nvr:// 下来栏按钮
                if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
                    lv_sdtype_nvr.setVisibility(View.GONE);
                }

                break;
            // The close button hides the calendar without applying a date.
            case R.id.ly_close_calendar:// 关闭日历按钮
                CalendarUtils.hideCalendar(ly_calendar_view_live_nvr,this);
                break;

        }
    }

    /**
     * Shows the calendar, fetches the pager's cards once, then sets all three non-null cards and
     * the static displayCalendar to the date parsed from the label, and scrolls to that day.
     */
    private void calendarSlideOut() {
        CalendarUtils.showCalendar(ly_calendar_view_live_nvr, this);
        if (mShowViews == null)
            mShowViews = (CalendarCard[]) adapter.getAllItems();
        CustomDateCalendar calendar = CalendarUtils.parseDate(tv_date_nvr);
        CHOSE_DAY = calendar;
        CalendarCard.displayCalendar = calendar;
        for (int i = 0; i < 3; i++) {
            CalendarCard card = mShowViews[i];
            if (card != null) {
                card.setDate(CHOSE_DAY, mNVR.getDateList());

            }
        }
        CalendarUtils.scrollToDay(ly_scrollview, calendar.day);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the calendar or the dropdown first and consumes the key; otherwise the
        // default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                CalendarUtils.hideCalendar(ly_calendar_view_live_nvr,this);
                return true;
            } else if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
                lv_sdtype_nvr.setVisibility(View.GONE); // 隐藏列表
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (surfaceView != null) {
            surfaceView.setStopped(true);
        }
        if (presenter != null) {
            presenter.closePlayBackSafely(channel);
        }

        mainThread.removeCallbacks(uiUpdateRunnalbe);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playbackRecordInfo != null) {
            imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
            isPlayPause = true;
            surfaceView.setStopped(false);
            if (mNVR != null) {
                loadingStart(iv_loading_sdvideo_nvr); // 加载视频控制栏的旋转图标添加动画
                ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                sb_progress.setProgress(0); // 重置进度条
                initSeekBarView(playbackRecordInfo);
                surfaceView.setStopped(false);
                presenter.openPlayBackSafely(channel, playbackRecordInfo);
            }
        }
    }

    @Override
    public void onFrameDataFinish() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                if (surfaceView != null) {
                    surfaceView.setStopped(true);
                }
                if (presenter != null) {
                    presenter.closePlayBack(channel);
                }
            }
        });

    }

    @Override
    public void onFrameDataChange(FrameData frameData) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mainThread.removeCallbacks(uiUpdateRunnalbe);
        Logger2.debug(TAG, "onStartTrackingTouch");
        seekbarStartTrack = seekBar.getProgress();
        isSeek = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger2.debug(TAG, "onStopTrackingTouch");
        isSeek = true;
        seekbarStopTrack = seekBar.getProgress();
        performSeekPlayBackVideo();
    }

}
