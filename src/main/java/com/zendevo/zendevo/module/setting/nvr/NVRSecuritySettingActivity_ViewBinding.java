/*
 * Connects the security-setting activity's five edit fields and its two buttons to the inflated
 * layout. Each field is looked up by ID and stored on the activity. The back and submit buttons
 * forward debounced clicks to the activity's onClick, which acts on the view's ID. unbind nulls
 * the fields and removes both listeners, and it may run only once.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class NVRSecuritySettingActivity_ViewBinding implements Unbinder {
  private NVRSecuritySettingActivity target;

  /**
   * Kept only so unbind can detach the listeners from these two buttons.
   */
  private View viewNavigateLeft;

  private View viewSubmit;

  @UiThread
  public NVRSecuritySettingActivity_ViewBinding(final NVRSecuritySettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is absent or the view is not a CommonEditText, so the layout
    // must provide all five.
    target.et_camera_username = Utils.findRequiredViewAsType(source, R.id.et_camera_username, "field 'et_camera_username'", CommonEditText.class);
    target.et_camera_password = Utils.findRequiredViewAsType(source, R.id.et_camera_password, "field 'et_camera_password'", CommonEditText.class);
    target.et_camera_username_new = Utils.findRequiredViewAsType(source, R.id.et_camera_username_new, "field 'et_camera_username_new'", CommonEditText.class);
    target.et_camera_password_new1 = Utils.findRequiredViewAsType(source, R.id.et_camera_password_new1, "field 'et_camera_password_new1'", CommonEditText.class);
    target.et_camera_password_new2 = Utils.findRequiredViewAsType(source, R.id.et_camera_password_new2, "field 'et_camera_password_new2'", CommonEditText.class);
    // Neither button is stored on the activity; each only gets a listener that passes the clicked
    // view to onClick.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Once unbind has run, target is null, so a second call throws instead of clearing views again.
   */
  @Override
  public void unbind() {
    NVRSecuritySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_camera_username = null;
    target.et_camera_password = null;
    target.et_camera_username_new = null;
    target.et_camera_password_new1 = null;
    target.et_camera_password_new2 = null;

    // The listeners are removed so the two buttons no longer call onClick on the unbound activity.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
