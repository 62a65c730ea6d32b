package app.camera.list;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.loopbanner.LoopBanner;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.ActivityContent;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.HotSpot;
import com.zendevo.zendevo.entity.MessageSystem;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.main.MainHomeView;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.Logger2;
import mqtt.MqttCertStore;
import mqtt.MqttCertUtils;
import net.UrlBuilder;
import prefs.AppSettings;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import request.ActivityListRequest;
import request.DeleteSharedDeviceRequest;
import request.DeviceListRequest;
import request.ShareAnswerRequest;
import request.SysMsgRequest;
import util.ActivityNavigator;

/**
 * Drives the home device list: loads the account's devices from the cloud (DeviceListRequest fills
 * the lists in ActivityStack), decides which lists the screen shows (cameras only, IoT devices
 * only, or both), refreshes device states and system messages, and removes shared devices.
 */
public class DeviceController {
    private static final String TAG = "DeviceController";
    private static final String DEVICE_LIST_TAG = "device_list_get_tag";

    /** The cameras, NVRs and base stations the list shows, in that order. */
    public final ArrayList<Device> devices = new ArrayList<>();
    /** The IoT devices the list shows. */
    public final ArrayList<IotDevice> iotDevices = new ArrayList<>();
    /**
     * The main-thread handler the list's rows post to: 1007 delete a shared camera, 1013 a shared
     * NVR (each after the screen's confirm dialog), 1015 the hotspot row was deleted, 1016/1017 a
     * share invitation accepted/rejected.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1007) {
                view.deleteSharedDeviceTipDialog((Camera) msg.obj);
            } else if (msg.what == 1013) {
                view.deleteSharedNVRTipDialog((NVR) msg.obj);
            } else if (msg.what == 1015) {
                view.onFreeServiceItemDelete((Device) msg.obj);
            } else if (msg.what == 1016 || msg.what == 1017) {
                answerInvitation((Device) msg.obj, msg.what == 1016);
            }
        }
    };

    private final MainHomeView view;
    private final Context context;

    public DeviceController(MainHomeView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /** Shows what is already known (the lists from the last load) before the cloud answers. */
    public void initDeviceList() {
        refreshList(false);
    }

    /** Loads the device lists from the cloud; listView is the pull-to-refresh list to finish, or null. */
    public void queryDeviceList(final PullToRefreshListView listView) {
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                refreshList(false);
                refreshNvrs();
                refreshBaseStations();
                view.onQueryDeviceListComplete(listView);
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                Logger2.error(TAG, "device list failed: " + errorCode + " " + errorMsg);
                view.onQueryDeviceListFail(errorCode, errorMsg, listView);
            }
        }, new DeviceListRequest()).build(), DEVICE_LIST_TAG);
    }

    /**
     * Rebuilds the shown lists from ActivityStack and tells the screen which of them to show.
     * Also keeps ActivityStack.cameraList (every camera) and nonSharedCameras (the account's own)
     * in step, for the screens that switch between cameras.
     */
    public void refreshList(boolean isFromLoadCameraCloudUrl) {
        ArrayList<Device> list = new ArrayList<>();
        List<Camera> own = new ArrayList<>();
        for (Camera camera : ActivityStack.activeDevices) {
            list.add(camera);
            if (camera.getShareType() != ESharedType.SHARED) {
                own.add(camera);
            }
        }
        ActivityStack.cameraList.clear();
        ActivityStack.cameraList.addAll(ActivityStack.activeDevices);
        ActivityStack.nonSharedCameras.clear();
        ActivityStack.nonSharedCameras.addAll(own);
        list.addAll(ActivityStack.nvrs);
        list.addAll(ActivityStack.stations);
        // In the order the user set in the list settings (priority); equal ones keep their place.
        Collections.sort(list);
        // Unread share invitations and the phone's saved hotspot head the list as rows of their own.
        for (MessageSystem message : ActivityStack.systemMessages) {
            if ("PG-USER-INVITATION".equals(message.getCode()) && !message.getRead()) {
                Device invite = new Device(EDeviceType.SHARE_DEVICE_INVITE);
                invite.setSystemMsgId(message.getId());
                invite.setMacAddr(message.getMac());
                invite.setDeviceName(message.getTitle());
                list.add(0, invite);
            }
        }
        HotSpot hotSpot = new Gson().fromJson(new AppSettings(ZendevoApplication.getInstance()).getHotSpot(), HotSpot.class);
        if (hotSpot != null) {
            Device row = new Device(EDeviceType.HOTSPOT);
            row.setDeviceName(hotSpot.getSsid());
            row.setMacAddr(hotSpot.getMac());
            list.add(0, row);
        }
        // The list ad the adapter placed below the first device keeps its row until it is closed.
        boolean adRow = devices.size() > 1 && devices.get(1).getType() == EDeviceType.THIRD_AD_DRAW;
        devices.clear();
        devices.addAll(list);
        if (adRow && !devices.isEmpty()) {
            devices.add(1, new Device(EDeviceType.THIRD_AD_DRAW));
        }

        iotDevices.clear();
        iotDevices.addAll(ActivityStack.iotDevices);
        view.showHeaderEmptyView(devices, iotDevices);
        if (iotDevices.isEmpty()) {
            view.showIpcList(devices, handler);
        } else if (devices.isEmpty()) {
            view.showIotList(iotDevices);
        } else {
            view.showAllList(devices, iotDevices, handler);
        }
    }

    /** The cameras' rows read their state when redrawn. */
    public void refreshCameras() {
        view.notifyDataSetChanged();
    }

    public void refreshNvrs() {
        for (NVR nvr : ActivityStack.nvrs) {
            view.refreshNvrStatus(nvr);
            // the NVR's own answer (22025: name, channel count) once it is logged in, shown on its row
            new FosNVRMethodImplToNVR().getDevInfo(nvr, nvrInfoShown);
        }
        if (!ActivityStack.nvrs.isEmpty()) {
            view.refreshNvrChannels();
        }
    }

    private final SdkCallback nvrInfoShown = new SdkCallback() {
        @Override
        public void onResult(Object object) {
            view.notifyDataSetChanged();
        }

        @Override
        public void onError(Object object, int resultCode) {
        }

        @Override
        public void onLoginError(Object object, int resultCode) {
        }
    };

    public void refreshBaseStations() {
        for (BaseStation station : ActivityStack.stations) {
            view.refreshBpiStatus(station);
        }
    }

    /** The IoT rows ask for their states when redrawn. */
    public void refreshIotDevices() {
        view.notifyDataSetChanged();
    }

    public void refreshGateways() {
        if (!ActivityStack.gateways.isEmpty()) {
            view.notifyDataSetChanged();
        }
    }

    /** Loads the system messages into ActivityStack.systemMessages and updates the unread mark. */
    public void refreshSysMessages() {
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponseSucceed(ResponseInfo info, Object data) {
                if (data instanceof List) {
                    // Read ones are marked from the local table, new ones stored there (markRead updates them).
                    MessageSystem.compareToLocalData((List<MessageSystem>) data);
                    ActivityStack.systemMessages.clear();
                    ActivityStack.systemMessages.addAll((List<MessageSystem>) data);
                    refreshList(false);
                }
                view.visibleSysMsg(true);
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                view.visibleSysMsg(false);
            }
        }, new SysMsgRequest()).build());
    }

    /**
     * Loads the activity centre's entries into ActivityStack.allActivityContents (read ones marked
     * from the local table); those with a picture for the list's header or footer are its banners
     * (none once the user closed that banner), a tapped one opens its page. The screen then redraws
     * its mark for new entries.
     */
    public void refreshBanners() {
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onResponseSucceed(ResponseInfo info, Object data) {
                List<ActivityContent> contents = (List<ActivityContent>) data;
                ActivityContent.compareToLocalData(contents);
                ActivityStack.allActivityContents.clear();
                ActivityStack.allActivityContents.addAll(contents);
                showBanners(true, contents);
                showBanners(false, contents);
                view.visibleActivityContentMsg(true);
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                view.visibleActivityContentMsg(false);
            }
        }, new ActivityListRequest()).build());
    }

    /**
     * The entries with a picture for the header (or footer) are its banners, none once the user
     * closed it; a tapped one opens its page, as the activity centre opens an entry.
     */
    private void showBanners(boolean header, List<ActivityContent> contents) {
        final List<String> icons = new ArrayList<>();
        final List<String> pages = new ArrayList<>();
        for (ActivityContent content : contents) {
            if ((header ? ActivityStack.showHeaderBanner : ActivityStack.showFooterBanner)
                    && (header ? "header" : "footer").equals(content.getPlace()) && !TextUtils.isEmpty(content.getPicture())) {
                icons.add(content.getPicture());
                pages.add(content.getUrl());
            }
        }
        LoopBanner.LoopBannerListener listener = position -> {
            Map<String, String> params = new HashMap<>();
            params.put("redirectUrl", UrlBuilder.buildUrl(pages.get(position)));
            ActivityNavigator.startActivity(context, ThirdWebActivity.class, false, params);
        };
        if (header) {
            view.refreshHomeHeaderBanner(icons, listener);
        } else {
            view.refreshHomeFooterBanner(icons, listener);
        }
    }

    /** Checks the MQTT client certificate kept on the phone; a missing or expired one is renewed by the main screen. */
    public void checkClientCert(Context context) {
        String certId = MqttCertUtils.getCertId(context);
        boolean valid = MqttCertUtils.hasCert(certId)
                && MqttCertUtils.isCertValid(context, MqttCertStore.load(context, certId), certId);
        Logger2.info(TAG, "client cert valid=" + valid);
    }

    /** The list ad was closed: the list is redrawn without it. */
    public void onAdClosed() {
        view.notifyDataSetChanged();
    }

    /**
     * The NVR rows' state loads run in DeviceFrameLoader, which the screen stops itself; the
     * controller keeps no NVR work of its own, so there is nothing more to stop here.
     */
    public void stopNvrTasks() {
        Logger2.debug(TAG, "stopNvrTasks");
    }

    /** As stopNvrTasks, for the base stations. */
    public void stopBaseStationTasks() {
        Logger2.debug(TAG, "stopBaseStationTasks");
    }

    /** Sends the answer to a share invitation; an accepted device joins the list on the screen's reload. */
    private void answerInvitation(final Device invite, final boolean accept) {
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                if (accept) {
                    view.onAcceptShareInvite(invite);
                } else {
                    view.onFreeServiceItemDelete(invite);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                Logger2.error(TAG, "share invitation answer failed: " + errorCode + " " + errorMsg);
            }
        }, new ShareAnswerRequest(invite.getMacAddr(), accept)).build());
    }

    /** Removes a camera shared with this account. */
    public void deleteSharedDevice(final Camera camera) {
        deleteShared(camera);
    }

    /** Removes an NVR shared with this account. */
    public void deleteSharedNvr(final NVR nvr) {
        deleteShared(nvr);
    }

    private void deleteShared(final Device device) {
        if (device == null || TextUtils.isEmpty(device.getMacAddr())) {
            return;
        }
        view.showProgress();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                view.hideProgress();
                ActivityStack.activeDevices.remove(device);
                ActivityStack.nvrs.remove(device);
                refreshList(false);
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                view.hideProgress();
                Logger2.error(TAG, "delete shared device failed: " + errorCode + " " + errorMsg);
            }
        }, new DeleteSharedDeviceRequest(device.getMacAddr())).build());
    }
}
