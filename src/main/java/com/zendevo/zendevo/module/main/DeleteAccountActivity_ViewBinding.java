/*
 * Wires a DeleteAccountActivity to its layout. The constructor looks up three text views and the
 * confirm button by id and stores them in the activity's fields. Clicks on the confirm and
 * left-navigation buttons go to the activity's onClick through debouncing listeners. unbind()
 * reverses this once, clearing the fields and listeners, and a second call throws.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  /**
   * Kept so unbind() can detach the listener; the activity's own button field is nulled
   * separately.
   */
  private View viewDeleteAccountConfirm;

  private View viewNavigateLeft;

  @UiThread
  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here at bind time rather than later.
    target.tv_delete_account_confirm1 = Utils.findRequiredViewAsType(source, R.id.tv_delete_account_confirm1, "field 'tv_delete_account_confirm1'", TextView.class);
    target.tv_delete_account_confirm2 = Utils.findRequiredViewAsType(source, R.id.tv_delete_account_confirm2, "field 'tv_delete_account_confirm2'", TextView.class);
    target.tv_delete_account_confirm3 = Utils.findRequiredViewAsType(source, R.id.tv_delete_account_confirm3, "field 'tv_delete_account_confirm3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_account_confirm, "field 'btn_delete_account_confirm' and method 'onClick'");
    target.btn_delete_account_confirm = Utils.castView(view, R.id.btn_delete_account_confirm, "field 'btn_delete_account_confirm'", Button.class);
    viewDeleteAccountConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The left-navigation button has no field on the activity, only a click route, so it is looked
    // up without a cast.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // target doubles as the bound flag: null means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_delete_account_confirm1 = null;
    target.tv_delete_account_confirm2 = null;
    target.tv_delete_account_confirm3 = null;
    target.btn_delete_account_confirm = null;

    viewDeleteAccountConfirm.setOnClickListener(null);
    viewDeleteAccountConfirm = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
