/*
 * Wires CreateTicketChooseCameraActivity's fields and click handling to the inflated layout. The
 * constructor looks up each required view, and both the Next button and the left navigation button
 * route clicks to the activity's onClick, which switches on the view id. unbind reverses this by
 * clearing the fields and detaching both listeners.
 */
package com.zendevo.zendevo.module.support;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class CreateTicketChooseCameraActivity_ViewBinding implements Unbinder {
  private CreateTicketChooseCameraActivity target;

  private View viewCameraNext;

  private View viewNavigateLeft;

  @UiThread
  public CreateTicketChooseCameraActivity_ViewBinding(CreateTicketChooseCameraActivity target,
                                                      View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.lv_camera_model = Utils.findRequiredViewAsType(source, R.id.lv_camera_model, "field 'lv_camera_model'", ListView.class);
    // One lookup serves both the field and the click listener. The view is also kept so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_camera_next, "field 'btn_camera_next' and method 'onClick'");
    target.btn_camera_next = Utils.castView(view, R.id.btn_camera_next, "field 'btn_camera_next'", Button.class);
    viewCameraNext = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, which
    // keeps a fast double tap from starting the email screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateTicketChooseCameraActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.lv_camera_model = null;
    target.btn_camera_next = null;

    viewCameraNext.setOnClickListener(null);
    viewCameraNext = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
