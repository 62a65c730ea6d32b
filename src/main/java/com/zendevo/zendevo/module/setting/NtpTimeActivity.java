/*
 * Lets the user pick a camera time zone from a fixed list of thirty UTC offsets. create() inflates
 * the layout, binds views, registers the activity in ActivityStack and calls initControl().
 * initControl() loads the current camera from the application cache, builds the offset table and
 * checks the row whose offset equals the timeZoneOffset intent extra. A tapped row sends its
 * offset in seconds through syncCameraTime() and moves the check mark via refreshUI(); success
 * closes the screen and failure shows a toast.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;

public class NtpTimeActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.navigate_title)
	TextView navigate_title;

	/**
	 * Camera read from the application cache in initControl(). If it is null, syncCameraTime sends
	 * nothing.
	 */
	private Camera currCam;
	/**
	 * SDK wrapper created in initControl() and used only for the time-zone sync call.
	 */
	private FosSDKMethodImpl fosSdkMethod;
	/**
	 * Offsets in seconds, indexed 0 to 29 and filled in initControl(). onClick and the startup
	 * lookup both read it, so it must be filled before any click.
	 */
	private int[] mTimeOffset;
	@BindView(R.id.ll_ntp_time_containter)
	LinearLayout ll_ntp_time_containter;

	/**
	 * One check-mark image per row. refreshUI makes visible only the one whose row id matches.
	 */
	@BindView(R.id.iv_gmt_west_checked_12)
    ImageView iv_gmt_west_checked_12;
	@BindView(R.id.iv_gmt_west_checked_11)
    ImageView iv_gmt_west_checked_11;
	@BindView(R.id.iv_gmt_west_checked_10)
    ImageView iv_gmt_west_checked_10;
	@BindView(R.id.iv_gmt_west_checked_9)
    ImageView iv_gmt_west_checked_9;
	@BindView(R.id.iv_gmt_west_checked_8)
    ImageView iv_gmt_west_checked_8;
	@BindView(R.id.iv_gmt_west_checked_7)
    ImageView iv_gmt_west_checked_7;
	@BindView(R.id.iv_gmt_west_checked_6)
    ImageView iv_gmt_west_checked_6;
	@BindView(R.id.iv_gmt_west_checked_5)
    ImageView iv_gmt_west_checked_5;
	@BindView(R.id.iv_gmt_west_checked_4)
    ImageView iv_gmt_west_checked_4;
	@BindView(R.id.iv_gmt_west_checked_3)
    ImageView iv_gmt_west_checked_3;
	@BindView(R.id.iv_gmt_west_checked_3_30)
    ImageView iv_gmt_west_checked_3_30;
	@BindView(R.id.iv_gmt_west_checked_2)
    ImageView iv_gmt_west_checked_2;
	@BindView(R.id.iv_gmt_west_checked_1)
    ImageView iv_gmt_west_checked_1;
	@BindView(R.id.iv_gmt_0)
    ImageView iv_gmt_0;
	@BindView(R.id.iv_gmt_east_1)
    ImageView iv_gmt_east_1;
	@BindView(R.id.iv_gmt_east_2)
    ImageView iv_gmt_east_2;
	@BindView(R.id.iv_gmt_east_3)
    ImageView iv_gmt_east_3;
	@BindView(R.id.iv_gmt_east_3_30)
    ImageView iv_gmt_east_3_30;
	@BindView(R.id.iv_gmt_east_4)
    ImageView iv_gmt_east_4;
	@BindView(R.id.iv_gmt_east_4_30)
    ImageView iv_gmt_east_4_30;
	@BindView(R.id.iv_gmt_east_5)
    ImageView iv_gmt_east_5;
	@BindView(R.id.iv_gmt_east_5_30)
    ImageView iv_gmt_east_5_30;
	@BindView(R.id.iv_gmt_east_6)
    ImageView iv_gmt_east_6;
	@BindView(R.id.iv_gmt_east_7)
    ImageView iv_gmt_east_7;
	@BindView(R.id.iv_gmt_east_8)
    ImageView iv_gmt_east_8;
	@BindView(R.id.iv_gmt_east_9)
    ImageView iv_gmt_east_9;
	@BindView(R.id.iv_gmt_east_9_30)
    ImageView iv_gmt_east_9_30;
	@BindView(R.id.iv_gmt_east_10)
    ImageView iv_gmt_east_10;
	@BindView(R.id.iv_gmt_east_11)
    ImageView iv_gmt_east_11;
	@BindView(R.id.iv_gmt_east_12)
    ImageView iv_gmt_east_12;



	/**
	 * Only forwards to the base class; layout and binding happen in create().
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	private void initControl() {
		fosSdkMethod=new FosSDKMethodImpl();
		navigate_title.setText(R.string.ntp_time);
		
		// Camera chosen elsewhere in the app, fetched from the application cache under a fixed
		// key. The cast assumes the cached object is a Camera.
		currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
		
		/**
		 * Time zone offsets in seconds, from UTC-12:00 to UTC+12:00,
		 * in the same order as the rows of ll_ntp_time_containter.
		 */
		mTimeOffset = new int[30];
		mTimeOffset[0] = -12*60*60;
		mTimeOffset[1] = -11*60*60;
		mTimeOffset[2] = -10*60*60;
		mTimeOffset[3] = -9*60*60;
		mTimeOffset[4] = -8*60*60;
		mTimeOffset[5] = -7*60*60;
		mTimeOffset[6] = -6*60*60;
		mTimeOffset[7] = -5*60*60;
		mTimeOffset[8] = -4*60*60;
		// Half-hour zones add 30 minutes before negating, e.g. -(3*3600 + 1800) = -12600 seconds
		// for UTC-03:30. It sits at index 9, ahead of UTC-03:00 at index 10.
		mTimeOffset[9] = - (3*60*60 + 30*60);
		mTimeOffset[10] = -3*60*60;
		mTimeOffset[11] = -2*60*60;
		mTimeOffset[12] = -1*60*60;
		mTimeOffset[13] = 0*60*60;
		mTimeOffset[14] = 1*60*60;
		mTimeOffset[15] = 2*60*60;
		mTimeOffset[16] = 3*60*60;
		// East half-hour zones are built the same way without the sign: 3*3600 + 1800 = 12600
		// seconds for UTC+03:30.
		mTimeOffset[17] = (3*60*60 + 30*60);
		mTimeOffset[18] = 4*60*60;
		mTimeOffset[19] = (4*60*60 + 30*60);
		mTimeOffset[20] = 5*60*60;
		mTimeOffset[21] = (5*60*60 + 30*60);
		mTimeOffset[22] = 6*60*60;
		mTimeOffset[23] = 7*60*60;
		mTimeOffset[24] = 8*60*60;
		mTimeOffset[25] = 9*60*60;
		mTimeOffset[26] = (9*60*60 + 30*60);
		mTimeOffset[27] = 10*60*60;
		mTimeOffset[28] = 11*60*60;
		mTimeOffset[29] = 12*60*60;

		// Offset of the camera's current zone, passed by the caller. The default -1 matches no
		// entry, so without the extra no row is checked.
		int timeZoneOffset = getIntent().getIntExtra("timeZoneOffset", -1);
		
		// Linear search for an exact match. For example, 19800 (5*3600 + 1800) stops at index 21,
		// and the id of the container's child at index 21 goes to refreshUI. An offset not in the
		// table leaves the check marks as laid out.
		for (int i=0; i<mTimeOffset.length; i++) {
			if (timeZoneOffset == mTimeOffset[i]) {
				refreshUI(ll_ntp_time_containter.getChildAt(i).getId());
				break ;
			}
		}
		
	}

	/**
	 * Shows the check mark of the row whose id equals resId and hides all others. INVISIBLE keeps
	 * each image's space, so rows do not shift. An id that matches no row, such as the back
	 * button's, hides every mark.
	 */
	private void refreshUI(int resId) {
		iv_gmt_west_checked_12.setVisibility(resId == R.id.rl_gmt_west_12 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_west_checked_11.setVisibility(resId == R.id.rl_gmt_west_11 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_west_checked_10.setVisibility(resId == R.id.rl_gmt_west_10 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_west_checked_9.setVisibility(resId == R.id.rl_gmt_west_9 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_west_checked_8.setVisibility(resId == R.id.rl_gmt_west_8 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_west_checked_7.setVisibility(resId == R.id.rl_gmt_west_7 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_west_checked_6.setVisibility(resId == R.id.rl_gmt_west_6 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_west_checked_5.setVisibility(resId == R.id.rl_gmt_west_5 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_west_checked_4.setVisibility(resId == R.id.rl_gmt_west_4 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_west_checked_3.setVisibility(resId == R.id.rl_gmt_west_3 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_west_checked_3_30.setVisibility(resId == R.id.rl_gmt_west_3_30 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_west_checked_2.setVisibility(resId == R.id.rl_gmt_west_2 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_west_checked_1.setVisibility(resId == R.id.rl_gmt_west_1 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_0.setVisibility(resId == R.id.rl_gmt_0 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_east_1.setVisibility(resId == R.id.rl_gmt_east_1 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_east_2.setVisibility(resId == R.id.rl_gmt_east_2 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_east_3.setVisibility(resId == R.id.rl_gmt_east_3 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_east_3_30.setVisibility(resId == R.id.rl_gmt_east_3_30 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_east_4.setVisibility(resId == R.id.rl_gmt_east_4 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_east_4_30.setVisibility(resId == R.id.rl_gmt_east_4_30 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_east_5.setVisibility(resId == R.id.rl_gmt_east_5 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_east_5_30.setVisibility(resId == R.id.rl_gmt_east_5_30 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_east_6.setVisibility(resId == R.id.rl_gmt_east_6 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_east_7.setVisibility(resId == R.id.rl_gmt_east_7 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_east_8.setVisibility(resId == R.id.rl_gmt_east_8 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_east_9.setVisibility(resId == R.id.rl_gmt_east_9 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_east_9_30.setVisibility(resId == R.id.rl_gmt_east_9_30 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_east_10.setVisibility(resId == R.id.rl_gmt_east_10 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_east_11.setVisibility(resId == R.id.rl_gmt_east_11 ? View.VISIBLE : View.INVISIBLE);
		iv_gmt_east_12.setVisibility(resId == R.id.rl_gmt_east_12 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Returns true when the camera is not ready: checkHandle() fails or its product info is still
	 * null. It then shows the logging-in message and the caller stops. Returns false when both
	 * checks pass; currCam must not be null here.
	 */
	private boolean reloginCamera() {
		if (currCam.checkHandle() && currCam.getProductAllInfo() != null) {
			return false;
		}else {
			popwindow.showMessage(ly_include, R.string.setting_logining_device);
			return true;
		}
	}

	@Override
	public void create() {
		// Binding must come before initControl(), which reads navigate_title and
		// ll_ntp_time_containter.
		setContentView(R.layout.activity_ntp_time);
		ButterKnife.bind(this);
		// Registered in the shared ActivityStack list; destroy() removes it again.
		ActivityStack.activities.add(this);
		initControl();
	}
	@Override
	public void destroy() {ActivityStack.activities.remove(this);}

	@Override
	@OnClick({R.id.btn_navigate_left,
			  R.id.rl_gmt_west_12,
			  R.id.rl_gmt_west_11,
			  R.id.rl_gmt_west_10,
			  R.id.rl_gmt_west_9,
			  R.id.rl_gmt_west_8,
			  R.id.rl_gmt_west_7,
			  R.id.rl_gmt_west_6,
			  R.id.rl_gmt_west_5,
			  R.id.rl_gmt_west_4,
			  R.id.rl_gmt_west_3,
			  R.id.rl_gmt_west_3_30,
			  R.id.rl_gmt_west_2,
			  R.id.rl_gmt_west_1,
			  R.id.rl_gmt_0,
			  R.id.rl_gmt_east_1,
			  R.id.rl_gmt_east_2,
			  R.id.rl_gmt_east_3,
			  R.id.rl_gmt_east_3_30,
			  R.id.rl_gmt_east_4,
			  R.id.rl_gmt_east_4_30,
			  R.id.rl_gmt_east_5,
			  R.id.rl_gmt_east_5_30,
			  R.id.rl_gmt_east_6,
			  R.id.rl_gmt_east_7,
			  R.id.rl_gmt_east_8,
			  R.id.rl_gmt_east_9,
			  R.id.rl_gmt_east_9_30,
			  R.id.rl_gmt_east_10,
			  R.id.rl_gmt_east_11,
			  R.id.rl_gmt_east_12
			  })
	public void onClick(View v) {
		// Each row maps to its table index. rl_gmt_west_3 uses index 10 (-10800 s) and
		// rl_gmt_west_3_30 uses index 9 (-12600 s), which follows the table order rather than the
		// order of the cases.
		switch (v.getId()) {
		case R.id.btn_navigate_left:
			finish();
			this.overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
			break;
		case R.id.rl_gmt_west_12:
			syncCameraTime(currCam, mTimeOffset[0]);
			break;
		case R.id.rl_gmt_west_11:
			syncCameraTime(currCam, mTimeOffset[1]);
			break;
		case R.id.rl_gmt_west_10:
			syncCameraTime(currCam, mTimeOffset[2]);
			break;
		case R.id.rl_gmt_west_9:
			syncCameraTime(currCam, mTimeOffset[3]);
			break;
		case R.id.rl_gmt_west_8:
			syncCameraTime(currCam, mTimeOffset[4]);
			break;
		case R.id.rl_gmt_west_7:
			syncCameraTime(currCam, mTimeOffset[5]);
			break;
		case R.id.rl_gmt_west_6:
			syncCameraTime(currCam, mTimeOffset[6]);
			break;
		case R.id.rl_gmt_west_5:
			syncCameraTime(currCam, mTimeOffset[7]);
			break;
		case R.id.rl_gmt_west_4:
			syncCameraTime(currCam, mTimeOffset[8]);
			break;
		case R.id.rl_gmt_west_3:
			syncCameraTime(currCam, mTimeOffset[10]);
			break;
		case R.id.rl_gmt_west_3_30:
			syncCameraTime(currCam, mTimeOffset[9]);
			break;
		case R.id.rl_gmt_west_2:
			syncCameraTime(currCam, mTimeOffset[11]);
			break;
		case R.id.rl_gmt_west_1:
			syncCameraTime(currCam, mTimeOffset[12]);
			break;
		case R.id.rl_gmt_0:
			syncCameraTime(currCam, mTimeOffset[13]);
			break;
		case R.id.rl_gmt_east_1:
			syncCameraTime(currCam, mTimeOffset[14]);
			break;
		case R.id.rl_gmt_east_2:
			syncCameraTime(currCam, mTimeOffset[15]);
			break;
		case R.id.rl_gmt_east_3:
			syncCameraTime(currCam, mTimeOffset[16]);
			break;
		case R.id.rl_gmt_east_3_30:
			syncCameraTime(currCam, mTimeOffset[17]);
			break;
		case R.id.rl_gmt_east_4:
			syncCameraTime(currCam, mTimeOffset[18]);
			break;
		case R.id.rl_gmt_east_4_30:
			syncCameraTime(currCam, mTimeOffset[19]);
			break;
		case R.id.rl_gmt_east_5:
			syncCameraTime(currCam, mTimeOffset[20]);
			break;
		case R.id.rl_gmt_east_5_30:
			syncCameraTime(currCam, mTimeOffset[21]);
			break;
		case R.id.rl_gmt_east_6:
			syncCameraTime(currCam, mTimeOffset[22]);
			break;
		case R.id.rl_gmt_east_7:
			syncCameraTime(currCam, mTimeOffset[23]);
			break;
		case R.id.rl_gmt_east_8:
			syncCameraTime(currCam, mTimeOffset[24]);
			break;
		case R.id.rl_gmt_east_9:
			syncCameraTime(currCam, mTimeOffset[25]);
			break;
		case R.id.rl_gmt_east_9_30:
			syncCameraTime(currCam, mTimeOffset[26]);
			break;
		case R.id.rl_gmt_east_10:
			syncCameraTime(currCam, mTimeOffset[27]);
			break;
		case R.id.rl_gmt_east_11:
			syncCameraTime(currCam, mTimeOffset[28]);
			break;
		case R.id.rl_gmt_east_12:
			syncCameraTime(currCam, mTimeOffset[29]);
			break;
		default:
			break;
		}

		// Runs for every click, including the back button. The check mark therefore moves as soon
		// as a row is tapped, before the camera answers, and a failed sync leaves the new mark
		// shown.
		refreshUI(v.getId());
	}

	/**
	 * Sends zoneValue, the offset in seconds, to the camera and reports the outcome through
	 * CameraCallback. With a null camera nothing happens. If reloginCamera() reports the camera is
	 * not ready, nothing is sent or logged.
	 */
	public void syncCameraTime(final Camera camera, int zoneValue) {
		if (camera != null) {
			if (reloginCamera()) return;

			// Logs the analytics event against currCam rather than the camera argument; both are
			// the same object when called from onClick.
			AnalyticsTracker.getInstance().logCameraEvent("tim_syn_zone_set", null, currCam);
			fosSdkMethod.syncCameraTimeZone(camera, zoneValue, new CameraCallback() {
				@Override
				public void onFailure() {
					// onFailure and onError show the same set_fail toast and leave the screen
					// open, so another zone can be picked.
					Toast.makeText(getApplicationContext(), getText(R.string.set_fail), Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onSuccess(Object result) {
					// On success the screen closes with the same slide animation as the back
					// button.
					NtpTimeActivity.this.finish();
					overridePendingTransition(R.anim.in_from_left,R.anim.out_to_right);
				}

				@Override
				public void onError(Object result, int errorCode) {
					Toast.makeText(getApplicationContext(), getText(R.string.set_fail), Toast.LENGTH_SHORT).show();
				}
			});
		}
		
	}
}
