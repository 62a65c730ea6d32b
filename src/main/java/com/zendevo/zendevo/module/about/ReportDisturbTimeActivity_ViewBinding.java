/*
 * Connects ReportDisturbTimeActivity's @BindView fields to views in the inflated layout and routes
 * clicks from the two toggles, the cancel and confirm buttons and the left navigation button to
 * target.onClick. The constructor looks up each view through Utils.findRequired*, which fails when
 * an id is missing from the layout, and keeps each clickable view in its own field so that unbind
 * can later detach the listener. unbind clears every bound field and listener and works only once;
 * a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.ivyiot.IvySmart.R;

public class ReportDisturbTimeActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; it is set to null in unbind, which is how a repeated unbind
   * is detected.
   */
  private ReportDisturbTimeActivity target;

  /**
   * This and the following view fields are kept only so unbind can remove their click listeners.
   */
  private View viewReportDisturbEnable;

  private View viewExceptForDoorbellCalls;

  private View viewReportDisturbCancel;

  private View viewReportDisturbConfirm;

  private View viewNavigateLeft;

  @UiThread
  public ReportDisturbTimeActivity_ViewBinding(ReportDisturbTimeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast to the field's type, then given a
    // listener.
    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_report_disturb_enable, "field 'mTbReportDisturbEnable' and method 'onClick'");
    target.mTbReportDisturbEnable = Utils.castView(view, R.id.tb_report_disturb_enable, "field 'mTbReportDisturbEnable'", ToggleButton.class);
    viewReportDisturbEnable = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending;
    // every listener here forwards to the single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_except_for_doorbell_calls, "field 'tb_except_for_doorbell_calls' and method 'onClick'");
    target.tb_except_for_doorbell_calls = Utils.castView(view, R.id.tb_except_for_doorbell_calls, "field 'tb_except_for_doorbell_calls'", ToggleButton.class);
    viewExceptForDoorbellCalls = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    target.mWvFrom = Utils.findRequiredViewAsType(source, R.id.wv_from, "field 'mWvFrom'", WheelView.class);
    target.mWvTo = Utils.findRequiredViewAsType(source, R.id.wv_to, "field 'mWvTo'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.bt_report_disturb_cancel, "field 'mBtReportDisturbCancel' and method 'onClick'");
    target.mBtReportDisturbCancel = Utils.castView(view, R.id.bt_report_disturb_cancel, "field 'mBtReportDisturbCancel'", Button.class);
    viewReportDisturbCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_report_disturb_confirm, "field 'mBtReportDisturbConfirm' and method 'onClick'");
    target.mBtReportDisturbConfirm = Utils.castView(view, R.id.bt_report_disturb_confirm, "field 'mBtReportDisturbConfirm'", Button.class);
    viewReportDisturbConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    target.mReportTimeSetting = Utils.findRequiredViewAsType(source, R.id.ll_report_time_setting, "field 'mReportTimeSetting'", LinearLayout.class);
    // Bound as a plain View because the activity only changes its visibility.
    target.ly_doorbell_calls = Utils.findRequiredView(source, R.id.ly_doorbell_calls, "field 'ly_doorbell_calls'");
    target.tv_doorbell_calls = Utils.findRequiredViewAsType(source, R.id.tv_doorbell_calls, "field 'tv_doorbell_calls'", TextView.class);
    // The left navigation button has no field in the activity; it is looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  /**
   * Clears the activity's fields first and then the listeners, so the views no longer call into a
   * finished activity.
   */
  @Override
  public void unbind() {
    ReportDisturbTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.mTbReportDisturbEnable = null;
    target.tb_except_for_doorbell_calls = null;
    target.mWvFrom = null;
    target.mWvTo = null;
    target.mBtReportDisturbCancel = null;
    target.mBtReportDisturbConfirm = null;
    target.mReportTimeSetting = null;
    target.ly_doorbell_calls = null;
    target.tv_doorbell_calls = null;

    // Each stored view loses its listener before the reference is dropped.
    viewReportDisturbEnable.setOnClickListener(null);
    viewReportDisturbEnable = null;
    viewExceptForDoorbellCalls.setOnClickListener(null);
    viewExceptForDoorbellCalls = null;
    viewReportDisturbCancel.setOnClickListener(null);
    viewReportDisturbCancel = null;
    viewReportDisturbConfirm.setOnClickListener(null);
    viewReportDisturbConfirm = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
