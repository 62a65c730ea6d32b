/*
 * Plays back recordings stored on an NVR for one chosen day and channel, and can download a
 * recording to a local MP4 file. The records are shown in a list, on a seek bar and on a
 * scrollable timeline. A query through NvrPlaybackPresenter returns the records to
 * onGetPlayBackListSucc, which sorts them, fills the list and timeline and opens one record. The
 * presenter's open, seek, close and download callbacks then drive the player view. A one-second
 * runnable moves the seek bar and timeline from the player's PTS and moves on to the next record
 * at the end. Channel, date and search requests lock each other out until the list query answers.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.ViewPager;

import adapter.ChannelTypeAdapter;
import adapter.PlaybackVideoAdapter;

import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.DateUtils;
import app.util.FileUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.PlaybackCallback;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.DialogDownloadProgress;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.liveframe.SDVideoFrame;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.NVRSDPlayBackInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import calendar.TimeLineListener;
import com.zendevo.zendevo.module.cloudvideo.view.NVRPlayBackTimeLineView;
import com.zendevo.zendevo.module.setting.view.NVRSDVideoSurfaceView;
import com.ivyio.sdk.DownloadRecord;
import com.ivyio.sdk.PlaybackRecordListInfoArgsType0;
import com.ivyiot.IvySmart.R;

import event.DeviceEventListener;
import event.DeviceEventManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import permission.PermissionCallback;
import permission.PermissionRequest;

import playback.AudioConfig;
import presenter2.NvrPlaybackPresenter;

import rationale.PermissionRationale;

public class NVRSDPlayBackTimeLineActivity extends BaseActivity implements View.OnClickListener, CalendarCard.CalendarListener, PlaybackCallback, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
    private String TAG = NVRSDPlayBackTimeLineActivity.class.getSimpleName();
    /**
     * Day picked in the calendar, held in a public static field. It is set to today in
     * initControl, replaced in clickDate, passed to every calendar card and cleared in destroy.
     */
    public static CustomDateCalendar CHOSE_DAY;
    /**
     * Request code for the playback settings screen. Only a result of NVR_RESULT_INFO_CODE from
     * that screen triggers a new record query in onActivityResult.
     */
    private static final int NVR_REQUEST_INFO_CODE = 0x01;
    private static final int NVR_RESULT_INFO_CODE = 0x02;
    /**
     * Download progress counts as finished at 100 (0x64). A device event carrying this value
     * closes the dialog and reports success.
     */
    private static final int MAX_DOWNLOAD_PROGRESS = 0x64;
    /**
     * Fallback threshold of 95 (0x5f). If progress events stop for over 60 s while the dialog
     * shows at least this value, the watchdog treats the download as complete rather than failed.
     */
    private static final int MAX_ALREADY_DOWNLOAD_PROGRESS = 0x5f;
    private static final int DOWNLOAD_TIME_OUT = 10000;
    private static final int UI_UPDATE_INTERVAL = 1000;
    @BindView(R.id.fl_sdcard_video_view)
    FrameLayout fl_sdcard_video_view; //视频显示区域
    @BindView(R.id.sd_video_frame)
    SDVideoFrame sd_video_frame;
    @BindView(R.id.tv_no_sdcard_nvr)
    TextView tv_no_sdcard_nvr; //没有录像提示
    @BindView(R.id.iv_loading_sdfile_nvr)
    ImageView iv_loading_sdfile_nvr; //加载动画
    @BindView(R.id.iv_loading_sdvideo_nvr)
    ImageView iv_loading_sdvideo_nvr; //加载动画
    @BindView(R.id.playback_timeline)
    NVRPlayBackTimeLineView playback_timeline;

    @BindView(R.id.ib_sd_card_full_screen)
    ImageView ib_sd_card_full_screen;//全屏/半屏
    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;//全屏时候的返回按钮

    @BindView(R.id.tv_date_nvr)
    TextView tv_date_nvr; //日期
    @BindView(R.id.tv_channel_nvr)
    TextView tv_channel_nvr; //频道

    @BindView(R.id.lv_sdvideo_nvr)
    ListView lv_sdvideo_nvr; //播放查询到视频列表
    private PlaybackVideoAdapter videoAdapter; //播放视频列表适配器
    private DeviceEventListener deviceEventMsg;

    @BindView(R.id.lv_sdtype_nvr)
    ListView lv_sdtype_nvr; //播放查询的通道

    @BindView(R.id.iv_search_nvr)
    ImageView iv_search_nvr; //查找video
    //--------- 下拉视频区域-----------
    @BindView(R.id.ly_down_view_nvr)
    View ly_down_view_nvr;
    //-------------日历区域View--------------
    @BindView(R.id.ly_calendar_view_live_nvr)
    View ly_calendar_view_live_nvr;
    /**
     * True while the landscape layout is applied. It is set only at the end of setFullScreen, and
     * the full-screen buttons read it to choose which orientation to request.
     */
    public boolean isFullscreen;
    //--------------日历视图----------------
    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;
    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;
    private CalendarViewAdapter adapter;
    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;
    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;
    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;
    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;
    /**
     * The three calendar cards as held by the pager adapter. They are fetched on the first
     * calendarSlideOut and passed to CalendarUtils on each page change.
     */
    private CalendarCard[] mShowViews;
    /**
     * Direction of the last month change, set before the calendar pager moves so
     * CalendarUtils.onPageChanged knows which way to shift the cards. It is reset to NO_SILDE
     * after a day is picked.
     */
    private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;
    //-------------日历视图----------------
    @BindView(R.id.ly_navigate_bar)
    View ly_navigate_bar;

    @BindView(R.id.ll_sdcard_search)
    View ll_sdcard_search;
    private NVR mNVR; //设备参数
    private float mDensity;
    private NvrPlaybackPresenter presenter;
    /**
     * Date currently queried. It is replaced by a clicked day, reparsed from the date label when
     * the timeline stops, and used to decide whether the selected day is today.
     */
    private CustomDateCalendar currDateLive;

    //频道
    private ArrayList<String> channelList = new ArrayList<>();//频道列表数据源
    private ChannelTypeAdapter typeAdapter; //频道适配器
    /**
     * Zero-based index of the channel chosen in the channel list, sent with list queries, opens
     * and seeks. The label shown for it reads index plus one.
     */
    private int channel = 0; //查询频道
    /**
     * Seek target on the same scale as the record's sTime and eTime. Zero means no seek is
     * pending, and it then turns off the stale-frame filter in the progress runnable.
     */
    int mSeektimePosition = 0;
    /**
     * Player PTS divided by 1000, captured when a seek starts. It is compared with the seek target
     * so that frames still arriving from the old position do not move the progress.
     */
    long mSeekFramePTS = 0;
    /**
     * Channel whose playback was last opened successfully. Every closePlayBack uses it, so the
     * open stream is the one closed even after the user picks another channel.
     */
    private int mCurrentChannel = 0; //正在播放的频道

    /**
     * Records of the current query. After onGetPlayBackListSucc this is the device's list in
     * ascending start-time order, which playNextVideo walks.
     */
    private ArrayList<PlaybackRecordListInfoArgsType0> videoList = new ArrayList<>();

    /**
     * Length of the current record, eTime minus sTime, set in initSeekBarView. It is the seek bar
     * maximum and the end test for devices that are neither HH nor LT.
     */
    private long totalTimes;//播放视频总时间
    /**
     * Running sum of seek distances, added in onSeekPlayBackVideoSucc.
     */
    private long offsetTimes = 0;//播放的总时间

    @BindView(R.id.sb_progress)
    SeekBar sb_progress;//进度条
    @BindView(R.id.imgbtn_audio_nvr)
    ImageView imgbtn_audio_nvr;//声音控制
    @BindView(R.id.imgbtn_pause_nvr)
    ImageButton imgbtn_pause;//播放或暂停控制

    @BindView(R.id.surfaceView)
    NVRSDVideoSurfaceView surfaceView;



    /**
     * Handler on the thread that created the activity. Both the one-second progress runnable and
     * the download watchdog are posted here, and onPause removes both.
     */
    private Handler mainThread = new Handler();

    //视频显示比例
    private double rate = (double) 9 / 16;
    @BindView(R.id.view_down_view)
    View ly_video_control_seekbar_nvr;//进度条控制区域

    @BindView(R.id.tv_video_scale_rate)
    TextView tv_video_scale_rate;//放大比例

    /**
     * Set when the user taps cancel in the download dialog and cleared each time the dialog opens.
     * Late start callbacks check it to decide whether to delete the file or stay silent.
     */
    private boolean isCancelDownload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        // Marks the screen as open in a shared flag, which is cleared only in onBackPressedCompat.
        ActivityStack.isNvrPlaybackOpen = true;
        setContentView(R.layout.nvr_sd_playback_view);
        // Keeps the display on while recordings play.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Views must be bound before initControl runs, since it touches nearly every bound field.
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl(); //初始化控件
    }



    /**
     * 初始化控件
     */
    private void initControl() {
        // The device comes from the application cache under a fixed key and may be null. Most
        // later device calls are therefore guarded, and with no device the channel list stays
        // empty.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);

        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.nvr_setting_sd_playback);

        findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);

        // Portrait video size uses the 9:16 rate. A 1080 px wide screen gives 607.5, which the
        // cast turns into a height of 607 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (rate * ActivityStack.screenWidth));


        surfaceView.setLayoutParams(layoutParams);
        // onPlayStart is the first point where frames are shown, so the video spinner stops and
        // pinch zoom is allowed again. onItemClick turns zoom off before a new record opens.
        surfaceView.setOnPlayFail(new NVRSDVideoSurfaceView.PlayStateListener() {
            @Override
            public void onPlayStart() {
                loadingStop(iv_loading_sdvideo_nvr);
                if(sd_video_frame!=null) {
                    sd_video_frame.setAllowScaleOperate(true);
                }
            }

            @Override
            public void onPlayFail() {

            }

        });
        if(mNVR!=null) {
            surfaceView.setSdkHandler(mNVR.getSDKHandler());

            // Only LT and HH models show the audio button, with an icon that matches the current
            // mute flag.
            if (mNVR.isLTNVR() || mNVR.isHHNVR()) {
                imgbtn_audio_nvr.setVisibility(View.VISIBLE);
                if (isMute) {
                    imgbtn_audio_nvr.setBackgroundResource(R.drawable.a_sel_audio_mute);
                } else {
                    imgbtn_audio_nvr.setBackgroundResource(R.drawable.a_sel_audio_open);
                }
            }
        }

        mDensity = getResources().getDisplayMetrics().density;
        // The presenter talks to the device and calls back into this activity through the
        // PlaybackCallback methods further down.
        presenter = new NvrPlaybackPresenter(this, mNVR);
        presenter.setView(this);
        //获取当前日期
        currDateLive = new CustomDateCalendar();
        //日历隐藏
        ly_calendar_view_live_nvr.setVisibility(View.GONE);
        tv_date_nvr.setText(CalendarUtils.formatDate(currDateLive));
        // The static chosen day starts as today.
        CHOSE_DAY = currDateLive;
        // Three cards are built for the pager adapter. When the device is known, each gets the
        // chosen day and the device's list of dates.
        CalendarCard[] views = new CalendarCard[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCard(this, this);
            if (mNVR != null) {
                views[i].setDate(CHOSE_DAY, mNVR.getDateList());
            }
        }
        adapter = new CalendarViewAdapter(views);
        setViewPager();

        //装填频道
        if (mNVR != null) {
            // Labels are numbered from 1, while the clicked position, starting at 0, becomes the
            // channel index.
            for (int i = 1; i <= mNVR.getChannelCount(); i++) {
                channelList.add(getResources().getString(R.string.sd_playback_nvr_channel) + " " + i);
            }
        }
        typeAdapter = new ChannelTypeAdapter(this, channelList);
        lv_sdtype_nvr.setAdapter(typeAdapter);
        lv_sdtype_nvr.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                Logger2.debug("", "lv_sdtype_nvr onItemClick:" + iv_search_nvr.isEnabled());
                // The enabled state of the search icon works as a lock: while a query runs, no new
                // channel can be picked. onGetPlayBackListSucc or onGetPlayBackListFail releases
                // it.
                if (iv_search_nvr != null && iv_search_nvr.isEnabled()) {
                    Logger2.debug("", "lv_sdtype_nvr onItemClick search:" + iv_search_nvr.isEnabled());
                    iv_search_nvr.setEnabled(false);
                    tv_channel_nvr.setClickable(false);
                    tv_date_nvr.setClickable(false);
                    //频道的改变
                    tv_channel_nvr.setText(channelList.get(i));
                    channel = i;
                    lv_sdtype_nvr.setVisibility(View.GONE);
                    tv_no_sdcard_nvr.setVisibility(View.GONE);
                    loadingStart(iv_loading_sdfile_nvr);
                    //暂停播放的回放
                    if (isVideoPlaying) {
                        //暂停
                        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
                        // When a record is playing, the pause icon and state are reset and the
                        // player is stopped before the stream is closed. initSeekBarView also sets
                        // isVideoPlaying back to true here.
                        isPlayPause = true;
                        surfaceView.stopPlay();
                        if (mNVR != null) {
                            loadingStart(iv_loading_sdvideo_nvr);
                            ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                            sb_progress.setProgress(0);
                            initSeekBarView(playbackRecordInfo);

                            surfaceView.stopPlay();
                            loadingStop(iv_loading_sdvideo_nvr);
                        }
                    }
                    //先关闭当前的播放
                    presenter.closePlayBack(mCurrentChannel);
                    //停止之前的其他事件，直接刷新界面
                    searchPlaybackVideoList();
                }
            }
        });

        // The record list adapter gets the list view and the device. Row taps go to onItemClick
        // and download taps go to the listener below.
        videoAdapter = new PlaybackVideoAdapter(this, lv_sdvideo_nvr, mNVR);
        lv_sdvideo_nvr.setAdapter(videoAdapter);
        lv_sdvideo_nvr.setOnItemClickListener(this);

        videoAdapter.setOnDownloadListener(videoBean -> {
            // Above API 29 (Android 10) the download starts directly. On older versions the
            // storage write permission is requested first, and a denial only shows a rationale
            // dialog.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                downloadVideo(videoBean);
            }else {
                final PermissionRequest permissionRequest = PermissionRequest.getInstance();
                permissionRequest.setRequestCode(1).setRationale(
                        new PermissionRationale(getString(R.string.request_permission_title), "\u201c" + getString(com.qq.e.R.string.app_name) + "\u201d" + getString(R.string.request_write_external_storage_permission_tip)))
                        .setShowRationale(true)
                        .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                        .setCallback(new PermissionCallback() {
                            @Override
                            public void onGranted(int requestCode) {
                                super.onGranted(requestCode);
                                downloadVideo(videoBean);
                            }

                            @Override
                            public boolean onDenied(int requestCode, List<String> list) {
                                if (permissionRequest != null) {
                                    permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title), "\u201c" + getString(com.qq.e.R.string.app_name) + "\u201d" + getString(R.string.request_storage_no_permission_des)));
                                }
                                return true;
                            }
                        });
                permissionRequest.request();
            }
        });




        // Channel 0 is selected by default when the device has channels. With none, the label
        // stays empty and the first query still runs with channel 0.
        if (channelList.size() > 0) {
            tv_channel_nvr.setText(channelList.get(0));
            channel = 0;
            surfaceView.setNvrChannel(0);
        }

        tv_no_sdcard_nvr.setVisibility(View.GONE);
        loadingStart(iv_loading_sdfile_nvr); //显示加载
        // First query for today and the default channel; its result opens a record automatically.
        searchPlaybackVideoList(); //获取录像列表
        sb_progress.setOnSeekBarChangeListener(this);
        playback_timeline.init();
        playback_timeline.setTimeLineListener(new TimeLineListener() {
            @Override
            public void onTimeScrollStart() {
                Log.d(TAG, "onTimeScrollStart");
                // Stopping the progress runnable during a drag keeps its next tick from scrolling
                // the timeline back under the user's finger.
                mainThread.removeCallbacks(uiUpdateRunnalbe); //防止回调覆盖位置
                isSeek = true;
            }

            @Override
            public void onTimeLineTypeChanged(int status) {
                // Status 2 selects one timeline colour pair and any other status selects the
                // other; a themeStyle of 0 picks the light resource.
                if (status != 2) {
                    playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_human : R.color.dark_time_line_bg_human);
                } else {
                    playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_timeline_have_cloud : R.color.dark_timeline_have_cloud);
                }
            }

            @Override
            public void onTimeScrollMove(long time) {
                Log.d(TAG, "onTimeScrollMove:  " + time);
            }

            @Override
            public void onTimeScrollEnd(long time) {
                Log.d(TAG, "onTimeScrollEnd:  " + time);
                //获取当前日期
                currDateLive = CalendarUtils.parseDate(tv_date_nvr);
                PlaybackRecordListInfoArgsType0 playbackRecordInfo = playback_timeline.findRecordAt(time, currDateLive);
                // No record lies under the release point. The seek flag is cleared and progress
                // ticks restart one second later, leaving playback as it was.
                if (playbackRecordInfo == null) {
                    isSeek = false;
                    mainThread.removeCallbacks(uiUpdateRunnalbe);
                    mainThread.postDelayed(uiUpdateRunnalbe, 1000);
                    return;
                }
                // The timeline value becomes the seek target, and the current PTS on the same
                // scale is kept for the stale-frame filter.
                mSeektimePosition = (int) playback_timeline.getValue();
                mSeekFramePTS = surfaceView.getPTS() / 1000;
                if (videoAdapter != null && playbackRecordInfo != null) {
                    //如果是HH-NVR 和LT-NVR
                    if (mNVR.isHHNVR() || mNVR.isLTNVR()) {
                        Logger2.info("", "seektime  onTimeScrollEnd " + playbackRecordInfo.sTime + "   " + playbackRecordInfo.eTime + "     " + mSeektimePosition);
                        // For HH and LT devices, a point strictly inside the record seeks within
                        // it. With a record from 1000 to 1600, a release at 1300 seeks to 1300. A
                        // release exactly at 1000 or 1600 falls to the else branch and reopens the
                        // record from its start.
                        if (mSeektimePosition < playbackRecordInfo.eTime && mSeektimePosition > playbackRecordInfo.sTime) {
                            //按时间轴
                            isSeek = true;

                            if (surfaceView != null) {
                                surfaceView.stopPlay();
                            }
                            NVRSDPlayBackTimeLineActivity.this.playbackRecordInfo = playbackRecordInfo;
                            loadingStart(iv_loading_sdvideo_nvr);
                            ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                            sb_progress.setProgress(0);
                            initSeekBarView(NVRSDPlayBackTimeLineActivity.this.playbackRecordInfo);

                            // A range seek sends the record bounds and the position. Success
                            // arrives in onTimeLineSeekPlayBackVideoSucc, which restarts the
                            // player stopped above.
                            presenter.seekPlayBackRange(mNVR, channel, NVRSDPlayBackTimeLineActivity.this.playbackRecordInfo.sTime, NVRSDPlayBackTimeLineActivity.this.playbackRecordInfo.eTime, mSeektimePosition);
                            int index = videoAdapter.indexOf(playbackRecordInfo);
                            videoAdapter.setSelectedPosition(index);

                        } else {
                            playSDPlaybackVideo(playbackRecordInfo);
                            int index = videoAdapter.indexOf(playbackRecordInfo);
                            videoAdapter.setSelectedPosition(index);
                        }
                    } else {
                        // Other devices do not seek from the timeline; the record under the point
                        // is reopened from its start.
                        playSDPlaybackVideo(playbackRecordInfo);
                        int index = videoAdapter.indexOf(playbackRecordInfo);
                        videoAdapter.setSelectedPosition(index);
                    }
                }
            }
        });


        sd_video_frame.setLiveVideoExtendsListener(new SDVideoFrame.LiveVideoExtendsListener() {
            boolean controlsShown = false;

            @Override
            public void onTouchDownEvent() {
                //工具栏的显示和隐藏
                if (isVideoPlaying) {
                    // A tap toggles the seek bar area, but only while a record is playing.
                    if (ly_video_control_seekbar_nvr.getVisibility() == View.VISIBLE) {
                        ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                    } else {
                        ly_video_control_seekbar_nvr.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScaleChanged(String s) {
                // The zoom label shows the factor string from the frame view prefixed with x, and
                // it hides again when the touch ends.
                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.VISIBLE);
                    tv_video_scale_rate.setText("x" + s);
                }
            }

            @Override
            public void onTouchCancleEvent() {
                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.GONE);
                }
            }

        });
    }

    private void downloadVideo(final PlaybackRecordListInfoArgsType0 videoBean) {
        // Without a device the download tap does nothing.
        if(mNVR != null) {
            videoAdapter.setDownloading(true);
            isDownloading = true;
            showDownloadProgressDialog();
            // Playback is stopped without closing the stream before the download request goes out.
            stopPlayBackVideo(false);
            // Each download gets a fresh file name in the download directory. The path is kept for
            // deletion on failure or cancel, and for the media scan on success.
            download_path = FileUtils.getDownloadDir() + CommonUtils.generateFileName() +".mp4";
            DownloadRecord downloadRecord = new DownloadRecord();
            downloadRecord.channel = videoBean.channel;
            // Start and end times are cast to int for the download record.
            downloadRecord.startTime = (int) videoBean.sTime;
            downloadRecord.endTime = (int) videoBean.eTime;
            downloadRecord.recordType = videoBean.recordType;
            // The presenter answers in startDownloadSuccess or startDownloadFail, and progress
            // arrives as device events handled in registeNVREventReceiver.
            presenter.startDownload(mNVR, mCurrentChannel, downloadRecord, download_path);
        }
    }

    /**
     * Resets the player controls to a stopped state. With closePlayback set, it also closes the
     * device stream for mCurrentChannel.
     */
    private void stopPlayBackVideo(boolean closePlayback) {
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        isPlayPause = true;
        surfaceView.stopPlay();
        ly_video_control_seekbar_nvr.setVisibility(View.GONE);
        sb_progress.setProgress(0);
        loadingStop(iv_loading_sdvideo_nvr);
        if (closePlayback) {
            presenter.closePlayBack(mCurrentChannel);
        }
    }

    private void setViewPager() {
        vp_calendar.setAdapter(adapter);
        // The pager opens on page 498, and the next-month arrow starts disabled; only iv_PreMonth
        // or calendarSlideOut enable it again.
        vp_calendar.setCurrentItem(498);

        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                Logger2.debug(TAG, "onPageSelected.position-->" + i);
                // CalendarUtils shifts the three cards using the direction set by an arrow or a
                // day click.
                CalendarUtils.onPageChanged(i, mShowViews, mDirection, adapter);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        iv_NextMonth.setBackground(getResources().getDrawable(
                ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
        iv_NextMonth.setEnabled(false);

    }

    /**
     * Shows the view and spins it with a linear rotation; loadingStop hides it and clears the
     * animation.
     */
    private void loadingRotateAnim(View img) {
        img.setVisibility(View.VISIBLE);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotate.setInterpolator(linearInterpolator);
        img.startAnimation(rotate);
    }

    @SuppressLint("NewApi")
    public void loadingStart(View v) {
        loadingRotateAnim(v);
    }

    public void loadingStop(View v) {
        if (v != null) {
            v.setVisibility(View.GONE);
            v.clearAnimation();
        }
    }

    /**
     * Moves the back, pause and audio buttons, but only on notched devices. A true flag restores
     * the half-screen margins: a 33 dp back button at 15 dp by 10 dp, and 10 dp side margins. A
     * false flag pushes the buttons in by half the notch height for landscape.
     */
    private void setFullScreenNorchParams(boolean b) {
        if(CommonUtils.hasNotch(this)){
            if(b) {
                CommonUtils.exitFullScreen(this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ConvertUtils.dpToPx(33,this), (int) ConvertUtils.dpToPx(33,this));
                layoutParams.leftMargin = (int)ConvertUtils.dpToPx(15,this);
                layoutParams.topMargin = (int)ConvertUtils.dpToPx(10,this);
                if(iv_back_fullscreen != null) {
                    iv_back_fullscreen.setLayoutParams(layoutParams);
                }

                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) imgbtn_pause.getLayoutParams();
                layoutParams1.leftMargin = (int)ConvertUtils.dpToPx(10,this);
                imgbtn_pause.setLayoutParams(layoutParams1);

                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) imgbtn_audio_nvr.getLayoutParams();
                layoutParams2.rightMargin = (int)ConvertUtils.dpToPx(10,this);
                imgbtn_audio_nvr.setLayoutParams(layoutParams2);
            }else {

                CommonUtils.enterFullScreen(this);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) ConvertUtils.dpToPx(33,this), (int) ConvertUtils.dpToPx(33,this));
                layoutParams.leftMargin = (int)ConvertUtils.dpToPx(ActivityStack.notchHeight/2,this);
                layoutParams.topMargin = (int)ConvertUtils.dpToPx(20,this);
                if(iv_back_fullscreen != null) {
                    iv_back_fullscreen.setLayoutParams(layoutParams);
                }

                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) imgbtn_pause.getLayoutParams();
                layoutParams1.leftMargin = (int)ConvertUtils.dpToPx(ActivityStack.notchHeight/2,this);
                imgbtn_pause.setLayoutParams(layoutParams1);

                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) imgbtn_audio_nvr.getLayoutParams();
                layoutParams2.rightMargin = (int)ConvertUtils.dpToPx(ActivityStack.notchHeight/2,this);
                imgbtn_audio_nvr.setLayoutParams(layoutParams2);
            }

        }
    }

    /**
     * Switches between the landscape full-screen layout and the portrait layout. It runs from
     * onConfigurationChanged, not directly from the buttons.
     */
    private void setFullScreen(boolean b) {
        Window window = getWindow();
        if (b) {
            CommonUtils.enterFullScreen(this);
            //全屏状态
            if (ly_down_view_nvr != null) {
                ly_down_view_nvr.setVisibility(View.GONE);
            }
            // From API 35 the system bars are hidden through the insets controller; older versions
            // use the window fullscreen flags.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                insetsController.hide(WindowInsetsCompat.Type.systemBars());
                insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(false);
            }else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (ly_navigate_bar != null) {
                ly_navigate_bar.setVisibility(View.GONE);
            }
            if (ib_sd_card_full_screen != null) {
                ib_sd_card_full_screen.setVisibility(View.GONE);//全屏按钮隐藏
            }
            if (iv_back_fullscreen != null) {
                iv_back_fullscreen.setVisibility(View.VISIBLE);
            }
            LinearLayout.LayoutParams layoutParams_video_view = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            if (fl_sdcard_video_view != null) {
                fl_sdcard_video_view.setLayoutParams(layoutParams_video_view);
            }
            // The landscape size uses screenHeight as the width and screenWidth as the height, so
            // the frame and surface fill the rotated screen.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ActivityStack.screenHeight, ActivityStack.screenWidth );
            layoutParams.gravity = Gravity.CENTER;
            if (sd_video_frame != null) {
                sd_video_frame.setLayoutParams(layoutParams);
                sd_video_frame.setIs_screen_stretch(true);
            }

            int width = ActivityStack.screenHeight;
            int height = ActivityStack.screenWidth;

            FrameLayout.LayoutParams layoutParams_sdVideo = new FrameLayout.LayoutParams(width, height);
            layoutParams_sdVideo.gravity = Gravity.CENTER;
            if (surfaceView != null) {
                surfaceView.setLayoutParams(layoutParams_sdVideo);
            }
        } else {
            CommonUtils.exitFullScreen(this);
            //半屏状态
            if (ll_sdcard_search != null) {
                ll_sdcard_search.setVisibility(View.VISIBLE);

            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                insetsController.show(WindowInsetsCompat.Type.systemBars());
                insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(true);
            }else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
            if (ly_down_view_nvr != null) {
                ly_down_view_nvr.setVisibility(View.VISIBLE);
            }


            //--------导航栏设置----------
            if (ly_navigate_bar != null) {
                ly_navigate_bar.setVisibility(View.VISIBLE);
            }
            if (ib_sd_card_full_screen != null) {
                ib_sd_card_full_screen.setVisibility(View.VISIBLE);
            }

            if (iv_back_fullscreen != null) {
                iv_back_fullscreen.setVisibility(View.GONE);
            }

            //--------设置视频布局-------------
            int width = ActivityStack.screenWidth;
            // Half screen returns to the same 9:16 box that initControl sets.
            int height = (int) (rate * ActivityStack.screenWidth);

            LinearLayout.LayoutParams layoutParams_video_view = new LinearLayout.LayoutParams(width, height);
            if (fl_sdcard_video_view != null) {
                fl_sdcard_video_view.setLayoutParams(layoutParams_video_view);
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.CENTER;
            if (sd_video_frame != null) {
                sd_video_frame.setLayoutParams(layoutParams);
            }


            FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(width, height);
            fullParams.gravity = Gravity.CENTER;
            if (surfaceView != null) {
                surfaceView.setLayoutParams(fullParams);
            }
        }
        // The notch helper takes the opposite flag, so entering full screen passes false.
        setFullScreenNorchParams(!b);
        isFullscreen = b;
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.btn_navigate_right, R.id.ib_sd_card_full_screen, R.id.iv_back_fullscreen,
            R.id.imgbtn_audio_nvr, R.id.imgbtn_pause_nvr, R.id.iv_NextMonth, R.id.iv_PreMonth, R.id.iv_search_nvr,
            R.id.ly_close_calendar, R.id.tv_channel_nvr, R.id.tv_date_nvr})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                // The left navigation button closes an open calendar first; otherwise it leaves
                // the screen.
                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideCalendar(ly_calendar_view_live_nvr, this);
                } else {
                    onBackPressedCompat();
                }

                break;
            case R.id.btn_navigate_right:
                // The device is put back in the cache for the settings screen, and that screen's
                // result is handled in onActivityResult.
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                startActivityForResult(new Intent(this, NVRPlaybcakSettingActivity.class), NVR_REQUEST_INFO_CODE);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tv_channel_nvr://频道
                lv_sdtype_nvr.setVisibility(lv_sdtype_nvr.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // The channel popup is 192 dp tall; a density of 3.0 gives 576 px.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (mDensity * 192f));
                lv_sdtype_nvr.setLayoutParams(params);
                //隐藏日期显示
                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideCalendar(ly_calendar_view_live_nvr, this);
                }
                if (typeAdapter != null) {
                    typeAdapter.setSelectedItem(tv_channel_nvr.getText().toString());
                }
                break;
            case R.id.tv_date_nvr://日期
                if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                    CalendarUtils.hideCalendar(ly_calendar_view_live_nvr, this);
                } else {
                    //进行viewpager跳转
                    calendarSlideOut();
                }
                break;
            case R.id.iv_search_nvr://查找video
                // Same lock as in the channel list: the query runs only while the search icon is
                // enabled.
                if (iv_search_nvr != null && iv_search_nvr.isEnabled()) {
                    //将其变灰
                    iv_search_nvr.setEnabled(false);
                    if (tv_channel_nvr != null) //设置频道不可点击
                        tv_channel_nvr.setClickable(false);
                    if (tv_date_nvr != null)
                        tv_date_nvr.setClickable(false);

                    //1、避免加载动画闪烁,2、设置频道不可点击,
                    tv_no_sdcard_nvr.setVisibility(View.GONE);
                    loadingStart(iv_loading_sdfile_nvr);//加载logo

                    //暂停播放的回放
                    if (isVideoPlaying) {
                        //暂停
                        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
                        isPlayPause = true;
                        surfaceView.stopPlay();
                        if (mNVR != null) {
                            loadingStart(iv_loading_sdvideo_nvr);
                            ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                            sb_progress.setProgress(0);
                            initSeekBarView(playbackRecordInfo);

                            surfaceView.stopPlay();
                            loadingStop(iv_loading_sdvideo_nvr);
                        }
                    }
                    //先关闭当前的播放
                    presenter.closePlayBack(mCurrentChannel);
                    //停止之前的其他事件，直接刷新界面
                    searchPlaybackVideoList();
                }

                break;
            case R.id.ly_close_calendar:
                CalendarUtils.hideCalendar(ly_calendar_view_live_nvr, this);
                break;
            case R.id.iv_PreMonth:
                // Paging back makes a later month reachable, so the next arrow is enabled again.
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                iv_NextMonth.setBackground(getResources().getDrawable(
                        ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
                iv_NextMonth.setEnabled(true);
                break;
            case R.id.iv_NextMonth:
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                // After paging forward, the arrow is disabled once the month title reads as the
                // current month.
                if (DateUtilCalendar.isCurrentMonth(CommonUtils.getText(tvCurrentMonth))) {
                    iv_NextMonth.setBackground(getResources().getDrawable(
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
                    iv_NextMonth.setEnabled(false);
                }
                break;
            case R.id.ib_sd_card_full_screen:
            case R.id.iv_back_fullscreen:
                // The buttons only request an orientation; the layout change itself happens in
                // onConfigurationChanged.
                if (isFullscreen) {
                    //打开半屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    //打开全屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.imgbtn_audio_nvr://开关声音
                // Mute can be changed only while a record is playing.
                if (isVideoPlaying) {
                    //打开或者关闭声音
                    isMute = !isMute;
                    // AudioConfig.isMute is read by the player, so it must follow isMute.
                    AudioConfig.isMute = isMute;
                    if (isMute) {
                        imgbtn_audio_nvr.setBackgroundResource(R.drawable.a_sel_audio_mute);
                    } else {
                        imgbtn_audio_nvr.setBackgroundResource(R.drawable.a_sel_audio_open);
                    }
                }

                break;
            case R.id.imgbtn_pause_nvr:
                if (isVideoPlaying) {
                    // isPlayPause true means playing with the pause icon shown. Toggling it to
                    // true resumes, and toggling it to false pauses.
                    isPlayPause = !isPlayPause;
                    if (isPlayPause) {
                        //开启
                        surfaceView.resumePlayback(true);
                        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
                    } else {
                        surfaceView.pausePlayback(true);
                        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);//暂停
                    }
                }
                break;
        }
    }

    private int DownPosition = -1;

    /**
     * Tapping the row that is already selected does nothing. Any other row becomes the current
     * record and opens from its start, with zoom disabled until onPlayStart.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
            lv_sdtype_nvr.setVisibility(View.GONE);
        }
        //获取之前的position为高亮，并更新新的位置
        if (videoAdapter != null) {
            if (videoAdapter.getSelectedPosition() == i) {
                return;
            }
            playbackRecordInfo = videoAdapter.getItem(i);
            videoAdapter.setSelectedPosition(i);
        }
        isVideoPlaying = false;
        if(sd_video_frame!=null) {
            sd_video_frame.setAllowScaleOperate(false);
        }
        // Clears the seek bar end position so that a value from an earlier record cannot leak into
        // the next seek.
        seekbarStopTrack = 0;
        playSDPlaybackVideo(playbackRecordInfo);
    }


    private boolean isVideoPlaying = false;
    private boolean isMute = false;

    /**
     * Seek bar positions at drag start and end; their difference is added to offsetTimes after a
     * successful seek.
     */
    private int seekbarStartTrack = 0;
    private int seekbarStopTrack = 0;
    /**
     * Set during any user drag of the seek bar or the timeline. While it is true the progress
     * runnable does not move them, and the seek callbacks clear it.
     */
    private boolean isSeek = false; //是否触摸过

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The progress runnable stops for the drag, and a seek callback restarts it.
        mainThread.removeCallbacks(uiUpdateRunnalbe);
        Logger2.debug(TAG, "onStartTrackingTouch");
        seekbarStartTrack = seekBar.getProgress();

        isSeek = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger2.debug(TAG, "onStopTrackingTouch");
        isSeek = true;
        seekbarStopTrack = seekBar.getProgress();
        //进行seek视频操作
        performSeekPlayBackVideo();
    }

    /**
     * Turns the seek bar position into an absolute time: a record starting at 1000 with the bar at
     * 250 gives a target of 1250. The target goes through seekPlayBack, and
     * onSeekPlayBackVideoSucc or onSeekPlayBackVideoFail restarts the progress ticks.
     */
    private void performSeekPlayBackVideo() {
        if (mNVR != null) {
            loadingStart(iv_loading_sdvideo_nvr);
            if (playbackRecordInfo == null)
                return;
            mSeektimePosition = (int) (playbackRecordInfo.sTime + seekbarStopTrack);
            mSeekFramePTS = surfaceView.getPTS() / 1000;
            Logger2.info(TAG, "seek--" + mSeektimePosition);
            presenter.seekPlayBack(mNVR, channel, mSeektimePosition);
        }
    }


    /**
     * Passed to each openPlayBack and cleared after the first call, so the presenter can tell the
     * first open on this screen from later ones.
     */
    private boolean isFirstOpenPlayback = true;

    /**
     * Shows the calendar scrolled to the day in the date label. Each card is refreshed with the
     * chosen day and the device's date list, and the next arrow is enabled unless the current
     * month is shown.
     */
    private void calendarSlideOut() {
        CalendarUtils.showCalendar(ly_calendar_view_live_nvr, this);
        if (mShowViews == null) {
            mShowViews = (CalendarCard[]) adapter.getAllItems();
        }
        CustomDateCalendar calendar = CalendarUtils.parseDate(tv_date_nvr);
        CalendarCard.displayCalendar = calendar;
        for (int i = 0; i < 3; i++) {
            CalendarCard card = mShowViews[i];
            if (card == null) {
                continue;
            }

            if (mNVR != null) {
                card.setDate(CHOSE_DAY, mNVR.getDateList());
            }
        }
        //跳转到当前日期
        CalendarUtils.scrollToDay(ly_scrollview, calendar.day);
        //如果当前显示为当前月份,则不可向右
        if (DateUtilCalendar.isCurrentMonth(CommonUtils.getText(tvCurrentMonth))) {
            iv_NextMonth.setBackground(getResources().getDrawable(
                    ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
            iv_NextMonth.setEnabled(false);
        } else {
            iv_NextMonth.setBackground(getResources().getDrawable(
                    ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
            iv_NextMonth.setEnabled(true);
        }
    }

    /**
     * A day from the previous month (pos -1) or the next month (pos 1) pages the calendar first.
     * The day is then stored and shown, and the calendar closes. If no query is running, playback
     * stops and the list for the new day is requested.
     */
    @Override
    public void clickDate(CustomDateCalendar date, int pos) {
        if (pos == -1) {
            mDirection = CalendarUtils.SildeDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            CalendarUtils.scrollToDay(ly_scrollview, date.day);
        } else if (pos == 1) {
            mDirection = CalendarUtils.SildeDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }
        CHOSE_DAY = date;
        //根据日期显示元素
        currDateLive = date;
        tv_date_nvr.setText(CalendarUtils.formatDate(currDateLive));
        mDirection = CalendarUtils.SildeDirection.NO_SILDE;
        CalendarUtils.hideCalendar(ly_calendar_view_live_nvr, this);

        if (iv_search_nvr != null && iv_search_nvr.isEnabled()) {
            //将其变灰
            iv_search_nvr.setEnabled(false);
            //设置日期不可点击
            tv_date_nvr.setClickable(false);
            tv_channel_nvr.setClickable(false);

            //1、避免加载动画闪烁,2、设置频道不可点击,
            tv_no_sdcard_nvr.setVisibility(View.GONE);
            loadingStart(iv_loading_sdfile_nvr);//加载logo

            //暂停播放的回放
            if (isVideoPlaying) {

                //暂停
                imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
                isPlayPause = true;
                surfaceView.stopPlay();
                if (mNVR != null) {
                    loadingStart(iv_loading_sdvideo_nvr);
                    ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                    sb_progress.setProgress(0);
                    initSeekBarView(playbackRecordInfo);
                    surfaceView.stopPlay();
                    loadingStop(iv_loading_sdvideo_nvr);
                }
            }
            //先关闭当前的播放
            presenter.closePlayBack(mCurrentChannel);
            //停止之前的其他事件，直接刷新界面
            searchPlaybackVideoList();
        }

    }

    /**
     * Clears the list and the timeline before querying, so records from the old day or channel
     * never mix with new ones. The query uses the date label text and the current channel index,
     * and answers arrive in onGetPlayBackListSucc or onGetPlayBackListFail.
     */
    private void searchPlaybackVideoList() {
        if (videoAdapter != null) {
            videoAdapter.clear();
            videoList.clear();
            videoAdapter.setData(videoList);
        }
        if (playback_timeline != null) {
            playback_timeline.setRecords(null, null, null);
        }
        String dateSearch = tv_date_nvr.getText().toString();
        playback_timeline.setRecords(null, null, null);
        presenter.getPlayBackList(dateSearch, channel);
    }

    @Override
    public void changeDate(CustomDateCalendar date) {
        tvCurrentMonth.setText(CalendarUtils.formatMonthTitle(date));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the calendar first, then the channel list, and only then falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
                CalendarUtils.hideCalendar(ly_calendar_view_live_nvr, this);
                return true;
            }
            if (lv_sdtype_nvr.getVisibility() == View.VISIBLE) {
                lv_sdtype_nvr.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On open success, progress ticks start one second later, the open channel is recorded, and
     * the mute flag is applied. The player then starts with the record's end time multiplied by
     * 1000 as its frame count.
     */
    @Override
    public void onOpenPlayBackVideoSucc() {
        isVideoPlaying = true;
        isSeek = false;

        //开始进度条的自动刷新
        mainThread.removeCallbacks(uiUpdateRunnalbe);

        sb_progress.setProgress(0);
        mainThread.postDelayed(uiUpdateRunnalbe, 1000);

        //开启声音
        mCurrentChannel = channel;
        AudioConfig.isMute = isMute;

        isPlayPause = true;
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        //开启播放器
        surfaceView.setNvrChannel(channel);
        surfaceView.setTotalFrameCount(playbackRecordInfo.eTime*1000);
        surfaceView.startPlayback(true);
    }

    @Override
    public void onOpenPlayBackVideoFail() {
        isVideoPlaying = false;
    }

    @Override
    public void onClosePlayBackVideoSucc() {
        //暂停进度条活动
        isVideoPlaying = false;
    }

    @Override
    public void onClosePlayBackVideoFail() {
        isVideoPlaying = false;
    }

    /**
     * Completes a timeline range seek: the player stopped in onTimeScrollEnd starts again and the
     * ticks resume.
     */
    @Override
    public void onTimeLineSeekPlayBackVideoSucc() {
        surfaceView.setNvrChannel(channel);
        surfaceView.setTotalFrameCount(playbackRecordInfo.eTime*1000);
        surfaceView.startPlayback(true);
        isSeek = false;
        isVideoPlaying = true;
        mainThread.postDelayed(uiUpdateRunnalbe, 1000);
    }

    @Override
    public void onSeekPlayBackVideoSucc() {
        isSeek = false;
        isVideoPlaying = true;
        loadingStop(iv_loading_sdvideo_nvr);
        // Adds the seek distance; a drag from 100 to 250 adds 150.
        offsetTimes += (seekbarStopTrack - seekbarStartTrack);
        mainThread.postDelayed(uiUpdateRunnalbe, 1000);
    }

    @Override
    public void onSeekPlayBackVideoFail() {
        isSeek = false;
        Logger2.debug(TAG, "SeekPBVideo onSeekPlayBackVideoFail");
        //失败restart进度条
        loadingStop(iv_loading_sdvideo_nvr);
        // On failure only the spinner and the ticks are restored; no new position is sent to the
        // player.
        mainThread.postDelayed(uiUpdateRunnalbe, 1000);
    }


    /**
     * True while playing with the pause icon shown, false while paused.
     */
    private boolean isPlayPause = false;

    /**
     * 每隔1000ms对进度条进行了刷新
     */
    private Runnable uiUpdateRunnalbe = new Runnable() {
        @Override
        public void run() {
            //保证播放时间一致
            if (surfaceView.getPTS() != -1  && 0 != surfaceView.getPTS() && playbackRecordInfo!=null) {
                //判断是否为ivy类型的nvr
                if (mNVR.isHHNVR() || mNVR.isLTNVR()) {
                    // PTS divided by 1000 is on the record's time scale. Example: sTime 1000,
                    // eTime 1600 and PTS 1300000 give pts 1300, currFrames 300, maxPro 600 and
                    // rate 50.
                    long pts = surfaceView.getPTS() / 1000;
                    long currFrames = (int) (pts - playbackRecordInfo.sTime);
                    long maxPro = playbackRecordInfo.eTime - playbackRecordInfo.sTime;
                    int rate = (int) (((float) currFrames / maxPro) * 100);
                    //打印 进度 大小值
                    Logger2.debug(TAG, "ivyIpc playback progress:" + currFrames + ",,maxPro:" + maxPro + ",,rate:" + rate + ",,currPlayIvyPlaybackParam.sTime:" + playbackRecordInfo.sTime + ",,currPlayIvyPlaybackParam.eTime:" + playbackRecordInfo.eTime + " pts=" + pts + " timePosition=  " + mSeektimePosition);

                    // From 98 percent on, the bar snaps to full: pts 1590 gives a rate of 98, and
                    // currFrames becomes 600.
                    if (98 <= rate) {
                        currFrames = maxPro;
                    }

                    //时间等于区间内，则进度条进行刷新
                    if (!isSeek && pts >= playbackRecordInfo.sTime && pts <= playbackRecordInfo.eTime  ) {
                        // Stale-frame filter after a seek. Seeking forward from 1200 to 1400, pts
                        // 1250 is skipped and pts 1405 updates. Seeking back from 1300 to 1100,
                        // pts 1105 updates while pts 1310 from the old position is skipped. With
                        // no pending seek (target 0), any pts in range updates.
                        if(pts >= mSeektimePosition && ((mSeektimePosition > mSeekFramePTS && mSeekFramePTS < pts) || (mSeektimePosition < mSeekFramePTS && mSeekFramePTS > pts) || mSeektimePosition == 0)) {
                            sb_progress.setProgress((int) currFrames);
                            if (playback_timeline != null) {
                                playback_timeline.scrollToTime(pts);
                            }
                        }
                    }
                    //结束播放
                    if (pts >= playbackRecordInfo.eTime) {
                        // Reaching the record end moves on to the next record. The repost at the
                        // end of run still queues another tick one second later.
                        mainThread.removeCallbacks(uiUpdateRunnalbe);
                        //播放下一个视频
                        playNextVideo(playbackRecordInfo);
                    }
                } else {
                    // Here the code compares PTS over 1000 directly with the record length, so PTS
                    // 600000 gives 600, which ends a 600-long record and moves to the next.
                    int currFrames = (int) (surfaceView.getPTS() / 1000);
                    if (!isSeek) {
                        if (currFrames > 0) {
                            sb_progress.setProgress(currFrames);
                        }
                        if (playback_timeline != null) {
                            playback_timeline.updateProgress(currFrames, (int) totalTimes);
                        }

                        Logger2.debug(TAG, "uiUpdateRunnalbe currFrames=" + currFrames + " totalTimes=" + totalTimes + " playbackRecordInfo.sTime==" + playbackRecordInfo.sTime);
                        if (currFrames >= totalTimes) {
                            mainThread.removeCallbacks(uiUpdateRunnalbe);
                            playNextVideo(playbackRecordInfo);

                        }
                    }
                }

            }
            // Reposts itself every time, including when PTS is 0 or -1 or no record is set, so the
            // loop runs until onPause removes it.
            mainThread.postDelayed(this, 1000);
        }
    };

    //正在播放的视频播放time
    private PlaybackRecordListInfoArgsType0 playbackRecordInfo;

    /**
     * Picks the record after the given one in the ascending list. If the given one is missing,
     * indexOf returns -1 and the first record plays. Past the last record, or with an empty list,
     * the player stops and the stream closes.
     */
    private void playNextVideo(PlaybackRecordListInfoArgsType0 playbackRecordInfo) {
        int i = 0;
        if (playbackRecordInfo != null && videoList != null && videoList.size() > 0) {
            i = videoList.indexOf(playbackRecordInfo) + 1;
        }
        Logger2.debug(TAG, "----------------playNextVideo()");
        //没有下一个视频，则关闭播放
        if (i < 0 || i >= videoList.size()) {
            if (surfaceView != null) {
                surfaceView.stopPlay();
            }
            if (presenter != null) {
                presenter.closePlayBack(mCurrentChannel);
            }
        } else {
            //播放下一个
            PlaybackRecordListInfoArgsType0 playbackRecordInfo_next = videoList.get(i);
            playSDPlaybackVideo(playbackRecordInfo_next);
            if (videoAdapter != null && playbackRecordInfo_next != null) {
                int index = videoAdapter.indexOf(playbackRecordInfo_next);
                videoAdapter.setSelectedPosition(index);
            }
        }
    }

    /**
     * 播放录像
     *
     * @param playbackRecordInfo
     */
    private void playSDPlaybackVideo(PlaybackRecordListInfoArgsType0 playbackRecordInfo) {
        // Opens a record from its start. Seek state is reset, the player stops, the seek bar is
        // sized and the presenter opens the stream. The timeline gets the record range and scrolls
        // to its start even without a device.
        if (playbackRecordInfo == null) {
            return;
        }
        mSeekFramePTS = 0;
        mSeektimePosition = 0;
        this.playbackRecordInfo = playbackRecordInfo;
        //切换之后，将原始数据清空
        isVideoPlaying = false;
        seekbarStopTrack = 0;//一旦切换，则直接清空

        //暂停
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        isPlayPause = true;
        surfaceView.stopPlay();
        if (mNVR != null) {
            //重新打开新的视频回放
            loadingStart(iv_loading_sdvideo_nvr);
            ly_video_control_seekbar_nvr.setVisibility(View.GONE);
            sb_progress.setProgress(0);
            initSeekBarView(this.playbackRecordInfo);
            // The open result arrives in onOpenPlayBackVideoSucc or onOpenPlayBackVideoFail.
            presenter.openPlayBack(channel, this.playbackRecordInfo, isFirstOpenPlayback);
        }
        if (playback_timeline != null) {
            playback_timeline.setPlayRange(this.playbackRecordInfo.sTime, this.playbackRecordInfo.eTime);
            playback_timeline.scrollToTime(this.playbackRecordInfo.sTime);
        }
        isFirstOpenPlayback = false;
    }

    //初始化进度条
    private void initSeekBarView(PlaybackRecordListInfoArgsType0 playbackRecordInfo) {
        // Besides sizing the bar, this sets isVideoPlaying to true. A zero-length record keeps the
        // previous maximum.
        if (playbackRecordInfo != null) {
            isVideoPlaying = true;
            totalTimes = playbackRecordInfo.eTime - playbackRecordInfo.sTime;
            if (totalTimes != 0) {
                sb_progress.setMax((int) totalTimes);
            }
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

    /**
     * Stops the spinner, shows the no-recordings hint and hides the list while keeping its space.
     */
    public void noPlayBackList() {
        //显示暂无录像
        loadingStop(iv_loading_sdfile_nvr);
        tv_no_sdcard_nvr.setVisibility(View.VISIBLE);
        lv_sdvideo_nvr.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onGetPlayBackListSucc(NVRSDPlayBackInfo info) {
        //将控件置为可用状态
        if (iv_search_nvr != null)
            iv_search_nvr.setEnabled(true);
        if (tv_channel_nvr != null) //设置频道可点击
            tv_channel_nvr.setClickable(true);
        if (tv_date_nvr != null)
            tv_date_nvr.setClickable(true);


        // The query lock is released above; the records are then sorted, listed, grouped on the
        // timeline, and one of them is opened.
        ArrayList<PlaybackRecordListInfoArgsType0> playbackVideoList = info.getVideoArr();
        // Sorts by start time with the latest first: starts of 100 and 200 give 200 minus 100, a
        // positive result, so 200 comes first.
        Collections.sort(playbackVideoList, new Comparator() {
            @Override
            public int compare(Object emp1, Object emp2) {
                if (emp1 instanceof PlaybackRecordListInfoArgsType0 && emp2 instanceof PlaybackRecordListInfoArgsType0) {
                    final PlaybackRecordListInfoArgsType0 PlaybackRecordListInfoArgsType0_1 = (PlaybackRecordListInfoArgsType0) emp1;
                    final PlaybackRecordListInfoArgsType0 PlaybackRecordListInfoArgsType0_2 = (PlaybackRecordListInfoArgsType0) emp2;
                    return (int) (PlaybackRecordListInfoArgsType0_2.sTime - PlaybackRecordListInfoArgsType0_1.sTime);
                } else {
                    throw new ClassCastException("不能转换为Emp类型");
                }
            }
        });
        // videoList now refers to the same list object that is reversed further down.
        videoList = playbackVideoList;
        // 列表不为空时显示视频列表
        loadingStop(iv_loading_sdfile_nvr);
        // With no records, the file spinner is stopped and the no-recordings hint is shown.
        // Nothing is played.
        if (videoList.size() == 0) {
            noPlayBackList();
        }
        if (playback_timeline != null && videoList.size() > 0) {
            lv_sdvideo_nvr.setVisibility(View.VISIBLE);
            videoAdapter.setData(playbackVideoList);
            videoAdapter.notifyDataSetChanged();
            //如果是HH-NVR 或 LT-NVR
            if (mNVR.isHHNVR() || mNVR.isLTNVR()) {
                playback_timeline.setTimeZone(mNVR.getTimeZone());
            }
            // The reversal leaves videoList in ascending start-time order, which the pick below
            // and playNextVideo rely on. The timeline gets a copy grouped by its groupRecords,
            // plus the device's log records grouped the same way.
            Collections.reverse(videoList);
            ArrayList temp = new ArrayList();
            temp.addAll(videoList);
            HashMap list = this.playback_timeline.groupRecords(temp);
            ArrayList<PlaybackRecordListInfoArgsType0> logArr = info.getLogArr();
            HashMap list2 = this.playback_timeline.groupRecords(logArr);

            //将列表添加到时间轴上
            playback_timeline.setRecords(list, temp, list2);
            // 所选日期为今天则播放最后一个录像，否则播放第一个录像
            String dateSelect = DateUtils.format("yyyy-MM-dd", currDateLive.getStartTime() * 1000L);
            String dateCurrent = DateUtils.format("yyyy-MM-dd", System.currentTimeMillis());
            // The day's start time in seconds is scaled to ms for formatting. If the selected day
            // is today the latest record plays; otherwise the earliest one does.
            if (dateCurrent.equals(dateSelect)) {
                Logger2.debug(TAG, "onGetPlayBackListSucc dateSelect=" + dateSelect);
                Logger2.debug(TAG, "onGetPlayBackListSucc currDateLive=" + dateCurrent);
                PlaybackRecordListInfoArgsType0 playbackRecordInfo_temp = videoList.get(videoList.size() - 1);
                if (playbackRecordInfo_temp != null) {
                    playSDPlaybackVideo(playbackRecordInfo_temp);
                    if (videoAdapter != null && playbackRecordInfo_temp != null) {
                        int index = videoAdapter.indexOf(playbackRecordInfo_temp);
                        videoAdapter.setSelectedPosition(index);
                    }
                }
            } else {
                PlaybackRecordListInfoArgsType0 playbackRecordInfo_temp = videoList.get(0);
                if (playbackRecordInfo_temp != null) {
                    playSDPlaybackVideo(playbackRecordInfo_temp);
                    if (videoAdapter != null && playbackRecordInfo_temp != null) {
                        int index = videoAdapter.indexOf(playbackRecordInfo_temp);
                        videoAdapter.setSelectedPosition(index);
                    }
                }
            }
        }
    }


    /**
     * Releases the query lock, stops the spinner, shows the no-recordings hint and empties the
     * list.
     */
    @Override
    public void onGetPlayBackListFail() {
        if (iv_search_nvr != null)
            iv_search_nvr.setEnabled(true);
        if (tv_channel_nvr != null) //设置频道可点击
            tv_channel_nvr.setClickable(true);
        if (tv_date_nvr != null)
            tv_date_nvr.setClickable(true);

        //播放队列清空，无法进行播放
        loadingStop(iv_loading_sdfile_nvr);
        tv_no_sdcard_nvr.setVisibility(View.VISIBLE);

        ArrayList<PlaybackRecordListInfoArgsType0> arr = new ArrayList<>();
        videoAdapter.setData(arr);
        videoAdapter.notifyDataSetChanged();
    }

    private final int PERMISSIONS_CODE_SDCARD = 1;
    private Dialog downloadDialog;
    private TextView tv_download_progress;
    private DialogDownloadProgress dialog_download_progress;
    private long download_startTime;
    private String download_path = "";

    /**
     * Listens for device events while the screen is resumed. Only JSON carrying a progress key is
     * used, and each such event resets the watchdog timer. At 100 the watchdog stops, the dialog
     * closes, success is shown and the file goes to a media scan.
     */
    private void registeNVREventReceiver() {
        if (deviceEventMsg == null) {
            deviceEventMsg = new DeviceEventListener() {
                @Override
                public void onEvent(String d) {
                    try {
                        JSONObject jsonObject = new JSONObject(d);
                        if(!jsonObject.isNull("progress")) {
                            int progress = jsonObject.getInt("progress");
                            download_startTime = System.currentTimeMillis();
                            if (MAX_DOWNLOAD_PROGRESS == progress) {
                                mainThread.removeCallbacks(queryCallbackIsNormal);//如果已经到100%则进行移除操作
                                videoAdapter.setDownloading(false);
                                if (downloadDialog != null) {
                                    tv_download_progress.setText("0 %");
                                    dialog_download_progress.setProgress(0);

                                    if (downloadDialog.isShowing()) {
                                        downloadDialog.dismiss();
                                    }
                                    isDownloading = false;
                                    downloadDialog = null;
                                }
                                videoAdapter.notifyDataSetChanged();
                                ToastUtil.showCenterToast(R.string.download_success);
                                CommonUtils.scanFile(new File(download_path));
                            }
                            //更新界面
                            if (tv_download_progress != null) {
                                tv_download_progress.setText(progress + " %");
                            }
                            if (dialog_download_progress != null) {
                                dialog_download_progress.setProgress(progress);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            };
            DeviceEventManager.getInstance().register(deviceEventMsg);
        }
    }

    /**
     * Called from onPause. The listener is dropped and nulled, so the next onResume registers a
     * new one.
     */
    private void unRegisteNVREventReceiver() {
        if (deviceEventMsg != null) {
            DeviceEventManager.getInstance().unregister(deviceEventMsg);
            DeviceEventManager.getInstance().release();
            DeviceEventManager.getInstance().release();
            deviceEventMsg = null;
        }
    }

    /**
     * Returning to the screen reopens the current record from its start unless a download is
     * running. On the first resume no record is set yet, so nothing opens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //开启对应的播放
        if (playbackRecordInfo != null&&!isDownloading) {
            imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
            isPlayPause = true;
            surfaceView.stopPlay();
            if (mNVR != null) {
                //重新打开新的视频回放
                loadingStart(iv_loading_sdvideo_nvr);
                ly_video_control_seekbar_nvr.setVisibility(View.GONE);
                sb_progress.setProgress(0);
                initSeekBarView(playbackRecordInfo);

                surfaceView.stopPlay();
                presenter.openPlayBack(channel, playbackRecordInfo, isFirstOpenPlayback);
            }
        }

        registeNVREventReceiver();
    }

    /**
     * Leaving the screen stops the player, closes the stream, cancels any running download, and
     * stops both runnables and the event listener.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (surfaceView != null) {
            surfaceView.stopPlay();
        }
        if (presenter != null) {
            presenter.closePlayBack(mCurrentChannel);
        }
        if(isDownloading) {
            presenter.cancelDownload(mNVR);
        }
        mainThread.removeCallbacks(queryCallbackIsNormal);
        mainThread.removeCallbacks(uiUpdateRunnalbe);
        //取消监听
        unRegisteNVREventReceiver();
    }

    /**
     * Removes the screen from the activity stack, clears the shared chosen day and the record
     * lists, and detaches the presenter.
     */
    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
        CHOSE_DAY = null;
        if (videoAdapter != null && videoList != null) {
            videoAdapter.clear();
            videoList.clear();
            videoAdapter.setData(videoList);
            videoList = null;
        }

        if (presenter != null) {
            presenter.releaseView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (NVR_REQUEST_INFO_CODE == requestCode) {
            if (NVR_RESULT_INFO_CODE == resultCode) {
                //从SD卡录像回放设置返回,更新列表
                tv_no_sdcard_nvr.setVisibility(View.GONE);
                loadingStart(iv_loading_sdfile_nvr);//加载logo
                searchPlaybackVideoList();
            }
        }
    }

    @Override
    public void onBackPressedCompat() {
        super.onBackPressedCompat();
        ActivityStack.isNvrPlaybackOpen = false;
    }

    /**
     * Chooses the layout from the new orientation, then lets the base handler run.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(false);
        } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
        super.onConfigurationChanged(config);
    }

    private boolean isDownloading = false;

    /**
     * If cancel came before this start answer, the partial file is deleted; otherwise the watchdog
     * starts, timed from now.
     */
    @Override
    public void startDownloadSuccess() {
        //已取消下载，则直接删除文件
        if (isCancelDownload) {
            deleteCurrentDownloadFile(download_path);
        } else {
            mainThread.post(queryCallbackIsNormal);
            download_startTime = System.currentTimeMillis();//获取当前时间，当超过60s的时候才做
        }
    }

    /**
     * The partial file is always deleted. The reset of the list and dialog and the failure toast
     * are skipped when the user cancelled.
     */
    @Override
    public void startDownloadFail() {
        //失败之前要判断是否之前有无效的文件需要进行删除
        deleteCurrentDownloadFile(download_path);

        //手动取消时不报错误信息
        if (!isCancelDownload) {
            videoAdapter.setDownloading(false);
            mainThread.removeCallbacks(queryCallbackIsNormal);

            videoAdapter.notifyDataSetChanged();
            if (downloadDialog != null) {
                if (tv_download_progress != null) {
                    tv_download_progress.setText("0 %");
                }
                if (dialog_download_progress != null) {
                    dialog_download_progress.setProgress(0);
                }

                if (downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                isDownloading = false;
                downloadDialog = null;
            }

            ToastUtil.showCenterToast(R.string.download_fail);
        }
    }

    private void deleteCurrentDownloadFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void cancelDownloadSuccess() {

    }

    @Override
    public void cancelDownloadFail() {

    }

    /**
     * Method_name:showDownloadProgressDialog
     * Description :显示下载进度条对话框
     */
    private void showDownloadProgressDialog() {
        // The dialog is built once and reused until a download ends, when it is set to null. Each
        // show resets the cancel flag, the progress text and the bar, and makes the dialog
        // non-cancelable.
        if (downloadDialog == null) {
            downloadDialog = new Dialog(this, R.style.myDialog);
            downloadDialog.setContentView(R.layout.dialog_download_progress_view);
        }
        isCancelDownload = false;
        downloadDialog.show();
        TextView tv_cancel_download = (TextView) downloadDialog.findViewById(R.id.tv_cancel_download);
        tv_download_progress = (TextView) downloadDialog.findViewById(R.id.tv_download_progress);
        dialog_download_progress = (DialogDownloadProgress) downloadDialog.findViewById(R.id.iv_download);
        TextView tv_download_title = (TextView) downloadDialog.findViewById(R.id.tv_download_title);

        tv_download_title.setText(R.string.s_downloading);

        tv_download_progress.setText("0 %");
        dialog_download_progress.setProgress(0);

        downloadDialog.setOnKeyListener(keylistener);
        downloadDialog.setCancelable(false);

        tv_cancel_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel sets the flag first so a later start callback can tell. The file is then
                // deleted and the device is told to stop.
                isCancelDownload = true;
                isDownloading = false;
                downloadDialog.dismiss();
                deleteCurrentDownloadFile(download_path);
                presenter.cancelDownload(mNVR);//停止当前的下载
                videoAdapter.setDownloading(false);
                mainThread.removeCallbacks(queryCallbackIsNormal);
                videoAdapter.notifyDataSetChanged();
                if (downloadDialog != null) {
                    if (tv_download_progress != null) {
                        tv_download_progress.setText("0 %");
                    }
                    if (dialog_download_progress != null) {
                        dialog_download_progress.setProgress(0);
                    }
                    downloadDialog = null;
                }

            }
        });
    }

    //查询录像的下载状态
    private Runnable queryCallbackIsNormal = new Runnable() {
        // Watchdog that runs every 3 s. While a progress event came within the last 60 s it only
        // reschedules itself. After 60 s of silence, a dialog at 95 or more counts as success (for
        // example stalled at 97), and anything lower, such as 60, runs the failure path.
        @Override
        public void run() {

            long currentTime = System.currentTimeMillis();
            if ((currentTime - download_startTime) <= 60000) {
                mainThread.postDelayed(queryCallbackIsNormal, 3000);
            } else {
                long currentNum = dialog_download_progress.getProgress();
                if (currentNum >= MAX_ALREADY_DOWNLOAD_PROGRESS) {
                    mainThread.removeCallbacks(queryCallbackIsNormal);
                    videoAdapter.setDownloading(false);
                    presenter.cancelDownload(mNVR);//停止当前的下载
                    if (downloadDialog != null) {
                        tv_download_progress.setText("0 %");
                        dialog_download_progress.setProgress(0);

                        if (downloadDialog.isShowing()) {
                            downloadDialog.dismiss();
                        }
                        isDownloading = false;
                        downloadDialog = null;
                    }
                    videoAdapter.notifyDataSetChanged();
                    ToastUtil.showCenterToast(R.string.download_success);
                    CommonUtils.scanFile(new File(download_path));
                } else {
                    startDownloadFail();//失败退出逻辑
                }
            }
        }
    };

    /**
     * Swallows the first back press on the download dialog, so the dialog closes only through
     * cancel or completion.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };
    
}
