/*
 * Connects BaseStationSettingActivity's annotated fields and click handler to its inflated views.
 * The constructor looks up each required id under source, stores the view in the activity's field
 * where there is one, keeps clickable views in its own fields, and gives each one a listener that
 * calls the activity's onClick. unbind() reverses this: it clears the activity fields, removes
 * each listener and drops its own references, and it can run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

/**
 * Class: BaseStationSettingActivity_ViewBinding
 * Description: 基站设置 绑定View
 */
public class BaseStationSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), so a second call to unbind() finds null and throws.
     */
    private BaseStationSettingActivity target;

    /**
     * Each clickable view is kept so that unbind() can remove its listener. The last four have no field
     * in the activity and are kept only for that purpose.
     */
    private View viewMyplanStation;
    private View viewStationInfo;
    private View viewSyncTimeStation;
    private View viewPowerFrequency;
    private View viewBpiSetting;
    private View viewStorageStation;
    private View viewMaintain;
    private View viewFirmwareUpgradeStation;
    private View viewRestart;
    private View viewDeleteStation;
    private View viewNavigateLeft;
    private View viewCloudStorage;
    private View viewLocalStorage;
    private View viewSecutitySetting;

    /**
     * Runs on the UI thread. Each click id follows the same steps: find the view, assign the
     * activity field if one exists, keep the view, and attach a debouncing listener that passes
     * the click to target.onClick.
     */
    @UiThread
    public BaseStationSettingActivity_ViewBinding(final BaseStationSettingActivity target, View source) {
        // Kept so that unbind() can clear the activity's fields later.
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the layout, and the description string
        // becomes part of that error message.
        view = Utils.findRequiredView(source, R.id.ly_myplan_station, "field 'mLyMyplanStation' and method 'onClick'");
        target.mLyMyplanStation = view;
        viewMyplanStation = view;
        // Butter Knife's debouncing listener drops a repeated click that arrives before the
        // previous one has finished, so a fast double tap does not start two navigations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_stationInfo, "field 'mLyStationInfo' and method 'onClick'");
        target.mLyStationInfo = view;
        viewStationInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_sync_time_station, "field 'mLySyncTimeStation' and method 'onClick'");
        target.mLySyncTimeStation = view;
        viewSyncTimeStation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_power_frequency, "field 'mLyPowerFrrequency' and method 'onClick'");
        target.mLyPowerFrrequency = view;
        viewPowerFrequency = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_bpi_setting, "field 'mLyBpiSetting' and method 'onClick'");
        target.mLyBpiSetting = view;
        viewBpiSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_storage_station, "field 'mLyStorageStation' and method 'onClick'");
        target.mLyStorageStation = view;
        viewStorageStation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Field-only bindings (this one, mImgvFirmwareNewStation and mTvTime) get no listener, so
        // unbind() only sets them to null.
        target.mLyStorageContainer = Utils.findRequiredView(source, R.id.ly_storage_container, "field 'mLyStorageContainer'");
        view = Utils.findRequiredView(source, R.id.ly_maintain, "field 'mLyMaintain' and method 'onClick'");
        target.mLyMaintain = view;
        viewMaintain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // findRequiredViewAsType also checks that the view is an ImageView and throws if it is
        // not.
        target.mImgvFirmwareNewStation = Utils.findRequiredViewAsType(source, R.id.imgv_firmware_new_station, "field 'mImgvFirmwareNewStation'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ly_firmwareUpgrade_station, "field 'mLyFirmwareUpgradeStation' and method 'onClick'");
        target.mLyFirmwareUpgradeStation = view;
        viewFirmwareUpgradeStation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_restart, "field 'mLyRestart' and method 'onClick'");
        target.mLyRestart = view;
        viewRestart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_delete_station, "field 'mLyDeleteStation' and method 'onClick'");
        target.mLyDeleteStation = view;
        viewDeleteStation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound with no listener; the activity writes the station's time into this view.
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_sys_time, "field 'mTvTime'", TextView.class);
        // Bound only for its click; the activity has no field for it, and onClick finishes the
        // screen for this id.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Clicks on this view reach onClick, but onClick has no case for this id.
        view = Utils.findRequiredView(source, R.id.rl_cloud_storage, "method 'onClick'");
        viewCloudStorage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_local_storage, "method 'onClick'");
        viewLocalStorage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The activity opens the security screen for this id, after the same null and login checks
        // as the other entries.
        view = Utils.findRequiredView(source, R.id.ly_secutity_setting, "method 'onClick'");
        viewSecutitySetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BaseStationSettingActivity target = this.target;
        // A second unbind() finds target set to null and throws, so unbind() must be called
        // exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sets the activity's view fields to null so that the activity no longer holds the views
        // once bindings are cleared.
        target.mLyMyplanStation = null;
        target.mLyStationInfo = null;
        target.mLySyncTimeStation = null;
        target.mLyPowerFrrequency = null;
        target.mLyBpiSetting = null;
        target.mLyStorageStation = null;
        target.mLyStorageContainer = null;
        target.mLyMaintain = null;
        target.mImgvFirmwareNewStation = null;
        target.mLyFirmwareUpgradeStation = null;
        target.mLyRestart = null;
        target.mLyDeleteStation = null;
        target.mTvTime = null;

        // Removes each listener first, so that no later click can reach target.onClick, then drops
        // the reference to the view.
        viewMyplanStation.setOnClickListener(null);
        viewMyplanStation = null;
        viewStationInfo.setOnClickListener(null);
        viewStationInfo = null;
        viewSyncTimeStation.setOnClickListener(null);
        viewSyncTimeStation = null;
        viewPowerFrequency.setOnClickListener(null);
        viewPowerFrequency = null;
        viewBpiSetting.setOnClickListener(null);
        viewBpiSetting = null;
        viewStorageStation.setOnClickListener(null);
        viewStorageStation = null;
        viewMaintain.setOnClickListener(null);
        viewMaintain = null;
        viewFirmwareUpgradeStation.setOnClickListener(null);
        viewFirmwareUpgradeStation = null;
        viewRestart.setOnClickListener(null);
        viewRestart = null;
        viewDeleteStation.setOnClickListener(null);
        viewDeleteStation = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewCloudStorage.setOnClickListener(null);
        viewCloudStorage = null;
        viewLocalStorage.setOnClickListener(null);
        viewLocalStorage = null;
        viewSecutitySetting.setOnClickListener(null);
        viewSecutitySetting = null;
    }

}
