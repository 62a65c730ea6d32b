/*
 * Connects a RingbellNightLightActivity to its inflated views. The constructor looks up a radio
 * group and three radio buttons by id in source and writes them into the activity's fields. It
 * also sends debounced clicks on the left navigation button to the activity's onClick. unbind
 * undoes this exactly once, and a second call throws IllegalStateException.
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

public class RingbellNightLightActivity_ViewBinding implements Unbinder {
  private RingbellNightLightActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view it was attached to.
   */
  private View viewNavigateLeft;

  @UiThread
  public RingbellNightLightActivity_ViewBinding(final RingbellNightLightActivity target,
      View source) {
    this.target = target;

    View view;
    target.rg_vision_status = Utils.findRequiredViewAsType(source, R.id.rg_vision_status, "field 'rg_vision_status'", RadioGroup.class);
    target.rb_vision_auto = Utils.findRequiredViewAsType(source, R.id.rb_vision_auto, "field 'rb_vision_auto'", RadioButton.class);
    target.rb_vision_on = Utils.findRequiredViewAsType(source, R.id.rb_vision_on, "field 'rb_vision_on'", RadioButton.class);
    target.rb_vision_off = Utils.findRequiredViewAsType(source, R.id.rb_vision_off, "field 'rb_vision_off'", RadioButton.class);
    // The label names what needed the view and appears in the error raised when the id is not
    // found in source.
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
    RingbellNightLightActivity target = this.target;
    // Because target is nulled first, any later unbind fails here instead of touching fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_vision_status = null;
    target.rb_vision_auto = null;
    target.rb_vision_on = null;
    target.rb_vision_off = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
