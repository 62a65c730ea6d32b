/*
 * Backs the home screen device list. It sorts the device list once, maps each entry to one of
 * several row layouts by device type, share state and NVR model, and reuses each row's holder
 * through the view tag. As the scroll listener, it records the visible window in list positions,
 * header rows included. While the list moves it cancels frame loading; when the list stops on a
 * new window it reloads status, frames and previews for visible rows only. The public refresh
 * methods walk the same window, fetch each row's view and holder, and update them in place. An ad
 * placeholder can be inserted at index 1, and one shared ad view is moved into whichever row shows
 * it.
 */
package com.zendevo.zendevo.module.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.camera.list.CameraItemHelper;
import app.camera.list.DeviceFrameLoader;
import app.db.CameraPersistence;
import app.home.list.B8kStationHolder;
import app.home.list.BaseStationHolder;
import app.home.list.CameraItemHolder;
import app.home.list.HotSpotClickListener;
import app.home.list.NvrItemHolder;
import app.home.list.ShareInviteClickListener;
import app.home.list.SwipeItemClickListener;
import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import cache.BitmapCache;
import callback.DeviceStatusCallback;
import log.Logger2;
import prefs.AppSettings;

import com.adp.sdk.ADPFeedAdView;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.B8kIPCView;
import com.zendevo.zendevo.common.userwidget.BpiStatusView;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.common.userwidget.cardview.YcCardView;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 主页列表适配器.
 */
public class DeviceListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    /**
     * Handed to every row holder it creates, and to CameraItemHelper when camera rows are bound.
     */
    public Handler handler;

    /**
     * Static, so every adapter instance shares it. The first onScroll that sees visible rows loads
     * them and clears the flag. Later adapters skip that initial load until some code sets the
     * flag back to true.
     */
    public static boolean firstLoad = true;

    private Context context;

    private PullToRefreshListView listView;

    /**
     * List position of the first visible row, as last reported by onScroll. Header rows count
     * here, so the device index is this value minus the header count.
     */
    private int firstVisible;

    /**
     * Number of visible rows from the last onScroll. Together with firstVisible it bounds every
     * refresh loop below.
     */
    private int visibleCount;

    private DeviceFrameLoader frameLoader;

    /**
     * First visible position at the previous idle state. onScrollStateChanged uses it to skip
     * reloading when scrolling ended where it started.
     */
    private int lastFirstVisible = 0;

    /**
     * Raw list of Device entries, including placeholder entries of type THIRD_AD_DRAW. Adapter
     * positions index straight into it.
     */
    private ArrayList devices;

    /**
     * Swipe rows that are currently open. SwipeStatusListener keeps this to at most one entry by
     * closing the others when a row opens.
     */
    private Set openSwipeLayouts = new HashSet();

    /**
     * External ad view moved into the ad row. While it is null, the ad row hides its card.
     */
    private View thirdAdView;

    /**
     * The ad view last rendered, so render runs once per set ad view rather than on every rebind
     * of the ad row.
     */
    private View renderedAdView;

    public DeviceListAdapter(Context context, ArrayList devices, Handler handler, PullToRefreshListView listView,
            DeviceFrameLoader frameLoader) {
        this.context = context;
        this.handler = handler;
        this.devices = devices;
        this.frameLoader = frameLoader;
        // Sorts the caller's own list, not a copy, by Device's natural ordering, so the caller
        // sees the new order too. The loop after it only logs the result.
        Collections.sort(this.devices);
        for (int i = 0; i < this.devices.size(); i++) {
            Logger2.debug("DeviceListAdapter", "devices.get（" + i + ")=" + ((Device) this.devices.get(i)).getDeviceName()
                    + ",priority=" + ((Device) this.devices.get(i)).getPriority() + ",,createTime="
                    + ((Device) this.devices.get(i)).getCreateTime());
        }
        this.listView = listView;
        // The scroll listener is hooked only when a list is given. The refresh and load methods
        // read listView without a null check, so they depend on it being set.
        if (listView != null) {
            listView.setOnScrollListener(this);
        }
    }

    /**
     * Renders only ADP feed views, and only once per view until setThirdAdView or setFeedAdView
     * clears renderedAdView. Otherwise every rebind of the ad row would render again.
     */
    private void renderAdView(View adView) {
        if (!(adView instanceof ADPFeedAdView)) {
            return;
        }
        if (renderedAdView == adView) {
            return;
        }
        renderedAdView = adView;
        ((ADPFeedAdView) adView).render();
    }

    /**
     * Makes child the only, full-size child of parent. An Android view may have just one parent,
     * so the child is detached from any old parent before addView. If it already sits in parent,
     * nothing changes, so rebinding the same row keeps the ad in place.
     */
    private void attachView(ViewGroup parent, View child) {
        if (parent == null || child == null) {
            return;
        }
        ViewParent oldParent = child.getParent();
        if (oldParent == parent) {
            return;
        }
        if (oldParent instanceof ViewGroup) {
            ((ViewGroup) oldParent).removeView(child);
        }
        // Drops whatever else the recycled container held before the child is added.
        parent.removeAllViews();
        parent.addView(child, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 获取摄像机View.
     * @param position 位置
     * @param view    view
     * @param flag 标签
     * @return View
     */
    private View getCameraItem(int position, View view, boolean flag) {
        // Camera rows are built and bound by CameraItemHelper. flag is true for view type 1 and
        // false for type 2; see getItemViewType.
        return CameraItemHelper.bindCameraItem(position, view, flag, devices, context, handler);
    }

    /**
     * 免费体验.
     * @param position 位置
     * @param view    view
     * @return View
     */
    private View getFreeServiceItem(int position, View view) {
        SwipeItemClickListener holder;
        // Recycling pattern used by every row builder: a null view means inflate a layout and wire
        // a new holder, stored as the tag. Otherwise the tagged holder is reused, and only the
        // binding below runs again.
        if (view == null) {
            holder = new SwipeItemClickListener(this.context, this.handler);
            view = LayoutInflater.from(context).inflate(R.layout.free_service_list_item, null);
            holder.titleText = (TextView)view.findViewById(R.id.tv_delete);
            holder.swipeLayout = (SwipeListLayout)view.findViewById(R.id.fl_free_service);
            holder.freeServiceButton = (Button)view.findViewById(R.id.btn_go_free_service);
            holder.titleText.setOnClickListener(holder);
            holder.freeServiceButton.setOnClickListener(holder);
            // Each new swipe row reports its open and close changes, which lets the adapter keep
            // only one row open.
            holder.swipeLayout.setOnSwipeStatusListener(new SwipeStatusListener(holder.swipeLayout));
            view.setTag(holder);
        } else {
            holder = (SwipeItemClickListener)view.getTag();
        }
        // Rebound on every call, because a recycled holder may still point at the device of
        // another row.
        holder.setDevice((Device) devices.get(position));
        holder.setSwipeLayouts(openSwipeLayouts);
        return view;
    }

    /**
     * 热点View.
     * @param position 位置
     * @param view    view
     * @return View
     */
    private View getHotSpotItem(int position, View view) {
        HotSpotClickListener holder;
        if (view == null) {
            holder = new HotSpotClickListener(this.context, this.handler);
            view = LayoutInflater.from(context).inflate(R.layout.hot_spot_device_item, null);
            holder.hotSpotIcon = (ImageView)view.findViewById(R.id.imgv_cameraframe);
            holder.statusText = (TextView)view.findViewById(R.id.tv_hot_spot_info);
            holder.connectView = view.findViewById(R.id.ll_hotspot_to_connect);
            holder.deleteIcon = (ImageView)view.findViewById(R.id.iv_hot_spot_delete);
            holder.connectView.setOnClickListener(holder);
            holder.deleteIcon.setOnClickListener(holder);
            // Icon height is 9/16 of screen width for a 16:9 frame. For example, a width of 1080
            // gives 1080*9/16 = 607 with integer division.
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    ActivityStack.screenWidth * 9 / 16);
            holder.hotSpotIcon.setLayoutParams(fl);
            view.setTag(holder);
        } else {
            holder = (HotSpotClickListener)view.getTag();
        }
        Device hotDevice = (Device) devices.get(position);
        holder.setDevice(hotDevice);
        if (hotDevice != null) {
            holder.statusText.setText("SSID:" + hotDevice.getDeviceName());
        }
        // Loads the image cached under the hotspot's MAC address into the icon.
        BitmapCache.getInstance().loadImage(this.context, hotDevice.getMacAddr(), holder.hotSpotIcon);
        return view;
    }

    /**
     * 获取NVR录像机View.
     * @param position 位置
     * @param view    view
     * @return View
     */
    private View getNvrItem(int position, View view) {
        NVR nvr = (NVR) devices.get(position);
        Logger2.debug("", "mvr view getNVRItem()....");
        NvrItemHolder holder;
        if (view == null) {
            holder = new NvrItemHolder(this.context, this.handler);
            view = LayoutInflater.from(context).inflate(R.layout.nvr_list_item, null);
            holder.addressText = (TextView)view.findViewById(R.id.tv_nvr_name);
            holder.rootView = view.findViewById(R.id.re_root);
            holder.deleteButton = (ImageButton)view.findViewById(R.id.imgbtn_pic);
            holder.nameText = (TextView)view.findViewById(R.id.tv_nvr_channel);
            holder.coverImage = (ImageView)view.findViewById(R.id.iv_play_bg);
            holder.arrowIcon = (ImageView)view.findViewById(R.id.img_livechat_reddot);
            holder.statusText = (TextView)view.findViewById(R.id.tv_nvr_status);
            holder.pictureButton = (ImageButton)view.findViewById(R.id.imgbtn_delete);
            holder.playButton = (ImageButton)view.findViewById(R.id.ib_nvr_share_icon);
            holder.infoText = (TextView)view.findViewById(R.id.tv_share_left_days);
            holder.rootView.setOnClickListener(holder);
            holder.deleteButton.setOnClickListener(holder);
            holder.pictureButton.setOnClickListener(holder);
            view.setTag(holder);
        } else {
            holder = (NvrItemHolder)view.getTag();
        }
        boolean isUsZond = "US".equals(Account.getInstance().getIpCountry());

        // Recycled rows keep their earlier visibility, so the optional controls are reset to GONE
        // before the share-type branches choose what to show.
        holder.arrowIcon.setVisibility(View.GONE);
        holder.deleteButton.setVisibility(View.GONE);
        holder.infoText.setVisibility(View.GONE);
        // SHARE shows only playButton. SHARED also shows pictureButton and the shared-days text.
        // Any other share type hides both buttons.
        if (ESharedType.SHARE == nvr.getShareType()) {
            holder.playButton.setVisibility(View.VISIBLE);
            holder.pictureButton.setVisibility(View.GONE);
        } else if (ESharedType.SHARED == nvr.getShareType()) {
            holder.playButton.setVisibility(View.VISIBLE);
            holder.pictureButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.infoText.setVisibility(View.VISIBLE);
            holder.infoText.setText(nvr.getSharedLeftDaysDes());
        } else {
            holder.playButton.setVisibility(View.GONE);
            holder.pictureButton.setVisibility(View.GONE);
        }
        Logger2.debug("", "refreshNVRStatus  nvr.isOnline1():" + nvr.isOnline());
        // The selected state of the status text mirrors online, alongside the online or offline
        // string.
        holder.statusText.setSelected(nvr.isOnline());
        holder.statusText.setText(nvr.isOnline() ? R.string.s_online : R.string.s_offline);
        holder.setNvr(nvr);
        holder.addressText.setText(nvr.getDeviceName());
        holder.nameText.setText("channels:" + nvr.getChannelCount());
        return view;
    }

    /**
     * 分享邀请View.
     * @param position 位置
     * @param view    view
     * @return View
     */
    private View getShareInviteItem(int position, View view) {
        ShareInviteClickListener holder;
        if (view == null) {
            holder = new ShareInviteClickListener(this.context, this.handler);
            view = LayoutInflater.from(context).inflate(R.layout.device_share_invite_item, null);
            holder.statusText = (TextView)view.findViewById(R.id.tv_invite_user);
            holder.acceptButton = (Button)view.findViewById(R.id.btn_share_invite_reject);
            holder.rejectButton = (Button)view.findViewById(R.id.btn_share_invite_accept);
            // Both buttons use the same holder as their click listener.
            holder.acceptButton.setOnClickListener(holder);
            holder.rejectButton.setOnClickListener(holder);
            view.setTag(holder);
        } else {
            holder = (ShareInviteClickListener)view.getTag();
        }
        Device shareInviteDevice = (Device) devices.get(position);
        holder.setDevice(shareInviteDevice);
        if (shareInviteDevice != null) {
            holder.statusText.setText(shareInviteDevice.getDeviceName());
        }
        return view;
    }

    /**
     * B8K基站View.
     * @param position 位置
     * @param view    view
     * @return View
     */
    private View getB8kStationItem(int position, View view) {
        // B8K rows also hold an NVR. getItemViewType sends an NVR here when its UID passes
        // CommonUtils.isB8kNvr.
        NVR nvr = (NVR) devices.get(position);
        B8kStationHolder holder;
        if (view == null) {
            holder = new B8kStationHolder(this.context, this.handler);
            view = LayoutInflater.from(context).inflate(R.layout.b8k_station_list_item, null);
            holder.channelContainer = (LinearLayout)view.findViewById(R.id.ll_ipc_item);
            holder.titleView = (TextView)view.findViewById(R.id.tv_nvr_name);
            holder.frameView = view.findViewById(R.id.re_root);
            holder.settingButton = (ImageButton)view.findViewById(R.id.imgbtn_pic);
            holder.coverView = (ImageView)view.findViewById(R.id.img_livechat_reddot);
            holder.nameView = (TextView)view.findViewById(R.id.tv_status);
            holder.deleteButton = (ImageButton)view.findViewById(R.id.imgbtn_delete);
            holder.picButton = (ImageButton)view.findViewById(R.id.ib_share_icon);
            holder.rootButton = (ImageButton)view.findViewById(R.id.ib_station_setting);
            holder.frameView.setOnClickListener(holder);
            holder.rootButton.setOnClickListener(holder);
            holder.settingButton.setOnClickListener(holder);
            holder.deleteButton.setOnClickListener(holder);
            view.setTag(holder);
        } else {
            holder = (B8kStationHolder) view.getTag();
        }
        boolean isUsZond = "US".equals(Account.getInstance().getIpCountry());
        // Reset first because the row may be recycled.
        holder.coverView.setVisibility(View.GONE);
        holder.settingButton.setVisibility(View.GONE);
        // SHARE shows picButton and rootButton and hides delete. SHARED shows picButton and delete
        // and hides rootButton. Any other type shows only rootButton.
        if (ESharedType.SHARE == nvr.getShareType()) {
            holder.picButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.rootButton.setVisibility(View.VISIBLE);
        } else if (ESharedType.SHARED == nvr.getShareType()) {
            holder.picButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.rootButton.setVisibility(View.GONE);
            holder.settingButton.setVisibility(View.GONE);
        } else {
            holder.picButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.rootButton.setVisibility(View.VISIBLE);
        }
        Logger2.debug("", "refreshNVRStatus  nvr.isOnline1():" + nvr.isOnline());
        holder.nameView.setSelected(nvr.isOnline());
        holder.nameView.setText(nvr.isOnline() ? R.string.s_online : R.string.s_offline);
        holder.setNvr(nvr);
        holder.titleView.setText(nvr.getDeviceName());
        // The holder rebuilds the channel children from the NVR. refreshNvrFrames later reads them
        // back as B8kIPCView children.
        holder.bindChannels(nvr, this.context);
        return view;
    }

    /**
     * 基站View.
     * @param position 位置
     * @param view    view
     * @return View
     */
    private View getBaseStationItem(int position, View view) {
        // Type 0 covers base stations and any device type not matched in getItemViewType; every
        // one of them is cast to BaseStation here.
        BaseStation bpi = (BaseStation) devices.get(position);
        BaseStationHolder holder;
        if (view == null) {
            holder = new BaseStationHolder(this.context);
            view = LayoutInflater.from(context).inflate(R.layout.item_base_station_list, null);
            holder.nameInput = (EditText)view.findViewById(R.id.et_station_name);
            holder.okButton = (Button)view.findViewById(R.id.bt_bpi_alarm);
            holder.closeButton = (ImageButton)view.findViewById(R.id.ib_bpi_setting);
            holder.channelContainer = (LinearLayout)view.findViewById(R.id.ll_bpi_item);
            holder.okButton.setOnClickListener(holder);
            holder.closeButton.setOnClickListener(holder);
            view.setTag(holder);
        } else {
            holder = (BaseStationHolder)view.getTag();
        }
        // The name field is shown read-only in the list.
        holder.nameInput.setEnabled(false);
        holder.nameInput.setText(bpi.getDeviceName());
        // Both buttons stop reacting while firmware is upgrading or the station is restarting.
        holder.closeButton.setClickable(!bpi.getIsFirmwareUpgrading() && !bpi.isReStarting());
        holder.okButton.setClickable(!bpi.getIsFirmwareUpgrading() && !bpi.isReStarting());
        // The channel children built here are read back by refreshBaseStationFrames, which treats
        // each one as a BpiStatusView.
        holder.bindChannels(bpi, this.context);
        return view;
    }

    /**
     * The placeholder Device at this position carries no ad data; what is shown comes from the
     * shared thirdAdView.
     */
    private View getThirdAdItem(int position, View view) {
        ThirdAdHolder holder;
        Logger2.info("","amps_log_tag  getThirdADDrawItem  position "+position+" view "+view);
        if (view == null) {
            holder = new ThirdAdHolder();
            view = LayoutInflater.from(context).inflate(R.layout.third_ad_draw_list_item, null);
            holder.adCard = (YcCardView) view.findViewById(R.id.cv_third_ad_draw);
            holder.closeIcon = (ImageView) view.findViewById(R.id.img_close);
            holder.closeCard = (YcCardView) view.findViewById(R.id.cv_ad_close);
            holder.noMoreButton = (TextView) view.findViewById(R.id.btn_ad_no_more);
            holder.whyButton = (TextView) view.findViewById(R.id.btn_ad_why_visible);
            holder.closeIcon.setOnClickListener(holder);
            holder.noMoreButton.setOnClickListener(holder);
            holder.whyButton.setOnClickListener(holder);

            view.setTag(holder);
            Logger2.info("","amps_log_tag  getThirdADDrawItem  setTag "+holder);
        } else {
            Logger2.info("","amps_log_tag  getThirdADDrawItem  getTag "+view.getTag());
            holder = (ThirdAdHolder) view.getTag();
        }
        Device device = (Device)this.devices.get(position);
        // A null entry leaves the row exactly as the recycled view had it.
        if (device == null) {
            return view;
        }
        {
            // Resets the row to its open state, because a recycled row may still show the closed
            // card from an earlier click on the close icon.
            holder.closeIcon.setVisibility(View.VISIBLE);
            holder.closeCard.setVisibility(View.GONE);
            holder.adCard.setVisibility(View.VISIBLE);
            // 自定义广告区域大小
            if (thirdAdView != null) {
                holder.closeIcon.setVisibility(View.VISIBLE);
                holder.closeCard.setVisibility(View.GONE);
                holder.adCard.setVisibility(View.VISIBLE);
                // Ad card height is 9/16 of screen width, as with the hotspot icon.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        ActivityStack.screenWidth * 9 / 16);
                holder.adCard.setLayoutParams(lp);
                attachView(holder.adCard, thirdAdView);
                // Rendering only happens in the COM zone and only for an ADP view. Other ad views
                // are attached without a render call.
                if (Account.getInstance().getZone() != null) {
                    if (EFosCloudZone.COM == Account.getInstance().getZone() && thirdAdView instanceof ADPFeedAdView) {
                        renderAdView(thirdAdView);
                    }
                }
            } else {
                // With no ad view, all three parts are hidden, leaving the row empty.
                holder.closeIcon.setVisibility(View.GONE);
                holder.closeCard.setVisibility(View.GONE);
                holder.adCard.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger2.debug("DeviceListAdapter", "getView----------->>>>>>" + convertView
                + " position----------->>>>>>" + position);
        View view = convertView;
        // Dispatches on getItemViewType. The framework passes a convertView of the same view type,
        // so each builder can safely cast the tag to its own holder class.
        switch (getItemViewType(position)) {
            case 0:
                view = getBaseStationItem(position, view);
                break;
            case 1:
                view = getCameraItem(position, view, true);
                break;
            case 2:
                view = getCameraItem(position, view, false);
                break;
            case 3:
                view = getNvrItem(position, view);
                break;
            case 4:
                view = getFreeServiceItem(position, view);
                break;
            case 5:
                view = getHotSpotItem(position, view);
                break;
            case 6:
                view = getShareInviteItem(position, view);
                break;
            case 9:
                view = getB8kStationItem(position,view);
                break;
            case 7:
                view = getThirdAdItem(position,view);
            default:
                break;
        }
        return view;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions past the end instead of throwing.
        if (this.devices != null && position < this.devices.size()) {
            return this.devices.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the ad placeholder is inserted or
        // removed.
        return position;
    }

    @Override
    public int getCount() {
        if (this.devices != null) {
            return this.devices.size();
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed the largest value getItemViewType returns (9), or the list cannot recycle
        // rows of that type.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        Device device = (Device) this.devices.get(position);
        if (device.getType() == EDeviceType.CAMERA ) {
            Camera camera = (Camera) device;
            // SHARED is checked before the MAC test. For example, a SHARED camera with hasusertag
            // 2 still gets type 2.
            if (camera.getShareType() == ESharedType.SHARED) {
                return 2;
            }
            if (!TextUtils.isEmpty(camera.getMacAddr()) && camera.getHasusertag() == 2) {
                return 1;
            }
            return 2;
        } else if (device.getType() == EDeviceType.NVR ) {
            if(CommonUtils.isB8kNvr(((NVR)device).getUid())) {
                return 9;
            }
            return 3;
        } else if (device.getType() == EDeviceType.Free) {
            return 4;
        }  else if (device.getType() == EDeviceType.HOTSPOT) {
            return 5;
        } else if (device.getType() == EDeviceType.SHARE_DEVICE_INVITE) {
            return 6;
        } else if (device.getType() == EDeviceType.THIRD_AD_DRAW) {
            return 7;
        }
        return 0;
    }

    /**
     * 列表开始滚动时调用.
     */
    public void onScrollActive() {
    }

    /**
     * 在第二个位置插入广告项并设置广告View.
     * @param adView 广告View
     */
    public void setThirdAdView(View adView) {
        renderedAdView = null;
        if (devices != null && !devices.isEmpty()) {
            // The placeholder goes at index 1. A one-item list gets it appended, and a longer list
            // gets it inserted unless index 1 already holds one. For example, [A,B] becomes
            // [A,ad,B], while [A,ad,B] stays as it is. A null or empty list is left alone, and the
            // ad view is then not stored.
            if (devices.size() == 1) {
                devices.add(1, new Device(EDeviceType.THIRD_AD_DRAW));
            } else if (((Device) devices.get(1)).getType() != EDeviceType.THIRD_AD_DRAW) {
                devices.add(1, new Device(EDeviceType.THIRD_AD_DRAW));
            }
            thirdAdView = adView;
            renderedAdView = null;
            // Rebinds the rows so the ad row picks up the new view and renders it once.
            notifyDataSetChanged();
        }
    }

    /**
     * 在第二个位置插入广告项并设置ADP广告View.
     * @param adView 广告View
     */
    public void setFeedAdView(ADPFeedAdView adView) {
        // Same insertion as setThirdAdView. Here, though, renderedAdView is cleared only when the
        // list is non-empty, so with an empty list the old render mark stays.
        if (devices != null && !devices.isEmpty()) {
            if (devices.size() == 1) {
                devices.add(1, new Device(EDeviceType.THIRD_AD_DRAW));
            } else if (((Device) devices.get(1)).getType() != EDeviceType.THIRD_AD_DRAW) {
                devices.add(1, new Device(EDeviceType.THIRD_AD_DRAW));
            }
            thirdAdView = adView;
            renderedAdView = null;
            notifyDataSetChanged();
        }
    }

    /**
     * 检查IPC设备的在线状态.
     * @param isSnap 是否截图
     * @param isUpdateOnline 是否更新在线信息
     */
    public void refreshCameraStatus(final boolean isSnap, final boolean isUpdateOnline) {
        if (devices == null) {
            return;
        }
        // Walks the visible window in list positions, skipping header rows and positions past the
        // last device. For example, with one header, firstVisible 0, visibleCount 4 and two
        // devices: i=0 is the header, i=1 and i=2 map to devices 0 and 1, and i=3 is past the end.
        for (int i = this.firstVisible; i < this.firstVisible + visibleCount; i++) {

            if (i <= listView.getHeaderViewsCount() - 1 || i >= devices.size() + listView.getHeaderViewsCount()) {
                continue;
            }
            Device device = (Device) devices.get(i - listView.getHeaderViewsCount());
            // A null entry ends the whole pass, not just this row; the same holds below for a row
            // view without a tag.
            if (device == null) {
                return;
            }
            if (EDeviceType.CAMERA == device.getType()) {
                final Camera camera = (Camera) device;

                boolean dbOnline = false;
                // A cloud camera takes its online state only from the stored login state.
                if (CommonUtils.isCloudCamera(camera)) {
                    if (CameraPersistence.isOnlineInDb(camera)) {
                        camera.setOnline(true);
                    } else {
                        camera.setOnline(false);
                    }
                } else  {
                    // Other cameras: with isUpdateOnline, the live handle check decides, and a
                    // change is written back as 0 for online or 1 for offline. Without it, the
                    // stored value is used as is.
                    dbOnline = CameraPersistence.isOnlineInDb(camera);
                    if (isUpdateOnline) {
                        camera.setOnline(camera.checkHandle(true));
                        if (camera.isOnline() != dbOnline) {
                            CameraPersistence.updateLoginState(camera, camera.isOnline() ? 0 : 1, Account.getInstance().getUserName());
                        }
                    } else {
                        camera.setOnline(dbOnline);
                    }
                }
                Logger2.debug("DeviceListAdapter",
                        "fix801 checkCameraStatus  isOnline2=" + camera.isOnline() + " deviceName:" + camera.getDeviceName() + " dbStatus:" + CameraPersistence.isOnlineInDb(camera) + " isUpdateOnline:" + isUpdateOnline + " handlerNO:" + camera.getHandlerNO());

                CameraItemHolder holder = null;
                // When the row is off screen, getViewByPosition builds a fresh view whose holder
                // is not on screen.
                Object tag = getViewByPosition(i, listView.getRefreshableView()).getTag();
                if (tag == null) {
                    return;
                }
                if (tag instanceof CameraItemHolder) {
                    holder = (CameraItemHolder)tag;
                    if (camera.isOnline()) {
                        // A snapshot is taken only for an online, non-cloud camera, and only when
                        // isSnap is set.
                        if (!CommonUtils.isCloudCamera(camera)) {
                            if (isSnap) {
                                snapCameraThumbnail(camera, holder);
                            }
                        }

                        if (CommonUtils.isCloudCamera(camera)) {
                            CameraItemHelper.updateBatteryView(camera.getBatteryInfo(), holder, camera);
                        }

                        holder.focusText.setVisibility(View.GONE);
                        // A sleeping camera hides the on/off text and shows the sleep icon in
                        // upgradeView instead.
                        if (camera.getAlexaState() != null && camera.getAlexaState() == EAlexaState.SLEEP) {
                            holder.statusText.setVisibility(View.GONE);
                            holder.upgradeIcon.setBackgroundResource(R.drawable.home_sleep_mode);
                            holder.upgradeView.setVisibility(View.VISIBLE);
                        } else {
                            holder.upgradeView.setVisibility(View.GONE);
                            holder.statusText.setText(R.string.s_on);
                            holder.statusText.setVisibility(View.VISIBLE);
                            holder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
                            holder.statusText.setSelected(true);
                        }
                    } else {
                        // Offline: focusText appears when at least one cloud record service of the
                        // active grant has the status Constant.GRANT_STATUS.
                        int count = 0;
                        for (CloudRecordService cr : camera.getActiveGrant().getCloudRecordServiceList()) {
                            if (Constant.GRANT_STATUS.equals(cr.get_grantStatus())) {
                                count++;
                            }
                        }

                        if (count == 0) {
                            holder.focusText.setVisibility(View.GONE);
                        } else {
                            holder.focusText.setVisibility(View.VISIBLE);
                        }

                        // On first connect, a non-cloud camera shows its stored state (dbOnline).
                        // A cloud camera shows off here regardless.
                        if (camera.isFirstConnect()) {
                            if (CommonUtils.isCloudCamera(camera)) {
                                holder.statusText.setText(R.string.s_off);
                                holder.statusText.setSelected(false);
                                holder.upgradeIcon.setBackgroundResource(R.drawable.transparent);

                            } else {
                                holder.statusText.setText(dbOnline ? R.string.s_on : R.string.s_off);
                                holder.statusText.setSelected(dbOnline);
                                holder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
                            }
                        } else {
                            holder.statusText.setText(R.string.s_off);
                            holder.statusText.setSelected(false);
                            holder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
                        }
                        holder.statusText.setVisibility(View.VISIBLE);
                    }
                    holder.updateUpgradeState();
                    holder.updateTrafficStatus();
                    AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                    boolean isUsZond = "US".equals(Account.getInstance().getIpCountry());
                    // After any status pass, the holder's container ends up hidden.
                    holder.container.setVisibility(View.GONE);
                }
            } else if (EDeviceType.NVR == device.getType()) {
                NVR nvr = (NVR) device;
                // The NVR's state comes from its handle check. refreshNvrOnlineStatus then
                // searches the window again by MAC to update that row.
                nvr.setOnline(nvr.checkHandle());
                refreshNvrOnlineStatus(nvr);
            }
        }
    }

    /**
     * Starts loading for the visible window by device type. Cameras get status and images, base
     * stations their channel frames, B8K NVRs per-channel frames and status, other NVRs status
     * only, and hotspots their frame.
     */
    private void loadVisibleDevices(int firstVisibleItem, int visibleItemCount) {
        Logger2.debug("DeviceListAdapter", "loadDeviceData firstVisibleItem=" + firstVisibleItem
                + ",,visibleItemCount=" + visibleItemCount);
        try {
            for (int i = firstVisibleItem; i < firstVisibleItem + visibleItemCount; i++) {
                if (i <= listView.getHeaderViewsCount() - 1 || i >= devices.size() + listView.getHeaderViewsCount()) {
                    continue;
                }
                Device device = (Device) devices.get(i - listView.getHeaderViewsCount());
                if (device.getType() == EDeviceType.CAMERA) {
                    refreshCameraItem(i);
                } else if (device.getType() == EDeviceType.BASE_STATION) {
                    refreshBaseStationFrames(i);
                } else if (device.getType() == EDeviceType.NVR) {
                    NVR nvr = (NVR) devices.get(i - listView.getHeaderViewsCount());
                    // B8K NVRs need per-channel loading because their rows hold channel children;
                    // plain NVR rows only show one status.
                    if (nvr != null && CommonUtils.isB8kNvr(nvr.getUid())) {
                        refreshNvrFrames(nvr, i);
                    } else {
                        refreshNvrItemStatus(nvr, i);
                    }
                } else if (device.getType() == EDeviceType.HOTSPOT) {
                    refreshHotSpotFrame(i);
                }
            }
        } catch (Exception e) {
            // The exception is only printed, and rows after the failing one are not loaded in this
            // pass.
            e.printStackTrace();
        }
    }

    private void refreshHotSpotFrame(int position) {
        // position is a list position including headers, and the row's tag must be a
        // HotSpotClickListener.
        Device hotDevice = (Device) devices.get(position - listView.getHeaderViewsCount());
        if (hotDevice == null) {
            return;
        }
        HotSpotClickListener holder = (HotSpotClickListener)getViewByPosition(position, listView.getRefreshableView()).getTag();
        frameLoader.loadFrame(hotDevice.getMacAddr(), holder.hotSpotIcon);
    }

    private void refreshBaseStationFrames(int position) {
        BaseStation bpi = (BaseStation) devices.get(position - listView.getHeaderViewsCount());

        // Station status is requested without a callback, so nothing here reacts to its result.
        frameLoader.loadStationStatus(bpi, null);

        BaseStationHolder holder = (BaseStationHolder)getViewByPosition(position, listView.getRefreshableView()).getTag();
        int size = holder.channelContainer.getChildCount();
        // Each channel child is cast to BpiStatusView, and its frame is keyed by the station's
        // channel tag for that channel.
        for(int i = 0; i < size; i++) {
            BpiStatusView view = (BpiStatusView)holder.channelContainer.getChildAt(i);
            frameLoader.loadFrame(CommonUtils.getChannelTag(bpi, view.getChannelCount()), view.getFrame());
        }
    }

    private void refreshCameraItem(final int position) {
        // position is a list position, so the header count is subtracted to reach the device.
        Camera camera = (Camera) this.devices.get(position - listView.getHeaderViewsCount());
        if (camera == null) {
            return;
        }
        // The holder is taken before the status request, and the callback below writes into it.
        final CameraItemHolder holder = (CameraItemHolder)getViewByPosition(position, listView.getRefreshableView()).getTag();
        this.frameLoader.loadCameraStatus(camera, new DeviceStatusCallback() {
            @Override
            public void onResult(Object result) {
                // notifyDataSetChanged runs first, so getView rebinds the rows, and then the
                // holder is edited directly.
                notifyDataSetChanged();
                if (holder != null && holder.statusText != null) {
                    // result is cast to Boolean, an online flag. On first connect, the selected
                    // state is then overridden by the stored login state.
                    holder.statusText.setSelected((Boolean) result);
                    boolean isOnline = false;
                    if (camera.isFirstConnect()) {
                        isOnline = CameraPersistence.isOnlineInDb(camera);
                        holder.statusText.setSelected(isOnline);
                    }
                    // Online: a sleeping camera hides the text, and others show on. Offline: a
                    // first-connect non-cloud camera shows its stored state, and all others show
                    // off.
                    if ((Boolean)result == true) {
                        if (camera.getAlexaState() != null && camera.getAlexaState() == EAlexaState.SLEEP) {
                            holder.statusText.setVisibility(View.GONE);
                        } else {
                            holder.statusText.setText(R.string.s_on);
                            holder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
                            holder.statusText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (camera.isFirstConnect()) {
                            if (CommonUtils.isCloudCamera(camera)) {
                                holder.statusText.setText(R.string.s_off);
                                holder.statusText.setSelected(false);
                                holder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
                            } else {
                                isOnline = CameraPersistence.isOnlineInDb(camera);
                                holder.statusText.setText(isOnline ? R.string.s_on : R.string.s_off);
                                holder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
                            }
                        } else {
                            holder.statusText.setText(R.string.s_off);
                            holder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
                        }
                        holder.statusText.setVisibility(View.VISIBLE);
                    }
                }
                // A second pass picks the sleep or transparent icon from the same result.
                if (holder != null && holder.upgradeIcon != null) {
                    if ((Boolean)result == true) {
                        if (camera.getAlexaState() != null && camera.getAlexaState() == EAlexaState.SLEEP) {
                            holder.upgradeIcon.setBackgroundResource(R.drawable.home_sleep_mode);
                        } else {
                            holder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
                        }
                    } else {
                        if (camera.isFirstConnect()) {
                            if (CommonUtils.isCloudCamera(camera)) {
                                holder.statusText.setText(R.string.s_off);
                                holder.statusText.setSelected(false);
                                holder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
                            } else {
                                CameraPersistence.isOnlineInDb(camera);
                                holder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
                            }
                        } else {
                            holder.upgradeIcon.setBackgroundResource(R.drawable.transparent);
                        }
                    }
                }
                // Both updates run for every result once a holder exists.
                if (holder != null) {
                    holder.updateUpgradeState();
                    holder.updateTrafficStatus();
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onCancelled() {
            }
        });
        // The frame and images load right away, independent of the status callback.
        this.frameLoader.loadFrame(CommonUtils.getCameraUid(camera), holder.iconImage);
        this.frameLoader.loadCameraImages(camera, holder.avatarImage, holder.liveImage);
    }

    private void refreshNvrItemStatus(final NVR nvr, final int position) {
        // The tag must be an NvrItemHolder, which getItemViewType ensures for non-B8K NVRs.
        final NvrItemHolder holder = (NvrItemHolder)getViewByPosition(position, listView.getRefreshableView()).getTag();
        frameLoader.loadNvrStatus(nvr, new DeviceStatusCallback() {
            @Override
            public void onResult(Object result) {
                // Only the status text changes; the share controls keep their bound state.
                if (holder != null && holder.statusText != null) {
                    holder.statusText.setSelected((Boolean) result);
                    holder.statusText.setText((Boolean)result ? R.string.s_online : R.string.s_offline);
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onCancelled() {
            }
        });
    }

    /**
     * Each channel child of a B8K row is a B8kIPCView, and its frame, face preview and channel
     * status load per channel. Every channel's status callback writes to the same nameView, so the
     * last one to answer decides the text shown.
     */
    private void refreshNvrFrames(final NVR nvr, final int position) {
        final B8kStationHolder holder = (B8kStationHolder)getViewByPosition(position, listView.getRefreshableView()).getTag();

        int size = holder.channelContainer.getChildCount();
        for(int i = 0; i < size; i++) {
            B8kIPCView view = (B8kIPCView)holder.channelContainer.getChildAt(i);
            frameLoader.loadFrame(CommonUtils.getChannelUid(nvr, view.getCurrentChannel()), view.getFrame());
            frameLoader.loadFacePreview(nvr, view.getCurrentChannel(), view.getFacePreview(), view.getMultiFace());
            frameLoader.loadNvrChannelStatus(nvr, view.getCurrentChannel(), new DeviceStatusCallback() {
                @Override
                public void onResult(Object result) {
                    if (holder != null && holder.nameView != null) {
                        holder.nameView.setSelected((Boolean) result);
                        holder.nameView.setText((Boolean)result ? R.string.s_online : R.string.s_offline);
                    }
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onCancelled() {
                }
            });
        }
    }

    /**
     * Finds the visible row for this NVR by MAC and updates it in place: plain NVR rows get status
     * text, while B8K rows get status text plus rebuilt channels. It stops at the first match.
     */
    public void refreshNvrOnlineStatus(NVR nvr) {
        Logger2.debug("", "refreshNVRStatus  ..........");
        for (int i = this.firstVisible; i < this.firstVisible + visibleCount; i++) {
            if (i <= listView.getHeaderViewsCount() - 1 || i >= devices.size() + listView.getHeaderViewsCount()) {
                continue;
            }
            Device device = (Device) devices.get(i - listView.getHeaderViewsCount());
            if (device == null) {
                return;
            }
            if (EDeviceType.NVR == device.getType()) {
                // The device's MAC must be non-null for this equals call.
                if(device.getMacAddr().equals(nvr.getMacAddr())) {
                    Object obj = getViewByPosition(i, listView.getRefreshableView()).getTag();
                    if (obj instanceof NvrItemHolder) {
                        final NvrItemHolder holder = (NvrItemHolder)obj;
                        Logger2.debug("", "refreshNVRStatus  nvr.isOnline2()" + nvr.isOnline());
                        holder.statusText.setSelected(nvr.isOnline());
                        holder.statusText.setText(nvr.isOnline() ? R.string.s_online : R.string.s_offline);

                        boolean isUsZond = "US".equals(Account.getInstance().getIpCountry());
                        // Hides the same optional icons that getNvrItem hides.
                        holder.arrowIcon.setVisibility(View.GONE);
                        holder.deleteButton.setVisibility(View.GONE);
                        return;
                    } else if (obj instanceof B8kStationHolder) {
                        B8kStationHolder b8kholer = (B8kStationHolder)obj;
                        Logger2.debug("", "refreshB8kStation  nvr.isOnline2()" + nvr.isOnline());
                        b8kholer.nameView.setSelected(nvr.isOnline());
                        b8kholer.nameView.setText(nvr.isOnline() ? R.string.s_online : R.string.s_offline);
                        b8kholer.bindChannels(nvr, this.context);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the channel children of the matching visible base station row, using the caller's
     * context rather than the adapter's. It stops at the first match.
     */
    public void refreshBaseStationStatus(BaseStation bpi, Context context) {
        for (int i = this.firstVisible; i < this.firstVisible + visibleCount; i++) {
            if (i <= listView.getHeaderViewsCount() - 1 || i >= devices.size() + listView.getHeaderViewsCount()) {
                continue;
            }
            Device device = (Device) devices.get(i - listView.getHeaderViewsCount());
            if (device == null) {
                return;
            }
            if (EDeviceType.BASE_STATION == device.getType()) {
                if(device.getMacAddr().equals(bpi.getMacAddr())) {
                    Object obj = getViewByPosition(i, listView.getRefreshableView()).getTag();
                    if (obj instanceof BaseStationHolder) {
                        final BaseStationHolder holder = (BaseStationHolder)obj;
                        holder.bindChannels(bpi, context);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Acts only on visible cameras whose getSupportFaceAi is 1, and only for eventType 19. It
     * drops the cached face image, shows the empty face placeholder and reloads the images.
     * Nothing happens if no face image is cached.
     */
    public void clearFaceThumbnail(final String cloudFileName, int eventType) {
        if (devices == null) {
            return;
        }
        for (int i = this.firstVisible; i < this.firstVisible + visibleCount; i++) {
            if (i <= listView.getHeaderViewsCount() - 1 || i >= devices.size() + listView.getHeaderViewsCount()) {
                continue;
            }
            Device device = (Device) devices.get(i - listView.getHeaderViewsCount());
            if (device == null) {
                return;
            }
            if (EDeviceType.CAMERA == device.getType() ) {
                final Camera camera = (Camera) device;
                Object tag = getViewByPosition(i, listView.getRefreshableView()).getTag();
                if (tag == null) {
                    return;
                }
                if (tag instanceof CameraItemHolder) {
                    final CameraItemHolder holder = (CameraItemHolder)tag;
                    if (1 == camera.getSupportFaceAi()) {
                        if (eventType == 19) {
                            // Face images are cached under the MAC plus "_face", separate from the
                            // frame.
                            Bitmap bitmap = BitmapCache.getInstance().get(camera.getMacAddr() + "_face");
                            if (bitmap != null) {
                                // 清除缓存的人脸图并显示空图
                                BitmapCache.getInstance().getCache().remove(camera.getMacAddr() + "_face");
                                Bitmap empty = BitmapUtils.decodeResource(this.context, R.drawable.home_device_face_empty);
                                holder.avatarImage.setFaceBitmap(empty, false);
                                frameLoader.loadCameraImages(camera, holder.avatarImage, holder.liveImage);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the list reference without sorting, unlike the constructor.
     */
    public void setDevices(ArrayList devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    /**
     * Takes a snapshot only if the camera is online, not sleeping, its SDK handle check returns 2
     * and external storage is mounted. Each failed check returns quietly.
     */
    public void snapCameraThumbnail(final Camera camera, final CameraItemHolder holder) {
        if (camera == null) {
            return;
        }
        if (!camera.isOnline() || camera.getAlexaState() == EAlexaState.SLEEP) {
            return;
        }
        if (2 != FosSdkJNI.CheckHandle(camera.getHandlerNO())) {
            return;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        // The file is named after the MAC, so every snapshot of a camera targets the same path.
        final String path = CommonUtils.getSnapshotDir() + camera.getMacAddr() + ".jpg";
        if (TextUtils.isEmpty(path)) {
            return;
        }
        FosSDKMethodImpl mFosSDKMethodImpl = new FosSDKMethodImpl();
        mFosSDKMethodImpl.netSnapPicture(camera.getHandlerNO(), path, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object result) {
                Logger2.debug("DeviceListAdapter", "snapAction path=" + path);
                // Evicts the bitmap cached under the MAC before reloading the frame, so the new
                // snapshot can show.
                BitmapCache.getInstance().getCache().remove(camera.getMacAddr());
                frameLoader.loadFrame(CommonUtils.getCameraUid(camera), holder.iconImage);
            }

            @Override
            public void onError(Object result, int resultCode) {
            }
        });
    }

    /**
     * 获取指定位置的view，不可见时新建一个.
     */
    private View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;
        Log.e("getViewByPosition", "pos " + pos + " firstListItemPosition== " + firstListItemPosition
                + " listView.getChildCount= " + listView.getChildCount() + " lastListItemPosition="
                + lastListItemPosition);
        if (pos < firstListItemPosition || pos > lastListItemPosition) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    /**
     * Row listener that keeps at most one swipe row open through the shared openSwipeLayouts set.
     */
    private class SwipeStatusListener implements SwipeListLayout.SwipeStatusListener {
        private SwipeListLayout layout;

        SwipeStatusListener(SwipeListLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onSwipeStart() {
        }

        @Override
        public void onSwipeStatusChanged(SwipeListLayout.Status status) {
            if (status == SwipeListLayout.Status.Open) {
                // 当前item被打开时，步骤：
                // 1、遍历是否有其它的item已经被打开，如果有，则需要关闭该item
                // 2、把当前item存入已经展开的set里，方便下一次验证

                if (openSwipeLayouts.size() > 0) {
                    Iterator it = openSwipeLayouts.iterator();
                    while (it.hasNext()) {
                        SwipeListLayout swipe = (SwipeListLayout)it.next();
                        swipe.setStatus(SwipeListLayout.Status.Close, true);
                        openSwipeLayouts.remove(swipe);

                    }
                }
                openSwipeLayouts.add(layout);
            } else {
                // A row that closes leaves the set, so it is not closed again later.
                openSwipeLayouts.remove(layout);
            }
        }

        @Override
        public void onSwipeEnd() {
        }
    }

    /**
     * Closes each tracked row that still reports open and drops it from the set. It runs when
     * scrolling stops on a new window.
     */
    public void closeOpenSwipeLayouts() {
        if (openSwipeLayouts.size() > 0) {
            Iterator it = openSwipeLayouts.iterator();
            while (it.hasNext()) {
                SwipeListLayout swipe = (SwipeListLayout)it.next();
                if (swipe.getStatus()) {
                    swipe.setStatus(SwipeListLayout.Status.Close, true);
                    openSwipeLayouts.remove(swipe);
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Logger2.debug("DeviceListAdapter",
                "firstVisibleItem=" + firstVisibleItem + ",,visibleItemCount=" + visibleItemCount + ",,totalItemCount="
                        + totalItemCount + ",,mListView.getChildCount()="
                        + listView.getRefreshableView().getChildCount());
        // Stores the window for later refresh calls. The window is only loaded here on the first
        // callback with rows visible while firstLoad is set.
        this.firstVisible = firstVisibleItem;
        this.visibleCount = visibleItemCount;
        if (firstLoad && visibleItemCount > 0) {
            loadVisibleDevices(firstVisibleItem, visibleItemCount);
            firstLoad = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Logger2.debug("DeviceListAdapter", "----------->>>>>>>onScrollStateChanged:scrollState=" + scrollState);
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

            // Reloads only when the first visible position changed since the last idle state, so a
            // scroll that ends where it began triggers no reload.
            if (this.lastFirstVisible != view.getFirstVisiblePosition()) {
                closeOpenSwipeLayouts();
                loadVisibleDevices(this.firstVisible, this.visibleCount);
            }
            this.lastFirstVisible = this.firstVisible;
        } else {
            // 停止加载图片
            frameLoader.cancelLoading();
            onScrollActive();
        }
    }

    /**
     * Click handling for the ad row. Close swaps the ad card for the closed card; the other two
     * buttons remove the placeholder from the list.
     */
    private class ThirdAdHolder implements View.OnClickListener{

        ImageView closeIcon;
        YcCardView adCard;
        YcCardView closeCard;
        TextView noMoreButton;
        TextView whyButton;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.img_close: {
                    // Only this row's views change. The placeholder stays in the list, and
                    // getThirdAdItem resets the row to open on its next bind.
                    closeIcon.setVisibility(View.GONE);
                    adCard.setVisibility(View.GONE);
                    closeCard.setVisibility(View.VISIBLE);
                    AnalyticsTracker.getInstance().logCameraEvent("inforad_close", null,null);
                }
                break;
                case R.id.btn_ad_no_more:{
                    if (devices != null) {
                        // The loop breaks right after removing, because the for-each iterator
                        // cannot continue once the list has been changed.
                        for(Object item : devices) {
                            Device d = (Device) item;
                            if (d.getType() == EDeviceType.THIRD_AD_DRAW) {
                                // remove
                                devices.remove(d);
                                // setDevices keeps the same list object and triggers a rebind
                                // without the placeholder.
                                setDevices(devices);
                                break;
                            }
                        }

                    }
                }
                break;
                case R.id.btn_ad_why_visible:{
                    if (devices != null) {
                        for(Object item : devices) {
                            Device d = (Device) item;
                            if (d.getType() ==EDeviceType.THIRD_AD_DRAW){
                                // remove
                                devices.remove(d);
                                setDevices(devices);
                                break;
                            }
                        }
                    }
                    // After the removal, logs the event and opens ThirdWebActivity with a title
                    // and the redirect URL from CommonUtils.
                    AnalyticsTracker.getInstance().logCameraEvent("inforad_whysee", null,null);
                    // 加载第三方页面
                    Intent intent = new Intent();
                    intent.putExtra("extar_third_web_tittle", context.getString(R.string.s_smart_recognition_service));
                    intent.setClass(context, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", CommonUtils.getRedirectUrl());
                    context.startActivity(intent);
                }
                break;
            }
        }
    }
}
