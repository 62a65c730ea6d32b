/*
 * Connects AddBpiStep1Activity to its layout. The constructor finds the title view and the two
 * buttons in the given root view, writes the title into the activity field and sends both button
 * clicks to the activity's onClick. unbind undoes all of this, and only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;


public class AddBpiStep1Activity_ViewBinding implements Unbinder {
  private AddBpiStep1Activity target;

  private View viewAddBpiTipNext;

  private View viewNavigateLeft;

  @UiThread
  public AddBpiStep1Activity_ViewBinding(final AddBpiStep1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or has
    // the wrong type, so a broken layout fails at bind time.
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_bpi_tip_next, "method 'onClick'");
    viewAddBpiTipNext = view;
    // A debouncing wrapper sits between each button and onClick and holds back clicks that come
    // too close together.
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
    AddBpiStep1Activity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing an already cleared
    // binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mNavigateTitle = null;

    viewAddBpiTipNext.setOnClickListener(null);
    viewAddBpiTipNext = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
