/*
 * Final step of adding a photo doorbell. On creation it starts a loading animation and polls the
 * server with the token from the launching intent, until the server reports the new device's MAC
 * address or time runs out. queryAddInfoTask runs on a Handler created on the main thread and
 * reschedules itself from its own response callbacks, so only one query is in flight at a time. A
 * MAC swaps in the naming layout, and a timeout swaps in the failure layout. The three show*UI
 * methods switch between the adding, success and failure states by toggling the same set of views.
 * Once a MAC is stored, performUpdateInfo sends the typed name with it, then closes the add flow
 * and opens the main screen.
 */
package com.zendevo.zendevo.module.add;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import request.CameraNameRequest;
import request.AddInfoQueryRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class AddPhotoDoorbellControlActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.tv_add_fail_detail)
    TextView tv_add_fail_detail;

    @BindView(R.id.iv_add_gateway_anim)
    ImageView iv_add_gateway_anim;
    @BindView(R.id.tv_add_gateway_tip)
    TextView tv_add_gateway_tip;
    @BindView(R.id.tv_registe_server_tip)
    TextView tv_registe_server_tip;
    @BindView(R.id.ll_add_gateway_success)
    LinearLayout llAddGatewaySuccess;
    @BindView(R.id.ll_add_gateway_faild)
    LinearLayout llAddGatewayFaild;
    @BindView(R.id.ll_add_gateway_reset)
    LinearLayout ll_add_gateway_reset;
    @BindView(R.id.et_gateway_device_name)
    CommonEditText et_gateway_name;
    @BindView(R.id.fl_gateway_name)
    FlowLayout fl_ringbell_name;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout btn_navigate_left;

    /**
     * Set true when the failure layout is shown or the rename request fails.
     */
    public boolean isCanBack;
    private static boolean is_run;
    /**
     * Set only by showAddSuccessUI and read by onBackPressedCompat.
     */
    private boolean is_connect_succ;
    private Handler mHandler;
    /**
     * MAC address reported by the poll; it identifies the device in the rename request and stays
     * null until the poll returns a non-empty value.
     */
    private String macAddr;
    /**
     * Start of the polling window. Every response compares the current time against it, so the 100
     * s limit counts from the first query, not from the latest retry.
     */
    private long queryAddInfoStartTime;
    /**
     * Token from the launching intent, sent with every poll; null if the extra is absent.
     */
    private String token;

    private final static String TAG = "AddPhotoDoorbellControlActivity";

    @Override
    public void create() {
        setContentView(R.layout.activity_add_photo_doorbell_control);
        ButterKnife.bind(this);
        navigateTitle.setText(R.string.add_device);
        // The back/skip button stays hidden while adding and is shown again only when the rename
        // request fails.
        btn_navigate_left.setVisibility(View.GONE);

        // The layout must give this image an AnimationDrawable, otherwise the cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_add_gateway_anim.getDrawable();
        animationDrawable.start();

        mHandler = new Handler();

        token = getIntent().getStringExtra("add_iot_token");

        // Polling starts as soon as the screen is built; mHandler must already exist because
        // queryAddInfo posts to it.
        queryAddInfo();
    }

    /**
     * Back is ignored once this screen has shown success.
     */
    @Override
    public void onBackPressedCompat() {
        // Back is ignored once the device has been added
        if (!is_connect_succ) {
            is_run = false;
            super.onBackPressedCompat();
        }
    }

    @Override
    public void destroy() {

    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_try_again:
                // 重试
                ActivityNavigator.startActivity(this, AddDeviceChooseActivity.class, true);
                CommonUtils.finishAddActivities();
                break;
            // Sends the edited name; performUpdateInfo substitutes a default when the field is
            // empty.
            case R.id.btn_add_gateway_name_commit:
                // 修改名字
                performUpdateInfo();
                break;
            case R.id.btn_navigate_left:
                // 返回跳过
                CommonUtils.finishAddActivities();
                ActivityNavigator.startActivity(this, MainActivity.class, true);
                break;
            case R.id.btn_cancel:
                // Cancel closes this screen, then calls finishAddActivities, and opens no other
                // screen.
                finish();
                CommonUtils.finishAddActivities();
                break;
        }
    }

    /**
     * Called from the poll once a non-empty MAC arrives. It records success, prefills the name
     * field with the default doorbell name and leaves only the success layout visible.
     */
    public void showAddSuccessUI() {
        is_connect_succ = true;
        String macIsEmpty = getString(R.string.device_photo_doorbell);
        et_gateway_name.setText(macIsEmpty);
        iv_add_gateway_anim.setVisibility(View.GONE);
        tv_add_gateway_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        llAddGatewayFaild.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the in-progress state: animation and both tips visible, all three result layouts
     * hidden.
     */
    public void showAddingUI() {
        iv_add_gateway_anim.setVisibility(View.VISIBLE);
        tv_add_gateway_tip.setVisibility(View.VISIBLE);
        tv_registe_server_tip.setVisibility(View.VISIBLE);
        llAddGatewayFaild.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.GONE);
    }

    // 添加失败update界面
    public void showAddFailUI(int resId) {
        isCanBack = true;
        iv_add_gateway_anim.setVisibility(View.GONE);
        tv_add_gateway_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        llAddGatewayFaild.setVisibility(View.VISIBLE);
        // resId goes to setText(int), so it must be a string resource id.
        tv_add_fail_detail.setText(resId);
    }

    private void performUpdateInfo() {
        // Whitespace is trimmed, so a name of only spaces counts as empty; for example, "   " is
        // replaced by the device_photo_doorbell string.
        String devName = et_gateway_name.getText().trim();
        if (TextUtils.isEmpty(devName)) {
            devName = getString(R.string.device_photo_doorbell);
        }

        // Progress stays visible until goToMain or the failure callback hides it.
        showProgress();
        // macAddr is whatever the poll stored; it is null if no MAC has been received yet.
        CameraNameRequest request = new CameraNameRequest(macAddr, devName, null);

        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            private void goToMain() {
                hideProgress("");
                CommonUtils.finishAddActivities();
                ActivityNavigator.startActivity(AddPhotoDoorbellControlActivity.this, MainActivity.class, true);
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                // On success the switch waits 4 s (4 * 1000 ms) on the activity's handler;
                // goToMain then hides progress, finishes the add flow and opens MainActivity.
                mHandler.postDelayed(this::goToMain, 4 * 1000);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int error, String errorMsg) {
                hideProgress("");
                // The base-class error popup is shown only when both popwindow and its anchor
                // ly_include exist.
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                }
                // After a failed rename the skip button is revealed, so the user can reach the
                // main screen without a new name.
                btn_navigate_left.setVisibility(View.VISIBLE);
                isCanBack = true;
            }
        }, request).build());
    }

    private void queryAddInfo() {
        // Recording the start here fixes the 100 s deadline for the whole chain of polls.
        queryAddInfoStartTime = System.currentTimeMillis();
        // The first query runs immediately; later ones are scheduled 2 s apart from the response
        // callbacks.
        mHandler.post(queryAddInfoTask);
    }

    // Polls the server every 2 s for up to 100 s until the added device's MAC is returned
    private Runnable queryAddInfoTask = new Runnable() {
        @Override
        public void run() {
            // A query still queued on the handler after the screen is destroyed returns here,
            // which ends the chain.
            if (isDestroyed()) {
                return;
            }
            AddInfoQueryRequest request = new AddInfoQueryRequest(token);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                    // A null result schedules no retry, so polling stops without showing either
                    // result layout.
                    if (obj != null) {
                        Logger2.info(TAG, "BindDeviceCheckIsBoundEntity obj:" + obj.toString());
                        JSONObject jobj = (JSONObject) obj;
                        try {
                            // A missing or JSON-null data field is handled the same way as an
                            // empty MAC.
                            if (!jobj.isNull("data")) {
                                macAddr = jobj.getString("data");
                                // Any non-empty string is taken as the MAC and ends polling on the
                                // success layout.
                                if (!TextUtils.isEmpty(macAddr)) {
                                    showAddSuccessUI();
                                } else {
                                    // Elapsed time is checked when the response arrives. For
                                    // example, a response at 98 s schedules one more query at
                                    // about 100 s, while a response at 101 s shows the failure
                                    // layout. The last query can therefore start just after the
                                    // 100 s mark.
                                    if (System.currentTimeMillis() - queryAddInfoStartTime < 100 * 1000) {
                                        mHandler.postDelayed(queryAddInfoTask, 2 * 1000);
                                    } else {
                                        showAddFailUI(R.string.add_iot_device_fail_tip_photo_doorbell);
                                    }
                                }
                            } else {
                                if (System.currentTimeMillis() - queryAddInfoStartTime < 100 * 1000) {
                                    mHandler.postDelayed(queryAddInfoTask, 2 * 1000);
                                } else {
                                    showAddFailUI(R.string.add_iot_device_fail_tip_photo_doorbell);
                                }
                            }
                        } catch (JSONException e) {
                            // A parse error is only printed, and no retry is scheduled after it.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int error, String errorMsg) {
                    // Request failures are retried on the same 2 s schedule while the window is
                    // open.
                    if (System.currentTimeMillis() - queryAddInfoStartTime < 100 * 1000) {
                        mHandler.postDelayed(queryAddInfoTask, 2 * 1000);
                    } else {
                        // After the window closes, error 20042 leaves the screen in the adding
                        // state; any other code shows the failure layout.
                        if (error != 20042) {
                            showAddFailUI(R.string.add_iot_device_fail_tip_photo_doorbell);
                        }
                    }
                }
            }, request).build());
        }
    };
}
