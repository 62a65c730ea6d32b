/*
 * Lets the user share a device with another account, or edit or end an existing share. Extras from
 * the launching intent decide the mode. When a Member is passed, the screen fetches that member's
 * current permissions, locks the account field and shows the stop-share and update controls;
 * otherwise it shows the invite form, optionally prefilled. Share and update both pack the three
 * permission toggles into a JSON string and send it with the period chosen from a radio group,
 * whose children line up index by index with mDays. Requests go through the shared RequestManager,
 * and the ones tagged here are cancelled in destroy.
 */
package com.zendevo.zendevo.module.setting;

import app.dialog.CustomDialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.Member;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import org.json.JSONException;
import org.json.JSONObject;

import request.DevicePermissionRequest;
import request.ShareInviteRequest;
import request.DeleteShareRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import prefs.AppSettings;

public class ShareWithStrangerDetailActivity extends BaseActivity {

    /**
     * Every view field below is filled by ShareWithStrangerDetailActivity_ViewBinding during
     * ButterKnife.bind in create, and set back to null by that binding's unbind.
     */
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.et_family_invite_name)
    CommonEditText et_family_invite_name;
    @BindView(R.id.et_family_invite_email)
    CommonEditText et_family_invite_email;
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
    @BindView(R.id.ll_permission_payback)
    View ll_permission_payback;
    @BindView(R.id.tb_control_payback)
    VariableToggleButton tb_control_payback;
    /**
     * Share periods in days, in the same order as the children of rg_share_detail_period. getDays
     * and getCheckedRadioButtonId convert between a child's position and its entry here, so adding
     * a radio button needs a matching entry at the same position.
     */
    private int[] mDays = {3, 7, 30, 90, 180, 999999};
    /**
     * Non-null only when the intent carries an existing share; it selects the had-shared mode and
     * supplies the user id for update and stop.
     */
    private Member mMember;
    private String mIpcMac;
    private float mDensity;
    private boolean update;
    /**
     * Stays 0 when the intent has no extras; it is compared with EDeviceType values to pick the
     * visible permission rows and the request's device type code.
     */
    private int mDeviceType;
    private String shareUserAccount;
    private String shareUserNickName;

    @Override
    public void create() {
        setContentView(R.layout.activity_share_with_stranger_detail);
        // Must run before initControl, which reads the bound views straight away.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        // These tags match those passed to enqueue by performShare, performUpdateShare and
        // performStopShare. The permission fetch is enqueued without a tag, so its listener checks
        // each view for null before using it.
        RequestManager.getInstance().cancelRequest("ShareToUserEntity");
        RequestManager.getInstance().cancelRequest("DeleteCameraShareUserEntity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initControl() {
        // Cached for the dialogs, which set their width to 320 times this value; at density 2.0
        // that is 640 pixels.
        mDensity = getDensity(this);
        navigate_title.setText(R.string.share_ipc_invitation);

        Bundle bundle = this.getIntent().getExtras();

        // With no extras every field here stays null or 0, which leads to the invite form with
        // nothing prefilled.
        if (bundle != null) {
            mIpcMac = bundle.getString("share_camera_mac");
            mMember = (Member) bundle.getSerializable("share_member");
            mDeviceType = bundle.getInt("device_type");
            shareUserAccount = bundle.getString("share_user_account");
            shareUserNickName = bundle.getString("share_user_nickname");
        }

        // For a photo doorbell only the alarm row of these three is shown. Its toggle is checked
        // and then hidden, so a new invite sends pushMsg as true.
        if (mDeviceType == EDeviceType.PHOTODOORBELL.getValue()) {
            ll_permission_alarm.setVisibility(View.VISIBLE);
            ll_permission_live_control.setVisibility(View.GONE);
            ll_permission_live.setVisibility(View.GONE);
            tb_alarm_messages.setChecked(true);
            tb_alarm_messages.setVisibility(View.INVISIBLE);
        }
        // The playback row is shown for every device type.
        ll_permission_payback.setVisibility(View.VISIBLE);

        if (mMember != null) {
            // The call is asynchronous: the had-shared UI is drawn at once, and the toggles are
            // corrected when the response arrives.
            GetSharedDevicePermission(mIpcMac, mMember.getUserId());
            //已分享
            showHadSharedUI();
            update = true;
        } else {
            //未分享
            showNoSharedUI();
        }

    }

    // 获取分享权限
    private void GetSharedDevicePermission(String mac, String userId) {
        DevicePermissionRequest request = new DevicePermissionRequest(mac, userId);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseSucceed(ResponseInfo param, Object result) {
                // The result is expected to be a JSON string; a parse failure or a non-boolean
                // value is caught below and leaves the toggles as they were.
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(((String) result));

                        // Each key is applied only when it is present and not JSON null, so a
                        // response holding only pushMsg changes just the alarm toggle.
                        if (!jsonObject.isNull("controlDev")) {
                            boolean controlDev = jsonObject.getBoolean("controlDev");
                            if (tb_control_device != null)
                                tb_control_device.setChecked(controlDev);
                        }


                        if (!jsonObject.isNull("pushMsg")) {
                            boolean pushMsg = jsonObject.getBoolean("pushMsg");
                            if (tb_alarm_messages != null) {
                                tb_alarm_messages.setChecked(pushMsg);
                            }
                        }

                        if (!jsonObject.isNull("viewVideo")) {
                            boolean viewVideo = jsonObject.getBoolean("viewVideo");
                            if (tb_control_payback != null)
                                tb_control_payback.setChecked(viewVideo);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo param, int type, String message) {
                ToastUtil.showToastText(message);
                // Without the member's real permissions, the update button stays hidden.
                if (ly_navigate_rightsave != null)
                    ly_navigate_rightsave.setVisibility(View.GONE);
            }
        }, request).build());

    }

    private void showHadSharedUI() {
        et_family_invite_name.setText(mMember.getName());// 邀请人名称
        et_family_invite_email.setText(mMember.getEmail());// 邀请人账号
        et_family_invite_email.setEnabled(false);//已分享的情况下不允许修改这个值
        btn_share_family_detail_share.setVisibility(View.GONE);//隐藏分享按钮
        btn_share_family_detail_stop_share.setVisibility(View.VISIBLE);//显示停止分享按钮
        ly_navigate_rightsave.setVisibility(View.VISIBLE);//显示更新按钮
        // Maps the member's stored period to a radio position, so 30 days gives index 2. A period
        // not found in mDays gives -1 and leaves the group's selection untouched.
        int checkId = getCheckedRadioButtonId(mMember.getDays());
        if (checkId >= 0) {
            rg_share_detail_period.check(rg_share_detail_period
                    .getChildAt(checkId).getId());
        }

    }

    private void showNoSharedUI() {
        // Prefills from the extras when they are given; a passed account is locked in the same way
        // as an existing share's email.
        if (!TextUtils.isEmpty(shareUserAccount)) {
            et_family_invite_email.setText(shareUserAccount);
            et_family_invite_email.setEnabled(false);
        }
        if (!TextUtils.isEmpty(shareUserNickName))
            et_family_invite_name.setText(shareUserNickName);
        btn_share_family_detail_share.setVisibility(View.VISIBLE);//显示分享按钮
        btn_share_family_detail_stop_share.setVisibility(View.GONE);//隐藏停止分享按钮
        ly_navigate_rightsave.setVisibility(View.GONE);//隐藏更新按钮
    }


    @OnClick({R.id.btn_navigate_left, R.id.btn_share_family_detail_share, R.id.btn_share_family_detail_stop_share, R.id.ly_navigate_rightsave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_share_family_detail_share: // 分享按钮
                // The nickname is checked first and && short-circuits, so at most one tip dialog
                // appears per tap.
                if (isNicknameValidate() && isEmailValidate()) {
                    performShare();
                }
                // The analytics event is logged on every tap, whether or not validation passed.
                Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
                AnalyticsTracker.getInstance().logCameraEvent("sha_inv_sub", null, camera);
                break;
            case R.id.btn_share_family_detail_stop_share: // 停止分享
                showStopConfirmDia();
                break;
            case R.id.ly_navigate_rightsave: // 更新分享权限
                // Only the nickname is checked, because the account field is locked in this mode
                // and the update request identifies the member by user id.
                if (isNicknameValidate()) {
                    performUpdateShare();
                }
                break;

            default:
                break;
        }
    }

    //判断email 格式是否正确
    private boolean isEmailValidate() {
        boolean emailValidate;
        String email = et_family_invite_email.getText().trim();

        if (TextUtils.isEmpty(email)) {
            emailValidate = false;
            showDialogTip(getString(R.string.register_email_is_null));
        } else {

            if (email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*") || CommonUtils.isPhoneNumber(email)) {
                emailValidate = true;

                // A phone number is turned away again when CommonUtils.isEmailRegisterEnabled is
                // true, so with that setting only email addresses pass.
                if (CommonUtils.isPhoneNumber(email) && CommonUtils.isEmailRegisterEnabled()) {
                    emailValidate = false;
                    showDialogTip(getString(R.string.account_format_is_incorrect));
                }
            } else {
                emailValidate = false;
                showDialogTip(getString(R.string.account_format_is_incorrect));
            }


        }

        return emailValidate;
    }

    //判断别名是否为空
    private boolean isNicknameValidate() {
        // Whitespace-only names count as empty because the text is trimmed first.
        boolean nameIsNotEmpty = true;
        String nickname = et_family_invite_name.getText().trim();
        if (nickname.equals("")) {
            nameIsNotEmpty = false;
            showDialogTip(getString(R.string.invite_name_not_empty));
        }
        return nameIsNotEmpty;
    }

    private void performShare() {

        // Falls back to an empty string if building the JSON throws. The three keys match the ones
        // read back in GetSharedDevicePermission.
        String userSettings = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pushMsg", tb_alarm_messages.isChecked());
            jsonObject.put("controlDev", tb_control_device.isChecked());
            jsonObject.put("viewVideo", tb_control_payback.isChecked());
            userSettings = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent with the typed account and name. The period comes from getDays and is -1 when no
        // radio button is checked; the device type code is "2" for an NVR and "0" otherwise.
        ShareInviteRequest request = new ShareInviteRequest(et_family_invite_email.getText(),
                et_family_invite_name.getText(), mIpcMac, false, false,
                getDays(rg_share_detail_period.getCheckedRadioButtonId()), userSettings,
                mDeviceType == EDeviceType.NVR.getValue() ? "2" : "0");

        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo,
                                          Object object) {
                // On success the screen closes with a slide-out animation.
                ToastUtil.showCenterToast(R.string.share_ipc_share_success);
                finish();
                overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);

                AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                if ("US".equals(Account.getInstance().getIpCountry())) {
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int resultCode, String errorMsg) {
                // Two result codes get their own tip dialogs, account not found and already
                // invited; any other failure shows the server message as a toast.
                switch (resultCode) {
                    case 20301://没有找到该用户
                        showDialogTip(getString(R.string.account_no_found));
                        break;
                    case 20311://该用户账户已经被分享
                        showDialogTip(getString(R.string.account_has_been_invited));
                        break;
                    default:
                        ToastUtil.showToastText(errorMsg);
                        break;
                }
            }
        }, request).build(), "ShareToUserEntity");

    }

    // 更新分享权限
    private void performUpdateShare() {
        String userSettings = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pushMsg", tb_alarm_messages.isChecked());
            jsonObject.put("controlDev", tb_control_device.isChecked());
            jsonObject.put("viewVideo", tb_control_payback.isChecked());
            userSettings = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike performShare, the first argument is the member's user id rather than the typed
        // account, and the fifth flag is true. mMember is non-null here because showNoSharedUI
        // hides the update button whenever there is no member.
        ShareInviteRequest request = new ShareInviteRequest(mMember.getUserId(), et_family_invite_name.getText(),
                mIpcMac, false, true, getDays(rg_share_detail_period.getCheckedRadioButtonId()), userSettings,
                mDeviceType == EDeviceType.NVR.getValue() ? "2" : "0");

        // Uses the same tag as performShare, so destroy cancels either one.
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo,
                                          Object object) {
                finish();
                overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);

                AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                if ("US".equals(Account.getInstance().getIpCountry())) {
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int resultCode, String errorMsg) {
                ToastUtil.showToastText(errorMsg);
            }
        }, request).build(), "ShareToUserEntity");

    }

    // 确认停止分享窗口

    private void showStopConfirmDia() {
        // The width is 320 scaled by mDensity, and the height wraps the content.
        CustomDialog customDialog = new CustomDialog.Builder(this).setContentView(R.layout
                .dialog_stop_share_confirm).setWindowSize((int) (320 * mDensity), RelativeLayout
                .LayoutParams.WRAP_CONTENT).create();
        customDialog.setViewClickListener(R.id.tv_cancel, v -> customDialog.dismiss());
        // The dialog is dismissed before the delete request is sent.
        customDialog.setViewClickListener(R.id.tv_ok, view -> {
            customDialog.dismiss();
            performStopShare();
        });
        customDialog.show();

    }

    // 取消用户分享
    private void performStopShare() {
        // Returns quietly when there is no existing share to delete.
        if (mMember == null)
            return;
        DeleteShareRequest deleteShareRequest = new DeleteShareRequest(mMember.getUserId(), mIpcMac);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                finish();
                overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
            }


            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int resultCode, String errorMsg) {
                ToastUtil.showToastText(errorMsg);
            }
        }, deleteShareRequest).build(), "DeleteCameraShareUserEntity");

    }

    /**
     * get the index of the given number of days in mDays
     */
    private int getCheckedRadioButtonId(int days) {
        // Linear search of mDays: days 7 returns 1, and days 45 returns -1.
        for (int i = 0; i < mDays.length; i++) {
            if (days == mDays[i]) {
                return i;
            }
        }
        return -1;
    }

    /**
     * get the days of checkedButtonId
     */
    private int getDays(int checkedButtonId) {
        // Finds the position of the checked child and returns the mDays entry at that position, so
        // the fourth child gives 90. Returns -1 when no child matches. Assumes the checked child's
        // position lies within mDays.
        for (int i = 0; i < rg_share_detail_period.getChildCount(); i++) {
            if (rg_share_detail_period.getChildAt(i).getId() == checkedButtonId) {
                return mDays[i];
            }
        }
        return -1;
    }

    /**
     * Shows a one-button tip dialog with its icon hidden; every validation message and share
     * failure tip on this screen goes through here.
     */
    public void showDialogTip(String tip) {
        CustomDialog customDialog = new CustomDialog.Builder(this).setContentView(R.layout
                .dialog_share_upgrade_tip).setWindowSize((int) (320 * mDensity),
                RelativeLayout.LayoutParams.WRAP_CONTENT).setViewTextString(R.id.tv_share_upgrade, tip).create();
        customDialog.setViewVisibility(R.id.iv_share_upgrade, View.GONE);
        customDialog.setViewClickListener(R.id.tv_share_ipc_upgrade_ok, view -> customDialog.dismiss());
        customDialog.show();
    }

}
