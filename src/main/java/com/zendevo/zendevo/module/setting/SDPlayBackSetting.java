/*
 * Browses and plays the recordings on a camera's SD card and downloads single recordings to local
 * files. create binds the views, takes the camera from the app cache, chooses the isIvyDevice path
 * from IvyIoSdkJni.devSdkVer, and builds a PlaybackController whose PlaybackCallback methods,
 * implemented here, drive the screen. The user picks a day in a three-page calendar pager and a
 * record type, search loads the list page by page into playbackParams, and tapping an item opens
 * it on the device; after a success callback, progressUpdater moves the seek bar once a second on
 * uiHandler. Downloads run through a progress dialog, with progress and timeout reported as
 * messages to the weakly held SettingHandler. The playback flags, the fullscreen flag and
 * currentParam are shared by all of these paths.
 */
package com.zendevo.zendevo.module.setting;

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

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.DialogDownloadProgress;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullListView;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshLayout;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.IVYSDPlaybackParam;
import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.zendevo.zendevo.entity.SDPlaybackParam;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;
import com.fossdk.sdk.ipc.DevState;
import com.google.gson.Gson;
import com.ivyio.sdk.IvyIoSdkJni;
import com.ivyio.sdk.OpenPlaybackArgsType0;
import com.ivyio.sdk.PlaybackRecordListArgsType1;
import com.ivyio.sdk.PlaybackVideoInfo;
import com.ivyiot.IvySmart.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.ChannelTypeAdapter;
import adapter.VideoListAdapter;

import com.zendevo.zendevo.ActivityStack;

import calendar.CalendarMonthView;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;

import callback.PlaybackCallback;

import log.Logger2;

import playback.AudioConfig;
import playback.PlaybackController;

import event.EventMessageRunnable;

import com.zendevo.zendevo.common.userwidget.ToastUtil;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.DisplayUtils;

public class SDPlayBackSetting extends BaseActivity implements View.OnClickListener, PlaybackCallback, CalendarMonthView.CalendarListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener, PullToRefreshLayout.OnRefreshListener {

	private final String TAG = "SDPlayBackSetting";

	@BindView(R.id.sd_sfv)
	SDVideoSurfaceView						sd_sfv;							// sd卡播放摄像头

	@BindView(R.id.lv_sdtype)
	ListView								lv_sdtype;						// 类型列表

	@BindView(R.id.btn_navigate_right)
	View									btn_navigate_right;				// 导航栏右边按钮

	@BindView(R.id.iv_PreMonth)
	ImageView								iv_PreMonth;					// 前翻月图标

	@BindView(R.id.tvCurrentMonth)
	TextView								tvCurrentMonth;					// 当前月份

	@BindView(R.id.iv_NextMonth)
	ImageView								iv_NextMonth;					// 后翻月图标

	@BindView(R.id.sb_progress)
	SeekBar 								sb_progress;					// 拖动条，进度
	@BindView(R.id.iv_back_fullscreen)
	ImageView								iv_back_fullscreen;				// 全屏时的返回图标按钮

	@BindView(R.id.iv_loading_sdfile)
	ImageView								iv_loading_sdfile;				// sd卡文件列表加载动画，旋转的菊花图

	@BindView(R.id.iv_loading_sdvideo)
	ImageView								iv_loading_sdvideo;				// sd卡视频动画，旋转的菊花图

	@BindView(R.id.ly_close_calendar)
	View									ly_close_calendar;				// 日历关闭按钮

	@BindView(R.id.lv_sdvideo)
	PullListView							lv_sdvideo;						// sd卡文件列表
	@BindView(R.id.ll_loading_sdvideo)
	LinearLayout							ll_loading_sdvideo;				// sd卡视频缓冲区域布局

	@BindView(R.id.pullToRefreshLayout)
	PullToRefreshLayout						mRefreshLayout;					// 加载更多

	@BindView(R.id.btn_remote_playback)
	Button									btn_remote_playback;

	@BindView(R.id.ib_screen_stretch)
	ImageButton							ib_screen_stretch;								// 屏幕拉伸


	@BindView(R.id.iv_search)
	ImageView								iv_search;						// 搜索图标
	@BindView(R.id.ll_sdcard_fullscreen_control)
	LinearLayout							ll_sdcard_fullscreen_control;	// sdcard全屏下面的控制器
	@BindView(R.id.tv_no_sdcard)
	TextView								tv_no_sdcard;					// 提示卡错误的文本
	@BindView(R.id.tv_date)
	TextView								tv_date;						// 年月日
	@BindView(R.id.tv_type)
	TextView								tv_type;						// 录像类型

	@BindView(R.id.tv_loading_progress)
	TextView								tv_loading_progress;			// 缓冲进度文本
	@BindView(R.id.ly_scrollview)
	ScrollView								ly_scrollview;					// 滚动视图
	@BindView(R.id.imgbtn_audio)
	ImageButton								imgbtn_audio;					// 声音按钮

	@BindView(R.id.imgbtn_pause)
	ImageButton								imgbtn_pause;					// 暂停按钮,当播放的时候有效
	@BindView(R.id.ly_down_view)
	View									ly_down_view;					// sdcard文件列表页点击屏幕自动隐藏类型选择列表
	@BindView(R.id.ly_video_control_seekbar)
	View									ly_video_control_seekbar;		// 视频控制部分
	@BindView(R.id.ib_sdcard_download_fullscreen)
	ImageButton ib_sdcard_download_fullscreen;        // 全屏时的下载按钮
	@BindView(R.id.ib_sdcard_sound_fullscreen)
	ImageButton ib_sdcard_sound_fullscreen;           // sd卡回放全屏时的音频按钮
	@BindView(R.id.ll_sdcard_search)
	LinearLayout										ll_sdcard_search;                 // sd卡回放的搜索区域
	@BindView(R.id.vp_calendar)
	ViewPager                                                                                           vp_calendar;
	@BindView(R.id.fl_sdcard_video_view)
	FrameLayout                                                                  fl_sdcard_video_view;           // 存放视频的视图
	@BindView(R.id.ib_fullscreen_previous)
	ImageView                                                                   ib_fullscreen_previous;         // 全屏时的 上一个
	@BindView(R.id.ib_fullscreen_next)
	ImageView                                                                    ib_fullscreen_next;             // 全屏时的下一个
	@BindView(R.id.ib_sd_card_full_screen)
	ImageView ib_sd_card_full_screen;  // 全屏按钮
	@BindView(R.id.tv_out_wlan)
	View      tv_out_wlan;
	/**
	 * Chosen once in create, when devSdkVer returns 0 for the camera's handler. It picks one of
	 * two paths: IVYSDPlaybackParam items, whose sTime and eTime are multiplied by 1000 and
	 * matched against the surface's PTS, or plain video-source strings, whose progress is derived
	 * from frame counts.
	 */
	private boolean                                                                       isIvyDevice; // 是否是ivy设备
	private CalendarViewAdapter calendarAdapter;
	/**
	 * Null until the first showCalendar, which reads the pages from calendarAdapter; the pager's
	 * page listener passes this array to CalendarUtils.onPageChanged.
	 */
	private CalendarMonthView[] calendarViews;
	/**
	 * Static, so it outlives this activity instance. It is overwritten from the text of tv_date
	 * whenever the calendar opens or a month arrow is tapped.
	 */
	public static CustomDateCalendar selectedDate; // 当前选中的日历
	private CustomDateCalendar selectedCalendar;
	/**
	 * Set to LEFT or RIGHT just before the pager is moved, so the page listener can tell
	 * CalendarUtils which way the months shifted; onDateSelected puts it back to NO_SILDE.
	 */
	private CalendarUtils.SildeDirection slideDirection = CalendarUtils.SildeDirection.NO_SILDE; // 左右滑动日历
	/**
	 * Used only on the non-ivy path. They are filled by onPlaybackSuccess or by the start-play
	 * handler message; totalTime becomes the seek bar maximum, and a frame count of 0 keeps
	 * progress at 0.
	 */
	private int            totalFrameCount = 0, // SD卡回放视频的总帧数
	                totalTime = 0; // SD卡回放视频的总时间
	private boolean audioMuted = false;
	private ArrayList<String> typeNames = new ArrayList<String>(); // 视频类型集合
	/**
	 * Backs videoAdapter and grows with each loaded page. List positions, the fullscreen next and
	 * previous buttons and the download button all index straight into it; refreshSearch empties
	 * it.
	 */
	private ArrayList           <SDPlaybackParam>         playbackParams = new ArrayList<SDPlaybackParam>(); // sdcard回放参数列表
	public  boolean           isFullscreen;                               // 是否是全屏
	private PlaybackController playbackPresenter;                          // 视频回放本地presenter控制器
	/**
	 * The pause button flips isPaused, resumes playback when it becomes true and pauses when it
	 * becomes false; every start or stop path sets it to true along with the pause icon.
	 */
	private boolean           isPlaying      = false,                     // 是否正在播放视频
	                isPaused       = false;                     // 是否暂停视频
	private ChannelTypeAdapter   typeAdapter;                                // 类型列表适配器
	/**
	 * seekEndProgress is in seek-bar units; onPlayResume turns it into a frame index on the
	 * non-ivy path.
	 */
	private int               lastSeekProgress, seekEndProgress; // 拖动上个进度，拖动结束后的进度
	/**
	 * While userSeeking is true, progressUpdater leaves the bar alone. It is set on touch start
	 * and touch stop and only cleared by onPlayResume or onSeekPlayBackVideoFail. firstLoad is
	 * passed as true to the first open call only.
	 */
	private boolean userSeeking = false,                       // 是否在滑动seekBar
	                firstLoad = true; // 是否是第一次请求播放
	private Dialog   downloadDialog;                           // 下载dialog
	private TextView downloadProgressText;                     // 下载进度

	/**
	 * A new thread runs it on every onResume, with the camera handle and settingHandler given to
	 * it; onStop stops it.
	 */
	private EventMessageRunnable heartbeatTask;                  // 心跳检测
	/**
	 * Both are set to the value from onSeekPosition. requestRecordList first moves pullOffset back
	 * by 10, never below 0: a reported 25 leaves pullOffset 15 and listOffset 25 for the request.
	 */
	private int pullOffset;                                    // 请求列表的起始位置
	private int listOffset;                                    // sdcard视频总数
	/**
	 * Written only by the handler message that restarts a download for a given list index.
	 */
	private int                         selectedIndex = -1;                      // 被选中的item
	/**
	 * Created with the thread that constructs the activity, so progressUpdater runs on the UI
	 * thread and may touch views.
	 */
	private Handler                     uiHandler     = new Handler();
	/**
	 * Rebuilt for each download from the camera's download path plus ".mp4". This same path is
	 * deleted when a download is cancelled or fails, and when a download starts after a cancel.
	 */
	private String                      playbackFilePath = "";                   // 下载的视频路径
	private VideoListAdapter            videoAdapter; // 视频列表适配器
	private DialogDownloadProgress      downloadProgressView;                    // 下载进度视图
	private SettingHandler settingHandler;                          // 下载辅助handler

	/**
	 * Static and read from the application cache in create. SettingHandler uses it without going
	 * through the activity; when it is null, create returns before the controller and views are
	 * set up.
	 */
	private static Camera currentCamera;
	/**
	 * The item being downloaded. Its isDownloading and progress fields are reset on completion,
	 * cancel and failure.
	 */
	private SDPlaybackParam currentParam;
	protected View      navigateBar;
	/**
	 * 点击播放的时间，用于统计出画面的耗时
	 */
	private long   startTime   = 0;
	/**
	 * Only set on the non-ivy path. onPlaybackSuccess and onPlaybackFail ignore callbacks whose
	 * source string differs, so results for an item tapped earlier do not touch the screen.
	 */
	private String currentVideoSource;  // 保存当前点击的视频源
	/**
	 * Ivy counterpart of currentVideoSource: the open-success and open-fail callbacks act only
	 * when their sTime equals this item's sTime, and seeks and progress offset by it.
	 */
	private IVYSDPlaybackParam ivyPlaybackParam; // 当前视频回放参数

	/**
	 * Refreshed by each download progress message and at download start; timeoutChecker fails the
	 * download once more than 30 s pass without a refresh.
	 */
	private long lastDataTime;
	/**
	 * Height over width, 0.5625; the portrait video frame is screenWidth * 0.5625 tall, so 1080 px
	 * wide gives 607 px.
	 */
	private double aspectRatio  = 9f / 16f; // 16：9的屏幕比例
	/**
	 * Set by the dialog's cancel button and reset each time the dialog opens. While it is set,
	 * onDownloadFail only deletes the file, and onDownloadStart deletes it instead of starting the
	 * timeout watch.
	 */
	private boolean downloadCancelled = false; // 是否取消下载

	/**
	 * 初始化主视图
	 */
	private void initViews() {
		((TextView)findViewById(R.id.navigate_title)).setText(R.string.sd_playback_setting);

		// The video frame spans the full screen width with a 16:9 height and sits below the
		// navigation bar; setFullscreen(false) rebuilds the same params.
		btn_navigate_right.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams layoutParamsLinearry = new RelativeLayout.LayoutParams(ActivityStack.screenWidth, ((int) (ActivityStack.screenWidth * aspectRatio)));
		layoutParamsLinearry.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar); //放置在ly_navigate_bar下面
		fl_sdcard_video_view.setLayoutParams(layoutParamsLinearry);

		// The surface view gets the camera's handler number before any playback is opened.
		sd_sfv.handlerNo = currentCamera.getHandlerNO(); // 设置sfv的handlerNo
		navigateBar = findViewById(R.id.ly_navigate_bar); // 导航栏
		// 初始化日历
		selectedCalendar = new CustomDateCalendar();
		// The calendar starts hidden, and selectedDate and selectedCalendar refer to the same new
		// CustomDateCalendar, shown in tv_date.
		ly_calendar_view_live.setVisibility(View.GONE);
		selectedDate = selectedCalendar;
		tv_date.setText(CalendarUtils.formatDate(selectedDate));

		// 创建以月为单位的日历视图
		CalendarMonthView[] monthViews = new CalendarMonthView[3];
		// Only three CalendarMonthView pages exist; as the pager moves, they are handed to
		// CalendarUtils.onPageChanged together with slideDirection.
		for (int i = 0; i < 3 ; i++) {
			monthViews[i] = new CalendarMonthView(this, this);
			monthViews[i].setSelectDate(selectedDate, null);
		}
		calendarAdapter = new CalendarViewAdapter(monthViews);
		setupCalendarPager();

		// Order and text matter: onTypeItemClick indexes this list by position, and getRecordType
		// compares the text of tv_type against these same three strings.
		typeNames.add(getString(R.string.sd_playback_all_type));
		typeNames.add(getString(R.string.sd_playback_alert_records));
		typeNames.add(getString(R.string.sd_playback_schedule_records));

		typeAdapter = new ChannelTypeAdapter(this, typeNames);
		lv_sdtype.setAdapter(typeAdapter);
		typeAdapter.setSelectedItem(tv_type.getText().toString());

		// Picking a type only changes the label and closes the list; new results appear only after
		// search is pressed.
		lv_sdtype.setOnItemClickListener(this::onTypeItemClick);

		mRefreshLayout.setOnRefreshListener(this);
		// Only pull-up paging is used: onLoadMore requests the next page, while pull-down stays
		// disabled and onRefresh is empty.
		lv_sdvideo.setPullDownEnable(false);
		videoAdapter = new VideoListAdapter(this);
		// The adapter's download action comes back through onPlaybackParamSelected with the item
		// to fetch.
		videoAdapter.setOnDownloadListener(this::onPlaybackParamSelected);
		lv_sdvideo.setAdapter(videoAdapter);
		if (audioMuted)
			imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_mute);
		else
			imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_open);


		sb_progress.setOnSeekBarChangeListener(this);
	}

	/**
	 * 设置拉伸的视频 true
	 * @param isFullscrenn
	 */
	private void setScreenStretch(boolean isFullscrenn){
		// Has no effect outside fullscreen. With stretch selected, the surface gets screenHeight
		// as width and screenWidth as height and fills the frame. Otherwise it keeps 16:9, with
		// screenWidth as height and screenWidth / 0.5625 as width: 1080 gives 1920.
		if (isFullscrenn){
			// 当前是全屏
			if (ib_screen_stretch.isSelected()){
				RelativeLayout.LayoutParams layoutParamsLinearry = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				fl_sdcard_video_view.setLayoutParams(layoutParamsLinearry);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ActivityStack.screenHeight, ActivityStack.screenWidth);
				params.gravity = Gravity.CENTER;
				sd_sfv.setLayoutParams(params);
			}else {
				RelativeLayout.LayoutParams layoutParamsLinearry = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				fl_sdcard_video_view.setLayoutParams(layoutParamsLinearry);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int)(ActivityStack.screenWidth / aspectRatio), ActivityStack.screenWidth);
				params.gravity = Gravity.CENTER;
				sd_sfv.setLayoutParams(params);
			}

		}
	}

	// 点击视频类型事件
	private void onTypeItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the label and list visibility change here; getRecordType reads the label at the
		// next search.
		tv_type.setText(typeNames.get(position));
		tv_type.setSelected(false);
		lv_sdtype.setVisibility(View.GONE);
	}

	/**
	 * Starts a download for the item the adapter passed. Playback stops with isNextVideo true, so
	 * the device playback is not closed. Any earlier download is stopped before the dialog opens
	 * and the new one is requested to a fresh .mp4 path. Progress is applied by SettingHandler,
	 * and onDownloadStart starts the timeout watch.
	 */
	private void onPlaybackParamSelected(SDPlaybackParam sdp) {
		if (null != currentCamera) {
			AnalyticsTracker.getInstance().logCameraEvent("SD_lis_pl_dw", null, currentCamera);
			stopPlayback(true);
			currentParam = sdp;
			playbackFilePath = CommonUtils.getDownloadPath(currentCamera) + ".mp4";
			playbackPresenter.stopDownload(currentCamera);
			this.showDownloadDialog();
			playbackPresenter.downloadRecord(currentCamera, sdp.videoSource, playbackFilePath);
		}
	}


	private void showLoadingAnimation(View view) {
		view.setVisibility(View.VISIBLE);
		// A linear interpolator keeps the rotation speed constant, so the spinner turns at a
		// steady rate.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
		animation.setInterpolator(new LinearInterpolator());
		view.startAnimation(animation);
	}

	/**
	 * 设置全屏
	 * @param isFullScreen
	 */
	private void setFullscreen(boolean isFullScreen) {
		// Entering fullscreen hides the search bar, the type overlay, the navigation bar and the
		// inline audio and fullscreen buttons, then shows the fullscreen controls and applies the
		// stretch choice. Leaving it restores those views and puts the 16:9 frame back below the
		// navigation bar.
		Window window = getWindow();
		if (isFullScreen) {
			CommonUtils.enterFullScreen(this);
			ll_sdcard_search.setVisibility(View.GONE);
			ly_down_view.setVisibility(View.GONE);
			window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			navigateBar.setVisibility(View.GONE);
			ib_fullscreen_previous.setVisibility(View.VISIBLE);
			ib_fullscreen_next.setVisibility(View.VISIBLE);
			imgbtn_audio.setVisibility(View.GONE);
			ib_sd_card_full_screen.setVisibility(View.GONE);
			iv_back_fullscreen.setVisibility(View.VISIBLE);
			ll_sdcard_fullscreen_control.setVisibility(View.VISIBLE);
			ib_screen_stretch.setVisibility(View.VISIBLE);
			setScreenStretch(true);
		} else {
			CommonUtils.exitFullScreen(this);
			ll_sdcard_search.setVisibility(View.VISIBLE);
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			ly_down_view.setVisibility(View.VISIBLE);
			navigateBar.setVisibility(View.VISIBLE);
			ib_fullscreen_previous.setVisibility(View.GONE);
			ib_fullscreen_next.setVisibility(View.GONE);
			imgbtn_audio.setVisibility(View.VISIBLE);
			ib_sd_card_full_screen.setVisibility(View.VISIBLE);
			iv_back_fullscreen.setVisibility(View.GONE);
			ll_sdcard_fullscreen_control.setVisibility(View.GONE);
			ib_screen_stretch.setVisibility(View.GONE);
			RelativeLayout.LayoutParams layoutParamsLinearry = new RelativeLayout.LayoutParams(ActivityStack.screenWidth, ((int) (ActivityStack.screenWidth * aspectRatio)));
			layoutParamsLinearry.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar); //放置在ly_navigate_bar下面
			fl_sdcard_video_view.setLayoutParams(layoutParamsLinearry);
			// 设置中间surfaceview撑满外包括surfaceview
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * aspectRatio));
			params.gravity = Gravity.CENTER;
			sd_sfv.setLayoutParams(params);
		}
		// adjustBackButton receives the opposite of isFullScreen, so its land flag is true when
		// leaving fullscreen.
		adjustBackButton(!isFullScreen);
		// The field is written last, so setScreenStretch above works from its argument rather than
		// from this field.
		isFullscreen = isFullScreen;
	}


	/**
	 * 调整回退按钮,适应刘海屏
	 */
	private void adjustBackButton(boolean land) {
		// Acts only on notched screens. When land is true it leaves system full screen and places
		// the 33 dp back icon at 15 dp left and 10 dp top. Otherwise it enters full screen and
		// sets the left margin to half of notchHeight, so 80 gives 40 dp.
		if (CommonUtils.hasNotch(this)) {
			// 如果是刘海屏
			if (land){
				CommonUtils.exitFullScreen(this);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(33, this), DisplayUtils.dpToPx(33, this));
				layoutParams.leftMargin = DisplayUtils.dpToPx(15, this);
				layoutParams.topMargin = DisplayUtils.dpToPx(10, this);
				iv_back_fullscreen.setLayoutParams(layoutParams);
			}else{
				CommonUtils.enterFullScreen(this);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DisplayUtils.dpToPx(33, this), DisplayUtils.dpToPx(33, this));
				layoutParams.leftMargin = DisplayUtils.dpToPx(ActivityStack.notchHeight / 2, this);
				layoutParams.topMargin = DisplayUtils.dpToPx(20, this);
				iv_back_fullscreen.setLayoutParams(layoutParams);
			}
		}
	}

	private void setupCalendarPager() {
		vp_calendar.setAdapter(calendarAdapter);
		vp_calendar.setCurrentItem(498);
		vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				Logger2.debug(TAG, "onPageSelected.position-->"+position);
				// Month changes from swiping, arrows and edge-day taps all end up here;
				// slideDirection must be set before the pager moves for the shift to go the right
				// way.
				CalendarUtils.onPageChanged(position,calendarViews,slideDirection,calendarAdapter);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * 显示下载进度对话框
	 */
	private void showDownloadDialog() {
		// The dialog is built on the first download and reused; completion, failure and cancel set
		// it to null, so the next download builds a new one.
		if (downloadDialog == null) {
			downloadDialog = new Dialog(this, R.style.myDialog);
			downloadDialog.setContentView(R.layout.dialog_download_progress_view);
		}
		downloadCancelled = false;
		downloadDialog.show();
		// When in fullscreen, system full screen is applied again 50 ms after the dialog is shown.
		ActivityStack.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isFullscreen) {
					CommonUtils.enterFullScreen(SDPlayBackSetting.this);
				}
			}
		}, 50);
		TextView cancel = (TextView) downloadDialog.findViewById(R.id.tv_cancel_download);
		downloadProgressText = (TextView) downloadDialog.findViewById(R.id.tv_download_progress);
		downloadProgressView = (DialogDownloadProgress) downloadDialog.findViewById(R.id.iv_download);
		downloadProgressText.setText("0 %");
		downloadProgressView.setProgress(0L);

		// Back is consumed by keyListener and the dialog is not cancelable, so the cancel text is
		// the only way to close it.
		downloadDialog.setOnKeyListener(keyListener);
		downloadDialog.setCancelable(false);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is set before anything else, so failure or start callbacks that arrive
				// later skip their normal handling.
				downloadCancelled = true;
				downloadDialog.dismiss();
				if (isFullscreen) {
					CommonUtils.enterFullScreen(SDPlayBackSetting.this);
				}
				if (currentParam != null) {
					// 取消下载，如果本地文件已经存在，则删除
					if (!TextUtils.isEmpty(playbackFilePath)) {
						File file = new File(playbackFilePath);
						if (file.exists()) {
							file.delete();
						}
					}
					currentParam.isDownloading = false;
					currentParam.progress = 0;
					playbackPresenter.stopDownload(currentCamera);
					videoAdapter.setDownloading(false);
					settingHandler.removeCallbacks(timeoutChecker);
					videoAdapter.notifyDataSetChanged();
					if (downloadDialog != null){
						if (downloadProgressText != null)
							downloadProgressText.setText("0 %");
						if (downloadProgressView != null)
							downloadProgressView.setProgress(0L);
						// Dropping the dialog forces showDownloadDialog to build a new one and
						// look up its progress views again.
						downloadDialog = null;
					}

				}
			}
		});
	}

	/**
	 * Always stops the surface, clears the loading overlay, resets the bar and stops
	 * progressUpdater. With isNextVideo true (a download is starting) the device playback stays
	 * open and the control bar stays visible in fullscreen. With false, an active download is
	 * stopped and the playback is closed on the camera.
	 */
	private void stopPlayback(boolean isNextVideo) {
		sd_sfv.stopPlay();
		isPlaying = false;
		if (isNextVideo == true && isFullscreen) { // 切换视频时保留视频控制条
			ly_video_control_seekbar.setVisibility(View.VISIBLE);
		} else {
			ly_video_control_seekbar.setVisibility(View.GONE);
		}
		sb_progress.setProgress(0);
		loadingStop(iv_loading_sdvideo);
		ll_loading_sdvideo.setVisibility(View.GONE);
		imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
		isPaused = true;
		if (isNextVideo == false) {
			if (null != currentCamera && null != playbackPresenter && null != currentParam) {
				if (currentParam.isDownloading) {
					playbackPresenter.stopDownload(currentCamera);
				}
			}
			if (null != currentCamera) {
				playbackPresenter.closePlayback(currentCamera);
			}
		}
		uiHandler.removeCallbacks(progressUpdater);
	}

	private void deleteLocalFile(String path) {
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * Holds the activity weakly so that queued messages do not keep a finished screen alive; a
	 * message that arrives after the activity is collected is ignored.
	 */
	private static class SettingHandler extends Handler {
		WeakReference<SDPlayBackSetting> activityRef;

		SettingHandler(SDPlayBackSetting activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		/**
		 * Reads totalTime and totalFrame from the JSON, with a missing key counting as 0. With
		 * frames present, frameInterval is the integer time per frame minus 8, so 60000 over 1500
		 * gives 32, and the bar maximum becomes totalTime. Invalid JSON is only logged.
		 */
		private void parseStartPlayResult(String result, SDPlayBackSetting activity) {
			Logger2.debug("SDPlayBackSetting", "event message(START_PLAY_RESULT):" + result);
			if (!TextUtils.isEmpty(result)) {
				try {
					JSONObject json = new JSONObject(result);
					int totalTime = !json.isNull("totalTime")?json.getInt("totalTime"):0;
					int totalFrame = !json.isNull("totalFrame")?json.getInt("totalFrame"):0;
					activity.isPlaying = true;
					activity.totalFrameCount = totalFrame;
					activity.totalTime = totalTime;
					if (activity.totalFrameCount != 0) {
						// 每帧的时间
						SDVideoSurfaceView.frameInterval = activity.totalTime / activity.totalFrameCount - 8;
						activity.sb_progress.setMax(activity.totalTime);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			SDPlayBackSetting activity = this.activityRef.get();
			if (activity == null) {
				return;
			}
			switch(msg.what) {
				case 1874:
					// The message carries a list index in obj; it becomes selectedIndex and
					// restarts the download of that item to the current playbackFilePath.
					activity.selectedIndex = (Integer)msg.obj;
					activity.playbackPresenter.downloadRecord(currentCamera, activity.playbackParams.get(activity.selectedIndex).videoSource, activity.playbackFilePath);
					return;
				case 2063:
					Log.e("dsadsad", msg.obj.toString());

					try {
						JSONObject json = new JSONObject(msg.obj.toString());
						// A message without a progress key changes nothing. Each progress value
						// refreshes lastDataTime, so timeoutChecker sees the download as alive; a
						// value of 100 completes it by stopping the watch, resetting the item,
						// closing the dialog and showing a toast.
						if (!json.isNull("progress")) {
							int progress = json.getInt("progress");
							activity.lastDataTime = System.currentTimeMillis();
							if (activity.currentParam != null) {
								activity.currentParam.progress = progress;
								if (100 == progress) {
									activity.settingHandler.removeCallbacks(activity.timeoutChecker);
									activity.currentParam.isDownloading = false;
									activity.currentParam.progress = 0;
									activity.videoAdapter.setDownloading(false);
									if (activity.downloadDialog != null) {
										activity.downloadProgressText.setText("0 %");
										activity.downloadProgressView.setProgress(0L);
										activity.downloadDialog.dismiss();
										activity.downloadDialog = null;
									}

									activity.videoAdapter.notifyDataSetChanged();
									ToastUtil.showCenterToast(R.string.download_success);
								}

								if (activity.downloadProgressText != null) {
									activity.downloadProgressText.setText(progress + " %");
								}

								if (activity.downloadProgressView != null) {
									activity.downloadProgressView.setProgress(progress);
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return;
				// Sent by timeoutChecker; the download fails only when there is an item being
				// downloaded.
				case 10000:
					if (activity.currentParam != null) {
						activity.onDownloadFail();
					}
					return;
				case 42028:
					parseStartPlayResult((String) msg.obj, activity);
					break;
				default:
					return;
			}
		}
	}
	/**
	 * Started at onDownloadStart and checks every 3 s. With data last seen at 0 s, the checks up
	 * to 30 s repost because the gap is at most 30000 ms, and the check at 33 s sends the timeout
	 * message, which leads to onDownloadFail.
	 */
	private Runnable timeoutChecker = new Runnable() {
		@Override
		public void run() {
			long now = System.currentTimeMillis();
			if (now - SDPlayBackSetting.this.lastDataTime <= 30000L) {
				SDPlayBackSetting.this.settingHandler.postDelayed(SDPlayBackSetting.this.timeoutChecker, 3000L);
			} else {
				SDPlayBackSetting.this.settingHandler.sendEmptyMessage(10000);
			}
		}
	};


	/**
	 * Runs every second while playback is active. On the ivy path, progress is the PTS minus
	 * sTime*1000 against a maximum of (eTime - sTime)*1000: sTime 1000 and eTime 1060 give a
	 * maximum of 60000, a PTS 59000 ms past the start is 98 %, and the bar snaps to 60000. A PTS
	 * of 0 or -1 leaves the bar unchanged.
	 */
	private Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			if (SDPlayBackSetting.this.isIvyDevice) {
				// ivy设备SD卡回放刷新进度条
				long timeStamp = SDPlayBackSetting.this.sd_sfv.getPTS();
				if (timeStamp != -1L && timeStamp != 0L) {
					long progress = (long) ((int) (timeStamp - SDPlayBackSetting.this.ivyPlaybackParam.sTime * 1000L)); //这里注意seekBar的最大值校准
					long max = SDPlayBackSetting.this.ivyPlaybackParam.eTime * 1000L - SDPlayBackSetting.this.ivyPlaybackParam.sTime * 1000L;
					int currentPercent = (int)(((float)progress / (float)max) * 100.0F);
					if(98 <= currentPercent)
						progress = max;
					if (!SDPlayBackSetting.this.userSeeking) {
						Logger2.debug("SDPlayBackSetting", "ivyIpc playback=" + progress);
						SDPlayBackSetting.this.sb_progress.setProgress((int) progress);
					}
				}
			} else {
				// 原进度条刷新逻辑
				int currTimes = 0;
				// Non-ivy progress scales totalTime by the share of frames received. Once
				// receiving has finished and 93 % is reached or at most 30 frames remain, it jumps
				// to the end: with 1500 frames and 60000 in total, frame 1480 leaves 20 and shows
				// 60000.
				if (SDPlayBackSetting.this.totalFrameCount != 0) {
					double percentage = (double)((float) SDPlayBackSetting.this.sd_sfv.getCurrFrameCount() / (float) SDPlayBackSetting.this.totalFrameCount);
					currTimes = (int) ((double) SDPlayBackSetting.this.totalTime * percentage);
					int leftFrameCount = (int)
							((long) SDPlayBackSetting.this.totalFrameCount - SDPlayBackSetting.this.sd_sfv.getCurrFrameCount());
					// 视频加载完毕时把进度调整到最大值
					if(SDPlayBackSetting.this.sd_sfv.isReceiveFinished() && ( 0.93 <= percentage || 30 >= leftFrameCount))
						currTimes = SDPlayBackSetting.this.totalTime;
				}
				if (!SDPlayBackSetting.this.userSeeking) {
					SDPlayBackSetting.this.sb_progress.setProgress(currTimes);
					Log.e("seek--", currTimes + "currTimes");
				}
			}
			// Reposts itself on every run, whatever the branch, until removeCallbacks stops it in
			// stopPlayback, a seek, a play failure or destroy.
			SDPlayBackSetting.this.uiHandler.postDelayed(this, 1000L);
		}
	};



	@Override
	public void destroy() {

		// Stops both repeating runnables before the controller is released.
		this.uiHandler.removeCallbacks(this.progressUpdater);
		if (this.settingHandler != null) {
			this.settingHandler.removeCallbacks(this.timeoutChecker);
		}
		if (this.playbackPresenter != null) {
			playbackPresenter.release();
		}
	}

	/**
	 * 日历点击时间回调
	 */
	@Override
	public void onDateSelected(CustomDateCalendar calendar, int direction) {
		// A direction of -1 or 1 means the chosen day belongs to the previous or next month page,
		// so the pager moves one page that way before the date label is updated; 0 only updates
		// the label.
		selectedDate = calendar;
		if (direction == -1) {
			this.slideDirection = CalendarUtils.SildeDirection.LEFT;
			this.vp_calendar.setCurrentItem(this.vp_calendar.getCurrentItem() - 1);
			CalendarUtils.scrollToDay(this.ly_scrollview, calendar.day);
		} else if (direction == 1) {
			this.slideDirection = CalendarUtils.SildeDirection.RIGHT;
			this.vp_calendar.setCurrentItem(this.vp_calendar.getCurrentItem() + 1);
		}
		this.selectedCalendar = calendar;
		this.tv_date.setText(CalendarUtils.formatDate(calendar));

		this.slideDirection = CalendarUtils.SildeDirection.NO_SILDE;
		this.hideCalendar();
	}

	/**
	 * sdcard下拉回调函数
	 */
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
	}

	/**
	 * sdcard上拉回调函数
	 * @param pullToRefreshLayout
	 */
	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// Each pull-up asks for the next page using the offsets kept from onSeekPosition.
		requestRecordList();
	}

	/**
	 * 加载开始
	 */
	@SuppressLint("NewApi")
	public void loadingStart(View view) {
		showLoadingAnimation(view);
	}

	/**
	 * 加载结束
	 * @param view
	 */
	public void loadingStop(View view) {
		// Only hides a view that is currently shown, but always resets the buffering text to 0 %
		// for the next load.
		if (view != null && view.isShown()) {
			view.setVisibility(View.GONE);
			view.clearAnimation();
		}
		if (this.tv_loading_progress != null) {
			String text = String.format(this.getResources().getString(R.string.sd_playback_buffering), "0%");
			this.tv_loading_progress.setText(text);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 comes from btn_navigate_right opening the SD card settings; result 2 triggers
		// a new SD card check.
		if (1 == requestCode && 2 == resultCode) {
			playbackPresenter.checkSdCard(currentCamera);
		}
	}


	@Override
	public void onBackPressed() {
		// In fullscreen, back leaves fullscreen and forces portrait instead of closing the screen.
		if (isFullscreen) {
			setFullscreen(false);
			isFullscreen = false;
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else
			super.onBackPressed();
	}

	@Override
	@OnClick({R.id.sd_sfv, R.id.imgbtn_pause, R.id.imgbtn_audio, R.id.tv_date, R.id.tv_type, R.id.iv_search,
			R.id.iv_PreMonth, R.id.iv_NextMonth, R.id.ly_close_calendar, R.id.ly_down_view, R.id.btn_remote_playback,
			R.id.ib_sdcard_download_fullscreen, R.id.btn_navigate_right, R.id.ib_fullscreen_previous,
			R.id.ib_fullscreen_next, R.id.ib_sd_card_full_screen, R.id.iv_back_fullscreen,
			R.id.ib_sdcard_sound_fullscreen, R.id.ib_screen_stretch, R.id.btn_navigate_left})
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.btn_navigate_left:
				finish();
				return;
			case R.id.btn_navigate_right:
				startActivityForResult(new Intent(this, SDCardSettingsActivity.class), 1);
				return;
			case R.id.btn_remote_playback:
				new HashMap<>();
				return;
			case R.id.ib_fullscreen_next:
				// Next and previous reuse onItemClick with the neighbouring position; onItemClick
				// disables previous on the first item and next on the last.
				this.onItemClick(null, null, this.videoAdapter.getSelectedPosition() + 1, 0L);
				return;
			case R.id.ib_fullscreen_previous:
				this.onItemClick(null, null, this.videoAdapter.getSelectedPosition() - 1, 0L);
				return;
			case R.id.ib_screen_stretch:
				ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
				setScreenStretch(isFullscreen);
				return;
			case R.id.ib_sd_card_full_screen:
			case R.id.iv_back_fullscreen:
				// Toggles the layout first, then requests the matching orientation from the flag
				// it just set.
				setFullscreen(!this.isFullscreen);
				if (isFullscreen)
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				else
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				return;
			case R.id.ib_sdcard_download_fullscreen:
				if (null != videoAdapter) {
					int position = videoAdapter.getSelectedPosition();
					// A selected position of -1 means no item is selected, so there is nothing to
					// download.
					if (-1 == position) {
						return;
					}

					SDPlaybackParam sdp = playbackParams.get(position);
					if (null != sdp) {
						videoAdapter.download(sdp);
					}
				}
				return;
			case R.id.ib_sdcard_sound_fullscreen:
			case R.id.imgbtn_audio:
				// Mute can only be toggled while playing; the choice goes into AudioConfig.isMute
				// and both audio icons, and play start copies it into AudioConfig again.
				if (this.isPlaying) {
					audioMuted = !audioMuted;
					AudioConfig.isMute = audioMuted;
					if (this.audioMuted) {
						this.imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_mute);
						this.ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.a_sel_cloud_video_fullscreen_sound_close);
					} else {
						this.imgbtn_audio.setBackgroundResource(R.drawable.a_sel_audio_open);
						this.ib_sdcard_sound_fullscreen.setBackgroundResource(R.drawable.a_sel_cloud_video_fullscreen_sound_open);
					}
				}

				return;
			case R.id.imgbtn_pause:
				if (this.isPlaying) {
					this.isPaused = !isPaused;
					if (this.isPaused) {
						this.sd_sfv.resumePlayback(this.isIvyDevice);
						this.imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
					} else {
						this.sd_sfv.pausePlayback(this.isIvyDevice);
						this.imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
					}
				}

				return;
			case R.id.iv_NextMonth:
				// The month arrows read the date back from tv_date before moving the pager one
				// page.
				selectedDate = CalendarUtils.parseDate(this.tv_date);
				this.slideDirection = CalendarUtils.SildeDirection.RIGHT;
				this.vp_calendar.setCurrentItem(this.vp_calendar.getCurrentItem() + 1);
				return;
			case R.id.iv_PreMonth:
				selectedDate = CalendarUtils.parseDate(this.tv_date);
				this.slideDirection = CalendarUtils.SildeDirection.LEFT;
				this.vp_calendar.setCurrentItem(this.vp_calendar.getCurrentItem() - 1);
				return;
			case R.id.iv_search:
				// Search turns pull-up paging back on, reloads the list for the chosen day and
				// type, and closes any playback on the device.
				AnalyticsTracker.getInstance().logCameraEvent("SD_type_se", null, currentCamera);
				lv_sdvideo.setPullUpEnable(true);
				refreshSearch();
				stopPlayback(false);
				return;
			case R.id.ly_close_calendar:
				this.hideCalendar();
				return;
			case R.id.ly_down_view:
				this.tv_type.setSelected(false);
				this.lv_sdtype.setVisibility(View.GONE);
				return;
			case R.id.sd_sfv:
				if (this.isPlaying) {
					// Tapping the video while it plays shows or hides the control bar, and in
					// fullscreen also the back icon and the fullscreen controls.
					this.ly_video_control_seekbar.setVisibility(this.ly_video_control_seekbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
					if (this.isFullscreen) {
						this.iv_back_fullscreen.setVisibility(this.iv_back_fullscreen.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
						this.ll_sdcard_fullscreen_control.setVisibility(this.ll_sdcard_fullscreen_control.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
					}
				}
				return;
			case R.id.tv_date:
				this.lv_sdtype.setVisibility(View.GONE);
				this.tv_type.setSelected(false);
				if (this.ly_calendar_view_live.getVisibility() == View.VISIBLE) {
					this.hideCalendar();
				} else {
					AnalyticsTracker.getInstance().logCameraEvent("SD_da", null, currentCamera);
					this.showCalendar();
				}

				return;
			case R.id.tv_type:
				// The type label is marked selected exactly when the list is about to become
				// visible, before the visibility flips below.
				this.tv_type.setSelected(this.lv_sdtype.getVisibility() != View.VISIBLE);
				if (this.ly_calendar_view_live.getVisibility() == View.VISIBLE) {
					this.hideCalendar();
				}

				AnalyticsTracker.getInstance().logCameraEvent("SD_type", null, currentCamera);

				this.lv_sdtype.setVisibility(this.lv_sdtype.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
				if (this.typeAdapter != null) {
					this.typeAdapter.setSelectedItem(this.tv_type.getText().toString());
				}
				return;
			default:
		}
	}

	/**
	 * 方向改变回调
	 * @param newConfig
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Rotation alone switches the layout: portrait leaves fullscreen and landscape enters it;
		// other orientations change nothing.
		int ori = newConfig.orientation;
		if (ori == Configuration.ORIENTATION_PORTRAIT) {
			setFullscreen(false);
		} else if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			setFullscreen(true);
		}
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@BindView(R.id.ly_calendar_view_live)
	View ly_calendar_view_live; // 日历视图

	@Override
	public void create() {
		// Views must be bound before anything touches them. A missing camera returns early,
		// leaving the controller, views and handler unset.
		setContentView(R.layout.sd_playback);
		ButterKnife.bind(this);
		// 为窗口添加FLAG_KEEP_SCREEN_ON，使窗口点亮的过程中不会熄灭
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		currentCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
		if (null == currentCamera) {
			Log.e(this.TAG, "camera is null.");
			return;
		}
		// A devSdkVer result of 0 selects the ivy path for the rest of this screen's life.
		isIvyDevice = IvyIoSdkJni.devSdkVer(currentCamera.getHandlerNO()) == 0 ? true : false;
		Logger2.debug(this.TAG, "IVYIPC:" + this.isIvyDevice);

		playbackPresenter = new PlaybackController();
		playbackPresenter.setCallback(this);

		initViews();

		tv_out_wlan.setVisibility(View.GONE); // 先屏蔽,默认不显示此按钮
		btn_remote_playback.setVisibility(View.GONE);

		// The handler is created after initViews, and before onResume, which hands it to the
		// heartbeat task.
		settingHandler = new SettingHandler(this);

		heartbeatTask = new EventMessageRunnable();


		// Which analytics event is logged depends on the entry source recorded in ActivityStack;
		// other sources log nothing.
		if (ActivityStack.settingEntrySource == 3) {
			AnalyticsTracker.getInstance().logCameraEvent("SD_CloudReplay01", null, currentCamera);
		} else if (ActivityStack.settingEntrySource == 6) {
			AnalyticsTracker.getInstance().logCameraEvent("SD_CloudReplay02", null, currentCamera);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long rowid) {
		// Opens the item at position: it resets the pause state and seek bar, shows the buffering
		// overlay and sends an open request. The ivy path uses the item's IVYSDPlaybackParam; the
		// other path uses its video source string. Playback itself starts in the success
		// callbacks. Also called with null views by the fullscreen next and previous buttons.
		startTime = System.currentTimeMillis();
		isPlaying = false;
		if (lv_sdtype.getVisibility() == View.VISIBLE) {
			lv_sdtype.setVisibility(View.GONE);
			tv_type.setSelected(false);
		}

		if (videoAdapter != null) {
			videoAdapter.setSelectedPosition(position);
		}
		this.loadingStop(this.iv_loading_sdvideo);
		imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
		isPaused = true;

		sd_sfv.stopPlay();
		if (currentCamera != null) {
			ll_loading_sdvideo.setVisibility(View.VISIBLE);
			loadingStart(iv_loading_sdvideo);
			ly_video_control_seekbar.setVisibility(View.VISIBLE);
			// 让滑动条复原
			sb_progress.setProgress(0);

			// On the ivy path, currentVideoSource keeps its old value; matching is by
			// ivyPlaybackParam.sTime instead.
			if (isIvyDevice) {
				ivyPlaybackParam = (IVYSDPlaybackParam)playbackParams.get(position);
			} else {
				currentVideoSource = playbackParams.get(position).videoSource;
			}

			sd_sfv.stopPlay();
			AnalyticsTracker.getInstance().logCameraEvent("SD_lis_pl", null, currentCamera);
			if (isIvyDevice) {
				playbackPresenter.openPlaybackIvy(currentCamera, (IVYSDPlaybackParam)playbackParams.get(position) ,firstLoad);
			} else {
				playbackPresenter.openPlayback(currentCamera, currentVideoSource, firstLoad);
			}
			// A fresh listener is set for each open. A buffer report of 99 or more hides the
			// overlay, and a play failure pins the bar at its maximum and stops the updates.
			sd_sfv.setOnPlayFail(new SDVideoSurfaceView.PlayStateListener() {

				@Override
				public void onPlayFail() {
					sb_progress.setProgress(sb_progress.getMax());
					uiHandler.removeCallbacks(progressUpdater);
				}

				@Override
				public void onBufferProgress(final int progress) {
					if (tv_loading_progress != null) {
						tv_loading_progress.setVisibility(View.VISIBLE);
						String text = String.format(getResources().getString(R.string.sd_playback_buffering), progress + "%");
						tv_loading_progress.setText(text);
					}


					if (ll_loading_sdvideo != null && !ll_loading_sdvideo.isShown()) {
						ll_loading_sdvideo.setVisibility(View.VISIBLE);
					}
					Logger2.info("", "---------------progress------------------ " + progress);
					if (progress >= 99) {
						loadingStop(iv_loading_sdvideo);
						ll_loading_sdvideo.setVisibility(View.GONE);
					}
				}

				@Override
				public void onPlayStart() {
					isPlaying = true;
					long endTime = System.currentTimeMillis();
					Logger2.info("", "SD卡回放开始出画面的时间：" + (endTime - startTime));
				}
			});
		}
		// Only the very first open in this activity gets firstLoad true.
		firstLoad = false;
		// With one item, position 0 disables both buttons; the first of several disables only
		// previous, and the last disables only next.
		if (position == 0) {
			ib_fullscreen_previous.setEnabled(false);
			ib_fullscreen_next.setEnabled(playbackParams.size() - 1 != position);
		} else {
			if (playbackParams.size() - 1 == position) {
				ib_fullscreen_previous.setEnabled(true);
				ib_fullscreen_next.setEnabled(false);
			} else {
				ib_fullscreen_previous.setEnabled(true);
				ib_fullscreen_next.setEnabled(true);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// When is_app_frontground is false, playback resumes and fullscreen is restored if the
		// device is landscape. Otherwise the SD card is checked again, which leads to a new
		// search, and the camera's low-power sleep is disabled.
		if (!is_app_frontground) {
			Log.e(TAG, "SDPlayBackSetting onResume. 从后台进入前台");
			isPaused = true;
			sd_sfv.resumePlayback(isIvyDevice);
			imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);

			// 从后台回到前台时，按横屏恢复全屏
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setFullscreen(true);
			}
		} else {
			Log.e(TAG, "SDPlayBackSetting onResume. 正常进入");

			showProgress();

			if (null != playbackPresenter && null != currentCamera) {
				playbackPresenter.checkSdCard(currentCamera);
				currentCamera.setLowPowerSleepEnable(false);
			}
		}
		if (null != currentCamera && null != heartbeatTask) {
			heartbeatTask.setHandlerNo(currentCamera.getHandlerNO());
			heartbeatTask.setHandler(settingHandler);
			// A new thread runs the heartbeat on every resume; onStop stops the task.
			new Thread(heartbeatTask).start();
		}


		super.onResume();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		Logger2.debug(TAG, "onStartTrackingTouch");
		// Setting the flag makes progressUpdater stop writing to the bar while the thumb is
		// dragged.
		lastSeekProgress = seekBar.getProgress();
		userSeeking = true;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The same flag decides the opposite way here: when it is true, playback is fully stopped
		// and closed; otherwise it is only paused and the play icon is shown.
		if (is_app_frontground) {

			stopPlayback(false);
			Log.e(TAG, "SDPlayBackSetting onStop. 进入设置界面或者退出");
		} else {
			isPaused = true;
			sd_sfv.pausePlayback(isIvyDevice);
			imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_paly);
			Log.e(TAG, "SDPlayBackSetting onStop. 从前台进入后台");

		}

		if (null != heartbeatTask) {
			heartbeatTask.stop();
		}

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		Logger2.debug(TAG, "onStopTrackingTouch");
		int result = 0;
		// userSeeking stays true until the device answers with onPlayResume or
		// onSeekPlayBackVideoFail, so the bar is not moved back meanwhile.
		userSeeking = true;
		AnalyticsTracker.getInstance().logCameraEvent("SD_pic_drag", null, currentCamera);
		seekEndProgress = seekBar.getProgress();
		uiHandler.removeCallbacks(progressUpdater);
		if (currentCamera != null) {
			// Ivy seeks need an absolute time in ms: sTime 1000 and a bar value of 15000 give
			// 1000015000. Other cameras get the raw bar value.
			long newPosition = sb_progress.getProgress() + (isIvyDevice ? ivyPlaybackParam.sTime * 1000L : 0);
			playbackPresenter.seekPlayback(currentCamera, newPosition, result);
			if (isIvyDevice)
				sd_sfv.seekPending = true;
		}
	}

	// 屏蔽返回键，避免下载对话框被关闭
	DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
			// Back key events with repeat count 0 are consumed, so
			// back cannot dismiss the download dialog.
			if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0)
				return true;

			return false;
		}
	};

	@Override
	public void onMuteChanged(boolean isMuted) {
	}

	@Override
	public void onMonthChanged(CustomDateCalendar monthDate) {
		CalendarUtils.formatTwoDigits(monthDate.month);
		// The month title follows whichever month page is now current.
		tvCurrentMonth.setText(CalendarUtils.formatMonthTitle(monthDate));
	}


	@Override
	public void onPlaybackRecordListReceived(final PlaybackRecordListArgsType1 recordList) {
	}

	@Override
	public void onPlaybackStart() {
	}

	@Override
	public void onPlayPause() {
		// Clears isPlaying, which disables mute, pause and control toggling until playback
		// resumes.
		isPlaying = false;
	}

	@Override
	public void onPlayResume() {
		// Seek finished: the buffering spinner shows and progress updates restart. Non-ivy
		// playback also moves the frame counter to the seek point; with 60000 in total and 1500
		// frames, each frame is 40, so a seek to 30000 gives frame 750. A per-frame time of 0
		// gives frame 0.
		this.ll_loading_sdvideo.setVisibility(View.VISIBLE);
		loadingStart(iv_loading_sdvideo);
		sd_sfv.resetAfterSeek();
		userSeeking = false;
		isPlaying = true;

		if (!isIvyDevice && totalFrameCount != 0) {
			int currentFrame = 0;
			if(0 != totalTime / totalFrameCount)
				currentFrame = seekEndProgress / (totalTime / totalFrameCount);
			sd_sfv.setCurrFrameCount(currentFrame);
		}

		uiHandler.postDelayed(progressUpdater, 1000);
	}

	@Override
	public void onSeekPosition(int newPostion) {
		// The reported position is the offset used for the next list request; an immediate request
		// follows.
		this.pullOffset = newPostion;
		this.listOffset = newPostion;
		requestRecordList();
	}

	@Override
	public void onRecordListReceived(final int[] intArray, final int value) {
	}

	@Override
	public void onSeekPlaybackSuccess(final OpenPlaybackArgsType0 args) {
		// Acts only if the answer is for the item currently opened. The bar maximum is the clip
		// length in ms, so 60 s gives 60000, and the surface's total is set to eTime*1000.
		if (args.sTime == ivyPlaybackParam.sTime) {
			int max = (int)(args.eTime * 1000L - args.sTime * 1000L);
			sb_progress.setMax(max);
			sd_sfv.setTotalFrameCount(args.eTime * 1000L);

			sd_sfv.startPlayback(isIvyDevice);
			uiHandler.removeCallbacks(progressUpdater);
			sb_progress.setProgress(0);
			uiHandler.postDelayed(progressUpdater, 1000);
			AudioConfig.isMute = audioMuted;

			isPaused = true;
			imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
		}
	}

	@Override
	public void onPlayStop() {
		this.isPlaying = false;
	}

	@Override
	public void onPlaybackFail(final String s) {
		// Failures for a source other than the one last tapped are ignored.
		if (!TextUtils.isEmpty(currentVideoSource) && currentVideoSource.equals(s)) {
			loadingStop(iv_loading_sdfile);
			tv_loading_progress.setVisibility(View.GONE);
			ll_loading_sdvideo.setVisibility(View.GONE);
			popwindow.showMessage(navigateBar, R.string.sd_playback_fail_to_play);
			if (!isPlaying) {
				sd_sfv.stopPlay();
			}
		}
	}

	@Override
	public void onPlaybackEnded() {
	}
	@Override
	public void onDeviceInfoReceived(final int[] intArray, final int[] intArray2) {
	}

	@Override
	public void onPlaybackSuccess(final PlaybackVideoInfo videoInfo, final String s) {
		// Sensor orientation is enabled before any check, so rotation can switch to fullscreen.
		// Here frameInterval is the plain time per frame, without the offset used in the handler
		// message.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		if (!TextUtils.isEmpty(currentVideoSource) && currentVideoSource.equals(s)) {
			if (null != videoInfo) {
				totalFrameCount = videoInfo.totalFrame;
				totalTime = videoInfo.totalTime;
				Log.e("seek--", "totalFrames" + totalFrameCount + "totalTime" + totalTime);
				if (totalFrameCount != 0) {
					SDVideoSurfaceView.frameInterval = totalTime / totalFrameCount;
					sb_progress.setMax(totalTime);
				}
			}
			sd_sfv.setTotalFrameCount(totalFrameCount);
			sd_sfv.startPlayback(isIvyDevice);
			uiHandler.removeCallbacks(progressUpdater);
			sb_progress.setProgress(0);
			uiHandler.postDelayed(progressUpdater, 1000);
			AudioConfig.isMute = audioMuted;

			isPaused = true;
			imgbtn_pause.setBackgroundResource(R.drawable.a_sel_video_pause);
		}
	}
	@Override
	public void onPlaybackReady() {
	}

	@Override
	public boolean isIvyDevice() {
		return this.isIvyDevice;
	}

	@Override
	public void onOpenPlaybackFail(final OpenPlaybackArgsType0 args) {
		// Acts only if the failure is for the ivy item currently opened, matched by sTime.
		if (args.sTime == ivyPlaybackParam.sTime) {
			loadingStop(iv_loading_sdfile);
			tv_loading_progress.setVisibility(View.GONE);
			ll_loading_sdvideo.setVisibility(View.GONE);
			popwindow.showMessage(navigateBar, R.string.sd_playback_fail_to_play);
			if (!isPlaying) {
				sd_sfv.stopPlay();
			}
		}
	}
	@Override
	public void onGetPlayBackListSucc(SDPlayBackInfo sdPlayBackInfo) {
		Logger2.debug(TAG, "onGetPlayBackListSucc sdPlayBackInfo=" + new Gson().toJson(sdPlayBackInfo));

		// A null result only re-enables the search icon; the list is left as it was.
		if (null == sdPlayBackInfo) {
			if (null != iv_search) {
				iv_search.setEnabled(true);
			}
		} else {

			if (null != mRefreshLayout) {
				mRefreshLayout.loadMoreFinish(true);
			}

			ArrayList<SDPlaybackParam> sdList = sdPlayBackInfo.getVideoArr();

			if (null != iv_search) {
				iv_search.setEnabled(true);
				loadingStop(iv_loading_sdfile);

				if (sdList.size() > 0) {
					tv_no_sdcard.setVisibility(View.GONE);
					lv_sdvideo.setVisibility(View.VISIBLE);
					lv_sdvideo.setOnItemClickListener(SDPlayBackSetting.this);
					// Once the stored list reaches listOffset, the page is dropped and pull-up is
					// turned off. For example, after onSeekPosition(25), pages are appended until
					// 25 or more items are held.
					if (listOffset <= playbackParams.size()) {
						lv_sdvideo.setPullUpEnable(false);
						return;
					}

					if (null != videoAdapter) {
						playbackParams.addAll(sdList);
						videoAdapter.setData(playbackParams);
						try {
							// The first item's type decides whether the fullscreen download button
							// is shown; ivy lists hide it.
							if (playbackParams.get(0) instanceof IVYSDPlaybackParam) {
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

	}

	@Override
	public void onGetPlayBackListFail() {
		// Failure ends the pull-up state, re-enables search and stops the list spinner, just as
		// success does.
		mRefreshLayout.loadMoreFinish(true);
		iv_search.setEnabled(true);
		this.loadingStop(this.iv_loading_sdfile);
		ToastUtil.showCenterToast(R.string.failed_get_device_info);
	}

	@Override
	public void onDownloadFail() {
		// The partial file is always deleted. The rest is skipped after a cancel, because the
		// cancel handler has already reset the item, adapter and dialog.
		deleteLocalFile(playbackFilePath);
		if (!downloadCancelled) {
			if (currentParam != null) {
				currentParam.isDownloading = false;
				currentParam.progress = 0;
				videoAdapter.setDownloading(false);
				settingHandler.removeCallbacks(timeoutChecker);
				videoAdapter.notifyDataSetChanged();
				if (downloadDialog != null) {
					if (downloadProgressText != null)
						downloadProgressText.setText("0 %");
					if (downloadProgressView != null)
						downloadProgressView.setProgress(0L);
					downloadDialog.dismiss();
					downloadDialog = null;
				}
				ToastUtil.showCenterToast(R.string.download_fail);
			}
		}
	}

	@Override
	public void onDownloadStart() {
		// A start that arrives after a cancel only removes the file. Otherwise the timeout clock
		// starts now.
		if (downloadCancelled) {
			deleteLocalFile(playbackFilePath);
		} else {
			// 开始检测下载是否超时
			settingHandler.post(timeoutChecker);
			lastDataTime = System.currentTimeMillis();
		}
	}

	@Override
	public void onSeekPlayBackVideoFail() {
		// Seeking ends without a resume, so progress updates restart from the position the device
		// is at.
		userSeeking = false;
		Logger2.debug(TAG, "SeekPBVideo onSeekPlayBackVideoFail");
		ll_loading_sdvideo.setVisibility(View.GONE);
		uiHandler.postDelayed(progressUpdater, 1000);
	}
	@Override
	public void onDeviceSdCardCheck() {
		// A missing device state or an sdState of 0 shows the no-card message; any other state
		// starts a new search.
		this.hideProgress("");
		DevState devState = currentCamera.getDeviceState();
		if(null != devState) {
			if (null != devState && devState.sdState == 0) {
				tv_no_sdcard.setText(R.string.sd_playback_nosdcard);
				tv_no_sdcard.setVisibility(View.VISIBLE);
			} else {
				refreshSearch();
			}
		}else{
			tv_no_sdcard.setText(R.string.sd_playback_nosdcard);
			tv_no_sdcard.setVisibility(View.VISIBLE);
		}
	}

	public void refreshSearch() {
		// Nothing is reloaded when the card state says 0.
		if (currentCamera != null) {
			DevState devState = currentCamera.getDeviceState();

			if(null != devState) {
				if (null != devState && devState.sdState == 0) {
					return;
				}
			}

		}

		// Clears the old list before asking, so the new results replace it rather than adding to
		// it.
		if (this.videoAdapter != null) {
			videoAdapter.clear();
			playbackParams.clear();
			videoAdapter.setData(playbackParams);
		}

		if (null != this.iv_search) {
			this.iv_search.setEnabled(false);
			if (this.ly_calendar_view_live.getVisibility() == View.VISIBLE) {
				this.hideCalendar();
			}

			this.tv_type.setSelected(false);
			this.lv_sdtype.setVisibility(View.GONE);
			// The value named year is the day timestamp from getSelectedDayNumber; 0 means the
			// date label could not be parsed and no request is made.
			int year = this.getSelectedDayNumber();
			if (currentCamera != null && year != 0) {
				this.tv_no_sdcard.setVisibility(View.GONE);
				this.loadingStart(this.iv_loading_sdfile);
				// Offsets of 0 and 0 ask for the first page; later pages use the offsets from
				// onSeekPosition.
				playbackPresenter.loadRecordList(currentCamera, year, getRecordType(), 0, 0);
			}
		}

	}


	private void hideCalendar() {
		tv_date.setSelected(false);
		CalendarUtils.hideCalendar(ly_calendar_view_live, this);
	}


	private void showCalendar() {
		// The three month views are fetched on first open, then all of them mark the date from
		// tv_date, and the day grid is scrolled to that day.
		tv_date.setSelected(true);
		CalendarUtils.showCalendar(ly_calendar_view_live, this);
		// 点击日历后，更新日历
		if (calendarViews == null)
			calendarViews = (CalendarMonthView[]) calendarAdapter.getAllItems();
		// 将当前年月日设置为中心
		CustomDateCalendar today  = CalendarUtils.parseDate(this.tv_date);
		selectedDate = today;
		CalendarMonthView.selectedDay = today;
		for (int i = 0; i < 3 ; i++) {
			if (calendarViews[i] != null)
				calendarViews[i].setSelectDate(selectedDate, null);
		}

		CalendarUtils.scrollToDay(this.ly_scrollview, today.day);
	}


	// 请求视频列表
	private void requestRecordList() {
		int year = this.getSelectedDayNumber();
		if (currentCamera != null && year != 0) {
			tv_no_sdcard.setVisibility(View.GONE);
			// Moves the start back by 10, never below 0: 25 becomes 15, and 5 becomes 0.
			pullOffset = pullOffset - 10;
			if (pullOffset < 0)
				pullOffset = 0;
			playbackPresenter.loadRecordList(currentCamera, year, getRecordType(), listOffset, pullOffset);
		}
	}
	// 获取录像的类型,全部录像，告警录像，计划录像
	private int getRecordType() {
		// Each of the three labels maps to a different code for each device family; an unknown
		// label falls back to the all-types code.
		String type = this.tv_type.getText().toString();
		if (type.equals(this.getString(R.string.sd_playback_all_type))) {
			return !isIvyDevice ? 2 : 511;
		}
		if (type.equals(this.getString(R.string.sd_playback_alert_records))) {
			return isIvyDevice ? 508 : 1;
		}
		if (type.equals(this.getString(R.string.sd_playback_schedule_records))) {
			return !isIvyDevice ? 0 : 2;
		}
		return !isIvyDevice ? 2 : 511;
	}
	private int getSelectedDayNumber() {
		int year = 0;
		// Expects an 8-digit yyyyMMdd key and passes the month to DateUtils zero-based, so month
		// digits 03 become 2. The timestamp is narrowed to int, and any other key length or an
		// empty key gives 0.
		String dateString2 = CalendarUtils.toDateKey(this.tv_date.getText().toString());
		if (!TextUtils.isEmpty(dateString2)) {
			if (dateString2.length() == 8) {
				year = Integer.parseInt(dateString2.substring(0, 4));
				int month = Integer.parseInt(dateString2.substring(4, 6));
				int day = Integer.parseInt(dateString2.substring(6));
				long count = DateUtils.toTimestamp(year, month - 1, day);
				return (int)count;
			} else {
				return 0;
			}
		} else {
			return 0;
		}

	}
}
