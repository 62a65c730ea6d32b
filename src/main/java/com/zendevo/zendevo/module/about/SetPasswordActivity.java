/*
 * Lets a signed-in user set a new password. validPassword checks the first field for allowed
 * characters and a mix of character kinds, and checks that the second field matches; only then is
 * ChangePasswordRequest sent behind a progress indicator. On success the saved cloud password is
 * blanked, caches are cleared, LoginActivity is started, and every activity in ActivityStack is
 * finished before the account info is wiped. A failure hides the progress indicator and shows a
 * message, leaving the screen open.
 */
package com.zendevo.zendevo.module.about;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.ivyiot.IvySmart.R;

import app.util.CodecUtils;
import util.ActivityNavigator;
import app.util.CommonUtils;

import request.ChangePasswordRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import prefs.AppSettings;

public class SetPasswordActivity extends BaseActivity {

	@BindView(R.id.navigate_title)
	TextView navigateTitle;
	@BindView(R.id.et_account_new_password)
	CommonEditText et_account_new_password;
	@BindView(R.id.et_account_reenter_new_password)
	CommonEditText et_account_reenter_new_password;

	@Override
	public void create() {
		setContentView(R.layout.activity_set_password);
		ButterKnife.bind(this);
		initControl();
	}

	@OnClick({R.id.btn_navigate_left, R.id.btn_submit_account})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_navigate_left:
			finish();
			break;
		case R.id.btn_submit_account:
			if (validPassword()) {
				showProgress();
				// The validated text is captured before the request is built and sent.
				final String password = et_account_new_password.getText();
				ChangePasswordRequest request = new ChangePasswordRequest(password);
				ResponseListener listener = new ResponseListener() {
					@Override
					public void onResponseSucceed(ResponseInfo request, Object result) {
						// With a known user name, that name is saved encoded as the cloud username
						// and the value stored under the name is blanked.
						if (!TextUtils.isEmpty(Account.getInstance().getUserName())) {
							new AppSettings(SetPasswordActivity.this).setCloudUsername(CodecUtils.encode(Account.getInstance().getUserName()));
							new AppSettings(SetPasswordActivity.this).putStringValue(Account.getInstance().getUserName(), "");
						}
						new AppSettings(SetPasswordActivity.this).setCloudPwd("");
						new AppSettings(SetPasswordActivity.this).setCloudRemberPwd(true);
						ZendevoApplication.getInstance().putCache("is_from_forget_pwd_to_login", true);
						CommonUtils.clearCache(null);
						// Login is started before the stack is finished and emptied, so a screen
						// remains after every tracked activity closes.
						ActivityNavigator.startActivity(SetPasswordActivity.this, LoginActivity.class, true);
						for (Activity activity : ActivityStack.activities) {
							activity.finish();
						}
						ActivityStack.activities.clear();
						// Account info is wiped last, after navigation and the stack cleanup.
						Account.getInstance().cleanAccountInfo(ZendevoApplication.getInstance());
					}

					@Override
					public void onResponseFailed(ResponseInfo request, int resultCode, String errInfo) {
						hideProgress(0);
						popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
					}
				};
				RequestManager.getInstance().enqueue(RequestManager.createRequest(listener, request).build());
			}
			break;
		}
	}

	private void initControl() {
		navigateTitle.setText(R.string.activity_set_password_seting_password);
		// Each field's listener resets the error styling with 0 instead of a message resource, the
		// same call validPassword makes after a successful check; any new input clears both
		// fields' error states.
		et_account_new_password.setEditExpandFuncListener(new CommonEditText.EditExpandFuncListener() {
			@Override
			public void visibleTip() {
				et_account_reenter_new_password.setInputErrorEditStyle(0);
			}

			@Override
			public void haveInput(boolean hasInput) {
				et_account_new_password.setInputErrorEditStyle(0);
				et_account_reenter_new_password.setInputErrorEditStyle(0);
			}

			@Override
			public void focusValidate(String msg) {

			}
		});
		et_account_reenter_new_password.setEditExpandFuncListener(new CommonEditText.EditExpandFuncListener() {
			@Override
			public void visibleTip() {
				et_account_new_password.setInputErrorEditStyle(0);
			}

			@Override
			public void haveInput(boolean hasInput) {
				et_account_new_password.setInputErrorEditStyle(0);
				et_account_reenter_new_password.setInputErrorEditStyle(0);
			}

			@Override
			public void focusValidate(String msg) {

			}
		});
	}

	@Override
	public void destroy() {

	}

	/**
	 * Requires 6 to 50 characters from the allowed set, and rejects passwords made only of digits,
	 * only of letters or only of the listed symbols. For example, "123456" fails as digits only,
	 * "abcdef" fails as letters only, and "abc123" passes.
	 */
	private boolean validPassword() {
		String reg = "[0-9a-zA-Z~!@$#%^*()_+={}:\"|<>?`\\-;'\\,./]{6,50}";
		String number = "^[0-9]{1,}$";
		String letter = "^[a-zA-Z]{1,}$";
		String special = "^[~!@$#%^*()_+={}:\"|<>?`\\-;'\\\\,./]{1,}$";
		String newPassword = et_account_new_password.getText();
		String reenterNewPassword = et_account_reenter_new_password.getText();
		if (!newPassword.matches(reg) || newPassword.matches(number) || newPassword.matches(letter) || newPassword.matches(special)) {
			et_account_new_password.requestFocus();
			et_account_new_password.setInputErrorEditStyle(R.string.password_regex);
			return false;
		}
		// On a mismatch, both fields are marked and focus moves to the second field.
		if (!newPassword.equals(reenterNewPassword)) {
			et_account_new_password.showErrorState();
			et_account_reenter_new_password.requestFocus();
			et_account_reenter_new_password.setInputErrorEditStyle(R.string.register_err_pwd_diffrent);
			return false;
		}
		et_account_new_password.setInputErrorEditStyle(0);
		return true;
	}
}
