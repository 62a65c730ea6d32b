/*
 * Connects CreateTicketSendEmailActivity to its layout. The title and both input fields are looked
 * up as required views, and the left navigation and send buttons both forward clicks to the
 * activity's onClick, which tells them apart by view id. unbind nulls the fields and removes both
 * listeners.
 */
package com.zendevo.zendevo.module.support;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class CreateTicketSendEmailActivity_ViewBinding implements Unbinder {
  private CreateTicketSendEmailActivity target;

  private View viewNavigateLeft;

  private View viewSendEmail;

  @UiThread
  public CreateTicketSendEmailActivity_ViewBinding(
      CreateTicketSendEmailActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.et_create_ticket_input_problem = Utils.findRequiredViewAsType(source, R.id.et_create_ticket_input_problem, "field 'et_create_ticket_input_problem'", EditText.class);
    target.et_create_ticket_input_email = Utils.findRequiredViewAsType(source, R.id.et_create_ticket_input_email, "field 'et_create_ticket_input_email'", EditText.class);
    // Neither button gets a field. Each view is stored only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_email, "method 'onClick'");
    viewSendEmail = view;
    // Debouncing ignores further clicks until the main thread re-enables it, which limits
    // duplicate send requests from a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CreateTicketSendEmailActivity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.et_create_ticket_input_problem = null;
    target.et_create_ticket_input_email = null;

    // Each anonymous listener captures target, so detaching the listeners drops those references.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewSendEmail.setOnClickListener(null);
    viewSendEmail = null;
  }
}
