/*
 * Connects PrecautionsForUseActivity to its layout: the constructor fills the activity's title
 * field and attaches debouncing click listeners to the back button and the confirm view, both
 * forwarding to onClick. unbind undoes this once, clearing the activity's field and both
 * listeners, and the two views are kept only so it can detach them.
 */
package com.zendevo.zendevo.module.lowpoweripc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class PrecautionsForUseActivity_ViewBinding implements Unbinder {
  private PrecautionsForUseActivity activity;

  private View viewNavigateLeft;

  private View viewGoIt;

  @UiThread
  public PrecautionsForUseActivity_ViewBinding(PrecautionsForUseActivity target, View source) {
    this.activity = target;

    View view;
    // The required lookups throw if the id is missing from the layout, so a renamed view fails at
    // bind time rather than later.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goIt, "method 'onClick'");
    viewGoIt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrecautionsForUseActivity target = this.activity;
    // A second unbind finds the activity reference already null and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.navigate_title = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewGoIt.setOnClickListener(null);
    viewGoIt = null;
  }
}
