/*
 * Lets the user place up to two rectangular motion-detection areas over a camera picture and send
 * them to the camera. create() shows the camera's last saved snapshot, or a default image, behind
 * the crop view. onResume logs in and opens live video. The first video frame clears that
 * backdrop, saves the frame as the next snapshot and fetches the motion-detect config, whose area
 * values are scaled from a 10000-unit base to view pixels. The loaded rectangles are kept so that
 * back navigation can offer to save edits. Saving scales pixels back to the 10000 base, writes the
 * config and finishes the screen on success.
 */
package com.zendevo.zendevo.module.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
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
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.DoorbellCropImageView;
import com.zendevo.zendevo.common.userwidget.SpecifyAreaDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.fossdk.sdk.ipc.MotionDetectConfig;
import com.ivyio.sdk.FrameData;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import log.Logger2;
import prefs.AppSettings;

import java.io.File;

public class AlarmTwoAreaSettingActivity extends BaseActivity implements VideoSurfaceView.VideoSurfaceExtendsListener {

	private static final String TAG = "AlarmTwoAreaSettingActivity";
	private Camera currCam;
	@BindView(R.id.btn_navigate_left) RelativeLayout mBtnNavigateLeft;
	@BindView(R.id.navigate_title) TextView mNavigateTitle;
	@BindView(R.id.ly_comment_right) View ly_comment_right;
	@BindView(R.id.img_comment_right) ImageView img_comment_right;

	@BindView(R.id.save_area) ImageView save_area;
	@BindView(R.id.add_area) ImageView add_area;
	@BindView(R.id.delete_area) ImageView delete_area;

	@BindView(R.id.cropImageView) DoorbellCropImageView cropImageView;
	private int amba_current_area = 0;

	@BindView(R.id.live_surface_view) VideoSurfaceView live_surface_view;
	/** 无网络连接异常显示*/
	@BindView(R.id.fl_loading) LinearLayout fl_loading;
	@BindView(R.id.imgv_loading) ImageView imgv_loading;
	@BindView(R.id.imgv_conn_fail) ImageView imgv_conn_fail;
	@BindView(R.id.tv_connect_error_describe) TextView tv_connect_error_describe;




	/**
	 * Area 1 as loaded from the camera, in view pixels. All four edges at -1 mean no area has been
	 * loaded. onBackPressedCompat and setPolygonAreaConfig compare it with the crop view's current
	 * frame to detect edits.
	 */
	private RectF temp_rect1 = new RectF(-1,-1,-1, -1);
	private RectF temp_rect2 = new RectF(-1,-1,-1, -1);

	/**
	 * Device area coordinates run from 0 to 10000 on each axis whatever the view size. In a view
	 * 1080 px wide, device x = 5000 maps to 540 px.
	 */
	private final double AMBA_BASE_NUM = 10000; //amba 侦测区域的基准分母

	/**
	 * Set in create(). Every login, video and detection-config call in this screen goes through
	 * it, so it must exist before onResume runs.
	 */
	private CameraSdkApi2 _fosSDKMethod;
	@Override public void TimeOutReconnect() {

	}

	@Override public void destroy() {

	}

	/**
	 * Registering as the surface listener is what makes the first-frame callbacks arrive, and
	 * those callbacks start the config load. The first-use help dialog shows only while
	 * AppSettings reports it has not been shown; this method does not record that it was shown.
	 */
	@Override public void create() {
		setContentView(R.layout.doorbell_alarm_area_zoom_view);
		ButterKnife.bind(this);
		mNavigateTitle.setText(getString(R.string.setting_specify_detect_area));
		ly_comment_right.setVisibility(View.VISIBLE);
		img_comment_right.setImageResource(
				ActivityStack.themeConfig.themeStyle == 0 ?
						R.drawable.lm_topnav_help_nor : R.drawable.dm_topnav_help_nor);

		live_surface_view.setVideoSurfaceExtendsListener(this);
		// Can be null when the cache has no entry. Most methods below then return early without
		// touching the SDK.
		currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
		_fosSDKMethod = new FosSDKMethodImpl();
		getScreenshotPic();
		//没有显示过弹窗
		if(!new AppSettings(this).isSpecifyDetectionAreaDialog()){
			final Dialog initDialog = new SpecifyAreaDialog(this, R.style.wifi_dialog);
			initDialog.show();
			initDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override public void onDismiss(DialogInterface dialog) {

				}
			});

		}
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override protected void onResume() {
		super.onResume();
		// Video is reopened on every resume and closed on every pause, so coming back to this
		// screen logs in again and reloads the config through the first-frame callback.
		openVideoOnResume();
	}

	@Override protected void onPause() {
		super.onPause();
		stopLiveVideoView(currCam);
	}

	@OnClick({R.id.btn_navigate_left, R.id.ly_comment_right,  R.id.save_area, R.id.delete_area, R.id.add_area, R.id.imgv_conn_fail}) public void onClick(
			View v) {
		switch (v.getId()) {
		case R.id.btn_navigate_left:
			// The on-screen back button goes through the same unsaved-edits check as the hardware
			// back key.
			onBackPressedCompat();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.ly_comment_right:
			final Dialog initDialog = new SpecifyAreaDialog(this, R.style.wifi_dialog);
			initDialog.show();
			break;
		case R.id.save_area:
			setPolygonAreaConfig(currCam, cropImageView.getFrameRect1(),cropImageView.getFrameRect2());
			break;
		case R.id.add_area:
			// The add and delete buttons toggle against each other: after adding, only delete is
			// enabled, and after deleting, only add is. This keeps the screen to at most two
			// areas.
			cropImageView.addArea();
			add_area.setEnabled(false);
			delete_area.setEnabled(true);
			break;
		case R.id.delete_area:
			cropImageView.deleteArea();
			add_area.setEnabled(true);
			delete_area.setEnabled(false);
			break;
		case R.id.imgv_conn_fail: {
			// The retry icon refetches only the detection config; it does not log in or reopen
			// video.
			showLoadingDataView();
			getPolygonAreaConfig(currCam);
			break;
		}
		}
	}

	/**
	 * Builds the snapshot path from the snapshot directory, the camera's snapshot file name and
	 * ".jpg". It falls back to the default background when the file is missing or fails to decode.
	 * Cropping stays off until a config has loaded.
	 */
	private void getScreenshotPic() {
			String screenshotPath = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(currCam)
					+ ".jpg";
			Bitmap bt = null;
			File file = new File(screenshotPath);
			if (file.exists()) {
				bt = BitmapUtils.decodeFile(screenshotPath, 1);
			}
			if (bt != null) {
				cropImageView.setImageBitmap(bt);
			} else {
				Bitmap defaultbt = BitmapUtils.decodeResource(this, R.drawable.camera_video_default_bg);
				cropImageView.setImageBitmap(defaultbt);
			}
			cropImageView.setCropEnabled(false);
			cropImageView.setCropMode(DoorbellCropImageView.CropMode.RATIO_FREE);

	}

	/**
	 * 准备播放视频
	 */
	private void openVideoOnResume() {
			// The loading view stays up until either the config callbacks or
			// getDetectionConfigFail replace it.
			showLoadingDataView();
			 // Only a successful task opens video. Timeout and failure show the error view with the
			 // retry button.
			 _fosSDKMethod.loginCamera(currCam, new CameraCallback() {
				@Override public void onFailure() {
					getDetectionConfigFail();
				}

				@Override public void onSuccess(Object result) {
					Logger2.debug(TAG, " loginCamera succ");
					openLiveVideo(currCam);
				}

				@Override public void onError(Object result, int retId) {
					getDetectionConfigFail();
				}
			});
	}

	/**
	 * Drawing starts before the stream is opened so the surface is ready for incoming frames. The
	 * open result is only logged, and a NotInUIException is printed rather than reported to the
	 * user.
	 */
	private void openLiveVideo(Camera camera) {
		if (live_surface_view != null) {
			startDrawVideoData(camera);
		}
		try {
			_fosSDKMethod.openLiveVideo(camera, new CameraCallback() {
				@Override public void onFailure() {

				}

				@Override public void onSuccess(Object result) {
					if (((Integer) result).intValue() == 0) {
						Logger2.debug(TAG, " openLiveVideo succ");
					}
				}

				@Override public void onError(Object result, int retId) {

				}
			});
		} catch (NotInUIException e1) {
			e1.printStackTrace();
		}
	}

	/** 显示加载画面 */
	public void showLoadingDataView() {
		showProgress();
		if (imgv_conn_fail != null) {
			imgv_conn_fail.setVisibility(View.GONE);
		}
	}

	/**
	 * Stops and clears the surface first, then closes the camera's stream. The null callback means
	 * the close result is ignored.
	 */
	public void stopLiveVideoView(Camera mCurrentCamera) {
		if (mCurrentCamera == null) {
			return;
		}
		if (live_surface_view == null) {
			return;
		}
		/** 通知surfaceView停止显示视频 */
		live_surface_view.stopPlay();
		live_surface_view.clearDisplay();
		if (mCurrentCamera != null) {
			try {
				/** 通知停止接收当前摄像机的音视频数据 */
				_fosSDKMethod.closeLiveVideo(mCurrentCamera, null);
			} catch (NotInUIException e1) {
				Logger2.error(TAG, "closeLiveVideo: NotInUIException", e1);
			}
		}
	}

	public void startDrawVideoData(Camera mCurrentCamera) {
		if (mCurrentCamera != null && live_surface_view != null) {
			live_surface_view.setVisibility(View.VISIBLE);
			Logger2.debug(TAG, " startDrawVideoData...");
			// Frames are drawn from the camera's handler number.
			live_surface_view.startDrawVideo(mCurrentCamera.getHandlerNO());
		}
	}

	@Override public void onBackPressedCompat() {
		// Leaves without a prompt only when both current frames match the loaded ones. Any edit,
		// or any area loaded and later deleted, brings up the save dialog.
		if (isRectFEqual(temp_rect1,cropImageView.getFrameRect1()) && isRectFEqual(temp_rect2,cropImageView.getFrameRect2())) {
			super.onBackPressedCompat();
		} else {
			showEditSaveDialog();
		}
	}

	/**
	 * Compares all four edges with exact float equality. If either argument is null the result is
	 * true, so a null frame counts as unchanged.
	 */
	public boolean isRectFEqual(RectF rectF1,RectF rectF2) {
		if (rectF1 == null || rectF2 == null) {
			return true;
		}
		return rectF1.top == rectF2.top && rectF1.left == rectF2.left
		&& rectF1.right == rectF2.right && rectF1.bottom == rectF2.bottom;
	}

		/*******************************
		 *
		 * 获取侦测配置信息
		 *
		 ******************************/

		public void getPolygonAreaConfig(Camera mCurrentCamera) {
				if (mCurrentCamera == null) {
						return;
				}
				// Queries currCam rather than the camera passed in, which is used only for the
				// null check.
				_fosSDKMethod.getMotionDetectConfig(currCam, new CameraCallback() {
						@Override public void onFailure() {
								getDetectionConfigFail();
						}

						@Override public void onSuccess(Object result) {
								if (cropImageView != null && result != null) {
										if (null != ((MotionDetectConfig)result).area_object ) {

												MotionDetectConfig.AreaInfo[] areaInfo = ((MotionDetectConfig)result).area_object;
												// Example: a view 1080 px wide gives encH = 0.108.
												// Device x = 2000 and width = 5000 become left 216
												// and right 216 + 540 = 756, with each value
												// truncated to an int.
												double encH = (double) cropImageView.getWidth() / AMBA_BASE_NUM; //X 缩放比例
												double encV = (double) cropImageView.getHeight() / AMBA_BASE_NUM; //Y 缩放比例

												//矩形区域1
												if(areaInfo.length >0 &&
														areaInfo[0].width > 0 &&
														areaInfo[0].height >0 &&
														areaInfo[0].enable == 1 ){
														// An area is applied only if the array is long
														// enough, its width and height are positive, and
														// enable is 1. A separate copy goes into temp_rect1,
														// so the saved baseline is a different instance from
														// the one handed to the crop view.
														int x = (int)(areaInfo[0].x * encH);
														int y = (int)(areaInfo[0].y * encV);
														int right = (int)(x + areaInfo[0].width * encH);
														int bottom = (int)(y + areaInfo[0].height * encV);
														RectF realF = new RectF(x,y,right,bottom);
														temp_rect1 = new RectF(x,y,right,bottom);
														cropImageView.setFrameRect1(realF);
												}

												//矩形区域2
												if(areaInfo.length >1 &&
														areaInfo[1].width > 0 &&
														areaInfo[1].height >0 &&
														areaInfo[1].enable == 1){
														int x = (int)(areaInfo[1].x * encH);
														int y = (int)(areaInfo[1].y * encV);
														int right = (int)(x + areaInfo[1].width * encH);
														int bottom = (int)(y + areaInfo[1].height * encV);
														RectF realF = new RectF(x,y,right,bottom);
														temp_rect2 = new RectF(x,y,right,bottom);
														cropImageView.setFrameRect2(realF);
												}



												// Only when both areas are valid is delete enabled
												// and add disabled. Every other case, including only
												// area 2 being valid, enables add. The length check
												// short-circuits before index 1 is read.
												if((areaInfo.length >1 && areaInfo[1].width > 0 &&
														areaInfo[1].height > 0 && areaInfo[1].enable == 1)
														&&(areaInfo[0].width > 0 &&
														areaInfo[0].height >0 &&
														areaInfo[0].enable == 1)){ //两个区域都设置了，删除按钮可用，添加禁用
													delete_area.setEnabled(true);
													add_area.setEnabled(false);
												}else {
													add_area.setEnabled(true);
													delete_area.setEnabled(false);
												}
												// Editing is allowed only after a config has loaded,
												// so the user never edits over unknown device areas.
												cropImageView.setCropEnabled(true);

												getDetectionConfigSucce();
												return;
										}
								}
								// Reached when the view or result is null or the area array is
								// null; all of these show the retry overlay.
								getDetectionConfigFail();
						}

						@Override public void onError(Object result, int retId) {
								getDetectionConfigFail();
						}
				});

		}

	/**
	 * Shared by login failures and config failures. It shows the error overlay with its retry icon
	 * and a message through popwindow, then hides the spinner.
	 */
	public void getDetectionConfigFail() {
		if (fl_loading != null) {
			fl_loading.setVisibility(View.VISIBLE);
		}
		if (popwindow != null) {
			popwindow.showMessage(ly_include, R.string.failed_get_device_info);
		}
		if (imgv_loading != null) {
			imgv_loading.setVisibility(View.GONE);
			imgv_loading.clearAnimation();
		}
		if(tv_connect_error_describe != null){
			tv_connect_error_describe.setVisibility(View.VISIBLE);
		}
		if (imgv_conn_fail != null) {
			imgv_conn_fail.setVisibility(View.VISIBLE);
		}
		hideProgress("");
	}

	/**
	 * Mirrors getDetectionConfigFail: the spinner, overlay, error text and retry icon are all
	 * hidden.
	 */
	public void getDetectionConfigSucce() {
		hideProgress("");

		if (fl_loading != null) {
			fl_loading.setVisibility(View.GONE);
		}
		if (imgv_loading != null) {
			imgv_loading.setVisibility(View.GONE);
			imgv_loading.clearAnimation();
		}
		if(tv_connect_error_describe != null){
			tv_connect_error_describe.setVisibility(View.GONE);
		}
		if (imgv_conn_fail != null) {
			imgv_conn_fail.setVisibility(View.GONE);
		}
	}

	/*******************************
	 *
	 * 设置侦测配置信息
	 *
	 ******************************/

	public void setPolygonAreaConfig(Camera mCurrentCamera, RectF rect1,RectF rect2) {
		// Like getPolygonAreaConfig, this works on currCam and only null-checks the argument. It
		// returns before showing progress when the cached config is missing, so nothing is sent
		// and no message appears.
		if (currCam == null || currCam.getProductAllInfo() == null || currCam.getDetectConfig() == null
				|| currCam.getDetectConfig().getMotionDetectConfig() == null) {
			return;
		}

		// The camera's cached config object is changed in place and then sent, so the cache holds
		// the new areas even if sending fails.
		MotionDetectConfig updateConfig = currCam.getDetectConfig().getMotionDetectConfig();


		// A config with no area array, or fewer than two entries, is padded to two entries, so both
		// slots below can always be indexed.
		MotionDetectConfig.AreaInfo[] areaInfo = CommonUtils.twoAreas(updateConfig.area_object);
		updateConfig.area_object = areaInfo;


		//设置新值
		showProgress();
		// Counts how many areas are present, for the analytics event only.
		int setTwoBox = 0;
		// Inverse of the load scale. With a width of 1080, encH is about 9.259, so left 216 and
		// width 540 become x = 2000 and width = 5000.
		double encH = AMBA_BASE_NUM / cropImageView.getWidth(); //X 缩放比例
		double encV = AMBA_BASE_NUM / cropImageView.getHeight(); //Y 缩放比例

		// A frame with all four edges at -1 means no area. An unchanged frame keeps the device's
		// existing values, so they are not recomputed from truncated pixel coordinates.
		if(rect1.left != -1 && rect1.top != -1 && rect1.right != -1 && rect1.bottom != -1){
			if(!isRectFEqual(temp_rect1,rect1)){
				int width = (int)((rect1.right - rect1.left ) * encH);
				int height =(int)((rect1.bottom - rect1.top ) * encV);

				areaInfo[0].x = (int)(rect1.left * encH);
				areaInfo[0].y = (int)(rect1.top * encV);
				areaInfo[0].width = width;
				areaInfo[0].height = height;
				areaInfo[0].enable = 1;
			}
			setTwoBox ++;
		}else{
			// An absent area is zeroed and disabled, which the loader then skips.
			areaInfo[0].x = 0;
			areaInfo[0].y = 0;
			areaInfo[0].width = 0;
			areaInfo[0].height = 0;
			areaInfo[0].enable = 0;
		}
		if(rect2.left != -1 && rect2.top != -1 && rect2.right != -1 && rect2.bottom != -1){
			if(!isRectFEqual(temp_rect2,rect2)){
				int width = (int)((rect2.right - rect2.left) * encH);
				int height =(int)((rect2.bottom - rect2.top )* encV);

				areaInfo[1].x = (int)(rect2.left * encH);
				areaInfo[1].y = (int)(rect2.top * encV);
				areaInfo[1].width = width;
				areaInfo[1].height = height;
				areaInfo[1].enable = 1;
			}
			setTwoBox ++;
		}else{
			areaInfo[1].x = 0;
			areaInfo[1].y = 0;
			areaInfo[1].width = 0;
			areaInfo[1].height = 0;
			areaInfo[1].enable = 0;
		}
		// Zero areas logs no event.
		if(setTwoBox == 1){
			AnalyticsTracker.getInstance().logCameraEvent("al_tmb_ar_seton", null, currCam);
		}
		else if(setTwoBox == 2){
			AnalyticsTracker.getInstance().logCameraEvent("al_tmb_ar_settwo", null, currCam);
		}


		// Success finishes the screen. Failure and error stay on screen with a message, so the
		// user can press save again.
		_fosSDKMethod.setMotionDetectConfig(currCam, new CameraCallback() {
			@Override public void onFailure() {
				hideProgress("");
				if (popwindow != null) {
					popwindow.showMessage(ly_include, R.string.set_fail);
				}
			}

			@Override public void onSuccess(Object result) {
				hideProgress("");

				finish();
			}

			@Override public void onError(Object result, int retId) {
				hideProgress("");
				if (popwindow != null) {
					popwindow.showMessage(ly_include, R.string.set_fail);
				}
			}
		});

	}


	/**
	 * Save sends the current frames; that call finishes the screen only on success. Exit discards
	 * the edits and finishes at once.
	 */
	private void showEditSaveDialog() {
		final Dialog deviceInfoDialog = new Dialog(this, R.style.myDialog);
		deviceInfoDialog.setContentView(R.layout.common_confirm_dialog);

		deviceInfoDialog.show();
		TextView tv_title = (TextView)deviceInfoDialog.findViewById(R.id.tv_delete_title);
		tv_title.setText(getString(R.string.the_edit_save_tip));
		TextView delete_ok = (TextView)deviceInfoDialog.findViewById(R.id.delete_ok);
		TextView delete_cancel = (TextView)deviceInfoDialog.findViewById(R.id.delete_cancel);
		delete_ok.setText(R.string.s_save);
		delete_cancel.setText(getString(R.string.exit));
		delete_ok.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				deviceInfoDialog.dismiss();
				setPolygonAreaConfig(currCam,cropImageView.getFrameRect1(),cropImageView.getFrameRect2());
			}
		});

		delete_cancel.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				deviceInfoDialog.dismiss();
				finish();
			}
		});

	}

	/**
	 * A single-button note on the common confirm layout: the cancel button is hidden and OK only
	 * dismisses it.
	 */
	private void showNoAreaNoteDialog() {
		final Dialog noteDialog = new Dialog(this, R.style.myDialog);
		noteDialog.setContentView(R.layout.common_confirm_dialog);

		noteDialog.show();
		TextView delete_cancel = (TextView)noteDialog.findViewById(R.id.delete_cancel);
		TextView delete_ok = (TextView)noteDialog.findViewById(R.id.delete_ok);
		TextView tv_title = (TextView)noteDialog.findViewById(R.id.tv_delete_title);
		delete_cancel.setVisibility(View.GONE);
		delete_ok.setText(R.string.payment_result_motion_alarm_ok);
		tv_title.setText(R.string.detection_area_note);
		delete_ok.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				noteDialog.dismiss();
			}
		});
	}

	/**
	 * On the first frame the snapshot backdrop is swapped for a transparent image so live video
	 * shows through the crop view. Cropping is turned off until the config reloads, and the frame
	 * is saved where getScreenshotPic will look for it next time.
	 */
	@Override public void liveVideoFirstFramePlay(Bitmap videoBuffer) {
		if(currCam == null){
			return;
		}
		Bitmap defaultbt = BitmapUtils.decodeResource(this, R.drawable.zendevo_tranlarent);
		cropImageView.setImageBitmap(defaultbt);
		cropImageView.setCropEnabled(false);
		getPolygonAreaConfig(currCam);

		String screenshotPath = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(currCam)
				+ ".jpg";
		if(videoBuffer != null){
			BitmapUtils.saveBitmap(videoBuffer, screenshotPath);
		}
	}

	/**
	 * Same flow as the Bitmap variant, except the frame to save is read back from the surface
	 * view, and only when frameData is non-null.
	 */
	@Override public void liveVideoFirstFramePlay(FrameData frameData) {
		if(currCam == null){
			return;
		}
		// 将默认截图设置成透明
		Bitmap defaultbt = BitmapUtils.decodeResource(this, R.drawable.zendevo_tranlarent);
		cropImageView.setImageBitmap(defaultbt);

		cropImageView.setCropEnabled(false);
		getPolygonAreaConfig(currCam);

		String screenshotPath = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(currCam)
				+ ".jpg";
		if(frameData != null){
			Bitmap videoBuffer = live_surface_view.getFrameBitmap(false);
			if(videoBuffer != null){
				BitmapUtils.saveBitmap(videoBuffer, screenshotPath);
			}
		}
	}
	@Override public void liveVideoFrameWH(int frameWidth, int frameHeight) {

	}

	@Override public void liveVideoFirstFramePlay(Bitmap videoBuffer, boolean flip) {

	}

	@Override public void liveVideoFirstFramePlay(FrameData frameData, boolean flip) {

	}

}
