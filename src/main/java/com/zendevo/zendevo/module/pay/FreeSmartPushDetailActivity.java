/*
 * Offers a free cloud service for a camera and activates it when the user taps the activate
 * button. create reads a CurrentCloudServcer from the intent extras, finds the camera in
 * ActivityStack.activeDevices with the same MAC and fills in the offer text. onClick sends taps
 * from the bound views to activate, skip, learn-more or checkbox toggling. A successful
 * FreeCloudActivateRequest leads to grantRichMediaAndFinish, which may configure cloud RTMP
 * through the presenter and enqueue rich-media grant requests before the activity closes. create
 * must bind the views before anything touches the bound fields.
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

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.ivyiot.IvySmart.R;

import constant.GrantConstants;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import java.util.Iterator;

import com.zendevo.zendevo.ActivityStack;

import request.FreeCloudActivateRequest;
import request.ActivateGrantRequest;
import request.RichMediaActivateRequest;
import network.ResponseInfo;
import network.RequestManager;
import network.ResponseListener;
import net.UrlBuilder;

import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.CameraCallback;

public class FreeSmartPushDetailActivity extends BaseActivity {


    /**
     * These annotated fields are filled in by the generated ViewBinder when ButterKnife.bind runs
     * in create.
     */
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.tv_free_cloud_service)
    TextView tv_free_cloud_service;

    @BindView(R.id.btn_navigate_left)
    RelativeLayout btnNavigateLeft;
    @BindView(R.id.chk_view)
    CheckedTextView chk_view;
    @BindView(R.id.iv_smart_push_icon)
    ImageView iv_smart_push_icon;

    /**
     * Created in initPresenterAndTitle during create; grantRichMediaAndFinish relies on it being
     * set.
     */
    private CameraSdkApi2 presenter;
    /**
     * Stays null when the extras are missing or hold no service under the expected key.
     */
    private CurrentCloudServcer currentCloudService;
    /**
     * Stays null when no active device has the service's MAC, and then the activate tap does
     * nothing.
     */
    private Camera currentCamera;

    /**
     * Returns without any feedback when the camera is null or when its MAC or the activity code is
     * empty.
     */
    private void activateFreeCloudService(final Camera camera, String activityCode) {
        if (camera == null) return;

        if (!TextUtils.isEmpty(camera.getMacAddr()) && !TextUtils.isEmpty(activityCode)) {
            /*
            Analytics统计
             */
            AnalyticsTracker.getInstance().logCameraEvent("ActivateFreeCloudService", null, camera);

            // Progress is shown before the asynchronous request and hidden in both callbacks.
            showProgress();
            FreeCloudActivateRequest request= new FreeCloudActivateRequest(camera, activityCode);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo response, Object content) {
                    hideProgress("");
                    // Only a successful activation moves on. On failure the progress is hidden and
                    // the screen stays open, so the user can tap again or skip.
                    grantRichMediaAndFinish(camera);
                }

                @Override
                public void onResponseFailed(ResponseInfo response, int errorSource, String errorMsg) {
                    hideProgress("");
                }
            },request).build());
        }
    }

    private void initPresenterAndTitle() {
        presenter = new FosSDKMethodImpl();
        navigate_title.setText(R.string.s_intelligent_recognition_push);
    }


    /**
     * Runs the rich-media step only when the camera reports rich-media support as 1, has an active
     * grant and lists at least one rich-media service. Otherwise it finishes at once; for example,
     * a camera with support 0 goes straight to the else branch.
     */
    public void grantRichMediaAndFinish(final Camera camera) {
        if (camera == null) return;
        if (1 == camera.getSupportRichMedia() && camera.getActiveGrant() != null &&
                camera.getActiveGrant().getRichMediaServiceList().size() > 0) {
            presenter.setCloudRtmp(camera, new CameraCallback() {
                @Override
                public void onSuccess(Object content) {
                    // This request is given the camera and the value 2. Its callbacks are empty,
                    // so its result does not change what happens next.
                    final RichMediaActivateRequest serviceStatusRequest = new RichMediaActivateRequest(camera, 2);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                        @Override
                        public void onResponseSucceed(ResponseInfo response, Object content) {

                        }

                        @Override
                        public void onResponseFailed(ResponseInfo response, int errorSource, String errorMsg) {

                        }
                    }, serviceStatusRequest).build());
                    CloudRecordService crsRichMedia;
                    // Enqueues an ActivateGrantRequest, built from the grant id and the camera
                    // MAC, only for services whose status equals STATUS_GRANTED; other services
                    // are skipped. These requests are given no listener.
                    for (Iterator<CloudRecordService> i = camera.getActiveGrant().getRichMediaServiceList().iterator(); i.hasNext();) {
                        crsRichMedia = i.next();

                        if (GrantConstants.STATUS_GRANTED.equals(crsRichMedia.get_grantStatus())) {
                            ActivateGrantRequest grantPushRequest = new ActivateGrantRequest(crsRichMedia.get_grantID(), camera.getMacAddr());
                            RequestManager.getInstance().enqueue(RequestManager.createRequest(null, grantPushRequest).build());
                        }
                    }
                    // Finishes right after enqueuing, without waiting for any of the requests
                    // above.
                    finish();
                }

                @Override
                public void onError(Object content, int progress) {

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
     * Single handler for the four views the binder wires; the view id picks the action.
     */
    @OnClick()
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_activate_free_service:
                // The checkbox acts as an opt-out. Unchecked, the button activates the service;
                // checked, it logs a skip event and closes.
                if (!chk_view.isChecked()) {

                    // If either the camera or the service is null, the tap does nothing and logs
                    // nothing.
                    if(currentCamera!=null&& currentCloudService!=null){
                        activateFreeCloudService(currentCamera, currentCloudService.getActivityCode());
                        // The activate event is logged as soon as the request is enqueued, before
                        // its result is known.
                        Bundle bundle = new Bundle();
                        bundle.putString("item_name","添加设备Activate按钮");
                        bundle.putString("item_id","1051");
                        AnalyticsTracker.getInstance().logEvent("c_adddevice_freeservice_activate",bundle);
                    }

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name","添加设备Skip按钮");
                    bundle.putString("item_id","1052");
                    AnalyticsTracker.getInstance().logEvent("c_adddevice_freeservice_skip",bundle);
                    finish();
                }
                break;
            case R.id.btn_navigate_left:
                // create hides this button, so this branch runs only if it is made visible again.
                finish();
            break;
            case R.id.tv_learn_more:
                // The learn-more page address depends on CommonUtils.isOverseas().
                Intent intent = new Intent(this, ThirdWebActivity.class);
                intent.putExtra("redirectUrl",
                        UrlBuilder.learnMoreUrl(CommonUtils.isOverseas()));
                startActivity(intent);
            break;
            case R.id.chk_view:
                // The click flips the checked state by hand; the result is read the next time the
                // activate button is tapped.
                chk_view.setChecked(!chk_view.isChecked());
                break;
        }
    }

    @Override
    public void create() {
        // The layout must be set and bound before initPresenterAndTitle and the code below use the
        // bound fields.
        setContentView(R.layout.free_smart_push_detail);
        ButterKnife.bind(this);

        // The contains check keeps this activity from being added twice to the shared list;
        // destroy removes it.
        if(!ActivityStack.activities.contains(this)) {
            ActivityStack.activities.add(this);
        }

        initPresenterAndTitle();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The service is assigned inside the condition. The search stops at the first device
            // whose MAC equals the service's MAC.
            if ((currentCloudService = (CurrentCloudServcer) bundle.getSerializable("current_free_cloud_service")) != null) {
                for (Iterator<Camera> i = ActivityStack.activeDevices.iterator(); i.hasNext();) {
                    Camera c = i.next();
                    if (c.getMacAddr().equals(currentCloudService.getMacAddr())) {
                        currentCamera = c;
                        break;
                    }
                }
            }
            if (currentCloudService != null) {
                String strDesc;
                String language = ZendevoApplication.getInstance().getResources()
                        .getConfiguration().locale.getLanguage();
                // The same format string gets its two arguments in a different order by language.
                // When the language code ends with "zh", validity comes first and then the service
                // name; every other language gets the name first.
                if (language.endsWith("zh")) {
                    strDesc = getString(R.string.free_cloud_service_detail_tip,
                            currentCloudService.getValidity(), currentCloudService.getServiceName());
                } else {
                    strDesc = getString(R.string.free_cloud_service_detail_tip,
                            currentCloudService.getServiceName(), currentCloudService.getValidity());
                }
                tv_free_cloud_service.setText(strDesc);
            }
        }

        // With the back button hidden, this screen is normally left through activate or skip.
        btnNavigateLeft.setVisibility(View.GONE);

        // Chooses the promo image by region, using the same overseas check as the learn-more link.
        if(CommonUtils.isOverseas()) {
            iv_smart_push_icon.setBackgroundResource(R.drawable.pic_get_free_cloud_service_aws);
        } else {
            iv_smart_push_icon.setBackgroundResource(R.drawable.pic_get_free_cloud_service_cn);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {
        // Takes this activity out of ActivityStack.activities, undoing the add made in create.
        if (ActivityStack.activities.contains(this)) {
            ActivityStack.activities.remove(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
