/*
 * Shows one base-station camera's details and renames it on the server. create finds the camera by
 * the channel extra in the cached station's camera array and fills the shared station-info layout.
 * When no camera is found it stops early, and submit then does nothing. Submitting checks the
 * typed name, closes at once if it is unchanged, and otherwise sends a CameraNameRequest. Success
 * writes the new name onto the camera object and closes; failure shows a message and keeps the
 * screen open.
 */
package com.zendevo.zendevo.module.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.DevInfo;
import com.ivyiot.IvySmart.R;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import request.CameraNameRequest;

/**
 * The information of one battery camera (BPI) of a base station, opened from the BPI settings
 * with the station cached under "global_current_station" and the channel in
 * "setting_bpi_channel": its name (editable), UID, MAC address, firmware and model. It uses the
 * station information layout; the new name is saved on the server as the channel device's name.
 */
public class BpiInfoActivity extends BaseActivity implements View.OnClickListener {
    private EditText mEtName;
    private BpiInfo mBpiInfo;
    /**
     * Starts empty and is replaced by the camera's name, so rename can skip a request for an
     * unchanged name.
     */
    private String oldName = "";

    @Override
    public void create() {
        setContentView(R.layout.activity_station_info);
        mEtName = (EditText) findViewById(R.id.et_station_name);
        findViewById(R.id.btn_navigate_left).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.nvr_setting_cameraInfo);

        BaseStation station = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        int channel = getIntent().getIntExtra("setting_bpi_channel", -1);
        // Out-of-range or missing channels (the default is -1) leave mBpiInfo null.
        if (station != null && station.getBpiInfos() != null && channel >= 0 && channel < station.getBpiInfos().length) {
            mBpiInfo = station.getBpiInfos()[channel];
        }
        if (mBpiInfo == null) {
            return;
        }
        // A null name becomes "", so the later equals check and the text field never see null.
        oldName = mBpiInfo.getDeviceName() == null ? "" : mBpiInfo.getDeviceName();
        mEtName.setText(oldName);
        ((TextView) findViewById(R.id.tv_station_uid)).setText(mBpiInfo.getUid());
        ((TextView) findViewById(R.id.tv_station_macid)).setText(mBpiInfo.getMacAddr());
        DevInfo info = mBpiInfo.getDevInfo();
        if (info != null) {
            ((TextView) findViewById(R.id.tv_station_firmware)).setText(info.hardwareVersion + "_" + info.firmwareVersion);
        }
        ((TextView) findViewById(R.id.tv_station_model_name)).setText(mBpiInfo.getProductName());
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_navigate_left) {
            close();
        } else if (id == R.id.btn_submit) {
            if (mBpiInfo == null) {
                return;
            }
            String name = mEtName.getText().toString();
            if (!TextUtils.isEmpty(name.trim()) && name.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
                rename(name);
            } else {
                ToastUtil.showLongToast(R.string.alexa_devicename);
            }
        }
    }

    private void close() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    private void rename(final String name) {
        // The comparison is exact, so "Cam " against "Cam" counts as a change and is sent.
        if (oldName.equals(name)) {
            close();
            return;
        }
        showProgress();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                // The local name is updated only after the server accepts it.
                mBpiInfo.setDeviceName(name);
                hideProgress("");
                close();
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errCode, String errMsg) {
                hideProgress("");
                if (popwindow != null) {
                    // Error code 20216 selects its own message; every other failure shows the
                    // generic rename failure.
                    popwindow.showMessage(ly_include, errCode == 20216
                            ? R.string.camera_alexa_modification_failed : R.string.camera_list_update_dev_name_fail);
                }
            }
        }, new CameraNameRequest(name, mBpiInfo.getId())).build());
    }
}
