/*
 * Wires AddBpiStep2Activity to its layout. The constructor fills the activity's thirteen view
 * fields from the root view and routes clicks on four buttons (title-bar back, try again, cancel
 * and name commit) to the activity's single onClick. unbind reverses this once, nulling the
 * activity fields and detaching the listeners. Every field is assigned before the activity's
 * initControl reads those views.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.ivyiot.IvySmart.R;


public class AddBpiStep2Activity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already undone.
   */
  private AddBpiStep2Activity target;

  /**
   * The four button views are kept only so unbind can detach their click listeners.
   */
  private View viewNavigateLeft;

  private View viewTryAgain;

  private View viewCancel;

  private View viewNameCommit;

  @UiThread
  public AddBpiStep2Activity_ViewBinding(final AddBpiStep2Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted field name appears in the message.
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mLlAddBpiSearching = Utils.findRequiredViewAsType(source, R.id.ll_add_bpi_searching, "field 'mLlAddBpiSearching'", LinearLayout.class);
    target.mLlAddBpiSearchFail = Utils.findRequiredViewAsType(source, R.id.ll_add_bpi_search_fail, "field 'mLlAddBpiSearchFail'", LinearLayout.class);
    target.mPbAddBpi = Utils.findRequiredViewAsType(source, R.id.pb_add_bpi, "field 'mPbAddBpi'", ProgressBar.class);
    target.mTvAddStationProgress = Utils.findRequiredViewAsType(source, R.id.tv_add_station_progress, "field 'mTvAddStationProgress'", TextView.class);
    target.mLlAddBpiConnecting = Utils.findRequiredViewAsType(source, R.id.ll_add_bpi_connecting, "field 'mLlAddBpiConnecting'", LinearLayout.class);
    target.mEtAddBpiSetName = Utils.findRequiredViewAsType(source, R.id.et_add_bpi_set_name, "field 'mEtAddBpiSetName'", EditText.class);
    // The activity later sets its check-change listener on this FlowLayout instance to fill the
    // name field.
    target.mFlCameraName = Utils.findRequiredViewAsType(source, R.id.fl_camera_name, "field 'mFlCameraName'", FlowLayout.class);
    target.mLlAddBpiSuccess = Utils.findRequiredViewAsType(source, R.id.ll_add_bpi_success, "field 'mLlAddBpiSuccess'", LinearLayout.class);
    target.mIvAddBpiSearching = Utils.findRequiredViewAsType(source, R.id.iv_add_bpi_searching, "field 'mIvAddBpiSearching'", ImageView.class);
    target.mTvAddBpiSearching = Utils.findRequiredViewAsType(source, R.id.tv_add_bpi_searching, "field 'mTvAddBpiSearching'", TextView.class);
    target.mTvSearchFail = Utils.findRequiredViewAsType(source, R.id.tv_add_bpi_search_fail, "field 'mTvSearchFail'", TextView.class);
    target.mTvSearchFailReason = Utils.findRequiredViewAsType(source, R.id.tv_add_bpi_fail_reason, "field 'mTvSearchFailReason'", TextView.class);
    // All four listeners forward to the same onClick, which dispatches on the view id, so a new
    // button also needs a new case there.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_bpi_try_again, "method 'onClick'");
    viewTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_bpi_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_bpi_name_commit, "method 'onClick'");
    viewNameCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddBpiStep2Activity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clearing the activity's fields drops its references to the views of this layout.
    target.mNavigateTitle = null;
    target.mLlAddBpiSearching = null;
    target.mLlAddBpiSearchFail = null;
    target.mPbAddBpi = null;
    target.mTvAddStationProgress = null;
    target.mLlAddBpiConnecting = null;
    target.mEtAddBpiSetName = null;
    target.mFlCameraName = null;
    target.mLlAddBpiSuccess = null;
    target.mIvAddBpiSearching = null;
    target.mTvAddBpiSearching = null;
    target.mTvSearchFail = null;
    target.mTvSearchFailReason = null;

    // Listeners are detached before the references are dropped, so the buttons no longer call into
    // the activity.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewTryAgain.setOnClickListener(null);
    viewTryAgain = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewNameCommit.setOnClickListener(null);
    viewNameCommit = null;
  }
}
