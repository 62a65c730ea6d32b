/*
 * Runs the live-video screen for one channel of a base station, plus a date strip and calendar for
 * recorded dates and a launch point for recorded playback. create() binds the views and reads the
 * station from the application cache. onResume() opens the stream through BpiLiveVideoPresenter,
 * and onStop() closes it. The presenter and the surface view report back through the
 * LiveVideoCallback methods, which switch between the connecting, failure and playing views. A
 * chain of cloud requests sharing one ResponseListener sets the BpiInfo open-cloud state and date
 * list, and both the date strip and the calendar cards read them. Orientation changes requested by
 * the buttons or by AutoRotateListener arrive in onConfigurationChanged, which swaps the portrait
 * and full-screen layouts.
 */
package com.zendevo.zendevo.module.live;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.DropDownPopWindow;
import com.zendevo.zendevo.common.userwidget.MarqueeTextView;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame_bpi;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView_Bpi;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BatteryInfo;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.basestation.EventBpiStatusChg;
import com.zendevo.zendevo.entity.basestation.EventVideoStateCHG;
import com.zendevo.zendevo.module.add.ModifyStationAccountActivity;
import com.zendevo.zendevo.module.cloudvideo.BSCloudVideoPlayActivity;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.live.fragment.MoreFuncFragment_bpi;
import com.zendevo.zendevo.module.live.presenter.BpiLiveVideoPresenter;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;
import com.zendevo.zendevo.module.setting.BpiSettingActivity;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.ivyio.sdk.IvyIoInteger;
import com.ivyiot.IvySmart.R;

import event.BaseStationEventListener;
import event.BaseStationEventManager;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import liveview.LiveVideoCallback;

import log.Logger2;

import prefs.AppSettings;

import request.CloudRecordDateRequest;
import request.CloudServerOpenRequest;
import request.CloudServerTokenRequest;
import request.InitRequest;

import util.ActivityNavigator;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.FileUtils;
import app.util.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Implements LiveVideoCallback so the presenter and surface view can drive the UI, and
 * CalendarCard.CalendarListener so the calendar cards report day taps (clickDate) and month
 * changes (changeDate).
 */
public class BpiLiveVideoActivity extends BaseFragmentActivity
        implements LiveVideoCallback, CalendarCard.CalendarListener {
    private static final String TAG = "BpiLiveVideoActivity";
    /**
     * Enabled only once the first frame arrives, disabled in onPause and dropped in destroy, so
     * sensor-driven rotation only happens while video is playing.
     */
    private AutoRotateListener mOrEventListener;
    /**
     * Shows the current stream rate text written by getCurrNetFlowSpeed; hidden until the first
     * frame and again when playback stops or times out.
     */
    @BindView(R.id.iv_net_flow_speed_bpi)
    TextView iv_net_flow_speed;
    @BindView(R.id.imgv_loading_bpi)
    ImageView imgv_loading;
    @BindView(R.id.imgv_conn_fail_bpi)
    ImageView imgv_conn_fail;
    @BindView(R.id.tv_connect_error_describe_bpi)
    TextView tv_connect_error_describe;
    @BindView(R.id.ib_full_screen_return_bpi)
    ImageButton ib_full_screen_return;
    /**
     * Shown in place of the video when the wifi-only setting is on and the active network is not
     * wifi; btn_play turns the setting off and starts playback.
     */
    @BindView(R.id.ly_wifi_only)
    LinearLayout ly_wifi_only;
    @BindView(R.id.btn_play_bpi)
    Button btn_play;
    /**
     * Rotating hint lines (uv_list_data) shown only if no first frame or failure has arrived
     * CONNECTING_MARQUEE_START_TIME after showConnectingView.
     */
    @BindView(R.id.uv_connecting_describe_bpi)
    VerticalMarqueeView uv_connecting_describe;
    /**
     * Container that moreFragment is added into by showMoreMenu; hidden in full screen.
     */
    @BindView(R.id.live_video_fragment_bpi)
    FrameLayout live_video_fragment;
    @BindView(R.id.ib_full_screen_bpi)
    ImageView ib_full_screen;
    @BindView(R.id.cb_full_screen_record_bpi)
    CheckBox cb_full_screen_record;
    @BindView(R.id.ib_audio_bpi)
    ImageView ib_audio;
    @BindView(R.id.ll_full_screen_func_menu_bpi)
    LinearLayout ll_full_screen_func_menu;
    @BindView(R.id.rl_live_video_oper_layout_bpi)
    RelativeLayout rl_live_video_oper_layout;
    @BindView(R.id.ll_live_video_menu_layout_bpi)
    LinearLayout ll_live_video_menu_layout;
    // 快照
    @BindView(R.id.ib_menu_capture_bpi)
    ImageView ib_menu_capture;

    @BindView(R.id.cb_menu_record_bpi)
    CheckBox cb_menu_record;

    @BindView(R.id.iv_talk_indicator_bpi)
    ImageView iv_talk_indicator;
    @BindView(R.id.ll_talk_indicator_bpi)
    LinearLayout ll_talk_indicator;


    @BindView(R.id.rl_recording_detail_bpi)
    RelativeLayout rl_recording_detail;
    @BindView(R.id.iv_recording_status_bpi)
    ImageView iv_recording_status;
    @BindView(R.id.iv_recording_time_bpi)
    Chronometer iv_recording_time;
    @BindView(R.id.ib_menu_talk_bpi)
    ImageView ib_menu_talk;
    /**
     * Surface that renders the stream; startDrawVideoData starts it against the station's SDK
     * handle and channel, stopPlay and clearDisplay end it.
     */
    @BindView(R.id.live_surface_view_bpi)
    VideoSurfaceView_Bpi live_surface_view;
    @BindView(R.id.cb_menu_more_bpi)
    CheckBox cb_menu_more;
    /**
     * Touch wrapper around the video; its listener toggles the portrait panel or full-screen menu,
     * and scaling is allowed only after the first frame.
     */
    @BindView(R.id.live_video_frame_bpi)
    LiveVideoFrame_bpi live_video_frame;
    @BindView(R.id.img_reddot)
    ImageView img_reddot;
    @BindView(R.id.navigate_title_bpi)
    TextView navigate_title;
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.ll_titleanddown)
    View ll_navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.iv_navigate_left_bpi)
    ImageView iv_navigate_left;
    @BindView(R.id.im_navigate_right_bpi)
    ImageView im_navigate_right;
    @BindView(R.id.iv_hasvideo_bpi)
    ImageView iv_hasvideo;
    @BindView(R.id.tv_calendar_date_out)
    TextView tv_calendar_date_out;
    @BindView(R.id.ly_date_left_out)
    View ly_date_left_out;
    @BindView(R.id.iv_date_left_out_bpi)
    ImageView iv_date_left_out;
    @BindView(R.id.ly_date_right_out)
    View ly_date_right_out;
    @BindView(R.id.iv_date_right_out_bpi)
    ImageView iv_date_right_out;
    /**
     * Calendar pager holding the three CalendarCard pages; paging is driven by clickDate and the
     * month arrows together with mDirection.
     */
    @BindView(R.id.vp_calendar_bpi)
    ViewPager vp_calendar;

    @BindView(R.id.iv_PreMonth)
    ImageView iv_PreMonth;
    @BindView(R.id.tvCurrentMonth_bpi)
    TextView tvCurrentMonth;
    @BindView(R.id.iv_NextMonth)
    ImageView iv_NextMonth;
    @BindView(R.id.siv_close_calendar_bpi)
    ImageView iv_close_calendar;
    @BindView(R.id.ly_wed_calendar_bpi)
    LinearLayout ly_date_seven;
    @BindView(R.id.ly_close_calendar)
    View ly_close_calendar;

    @BindView(R.id.ly_scrollview_bpi)
    ScrollView ly_scrollview;
    @BindView(R.id.ly_calendar_view_live_bpi)
    View ly_calendar_view_live;
    @BindView(R.id.ly_cloud_video)
    View ly_cloud_video;
    @BindView(R.id.fl_loading_bpi)
    LinearLayout fl_loading;
    @BindView(R.id.mIvBatteryStatus)
    ImageView mIvBatteryStatus;
    @BindView(R.id.mIvWifiStatus)
    ImageView mIvWifiStatus;
    /**
     * Armed by startDrawVideoData and cancelled by the first frame, by a failure or by a stop; if
     * it fires, stopVideoRunnable treats the attempt as failed.
     */
    private static final int GET_PLAYDATA_TIMEOUT = 30000;// 视频播放超时 毫秒
    private static final long VIBRATE_DURATION = 200L;// 震动时间 ms
    private static final int PERMISSIONS_CODE_RECORD_AUDIO = 1;// 录音权限标识（动态权限申请）
    private static final int PERMISSIONS_CODE_SNAP = 2;// SD卡访问权限标识（动态权限申请）
    /**
     * Request code used when checking MODIFY_AUDIO_SETTINGS before switching decoded audio on or
     * off.
     */
    private static final int PERMISSIONS_CODE_AUDIO = 3;
    /**
     * Delay in ms before the portrait operation panel and the full-screen side menu hide
     * themselves after they were shown or touched.
     */
    private static final int STAY_LAND_TIME = 5000;
    /**
     * Delay in ms before the connecting hint marquee appears if the first frame has not yet
     * arrived.
     */
    private static final int CONNECTING_MARQUEE_START_TIME = 3000;
    /**
     * Request tags used both to enqueue cloud requests and to cancel a pending one of the same
     * kind before a new one is sent.
     */
    public static final String GET_RECODE_DATE_TAG = "getRecodeDateLiveVideo";
    public static final String GET_CLOUD_SERVER_OPEN = "getCloudServerOpen";
    public static final String GET_CLOUD_SERVER_TOKEN = "getCloudServerToken";
    public static final String GET_CLOUD_SERVER_INFO = "getCloudServerInfo";

    /**
     * Read from the application cache key "global_current_station" in initData and again on each
     * onResume; most handlers return early while it is null.
     */
    private BaseStation mBaseStation;
    /**
     * Entry of the station's BpiInfos array at mChannel; loginNextBpi replaces it, and the cloud
     * callbacks change its open-cloud state and date list in place.
     */
    private BpiInfo mBpiInfo;
    /**
     * Single-thread scheduler created by postCloseTipDelay for the delayed close tip;
     * stopLiveVideoView shuts it down and clears it, which also drops a tip not yet shown.
     */
    private ScheduledThreadPoolExecutor mExecutor;

    /**
     * @Description:是否处理Activity暂停操作
     */
    public boolean isOnPaused = false;

    // 通道
    private int mChannel;

    private BpiLiveVideoPresenter liveVideoPresentor;

    // 是否第一次播放
    private boolean is_first_play = false;

    /**
     * Direction handed to CalendarUtils.onPageChanged when the pager settles; clickDate resets it
     * to NO_SILDE once a date with recordings is chosen.
     */
    private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;

    /**
     * Kept so that turning to landscape can dismiss the channel picker before the full-screen
     * layout appears.
     */
    private DropDownPopWindow dropDownPopWindow;
    /**
     * Night-mode bits of the last applied configuration, compared by refreshUI to decide whether
     * colours must be reapplied.
     */
    private int rawUimode;
    /**
     * Static selected day shared with the calendar code; several handlers reassign it, and the
     * left and right arrows make it the same object as currDateLive.
     */
    public static CustomDateCalendar CHOSE_DAY;
    /**
     * Day shown in the date strip under the video; the arrows step it by one day and clickDate
     * replaces it only with a day found in the date list.
     */
    private CustomDateCalendar currDateLive;

    /**
     * Three cards created in initControl; mShowViews is later filled lazily from
     * adapter.getAllItems() and is the array that calendarSlideOut and updateCalendarView update.
     */
    private CalendarCard[] mViews;
    private CalendarCard[] mShowViews;
    private CalendarViewAdapter adapter;
    private MoreFuncFragment_bpi moreFragment;

    /**
     * A day key is the year followed by the two-digit month and day from formatTwoDigits, so month
     * 5 becomes "05" in the middle of the key. A tap on a day belonging to the previous (type -1)
     * or next (type 1) month first turns the pager. The day is committed to the date strip and the
     * calendar closes only when the key is in getDateList(); otherwise the calendar stays open and
     * currDateLive is left unchanged.
     */
    @Override
    public void clickDate(CustomDateCalendar date, int type) {
        // Returns before anything changes if the station or any view this method touches is
        // missing, for example after a channel switch has not yet loaded the station.
        if (mBaseStation == null || vp_calendar == null || iv_hasvideo == null || iv_date_right_out == null || ly_date_right_out == null) {
            return;
        }
        CHOSE_DAY = date;

        String monthTemp = CalendarUtils.formatTwoDigits(date.month);
        String dayTemp = CalendarUtils.formatTwoDigits(date.day);
        // type -1 pages left and scrolls the card to the tapped day; type 1 pages right; any other
        // value leaves the pager where it is.
        if (type == -1) {
            // 触发方向
            mDirection = CalendarUtils.SildeDirection.LEFT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
            CalendarUtils.scrollToDay(ly_scrollview, date.day);
        } else if (type == 1) {
            mDirection = CalendarUtils.SildeDirection.RIGHT;
            vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
        }

        if (CalendarUtils.isValidDate(date)) {
            // For open-cloud states 0 and 1 the has-video icon is only set when the day is listed;
            // an unlisted day keeps whatever icon was shown before.
            if (mBpiInfo.get_open_cloud() == 0 || mBpiInfo.get_open_cloud() == 1) {
                if (mBpiInfo.getDateList() != null) {
                    if (mBpiInfo.getDateList().contains(date.year + monthTemp + dayTemp)) {
                        iv_hasvideo.setBackground(getResources().getDrawable(
                                ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                    }
                }
            } else if (mBpiInfo.get_open_cloud() == 10101) {
                iv_hasvideo.setBackground(getResources().getDrawable(
                        ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
            } else {
                iv_hasvideo.setBackground(getResources().getDrawable(
                        ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                // Locale order decides the text: year-month-day when
                // CommonUtils.isYearFirstLocale() is true, otherwise month-day-year.
                if (CommonUtils.isYearFirstLocale()) {
                    tv_calendar_date_out.setText(date.year + "-" + monthTemp + "-" + dayTemp);
                } else {
                    tv_calendar_date_out.setText(monthTemp + "-" + dayTemp + "-" + date.year);
                }
            }
            // Only a listed day is accepted: it becomes currDateLive, the text is updated, the
            // calendar is hidden and the slide direction is cleared so the next page change does
            // not reuse it.
            if (mBpiInfo != null && mBpiInfo.getDateList() != null && mBpiInfo.getDateList().contains(date.year + monthTemp + dayTemp)) {
                currDateLive = date;
                if (CommonUtils.isYearFirstLocale()) {
                    tv_calendar_date_out.setText(date.year + "-" + monthTemp + "-" + dayTemp);
                } else {
                    tv_calendar_date_out.setText(monthTemp + "-" + dayTemp + "-" + date.year);
                }
                mDirection = CalendarUtils.SildeDirection.NO_SILDE;
                CalendarUtils.hideCalendar(ly_calendar_view_live, this);
                iv_hasvideo.setBackground(getResources().getDrawable(
                        ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                // The right arrow stays usable only for days strictly before today, so stepping
                // forward can never go past the current day.
                if (DateUtilCalendar.isBeforeToday(date)) {
                    iv_date_right_out.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ?
                            R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
                    ly_date_right_out.setEnabled(true);
                } else {
                    iv_date_right_out.setBackground(getResources().getDrawable(
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
                    ly_date_right_out.setEnabled(false);
                }
            }
        }
    }

    /**
     * Called when a card shows another month: it rewrites the month title and updates the
     * has-video icon for the given day using the same key format as clickDate.
     */
    @Override
    public void changeDate(CustomDateCalendar date) {
        if (mBaseStation == null || tvCurrentMonth == null || ly_scrollview == null || iv_hasvideo == null) {
            return;
        }
        String monthTemp = CalendarUtils.formatTwoDigits(date.month);
        tvCurrentMonth.setText(CalendarUtils.formatMonthTitle(date));
        String dayTemp = CalendarUtils.formatTwoDigits(date.day);
        // While the calendar scroll view is visible the icon is only raised to has-video for a
        // listed day and never reset; with the calendar closed each open-cloud state picks its own
        // icon.
        if (ly_scrollview.isShown()) {
            if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().contains(date.year + monthTemp + dayTemp)) {
                iv_hasvideo.setBackground(getResources().getDrawable(
                        ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
            }
        } else {
            // State 0 and state 1 both choose between has-video and no-video by key lookup, 10101
            // always shows the buy-video icon, and any other value shows no-video.
            if (mBpiInfo.get_open_cloud() == 0) {
                if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().contains(date.year + monthTemp + dayTemp)) {
                    iv_hasvideo.setBackground(getResources().getDrawable(
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                } else {
                    iv_hasvideo.setBackground(getResources().getDrawable(
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                }

            } else if (mBpiInfo != null && mBpiInfo.get_open_cloud() == 10101) {
                iv_hasvideo.setBackground(getResources().getDrawable(
                        ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
            } else if (mBpiInfo != null && mBpiInfo.get_open_cloud() == 1) {
                if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().contains(date.year + monthTemp + dayTemp)) {
                    iv_hasvideo.setBackground(getResources().getDrawable(
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                } else {
                    iv_hasvideo.setBackground(getResources().getDrawable(
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                }

            } else {
                iv_hasvideo.setBackground(getResources().getDrawable(
                        ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
            }

        }
    }

    /**
     * Main-thread handler for the menu auto-hide runnables; callers remove a pending runnable
     * before posting it again so only one hide is pending at a time.
     */
    private Handler animHandler = new Handler();
    /**
     * True between onResume and onStop; callbacks that arrive while it is false skip UI work or
     * navigation.
     */
    private boolean is_run = false;

    /**
     * Order matters: the layout must be set before ButterKnife.bind, and binding must happen
     * before initData and initControl because both read bound views.
     */
    @Override
    public void create() {
        setContentView(R.layout.live_video_view_bpi);
        // 保持屏幕开启
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Adds this activity to the shared activity list; destroy removes it again.
        ActivityStack.activities.add(this);

        ButterKnife.bind(this);
        initData();
        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Loads the night-mode bits, channel, station and BpiInfo, and registers for station events
     * only when both the station and a valid channel are present.
     */
    private void initData() {
        rawUimode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        Intent intent = getIntent();
        // 获取设备信息
        mChannel = intent.getIntExtra("current_channel", -1);
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        if (mBaseStation != null && -1 != mChannel) {
            // The channel is used directly as an index into the station's BpiInfos array.
            mBpiInfo = mBaseStation.getBpiInfos()[mChannel];
            registeEventReceiver();
        }
    }

    /**
     * Builds the presenter, the recording timer format, the calendar cards and pager, the touch
     * behaviour and the initial status icons, and starts the first cloud query via
     * isOpenCloudServer.
     */
    private void initControl() {
        liveVideoPresentor = new BpiLiveVideoPresenter(this);
        live_surface_view.setLiveVideoView(this);
        // The drop-down arrow next to the title, which opens the channel picker, is shown only
        // when the station reports more than one device.
        if (mBaseStation != null && mBaseStation.getDeviceCount() > 1) {//超过1个显示判断
            findViewById(R.id.iv_down).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.iv_down).setVisibility(View.GONE);
        }
        // 录像计时器
        iv_recording_time.setOnChronometerTickListener(chronometer -> {
            // 录像时间的标准化显示
            long elapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();
            // Splits elapsed ms into hours, minutes and seconds. For 3,725,000 ms: hour = 1, min =
            // (3,725,000 - 3,600,000) / 60,000 = 2, second = (125,000 - 120,000) / 1,000 = 5,
            // shown as "01:02:05". Values under 10 get a leading zero; hours of 100 or more show
            // three digits.
            int hour = (int) (elapsedMillis / 1000 / 60 / 60);
            int min = ((int) (elapsedMillis - hour * 3600000)) / 60000;
            int second = ((int) (elapsedMillis - hour * 3600000 - min * 60000)) / 1000;
            String hour_temp, min_temp, second_temp;

            if (hour < 10) {
                hour_temp = "0" + hour;
            } else {
                hour_temp = "" + hour;
            }
            if (min < 10) {
                min_temp = "0" + min;
            } else {
                min_temp = "" + min;
            }
            if (second < 10) {
                second_temp = "0" + second;
            } else {
                second_temp = "" + second;
            }
            chronometer.setText(hour_temp + ":" + min_temp + ":" + second_temp);
        });

        // Created here but only added to the container the first time showMoreMenu runs with the
        // more box checked.
        moreFragment = new MoreFuncFragment_bpi();
        moreFragment.setFragmentData(mBaseStation, mChannel);

        // The strip starts on a fresh CustomDateCalendar, and CHOSE_DAY refers to the same object
        // until one of them is reassigned; the right arrow starts disabled and is enabled by
        // stepping back a day.
        currDateLive = new CustomDateCalendar();
        ly_calendar_view_live.setVisibility(View.GONE);
        CHOSE_DAY = currDateLive;
        tv_calendar_date_out.setText(CalendarUtils.formatDate(currDateLive));
        ly_date_right_out.setEnabled(false);

        // Each of the three cards gets the selected day and the channel's date list, or null when
        // no BpiInfo was resolved.
        mViews = new CalendarCard[3];
        for (int i = 0; i < mViews.length; i++) {
            mViews[i] = new CalendarCard(this, this);
            if (mBpiInfo != null) {
                mViews[i].setDate(CHOSE_DAY, mBpiInfo.getDateList());
            } else {
                mViews[i].setDate(CHOSE_DAY, null);
            }
        }
        adapter = new CalendarViewAdapter(mViews);
        setViewPager();
        isOpenCloudServer();
        mOrEventListener = new AutoRotateListener(this);

        // fullScreenWidgetVisible remembers whether the last tap showed the full-screen menu, so a
        // cancelled touch only re-arms the auto-hide while the menu is up.
        live_video_frame.setLiveVideoExtendsListener(new LiveVideoFrame_bpi.LiveVideoExtendsListener() {
            boolean fullScreenWidgetVisible = false;

            @Override
            public void onTouchCancleEvent() {
                // 全屏模式下，触屏事件取消时重新延时，自动隐藏全屏菜单
                if (isFullScreen && fullScreenWidgetVisible) {
                    delayHideFullScreenMenu();
                }
            }

            // In full screen a tap toggles the side menu; in portrait it hides the operation panel
            // if shown, or shows it and schedules the hide after STAY_LAND_TIME.
            @Override
            public void onTouchDownEvent() {
                if (isFullScreen) {
                    // 只有显示后 才有延时功能
                    fullScreenWidgetVisible = visibleFullScreenWidget();
                } else {
                    if (rl_live_video_oper_layout.isShown()) {
                        rl_live_video_oper_layout.setVisibility(View.GONE);
                    } else {
                        animHandler.removeCallbacks(hidePortraitMenuRunable);
                        displayPortaitMenuAnim();
                        // start delay hide anim
                        animHandler.postDelayed(hidePortraitMenuRunable, STAY_LAND_TIME);
                    }
                }
            }
        });
        // Messages rotated by the connecting marquee; filled before refreshBpiStatusView so they
        // exist before any connect attempt.
        uv_list_data = new ArrayList<>();
        uv_list_data.add(getString(R.string.live_video_connecting_des_1));
        uv_list_data.add(getString(R.string.live_video_connecting_des_2));

        refreshBpiStatusView();

        btn_navigate_right.setVisibility(View.VISIBLE);
        // The portrait operation panel is drawn partly transparent over the video.
        rl_live_video_oper_layout.setAlpha(0.6f);
    }

    /**
     * Installs the adapter, jumps to the fixed start page, and on every page selection lets
     * CalendarUtils.onPageChanged refill the shown cards according to the pending mDirection.
     */
    private void setViewPager() {
        vp_calendar.setAdapter(adapter);
        vp_calendar.setCurrentItem(498);
        vp_calendar.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(final int position) {
                CalendarUtils.onPageChanged(position, mShowViews, mDirection, adapter);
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
     * Main-thread handler that carries the play timeout and the 100 ms delayed show or hide of the
     * top bar during layout switches.
     */
    private Handler playHanlder = new Handler();
    /**
     * Counts taps on the failure icon or text; reset on resume, on stop and when switching
     * channel. After CONNECT_FAIL_MAX_TIME taps the failure view shows help and the next tap opens
     * LivevideoFaqActivity instead of retrying.
     */
    private int connect_fail_time = 0;
    private final int CONNECT_FAIL_MAX_TIME = 2;

    // 视频播放超时Runnable
    private Runnable stopVideoRunnable = new Runnable() {
        @Override
        public void run() {
            onOpenVideoFaild(R.string.fs_setup_permission_err);
            if (mBpiInfo == null || live_surface_view == null) {
                return;
            }
            if (iv_net_flow_speed != null) {
                iv_net_flow_speed.setVisibility(View.GONE);
            }
            liveVideoPresentor.stopNetFlowSpeedTimer();
            live_surface_view.clearDisplay();
            live_surface_view.stopPlay();
        }
    };

    /**
     * Only clears a previous failure view; the loading icon remains until doFirstFrameProc runs.
     */
    @Override
    public void onOpenVideoSucc(int type) {
        showConnectSuccView();
    }

    /**
     * Software-decode path: after the first-frame work, the frame is saved under the snapshot
     * directory with a name built only from the device name, so each first frame writes to the
     * same file name.
     */
    @Override
    public void liveVideoFirstFramePlay_softdecode(Bitmap bitmap) {
        doFirstFrameProc();
        // 抓取快照
        String capturePath = CommonUtils.getSnapshotDir() + CommonUtils.getCaptureDeviceName(mBpiInfo) + ".jpg";
        if (null != bitmap) {
            BitmapUtils.saveBitmap(bitmap, capturePath);
        }
    }

    @Override
    public void liveVideoFirstFramePlay_harddecode(byte[] yuv, int length) {

        doFirstFrameProc();// 保证在收到view 绘制刷新后才执行相关操作

        // 抓取快照
        // 将裸流进行解码生成图片
        String capturePath = CommonUtils.getSnapshotDir() + CommonUtils.getCaptureDeviceName(mBpiInfo) + ".jpg";

        byte[] decodeOut = new byte[1024 * 1024];
        IvyIoInteger length_p = new IvyIoInteger(-1);
        FosNVRJNI.SnapshotRawVideoData(mBaseStation.getSDKHandler(), yuv, decodeOut, length_p, mChannel);

        Bitmap bitmap = BitmapFactory.decodeByteArray(decodeOut, 0, 1024 * 1024);
        BitmapUtils.saveBitmap(bitmap, capturePath);
    }

    /**
     * method desc：首帧处理Body
     */
    private void doFirstFrameProc() {
        is_first_play = true;
        // Loading and rate views are only switched while the activity is running, so a frame that
        // lands after onStop does not change them.
        if (is_run) {
            if (imgv_loading != null) {
                imgv_loading.setVisibility(View.GONE);
            }

            if (iv_net_flow_speed != null) {
                iv_net_flow_speed.setVisibility(View.VISIBLE);
            }
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }

        if (uv_connecting_describe != null) {
            uv_connecting_describe.setVisibility(View.GONE);
        }
        // Cancelling here stops stopVideoRunnable from reporting a failure for a stream that is
        // already playing.
        playHanlder.removeCallbacks(stopVideoRunnable);

        liveVideoPresentor.startNetFlowSpeedTimer();
        liveVideoPresentor.onFirstFramePlayed(mBpiInfo);

        // 启动缩放功能
        live_video_frame.setAllowScaleOperate(true);

        refreshAllWidgetEnable();
        // 开启自动旋转
        if (mOrEventListener != null) {
            mOrEventListener.enable();
        }
        if (moreFragment != null) {
            moreFragment.notifyDatasetChange();
        }
        // A battery status of 0 schedules the close tip after CLOSE_TIP_DELAY (25,000 ms).
        if (mBpiInfo.getBatteryInfo().getStatus() == 0) {
            postCloseTipDelay(CLOSE_TIP_DELAY);
        }
    }

    /**
     * Cancels the pending timeout so the same attempt is not reported twice, then shows the
     * failure view if a channel is loaded.
     */
    @Override
    public void onOpenVideoFaild(int msgResID) {
        playHanlder.removeCallbacks(stopVideoRunnable);
        if (mBpiInfo != null) {
            showConnFailView(msgResID);
        }
    }

    /**
     * method desc：获取屏幕实时码流，并在界面上刷新
     */
    @Override
    public void getCurrNetFlowSpeed() {
        // Called on the presenter's rate timer; it formats the surface's current flow value with
        // FileUtils.formatSpeed and writes it to the rate text.
        if (live_surface_view == null) {
            return;
        }
        String net_flow_speed = FileUtils.formatSpeed(live_surface_view.getCurrFlowValue());
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setText(net_flow_speed);
        }
    }

    /**
     * method desc：音频开启
     */
    @Override
    public void audioOpenStatus() {
        if (ib_audio != null) {
            ib_audio.setSelected(true);
        }
    }

    /**
     * method desc：音频关闭
     */
    @Override
    public void audioCloseStatus() {
        if (ib_audio != null) {
            ib_audio.setSelected(false);
        }
    }

    /**
     * method desc：录像开启
     */
    @Override
    public void recordOpenStatus() {
        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.VISIBLE);
        }

        if (iv_recording_status != null) {
            iv_recording_status.setVisibility(View.VISIBLE);
        }

        if (iv_recording_time != null) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.start();
        }

        if (cb_menu_record != null) {
            cb_menu_record.setChecked(true);
        }

        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(true);
        }
    }

    /**
     * method desc：录像关闭
     */
    @Override
    public void recordCloseSatus() {
        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.INVISIBLE);
        }

        if (iv_recording_status != null) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        }

        if (iv_recording_time != null) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.stop();
        }

        if (cb_menu_record != null) {
            cb_menu_record.setChecked(false);
        }

        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(false);
        }
    }

    /**
     * method desc：录像闪烁
     */
    @Override
    public void recordingStatus() {
        // Each call flips the recording dot between visible and invisible, so repeated calls make
        // it blink.
        if (iv_recording_status == null) {
            return;
        }

        if (iv_recording_status.isShown()) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        } else {
            iv_recording_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * method desc：对讲开启
     */
    @Override
    public void talkOpenStatus() {
        // 触发一次短暂震动
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Uses VIBRATE_DURATION (200 ms) as a one-shot buzz to confirm that talk has opened.
        vibrator.vibrate(VIBRATE_DURATION);

        if (ll_talk_indicator != null) {
            ll_talk_indicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * method desc：对讲关闭
     */
    @Override
    public void talkCloseStatus() {
        if (ll_talk_indicator != null) {
            ll_talk_indicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onListerTalkDecibel(int decibel) {
        // 语音级别动画
        if (iv_talk_indicator != null) {
            // Bands of 20: 1–19 level 1, 20–39 level 2, 40–59 level 3, 60–79 level 4. A decibel of
            // 45 shows speak_voice_3; 80 or more, and also 0 or below, fall through to
            // speak_voice_5.
            if (0 < decibel && decibel < 20) {
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_1);
            } else if (20 <= decibel && decibel < 40) {
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_2);
            } else if (40 <= decibel && decibel < 60) {
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_3);
            } else if (60 <= decibel && decibel < 80) {
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_4);
            } else {
                iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_5);
            }
        }
    }

    /**
     * Levels 1 to 4 pick their own drawable; -1, 0 and any other value show home_wifi_0. A level
     * of 3 shows home_wifi_3.
     */
    public void setWifiStatus(int wifi) {
        if (wifi == -1) {
            mIvWifiStatus.setBackgroundResource(R.drawable.home_wifi_0);
        } else if (wifi == 0) {
            mIvWifiStatus.setBackgroundResource(R.drawable.home_wifi_0);
        } else if (wifi == 1) {
            mIvWifiStatus.setBackgroundResource(R.drawable.home_wifi_1);
        } else if (wifi == 2) {
            mIvWifiStatus.setBackgroundResource(R.drawable.home_wifi_2);
        } else if (wifi == 3) {
            mIvWifiStatus.setBackgroundResource(R.drawable.home_wifi_3);
        } else if (wifi == 4) {
            mIvWifiStatus.setBackgroundResource(R.drawable.home_wifi_4);
        } else {
            mIvWifiStatus.setBackgroundResource(R.drawable.home_wifi_0);
        }
    }
    /**
     * The icon is made visible only when both status and level are known (not -1). Status 1, 2 and
     * 3 choose charging, full and plug icons; otherwise level 0–4 maps to the 10, 20, 50, 80 and
     * 100 icons, level -1 hides the icon, and other levels leave the previous drawable.
     */
    public void setBatteryStatus(BatteryInfo bs) {
        if (bs.getStatus() != -1 && bs.getLevel() != -1) {
            mIvBatteryStatus.setVisibility(View.VISIBLE);
        }
        if (bs.getStatus() == 1) {
            mIvBatteryStatus.setBackgroundResource(R.drawable.home_battery_charging);
        } else if (bs.getStatus() == 2) {
            mIvBatteryStatus.setBackgroundResource(R.drawable.home_battery_100);
        } else if (bs.getStatus() == 3) {
            mIvBatteryStatus.setBackgroundResource(R.drawable.home_plug);
        } else {
            // 电池 级别
            int lev = bs.getLevel();
            if (lev == -1) {
                mIvBatteryStatus.setVisibility(View.INVISIBLE);
            } else if (lev == 0) {
                mIvBatteryStatus.setBackgroundResource(R.drawable.home_battery_10);
            } else if (lev == 1) {
                mIvBatteryStatus.setBackgroundResource(R.drawable.home_battery_20);
            } else if (lev == 2) {
                mIvBatteryStatus.setBackgroundResource(R.drawable.home_battery_50);
            } else if (lev == 3) {
                mIvBatteryStatus.setBackgroundResource(R.drawable.home_battery_80);
            } else if (lev == 4) {
                mIvBatteryStatus.setBackgroundResource(R.drawable.home_battery_100);
            }
        }
    }

    /**
     * method desc：刷新bpi等状态
     */
    private void refreshBpiStatusView() {
        if (mBpiInfo != null) {
            if (mBpiInfo.isOnline() == 0) {
                mBpiInfo.getBatteryInfo().setLevel(-1);
                mBpiInfo.getBatteryInfo().setStatus(-1);
            }
            setBatteryStatus(mBpiInfo.getBatteryInfo());
            setWifiStatus(mBpiInfo.getWifi_level());
        }
    }

    /**
     * method desc：抓取快照成功返回图片路径，并弹出toast提示
     */
    public void onCaptureSuccess(String screenShotPath) {
        // An empty path produces no message; only a non-empty path shows the success toast.
        if (TextUtils.isEmpty(screenShotPath)) {
            // 保存失败
        } else {
            // 保存成功
            ToastUtil.showToastText(getString(R.string.s_capture_success_tip));
        }
    }

    Runnable hideFullScreenRunnable = new Runnable() {
        @Override
        public void run() {
            hidefullscreenFuncMenu();
        }
    };

    /**
     * Setting is_first_play here keeps the delayed connecting marquee from appearing over the
     * failure view. After CONNECT_FAIL_MAX_TIME retries the text becomes the help message and the
     * icon the FAQ image; before that the cause string is followed by a try-again hint.
     */
    private void showConnFailView(int msgResID) {
        is_first_play = true;
        // 连接失败停止动画
        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }

        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.VISIBLE);

            if (connect_fail_time >= CONNECT_FAIL_MAX_TIME) {
                tv_connect_error_describe.setText(getString(R.string.live_video_fail_help_bpi));
            } else {
                tv_connect_error_describe.setText(getString(msgResID) + getString(R.string.live_video_connect_try_again));
            }
        }

        // 显示无法播放的图标和提示
        if (uv_connecting_describe != null) {
            uv_connecting_describe.setVisibility(View.GONE);
        }
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.VISIBLE);
            if (connect_fail_time >= CONNECT_FAIL_MAX_TIME) {
                // 显示帮助菜单
                imgv_conn_fail.setImageResource(R.drawable.live_faq);
            } else {
                imgv_conn_fail.setImageResource(R.drawable.a_sel_live_video_fail);
            }
        }
    }

    /**
     * In full screen, Back rotates to portrait instead of leaving, and sets the click flags so
     * AutoRotateListener does not undo the rotation straight away.
     */
    @Override
    public void onBackPressedCompat() {
        if (isFullScreen) {
            isClickFullScrBtn = true;
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            isClickToPortait = true;
            isClickToLandscape = false;
        } else {
            super.onBackPressedCompat();
        }
    }

    /**
     * Stops sensor rotation and the pending portrait-panel hide; the stream itself keeps running
     * until onStop.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isOnPaused = true;
        if (mOrEventListener != null) {
            mOrEventListener.disable();
        }
        // 关闭延时隐藏
        animHandler.removeCallbacks(hidePortraitMenuRunable);
    }

    /**
     * Opens the account confirmation screen only while running and only when the reported station
     * id equals this station's MAC address.
     */
    @Override
    public void forwardConfirmUserOrPassword(String sta_id) {
        if (is_run && mBaseStation != null && mBaseStation.getMacAddr().equals(sta_id)) {
            Map<String, Object> params = new HashMap<>();
            params.put("live_device_type", EDeviceType.BASE_STATION.getValue());
            ActivityNavigator.startActivity(this, LiveAccountConfirmActivity.class, false, params);
        }
    }

    /**
     * Stores the station in ActivityStack.currentStation before opening the setup wizard.
     */
    @Override
    public void forwardSettingWizard() {
        if (is_run && mBaseStation != null) {
            ActivityStack.currentStation = mBaseStation;
            ActivityNavigator.startActivity(this, SettingWizardActivity.class, false);
        }
    }

    /**
     * Same running and MAC check as the confirmation case, then opens the account change screen
     * with the station stored in ActivityStack.currentStation.
     */
    @Override
    public void forwardChangeUserOrPassword(String sta_id) {
        if (is_run && mBaseStation != null && mBaseStation.getMacAddr().equals(sta_id)) {
            ActivityStack.currentStation = mBaseStation;
            ActivityNavigator.startActivity(this, ModifyStationAccountActivity.class, false);
        }
    }

    /**
     * Resets the retry count and run flags and reloads the station from the cache. It returns
     * early, without reopening the stream or restoring the panel, when the station is missing or
     * the surface is still drawing from an earlier start.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Logger2.debug(TAG, "BpiLiveVideo--------------------->>>>>onResume");

        connect_fail_time = 0;
        is_run = true;
        isOnPaused = false;

        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        if (mBaseStation == null) {
            return;
        }

        boolean isStreamerDrawing = live_surface_view.isDrawing();
        if (isStreamerDrawing) {
            return;
        }
        if (ActivityStack.wifiOnly) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            boolean isWifi;
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                // Counts as wifi only when the active network has type TYPE_WIFI and is connected;
                // no active network counts as not wifi.
                isWifi = activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI && activeNetInfo.isConnected() ? true : false;
            } else {
                isWifi = false;
            }
            if (isWifi) {
                liveVideoPresentor.openVideo(mChannel, 0, 0, 0, 1, mBaseStation);
            } else {
                // Instead of playing, the wifi-only panel is shown, the loading view is hidden and
                // the title is filled with the device name.
                ly_wifi_only.setVisibility(View.VISIBLE);
                fl_loading.setVisibility(View.GONE);
                navigate_title.setText(mBpiInfo.getDeviceName());
            }
        } else {
            liveVideoPresentor.openVideo(mChannel, 0, 0, 0, 1, mBaseStation);
        }

        // 更多菜单根据状态展示
        showMoreMenu();
        // bpi 支持横竖屏切换
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        // 显示底部操作面板
        displayPortaitMenuAnim();
        // 启动延时隐藏业务面板
        animHandler.postDelayed(hidePortraitMenuRunable, STAY_LAND_TIME);
    }

    /**
     * delay hide Runnable
     */
    Runnable hidePortraitMenuRunable = new Runnable() {
        @Override
        public void run() {
            hidePortaitMenuAnim();
        }
    };


    /**
     * is_run is cleared before closing, so callbacks that arrive during or after the close skip
     * their UI work.
     */
    @Override
    protected void onStop() {

        super.onStop();

        is_run = false;

        connect_fail_time = 0;

        liveVideoPresentor.closeVideo(mBaseStation, mChannel);
    }


    /**
     * Dropping the saved fragment state keeps the fragment manager from restoring moreFragment on
     * recreation; initControl builds a new one instead.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.remove("android:support:fragments");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.debug(TAG, "BpiLiveVideo--------------------->>>>>onDestroy");
    }

    /**
     * Switches the screen to another channel. It ignores null and the channel already shown (same
     * MAC). The old channel is closed before mBpiInfo and mChannel change, because closeVideo uses
     * the current channel; then status, calendar, fragment data and playback follow the same
     * wifi-only rule as onResume.
     */
    public void loginNextBpi(BpiInfo newBpiInfo) {
        if (newBpiInfo == null || mBpiInfo.getMacAddr().equals(newBpiInfo.getMacAddr())) {
            return;
        }
        liveVideoPresentor.closeVideo(mBaseStation, mChannel);
        mBpiInfo = newBpiInfo;
        refreshBpiStatusView();
        mChannel = newBpiInfo.getChannel();
        // Runs before connect_fail_time is reset, and refreshes the date icon and calendar for the
        // new channel's date list.
        reLoadCloudDateList();
        connect_fail_time = 0;
        if (moreFragment != null) {
            moreFragment.setFragmentData(mBaseStation, mChannel);
        }
        if (ActivityStack.wifiOnly) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            boolean isWifi;
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                isWifi = activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI && activeNetInfo.isConnected() ? true : false;
            } else {
                isWifi = false;
            }
            if (isWifi) {
                liveVideoPresentor.openVideo(mChannel, 0, 0, 0, 1, mBaseStation);
            } else {
                ly_wifi_only.setVisibility(View.VISIBLE);
                fl_loading.setVisibility(View.GONE);
                navigate_title.setText(mBpiInfo.getDeviceName());
            }
        } else {
            liveVideoPresentor.openVideo(mChannel, 0, 0, 0, 1, mBaseStation);
        }
    }

    /**
     * Press-to-talk: pressing asks for the microphone and starts talk if the permission is already
     * granted; releasing or cancelling always stops talk. On the full-screen button the menu is
     * pinned open without animation while pressed, and the auto-hide is re-armed on release.
     */
    @OnTouch({R.id.ib_full_screen_talk_bpi, R.id.ib_menu_talk_bpi})
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getMicroPhonePermission();
                if (R.id.ib_full_screen_talk_bpi == view.getId()) {
                    animHandler.removeCallbacks(hideFullScreenRunnable);
                    displayfullscreenFuncMenu(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                liveVideoPresentor.switchTalk( mBaseStation,
                        mChannel,
                        false);
                if (R.id.ib_full_screen_talk_bpi == view.getId()) {
                    animHandler.postDelayed(hideFullScreenRunnable, STAY_LAND_TIME);
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(event);

    }

    /**
     * method desc：获取麦克风权限方法
     */
    private void getMicroPhonePermission() {
        // Talk is switched on only when the check reports the permission as granted; otherwise
        // PermissionUtils asks with PERMISSIONS_CODE_RECORD_AUDIO.
        if (PermissionUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO},
                PERMISSIONS_CODE_RECORD_AUDIO)) {
            liveVideoPresentor.switchTalk( mBaseStation,
                    mChannel,
                    true);
        }
    }

    /**
     * method desc：横竖屏切换
     */
    private void orientationChg() {
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isFullScreen) {
                if (dropDownPopWindow != null) {
                    dropDownPopWindow.dismiss();
                }
                showFullScreenViews();
            }
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (isFullScreen) {
                showNotFullScreenViews();
            }
        }
        setFullScreenNorchParams(!isFullScreen);
    }

    /**
     * method desc：更多菜单功能显示
     */
    private void showMoreMenu() {
        // 更多高级设置判断显示
        if (cb_menu_more.isChecked() && moreFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
            if (moreFragment.isAdded()) {
                moreFragment.onResume();
            } else {
                transaction.add(R.id.live_video_fragment_bpi, moreFragment);
            }
            transaction.show(moreFragment);
            transaction.commitAllowingStateLoss();
            ly_cloud_video.setVisibility(View.GONE);
            if (isShowCloseTip && mTvLiveCloseTip.isShown()) {
                mTvLiveCloseTip.setVisibility(View.GONE);
            }
        } else {
            if (ly_cloud_video != null) {
                ly_cloud_video.setVisibility(View.VISIBLE);
            }
            if (isShowCloseTip && !mTvLiveCloseTip.isShown()) {
                mTvLiveCloseTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @Description:全屏模式的显示转换逻辑
     */
    private boolean isFullScreen = false;
    /**
     * @Description:用户是否点击了全屏按钮
     */
    public boolean isClickFullScrBtn = false;
    /**
     * @Description:用户是否点击调整为竖屏模式
     */
    private boolean isClickToPortait = false;
    /**
     * @Description:用户是否点击调整为横屏模式
     */
    private boolean isClickToLandscape = false;


    /**
     * Only requests an orientation; the layout itself is swapped later in onConfigurationChanged.
     * Entering full screen is refused with a toast while the channel is not connected. The notch
     * adjustment receives isFullScreen as it was before the request.
     */
    private void showFullScreen() {
        if (mBaseStation == null || mBpiInfo == null) {
            return;
        }
        if (!isFullScreen) {
            if (!mBpiInfo.getIsConnected()) {
                ToastUtil.showCenterToast(R.string.live_video_conn_device);
                return;
            }
        }
        isClickFullScrBtn = true;
        if (isFullScreen) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            isClickToPortait = true;
            isClickToLandscape = false;
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            isClickToLandscape = true;
            isClickToPortait = false;
        }
        setFullScreenNorchParams(isFullScreen);
    }

    /**
     * 全屏模式下，显示或隐藏右边功能菜单
     */
    private boolean visibleFullScreenWidget() {
        if (ll_full_screen_func_menu == null || ib_full_screen_return == null) {
            return false;
        }
        boolean isFunOVisible = ll_full_screen_func_menu.isShown();
        if (isFunOVisible) {
            hidefullscreenFuncMenu();
            animHandler.removeCallbacks(hideFullScreenRunnable);
        } else {
            displayfullscreenFuncMenu(true);
        }

        return !isFunOVisible;
    }

    /**
     * Marks full screen, hides the system bars (insets controller on API 35 and later, window
     * flags before that) and the portrait panels, and hides the top bar 100 ms later. It shows the
     * side menu with its auto-hide and cancels the portrait hide. The close tip is hidden but
     * isShowCloseTip is kept so it can return.
     */
    private void showFullScreenViews() {
        Logger2.info("BpiLiveVideoActivity", "触发  showFullScreenViews");
        isFullScreen = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = getWindow();
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            controller.hide(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.setDecorFitsSystemWindows(false);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (rl_live_video_oper_layout != null) {
            rl_live_video_oper_layout.setVisibility(View.GONE);
        }

        if (ll_live_video_menu_layout != null) {
            ll_live_video_menu_layout.setVisibility(View.GONE);
        }
        // 更多菜单显示隐藏
        if (live_video_fragment != null) {
            live_video_fragment.setVisibility(View.GONE);
        }
        playHanlder.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.i_bar).setVisibility(View.GONE);
            }
        }, 100);

        displayfullscreenFuncMenu(true);
        delayHideFullScreenMenu();
        animHandler.removeCallbacks(hidePortraitMenuRunable);
        if (isShowCloseTip && mTvLiveCloseTip.isShown()) {
            mTvLiveCloseTip.setVisibility(View.GONE);
        }
    }

    /**
     * Reverses showFullScreenViews: system bars, panels and fragment container come back, the side
     * menu and return button are hidden and their animations cleared, and the top bar returns
     * after 100 ms. A pending close tip reappears only when the more menu is not checked.
     */
    private void showNotFullScreenViews() {
        Logger2.info("BpiLiveVideoActivity", "触发  showNotFullScreenViews");

        isFullScreen = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = getWindow();
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            controller.show(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.setDecorFitsSystemWindows(true);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        }

        if (rl_live_video_oper_layout != null) {
            rl_live_video_oper_layout.setVisibility(View.VISIBLE);
        }

        if (ll_live_video_menu_layout != null) {
            ll_live_video_menu_layout.setVisibility(View.VISIBLE);
        }
        // 更多菜单显示隐藏
        if (live_video_fragment != null) {
            live_video_fragment.setVisibility(View.VISIBLE);
        }

        if (ib_full_screen_return != null) {
            ib_full_screen_return.setVisibility(View.GONE);
            ib_full_screen_return.clearAnimation();
        }

        if (ll_full_screen_func_menu != null) {
            ll_full_screen_func_menu.setVisibility(View.GONE);
            ll_full_screen_func_menu.clearAnimation();
        }
        playHanlder.postDelayed(new Runnable() {

            @Override
            public void run() {
                findViewById(R.id.i_bar).setVisibility(View.VISIBLE);
            }
        }, 100);
        animHandler.removeCallbacks(hideFullScreenRunnable);
        if (isShowCloseTip && !mTvLiveCloseTip.isShown() && !cb_menu_more.isChecked()) {
            mTvLiveCloseTip.setVisibility(View.VISIBLE);
            mTvLiveCloseTip.requestFocus();
        }
    }

    /**
     * @Description:隐藏全屏显示面板
     */
    private void hidefullscreenFuncMenu() {
        if (ll_full_screen_func_menu != null) {
            Animation hideAnim = AnimationUtils.loadAnimation(BpiLiveVideoActivity.this, R.anim.right_fade_out);
            ll_full_screen_func_menu.startAnimation(hideAnim);
            hideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    ll_full_screen_func_menu.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
        if (ib_full_screen_return != null) {
            Animation hideAnim = AnimationUtils.loadAnimation(BpiLiveVideoActivity.this, R.anim.top_fade_out);
            ib_full_screen_return.startAnimation(hideAnim);
            hideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    ib_full_screen_return.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }

    /**
     * Ignored after onStop. The 30-second timeout is posted before drawing starts, so a stream
     * that never yields a frame is still reported as failed.
     */
    @Override
    public void startDrawVideoData(BaseStation baseStation) {
        if (!is_run) {
            return;
        }
        if (baseStation != null && live_surface_view != null) {
            playHanlder.postDelayed(stopVideoRunnable, GET_PLAYDATA_TIMEOUT);
            live_surface_view.startDrawVideo(baseStation.getSDKHandler(), mChannel);
        }
    }

    /**
     * Full teardown for a channel: it cancels the timeout and rate timer, stops and clears the
     * surface, and releases the stream through the presenter. It also hides the close tip and
     * cancels its scheduler, and unchecks the more box.
     */
    @Override
    public void stopLiveVideoView(BaseStation baseStation) {
        if (baseStation == null || mChannel == -1 || live_surface_view == null) {
            return;
        }
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setVisibility(View.GONE);
        }

        if (uv_connecting_describe != null) {
            uv_connecting_describe.setVisibility(View.GONE);
        }
        playHanlder.removeCallbacks(stopVideoRunnable);
        liveVideoPresentor.stopNetFlowSpeedTimer();

        live_surface_view.stopPlay();
        live_surface_view.clearDisplay();
        liveVideoPresentor.releaseVideo(mBaseStation, mChannel);
        if (isShowCloseTip && mTvLiveCloseTip.isShown()) {
            mTvLiveCloseTip.setVisibility(View.GONE);
        }
        isShowCloseTip = false;
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }

        cb_menu_more.setChecked(false);
    }

    /**
     * @Description:延时隐藏全屏右边功能菜单
     */
    private void delayHideFullScreenMenu() {
        // Removing before posting restarts the STAY_LAND_TIME countdown instead of stacking a
        // second hide.
        animHandler.removeCallbacks(hideFullScreenRunnable);
        animHandler.postDelayed(hideFullScreenRunnable, STAY_LAND_TIME);
    }

    /**
     * Called from BaseFragmentActivity; removes this activity from the shared list and unregisters
     * the station event listener.
     */
    @Override
    public void destroy() {
        mOrEventListener = null;
        ActivityStack.activities.remove(this);
        unRegisteEventReceiver();
    }

    private void startLoadingAnim() {
        // A linear interpolator keeps the loading spinner turning at constant speed instead of
        // easing at each turn.
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.dialog_rotate);
        LinearInterpolator lirs = new LinearInterpolator();
        rotate.setInterpolator(lirs);
        if (imgv_loading != null) {
            imgv_loading.startAnimation(rotate);
        }
    }

    /**
     * Called when a connection attempt starts: it sets the title, starts the spinner, hides old
     * failure views, clears is_first_play and refreshes control enablement. Three seconds later
     * the marquee is shown only if neither a frame nor a failure has set is_first_play by then.
     */
    @Override
    public void showConnectingView(String camera_name) {
        if (navigate_title != null) {
            navigate_title.setText(camera_name);
        }

        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.VISIBLE);
            startLoadingAnim();
        }

        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        is_first_play = false;

        // 首帧未到时延时显示连接提示
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!is_first_play) {
                    if (uv_connecting_describe != null) {
                        uv_connecting_describe.setVisibility(View.VISIBLE);
                        if (uv_list_data != null) {
                            uv_connecting_describe.updateNotices(uv_list_data);
                        }
                    }
                }
            }
        }, CONNECTING_MARQUEE_START_TIME);

        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
        refreshAllWidgetEnable();
    }

    /**
     * method desc：刷新widget的可操作性
     */
    private void refreshAllWidgetEnable() {
        if (!is_run)// activity离开后，不进行界面刷新
        {
            return;
        }

        boolean isOnline = CommonUtils.isDeviceAvailable(mBpiInfo);

        if (ib_audio != null) {
            if (isOnline) {
                ib_audio.setEnabled(true);
            } else {
                ib_audio.setEnabled(false);
            }
        }

        if (ib_menu_talk != null) {
            if (isOnline) {
                ib_menu_talk.setEnabled(true);
            } else {
                ib_menu_talk.setEnabled(false);
            }
        }

        if (ib_full_screen != null) {
            if (isOnline) {
                ib_full_screen.setEnabled(true);
            } else {
                ib_full_screen.setEnabled(false);
            }
        }

        if (ib_menu_capture != null) {
            if (isOnline) {
                ib_menu_capture.setEnabled(true);
            } else {
                ib_menu_capture.setEnabled(false);
            }
        }

        if (cb_menu_record != null) {
            if (isOnline) {
                cb_menu_record.setEnabled(true);
            } else {
                cb_menu_record.setEnabled(false);
            }
        }

        if (cb_menu_more != null) {
            if (isOnline) {
                cb_menu_more.setEnabled(true);
            } else {
                cb_menu_more.setChecked(false);
                cb_menu_more.setEnabled(false);
                // 隐藏
                moreFragment.hide(BpiLiveVideoActivity.this);
                if (ly_cloud_video != null) {
                    ly_cloud_video.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * @Description:显示全屏右边功能菜单
     */
    private void displayfullscreenFuncMenu(boolean isShow) {
        if (isShow) {
            if (ll_full_screen_func_menu != null) {
                Animation showAnim = AnimationUtils.loadAnimation(BpiLiveVideoActivity.this, R.anim.right_fade_in);
                ll_full_screen_func_menu.startAnimation(showAnim);
                showAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (isFullScreen) {
                            ll_full_screen_func_menu.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
            }
            if (ib_full_screen_return != null) {
                Animation showAnim = AnimationUtils.loadAnimation(BpiLiveVideoActivity.this, R.anim.top_fade_in);
                ib_full_screen_return.startAnimation(showAnim);
                showAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (isFullScreen) {
                            ib_full_screen_return.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
            }
        } else {
            if (isFullScreen) {
                if (ib_full_screen_return != null) {
                    ib_full_screen_return.setVisibility(View.VISIBLE);
                }
                if (ll_full_screen_func_menu != null) {
                    ll_full_screen_func_menu.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * method desc：隐藏竖屏下的操作按钮界面
     */
    private void hidePortaitMenuAnim() {
        // The portrait panel fades down and is set GONE when the fade ends;
        // hidePortraitMenuRunable calls this.
        if (rl_live_video_oper_layout != null) {
            Animation hideAnim = AnimationUtils.loadAnimation(BpiLiveVideoActivity.this, R.anim.bottom_fade_out);
            rl_live_video_oper_layout.startAnimation(hideAnim);
            hideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    rl_live_video_oper_layout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
        }
    }

    /**
     * method desc：显示竖屏下的操作按钮界面
     */
    private void displayPortaitMenuAnim() {
        // Animates only when the panel is not currently shown; if it is already visible, it just
        // stays VISIBLE, so repeated calls do not restart the fade.
        if (rl_live_video_oper_layout != null) {
            if (!rl_live_video_oper_layout.isShown()) {
                Animation showAnim = AnimationUtils.loadAnimation(BpiLiveVideoActivity.this, R.anim.bottom_fade_in);
                rl_live_video_oper_layout.startAnimation(showAnim);
                showAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                });
            } else {
                rl_live_video_oper_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Auto-rotation that only acts after the user has used the full-screen button or Back, and
     * only when the system accelerometer rotation setting is on.
     */
    private class AutoRotateListener extends OrientationEventListener {
        AutoRotateListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // The system setting is read on every sensor callback, so switching auto-rotate off
            // takes effect at once.
            int accelerometerRotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);// 是否开启重力感应
            if (isClickFullScrBtn && accelerometerRotation == 1) {
                // Near upright (0–15 or 345 and above) can return to portrait, and 70–290 can go
                // to landscape; the other angles and unknown readings (-1) do nothing. Example:
                // after tapping full screen while upright, isClickToLandscape stays true and
                // blocks the upright branch until the device is seen in 70–290, which clears it;
                // turning back upright then restores portrait.
                if (orientation >= 0 && orientation <= 15 || orientation >= 345) {
                    if (!isClickToPortait && isFullScreen && !isClickToLandscape) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                    isClickToPortait = false;
                } else if (orientation >= 70 && orientation <= 290) {
                    if (!isClickToLandscape && !isFullScreen && !isClickToPortait) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    }
                    isClickToLandscape = false;
                }
            }
        }
    }

    /**
     * Registers one station event listener per activity. Status and video-state events refresh the
     * status icons. Removal of this channel stops recording and closes the screen. Record failure,
     * low storage and interruption stop recording. Stream change or reset stops recording and then
     * restarts the video.
     */
    private void registeEventReceiver() {
        if (mBaseStationEventMsg == null) {
            mBaseStationEventMsg = new BaseStationEventListener() {
                @Override
                public void onVideoStateChanged(EventVideoStateCHG event, byte[] state, String id) {
                    super.onVideoStateChanged(event, state, id);
                    refreshBpiStatusView();
                }

                @Override
                public void onBpiStatusChanged(EventBpiStatusChg eventBpiStatusChg, String sta_id) {
                    super.onBpiStatusChanged(eventBpiStatusChg, sta_id);
                    refreshBpiStatusView();
                }

                @Override
                public void onBpiRemoved(int channel, String staId) {
                    super.onBpiRemoved(channel, staId);
                    // Only a removal of the channel this screen shows closes it; other channels
                    // are ignored.
                    if (mBaseStation == null || mChannel == -1 || mChannel != channel) {
                        return;
                    }
                    liveVideoPresentor.stopRecord(mBaseStation.getSDKHandler(), mChannel);
                    finish();
                }

                @Override
                public void onRecordFailed(byte[] pkg, String staId) {
                    if (mBaseStation == null || mChannel == -1) {
                        return;
                    }
                    liveVideoPresentor.stopRecord(mBaseStation.getSDKHandler(), mChannel);
                }

                @Override
                public void onSdCardNotEnough(byte[] pkg, String staId) {
                    // The low-storage toast is shown before the channel guard, so it appears even
                    // when no channel is loaded.
                    ToastUtil.showCenterToast(R.string.live_video_not_enough_sdsize);
                    if (mBaseStation == null || mChannel == -1) {
                        return;
                    }
                    liveVideoPresentor.stopRecord(mBaseStation.getSDKHandler(), mChannel);
                }

                @Override
                public void onVideoStreamChanged(byte[] pkg, String staId) {
                    if (mBaseStation == null || mChannel == -1) {
                        return;
                    }
                    liveVideoPresentor.stopRecord(mBaseStation.getSDKHandler(), mChannel);
                    liveVideoPresentor.restartVideo(mBaseStation, mChannel);
                }

                @Override
                public void onRecordInterrupted(byte[] pkg, String staId) {
                    if (mBaseStation == null || mChannel == -1) {
                        return;
                    }
                    liveVideoPresentor.stopRecord(mBaseStation.getSDKHandler(), mChannel);
                }

                @Override
                public void onVideoStreamReset(byte[] pkg, String staId) {
                    if (mBaseStation == null || mChannel == -1) {
                        return;
                    }
                    liveVideoPresentor.stopRecord(mBaseStation.getSDKHandler(), mChannel);
                    liveVideoPresentor.restartVideo(mBaseStation, mChannel);
                }
            };
            BaseStationEventManager.getInstance().registerListener(mBaseStationEventMsg);
        }
    }

    /**
     * Clearing the field after unregistering lets a later registeEventReceiver create and register
     * a fresh listener.
     */
    private void unRegisteEventReceiver() {
        if (mBaseStationEventMsg != null) {
            BaseStationEventManager.getInstance().unregisterListener(mBaseStationEventMsg);
            mBaseStationEventMsg = null;
        }
    }

    /**
     * Single ButterKnife click handler for the title, navigation, full-screen, capture, record,
     * more, date strip, calendar, retry, audio and close-tip views.
     */
    @OnClick({R.id.ll_titleanddown, R.id.btn_navigate_left, R.id.btn_navigate_right, R.id.ib_full_screen_bpi,
            R.id.ib_full_screen_return_bpi, R.id.ib_full_screen_capture_bpi, R.id.cb_full_screen_record_bpi,
            R.id.ib_menu_capture_bpi, R.id.cb_menu_record_bpi, R.id.cb_menu_more_bpi, R.id.tv_calendar_date_out,
            R.id.ly_date_left_out, R.id.ly_date_right_out, R.id.ly_close_calendar, R.id.btn_play_bpi,
            R.id.iv_NextMonth, R.id.iv_PreMonth, R.id.iv_hasvideo_bpi, R.id.imgv_conn_fail_bpi,
            R.id.tv_connect_error_describe_bpi, R.id.ib_audio_bpi, R.id.tv_live_close_tip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_titleanddown:
                if (mBaseStation != null && mChannel != -1) {
                    showBpiListPop();
                }
                break;
            case R.id.btn_play_bpi:
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                ly_wifi_only.setVisibility(View.GONE);
                fl_loading.setVisibility(View.VISIBLE);
                AppSettings appSettings = new AppSettings(this);
                // Turns wifi-only off both in stored settings and in the shared flag, so later
                // resumes play without asking again.
                appSettings.setWifiOnly(false);
                ActivityStack.wifiOnly = false;
                liveVideoPresentor.openVideo(mChannel, 0, 0, 0, 1, mBaseStation);
                break;
            case R.id.btn_navigate_left:
                this.finish();
                break;
            case R.id.btn_navigate_right:
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                Map<String, Object> paras = new HashMap<>();
                paras.put("setting_bpi_channel", mChannel);
                // Puts the current station back into the shared cache before opening
                // BpiSettingActivity with the channel number.
                ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                ActivityNavigator.startActivity(this, BpiSettingActivity.class, false, paras, true);
                break;
            case R.id.ib_full_screen_bpi:
                showFullScreen();
                break;
            case R.id.ib_full_screen_return_bpi:
                showFullScreen();
                break;
            case R.id.ib_full_screen_capture_bpi:
            case R.id.ib_menu_capture_bpi:
                // 屏幕快照
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                // Above Android 10 (SDK greater than Q) capture runs without asking for storage
                // permission; on older versions it runs only once WRITE_EXTERNAL_STORAGE is
                // granted.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    liveVideoPresentor.capture(mBaseStation, mChannel, live_surface_view);
                } else {
                    if (PermissionUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSIONS_CODE_SNAP)) {
                        liveVideoPresentor.capture(mBaseStation, mChannel, live_surface_view);
                    }
                }
                break;
            case R.id.cb_full_screen_record_bpi:
            case R.id.cb_menu_record_bpi:
                // 录像
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                // The presenter toggles recording; the record checkboxes are then set by
                // recordOpenStatus and recordCloseSatus.
                liveVideoPresentor.switchRecord(mBaseStation, mChannel);
                break;
            case R.id.cb_menu_more_bpi:
                // 更多设置
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                showMoreMenu();
                break;
            // Opens the calendar unless it is already shown. When the date list is empty and the
            // open-cloud state is still -1, the date query chain is started as well.
            case R.id.tv_calendar_date_out:
                if (ly_calendar_view_live.isShown()) {
                    return;
                }
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                calendarSlideOut();
                if (mBpiInfo != null && mBpiInfo.getDateList() != null && mBpiInfo.getDateList().size() == 0 && mBpiInfo.get_open_cloud() == -1) {
                    getCloudDateListServer();
                }
                break;
            case R.id.ly_date_left_out:
                if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Steps one day back and makes CHOSE_DAY and currDateLive the same object. Because
                // the new day is before the previous one, the right arrow is enabled again.
                CHOSE_DAY = currDateLive = CalendarUtils.previousDay(currDateLive);
                if (tv_calendar_date_out != null) {
                    tv_calendar_date_out.setText(CalendarUtils.formatDate(currDateLive));
                }
                iv_date_right_out.setBackground(getResources().getDrawable(
                        ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
                ly_date_right_out.setEnabled(true);
                String month3 = CalendarUtils.formatTwoDigits(currDateLive.month);
                String day3 = CalendarUtils.formatTwoDigits(currDateLive.day);
                if (mBpiInfo != null && (mBpiInfo.get_open_cloud() == 0 || mBpiInfo.get_open_cloud() == 1)) {
                    if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().contains(currDateLive.year + month3 + day3)) {
                        iv_hasvideo.setBackground(getResources().getDrawable(
                                ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                    } else {
                        iv_hasvideo.setBackground(getResources().getDrawable(
                                ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                    }
                } else if (mBpiInfo != null && mBpiInfo.get_open_cloud() == 10101) {
                    iv_hasvideo.setBackground(getResources().getDrawable(
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
                } else {
                    iv_hasvideo.setBackground(getResources().getDrawable(
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                }
                break;
            case R.id.ly_date_right_out:
                if (ly_calendar_view_live.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Steps one day forward; reaching today disables the right arrow, matching
                // clickDate's before-today rule.
                CHOSE_DAY = currDateLive = CalendarUtils.nextDay(currDateLive);
                if (DateUtilCalendar.isToday(currDateLive)) {
                    iv_date_right_out.setBackground(getResources().getDrawable(
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
                    ly_date_right_out.setEnabled(false);
                }
                this.tv_calendar_date_out.setText(CalendarUtils.formatDate(currDateLive));
                String month2 = CalendarUtils.formatTwoDigits(currDateLive.month);
                String day2 = CalendarUtils.formatTwoDigits(currDateLive.day);
                if (mBpiInfo != null && (mBpiInfo.get_open_cloud() == 0 || mBpiInfo.get_open_cloud() == 1)) {
                    if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().contains(currDateLive.year + month2 + day2)) {
                        iv_hasvideo.setBackground(getResources().getDrawable(
                                ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                    } else {
                        iv_hasvideo.setBackground(getResources().getDrawable(
                                ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                    }
                } else if (mBpiInfo != null && mBpiInfo.get_open_cloud() == 10101) {
                    iv_hasvideo.setBackground(getResources().getDrawable(
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
                } else {
                    iv_hasvideo.setBackground(getResources().getDrawable(
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                }
                break;
            case R.id.ly_close_calendar:
                CalendarUtils.hideCalendar(ly_calendar_view_live, this);
                break;
            case R.id.iv_PreMonth:
                // The selected day is re-read from the date text before paging, so the month
                // arrows page relative to the day shown in the strip.
                CHOSE_DAY = CalendarUtils.parseDate(tv_calendar_date_out);
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() - 1);
                break;
            case R.id.iv_NextMonth:
                CHOSE_DAY = CalendarUtils.parseDate(tv_calendar_date_out);
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendar.setCurrentItem(vp_calendar.getCurrentItem() + 1);
                break;
            // Opens cloud playback with the channel and the date parsed from the strip. State
            // 10101 opens directly; 1 opens when a list exists and also refreshes the dates; 0
            // refreshes when the list is empty and opens; -1 opens when a list exists and asks
            // again whether cloud is open. Any other state opens nothing.
            case R.id.iv_hasvideo_bpi:
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                if (ly_calendar_view_live.isShown()) {
                    return;
                }
                if (mBaseStation == null || mBpiInfo == null) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                if (mBpiInfo.get_open_cloud() == 10101) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("current_channel", mChannel);
                    params.put("current_custom_date", CalendarUtils.parseDate(tv_calendar_date_out));
                    ActivityNavigator.startActivity(this, BSCloudVideoPlayActivity.class, false, params);
                } else if (mBpiInfo.get_open_cloud() == 1) {
                    if (mBpiInfo.getDateList() != null) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("current_channel", mChannel);
                        params.put("current_custom_date", CalendarUtils.parseDate(tv_calendar_date_out));
                        ActivityNavigator.startActivity(this, BSCloudVideoPlayActivity.class, false, params);
                    }
                    getCloudDateListServer();
                } else if (mBpiInfo.get_open_cloud() == 0) {
                    if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().size() == 0) {
                        getCloudDateListServer();
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("current_channel", mChannel);
                    params.put("current_custom_date", CalendarUtils.parseDate(tv_calendar_date_out));
                    ActivityNavigator.startActivity(this, BSCloudVideoPlayActivity.class, false, params);
                } else if (mBpiInfo.get_open_cloud() == -1) {
                    if (mBpiInfo.getDateList() != null) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("current_channel", mChannel);
                        params.put("current_custom_date", CalendarUtils.parseDate(tv_calendar_date_out));
                        ActivityNavigator.startActivity(this, BSCloudVideoPlayActivity.class, false, params);
                    }
                    RequestManager.getInstance().cancelRequest(GET_CLOUD_SERVER_OPEN);
                    CloudServerOpenRequest request = new CloudServerOpenRequest(mBaseStation);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(), GET_CLOUD_SERVER_OPEN);

                }
                break;
            case R.id.tv_connect_error_describe_bpi:
            case R.id.imgv_conn_fail_bpi:
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                if (tv_connect_error_describe != null) {
                    tv_connect_error_describe.setVisibility(View.GONE);
                }
                Logger2.debug(TAG, "connect_fail_time before=" + connect_fail_time);
                // Retry flow: with 0 or 1 earlier taps the stream is reopened; from the second
                // failure on the view shows help, and a further tap goes to the FAQ screen. The
                // counter is increased in either case.
                if (connect_fail_time >= CONNECT_FAIL_MAX_TIME) {
                    ActivityNavigator.startActivity(this, LivevideoFaqActivity.class, false, true);
                } else {
                    liveVideoPresentor.openVideo(mChannel, 0, 0, 0, 1,
                            mBaseStation);
                }

                connect_fail_time++;
                Logger2.debug(TAG, "connect_fail_time after=" + connect_fail_time);
                break;
            case R.id.ib_audio_bpi:
                // 打开解码音频
                animHandler.removeCallbacks(hidePortraitMenuRunable);
                displayPortaitMenuAnim();
                animHandler.postDelayed(hidePortraitMenuRunable, STAY_LAND_TIME);
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                if (PermissionUtils.checkAndRequestPermissions(this, new String[]{Manifest.permission.MODIFY_AUDIO_SETTINGS},
                        PERMISSIONS_CODE_AUDIO)) {
                    liveVideoPresentor.switchAudio(mBaseStation, mChannel);
                }

                break;
            case R.id.tv_live_close_tip:
                if (mBaseStation == null || mChannel == -1) {
                    return;
                }
                if (mTvLiveCloseTip != null) {
                    mTvLiveCloseTip.setVisibility(View.GONE);
                    // Clearing the flag stops later layout switches from bringing the tip back.
                    isShowCloseTip = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hardware snapshot: the raw frame is converted by the native call into a 1,048,576-byte
     * buffer. The image is decoded and saved only when that call returns 0, under the channel's
     * image path with a fresh file name, and then the success toast is shown.
     */
    @Override
    public void snapByHarddecodeCallBack(String device_id, byte[] rawImageData, int nSWidth,
                                         int nSHeight) {
        // 将裸流解码生成图片
        byte[] decodeOut = new byte[1024 * 1024];
        IvyIoInteger length_p = new IvyIoInteger(-1);
        if (FosNVRJNI.SnapshotRawVideoData(mBaseStation.getSDKHandler(), rawImageData, decodeOut, length_p, mChannel) == 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodeOut, 0, 1024 * 1024);
            String screenShotPath = CommonUtils.getImagePath(mBpiInfo);
            String screenShotName = CommonUtils.getSnapFileName();
            String fullScreenShotPath = screenShotPath + screenShotName;
            FileUtils.saveBitmap(bitmap, screenShotPath, screenShotName);
            // 显示快照路径
            onCaptureSuccess(fullScreenShotPath);
        }
    }

    /**
     * Software snapshot: a non-null last frame is saved under the channel's image path with a
     * fresh file name; a null frame does nothing.
     */
    @Override
    public void snapBySoftdecodeCallBack(String device_id, Bitmap lastFrame) {
        if (lastFrame != null) {
            String screenShotPath = CommonUtils.getImagePath(mBpiInfo);
            String screenShotName = CommonUtils.getSnapFileName();
            String fullScreenShotPath = screenShotPath + screenShotName;
            FileUtils.saveBitmap(lastFrame, screenShotPath, screenShotName);
            // 显示快照路径
            onCaptureSuccess(fullScreenShotPath);
        }
    }

    /**
     * Description:云视频是否开启
     */
    private void isOpenCloudServer() {
        if (mBaseStation == null || mChannel == -1) {
            return;
        }
        if (ly_cloud_video == null) {
            return;
        }
        ly_cloud_video.setVisibility(View.VISIBLE);
        if (mBpiInfo.get_open_cloud() == -1) {
            CloudServerOpenRequest request = new CloudServerOpenRequest(mBaseStation);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(), GET_CLOUD_SERVER_OPEN);
        } else if (mBpiInfo.get_open_cloud() == 0 || mBpiInfo.get_open_cloud() == 1) {
            // CalendarUtils.toDateKey turns the date text into the same key format used by the
            // date list; an empty key counts as not listed.
            String month = CalendarUtils.toDateKey(tv_calendar_date_out.getText().toString());
            if (mBpiInfo.getDateList() != null && !TextUtils.isEmpty(month) && mBpiInfo.getDateList().contains(month)) {
                if (iv_hasvideo != null) {
                    iv_hasvideo.setBackground(getResources().getDrawable(
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                }
            } else {
                if (iv_hasvideo != null) {
                    iv_hasvideo.setBackground(getResources().getDrawable(
                            ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                }
                getCloudDateListServer();
            }
        } else if (mBpiInfo.get_open_cloud() == 10101) {
            if (mBpiInfo.getDateList() != null) {
                mBpiInfo.getDateList().clear();
            }
            if (iv_hasvideo != null) {
                iv_hasvideo.setBackground(getResources().getDrawable(
                        ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
            }
        }
    }

    /**
     * Date-fetch chain: with no store URL it first sends InitRequest; with no sign or expiry it
     * sends a token request; otherwise it asks for recorded dates, but only while the list is
     * empty. The three pending kinds are cancelled first so only one step is in flight. The
     * callback continues the chain after each step.
     */
    private void getCloudDateListServer() {
        RequestManager.getInstance().cancelRequest(GET_RECODE_DATE_TAG);
        RequestManager.getInstance().cancelRequest(GET_CLOUD_SERVER_INFO);
        RequestManager.getInstance().cancelRequest(GET_CLOUD_SERVER_TOKEN);
        if (TextUtils.isEmpty(Account.getInstance().getStoreUrl())) {
            InitRequest request = new InitRequest();
            RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(), GET_CLOUD_SERVER_INFO);
        } else if (TextUtils.isEmpty(Account.getInstance().getSign()) || TextUtils.isEmpty(Account.getInstance().getExpire())) {
            CloudServerTokenRequest request = new CloudServerTokenRequest();
            RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(), GET_CLOUD_SERVER_TOKEN);
        } else if (mBpiInfo != null && mBpiInfo.getDateList() != null && mBpiInfo.getDateList().size() == 0) {
            CloudRecordDateRequest requestCloud = new CloudRecordDateRequest(mBpiInfo, mBaseStation.getMacAddr());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, requestCloud).build(), GET_RECODE_DATE_TAG);
        }
    }

    /**
     * Shared by all cloud requests; responses are told apart by their ResponseInfo tag, two
     * through the literal strings below and two through the GET_CLOUD_SERVER_TOKEN and
     * GET_CLOUD_SERVER_INFO constants.
     */
    ResponseListener callback =
            new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo response, int errorCode, String url) {
                    String tag = response.getTag();
                    switch (tag) {
                        // A failed date query changes the icon only in state 10101, where it shows
                        // the buy-video icon.
                        case "GetCloudRecodeDate":
                            if (mBpiInfo != null && mBpiInfo.get_open_cloud() == 10101) {
                                iv_hasvideo.setBackground(getResources().getDrawable(
                                        ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
                            }
                            break;
                        // A failed open query still moves on to the date chain with the state it
                        // already has.
                        case "GetCloudServerOpen":
                            getCloudDateListServer();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onResponseSucceed(ResponseInfo response, Object object) {
                    String tag = response.getTag();
                    switch (tag) {
                        // In state 1, an empty list after the date response switches the state to
                        // 10101 and shows the buy-video icon. Any other case sets state 0 and
                        // picks has-video or no-video by whether the strip's date key is listed.
                        case "GetCloudRecodeDate":
                            String month = tv_calendar_date_out != null ? CalendarUtils.toDateKey(tv_calendar_date_out.getText().toString()) : "";
                            if (mBpiInfo != null && iv_hasvideo != null) {
                                if (mBpiInfo.get_open_cloud() == 1) {
                                    if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().size() == 0) {
                                        mBpiInfo.set_open_cloud(10101);
                                        iv_hasvideo.setBackground(getResources().getDrawable(
                                                ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
                                        break;
                                    }
                                }
                                mBpiInfo.set_open_cloud(0);
                                if (mBpiInfo.getDateList() != null && !TextUtils.isEmpty(month) && mBpiInfo.getDateList().contains(month)) {
                                    iv_hasvideo.setBackground(
                                            getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
                                } else {
                                    iv_hasvideo.setBackground(
                                            getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
                                }
                            }
                            break;
                        // Clears the stored dates, copies the station's open-cloud value to this
                        // channel, then restarts the date chain, which fetches fresh dates because
                        // the list is now empty.
                        case "GetCloudServerOpen":
                            if (mBpiInfo != null) {
                                if (mBpiInfo.getDateList() != null) {
                                    mBpiInfo.getDateList().clear();
                                }
                                mBpiInfo.set_open_cloud(mBaseStation.get_open_cloud());
                                getCloudDateListServer();
                            }
                            break;
                        // A token response continues to the date query only when sign and expiry
                        // are now both present and the list is still empty.
                        case GET_CLOUD_SERVER_TOKEN:
                            if (!TextUtils.isEmpty(Account.getInstance().getSign()) && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                                if (mBpiInfo != null && mBpiInfo.getDateList() != null && mBpiInfo.getDateList().size() == 0) {
                                    CloudRecordDateRequest requestCloud = new CloudRecordDateRequest(mBpiInfo, mBaseStation.getMacAddr());
                                    RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, requestCloud).build(), GET_RECODE_DATE_TAG);
                                }
                            }
                            break;
                        // After init, dates are fetched when credentials already exist; otherwise
                        // the chain goes on to the token request.
                        case GET_CLOUD_SERVER_INFO:
                            if (!TextUtils.isEmpty(Account.getInstance().getSign()) && !TextUtils.isEmpty(Account.getInstance().getExpire())) {
                                if (mBpiInfo != null && mBpiInfo.getDateList() != null && mBpiInfo.getDateList().size() == 0) {
                                    CloudRecordDateRequest requestCloud = new CloudRecordDateRequest(mBpiInfo, mBaseStation.getMacAddr());
                                    RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, requestCloud).build(), GET_RECODE_DATE_TAG);
                                }
                            } else {
                                CloudServerTokenRequest request = new CloudServerTokenRequest();
                                RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(), GET_CLOUD_SERVER_TOKEN);
                            }
                            break;
                        default:
                            break;
                    }

                }
            };


    // 重新加载云listview
    private void reLoadCloudDateList() {
        // 1 设置默认样式
        // 2 关闭 日期布局隐藏
        // 3 重置 日期数据
        iv_hasvideo.setBackground(getResources().getDrawable(
                ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
        if (ly_calendar_view_live != null && ly_calendar_view_live.getVisibility() == View.VISIBLE) {
            CalendarUtils.hideCalendar(ly_calendar_view_live, this);
        }
        updateCalendarView();
        String month = CalendarUtils.toDateKey(tv_calendar_date_out.getText().toString());
        if (mBpiInfo.getDateList() != null && mBpiInfo.getDateList().size() > 0) {
            if (!TextUtils.isEmpty(month) && mBpiInfo.getDateList().contains(month)) {
                iv_hasvideo.setBackground(getResources().getDrawable(
                        ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
            } else {
                iv_hasvideo.setBackground(getResources().getDrawable(
                        ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
            }
        } else if (mBpiInfo.get_open_cloud() == 10101) {
            iv_hasvideo.setBackground(getResources().getDrawable(
                    ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
        } else if (mBaseStation.getIsOpenedVideoChannel() != -1) {
            mBpiInfo.set_open_cloud(mBaseStation.get_open_cloud());
            getCloudDateListServer();
        } else {
            RequestManager.getInstance().cancelRequest(GET_CLOUD_SERVER_OPEN);
            CloudServerOpenRequest request = new CloudServerOpenRequest(mBaseStation);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(), GET_CLOUD_SERVER_OPEN);
        }
    }

    /**
     * Close tip shown after the delay from postCloseTipDelay; hidden in full screen and while the
     * more menu is open, and dismissed by tapping it.
     */
    @BindView(R.id.tv_live_close_tip)
    MarqueeTextView mTvLiveCloseTip;

    /**
     * 25 * 1000 = 25,000 ms between the first frame with battery status 0 and showing the close
     * tip.
     */
    private static final long CLOSE_TIP_DELAY = 25 * 1000;

    /**
     * Set when the close-tip timer fires, and cleared by tapping the tip or by stopLiveVideoView.
     * The layout and more-menu handlers consult it to show or hide the tip again.
     */
    private boolean isShowCloseTip = false;

    /**
     * Opens the calendar on the strip's day: it fetches the adapter's cards once, sets CHOSE_DAY
     * and the static CalendarCard.displayCalendar from the date text, hands all three cards the
     * day and the date list, and scrolls to that day.
     */
    private void calendarSlideOut() {
        // 1 展示动画
        // 2 展示日历
        // 3 传递日期参数
        // 4 更新日历数据
        CalendarUtils.showCalendar(ly_calendar_view_live, this);
        if (mShowViews == null) {
            mShowViews = (CalendarCard[]) adapter.getAllItems();
        }
        CHOSE_DAY = CalendarUtils.parseDate(tv_calendar_date_out);
        CalendarCard.displayCalendar = CHOSE_DAY;
        for (int i = 0; i < 3; i++) {
            if (mShowViews[i] != null) {
                mShowViews[i].setDate(CHOSE_DAY, mBpiInfo.getDateList());
            }
        }
        CalendarUtils.scrollToDay(ly_scrollview, CHOSE_DAY.day);

    }

    /**
     * Pushes the current CHOSE_DAY and date list into the three shown cards without opening the
     * calendar; used after a channel switch.
     */
    private void updateCalendarView() {
        if (mShowViews == null) {
            mShowViews = (CalendarCard[]) adapter.getAllItems();
        }
        for (int i = 0; i < 3; i++) {
            if (mShowViews[i] != null) {
                mShowViews[i].setDate(CHOSE_DAY, mBpiInfo.getDateList());
            }
        }
    }


    /**
     * Description:延时显示关闭提示
     */
    private void postCloseTipDelay(long delaytime) {
        // A new single-thread scheduler is created on each call and replaces the old reference;
        // the task hops to the UI thread before touching views.
        mExecutor = new ScheduledThreadPoolExecutor(1);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is set even when the tip cannot be shown right now, so
                        // returning from full screen or closing the more menu shows it later.
                        isShowCloseTip = true;
                        if (!isFullScreen && !cb_menu_more.isChecked()) {
                            mTvLiveCloseTip.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        };
        mExecutor.schedule(timerTask, delaytime, TimeUnit.MILLISECONDS);
    }

    /**
     * Two connecting hint strings filled in initControl and passed to the marquee each time it
     * appears.
     */
    private List<String> uv_list_data;

    /**
     * Because the activity receives this callback, rotation and night-mode changes are handled
     * here without recreating it. The layout is switched and colours reapplied before the
     * superclass call.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 横竖屏切换
        orientationChg();
        refreshUI();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Reapplies theme colours and drawables when ActivityNavigator.shouldApplyUiMode reports a
     * change from rawUimode, then records the new night-mode bits. Attributes are read from one
     * TypedArray by index in request order, so the index list and the attribute array must be
     * changed together.
     */
    private void refreshUI() {
        if (!ActivityNavigator.shouldApplyUiMode(this, rawUimode, false, false)) {
            return;
        }
        CommonUtils.applyStatusBarStyle(this);
        rawUimode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        TypedArray ta = obtainStyledAttributes(new int[]{
                R.attr.navigate_bar_bg, R.attr.text_style_1_text_color, R.attr.navigate_bar_down_arrow_bg,
                R.attr.navigate_bar_left_arrow, R.attr.navigate_bar_setting, android.R.attr.windowBackground,
                R.attr.text_style_4_text_color, R.attr.date_leftarrow_bg, R.attr.date_rightarrow_bg,
                R.attr.text_style_6_text_color, R.attr.live_bottom_tip_bg, R.attr.calendar_close_bg,
                R.attr.app_theme_bg
        });
        // getColor falls back to 0 when an attribute is missing from the theme.
        int navigate_bar_bg = ta.getColor(0, 0);

        int navigate_bar_text_color = ta.getColor(1, 0);

        Drawable navigate_bar_down_arrow_bg = ta.getDrawable(2);

        Drawable navigate_bar_left_arrow_bg = ta.getDrawable(3);
        Drawable navigate_bar_right_arrow_bg = ta.getDrawable(4);
        int text_style_4_text_color = ta.getColor(6, 0);
        Drawable text_style_4_bg = ta.getDrawable(7);
        Drawable text_style_4_prebg = ta.getDrawable(7);
        Drawable text_style_4_nextbg = ta.getDrawable(8);
        Drawable text_style_4_nextbg_disble = ta.getDrawable(8);
        int text_style_6_text_color = ta.getColor(9, 0);
        int live_bottom_tip_bg = ta.getColor(10, 0);
        Drawable calendar_close_bg = ta.getDrawable(11);
        int ics_bg = ta.getColor(12, 0);
        // 顶部bar
        findViewById(R.id.i_bar).setBackgroundColor(navigate_bar_bg);
        navigate_title.setTextColor(navigate_bar_text_color);
        iv_down.setBackground(navigate_bar_down_arrow_bg);
        iv_navigate_left.setImageDrawable(navigate_bar_left_arrow_bg);
        im_navigate_right.setImageDrawable(navigate_bar_right_arrow_bg);

        //menu
        ll_live_video_menu_layout.setBackgroundColor(navigate_bar_bg);
        ly_cloud_video.setBackgroundColor(navigate_bar_bg);

        tv_calendar_date_out.setTextColor(text_style_4_text_color);
        iv_date_left_out.setBackground(text_style_4_bg);
        iv_date_right_out.setBackground(text_style_4_nextbg);
        String month = CalendarUtils.formatTwoDigits(currDateLive.month);
        String day = CalendarUtils.formatTwoDigits(currDateLive.day);
        // The has-video icon is rechosen from currDateLive with the same open-cloud rules as the
        // arrows, since the theme decides between the light and dark drawable sets.
        if (mBpiInfo != null && (mBpiInfo.get_open_cloud() == 0 || mBpiInfo.get_open_cloud() == 1)) {
            if (mBpiInfo.getDateList() != null &&
                    mBpiInfo.getDateList().contains(currDateLive.year + month + day)) {
                iv_hasvideo.setBackground(getResources().getDrawable(
                        ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_havevideo : R.drawable.dm_timeaxis_havevideo));
            } else {
                iv_hasvideo.setBackground(getResources().getDrawable(
                        ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
            }
        } else if (mBpiInfo != null && mBpiInfo.get_open_cloud() == 10101) {
            iv_hasvideo.setBackground(getResources().getDrawable(
                    ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_buyvideo : R.drawable.dm_timeaxis_buyvideo));
        } else {
            iv_hasvideo.setBackground(getResources().getDrawable(
                    ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_timeaxis_novideo : R.drawable.dm_timeaxis_novideo));
        }
        mTvLiveCloseTip.setBackgroundColor(live_bottom_tip_bg);
        mTvLiveCloseTip.setTextColor(text_style_6_text_color);
        //calendarview
        ly_calendar_view_live.setBackgroundColor(navigate_bar_bg);
        tvCurrentMonth.setTextColor(text_style_4_text_color);
        iv_PreMonth.setBackground(text_style_4_prebg);
        iv_NextMonth.setBackground(text_style_4_nextbg_disble);
        iv_close_calendar.setBackground(calendar_close_bg);
        // Recolours every TextView child of the weekday row; other child types are skipped.
        for (int i = 0; i < ly_date_seven.getChildCount(); i++) {
            if (ly_date_seven.getChildAt(i) instanceof TextView) {
                ((TextView) ly_date_seven.getChildAt(i)).setTextColor(text_style_4_text_color);
            }
        }
        // Invalidating the cards makes them redraw with the new theme colours.
        for (int i = 0; i < 3; i++) {
            if (mViews[i] != null) {
                mViews[i].invalidate();
            }
        }

        live_video_fragment.setBackgroundColor(ics_bg);
        if (moreFragment != null) {
            moreFragment.refreshUI();
        }
        // Recycled only after all reads, since the TypedArray cannot be read after recycle.
        ta.recycle();
    }

    private BaseStationEventListener mBaseStationEventMsg;

    /**
     * Shows the channel picker only when the station has more than one device. The selected
     * position is mapped through getBpiInfo and passed to loginNextBpi. Fewer than three devices
     * use the normal drop-down, otherwise the wide one, both anchored under the title with 185 as
     * the size argument.
     */
    private void showBpiListPop() {
        if (mBaseStation.getDeviceCount() > 1) {
            String[] titles = liveVideoPresentor.getBpiNames(mBaseStation);
            int selectNum = liveVideoPresentor.getBpiIndex(mBaseStation, mBpiInfo);
            dropDownPopWindow = new DropDownPopWindow(this, selectNum, titles, position -> loginNextBpi(getBpiInfo(position)));
            if (ll_navigate_title != null) {
                if (mBaseStation.getDeviceCount() < 3) {
                    dropDownPopWindow.showDropDown(ll_navigate_title, 185);
                } else {
                    dropDownPopWindow.showDropDownWide(ll_navigate_title, 185);
                }
            }
        }
    }

    /**
     * Acts only on screens with a notch. With true it calls enterFullScreen and uses fixed
     * margins: 15 dp right for the side menu and 10 dp right and top for the return button. With
     * false it calls exitFullScreen and uses half of ActivityStack.notchHeight as dp, so a height
     * of 81 gives 81 / 2 = 40 dp with integer division.
     */
    private void setFullScreenNorchParams(boolean isFullScreen) {
        //刘海屏适配
        if (CommonUtils.hasNotch(this)) {
            if (isFullScreen) {
                CommonUtils.enterFullScreen(this);
                FrameLayout.LayoutParams noIcon_Params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                noIcon_Params.rightMargin = (int) ConvertUtils.dpToPx(15, this);
                noIcon_Params.gravity =  Gravity.RIGHT | Gravity.CENTER;
                ll_full_screen_func_menu.setLayoutParams(noIcon_Params);

                FrameLayout.LayoutParams iconParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                iconParam.rightMargin = (int) ConvertUtils.dpToPx(10, this);
                iconParam.topMargin = (int) ConvertUtils.dpToPx(10, this);
                ib_full_screen_return.setLayoutParams(iconParam);
            } else {
                CommonUtils.exitFullScreen(this);
                Logger2.debug("", "当前的分辨率 Global.norchHeight：" + ActivityStack.notchHeight);
                Logger2.debug("", "当前的分辨率 Global.norchTop：" + ActivityStack.notchHeight);
                FrameLayout.LayoutParams noIcon_Params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                noIcon_Params.rightMargin = (int) ConvertUtils.dpToPx((ActivityStack.notchHeight / 2), this);
                noIcon_Params.gravity =  Gravity.RIGHT | Gravity.CENTER;
                ll_full_screen_func_menu.setLayoutParams(noIcon_Params);

                FrameLayout.LayoutParams iconParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                iconParam.leftMargin = (int) ConvertUtils.dpToPx((ActivityStack.notchHeight / 2), this);
                iconParam.topMargin = (int) ConvertUtils.dpToPx(20, this);
                ib_full_screen_return.setLayoutParams(iconParam);
            }
        }
    }

    /**
     * Hides the failure icon and text; the loading and connecting views are handled by
     * doFirstFrameProc.
     */
    private void showConnectSuccView() {
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a picker position to a BpiInfo by counting only entries whose isOnline() is not -1.
     * With states -1, 0, 1 and pos 1, the first entry is skipped, the second is count 0, and the
     * third is returned. A position past the end gives null, which loginNextBpi ignores.
     */
    private BpiInfo getBpiInfo(int pos) {
        BpiInfo[] bpiInfos = mBaseStation.getBpiInfos();
        int count = 0;
        for (BpiInfo bpiInfo : bpiInfos) {
            if (bpiInfo.isOnline() != -1) {
                if (count == pos) {
                    return bpiInfo;
                } else {
                    count++;
                }
            }
        }
        return null;
    }
}
