/*
 * Butter Knife binding for LegalActivity. It fills two row fields and attaches debounced click
 * listeners to five views. All five clicks go to the activity's single onClick, which switches on
 * the view id. unbind() clears the fields, detaches every listener and throws if called twice.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class LegalActivity_ViewBinding implements Unbinder {
  private LegalActivity target;

  /**
   * One field per clickable view; each exists only so that unbind() can remove that view's
   * listener.
   */
  private View viewRecurringProtocol;

  private View viewMailSubs;

  private View viewNavigateLeft;

  private View viewTermsOfService;

  private View viewPrivacyNotices;

  @UiThread
  public LegalActivity_ViewBinding(final LegalActivity target, View source) {
    this.target = target;

    View view;
    // These rows serve as both a field and a click source. The view is found once, cast to
    // RelativeLayout for the field, and then given a listener.
    view = Utils.findRequiredView(source, R.id.rl_recurring_protocol_tittle, "field 'rl_recurring_protocol' and method 'onClick'");
    target.rl_recurring_protocol = Utils.castView(view, R.id.rl_recurring_protocol_tittle, "field 'rl_recurring_protocol'", RelativeLayout.class);
    viewRecurringProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mail_subs_tittle, "field 'rl_mail_subs_desc' and method 'onClick'");
    target.rl_mail_subs_desc = Utils.castView(view, R.id.rl_mail_subs_tittle, "field 'rl_mail_subs_desc'", RelativeLayout.class);
    viewMailSubs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Terms of service, navigate-left and privacy notices are click-only, so no cast or field
    // assignment is done for them.
    view = Utils.findRequiredView(source, R.id.rl_terms_of_service_tittle, "method 'onClick'");
    viewTermsOfService = view;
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
    view = Utils.findRequiredView(source, R.id.rl_privacy_notices_tittle, "method 'onClick'");
    viewPrivacyNotices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Any view in LegalActivity bound here is null after this call.
   */
  @Override
  public void unbind() {
    LegalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_recurring_protocol = null;
    target.rl_mail_subs_desc = null;

    // Each listener holds the activity through target, so every one is cleared here along with its
    // stored view.
    viewRecurringProtocol.setOnClickListener(null);
    viewRecurringProtocol = null;
    viewMailSubs.setOnClickListener(null);
    viewMailSubs = null;
    viewTermsOfService.setOnClickListener(null);
    viewTermsOfService = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewPrivacyNotices.setOnClickListener(null);
    viewPrivacyNotices = null;
  }
}
