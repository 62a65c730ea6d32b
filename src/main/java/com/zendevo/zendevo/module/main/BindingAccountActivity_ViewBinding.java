/*
 * Connects BindingAccountActivity's annotated fields to the views under a given root and sends
 * both button clicks to its onViewClicked, which then switches on the view id. The constructor
 * looks each view up by id and fails at once if one is missing or has the wrong type. unbind
 * undoes the work and may run only once.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class BindingAccountActivity_ViewBinding implements Unbinder {
  private BindingAccountActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners after the target fields
   * are cleared.
   */
  private View viewBtnBindingAccount;

  private View viewBtnNavigateLeft;

  @UiThread
  public BindingAccountActivity_ViewBinding(final BindingAccountActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the error raised when the id is not in the layout.
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.tvEmailPhone = Utils.findRequiredViewAsType(source, R.id.tv_email_phone, "field 'tvEmailPhone'", TextView.class);
    target.etEmailPhone = Utils.findRequiredViewAsType(source, R.id.et_email_phone, "field 'etEmailPhone'", CommonEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_binding_account, "field 'btnBindingAccount' and method 'onViewClicked'");
    target.btnBindingAccount = Utils.castView(view, R.id.btn_binding_account, "field 'btnBindingAccount'", Button.class);
    viewBtnBindingAccount = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until its re-enable
    // step has run on the main thread, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBindingErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_binding_error_tip, "field 'tvBindingErrorTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindingAccountActivity target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.tvEmailPhone = null;
    target.etEmailPhone = null;
    target.btnBindingAccount = null;
    target.tvBindingErrorTip = null;

    viewBtnBindingAccount.setOnClickListener(null);
    viewBtnBindingAccount = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
  }
}
