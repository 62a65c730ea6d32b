/*
 * Connects SmartReviewIntroduceActivity to its layout. The constructor looks up the title TextView
 * and the two buttons in the source view, assigns the title to the activity field and gives each
 * button a debouncing listener that forwards to onViewClicked. unbind reverses all of this. A
 * required lookup throws if its id is absent from the layout.
 */
package com.zendevo.zendevo.module.review;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class SmartReviewIntroduceActivity_ViewBinding implements Unbinder {
  private SmartReviewIntroduceActivity target;

  /**
   * Kept only so unbind can detach this button's listener.
   */
  private View viewNavigateLeft;

  private View viewSubscribeNow;

  @UiThread
  public SmartReviewIntroduceActivity_ViewBinding(final SmartReviewIntroduceActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    // The debouncing listener suppresses rapid repeat taps, so one tap on subscribe does not open
    // the web page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_subscribe_now, "method 'onViewClicked'");
    viewSubscribeNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmartReviewIntroduceActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewSubscribeNow.setOnClickListener(null);
    viewSubscribeNow = null;
  }
}
