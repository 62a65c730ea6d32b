/*
 * Connects AddFosNVRControl's @BindView fields to views in an inflated layout, implementing
 * ButterKnife's Unbinder. It routes the left-navigation, try-again and cancel buttons to the
 * activity's onClick. The constructor fills every field and attaches debounced listeners. unbind
 * clears the fields, detaches the listeners and marks itself used by nulling target, so it may run
 * only once.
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

public class AddFosNVRControl_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null here means the bindings are already gone.
   */
  private AddFosNVRControl target;

  private View btnNavigateLeftView;

  private View btnAddNvrTryAgainView;

  private View btnAddNvrCancelView;

  /**
   * An id missing from source makes findRequiredView throw IllegalStateException with the quoted
   * description. The layout must therefore contain all eleven field views and all three buttons.
   */
  @UiThread
  public AddFosNVRControl_ViewBinding(AddFosNVRControl target, View source) {
    this.target = target;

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
    View view;
    // The buttons are not stored in the activity and are kept here only so that unbind can remove
    // their listeners. All three go to onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_nvr_try_again, "method 'onClick'");
    btnAddNvrTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_nvr_cancel, "method 'onClick'");
    btnAddNvrCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFosNVRControl target = this.target;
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

    // Detaching the listeners drops the references to the activity that they hold through target.
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    btnAddNvrTryAgainView.setOnClickListener(null);
    btnAddNvrTryAgainView = null;
    btnAddNvrCancelView.setOnClickListener(null);
    btnAddNvrCancelView = null;
  }
}
