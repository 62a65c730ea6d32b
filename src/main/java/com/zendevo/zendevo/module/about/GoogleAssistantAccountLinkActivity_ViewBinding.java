/*
 * Connects GoogleAssistantAccountLinkActivity to its layout. The constructor finds ten required
 * views by id and stores them in the activity's fields. It then finds five clickable views and
 * gives each a debouncing listener that forwards to onViewClicked, which tells them apart by view
 * id. The clickable views are kept in this class's fields so that unbind can remove their
 * listeners. unbind may run once: it sets the activity's view fields to null, which is why the
 * activity null-checks several of them, and a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class GoogleAssistantAccountLinkActivity_ViewBinding implements Unbinder {
  private GoogleAssistantAccountLinkActivity target;

  private View btnNavigateLeftView;

  private View cancelView;

  private View linkView;

  private View confirmAuthorizationView;

  private View denyAuthorizationView;

  /**
   * Utils.findRequiredView throws when an id is missing from source. The quoted string names the
   * field or method in that error message.
   */
  @UiThread
  public GoogleAssistantAccountLinkActivity_ViewBinding(
      final GoogleAssistantAccountLinkActivity target, View source) {
    this.target = target;

    View view;
    target.rl_Link = Utils.findRequiredView(source, R.id.rl_Link, "field 'rl_Link'");
    target.rl_Link_succ = Utils.findRequiredView(source, R.id.rl_Link_succ, "field 'rl_Link_succ'");
    target.rl_confirm_authorization = Utils.findRequiredView(source, R.id.rl_confirm_authorization, "field 'rl_confirm_authorization'");
    target.device_list = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'device_list'", ListView.class);
    target.iv_no_devices = Utils.findRequiredViewAsType(source, R.id.iv_no_devices, "field 'iv_no_devices'", ImageView.class);
    target.tv_link_succ_tip = Utils.findRequiredViewAsType(source, R.id.tv_link_succ_tip, "field 'tv_link_succ_tip'", TextView.class);
    target.tv_google_assistant_account_link_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_google_assistant_account_link_tip2, "field 'tv_google_assistant_account_link_tip2'", TextView.class);
    target.tv_google_assistant_account_link_tip5 = Utils.findRequiredViewAsType(source, R.id.tv_google_assistant_account_link_tip5, "field 'tv_google_assistant_account_link_tip5'", TextView.class);
    target.tv_google_assistant_account_link_tip3 = Utils.findRequiredViewAsType(source, R.id.tv_google_assistant_account_link_tip3, "field 'tv_google_assistant_account_link_tip3'", TextView.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // Each listener is a DebouncingOnClickListener, which drops rapid repeated clicks before
    // calling doClick. All five forward to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.link, "method 'onViewClicked'");
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_authorization, "method 'onViewClicked'");
    confirmAuthorizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.deny_authorization, "method 'onViewClicked'");
    denyAuthorizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears target first so a repeated call fails fast, then sets each view field to null and
   * removes each listener. The clickable views are not fields of the activity, so only this class
   * can detach their listeners.
   */
  @Override
  public void unbind() {
    GoogleAssistantAccountLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_Link = null;
    target.rl_Link_succ = null;
    target.rl_confirm_authorization = null;
    target.device_list = null;
    target.iv_no_devices = null;
    target.tv_link_succ_tip = null;
    target.tv_google_assistant_account_link_tip2 = null;
    target.tv_google_assistant_account_link_tip5 = null;
    target.tv_google_assistant_account_link_tip3 = null;
    target.navigate_title = null;

    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    confirmAuthorizationView.setOnClickListener(null);
    confirmAuthorizationView = null;
    denyAuthorizationView.setOnClickListener(null);
    denyAuthorizationView = null;
  }
}
