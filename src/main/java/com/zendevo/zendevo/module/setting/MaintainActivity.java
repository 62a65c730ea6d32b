/*
 * Station maintenance screen with two toggles: a scheduled restart and automatic upgrade. create
 * binds views, registers with EventBus, and loads the current base station from the application
 * cache. init then creates the NVR SDK wrapper and reads both settings to set the toggles. A click
 * on a toggle sends its new state to the station, and on failure the toggle is flipped back and an
 * error message is shown. destroy unregisters from EventBus.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.MaintainConfigModel;
import com.ivyiot.IvySmart.R;

import org.json.JSONException;
import org.json.JSONObject;

import command.SdkCommand;

import net.UrlBuilder;

import event.EventBus;

/**
 * @描述 站点维护
 */
public class MaintainActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.tb_schedule_restart)
    ToggleButton mTbScheduleRestart;

    /**
     * Taken from the "global_current_station" cache entry; when it is null, init stops early and
     * no SDK wrapper is created.
     */
    private BaseStation mBaseStation;

    /**
     * Only created in init after the station check, so it exists exactly when mBaseStation is
     * non-null.
     */
    private FosNVRMethodImpl mFosNVRMethod;
    @BindView(R.id.tb_automatic_upgrade)
    ToggleButton mTbAutomaticUpgrade;

    /**
     * Restart day value sent when the schedule toggle is on; NERVER (0) is sent when it is off,
     * and a date of 0 in a reply shows the toggle as off.
     */
    public static final int MONDAY = 3;
    public static final int NERVER = 0;

    @SdkCommand("getMaintainConfig")
    private void getMaintainConfig() {
        showProgress();
        // Shows progress and reads the restart schedule. The onSuccess, onFailure and onError
        // callbacks all hide the progress indicator.
        mFosNVRMethod.getMaintainConfig(mBaseStation.getSDKHandler(), new BaseStationCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgress(0);
                // A null payload or a null bound view skips the update and leaves the toggle as it
                // was.
                if (data != null && mTbScheduleRestart != null) {
                    MaintainConfigModel configModel = new MaintainConfigModel();
                    JSONObject objectData = (JSONObject) data;
                    try {
                        // Each key is copied only when present and non-null, so missing keys keep
                        // the model's defaults; a JSONException stops the parsing and is only
                        // printed.
                        if (!objectData.isNull("date")) {
                            configModel.date = objectData.getInt("date");
                        }
                        if (!objectData.isNull("hour")) {
                            configModel.hour = objectData.getInt("hour");
                        }
                        if (!objectData.isNull("minute")) {
                            configModel.minute = objectData.getInt("minute");
                        }
                        if (!objectData.isNull("second")) {
                            configModel.second = objectData.getInt("second");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Only the date decides the toggle: for example date 3 turns it on, and date 0
                    // turns it off whatever the hour or minute.
                    boolean isOpen = true;
                    if (configModel.date == 0) {
                        isOpen = false;
                    }
                    mTbScheduleRestart.setChecked(isOpen);
                }
            }

            @Override
            public void onFailure(Object data, int errorCode) {
                hideProgress(0);
                // popwindow may be absent, in which case the failure is silent apart from hiding
                // progress.
                if (popwindow!=null){
                    popwindow.showMessage(ly_include,R.string.failed_to_obtain_info);
                }

            }

            @Override
            public void onError(Object data, int errorCode) {
                hideProgress(0);
                if (popwindow!=null){
                    popwindow.showMessage(ly_include,R.string.failed_to_obtain_info);
                }
            }
        });
    }

    /**
     * @param dateOfWeek
     * @描述 Set maintain config
     */
    @SdkCommand("setMaintainConfig")
    private void setMaintainConfig(final int dateOfWeek) {
        showProgress();
        // Sends the chosen day together with the fixed values 2 and 0 that this class always uses.
        mFosNVRMethod.setMaintainConfig(mBaseStation.getSDKHandler(), dateOfWeek, 2, 0, new BaseStationCallback() {
            @Override
            public void onSuccess(Object data) {
                hideProgress(0);
            }

            @Override
            public void onFailure(Object data, int errorCode) {
                hideProgress(0);
                if (mTbScheduleRestart != null) {
                    // The click has already flipped the toggle, so a failure restores the earlier
                    // state: a failed attempt to set MONDAY turns it off, and a failed attempt to
                    // set NERVER turns it on.
                    mTbScheduleRestart.setChecked(dateOfWeek != MONDAY);
                }
                if (popwindow!=null){
                    popwindow.showMessage(ly_include,R.string.set_fail);
                }
            }

            @Override
            public void onError(Object data, int errorCode) {
            }
        });
    }

    /**
     * @描述 拿到QuietUpgradeConfig
     */
    @SdkCommand("getQuietUpgradeConfig")
    private void getAutoUpgradeStatus() {
        // This read shows no progress indicator and ignores failures, so the toggle simply keeps
        // its layout default when the read fails.
        mFosNVRMethod.getQuietUpgradeConfig(mBaseStation.getSDKHandler(), new BaseStationCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data != null && mTbAutomaticUpgrade != null) {
                    JSONObject objectData = (JSONObject) data;
                    try {
                        if (!objectData.isNull("enable")) {
                            int enable = objectData.getInt("enable");
                            // Only 1 counts as enabled; any other number leaves the toggle off.
                            mTbAutomaticUpgrade.setChecked(enable == 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Object data, int errorCode) {

            }

            @Override
            public void onError(Object data, int errorCode) {

            }
        });
    }

    /**
     * @描述 设置automatic upgrade
     */
    @SdkCommand("setQuietUpgradeConfig")
    private void setUpgradeConfig(final int enable) {
        showProgress();
        mFosNVRMethod.setAccessPortal(mBaseStation.getSDKHandler(), Account.getInstance().getUserId(), enable,
                UrlBuilder.baseUrl.substring(UrlBuilder.baseUrl.indexOf("https://") + 8), new BaseStationCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        hideProgress(0);
                    }

                    @Override
                    public void onFailure(Object data, int errorCode) {
                        hideProgress(0);

                        if (mTbAutomaticUpgrade != null) {
                            // Reverts the toggle after a failed write: a failed enable (1) turns
                            // it off and a failed disable turns it on.
                            mTbAutomaticUpgrade.setChecked(enable != 1);
                        }
                        if (popwindow!=null){
                            popwindow.showMessage(ly_include,R.string.set_fail);
                        }
                    }

                    @Override
                    public void onError(Object data, int errorCode) {
                    }
                });
    }

    private void init() {
        // With no station cached, the title is not set and nothing is fetched.
        if (mBaseStation == null) {
            return;
        }
        mFosNVRMethod = new FosNVRMethodImpl();
        mNavigateTitle.setText(getResources().getString(R.string.station_maintain));
        getMaintainConfig();
        getAutoUpgradeStatus();
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_setting_maintain);
        ButterKnife.bind(this);
        EventBus.getInstance().register(this);
        // The station must be read before init, which depends on it.
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);

        init();
    }

    @Override
    public void destroy() {
        EventBus.getInstance().unregister(this);
    }


    @Override
    @OnClick({R.id.btn_navigate_left, R.id.tb_schedule_restart,R.id.tb_automatic_upgrade})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;

            // A ToggleButton changes its checked state before the click listener runs, so
            // isChecked here already holds the value the user wants.
            case R.id.tb_automatic_upgrade:
                // Checking the station also makes sure mFosNVRMethod was created in init before it
                // is used.
                if (mBaseStation == null) {
                    return;
                }
                setUpgradeConfig(mTbAutomaticUpgrade.isChecked() ? 1 : 0);
                break;
            case R.id.tb_schedule_restart:
                if (mBaseStation == null) {
                    return;
                }
                // The checked state maps to MONDAY and the unchecked state to NERVER for the
                // request.
                setMaintainConfig(mTbScheduleRestart.isChecked() ? MONDAY : NERVER);


                break;

        }
    }


}
