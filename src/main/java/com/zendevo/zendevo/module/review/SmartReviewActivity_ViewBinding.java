/*
 * Wires the activity to its layout in ButterKnife fashion. The constructor looks up each required
 * view in source, casts it to the field's type and stores it in the activity. For the seven
 * clickable views it also installs a DebouncingOnClickListener that forwards to target.onClick,
 * and keeps its own reference to each of those views. unbind nulls the activity's fields, detaches
 * those listeners and drops the target. A second call to unbind throws IllegalStateException.
 */
package com.zendevo.zendevo.module.review;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import com.ivyiot.IvySmart.R;

public class SmartReviewActivity_ViewBinding implements Unbinder {
  private SmartReviewActivity target;

  /**
   * These references let unbind remove the listeners after the activity's own fields have been
   * nulled; calendar_all has no activity field, so this class holds the only reference to it.
   */
  private View viewNavigateTitle;

  private View viewNavigateRight;

  private View viewNavigateLeft;

  private View viewPreMonthRich;

  private View viewNextMonthRich;

  private View viewCalendarToday;

  private View viewCalendarAll;

  /**
   * findRequiredView throws if an id is missing from source; the description strings only name the
   * field or method in that error.
   */
  @UiThread
  public SmartReviewActivity_ViewBinding(SmartReviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navigate_title, "field 'navigate_title' and method 'onClick'");
    target.navigate_title = Utils.castView(view, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    viewNavigateTitle = view;
    // The debouncing wrapper drops repeated taps before they reach onClick, and every clickable
    // view shares the one onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is bound as a plain View with no click handler; the activity only changes its
    // visibility.
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    view = Utils.findRequiredView(source, R.id.im_navigate_right, "field 'img_navigate_rightcalendar' and method 'onClick'");
    target.img_navigate_rightcalendar = Utils.castView(view, R.id.im_navigate_right, "field 'img_navigate_rightcalendar'", ImageView.class);
    viewNavigateRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_navigate_left, "field 'iv_navigate_left' and method 'onClick'");
    target.iv_navigate_left = Utils.castView(view, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_calendar_view_richmedia = Utils.findRequiredView(source, R.id.ly_calendar_view_richmedia, "field 'ly_calendar_view_richmedia'");
    target.vp_calendarRich = Utils.findRequiredViewAsType(source, R.id.vp_calendarRich, "field 'vp_calendarRich'", ViewPager.class);
    target.tvCurrentMonthRich = Utils.findRequiredViewAsType(source, R.id.tvCurrentMonthRich, "field 'tvCurrentMonthRich'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_PreMonthRich, "field 'iv_PreMonthRich' and method 'onClick'");
    target.iv_PreMonthRich = Utils.castView(view, R.id.iv_PreMonthRich, "field 'iv_PreMonthRich'", ImageView.class);
    viewPreMonthRich = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_NextMonthRich, "field 'iv_NextMonthRich' and method 'onClick'");
    target.iv_NextMonthRich = Utils.castView(view, R.id.iv_NextMonthRich, "field 'iv_NextMonthRich'", ImageView.class);
    viewNextMonthRich = view;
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
    target.lv_smart_review = Utils.findRequiredViewAsType(source, R.id.lv_smart_review, "field 'lv_smart_review'", PinnedHeaderExpandableListView.class);
    // calendar_all is bound only for its click and is stored in viewCalendarAll.
    view = Utils.findRequiredView(source, R.id.calendar_all, "method 'onClick'");
    viewCalendarAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled first, which makes a second call fail fast instead of clearing the
    // fields twice.
    SmartReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.img_navigate_rightcalendar = null;
    target.iv_navigate_left = null;
    target.ly_calendar_view_richmedia = null;
    target.vp_calendarRich = null;
    target.tvCurrentMonthRich = null;
    target.iv_PreMonthRich = null;
    target.iv_NextMonthRich = null;
    target.calendar_today = null;
    target.lv_smart_review = null;

    // Each listener is removed before the reference is dropped, so the views no longer call into
    // the unbound activity.
    viewNavigateTitle.setOnClickListener(null);
    viewNavigateTitle = null;
    viewNavigateRight.setOnClickListener(null);
    viewNavigateRight = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewPreMonthRich.setOnClickListener(null);
    viewPreMonthRich = null;
    viewNextMonthRich.setOnClickListener(null);
    viewNextMonthRich = null;
    viewCalendarToday.setOnClickListener(null);
    viewCalendarToday = null;
    viewCalendarAll.setOnClickListener(null);
    viewCalendarAll = null;
  }
}
