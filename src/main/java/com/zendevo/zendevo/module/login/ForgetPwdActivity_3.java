/*
 * Final step of password recovery: the user types a new password twice, it is checked locally, and
 * a reset request is sent for the account passed in from the previous step. create reads the
 * account and verification code from intent extras, binds the views, then lets initControl wire
 * the listeners. A click on the change button runs isPwdValidate, shows progress and enqueues the
 * request. The shared callback hides progress and then either stores the account and jumps to
 * login or shows an error toast.
 */
package com.zendevo.zendevo.module.login;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CodecUtils;
import app.util.CommonUtils;

import request.ResetPwdEntity;
import request.ResetPwdWithCodeEntity;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import prefs.AppSettings;

public class ForgetPwdActivity_3 extends BaseActivity implements View.OnClickListener {

  final String TAG = "ForgetPwd3";

  @BindView(R.id.et_pwd1) CommonEditText et_pwd1;
  @BindView(R.id.et_pwd2) CommonEditText et_pwd2;
  @BindView(R.id.tv_forgetpwd_error_tip) TextView tv_forgetpwd_error_tip;
  @BindView(R.id.navigate_title) TextView navigate_title;
  @BindView(R.id.btn_navigate_left) View navigate_left;
  @BindView(R.id.btn_chgpwd) Button btn_chgpwd;

  private String ForgetPwdThreeResetAccount = "ForgetPwdThreeResetAccount";
  private String ForgetPwdThreeGetActiveCode = "ForgetPwdThreeGetActiveCode";

  /**
   * Stays null unless the launching intent supplies it; it is sent only for accounts that are not
   * phone numbers.
   */
  private String strValidCode = null;
  /**
   * Replaced in create by the intent extra, which is null when the extra is absent.
   */
  private String strEmail = "";

  /**
   * Shared by every request this screen enqueues; a failure is told apart by the request name on
   * the ResponseInfo.
   */
  ResponseListener callback = new ResponseListener() {
    @Override
    public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
      hideProgress("");
      // Saves the account in encoded form and blanks the stored password before the flag marking a
      // reset is set.
      new AppSettings(ForgetPwdActivity_3.this).setCloudUsername(CodecUtils.encode(strEmail));
      new AppSettings(ForgetPwdActivity_3.this).setCloudPwd("");
      new AppSettings(ForgetPwdActivity_3.this).setPasswordReset(true);
      // Put in the application cache before navigating, so it is already there when LoginActivity
      // starts.
      ZendevoApplication.getInstance().putCache("is_from_forget_pwd_to_login", true);
      ActivityNavigator.startActivity(ForgetPwdActivity_3.this, LoginActivity.class, true, true);
    }

    @Override
    public void onResponseFailed(ResponseInfo responseInfo, int reason, String desc) {
      hideProgress("");
      // Error code 1244 always shows the fixed string for the request type and ignores any server
      // description.
      if (reason == 1244) {
        if (responseInfo.getRequestName().equals("GetActivateCodeEntity")) {
          ToastUtil.showLongToast(R.string.forgetpwd_request_valid_err);
        } else if (responseInfo.getRequestName().equals("ResetAccountPwdEntity")) {
          ToastUtil.showLongToast(R.string.forgetpwd_err_chg_pwd_fail);
        }
        return;
      }
      // Other failures prefer the server's desc text and fall back to a fixed string; a request
      // with any other name shows no toast at all.
      if (responseInfo.getRequestName().equals("GetActivateCodeEntity")) {
        if (!TextUtils.isEmpty(desc)) {
          ToastUtil.showToastMessage(desc);
        } else {
          ToastUtil.showLongToast(R.string.forgetpwd_request_valid_err);
        }
      } else if (responseInfo.getRequestName().equals("ResetAccountPwdEntity")) {
        if (!TextUtils.isEmpty(desc)) {
          ToastUtil.showToastMessage(desc);
        } else {
          ToastUtil.showLongToast(R.string.forgetpwd_err_chg_pwd_fail);
        }
      }
    }
  };

  private void initControl() {
    // Caps input at 50 characters, the same upper bound the validity pattern allows; only the
    // first field gets this filter.
    InputFilter[] infilter = new InputFilter[] { new InputFilter.LengthFilter(50) };
    navigate_title.setText(R.string.forgetpwd_forgetpwd3_title);
    navigate_left.setVisibility(View.VISIBLE);
    navigate_left.setOnClickListener(this);
    et_pwd1.editText.setFilters(infilter);
    btn_chgpwd.setOnClickListener(this);
    et_pwd1.setText("");
    et_pwd1.setEditExpandFuncListener(new CommonEditText.EditExpandFuncListener() {
      @Override
      public void focusValidate(String str) {

      }

      @Override
      public void haveInput(boolean b) {

      }

      @Override
      public void visibleTip() {
      }
    });
    et_pwd2.setText("");
    et_pwd2.setEditExpandFuncListener(new CommonEditText.EditExpandFuncListener() {
      @Override
      public void focusValidate(String str) {

      }

      @Override
      public void haveInput(boolean b) {

      }

      @Override
      public void visibleTip() {
      }
    });
  }

  /**
   * Checks run in order and stop at the first failure, each marking a field and showing one tip.
   * Example: "abcdef" passes the length-and-character check, then fails as letters only; "abc123"
   * mixes two kinds and returns true.
   */
  private boolean isPwdValidate() {
    String str1 = et_pwd1.getText().trim();
    String str2 = et_pwd2.getText().trim();

    if (TextUtils.isEmpty(str1)) {
      et_pwd1.showErrorState();
      setErrorTipView(R.string.password_regex);
      return false;
    } else if (!str1.equals(str2)) {
      et_pwd1.showErrorState();
      setErrorTipView(R.string.register_err_pwd_diffrent);
      return false;
    } else if (!str1.matches("[0-9a-zA-Z~!@$#%^*()_+={}:\"|<>?`\\-;'\\,./]{6,50}")) {
      et_pwd2.showErrorState();
      setErrorTipView(R.string.password_regex);
      return false;
    } else if (str1.matches("^[0-9]{1,}$")
        || str1.matches("^[a-zA-Z]{1,}$")
        || str1.matches("^[~!@$#%^*()_+={}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
      // only one kind of characters: too weak
      et_pwd1.showErrorState();
      setErrorTipView(R.string.s_cloud_pw_strength_weak);
      return false;
    }
    return true;
  }

  /**
   * Does nothing if the tip view is absent; otherwise the new text replaces any earlier tip.
   */
  private void setErrorTipView(int resourceID) {
    if (tv_forgetpwd_error_tip != null) {
      tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
      tv_forgetpwd_error_tip.setText(resourceID);
    }
  }

  /**
   * Clears error styling on both fields and hides the tip, keeping its space in the layout because
   * INVISIBLE is used rather than GONE.
   */
  private void setTipView() {
    if (tv_forgetpwd_error_tip != null) {
      et_pwd1.setInputErrorEditStyle(0);
      et_pwd2.setInputErrorEditStyle(0);
      tv_forgetpwd_error_tip.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public void create() {
    // Registered in the shared activity list on creation; destroy removes it again.
    ActivityStack.activities.add(ForgetPwdActivity_3.this);
    Intent intent = getIntent();
    strEmail = intent.getStringExtra("forget_cloud_email");
    strValidCode = intent.getStringExtra("forget_cloud_validcode");
    // Extras are read first, but bind must follow setContentView and initControl must follow bind,
    // since it uses the bound views.
    setContentView(R.layout.forgetpwd_3);
    ButterKnife.bind(ForgetPwdActivity_3.this);
    initControl();
  }

  @Override
  public void destroy() {
    ActivityStack.activities.remove(ForgetPwdActivity_3.this);
  }

  @Override
  public void onClick(View v) {
    // Any earlier toast, tip and error styling are cleared before each click is handled.
    ToastUtil.cancelToast();
    setTipView();
    CommonUtils.hideSoftKeyboard(ForgetPwdActivity_3.this);
    switch (v.getId()) {
      case R.id.btn_chgpwd: {
        if (!isPwdValidate()) return;
        showProgress();
        // Phone-number accounts are reset with the account and password alone; other accounts also
        // send the verification code from the previous step.
        if (CommonUtils.isPhoneNumber(strEmail)) {
          String str_pwd = et_pwd1.getText().trim();
          ResetPwdEntity reset =
              new ResetPwdEntity(strEmail, str_pwd);
          // Both branches enqueue under the same tag and report to the shared callback.
          RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, reset).build(), ForgetPwdThreeResetAccount);
        } else {
          String str_pwd = et_pwd1.getText().trim();
          ResetPwdWithCodeEntity reset =
              new ResetPwdWithCodeEntity(strEmail, str_pwd, strValidCode);
          RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, reset).build(), ForgetPwdThreeResetAccount);
        }

      }
      break;
      case R.id.btn_navigate_left: {
        onBackPressedCompat();
      }
      break;
    }
  }
}
