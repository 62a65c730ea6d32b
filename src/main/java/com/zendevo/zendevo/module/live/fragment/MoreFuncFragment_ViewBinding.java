/*
 * Looks up MoreFuncFragment's radio group and its preset and cruise buttons in the inflated view
 * and assigns them to its fields, then clears them on unbind.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VariableRadioButton;
import com.ivyiot.IvySmart.R;

public class MoreFuncFragment_ViewBinding implements Unbinder {
  private MoreFuncFragment target;

  @UiThread
  public MoreFuncFragment_ViewBinding(MoreFuncFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or of another type; the quoted text names
    // the field in that error.
    target.rg_more_menu = Utils.findRequiredViewAsType(source, R.id.rg_more_menu, "field 'rg_more_menu'", RadioGroup.class);
    target.rb_more_menu_preset = Utils.findRequiredViewAsType(source, R.id.rb_more_menu_preset, "field 'rb_more_menu_preset'", VariableRadioButton.class);
    target.rb_more_menu_cruise = Utils.findRequiredViewAsType(source, R.id.rb_more_menu_cruise, "field 'rb_more_menu_cruise'", VariableRadioButton.class);
  }

  @Override
  public void unbind() {
    MoreFuncFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_more_menu = null;
    target.rb_more_menu_preset = null;
    target.rb_more_menu_cruise = null;
  }
}
