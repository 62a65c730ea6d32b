/*
 * Plays a device-setup guide video chosen by the add_camera_type intent extra, while a
 * dot-indicated ViewPager auto-advances through guide pages every five seconds. create() picks the
 * video URI and the page count, then initControl() sizes the player to 16:9, ties playback
 * callbacks to a loading spinner and starts the video through VideoPlayerPresenter. The lifecycle
 * methods pause and resume both the presenter and the pager loop, which share mHandler with the
 * delayed full-screen view toggles. Full screen is switched by the toggle buttons and by
 * orientation changes, and both paths end in setFullScreen, which keeps isFullscreen in step with
 * the layout.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VideoDownloadButton;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayer;
import com.zendevo.zendevo.common.userwidget.videoplayer.VideoPlayerPresenter;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.add.adapter.AddDeviceViewPagerAdapter;
import com.zendevo.zendevo.module.cloudvideo.PlaybackCallback;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;
import app.util.ConvertUtils;

import event.DownloadCallback;
import event.EventBus;

import log.Logger2;

/**
 * onClick dispatches on view id for the navigation, full-screen, audio, play/pause and download
 * buttons.
 */
public class AddDeviceVideoActivity extends BaseActivity implements View.OnClickListener {
	private String TAG = "AddDoorbellVideoActivity";

	/**
	 * Set once in create() and handed to videoPlayerPresenter.startVideo in initControl().
	 */
	private String uri;

	@BindView(R.id.imgbtn_pause_play)
	ImageButton imgbtn_pause_play;
	@BindView(R.id.imgbtn_audio)
	ImageButton imgbtn_audio;
	@BindView(R.id.iv_back_fullscreen)
	ImageView iv_back_fullscreen;
	@BindView(R.id.navigate_title)
	TextView mNavigateTitle;
	@BindView(R.id.ViewPager)
	ViewPager mViewPager;

	@BindView(R.id.iv_1)
	ImageView mIvDot1;
	@BindView(R.id.iv_2)
	ImageView mIvDot2;
	@BindView(R.id.iv_3)
	ImageView mIvDot3;
	@BindView(R.id.iv_4)
	ImageView mIvDot4;
	@BindView(R.id.ly_include)
	View ly_include;
	@BindView(R.id.ib_full_screen)
	ImageButton ib_full_screen;
	@BindView(R.id.videoplayer)
	VideoPlayer videoplayer;
	@BindView(R.id.imgv_loading)
	ImageView imgv_loading;
	@BindView(R.id.videodownloadbutton)
	VideoDownloadButton iv_down;
	@BindView(R.id.fl_roll_video_window)
	FrameLayout fl_roll_video_window;
	@BindView(R.id.ly_dot)
	View ly_dot;

	@BindView(R.id.ly_video_player_control_view)
	View ly_video_player_control_view;

	/**
	 * Current pager index, written by both the auto-advance runnable and onPageSelected so the
	 * loop continues from wherever the user swiped to.
	 */
	private int mCurrentPosition;

	/**
	 * Number of guide pages and dots; it is the modulus that maps a pager position to a dot, 4 by
	 * default and 3 for TYPE_BPI.
	 */
	private int pager = 4;

	private Handler mHandler = new Handler();
	// Advances the guide pager every 5 seconds
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			// The index is only incremented, never wrapped; the dot shown comes from position %
			// pager in onPageSelected.
			mCurrentPosition++;
			mViewPager.setCurrentItem(mCurrentPosition, true);
			// Reposts itself, so it keeps running until stopLoop removes it on a touch down or in
			// onPause; onResume starts it again.
			mHandler.postDelayed(this, 5000);
		}
	};
	VideoPlayerPresenter videoPlayerPresenter;
	private int startPosition;
	/**
	 * Changed only at the end of setFullScreen, so it always describes the layout that was last
	 * applied.
	 */
	private boolean isFullscreen;
	/**
	 * Height-to-width ratio of the portrait player, 16:9; a 1080 px wide screen gives (int)(1080 *
	 * 0.5625) = 607 px.
	 */
	private double rate = 0.5625;

	private int add_camera_type;
	/**
	 * Mute state; it flips only when the audio button is tapped while the video is playing.
	 */
	private boolean isSlient;

	@Override
	public void create() {
		setContentView(R.layout.activity_add_device_video);
		EventBus.getInstance().register(this);
		ButterKnife.bind(this);
		Intent intent = getIntent();
		// A missing extra falls back to the doorbell; the types are compared by enum ordinal.
		add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
		if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
			// Only for doorbells, three country codes each select their own video, and any other
			// code gets the default doorbell video.
			if ("NLD".equals(CommonUtils.getCountryCode())) {
				uri = "https://resources.example/user-guide/doorbell_guide_video_NL.mp4";
			} else if ("FRA".equals(CommonUtils.getCountryCode())) {
				uri = "https://resources.example/user-guide/doorbell_guide_video_FR.mp4";
			} else if ("DEU".equals(CommonUtils.getCountryCode())) {
				uri = "https://resources.example/user-guide/doorbell_guide_video_DE.mp4";
			} else {
				uri = "https://resources.example/user-guide/doorbell_guide_video.mp4";
			}
		} else if (add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
			uri = "https://resources.example/user-guide/spotcam_guide_video.mp4";
		} else if (add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
			uri = "https://resources.example/user-guide/flootLight_guide_video.mp4";
		} else if (add_camera_type == EAddCameraType.TYPE_BPI.ordinal()) {
			uri = "https://resources.example/user-guide/Add_BPI_Video.mp4";
			// Must run before mCurrentPosition is computed below, because that value depends on
			// pager; mIvDot4 is non-null here only because ButterKnife.bind ran earlier.
			pager = 3;
			mIvDot4.setVisibility(View.GONE);
		} else if (add_camera_type == EAddCameraType.TYPE_IPC_V5.ordinal()) {
			uri = "https://resources.example/user-guide/OEM_How_to_set_up_for_502_v5_camera.mp4";
		} else {
			uri = "https://resources.example/user-guide/EZlink_Scan_En.mp4";
		}
		// Starts at a large multiple of pager so position % pager is 0 and the first dot is
		// selected: 1073741823 - 1073741823 % 4 = 1073741820, and with pager 3 the remainder is 0,
		// giving 1073741823.
		mCurrentPosition = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % pager;
		// Relies on uri, pager and add_camera_type having been set above.
		initControl();
	}

	@Override
	public void destroy() {
		EventBus.getInstance().unregister(this);
		// Stops and then releases the player so its resources are freed along with the EventBus
		// registration.
		if (videoplayer != null) {
			videoplayer.stopPlayback();
			videoplayer.release();
		}
	}

	private void downVideo() {
		videoPlayerPresenter.DownloadVideo(new DownloadCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onDownloading() {
				if (popwindow != null) {
					popwindow.showMessage(ly_include, R.string.downloading);
				}
			}

			@Override
			public void onSuccess() {
				if (popwindow != null) {
					popwindow.showMessage(ly_include, R.string.download_success);
				}
				if (iv_down != null) {
					iv_down.setProgress(0L);
				}
			}

			@Override
			public void onProgress(float progress) {
				if (iv_down != null) {
					// The fraction is scaled to a whole percent by truncation, so 0.456 becomes
					// 45.
					iv_down.setProgress((int) (progress * 100));
				}
			}

			@Override
			public void onFailed(int errorType) {
				// Error type 101 shows the file-already-exists message; every other error shows
				// the generic failure message. Both paths reset the button progress to 0.
				if (errorType != 101) {
					if (popwindow != null) {
						popwindow.showMessage(ly_include, R.string.download_fail);
					}
				} else {
					if (popwindow != null) {
						popwindow.showMessage(ly_include, R.string.file_had_exist);
					}
				}
				if (iv_down != null) {
					iv_down.setProgress(0L);
				}
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onNoSdCard() {
				if (popwindow != null) {
					popwindow.showMessage(ly_include, R.string.live_video_not_find_sdcard);
				}
			}

			@Override
			public void onNotEnoughSpace() {
				if (popwindow != null) {
					popwindow.showMessage(ly_include, R.string.live_video_not_enough_sdsize);
				}


			}
		});
	}

	private void initControl() {
		mNavigateTitle.setText(getString(R.string.tittle_add_device));
		// The player fills the screen width, with its height set from rate.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ActivityStack.screenWidth,
				(int) (ActivityStack.screenWidth * rate));
		params.gravity = Gravity.CENTER;
		videoplayer.setLayoutParams(params);
		videoPlayerPresenter = new VideoPlayerPresenter(videoplayer);
		videoPlayerPresenter.setOnMoviePlayListener(new PlaybackCallback() {
			@Override
			public void onStart() {

			}

			@Override
			public void onStop() {
				Logger2.debug("", "----onPreparing");
				// A stop callback puts up the spinner, which stays until onPrepared calls
				// stopLoading.
				startLoading();
			}

			@Override
			public void onPrepared() {
				Logger2.debug("", "----onPrepared");
				stopLoading();
			}

			@Override
			public void onError() {
				Logger2.debug("", "----onError");
			}

			@Override
			public void onPause() {
				Logger2.debug("", "----onPause");
			}

			@Override
			public void onCompletion() {
				Logger2.debug("", "----onCompletion");
			}

			@Override
			public void onVideoSizeChanged(int width, int height) {
				Logger2.debug("", "----onPlaying");
			}

		});
		AddDeviceViewPagerAdapter mAdapter = new AddDeviceViewPagerAdapter(this, add_camera_type);
		mViewPager.setAdapter(mAdapter);

		// The adapter is set first, then the start position is applied and the matching dot is
		// selected directly.
		mViewPager.setCurrentItem(mCurrentPosition);
		selectDot(mCurrentPosition % pager);
		videoPlayerPresenter.startVideo(uri);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Keeps the auto-advance counter in line with manual swipes.
				mCurrentPosition = position;
				selectDot(position % pager);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		mViewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Any touch down ends auto-advance until the next onResume; returning false leaves
				// the ViewPager to handle the swipe itself.
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						stopLoop();
						break;
					default:
						break;
				}
				return false;
			}
		});
	}

	@OnClick()
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_navigate_left:
				finish();
				break;
			case R.id.iv_back_fullscreen:
			case R.id.ib_full_screen:
				// setFullScreen updates isFullscreen, so the orientation request below reads the
				// new state; the rotation that follows triggers onConfigurationChanged, which
				// applies the same layout again.
				setFullScreen(!isFullscreen);
				if (isFullscreen) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

				}
				break;
			case R.id.imgbtn_audio:
				// Taps are ignored while the video is not playing, so the icon, the mute state and
				// isSlient never drift apart.
				if (videoplayer != null && videoplayer.isVideoPlaying()) {
					if (!isSlient) {
						imgbtn_audio.setBackground(
								getResources().getDrawable(R.drawable.a_sel_audio_mute));
						videoplayer.setMute(true);
					} else {

						imgbtn_audio.setBackground(
								getResources().getDrawable(R.drawable.a_sel_audio_open));
						videoplayer.setMute(false);
					}
					isSlient = !isSlient;
				}
				break;
			case R.id.imgbtn_pause_play:
				if (videoplayer != null && videoplayer.isVideoPlaying()) {
					imgbtn_pause_play.setBackgroundResource(R.drawable.a_sel_video_paly);
					videoplayer.pause();
					// The presenter's checker is removed on pause and restarted before start(), so
					// it runs only while the video plays.
					videoPlayerPresenter.checkerRemove();
				} else {
					if (videoplayer != null && !videoplayer.isVideoPlaying()) {
						imgbtn_pause_play.setBackgroundResource(R.drawable.a_sel_video_pause);
						videoPlayerPresenter.checkerStart();
						videoplayer.start();
					}
				}
				break;
			case R.id.videodownloadbutton:
				downVideo();
				break;
		}
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		// Rotation alone also switches the layout, for example when the user turns the device
		// without pressing a button.
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
				setFullScreen(false);
				break;
			case Configuration.ORIENTATION_LANDSCAPE:
				setFullScreen(true);
				break;
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Selects exactly the dot matching index 0 to 3; with pager 3 the hidden fourth dot is never
	 * selected.
	 */
	private void selectDot(int index) {
		mIvDot1.setSelected(index == 0);
		mIvDot2.setSelected(index == 1);
		mIvDot3.setSelected(index == 2);
		mIvDot4.setSelected(index == 3);
	}

	private void setFullScreen(boolean isChecked) {
		if (isChecked) {

			// On API levels from VANILLA_ICE_CREAM up, the system bars are hidden through the
			// insets controller; older levels use the window fullscreen flags instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
				Window window = getWindow();
				WindowInsetsControllerCompat windowInsetsController =
						WindowCompat.getInsetsController(window, window.getDecorView());
				windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
				windowInsetsController.setSystemBarsBehavior(
						WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

				window.setDecorFitsSystemWindows(false);
			} else {

				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
			// The header is hidden 100 ms later through mHandler instead of right away.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.ly_include).setVisibility(View.GONE);
				}
			}, 100);
			iv_back_fullscreen.setVisibility(View.VISIBLE);
			ib_full_screen.setVisibility(View.GONE);
			mViewPager.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);

			fl_roll_video_window.setLayoutParams(params1);
			fl_roll_video_window.setPadding(0, 0, 0, 0);

			// In full screen the controls get 35 dp of left and 30 dp of right padding.
			ly_video_player_control_view.setPadding(CommonUtils.dip2px(this, 35.0F), 0, CommonUtils.dip2px(this, 30.0F), 0);

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.CENTER;
			ly_dot.setVisibility(View.GONE);
			videoplayer.setLayoutParams(params);
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
				Window window = getWindow();
				WindowInsetsControllerCompat windowInsetsController =
						WindowCompat.getInsetsController(window, window.getDecorView());
				windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
				windowInsetsController.setSystemBarsBehavior(
						WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

				window.setDecorFitsSystemWindows(true);
			} else {
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			}

			mViewPager.setVisibility(View.VISIBLE);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					findViewById(R.id.ly_include).setVisibility(View.VISIBLE);
				}
			}, 100);
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Outside full screen the video frame sits below the header, with 20 dp padding above
			// and below, and the player goes back to screen width by width * rate.
			params1.addRule(RelativeLayout.BELOW, R.id.ly_include);
			fl_roll_video_window.setLayoutParams(params1);
			fl_roll_video_window.setPadding(0, CommonUtils.dip2px(this, 20.0F), 0, CommonUtils.dip2px(this, 20.0F));
			iv_back_fullscreen.setVisibility(View.GONE);
			ly_dot.setVisibility(View.VISIBLE);
			ib_full_screen.setVisibility(View.VISIBLE);
			ly_video_player_control_view.setPadding(0, 0, 0, 0);

			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ActivityStack.screenWidth,
					(int) (ActivityStack.screenWidth * rate));
			params.gravity = Gravity.CENTER;
			videoplayer.setLayoutParams(params);
		}
		// Passes the inverse, so entering full screen calls this with false and leaving it calls
		// it with true.
		setFullScreenNorchParams(!isChecked);
		this.isFullscreen = isChecked;
	}

	/**
	 * Calls CommonUtils enter or exit full screen by the flag; on notch devices it calls it again
	 * and also moves the full-screen back button.
	 */
	private void setFullScreenNorchParams(boolean isEnable) {
		if (isEnable) {
			CommonUtils.enterFullScreen(this);
		} else {
			CommonUtils.exitFullScreen(this);
		}
		if (CommonUtils.hasNotch(this)) {
			if (isEnable) {
				CommonUtils.enterFullScreen(this);
				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				params1.rightMargin = (int) ConvertUtils.dpToPx(10, this);
				params1.topMargin = (int) ConvertUtils.dpToPx(10, this);
				iv_back_fullscreen.setLayoutParams(params1);

			} else {
				CommonUtils.exitFullScreen(this);
				FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				// When called with false, which happens on entering full screen, the back button
				// is pushed right by half of notchHeight converted from dp, plus a 20 dp top
				// margin; with true it gets 10 dp top and right margins.
				params1.leftMargin = (int) ConvertUtils.dpToPx(ActivityStack.notchHeight / 2, this);
				params1.topMargin = (int) ConvertUtils.dpToPx(20, this);
				iv_back_fullscreen.setLayoutParams(params1);
			}
		}
	}

	private void startLoading() {
		// The visibility check keeps repeated stop callbacks from restarting the rotation
		// animation.
		if (imgv_loading != null && imgv_loading.getVisibility() == View.GONE) {
			imgv_loading.setVisibility(View.VISIBLE);
			Animation loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
			LinearInterpolator lin = new LinearInterpolator();
			loadingAnimation.setInterpolator(lin);
			imgv_loading.startAnimation(loadingAnimation);
		}
	}

	private void stopLoading() {
		if (imgv_loading != null && imgv_loading.getVisibility() == View.VISIBLE) {
			imgv_loading.setVisibility(View.GONE);
			imgv_loading.clearAnimation();
		}
		if (imgbtn_pause_play != null) {
			// Readiness is shown by switching the button to its pause icon.
			imgbtn_pause_play.setBackgroundResource(R.drawable.a_sel_video_pause);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The presenter is null-checked because these lifecycle calls may arrive when it has not
		// been created.
		if (videoPlayerPresenter != null) {
			videoPlayerPresenter.onPause();
		}
		stopLoop();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (videoPlayerPresenter != null) {
			// onStop only cancels the presenter's check; stopping and releasing the player happen
			// in destroy().
			videoPlayerPresenter.cancelCheck();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (videoPlayerPresenter != null) {
			videoPlayerPresenter.onResume();
		}
		startLoop();
		// Re-applies full screen when the activity resumes in landscape, so the layout matches the
		// current orientation.
		switch (getResources().getConfiguration().orientation) {
			case Configuration.ORIENTATION_LANDSCAPE:
				setFullScreen(true);
				break;
		}
	}

	private void startLoop() {
		if (mRunnable != null && mHandler != null) {
			// The first auto-advance happens 5000 ms after the loop starts.
			mHandler.postDelayed(mRunnable, 5000);
		}
	}

	private void stopLoop() {
		if (mHandler != null && mRunnable != null) {
			// Removes only pending runs of mRunnable, so the delayed header toggles posted by
			// setFullScreen still run.
			mHandler.removeCallbacks(mRunnable);
		}
	}
}
