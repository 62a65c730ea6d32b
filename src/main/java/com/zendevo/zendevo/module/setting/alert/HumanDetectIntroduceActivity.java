/*
 * Shows an introduction screen for human detection and drives its activation for the cached
 * current camera. initControl reads an event number, optional cloud service JSON and an optional
 * PedestrianDetectConfig from the extras, and picks which controls are shown. Tapping activate
 * either first queries and activates cloud grants (queryIpcValidGrant, then the rich media and
 * cloud record flows) or goes straight to licensing. Licensing takes one of two routes by
 * detection type: the AHYT route fetches device info, gets a license from the server and writes it
 * to the device before calling setHumanDetectLicense, while other types call setHumanDetectLicense
 * at once. setHumanDetectLicense ends by opening IntelligentDetectionActivity or by closing this
 * screen.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.EPedestrianDetectType;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.fossdk.sdk.ipc.PedestrianDetectConfig;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import request.HumanDetectLicenseRequest;
import request.ActivateGrantRequest;
import request.CloudGrantRequest;
import request.RichMediaActivateRequest;
import request.DetectEnableRequest;
import request.LicenseActivateRequest;

import net.UrlBuilder;
import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import log.Logger2;

public class HumanDetectIntroduceActivity extends BaseActivity {
    /**
     * Log tag, used only when getAiWinnLicenseDeviceInfo finds no camera.
     */
    private final String TAG = "HumanDetectIntroduceActivity";
    @BindView(R.id.tv_human_detect_protocol)
    TextView tv_human_detect_protocol;
    @BindView(R.id.btn_human_free_active)
    Button btn_human_free_active;
    @BindView(R.id.rl_cloud_service_operate)
    View rl_cloud_service_operate;
    /**
     * Camera read from the application cache in create and shared by every request and SDK call in
     * this activity.
     */
    private Camera currCam;
    private CameraSdkApi2 sdkMethod;
    /**
     * Set only for event 3; a non-empty value makes the activate click go through the cloud grant
     * query first.
     */
    private String cloud_service_json;
    private static final String HUMAN_CLOUD_SERVICE = "active_cloud_service";
    private static final String HUMAN_DETECT_DIRECT_EVENT = "direct_event";
    /**
     * These three values are compared with the int stored under HUMAN_DETECT_DIRECT_EVENT in
     * initControl to decide which controls are visible.
     */
    private int BUY_CLOUD_SERVICE = 1;
    private int ACTIVE_HUMAN_DETECT = 2;
    private int ACTIVE_CLOUD_AND_HUMAN_DETECT = 3;
    private static final int SET_TAG_SUCC = 2;
    private static final String HUMAN_DETECT_CONFIG = "human_detect_config";
    /**
     * Detection config passed in through the extras; when present, setHumanDetectLicense enables
     * it on the device before activating the license.
     */
    private PedestrianDetectConfig _pedestrianConfig;

    /**
     * True when the camera's sensorType is 21; getAiWinnLicenseDeviceInfo then requests license
     * type "1" instead of "2".
     */
    private boolean is_400w_device = false;

    @Override
    public void create() {
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(R.layout.human_detect_introduce_view);
        // Binding has to happen before initControl, which changes the visibility of the bound
        // button and view.
        ButterKnife.bind(this);
        sdkMethod = new FosSDKMethodImpl();
        initControl();

        // Computed after initControl, but it is only read later in click-driven callbacks.
        if (currCam != null && currCam.getProductAllInfo() != null) {
            is_400w_device = currCam.getProductAllInfo().sensorType == 21 ? true : false;
        }
    }

    private void initControl() {
        TextView navigate_title = findViewById(R.id.navigate_title);
        navigate_title.setText(getResources().getString(R.string.human_detect_introduce_title));
        Bundle bundle = this.getIntent().getExtras();
        // Without extras, the layout's own visibility stays as it is and no config is loaded.
        if (bundle != null) {
            // Bundle.getInt returns 0 for a missing key, and 0 matches none of the three events,
            // so the default visibility is kept.
            int event = bundle.getInt(HUMAN_DETECT_DIRECT_EVENT);

            if (BUY_CLOUD_SERVICE == event) {
                btn_human_free_active.setVisibility(View.GONE);
                rl_cloud_service_operate.setVisibility(View.VISIBLE);
            } else if (ACTIVE_HUMAN_DETECT == event) {
                btn_human_free_active.setVisibility(View.VISIBLE);
                rl_cloud_service_operate.setVisibility(View.GONE);
            } else if (ACTIVE_CLOUD_AND_HUMAN_DETECT == event) {
                // Only this event stores the cloud service JSON, so only it makes the activate
                // click run queryIpcValidGrant.
                cloud_service_json = bundle.getString(HUMAN_CLOUD_SERVICE);
                btn_human_free_active.setVisibility(View.VISIBLE);
                rl_cloud_service_operate.setVisibility(View.GONE);
            }  

            // Read whatever the event is; it may be null, and a null value selects the plain
            // license branch in setHumanDetectLicense.
            _pedestrianConfig = (PedestrianDetectConfig) bundle.getSerializable(HUMAN_DETECT_CONFIG);
        }

    }

    @OnClick({R.id.tv_human_detect_protocol, R.id.btn_cloud_service_operate, R.id.btn_human_free_active, R.id.btn_navigate_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.tv_human_detect_protocol:
                Intent intent = new Intent(this, ThirdWebActivity.class);
                String redirectUrl = UrlBuilder.getProtocolUrl(CommonUtils.getUrlParameter());
                intent.putExtra("redirectUrl", redirectUrl);
                startActivity(intent);
                break;
            case R.id.btn_human_free_active:
                // With cloud service JSON, the license work waits until a cloud grant has been
                // activated. Otherwise it starts at once, and the AHYT detect type takes the
                // device-license route.
                if (!TextUtils.isEmpty(cloud_service_json)) {
                    queryIpcValidGrant(currCam);
                } else {
                    if (CommonUtils.getPedestrianDetectType(currCam) == EPedestrianDetectType.AHYT.ordinal()) {
                        getAiWinnLicenseDeviceInfo();
                    } else {
                        setHumanDetectLicense(currCam.getMacAddr(), "3");
                    }
                }
                break;
            case R.id.btn_cloud_service_operate:
                // The camera is cached under Constant.b before the purchase page is opened.
                ZendevoApplication.getInstance().putCache(Constant.b, currCam);
                ActivityNavigator.startActivity(HumanDetectIntroduceActivity.this, CloudServiceProductH5Activity.class, false, null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void destroy() {
    }

    /**
     * Asks the server about the camera's cloud grant. Success starts both the rich media and the
     * cloud record activation one after the other, with no dependency between them; failure passes
     * the server message to hideProgress.
     */
    public void queryIpcValidGrant(final Camera camera) {
        if (camera == null) {
            return;
        }
        CloudGrantRequest _request = new CloudGrantRequest(camera);
        ResponseListener _listener = new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                activateRichMediaFlow(camera);
                activateCloudRecordFlow(camera);
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                hideProgress(errorMsg);
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(_listener, _request).build());
    }

    private void activateRichMediaFlow(final Camera camera) {
        if (null == camera) {
            return;
        }

        // canActivateRichMedia, getSupportRichMedia() == 1 and at least one rich media service are
        // all required before the device is configured.
        if (!CommonUtils.canActivateRichMedia(camera)) {
            return;
        }

        if (1 == camera.getSupportRichMedia()) {
            if (null != camera.getActiveGrant() && camera.getActiveGrant().getRichMediaServiceList().size() > 0) {
                // The server-side requests are sent only after the device accepts setCloudRtmp;
                // device errors and failures end silently.
                sdkMethod.setCloudRtmp(camera, new CameraCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The result of this request is ignored on both success and failure.
                        RichMediaActivateRequest richMediaRequest = new RichMediaActivateRequest(camera, 2);
                        ResponseListener listener = new ResponseListener() {
                            @Override
                            public void onResponseSucceed(ResponseInfo info, Object data) {

                            }

                            @Override
                            public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {

                            }
                        };
                        RequestManager.getInstance().enqueue(RequestManager.createRequest(listener, richMediaRequest).build());

                        // Each rich media grant whose status equals Constant.s gets its own
                        // activation request, sent without a listener.
                        for (CloudRecordService grant : camera.getActiveGrant().getRichMediaServiceList()) {
                            if (Constant.s.equals(grant.get_grantStatus())) {
                                ActivateGrantRequest activateGrantRequest = new ActivateGrantRequest(grant.get_grantID(),
                                        camera.getMacAddr());
                                RequestManager.getInstance().enqueue(RequestManager.createRequest(null, activateGrantRequest).build());
                            }
                        }
                    }

                    @Override
                    public void onError(Object data, int errorCode) {

                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        }
    }

    /**
     * Configures the device through activeKVSConfig, then activates each matching cloud record
     * grant; success of the first activation leads into the human detect license chain.
     */
    private void activateCloudRecordFlow(final Camera camera) {
        if (null == camera) {
            return;
        }
        if (null != camera.getActiveGrant()) {
            if (camera.getActiveGrant().getCloudRecordServiceList().size() > 0) {
                sdkMethod.activeKVSConfig(camera, new CameraCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // only the first activated grant continues with the human detect activation
                        boolean is_has_send_pro = false;
                        for (CloudRecordService grant : camera.getActiveGrant().getCloudRecordServiceList()) {
                            if (Constant.s.equals(grant.get_grantStatus())) {
                                ActivateGrantRequest activateGrantRequest = new ActivateGrantRequest(grant.get_grantID(),
                                        camera.getMacAddr());     
                                if (is_has_send_pro == false) {
                                    is_has_send_pro = true;
                                    ResponseListener listener = new ResponseListener() {
                                        @Override
                                        public void onResponseSucceed(ResponseInfo info, Object data) {
                                            // Same AHYT choice as in onClick, reached here only
                                            // after the first matching grant is activated.
                                            if (CommonUtils.getPedestrianDetectType(currCam) == EPedestrianDetectType.AHYT.ordinal()) {   
                                                getAiWinnLicenseDeviceInfo();
                                            } else {
                                                setHumanDetectLicense(currCam.getMacAddr(), "3");
                                            }
                                        }

                                        @Override
                                        public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {

                                        }
                                    };
                                    RequestManager.getInstance().enqueue(RequestManager.createRequest(listener, activateGrantRequest).build());
                                } else {
                                    RequestManager.getInstance().enqueue(RequestManager.createRequest(null, activateGrantRequest).build());
                                }
                            }
                        }
                        // Runs after the loop whether or not any grant matched.
                        hideProgress("");
                    }

                    @Override
                    public void onError(Object data, int errorCode) {

                    }

                    @Override
                    public void onFailure() {
                        hideProgress("");
                    }
                });
            }
        }
    }

    /**
     * Final step of every route. With a config, it first enables detection on the device and then
     * activates the license on the server; license success opens IntelligentDetectionActivity and
     * closes this screen, while failure only closes it.
     */
    private void setHumanDetectLicense(final String macAddress, final String licenseType) {
        // Empty inputs return without hiding progress or showing a toast.
        if (TextUtils.isEmpty(macAddress) || TextUtils.isEmpty(licenseType)) {
            return;
        }

        Camera camera = currCam;

        // A missing camera is treated as a failed activation: toast, then close.
        if (null == camera) {
            hideProgress();
            ToastUtil.showCenterToast(R.string.activate_failed);
            finish();
            return;
        }
        if (null != _pedestrianConfig) {   
            // Changes the config received through the extras so that the device gets it with
            // detection switched on.
            _pedestrianConfig.isEnable = 1;
            sdkMethod.setPedestrianDetectConfig(camera.getHandlerNO(), _pedestrianConfig, new CameraCallback() {
                @Override
                public void onSuccess(Object data) {   
                    LicenseActivateRequest request = new LicenseActivateRequest(macAddress, licenseType);
                    ResponseListener _listener = new ResponseListener() {
                        @Override
                        public void onResponseSucceed(ResponseInfo info, Object data) {
                            hideProgress();
                            Intent in = new Intent(HumanDetectIntroduceActivity.this, IntelligentDetectionActivity.class);
                            startActivity(in);
                            finish();
                        }

                        @Override
                        public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                            hideProgress();
                            finish();
                        }
                    };
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(_listener, request).build());

                    // The detect enable request is enqueued with no listener right after the
                    // license request, without waiting for that request's reply.
                    DetectEnableRequest detectEnableRequest = new DetectEnableRequest(currCam.getMacAddr(),
                            0,1);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(null, detectEnableRequest).build());
                }

                @Override
                public void onError(Object data, int errorCode) {
                    // Device errors only show a toast; the screen stays open.
                    ToastUtil.showCenterToast(R.string.activate_failed);
                }

                @Override
                public void onFailure() {
                    ToastUtil.showCenterToast(R.string.activate_failed);
                }
            });
        } else {
            // Without a config, the device is not touched and only the license request is sent.
            LicenseActivateRequest request = new LicenseActivateRequest(macAddress, licenseType);
            ResponseListener _listener = new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo info, Object data) {
                    hideProgress();
                    Intent in = new Intent(HumanDetectIntroduceActivity.this, IntelligentDetectionActivity.class);
                    startActivity(in);
                    finish();
                }

                @Override
                public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                    hideProgress();
                    finish();
                }
            };
            RequestManager.getInstance().enqueue(RequestManager.createRequest(_listener, request).build());
        }
    }

    /**
     * First step of the AHYT route: reads device info from the camera, asks the server for a
     * license for it, then writes that license back to the device.
     */
    private void getAiWinnLicenseDeviceInfo() {
        if (currCam == null) {
            Logger2.debug(TAG, "camera is null");
            return;
        }
        // Progress is shown here, and each later failure callback in the chain hides it.
        showProgress();
        sdkMethod.getHumanShapeLicense(currCam.getHandlerNO(), new CameraCallback() {
            @Override
            public void onSuccess(Object data) {
                String _deviceInfo = (String) data;
                // Empty device info stops the chain at this point.
                if (!TextUtils.isEmpty(_deviceInfo)) {
                    // For example, a camera with sensorType 21 sends "1"; any other camera sends
                    // "2".
                    getHumanDetectLicense(_deviceInfo, currCam.getMacAddr(), is_400w_device ? "1" : "2");
                }
            }

            @Override
            public void onError(Object data, int errorCode) {
                hideProgress();
            }

            @Override
            public void onFailure() {
                hideProgress();
            }
        });
    }

    /**
     * Sends device info, MAC and type to the server; a non-empty license string in the reply is
     * passed to activeHumanDetect.
     */
    private void getHumanDetectLicense(String deviceInfo, String cameraMac, String type) {
        if (TextUtils.isEmpty(deviceInfo) || TextUtils.isEmpty(cameraMac) || TextUtils.isEmpty(type)) {
            return;
        }
        HumanDetectLicenseRequest humanDetectLicenseRequest = new HumanDetectLicenseRequest(deviceInfo, cameraMac, type);
        ResponseListener _listener = new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                String _license = (String) data;
                if (!TextUtils.isEmpty(_license)) {
                    activeHumanDetect(_license);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                hideProgress();
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(_listener, humanDetectLicenseRequest).build());
    }

    private void activeHumanDetect(String license) {
        if (TextUtils.isEmpty(license)) {
            return;
        }
        // Device success calls setHumanDetectLicense with "3" and onFailure calls it with "4";
        // onError stops the chain.
        sdkMethod.setHumanShapeLicense(currCam.getHandlerNO(), license, new CameraCallback() {
            @Override
            public void onSuccess(Object data) {
                setHumanDetectLicense(currCam.getMacAddr(), "3");
            }

            @Override
            public void onError(Object data, int errorCode) {

            }

            @Override
            public void onFailure() {   
                setHumanDetectLicense(currCam.getMacAddr(), "4");
            }
        });
    }

    /**
     * Shorthand for the base class hideProgress with an empty message.
     */
    private void hideProgress() {
        hideProgress("");
    }
}
