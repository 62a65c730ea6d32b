/*
 * Binds the two TextViews of PresetFragment's layout into its fields and throws if either id is
 * missing or the view is not a TextView. unbind clears both fields and throws if it is called a
 * second time.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class PresetFragment_ViewBinding implements Unbinder {
   private PresetFragment target;

   @UiThread
   public PresetFragment_ViewBinding(PresetFragment target, View source) {
      this.target = target;
      target.tv_preset_surveillance_site = Utils.findRequiredViewAsType(source, R.id.tv_preset_surveillance_site, "field 'tv_preset_surveillance_site'", TextView.class);
      target.tv_add_preset_tip = Utils.findRequiredViewAsType(source, R.id.tv_add_preset_tip, "field 'tv_add_preset_tip'", TextView.class);
   }

   @Override
   public void unbind() {
      PresetFragment target = this.target;
      // A null target means unbind has already run.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tv_preset_surveillance_site = null;
         target.tv_add_preset_tip = null;
      }
   }
}
