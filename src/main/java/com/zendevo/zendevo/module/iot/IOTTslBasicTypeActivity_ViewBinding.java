/*
 * Links IOTTslBasicTypeActivity's title, menu container and save views to views under a root view.
 * It also sends clicks on the save area and the left navigation button to the activity's onClick.
 * The save area is stored in the activity and also kept here so its listener can be removed, while
 * the left button is kept only here. unbind nulls the activity's four fields, detaches both
 * listeners, and throws if called a second time.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class IOTTslBasicTypeActivity_ViewBinding implements Unbinder {
  private IOTTslBasicTypeActivity target;

  private View viewNavigateSave;

  private View viewNavigateLeft;

  @UiThread
  public IOTTslBasicTypeActivity_ViewBinding(final IOTTslBasicTypeActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.ll_iot_menu_display = Utils.findRequiredViewAsType(source, R.id.ll_iot_menu_display, "field 'll_iot_menu_display'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
    target.ly_navigate_save = view;
    viewNavigateSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    target.tv_navigate_save = Utils.findRequiredViewAsType(source, R.id.tv_navigate_save, "field 'tv_navigate_save'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IOTTslBasicTypeActivity target = this.target;
    // target doubles as the bound flag: a null value means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.ll_iot_menu_display = null;
    target.ly_navigate_save = null;
    target.tv_navigate_save = null;

    viewNavigateSave.setOnClickListener(null);
    viewNavigateSave = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
