/*
 * Connects AddStationControl to its inflated layout. The constructor assigns each of the
 * activity's seventeen view fields by id and type, and hooks the try-again, cancel and back
 * buttons to onClick through debouncing listeners. The three clickable views are also kept in
 * fields so unbind can detach their listeners, after it nulls every view field so later callbacks
 * find null rather than stale views.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddStationControl_ViewBinding implements Unbinder {
  private AddStationControl target;

  /**
   * Kept only so unbind can remove the listener; the navigate-left view has no activity field of
   * its own.
   */
  private View tryAgainView;

  private View cancelView;

  private View navigateLeftView;

  @UiThread
  public AddStationControl_ViewBinding(final AddStationControl target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class, so
    // the layout must define every one of these with a matching type.
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mTvAddStationTip = Utils.findRequiredViewAsType(source, R.id.tv_add_station_tip, "field 'mTvAddStationTip'", TextView.class);
    target.mTvAddStationSuccess = Utils.findRequiredViewAsType(source, R.id.tv_add_station_success, "field 'mTvAddStationSuccess'", TextView.class);
    target.mIvAddStation = Utils.findRequiredViewAsType(source, R.id.iv_add_station, "field 'mIvAddStation'", ImageView.class);
    target.mTvLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'mTvLoginTip'", TextView.class);
    target.mPbAddStation = Utils.findRequiredViewAsType(source, R.id.pb_add_station, "field 'mPbAddStation'", ProgressBar.class);
    target.mTvStationInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_station_info_title, "field 'mTvStationInfoTitle'", TextView.class);
    target.mRlAdStationFirst = Utils.findRequiredViewAsType(source, R.id.rl_ad_station_first, "field 'mRlAdStationFirst'", RelativeLayout.class);
    target.mTvAddStationFailedTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_station_failed_title, "field 'mTvAddStationFailedTitle'", TextView.class);
    target.mTvAddStationFailedDes = Utils.findRequiredViewAsType(source, R.id.tv_add_station_failed_des, "field 'mTvAddStationFailedDes'", TextView.class);
    // Try again and cancel are both fields and click targets, so a single lookup serves both: the
    // view is cast into the field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_add_station_try_again, "field 'mBtnAddStationTryAgain' and method 'onClick'");
    target.mBtnAddStationTryAgain = Utils.castView(view, R.id.btn_add_station_try_again, "field 'mBtnAddStationTryAgain'", Button.class);
    tryAgainView = view;
    // The debouncing listener ignores further taps until the previous one has been processed, so a
    // double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_station_cancel, "field 'mBtnAddStationCancel' and method 'onClick'");
    target.mBtnAddStationCancel = Utils.castView(view, R.id.btn_add_station_cancel, "field 'mBtnAddStationCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRlAddStationFail = Utils.findRequiredViewAsType(source, R.id.rl_add_station_fail, "field 'mRlAddStationFail'", RelativeLayout.class);
    target.mTvAddStationProgress = Utils.findRequiredViewAsType(source, R.id.tv_add_station_progress, "field 'mTvAddStationProgress'", TextView.class);
    target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'mRlProgress'", RelativeLayout.class);
    target.mTvEntip = Utils.findRequiredViewAsType(source, R.id.tv_entip, "field 'mTvEntip'", TextView.class);
    target.mIvAddStationSucc = Utils.findRequiredViewAsType(source, R.id.iv_add_station_succ, "field 'mIvAddStationSucc'", ImageView.class);
    // The back arrow needs only a listener, so it is looked up without a cast or a field.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddStationControl target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the null checks in AddStationControl.setAddingUI guard against.
    target.mNavigateTitle = null;
    target.mTvAddStationTip = null;
    target.mTvAddStationSuccess = null;
    target.mIvAddStation = null;
    target.mTvLoginTip = null;
    target.mPbAddStation = null;
    target.mTvStationInfoTitle = null;
    target.mRlAdStationFirst = null;
    target.mTvAddStationFailedTitle = null;
    target.mTvAddStationFailedDes = null;
    target.mBtnAddStationTryAgain = null;
    target.mBtnAddStationCancel = null;
    target.mRlAddStationFail = null;
    target.mTvAddStationProgress = null;
    target.mRlProgress = null;
    target.mTvEntip = null;
    target.mIvAddStationSucc = null;

    tryAgainView.setOnClickListener(null);
    tryAgainView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
