/*
 * Connects the night-vision settings screen's layout to its activity and later disconnects it. The
 * constructor looks up each required view under the given root, stores some of them on the
 * activity's fields, and gives every clickable view a listener that forwards the tap to the
 * activity's single onClick method. The binding keeps its own reference to every view that got a
 * listener. That lets unbind detach those listeners and clear the activity's fields. The
 * construct-then-unbind order matters: unbind only works once after a successful construction.
 */
package com.zendevo.zendevo.module.setting.nvr;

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

/**
 * Holds the activity plus a private reference to each view whose click listener it installed. The
 * activity's fields cover a different set of views: some views are only clickable, some are only
 * fields, and some are both.
 */
public class NVRNightVisionSettingActivity_ViewBinding implements Unbinder {
   /**
    * Set in the constructor and cleared at the start of unbind. A null value here means the
    * bindings have already been released.
    */
   private NVRNightVisionSettingActivity target;
   /**
    * This and the following View fields are the binding's own handles to views that received click
    * listeners. They exist so unbind can remove each listener, including on views that were never
    * assigned to any field of the activity.
    */
   private View irLedScheduleView;
   private View whiteLightSettingsView;
   private View nightSwitchAutoView;
   private View nightSwitchFullColorView;
   private View nightVisionOffAllView;
   private View nightVisionOnFullColorView;
   private View navigateSaveView;
   private View channelView;
   private View navigateLeftView;
   private View nightSwitchAutoTextView;
   private View nightSwitchFullColorTextView;
   private View nightVisionOnFullColorTextView;
   private View nightVisionOffAllTextView;
   private View nightSwitchAutoLayout;
   private View nightSwitchFullColorLayout;
   private View nightVisionOnFullColorLayout;
   private View nightVisionOffAllLayout;
   private View nightVisionAutoView;
   private View nightVisionOffView;
   private View nightVisionOnView;
   private View nightVisionScheduleView;
   private View nightVisionStart1View;
   private View nightVisionEnd1View;
   private View nightVisionStart2View;
   private View nightVisionEnd2View;
   private View nightVisionStart3View;
   private View nightVisionEnd3View;

   @Override
   public void unbind() {
      // Copies the field into a local so it can be checked and used after this.target is nulled on
      // the next lines.
      NVRNightVisionSettingActivity target = this.target;
      if(target != null) {
         // Clearing the target first is what makes a later call fall into the else branch and
         // throw instead of running twice.
         this.target = null;
         // Drops the activity's view references. Any activity code that reads these fields after
         // unbind will see null.
         target.tv_channel = null;
         target.ll_night_fullColor_setting = null;
         target.ll_night_red_setting = null;
         target.ll_night_red_white_setting = null;
         target.ll_no_device = null;
         target.ly_ir_led_schedule = null;
         target.ly_white_wight_settings = null;
         target.rg_night_vision_status_fullColor = null;
         target.rb_night_switch_auto = null;
         target.rb_night_switch_fullColor = null;
         target.rb_night_vision_off_all = null;
         target.rb_night_vision_on_fullColor = null;
         target.night_vision_start_time_1 = null;
         target.night_vision_start_time_2 = null;
         target.night_vision_start_time_3 = null;
         target.night_vision_end_time_1 = null;
         target.night_vision_end_time_2 = null;
         target.night_vision_end_time_3 = null;
         target.ll_night_vision_schedule = null;
         target.ly_navigate_save = null;
         target.tv_white_light_settings = null;
         target.tv_no_contact_tip = null;
         // Detaches each forwarding listener before dropping the reference. Otherwise a view that
         // outlives this binding would still call onClick on the activity. Each of these fields is
         // assigned in the constructor before its listener is set, so none is null here after a
         // complete construction.
         this.irLedScheduleView.setOnClickListener(null);
         this.irLedScheduleView = null;
         this.whiteLightSettingsView.setOnClickListener(null);
         this.whiteLightSettingsView = null;
         this.nightSwitchAutoView.setOnClickListener(null);
         this.nightSwitchAutoView = null;
         this.nightSwitchFullColorView.setOnClickListener(null);
         this.nightSwitchFullColorView = null;
         this.nightVisionOffAllView.setOnClickListener(null);
         this.nightVisionOffAllView = null;
         this.nightVisionOnFullColorView.setOnClickListener(null);
         this.nightVisionOnFullColorView = null;
         this.navigateSaveView.setOnClickListener(null);
         this.navigateSaveView = null;
         this.channelView.setOnClickListener(null);
         this.channelView = null;
         this.navigateLeftView.setOnClickListener(null);
         this.navigateLeftView = null;
         this.nightSwitchAutoTextView.setOnClickListener(null);
         this.nightSwitchAutoTextView = null;
         this.nightSwitchFullColorTextView.setOnClickListener(null);
         this.nightSwitchFullColorTextView = null;
         this.nightVisionOnFullColorTextView.setOnClickListener(null);
         this.nightVisionOnFullColorTextView = null;
         this.nightVisionOffAllTextView.setOnClickListener(null);
         this.nightVisionOffAllTextView = null;
         this.nightSwitchAutoLayout.setOnClickListener(null);
         this.nightSwitchAutoLayout = null;
         this.nightSwitchFullColorLayout.setOnClickListener(null);
         this.nightSwitchFullColorLayout = null;
         this.nightVisionOnFullColorLayout.setOnClickListener(null);
         this.nightVisionOnFullColorLayout = null;
         this.nightVisionOffAllLayout.setOnClickListener(null);
         this.nightVisionOffAllLayout = null;
         this.nightVisionAutoView.setOnClickListener(null);
         this.nightVisionAutoView = null;
         this.nightVisionOffView.setOnClickListener(null);
         this.nightVisionOffView = null;
         this.nightVisionOnView.setOnClickListener(null);
         this.nightVisionOnView = null;
         this.nightVisionScheduleView.setOnClickListener(null);
         this.nightVisionScheduleView = null;
         this.nightVisionStart1View.setOnClickListener(null);
         this.nightVisionStart1View = null;
         this.nightVisionEnd1View.setOnClickListener(null);
         this.nightVisionEnd1View = null;
         this.nightVisionStart2View.setOnClickListener(null);
         this.nightVisionStart2View = null;
         this.nightVisionEnd2View.setOnClickListener(null);
         this.nightVisionEnd2View = null;
         this.nightVisionStart3View.setOnClickListener(null);
         this.nightVisionStart3View = null;
         this.nightVisionEnd3View.setOnClickListener(null);
         // The last listener is removed here, so all clickable views now ignore taps as far as
         // this binding is concerned.
         this.nightVisionEnd3View = null;
      } else {
         // Reached when unbind is called again after the bindings were released, or when target
         // was null to begin with.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }

   /**
    * Must run on the main thread, because it reads views and installs listeners on them. The
    * source is the root to search, typically the activity's content view. Each lookup throws
    * IllegalStateException if the id is missing from that root. If a lookup fails partway, the
    * fields and listeners already assigned stay in place, and no Unbinder is returned to undo
    * them.
    */
   @UiThread
   public NVRNightVisionSettingActivity_ViewBinding(final NVRNightVisionSettingActivity target, View source) {
      // Stored before any lookup so that unbind can later reach the activity.
      this.target = target;
      // The quoted description is only used in the exception message when the view is missing or
      // has the wrong type. It names the activity field so the failing binding can be identified.
      target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field \'tv_channel\'", TextView.class);
      // Plain findRequiredView with no type argument assigns the view without casting it, so the
      // activity field's declared type must accept it as returned.
      target.ll_night_fullColor_setting = Utils.findRequiredView(source, R.id.ll_night_fullColor_setting, "field \'ll_night_fullColor_setting\'");
      target.ll_night_red_setting = Utils.findRequiredView(source, R.id.ll_night_red_setting, "field \'ll_night_red_setting\'");
      target.ll_night_red_white_setting = Utils.findRequiredView(source, R.id.ll_night_red_white_setting, "field \'ll_night_red_white_setting\'");
      target.ll_no_device = Utils.findRequiredView(source, R.id.ll_no_device, "field \'ll_no_device\'");
      // The view is looked up once and shared by two roles. It goes into the activity field, and
      // it goes into the binding field that unbind uses to remove the listener. The description
      // mentions both roles for the error message.
      View view = Utils.findRequiredView(source, R.id.ly_ir_led_schedule, "field \'ly_ir_led_schedule\' and method \'onClick\'");
      target.ly_ir_led_schedule = view;
      this.irLedScheduleView = view;
      // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
      // handled. The flag it uses is shared by every such listener, so a tap on a second bound
      // view in that moment is also ignored. Each listener passes the tapped view to onClick, so
      // one handler serves every source.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.ly_white_wight_settings, "field \'ly_white_wight_settings\' and method \'onClick\'");
      target.ly_white_wight_settings = view;
      this.whiteLightSettingsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // This radio group is only stored on the activity. It gets no listener, so unbind just nulls
      // the field.
      target.rg_night_vision_status_fullColor = Utils.findRequiredViewAsType(source, R.id.rg_night_vision_status_fullColor, "field \'rg_night_vision_status_fullColor\'", RadioGroup.class);
      // The lookup returns a plain View, which is kept untyped for listener removal. It is then
      // cast separately for the activity field.
      view = Utils.findRequiredView(source, R.id.rb_night_switch_auto, "field \'rb_night_switch_auto\' and method \'onClick\'");
      // castView throws IllegalStateException rather than a ClassCastException when the view is
      // not a RadioButton. Its message names the field from the description.
      target.rb_night_switch_auto = Utils.castView(view, R.id.rb_night_switch_auto, "field \'rb_night_switch_auto\'", RadioButton.class);
      this.nightSwitchAutoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.rb_night_switch_fullColor, "field \'rb_night_switch_fullColor\' and method \'onClick\'");
      target.rb_night_switch_fullColor = Utils.castView(view, R.id.rb_night_switch_fullColor, "field \'rb_night_switch_fullColor\'", RadioButton.class);
      this.nightSwitchFullColorView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.rb_night_vision_off_all, "field \'rb_night_vision_off_all\' and method \'onClick\'");
      target.rb_night_vision_off_all = Utils.castView(view, R.id.rb_night_vision_off_all, "field \'rb_night_vision_off_all\'", RadioButton.class);
      this.nightVisionOffAllView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.rb_night_vision_on_fullColor, "field \'rb_night_vision_on_fullColor\' and method \'onClick\'");
      target.rb_night_vision_on_fullColor = Utils.castView(view, R.id.rb_night_vision_on_fullColor, "field \'rb_night_vision_on_fullColor\'", RadioButton.class);
      this.nightVisionOnFullColorView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // These six time labels are only stored on the activity, for display. The clickable areas
      // for editing the times are bound separately near the end of the constructor, by their own
      // ids.
      target.night_vision_start_time_1 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_1, "field \'night_vision_start_time_1\'", TextView.class);
      target.night_vision_start_time_2 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_2, "field \'night_vision_start_time_2\'", TextView.class);
      target.night_vision_start_time_3 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_3, "field \'night_vision_start_time_3\'", TextView.class);
      target.night_vision_end_time_1 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_1, "field \'night_vision_end_time_1\'", TextView.class);
      target.night_vision_end_time_2 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_2, "field \'night_vision_end_time_2\'", TextView.class);
      target.night_vision_end_time_3 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_3, "field \'night_vision_end_time_3\'", TextView.class);
      // The schedule container is cast to LinearLayout. A layout that declares it as another
      // ViewGroup type would fail here at bind time, not later when it is used.
      target.ll_night_vision_schedule = Utils.findRequiredViewAsType(source, R.id.ll_night_vision_schedule, "field \'ll_night_vision_schedule\'", LinearLayout.class);
      view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field \'ly_navigate_save\' and method \'onClick\'");
      target.ly_navigate_save = view;
      this.navigateSaveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // These two labels are display-only. They have no listener, so unbind only nulls them.
      target.tv_white_light_settings = Utils.findRequiredViewAsType(source, R.id.tv_white_light_settings, "field \'tv_white_light_settings\'", TextView.class);
      target.tv_no_contact_tip = Utils.findRequiredViewAsType(source, R.id.tv_no_contact_tip, "field \'tv_no_contact_tip\'", TextView.class);
      // The channel row is only clickable; the activity keeps no field for it. Only channelView
      // holds it, so only unbind can reach it afterwards.
      view = Utils.findRequiredView(source, R.id.ly_channel, "method \'onClick\'");
      this.channelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // The left navigation button also goes straight to onClick. The activity's handler has to
      // tell it apart from the save action by the view it receives.
      view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method \'onClick\'");
      this.navigateLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // Each mode choice is bound at three levels: the radio button, this text label, and the
      // surrounding row further down. Each level gets its own listener, so a tap on any of them
      // reaches onClick with whichever view was hit.
      view = Utils.findRequiredView(source, R.id.tv_night_switch_auto, "method \'onClick\'");
      this.nightSwitchAutoTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_night_switch_fullColor, "method \'onClick\'");
      this.nightSwitchFullColorTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_night_vision_on_fullColor, "method \'onClick\'");
      this.nightVisionOnFullColorTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.tv_night_vision_off_all, "method \'onClick\'");
      this.nightVisionOffAllTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // These row containers make the whole row tappable. The view passed to onClick is the row
      // itself, not the radio button inside it.
      view = Utils.findRequiredView(source, R.id.rl_night_switch_auto, "method \'onClick\'");
      this.nightSwitchAutoLayout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_night_switch_fullColor, "method \'onClick\'");
      this.nightSwitchFullColorLayout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_night_vision_on_fullColor, "method \'onClick\'");
      this.nightVisionOnFullColorLayout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.rl_night_vision_off_all, "method \'onClick\'");
      this.nightVisionOffAllLayout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // These radio buttons are click-only and are never stored on the activity. Their checked
      // state can only be read through the view onClick receives, or through their parent group if
      // the activity holds one.
      view = Utils.findRequiredView(source, R.id.rb_night_vision_auto, "method \'onClick\'");
      this.nightVisionAutoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.rb_night_vision_off, "method \'onClick\'");
      this.nightVisionOffView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.rb_night_vision_on, "method \'onClick\'");
      this.nightVisionOnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.rb_night_vision_schedule, "method \'onClick\'");
      this.nightVisionScheduleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // The start and end entries for each of the three schedule slots are separate tap targets.
      // Slot 1 uses night_vision_start_1 and night_vision_end_1, and slots 2 and 3 follow the same
      // pattern. These ids differ from the time labels bound earlier, which end in _time_N.
      view = Utils.findRequiredView(source, R.id.night_vision_start_1, "method \'onClick\'");
      this.nightVisionStart1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.night_vision_end_1, "method \'onClick\'");
      this.nightVisionEnd1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.night_vision_start_2, "method \'onClick\'");
      this.nightVisionStart2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.night_vision_end_2, "method \'onClick\'");
      this.nightVisionEnd2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.night_vision_start_3, "method \'onClick\'");
      this.nightVisionStart3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      // This is the final binding. After it, every view that unbind detaches has been assigned, so
      // unbind can only fail on the second call.
      view = Utils.findRequiredView(source, R.id.night_vision_end_3, "method \'onClick\'");
      this.nightVisionEnd3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
   }
}
