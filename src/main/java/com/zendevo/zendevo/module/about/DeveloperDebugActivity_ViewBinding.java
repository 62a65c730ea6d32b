/*
 * Binds DeveloperDebugActivity's three text fields to views found in source by id, and attaches a
 * debouncing click forwarder to the back button, keeping that view so unbind can detach it. unbind
 * nulls the fields and the listener and throws if called twice.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class DeveloperDebugActivity_ViewBinding implements Unbinder {
  private DeveloperDebugActivity target;

  private View btnNavigateLeftView;

  @UiThread
  public DeveloperDebugActivity_ViewBinding(DeveloperDebugActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its description if the id is missing from the layout.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    target.tv_debug_info = Utils.findRequiredViewAsType(source, R.id.tv_debug_info, "field 'tv_debug_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeveloperDebugActivity target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.navigate_title = null;
    target.tv_version = null;
    target.tv_debug_info = null;

    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
  }
}
