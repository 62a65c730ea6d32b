/*
 * Wires an AddBpiStep3Activity to its inflated layout. The constructor assigns the title TextView
 * and sends clicks on the next and back buttons to the activity's onClick, and unbind undoes all
 * of it. The two clickable views are kept in fields only so unbind can detach their listeners.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddBpiStep3Activity_ViewBinding implements Unbinder {
  private AddBpiStep3Activity target;

  private View viewTip3Next;

  private View viewNavigateLeft;

  @UiThread
  public AddBpiStep3Activity_ViewBinding(final AddBpiStep3Activity target, View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_bpi_tip3_next, "method 'onClick'");
    viewTip3Next = view;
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
    AddBpiStep3Activity target = this.target;
    // Only one unbind is allowed: the target is nulled right after this check, so a second call
    // fails here instead of touching the already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;

    viewTip3Next.setOnClickListener(null);
    viewTip3Next = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
