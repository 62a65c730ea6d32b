/*
 * Connects the schedule-detection activity's fields and click handling to its inflated layout, and
 * later disconnects them. The constructor looks up each view by resource ID, casts it to the
 * field's declared type and stores it on the activity. Six clickable views get a debouncing
 * listener that forwards to the activity's single onClick. Three of them are also kept in activity
 * fields, and all six are kept here so unbind can remove their listeners. unbind is the matching
 * teardown: it nulls every activity field it set and detaches every listener, and it may run only
 * once.
 */
package com.zendevo.zendevo.module.setting.nvr;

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

public class NVRScheduleDetectionActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, kept until unbind; unbind sets it to null, and a second unbind call
   * detects that null.
   */
  private NVRScheduleDetectionActivity target;

  /**
   * The six clickable views below are kept only so unbind can remove the listeners set on them.
   */
  private View viewCancel;

  private View viewConfirm;

  private View viewAdd;

  private View viewNavigateLeft;

  private View viewClean;

  private View viewDefault;

  /**
   * Every lookup throws if the ID is missing from source or the view has the wrong type, and the
   * quoted string names the field or method in that error. So the layout must contain all these
   * IDs with matching view classes.
   */
  @UiThread
  public NVRScheduleDetectionActivity_ViewBinding(final NVRScheduleDetectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mScheTab = Utils.findRequiredViewAsType(source, R.id.sche_tab_ipc, "field 'mScheTab'", ScheduleTable.class);
    // Clickable views that also fill a field are fetched once as a plain View: the cast copy goes
    // to the activity field and the uncast one gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel_ipc, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel_ipc, "field 'mTvCancel'", TextView.class);
    viewCancel = view;
    // The ButterKnife debouncing listener drops rapid repeat clicks, so a double tap triggers
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same target.onClick with the clicked view, so the activity
        // tells the buttons apart by that view's ID.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_ipc, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm_ipc, "field 'mTvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlScheduleTime = Utils.findRequiredViewAsType(source, R.id.schedule_time_container_ipc, "field 'mLlScheduleTime'", LinearLayout.class);
    target.mScheduleSelect = Utils.findRequiredViewAsType(source, R.id.rl_schedule_select_ipc, "field 'mScheduleSelect'", RelativeLayout.class);
    // One radio button for each weekday, Sunday to Saturday, all inside the date RadioGroup bound
    // just below.
    target.mCbSun = Utils.findRequiredViewAsType(source, R.id.cb_sun, "field 'mCbSun'", RadioButton.class);
    target.mCbMon = Utils.findRequiredViewAsType(source, R.id.cb_mon, "field 'mCbMon'", RadioButton.class);
    target.mCbTue = Utils.findRequiredViewAsType(source, R.id.cb_tue, "field 'mCbTue'", RadioButton.class);
    target.mCbWed = Utils.findRequiredViewAsType(source, R.id.cb_wed, "field 'mCbWed'", RadioButton.class);
    target.mCbThu = Utils.findRequiredViewAsType(source, R.id.cb_thu, "field 'mCbThu'", RadioButton.class);
    target.mCbFri = Utils.findRequiredViewAsType(source, R.id.cb_fri, "field 'mCbFri'", RadioButton.class);
    target.mCbSat = Utils.findRequiredViewAsType(source, R.id.cb_sat, "field 'mCbSat'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_schedule_add_ipc, "field 'mAdd' and method 'onClick'");
    target.mAdd = Utils.castView(view, R.id.tv_schedule_add_ipc, "field 'mAdd'", TextView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSvScheduleTime = Utils.findRequiredViewAsType(source, R.id.sv_schedule_time_ipc, "field 'mSvScheduleTime'", ScrollView.class);
    target.mScheduleDateGroup = Utils.findRequiredViewAsType(source, R.id.ll_schedule_date_ipc, "field 'mScheduleDateGroup'", RadioGroup.class);
    // The back, clean and default buttons have no activity field; they exist here only to get the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_clean_ipc, "method 'onClick'");
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_default_ipc, "method 'onClick'");
    viewDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set, so the activity holds no views after teardown. It must
   * run at most once.
   */
  @Override
  public void unbind() {
    NVRScheduleDetectionActivity target = this.target;
    // A second call finds target already null and throws, so repeated teardown fails loudly
    // instead of doing nothing.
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

    // Each saved view has its listener removed before the reference is dropped, so a click
    // arriving later cannot reach the torn-down activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewDefault.setOnClickListener(null);
    viewDefault = null;
  }
}
