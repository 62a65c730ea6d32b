/*
 * Connects the upgrade activity to its layout. The constructor looks up each annotated view in
 * source, stores it in the activity's fields, and wires the upgrade, back and retry buttons to the
 * activity's onClick. unbind reverses this by nulling every field and detaching the three click
 * listeners. It may run only once per binding.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;
import com.ivyiot.IvySmart.R;

public class IOTFirmwareUpgradeActivity_ViewBinding implements Unbinder {
  private IOTFirmwareUpgradeActivity target;

  /**
   * The three clicked views are kept here so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View viewUpgrade;

  private View viewNavigateLeft;

  private View viewRetry;

  @UiThread
  public IOTFirmwareUpgradeActivity_ViewBinding(IOTFirmwareUpgradeActivity target, View source) {
    this.target = target;

    View view;
    // A lookup fails with an error naming the quoted field when the id is absent from source; the
    // typed variant also casts to the given class.
    target.tv_nosupport_current_version = Utils.findRequiredViewAsType(source, R.id.tv_nosupport_current_version, "field 'tv_nosupport_current_version'", TextView.class);
    target.tv_latest_current_version = Utils.findRequiredViewAsType(source, R.id.tv_latest_current_version, "field 'tv_latest_current_version'", TextView.class);
    target.tv_getfirmwaresucc_new_version = Utils.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_new_version, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
    target.tv_getfirmwaresucc_current_version = Utils.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_current_version, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
    target.tv_whats_new = Utils.findRequiredViewAsType(source, R.id.tv_whats_new, "field 'tv_whats_new'", TextView.class);
    target.progress_upgrade = Utils.findRequiredViewAsType(source, R.id.progress_upgrade, "field 'progress_upgrade'", ProgressUpgrade.class);
    target.tv_progress_tip = Utils.findRequiredViewAsType(source, R.id.tv_progress_tip, "field 'tv_progress_tip'", TextView.class);
    target.ll_nosupport = Utils.findRequiredView(source, R.id.ll_nosupport, "field 'll_nosupport'");
    target.ll_latestfirmware = Utils.findRequiredView(source, R.id.ll_latestfirmware, "field 'll_latestfirmware'");
    target.ll_getfirmwaresucc = Utils.findRequiredView(source, R.id.ll_getfirmwaresucc, "field 'll_getfirmwaresucc'");
    target.ll_upgradesucc = Utils.findRequiredView(source, R.id.ll_upgradesucc, "field 'll_upgradesucc'");
    target.ll_upgradefail = Utils.findRequiredView(source, R.id.ll_upgradefail, "field 'll_upgradefail'");
    target.ly_firmware_upgade_hlep2 = Utils.findRequiredView(source, R.id.ly_firmware_upgade_hlep2, "field 'ly_firmware_upgade_hlep2'");
    target.ll_upgrade_progress = Utils.findRequiredView(source, R.id.ll_upgrade_progress, "field 'll_upgrade_progress'");
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onClick'");
    target.btn_upgrade = view;
    viewUpgrade = view;
    // The debouncing listener drops further clicks until the main thread re-enables clicks after
    // an accepted one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_firmware_note = Utils.findRequiredViewAsType(source, R.id.tv_firmware_note, "field 'tv_firmware_note'", TextView.class);
    // Back and retry have no activity field; the lookup exists only to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IOTFirmwareUpgradeActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nosupport_current_version = null;
    target.tv_latest_current_version = null;
    target.tv_getfirmwaresucc_new_version = null;
    target.tv_getfirmwaresucc_current_version = null;
    target.tv_whats_new = null;
    target.progress_upgrade = null;
    target.tv_progress_tip = null;
    target.ll_nosupport = null;
    target.ll_latestfirmware = null;
    target.ll_getfirmwaresucc = null;
    target.ll_upgradesucc = null;
    target.ll_upgradefail = null;
    target.ly_firmware_upgade_hlep2 = null;
    target.ll_upgrade_progress = null;
    target.btn_upgrade = null;
    target.tv_firmware_note = null;

    // Detaching the listeners drops their references to the activity held through target.
    viewUpgrade.setOnClickListener(null);
    viewUpgrade = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
