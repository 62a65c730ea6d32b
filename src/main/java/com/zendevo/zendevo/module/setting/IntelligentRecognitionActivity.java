/*
 * Shows the current camera's smart detection switches in a grid and decides whether the
 * intelligent recognition cloud service is usable, offering setup, free activation or purchase
 * when it is not. Each resume runs initData: if the camera's service flag is already set, it
 * refreshes the switches and the setup tip; otherwise it fetches the cloud grant and, if no active
 * service is found, queries the free offer to choose what the bottom panel shows. The buy button
 * reads isNeedOpenIntelligentSwitch and mCurrentCloudServcer, which those requests fill in. Free
 * activation runs through FreeCloudServiceCallback and ActivationCompleteCallback, which call back
 * into activateRichMediaFlow and activateCloudRecordFlow.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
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
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.SmartSwitch;
import com.zendevo.zendevo.module.ai.AiClassificationEditActivity;
import com.zendevo.zendevo.module.ai.SelectAIClassificationActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.alert.CustomAIDetectionActivity;
import com.zendevo.zendevo.module.setting.alert.IntelligentDetectionActivity;
import com.fossdk.sdk.ipc.PedestrianDetectConfig;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AiLabelManager;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import log.Logger2;

import prefs.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import request.ActivateGrantRequest;
import request.AiLabelsRequest;
import request.CloudGrantRequest;
import request.CloudServiceQueryRequest;
import request.CloudServiceRequest;
import request.FreeCloudActivateRequest;
import request.GetSmartSwitchRequest;
import request.RichMediaActivateRequest;
import request.SetSmartSwitchRequest;
import request.SmartLabelRequest;

import adapter.SmartSwitchAdapter;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class IntelligentRecognitionActivity extends BaseActivity {

    /**
     * SDK wrapper for direct camera calls (RTMP setup, detection configs, CGI); it is created in
     * initControl, so every method that uses it needs initControl to have run first.
     */
    private CameraSdkApi2 cameraSdkApi;
    /**
     * Camera read from the application cache in initControl; initData, loadSmartSwitchStatus and
     * the tip and navigation helpers return early when it is null.
     */
    private Camera currCam;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.gridView_smart_switch)
    GridView gridView_smart_switch;
    @BindView(R.id.tv_custom_ai_detection_entrance)
    TextView tv_custom_ai_detection_entrance;
    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;
    @BindView(R.id.tv_navigate_save)
    TextView tv_navigate_save;
    @BindView(R.id.ll_intelligent_recognition_buy)
    View ll_intelligent_recognition_buy;
    @BindView(R.id.btn_intelligent_recognition_buy)
    Button btn_intelligent_recognition_buy;
    @BindView(R.id.tv_intelligent_recognition_note)
    TextView tv_intelligent_recognition_note;
    @BindView(R.id.tv_intelligent_recognition_tip)
    TextView tv_intelligent_recognition_tip;


    /**
     * A new adapter is built on every loadSmartSwitchStatus call; initData's else branch needs one
     * to exist before it disables the switches.
     */
    private SmartSwitchAdapter switchAdapter;
    /**
     * Label id sent with SmartLabelRequest on every switch toggle; it comes from the launching
     * intent, is replaced in onNewIntent, and is null when the extra is absent.
     */
    private String customLabelId;

    private final String TAG = "IntelligentRecognitionActivity";
    /**
     * Computed once in initControl; getPredestrianOrFaceConfig checks pedestrian support first, so
     * face detection is queried only when pedestrian detection is unsupported.
     */
    private boolean isSupportPedestrianDetect = false;
    private boolean isSupportFaceDetect = false;
    /**
     * Last reply from getFreeCloudServiceSate, used by the buy button to choose between free
     * activation and the purchase page; it stays null until that request succeeds.
     */
    CurrentCloudServcer mCurrentCloudServcer;
    /**
     * Set only by showIntelligentSwitchTip and cleared at the start of each initData; when true,
     * the buy button opens the detection settings instead of buying or activating.
     */
    private boolean isNeedOpenIntelligentSwitch = false;


    @Override
    public void create() {
        setContentView(R.layout.intelligent_recognition_view);
        ButterKnife.bind(this);
        // Added here and removed in destroy, so the shared activity list follows this screen's
        // life.
        ActivityStack.activities.add(this);
        customLabelId = getIntent().getStringExtra("extra_custom_ai_guide_label_id");
        // The custom AI entrance and its note follow the same global flag, read once at creation.
        tv_custom_ai_detection_entrance.setVisibility(ActivityStack.showCustomAiEntrance ? View.VISIBLE : View.GONE);
        tv_intelligent_recognition_note.setVisibility(ActivityStack.showCustomAiEntrance ? View.VISIBLE : View.GONE);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    /**
     * Sets up SDK access, the camera, the capability flags and the static texts; it must run
     * before initData, which relies on currCam and switchAdapter.
     */
    private void initControl() {
        cameraSdkApi = new FosSDKMethodImpl();
        // Later lines call methods on currCam without a null check, so this cache entry must be
        // present.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera",
                false);
        isSupportPedestrianDetect = CommonUtils.isPedestrianDetectSupported(currCam);
        isSupportFaceDetect = CommonUtils.isFaceDetectSupported(currCam);

        tv_navigate_save.setText(R.string.iot_rule_manage_edit_smart);
        navigate_title.setText(R.string.activity_alarm_detection_setting_tip2);

        // Draws the grid from the switches already stored on the camera, before any network
        // refresh.
        loadSmartSwitchStatus();
        // The cloud service query runs only when the camera has no cloud service list yet.
        if (currCam.getCurrentCloudServcerList() == null) {
            getCloudServiceState();
        }
    }

    /**
     * Runs on every resume, so it first resets the panel and the setup flag left over from the
     * previous pass.
     */
    private void initData() {
        if (currCam == null) {
            return;
        }
        // Hiding the panel first keeps an old panel from showing while new requests are in flight.
        if (ll_intelligent_recognition_buy != null) {
            ll_intelligent_recognition_buy.setVisibility(View.GONE);
        }
        isNeedOpenIntelligentSwitch = false;
        // If the camera's flag is already true, the grant request is skipped entirely.
        if (currCam.isIntelligentCloudService()) {
            if (ll_intelligent_recognition_buy != null) {
                ll_intelligent_recognition_buy.setVisibility(View.GONE);
            }
            getSmartSwitchStatus(currCam);
            loadOpenMotionSwitchTip();
        } else {

            // The switches stay disabled until the grant reply arrives and are re-enabled only if
            // an active service is found.
            switchAdapter.setSwitchesEnabled(false);

            CloudGrantRequest request = new CloudGrantRequest(currCam);
            RequestManager.getInstance().enqueue(
                    RequestManager.createRequest(
                            new ResponseListener() {
                                @Override
                                public void onResponseSucceed(ResponseInfo info, Object result) {
                                    // Reads the grant from currCam once the request returns; an
                                    // empty list leaves isSupportIntelligent false and leads to
                                    // the free-service query.
                                    List<CloudRecordService> richMediaServiceList = currCam.getActiveGrant().getRichMediaServiceList();
                                    boolean isSupportIntelligent = false;
                                    // only the first intelligent recognition service decides
                                    for (CloudRecordService richMediaService : richMediaServiceList) {
                                        if (!richMediaService.isIntelligentRecognition()) {
                                            continue;
                                        }
                                        // Example: the services [plain, intelligent PENDING,
                                        // intelligent ACTIVE] stop at the second entry, so the
                                        // result is false even though a later one is active.
                                        if (Constant.GRANT_STATUS_ACTIVE.equals(richMediaService.get_grantStatus())) {
                                            isSupportIntelligent = true;
                                        }
                                        break;
                                    }
                                    // Stored on the camera so the next initData on this screen
                                    // takes the fast branch.
                                    currCam.setIntelligentCloudService(isSupportIntelligent);
                                    if (isSupportIntelligent) {
                                        if (ll_intelligent_recognition_buy != null) {
                                            ll_intelligent_recognition_buy.setVisibility(View.GONE);
                                        }
                                        getSmartSwitchStatus(currCam);
                                        loadOpenMotionSwitchTip();
                                    } else {
                                        getFreeCloudServiceSate(currCam);
                                    }
                                    if (null != switchAdapter) {
                                        switchAdapter.setSwitchesEnabled(isSupportIntelligent);
                                    }
                                }

                                // On failure, the panel stays hidden and the switches stay
                                // disabled.
                                @Override
                                public void onResponseFailed(ResponseInfo info, int statusCode, String errMsg) {
                                }
                            }
                            , request).build()
            );
        }
    }

    /**
     * Called by ActivationCompleteCallback once a free service is granted; it returns early unless
     * the camera exists and supports rich media.
     */
    public void activateRichMediaFlow(Camera camera) {
        if (camera == null) {
            return;
        }

        if (!CommonUtils.isRichMediaSupported(camera)) {
            return;
        }

        // Runs only when the camera reports rich-media support value 1 and has at least one
        // rich-media grant.
        if (1 == camera.getSupportRichMedia() && camera.getActiveGrant() != null && camera.getActiveGrant().getRichMediaServiceList().size() > 0) {
            // The cloud RTMP setting on the camera must succeed before any grant is activated; a
            // failure still refreshes the screen through initData, while onError does nothing.
            cameraSdkApi.setCloudRtmp(camera,
                    new CameraCallback() {
                        @Override
                        public void onFailure() {
                            initData();
                        }

                        @Override
                        public void onSuccess(Object obj) {

                            // Sent with a fixed argument of 2 and an empty listener, so its
                            // outcome does not affect the screen.
                            RichMediaActivateRequest richMediaRequest = new RichMediaActivateRequest(camera, 2);
                            RequestManager.getInstance().enqueue(
                                    RequestManager.createRequest(
                                            new ResponseListener() {
                                                @Override
                                                public void onResponseSucceed(ResponseInfo info, Object result) {
                                                }

                                                @Override
                                                public void onResponseFailed(ResponseInfo info, int statusCode, String errMsg) {
                                                }
                                            }
                                            , richMediaRequest).build()
                            );

                            // Each pending rich-media grant gets its own activation request;
                            // grants in any other status are left alone.
                            List<CloudRecordService> cloudServiceList = camera.getActiveGrant().getRichMediaServiceList();
                            for (CloudRecordService cloudRecordService : cloudServiceList) {
                                if (Constant.GRANT_STATUS_PENDING.equals(cloudRecordService.get_grantStatus())) {
                                    ActivateGrantRequest request = new ActivateGrantRequest(cloudRecordService.get_grantID(), camera.getMacAddr());
                                    RequestManager.getInstance().enqueue(RequestManager.createRequest(null, request).build());
                                }
                            }
                            // initData runs as soon as the requests are enqueued, not when they
                            // finish.
                            initData();
                        }

                        @Override
                        public void onError(Object obj, int errorCode) {
                        }
                    }
            );
        }
    }

    /**
     * Same RTMP-then-activate sequence for cloud recording grants, but it never calls initData and
     * its failure callbacks are empty.
     */
    public void activateCloudRecordFlow(Camera camera) {
        if (camera == null) {
            return;
        }
        if (camera.getActiveGrant() != null && camera.getActiveGrant().getCloudRecordServiceList().size() > 0) {
            cameraSdkApi.setCloudRtmp(camera,
                    new CameraCallback() {
                        @Override
                        public void onFailure() {

                        }

                        @Override
                        public void onSuccess(Object obj) {
                            List<CloudRecordService> cloudServiceList = camera.getActiveGrant().getCloudRecordServiceList();
                            // i records whether a pending grant has been seen: the first pending
                            // grant is sent with an empty listener and later ones with null; for
                            // example, the statuses [ACTIVE, PENDING, PENDING] send the second
                            // grant with the listener and the third without.
                            int i = 0;
                            for (CloudRecordService cloudRecordService : cloudServiceList) {
                                if (Constant.GRANT_STATUS_PENDING.equals(cloudRecordService.get_grantStatus())) {
                                    ActivateGrantRequest request = new ActivateGrantRequest(cloudRecordService.get_grantID(), camera.getMacAddr());
                                    if (i == 0) {
                                        RequestManager.getInstance().enqueue(
                                                RequestManager.createRequest(
                                                        new ResponseListener() {
                                                            @Override
                                                            public void onResponseSucceed(ResponseInfo info, Object result) {
                                                            }

                                                            @Override
                                                            public void onResponseFailed(ResponseInfo info, int statusCode, String errMsg) {
                                                            }
                                                        }
                                                        , request).build()
                                        );
                                        i = 1;
                                    } else {
                                        RequestManager.getInstance().enqueue(RequestManager.createRequest(null, request).build());
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Object obj, int errorCode) {

                        }
                    }
            );
        }
    }

    /**
     * Fetches the AI labels and rebuilds the grid only on success; a failure leaves the grid as it
     * was.
     */
    public void getAILabels() {
        AiLabelsRequest labelsRequest = new AiLabelsRequest();
        RequestManager.getInstance().enqueue(
                RequestManager.createRequest(
                        new ResponseListener() {
                            @Override
                            public void onResponseSucceed(ResponseInfo info, Object result) {
                                loadSmartSwitchStatus();
                            }

                            @Override
                            public void onResponseFailed(ResponseInfo info, int statusCode, String errMsg) {
                            }
                        }
                        , labelsRequest).build()
        );

    }

    /**
     * Skipped when there is no camera or MAC. Both outcomes rebuild the grid from currCam rather
     * than from the camera argument, so a failed request still redraws the current list.
     */
    public void getSmartSwitchStatus(Camera camera) {
        if (camera == null) {
            return;
        }
        if (TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }

        GetSmartSwitchRequest request = new GetSmartSwitchRequest(camera);
        RequestManager.getInstance().enqueue(
                RequestManager.createRequest(
                        new ResponseListener() {
                            @Override
                            public void onResponseSucceed(ResponseInfo info, Object result) {
                                loadSmartSwitchStatus();
                            }

                            @Override
                            public void onResponseFailed(ResponseInfo info, int statusCode, String errMsg) {
                                Logger2.error("", "getSmartSwitchStatus error:" + errMsg + " errorCode:" + statusCode);
                                loadSmartSwitchStatus();
                            }
                        }
                        , request).build()
        );
    }

    /**
     * Decides whether to show the setup tip; it only continues when currCam.getcheckHandle()
     * returns 2.
     */
    private void loadOpenMotionSwitchTip() {
        if (currCam == null) {
            return;
        }
        if (2 != currCam.getcheckHandle()) {
            return;
        }
        // If motion detection is off, the tip shows at once; if it is on, the pedestrian or face
        // config is checked next. The failure and error callbacks are empty, leaving the panel as
        // initData set it.
        cameraSdkApi.getMotionDetectConfig(currCam, new CameraCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(Object obj) {
                // Reads the result from currCam's detect config, not from obj.
                if (currCam.getDetectConfig().getMotionDetectConfig().enable == 0) {
                    showIntelligentSwitchTip();
                } else {
                    getPredestrianOrFaceConfig(currCam);
                }
            }

            @Override
            public void onError(Object obj, int errorCode) {

            }
        });
    }

    /**
     * Each call builds a new adapter and click listener from the camera's supported switches and
     * replaces the grid's adapter.
     */
    private void loadSmartSwitchStatus() {
        if (currCam == null) {
            return;
        }
        // Sorting a copy keeps the camera's own list in its original order.
        List<SmartSwitch> switches = new ArrayList<>();
        List<SmartSwitch> supportSwitches = currCam.getSupportSmartSwitches();
        switches.addAll(supportSwitches);

        Collections.sort(switches, new Comparator<SmartSwitch>() {
            @Override
            public int compare(SmartSwitch t1, SmartSwitch t2) {
                // Sorts by label id in ascending order: ids 5 and 3 give ceil(2) = 2, so 3 comes
                // first.
                return (int) Math.ceil(t1.getLabelId() - t2.getLabelId());
            }
        });

        switchAdapter = new SmartSwitchAdapter(this, switches);
        gridView_smart_switch.setAdapter(switchAdapter);

        switchAdapter.setOnSwitchClickListener((smartSwitch, switchValue) -> {
            // The add_ai entry opens the AI label picker instead of sending a switch request.
            if ("add_ai".equals(smartSwitch.getSwitch_name())) {
                AnalyticsTracker.getInstance().logCameraEvent("ai_search", null, currCam);

                // Example: with a limit of 3 and 3 labels already selected, a toast is shown and
                // the picker does not open.
                if (AiLabelManager.getInstance().selectedLabels.size() >= currCam.getCustomAILabelNumsLimit()) {
                    ToastUtil.showToastText(getString(R.string.s_exceed_count_tip));
                    return;
                }

                ActivityNavigator.startActivity(
                        IntelligentRecognitionActivity.this
                        , SelectAIClassificationActivity.class
                        , false, true);
            } else {
                // The progress stays up until the set request answers; the switch's stored value
                // changes and the grid redraws only on success.
                showProgress();
                // The label id is sent as a string, and the last argument is fixed at 1.
                SetSmartSwitchRequest request = new SetSmartSwitchRequest(currCam.getMacAddr(), smartSwitch.getSwitch_name(),
                        smartSwitch.getLabelId() + "", currCam.getOemCode(), switchValue, 1);

                RequestManager.getInstance().enqueue(
                        RequestManager.createRequest(
                                new ResponseListener() {
                                    @Override
                                    public void onResponseSucceed(ResponseInfo info, Object result) {
                                        smartSwitch.setSwitch_value(switchValue);
                                        switchAdapter.notifyDataSetChanged();
                                        hideProgress("");
                                    }

                                    @Override
                                    public void onResponseFailed(ResponseInfo info, int statusCode, String errMsg) {
                                        hideProgress("");
                                    }
                                }
                                , request).build()
                );

                // Enqueued right after the set request with no listener, whatever the set outcome,
                // using customLabelId, which may be null.
                RequestManager.getInstance().enqueue(
                        RequestManager.createRequest(
                                null
                                , new SmartLabelRequest(customLabelId, "fixed_label")
                        ).build());
            }
        });
    }

    /**
     * Handles four views: back with a slide-out animation, the edit screen, the three-way buy
     * button, and the custom AI entrance.
     */
    @OnClick({R.id.btn_navigate_left, R.id.ly_navigate_save, R.id.tv_custom_ai_detection_entrance, R.id.btn_intelligent_recognition_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_navigate_save:
                ActivityNavigator.startActivity(this, AiClassificationEditActivity.class, false, true);
                break;
            case R.id.btn_intelligent_recognition_buy:
                AnalyticsTracker.getInstance().logCameraEvent("NewH5_AISwitchSetup_Buy", null, currCam);
                // After a setup tip, the button opens the detection settings, putting currCam back
                // under the shared cache key first.
                if (isNeedOpenIntelligentSwitch) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                    ActivityNavigator.startActivity(this, IntelligentDetectionActivity.class, false, true);
                } else {
                    // Free activation applies only to the SMARTCUSTOMIZESERVICE activity in
                    // FREE_SERVICE status, the same test getFreeCloudServiceSate uses to show the
                    // free tip; anything else, including no reply yet, opens the purchase web
                    // page.
                    if (currCam != null && mCurrentCloudServcer != null && "SMARTCUSTOMIZESERVICE".equals(mCurrentCloudServcer.getActivityCode()) && mCurrentCloudServcer.getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                        activeFreeCloudService(currCam, mCurrentCloudServcer.getActivityCode());
                    } else {
                        String targetUrl = CommonUtils.getCloudServiceUrl(currCam, "PlanPage_PV_15");
                        Intent intent = new Intent();
                        intent.setClass(this, ThirdWebActivity.class);
                        intent.putExtra("redirectUrl", targetUrl);
                        intent.putExtra("extar_third_web_tittle", getString(R.string.s_smart_recognition_service));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_custom_ai_detection_entrance:
                AnalyticsTracker.getInstance().logCameraEvent("cloud_detect_ai_detect_entry_click", null, null);
                gotoCustomAIDetection();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the custom AI label flag in app settings on every visit, then opens the in-app custom
     * detection screen if the camera has custom AI enabled; otherwise it opens the cloud AI web
     * page for its MAC.
     */
    private void gotoCustomAIDetection() {

        if (currCam == null) {
            return;
        }

        new AppSettings(ZendevoApplication.getInstance()).setFlagByKey("sp_is_custom_ai_label", true);

        if (currCam.isEnableCustomAI()) {
            AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det", null, currCam);
            // Records, per camera MAC, that the new-label alarm setting has been clicked before
            // navigating.
            new AppSettings(ZendevoApplication.getInstance()).setFirstClickNewLabelAlarmSetting(currCam.getMacAddr(), true);
            ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
            ActivityNavigator.startActivity(this, CustomAIDetectionActivity.class, false);
        } else {
            String targetUrl = CommonUtils.getCloudAiUrl(currCam.getMacAddr());
            Intent intent = new Intent();
            intent.setClass(this, ThirdWebActivity.class);
            intent.putExtra("redirectUrl", targetUrl);
            startActivity(intent);
        }
    }

    /**
     * When this activity is reused with a new intent, the label id used by later switch toggles is
     * updated; the grid is not rebuilt here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        setIntent(intent);
        customLabelId = intent.getStringExtra("extra_custom_ai_guide_label_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs initData on every resume, so returning from the setup, purchase or activation screens
     * re-checks the service and the switches.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Queries the cloud service state by currCam's MAC; both callbacks are empty, so the reply
     * changes nothing on screen.
     */
    private void getCloudServiceState() {
        CloudServiceQueryRequest request = new CloudServiceQueryRequest(currCam.getMacAddr());
        RequestManager.getInstance().enqueue(
                RequestManager.createRequest(
                        new ResponseListener() {
                            @Override
                            public void onResponseSucceed(ResponseInfo info, Object result) {

                            }

                            @Override
                            public void onResponseFailed(ResponseInfo info, int statusCode, String errMsg) {
                            }
                        }
                        , request).build()
        );
    }

    /**
     * Asks for the camera's free cloud offer and stores the reply in mCurrentCloudServcer for the
     * buy button.
     */
    public void getFreeCloudServiceSate(Camera camera) {
        if (camera == null) {
            return;
        }
        CloudServiceRequest request = new CloudServiceRequest(camera.getMacAddr());
        RequestManager.getInstance().enqueue(
                RequestManager.createRequest(
                        new ResponseListener() {
                            @Override
                            public void onResponseSucceed(ResponseInfo info, Object result) {
                                CurrentCloudServcer currentCloudServcer = (CurrentCloudServcer) result;
                                mCurrentCloudServcer = currentCloudServcer;
                                // A free SMARTCUSTOMIZESERVICE offer switches the panel to the
                                // free activation texts; any other reply, or a failure, shows the
                                // panel with its current texts.
                                if ("SMARTCUSTOMIZESERVICE".equals(currentCloudServcer.getActivityCode()) && currentCloudServcer.getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                                    showActiveFreeSmartPushTip();
                                } else {
                                    if (ll_intelligent_recognition_buy != null) {
                                        ll_intelligent_recognition_buy.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void onResponseFailed(ResponseInfo info, int statusCode, String errMsg) {
                                if (ll_intelligent_recognition_buy != null) {
                                    ll_intelligent_recognition_buy.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        , request).build()
        );
    }

    /**
     * Needs a camera, a MAC and an activity code, and returns silently before showing the progress
     * if any is missing. The progress is later hidden by FreeCloudServiceCallback on failure or by
     * ActivationCompleteCallback after the grant request.
     */
    private void activeFreeCloudService(Camera camera, String activityCode) {
        if (camera == null) {
            return;
        }
        if (TextUtils.isEmpty(camera.getMacAddr())) return;
        if (TextUtils.isEmpty(activityCode)) return;
        AnalyticsTracker.getInstance().logCameraEvent("ActivateFreeCloudService", null, camera);

        showProgress();
        FreeCloudActivateRequest freeCloudActivateRequest = new FreeCloudActivateRequest(camera, activityCode);
        RequestManager.getInstance().enqueue(
                RequestManager.createRequest(
                        new FreeCloudServiceCallback(this, camera), freeCloudActivateRequest).build()
        );
    }

    /**
     * Puts the panel into setup mode; the flag it sets makes the next buy click open the detection
     * settings.
     */
    private void showIntelligentSwitchTip() {
        isNeedOpenIntelligentSwitch = true;
        if (ll_intelligent_recognition_buy != null) {
            ll_intelligent_recognition_buy.setVisibility(View.VISIBLE);
        }
        if (tv_intelligent_recognition_tip != null) {
            tv_intelligent_recognition_tip.setText(R.string.intelligent_recognition_buy_tip1);
        }
        if (btn_intelligent_recognition_buy != null) {
            btn_intelligent_recognition_buy.setText(R.string.s_set_up);
        }
    }

    /**
     * Shows the free offer texts without setting isNeedOpenIntelligentSwitch, so the next buy
     * click goes on to the free activation check.
     */
    private void showActiveFreeSmartPushTip() {
        if (ll_intelligent_recognition_buy != null) {
            ll_intelligent_recognition_buy.setVisibility(View.VISIBLE);
        }
        if (tv_intelligent_recognition_tip != null) {
            tv_intelligent_recognition_tip.setText(R.string.free_smart_push_detail_tip);
        }
        if (btn_intelligent_recognition_buy != null) {
            btn_intelligent_recognition_buy.setText(R.string.camera_list_go_free_service);
        }
    }

    /**
     * The pedestrian config is checked when both detections are supported; only an enabled config
     * shows the setup tip, and every failure callback is empty.
     */
    private void getPredestrianOrFaceConfig(Camera camera) {
        if (camera == null) return;
        if (isSupportPedestrianDetect) {
            cameraSdkApi.getPedestrianDetectConfig(camera.getHandlerNO(), new CameraCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(Object msg) {
                    // A null message or a config that is not enabled leaves the panel unchanged.
                    PedestrianDetectConfig pedestrianDetectConfig = null;
                    if (msg != null) {
                        pedestrianDetectConfig = (PedestrianDetectConfig) msg;
                        if (pedestrianDetectConfig != null && 1 == pedestrianDetectConfig.isEnable) {
                            showIntelligentSwitchTip();
                        }
                    }
                }

                @Override
                public void onError(Object obj, int errorCode) {

                }
            });
        } else if (isSupportFaceDetect) {
            cameraSdkApi.doCgi(camera, "cmd=getFaceDetectConfig", new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object msg) {
                    String result = msg.toString();
                    Logger2.debug("", "getFaceDetectConfig" + result);
                    try {
                        // Takes the value between the isEnable tags; 10 is the length of the
                        // opening tag, so '<isEnable>1</isEnable>' yields '1'. A non-numeric value
                        // throws and is caught, leaving the panel unchanged.
                        if (result.contains("<isEnable>") && result.contains("</isEnable>")) {
                            int startIndex = result.indexOf("<isEnable>");
                            int endIndex = result.indexOf("</isEnable>");
                            if (1 == Integer.parseInt(result.substring(startIndex + 10, endIndex))) {
                                showIntelligentSwitchTip();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Object obj, int errorCode) {

                }
            });
        }
    }
}
