/*
 * Lets the user turn camera sharing on or off, submit a share code, pick how long sharing lasts,
 * and add or remove shared members, all through cloud requests. create() binds the views, sets up
 * the member list and the days popup, then loadCloudData() queries the current share state for the
 * MAC passed in the intent extras, and initCloudData() applies that state to the switch, code,
 * member list and days. Each user action in onClick sends one request through RequestManager, and
 * its success callback updates the shared fields sharingCode, share_members and family_members.
 * Panel visibility is always derived by shareDetailControl() from the requested state and
 * sharingCode.
 */
package com.zendevo.zendevo.module.setting;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import wheel.NumericWheelAdapter;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.MemberDropDownDialog;
import com.zendevo.zendevo.common.userwidget.ShareDeviceCodeInput;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.CameraShareInfo;
import com.zendevo.zendevo.entity.Member;
import com.ivyiot.IvySmart.R;

import app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import request.AddShareMemberRequest;
import request.CancelShareRequest;
import request.ConfirmShareCodeRequest;
import request.DeleteShareRequest;
import request.FamilyMemberRequest;
import request.QueryShareInfoRequest;
import request.SetShareExpireRequest;

import adapter.ShareMemberListAdapter;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

/**
 * Also serves as the member list's delete listener, so a delete tapped in a ShareMemberListAdapter
 * row arrives in deleteShareMember().
 */
public class ShareCameraActivity extends BaseActivity implements View.OnClickListener, ShareMemberListAdapter.OnMemberDeleteListener {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.et_share_code_input)
    ShareDeviceCodeInput et_share_code_input;
    @BindView(R.id.ll_share_code_input)
    LinearLayout ll_share_code_input;
    @BindView(R.id.share_code_detail_layout)
    LinearLayout share_code_detail_layout;
    @BindView(R.id.rl_requst_faild)
    View rl_requst_faild;
    @BindView(R.id.rl_share_switch)
    RelativeLayout rl_share_switch;
    @BindView(R.id.tb_share_camera_switch)
    ToggleButton tb_share_camera_switch;
    @BindView(R.id.lv_share_member_list)
    ListView lv_share_member_list;
    @BindView(R.id.tv_share_days)
    TextView tv_share_days;
    @BindView(R.id.tv_sharing_code)
    TextView tv_sharing_code;
    /**
     * Cache of the family member list; while it is empty, getShareMember() fetches it again on
     * every add tap.
     */
    private List<Member> family_members = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, so it is changed in place and then pushed
     * with updateMembers.
     */
    private List<Member> share_members = new ArrayList<>();
    private ShareMemberListAdapter shareMemberListAdapter;
    /**
     * Starts empty, and every request method returns early on an empty MAC, so without the intent
     * extra the screen sends no requests.
     */
    private String share_camera_mac = "";
    /**
     * Empty means no code has been set; a non-empty value selects the detail panel over the input
     * panel, and makes switching off call the cloud.
     */
    private String sharingCode = "";
    private CameraShareInfo cameraShareInfo;
    public PopupWindow shareDaysPopWindow;// 分享天数弹窗
    private LayoutInflater mLayoutInflater;
    public View viewInflater = null;
    private WheelView wv_share_days;
    private NumericWheelAdapter shareDaysAdapter;
    /**
     * Day choices shown on the wheel; wheel position i stands for integer[i] days, e.g. position 2
     * is 30 days.
     */
    int[] integer = {3, 7, 30, 90, 180};
    /**
     * addShareMember() shows the limit dialog once share_members already holds 2 entries.
     */
    private static final int MAX_MEMBER_COUNT = 2;//目前最多只能分享2人。

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void create() {
        setContentView(R.layout.share_camera_view);
        // Binding must come before initControl(), which touches the bound views.
        ButterKnife.bind(this);
        initControl();
        // Runs after initControl() because it needs share_camera_mac, which initControl() reads
        // from the extras.
        loadCloudData();
    }

    @Override
    public void destroy() {

    }

    private void initControl() {
        navigate_title.setText(R.string.share_camera_title);
        btn_navigate_right.setVisibility(View.GONE);
        // Both panels start hidden until the cloud state is known.
        shareDetailControl(false);
        shareMemberListAdapter = new ShareMemberListAdapter(this, share_members, this);
        lv_share_member_list.setAdapter(shareMemberListAdapter);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key yields null, which the later TextUtils.isEmpty checks treat as empty.
            share_camera_mac = bundle.getString("share_camera_mac");
        }
        initShareDaysDialog();
    }

    /***
     * 分享设置天数
     */
    private void initShareDaysDialog() {
        mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewInflater = mLayoutInflater.inflate(R.layout.share_camera_days_dialog, null, true);
        // Full-screen focusable popup; setOutsideTouchable lets a touch outside its content
        // dismiss it.
        shareDaysPopWindow = new PopupWindow(viewInflater, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        shareDaysPopWindow.setAnimationStyle(R.style.animFade);
        shareDaysPopWindow.setOutsideTouchable(true);
        // The OK button sits in the popup layout rather than the bound layout, so it is wired here
        // and handled by the btn_share_day_ok case of onClick.
        viewInflater.findViewById(R.id.btn_share_day_ok).setOnClickListener(this);
        wv_share_days = viewInflater.findViewById(R.id.wv_share_days);
        // Wheel items come straight from integer, in the same order, and the wheel does not wrap.
        shareDaysAdapter = new NumericWheelAdapter(integer, null);
        wv_share_days.setAdapter(shareDaysAdapter);
        wv_share_days.setLabel("");
        wv_share_days.setCyclic(false);
    }

    /**
     * 加载云端信息
     */
    private void loadCloudData() {
        // No MAC means no request and no progress indicator.
        if (TextUtils.isEmpty(share_camera_mac)) {
            return;
        }
        showProgress();
        QueryShareInfoRequest queryShareInfoRequest = new QueryShareInfoRequest(share_camera_mac, "0");
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo response, int errCode, String errInfo) {
                hideProgress("");
                // On -1 only the retry row stays visible; tapping it runs loadCloudData() again.
                if (errCode == -1) {
                    rl_requst_faild.setVisibility(View.VISIBLE);
                    ll_share_code_input.setVisibility(View.GONE);
                    share_code_detail_layout.setVisibility(View.GONE);
                    rl_share_switch.setVisibility(View.GONE);
                } else if (errCode == 20307) {
                    rl_requst_faild.setVisibility(View.GONE);
                    rl_share_switch.setVisibility(View.VISIBLE);
                    shareDetailControl(false);
                } else {
                    if (!TextUtils.isEmpty(errInfo)) {
                        ToastUtil.showToastText(errInfo);
                    }
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo response, Object result) {
                hideProgress("");
                // The result is cast to CameraShareInfo and kept in the field.
                cameraShareInfo = (CameraShareInfo) result;
                initCloudData(cameraShareInfo);
            }
        }, queryShareInfoRequest).build());
    }

    /**
     * 应用报文里的信息
     *
     * @param cameraShareInfo
     */
    private void initCloudData(CameraShareInfo cameraShareInfo) {
        // A null result leaves the current UI untouched.
        if (cameraShareInfo == null) {
            return;
        }
        rl_requst_faild.setVisibility(View.GONE);
        rl_share_switch.setVisibility(View.VISIBLE);
        sharingCode = cameraShareInfo.getShareCode();
        // The switch mirrors whether a code exists: empty code turns it off and hides both panels;
        // a code turns it on and shows the detail panel.
        if (TextUtils.isEmpty(sharingCode)) {
            if (tb_share_camera_switch != null) {
                tb_share_camera_switch.setChecked(false);
            }
            shareDetailControl(false);
        } else {
            if (tb_share_camera_switch != null) {
                tb_share_camera_switch.setChecked(true);
            }
            shareDetailControl(true);
        }
        if (tv_sharing_code != null) {
            tv_sharing_code.setText(sharingCode);
        }
        // Appends to the existing list instead of replacing it.
        share_members.addAll(cameraShareInfo.getMembers());
        if (shareMemberListAdapter != null) {
            shareMemberListAdapter.updateMembers(share_members);
        }
        if (shareDaysAdapter != null) {
            // Moves the wheel to the entry equal to the remaining days, e.g. 7 selects position 1;
            // a value not in integer leaves the wheel where it is.
            for (int i = 0; i < this.integer.length; i++) {
                if (this.integer[i] == cameraShareInfo.getLeftDays()) {
                    wv_share_days.setCurrentItem(i);
                }
            }
        }
        // The day count fills the share_camera_day string, and DateUtils.formatDays of the same
        // count is appended in parentheses.
        String day = getString(R.string.share_camera_day, "" + cameraShareInfo.getLeftDays());
        if (tv_share_days != null) {
            tv_share_days.setText(day + " (" + DateUtils.formatDays(cameraShareInfo.getLeftDays()) + ")");
        }

        rl_requst_faild.setVisibility(View.GONE);
    }

    @Override
    @OnClick({R.id.rl_requst_faild, R.id.tb_share_camera_switch, R.id.btn_navigate_left,
            R.id.btn_share_code_confirm, R.id.rl_add_share_member, R.id.rl_select_share_days})
    public void onClick(View view) {
        // Reached from the ButterKnife click bindings and from the popup's OK button.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_share_code_confirm:
                // An empty code or an empty MAC makes the tap do nothing, with no message.
                String code = et_share_code_input.getText();
                if (TextUtils.isEmpty(code) || TextUtils.isEmpty(share_camera_mac)) {
                    return;
                }
                confirmShareCodeToCloud(code, share_camera_mac);
                break;
            case R.id.btn_share_day_ok:
                if (shareDaysPopWindow != null) {
                    shareDaysPopWindow.dismiss();
                }
                // Passes the wheel position, not the day count; the count is looked up from
                // integer in the success callback.
                int day = wv_share_days.getCurrentItem();
                setCameraShareExpireTime(share_camera_mac, day);
                break;
            case R.id.rl_add_share_member:
                getShareMember();
                break;
            case R.id.rl_requst_faild:
                loadCloudData();
                break;
            case R.id.rl_select_share_days:
                shareDaysPopWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            // A ToggleButton has already flipped its checked state when its click listener runs,
            // so isChecked() is the new state.
            case R.id.tb_share_camera_switch:
                if (tb_share_camera_switch.isChecked()) {
                    // Switching on only reveals a panel; nothing is sent until a code is
                    // confirmed.
                    shareDetailControl(true);
                } else {
                    // Switching off with no code only hides the panels; with a code it cancels on
                    // the cloud, which turns the switch back on if that fails.
                    if (TextUtils.isEmpty(sharingCode)) {
                        shareDetailControl(false);
                    } else {
                        cancelCameraShare(share_camera_mac);
                    }
                }
                break;
        }
    }

    /**
     * 显示或隐藏分享码输入框和分享详情
     *
     * @param isShow
     */
    private void shareDetailControl(boolean isShow) {
        // The null checks guard against calls made after the views have been unbound.
        if (ll_share_code_input != null && share_code_detail_layout != null) {
            if (isShow) {
                // With isShow true, an empty sharingCode shows the code input and a set code shows
                // the details; with isShow false both are hidden.
                if (TextUtils.isEmpty(sharingCode)) {
                    ll_share_code_input.setVisibility(View.VISIBLE);
                    share_code_detail_layout.setVisibility(View.GONE);
                } else {
                    share_code_detail_layout.setVisibility(View.VISIBLE);
                    ll_share_code_input.setVisibility(View.GONE);
                }
            } else {
                share_code_detail_layout.setVisibility(View.GONE);
                ll_share_code_input.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 提交分享码到服务器
     *
     * @param code
     * @param mac
     */
    private void confirmShareCodeToCloud(final String code, String mac) {
        showProgress();
        ConfirmShareCodeRequest request = new ConfirmShareCodeRequest(code, mac);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errCode, String errInfo) {
                // Error 6 shows a fixed tip and hides progress with empty text; other errors hand
                // errInfo to hideProgress.
                if (6 == errCode) {
                    ToastUtil.showCenterToast(R.string.share_camera_code_limit_length_tip);
                    hideProgress("");
                } else {
                    hideProgress(errInfo);
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                hideProgress("");
                // sharingCode is set before initCloudData() runs, and the new CameraShareInfo
                // carries only the code.
                sharingCode = code;
                cameraShareInfo = new CameraShareInfo();
                cameraShareInfo.setShareCode(code);
                initCloudData(cameraShareInfo);
            }
        }, request).build());
    }

    /***
     * 设置分享剩余天数
     *
     * @param mac
     * @param index
     */
    private void setCameraShareExpireTime(String mac, final int index) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        showProgress();
        // The index sent is the wheel position, 0 to 4.
        SetShareExpireRequest setShareExpireRequest = new SetShareExpireRequest(mac, index);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo response, int errCode, String errInfo) {
                hideProgress("");
                ToastUtil.showToastText(errInfo);
            }

            @Override
            public void onResponseSucceed(ResponseInfo response, Object result) {
                hideProgress("");
                // The label uses the day count at that position, e.g. index 3 gives 90; the result
                // is unboxed as a long and formatted with the pattern yyyy.MM.d.
                String day_txt = getString(R.string.share_camera_day, "" + integer[index]);
                if (tv_share_days != null) {
                    long day = (long) result;
                    tv_share_days.setText(day_txt + " (" + DateUtils.format("yyyy.MM.d", day) + ")");
                }
            }
        }, setShareExpireRequest).build());
    }

    /**
     * 添加分享成员到服务器。
     */
    private void addShareMember() {
        // Only runs once family members are cached; with an empty cache it does nothing.
        if (family_members.size() > 0) {
            // The limit is checked against the local share_members list, e.g. 2 shared members
            // already block a third.
            if (MAX_MEMBER_COUNT <= share_members.size()) {
                showLimitMemberDialog();
            } else {
                MemberDropDownDialog memberDropDownDialog = new MemberDropDownDialog(ShareCameraActivity.this, family_members, new MemberDropDownDialog.OnMemberSelectedListener() {
                    @Override
                    public void onMemberSelected(int i) {
                        // The position chosen in the dialog indexes family_members directly.
                        Member selectMember = family_members.get(i);
                        addCameraShareUser(share_camera_mac, selectMember);
                    }
                });
                memberDropDownDialog.show();
            }
        }
    }

    /**
     * 提示成员最大数量的对话框
     */
    private void showLimitMemberDialog() {
        final Dialog confirmDialog = new Dialog(ShareCameraActivity.this, R.style.myDialog);
        confirmDialog.setContentView(R.layout.common_confirm_dialog);
        confirmDialog.show();
        TextView delete_cancel = confirmDialog.findViewById(R.id.delete_cancel);
        TextView delete_ok = confirmDialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = confirmDialog.findViewById(R.id.tv_delete_title);
        // Single-button dialog that cannot be cancelled; only OK dismisses it.
        delete_cancel.setVisibility(View.GONE);
        confirmDialog.setCancelable(false);
        delete_ok.setText(R.string.s_ok);
        tv_delete_title.setText(getString(R.string.share_camera_member_limit_count));
        delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取家庭成员列表，如果已经获取过，就不用再重复获取
     */
    private void getShareMember() {
        // A cached family list skips the network call.
        if (family_members.size() > 0) {
            addShareMember();
        } else {
            showProgress();
            FamilyMemberRequest request = new FamilyMemberRequest("2");
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int errCode, String errInfo) {
                    hideProgress(errInfo);
                }

                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                    if (result != null) {
                        family_members = (List<Member>) result;
                        // An empty result shows the no-member message, and because the cache stays
                        // empty the next tap fetches again.
                        if (family_members.size() == 0) {
                            hideProgress(R.string.share_camera_member_no_member);
                        } else {
                            hideProgress("");
                            addShareMember();
                        }
                    }
                }
            }, request).build());
        }
    }

    /**
     * 添加请求到服务器。
     *
     * @param mac
     * @param member
     */
    private void addCameraShareUser(String mac, final Member member) {
        // Nothing is sent without a MAC and a user id.
        if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(member.getUserId())) {
            return;
        }
        showProgress();
        AddShareMemberRequest req = new AddShareMemberRequest(member.getUserId(), mac);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errCode, String errInfo) {
                hideProgress("");
                ToastUtil.showToastText(errInfo);
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                hideProgress("");
                // The member is added locally only after the cloud accepts it, with no reload of
                // the share info.
                share_members.add(member);
                if (shareMemberListAdapter != null) {
                    shareMemberListAdapter.updateMembers(share_members);
                }
            }
        }, req).build());
    }

    /**
     * 关闭密码输入或分享的时候，就是取消当前发生的所有分享行为。
     *
     * @param mac
     */
    private void cancelCameraShare(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        // The cloud cancel is sent only when a code exists; otherwise the reset is local.
        if (!TextUtils.isEmpty(sharingCode)) {//有生成过密码。
            showProgress();
            CancelShareRequest setShareExpireRequest = new CancelShareRequest(mac);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo response, int errCode, String errInfo) {
                    hideProgress("");
                    if (tb_share_camera_switch != null) {
                        // The click already unchecked the switch, so a failed cancel sets it back
                        // on and shows the detail panel again.
                        tb_share_camera_switch.setChecked(true);
                        shareDetailControl(true);
                    }
                    ToastUtil.showToastText(errInfo);
                }

                @Override
                public void onResponseSucceed(ResponseInfo response, Object result) {
                    hideProgress("");
                    sharingCode = "";
                    // Both caches are cleared, so the next add fetches the family list again.
                    family_members.clear();
                    share_members.clear();
                    cameraShareInfo = new CameraShareInfo();
                    // An empty CameraShareInfo drives initCloudData() to the switch-off state.
                    initCloudData(cameraShareInfo);
                    shareDetailControl(false);
                }
            }, setShareExpireRequest).build());
        } else {//单纯的分享开关，没有生成分享码
            // No code yet: only the local state is reset.
            cameraShareInfo = new CameraShareInfo();
            initCloudData(cameraShareInfo);
            shareDetailControl(false);
        }
    }

    /**
     * 删除指定的分享人员
     *
     * @param member
     */
    @Override
    public void deleteShareMember(final Member member) {
        // A null member or an empty MAC sends nothing.
        if (member == null || TextUtils.isEmpty(share_camera_mac)) {
            return;
        }
        showProgress();
        DeleteShareRequest setShareExpireRequest = new DeleteShareRequest(member.getUserId(), share_camera_mac);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo response, int errCode, String errInfo) {
                hideProgress("");
                ToastUtil.showToastText(errInfo);
            }

            @Override
            public void onResponseSucceed(ResponseInfo response, Object result) {
                hideProgress("");
                // The member is removed locally only after the cloud confirms the delete.
                share_members.remove(member);
                if (shareMemberListAdapter != null) {
                    shareMemberListAdapter.updateMembers(share_members);
                }
            }
        }, setShareExpireRequest).build());
    }
}
