/*
 * Binds listview and navigateTitle of AlarmPushIntervalDurationActivity and sends back-button
 * clicks to onViewClicked through a debouncing listener. unbind clears both fields, detaches the
 * listener and throws if called twice.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AlarmPushIntervalDurationActivity_ViewBinding implements Unbinder {
  private AlarmPushIntervalDurationActivity target;

  private View btnNavigateLeftView;

  @UiThread
  public AlarmPushIntervalDurationActivity_ViewBinding(AlarmPushIntervalDurationActivity target,
      View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);

    View view;
    // The back button gets no field in the activity; it is stored here only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AlarmPushIntervalDurationActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.listview = null;
    target.navigateTitle = null;

    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
  }
}
