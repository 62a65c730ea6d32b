/*
 * Attaches a night-vision fragment to its inflated layout. The constructor looks up one RadioGroup
 * and three RadioButtons by id, stores them in the fragment's fields, and sends clicks on each
 * button to the fragment's onclick method. The button views are also kept here, so unbind can
 * detach their listeners and drop every reference; a second unbind call throws.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class NightVisionSwitchFragment_bpi_ViewBinding implements Unbinder {
   private NightVisionSwitchFragment_bpi target;
   /**
    * Kept apart from the fragment's fields so that unbind can still reach the views to remove
    * their listeners after it has nulled those fields.
    */
   private View viewRbIrAuto;
   private View viewRbIrOn;
   private View viewRbIrOff;

   @UiThread
   public NightVisionSwitchFragment_bpi_ViewBinding(
      final NightVisionSwitchFragment_bpi target, View source) {
      this.target = target;
      // findRequiredView throws IllegalStateException, with the quoted description in its message,
      // when the id is absent from source. castView throws the same way when the view is not of
      // the given type.
      target.rg_ir = Utils.findRequiredViewAsType(source, R.id.rg_ir_bpi, "field 'rg_ir'", RadioGroup.class);
      View view = Utils.findRequiredView(source, R.id.rb_ir_auto_bpi, "field 'rb_ir_auto' and method 'onclick'");
      target.rb_ir_auto = Utils.castView(view, R.id.rb_ir_auto_bpi, "field 'rb_ir_auto'", RadioButton.class);
      this.viewRbIrAuto = view;
      // DebouncingOnClickListener ignores rapid repeat clicks. The clicked view is passed through
      // unchanged, and all three buttons share the one onclick.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onclick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.rb_ir_on_bpi, "field 'rb_ir_on' and method 'onclick'");
      target.rb_ir_on = Utils.castView(view, R.id.rb_ir_on_bpi, "field 'rb_ir_on'", RadioButton.class);
      this.viewRbIrOn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onclick(clicked);
         }
      });
      view = Utils.findRequiredView(source, R.id.rb_ir_off_bpi, "field 'rb_ir_off' and method 'onclick'");
      target.rb_ir_off = Utils.castView(view, R.id.rb_ir_off_bpi, "field 'rb_ir_off'", RadioButton.class);
      this.viewRbIrOff = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onclick(clicked);
         }
      });
   }

   @Override
   public void unbind() {
      NightVisionSwitchFragment_bpi target = this.target;
      // A null target marks bindings already released, so calling unbind twice is an error rather
      // than a no-op.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.rg_ir = null;
         target.rb_ir_auto = null;
         target.rb_ir_on = null;
         target.rb_ir_off = null;
         // Removing the listeners ends the views' references to the fragment held through the
         // anonymous listener classes.
         this.viewRbIrAuto.setOnClickListener(null);
         this.viewRbIrAuto = null;
         this.viewRbIrOn.setOnClickListener(null);
         this.viewRbIrOn = null;
         this.viewRbIrOff.setOnClickListener(null);
         this.viewRbIrOff = null;
      }
   }
}
