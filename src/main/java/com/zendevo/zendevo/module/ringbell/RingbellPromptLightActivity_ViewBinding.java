/*
 * Binds a RingbellPromptLightActivity to its views. The constructor assigns the radio group and
 * its on and off buttons to the activity's fields by id. It also sends debounced clicks on the
 * left navigation button to the activity's onClick. unbind clears those fields and the listener
 * once, and calling it again throws IllegalStateException.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class RingbellPromptLightActivity_ViewBinding implements Unbinder {
  private RingbellPromptLightActivity target;

  /**
   * Held so unbind can remove the listener from the same view.
   */
  private View viewNavigateLeft;

  @UiThread
  public RingbellPromptLightActivity_ViewBinding(final RingbellPromptLightActivity target,
      View source) {
    this.target = target;

    View view;
    target.rg_vision_status = Utils.findRequiredViewAsType(source, R.id.rg_vision_status, "field 'rg_vision_status'", RadioGroup.class);
    target.rb_vision_on = Utils.findRequiredViewAsType(source, R.id.rb_vision_on, "field 'rb_vision_on'", RadioButton.class);
    target.rb_vision_off = Utils.findRequiredViewAsType(source, R.id.rb_vision_off, "field 'rb_vision_off'", RadioButton.class);
    // Only a click handler is wanted for this id, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RingbellPromptLightActivity target = this.target;
    // Clearing target before the fields makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_vision_status = null;
    target.rb_vision_on = null;
    target.rb_vision_off = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
