/*
 * Shows the coupon and camera cached by earlier screens, and on confirm runs a chain of activation
 * steps. First an activate-coupon request is sent; a reply of 0 sends a CloudGrantRequest, and
 * that reply logs in to the camera, which starts rich-media and cloud-record activation. Both
 * network requests share one ResponseListener, which tells them apart by request name. Every
 * outcome goes through showResultActivity, which opens CouponCodeResultActivity with a result of 0
 * (success) or -1 (failure) and a message resource id. initControl must run before a click,
 * because the click handler reads the coupon and camera that it loads.
 */
package com.zendevo.zendevo.module.pay;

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
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.AmountInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CouponCodeInfo;
import com.ivyiot.IvySmart.R;

import request.ActivateCouponCodeRequest;
import request.CloudGrantRequest;

import net.ActivateResultCallback;
import net.CameraActivator;
import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class CouponCodeActivateActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "CouponCodeActivateActivity";

    @BindView(R.id.tv_coupon_code_activate)
    TextView tv_coupon_code_activate;

    @BindView(R.id.tv_cloud_service_activate)
    TextView tv_cloud_service_activate;

    @BindView(R.id.tv_cost_activate)
    TextView tv_cost_activate;

    @BindView(R.id.tv_valid_activate)
    TextView tv_valid_activate;

    @BindView(R.id.tv_camera_activate)
    TextView tv_camera_activate;

    @BindView(R.id.btn_coupon_code_activate)
    Button btn_coupon_code_activate;

    /**
     * Loaded from the application cache under "coupon_code_info"; amoutListMap holds one amount
     * entry per currency.
     */
    private CouponCodeInfo mCouponCodeInfo;

    /**
     * Camera read from the cache under Constant.CAMERA; while it is null, the activate button does
     * nothing.
     */
    private Camera payCam;

    /**
     * The amoutListMap entry whose currency equals defaultCurrency; its currency is sent with the
     * activation request.
     */
    private AmountInfo mAmountInfo;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * The layout must be set before ButterKnife.bind, because binding looks up views in the
     * inflated content; initControl then fills in the bound views.
     */
    @Override
    public void create() {
        setContentView(R.layout.coupon_code_activate_activity);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        TextView title = (TextView) this.findViewById(R.id.navigate_title);
        title.setText(R.string.cloud_product_confirm_order);
        mCouponCodeInfo = (CouponCodeInfo) ZendevoApplication.getInstance().getCache("coupon_code_info");

        // Returning here also skips loading payCam, so a later tap on activate returns at once.
        if (mCouponCodeInfo == null || mCouponCodeInfo.amoutListMap.size() == 0) {
            return;
        }

        tv_coupon_code_activate.setText(mCouponCodeInfo.couponCode);
        tv_cloud_service_activate.setText("" + mCouponCodeInfo.serialName);
        tv_valid_activate.setText(mCouponCodeInfo.currencyDesc);

        payCam = (Camera) ZendevoApplication.getInstance().getCache(Constant.CAMERA, false);

        // A camera without a device name leaves the label empty, but payCam is still kept, so
        // activation can go ahead.
        if (payCam == null || TextUtils.isEmpty(payCam.getDeviceName())) {
            return;
        }
        tv_camera_activate.setText(payCam.getDeviceName());
    }

    @Override
    public void destroy() {

    }

    /**
     * The annotation sends both the activate button and the navigation back button here.
     */
    @Override
    @OnClick({R.id.btn_coupon_code_activate, R.id.btn_navigate_left})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_navigate_left) {
            finish();
        } else if (id == R.id.btn_coupon_code_activate) {
            if (payCam == null) {
                return;
            }
            payCam.set_open_cloud(-1);

            // Takes the first amount whose currency matches defaultCurrency; for example,
            // defaultCurrency "USD" with entries [EUR, USD] selects index 1. If nothing matches on
            // the first click, mAmountInfo stays null and no request is sent.
            for (int i = 0; i < mCouponCodeInfo.amoutListMap.size(); i++) {
                if (mCouponCodeInfo.defaultCurrency.equals(mCouponCodeInfo.amoutListMap.get(i).currency)) {
                    mAmountInfo = mCouponCodeInfo.amoutListMap.get(i);
                    break;
                }
            }

            if (mAmountInfo != null) {
                // The progress indicator stays visible until showResultActivity hides it.
                showProgress();

                // The request carries the coupon id, the camera's MAC address and the chosen
                // currency.
                ActivateCouponCodeRequest request = new ActivateCouponCodeRequest(mCouponCodeInfo.id, payCam.getMacAddr(), mAmountInfo.currency);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build());
            }
        }
    }

    /**
     * Handles both requests. A failed coupon request reports -1 with s_login_fail. A failed grant
     * query still reports success, because the coupon has already been accepted by then.
     */
    ResponseListener callback = new ResponseListener() {
        @Override
        public void onResponseFailed(ResponseInfo command, final int errorCode,
                                     final String message) {
            if (command.getRequestName().equals("activatecouponcodegrant")) {
                showResultActivity(-1, R.string.s_login_fail);
            } else if (command.getRequestName().equals("QueryIpcValidGrant")) {
                showResultActivity(0, R.string.code_is_activate);
            }
        }

        @Override
        public void onResponseSucceed(ResponseInfo command, Object data) {
            if (payCam == null) {
                return;
            }

            // The coupon reply is expected to be an Integer code: 0 moves on to the grant query,
            // the 883401 to 883404 codes map to specific coupon messages, and any other code shows
            // s_login_fail. Data of any other type leaves the screen unchanged.
            if (command.getRequestName().equals("activatecouponcodegrant")) {
                if (data instanceof Integer) {
                    int code = (Integer) data;
                    switch (code) {
                        case 0:
                            // The grant request is enqueued with this same listener, so its reply
                            // comes back here under the other request name.
                            CloudGrantRequest request = new CloudGrantRequest(payCam);
                            RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build());
                            break;
                        default:
                            switch (code) {
                                case 883401:
                                    showResultActivity(-1, R.string.coupon_code_is_not_exist);
                                    break;
                                case 883402:
                                    showResultActivity(-1, R.string.coupon_code_is_not_activate);
                                    break;
                                case 883403:
                                    showResultActivity(-1, R.string.coupon_code_has_been_used);
                                    break;
                                case 883404:
                                    showResultActivity(-1, R.string.coupon_code_has_been_expired);
                                    break;
                                default:
                                    showResultActivity(-1, R.string.s_login_fail);
                                    break;
                            }
                            break;
                    }
                }
            } else if (command.getRequestName().equals("QueryIpcValidGrant")) {
                // Once the grant query succeeds, the camera is logged in and the two activations
                // start.
                activateCLoudAndRich();
            }
        }
    };

    /**
     * 激活云服务和耳目
     */
    private void activateCLoudAndRich() {
        // Every path here ends on the success screen, onFailure included, since this only runs
        // after the coupon request returned 0.
        CameraCallback cameraCallback = new CameraCallback() {
            @Override
            public void onFailure() {
                showResultActivity(0, R.string.code_is_activate);
            }

            @Override
            public void onSuccess(Object obj) {
                // Both activations start together. Each callback sets its own flag whether it
                // succeeds or fails, and shows the result only if the other flag is already set.
                // For example, if rich media finishes first, it sets isActivateRich and shows
                // nothing; when cloud record finishes, both flags are set and the result appears
                // once.
                CameraActivator activator = new CameraActivator();
                //激活耳目
                activator.activateRichMedia(payCam, new ActivateResultCallback() {
                    @Override
                    public void onSuccess() {
                        isActivateRich = true;
                        if (isActivateCloudRecord)
                            showResultActivity(0, R.string.code_is_activate);
                    }

                    @Override
                    public void onFailure() {
                        isActivateRich = true;
                        if (isActivateCloudRecord)
                            showResultActivity(0, R.string.code_is_activate);
                    }
                });
                //激活云服务
                activator.activateCloudRecord(payCam, new ActivateResultCallback() {
                    @Override
                    public void onSuccess() {
                        isActivateCloudRecord = true;
                        if (isActivateRich)
                            showResultActivity(0, R.string.code_is_activate);
                    }

                    @Override
                    public void onFailure() {
                        isActivateCloudRecord = true;
                        if (isActivateRich)
                            showResultActivity(0, R.string.code_is_activate);
                    }
                });
            }

            @Override
            public void onError(Object command, int errorCode) {
                showResultActivity(0, R.string.code_is_activate);
            }
        };
        // The activations run only from the login's onSuccess; onFailure and onError go straight
        // to the result screen.
        FosSDKMethodImpl sdkMethod = new FosSDKMethodImpl();
        sdkMethod.loginCamera(payCam, cameraCallback);

    }

    /**
     * These are fields so that both anonymous activation callbacks can see each other's
     * completion. They start false and are only ever set to true.
     */
    private boolean isActivateRich = false;
    private boolean isActivateCloudRecord = false;

    /**
     * Hides the progress indicator and puts the coupon info back under "coupon_code_info", which
     * the result screen reads. It then starts that screen with "result" and "stringid" extras and
     * a slide-in animation. This activity is not finished here.
     */
    private void showResultActivity(int result, int stringid) {
        hideProgress(0);

        ZendevoApplication.getInstance().putCache("coupon_code_info", mCouponCodeInfo);
        Intent intent = new Intent(CouponCodeActivateActivity.this, CouponCodeResultActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("stringid", stringid);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

}
