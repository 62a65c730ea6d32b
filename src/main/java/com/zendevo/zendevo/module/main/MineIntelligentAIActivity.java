/*
 * Shows a screen of AI feature entries for one of the user's own cameras and opens the matching
 * feature screen when an entry is tapped. create() fills the shared ActivityStack.nonSharedCameras
 * list from ActivityStack.activeDevices, skipping shared cameras, then sorts it and picks the
 * first as currCam. initControl() then shows or hides each entry from that camera's capabilities.
 * Tapping the device name opens a CameraSwitchDialog over the same list, and a choice replaces
 * currCam and reruns initControl(). Before most feature screens start, currCam is put in the
 * application cache under "global_current_camera".
 */
package com.zendevo.zendevo.module.main;

import app.dialog.CameraSwitchDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.face.FaceIntroduceActivity;
import com.zendevo.zendevo.module.face.FaceManageActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.IntelligentRecognitionActivity;
import com.zendevo.zendevo.module.setting.alert.CustomAIDetectionActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import java.util.Collections;

import prefs.AppSettings;

public class MineIntelligentAIActivity extends BaseActivity {


    @BindView(R.id.ll_ai_custom_detection)
    View ll_ai_custom_detection;
    @BindView(R.id.item_cloud_intelligent_detection)
    View item_cloud_intelligent_detection;
    @BindView(R.id.ly_face_management)
    View ly_face_management;

    @BindView(R.id.tv_live_video_switch_devices)
    TextView tv_live_video_switch_devices;
    /**
     * Camera the entries describe. It stays null when the user has no non-shared camera;
     * initControl() then leaves every entry as the layout declares it.
     */
    private Camera currCam;
    /**
     * Label whose visibility and text come only from tv_new_label_bj_show().
     */
    @BindView(R.id.tv_new_label_bj)
    TextView tv_new_label_bj;

    /**
     * The title is always set; everything else needs a camera. Custom detection follows the global
     * ActivityStack.customAiLabelVisible, not the camera. Cloud detection shows only for a
     * non-hotspot camera with getSupportStore() equal to 1. For example, a hotspot camera with
     * value 1 hides it, and a non-hotspot camera with 0 hides it too.
     */
    private void initControl() {
        ((TextView)findViewById(R.id.navigate_title)).setText(R.string.s_intelligent_ai);
        if (currCam!=null) {
            tv_live_video_switch_devices.setText(currCam.getDeviceName());
            ll_ai_custom_detection.setVisibility(ActivityStack.customAiLabelVisible ? View.VISIBLE : View.GONE);
            tv_new_label_bj_show();

            if(!currCam.isHotSpotDevice()){
                item_cloud_intelligent_detection.setVisibility(1==currCam.getSupportStore()?View.VISIBLE:View.GONE);
            }else{
                item_cloud_intelligent_detection.setVisibility(View.GONE);
            }
            ly_face_management.setVisibility(currCam.getSupportFaceAi()==1?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Shows "Beta" only when all three hold: custom AI is enabled on the camera, the account's IP
     * country is exactly "US", and the "sp_is_custom_ai_label" flag is set. Otherwise visibility
     * follows CommonUtils.isBetaLabelEnabled() and the text is not touched, so it keeps whatever
     * it last held. Returns without change when there is no camera or the label is not bound.
     */
    private void tv_new_label_bj_show(){
        if (null != currCam && null != tv_new_label_bj) {
            if (currCam.isEnableCustomAI() && "US".equals(Account.getInstance().getIpCountry())&& new AppSettings(ZendevoApplication.getInstance()).isFlagSet("sp_is_custom_ai_label")){
                tv_new_label_bj.setVisibility(View.VISIBLE);
                tv_new_label_bj.setText("Beta");
            } else{
                tv_new_label_bj.setVisibility(CommonUtils.isBetaLabelEnabled() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void destroy() {
        // Only removes this activity from ActivityStack.activities. nonSharedCameras keeps its
        // contents.
        ActivityStack.activities.remove(this);
    }

    @Override
    public void create() {
        setContentView(R.layout.mine_intelligent_ai_view);
        ButterKnife.bind(this);
        // The list is shared through ActivityStack, so it is emptied before refilling; otherwise
        // cameras from an earlier fill would repeat. The cast assumes every entry of activeDevices
        // is a Camera.
        ActivityStack.nonSharedCameras.clear();
        for (Object item : ActivityStack.activeDevices) {
            Camera camera = (Camera) item;
            if (camera.getShareType() != ESharedType.SHARED) {
                ActivityStack.nonSharedCameras.add(camera);
            }
        }
        // Uses Camera's natural order, so currCam is the first camera in that order. Example:
        // three active devices with one shared give a two-item list, and the switch icon is shown.
        // With exactly one non-shared camera the icon is removed. With none, currCam stays null
        // and the drawable is left alone.
        Collections.sort(ActivityStack.nonSharedCameras);
        if (!ActivityStack.nonSharedCameras.isEmpty()) {
            currCam = ActivityStack.nonSharedCameras.get(0);
            if (ActivityStack.nonSharedCameras.size() == 1) {
                tv_live_video_switch_devices.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }else
                tv_live_video_switch_devices.setCompoundDrawablesWithIntrinsicBounds(R.drawable.equipment_switch_icon, 0, 0, 0);
        }
        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, because tapping the custom detection entry sets the
        // "sp_is_custom_ai_label" flag, which can switch the label to "Beta" on return.
        tv_new_label_bj_show();
    }

    @OnClick({R.id.btn_navigate_left,R.id.ll_ai_custom_detection, R.id.item_cloud_intelligent_detection,R.id.ly_face_management, R.id.tv_live_video_switch_devices})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ll_ai_custom_detection:
                AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                // Set before the camera check, so the flag is stored even when currCam is null.
                appSettings.setFlagByKey("sp_is_custom_ai_label", true);

                if (null != this.currCam) {
                    if (this.currCam.isEnableCustomAI()) {
                        AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det", null, this.currCam);
                        ZendevoApplication.getInstance().putCache("global_current_camera",this.currCam);
                        ActivityNavigator.startActivity(this, CustomAIDetectionActivity.class, false);
                    }else{
                        // Without custom AI enabled, the entry opens ThirdWebActivity on a URL
                        // built from the camera's MAC address, passed as the "redirectUrl" extra.
                        String url = CommonUtils.buildRedirectUrl(this.currCam.getMacAddr());
                        Intent intent = new Intent();
                        intent.setClass(this, ThirdWebActivity.class);
                        intent.putExtra("redirectUrl", url);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.item_cloud_intelligent_detection:
                ZendevoApplication.getInstance().putCache("global_current_camera",this.currCam);
                ActivityNavigator.startActivity(this, IntelligentRecognitionActivity.class, false, true);
                break;
            case R.id.ly_face_management:
                boolean isSupportFaceCloudService = false;
                // Face management counts as cloud-supported when any rich media service of the
                // camera's active grant reports intelligent recognition. The loop stops at the
                // first such service.
                for (CloudRecordService service : this.currCam.getActiveGrant().getRichMediaServiceList()) {
                    if (service.isIntelligentRecognition()) {
                        isSupportFaceCloudService = true;
                        break;
                    }
                }
                // Stored on the camera before it is cached, so the cached object carries this
                // result.
                this.currCam.setIntelligentCloudService(isSupportFaceCloudService);
                ZendevoApplication.getInstance().putCache("global_current_camera",this.currCam);
                if (isSupportFaceCloudService) {
                    Intent mIntent = new Intent(this, FaceManageActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mIntent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, FaceIntroduceActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_live_video_switch_devices:
                // The dialog is handed the shared list itself. Selecting a camera replaces currCam
                // and reruns initControl(), which updates the name, entries and label.
                CameraSwitchDialog cameraSwitchDialog = new CameraSwitchDialog(MineIntelligentAIActivity.this, R.style.wifi_dialog, ActivityStack.nonSharedCameras, false);
                cameraSwitchDialog.show();
                cameraSwitchDialog.setOnCameraSelectedListener(new CameraSwitchDialog.OnCameraSelectedListener() {
                    @Override
                    public void onCameraSelected(Camera camera) {
                        currCam = camera;
                        initControl();
                    }
                });
                break;
        }
    }
}
