/*
 * Holds the views of one camera row in the home device list and reacts to taps on them, choosing a
 * screen, dialog or handler message by the tapped view's id. The owner must call setCamera before
 * any update or click method, because each of them reads the camera field without a null check.
 * updateUpgradeState and updateTrafficStatus bring the row in line with the camera's state.
 * onClick starts activities from the context given to the constructor, stores the camera in the
 * application object's cache for the opened screen, and logs analytics events. Removing a camera
 * is not done here: the camera is sent to the handler in a message.
 */
package app.home.list;

import app.dialog.UpgradeTipDialog;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import cache.BitmapCache;
import prefs.AppSettings;
import net.UrlBuilder;
import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.DeviceMoreSettingDialog;
import com.zendevo.zendevo.common.userwidget.FocusTextView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.E4GTrafficStatus;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.face.FaceIntroduceActivity;
import com.zendevo.zendevo.module.face.FaceManageActivity;
import com.zendevo.zendevo.module.live.BinocularLiveVideoActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyiot.IvySmart.R;

import java.util.List;

public class CameraItemHolder implements View.OnClickListener {
	private final int type = 1;

	private String tag = "ViewHolder";
	public Camera camera;
	private Context context;
	private Handler handler;

	public ImageView thumbImage;
	public ImageView playImage;
	public CircleImageView avatarImage;

	public ImageView deleteImage;
	public ImageView statusIcon;

	public ImageView iconImage;
	public ImageView indicatorImage;
	public LinearLayout moreLayout;
	public ImageView liveImage;

	public View container;
	public View contentView;
	public ImageView cloudIconView;

	public TextView trafficText;
	public TextView statusText;
	public ImageView signalIcon;

	public FocusTextView focusText;
	public TextView nameText;
	public ImageView shareIcon;

	public TextView extraText;
	public TextView timeText;
	public View selectView;
	public View upgradeView;
	public ImageView upgradeIcon;

	public TextView upgradeText;
	// 记录更多设置界面状态
	public boolean moreSettingFlag;

	public TextView channelLabel;

	/**
	 * handler may be null. Then a delete tap sends nothing and leaves the stored per-camera flag
	 * untouched.
	 */
	public CameraItemHolder(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	/**
	 * 智能订阅
	 */
	private void openCloudServiceWeb() {
		// Passes its own tag to the URL helper, while the expired-tip tap passes "PlanPage_PV_6"
		// for the same kind of page.
		String url = CommonUtils.getCloudServiceUrl(camera, "PlanPage_PV_5");
		Intent intent = new Intent();
		intent.putExtra("extar_third_web_tittle", context.getString(R.string.s_smart_recognition_service));
		intent.setClass(context, ThirdWebActivity.class);
		intent.putExtra("redirectUrl", url);
		context.startActivity(intent);
		
		ZendevoApplication.getInstance().putCache(Constant.b, camera);
		AnalyticsTracker.getInstance().logCameraEvent("Home_Device_Cloud", null, camera);
	}

	/**
	 * 云回放
	 */
	private void openCloudPlayback() {
		// PlaybackManageActivity gets no intent extras. The camera and today's date reach it only
		// through these two cache entries, so both must be stored before the launch.
		ZendevoApplication.getInstance().putCache("global_current_camera", camera);
		ZendevoApplication.getInstance().putCache("current_custom_date", CalendarUtils.getCurrentDate());

		Intent intent = new Intent(context, PlaybackManageActivity.class);
		context.startActivity(intent);
	}

	/**
	 * While the camera is upgrading, the upgrade banner replaces the status text and five views
	 * are dimmed to 0.2 opacity. Otherwise the same five are set back to 1.0. The else branch only
	 * hides upgradeText and restores opacity; it leaves the visibility of upgradeView and
	 * statusText to other code.
	 */
	public void updateUpgradeState() {
		// 摄像机正处于升级状态
		if (camera.IsEquipmentUpgrade()) {
			upgradeView.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.GONE);
			upgradeText.setVisibility(View.VISIBLE);
			upgradeIcon.setBackgroundResource(R.drawable.device_upgrade_icon);
			avatarImage.setAlpha(0.2F);
			liveImage.setAlpha(0.2F);
			contentView.setAlpha(0.2F);
			playImage.setAlpha(0.2F);
			iconImage.setAlpha(0.2F);
		} else {
			upgradeText.setVisibility(View.GONE);
			avatarImage.setAlpha(1.0F);
			liveImage.setAlpha(1.0F);
			contentView.setAlpha(1.0F);
			playImage.setAlpha(1.0F);
			iconImage.setAlpha(1.0F);
		}
	}

	public void updateTrafficStatus() {
		// The tip shows only when the status equals traffic_valid. In that case the refresh also
		// changes the camera object itself: it nulls the stored state mentioned below and clears
		// the low-power sleeping flag.
		if (camera.getTrafficStatus() == E4GTrafficStatus.traffic_valid) {//流量失效提示
			trafficText.setVisibility(View.VISIBLE);
			trafficText.setText(R.string.s_4g_traffic_valid_tip);
			//清除ALEXA存储的状态
			camera.setAlexaState(null);
			camera.setLowPowerSleeping(false);
		}else{
			trafficText.setVisibility(View.GONE);
		}
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id, so this holder must be set as the listener on each
		// view named in the cases. An id not named here does nothing. Several cases first check
		// for an upgrade in progress and return after showing the tip dialog, before anything is
		// launched or cached.
		switch (v.getId()) {
			case R.id.imgv_cameraframe:
			case R.id.imgbtn_cameraplay:// 摄像机实时视频播放
				// 检查设备是否在线
				if (camera.isOnline()) {
					// Only an online camera loses its cached snapshot, making room for a newer
					// one. An offline camera keeps its last cached image.
					BitmapCache.getInstance().getCache().remove(CommonUtils.getSnapshotKey(camera));
				}

				// The snapshot removal above runs before this check, so a tap on an online camera
				// that is upgrading still clears it.
				if (camera.IsEquipmentUpgrade()) {
					new UpgradeTipDialog(context, R.style.wifi_dialog).show();
					return;
				}
				
				// Both kinds open BinocularLiveVideoActivity (the ordinary cameras' own live screen is
				// not in the project); the extra passed along carries the result of this same check.
				if(!CommonUtils.isBinocularShootoutCamera(camera)){
					Intent lvIntent = new Intent(context, BinocularLiveVideoActivity.class);
					lvIntent.putExtra("isBinocularShootoutCamera", CommonUtils.isBinocularShootoutCamera(camera));
					lvIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(lvIntent);
				}else{
					Intent lvIntent = new Intent(context, BinocularLiveVideoActivity.class);
					lvIntent.putExtra("isBinocularShootoutCamera", CommonUtils.isBinocularShootoutCamera(camera));
					lvIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(lvIntent);
				}
				// A low-power camera is marked as awake locally as soon as live view is requested.
				if (CommonUtils.isLowPowerCamera(camera)) {
					camera.setLowPowerSleeping(false);
				}
				// 保存相机到缓存中
				ZendevoApplication.getInstance().putCache("global_current_camera", camera);
				ZendevoApplication.getInstance().putCache(Constant.b, camera);
				// The face-preview bitmap key is the MAC address plus "_face", so MAC "aa" gives
				// "aa_face". It is cleared for every camera whose share type is not SHARED.
				if(ESharedType.SHARED != camera.getShareType()){
					BitmapCache.getInstance().getCache().remove(camera.getMacAddr()+"_face");
				}
				AnalyticsTracker.getInstance().logCameraEvent("Home_Live", null, camera);
				break;
				
			case R.id.tv_store_expire_tip:
				// An expired AI service opens its detail page. Anything else, including a null
				// expiredInfo, goes to the subscription page, and the camera is cached before that
				// launch.
				CloudServiceExpiredInfo expiredInfo = camera.getExpiredInfo();
				if(expiredInfo != null && expiredInfo.isAiService()){
					String detailUrl = CommonUtils.getAiServiceDetailUrl(camera);
					Intent intetForService = new Intent();
					intetForService.putExtra("extar_third_web_tittle", context.getString(R.string.s_smart_recognition_service));
					intetForService.setClass(context, ThirdWebActivity.class);
					intetForService.putExtra("redirectUrl", detailUrl);
					context.startActivity(intetForService);
					
				}else{
					// 智能订阅
					ZendevoApplication.getInstance().putCache(Constant.b, camera);
					String url = CommonUtils.getCloudServiceUrl(camera, "PlanPage_PV_6");
					Intent intetForService = new Intent();
					intetForService.putExtra("extar_third_web_tittle", context.getString(R.string.s_smart_recognition_service));
					intetForService.setClass(context, ThirdWebActivity.class);
					intetForService.putExtra("redirectUrl", url);
					context.startActivity(intetForService);
				}
				break;
			case R.id.iv_camera_list_cloud_icon:// 云存储图标
				if (camera.IsEquipmentUpgrade()) {
					new UpgradeTipDialog(context, R.style.wifi_dialog).show();
					return;
				}
				
				// A camera with no cloud service in use goes to the subscription web page; one
				// with a service in use opens cloud playback.
				if(camera.getUsingCloudService() == null){
					openCloudServiceWeb();
				}else{
					openCloudPlayback();
				}
				break;
			case R.id.iv_camera_delete:
				// The handler's owner does the removal and receives the camera with what = 1007.
				// Right after sending, the per-MAC flag in AppSettings is set to false. Neither
				// step runs when handler is null.
				if (handler != null) {
					Message message = new Message();
					message.obj = camera;
					message.what = 1007;
					handler.sendMessage(message);
					new AppSettings(ZendevoApplication.getInstance()).setFlagByKey(camera.getMacAddr(), false);
				}
				break;
			case R.id.ly_camera_more_setting:
				if (camera.IsEquipmentUpgrade()) {
					new UpgradeTipDialog(context, R.style.wifi_dialog).show();
					return;
				}
				// moreSettingFlag is read at tap time, so the dialog sees whatever value the owner
				// last set.
				DeviceMoreSettingDialog moreDialog = new DeviceMoreSettingDialog(context, R.style.wifi_dialog, camera,
						moreSettingFlag);
				moreDialog.show();
				AnalyticsTracker.getInstance().logCameraEvent("Home_DeviesPopup", null, camera);
				break;
			case R.id.iv_traffic_charge:// 流量充值
				Intent intent = new Intent(context, ThirdWebActivity.class);
				intent.putExtra("extar_third_web_tittle", context.getString(R.string.s_traffic_query));
				// The traffic-query URL is built from the camera's OEM code and SIM ICCID. This
				// case has no upgrade check.
				String url = UrlBuilder.getTrafficQueryUrl(camera.getOemCode(), camera.getICCIDNumber());
				intent.putExtra("redirectUrl", url);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				break;
			case R.id.iv_livechat:// 请求存储权限
				if (camera.IsEquipmentUpgrade()) {
					new UpgradeTipDialog(context, R.style.wifi_dialog).show();
					return;
				}
				// On API 30 and above nothing is requested here. On API 29 and below,
				// WRITE_EXTERNAL_STORAGE is requested with request code 1 and a rationale shown
				// first.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
					if("US".equals(Account.getInstance().getIpCountry())){
					}
				}else{
					PermissionRequest request = PermissionRequest.getInstance();
					// The rationale message is the app name in curly quotes followed by the
					// storage tip, for example “Name” and then the tip text.
					request.setRequestCode(1).setRationale(new PermissionRationale(ZendevoApplication.getInstance().getString(R.string.request_permission_title), "“"
								+ ZendevoApplication.getInstance().getString(com.qq.e.R.string.app_name)
								+ "”" + ZendevoApplication.getInstance()
										.getString(R.string.request_write_external_storage_permission_tip)))
							.setShowRationale(true)
							.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
							.setCallback(new PermissionCallback() {
								
								@Override
								public void onResult(int requestCode, List<String> deniedPermission) {
									super.onResult(requestCode, deniedPermission);
									if("US".equals(Account.getInstance().getIpCountry())){
									}
								}

								@Override
								public boolean onDenied(int requestCode, List<String> deniedPermission) {
									if("US".equals(Account.getInstance().getIpCountry())){
									}
									return true;
								}

								@Override
								public void onGranted(int requestCode) {
									super.onGranted(requestCode);
									if("US".equals(Account.getInstance().getIpCountry())){
									}
								}
							});
					request.request();
				}
				break;
			
			case R.id.ci_list_face_preview:
				if (camera.IsEquipmentUpgrade()) {
					new UpgradeTipDialog(context, R.style.wifi_dialog).show();
					return;
				}
				
				// isBought becomes true at the first rich-media service in the active grant that
				// is an intelligent-recognition one, and the loop stops there. An empty list
				// leaves it false and leads to the face introduction screen. The grant and its
				// list are used without a null check.
				boolean isBought = false;
				for (CloudRecordService cloudRecordService : camera.getActiveGrant().getRichMediaServiceList()) {
					if (cloudRecordService.isIntelligentRecognition()) {
						isBought = true;
						break;
					}
				}
				// The result is stored on the camera before the camera is cached, so the cached
				// object carries it.
				camera.setIntelligentCloudService(isBought);
				
				// This event passes null for the camera, unlike the "Home_Face" event, which is
				// logged only when the service is bought.
				AnalyticsTracker.getInstance().logCameraEvent("home_face", null, null);
				ZendevoApplication.getInstance().putCache("global_current_camera", camera);
				if (isBought) {
					Intent intentFaceManager = new Intent(context, FaceManageActivity.class);
					intentFaceManager.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intentFaceManager);
					
					BitmapCache.getInstance().getCache().remove(camera.getMacAddr()+"_face");
					AnalyticsTracker.getInstance().logCameraEvent("Home_Face", null, camera);
				} else {
					Intent intentFaceIntroduce = new Intent();
					intentFaceIntroduce.setClass(context, FaceIntroduceActivity.class);
					context.startActivity(intentFaceIntroduce);
				}
				break;
		}
	}
}
