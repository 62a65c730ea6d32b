/*
 * Shows the message push settings screen with three rows: notification permission, do-not-disturb
 * time and push messages. The generated view binding wires the views and routes every click into
 * onClick, which either opens another screen or runs the notification permission flow. The
 * do-not-disturb state is kept in mUserDisturbTimeInfo; it is filled either from the result of
 * ReportDisturbTimeActivity or from the response handled in getReportDisturbTime, and both paths
 * set mDisturbStatus to on or off. The activity adds itself to ActivityStack in create and removes
 * itself in destroy, so each entry is paired with one exit.
 */
package com.zendevo.zendevo.module.main;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.UserDisturbTimeInfo;
import com.zendevo.zendevo.module.about.GeneralActivity;
import com.zendevo.zendevo.module.about.ReportDisturbTimeActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import permission.PermissionRequest;
import permission.PermissionCallback;

import rationale.PermissionRationale;

import java.util.List;


import request.ReportDisturbRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class MessagePushSettingsActivity extends BaseActivity {
    private static final int REPORT_DISTURB_TIME = 1001;// 设置免打扰时间

    @BindView(R.id.tv_notification_permissions_status)
    TextView tv_notification_permissions_status;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.rl_disturb_time)
    View rl_disturb_time;

    @BindView(R.id.tv_setting_diturb_status)
    TextView mDisturbStatus;

    /**
     * Latest known do-not-disturb settings. It stays null until a result or a network response
     * arrives; while it is null, the edit screen is opened without the extra.
     */
    private UserDisturbTimeInfo mUserDisturbTimeInfo;
    /**
     * Request code handed to PermissionRequest, and passed back to the onDenied and onGranted
     * callbacks below.
     */
    private final int PERMISSIONS_CODE_SNAP = 1;

    @Override
    public void create() {
        setContentView(R.layout.activity_message_push_settings);
        // Must follow setContentView, because the generated binding looks up views in the inflated
        // layout and throws if a required id is absent.
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }


    private void initControl() {
        navigateTitle.setText(R.string.s_message_push_settings);
        // The disturb row starts hidden, so its click branch runs only if something shows the row
        // again.
        rl_disturb_time.setVisibility(View.GONE);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result may come back with no Intent, for example when the edit screen finishes without
        // setting one; the current status is then left unchanged.
        if (null == data) {
            return;
        }
        switch (requestCode) {
            case REPORT_DISTURB_TIME:
                // This key must match the one used when launching the edit screen below, so the
                // info round-trips between the two activities.
                Parcelable parcelableExtra = data.getParcelableExtra("extra_disturb_info");
                if (parcelableExtra != null) {
                    mUserDisturbTimeInfo = (UserDisturbTimeInfo) parcelableExtra;
                    mDisturbStatus.setText(mUserDisturbTimeInfo.isOpen ? R.string.settings_on : R.string.settings_off);
                }
                break;
        }
    }

    @OnClick({R.id.rl_disturb_time, R.id.ly_notification_permissions, R.id.btn_navigate_left, R.id.rl_push_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.rl_disturb_time: {
                Intent intent = new Intent(MessagePushSettingsActivity.this, ReportDisturbTimeActivity.class);
                if (mUserDisturbTimeInfo != null) {
                    intent.putExtra("extra_disturb_info", mUserDisturbTimeInfo);
                }
                AnalyticsTracker.getInstance().logCameraEvent("A_set_turb", null, null);
                startActivityForResult(intent, REPORT_DISTURB_TIME);
            }
            break;
            case R.id.rl_push_message:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_infor", null, null);
                ActivityNavigator.startActivity(this, GeneralActivity.class, false);
                break;

            case R.id.ly_notification_permissions:
                // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); older
                // versions skip the request and go straight to the app settings page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    final PermissionRequest permissionRequest = PermissionRequest.getInstance();
                    permissionRequest
                            .setRequestCode(PERMISSIONS_CODE_SNAP)
                            .setRationale(new PermissionRationale(getString(R.string.request_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_notify_permission_tip)))
                            .setShowRationale(true)
                            .setPermissions(Manifest.permission.POST_NOTIFICATIONS)
                            .setCallback(new PermissionCallback() {
                                // When the request is denied, the system notification settings are
                                // opened so the user can enable notifications by hand.
                                @Override
                                public boolean onDenied(int requestCode, List<String> permissions) {
                                    CommonUtils.openNotificationSettings(MessagePushSettingsActivity.this);
                                    return true;
                                }

                                @Override
                                public void onGranted(int requestCode) {
                                    // The superclass callback runs first, then the app settings
                                    // page is opened.
                                    super.onGranted(requestCode);
                                    CommonUtils.openAppSettings(MessagePushSettingsActivity.this);
                                }
                            });
                    permissionRequest.request();
                } else {
                    CommonUtils.openAppSettings(MessagePushSettingsActivity.this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the label reflects any change the user made in the system
        // settings screens opened above.
        tv_notification_permissions_status.setText(CommonUtils.isNotificationEnabled() ? R.string.s_opened : R.string.s_go_to_set);
    }

    /**
     * Queues a request for the do-not-disturb settings and, on success, stores the returned object
     * and updates the on/off label.
     */
    private void getReportDisturbTime() {
        ReportDisturbRequest mIPCReport4g = new ReportDisturbRequest();

        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object ipcReport4g) {
                // Checks both the payload and the bound view, which the binding's unbind sets to
                // null, before casting and updating the label.
                if (ipcReport4g != null && mDisturbStatus != null) {
                    mUserDisturbTimeInfo = (UserDisturbTimeInfo) ipcReport4g;
                    mDisturbStatus.setText(mUserDisturbTimeInfo.isOpen ? R.string.settings_on : R.string.settings_off);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int id, String desc) {

            }
        }, mIPCReport4g).build());
    }
}
