/*
 * Shows the home screen's device list and keeps it current. DeviceController loads the devices and
 * calls back through the MainHomeView methods here. Each callback picks one of four list modes,
 * which sets which of the two pull-to-refresh lists is visible and which adapter it holds.
 * onResume re-queries the server and starts two Handler loops that poll camera status and frames,
 * and onPause stops them. The same screen ranks unread system messages into a top bar, adds banner
 * ads as list headers and footers, loads a native or feed ad into the camera adapter, and sets the
 * account's alarm push on or off through an all-day disturb schedule.
 */
package com.zendevo.zendevo.module.main;

import app.camera.list.DeviceController;

import app.camera.list.DeviceFrameLoader;

import app.dialog.CustomDialog;

import cache.BitmapCache;

import com.zendevo.zendevo.ActivityStack;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import util.ActivityNavigator;
import app.util.AiLabelManager;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.StatusBarUtils;

import app.db.MessageManager;
import app.db.SystemMsgSql;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.adp.sdk.ADPFeedAd;
import com.adp.sdk.ADPFeedAdView;
import com.adp.sdk.dto.AdError;
import com.zendevo.apppush.PushService;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.base.MainBaseFragment;
import com.zendevo.zendevo.common.userwidget.TitleErrorTipText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.loopbanner.LoopBanner;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.EClinetCertStatus;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.MessageSystem;
import com.zendevo.zendevo.entity.UserDisturbTimeInfo;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.add.AddDeviceVideoActivity;
import com.zendevo.zendevo.module.add.AddIvyDeviceTypeChoiceActivity;
import com.zendevo.zendevo.module.add.VideoGuideActivity;
import com.zendevo.zendevo.module.live.MultiDeviceLiveVideoActivity;
import com.zendevo.zendevo.module.main.adapter.AllDeviceHorizenAdapter;
import com.zendevo.zendevo.module.main.adapter.DeviceListAdapter;
import com.zendevo.zendevo.module.main.adapter.IotDeviceAdapter;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.service.DeviceDebugService;
import com.google.android.material.appbar.AppBarLayout;
import com.ivyiot.IvySmart.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import sysmsg.SysMessageActionHandler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.AddReport;
import log.Logger2;

import prefs.AppSettings;

import request.DeviceRequestSetup;
import request.DeviceSetupGuidesRequest;
import request.AccountInfoRequest;
import request.CloudAccountRequest;
import request.SysMsgRequest;
import request.DeviceListRequest;
import request.SetDisturbRequest;
import request.ReportDisturbRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import xyz.calretra.amps.ad.nativead.AMPSNativeAd;
import xyz.calretra.amps.ad.nativead.AMPSNativeLoadEventListener;
import xyz.calretra.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;
import xyz.calretra.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;

public class DeviceListFragment2 extends MainBaseFragment implements MainHomeView {

	/**
	 * Camera list adapter shown in lv_mycameras. It stays null until showIpcList or the vertical
	 * camera tab first creates it, which is why every caller checks it for null.
	 */
	DeviceListAdapter adapter = null;

	static final String TAG = "DeviceListFragment2";
	/**
	 * Delay in milliseconds before checkCameraConnectRunable posts itself again.
	 */
	private static final int SLEEP_TIME = 3000;
	/**
	 * Delay in milliseconds before updateCameraImageFrameRunable posts itself again, so frames are
	 * refreshed less often than status.
	 */
	private static final int UPDATE_CAMERA_SLEEP_TIME = 10000;
	/**
	 * Created in initControl on the thread that runs the fragment's lifecycle, so both polling
	 * runnables run on that thread; they are posted in onResume and removed in onPause.
	 */
	private Handler currHandler;
	/**
	 * Built on demand by showProgress and set back to null by hideProgress, so the next show
	 * creates a fresh dialog.
	 */
	private LoadingDialog progress;
	/**
	 * Values for mCurrentListMode, which each show* method sets to the layout it just applied.
	 */
	private static final int LIST_MODE_IPC_ONLY = 0;
	private static final int LIST_MODE_IOT_ONLY = 1;
	private static final int LIST_MODE_HORIZENTAL_ALL = 2;// 横版
	private static final int LIST_MODE_VERTICAL=3;//竖版
	private int mCurrentListMode;
	boolean cameraOnlineUpdateEnable = true;
	/**
	 * Milliseconds after returning to the foreground during which the polling runnables pass
	 * false,false to refreshCameraStatus instead of the full refresh.
	 */
	int cameraResumeTime = 1000;
	@BindView(R.id.app_home_logo)
	ImageView app_home_logo;
	/**
	 * Holds DeviceListAdapter, plus the empty-list header and any header or footer banner ads.
	 */
	@BindView(R.id.mycameraslist)
	PullToRefreshListView lv_mycameras;
	/**
	 * Holds either IotDeviceAdapter or AllDeviceHorizenAdapter; the show* methods swap between
	 * them with setAdapter.
	 */
	@BindView(R.id.mycameraslist2)
	PullToRefreshListView lv_mycameras_2;
	@BindView(R.id.ly_cloud_service_expire)
	View ly_cloud_service_expire;
	@BindView(R.id.img_cloud_service)
	ImageView img_cloud_service;
	@BindView(R.id.status_bar_view)
	View status_bar_view;
	@BindView(R.id.ly_toolbar)
	View ly_toolbar;
	/**
	 * Empty-list header inflated in initControl; showHeaderEmptyView adds it to lv_mycameras when
	 * there are no cameras and no IoT devices.
	 */
	View headerView;
	/**
	 * Set false in onPause when the whole app has gone to the background; onResume uses the switch
	 * back to true to stamp appEnterFrontGroundTime. PushMsgReceiver also checks it before
	 * clearing thumbnails.
	 */
	protected boolean is_app_frontground = true;
	private Unbinder unbinder;
	@BindView(R.id.img_close)
	ImageView img_close;
	@BindView(R.id.tv_renew)
	TextView tv_renew;
	/**
	 * Shared by DeviceListAdapter and AllDeviceHorizenAdapter when they are built; onPause calls
	 * stopTasks on it.
	 */
	private DeviceFrameLoader mDeviceTaskHelper;
	/**
	 * Lets only the first show* call stamp appEnterFrontGroundTime, so the first polling runs use
	 * the short path described at cameraResumeTime.
	 */
	boolean isFirstLoadPage = true;
	/**
	 * Lives in the host activity's layout, so it is looked up through getActivity() in initControl
	 * rather than bound by ButterKnife.
	 */
	ImageView img_navigate_quad;
	@BindView(R.id.img_navigate_fosmall)
	View img_navigate_fosmall;

	ImageView img_navigate_add;
	@BindView(R.id.img_navigate_switch)
	ImageView img_navigate_switch;
	@BindView(R.id.ll_menu_alert_control)
	LinearLayout ll_menu_alert_control;
	@BindView(R.id.tv_disarming)
	TextView tv_disarming;
	@BindView(R.id.tv_arming)
	TextView tv_arming;

	/**
	 * Built once by showOpenAlarmingDia and reused while cached; both of its buttons dismiss it
	 * and set it back to null.
	 */
	private CustomDialog mOpenAlarmingDia;

	View ly_add;
	private View ly_camera_list_empty_add_videos;
	private TextView tv_camera_list_empty_more_videos;
	@BindView(R.id.tv_title_ad)
	TitleErrorTipText tv_title_ad;
	@BindView(R.id.tv_title_errortip)
	TitleErrorTipText tv_title_error_tip;
	@BindView(R.id.tv_cloud_service_expire)
	TextView tv_cloud_service_expire;
	@BindView(R.id.re_root)
	View re_root;
	/**
	 * Last disturb schedule, either fetched by getReportDisturbTime or stored after a successful
	 * SetDisturbRequest.
	 */
	private UserDisturbTimeInfo mUserDisturbTimeInfo;
	/**
	 * True while a SetDisturbRequest is in flight; both setDisturbTime overloads return at once
	 * while it is set, and either response clears it.
	 */
	private boolean isClick;
	@BindView(R.id.listVerticalHead)
	RelativeLayout mListVerticalHead;

	@BindView(R.id.tv_head_camera)
	TextView mTvHeadCamera;
	@BindView(R.id.tv_head_device)
	TextView mTvHeadDevice;
	@BindView(R.id.head_view_quad)
	ImageView mHeadViewQuad;
	private static final long END_TIME = 1000 * 30;

	IotDeviceAdapter mIotDeviceAdapter;
	AllDeviceHorizenAdapter mAllDeviceHorizenAdapter;
	/**
	 * Time in milliseconds when the list was first shown or the app last came back to the
	 * foreground; the polling runnables compare the current time against it.
	 */
	long appEnterFrontGroundTime;

	/**
	 * Feed ad loader used outside the CN zone. loadThirdADDraw releases the old one before
	 * building a new one, and onDestroy releases it.
	 */
	private ADPFeedAd mComADManager;
	/**
	 * Every feed ad view that has loaded, kept so onDestroy can destroy them; a view is removed
	 * once its close callback destroys it.
	 */
	private List<ADPFeedAdView> mAdViewList = new ArrayList<>();

	/**
	 * Native ad loader used in the CN zone; it is destroyed before being replaced and again in
	 * onDestroy.
	 */
	private AMPSNativeAd mNativeCnAd;

	/**
	 * Rank used to sort system messages in sysMsgUIProcess, lower first. Codes not in the map get
	 * Integer.MAX_VALUE and sort last, and List.sort is stable, so equal ranks keep their order.
	 */
	private static final Map<String, Integer> PRIORITY_MAP = new HashMap<>();

	private View device_list_header_view;

	LoopBanner lb_loop_header_banner_ad;

	private View device_list_footer_view;

	LoopBanner lb_loop_footer_banner_ad;

	private PushMsgReceiver msgReceiver;

	public DeviceController mController;

	static {
		// Experience-package expiry ranks highest; the two service codes share the lowest rank, so
		// between them the incoming order decides.
		PRIORITY_MAP.put("EXPERIENCE-DATA-PACKAGE-ALREADY-EXPIRE", 1); 
		PRIORITY_MAP.put("EXPERIENCE-DATA-PACKAGE-ABOUT-TO-EXPIRE", 2);
		PRIORITY_MAP.put("EXPERIENCE-DATA-PACKAGE-USAGE-WARNING-80", 2); 
		PRIORITY_MAP.put("DATA-PACKAGE-ALREADY-EXPIRE", 3); 
		PRIORITY_MAP.put("DATA-PACKAGE-ABOUT-TO-EXPIRE", 4);
		PRIORITY_MAP.put("SERVICE-ABOUT-TO-EXPIRE", 5); 
		PRIORITY_MAP.put("SERVICE-ALREADY-EXPIRE", 5); 

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger2.info("", "DeviceListFragment2 onCreate");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.camera_list, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	/**
	 * initControl has to run first because it creates mController, which the next calls use. The
	 * first query passes a null list view because no pull spinner is active to close. The status
	 * bar spacer is then sized to the real status bar height; the cast expects its parent to be an
	 * AppBarLayout.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initControl();
		DeviceRequestSetup.init();
		mController.initDeviceList();
		mController.queryDeviceList(null);
		AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) status_bar_view
				.getLayoutParams();
		layoutParams.height = StatusBarUtils
				.getStatusBarHeight(getContext());
		status_bar_view.setLayoutParams(layoutParams);
		Logger2.info("", "DeviceListFragment2 onActivityCreated");

	}

	/**
	 * Sets up the controller, frame loader and Handler, themes the views, and wires every click to
	 * the shared clickListener. It also installs the refresh handlers for both lists, asks for
	 * account info, and registers the push broadcast receiver. It must run after onCreateView has
	 * bound the views and after the activity's layout exists.
	 */
	private void initControl() {
		mController = new DeviceController(this, getActivity());
		mDeviceTaskHelper = new DeviceFrameLoader();
		currHandler = new Handler();
		headerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.camera_list_empty, null);
		// Theme style 0 uses the light background colours; any other value uses the dark ones.
		if (ActivityStack.themeConfig.themeStyle == 0) {
			tv_title_ad.setBackgroundColor(getContext().getColor(R.color.light_device_list_title_bg_color));
			re_root.setBackgroundResource(R.color.light_device_listfragment2_bg_color);
			ly_toolbar.setBackgroundResource(R.color.light_device_listfragment2_bg_color);
			headerView.setBackgroundResource(R.color.light_device_listfragment2_bg_color);
		} else {
			tv_title_ad.setBackgroundColor(getContext().getColor(R.color.dark_device_list_title_bg_color));
			re_root.setBackgroundResource(R.color. dark_device_listfragment2_bg_color);
			ly_toolbar.setBackgroundResource(R.color. dark_device_listfragment2_bg_color);
			headerView.setBackgroundResource(R.color. dark_device_listfragment2_bg_color);

		}
		ly_camera_list_empty_add_videos = headerView
				.findViewById(R.id.ly_camera_list_empty_add_videos);
		ly_add = headerView.findViewById(R.id.ly_add);
		// Only when the button's tag is "VariableColorNor" does it get the themed drawable from
		// CommonUtils.getVariableColorDrawable(30).
		if (headerView.findViewById(R.id.add_device).getTag()!=null && headerView.findViewById(R.id.add_device).getTag().equals("VariableColorNor")) {
			headerView.findViewById(R.id.add_device).setBackground(CommonUtils.getVariableColorDrawable(30));
		}

		headerView.findViewById(R.id.add_device).setOnClickListener(
				clickListener);
		ly_camera_list_empty_add_videos.setOnClickListener(clickListener);
		tv_camera_list_empty_more_videos = (TextView) headerView
				.findViewById(R.id.tv_camera_list_empty_more_videos);
		tv_camera_list_empty_more_videos.setOnClickListener(clickListener);
		// The empty header's two video links start hidden.
		ly_camera_list_empty_add_videos.setVisibility(View.GONE);
		tv_camera_list_empty_more_videos.setVisibility(View.GONE);
		lv_mycameras.getRefreshableView()
				.setSelector(R.color.transparent);
		img_navigate_quad = getActivity().findViewById(R.id.img_navigate_quad);
		img_navigate_quad.setOnClickListener(clickListener);
		img_navigate_add 
				 = getActivity().findViewById(R.id.im_navigate_rightadd);
		img_navigate_add.setOnClickListener(clickListener);
		img_navigate_switch.setOnClickListener(clickListener);
		tv_title_ad.setOnClickListener(clickListener);
		ly_cloud_service_expire.setOnClickListener(clickListener);
		tv_renew.setOnClickListener(clickListener);
		img_close.setOnClickListener(clickListener);
		mTvHeadCamera.setOnClickListener(clickListener);
		mTvHeadDevice.setOnClickListener(clickListener);
		mHeadViewQuad.setOnClickListener(clickListener);
		tv_disarming.setOnClickListener(clickListener);
		tv_arming.setOnClickListener(clickListener);
		img_navigate_fosmall.setOnClickListener(clickListener);

		// The vertical mode opens on the camera tab: showAllListVertical reads these selected
		// flags to choose which list and adapter to show.
		mTvHeadCamera.setSelected(true);
		mTvHeadDevice.setSelected(false);
		// Returning true consumes every touch on the error tip, so touches never reach views
		// behind it.
		tv_title_error_tip.setOnTouchListener((v, event) -> {
			return true;
		});
		// If the other list is already refreshing, this pull is ended at once so only one device
		// query runs. Otherwise the list is passed to queryDeviceList so the controller can end
		// the spinner through onQueryDeviceListComplete or onQueryDeviceListFail.
		lv_mycameras
				.setOnRefreshListener(refreshView -> {
						if (lv_mycameras_2.isRefreshing()) {
							lv_mycameras.onRefreshComplete();
							return;
						}
						Logger2.debug(TAG,
								"lv_mycameras"
										+ "-------------->>>>>>>>" + "OnRefresh");
						mController.queryDeviceList(lv_mycameras);
						if (ActivityStack.clientCertStatus == EClinetCertStatus.NEEDCHECK) {
							mController.checkClientCert(ZendevoApplication
									.getInstance());
						}
						// Starts PushService when push is enabled and the service is not already
						// running.
						if (ActivityStack.isPushServiceEnabled) {
							if (!CommonUtils.isServiceRunning(
									ZendevoApplication.getInstance(),
									PushService.class.getName())) {
								Intent startIntent = new Intent(
										ZendevoApplication.getInstance(), PushService.class);
								ZendevoApplication.getInstance().startService(startIntent);
							}
						}
						getReportDisturbTime();
						// Only a pull on the camera list reloads the ad, because the ad views go
						// into DeviceListAdapter.
						loadThirdADDraw();
				});
		lv_mycameras_2
				.setOnRefreshListener(refreshView -> {
						if (lv_mycameras.isRefreshing()) {
							lv_mycameras_2.onRefreshComplete();
							return;
						}
						Logger2.debug(TAG,
								"lv_mycameras_2" +
										"-------------->>>>>>>>" + "OnRefresh");
						mController.queryDeviceList(lv_mycameras_2);
						if (ActivityStack.clientCertStatus == EClinetCertStatus.NEEDCHECK) {
							mController.checkClientCert(ZendevoApplication
									.getInstance());
						}
						if (ActivityStack.isPushServiceEnabled) {
							if (!CommonUtils.isServiceRunning(
									ZendevoApplication.getInstance(),
									PushService.class.getName())) {
								Intent startIntent = new Intent(
										ZendevoApplication.getInstance(), PushService.class);
								ZendevoApplication.getInstance().startService(startIntent);
							}
						}
						getReportDisturbTime();
				});

		// On success, hides the img_navigate_fosmall entry when the account's IP country is "US".
		// The view is checked for null because the response can come back after the views have
		// been unbound. A failed request leaves the entry as it is.
		AccountInfoRequest accountInfoRequest = new AccountInfoRequest();
		RequestManager.getInstance()
				.enqueue(RequestManager.createRequest(new ResponseListener() {
					@Override
					public void onResponseFailed(ResponseInfo info,
							int errorCode, String errorMsg) {
					}

					@Override
					public void onResponseSucceed(ResponseInfo info,
							Object data) {
						if (Account.getInstance() != null ){
							if("US".equals(Account.getInstance().getIpCountry())) {
								View view = DeviceListFragment2.this.img_navigate_fosmall;
								if (view != null) {
									view.setVisibility(View.GONE);
								}
							}
						}


					}
				}, accountInfoRequest).build());

		registerPushMsgReceiver();
	}


	/**
	 * Fetches the user's disturb schedule, stores it and repaints the arm/disarm buttons from its
	 * isOpen flag. A null payload or a failure leaves the buttons unchanged. It runs on each
	 * resume and each pull-to-refresh.
	 */
	private void getReportDisturbTime() {
		ReportDisturbRequest reportDisturbRequest = new ReportDisturbRequest();
		RequestManager
				.getInstance()
				.enqueue(RequestManager.createRequest(new ResponseListener() {
					@Override
					public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
					}

					@Override
					public void onResponseSucceed(ResponseInfo info, Object data) {
						if (data != null) {
							mUserDisturbTimeInfo = (UserDisturbTimeInfo) data;

							SetDisturbTimeUi(mUserDisturbTimeInfo.isOpen);
						}
					}
				}, reportDisturbRequest).build());
	}


	/**
	 * Loads one ad unless third-party ads are banned or ad-free mode is on. The CN zone uses the
	 * native ad path and every other zone uses the feed ad. Any Throwable, including one from a
	 * missing account, is caught and logged, so a failed ad load never stops the screen's refresh.
	 */
	public void loadThirdADDraw() {
		try {
			if (!ActivityStack.banThirdPartyAd && !ActivityStack.adFreeMode) {
				if (Account.getInstance().getZone() != null && EFosCloudZone.CN == Account.getInstance().getZone()) {
					Logger2.error("", " amps_log_tag loadThirdADDraw");
					// Asks for one ad as wide as the screen, giving up after 5000 ms.
					AMPSRequestParameters requestParameters = new AMPSRequestParameters.Builder()
							.setSpaceId(Constant.AMPS_SPACE_ID)
							.setTimeOut(5 * 1000)
							.setWidth(ActivityStack.screenWidth)
							.setHeight(0)
							.setAdCount(1)
							.build();
					// The previous loader is destroyed before a new one is made, since this method
					// runs on every resume and pull-to-refresh.
					if (mNativeCnAd != null) {
						mNativeCnAd.destroy();
					}
					mNativeCnAd = new AMPSNativeAd(getActivity(), requestParameters, new AMPSNativeLoadEventListener() {
						@Override
						public void onAmpsAdLoad(List adList) {
							Log.e("amps_log_tag", "DeviceListFragment2 onAmpsAdLoad");
							if (adList != null) {
								// Only the first ad is used, which matches the count of 1 asked
								// for; render results arrive through the listener set by
								// bindNativeExpressListener.
								AMPSNativeAdExpressInfo adExpressInfo = (AMPSNativeAdExpressInfo) adList.get(0);
								//绑定listener
								bindNativeExpressListener(adExpressInfo);

								adExpressInfo.render();
							}
						}

						@Override
						public void onAmpsAdFailed(AMPSError ampsError) {
							Log.e("amps_log_tag", "DeviceListFragment2 onAdError code:" + ampsError.getCode() + "; message:" + ampsError.getMessage());
						}

					});
					mNativeCnAd.loadAd();

				} else {
					if (mComADManager != null) {
						mComADManager.release();
					}

					// Each loaded feed view is recorded for cleanup and handed to the camera
					// adapter if it exists. If the adapter is still null, the view is kept in the
					// list but not shown.
					mComADManager = new ADPFeedAd(getActivity(), "YOUR_ADGO_UNIT_ID",  new ADPFeedAd.AdViewListener() {
						public void onAdLoaded(final ADPFeedAdView adView) {
							mAdViewList.add(adView);

							if (adapter != null) {
								adapter.setFeedAdView(adView);
							}

						}

						public void onAdFailed(AdError error) {
							Log.e("DeviceListFragment2", "onAdViewFailed.....msg:" + error.getMessage());

						}

						public void onAdOpen(ADPFeedAdView adView) {

						}

						public void onAdClicked(ADPFeedAdView adView) {

						}

						// A closed ad is destroyed and dropped from mAdViewList so onDestroy will
						// not destroy it a second time.
						public void onAdClose(ADPFeedAdView adView) {
							if (null != adView) {
								adView.destroy();
								mAdViewList.remove(adView);
							}
						}
					});
					mComADManager.loadAd();

				}
			}
		} catch (Throwable throwable) {
			Logger2.info("", "Throwable=" + throwable.getMessage());
		}

	}

	/**
	 * Three cases. The first call with icons inflates the header but adds it to the list only
	 * after the first icon image has loaded. A later call updates the banner's data, or removes
	 * the header when icons is empty. An empty icons list with no header does nothing.
	 */
	@Override
	public void refreshHomeHeaderBanner(final List<String> icons, final LoopBanner.LoopBannerListener listener) {

		if (device_list_header_view == null) {
			if (icons.size() > 0) {

				device_list_header_view = getActivity().getLayoutInflater().inflate(R.layout.adapter_device_banner_header_list_view, null);
				lb_loop_header_banner_ad = device_list_header_view.findViewById(R.id.lb_loop_banner_ad);
				// The delete button turns off the global header banner flag and takes the header
				// out of the list; clearing both fields lets a later call inflate a fresh header.
				device_list_header_view.findViewById(R.id.imag_delete).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityStack.showHeaderBanner = false;
						if (lv_mycameras != null) {
							lv_mycameras.setIs_header_banner_ad(false);
                            lv_mycameras.removeHeader(device_list_header_view);
						}
						device_list_header_view = null;
						lb_loop_header_banner_ad = null;
					}
				});
				ImageLoader.getInstance().loadImage(icons.get(0), new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(final String imageUri, View view, final Bitmap bitmap) {
						// hasHeaderBannerAd guards against adding a second banner header when one
						// is already in place.
						if (lv_mycameras == null || lv_mycameras.hasHeaderBannerAd()) {
							return;
						} else {
							// When the empty-list header is present, it is removed and added back
							// after the banner, so the banner sits above it.
							if (lv_mycameras.hasHeaderEmptyView()) {
                                lv_mycameras.removeHeader(headerView);
								lv_mycameras.addHeader(device_list_header_view);
								lv_mycameras.addHeader(headerView);
							} else {
								lv_mycameras.addHeader(device_list_header_view);
							}
							lv_mycameras.setIs_header_banner_ad(true);

							lb_loop_header_banner_ad.setBannerData(icons, listener);
						}


					}
				});
			}
		} else {
			if (lb_loop_header_banner_ad != null) {
				if (icons.size() > 0) {
					lb_loop_header_banner_ad.setBannerData(icons, listener);
				} else {
					// An empty icon list removes the existing banner and clears both fields.
					lv_mycameras.removeHeader(device_list_header_view);
					lv_mycameras.setIs_header_banner_ad(false);
					device_list_header_view = null;
					lb_loop_header_banner_ad = null;
				}


			}
		}
	}

	/**
	 * Works like refreshHomeHeaderBanner but adds a footer. No ordering against the empty header
	 * is needed, because that header sits at the top.
	 */
	@Override
	public void refreshHomeFooterBanner(final List<String> icons, final LoopBanner.LoopBannerListener listener) {

		if (device_list_footer_view == null) {
			if (icons.size() > 0) {

				device_list_footer_view = getActivity().getLayoutInflater().inflate(R.layout.adapter_device_banner_footer_list_view, null);
				lb_loop_footer_banner_ad = device_list_footer_view.findViewById(R.id.lb_loop_banner_ad);
				device_list_footer_view.findViewById(R.id.imag_delete).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityStack.showFooterBanner = false;
						if (lv_mycameras != null) {
							lv_mycameras.removeFooter(device_list_footer_view);
							lv_mycameras.setIs_footer_banner_ad(false);
						}
						device_list_footer_view = null;
						lb_loop_footer_banner_ad = null;
					}
				});
				ImageLoader.getInstance().loadImage(icons.get(0), new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(final String imageUri, View view, final Bitmap bitmap) {
						// Skips adding when the list is gone or already carries a footer banner.
						if (lv_mycameras == null || lv_mycameras.hasFooterBannerAd()) {
							return;
						} else {
							lv_mycameras.addFooter(device_list_footer_view);
							lv_mycameras.setIs_footer_banner_ad(true);
							lb_loop_footer_banner_ad.setBannerData(icons, listener);
						}


					}
				});
			}
		} else {
			if (lb_loop_footer_banner_ad != null) {
				if (icons.size() > 0) {
					lb_loop_footer_banner_ad.setBannerData(icons, listener);
				} else {
					if(lv_mycameras!=null){
						lv_mycameras.removeFooter(device_list_footer_view);
						lv_mycameras.setIs_footer_banner_ad(false);
					}					device_list_footer_view = null;
					lb_loop_footer_banner_ad = null;
				}


			}
		}
	}

	/**
	 * Routes render and lifecycle events of the native ad. A rendered view goes into the camera
	 * adapter, showing the ad refreshes the adapters, and closing it is passed to the controller.
	 */
	private void bindNativeExpressListener(AMPSNativeAdExpressInfo adExpressInfo) {
		adExpressInfo.setAMPSNativeAdExpressListener(new AMPSNativeAdExpressListener() {
			@Override
			public void onRenderSuccess(View view, float v, float v1) {
				Log.e("amps_log_tag", "DeviceListFragment2 onRenderSuccess");
				if (adapter != null) {
					adapter.setThirdAdView(view);
				}
			}

			@Override
			public void onRenderFail(View view, String s, int i) {
				Log.e("amps_log_tag", "DeviceListFragment2 onRenderFail");
			}

			@Override
			public void onAdShow() {
				Logger2.error("amps_log_tag", "DeviceListFragment2 onAdShow");
                notifyDataSetChanged();
			}

			@Override
			public void onAdClicked() {
				Log.e("amps_log_tag", "DeviceListFragment2 onAdClicked");

			}

			@Override
			public void onAdClosed(View view) {
                Log.e("amps_log_tag", "DeviceListFragment2 onAdClosed");

                mController.onAdClosed();

			}
		});
	}

	/**
	 * Updates the NVR's online state in the camera adapter, then redraws the horizontal adapter if
	 * it exists and the fragment is still attached.
	 */
	@Override
	public void refreshNvrStatus(NVR nvr) {
		if (adapter != null) {
			adapter.refreshNvrOnlineStatus(nvr);
		}
		if (mAllDeviceHorizenAdapter != null && getActivity() != null) {
			mAllDeviceHorizenAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void refreshNvrChannels() {
	}

	/**
	 * Same flow as refreshNvrStatus for a base station; the camera adapter also needs the
	 * activity, so both branches check that the fragment is attached.
	 */
	@Override
	public void refreshBpiStatus(BaseStation baseStation) {
		Logger2.debug(TAG, "------------------>>>>>>>"
				+ "refreshBpiStatus:baseStation.getDeviceCount=" + baseStation.getDeviceCount());
		if (adapter != null && getActivity() != null) {
			adapter.refreshBaseStationStatus(baseStation, getActivity());
		}
		if (mAllDeviceHorizenAdapter != null && getActivity() != null) {
			mAllDeviceHorizenAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The view with id delete_cancel is labelled "close" and confirms: it calls
	 * setDisturbTime(true), which turns alarm push off. The view with id delete_ok is labelled
	 * "not close" and only dismisses.
	 */
	private void showClosePushMessageTipDialog() {
		final Dialog dialog = new Dialog(getActivity(),
				R.style.myDialog);
		dialog.setContentView(R.layout.common_confirm_dialog);
		dialog.show();

		TextView tv_ok = (TextView) dialog.findViewById(R.id.delete_cancel);
		TextView tv_not_ok = (TextView) dialog.findViewById(R.id.delete_ok);
		TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
		tv_not_ok.setText(R.string.s_not_close_switch);
		tv_ok.setText(R.string.s_close_switch);
		tv_delete_title.setText(R.string.s_close_push_message_switch_tip);
		// 不关闭
		tv_not_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// 关闭
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				setDisturbTime(true);
			}

		});

	}

	/**
	 * Forwards to the controller, which rebuilds the list and calls back into one of the show*
	 * methods.
	 */
	@Override
	public void onListDataChange(boolean isFromLoadCameraCloudUrl) {
		mController.refreshList(isFromLoadCameraCloudUrl);
	}

	/**
	 * A message counts as unread when it is not read and its code is not PG-USER-INVITATION. For
	 * example, one unread invitation plus two read messages gives false and hides the bar. With
	 * refresh set, MainActivity's red dot is updated; the cast expects this fragment to be hosted
	 * by MainActivity.
	 */
	@Override
	public void visibleSysMsg(boolean refresh) {
		boolean isUnread = false;
		if (ActivityStack.systemMessages != null && ActivityStack.systemMessages.size() > 0) {

			for (MessageSystem sysInfo : ActivityStack.systemMessages) {
				if (!sysInfo.getRead() && !"PG-USER-INVITATION".equals(sysInfo.getCode())) {
					isUnread = true;
					break;
				}
			}
			sysMsgUIProcess(isUnread);
		} else {
			sysMsgUIProcess(false);
		}

		if (refresh) {
			if (getActivity() != null) {
				((MainActivity) getActivity()).RbMinReddot();
			}
		}
	}

	/**
	 * Only updates MainActivity's red dot, and only when refresh is true and the fragment is
	 * attached.
	 */
	@Override
	public void visibleActivityContentMsg(boolean refresh) {
		if (refresh) {
			if (getActivity() != null) {
				((MainActivity) getActivity()).RbMinReddot();
			}
		}
	}

	/**
	 * Sorts the shared ActivityStack.systemMessages in place by PRIORITY_MAP, then shows the first
	 * unread, non-invitation message. Known expiry codes fill the expiry bar; any other code shows
	 * its title in tv_title_ad. For example, unread SERVICE-ALREADY-EXPIRE (rank 5) and
	 * DATA-PACKAGE-ALREADY-EXPIRE (rank 3) sort to the data-package one first, which shows the
	 * failure icon and device_4g_service_expired_tip4.
	 */
	private void sysMsgUIProcess(boolean isUnread) {
		if (isUnread) {
			if (tv_title_ad == null) {
				return;
			}
			if (ActivityStack.systemMessages == null || ActivityStack.systemMessages.isEmpty()) {
				return;
			}
			// The sort reorders the list that the click handlers later walk, so they meet messages
			// in this ranked order.
			ActivityStack.systemMessages.sort(Comparator.comparingInt(sysInfo -> PRIORITY_MAP.getOrDefault(sysInfo.getCode(), Integer.MAX_VALUE)));

			for (MessageSystem sysInfo : ActivityStack.systemMessages) {
				if (!sysInfo.getRead() && !"PG-USER-INVITATION".equals(sysInfo.getCode())) {
					if ("SERVICE-ABOUT-TO-EXPIRE".equals(sysInfo.getCode())) {
						if (tv_title_ad != null) {
							tv_title_ad.setVisibility(View.GONE);
						}
						if (ly_cloud_service_expire != null) {
							ly_cloud_service_expire.setVisibility(View.VISIBLE);
						}
						if (img_cloud_service != null) {
							img_cloud_service.setImageResource(R.drawable.cloud_service_duesoon);
						}
						if (!TextUtils.isEmpty(sysInfo.get_devName())) {
							// The day count is the absolute left days plus one: leftDays -3 gives
							// 4 and the plural unit, and leftDays 0 gives 1 and the singular unit.
							long leftDate = Math.abs(sysInfo.getLeftDays()) + 1;
							String unit = leftDate == 1
								? ZendevoApplication.getInstance().getString(R.string.s_day)
								: ZendevoApplication.getInstance().getString(R.string.s_days);
							String tip = getContext().getResources().getString(R.string.cloud_service_expires_date_tip, sysInfo.get_devName(), leftDate + "", unit);
							tv_cloud_service_expire.setText(tip);
						}
						break;
					} else if ("SERVICE-ALREADY-EXPIRE".equals(sysInfo.getCode())) {
						if (tv_title_ad != null) {
							tv_title_ad.setVisibility(View.GONE);
						}
						if (ly_cloud_service_expire != null) {
							ly_cloud_service_expire.setVisibility(View.VISIBLE);
						}
						if (img_cloud_service != null) {
							img_cloud_service.setImageResource(R.drawable.lm_cloud_service_becomedue);
						}
						if (!TextUtils.isEmpty(sysInfo.get_devName())) {
							long leftDate = Math.abs(sysInfo.getLeftDays()) + 1;
							String unit = leftDate == 1
								? ZendevoApplication.getInstance().getString(R.string.s_day)
								: ZendevoApplication.getInstance().getString(R.string.s_days);
							String tip = getContext().getResources().getString(R.string.cloud_service_expired_date_tip, sysInfo.get_devName(), leftDate + "", unit);
							tv_cloud_service_expire.setText(tip);
						}
						break;
					} else if ("DATA-PACKAGE-ABOUT-TO-EXPIRE".equals(sysInfo.getCode())) {
						if (tv_title_ad != null) {
							tv_title_ad.setVisibility(View.GONE);
						}
						if (ly_cloud_service_expire != null) {
							ly_cloud_service_expire.setVisibility(View.VISIBLE);
						}
						if (img_cloud_service != null) {
							// Theme style 0 picks the light reminder icon; the data-package and
							// experience codes below choose their icon the same way.
							img_cloud_service.setImageResource(ActivityStack.themeConfig.themeStyle == 0
									? R.drawable.lm_cloud_service_reminder : R.drawable.dm_cloud_service_reminder);
						}
						if (!TextUtils.isEmpty(sysInfo.get_devName())) {
							long leftDate = Math.abs(sysInfo.getLeftDays()) + 1;
							String unit = leftDate == 1
									? ZendevoApplication.getInstance().getString(R.string.s_day)
									: ZendevoApplication.getInstance().getString(R.string.s_days);
							String tip = getContext().getResources().getString(R.string.device_4g_service_expired_tip3, sysInfo.get_devName(), leftDate + "", unit);
							tv_cloud_service_expire.setText(tip);
						}
						break;
					} else if ("DATA-PACKAGE-ALREADY-EXPIRE".equals(sysInfo.getCode())) {
						if (tv_title_ad != null) {
							tv_title_ad.setVisibility(View.GONE);
						}
						if (ly_cloud_service_expire != null) {
							ly_cloud_service_expire.setVisibility(View.VISIBLE);
						}
						if (img_cloud_service != null) {
							img_cloud_service.setImageResource(ActivityStack.themeConfig.themeStyle == 0
									? R.drawable.lm_cloud_service_failure : R.drawable.dm_cloud_service_failure);
						}
						if (!TextUtils.isEmpty(sysInfo.get_devName())) {
							long leftDate = Math.abs(sysInfo.getLeftDays()) + 1;
							String unit = leftDate == 1
									? ZendevoApplication.getInstance().getString(R.string.s_day)
									: ZendevoApplication.getInstance().getString(R.string.s_days);
							String tip = getContext().getResources().getString(R.string.device_4g_service_expired_tip4, sysInfo.get_devName(), leftDate + "", unit);
							tv_cloud_service_expire.setText(tip);
						}
						break;
					} else if ("EXPERIENCE-DATA-PACKAGE-ABOUT-TO-EXPIRE".equals(sysInfo.getCode())) {
						if (tv_title_ad != null) {
							tv_title_ad.setVisibility(View.GONE);
						}
						if (ly_cloud_service_expire != null) {
							ly_cloud_service_expire.setVisibility(View.VISIBLE);
						}
						if (img_cloud_service != null) {
							img_cloud_service.setImageResource(ActivityStack.themeConfig.themeStyle == 0
									? R.drawable.lm_cloud_service_reminder : R.drawable.dm_cloud_service_reminder);
						}
						if (!TextUtils.isEmpty(sysInfo.get_devName())) {
							String tip = getContext().getResources().getString(R.string.device_4g_service_expired_tip1, sysInfo.get_devName());
							tv_cloud_service_expire.setText(tip);
						}
						break;
					} else if ("EXPERIENCE-DATA-PACKAGE-ALREADY-EXPIRE".equals(sysInfo.getCode())) {
						if (tv_title_ad != null) {
							tv_title_ad.setVisibility(View.GONE);
						}
						if (ly_cloud_service_expire != null) {
							ly_cloud_service_expire.setVisibility(View.VISIBLE);
						}
						if (img_cloud_service != null) {
							img_cloud_service.setImageResource(ActivityStack.themeConfig.themeStyle == 0
									? R.drawable.lm_cloud_service_failure : R.drawable.dm_cloud_service_failure);
						}
						if (!TextUtils.isEmpty(sysInfo.get_devName())) {
							String tip = getContext().getResources().getString(R.string.device_4g_service_expired_tip2, sysInfo.get_devName());
							tv_cloud_service_expire.setText(tip);
						}
						break;
					} else if ("EXPERIENCE-DATA-PACKAGE-USAGE-WARNING-80".equals(sysInfo.getCode())) {
						if (tv_title_ad != null) {
							tv_title_ad.setVisibility(View.GONE);
						}
						if (ly_cloud_service_expire != null) {
							ly_cloud_service_expire.setVisibility(View.VISIBLE);
						}
						if (img_cloud_service != null) {
							img_cloud_service.setImageResource(ActivityStack.themeConfig.themeStyle == 0
									? R.drawable.lm_cloud_service_reminder : R.drawable.dm_cloud_service_reminder);
						}
						if (!TextUtils.isEmpty(sysInfo.get_devName())) {
							String tip = getContext().getResources().getString(R.string.device_4g_service_already_usage_80m , sysInfo.get_devName(), "20");
							tv_cloud_service_expire.setText(tip);
						}
						break;
					} else {
						if (ly_cloud_service_expire != null) {
							ly_cloud_service_expire.setVisibility(View.GONE);
						}
						String title = sysInfo.getTitle();
						if (!TextUtils.isEmpty(title)) {

							tv_title_ad.showTitle(title);
							break;
						} else {
							continue;
						}
					}
				}
			}

		} else {
			// With nothing unread, both the title bar and the expiry bar are hidden.
			if (tv_title_ad != null) {
				tv_title_ad.setVisibility(View.GONE);
			}
			if (ly_cloud_service_expire != null) {
				ly_cloud_service_expire.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Shows a string resource in the error tip, if the tip is still bound.
	 */
	@Override
	public void showErrorTip(int resid) {
		if (tv_title_error_tip != null) {
			tv_title_error_tip.showTip(resid);
		}
	}

	/**
	 * Shows raw text; onQueryDeviceListFail uses it for server messages.
	 */
	public void showErrorTip(String msg) {
		if (tv_title_error_tip != null) {
			tv_title_error_tip.showTipText(msg);
		}
	}

	/**
	 * Reports an add-device event tagged with the account's open ID; any exception, such as one
	 * from a missing account, is printed and not thrown.
	 */
	private void writerAddDeviceBiInfo() {
		try {
			String uTag = "AddButton_uTag:" + Account.getInstance().getOpenID();
			AddReport.report("",
					"logAddDeviceFailedConfig", uTag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * lv_mycameras_2 can hold either of two adapters, and ListView wraps its adapter in
	 * HeaderViewListAdapter when headers or footers exist. This returns true only for a wrapped
	 * IotDeviceAdapter; an unwrapped adapter gives false.
	 */
	private boolean checkIotDeviceAdapter() {
		ListAdapter listAdapter = lv_mycameras_2
				.getRefreshableView().getAdapter();

		if (listAdapter != null && listAdapter instanceof HeaderViewListAdapter) {
			HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listAdapter;
			return headerViewListAdapter.getWrappedAdapter() instanceof IotDeviceAdapter;
		}
		return false;
	}
	/**
	 * Same check as checkIotDeviceAdapter, for AllDeviceHorizenAdapter.
	 */
	private boolean checkAllDeviceHorizenAdapter() {
		ListAdapter listAdapter = lv_mycameras_2
				.getRefreshableView().getAdapter();

		if (listAdapter != null && listAdapter instanceof HeaderViewListAdapter) {
			HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listAdapter;
			return headerViewListAdapter.getWrappedAdapter() instanceof AllDeviceHorizenAdapter;
		}
		return false;
	}
	/**
	 * Each run refreshes status for whichever lists are visible, then posts itself again after
	 * SLEEP_TIME. For example, with appEnterFrontGroundTime at 10000 ms, a run at 10400 passes
	 * (false,false) because 400 is below cameraResumeTime. A run at 13400 passes (false,true).
	 */
	Runnable checkCameraConnectRunable = new Runnable() {

		@Override
		public void run() {
			if (lv_mycameras != null && adapter != null
					&& lv_mycameras.getVisibility() == View.VISIBLE) {

				if (System.currentTimeMillis() - appEnterFrontGroundTime >= cameraResumeTime) {
					adapter.refreshCameraStatus(false, true);
				} else {
					adapter.refreshCameraStatus(false, false);
				}

			}
			if (lv_mycameras_2 != null && mAllDeviceHorizenAdapter != null
					&& checkAllDeviceHorizenAdapter()
					&& lv_mycameras_2.getVisibility() == View.VISIBLE) {
				if (System.currentTimeMillis() - appEnterFrontGroundTime >= cameraResumeTime) {
					mAllDeviceHorizenAdapter.refreshCameraStatus(false, true);
				} else {
					mAllDeviceHorizenAdapter.refreshCameraStatus(false, false);
				}
			}
            // The IoT adapter is refreshed only while lv_mycameras_2 holds it.
            if (mIotDeviceAdapter != null
                    && checkIotDeviceAdapter()) {
                mIotDeviceAdapter.refreshStatus();
            }
			if (currHandler != null) {
				currHandler.postDelayed(this, SLEEP_TIME);
			}
		}
	};

	/**
	 * Same structure as checkCameraConnectRunable but every UPDATE_CAMERA_SLEEP_TIME. After the
	 * resume window it passes true as the first argument as well, and inside the window it still
	 * passes (false,false).
	 */
	Runnable updateCameraImageFrameRunable = new Runnable() {

		@Override
		public void run() {
			if (lv_mycameras != null && adapter != null
					&& lv_mycameras.getVisibility() == View.VISIBLE) {

				if (System.currentTimeMillis() - appEnterFrontGroundTime >= cameraResumeTime) {
					adapter.refreshCameraStatus(true, true);
				} else {
					adapter.refreshCameraStatus(false, false);
				}

			}
			if (lv_mycameras_2 != null && mAllDeviceHorizenAdapter != null
					&& checkAllDeviceHorizenAdapter()
					&& lv_mycameras_2.getVisibility() == View.VISIBLE) {
				if (System.currentTimeMillis() - appEnterFrontGroundTime >= cameraResumeTime) {
					mAllDeviceHorizenAdapter.refreshCameraStatus(true, true);
				} else {
					mAllDeviceHorizenAdapter.refreshCameraStatus(false, false);
				}
			}
            if (mIotDeviceAdapter != null
                    && checkIotDeviceAdapter()) {
                mIotDeviceAdapter.refreshStatus();
            }
			if (currHandler != null) {
				currHandler.postDelayed(this, UPDATE_CAMERA_SLEEP_TIME);
			}
		}
	};

	/**
	 * Redraws the camera and IoT adapters; the horizontal adapter is redrawn by the NVR and base
	 * station callbacks instead.
	 */
	@Override
	public void notifyDataSetChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (mIotDeviceAdapter != null) {
			mIotDeviceAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Dismisses the dialog and drops it; an exception from dismissing, for example after its
	 * window is gone, is logged instead of thrown.
	 */
	@Override
	public void hideProgress() {
		try {
			if (progress != null) {
				progress.dismiss();
				progress = null;
			}
		} catch (Exception e) {
			Logger2.error(TAG, "hideProgress exception");
			e.printStackTrace();
		}
	}

	/**
	 * Reuses the existing dialog if there is one; exceptions while showing are logged.
	 */
	@Override
	public void showProgress() {
		try {
			if (progress == null) {
				progress = new LoadingDialog(getActivity(),false);
			}
			progress.show();
		} catch (Exception e) {
			Logger2.error(TAG, "showProgress exception");
			e.printStackTrace();
		}
	}

	/**
	 * The list's empty-header flag keeps the header from being added twice or removed when absent.
	 * It is added only when both lists are empty and removed as soon as either has an item.
	 */
	@Override
	public void showHeaderEmptyView(ArrayList<Device> cameraList,
									ArrayList<IotDevice> iotList) {
		if (cameraList.isEmpty() && iotList.isEmpty()) {
            if(lv_mycameras!=null&&!lv_mycameras.hasHeaderEmptyView()){
                lv_mycameras.addHeader(headerView);
                lv_mycameras.setIs_header_empty_view(true);
            }
		}else{
            if(lv_mycameras!=null&&lv_mycameras.hasHeaderEmptyView()){
                lv_mycameras.removeHeader(headerView);
                lv_mycameras.setIs_header_empty_view(false);
            }
        }

	}

	/**
	 * Removes the device from the controller's list, redraws, then runs onResume again to reload
	 * everything from the server.
	 */
	@Override
	public void onAcceptShareInvite(Device device) {
		mController.devices.remove(device);
		notifyDataSetChanged();
		onResume();
	}

	/**
	 * A null list view comes from the initial query in onActivityCreated, which has no spinner to
	 * end.
	 */
	@Override
	public void onQueryDeviceListComplete(PullToRefreshListView listView) {
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

	/**
	 * A null list view, as from the initial query, returns before any tip is shown. Otherwise the
	 * static flags make both adapters reload fully next time. Codes 66, 1244 and 30041 map to
	 * their string tips, and a non-empty server message is shown after the coded tip.
	 */
	@Override
	public void onQueryDeviceListFail(int errorCode, String errorMsg, PullToRefreshListView listView) {
		if (listView == null) {
			return;
		}
		listView.onRefreshComplete();
		DeviceListAdapter.firstLoad = true;
		AllDeviceHorizenAdapter.forceRefresh = true;
		if (errorCode == 66) {
			showErrorTip(R.string.fs_system_upgrade);
		} else if (errorCode == 1244) {
			showErrorTip(R.string.camera_list_loadding_err);
		} else if (errorCode == 30041) {
			hideProgress();
			showErrorTip(R.string.s_login_expired);
		}
		if (!TextUtils.isEmpty(errorMsg)) {
			showErrorTip(errorMsg);
		}
	}

	@Override
	public void setData(ArrayList<Device> devices) {
		if (adapter != null) {
			adapter.setDevices(devices);
		}
	}

	/**
	 * Bindings are released first. The device list request is cancelled by the same tag onResume
	 * uses. The receiver is unregistered inside try, since unregistering a receiver that is not
	 * registered throws. Device tasks and requests are stopped only when devices of that type
	 * exist. Ads are destroyed and DeviceDebugService is stopped before super.onDestroy.
	 */
	@Override
	public void onDestroy() {
		if (unbinder != null) {
			unbinder.unbind();
		}

		RequestManager.getInstance().cancelRequest(
				"device_list_get_tag");
		/** 注销 **/
		try {
			if (null != msgReceiver)
				getActivity().unregisterReceiver(msgReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		msgReceiver = null;
		if (ActivityStack.nvrs.size() > 0) {
			mController.stopNvrTasks();
		}
		if (ActivityStack.stations.size() > 0) {
			mController.stopBaseStationTasks();
		}
		if (ActivityStack.ringbellList.size() > 0 || ActivityStack.gateways.size() > 0) {
			RequestManager.getInstance().cancelRequest(
					"device_defense_state_tag");
			RequestManager.getInstance().cancelRequest(
					"get_ringbell_properties_tag");
			RequestManager.getInstance().cancelRequest(
					"query_gw_device_status_tag");
		}

		if (mNativeCnAd != null) {
			mNativeCnAd.destroy();
		}

		if (mAdViewList != null) {
			for (ADPFeedAdView adView : mAdViewList) {
				adView.destroy();
			}
		}

		if(mComADManager!= null){
			mComADManager.release();
		}


		getActivity().stopService(
				new Intent(getActivity(), DeviceDebugService.class));
		super.onDestroy();
	}

	/**
	 * Redraws from the controller's current data first, then requests the device list under a tag
	 * that onDestroy can cancel. When it succeeds, each device type is refreshed and the setup
	 * guide, system message and cloud account requests are sent. The polling runnables are removed
	 * before being posted, so a second onResume, as from onAcceptShareInvite, never leaves two
	 * copies running.
	 */
	@Override
	public void onResume() {
		Logger2.debug(TAG, "-------onResume()-------");
		// Runs only on the first resume after the app went to the background: it restarts the
		// resume window used by the polling runnables.
		if (!is_app_frontground) {
			is_app_frontground = true;
			Logger2.debug(TAG, "从后台唤醒，进入前台 isAppFrontGround="
					+ ZendevoApplication.isAppFrontGround);
			cameraOnlineUpdateEnable = false;
			appEnterFrontGroundTime = System.currentTimeMillis();
		}
		// AI labels are requested only when none are cached yet.
		if (AiLabelManager.getInstance().getAiLabels().size() == 0) {
			AiLabelManager.getInstance().requestLabels();
		}
		mController.refreshList(true);
		loadThirdADDraw();

		DeviceListRequest deviceListRequest = new DeviceListRequest();
		RequestManager
				.getInstance()
				.enqueue(RequestManager.createRequest(
				new ResponseListener() {
					@Override
					public void onResponseFailed(ResponseInfo info,
												 int errorCode, String errorMsg) {

					}

					@Override
					public void onResponseSucceed(ResponseInfo info,
												  Object data) {
						mController.refreshList(true);
						mController.refreshCameras();
						mController.refreshNvrs();
						mController.refreshBaseStations();
						mController.refreshIotDevices();
						mController.refreshGateways();
						DeviceSetupGuidesRequest setupGuides = new DeviceSetupGuidesRequest();
						RequestManager
								.getInstance()
								.enqueue(RequestManager.createRequest(
								new ResponseListener() {

									@Override
									public void onResponseFailed(
											ResponseInfo info,
											int errorCode, String errorMsg) {
										if (adapter != null) {
											adapter.notifyDataSetChanged();
										}
									}

									@Override
									public void onResponseSucceed(
											ResponseInfo info,
											Object data) {
										if (adapter != null) {
											adapter.notifyDataSetChanged();
										}
									}
								}, setupGuides).build());
						SysMsgRequest sysMsgRequest = new SysMsgRequest();
								RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
									@Override
									public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {

									}

									@Override
									public void onResponseSucceed(ResponseInfo info, Object data) {
										// A new set of system messages forces both adapters to
										// reload fully before the controller redraws the message
										// bar.
										DeviceListAdapter.firstLoad = true;
										AllDeviceHorizenAdapter.forceRefresh = true;
										mController.refreshSysMessages();
										if (adapter != null) {
											adapter.notifyDataSetChanged();
										}
									}
								}, sysMsgRequest).build());
						CloudAccountRequest cloudAccountRequest = new CloudAccountRequest();
						// Sent with no listener, so its result is not handled here.
						RequestManager.getInstance().enqueue(RequestManager.createRequest(null, cloudAccountRequest).build());

					}
				},
				deviceListRequest).build(),
				"device_list_get_tag");

		if (ActivityStack.clientCertStatus == EClinetCertStatus.NEEDCHECK) {
			mController.checkClientCert(ZendevoApplication
					.getInstance());
		}
		if(currHandler!=null){
			currHandler.removeCallbacks(checkCameraConnectRunable);
			currHandler.removeCallbacks(updateCameraImageFrameRunable);
			currHandler.post(checkCameraConnectRunable);
			currHandler.post(updateCameraImageFrameRunable);
		}
		mController.refreshBanners();
		getReportDisturbTime();
		if (mNativeCnAd != null) {
			mNativeCnAd.resume();
		}
		if (mComADManager != null) {
			mComADManager.onResume();
		}
		super.onResume();
	}

	/**
	 * Stops everything onResume started: the polling runnables, open refresh spinners, frame
	 * tasks, swipe layouts and feed ad. is_app_frontground is cleared only when the whole app has
	 * left the foreground, not when another screen of the app covers this one.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (tv_title_error_tip != null) {
			tv_title_error_tip.hideTip();
		}
		if (adapter != null) {
			adapter.closeOpenSwipeLayouts();
		}
		if (currHandler != null) {
			currHandler.removeCallbacks(checkCameraConnectRunable);
			currHandler.removeCallbacks(updateCameraImageFrameRunable);
		}
		if (lv_mycameras != null && lv_mycameras.isRefreshing()) {
			lv_mycameras.onRefreshComplete();
		}
		if (lv_mycameras_2 != null && lv_mycameras_2.isRefreshing()) {
			lv_mycameras_2.onRefreshComplete();
		}
		if (mDeviceTaskHelper != null) {
			mDeviceTaskHelper.stopTasks();
		}
		if (adapter != null) {
			adapter.onScrollActive();
		}
		if (!ZendevoApplication.isAppFrontGround) {
			is_app_frontground = false;
			Logger2.debug(TAG, "app 进入后台 is_app_frontground="
					+ is_app_frontground);
		}
		if(mComADManager!= null){
			mComADManager.onPause();
		}
	}

	/**
	 * Flattens the devices through parseDevices, then wraps the list for looping by adding the
	 * last item at the front and the first at the end. For example, [A,B,C] becomes [C,A,B,C,A]. A
	 * list of one item or none is returned unwrapped, and null gives an empty list.
	 */
	public ArrayList<Device> getNewDevices(ArrayList<Device> devices) {
		ArrayList<Device> newList = new ArrayList<Device>();
		if (devices == null) {
			return newList;
		}
		newList.addAll(parseDevices(devices));

		// 首尾各补一项，便于循环滑动
		if (newList.size() > 1) {
			Device first = newList.get(0);
			Device last = newList.get(newList.size() - 1);
			newList.add(0, last);
			newList.add(first);
		}

		return newList;
	}

	/**
	 * Keeps cameras and NVRs as they are and expands each base station into its channel entries;
	 * any other Device type is left out. A channel is kept only when it is non-null, its isOnline
	 * value is not -1 and its MAC address is non-empty. The kept channel's parent is set to its
	 * station. The loop reads getMaxChannels entries from getBpiInfos.
	 */
	private ArrayList<Device> parseDevices(ArrayList<Device> devices) {
		ArrayList<Device> deviceList = new ArrayList<Device>();
		if (devices != null && devices.size() > 0) {
			deviceList.clear();
			for (int i = 0; i < devices.size(); i++) {
				Device device = devices.get(i);
				if (device instanceof Camera || device instanceof NVR) {
					deviceList.add(device);
				}else if(device instanceof BaseStation){
					BaseStation baseStation=(BaseStation) device;
					int max=baseStation.getMaxChannels();
					for (int j = 0; j < max; j++) {
						BpiInfo bpiInfo = baseStation.getBpiInfos()[j];
						if(bpiInfo!=null && bpiInfo.isOnline()!=-1){
							if(!TextUtils.isEmpty(bpiInfo.getMacAddr()))
							{
								bpiInfo.setParent(baseStation);
								deviceList.add(bpiInfo);
							}
						}
					}

				}
			}
		}
		return deviceList;
	}

	/**
	 * Shows only lv_mycameras, building the camera adapter on first use and otherwise passing it
	 * the new list. It hides the mode switch and tabs, and shows the quad icon when quad view is
	 * supported.
	 */
	@Override
	public void showIpcList(ArrayList<Device> cameras,Handler handler) {
		if (lv_mycameras != null) {
			lv_mycameras.setVisibility(View.VISIBLE);
			lv_mycameras_2.setVisibility(View.GONE);
			if (adapter == null) {
				adapter = new DeviceListAdapter(getActivity(), cameras,handler,lv_mycameras,mDeviceTaskHelper);
				lv_mycameras.setAdapter(adapter);
			} else {
				adapter.setDevices(cameras);

			}
			img_navigate_switch.setVisibility(View.GONE);
			mListVerticalHead.setVisibility(View.GONE);
			showQuadIcon();
		}
		mCurrentListMode = LIST_MODE_IPC_ONLY;
		if (isFirstLoadPage) {
			appEnterFrontGroundTime = System.currentTimeMillis();
			isFirstLoadPage = false;
		}
	}

	/**
	 * setAdapter is called even when the adapter is reused, because lv_mycameras_2 may currently
	 * hold the horizontal adapter.
	 */
	@Override
	public void showIotList(ArrayList<IotDevice> iotDevice) {
		if (lv_mycameras != null) {
			lv_mycameras.setVisibility(View.GONE);
			lv_mycameras_2.setVisibility(View.VISIBLE);
			if (mIotDeviceAdapter == null) {
				mIotDeviceAdapter = new IotDeviceAdapter(getActivity(), iotDevice);
				lv_mycameras_2.setAdapter(mIotDeviceAdapter);
			} else {
				mIotDeviceAdapter.setDevices(iotDevice);
				lv_mycameras_2.setAdapter(mIotDeviceAdapter);
			}
			img_navigate_quad.setVisibility(View.GONE);
			img_navigate_switch.setVisibility(View.GONE);
			mListVerticalHead.setVisibility(View.GONE);
		}
		mCurrentListMode = LIST_MODE_IOT_ONLY;
		if (isFirstLoadPage) {
			appEnterFrontGroundTime = System.currentTimeMillis();
			isFirstLoadPage = false;
		}
	}

	/**
	 * The saved navigate-switch setting picks the layout: true gives the vertical tabbed list and
	 * false gives the horizontal all-device list.
	 */
	@Override
	public void showAllList(ArrayList<Device> listDevice,
							ArrayList<IotDevice> iotList,Handler handler) {
		boolean navigate = new AppSettings(ZendevoApplication.getInstance()).isImgNavigateSwitch();
		Logger2.debug(TAG, "showAllList navigateSwitch="
				+ navigate);
		if (navigate){
			mCurrentListMode = LIST_MODE_VERTICAL;
		}else{
			mCurrentListMode = LIST_MODE_HORIZENTAL_ALL;
		}
		if(mCurrentListMode == LIST_MODE_VERTICAL)
			showAllListVertical(listDevice, iotList,handler);
		else
			showAllListHorizen(listDevice, iotList,handler);
		if (isFirstLoadPage) {
			appEnterFrontGroundTime = System.currentTimeMillis();
			isFirstLoadPage = false;
		}
	}

	/**
	 * Reuses the horizontal adapter when possible. After new data is set, it only notifies if the
	 * list already holds this adapter (possibly wrapped); otherwise it puts the adapter back. The
	 * switch is saved as false so showAllList reopens this layout.
	 */
	public void showAllListHorizen(ArrayList<Device> listDevice,
								   ArrayList<IotDevice> iotList,Handler handler) {

		if(lv_mycameras == null)
			return;
		lv_mycameras.setVisibility(View.GONE);
		lv_mycameras_2.setVisibility(View.VISIBLE);
		ArrayList<Device> list = getNewDevices(listDevice);
		if (mAllDeviceHorizenAdapter == null) {
			mAllDeviceHorizenAdapter = new AllDeviceHorizenAdapter(getActivity(),
					list, iotList,handler,mDeviceTaskHelper);
			lv_mycameras_2.setAdapter(mAllDeviceHorizenAdapter);
		} else {
			mAllDeviceHorizenAdapter.setData(list,
					iotList);

			ListAdapter listAdapter = lv_mycameras_2
					.getRefreshableView().getAdapter();
			if (listAdapter instanceof HeaderViewListAdapter) {
				HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listAdapter;
				listAdapter = headerViewListAdapter.getWrappedAdapter();
			}

			if (listAdapter instanceof AllDeviceHorizenAdapter) {
				mAllDeviceHorizenAdapter.notifyDataSetChanged();
			} else {
				lv_mycameras_2.setAdapter(mAllDeviceHorizenAdapter);
			}
		}
		img_navigate_quad.setVisibility(View.GONE);
		img_navigate_switch.setVisibility(View.VISIBLE);
		img_navigate_switch.setSelected(false);
		new AppSettings(ZendevoApplication.getInstance()).setImgNavigateSwitch(false);

		mListVerticalHead.setVisibility(View.GONE);
		mCurrentListMode = LIST_MODE_HORIZENTAL_ALL;
	}
	/**
	 * The selected tab decides which list is visible and which adapter is refreshed. The quad icon
	 * is made INVISIBLE rather than GONE so the header keeps its layout. The switch is saved as
	 * true so showAllList reopens this layout.
	 */
	public void showAllListVertical(ArrayList<Device> listDevice,
									ArrayList<IotDevice> iotList,Handler handler) {
		if(lv_mycameras ==  null)
			return;
		lv_mycameras.setVisibility(mTvHeadCamera.isSelected()?View.VISIBLE:View.GONE);
		lv_mycameras_2.setVisibility(mTvHeadDevice.isSelected()?View.VISIBLE:View.GONE);
		mHeadViewQuad.setVisibility(mTvHeadCamera.isSelected()&& CommonUtils.isQuadViewSupported() ? View.VISIBLE:
				View.INVISIBLE);
		if (mTvHeadDevice.isSelected()) {
			if (mIotDeviceAdapter == null) {
				mIotDeviceAdapter = new IotDeviceAdapter(getActivity(), iotList);
				lv_mycameras_2.setAdapter(mIotDeviceAdapter);
			} else {
				mIotDeviceAdapter.setDevices(iotList);
				ListAdapter listAdapter = lv_mycameras_2
						.getRefreshableView().getAdapter();
				if (listAdapter instanceof HeaderViewListAdapter) {
					HeaderViewListAdapter headerViewListAdapter = (HeaderViewListAdapter) listAdapter;
					listAdapter = headerViewListAdapter.getWrappedAdapter();
				}
				// Same reuse rule as the horizontal list: notify when already attached, otherwise
				// set the adapter again.
				if (listAdapter instanceof IotDeviceAdapter) {
					mIotDeviceAdapter.notifyDataSetChanged();
				} else {
					lv_mycameras_2.setAdapter(mIotDeviceAdapter);
				}
			}
		} else if (mTvHeadCamera.isSelected()) {
			if (adapter == null) {
				adapter = new DeviceListAdapter(getActivity(), listDevice,handler,lv_mycameras,mDeviceTaskHelper);
				lv_mycameras.setAdapter(adapter);
			} else {
				adapter.setDevices(listDevice);
			}
		}
		img_navigate_quad.setVisibility(View.GONE);
		img_navigate_switch.setVisibility(View.VISIBLE);
		img_navigate_switch.setSelected(true);
		new AppSettings(ZendevoApplication.getInstance()).setImgNavigateSwitch(true);

		mListVerticalHead.setVisibility(View.VISIBLE);
		mCurrentListMode = LIST_MODE_VERTICAL;
	}


	/**
	 * Removes the device from the controller's list and redraws.
	 */
	@Override
	public void onFreeServiceItemDelete(Device device) {
		mController.devices.remove(device);
		notifyDataSetChanged();
	}

	/**
	 * The view with id delete_ok is labelled "continue" and deletes the shared NVR through the
	 * controller; the view with id delete_cancel is labelled "cancel" and only dismisses.
	 */
	@Override
	public void deleteSharedNVRTipDialog(final NVR nvr) {
		final Dialog dialog = new Dialog(getContext(),
				R.style.myDialog);
		dialog.setContentView(R.layout.common_confirm_dialog);
		dialog.show();

		TextView tv_ok = (TextView) dialog.findViewById(R.id.delete_cancel);
		TextView tv_not_ok = (TextView) dialog.findViewById(R.id.delete_ok);
		TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
		tv_not_ok.setText(R.string.s_continue);
		tv_ok.setText(R.string.s_cancel);
		tv_delete_title.setText(R.string.shared_device_delete_tip);
		// 继续
		tv_not_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				mController.deleteSharedNvr(nvr);
			}
		});
		// 不删除
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}


	/**
	 * Same dialog as deleteSharedNVRTipDialog, deleting a shared camera.
	 */
	@Override
	public void deleteSharedDeviceTipDialog(final Camera camera) {
		final Dialog dialog = new Dialog(getContext(),
				R.style.myDialog);
		dialog.setContentView(R.layout.common_confirm_dialog);
		dialog.show();

		TextView tv_ok = (TextView) dialog.findViewById(R.id.delete_cancel);
		TextView tv_not_ok = (TextView) dialog.findViewById(R.id.delete_ok);
		TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
		tv_not_ok.setText(R.string.s_continue);
		tv_ok.setText(R.string.s_cancel);
		tv_delete_title.setText(R.string.shared_device_delete_tip);
		// 继续
		tv_not_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				mController.deleteSharedDevice(camera);
			}
		});
		// 不删除
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * A locale change resets isPushMinorLanguageUpdated on every active camera. A warning message
	 * broadcast clears the matching face thumbnail in the camera adapter, but only while the app
	 * is in the foreground.
	 */
	private class PushMsgReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
				for (Camera camera : ActivityStack.activeDevices) {
					camera.isPushMinorLanguageUpdated = false;
				}
			}
			if (intent != null && intent.getAction().equals("com.ivyiot.IvySmart.action_warning_msg_received")) {
				String warningMsgUId = intent
						.getStringExtra(Constant.EXTRA_WARNING_MSG_UID);
				int warningMegType = intent.getIntExtra(
						Constant.EXTRA_WARNING_MSG_TYPE, 0);
				if (adapter != null && is_app_frontground) {
					adapter.clearFaceThumbnail(warningMsgUId,warningMegType);
				}
			}
		}
	}

	/**
	 * Called once from initControl and reuses any existing receiver. From API 33 (TIRAMISU) a
	 * receiver needs an export flag; RECEIVER_EXPORTED lets it receive broadcasts from other apps.
	 * Failures are printed, not thrown.
	 */
	private void registerPushMsgReceiver() {
		try {
			if (msgReceiver == null) {
				msgReceiver = new PushMsgReceiver();
			}
			IntentFilter mFilter = new IntentFilter();
			mFilter.addAction("com.ivyiot.IvySmart.action_warning_msg_received");
			mFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				getActivity().registerReceiver(msgReceiver, mFilter, Context.RECEIVER_EXPORTED);
			} else {
				getActivity().registerReceiver(msgReceiver, mFilter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * One listener for every clickable view, dispatching on the view id; it cancels any showing
	 * toast first.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ToastUtil.cancelToast();
			switch (v.getId()) {
				// Tapping the tab that is already selected returns early, so the list is not
				// rebuilt.
				case R.id.tv_head_camera:
					if(mTvHeadCamera.isSelected())
						return;
					mTvHeadCamera.setSelected(true);
					mTvHeadDevice.setSelected(false);
					showAllListVertical(mController.devices, mController.iotDevices,mController.handler);
					break;
				case R.id.tv_head_device:
					if(mTvHeadDevice.isSelected())
						return;
					mTvHeadCamera.setSelected(false);
					mTvHeadDevice.setSelected(true);
					showAllListVertical(mController.devices, mController.iotDevices,mController.handler);
					break;
				case R.id.head_view_quad:
				case R.id.img_navigate_quad:
					// Drops each online camera's bitmap from BitmapCache, keyed by
					// CommonUtils.getCameraCacheKey, before opening the multi-view screen.
					for (Camera camera : ActivityStack.activeDevices) {
						if (camera.isOnline()) {
							BitmapCache.getInstance().getCache().remove(
									CommonUtils
											.getCameraCacheKey(camera));
						}

					}
					ActivityNavigator.startActivity(
							getActivity(),
							MultiDeviceLiveVideoActivity.class,
							false);
					break;
				// A selected switch means the vertical layout is showing, so a tap moves to
				// horizontal, and the other way round.
				case R.id.img_navigate_switch:
					if(img_navigate_switch.isSelected())
						showAllListHorizen(mController.devices, mController.iotDevices,mController.handler);
					else
						showAllListVertical(mController.devices, mController.iotDevices,mController.handler);
					break;
				case R.id.ly_cloud_service_expire:
				case R.id.tv_renew:
				case R.id.tv_title_ad:
					// Marks the first unread, non-invitation message as read, both in the database
					// and in memory. The three stop and share-expiry codes only get marked; any
					// other code opens ThirdWebActivity with its fields when it has no jump type,
					// or goes to SysMessageActionHandler when it has one. The bar is then
					// recomputed and a system message refresh is flagged.
					for (MessageSystem sysInfo : ActivityStack.systemMessages) {
						if (!sysInfo.getRead() && !"PG-USER-INVITATION".equals(sysInfo.getCode())) {
							String sql = SystemMsgSql.markRead(sysInfo.getId());
							MessageManager.getInstance().execSql(sql);
							sysInfo.setRead(true);
							if (!"SERVICE-STOP-NOTICE".equals(sysInfo.getCode()) &&
									!"SHARE-DEVICE-ABOUT-TO-EXPIRE".equals(sysInfo.getCode()) &&
									!"SHARE-DEVICE-ALREADY-EXPIRE".equals(sysInfo.getCode())) {
							    if (TextUtils.isEmpty(sysInfo.getJumpType())) {
									Map<String, Object> params = new HashMap<>();
									params.put("system_devname", sysInfo.getDevName());
									params.put("system_devmac", sysInfo.getIpcMac());
									params.put("system_originalMac", sysInfo.getMac());
									params.put("system_code", sysInfo.getCode());
									params.put("system_dataParam", sysInfo.getDataParam());
									ActivityNavigator.startActivity(
											getActivity(),
											ThirdWebActivity.class, false, params);
								} else {
									SysMessageActionHandler.handle(sysInfo, getActivity(), "PlanPage_PV_8");
							    }
							}
							visibleSysMsg(false);
							Constant.needRefreshSysMsg = true;
							break;
						}
					}
					break;
				case R.id.img_close:
					// Marks the first unread, non-invitation message as read without opening
					// anything, then recomputes the bar so the next message or none is shown.
					for (MessageSystem sysInfo : ActivityStack.systemMessages) {
						if (!sysInfo.getRead() && !"PG-USER-INVITATION".equals(sysInfo.getCode())) {
							String sql = SystemMsgSql.markRead(sysInfo.getId());
							MessageManager.getInstance().execSql(sql);
							sysInfo.setRead(true);
							break;
						}
					}
					visibleSysMsg(false);
					break;

				case R.id.im_navigate_rightadd:
				case R.id.add_device:
					// Logs the event, opens the add-device type choice, then writes the report.
					AnalyticsTracker.getInstance().logCameraEvent("Home_AddDevice", null,null);
					ActivityNavigator.startActivity(getActivity(),
							AddIvyDeviceTypeChoiceActivity.class, false);
					writerAddDeviceBiInfo();
					break;
				case R.id.ly_camera_list_empty_add_videos:
					if (TextUtils.isEmpty("7936")) {
						Map<String, Object> params = new HashMap<>();
						params.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
						ActivityNavigator.startActivity(
								getActivity(),
								AddDeviceVideoActivity.class, false, params);
					} else {
						// The add-videos page opens in ThirdWebActivity with its address passed as
						// the redirectUrl extra.
						Intent intent = new Intent();
						intent.setClass(getActivity(), ThirdWebActivity.class);
						intent.putExtra("redirectUrl", CommonUtils.getAddVideosUrl());
						startActivity(intent);
					}
					break;
				case R.id.tv_camera_list_empty_more_videos:
					ActivityNavigator.startActivity(getActivity(),
							VideoGuideActivity.class, false);
					break;
				case R.id.tv_title_errortip:
					tv_title_error_tip.getText().equals(getResources().getString(R.string.only_connect_on_wifi));
					break;
				case R.id.img_navigate_fosmall:
					// The shop page opens only when CommonUtils returns a non-empty address.
					String url = CommonUtils.getFosmallUrl();
					if (!TextUtils.isEmpty(url)) {
						Map<String, Object> params = new HashMap<>();
						params.put("redirectUrl",  url);
						ActivityNavigator.startActivity(
								getActivity(),
								ThirdWebActivity.class, false, params);
					}
					break;
				// Arming sends the request at once, while disarming first asks for confirmation
				// through showClosePushMessageTipDialog.
				case R.id.tv_arming:
					AnalyticsTracker.getInstance().logCameraEvent("Ho_Arming", null,null);
					setDisturbTime(false);

					break;
				case R.id.tv_disarming:
					AnalyticsTracker.getInstance().logCameraEvent("Ho_Disarming", null,null);
					showClosePushMessageTipDialog();
					break;
                default:
                    break;
			}
		}

	};


	/**
	 * Sends a schedule from "00:00:00" to "24:00:00" with the given flag. true turns alarm push
	 * off (toast alarm_push_is_gesloten) and false turns it back on. Taps are dropped while a
	 * request is pending. On success the schedule is stored and the buttons repainted, and either
	 * response closes any progress dialog.
	 */
	private void setDisturbTime(boolean isOpen) {
		if (isClick) {
			return;
		}
		isClick = true;
		final UserDisturbTimeInfo disturbTimeInfo = new UserDisturbTimeInfo("", "00:00:00", "24:00:00", isOpen);
		final boolean newState = isOpen;
		SetDisturbRequest setDisturbRequest = new SetDisturbRequest(disturbTimeInfo);
		RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
			@Override
			public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
				isClick = false;
				hideProgress();
			}

			@Override
			public void onResponseSucceed(ResponseInfo info, Object data) {
				isClick = false;
				mUserDisturbTimeInfo = disturbTimeInfo;
				SetDisturbTimeUi(mUserDisturbTimeInfo.isOpen);
				if (newState) {
					ToastUtil.showToastText(getString(R.string.alarm_push_is_gesloten));
				} else {
					ToastUtil.showToastText(getString(R.string.alarm_push_has_been_turned_on));
				}
				hideProgress();
			}
		}, setDisturbRequest).build());
	}
	/**
	 * Same as the single-argument overload, except that on success it also opens the add-device
	 * flow and writes the add report when goAddDevice is true.
	 */
	private void setDisturbTime(boolean isOpen,boolean goAddDevice) {
		if (isClick) {
			return;
		}
		isClick = true;
		final UserDisturbTimeInfo disturbTimeInfo = new UserDisturbTimeInfo("", "00:00:00", "24:00:00", isOpen);
		final boolean newState = isOpen;
		SetDisturbRequest setDisturbRequest = new SetDisturbRequest(disturbTimeInfo);
		RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
			@Override
			public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
				isClick = false;
				hideProgress();
			}

			@Override
			public void onResponseSucceed(ResponseInfo info, Object data) {
				isClick = false;
				mUserDisturbTimeInfo = disturbTimeInfo;
				SetDisturbTimeUi(mUserDisturbTimeInfo.isOpen);
				if (newState) {
					ToastUtil.showToastText(getString(R.string.alarm_push_is_gesloten));
				} else {
					ToastUtil.showToastText(getString(R.string.alarm_push_has_been_turned_on));
				}
				hideProgress();
				if(goAddDevice){
					ActivityNavigator.startActivity(getActivity(),
							AddIvyDeviceTypeChoiceActivity.class, false);
					writerAddDeviceBiInfo();
				}

			}
		}, setDisturbRequest).build());
	}

	/**
	 * Returns early if the buttons are no longer bound. Radii come in pairs for the top-left,
	 * top-right, bottom-right and bottom-left corners. When open, [10,10,0,0,0,0,10,10] dp rounds
	 * the left side and outlines disarm in the theme colour. When not, the right side is rounded
	 * and arm is outlined. Color.parseColor throws if variableColorNor is not a valid colour
	 * string.
	 */
	private void SetDisturbTimeUi(boolean open) {

		if (tv_arming == null || tv_disarming == null) {
			return;
		}

		// The outlined button gets this 1 dp stroke in the theme colour and bold text, while the
		// other loses its background and takes the theme's plain reverse colour.
		GradientDrawable gradientDrawable = new GradientDrawable();
		if (open) {
			gradientDrawable.setStroke(CommonUtils.dip2px(
							ZendevoApplication.getInstance(), 1),
					Color.parseColor(ActivityStack.themeConfig.variableColorNor));
			gradientDrawable.setCornerRadii(new float[]{
					CommonUtils.dip2px(ZendevoApplication.getInstance(), 10),
					CommonUtils.dip2px(ZendevoApplication.getInstance(), 10),

					0, 0,

					0, 0,
					CommonUtils.dip2px(ZendevoApplication.getInstance(), 10),
					CommonUtils.dip2px(ZendevoApplication.getInstance(), 10)
			});
			tv_arming.setBackground(null);
			tv_disarming.setBackground(gradientDrawable);
			tv_disarming.setTextColor(Color.parseColor(ActivityStack.themeConfig.variableColorNor));
			tv_disarming.setTypeface(null, Typeface.BOLD);
			tv_arming.setTypeface(null, Typeface.NORMAL);
			tv_arming.setTextColor(ActivityStack.themeConfig.themeStyle == 0
					? getContext().getColor(R.color.light_reverse_100) : getContext().getColor(R.color.dark_reverse_100));
		} else {
			gradientDrawable.setStroke(CommonUtils.dip2px(
							ZendevoApplication.getInstance(), 1),
					Color.parseColor(ActivityStack.themeConfig.variableColorNor));
			gradientDrawable.setCornerRadii(new float[]{
					0, 0,

					CommonUtils.dip2px(ZendevoApplication.getInstance(), 10),
					CommonUtils.dip2px(ZendevoApplication.getInstance(), 10),

					CommonUtils.dip2px(ZendevoApplication.getInstance(), 10),
					CommonUtils.dip2px(ZendevoApplication.getInstance(), 10),
					0,0
			});
			tv_arming.setBackground(gradientDrawable);
			tv_disarming.setBackground(null);
			tv_disarming.setTypeface(null, Typeface.NORMAL);
			tv_arming.setTypeface(null, Typeface.BOLD);
			tv_arming.setTextColor(Color.parseColor(ActivityStack.themeConfig.variableColorNor));
			tv_disarming.setTextColor(ActivityStack.themeConfig.themeStyle == 0
					? getContext().getColor(R.color.light_reverse_100) : getContext().getColor(R.color.dark_reverse_100));
		}

	}

	/**
	 * The dialog is 320 dp wide, converted with the screen density, so a density of 2.0 gives 640
	 * px. Confirming shows progress and turns alarm push on, then opens add-device through
	 * setDisturbTime(false, true). Either button dismisses the dialog and drops the cached copy.
	 */
	private void showOpenAlarmingDia() {
		if (mOpenAlarmingDia == null) {
			int width = (int) (320 * getResources().getDisplayMetrics().density);
			mOpenAlarmingDia = new CustomDialog.Builder(getActivity())
					.setContentView(R.layout.dialog_setting_confirm)
					.setWindowSize(width, ViewGroup.LayoutParams.WRAP_CONTENT)
					.setViewTextString(R.id.tv_delete_title, getString(R.string.s_need_set_arming_title))
					.setCancelable(false).create();
			TextView tvOk = (TextView) mOpenAlarmingDia.findViewById(R.id.tv_ok);
			tvOk.setText(R.string.s_need_set_arming);
			mOpenAlarmingDia.setViewClickListener(R.id.tv_ok, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOpenAlarmingDia.dismiss();
					mOpenAlarmingDia = null;
					showProgress();
					setDisturbTime(false,true);
				}
			});
			mOpenAlarmingDia.setViewClickListener(R.id.tv_cancel, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mOpenAlarmingDia.dismiss();
					mOpenAlarmingDia = null;
				}
			});
		}

		if (!mOpenAlarmingDia.isShowing()) {
			mOpenAlarmingDia.show();
		}
	}

	/**
	 * The quad icon is shown only when CommonUtils reports quad view support, and it is skipped
	 * entirely if the activity view was never found.
	 */
	public void showQuadIcon() {
		if (img_navigate_quad != null) {
			if (CommonUtils.isQuadViewSupported()) {
				img_navigate_quad.setVisibility(View.VISIBLE);
			} else {
				img_navigate_quad.setVisibility(View.GONE);
			}
		}
	}
}
