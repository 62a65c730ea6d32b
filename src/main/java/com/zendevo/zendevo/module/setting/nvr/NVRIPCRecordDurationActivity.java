/*
 * Lets the user pick the alarm recording length for one channel of an NVR. create() reads the
 * current NVR from the application cache and the channel from the intent, then binds the layout.
 * initControl() then asks the device for the current configuration, and its callback stores the
 * pre-record values and checks the matching radio button. A tap on a duration sends the chosen
 * seconds along with the stored pre-record values and closes the screen once the device accepts
 * it. Both requests run only when the NVR and the channel's IPC info are present, and each shows a
 * progress indicator that all three callbacks hide.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.ivyiot.IvySmart.R;

import java.util.HashMap;

import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class NVRIPCRecordDurationActivity extends BaseActivity {
	/** 日志tag */
	private static final String TAG = "AlarmDynamicRecordDurationActivity";

	/**
	 * 当前NVR
	 */
	private NVR mNVR;
	/**
	 * 当前通道
	 */
	private int mChannel = 1;
	/** 当前通道的IPC */
	private NVRIPCInfo nvripcInfo;
	/**
	 * sdk
	 */
	private CameraSdkApi _fosNvrMethod;

	@BindView(R.id.rb_secs_10)
	RadioButton rb_secs_10;
	@BindView(R.id.rb_secs_20)
	RadioButton rb_secs_20;
	@BindView(R.id.rb_secs_30)
	RadioButton rb_secs_30;
	@BindView(R.id.rb_secs_60)
	RadioButton rb_secs_60;
	@BindView(R.id.rb_secs_120)
	RadioButton rb_secs_120;
	/** 是否开启预录像 */
	int isEnablePreRecord = 0;
	/** 预录像时长 */
	int preRecordSecs = 0;

	@Override
	public void destroy() {

	}

	@Override
	public void create() {
		mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr",
				false);
		_fosNvrMethod = new FosNVRMethodImplToNVR();
		mChannel = getIntent().getIntExtra("current_channel", -1);
		// A null result here makes both the read and the write requests skip silently.
		nvripcInfo = mNVR.getNVRIPCInfo(mChannel);
		setContentView(R.layout.alarm_recording_duratio_activity);
		// Must follow setContentView so the radio buttons exist before initControl() uses them.
		ButterKnife.bind(this);
		initControl();
	}

	/**
	 * Maps seconds to a button: 20 checks rb_secs_20, 30 checks rb_secs_30, while 60, 120, 0 or
	 * any other value fall to default and check rb_secs_10.
	 */
	private void getAlarmRecordConfig(int recordSecs) {
		switch (recordSecs) {
		case 10:
			rb_secs_10.setChecked(true);
			break;
		case 20:
			rb_secs_20.setChecked(true);
			break;
		case 30:
			rb_secs_30.setChecked(true);
			break;
		default:
			rb_secs_10.setChecked(true);
			break;
		}
	}

	private void initControl() {
		((TextView) findViewById(R.id.navigate_title))
				.setText(R.string.alarm_recording_duration);
		// Asynchronous: no button is checked until the device replies.
		getAlarmRecordConfig();
		// Only 10, 20 and 30 seconds are offered; the 60 and 120 buttons stay hidden.
		rb_secs_20.setVisibility(View.VISIBLE);
		rb_secs_60.setVisibility(View.GONE);
		rb_secs_120.setVisibility(View.GONE);
	}

	@OnClick(value = { R.id.btn_navigate_left, R.id.rb_secs_10, R.id.rb_secs_20,
			R.id.rb_secs_30, R.id.rb_secs_60, R.id.rb_secs_120 })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_navigate_left:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.rb_secs_10:
			// Each choice is sent to the device at once; there is no separate save step.
			setAlarmRecordConfig(10);
			break;
		case R.id.rb_secs_20:
			setAlarmRecordConfig(20);
			break;
		case R.id.rb_secs_30:
			setAlarmRecordConfig(30);
			break;
		case R.id.rb_secs_60:
			setAlarmRecordConfig(60);
			break;
		case R.id.rb_secs_120:
			setAlarmRecordConfig(120);
			break;
		default:
			break;
		}

	}

	/**
	 * Function 设置报警录像时长.
	 */
	public void setAlarmRecordConfig(int recordSecs) {
		if (null != mNVR && null != nvripcInfo) {
			showProgress();
			HashMap<String, Object> params = new HashMap<String, Object>();
			// For 30 seconds with pre-record off the body carries isEnablePreRecord 0,
			// preRecordSecs 0 and recordSecs 30 (key order follows the HashMap).
			params.put("isEnablePreRecord", isEnablePreRecord);// 是否开启预录像
			params.put("preRecordSecs", preRecordSecs);// 预录像时长
			params.put("recordSecs", recordSecs);// 报警录像时长
			JSONObject recordConfig = new JSONObject(params);
			String paramsJson = recordConfig.toString();
			_fosNvrMethod.setAlarmRecordTimeConfig(mNVR.getSDKHandler(), mChannel,
					paramsJson, new CameraCallback() {
						@Override
						public void onSuccess(Object obj) {
							hideProgress("");
							String result = obj.toString();
							// The screen closes only after the device accepts the value; onError
							// and onFailure just hide the progress and leave it open.
							finish();
							Logger2.info("", "setAlarmRecordConfig" + result);
						}

						@Override
						public void onError(Object error, int code) {
							hideProgress("");
						}

						@Override
						public void onFailure() {
							hideProgress("");

						}
					});
		}

	}

	/**
	 * Function 获取报警录像时长配置
	 */
	public void getAlarmRecordConfig() {
		if (null != mNVR && null != nvripcInfo) {
			showProgress();
			_fosNvrMethod.getAlarmRecordTimeConfig(mNVR.getSDKHandler(), mChannel,
					new CameraCallback() {

						@Override
						public void onSuccess(Object obj) {
							hideProgress("");
							Logger2.debug("", "getAlarmRecordConfig" + obj.toString());
							// Stays 0 when the key is missing, null or the reply does not parse,
							// which leads to rb_secs_10 being checked below.
							int recordSecs = 0;
							try {
								JSONObject jsonObject = new JSONObject(obj
										.toString());
								if (!jsonObject.isNull("recordSecs")) {
									recordSecs = jsonObject.getInt("recordSecs");// sec
								}
								if (!jsonObject.isNull("isEnablePreRecord")) {
									isEnablePreRecord = jsonObject
											.getInt("isEnablePreRecord");
								}
								if (!jsonObject.isNull("preRecordSecs")) {
									preRecordSecs = jsonObject
											.getInt("preRecordSecs");// sec
								}
							} catch (JSONException e) {
								// Values read before the failing key keep their new contents.
								e.printStackTrace();
							}
							// Runs even after a parse failure, so a button is always checked once
							// a reply arrives.
							getAlarmRecordConfig(recordSecs);
						}

						@Override
						public void onError(Object error, int code) {
							hideProgress("");

						}

						@Override
						public void onFailure() {
							hideProgress("");

						}
					});
		}

	}

}
