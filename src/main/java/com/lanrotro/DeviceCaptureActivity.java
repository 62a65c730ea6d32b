/*
 * Runs a QR-code scanning screen that turns a scanned or gallery-picked code into an add-device,
 * ring-bell, share-invitation or recharge action. initControl sizes a square scan frame under the
 * header, sets up the animated scan line and asks for camera permission. The scan kit's RemoteView
 * is built and attached only after that permission is granted, so every lifecycle forward checks
 * it for null. Both live results and gallery results go through dealWithRealUID, which drops them
 * while the screen is paused. Error tips show for 2 seconds and then resume the preview that
 * dealWithRealUID paused.
 */
package com.lanrotro;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ECaptureType;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.module.add.AddDeviceErrorTipActivity;
import com.zendevo.zendevo.module.add.AddIvyDeviceTypeChoiceActivity;
import com.zendevo.zendevo.module.iot.add.AddRingBellEndActivity;
import com.zendevo.zendevo.module.iot.add.AddRingBellStep1Activity;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import log.AddReport;
import log.Logger2;

import request.RingbellRequest;
import request.ShareCodeRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

/**
 * 设备添加 绑定 Activity
 */
public class DeviceCaptureActivity extends BaseActivity {
	final String TAG = "DeviceCaptureActivity";
	/**
	 * Request code handed to the permission request; it comes back as requestCode in the
	 * callbacks.
	 */
	private static final int PERMISSIONS_CODE_CAMERA = 1;
	@BindView(R.id.frame_layout)
	FrameLayout frameLayout;

	/** 当前Activity是否处于前端 --true为前端,false为后端 */
	private boolean is_app_frontground = true;
	/**
	 * Milliseconds for one top-to-bottom sweep of the scan line; the sweep repeats forever.
	 */
	private static final int SCAN_LINE_ANIM_TIME = 3000;
	@BindView(R.id.iv_scan_line)
	ImageView iv_scan_line;
	@BindView(R.id.viewfinder_view)
	ViewfinderView mViewfinderView;
	@BindView(R.id.ll_qrcode_operate)
	LinearLayout ll_qrcode_operate;
	@BindView(R.id.navigate_title)
	TextView navigateTitle;
	@BindView(R.id.tv_scan_the_qr_code_tip)
	TextView tv_scan_the_qr_code_tip;
	@BindView(R.id.tv_navigate_righ_skip)
	TextView tv_navigate_righ_skip;
	@BindView(R.id.ly_navigate_righ_skip)
	View ly_navigate_righ_skip;
	/**
	 * Both are switched on in create(); playBeep must be set before initBeepSound runs, or no
	 * player is built.
	 */
	private boolean playBeep;
	private boolean vibrate;
	private MediaPlayer mediaPlayer;
	private static final long VIBRATE_DURATION = 200L;
	/**
	 * Left and right channel volume for the beep, on MediaPlayer's 0 to 1 scale.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	/**
	 * Request code for the gallery picker; onActivityResult only decodes results carrying it.
	 */
	private static final int PARSE_QRCODE_REQUEST_CODE = 100;
	/**
	 * Debounce flag for the gallery button: a click clears it, and a background thread sets it
	 * again after 1 second.
	 */
	boolean enableCancel = true;
	boolean dealWithIvid = false;
	boolean dealWithMac = false;
	int mScreenWidth, mScreenHeight;
	/**
	 * Side of the square scan frame in dp; initControl multiplies it by the screen density.
	 */
	final int SCAN_FRAME_SIZE = 250;
	/**
	 * Ordinal of ECaptureType chosen by the caller through the "capture_type" extra; it decides
	 * which tips show and how a scan is handled.
	 */
	public int capture_type = ECaptureType.CAPTURE_UID.ordinal();

	/**
	 * Stays null until camera permission is granted, because it is only built in onGranted.
	 */
	private RemoteView remoteView;

	@Override
	public void create() {
		// ButterKnife.bind must follow setContentView so the bound views exist; initControl then
		// relies on them.
		setContentView(R.layout.activity_capcure_device);
		ButterKnife.bind(this);
		playBeep = true;
		vibrate = true;
		// Registers this activity in the shared ActivityStack list; destroy() removes it again, so
		// the two calls must stay paired.
		ActivityStack.activities.add(this);
		initBeepSound();
		initControl();
		AnalyticsTracker.getInstance().logCameraEvent("ScanQRCode_scan",null,null);
	}

	@Override
	public void destroy() {
		ActivityStack.activities.remove(this);
	}

	public void drawViewfinder() {
		mViewfinderView.clearResultBitmap();
	}

	/**
	 * Builds scanFrame in pixels. With density 2.0 on a 1080 px wide screen, the side is 250 × 2 =
	 * 500 px, so left = 540 − 250 = 290 and right = 790. The top sits 120 dp below the measured
	 * header: a 112 px header gives 112 + 240 = 352, and bottom = 852. The same Rect drives the
	 * viewfinder mask, the scan-line position and the scan kit's bounding box.
	 */
	protected void initControl() {
		tv_navigate_righ_skip.setText(R.string.slide_support);
		navigateTitle.setText(R.string.add_camera_sacnqr_title);
		tv_navigate_righ_skip.setTextSize(14);
		navigateTitle.setTextSize(14);
		ly_include = findViewById(R.id.ly_include);
		// 1.获取屏幕宽度
		float scale = this.getResources().getDisplayMetrics().density;
		mScreenWidth = getResources().getDisplayMetrics().widthPixels;
		mScreenHeight = getResources().getDisplayMetrics().heightPixels;
		int mScreenh = (int) (SCAN_FRAME_SIZE * scale);
		final Rect scanFrame = new Rect();
		scanFrame.left = mScreenWidth / 2 - mScreenh / 2;
		scanFrame.right = mScreenWidth / 2 + mScreenh / 2;

		// The header has not been laid out yet at this point, so it is measured by hand at full
		// screen width with unbounded height to get its height.
		ly_include.measure(View.MeasureSpec.makeMeasureSpec(mScreenWidth, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		scanFrame.top = (int) (ly_include.getMeasuredHeight() + 120 * scale);
		scanFrame.bottom = scanFrame.top + mScreenh;

		// Read after the frame is built and before the permission request, so the branches below
		// and dealWithRealUID see the caller's choice.
		capture_type = getIntent().getIntExtra("capture_type", ECaptureType.CAPTURE_UID.ordinal());
		mIvid = getIntent().getStringExtra("extra_gateway_ivid");

		mViewfinderView.setFrame(scanFrame);

		ViewfinderView.RemainingHeightListener remainingHeightListener = new ViewfinderView.RemainingHeightListener() {
			@Override
			public void onRemainingHeight(int remainingHeight) {
			}
		};
		mViewfinderView.setRemainingHeightListeners(remainingHeightListener);
		// Once the viewfinder reports its frame, the scan line is placed at the frame's top-left
		// corner. It is animated down by the frame height minus the line's own height, so it stops
		// at the frame's bottom edge.
		ViewfinderView.ScanFindViewListener scanFindViewListener = new ViewfinderView.ScanFindViewListener() {
			@Override
			public void onFindView() {
				if (scanFrame != null) {
					setLayout(iv_scan_line, scanFrame.left, scanFrame.top);

					ObjectAnimator lineAnimator = ObjectAnimator.ofFloat(iv_scan_line, "translationY", 0,
							scanFrame.bottom - scanFrame.top - iv_scan_line.getMeasuredHeight());
					lineAnimator.setDuration(SCAN_LINE_ANIM_TIME);
					lineAnimator.setRepeatCount(ObjectAnimator.INFINITE);
					lineAnimator.start();
				}
			}
		};
		mViewfinderView.setScanFindViewListener(scanFindViewListener);
		mViewfinderView.setMaskTheme(this, true);

		// Only the gateway-accessory capture type loads the cached Gateway.
		if (capture_type == ECaptureType.CAPTURE_GATEWAY_ACCESSORIES_IMEI.ordinal()) {
			mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
		}

		// 请求权限,参数1--requestCode
		PermissionRequest permissionRequest = PermissionRequest.getInstance();
		// Requests the camera permission and shows a rationale first; on grant it builds a scanner
		// limited to QR codes inside scanFrame.
		permissionRequest.setRequestCode(PERMISSIONS_CODE_CAMERA)
				.setRationale(new PermissionRationale(getString(R.string.request_permission_title),
						"“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_camera_permission_tip)))
				.setShowRationale(true).setPermissions(Manifest.permission.CAMERA)
				.setCallback(new PermissionCallback() {

			// 已获得权限
			@Override
			public void onGranted(int requestCode) {
				super.onGranted(requestCode);

				// The RemoteView is created here rather than in create() because the camera cannot
				// open without the permission.
				remoteView = new RemoteView.Builder().setContext(DeviceCaptureActivity.this).setBoundingBox(scanFrame)
						.setFormat(HmsScanBase.QRCODE_SCAN_TYPE).build();
				remoteView.setOnResultCallback(new OnResultCallback() {
					@Override
					public void onResult(HmsScan[] result) {
						if (result != null && result.length > 0 && result[0] != null
								&& !TextUtils.isEmpty(result[0].getOriginalValue())) {
							Logger2.info("", "扫码的结果==" + result[0].getOriginalValue());
							// Newline and NUL characters are stripped because dealWithRealUID
							// matches whole strings with String.matches, and a stray newline would
							// fail every pattern.
							String nonCharacterCode = result[0].getOriginalValue().replaceAll("\n", "");
							nonCharacterCode = nonCharacterCode.replaceAll("\0", "");
							dealWithRealUID(nonCharacterCode);
						}

					}
				});

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				// RemoteView.onCreate is called by hand because the activity's own onCreate has
				// already run by the time permission is granted.
				frameLayout.addView(remoteView, params);
				if (remoteView != null) {
					remoteView.onCreate(/* savedInstanceState */ null);
				}
			}

			// 无权限调用
			@Override
			public boolean onDenied(int requestCode, List<String> permissions) {

				// On denial a second rationale explains the missing permission; no RemoteView is
				// built, so scanning stays off.
				if (permissionRequest != null) {
					permissionRequest.showDeniedRationale(new PermissionRationale(
							getString(R.string.request_camera_no_permission_title),
							"“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_camera_no_permission_des)));
				}
				return true;

			}
		});
		permissionRequest.request();

		// Share-code mode hides the normal tip, the help link and the first layout block, and
		// shows the share tip. Recharge mode swaps the title and tip text and hides the help link.
		// Every other type shows both the help link and the tip.
		if (capture_type == ECaptureType.CAPTURE_SHARE_CODE.ordinal()) {
			findViewById(R.id.ly1).setVisibility(View.INVISIBLE);
			findViewById(R.id.ll_scan_share_code_tip).setVisibility(View.VISIBLE);
			ly_navigate_righ_skip.setVisibility(View.GONE);
			tv_scan_the_qr_code_tip.setVisibility(View.GONE);

		} else if (capture_type == ECaptureType.CAPTURE_DATARECHARGE_CODE.ordinal()) {
			tv_scan_the_qr_code_tip.setText(R.string.s_qr_code_recharge_tip);
			navigateTitle.setText(R.string.s_traffic_recharge);
			ly_navigate_righ_skip.setVisibility(View.GONE);
			tv_scan_the_qr_code_tip.setVisibility(View.VISIBLE);
		} else {
			ly_navigate_righ_skip.setVisibility(View.VISIBLE);
			tv_scan_the_qr_code_tip.setVisibility(View.VISIBLE);
		}

	}

	protected String mIvid;
	/**
	 * Main-thread handler the error tips use to clear themselves after 2 seconds.
	 */
	private Handler handler = new Handler();
	private Gateway mGateway;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only handles a successful pick from the gallery request; a cancelled pick does nothing.
		if (resultCode == RESULT_OK && requestCode == PARSE_QRCODE_REQUEST_CODE) {
			try {// 解析开始
				// Loads the chosen image and decodes it in photo mode; the first result with
				// non-empty text is used, and otherwise a scan-failure tip is shown.
				Bitmap photoBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
				HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, photoBitmap,
						new HmsScanAnalyzerOptions.Creator().setPhotoMode(true) // 是否为对相册内图片的解码
								.create());
				if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null
						&& !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
					Logger2.info("", "扫码的结果==" + hmsScans[0].getOriginalValue());
					String nonCharacterCode = hmsScans[0].getOriginalValue().replaceAll("\n", "");
					nonCharacterCode = nonCharacterCode.replaceAll("\0", "");
					// onActivityResult runs before onResume, while the flag is still false from
					// onPause, so it is set here or dealWithRealUID would drop the result.
					is_app_frontground = true;
					dealWithRealUID(nonCharacterCode);

				} else {
					setScanErrorTip(R.string.add_camera_scan_fail);
				}
			} catch (IOException e) {
				// A failed image load gets the same failure tip as an image without a code.
				e.printStackTrace();
				setScanErrorTip(R.string.add_camera_scan_fail);
			}
		}
	}

	/**
	 * 重点 : 真正处理UID 的地方 ,内部(滑动扫码<br>
	 * 并跳转)拍照扫码<br>
	 */
	private void dealWithRealUID(String realUID) {
		// Results that arrive while the screen is paused are dropped.
		if (!is_app_frontground) {
			return;
		}
		Logger2.debug(TAG, "realUID----------------->>>>>>>" + realUID);
		// A full match such as "m=AABBCC112233;t=abcdef" is a ring-bell code; it skips the beep
		// and the preview pause and goes straight to the MAC lookup.
		if (realUID.matches("m=[a-zA-Z0-9]{12};t=[a-zA-Z]{6}")) {
			dealWithRingbellForward(getRealMac(realUID));
			return;
		}
		playBeepSoundAndVibrate();
		String strUID = "";
		// Pausing the preview stops further results while this one is handled; the error tips
		// resume it after 2 seconds.
		if (remoteView != null) {
			remoteView.onPause();
		}
		// Recharge mode returns the raw text to the caller in the
		// "extra_capture_data_recharge_code" extra with result code 1, then closes.
		if (capture_type == ECaptureType.CAPTURE_DATARECHARGE_CODE.ordinal()) {
			Intent intent = new Intent();
			intent.putExtra("extra_capture_data_recharge_code", realUID);
			setResult(1, intent);
			finish();
			return;
		}
		// A share link must match the portal for the current region. Because && binds tighter than
		// ||, the test reads (China portal and China region) or (overseas portal and overseas
		// region). Any other share link shows the region-mismatch tip.
		if (realUID.contains("share_invitation") || realUID.contains("token=")) {
			if (realUID.contains("https://www.device-portal-cn.example/mobile") && CommonUtils.isChinaRegion()
					|| realUID.contains("https://www.device-portal.example/mobile") && CommonUtils.isOverseas()) {
				Uri uri = Uri.parse(realUID);
				// 如果是分享设备,返回token参数
				String token = uri.getQueryParameter("token");
				Logger2.error(strUID, " " + "接收到的二维码设备分享内容" + token);
				dealWithShareCodeForward(token);
				return;
			} else {
				setScanErrorTip(R.string.scan_share_code_not_match_area);
				return;
			}
		}
		// getRealUID returns "" for text it does not recognise, which leads to the
		// registration-error tip below.
		strUID = getRealUID(realUID);
		if (!TextUtils.isEmpty(strUID)) {
			// A non-null result from getUidError sends the uid to the error tip screen, and the
			// preview stays paused meanwhile.
			if (CommonUtils.getUidError(strUID) != null) {// 错误
				// 传递 uid 给添加设备提示界面
				Map<String, String> map = new HashMap<String, String>();
				map.put("uid_result", strUID);
				ActivityNavigator.startActivity(DeviceCaptureActivity.this, AddDeviceErrorTipActivity.class, false, map);
			} else {
				dealWithIvyPageForward(strUID, false);
				writeScanUidBiInfo(strUID);

			}
		} else {
			setScanErrorTip(R.string.s_err_uid_reg_err);
		}
	}

	/**
	 * True while a share-code request is in flight.
	 */
	boolean dealWithShareCode = false;
	boolean dealWithGwSubDevice;

	/**
	 * 分享码
	 * 
	 * @param shareCode
	 */
	private void dealWithShareCodeForward(String shareCode) {
		// Both callbacks clear the flag, so a scan that arrives before the server answers is
		// dropped instead of sending a second request.
		if (dealWithShareCode) {
			return;
		}
		dealWithShareCode = true;

		ShareCodeRequest shareCodeRequest = new ShareCodeRequest(shareCode);
		ResponseListener responseListener = new ResponseListener() {
			@Override
			public void onResponseFailed(ResponseInfo response, int errCode, String errMsg) {
				dealWithShareCode = false;
				// Like setScanErrorTip, this tip resumes the preview after 2 s.
				setScanInviteErrorTip(errCode);
			}

			@Override
			public void onResponseSucceed(ResponseInfo response, Object data) {
				// On success a toast is shown and the screen closes.
				dealWithShareCode = false;
				ToastUtil.showCenterToast(R.string.share_ipc_share_success);
				finish();
			}
		};
		RequestManager.getInstance().enqueue(RequestManager.createRequest(responseListener, shareCodeRequest).build());
	}

	/**
	 * 扫码添加ringbell
	 * 
	 * @param uid
	 */
	private void dealWithRingbellForward(String uid) {
		// dealWithMac is set only after the uid passes getUidError, so an invalid code never
		// blocks later scans.
		if (dealWithMac) {
			return;
		}
		if (CommonUtils.getUidError(uid) != null) {// 错误
			// 传递 uid 给添加设备提示界面
			Map<String, String> map = new HashMap<String, String>();
			map.put("uid_result", uid);
			// The ring-bell path returns in dealWithRealUID before its preview pause, so it pauses
			// the preview here before opening the error screen.
			if (remoteView != null) {
				remoteView.onPause();
			}
			ActivityNavigator.startActivity(DeviceCaptureActivity.this, AddDeviceErrorTipActivity.class, false, map);
			return;
		}

		dealWithMac = true;

		RingbellRequest ringbellRequest = new RingbellRequest(uid);
		ResponseListener responseListener = new ResponseListener() {
			@Override
			public void onResponseFailed(ResponseInfo response, int errCode, String errMsg) {
				dealWithMac = false;
				setScanErrorTip(R.string.s_err_uid_reg_err);
			}

			@Override
			public void onResponseSucceed(ResponseInfo response, Object data) {
				// The response data is cast to String; an empty value is handled like a failure.
				String ring_bell = (String) data;
				if (!TextUtils.isEmpty(ring_bell)) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("iot_device_ivid", uid);
					FosSDKMethodImpl fosSDKMethod = new FosSDKMethodImpl();
					// If the SDK finds a discovery node for this uid, the flow jumps to
					// AddRingBellEndActivity; otherwise it starts at AddRingBellStep1Activity. In
					// both cases the uid travels as "iot_device_ivid".
					DiscoveryNode discoveryNode = fosSDKMethod.findDiscoveryNode(uid);
					dealWithMac = false;
					if (discoveryNode != null) {
						ActivityNavigator.startActivity(DeviceCaptureActivity.this, AddRingBellEndActivity.class, false, map);
					} else {
						ActivityNavigator.startActivity(DeviceCaptureActivity.this, AddRingBellStep1Activity.class, false, map);
					}
				} else {
					dealWithMac = false;
					setScanErrorTip(R.string.s_err_uid_reg_err);
				}
			}
		};
		RequestManager.getInstance().enqueue(RequestManager.createRequest(responseListener, ringbellRequest).build());
	}

	/**
	 * 获取真正的mac 值
	 * 
	 * @param result
	 * @return
	 */
	private String getRealMac(String result) {
		// Returns the first run of 12 word characters. For "m=AABBCC112233;t=abcdef" the '=' after
		// "m" breaks the run, so the match is "AABBCC112233". Without a match the input comes back
		// unchanged.
		Pattern p = Pattern.compile("\\w{12}");
		Matcher m = p.matcher(result);
		if (m.find()) {
			return m.group(0);
		}
		return result;
	}

	/**
	 * 解析出真正的 UID/ivid 值
	 *
	 * @param result
	 * @return
	 */
	private String getRealUID(String result) {
		// Tries each format in order and returns "" when none fits. "UID:" plus 20 characters
		// yields those 20. "u=abc;e=def" yields "abcdef". "u=" plus 20 or more characters yields
		// the part after "u=". "xx[uid=AB12]yy" yields "AB12".
		String realUID = "";

		// 20 或 24 位字母数字直接作为 UID
		if (result.matches("[a-zA-Z0-9]{20}") || result.matches("[a-zA-Z0-9]{24}")) {
			realUID = result;
		}

		// UID:xxxx
		else if (result.matches("UID:[a-zA-Z0-9]{20,}")) {
			int startIndex = result.indexOf("UID:");
			realUID = result.substring(startIndex + 4);
		}
		// u=abcd;e=efgh
		else if (result.matches("u=[a-zA-Z0-9]+;e=[a-zA-Z0-9]+")) {
			// The pattern is anchored and allows exactly one ';', so the split always yields two
			// parts.
			String[] spilt = result.split(";");

			int u_StartIndex = spilt[0].indexOf("u=");
			String uid = spilt[0].substring(u_StartIndex + 2);

			int e_StartIndex = spilt[1].indexOf("e=");
			String random = spilt[1].substring(e_StartIndex + 2);

			realUID = uid + random;

		} else if (result.matches("u=[a-zA-Z0-9]{20,}")) {
			int u_StartIndex = result.indexOf("u=");
			realUID = result.substring(u_StartIndex + 2);
		}
		// [uid=xxxx]
		else {
			// The bracket form is searched for anywhere in the text rather than matched whole. s +
			// 4 skips "uid=", and end is the first ']', which the pattern places after the value.
			try {
				Pattern p = Pattern.compile("\\[uid=[a-zA-Z0-9]+\\]+?");
				Matcher m = p.matcher(result);
				if (m.find()) {
					String temp = m.group(0);
					int s = temp.indexOf("uid=");
					int end = temp.indexOf("]");
					realUID = temp.substring(s + 4, end);
				}
			} catch (Exception e) {
			}

		}
		return realUID;
	}

	private void initBeepSound() {
		// The player is built only once. On an IOException it is released and left null, so
		// playBeepSoundAndVibrate then only vibrates.
		if (playBeep && mediaPlayer == null) {
			// Lets the hardware volume keys adjust the music stream the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				// The descriptor can be closed once setDataSource has taken it.
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinding here lets the next start() replay the sound that is already prepared.
			mediaPlayer.seekTo(0);
		}
	};

	/**
	 * Plays a provided sound and vibrates.
	 */
	private void playBeepSoundAndVibrate() {
		// Does nothing while paused. The beep needs a prepared player, and the vibration uses a
		// fixed 200 ms.
		if (!is_app_frontground) {
			return;
		}

		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}

		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}

	}

	/**
	 * Handles the bound clicks: the lamp button toggles the torch through RemoteView, the right
	 * header link opens the help dialog, the left button closes the screen, and the album button
	 * opens an image chooser.
	 */
	@OnClick
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.cb_openlamp:
				if (remoteView != null) {
					remoteView.switchLight();
				}
				break;
			case R.id.ly_navigate_righ_skip:
				showQRCodeHelpDialog();
				break;
			case R.id.btn_navigate_left:
				finish();
				break;
			case R.id.btn_openalbum:
				// A second tap within about 1 second is ignored. Each tap starts a thread that
				// re-enables the button after sleeping, even when the tap itself was ignored.
				if (enableCancel) {
					enableCancel = false;
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
					intent.setType("image/*");
					startActivityForResult(Intent.createChooser(intent, null), PARSE_QRCODE_REQUEST_CODE);
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						SystemClock.sleep(1000);
						enableCancel = true;
					}
				}).start();
				break;
			default:
				break;
		}
	}

	/**
	 * Positions v by margins at (x, y) inside a RelativeLayout parent. v must already have layout
	 * params, because their width and height are copied in.
	 */
	public static void setLayout(View v, int x, int y) {
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
		margin.setMargins(x, y, x + margin.width, y + margin.height);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
		v.setLayoutParams(layoutParams);
	}

	/**
	 * Offers to add a device now, which opens the device-type choice screen, or to cancel, which
	 * resumes the preview.
	 */
	private void showDownloadGuideDialog() {
		final Dialog dialog = new Dialog(this, R.style.myDialog);
		dialog.setContentView(R.layout.common_confirm_dialog);
		dialog.show();
		TextView delete_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
		TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
		TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
		delete_ok.setText(R.string.s_add_right_now);
		delete_cancel.setText(R.string.s_cancel);
		tv_delete_title.setText(R.string.s_scan_download_qr_code_tip);
		delete_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				ActivityNavigator.startActivity(DeviceCaptureActivity.this, AddIvyDeviceTypeChoiceActivity.class, false);
			}
		});
		delete_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (remoteView != null) {
					remoteView.onResume();
				}
			}
		});
	}

	/**
	 * Shows a help dialog that its OK button closes; the preview is not paused while it is open.
	 */
	private void showQRCodeHelpDialog() {
		final Dialog dialog = new Dialog(this, R.style.myDialog);
		dialog.setContentView(R.layout.scan_qr_code_help_dialog);
		dialog.show();
		TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
		tv_ok.setOnClickListener(view -> dialog.dismiss());
	}

	/**
	 * Shows the tip over the viewfinder, then after 2 seconds hides it and resumes the preview
	 * that dealWithRealUID paused. The two overloads below use the same timing.
	 */
	public void setScanErrorTip(int resId) {
		if (handler == null) {
			return;
		}
		mViewfinderView.setTip(true, getString(resId));
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mViewfinderView.setTip(false, "");
				if (remoteView != null) {
					remoteView.onResume();
				}
			}
		}, 2000);
	}

	public void setScanInviteErrorTip(int errorCode) {
		if (handler == null) {
			return;
		}
		String strTip = "";
		// Maps the listed server error codes to specific tips; any other code shows the generic
		// invalid-code tip.
		switch (errorCode) {
			case 20010:
				strTip = getString(R.string.scan_share_code_error_username_not_exist);
				break;
			case 20201:
				strTip = getString(R.string.scan_share_code_error_oem_code_valid);
				break;
			case 20311:
				strTip = getString(R.string.activity_add_device_error_tip_1);
				break;
			case 20315:
				strTip = getString(R.string.scan_share_code_error_yourself);
				break;
			case 20316:
				strTip = getString(R.string.scan_share_code_error_expired);
				break;
			case 20310:
				strTip = getString(R.string.scan_share_code_error_limit);
				break;
			default:
				strTip = getString(R.string.scan_share_code_error_invalid);
				break;
		}
		mViewfinderView.setTip(true, strTip);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mViewfinderView.setTip(false, "");
				if (remoteView != null) {
					remoteView.onResume();
				}
			}
		}, 2000);
	}

	public void setScanErrorTip(String tips) {

		if (handler == null) {
			return;
		}

		mViewfinderView.setTip(true, tips);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				mViewfinderView.setTip(false, "");
				if (remoteView != null) {
					remoteView.onResume();
				}
			}
		}, 2000);
	}

	/**
	 * Reports the scanned uid, prefixed by CommonUtils.getLogKeyPrefix(2), with a tag built from
	 * the account's open ID. Any exception is printed and swallowed, so a reporting failure does
	 * not interrupt the add flow.
	 */
	private void writeScanUidBiInfo(String uid) {

		try {
			String uTag = "Scan_uTag:" + Account.getInstance().getOpenID();
			AddReport.report(CommonUtils.getLogKeyPrefix(2) + uid, "logAddDeviceFailedConfig", uTag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Each lifecycle callback forwards to the RemoteView when it exists, so the scanner
		// follows the activity's start, resume, pause, stop and destroy.
		if (remoteView != null) {
			remoteView.onStart();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (remoteView != null) {
			remoteView.onResume();
		}
		// The flag is set in onResume and cleared in onPause, so dealWithRealUID and the beep act
		// only while the screen is visible.
		is_app_frontground = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (remoteView != null) {
			remoteView.onPause();
		}
		is_app_frontground = false;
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
		// The beep player is released here, not in destroy().
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	// 返回键关闭当前页面
	public boolean onKeyDown(int currentKey, KeyEvent event) {
		// Back closes the screen and still passes the key on to the superclass.
		if (currentKey == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(currentKey, event);
	}

}
