/*
 * Listens to the sensor between `onResume` and `onPause` through a single `CancellationSignal`,
 * which `stopListening` cancels and drops before any new start and on each way out. The sensor
 * callbacks count failed touches, show tips, or call `exitAfterUnlock`, whose outcome depends on
 * whether the account is logged in and on the launch flag read in `onCreate`. The activity is kept
 * in `ActivityStack` from `onCreate` to `onDestroy`.
 */
package com.zendevo.zendevo.module.security;

import util.ActivityNavigator;
import app.util.CodecUtils;
import app.util.CommonUtils;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.ivyiot.IvySmart.R;

import prefs.AppSettings;

/**
 * Unlock screen for users who turned on fingerprint unlock: the phone's fingerprint sensor
 * unlocks. Five failed touches, or the password link, open the login page. Started from the
 * launch (Constant.UNLOCK_FROM_LAUNCH) it goes on to the main page; from the login page it
 * answers RESULT_FINGERPRINT; otherwise it just closes.
 */
public class FingerprintUnlockActivity extends Activity implements View.OnClickListener {
	/** The result the login page takes as "unlocked by fingerprint". */
	public static final int RESULT_FINGERPRINT = 2;
	/**
	 * Counts only failed touches, not errors. `errorCount` is never reset, so failures add up
	 * across pauses and resumes of the same screen.
	 */
	private static final int MAX_ERRORS = 5;

	private TextView tv_fingerprint_unlock_user;
	private TextView tv_fingerprint_tip;

	/**
	 * False unless the start intent carries the launch flag set to true.
	 */
	private boolean returnToMain;
	private int errorCount;
	private CancellationSignal cancellationSignal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppContext.getInstance().attach(this);
		ActivityNavigator.configureActivity(this, false, false);
		setContentView(R.layout.activity_fingerprint_unlock);
		tv_fingerprint_unlock_user = findViewById(R.id.tv_fingerprint_unlock_user);
		tv_fingerprint_tip = findViewById(R.id.tv_fingerprint_tip);
		findViewById(R.id.tv_fingerprint_sign_password).setOnClickListener(this);
		ActivityStack.activities.add(this);

		// A start without extras leaves the flag false.
		Bundle params = getIntent().getExtras();
		if (params != null) {
			returnToMain = params.getBoolean(Constant.UNLOCK_FROM_LAUNCH, false);
		}
		// The user name is shown only when it is non-empty; otherwise the layout's own text stays.
		String userName = CodecUtils.decode(new AppSettings(this).getCloudUsername());
		if (!TextUtils.isEmpty(userName)) {
			tv_fingerprint_unlock_user.setText(userName);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		startListening();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopListening();
	}

	@Override
	protected void onDestroy() {
		ActivityStack.activities.remove(this);
		super.onDestroy();
	}

	private void startListening() {
		// Without a supported sensor, the tip is shown and no listening starts; the password link
		// still works.
		if (!CommonUtils.isFingerprintSupported()) {
			tv_fingerprint_tip.setText(R.string.fingerprint_not_register);
			return;
		}
		FingerprintManager manager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
		if (manager == null) {
			return;
		}
		// Cancels any earlier request first, so only one signal is ever live.
		stopListening();
		cancellationSignal = new CancellationSignal();
		// No crypto object, no flags and no handler, so callbacks arrive on the main thread and
		// can set the views directly.
		manager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
			@Override
			public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
				exitAfterUnlock();
			}

			@Override
			public void onAuthenticationFailed() {
				errorCount++;
				// On the fifth failure the sensor is released before the login page opens.
				if (errorCount >= MAX_ERRORS) {
					stopListening();
					CommonUtils.openLoginPage(FingerprintUnlockActivity.this, true);
				} else {
					tv_fingerprint_tip.setText(R.string.fingerprint_unlock_error);
				}
			}

			@Override
			public void onAuthenticationError(int errorCode, CharSequence errString) {
				// A cancel error comes from this screen's own `stopListening`, e.g. on pause, so
				// it shows no tip.
				if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED && errString != null) {
					tv_fingerprint_tip.setText(errString);
				}
			}
		}, null);
	}

	private void stopListening() {
		if (cancellationSignal != null) {
			cancellationSignal.cancel();
			cancellationSignal = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// As on the gesture screen: logged in, back leads to the login page (or out of the
			// app from the launch); not logged in, it just closes.
			if (Account.getInstance().getIsLogin()) {
				if (returnToMain) {
					Constant.isExiting = true;
					finish();
				} else {
					CommonUtils.openLoginPage(this, true);
				}
			} else {
				finish();
			}
			// Back is always consumed here, so the system's default back never runs on this
			// screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_fingerprint_sign_password) {
			// Releases the sensor before the login page takes over.
			stopListening();
			CommonUtils.openLoginPage(this, true);
		}
	}

	/**
	 * Logged in: from launch it opens the main page, otherwise it closes. Logged out: it hands
	 * `RESULT_FINGERPRINT` back to the caller and closes.
	 */
	private void exitAfterUnlock() {
		stopListening();
		if (Account.getInstance().getIsLogin()) {
			if (returnToMain) {
				ActivityNavigator.startActivity(this, MainActivity.class, true);
			} else {
				finish();
			}
		} else {
			setResult(RESULT_FINGERPRINT, new Intent());
			finish();
		}
	}
}
