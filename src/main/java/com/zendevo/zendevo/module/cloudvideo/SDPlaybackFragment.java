/*
 * Plays and downloads recordings kept on the SD card of the camera cached under
 * "global_current_camera". All device work goes through a PlaybackPresenter, whose replies come
 * back through the SDPlaybackFragmentCallback methods. A search reads the day in tv_date and the
 * type in tv_type, asks for the record count, then pulls pages of at most ten records into
 * videoList as the user pulls up. Tapping a row opens that file; on success the surface view
 * starts and a one-second runnable maps decoded frames onto the seek bar. Download progress and
 * timeouts arrive on a weakly referenced handler, fed by a thread started in onResume and stopped
 * in onPause.
 */
package com.zendevo.zendevo.module.cloudvideo;

import app.dialog.CustomDialog;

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
import android.widget.Button;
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
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullListView;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshLayout;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.IVYSDPlaybackParam;
import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.zendevo.zendevo.entity.SDPlaybackParam;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.SDCardSettingsActivity;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;
import com.fossdk.sdk.ipc.DevState;
import com.ivyio.sdk.OpenPlaybackArgsType0;
import com.ivyio.sdk.PlaybackRecordListArgsType1;
import com.ivyio.sdk.PlaybackVideoInfo;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.DateUtils;
import app.util.FileUtils;

import event.EventMessageRunnable;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;

import prefs.AppSettings;

import presenter2.AudioVideoSyncPlayer;
import presenter2.PlaybackPresenter;

import adapter.ChannelTypeAdapter;
import adapter.VideoListAdapter;

import playback.AudioConfig;
import callback.SDPlaybackFragmentCallback;

/**
 * sd回放控制界面的实现
 */
public class SDPlaybackFragment extends BaseFragment implements
        View.OnClickListener, SDPlaybackFragmentCallback, CalendarCard.CalendarListener, AdapterView.OnItemClickListener,
        SeekBar.OnSeekBarChangeListener, PullToRefreshLayout.OnRefreshListener {
    /**
     * Log tag for Logger2 and Log calls; the static handler reads it through its fragment
     * reference.
     */
    private final String TAG = "SDPlayBackSetting";
    @BindView(R.id.sdcard_video_view)
    FrameLayout fl_sdcard_video_view;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;
    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;
    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;
    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;
    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;
    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;
    @BindView(R.id.ly_calendar_view_live)
    View ly_calendar_view_live;
    @BindView(R.id.mRefreshLayout)
    PullToRefreshLayout mRefreshLayout;
    @BindView(R.id.lv_sdvideo)
    PullListView lv_sdvideo;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.lv_sdtype)
    ListView lv_sdtype;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ib_fullscreen_previous)
    ImageView ib_fullscreen_previous;
    @BindView(R.id.ib_fullscreen_next)
    ImageView ib_fullscreen_next;
    @BindView(R.id.ib_sdcard_sound_fullscreen)
    ImageButton ib_sdcard_sound_fullscreen;
    @BindView(R.id.ib_sd_card_full_screen)
    ImageView ib_sd_card_full_screen;
    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;
    @BindView(R.id.ib_sdcard_download_fullscreen)
    ImageButton ib_sdcard_download_fullscreen;
    @BindView(R.id.tv_video_scale_rate)
    TextView tv_video_scale_rate;
    @BindView(R.id.iv_loading_sdfile)
    ImageView iv_loading_sdfile;
    @BindView(R.id.iv_loading_sdvideo)
    ImageView iv_loading_sdvideo;
    @BindView(R.id.ll_loading_sdvideo)
    LinearLayout ll_loading_sdvideo;
    @BindView(R.id.tv_no_sdcard)
    TextView tv_no_sdcard;
    @BindView(R.id.tv_loading_progress)
    TextView tv_loading_progress;
    @BindView(R.id.ly_video_control_seekbar)
    View ly_video_control_seekbar;
    @BindView(R.id.imgbtn_pause)
    ImageButton imgbtn_pause;
    @BindView(R.id.sd_sfv)
    SDVideoSurfaceView sd_sfv;
    @BindView(R.id.sd_video_frame)
    SDVideoFrame sd_video_frame;
    @BindView(R.id.sb_progress)
    SeekBar sb_progress;
    @BindView(R.id.imgbtn_audio)
    ImageButton imgbtn_audio;
    @BindView(R.id.navigate_bar)
    View navigate_bar;
    @BindView(R.id.btn_remote_playback)
    Button btn_remote_playback;
    @BindView(R.id.ly_cloud_service)
    View ly_cloud_service;
    @BindView(R.id.tv_out_wlan)
    View tv_out_wlan;
    @BindView(R.id.ly_down_view)
    View ly_down_view;
    // 显示日历的实现Adapter
    private CalendarViewAdapter adapter;
    /**
     * The chosen day, shared statically; initControl and clickDate write it, and calendarSlideOut
     * pushes it into each of the three cards every time the calendar opens.
     */
    public static CustomDateCalendar CHOSE_DAY;
    /**
     * Starts as a new CustomDateCalendar in initControl and then follows CHOSE_DAY whenever
     * clickDate accepts a valid day.
     */
    private CustomDateCalendar currDateLive;
    /**
     * Stays null until the calendar is first opened, when calendarSlideOut fills it from
     * adapter.getAllItems(); onPageSelected passes it to CalendarUtils.onPageChanged.
     */
    private CalendarCard[] mShowViews;
    /**
     * Direction of the pending month change. The arrow buttons and clickDate set it before moving
     * the pager, so onPageSelected can tell CalendarUtils which way the months moved; clickDate
     * resets it to NO_SILDE once a valid day is chosen.
     */
    private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;
    /**
     * totalFrames and totalTimes come from the open-playback reply or the start-play event. A zero
     * frame count turns off both the progress estimate in uiUpdateRunnable and the seek-frame
     * calculation.
     */
    private int totalFrames = 0;// 录像总帧数
    private int totalTimes = 0;// 录像总时间
    /**
     * Created in onActivityCreated only when a camera is cached, so it stays null otherwise;
     * loadSDCardInfo and onDestroy test it for that reason.
     */
    private PlaybackPresenter playBackPresenser;
    /**
     * Copied into AudioVideoSyncPlayer.muted on each toggle and into AudioConfig.isMute when a
     * file starts; onDestroy resets the shared player flag to false.
     */
    private boolean isMute = false;// 当前视频是否静音模式

    /**
     * Static, so the static PlaybackEventHandler can pass it to downloadRecord; each
     * onActivityCreated reloads it from the application cache.
     */
    private static Camera currCam;
    /**
     * Holds the three type labels: all, alert and schedule. getSearchType compares tv_type's text
     * with the same string resources to pick 2, 1 or 0.
     */
    private ArrayList<String> typeList = new ArrayList<String>();
    private ChannelTypeAdapter typeAdapter;
    private VideoListAdapter videoAdapter;
    /**
     * Records gathered across pages and cleared at the start of each search. Its indexes match the
     * list rows used by onItemClick, the download message and the full-screen previous and next
     * buttons.
     */
    private ArrayList<SDPlaybackParam> videoList = new ArrayList<>();
    /**
     * videoSource of the file last opened. The open success and failure callbacks ignore any other
     * name, so a late reply for an earlier row is dropped.
     */
    private String currPlayFileName;// 当前播放文件名
    /**
     * Milliseconds between seek bar refreshes, and also the first delay after an open or seek
     * result.
     */
    private static final int UI_UPDATE_INTERVAL = 1000;
    private boolean isVideoPlaying = false;//视频正在播放
    /**
     * True while playing. onItemClick, open success and stopPlayBackVideo set it to true, and the
     * pause button flips it before choosing resume or pause.
     */
    private boolean isPlayPause = false;// 暂停/播放按钮状态标识位
    private int seekbarStartTrack = 0;// 控制滚动条开始时滚动的进度
    /**
     * Position where the finger lifted. onSeekPlayBackVideoSucc divides it by the per-frame
     * interval to reset the surface view's frame counter.
     */
    private int seekbarStopTrack = 0;// 控制滚动条手指离开时的进度
    /**
     * While true, uiUpdateRunnable leaves the seek bar alone so it does not jump back under the
     * user's finger. Either seek result callback clears it.
     */
    private boolean isSeek = false;// 视频的是否在seek
    /**
     * Page size for record queries; each pull-up asks for up to this many more records.
     */
    private static final int SDCARD_QUERY_RECORD_LENGTH = 10;// 手机端每次查询sdcard回放次数列表的数目
    /**
     * Counts down by ten per page. onGetPlayBackListCountSucc sets it to the total, and it is
     * lowered before each query but never below zero; for 23 records the queries pass 13, 3 and
     * then 0.
     */
    private int currTotalCnt;// 剩余待查询的录像数目
    /**
     * Total from the count query. Once videoList holds this many records, the next list reply
     * turns pull-up paging off.
     */
    private int totalRecordCount = 0;// 播放列表录像总数目

    /**
     * Built lazily by showDownloadProgressDialog and set back to null when a download finishes,
     * fails or is cancelled, so the next download builds a new one.
     */
    private Dialog downloadDialog;
    /**
     * Used as a Message.what value, not as a delay: queryCallbackIsNormal sends it once no
     * progress has arrived for more than 30 seconds.
     */
    private static final int DOWNLOAD_TIME_OUT = 10000;// 下载超时消息
    private TextView tv_download_progress;//下载进度
    private DialogDownloadProgress dialog_download_progress;//下载进度条
    /**
     * Row index taken from the handler's download message; it picks the record in videoList whose
     * videoSource is downloaded.
     */
    private int DownPosition = -1;//下载的位置
    private SDPlaybackParam download_record;//保存下载的数据
    /**
     * Target file of the current download. download() builds it from the download directory, a
     * generated name and ".mp4"; failure and cancel delete it, and completion passes it to
     * CommonUtils.scanFile.
     */
    private String download_path = "";//下载的路径
    /**
     * Bound to the looper of the thread that builds the fragment; it carries only
     * uiUpdateRunnable.
     */
    private Handler mainThread = new Handler();
    private static final int MAX_DOWNLOAD_PROGRESS = 100;//下载最大值
    /**
     * Request code for the storage permission asked before a download on Q and older.
     */
    private final int PERMISSIONS_CODE_SDCARD = 1;
    /**
     * UI更新任务
     */
    private Runnable uiUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            int currTimes = 0;
            // Without a frame count there is nothing to scale, so the progress stays at zero.
            if (totalFrames != 0) {
                // 按已播放帧数的比例估算当前播放时间
                double frameRatio = (float) sd_sfv.getCurrFrameCount() / totalFrames;
                // Example: with totalTimes 60000 and 450 of 900 frames shown, the ratio is 0.5 and
                // the progress is 30000, in the same units as the seek bar's maximum.
                currTimes = (int) (totalTimes * frameRatio);
                int restFrames = (int) (totalFrames - sd_sfv.getCurrFrameCount());
                // Once the surface view has received all the data, the end is reached when at
                // least 93 percent of frames are shown or 30 or fewer remain. This lets the bar
                // fill even if the counter stops short; 875 of 900 frames leaves 25 and sets the
                // bar to totalTimes.
                if (sd_sfv.isReceiveFinished() && (0.93 <= frameRatio || restFrames <= 30)) {
                    currTimes = totalTimes;
                }
            }
            if (!isSeek) {
                sb_progress.setProgress(currTimes);
                Log.e("seek--", currTimes + "currTimes");
            }
            // Re-posts itself, so it keeps running every second until removeCallbacks is called in
            // stopPlayBackVideo, onStopTrackingTouch, the play-failure listener, onDestroy or the
            // restart on open success.
            mainThread.postDelayed(this, UI_UPDATE_INTERVAL);
        }
    };
    private int mode = 0; // 全屏时双击切换的显示模式，0为默认比例

    GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (isFullscreen) {
                if (mode == 0) { //默认比例，双击切换为铺满
                    if (e.getX() < sd_sfv.getWidth() / 2) {
                        mode = 1;
                    } else {
                        mode = 2;
                    }
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ActivityStack.screenWidth, ActivityStack.screenHeight);
                    layoutParams.gravity = Gravity.CENTER;
                    sd_sfv.setLayoutParams(layoutParams);
                } else { //双击恢复默认比例
                    mode = 0;
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
                    layoutParams.gravity = Gravity.CENTER;
                    sd_sfv.setLayoutParams(layoutParams);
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
    private void SetGestureDetector() {
        sd_sfv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }
    /**
     * Static handler that holds the fragment through a WeakReference, so queued messages do not
     * keep a dead fragment alive; once the fragment is gone, messages are dropped. It handles the
     * start-play result, a row to download, progress JSON and the download timeout.
     */
    private static class PlaybackEventHandler extends Handler {
        WeakReference fragmentRef;

        PlaybackEventHandler(SDPlaybackFragment reference) {
            fragmentRef = new WeakReference(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SDPlaybackFragment sdPlayBackSetting = (SDPlaybackFragment) fragmentRef.get();
            if (sdPlayBackSetting == null)
                return;
            switch (msg.what) {
                // The payload is a JSON string with totalTime and totalFrame, parsed by
                // handleStartPlayResult.
                case 42028: {
                    String result = (String) msg.obj;
                    handleStartPlayResult(result, sdPlayBackSetting);
                    break;
                }
                // msg.obj must be an Integer row index within videoList. It is stored in
                // DownPosition, and that row's videoSource is downloaded to the current
                // download_path.
                case 1874: {
                    sdPlayBackSetting.DownPosition = (Integer) msg.obj;
                    sdPlayBackSetting.playBackPresenser.downloadRecord(currCam, sdPlayBackSetting.videoList.get(sdPlayBackSetting.DownPosition).videoSource, sdPlayBackSetting.download_path);
                    break;
                }
                case 2063: {
                    Log.e("dsadsad", msg.obj.toString());
                    try {
                        // The payload's text is parsed as JSON. A message without a progress key
                        // changes nothing, and progress is applied only while a download record is
                        // set.
                        JSONObject data = new JSONObject(msg.obj.toString());
                        int progress = 0;
                        if (!data.isNull("progress")) {
                            progress = data.getInt("progress");
                            // Each progress report refreshes the time that queryCallbackIsNormal
                            // compares against, so the watchdog fires only after 30 seconds
                            // without a report.
                            sdPlayBackSetting.download_startTime = System.currentTimeMillis();
                            if (sdPlayBackSetting.download_record != null) {
                                sdPlayBackSetting.download_record.progress = progress;
                                if (MAX_DOWNLOAD_PROGRESS == progress) { //进度为100时，下载完成
                                    // The watchdog stops before the record is reset, so a later
                                    // DOWNLOAD_TIME_OUT cannot reach startDownloadFail and delete
                                    // the finished file.
                                    sdPlayBackSetting.eventMsgHandler
                                            .removeCallbacks(sdPlayBackSetting.queryCallbackIsNormal);
                                    sdPlayBackSetting.download_record.isDownloading = false;
                                    sdPlayBackSetting.download_record.progress = 0;
                                    sdPlayBackSetting.videoAdapter.setDownloading(false);
                                    if (sdPlayBackSetting.downloadDialog != null) {
                                        sdPlayBackSetting.tv_download_progress.setText("0 %");
                                        sdPlayBackSetting.dialog_download_progress.setProgress(0L);
                                        sdPlayBackSetting.downloadDialog.dismiss();
                                        sdPlayBackSetting.downloadDialog = null;
                                    }
                                    sdPlayBackSetting.videoAdapter.notifyDataSetChanged();
                                    ToastUtil.showCenterToast(R.string.download_success);
                                    CommonUtils.scanFile(new File(sdPlayBackSetting.download_path));
                                }
                                if (sdPlayBackSetting.tv_download_progress != null) {
                                    sdPlayBackSetting.tv_download_progress.setText(progress + " %");
                                }
                                if (sdPlayBackSetting.dialog_download_progress != null) {
                                    sdPlayBackSetting.dialog_download_progress.setProgress(progress);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // Sent by queryCallbackIsNormal; it counts as a failed download only while a
                // download record is set.
                case DOWNLOAD_TIME_OUT: {
                    if (sdPlayBackSetting.download_record != null) {
                        sdPlayBackSetting.startDownloadFail();
                    }
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * 解析开始播放结果中的总时长和总帧数
         */
        private void handleStartPlayResult(String msg, SDPlaybackFragment sdPlayBackSetting) {
            Logger2.debug(sdPlayBackSetting.TAG,
                    "event message(START_PLAY_RESULT):" + msg);
            // An empty payload leaves every field unchanged.
            if (!TextUtils.isEmpty(msg)) {
                try {
                    JSONObject data = new JSONObject(msg);
                    // Missing keys fall back to zero. A zero frame count still marks playback as
                    // running but leaves the seek bar maximum and frame interval as they were.
                    int totalTime = 0;
                    int totalFrames = 0;
                    if (!data.isNull("totalTime")) {
                        totalTime = data.getInt("totalTime");
                    }
                    if (!data.isNull("totalFrame")) {
                        totalFrames = data.getInt("totalFrame");
                    }
                    sdPlayBackSetting.isVideoPlaying = true;
                    sdPlayBackSetting.totalFrames = totalFrames;
                    sdPlayBackSetting.totalTimes = totalTime;
                    if (sdPlayBackSetting.totalFrames != 0) {
                        // The interval given to the surface view is the average time per frame
                        // minus 8; for example 60000 over 1500 frames gives 40 - 8 = 32. Integer
                        // division truncates first. onOpenPlayBackVideoSucc stores the plain
                        // average.
                        SDVideoSurfaceView.frameInterval = (sdPlayBackSetting.totalTimes / sdPlayBackSetting.totalFrames) - 8;
                        sdPlayBackSetting.sb_progress.setMax(sdPlayBackSetting.totalTimes);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @BindView(R.id.ll_sdcard_search)
    LinearLayout ll_sdcard_search;
    /**
     * Written at the end of setFullScreen. Taps on the video frame, the download dialog's return
     * to full screen and the back handler all branch on it.
     */
    public boolean isFullscreen;
    protected PopWindow popwindow;
    /**
     * Found on the hosting activity, not in this fragment's layout, in onCreateView. It is hidden
     * in full screen and anchors the play-failure popup.
     */
    private View ly_include;
    @BindView(R.id.ll_sdcard_fullscreen_control)
    LinearLayout ll_sdcard_fullscreen_control;

    /**
     * Time of the last progress report or of the download start; queryCallbackIsNormal times out
     * 30 seconds after it.
     */
    private long download_startTime;//	下载的开始时间

    /**
     * Created in onActivityCreated after the presenter and controls, so it stays null when no
     * camera is cached; onResume gives it to eventMessageRunnable.
     */
    private PlaybackEventHandler eventMsgHandler;

    /**
     * Runs on a new thread started in each onResume with the camera's handler number and
     * eventMsgHandler; onPause stops it.
     */
    private EventMessageRunnable eventMessageRunnable;

    /**
     * True only for the first openPlayback call made by this instance; onItemClick clears it after
     * every tap, so later opens pass false.
     */
    private boolean isFirstOpenPlayback = true;

    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };

    @SuppressLint("NewApi")
    public void loadingStart(View loadingView) {
        loadingRotateAnim(loadingView);
    }

    /**
     * loadingView为空指针或者已停止状态无需重复动画
     */
    public void loadingStop(View loadingView) {
        if (null != loadingView && loadingView.isShown()) {
            loadingView.setVisibility(View.GONE);
            loadingView.clearAnimation();
        }
        // The buffering caption is reset to 0% each time, whether or not the spinner was showing,
        // so the next load starts from zero.
        if (null != tv_loading_progress) {
            String temp = String.format(getResources().getString(R.string.sd_playback_buffering), "0" + "%");
            tv_loading_progress.setText(temp);
        }
    }

    /**
     * 显示旋转加载动画
     */
    private void loadingRotateAnim(View loadingView) {
        loadingView.setVisibility(View.VISIBLE);
        // The rotation comes from R.anim.dialog_rotate; the LinearInterpolator keeps it spinning
        // at a constant rate.
        Animation rotate = AnimationUtils.loadAnimation(getActivity(),
                R.anim.dialog_rotate);
        LinearInterpolator lir = new LinearInterpolator();
        rotate.setInterpolator(lir);
        loadingView.startAnimation(rotate);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The camera comes from the application cache. With none cached, the method returns before
        // the presenter, handler, runnable and controls are set up, and those fields stay null.
        currCam = (Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false);
        if (null == currCam) {
            Log.e(TAG, "camera is null.");
            return;
        }
        playBackPresenser = new PlaybackPresenter();
        // The callback is registered before any request so that every presenter reply reaches this
        // fragment; onDestroy clears it again.
        playBackPresenser.setCallback(this);
        initControl();
        tv_out_wlan.setVisibility(View.GONE);
        btn_remote_playback.setVisibility(View.GONE);
        eventMsgHandler = new PlaybackEventHandler(this);
        eventMessageRunnable = new EventMessageRunnable();
        // Only asks for the SD card state here; the record search itself starts from
        // onFirstLoadSDRecord or from user actions.
        loadSDCardInfo();
    }

    public void onBackPressedCompat() {
        // Outside full screen this does nothing; inside, it restores the portrait layout and asks
        // the activity for portrait orientation.
        if (isFullscreen) {
            setFullScreen(false);
            isFullscreen = false;
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @OnClick(value = {R.id.iv_PreMonth, R.id.iv_NextMonth, R.id.btn_navigate_right, R.id.btn_remote_playback,
            R.id.tv_date, R.id.iv_search, R.id.ib_fullscreen_previous, R.id.ib_sdcard_sound_fullscreen,
            R.id.ib_sd_card_full_screen, R.id.ib_screen_stretch, R.id.imgbtn_pause, R.id.ib_fullscreen_next,
            R.id.imgbtn_audio, R.id.tv_type, R.id.ib_sdcard_download_fullscreen, R.id.iv_back_fullscreen,
            R.id.ly_cloud_service, R.id.ly_close_calendar, R.id.ly_down_view, R.id.sd_video_frame})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Moves the pager back one month and re-enables the next arrow, because an earlier
            // month always has a later one; the arrow drawable follows the theme style.
            case R.id.iv_PreMonth:
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                iv_NextMonth.setEnabled(true);
                iv_NextMonth.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
                mDirection = CalendarUtils.SildeDirection.LEFT;


                break;
            case R.id.iv_NextMonth:
                // After the pager moves, the month title is checked; when it names the current
                // month the arrow is greyed out and disabled, so later months cannot be reached.
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                if (DateUtilCalendar.isCurrentMonth(CommonUtils.getText(tvCurrentMonth))) {
                    iv_NextMonth.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
                    iv_NextMonth.setEnabled(false);
                }


                break;
            case R.id.btn_navigate_right:
                ActivityNavigator.startActivity(getActivity(), SDCardSettingsActivity.class, false);

                break;
            case R.id.btn_remote_playback:
                HashMap<String, String> playbackControlAction = new HashMap<>();

                break;
            case R.id.tv_date://日期选择控制
                // Opening the calendar closes the type list first, so only one drop-down is shown
                // at a time.
                lv_sdtype.setVisibility(View.GONE);
                tv_type.setSelected(false);
                if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                    calendarSildeBack();
                } else {
                    calendarSlideOut();
                }
                break;
            case R.id.tv_type:
                // The selected state is set from the list's visibility before the list is toggled,
                // so the label is marked exactly when the list is about to appear.
                tv_type.setSelected(lv_sdtype.getVisibility() != View.VISIBLE);
                if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                    calendarSildeBack();
                }
                lv_sdtype.setVisibility(lv_sdtype.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (null != typeAdapter)
                    typeAdapter.setSelectedItem(tv_type.getText().toString());
                break;
            case R.id.iv_search://将视频窗口停止
                // Re-enables paging, stops and closes the current file, then runs a new search
                // with the current day and type.
                lv_sdvideo.setPullUpEnable(true);
                stopPlayBackVideo(false);
                searchSDCardRecordingList();
                break;
            case R.id.sd_video_frame:
                // Taps toggle the controls only while a file is playing. In full screen, the back
                // button and side controls toggle together with the seek bar.
                if (isVideoPlaying) {
                    ly_video_control_seekbar.setVisibility(
                            ly_video_control_seekbar.getVisibility() == View.VISIBLE ? View.GONE
                                    : View.VISIBLE);
                    if (isFullscreen) {
                        iv_back_fullscreen.setVisibility(iv_back_fullscreen.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        ll_sdcard_fullscreen_control.setVisibility(ll_sdcard_fullscreen_control.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                }
                break;
            case R.id.ib_sdcard_sound_fullscreen:
            case R.id.imgbtn_audio://静音控制
                // The mute flag is global on AudioVideoSyncPlayer, and the normal and full-screen
                // sound icons are swapped together; taps are ignored until playback runs.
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
            case R.id.imgbtn_pause://暂停/播放控制
                // The pause button does nothing until playback is running.
                if (isVideoPlaying) {
                    isPlayPause = !isPlayPause;
                    if (isPlayPause) {// 由暂停切换为播放
                        sd_sfv.resumePlayback(false);
                        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
                    } else {// 由播放切换为暂停
                        sd_sfv.pausePlayback(false);
                        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
                    }
                }
                break;
            case R.id.ib_screen_stretch:
                // Flips the stretch choice and applies the matching layout at once.
                ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
                isSupportVideoScreenStretch(true);
                break;
            case R.id.ib_sd_card_full_screen:
            case R.id.iv_back_fullscreen:
                // Swaps the layout first, then asks the activity for the orientation that matches
                // the new state.
                setFullScreen(!isFullscreen);
                if (isFullscreen) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.ly_close_calendar://点击日历关闭控件
                calendarSildeBack();
                break;
            case R.id.ly_cloud_service:
                // With a cloud service in use, or exactly one service in FREE_SERVICE status, a
                // ThirdWebActivity opens the camera's redirect URL, each path with its own report
                // tag. Otherwise the product page opens in a new task. Either way the camera is
                // then cached under CURRENT_CAMERA.
                if (currCam.getUsingCloudService() != null) {
                    String redirectUrl = CommonUtils.getCloudRedirectUrl(currCam);
                    Intent next = new Intent();
                    next.setClass(getActivity(), ThirdWebActivity.class);
                    next.putExtra("redirectUrl", redirectUrl);
                    next.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
                    startActivity(next);
                } else {
                    if (currCam.getCurrentCloudServcerList() != null
                            && currCam.getCurrentCloudServcerList().size() == 1
                            && currCam.getCurrentCloudServcerList().get(0).getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                        String redirectUrl = CommonUtils.getCloudRedirectUrl(currCam);
                        Intent next = new Intent();
                        next.putExtra("DataReport_skip", "NewH5_HomeDevPopup_Cloud");
                        next.setClass(getActivity(), ThirdWebActivity.class);
                        next.putExtra("redirectUrl", redirectUrl);
                        startActivity(next);
                    } else {
                        Intent intent = new Intent(getActivity(), CloudServiceProductH5Activity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                ZendevoApplication.getInstance().putCache(Constant.CURRENT_CAMERA,
                        currCam);
                break;
            case R.id.ib_sdcard_download_fullscreen:
                if (null != videoAdapter) {
                    int position = videoAdapter.getSelectedPosition();
                    // -1 means no row is selected, and the click returns without downloading.
                    if (-1 == position) {
                        return;
                    }
                    SDPlaybackParam item = videoList.get(position);
                    if (item != null)
                        videoAdapter.download(item);
                }
                break;
            case R.id.ib_fullscreen_previous:
                // Previous and next reuse onItemClick with the neighbouring index. Its bounds
                // check drops steps past either end; previous on row 0 passes -1 and nothing
                // happens.
                onItemClick(null, null, videoAdapter.getSelectedPosition() - 1, 0);
                break;
            case R.id.ib_fullscreen_next:
                onItemClick(null, null, videoAdapter.getSelectedPosition() + 1, 0);
                break;
            case R.id.ly_down_view:
                // Tapping the lower area closes the type drop-down.
                tv_type.setSelected(false);
                lv_sdtype.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void setViewPager() {
        vp_calendar.setAdapter(adapter);
        // The pager opens on page 498. The next arrow is disabled at the end of this method, so
        // browsing starts by going back.
        vp_calendar.setCurrentItem(498);
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Logger2.debug(TAG, "onPageSelected.position-->" + position);
                // Each page change hands refreshing the cards to CalendarUtils, with mDirection
                // telling it which way the months moved.
                CalendarUtils.onPageChanged(position, mShowViews, mDirection, adapter);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        iv_NextMonth.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
        iv_NextMonth.setEnabled(false);
    }

    /**
     * 初始化界面控件
     */
    private void initControl() {
        btn_navigate_right.setVisibility(View.VISIBLE);
        //设置sd回放播放控制区的大小
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ActivityStack.screenHeight, (int) (ActivityStack.screenHeight * rate));
        layoutParams.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
        fl_sdcard_video_view.setLayoutParams(layoutParams);
        currDateLive = new CustomDateCalendar();

        ly_calendar_view_live.setVisibility(View.GONE);
        CHOSE_DAY = currDateLive;
        tv_date.setText(CalendarUtils.formatDate(CHOSE_DAY));

        // Three cards are built, each showing CHOSE_DAY. The adapter and
        // CalendarUtils.onPageChanged work with this same set.
        CalendarCard[] calendarCards = new CalendarCard[3];

        //初始化日历的数据Adapter
        for (int i = 0; i < 3; i++) {
            CalendarCard ca = new CalendarCard(getActivity(), this);
            ca.setDate(CHOSE_DAY, null);
            calendarCards[i] = ca;
        }
        adapter = new CalendarViewAdapter(calendarCards);
        setViewPager();

        // The labels come from the same string resources that getSearchType compares against, so
        // the text shown in tv_type is what selects the search type.
        typeList.add(getString(R.string.sd_playback_all_type));
        typeList.add(getString(R.string.sd_playback_alert_records));
        typeList.add(getString(R.string.sd_playback_schedule_records));
        typeAdapter = new ChannelTypeAdapter(getActivity(), typeList);
        lv_sdtype.setAdapter(typeAdapter);
        typeAdapter.setSelectedItem(tv_type.getText().toString());
        // Picking a type closes the list, stops current playback, re-enables paging and searches
        // again for the same day.
        lv_sdtype.setOnItemClickListener((parent, view, position, id) -> {
            tv_type.setText(typeList.get(position));
            tv_type.setSelected(false);
            lv_sdtype.setVisibility(View.GONE);
            AnalyticsTracker.getInstance().logCameraEvent("SD_type_se", null, currCam);
            lv_sdvideo.setPullUpEnable(true);
            stopPlayBackVideo(false);
            searchSDCardRecordingList();
        });
        mRefreshLayout.setOnRefreshListener(this);
        lv_sdvideo.setPullDownEnable(false);
        videoAdapter = new VideoListAdapter(getActivity());
        // Above Q the download starts at once. On Q and older it waits for WRITE_EXTERNAL_STORAGE;
        // a denial only sets the text of the follow-up rationale.
        videoAdapter.setOnDownloadListener(videoSrootItem -> {
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
                download(videoSrootItem);
            } else {
                final PermissionRequest permissionRequest = PermissionRequest.getInstance();
                permissionRequest.setRequestCode(PERMISSIONS_CODE_SDCARD)
                        .setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                                "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_write_external_storage_permission_tip)))
                        .setShowRationale(true)
                        .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                        .setCallback(new PermissionCallback() {
                            @Override
                            public void onGranted(int code) {
                                super.onGranted(code);
                                download(videoSrootItem);
                            }

                            @Override
                            public boolean onDenied(int code, List<String> permissions) {
                                if (null != permissionRequest)
                                    permissionRequest.setDeniedRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title),
                                            "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_storage_no_permission_des)));
                                return true;
                            }
                        });
                permissionRequest.request();
            }
        });
        lv_sdvideo.setAdapter(videoAdapter);
        //恢复静音选项的显示
        if (isMute) {
            imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_mute);
        } else {
            imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_open);
        }
        sb_progress.setOnSeekBarChangeListener(this);
        // The frame widget reports pinch zoom, touch down and release. The zoom factor is shown as
        // "x" plus the rate while scaling and hidden on release, and a touch down toggles the
        // controls the same way a tap does.
        sd_video_frame.setLiveVideoExtendsListener(new SDVideoFrame.LiveVideoExtendsListener() {

            boolean scaleFlag = false;

            @Override
            public void onScaleChanged(String rate) {
                if (null != tv_video_scale_rate) {
                    tv_video_scale_rate.setVisibility(View.VISIBLE);
                    tv_video_scale_rate.setText("x" + rate);
                }

            }

            @Override
            public void onTouchDownEvent() {
                if (isVideoPlaying) {
                    ly_video_control_seekbar.setVisibility(
                            ly_video_control_seekbar.getVisibility() == View.VISIBLE ? View.GONE
                                    : View.VISIBLE);
                    if (isFullscreen) {
                        iv_back_fullscreen.setVisibility(iv_back_fullscreen.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        ll_sdcard_fullscreen_control.setVisibility(ll_sdcard_fullscreen_control.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTouchCancleEvent() {
                if (null != tv_video_scale_rate) {
                    tv_video_scale_rate.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 视频画面全屏
     */
    private void setFullScreen(boolean fullscreen) {
        Window window = getActivity().getWindow();
        // Entering full screen hides the search bar, lower area and activity navigation. It shows
        // previous, next, back, stretch and the side controls, and sizes the video through
        // isSupportVideoScreenStretch.
        if (fullscreen) {
            CommonUtils.enterFullScreen(getActivity());
            ll_sdcard_search.setVisibility(View.GONE);
            ly_down_view.setVisibility(View.GONE);
            // From VANILLA_ICE_CREAM on, the insets controller hides the system bars and content
            // draws behind them; older versions use the window full-screen flags.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(false);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            ly_include.setVisibility(View.GONE);
            ib_fullscreen_previous.setVisibility(View.VISIBLE);
            ib_fullscreen_next.setVisibility(View.VISIBLE);
            imgbtn_audio.setVisibility(View.GONE);
            ib_sd_card_full_screen.setVisibility(View.GONE);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            ll_sdcard_fullscreen_control.setVisibility(View.VISIBLE);
            ib_screen_stretch.setVisibility(View.VISIBLE);
            isSupportVideoScreenStretch(true);
        } else {
            CommonUtils.exitFullScreen(getActivity());
            ll_sdcard_search.setVisibility(View.VISIBLE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(true);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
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
            // Leaving full screen rebuilds the portrait sizes of the container, surface and frame
            // from screenHeight and rate, which undoes any stretched layout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ActivityStack.screenHeight, (int) (ActivityStack.screenHeight * rate));
            layoutParams.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
            fl_sdcard_video_view.setLayoutParams(layoutParams);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ActivityStack.screenHeight, (int) (ActivityStack.screenHeight * rate));
            layoutParams2.gravity = Gravity.CENTER;
            sd_sfv.setLayoutParams(layoutParams2);
            FrameLayout.LayoutParams streamSurfaceParams = new FrameLayout.LayoutParams(ActivityStack.screenHeight, (int) (ActivityStack.screenHeight * rate));
            streamSurfaceParams.gravity = Gravity.CENTER;
            sd_video_frame.setLayoutParams(streamSurfaceParams);
        }
        // The notch layout gets the inverted flag. isFullscreen is written last, so code inside
        // this method still sees the old state.
        setFullScreenNorchParams(!fullscreen);
        isFullscreen = fullscreen;
    }

    /**
     * 设置刘海屏全屏Lyaout 间距
     */
    private void setFullScreenNorchParams(boolean isHideNorch) {
        // Only notched screens are adjusted. Outside full screen the controls use fixed margins of
        // 20 and 15 dp. In full screen the side margins become half of ActivityStack.notchHeight
        // in dp; a notch of 80 gives 40 dp.
        if (CommonUtils.hasNotch(getActivity())) {
            if (isHideNorch) {
                CommonUtils.exitFullScreen(getActivity());
                FrameLayout.LayoutParams paramsControl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsControl.gravity = (Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                paramsControl.rightMargin = (int) ConvertUtils.dpToPx(20, getActivity());
                ll_sdcard_fullscreen_control.setLayoutParams(paramsControl);
                FrameLayout.LayoutParams paramsBack = new FrameLayout.LayoutParams((int) ConvertUtils.dpToPx(33, getActivity()), (int) ConvertUtils.dpToPx(33, getActivity()));
                paramsBack.leftMargin = (int) (ConvertUtils.dpToPx(15, getActivity()));
                paramsBack.topMargin = (int) (ConvertUtils.dpToPx(10, getActivity()));
                paramsBack.gravity = Gravity.LEFT | Gravity.TOP;
                iv_back_fullscreen.setLayoutParams(paramsBack);
            } else {
                CommonUtils.enterFullScreen(getActivity());
                FrameLayout.LayoutParams paramsControl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsControl.gravity = (Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                paramsControl.rightMargin = (int) ConvertUtils.dpToPx(ActivityStack.notchHeight / 2, getActivity());
                ll_sdcard_fullscreen_control.setLayoutParams(paramsControl);
                FrameLayout.LayoutParams paramsBack = new FrameLayout.LayoutParams((int) ConvertUtils.dpToPx(33, getActivity()), (int) ConvertUtils.dpToPx(33, getActivity()));
                paramsBack.leftMargin = (int) (ConvertUtils.dpToPx(ActivityStack.notchHeight / 2, getActivity()));
                paramsBack.topMargin = (int) (ConvertUtils.dpToPx(20, getActivity()));
                paramsBack.gravity = Gravity.LEFT | Gravity.TOP;
                iv_back_fullscreen.setLayoutParams(paramsBack);
            }
        }
    }

    /**
     * 拉取sd回放录像
     */
    private void getSDPlayBackListRecord() {
        int startTime = getStartTime();
        // Returns without a query when no camera is set or the date does not yield a start time.
        if (currCam == null || startTime == 0) {
            return;
        }
        tv_no_sdcard.setVisibility(View.GONE);
        // The remaining count is lowered before the query and never goes below zero, so every
        // pull-up sends the total and what remains after this page.
        currTotalCnt = currTotalCnt - SDCARD_QUERY_RECORD_LENGTH;
        if (currTotalCnt < 0) {
            currTotalCnt = 0;
        }
        playBackPresenser.queryPlaybackList(currCam, startTime, getSearchType(), totalRecordCount, currTotalCnt);
    }

    /**
     * 将所选日期转换为查询的开始时间，日期无效时返回0
     */
    private int getStartTime() {
        // The date key is split into a four-digit year, a two-digit month and a two-digit day, and
        // the month is passed minus one. Any other length returns 0, which both callers treat as
        // "do not search".
        String date = CalendarUtils.toDateKey(tv_date.getText().toString());
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        if (date.length() == 8) {
            return (int) DateUtils.toTimestamp(Integer.parseInt(date.substring(0, 4)),
                    Integer.parseInt(date.substring(4, 6)) - 1, Integer.parseInt(date.substring(6)));
        }
        return 0;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Out-of-range positions are ignored, which lets the full-screen arrows pass a neighbour
        // index without checking it.
        if ((position < 0) || (position >= videoList.size()))
            return;
        // Playback counts as stopped until the start callback or the start-play event sets it
        // again, so the control buttons do nothing while a file loads.
        isVideoPlaying = false;
        if (lv_sdtype.getVisibility() == View.VISIBLE) {
            lv_sdtype.setVisibility(View.GONE);
            tv_type.setSelected(false);
        }
        if (null != videoAdapter) {
            videoAdapter.setSelectedPosition(position);
        }
        loadingStop(iv_loading_sdvideo);
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        isPlayPause = true;
        sd_sfv.stopPlay();
        if (currCam != null) {
            ll_loading_sdvideo.setVisibility(View.VISIBLE);
            loadingStart(iv_loading_sdvideo);
            ly_video_control_seekbar.setVisibility(View.VISIBLE);
            sb_progress.setProgress(0);

            currPlayFileName = videoList.get(position).videoSource;
            sd_sfv.stopPlay();

            // The reply comes back through onOpenPlayBackVideoSucc or onOpenPlayBackVideoFail and
            // is matched against currPlayFileName.
            playBackPresenser.openPlayback(currCam, currPlayFileName, isFirstOpenPlayback);

            // A new listener is set for each open. Buffering is shown as a percentage, pinch zoom
            // is blocked while buffering, and at 99 percent or more the spinner hides and zoom is
            // allowed again.
            sd_sfv.setOnPlayFail(new SDVideoSurfaceView.PlayStateListener() {
                @Override
                public void onPlayFail() {
                    mainThread.removeCallbacks(uiUpdateRunnable); //播放失败时停止进度更新
                }

                @Override
                public void onBufferProgress(int progress) {
                    if (null != sd_video_frame)
                        sd_video_frame.setAllowScaleOperate(false);//播放时候禁止拉伸
                    if (null != tv_loading_progress) {
                        tv_loading_progress.setVisibility(View.VISIBLE);
                        String temp = String.format(getResources().getString(R.string.sd_playback_buffering), progress + "%");
                        tv_loading_progress.setText(temp);
                        if (null != sd_video_frame)
                            sd_video_frame.setAllowScaleOperate(false);//播放时候禁止拉伸
                    }
                    if (null != ll_loading_sdvideo) {
                        if (!ll_loading_sdvideo.isShown()) {
                            ll_loading_sdvideo.setVisibility(View.VISIBLE);
                        }
                    }
                    Logger2.info("", "---------------progress------------------ " + progress);
                    if (progress >= 99) {
                        if (null != sd_video_frame)
                            sd_video_frame.setAllowScaleOperate(true);//开启拉伸
                        loadingStop(iv_loading_sdvideo);
                        ll_loading_sdvideo.setVisibility(View.GONE);
                        if (null != sd_video_frame)
                            sd_video_frame.setAllowScaleOperate(true);//开启拉伸
                    }
                }

                @Override
                public void onPlayStart() {
                    isVideoPlaying = true;
                }
            });
        }
        isFirstOpenPlayback = false;
        // The previous arrow is off on the first row and the next arrow on the last; a list with
        // one row disables both.
        if (0 == position) {
            ib_fullscreen_previous.setEnabled(false);
            ib_fullscreen_next.setEnabled((videoList.size() - 1) != position);
        } else if ((videoList.size() - 1) == position) {
            ib_fullscreen_previous.setEnabled(true);
            ib_fullscreen_next.setEnabled(false);
        } else {
            ib_fullscreen_previous.setEnabled(true);
            ib_fullscreen_next.setEnabled(true);
        }
    }

    /**
     * Title : onCreateView
     * Description : 初始化布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sd_playback_new, container, false);
        unbinder = ButterKnife.bind(this, view);
        popwindow = new PopWindow(getActivity());
        ly_include = getActivity().findViewById(R.id.ly_navigate_playback);
        navigate_bar.setVisibility(View.GONE);
        return view;
    }

    private Unbinder unbinder;

    @Override
    public void onDestroy() {
        // Stops the progress timer and the download watchdog and clears the presenter callback
        // before the views are unbound. The shared mute flag goes back to false so other players
        // start with sound.
        if (mainThread != null)
            mainThread.removeCallbacks(uiUpdateRunnable);
        if (null != eventMsgHandler)
            eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        if (playBackPresenser != null)
            playBackPresenser.clearCallback();
        if (unbinder != null)
            unbinder.unbind();
        AudioVideoSyncPlayer.muted = false;
        super.onDestroy();
    }

    /**
     * 播放sd卡回放文件失败后的回调
     */
    @Override
    public void onOpenPlayBackVideoFail(String recordVideoName) {
        // Failures for a file other than currPlayFileName are ignored. The surface is stopped only
        // if playback had not yet been marked as running.
        if (!TextUtils.isEmpty(currPlayFileName) && currPlayFileName.equals(recordVideoName)) {
            loadingStop(iv_loading_sdfile);
            tv_loading_progress.setVisibility(View.GONE);
            ll_loading_sdvideo.setVisibility(View.GONE);
            popwindow.showMessage(ly_include, R.string.sd_playback_fail_to_play);
            if (!isVideoPlaying) {
                sd_sfv.stopPlay();
            }
        }
    }

    /**
     * 播放sd卡回放文件成功后的回调
     */
    @Override
    public void onOpenPlayBackVideoSucc(PlaybackVideoInfo videoInfo, String recordVideoName) {
        if (!TextUtils.isEmpty(currPlayFileName)) {
            if (currPlayFileName.equals(recordVideoName)) {
                if (null != videoInfo) {
                    totalFrames = videoInfo.totalFrame;
                    totalTimes = videoInfo.totalTime;
                    //验证总时间和总帧数
                    Log.e("seek--", "totalFrames" + totalFrames + "totalTime" + totalTimes);
                    if (totalFrames != 0) {
                        // Plain average time per frame, so 60000 over 1500 frames gives 40. The
                        // seek bar maximum is totalTime, so progress and seeks use the same units.
                        SDVideoSurfaceView.frameInterval = totalTimes / totalFrames;
                        sb_progress.setMax(totalTimes);
                    }
                }
                // The frame count is set even when videoInfo is null; in that case the previous
                // totals are reused.
                sd_sfv.setTotalFrameCount(totalFrames);
                sd_sfv.startPlayback(false, currCam.getHandlerNO());
                // 先移除再重新启动进度更新
                mainThread.removeCallbacks(uiUpdateRunnable);
                sb_progress.setProgress(0);
                mainThread.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);
                // The new stream starts with the current mute choice.
                AudioConfig.isMute = isMute;
                isPlayPause = true;
                imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
            }
        }
    }

    @Override
    public void onClosePlayBackVideoFail() {
        isVideoPlaying = false;
    }

    @Override
    public void onClosePlayBackVideoSucc() {
        isVideoPlaying = false;
    }

    /**
     * 视频拖动结束后时的回调
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Logger2.debug(TAG, "onStopTrackingTouch");
        // isSeek stays true and the timer is removed, so nothing updates the bar until one of the
        // seek callbacks posts the timer again.
        isSeek = true;
        seekbarStopTrack = seekBar.getProgress();
        mainThread.removeCallbacks(uiUpdateRunnable);
        if (currCam != null) {
            // The seek target is the bar's progress, which is in totalTime units because of
            // setMax(totalTimes).
            playBackPresenser.seekPlayback(currCam, sb_progress.getProgress(), 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Logger2.debug(TAG, "onStartTrackingTouch");
        seekbarStartTrack = seekBar.getProgress();
        // isSeek is set as soon as the finger lands, so uiUpdateRunnable cannot overwrite the
        // dragged position.
        isSeek = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * 视频seek失败
     */
    @Override
    public void onSeekPlayBackVideoFail() {
        isSeek = false;
        Logger2.debug(TAG, "SeekPBVideo onSeekPlayBackVideoFail");
        ll_loading_sdvideo.setVisibility(View.GONE);
        // Restarts the timer, so the bar moves back to the estimate from the frame counter.
        mainThread.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);
    }

    /**
     * 视频seek成功
     */
    @Override
    public void onSeekPlayBackVideoSucc() {
        ll_loading_sdvideo.setVisibility(View.VISIBLE);
        loadingStart(iv_loading_sdvideo);
        // Resets the surface view after the seek, then sets its frame counter to where the seek
        // landed, so the frame-based estimate continues from there.
        sd_sfv.resetAfterSeek();
        isSeek = false;
        isVideoPlaying = true;
        int seekFrame = 0;
        if (totalFrames != 0) {
            // Example: 60000 over 1500 frames gives 40, and a release at 30000 sets frame 750. If
            // frames outnumber time units the interval is 0 and the frame stays 0.
            int frameInterval = totalTimes / totalFrames;
            if (frameInterval != 0) {
                seekFrame = seekbarStopTrack / frameInterval;
            }
            sd_sfv.setCurrFrameCount(seekFrame);
        }
        mainThread.postDelayed(uiUpdateRunnable, UI_UPDATE_INTERVAL);
    }

    /**
     * Title : clickDate
     * Description : 选中日历后的处理动作
     */
    @Override
    public void clickDate(CustomDateCalendar date, int direction) {
        // A direction of -1 or 1 means a day from the neighbouring month's grid was tapped, so the
        // pager moves first. A date CalendarUtils rejects stops right after that move.
        if (direction == -1) {//代表上一月
            mDirection = CalendarUtils.SildeDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            CalendarUtils.scrollToDay(ly_scrollview, date.day);
        } else if (direction == 1) {
            mDirection = CalendarUtils.SildeDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }
        if (!CalendarUtils.isValidDate(date))
            return;
        // A valid day updates the label, closes the calendar and starts a new search; playback is
        // stopped after the search request is issued.
        CHOSE_DAY = date;
        currDateLive = date;
        tv_date.setText(CalendarUtils.formatDate(CHOSE_DAY));
        mDirection = CalendarUtils.SildeDirection.NO_SILDE;
        calendarSildeBack();
        AnalyticsTracker.getInstance().logCameraEvent("SD_type_se", null, currCam);
        searchSDCardRecordingList();
        stopPlayBackVideo(false);
        lv_sdvideo.setPullUpEnable(true);
    }

    /**
     * Title : stopPlayBackVideo Description : 视频停止及视频控制区复位
     */
    private void stopPlayBackVideo(boolean isPlaybackView) {
        // With isPlaybackView true, the device session stays open and the seek bar stays visible
        // in full screen. With false, an active download is also cancelled and playback is closed
        // on the camera. Every caller in this class passes false.
        sd_sfv.stopPlay();
        isVideoPlaying = false;
        if (isPlaybackView && isFullscreen) {
            ly_video_control_seekbar.setVisibility(View.VISIBLE);
        } else {
            ly_video_control_seekbar.setVisibility(View.GONE);
        }
        sb_progress.setProgress(0);
        loadingStop(iv_loading_sdvideo);
        ll_loading_sdvideo.setVisibility(View.GONE);
        imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
        isPlayPause = true;
        if (!isPlaybackView) {
            if (currCam != null && playBackPresenser != null && download_record != null && download_record.isDownloading) {
                playBackPresenser.cancelDownload(currCam);
            }
            if (currCam != null)
                playBackPresenser.closePlayback(currCam);
        }
        mainThread.removeCallbacks(uiUpdateRunnable);
    }

    /**
     * 获取录像查询类型
     */
    private int getSearchType() {
        // Codes are 2 for all, 1 for alert and 0 for schedule; any label that does not match falls
        // back to 2.
        String type = tv_type.getText().toString();
        if (type.equals(getString(R.string.sd_playback_all_type))) {
            return 2;
        } else if (type.equals(getString(R.string.sd_playback_alert_records))) {
            return 1;
        } else if (type.equals(getString(R.string.sd_playback_schedule_records))) {
            return 0;
        }
        return 2;
    }

    /**
     * 查询sd卡回放存档文件列表成功的回调，并刷新列表数据
     */
    @Override
    public void onGetPlayBackListSucc(SDPlayBackInfo sdPlayBackInfo) {
        // A null reply only re-enables the controls that searchSDCardRecordingList disabled; the
        // pull-up loader is not finished in this case.
        if (sdPlayBackInfo == null) {
            if (null != iv_search)
                iv_search.setEnabled(true);
            if (null != tv_date)
                tv_date.setEnabled(true);
            if (null != tv_type)
                tv_type.setEnabled(true);
            return;
        }
        if (null != mRefreshLayout) {
            mRefreshLayout.loadMoreFinish(true);
        }
        ArrayList<SDPlaybackParam> recordList = sdPlayBackInfo.getVideoArr();
        if (null != iv_search) {
            iv_search.setEnabled(true);
            if (null != tv_date)
                tv_date.setEnabled(true);
            if (null != tv_type)
                tv_type.setEnabled(true);
            loadingStop(iv_loading_sdfile);
            int rests = recordList.size();
            // An empty page shows the no-file message and hides the list, even when earlier pages
            // were already loaded.
            if (rests > 0) {
                tv_no_sdcard.setVisibility(View.GONE);
                lv_sdvideo.setVisibility(View.VISIBLE);
                lv_sdvideo.setOnItemClickListener(this);

                // The check runs before adding. With 23 records, pages take the list to 10, 20 and
                // 23; the next reply finds 23 <= 23, turns paging off and discards its page.
                if (totalRecordCount <= videoList.size()) {
                    lv_sdvideo.setPullUpEnable(false);
                    return;
                }
                if (null != videoAdapter) {
                    videoList.addAll(recordList);
                    videoAdapter.setData(videoList);
                    try {
                        // The full-screen download button is hidden when the records are
                        // IVYSDPlaybackParam, judged by the first element only.
                        if (videoList.get(0) instanceof IVYSDPlaybackParam) {
                            ib_sdcard_download_fullscreen.setVisibility(View.GONE);
                        } else {
                            ib_sdcard_download_fullscreen.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                tv_no_sdcard.setVisibility(View.VISIBLE);
                tv_no_sdcard.setText(R.string.sd_playback_nosdfile);
                lv_sdvideo.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 获取当前列表中存档录像文件总数的成功回调
     */
    @Override
    public void onGetPlayBackListCountSucc(int fileTotalCount) {
        // Both counters start at the total before the first page. A total of zero still sends one
        // query, with 0 remaining.
        currTotalCnt = fileTotalCount;
        totalRecordCount = fileTotalCount;
        getSDPlayBackListRecord();
    }

    /**
     * Title : onLoadMore Description : 上拉加载更多
     */
    @Override
    public void onLoadMore(PullToRefreshLayout view) {
        getSDPlayBackListRecord();
    }

    /**
     * Title : onRefresh Description : 下拉刷新(已屏蔽功能)
     */
    @Override
    public void onRefresh(PullToRefreshLayout view) {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Title : onGetPlayBackListFail Description : 查询sd回放视频列表failed回调
     */
    @Override
    public void onGetPlayBackListFail() {
        // Finishes the pull-up loader and unlocks the controls; records already in videoList stay.
        mRefreshLayout.loadMoreFinish(true);
        iv_search.setEnabled(true);
        if (null != tv_date)
            tv_date.setEnabled(true);
        if (null != tv_type)
            tv_type.setEnabled(true);
        loadingStop(iv_loading_sdfile);
    }

    /**
     * Title : onFirstLoadSDRecord Description : 首次加载sd卡录像，无sd卡时给出提示，否则查询录像列表
     */
    @Override
    public void onFirstLoadSDRecord() {
        hideProgress();
        // An sdState of 0 shows the no-card text; any other state starts a search. Without a
        // device state, nothing happens beyond hiding the progress.
        DevState devState = currCam.getDeviceState();
        if (null != devState) {
            if (devState.sdState == 0) {
                tv_no_sdcard.setText(R.string.sd_playback_nosdcard);
                tv_no_sdcard.setVisibility(View.VISIBLE);
            } else {
                searchSDCardRecordingList();
            }
        }
    }

    @Override
    public void changeDate(CustomDateCalendar date) {
        CalendarUtils.formatTwoDigits(date.month); //点击下个月后让月份和年份变为当前页面显示的月份和年份
        // Called by the cards as months change. This title text is also what the next-arrow check
        // in onClick reads.
        tvCurrentMonth.setText(CalendarUtils.formatMonthTitle(date));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes playback and cancels downloads, then stops the event thread;
        // onResume starts a new one.
        stopPlayBackVideo(false);
        if (currCam != null && playBackPresenser != null) {
            playBackPresenser.cancelDownload(currCam);
        }
        if (currCam != null && playBackPresenser != null && download_record != null && download_record.isDownloading) {
            playBackPresenser.cancelDownload(currCam);
        }
		Log.e(TAG, "SDPlayBackSetting onStop. 从前台进入后台");
        if (eventMessageRunnable != null) {
            eventMessageRunnable.stop();
        }

    }

    @Override
    public void onResume() {
		Log.e(TAG, "SDPlayBackSetting onResume. 正常进入");
        // Starts a new event thread on each resume. With no camera cached, eventMessageRunnable
        // was never created and this branch is skipped.
        if (currCam != null) {
            eventMessageRunnable.setHandlerNo(currCam.getHandlerNO());
            eventMessageRunnable.setHandler(eventMsgHandler);

            new Thread(eventMessageRunnable).start();
        }
        super.onResume();
    }

    /**
     * 根据屏幕方向切换全屏
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientation drives the layout, so rotating the device also enters or leaves full screen;
        // other orientation values change nothing.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE: {//横屏
                setFullScreen(true);
                break;
            }
            case Configuration.ORIENTATION_PORTRAIT: {//竖屏
                setFullScreen(false);
                break;
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Title : loadSDCardInfo Description : 获取sdcard信息
     */
    public void loadSDCardInfo() {
        if (playBackPresenser != null && currCam != null) {
            playBackPresenser.loadSdCardState(currCam);
        }
    }

    /**
     * Title : isIvyIpc Description : 是否为IVY协议的摄像机
     */
    @Override
    public boolean isIvyIpc() {
        return CommonUtils.isIvyCamera(currCam);
    }

    public void hideActiveFreeCloudService() {
        ly_cloud_service.setVisibility(View.GONE);
    }

    public void showActiveFreeCloudService(CurrentCloudServcer servcer) {
        ly_cloud_service.setVisibility(View.VISIBLE);
    }

    private void isSupportVideoScreenStretch(boolean stretch) {
        // Acts only when passed true. Stretched, the surface and frame fill screenWidth by
        // screenHeight. Otherwise the height stays screenHeight and the width is screenHeight /
        // rate; 1080 gives 1920, keeping 16:9.
        if (stretch) {
            if (ib_screen_stretch.isSelected()) {
                sd_video_frame.setIs_screen_stretch(true);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                fl_sdcard_video_view.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams sdPlaybackFrameLayout = new FrameLayout.LayoutParams(ActivityStack.screenWidth, ActivityStack.screenHeight);
                sdPlaybackFrameLayout.gravity = Gravity.CENTER;
                sd_sfv.setLayoutParams(sdPlaybackFrameLayout);
                FrameLayout.LayoutParams streamSurfaceParams = new FrameLayout.LayoutParams(ActivityStack.screenWidth, ActivityStack.screenHeight);
                streamSurfaceParams.gravity = Gravity.CENTER;
                sd_video_frame.setLayoutParams(streamSurfaceParams);
            } else {
                sd_video_frame.setIs_screen_stretch(false);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                fl_sdcard_video_view.setLayoutParams(layoutParams);
                FrameLayout.LayoutParams sdPlaybackFrameLayout = new FrameLayout.LayoutParams((int) (ActivityStack.screenHeight / (rate)), ActivityStack.screenHeight);
                sdPlaybackFrameLayout.gravity = Gravity.CENTER;
                sd_sfv.setLayoutParams(sdPlaybackFrameLayout);
                FrameLayout.LayoutParams streamSurfaceParams = new FrameLayout.LayoutParams((int) (ActivityStack.screenHeight / (rate)), ActivityStack.screenHeight);
                streamSurfaceParams.gravity = Gravity.CENTER;
                sd_video_frame.setLayoutParams(streamSurfaceParams);
            }
        }
    }

    /**
     * 日历的滑动关闭事件实现
     */
    private void calendarSildeBack() {
        tv_date.setSelected(false);
        CalendarUtils.hideCalendar(ly_calendar_view_live, getActivity());
    }

    /**
     * 日历的滑动显示的实现
     */
    private void calendarSlideOut() {
        tv_date.setSelected(true);
        CalendarUtils.showCalendar(ly_calendar_view_live, getActivity());
        // mShowViews is filled on the first open. The day parsed from tv_date becomes
        // CalendarCard.displayCalendar, each card is reset to CHOSE_DAY, and the scroll view moves
        // to that day.
        if (null == mShowViews) {
            mShowViews = (CalendarCard[]) adapter.getAllItems();
        }
        CustomDateCalendar date = CalendarUtils.parseDate(tv_date);
        CalendarCard.displayCalendar = date;
        for (int i = 0; i < 3; i++) {
            if (null != mShowViews[i])
                mShowViews[i].setDate(CHOSE_DAY, null);
        }
        CalendarUtils.scrollToDay(ly_scrollview, date.day);
    }

    /**
     * Title : searchSDCardRecordingList Description : 拉取回放录像列表
     */
    public void searchSDCardRecordingList() {
        /**如果sdcard被拔掉则不用继续查询*/
        if (null != currCam) {
            // An sdState of 0 skips the search and leaves the old list as it is.
            DevState devState = currCam.getDeviceState();
            if (null != devState) {
                if (devState.sdState == 0) {
                    return;
                }
            }
        }
        // Clears the adapter and videoList before the query, so the new pages replace the old
        // result instead of adding to it.
        if (null != videoAdapter) {
            videoAdapter.clear();
            videoList.clear();
            videoAdapter.setData(videoList);
        }

        if (null != iv_search) {
            // Search, date and type stay disabled until a list callback re-enables them.
            iv_search.setEnabled(false);
            if (null != tv_date)
                tv_date.setEnabled(false);
            if (null != tv_type)
                tv_type.setEnabled(false);
            if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                calendarSildeBack();
            }
            tv_type.setSelected(false);
            lv_sdtype.setVisibility(View.GONE);
            int startTime = getStartTime();
            if (currCam == null || startTime == 0) {
                return;
            }
            tv_no_sdcard.setVisibility(View.GONE);
            loadingStart(iv_loading_sdfile);
            // Asks for the record count first; onGetPlayBackListCountSucc then requests the first
            // page.
            playBackPresenser.queryPlaybackListCount(currCam, startTime, getSearchType(), 0);
        }

    }

    /**
     * sd卡剩余空间不足时的提醒弹窗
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
        final Dialog dialog = new Dialog(getActivity(), R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        View cancel = dialog.findViewById(R.id.delete_cancel);
        TextView no_remind = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView content = (TextView) dialog.findViewById(R.id.tv_delete_title);
        cancel.setVisibility(View.GONE);
        no_remind.setText(R.string.sdcard_setting_storage_no_remind);
        content.setText(R.string.sdcard_setting_storage_full);
        no_remind.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new AppSettings(ZendevoApplication.getInstance()).setSdcardStorageFullNote();
                dialog.dismiss();
            }
        });
    }

    public void showSetSDStorePathDialog() {
        // The confirm button asks the presenter to set the camera's SD card and closes the dialog;
        // cancel only closes it.
        final Dialog dialog = new Dialog(getActivity(), R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView store_path = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView content = (TextView) dialog.findViewById(R.id.tv_delete_title);
        store_path.setText(R.string.sd_playback_set_sdcard_path);
        cancel.setText(R.string.s_cancel);
        content.setText(R.string.sd_playback_save_sdcard_path_title);
        store_path.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playBackPresenser.setSdCard(currCam);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showSetSDcardSuccDialog() {
        // Reuses the common confirm layout, shows the title line and hides cancel, so OK is the
        // only action.
        Dialog dialog = new Dialog(getActivity(), R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView tv_upgrade_version = (TextView) dialog.findViewById(R.id.tv_app_update_version);
        View tv_cancel = dialog.findViewById(R.id.delete_cancel);
        TextView tv_delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView describe = (TextView) dialog.findViewById(R.id.tv_delete_title);
        tv_upgrade_version.setVisibility(View.VISIBLE);
        tv_upgrade_version.setText(R.string.sd_playback_set_sdcard_succ_title);
        tv_delete_ok.setText(R.string.s_ok);
        tv_cancel.setVisibility(View.GONE);
        describe.setText(R.string.sd_playback_set_sdcard_succ_content);
        tv_delete_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showSetSDcardFailDialog() {
        // Same layout and handling as the success dialog, with the failure strings.
        Dialog dialog = new Dialog(getActivity(), R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView tv_upgrade_version = (TextView) dialog.findViewById(R.id.tv_app_update_version);
        View tv_cancel = dialog.findViewById(R.id.delete_cancel);
        TextView tv_delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView describe = (TextView) dialog.findViewById(R.id.tv_delete_title);
        tv_upgrade_version.setVisibility(View.VISIBLE);
        tv_upgrade_version.setText(R.string.sd_playback_set_sdcard_fail_title);
        tv_delete_ok.setText(R.string.s_ok);
        tv_cancel.setVisibility(View.GONE);
        describe.setText(R.string.sd_playback_set_sdcard_fail_content);
        tv_delete_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private CustomDialog mSDCardAbnormalDialog;

    @Override
    public void showSDCardAbnormalDialog() {
        if (currCam == null) {
            return;
        }
        //如果是分享的时候,不需要显示弹窗
        if (ESharedType.SHARED == currCam.getShareType()) {
            return;
        }

        // 已经提示过则不再显示弹窗
        if (currCam.isShowSDCardAbnormalDialog_2()) {
            return;
        }
        // The dialog is built once and kept. Both buttons mark the camera as already warned and
        // set the field to null, so later calls return at the check above while that flag stays
        // set.
        if (mSDCardAbnormalDialog == null) {
            mSDCardAbnormalDialog = new CustomDialog.Builder(getActivity())
                    .setContentView(R.layout.dialog_sd_card_abnormal_remind)
                    .setWindowSize((int) (270 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewTextString(R.id.tv_dialog_title, getString(R.string.sdcard_abnormal_remind))
                    .setCancelable(false).create();

            mSDCardAbnormalDialog.setViewClickListener(R.id.sdcard_setting_format, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCenterToast(R.string.s_formatting_sd_card_tip);
                    currCam.setShowSDCardAbnormalDialog_2(true);
                    mSDCardAbnormalDialog.dismiss();
                    mSDCardAbnormalDialog = null;
                    // Formatting is requested only after the flag is set and the dialog is closed.
                    playBackPresenser.formatSdCard(currCam);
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

    @Override
    public void showMonthOfYearView(int[] year, int currentYear) {
    }

    public void onGetPlaybackListSuccXh(PlaybackRecordListArgsType1 playbackRecordList) {
        //空实现
    }

    @Override
    public void onOpenPlayBackVideoSuccIVY(OpenPlaybackArgsType0 openPlaybackArgsType0) {
        //空实现
    }

    @Override
    public void onOpenPlayBackVideoFailIVY(OpenPlaybackArgsType0 openPlaybackArgsType0) {
    }

    @Override
    public void resetSleepTimerFail(boolean isFail) {
    }

    @Override
    public void resetSleepTimerSuccess() {
    }

    /**
     * Set by the cancel button and cleared each time the progress dialog opens.
     * startDownloadSuccess and startDownloadFail check it, so a cancelled download is only
     * deleted, without a failure toast.
     */
    private boolean isCancelDownload = false;//关闭downloadDialog

    /**
     * 视频下载
     */
    private void download(SDPlaybackParam videoSDItem) {
        if (currCam != null) {
            // Marks the adapter as busy and stops playback. Any earlier transfer is cancelled
            // before the dialog shows and the new download starts, so the presenter is asked for
            // one transfer at a time.
            videoAdapter.setDownloading(true);// 修改当前控件的下载状态
            stopPlayBackVideo(false);
            download_record = videoSDItem;
            download_path = FileUtils.getDownloadDir() + CommonUtils.generateFileName() + ".mp4";
            playBackPresenser.cancelDownload(currCam);
            showDownloadProgressDialog();
            //开始下载
            playBackPresenser.downloadRecord(currCam, videoSDItem.videoSource, download_path);
        }

    }


    /**
     * 下载失败处理
     */
    @Override
    public void startDownloadFail() {
        // The partial file is deleted in every case. The UI reset and failure toast are skipped
        // after a cancel, because the cancel button has already reset that state.
        deleteCurrentDownloadFile(download_path);

        if (!isCancelDownload) {
            if (null != download_record) {
                download_record.isDownloading = false;
                download_record.progress = 0;
                videoAdapter.setDownloading(false);
                eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
                videoAdapter.notifyDataSetChanged();
                if (downloadDialog != null) {
                    if (null != tv_download_progress)
                        tv_download_progress.setText("0 %");
                    if (null != dialog_download_progress) {
                        dialog_download_progress.setProgress(0L);
                    }
                    downloadDialog.dismiss();
                    downloadDialog = null;
                }
                ToastUtil.showCenterToast(R.string.download_fail);
            }
        }
    }

    @Override
    public void cancelDownloadFail() {
        //空实现
    }

    @Override
    public void cancelDownloadSuccess() {
        //空实现
    }

    /**
     * 下载开始成功：已取消则删除文件，否则开始检查下载进度
     */
    @Override
    public void startDownloadSuccess() {
        if (isCancelDownload) {
            deleteCurrentDownloadFile(download_path);
        } else {
            // Starts the watchdog at once with a new start time; it then reschedules itself every
            // 3 seconds.
            eventMsgHandler.post(queryCallbackIsNormal);
            download_startTime = System.currentTimeMillis();
        }
    }

    private void showDownloadProgressDialog() {
        // Reuses the dialog if it is still held.
        if (downloadDialog == null) {
            downloadDialog = new Dialog(getActivity(), R.style.myDialog);
            downloadDialog.setContentView(R.layout.dialog_download_progress_view);
        }

        isCancelDownload = false;
        downloadDialog.show();
        // In full screen, full-screen mode is entered again 50 ms after the dialog is shown.
        ActivityStack.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFullscreen) {
                    CommonUtils.enterFullScreen(getActivity());
                }
            }
        }, 50);

        TextView tv_cancel = (TextView) downloadDialog.findViewById(R.id.tv_cancel_download);
        tv_download_progress = (TextView) downloadDialog.findViewById(R.id.tv_download_progress);
        dialog_download_progress = (DialogDownloadProgress) downloadDialog.findViewById(R.id.iv_download);
        tv_download_progress.setText("0 %");
        dialog_download_progress.setProgress(0L);
        downloadDialog.setCancelable(false);//屏蔽所有非点击弹框的操作
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set first, so presenter replies that arrive later count as
                // cancelled. The handler then deletes the partial file and resets the record, the
                // adapter and the watchdog.
                isCancelDownload = true;
                downloadDialog.dismiss();
                if (isFullscreen) {
                    CommonUtils.enterFullScreen(getActivity());
                }
                if (null != download_record) {
                    if (!TextUtils.isEmpty(download_path)) {
                        File downFile = new File(download_path);
                        if (downFile.exists()) {
                            downFile.delete();
                        }
                    }
                    download_record.isDownloading = false;
                    download_record.progress = 0;
                    playBackPresenser.cancelDownload(currCam);
                    videoAdapter.setDownloading(false);
                    eventMsgHandler.removeCallbacks(queryCallbackIsNormal);//下载时候移除回调
                    videoAdapter.notifyDataSetChanged();
                    if (downloadDialog != null) {
                        if (null != tv_download_progress)
                            tv_download_progress.setText("0 %");
                        if (null != dialog_download_progress) {
                            dialog_download_progress.setProgress(0L);
                        }
                        // The dialog was dismissed above, so only the reference is dropped.
                        downloadDialog = null;
                    }
                }
            }
        });
    }

    /**
     * 删除已经下载的文件
     */
    private void deleteCurrentDownloadFile(String filePath) {
        // An empty path or a missing file does nothing.
        if (!TextUtils.isEmpty(filePath)) {
            File downFile = new File(filePath);
            if (downFile.exists()) {
                downFile.delete();
            }
        }
    }

    /**
     * 检查下载进度回调是否超时
     */
    private Runnable queryCallbackIsNormal = new Runnable() {
        @Override
        public void run() {
            // While the last progress or start time is at most 30 seconds old, it checks again in
            // 3 seconds. After that it sends DOWNLOAD_TIME_OUT once and stops. If progress stops
            // just after a check, the timeout comes 30 to 33 seconds later.
            if ((System.currentTimeMillis() - download_startTime) <= 30000L) {
                eventMsgHandler.postDelayed(queryCallbackIsNormal, 3000L);
            } else {
                eventMsgHandler.sendEmptyMessage(DOWNLOAD_TIME_OUT);
            }
        }
    };

    @Override
    public void showRecordDatesOfYearView(int[] year, int[] recordDates) {
    }
    /**
     * Height-to-width ratio of 9/16, used for the portrait player size and for the width of the
     * unstretched full-screen video.
     */
    private double rate = 9d / 16d;
}
