/*
 * Binds the cruise fragment's views for ButterKnife. The constructor looks up each required view
 * in the inflated layout, casts it into the matching fragment field, and gives the switch and the
 * three path buttons debouncing listeners that forward to the fragment's onClick. unbind reverses
 * this: it nulls the fields and detaches the listeners, using the four view references kept for
 * that purpose. A missing view or wrong type makes the constructor throw.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VariableRadioButton2;
import com.ivyiot.IvySmart.R;

public class CruiseSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CruiseSettingFragment target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View horizontalView;

  private View verticalView;

  private View presetsView;

  private View switchView;

  @UiThread
  public CruiseSettingFragment_ViewBinding(final CruiseSettingFragment target, View source) {
    this.target = target;

    target.mLlCruiseHelp = Utils.findRequiredViewAsType(source, R.id.ll_cruise_help, "field 'mLlCruiseHelp'", LinearLayout.class);
    target.mRgCruiseSelection = Utils.findRequiredViewAsType(source, R.id.rg_cruise_selection, "field 'mRgCruiseSelection'", RadioGroup.class);
    View view;
    // The description string only appears in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.rb_cruise_horizontal, "field 'mRbCruiseHorizontal' and method 'onClick'");
    target.mRbCruiseHorizontal = Utils.castView(view, R.id.rb_cruise_horizontal, "field 'mRbCruiseHorizontal'", VariableRadioButton2.class);
    horizontalView = view;
    // The debouncing listener drops a click arriving before the previous one has been released on
    // the main thread, so a quick double tap cannot start and then stop cruise at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_cruise_vertical, "field 'mRbCruiseVertical' and method 'onClick'");
    target.mRbCruiseVertical = Utils.castView(view, R.id.rb_cruise_vertical, "field 'mRbCruiseVertical'", VariableRadioButton2.class);
    verticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_cruise_presets, "field 'mRbCruisePresets' and method 'onClick'");
    target.mRbCruisePresets = Utils.castView(view, R.id.rb_cruise_presets, "field 'mRbCruisePresets'", VariableRadioButton2.class);
    presetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_cruise_switch, "field 'mTbCruiseSwitch' and method 'onClick'");
    target.mTbCruiseSwitch = Utils.castView(view, R.id.tb_cruise_switch, "field 'mTbCruiseSwitch'", ToggleButton.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cruise = Utils.findRequiredViewAsType(source, R.id.tv_cruise, "field 'tv_cruise'", TextView.class);
    target.tv_cruise_mode_tip = Utils.findRequiredViewAsType(source, R.id.tv_cruise_mode_tip, "field 'tv_cruise_mode_tip'", TextView.class);
    // Divider views are used as plain Views, so no cast is needed.
    target.cruise_divide_1 = Utils.findRequiredView(source, R.id.cruise_divide_1, "field 'cruise_divide_1'");
    target.cruise_divide_2 = Utils.findRequiredView(source, R.id.cruise_divide_2, "field 'cruise_divide_2'");
  }

  /**
   * Calling this a second time throws instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    CruiseSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call fails fast even if detaching the listeners throws.
    this.target = null;

    target.mLlCruiseHelp = null;
    target.mRgCruiseSelection = null;
    target.mRbCruiseHorizontal = null;
    target.mRbCruiseVertical = null;
    target.mRbCruisePresets = null;
    target.mTbCruiseSwitch = null;
    target.tv_cruise = null;
    target.tv_cruise_mode_tip = null;
    target.cruise_divide_1 = null;
    target.cruise_divide_2 = null;

    // Removing listeners drops the views' references back to the fragment through the anonymous
    // classes.
    horizontalView.setOnClickListener(null);
    horizontalView = null;
    verticalView.setOnClickListener(null);
    verticalView = null;
    presetsView.setOnClickListener(null);
    presetsView = null;
    switchView.setOnClickListener(null);
    switchView = null;
  }
}
