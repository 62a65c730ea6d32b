/*
 * Generated binder for SettingWizardStep3Activity. Its constructor fills five view fields on the
 * activity: the title, the background image and the three mode icons. It also gives five clickable
 * views (three mode rows, back and Next) debounced listeners that call the activity's onClick with
 * the tapped view. It keeps those views so unbind can remove each listener and null every field it
 * set. unbind throws if it is called a second time.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class SettingWizardStep3Activity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses that to detect a repeated call.
   */
  private SettingWizardStep3Activity target;

  /**
   * Each of these five fields is held only for unbind to clear its listener.
   */
  private View viewFullTime;

  private View viewScheduleMode;

  private View viewScheduleClose;

  private View viewNavigateLeft;

  private View viewWizardNext;

  @UiThread
  public SettingWizardStep3Activity_ViewBinding(final SettingWizardStep3Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view has another type; the quoted text names the field
    // in that message.
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mIvSettingWizardBg = Utils.findRequiredViewAsType(source, R.id.iv_setting_wizard_bg, "field 'mIvSettingWizardBg'", ImageView.class);
    target.mIvBestVideo = Utils.findRequiredViewAsType(source, R.id.iv_best_video, "field 'mIvBestVideo'", ImageView.class);
    target.mIvOptimized = Utils.findRequiredViewAsType(source, R.id.iv_optimized, "field 'mIvOptimized'", ImageView.class);
    target.mIvBestBatteyLife = Utils.findRequiredViewAsType(source, R.id.iv_best_battey_life, "field 'mIvBestBatteyLife'", ImageView.class);
    // Throws if the row is absent; the quoted text names the method in that message.
    view = Utils.findRequiredView(source, R.id.rl_full_time, "method 'onClick'");
    viewFullTime = view;
    // Drops a click arriving too soon after another, so a double tap cannot run onClick twice and
    // start two writes from Next.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on so the activity's switch can branch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_schedule_mode, "method 'onClick'");
    viewScheduleMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_schedule_close, "method 'onClick'");
    viewScheduleClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_wizard_next, "method 'onClick'");
    viewWizardNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingWizardStep3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so the binder counts as unbound even if a later line
    // throws.
    this.target = null;

    target.mNavigateTitle = null;
    target.mIvSettingWizardBg = null;
    target.mIvBestVideo = null;
    target.mIvOptimized = null;
    target.mIvBestBatteyLife = null;

    // Removing the listener releases the anonymous class, which holds the activity through the
    // captured final target.
    viewFullTime.setOnClickListener(null);
    viewFullTime = null;
    viewScheduleMode.setOnClickListener(null);
    viewScheduleMode = null;
    viewScheduleClose.setOnClickListener(null);
    viewScheduleClose = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewWizardNext.setOnClickListener(null);
    viewWizardNext = null;
  }
}
