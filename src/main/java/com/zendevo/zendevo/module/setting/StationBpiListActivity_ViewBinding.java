/*
 * Binds StationBpiListActivity's title and row container fields to their layout views, and sends
 * back-button clicks to the activity's onClick through a debouncing listener. unbind clears those
 * fields and removes the listener, and throws if it is called a second time.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class StationBpiListActivity_ViewBinding implements Unbinder {
  private StationBpiListActivity target;

  private View viewNavigateLeft;

  @UiThread
  public StationBpiListActivity_ViewBinding(final StationBpiListActivity target, View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mLyBpiContainer = Utils.findRequiredViewAsType(source, R.id.ly_bpi_container, "field 'mLyBpiContainer'", LinearLayout.class);
    // The back button has no field; it is stored in viewNavigateLeft only so unbind can detach its
    // listener.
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
    StationBpiListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.mLyBpiContainer = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
