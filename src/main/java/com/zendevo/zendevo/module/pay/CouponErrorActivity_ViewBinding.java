/*
 * Wires the coupon error screen's views to CouponErrorActivity. The constructor looks up four text
 * views and two layout views from the source view and stores them in the activity's fields. It
 * also routes clicks on the left navigation button to the activity's onClick through a debouncing
 * listener. unbind reverses this exactly once, clearing the fields and detaching the listener.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class CouponErrorActivity_ViewBinding implements Unbinder {
  private CouponErrorActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view, because the activity has no
   * field for it.
   */
  private View viewBtnNavigateLeft;

  @UiThread
  public CouponErrorActivity_ViewBinding(final CouponErrorActivity target, View source) {
    this.target = target;

    View view;
    target.tv_coupon_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_coupon_error_tip, "field 'tv_coupon_error_tip'", TextView.class);
    target.tv_coupon_code_error_value = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code_error_value, "field 'tv_coupon_code_error_value'", TextView.class);
    target.tv_coupon_code_plan_value = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code_plan_value, "field 'tv_coupon_code_plan_value'", TextView.class);
    target.tv_coupon_code_cost_value = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code_cost_value, "field 'tv_coupon_code_cost_value'", TextView.class);
    target.ly_conpon_plan = Utils.findRequiredView(source, R.id.ly_conpon_plan, "field 'ly_conpon_plan'");
    target.ly_conpon_cost = Utils.findRequiredView(source, R.id.ly_conpon_cost, "field 'ly_conpon_cost'");
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CouponErrorActivity target = this.target;
    // A second unbind throws instead of silently doing nothing. Clearing this.target first is what
    // marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_coupon_error_tip = null;
    target.tv_coupon_code_error_value = null;
    target.tv_coupon_code_plan_value = null;
    target.tv_coupon_code_cost_value = null;
    target.ly_conpon_plan = null;
    target.ly_conpon_cost = null;

    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
  }
}
