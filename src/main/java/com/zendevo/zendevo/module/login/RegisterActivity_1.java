/*
 * First step of creating an account: it collects an account (an email address, or a phone number
 * when the zone is not COM) and a password, and checks their format. It then asks whether the
 * account already exists, and either sends an SMS code or posts a registration request before
 * opening RegisterActivity_2. The RegisterCountry passed in the intent sets the zone, and the zone
 * picks the hint and the terms link. The validators fill strEmail and strPwd on each
 * create-account click; the SMS listener, the response callback, the dialogs and the hand-off map
 * read them later.
 */
package com.zendevo.zendevo.module.login;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CodecUtils;
import app.util.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import prefs.AppSettings;

import request.RegisterRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.UrlBuilder;

public class RegisterActivity_1 extends BaseActivity implements
		OnClickListener {

	@BindView(R.id.et_email)
	CommonEditText et_email;
	@BindView(R.id.et_pwd1)
	CommonEditText et_pwd1;
	@BindView(R.id.tv_register_error_tip)
	TextView tv_register_error_tip;
	@BindView(R.id.chk_agree)
	CheckedTextView chk_agree;
	@BindView(R.id.btn_protocol)
	TextView btn_protocol;
	@BindView(R.id.btn_protocol_new)
	TextView btn_protocol_new;
	@BindView(R.id.btn_validate)
	Button btn_validate;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
	@BindView(R.id.btn_navigate_left)
	View navigate_left;
	@BindView(R.id.ll_subscribe_email)
	LinearLayout ll_subscribe_email;
	@BindView(R.id.chk_subscribe_email_agree)
	CheckedTextView chk_subscribe_email_agree;
	@BindView(R.id.btn_zendevo_email)
	TextView btn_zendevo_email;
	@BindView(R.id.btn_privacy_notices)
	TextView btn_privacy_notices;

	/**
	 * Tag given to the registration request when it is queued, and used again in destroy to cancel
	 * it.
	 */
	private String Register_1_Tag  = "register_1_tag";
	/**
	 * Trimmed account text, set by isEmailorPhoneValidate on each create-account click and read by
	 * registUser, the dialogs and the hand-off map.
	 */
	private String strEmail = null;
	/**
	 * Trimmed password set by isPwdValidate; passed on to RegisterActivity_2 or into the register
	 * request.
	 */
	private String strPwd = null;
	/**
	 * Zone string from mRegisterCountry; "cn" changes the layout, and a zone equal to COM
	 * (ignoring case) refuses phone numbers.
	 */
	private String strZone = null;
	private RegisterCountry mRegisterCountry;

	/**
	 * Holds the activity only through a weak reference, so queued messages do not keep a destroyed
	 * activity reachable.
	 */
	private ActivityHandler currHandler = new ActivityHandler(this);

	/**
	 * 返回码解析
	 * @param result_code
	 */
	private void errorResultProcess(int result_code)
	{
		// Maps a result code from the account check to an error tip: 20010, 30060 and 30061 give
		// the wrong user-or-password text, 30080 gives the not-activated text, and 1244, 30010,
		// 30020 and every other code give the generic login-failed text.
		if(result_code == 20010) {
			setErrorTipView(R.string.foscloud_err_userorpwd);
		}
		else if(result_code == 30080) {
			setErrorTipView(R.string.s_account_not_activation);
		}
		else if(result_code == 1244 || result_code == 30010 || result_code == 30020){
			setErrorTipView(R.string.s_login_fail);
		}
		else if(result_code == 30060
				|| result_code == 30061) {
			setErrorTipView(R.string.foscloud_err_userorpwd);
		}
		else {
			setErrorTipView(R.string.s_login_fail);
		}
	}

	@Override
	public void create() {
		// Added to the shared ActivityStack.registerActivities list here and removed in destroy,
		// so the two calls must stay paired.
		ActivityStack.registerActivities.add(this);
		setContentView(R.layout.register_1);
		// Binding must come after setContentView, because the views come from that layout, and
		// before initControl, which uses them.
		ButterKnife.bind(this);
		initControl();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		// Hides any progress dialog when the screen stops, for example when a web page or the next
		// step opens while a request is still running.
		hideProgress("");
		super.onStop();
	}

	@Override
	public void destroy() {
		ActivityStack.registerActivities.remove(this);
		// Cancels any registration request still queued under Register_1_Tag.
		RequestManager.getInstance().cancelRequest(Register_1_Tag);
	}

	/**
	 * 初始化控件
	 */
	private void initControl() {
		// The caller must supply a RegisterCountry extra; without it, getZone throws a
		// NullPointerException.
		mRegisterCountry = (RegisterCountry) getIntent().getSerializableExtra("RegisterCountry");
		strZone = mRegisterCountry.getZone();
		navigate_left.setVisibility(View.VISIBLE);
		navigate_left.setOnClickListener(this);
		navigate_title.setText(R.string.register_createAccount_title);
		// Typing in either field clears the error tip and both red edit styles through setTipView.
		et_email.setEditExpandFuncListener(new CommonEditText.EditExpandFuncListener() {
			@Override
			public void visibleTip() {

			}

			@Override
			public void haveInput(boolean have) {
				setTipView();
			}

			@Override
			public void focusValidate(String focusValidateStr) {

			}

		});

		et_pwd1.setEditExpandFuncListener(new CommonEditText.EditExpandFuncListener() {
			@Override
			public void visibleTip() {

			}

			@Override
			public void haveInput(boolean have) {
				setTipView();
			}

			@Override
			public void focusValidate(String focusValidateStr) {

			}

		});
		
		btn_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		btn_protocol_new.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		chk_agree.setOnClickListener(this);
		chk_subscribe_email_agree.setOnClickListener(this);
		btn_protocol.setOnClickListener(this);
		btn_protocol_new.setOnClickListener(this);
		btn_validate.setOnClickListener(this);
		btn_zendevo_email.setOnClickListener(this);
		btn_privacy_notices.setOnClickListener(this);
		btn_zendevo_email.setPaintFlags(btn_zendevo_email.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		btn_privacy_notices.setPaintFlags(btn_privacy_notices.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		// For "cn" the field accepts a phone number or an email and the btn_protocol link is
		// shown; the email-subscription row is hidden in both branches.
		if (strZone.equals("cn")) {
			ll_subscribe_email.setVisibility(View.GONE);
			btn_protocol_new.setVisibility(View.GONE);
			btn_protocol.setVisibility(View.VISIBLE);
			et_email.setHint(getString(R.string.phone_email));
		} else {
			ll_subscribe_email.setVisibility(View.GONE);
			et_email.setHint(getString(R.string.email));
			// Outside "cn", English and Chinese device languages get btn_protocol and any other
			// language gets btn_protocol_new; onClick sends both to the same terms page.
			String language = getResources().getConfiguration().locale.getLanguage();
			if (language.equals("en") || language.equals("zh")) {
				btn_protocol_new.setVisibility(View.GONE);
				btn_protocol.setVisibility(View.VISIBLE);
			}else {
				btn_protocol_new.setVisibility(View.VISIBLE);
				btn_protocol.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * 设置提示文案
	 * @param text
	 */
	private void setErrorTipView(String text){
		// tv_register_error_tip is null once the binding's unbind has run, and then tip updates do
		// nothing.
		if (tv_register_error_tip != null) {
			tv_register_error_tip.setVisibility(View.VISIBLE);
			tv_register_error_tip.setText(text);
		}
	}

	/**
	 * 设置提示文案
	 * @param resId
	 */
	private void setErrorTipView(int resId) {
		if (tv_register_error_tip != null) {
			tv_register_error_tip.setVisibility(View.VISIBLE);
			tv_register_error_tip.setText(resId);
		}
	}

	/**
	 * 隐藏提示文案
	 */
	private void setTipView() {
		if (tv_register_error_tip != null) {
			// Clears both fields' error styling at the same time as the tip.
			et_email.setInputErrorEditStyle(0);
			et_pwd1.setInputErrorEditStyle(0);
			tv_register_error_tip.setVisibility(View.GONE);
		}
	}

	/**
	 * 布局内容点击事件处理
	 */
	@Override
	public void onClick(View view) {
		// Every click first dismisses toasts, clears the error tip and hides the keyboard, so an
		// earlier error is not left showing during the next action.
		ToastUtil.cancelToast();
		setTipView();
		CommonUtils.hideSoftKeyboard(this);

		switch (view.getId()) {
		case R.id.btn_navigate_left:
			onBackPressedCompat();
			break;

		case R.id.btn_protocol:
		case R.id.btn_protocol_new:
			Map<String, Object> tittleMap = new HashMap<>();
			// Both protocol buttons open the same terms-of-service page in ThirdWebActivity, with
			// the URL chosen from the country and a localized title.
			tittleMap.put("redirectUrl",  UrlBuilder.getTermsOfServiceUrl(mRegisterCountry));//链接
			tittleMap.put("extar_third_web_tittle", getString(R.string.terms_of_service_tittle));//标题
			ActivityNavigator.startActivity(this, ThirdWebActivity.class, false, tittleMap);
			break;
			
		case R.id.chk_agree: {
			// CheckedTextView does not toggle on click by itself, so the state is flipped here and
			// the create-account button follows it: checked enables the button, unchecked disables
			// it.
			chk_agree.setChecked(!chk_agree.isChecked());
			if (chk_agree.isChecked()) {
				btn_validate.setEnabled(true);
			}else {
				btn_validate.setEnabled(false);
			}
			
			break;
		}
		case R.id.chk_subscribe_email_agree: {
			// Toggled the same way; its state is sent as the subscribe flag only in the email
			// register request.
			chk_subscribe_email_agree.setChecked(!chk_subscribe_email_agree.isChecked());
			break;
		}
		case R.id.btn_privacy_notices:
			Map<String, Object> map1 = new HashMap<>();
			map1.put("redirectUrl", UrlBuilder.getPrivacyNoticesUrl(mRegisterCountry));
			map1.put("extar_third_web_tittle", getString(R.string.register_privacy_notices));
			ActivityNavigator.startActivity(this, ThirdWebActivity.class, false, map1);
			break;
		case R.id.btn_zendevo_email:
			Map<String, Object> map2 = new HashMap<>();
			map2.put("redirectUrl", UrlBuilder.getSubscribeEmailUrl(mRegisterCountry));
			map2.put("extar_third_web_tittle", getString(R.string.register_subscribe_email));
			ActivityNavigator.startActivity(this, ThirdWebActivity.class, false, map2);
			break;
		case R.id.btn_validate: {
			// && stops at the first failure, so the password is checked only after the account
			// passes, and only one error tip shows at a time.
			if (isEmailorPhoneValidate() && isPwdValidate()) {
				AnalyticsTracker.getInstance().logCameraEvent(
						"Login_CreateAccount", null, null);
				showProgress();
				// Checks whether the account already exists; the progress stays visible until a
				// branch below hides it, or until registUser's own results hide it.
				new ExistsAccountHandle(new ExistsAccountHandle.ExistsAccountCallback() {

					@Override
					public void onZoneResult(EFosCloudZone zone, int errorCode) {
						// Codes 0 and 2 and the not-activated string id all show "username
						// exists"; only the not-exists string id moves on to registUser.
						if (errorCode == 0) {
							hideProgress("");
							setErrorTipView(R.string.username_exist);
						} else if (errorCode == 2) {
							hideProgress("");
							setErrorTipView(R.string.username_exist);
						}else if (errorCode == R.string.s_account_not_activation) {
							hideProgress("");
							setErrorTipView(R.string.username_exist);
						}else if (errorCode == R.string.forgetpwd_account_not_exists) {
							registUser();
						}
					}

					@Override
					public void onError(int result) {
						hideProgress("");
						errorResultProcess(result);
					}

				}).checkAccount(strEmail);
			}
			break;
		}
		default:
			break;
		}

	}

	/**
	 * 验证用户格式
	 * 
	 * @return
	 */
	private boolean isEmailorPhoneValidate() {
		boolean isTrueEmail = true;
		strEmail = et_email.getText().trim();
		if (TextUtils.isEmpty(strEmail)) {
			et_email.showErrorState();
			setErrorTipView(R.string.register_email_is_null);
			isTrueEmail = false;
		} else {
			// 若不是电子邮箱,则判断是否是手机号码格式
			if (!strEmail.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*") && !CommonUtils.isMobileNumber(strEmail)) {
				// 不是邮箱也不是手机号码格式，
				et_email.showErrorState();

				setErrorTipView(R.string.account_format_is_incorrect);
				isTrueEmail = false;
			} else if (CommonUtils.isMobileNumber(strEmail) && (EFosCloudZone.COM.toString().equalsIgnoreCase(strZone))){
				// 是手机号码格式，但是是全球的，报错
				et_email.showErrorState();
				setErrorTipView(R.string.account_format_is_incorrect);
				isTrueEmail = false;
			}else if (CommonUtils.isMobileNumber(strEmail)) {
				// 是手机号码格式，是国内的,注册
			}
		}
		// True for a well-formed email in any zone, or for a mobile number whose zone is not COM;
		// an empty field, an unmatched format, or a phone number in the COM zone returns false
		// with a tip shown.
		return isTrueEmail;
	}

	/**
	 * 判断密码正确
	 * 
	 * @return
	 */
	private boolean isPwdValidate() {
		boolean isValidate = true;
		strPwd = et_pwd1.getText().trim();
		if (TextUtils.isEmpty(strPwd)) {
			et_pwd1.showErrorState();
			setErrorTipView(R.string.input_pwd);
			isValidate = false;
		} else {
			// The password must be 6 to 50 characters drawn from letters, digits and the listed
			// symbols; "abc" fails here on length.
			if (!strPwd.matches("[0-9a-zA-Z~!@$#%^*()_+={}:\"|<>?`\\-;'\\,./]{6,50}")){
				setErrorTipView(R.string.password_regex);
				isValidate = false;
			} else {
				// A password made only of digits, only of letters or only of symbols is rejected
				// as weak, such as "123456" or "abcdef"; "abc123" mixes two kinds and passes.
				if (strPwd.matches("^[0-9]{1,}$")
						|| strPwd.matches("^[a-zA-Z]{1,}$")
						|| strPwd.matches("^[~!@$#%^*()_+={}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
					et_pwd1.showErrorState();
					setErrorTipView(R.string.s_cloud_pw_strength_weak);
					isValidate = false;
				} else {
					isValidate = true;
				}
			}
		}
		return isValidate;
	}

	private void registUser() {
		// A phone account is checked by SMS code before the account is created; an email account
		// goes straight to the register request.
		if(CommonUtils.isMobileNumber(strEmail)) {
			int zoneSendCodeNumber = new AppSettings(RegisterActivity_1.this).getSmsCodeAsynNumber();
			// 短信验证码发送次数已达上限
			if (zoneSendCodeNumber > 10 || zoneSendCodeNumber == 10) {
				hideProgress("");
				setErrorTipView(R.string.messages_number_upper_limit);
				return;
			}
			SMSSDK.getInstance().getSmsCodeAsyn(strEmail, "1", new SmscodeListener() {

				@Override
				public void getCodeSuccess(String uuid) {
					hideProgress("");
					// Sets the is_from_register_to_login cache flag, raises the SMS counter, and
					// hands the account, zone, password and country to RegisterActivity_2.
					ZendevoApplication.getInstance().putCache("is_from_register_to_login", true);
					new AppSettings(RegisterActivity_1.this).increaseSmsCodeAsynNumber();
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("register_email", strEmail);
					map.put("register_zone", strZone);
					map.put("register_pwd", strPwd);
					map.put("RegisterCountry", mRegisterCountry);
					ActivityNavigator.startActivity(
							RegisterActivity_1.this,
							RegisterActivity_2.class,
							false, map, true);
					setTipView();
				}

				@Override
				public void getCodeFail(int errorCode, String msg) {
					hideProgress("");
					setErrorTipView(R.string.forgetpwd_request_valid_err);
				}
			});
		}else {
			// Email route: sends the account, password, country code, subscribe choice and zone;
			// the result arrives in callback, and the tag lets destroy cancel the request.
			RegisterRequest request = new RegisterRequest(strEmail, strPwd, mRegisterCountry.getCode(), "", "", chk_subscribe_email_agree.isChecked(), mRegisterCountry.getZone(), false);
			RequestManager.getInstance().enqueue(RequestManager.makeCigReuqestWithoutAppCommonParams(callback, request).build(), Register_1_Tag);
		}
	}

	/**
	 * 注册成功
	 */
	private void registSuccessToDO() {
		// Same hand-off as the SMS success path, including the counter increase, so email
		// registrations also count toward the limit of 10.
		ZendevoApplication.getInstance().putCache("is_from_register_to_login", true);
		new AppSettings(RegisterActivity_1.this).increaseSmsCodeAsynNumber();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("register_email", strEmail);
		map.put("register_zone", strZone);
		map.put("register_pwd", strPwd);
		map.put("RegisterCountry", mRegisterCountry);
		ActivityNavigator.startActivity(
				RegisterActivity_1.this,
				RegisterActivity_2.class, false, map, true);
	}

	/**
	 * 弹窗
	 */
	private void showRegisterSuccessDialog() {
		// Notice with a single button: the cancel button is hidden, and OK dismisses the dialog
		// and leaves the screen.
		final Dialog dialog = new Dialog(RegisterActivity_1.this,
				R.style.myDialog);
		dialog.setContentView(R.layout.common_confirm_dialog);
		dialog.show();
		TextView cancle = (TextView) dialog.findViewById(R.id.delete_cancel);
		TextView sure = (TextView) dialog.findViewById(R.id.delete_ok);
		TextView title = (TextView) dialog.findViewById(R.id.tv_delete_title);

		cancle.setVisibility(View.GONE);
		sure.setText(R.string.s_ok);
		title.setText(R.string.register_completed);
		sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				onBackPressedCompat();
			}
		});
	}

	/**
	 * 账号已存在，弹窗
	 */
	private void showGoFindPasswordDialog() {

		// Shown for status 20081: the OK button, labelled "forgot password", goes to
		// ForgetPwdActivity_1, and the cancel button, labelled "log in", returns to the previous
		// screen with the account saved.
		final Dialog dialog = new Dialog(RegisterActivity_1.this, R.style.myDialog);
		dialog.setContentView(R.layout.common_confirm_dialog);
		dialog.show();
		TextView sure = (TextView) dialog.findViewById(R.id.delete_ok);
		TextView cancle = (TextView) dialog.findViewById(R.id.delete_cancel);
		TextView title = (TextView) dialog.findViewById(R.id.tv_delete_title);

		sure.setText( R.string.login_title_forgot_password);
		cancle.setText(R.string.login_title_login);
		title.setText(R.string.username_exist);

		sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				// Leaves the username for the forgot-password screen and saves it encoded in
				// settings, then opens that screen with the username filled in.
				ZendevoApplication.getInstance().putCache("forget_pwd_username", strEmail);
				new AppSettings(RegisterActivity_1.this).setCloudUsername(CodecUtils.encode(strEmail));
				Map<String, String> params = new HashMap<String, String>();
				params.put("forget_pwd_username", strEmail);
				ActivityNavigator.startActivity(RegisterActivity_1.this, ForgetPwdActivity_1.class, false, params, true);
			}
		});

		cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				// Before going back, stores the account encoded with CodecUtils, an empty saved
				// password and the remember-password flag.
				new AppSettings(RegisterActivity_1.this).setCloudUsername(CodecUtils.encode(strEmail));
				new AppSettings(RegisterActivity_1.this).setCloudPwd("");
				new AppSettings(RegisterActivity_1.this).setCloudRemberPwd(true);
				onBackPressedCompat();
			}
		});
	}
	
	/**
	 * 请求回调接口
	 */
	ResponseListener callback = new ResponseListener() {

		@Override
		public void onResponseSucceed(ResponseInfo responseInfo, Object currObj) {
			// Both paths hide the progress first, since the request started under the showProgress
			// call in onClick.
			hideProgress("");
			registSuccessToDO();
		}

		@Override
		public void onResponseFailed(ResponseInfo responseInfo, int statusCode,
									 String message) {
			hideProgress("");
			switch (statusCode) {
				// 20012 is handled the same as a success and opens the next step; 20081 offers
				// password recovery; 1244 and other codes show a toast, using the server message
				// when one is present.
				case 20012:
					registSuccessToDO();
					break;
				case 20081:
					showGoFindPasswordDialog();
					break;
				case 1244:
					ToastUtil.showLongToast(R.string.register_register_fail);
					break;
				default:
					if (TextUtils.isEmpty(message)) {
						ToastUtil.showCenterToast(R.string.register_register_fail);
					} else {
						ToastUtil.showToastText(message);
					}
					break;
			}
		}
	};

	/**
	 *  消息处理
	 */
	private static class ActivityHandler extends Handler {
		/**
		 * Weak reference, so the handler never keeps the activity alive; a collected activity
		 * makes handleMessage return early.
		 */
		private WeakReference<RegisterActivity_1> activityRef;

		ActivityHandler(RegisterActivity_1 activity) {
			this.activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			RegisterActivity_1 activity = activityRef.get();
			if (activity == null) {
				return;
			}
			int mCurrentMessageRequestID = msg.what;

			super.handleMessage(msg);
		}
	}
}
