/*
 * Connects the AddCameraManual fields to their views under a root view and sends clicks on the
 * connect and back buttons to target.onClick; unbind undoes both. The constructor uses the
 * required lookups, so a missing or wrongly typed view fails at once with the field name in the
 * message. unbind may run only once: a second call finds target null and throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class AddCameraManual_ViewBinding implements Unbinder {
  private AddCameraManual target;

  /**
   * Kept only so unbind can detach the connect button's click listener.
   */
  private View manualConnView;

  /**
   * Kept only so unbind can detach the back button's click listener.
   */
  private View navigateLeftView;

  @UiThread
  public AddCameraManual_ViewBinding(final AddCameraManual target, View source) {
    this.target = target;

    target.rg_add_camera_manual = Utils.findRequiredViewAsType(source, R.id.rg_add_camera_manual, "field 'rg_add_camera_manual'", RadioGroup.class);
    target.et_add_camera_manual_uid = Utils.findRequiredViewAsType(source, R.id.et_add_camera_manual_uid, "field 'et_add_camera_manual_uid'", CommonEditText.class);
    target.et_add_camera_manual_ddns = Utils.findRequiredViewAsType(source, R.id.et_add_camera_manual_ddns, "field 'et_add_camera_manual_ddns'", CommonEditText.class);
    target.et_add_camera_manual_ddnsport = Utils.findRequiredViewAsType(source, R.id.et_add_camera_manual_ddnsport, "field 'et_add_camera_manual_ddnsport'", CommonEditText.class);
    target.et_add_camera_manual_ip = Utils.findRequiredViewAsType(source, R.id.et_add_camera_manual_ip, "field 'et_add_camera_manual_ip'", CommonEditText.class);
    target.et_add_camera_manual_ipport = Utils.findRequiredViewAsType(source, R.id.et_add_camera_manual_ipport, "field 'et_add_camera_manual_ipport'", CommonEditText.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.tv_add_camera_manaul_example = Utils.findRequiredViewAsType(source, R.id.tv_add_camera_manaul_example, "field 'tv_add_camera_manaul_example'", TextView.class);
    target.tv_add_camera_manaul_title = Utils.findRequiredViewAsType(source, R.id.tv_add_camera_manaul_title, "field 'tv_add_camera_manaul_title'", TextView.class);
    target.ll_add_camera_manaul_example = Utils.findRequiredViewAsType(source, R.id.ll_add_camera_manaul_example, "field 'll_add_camera_manaul_example'", LinearLayout.class);

    // The connect button is fetched once as a plain View for the listener and then cast, so a
    // wrong type reports the field by name.
    View view = Utils.findRequiredView(source, R.id.btn_manual_conn, "field 'btn_manual_conn' and method 'onClick'");
    target.btn_manual_conn = Utils.castView(view, R.id.btn_manual_conn, "field 'btn_manual_conn'", Button.class);
    manualConnView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not start the add flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The back button has no field on the target, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCameraManual target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before the fields, so any later unbind call hits the check above and throws.
    this.target = null;

    target.rg_add_camera_manual = null;
    target.et_add_camera_manual_uid = null;
    target.et_add_camera_manual_ddns = null;
    target.et_add_camera_manual_ddnsport = null;
    target.et_add_camera_manual_ip = null;
    target.et_add_camera_manual_ipport = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.tv_add_camera_manaul_example = null;
    target.tv_add_camera_manaul_title = null;
    target.ll_add_camera_manaul_example = null;
    target.btn_manual_conn = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    manualConnView.setOnClickListener(null);
    manualConnView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
