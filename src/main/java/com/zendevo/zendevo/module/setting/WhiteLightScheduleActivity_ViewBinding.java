/*
 * Binds the views of a WhiteLightScheduleActivity to its fields and sends clicks from eight views
 * to its single onClick method. The constructor finds each view by id in the source view, in a
 * fixed order: the ten view-only fields first, then each clickable view along with its listener.
 * The clickable views are also kept in this object's own fields, so unbind can later detach their
 * listeners. Unbind may run only once; after it, the activity's bound fields are null and the
 * eight views no longer call back into it.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class WhiteLightScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared, which makes any
   * later unbind call throw.
   */
  private WhiteLightScheduleActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener, even though seven of the
   * eight have no field on the activity.
   */
  private View lyNavigateSaveView;

  private View btnNavigateLeftView;

  private View nightVisionStart1View;

  private View nightVisionEnd1View;

  private View nightVisionStart2View;

  private View nightVisionEnd2View;

  private View nightVisionStart3View;

  private View nightVisionEnd3View;

  /**
   * Runs on the UI thread because it touches views; if any id is missing from the source layout,
   * the lookup fails here instead of at first use.
   */
  @UiThread
  public WhiteLightScheduleActivity_ViewBinding(final WhiteLightScheduleActivity target,
      View source) {
    this.target = target;

    View view;
    target.night_vision_start_time_1 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_1, "field 'night_vision_start_time_1'", TextView.class);
    target.night_vision_start_time_2 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_2, "field 'night_vision_start_time_2'", TextView.class);
    target.night_vision_start_time_3 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_3, "field 'night_vision_start_time_3'", TextView.class);
    target.night_vision_end_time_1 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_1, "field 'night_vision_end_time_1'", TextView.class);
    target.night_vision_end_time_2 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_2, "field 'night_vision_end_time_2'", TextView.class);
    target.night_vision_end_time_3 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_3, "field 'night_vision_end_time_3'", TextView.class);
    target.rg_night_vision_status = Utils.findRequiredViewAsType(source, R.id.rg_night_vision_status, "field 'rg_night_vision_status'", RadioGroup.class);
    target.rb_night_vision_auto = Utils.findRequiredViewAsType(source, R.id.rb_night_vision_auto, "field 'rb_night_vision_auto'", RadioButton.class);
    target.rb_night_vision_schedule = Utils.findRequiredViewAsType(source, R.id.rb_night_vision_schedule, "field 'rb_night_vision_schedule'", RadioButton.class);
    target.ll_night_vision_schedule = Utils.findRequiredViewAsType(source, R.id.ll_night_vision_schedule, "field 'll_night_vision_schedule'", LinearLayout.class);
    // This view is both an activity field and a click target, so its description string names both
    // uses for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
    target.ly_navigate_save = view;
    lyNavigateSaveView = view;
    // The debouncing listener filters rapid repeated clicks before it calls doClick, so a fast
    // double tap does not reach the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same target.onClick, so the activity must tell the views
        // apart by v.getId().
        target.onClick(v);
      }
    });
    // The back button is bound for its click only; this field is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Three start/end pairs, numbered 1 to 3, follow the same pattern; these clickable ids are
    // separate from the night_vision_*_time_N TextViews bound above.
    view = Utils.findRequiredView(source, R.id.night_vision_start_1, "method 'onClick'");
    nightVisionStart1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_end_1, "method 'onClick'");
    nightVisionEnd1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_start_2, "method 'onClick'");
    nightVisionStart2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_end_2, "method 'onClick'");
    nightVisionEnd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_start_3, "method 'onClick'");
    nightVisionStart3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_end_3, "method 'onClick'");
    nightVisionEnd3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WhiteLightScheduleActivity target = this.target;
    // A second unbind, or an unbind after the constructor failed to set target, ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, so even if a later step throws, any repeat
    // call still hits the guard.
    this.target = null;

    // After this, the activity's bound fields read as null, so the activity must not touch these
    // views once unbound.
    target.night_vision_start_time_1 = null;
    target.night_vision_start_time_2 = null;
    target.night_vision_start_time_3 = null;
    target.night_vision_end_time_1 = null;
    target.night_vision_end_time_2 = null;
    target.night_vision_end_time_3 = null;
    target.rg_night_vision_status = null;
    target.rb_night_vision_auto = null;
    target.rb_night_vision_schedule = null;
    target.ll_night_vision_schedule = null;
    target.ly_navigate_save = null;

    // The anonymous listeners capture the final target, so detaching them stops the views from
    // holding the activity alive.
    lyNavigateSaveView.setOnClickListener(null);
    lyNavigateSaveView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    nightVisionStart1View.setOnClickListener(null);
    nightVisionStart1View = null;
    nightVisionEnd1View.setOnClickListener(null);
    nightVisionEnd1View = null;
    nightVisionStart2View.setOnClickListener(null);
    nightVisionStart2View = null;
    nightVisionEnd2View.setOnClickListener(null);
    nightVisionEnd2View = null;
    nightVisionStart3View.setOnClickListener(null);
    nightVisionStart3View = null;
    nightVisionEnd3View.setOnClickListener(null);
    nightVisionEnd3View = null;
  }
}
