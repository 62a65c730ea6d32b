/*
 * Wires DeviceDebugActivity's views and clicks. The constructor looks up each view in source,
 * stores it in the activity's fields, and sends clicks from the six buttons and the back control
 * to the activity's onClick through debouncing listeners. It keeps its own references to the
 * clicked views, so unbind can detach their listeners after clearing the activity's fields. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.devicedebug.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class DeviceDebugActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings are already released.
   */
  private DeviceDebugActivity target;

  /**
   * Kept apart from the activity's fields so the listener can still be removed after unbind nulls
   * those fields.
   */
  private View btnStart1View;

  private View btnStart2View;

  private View btnStart3View;

  private View btnProcess1View;

  private View btnEnd1View;

  private View btnEnd2View;

  /**
   * The back control has no field in the activity, so this is its only reference.
   */
  private View btnNavigateLeftView;

  /**
   * Each findRequired call throws if the layout lacks the id. The strings passed in only name the
   * field or method in that error.
   */
  @UiThread
  public DeviceDebugActivity_ViewBinding(DeviceDebugActivity target, View source) {
    this.target = target;

    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.imgv_debug_tip = Utils.findRequiredViewAsType(source, R.id.imgv_debug_tip, "field 'imgv_debug_tip'", ImageView.class);
    target.tv_debug_tip = Utils.findRequiredViewAsType(source, R.id.tv_debug_tip, "field 'tv_debug_tip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_start_1, "field 'btn_start_1' and method 'onClick'");
    target.btn_start_1 = Utils.castView(view, R.id.btn_start_1, "field 'btn_start_1'", Button.class);
    btnStart1View = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables clicks. A fast double tap on a start button therefore queues only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_2, "field 'btn_start_2' and method 'onClick'");
    target.btn_start_2 = Utils.castView(view, R.id.btn_start_2, "field 'btn_start_2'", Button.class);
    btnStart2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_3, "field 'btn_start_3' and method 'onClick'");
    target.btn_start_3 = Utils.castView(view, R.id.btn_start_3, "field 'btn_start_3'", Button.class);
    btnStart3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_process_1, "field 'btn_process_1' and method 'onClick'");
    target.btn_process_1 = Utils.castView(view, R.id.btn_process_1, "field 'btn_process_1'", Button.class);
    btnProcess1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_1, "field 'btn_end_1' and method 'onClick'");
    target.btn_end_1 = Utils.castView(view, R.id.btn_end_1, "field 'btn_end_1'", Button.class);
    btnEnd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_end_2, "field 'btn_end_2' and method 'onClick'");
    target.btn_end_2 = Utils.castView(view, R.id.btn_end_2, "field 'btn_end_2'", Button.class);
    btnEnd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a listener is attached here, because the activity declares no field for the back
    // control.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * target is read and nulled first, so any later call finds null and throws.
   */
  @Override
  public void unbind() {
    DeviceDebugActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Clears the activity's view fields so it no longer holds the bound views.
    target.navigate_title = null;
    target.imgv_debug_tip = null;
    target.tv_debug_tip = null;
    target.btn_start_1 = null;
    target.btn_start_2 = null;
    target.btn_start_3 = null;
    target.btn_process_1 = null;
    target.btn_end_1 = null;
    target.btn_end_2 = null;

    // Removes each click listener so the views stop referring to the activity through the
    // anonymous listeners.
    btnStart1View.setOnClickListener(null);
    btnStart1View = null;
    btnStart2View.setOnClickListener(null);
    btnStart2View = null;
    btnStart3View.setOnClickListener(null);
    btnStart3View = null;
    btnProcess1View.setOnClickListener(null);
    btnProcess1View = null;
    btnEnd1View.setOnClickListener(null);
    btnEnd1View = null;
    btnEnd2View.setOnClickListener(null);
    btnEnd2View = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
  }
}
