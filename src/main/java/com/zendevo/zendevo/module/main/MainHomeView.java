/*
 * A view contract for the home screen that holds no state, so the caller decides the order of
 * calls. It covers the header and footer banners with their click listeners, and the NVR channel
 * and base-station status. It also covers the camera-only, IoT-only and combined list modes,
 * loading progress and errors, and the prompts before a shared NVR or camera is deleted.
 */
package com.zendevo.zendevo.module.main;

import android.os.Handler;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.common.userwidget.loopbanner.LoopBanner;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;

import java.util.ArrayList;
import java.util.List;

/**
 * The home device list as DeviceController drives it: which lists to show, the results of loading
 * them, device states, messages, banners and the shared-device dialogs.
 */
public interface MainHomeView {
    void refreshHomeHeaderBanner(List<String> icons, LoopBanner.LoopBannerListener listener);

    void refreshHomeFooterBanner(List<String> icons, LoopBanner.LoopBannerListener listener);

    void refreshNvrStatus(NVR nvr);

    void refreshNvrChannels();

    void refreshBpiStatus(BaseStation baseStation);

    void onListDataChange(boolean isFromLoadCameraCloudUrl);

    void visibleSysMsg(boolean refresh);

    void visibleActivityContentMsg(boolean refresh);

    /**
     * Takes a string resource id, not ready text.
     */
    void showErrorTip(int resid);

    void notifyDataSetChanged();

    void hideProgress();

    void showProgress();

    /**
     * Gets both the camera and the IoT list, so the empty header can depend on the two counts
     * together.
     */
    void showHeaderEmptyView(ArrayList<Device> cameraList, ArrayList<IotDevice> iotList);

    void onAcceptShareInvite(Device device);

    void onQueryDeviceListComplete(PullToRefreshListView listView);

    /**
     * A failure brings the numeric code and the server message as well as the list view. The
     * success callback gets only the list view.
     */
    void onQueryDeviceListFail(int errorCode, String errorMsg, PullToRefreshListView listView);

    void setData(ArrayList<Device> devices);

    void showIpcList(ArrayList<Device> cameras, Handler handler);

    void showIotList(ArrayList<IotDevice> iotDevice);

    /**
     * The Handler matches the one AllDeviceHorizenAdapter takes for its camera rows.
     */
    void showAllList(ArrayList<Device> listDevice, ArrayList<IotDevice> iotList, Handler handler);

    void onFreeServiceItemDelete(Device device);

    void deleteSharedNVRTipDialog(NVR nvr);

    void deleteSharedDeviceTipDialog(Camera camera);
}
