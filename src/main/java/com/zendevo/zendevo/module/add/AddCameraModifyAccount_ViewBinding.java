/*
 * Connects the views in AddCameraModifyAccount's layout to its fields and sends their clicks to
 * its onClick. The constructor finds each required view by id, casts it where the field type needs
 * it, and wraps four clickable views in debouncing listeners that all call the same onClick. Those
 * views are kept so that unbind can detach them. unbind clears the target's fields and listeners
 * once, and a second call throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class AddCameraModifyAccount_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is caught.
   */
  private AddCameraModifyAccount target;

  /**
   * The four view fields are kept only so unbind can remove their listeners.
   */
  private View viewNavigateLeft;

  private View viewConn;

  private View viewCancel;

  private View viewForgetPswUsername;

  @UiThread
  public AddCameraModifyAccount_ViewBinding(final AddCameraModifyAccount target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or has the
    // wrong type.
    target.et_add_camera_username = (CommonEditText) Utils.findRequiredViewAsType(source, R.id.et_add_camera_username, "field 'et_add_camera_username'", CommonEditText.class);
    target.et_add_camera_password = (CommonEditText) Utils.findRequiredViewAsType(source, R.id.et_add_camera_password, "field 'et_add_camera_password'", CommonEditText.class);
    target.navigate_title = (TextView) Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.mTvAddCameraTip = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_add_camera_tip, "field 'mTvAddCameraTip'", TextView.class);
    // forget_psw_username is both a field and a click target, so one lookup serves the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.forget_psw_username, "field 'forget_psw_username' and method 'onClick'");
    target.forget_psw_username = (TextView) Utils.castView(view, R.id.forget_psw_username, "field 'forget_psw_username'", TextView.class);
    viewForgetPswUsername = view;
    // The debouncing wrapper holds back rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.add_multiple_fail_note_nvr = (TextView) Utils.findRequiredViewAsType(source, R.id.add_multiple_fail_note_nvr, "field 'add_multiple_fail_note_nvr'", TextView.class);
    // These three views have no field, only a listener, and onClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_conn, "method 'onClick'");
    viewConn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddCameraModifyAccount target = this.target;
    // Throws on a second unbind instead of working on cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_add_camera_username = null;
    target.et_add_camera_password = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.mTvAddCameraTip = null;
    target.forget_psw_username = null;
    target.add_multiple_fail_note_nvr = null;

    // Removing the listeners drops their link from the views back to the old target.
    viewForgetPswUsername.setOnClickListener(null);
    viewForgetPswUsername = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConn.setOnClickListener(null);
    viewConn = null;
  }
}
