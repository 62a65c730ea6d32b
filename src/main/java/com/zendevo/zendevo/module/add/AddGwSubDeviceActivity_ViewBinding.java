/*
 * Connects AddGwSubDeviceActivity to its layout. The constructor looks up four views by id into
 * the activity's fields. It also attaches click listeners to the back and commit buttons, and both
 * listeners call the activity's onClick. unbind undoes all of this. The two button views are kept
 * only so unbind can detach their listeners.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.ivyiot.IvySmart.R;

public class AddGwSubDeviceActivity_ViewBinding implements Unbinder {
  private AddGwSubDeviceActivity target;

  private View viewNavigateLeft;

  private View viewNameCommit;

  @UiThread
  public AddGwSubDeviceActivity_ViewBinding(final AddGwSubDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.tv_add_gw_sub_device_success = Utils.findRequiredViewAsType(source, R.id.tv_add_gw_sub_device_success, "field 'tv_add_gw_sub_device_success'", TextView.class);
    target.et_gateway_sub_device_name = Utils.findRequiredViewAsType(source, R.id.et_gateway_sub_device_name, "field 'et_gateway_sub_device_name'", EditText.class);
    target.fl_gateway_name = Utils.findRequiredViewAsType(source, R.id.fl_gateway_name, "field 'fl_gateway_name'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    // DebouncingOnClickListener ignores clicks that arrive while a previous one is still being
    // dispatched, which limits repeated commits from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gw_sub_device_name_commit, "method 'onClick'");
    viewNameCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddGwSubDeviceActivity target = this.target;
    // A null target marks the bindings as cleared, so a second unbind throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.tv_add_gw_sub_device_success = null;
    target.et_gateway_sub_device_name = null;
    target.fl_gateway_name = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewNameCommit.setOnClickListener(null);
    viewNameCommit = null;
  }
}
