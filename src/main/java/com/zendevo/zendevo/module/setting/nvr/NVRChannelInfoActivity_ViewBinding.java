/*
 * Wires NVRChannelInfoActivity's annotated fields and its single onViewClicked handler to the
 * views in the inflated layout, and undoes that wiring in unbind. The constructor looks up each
 * view by id with Utils.findRequiredView, which throws if the layout lacks it, so a renamed id
 * fails at bind time rather than later. All four buttons share onViewClicked, which tells them
 * apart by view id. The button views are kept in fields so that unbind can detach their listeners.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class NVRChannelInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private NVRChannelInfoActivity target;

  private View viewNavigateLeft;

  private View viewAddCamera;

  private View viewDeleteDevice;

  private View viewSave;

  @UiThread
  public NVRChannelInfoActivity_ViewBinding(final NVRChannelInfoActivity target, View source) {
    this.target = target;

    View view;
    target.channel_no_camera = Utils.findRequiredView(source, R.id.channel_no_camera, "field 'channel_no_camera'");
    target.channel_have_camera = Utils.findRequiredView(source, R.id.channel_have_camera, "field 'channel_have_camera'");
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.tv_ipc_ip = Utils.findRequiredViewAsType(source, R.id.tv_ipc_ip, "field 'tv_ipc_ip'", TextView.class);
    target.tv_macid = Utils.findRequiredViewAsType(source, R.id.tv_macid, "field 'tv_macid'", TextView.class);
    target.et_camera_name = Utils.findRequiredViewAsType(source, R.id.et_camera_name, "field 'et_camera_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
    // double tap on save or delete sends a single SDK request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_camera, "method 'onViewClicked'");
    viewAddCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_device, "method 'onViewClicked'");
    viewDeleteDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NVRChannelInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling these fields is what the activity's navigateTitle checks in its SDK callbacks rely
    // on.
    target.channel_no_camera = null;
    target.channel_have_camera = null;
    target.navigateTitle = null;
    target.tv_ipc_ip = null;
    target.tv_macid = null;
    target.et_camera_name = null;

    // Listeners are removed so the button views no longer hold a reference back to the activity.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewAddCamera.setOnClickListener(null);
    viewAddCamera = null;
    viewDeleteDevice.setOnClickListener(null);
    viewDeleteDevice = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
