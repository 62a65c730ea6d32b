/*
 * Finishes a purchase by activating the bought services on a base station or a camera. For each
 * device type, an activate method takes the grant ids it is given and records the cloud-record and
 * rich-media purchases on the device's ActiveGrant as services with status STATUS_GRANTED. If the
 * device's checkHandle passes, it starts CameraActivator for each service bought. Every path,
 * including a null device, a failed checkHandle, and each callback's success or failure, ends in
 * onBackPressedOnAndroid. The two flags are fields, so they carry over between calls on the same
 * instance until destroy clears them.
 */
package com.zendevo.zendevo.module.pay;

import com.zendevo.zendevo.common.userwidget.ToastUtil;

import android.os.Bundle;
import android.text.TextUtils;

import com.zendevo.zendevo.base.BaseGrantActivity;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.ivyiot.IvySmart.R;

import constant.GrantConstants;

import net.CameraActivator;
import net.ActivateResultCallback;


public class MultiChannelPurchaseActivity extends BaseGrantActivity {
    /**
     * Set only when all three cloud-record values are present. Only destroy sets it back to false.
     */
    private boolean hasCloudRecordGrant = false;//是否已购买录像服务
    private boolean hasRichMediaGrant = false;//是否已购买高级推送

    @Override
    protected void activateStation(final BaseStation station, String streamId, String grantId, String userTag, String grantIdMedia) {
        // A null station leaves the screen before anything is recorded.
        if (station==null) {
            onBackPressedOnAndroid();
            return;
        }
        // All three values are needed. For example, a grantId and a streamId with an empty userTag
        // record no cloud-record service and leave the flag unchanged.
        if (!TextUtils.isEmpty(grantId) && !TextUtils.isEmpty(streamId) && !TextUtils.isEmpty(userTag)) {
            hasCloudRecordGrant = true;
            //设置基站购买信息
            CloudRecordService crs = new CloudRecordService(grantId, userTag);
            crs.set_grantStatus(GrantConstants.STATUS_GRANTED);
            ActiveGrant activeGrant = station.getActiveGrant();
            activeGrant.setCloudRecordServiceList(crs);
            activeGrant.setStramId(streamId);
            station.setActiveGrant(activeGrant);
        }

        // Rich media needs only its own grant id. Its service is created with an empty user tag.
        if (!TextUtils.isEmpty(grantIdMedia)) {
            hasRichMediaGrant = true;
            //设备购买高级推送信息
            CloudRecordService serviceMedia = new CloudRecordService(grantIdMedia, "");
            serviceMedia.set_grantStatus(GrantConstants.STATUS_GRANTED);
            ActiveGrant activeGrant = station.getActiveGrant();
            activeGrant.setRichMediaServiceList(serviceMedia);
            station.setActiveGrant(activeGrant);
        }
        // When checkHandle fails, neither activation starts and the screen is left straight away.
        if (station.checkHandle()) {
            showProgress();
            CameraActivator manager = new CameraActivator();
            // Both activations can start on the same activator. Each callback leaves the screen,
            // so with both grants onBackPressedOnAndroid can be reached once per callback.
            if (hasCloudRecordGrant) {
                manager.activateCloudRecord(station, new ActivateResultCallback() {
                    @Override
                    public void onSuccess() {
                        onBackPressedOnAndroid();
                    }

                    @Override
                    public void onFailure() {
                        // A failure shows a toast and then leaves the screen just as success does.
                        ToastUtil.showCenterToast(R.string.s_activing_fail);
                        onBackPressedOnAndroid();
                    }
                });
            }
            if (hasRichMediaGrant) {
                manager.activateRichMedia(station, new ActivateResultCallback() {
                    @Override
                    public void onSuccess() {
                        onBackPressedOnAndroid();
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.showCenterToast(R.string.s_activing_fail);
                        onBackPressedOnAndroid();
                    }
                });
            }



        } else {
            onBackPressedOnAndroid();
        }

    }

    @Override
    protected void activateCamera(Camera camera, String streamId, String grantId, String userTag, String grantIdMedia) {
        if (camera ==null) {
            onBackPressedOnAndroid();
            return;
        }
        // Unlike the station path, the camera path sets its open-cloud value to -1 before
        // recording any grants.
        camera.set_open_cloud(-1);
        if (!TextUtils.isEmpty(grantId) && !TextUtils.isEmpty(streamId) && !TextUtils.isEmpty(userTag)) {
            hasCloudRecordGrant = true;
            //设置云存储购买信息
            CloudRecordService cloudRecordService = new CloudRecordService(grantId, userTag);
            cloudRecordService.set_grantStatus(GrantConstants.STATUS_GRANTED);
            ActiveGrant activeGrant = camera.getActiveGrant();
            activeGrant.setCloudRecordServiceList(cloudRecordService);
            activeGrant.setStramId(streamId);
            camera.setActiveGrant(activeGrant);
        }

        if (!TextUtils.isEmpty(grantIdMedia)) {
            hasRichMediaGrant = true;
            //设备购买高级推送信息
            CloudRecordService richMediaService = new CloudRecordService(grantIdMedia, "");
            richMediaService.set_grantStatus(GrantConstants.STATUS_GRANTED);
            ActiveGrant activeGrant = camera.getActiveGrant();
            activeGrant.setRichMediaServiceList(richMediaService);
            camera.setActiveGrant(activeGrant);
        }


        if (camera.checkHandle()) {
            showProgress();
            // The camera's push config is cleared before activation; the station path does not do
            // this.
            camera.setPushConfigInfo(null);
            CameraActivator manager = new CameraActivator();
            if (hasCloudRecordGrant) {
                manager.activateCloudRecord(camera, new ActivateResultCallback() {
                    @Override
                    public void onSuccess() {
                        onBackPressedOnAndroid();
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.showCenterToast(R.string.s_activing_fail);
                        onBackPressedOnAndroid();
                    }
                });
            }

            if (hasRichMediaGrant) {
                manager.activateRichMedia(camera, new ActivateResultCallback() {
                    @Override
                    public void onSuccess() {
                        onBackPressedOnAndroid();
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.showCenterToast(R.string.s_activing_fail);
                        onBackPressedOnAndroid();
                    }
                });
            }
        } else {
            onBackPressedOnAndroid();
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void destroy() {
        // The flags are reset after the base class cleanup, so a reused instance starts with no
        // recorded grants.
        super.destroy();
        hasCloudRecordGrant = false;
        hasRichMediaGrant = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
