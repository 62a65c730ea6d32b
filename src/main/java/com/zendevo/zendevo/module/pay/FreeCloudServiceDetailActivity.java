/*
 * Shows a free cloud service offer for one camera and lets the user either skip it or activate it.
 * create() reads the service passed in the intent, finds the matching camera among
 * ActivityStack.activeDevices by MAC address and picks the overseas or domestic artwork; onClick
 * then drives the flow. Activation first sends a FreeCloudActivateRequest. On success it runs the
 * rich-media step and then the cloud-record step, and each step asks the camera through
 * _fosSDKMethod to set its cloud RTMP before enqueuing ActivateGrantRequests for inactive grants.
 * currCam, freeCloudServcer and _fosSDKMethod are set in create() and read by the click and
 * activation methods.
 */
package com.zendevo.zendevo.module.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import request.FreeCloudActivateRequest;
import request.ActivateGrantRequest;
import request.RichMediaActivateRequest;

import net.UrlBuilder;
import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class FreeCloudServiceDetailActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tv_free_cloud_service)
    TextView tv_free_cloud_service;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout btnNavigateLeft;
    @BindView(R.id.chk_view)
    CheckedTextView chk_view;
    @BindView(R.id.iv_free_cloud_service_icon)
    ImageView iv_free_cloud_service_icon;
    /**
     * The camera from ActivityStack.activeDevices whose MAC matches the passed service. It stays
     * null when none matches, and then the activate button neither activates nor closes the
     * screen.
     */
    private Camera currCam;

    /**
     * The service passed in the intent extras under current_free_cloud_service. It supplies the
     * MAC used to find currCam and the activity code sent to the server.
     */
    private CurrentCloudServcer freeCloudServcer;
    /**
     * Created in initControl() during create(), before any click can reach the activation methods
     * that use it.
     */
    private CameraSdkApi2 _fosSDKMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void create() {
        setContentView(R.layout.free_cloud_service_detail);
        ButterKnife.bind(this);
        // The contains check keeps the activity from being registered twice if create() runs
        // again; destroy() removes it.
        if (!ActivityStack.activities.contains(this)) {
            ActivityStack.activities.add(this);
        }

        // initControl() writes to the bound title view, so it must run after ButterKnife.bind.
        initControl();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            freeCloudServcer = (CurrentCloudServcer) b.getSerializable("current_free_cloud_service");
            if (freeCloudServcer != null) {
                // Matching is by exact MAC string, and the first match wins.
                for (Camera cam : ActivityStack.activeDevices) {
                    if (cam.getMacAddr().equals(freeCloudServcer.getMacAddr())) {
                        currCam = cam;
                        break;
                    }
                }
            }
        }
        // The back arrow is hidden on this screen, even though its click is still routed to
        // onClick.
        btnNavigateLeft.setVisibility(View.GONE);

        if (CommonUtils.isOverseas()) {
            iv_free_cloud_service_icon.setBackgroundResource(R.drawable.pic_get_free_cloud_service_aws);
        } else {
            iv_free_cloud_service_icon.setBackgroundResource(R.drawable.pic_get_free_cloud_service_cn);
        }
    }

    /**
     * Receives clicks from all four bound views through the binding class and tells them apart by
     * view id.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.chk_view:
                // CheckedTextView does not toggle itself on click, so the state is flipped here. A
                // checked box means the user chose to skip.
                chk_view.setChecked(!chk_view.isChecked());
                break;
            case R.id.btn_activate_free_service:
                // With the box checked, the button acts as Skip: it logs the skip event and closes
                // without contacting the server.
                if (chk_view.isChecked()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", "添加设备Skip按钮");
                    bundle.putString("item_id", "1052");
                    AnalyticsTracker.getInstance().logEvent("c_adddevice_freeservice_skip", bundle);
                    finish();
                    return;
                }
                // Both values are needed: currCam supplies the camera, and freeCloudServcer
                // supplies the activity code. If either is null, the click is ignored and the
                // screen stays open.
                if (currCam != null && freeCloudServcer != null) {
                    activeFreeCloudService(currCam, freeCloudServcer.getActivityCode());
                }
                break;
            case R.id.tv_learn_more:
                Intent intent = new Intent(this, ThirdWebActivity.class);
                // The same overseas flag that picks the artwork also picks which free cloud
                // service page opens.
                intent.putExtra("redirectUrl", UrlBuilder.getFreeCloudServiceUrl(CommonUtils.isOverseas()));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void destroy() {
        if (ActivityStack.activities.contains(this)) {
            ActivityStack.activities.remove(this);
        }
    }

    private void initControl() {
        _fosSDKMethod = new FosSDKMethodImpl();
        navigate_title.setText(R.string.cloud_service_detail_title);
    }

    /**
     * Validates the camera and the code, then sends FreeCloudActivateRequest while showing
     * progress. A failure hides the progress and closes the screen. A success runs the rich-media
     * step before the cloud-record step, and only the cloud-record step closes the screen. An
     * empty MAC or activity code returns before any logging or progress.
     */
    private void activeFreeCloudService(final Camera camera, String activityCode) {
        if (camera == null
                || TextUtils.isEmpty(camera.getMacAddr())
                || TextUtils.isEmpty(activityCode)) {
            return;
        }
        AnalyticsTracker.getInstance().logCameraEvent("ActivateFreeCloudService", null, camera);
        // The progress shown here is hidden in both response callbacks.
        showProgress();
        FreeCloudActivateRequest freeCloudActivateRequest = new FreeCloudActivateRequest(camera, activityCode);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo httpResponnse, int rsp, String label) {
                hideProgress("");
                finish();
            }

            @Override
            public void onResponseSucceed(ResponseInfo httpResponnse, Object rsp) {
                hideProgress("");
                //处理多媒体
                activateRichMediaFlow(camera);
                //处理云录像
                activateCloudRecordFlow(camera);
            }
        }, freeCloudActivateRequest).build());

    }

    /**
     * For a non-null camera, closes the screen on every outcome: when the grant has no
     * cloud-record services, or when setCloudRtmp reports an error, a failure or success. On
     * success, each service whose grant status is inactive gets an ActivateGrantRequest first.
     */
    public void activateCloudRecordFlow(Camera camera) {
        if (camera == null) {
            return;
        }
        if (camera.getActiveGrant() != null && camera.getActiveGrant().getCloudRecordServiceList().size() > 0) {
            final Camera mCurrCamera = camera;
            _fosSDKMethod.setCloudRtmp(camera, new CameraCallback() {
                @Override
                public void onError(Object bg, int chr) {
                    finish();
                }

                @Override
                public void onSuccess(Object camObj) {
                    //避免重复toast
                    boolean isToast = true;

                    // Only the first inactive grant's request carries a listener, and it toasts on
                    // success, so the user sees at most one toast. For example, with three
                    // inactive grants, the first request can toast and the other two are sent with
                    // no listener.
                    for (CloudRecordService cloudRecordService : mCurrCamera.getActiveGrant().getCloudRecordServiceList()) {
                        if (Constant.GRANT_STATUS_INACTIVE.equals(cloudRecordService.get_grantStatus())) {
                            ActivateGrantRequest activateGrantRequest = new ActivateGrantRequest(
                                    cloudRecordService.get_grantID(), mCurrCamera.getMacAddr());

                            if (isToast) {
                                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                                    @Override
                                    public void onResponseFailed(ResponseInfo httpResponnse, int rsp, String label) {

                                    }

                                    @Override
                                    public void onResponseSucceed(ResponseInfo httpResponnse, Object rsp) {
                                        ToastUtil.showCenterToast(R.string.free_cloud_service_activated_successfully);
                                    }
                                }, activateGrantRequest).build());
                                isToast = false;
                            } else {
                                RequestManager.getInstance().enqueue(RequestManager.createRequest(null, activateGrantRequest).build());
                            }
                        }
                    }
                    // The screen closes as soon as the requests are enqueued; their responses are
                    // not awaited here.
                    finish();

                }

                @Override
                public void onFailure() {
                    finish();

                }
            });
        } else {
            finish();
        }

    }


    /**
     * Runs only for a camera that CommonUtils.canActivateRichMedia accepts, that reports
     * getSupportRichMedia() equal to 1 and that has at least one rich-media grant. Unlike the
     * cloud-record step, it never closes the screen, and its error and failure callbacks do
     * nothing.
     */
    public void activateRichMediaFlow(Camera camera) {
        if (camera == null) {
            return;
        }
        if (!CommonUtils.canActivateRichMedia(camera)) {
            return;
        }
        if (1 == camera.getSupportRichMedia() && camera.getActiveGrant() != null && camera.getActiveGrant()
                .getRichMediaServiceList().size() > 0) {
            final Camera mCurrCamera = camera;
            _fosSDKMethod.setCloudRtmp(
                    mCurrCamera, new CameraCallback() {
                        @Override
                        public void onError(Object bg, int chr) {
                        }

                        @Override
                        public void onSuccess(Object camObj) {
                            //第二步，通知后台服务器激活
                            RichMediaActivateRequest req = new RichMediaActivateRequest(mCurrCamera, 2);
                            // The server is notified with RichMediaActivateRequest before the
                            // inactive rich-media grants are activated; both callbacks are empty,
                            // so the response is ignored.
                            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                                @Override
                                public void onResponseFailed(ResponseInfo httpResponnse, int rsp, String label) {

                                }

                                @Override
                                public void onResponseSucceed(ResponseInfo httpResponnse, Object rsp) {

                                }
                            }, req).build());

                            // Rich-media grants reuse the CloudRecordService type, and every
                            // inactive one gets an ActivateGrantRequest with no listener.
                            for (CloudRecordService cloudRecordService : mCurrCamera.getActiveGrant().getRichMediaServiceList()) {
                                if (Constant.GRANT_STATUS_INACTIVE.equals(cloudRecordService.get_grantStatus())) {
                                    ActivateGrantRequest activateGrantRequest = new ActivateGrantRequest(cloudRecordService.get_grantID(), mCurrCamera.getMacAddr());
                                    RequestManager.getInstance().enqueue(RequestManager.createRequest(null, activateGrantRequest).build());
                                }
                            }
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
        }
    }
}
