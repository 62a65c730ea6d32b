/*
 * Runs the settings screen for one base station. create() binds the views, registers a
 * StationSettingPresenter on the EventBus and reads the current station from the application
 * cache, and onResume() asks the presenter to reload that station's parameters. onClick either
 * puts the station back in the cache and opens a sub-screen, or sends a request (sync time,
 * reboot, delete check) to the presenter. The presenter answers through the StationSettingView and
 * FirmwareUpgradeCallback methods, most of which do nothing while isActivityAlive is false, that
 * is, between onPause and the next onResume. For deletion, the deleteTipCloud prompt leads to the
 * deleteDevice dialog, whose OK calls requestDeleteStation, and success is reported through
 * onDeleteCameraSucc.
 */
package com.zendevo.zendevo.module.setting;

import app.dialog.CustomDialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.module.add.ModifyStationAccountActivity;
import com.zendevo.zendevo.module.live.LiveAccountConfirmActivity;
import com.ivyiot.IvySmart.R;

import log.Logger2;

import util.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

import presenter2.StationSettingPresenter;

import view.FirmwareUpgradeCallback;
import view.StationSettingView;

import prefs.AppSettings;

import event.EventBus;

public class BaseStationSettingActivity extends BaseActivity
        implements View.OnClickListener, FirmwareUpgradeCallback, StationSettingView {
    /**
     * Tag passed to Logger2 for the "station is null" warnings in onClick.
     */
    private final String TAG = "BaseStationSettingActivity";
    @BindView(R.id.ly_myplan_station)
    View mLyMyplanStation;
    @BindView(R.id.ly_stationInfo)
    View mLyStationInfo;
    @BindView(R.id.ly_sync_time_station)
    View mLySyncTimeStation;
    @BindView(R.id.ly_power_frequency)
    View mLyPowerFrrequency;
    @BindView(R.id.ly_bpi_setting)
    View mLyBpiSetting;
    @BindView(R.id.ly_storage_station)
    View mLyStorageStation;
    @BindView(R.id.ly_storage_container)
    View mLyStorageContainer;
    @BindView(R.id.ly_maintain)
    View mLyMaintain;
    @BindView(R.id.imgv_firmware_new_station)
    ImageView mImgvFirmwareNewStation;
    @BindView(R.id.ly_firmwareUpgrade_station)
    View mLyFirmwareUpgradeStation;
    @BindView(R.id.ly_restart)
    View mLyRestart;
    @BindView(R.id.ly_delete_station)
    View mLyDeleteStation;
    @BindView(R.id.tv_sys_time)
    TextView mTvTime;
    /**
     * Created in initControl and registered on the EventBus there; destroy() unregisters the same
     * instance.
     */
    private StationSettingPresenter mStationSettingPresenter;
    /**
     * Read once from the "global_current_station" cache entry and may be null if that entry is
     * empty, so most handlers check it before use.
     */
    private BaseStation currStation;
    /**
     * True only between onResume and onPause; callbacks that return early when it is false leave
     * the views and dialogs alone while the screen is not in the foreground.
     */
    private boolean isActivityAlive = false;

    /**
     * Screen density multiplier, used to size dialogs to 320 density-independent pixels; for
     * example, a density of 2.0 gives (int) (320 * 2.0) = 640 pixels.
     */
    private float mDensity;

    /**
     * Must run after setContentView, because findViewById needs the layout to be inflated.
     */
    private void initControl() {
        mStationSettingPresenter = new StationSettingPresenter(this);
        // The presenter is created first and then registered, so it can receive events for the
        // whole life of the screen until destroy().
        EventBus.getInstance().register(mStationSettingPresenter);
        currStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.setting));

        mDensity = getDensity(this);
    }

    @Override
    public void create() {
        // The layout is set before ButterKnife.bind, because the binding looks up every @BindView
        // id and throws if one is missing.
        setContentView(R.layout.activity_station_setting);
        ButterKnife.bind(this);

        // Registers this screen so that onDeleteCameraSucc can finish it together with the others;
        // destroy() removes it again.
        ActivityStack.activities.add(this);

        initControl();
    }

    @Override
    public void deleteDevice() {
        // Ignored while paused, so the dialog is never shown over a screen that is not visible.
        if (!isActivityAlive) return;
        hideProgress(0);

        CustomDialog dialog = new CustomDialog.Builder(this)
                .setContentView(R.layout.delete_camera).setWindowSize((int) (320 * mDensity), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewChecked(R.id.checkBox_delete_file, ActivityStack.deleteFileChecked)
                .create();
        dialog.setViewClickListener(R.id.checkBox_delete_file, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CheckedTextView checkboxView = (CheckedTextView) v;
                // CheckedTextView does not toggle itself on click, so the state is flipped here
                // and then saved both to AppSettings and to the shared static field.
                checkboxView.setChecked(!checkboxView.isChecked());
                AppSettings settings = new AppSettings(BaseStationSettingActivity.this);
                settings.setDelHisFile(checkboxView.isChecked());
                ActivityStack.deleteFileChecked = checkboxView.isChecked();
            }
        });

        dialog.setViewClickListener(R.id.delete_ok, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ToastUtil.cancelToast();
                // The dialog is dismissed before the request is sent; the request goes out only if
                // a station is present, otherwise the tap just closes the dialog.
                dialog.dismiss();
                if (currStation != null) {//删除基站
                    showProgress();
                    mStationSettingPresenter.requestDeleteStation(currStation);
                }
            }
        });

        dialog.setViewClickListener(R.id.delete_cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ToastUtil.cancelToast();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 删除基站前的确认提示
     */
    @Override
    public void deleteTipCloud() {
        // Any progress indicator is hidden first, because the confirmation replaces the wait that
        // started the check.
        if (!isActivityAlive) return;
        hideProgress(0);
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        // Reuses the generic confirm layout and relabels its buttons and title for station
        // deletion.
        tv_ok.setText(R.string.s_continue);
        tv_cancel.setText(R.string.s_cancel);
        tv_title.setText(R.string.delete_station_check_tip);
        tv_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Continuing does not delete yet; it opens the second dialog in deleteDevice,
                // where the user decides about files and confirms.
                deleteDevice();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void destroy() {
        // Reverses the registrations made in create() and initControl.
        ActivityStack.activities.remove(this);
        EventBus.getInstance().unregister(mStationSettingPresenter);

    }

    @Override
    public void errorTip(int errorCode) {
        hideProgress(0);
        switch (errorCode) {
            case 1244:
                if (null != popwindow) {
                    popwindow.showMessage(ly_include,
                            R.string.s_err_remove_device);
                }
                break;
            case 30041://会话过期
                if (null != popwindow) {
                    popwindow.showMessage(ly_include,
                            R.string.s_login_expired);
                }
                break;
            default:// 删除基站失败
                if (null != popwindow) {
                    popwindow.showMessage(ly_include,
                            R.string.s_err_remove_device);
                }
                break;
        }
    }

    /**
     * Acts only when the given id matches this station's MAC address, so callbacks for other
     * devices are ignored; the station is handed to the next screen through
     * ActivityStack.currentStation.
     */
    public void forwardChangeUserOrPassword(String did) {
        if (!isActivityAlive) return;
        if (currStation.getMacAddr().equals(did)) {
            ActivityStack.currentStation = currStation;
            ActivityNavigator.startActivity(BaseStationSettingActivity.this,
                    ModifyStationAccountActivity.class, false);
        }

    }

    @Override
    public void forwardConfirmUserOrPassword(String did) {
        if (!isActivityAlive) return;
        if (currStation != null && currStation.getMacAddr().equals(did)) {
            // The device type tells the confirm screen that the account belongs to a base station.
            Map<String, Object> args = new HashMap<String, Object>();
            args.put("live_device_type", EDeviceType.BASE_STATION.getValue());
            ActivityNavigator.startActivity(BaseStationSettingActivity.this,
                    LiveAccountConfirmActivity.class, false, args);
        }
    }


    @Override
    public void getStationParams() {
        if (!isActivityAlive) return;
        // Reads the time through the station's SDK handle and then its device information; the
        // results come back through showSysTime and other view callbacks.
        mStationSettingPresenter.loadSystemTime(currStation.getSDKHandler());
        mStationSettingPresenter.loadDevInfo(currStation);
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.ly_myplan_station, R.id.ly_stationInfo
            , R.id.ly_delete_station, R.id.ly_firmwareUpgrade_station, R.id.ly_sync_time_station
            , R.id.ly_power_frequency, R.id.ly_bpi_setting, R.id.ly_storage_station, R.id.rl_cloud_storage
            , R.id.rl_local_storage, R.id.ly_maintain, R.id.ly_restart, R.id.ly_secutity_setting
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_myplan_station:
                if (currStation == null) {
                    Logger2.warn(TAG, " station is null");
                    break;
                }
                // The plan screen reads the station from the "payment_station" entry rather than
                // from "global_current_station".
                ZendevoApplication.getInstance().putCache("payment_station", currStation);
                ActivityNavigator.startActivity(this, BaseStationMyPlanActivity.class, false, true);
                break;
            case R.id.ly_stationInfo:
                if (currStation == null) {
                    Logger2.warn(TAG, " station is null");
                    break;
                }
                ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                ActivityNavigator.startActivity(this, BaseStationInfoActivity.class, false, true);
                break;
            case R.id.btn_navigate_left:
                finish();
                // Pairs the finish with a slide-out animation; rebootSystemSucc uses the same
                // animation.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_sync_time_station:
                if (currStation == null) {
                    Logger2.warn(TAG, " station is null");
                    break;
                }
                // When a login was started, this tap is dropped and the user has to tap again;
                // return and break have the same effect here, since nothing follows the switch.
                if (reloginStation()) return;
                showProgress();
                mStationSettingPresenter.syncTime(currStation);
                break;
            case R.id.ly_power_frequency:
                if (currStation == null) {
                    Logger2.warn(TAG, " station is null");
                    break;
                }
                if (reloginStation()) return;
                ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                ActivityNavigator.startActivity(this, BpiPowerFrequencyActivity.class, false, true);
                break;
            case R.id.ly_firmwareUpgrade_station:
                if (currStation == null) {
                    Logger2.warn(TAG, "station is null");
                    break;
                }
                if (reloginStation()) break;
                ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                ActivityNavigator.startActivity(this, BSFirmwareUpgradeActivity.class, false, true);
                break;
            case R.id.rl_local_storage://本地存储
                if (currStation == null) {
                    Logger2.warn(TAG, "station is null");
                }
                break;
            case R.id.ly_delete_station:
                if (currStation == null) {
                    Logger2.warn(TAG, "delete basestation is null");
                    break;
                }
                showProgress();
                // Only checks whether deletion can go ahead; the actual delete request is sent
                // from the deleteDevice dialog.
                mStationSettingPresenter.checkDeleteCamera(currStation);
                break;
            case R.id.ly_bpi_setting:
                if (currStation == null) {
                    Logger2.warn(TAG, " station is null");
                    break;
                }
                if (reloginStation()) return;
                ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                ActivityNavigator.startActivity(this, StationBpiListActivity.class, false, true);
                break;
            case R.id.ly_maintain:
                if (currStation == null) {
                    Logger2.warn(TAG, " station is null");
                    break;
                }
                if (reloginStation()) return;
                ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                ActivityNavigator.startActivity(this, MaintainActivity.class, false, true);
                break;
            //安全设置
            case R.id.ly_secutity_setting:
                if (currStation == null) {
                    Logger2.warn(TAG, " station is null");
                    break;
                }
                if (reloginStation()) break;
                ZendevoApplication.getInstance().putCache("global_current_station", currStation);
                ActivityNavigator.startActivity(this, BaseStationSecurityActivity.class, false, true);
                break;
            case R.id.ly_restart:
                if (currStation == null) {
                    Logger2.warn(TAG, " station is null");
                    break;
                }
                if (reloginStation()) return;
                // The reboot is sent only after the user confirms, and its result comes back
                // through rebootSystemSucc or rebootSystemFail.
                final CustomDialog dialog = new CustomDialog.Builder(this)
                        .setContentView(R.layout.dialog_setting_confirm).setWindowSize((int) (320 * mDensity), ViewGroup.LayoutParams.WRAP_CONTENT)
                        .create();
                dialog.setViewClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mStationSettingPresenter.rebootStation(currStation);
                        dialog.dismiss();
                    }
                });
                dialog.setViewClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//取消
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Needs currStation to be non-null, which every caller checks first. If the station's handle
     * is not valid, it shows a "logging in" message, asks the presenter to initialise the station
     * and returns true so the caller stops.
     */
    private boolean reloginStation() {
        if (!currStation.checkHandle()) {
            popwindow.showMessage(ly_include, R.string.setting_logining_device);
            mStationSettingPresenter.initStation(currStation);
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityAlive = false;
        // Hides any spinner left by a pending request, because callbacks that would hide it are
        // ignored until the next resume.
        hideProgress(0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before the request so that the callbacks it triggers are accepted; the
        // parameters are reloaded on every return to this screen.
        isActivityAlive = true;
        if (currStation != null) {
            mStationSettingPresenter.loadStationParams(currStation);
        }
    }

    @Override
    public void rebootSystemFail() {

        // Unlike most callbacks here, this one has no isActivityAlive check.
        popwindow.showMessage(ly_include, R.string.restart_fail);

    }

    @Override
    public void rebootSystemSucc() {
        // Leaves the settings screen after a successful reboot.
        finish();
        overridePendingTransition(R.anim.in_from_left,
                R.anim.out_to_right);
    }

    @Override
    public void showSysTime(String sysTime) {
        if (!isActivityAlive) return;
        // The time text is updated only while the screen is in the foreground.
        mTvTime.setText(sysTime);
    }

    @Override
    public void syncTimeFail() {
        if (!isActivityAlive) return;
        hideProgress(0);
        popwindow.showMessage(ly_include,
                R.string.set_fail);
    }

    @Override
    public void syncTimeSucc(String sysTime) {
        if (!isActivityAlive) return;
        hideProgress(0);
        // Shows the time returned by the sync, not the time loaded earlier.
        mTvTime.setText(sysTime);
        ToastUtil.showTipToast(this,
                getResources().getString(R.string.setting_synctime_success));
    }

    /**
     * 删除设备成功
     */
    @Override
    public void onDeleteCameraSucc() {

        // Finishes every registered screen, this one included, and then opens MainActivity with
        // the flag set to true.
        for (Activity activity : ActivityStack.activities) {
            activity.finish();
        }
        hideProgress(0);
        ActivityNavigator.startActivity(this,
                MainActivity.class, true);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only calls super; the layout and binding are done in create().
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showUpgradeDot() {
        if (!isActivityAlive) return;
        // The dot is shown only when the station's firmware state is HASNEWVERSION; it is hidden
        // for any other state and when there is no station.
        if (currStation != null) {
            if (currStation.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
                mImgvFirmwareNewStation.setVisibility(View.VISIBLE);
            } else {
                mImgvFirmwareNewStation.setVisibility(View.GONE);
            }
        } else {
            mImgvFirmwareNewStation.setVisibility(View.GONE);
        }
    }
}
