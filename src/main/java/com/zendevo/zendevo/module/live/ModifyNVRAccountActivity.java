/*
 * Screen for changing the login name and password of the NVR that is cached as the current one.
 * create inflates the layout, and initControl then loads the NVR, binds the views through
 * ButterKnife and sets up the username field. Clicks on back or save reach onClick. Saving first
 * runs valInput, then writes the new credentials to the device through the SDK and, once that
 * succeeds, queues a request that sends them to the server. The isRun flag is set by onResume and
 * saveNewPwd and cleared by onStop. It decides whether server replies show their message and
 * finish the screen, or only close the progress indicator.
 */
package com.zendevo.zendevo.module.live;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import request.NvrCredentialsRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

/**
 * 修改NVR用户名，密码
 */
public class ModifyNVRAccountActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 用户名
	 */
	@BindView(R.id.et_username)
	CommonEditText et_username;
	/**
	 * 输入第一次密码
	 */
	@BindView(R.id.et_password1)
	CommonEditText et_password1;
	/**
	 * 输入第二次密码
	 */
	@BindView(R.id.et_password2)
	CommonEditText et_password2;

	@BindView(R.id.navigate_title)
	TextView	navigate_title;

	@BindView(R.id.btn_navigate_right)
	View		btn_navigate_right;

	/*------------------以下为控制类---------------------------------------------------------------------------------------*/

	private boolean isRun = false;

	/**
	 * Device being edited, read from the application cache in initControl. A save click is ignored
	 * while it is null.
	 */
	private NVR		               mNVR;
	/**
	 * SDK implementation that writes the new login to the NVR before the server is told.
	 */
	private CameraSdkApi           cameraSdkApi;

	@Override
	public void create() {
		setContentView(R.layout.live_video_modify_account);
		// initControl must run after setContentView, because ButterKnife.bind looks up the views
		// in the inflated layout.
		initControl();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initControl() {
		// The NVR chosen on an earlier screen is read from the application cache under a fixed
		// key.
		mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
		ButterKnife.bind(this);
		cameraSdkApi = new FosNVRMethodImplToNVR();
		// Both branches set the same hint. Only the else branch changes whether the username can
		// be edited: the field is enabled only when CommonUtils.canEditUsername allows it for this
		// NVR's uid.
		if(mNVR.isLTNVR()||mNVR.isHHNVR()){
			et_username.setHint(getString(R.string.activity_ringbell_security_setting_new_username));
		}else{
			et_username.setHint(getString(R.string.activity_ringbell_security_setting_new_username));
			if(CommonUtils.canEditUsername(mNVR.getUid())) et_username.setEnabled(true);
			else et_username.setEnabled(false);
		}
		et_username.setTextAlarm(getString(R.string.security_username_tip_1));
		navigate_title.setText(R.string.s_device_info);
		btn_navigate_right.setVisibility(View.GONE);
	}

	@Override
	@OnClick({ R.id.btn_navigate_left, R.id.btn_modify_save })
	public void onClick(View v) {
		switch (v.getId()) {
		// Back button: cancels any visible toast and calls CommonUtils.onPageExit before
		// finishing, the same steps as onBackPressedCompat.
		case R.id.btn_navigate_left:// 返回
			ToastUtil.cancelToast();
			CommonUtils.onPageExit();
			finish();
			break;
		case R.id.btn_modify_save:// 保存
			// With no NVR loaded there is nothing to save, so the click is ignored.
			if (mNVR == null) return;
			saveNewPwd();
			break;
		default:
			break;
		}
	}

	/**
	 * The save has two steps. The new login is first written to the NVR through the SDK. Only
	 * after that succeeds is the change sent to the server with NvrCredentialsRequest.
	 */
	private void saveNewPwd() {
		// Nothing is sent unless every input check passes. valInput shows its own message when a
		// check fails.
		if (valInput()) {
			// isRun is set again here, so that server replies are reported for this save.
			isRun = true;
			showEnbleProgress();
			// The trimmed values are captured once in final locals, so the SDK call and the later
			// server request use the same text.
			final String username = et_username.getText().trim();
			final String password = et_password1.getText().trim();
			cameraSdkApi.setNvrLogin(mNVR,username,password,new SdkCallback() {
				@Override
				public void onResult(Object data) {
					// If the NVR was cleared while the SDK call ran, the server step is skipped
					// and only the progress indicator is closed.
					if(mNVR == null){
						hideProgress("");
						return;
					}
					NvrCredentialsRequest request = new NvrCredentialsRequest(mNVR, username, password);
					RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
						@Override
						public void onResponseFailed(ResponseInfo info, int errorCode, String msg) {
							// isRun is false once the activity has stopped. In that case only the
							// progress indicator is closed, with no message or navigation.
							if (isRun) {
								// Each listed error code picks its own message. Any other code
								// falls through to the generic failure message.
								switch (errorCode) {
									case 66:
										hideProgress(R.string.fs_system_upgrade);
										break;
									case 1244:
										hideProgress(R.string.camera_list_loadding_err);
										break;
									case 30041:
										hideProgress(R.string.s_login_expired);
										// For this code the saved account is also cleared and the
										// login screen is opened.
										Account.getInstance().cleanAccountInfo(ModifyNVRAccountActivity.this);
										ActivityNavigator.startActivity(ModifyNVRAccountActivity.this, LoginActivity.class, true);
										break;
									default:
										hideProgress(R.string.camera_list_update_dev_name_fail);
										break;
								}
							}else{
								hideProgress("");
							}
						}

						@Override
						public void onResponseSucceed(ResponseInfo info, Object data) {
							if (isRun) {
								SystemClock.sleep(1000);
								hideProgress(0);
								finish();
							}else{
								hideProgress("");
							}
						}
					}, request).build());
				}

				// When the NVR rejects the change, the server is never contacted. The failure
				// message is shown, together with a toast carrying the SDK error code.
				@Override public void onError(Object data, int error) {
					hideProgress(R.string.camera_list_update_dev_name_fail);
					ToastUtil.showToastText("change fali errorCode=" + error);
				}

				// A login error from the SDK only closes the progress indicator, without a
				// message.
				@Override public void onLoginError(Object data, int error) {
					hideProgress("");
				}
			});
		}
	}

	/**
	 * Builds a confirmation dialog. The cancel view, labelled with the yes string, leaves the page
	 * through CommonUtils.onPageExit and finish. The confirm view, labelled with the no string,
	 * only dismisses the dialog.
	 */
	private void showAddCameraGiveupDialog() {
		final Dialog dialog = new Dialog(this, R.style.myDialog);
		dialog.setContentView(R.layout.common_confirm_dialog);
		dialog.show();
		TextView tv_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
		TextView tv_confirm = (TextView) dialog.findViewById(R.id.delete_ok);
		TextView tv_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
		tv_confirm.setText(R.string.s_no);
		tv_cancel.setText(R.string.s_yes);
		tv_title.setText(R.string.add_camera_give_up_title);
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				CommonUtils.onPageExit();
				finish();
			}
		});
		return;
	}

	@Override
	public void onBackPressedCompat() {
		ToastUtil.cancelToast();
		CommonUtils.onPageExit();
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume sets isRun and onStop clears it, so replies that arrive while the screen is
		// stopped neither show a message nor finish it.
		isRun = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		isRun = false;
	}
	
	@Override
	public void destroy() {
		
	}

	/**
	 * 输入校验
	 * 
	 * @return 校验结果
	 */
	private boolean valInput() {
		// The checks run in order and stop at the first failure, which shows a message and focuses
		// the field where one applies. The order is: username present, username of 1 to 20
		// letters, digits or _ - @ $ *, first password present, both passwords equal, password
		// format, password strength.
		String username = et_username.getText().trim();
		String pwd1 = et_password1.getText().trim();
		String pwd2 = et_password2.getText().trim();
		if (username.equals("")) {
			et_username.requestFocus();
			ToastUtil.showLongToast(R.string.activity_ringbell_security_setting_security_input_username);
			return false;
		} else if (!username.matches("^(?i)([0-9a-zA-Z_\\-@$*]{1,20})$")) {
			et_username.requestFocus();
			ToastUtil.showLongToast(R.string.security_username_tip_1);
			return false;
		} else if (pwd1.equals("")) {
			et_password1.requestFocus();
			ToastUtil.showLongToast(R.string.live_video_input_camera_password);
			return false;
		} else if (!pwd1.equals(pwd2)) {
			et_password1.requestFocus();
			ToastUtil.showLongToast(R.string.register_err_pwd_diffrent);
			return false;
		} else if (!pwd1.matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}")) {
			ToastUtil.showToastMessage(getResources().getString(R.string.live_video_pwd_format_err) + "\"");
			return false;
		}else if (pwd1.matches("^[0-9]{1,}$") || pwd1.matches("^[a-zA-Z]{1,}$")|| pwd1.matches("^[~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
			ToastUtil.showToastMessage(getResources().getString(R.string.s_cloud_pw_strength_weak));
			return false;
		}
		return true;
	}

}
