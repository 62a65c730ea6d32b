/*
 * Connects LightModeSwitchSettingsActivity to the views in its layout. The constructor looks up
 * each required view in source and stores six of them in the activity's fields. It gives thirteen
 * views, the four radio buttons, four rows, four labels and the back button, click listeners that
 * all forward to target.onClick. Each clickable view is also kept in a field of this class so that
 * unbind() can detach its listener. unbind() then clears the activity's fields and can run only
 * once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class LightModeSwitchSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind(); a null value means the bindings have
   * already been released.
   */
  private LightModeSwitchSettingsActivity target;

  /**
   * Each clickable view is held here only so unbind() can remove its listener; none of these is
   * read anywhere else.
   */
  private View viewBtnNavigateLeft;

  private View viewRbNightVisionOn;

  private View viewRbNightSwitchAuto;

  private View viewRbNightSwitchFullColor;

  private View viewRbNightVisionOffAll;

  private View viewTvNightVisionOffAll;

  private View viewRlNightVisionOffAll;

  private View viewRlNightSwitchAuto;

  private View viewRlNightSwitchFullColor;

  private View viewTvNightVisionOn;

  private View viewTvNightSwitchFullColor;

  private View viewTvNightSwitchAuto;

  private View viewRlNightVisionOn;

  /**
   * Must run on the UI thread; each findRequiredView call fails with the quoted description if the
   * layout lacks that id, so the layout must contain all fourteen ids.
   */
  @UiThread
  public LightModeSwitchSettingsActivity_ViewBinding(LightModeSwitchSettingsActivity target,
      View source) {
    this.target = target;

    // The radio group is only stored; it gets no listener, so taps reach onClick through its
    // buttons and rows, not through the group.
    target.rg_night_vision_status = Utils.findRequiredViewAsType(source, R.id.rg_night_vision_status, "field 'rg_night_vision_status'", RadioGroup.class);
    View view;
    // The description names both the field and the method so that a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.rb_night_switch_auto, "field 'rb_night_switch_auto' and method 'onClick'");
    target.rb_night_switch_auto = Utils.castView(view, R.id.rb_night_switch_auto, "field 'rb_night_switch_auto'", RadioButton.class);
    viewRbNightSwitchAuto = view;
    // The debouncing listener collapses rapid repeated taps into one call, so a double tap sends
    // one request to the camera rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_night_switch_fullColor, "field 'rb_night_switch_fullColor' and method 'onClick'");
    target.rb_night_switch_fullColor = Utils.castView(view, R.id.rb_night_switch_fullColor, "field 'rb_night_switch_fullColor'", RadioButton.class);
    viewRbNightSwitchFullColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    // The off-all button is bound like the others even when the activity hides its row.
    view = Utils.findRequiredView(source, R.id.rb_night_vision_off_all, "field 'rb_night_vision_off_all' and method 'onClick'");
    target.rb_night_vision_off_all = Utils.castView(view, R.id.rb_night_vision_off_all, "field 'rb_night_vision_off_all'", RadioButton.class);
    viewRbNightVisionOffAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_night_vision_on, "field 'rb_night_vision_on' and method 'onClick'");
    target.rb_night_vision_on = Utils.castView(view, R.id.rb_night_vision_on, "field 'rb_night_vision_on'", RadioButton.class);
    viewRbNightVisionOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    // This row is both a field, whose visibility initControl sets, and a click target; the
    // listener is attached either way.
    view = Utils.findRequiredView(source, R.id.rl_night_vision_off_all, "field 'rl_night_vision_off_all' and method 'onClick'");
    target.rl_night_vision_off_all = Utils.castView(view, R.id.rl_night_vision_off_all, "field 'rl_night_vision_off_all'", RelativeLayout.class);
    viewRlNightVisionOffAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    // The back button has no field in the activity; it is looked up only to route its clicks to
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    // Labels and most rows are looked up for their clicks alone, so the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_night_switch_auto, "method 'onClick'");
    viewTvNightSwitchAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_night_switch_fullColor, "method 'onClick'");
    viewTvNightSwitchFullColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_night_vision_on, "method 'onClick'");
    viewTvNightVisionOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_night_vision_off_all, "method 'onClick'");
    viewTvNightVisionOffAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_night_switch_auto, "method 'onClick'");
    viewRlNightSwitchAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_night_switch_fullColor, "method 'onClick'");
    viewRlNightSwitchFullColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
    // The last of the thirteen listeners; the order of the lookups does not matter, since each
    // view is handled on its own.
    view = Utils.findRequiredView(source, R.id.rl_night_vision_on, "method 'onClick'");
    viewRlNightVisionOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.onClick(v);
      }
    });
  }

  /**
   * Releases every reference this binding made, in two parts: first the activity's view fields,
   * then each listener.
   */
  @Override
  public void unbind() {
    LightModeSwitchSettingsActivity target = this.target;
    // A second call throws instead of silently doing nothing, because the first call has already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a call made while this one is running also
    // throws.
    this.target = null;

    target.rg_night_vision_status = null;
    target.rb_night_switch_auto = null;
    target.rb_night_switch_fullColor = null;
    target.rb_night_vision_off_all = null;
    target.rb_night_vision_on = null;
    target.rl_night_vision_off_all = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // view field is cleared.
    viewRbNightSwitchAuto.setOnClickListener(null);
    viewRbNightSwitchAuto = null;
    viewRbNightSwitchFullColor.setOnClickListener(null);
    viewRbNightSwitchFullColor = null;
    viewRbNightVisionOffAll.setOnClickListener(null);
    viewRbNightVisionOffAll = null;
    viewRbNightVisionOn.setOnClickListener(null);
    viewRbNightVisionOn = null;
    viewRlNightVisionOffAll.setOnClickListener(null);
    viewRlNightVisionOffAll = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewTvNightSwitchAuto.setOnClickListener(null);
    viewTvNightSwitchAuto = null;
    viewTvNightSwitchFullColor.setOnClickListener(null);
    viewTvNightSwitchFullColor = null;
    viewTvNightVisionOn.setOnClickListener(null);
    viewTvNightVisionOn = null;
    viewTvNightVisionOffAll.setOnClickListener(null);
    viewTvNightVisionOffAll = null;
    viewRlNightSwitchAuto.setOnClickListener(null);
    viewRlNightSwitchAuto = null;
    viewRlNightSwitchFullColor.setOnClickListener(null);
    viewRlNightSwitchFullColor = null;
    viewRlNightVisionOn.setOnClickListener(null);
    viewRlNightVisionOn = null;
  }
}
