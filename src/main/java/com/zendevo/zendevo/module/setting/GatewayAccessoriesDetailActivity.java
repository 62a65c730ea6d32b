/*
 * Shows one gateway sensor's details and lets the user rename or delete it. initControl reads the
 * sensor and its gateway from the application cache, fills the views, and shows the save button. A
 * save click validates the edited name and sends a rename request. A delete click asks for
 * confirmation and then sends a delete request. On success each request updates the in-memory
 * gateway or sensor and closes the screen with a slide-out animation.
 */
package com.zendevo.zendevo.module.setting;

import app.dialog.CustomDialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.GatewaySensor;
import com.ivyiot.IvySmart.R;

import request.DeleteSensorRequest;
import request.UpdateSensorNameRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class GatewayAccessoriesDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    /**
     * Hidden in the layout until initControl makes it visible; its click reaches the save branch
     * of onClick.
     */
    @BindView(R.id.ly_navigate_rightsave)
    RelativeLayout ly_navigate_rightsave;

    @BindView(R.id.et_accessories_name)
    EditText et_accessories_name;
    @BindView(R.id.tv_accessories_type)
    TextView tv_accessories_type;
    @BindView(R.id.tv_accessories_imei)
    TextView tv_accessories_imei;
    @BindView(R.id.tv_accessories_ivid)
    TextView tv_accessories_ivid;

    private Gateway mGateway;
    /**
     * Stays null when the cache holds no sensor; the delete and save branches return early in that
     * case.
     */
    private GatewaySensor mSensor;

    /**
     * Screen density factor used to size the delete dialog in pixels; for example, 2.0 turns the
     * 320 width into 640.
     */
    private float mDensity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The layout must be set before initControl, because ButterKnife.bind looks the bound views up
     * in it.
     */
    @Override
    public void create() {
        this.setContentView(R.layout.activity_accessories_detail);
        this.initControl();


    }

    @Override
    public void destroy() {

    }

    private void initControl() {
        ButterKnife.bind(this);
        mDensity = getDensity(this);
        // GatewayAccessoriesSettingActivity puts both entries under these keys just before it
        // starts this screen.
        mSensor = (GatewaySensor) ZendevoApplication.getInstance().getCache("extra_accessories_entity");
        mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        ly_navigate_rightsave.setVisibility(View.VISIBLE);
        // Without a sensor, the views keep their layout defaults, and the name field starts empty.
        if (mSensor != null) {
            mNavigateTitle.setText(mSensor.getDeviceName());
            et_accessories_name.setText(mSensor.getDeviceName());
            tv_accessories_imei.setText(mSensor.getImei());
            tv_accessories_ivid.setText(mSensor.getIvid());
            tv_accessories_type.setText(mSensor.getDeviceTypeName(this));
        }
    }

    /**
     * Receives clicks from the three views wired in the binding class and dispatches on the view
     * id.
     */
    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.btn_accessories_delete:

                if (mSensor == null) return;
                //删除
                final CustomDialog mDialog = new CustomDialog.Builder(this)
                        .setContentView(R.layout.delete_camera)
                        .setWindowSize((int) (320 * mDensity), ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setViewTextString(R.id.tv_delete_title, getString(R.string
                                .s_delete_device_tip))
                        .create();
                // The shared delete layout has a delete-file checkbox, which has no meaning for a
                // sensor, so it is hidden.
                mDialog.setViewVisibility(R.id.checkBox_delete_file, View.GONE);
                // The dialog is dismissed before the request starts, so only the progress
                // indicator stays on screen.
                mDialog.setViewClickListener(R.id.delete_ok, v1 -> {
                    mDialog.dismiss();
                    performDelete();
                });
                mDialog.setViewClickListener(R.id.delete_cancel, v12 -> mDialog.dismiss());
                mDialog.show();

                break;
            case R.id.ly_navigate_rightsave:
                if (mSensor == null) return;
                performUpdaeInfo();
                break;
        }
    }

    /**
     * Deletes the sensor by its ivid; the gateway's sensor list changes only after the server
     * reports success.
     */
    private void performDelete() {
        showProgress();
        DeleteSensorRequest request = new DeleteSensorRequest(mSensor.getIvid());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(
                new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int rspCode, String errMsg) {
                        hideProgress("");
                        // The failure message is shown only when the inherited popup and its
                        // anchor layout both exist; otherwise the progress indicator just
                        // disappears.
                        if (popwindow != null && ly_include != null) {
                            ly_include.setVisibility(View.VISIBLE);
                            popwindow.showMessage(ly_include, R.string.s_err_remove_device);
                        }
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                        hideProgress("");
                        // Removing the sensor here lets the settings list, which rebuilds from the
                        // gateway in onResume, drop the row.
                        mGateway.removeSubDevice(mSensor);
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }
                }
                , request).build());
    }


    /**
     * Rejects an empty or malformed name with a toast before any request is sent.
     */
    private void performUpdaeInfo() {
        final String deviceName = et_accessories_name.getText().toString().trim();
        if (TextUtils.isEmpty(deviceName)) {
            ToastUtil.showCenterToast(R.string.camera_list_new_device_name);
            return;
        } else {
            // Allows 1 to 20 characters from: spaces, digits, ASCII letters, plus, underscore,
            // hyphen, whitespace and CJK ideographs. For example, "Door 1" passes, while "Door#1"
            // or a 21-letter name fails. The text is trimmed first, so outer spaces do not count.
            if (!deviceName.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
                ToastUtil.showCenterToast(R.string.alexa_devicename);
                return;
            }
        }
        showProgress();
        UpdateSensorNameRequest request = new UpdateSensorNameRequest(mSensor.getIvid(), deviceName);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(
                new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int rspCode,
                                                 String errMsg) {
                        hideProgress("");
                        if (popwindow != null && ly_include != null) {
                            ly_include.setVisibility(View.VISIBLE);
                            popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                        }
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                        hideProgress("");
                        // The local name changes only after the server accepts it, so a failed
                        // request leaves the old name in place.
                        mSensor.setDeviceName(deviceName);
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }
                }
                , request).build());


    }
}
