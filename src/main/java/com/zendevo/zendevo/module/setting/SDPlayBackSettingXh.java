/*
 * Shows the SD-card recordings of the cached current camera for one selected day. The user changes
 * the day with arrows or a paged month calendar, and playback starts at the first recording found.
 * create loads the layout, binds the views and reads the camera from the application cache; only
 * if a camera exists does it build the PlaybackPresenter and the views, after which onResume asks
 * the presenter for that day's list. The presenter answers through onRecordListLoaded or
 * onRecordListFailed, and a non-empty list leads to playAt, which reopens playback on the surface
 * view. The static selectedDate and currentCamera are shared state read by loadRecordList and the
 * calendar code.
 */
package com.zendevo.zendevo.module.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.FosVideo;
import com.zendevo.zendevo.entity.SDPlayBackInfo;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.PlayBackTimeLineView;
import com.zendevo.zendevo.module.setting.view.SDVideoSurfaceView;
import com.ivyio.sdk.GetPlaybackListArgsType1;
import com.ivyio.sdk.OpenPlaybackArgsType0;
import com.ivyio.sdk.OpenPlaybackArgsType1;
import com.ivyio.sdk.PlaybackRecordListArgsType1;
import com.ivyio.sdk.PlaybackVideoInfo;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.zendevo.zendevo.ActivityStack;

import u2.PlaybackPresenter;

import callback.PlaybackCallback;

import log.Logger2;

import calendar.CalendarMonthView;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import calendar.TimeLineListener;

/**
 * Implements the click, playback, calendar and timeline callbacks itself. Most playback and
 * timeline callbacks are empty, so only the record-list, video-info and calendar paths change
 * anything.
 */
public class SDPlayBackSettingXh extends BaseActivity implements View.OnClickListener, PlaybackCallback, CalendarMonthView.CalendarListener, TimeLineListener {
    @BindView(R.id.iv_reload_recodelist)
    ImageView iv_reload_recodelist;
    private final String TAG = "SDPlayBackSetting";
    @BindView(R.id.ly_calendar_view_live)
    View ly_calendar_view_live;
    @BindView(R.id.tvCurrentMonth)
    TextView tvCurrentMonth;
    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;
    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;
    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;
    @BindView(R.id.vp_calendar)
    ViewPager vp_calendar;
    @BindView(R.id.ly_scrollview)
    ScrollView ly_scrollview;

    @BindView(R.id.fl_playback_timeline)
    FrameLayout fl_playback_timeline;

    @BindView(R.id.ly_out_calendar_date)
    RelativeLayout ly_out_calendar_date;
    @BindView(R.id.iv_date_right_out)
    ImageView iv_date_right_out;
    @BindView(R.id.tv_calendar_date_out)
    TextView tv_calendar_date_out;
    @BindView(R.id.ly_date_right_out)
    View ly_date_right_out;
    @BindView(R.id.iv_loading_sdvideo)
    ImageView iv_loading_sdvideo;
    @BindView(R.id.view_loadfail_bg)
    View view_loadfail_bg;
    /**
     * Read by the page-change listener to tell CalendarUtils which way the month pager moved; set
     * just before each setCurrentItem done here, and reset to NO_SILDE after a date pick.
     */
    private CalendarUtils.SildeDirection slideDirection = CalendarUtils.SildeDirection.NO_SILDE;

    private CalendarViewAdapter calendarAdapter;
    /**
     * Filled lazily from calendarAdapter the first time the calendar is shown; until then it is
     * null, including when the page listener passes it on.
     */
    private CalendarMonthView[] calendarViews;
    /**
     * 控制回放
     */
    private PlaybackPresenter playbackPresenter;
    /**
     * 标记播放是否已经停止过
     */
    private boolean isPlaybackPaused = false;
    /**
     * 播放是否开始过
     */
    private boolean isPlayStarted = false;


    /**
     * Starts as a new CustomDateCalendar in initViews and then follows each date picked in the
     * calendar.
     */
    private CustomDateCalendar displayDate;
    @BindView(R.id.playback_timeline)
    PlayBackTimeLineView timeline;
    private List<FosVideo> videoList = new ArrayList<FosVideo>();
    /**
     * Emptied and refilled together with videoList by parseRecordList on every loaded list, keyed
     * by strings the presenter chooses.
     */
    private HashMap<String, List<FosVideo>> videoListByDate = new HashMap<String, List<FosVideo>>();
    private FosVideo currentVideo;
    @BindView(R.id.sd_sfv)
    SDVideoSurfaceView sd_sfv;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    /**
     * 选中的回放日期。
     */
    public static CustomDateCalendar selectedDate;
    /**
     * Static, so it outlives this instance; each create overwrites it from the application cache.
     */
    private static Camera currentCamera;

    @Override
    public void onStopPlayback() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_sd_playback_xh);
        ButterKnife.bind(this);
        // The camera comes from the application cache under a fixed key. Without it, create
        // returns before the presenter exists, which also makes onResume skip loading.
        currentCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        if (currentCamera == null) {
            Log.e(TAG, "camera is null.");
            return;
        }
        playbackPresenter = new PlaybackPresenter(this);
        initViews();
    }

    /**
     * 加载录像列表
     */
    private void loadRecordList() {
        // Asks only for selectedDate's year, month and day. This depends on initViews having set
        // selectedDate and on create having stored currentCamera.
        GetPlaybackListArgsType1 getPlaybackListArgs = new GetPlaybackListArgsType1();

        getPlaybackListArgs.year = selectedDate.year;
        getPlaybackListArgs.month = selectedDate.month;
        getPlaybackListArgs.day = selectedDate.day;

        // With isShow false the spinner is shown and animated whenever the view is non-null, even
        // if it is already visible; onRecordListLoaded or onRecordListFailed hides it again.
        showLoadingView(iv_reload_recodelist, false);

        // The result comes back through onRecordListLoaded or onRecordListFailed on this activity,
        // which the presenter was built with.
        this.playbackPresenter.getPlaybackList(currentCamera.getHandlerNO(), getPlaybackListArgs);
    }



    /**
     * @desc 设置预览SurfaceView。
     */
    private void initViews() {
        TextView title = (TextView) findViewById(R.id.navigate_title);
        title.setText(R.string.sd_playback_setting);
        btn_navigate_right.setVisibility(View.VISIBLE);
        // 设置视频画面的大小16:9，根据屏幕宽度设定高度
        int vHeight = ActivityStack.screenWidth * 9 / 16;
        FrameLayout.LayoutParams vLLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, vHeight);
        sd_sfv.setLayoutParams(vLLayoutParam);
        sd_sfv.handlerNo = currentCamera.getHandlerNO();

        // A fresh CustomDateCalendar becomes both the displayed and the selected date, its
        // formatted text fills the date label, and the calendar overlay starts hidden.
        displayDate = new CustomDateCalendar();
        ly_calendar_view_live.setVisibility(View.GONE);
        selectedDate = displayDate;
        tv_calendar_date_out.setText(CalendarUtils.formatDate(selectedDate));


        // 添加日历所需的月视图，每月对应一份对应数据的视图
        CalendarMonthView[] views = new CalendarMonthView[3];
        // All three month views start on the same date with the camera's date list; the adapter
        // holds them, and showCalendarView later refreshes them from it.
        for (int i = 0; i < views.length; i++) {
            views[i] = new CalendarMonthView(this, this);
            views[i].updateCalendar(selectedDate, currentCamera.getDateList());

        }

        calendarAdapter = new CalendarViewAdapter(views);

        initCalendarPager();

        // The activity registers itself as the timeline listener before init, although its
        // timeline callbacks do nothing.
        timeline.setTimeLineListener(this);
        timeline.init();
    }

    /**
     * @desc 加载View的动画。
     */
    private void startLoadingAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
        hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
        view.startAnimation(hyperspaceJumpAnimation);
    }

    /**
     * With isShow true, the spinner is skipped if the view is null or already on screen. With
     * isShow false only the null check applies, so a visible spinner restarts its animation.
     */
    private void showLoadingView(View view, boolean isShow) {
        if (isShow) {
            if (view == null || view.isShown()) {
                return;
            }
        }
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
            hyperspaceJumpAnimation.setInterpolator(new LinearInterpolator());
            view.startAnimation(hyperspaceJumpAnimation);
        }
    }


    /**
     * mLong is a recording start time; the presenter turns it into open arguments from year down
     * to minute, which are logged here.
     */
    private void playAt(long mLong) {
        OpenPlaybackArgsType1 args = playbackPresenter.buildPlaybackArgs(mLong);
        Logger2.debug("", "play back time------>>" + args.year + "-" + args.month + "-" + args.day + "-" + args.hour + "-" + args.minute);
        // Both flags mark a new play request: not paused, and started at least once.
        isPlaybackPaused = false;
        isPlayStarted = true;
        sd_sfv.stopPlay();
        /* 开始播放 */
        if (currentCamera != null) {
            loadingStart(iv_loading_sdvideo);
            sd_sfv.stopPlay();
            // Closing before opening makes a move to a new time replace the session instead of
            // adding one. The spinner started above is hidden by onVideoInfoReceived.
            playbackPresenter.closePlayback(currentCamera);
            playbackPresenter.openPlayback(currentCamera, args);
            sd_sfv.setOnPlayFail(new SDVideoSurfaceView.PlayStateListener() {

                @Override
                public void onPlayStart() {
                }

                @Override
                public void onPlayFail() {
                }

                @Override
                public void onPlayEnd() {

                }
            });
            sd_sfv.startPlayback(false);
        }

    }

    @Override
    @OnClick
    public void onClick(View view) {
        // Every bound view shares this one handler, so the case is chosen by the clicked view's
        // id; any other id does nothing.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                this.finish();
                break;
            case R.id.btn_navigate_right:
                ActivityNavigator.startActivity(this, SDCardSettingsActivity.class, false);
                break;
            case R.id.tv_calendar_date_out:
                // Day changes and opening the calendar are ignored while the calendar overlay is
                // visible.
                if (!ly_calendar_view_live.isShown()) {
                    showCalendarView();
                }
                break;
            case R.id.ly_date_left_out:
                if (!ly_calendar_view_live.isShown()) {
                    // Stepping back re-enables the right arrow unconditionally; the list is
                    // cleared before the new day's list is requested.
                    selectedDate = CalendarUtils.previousDay(selectedDate);
                    tv_calendar_date_out.setText(CalendarUtils.formatDate(selectedDate));
                    iv_date_right_out.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_date_right_arrow));
                    ly_date_right_out.setEnabled(true);

                    videoList.clear();
                    loadRecordList();
                }
                break;
            case R.id.ly_date_right_out:
                if (!ly_calendar_view_live.isShown()) {
                    selectedDate = CalendarUtils.nextDay(selectedDate);
                    // Reaching today disables the right arrow, which stops further forward clicks;
                    // on any other day its state is left as it was.
                    if (DateUtilCalendar.isToday(selectedDate)) {
                        iv_date_right_out.setBackground(getResources().getDrawable(R.drawable.date_rightarrow_disable));
                        ly_date_right_out.setEnabled(false);
                    }
                    tv_calendar_date_out.setText(CalendarUtils.formatDate(selectedDate));

                    videoList.clear();
                    loadRecordList();

                }
                break;
            case R.id.ly_close_calendar:
                CalendarUtils.hideCalendar(ly_calendar_view_live, this);
                break;
            case R.id.iv_NextMonth:
                slideDirection = CalendarUtils.SildeDirection.RIGHT;
                // slideDirection is set first because setCurrentItem triggers onPageSelected,
                // which hands the direction to CalendarUtils.onPageChanged.
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                break;
            case R.id.iv_PreMonth:
                slideDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                break;
            case R.id.iv_reload_recodelist:
                loadRecordList();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (currentCamera != null) {
            // Playback stops on pause; onResume reloads the list, which starts playback again
            // through onRecordListLoaded.
            this.playbackPresenter.stopPlayback(currentCamera);
        }
        sd_sfv.stopPlay();
    }

    /**
     * 停止录像回放过程
     */
    @Override
    public void onPlaybackStopped() {
        isPlaybackPaused = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // playbackPresenter is non-null only when create found a camera and went on to build the
        // views, so loadRecordList has the camera and selectedDate it reads.
        if (playbackPresenter != null) {
            loadRecordList();
        }
    }

    @Override
    public void onPlaybackPaused() {
        isPlaybackPaused = false;
    }

    /**
     * @desc 显示或隐藏加载动画View。
     */
    @SuppressLint("NewApi")
    public void loadingStart(View indicator) {
        startLoadingAnimation(indicator);
    }

    /**
     * Hides only an indicator that is currently shown; a null or hidden one is left alone.
     */
    public void loadingStop(View indicator) {
        if (indicator != null && indicator.isShown()) {
            indicator.setVisibility(View.GONE);
            indicator.clearAnimation();
        }
    }


    @Override
    public void onOpenPlaybackResult(OpenPlaybackArgsType0 arg0) {

    }

    @Override
    public void onOpenPlaybackSuccess(OpenPlaybackArgsType0 arg0) {

    }

    @Override
    public void onErrorMessage(String arg0) {

    }

    @Override
    public void onVideoInfoReceived(PlaybackVideoInfo info, String arg1) {
        // Receiving video info hides the spinner started in playAt; later calls do nothing while
        // it stays hidden.
        loadingStop(iv_loading_sdvideo);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onMuteChanged(boolean isMuted) {

    }


    @Override
    public void onMonthChanged(CustomDateCalendar current) {
        String month = CalendarUtils.formatTwoDigits(current.month);
        // The month label joins the year and the formatted month with a hyphen.
        tvCurrentMonth.setText(current.year + "-" + month);
    }

    /**
     * 控制月份，日期变化
     */
    private void initCalendarPager() {
        vp_calendar.setAdapter(calendarAdapter);
        // Position 498 is the starting page; the month arrows and neighbouring-month picks then
        // move the pager one step from wherever it is.
        vp_calendar.setCurrentItem(498);

        // onPageSelected is the only method here that does work; it passes the new position, the
        // lazily filled calendarViews and the current slideDirection to CalendarUtils.
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                CalendarUtils.onPageChanged(position, calendarViews, slideDirection, calendarAdapter);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

    }

    private void showCalendarView() {
        CalendarUtils.showCalendar(ly_calendar_view_live, this);
        // The month views are taken from the adapter once and cached for later page changes and
        // refreshes.
        if (calendarViews == null) {
            calendarViews = (CalendarMonthView[]) calendarAdapter.getAllItems();
        }
        // The date is read back from the label rather than taken from selectedDate, so the label
        // decides which day the calendar opens on. The same date also goes into
        // CalendarMonthView's static selectedDate.
        CustomDateCalendar slecdate = CalendarUtils.parseDate(tv_calendar_date_out);
        selectedDate = slecdate;
        CalendarMonthView.selectedDate = slecdate;
        for (int i = 0; i < 3; i++) {
            if (calendarViews[i] != null) {
                calendarViews[i].updateCalendar(selectedDate, currentCamera.getDateList());
            }
        }
        // After refreshing every non-null month view, scrolls ly_scrollview to the selected day.
        CalendarUtils.scrollToDay(ly_scrollview, slecdate.day);
    }

    @Override
    public void onDateSelected(CustomDateCalendar date, int swipDirection) {
        selectedDate = date;

        // -1: 向左滑动, 1: 向右滑动
        if (swipDirection == -1) {
            // A pick in a neighbouring month first pages the pager that way; only the leftward
            // case also scrolls to the picked day.
            slideDirection = CalendarUtils.SildeDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            CalendarUtils.scrollToDay(ly_scrollview, date.day);
        } else if (swipDirection == 1) {
            slideDirection = CalendarUtils.SildeDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }

        displayDate = date;
        // The label follows the phone's date order, as parseDate reads it back.
        tv_calendar_date_out.setText(CalendarUtils.formatDate(date));
        // Picking today disables the right arrow and any other day re-enables it, whereas the
        // arrow path only ever disables on reaching today.
        if (DateUtilCalendar.isToday(date)) {
            iv_date_right_out.setBackground(getResources().getDrawable(R.drawable.date_rightarrow_disable));
            ly_date_right_out.setEnabled(false);
        } else {
            iv_date_right_out.setBackground(getResources().getDrawable(R.drawable.a_sel_cloud_video_date_right_arrow));
            ly_date_right_out.setEnabled(true);
        }

        // Reset after paging, so a page change not started here carries no leftover direction.
        slideDirection = CalendarUtils.SildeDirection.NO_SILDE;

        CalendarUtils.hideCalendar(ly_calendar_view_live, this);

        // The overlay closes and the old list is cleared before the new day's list is requested.
        videoList.clear();
        loadRecordList();
    }

    @Override
    public void onRecordListFailed() {
        // On failure the reload spinner stops and the failure background appears; the null check
        // covers the case where the view is not bound.
        hideViewAnimation(iv_reload_recodelist);
        if (view_loadfail_bg != null)
            view_loadfail_bg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRecordListLoaded(PlaybackRecordListArgsType1 playbackList) {
        hideViewAnimation(iv_reload_recodelist);
        if (view_loadfail_bg != null)
            view_loadfail_bg.setVisibility(View.GONE);

        // A null list still hides the spinner and the failure background above, but leaves the
        // earlier lists and playback as they were.
        if (playbackList == null) {
            return;
        }

        // The day's start time goes to parseRecordList along with the minute marks, and both
        // collections are emptied first, so nothing from a previous day remains.
        long selectDate = selectedDate.getStartTime();
        videoList.clear();
        videoListByDate.clear();

        playbackPresenter.parseRecordList(playbackList.minuteMark, selectDate, videoList, videoListByDate);

        // Only the first parsed video is used: the timeline jumps to its start and playback opens
        // there, while an empty list plays nothing.
        if (videoList.size() != 0) {
            currentVideo = videoList.get(0);
            timeline.setCurrentTime(currentVideo.getStartTime());

            playAt(currentVideo.getStartTime());
        }
    }

    @Override
    public void onPlayFail(int errirMsg) {

    }

    @Override
    public void onPlayStart() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onSegmentsUpdated(int[] j, int[] o) {

    }

    @Override
    public void onBufferingEnd() {

    }

    @Override
    public void onLoadingStart() {

    }

    @Override
    public void onSeekTo(long l) {

    }

    @Override
    public void onTimeScrollEnd(long l) {

    }

    @Override
    public boolean hasPlaybackSupport() {
        return false;
    }

    @Override
    public void onFinished() {

    }

    private void hideViewAnimation(View view) {
        // Stops the animation, then hides the view, for any non-null view whether or not it is
        // shown, unlike loadingStop.
        if (view == null) {
            return;
        }
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    @Override
    public void onIndexesUpdated(int[] var1, int var2) {

    }

    @Override
    public void onPlaybackInfo(SDPlayBackInfo sdPlayBackInfo) {
    }

}
