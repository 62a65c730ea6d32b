/*
 * Walks the user through drawing a new unlock gesture twice, then stores it for the current
 * account. The pattern listener works as a small state machine on mChosenPattern. While it is
 * null, a drawing of at least four cells becomes the choice and a shorter one is rejected; once it
 * is set, the next drawing is compared with it. updateStatus turns each outcome into tip text, tip
 * colour and view mode. On a confirmed match it saves the encoded pattern under the user name,
 * enables unlock for that user and closes; leaving earlier goes through closeUnlockSwitch.
 */
package com.zendevo.zendevo.module.security;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.security.widget.LockPatternIndicator;
import com.zendevo.zendevo.module.security.widget.LockPatternView;
import com.zendevo.zendevo.module.security.widget.LockPatternView.Cell;
import com.zendevo.zendevo.module.security.widget.LockPatternView.DisplayMode;
import com.zendevo.zendevo.module.security.widget.LockPatternView.OnPatternListener;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.List;

import pattern.PatternUtil;

import prefs.AppSettings;

public class GestureLockSetActivity extends BaseActivity implements
        View.OnClickListener {

	private static final String TAG = "GestureLockSetActivity";
	/**
	 * Delay in milliseconds before a mismatched confirmation drawing is wiped from the pattern
	 * view.
	 */
	private static final long GESTURE_REFRESH_TIME = 600L;
	@BindView(R.id.gesture_set_view)
	LockPatternView gesture_set_view;
	@BindView(R.id.gesture_set_preview)
	LockPatternIndicator gesture_set_preview;
	@BindView(R.id.tv_gesture_set_tip)
	TextView tv_gesture_set_tip;
	@BindView(R.id.navigate_title)
	TextView navigate_title;
	@BindView(R.id.tv_gesture_set_reset)
	TextView tv_gesture_set_reset;

	/**
	 * First accepted drawing: null means the user is still on the first step, and non-null means
	 * the next drawing is a confirmation.
	 */
	private List<Cell> mChosenPattern = null;

	/**
	 * 上次密码输入状态
	 */
	private enum Status {
		/**
		 * 默认未输入
		 */
		DEFAULT(R.string.create_gesture_default,
		        R.color.gesture_view_touch_color),

		/**
		 * 密码输入正确
		 */
		CORRECT(R.string.create_gesture_correct,
		        R.color.gesture_view_touch_color),

		/**
		 * 输入长度太短
		 */
		LESSERROR(R.string.create_gesture_less_error,
		        R.color.gesture_view_error_color),

		/**
		 * 确认输错
		 */
		CONFIRMERROR(R.string.create_gesture_confirm_error,
		        R.color.gesture_view_error_color),

		/**
		 * 确认输正确
		 */
		CONFIRMCORRECT(R.string.create_gesture_confirm_correct,
		        R.color.gesture_view_touch_color);

		private Status(int strId, int colorId) {
			this.strId = strId;
			this.colorId = colorId;
		}

		private int strId;
		private int colorId;
	}

	@Override
	public void create() {
		setContentView(R.layout.gesture_lock_set_view);
		ButterKnife.bind(this);
		initViews();
	}

	@Override
	public void destroy() {

	}

	@Override
	public void onBackPressedCompat() {
		super.onBackPressedCompat();

		closeUnlockSwitch();
	}

	@OnClick(value = {R.id.btn_navigate_left, R.id.tv_gesture_set_reset})
	@Override
	public void onClick(View v) {
		// The back arrow clears the unlock setting the same way the back key does before
		// finishing; reset starts the two-step drawing over.
		int viewId = v.getId();
		switch (viewId) {
			case R.id.btn_navigate_left :
				closeUnlockSwitch();
				this.finish();
				break;

			case R.id.tv_gesture_set_reset :
				resetLockPattern();
				break;

			default :
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 设置或修改时，不保存先关闭开关
	 */
	private void closeUnlockSwitch() {
		Account account = Account.getInstance();
		String user;
		if (null != account) {
			user = Account.getInstance().getUserName();
			if (!TextUtils.isEmpty(user)) {
				String rawPattern = new AppSettings(this)
				        .getStringValue(user);
				// Unlock is turned off only when AppSettings holds no pattern for this user name,
				// so quitting a change to an existing pattern leaves the old one active; with no
				// account or an empty name nothing changes.
				if (TextUtils.isEmpty(rawPattern)) {
					new AppSettings(this).setEnableUnlockUser("");
					Account.getInstance().setEnableUnlock(false);
				}
			}
		}
	}

	private void initViews() {
		this.navigate_title.setText(R.string.gesture_set_title);
		gesture_set_view.setOnPatternListener(patternListener);
	}

	private OnPatternListener patternListener = new OnPatternListener() {

		@Override
		public void onPatternDetected(List<Cell> pattern) {

			// Example: a first drawing of 3 cells leaves mChosenPattern null and shows the
			// too-short tip. A first drawing of 5 cells is copied into mChosenPattern, and the
			// next drawing goes to the List.equals check, which compares element by element in
			// order.
			if (mChosenPattern == null && pattern.size() >= 4) {
				// Keeps its own list rather than holding the one handed to the listener.
				mChosenPattern = new ArrayList<Cell>(pattern);
				updateStatus(Status.CORRECT, pattern);
			}
			else if (mChosenPattern == null && pattern.size() < 4) {
				updateStatus(Status.LESSERROR, pattern);
			}
			else if (mChosenPattern != null) {
				if (mChosenPattern.equals(pattern)) {
					updateStatus(Status.CONFIRMCORRECT, pattern);
				}
				else {
					updateStatus(Status.CONFIRMERROR, pattern);
				}
			}
		}

		@Override
		public void onPatternCleared() {

			gesture_set_view.clearPattern();
			gesture_set_view.setPattern(DisplayMode.DEFAULT);
		}
	};

	private void setLockPatternSuccess() {
		// Marks the current user as the unlock user and sets the account flag; updateStatus has
		// already written the pattern through saveChosenPattern just before this.
		AppSettings mAppSettings = new AppSettings(this);
		mAppSettings.setEnableUnlockUser(Account.getInstance().getUserName());
		Account.getInstance().setEnableUnlock(true);
		finish();
	}

	private void saveChosenPattern(List<Cell> cells) {

		// The user name is the key, the same key closeUnlockSwitch reads; with no account or an
		// empty name nothing is saved.
		String pattern = PatternUtil.encodePattern(cells);

		Account account = Account.getInstance();
		String user;
		if (null != account) {
			user = Account.getInstance().getUserName();
			if (!TextUtils.isEmpty(user)) {
				AppSettings mAppSettings = new AppSettings(this);
				mAppSettings.putStringValue(user, pattern);
			}
		}
	}

	void resetLockPattern() {

		// Clearing the choice makes the next drawing count as a first drawing again, and the
		// preview and reset link are cleared to match.
		mChosenPattern = null;
		gesture_set_preview.reset();
		updateStatus(Status.DEFAULT, null);
		gesture_set_view.setPattern(DisplayMode.DEFAULT);
		tv_gesture_set_reset.setVisibility(View.GONE);
	}

	private void updateLockPatternIndicator() {

		if (mChosenPattern == null) {
			return;
		}

		gesture_set_preview.setIndicator(mChosenPattern);
		tv_gesture_set_reset.setVisibility(View.VISIBLE);
	}

	private void updateStatus(Status status, List<Cell> pattern) {
		// Theme style 0 picks the light colour resources and any other value the dark ones; the
		// two error states use red, the others the reverse_60 colours.
		tv_gesture_set_tip.setText(status.strId);
		switch (status) {
			case DEFAULT :
				gesture_set_view.setPattern(DisplayMode.DEFAULT);
				tv_gesture_set_tip
				        .setTextColor(getResources()
				                .getColor(
				                        ActivityStack.themeConfig.themeStyle == 0
				                                ? R.color.light_reverse_60
				                                : R.color.dark_reverse_60));
				break;
			case CORRECT :
				updateLockPatternIndicator();
				gesture_set_view.setPattern(DisplayMode.DEFAULT);
				tv_gesture_set_tip
				        .setTextColor(getResources()
				                .getColor(
				                        ActivityStack.themeConfig.themeStyle == 0
				                                ? R.color.light_reverse_60
				                                : R.color.dark_reverse_60));
				break;
			case CONFIRMCORRECT :
				// The save must come before setLockPatternSuccess, which finishes the activity;
				// pattern equals mChosenPattern here because this state is only reached on a
				// match.
				saveChosenPattern(pattern);
				gesture_set_view.setPattern(DisplayMode.DEFAULT);
				tv_gesture_set_tip
				        .setTextColor(getResources()
				                .getColor(
				                        ActivityStack.themeConfig.themeStyle == 0
				                                ? R.color.light_reverse_60
				                                : R.color.dark_reverse_60));
				setLockPatternSuccess();
				break;
			case CONFIRMERROR :
				gesture_set_view.setPattern(DisplayMode.ERROR);
				// A mismatch keeps mChosenPattern, so the user retries only the confirmation, not
				// the first drawing.
				gesture_set_view.clearPatternAfter(GESTURE_REFRESH_TIME);
				tv_gesture_set_tip
				        .setTextColor(getResources()
				                .getColor(
				                        ActivityStack.themeConfig.themeStyle == 0
				                                ? R.color.light_red
				                                : R.color.dark_red));
				break;
			case LESSERROR :
				// Too short on the first step: no error mode and no timed clear, only the red tip.
				gesture_set_view.setPattern(DisplayMode.DEFAULT);
				tv_gesture_set_tip
				        .setTextColor(getResources()
				                .getColor(
				                        ActivityStack.themeConfig.themeStyle == 0
				                                ? R.color.light_red
				                                : R.color.dark_red));
				break;
		}
	}
}
