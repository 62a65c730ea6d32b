/*
 * Generated binder that connects SettingWizardStep2Activity to its layout. The constructor fills
 * the activity's three view fields and gives four clickable views debounced listeners, each
 * forwarding to the activity's onClick. Those four views are kept in fields so that unbind can
 * detach their listeners and drop every reference, after which the binder cannot be used again.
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

public class SettingWizardStep2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check there makes a second unbind throw instead of failing on null
   * views.
   */
  private SettingWizardStep2Activity target;

  /**
   * Kept only so that unbind can remove the listener; the same holds for the three view fields
   * below.
   */
  private View viewHumanDetect;

  private View viewActivityDetect;

  private View viewNavigateLeft;

  private View viewWizardNext;

  @UiThread
  public SettingWizardStep2Activity_ViewBinding(final SettingWizardStep2Activity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the inflated layout or has another type; the quoted text
    // names the field in that error.
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mIvHumanDetect = Utils.findRequiredViewAsType(source, R.id.iv_human_detect, "field 'mIvHumanDetect'", ImageView.class);
    target.mIvActivityDetect = Utils.findRequiredViewAsType(source, R.id.iv_activity_detect, "field 'mIvActivityDetect'", ImageView.class);
    // The quoted text names the method in the error thrown if this view is missing.
    view = Utils.findRequiredView(source, R.id.rl_human_detect, "method 'onClick'");
    viewHumanDetect = view;
    // The debouncing listener drops a click that follows too closely behind another, so a double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the switch in onClick can branch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activity_detect, "method 'onClick'");
    viewActivityDetect = view;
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
    SettingWizardStep2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a failure further down still leaves the binder marked as unbound.
    this.target = null;

    target.mNavigateTitle = null;
    target.mIvHumanDetect = null;
    target.mIvActivityDetect = null;

    // Detaching the listener drops the anonymous class, which holds the activity through the
    // captured final target.
    viewHumanDetect.setOnClickListener(null);
    viewHumanDetect = null;
    viewActivityDetect.setOnClickListener(null);
    viewActivityDetect = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewWizardNext.setOnClickListener(null);
    viewWizardNext = null;
  }
}
