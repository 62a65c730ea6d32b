/*
 * Wires an AddBpiStep4Activity to its layout. It fills mNavigateTitle and routes clicks on the
 * next, back and finish buttons to the activity's single onClick, which tells them apart by view
 * id. unbind clears the field, removes the three listeners and may run only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddBpiStep4Activity_ViewBinding implements Unbinder {
  private AddBpiStep4Activity target;

  private View viewTip4Next;

  private View viewNavigateLeft;

  private View viewFinish;

  /**
   * Must run on the main thread. findRequiredView throws if any of the four ids is absent from
   * source, so the step-four layout has to define them all.
   */
  @UiThread
  public AddBpiStep4Activity_ViewBinding(final AddBpiStep4Activity target, View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_bpi_tip4_next, "method 'onClick'");
    viewTip4Next = view;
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
    view = Utils.findRequiredView(source, R.id.btn_add_bpi_finish, "method 'onClick'");
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddBpiStep4Activity target = this.target;
    // Nulling target right after this check makes any second unbind throw instead of touching
    // already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;

    // Removing each listener drops its anonymous class's captured reference to the old activity.
    viewTip4Next.setOnClickListener(null);
    viewTip4Next = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
