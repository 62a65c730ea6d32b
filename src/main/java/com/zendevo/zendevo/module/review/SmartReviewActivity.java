/*
 * Loads smart review entries from the last 30 days for devices that have intelligent recognition,
 * and shows them as an expandable list grouped by day with a pinned header. It also has a
 * month-paging calendar that marks the days with entries. create binds the views, and initControl
 * then sets up the title bar, the list footer and empty view, the calendar pager and the request.
 * On success the response is sorted, bound to the adapter and fully expanded, and each group title
 * is turned into a yyyyMMdd key in currentDateList. The calendar opens only after those keys
 * exist. Picking a marked day sets CHOSE_DAY and CALENDAR_DAY and scrolls the list to that day's
 * group. currentDateList, CHOSE_DAY and CALENDAR_DAY are static, so they outlive one instance and
 * are shared between instances.
 */
package com.zendevo.zendevo.module.review;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.SmartReviews;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.message.CalendarCardRichMedia;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import adapter.SmartReviewAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import request.SmartReviewRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import log.Logger2;

/**
 * Serves as its own click handler, as the date listener for the calendar cards, as group click
 * handler and as pinned-header adapter for the list.
 */
public class SmartReviewActivity extends BaseActivity implements View.OnClickListener, CalendarCardRichMedia.DateChangeListener, ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.PinnedHeaderAdapter {
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.im_navigate_right)
    ImageView img_navigate_rightcalendar;

    @BindView(R.id.iv_navigate_left)
    ImageView iv_navigate_left;

    @BindView(R.id.ly_calendar_view_richmedia)
    View ly_calendar_view_richmedia;
    @BindView(R.id.vp_calendarRich)
    ViewPager vp_calendarRich;
    @BindView(R.id.tvCurrentMonthRich)
    TextView tvCurrentMonthRich;
    @BindView(R.id.iv_PreMonthRich)
    ImageView iv_PreMonthRich;
    @BindView(R.id.iv_NextMonthRich)
    ImageView iv_NextMonthRich;

    @BindView(R.id.calendar_today)
    TextView calendar_today;

    @BindView(R.id.lv_smart_review)
    PinnedHeaderExpandableListView lv_smart_review;

    private static final String TAG = "SmartReviewActivity";

    /**
     * Passed to CalendarUtils.onPageChanged on each page change, so it is set before every
     * programmatic page move and reset to NO_SILDE once a date is picked.
     */
    private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;
    private CalendarViewAdapter adapterCalendar;
    /**
     * Taken from the adapter the first time showCalendar runs; until then it is null, and
     * onPageSelected passes null to CalendarUtils.
     */
    private CalendarCardRichMedia[] mShowViews;
    /**
     * The three calendar cards given to CalendarViewAdapter; each one reports back to this
     * activity through its listener argument.
     */
    private CalendarCardRichMedia[] views;

    /**
     * Replaced by the response list on each successful load, and sorted in place there.
     */
    private ArrayList<SmartReviews> mSmartReviews = new ArrayList<>(); // expandlist数据

    // 有智能回看数据的日期（年月日）
    public static List<String> currentDateList = new ArrayList<>();
    /**
     * Created on the first successful response; scrollListViewToPositionByDate and
     * updatePinnedHeader check it for null because they can run before data arrives.
     */
    SmartReviewAdapter mSmartReviewAdapter;

    /**
     * Expands one group per entry in mSmartReviews so every day's items are visible;
     * scrollListViewToPositionByDate relies on this when it counts flat list positions.
     */
    private void expandAllGroup() {
        for (int i = 0; i < mSmartReviews.size(); i++) {
            if (lv_smart_review != null) {
                lv_smart_review.expandGroup(i);
            }
        }
    }

    /**
     * Appends without clearing, because initSmartReview empties currentDateList before each
     * request; a title with fewer than three dash parts throws, and the catch leaves the keys
     * added up to that point.
     */
    private void initCalendarCurrentDate() {
        try {
            if (mSmartReviews != null) {
                for (int i = 0; i < mSmartReviews.size(); i++) {
                    // 标题格式为 月-日-年，转为 年月日
                    String date = mSmartReviews.get(i).getTitle();
                    // The parts stay strings, so leading zeros in the title survive and the keys
                    // can match the two-digit keys built in showCalendar and clickDate.
                    String month = date.split("-")[0];
                    String day = date.split("-")[1];
                    String year = date.split("-")[2];
                    currentDateList.add(year + month + day);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.debug(TAG, "初始化日历数据 initCalendarCurrentDate 异常");
        }
    }


    /**
     * Builds the three cards and attaches them through CalendarViewAdapter, then starts the pager
     * at page 498; from then on every page change is delegated to CalendarUtils.
     */
    private void initCalender() {
        views = new CalendarCardRichMedia[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCardRichMedia(this, this);
        }

        adapterCalendar = new CalendarViewAdapter(views);
        vp_calendarRich.setAdapter(adapterCalendar);
        vp_calendarRich.setCurrentItem(498);

        vp_calendarRich.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                CalendarUtils.onPageChanged(i, mShowViews, mDirection, adapterCalendar);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Must run after ButterKnife.bind, since it uses the bound fields; it finishes by building the
     * calendar before starting the data request.
     */
    private void initControl() {
        navigate_title.setText(R.string.intelligent_review);

        btn_navigate_right.setVisibility(View.VISIBLE);
        // The calendar icon comes from a theme attribute, so it follows the active light or dark
        // theme.
        TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.message_calendark});
        Drawable bg_cal = typedArray.getDrawable(0);
        img_navigate_rightcalendar.setImageDrawable(bg_cal);
        // The TypedArray is recycled only after the drawable has been read from it.
        typedArray.recycle();

        final View ly_calendar_bottom = findViewById(R.id.ly_calendar_bottom);
        ly_calendar_bottom.setVisibility(View.GONE);

        View footview = getLayoutInflater().inflate(R.layout.adapter_smart_review_list_foot_view, null);
        // The footer is added here, before showSmartReviewListView sets the adapter.
        lv_smart_review.addFooterView(footview);

        View emptyView = getLayoutInflater().inflate(R.layout.smart_review_list_empty, null);
        // setEmptyView only toggles the empty view's visibility, so the view is also added to the
        // list's parent to put it on screen.
        lv_smart_review.setEmptyView(emptyView);
        ((ViewGroup) lv_smart_review.getParent()).addView(emptyView);

        // CHOSE_DAY is static, so it is cleared to stop a pick from an earlier screen from
        // carrying over.
        CHOSE_DAY = null;
        initCalender();
        initSmartReview();
    }

    /**
     * Adds a device MAC once, via the break, if any of its rich media services has intelligent
     * recognition. It asks for the 30 days that end at today's local midnight, in seconds, and
     * shows progress until a success or failure callback hides it.
     */
    private void initSmartReview() {
        // 获取设备mac ,筛选对应的智能复习列表
        ArrayList<String> macList = new ArrayList<>();
        for (Camera camera : (ArrayList<Camera>) ActivityStack.activeDevices) {
            List<CloudRecordService> serviceList = camera.getActiveGrant().getRichMediaServiceList();
            for (CloudRecordService cloudRecordService : serviceList) {
                if (cloudRecordService.isIntelligentRecognition()) {
                    macList.add(camera.getMacAddr());
                    break;
                }
            }
        }

        // This JSON is used only in the debug log; the request is built from macList itself.
        String devMac = new Gson().toJson(macList);
        //  当前时间
        SimpleDateFormat dtFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = null;
        try {
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, which leaves local
            // midnight.
            curDate = dtFormat.parse(dtFormat.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long date = curDate.getTime();
        long endTime = date / 1000;
        // 3600 * 24 * 30 = 2,592,000 seconds, so startTime lies exactly 30 days before endTime.
        long startTime = endTime - 3600 * 24 * 30; //前30天

        Logger2.debug(TAG, "SmartReview startTime=" + startTime + " endTime=" + endTime + " devmac=" + devMac);
        showProgress();
        // Both lists are emptied before the request, so a reload does not mix old entries or date
        // keys with new ones.
        if (mSmartReviews.size() > 0)
            mSmartReviews.clear();
        if (currentDateList.size() > 0)
            currentDateList.clear();
        SmartReviewRequest smartReviewRequest = new SmartReviewRequest(macList, startTime, endTime);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                                                                          @Override
                                                                          public void onResponseSucceed(ResponseInfo requestData, Object obj) {
                                                                              Logger2.debug(TAG, "onResponseSucceed  obj=" + obj);
                                                                              // The field now points at the response list, and
                                                                              // later code reads this list rather than the one
                                                                              // made at construction.
                                                                              mSmartReviews = (ArrayList<SmartReviews>) obj;

                                                                              // Uses the natural ordering of SmartReviews; group
                                                                              // indexes, date keys and scroll positions all follow
                                                                              // this order.
                                                                              Collections.sort(mSmartReviews);
                                                                              Logger2.debug(TAG, "mSmartReviews=" + new Gson().toJson(mSmartReviews));
                                                                              showSmartReviewListView();
                                                                              hideProgress(0);
                                                                          }

                                                                          @Override
                                                                          public void onResponseFailed(ResponseInfo requestData, int errorCode, String error) {
                                                                              Logger2.debug(TAG, "errorCode=" + errorCode + " error=" + error);
                                                                              // On failure the lists stay as they were cleared
                                                                              // above, so the calendar toggle does nothing until a
                                                                              // later load succeeds.
                                                                              hideProgress(0);
                                                                          }
                                                                      }, smartReviewRequest

        ).build());
    }

    @Override
    public void create() {
        // The layout has to be set before ButterKnife.bind can find the views, and the binding has
        // to exist before initControl touches the fields.
        setContentView(R.layout.activity_smart_review);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }

    /**
     * navigate_title is listed in the annotation but matches no case, so a tap on it does nothing.
     */
    @Override
    @OnClick({R.id.navigate_title, R.id.calendar_all, R.id.calendar_today, R.id.im_navigate_right,
            R.id.iv_navigate_left, R.id.iv_PreMonthRich, R.id.iv_NextMonthRich})
    public void onClick(View view) {
        int i = view.getId();
        switch (i) {
            // Clears the chosen day, hides the calendar and unselects the calendar icon; the list
            // is not scrolled.
            case R.id.calendar_all:
                CHOSE_DAY = null;
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                img_navigate_rightcalendar.setSelected(false);
                break;
            // Sets CHOSE_DAY to a new CustomDateCalendar without scrolling the list; showCalendar
            // enables this button only when that day's key is in currentDateList.
            case R.id.calendar_today:
                CustomDateCalendar dateCalendar = new CustomDateCalendar();
                Logger2.debug(TAG, "calendar_today=" + dateCalendar.toString());
                CHOSE_DAY = dateCalendar;
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                img_navigate_rightcalendar.setSelected(true);

                break;
            // Going back a month always re-enables the next-month arrow; themeStyle 0 picks the
            // light drawable and any other value picks the dark one.
            case R.id.iv_PreMonthRich:
                if (CHOSE_DAY != null) {
                    Logger2.debug(TAG, "iv_PreMonthRich CHOSE_DAY=" + CHOSE_DAY.toString());
                    Logger2.debug(TAG, "iv_PreMonthRich CALENDAR_DAY=" + CALENDAR_DAY.toString());
                }
                iv_NextMonthRich.setEnabled(true);
                iv_NextMonthRich.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() - 1);
                break;
            case R.id.iv_NextMonthRich:
                if (CHOSE_DAY != null) {
                    Logger2.debug(TAG, "iv_NextMonthRich CHOSE_DAY=" + CHOSE_DAY.toString());
                    Logger2.debug(TAG, "iv_NextMonthRich CALENDAR_DAY=" + CALENDAR_DAY.toString());
                }
                // The direction must be set before setCurrentItem, because the page change reads
                // mDirection.
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);
                // After moving forward, the arrow is disabled if the month title now shows the
                // current month.
                if (DateUtilCalendar.isCurrentMonth(CommonUtils.getText(tvCurrentMonthRich))) {
                    iv_NextMonthRich.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
                    iv_NextMonthRich.setEnabled(false);
                }
                break;
            case R.id.iv_navigate_left:
                onBackPressedCompat();
                break;
            // Toggles the calendar only once the loaded data has produced at least one date key.
            case R.id.im_navigate_right:
                if (currentDateList != null && currentDateList.size() > 0) {
                    if (ly_calendar_view_richmedia.getVisibility() != View.VISIBLE) {
                        showCalendar();
                    } else {
                        ly_calendar_view_richmedia.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * The day the calendar cards get through getChoaseDay; showCalendar copies CHOSE_DAY into it
     * each time the calendar opens.
     */
    public static CustomDateCalendar CALENDAR_DAY;
    /**
     * The day picked by the user or by the today button; null means no day is chosen.
     */
    public static CustomDateCalendar CHOSE_DAY;

    /**
     * Builds today's key from two-digit month and day strings so it has the same form as the keys
     * in currentDateList.
     */
    private void showCalendar() {
        CustomDateCalendar dateCalendar = new CustomDateCalendar();
        String mCurrentDay = CalendarUtils.formatTwoDigits(dateCalendar.month);
        String mCurretnDate = CalendarUtils.formatTwoDigits(dateCalendar.day);
        if ((null != currentDateList) && (currentDateList.contains(dateCalendar.year + mCurrentDay + mCurretnDate))) {
            calendar_today.setEnabled(true);
        } else {
            calendar_today.setEnabled(false);
        }
        // Copied before the cards are shown so they receive the current choice through
        // getChoaseDay.
        CALENDAR_DAY = CHOSE_DAY;
        ly_calendar_view_richmedia.setVisibility(View.VISIBLE);

        if (mShowViews == null) {
            mShowViews = (CalendarCardRichMedia[]) adapterCalendar.getAllItems();
        }

        if (CHOSE_DAY != null) {
            Logger2.debug(TAG, "showCalendar CHOSE_DAY=" + CHOSE_DAY.toString());
        }

        // Each card gets the date keys so it can mark the days that have entries; null slots are
        // skipped.
        for (int i = 0; i < 3; i++) {
            CalendarCardRichMedia richMedia = mShowViews[i];
            if (richMedia != null) {
                richMedia.setVideoDates(currentDateList);
            }
        }

        // The next-month arrow is set again each time the calendar opens, based on whether the
        // shown month is the current one.
        if (DateUtilCalendar.isCurrentMonth(CommonUtils.getText(tvCurrentMonthRich))) {
            iv_NextMonthRich.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
            iv_NextMonthRich.setEnabled(false);
        } else {
            iv_NextMonthRich.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
            iv_NextMonthRich.setEnabled(true);
        }
    }

    @Override
    public void clickDate(CustomDateCalendar date, int viewpage) {
        String mCurrentDay = CalendarUtils.formatTwoDigits(date.month);
        String mCurretnDate = CalendarUtils.formatTwoDigits(date.day);
        if ((null != currentDateList) && (currentDateList.contains(date.year + mCurrentDay + mCurretnDate))) {
            if (viewpage == -1) {
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() - 1);
            } else if (viewpage == 1) {
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);
            }

            if (CalendarUtils.isValidDate(date)) {
                CHOSE_DAY = date;
                CALENDAR_DAY = date;
                img_navigate_rightcalendar.setSelected(true);
                // Reset after the programmatic moves above so that later swipes start with no
                // direction.
                mDirection = CalendarUtils.SildeDirection.NO_SILDE;
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                scrollListViewToPositionByDate();
            }
        }
    }

    /**
     * Needs CHOSE_DAY to be set; clickDate sets it just before calling this. The title pattern is
     * MM-dd-yyyy with zero-padded month and day, and each group whose title contains it causes a
     * scroll.
     */
    private void scrollListViewToPositionByDate() {
        String ctDay = CHOSE_DAY.getDay() < 10 ? ("0" + CHOSE_DAY.getDay()) : String.valueOf(CHOSE_DAY.getDay());
        String ctMonth = CHOSE_DAY.getMonth() < 10 ? ("0" + CHOSE_DAY.getMonth()) : String.valueOf(CHOSE_DAY.getMonth());
        String date = ctMonth + "-" + ctDay + "-" + CHOSE_DAY.getYear();

        if (mSmartReviewAdapter != null) {
            int count = 0;
            ArrayList<SmartReviews> smartReviews = mSmartReviewAdapter.getReviews();
            for (int i = 0; i < smartReviews.size(); i++) {
                String t = smartReviews.get(i).getTitle();
                int size = smartReviews.get(i).getSmartReview().size();
                if (t.contains(date)) {
                    // 列表位置 = 前面各组的子项数 + 组序号
                    final int a = count + i;
                    // Posted to the main handler, so the scroll runs after the current click
                    // handling returns.
                    ActivityStack.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            lv_smart_review.smoothScrollToPositionFromTop(a, 0, 400);
                        }
                    });
                }
                // count is updated after the check, so a matching group adds only the children of
                // the groups before it.
                count += size;
            }
        }
    }

    @Override
    public void changeDate(CustomDateCalendar date) {
        tvCurrentMonthRich.setText(CalendarUtils.formatMonthTitle(date));
    }

    @Override
    public CustomDateCalendar getChoaseDay() {
        return CALENDAR_DAY;
    }


    /**
     * Creates the adapter on the first call and updates it on later ones, then expands all groups,
     * registers this as header listener and rebuilds the date keys from the new list.
     */
    private void showSmartReviewListView() {
        if (mSmartReviewAdapter == null) {
            mSmartReviewAdapter = new SmartReviewAdapter(this, mSmartReviews, lv_smart_review);
            lv_smart_review.setAdapter(mSmartReviewAdapter);
        } else {
            mSmartReviewAdapter.updateData(mSmartReviews);
        }

        expandAllGroup();
        lv_smart_review.setOnHeaderUpdateListener(this);
        initCalendarCurrentDate();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }


    /**
     * 更新固定的HeaderView
     *
     * @param header   HeaderView
     * @param position 当前的位置
     */
    @Override
    public void updatePinnedHeader(View header, int position) {
        // A position of -1 or an empty list clears the header text; otherwise the header shows the
        // group title formatted by CommonUtils.
        TextView firstVisibleGroup = (TextView) header.findViewById(R.id.tv_alarm_day);
        if (-1 == position) {
            firstVisibleGroup.setText("");
            return;
        }

        if (mSmartReviews.size() == 0) {
            firstVisibleGroup.setText("");
        } else {
            if (mSmartReviewAdapter != null) {
                String title = CommonUtils.formatTitleDate(((SmartReviews) mSmartReviewAdapter.getGroup(position)).getTitle(), "MM-DD-YYYY");
                Log.e("updatePinnedHeader", title + "    " + firstVisibleGroup.getWidth());
                firstVisibleGroup.setText(title);
            }
        }
    }

    @Override
    public View getPinnedHeader() {
        // Inflated with a null parent, so layout params are set explicitly: full width and content
        // height.
        View headerView = LayoutInflater.from(this).inflate(R.layout.alarm_smart_adapter_head, null);
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void pinnedHeaderClick(int i) {

    }
}
