/*
 * Connects DeletePhoneAccountConfirmActivity's continue, cancel and left-navigation buttons to its
 * onClick through debouncing listeners. It sets no fields on the activity, which has no bound
 * views. unbind() works once: it clears target as the done marker, then detaches and drops the
 * three listeners.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class DeletePhoneAccountConfirmActivity_ViewBinding implements Unbinder {
  private DeletePhoneAccountConfirmActivity target;

  private View viewDeleteAccountCancel;

  private View viewDeleteAccountContinue;

  private View viewNavigateLeft;

  @UiThread
  public DeletePhoneAccountConfirmActivity_ViewBinding(
      final DeletePhoneAccountConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each button is required; if the layout lacks one of these ids, binding throws and the
    // description "method 'onClick'" names what needed it.
    view = Utils.findRequiredView(source, R.id.btn_delete_account_continue, "method 'onClick'");
    viewDeleteAccountContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_account_cancel, "method 'onClick'");
    viewDeleteAccountCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // There are no activity fields to clear, so target is checked and nulled directly, without a
    // local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewDeleteAccountContinue.setOnClickListener(null);
    viewDeleteAccountContinue = null;
    viewDeleteAccountCancel.setOnClickListener(null);
    viewDeleteAccountCancel = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
