/*
 * Plays back one recorded clip for a device and can save that clip to local storage. The clip is
 * picked by the MAC address, record type and start time that arrive as intent extras. Playback and
 * download follow the same two-step path: a URL request is queued with the shared callback, and
 * the callback then either hands the URL to the video view or starts a download task. Screen
 * rotation drives the full-screen layout through onConfigurationChanged and setFullScreen. The
 * downloading flag guards against overlapping downloads, and isCompletion makes the next play tap
 * restart the clip from the beginning.
 */
package com.zendevo.zendevo.module.review;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.ScreenSizeHelper;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.zendevo.zendevo.module.cloudvideo.PlaybackCallback;
import com.ivyiot.IvySmart.R;

import app.util.StringUtil;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;
import app.util.ConvertUtils;
import app.util.DateUtils;
import app.util.FileUtils;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import network.RequestMessage;

import request.RecordDownloadUrlRequest;
import request.RecordVideoUrlRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import download.DownloadListener;
import download.DownloadTask;
import download.DownloadManager;

import log.Logger2;

import annotation.DownloadTag;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

public class SmartReviewVideoPlayActivity extends BaseActivity implements View.OnClickListener {
    private static final int MAX_REPEAT_COUNT = 5;
    /**
     * Time in milliseconds (5000) that the seek-bar controls stay visible before the delayed hide
     * runnable fades them out.
     */
    private static final int STAY_LAND_TIME = 1000 * 5;
    private static final String TAG = "SmartReviewVideoPlayActivity";
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.progressBar_large)
    ProgressBar progressBarLarge;
    @BindView(R.id.iv_loading_video)
    ImageView iv_loading_video;
    @BindView(R.id.ly_videoview)
    View ly_videoview;
    @BindView(R.id.videoView)
    FosCloudVideoView videoView;
    @BindView(R.id.imgbtn_pause)
    ImageButton imgbtn_pause;
    @BindView(R.id.sb_progress)
    SeekBar sb_progress;
    @BindView(R.id.ib_smart_play_full_screen)
    ImageButton ib_smart_play_full_screen;
    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    @BindView(R.id.ly_video_control_seekbar)
    LinearLayout ly_video_control_seekbar;
    @BindView(R.id.iv_back_fullscreen)
    ImageView iv_back_fullscreen;
    @BindView(R.id.iv_navigate_left)
    ImageView iv_navigate_left;
    @BindView(R.id.iv_download)
    ImageView iv_download;
    @BindView(R.id.rl_download)
    RelativeLayout rl_download;
    @BindView(R.id.rl_download_state)
    RelativeLayout rl_download_state;
    @BindView(R.id.tv_download_title)
    TextView tv_download_title;
    @BindView(R.id.iv_download_close)
    ImageView iv_download_close;

    /**
     * Playback URL from the most recent successful video-URL response; the download branch of the
     * callback uses a local variable instead, so this field keeps the playback URL.
     */
    private String recordUrl;
    /**
     * Record start time in seconds: the download code adds the zone offset divided by 1000 and
     * multiplies by 1000 before formatting.
     */
    private long startTime;
    /**
     * Height-to-width ratio of the portrait video area; a 1080 px wide screen gives (int)(1080 *
     * 0.5625) = 607 px of height.
     */
    private double rate = 0.5625;
    private String recordType;
    /**
     * Set only by setFullScreen, so it tracks the last orientation layout actually applied rather
     * than the orientation just requested.
     */
    private boolean isFullscreen = false;
    private String devmac;

    /**
     * The two request tags are final fields declared further down, so they must be assigned here;
     * they are the keys under which the URL requests are queued.
     */
    public SmartReviewVideoPlayActivity() {
        super();
        GET_SMARTREVIEW_RECODE_DOWNLOAD_URL_TAG = "getSmartReviewRecordDownloadUrlTag";
        GET_SMARTREVIEW_RECODE_VIDEO_URL_TAG = "getSmartReviewRecordVideoUrlTag";
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_smart_review_video_play);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * 初始化操作
     */
    private void initControl() {
        navigate_title.setText("my camera");
        String deviceName = getIntent().getStringExtra("deviceName");
        String startTimeStr = getIntent().getStringExtra("startTime");
        recordType = getIntent().getStringExtra("recordType");
        devmac=getIntent().getStringExtra("macAdd");
        // Long.valueOf throws NumberFormatException if the startTime extra is missing or not
        // numeric, so callers must always pass it as a decimal string.
        startTime = Long.valueOf(startTimeStr);
        Logger2.debug(TAG, "startTimeStr=" + startTimeStr);
        Logger2.debug(TAG, "startTime=" + startTime);
        navigate_title.setText(deviceName);
        // Sizes the video container to the full screen width at the portrait ratio and places it
        // under the navigation bar.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
        params.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
        ly_videoview.setLayoutParams(params);
        // Schedules the first auto-hide of the controls; destroy removes this runnable so it
        // cannot run after the activity is gone.
        ActivityStack.mainHandler.postDelayed(hidePortraitMenuRunable, STAY_LAND_TIME);
        sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the 0 to 100 seek-bar percentage into a position in the clip, e.g. a
                // duration of 120000 and progress 25 give 120000 * 25 / 100 = 30000.
                int totalTime = videoView.getDuration();
                int progress = seekBar.getProgress();
                int position = totalTime * progress / 100;
                Logger2.debug(TAG, "progress=" + progress + " duration=" + totalTime + " position=" + position);

                // Releasing the thumb always resumes playback, so the button is switched to the
                // pause icon before start and seek.
                imgbtn_pause.setBackground(getResources().getDrawable(R.drawable.a_sel_video_pause));
                videoView.start();
                videoView.seekTo(position);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }
        });

        videoView.setOnMoviePlayListener(new PlaybackCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {
                // The view reports onStop while it is buffering or preparing, so the spinner is
                // shown until onPrepared or onError hides it.
                Logger2.debug(TAG, "videoView onPreparing()");
                loadingStart();
            }

            @Override
            public void onPrepared() {
                Logger2.debug(TAG, "videoView onPrepared()");
                loadingStop();
            }

            @Override
            public void onPause() {
                Logger2.debug(TAG, "videoView onPause()");
                loadingStop();
            }

            @Override
            public void onError() {
                Logger2.debug(TAG, "videoView onError()");
                loadingStop();
                playError();
            }

            @Override
            public void onCompletion() {
                Logger2.debug(TAG, "videoView onCompletion()");
                // At the end of the clip the view is paused and its checker cancelled;
                // isCompletion tells the next play tap to seek back to 0.
                imgbtn_pause.setBackground(getResources().getDrawable(R.drawable.a_sel_video_paly));
                videoView.pause();
                videoView.cancelCheck();
                isCompletion = true;
            }

            @Override
            public void onVideoSizeChanged(int currentPosition, int during) {
                // Turns the reported position and duration into a whole percentage for the seek
                // bar, e.g. 45000 of 90000 gives 0.5 and progress 50; a zero duration makes the
                // float division give NaN or infinity rather than throw.
                float presentLoopVideoPlaybackGetTime = (float) currentPosition / (float) during;
                int progress = (int) (presentLoopVideoPlaybackGetTime * 100);
                Logger2.debug(TAG, "currentPosition----------->>" + currentPosition + ",,during------------------>>>" + during + ",,prpgress------------->>" + presentLoopVideoPlaybackGetTime + " progress=" + progress);
                sb_progress.setProgress(progress);
            }
        });

        startVideo();
    }

    /**
     * Shared runnable for the delayed auto-hide; it is both posted and removed by reference, so
     * every post and removal must use this one instance.
     */
    Runnable hidePortraitMenuRunable = new Runnable() {
        @Override
        public void run() {
            hidePortaitMenuAnim();
        }
    };

    /**
     * Fades the control bar out and marks it GONE only when the animation ends, so it stays
     * visible during the fade.
     */
    private void hidePortaitMenuAnim() {
        if (ly_video_control_seekbar != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
            ly_video_control_seekbar.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ly_video_control_seekbar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * If the bar is hidden, it fades in and becomes VISIBLE at the end of the animation; if it is
     * already shown, it is just kept visible.
     */
    private void displayPortaitMenuAnim() {
        if (ly_video_control_seekbar != null) {
            if (!ly_video_control_seekbar.isShown()) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
                ly_video_control_seekbar.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ly_video_control_seekbar.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                ly_video_control_seekbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 开始播放
     */
    private void startVideo() {
        requestVideoURL();
    }

    /**
     * Cancels the view's checker before stopping playback, so a new URL starts from a stopped
     * view.
     */
    private void stopPlayBackVideo() {
        if (videoView != null) {
            videoView.cancelCheck();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    public void destroy() {
        Logger2.debug(TAG, "SmartReview destroy()");
        // Removes any pending auto-hide before the view is stopped and released.
        ActivityStack.mainHandler.removeCallbacks(hidePortraitMenuRunable);
        if (videoView != null) {
            videoView.stopPlayback();
            videoView.release();
        }
    }

    /**
     * 错误发生后，各种状态界面情况
     */
    private void playError() {
        if (videoView == null) {
            return;
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @SuppressLint("NewApi")
    public void loadingStart() {
        loadingRotateAnim(iv_loading_video, true);
    }

    public void loadingStop() {
        if (iv_loading_video != null && iv_loading_video.isShown()) {
            iv_loading_video.setVisibility(View.GONE);
            iv_loading_video.clearAnimation();
        }
    }

    /**
     * With isClearAnim true, the call does nothing when the view is null or already shown, so
     * repeated buffering events do not restart the spin; with false there is no null check.
     */
    private void loadingRotateAnim(View view, boolean isClearAnim) {
        if (isClearAnim) {
            if (view == null || view.isShown()) {
                return;
            }
        }
        view.setVisibility(View.VISIBLE);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        view.startAnimation(operatingAnim);
    }

    @OnClick({R.id.imgbtn_pause, R.id.ly_videoview, R.id.ib_smart_play_full_screen, R.id.iv_smart_download,
            R.id.iv_download_close, R.id.ib_screen_stretch, R.id.iv_back_fullscreen, R.id.iv_navigate_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_pause: //暂停、开始
                // Both branches require the spinner to be hidden, so a tap while the clip is
                // loading does nothing.
                if (videoView != null && videoView.isPlaying() && !iv_loading_video.isShown()) {
                    imgbtn_pause.setBackground(getResources().getDrawable(R.drawable.a_sel_video_paly));
                    loadingStop();
                    videoView.pause();
                    videoView.cancelCheck();
                } else if (videoView != null && !videoView.isPlaying() && !iv_loading_video.isShown()) {
                    // Resuming restarts the view's checker before start; the position and duration
                    // are only read for the log.
                    imgbtn_pause.setBackground(getResources().getDrawable(R.drawable.a_sel_video_pause));
                    videoView.checkerStart();
                    videoView.start();
                    int currentPosition = videoView.getCurrentPosition();
                    int durattion = videoView.getDuration();
                    // After a completed clip, the view is resumed and sought to 0 so play starts
                    // again from the beginning, and the flag is cleared so later taps resume
                    // normally.
                    if (isCompletion) {
                        isCompletion = false;
                        videoView.onResume();
                        videoView.seekTo(0);
                        Logger2.debug(TAG, "smart videoView.seekTo");
                    }
                    Logger2.debug(TAG, "smart  position=" + currentPosition + " duration=" + durattion);
                }
                break;
            case R.id.ly_videoview:
                // A tap on the video toggles the controls; showing them reschedules the hide, and
                // removing the old callback first keeps only one hide pending.
                if (ly_video_control_seekbar.isShown()) {
                    ly_video_control_seekbar.setVisibility(View.GONE);
                    ActivityStack.mainHandler.removeCallbacks(hidePortraitMenuRunable);
                } else {
                    ActivityStack.mainHandler.removeCallbacks(hidePortraitMenuRunable);
                    displayPortaitMenuAnim();
                    ActivityStack.mainHandler.postDelayed(hidePortraitMenuRunable, STAY_LAND_TIME);
                }
                break;
            // Only the orientation is requested here; the layout is switched later by
            // onConfigurationChanged, which calls setFullScreen with the new orientation.
            case R.id.ib_smart_play_full_screen:
            case R.id.iv_back_fullscreen:
                //全屏
                if (isFullscreen) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.iv_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.ib_screen_stretch:
                //视频拉伸或正常播放
                ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
                // Flips the stretch choice and applies it at once; isSupportVideoScreenStretch
                // changes nothing unless the screen is currently full screen.
                isSupportVideoScreenStretch(isFullscreen);
                break;
            case R.id.iv_smart_download:
                AnalyticsTracker.getInstance().logCameraEvent("inteview_downloadvid", null, null);
                // Above Android 10 the download starts directly; on older versions it waits for
                // WRITE_EXTERNAL_STORAGE to be granted, and a denial shows a second explanation
                // dialog instead.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    downloadCloudVideo();
                }else {
                    PermissionRequest request = PermissionRequest.getInstance();
                    // The rationale text puts the app name string in quotes in front of the
                    // permission tip.
                    request.setRequestCode(1)
                            .setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                                    "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string
                                            .request_write_external_storage_permission_tip)))
                            .setShowRationale(true)
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setCallback(new PermissionCallback() {
                                @Override
                                public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                                    if (request != null) {
                                        request.showDeniedRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title), "“" +
                                                getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_storage_no_permission_des)));
                                    }
                                    return true;
                                }

                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                    downloadCloudVideo();
                                }
                            });
                    request.request();
                }

                break;
            case R.id.iv_download_close:
                // Cancels by the same tag that performDownload passes to addTask; the task's
                // onCancel then deletes the partial file and restores the download icon.
                DownloadManager.getInstance().cancelTask("download_smart_review_video");
                break;
        }
    }

    /**
     * Each check returns early with a toast or silently: storage must be mounted, at least 1024 *
     * 1024 * 250 = 262144000 bytes must be free, and the clip must not still be loading. Only then
     * is a new download URL requested.
     */
    private void downloadCloudVideo() {
        // 存储卡不存在

        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showCenterToast(R.string.live_video_not_find_sdcard);
            return;
        }

        // 空间不够
        if (ScreenSizeHelper.getAvailableStorage() < 1024 * 1024 * 250) {
            ToastUtil.showCenterToast(R.string.live_video_not_enough_sdsize);
            return;
        }

        if (iv_loading_video.isShown()) {
            return;
        }
        Calendar cal = Calendar.getInstance();
        TimeZone timeZone = cal.getTimeZone();
        // getRawOffset is in milliseconds, so dividing by 1000 gives seconds to add to startTime,
        // e.g. an offset of 3600000 adds 3600; daylight saving is not part of the raw offset.
        long time = startTime + timeZone.getRawOffset() / 1000;
        String path = FileUtils.getDownloadDir();
        // The name is the formatted date plus the record type, e.g. a date part and type "motion"
        // give "<date>-motion.mp4", the same name the converted file gets in performDownload.
        String fileName = DateUtils.format("yyyy-MM-dd",time*1000) + "-" + recordType + ".mp4"; // 达成文件的名称
        String filePath = path + fileName;
        File file = new File(filePath);
        // The downloading flag is checked before the file, so a running download always gives the
        // downloading toast even if the file already exists.
        if (downloading) {
            ToastUtil.showCenterToast(R.string.downloading);
        } else if (file.exists()) {
            Logger2.debug(TAG, file.getName() + " had exist!!! path;" + path);
            ToastUtil.showCenterToast(R.string.file_had_exist);
        } else {
            requestDownloadURL(); // 请求下载URL
        }
    }

    /**
     * 的切换动作
     *
     * @param isHorizontal false--竖屏，true--横屏
     */
    private void setFullScreen(boolean isHorizontal) {
        // True builds the landscape layout: window full screen, the back and stretch buttons
        // shown, the download area hidden, and the video sized by the stretch choice. False
        // restores the portrait buttons and the ratio-based sizes.
        final Window window = getWindow();
        if (isHorizontal) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            iv_back_fullscreen.setVisibility(View.VISIBLE);
            ib_smart_play_full_screen.setVisibility(View.GONE);
            rl_download.setVisibility(View.GONE);
            ib_screen_stretch.setVisibility(View.VISIBLE);
            // 是否支持视频的伸缩
            isSupportVideoScreenStretch(true);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            iv_back_fullscreen.setVisibility(View.GONE);
            ib_smart_play_full_screen.setVisibility(View.VISIBLE);
            rl_download.setVisibility(View.VISIBLE);
            ib_screen_stretch.setVisibility(View.GONE);
            // Both the container and the video view are reset here, because stretch mode may have
            // given them landscape sizes.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
            params.addRule(RelativeLayout.BELOW, R.id.ly_navigate_bar);
            ly_videoview.setLayoutParams(params);
            RelativeLayout.LayoutParams videoViewparams = new RelativeLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
            videoView.setLayoutParams(videoViewparams);
        }
        // The helper is called with the inverted flag, so inside it true means portrait and false
        // means landscape.
        setFullScreenNorchParams(!isHorizontal);
        // Recorded last, after the layout has been applied.
        isFullscreen = isHorizontal;
    }

    private void setFullScreenNorchParams(boolean isHorizontal) {
        // With true (portrait) the app leaves full-screen mode, with false (landscape) it enters
        // it; on a notched screen the back icon is also repositioned for each case.
        if (isHorizontal) {
            CommonUtils.exitFullScreen(this);
        } else {
            CommonUtils.enterFullScreen(this);
        }
        if (CommonUtils.hasNotch(this)) {
            if (isHorizontal) {
                CommonUtils.exitFullScreen(this);
                RelativeLayout.LayoutParams ivLayoutParams = new RelativeLayout.LayoutParams((int) ConvertUtils.dpToPx(33, this), (int) ConvertUtils.dpToPx(33, this));
                ivLayoutParams.leftMargin = (int) ConvertUtils.dpToPx(15, this);
                ivLayoutParams.topMargin = (int) ConvertUtils.dpToPx(10, this);
                ivLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                ivLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                iv_back_fullscreen.setLayoutParams(ivLayoutParams);
            } else {
                CommonUtils.enterFullScreen(this);
                RelativeLayout.LayoutParams ivLayoutParams = new RelativeLayout.LayoutParams((int) ConvertUtils.dpToPx(33, this), (int) ConvertUtils.dpToPx(33, this));
                // In landscape on a notched screen, the left margin of the back icon is half the
                // notch height converted from dp, which keeps it clear of the cutout.
                ivLayoutParams.leftMargin = (int) ConvertUtils.dpToPx((ActivityStack.notchHeight / 2), this);
                ivLayoutParams.topMargin = (int) ConvertUtils.dpToPx(20, this);
                ivLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                ivLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                iv_back_fullscreen.setLayoutParams(ivLayoutParams);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Orientations other than portrait and landscape leave the layout unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullScreen(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 视频伸缩
     *
     * @param isHorizontal false--竖屏，true--横屏
     */
    private void isSupportVideoScreenStretch(boolean isHorizontal) {
        // Only applies in landscape; in both modes the container fills its parent and the video is
        // centred horizontally.
        if (isHorizontal) {
            if (ib_screen_stretch.isSelected()) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                ly_videoview.setLayoutParams(params);
                // Stretched mode uses screenHeight by screenWidth, treating screenWidth as the
                // landscape height, e.g. 2340 x 1080, which fills the screen.
                RelativeLayout.LayoutParams videoViewparams = new RelativeLayout.LayoutParams(ActivityStack.screenHeight, ActivityStack.screenWidth);
                videoViewparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                videoView.setLayoutParams(videoViewparams);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                ly_videoview.setLayoutParams(params);
                // Normal mode keeps the ratio: the height is screenWidth and the width is
                // screenWidth / rate, e.g. 1080 / 0.5625 = 1920, giving 1920 x 1080.
                RelativeLayout.LayoutParams videoViewparams = new RelativeLayout.LayoutParams((int) (ActivityStack.screenWidth / rate), ActivityStack.screenWidth);
                videoViewparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                videoView.setLayoutParams(videoViewparams);

            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the activity pause to the video view so it pauses its own playback.
        if (videoView != null) {
            videoView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            // After resuming, the button shows the pause icon, which this screen uses to mean
            // playback is running.
            videoView.onResume();
            imgbtn_pause.setBackground(getResources().getDrawable(R.drawable.a_sel_video_pause));
        }
        // If the activity comes back already in landscape, the full-screen layout is applied again
        // because no configuration change is delivered for it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) {
            // Stops the view's checker while the activity is not visible; onResume resumes the
            // view.
            videoView.cancelCheck();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (videoView != null) {
            // Lets the video view add its own state to the bundle after the activity's state.
            videoView.onSaveInstanceState(outState);
        }
    }

    /**
     * Queue tags for the two URL requests, assigned in the constructor.
     */
    private final String GET_SMARTREVIEW_RECODE_DOWNLOAD_URL_TAG;
    private final String GET_SMARTREVIEW_RECODE_VIDEO_URL_TAG;
    /**
     * The current download; showDownloadTextView reads its sizes, so it must be set before any
     * progress callback runs.
     */
    DownloadTask task;
    /**
     * Set when a download URL is requested and cleared on completion, cancel, error or a failed
     * URL request; while it is true downloadCloudVideo only shows a toast.
     */
    private boolean downloading = false;
    /**
     * Set when playback reaches the end and cleared by the next play tap, which seeks back to 0.
     */
    private boolean isCompletion = false;
    private final int PERMISSIONS_CODE_SDCARD = 1;

    private void showDownloadTextView() {
        Logger2.debug(TAG, "fileSize=" + task.getFileSize() + " completeSize=" + task.getCompleteSize());
        // Sizes are bytes converted to megabytes with one decimal; Locale.US fixes the decimal
        // point, e.g. 5242880 bytes gives "5.0".
        String total = String.format(Locale.US, "%.1f", (float) (task.getFileSize() / (1024.0 * 1024)));
        String progress = String.format(Locale.US, "%.1f", (float) (task.getCompleteSize() / (1024.0 * 1024)));
        tv_download_title.setText(progress + " / " + total + " Mb");
    }

    /**
     * 录像下载
     */
    @DownloadTag("download_cloud_video")
    private void performDownload(String downloadUrl) {
        // The file name is built like the one checked in downloadCloudVideo, but the task writes a
        // .ts file that is later converted to the .mp4 of the same name.
        Calendar cal = Calendar.getInstance();
        TimeZone timeZone = cal.getTimeZone();
        long time = startTime + timeZone.getRawOffset() / 1000;
        String m_downloadLocalPath = FileUtils.getDownloadDir();
        String fileNameTmp = DateUtils.format("yyyy-MM-dd",time*1000) + "-" + recordType;
        String fileName = m_downloadLocalPath + fileNameTmp + ".ts";
        Logger2.debug(TAG, "SmartReview downloadUrl=" + downloadUrl + " fileName=" + fileName);
        task = new DownloadTask(downloadUrl, fileName, new DownloadListener() {
            @Override
            public void onProgress(float progress) {
                // The listener reports a 0 to 1 fraction; multiplying by 100 gives the progress
                // bar value, e.g. 0.42 gives 42.
                int currentProgress = (int) (progress * 100);
                Logger2.debug(TAG, "file downloading progress----->>" + currentProgress);
                showDownloadTextView();
                if (progressBarLarge != null) {
                    progressBarLarge.setProgress(currentProgress);
                }
            }

            @Override
            public void onStart() {
                Logger2.debug(TAG, "file download start----->>" + fileNameTmp);
                if (rl_download_state != null && iv_download != null) {
                    rl_download_state.setVisibility(View.VISIBLE);
                    iv_download.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {
                // The flag is cleared first so a new download can start while the file is still
                // being converted.
                downloading = false;
                ToastUtil.showCenterToast(R.string.download_success);
                // The progress panel stays up for 500 ms after the success toast before the
                // download icon comes back.
                ActivityStack.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rl_download_state != null && iv_download != null) {
                            rl_download_state.setVisibility(View.GONE);
                            iv_download.setVisibility(View.VISIBLE);
                        }
                    }
                }, 500);
                Logger2.debug(TAG, "file download complete----->>" + fileName);
                // Converts the downloaded .ts file into an .mp4 with the same base name in the
                // same directory.
                FosSDKMethodImpl fosSDKMethodImpl = new FosSDKMethodImpl();

                // convert the downloaded .ts file into an .mp4 next to it
                fosSDKMethodImpl.transformTsToMp4(fileName, m_downloadLocalPath + fileNameTmp + ".mp4", 1, new CameraCallback() {
                    @Override
                    public void onFailure() {
                        Logger2.debug(TAG, "ts2Mp4 Fail");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        String outFileName = (String) result;
                        Logger2.debug(TAG, "ts2Mp4 Succ\uff1a" + outFileName);

                        // After a successful conversion, the file named by the result string is
                        // deleted and the .mp4 is passed to CommonUtils.scanFile.
                        if (!TextUtils.isEmpty(outFileName)) {
                            File file = new File(outFileName);
                            file.delete();
                        }
                        CommonUtils.scanFile(new File(m_downloadLocalPath + fileNameTmp + ".mp4"));
                    }

                    @Override
                    public void onError(Object result, int error) {
                        Logger2.debug(TAG, "ts2Mp4 LoginError");
                    }
                });
            }

            @Override
            public void onCancel() {
                // A cancelled download leaves a partial .ts file, which is deleted before the icon
                // is restored.
                downloading = false;
                File file = new File(fileName);
                boolean isSuccess = file.delete();
                Logger2.debug(TAG, "onCancel delete file----->>" + fileName + "----->>" + isSuccess);
                if (rl_download_state != null && iv_download != null) {
                    rl_download_state.setVisibility(View.GONE);
                    iv_download.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int error) {
                downloading = false;
                boolean isSuccess = false;
                // For every error code except 101 the partial file is deleted; for 101 the file is
                // kept and logged as already existing.
                if (error != 101) {
                    File file = new File(fileName);
                    isSuccess = file.delete();
                    Logger2.debug(TAG, "file download error:" + error + "," + "," + "delete file----->>" + fileNameTmp + "----->>" + isSuccess);
                } else {
                    Logger2.debug(TAG, "file had exist---------->>" + fileNameTmp);
                }
                if (rl_download_state != null && iv_download != null) {
                    rl_download_state.setVisibility(View.GONE);
                    iv_download.setVisibility(View.VISIBLE);
                }
            }
        });

        // Sets a fresh request built from the application context on the shared DownloadManager,
        // then queues the task under the tag that the close button cancels.
        RequestMessage requestMessage = new RequestMessage(ActivityStack.appContext);
        DownloadManager.getInstance().setRequest(DownloadManager.getInstance().createRequest(requestMessage));
        DownloadManager.getInstance().addTask(task, "download_smart_review_video");

    }

    /**
     * 录像视频的URL
     */
    private void requestDownloadURL() {
        // Marks a download as in progress before the URL even arrives, so repeated taps while the
        // request is pending are rejected.
        downloading = true;
        RecordDownloadUrlRequest recordDownloadUrlRequest = new RecordDownloadUrlRequest(devmac, recordType, startTime);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, recordDownloadUrlRequest).build(), GET_SMARTREVIEW_RECODE_DOWNLOAD_URL_TAG);
    }

    private void requestVideoURL() {
        RecordVideoUrlRequest recordVideoUrlRequest = new RecordVideoUrlRequest(devmac, recordType, startTime);
        // The reply comes back through the shared callback, which starts playback once a non-empty
        // URL arrives.
        RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, recordVideoUrlRequest).build(), GET_SMARTREVIEW_RECODE_VIDEO_URL_TAG);
    }

    /**
     * One listener serves both URL requests and tells them apart by the request name in the
     * response.
     */
    ResponseListener callback = new ResponseListener() {

        @Override
        public void onResponseFailed(ResponseInfo requestInfo, int reqId, String errorMsg) {
            // Only a failed download-URL request needs handling: it clears the downloading flag so
            // the user can try again.
            String urlstip = requestInfo.getRequestName();
            switch (urlstip) {
                case "get_smart_review_download_url":
                    downloading = false;
                    break;
                case "get_smart_review_video_url":
                default:
                    break;
            }
        }

        @Override
        public void onResponseSucceed(ResponseInfo requestInfo, Object obj) {
            String urlstip = requestInfo.getRequestName();
            switch (urlstip) {
                case "get_smart_review_video_url":
                    // Playback is stopped and the checker cancelled before the new URL is started,
                    // so a second response replaces the current stream.
                    recordUrl = (String) obj;
                    if (!StringUtil.isEmpty(recordUrl)) {

                        Logger2.debug(TAG, "SmartReview recordUrl=" + recordUrl);
                        stopPlayBackVideo();
                        videoView.startVideo(recordUrl);
                    }
                    break;
                case "get_smart_review_download_url":
                    // This local variable hides the field, so a download URL never replaces the
                    // playback URL.
                    String recordUrl = (String) obj;
                    if (!StringUtil.isEmpty(recordUrl)) {
                        performDownload(recordUrl);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
