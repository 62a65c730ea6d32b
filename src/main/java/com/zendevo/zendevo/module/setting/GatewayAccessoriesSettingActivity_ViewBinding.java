/*
 * Connects GatewayAccessoriesSettingActivity's annotated fields and clicks to the views of its
 * layout. The constructor finds each required view, stores the title, count label, add button and
 * row container in the activity, and gives the add and back views debouncing listeners that
 * forward to onClick. unbind clears those fields and listeners.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class GatewayAccessoriesSettingActivity_ViewBinding implements Unbinder {
  private GatewayAccessoriesSettingActivity target;

  private View viewCommentRight;

  private View viewNavigateLeft;

  /**
   * ButterKnife's Utils throws at bind time if any required view is missing or has the wrong type.
   * The add layout is looked up once, serving both as a field and as a click target.
   */
  @UiThread
  public GatewayAccessoriesSettingActivity_ViewBinding(final GatewayAccessoriesSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.tvSubDeviceNum = Utils.findRequiredViewAsType(source, R.id.tv_sub_device_num, "field 'tvSubDeviceNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onClick'");
    target.ly_comment_right = Utils.castView(view, R.id.ly_comment_right, "field 'ly_comment_right'", RelativeLayout.class);
    viewCommentRight = view;
    // Debouncing drops a second tap that arrives before the first click is handled, so the capture
    // screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_accessories_setting_container = Utils.findRequiredViewAsType(source, R.id.ll_accessories_setting_container, "field 'll_accessories_setting_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws. The activity's fields are cleared first, then the click listeners are
   * detached from both views.
   */
  @Override
  public void unbind() {
    GatewayAccessoriesSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.tvSubDeviceNum = null;
    target.ly_comment_right = null;
    target.ll_accessories_setting_container = null;

    viewCommentRight.setOnClickListener(null);
    viewCommentRight = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
