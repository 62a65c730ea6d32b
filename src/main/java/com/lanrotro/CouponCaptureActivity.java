/*
 * Reads a QR coupon code either live from the camera or from a picture chosen in the album, and
 * returns it to the caller. create() sets up the shared scanner layout and asks for the camera;
 * only on a grant is the scanner view built, and every lifecycle override then forwards to it.
 * Both paths end in returnCode(), which sets the result and closes the screen on the first usable
 * code.
 */
package com.lanrotro;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.ivyiot.IvySmart.R;

import java.io.IOException;
import java.util.List;

import log.Logger2;
import permission.PermissionCallback;
import permission.PermissionRequest;

/**
 * Scans a coupon code for MyCouponActivity, from the camera or from a picture in the album. It
 * shares the device scanner's layout; the first code read is handed back as
 * "extra_capture_coupon_code" with RESULT_OK and the screen closes.
 */
public class CouponCaptureActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "CouponCaptureActivity";
	private static final int PERMISSIONS_CODE_CAMERA = 1;
	/**
	 * Matches the album pick when it comes back in onActivityResult.
	 */
	private static final int PARSE_QRCODE_REQUEST_CODE = 100;

	private FrameLayout frameLayout;
	/**
	 * Null until the camera permission is granted, so every use checks it first.
	 */
	private RemoteView remoteView;

	@Override
	public void create() {
		setContentView(R.layout.activity_capcure_device);
		// Paired with the removal in destroy().
		ActivityStack.activities.add(this);
		frameLayout = findViewById(R.id.frame_layout);
		((TextView) findViewById(R.id.navigate_title)).setText(R.string.my_coupon_tittle);
		// The shared layout's skip button has no use on this screen.
		findViewById(R.id.ly_navigate_righ_skip).setVisibility(View.GONE);
		findViewById(R.id.btn_navigate_left).setOnClickListener(this);
		findViewById(R.id.btn_openalbum).setOnClickListener(this);
		findViewById(R.id.cb_openlamp).setOnClickListener(this);

		PermissionRequest.getInstance().setRequestCode(PERMISSIONS_CODE_CAMERA)
				.setPermissions(Manifest.permission.CAMERA)
				.setCallback(new PermissionCallback() {
			@Override
			public void onGranted(int requestCode) {
				remoteView = new RemoteView.Builder().setContext(CouponCaptureActivity.this)
						.setFormat(HmsScanBase.QRCODE_SCAN_TYPE).build();
				// A result with no readable value returns false and leaves the screen open.
				remoteView.setOnResultCallback(result -> returnCode(result));
				frameLayout.addView(remoteView, new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				// The view is built after the activity's own start-up, so it gets its onCreate
				// here and later lifecycle calls from the overrides below.
				remoteView.onCreate(null);
			}

			// Without the camera the album button still works.
			@Override
			public boolean onDenied(int requestCode, List<String> denied) {
				return false;
			}
		}).request();
	}

	@Override
	public void destroy() {
		ActivityStack.activities.remove(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_navigate_left:
				// Closing without setResult leaves the caller with RESULT_CANCELED.
				finish();
				break;
			case R.id.btn_openalbum:
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(Intent.createChooser(intent, null), PARSE_QRCODE_REQUEST_CODE);
				break;
			case R.id.cb_openlamp:
				// Without the camera grant there is no scanner, so the light toggle does nothing.
				if (remoteView != null) {
					remoteView.switchLight();
				}
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks, other request codes and a missing intent are ignored.
		if (resultCode != RESULT_OK || requestCode != PARSE_QRCODE_REQUEST_CODE || data == null) {
			return;
		}
		// An unreadable picture and a picture with no code both end with the failure tip shown and
		// the screen left open.
		try {
			Bitmap photo = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
			if (!returnCode(ScanUtil.decodeWithBitmap(this, photo,
					new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create()))) {
				((TextView) findViewById(R.id.tv_scan_the_qr_code_tip)).setText(R.string.add_camera_scan_fail);
			}
		} catch (IOException e) {
			Logger2.error(TAG, "album picture unreadable", e);
			((TextView) findViewById(R.id.tv_scan_the_qr_code_tip)).setText(R.string.add_camera_scan_fail);
		}
	}

	/**
	 * Hands the first code found back to the caller, with line breaks and NUL characters removed.
	 * Returns false when there is none.
	 */
	private boolean returnCode(HmsScan[] result) {
		if (result == null || result.length == 0 || result[0] == null
				|| TextUtils.isEmpty(result[0].getOriginalValue())) {
			return false;
		}
		// A value of AB12 followed by a newline becomes AB12; only the first code is used even
		// when several were read.
		String code = result[0].getOriginalValue().replaceAll("\n", "").replaceAll("\0", "");
		Intent intent = new Intent();
		intent.putExtra("extra_capture_coupon_code", code);
		setResult(RESULT_OK, intent);
		finish();
		return true;
	}

	/**
	 * Each lifecycle step is passed on to the scanner view once it exists; before the grant these
	 * calls do nothing.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (remoteView != null) {
			remoteView.onStart();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (remoteView != null) {
			remoteView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (remoteView != null) {
			remoteView.onResume();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (remoteView != null) {
			remoteView.onStop();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (remoteView != null) {
			remoteView.onDestroy();
		}
	}
}
