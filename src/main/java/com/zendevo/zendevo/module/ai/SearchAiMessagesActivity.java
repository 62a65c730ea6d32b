/*
 * Runs a text search over camera alarm messages: the typed query, or a tapped history entry, goes
 * to a server whose reply is a list of media ids, and those ids then filter the alarms read from
 * local storage for the active cameras. Matches are shown grouped by day in an expandable list
 * with a pinned day header, and a three-card calendar pager lets the user narrow the results to
 * one day or go back to all days. The search ids, the days that have results in currentDateList
 * and the chosen day CHOSE_DAY are shared state: each is set by one step and read by the next, so
 * a new search clears them before it sends the request. The history, results and no-result panels
 * are switched by deleteUIShow and the Search* helpers so that at most one of them is visible at a
 * time.
 */
package com.zendevo.zendevo.module.ai;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.AIFlowLayout;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.message.CalendarCardRichMedia;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.DateUtils;

import app.db.CameraPersistence;

import log.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import adapter.AlarmMessageAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import request.SearchRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

/**
 * Acts as its own listener for group clicks in the result list, for the pinned day header and for
 * date taps and month changes coming from the calendar cards.
 */
public class SearchAiMessagesActivity extends BaseActivity implements ExpandableListView.OnGroupClickListener, PinnedHeaderExpandableListView.PinnedHeaderAdapter, CalendarCardRichMedia.DateChangeListener {

    @BindView(R.id.calendar_today)
    TextView calendar_today;
    @BindView(R.id.vp_calendarRich)
    ViewPager vp_calendarRich;

    @BindView(R.id.ly_calendar_view_richmedia)
    View ly_calendar_view_richmedia;

    @BindView(R.id.ly_listview)
    View ly_listview;
    @BindView(R.id.ly_delete)
    View ly_delete;

    private CalendarViewAdapter adapterCalendar;
    /**
     * Null until the calendar is first opened, then filled from the adapter and handed to
     * CalendarUtils on each page change.
     */
    private CalendarCardRichMedia[] mShowViews;

    /**
     * Set just before the pager is moved so that onPageSelected knows which way the user went, and
     * reset to NO_SILDE once a day has been picked.
     */
    private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;

    @BindView(R.id.tvCurrentMonthRich)
    TextView tvCurrentMonthRich;
    @BindView(R.id.iv_NextMonthRich)
    ImageView iv_NextMonthRich;
    @BindView(R.id.iv_PreMonthRich)
    ImageView iv_PreMonthRich;
    @BindView(R.id.ly_view_havemessage)
    View ly_view_havemessage;
    //无搜索结果界面
    @BindView(R.id.ll_no_search)
    View ll_no_search;
    @BindView(R.id.iv_no_search)
    ImageView iv_no_search;
    @BindView(R.id.tv_no_search_tip)
    TextView tv_no_search_tip;
    @BindView(R.id.ly_search_history)
    View ly_search_history;//历史搜索
    @BindView(R.id.ly_ai_search)
    View ly_ai_search;

    @BindView(R.id.nav_etsearch)
    EditText nav_etsearch;

    @BindView(R.id.fl_history)
    AIFlowLayout fl_history;

    private Account account = Account.getInstance();

    /**
     * The three calendar cards given to the pager adapter.
     */
    private CalendarCardRichMedia[] views;
    /**
     * The day the calendar cards highlight, returned to them through getChoaseDay; it is copied
     * from CHOSE_DAY when the calendar opens or the month arrows are used.
     */
    public CustomDateCalendar CALENDAR_DAY;
    /**
     * Day filter read by getAllAlarmMsg; null means the alarms are not limited to one date.
     */
    public CustomDateCalendar CHOSE_DAY;

    /**
     * Day groups currently on screen; the same list is given to the adapter and is filtered in
     * place after every query.
     */
    private ArrayList<MessageAlarms> warnMsgs = new ArrayList<MessageAlarms>();


    @BindView(R.id.tv_total)
    TextView tv_total;
    static final String TAG = "SearchAiMessagesActivity";
    /**
     * Created while the activity is constructed on the main thread, so the background query
     * results posted through it update views on that thread.
     */
    private Handler mainThread = new Handler();

    /**
     * Media ids from the latest search reply; when it is empty, getAllAlarmMsg shows the no-result
     * panel.
     */
    private List<String> mMediaIdlist = new ArrayList<>();

    /**
     * Clears the previous ids, result days, groups and day filter before the request, so every new
     * query starts over on all dates. A reply whose "data" is null, or whose parsing throws, leads
     * to the no-result panel, while a failed request shows the search-failed panel instead.
     */
    private void GetAiSearch(String searchName) {
        mMediaIdlist.clear();
        currentDateList.clear();
        warnMsgs.clear();
        CHOSE_DAY = null;
        SearchLoading();
        SearchRequest request = new SearchRequest(searchName);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                try {
                    JSONObject objData = (JSONObject) data;
                    if (objData.isNull("data")) {
                        SearchEmpty();
                    } else {
                        JSONArray id = objData.getJSONArray("data");
                        for (int i = 0; i < id.length(); i++) {
                            // opt returns Object; an element that is not a string throws
                            // ClassCastException here, which the catch below turns into the empty
                            // state.
                            String s1 = (String) id.opt(i);
                            mMediaIdlist.add(s1);
                        }
                        // Only a non-null id array reaches the local alarm query, which does the
                        // real matching.
                        getAllAlarmMsg();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    SearchEmpty();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errCode, String errMsg) {
                hideProgress("");
                SearchFail();//错误情况展示搜索不成功
            }
        }, request).setTimeout(60000, 0).build());
        // Logged once per search attempt, before any reply arrives.
        AnalyticsTracker.getInstance().logCameraEvent("ai_search", null, null);
    }


    @Override
    public void create() {
        // The layout must be set and bound before initControl, because initControl uses the bound
        // views.
        setContentView(R.layout.activity_search_ai_messages);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }

    private void initControl() {
        // Focusing the search box always brings back the history panel, and the direct call below
        // shows that panel when the screen opens.
        ly_ai_search.setVisibility(View.VISIBLE);
        nav_etsearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    deleteUIShow();
                }
            }
        });
        deleteUIShow();

        // Exactly three cards are built; showCalendar loops over indexes 0 to 2 on the same
        // assumption.
        views = new CalendarCardRichMedia[3];
        for (int i = 0; i < 3; i++) {
            views[i] = new CalendarCardRichMedia(this, this);
        }
        adapterCalendar = new CalendarViewAdapter(views);
        setViewPager();
    }


    @Override
    public CustomDateCalendar getChoaseDay() {
        return CALENDAR_DAY;
    }

    /**
     * Builds a year+month+day key from two-digit parts, e.g. year 2023, month 5, day 9 gives
     * "20230509", and ignores taps on days that are not in currentDateList. For a day to match,
     * the group titles stored there must use this same digit form.
     */
    @Override
    public void clickDate(CustomDateCalendar date, int sildeDirection) {
        CALENDAR_DAY = date;
        String miss = CalendarUtils.formatTwoDigits(date.month);
        String dayMiss = CalendarUtils.formatTwoDigits(date.day);
        if (currentDateList != null && currentDateList.contains(date.year + miss + dayMiss)) {
            // A sildeDirection of -1 or 1 moves the pager one page back or forward; the direction
            // is stored before setCurrentItem so that onPageSelected can read it.
            if (sildeDirection == -1) {
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() - 1);
            } else if (sildeDirection == 1) {
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);
            }

            // Only a valid date becomes the filter; both panels are hidden while the filtered
            // query runs.
            if (CalendarUtils.isValidDate(date)) {
                CHOSE_DAY = date;

                mDirection = CalendarUtils.SildeDirection.NO_SILDE;

                ly_calendar_view_richmedia.setVisibility(View.GONE);
                ly_listview.setVisibility(View.GONE);
                getAllAlarmMsg();
            }
        }
    }


    /**
     * 设置ViewPage适配器
     */
    private void setViewPager() {
        // onPageSelected hands the new position, the cards and the stored direction to
        // CalendarUtils, which refreshes the cards.
        vp_calendarRich.setAdapter(adapterCalendar);
        vp_calendarRich.setCurrentItem(498);
        vp_calendarRich.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                CalendarUtils.onPageChanged(arg0, mShowViews, mDirection, adapterCalendar);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Static, so it is shared by every instance of this activity and survives it; it holds
     * yyyyMMdd keys for the days that have results.
     */
    public static List<String> currentDateList = new ArrayList<>();

    /**
     * The Today button is enabled only when today has results. CALENDAR_DAY takes the current
     * filter, which is null when all days are shown, and each card is told which days to mark.
     */
    private void showCalendar() {
        CustomDateCalendar today = new CustomDateCalendar();
        String miss = CalendarUtils.formatTwoDigits(today.month);
        String dayMiss = CalendarUtils.formatTwoDigits(today.day);
        boolean isToday = currentDateList != null && currentDateList.contains(today.year + miss + dayMiss);
        calendar_today.setEnabled(isToday);

        CALENDAR_DAY = CHOSE_DAY;
        ly_calendar_view_richmedia.setVisibility(View.VISIBLE);

        ly_listview.setVisibility(View.VISIBLE);

        // The cards are fetched from the adapter once and kept for later openings and page
        // changes.
        if (mShowViews == null)
            mShowViews = (CalendarCardRichMedia[]) adapterCalendar.getAllItems();
        for (int i = 0; i < 3; i++) {
            if (mShowViews[i] != null) {
                mShowViews[i].setVideoDates(currentDateList);
            }
        }
    }

    /**
     * Expands each day group so that every message is visible; together with onGroupClick, groups
     * stay open.
     */
    private void expandAllGroup() {
        for (int i = 0; i < warnMsgs.size(); i++) {
            if (lv_alarm != null)
                lv_alarm.expandGroup(i);
        }


    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the click, so tapping a group header never collapses it.
        return true;
    }

    private AlarmMessageAdapter adapter;

    @BindView(R.id.lv_alarm)
    PinnedHeaderExpandableListView lv_alarm;

    /**
     * Reads alarms of type 60 for every active camera on a background executor, optionally limited
     * to CHOSE_DAY, then on the main thread keeps only the messages whose media id is in the
     * search reply and shows them.
     */
    private void getAllAlarmMsg() {
        final List<Integer> alarmTypes = new ArrayList<Integer>();
        alarmTypes.add(60);

        final List<CommenEntry> entries = new ArrayList<CommenEntry>();
        // An empty device list gives an empty entry list, which is passed on unchanged.
        List<Camera> cameraList = ActivityStack.activeDevices;
        for (Camera camera : cameraList) {
            CommenEntry entry = new CommenEntry();
            entry.setData(camera);
            entries.add(entry);
        }

        // The date string follows the locale order: year-first gives "2023-05-09", otherwise
        // "05-09-2023"; when no day is chosen an empty string is passed.
        final String dateString;
        if (CHOSE_DAY != null) {
            String month = CalendarUtils.formatTwoDigits(CHOSE_DAY.month);
            String day = CalendarUtils.formatTwoDigits(CHOSE_DAY.day);
            boolean CommonCalendarOrder = CommonUtils.isYearFirstLocale();
            if (CommonCalendarOrder) {
                dateString = CHOSE_DAY.year + "-" + month + "-" + day;
            } else {
                dateString = month + "-" + day + "-" + CHOSE_DAY.year;
            }
        } else {
            dateString = "";
        }

        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // The storage query runs off the main thread; only the finished list is handed to
                // the posted UI task.
                final ArrayList<MessageAlarms> list = CameraPersistence.queryAlarms(alarmTypes, entries, dateString);
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress("");
                        warnMsgs.clear();
                        warnMsgs.addAll(list);
                        // Both the search ids and the queried alarms must be non-empty before any
                        // filtering is done.
                        if (mMediaIdlist.size() == 0 || warnMsgs.size() <= 0) {
                            SearchEmpty();
                        } else {
                            // keep only the alarms whose media ids were returned by the search
                            int total = 0;
                            // A message is removed when its media id is not in the reply, and a
                            // group left with no messages is removed too. For example, a day with
                            // three messages of which one matches keeps one message and adds 1 to
                            // total, and a day with no matches disappears.
                            for (Iterator<MessageAlarms> iterator = warnMsgs.iterator(); iterator.hasNext(); ) {
                                MessageAlarms msgalarms = iterator.next();
                                List<MessageAlarm> messageAlarms = msgalarms.getMessageAlarms();
                                for (Iterator<MessageAlarm> iterator1 = messageAlarms.iterator(); iterator1.hasNext(); ) {
                                    MessageAlarm msg = iterator1.next();
                                    if (!mMediaIdlist.contains(msg.getMediaId())) {
                                        iterator1.remove();
                                        continue;
                                    }
                                    total++;
                                }
                                if (messageAlarms.size() == 0) {
                                    iterator.remove();
                                }
                            }
                            // Filtering can empty every group even when the query returned some,
                            // so the empty check is repeated.
                            if (warnMsgs.size() <= 0) {
                                SearchEmpty();
                                return;
                            }
                            // The result days are rebuilt only for an unfiltered query, so the
                            // calendar keeps marking every day with results while a single day is
                            // chosen.
                            if (CHOSE_DAY == null) {
                                currentDateList.clear();
                                for (MessageAlarms messageAlarms : warnMsgs) {
                                    currentDateList.add(messageAlarms.getTitle());
                                }

                            }
                            SearchData();
                            Constant.isAiSearchResult = true;
                            // The adapter is created once; later results reuse it through setData
                            // and a header refresh.
                            if (adapter == null) {
                                adapter = new AlarmMessageAdapter(SearchAiMessagesActivity.this, warnMsgs, lv_alarm);
                                lv_alarm.setAdapter(adapter);
                            } else {
                                adapter.setData(warnMsgs);
                                lv_alarm.requestRefreshHeader();
                            }


                            // Reset so that the next updatePinnedHeader call with a real position
                            // is not skipped by its same-position check.
                            firstVisibleGroupPos = -1;
                            lv_alarm.setOnGroupClickListener(SearchAiMessagesActivity.this, false);
                            lv_alarm.setOnHeaderUpdateListener(SearchAiMessagesActivity.this);
                            expandAllGroup();
                            // total counts the kept messages across all groups, e.g. two days with
                            // 2 and 3 matches show " 5 ".
                            tv_total.setText(" " + total + " ");
                        }
                    }
                });
            }
        });
    }


    @OnClick(value = {R.id.nav_date, R.id.btn_navigate_left, R.id.iv_delete, R.id.iv_PreMonthRich,
            R.id.iv_NextMonthRich, R.id.calendar_today, R.id.ly_listview, R.id.calendar_all, R.id.nav_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_date: {
                // The date toggle does nothing while there are no results.
                if (warnMsgs.size() == 0) {
                    break;
                }
                ly_listview.setVisibility(View.GONE);
                // Opens the calendar through showCalendar, which also shows the list overlay, or
                // closes it and logs the event; the event is logged only when closing.
                if (ly_calendar_view_richmedia.getVisibility() != View.VISIBLE) {
                    showCalendar();
                } else {
                    AnalyticsTracker.getInstance().logCameraEvent("Alarm_Date", null, null);
                    ly_calendar_view_richmedia.setVisibility(View.GONE);
                }
            }
            break;

            case R.id.calendar_all: {
                // Clears the day filter and reruns the local query against the ids already held;
                // no new server search is made.
                CHOSE_DAY = null;
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                ly_listview.setVisibility(View.GONE);
                getAllAlarmMsg();
            }
            break;

            case R.id.calendar_today: {
                // A new CustomDateCalendar is treated as today here, just as in showCalendar.
                CHOSE_DAY = new CustomDateCalendar();
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                ly_listview.setVisibility(View.GONE);
                getAllAlarmMsg();
            }
            break;

            case R.id.iv_NextMonthRich: {
                // The cards keep highlighting the chosen day while the month changes. The next
                // arrow is disabled, with a theme-matched disabled image, once the month title
                // reads as the current month.
                CALENDAR_DAY = CHOSE_DAY;
                mDirection = CalendarUtils.SildeDirection.RIGHT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);
                if (DateUtilCalendar.isCurrentMonth(CommonUtils.getText(tvCurrentMonthRich))) {
                    iv_NextMonthRich.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
                    iv_NextMonthRich.setEnabled(false);
                }
                break;
            }

            case R.id.iv_PreMonthRich: {
                CALENDAR_DAY = CHOSE_DAY;
                // Going back a month always makes the next arrow usable again.
                iv_NextMonthRich.setEnabled(true);
                iv_NextMonthRich.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
                mDirection = CalendarUtils.SildeDirection.LEFT;
                vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() - 1);
                break;
            }

            case R.id.iv_delete:
                showdeleteDialog();
                break;
            case R.id.btn_navigate_left:
                this.finish();
                break;
            case R.id.ly_listview:
                ly_listview.setVisibility(View.GONE);
                ly_calendar_view_richmedia.setVisibility(View.GONE);
                break;
            case R.id.nav_search:
                String searchName = nav_etsearch.getText().toString();
                // Empty queries are ignored; a non-empty one is added to the history before the
                // search starts.
                if (!TextUtils.isEmpty(searchName)) {
                    account.AddSearchHistoryList(searchName);
                    GetAiSearch(searchName);
                }
                break;
            default:
                break;
        }
    }


    private void showdeleteDialog() {
        // The dialog cannot be cancelled, so the user must pick a button; confirming clears the
        // whole search history and redraws the history panel.
        final Dialog dialog = new Dialog(SearchAiMessagesActivity.this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        dialog.setCancelable(false);
        final TextView delete_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        final TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        final TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        delete_ok.setText(R.string.s_confirm);
        delete_cancel.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.delete_select_item);
        delete_ok.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        account.deleteSearchHistoryList();
                        deleteUIShow();
                        dialog.dismiss();
                    }
                });
        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });
    }

    @Override
    public void pinnedHeaderClick(int arg0) {
    }

    /**
     * Group index last shown in the pinned header; -1 means the header is hidden.
     */
    private int firstVisibleGroupPos;

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        if (firstVisibleGroupPos != -1) {
            if (firstVisibleGroupPos == this.firstVisibleGroupPos) {
                return;
            }
        }

        TextView firstVisibleGroupTv = (TextView) headerView.findViewById(R.id.tv_alarm_day);
        TextView tv_total = (TextView) headerView.findViewById(R.id.tv_total);
        LinearLayout fl = (LinearLayout) headerView.findViewById(R.id.fl);
        LinearLayout l2 = (LinearLayout) headerView.findViewById(R.id.l2);
        l2.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams mlp2 = (LinearLayout.LayoutParams) firstVisibleGroupTv.getLayoutParams();
        mlp2.setMargins(CommonUtils.dip2px(ZendevoApplication.getInstance(), 15.0f), CommonUtils.dip2px(ZendevoApplication.getInstance(), 15.0f), 0, 0);
        firstVisibleGroupTv.setLayoutParams(mlp2);
        ViewGroup.MarginLayoutParams mlp = (LinearLayout.LayoutParams) fl.getLayoutParams();
        mlp.setMargins(CommonUtils.dip2px(ZendevoApplication.getInstance(), 15.0f), 0, 0, CommonUtils.dip2px(ZendevoApplication.getInstance(), 10.0f));
        fl.setLayoutParams(mlp);
        Logger2.debug(TAG, "updatePinnedHeader firstVisibleGroupPos=" + firstVisibleGroupPos + "  this.firstVisibleGroupPos=" + this.firstVisibleGroupPos);
        // Position -1 hides the whole header and refreshes the list only if a header was shown
        // before.
        if (-1 == firstVisibleGroupPos) {
            firstVisibleGroupTv.setText("-1");
            headerView.setVisibility(View.GONE);
            firstVisibleGroupTv.setVisibility(View.GONE);
            fl.setVisibility(View.GONE);
            headerView.findViewById(R.id.ll_alarm_pinned_header).setVisibility(View.GONE);
            if (firstVisibleGroupPos != this.firstVisibleGroupPos) {
                if (adapter != null) {
                    Logger2.debug(TAG, "updatePinnedHeader notifyDataSetChanged firstVisibleGroupPos=" + firstVisibleGroupPos + "  this.firstVisibleGroupPos=" + this.firstVisibleGroupPos);

                    adapter.notifyDataSetChanged();
                }
            }
            this.firstVisibleGroupPos = firstVisibleGroupPos;
            return;
        }

        // On a new position the header shows that day's formatted title and its message count,
        // then the list is refreshed and the position is stored.
        if (firstVisibleGroupPos != this.firstVisibleGroupPos) {
            Logger2.debug(TAG, "updatePinnedHeader notifyDataSetChanged firstVisibleGroupPos=" + firstVisibleGroupPos + "  this.firstVisibleGroupPos=" + this.firstVisibleGroupPos);
            headerView.setVisibility(View.VISIBLE);
            firstVisibleGroupTv.setVisibility(View.VISIBLE);
            fl.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.ll_alarm_pinned_header).setVisibility(View.VISIBLE);
            MessageAlarms alarmInfo = (MessageAlarms) adapter.getGroup(firstVisibleGroupPos);
            String sGroupTitle = DateUtils.formatDate(CalendarUtils.parseTitle(alarmInfo.getTitle()));
            Log.e("updatePinnedHeader", sGroupTitle + "    " + firstVisibleGroupTv.getWidth());
            firstVisibleGroupTv.setText(sGroupTitle);
            tv_total.setText(" " + alarmInfo.getMessageAlarms().size() + " ");
            if (adapter != null)
                adapter.notifyDataSetChanged();
            this.firstVisibleGroupPos = firstVisibleGroupPos;
        }
    }

    @Override
    public View getPinnedHeader() {
        // A new header view is inflated on each call and given full width and wrapped height.
        View headerView = LayoutInflater.from(this).inflate(R.layout.ai_message_adapter_head_suspension, null);
        headerView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void changeDate(CustomDateCalendar date) {
        // Keeps the month title in step with the pager; the next-month arrow check reads this
        // title.
        tvCurrentMonthRich.setText(CalendarUtils.formatMonthTitle(date));
    }

    /**
     * Shows the history panel and hides the others. With no history, both the delete button and
     * the tag list are hidden.
     */
    private void deleteUIShow() {
        ly_view_havemessage.setVisibility(View.GONE);
        ll_no_search.setVisibility(View.GONE);
        ly_search_history.setVisibility(View.VISIBLE);

        if (account.getSearchHistoryList() == null || account.getSearchHistoryList().size() == 0) {
            ly_delete.setVisibility(View.GONE);
            fl_history.setVisibility(View.GONE);

        } else {
            // The history is copied so that tag positions keep matching this list even when a tap
            // adds to the account's history; a tapped tag fills the search box, is recorded and is
            // searched.
            final List<String> list = new ArrayList<>();
            list.addAll(account.getSearchHistoryList());
            fl_history.setOnCheckChangeListener(new AIFlowLayout.OnCheckChangeListener() {
                @Override
                public void onCheckChanged(View view, int position) {
                    String item = list.get(position);
                    if (!TextUtils.isEmpty(item)) {
                        nav_etsearch.setText(item);
                        account.AddSearchHistoryList(item);
                        GetAiSearch(item);
                    }
                }
            });
            fl_history.setData(list);
            ly_delete.setVisibility(View.VISIBLE);
            fl_history.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Clearing focus means the next tap on the search box gains focus again, and that brings the
     * history panel back.
     */
    private void SearchLoading() {
        showEnbleProgress(R.string.s_searching);
        nav_etsearch.clearFocus();
        ly_view_havemessage.setVisibility(View.GONE);
        ll_no_search.setVisibility(View.GONE);
        ly_search_history.setVisibility(View.GONE);
    }

    /**
     * Hides the progress and shows only the results panel.
     */
    private void SearchData() {
        hideProgress("");
        ly_view_havemessage.setVisibility(View.VISIBLE);
        ll_no_search.setVisibility(View.GONE);
        ly_search_history.setVisibility(View.GONE);
    }

    /**
     * themeStyle 0 picks the lm_ image and any other value picks the dm_ image; the empty and
     * failed states differ only in their text and image.
     */
    private void SearchEmpty() {
        hideProgress("");
        tv_no_search_tip.setText(R.string.s_no_search_results);
        ly_view_havemessage.setVisibility(View.GONE);
        ll_no_search.setVisibility(View.VISIBLE);
        ly_search_history.setVisibility(View.GONE);
        iv_no_search.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_no_search_pic : R.drawable.dm_no_search_pic);
    }

    private void SearchFail() {
        hideProgress("");
        tv_no_search_tip.setText(R.string.add_bpi_search_fail);
        ly_view_havemessage.setVisibility(View.GONE);
        ll_no_search.setVisibility(View.VISIBLE);
        ly_search_history.setVisibility(View.GONE);
        iv_no_search.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_search_fail_pic : R.drawable.dm_search_fail_pic);
    }
}
