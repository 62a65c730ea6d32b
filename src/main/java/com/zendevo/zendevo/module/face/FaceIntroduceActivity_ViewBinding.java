/*
 * Connects FaceIntroduceActivity's title field and its click handler to views in a given tree. The
 * back and subscribe views both get debouncing listeners that forward to onViewClicked, and both
 * views are kept so unbind can detach those listeners. unbind clears the title field and throws if
 * the bindings were already cleared.
 */
package com.zendevo.zendevo.module.face;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class FaceIntroduceActivity_ViewBinding implements Unbinder {
  private FaceIntroduceActivity target;

  private View viewNavigateLeft;

  private View viewSubscribeNow;

  @UiThread
  public FaceIntroduceActivity_ViewBinding(FaceIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not a TextView, naming the field in the
    // message.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_subscribe_now, "method 'onViewClicked'");
    viewSubscribeNow = view;
    // Repeat taps before the first is handled are dropped, so one subscription page opens per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewSubscribeNow.setOnClickListener(null);
    viewSubscribeNow = null;
  }
}
