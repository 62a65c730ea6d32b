/*
 * Attaches DataRechargeActivity's four annotated fields to views found by id under a root view.
 * Clicks from the back button, the scan image and the query button all go to onViewClicked. A
 * missing or wrongly typed view fails in the constructor, and unbind clears the fields and
 * detaches every listener, throwing if it is called a second time.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class DataRechargeActivity_ViewBinding implements Unbinder {
  private DataRechargeActivity target;

  /**
   * The three clickable views are kept here because the back button has no target field, and
   * unbind needs each of them to remove its listener.
   */
  private View viewImgCouponCapture;

  private View viewBtnQuery;

  private View viewBtnNavigateLeft;

  @UiThread
  public DataRechargeActivity_ViewBinding(final DataRechargeActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.et_data = Utils.findRequiredViewAsType(source, R.id.et_data, "field 'et_data'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_coupon_capture, "field 'img_coupon_capture' and method 'onViewClicked'");
    target.img_coupon_capture = Utils.castView(view, R.id.img_coupon_capture, "field 'img_coupon_capture'", ImageView.class);
    viewImgCouponCapture = view;
    // Each listener is debounced: a tap that comes before the previous click's re-enable step has
    // run on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "field 'btn_query' and method 'onViewClicked'");
    target.btn_query = Utils.castView(view, R.id.btn_query, "field 'btn_query'", Button.class);
    viewBtnQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button is looked up only for its click, and nothing is stored in the activity for
    // it.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes any later call fail fast with
    // IllegalStateException.
    DataRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.et_data = null;
    target.img_coupon_capture = null;
    target.btn_query = null;

    viewImgCouponCapture.setOnClickListener(null);
    viewImgCouponCapture = null;
    viewBtnQuery.setOnClickListener(null);
    viewBtnQuery = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
  }
}
