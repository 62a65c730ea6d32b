/*
 * Butter Knife view binder for LightVisionSettingActivity. The constructor finds views in the
 * source view, stores them in the activity's fields, and attaches debouncing click listeners that
 * all forward to the activity's onClick. The views that carry listeners are kept so unbind can
 * detach the listeners and null every field. A second unbind call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class LightVisionSettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is what makes a repeated unbind throw.
   */
  private LightVisionSettingActivity target;
  
  /**
   * This field and the three below keep the clickable views only so that unbind can remove their
   * listeners.
   */
  private View autoView;
  
  private View fullColorView;
  
  private View irNightView;
  
  private View navigateLeftView;
  
  @UiThread
  public LightVisionSettingActivity_ViewBinding( final LightVisionSettingActivity target,  View source) {
    this.target =target;
    
    View view;
    // A required lookup throws if the view is missing or has the wrong type.
    target.rg_night_vision_status = Utils.findRequiredViewAsType(source, R.id.rg_night_vision_status, "field 'rg_night_vision_status'", RadioGroup.class);
    // The same view is looked up as a plain View for the listener and then cast to RadioButton for
    // the activity field.
    view =Utils.findOptionalViewAsType(source, R.id.rb_light_vision_auto, "field 'rb_light_vision_auto' and method 'onClick'", View.class);
    target.rb_light_vision_auto = Utils.castView(view, R.id.rb_light_vision_auto, "field 'rb_light_vision_auto'", RadioButton.class);
    autoView =view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view =Utils.findOptionalViewAsType(source, R.id.rb_light_vision_full_color, "field 'rb_light_vision_full_color' and method 'onClick'", View.class);
    target.rb_light_vision_full_color = Utils.castView(view, R.id.rb_light_vision_full_color, "field 'rb_light_vision_full_color'", RadioButton.class);
    fullColorView =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view =Utils.findOptionalViewAsType(source, R.id.rb_light_vision_ir_night, "field 'rb_light_vision_ir_night' and method 'onClick'", View.class);
    target.rb_light_vision_ir_night = Utils.castView(view, R.id.rb_light_vision_ir_night, "field 'rb_light_vision_ir_night'", RadioButton.class);
    irNightView =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_navigate_save =Utils.findOptionalViewAsType(source, R.id.ly_navigate_save, "field 'ly_navigate_save'", View.class);
    // The back button gets only a click binding and no field in the activity.
    view =Utils.findOptionalViewAsType(source, R.id.btn_navigate_left, "method 'onClick'", View.class);
    navigateLeftView =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
  
  @Override
  public void unbind() {
    LightVisionSettingActivity target =this.target;
    // Unbinding twice is rejected instead of silently doing nothing.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target =null;
    target.rg_night_vision_status =null;
    target.rb_light_vision_auto =null;
    target.rb_light_vision_full_color =null;
    target.rb_light_vision_ir_night =null;
    target.ly_navigate_save =null;

    // Detaching the listeners drops their references to the activity, so the views no longer call
    // into it.
    autoView.setOnClickListener(null);
    autoView =null;

    fullColorView.setOnClickListener(null);
    fullColorView =null;

    irNightView.setOnClickListener(null);
    irNightView =null;

    navigateLeftView.setOnClickListener(null);
    navigateLeftView =null;

  }
}
