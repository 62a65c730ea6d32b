/*
 * Binds the security screen's five CommonEditText fields, and its back and submit views, to
 * BaseStationSecurityActivity, sending both clicks through a debounced listener into onClick. The
 * two clickable views are kept here so unbind can remove their listeners. unbind also nulls the
 * five fields and throws if called twice.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class BaseStationSecurityActivity_ViewBinding implements Unbinder {
   private BaseStationSecurityActivity target;
   private View viewNavigateLeft;
   private View viewSubmit;

   @UiThread
   public BaseStationSecurityActivity_ViewBinding(final BaseStationSecurityActivity target, View source) {
      this.target = target;
      // Each lookup throws IllegalStateException if the id is missing or the view is not a
      // CommonEditText, so the layout must contain all five.
      target.et_station_username = Utils.findRequiredViewAsType(source, R.id.et_station_username, "field 'et_station_username'", CommonEditText.class);
      target.et_station_password = Utils.findRequiredViewAsType(source, R.id.et_station_password, "field 'et_station_password'", CommonEditText.class);
      target.et_station_username_new = Utils.findRequiredViewAsType(source, R.id.et_station_username_new, "field 'et_station_username_new'", CommonEditText.class);
      target.et_station_password_new1 = Utils.findRequiredViewAsType(source, R.id.et_station_password_new1, "field 'et_station_password_new1'", CommonEditText.class);
      target.et_station_password_new2 = Utils.findRequiredViewAsType(source, R.id.et_station_password_new2, "field 'et_station_password_new2'", CommonEditText.class);
      // Neither clickable view has a field on the target; they are held here only so unbind can
      // detach their listeners.
      View view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      this.viewNavigateLeft = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
      this.viewSubmit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
   }

   @Override
   public void unbind() {
      // Clearing this.target first makes a second unbind take the throwing branch.
      BaseStationSecurityActivity target = this.target;
      if (target != null) {
         this.target = null;
         target.et_station_username = null;
         target.et_station_password = null;
         target.et_station_username_new = null;
         target.et_station_password_new1 = null;
         target.et_station_password_new2 = null;
         this.viewNavigateLeft.setOnClickListener(null);
         this.viewNavigateLeft = null;
         this.viewSubmit.setOnClickListener(null);
         this.viewSubmit = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
