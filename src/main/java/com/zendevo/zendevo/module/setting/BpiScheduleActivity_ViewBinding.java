/*
 * Connects a BpiScheduleActivity's view fields to widgets found under a given root view, sends
 * clicks from seven widgets to the activity's onClick, and undoes all of it in unbind. The
 * constructor looks up each id in source and casts it where a field needs a specific widget type.
 * It stores the result on the target, and for clickable ids it also keeps the view in a private
 * field so unbind can detach its listener later. Every lookup is required, so a layout lacking any
 * of these ids fails while binding rather than leaving a null field. unbind may run only once: it
 * drops the target, nulls every bound field, then removes each listener.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.ScheduleTable;
import com.ivyiot.IvySmart.R;

public class BpiScheduleActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private BpiScheduleActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the six other
   * view fields below.
   */
  private View viewTvCancel;

  private View viewTvConfirm;

  private View viewScheduleAdd;

  private View viewScheduleEnable;

  private View viewNavigateLeft;

  private View viewScheduleClean;

  private View viewScheduleDefault;

  /**
   * Must run on the main thread because it touches the view hierarchy. The quoted strings name the
   * field or method being bound and appear only in the error raised when an id is missing or has
   * the wrong type.
   */
  @UiThread
  public BpiScheduleActivity_ViewBinding(final BpiScheduleActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup, because the same view must be both cast
    // into a field and given a listener.
    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mScheTab = Utils.findRequiredViewAsType(source, R.id.sche_tab, "field 'mScheTab'", ScheduleTable.class);
    // For widgets that are both a field and a click target, the view is found once and then cast,
    // so the listener goes on the very instance the field holds.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    // A DebouncingOnClickListener ignores a click that arrives before an earlier one has cleared
    // on the next main-thread pass, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every bound click shares the activity's single onClick, which must tell the widgets
        // apart by the clicked view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLlScheduleTime = Utils.findRequiredViewAsType(source, R.id.schedule_time_container, "field 'mLlScheduleTime'", LinearLayout.class);
    target.mScheduleSelect = Utils.findRequiredViewAsType(source, R.id.rl_schedule_select, "field 'mScheduleSelect'", RelativeLayout.class);
    target.mCbSun = Utils.findRequiredViewAsType(source, R.id.cb_sun, "field 'mCbSun'", RadioButton.class);
    target.mCbMon = Utils.findRequiredViewAsType(source, R.id.cb_mon, "field 'mCbMon'", RadioButton.class);
    target.mCbTue = Utils.findRequiredViewAsType(source, R.id.cb_tue, "field 'mCbTue'", RadioButton.class);
    target.mCbWed = Utils.findRequiredViewAsType(source, R.id.cb_wed, "field 'mCbWed'", RadioButton.class);
    target.mCbThu = Utils.findRequiredViewAsType(source, R.id.cb_thu, "field 'mCbThu'", RadioButton.class);
    target.mCbFri = Utils.findRequiredViewAsType(source, R.id.cb_fri, "field 'mCbFri'", RadioButton.class);
    target.mCbSat = Utils.findRequiredViewAsType(source, R.id.cb_sat, "field 'mCbSat'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_schedule_add, "field 'mAdd' and method 'onClick'");
    target.mAdd = Utils.castView(view, R.id.tv_schedule_add, "field 'mAdd'", TextView.class);
    viewScheduleAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Android flips a ToggleButton's checked state before its click listener runs, so onClick
    // already sees the new state.
    view = Utils.findRequiredView(source, R.id.tb_schedule_enable, "field 'mTbDetectEnable' and method 'onClick'");
    target.mTbDetectEnable = Utils.castView(view, R.id.tb_schedule_enable, "field 'mTbDetectEnable'", ToggleButton.class);
    viewScheduleEnable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mSvScheduleTime = Utils.findRequiredViewAsType(source, R.id.sv_schedule_time, "field 'mSvScheduleTime'", ScrollView.class);
    target.mScheduleDateGroup = Utils.findRequiredViewAsType(source, R.id.ll_schedule_date, "field 'mScheduleDateGroup'", RadioGroup.class);
    // These three ids have no field on the activity; they are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_clean, "method 'onClick'");
    viewScheduleClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_default, "method 'onClick'");
    viewScheduleDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Nulling the fields leaves the activity holding no views after its layout is gone, and removing
   * the listeners stops the views from reaching the activity through the anonymous listeners.
   */
  @Override
  public void unbind() {
    BpiScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.mScheTab = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;
    target.mLlScheduleTime = null;
    target.mScheduleSelect = null;
    target.mCbSun = null;
    target.mCbMon = null;
    target.mCbTue = null;
    target.mCbWed = null;
    target.mCbThu = null;
    target.mCbFri = null;
    target.mCbSat = null;
    target.mAdd = null;
    target.mTbDetectEnable = null;
    target.mSvScheduleTime = null;
    target.mScheduleDateGroup = null;

    // Listeners are removed through the saved views because three of the clickable views never had
    // an activity field.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewScheduleAdd.setOnClickListener(null);
    viewScheduleAdd = null;
    viewScheduleEnable.setOnClickListener(null);
    viewScheduleEnable = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewScheduleClean.setOnClickListener(null);
    viewScheduleClean = null;
    viewScheduleDefault.setOnClickListener(null);
    viewScheduleDefault = null;
  }
}
