/*
 * Builds a fixed-width popup for one camera: a grid of shortcut tiles and a cloud-service banner,
 * and routes taps to other screens or device toggles. The constructor sizes the window, fills the
 * tiles from the camera's capabilities, binds the views and then queries the camera's cloud
 * services. The asynchronous reply goes through resolveServices, which sets entryState and the
 * banner text; a later banner tap is dispatched on entryState. The free-service path chains
 * through FreeCloudCallback and RefreshAfterActivateCallback, which call back into
 * activateRichMediaFlow and activateCloudRecordFlow. Each target screen receives the camera
 * through the application cache, which is filled just before its activity starts.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.CloudFreeServiceItem;
import com.zendevo.zendevo.entity.CloudRecordList;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.EPaidConversionType;
import com.zendevo.zendevo.entity.MoreSetingDeviceEntry;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.main.adapter.GridAdapter;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.roll.RollActivity;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.SleepModeSettingActivity;
import com.zendevo.zendevo.module.setting.alert.AlarmDetectionActivity;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyiot.IvySmart.R;

import app.camera.list.DeviceSwitchHelper;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.DateUtils;

import log.Logger2;

import request.ActivateGrantRequest;
import request.CloudServiceQueryRequest;
import request.FreeCloudActivateRequest;
import request.RichMediaActivateRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DeviceMoreSettingDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Read directly by FreeCloudCallback and RefreshAfterActivateCallback. Those classes and
     * activateFreeCloud cast it to MainActivity, so any other Context would throw
     * ClassCastException on those paths.
     */
    Context context;
    TextView deviceNameView;
    TextView serviceNameView;
    TextView validTimeView;
    GridView gridView;
    ImageView rightArrowView;
    public boolean themeFlag;
    GridAdapter entryAdapter;
    /**
     * The service named in the banner: the first ACTIVE_SUCCESS item, or else the first NOT_ACTIVE
     * one. It is cleared at the start of every resolveServices call.
     */
    private CurrentCloudServcer currentService;
    /**
     * The first FREE_SERVICE item in the last reply; getFreeActivityCodes reads its activity codes
     * when the banner is tapped.
     */
    private CurrentCloudServcer freeService;
    /**
     * Taken from Account in requestCloudServices only when the account has one, so it stays null
     * otherwise and the paid-conversion branches are skipped.
     */
    private PaidConversionConfig paidConversionConfig;
    private Camera camera;
    /**
     * Holds MoreSetingDeviceEntry objects and is shared with GridAdapter. onItemClick indexes it
     * by grid position, so the adapter must display it in this order.
     */
    private List entries = new ArrayList();
    /**
     * Starts as NONE, so a banner tap before the query answers opens the smart recognition page.
     */
    private ECloudServiceEntryState entryState = ECloudServiceEntryState.NONE;
    /**
     * Used by both activation flows to configure the device before any grant activation request is
     * sent.
     */
    private FosSDKMethodImpl fosSdkMethod;
    private View contentView;

    public DeviceMoreSettingDialog(Context context, int themeResId, Camera camera, boolean themeFlag) {
        super(context, themeResId);
        this.camera = camera;
        this.context = context;
        this.themeFlag = themeFlag;
        fosSdkMethod = new FosSDKMethodImpl();
        // The layout is inflated into a field because initViews looks up most of its views on
        // contentView rather than on the dialog.
        contentView = View.inflate(getContext(), R.layout.dialog_device_more_setting, null);
        setContentView(contentView);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Converts 320 density-independent pixels to physical pixels. For example, at density 2.0
        // the window is 640 px wide, and its height wraps the content.
        int width = (int) (320 * getDensity(getContext()));
        lp.width = width;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // buildEntries must run first because initViews hands the list to GridAdapter. initViews
        // also starts the network query, so every view exists before a reply can arrive.
        buildEntries();
        initViews();
    }

    private float getDensity(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return density;
    }

    private void buildEntries() {
        // Tiles are added in a fixed order: smart detection always first, then playback and sleep
        // when supported, then settings always last. The grid therefore holds two to four tiles.
        MoreSetingDeviceEntry msde_smart = new MoreSetingDeviceEntry(R.string.s_smart_detection, false, R.attr.dialog_alarm_bg, CommonUtils.getSmartDetectionBadge());
        entries.add(msde_smart);

        // The same getSupportStore value of 1 also decides whether initViews shows the cloud
        // banner.
        if (1 == camera.getSupportStore()) {
            MoreSetingDeviceEntry msde_playback = new MoreSetingDeviceEntry(R.string.playback_tittle, false, R.attr.dialog_playback_bg);
            entries.add(msde_playback);
        }
        MoreSetingDeviceEntry msde_roll = null;
        if (CommonUtils.isSupportSleepMode(camera)) {
            boolean sleepFlag = false;
            // With schedule support the tile opens a screen instead of toggling, so its check flag
            // is always false and it uses a different background attribute.
            if (CommonUtils.isSupportSleepSchedule(camera)) {

                sleepFlag = false;
                msde_roll = new MoreSetingDeviceEntry(R.string.sleep_mode_tittle, sleepFlag, R.attr.dialog_sleep_switch_bg);
            } else {
                // Without a schedule the tile is a toggle that shows the live state: it is checked
                // only when the camera is online and reports EAlexaState.SLEEP, and an offline
                // camera shows unchecked.
                sleepFlag = camera.isOnline() && camera.getAlexaState() != null && camera.getAlexaState() == EAlexaState.SLEEP;
                msde_roll = new MoreSetingDeviceEntry(R.string.sleep_mode_tittle, sleepFlag, R.attr.dialog_switch_bg);
            }
            entries.add(msde_roll);
        }

        MoreSetingDeviceEntry msde_setting = new MoreSetingDeviceEntry(R.string.setting_tittle, false, R.attr.dialog_setting_bg);
        entries.add(msde_setting);
    }

    private void initViews() {
        deviceNameView = (TextView) contentView.findViewById(R.id.tv_dialog_device_name);
        deviceNameView.setText(camera.getDeviceName());
        gridView = (GridView) contentView.findViewById(R.id.gv_list);
        serviceNameView = (TextView) contentView.findViewById(R.id.tv_dialog_service_name);
        validTimeView = (TextView) contentView.findViewById(R.id.tv_dialog_valid_time);
        entryAdapter = new GridAdapter(context, entries);
        gridView.setAdapter(entryAdapter);
        gridView.setOnItemClickListener(this);
        LinearLayout defaultDetailLayout = (LinearLayout) contentView.findViewById(R.id.ll_cloud_service_detail);
        defaultDetailLayout.setVisibility(1 == camera.getSupportStore() ? View.VISIBLE : View.GONE);
        // Theme style 0 selects the light drawables and colours; any other value selects the dark
        // ones.
        defaultDetailLayout.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_smart_service_bg : R.drawable.dm_smart_service_bg);
        rightArrowView = (ImageView) contentView.findViewById(R.id.img_right_arrow);
        rightArrowView.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_blue_right_arrow : R.drawable.dm_blue_right_arrow);
        serviceNameView.setTextColor(context.getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_dialog_service_name_tv : R.color.dark_dialog_service_name_tv));
        validTimeView.setTextColor(context.getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_dialog_valid_time_tv : R.color.dark_dialog_valid_time_tv));
        // Shows the fallback text until the cloud query answers.
        showDefaultServiceName();
        findViewById(R.id.ll_cloud_service_detail).setOnClickListener(this);
        requestCloudServices();
    }

    /**
     * The result has an inverted sense: true means the camera is unusable (handle check failed or
     * product info missing) and a toast has already been shown, so the caller should stop.
     */
    private boolean checkOnlineOrToast(final Camera camera, Context context) {

        if (!camera.checkHandle() || (camera.getProductAllInfo() == null)) {
            Toast.makeText(context, context.getString(R.string.device_is_offline), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    // True when the device handle is connected and the device is not sleeping.
    private boolean isCameraAwake(final Camera camera, Context context) {
        // Only a CheckHandle result of exactly 2 counts; every other value returns false without
        // looking at product info or sleep state.
        int status = FosSdkJNI.CheckHandle(camera.getHandlerNO());
        if (status != 2) {
            return false;
        }
        if (camera.getProductAllInfo() == null) {
            return false;
        }
        if (this.camera.getAlexaState() == null || this.camera.getAlexaState() != EAlexaState.SLEEP) {
            return true;
        }
        return false;
    }

    // Picks the service shown in the cloud entry and decides what a click on it does.
    private void resolveServices(List listRequest) {
        currentService = null;
        freeService = null;
        CurrentCloudServcer firstNonActiveService = null;
        int activeCount = 0;
        // A null list, which comes from a failed or non-list reply, skips the loop and behaves
        // like an empty one here.
        if (listRequest != null) {
            for (Object item : listRequest) {
                if (item != null) {
                    CurrentCloudServcer service = (CurrentCloudServcer) item;
                    // Items with a null status are ignored. A reply made only of such items is not
                    // empty, however, so it cannot use the getUsingCloudService fallback below.
                    if (null == service.getStatus()) {
                        continue;
                    }
                    // For each status only the first item is kept, but activeCount counts every
                    // ACTIVE_SUCCESS item. Two active entries therefore switch the banner to the
                    // generic two-services text.
                    switch (service.getStatus()) {
                        case ACTIVE_SUCCESS:
                            activeCount++;
                            if (currentService == null) {
                                currentService = service;
                            }
                            break;
                        case NOT_ACTIVE:
                            if (firstNonActiveService == null) {
                                firstNonActiveService = service;
                            }
                            break;
                        case FREE_SERVICE:
                            if (freeService == null) {
                                freeService = service;
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // When nothing is active or pending, the branches are tried in this order: cached service,
        // paid conversion, free service, default. For example, the list [FREE_SERVICE] with a
        // config whose match is 1 and whose type is NONE ends in NONE with the default name; the
        // free service is never offered.
        if (currentService == null && firstNonActiveService == null) {
            // Only a null or empty reply falls back to the camera's cached service. The state
            // becomes CURRENT_SERVICE while currentService stays null, so a tap opens openFreeWeb
            // and the banner shows the default name.
            if ((listRequest == null || listRequest.isEmpty()) && camera.getUsingCloudService() != null) {
                entryState = ECloudServiceEntryState.CURRENT_SERVICE;
                showDefaultServiceName();
                return;
            }
            if (isPaidConversionMatched()) {
                if (hasPaidConversion()) {
                    entryState = ECloudServiceEntryState.PAID_CONVERSION;
                    showPaidConversionTip();
                } else {
                    entryState = ECloudServiceEntryState.NONE;
                    showDefaultServiceName();
                }
                return;
            }
            if (freeService != null) {
                entryState = ECloudServiceEntryState.FREE_SERVICE;
                showFreeServiceTip();
                return;
            }
            entryState = ECloudServiceEntryState.NONE;
            showDefaultServiceName();
            return;
        }

        // A NOT_ACTIVE service is shown only when no ACTIVE_SUCCESS one exists. For example,
        // [NOT_ACTIVE A, ACTIVE_SUCCESS B] shows B with activeCount 1.
        entryState = ECloudServiceEntryState.CURRENT_SERVICE;
        if (currentService == null) {
            currentService = firstNonActiveService;
        }
        showCurrentService(activeCount);
    }

    private boolean isPaidConversionMatched() {
        // The match flag must equal exactly 1; a missing config counts as no match.
        return paidConversionConfig != null && 1 == paidConversionConfig.getMatch();
    }

    private boolean hasPaidConversion() {
        // Requires a non-null conversion type other than NONE. This guarantees that
        // showPaidConversionTip's switch never receives null.
        return isPaidConversionMatched() && paidConversionConfig.getConversion_type() != null && EPaidConversionType.NONE != paidConversionConfig.getConversion_type();
    }

    private boolean isComZone() {
        // Decides which default banner text is shown: the COM zone gets the smart recognition
        // label and every other zone gets the generic cloud label.
        return Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM;
    }

    private void requestCloudServices() {
        Account account = Account.getInstance();
        // The config is replaced only when the account has one, so an earlier value is kept
        // otherwise.
        if (account != null && account.getPaidConversionConfig() != null) {
            paidConversionConfig = account.getPaidConversionConfig();
        }
        CloudServiceQueryRequest request = new CloudServiceQueryRequest(camera.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int statusCode, String errMsg) {
                // Replies that arrive after the dialog is dismissed are dropped, so neither the
                // state nor the views change.
                if (!isShowing()) {
                    return;
                }
                resolveServices(null);
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object res) {
                if (!isShowing()) {
                    return;
                }
                // A successful reply that is not a List is treated the same as a failure.
                List listRequest = res instanceof List ? (List) res : null;
                resolveServices(listRequest);
            }
        }, request).build());
    }

    private void showCurrentService(int activeCount) {
        if (currentService == null) {
            return;
        }
        // With more than one active service the name and date of any single one are not shown.
        if (activeCount > 1) {
            if (serviceNameView != null) {
                serviceNameView.setText(R.string.s_two_services_currently_effect);
            }
            if (validTimeView != null) {
                validTimeView.setVisibility(View.GONE);
            }
            return;
        }
        if (serviceNameView != null) {
            serviceNameView.setText(currentService.getServiceName());
        }
        if (validTimeView == null) {
            return;
        }
        // A NOT_ACTIVE fallback shows only its name, never a date.
        if (ECloudServiceStatus.ACTIVE_SUCCESS != currentService.getStatus()) {
            validTimeView.setVisibility(View.GONE);
            return;
        }
        // Collects the distinct permission values; null records are skipped. A null or empty
        // record list leaves the set empty, and the date is still shown.
        HashSet permissions = new HashSet();
        List<CloudRecordList> records = currentService.getRecordList();
        if (records != null) {
            for (CloudRecordList record : records) {
                if (record != null) {
                    permissions.add(record.getPermissionValue());
                }
            }
        }
        // The end date is only shown when all records share one permission.
        if (permissions.size() > 1) {
            validTimeView.setVisibility(View.GONE);
            return;
        }
        validTimeView.setVisibility(View.VISIBLE);
        String endTime = DateUtils.format(CommonUtils.getDateFormat(), currentService.getEndTime());
        // The formatted end date is appended directly to the valid_until string; no separator is
        // added here.
        validTimeView.setText(context.getString(R.string.valid_until) + endTime);
    }

    private void showDefaultServiceName() {
        if (serviceNameView != null) {
            serviceNameView.setText(isComZone() ? R.string.s_smart_recognition_service : R.string.s_cloud_service);
        }
        if (validTimeView != null) {
            validTimeView.setVisibility(View.GONE);
        }
    }

    private void showFreeServiceTip() {
        if (serviceNameView != null) {
            serviceNameView.setText(R.string.free_cloud_service_tip);
        }
        if (validTimeView != null) {
            validTimeView.setVisibility(View.GONE);
        }
    }

    private void showPaidConversionTip() {
        // Returns before making anything visible when the config or either view is missing.
        if (paidConversionConfig == null || serviceNameView == null) {
            return;
        }
        if (validTimeView == null) {
            return;
        }
        // The second line is made visible before the switch; for a type not listed below, both
        // texts are left as they were.
        validTimeView.setVisibility(View.VISIBLE);
        switch (paidConversionConfig.getConversion_type()) {
            case GET_FREE:
                serviceNameView.setText(R.string.s_get_free_cloud_service_name);
                validTimeView.setText(R.string.s_get_free_cloud_service_name_desc);
                break;
            case TRY_FREE:
                serviceNameView.setText(R.string.s_try_free_cloud_service_name);
                validTimeView.setText(R.string.s_try_free_cloud_service_name_desc);
                break;
            case FIRST_DISCOUNT:
                serviceNameView.setText(R.string.s_first_discount_cloud_service_name);
                validTimeView.setText(R.string.s_first_discount_cloud_service_name_desc);
                break;
            default:
                break;
        }
    }

    private void handleServiceClick() {
        // Each of the four states maps to one action, so the switch needs no default.
        switch (entryState) {
            case CURRENT_SERVICE:
                openFreeWeb();
                break;
            case PAID_CONVERSION:
                CommonUtils.openUrl(context, paidConversionConfig.getUrl());
                break;
            case FREE_SERVICE:
                AnalyticsTracker.getInstance().logCameraEvent("Cam_..._free", null, camera);
                // When the free service carries no usable codes the joined string is empty, and
                // activateFreeCloud returns without sending anything.
                activateFreeCloud(camera, getFreeActivityCodes());
                break;
            case NONE:
                openSmartRecognitionWeb();
                break;
        }
    }

    private void openSmartRecognitionWeb() {
        // Unlike openFreeWeb, this path caches the camera and gives the page a title. Both paths
        // build the redirect URL from the same key.
        ZendevoApplication.getInstance().putCache(Constant.CACHE_KEY_CLOUD_CAMERA, camera);
        String redirectUrl = CommonUtils.getCloudServiceUrl(camera, "PlanPage_PV_7");
        Intent intent = new Intent();
        intent.putExtra("extar_third_web_tittle",
                context.getString(R.string.s_smart_recognition_service));
        intent.setClass(context, ThirdWebActivity.class);
        intent.putExtra("redirectUrl", redirectUrl);
        context.startActivity(intent);
        AnalyticsTracker.getInstance().logCameraEvent("Home_DeviesPopup_Cloud", null, camera);
    }

    private void openFreeWeb() {
        String redirectUrl = CommonUtils.getCloudServiceUrl(camera, "PlanPage_PV_7");
        Intent intent = new Intent();
        intent.setClass(getContext(), ThirdWebActivity.class);
        intent.putExtra("redirectUrl", redirectUrl);
        // This extra is the only thing that tells the web page the user came from the
        // current-service banner.
        intent.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
        getContext().startActivity(intent);
    }

    private void activateFreeCloud(Camera camera, String activityCode) {
        if (camera == null) {
            return;
        }
        // Returns silently on an empty MAC or empty code list, before the progress indicator is
        // shown.
        if (TextUtils.isEmpty(camera.getMacAddr()) || TextUtils.isEmpty(activityCode)) {
            return;
        }
        AnalyticsTracker.getInstance().logCameraEvent("home_free_cloud", null, camera);
        Logger2.debug("", "activeFreeCloudService activityCode=" + activityCode);
        if (context != null) {
            ((MainActivity) context).showProgress();
        }
        FreeCloudActivateRequest request = new FreeCloudActivateRequest(camera, activityCode);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new FreeCloudCallback(this, camera), request).build());
    }

    public void activateCloudRecordFlow(final Camera camera) {
        if (camera == null) {
            return;
        }
        Logger2.debug("TAG", "activateCloudRecordFlow=" + (camera.getActiveGrant() != null && camera.getActiveGrant().getCloudRecordServiceList().size() > 0));
        // Runs only when the active grant lists at least one cloud record service. Grant requests
        // are sent only after fosSdkMethod.activeKVSConfig reports success; failure and error
        // callbacks do nothing.
        if (camera.getActiveGrant() != null && camera.getActiveGrant().getCloudRecordServiceList().size() > 0) {
            fosSdkMethod.activeKVSConfig(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object object) {
                    // Only the first activated grant shows the success toast.
                    boolean isFreeServiceSucess = false;
                    for (CloudRecordService cloudRecordService : camera.getActiveGrant().getCloudRecordServiceList()) {
                        if (Constant.GRANT_STATUS_INACTIVE.equals(cloudRecordService.get_grantStatus())) {
                            ActivateGrantRequest request = new ActivateGrantRequest(cloudRecordService.get_grantID(), camera.getMacAddr());
                            // For example, [INACTIVE g1, INACTIVE g2] sends g1 with a listener
                            // that toasts on success and sends g2 with no listener. [ACTIVE,
                            // INACTIVE g3] toasts at once for the active item and sends g3 with no
                            // listener.
                            if (isFreeServiceSucess) {
                                RequestManager.getInstance().enqueue(RequestManager.createRequest(null, request).build());
                            } else {
                                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                                    @Override
                                    public void onResponseFailed(ResponseInfo responseInfo, int err_code, String err_msg) {

                                    }

                                    @Override
                                    public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                                        ToastUtil.showCenterToast(R.string.free_cloud_service_activated_successfully);
                                    }
                                }, request).build());
                            }
                            isFreeServiceSucess = true;
                        } else if (Constant.GRANT_STATUS_ACTIVE.equals(cloudRecordService.get_grantStatus())) {
                            if (!isFreeServiceSucess) {
                                ToastUtil.showCenterToast(R.string.free_cloud_service_activated_successfully);
                                isFreeServiceSucess = true;
                            }
                        }
                    }
                }

                @Override
                public void onError(Object object, int errno) {

                }
            });
        }
    }

    public void activateRichMediaFlow(final Camera camera) {
        if (camera == null) {
            return;
        }
        // Three conditions must hold: the helper check passes, getSupportRichMedia returns 1, and
        // the rich media list is non-empty. Only then is setCloudRtmp called.
        if (!CommonUtils.isSupportRichMediaActivate(camera)) {
            return;
        }
        Logger2.debug("", "activateRichMediaFlow=" + (1 == camera.getSupportRichMedia() && camera.getActiveGrant() != null && camera.getActiveGrant().getRichMediaServiceList().size() > 0));
        if (1 == camera.getSupportRichMedia() && camera.getActiveGrant() != null && camera.getActiveGrant().getRichMediaServiceList().size() > 0) {
            fosSdkMethod.setCloudRtmp(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object object) {
                    // This request is sent first, ahead of the grant activations, and its reply is
                    // ignored.
                    RichMediaActivateRequest clearLocalRequest = new RichMediaActivateRequest(camera, 2);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                        @Override
                        public void onResponseFailed(ResponseInfo responseInfo, int err_code, String err_msg) {

                        }

                        @Override
                        public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                        }
                    }, clearLocalRequest).build());
                    for (CloudRecordService cloudRecordService : camera.getActiveGrant().getRichMediaServiceList()) {
                        if (Constant.GRANT_STATUS_INACTIVE.equals(cloudRecordService.get_grantStatus())) {
                            ActivateGrantRequest request = new ActivateGrantRequest(cloudRecordService.get_grantID(), camera.getMacAddr());
                            // Every inactive rich media grant is sent with no listener, so its
                            // outcome is not observed.
                            RequestManager.getInstance().enqueue(RequestManager.createRequest(null, request).build());
                        }
                    }
                    // The toast appears as soon as the requests are queued, without waiting for
                    // replies and even when no grant was inactive.
                    ToastUtil.showCenterToast(R.string.free_cloud_service_activated_successfully);
                }

                @Override
                public void onError(Object object, int errno) {
                }
            });
        }

    }

    private String getFreeActivityCodes() {
        // Returns an empty string when there is no free service or no list. Otherwise it keeps
        // non-empty codes in first-seen order without duplicates; for example, items A, empty, A,
        // B give "A,B".
        if (freeService == null || freeService.getMultiFreeServiceList() == null) {
            return "";
        }
        List<String> activityCodes = new ArrayList<>();
        for (CloudFreeServiceItem freeServiceItem : freeService.getMultiFreeServiceList()) {
            if (freeServiceItem != null && !TextUtils.isEmpty(freeServiceItem.getActivityCode()) && !activityCodes.contains(freeServiceItem.getActivityCode())) {
                activityCodes.add(freeServiceItem.getActivityCode());
            }
        }
        return TextUtils.join(",", activityCodes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_cloud_service_detail:
                // The dialog is dismissed before the action runs, so the action always starts
                // after the dialog has closed.
                dismiss();
                if (camera != null) {
                    handleServiceClick();
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MoreSetingDeviceEntry menuItem = (MoreSetingDeviceEntry) entries.get(position);
        // Tiles are identified by their label string resource, so a label's resource ID must stay
        // unique among the tiles.
        switch (menuItem.getTv_name()) {
            case R.string.notification_tittle:
                if (menuItem.isCheck()) {
                    DeviceSwitchHelper.turnOffPush(camera, null);
                } else {
                    DeviceSwitchHelper.turnOnPush(camera, null);
                }
                menuItem.setCheck(!menuItem.isCheck());
                entryAdapter.notifyDataSetChanged();
                break;
            case R.string.playback_tittle:
                dismiss();
                openPlayback();
                break;
            case R.string.roll_title:
                dismiss();
                ZendevoApplication.getInstance().putCache(Constant.CACHE_KEY_ROLL_CAMERA, camera);
                Intent rollIntent=new Intent(context, RollActivity.class);
                context.startActivity(rollIntent);
                break;
            case R.string.s_smart_detection:
                if (camera == null) {
                    return;
                }
                // When the camera is not awake and needs a login, the login runs on the background
                // executor. The screen below opens at once without waiting for it.
                if (!isCameraAwake(camera, context)) {
                    if (CommonUtils.shouldLogin(camera)) {
                        ActivityStack.backgroundExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                camera.login();
                            }
                        });
                    }
                }
                dismiss();
                AnalyticsTracker.getInstance().logCameraEvent("Ho_qu_alert", null, camera);
                // A sleeping camera is sent to the settings screen instead of alarm detection.
                // Both branches cache the camera under the same key first.
                if (camera.getAlexaState() != null && camera.getAlexaState() == EAlexaState.SLEEP) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                    Intent intent_unLogin = new Intent(context, CameraSettingActivity.class);
                    context.startActivity(intent_unLogin);
                } else {
                    ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                    Intent intent = new Intent(context, AlarmDetectionActivity.class);
                    context.startActivity(intent);
                }
                break;
            case R.string.setting_tittle:
                dismiss();
                ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                Intent intent = new Intent(context, CameraSettingActivity.class);
                context.startActivity(intent);
                ActivityStack.settingEntrySource = 6;
                AnalyticsTracker.getInstance().logCameraEvent("Home_Popup_Setup", null, camera);
                break;
            case R.string.sleep_mode_tittle:
                // When the camera is offline a toast is shown and the dialog stays open.
                if (checkOnlineOrToast(camera, context)) {
                    return;
                }
                if (CommonUtils.isSupportSleepSchedule(camera)) {
                    dismiss();
                    ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                    Intent sleep_mode = new Intent(context, SleepModeSettingActivity.class);
                    context.startActivity(sleep_mode);
                } else {
                    // The event name and the action both depend on the state before the tap:
                    // checked means sleeping, so the tap exits sleep. The check flag is flipped
                    // and the grid is redrawn without waiting for the device.
                    AnalyticsTracker.getInstance().logCameraEvent((menuItem.isCheck() ? "Ho_qu_hiber_off" : "Ho_qu_hiber_on"), null, camera);
                    if (menuItem.isCheck()) {
                        DeviceSwitchHelper.exitSleep(camera);
                    } else {
                        DeviceSwitchHelper.enterSleep(camera);
                    }
                    menuItem.setCheck(!menuItem.isCheck());
                    entryAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void openPlayback() {

        AnalyticsTracker.getInstance().logCameraEvent("home_playback", null, camera);
        // The playback screen reads both the camera and today's date from the cache, so both are
        // stored before it starts.
        ZendevoApplication.getInstance().putCache("global_current_camera", camera);
        CustomDateCalendar date = CalendarUtils.getCurrentDate();
        ZendevoApplication.getInstance().putCache("current_custom_date", date);
        Intent intent = new Intent(context, PlaybackManageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Selects what a tap on the cloud banner does; resolveServices sets the value and
     * handleServiceClick reads it.
     */
    private enum ECloudServiceEntryState {
        CURRENT_SERVICE,
        PAID_CONVERSION,
        FREE_SERVICE,
        NONE
    }
}
