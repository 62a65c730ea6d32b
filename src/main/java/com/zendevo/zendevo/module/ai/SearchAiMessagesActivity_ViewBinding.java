/*
 * Connects a SearchAiMessagesActivity to its inflated layout. The constructor looks up each view
 * by id under source, stores it in the matching activity field, and attaches click listeners that
 * all forward to the activity's single onClick(View) handler. Views that take a click are also
 * kept in private fields so unbind can later detach their listeners. The constructor must run once
 * the layout exists and before the activity touches those fields, and unbind reverses it and may
 * be called only once.
 */
package com.zendevo.zendevo.module.ai;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.AIFlowLayout;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import com.ivyiot.IvySmart.R;

public class SearchAiMessagesActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private SearchAiMessagesActivity target;

  /**
   * Each of these private view fields holds a view with a click listener attached, so unbind can
   * clear that listener. Views bound only as activity fields, with no click, need no entry here.
   */
  private View lyListviewView;

  private View ivPreMonthRichView;

  private View ivNextMonthRichView;

  private View calendarTodayView;

  private View calendarAllView;

  private View navDateView;

  private View navSearchView;

  private View ivDeleteView;

  private View btnNavigateLeftView;

  private View lyNavigateSaveView;

  /**
   * Runs on the UI thread after the activity's content view is set. Every lookup throws
   * IllegalStateException if the id is absent from source, naming the field or method from the
   * description string. A layout that drops any of these ids therefore fails here rather than
   * later with a null field.
   */
  @UiThread
  public SearchAiMessagesActivity_ViewBinding(SearchAiMessagesActivity target, View source) {
    this.target = target;

    // Reused for each click-bound lookup, so the same view can be stored in the activity field,
    // kept in a private field and given its listener.
    View view;
    target.ly_ai_search = Utils.findRequiredView(source, R.id.ly_ai_search, "field 'ly_ai_search'");
    target.fl_history = Utils.findRequiredViewAsType(source, R.id.fl_history, "field 'fl_history'", AIFlowLayout.class);
    target.ly_search_history = Utils.findRequiredView(source, R.id.ly_search_history, "field 'ly_search_history'");
    target.ly_delete = Utils.findRequiredView(source, R.id.ly_delete, "field 'ly_delete'");
    target.ll_no_search = Utils.findRequiredView(source, R.id.ll_no_search, "field 'll_no_search'");
    target.iv_no_search = Utils.findRequiredViewAsType(source, R.id.iv_no_search, "field 'iv_no_search'", ImageView.class);
    target.tv_no_search_tip = Utils.findRequiredViewAsType(source, R.id.tv_no_search_tip, "field 'tv_no_search_tip'", TextView.class);
    target.nav_etsearch = Utils.findRequiredViewAsType(source, R.id.nav_etsearch, "field 'nav_etsearch'", EditText.class);
    target.ly_view_havemessage = Utils.findRequiredView(source, R.id.ly_view_havemessage, "field 'ly_view_havemessage'");
    target.lv_alarm = Utils.findRequiredViewAsType(source, R.id.lv_alarm, "field 'lv_alarm'", PinnedHeaderExpandableListView.class);
    // ly_listview is both a field and a click target. It is declared as a plain View, so it needs
    // no castView check, unlike the image and text views below.
    view = Utils.findRequiredView(source, R.id.ly_listview, "field 'ly_listview' and method 'onClick'");
    target.ly_listview = view;
    lyListviewView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a double tap does not run onClick twice. The anonymous listener keeps a
    // reference to the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.ly_calendar_view_richmedia = Utils.findRequiredView(source, R.id.ly_calendar_view_richmedia, "field 'ly_calendar_view_richmedia'");
    target.tvCurrentMonthRich = Utils.findRequiredViewAsType(source, R.id.tvCurrentMonthRich, "field 'tvCurrentMonthRich'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_PreMonthRich, "field 'iv_PreMonthRich' and method 'onClick'");
    target.iv_PreMonthRich = Utils.castView(view, R.id.iv_PreMonthRich, "field 'iv_PreMonthRich'", ImageView.class);
    ivPreMonthRichView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_NextMonthRich, "field 'iv_NextMonthRich' and method 'onClick'");
    target.iv_NextMonthRich = Utils.castView(view, R.id.iv_NextMonthRich, "field 'iv_NextMonthRich'", ImageView.class);
    ivNextMonthRichView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.vp_calendarRich = Utils.findRequiredViewAsType(source, R.id.vp_calendarRich, "field 'vp_calendarRich'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.calendar_today, "field 'calendar_today' and method 'onClick'");
    target.calendar_today = Utils.castView(view, R.id.calendar_today, "field 'calendar_today'", TextView.class);
    calendarTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    // calendar_all and the views after it are bound only for clicks, so the activity has no field
    // for them and the description names only the method.
    view = Utils.findRequiredView(source, R.id.calendar_all, "method 'onClick'");
    calendarAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_date, "method 'onClick'");
    navDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_search, "method 'onClick'");
    navSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onClick'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_navigate_save, "method 'onClick'");
    lyNavigateSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and nulls target before clearing anything, so a repeated call sees null and throws
    // instead of touching a released activity.
    SearchAiMessagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_ai_search = null;
    target.fl_history = null;
    target.ly_search_history = null;
    target.ly_delete = null;
    target.ll_no_search = null;
    target.iv_no_search = null;
    target.tv_no_search_tip = null;
    target.nav_etsearch = null;
    target.ly_view_havemessage = null;
    target.lv_alarm = null;
    target.ly_listview = null;
    target.ly_calendar_view_richmedia = null;
    target.tvCurrentMonthRich = null;
    target.iv_PreMonthRich = null;
    target.iv_NextMonthRich = null;
    target.vp_calendarRich = null;
    target.calendar_today = null;
    target.tv_total = null;

    // Removing each listener breaks the view-to-activity link held by the anonymous listeners, and
    // nulling the private field releases the view from this binding.
    lyListviewView.setOnClickListener(null);
    lyListviewView = null;
    ivPreMonthRichView.setOnClickListener(null);
    ivPreMonthRichView = null;
    ivNextMonthRichView.setOnClickListener(null);
    ivNextMonthRichView = null;
    calendarTodayView.setOnClickListener(null);
    calendarTodayView = null;
    calendarAllView.setOnClickListener(null);
    calendarAllView = null;
    navDateView.setOnClickListener(null);
    navDateView = null;
    navSearchView.setOnClickListener(null);
    navSearchView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    lyNavigateSaveView.setOnClickListener(null);
    lyNavigateSaveView = null;
  }
}
