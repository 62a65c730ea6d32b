/*
 * Binds the firmware-upgrade screen's views into the activity's fields and sends clicks on the
 * upgrade and back buttons to its onClick. The constructor looks up each view in the given root
 * and assigns it. unbind reverses this by clearing the fields and detaching both listeners. The
 * constructor must run on the UI thread after the layout is inflated, and unbind may be called
 * only once per instance.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class BSFirmwareUpgradeActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; nulling it on unbind is also how a second unbind is
   * detected.
   */
  private BSFirmwareUpgradeActivity target;

  private View btnUpgradeView;

  /**
   * The back button has no field in the activity, so this reference is the only way unbind can
   * detach its listener.
   */
  private View btnNavigateLeftView;

  @UiThread
  public BSFirmwareUpgradeActivity_ViewBinding(BSFirmwareUpgradeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, and the quoted text names the field in that error.
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mTvCurrFirwareVerTittle = Utils.findRequiredViewAsType(source, R.id.tv_curr_firware_ver_tittle, "field 'mTvCurrFirwareVerTittle'", TextView.class);
    target.mTvCurrFirwareVer = Utils.findRequiredViewAsType(source, R.id.tv_curr_firware_ver, "field 'mTvCurrFirwareVer'", TextView.class);
    target.mTvUpToDateTip = Utils.findRequiredViewAsType(source, R.id.tv_up_to_date_tip, "field 'mTvUpToDateTip'", TextView.class);
    target.mTvUpgradeFirwareVerTittle = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_firware_ver_tittle, "field 'mTvUpgradeFirwareVerTittle'", TextView.class);
    target.mTvUpgradeFirwareVer = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_firware_ver, "field 'mTvUpgradeFirwareVer'", TextView.class);
    target.mTvWhatIsNew = Utils.findRequiredViewAsType(source, R.id.tv_what_is_new, "field 'mTvWhatIsNew'", TextView.class);
    target.mTvNewDesc = Utils.findRequiredViewAsType(source, R.id.tv_new_desc, "field 'mTvNewDesc'", TextView.class);
    target.mTvUpgrading = Utils.findRequiredViewAsType(source, R.id.tv_upgrading, "field 'mTvUpgrading'", TextView.class);
    target.mTvUpgradingDot = Utils.findRequiredViewAsType(source, R.id.tv_upgrading_dot, "field 'mTvUpgradingDot'", TextView.class);
    // One lookup serves both as the mBtnUpgrade field and as the click source, so the description
    // names both.
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'mBtnUpgrade' and method 'onClick'");
    target.mBtnUpgrade = Utils.castView(view, R.id.btn_upgrade, "field 'mBtnUpgrade'", Button.class);
    btnUpgradeView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvUpgradeNote1 = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_note1, "field 'mTvUpgradeNote1'", TextView.class);
    target.mTvUpgradeNote2 = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_note2, "field 'mTvUpgradeNote2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BSFirmwareUpgradeActivity target = this.target;
    // Clearing target first makes a second call fail here rather than touch views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.mTvCurrFirwareVerTittle = null;
    target.mTvCurrFirwareVer = null;
    target.mTvUpToDateTip = null;
    target.mTvUpgradeFirwareVerTittle = null;
    target.mTvUpgradeFirwareVer = null;
    target.mTvWhatIsNew = null;
    target.mTvNewDesc = null;
    target.mTvUpgrading = null;
    target.mTvUpgradingDot = null;
    target.mBtnUpgrade = null;
    target.mTvUpgradeNote1 = null;
    target.mTvUpgradeNote2 = null;

    // Detaching the listeners stops a late click from reaching onClick after the views are gone.
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
  }
}
