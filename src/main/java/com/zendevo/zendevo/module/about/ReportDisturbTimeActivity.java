/*
 * Lets the user view and change a do-not-disturb window: an on/off toggle, a start hour and an end
 * hour on two wheels, and a switch that excepts doorbell calls. initControl fills the controls
 * from the UserDisturbTimeInfo passed in the launching intent, or fetches it from the server when
 * none was passed. Changing either toggle, or pressing confirm once validInput passes, builds a
 * new UserDisturbTimeInfo from the controls and sends it with SetDisturbRequest. Only a successful
 * reply replaces mUserDisturbTimeInfo, and each exit path hands that field back to the caller
 * through finishWithResult.
 */
package com.zendevo.zendevo.module.about;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wheel.NumericWheelAdapter;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.UserDisturbTimeInfo;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import java.util.Date;
import java.util.TimeZone;

import request.SetDisturbRequest;
import request.ReportDisturbRequest;
import request.SetTimeZoneRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class ReportDisturbTimeActivity extends BaseActivity implements View.OnClickListener {

	public static final String TIME_FORMAT = "00:00";

	@BindView(R.id.navigate_title)
	TextView mNavigateTitle;
	@BindView(R.id.tb_report_disturb_enable)
	ToggleButton mTbReportDisturbEnable;
	@BindView(R.id.tb_except_for_doorbell_calls)
	ToggleButton tb_except_for_doorbell_calls;
	@BindView(R.id.wv_from)
	WheelView mWvFrom;
	@BindView(R.id.wv_to)
	WheelView mWvTo;
	@BindView(R.id.bt_report_disturb_cancel)
	Button mBtReportDisturbCancel;
	@BindView(R.id.bt_report_disturb_confirm)
	Button mBtReportDisturbConfirm;
	@BindView(R.id.ll_report_time_setting)
	LinearLayout mReportTimeSetting;

	@BindView(R.id.ly_doorbell_calls)
	View ly_doorbell_calls;

	@BindView(R.id.tv_doorbell_calls)
	TextView tv_doorbell_calls;

	/**
	 * Last settings known to match the server: taken from the intent extra, from the fetch or from
	 * a successful save, and returned to the caller on exit; it stays null if none of these
	 * supplied a value.
	 */
	private UserDisturbTimeInfo mUserDisturbTimeInfo;

	/**
	 * Back press goes through finishWithResult so the caller still receives the current settings.
	 */
	@Override
	public void onBackPressedCompat() {
		finishWithResult();
	}


	/**
	 * Shows or hides the doorbell-exception row and its label to match isOpen, but only when
	 * ActivityStack.activeDevices holds at least one doorbell or NVR doorbell; otherwise both keep
	 * their layout visibility. The loop stops at the first match because one doorbell is enough to
	 * need the row.
	 */
	private void ExceptNotDisturbItemsUI(boolean isOpen){

		for(Camera camera : ActivityStack.activeDevices){
			if(CommonUtils.isDoorbell(camera.getIpcUid()) || CommonUtils.isNvrDoorbell(camera.getIpcUid())){
				tv_doorbell_calls.setVisibility(isOpen ? View.VISIBLE : View.GONE);
				ly_doorbell_calls.setVisibility(isOpen ? View.VISIBLE : View.GONE);
				break;
			}
		}
	}


	/**
	 * Puts mUserDisturbTimeInfo under the same key that initControl reads, returns it with result
	 * code 1, then closes with a slide-to-the-right animation.
	 */
	private void finishWithResult() {
		Intent intent = new Intent();
		intent.putExtra("extra_disturb_info", mUserDisturbTimeInfo);
		setResult(1, intent);
		finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	public void create() {
		setContentView(R.layout.activity_report_disturb_time);
		ButterKnife.bind(this);
		initControl();
	}

	@Override
	public void destroy() {

	}

	/**
	 * Used only when the caller passed no settings; on success it applies them to the controls
	 * exactly as initControl does, and a failure leaves the default control states.
	 */
	private void getReportDisturbTime() {
		ReportDisturbRequest _request = new ReportDisturbRequest();
		RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
			@Override
			public void onResponseSucceed(ResponseInfo request, Object result) {
				// The null check on mReportTimeSetting skips the update if the view fields were
				// cleared before the reply arrived.
				if (result != null && mReportTimeSetting != null) {
					mUserDisturbTimeInfo = (UserDisturbTimeInfo) result;
					ExceptNotDisturbItemsUI(mUserDisturbTimeInfo.isOpen);
					mReportTimeSetting.setVisibility(mUserDisturbTimeInfo.isOpen ? View.VISIBLE : View.GONE);
					mTbReportDisturbEnable.setChecked(mUserDisturbTimeInfo.isOpen);
					if (!TextUtils.isEmpty(mUserDisturbTimeInfo.startTime)) {
						// Only the hour part is read: "07:30" gives item 7, which is also the
						// wheel index because the wheel starts at 0 with step 1.
						mWvFrom.setCurrentItem(Integer.parseInt(mUserDisturbTimeInfo.startTime.split(":")[0]));
					}
					if (!TextUtils.isEmpty(mUserDisturbTimeInfo.endTime)) {
						mWvTo.setCurrentItem(Integer.parseInt(mUserDisturbTimeInfo.endTime.split(":")[0]));
					}
					tb_except_for_doorbell_calls.setChecked(mUserDisturbTimeInfo.exceptSwitch == 1);
				}
			}

			@Override
			public void onResponseFailed(ResponseInfo request, int resultCode, String errInfo) {

			}

		}, _request).build());
	}

	/**
	 * Pads single digits to two characters: 7 gives "07", 12 gives "12".
	 */
	private String addZero(int time) {
		if (time < 10) {
			return "0" + time;
		} else {
			return time + "";
		}
	}

	private void initControl() {
		mNavigateTitle.setText(R.string.app_setting_not_disturb);

		mUserDisturbTimeInfo = getIntent().getParcelableExtra("extra_disturb_info");

		// Items run from 0 to 24 in steps of 1 and are shown as "HH:00", so a wheel's current item
		// index equals the hour; a maximum length of 5 matches that width.
		mWvFrom.setAdapter(new NumericWheelAdapter(0, 24, 1, "%02d:00") {
			@Override
			public int getMaximumLength() {
				return 5;
			}
		});

		mWvFrom.setLabel("");
		mWvFrom.setCyclic(false);
		mWvTo.setAdapter(new NumericWheelAdapter(0, 24, 1, "%02d:00") {
			@Override
			public int getMaximumLength() {
				return 5;
			}
		});
		mWvTo.setLabel("");
		mWvTo.setCyclic(false);
		// Settings from the caller are preferred; the server is asked only when the caller gave
		// none.
		if (mUserDisturbTimeInfo != null) {

			ExceptNotDisturbItemsUI(mUserDisturbTimeInfo.isOpen);
			mReportTimeSetting.setVisibility(mUserDisturbTimeInfo.isOpen ? View.VISIBLE : View.GONE);
			mTbReportDisturbEnable.setChecked(mUserDisturbTimeInfo.isOpen);
			if (!TextUtils.isEmpty(mUserDisturbTimeInfo.startTime)) {
				mWvFrom.setCurrentItem(Integer.parseInt(mUserDisturbTimeInfo.startTime.split(":")[0]));
			}
			if (!TextUtils.isEmpty(mUserDisturbTimeInfo.endTime)) {
				mWvTo.setCurrentItem(Integer.parseInt(mUserDisturbTimeInfo.endTime.split(":")[0]));
			}
			tb_except_for_doorbell_calls.setChecked(mUserDisturbTimeInfo.exceptSwitch == 1);
		} else {
			getReportDisturbTime();
		}
	}

	@OnClick
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_navigate_left:
			finishWithResult();
			break;
		// Toggling the doorbell exception saves at once but keeps the screen open.
		case R.id.tb_except_for_doorbell_calls:{
			setDisturbTime(false);
			break;
		}
		// Logs an analytics event, shows or hides the time and doorbell rows, and saves at once;
		// the enable toggle and the confirm button stay disabled until setDisturbTime's listener
		// re-enables them on either reply.
		case R.id.tb_report_disturb_enable:
			AnalyticsTracker.getInstance().logCameraEvent(mTbReportDisturbEnable.isChecked() ? "A_set_turb_on" : "A_set_turb_off",null,null);
			ExceptNotDisturbItemsUI(mTbReportDisturbEnable.isChecked());
			mReportTimeSetting.setVisibility(mTbReportDisturbEnable.isChecked() ? View.VISIBLE : View.GONE);
			setDisturbTime(false);
			setReportEnable(false);
			break;
		// Confirm saves and closes only on success; a rejected range saves nothing.
		case R.id.bt_report_disturb_confirm:
			if (validInput()) {
				setDisturbTime(true);
				setReportEnable(false);
			}
			break;
		case R.id.bt_report_disturb_cancel:
			finishWithResult();
			break;
		}
	}

	/**
	 * Builds the start and end times as "HH:00:00" from the wheel indexes (item 9 gives
	 * "09:00:00") and sends them with the enable flag and exceptSwitch. isFinish decides whether
	 * success also closes the screen. Because the new info is adopted only on success, a failed
	 * save leaves the previous settings as the result.
	 */
	private void setDisturbTime(final boolean isFinish) {
		// 1 = doorbell calls are excepted from do-not-disturb, 2 = not excepted
		int exceptSwitch = tb_except_for_doorbell_calls.isChecked() ? 1 : 2;
		String startTime = String.format("%s:00:00", addZero(mWvFrom.getCurrentItem()));
		String endTime = String.format("%s:00:00", addZero(mWvTo.getCurrentItem()));
		final UserDisturbTimeInfo info = new UserDisturbTimeInfo("",
				startTime,endTime,
				mTbReportDisturbEnable.isChecked(),exceptSwitch);
		SetDisturbRequest request = new SetDisturbRequest(info);
		ResponseListener listener = new ResponseListener() {
			@Override
			public void onResponseSucceed(ResponseInfo request, Object result) {
				setReportEnable(true);
				mUserDisturbTimeInfo = info;
				if (isFinish) {
					finishWithResult();
				}
			}

			@Override
			public void onResponseFailed(ResponseInfo request, int resultCode, String errInfo) {
				setReportEnable(true);
				// on error 4544 the phone's current time zone is sent to the server
				if (resultCode == 4544){
					setTimeZone();
				}
				if (popwindow != null){
					popwindow.showMessage(ly_include, R.string.set_fail);
				}
			}
		};
		RequestManager.getInstance().enqueue(RequestManager.createRequest(listener, request).build());
	}

	private void setReportEnable(boolean enable) {
		mTbReportDisturbEnable.setEnabled(enable);
		mBtReportDisturbConfirm.setEnabled(enable);
	}

	private void setTimeZone(){
		TimeZone tz = TimeZone.getDefault();
		// Whole hours of the raw offset, truncated toward zero: a +5:30 zone gives 5, a -3:30 zone
		// gives -3.
		int timeZone = tz.getRawOffset()/(60*60*1000);
		boolean isDst = tz.inDaylightTime(new Date(System.currentTimeMillis()));
		// getDSTSavings is in milliseconds, so a one-hour shift of 3600000 becomes 3600; it is 0
		// when daylight time is not in effect right now.
		int hourDst = isDst ? tz.getDSTSavings()/1000 : 0;
		SetTimeZoneRequest request = new SetTimeZoneRequest(timeZone,hourDst);
		// No listener is given, so the reply to this request is not handled.
		RequestManager.getInstance().enqueue(RequestManager.createRequest(null, request).build());
	}

	/**
	 * Rejects a window whose start and end hours are equal, for example both on 08, and shows a
	 * toast; any two different hours pass, including a start later than the end.
	 */
	private boolean validInput() {
		String fromTime = String.format("%s:00:00", addZero(mWvFrom.getCurrentItem()));
		String endTime = String.format("%s:00:00", addZero(mWvTo.getCurrentItem()));
		if (fromTime.equals(endTime)) {
			ToastUtil.showCenterToast(R.string.time_is_illegal);
			return false;
		}
		return true;
	}
}
