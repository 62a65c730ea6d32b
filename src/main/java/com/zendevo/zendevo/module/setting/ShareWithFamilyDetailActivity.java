/*
 * Shows and edits how one family member shares a camera, which is identified by the MAC passed in
 * the launch extras. On every resume, queryShareInfo asks the server which members share the
 * camera. If this member is among them, it loads their permission toggles and shows the shared
 * layout; otherwise it shows the not-shared layout. Sharing and updating both send a
 * ShareInviteRequest carrying a JSON string of the two toggles and a day count taken from the
 * checked radio button. Stopping goes through a confirmation dialog and then a DeleteShareRequest,
 * and every successful request closes the screen.
 */
package com.zendevo.zendevo.module.setting;

import app.dialog.CustomDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.CameraShareInfo;
import com.zendevo.zendevo.entity.Member;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.ivyiot.IvySmart.R;

import org.json.JSONException;
import org.json.JSONObject;

import request.DeleteShareRequest;
import request.DevicePermissionRequest;
import request.QueryShareInfoRequest;
import request.ShareInviteRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import prefs.AppSettings;

public class ShareWithFamilyDetailActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tv_member_name)
    TextView tv_member_name;
    @BindView(R.id.tv_member_email)
    TextView tv_member_email;
    @BindView(R.id.rg_share_detail_period)
    RadioGroup rg_share_detail_period;
    @BindView(R.id.btn_share_family_detail_share)
    Button btn_share_family_detail_share;
    @BindView(R.id.btn_share_family_detail_stop_share)
    TextView btn_share_family_detail_stop_share;
    @BindView(R.id.ly_navigate_rightsave)
    RelativeLayout ly_navigate_rightsave;
    @BindView(R.id.tb_control_device)
    VariableToggleButton tb_control_device;
    @BindView(R.id.tb_alarm_messages)
    VariableToggleButton tb_alarm_messages;
    @BindView(R.id.ll_permission_live_control)
    View ll_permission_live_control;
    @BindView(R.id.ll_permission_live)
    View ll_permission_live;
    @BindView(R.id.ll_permission_alarm)
    View ll_permission_alarm;

    private String mIpcMac;
    private int mDeviceType;
    private Member mMember;
    /**
     * Share periods in days, in the same order as the radio group's children: getDays maps child
     * position i to mDays[i], so checking the second child sends 7. The group must not have more
     * children than this array has entries, or getDays indexes past its end.
     */
    private int[] mDays = new int[]{3, 7, 30, 90, 180, 999999};

    /**
     * Factor from getDensity that turns the dialog's 320 dp width into pixels in
     * showStopConfirmDia.
     */
    private float mDensity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs on each resume, not only on first creation, so the buttons and toggles
        // follow server state whenever the screen comes back into view.
        queryShareInfo();
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_share_with_family_detail);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }

    /**
     * Reads the camera MAC, the member and the device type from the extras. With no extras,
     * mIpcMac stays null and queryShareInfo returns at once; a null member leaves the name and
     * email blank.
     */
    private void initControl() {
        mDensity = getDensity(this);
        navigate_title.setText(R.string.share_ipc_with_family_tittle);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mIpcMac = bundle.getString("share_camera_mac");
            mMember = (Member) bundle.getSerializable("share_member");
            // Bundle.getInt returns 0 when the key is absent, so a missing type never matches the
            // doorbell branch unless that type's value is 0.
            mDeviceType = bundle.getInt("device_type");
        }
        // For this device type the live rows are hidden and the alarm toggle is forced on and made
        // invisible. performShare then sends pushMsg true, although a later permission response
        // can still overwrite the toggle.
        if (mDeviceType == EDeviceType.PHOTODOORBELL.getValue()) {
            ll_permission_alarm.setVisibility(View.VISIBLE);
            ll_permission_live.setVisibility(View.GONE);
            ll_permission_live_control.setVisibility(View.GONE);
            tb_alarm_messages.setChecked(true);
            tb_alarm_messages.setVisibility(View.INVISIBLE);
        }

        if (mMember != null) {
            tv_member_name.setText(mMember.getName());
            tv_member_email.setText(mMember.getEmail());
        }
    }

    /**
     * Loads the member's current permissions and mirrors them onto the toggles. Each key is
     * applied only when it is present and non-null. The null checks on the toggles cover the case
     * where unbind has already cleared them. A failed request or a parse error leaves both toggles
     * as they were.
     */
    private void GetSharedDevicePermission(String device_id, String share_to_userId) {

        DevicePermissionRequest request = new DevicePermissionRequest(device_id, share_to_userId);

        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                if (data != null) {
                    try {
                        JSONObject object = new JSONObject((String) data);
                        if (!object.isNull("controlDev")) {
                            boolean controlDev = object.getBoolean("controlDev");
                            if (tb_control_device != null) {
                                tb_control_device.setChecked(controlDev);
                            }
                        }

                        if (!object.isNull("pushMsg")) {
                            boolean pushMsg = object.getBoolean("pushMsg");
                            if (tb_alarm_messages != null) {
                                tb_alarm_messages.setChecked(pushMsg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorString) {
            }
        }, request).build());
    }

    private void queryShareInfo() {


        if (TextUtils.isEmpty(mIpcMac)) {
            return;
        }

        QueryShareInfoRequest request = new QueryShareInfoRequest(mIpcMac, "0");
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                // The success payload is cast to CameraShareInfo. The loop compares user IDs, so
                // mMember must have been supplied in the extras or this throws.
                CameraShareInfo info = (CameraShareInfo) data;
                if (info.getMembers().size() > 0) {
                    for (Member member : info.getMembers()) {
                        if (member.getUserId().equals(mMember.getUserId())) {
                            // The server's day count is copied first so that showHadSharedUI can
                            // select the matching period; the search stops at the first matching
                            // member.
                            mMember.setDays(member.getDays());
                            GetSharedDevicePermission(mIpcMac, mMember.getUserId());
                            showHadSharedUI();
                            return;
                        }
                    }
                }

                // Reached when the member list is empty or no user ID matches.
                showNoSharedUI();
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorString) {
                showNoSharedUI();
            }
        }, request).build());
    }

    /**
     * The payload looks like {"pushMsg":true,"controlDev":false}; if building it fails, an empty
     * string is sent instead. On success, the member's days are updated, and result code 1001 with
     * extra_share_success is returned to the caller before the screen closes.
     */
    private void performShare() {
        String upgradeInfo = "";
        JSONObject jsonInfo = new JSONObject();
        try {
            jsonInfo.put("pushMsg", tb_alarm_messages.isChecked());
            jsonInfo.put("controlDev", tb_control_device.isChecked());
            upgradeInfo = jsonInfo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The fifth argument is false here and true in performUpdateShare; it is the only
        // difference between the two requests. With no radio button checked, getDays yields -1 as
        // the period.
        ShareInviteRequest request = new ShareInviteRequest(mMember.getUserId(), mMember.getName(), mIpcMac, true, false,
                getDays(rg_share_detail_period.getCheckedRadioButtonId()), upgradeInfo, "0");
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                mMember.setDays(getDays(rg_share_detail_period.getCheckedRadioButtonId()));
                ToastUtil.showCenterToast(R.string.share_ipc_share_success);

                Intent intent = new Intent();
                intent.putExtra("extra_share_success", true);
                setResult(1001, intent);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorString) {
                ToastUtil.showToastText(errorString);
            }
        }, request).build());
    }

    /**
     * Sends the same toggles and period as performShare, with the fifth flag set to true. On
     * success it closes without setting a result.
     */
    private void performUpdateShare() {
        String upgradeInfo = "";
        JSONObject jsonInfo = new JSONObject();
        try {
            jsonInfo.put("pushMsg", tb_alarm_messages.isChecked());
            jsonInfo.put("controlDev", tb_control_device.isChecked());
            upgradeInfo = jsonInfo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShareInviteRequest request = new ShareInviteRequest(mMember.getUserId(), mMember.getName(), mIpcMac, true, true,
                getDays(rg_share_detail_period.getCheckedRadioButtonId()), upgradeInfo, "0");
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

                new AppSettings(ZendevoApplication.getInstance());
                "US".equals(Account.getInstance().getIpCountry());
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorString) {
                ToastUtil.showToastText(errorString);
            }
        }, request).build());
    }

    /**
     * Walks the group's children and returns the day count at the position whose view id equals
     * resId. It returns -1 when nothing matches, for example when no button is checked and the
     * group reports -1.
     */
    private int getDays(int resId) {
        for (int i = 0; i < rg_share_detail_period.getChildCount(); i++) {
            if (rg_share_detail_period.getChildAt(i).getId() == resId) {
                return mDays[i];
            }
        }

        return -1;
    }

    /**
     * Despite the name, this returns a position in mDays rather than a view id. For example, 30
     * gives 2, while 14 gives -1, in which case showHadSharedUI leaves the selection untouched.
     */
    private int getCheckedRadioButtonId(int days) {
        for (int i = 0; i < mDays.length; i++) {
            if (days == mDays[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A member not yet sharing sees only the share button; the stop and save controls are hidden.
     */
    private void showNoSharedUI() {
        btn_share_family_detail_share.setVisibility(View.VISIBLE);
        btn_share_family_detail_stop_share.setVisibility(View.GONE);
        ly_navigate_rightsave.setVisibility(View.GONE);
    }

    private void showHadSharedUI() {
        btn_share_family_detail_share.setVisibility(View.GONE);
        btn_share_family_detail_stop_share.setVisibility(View.VISIBLE);
        ly_navigate_rightsave.setVisibility(View.VISIBLE);
        int checkedId = getCheckedRadioButtonId(mMember.getDays());
        if (checkedId >= 0) {
            // RadioGroup.check takes a view id, so the position is turned back into the id of the
            // child at that index.
            rg_share_detail_period.check(rg_share_detail_period.getChildAt(checkedId).getId());
        }
    }

    /**
     * On success the screen closes with no result set; on failure it stays open and shows the
     * server's error text.
     */
    private void performStopShare() {
        DeleteShareRequest request = new DeleteShareRequest(mMember.getUserId(), mIpcMac);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorString) {
                ToastUtil.showToastText(errorString);
            }
        }, request).build());
    }


    /**
     * The stop request is sent only from the OK handler, after the dialog is dismissed; Cancel
     * just dismisses it.
     */
    private void showStopConfirmDia() {
        final CustomDialog dialog = new CustomDialog.Builder(ShareWithFamilyDetailActivity.this)
                .setContentView(R.layout.dialog_stop_share_confirm)
                .setWindowSize((int) (320 * mDensity), LinearLayout.LayoutParams.WRAP_CONTENT).create();
        dialog.setViewClickListener(R.id.tv_cancel, view -> dialog.dismiss());

        dialog.setViewClickListener(R.id.tv_ok, view -> {
            dialog.dismiss();
            performStopShare();
        });

        dialog.show();
    }

    /**
     * Receives clicks from the four views wired in the view binding and routes each by view id.
     */
    @OnClick({R.id.btn_navigate_left, R.id.btn_share_family_detail_share, R.id.btn_share_family_detail_stop_share, R.id.ly_navigate_rightsave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_share_family_detail_share:
                performShare();
                break;
            case R.id.btn_share_family_detail_stop_share:
                showStopConfirmDia();
                break;
            case R.id.ly_navigate_rightsave:
                performUpdateShare();
                break;
        }
    }
}
