/*
 * Shows who a camera, identified by the MAC address passed in the intent extras, is shared with,
 * and starts new shares. Every onResume queries the server, stores the answer in mCameraShareInfo
 * and shows either the member list or the empty view. That stored object then drives row clicks,
 * the three-member limit on both share buttons and the list of already shared family ids passed to
 * the family picker. Tapping an accepted member opens its detail screen; tapping any other member
 * offers to stop the invite, and a successful stop re-runs the query.
 */
package com.zendevo.zendevo.module.setting;

import app.dialog.CustomDialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CameraShareInfo;
import com.zendevo.zendevo.entity.Member;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import request.QueryShareInfoRequest;
import request.StopInviteRequest;

import adapter.ShareMemberAdapter;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class ShareIpcActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Member status value that onItemClick compares against as the literal 2; accepted members
     * open a detail screen instead of the stop-invite dialog.
     */
    public static final int INVITE_ACCEPTED = 2;
    public static final int INVITE_WAIT = 1;
    /**
     * Same value as the literal 3 in onViewClicked, where a camera with 3 or more members gets the
     * limit dialog instead of a share screen.
     */
    public static final int MAX_SHARER = 3;
    @BindView(R.id.img_comment_right)
    ImageView img_comment_right;
    @BindView(R.id.ll_no_contact)
    LinearLayout ll_no_contact;
    @BindView(R.id.lv_share_member_list)
    ListView lv_share_member_list;
    @BindView(R.id.ly_comment_right)
    RelativeLayout ly_comment_right;
    /**
     * Result of the last successful query. It stays null until the first response arrives, and a
     * failed query clears its members but keeps the object.
     */
    private CameraShareInfo mCameraShareInfo;
    /**
     * Multiplied by 320 to size every dialog's width in pixels; a density of 2.0 gives a 640 px
     * wide dialog.
     */
    private float mDensity;
    /**
     * Read from the extras with getInt, so it is 0 when the key is absent. It is forwarded
     * unchanged to every screen this activity opens.
     */
    private int mDeviceType;
    /**
     * Null when the extras are missing; queryShareInfo then does nothing, so the list stays in its
     * initial state.
     */
    private String mIpcMac;
    private ShareMemberAdapter mMemberListAdapter;
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    /**
     * Needs the views bound first because it writes to navigate_title, ly_comment_right,
     * img_comment_right and the list view.
     */
    private void initControl() {
        this.navigate_title.setText(R.string.share_camera_title);
        this.ly_comment_right.setVisibility(View.VISIBLE);
        int i = ActivityStack.themeConfig.themeStyle;
        ImageView imageView = this.img_comment_right;
        // Theme style 0 picks one help icon; any other value picks the other.
        if (i == 0) {
            imageView.setImageResource(R.drawable.lm_topnav_help_nor);
        } else {
            imageView.setImageResource(R.drawable.dm_topnav_help_nor);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.mIpcMac = extras.getString("share_camera_mac");
            this.mDeviceType = extras.getInt("device_type");
        }
        this.mDensity = getDensity(this);
        this.lv_share_member_list.setOnItemClickListener(this);
        // This override must come after the default title set above, otherwise the photo doorbell
        // title would be replaced.
        if (this.mDeviceType == EDeviceType.PHOTODOORBELL.getValue()) {
            this.navigate_title.setText(R.string.iot_share_device);
        }
    }

    /**
     * Collects the user ids of family members already sharing this camera and hands them to the
     * family picker, which removes them from its choices.
     */
    private void performFamilyShare() {
        List list;

        // Collect the family members the camera is already shared with
        if (this.mCameraShareInfo == null || this.mCameraShareInfo.getMembers() == null || this.mCameraShareInfo.getMembers().size() <= 0) {
            // A null list makes the share_user_id key be left out entirely, so the picker receives
            // no exclusions.
            list = null;
        } else {
            list = new ArrayList();
            for (Member member : this.mCameraShareInfo.getMembers()) {
                if (member.isFamilyMember()) {
                    list.add(member.getUserId());
                }
            }
        }
        HashMap hashMap = new HashMap();
        // The key is only added when at least one member is a family member; for example, two
        // stranger members give an empty list and no key.
        if (!(list == null || list.size() <= 0)) {
            hashMap.put("share_user_id", list);
        }
        hashMap.put("share_camera_mac", this.mIpcMac);
        hashMap.put("device_type", this.mDeviceType);
        ActivityNavigator.startActivity(this, ShareWithFamilyActivity.class, false, hashMap, true);
    }

    private void performInvitation() {
        HashMap hashMap = new HashMap();
        hashMap.put("share_camera_mac", this.mIpcMac);
        hashMap.put("device_type", this.mDeviceType);
        ActivityNavigator.startActivity(this, ShareWithStrangerDetailActivity.class, false, hashMap, true);
    }

    /**
     * Stops one member's invite on the server. Success re-queries so the list drops the member;
     * failure shows the server message and leaves the list as it was.
     */
    private void performStopInvite(Member member) {
        showProgress();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
                ShareIpcActivity.this.hideProgress("");
                ToastUtil.showToastText(errorMsg);
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object response) {
                ShareIpcActivity.this.hideProgress("");
                ShareIpcActivity.this.queryShareInfo();
            }
        }, new StopInviteRequest(member.getUserId(), this.mIpcMac)).build());
    }

    /**
     * Called from onResume, so the list refreshes on every return from a share or detail screen.
     */
    private void queryShareInfo() {
        if (!TextUtils.isEmpty(this.mIpcMac)) {
            showProgress();
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
                    ShareIpcActivity.this.hideProgress("");
                    // Clearing the cached members makes the limit checks count zero after a failed
                    // refresh, which matches the empty view shown next.
                    if (ShareIpcActivity.this.mCameraShareInfo != null) {
                        ShareIpcActivity.this.mCameraShareInfo.getMembers().clear();
                    }
                    ShareIpcActivity.this.showNoMemberUi();
                }

                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object response) {
                    ShareIpcActivity.this.hideProgress("");
                    // onItemClick later indexes this object's members by row position, so rows and
                    // this list must stay in the same order.
                    ShareIpcActivity.this.mCameraShareInfo = (CameraShareInfo) response;
                    if (ShareIpcActivity.this.mCameraShareInfo.getMembers().size() > 0) {
                        ShareIpcActivity shareIpcActivity = ShareIpcActivity.this;
                        shareIpcActivity.showMemberList(shareIpcActivity.mCameraShareInfo.getMembers());
                        return;
                    }
                    ShareIpcActivity.this.showNoMemberUi();
                }
            }, new QueryShareInfoRequest(this.mIpcMac, "0")).build());
        }
    }

    /**
     * Asks for confirmation before stopping an invite. Cancel only dismisses; OK dismisses and
     * then sends the stop request for this member.
     */
    private void showCancelInviteDia(final Member member) {
        final CustomDialog showDialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_stop_share_confirm).setViewTextString(R.id.tv_delete_title, getString(R.string.share_ipc_stop_invite_tip)).setViewTextString(R.id.tv_cancel, getString(R.string.share_ipc_stop_share_cancel)).setViewTextString(R.id.tv_ok, getString(R.string.confirm)).setWindowSize((int) (this.mDensity * 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        showDialog.setViewClickListener(R.id.tv_cancel, new View.OnClickListener() {
            public void onClick(View view) {
                showDialog.dismiss();
            }
        });
        showDialog.setViewClickListener(R.id.tv_ok, new View.OnClickListener() {
            public void onClick(View view) {
                showDialog.dismiss();
                ShareIpcActivity.this.performStopInvite(member);
            }
        });
        showDialog.show();
    }

    /**
     * Opened from the top-right help icon; an information dialog whose only button dismisses it.
     */
    private void showChannelLimitDia() {
        final CustomDialog showDialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_share_notice_4live).setWindowSize((int) (this.mDensity * 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        showDialog.setViewClickListener(R.id.tv_share_ipc_4live_tip_ok, new View.OnClickListener() {
            public void onClick(View view) {
                showDialog.dismiss();
            }
        });
        showDialog.show();
    }

    /**
     * The adapter is created on the first call only; later refreshes pass new data to the same
     * adapter with setData.
     */
    private void showMemberList(List<Member> members) {
        // Exactly one of the list and the empty view is shown.
        this.ll_no_contact.setVisibility(View.GONE);
        this.lv_share_member_list.setVisibility(View.VISIBLE);
        if (this.mMemberListAdapter == null) {
            this.mMemberListAdapter = new ShareMemberAdapter(this, members);
            this.lv_share_member_list.setAdapter(this.mMemberListAdapter);
            return;
        }
        this.mMemberListAdapter.setData(members);
    }

    private void showNoMemberUi() {
        this.ll_no_contact.setVisibility(View.VISIBLE);
        this.lv_share_member_list.setVisibility(View.GONE);
    }

    /**
     * Reuses the upgrade-tip layout, replaces its text with the limit message and hides its image.
     */
    private void showShareLimitDia() {
        final CustomDialog showDialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_share_upgrade_tip).setViewTextString(R.id.tv_share_upgrade, getString(R.string.share_ipc_reach_limit)).setWindowSize((int) (this.mDensity * 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        showDialog.setViewClickListener(R.id.tv_share_ipc_upgrade_ok, new View.OnClickListener() {
            public void onClick(View view) {
                showDialog.dismiss();
            }
        });
        showDialog.setViewVisibility(R.id.iv_share_upgrade, View.GONE);
        showDialog.show();
    }

    /**
     * Uses the upgrade-tip layout with its own text and image left as defined in the layout.
     */
    private void showShareUpgradeDia() {
        final CustomDialog showDialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_share_upgrade_tip).setWindowSize((int) (this.mDensity * 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        showDialog.setViewClickListener(R.id.tv_share_ipc_upgrade_ok, new View.OnClickListener() {
            public void onClick(View view) {
                showDialog.dismiss();
            }
        });
        showDialog.show();
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_share_ipc);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Member member = this.mCameraShareInfo.getMembers().get(i);
        if (member != null) {
            if (member.getStatus() == 2) {
                HashMap hashMap = new HashMap();
                hashMap.put("share_camera_mac", this.mIpcMac);
                hashMap.put("share_member", member);
                hashMap.put("device_type", this.mDeviceType);
                // The member's family flag picks between the family and stranger detail screens.
                ActivityNavigator.startActivity(this, member.isFamilyMember() ? ShareWithFamilyDetailActivity.class : ShareWithStrangerDetailActivity.class, false, hashMap, true);
                return;
            }
            showCancelInviteDia(member);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryShareInfo();
    }

    @OnClick({R.id.btn_navigate_left, R.id.tv_share_ipc_family, R.id.tv_share_ipc_invitation, R.id.ly_comment_right})
    public void onViewClicked(View view) {
        // The current camera comes from the application cache and is used only for the analytics
        // events below.
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                return;
            case R.id.ly_comment_right:
                showChannelLimitDia();
                return;
            case R.id.tv_share_ipc_family:
                AnalyticsTracker.getInstance().logCameraEvent("sha_fam", null, camera);
                CameraShareInfo cameraShareInfo = this.mCameraShareInfo;
                // With no data yet (null info) or fewer than 3 members the share screen opens; for
                // example, 3 members fail size() < 3 and show the limit dialog.
                if (cameraShareInfo == null || cameraShareInfo.getMembers().size() < 3) {
                    performFamilyShare();
                    return;
                } else {
                    showShareLimitDia();
                    return;
                }
            case R.id.tv_share_ipc_invitation:
                AnalyticsTracker.getInstance().logCameraEvent("sha_inv", null, camera);
                CameraShareInfo cameraShareInfo2 = this.mCameraShareInfo;
                // Same limit as the family button: 0 to 2 members open the invite screen, and 3 or
                // more show the limit dialog.
                if (cameraShareInfo2 == null || cameraShareInfo2.getMembers().size() < 3) {
                    performInvitation();
                    return;
                } else {
                    showShareLimitDia();
                    return;
                }
            default:
                return;
        }
    }
}
