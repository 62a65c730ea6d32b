/*
 * Connects Add4GAPNSettingActivity's title, three input fields and authorization-mode label to
 * views under a given root. Taps on the back button, the mode row and the confirm button go to
 * onViewClicked, which tells them apart by view id. Each listener is a debouncing listener, so a
 * quick double tap gives one call. unbind() clears every field and detaches the three listeners.
 * It works only once, because the cleared target makes a second call throw IllegalStateException.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class Add4GAPNSettingActivity_ViewBinding implements Unbinder {
  private Add4GAPNSettingActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View navigateLeftView;

  private View authorizeModeView;

  private View confirmView;

  @UiThread
  public Add4GAPNSettingActivity_ViewBinding(Add4GAPNSettingActivity target, View source) {
    this.target = target;

    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.et_add_4g_apn = Utils.findRequiredViewAsType(source, R.id.et_add_4g_apn, "field 'et_add_4g_apn'", CommonEditText.class);
    target.et_add_4g_username = Utils.findRequiredViewAsType(source, R.id.et_add_4g_username, "field 'et_add_4g_username'", CommonEditText.class);
    target.et_add_4g_password = Utils.findRequiredViewAsType(source, R.id.et_add_4g_password, "field 'et_add_4g_password'", CommonEditText.class);
    target.tv_authorize_mode = Utils.findRequiredViewAsType(source, R.id.tv_authorize_mode, "field 'tv_authorize_mode'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    navigateLeftView = view;
    // All three click targets share one handler, so a new click target needs both a binding here
    // and a case in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_4g_apn_authorize_mode, "method 'onViewClicked'");
    authorizeModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apn_setting_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Add4GAPNSettingActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.et_add_4g_apn = null;
    target.et_add_4g_username = null;
    target.et_add_4g_password = null;
    target.tv_authorize_mode = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    authorizeModeView.setOnClickListener(null);
    authorizeModeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
