/*
 * Connects the activity's annotated fields to views in a given view tree and routes clicks on
 * three buttons to the activity's onClick. The constructor looks up each id with Butter Knife's
 * required-view helpers, which throw when a view is missing or has the wrong type, naming the
 * field in the message. The three clickable views are kept in fields so that unbind can detach
 * their listeners; unbind also nulls every bound field on the activity and may run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;
import com.ivyiot.IvySmart.R;

public class FirmwareUpgradeActivity_ViewBinding implements Unbinder {
  private FirmwareUpgradeActivity target;

  private View btnUpgradeView;

  private View btnNavigateLeftView;

  private View btnRetryView;

  @UiThread
  public FirmwareUpgradeActivity_ViewBinding(FirmwareUpgradeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_nosupport_current_version = Utils.findRequiredViewAsType(source, R.id.tv_nosupport_current_version, "field 'tv_nosupport_current_version'", TextView.class);
    target.tv_latest_current_version = Utils.findRequiredViewAsType(source, R.id.tv_latest_current_version, "field 'tv_latest_current_version'", TextView.class);
    target.tv_getfirmwaresucc_new_version = Utils.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_new_version, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
    target.tv_getfirmwaresucc_current_version = Utils.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_current_version, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
    target.tv_whats_new = Utils.findRequiredViewAsType(source, R.id.tv_whats_new, "field 'tv_whats_new'", TextView.class);
    target.tv_whats_new_tip = Utils.findRequiredViewAsType(source, R.id.tv_whats_new_tip, "field 'tv_whats_new_tip'", TextView.class);
    target.progress_upgrade = Utils.findRequiredViewAsType(source, R.id.progress_upgrade, "field 'progress_upgrade'", ProgressUpgrade.class);
    target.tv_progress_tip = Utils.findRequiredViewAsType(source, R.id.tv_progress_tip, "field 'tv_progress_tip'", TextView.class);
    target.ll_nosupport = Utils.findRequiredView(source, R.id.ll_nosupport, "field 'll_nosupport'");
    target.ll_latestfirmware = Utils.findRequiredView(source, R.id.ll_latestfirmware, "field 'll_latestfirmware'");
    target.ll_getfirmwaresucc = Utils.findRequiredView(source, R.id.ll_getfirmwaresucc, "field 'll_getfirmwaresucc'");
    target.ll_upgradesucc = Utils.findRequiredView(source, R.id.ll_upgradesucc, "field 'll_upgradesucc'");
    target.ll_upgradefail = Utils.findRequiredView(source, R.id.ll_upgradefail, "field 'll_upgradefail'");
    target.ly_firmware_upgade_hlep2 = Utils.findRequiredView(source, R.id.ly_firmware_upgade_hlep2, "field 'ly_firmware_upgade_hlep2'");
    target.ll_upgrade_progress = Utils.findRequiredView(source, R.id.ll_upgrade_progress, "field 'll_upgrade_progress'");
    // The upgrade button is both a bound field and a click source, so its lookup description names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onClick'");
    target.btn_upgrade = view;
    btnUpgradeView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread runs
    // its re-enable post, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_firmware_note = Utils.findRequiredViewAsType(source, R.id.tv_firmware_note, "field 'tv_firmware_note'", TextView.class);
    // The back and retry buttons have no field on the activity; they are looked up only to attach
    // click handling.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    FirmwareUpgradeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_nosupport_current_version = null;
    target.tv_latest_current_version = null;
    target.tv_getfirmwaresucc_new_version = null;
    target.tv_getfirmwaresucc_current_version = null;
    target.tv_whats_new = null;
    target.tv_whats_new_tip = null;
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

    // The listeners are removed so the buttons no longer hold this binding and, through it, the
    // activity.
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
  }
}
