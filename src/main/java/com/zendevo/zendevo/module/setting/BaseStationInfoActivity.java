/*
 * Shows the current base station's name, UID, MAC address, firmware and model, and lets the user
 * rename it. create inflates the layout, binds the views, then fills them from the station cached
 * under "global_current_station". The submit button validates the edited name and sends a rename
 * request only if the name differs from the loaded one. The request's success callback updates the
 * station object and closes the screen. The back button and an unchanged name both just close with
 * a slide-out animation.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.ivyiot.IvySmart.R;

import request.RenameStationRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class BaseStationInfoActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "BaseStationInfoActivity";
    @BindView(R.id.et_station_name)
    EditText mEtStationName;
    @BindView(R.id.tv_station_uid)
    TextView mTvStationUid;
    @BindView(R.id.tv_station_macid)
    TextView mTvStationMacid;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.tv_station_firmware)
    TextView mFirmware;
    @BindView(R.id.tv_station_model_name)
    TextView mModelName;

    /**
     * Name at load time, compared with the edited text so that an unchanged name closes the screen
     * without a request. Stays empty if no station was cached.
     */
    private String oldName = "";

    /**
     * Null when nothing is cached under the key; submit then does nothing.
     */
    private BaseStation currStation;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void create() {
        // Binding must follow setContentView, and initControl must follow binding because it
        // writes into the bound views.
        setContentView(R.layout.activity_station_info);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    private void initControl() {
        mNavigateTitle.setText(getResources().getString(R.string.setting_stationInfo));
        currStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        if (currStation != null) {
            oldName = currStation.getDeviceName();
            mEtStationName.setText(currStation.getDeviceName());
            mTvStationUid.setText(currStation.getUid());
            mTvStationMacid.setText(currStation.getMacAddr());
            // Firmware is shown as the system version and the app version joined by an underscore.
            mFirmware.setText(currStation.getSysVersion() + "_" + currStation.getAppVersion());
            mModelName.setText(currStation.getProductName());
        }
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.btn_submit:
                // Without a station there is nothing to build a rename request from.
                if (currStation == null) {
                    return;
                }
                String name = mEtStationName.getText().toString();
                if (validName(name)) {
                    updateStationName(name);
                } else {
                    ToastUtil.showLongToast(R.string.alexa_devicename);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 校验设备名称
     */
    private boolean validName(String name) {
        // Accepts 1 to 20 characters drawn from letters, digits, spaces and other whitespace,
        // plus, underscore, hyphen and CJK ideographs, and rejects names that are blank after
        // trimming. For example "Garage-2" passes, "   " fails the trim check, "Cam#1" fails on
        // the hash sign, and a 21-character name fails on length.
        return name != null && !TextUtils.isEmpty(name.trim()) && name.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}");

    }

    /**
     * 修改设备名称
     */
    private void updateStationName(final String name) {
        // Exact string comparison, so changing only letter case or whitespace still counts as a
        // rename.
        if (!oldName.equals(name)) {
            showProgress();
            RenameStationRequest stationRenameRequest = new RenameStationRequest(currStation, name);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                        @Override
                        public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                            if (currStation != null) {
                                // Updates the station object taken from the cache, so the new name
                                // is held there only after the server accepted it.
                                currStation.setDeviceName(name);
                            }
                            hideProgress();
                            finish();
                            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                        }

                        @Override
                        public void onResponseFailed(ResponseInfo responseInfo, int errCode, String errMsg) {
                            hideProgress();
                            // Error code 20216 gets its own message, and every other failure shows
                            // a generic rename-failure message. In both cases the screen stays
                            // open so the user can try again.
                            switch (errCode) {
                                case 20216:
                                    if (popwindow != null) {
                                        popwindow.showMessage(ly_include, R.string.camera_alexa_modification_failed);
                                    }
                                    break;
                                default:
                                    if (popwindow != null) {
                                        popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                                    }
                                    break;
                            }
                        }
                    }, stationRenameRequest)
                            .build());
        } else {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    /**
     * Passes an empty string to the inherited hideProgress(String).
     */
    private void hideProgress() {
        hideProgress("");
    }

}
