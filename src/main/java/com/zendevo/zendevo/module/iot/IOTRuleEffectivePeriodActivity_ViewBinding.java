/*
 * Fills the activity's two time text views and its save view field from the root view. Clicks on
 * the save area, left navigation button, start row and end row go to the activity's single onClick
 * through debouncing listeners. The popup's OK and cancel buttons are not wired here, since the
 * activity sets those itself. unbind clears the three fields and removes all four listeners. A
 * second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class IOTRuleEffectivePeriodActivity_ViewBinding implements Unbinder {
  private IOTRuleEffectivePeriodActivity target;

  /**
   * Each of these four fields keeps a click-bound view only so that unbind can detach its
   * listener.
   */
  private View navigateSaveView;

  private View navigateLeftView;

  private View periodStartView;

  private View periodEndView;

  @UiThread
  public IOTRuleEffectivePeriodActivity_ViewBinding(final IOTRuleEffectivePeriodActivity target,
      View source) {
    this.target = target;

    View view;
    target.effective_period_start_time = Utils.findRequiredViewAsType(source, R.id.effective_period_start_time, "field 'effective_period_start_time'", TextView.class);
    target.effective_period_end_time = Utils.findRequiredViewAsType(source, R.id.effective_period_end_time, "field 'effective_period_end_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
    // ly_navigate_save is stored in the activity because initControl makes it visible. The start
    // and end rows get only listeners and no activity field.
    target.ly_navigate_save = view;
    navigateSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.effective_period_start, "method 'onClick'");
    periodStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.effective_period_end, "method 'onClick'");
    periodEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    IOTRuleEffectivePeriodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeated unbind into the exception above.
    this.target = null;

    target.effective_period_start_time = null;
    target.effective_period_end_time = null;
    target.ly_navigate_save = null;

    // Detaching the listeners removes the anonymous listeners' reference to the activity from
    // views that may outlive it.
    navigateSaveView.setOnClickListener(null);
    navigateSaveView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    periodStartView.setOnClickListener(null);
    periodStartView = null;
    periodEndView.setOnClickListener(null);
    periodEndView = null;
  }
}
