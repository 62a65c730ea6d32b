/*
 * Connects SetPasswordActivity's title view and its two password fields to the inflated layout,
 * and routes clicks from the left navigation and submit buttons to its onClick. Lookups fail
 * through Utils.findRequired* when an id is missing. unbind clears the fields and the listeners;
 * it works only once and throws IllegalStateException on a repeat call.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * Neither button has a field in the activity; both are kept here only so unbind can detach their
   * listeners.
   */
  private View viewNavigateLeft;

  private View viewSubmitAccount;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.et_account_new_password = Utils.findRequiredViewAsType(source, R.id.et_account_new_password, "field 'et_account_new_password'", CommonEditText.class);
    target.et_account_reenter_new_password = Utils.findRequiredViewAsType(source, R.id.et_account_reenter_new_password, "field 'et_account_reenter_new_password'", CommonEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    // Debounced, so a click arriving while an earlier one is pending is dropped; both buttons
    // share the activity's onClick, which switches on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_account, "method 'onClick'");
    viewSubmitAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  @Override
  public void unbind() {
    SetPasswordActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.et_account_new_password = null;
    target.et_account_reenter_new_password = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewSubmitAccount.setOnClickListener(null);
    viewSubmitAccount = null;
  }
}
