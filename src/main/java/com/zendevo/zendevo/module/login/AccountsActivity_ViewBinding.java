/*
 * Wires the activity's layout views into its fields and sends four clickable views to
 * onViewClicked; unbind undoes both. The constructor looks up each id in source, and ButterKnife's
 * required-view helpers fail if a view is missing or of the wrong type. It keeps separate
 * references to the clickable views so unbind can detach their listeners. unbind clears target
 * first, so a second call throws IllegalStateException instead of touching released views.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AccountsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks a repeated unbind for rejection.
   */
  private AccountsActivity target;

  /**
   * These view references are held only so unbind can remove the listeners; the two buttons have
   * no activity field of their own.
   */
  private View lyAccount1View;

  private View lyAccount2View;

  private View navigateLeftView;

  private View bindingAccountView;

  @UiThread
  public AccountsActivity_ViewBinding(final AccountsActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.tvAccount1 = Utils.findRequiredViewAsType(source, R.id.tv_account1, "field 'tvAccount1'", TextView.class);
    target.tvCountry1 = Utils.findRequiredViewAsType(source, R.id.tv_country1, "field 'tvCountry1'", TextView.class);
    target.tvDevices1 = Utils.findRequiredViewAsType(source, R.id.tv_devices1, "field 'tvDevices1'", TextView.class);
    // Looked up as a plain View first, so one reference serves both the typed field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.ly_account1, "field 'lyAccount1' and method 'onViewClicked'");
    target.lyAccount1 = Utils.castView(view, R.id.ly_account1, "field 'lyAccount1'", LinearLayout.class);
    lyAccount1View = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a panel reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccount2 = Utils.findRequiredViewAsType(source, R.id.tv_account2, "field 'tvAccount2'", TextView.class);
    target.tvCountry2 = Utils.findRequiredViewAsType(source, R.id.tv_country2, "field 'tvCountry2'", TextView.class);
    target.tvDevices2 = Utils.findRequiredViewAsType(source, R.id.tv_devices2, "field 'tvDevices2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_account2, "field 'lyAccount2' and method 'onViewClicked'");
    target.lyAccount2 = Utils.castView(view, R.id.ly_account2, "field 'lyAccount2'", LinearLayout.class);
    lyAccount2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgage1 = Utils.findRequiredViewAsType(source, R.id.imgage1, "field 'imgage1'", ImageView.class);
    target.imgage2 = Utils.findRequiredViewAsType(source, R.id.imgage2, "field 'imgage2'", ImageView.class);
    // btn_navigate_left and btn_binding_account only get listeners; onViewClicked's switch tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_binding_account, "method 'onViewClicked'");
    bindingAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.email = null;
    target.tvAccount1 = null;
    target.tvCountry1 = null;
    target.tvDevices1 = null;
    target.lyAccount1 = null;
    target.tvAccount2 = null;
    target.tvCountry2 = null;
    target.tvDevices2 = null;
    target.lyAccount2 = null;
    target.imgage1 = null;
    target.imgage2 = null;

    // The listeners capture the former target, so clearing them stops the released activity from
    // being reached through these views.
    lyAccount1View.setOnClickListener(null);
    lyAccount1View = null;
    lyAccount2View.setOnClickListener(null);
    lyAccount2View = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    bindingAccountView.setOnClickListener(null);
    bindingAccountView = null;
  }
}
