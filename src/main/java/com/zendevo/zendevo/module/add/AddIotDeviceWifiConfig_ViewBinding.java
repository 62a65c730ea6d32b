/*
 * Connects AddIotDeviceWifiConfig to its layout for ButterKnife. The constructor fills the
 * activity's view fields from source and sends taps on the back and connect buttons to its
 * onClick, and unbind undoes both steps. The two button views are kept in fields only so that
 * unbind can detach their listeners.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class AddIotDeviceWifiConfig_ViewBinding implements Unbinder {
  private AddIotDeviceWifiConfig target;

  private View btnNavigateLeftView;

  private View btnConnView;

  @UiThread
  public AddIotDeviceWifiConfig_ViewBinding(AddIotDeviceWifiConfig target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if an id is missing from source or if the
    // view found has the wrong type, so the layout and the field types must agree.
    target.et_ssid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'et_ssid'", CommonEditText.class);
    target.pwi_wifi_pwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'pwi_wifi_pwd'", CommonEditText.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.iv_wifi_config_guide = Utils.findRequiredViewAsType(source, R.id.iv_wifi_config_guide, "field 'iv_wifi_config_guide'", ImageView.class);
    target.tv_add_camera_tip = Utils.findRequiredViewAsType(source, R.id.tv_add_camera_tip, "field 'tv_add_camera_tip'", TextView.class);
    target.ly_include = Utils.findRequiredView(source, R.id.ly_include, "field 'ly_include'");
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_conn, "method 'onClick'");
    btnConnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddIotDeviceWifiConfig target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_ssid = null;
    target.pwi_wifi_pwd = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.iv_wifi_config_guide = null;
    target.tv_add_camera_tip = null;
    target.ly_include = null;

    // Detaching the listeners means the button views no longer reach the activity through them.
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    btnConnView.setOnClickListener(null);
    btnConnView = null;
  }
}
