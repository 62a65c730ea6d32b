/*
 * Locks the app behind the gesture saved for the stored cloud user name until the user redraws it.
 * initViews loads that name and its saved pattern, and each drawing is checked with PatternUtil. A
 * match leaves through exitAfterUnlock, while repeated mismatches or the forget link wipe the
 * stored pattern and open the login page. The back key is consumed and, for a logged-in user,
 * either shuts down the app's running services or opens login.
 */
package com.zendevo.zendevo.module.security;

import util.ActivityNavigator;
import app.util.CodecUtils;
import app.util.CommonUtils;

import event.BaseStationEventManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.AppContext;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.security.widget.LockPatternView;
import com.zendevo.zendevo.module.security.widget.LockPatternView.Cell;
import com.zendevo.zendevo.module.security.widget.LockPatternView.DisplayMode;
import com.zendevo.zendevo.module.security.widget.LockPatternView.OnPatternListener;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyiot.IvySmart.R;

import java.util.List;

import pattern.PatternUtil;

import download.DownloadManager;

import prefs.AppSettings;

import ipc.IpcClientManager;

import event.EventBus;

public class GestureUnlockActivity extends Activity implements View.OnClickListener {

	@BindView(R.id.gesture_unlock_view)
	LockPatternView gesture_unlock_view;

	@BindView(R.id.tv_gesture_unlock_user)
	TextView tv_gesture_unlock_user;

	@BindView(R.id.tv_gesture_tip)
	TextView tv_gesture_tip;

	/**
	 * 是否需要返回主页
	 */
	private boolean returnToMain;
	/**
	 * 密码
	 */
	private String savedPattern;
	/**
	 * 用户名
	 */
	private String userName = "";
	/**
	 * 错误密码次数
	 */
	private int errorCount = 0;

	/**
	 * 上次密码输入状态
	 */
	private enum Status {
		/**
		 * 默认未输入
		 */
		DEFAULT(R.string.gesture_unlock_input_tip,
		        R.color.viewfinder_mask),

		/**
		 * 密码输入错误
		 */
		ERROR(R.string.gesture_unlock_input_error,
		        R.color.gesture_view_error_color),

		/**
		 * 密码输入正确
		 */
		CORRECT(R.string.gesture_unlock_input_tip,
		        R.color.viewfinder_mask);

		private Status(int strId, int colorId) {
			this.strId = strId;
			this.colorId = colorId;
		}

		private int strId;
		private int colorId;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppContext.getInstance().attach(this);
		ActivityNavigator.configureActivity(this, false,
				false);
		setContentView(R.layout.gesture_unlock_view);
		ButterKnife.bind(this);
		// Added to ActivityStack.activities, whose size onKeyDown checks before releasing base
		// station events.
		ActivityStack.activities.add(this);
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK :
				// Back is always consumed. If logged in with returnToMain, it sets the exit and
				// logout flags, stops events, login cache, IPC clients, event bus, downloads and
				// discovery, then finishes. If logged in otherwise, it opens login. If not logged
				// in, it just finishes.
				if (Account.getInstance().getIsLogin()) {
					if (returnToMain) {
						Constant.isExiting = true;
						Constant.isAppClosing = true;
						Constant.isLogout = true;
						if (ActivityStack.activities.size() > 0) {
							BaseStationEventManager.getInstance().stopAll();
							BaseStationEventManager.getInstance().release();
						}
						CommonUtils.clearLoginCache(true);
						IpcClientManager.closeAll();
						if (EventBus.isRegistered()) {
							EventBus.getInstance().release();
						}
						if (DownloadManager.isRunning()) {
							DownloadManager.getInstance().cancelAll();
						}
						ActivityStack.currentActivity = null;
						FosSdkJNI.StopDiscovery();
						finish();
					}
					else {
						CommonUtils.openLoginPage(this, true);
					}
				}
				else {
					finish();
				}
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		// returnToMain stays false when the intent has no extras or lacks the flag.
		Bundle params = getIntent().getExtras();
		if (params != null) {
			returnToMain = params.getBoolean(Constant.EXTRA_RETURN_TO_MAIN, false);
		}

		// The user name is stored encoded and is also the AppSettings key of its pattern; if it
		// decodes to empty, savedPattern stays null and no name is shown.
		userName = CodecUtils.decode(new AppSettings(this).getCloudUsername());

		if (!TextUtils.isEmpty(userName)) {
			tv_gesture_unlock_user.setText(userName);
			AppSettings mAppSettings = new AppSettings(this);
			this.savedPattern = mAppSettings.getStringValue(userName);
		}
		gesture_unlock_view.setOnPatternListener(patternListener);
		updateStatus(Status.DEFAULT);
	}

	private OnPatternListener patternListener = new OnPatternListener() {

		@Override
		public void onPatternDetected(List<Cell> pattern) {
			if (pattern != null) {
				if (PatternUtil.isPatternMatch(pattern, savedPattern)) {
					updateStatus(Status.CORRECT);
				}
				else {
					updateStatus(Status.ERROR);
				}
			}
		}

		@Override
		public void onPatternCleared() {
			gesture_unlock_view.clearPattern();
		}
	};

	private void resetPatternAndLogin() {
		// Writing an empty string under the user name removes the gesture, so the lock-set
		// screen's closeUnlockSwitch would then see no pattern for this user.
		if (!TextUtils.isEmpty(userName)) {
			AppSettings mAppSettings = new AppSettings(this);
			mAppSettings.putStringValue(userName, "");
		}
		ZendevoApplication.getInstance().putCache("is_from_forget_pwd_to_login", true);
		CommonUtils.openLoginPage(this, true);
	}

	private void updateStatus(Status status) {
		tv_gesture_tip.setText(status.strId);
		tv_gesture_tip.setTextColor(getResources().getColor(status.colorId));
		int ordinal = status.ordinal();
		switch (ordinal) {// Status状态要保持顺序
			case 0 :
				gesture_unlock_view.setPattern(DisplayMode.DEFAULT);
				break;
			case 1 :
				// Example: errorCount goes 0, 1, 2, 3, 4 over the first four wrong drawings, and
				// each is shown in error mode and cleared after 600 ms. The fifth wrong drawing
				// finds errorCount at 4 and wipes the pattern and opens login.
				if (4 > errorCount) {
					errorCount++;
					gesture_unlock_view.setPattern(DisplayMode.ERROR);
					gesture_unlock_view.clearPatternAfter(600L);
				}
				else {
					resetPatternAndLogin();
				}
				break;
			case 2 :
				gesture_unlock_view.setPattern(DisplayMode.DEFAULT);
				exitAfterUnlock();
				break;
		}
	}

	@OnClick({R.id.tv_gesture_forget, R.id.tv_gesture_sign_password})
	@Override
	public void onClick(View v) {

		int viewId = v.getId();
		switch (viewId) {
			case R.id.tv_gesture_forget :
				resetPatternAndLogin();
				break;
			case R.id.tv_gesture_sign_password :
				// Goes to password login without clearing the saved pattern.
				CommonUtils.openLoginPage(this, true);
				break;
			default :
				break;
		}
	}

	/**
	 * 解锁成功退出
	 */
	private void exitAfterUnlock() {
		// If logged in, it starts MainActivity when returnToMain is set and otherwise just
		// finishes. If not logged in, it finishes with result code 4 and an empty intent for the
		// caller.
		if (Account.getInstance().getIsLogin()) {
			if (returnToMain) {
				ActivityNavigator.startActivity(this, MainActivity.class, true);
			}
			else {
				finish();
			}
		}
		else {
			setResult(4, new Intent());
			finish();
		}

	}

}
