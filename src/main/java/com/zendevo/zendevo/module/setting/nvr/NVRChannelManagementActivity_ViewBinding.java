/*
 * Binds NVRChannelManagementActivity's list and title fields, routes the back button to
 * onViewClicked, and clears all of these on unbind. findRequiredView and findRequiredViewAsType
 * throw if an id is missing or of the wrong type, so layout mismatches fail as soon as the
 * activity binds.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class NVRChannelManagementActivity_ViewBinding implements Unbinder {
  private NVRChannelManagementActivity target;

  private View viewNavigateLeft;

  @UiThread
  public NVRChannelManagementActivity_ViewBinding(final NVRChannelManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled; a second call finds
    // null and throws.
    NVRChannelManagementActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.listview = null;
    target.navigateTitle = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
