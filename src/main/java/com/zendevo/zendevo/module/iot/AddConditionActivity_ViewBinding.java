/*
 * Connects AddConditionActivity's title field and its three clickable views to an inflated layout,
 * and undoes that on unbind(). The constructor looks up each view by id and points its listener at
 * target.onClick. unbind() clears the activity field and every listener, so the views no longer
 * hold the activity.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

/**
 * Keeps each clickable view so unbind() can detach its listener. Every listener forwards to
 * target.onClick, which then switches on the view id.
 */
public class AddConditionActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(); a second unbind() finds it null and throws.
   */
  private AddConditionActivity target;

  private View viewTapToRun;

  private View viewDevices;

  private View viewNavigateLeft;

  @UiThread
  public AddConditionActivity_ViewBinding(final AddConditionActivity target, View source) {
    this.target = target;

    View view;
    // Fails as soon as binding starts if the layout has no TextView with this id, rather than
    // leaving the field null.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_condition_tap_to_run, "method 'onClick'");
    viewTapToRun = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // current one, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_condition_devices, "method 'onClick'");
    viewDevices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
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
    // Copying into a local lets this.target be cleared first, which marks the binding as released
    // before the fields are reset.
    AddConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;

    viewTapToRun.setOnClickListener(null);
    viewTapToRun = null;
    viewDevices.setOnClickListener(null);
    viewDevices = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
