/*
 * Binds MessagePushSettingsActivity to its layout. The constructor looks up each required view by
 * id, assigns the ones the activity declares as fields, and gives four clickable views a
 * debouncing listener that forwards to target.onClick. It keeps its own references to those four
 * views so that unbind can detach their listeners. unbind clears everything and can be called only
 * once.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class MessagePushSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the flag that the bindings were already cleared.
   */
  private MessagePushSettingsActivity target;

  private View disturbTimeView;

  private View navigateLeftView;

  private View notificationPermissionsView;

  private View pushMessageView;

  @UiThread
  public MessagePushSettingsActivity_ViewBinding(final MessagePushSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the id is missing or the view
    // has the wrong type.
    target.mDisturbStatus = Utils.findRequiredViewAsType(source, R.id.tv_setting_diturb_status, "field 'mDisturbStatus'", TextView.class);
    target.tv_notification_permissions_status = Utils.findRequiredViewAsType(source, R.id.tv_notification_permissions_status, "field 'tv_notification_permissions_status'", TextView.class);
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    // This view is both an injected field and a click target, so it is assigned to the activity
    // and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.rl_disturb_time, "field 'rl_disturb_time' and method 'onClick'");
    target.rl_disturb_time = view;
    disturbTimeView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not launch a screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_notification_permissions, "method 'onClick'");
    notificationPermissionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push_message, "method 'onClick'");
    pushMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessagePushSettingsActivity target = this.target;
    // A second call fails fast rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisturbStatus = null;
    target.tv_notification_permissions_status = null;
    target.navigateTitle = null;
    target.rl_disturb_time = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer hold the activity.
    disturbTimeView.setOnClickListener(null);
    disturbTimeView = null;
    notificationPermissionsView.setOnClickListener(null);
    notificationPermissionsView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    pushMessageView.setOnClickListener(null);
    pushMessageView = null;
  }
}
