/*
 * Shows a face-management screen for the camera cached as the current device. It has a grid of
 * family-member faces merged from the local database and a server query, a grid of up to eight
 * unknown faces, up to three alarm pictures read from the local database, and a toggle for a
 * server-side family-member shield flag. Each load runs on a background executor and posts its
 * result to the main thread through a shared Handler, where an adapter is created once and then
 * refreshed with updateData. onResume starts all three loads, and on Android 10 or lower a
 * storage-permission grant starts them again. onStop stops the face adapters and destroy releases
 * them along with the gif view.
 */
package com.zendevo.zendevo.module.face;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.MyGridView;
import com.zendevo.zendevo.common.userwidget.gif.GifView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.BaseFaceInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyiot.IvySmart.R;

import app.db.CameraPersistence;
import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import adapter.FaceStrangersAdapter;
import adapter.FamilyMembersAdapter;
import adapter.HumanDetectedAdapter;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import request.GetShieldRequest;
import request.QueryBaseFaceRequest;
import request.UpdateShieldRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.UrlBuilder;

public class FaceManageActivity extends BaseActivity {

    /**
     * Request code handed to PermissionRequest in initControl and passed back to the permission
     * callbacks.
     */
    private final int PERMISSIONS_CODE_SDCARD = 1;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.gif)
    GifView gif;
    @BindView(R.id.ly_face_add)
    ScrollView ly_face_add;
    @BindView(R.id.ly_view_all)
    View ly_view_all;//查看全部
    @BindView(R.id.iv_family_member_delete)
    ImageView iv_family_member_delete;
    @BindView(R.id.no_unfamiliar_face)
    View no_unfamiliar_face;
    @BindView(R.id.ly_no_cloud_service)
    View ly_no_cloud_service;
    @BindView(R.id.gridView_strangers)
    MyGridView gridViewStrangers;
    @BindView(R.id.gridView_family_members)
    MyGridView gridViewFamilyMembers;
    @BindView(R.id.ly_navigate_rightorder)
    View ly_navigate_rightorder;
    @BindView(R.id.tv_navigate_rightorder)
    TextView tv_navigate_rightorder;
    @BindView(R.id.ly_human_detect)
    View ly_human_detect;
    @BindView(R.id.gridView_human_detect)
    MyGridView gridView_human_detect;
    @BindView(R.id.tb_face_do_not_disturb)
    ToggleButton tb_face_do_not_disturb;

    private FaceStrangersAdapter faceStrangersAdapter;
    private FamilyMembersAdapter familyMembersAdapter;
    private HumanDetectedAdapter humanDetectedAdapter;
    private Device currDev;
    /**
     * Guards loadGifView so the intro gif is configured at most once per activity instance.
     */
    private boolean isLoad = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so runnables posted here may touch views.
     */
    private Handler mainThread = new Handler();
    /**
     * Read from the launching intent in create and given to the family-members adapter only when
     * that adapter is first built.
     */
    private String customAIGuideLabelId;

    @Override
    public void create() {
        // The layout must be set before ButterKnife.bind, which finds views by id in the content
        // view, and binding must finish before initControl uses the fields.
        setContentView(R.layout.face_manage_view);
        // Added to the shared ActivityStack list here and removed again at the end of destroy.
        ActivityStack.activities.add(this);
        ButterKnife.bind(this);
        customAIGuideLabelId = getIntent().getStringExtra("extra_custom_ai_guide_label_id");
        initControl();
    }

    @Override
    public void destroy() {
        if (gif != null) {
            // The field is set to null after release, so the null check in loadGifView skips a
            // released view.
            gif.release();
            gif = null;
        }
        if (faceStrangersAdapter != null) {
            faceStrangersAdapter.release();
        }
        if (familyMembersAdapter != null) {
            familyMembersAdapter.release();
        }
        ActivityStack.activities.remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the screens opened here reloads faces, alarm
        // pictures and the shield state.
        queryBaseFace();
        getHumanDetectPic();
        GetFamilyMemberShield();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The adapters are only stopped here and stay in place, so a later onResume refreshes the
        // same instances through updateData.
        if (faceStrangersAdapter != null) {
            faceStrangersAdapter.stop();
        }
        if (familyMembersAdapter != null) {
            familyMembersAdapter.stop();
        }
    }

    @OnClick({R.id.ly_view_all, R.id.iv_family_member_delete, R.id.learn_more_face, R.id.btn_navigate_left, R.id.ly_navigate_rightorder, R.id.ly_human_detect_view_all, R.id.tb_face_do_not_disturb})
    public void onViewClicked(View view) {
        // One handler serves every view wired in the binding class and dispatches on the view id.
        switch (view.getId()) {
            case R.id.ly_view_all://查看全部未知面孔
                Intent strangerIntent = new Intent(this, StrangersActivity.class);
                // The strangers screen gets the device as its MAC address under the "device_mac"
                // extra.
                strangerIntent.putExtra("device_mac", currDev.getMacAddr());
                strangerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(strangerIntent);
                break;
            case R.id.iv_family_member_delete://删除家庭面孔
                ActivityNavigator.startActivity(this, FamilyMemberDeleteActivity.class, false);
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.learn_more_face:
            case R.id.ly_navigate_rightorder://了解更多人脸识别服务
                // The web page opens only when a current device is cached; with none, the click
                // does nothing.
                if (null != currDev) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    // The URL combines the custom AI base URL with the device name and MAC, and it
                    // reaches the web activity under "redirectUrl".
                    String anasrv_faceregistration_url = UrlBuilder.buildFaceRegistrationUrl(CommonUtils.getAiCustomUrl(), currDev.getDeviceName(), currDev.getMacAddr());
                    hashMap.put("redirectUrl", anasrv_faceregistration_url);
                    ActivityNavigator.startActivity(this, ThirdWebActivity.class, false, hashMap);
                }
                break;
            case R.id.ly_human_detect_view_all://查看全部人形侦测
                Intent intent = new Intent(this, HumanDetecteActivity.class);
                intent.putExtra("device_mac", currDev.getMacAddr());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            // A ToggleButton flips its checked state before its click listener runs, so
            // UpdateFamilyMemberShield reads the new value.
            case R.id.tb_face_do_not_disturb: {
                UpdateFamilyMemberShield();
                break;

            }
        }
    }

    /**
     * Starts two independent loads. The family faces are read from the local cache, then queried
     * from the server and merged, and the unknown faces are read only from the local database.
     * Views are touched only inside mainThread posts.
     */
    private void queryBaseFace() {
        //查询本地人脸数据(家庭成员)
        ActivityStack.backgroundExecutor.submit(() -> {
            // Cached faces for the current user are read off the main thread, and both response
            // callbacks below capture this list.
            ArrayList<BaseFaceInfo> cachedFaces = CameraPersistence.queryBaseFaceInfos(Account.getInstance().getUserId());
            // The request is enqueued only after the cache read has finished, so cachedFaces is
            // complete whichever callback runs.
            mainThread.post(() -> {
                QueryBaseFaceRequest request = new QueryBaseFaceRequest();
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                        List<BaseFaceInfo> infos = (List<BaseFaceInfo>) obj;
                        // A null result leaves both the grid and the local cache as they were.
                        if (infos == null) {
                            return;
                        }
                        // The server list wins. Cached entries are indexed by baseId, and a server
                        // entry that matches one takes over its local picture path, create time
                        // and id before it is saved. Each matched key is removed, so the entries
                        // left over are those the server no longer returns, and they are deleted
                        // along with rows keyed by their baseId. For example, cache {A,B} and
                        // server {A,C} gives A saved with its local fields, C saved as returned,
                        // and B deleted.
                        Map<String, BaseFaceInfo> baseFaceMap = new HashMap<>();
                        for (BaseFaceInfo info : cachedFaces) {
                            baseFaceMap.put(info.getBaseId(), info);
                        }
                        for (BaseFaceInfo info : infos) {
                            BaseFaceInfo ent = baseFaceMap.get(info.getBaseId());
                            if (ent != null) {
                                info.setPicFilePath(ent.getPicFilePath());
                                info.setCreateTime(ent.getCreateTime());
                                info.setId(ent.getId());
                                baseFaceMap.remove(info.getBaseId());
                            }
                            CameraPersistence.saveBaseFaceInfo(info);
                        }
                        Set<String> keys = baseFaceMap.keySet();
                        for (String key : keys) {
                            BaseFaceInfo info = baseFaceMap.get(key);
                            CameraPersistence.deleteBaseFaceInfo(info);
                            CameraPersistence.deleteByBaseId(info.getBaseId());
                        }
                        // The delete icon appears only when the server returns at least one face.
                        if (infos.size() > 0) {
                            iv_family_member_delete.setVisibility(View.VISIBLE);
                        } else {
                            iv_family_member_delete.setVisibility(View.GONE);
                        }
                        // A placeholder entry with only a name is appended as the add tile while
                        // there are 7 or fewer faces. For example, 7 faces give 8 tiles with the
                        // add tile last, and 8 faces give no add tile.
                        if (infos.size() <= 7) {
                            BaseFaceInfo add = new BaseFaceInfo();
                            add.setFaceName(getString(R.string.s_add));
                            infos.add(add);
                        }
                        // The adapter is built on the first result and then reused, so the custom
                        // label id is applied only once.
                        if (familyMembersAdapter == null) {
                            familyMembersAdapter = new FamilyMembersAdapter(FaceManageActivity.this, infos, gridViewFamilyMembers);
                            familyMembersAdapter.setCustomAIGuideLabelId(customAIGuideLabelId);
                            gridViewFamilyMembers.setAdapter(familyMembersAdapter);
                        } else {
                            familyMembersAdapter.updateData(infos);
                        }
                    }

                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int code, String message) {
                        // On failure the cached list is shown under the same delete-icon and
                        // add-tile rules, and the database is left untouched.
                        if (cachedFaces.size() > 0) {
                            iv_family_member_delete.setVisibility(View.VISIBLE);
                        } else {
                            iv_family_member_delete.setVisibility(View.GONE);
                        }
                        if (cachedFaces.size() <= 7) {
                            BaseFaceInfo add = new BaseFaceInfo();
                            add.setFaceName(getString(R.string.s_add));
                            cachedFaces.add(add);
                        }
                        if (familyMembersAdapter == null) {
                            familyMembersAdapter = new FamilyMembersAdapter(FaceManageActivity.this, cachedFaces, gridViewFamilyMembers);
                            familyMembersAdapter.setCustomAIGuideLabelId(customAIGuideLabelId);
                            gridViewFamilyMembers.setAdapter(familyMembersAdapter);
                        } else {
                            familyMembersAdapter.updateData(cachedFaces);
                        }
                    }
                }, request).build());
            });
        });

        //查询未知面孔
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                //只保留前8张
                List allStrangeInfoList = CameraPersistence.queryFaceDetectMessages(currDev.getMacAddr(), "0", "");
                List strangeInfoList;
                // Only the first 8 unknown faces are shown, but the adapter also gets the full
                // count. For example, 12 stored faces give 8 tiles and a total of 12. subList is a
                // view over the full list, and the shorter case is copied.
                if (allStrangeInfoList.size() > 8) {
                    strangeInfoList = allStrangeInfoList.subList(0, 8);
                } else {
                    strangeInfoList = new ArrayList<>(allStrangeInfoList);
                }
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no stored unknown faces, the grid and the view-all link are hidden
                        // and the empty-state view is shown instead.
                        if (strangeInfoList.size() == 0) {
                            ly_view_all.setVisibility(View.GONE);
                            gridViewStrangers.setVisibility(View.GONE);
                            no_unfamiliar_face.setVisibility(View.VISIBLE);
                        } else {
                            ly_view_all.setVisibility(View.VISIBLE);
                            gridViewStrangers.setVisibility(View.VISIBLE);
                            no_unfamiliar_face.setVisibility(View.GONE);

                            if (faceStrangersAdapter == null) {
                                faceStrangersAdapter = new FaceStrangersAdapter(FaceManageActivity.this, strangeInfoList, allStrangeInfoList.size(), gridViewStrangers);
                                gridViewStrangers.setAdapter(faceStrangersAdapter);
                                gridViewStrangers.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Tapping position 7 or later (position 7 is the eighth
                                        // and last tile) opens the full strangers list, and this
                                        // listener ignores lower positions.
                                        if (position >= 7) {//进入更多
                                            Intent intent = new Intent(FaceManageActivity.this, StrangersActivity.class);
                                            intent.putExtra("device_mac", currDev.getMacAddr());
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);

                                        }
                                    }
                                });
                            } else {
                                faceStrangersAdapter.updateData(strangeInfoList, allStrangeInfoList.size());
                            }
                        }
                    }
                });
            }
        });
    }

    private void initControl() {
        navigate_title.setText(R.string.face);
        // The current camera comes from the application cache under "global_current_camera". The
        // stranger and alarm loads and the view-all clicks read its MAC address from this field.
        currDev = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        // The no-cloud-service panel is always hidden here and the face content is shown.
        ly_no_cloud_service.setVisibility(View.GONE);
        ly_face_add.setVisibility(View.VISIBLE);
        // Build.VERSION_CODES.Q is API 29, so the storage permission is requested only on Android
        // 10 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            PermissionRequest permissionRequest = PermissionRequest.getInstance();
            permissionRequest.setRequestCode(PERMISSIONS_CODE_SDCARD).
                    setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                            "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_write_external_storage_permission_tip)
                    )).setShowRationale(true).setPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                            if (permissionRequest != null) {
                                permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title),
                                        "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_storage_no_permission_des)));
                            }
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);

                            // After a grant the three loads run again, on top of those onResume
                            // has already started.
                            queryBaseFace();
                            getHumanDetectPic();
                            GetFamilyMemberShield();
                        }
                    });
            permissionRequest.request();
        }
    }

    /**
     * Sizes the intro gif to the screen width minus 30 dp, with a height of 0.56 times that width.
     * For example, a 1080 px screen at density 3 gives a width of 1080 - 90 = 990 and a height of
     * (int) 554.4 = 554.
     */
    private void loadGifView() {
        if (!isLoad) {
            isLoad = true;
            if (gif != null) {
                gif.setGifImage(R.drawable.pic_face_intro);
                int width = (int) (ActivityStack.screenWidth - getResources().getDisplayMetrics().density * 30);
                gif.setDisplaySize(width, (int) (width * 0.56));
                gif.setGifImageType(GifView.GifImageType.COVER);
            }
        }
    }

    /**
     * Reads this device's stored alarms for event types 22 and 50 off the main thread. The grid
     * shows the first three, and the adapter also receives the full list.
     */
    private void getHumanDetectPic() {
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                //只保留前3张
                List<Integer> eventList = new ArrayList<>();
                eventList.add(22);
                eventList.add(50);
                List allList = CameraPersistence.queryAlarms(currDev.getMacAddr(), eventList);
                List humanDetectedInfos;
                // For example, 5 matching alarms give the first 3 as a view over the list, and 2
                // alarms are copied as they are.
                if (allList.size() > 3) {
                    humanDetectedInfos = allList.subList(0, 3);
                } else {
                    humanDetectedInfos = new ArrayList<>(allList);
                }
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // The whole section is hidden when no matching alarm exists, and shown
                        // otherwise.
                        if (allList.size() == 0) {
                            ly_human_detect.setVisibility(View.GONE);
                        } else {
                            ly_human_detect.setVisibility(View.VISIBLE);
                            if (humanDetectedAdapter == null) {
                                humanDetectedAdapter = new HumanDetectedAdapter(FaceManageActivity.this, humanDetectedInfos, allList, gridView_human_detect);
                                gridView_human_detect.setAdapter(humanDetectedAdapter);
                                gridView_human_detect.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Positions 3 and above open the full human-detection
                                        // list, and this listener ignores taps at lower positions.
                                        if (position >= 3) {//进入更多
                                            Intent intent = new Intent(FaceManageActivity.this, HumanDetecteActivity.class);
                                            intent.putExtra("device_mac", currDev.getMacAddr());
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);

                                        }
                                    }
                                });
                            } else {
                                humanDetectedAdapter.updateData(humanDetectedInfos, allList);
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Fetches the shield flag from the server and sets the toggle from the boolean result. A null
     * result or a failure leaves the toggle in its current state. The field check skips the update
     * once the binding has cleared the view.
     */
    private void GetFamilyMemberShield() {
        GetShieldRequest request = new GetShieldRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                if (tb_face_do_not_disturb != null) {
                    if (obj != null)
                        tb_face_do_not_disturb.setChecked((boolean) obj);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String message) {

            }
        }, request).build());
    }

    private void UpdateFamilyMemberShield() {
        // A checked toggle maps to 1 and an unchecked one to 0, and a matching analytics event is
        // logged before the request is sent.
        int shield = tb_face_do_not_disturb.isChecked() ? 1 : 0;
        if (shield == 1) {
            AnalyticsTracker.getInstance().logCameraEvent("face_familymem_on", null, null);
        } else {
            AnalyticsTracker.getInstance().logCameraEvent("face_familymem_off", null, null);
        }
        UpdateShieldRequest request = new UpdateShieldRequest(shield);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {

            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String message) {
                if (tb_face_do_not_disturb != null) {
                    // setChecked does not fire the click listener, so this revert does not send
                    // another update request.
                    tb_face_do_not_disturb.setChecked(!tb_face_do_not_disturb.isChecked());
                }

            }
        }, request).build());
    }

}
