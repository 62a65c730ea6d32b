/*
 * Lists the SD-card recordings of one NVR channel for a chosen day, plays a selected recording on
 * a surface view, keeps a seek bar and a timeline in step with playback, and downloads recordings
 * to local files. A date picked in the three-card calendar pager, or the search button, calls
 * presenter.getPlayBackList. The result comes back through the PlaybackCallback methods, which
 * sort the list, feed the list adapter and the timeline, and start one recording through
 * presenter.openPlayBack and then surfaceView.startPlayback. A one-second runnable on mainThread
 * reads the surface PTS to move the UI, and for older NVRs it moves on to the next recording. The
 * flags isSeek, isVideoPlaying and isDownloading are shared by these paths, and onPause stops
 * playback, cancels a running download and removes both runnables.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.Manifest;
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
import android.view.LayoutInflater;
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
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.ViewPager;

import event.DeviceEventListener;
import event.DeviceEventManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragment;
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
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils.SildeDirection;
import com.zendevo.zendevo.module.cloudvideo.view.NVRPlayBackTimeLineView;
import calendar.TimeLineListener;
import com.zendevo.zendevo.module.setting.view.NVRSDVideoSurfaceView;
import com.ivyio.sdk.DownloadRecord;
import com.ivyio.sdk.PlaybackRecordListInfoArgsType0;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.DateUtils;
import app.util.FileUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import playback.AudioConfig;
import presenter2.NvrPlaybackPresenter;

import adapter.PlaybackVideoAdapter;

import callback.PlaybackCallback;

/**
 * NVR 录像回访时间轴
 */
public class NVRSDPlayBackTimeLineFragment extends BaseFragment implements View.OnClickListener,
    CalendarCard.CalendarListener, PlaybackCallback, AdapterView.OnItemClickListener,
    SeekBar.OnSeekBarChangeListener {

  /**
   * Tag passed to both Log and Logger2 for every debug line written by this fragment.
   */
  private String TAG = "NVRSDPlayBackTimeLineActivity";

  @BindView(R.id.iv_NextMonth)
  ImageView iv_NextMonth;
  @BindView(R.id.iv_PreMonth)
  ImageView iv_PreMonth;
  @BindView(R.id.tvCurrentMonth)
  TextView tvCurrentMonth;
  @BindView(R.id.vp_calendar)
  ViewPager vp_calendar;

  @BindView(R.id.tv_date_nvr)
  TextView tv_date_nvr;
  @BindView(R.id.playback_timeline)
  NVRPlayBackTimeLineView playback_timeline;

  // 定义 CalendarViewAdpater
  private CalendarViewAdapter adapter;
  /**
   * The three calendar cards, fetched from the adapter the first time the calendar slides out;
   * until then this is null, including when onPageSelected passes it on.
   */
  private CalendarCard[] mShowViews;
  /**
   * Set by the month arrows and clickDate just before the pager page changes, so onPageSelected
   * knows which way the user moved; clickDate puts it back to NO_SILDE afterwards.
   */
  private SildeDirection mDirection = SildeDirection.NO_SILDE;

  /**
   * Static, so every instance shares it; initControl and clickDate set it, calendar cards are
   * refreshed with it, and onDestroy clears it.
   */
  public static CustomDateCalendar CHOSE_DAY;           // 当前选中的时间
  /**
   * Reparsed from the date label in onTimeScrollEnd and replaced in clickDate;
   * onGetPlayBackListSucc compares its start time against today to pick which recording to play
   * first.
   */
  private CustomDateCalendar currDateLive;              // 选择的时间
  @BindView(R.id.ly_close_calendar)
  View ly_close_calendar;                 // 关闭日历视图控件
  @BindView(R.id.ly_calendar_view_live_nvr)
  View ly_calendar_view_live_nvr;         // 日历视图控件
  @BindView(R.id.iv_search_nvr)
  ImageView iv_search_nvr;                // 搜索按钮
  @BindView(R.id.ll_sdcard_search)
  View ll_sdcard_search;

  /**
   * Read from the activity intent extra "current_channel" and given to every presenter and surface
   * call; it is -1 when the extra is missing.
   */
  private int mCurrentChannel = 0;
  @BindView(R.id.ly_video_control_seekbar_nvr)
  View ly_video_control_seekbar_nvr;       //控制视频工具
  @BindView(R.id.imgbtn_pause_nvr)
  ImageButton imgbtn_pause;
  @BindView(R.id.imgbtn_audio_nvr)
  ImageView imgbtn_audio_nvr;
  @BindView(R.id.iv_back_fullscreen)
  ImageView iv_back_fullscreen;
  @BindView(R.id.ib_sd_card_full_screen)
  ImageView ib_sd_card_full_screen;          // 全屏按钮
  @BindView(R.id.sb_progress_nvr)
  SeekBar sb_progress;//播放条

  /**
   * Holds the current day's recordings; after onGetPlayBackListSucc it is ordered by ascending
   * start time, which playNextVideo relies on, and onDestroy sets it to null.
   */
  private ArrayList<PlaybackRecordListInfoArgsType0> videoList = new ArrayList<PlaybackRecordListInfoArgsType0>();
  private PlaybackVideoAdapter videoAdapter;
  @BindView(R.id.lv_sdvideo_nvr)
  ListView lv_sdvideo_nvr;

  @BindView(R.id.surface_nvr)
  NVRSDVideoSurfaceView surfaceView;

  /**
   * Gates the mute button, the pause button and the tap-to-toggle controls; initSeekBarView and
   * the open and seek success callbacks set it true.
   */
  private boolean isVideoPlaying = false;
  private boolean isMute = false;
  /**
   * Seek bar positions in seconds from the recording start, captured when a drag begins and ends;
   * the end value becomes the seek target in performSeekPlayBackVideo.
   */
  private int seekbarStartTrack = 0;
  private int seekbarStopTrack = 0;
  /**
   * While true the UI runnable leaves the seek bar and timeline alone, so a drag or scrub is not
   * overwritten by the playing position; the seek callbacks clear it.
   */
  private boolean isSeek = false;

  /**
   * Length in seconds of the current recording (eTime - sTime), also used as the seek bar maximum;
   * the older-NVR path stops at it and plays the next recording.
   */
  private long totalTimes=0;
  /**
   * Grows by the drag distance (stop minus start) on each successful seek bar seek.
   */
  private long offsetTimes=0;

  @BindView(R.id.iv_loading_sdfile_nvr)
  ImageView iv_loading_sdfile_nvr;    //fileList加载图标
  @BindView(R.id.iv_loading_sdvideo_nvr)
  ImageView iv_loading_sdvideo_nvr;  //视频加载图标
  @BindView(R.id.fl_sdcard_video_view_nvr)
  FrameLayout fl_sdcard_video_view;
  @BindView(R.id.sd_video_frame_nvr)
  SDVideoFrame sd_video_frame;
  @BindView(R.id.tv_video_scale_rate)
  TextView tv_video_scale_rate;

  @BindView(R.id.tv_no_sdcard_nvr)
  TextView tv_no_sdcard_nvr;          // 无视频时展示
  private NVR mNVR;
  private NvrPlaybackPresenter presenter;
  /**
   * The recording being played or opened; the runnable, the seek code and onResume all read its
   * sTime and eTime.
   */
  private PlaybackRecordListInfoArgsType0 playbackRecordInfo;
  /**
   * True while the pause icon shows, that is while playback should run; the pause button flips it
   * and then resumes when it becomes true and pauses when it becomes false.
   */
  private boolean isPlayPause = false;
  /**
   * Handler bound to the thread that builds the fragment; it schedules both uiUpdateRunnalbe and
   * the download watchdog, which stop only through removeCallbacks.
   */
  private Handler mainThread = new Handler();
  private float mDensity;
  private Unbinder unbinder;
  /**
   * Only a result of NVR_RESULT_INFO_CODE for this request code makes onActivityResult reload the
   * recording list.
   */
  private static final int NVR_REQUEST_INFO_CODE = 1;
  private static final int NVR_RESULT_INFO_CODE = 2;
  private final int PERMISSIONS_CODE_SDCARD = 1;//扩展SD卡存储权限
  private DeviceEventListener deviceEventMsg;    //dev move msg
  private int DownPosition = -1;//下载进度条背景改变的position
  private Dialog downloadDialog;
  private TextView tv_download_progress;
  private DialogDownloadProgress dialog_download_progress;
  /**
   * Set at the end of setFullScreen; the full-screen buttons and onBackPressedCompat read it to
   * choose the orientation to request.
   */
  public boolean isFullscreen;         // 判断是否是全屏
  @BindView(R.id.fl_NVRsd_playback)
  View ly_down_view_nvr;
  @BindView(R.id.ly_scrollview)
  ScrollView ly_scrollview;
  /**
   * Absolute target time in seconds of the last seek, or 0 when none is pending; the UI runnable
   * uses it to ignore frames decoded before the seek took effect.
   */
  int mSeektimePosition = 0;
  /**
   * Frame position in seconds captured just before the last seek was sent; compared with the
   * target to tell whether that seek went forwards or backwards.
   */
  long mSeekFramePTS = 0;
  //定时刷新 定时器
  private Runnable uiUpdateRunnalbe = new Runnable() {
    // Reposts itself every 1000 ms at the end of run whatever the branch, so callers start it with
    // postDelayed and stop it with removeCallbacks, and they remove it first to avoid running two
    // copies.
    public void run() {
      // A PTS of -1 or 0 is treated as "no frame yet", and without a current recording there is no
      // range to measure against, so nothing moves until both exist.
      if (surfaceView != null &&
          -1 != surfaceView.getPTS() &&
          0 != surfaceView.getPTS() && playbackRecordInfo != null) {
        if (CommonUtils.isNewNvr(mNVR)) {
          // New NVRs report an absolute timestamp in milliseconds; dividing by 1000 gives seconds
          // on the same scale as sTime and eTime, and progress is the offset from sTime.
          long currFrames = surfaceView.getPTS() / 1000;
          long progress = (int) (currFrames - playbackRecordInfo.sTime);
          long totalTime = playbackRecordInfo.eTime - playbackRecordInfo.sTime;
          // Snaps to the end once 98% is reached, so the bar fills even if the last frames never
          // arrive; with sTime 1000 and eTime 1100, a frame at 1098 gives 98% and the bar is set
          // to 100.
          if ((int) ((float) progress / totalTime * 100) >= 98) {
            progress = totalTime;
          }
          if (!isSeek) {
            if (currFrames >= playbackRecordInfo.sTime && currFrames <= playbackRecordInfo.eTime) {
              // Accepts a frame only once it has reached the seek target; mSeektimePosition is 0
              // when no seek is pending, so every in-range frame passes.
              if (currFrames >= mSeektimePosition) {
                // Forward seek (target above the old position) passes once frames pass the old
                // position; backward seek needs the old position to be above the current frame.
                // Example: old 5000, seek to 4000, a stale frame at 5001 fails because 5000 > 5001
                // is false, while a frame at 4100 is shown.
                if ((mSeektimePosition > mSeekFramePTS && mSeekFramePTS < currFrames)
                        || (mSeektimePosition < mSeekFramePTS && mSeekFramePTS > currFrames)
                        || (mSeektimePosition == 0)
                ){
                  sb_progress.setProgress((int) progress);
                  if (playback_timeline != null)
                    playback_timeline.scrollToTime(currFrames);
                }
              }
            }
          }
        } else {
          // Older NVRs report PTS relative to the recording start, so seconds go straight onto the
          // seek bar and are compared with totalTimes instead of sTime and eTime.
          int currFrames = (int) (surfaceView.getPTS() / 1000);
          if (!isSeek) {
            if(currFrames>0)
              sb_progress.setProgress(currFrames);
            if (playback_timeline != null)
              playback_timeline.updateProgress(currFrames, (int) totalTimes);
            Logger2.debug(TAG, "uiUpdateRunnalbe currFrames=" +
                    currFrames + " totalTimes=" + totalTimes + " playbackRecordInfo.sTime==" + playbackRecordInfo.sTime);
            // At the end of the recording the timer is removed before moving on; it is posted
            // again from onOpenPlayBackVideoSucc when the next recording opens.
            if (currFrames >= totalTimes) {
              mainThread.removeCallbacks(uiUpdateRunnalbe);
              //播放下一个录像
              playNextVideo(playbackRecordInfo);
            }
          }
        }
      }
      mainThread.postDelayed(this, 1000);
    }
  };
  private boolean isFirstOpenPlayback = true;
  /**
   * Reset to the current time when the download starts and on every progress event, so the
   * watchdog measures time since the last sign of progress.
   */
  private long download_startTime;
  /**
   * Height-to-width ratio of the portrait video area: a 1080 px wide screen gives (int)(1080 *
   * 0.5625) = 607 px of height.
   */
  private double rate = 0.5625;//播放窗口宽高比例
  private boolean isCancelDownload = false;   // 判断是否取消下载
  private boolean isDownloading = false;      // 是否在下载中
  private String download_path = "";          // 下载视频的路径
  private static final int DOWNLOAD_TIME_OUT = 10 * 1000;                   // 下载超时时间
  private static final int UI_UPDATE_INTERVAL = 1000;                       // 控制UI刷新时间
  /**
   * The progress value in a device event that marks a download as finished.
   */
  private static final int MAX_DOWNLOAD_PROGRESS = 100;                     // 下载最大值
  /**
   * Threshold the watchdog uses: a download that goes quiet at or above this percent is treated as
   * finished instead of failed.
   */
  private static final int MAX_ALREADY_DOWNLOAD_PROGRESS = 95;              // 已下载最大值
  //隔段时间查询下载回调
  private Runnable queryCallbackIsNormal = new Runnable() {
    // Download watchdog, first posted by startDownloadSuccess; every 3 s it checks whether 60 s
    // have passed since download_startTime, which progress events keep pushing forward.
    @Override
    public void run() {
      // 1. 下载超过1分钟还没回调，间隙超过1分钟
      if ((System.currentTimeMillis() - download_startTime) > 60 * 1000) {
        // A silent download that had reached at least 95% is closed as a success: the SDK download
        // is cancelled, the dialog reset and the file handed to the media scanner.
        if (dialog_download_progress.getProgress() >= MAX_ALREADY_DOWNLOAD_PROGRESS) {
          mainThread.removeCallbacks(queryCallbackIsNormal);
          videoAdapter.setDownloading(false);
          presenter.cancelDownload(mNVR);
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
          // Below 95% after a minute of silence the download is failed, which also deletes the
          // partial file.
          startDownloadFail();
        }
      } else {
        mainThread.postDelayed(queryCallbackIsNormal, 3 * 1000);
      }
    }
  };

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.nvr_sd_playback_timeline_view, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    // Keeps the screen on for as long as the activity window carries this flag.
    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    initControl();
    return rootView;
  }

  private void initControl() {
    ZendevoApplication application = ZendevoApplication.getInstance();
    // The NVR comes from the application cache under "global_current_nvr" and may be null, which
    // is why many later steps check mNVR first.
    mNVR = (NVR) application.getCache("global_current_nvr", false);
    mCurrentChannel = getActivity().getIntent().getIntExtra("current_channel", -1);
    // Portrait video area is screen width by width * rate; setFullScreen rebuilds these sizes on
    // rotation.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        com.zendevo.zendevo.ActivityStack.screenWidth, (int) (com.zendevo.zendevo.ActivityStack.screenWidth * rate));
    surfaceView.setLayoutParams(layoutParams);
    surfaceView.setOnPlayFail(new NVRSDVideoSurfaceView.PlayStateListener() {
      @Override
      public void onPlayFail() {
        mainThread.removeCallbacks(uiUpdateRunnalbe);
        sb_progress.setProgress((int) totalTimes);
        // When playback fails, moves on to the next recording unless the adapter's selected
        // position is 0; at position 0 it pauses and shows the play icon.
        if (videoAdapter.getSelectedPosition() != 0) {
          playNextVideo(playbackRecordInfo);
        } else {
          isPlayPause = true;
          surfaceView.pausePlayback(CommonUtils.isNewNvr(mNVR));
          imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
        }
      }

      @Override
      public void onPlayStart() {
        // First frame shown: hide the video spinner and allow pinch scaling, which onItemClick
        // turns off while a new item loads.
        loadingStop(iv_loading_sdvideo_nvr);
        if (sd_video_frame != null) {
          sd_video_frame.setAllowScaleOperate(true);
        }
      }
    });

    if (mNVR != null) {
      surfaceView.setSdkHandler(mNVR.getSDKHandler());
      // Only new NVRs show the audio button; its icon follows the current isMute value.
      if (CommonUtils.isNewNvr(mNVR)) {
        imgbtn_audio_nvr.setVisibility(View.VISIBLE);
        if (isMute) {
          imgbtn_audio_nvr.setBackgroundResource(R.drawable.a_sel_audio_mute);
        } else {
          imgbtn_audio_nvr.setBackgroundResource(R.drawable.a_sel_audio_open);
        }
      }
    }
    mDensity = getResources().getDisplayMetrics().density;
    // The presenter reports back through this fragment's PlaybackCallback methods; it is built
    // with mNVR even when that is null.
    presenter = new NvrPlaybackPresenter(this, mNVR);
    presenter.setView(this);
    currDateLive = new CustomDateCalendar();
    ly_calendar_view_live_nvr.setVisibility(View.GONE);
    tv_date_nvr.setText(CalendarUtils.formatDate(currDateLive));
    CHOSE_DAY = currDateLive;
    // Three calendar cards are recycled by the pager adapter; each gets the chosen day and the
    // NVR's date list only when an NVR is present.
    CalendarCard[] views = new CalendarCard[3];
    for (int i = 0; i < 3; i++) {
      views[i] = new CalendarCard(getContext(), this);
      if (mNVR != null)
        views[i].setDate(CHOSE_DAY, mNVR.getDateList());
    }
    adapter = new CalendarViewAdapter(views);
    setViewPager();
    //录像列表
    videoAdapter = new PlaybackVideoAdapter(getActivity(), lv_sdvideo_nvr, mNVR);
    lv_sdvideo_nvr.setAdapter(videoAdapter);
    lv_sdvideo_nvr.setOnItemClickListener(this);
    videoAdapter.setOnDownloadListener(playbackRecordInfo -> {
      // On API levels above Q (29) the download starts at once; on Q and below it first asks for
      // WRITE_EXTERNAL_STORAGE, with a rationale, and downloads only in onGranted.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        downloadVideo(playbackRecordInfo);
      } else {
        PermissionRequest request = PermissionRequest.getInstance();
        request.setRequestCode(PERMISSIONS_CODE_SDCARD)
            .setRationale(new PermissionRationale(getString(R.string.request_permission_title), "\u201c" +
                getString(com.qq.e.R.string.app_name) + "\u201d" + getString(R.string.request_write_external_storage_permission_tip)))
            .setShowRationale(true).setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).setCallback(new PermissionCallback() {
              @Override
              public void onGranted(int requestCode) {
                super.onGranted(requestCode);
                downloadVideo(playbackRecordInfo);
              }

              @Override
              public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                // On denial a second rationale explains the missing storage permission; returning
                // true tells the permission helper the denial was handled here.
                if (request != null) {
                  request.showDeniedRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title)
                      , "\u201c" + getString(com.qq.e.R.string.app_name) + "\u201d" + getString(R.string.request_storage_no_permission_des)));
                }
                return true;
              }
            });
        request.request();
      }
    });
    surfaceView.setNvrChannel(mCurrentChannel);
    tv_no_sdcard_nvr.setVisibility(View.GONE);
    // Shows the list spinner, then asks for the recordings of the date shown in the label; the
    // spinner is stopped by the list callbacks.
    loadingStart(iv_loading_sdfile_nvr);
    searchPlaybackVideoList();
    sb_progress.setOnSeekBarChangeListener(this);
    playback_timeline.init();
    playback_timeline.setTimeLineListener(new TimeLineListener() {

      @Override
      public void onTimeScrollStart() {
        Log.d(TAG, "onTimeScrollStart");
        // Scrubbing the timeline stops the UI timer and sets isSeek so the playing position does
        // not pull the timeline back under the finger.
        mainThread.removeCallbacks(uiUpdateRunnalbe);//停止定时器
        isSeek = true;
      }

      @Override
      public void onTimeScrollMove(long timeStamp) {
        Log.d(TAG, "onTimeScrollMove:  " + timeStamp);
      }

      @Override
      public void onTimeScrollEnd(long timeStamp) {
        Log.d(TAG, "onTimeScrollEnd:  " + timeStamp);
        //toSeek

        currDateLive = CalendarUtils.parseDate(tv_date_nvr);
        // Finds the recording under the released time on the date in the label; with no recording
        // there, isSeek is cleared and the timer restarts after a second, leaving playback as it
        // was.
        PlaybackRecordListInfoArgsType0 recordInfo = playback_timeline.findRecordAt(timeStamp,currDateLive);
        if (recordInfo == null) {
          isSeek = false;
          mainThread.removeCallbacks(uiUpdateRunnalbe);
          mainThread.postDelayed(uiUpdateRunnalbe, 1000);
          return;
        }
        // The released timeline value becomes the seek target in seconds, and the current frame
        // position is saved so the UI runnable can filter stale frames.
        mSeektimePosition = (int) playback_timeline.getValue();
        mSeekFramePTS = surfaceView.getPTS() / 1000;
        if (videoAdapter != null && recordInfo != null) {
          if (CommonUtils.isNewNvr(mNVR)) {
            Logger2.info("", "seektime  onTimeScrollEnd " + recordInfo.sTime + "   " + recordInfo.eTime + "     " + mSeektimePosition);
            // New NVR with the target strictly inside the recording: playback is stopped and a
            // range seek is sent, and onTimeLineSeekPlayBackVideoSucc restarts the surface. At a
            // recording edge, or on an older NVR, the recording is played from its start instead.
            if (mSeektimePosition < recordInfo.eTime && mSeektimePosition > recordInfo.sTime) {
              isSeek = true;
              if (surfaceView != null) {
                surfaceView.stopPlay();
              }
              NVRSDPlayBackTimeLineFragment.this.playbackRecordInfo = recordInfo;
              loadingStart(iv_loading_sdvideo_nvr);
              ly_video_control_seekbar_nvr.setVisibility(View.GONE);
              sb_progress.setProgress(0);
              initSeekBarView(playbackRecordInfo);
              presenter.seekPlayBackRange(mNVR, mCurrentChannel,
                  playbackRecordInfo.sTime, playbackRecordInfo.eTime, mSeektimePosition);
              int posititon = videoAdapter.indexOf(recordInfo);
              videoAdapter.setSelectedPosition(posititon);
            } else {
              playSDPlaybackVideo(recordInfo);
              int posititon = videoAdapter.indexOf(recordInfo);
              videoAdapter.setSelectedPosition(posititon);
            }
          } else {
            playSDPlaybackVideo(recordInfo);
            int posititon = videoAdapter.indexOf(recordInfo);
            videoAdapter.setSelectedPosition(posititon);
          }
        }
      }

      @Override
      public void onTimeLineTypeChanged(int type) {
        // Type 2 uses the cloud-video colour and any other type the human-detection colour, each
        // in the light variant when themeStyle is 0 and the dark one otherwise.
        if (type != 2) {
          playback_timeline.setCloudVideoColor(com.zendevo.zendevo.ActivityStack.themeConfig.themeStyle
              == 0 ? R.color.light_time_line_bg_human
              : R.color.dark_time_line_bg_human);
        } else {
          playback_timeline.setCloudVideoColor(com.zendevo.zendevo.ActivityStack.themeConfig.themeStyle
              == 0 ? R.color.light_timeline_have_cloud
              : R.color.dark_timeline_have_cloud);
        }
      }
    });

    //Seek
    sd_video_frame.setLiveVideoExtendsListener(new SDVideoFrame.LiveVideoExtendsListener() {
      boolean scaleFlag = false;

      @Override
      public void onScaleChanged(String scaleRate) {
        if (tv_video_scale_rate != null) {
          tv_video_scale_rate.setVisibility(View.VISIBLE);
          tv_video_scale_rate.setText("x" + scaleRate);
        }
      }

      @Override
      public void onTouchDownEvent() {
        // A tap on the video toggles the control bar, but only while a recording is playing.
        if (isVideoPlaying) {
          ly_video_control_seekbar_nvr.setVisibility(ly_video_control_seekbar_nvr.getVisibility() == View.VISIBLE ?
              View.GONE : View.VISIBLE);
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
      /* **************************************切换至全屏模式******************************************* */

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // Rotation drives the full-screen layout: the full-screen buttons only request an orientation,
    // and this callback applies the layout for the resulting one.
    switch (newConfig.orientation) {
      case Configuration.ORIENTATION_LANDSCAPE:// 横屏
        setFullScreen(true);
        break;
      case Configuration.ORIENTATION_PORTRAIT: // 竖屏
        setFullScreen(false);
        break;
    }
    super.onConfigurationChanged(newConfig);
  }

  private void setFullScreen(boolean full) {
    Window window = getActivity().getWindow();

    // Full screen hides the lower panel and the full-screen button, shows the back button, and
    // sizes the video frame and surface to the whole screen, centred.
    if (full) {
      CommonUtils.enterFullScreen(getActivity());
      if (ly_down_view_nvr != null) {
        ly_down_view_nvr.setVisibility(View.GONE);
      }
      // From API 35 the system bars are hidden through the insets controller and can be swiped
      // back for a short time; below that the legacy window full-screen flags are used.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window,
                window.getDecorView());
        insetsController.hide(WindowInsetsCompat.Type.systemBars());
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        window.setDecorFitsSystemWindows(false);
      }else {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      }
      if (ib_sd_card_full_screen != null) {
        ib_sd_card_full_screen.setVisibility(View.GONE);
      }
      if (iv_back_fullscreen != null) {
        iv_back_fullscreen.setVisibility(View.VISIBLE);
      }
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
      if (fl_sdcard_video_view != null) {
        fl_sdcard_video_view.setLayoutParams(params);
      }
      // Width and height are swapped, screenHeight as width and screenWidth as height, for the
      // landscape layout; the scalable frame is also told to stretch.
      FrameLayout.LayoutParams params_frame = new FrameLayout.LayoutParams
          (com.zendevo.zendevo.ActivityStack.screenHeight, com.zendevo.zendevo.ActivityStack.screenWidth);
      params_frame.gravity = Gravity.CENTER;
      if (sd_video_frame != null) {
        sd_video_frame.setLayoutParams(params_frame);
        sd_video_frame.setIs_screen_stretch(true);
      }
      FrameLayout.LayoutParams params_surface_view = new FrameLayout.LayoutParams(
          com.zendevo.zendevo.ActivityStack.screenHeight, com.zendevo.zendevo.ActivityStack.screenWidth);
      params_surface_view.gravity = Gravity.CENTER;
      if (surfaceView != null) {
        surfaceView.setLayoutParams(params_surface_view);
      }
    } else {
      // Leaving full screen restores system bars and the lower panel, and sizes the container,
      // frame and surface back to screen width by width * rate.
      CommonUtils.exitFullScreen(getActivity());
      if (ll_sdcard_search != null) {
        ll_sdcard_search.setVisibility(View.VISIBLE);
      }
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
        WindowInsetsControllerCompat insetsController = WindowCompat.getInsetsController(window,
                window.getDecorView());
        insetsController.show(WindowInsetsCompat.Type.systemBars());
        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        window.setDecorFitsSystemWindows(true);
      }else {
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
      }
      if (ly_down_view_nvr != null) {
        ly_down_view_nvr.setVisibility(View.VISIBLE);
      }
      if (ib_sd_card_full_screen != null) {
        ib_sd_card_full_screen.setVisibility(View.VISIBLE);
      }
      if (iv_back_fullscreen != null) {
        iv_back_fullscreen.setVisibility(View.GONE);
      }
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(com.zendevo.zendevo.ActivityStack.screenWidth,
          (int) (com.zendevo.zendevo.ActivityStack.screenWidth * rate));
      if (fl_sdcard_video_view != null) {
        fl_sdcard_video_view.setLayoutParams(params);
      }
      FrameLayout.LayoutParams params_frame = new FrameLayout.LayoutParams(com.zendevo.zendevo.ActivityStack.screenWidth,
          (int) (com.zendevo.zendevo.ActivityStack.screenWidth * rate));
      params_frame.gravity = Gravity.CENTER;
      if (sd_video_frame != null) {
        sd_video_frame.setLayoutParams(params_frame);
      }
      FrameLayout.LayoutParams params_surface_view = new FrameLayout.LayoutParams(
          com.zendevo.zendevo.ActivityStack.screenWidth, (int) (com.zendevo.zendevo.ActivityStack.screenWidth * rate));
      params_surface_view.gravity = Gravity.CENTER;
      if (surfaceView != null) {
        surfaceView.setLayoutParams(params_surface_view);
      }
    }
    // Portrait passes true and landscape false, so notch devices get margins that match the
    // current orientation.
    setFullScreenNorchParams(!full);
    isFullscreen = full;
  }

  private void setFullScreenNorchParams(boolean isHaveNorch) {
    // Only acts on devices with a notch. Portrait uses fixed margins (15 dp and 10 dp for the back
    // button, 10 dp for the pause and audio buttons); landscape uses half of notchHeight so the
    // controls clear the cutout.
    if (CommonUtils.hasNotch(getActivity())) {
      if (isHaveNorch) {
        CommonUtils.exitFullScreen(getActivity());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) ConvertUtils.dpToPx(33, getActivity()),
            (int) ConvertUtils.dpToPx(33, getActivity()));
        params.leftMargin = (int) ConvertUtils.dpToPx(15, getActivity());
        params.topMargin = (int) ConvertUtils.dpToPx(10, getActivity());
        if (iv_back_fullscreen != null) {
          iv_back_fullscreen.setLayoutParams(params);
        }
        // These casts require the pause and audio buttons to sit in LinearLayout parents.
        LinearLayout.LayoutParams pauseBtnParams = (LinearLayout.LayoutParams) imgbtn_pause.getLayoutParams();
        pauseBtnParams.leftMargin = (int) ConvertUtils.dpToPx(10, getActivity());
        imgbtn_pause.setLayoutParams(pauseBtnParams);
        LinearLayout.LayoutParams audioBtnParams = (LinearLayout.LayoutParams) imgbtn_audio_nvr.getLayoutParams();
        audioBtnParams.rightMargin = (int) ConvertUtils.dpToPx(10, getActivity());
        imgbtn_audio_nvr.setLayoutParams(audioBtnParams);
      } else {
        CommonUtils.enterFullScreen(getActivity());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) ConvertUtils.dpToPx(33, getActivity()),
            (int) ConvertUtils.dpToPx(33, getActivity()));
        params.leftMargin = (int) ConvertUtils.dpToPx(com.zendevo.zendevo.ActivityStack.notchHeight / 2, getActivity());
        params.topMargin = (int) ConvertUtils.dpToPx(20, getActivity());
        if (iv_back_fullscreen != null) {
          iv_back_fullscreen.setLayoutParams(params);
        }
        LinearLayout.LayoutParams pauseBtnParams = (LinearLayout.LayoutParams) imgbtn_pause.getLayoutParams();
        pauseBtnParams.leftMargin = (int) ConvertUtils.dpToPx(com.zendevo.zendevo.ActivityStack.notchHeight / 2, getActivity());
        imgbtn_pause.setLayoutParams(pauseBtnParams);
        LinearLayout.LayoutParams audioBtnParams = (LinearLayout.LayoutParams) imgbtn_audio_nvr.getLayoutParams();
        audioBtnParams.rightMargin = (int) ConvertUtils.dpToPx(com.zendevo.zendevo.ActivityStack.notchHeight / 2, getActivity());
        imgbtn_audio_nvr.setLayoutParams(audioBtnParams);
      }
    }
  }
    /* **********************************界面控件事件处理*********************************************  */

  @OnClick({R.id.iv_PreMonth, R.id.iv_NextMonth, R.id.iv_back_fullscreen, R.id.tv_date_nvr,
      R.id.iv_search_nvr, R.id.imgbtn_audio_nvr, R.id.imgbtn_pause_nvr, R.id.ib_sd_card_full_screen,
      R.id.ly_close_calendar})
  @Override
  public void onClick(View v) {
    int id = v.getId();
    switch (id) {
      case R.id.ib_sd_card_full_screen://全屏
      case R.id.iv_back_fullscreen:
        // Only the requested orientation changes here; onConfigurationChanged then calls
        // setFullScreen with the new state.
        if (isFullscreen) {
          getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
          getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        break;

      case R.id.imgbtn_audio_nvr://打开(关闭)音频
        if (isVideoPlaying) {
          isMute = !isMute;
          // AudioConfig.isMute is global. onOpenPlayBackVideoSucc applies it again on each open.
          AudioConfig.isMute = isMute;
          if (isMute) {
            imgbtn_audio_nvr.setBackgroundResource(
                R.drawable.a_sel_audio_mute);
          } else {
            imgbtn_audio_nvr.setBackgroundResource(
                R.drawable.a_sel_audio_open);
          }
        }
        break;
      case R.id.imgbtn_pause_nvr://暂停
        if (isVideoPlaying) {
          // Flips the play state first, then resumes if it is now true or pauses if false, showing
          // the icon for the next action.
          isPlayPause = !isPlayPause;
          if (isPlayPause) {
            surfaceView.resumePlayback(true);
            imgbtn_pause.setBackgroundResource(
                R.drawable.a_sel_video_pause);
          } else {
            surfaceView.pausePlayback(true);
            imgbtn_pause.setBackgroundResource(
                R.drawable.a_sel_video_paly);
          }
        }
        break;

      case R.id.iv_NextMonth://向前滑动
        // Moves the pager one month forward; once the title shows the current month, the next
        // arrow is greyed and disabled so later months cannot be reached.
        mDirection = SildeDirection.RIGHT;
        vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        String currMonth = CommonUtils.getText(tvCurrentMonth);
        if (DateUtilCalendar.isCurrentMonth(currMonth)) {
          iv_NextMonth.setBackground(getResources().
              getDrawable(com.zendevo.zendevo.ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable :
                  R.drawable.dm_date_rightarrow_disable));
          iv_NextMonth.setEnabled(false);
        }
        break;
      case R.id.iv_PreMonth://向后滑动
        // Going back a month always leaves a later month to return to, so the next arrow is
        // re-enabled with its normal theme drawable.
        mDirection = SildeDirection.LEFT;
        vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
        iv_NextMonth.setBackground(getResources().
            getDrawable(com.zendevo.zendevo.ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.
                a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
        iv_NextMonth.setEnabled(true);
        break;


      case R.id.tv_date_nvr://日历视图
        // The date label toggles the calendar: hide it when visible, otherwise slide it out and
        // refresh the cards.
        if (ly_calendar_view_live_nvr.getVisibility() == View.VISIBLE) {
          CalendarUtils.hideCalendar(ly_calendar_view_live_nvr, getActivity());
        } else {
          calendarSlideOut();
        }
        break;
      case R.id.iv_search_nvr://按照时间搜索视频
        // The search button and date label stay disabled until onGetPlayBackListSucc or
        // onGetPlayBackListFail re-enables them, so only one list request runs at a time.
        if (iv_search_nvr != null && iv_search_nvr.isEnabled() == true) {
          iv_search_nvr.setEnabled(false);
          if (tv_date_nvr != null) {
            tv_date_nvr.setClickable(false);
          }
          tv_no_sdcard_nvr.setVisibility(View.GONE);
          loadingStart(iv_loading_sdfile_nvr);
          // A playing recording is stopped and the seek bar reset to the old recording's length
          // before the playback session is closed and the new list requested.
          if (isVideoPlaying) {
            imgbtn_pause.setBackgroundResource(
                R.drawable.a_sel_video_pause);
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
          presenter.closePlayBack(mCurrentChannel);
          searchPlaybackVideoList();
        }
        break;
      case R.id.ly_close_calendar://关闭日历控件
        CalendarUtils.hideCalendar(ly_calendar_view_live_nvr, getActivity());
        break;
      default:
        break;
    }
  }

  /* **************************************加载布局*********************************************  */
  // 加载loading视图
  @SuppressLint("NewApi")
  public void loadingStart(View loadingView) {
    // Unlike loadingStop this does not check for null, so callers must pass a bound view.
    loadingRotateAnim(loadingView);
  }

  // 停止loading
  public void loadingStop(View loadingView) {
    // Null-safe, so it can run after views are unbound; hides the view and stops its rotation.
    if (loadingView == null) {
      return;
    }
    loadingView.setVisibility(View.GONE);
    loadingView.clearAnimation();
  }


  // 视频断开展示动画效果
  private void loadingRotateAnim(View loadingView) {
    loadingView.setVisibility(View.VISIBLE);
    Animation rotateAnimator = AnimationUtils.loadAnimation(getActivity(), R.anim.dialog_rotate);
    // A linear interpolator keeps the spinner turning at a constant speed instead of easing at
    // each turn.
    LinearInterpolator lin = new LinearInterpolator();
    rotateAnimator.setInterpolator(lin);
    loadingView.startAnimation(rotateAnimator);
  }
  /* **************************************录像列表*********************************************  */

  // 开始下载回调, 超时60S回调处理
  @Override
  public void startDownloadSuccess() {
    // If the user cancelled before the SDK confirmed the start, the partial file is removed and no
    // watchdog is started; otherwise the watchdog is posted and the silence clock starts.
    if (isCancelDownload) {
      deleteCurrentDownloadFile(download_path);
      return;
    }
    mainThread.post(queryCallbackIsNormal);
    download_startTime = System.currentTimeMillis();
  }

  // 下载文件失败
  @Override
  public void startDownloadFail() {
    // The partial file is deleted in every case, but the UI reset is skipped after a user cancel
    // because the cancel path has already done it.
    deleteCurrentDownloadFile(download_path);
    if (isCancelDownload) {
      return;
    }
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

  @Override
  public void cancelDownloadSuccess() {

  }

  @Override
  public void cancelDownloadFail() {

  }

  @Override
  public void changeDate(final CustomDateCalendar calendar) {
    // Called by the calendar cards when the shown month changes; updates the month title that the
    // arrow logic reads.
    tvCurrentMonth.setText(CalendarUtils.formatMonthTitle(calendar));
  }

  // 设置dayPager
  private void setViewPager() {
    vp_calendar.setAdapter(adapter);
    // Starting at page 498 leaves many pages on both sides for swiping; each page change is passed
    // with the cards and direction to CalendarUtils.onPageChanged.
    vp_calendar.setCurrentItem(498);
    vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int arg0) {

      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {

      }

      @Override
      public void onPageSelected(int arg0) {
        Logger2.debug(TAG, "onPageSelected.position-->" + arg0);
        CalendarUtils.onPageChanged(arg0, mShowViews, mDirection, adapter);
      }

    });
    // The next-month arrow starts disabled; only the previous-month arrow or calendarSlideOut
    // enables it again.
    iv_NextMonth.setBackground(getResources().
        getDrawable(com.zendevo.zendevo.ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable :
            R.drawable.dm_date_rightarrow_disable));
    iv_NextMonth.setEnabled(false);
  }

  //滑出日历视图
  private void calendarSlideOut() {
    CalendarUtils.showCalendar(ly_calendar_view_live_nvr, getActivity());
    // Cards are fetched once and reused; each one is then refreshed with the chosen day and the
    // NVR date list before the calendar scrolls to the day in the label.
    if (mShowViews == null) {
      mShowViews = (CalendarCard[]) adapter.getAllItems();
    }
    CustomDateCalendar time = CalendarUtils.parseDate(tv_date_nvr);
    CalendarCard.displayCalendar = time;
    for (int i = 0; i < 3; i++) {
      CalendarCard code = mShowViews[i];
      if (code != null && mNVR != null)
        code.setDate(CHOSE_DAY, mNVR.getDateList());
    }
    CalendarUtils.scrollToDay(ly_scrollview, time.day);
    String currMonth = CommonUtils.getText(tvCurrentMonth);
    // Same rule as the arrows: the next arrow is enabled only when the title is not the current
    // month.
    if (DateUtilCalendar.isCurrentMonth(currMonth)) {
      iv_NextMonth.setBackground(getResources().
          getDrawable(com.zendevo.zendevo.ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable :
              R.drawable.dm_date_rightarrow_disable));
      iv_NextMonth.setEnabled(false);
    } else {
      iv_NextMonth.setBackground(getResources().
          getDrawable(com.zendevo.zendevo.ActivityStack.themeConfig.themeStyle == 0 ? R.drawable
              .a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
      iv_NextMonth.setEnabled(true);
    }

  }
  /* **************************************点击日期不同视图操作*********************************************  */

  @Override
  public void clickDate(CustomDateCalendar cdate, int offset) {
    // An offset of -1 or 1 means a day from the previous or next month was tapped, so the pager
    // moves that way before the date is applied.
    if (offset == -1) {
      mDirection = SildeDirection.LEFT;
      vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
      CalendarUtils.scrollToDay(ly_scrollview, cdate.day);
    } else if (offset == 1) {
      mDirection = SildeDirection.RIGHT;
      vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
    }
    CHOSE_DAY = cdate;
    currDateLive = cdate;
    tv_date_nvr.setText(CalendarUtils.formatDate(cdate));
    mDirection = SildeDirection.NO_SILDE;
    CalendarUtils.hideCalendar(ly_calendar_view_live_nvr, getActivity());
    // After choosing a date the same reload as the search button runs, but only if the search
    // button is enabled, meaning no list request is in progress.
    if (iv_search_nvr != null && iv_search_nvr.isEnabled() == true) {
      iv_search_nvr.setEnabled(false);
      tv_date_nvr.setClickable(false);
      tv_no_sdcard_nvr.setVisibility(View.GONE);
      loadingStart(iv_loading_sdfile_nvr);
      if (isVideoPlaying) {
        imgbtn_pause.setBackgroundResource(
            R.drawable.a_sel_video_pause);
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
      presenter.closePlayBack(mCurrentChannel);
      searchPlaybackVideoList();
    }
  }

  //全屏返回退出
  public void onBackPressedCompat() {
    // Only acts in full screen: the portrait layout is applied at once and portrait orientation is
    // then requested.
    if (isFullscreen) {
      setFullScreen(false);
      isFullscreen = false;
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
  }

  /* **************************************搜索视频列表*********************************************  */
  //搜索视频列表
  private void searchPlaybackVideoList() {
    // The old list, adapter rows and timeline records are cleared before the request, so the UI is
    // empty until onGetPlayBackListSucc or onGetPlayBackListFail arrives.
    if (videoAdapter != null) {
      videoAdapter.clear();
      videoList.clear();
      videoAdapter.setData(videoList);
    }
    if (playback_timeline != null) {
      playback_timeline.setRecords(null, null, null);
    }
    // The presenter gets the date as the label text, in whatever form CalendarUtils.formatDate
    // wrote it.
    String dateSelect = tv_date_nvr.getText().toString();
    playback_timeline.setRecords(null, null, null);
    presenter.getPlayBackList(dateSelect, mCurrentChannel);
  }


  /**
   * Shows the "no recordings" text and hides the list while keeping its space; the search controls
   * were already re-enabled by the success callback.
   */
  public void noPlayBackList() {
    loadingStop(iv_loading_sdfile_nvr);
    tv_no_sdcard_nvr.setVisibility(View.VISIBLE);
    lv_sdvideo_nvr.setVisibility(View.INVISIBLE);
  }

  /* **************************************播放视频*********************************************  */

  //播放录像
  private void playSDPlaybackVideo(PlaybackRecordListInfoArgsType0 recordInfo) {
    // A null record is ignored. The seek markers are reset to 0 so the UI runnable accepts the
    // first frames of the new recording.
    if (recordInfo == null) {
      return;
    }

    mSeekFramePTS = 0;
    mSeektimePosition = 0;
    playbackRecordInfo = recordInfo;
    isVideoPlaying = false;
    seekbarStopTrack = 0;
    imgbtn_pause.setBackgroundResource(
        R.drawable.a_sel_video_pause);
    isPlayPause = true;
    surfaceView.stopPlay();
    // Without an NVR nothing is opened, but the timeline is still moved to the record's range
    // below.
    if (mNVR != null) {
      loadingStart(iv_loading_sdvideo_nvr);
      ly_video_control_seekbar_nvr.setVisibility(View.GONE);
      sb_progress.setProgress(0);
      initSeekBarView(playbackRecordInfo);
      // Opening is asynchronous; onOpenPlayBackVideoSucc starts the surface and the timer.
      // isFirstOpenPlayback is true only for the first open made by this fragment.
      presenter.openPlayBack(mCurrentChannel, playbackRecordInfo, isFirstOpenPlayback);
    }
    if (playback_timeline != null) {
      playback_timeline.setPlayRange(playbackRecordInfo.sTime, playbackRecordInfo.eTime);
      playback_timeline.scrollToTime(playbackRecordInfo.sTime);
    }
    isFirstOpenPlayback = false;
  }

  //播放下一个视频
  private void playNextVideo(PlaybackRecordListInfoArgsType0 currentPlaybackVideo) {
    // videoList is in ascending start order, so index + 1 is the next later recording. A record
    // not in the list gives -1 + 1 = 0 and restarts from the first; with 3 items and the current
    // at index 2 the next is 3, so playback stops and the session closes.
    int nextPosition = 0;
    if (currentPlaybackVideo != null && videoList != null && videoList.size() > 0) {
      nextPosition = videoList.indexOf(currentPlaybackVideo) + 1;
    }
    Logger2.debug(TAG, "----------------playNextVideo()");
    if (nextPosition >= 0 && nextPosition < videoList.size()) {
      currentPlaybackVideo = videoList.get(nextPosition);
      playSDPlaybackVideo(currentPlaybackVideo);
      if (videoAdapter != null && currentPlaybackVideo != null) {
        int posititon = videoAdapter.indexOf(currentPlaybackVideo);
        videoAdapter.setSelectedPosition(posititon);
      }
    } else {
      if (surfaceView != null)
        surfaceView.stopPlay();
      if (presenter != null)
        presenter.closePlayBack(mCurrentChannel);
    }
  }


  //SD卡录像回放成功
  @Override
  public void onOpenPlayBackVideoSucc() {
    // Timer is removed and reposted so only one copy runs; the global mute setting is reapplied
    // for this open.
    isVideoPlaying = true;
    isSeek = false;
    mainThread.removeCallbacks(uiUpdateRunnalbe);
    sb_progress.setProgress(0);
    mainThread.postDelayed(uiUpdateRunnalbe, 1000);
    AudioConfig.isMute = isMute;
    isPlayPause = true;
    imgbtn_pause.setBackgroundResource(
        R.drawable.a_sel_video_pause);
    surfaceView.setNvrChannel(mCurrentChannel);
    surfaceView.setTotalFrameCount(playbackRecordInfo.eTime * 1000);
    // Surface times are milliseconds, so the record's second-based range is multiplied by 1000.
    surfaceView.startPlayback(true, playbackRecordInfo.sTime * 1000L, playbackRecordInfo.eTime * 1000L);

  }

  //SD卡录像回放失败
  @Override
  public void onOpenPlayBackVideoFail() {
    isVideoPlaying = false;
  }

  @Override
  public void onPlayBackPause() {
    imgbtn_pause.setBackgroundResource(
        R.drawable.a_sel_video_paly);
  }

  @Override
  public void onPlayBackResume() {
    imgbtn_pause.setBackgroundResource(
        R.drawable.a_sel_video_pause);
  }

  //SD卡录像播放关闭成功
  @Override
  public void onClosePlayBackVideoSucc() {
    isVideoPlaying = false;
  }

  //SD录像回放关闭失败
  @Override
  public void onClosePlayBackVideoFail() {
    isVideoPlaying = false;
  }

  /**
   * An empty path means no download has been started, so there is nothing to delete.
   */
  private void deleteCurrentDownloadFile(String download_path) {
    if (!TextUtils.isEmpty(download_path)) {
      File file = new File(download_path);
      if (file.exists()) {
        file.delete();
      }
    }
  }


  //fragment 可见
  @Override
  public void onResume() {
    super.onResume();
    // Coming back with a recording selected and no download running reopens that recording from
    // its start; the event listener is registered in every case.
    if (playbackRecordInfo != null && !isDownloading) {
      imgbtn_pause.setBackgroundResource(
          R.drawable.a_sel_video_pause);
      isPlayPause = true;
      surfaceView.stopPlay();
      if (mNVR != null) {
        loadingStart(iv_loading_sdvideo_nvr);
        ly_video_control_seekbar_nvr.setVisibility(View.GONE);
        sb_progress.setProgress(0);
        initSeekBarView(playbackRecordInfo);
        surfaceView.stopPlay();
        presenter.openPlayBack(mCurrentChannel, playbackRecordInfo, isFirstOpenPlayback);
      }
    }
    registeNVREventReceiver();
  }

  //fragment 隐藏后
  @Override
  public void onPause() {
    // Leaving the screen stops and closes playback and removes both runnables, so nothing posts to
    // views while the fragment is hidden.
    super.onPause();
    if (surfaceView != null) {
      surfaceView.stopPlay();
    }
    if (presenter != null) {
      presenter.closePlayBack(mCurrentChannel);
    }
    // A running download is cancelled and isCancelDownload is set, so a late startDownloadSuccess
    // or startDownloadFail only deletes the file.
    if (isDownloading) {
      presenter.cancelDownload(mNVR);
      isCancelDownload = true;
      isDownloading = false;
      deleteCurrentDownloadFile(download_path);
      videoAdapter.setDownloading(false);
      videoAdapter.notifyDataSetChanged();
      if (downloadDialog != null) {
        if (downloadDialog.isShowing()) {
          downloadDialog.dismiss();
        }
        downloadDialog = null;
      }
    }
    mainThread.removeCallbacks(queryCallbackIsNormal);
    mainThread.removeCallbacks(uiUpdateRunnalbe);
    unRegisteNVREventReceiver();
  }


  //fragment 销毁
  @Override
  public void onDestroy() {
    // Clears the shared chosen day and empties the list; videoList is null afterwards, so no code
    // path should reach it after destroy.
    CHOSE_DAY = null;
    if (videoAdapter != null && videoList != null) {
      videoAdapter.clear();
      videoList.clear();
      videoAdapter.setData(videoList);
      videoList = null;
    }
    if (presenter != null) {
      // The presenter drops its reference to this view before ButterKnife unbinds the views.
      presenter.releaseView();
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroy();
  }

  @Override
  public void onSeekPlayBackVideoSucc() {
    // Seek-bar seek finished: hide the spinner, add the drag distance to offsetTimes and restart
    // the timer, which was removed when the drag began.
    isSeek = false;
    isVideoPlaying = true;
    loadingStop(iv_loading_sdvideo_nvr);
    offsetTimes += seekbarStopTrack - seekbarStartTrack;
    mainThread.postDelayed(uiUpdateRunnalbe, 1000);
  }

  @Override
  public void onTimeLineSeekPlayBackVideoSucc() {
    // The timeline range seek stopped the surface in onTimeScrollEnd, so playback is started again
    // for the whole record range before the timer restarts.
    surfaceView.setNvrChannel(mCurrentChannel);
    surfaceView.setTotalFrameCount(playbackRecordInfo.eTime * 1000);
    surfaceView.startPlayback(true, playbackRecordInfo.sTime * 1000L, playbackRecordInfo.eTime * 1000L);
    isSeek = false;
    isVideoPlaying = true;
    mainThread.postDelayed(uiUpdateRunnalbe, 1000);
  }

  //SD卡录文件seek失败
  @Override
  public void onSeekPlayBackVideoFail() {
    // On a failed seek the timer restarts so the bar returns to the real playing position.
    isSeek = false;
    Logger2.debug(TAG, "SeekPBVideo onSeekPlayBackVideoFail");
    loadingStop(iv_loading_sdvideo_nvr);
    mainThread.postDelayed(uiUpdateRunnalbe, 1000);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request NVR_REQUEST_INFO_CODE answered with NVR_RESULT_INFO_CODE reloads the list;
    // other results are ignored.
    if (NVR_REQUEST_INFO_CODE == requestCode && NVR_RESULT_INFO_CODE == resultCode) {
      tv_no_sdcard_nvr.setVisibility(View.GONE);
      loadingStart(iv_loading_sdfile_nvr);
      searchPlaybackVideoList();
    }
  }

  // 获取录像列表失败
  @Override
  public void onGetPlayBackListFail() {
    // Re-enables the search controls blocked during the request and shows an empty list with the
    // "no recordings" text.
    if (iv_search_nvr != null) {
      iv_search_nvr.setEnabled(true);
    }
    if (tv_date_nvr != null) {
      tv_date_nvr.setClickable(true);
    }
    loadingStop(iv_loading_sdfile_nvr);
    tv_no_sdcard_nvr.setVisibility(View.VISIBLE);
    ArrayList<PlaybackRecordListInfoArgsType0> emptyList = new ArrayList<>();
    videoAdapter.setData(emptyList);
    videoAdapter.notifyDataSetChanged();
  }

  // 获取录像列表
  @Override
  public void onGetPlayBackListSucc(NVRSDPlayBackInfo playBackInfo) {
    if (iv_search_nvr != null) {
      iv_search_nvr.setEnabled(true);
    }
    if (tv_date_nvr != null) {
      tv_date_nvr.setClickable(true);
    }
    ArrayList<PlaybackRecordListInfoArgsType0> list = playBackInfo.getVideoArr();
    //排序
    Collections.sort(list, new Comparator<PlaybackRecordListInfoArgsType0>() {
      @Override
      public int compare(PlaybackRecordListInfoArgsType0 o1, PlaybackRecordListInfoArgsType0 o2) {
        if (!(o1 instanceof PlaybackRecordListInfoArgsType0)
            || !(o2 instanceof PlaybackRecordListInfoArgsType0)) {
          throw new ClassCastException("\u4e0d\u80fd\u8f6c\u6362\u4e3aEmp\u7c7b\u578b");
        }
        PlaybackRecordListInfoArgsType0 p1 = o1;
        PlaybackRecordListInfoArgsType0 p2 = o2;
        // The long difference is cast to int: o2 at 2000 and o1 at 1000 give 1000, a positive
        // value, so o1 is placed after o2.
        return (int) (p2.sTime - p1.sTime);
      }
    });
    // videoList and the list given to the adapter are the same object, and it is reversed in place
    // further down.
    videoList = list;
    loadingStop(iv_loading_sdfile_nvr);
    if (videoList.size() == 0) {
      noPlayBackList();
    }
    if (playback_timeline != null && videoList.size() > 0) {
      lv_sdvideo_nvr.setVisibility(View.VISIBLE);
      videoAdapter.setData(list);
      videoAdapter.notifyDataSetChanged();
      // New NVRs draw the timeline with an offset of the NVR time zone plus its ahead-of-time
      // value.
      if (CommonUtils.isNewNvr(mNVR))
        playback_timeline.setTimeZone(mNVR.getTimeZone() + mNVR.getAheadOfTime());
      //倒序后复制一份给时间轴
      Collections.reverse(videoList);
      // After the in-place reverse the list is in ascending start order; the timeline gets its own
      // copy, grouped by groupRecords, along with the grouped log records.
      ArrayList<PlaybackRecordListInfoArgsType0> timeLineList = new ArrayList<>();
      timeLineList.addAll(videoList);
      HashMap videoMap = playback_timeline.groupRecords(timeLineList);
      ArrayList<PlaybackRecordListInfoArgsType0> logArr = playBackInfo.getLogArr();
      HashMap logMap = playback_timeline.groupRecords(logArr);
      playback_timeline.setRecords(videoMap, timeLineList, logMap);
      // Both dates become yyyy-MM-dd strings; the local currDateLive holds today's date and
      // shadows the field.
      String dateSelect = DateUtils.format("yyyy-MM-dd", currDateLive.getStartTime() * 1000L);
      String currDateLive = DateUtils.format("yyyy-MM-dd", System.currentTimeMillis());
      if (currDateLive.equals(dateSelect)) {
        Logger2.debug(TAG, "onGetPlayBackListSucc dateSelect=" + dateSelect);
        Logger2.debug(TAG, "onGetPlayBackListSucc currDateLive=" + currDateLive);
        //时间戳最后一个
        PlaybackRecordListInfoArgsType0 currentPlaybackVideo = videoList.get(videoList.size() - 1);
        if (currentPlaybackVideo != null) {
          playSDPlaybackVideo(currentPlaybackVideo);
          if (videoAdapter != null && currentPlaybackVideo != null) {
            int posititon = videoAdapter.indexOf(currentPlaybackVideo);
            videoAdapter.setSelectedPosition(posititon);
          }
        }
      } else {
        PlaybackRecordListInfoArgsType0 currentPlaybackVideo = videoList.get(0);
        if (currentPlaybackVideo != null) {
          playSDPlaybackVideo(currentPlaybackVideo);
          if (videoAdapter != null && currentPlaybackVideo != null) {
            int posititon = videoAdapter.indexOf(currentPlaybackVideo);
            videoAdapter.setSelectedPosition(posititon);
          }
        }
      }
    }
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Tapping the row that is already selected does nothing, so the playing recording is not
    // restarted.
    if (videoAdapter != null && videoAdapter.getSelectedPosition() == position) {
      return;
    }
    isVideoPlaying = false;
    if (sd_video_frame != null) {
      // Pinch scaling is blocked until onPlayStart, so no zoom applies to a stream that is still
      // opening.
      sd_video_frame.setAllowScaleOperate(false);
    }

    seekbarStopTrack = 0;
    if (videoAdapter != null) {
      playbackRecordInfo = videoAdapter.getItem(position);
      videoAdapter.setSelectedPosition(position);
    }
    playSDPlaybackVideo(playbackRecordInfo);
  }


  //对录像控件进度发生了变化
  @Override
  public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {

  }

  //当SeekBar开始拖动seekbar
  @Override
  public void onStartTrackingTouch(SeekBar arg0) {
    // Stops the timer and records where the drag began; isSeek keeps the runnable from moving the
    // bar during the drag.
    mainThread.removeCallbacks(uiUpdateRunnalbe);//停止定时器
    Logger2.debug(TAG, "onStartTrackingTouch");
    seekbarStartTrack = arg0.getProgress();
    isSeek = true;
  }

  //当SeekBar结束拖动seekbar
  @Override
  public void onStopTrackingTouch(SeekBar arg0) {
    Logger2.debug(TAG, "onStopTrackingTouch");
    // isSeek stays true until a seek callback clears it.
    isSeek = true;
    seekbarStopTrack = arg0.getProgress();
    performSeekPlayBackVideo();
  }

  //执行录像回放Seek
  private void performSeekPlayBackVideo() {
    // The spinner shows whenever an NVR is present, but a seek is sent only when a recording is
    // selected.
    if (mNVR != null) {
      loadingStart(iv_loading_sdvideo_nvr);
      if (playbackRecordInfo != null) {
        // The bar counts seconds from the record start, so the absolute target is sTime plus
        // progress: sTime 5000 and progress 120 give 5120.
        mSeektimePosition = (int) (playbackRecordInfo.sTime + seekbarStopTrack);
        mSeekFramePTS = surfaceView.getPTS() / 1000;
        Logger2.info(TAG, "seek--" + mSeektimePosition);
        presenter.seekPlayBack(mNVR, mCurrentChannel, mSeektimePosition);
      }
    }
  }

  private void initSeekBarView(PlaybackRecordListInfoArgsType0 playbackRecordInfo_) {
    // Marks playback active and sets the bar length to the record duration; with sTime 1000 and
    // eTime 1600 the maximum becomes 600, and a zero duration leaves the old maximum in place.
    if (playbackRecordInfo_ != null) {
      isVideoPlaying = true;
      //初始化seekbar
      totalTimes = playbackRecordInfo_.eTime - playbackRecordInfo_.sTime;
      if (totalTimes != 0)
        sb_progress.setMax((int) totalTimes);
    }
  }

  /* *******************************************下载功能实现********************************************* */

  //下载功能
  private void downloadVideo(final PlaybackRecordListInfoArgsType0 playbackRecordInfo) {
    // Without an NVR nothing happens. Otherwise the list is marked as downloading, the dialog
    // shown, and local playback stopped while the SDK session stays open.
    if (mNVR != null) {
      videoAdapter.setDownloading(true);
      isDownloading = true;
      showDownloadProgressDialog();
      stopPlayBackVideo(false);
      // Each download gets a new generated .mp4 name in the download directory; this path is what
      // cancel and fail delete and what success passes to the media scanner.
      download_path = FileUtils.getDownloadDir()
          + CommonUtils.generateFileName() + ".mp4";
      DownloadRecord downloadRecord = new DownloadRecord();
      downloadRecord.channel = playbackRecordInfo.channel;
      // Start and end times are cast to int for the SDK record, while the channel comes from the
      // record and the presenter call uses mCurrentChannel.
      downloadRecord.startTime = (int) playbackRecordInfo.sTime;
      downloadRecord.endTime = (int) playbackRecordInfo.eTime;
      downloadRecord.recordType = playbackRecordInfo.recordType;
      presenter.startDownload(mNVR, mCurrentChannel, downloadRecord, download_path);
    }
  }

  // 停止视频播放逻辑
  private void stopPlayBackVideo(boolean isStopSDK) {
    // Resets the controls to the stopped state; the SDK session is closed only when isStopSDK is
    // true.
    imgbtn_pause.setBackgroundResource(
        R.drawable.a_sel_video_pause);
    isPlayPause = true;
    surfaceView.stopPlay();
    ly_video_control_seekbar_nvr.setVisibility(View.GONE);
    sb_progress.setProgress(0);
    loadingStop(iv_loading_sdvideo_nvr);
    if (isStopSDK) {
      presenter.closePlayBack(mCurrentChannel);
    }
  }

  //下载视频
  private void showDownloadProgressDialog() {
    // The dialog is reused if one exists. isCancelDownload is cleared for the new download, and
    // back presses and outside taps are blocked, so the cancel button is the only way out.
    if (downloadDialog == null) {
      downloadDialog = new Dialog(getActivity(), R.style.myDialog);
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
        // User cancel: mark cancelled, delete the partial file, cancel the SDK download, stop the
        // watchdog, and drop the dialog so the next download builds a new one.
        isCancelDownload = true;
        isDownloading = false;
        downloadDialog.dismiss();
        // 删除文件
        if (!TextUtils.isEmpty(download_path)) {
          File file = new File(download_path);
          if (file.exists()) {
            file.delete();
          }
        }
        presenter.cancelDownload(mNVR);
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

  DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
    // 重写onKey方法
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // Consumes the first back-key event while the dialog is open; repeated events and other keys
      // pass through.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        return true;
      }
      return false;
    }
  };

  /* **********************************************NVR事件通知实现***************************************** */
  //注册nvr事件通知广播
  private void registeNVREventReceiver() {
    // One listener per resume: onPause unregisters it and sets it to null, so onResume creates a
    // fresh one.
    if (deviceEventMsg == null) {
      deviceEventMsg = new DeviceEventListener() {
        @Override
        public void onEvent(String s) {
          try {
            JSONObject obj = new JSONObject(s);
            // Events without a "progress" key are ignored; any progress event pushes the
            // watchdog's silence clock forward.
            if (!obj.isNull("progress")) {
              int progress = obj.getInt("progress");
              download_startTime = System.currentTimeMillis();
              // At 100 the download is finished: stop the watchdog, reset and dismiss the dialog,
              // and pass the file to the media scanner.
              if (MAX_DOWNLOAD_PROGRESS == progress) {
                mainThread.removeCallbacks(queryCallbackIsNormal);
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
              // 下载进度更新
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

  //解注册事件通知广播
  private void unRegisteNVREventReceiver() {
    // Unregisters only if a listener was registered, then nulls it so the next onResume registers
    // a new one.
    if (deviceEventMsg != null) {
      DeviceEventManager.getInstance().unregister(deviceEventMsg);
      DeviceEventManager.getInstance().release();
      DeviceEventManager.getInstance().release();
      deviceEventMsg = null;
    }
  }

  /**
   * Both flags start false and are read together in setIsLoadPlayBack.
   */
  private boolean isLoadPlayBack = false;
  private boolean isLoadPlayBackList = false;

  /**
   * 设置是否加载录像机
   *
   * @param isLoadPlayBacks_ 是否加载录像机
   */
  public void setIsLoadPlayBack(boolean isLoadPlayBacks_) {
    this.isLoadPlayBack = isLoadPlayBacks_;
    if (isLoadPlayBack && isLoadPlayBackList) {
      videoList.size();
    }
  }
}
