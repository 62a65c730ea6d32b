/*
 * Lets the user pick a share period and three permission toggles for one device. It then either
 * requests a new share, whose response becomes a QR code, or, when a Member extra is present,
 * edits or revokes that member's existing share. initControl reads the intent extras once and
 * chooses between the two layouts; for an existing member it also fetches the current permissions
 * in the background to set the toggles. onViewClicked routes the share, save and stop buttons to
 * requests queued on the shared RequestManager under tags that destroy cancels. The period radio
 * group and mDays are paired by position, so their orders must match.
 */
package com.zendevo.zendevo.module.setting;

import app.dialog.CustomDialog;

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
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.Member;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import request.DevicePermissionRequest;
import request.ShareInviteRequest;
import request.DeleteShareRequest;
import request.ShareUserRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import log.Logger2;

import prefs.AppSettings;

public class ShareWithQRCodeActivity extends BaseActivity {

    @BindView(R.id.ly_navigate_rightsave)
    RelativeLayout ly_navigate_rightsave;
    @BindView(R.id.rg_share_detail_period)
    RadioGroup rg_share_detail_period;
    @BindView(R.id.btn_share_family_detail_share)
    Button btn_share_family_detail_share;
    @BindView(R.id.btn_share_family_detail_stop_share)
    TextView btn_share_family_detail_stop_share;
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
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    /**
     * Existing share recipient from the share_member extra; null means a new share, and a non-null
     * value switches the screen into update mode.
     */
    private Member mMember;
    private String mIpcMac;
    private float mDensity;
    private boolean update;
    /**
     * Device type from the extras, compared with EDeviceType.NVR to pick the type string sent with
     * requests; it reads as 0 when the extra is absent.
     */
    private int mDeviceType;
    /**
     * Share periods in days, indexed by the position of the matching radio button in
     * rg_share_detail_period. Both getCheckedRadioButtonId and getDays rely on this pairing, so a
     * new radio button needs an entry here at the same position.
     */
    private int[] mDays = {3, 7, 30, 90, 180, 999999};

    /**
     * Asks the server which permissions shareUserId already has on camMac and copies each boolean
     * it finds onto its toggle. Keys that are missing or null leave that toggle as it is, and the
     * null checks on the toggles cover a response that arrives after the views are cleared. Parse
     * errors are only printed and failures are ignored, so the toggles keep their layout defaults.
     */
    private void GetSharedDevicePermission(String camMac, String shareUserId) {
        DevicePermissionRequest entity = new DevicePermissionRequest(camMac, shareUserId);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                if (result != null) {
                    try {
                        // The result is cast to String, so a body of another type throws here and
                        // ends up in the catch below.
                        JSONObject json = new JSONObject((String) result);
                        if (!json.isNull("controlDev")) {
                            boolean controlDev = json.getBoolean("controlDev");
                            if (tb_control_device != null) {
                                tb_control_device.setChecked(controlDev);
                            }
                        }
                        if (!json.isNull("pushMsg")) {
                            boolean pushMsg = json.getBoolean("pushMsg");
                            if (tb_alarm_messages != null) {
                                tb_alarm_messages.setChecked(pushMsg);
                            }
                        }

                        if (!json.isNull("viewVideo")) {
                            boolean viewVideo = json.getBoolean("viewVideo");
                            if (tb_control_payback != null) {
                                tb_control_payback.setChecked(viewVideo);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String message) {

            }
        }, entity).build());

    }

    @Override
    public void create() {
        // The layout must be set and bound before initControl, because initControl dereferences
        // the bound views.
        setContentView(R.layout.share_with_qr_code_view);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initControl() {
        // Cached to scale dialog widths in showStopConfirmDia and showDialogTip.
        mDensity = getDensity(this);
        navigate_title.setText(R.string.share_camera_title);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mIpcMac = extras.getString("share_camera_mac");
            mMember = (Member) extras.getSerializable("share_member");
            mDeviceType = extras.getInt("device_type");
        }
        if (mMember != null) {
            // The request is asynchronous, so showHadSharedUI draws the screen before the toggles
            // receive the member's actual permissions.
            GetSharedDevicePermission(mIpcMac, mMember.getUserId());
            showHadSharedUI();
            update = true;
        } else {
            showNoSharedUI();
        }
        // The playback permission row is shown in both modes.
        ll_permission_payback.setVisibility(View.VISIBLE);
    }

    private void showHadSharedUI() {
        btn_share_family_detail_share.setVisibility(View.GONE);
        btn_share_family_detail_stop_share.setVisibility(View.VISIBLE);
        ly_navigate_rightsave.setVisibility(View.VISIBLE);
        // Preselects the member's current period. For example, 30 days is index 2, so the third
        // radio child is checked; a period not in mDays leaves the group unchanged.
        int index = getCheckedRadioButtonId(mMember.getDays());
        if (index >= 0) {
            rg_share_detail_period.check(rg_share_detail_period.getChildAt(index).getId());
        }
    }

    private void showNoSharedUI() {
        btn_share_family_detail_share.setVisibility(View.VISIBLE);
        btn_share_family_detail_stop_share.setVisibility(View.GONE);
        ly_navigate_rightsave.setVisibility(View.GONE);
    }

    /**
     * Linear search of mDays that returns the position of days, or -1 when it is absent. The
     * result is a radio child index, not a view id.
     */
    private int getCheckedRadioButtonId(int days) {
        for (int index = 0; index < mDays.length; ++index) {
            if (days == mDays[index]) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Reverse of getCheckedRadioButtonId: finds the position of the child whose id is radioId and
     * returns the mDays entry at that position. With nothing checked, RadioGroup reports -1, no
     * child matches, and -1 is returned and sent as the period. If the group has more children
     * than mDays has entries, the extra children would index past the array.
     */
    private int getDays(int radioId) {
        int result = -1;
        int childCount = rg_share_detail_period.getChildCount();
        for (int index = 0; index < childCount; ++index) {
            View childAt = rg_share_detail_period.getChildAt(index);
            if (childAt.getId() == radioId) {
                result = mDays[index];
                break;
            }
        }
        return result;
    }

    /**
     * Single handler for the four clickable views, routed by view id.
     */
    @OnClick({R.id.ly_navigate_rightsave, R.id.btn_share_family_detail_share, R.id.btn_share_family_detail_stop_share,
            R.id.btn_navigate_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_share_family_detail_share:
                performShare();
                // The share event is logged against the cached current camera right after
                // performShare has queued its request, without waiting for the response.
                Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
                AnalyticsTracker.getInstance().logCameraEvent("sha_inv_sub", null, camera);
                break;
            case R.id.btn_share_family_detail_stop_share:
                showStopConfirmDia();
                break;
            case R.id.ly_navigate_rightsave:
                performUpdateShare();
                break;
        }
    }

    /**
     * Builds the permission JSON from the three toggles and the chosen period, then requests a
     * share code. On success, the response's msg and time become the QR content and expiry passed
     * to ShareWithQRCodeDetailActivity. The permission string and day count go along too, so that
     * screen can request a fresh code with the same settings.
     */
    private void performShare() {
        // Stays empty if building the JSON fails, and the request then carries an empty permission
        // string.
        String string = "";

        try {
            JSONObject object = new JSONObject();
            object.put("pushMsg", tb_alarm_messages.isChecked());
            object.put("controlDev", tb_control_device.isChecked());
            object.put("viewVideo", tb_control_payback.isChecked());
            string = object.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        int in_day = getDays(rg_share_detail_period.getCheckedRadioButtonId());

        // NVR devices send type "2" and every other device type sends "0"; the detail screen
        // repeats this rule.
        String s = mDeviceType == EDeviceType.NVR.getValue() ? "2" : "0";
        ShareUserRequest entity = new ShareUserRequest(mIpcMac, string, in_day, s);

        // Effectively final copy so the listener can pass the permission JSON on to the detail
        // screen.
        String finalString = string;
        // Queued under the tag ShareToUserEntity, the same tag performUpdateShare uses, so destroy
        // cancels whichever of the two is pending.
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                String body = (String) result;
                if (!TextUtils.isEmpty(body)) {
                    String msg = "";
                    long time = 0;
                    try {
                        JSONObject json = new JSONObject(body);
                        if (!json.isNull("msg")) {
                            msg = json.getString("msg");
                        }
                        if (!json.isNull("time")) {
                            time = json.getLong("time");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.error("", e.getMessage());
                    }
                    // Needs both a non-empty code and a non-zero time; otherwise the response is
                    // dropped without any message to the user.
                    if (!TextUtils.isEmpty(msg) && 0 != time) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("qr_code_content", msg);
                        params.put("qr_code_expired_time", time);
                        params.put("qr_code_ipc_mac", mIpcMac);
                        params.put("qr_code_shared_permission", finalString);
                        params.put("qr_code_shared_days", in_day);
                        ActivityNavigator.startActivity(ShareWithQRCodeActivity.this, ShareWithQRCodeDetailActivity.class,
                                false, params, true);
                        AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                        "US".equals(Account.getInstance().getIpCountry());
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String message) {
                // Codes 20311 and 20301 show the account_has_been_invited and account_no_found
                // texts in a modal tip; any other failure shows the server message as a toast.
                switch (code) {
                    case 20311:
                        showDialogTip(getString(R.string.account_has_been_invited));
                        break;
                    case 20301:
                        showDialogTip(getString(R.string.account_no_found));
                        break;
                    default:
                        ToastUtil.showToastText(message);
                }

            }
        }, entity).build(), "ShareToUserEntity");
    }

    /**
     * Asks for confirmation before revoking the share; both buttons dismiss the dialog, and only
     * OK goes on to performStopShare. The width is 320 scaled by mDensity, e.g. 960 px at density
     * 3.0.
     */
    private void showStopConfirmDia() {
        final CustomDialog customDial = new CustomDialog.Builder(ShareWithQRCodeActivity.this)
                .setContentView(R.layout.dialog_stop_share_confirm)
                .setWindowSize((int) (320.0f * mDensity), LinearLayout.LayoutParams.WRAP_CONTENT)
                .create();
        customDial.setViewClickListener(R.id.tv_cancel, view -> customDial.dismiss());
        customDial.setViewClickListener(R.id.tv_ok, view -> {
            customDial.dismiss();
            performStopShare();
        });
        customDial.show();
    }

    /**
     * Sends the edited permissions and period for the existing member with an empty invite token,
     * then closes with a left-to-right transition on success. It dereferences mMember, so it
     * relies on the save view being visible only in update mode, which showNoSharedUI ensures by
     * hiding it.
     */
    private void performUpdateShare() {
        ShareInviteRequest shareInviteRequest;
        String inviteToken = "";
        String payload = "";
        try {
            JSONObject object = new JSONObject();
            object.put("pushMsg", tb_alarm_messages.isChecked());
            object.put("controlDev", tb_control_device.isChecked());
            object.put("viewVideo", tb_control_payback.isChecked());
            payload = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int in_day = getDays(rg_share_detail_period.getCheckedRadioButtonId());
        String s = mDeviceType == EDeviceType.NVR.getValue() ? "2" : "0";
        shareInviteRequest = new ShareInviteRequest(mMember.getUserId(), inviteToken, mIpcMac, false, true, in_day, payload, s);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String message) {
                ToastUtil.showToastText(message);
            }
        }, shareInviteRequest).build(), "ShareToUserEntity");
    }

    /**
     * Deletes mMember's share on mIpcMac; the null guard makes this a no-op in new-share mode. On
     * success the screen closes, and on failure the server message is shown as a toast.
     */
    private void performStopShare() {
        if (null == mMember) {
            return;
        }
        DeleteShareRequest deleteShareRequest = new DeleteShareRequest(mMember.getUserId(), mIpcMac);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String message) {
                ToastUtil.showToastText(message);
            }
        }, deleteShareRequest).build(), "DeleteCameraShareUserEntity");
    }

    /**
     * Cancels pending share, update and delete requests by tag when the screen is destroyed.
     */
    @Override
    public void destroy() {
        RequestManager.getInstance().cancelRequest("ShareToUserEntity");
        RequestManager.getInstance().cancelRequest("DeleteCameraShareUserEntity");
    }

    /**
     * Modal tip with its icon hidden and a single OK button that only dismisses it; performShare
     * uses it for both mapped server codes.
     */
    public void showDialogTip(String tip) {
        final CustomDialog customDial = new CustomDialog.Builder(ShareWithQRCodeActivity.this)
                .setContentView(R.layout.dialog_share_upgrade_tip)
                .setWindowSize((int) (320.0f * mDensity), LinearLayout.LayoutParams.WRAP_CONTENT)
                .setViewTextString(R.id.tv_share_upgrade, tip)
                .create();
        customDial.setViewVisibility(R.id.iv_share_upgrade, View.GONE);
        customDial.setViewClickListener(R.id.tv_share_ipc_upgrade_ok, view -> customDial.dismiss());
        customDial.show();
    }

}
