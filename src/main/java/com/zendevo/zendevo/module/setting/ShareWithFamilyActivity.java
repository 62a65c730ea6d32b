/*
 * Lets the user pick one family member to share a camera with. On create it reads the MAC, the
 * device type and an optional list of already shared user ids from the extras, fetches the family
 * members, removes those ids and shows either the rest or an empty view. A row tap records a
 * single selection, and the next button opens the detail screen for a result. When that result
 * carries a success flag, this screen finishes as well.
 */
package com.zendevo.zendevo.module.setting;

import app.dialog.CustomDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.Member;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import request.FamilyMemberRequest;

import adapter.FamilyMemberAdapter;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class ShareWithFamilyActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Same value as the literal 1000 that performShareDetail passes to startActivityForResult.
     */
    public static final int SHARE_REQUEST_CODE = 1000;
    public static final int SHARE_RESULT_CODE = 1001;
    @BindView(R.id.ll_have_contact)
    LinearLayout ll_have_contact;
    @BindView(R.id.ll_no_contact)
    RelativeLayout ll_no_contact;
    @BindView(R.id.lv_family_member_list)
    ListView lv_family_member_list;
    private float mDensity;
    private int mDeviceType;
    private FamilyMemberAdapter mFamilyMemberListAdapter;
    private String mIpcMac;
    /**
     * Null until a row is tapped. While it is null, the next button shows the choose-one dialog
     * instead of opening the detail screen.
     */
    private Member mSelectedMember;
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    /**
     * The argument lists user ids to exclude and may be null. Every response path hides the
     * progress and shows either the member list or the empty view.
     */
    private void getFamilyMember(final ArrayList<String> arrayList) {
        showProgress();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
                ShareWithFamilyActivity.this.hideProgress("");
                ShareWithFamilyActivity.this.showNoMemberUi();
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object response) {
                // A null response or an empty list both end in the empty view.
                if (response != null) {
                    List list = (List) response;
                    if (list.size() == 0) {
                        ShareWithFamilyActivity.this.hideProgress("");
                        ShareWithFamilyActivity.this.showNoMemberUi();
                        return;
                    }
                    ShareWithFamilyActivity.this.hideProgress("");
                    // Leave out members the camera is already shared with
                    if (arrayList != null) {
                        // For each excluded id, at most the first member with that id is removed.
                        // For example, excluding [u1] from [u1, u2] leaves [u2].
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            String str = (String) it.next();
                            Iterator it2 = list.iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    break;
                                } else if (((Member) it2.next()).getUserId().equals(str)) {
                                    it2.remove();
                                    break;
                                }
                            }
                        }
                    }
                    // The list view is shown even if filtering removed every member, so in that
                    // case an empty list appears instead of the empty view.
                    ShareWithFamilyActivity.this.showMemberList(list);
                } else {
                    ShareWithFamilyActivity.this.hideProgress("");
                    ShareWithFamilyActivity.this.showNoMemberUi();
                }
            }
        }, new FamilyMemberRequest("2")).build());
    }

    private void initControl() {
        this.mDensity = getDensity(this);
        this.navigate_title.setText(R.string.share_ipc_with_family_tittle);
        Bundle extras = getIntent().getExtras();
        // Stays null when there are no extras or no share_user_id key, so getFamilyMember filters
        // nothing.
        ArrayList arrayList = null;
        if (extras != null) {
            this.mIpcMac = extras.getString("share_camera_mac");
            if (extras.getSerializable("share_user_id") != null) {
                arrayList = (ArrayList) extras.getSerializable("share_user_id");
            }
            this.mDeviceType = extras.getInt("device_type");
        }
        this.lv_family_member_list.setOnItemClickListener(this);
        // The request starts only after the click listener is set.
        getFamilyMember(arrayList);
    }

    /**
     * Opens the detail screen for the selected member and waits for a result, using a
     * right-to-left slide transition.
     */
    private void performShareDetail() {
        Intent intent = new Intent(this, ShareWithFamilyDetailActivity.class);
        intent.putExtra("share_camera_mac", this.mIpcMac);
        intent.putExtra("share_member", this.mSelectedMember);
        intent.putExtra("device_type", this.mDeviceType);
        startActivityForResult(intent, 1000);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Shown when the next button is pressed with no row selected; its only button dismisses it.
     */
    private void showChoseOneDia() {
        final CustomDialog showDialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_share_upgrade_tip).setWindowSize((int) (this.mDensity * 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT).setViewTextString(R.id.tv_share_upgrade, getString(R.string.share_ipc_select_user_tip)).create();
        showDialog.setViewVisibility(R.id.iv_share_upgrade, View.GONE);
        showDialog.setViewClickListener(R.id.tv_share_ipc_upgrade_ok, new View.OnClickListener() {
            public void onClick(View view) {
                showDialog.dismiss();
            }
        });
        showDialog.show();
    }

    /**
     * The adapter is created on the first call only; later calls pass new data with setData.
     */
    private void showMemberList(List<Member> members) {
        this.ll_no_contact.setVisibility(View.GONE);
        this.ll_have_contact.setVisibility(View.VISIBLE);
        if (this.mFamilyMemberListAdapter == null) {
            this.mFamilyMemberListAdapter = new FamilyMemberAdapter(this, members);
            this.lv_family_member_list.setAdapter(this.mFamilyMemberListAdapter);
            return;
        }
        this.mFamilyMemberListAdapter.setData(members);
    }

    /**
     * Reuses the upgrade-tip layout with its image hidden and the no-family-member text; its
     * button closes the dialog.
     */
    private void showNoFamilyMemberDia() {
        final CustomDialog showDialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_share_upgrade_tip).setWindowSize((int) (this.mDensity * 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT).setViewTextString(R.id.tv_share_upgrade, getString(R.string.share_ipc_no_family_member_dialog)).create();
        showDialog.setViewVisibility(R.id.iv_share_upgrade, View.GONE);
        showDialog.setViewClickListener(R.id.tv_share_ipc_upgrade_ok, new View.OnClickListener() {
            public void onClick(View view) {
                Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
                showDialog.dismiss();
            }
        });
        showDialog.show();
    }

    private void showNoMemberUi() {
        this.ll_no_contact.setVisibility(View.VISIBLE);
        this.ll_have_contact.setVisibility(View.GONE);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_share_with_family);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (intent != null && intent.getBooleanExtra("extra_share_success", false)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.mSelectedMember = this.mFamilyMemberListAdapter.getItem(i);
        this.mFamilyMemberListAdapter.setSelectedPosition(i);
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_share_family_next1, R.id.btn_share_family_next2})
    public void onViewClicked(View view) {
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                return;
            case R.id.btn_share_family_next1:
                showNoFamilyMemberDia();
                return;
            case R.id.btn_share_family_next2:
                // Tapping next with no row chosen shows a prompt; after any row tap it opens the
                // detail screen.
                if (this.mSelectedMember == null) {
                    showChoseOneDia();
                    return;
                } else {
                    performShareDetail();
                    return;
                }
            default:
                return;
        }
    }
}
