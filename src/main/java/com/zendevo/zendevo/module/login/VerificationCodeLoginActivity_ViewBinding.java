/*
 * Connects VerificationCodeLoginActivity's annotated fields to the views with matching ids in
 * source, and routes clicks on four views to onViewClicked. The constructor looks up and casts
 * each view, keeps the clickable ones, and attaches click listeners to them. unbind undoes this:
 * it nulls the activity's view fields and detaches the listeners, and may run only once.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.VariableButton01;
import com.zendevo.zendevo.common.userwidget.VariableTextView;
import com.ivyiot.IvySmart.R;

public class VerificationCodeLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings are already cleared.
   */
  private VerificationCodeLoginActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View getVerificationCodeView;

  private View btnLoginView;

  private View ivLeftArrowView;

  private View verificationAccountLoginView;

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(final VerificationCodeLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type fails here with an exception that names the field
    // from the description string.
    target.ei_username = Utils.findRequiredViewAsType(source, R.id.ei_username, "field 'ei_username'", CommonEditText.class);
    target.login_verification_code = Utils.findRequiredViewAsType(source, R.id.login_verification_code, "field 'login_verification_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'get_verification_code' and method 'onViewClicked'");
    target.get_verification_code = Utils.castView(view, R.id.get_verification_code, "field 'get_verification_code'", VariableTextView.class);
    getVerificationCodeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap cannot send the SMS
    // request twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", VariableButton01.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_login_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_login_error_tip, "field 'tv_login_error_tip'", TextView.class);
    target.ly_login_verification_code = Utils.findRequiredViewAsType(source, R.id.ly_login_verification_code, "field 'ly_login_verification_code'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left_arrow, "field 'iv_left_arrow' and method 'onViewClicked'");
    target.iv_left_arrow = Utils.castView(view, R.id.iv_left_arrow, "field 'iv_left_arrow'", ImageView.class);
    ivLeftArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ly_bg is a plain View, so no cast is needed.
    target.ly_bg = Utils.findRequiredView(source, R.id.ly_bg, "field 'ly_bg'");
    // This view has no field in the activity; it only forwards clicks.
    view = Utils.findRequiredView(source, R.id.ly_verification_account_login, "method 'onViewClicked'");
    verificationAccountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationCodeLoginActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the activity is no longer referenced from here.
    this.target = null;

    target.ei_username = null;
    target.login_verification_code = null;
    target.get_verification_code = null;
    target.btn_login = null;
    target.tv_login_error_tip = null;
    target.ly_login_verification_code = null;
    target.iv_left_arrow = null;
    target.ly_bg = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    getVerificationCodeView.setOnClickListener(null);
    getVerificationCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivLeftArrowView.setOnClickListener(null);
    ivLeftArrowView = null;
    verificationAccountLoginView.setOnClickListener(null);
    verificationAccountLoginView = null;
  }
}
