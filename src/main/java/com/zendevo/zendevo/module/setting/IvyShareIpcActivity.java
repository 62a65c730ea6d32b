/*
 * Shows the people a camera is shared with and a list of commonly used contacts, and opens the
 * screens that share by QR code or by invitation. create inflates the layout, binds the views and
 * reads the camera MAC, UID and device type from the intent extras. Each onResume calls
 * queryShareInfo; whether that request succeeds or fails, it then calls queryCommonMemberList, so
 * the two lists always load in that order. mCameraShareInfo from the first request drives the
 * ten-member share limit and the row clicks, and commonMembers from the second decides whether the
 * empty-contacts view appears. Cancelling a pending invitation sends a request and then queries
 * the share info again, while deleting a common contact updates the local list directly.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.dialog.CustomDialog;
import util.ActivityNavigator;
import app.util.AnalyticsTracker;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.MyListView;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CameraShareInfo;
import com.zendevo.zendevo.entity.CommontMember;
import com.zendevo.zendevo.entity.Member;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import request.QueryCommonMemberRequest;
import request.QueryShareInfoRequest;
import request.StopInviteRequest;
import request.DeleteCommonMemberRequest;

import adapter.CommonMemberAdapter;
import adapter.ShareMemberAdapter;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

/**
 * Handles row clicks only for the shared-member list; rows in the common list act through adapter
 * callbacks.
 */
public class IvyShareIpcActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * A member status of 2 is what onItemClick treats as accepted.
     */
    public static final int INVITE_ACCEPTED = 2;
    public static final int INVITE_WAIT = 1;
    /**
     * The checks below compare against a literal 10, which is the same value.
     */
    public static final int MAX_SHARER = 10;
    private CommonMemberAdapter commonMemberListAdapter;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ly_comment_right)
    RelativeLayout ly_comment_right;
    @BindView(R.id.img_comment_right)
    ImageView img_comment_right;
    @BindView(R.id.ll_no_contact)
    LinearLayout ll_no_contact;
    @BindView(R.id.lv_share_member_list)
    MyListView lv_share_member_list;
    @BindView(R.id.lv_commonly_used_list)
    MyListView lv_commonly_used_list;
    @BindView(R.id.tv_share_member_tip)
    TextView tv_share_member_tip;
    @BindView(R.id.tv_common_member_tip)
    TextView tv_common_member_tip;
    private CameraShareInfo mCameraShareInfo;
    /**
     * The response of queryCommonMemberList replaces this whole list; it can become null when the
     * response is null, and showNoMemberUi treats null as empty.
     */
    private List<CommontMember> commonMembers = new ArrayList();
    /**
     * Used to size dialogs to 320 dp; for example, a density of 2.0 gives a dialog 640 px wide.
     */
    private float mDensity;
    /**
     * Compared with EDeviceType.NVR's value to choose the type argument of the share query.
     */
    private int mDeviceType;
    private String mIpcMac;
    private String mIpcUid;
    private ShareMemberAdapter mMemberListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.btn_navigate_left, R.id.ly_comment_right, R.id.tv_share_ipc_family, R.id.tv_share_ipc_invitation})
    public void onViewClicked(View view) {
        // The cached camera is read on every click but used only by the analytics event in the
        // invitation branch.
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                return;
            case R.id.ly_comment_right:
                showChannelLimitDia();
                return;
            case R.id.tv_share_ipc_family:
                performQRCodeShare();
                return;
            case R.id.tv_share_ipc_invitation:
                AnalyticsTracker.getInstance().logCameraEvent("sha_inv", null, camera);
                performInvitation();
                return;
            default:
                return;
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.ivy_share_ipc_view);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }

    /**
     * If the intent has no extras, mIpcMac stays null and queryShareInfo then sends nothing, so
     * both lists stay unloaded.
     */
    private void initControl() {
        this.navigate_title.setText(R.string.share_camera_title);
        this.ly_comment_right.setVisibility(View.GONE);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.mIpcMac = bundle.getString("share_camera_mac");
            this.mDeviceType = bundle.getInt("device_type");
            this.mIpcUid = bundle.getString("share_camera_uid");
        }
        this.mDensity = getDensity(this);
        // Row positions in this list are mapped into mCameraShareInfo's members in onItemClick.
        this.lv_share_member_list.setOnItemClickListener(this);
    }

    private void performFamilyShare() {
        ArrayList<String> hadShareFamilyId = null;
        if (!(this.mCameraShareInfo == null || this.mCameraShareInfo.getMembers() == null || this.mCameraShareInfo.getMembers().size() <= 0)) {
            hadShareFamilyId = new ArrayList();
            for (Member member : this.mCameraShareInfo.getMembers()) {
                if (member.isFamilyMember()) {
                    hadShareFamilyId.add(member.getUserId());
                }
            }
        }
        Map<String, Object> args = new HashMap();
        if (hadShareFamilyId != null && hadShareFamilyId.size() > 0) {
            args.put("share_user_id", hadShareFamilyId);
        }
        args.put("share_camera_mac", this.mIpcMac);
        args.put("device_type", Integer.valueOf(this.mDeviceType));
        ActivityNavigator.startActivity(this, ShareWithFamilyActivity.class, false, args, true);
    }

    /**
     * Stops at 10 or more members; otherwise it collects the user ids of family members already
     * sharing and passes them to the QR screen with the MAC and device type. For example, with
     * members A (family) and B (not family), share_user_id is [A]. When there are no family
     * members the key is left out rather than sent empty.
     */
    private void performQRCodeShare() {
        // A null mCameraShareInfo (no query has succeeded yet) lets sharing go ahead without the
        // limit check.
        if (this.mCameraShareInfo != null && this.mCameraShareInfo.getMembers().size() >= 10) {
            showShareLimitDia();
            return;
        }
        ArrayList<String> hadShareFamilyId = null;
        if (!(this.mCameraShareInfo == null || this.mCameraShareInfo.getMembers() == null || this.mCameraShareInfo.getMembers().size() <= 0)) {
            hadShareFamilyId = new ArrayList();
            for (Member member : this.mCameraShareInfo.getMembers()) {
                if (member.isFamilyMember()) {
                    hadShareFamilyId.add(member.getUserId());
                }
            }
        }
        Map<String, Object> args = new HashMap();
        if (hadShareFamilyId != null && hadShareFamilyId.size() > 0) {
            args.put("share_user_id", hadShareFamilyId);
        }
        args.put("share_camera_mac", this.mIpcMac);
        args.put("device_type", Integer.valueOf(this.mDeviceType));
        ActivityNavigator.startActivity(this, ShareWithQRCodeActivity.class, false, args, true);
    }

    /**
     * Uses the same 10-member limit as the QR path but passes no member ids, only the MAC and
     * device type.
     */
    private void performInvitation() {
        if (this.mCameraShareInfo != null && this.mCameraShareInfo.getMembers().size() >= 10) {
            showShareLimitDia();
            return;
        }
        Map<String, Object> args = new HashMap();
        args.put("share_camera_mac", this.mIpcMac);
        args.put("device_type", Integer.valueOf(this.mDeviceType));
        ActivityNavigator.startActivity(this, ShareWithStrangerDetailActivity.class, false, args, true);
    }

    private void showChannelLimitDia() {
        // The dialog is 320 dp wide and as tall as its content.
        CustomDialog shareTipDia = new CustomDialog.Builder(this).setContentView(R.layout.dialog_share_notice_4live).setWindowSize((int) (this.mDensity * 320.0f), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        shareTipDia.setViewClickListener(R.id.tv_share_ipc_4live_tip_ok, view -> shareTipDia.dismiss());
        shareTipDia.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the same members list that showMemberList handed to the adapter, so
        // rows and members line up.
        Member member = this.mCameraShareInfo.getMembers().get(position);
        if (member != null) {
            // Accepted members open the detail page, pending invitations can be cancelled
            if (member.getStatus() == 2) {
                Map<String, Object> args = new HashMap();
                args.put("share_camera_mac", this.mIpcMac);
                // The selected member object is passed whole, so the detail screen opens for that
                // existing sharer.
                args.put("share_member", member);
                args.put("device_type", Integer.valueOf(this.mDeviceType));
                ActivityNavigator.startActivity(this, ShareWithStrangerDetailActivity.class, false, args, true);
                return;
            }
            // Every status other than 2 leads to the cancel-invitation dialog.
            showCancelInviteDia(member);
        }
    }

    /**
     * On success it queries the share info again so the cancelled row disappears; on failure it
     * shows the server message as a toast and leaves the list as it was.
     */
    private void performStopInvite(Member member) {
        showProgress();
        StopInviteRequest request = new StopInviteRequest(member.getUserId(), this.mIpcMac);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object resultObject) {
                hideProgress("");
                queryShareInfo();
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String message) {
                hideProgress("");
                ToastUtil.showToastText(message);
            }
        }, request).build());
    }

    private void showCancelInviteDia(Member shareMember) {
        final CustomDialog confirmDialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_stop_share_confirm).setViewTextString(R.id.tv_delete_title, getString(R.string.share_ipc_stop_invite_tip)).setViewTextString(R.id.tv_cancel, getString(R.string.share_ipc_stop_share_cancel)).setViewTextString(R.id.tv_ok, getString(R.string.confirm)).setWindowSize((int) (this.mDensity * 320.0f), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        confirmDialog.setViewClickListener(R.id.tv_cancel, view -> confirmDialog.dismiss());
        // The dialog is dismissed before the request starts, so the progress indicator of
        // performStopInvite is not covered.
        confirmDialog.setViewClickListener(R.id.tv_ok, view -> {
            confirmDialog.dismiss();
            performStopInvite(shareMember);
        });
        confirmDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, returning from any sharing screen refreshes both
        // lists.
        queryShareInfo();
    }

    private void showShareUpgradeDia() {
        CustomDialog shareTipDia = new CustomDialog.Builder(this).setContentView(R.layout.dialog_share_upgrade_tip).setWindowSize((int) (this.mDensity * 320.0f), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        shareTipDia.setViewClickListener(R.id.tv_share_ipc_upgrade_ok, view -> shareTipDia.dismiss());
        shareTipDia.show();
    }

    /**
     * Creates the adapter on the first call and afterwards only replaces its data, so the list
     * keeps the same adapter across refreshes.
     */
    private void showMemberList(List<Member> memberList) {
        // A member list is about to be shown, so the empty-contacts view must go.
        this.ll_no_contact.setVisibility(View.GONE);
        this.lv_share_member_list.setVisibility(View.VISIBLE);
        this.tv_share_member_tip.setVisibility(View.VISIBLE);

        if (this.mMemberListAdapter == null) {
            this.mMemberListAdapter = new ShareMemberAdapter(this, memberList);
            this.lv_share_member_list.setAdapter(this.mMemberListAdapter);
            return;
        }
        this.mMemberListAdapter.setData(memberList);
    }

    private void showShareLimitDia() {
        CustomDialog shareUpgradeDia = new CustomDialog.Builder(this).setContentView(R.layout.dialog_share_upgrade_tip).setViewTextString(R.id.tv_share_upgrade, getString(R.string.share_ipc_reach_limit)).setWindowSize((int) (this.mDensity * 320.0f), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        shareUpgradeDia.setViewClickListener(R.id.tv_share_ipc_upgrade_ok, view -> shareUpgradeDia.dismiss());
        // Hides the upgrade image, since this dialog reuses the upgrade layout
        // to show the limit message.
        shareUpgradeDia.setViewVisibility(R.id.iv_share_upgrade, View.GONE);
        shareUpgradeDia.show();
    }

    /**
     * Unlike showMemberList, this builds a new adapter on each call. The delete callback captures
     * the exact list instance passed in.
     */
    private void showCommonList(List<CommontMember> commonMembers2) {
        this.ll_no_contact.setVisibility(View.GONE);
        this.lv_commonly_used_list.setVisibility(View.VISIBLE);
        this.tv_common_member_tip.setVisibility(View.VISIBLE);

        final List<CommontMember> list = commonMembers2;
        this.commonMemberListAdapter = new CommonMemberAdapter(this, commonMembers2, new CommonMemberAdapter.OnCommonMemberActionListener() {
            @Override
            public void onDelete(CommontMember commontMember) {
                showProgress();
                DeleteCommonMemberRequest deleteMember = new DeleteCommonMemberRequest(commontMember.getId());
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object resultObject) {
                        hideProgress("");
                        // The caller passes the commonMembers field, so this removal shrinks that
                        // field too; after the last contact is deleted its size is 0 and
                        // showNoMemberUi hides the section.
                        list.remove(commontMember);
                        if (commonMemberListAdapter != null) {
                            commonMemberListAdapter.setData(list);
                        }
                        showNoMemberUi();
                    }

                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String message) {
                        hideProgress("");
                        ToastUtil.showToastText(message);
                    }
                }, deleteMember).build());
            }

            @Override
            public void onShare(CommontMember commontMember) {
                // Same 10-member limit as the other share paths; a null share info lets the share
                // proceed.
                if (mCameraShareInfo == null || mCameraShareInfo.getMembers().size() < 10) {
                    Map<String, Object> args = new HashMap();
                    args.put("share_camera_mac", mIpcMac);
                    // The contact's account and nickname are passed so the invitation screen
                    // already holds the recipient.
                    args.put("share_user_account", commontMember.getMemberAccount());
                    args.put("share_user_nickname", commontMember.getMemberNickname());
                    args.put("device_type", Integer.valueOf(mDeviceType));
                    ActivityNavigator.startActivity(IvyShareIpcActivity.this, ShareWithStrangerDetailActivity.class, false, args, true);
                    return;
                }
                showShareLimitDia();
            }
        });
        this.lv_commonly_used_list.setAdapter(this.commonMemberListAdapter);
    }

    /**
     * Acts only when there are no common contacts, and shows the empty-contacts view only if the
     * shared-member list is not on screen either.
     */
    private void showNoMemberUi() {
        if (this.commonMembers == null || this.commonMembers.size() == 0) {
            this.tv_common_member_tip.setVisibility(View.GONE);
            this.lv_commonly_used_list.setVisibility(View.GONE);
            // isShown is true only when the view and all of its ancestors are visible, so a list
            // hidden by a parent also counts as not shown.
            if (!this.lv_share_member_list.isShown()) {
                this.ll_no_contact.setVisibility(View.VISIBLE);
            }
        }
    }

    private void queryShareInfo() {
        // An empty or null MAC skips the request, leaving both lists as they were.
        if (!TextUtils.isEmpty(this.mIpcMac)) {
            showProgress();
            // An NVR queries with type "2"; every other device type uses "0".
            QueryShareInfoRequest request = new QueryShareInfoRequest(this.mIpcMac, this.mDeviceType == EDeviceType.NVR.getValue() ? "2" : "0");
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object resultObject) {
                    hideProgress("");
                    mCameraShareInfo = (CameraShareInfo) resultObject;
                    // A successful response with zero members hides the shared section but leaves
                    // the empty-contacts decision to showNoMemberUi.
                    if (mCameraShareInfo.getMembers().size() > 0) {
                        showMemberList(mCameraShareInfo.getMembers());
                    } else {
                        lv_share_member_list.setVisibility(View.GONE);
                        tv_share_member_tip.setVisibility(View.GONE);
                    }
                    // The common-contact query starts only after this response, on success and on
                    // failure alike.
                    queryCommonMemberList();
                }

                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String message) {
                    hideProgress("");
                    if (mCameraShareInfo != null) {
                        // Clearing the old members on failure makes the limit checks see zero
                        // members, so sharing is not blocked by stale data.
                        mCameraShareInfo.getMembers().clear();
                    }
                    lv_share_member_list.setVisibility(View.GONE);
                    tv_share_member_tip.setVisibility(View.GONE);
                    queryCommonMemberList();
                }
            }, request).build());
        }
    }

    private void queryCommonMemberList() {
        showProgress();
        QueryCommonMemberRequest request = new QueryCommonMemberRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object resultObject) {
                hideProgress("");
                // Unchecked cast; a null result is handled by the check below as an empty list.
                commonMembers = (List) resultObject;
                if (commonMembers == null || commonMembers.size() <= 0) {
                    showNoMemberUi();
                    return;
                }
                showCommonList(commonMembers);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String message) {
                hideProgress("");
                // On failure commonMembers keeps its previous value, so the empty view appears
                // only if that earlier list was already empty.
                showNoMemberUi();
            }
        }, request).build());
    }
}
