/*
 * Screen that shows the registered email and lets the user ask the server to resend the activation
 * email. The email and zone come from the launching Intent and are used to build a
 * ResendEmailRequest. A successful send starts a two-minute lockout: the button is disabled and
 * shows the remaining seconds each second. The end time is kept as an elapsedRealtime value, so
 * pausing cancels the timer and resuming rebuilds it for whatever time is left. The activity adds
 * itself to ActivityStack on create and removes itself on destroy.
 */
package com.zendevo.zendevo.module.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import request.ResendEmailRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class AccountResendActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG = "VerifyAccountFragment";

	@BindView(R.id.btn_resend_verification)
	Button btn_resend_verification;
	@BindView(R.id.tv_verify_account)
	TextView tv_verify_account;
	@BindView(R.id.btn_navigate_left)
	View navigate_left;
	@BindView(R.id.navigate_title)
	TextView navigateTitle;

	private String strEmail = "";
	private String ResendEmailTag = "resend_email_tag";
	private String strZone = "";

	private CountDownTimer timer;
	private long countDownEndTime = 0;
	/**
	 * Length of the lockout after a successful send, in milliseconds (2 × 60 × 1000 = 120000).
	 */
	private final long currentMillisUntilFinished = 2 * 60 * 1000; // 2 min

	@Override
	public void destroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		ActivityStack.activities.remove(this);
	}

	@Override
	public void create() {
		ActivityStack.activities.add(this);
		setContentView(R.layout.verify_account_view);
		ButterKnife.bind(this);
		initControl();
	}

	private void initControl() {
		navigateTitle.setText(R.string.login_login);
		navigate_left.setVisibility(View.VISIBLE);
		navigate_left.setOnClickListener(this);

		Intent intent = getIntent();
		// If the extra is absent, strEmail becomes null and the resend button then does nothing,
		// because of the empty check in resendActivationEmail.
		strEmail = intent.getStringExtra("register_email");
		strZone = intent.getStringExtra("register_zone");
		btn_resend_verification.setOnClickListener(this);
		tv_verify_account.setText(strEmail);
	}

	@Override
	public void onClick(View v) {
		ToastUtil.cancelToast();
		switch (v.getId()) {
		case R.id.btn_navigate_left:
			onBackPressedCompat();
			break;
		case R.id.btn_resend_verification:
			resendActivationEmail();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The countdown continues with the time left since the last send.
		if (timer != null) {
			// The timer is non-null only after a successful send. Because the end time is
			// absolute, a lockout that ran out while paused gives a non-positive duration, and
			// CountDownTimer then calls onFinish at once, which re-enables the button.
			startCountDown();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (timer != null) {
			// The timer is cancelled but not cleared, so onResume can tell that a countdown was
			// running.
			timer.cancel();
		}
	}

	@Override
	public void onStop() {
		hideProgress("");
		super.onStop();
	}

	private void resendActivationEmail() {
		// An empty or null email returns before the progress indicator is shown, so nothing is
		// sent.
		if (TextUtils.isEmpty(strEmail)) {
			return;
		}
		showProgress();
		ResendEmailRequest resendRequest = new ResendEmailRequest(strEmail, strZone);
		RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

			@Override
			public void onResponseFailed(ResponseInfo responseInfo, int code, String msg) {
				hideProgress("");
				switch (code) {
				// For code 1244, and for unknown codes with no message, the toast depends on
				// connectivity: a generic failure if a network is available, a network error
				// otherwise.
				case 1244:
					if (CommonUtils.isNetworkAvailable(AccountResendActivity.this)) {
						ToastUtil.showLongToast(R.string.register_register_fail);
					} else {
						ToastUtil.showLongToast(R.string.register_network_exception);
					}
					break;
				case 20012:
					// Code 20012 shows the same toast as success but starts no countdown, so the
					// button stays enabled.
					ToastUtil.showLongToast(R.string.register_register_succ);
					break;
				default:
					if (TextUtils.isEmpty(msg)) {
						if (CommonUtils.isNetworkAvailable(AccountResendActivity.this)) {
							ToastUtil.showLongToast(R.string.register_register_fail);
						} else {
							ToastUtil.showLongToast(R.string.register_network_exception);
						}
					} else {
						// When the server gives a message, a fixed send-failure toast is shown and
						// the message text itself is not displayed.
						ToastUtil.showCenterToast(R.string.s_send_email_fail);
					}
					break;
				}
			}

			@Override
			public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
				hideProgress("");
				ToastUtil.showLongToast(R.string.register_register_succ);
				// The end time is fixed once, here; each later startCountDown computes its
				// duration from it.
				countDownEndTime = SystemClock.elapsedRealtime() + currentMillisUntilFinished;
				startCountDown();
			}
		}, resendRequest).build(), ResendEmailTag);
	}

	private void startCountDown() {
		// Any previous timer is cancelled first, so only one timer ever updates the button.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (null != btn_resend_verification) {
			btn_resend_verification.setEnabled(false);
		}
		timer = new CountDownTimer(countDownEndTime - SystemClock.elapsedRealtime(), 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				if (null != btn_resend_verification) {
					// Integer division truncates; for example, 119600 ms left shows as "119".
					String showTime = millisUntilFinished / 1000 + "";
					String info = String.format(getResources().getString(R.string.forgetpwd_resend_activate_email), showTime);
					btn_resend_verification.setText(info);
				}
			}

			@Override
			public void onFinish() {
				if (null != btn_resend_verification) {
					btn_resend_verification.setText(R.string.verify_account_resend_verification);
					btn_resend_verification.setEnabled(true);
				}
			}
		}.start();
	}
}
