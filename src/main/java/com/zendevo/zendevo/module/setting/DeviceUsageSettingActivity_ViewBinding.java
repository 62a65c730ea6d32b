/*
 * Connects the rename screen to its layout. The constructor finds the name box, the label and the
 * tip by id and stores them in the activity, and sends clicks from the back and save buttons to
 * the activity's onClick. unbind clears those fields and listeners.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class DeviceUsageSettingActivity_ViewBinding implements Unbinder {
  private DeviceUsageSettingActivity target;

  private View viewNavigateLeft;

  private View viewNavigateRightSave;

  @UiThread
  public DeviceUsageSettingActivity_ViewBinding(final DeviceUsageSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_camera_name = Utils.findRequiredViewAsType(source, R.id.et_camera_name, "field 'et_camera_name'", EditText.class);
    target.tv_camera_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_camera_name'", TextView.class);
    target.tv_ipc_setting_name_tip = Utils.findRequiredViewAsType(source, R.id.tv_ipc_setting_name_tip, "field 'tv_ipc_setting_name_tip'", TextView.class);
    // Neither navigation button has a field in the activity, so they are looked up only to attach
    // listeners, and their views are kept only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "method 'onClick'");
    viewNavigateRightSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceUsageSettingActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.et_camera_name = null;
    target.tv_camera_name = null;
    target.tv_ipc_setting_name_tip = null;

    // Detaching the listeners stops the buttons from keeping the activity alive through the
    // anonymous listeners.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewNavigateRightSave.setOnClickListener(null);
    viewNavigateRightSave = null;
  }
}
