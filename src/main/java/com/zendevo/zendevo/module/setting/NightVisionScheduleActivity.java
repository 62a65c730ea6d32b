/*
 * Android screen for setting a camera's infrared night-vision mode (on, off, auto or schedule) and
 * editing up to three scheduled periods. Mode clicks go through NightVisionPresenter, which
 * reports back via the NightVisionView callbacks. Those callbacks set the checked button and show
 * the schedule section and save button only for schedule mode. On every resume the device config
 * is fetched and drawn into six HH:mm fields. Tapping a field opens a popup with hour and minute
 * wheels whose OK writes into the store_* arrays. Save validates the fields, copies the arrays
 * into curr_night_config and sends it; success closes the screen and failure redraws the last
 * drawn schedule.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wheel.NumericWheelAdapter;
import wheel.OnWheelChangedListener;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.fossdk.sdk.ipc.ScheduleInfraledConfig;
import com.ivyiot.IvySmart.R;

import log.Logger2;

import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import presenter2.NightVisionPresenter;

import view.NightVisionView;

public class NightVisionScheduleActivity extends BaseActivity
		implements View.OnClickListener, NightVisionView {
	private final String TAG = NightVisionScheduleActivity.class.getSimpleName();
	// View Init
	@BindView(R.id.rb_night_vision_on)
	RadioButton rb_night_vision_on;
	@BindView(R.id.rb_night_vision_off)
	RadioButton rb_night_vision_off;
	@BindView(R.id.rb_night_vision_auto)
	RadioButton rb_night_vision_auto;
	@BindView(R.id.rb_night_vision_schedule)
	RadioButton rb_night_vision_schedule;
	@BindView(R.id.ll_night_vision_schedule)
	LinearLayout ll_night_vision_schedule;

	@BindView(R.id.night_vision_start_1)
	TextView night_vision_start_time_1;
	@BindView(R.id.night_vision_end_1)
	TextView night_vision_end_time_1;
	@BindView(R.id.night_vision_start_2)
	TextView night_vision_start_time_2;
	@BindView(R.id.night_vision_end_2)
	TextView night_vision_end_time_2;
	@BindView(R.id.night_vision_start_3)
	TextView night_vision_start_time_3;
	@BindView(R.id.night_vision_end_3)
	TextView night_vision_end_time_3;
	@BindView(R.id.rg_night_vision_status)
	RadioGroup rg_night_vision_status;
	/**
	 * Popup holding the hour and minute wheels, inflated once in initControl and reused for all
	 * six time fields.
	 */
	public View viewInflater;
	public PopupWindow popWindow;
	private WheelView wv_hour;
	private WheelView wv_mins;
	/**
	 * Id of the currently checked night vision radio button
	 */
	private int curr_night_vision_check_id;
	/**
	 * Button that was checked before the latest mode click; onSetNightVisionSwitchFail checks it
	 * again when the device rejects the change, and 0 means none was recorded.
	 */
	private int prev_night_vision_check_id;
	private NightVisionPresenter nightVisionPresenter;
	private Camera currCam;
	private LayoutInflater mLayoutInflater;

	@BindView(R.id.ly_navigate_save)
	View ly_navigate_save;
	// End View Init

	// Data Init
	private ScheduleInfraledConfig curr_night_config = new ScheduleInfraledConfig();
	/**
	 * Copy of the schedule last drawn by setInputScheduleTimeUI; onSetNightVisionStatusFail
	 * redraws it so the fields drop edits that could not be saved.
	 */
	private ScheduleInfraledConfig store_night_config = new ScheduleInfraledConfig();
	/**
	 * Edited times per period, index 0 to 2 for the first to third period; the picker's OK writes
	 * them, and they are replaced with copies of the device arrays whenever a schedule is drawn.
	 */
	private int[] store_start_hour = new int[3];
	public int[] store_start_min = new int[3];
	public int[] store_end_hour = new int[3];
	public int[] store_end_min = new int[3];
	/**
	 * Which of the six time fields the picker edits: even values 0, 2 and 4 are the starts of
	 * periods 1 to 3, and odd values 1, 3 and 5 are their ends.
	 */
	private int curr_pop_position = 0;
	// End Data Init

	/**
	 * Add Zero for time
	 */
	private String AddZero(int time) {
		// Pads single-digit values, so 5 becomes "05" and 12 stays "12".
		String timeString = String.valueOf(time);
		if (timeString.length() == 1) {
			return "0" + time;
		} else
			return timeString;
	}

	/**
	 * init UI
	 */
	private void initControl() {
		// The presenter sends results back through this activity's NightVisionView callbacks until
		// onDestroy clears the view.
		nightVisionPresenter = new NightVisionPresenter();
		nightVisionPresenter.setView(this);
		currCam = (Camera) ZendevoApplication.getInstance().getCache(
				"global_current_camera", false);
		// The title switches between the plain mode title and the IR schedule title, depending on
		// whether the cached camera is valid or is an NVR channel.
		if (!CommonUtils.isCameraValid(currCam) && !CommonUtils.isNvrChannel(currCam)) {
			((TextView) findViewById(R.id.navigate_title))
					.setText(getResources().getString(
							R.string.s_night_vision_mode));
		} else {
			((TextView) findViewById(R.id.navigate_title))
			.setText(getResources().getString(
					R.string.ir_schedule_setting));
		}
		mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The popup's content is inflated apart from the activity layout and shown later with
		// showAtLocation.
		viewInflater = mLayoutInflater.inflate(R.layout.alert_cycle_schedule,
				null, true);
		popWindow = new PopupWindow(viewInflater,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popWindow.setAnimationStyle(R.style.animFade);
		popWindow.setOutsideTouchable(true);
		// These buttons live in the popup, not in the layout bound by ButterKnife, so they are
		// routed to onClick by hand.
		viewInflater.findViewById(R.id.btn_plan_day_cancel)
				.setOnClickListener(this);
		viewInflater.findViewById(R.id.btn_plan_day_ok).setOnClickListener(
				this);
		wv_hour = (WheelView) viewInflater.findViewById(R.id.wv_hour);
		// Both wheels start at 0 with step 1, so an item index equals the hour or minute. onClick
		// relies on this when it passes stored values to setCurrentItem, and initInputTimeData
		// reads getCurrentItem as the time.
		wv_hour.setAdapter(new NumericWheelAdapter(0, 23, 1));
		wv_hour.setLabel("");
		wv_hour.setCyclic(false);
		wv_mins = (WheelView) viewInflater.findViewById(R.id.wv_mins);
		wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
		wv_mins.setLabel("");
		wv_mins.setCyclic(false);
		// Any turn of either wheel installs a fresh minute adapter with the same 0 to 59 range.
		wv_hour.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
			}
		});

		wv_mins.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
			}
		});

		Bundle bundle = this.getIntent().getExtras();
		// The intent extra is read only while the id is still 0, so an id restored in onCreate
		// from saved state is kept.
		if (bundle != null && curr_night_vision_check_id == 0) {
			curr_night_vision_check_id = bundle.getInt("night_vision_switch");
			((RadioButton) findViewById(curr_night_vision_check_id)).setChecked(true);
		}
		// Schedule fields and the save button appear only when the schedule mode is checked.
		if (curr_night_vision_check_id == R.id.rb_night_vision_schedule) {
			ll_night_vision_schedule.setVisibility(View.VISIBLE);
			ly_navigate_save.setVisibility(View.VISIBLE);
		} else {
			ll_night_vision_schedule.setVisibility(View.GONE);
			ly_navigate_save.setVisibility(View.GONE);
		}
		// Dual-lens models use a separate capability check to decide whether the schedule option
		// is offered.
		if(!CommonUtils.isDualLensModel(currCam)){
			if (CommonUtils.supportsIrSchedule(currCam)) {
				rb_night_vision_schedule.setVisibility(View.VISIBLE);
			} else {
				rb_night_vision_schedule.setVisibility(View.GONE);
			}
		}else{
			if (CommonUtils.supportsIrScheduleDual(currCam)) {
				rb_night_vision_schedule.setVisibility(View.VISIBLE);
			} else {
				rb_night_vision_schedule.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 时间控件赋值
	 * 
	 * @param hour
	 * @param minute
	 */
	private void initInputTimeData(final int hour, final int minute) {
		// Example: with curr_pop_position 3 and wheels at 7 and 5, the second period's end field
		// shows "07:05", and store_end_hour[1] and store_end_min[1] become 7 and 5.
		String timeBuilder = AddZero(hour) + ":" + AddZero(minute);
		switch (curr_pop_position) {
		case 0:
			night_vision_start_time_1.setText(timeBuilder);
			store_start_hour[0] = hour;
			store_start_min[0] = minute;
			break;
		case 1:
			night_vision_end_time_1.setText(timeBuilder);
			store_end_hour[0] = hour;
			store_end_min[0] = minute;
			break;
		case 2:
			night_vision_start_time_2.setText(timeBuilder);
			store_start_hour[1] = hour;
			store_start_min[1] = minute;
			break;
		case 3:
			night_vision_end_time_2.setText(timeBuilder);
			store_end_hour[1] = hour;
			store_end_min[1] = minute;
			break;
		case 4:
			night_vision_start_time_3.setText(timeBuilder);
			store_start_hour[2] = hour;
			store_start_min[2] = minute;
			break;
		case 5:
			night_vision_end_time_3.setText(timeBuilder);
			store_end_hour[2] = hour;
			store_end_min[2] = minute;
			break;
		}
	}

	/**
	 * 赋值UI
	 *
	 * @param nightConfig
	 */
	private void setInputScheduleTimeUI(ScheduleInfraledConfig nightConfig) {
		if (nightConfig != null && nightConfig.startHour != null
				&& nightConfig.startMin != null && nightConfig.endHour != null
				&& nightConfig.endMin != null) {
			Logger2.debug(TAG, "nightConfig.startHour[0]--------->"
					+ nightConfig.startHour[0]);
			// A -1 first start hour is treated as no schedule, and the fields and stored copies
			// are left unchanged.
			if (nightConfig.startHour[0] == -1) {
				return;
			}
			night_vision_start_time_1.setText(AddZero(nightConfig.startHour[0])
					+ ":" + AddZero(nightConfig.startMin[0]));
			night_vision_end_time_1.setText(AddZero(nightConfig.endHour[0])
					+ ":" + AddZero(nightConfig.endMin[0]));
			night_vision_start_time_2.setText(AddZero(nightConfig.startHour[1])
					+ ":" + AddZero(nightConfig.startMin[1]));
			night_vision_end_time_2.setText(AddZero(nightConfig.endHour[1])
					+ ":" + AddZero(nightConfig.endMin[1]));
			night_vision_start_time_3.setText(AddZero(nightConfig.startHour[2])
					+ ":" + AddZero(nightConfig.startMin[2]));
			night_vision_end_time_3.setText(AddZero(nightConfig.endHour[2])
					+ ":" + AddZero(nightConfig.endMin[2]));

			// Clones keep later picker edits to the store arrays from changing nightConfig or
			// store_night_config.
			store_start_hour = nightConfig.startHour.clone();
			store_start_min = nightConfig.startMin.clone();
			store_end_hour = nightConfig.endHour.clone();
			store_end_min = nightConfig.endMin.clone();

			store_night_config.startHour = nightConfig.startHour.clone();
			store_night_config.startMin = nightConfig.startMin.clone();
			store_night_config.endHour = nightConfig.endHour.clone();
			store_night_config.endMin = nightConfig.endMin.clone();

		}
	}

	/**
	 * 设置数据并且发送命令
	 */
	private void setNightVisionConfig() {
		if (curr_night_config != null) {
			// Each stored array is cloned into curr_night_config in turn. If any one is null, the
			// method shows set_fail and returns before anything is sent, leaving earlier arrays
			// already copied.
			if (store_start_hour == null) {
				if (null != popwindow) {
					popwindow.showMessage(ly_include, R.string.set_fail);
				}
				return;
			} else {
				curr_night_config.startHour = store_start_hour.clone();
			}
			if (store_start_min == null) {
				if (null != popwindow) {
					popwindow.showMessage(ly_include, R.string.set_fail);
				}
				return;
			} else {
				curr_night_config.startMin = store_start_min.clone();
			}
			if (store_end_hour == null) {
				if (null != popwindow) {
					popwindow.showMessage(ly_include, R.string.set_fail);
				}
				return;
			} else {
				curr_night_config.endHour = store_end_hour.clone();
			}
			if (store_end_min == null) {
				if (null != popwindow) {
					popwindow.showMessage(ly_include, R.string.set_fail);
				}
				return;
			} else {
				curr_night_config.endMin = store_end_min.clone();
			}
			// The progress indicator stays until onSetNightVisionStatusSucc or
			// onSetNightVisionStatusFail hides it.
			showProgress();
			nightVisionPresenter.setNightVisionStatus(currCam, curr_night_config);
		} else {
			if (null != popwindow) {
				popwindow.showMessage(ly_include, R.string.set_fail);
			}
		}
	}

	/**
	 * Turns "HH:mm" into the number HHmm; empty text gives 0.
	 */
	public Integer trimChar(String time) {
		// Example: "08:30" becomes "0830" and then 830, so comparing these numbers keeps clock
		// order. The method expects a colon, as in every text this class writes.
		if (!TextUtils.isEmpty(time)) {
			int offset = time.indexOf(":");
			return Integer.parseInt(time.substring(0, offset)
					+ time.substring(offset + 1));
		}
		return 0;
	}

	/**
	 * Checks that each period starts before it ends and that no two periods overlap.
	 */
	private boolean validateInputData() {
		if (curr_night_config != null) {
			int startTime1 = trimChar(night_vision_start_time_1.getText()
					.toString());
			int endTime1 = trimChar(night_vision_end_time_1.getText()
					.toString());
			int startTime2 = trimChar(night_vision_start_time_2.getText()
					.toString());
			int endTime2 = trimChar(night_vision_end_time_2.getText()
					.toString());
			int startTime3 = trimChar(night_vision_start_time_3.getText()
					.toString());
			int endTime3 = trimChar(night_vision_end_time_3.getText()
					.toString());
			// A start of 0 (00:00 or empty text) skips this check, so 00:00 to 00:00 passes.
			// Otherwise 22:00 to 06:00 gives 2200 >= 600 and is rejected, so a period cannot cross
			// midnight.
			if (startTime1 >= endTime1 
					&& startTime1 > 0) {
				if (null != popwindow) {
					popwindow.showMessage(ly_include,
							R.string.night_vision_setting_time_validate_1);
				}
				return false;
			}
			if (startTime2 >= endTime2
					&& startTime2 > 0) {
				if (null != popwindow) {
					popwindow.showMessage(ly_include,
							R.string.night_vision_setting_time_validate_2);
				}
				return false;
			}
			if (startTime3 >= endTime3
					&& startTime3 > 0) {
				if (null != popwindow) {
					popwindow.showMessage(ly_include,
							R.string.night_vision_setting_time_validate_3);
				}
				return false;
			}
			// Two periods overlap when each starts before the other ends: 08:00-10:00 and
			// 09:30-11:00 give 800 < 1100 and 1000 > 930. Touching periods such as 08:00-10:00 and
			// 10:00-12:00 pass, because 1000 > 1000 is false. Pairs 1-2, 2-3 and 1-3 are each
			// tested.
			if (startTime1 < endTime2 &&endTime1 > startTime2) {
				if (null != popwindow) {
					popwindow.showMessage(ly_include,
							R.string.night_vision_setting_time_overlap);
				}
				return false;
			}
			if (startTime2 < endTime3 &&endTime2 > startTime3) {
				if (null != popwindow) {
					popwindow.showMessage(ly_include,
							R.string.night_vision_setting_time_overlap);
				}
				return false;
			}
			if (startTime1 < endTime3 &&endTime1 > startTime3) {
				if (null != popwindow) {
					popwindow.showMessage(ly_include,
							R.string.night_vision_setting_time_overlap);
				}
				return false;
			}
			return true;
		} else {
			if (null != popwindow) {
				popwindow.showMessage(ly_include, R.string.set_fail);
			}
			return false;
		}
	}

	@Override
	public void create() {
		// ButterKnife.bind must run before initControl, which uses the bound views. ActivityStack
		// gets this activity at most once, and destroy removes it.
		setContentView(R.layout.night_vision_setting);
		ButterKnife.bind(this);
		if (!ActivityStack.activities.contains(this)) {
			ActivityStack.activities.add(this);
		}
		initControl();
	}

	@Override
	public void destroy() {
		ActivityStack.activities.remove(this);
	}

	@OnClick({R.id.rb_night_vision_on, R.id.rb_night_vision_off,
			R.id.rb_night_vision_auto, R.id.rb_night_vision_schedule,
			R.id.night_vision_start_1, R.id.night_vision_end_1,
			R.id.night_vision_start_2, R.id.night_vision_end_2,
			R.id.night_vision_start_3, R.id.night_vision_end_3,
			R.id.ly_navigate_save})
	@Override
	public void onClick(View v) {
		// Handles the bound mode buttons, time fields and save button, plus the popup's OK and
		// cancel wired in initControl.
		switch (v.getId()) {
		// Closes the screen with a slide-out to the right.
		case R.id.btn_navigate_left:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.btn_plan_day_cancel:
			if (null != popWindow)
				popWindow.dismiss();
			break;
		// Commits the wheel values to the field chosen by curr_pop_position, then closes the
		// picker.
		case R.id.btn_plan_day_ok:
			initInputTimeData(wv_hour.getCurrentItem(),
					wv_mins.getCurrentItem());
			if (null != this.popWindow)
				this.popWindow.dismiss();
			break;
		case R.id.rb_night_vision_on:
			// No request is sent without a camera or while it is still logging in.
			if (null == currCam) {
				return;
			}
			if (CommonUtils.isLoggingIn(currCam)) {
				popwindow.showMessage(ly_include, R.string.setting_logining_device);
				return;
			}
			showProgress();
			// The previous choice is remembered before the request, so onSetNightVisionSwitchFail
			// can check it again.
			prev_night_vision_check_id = curr_night_vision_check_id;
			curr_night_vision_check_id = R.id.rb_night_vision_on;
			nightVisionPresenter.setNightVisionSwitch(currCam,
					EInfraLedMode.OPEN, true);
			AnalyticsTracker.getInstance().logCameraEvent("set_IR_lig_turon",null,currCam);
			break;
		case R.id.rb_night_vision_off:
			if (null == currCam) {
				return;
			}
			if (CommonUtils.isLoggingIn(currCam)) {
				popwindow.showMessage(ly_include, R.string.setting_logining_device);
				return;
			}
			showProgress();
			prev_night_vision_check_id = curr_night_vision_check_id;
			curr_night_vision_check_id = R.id.rb_night_vision_off;
			nightVisionPresenter.setNightVisionSwitch(currCam,
					EInfraLedMode.CLOSE, false);
			AnalyticsTracker.getInstance().logCameraEvent("set_IR_lig_tuoff",null,currCam);
			break;
		case R.id.rb_night_vision_auto:
			if (null == currCam) {
				return;
			}
			if (CommonUtils.isLoggingIn(currCam)) {
				popwindow.showMessage(ly_include, R.string.setting_logining_device);
				return;
			}
			showProgress();
			prev_night_vision_check_id = curr_night_vision_check_id;
			curr_night_vision_check_id = R.id.rb_night_vision_auto;
			nightVisionPresenter.setNightVisionSwitch(currCam,
					EInfraLedMode.AUTO, false);
			AnalyticsTracker.getInstance().logCameraEvent("set_IR_lig_auto",null,currCam);
			break;
		case R.id.rb_night_vision_schedule:
			// Selecting schedule only switches the mode. The periods are sent later through the
			// save button, which onSetNightVisionSwitchSuccess reveals.
			showProgress();
			prev_night_vision_check_id = curr_night_vision_check_id;
			curr_night_vision_check_id = R.id.rb_night_vision_schedule;
			nightVisionPresenter.setNightVisionSwitch(currCam,
					EInfraLedMode.SCHEDULE, true);
			AnalyticsTracker.getInstance().logCameraEvent("set_IR_lig_Sch",null,currCam);
			break;
		case R.id.ly_navigate_save:
			// Nothing is sent unless validateInputData passes, and it shows its own message when
			// it fails.
			if (validateInputData()) {
				showProgress();
				setNightVisionConfig();
			}
			break;
		case R.id.night_vision_start_1:
			// Each time field sets its position, preselects the wheels with that field's stored
			// hour and minute, and shows the picker centred on screen.
			curr_pop_position = 0;
			if (null != store_start_hour && null != store_start_min) {
				wv_hour.setCurrentItem(store_start_hour[curr_pop_position]);
				wv_mins.setCurrentItem(store_start_min[curr_pop_position]);
			}
			popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
			break;
		case R.id.night_vision_end_1:
			curr_pop_position = 1;
			if (null != store_start_hour && null != store_start_min) {
				// The end of period 1 is position 1 and maps to array index 0.
				wv_hour.setCurrentItem(store_end_hour[curr_pop_position - 1]);
				wv_mins.setCurrentItem(store_end_min[curr_pop_position - 1]);
			}
			popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
			break;
		case R.id.night_vision_start_2:
			curr_pop_position = 2;
			if (null != store_start_hour && null != store_start_min) {
				wv_hour.setCurrentItem(store_start_hour[curr_pop_position - 1]);
				wv_mins.setCurrentItem(store_start_min[curr_pop_position - 1]);
			}
			popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
			break;
		case R.id.night_vision_end_2:
			curr_pop_position = 3;
			if (null != store_start_hour && null != store_start_min) {
				wv_hour.setCurrentItem(store_end_hour[1]);
				wv_mins.setCurrentItem(store_end_min[1]);
			}
			popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
			break;
		case R.id.night_vision_start_3:
			curr_pop_position = 4;
			if (null != store_start_hour && null != store_start_min) {
				wv_hour.setCurrentItem(store_start_hour[2]);
				wv_mins.setCurrentItem(store_start_min[2]);
			}
			popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
			break;
		case R.id.night_vision_end_3:
			curr_pop_position = 5;
			if (null != store_start_hour && null != store_start_min) {
				wv_hour.setCurrentItem(store_end_hour[2]);
				wv_mins.setCurrentItem(store_end_min[2]);
			}
			popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Restored before super.onCreate under the same key as the intent extra, so initControl
		// sees a nonzero id and keeps it.
		if (savedInstanceState != null) {
			curr_night_vision_check_id = savedInstanceState.getInt("night_vision_switch");
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// Detaches the view so presenter results arriving after destruction do not reach this
		// activity.
		nightVisionPresenter.clearView();
		super.onDestroy();
	}

	@Override
	public void onGetNightVisionStatusFail() {
		hideProgress(0);
		// Redraws whatever curr_night_config holds, which may still be the empty initial instance.
		setInputScheduleTimeUI(curr_night_config);
		if (null != popwindow) {
			popwindow.showMessage(ly_include, R.string.failed_get_device_info);
		}
	}

	@Override
	public void onGetNightVisionStatusSucc(ScheduleInfraledConfig config) {
		hideProgress(0);
		// The fetched config replaces curr_night_config, and saving later writes the edited times
		// into this same object.
		this.curr_night_config = config;
		if (this.curr_night_config != null) {
			setInputScheduleTimeUI(this.curr_night_config);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The device config is fetched again on every resume, so the fields reflect the camera
		// each time the screen returns.
		showProgress();
		nightVisionPresenter.getNightVisionStatus(currCam);
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		// Saved under the key that onCreate reads back after the activity is recreated.
		outState.putInt("night_vision_switch", curr_night_vision_check_id);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onSetNightVisionStatusFail() {
		hideProgress(0);
		if (null != popwindow) {
			popwindow.showMessage(ly_include, R.string.set_fail);
		}
		// Brings back the schedule from before the failed save, undoing the edits shown in the
		// fields.
		if (store_night_config != null) {
			setInputScheduleTimeUI(store_night_config);
		}
	}

	@Override
	public void onSetNightVisionStatusSucc() {
		hideProgress(0);
		if (null != popwindow) {
			popwindow.showMessage(ly_include, R.string.sd_playback_set_sdcard_succ_title);
		}
		// After a successful save the fields are redrawn from the sent config and the screen
		// closes.
		if (curr_night_config != null) {
			setInputScheduleTimeUI(curr_night_config);
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}
	}

	@Override
	public void onSetNightVisionSwitchFail() {
		hideProgress("");
		// Reverts to the previous mode unless none was recorded, then rechecks that button so the
		// radio group matches the device.
		if (prev_night_vision_check_id != 0) {
			curr_night_vision_check_id = prev_night_vision_check_id;
		}
		((RadioButton) findViewById(curr_night_vision_check_id)).setChecked(true);
	}

	@Override
	public void onSetNightVisionSwitchSuccess(EInfraLedMode mode) {
		hideProgress("");
		// The checked button follows the mode the device confirmed; any other mode keeps the
		// current id.
		switch (mode) {
		case OPEN:
			curr_night_vision_check_id = R.id.rb_night_vision_on;
			break;
		case CLOSE:
			curr_night_vision_check_id = R.id.rb_night_vision_off;
			break;
		case AUTO:
			curr_night_vision_check_id = R.id.rb_night_vision_auto;
			break;
		case SCHEDULE:
			curr_night_vision_check_id = R.id.rb_night_vision_schedule;
			break;
		default:
			break;
		}
		((RadioButton) findViewById(curr_night_vision_check_id)).setChecked(true);
		// Only schedule mode shows the period fields and the save button.
		if (curr_night_vision_check_id == R.id.rb_night_vision_schedule) {
			ll_night_vision_schedule.setVisibility(View.VISIBLE);
			ly_navigate_save.setVisibility(View.VISIBLE);
		} else {
			ll_night_vision_schedule.setVisibility(View.GONE);
			ly_navigate_save.setVisibility(View.GONE);
		}

	}

}
