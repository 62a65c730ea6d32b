/*
 * Shows alarm messages as a day-grouped expandable list with a pinned day header, a row of
 * alert-type chips, week and month calendars and an hour-range filter, and lets the user select
 * messages to delete or mark read. Every reload goes from showWarningMessages to getAllAlarmMsg on
 * the background executor, which refreshes the alert-type and device filter lists and queries the
 * local store, then posts to the main thread, where getMessageUpdateView applies the hour range
 * and SecondaryScreeningChoose applies the chips. On resume it pages offline messages from the
 * server with a message-id cursor, stores the highest ids in settings and reloads after each page,
 * while a broadcast receiver reloads when a new push arrives. The static flag isShowWarnDeleteView
 * marks edit mode and makes the loaders, the receiver and the offline callbacks skip their work
 * until it is cleared. Upgrade tips, the notification tip and a paid-conversion page are shown or
 * hidden from dates and times kept in settings.
 */
package com.zendevo.zendevo.module.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.base.MainBaseFragment;
import com.zendevo.zendevo.common.userwidget.AlarmMessageFilterFragmentPopu;
import com.zendevo.zendevo.common.userwidget.TimeRangePopupWindow;
import com.zendevo.zendevo.common.userwidget.week.WeekCalendarView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.AlarmResource;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CommenEntry;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.entity.EPaidConversionType;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.about.GeneralActivity;
import com.zendevo.zendevo.module.ai.SearchAiMessagesActivity;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.main.adapter.AlarmMessageHorizontalAdapter;
import com.zendevo.zendevo.module.message.CalendarCardRichMedia;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.review.SmartReviewActivity;
import com.zendevo.zendevo.module.review.SmartReviewIntroduceActivity;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import com.ivyiot.IvySmart.R;

import adapter.AlarmMessageAdapter;

import util.ActivityNavigator;
import app.util.AiLabelManager;
import app.util.AlarmResourceManager;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.StatusBarUtils;

import app.db.AlarmMsgSql;
import app.db.CameraPersistence;

import permission.PermissionManager;

import log.Logger2;

import prefs.AppSettings;

import request.GetAllOfflineMessageEntity;
import request.GetOfflineMessageEntity;
import request.GetPushSubscribeStatusEntity;
import request.GetRichMediaTokenEntity;
import request.GetServerUrlEntity;
import request.GetSubsignEntity;
import request.QueryUserUsingServiceEntity;
import request.QueryUserValidGrantEntity;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import java.util.Map;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the listener of the calendar cards and as the header adapter of the pinned-header
 * list, so day taps and list scrolling call back into getChoaseDay, changeDate, clickDate,
 * getPinnedHeader and updatePinnedHeader below.
 */
public class AlarmMessageFragment extends MainBaseFragment implements View.OnClickListener, CalendarCardRichMedia.DateChangeListener, ExpandableListView.OnGroupClickListener,
		PinnedHeaderExpandableListView.PinnedHeaderAdapter {
	/**
	 * Delay between recording the paid-conversion page as shown and actually opening it in
	 * loadFirstPurchaseConfig.
	 */
	private static final long FIRST_PURCHASE_CONFIG_DELAY_MS = 2000L;
	static final String TAG = "AlertsFragment";

	/**
	 * Spacer under the status bar; onCreateView sets its height to the status bar height plus 15
	 * dp.
	 */
	@BindView(R.id.status_bar_view)
	View status_bar_view;

	@BindView(R.id.ly_message_time_filter)
	View ly_message_time_filter;
	@BindView(R.id.tv_message_time_filter)
	TextView tv_message_time_filter;
	@BindView(R.id.tv_switch)
	TextView tv_switch;
	@BindView(R.id.tv_pushclose)
	TextView tv_pushclose;
	@BindView(R.id.rl_select)
	View rl_select;
	@BindView(R.id.img_smart_review)
	ImageView img_smart_review;
	@BindView(R.id.img_navigate_rightfilter)
	ImageView img_navigate_rightfilter;
	@BindView(R.id.img_navigate_right_select)
	ImageView img_navigate_right_select;
	// 智能识别
	@BindView(R.id.img_alerts_ai_search)
	ImageView img_alerts_ai_search;
	@BindView(R.id.img_alerts_setting)
	ImageView img_alerts_setting;
	// 选择全部
	@BindView(R.id.img_select)
	ImageView img_select;
	// 标题
	@BindView(R.id.tv_select_title)
	TextView tv_select_title;
	@BindView(R.id.btn_navigate_right)
	View btn_navigate_right;

	@BindView(R.id.ll_titleanddown)
	View ll_titleanddown;
	@BindView(R.id.iv_navigate_left)
	ImageView iv_navigate_left;
	@BindView(R.id.tv_message_view_help)
	TextView tv_message_view_help;
	@BindView(R.id.ly_listview)
	View ly_listview;
	@BindView(R.id.ly_list_button)
	View ly_list_button;
	@BindView(R.id.ll_notice_tip)
	LinearLayout ll_notice_tip;
	@BindView(R.id.img_banner_close)
	ImageView img_banner_close;
	@BindView(R.id.iv_notice_tip_close)
	ImageView iv_notice_tip_close;
	@BindView(R.id.tv_go_open_notice)
	TextView tv_go_open_notice;
	@BindView(R.id.tv_notice_content)
	TextView tv_notice_content;

	@BindView(R.id.calendar_today)
	TextView calendar_today;

	@BindView(R.id.ll_week_calendar)
	View ll_week_calendar;

	@BindView(R.id.lv_alarm)
	PinnedHeaderExpandableListView lv_alarm;
	@BindView(R.id.ly_navigate_message_bar)
	View ly_navigate_message_bar;
	/**
	 * Anchor for the time-range popup window opened from the time filter label.
	 */
	@BindView(R.id.calendar_filter_bar)
	View ly_navigate_bar;
	@BindView(R.id.ly_view_havemessage)
	View ly_view_havemessage;
	@BindView(R.id.ly_view_no_message)
	View ly_view_no_message;
	@BindView(R.id.img_cancel)
	ImageView img_cancel;
	@BindView(R.id.iv_no_contacter)
	ImageView iv_no_contacter;
	/**
	 * Horizontal row of alert-type chips that SecondaryScreeningUI fills from
	 * SecondaryScreeningListAlert.
	 */
	@BindView(R.id.rv_message_view_time_filter)
	RecyclerView recyclerView;
	@BindView(R.id.weekCalendar)
	WeekCalendarView weekCalendar;
	@BindView(R.id.tvCurrentMonthRich)
	TextView tvCurrentMonthRich;
	@BindView(R.id.iv_NextMonthRich)
	ImageView iv_NextMonthRich;
	@BindView(R.id.iv_PreMonthRich)
	ImageView iv_PreMonthRich;
	@BindView(R.id.calendarViewRichMedia)
	View ly_calendar_view_richmedia;
	@BindView(R.id.vp_calendarRich)
	ViewPager vp_calendarRich;

	/**
	 * Fifteen-day upgrade tip, shown or hidden by upgrade_your_device_tip_15 and by
	 * queryUserUsingService.
	 */
	@BindView(R.id.message_upgrade_service_tip)
	View ll_message_upgrade_service_tip;


	/**
	 * Seven-day upgrade banner; its close button stores today's date under the settings key
	 * upgrade_your_device_tip, and queryUserUsingService keeps it hidden until seven days after
	 * that date.
	 */
	@BindView(R.id.rl_upgrade_your_device)
	View rl_upgrade_your_device;

	/**
	 * Forwards runtime permission results to the shared PermissionManager together with the
	 * hosting activity.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionManager.getInstance().handleResult(requestCode, permissions, grantResults, getActivity());
	}

	/**
	 * Deletes the selected messages on a worker thread, then leaves edit mode, rebinds the list
	 * and starts a reload on the main thread.
	 */
	static class DeleteAlarmTask extends AsyncTask<Object, Object, Object> {

		/**
		 * Held weakly so a pending task does not keep a closed fragment in memory; onPostExecute
		 * checks for a collected fragment and a destroyed view before touching any UI.
		 */
		private WeakReference mFragView;

		DeleteAlarmTask(AlarmMessageFragment fragView) {
			mFragView = new WeakReference<AlarmMessageFragment>(fragView);
		}

		/**
		 * Calls deleteAlarmPic on the task's worker thread; the returned list is not read by
		 * onPostExecute.
		 */
		@Override
		protected Object doInBackground(Object... params) {
			// 删除选中的消息
			return ((AlarmMessageFragment) mFragView.get()).deleteAlarmPic();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			AlarmMessageFragment fragment = (AlarmMessageFragment) mFragView.get();
			if (fragment == null || fragment.getView() == null) {
				return;
			}
			// Leaving edit mode comes before showWarningMessages because getAllAlarmMsg returns at
			// once while isShowWarnDeleteView is still true, so the reload would otherwise be
			// skipped.
			fragment.delete_select_hide();
			fragment.refreshAfterDelete();
			fragment.showWarningMessages();
		}
	}

	/**
	 * Marks the selected messages read on a worker thread, then runs the same tail as
	 * DeleteAlarmTask except refreshAfterDelete.
	 */
	static class MarkReadTask extends AsyncTask<Object, Object, Object> {

		private WeakReference mFragView;

		MarkReadTask(AlarmMessageFragment fragView) {
			mFragView = new WeakReference<>(fragView);
		}

		/**
		 * Calls setMessageRead on the task's worker thread.
		 */
		@Override
		protected Object doInBackground(Object... params) {
			// 标记已读
			return ((AlarmMessageFragment) mFragView.get()).setMessageRead();
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			// 标记已读，和删除操作一样，所以这里调用
			AlarmMessageFragment fragment = (AlarmMessageFragment) mFragView.get();
			if (fragment == null || fragment.getView() == null) {
				return;
			}
			fragment.delete_select_hide();
			fragment.showWarningMessages();
		}
	}

	// 报警消息列表
	private AlarmMessageAdapter adapterAlarm;
	// 水平横向
	AlarmMessageHorizontalAdapter horizontalAdapter;
	// 推送消息广播接收
	private MessageReceiver msgReceiver;
	private int which;
	private final int WHICH_CLICK_DEVICE = 0;
	private final int WHICH_CLICK_ALERT = 1;
	MainActivity mainActivity;
	private Dialog messageDetailDialog;
	private Unbinder unbinder;

	/**
	 * Day picked in a calendar, or null for all days; getAllAlarmMsg turns it into the date string
	 * passed to the store query.
	 */
	private CustomDateCalendar CHOSE_DAY;    //点击日历天
	/**
	 * Day the month cards display, handed to them through getChoaseDay; it can differ from
	 * CHOSE_DAY while the user pages through months.
	 */
	private CustomDateCalendar CALENDAR_DAY;    //日历控件滑动


	/**
	 * The three month cards, fetched lazily from adapterCalendar the first time a calendar method
	 * needs them.
	 */
	private CalendarCardRichMedia[] mShowViews;

	private CalendarViewAdapter adapterCalendar;
	/**
	 * Days that have alarms, compared as the year followed by two-digit month and day with no
	 * separators; reloaded by getAllAlarmMsg and checked before any day can be chosen in either
	 * calendar.
	 */
	public static List<String> currentDateList = new ArrayList<>();
	private CalendarCardRichMedia[] views;
	private float mDensity;
	/**
	 * Tells CalendarUtils.onPageChanged which way the pager moved, so each caller sets it before
	 * calling setCurrentItem.
	 */
	private CalendarUtils.SildeDirection mDirection = CalendarUtils.SildeDirection.NO_SILDE;

	/**
	 * Grouped query result, replaced only inside runnables posted to mainThread; the list adapter
	 * and the chip row are handed this same list object.
	 */
	private ArrayList<MessageAlarms> warnMsgs = new ArrayList<>();

	/**
	 * Bound to the looper of the thread that constructs the fragment; background work posts all
	 * its view updates through it.
	 */
	private Handler mainThread = new Handler();
	// 所有报警类型列表
	private volatile List<CommenEntry> listAlert = new ArrayList<>();
	// 关联的设备
	private volatile List<CommenEntry> listDevice = new ArrayList<>();
	// 二次筛选使用， 保存筛选项目，在下次使用二筛选后，加载到页面
	private volatile List<CommenEntry> SecondaryScreeningListAlert = new ArrayList<>();
	// 缺省情况下 加载二级筛选的项目， 展示时使用， 最多有6个
	public final int SECONDARYSCREENINGCOUNT = 6;


	/**
	 * Request tag for the push-subscribe query; every enqueue first cancels by this tag, so at
	 * most one such query is pending.
	 */
	public static String GetPushSubscribeStatusTag = "GetPushSubscribeStatus";
	/**
	 * Id of a message to jump to; while non-empty, getMessageUpdateView selects that row on the
	 * next pre-draw pass.
	 */
	public static String AlarmMsgId = "";
	/**
	 * In-memory record that the user closed the notification tip this session; reset once
	 * notifications are enabled.
	 */
	private boolean is_click_close_notice = false;
	private int position = 0;
	private int alertPosition = 0;

	/**
	 * Shows the enable-notifications tip only while notifications are off, the tip was not closed
	 * this session and the stored close date differs from today's date string; with notifications
	 * on it hides and the session flag resets.
	 */
	private void showAppNoticeOpenTip() {
		if (ll_notice_tip != null) {
			if (CommonUtils.isNotificationEnabled()) {
				ll_notice_tip.setVisibility(View.GONE);
				is_click_close_notice = false;
			} else {
				// The stored close date and getCurrentDate are compared as plain strings, so both
				// must be written in the same format for the daily hide to work.
				String last_notice_tip = new AppSettings(ZendevoApplication.getInstance()).getAppNoticeTipCloseTime();
				String now_time = DateUtils.getCurrentDate();
				Logger2.debug(TAG, "ll_notice_tip closeTipTime=" + last_notice_tip + " currentDate=" + now_time);
				if (now_time.equals(last_notice_tip)) {
					ll_notice_tip.setVisibility(View.GONE);
				} else {
					// 用户未手动关闭时才展示
					if (!is_click_close_notice) {
						ll_notice_tip.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	public static boolean onResumeShouldUpdate = false;

	/**
	 * Reloads the list when the new-alarm action is broadcast; broadcasts with another action, or
	 * arriving in edit mode, are ignored.
	 */
	private class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent intent) {
			if (intent == null || !intent.getAction().equals("com.ivyiot.IvySmart.action_warning_msg_received")) {
				return;
			}
			if (isShowWarnDeleteView) {
				return;
			}

			// Only acts when a push device is recorded. It reloads if that device is among the
			// checked filter devices, or if no device is checked at all. Example: with A and B
			// checked, a push from B reloads, while a push from C does not.
			if (ActivityStack.pushDevice != null) {
				// 当前筛选的设备中有推送的设备， 有便刷新
				boolean result = false;
				for (int i = 0; i < listDevice.size(); i++) {
					CommenEntry entry = listDevice.get(i);
					if (entry != null && entry.isCheck()) {
						Device data = (Device) entry.getData();
						if (data.getMacAddr().equals(ActivityStack.pushDevice.getMacAddr())) {
							result = true;
							showWarningMessages();
							break;
						} else {
							result = true;
						}
					}
				}
				if (!result) {
					showWarningMessages();
				}
			}
			Log.e("onResumeShouldUpdate", onResumeShouldUpdate + "PushMsgReceiver");
		}
	}

	/** 处理网络事件 **/
	ResponseListener callback = new ResponseListener() {

		// Dispatches on the request name; several branches enqueue the next request of a chain:
		// server URL first, then the rich media token, and a fresh subsign when the rich media
		// server answers with either of two result codes.
		@Override
		public void onResponseSucceed(ResponseInfo request, Object result) {
			switch (request.getRequestName()) {

				// With no server URL yet it fetches the URL; otherwise it fetches the rich media
				// token, but only when a subsign exists and no rich media URL is known yet.
				case "GetCloudServerToken":
					if (TextUtils.isEmpty(Account.getInstance().getUrl())) {
						GetServerUrlEntity entity = new GetServerUrlEntity();
						RequestManager.getInstance().enqueue(RequestManager.createRequest(null, entity).build());
					} else {
						if (!TextUtils.isEmpty(Account.getInstance().getSubsign())
								&& TextUtils.isEmpty(Account.getInstance().getRichMediaUrl())) {
							String storeUrl = CommonUtils.getStoreUrl();
							GetRichMediaTokenEntity richMediaToken = new GetRichMediaTokenEntity(storeUrl);
							RequestManager.getInstance().enqueue(RequestManager.createRequest(null, richMediaToken).build());
						}
					}
					break;
				case "GetRichMediaServerEntity":
					// The result is unboxed to an int here; only the two codes below lead to a new
					// subsign request, any other code ends the chain.
					final int resultCode = (int) result;
					if (resultCode == 40199 || resultCode == 40198) {
						GetSubsignEntity richMediaServer = new GetSubsignEntity();
						RequestManager.getInstance().enqueue(RequestManager.createRequest(null, richMediaServer).build());
					}
					break;
				// Walks the devices in order: each entry passed over hides the push tip, and the
				// first camera whose push subscribe status has not been fetched stops the walk,
				// showing the tip only if the empty-list view is visible.
				case "GetPushSubscribeStatusEntity":
					for (int i = 0; i < listDevice.size(); i++) {
						CommenEntry entry = listDevice.get(i);
						Device data = (Device) entry.getData();
						if (data != null) {
							if (EDeviceType.CAMERA == data.getType()) {
								Camera zendeVo = (Camera) data;
								Boolean isGetPushScribeStatu = zendeVo.getHasGetPushScribeStatus();
								if (!isGetPushScribeStatu) {
									if (ly_view_no_message.getVisibility() == View.VISIBLE) {
										pushTipVisible();
									}
									break;
								}
							}
						}
						pushTipGone();
					}
					break;
				// Saves the page on the background executor, walking the array from its last
				// element to its first, then marks offline loading done and reloads on the main
				// thread; in edit mode the page is dropped.
				case "GetMsgIdOfflineMessageEntity":
					if (!isShowWarnDeleteView) {
						final JSONArray messages = (JSONArray) result;
						if (messages != null && messages.length() > 0) {
							final Runnable r = new Runnable() {
								@Override
								public void run() {
									try {
										for (int i = messages.length() - 1; i >= 0; i--) {
											CommonUtils.saveOfflineMessage(messages.get(i).toString(), false, false, null);
										}
									} catch (JSONException e) {
										Logger2.debug(TAG, e.getMessage());
									}
									// Set after the save loop ends, including when a JSON error
									// cut the loop short.
									ActivityStack.offlineMessagesLoaded = true;
									mainThread.post(new Runnable() {
										@Override
										public void run() {
											showWarningMessages();
										}
									});
								}
							};

							ActivityStack.backgroundExecutor.submit(r);
						} else {
							// An empty or missing page still counts as finished loading.
							ActivityStack.offlineMessagesLoaded = true;
						}
					}
					break;
				// Same save-and-reload path as above, but offlineMessagesLoaded is left untouched.
				case "get_offline_message_all":
					if (!isShowWarnDeleteView) {
						final JSONArray messages = (JSONArray) result;
						if (messages != null && messages.length() > 0) {
							final Runnable r = new Runnable() {
								@Override
								public void run() {
									try {
										for (int i = messages.length() - 1; i >= 0; i--) {
											CommonUtils.saveOfflineMessage(messages.get(i).toString(), false, false, null);
										}
									} catch (JSONException e) {
										Logger2.debug(TAG, e.getMessage());
									}
									mainThread.post(new Runnable() {
										@Override
										public void run() {
											showWarningMessages();
										}
									});
								}
							};

							ActivityStack.backgroundExecutor.submit(r);
						}
					}
					break;
				default:
					break;
			}
		}

		// Failures only reset state: a failed push-status query hides the push tip, and a failed
		// message-id query still marks offline loading as finished.
		@Override
		public void onResponseFailed(ResponseInfo request, int responseCode, String errorMessage) {
			switch (request.getRequestName()) {
				case "GetPushSubscribeStatusEntity": {
					pushTipGone();
				}
				break;
				case "GetMsgIdOfflineMessageEntity": {
					ActivityStack.offlineMessagesLoaded = true;
				}
				break;
				default:
					break;
			}
		}
	};

	public AlarmMessageFragment() {
	}

	/**
	 * Runs on the background executor through showWarningMessages, and once directly from
	 * initControl. It refreshes the alert-type and device lists, reloads the alarm dates, queries
	 * messages matching the type, device and day filters, and posts the result to the main thread,
	 * where warnMsgs is replaced and the view rebuilt.
	 */
	private void getAllAlarmMsg() {
		// In edit mode the current list is kept; nothing reloads until delete_select_hide clears
		// the flag.
		if (isShowWarnDeleteView) {
			return;
		}
		final Long startMillis = System.currentTimeMillis();
		// 从数据库获取报警表 和日期
		getAlertList();
		Logger2.debug("", "showWarningMessagestime 11111  " + (System.currentTimeMillis() - startMillis));
		getDeviceList();
		// Reloaded before the query so the calendar markers and the empty check below match the
		// store.
		currentDateList = CameraPersistence.getAlarmDates("", "", 0);
		Logger2.debug("", "showWarningMessagestime 222222  " + (System.currentTimeMillis() - startMillis));
		// With no alarm day at all there is nothing to query: the list is cleared and
		// getMessageUpdateView shows the empty view.
		if (currentDateList.size() == 0) {
			mainThread.post(new Runnable() {
				@Override
				public void run() {
					warnMsgs.clear();
					getMessageUpdateView();
				}
			});
		} else {
			// Builds the day filter in the locale's order: month 3 and day 7 give year-03-07 for
			// year-first locales and 03-07-year otherwise; with no chosen day the string stays
			// empty.
			String date_time_str = "";
			if (CHOSE_DAY != null) {
				String month = CalendarUtils.formatTwoDigits(CHOSE_DAY.month);
				String day = CalendarUtils.formatTwoDigits(CHOSE_DAY.day);
				if (CommonUtils.isYearFirstLocale()) {
					date_time_str = CHOSE_DAY.year + "-" + month + "-" + day;
				} else {
					date_time_str = month + "-" + day + "-" + CHOSE_DAY.year;
				}
			}
			// The first load uses the async query and appends to the still-empty warnMsgs; every
			// later load queries on the current thread and then replaces the list on the main
			// thread.
			if (!firstLoadData) {
				firstLoadData = true;
				CameraPersistence.queryAlarmsAsync(new AlarmMsgSql.AlarmListCallback() {
					@Override
					public void onResult(final ArrayList alarms) {
						// 数据库数据获取更新界面
						Logger2.debug("", "showWarningMessagestime 33333  " + (System.currentTimeMillis() - startMillis));
						mainThread.post(new Runnable() {
							@Override
							public void run() {
								warnMsgs.addAll(alarms);
								getMessageUpdateView();
							}
						});
					}
				}, getAlertType(), listDevice, date_time_str);

			} else {
				ArrayList alarms = CameraPersistence.queryAlarms(getAlertType(), listDevice, date_time_str);
				Logger2.debug("", "showWarningMessagestime 4444  " + (System.currentTimeMillis() - startMillis));
				// 查询结果 一次后 更新界面
				mainThread.post(new Runnable() {
					@Override
					public void run() {
						warnMsgs.clear();
						warnMsgs.addAll(alarms);
						getMessageUpdateView();
					}
				});
			}
		}
	}

	/**
	 * Switched on by the first getAllAlarmMsg that reaches a query and never reset, so the async
	 * query path runs once per fragment instance.
	 */
	private boolean firstLoadData = false;

	/**
	 * Rebuilds the alert-type list from the types the store reports as supported, keeping existing
	 * entries, and with them their check state, matched by name. It works on a copy and assigns
	 * the field only at the end, so readers of listAlert never see a half-built list; synchronized
	 * with getDeviceList on this fragment.
	 */
	private synchronized void getAlertList() {
		List<CommenEntry> listAlert = new ArrayList<>(this.listAlert);
		Set<String> allSupportAlertList = new HashSet<>();
		List<String> hasSupportAlertList = CameraPersistence.getSupportedAlarmTypes();
		// When type 50 is supported, the multi-detect types are added as well, so each can get its
		// own entry.
		if (hasSupportAlertList.contains(String.valueOf(50))) {
			List<String> multiDetectTypes = CameraPersistence.getMultiDetectTypes();
			for (String multi_type : multiDetectTypes) {
				if (!hasSupportAlertList.contains(multi_type)) {
					hasSupportAlertList.add(multi_type);
				}
			}
		}

		// Types without a known resource are dropped; names go into a set, so two types sharing a
		// name give one entry. A non-numeric type string throws NumberFormatException.
		for (int i = 0; i < hasSupportAlertList.size(); i++) {
			int AlarmType = Integer.parseInt(hasSupportAlertList.get(i));
			AlarmResource alarmResource = AlarmResourceManager.getInstance().findAlarmByType(AlarmType);
			if (alarmResource != null) {
				allSupportAlertList.add(alarmResource.AlarmName);
			}
		}
		// 将支持的返回的集合变成map, 方便查找
		Map<String, CommenEntry> supportAlertMap = new HashMap<>();
		// 用于记录that key already in the Map
		List<String> filterTestKey = new ArrayList<>();
		// Example: current entries A and B, supported names B and C. B stays as the same object
		// with its check state, C is appended as a new entry, and A, left in the map after B is
		// removed from it, is dropped from the list.
		for (CommenEntry tem : listAlert) {
			AlarmResource mAlarmTypeTessssss = (AlarmResource) tem.getData();
			supportAlertMap.put(String.valueOf(mAlarmTypeTessssss.AlarmName), tem);
		}

		for (String supportTmp : allSupportAlertList) {
			if (supportAlertMap.containsKey(supportTmp)) {
				filterTestKey.add(supportTmp);
			} else {
				//检测
				CommenEntry entry = new CommenEntry();
				entry.setData(AlarmResourceManager.getInstance().findAlarmByName(supportTmp));
				listAlert.add(entry);
			}
		}
		// 清理一下， filterTestKey 是 had in the Map， 要移除掉
		// 这里的逻辑是 如果本地表有的数据， 支持表没有， 说明该报警类型是在不支持
		// 然后就将其过滤掉
		for (String removeKey : filterTestKey) {
			supportAlertMap.remove(removeKey);
		}

		Iterator<CommenEntry> valueDel = supportAlertMap.values().iterator();
		while (valueDel.hasNext()) {
			listAlert.remove(valueDel.next());
		}
		// Higher SerialNumber first; an element that is not a CommenEntry makes the comparator
		// throw ClassCastException.
		if (listAlert != null && !listAlert.isEmpty()) {
			// 将listAlert中的元素按照SerialNumber大小降序排序
			Collections.sort(listAlert, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					if (o1 instanceof CommenEntry && o2 instanceof CommenEntry) {
						CommenEntry a1 = (CommenEntry) o1;
						AlarmResource mAlarmTypeTessssss1 = (AlarmResource) a1.getData();
						CommenEntry a2 = (CommenEntry) o2;
						AlarmResource mAlarmTypeTessssss2 = (AlarmResource) a2.getData();
						return mAlarmTypeTessssss2.SerialNumber - (mAlarmTypeTessssss1.SerialNumber);
					} else {
						throw new ClassCastException("不能转换为Emp类型");
					}
				}
			});
		}
		this.listAlert = listAlert;
	}

	/**
	 * 将数据库的报警和用户选择的报警筛选
	 */
	private List<Integer> getAlertType() {
		// Turns the checked alert entries into type ids for the store query. The human entry
		// expands to 22 and 7, the low-battery entry to 8 and 25, and 50 is appended once when the
		// human entry or any type outside the defaults is checked. Example: human plus a default
		// type 3 gives [22, 7, 3, 50]; nothing checked gives an empty list.
		List<Integer> getTypeList = new ArrayList<>();
		List<Integer> defList = AlarmResourceManager.getDefaultAlarmTypes();
		// 表示第二次筛选变化， 选择了不在默认项目里的
		boolean isNeedAddMulitType = false;
		for (CommenEntry ma : listAlert) {
			if (ma.isCheck()) {
				if (ma.getData() instanceof AlarmResource) {
					int alarmtype = ((AlarmResource) ma.getData()).AlarmType;
					// Matched by localized name, so this only works while AlarmName holds the same
					// localized text as these string resources.
					if (((AlarmResource) ma.getData()).AlarmName.equals(getResources().getString(R.string.s_alarm_abbreviation_human))) {
						//填入2个 同时筛选
						getTypeList.add(22);
						alarmtype = 7;
						isNeedAddMulitType = true;
					} else if (((AlarmResource) ma.getData()).AlarmName.equals(getResources().getString(R.string.s_alarm_abbreviation_low_battery))) {
						getTypeList.add(8);
						alarmtype = 25;
					}
					if (!defList.contains(alarmtype)) {
						isNeedAddMulitType = true;
					}
					getTypeList.add(alarmtype);
				}
			}
		}
		if (isNeedAddMulitType) {
			getTypeList.add(50);
		}
		return getTypeList;
	}

	/**
	 * 合并当前的设备列表
	 */
	private synchronized void getDeviceList() {
		// Merges every device source in ActivityStack into a copy of the device filter list, keyed
		// by MAC address, or by uid for smoke sensors. Existing entries are reused so their check
		// state survives, new devices are appended, and entries whose key no source reports any
		// more are removed; the field is assigned once at the end, as in getAlertList.
		List<CommenEntry> listDevice = new ArrayList<>(this.listDevice);
		// 这一块是为了用户选择了设备，但是在设备列表中删除后，选择项还能匹配出是否有在本地表数据中，进而过滤掉.
		Map<String, CommenEntry> supportCametaMap = new HashMap<>();
		List<String> filterCameraMac = new ArrayList<>();
		for (CommenEntry tem : listDevice) {
			Device deviceHaveInLost = (Device) tem.getData();
			// Smoke sensors are keyed by uid both here and in their matching loop below, so both
			// sides use the same key.
			if (deviceHaveInLost.getType() == EDeviceType.SMOKESENSOR) {
				supportCametaMap.put(((SmokeSensor) deviceHaveInLost).getUid(), tem);
			} else {
				supportCametaMap.put(deviceHaveInLost.getMacAddr(), tem);
			}
		}

		// ZendeVo
		if (ActivityStack.activeDevices != null && ActivityStack.activeDevices.size() > 0)

		{
			for (Camera fosCamera : ActivityStack.activeDevices) {
				if (supportCametaMap.containsKey(fosCamera.getMacAddr())) {
					filterCameraMac.add(fosCamera.getMacAddr());
				} else {
					CommenEntry entry = new CommenEntry();
					entry.setData(fosCamera);
					listDevice.add(entry);
				}
			}
		}
		// FosBase+cam
		if (ActivityStack.stations != null && ActivityStack.stations.size() > 0)

		{
			for (BaseStation fosbase : ActivityStack.stations) {
				// Channels are read from slots 0 to getChannelCount() - 1 of the info array; empty
				// slots and channels whose isOnline() returns -1 are skipped.
				for (int i = 0; i < fosbase.getChannelCount(); i++) {
					BpiInfo fosCameracc = fosbase.getBpiInfos()[i];
					if (fosCameracc != null && fosCameracc.isOnline() != -1) {
						if (supportCametaMap.containsKey(fosCameracc.getMacAddr())) {
							filterCameraMac.add(fosCameracc.getMacAddr());
						} else {
							CommenEntry entry = new CommenEntry();
							entry.setData(fosCameracc);
							listDevice.add(entry);
						}
					}
				}

			}
		}

		// nvr & iPc
		if (ActivityStack.nvrs != null && ActivityStack.nvrs.size() > 0)

		{
			for (NVR zendeVo : ActivityStack.nvrs) {
				// An NVR reported with IPCs contributes each of its IPCs; otherwise the NVR itself
				// counts, unless isFosNVR() is true.
				if (CommonUtils.isNvrWithIpc(zendeVo.getUid())) {
					if (zendeVo.getNvripcInfos() != null) {
						for (NVRIPCInfo fosCamera : zendeVo.getNvripcInfos()) {
							if (supportCametaMap.containsKey(fosCamera.getMacAddr())) {
								filterCameraMac.add(fosCamera.getMacAddr());
							} else {
								CommenEntry entry = new CommenEntry();
								entry.setData(fosCamera);
								listDevice.add(entry);
							}
						}
					}
				} else {
					if (!zendeVo.isFosNVR()) {
						if (supportCametaMap.containsKey(zendeVo.getMacAddr())) {
							filterCameraMac.add(zendeVo.getMacAddr());
						} else {
							CommenEntry entry = new CommenEntry();
							entry.setData(zendeVo);
							listDevice.add(entry);
						}
					}
				}
			}
		}

		// BeanCam
		if (ActivityStack.gateways != null && ActivityStack.gateways.size() > 0)

		{
			for (Gateway beanGateway : ActivityStack.gateways) {
				if (supportCametaMap.containsKey(beanGateway.getMacAddr())) {
					filterCameraMac.add(beanGateway.getMacAddr());
				} else {
					CommenEntry entry = new CommenEntry();
					entry.setData(beanGateway);
					listDevice.add(entry);
				}
			}
		}

		// smokeSensor
		if (ActivityStack.smokeSensors != null && ActivityStack.smokeSensors.size() > 0)

		{
			for (SmokeSensor fosLight : ActivityStack.smokeSensors) {
				if (supportCametaMap.containsKey(fosLight.getUid())) {
					filterCameraMac.add(fosLight.getUid());
				} else {
					CommenEntry entry = new CommenEntry();
					entry.setData(fosLight);
					listDevice.add(entry);
				}
			}
		}

		// photoDoorbell
		if (ActivityStack.photoDoorbells != null && ActivityStack.photoDoorbells.size() > 0)

		{
			for (PhotoDoorbell fosLight : ActivityStack.photoDoorbells) {
				if (supportCametaMap.containsKey(fosLight.getMacAddr())) {
					filterCameraMac.add(fosLight.getMacAddr());
				} else {
					CommenEntry entry = new CommenEntry();
					entry.setData(fosLight);
					listDevice.add(entry);
				}
			}
		}

		// Keys found in a live source are taken out of the map, leaving only stale entries, which
		// are removed from the list below. Example: the filter holds X and Y, the sources report Y
		// and Z: Y stays, Z is appended, X is removed.
		for (String key : filterCameraMac) {
			supportCametaMap.remove(key);
		}
		Collection<CommenEntry> valueDel = supportCametaMap.values();
		Iterator<CommenEntry> valueDel2 = valueDel.iterator();
		while (valueDel2.hasNext()) {

			listDevice.remove(valueDel2.next());
		}
		this.listDevice = listDevice;
	}

	/**
	 * 根据查询结果刷新消息列表
	 */
	private void getMessageUpdateView() {
		// Main-thread step after each query: marks the filter icon when any device or alert is
		// checked, applies the hour range, rebuilds the chip row, filters by chips, then shows
		// either the grouped list or the empty view. The null checks skip everything once the
		// views are unbound.
		if (lv_alarm != null && ly_view_havemessage != null) {
			long startMillis = System.currentTimeMillis();
			weekCalendar.setRecordDays(currentDateList);
			img_navigate_rightfilter.setSelected(false);
			for (int i = 0; i < listDevice.size(); i++) {
				CommenEntry entry = listDevice.get(i);
				if (entry != null && entry.isCheck()) {
					img_navigate_rightfilter.setSelected(true);
				}
			}
			for (int i = 0; i < listAlert.size(); i++) {
				if (listAlert.get(i).isCheck()) {
					img_navigate_rightfilter.setSelected(true);
				}
			}
			// 按时间段过滤第一组消息
			if (!TextUtils.isEmpty(Time_filter_Hour)) {
				// The hour range is applied only to the first group of warnMsgs, edited in place.
				// Time_filter_Hour must look like HH:mm-HH:mm; only the hours count and the end is
				// exclusive. Example: 08:00-12:00 keeps 08:xx through 11:xx and drops 12:xx.
				// Messages with an empty cloud date are kept.
				if (warnMsgs != null && warnMsgs.size() > 0) {
					int startHour = Integer.parseInt(Time_filter_Hour.split("-")[0].split(":")[0]);
					int endHour = Integer.parseInt(Time_filter_Hour.split("-")[1].split(":")[0]);
					Iterator<MessageAlarm> iterator = warnMsgs.get(0).getMessageAlarms().iterator();
					while (iterator.hasNext()) {
						String cloudDate = iterator.next().getCloudDate();
						if (!TextUtils.isEmpty(cloudDate)) {
							// The hour is taken from the last eight characters of the cloud date,
							// so the value must end in HH:mm:ss; anything shorter throws.
							int hour = Integer.parseInt(cloudDate.substring(cloudDate.length() - 8).split(":")[0]);
							if (hour >= startHour && hour < endHour) {
								continue;
							}
							iterator.remove();
						}
					}
				}
			}
			SecondaryScreeningUI();
			if (warnMsgs != null && warnMsgs.size() > 0) {
				Logger2.info(TAG, "showWarningMessages  ~~~~~~~~~~ 查询 出 warnMsgs.length = " + warnMsgs.size());
				Constant.hasAlarmMessage = true;
				ly_view_havemessage.setVisibility(View.VISIBLE);
				ly_view_no_message.setVisibility(View.GONE);
				// The adapter is made once, on the first non-empty load, with warnMsgs unfiltered
				// by chips; later loads go through SecondaryScreeningChoose, which hands it a
				// filtered copy or warnMsgs itself.
				if (adapterAlarm == null) {
					adapterAlarm = new AlarmMessageAdapter(this, warnMsgs, lv_alarm);
					lv_alarm.setAdapter(adapterAlarm);
				} else {
					SecondaryScreeningChoose();
				}
				// 定位到指定的消息
				if (!TextUtils.isEmpty(AlarmMsgId)) {
					// Counts child rows across the groups, the first message giving 1; the inner
					// loop stops at the match, and the selection is applied in the next pre-draw,
					// after the list has laid out the new data.
					int index = 0;
					for (Object group : adapterAlarm.getGroupList()) {
						for (MessageAlarm alarm : ((MessageAlarms) group).getMessageAlarms()) {
							index++;
							if (alarm.getMsgId().equals(AlarmMsgId)) {
								final int selection = index;
								// The listener removes itself first, so the jump happens only
								// once.
								lv_alarm.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
									@Override
									public boolean onPreDraw() {
										Log.e("sadsadad", "" + selection);
										lv_alarm.getViewTreeObserver().removeOnPreDrawListener(this);
										lv_alarm.setSelection(selection);
										return true;
									}
								});
								break;
							}
						}
					}
				}
				expandAllGroup();
				// Outside edit mode the bars come back; in edit mode they stay hidden.
				if (!isShowWarnDeleteView) {
					ly_navigate_message_bar.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.VISIBLE);
					ll_week_calendar.setVisibility(View.VISIBLE);
				}
			} else {
				// An empty result re-queries the push subscribe status, which decides whether the
				// push-off tip appears over the empty view.
				ly_view_havemessage.setVisibility(View.GONE);
				ly_view_no_message.setVisibility(View.VISIBLE);
				RequestManager.getInstance().cancelRequest(GetPushSubscribeStatusTag);
				GetPushSubscribeStatusEntity entity2 = new GetPushSubscribeStatusEntity();
				RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, entity2).build(), GetPushSubscribeStatusTag);
			}
			Logger2.debug("", "showWarningMessagestime 5555  " + (System.currentTimeMillis() - startMillis));
		}
	}

	/**
	 * Controls are set up first; the host context is then cast to MainActivity, which the
	 * edit-mode methods call into.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initControl();
		mainActivity = (MainActivity) getContext();
	}

	/**
	 * Rebinds the adapter to warnMsgs after a delete. An empty list leaves edit mode, shows the
	 * empty view and re-queries the push status. All notifications are cancelled when a checked
	 * device matches the last push device, or when no device is checked.
	 */
	public void refreshAfterDelete() {
		if (adapterAlarm != null && warnMsgs != null) {
			Constant.hasAlarmMessage = true;
			adapterAlarm.setData(warnMsgs);
			ly_view_havemessage.setVisibility(View.VISIBLE);
			if (warnMsgs.size() == 0) {
				RequestManager.getInstance().cancelRequest(GetPushSubscribeStatusTag);
				ly_view_havemessage.setVisibility(View.GONE);
				ly_view_no_message.setVisibility(View.VISIBLE);
				pushTipGone();
				isShowWarnDeleteView = false;
				GetPushSubscribeStatusEntity entity2 = new GetPushSubscribeStatusEntity();
				RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, entity2).build(), GetPushSubscribeStatusTag);
			}
			if (CommonUtils.notificationManager != null && ActivityStack.pushDevice != null) {
				boolean result = false;

				for (int i = 0; i < listDevice.size(); i++) {
					CommenEntry entry = listDevice.get(i);
					if (entry.isCheck()) {
						Device data = (Device) entry.getData();
						if (data.getMacAddr().equals(ActivityStack.pushDevice.getMacAddr())) {
							CommonUtils.notificationManager.cancelAll();
						}
						result = true;
					}
				}
				if (!result) {
					CommonUtils.notificationManager.cancelAll();
				}
			}

		}

	}

	/**
	 * 退出编辑模式
	 */
	private void delete_select_hide() {
		// Leaves edit mode: hides the host's delete bar, clears every selection, restores the
		// header, chips and week calendar, and re-evaluates the notification tip.
		mainActivity.hideDeleteMessageViwe();
		if (adapterAlarm != null) {
			adapterAlarm.setAllSelected(false);
		}
		isShowWarnDeleteView = false;
		ll_titleanddown.setVisibility(View.VISIBLE);
		ly_navigate_message_bar.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.VISIBLE);
		ll_week_calendar.setVisibility(View.VISIBLE);
		rl_select.setVisibility(View.GONE);
		showAppNoticeOpenTip();
	}

	/**
	 * 进入编辑模式
	 */
	private void delete_select_show() {
		// Enters edit mode; adapterAlarm must exist, which the click handler checks along with a
		// non-empty group list. The static flag then pauses reloads, broadcasts and offline merges
		// until delete_select_hide.
		mainActivity.showDeleteMessageViwe();
		isShowWarnDeleteView = true;
		AnalyticsTracker.getInstance().logCameraEvent("Alarm_EDIT", null, null);
		ll_titleanddown.setVisibility(View.GONE);
		adapterAlarm.notifyDataSetChanged();
		ly_navigate_message_bar.setVisibility(View.GONE);
		recyclerView.setVisibility(View.GONE);
		ll_week_calendar.setVisibility(View.GONE);
		rl_select.setVisibility(View.VISIBLE);
		tv_select_title.setText(getResources().getString(R.string.alert_title));
		img_select.setSelected(false);
	}

	/**
	 * Back action: in edit mode it clears the selection and requests a reload; otherwise it
	 * finishes the activity and resets the two entry flags.
	 */
	@SuppressLint("InlinedApi")
	private void gotoMain() {
		if (isShowWarnDeleteView) {
			if (adapterAlarm != null) {
				adapterAlarm.setAllSelected(false);
			}
			showWarningMessages();
		} else {
			// MainActivity is started on a cleared task when this screen came from a push, a
			// shortcut, or before the main screen was started.
			if (Constant.openedFromPush || Constant.openedFromShortcut || !ActivityStack.isMainStarted) {
				Intent intent = new Intent(getActivity(), MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
			getActivity().finish();
			Constant.openedFromPush = false;
			Constant.openedFromShortcut = false;
		}
		which = 0;
	}

	/**
	 * Makes day both the chosen and the displayed date and moves the month pager there. The offset
	 * is the month distance from the current title: title in month 5, target month 2 of the same
	 * year gives 12 * 0 + (2 - 5) = -3.
	 */
	public void setCalendarRichViewByDate(CustomDateCalendar day) {
		CHOSE_DAY = day;
		CALENDAR_DAY = day;
		// The title is read before it is overwritten below, since the offset is measured from it.
		CustomDateCalendar currentCalendar = CommonUtils.getCalendarFromText(tvCurrentMonthRich);
		int offsettYear = CALENDAR_DAY.year - currentCalendar.year;
		int offsettMonth = CALENDAR_DAY.month - currentCalendar.month;
		int offset = 12 * offsettYear + offsettMonth;
		// SCROLL_TO tells onPageChanged that the next page change is a direct jump rather than a
		// one-page slide.
		mDirection = CalendarUtils.SildeDirection.SCROLL_TO;
		if (null == mShowViews) {
			mShowViews = (CalendarCardRichMedia[]) adapterCalendar.getAllItems();
		}
		for (CalendarCardRichMedia cardRichMedia : mShowViews) {
			cardRichMedia.setCurrentShowDate(CALENDAR_DAY);
		}
		tvCurrentMonthRich.setText(CalendarUtils.formatMonthTitle(day));
		vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + offset);
		// In the current month the next-month arrow gets the themed disabled image and stops
		// responding.
		if (DateUtilCalendar.isCurrentMonth(day)) {
			iv_NextMonthRich.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
			iv_NextMonthRich.setEnabled(false);
		}
		// A further one-page step follows the offset move, and onPageSelected runs again with the
		// same direction.
		vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);
	}

	/**
	 * Entry point for the host's mark-read action; ignored until the list adapter exists.
	 */
	public void MarkReadMessage() {
		if (adapterAlarm != null) {
			setMessageReadAsync();
		}
	}

	/**
	 * Entry point for the host's delete action; a confirmation dialog comes first.
	 */
	public void deleteMessage() {
		if (adapterAlarm != null) {
			showDeleteDialog();
		}
	}

	/**
	 * Fires the valid-grant query on each resume; this listener ignores both outcomes.
	 */
	private void QueryUserValidGrant() {
		QueryUserValidGrantEntity request = new QueryUserValidGrantEntity();
		ResponseListener listener = new ResponseListener() {
			@Override
			public void onResponseSucceed(ResponseInfo response, Object result) {

			}

			@Override
			public void onResponseFailed(ResponseInfo response, int code, String errorMsg) {
			}
		};
		RequestManager.getInstance().enqueue(RequestManager.createRequest(listener, request).build());
	}

	/**
	 * 在异步任务中删除数据
	 */
	public void deleteItemAsync() {
		// AsyncTask.execute runs tasks one at a time on the shared serial executor, so a delete
		// and a mark-read started back to back run in order.
		DeleteAlarmTask task = new DeleteAlarmTask(this);
		task.execute();
	}

	/**
	 * 在异步任务中将信息列表标记为已读
	 */
	public void setMessageReadAsync() {
		MarkReadTask task = new MarkReadTask(this);
		task.execute();
	}

	/**
	 * Updates the edit header from the selected and total counts. Example: 3 of 10 selected shows
	 * the selected-count title and leaves select-all off; 10 of 10 turns it on; 0 of 0 also counts
	 * as all selected. The host's tv_setSelected receives whether anything is selected.
	 */
	public void delete_change(int deleteCount, int countAll) {
		if (deleteCount > 0) {
			tv_select_title.setText(this.getString(R.string.s_selected, "" + deleteCount));
		} else {
			tv_select_title.setText(getString(R.string.alert_title));
		}
		// 全选
		if (deleteCount == countAll)
			img_select.setSelected(true);
		else {
			img_select.setSelected(false);
		}
		mainActivity.tv_setSelected(deleteCount > 0);
	}

	/**
	 * Runs on the delete task's worker thread and returns warnMsgs as the task result.
	 */
	public ArrayList<MessageAlarms> deleteAlarmPic() {
		if (adapterAlarm != null) {
			adapterAlarm.deleteSelectedMessages();
		}
		return warnMsgs;
	}

	public ArrayList<MessageAlarms> setMessageRead() {
		if (adapterAlarm != null) {
			adapterAlarm.markSelectedRead();
		}
		return warnMsgs;
	}

	/**
	 * Static edit-mode flag, shared by every instance and read by the receiver, the loaders and
	 * the offline callbacks to skip work while messages are being selected.
	 */
	public static boolean isShowWarnDeleteView = false;

	/**
	 * 从数据库获取报警信息
	 */
	public void showWarningMessages() {
		// Entry point for every reload: moves getAllAlarmMsg off the calling thread onto the
		// shared background executor; results come back through mainThread.
		ActivityStack.backgroundExecutor.submit(new Runnable() {
			@Override
			public void run() {
				getAllAlarmMsg();
			}
		});

	}

	/**
	 * Logged-in resume work: keeps the screen on, fetches a missing server URL, subsign or rich
	 * media token, restarts offline paging, rechecks push status while its link is showing, and
	 * refreshes the notification tip.
	 */
	public void doResume() {
		getActivity().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		if (TextUtils.isEmpty(Account.getInstance().getUrl()) || TextUtils.isEmpty(Account.getInstance().getStoreUrl())) {
			GetServerUrlEntity entity = new GetServerUrlEntity();
			RequestManager.getInstance().enqueue(RequestManager.createRequest(null, entity).build());
		}
		if (TextUtils.isEmpty(Account.getInstance().getSubsign())) {
			GetSubsignEntity request = new GetSubsignEntity();
			RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build());
		}
		// 每次回到首页 同步下离线消息
		getOfflineMessageAll();
		Logger2.debug(TAG, "onResumeShouldUpdate-->" + onResumeShouldUpdate);
		// The push-off link only becomes visible after a status query found an unsubscribed
		// camera, so the status is rechecked only in that case.
		if (tv_switch != null && View.VISIBLE == tv_switch.getVisibility()) {
			RequestManager.getInstance().cancelRequest(GetPushSubscribeStatusTag);
			GetPushSubscribeStatusEntity entity2 = new GetPushSubscribeStatusEntity();
			RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, entity2).build(), GetPushSubscribeStatusTag);
		}
		// The rich media token request needs a store URL; without one nothing is sent and a later
		// resume tries again.
		if (TextUtils.isEmpty(Account.getInstance().getRichMediaUrl())) {
			String storeUrl = CommonUtils.getStoreUrl();
			if (!TextUtils.isEmpty(storeUrl)) {
				GetRichMediaTokenEntity richMediaToken = new GetRichMediaTokenEntity(storeUrl);
				RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, richMediaToken).build());
			}
		}

		// 显示通知开启提示
		showAppNoticeOpenTip();
	}

	/**
	 * Releases adapter resources when the screen stops.
	 */
	public void doStop() {
		onResumeShouldUpdate = false;
		if (adapterAlarm != null) {
			adapterAlarm.release();
		}

	}

	/**
	 * Registers the receiver for the new-alarm action; from TIRAMISU on, the overload taking an
	 * export flag is used with RECEIVER_EXPORTED. A failure is logged and swallowed, leaving the
	 * list without live refresh.
	 */
	private void registerPushMsgReceiver() {
		try {
			// Reused when present; onPause unregisters it and sets it to null, so every resume
			// registers a fresh one.
			if (msgReceiver == null) {
				msgReceiver = new MessageReceiver();
			}
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.ivyiot.IvySmart.action_warning_msg_received");
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				getActivity().registerReceiver(msgReceiver, filter, Context.RECEIVER_EXPORTED);
			} else {
				getActivity().registerReceiver(msgReceiver, filter);
			}
		} catch (Exception e) {
			Logger2.debug("", "注册接受消息的广播异常");
		}
	}

	/**
	 * Kept so onPause can dismiss an open detail dialog.
	 */
	public void setAlarmMessageDetailDialog(Dialog mMessageDetailDialog) {
		messageDetailDialog = mMessageDetailDialog;
	}

	/**
	 * Starts offline paging from cursor 0. The page budget is the sum of channel devices, active
	 * cameras, IPC devices and doorbells, and each page used takes one off. Example: 2 channels, 3
	 * cameras, 0 IPCs and 1 doorbell allow at most 6 requests.
	 */
	private void getOfflineMessageAll() {
		// Cleared here and set again when paging ends, so it tells whether the latest sync has
		// finished.
		ActivityStack.offlineMessagesLoaded = false;
		int cameraSize = CommonUtils.getChannelDeviceCount() + ActivityStack.activeDevices.size() + ActivityStack.ipcDevices.size()
				+ ActivityStack.photoDoorbells.size();
		// The stored highest user message id bounds paging and is passed unchanged to every page
		// of this run.
		user_max_msg_id = new AppSettings(ZendevoApplication.getInstance()).getUserMaxMsgId();
		List<MessageAlarm> alarms = new ArrayList<>();
		loadOfflineMessageByUser(0, user_max_msg_id, cameraSize, alarms);
	}

	// 用户的最大消息id
	private long user_max_msg_id;

	/**
	 * Loads one page of offline messages from the cursor msg_offline_deviceMsgId. Parsed messages
	 * accumulate in alarms across pages; when paging ends they go to syncPushMessageToDevice and
	 * offlineMessagesLoaded is set. In edit mode a page is dropped without ending the sync.
	 */
	private void loadOfflineMessageByUser(final long msg_offline_deviceMsgId, long userMaxMsgId, final int cameraSize, final List<MessageAlarm> alarms) {
		Logger2.debug("", "user_max_msg_id: " + userMaxMsgId);
		// A count of zero or less ends the paging. Nothing is requested, the gathered messages are
		// synced, the loaded flag is set and the empty view is shown only when none were gathered.
		if (cameraSize <= 0) {
			syncPushMessageToDevice(alarms);
			ActivityStack.offlineMessagesLoaded = true;
			if (ly_view_havemessage != null && ly_view_no_message != null && alarms.isEmpty()) {
				ly_view_havemessage.setVisibility(View.GONE);
				ly_view_no_message.setVisibility(View.VISIBLE);
			}
			return;
		}
		// 获取离线消息数据
		GetOfflineMessageEntity entity2 = new GetOfflineMessageEntity(msg_offline_deviceMsgId);
		ResponseListener entity2_call_back = new ResponseListener() {
			@Override
			public void onResponseSucceed(ResponseInfo response, Object result) {
				if (!isShowWarnDeleteView) {
					JSONArray messgesJsons = null;
					JSONObject resultJSONObject = (JSONObject) result;
					int minMsgNum = 0;
					// Missing keys leave the list null or minMsgNum at 0; a null list ends paging
					// the same way as an empty one.
					try {
						messgesJsons = resultJSONObject.getJSONArray("msgList");
						minMsgNum = resultJSONObject.getInt("minMsgNum");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					final JSONArray finalMessgesJsons = messgesJsons;
					final int finalMinMsgNum = minMsgNum;
					if (finalMessgesJsons != null && finalMessgesJsons.length() > 0) {
						final Runnable r = new Runnable() {
							// Runs on the background executor, walking the array from its last
							// element to its first, so msgs.get(0) comes from the last slot and
							// the final element from slot 0; messages that parse to null are
							// skipped.
							private void parseAlarms(JSONArray jArray, long user_max_msg_id, int cameraSize, List<MessageAlarm> alarms, int minMsgNum) {

								List<MessageAlarm> msgs = new ArrayList<>();

								try {
									for (int i = jArray.length() - 1; i >= 0; i--) {
										MessageAlarm msg = CommonUtils.parseOfflineMessage(jArray.get(i).toString(), user_max_msg_id, cameraSize);
										if (msg != null) {
											msgs.add(msg);
											alarms.add(msg);
										}
									}
								} catch (JSONException e) {
									Logger2.debug(TAG, e.getMessage());
								}

								// Back on the main thread: reload the list, raise the stored
								// maximum id, then decide whether another page is needed.
								mainThread.post(new Runnable() {
									@Override
									public void run() {
										refreshMessages();
										if (msgs.size() > 0) {
											// The id from the array's last slot becomes the next
											// cursor, and the id from slot 0 is the candidate for
											// the stored maximum.
											final long msgId = Long.parseLong(msgs.get(0).getMsgId());
											final long msg_second_id = Long.parseLong(msgs.get(msgs.size() - 1).getMsgId());
											AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
											long sp_max_msg_id = appSettings.getUserMaxMsgId();
											// Stored only when larger. Example: stored 100 and a
											// slot-0 id of 140 stores 140; a slot-0 id of 90 keeps
											// 100.
											if (sp_max_msg_id < msg_second_id) {
												// 判断本地的最大消息是否本次请求最大，是的话更新本地数据
												new AppSettings(ZendevoApplication.getInstance()).setUserMaxMsgId(msg_second_id);
											}
											// Paging stops when the page is shorter than the
											// server's minMsgNum or reaches ids at or below the
											// maximum read when paging began; otherwise the next
											// page starts at msgId with one less in the budget.
											// When no message of the page parses, this whole block
											// is skipped and no further page is requested.
											if (jArray.length() < minMsgNum || user_max_msg_id >= msgId) {
												syncPushMessageToDevice(alarms);
												ActivityStack.offlineMessagesLoaded = true;
											} else {
												loadOfflineMessageByUser(msgId, user_max_msg_id, cameraSize - 1, alarms);
											}
										}
									}

									private void refreshMessages() {
										showWarningMessages();
									}
								});
							}

							@Override
							public void run() {
								parseAlarms(finalMessgesJsons, userMaxMsgId, cameraSize, alarms, finalMinMsgNum);
							}
						};

						ActivityStack.backgroundExecutor.submit(r);
					} else {
						// An empty page ends paging with what was gathered so far.
						syncPushMessageToDevice(alarms);
						ActivityStack.offlineMessagesLoaded = true;
					}
				}
			}

			// A failed request also ends paging with what was gathered so far.
			@Override
			public void onResponseFailed(ResponseInfo response, int code, String errorMsg) {
				syncPushMessageToDevice(alarms);
				ActivityStack.offlineMessagesLoaded = true;
			}
		};
		// Enqueued under the tag that onDestroy cancels.
		RequestManager.getInstance().enqueue(RequestManager.createRequest(entity2_call_back, entity2).build(), "get_offline_message_all");
	}

	//这里同步一下用户最大的消息列表，便于派发sd卡时使用
	private void syncPushMessageToDevice(List<MessageAlarm> alarms) {
		// Keeps in settings, per device MAC, the highest message id seen. Example: with 100 stored
		// for a MAC, an alarm with id 120 stores 120 and one with 90 changes nothing. Ids must be
		// numeric, since Long.parseLong throws NumberFormatException otherwise.
		if (alarms != null) {
			for (MessageAlarm alarm : alarms) {
				long dev_msg_id = new AppSettings(ZendevoApplication.getInstance()).getUserLongValue(alarm.getMac());

				if (dev_msg_id < Long.parseLong(alarm.getMsgId())) {
					new AppSettings(ZendevoApplication.getInstance()).setUserLongValue(alarm.getMac(), Long.parseLong(alarm.getMsgId()));
				}
			}
		}
	}

	/**
	 * Inflates and binds the views; unbinder is released in onDestroy, after which ButterKnife has
	 * set every bound field back to null.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.fragment_alarm_message_view, container, false);
		unbinder = ButterKnife.bind(this, mainView);
		// The params object is changed in place before the view is attached, so the new height
		// takes effect at the first layout without a setLayoutParams call.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) status_bar_view.getLayoutParams();
		layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext()) + CommonUtils.dip2px(getContext(), 15f);
		return mainView;
	}

	/**
	 * Handles every bound click by view id; many branches hide the month calendar and ly_listview
	 * before acting.
	 */
	@Override
	@OnClick({R.id.alarm_mark_all_read, R.id.calendar_all, R.id.calendar_today, R.id.img_alerts_ai_search,
			R.id.img_alerts_setting, R.id.img_banner_close, R.id.img_cancel, R.id.img_navigate_right_select,
			R.id.img_navigate_rightfilter, R.id.img_select, R.id.img_smart_review, R.id.iv_NextMonthRich,
			R.id.iv_PreMonthRich, R.id.iv_alarm_date_calendar, R.id.iv_notice_tip_close, R.id.ly_listview,
			R.id.message_upgrade_service_close, R.id.message_upgrade_service_upgrade, R.id.rl_upgrade_your_device,
			R.id.tv_go_open_notice, R.id.tv_message_time_filter, R.id.tv_message_view_help, R.id.tv_switch})
	public void onClick(View v) {
		int i = v.getId();
		switch (i) {
			// Only logs the event in this branch; no message is changed here.
			case R.id.alarm_mark_all_read: {
				AnalyticsTracker.getInstance().logCameraEvent("Alarm_clear", null, null);
				break;
			}
			case R.id.img_smart_review: {
				AnalyticsTracker.getInstance().logCameraEvent("inteview", null, null);
				// isHasSmartService is refreshed by queryUserUsingService each time the month
				// calendar opens.
				if (ZendevoApplication.isHasSmartService) {
					ActivityNavigator.startActivity(getActivity(), SmartReviewActivity.class, false);
				} else {
					ActivityNavigator.startActivity(getActivity(), SmartReviewIntroduceActivity.class, false);
				}
				break;
			}
			// Edit mode needs an adapter with at least one group to select from.
			case R.id.img_navigate_right_select: {
				if (adapterAlarm != null && !adapterAlarm.getGroupList().isEmpty()) {
					delete_select_show();
				}
				break;
			}
			case R.id.img_navigate_rightfilter: {
				ly_calendar_view_richmedia.setVisibility(View.GONE);
				ly_listview.setVisibility(View.GONE);
				shwoFilterPopupWin();
				break;
			}
			// 日历
			case R.id.iv_alarm_date_calendar: {
				ly_listview.setVisibility(View.GONE);
				if (ly_calendar_view_richmedia.getVisibility() != View.VISIBLE) {
					showCalendar();
				} else {
					ly_calendar_view_richmedia.setVisibility(View.GONE);
				}
				break;
			}
			case R.id.tv_message_view_help: {
				CommonUtils.showMessageHelp(getActivity());
				break;
			}
			// Stores today as yyyy-MM-dd; queryUserUsingService keeps the banner hidden until
			// seven days after that date.
			case R.id.img_banner_close: {
				String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
				AppSettings appSettings = new AppSettings(getContext());
				appSettings.putStringValue("upgrade_your_device_tip", today);
				rl_upgrade_your_device.setVisibility(View.GONE);
				break;
			}
			case R.id.rl_upgrade_your_device: {
				Intent intent = new Intent();
				intent.putExtra("extar_third_web_tittle", getString(R.string.s_smart_recognition_service));
				intent.setClass(getContext(), ThirdWebActivity.class);
				String redirectUrl = CommonUtils.getPlanUrl("PlanPage_PV_18");
				intent.putExtra("redirectUrl", redirectUrl);
				getContext().startActivity(intent);
				break;
			}
			case R.id.message_upgrade_service_upgrade: {
				Intent intent = new Intent();
				intent.putExtra("extar_third_web_tittle", getString(R.string.s_smart_recognition_service));
				intent.setClass(getContext(), ThirdWebActivity.class);
				String redirectUrl = CommonUtils.getPlanUrl("PlanPage_PV_22");
				intent.putExtra("redirectUrl", redirectUrl);
				getContext().startActivity(intent);
				break;
			}
			// Same for the fifteen-day tip; it shows again once fifteen days after the stored date
			// have passed.
			case R.id.message_upgrade_service_close: {
				String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
				AppSettings appSettings = new AppSettings(getContext());
				appSettings.putStringValue("upgrade_your_device_tip_15", today);
				ll_message_upgrade_service_tip.setVisibility(View.GONE);
				break;
			}
			// Closes the tip for this session only, through the in-memory flag; nothing is stored.
			case R.id.iv_notice_tip_close: {
				ll_notice_tip.setVisibility(View.GONE);
				is_click_close_notice = true;
				break;
			}
			case R.id.tv_go_open_notice: {
				CommonUtils.openNotificationSettings(ZendevoApplication.getInstance());
				break;
			}
			// The chosen range string, such as 08:00-12:00, becomes Time_filter_Hour, which
			// getMessageUpdateView parses; the list reloads and scrolls to the top.
			case R.id.tv_message_time_filter: {
				AnalyticsTracker.getInstance().logCameraEvent("message_time", null, null);
				TimeRangePopupWindow popupWindow = new TimeRangePopupWindow(getActivity());
				popupWindow.showAtLocation(ly_navigate_bar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				popupWindow.onLayoutChanged(getActivity(), 0.5f);
				popupWindow.setTimeSelectListener(new TimeRangePopupWindow.OnTimeSelectListener() {
					@Override
					public void onTimeSelected(String time) {
						AnalyticsTracker.getInstance().logCameraEvent("message_time_set", null, null);
						Time_filter_Hour = time;
						tv_message_time_filter.setText(Time_filter_Hour);
						ly_calendar_view_richmedia.setVisibility(View.GONE);
						ly_listview.setVisibility(View.GONE);
						showWarningMessages();
						scrollListViewToTop();
					}
				});
				break;
			}
			case R.id.tv_switch: {
				ActivityNavigator.startActivity(getActivity(), GeneralActivity.class, false);
				getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				break;
			}
			// 选择全部
			case R.id.img_select: {
				wantSelect();
				break;
			}
			// Cancels edit mode without changing any message and forces the list view back on.
			case R.id.img_cancel: {
				ly_calendar_view_richmedia.setVisibility(View.GONE);
				ly_listview.setVisibility(View.GONE);
				delete_select_hide();
				ly_view_havemessage.setVisibility(View.VISIBLE);
				ly_view_no_message.setVisibility(View.GONE);
				break;
			}
			case R.id.ly_listview: {
				ly_listview.setVisibility(View.GONE);
				ly_calendar_view_richmedia.setVisibility(View.GONE);
				break;
			}
			// Selects today in both calendars and reloads; CHOSE_DAY is set inside
			// setCalendarRichViewByDate.
			case R.id.calendar_today: {
				// 获取当前时间
				CustomDateCalendar dateCalendar = new CustomDateCalendar();
				setCalendarRichViewByDate(dateCalendar);
				tv_message_time_filter.setEnabled(true);
				ly_calendar_view_richmedia.setVisibility(View.GONE);
				ly_listview.setVisibility(View.GONE);
				if (null != weekCalendar) {
					weekCalendar.selectDate(dateCalendar.getTime());
				}
				showWarningMessages();
				scrollListViewToTop();
				break;
			}
			// Clears the day and hour filters. The pager returns to today, and CHOSE_DAY is nulled
			// after that call has set it, so the query runs with no day; the time filter label
			// stays disabled until a day is chosen again.
			case R.id.calendar_all: {
				setCalendarRichViewByDate(new CustomDateCalendar());
				CHOSE_DAY = null;
				Time_filter_Hour = "";
				tv_message_time_filter.setEnabled(false);
				ly_calendar_view_richmedia.setVisibility(View.GONE);
				ly_listview.setVisibility(View.GONE);
				showWarningMessages();
				scrollListViewToTop();
				weekCalendar.clearSelectedDate();
				break;
			}
			// Going back a month always re-enables the next arrow; the direction is set before the
			// pager moves.
			case R.id.iv_PreMonthRich: {
				iv_NextMonthRich.setEnabled(true);
				iv_NextMonthRich.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
				mDirection = CalendarUtils.SildeDirection.LEFT;
				vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() - 1);

				break;
			}
			case R.id.iv_NextMonthRich: {
				mDirection = CalendarUtils.SildeDirection.RIGHT;
				vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);
				// Checked after the move, so the arrow disables as soon as the title shows the
				// current month.
				if (DateUtilCalendar.isCurrentMonth(CommonUtils.getCalendarFromText(tvCurrentMonthRich))) {
					iv_NextMonthRich.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
					iv_NextMonthRich.setEnabled(false);
				}
				break;
			}
			// AI search opens when any active camera has a rich media service whose permission
			// code contains LLM; otherwise the plan page opens in ThirdWebActivity.
			case R.id.img_alerts_ai_search: {
				boolean isAI = false;
				for (Camera camera : ActivityStack.activeDevices) {
					ActiveGrant activeGrant = camera.getActiveGrant();
					// Checked at the top of the next iteration, so the outer loop ends on the
					// camera after the one that matched.
					if (isAI) {
						break;
					}
					if (activeGrant != null && activeGrant.getRichMediaServiceList() != null) {
						List<CloudRecordService> apList = activeGrant.getRichMediaServiceList();
						for (CloudRecordService service : apList) {
							if (!TextUtils.isEmpty(service.get_permissionCode()) && service.get_permissionCode().contains("LLM")) {
								isAI = true;
								break;
							}
						}
					}
				}

				if (isAI) {
					ActivityNavigator.startActivity(getActivity(), SearchAiMessagesActivity.class, false);
				} else {
					Intent intent = new Intent();
					String redirectUrl = CommonUtils.getAiServiceUrl("PlanPage_PV_19");
					intent.putExtra("extar_third_web_tittle", getString(R.string.s_smart_recognition_service));
					intent.setClass(getContext(), ThirdWebActivity.class);
					intent.putExtra("redirectUrl", redirectUrl);
					getContext().startActivity(intent);
				}
				AnalyticsTracker.getInstance().logCameraEvent("message_ai", null, null);
				break;
			}
			case R.id.img_alerts_setting: {
				ActivityNavigator.startActivity(getActivity(), MessagePushSettingsActivity.class, false);
				break;
			}
			default:
				break;
		}
	}

	// 全选或取消全选
	private void wantSelect() {
		// Toggles from the current select-all icon state; the icon itself is set by delete_change,
		// not here.
		if (!img_select.isSelected()) {
			if (adapterAlarm != null) {
				adapterAlarm.setAllSelected(true);
			}
			AnalyticsTracker.getInstance().logCameraEvent("Alarm_AllAlarms", null, null);
		} else {
			if (adapterAlarm != null) {
				adapterAlarm.setAllSelected(false);
			}
		}
	}

	/**
	 * Refreshes both lists before opening the popup, which receives listAlert and listDevice
	 * themselves; getAlertType and the device query read their check states afterwards.
	 */
	private void shwoFilterPopupWin() {
		AlarmMessageFilterFragmentPopu filterPopup = null;
		getAlertList();
		getDeviceList();
		//获取弹出框的值
		filterPopup = new AlarmMessageFilterFragmentPopu(getActivity(), listAlert, listDevice, R.style.myDialog);
		filterPopup.show();


		// Rebuilds the chip list: up to six checked alert types in list order, or, with none
		// checked, the first six types; new entries carry only the data.
		filterPopup.setOnFilterConfirmListener(new AlarmMessageFilterFragmentPopu.OnFilterConfirmListener() {
			@Override
			public void onConfirm(int type_id) {
				// 记录二筛选的值
				SecondaryScreeningListAlert.clear();
				// Echo filter criteria

				for (CommenEntry entry : listAlert) {
					if (entry.isCheck()) {
						CommenEntry ff = new CommenEntry();
						ff.setData(entry.getData());
						SecondaryScreeningListAlert.add(ff);
						// Reach six
						if (SecondaryScreeningListAlert.size() == SECONDARYSCREENINGCOUNT) {
							break;
						}
					}
				}
				// Example: eight types with none checked give chips for the first six of the list.
				if (SecondaryScreeningListAlert.isEmpty()) {
					for (CommenEntry entry : listAlert) {
						CommenEntry ff = new CommenEntry();
						ff.setData(entry.getData());
						SecondaryScreeningListAlert.add(ff);
						if (SecondaryScreeningListAlert.size() == SECONDARYSCREENINGCOUNT) {
							break;
						}
					}
				}

				showWarningMessages();
				scrollListViewToTop();
			}
		});
	}

	/**
	 * Posted so the jump runs after the list has handled its pending updates.
	 */
	private void scrollListViewToTop() {
		lv_alarm.post(new Runnable() {
			@Override
			public void run() {
				lv_alarm.setSelection(0);
			}
		});
	}

	/**
	 * Opens the month calendar: refreshes the service state behind the upgrade prompts, enables
	 * Today only when today has alarms, shows the full-day range when no hour filter is set, and
	 * sets the displayed day to the chosen one.
	 */
	private void showCalendar() {
		queryUserUsingService();
		CustomDateCalendar today = new CustomDateCalendar();
		String month = CalendarUtils.formatTwoDigits(today.month);
		String day = CalendarUtils.formatTwoDigits(today.day);
		List<String> dateList = currentDateList;
		// Today in the year + MM + dd form used by currentDateList.
		if (dateList != null && dateList.contains(today.year + month + day)) {
			calendar_today.setEnabled(true);
		} else {
			calendar_today.setEnabled(false);
		}
		if (TextUtils.isEmpty(Time_filter_Hour)) {
			tv_message_time_filter.setText("00:00-24:00");
		}
		// The cards read CALENDAR_DAY through getChoaseDay; after all days was picked this is
		// null.
		CALENDAR_DAY = CHOSE_DAY;
		ly_calendar_view_richmedia.setVisibility(View.VISIBLE);
		ly_listview.setVisibility(View.VISIBLE);
		// The three cards refresh 100 ms after the calendar becomes visible; mShowViews is fetched
		// lazily as in setCalendarRichViewByDate.
		ly_calendar_view_richmedia.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mShowViews == null) {
					mShowViews = (CalendarCardRichMedia[]) adapterCalendar.getAllItems();
				}
				for (int i = 0; i < 3; i++) {
					if (mShowViews[i] != null) {
						mShowViews[i].refreshData();
					}
				}
			}
		}, 100L);
		if (DateUtilCalendar.isCurrentMonth(CommonUtils.getCalendarFromText(tvCurrentMonthRich))) {
			iv_NextMonthRich.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_date_rightarrow_disable : R.drawable.dm_date_rightarrow_disable));
			iv_NextMonthRich.setEnabled(false);
		} else {
			iv_NextMonthRich.setBackground(getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_cloud_video_date_right_arrow_light : R.drawable.a_sel_cloud_video_date_right_arrow_dark));
			iv_NextMonthRich.setEnabled(true);
		}
	}

	/**
	 * 按二次筛选项过滤报警消息
	 */
	public void SecondaryScreeningChoose() {
		// Filters warnMsgs by the checked chips into a copy for the adapter, so warnMsgs stays
		// whole for later chip changes. Human expands to 7, 22 and 50, low battery to 25 and 8,
		// and any other type outside the defaults adds 50 beside itself. With no chip checked the
		// adapter gets warnMsgs unfiltered; adapterAlarm must exist.
		List<Integer> defList = AlarmResourceManager.getDefaultAlarmTypes();

		long startTiem = System.currentTimeMillis();
		// 创建一个集合以存储允许的alarm_type值
		Set<Integer> allowedAlarmTypes = new HashSet<>();

		// Traverse listAlert to check for selected items
		for (CommenEntry entry : SecondaryScreeningListAlert) {
			if (entry.isCheck()) {
				AlarmResource checkedItem = (AlarmResource) entry.getData();

				if (checkedItem.AlarmName.equals(getResources().getString(R.string.s_alarm_abbreviation_human))) {
					allowedAlarmTypes.add(7);
					allowedAlarmTypes.add(22);
					allowedAlarmTypes.add(50);
				} else if (checkedItem.AlarmName.equals(getResources().getString(R.string.s_alarm_abbreviation_low_battery))) {
					allowedAlarmTypes.add(25);
					allowedAlarmTypes.add(8);
				} else {
					if (!defList.contains(checkedItem.AlarmType)) {
						allowedAlarmTypes.add(50);
					}
					allowedAlarmTypes.add(checkedItem.AlarmType);
				}
			}
		}
		ArrayList<MessageAlarms> newdate = new ArrayList<>();
		if (!allowedAlarmTypes.isEmpty()) {
			// Copy warnMsgs to newdate including all message_alarms
			for (MessageAlarms messageAlarms : warnMsgs) {
				// Groups are copied but message objects are shared, so the removals below change
				// only the copies' lists.
				MessageAlarms copiedMessageAlarms = new MessageAlarms();
				copiedMessageAlarms.setTitle(messageAlarms.getTitle());
				for (MessageAlarm messageAlarm : messageAlarms.getMessageAlarms()) {
					copiedMessageAlarms.getMessageAlarms().add(messageAlarm);
				}
				newdate.add(copiedMessageAlarms);
			}

			Iterator<MessageAlarms> iterator = newdate.iterator();
			while (iterator.hasNext()) {
				MessageAlarms messageAlarms = iterator.next();
				Iterator<MessageAlarm> iterator1 = messageAlarms.getMessageAlarms().iterator();
				while (iterator1.hasNext()) {
					MessageAlarm messageAlarm = iterator1.next();
					// Type 50 messages with a multi-detect list are judged only by that list: kept
					// if any listed type is allowed. Example: allowed {7, 22, 50}, a list 3,7 is
					// kept and 3,4 removed. A non-numeric item throws NumberFormatException; type
					// 50 without a list falls through to the plain type test.
					if (messageAlarm.getType() == 50
							&& !TextUtils.isEmpty(messageAlarm.getMulti_detect_type())) {
						boolean isMutiDteect = false;
						String[] strings = messageAlarm.getMulti_detect_type().split(",");
						for (String multi_type : strings) {
							int multi_detect_type = Integer.parseInt(multi_type);
							if (allowedAlarmTypes.contains(multi_detect_type)) {
								isMutiDteect = true;
								break;
							}
						}
						// 组合检测消息只按其包含的类型判断
						if (!isMutiDteect) {
							iterator1.remove();
						}
						continue;
					}

					// Remove messageAlarm if its alarm_type is not in allowedAlarmTypes
					if (!allowedAlarmTypes.contains(messageAlarm.getType())) {
						iterator1.remove();
					}
				}

				// Remove messageAlarms if there are no messageAlarm elements left
				if (messageAlarms.getMessageAlarms().isEmpty()) {
					iterator.remove();
				}
			}
			// Visibility follows the filtered result, so chips matching nothing show the empty
			// view even while warnMsgs holds messages.
			adapterAlarm.setData(newdate);
			if (newdate.isEmpty()) {
				ly_view_havemessage.setVisibility(View.GONE);
				ly_view_no_message.setVisibility(View.VISIBLE);
			} else {
				ly_view_havemessage.setVisibility(View.VISIBLE);
				ly_view_no_message.setVisibility(View.GONE);
			}
		} else {
			adapterAlarm.setData(warnMsgs);
			if (warnMsgs.isEmpty()) {
				ly_view_havemessage.setVisibility(View.GONE);
				ly_view_no_message.setVisibility(View.VISIBLE);
			} else {
				ly_view_havemessage.setVisibility(View.VISIBLE);
				ly_view_no_message.setVisibility(View.GONE);
			}
		}
		expandAllGroup();
		long lastTime = System.currentTimeMillis();
		Logger2.debug("", "showWarningMessagestime 66666  " + (lastTime - startTiem));
	}

	/**
	 * Selected hour range as HH:mm-HH:mm; null or empty means no hour filter. Static, so it
	 * outlives this instance; the all-days button and the header's clear action empty it.
	 */
	public static String Time_filter_Hour;

	/**
	 * Rebuilds the chip row from listAlert with up to six checked types, or the first six when
	 * none are checked, and carries check marks over from the previous chips by AlarmName. With no
	 * alert types the row hides together with the week calendar.
	 */
	private void SecondaryScreeningUI() {
		// listAlert 数据给进去
		if (listAlert.isEmpty()) {
			// 表示为空
			recyclerView.setVisibility(View.GONE);
			ll_week_calendar.setVisibility(View.GONE);
			return;
		} else {
			if (!isShowWarnDeleteView) {
				recyclerView.setVisibility(View.VISIBLE);
				ll_week_calendar.setVisibility(View.VISIBLE);
			}
		}
		List<CommenEntry> tmplist = new ArrayList<>();
		// 保存最近一次选择的二次筛选项目，显示在后面
		for (CommenEntry entry : listAlert) {
			if (entry.isCheck()) {
				CommenEntry ff = new CommenEntry();
				ff.setData(entry.getData());
				tmplist.add(ff);
				// Reach six
				if (tmplist.size() == SECONDARYSCREENINGCOUNT) {
					break;
				}
			}
		}
		if (tmplist.isEmpty()) {
			for (CommenEntry entry : listAlert) {

				CommenEntry ff = new CommenEntry();
				ff.setData(entry.getData());
				tmplist.add(ff);
				// Reach six
				if (tmplist.size() == SECONDARYSCREENINGCOUNT) {
					break;
				}
			}
		}
		// The first run just takes the new chips; afterwards the old checked names are re-applied
		// before the list is replaced. Example: old chips A (checked) and B, new chips A and C:
		// the new A is checked, C is not.
		if (SecondaryScreeningListAlert.isEmpty()) {
			SecondaryScreeningListAlert.addAll(tmplist);
		} else {
			// 历史记录有根据._AlarmName, 找到新加载的列表里对应的值，保留选择状态
			for (CommenEntry entry : SecondaryScreeningListAlert) {
				if (entry.isCheck()) {
					AlarmResource oldCamera = (AlarmResource) entry.getData();
					for (CommenEntry entry2 : tmplist) {
						AlarmResource oldCamera2 = (AlarmResource) entry2.getData();
						if (oldCamera.AlarmName.equals(oldCamera2.AlarmName)) {
							entry2.setCheck(true);
							break;
						}
					}
				}
			}
			SecondaryScreeningListAlert.clear();
			SecondaryScreeningListAlert.addAll(tmplist);
		}

		// The layout manager and adapter are attached once; later calls only swap the data and
		// notify.
		if (horizontalAdapter == null) {
			LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
			recyclerView.setLayoutManager(layoutManager);
			horizontalAdapter = new AlarmMessageHorizontalAdapter(this);
			horizontalAdapter.setDatas(SecondaryScreeningListAlert, warnMsgs);
			recyclerView.setAdapter(horizontalAdapter);
		} else {
			horizontalAdapter.setDatas(SecondaryScreeningListAlert, warnMsgs);
			horizontalAdapter.notifyDataSetChanged();
		}
	}


	/**
	 * Bound views are null after unbind; tv_pushclose is checked for both views.
	 */
	private void pushTipVisible() {
		if (tv_pushclose == null) {
			return;
		}
		tv_pushclose.setVisibility(View.VISIBLE);
		tv_switch.setVisibility(View.VISIBLE);
	}

	private void pushTipGone() {
		if (tv_pushclose == null) {
			return;
		}
		tv_pushclose.setVisibility(View.GONE);
		tv_switch.setVisibility(View.GONE);
	}

	/**
	 * One-time setup after the activity exists: resets edit mode, builds the month pager with
	 * three cards, requests all offline messages, wires the double-tap and the week calendar,
	 * applies theme images and runs the first load on this thread.
	 */
	private void initControl() {
		ly_message_time_filter.setVisibility(View.VISIBLE);
		iv_navigate_left.setVisibility(View.GONE);
		ly_navigate_message_bar.setVisibility(View.VISIBLE);
		mDensity = getResources().getDisplayMetrics().density;
		isShowWarnDeleteView = false;
		btn_navigate_right.setVisibility(View.GONE);
		tv_switch.setPaintFlags(tv_switch.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		iv_NextMonthRich.setEnabled(false);
		pushTipGone();
		views = new CalendarCardRichMedia[3];
		for (int i = 0; i < 3; i++) {
			views[i] = new CalendarCardRichMedia(getContext(), this);
		}
		adapterCalendar = new CalendarViewAdapter(views);
		setViewPager();

		// Sent with a null listener, so nothing in this method reacts to the answer.
		GetAllOfflineMessageEntity entity = new GetAllOfflineMessageEntity();
		RequestManager.getInstance().enqueue(RequestManager.createRequest(null, entity).build());

		// 双击标题栏回到列表顶部
		ll_titleanddown.setOnTouchListener(new View.OnTouchListener() {
			// Tap state lives in the listener object, so it persists between touches.
			int tap = 0;
			long startTime = 0;
			long endTime = 0;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_DOWN counts. Two downs within 1000 ms scroll the list to the top; a
				// slower second tap just resets the count rather than starting a new pair.
				// Returning true consumes every touch on the title.
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						tap++;
						if (tap == 1) {
							startTime = System.currentTimeMillis();
						} else if (tap == 2) {
							endTime = System.currentTimeMillis();
							if (endTime - startTime < 1000) {
								if (lv_alarm != null) {
									lv_alarm.smoothScrollToPosition(0);
								}
							}
							tap = 0;
							startTime = 0;
							endTime = 0;
						}

						break;
				}
				return true;
			}
		});

		// themeStyle 0 picks the light images and any other value the dark ones, the same rule
		// used elsewhere in this class.
		iv_no_contacter.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_no_alarm_pic : R.drawable.dm_no_alarm_pic);
		img_alerts_ai_search.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_alerts_ai_search_bg_light : R.drawable.a_sel_alerts_ai_search_bg_dark);
		img_alerts_ai_search.setVisibility(View.VISIBLE);
		if (!ActivityStack.isAiSearchEnabled) {
			img_alerts_ai_search.setVisibility(View.GONE);
		}
		img_smart_review.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_pic_smart_review_nor : R.drawable.dm_pic_smart_review_nor);

		img_alerts_setting.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_topnav_setting_nor : R.drawable.dm_topnav_setting_nor);
		img_navigate_right_select.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_alerts_edit : R.drawable.dm_alerts_edit);


		weekCalendar.setOnDateSelectedListener(new WeekCalendarView.OnDateSelectedListener() {
			@Override
			public void onDateSelected(CustomDateCalendar selectedDate) {
				String month = CalendarUtils.formatTwoDigits(selectedDate.month);
				String day = CalendarUtils.formatTwoDigits(selectedDate.day);
				// 只有当天有消息时才切换
				List<String> dateList = currentDateList;
				if (dateList == null || !dateList.contains(selectedDate.year + month + day)) {
					return;
				}
				setCalendarRichViewByDate(selectedDate);
				tv_message_time_filter.setEnabled(true);
				ly_calendar_view_richmedia.setVisibility(View.GONE);
				ly_listview.setVisibility(View.GONE);

				showWarningMessages();
				scrollListViewToTop();
			}
		});


		// The list asks this fragment for its pinned header, and group clicks go to onGroupClick.
		lv_alarm.setOnHeaderUpdateListener(this);
		lv_alarm.setOnGroupClickListener(this, false);
		tv_message_view_help.setVisibility(View.GONE);

		// Runs on the calling thread; as firstLoadData is still false, the query itself takes the
		// async path.
		getAllAlarmMsg();
	}

	/**
	 * Copies checked entries from old into newlist as new entries with the same data, stopping
	 * once newlist reaches count.
	 */
	private void fillTmplist(List<CommenEntry> old, List<CommenEntry> newlist, int count) {
		for (CommenEntry entry : old) {
			if (entry.isCheck()) {
				CommenEntry ff = new CommenEntry();
				ff.setData(entry.getData());
				newlist.add(ff);
				// Reach six
				if (newlist.size() == count) {
					break;
				}
			}
		}
	}

	/**
	 * Each page change is passed to CalendarUtils.onPageChanged with the current mDirection, which
	 * callers set before calling setCurrentItem.
	 */
	private void setViewPager() {
		vp_calendarRich.setAdapter(adapterCalendar);
		vp_calendarRich.setCurrentItem(498);
		vp_calendarRich.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				CalendarUtils.onPageChanged(index, mShowViews, mDirection, adapterCalendar);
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
	 * The cards read the displayed day through this; it is null after the calendar opened with no
	 * chosen day.
	 */
	@Override
	public CustomDateCalendar getChoaseDay() {
		return CALENDAR_DAY;
	}

	@Override
	public void changeDate(CustomDateCalendar date) {
		tvCurrentMonthRich.setText(CalendarUtils.formatMonthTitle(date));
	}

	/**
	 * Day tap from a card; days without alarms are ignored. An offset of -1 or 1 means the day
	 * lies in the previous or next month, so the pager turns first; a valid date then becomes the
	 * chosen day and the list reloads.
	 */
	@Override
	public void clickDate(CustomDateCalendar date, int offset) {
		String month = CalendarUtils.formatTwoDigits(date.month);
		String day = CalendarUtils.formatTwoDigits(date.day);
		List<String> dateList = currentDateList;
		if (dateList != null && dateList.contains(date.year + month + day)) {
			CALENDAR_DAY = date;
			if (offset == -1) {
				mDirection = CalendarUtils.SildeDirection.LEFT;
				vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() - 1);
			} else if (offset == 1) {
				mDirection = CalendarUtils.SildeDirection.RIGHT;
				vp_calendarRich.setCurrentItem(vp_calendarRich.getCurrentItem() + 1);
			}
			if (CalendarUtils.isValidDate(date)) {
				CHOSE_DAY = date;
				tv_message_time_filter.setEnabled(true);
				mDirection = CalendarUtils.SildeDirection.NO_SILDE;
				ly_calendar_view_richmedia.setVisibility(View.GONE);
				ly_listview.setVisibility(View.GONE);
				if (null != weekCalendar) {
					weekCalendar.selectDate(date.getTime());
				}
				showWarningMessages();
				scrollListViewToTop();
			}
		}
	}


	/**
	 * Confirmation dialog on the shared confirm layout: OK dismisses it and starts the delete
	 * task, Cancel only dismisses.
	 */
	private void showDeleteDialog() {
		final Dialog dialog = new Dialog(getActivity(), R.style.myDialog);
		dialog.setContentView(R.layout.common_confirm_dialog);
		dialog.show();
		// 确定
		TextView ok = (TextView) dialog.findViewById(R.id.delete_ok);
		// 取消
		TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
		TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
		ok.setText(R.string.s_delete);
		cancel.setText(R.string.s_cancel);
		tv_delete_title.setText(R.string.delete_select_items);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (adapterAlarm != null) {
					dialog.dismiss();
					deleteItemAsync();
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});
	}


	/**
	 * Returning true marks every group click as handled, so ExpandableListView does not collapse a
	 * group on tap.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}

	/**
	 * Expands every group after each rebind; adapterAlarm must be non-null.
	 */
	private void expandAllGroup() {

		for (int i = 0; i < adapterAlarm.getGroupList().size(); i++) {

			if (this.lv_alarm != null) {
				this.lv_alarm.expandGroup(i);
			}
		}
	}

	@Override
	public View getPinnedHeader() {

		// A fresh header view on each call; updatePinnedHeader fills it in.
		View headerView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.alarm_message_adapter_head_suspension, null);
		headerView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return headerView;
	}


	/**
	 * Group last shown in the pinned header, or -1 while hidden; lets updatePinnedHeader skip
	 * repeat work.
	 */
	private int firstVisibleGroupPos;

	/**
	 * Called as the list scrolls; it returns early while the same group is shown and the title has
	 * text. Position -1 hides the header and writes -1 as the title, so the next -1 also returns
	 * early; a real group sets the title from the group's day label and its message count.
	 */
	@Override
	public void updatePinnedHeader(View headerView, final int firstVisibleGroupPosT) {
		Logger2.debug(TAG, "updatePinnedHeader");
		final int firstVisibleGroupPos1 = firstVisibleGroupPosT;
		TextView firstVisibleGroupTime = (TextView) headerView.findViewById(R.id.tv_alarm_day);
		String text_s = firstVisibleGroupTime.getText().toString();
		if (firstVisibleGroupPos1 != -1 && firstVisibleGroupPos1 == firstVisibleGroupPos && !TextUtils.isEmpty(text_s)) {
			return;
		}
		Logger2.debug(TAG, "updatePinnedHeader firstVisibleGroupPos=" + firstVisibleGroupPos1 + "  this.firstVisibleGroupPos=" + firstVisibleGroupPos);
		TextView timeTotalcount = (TextView) headerView.findViewById(R.id.tv_total);
		final LinearLayout filterLayout = (LinearLayout) headerView.findViewById(R.id.ly_message_time_filter);
		TextView tv_message_time_filter_aa = (TextView) headerView.findViewById(R.id.tv_message_time_filter);
		View image_message_time_filter = (ImageView) headerView.findViewById(R.id.image_message_time_filter);
		LinearLayout ly_time = (LinearLayout) headerView.findViewById(R.id.ly_time);
		// In edit mode the header shifts right to 50 dp, otherwise 15 dp, with a 15 dp top margin
		// and a 10 px bottom margin in both cases.
		if (isShowWarnDeleteView) {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ly_time.getLayoutParams();
			layoutParams.setMargins(CommonUtils.dip2px(ZendevoApplication.getInstance(), 50f), CommonUtils.dip2px(ZendevoApplication.getInstance(), 15f), 0, 10);
			ly_time.setLayoutParams(layoutParams);
		} else {
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ly_time.getLayoutParams();
			layoutParams.setMargins(CommonUtils.dip2px(ZendevoApplication.getInstance(), 15f), CommonUtils.dip2px(ZendevoApplication.getInstance(), 15f), 0, 10);
			ly_time.setLayoutParams(layoutParams);

		}

		if (-1 == firstVisibleGroupPos1) {

			firstVisibleGroupTime.setText("-1");
			headerView.setVisibility(View.GONE);
			ly_time.setVisibility(View.GONE);
			headerView.findViewById(R.id.ll_alarm_pinned_header).setVisibility(View.GONE);
			// Moving from a group to -1 redraws the list once.
			if (firstVisibleGroupPos1 != firstVisibleGroupPos && adapterAlarm != null) {
				Logger2.debug(TAG, "updatePinnedHeader notifyDataSetChanged firstVisibleGroupPos=" + firstVisibleGroupPos1 + "  this.firstVisibleGroupPos=" + firstVisibleGroupPos);
				adapterAlarm.notifyDataSetChanged();
			}
			this.firstVisibleGroupPos = firstVisibleGroupPos1;

		} else {
			if (firstVisibleGroupPos1 != firstVisibleGroupPos || TextUtils.isEmpty(text_s)) {
				// 不同时间的数据
				Logger2.debug(TAG, "updatePinnedHeader notifyDataSetChanged firstVisibleGroupPos=" + firstVisibleGroupPos1 + "  this.firstVisibleGroupPos=" + firstVisibleGroupPos);
				headerView.setVisibility(View.VISIBLE);
				ly_time.setVisibility(View.VISIBLE);
				headerView.findViewById(R.id.ll_alarm_pinned_header).setVisibility(View.VISIBLE);
				// With an hour filter set, the header shows it with a clear action that empties
				// Time_filter_Hour, reloads and scrolls to the top.
				if (!TextUtils.isEmpty(Time_filter_Hour)) {
					filterLayout.setVisibility(View.VISIBLE);
					tv_message_time_filter_aa.setText(Time_filter_Hour);
					image_message_time_filter.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Time_filter_Hour = "";
							filterLayout.setVisibility(View.GONE);
							showWarningMessages();
							scrollListViewToTop();

						}
					});
				} else {
					filterLayout.setVisibility(View.GONE);
				}

				final MessageAlarms group = (MessageAlarms) adapterAlarm.getGroup(firstVisibleGroupPos1);
				String dsds = CalendarUtils.formatGroupTitle(group.getTitle());
				String today_yesterday = DateUtils.formatDayLabel(dsds);

				firstVisibleGroupTime.setText(today_yesterday);
				timeTotalcount.setText(" " + group.getMessageAlarms().size() + " ");
				this.firstVisibleGroupPos = firstVisibleGroupPos1;
			}
		}
	}

	public void pinnedHeaderClick(int groupPosition) {
	}

	/**
	 * Registers the push receiver, paired with onPause, requests AI labels when none are cached,
	 * updates the header actions, runs logged-in resume work, and re-evaluates the upgrade tips
	 * and the paid-conversion page.
	 */
	@Override
	public void onResume() {
		super.onResume();
		registerPushMsgReceiver();
		Logger2.debug("", "onResume.AlarmMessageFragment");
		if (AiLabelManager.getInstance().getAiLabels().size() == 0) {
			AiLabelManager.getInstance().requestLabels();
		}
		navigateUiShow();
		if (ActivityStack.isLoggedIn) {
			doResume();
		}

		QueryUserValidGrant();
		upgrade_your_device_tip_15();

		loadFirstPurchaseConfig();
	}

	/**
	 * Undoes the receiver registration from onResume, clears offlineMessagesLoaded until the next
	 * sync ends, and dismisses any open detail dialog.
	 */
	@Override
	public void onPause() {
		super.onPause();
		ActivityStack.offlineMessagesLoaded = false;
		if (msgReceiver != null) {
			getActivity().unregisterReceiver(msgReceiver);
		}
		msgReceiver = null;
		if (messageDetailDialog != null) {
			messageDetailDialog.dismiss();
		}
	}

	/**
	 * Stop work is limited to logged-in sessions, like the resume work.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (ActivityStack.isLoggedIn) {
			doStop();
		}
	}

	/**
	 * Cancels the offline-message and push-status requests by tag, then releases the view
	 * bindings; the null checks elsewhere cover callbacks that still arrive.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		RequestManager.getInstance().cancelRequest("GetMsgIdOfflineMessageEntity");
		RequestManager.getInstance().cancelRequest("get_offline_message_all");
		RequestManager.getInstance().cancelRequest(GetPushSubscribeStatusTag);
		unbinder.unbind();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	/**
	 * With no devices every header action hides; otherwise, outside edit mode, filter and edit
	 * show, AI search shows when enabled and smart review unless CommonUtils hides it. Returns
	 * early once the views are unbound.
	 */
	private void navigateUiShow() {
		if (img_smart_review == null) {
			return;
		}

		getDeviceList();
		if (listDevice.isEmpty()) {
			img_smart_review.setVisibility(View.GONE);
			img_alerts_ai_search.setVisibility(View.GONE);
			img_navigate_rightfilter.setVisibility(View.GONE);
			img_navigate_right_select.setVisibility(View.GONE);
		} else {
			if (!isShowWarnDeleteView) {
				img_alerts_ai_search.setVisibility(View.VISIBLE);
				if (!ActivityStack.isAiSearchEnabled) {
					img_alerts_ai_search.setVisibility(View.GONE);
				}
				img_navigate_rightfilter.setVisibility(View.VISIBLE);


				if (CommonUtils.isSmartReviewHidden()) {
					img_smart_review.setVisibility(View.GONE);
				} else {
					img_smart_review.setVisibility(View.VISIBLE);
				}
				img_navigate_right_select.setVisibility(View.VISIBLE);
			}
		}
	}

	// 全部设备都没有开通云视频权益时返回 true，有设备开通时清除15天提示的记录
	private boolean isNeedPurchase15Days() {
		// True only when there is at least one active camera and none uses a cloud service; an
		// empty camera list gives false. Any camera with a service also clears the stored
		// fifteen-day date.
		boolean showTip = false;
		for (Camera fosCamera : ActivityStack.activeDevices) {
			if (fosCamera.getUsingCloudService() != null) {
				new AppSettings(getContext()).putStringValue("upgrade_your_device_tip_15", "");
				showTip = false;
				break;
			}
			showTip = true;
		}
		return showTip;
	}


	/**
	 * Shows the fifteen-day tip when isNeedPurchase15Days holds and the stored date is missing or
	 * more than fifteen days old. Example: a stored date D shows the tip again once now is after
	 * midnight of D plus 15 days. An unparsable stored date throws a RuntimeException.
	 */
	private void upgrade_your_device_tip_15() {
		if (!ActivityStack.isUpgradeTipEnabled) {
			return;
		}
		// Called before the stored date is read, because it may clear that date.
		boolean isNeedPurchase15Days = isNeedPurchase15Days();
		AppSettings appSettings = new AppSettings(getContext());
		String string_setting = appSettings.getStringValue("upgrade_your_device_tip_15");

		boolean isTipTimeOut = false;
		// 获取当前的 年月日，转换为  yyyy-MM-dd 的格式
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		if (!TextUtils.isEmpty(string_setting)) {
			Date parse = null;
			try {
				parse = sdf.parse(string_setting);
			} catch (ParseException e) {
				throw new RuntimeException(e);
			}
			// 设置 Calendar 实例的日期为字符串对应的日期
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(parse);
			// 添加 15 天
			calendar.add(Calendar.DAY_OF_YEAR, 15);

			// 获取新日期
			Date newDate = calendar.getTime();
			// 现在的数据是否超过15天
			isTipTimeOut = new Date().after(newDate);
		} else {
			// 没有存储数据时直接展示
			isTipTimeOut = true;
		}
		if (ll_message_upgrade_service_tip != null) {
			ll_message_upgrade_service_tip.setVisibility(isNeedPurchase15Days && isTipTimeOut ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Refreshes whether the account has an active smart service, then re-evaluates both upgrade
	 * prompts: the seven-day banner when any active camera lacks a cloud service, and the
	 * fifteen-day tip when all of them lack one.
	 */
	private void queryUserUsingService() {
		QueryUserUsingServiceEntity request = new QueryUserUsingServiceEntity();

		ResponseListener listener = new ResponseListener() {
			@Override
			public void onResponseSucceed(ResponseInfo response, Object result) {
				// The account has the smart service while one of its services is in effect.
				boolean hasService = false;
				// Any ACTIVE_SUCCESS entry sets the flag, and a result that is not a List counts
				// as no service. Example: statuses [other, ACTIVE_SUCCESS] give true.
				for (Object service : result instanceof List ? (List<?>) result : new ArrayList<>()) {
					hasService |= ((CurrentCloudServcer) service).getStatus() == ECloudServiceStatus.ACTIVE_SUCCESS;
				}
				ZendevoApplication.isHasSmartService = hasService;
				//判断 当前设备下是否有设备没有开通套餐
				boolean isNeedPurchase = isBuyCloudVideoPrivilege();


				AppSettings appSettings = new AppSettings(getContext());
				String string_setting = appSettings.getStringValue("upgrade_your_device_tip");

				boolean isTipTimeOut = false;
				// 获取当前的 年月日，转换为  yyyy-MM-dd 的格式
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
				// The banner shows only once now is past the stored close date plus seven days;
				// with nothing stored it shows at once.
				if (!TextUtils.isEmpty(string_setting)) {
					Date parse = null;
					try {
						parse = sdf.parse(string_setting);
					} catch (ParseException e) {
						throw new RuntimeException(e);
					}
					// 设置 Calendar 实例的日期为字符串对应的日期
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(parse);
					// 添加 7 天
					calendar.add(Calendar.DAY_OF_YEAR, 7);

					// 获取新日期
					Date newDate = calendar.getTime();
					// 现在的数据是  否超过7天
					isTipTimeOut = new Date().after(newDate);
				} else {
					// 没有存储数据时直接展示
					isTipTimeOut = true;
				}
				if (rl_upgrade_your_device != null) {
					rl_upgrade_your_device.setVisibility(isNeedPurchase && isTipTimeOut ? View.VISIBLE : View.GONE);
				}
				if (ActivityStack.isUpgradeTipEnabled) {
					boolean isNeedPurchase15Days = isNeedPurchase15Days();
					String string_setting_15 = appSettings.getStringValue("upgrade_your_device_tip_15");
					boolean isTipTimeOut15;
					if (!TextUtils.isEmpty(string_setting_15)) {
						Date parse = null;
						try {
							parse = sdf.parse(string_setting_15);
						} catch (ParseException e) {
							throw new RuntimeException(e);
						}
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(parse);
						// 添加 15 天
						calendar.add(Calendar.DAY_OF_YEAR, 15);
						Date newDate = calendar.getTime();
						isTipTimeOut15 = new Date().after(newDate);
					} else {
						// Unlike upgrade_your_device_tip_15, a missing date here is stored as
						// today and the tip stays hidden, so the fifteen days count from the first
						// time every camera was seen without a service.
						if (isNeedPurchase15Days) {
							// 存储当前日期到缓存
							appSettings.putStringValue("upgrade_your_device_tip_15", sdf.format(new Date()));
						}
						// 没有存储数据时初始为 false
						isTipTimeOut15 = false;
					}
					if (ll_message_upgrade_service_tip != null) {
						ll_message_upgrade_service_tip.setVisibility(isNeedPurchase15Days && isTipTimeOut15 ? View.VISIBLE : View.GONE);
					}
				}
			}

			@Override
			public void onResponseFailed(ResponseInfo response, int code, String errorMsg) {
			}
		};
		RequestManager.getInstance().enqueue(RequestManager.createRequest(listener, request).build());
	}

	/**
	 * True when at least one active camera has no cloud service; an empty camera list gives false.
	 */
	private boolean isBuyCloudVideoPrivilege() {
		boolean isNeedPurchase = false; //是否有设备没有开通云视频权益

		for (Camera fosCamera : ActivityStack.activeDevices) {
			if (fosCamera.getUsingCloudService() == null) {
				isNeedPurchase = true;
				break;
			}
		}
		return isNeedPurchase;
	}

	/**
	 * Opens the free-offer page from this screen only when the feature is on, the message page has
	 * never recorded showing it, and the main page showed its half screen more than 3 and less
	 * than 15 days ago.
	 */
	private void loadFirstPurchaseConfig() {
		if (!CommonUtils.isPaidConversionEnabled()) {
			return;
		}

		boolean isFullScreen = false;
		AppSettings set = new AppSettings(ZendevoApplication.getInstance());
		long messagePageGetFreeHalfScreenShown = set.getMessagePageGetFreeHalfScreenShown();
		long halfScreenShown = System.currentTimeMillis() - set.getMainPageGetFreeHalfScreenShown();
		// Int millisecond bounds: 3 days is 259,200,000 and 15 days 1,296,000,000, both within int
		// range. Example: a half screen shown 5 days ago gives 432,000,000, inside the window; a
		// stored main-page time of 0 makes the elapsed value the whole current epoch time, far
		// outside it.
		boolean is3daysLeftTime = (3 * 24 * 60 * 60 * 1000 < halfScreenShown) && (15 * 24 * 60 * 60 * 1000 > halfScreenShown);
		if (messagePageGetFreeHalfScreenShown == 0 && is3daysLeftTime) {
			isFullScreen = true;
		} else {
			isFullScreen = false;
		}
		if (isFullScreen) {
			Account account = Account.getInstance();
			if (account != null && account.getPaidConversionConfig() != null) {
				PaidConversionConfig config = account.getPaidConversionConfig();
				// 检测是否匹配场景规则
				if (config != null && 1 == config.getMatch() && EPaidConversionType.GET_FREE == config.getConversion_type()) {
					// The shown time is saved before the delayed open, so a quick return to this
					// screen does not schedule a second page.
					set.setMessagePageGetFreeHalfScreenShown(System.currentTimeMillis());
					// Runs on mainThread after FIRST_PURCHASE_CONFIG_DELAY_MS, reading the
					// activity only when the delay ends.
					mainThread.postDelayed(new Runnable() {
						@Override
						public void run() {
							CommonUtils.openWebPage(getActivity(), config.getUrl(), false);
						}
					}, FIRST_PURCHASE_CONFIG_DELAY_MS);
				}
			}
		}
	}
}
