/*
 * Plays back the recordings on a camera's SD card for one chosen day: it lists them, draws them on
 * a scrollable timeline and offers to download them. On a normal resume, the PlaybackController
 * checks the card and fetches the month's record calendar, then the day's record list, and
 * playRecord opens the selected record. The controller answers through the PlaybackCallback
 * methods here; a successful open starts the surface view and a once-a-second runnable that moves
 * the seek bar and the timeline. Ivy devices use absolute millisecond times built from record
 * start and end seconds, while other devices use frame counts and file names. Low-power cameras
 * add a sleep countdown that can hold a download back until the sleep timer is reset, and a
 * weak-referenced handler brings event, download-progress and timeout messages back to the
 * activity.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.common.userwidget.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.DialogDownloadProgress;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.IVYSDPlaybackParam;
import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.zendevo.zendevo.entity.SDPlaybackParam;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.PlayBackTimeLineView;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;
import com.fossdk.sdk.ipc.DevState;
import com.google.gson.Gson;
import com.ivyio.sdk.DownloadRecord;
import com.ivyio.sdk.OpenPlaybackArgsType0;
import com.ivyio.sdk.PlaybackRecordListArgsType1;
import com.ivyio.sdk.PlaybackVideoInfo;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.DisplayUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import adapter.VideoListAdapter;

import playback.AudioConfig;
import playback.PlaybackController;

import callback.PlaybackCallback;

import log.Logger2;

import calendar.CalendarMonthView;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils.SildeDirection;
import calendar.TimeLineListener;

import com.zendevo.zendevo.ActivityStack;

import timer.CountdownListener;
import timer.CountdownTimerManager;

import event.EventMessageRunnable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click, playback, calendar, list-item and seek bar listener, so each
 * callback below reads and writes the same fields; the seek bar's maximum is totalTime of the
 * record being played.
 */
public class SDPlayBackTimeLineActivity extends BaseActivity implements View.OnClickListener, PlaybackCallback, CalendarMonthView.CalendarListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
	@BindView(R.id.lv_sdvideo)
	ListView lv_sdvideo;
	/**
	 * Adapter positions are used directly as indexes into playbackList, so the adapter and
	 * playbackList must hold the same records in the same order.
	 */
	private VideoListAdapter recordListAdapter;
	@BindView(R.id.fl_sdcard_video_view)
	FrameLayout fl_sdcard_video_view;
	@BindView(R.id.iv_search)
	ImageView iv_search;
	@BindView(R.id.imgbtn_audio)
	ImageButton imgbtn_audio;
	@BindView(R.id.imgbtn_pause)
	ImageButton imgbtn_pause;
	@BindView(R.id.tv_loading_progress)
	TextView tv_loading_progress;
	@BindView(R.id.iv_loading_sdvideo)
	ImageView iv_loading_sdvideo;
	@BindView(R.id.iv_loading_sdfile)
	ImageView iv_loading_sdfile;
	@BindView(R.id.iv_back_fullscreen)
	ImageView iv_back_fullscreen;
	@BindView(R.id.ll_loading_sdvideo)
	LinearLayout ll_loading_sdvideo;
	@BindView(R.id.tv_no_sdcard)
	TextView tv_no_sdcard;
	@BindView(R.id.ib_sdcard_download_fullscreen)
	ImageButton ib_sdcard_download_fullscreen;
	@BindView(R.id.ly_calendar_view_live)
	View ly_calendar_view_live;
	@BindView(R.id.ly_scrollview)
	ScrollView ly_scrollview;
	@BindView(R.id.btn_navigate_right)
	View btn_navigate_right;
	@BindView(R.id.ly_navigate_bar)
	View ly_navigate_bar;
	@BindView(R.id.tv_date)
	TextView tv_date;
	@BindView(R.id.ly_close_calendar)
	View ly_close_calendar;
	@BindView(R.id.tvCurrentMonth)
	TextView tvCurrentMonth;
	@BindView(R.id.iv_NextMonth)
	ImageView iv_NextMonth;
	@BindView(R.id.iv_PreMonth)
	ImageView iv_PreMonth;
	@BindView(R.id.vp_calendar)
	ViewPager vp_calendar;
	@BindView(R.id.ll_sdcard_fullscreen_control)
	LinearLayout ll_sdcard_fullscreen_control;
	@BindView(R.id.ib_sdcard_sound_fullscreen)
	ImageButton ib_sdcard_sound_fullscreen;
	@BindView(R.id.ib_screen_stretch)
	ImageButton ib_screen_stretch;
	@BindView(R.id.sb_progress)
	SeekBar sb_progress;
	@BindView(R.id.ly_video_control_seekbar)
	View ly_video_control_seekbar;
	@BindView(R.id.rl_lowPower_countdown)
	RelativeLayout rl_lowPower_countdown;
	@BindView(R.id.tv_time_countdown)
	TextView tv_time_countdown;
	@BindView(R.id.ll_sdcard_search)
	LinearLayout ll_sdcard_search;
	@BindView(R.id.ib_sd_card_full_screen)
	ImageView ib_sd_card_full_screen;
	@BindView(R.id.ib_fullscreen_next)
	ImageView ib_fullscreen_next;
	@BindView(R.id.ib_fullscreen_previous)
	ImageView ib_fullscreen_previous;
	@BindView(R.id.ly_down_view)
	View ly_down_view;
	@BindView(R.id.sd_sfv)
	SDVideoSurfaceView sd_sfv;
	private final String tag = "SDPlayBackTimeLineActivity";
	private PlaybackController playbackController;
	private CalendarViewAdapter calendarAdapter;
	private CalendarMonthView[] calendarViews;
	/**
	 * Tells CalendarUtils.onPageChanged which way the month pager moved. It is set just before a
	 * programmatic page change and set back to NO_SILDE once a date is picked.
	 */
	private SildeDirection slideDirection = SildeDirection.NO_SILDE;
	private CustomDateCalendar dateCalendar;
	/**
	 * Public and static so that calendar code can read it; showCalendar also copies it into
	 * CalendarMonthView.selectedDate. It is parsed again from tv_date's text before month
	 * navigation and before the calendar is shown.
	 */
	public static CustomDateCalendar selectedDate;
	/**
	 * Static so that the static PlaybackHandler can reach the camera without going through the
	 * activity reference; create() fills it from the application cache.
	 */
	private static Camera currentCamera;
	/**
	 * The record most recently opened by playRecord. For non-Ivy devices, onPlaybackSuccess and
	 * onPlaybackFail compare its file name with the one they report, so results for an older
	 * record are ignored.
	 */
	private SDPlaybackParam currentParam;
	public boolean isFullScreen;
	private PlaybackHandler messageHandler;
	private EventMessageRunnable keepAliveTask;
	/**
	 * 0.5625 is 9/16, so the portrait video box is screenWidth wide and screenWidth × 0.5625 high.
	 */
	private double aspectRatio = 0.5625;// 屏幕宽高比
	/**
	 * For non-Ivy devices, totalFrames and totalTime come from PlaybackVideoInfo or from the
	 * start-play event message. For Ivy devices, onSeekPlaybackSuccess sets totalTime to the
	 * record's length in milliseconds. The seek bar maximum follows totalTime.
	 */
	private int totalFrames = 0;
	private int totalTime = 0;
	private int hasAudio = 0; // 0不带音频，1带音频
	private boolean isMuted = false;// 当前是否静音
	/**
	 * Holds the day's records in display order, because onGetPlayBackListSucc reverses them after
	 * loading; resetRecordList empties it before each new query.
	 */
	private ArrayList<SDPlaybackParam> playbackList = new ArrayList<SDPlaybackParam>();  // SD卡回放列表
	private boolean isPlaying = false; // 是否正在播放
	/**
	 * In this class, true goes with the running state and the pause icon: every start of playback
	 * sets it true, and the pause button resumes playback when the toggled value comes out true.
	 */
	private boolean isPaused = false;
	/**
	 * Seek bar values at touch start and at release. onPlayResume later divides seekStopProgress
	 * by the frame interval to find the frame to restart from.
	 */
	private int seekStartProgress = 0, seekStopProgress = 0;
	/**
	 * While true, the progress runnable leaves the seek bar and timeline alone so it does not
	 * fight the user's drag. onPlayResume and onSeekPlayBackVideoFail clear it.
	 */
	private boolean isSeeking = false;
	@BindView(R.id.playback_timeline)
	PlayBackTimeLineView playback_timeline;

	/**
	 * Set only in playRecord for Ivy devices; its sTime turns seek bar positions into absolute
	 * milliseconds in both onStopTrackingTouch and the progress runnable.
	 */
	private IVYSDPlaybackParam currentIvyParam; // 当前正在播放的IVY设备SD卡回放参数
	/**
	 * The countdown text inside the most recently built sleep dialog; onTick updates it together
	 * with the on-screen countdown once a dialog exists.
	 */
	TextView countdownDisplay;
	/**
	 * Kept while a sleep dialog holds a download back, so that onResetSleepTimerSuccess can
	 * restart the same record; download progress messages write their percentage into it.
	 */
	private SDPlaybackParam downloadingParam;
	private int downloadIndex = -1;
	/**
	 * The file the running download writes to; cancel, failure and a late start after cancel
	 * delete it.
	 */
	private String downloadPath = "";
	private Dialog downloadDialog;
	private DialogDownloadProgress downloadProgressView;
	private TextView downloadPercentText;
	/**
	 * Built on the activity's thread, so the runnables it posts can touch views directly.
	 */
	private Handler uiHandler = new Handler();
	/**
	 * Runs every second while a record plays and converts the decoder position into a seek bar
	 * value in the same unit as totalTime.
	 */
	private Runnable uiUpdateRunnable = new Runnable() {
		@Override
		public void run() {
			int currTimes;
			if (CommonUtils.isIvyDevice(currentCamera)) {
				long currFrame = sd_sfv.getPTS();
				// A PTS of -1 or 0 means no frame has been timed yet, so the bar keeps its old
				// value until a real timestamp arrives.
				if (currFrame != -1 && currFrame != 0) {
					// With sTime 1000 s, eTime 1060 s and a PTS of 1,000,030,000 ms, currTimes is
					// 30,000 ms and curProgress is 30000 / 60000 × 100 = 50.
					currTimes = (int) (currFrame - currentIvyParam.sTime * 1000L);
					int curProgress = (int) (((float) currTimes / (currentIvyParam.eTime * 1000L - currentIvyParam.sTime * 1000L)) * 100);
					// From 98 percent on, the position snaps to the full length (60,000 ms in the
					// example above), so the bar reaches its end even if the last frames come
					// short of eTime.
					if (curProgress >= 98) {
						currTimes = (int) (currentIvyParam.eTime * 1000L - currentIvyParam.sTime * 1000L);
					}
					if (!isSeeking) {
						sb_progress.setProgress(currTimes);
						if (playback_timeline != null) {
							playback_timeline.updateProgress(currTimes, totalTime);
						}
					}
				}
			} else {
				currTimes = 0;
				// Without a known frame count, the position stays 0. Otherwise, with 1500 frames,
				// frame 750 and totalTime 60000, progress is 0.5 and currTimes is 30000.
				if (totalFrames != 0) {
					double progress = (float) sd_sfv.getCurrFrameCount() / totalFrames;
					currTimes = (int) (totalTime * progress);
					Logger2.debug("", "uiUpdateRunnable currTimes=" + currTimes + "  totalFrames=" + totalFrames + "  currFrame="
						+ sd_sfv.getCurrFrameCount() + " totalTimes=" + totalTime + " isSeek=" + isSeeking);
				}
				if (!isSeeking) {
					sb_progress.setProgress(currTimes);
					Logger2.info("uiUpdateRunnable seek--", currTimes + "currTimes");
					if (playback_timeline != null) {
						playback_timeline.updateProgress(currTimes, totalTime);
					}
				}
			}
			// Reposts itself; the only way to stop the loop is removeCallbacks, which
			// stopPlayback, destroy and the failure paths all call.
			uiHandler.postDelayed(this, 1000);
		}
	};
	private boolean isFirstLoad = true;
	/**
	 * Time of the latest download start or progress message; the timeout runnable measures silence
	 * from this value.
	 */
	private long lastActiveTime;

	/**
	 * A watchdog that checks every 3 seconds whether download progress has arrived within the last
	 * 30 seconds.
	 */
	private Runnable downloadTimeoutRunnable = new Runnable() {
		@Override
		public void run() {
			long lastInterval = System.currentTimeMillis() - lastActiveTime;
			if (lastInterval <= 30000L) {
				// 30秒内有下载进度则继续检测，否则视为下载超时
				messageHandler.postDelayed(downloadTimeoutRunnable, 3000L);
			} else {
				// Message 10000 reaches PlaybackHandler, which calls onDownloadFail if a download
				// is still recorded, so a stalled download is handled like a failed one.
				messageHandler.sendEmptyMessage(10000);
			}
		}
	};
	/**
	 * Set by the dialog's cancel button; onDownloadStart and onDownloadFail check it so that a
	 * late callback from a cancelled download only deletes the partial file.
	 */
	private boolean isDownloadCancelled = false;
	/**
	 * True from the moment a download is asked for until it ends or is cancelled; the countdown's
	 * onStart uses it to show the sleep dialog again.
	 */
	private boolean isDownloadPending = false;
	/**
	 * Returns true only for the first BACK key event. That consumes the press, so back cannot
	 * close the dialogs that use this listener, while other keys pass through.
	 */
	DialogInterface.OnKeyListener backKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
		}
	};

	/**
	 * Clears the date label's selected state so its look matches the hidden calendar.
	 */
	private void hideCalendar() {
		tv_date.setSelected(false);
		CalendarUtils.hideCalendar(ly_calendar_view_live, this);
	}

	/**
	 * Shows the calendar. It takes the adapter's month views if none are held, reads the date back
	 * from tv_date and fills all three month views with the day markers from recordFileNames.
	 */
	private void showCalendar() {
		tv_date.setSelected(true);
		CalendarUtils.showCalendar(ly_calendar_view_live, this);
		if (null == calendarViews) {
			calendarViews = (CalendarMonthView[]) calendarAdapter.getAllItems();
		}
		// The date shown in tv_date is the source of truth; it is parsed again here so the
		// calendar opens on the day whose records are listed.
		selectedDate = CalendarUtils.parseDate(tv_date);
		CalendarMonthView.selectedDate = selectedDate;
		// 刷新日历数据
		for (int i = 0; i < 3; i++) {
			// Month views can be null in the adapter's array, so each one is checked before it is
			// filled; recordFileNames is still null until the first calendar answer arrives.
			if (calendarViews[i] != null) {
				calendarViews[i].setData(selectedDate, recordFileNames);
			}
		}
		// 让日历自动滚动下
		CalendarUtils.scrollToDay(ly_scrollview, selectedDate.day);
	}

	List<String> recordFileNames;

	/**
	 * Does nothing for an empty path or a missing file, so every cancel and failure path can call
	 * it without checking first.
	 */
	private void deleteDownloadFile(String filePath) {
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * With no camera or no parseable date, it only stops the file spinner; otherwise the answer
	 * comes back in onGetPlayBackListSucc or onGetPlayBackListFail.
	 */
	private void requestRecordList() {
		int date = getDateTimestamp();
		if (currentCamera == null || date == 0) {
			loadingStop(iv_loading_sdfile);
			return;
		}
		tv_no_sdcard.setVisibility(View.GONE);
		playbackController.getPlaybackList(currentCamera, date);
	}

	/**
	 * Turns the date text in tv_date into the timestamp the controller expects, returning 0 when
	 * the text yields no key; callers treat 0 as "no date".
	 */
	private int getDateTimestamp() {
		String date = CalendarUtils.toDateKey(tv_date.getText().toString());
		if (TextUtils.isEmpty(date)) {
			return 0;
		}
		int dateTimestamp = 0;
		// Only an 8-character key in yyyyMMdd order is parsed. The month is made zero-based, so
		// "03" becomes 2 before DateUtils.toTimestamp; any other length falls through to 0.
		if (date.length() == 8) {
			int year = Integer.parseInt(date.substring(0, 4));
			int month = Integer.parseInt(date.substring(4, 6)) - 1;
			int day = Integer.parseInt(date.substring(6));
			dateTimestamp = (int) DateUtils.toTimestamp(year, month, day);
		}
		return dateTimestamp;
	}

	/**
	 * Builds the screen's views and must run after ButterKnife.bind and after currentCamera is
	 * set, since it reads both.
	 */
	private void initView() {
		((TextView) findViewById(R.id.navigate_title)).setText(R.string.sd_playback_setting);
		btn_navigate_right.setVisibility(View.VISIBLE);
		// The video box is sized for portrait use: a 1080-pixel-wide screen gives a height of
		// (int) (1080 × 0.5625) = 607.
		RelativeLayout.LayoutParams lpVideoView = new RelativeLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * aspectRatio));
		lpVideoView.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
		fl_sdcard_video_view.setLayoutParams(lpVideoView);
		sd_sfv.handlerNo = currentCamera.getHandlerNO();

		dateCalendar = new CustomDateCalendar();
		ly_calendar_view_live.setVisibility(View.GONE);
		selectedDate = dateCalendar;
		tv_date.setText(CalendarUtils.formatDate(selectedDate));
		// 初始化日历
		calendarViews = new CalendarMonthView[3];
		// The pager's adapter recycles three month views; each one starts on today's date with
		// whatever record markers exist so far.
		for (int i = 0; i < 3; i++) {
			calendarViews[i] = new CalendarMonthView(this, this);
			calendarViews[i].setData(selectedDate, recordFileNames);
		}
		calendarAdapter = new CalendarViewAdapter(calendarViews);
		initCalendarPager();// 初始化日历控件
		//初始化列表
		recordListAdapter = new VideoListAdapter(this);
		recordListAdapter.setOnDownloadListener(this::startDownload);
		// Ivy devices show per-record download buttons only when they are low-power devices; all
		// other devices always show them.
		if (CommonUtils.isIvyDevice(currentCamera)) {
			recordListAdapter.setDownloadVisible(CommonUtils.isLowPowerDevice(currentCamera));
		} else {
			recordListAdapter.setDownloadVisible(true);
		}
		lv_sdvideo.setAdapter(recordListAdapter);
		if (isMuted) {
			imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_mute);
		} else {
			imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_open);
		}
		sb_progress.setOnSeekBarChangeListener(this);
		playback_timeline.init();

		// Turns a finished drag of the timeline into playback of the record under the new time.
		playback_timeline.setTimeLineListener(new TimeLineListener() {
			@Override
			public void onTimeScrollStart() {
				Log.d(tag, "onTimeScrollStart");
			}

			@Override
			public void onTimeScrollEnd(long movedTime) {

				Logger2.debug(tag, "onTimeScrollEnd:" + movedTime + "  playback_timeline.getValue=" + playback_timeline.getValue());
				dateCalendar = CalendarUtils.parseDate(tv_date);
				// findRecordAt may find no record for a gap on the timeline; in that case nothing
				// is selected or played.
				SDPlaybackParam playbackRecord = playback_timeline.findRecordAt(movedTime, dateCalendar);
				Logger2.debug(tag, "onTimeScrollEnd: playbackRecord=" + playbackRecord);

				if (null != recordListAdapter && playbackRecord != null) {
					AnalyticsTracker.getInstance().logCameraEvent("SD_Tim_pl", null, currentCamera);
					// The adapter index is used for playRecord, so it relies on the adapter and
					// playbackList matching.
					int position = recordListAdapter.indexOf(playbackRecord);
					recordListAdapter.setSelectedPosition(position);
					playRecord(position);
				}
			}

			@Override
			public void onTimeScrollMove(long movedTime) {
				Log.d(tag, "onTimeScrollMove:  " + movedTime);
			}

			@Override
			public void onTimeLineTypeChanged(int type) {
				// Picks the timeline colour for the reported record type, using the light palette
				// when themeStyle is 0 and the dark one otherwise; any type not listed gets the
				// "other" colour.
				switch (type) {
					case 4:
						playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_motion : R.color.dark_time_line_bg_motion);
						break;
					case 8:
						playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_sound : R.color.dark_time_line_bg_sound);
						break;
					case 16:
						playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_io : R.color.dark_time_line_bg_io);
						break;
					case 32:
						playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_temperature : R.color.dark_time_line_bg_temperature);
						break;
					case 64:
						playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_humidity : R.color.dark_time_line_bg_humidity);
						break;
					case 128:
						playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_human : R.color.dark_time_line_bg_human);
						break;
					case 256:
						playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_timeline_have_cloud : R.color.dark_timeline_have_cloud);
						break;
					case 1024:
						playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_doorbell : R.color.dark_time_line_bg_doorbell);
						break;
					case 4096:
						playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_doorbellleave : R.color.dark_time_line_bg_doorbellleave);
						break;
					case 8192:
						playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_face : R.color.dark_time_line_bg_face);
						break;
					case 32768:
						playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_human : R.color.dark_time_line_bg_human);
						break;
					default:
						playback_timeline.setCloudVideoColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_time_line_bg_other : R.color.dark_time_line_bg_other);
						break;
				}
			}
		});
	}

	// ----------------------- 屏幕旋转开始 -----------------------
	private void adjustVideoLayout(boolean isFullScreen) {
		// Only fullscreen mode changes the layout here; portrait sizes are set by
		// setFullScreen(false).
		if (isFullScreen) {
			// In stretched mode the surface takes screenHeight × screenWidth, filling the
			// landscape screen whatever the video's shape.
			if (ib_screen_stretch.isSelected()) {
				RelativeLayout.LayoutParams relativelp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				fl_sdcard_video_view.setLayoutParams(relativelp);
				FrameLayout.LayoutParams lpVideoView = new FrameLayout.LayoutParams(ActivityStack.screenHeight, ActivityStack.screenWidth);
				lpVideoView.gravity = Gravity.CENTER;
				sd_sfv.setLayoutParams(lpVideoView);
			} else {
				RelativeLayout.LayoutParams relativelp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				fl_sdcard_video_view.setLayoutParams(relativelp);
				// In unstretched mode the width is derived from the height to keep 16:9: a
				// screenWidth of 1080 gives (int) (1080 / 0.5625) = 1920 by 1080, centred.
				FrameLayout.LayoutParams lpVideoView = new FrameLayout.LayoutParams((int) (ActivityStack.screenWidth / aspectRatio), ActivityStack.screenWidth);
				lpVideoView.gravity = Gravity.CENTER;
				sd_sfv.setLayoutParams(lpVideoView);
			}
		}
	}

	/**
	 * Starts saving one record to a local .mp4 file and stops playback first. If the sleep
	 * countdown overlay is showing, it only stores the request and shows the sleep dialog.
	 */
	private void startDownload(SDPlaybackParam playbackParam) {
		if (currentCamera == null) {
			return;
		}
		// These fields are set before the countdown check so that onResetSleepTimerSuccess can
		// restart this same download after the user chooses to continue.
		isDownloadPending = true;
		downloadingParam = playbackParam;
		if (rl_lowPower_countdown != null && rl_lowPower_countdown.getVisibility() == View.VISIBLE) {
			showSleepDialog();
			return;
		}
		showDownloadDialog();
		stopPlayback(true);
		// The path comes from CommonUtils for this camera; the .mp4 suffix is added here, and
		// later cancel and failure handlers delete this exact file.
		downloadPath = CommonUtils.getDownloadPath(currentCamera) + ".mp4";
		// Stops any earlier download on the device before starting a new one.
		if (CommonUtils.isLowPowerDevice(currentCamera)) {
			playbackController.stopDownloadIvy(currentCamera);
		} else {
			playbackController.stopDownload(currentCamera);
		}
		if (CommonUtils.isLowPowerDevice(currentCamera)) {
			// Low-power records are taken to be IVYSDPlaybackParam; their second-based start and
			// end times are narrowed to int for the download request.
			DownloadRecord downloadParam = new DownloadRecord();
			downloadParam.channel = ((IVYSDPlaybackParam) playbackParam).channel;
			downloadParam.startTime = (int) ((IVYSDPlaybackParam) playbackParam).sTime;
			downloadParam.endTime = (int) ((IVYSDPlaybackParam) playbackParam).eTime;
			downloadParam.recordType = ((IVYSDPlaybackParam) playbackParam).recordType;
			playbackController.downloadRecordIvy(currentCamera, downloadParam, downloadPath);
		} else {
			playbackController.downloadRecord(currentCamera, playbackParam.playbackRecordInfo.fileName, downloadPath);
		}
	}

	/**
	 * 加载中动画开始方法
	 */
	private void startLoadingAnimation(View loadingView) {
		// Makes the view visible before starting the rotation, so the spinner shows even if it was
		// gone.
		loadingView.setVisibility(View.VISIBLE);
		Animation loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		loadingAnimation.setInterpolator(lin);
		loadingView.startAnimation(loadingAnimation);
	}

	@SuppressLint("NewApi")
	public void loadingStart(View view) {
		startLoadingAnimation(view);
	}

	/**
	 * Hides and clears the spinner only while it is shown, but resets the buffering text to 0%
	 * every time, so the next load starts from zero.
	 */
	public void loadingStop(View view) {
		if (view != null && view.isShown()) {
			view.setVisibility(View.GONE);
			view.clearAnimation();
		}
		if (tv_loading_progress != null) {
			String bufferingStr = String.format(getResources().getString(R.string.sd_playback_buffering), 0 + "%");
			tv_loading_progress.setText(bufferingStr);
		}
	}

	/**
	 * Plays the record at index in playbackList. It stops the current video, asks the controller
	 * to open the record and moves the timeline to it; playback itself starts later in
	 * onPlaybackSuccess or onSeekPlaybackSuccess.
	 */
	private void playRecord(final int index) {
		// The old video is stopped and the flags are reset before the new record opens, so a late
		// callback from the old record cannot show the new one as playing.
		isPlaying = false;
		if (null != recordListAdapter) {
			recordListAdapter.setSelectedPosition(index);
		}
		loadingStop(iv_loading_sdvideo);
		imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
		isPaused = true;
		sd_sfv.stopPlay();
		if (currentCamera != null) {
			ll_loading_sdvideo.setVisibility(View.VISIBLE);
			loadingStart(iv_loading_sdvideo);
			ly_video_control_seekbar.setVisibility(View.VISIBLE);
			sb_progress.setProgress(0);
			// currentParam is set for both device families; currentIvyParam is also set for Ivy
			// devices because the progress and seek math read its times.
			currentParam = playbackList.get(index);
			if (CommonUtils.isIvyDevice(currentCamera)) {
				currentIvyParam = (IVYSDPlaybackParam) playbackList.get(index);
			} else {
				currentParam = playbackList.get(index);
			}

			sd_sfv.stopPlay();
			if (CommonUtils.isIvyDevice(currentCamera)) {
				// isFirstLoad is passed only once: it is cleared after the first call, so later
				// opens in this activity pass false.
				playbackController.openPlaybackIvy(currentCamera, (IVYSDPlaybackParam) playbackList.get(index), isFirstLoad);
			} else {
				playbackController.openPlayback(currentCamera, currentParam.playbackRecordInfo.fileName, isFirstLoad);
			}

			// The listener is replaced on every open, so each callback refers to the index that
			// was opened last.
			sd_sfv.setOnPlayFail(new SDVideoSurfaceView.PlayStateListener() {
				@Override
				public void onPlayFail() {
					uiHandler.removeCallbacks(uiUpdateRunnable);
					sb_progress.setProgress(totalTime);
					// On failure, any record other than the first jumps to its neighbour at the
					// previous list position; the first record pauses and shows the play icon
					// instead.
					if (0 != index) {
						playAdjacentRecord(currentParam);
					} else {
						isPaused = true;
						sd_sfv.pausePlayback(CommonUtils.isIvyDevice(currentCamera));
						imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
					}
				}

				@Override
				public void onPlayStart() {
					// Only a frame on screen marks playing, so the audio, pause and tap-to-toggle
					// controls stay inactive until then.
					Logger2.info("", "SD卡回放开始出画面的时间：" + System.currentTimeMillis());
					isPlaying = true;
				}

				@Override
				public void onBufferProgress(int progress) {
					if (null != tv_loading_progress) {
						String bufferingStr;
						tv_loading_progress.setVisibility(View.VISIBLE);
						bufferingStr = String.format(getResources().getString(R.string.sd_playback_buffering), progress + "%");

						tv_loading_progress.setText(bufferingStr);
					}

					// Buffering updates bring the loading panel back if something hid it.
					if (null != ll_loading_sdvideo && !ll_loading_sdvideo.isShown()) {
						ll_loading_sdvideo.setVisibility(View.VISIBLE);
					}

					Logger2.info("", "---------------progress------------------ " + progress);
					//隐藏加载动画
					if (progress >= 99) {
						// The panel is hidden at 99 percent rather than 100, since buffering may
						// not report a full 100.
						loadingStop(iv_loading_sdvideo);
						ll_loading_sdvideo.setVisibility(View.GONE);
					}
				}
			});
		}
		isFirstLoad = false;
		// Full-screen previous and next are enabled only where a neighbour exists: index 0 of 3
		// disables previous, and a single-record list disables both.
		if (index == 0) {
			ib_fullscreen_previous.setEnabled(false);
			ib_fullscreen_next.setEnabled(playbackList.size() - 1 != index);
		} else if (playbackList.size() - 1 == index) {
			ib_fullscreen_previous.setEnabled(true);
			ib_fullscreen_next.setEnabled(false);
		} else {
			ib_fullscreen_previous.setEnabled(true);
			ib_fullscreen_next.setEnabled(true);
		}

		// Ivy records give their range as sTime and eTime; other records use the start and end
		// times inside playbackRecordInfo.
		if (currentParam instanceof IVYSDPlaybackParam) {
			playback_timeline.setPlayRange(((IVYSDPlaybackParam) currentParam).sTime, ((IVYSDPlaybackParam) currentParam).eTime);
			playback_timeline.scrollToTime(((IVYSDPlaybackParam) currentParam).sTime);
		} else {
			playback_timeline.setPlayRange(currentParam.playbackRecordInfo.startTime, currentParam.playbackRecordInfo.endTime);
			playback_timeline.scrollToTime(currentParam.playbackRecordInfo.startTime);
		}
	}

	/**
	 * Plays the record one position before the given one in the adapter. A null parameter, or a
	 * record no longer in the adapter, gives -1 and nothing happens.
	 */
	private void playAdjacentRecord(SDPlaybackParam playbackParam) {
		if (null != recordListAdapter) {
			int nextRecord = -1;
			if (null != playbackParam) {
				nextRecord = recordListAdapter.indexOf(playbackParam) - 1;
			}

			if (0 <= nextRecord && nextRecord < playbackList.size()) {
				recordListAdapter.setSelectedPosition(nextRecord);
				playRecord(nextRecord);
			}
		}
	}

	/**
	 * 设置全屏或非全屏模式
	 *
	 * @param isFull 是否是全屏
	 */
	private void setFullScreen(boolean isFull) {
		// Switches the screen between portrait and fullscreen by changing controls and layout,
		// then records the mode in isFullScreen. It does not change orientation; the callers do
		// that.
		Window window = getWindow();
		if (isFull) {
			CommonUtils.enterFullScreen(this);
			ll_sdcard_search.setVisibility(View.GONE);
			ly_down_view.setVisibility(View.GONE);
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			ly_navigate_bar.setVisibility(View.GONE);
			ib_fullscreen_previous.setVisibility(View.VISIBLE);
			ib_fullscreen_next.setVisibility(View.VISIBLE);
			imgbtn_audio.setVisibility(View.GONE);
			ib_sd_card_full_screen.setVisibility(View.GONE);
			iv_back_fullscreen.setVisibility(View.VISIBLE);
			ll_sdcard_fullscreen_control.setVisibility(View.VISIBLE);
			ib_screen_stretch.setVisibility(View.VISIBLE);
			// The fullscreen video size depends on the stretch button, so adjustVideoLayout picks
			// it after the controls are set.
			adjustVideoLayout(true);
		} else {
			CommonUtils.exitFullScreen(this);
			ll_sdcard_search.setVisibility(View.VISIBLE);
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			ly_down_view.setVisibility(View.VISIBLE);
			ly_navigate_bar.setVisibility(View.VISIBLE);
			ib_fullscreen_previous.setVisibility(View.GONE);
			ib_fullscreen_next.setVisibility(View.GONE);
			// The small audio button returns only when the current record has audio, according to
			// onPlaybackSuccess.
			if (1 == hasAudio) {
				imgbtn_audio.setVisibility(View.VISIBLE);
			} else {
				imgbtn_audio.setVisibility(View.GONE);
			}
			ib_sd_card_full_screen.setVisibility(View.VISIBLE);
			iv_back_fullscreen.setVisibility(View.GONE);
			ll_sdcard_fullscreen_control.setVisibility(View.GONE);
			ib_screen_stretch.setVisibility(View.GONE);

			// Restores the portrait video box and centres the surface in it at the same
			// 9:16-derived height as initView.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ActivityStack.screenWidth, (int) (aspectRatio * ActivityStack.screenWidth));
			lp.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
			fl_sdcard_video_view.setLayoutParams(lp);
			FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (aspectRatio * ActivityStack.screenWidth));
			flp.gravity = Gravity.CENTER;
			sd_sfv.setLayoutParams(flp);
		}
		// It receives the inverse of isFull, so entering fullscreen takes the branch with the
		// notch margin and leaving takes the fixed-margin branch.
		adjustBackButton(!isFull);
		isFullScreen = isFull;
	}

	/**
	 * Only changes anything on screens with a notch. The false branch moves the back button right
	 * by half the notch height, so it clears the cut-out in landscape.
	 */
	private void adjustBackButton(boolean isFull) {
		if (CommonUtils.hasNotch(this)) {
			if (isFull) {
				CommonUtils.exitFullScreen(this);
				FrameLayout.LayoutParams leftFrame = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(33, this), DisplayUtils.dpToPx(33, this));
				leftFrame.leftMargin = DisplayUtils.dpToPx(15, this);
				leftFrame.topMargin = DisplayUtils.dpToPx(10, this);
				iv_back_fullscreen.setLayoutParams(leftFrame);
			} else {
				CommonUtils.enterFullScreen(this);
				FrameLayout.LayoutParams rightFrame = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(33, this), DisplayUtils.dpToPx(33, this));
				rightFrame.leftMargin = DisplayUtils.dpToPx(ActivityStack.notchHeight / 2, this);
				rightFrame.topMargin = DisplayUtils.dpToPx(20, this);
				iv_back_fullscreen.setLayoutParams(rightFrame);
			}
		}
	}

	// OnPageChangeListener, ViewPager的监听器，用于切换时更改日历的日期和上面的“xxxx年xx月”的标题
	private void initCalendarPager() {
		// Puts the month views in the pager and starts it on a fixed page; onPageSelected hands
		// every later page change to CalendarUtils together with slideDirection.
		vp_calendar.setAdapter(calendarAdapter);
		vp_calendar.setCurrentItem(498);
		vp_calendar.setOnPageChangeListener(
			new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}

				@Override
				public void onPageSelected(int position) {
					Logger2.debug(tag, "onPageSelected.position-->" + position);
					// slideDirection must already be set by the arrow buttons or by onDateSelected
					// when this runs, because CalendarUtils uses it to shift the month views.
					CalendarUtils.onPageChanged(position, calendarViews,
						slideDirection, calendarAdapter);
				}
			});
	}

	/**
	 * Registers the countdown listener for the low-power sleep timer. Each callback posts to the
	 * main handler because the timer may call back off the UI thread.
	 */
	private void listenSleepCountdown() {
		CountdownTimerManager.getInstance().setListener(new CountdownListener() {
			@Override
			public void onFinish(boolean willContinue) {
				ActivityStack.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						rl_lowPower_countdown.setVisibility(View.GONE);
						Logger2.debug(tag, "countDownEnd isContinue=" + willContinue);
						// When the countdown ends and the device will not continue, the screen
						// closes: finish in fullscreen, and back in portrait, which leaves because
						// isFullScreen is false there.
						if (!willContinue) {
							if (isFullScreen) {
								finish();
							} else {
								onBackPressed();
							}
						}
					}
				});
			}

			@Override
			public void onProgress(long totalTime, final long remainTime) {

			}

			@Override
			public void onStart() {
				ActivityStack.mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// A download asked for while the countdown starts needs the sleep dialog
						// again, since it can only run after the timer is reset.
						if (isDownloadPending) {
							showSleepDialog();
						}
						rl_lowPower_countdown.setVisibility(View.VISIBLE);
					}
				});
			}

			@Override
			public void onTick(final long remainTime) {
				ActivityStack.mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						tv_time_countdown.setText(String.valueOf(remainTime));
						if (null != countdownDisplay) {
							countdownDisplay.setText(String.valueOf(remainTime));
						}
					}
				}, 0);
			}
		});
	}

	/**
	 * Shows the download progress dialog and wires its cancel button. The dialog is reused if it
	 * already exists, and set to null when a download ends so the next one builds a fresh dialog.
	 */
	private void showDownloadDialog() {
		if (null == downloadDialog) {
			downloadDialog = new Dialog(this, R.style.myDialog);
			downloadDialog.setContentView(R.layout.dialog_download_progress_view);
		}
		// Clears the cancel flag for this new download, so its late callbacks are handled
		// normally.
		isDownloadCancelled = false;
		downloadDialog.show();
		// A dialog can bring the system bars back, so fullscreen is entered again 50 ms after the
		// dialog shows.
		ActivityStack.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isFullScreen) {
					CommonUtils.enterFullScreen(SDPlayBackTimeLineActivity.this);
				}
			}
		}, 50);
		TextView tvCancelDownload = downloadDialog.findViewById(R.id.tv_cancel_download);
		downloadPercentText = downloadDialog.findViewById(R.id.tv_download_progress);
		downloadProgressView = downloadDialog.findViewById(R.id.iv_download);
		downloadPercentText.setText("0 %");
		downloadProgressView.setProgress(0);
		// With the back key consumed and cancel-on-outside disabled, the cancel text is the only
		// way for the user to close the dialog.
		downloadDialog.setOnKeyListener(backKeyListener);
		downloadDialog.setCancelable(false);
		tvCancelDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel sets its flags first, so a download callback that arrives during the
				// cleanup below is already treated as cancelled.
				isDownloadCancelled = true;
				isDownloadPending = false;
				downloadDialog.dismiss();
				if (isFullScreen) {
					CommonUtils.enterFullScreen(SDPlayBackTimeLineActivity.this);
				}
				if (null != downloadingParam) {
					if (!TextUtils.isEmpty(downloadPath)) {
						File file = new File(downloadPath);
						if (file.exists()) {
							file.delete();
						}
					}
					downloadingParam.isDownloading = false;
					downloadingParam.progress = 0;
					// Stops the Ivy or the standard download to match the device family, then
					// resets the record's download state in the list.
					if (CommonUtils.isIvyDevice(currentCamera)) {
						playbackController.stopDownloadIvy(currentCamera);
					} else {
						playbackController.stopDownload(currentCamera);
					}
					recordListAdapter.setDownloading(false);
					messageHandler.removeCallbacks(downloadTimeoutRunnable);
					recordListAdapter.notifyDataSetChanged();
					if (null != downloadDialog) {
						if (null != downloadPercentText) {
							downloadPercentText.setText("0 %");
						}
						if (null != downloadProgressView) {
							downloadProgressView.setProgress(0);
						}
						// Dropping the reference makes the next showDownloadDialog build a new
						// dialog rather than reuse this dismissed one.
						downloadDialog = null;
					}
				}
			}
		});
	}

	/**
	 * Asks whether to keep the low-power device awake. Continue resets the sleep timer, which
	 * leads to onResetSleepTimerSuccess and any pending download; exit leaves the screen.
	 */
	private void showSleepDialog() {
		final Dialog dialog = new Dialog(this, R.style.myDialog);
		dialog.setContentView(R.layout.common_confirm_device_sleep_dialog);
		dialog.show();
		TextView btn_continue = (TextView) dialog.findViewById(R.id.tv_continue);
		TextView btn_cancel = (TextView) dialog.findViewById(R.id.tv_quit);
		TextView tv_tips = (TextView) dialog.findViewById(R.id.tv_device_sleep_tip);
		// Keeps a handle on this dialog's countdown text so onTick can update it while the dialog
		// is open.
		countdownDisplay = (TextView) dialog.findViewById(R.id.tv_time_countdown_display);
		btn_continue.setText(R.string.bt_camera_play_continue);
		btn_cancel.setText(R.string.bt_camera_play_exit);
		tv_tips.setText(R.string.camera_enter_sleep_tip);
		dialog.setOnKeyListener(backKeyListener);
		dialog.setCancelable(false);

		btn_continue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				// After resetting the timer, the countdown is paused and the listener registered
				// again so the next countdown is followed.
				playbackController.resetSleepTimer(currentCamera, true);
				CountdownTimerManager.getInstance().setPaused(true);
				listenSleepCountdown();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Exit uses finish in fullscreen because back there would only leave fullscreen.
				dialog.dismiss();
				if (isFullScreen) {
					finish();
				} else {
					onBackPressed();
				}
			}
		});
	}

	/**
	 * 停止播放
	 */
	private void stopPlayback(boolean isAction) {
		// Stops the surface and resets the controls. isAction is true when playback stops because
		// of a user action such as a download, which keeps the fullscreen seek bar visible.
		sd_sfv.stopPlay();
		isPlaying = false;
		if (isAction && isFullScreen) {
			ly_video_control_seekbar.setVisibility(View.VISIBLE);
		} else {
			ly_video_control_seekbar.setVisibility(View.GONE);
		}
		sb_progress.setProgress(0);
		loadingStop(iv_loading_sdvideo);
		ll_loading_sdvideo.setVisibility(View.GONE);
		imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
		isPaused = true;
		// Low-power devices close playback on every stop. Other devices close it only when
		// isAction is false, so the session stays open while a download starts.
		if (CommonUtils.isLowPowerDevice(currentCamera)) {
			if (currentCamera != null) {
				playbackController.closePlayback(currentCamera);
			}
		} else {
			if (!isAction) {
				if (currentCamera != null) {
					playbackController.closePlayback(currentCamera);
				}
			}
		}

		uiHandler.removeCallbacks(uiUpdateRunnable);
	}

	/**
	 * In fullscreen, back leaves fullscreen and locks portrait instead of closing the screen.
	 */
	@Override
	public void onBackPressed() {
		if (isFullScreen) {
			setFullScreen(false);
			isFullScreen = false;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Setup entry point used by BaseActivity. Without a cached camera it returns before the
	 * controller, views and handlers are created.
	 */
	@Override
	public void create() {
		Logger2.info("", "SD卡回放进入界面的时间：" + System.currentTimeMillis());
		setContentView(R.layout.sd_playback_timeline);
		ButterKnife.bind(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 常亮
		// The camera is passed in through the application cache under a fixed key rather than
		// through the intent.
		currentCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
		if (currentCamera == null) {
			Log.e(tag, "camera is null.");
			return;
		}
		playbackController = new PlaybackController();
		playbackController.setCallback(this);
		initView();
		// The handler is created after initView but before onResume, which gives it to
		// keepAliveTask.
		messageHandler = new PlaybackHandler(this);
		keepAliveTask = new EventMessageRunnable();

		// Records which entry point opened the screen, based on the settingEntrySource value.
		if (ActivityStack.settingEntrySource == 3) {
			AnalyticsTracker.getInstance().logCameraEvent("SD_CloudReplay01", null, currentCamera);
		} else if (ActivityStack.settingEntrySource == 6) {
			AnalyticsTracker.getInstance().logCameraEvent("SD_CloudReplay02", null, currentCamera);
		}
	}

	@Override
	public void destroy() {
		uiHandler.removeCallbacks(uiUpdateRunnable);
		messageHandler.removeCallbacks(downloadTimeoutRunnable);
		playbackController.release();
	}

	// 界面上的点击事件
	@Override
	@OnClick
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgbtn_audio:
			case R.id.ib_sdcard_sound_fullscreen: // 背景音
				// Mute only toggles while a record is playing; AudioConfig.isMute is shared, so
				// the choice also applies to later records opened by onPlaybackSuccess.
				if (isPlaying) {
					isMuted = !isMuted;
					// 这里是设置是否静音
					AudioConfig.isMute = isMuted;
					if (isMuted) {
						imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_mute);
						ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.a_sel_cloud_video_fullscreen_sound_close);
					} else {
						imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_open);
						ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.a_sel_cloud_video_fullscreen_sound_open);
					}
					break;
				}
				break;
			case R.id.iv_search:
				AnalyticsTracker.getInstance().logCameraEvent("SD_type_se", null, currentCamera);
				resetRecordList();
				stopPlayback(false);
				break;
			case R.id.tv_date:
				if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
					hideCalendar();
				} else {
					AnalyticsTracker.getInstance().logCameraEvent("SD_da", null, currentCamera);
					showCalendar();
				}
				break;
			case R.id.iv_NextMonth:
				selectedDate = CalendarUtils.parseDate(tv_date);
				slideDirection = SildeDirection.RIGHT;
				vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
				break;
			case R.id.iv_PreMonth:
				selectedDate = CalendarUtils.parseDate(tv_date);
				slideDirection = SildeDirection.LEFT;
				vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
				break;
			case R.id.ly_close_calendar:
				hideCalendar();
				break;
			// Toggles isPaused and acts on the new value: a running video has isPaused true, so
			// one tap turns it false and pauses, and the next tap turns it true and resumes.
			case R.id.imgbtn_pause: // 播放或暂停
				if (isPlaying) {
					isPaused = !isPaused;
					if (isPaused) {
						sd_sfv.resumePlayback(CommonUtils.isIvyDevice(currentCamera));
						imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
					} else {
						sd_sfv.pausePlayback(CommonUtils.isIvyDevice(currentCamera));
						imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
					}
				}
				break;
			case R.id.iv_back_fullscreen:
			case R.id.ib_sd_card_full_screen:
				setFullScreen(!isFullScreen);
				if (isFullScreen) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				break;
			// The full-screen download uses the selected list entry and returns when nothing is
			// selected (-1).
			case R.id.ib_sdcard_download_fullscreen:
				if (null != recordListAdapter) {
					int index = recordListAdapter.getSelectedPosition();
					if (-1 == index) {
						return;
					}
					SDPlaybackParam playbackParam = playbackList.get(index);
					if (null != playbackParam) {
						recordListAdapter.download(playbackParam);
					}
				}
				break;
			case R.id.ib_screen_stretch:
				// Flips the stretch mode and applies the new size straight away while in
				// fullscreen.
				ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
				adjustVideoLayout(isFullScreen);
				break;
			case R.id.btn_navigate_right:
				// Request code 1 is matched in onActivityResult, where result 2 triggers a new SD
				// card check.
				startActivityForResult(new Intent(this, SDCardSettingsActivity.class), 1);
				break;
			// Goes through onItemClick with null views to play the neighbour; the buttons are
			// enabled only where a neighbour exists, as playRecord sets them.
			case R.id.ib_fullscreen_next:
				onItemClick(null, null, recordListAdapter.getSelectedPosition() + 1, 0);
				break;
			case R.id.ib_fullscreen_previous:
				onItemClick(null, null, recordListAdapter.getSelectedPosition() - 1, 0);
				break;
			// Same steps as the sleep dialog's continue button, for the on-screen countdown
			// controls.
			case R.id.bt_play_continue:
				playbackController.resetSleepTimer(currentCamera, true);
				CountdownTimerManager.getInstance().setPaused(true);
				listenSleepCountdown();
				break;
			case R.id.bt_play_exit:
				CountdownTimerManager.getInstance().setPaused(false);
				break;
			// Tapping the video shows or hides the seek bar, and in fullscreen also the back
			// button and the fullscreen controls, but only while playing.
			case R.id.sd_sfv:
				if (isPlaying) {
					ly_video_control_seekbar.setVisibility(ly_video_control_seekbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
					if (isFullScreen) {
						iv_back_fullscreen.setVisibility(iv_back_fullscreen.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
						ll_sdcard_fullscreen_control.setVisibility(ll_sdcard_fullscreen_control.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
					}
				}
				break;
			case R.id.btn_navigate_left:
				finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 配置改变回调，处理全屏和分屏模式
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Rotation decides the mode: portrait leaves fullscreen and landscape enters it, so the
		// sensor orientation set in onPlaybackSuccess can switch modes.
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

	/**
	 * 录像播放列表点击事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AnalyticsTracker.getInstance().logCameraEvent("SD_lis_pl", null, currentCamera);
		playRecord(position);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing the countdown while the screen is not in front keeps the low-power sleep timer
		// from running out while the user is away.
		if (CommonUtils.isLowPowerDevice(currentCamera)) {
			CountdownTimerManager.getInstance().setPaused(true);
		}
	}

	/**
	 * 重新进入界面事件
	 */
	@Override
	protected void onResume() {
		// is_app_frontground false means the app is coming back from the background, so playback
		// resumes where it was. Otherwise the screen is entered fresh and the load starts with the
		// SD card check.
		if (is_app_frontground == false) {
			Log.e(tag, "SDPlayBackSetting onResume. 从后台进入前台");
			isPaused = true;
			sd_sfv.resumePlayback(CommonUtils.isIvyDevice(currentCamera));
			imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
			// 如果横屏切换后台再回来，要重新设置为全屏
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setFullScreen(true);
			}
		} else {
			Log.e(tag, "SDPlayBackSetting onResume. 正常进入");
			// The progress indicator stays until onDeviceSdCardCheck hides it.
			showProgress();
			playbackController.checkSdCard(currentCamera);
			// On a fresh entry, low-power devices reset the sleep timer and replace the countdown
			// listener, so stale listeners from an earlier session do not fire.
			if (CommonUtils.isLowPowerDevice(currentCamera)) {
				playbackController.resetSleepTimer(currentCamera, false);
				CountdownTimerManager.getInstance().setListener(null);
				CountdownTimerManager.getInstance().setPaused(false);
				listenSleepCountdown();
			}
		}
		if (null != currentCamera) {
			currentCamera.setLowPowerSleepEnable(false);
		}
		keepAliveTask.setHandlerNo(currentCamera.getHandlerNO());
		keepAliveTask.setHandler(messageHandler);
		// A new keep-alive thread starts on each resume and is stopped in onStop; it posts its
		// events to messageHandler.
		new Thread(keepAliveTask).start();
		super.onResume();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	/**
	 * Stops the progress runnable from moving the bar during the drag.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		Logger2.debug(tag, "onStartTrackingTouch");
		seekStartProgress = seekBar.getProgress();
		isSeeking = true;
	}

	/**
	 * Sends the released position to the controller; progress updates start again in onPlayResume
	 * or onSeekPlayBackVideoFail.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		Logger2.debug(tag, "onStopTrackingTouch");
		isSeeking = true;
		seekStopProgress = seekBar.getProgress();
		uiHandler.removeCallbacks(uiUpdateRunnable);
		boolean isIvyDevice = CommonUtils.isIvyDevice(currentCamera);
		if (null != currentCamera) {
			// Ivy devices seek to an absolute time: a bar value of 30,000 on a record starting at
			// 1000 s gives 1,030,000 ms. Other devices get the bar value as is.
			long position = sb_progress.getProgress() + (isIvyDevice ? currentIvyParam.sTime * 1000L : 0L);
			Logger2.debug(tag, "onStopTrackingTouch position=" + position + "  seekbarStopTrack=" + seekStopProgress);
			playbackController.seekPlayback(currentCamera, position, 0);
			if (isIvyDevice) {
				sd_sfv.seekPending = false;
			}
		}

	}
	// ----------------------- PlaybackCallback 开始 -------------------------
	@Override
	public void onDeviceInfoReceived(int[] localType, int[] sdType) {
	}

	@Override
	public void onMonthChanged(CustomDateCalendar date) {
		CalendarUtils.formatTwoDigits(date.month);
		tvCurrentMonth.setText(CalendarUtils.formatMonthTitle(date));
	}

	/**
	 * 在日历界面，点击某一天之后回调此接口
	 */
	@Override
	public void onDateSelected(CustomDateCalendar calendarDate, int direction) {
		// Applies a day picked in the calendar. A day from the previous or next month (direction
		// -1 or 1) first slides the pager one page that way, then the label changes and the
		// calendar closes.
		selectedDate = calendarDate;
		if (direction == -1) {
			slideDirection = SildeDirection.LEFT;
			vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
			CalendarUtils.scrollToDay(ly_scrollview, calendarDate.day);
		} else if (direction == 1) {
			slideDirection = SildeDirection.RIGHT;
			vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
		}
		dateCalendar = calendarDate;
		// The date order in tv_date follows the phone's. getDateTimestamp reads the digits back
		// from it.
		tv_date.setText(CalendarUtils.formatDate(calendarDate));
		slideDirection = SildeDirection.NO_SILDE;
		hideCalendar();
	}

	@Override
	public void onRecordListReceived(int[] recordDate, int channelCount) {
		// Turns the per-day bit masks of the record calendar into marker strings for the month
		// views. Array index i stands for day i + 1, and days whose value is 0 are skipped.
		if (recordDate != null) {
			recordFileNames = new ArrayList<String>();
			for (int i = 0; i < recordDate.length; i++) {
				int date = recordDate[i];
				if (date == 0) {
					continue;
				}
				// Left-padding to 31 characters lets the bit position be counted from the right
				// end of the string.
				StringBuilder binaryStr = new StringBuilder(Integer.toBinaryString(date));

				if (binaryStr.length() < 31) {
					int left = 31 - binaryStr.length();
					for (int j = 0; j < left; j++) {
						binaryStr.insert(0, "0");
					}
				}
				// Scanning from the right, the last character is bit 1. For the value 5 ("101"),
				// the bits are 1 and 3, so day index 2 with channelCount 1 gives "10301" and
				// "10303".
				for (int j = binaryStr.length() - 1; j >= 0; j--) {
					if (binaryStr.charAt(j) == '1') {
						int bit = (binaryStr.length()) - j;
						String day = (i + 1) < 10 ? ("0" + (i + 1)) : ((i + 1) + "");
						String bitStr = bit < 10 ? "0" + bit : bit + "";
						String fileNamePrefix = channelCount + "" + day + "" + bitStr;
						recordFileNames.add(fileNamePrefix);
					}
				}
			}
			if (recordFileNames.size() < 0) {
				tv_no_sdcard.setVisibility(View.VISIBLE);
				tv_no_sdcard.setText(R.string.sd_playback_nosdfile);
				lv_sdvideo.setVisibility(View.GONE);
				return;
			}
			// After the calendar arrives, the day's record list is fetched again for the date in
			// tv_date.
			resetRecordList();
		}
	}

	/**
	 * Clears the list and the timeline and asks for the day's records again. When the device
	 * reports no SD card (sdState 0), nothing is cleared or requested.
	 */
	public void resetRecordList() {
		if (null != currentCamera) {
			DevState deviceState = currentCamera.getDeviceState();
			if (null != deviceState && 0 == deviceState.sdState) {
				return;
			}
		}
		if (null != recordListAdapter) {
			recordListAdapter.clear();
			playbackList.clear();
			recordListAdapter.setData(playbackList);
		}
		if (null != playback_timeline) {
			playback_timeline.setRecords(null, null);
		}
		if (null != iv_search) {
			// Search stays disabled until onGetPlayBackListSucc or onGetPlayBackListFail enables
			// it, which blocks overlapping queries.
			iv_search.setEnabled(false);
			if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
				hideCalendar();
			}
			int date = getDateTimestamp();
			if (currentCamera == null || date == 0) {
				return;
			}
			tv_no_sdcard.setVisibility(View.GONE);
			loadingStart(iv_loading_sdfile);
			requestRecordList();
		}
	}

	@Override
	public void onDeviceSdCardCheck() {
		hideProgress("");
		DevState deviceState = currentCamera.getDeviceState();
		if (null != deviceState) {
			if (0 == deviceState.sdState) {
				tv_no_sdcard.setText(R.string.sd_playback_nosdcard);
				tv_no_sdcard.setVisibility(View.VISIBLE);
			} else {
				playbackController.getRecordCalendar(currentCamera, selectedDate.getYear(), selectedDate.getMonth());
			}
		}
	}

	@Override
	public void onPlaybackFail(String filename) {
		uiHandler.removeCallbacks(uiUpdateRunnable);
		if (CommonUtils.isLowPowerDevice(currentCamera)) {
			if (null != currentParam) {
				loadingStop(iv_loading_sdfile);
				tv_loading_progress.setVisibility(View.GONE);
				ll_loading_sdvideo.setVisibility(View.GONE);
				popwindow.showMessage(ly_navigate_bar, R.string.sd_playback_fail_to_play);
				// The surface is stopped only if no frame was ever shown, so a record that already
				// played stays on its last frame.
				if (!isPlaying) {
					sd_sfv.stopPlay();
				}
			}
		} else {
			if (null != currentParam && currentParam.playbackRecordInfo.fileName.equals(filename)) {
				loadingStop(iv_loading_sdfile);
				tv_loading_progress.setVisibility(View.GONE);
				ll_loading_sdvideo.setVisibility(View.GONE);
				popwindow.showMessage(ly_navigate_bar, R.string.sd_playback_fail_to_play);
				if (!isPlaying) {
					sd_sfv.stopPlay();
				}
			}
		}

	}

	@Override
	public boolean isIvyDevice() {
		return false;
	}

	@Override
	public void onGetPlayBackListSucc(SDPlayBackInfo recordInfo) {
		loadingStop(iv_loading_sdfile);
		if (recordInfo == null) {
			if (iv_search != null) {
				iv_search.setEnabled(true);
			}
			return;
		}
		ArrayList<SDPlaybackParam> videoRecordList = recordInfo.getVideoArr();
		if (null != iv_search) {
			iv_search.setEnabled(true);
			if (videoRecordList.size() > 0) {
				playbackList.addAll(videoRecordList);
				tv_no_sdcard.setVisibility(View.GONE);
				lv_sdvideo.setVisibility(View.VISIBLE);
				lv_sdvideo.setOnItemClickListener(this);
				if (null != playback_timeline) {
					// The timeline groups and takes the records before the list is reversed for
					// display.
					HashMap<String, List<SDPlaybackParam>> recordMap = playback_timeline.groupRecords(playbackList);
					playback_timeline.setRecords(recordMap, playbackList);
					// 需要逆序
					Collections.reverse(playbackList);
					// After the reversal, today's records start at index 0, and on other days the
					// last entry is played.
					SDPlaybackParam recordParam = DateUtilCalendar.isToday(selectedDate) ? playbackList.get(0) : playbackList.get(playbackList.size() - 1);
					if (null != recordListAdapter && null != recordParam) {
						recordListAdapter.setData(playbackList);
						//判断是否是ivy设备
						try {
							// The first record's type tells whether this is an Ivy device, which
							// hides the fullscreen download button; a failing check is only
							// logged.
							if (playbackList.get(0) instanceof IVYSDPlaybackParam) {
								ib_sdcard_download_fullscreen.setVisibility(View.GONE);
							} else {
								ib_sdcard_download_fullscreen.setVisibility(View.VISIBLE);
							}
						} catch (Exception exception) {
							exception.printStackTrace();
						}
						int index = recordListAdapter.indexOf(recordParam);
						recordListAdapter.setSelectedPosition(index);
						playRecord(index);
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
	public void onGetPlayBackListFail() {
		iv_search.setEnabled(true);
		loadingStop(iv_loading_sdfile);
		ToastUtil.showCenterToast(R.string.failed_get_device_info);

		tv_no_sdcard.setText(R.string.sd_playback_nosdfile);
		tv_no_sdcard.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSeekPosition(int position) {

	}


	@Override
	public void onPlaybackStart() {

	}

	@Override
	public void onPlaybackReady() {

	}

	/**
	 * Starts a non-Ivy record once the controller has opened it, but only when the reported file
	 * is the current one, so a late answer for an earlier record is ignored.
	 */
	@Override
	public void onPlaybackSuccess(PlaybackVideoInfo playbackVideoInfo, String filename) {

		setRequestedOrientation(4);// 可以根据传感器自动旋转屏幕方向 横竖屏切
		if (null != currentParam && currentParam.playbackRecordInfo.fileName.equals(filename)) {
			if (null != playbackVideoInfo) {
				totalFrames = playbackVideoInfo.totalFrame;
				totalTime = playbackVideoInfo.totalTime;
				Log.e("seek--", "totalFrames:" + totalFrames + "totalTime:" + totalTime + " hasAudio:" + playbackVideoInfo.hasAudio);
				if (totalFrames != 0) {
					// Integer division: 60000 over 1500 frames gives a frame interval of 40 on the
					// surface view.
					SDVideoSurfaceView.frameInterval = totalTime / totalFrames;
					sb_progress.setMax(totalTime);
				}
				hasAudio = playbackVideoInfo.hasAudio;
				// hasAudio 0 hides both audio buttons. With 1, the small button is shown only
				// outside fullscreen, and its icon follows the mute state.
				if (hasAudio == 0) {
					imgbtn_audio.setVisibility(View.GONE);
					ib_sdcard_sound_fullscreen.setVisibility(View.GONE);
				} else if (hasAudio == 1) {
					if (!isMuted) {
						if (isFullScreen) {
							imgbtn_audio.setVisibility(View.GONE);
						} else {
							imgbtn_audio.setVisibility(View.VISIBLE);
						}
						ib_sdcard_sound_fullscreen.setVisibility(View.VISIBLE);
						imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_open);
						ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.a_sel_cloud_video_fullscreen_sound_open);
					} else {
						if (isFullScreen) {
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
			// The frame count must be set before startPlayback, because the progress runnable
			// divides by it. The loop is restarted so only one copy runs.
			sd_sfv.setTotalFrameCount(totalFrames);
			sd_sfv.startPlayback(false);
			uiHandler.removeCallbacks(uiUpdateRunnable);
			sb_progress.setProgress(0);
			uiHandler.postDelayed(uiUpdateRunnable, 1000);
			AudioConfig.isMute = isMuted;
			isPaused = true;
			imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
		}
	}

	@Override
	public void onPlayPause() {

		isPlaying = false;
	}

	@Override
	public void onPlayResume() {
		// Restarts progress after the controller resumes following a seek. It clears isSeeking,
		// and the pause button state then decides whether to resume or pause.
		if (CommonUtils.isLowPowerDevice(currentCamera)) {
			Log.d("SDPlayBackTimeLineActivity", "isLowPowerDeviceByUID onSeekPlayBackVideoSucc");
			ll_loading_sdvideo.setVisibility(View.VISIBLE);
			loadingStart(iv_loading_sdvideo);
			sd_sfv.resetAfterSeek();
			isSeeking = false;
			isPlaying = true;
			sd_sfv.setPTS(null);
			uiHandler.postDelayed(uiUpdateRunnable, 1000);
		} else {
			ll_loading_sdvideo.setVisibility(View.VISIBLE);
			loadingStart(iv_loading_sdvideo);
			sd_sfv.resetAfterSeek();
			isSeeking = false;
			isPlaying = true;
			// Non-Ivy devices restart the surface at the frame matching the released bar value:
			// 30,000 over a frame interval of 40 gives frame 750; a zero interval leaves frame 0.
			int currFrame = 0;
			if (totalFrames != 0) {
				int modTime = totalTime / totalFrames;
				if (modTime != 0) {
					currFrame = seekStopProgress / modTime;
				}
				sd_sfv.setCurrFrameCount(currFrame);
			}
			uiHandler.postDelayed(uiUpdateRunnable, 1000);
		}
		if (isPlaying) {
			if (isPaused) {
				sd_sfv.resumePlayback(CommonUtils.isIvyDevice(currentCamera));
				imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
			} else {
				sd_sfv.pausePlayback(CommonUtils.isIvyDevice(currentCamera));
				imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
			}
		}
	}

	@Override
	public void onSeekPlaybackSuccess(OpenPlaybackArgsType0 playbackArg0) {
		Logger2.debug(tag, "onOpenPlayBackVideoSuccIVY sTime=" + playbackArg0.sTime + " eTime=" + playbackArg0.eTime);
		totalFrames = (int) (playbackArg0.eTime * 1000L);
		// totalTime is the record length in milliseconds: sTime 1000 and eTime 1060 give 60,000,
		// which becomes the seek bar maximum.
		totalTime = (int) ((playbackArg0.eTime * 1000L) - playbackArg0.sTime * 1000L);
		sd_sfv.setTotalFrameCount((playbackArg0.eTime * 1000L));
		if (totalFrames != 0) {
			SDVideoSurfaceView.frameInterval = totalTime / totalFrames;
			sb_progress.setMax(totalTime);
		}
		sd_sfv.startPlayback(CommonUtils.isIvyDevice(currentCamera));
		uiHandler.removeCallbacks(uiUpdateRunnable);
		sb_progress.setProgress(0);
		uiHandler.postDelayed(uiUpdateRunnable, 1000);
		Logger2.debug(tag, "onOpenPlayBackVideoSuccIVY isMute=" + isMuted);
		AudioConfig.isMute = isMuted;
		isPaused = true;
		imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
	}

	@Override
	public void onOpenPlaybackFail(OpenPlaybackArgsType0 playbackArg0) {

	}

	@Override
	public void onPlaybackRecordListReceived(PlaybackRecordListArgsType1 playbackArg1) {

	}

	@Override
	public void onDownloadStart() {
		if (isDownloadCancelled) {
			deleteDownloadFile(downloadPath);
		} else {
			messageHandler.post(downloadTimeoutRunnable);
			lastActiveTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onDownloadFail() {
		deleteDownloadFile(downloadPath);
		if (isDownloadCancelled) {
			return;
		}
		if (null != downloadingParam) {
			downloadingParam.isDownloading = false;
			downloadingParam.progress = 0;
			recordListAdapter.setDownloading(false);
			messageHandler.removeCallbacks(downloadTimeoutRunnable);
			recordListAdapter.notifyDataSetChanged();
			if (null != downloadDialog) {
				if (null != downloadPercentText) {
					downloadPercentText.setText("0 %");
				}
				if (null != downloadProgressView) {
					downloadProgressView.setProgress(0);
				}
				downloadDialog.dismiss();
				isDownloadPending = false;
				downloadDialog = null;
			}
			ToastUtil.showCenterToast(R.string.download_fail);
		}
	}

	@Override
	public void onResetSleepTimerSuccess() {
		Logger2.debug(tag, "resetSleepTimerSuccess");
		if (isDownloadPending && null != downloadingParam) {
			stopPlayback(true);
			downloadPath = CommonUtils.getDownloadPath(currentCamera) + ".mp4";
			this.showDownloadDialog();
			if (CommonUtils.isLowPowerDevice(currentCamera)) {
				playbackController.stopDownloadIvy(currentCamera);
				DownloadRecord downloadParam = new DownloadRecord();
				downloadParam.channel = ((IVYSDPlaybackParam) downloadingParam).channel;
				downloadParam.startTime = (int) ((IVYSDPlaybackParam) downloadingParam).sTime;
				downloadParam.endTime = (int) ((IVYSDPlaybackParam) downloadingParam).eTime;
				downloadParam.recordType = ((IVYSDPlaybackParam) downloadingParam).recordType;
				Logger2.debug(tag, "resetSleepTimerSuccess downloadRecordIvy record=" + new Gson().toJson(downloadParam) + " download_path=" + downloadPath);
				playbackController.downloadRecordIvy(currentCamera, downloadParam, downloadPath);
			}
		}
	}

	@Override
	public void onResetSleepTimerFail(boolean isDownload) {
		Logger2.debug(tag, "resetSleepTimerFail");
		if (isDownload) {
			if (isFullScreen) {
				finish();
			} else {
				onBackPressed();
			}
		}
	}

	@Override
	public void onPlayStop() {
		isPlaying = false;
	}

	@Override
	public void onSeekPlayBackVideoFail() {
		isSeeking = false;
		Logger2.debug(tag, "SeekPBVideo onSeekPlayBackVideoFail");
		ll_loading_sdvideo.setVisibility(View.GONE);
		uiHandler.postDelayed(uiUpdateRunnable, 1000);
	}
	// ----------------------------- 以上为PlayBackCallback回调 -------------------------

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 2 from the SD card settings screen starts the load chain again from the card
		// check.
		if (1 == requestCode && 2 == resultCode) {
			playbackController.checkSdCard(currentCamera);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// is_app_frontground true means the screen itself is being left, so playback and any
		// standard download stop; otherwise the app went to the background and playback only
		// pauses.
		if (is_app_frontground == true) {
			stopPlayback(false);
			if (currentCamera != null && playbackController != null) {
				playbackController.stopDownload(currentCamera);

			}
			Log.e(tag, "SDPlayBackSetting onStop. 进入设置界面或者退出");
		} else {
			isPaused = true;
			sd_sfv.pausePlayback(false);
			imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
			Log.e(tag, "SDPlayBackSetting onStop. 从前台进入后台");
		}
		// Stops the keep-alive thread that onResume started; it is started again on the next
		// resume.
		keepAliveTask.stop();
	}

	/**
	 * Static with a weak reference, so queued messages do not keep a closed activity in memory;
	 * each message is dropped once the activity is gone.
	 */
	private static class PlaybackHandler extends Handler {
		WeakReference<SDPlayBackTimeLineActivity> activityRef;

		PlaybackHandler(SDPlayBackTimeLineActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SDPlayBackTimeLineActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
				// Message 1874 carries a playbackList index and downloads that record to the
				// current downloadPath, choosing the Ivy or the standard call.
				case 1874:
					activity.downloadIndex = (int) msg.obj;
					if (CommonUtils.isIvyDevice(currentCamera)) {
						IVYSDPlaybackParam playbackParam = (IVYSDPlaybackParam) activity.playbackList.get(activity.downloadIndex);
						DownloadRecord downloadParam = new DownloadRecord();
						downloadParam.channel = playbackParam.channel;
						downloadParam.startTime = (int) playbackParam.sTime;
						downloadParam.endTime = (int) playbackParam.eTime;
						downloadParam.recordType = playbackParam.recordType;
						activity.playbackController.downloadRecordIvy(currentCamera, downloadParam, activity.downloadPath);
					} else {
						activity.playbackController.downloadRecord(currentCamera, activity.playbackList.get(activity.downloadIndex).playbackRecordInfo.fileName,
							activity.downloadPath);
					}
					break;
				// A start-play event whose JSON gives totalTime and totalFrame; it marks playback
				// as running and sizes the seek bar, and missing keys stay 0.
				case 42028:
					String object = (String) msg.obj;
					Logger2.debug("SDPlayBackSetting", "event message(START_PLAY_RESULT):" + object);
					if (TextUtils.isEmpty(object)) {
						return;
					}

					JSONObject json = null;
					int totalTime = 0;
					int totalFrames = 0;
					try {
						json = new JSONObject(object);
						if (!json.isNull("totalTime")) {
							totalTime = json.getInt("totalTime");
						}
						if (!json.isNull("totalFrame")) {
							totalFrames = json.getInt("totalFrame");
						}

						activity.isPlaying = true;
						activity.totalFrames = totalFrames;
						activity.totalTime = totalTime;

						if (activity.totalFrames != 0) {
							// This path takes 8 off the interval: 60000 / 1500 = 40 gives 32.
							SDVideoSurfaceView.frameInterval = (activity.totalTime / activity.totalFrames) - 8;
							activity.sb_progress.setMax(activity.totalTime);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				// Sent by downloadTimeoutRunnable after 30 seconds without progress; it is handled
				// only while a download is recorded.
				case 10000:
					if (null != activity.downloadingParam) {
						activity.onDownloadFail();
					}
					break;
				// A download progress message as JSON. Each update refreshes lastActiveTime for
				// the watchdog and shows the percentage on the record and in the dialog.
				case 2063:
					JSONObject jsonObject = null;
					try {
						Log.e("dsadsad", msg.obj.toString());
						jsonObject = new JSONObject(msg.obj.toString());
						if (!jsonObject.isNull("progress")) {
							int progress = jsonObject.getInt("progress");
							activity.lastActiveTime = System.currentTimeMillis();
							if (null != activity.downloadingParam) {
								activity.downloadingParam.progress = progress;
								// At 100 the download is done: the watchdog stops, the record and
								// the dialog reset, and the dialog reference is dropped so the
								// next download builds a new one.
								if (100 == progress) {
									activity.messageHandler.removeCallbacks(activity.downloadTimeoutRunnable);
									activity.downloadingParam.isDownloading = false;
									activity.downloadingParam.progress = 0;
									activity.recordListAdapter.setDownloading(false);
									if (null != activity.downloadDialog) {
										activity.downloadPercentText.setText("0 %");
										activity.downloadProgressView.setProgress(0);
										activity.downloadDialog.dismiss();
										activity.isDownloadPending = false;
										activity.downloadDialog = null;
									}
									activity.recordListAdapter.notifyDataSetChanged();
									ToastUtil.showCenterToast(R.string.download_success);
								}
								if (activity.downloadPercentText != null) {
									activity.downloadPercentText.setText(progress + " %");
								}
								if (activity.downloadProgressView != null) {
									activity.downloadProgressView.setProgress(progress);
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
			}
		}
	}
}
