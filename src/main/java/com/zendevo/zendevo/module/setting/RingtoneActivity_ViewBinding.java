/*
 * Attaches RingtoneActivity's title and list fields to views in the given layout and sends clicks
 * on the left navigation button to onViewClicked() through a debouncing listener. unbind() clears
 * those fields and detaches the listener, and it can be called only once.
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

public class RingtoneActivity_ViewBinding implements Unbinder {
  private RingtoneActivity target;

  private View viewNavigateLeft;

  @UiThread
  public RingtoneActivity_ViewBinding(final RingtoneActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findOptionalViewAsType(source, R.id.btn_navigate_left, "method 'onViewClicked'", View.class);
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RingtoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of touching the
    // activity again.
    this.target = null;

    target.navigateTitle = null;
    target.listview = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
