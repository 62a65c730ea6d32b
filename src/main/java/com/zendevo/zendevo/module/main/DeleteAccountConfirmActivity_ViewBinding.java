/*
 * Connects DeleteAccountConfirmActivity to its layout. Three notice text views are looked up by id
 * and stored in the activity. The continue, cancel and left-navigation buttons each get a
 * debouncing listener that forwards to the activity's onClick, which tells them apart by view id.
 * unbind() may run once; it nulls the text fields and detaches and drops the three listeners.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;


public class DeleteAccountConfirmActivity_ViewBinding implements Unbinder {
  private DeleteAccountConfirmActivity target;

  /**
   * The three button views are held only here, not on the activity, so unbind() can reach them to
   * detach their listeners.
   */
  private View viewDeleteAccountCancel;

  private View viewDeleteAccountContinue;

  private View viewNavigateLeft;

  @UiThread
  public DeleteAccountConfirmActivity_ViewBinding(final DeleteAccountConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_delete_account_notice_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_delete_account_notice_tip1, "field 'tv_delete_account_notice_tip1'", TextView.class);
    target.tv_delete_account_notice_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_delete_account_notice_tip2, "field 'tv_delete_account_notice_tip2'", TextView.class);
    target.tv_delete_account_notice_tip3 = Utils.findRequiredViewAsType(source, R.id.tv_delete_account_notice_tip3, "field 'tv_delete_account_notice_tip3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete_account_continue, "method 'onClick'");
    viewDeleteAccountContinue = view;
    // DebouncingOnClickListener filters rapid repeat clicks, which matters for continue because it
    // starts a new activity.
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
    DeleteAccountConfirmActivity target = this.target;
    // A second call throws; a null target marks the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_delete_account_notice_tip1 = null;
    target.tv_delete_account_notice_tip2 = null;
    target.tv_delete_account_notice_tip3 = null;

    // Listeners are detached before the references are dropped, so the views stop holding the
    // activity through the anonymous listeners, which capture target.
    viewDeleteAccountContinue.setOnClickListener(null);
    viewDeleteAccountContinue = null;
    viewDeleteAccountCancel.setOnClickListener(null);
    viewDeleteAccountCancel = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
