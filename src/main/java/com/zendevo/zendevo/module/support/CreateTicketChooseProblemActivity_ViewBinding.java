/*
 * Binds CreateTicketChooseProblemActivity's title and list views from the layout and sends clicks
 * on the left navigation button to its onClick. unbind clears those fields and removes the
 * listener. Item taps on the list are set up by the activity itself.
 */
package com.zendevo.zendevo.module.support;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class CreateTicketChooseProblemActivity_ViewBinding implements Unbinder {
  private CreateTicketChooseProblemActivity target;

  private View viewNavigateLeft;

  @UiThread
  public CreateTicketChooseProblemActivity_ViewBinding(
      CreateTicketChooseProblemActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.lv_problem = Utils.findRequiredViewAsType(source, R.id.lv_problem, "field 'lv_problem'", ListView.class);
    // No field receives this button. It is looked up only to attach the click listener, and the
    // view is kept so unbind can remove it.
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
    CreateTicketChooseProblemActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.lv_problem = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
