/*
 * Wires an AlarmMessageFragment to the views of an inflated layout and later releases them. The
 * constructor looks up each view by its resource id in the given source view and stores it in the
 * fragment's fields, cast where a concrete widget type is needed. It attaches a debouncing click
 * listener to 26 of these views, and each listener forwards to the fragment's single onClick(View)
 * method. Each clickable view is also kept in a private field here so that unbind() can detach its
 * listener. unbind() may be called at most once and nulls every fragment field and every kept view
 * that the constructor set.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.week.WeekCalendarView;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import com.ivyiot.IvySmart.R;

/**
 * Holds one binding per fragment instance; through the Unbinder contract the fragment drops all of
 * these view references with a single unbind() call.
 */
public class AlarmMessageFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set in the constructor and cleared first in unbind(), so a null
   * value marks this binding as already released.
   */
  private AlarmMessageFragment target;

  /**
   * This and the following view fields keep the 26 click-bound views so unbind() can remove their
   * listeners; the last eight, from viewMessageUpgradeServiceUpgrade onward, are stored only here
   * and have no matching field in the fragment.
   */
  private View viewTvSwitch;

  private View viewLyListview;

  private View viewIvPreMonthRich;

  private View viewIvNextMonthRich;

  private View viewImgNavigateRightfilter;

  private View viewImgCancel;

  private View viewImgSelect;

  private View viewCalendarToday;

  private View viewImgAlertsAiSearch;

  private View viewTvMessageTimeFilter;

  private View viewRlUpgradeYourDevice;

  private View viewImgBannerClose;

  private View viewTvGoOpenNotice;

  private View viewIvNoticeTipClose;

  private View viewImgSmartReview;

  private View viewImgAlertsSetting;

  private View viewImgNavigateRightSelect;

  private View viewTvMessageViewHelp;

  private View viewMessageUpgradeServiceUpgrade;

  private View viewMessageUpgradeServiceClose;

  private View viewCalendarAll;

  private View viewLyInCalendarDateRich;

  private View viewLyDateSevenRich;

  private View viewSpBetweenDateSeven;

  private View viewAlarmMarkAllRead;

  private View viewIvAlarmDateCalendar;

  /**
   * Must run on the main thread because it touches views and sets listeners. Every lookup is
   * required: if an id is absent from source, or a view has an unexpected type, Utils throws an
   * IllegalStateException whose message includes the quoted description, and binding stops at that
   * point with earlier fields already assigned.
   */
  @UiThread
  public AlarmMessageFragment_ViewBinding(final AlarmMessageFragment target, View source) {
    this.target = target;

    // Fields declared as plain View are filled with findRequiredView, which only checks that the
    // id exists; no cast is applied.
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.ly_navigate_message_bar = Utils.findRequiredView(source, R.id.ly_navigate_message_bar, "field 'ly_navigate_message_bar'");
    target.ly_navigate_bar = Utils.findRequiredView(source, R.id.ly_navigate_bar, "field 'ly_navigate_bar'");
    target.ll_titleanddown = Utils.findRequiredView(source, R.id.ll_titleanddown, "field 'll_titleanddown'");
    target.ly_list_button = Utils.findRequiredView(source, R.id.ly_list_button, "field 'ly_list_button'");
    // findRequiredViewAsType finds and casts in one call, here to the custom expandable list
    // widget, so a layout that uses another class at this id fails during binding rather than at
    // first use.
    target.lv_alarm = Utils.findRequiredViewAsType(source, R.id.lv_alarm, "field 'lv_alarm'", PinnedHeaderExpandableListView.class);
    target.ly_view_havemessage = Utils.findRequiredView(source, R.id.ly_view_havemessage, "field 'ly_view_havemessage'");
    target.ly_view_no_message = Utils.findRequiredView(source, R.id.ly_view_no_message, "field 'ly_view_no_message'");
    // One scratch variable is reused for each clickable view: the view is found once, cast for the
    // fragment field, remembered for unbind(), then given a listener.
    View view;
    // The description names both the field and onClick so a lookup error reports every binding
    // that depends on this id.
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tv_switch' and method 'onClick'");
    target.tv_switch = Utils.castView(view, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    viewTvSwitch = view;
    // The anonymous listener captures target, so while the view holds it the fragment stays
    // reachable; unbind() detaches it for that reason. DebouncingOnClickListener suppresses rapid
    // repeat clicks and calls doClick for the ones it lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same handler, which receives the clicked view v as the
        // only hint of which control fired; a new clickable id added here must also be handled in
        // the fragment's onClick.
        target.onClick(v);
      }
    });
    // Found and cast in one call because no listener is attached; this view is only displayed, not
    // clicked, as far as this class wires it.
    target.tv_pushclose = Utils.findRequiredViewAsType(source, R.id.tv_pushclose, "field 'tv_pushclose'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_listview, "field 'ly_listview' and method 'onClick'");
    // The list view container is needed only as a View, so it is assigned without castView and any
    // view type at this id is accepted.
    target.ly_listview = view;
    viewLyListview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_calendar_view_richmedia = Utils.findRequiredView(source, R.id.ly_calendar_view_richmedia, "field 'ly_calendar_view_richmedia'");
    target.tvCurrentMonthRich = Utils.findRequiredViewAsType(source, R.id.tvCurrentMonthRich, "field 'tvCurrentMonthRich'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_PreMonthRich, "field 'iv_PreMonthRich' and method 'onClick'");
    target.iv_PreMonthRich = Utils.castView(view, R.id.iv_PreMonthRich, "field 'iv_PreMonthRich'", ImageView.class);
    viewIvPreMonthRich = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_NextMonthRich, "field 'iv_NextMonthRich' and method 'onClick'");
    target.iv_NextMonthRich = Utils.castView(view, R.id.iv_NextMonthRich, "field 'iv_NextMonthRich'", ImageView.class);
    viewIvNextMonthRich = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Typed as the androidx ViewPager, so the layout must use that class or a subclass at this id.
    target.vp_calendarRich = Utils.findRequiredViewAsType(source, R.id.vp_calendarRich, "field 'vp_calendarRich'", ViewPager.class);
    target.iv_navigate_left = Utils.findRequiredViewAsType(source, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
    // As with every clickable view, the cast happens before the listener is set, so if the cast
    // fails the listener is never attached.
    view = Utils.findRequiredView(source, R.id.img_navigate_rightfilter, "field 'img_navigate_rightfilter' and method 'onClick'");
    target.img_navigate_rightfilter = Utils.castView(view, R.id.img_navigate_rightfilter, "field 'img_navigate_rightfilter'", ImageView.class);
    viewImgNavigateRightfilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_select = Utils.findRequiredView(source, R.id.rl_select, "field 'rl_select'");
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'img_cancel' and method 'onClick'");
    target.img_cancel = Utils.castView(view, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
    viewImgCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_select_title = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tv_select_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_select, "field 'img_select' and method 'onClick'");
    target.img_select = Utils.castView(view, R.id.img_select, "field 'img_select'", ImageView.class);
    viewImgSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_today, "field 'calendar_today' and method 'onClick'");
    target.calendar_today = Utils.castView(view, R.id.calendar_today, "field 'calendar_today'", TextView.class);
    viewCalendarToday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_no_contacter = Utils.findRequiredViewAsType(source, R.id.iv_no_contacter, "field 'iv_no_contacter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_alerts_ai_search, "field 'img_alerts_ai_search' and method 'onClick'");
    target.img_alerts_ai_search = Utils.castView(view, R.id.img_alerts_ai_search, "field 'img_alerts_ai_search'", ImageView.class);
    viewImgAlertsAiSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_message_time_filter = Utils.findRequiredView(source, R.id.ly_message_time_filter, "field 'ly_message_time_filter'");
    view = Utils.findRequiredView(source, R.id.tv_message_time_filter, "field 'tv_message_time_filter' and method 'onClick'");
    target.tv_message_time_filter = Utils.castView(view, R.id.tv_message_time_filter, "field 'tv_message_time_filter'", TextView.class);
    viewTvMessageTimeFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View, so any view type at this id works; clicks still reach onClick.
    view = Utils.findRequiredView(source, R.id.rl_upgrade_your_device, "field 'rl_upgrade_your_device' and method 'onClick'");
    target.rl_upgrade_your_device = view;
    viewRlUpgradeYourDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_banner_close, "field 'img_banner_close' and method 'onClick'");
    target.img_banner_close = Utils.castView(view, R.id.img_banner_close, "field 'img_banner_close'", ImageView.class);
    viewImgBannerClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Not clickable here, so it gets no listener and no private field; unbind() only nulls the
    // fragment field.
    target.ll_message_upgrade_service_tip = Utils.findRequiredView(source, R.id.ll_message_upgrade_service_tip, "field 'll_message_upgrade_service_tip'");
    // Typed as LinearLayout, which lets the fragment use that container's own methods; a different
    // container class at this id makes the cast fail.
    target.ll_notice_tip = Utils.findRequiredViewAsType(source, R.id.ll_notice_tip, "field 'll_notice_tip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_go_open_notice, "field 'tv_go_open_notice' and method 'onClick'");
    target.tv_go_open_notice = Utils.castView(view, R.id.tv_go_open_notice, "field 'tv_go_open_notice'", TextView.class);
    viewTvGoOpenNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_notice_content = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tv_notice_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_notice_tip_close, "field 'iv_notice_tip_close' and method 'onClick'");
    target.iv_notice_tip_close = Utils.castView(view, R.id.iv_notice_tip_close, "field 'iv_notice_tip_close'", ImageView.class);
    viewIvNoticeTipClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Kept as a plain View with no listener; only the fragment field refers to it.
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    view = Utils.findRequiredView(source, R.id.img_smart_review, "field 'img_smart_review' and method 'onClick'");
    target.img_smart_review = Utils.castView(view, R.id.img_smart_review, "field 'img_smart_review'", ImageView.class);
    viewImgSmartReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_alerts_setting, "field 'img_alerts_setting' and method 'onClick'");
    target.img_alerts_setting = Utils.castView(view, R.id.img_alerts_setting, "field 'img_alerts_setting'", ImageView.class);
    viewImgAlertsSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_navigate_right_select, "field 'img_navigate_right_select' and method 'onClick'");
    target.img_navigate_right_select = Utils.castView(view, R.id.img_navigate_right_select, "field 'img_navigate_right_select'", ImageView.class);
    viewImgNavigateRightSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The RecyclerView and the week calendar widget are bound without listeners; no item or date
    // click handling for them is set up in this class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.weekCalendar = Utils.findRequiredViewAsType(source, R.id.weekCalendar, "field 'weekCalendar'", WeekCalendarView.class);
    target.ll_week_calendar = Utils.findRequiredView(source, R.id.ll_week_calendar, "field 'll_week_calendar'");
    view = Utils.findRequiredView(source, R.id.tv_message_view_help, "field 'tv_message_view_help' and method 'onClick'");
    target.tv_message_view_help = Utils.castView(view, R.id.tv_message_view_help, "field 'tv_message_view_help'", TextView.class);
    viewTvMessageViewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views are bound only for their click: the description names just the method,
    // nothing is written to the fragment, and the private field is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.message_upgrade_service_upgrade, "method 'onClick'");
    viewMessageUpgradeServiceUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_upgrade_service_close, "method 'onClick'");
    viewMessageUpgradeServiceClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_all, "method 'onClick'");
    viewCalendarAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_in_calendar_dateRich, "method 'onClick'");
    viewLyInCalendarDateRich = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_date_sevenRich, "method 'onClick'");
    viewLyDateSevenRich = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_between_date_seven, "method 'onClick'");
    viewSpBetweenDateSeven = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_mark_all_read, "method 'onClick'");
    viewAlarmMarkAllRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last binding; the constructor sets 42 fragment fields in total, and unbind() nulls the same
    // 42.
    view = Utils.findRequiredView(source, R.id.iv_alarm_date_calendar, "method 'onClick'");
    viewIvAlarmDateCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the fragment's view references and detaches every listener set in the constructor; a
   * second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    // Copies target to a local before the field is cleared so the rest of the method can still
    // write to the fragment.
    AlarmMessageFragment target = this.target;
    // This check makes a repeated unbind() fail with a clear message instead of a
    // NullPointerException on the fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any other step means that even if a later line throws, this
    // binding is already marked as released.
    this.target = null;

    // Nulls each fragment field in the order the constructor set it, so the fragment holds no
    // views from this layout afterwards and must not read these fields until they are bound again.
    target.btn_navigate_right = null;
    target.ly_navigate_message_bar = null;
    target.ly_navigate_bar = null;
    target.ll_titleanddown = null;
    target.ly_list_button = null;
    target.lv_alarm = null;
    target.ly_view_havemessage = null;
    target.ly_view_no_message = null;
    target.tv_switch = null;
    target.tv_pushclose = null;
    target.ly_listview = null;
    target.ly_calendar_view_richmedia = null;
    target.tvCurrentMonthRich = null;
    target.iv_PreMonthRich = null;
    target.iv_NextMonthRich = null;
    target.vp_calendarRich = null;
    target.iv_navigate_left = null;
    target.img_navigate_rightfilter = null;
    target.rl_select = null;
    target.img_cancel = null;
    target.tv_select_title = null;
    target.img_select = null;
    target.calendar_today = null;
    target.iv_no_contacter = null;
    target.img_alerts_ai_search = null;
    target.ly_message_time_filter = null;
    target.tv_message_time_filter = null;
    target.rl_upgrade_your_device = null;
    target.img_banner_close = null;
    target.ll_message_upgrade_service_tip = null;
    target.ll_notice_tip = null;
    target.tv_go_open_notice = null;
    target.tv_notice_content = null;
    target.iv_notice_tip_close = null;
    target.status_bar_view = null;
    target.img_smart_review = null;
    target.img_alerts_setting = null;
    target.img_navigate_right_select = null;
    target.recyclerView = null;
    target.weekCalendar = null;
    target.ll_week_calendar = null;
    target.tv_message_view_help = null;

    // Each listener is removed before its view reference is dropped; setting a null click listener
    // releases the anonymous listener and with it the captured fragment. Within each pair the
    // order matters, because the field must still be non-null when setOnClickListener is called.
    viewTvSwitch.setOnClickListener(null);
    viewTvSwitch = null;
    viewLyListview.setOnClickListener(null);
    viewLyListview = null;
    viewIvPreMonthRich.setOnClickListener(null);
    viewIvPreMonthRich = null;
    viewIvNextMonthRich.setOnClickListener(null);
    viewIvNextMonthRich = null;
    viewImgNavigateRightfilter.setOnClickListener(null);
    viewImgNavigateRightfilter = null;
    viewImgCancel.setOnClickListener(null);
    viewImgCancel = null;
    viewImgSelect.setOnClickListener(null);
    viewImgSelect = null;
    viewCalendarToday.setOnClickListener(null);
    viewCalendarToday = null;
    viewImgAlertsAiSearch.setOnClickListener(null);
    viewImgAlertsAiSearch = null;
    viewTvMessageTimeFilter.setOnClickListener(null);
    viewTvMessageTimeFilter = null;
    viewRlUpgradeYourDevice.setOnClickListener(null);
    viewRlUpgradeYourDevice = null;
    viewImgBannerClose.setOnClickListener(null);
    viewImgBannerClose = null;
    viewTvGoOpenNotice.setOnClickListener(null);
    viewTvGoOpenNotice = null;
    viewIvNoticeTipClose.setOnClickListener(null);
    viewIvNoticeTipClose = null;
    viewImgSmartReview.setOnClickListener(null);
    viewImgSmartReview = null;
    viewImgAlertsSetting.setOnClickListener(null);
    viewImgAlertsSetting = null;
    viewImgNavigateRightSelect.setOnClickListener(null);
    viewImgNavigateRightSelect = null;
    viewTvMessageViewHelp.setOnClickListener(null);
    viewTvMessageViewHelp = null;
    // These eight views have no fragment field, so this is the only place their listeners are
    // released.
    viewMessageUpgradeServiceUpgrade.setOnClickListener(null);
    viewMessageUpgradeServiceUpgrade = null;
    viewMessageUpgradeServiceClose.setOnClickListener(null);
    viewMessageUpgradeServiceClose = null;
    viewCalendarAll.setOnClickListener(null);
    viewCalendarAll = null;
    viewLyInCalendarDateRich.setOnClickListener(null);
    viewLyInCalendarDateRich = null;
    viewLyDateSevenRich.setOnClickListener(null);
    viewLyDateSevenRich = null;
    viewSpBetweenDateSeven.setOnClickListener(null);
    viewSpBetweenDateSeven = null;
    viewAlarmMarkAllRead.setOnClickListener(null);
    viewAlarmMarkAllRead = null;
    // After this last pair the binding holds no references and cannot be reused; binding the
    // fragment again requires a new instance.
    viewIvAlarmDateCalendar.setOnClickListener(null);
    viewIvAlarmDateCalendar = null;
  }
}
