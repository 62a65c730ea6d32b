/*
 * Binds WiFiDetectionActivity's title and back-button fields and sends clicks on the back and
 * start buttons to onViewClicked. The clickable views are kept here so unbind can detach their
 * listeners and clear the activity's fields, which is allowed only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class WiFiDetectionActivity_ViewBinding implements Unbinder {
  private WiFiDetectionActivity target;

  private View btnNavigateLeftView;

  private View startTestView;

  @UiThread
  public WiFiDetectionActivity_ViewBinding(final WiFiDetectionActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'btnNavigateLeft' and method 'onViewClicked'");
    // castView checks that the view found above is a RelativeLayout. The same object is stored in
    // btnNavigateLeftView, for listener removal.
    target.btnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'btnNavigateLeft'", RelativeLayout.class);
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The start button has no activity field; this holder is its only reference.
    view = Utils.findRequiredView(source, R.id.start_test, "method 'onViewClicked'");
    startTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WiFiDetectionActivity target = this.target;
    // A second unbind throws, because the target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.btnNavigateLeft = null;

    // Removing the listeners drops their captured reference to the activity.
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    startTestView.setOnClickListener(null);
    startTestView = null;
  }
}
