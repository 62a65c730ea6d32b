/*
 * Connects LoginAuthenticationActivity's fields and click handler to views in its layout. The
 * constructor finds the toggle and both tip texts, and it sends clicks from the toggle and the
 * back button into onClick. The listened-to views are kept so that unbind can detach their
 * listeners and null the activity's fields, and unbind may be called only once.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;


public class LoginAuthenticationActivity_ViewBinding implements Unbinder {
  private LoginAuthenticationActivity target;

  private View tbLoginAuthenticationView;

  private View navigateLeftView;

  @UiThread
  public LoginAuthenticationActivity_ViewBinding(final LoginAuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the layout lacks the view; the description string names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.tb_login_authentication, "field 'tb_login_authentication' and method 'onClick'");
    target.tb_login_authentication = (ToggleButton) Utils.castView(view, R.id.tb_login_authentication, "field 'tb_login_authentication'", ToggleButton.class);
    tbLoginAuthenticationView = view;
    // The debouncing listener collapses rapid repeated clicks into one, so a double tap cannot
    // open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tv_tip1'", TextView.class);
    target.tv_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tv_tip2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginAuthenticationActivity target = this.target;
    // Clearing target first makes any second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields are what the activity's network callbacks test before touching the UI.
    target.tb_login_authentication = null;
    target.tv_tip1 = null;
    target.tv_tip2 = null;

    tbLoginAuthenticationView.setOnClickListener(null);
    tbLoginAuthenticationView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
