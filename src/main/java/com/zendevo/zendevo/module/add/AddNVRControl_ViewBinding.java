/*
 * Connects an AddNVRControl instance to its layout. The constructor looks up fifteen views by id
 * and stores them in the target's fields. It then hooks three buttons so their clicks reach the
 * target's single onClick handler, which tells them apart by view id. The three button views are
 * kept here so that unbind can detach their listeners later. unbind may run at most once, and
 * after it the target's view fields are null and must not be used.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddNVRControl_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats the null as its sign that the bindings are already
   * cleared.
   */
  private AddNVRControl target;

  /**
   * Kept only so unbind can remove this button's listener; the back button itself is not exposed
   * to the target.
   */
  private View viewNavigateLeft;

  private View viewTryAgain;

  private View viewCancel;

  @UiThread
  public AddNVRControl_ViewBinding(AddNVRControl target, View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mPbAddNVR = Utils.findRequiredViewAsType(source, R.id.pb_add_nvr, "field 'mPbAddNVR'", ProgressBar.class);
    target.mTvLoginTipNVR = Utils.findRequiredViewAsType(source, R.id.tv_login_tip_nvr, "field 'mTvLoginTipNVR'", TextView.class);
    target.mTvAddNVRProgress = Utils.findRequiredViewAsType(source, R.id.tv_add_nvr_progress, "field 'mTvAddNVRProgress'", TextView.class);
    target.mIvAddNVR = Utils.findRequiredViewAsType(source, R.id.iv_add_nvr, "field 'mIvAddNVR'", ImageView.class);
    target.mTvAddNVRSuccess = Utils.findRequiredViewAsType(source, R.id.tv_add_nvr_success, "field 'mTvAddNVRSuccess'", TextView.class);
    target.mTvAddNVRTip = Utils.findRequiredViewAsType(source, R.id.tv_add_nvr_tip, "field 'mTvAddNVRTip'", TextView.class);
    target.mRlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'mRlProgress'", RelativeLayout.class);
    target.mRlAdNVRFirst = Utils.findRequiredViewAsType(source, R.id.rl_ad_nvr_first, "field 'mRlAdNVRFirst'", RelativeLayout.class);
    target.mRlAddNVRFail = Utils.findRequiredViewAsType(source, R.id.rl_add_nvr_fail, "field 'mRlAddNVRFail'", RelativeLayout.class);
    target.mTvAddNVRFailedDes = Utils.findRequiredViewAsType(source, R.id.tv_add_nvr_failed_des, "field 'mTvAddNVRFailedDes'", TextView.class);
    target.tv_add_nvr_failed_title = Utils.findRequiredViewAsType(source, R.id.tv_add_nvr_failed_title, "field 'tv_add_nvr_failed_title'", TextView.class);
    target.tv_b8k_add_tip = Utils.findRequiredViewAsType(source, R.id.tv_b8k_add_tip, "field 'tv_b8k_add_tip'", TextView.class);
    target.tv_add_nvr_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_add_nvr_tip_1, "field 'tv_add_nvr_tip_1'", TextView.class);
    target.tv_add_nvr_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_add_nvr_tip_2, "field 'tv_add_nvr_tip_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // calls onClick once. The anonymous class captures target, which is why unbind has to remove
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_nvr_try_again, "method 'onClick'");
    viewTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_nvr_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddNVRControl target = this.target;
    // A second call throws instead of silently passing, since the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.mPbAddNVR = null;
    target.mTvLoginTipNVR = null;
    target.mTvAddNVRProgress = null;
    target.mIvAddNVR = null;
    target.mTvAddNVRSuccess = null;
    target.mTvAddNVRTip = null;
    target.mRlProgress = null;
    target.mRlAdNVRFirst = null;
    target.mRlAddNVRFail = null;
    target.mTvAddNVRFailedDes = null;
    target.tv_add_nvr_failed_title = null;
    target.tv_b8k_add_tip = null;
    target.tv_add_nvr_tip_1 = null;
    target.tv_add_nvr_tip_2 = null;

    // Removing the listeners drops the captured target reference from the views, so they no longer
    // keep the control alive.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewTryAgain.setOnClickListener(null);
    viewTryAgain = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
