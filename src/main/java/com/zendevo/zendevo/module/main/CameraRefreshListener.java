/*
 * Declares the callbacks a view offers to whatever loads the device list. They cover failure and
 * completion of a list query, display of cameras, NVRs and IoT devices, progress, per-device
 * status refreshes, share and delete prompts, banner content and message indicators. As an
 * interface it holds no state and fixes no call order; the caller decides that.
 */
package com.zendevo.zendevo.module.main;

import android.os.Handler;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.loopbanner.LoopBanner;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;

import java.util.ArrayList;
import java.util.List;

public interface CameraRefreshListener {


    /**
     * Failure carries a status code and message along with the same pull-to-refresh list that the
     * completion callback receives.
     */
    void onQueryDeviceListFail(int stateCode, String stateMsg, PullToRefreshListView pullToRefreshListView);

    void showAllList(ArrayList<Camera> cameras, ArrayList<NVR> nvrs, Handler handler);

    void showIpcList(ArrayList<Camera> cameras, Handler handler);

    void showHeaderEmptyView(ArrayList<Camera> cameras, ArrayList<NVR> nvrs);

    void showProgress();

    void hideProgress();

    void onQueryDeviceListComplete(PullToRefreshListView pullToRefreshListView);

    void refreshNvrStatus(NVR nvr);

    void refreshBpiStatus(BaseStation bps);

    void onAcceptShareInvite(Device device);

    void deleteSharedDeviceTipDialog(Camera camera);

    void deleteSharedNVRTipDialog(NVR nvr);

    void onFreeServiceItemDelete(Device device);

    void refreshNvrChannels();


    void refreshHomeHeaderBanner(List linkDatas, LoopBanner.LoopBannerListener listener);
    void refreshHomeFooterBanner(List linkDatas, LoopBanner.LoopBannerListener listener);

    /**
     * Raw ArrayList types here and below leave the element type unchecked at compile time.
     */
    void setData(ArrayList arrayList);

    void showIotList(ArrayList cameras);

    void showErrorTip(int code);

    void onListDataChange(boolean result);

    void notifyDataSetChanged();

    void visibleSysMsg(boolean b);

    void visibleActivityContentMsg(boolean b);
}
