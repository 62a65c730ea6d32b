package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;
import com.ivyiot.IvySmart.R;

import h.b_2;
import h.c_2;

/**
 * Wires the activity's views and click handlers to the inflated layout.
 */
public class IOTFirmwareUpgradeActivity_ViewBinding implements Unbinder {
  private IOTFirmwareUpgradeActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View viewUpgrade;

  private View viewNavigateLeft;

  private View viewRetry;

  /**
   * Must run on the UI thread, after the activity's content view exists.
   */
  @UiThread
  public IOTFirmwareUpgradeActivity_ViewBinding(IOTFirmwareUpgradeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_nosupport_current_version = c_2.c(source, R.id.tv_nosupport_current_version, "field 'tv_nosupport_current_version'", TextView.class);
    target.tv_latest_current_version = c_2.c(source, R.id.tv_latest_current_version, "field 'tv_latest_current_version'", TextView.class);
    target.tv_getfirmwaresucc_new_version = c_2.c(source, R.id.tv_getfirmwaresucc_new_version, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
    target.tv_getfirmwaresucc_current_version = c_2.c(source, R.id.tv_getfirmwaresucc_current_version, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
    target.tv_whats_new = c_2.c(source, R.id.tv_whats_new, "field 'tv_whats_new'", TextView.class);
    target.progress_upgrade = c_2.c(source, R.id.progress_upgrade, "field 'progress_upgrade'", ProgressUpgrade.class);
    target.tv_progress_tip = c_2.c(source, R.id.tv_progress_tip, "field 'tv_progress_tip'", TextView.class);
    target.ll_nosupport = c_2.b(source, R.id.ll_nosupport, "field 'll_nosupport'");
    target.ll_latestfirmware = c_2.b(source, R.id.ll_latestfirmware, "field 'll_latestfirmware'");
    target.ll_getfirmwaresucc = c_2.b(source, R.id.ll_getfirmwaresucc, "field 'll_getfirmwaresucc'");
    target.ll_upgradesucc = c_2.b(source, R.id.ll_upgradesucc, "field 'll_upgradesucc'");
    target.ll_upgradefail = c_2.b(source, R.id.ll_upgradefail, "field 'll_upgradefail'");
    target.ly_firmware_upgade_hlep2 = c_2.b(source, R.id.ly_firmware_upgade_hlep2, "field 'ly_firmware_upgade_hlep2'");
    target.ll_upgrade_progress = c_2.b(source, R.id.ll_upgrade_progress, "field 'll_upgrade_progress'");
    // btn_upgrade is both a bound field and a click target, so one lookup serves both.
    view = c_2.b(source, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onClick'");
    target.btn_upgrade = view;
    viewUpgrade = view;
    // Every click listener forwards to the same onClick, which tells buttons apart by id.
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_firmware_note = c_2.c(source, R.id.tv_firmware_note, "field 'tv_firmware_note'", TextView.class);
    view = c_2.b(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
    // This id comes from another package's R class. onClick's @OnClick list and switch must use
    // the same id or retry taps are ignored.
    view = c_2.b(source, com.meishu.sdk.R.id.btn_retry, "method 'onClick'");
    viewRetry = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IOTFirmwareUpgradeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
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

    // Listeners are detached so the views no longer point back at the activity.
    viewUpgrade.setOnClickListener(null);
    viewUpgrade = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
