/*
 * Fills TapToRunRuleFragment's grid, empty-state icon and text fields from its layout, and clears
 * them on unbind.
 */
package com.zendevo.zendevo.module.iot.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class TapToRunRuleFragment_ViewBinding implements Unbinder {
  private TapToRunRuleFragment target;

  /**
   * Required lookups fail at once if an id is absent or the view has another type, for example if
   * gv_tap_to_run_rule were not a GridView.
   */
  @UiThread
  public TapToRunRuleFragment_ViewBinding(TapToRunRuleFragment target, View source) {
    this.target = target;

    target.gv_tap_to_run_rule = Utils.findRequiredViewAsType(source, R.id.gv_tap_to_run_rule, "field 'gv_tap_to_run_rule'", GridView.class);
    target.iv_no_rule = Utils.findRequiredViewAsType(source, R.id.iv_no_rule, "field 'iv_no_rule'", ImageView.class);
    target.tv_no_rule = Utils.findRequiredViewAsType(source, R.id.tv_no_rule, "field 'tv_no_rule'", TextView.class);
  }

  /**
   * Clears target first, so a second call throws IllegalStateException. Afterwards the fragment's
   * three view fields are null.
   */
  @Override
  public void unbind() {
    TapToRunRuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_tap_to_run_rule = null;
    target.iv_no_rule = null;
    target.tv_no_rule = null;
  }
}
