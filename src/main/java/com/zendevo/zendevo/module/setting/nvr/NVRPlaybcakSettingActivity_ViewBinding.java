/*
 * Binds the NVR playback-settings screen's layout views into the activity's fields and sends
 * clicks on four of them to the activity's single onClick handler through debouncing listeners.
 * The constructor looks up every view from the given source root and fails at once if a required
 * id is absent from the layout. unbind undoes the work in reverse: it nulls the activity's view
 * fields, then removes the four click listeners. unbind can run only once per binding, because a
 * second call finds no target and throws.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class NVRPlaybcakSettingActivity_ViewBinding implements Unbinder {
  private NVRPlaybcakSettingActivity target;

  /**
   * Each click-bound view is kept in its own field so that unbind can remove its listener later,
   * including buttons that have no matching field in the activity.
   */
  private View viewOverwriteSwitch;

  private View viewRecordSwitch;

  private View viewNavigateLeft;

  private View viewNvrFormat;

  @UiThread
  public NVRPlaybcakSettingActivity_ViewBinding(final NVRPlaybcakSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing, and uses the quoted
    // description to name the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tb_overwrite_switch, "field 'tb_overwrite_switch' and method 'onClick'");
    target.tb_overwrite_switch = Utils.castView(view, R.id.tb_overwrite_switch, "field 'tb_overwrite_switch'", ToggleButton.class);
    viewOverwriteSwitch = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.onClick(arg0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_record_switch, "field 'tb_record_switch' and method 'onClick'");
    target.tb_record_switch = Utils.castView(view, R.id.tb_record_switch, "field 'tb_record_switch'", ToggleButton.class);
    viewRecordSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.onClick(arg0);
      }
    });
    // These views only need a typed field and no click handler, so the lookup and cast happen in a
    // single call.
    target.pb_nvr_firmware_sapce = Utils.findRequiredViewAsType(source, R.id.pb_nvr_firmware_sapce, "field 'pb_nvr_firmware_sapce'", ProgressBar.class);
    target.tv_nvr_total = Utils.findRequiredViewAsType(source, R.id.tv_nvr_total, "field 'tv_nvr_total'", TextView.class);
    target.tv_nvr_available = Utils.findRequiredViewAsType(source, R.id.tv_nvr_available, "field 'tv_nvr_available'", TextView.class);
    target.nvr_hardware_number = Utils.findRequiredViewAsType(source, R.id.nvr_hardware_number, "field 'nvr_hardware_number'", TextView.class);
    target.tv_nvr_hardware_state = Utils.findRequiredViewAsType(source, R.id.tv_nvr_hardware_state, "field 'tv_nvr_hardware_state'", TextView.class);
    target.tv_nvr_hardware_type = Utils.findRequiredViewAsType(source, R.id.tv_nvr_hardware_type, "field 'tv_nvr_hardware_type'", TextView.class);
    // The back button and the format button are bound only for clicks, so the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.onClick(arg0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nvr_format, "method 'onClick'");
    viewNvrFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.onClick(arg0);
      }
    });
  }

  @Override
  public void unbind() {
    NVRPlaybcakSettingActivity target = this.target;
    // target is cleared before any other cleanup, so a repeated unbind throws here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_overwrite_switch = null;
    target.tb_record_switch = null;
    target.pb_nvr_firmware_sapce = null;
    target.tv_nvr_total = null;
    target.tv_nvr_available = null;
    target.nvr_hardware_number = null;
    target.tv_nvr_hardware_state = null;
    target.tv_nvr_hardware_type = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    viewOverwriteSwitch.setOnClickListener(null);
    viewOverwriteSwitch = null;
    viewRecordSwitch.setOnClickListener(null);
    viewRecordSwitch = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewNvrFormat.setOnClickListener(null);
    viewNvrFormat = null;
  }
}
