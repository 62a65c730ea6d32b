/*
 * Looks up MoreFuncFragment_bpi's radio group by rg_more_menu_bpi and assigns it to rg_more_menu,
 * then clears it again on unbind.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class MoreFuncFragment_bpi_ViewBinding implements Unbinder {
  private MoreFuncFragment_bpi target;

  @UiThread
  public MoreFuncFragment_bpi_ViewBinding(MoreFuncFragment_bpi target, View source) {
    this.target = target;

    target.rg_more_menu = Utils.findRequiredViewAsType(source, R.id.rg_more_menu_bpi, "field 'rg_more_menu'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    MoreFuncFragment_bpi target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_more_menu = null;
  }
}
