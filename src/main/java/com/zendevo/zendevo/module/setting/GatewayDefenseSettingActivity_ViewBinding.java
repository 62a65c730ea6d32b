/*
 * Connects the arming-time list screen's layout to a GatewayDefenseSettingActivity. The
 * constructor fills the title, the empty and list containers, the list view and the header's right
 * button. It sends clicks from three views, the header right button, the back button and the add
 * button, to the activity's onClick, which tells them apart by id. unbind nulls the fields,
 * removes the listeners it set and throws if the binding was already cleared.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class GatewayDefenseSettingActivity_ViewBinding implements Unbinder {
  private GatewayDefenseSettingActivity target;

  /**
   * Kept so unbind can detach the click listeners; only the header right button is also a field of
   * the activity.
   */
  private View viewCommentRight;

  private View viewNavigateLeft;

  private View viewArmingTimeAdd;

  @UiThread
  public GatewayDefenseSettingActivity_ViewBinding(final GatewayDefenseSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.ll_arming_time_empty = Utils.findRequiredViewAsType(source, R.id.ll_arming_time_empty, "field 'll_arming_time_empty'", LinearLayout.class);
    target.ll_arming_time_list = Utils.findRequiredViewAsType(source, R.id.ll_arming_time_list, "field 'll_arming_time_list'", LinearLayout.class);
    target.lv_gw_arming_time = Utils.findRequiredViewAsType(source, R.id.lv_gw_arming_time, "field 'lv_gw_arming_time'", ListView.class);
    // The header right button is both a field and a click target, so it is found once and then
    // cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onClick'");
    target.ly_comment_right = Utils.castView(view, R.id.ly_comment_right, "field 'ly_comment_right'", RelativeLayout.class);
    viewCommentRight = view;
    // Each listener debounces clicks, which keeps a double tap on the add controls from starting
    // the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add button in the empty view and the header right button lead to the same case in
    // onClick.
    view = Utils.findRequiredView(source, R.id.bt_arming_time_add, "method 'onClick'");
    viewArmingTimeAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is cleared before anything else, so calling unbind twice throws instead of reaching
   * listeners that were already removed.
   */
  @Override
  public void unbind() {
    GatewayDefenseSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.ll_arming_time_empty = null;
    target.ll_arming_time_list = null;
    target.lv_gw_arming_time = null;
    target.ly_comment_right = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it alive.
    viewCommentRight.setOnClickListener(null);
    viewCommentRight = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewArmingTimeAdd.setOnClickListener(null);
    viewArmingTimeAdd = null;
  }
}
