/*
 * Binds the views of AlertCycleActivity2's schedule screen into its fields and sends clicks from
 * six of them to the activity's one onClick handler. The constructor looks up each view by
 * resource id inside the given source view and casts it where a typed field needs it. It keeps the
 * clickable views so that unbind can later detach their listeners. unbind nulls the target's view
 * fields and the stored views, and a second call throws IllegalStateException, so it may run only
 * once per binding.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.ScheduleTable;
import com.ivyiot.IvySmart.R;

public class AlertCycleActivity2_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private AlertCycleActivity2 target;

  /**
   * This and the next five fields hold the clickable views only so unbind can remove their
   * listeners; leftNavView, cleanView and defaultView have no matching field on the target.
   */
  private View cancelView;

  private View confirmView;

  private View addView;

  private View leftNavView;

  private View cleanView;

  private View defaultView;

  /**
   * Must run on the main thread; every lookup is a required one, so an id missing from the layout
   * makes the find call throw, with the quoted field or method name in the message.
   */
  @UiThread
  public AlertCycleActivity2_ViewBinding(AlertCycleActivity2 target, View source) {
    this.target = target;

    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mScheTab = Utils.findRequiredViewAsType(source, R.id.sche_tab_ipc, "field 'mScheTab'", ScheduleTable.class);
    // Views that are both a field and a click target are first found untyped and then cast, so the
    // same View object can be stored for unbind and also given a listener.
    View view = Utils.findRequiredView(source, R.id.tv_cancel_ipc, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel_ipc, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener hands a click on to doClick only if an earlier debounced click is
    // not still being handled, which drops quick repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onClick, which must tell the views apart by their ids.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_ipc, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm_ipc, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlScheduleTime = Utils.findRequiredViewAsType(source, R.id.schedule_time_container_ipc, "field 'mLlScheduleTime'", LinearLayout.class);
    target.mScheduleSelect = Utils.findRequiredViewAsType(source, R.id.rl_schedule_select_ipc, "field 'mScheduleSelect'", RelativeLayout.class);
    // The seven weekday buttons are bound one by one with no listener; any reaction to them is
    // left to the activity.
    target.mCbSun = Utils.findRequiredViewAsType(source, R.id.cb_sun, "field 'mCbSun'", RadioButton.class);
    target.mCbMon = Utils.findRequiredViewAsType(source, R.id.cb_mon, "field 'mCbMon'", RadioButton.class);
    target.mCbTue = Utils.findRequiredViewAsType(source, R.id.cb_tue, "field 'mCbTue'", RadioButton.class);
    target.mCbWed = Utils.findRequiredViewAsType(source, R.id.cb_wed, "field 'mCbWed'", RadioButton.class);
    target.mCbThu = Utils.findRequiredViewAsType(source, R.id.cb_thu, "field 'mCbThu'", RadioButton.class);
    target.mCbFri = Utils.findRequiredViewAsType(source, R.id.cb_fri, "field 'mCbFri'", RadioButton.class);
    target.mCbSat = Utils.findRequiredViewAsType(source, R.id.cb_sat, "field 'mCbSat'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_schedule_add_ipc, "field 'mAdd' and method 'onClick'");
    target.mAdd = Utils.castView(view, R.id.tv_schedule_add_ipc, "field 'mAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSvScheduleTime = Utils.findRequiredViewAsType(source, R.id.sv_schedule_time_ipc, "field 'mSvScheduleTime'", ScrollView.class);
    target.mScheduleDateGroup = Utils.findRequiredViewAsType(source, R.id.ll_schedule_date_ipc, "field 'mScheduleDateGroup'", RadioGroup.class);
    // This view and the next two have no field on the target, so only the stored reference and the
    // listener exist for them.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    leftNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_clean_ipc, "method 'onClick'");
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_default_ipc, "method 'onClick'");
    defaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the resets below still reach
    // the activity.
    AlertCycleActivity2 target = this.target;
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
    target.mSvScheduleTime = null;
    target.mScheduleDateGroup = null;

    // Each listener is removed because the anonymous listeners reference the activity through
    // target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    addView.setOnClickListener(null);
    addView = null;
    leftNavView.setOnClickListener(null);
    leftNavView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    defaultView.setOnClickListener(null);
    defaultView = null;
  }
}
