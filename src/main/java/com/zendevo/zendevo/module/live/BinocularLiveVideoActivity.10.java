package com.zendevo.zendevo.module.live;

import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoWindow;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EDefinitionItem;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.EPaidConversionType;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.live.fragment.IVYPtzOperFragment;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.LiveVideoGraphicsSetingFragment;
import com.zendevo.zendevo.module.live.presenter.LiveVideoPresentor;
import com.ivyiot.IvySmart.R;
import app.util.ActivityNavigator;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import java.util.Date;
import org.json.JSONException;
import org.json.JSONObject;

import w2.FreeCloudServiceDialog;

import x1.LiveStatistics;
import x1.Logger2;

import x2.LiveVideoView;

import prefs.AppSettings;

/**
 * 直播视频播放界面-Activity-->含MVP架构模式
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView,
		CalendarCard.CalendarListener, View.OnClickListener, VideoSurfaceView.VideoSurfaceListener {

	@BindView(R.id.cb_menu_lightning)
	CheckBox cb_menu_lightning;

	private FreeCloudServiceDialog freeCloudServiceDialog;

	@BindView(R.id.img_reddot)
	ImageView img_reddot;

	@BindView(R.id.imgv_conn_fail)
	ImageView imgv_conn_fail;

	@BindView(R.id.imgv_loading)
	ImageView imgv_loading;

	@BindView(R.id.iv_camera_frame_bottom)
	ImageView iv_camera_frame_bottom;

	@BindView(R.id.iv_camera_frame_top)
	ImageView iv_camera_frame_top;

	@BindView(R.id.iv_net_flow_speed)
	TextView iv_net_flow_speed;

	public LightningOperFragment lightningOperFragment;

	private LiveVideoGraphicsSetingFragment liveVideoGraphicsSetingFragment;

	private LiveVideoPresentor liveVideoPresentor;

	@BindView(R.id.live_surface_view)
	VideoSurfaceView live_surface_view;

	@BindView(R.id.live_surface_view_bottom)
	VideoSurfaceView live_surface_view_bottom;

	@BindView(R.id.live_video_frame)
	BinocularLiveVideoWindow live_video_frame;

	@BindView(R.id.ll_alexa_wake_up)
	LinearLayout ll_alexa_wake_up;

	@BindView(R.id.net_wifi_signal)
	ImageButton net_wifi_signal;

	/**
	 * IPC设备信息实体类
	 */
	private Camera play_camera;

	private IVYPtzOperFragment ptzFragment;

	@BindView(R.id.rl_rtmp)
	View rl_rtmp;

	@BindView(R.id.tv_connect_error_describe)
	TextView tv_connect_error_describe;

	@BindView(R.id.uv_connecting_describe)
	TextView uv_connecting_describe;

	/**
	 * 是否是全屏
	 */
	private boolean isFullScreen = false;
	/**
	 * 是否点击了全屏按钮
	 */
	public boolean isClickFullScrBtn = false;

	/**
	 * Holds the option id last chosen for night vision, and loadNightVisionStatusView receives it.
	 */
	int irCheckId = R.id.rb_ir_auto;

	/**
	 * Gates the delayed paid-conversion prompts so they only open while the page is running.
	 */
	private boolean is_run = false;

	private Handler playHandler = new Handler();

	private long showVideoStartTime;

	/**
	 * 记录打开直播页面的开始时间
	 */
	private long recordOpenPageTime;

	private boolean isTopVideoPlaying;

	Runnable stopVideoRunnable;

	final Handler handler;

	@Override
	public void getCurrentwifiLinkQualitySuccess(int wifilinkQuality) {
		if (net_wifi_signal == null)
			return;
		net_wifi_signal.setVisibility(View.VISIBLE);

		// Quality maps to four icons: 0-19 gives wifi1, 20-39 gives wifi2, 40-59 gives wifi3, and
		// 60 or more gives wifi4. For example, 45 gives wifi3, and negative values fall into
		// wifi1.
		if (wifilinkQuality < 20) {
			net_wifi_signal.setBackgroundResource(R.drawable.live_video_wifi1);
		} else if (wifilinkQuality < 40) {
			net_wifi_signal.setBackgroundResource(R.drawable.live_video_wifi2);
		} else if (wifilinkQuality < 60) {
			net_wifi_signal.setBackgroundResource(R.drawable.live_video_wifi3);
		}else if(wifilinkQuality <=100){
			net_wifi_signal.setBackgroundResource(R.drawable.live_video_wifi4);
		}else {
			net_wifi_signal.setBackgroundResource(R.drawable.live_video_wifi4);
		}
	}

	/**
	 * 获取摄像机码流(低/正常/高清/超清)
	 */
	public String[] getDefinitionItems() {
		// Returns null when product info is not loaded yet, so callers must handle a null array.
		if (play_camera.getProductAllInfo() == null) {
			return null;
		}

		// The order matters because the first match wins. Ivy models are resolved before stream
		// mode, and stream mode is resolved before any chipset test.
		if (CommonUtils.isIvyModel(play_camera)) {
			if (CommonUtils.isR5Uid(play_camera.getIpcUid())) {
				return EDefinitionItem.R5.getResolutionItem(this);
			}
			if (CommonUtils.isLowPowerCamera(play_camera)) {
				return EDefinitionItem.LOWPOWER.getResolutionItem(this);
			}
			return EDefinitionItem.IVY_R3_2.getResolutionItem(this);
		}

		if (play_camera.getProductAllInfo().bStreamMode) {
			return EDefinitionItem.LOWEST.getResolutionItem(this);
		} else if (CommonUtils.isMstar313E(play_camera)) {
			return EDefinitionItem.MSTAR_313E.getResolutionItem(this);
		} else if (CommonUtils.isMstar400W(play_camera)) {
			return EDefinitionItem.MSTAR_400W.getResolutionItem(this);
		} else if (CommonUtils.isMstar337DE400W(play_camera)) {
			return EDefinitionItem.Mstar_337DE_400W.getResolutionItem(this);
		} else if (CommonUtils.isMstar337DE300W(play_camera)) {
			return EDefinitionItem.Mstar_337DE_300W.getResolutionItem(this);
		} else if (CommonUtils.isMstar337DE500W(play_camera)) {
			return EDefinitionItem.Mstar_337DE_500W.getResolutionItem(this);
		} else if (CommonUtils.isR5Uid(play_camera.getIpcUid())) {
			return EDefinitionItem.R5.getResolutionItem(this);
		} else if (CommonUtils.isMstar30KD500W(play_camera)) {
			return EDefinitionItem.Mstar_30KD_500W.getResolutionItem(this);
		} else if (CommonUtils.isR4(play_camera)) {
			return EDefinitionItem.R4.getResolutionItem(this);
		} else if (CommonUtils.isSSC338Q800W(play_camera)) {
			return EDefinitionItem.SSC338Q_800W.getResolutionItem(this);
		} else if (CommonUtils.isMstar337DE400WNew(play_camera)) {
			return EDefinitionItem.Mstar_337DE_400W_NEW.getResolutionItem(this);
		} else if (CommonUtils.isMstar337DE300WNew(play_camera)) {
			return EDefinitionItem.Mstar_337DE_300W_NEW.getResolutionItem(this);
		} else if (CommonUtils.isMstar337DE500WNew(play_camera)) {
			return EDefinitionItem.Mstar_337DE_500W_NEW.getResolutionItem(this);
		} else if (CommonUtils.isMstar377D500WNew(play_camera)) {
			return EDefinitionItem.Mstar_377D_500W_NEW.getResolutionItem(this);
		} else if (CommonUtils.isMstar378DE800WNew(play_camera)) {
			return EDefinitionItem.Mstar_378DE_800W_NEW.getResolutionItem(this);
		} else if (CommonUtils.isMstar378DE800W(play_camera)) {
			return EDefinitionItem.Mstar_378DE_800W.getResolutionItem(this);
		}
		return EDefinitionItem.NORMAL.getResolutionItem(this);
	}

	@Override
	public void getLatestFirwareVersion(EFirmwareVersion mVersion) {
		if (img_reddot != null) {
			if (mVersion == EFirmwareVersion.HASNEWVERSION) {
				img_reddot.setVisibility(View.VISIBLE);
			} else if (play_camera != null) {
				AppSettings fs = new AppSettings(this);
				// When a flag is stored for this MAC, handleFirmwareFlag runs and the red dot
				// keeps its current visibility.
				if (fs.isFlagByKey(play_camera.getMacAddr())) {
					CommonUtils.handleFirmwareFlag(play_camera);
				} else
					img_reddot.setVisibility(View.GONE);
			}
		}
		// The firmware state is stored on the camera even when the view is already gone.
		if (play_camera != null) {
			play_camera.setFirmwareState(mVersion);
		}
	}

	@Override
	public void getLightVisionSwitchModeConfig(JSONObject responseObject) {
		try {
			JSONObject jObj = new JSONObject(responseObject.toString());

			if (!jObj.isNull("lightVisionMode")) {
				irCheckId = R.id.rb_night_vision_auto;
				// A value of 0 means no bit is set and maps to its own "off all" option. If the
				// key is absent, irCheckId keeps its old value and the view is not reloaded.
				if (jObj.getInt("lightVisionMode") == 0) {
					irCheckId = R.id.rb_night_vision_off_all;
				} else {
					// Bits 0, 1 and 2 are tested in order and a later set bit overrides an earlier
					// one: 3 (bits 0 and 1) gives "off", and 5 or 6 gives "on".
					int auto = CommonUtils.getBit(jObj
							.getInt("lightVisionMode"), 0);
					int off = CommonUtils.getBit(jObj
							.getInt("lightVisionMode"), 1);
					int on = CommonUtils.getBit(jObj
							.getInt("lightVisionMode"), 2);

					if (auto == 1) {
						irCheckId = R.id.rb_night_vision_auto;
					}

					if (off == 1) {
						irCheckId = R.id.rb_night_vision_off;
					}

					if (on == 1) {
						irCheckId = R.id.rb_night_vision_on;
					}
				}
				loadNightVisionStatusView(irCheckId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void getLivecameraRtmpSucc() {
		if (rl_rtmp != null && play_camera != null) {
			if (play_camera.getRTMPSTARTED() == 1) {
				rl_rtmp.setVisibility(View.VISIBLE);
			} else {
				rl_rtmp.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void getNetTypeSuccess(int netType) {
		// 1 asks the presenter for link quality, and 0 shows the LAN icon. Any other value leaves
		// the icon unchanged.
		if (netType == 1) {
			liveVideoPresentor.getWifiLinkQuality(play_camera);
		} else if (netType == 0) {
			// Restricted UIDs never get the LAN icon.
			if (play_camera != null && !CommonUtils.isRestrictedUid(play_camera.getIpcUid())) {
				net_wifi_signal.setVisibility(View.VISIBLE);
				net_wifi_signal.setBackgroundResource(R.drawable.live_video_lan);
			}
		}
	}

	@Override
	public void getNightVision(JSONObject responseObject) {
		int mode = 0;
		int onoff = 0;

		String event_message = responseObject.toString();
		Logger2.d("LiveVideoActivity", "event message(IRCUT_EVENT_CHG):" + event_message);

		if (!TextUtils.isEmpty(event_message)) {
			JSONObject IRObject;
			try {
				IRObject = new JSONObject(event_message);
				if (!IRObject.isNull("mode")) {
					mode = IRObject.getInt("mode");

				}

				if (!IRObject.isNull("onoff")) {
					onoff = IRObject.getInt("onoff");

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// mode and onoff both start at 0, so an empty or unparsable message selects auto. Mode 1
		// with an onoff other than 0 or 1, or any mode above 2, keeps the previous irCheckId.
		switch (mode) {
			case 0: // 自动
				irCheckId = R.id.rb_night_vision_auto;
				break;
			case 1: // 普通
				switch (onoff) {
					case 0: // off
						irCheckId = R.id.rb_night_vision_off;
						break;
					case 1: // on
						irCheckId = R.id.rb_night_vision_on;
						break;
				}
				break;
			case 2: // 定时器
				irCheckId = R.id.rb_night_vision_schedule;
				break;
		}
		loadNightVisionStatusView(irCheckId);

	}

	public void getPaidConversionResult(final Camera curCamera) {

		if (curCamera == null) {
			return;
		}
		if (TextUtils.isEmpty(curCamera.getMacAddr())) {
			return;
		}
		if (CommonUtils.isRestrictedUid(curCamera.getIpcUid())) {
			return;
		}

		final AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
		long shown = appSettings.getLiveTryFreeHalfScreenShown();
		long shownDiscount = appSettings.getLiveFirstDiscountHalfScreenShown();

		// A nonzero timestamp marks a prompt as already shown. The method exits only when both
		// prompts have been shown.
		if (shown != 0L && shownDiscount != 0L) {
			return;
		}
		//获取云存储提示配置信息
		Account account = Account.getInstance();
		if (account == null) {
			return;
		}

		final PaidConversionConfig paidConfig = account.getPaidConversionConfig();
		if (paidConfig == null) {
			return;
		}

		// When match is not 1, neither delayed prompt is posted and the free cloud service check
		// runs instead.
		if (1 == paidConfig.getMatch()) {
			if (EPaidConversionType.TRY_FREE == paidConfig.getConversion_type() && shown == 0) {
				// The checks are repeated when the task runs because after 5 s the page may have
				// stopped, gone full screen, or already shown the prompt from another posting. The
				// stored timestamp makes each prompt appear at most once.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (is_run && appSettings.getLiveTryFreeHalfScreenShown() == 0L && !isFullScreen) {//页面运行中且不在全屏
							appSettings.setLiveTryFreeHalfScreenShown(System.currentTimeMillis());
							CommonUtils.openPaidConversionPage(BinocularLiveVideoActivity.this, paidConfig.getUrl());
						}
					}
				}, 5 * 1000l);

			}
			if (EPaidConversionType.FIRST_DISCOUNT == paidConfig.getConversion_type()
					&& shownDiscount == 0) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {

						if (is_run && appSettings.getLiveFirstDiscountHalfScreenShown() == 0L
								&& !isFullScreen) {//页面运行中且不在全屏
							appSettings.setLiveFirstDiscountHalfScreenShown(System.currentTimeMillis());
							CommonUtils.openPaidConversionPage(BinocularLiveVideoActivity.this, paidConfig.getUrl());
						}
					}
				}, 5 * 1000l);

			}
		} else {
			if (liveVideoPresentor != null) {
				liveVideoPresentor.checkFreeCloudService(curCamera);
			}

		}
	}

	public void gotoLightningFragment() {
		// && binds tighter than ||, so hasLightningControl alone opens the panel even when
		// isLightningDisabled is true.
		if ((CommonUtils.isLightningCamera(play_camera) || CommonUtils.isLightningUid(play_camera.getIpcUid())
				|| CommonUtils.isFloodlightUid(play_camera.getIpcUid())) && !CommonUtils.isLightningDisabled(play_camera)
				|| CommonUtils.hasLightningControl(play_camera)) {
			// 优先复用已添加的Fragment
			if (lightningOperFragment == null) {
				lightningOperFragment = (LightningOperFragment) getSupportFragmentManager()
						.findFragmentByTag(LightningOperFragment.class.getName());
			}
			if (lightningOperFragment == null) {
				lightningOperFragment = new LightningOperFragment();
			}
			lightningOperFragment.setFragmentData(play_camera);
			showFragment(lightningOperFragment);
		}
	}

	public void gotoPtzFragment() {
		if (CommonUtils.supportsPtz(play_camera.getProductAllInfo())
				|| CommonUtils.supportsZoom(play_camera.getProductAllInfo())
				|| CommonUtils.supportsPtzOper(play_camera.getProductAllInfo())
				|| CommonUtils.supportsPreset(play_camera.getProductAllInfo())) {
			// The lightning menu is unchecked before the PTZ panel is shown.
			if (cb_menu_lightning != null) {
				cb_menu_lightning.setChecked(false);
			}
			// 优先复用已添加的Fragment
			if (ptzFragment == null) {
				ptzFragment = (IVYPtzOperFragment) getSupportFragmentManager()
						.findFragmentByTag(IVYPtzOperFragment.class.getName());
			}
			if (ptzFragment == null) {
				ptzFragment = new IVYPtzOperFragment();
			}
			ptzFragment.setFragmentData(play_camera, this);
			showFragment(ptzFragment);
		}
	}

	public void gotoliveVideoGraphicsSetingFragment() {
		if (CommonUtils.supportsGraphicsSetting(play_camera)) {
			// 优先复用已添加的Fragment
			if (liveVideoGraphicsSetingFragment == null) {
				liveVideoGraphicsSetingFragment = (LiveVideoGraphicsSetingFragment) getSupportFragmentManager()
						.findFragmentByTag(LiveVideoGraphicsSetingFragment.class.getName());
			}
			if (liveVideoGraphicsSetingFragment == null) {
				liveVideoGraphicsSetingFragment = new LiveVideoGraphicsSetingFragment();
			}
			liveVideoGraphicsSetingFragment.setFragmentData(play_camera);
			showFragment(liveVideoGraphicsSetingFragment);
		}
	}

	@Override
	public void hideActiveFreeCloudService() {
		if (freeCloudServiceDialog != null) {
			freeCloudServiceDialog.dismiss();
			// Cleared so a repeated hide call does nothing.
			freeCloudServiceDialog = null;
		}
	}

	public boolean isAllowOpenSwitch() {
		if (play_camera == null) {
			return false;
		}
		// The connection check comes before the Alexa sleep check, so a disconnected camera shows
		// only the connection toast.
		if (!play_camera.getIsConnected()) {
			ToastUtils.showShort(R.string.live_video_conn_device);
			return false;
		}
		if (play_camera.getAlexaState() == EAlexaState.SLEEP) {
			ToastUtils.showShort(R.string.live_video_alexa_sleep_mode_des);
			return false;
		}
		return true;
	}

	@Override
	public void liveVideoFirstFramePlay(Bitmap bitmap) {
		Logger2.i("", "\u76f4\u64ad\u8f6f\u89e3\u51fa\u753b\u9762\u7684\u65f6\u95f4\uff1a"
				+ (System.currentTimeMillis() - recordOpenPageTime));
		LiveStatistics.recordFirstFrameTime(new Date().getTime() - showVideoStartTime, play_camera);
		// The first open time is recorded only once per camera, while its value is still 0.
		if (play_camera != null && 0L == play_camera.getFirstOpenVideoTime()) {
			play_camera.setFirstOpenVideoTime(System.currentTimeMillis() - recordOpenPageTime);
		}
		isTopVideoPlaying = true;
		loadCameraFrameView();
		// 保存首帧截图
		String path = CommonUtils.getSnapshotDir() + CommonUtils.getCameraFileName(play_camera) + ".jpg";
		if (bitmap != null) {
			Logger2.e("LiveVideoActivity", "saveBmp2file ");
			BitmapUtils.saveBitmap(bitmap, path);
		}
		// Runs after the frame views load and the snapshot is saved.
		startBlackFrameCheck();
	}

	@Override
	public void liveVideoFrameWH(final int w, final int h) {

		if (live_video_frame != null) {
			// Posted so setVideoSize runs from the view's message queue.
			live_video_frame.post(new Runnable() {
				@Override
				public void run() {
					live_video_frame.setVideoSize(w, h);
				}
			});
		}

	}

	@Override
	public void loadAlexaWakeupView(Camera camera) {
		// 停掉计时器
		playHandler.removeCallbacks(stopVideoRunnable);

		if (play_camera == null)
			return;
		if (live_surface_view == null)
			return;
		if (iv_net_flow_speed != null)
			iv_net_flow_speed.setVisibility(View.INVISIBLE);

		liveVideoPresentor.removeStatusPoll();
		// Each surface stops rendering before its surface is released.
		live_surface_view.stopRender();
		live_surface_view.releaseSurface();
		live_surface_view_bottom.stopRender();
		live_surface_view_bottom.releaseSurface();
		if (CommonUtils.isLowPowerCamera(play_camera)) {
			live_surface_view.setVisibility(View.INVISIBLE);
			live_surface_view_bottom.setVisibility(View.INVISIBLE);
			// Marks the camera passed in as disconnected, not play_camera.
			camera.setIsConnected(false);
		}

		ll_alexa_wake_up.setVisibility(View.VISIBLE);
		if (imgv_loading != null) {
			imgv_loading.setVisibility(View.GONE);
			imgv_loading.clearAnimation();
		}
		stopLiveCountDown();
		if (tv_connect_error_describe != null) {
			tv_connect_error_describe.setVisibility(View.GONE);
		}

		if (uv_connecting_describe != null) {
			uv_connecting_describe.setVisibility(View.GONE);
		}

		if (iv_camera_frame_bottom != null) {
			iv_camera_frame_bottom.setVisibility(View.GONE);
		}
		if (iv_camera_frame_top != null) {
			iv_camera_frame_top.setVisibility(View.GONE);
		}
		if (imgv_conn_fail != null) {
			imgv_conn_fail.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressedCompat() {
		// 是否是全屏
		if (isFullScreen) {
			isClickFullScrBtn = true;
		} else {
			if (!ActivityStack.fromExternalLaunch) {
				ActivityNavigator.navigate(this, MainActivity.class, true);
			} else {
				ActivityNavigator.navigate(this, MainActivity.class, true);
				CommonUtils.clearExternalLaunch();
			}
			super.onBackPressedCompat();
		}
	}

	@Override
	public void onCaptureSuccess(String path) {
		// Without a path, no success toast is shown.
		if (TextUtils.isEmpty(path)) {
			return;
		}
		ToastUtils.showText(getString(R.string.s_capture_success_tip));
	}
}
