package com.zendevo.zendevo.module.main;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.base.MainBaseFragment;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.about.AboutActivity;
import com.zendevo.zendevo.module.about.ActivityCenterActivity;
import com.zendevo.zendevo.module.about.AlexaAccountLinkActivity;
import com.zendevo.zendevo.module.about.DeveloperDebugActivity;
import com.zendevo.zendevo.module.about.GoogleAssistantAccountLinkActivity;
import com.zendevo.zendevo.module.message.SystemMessageActivity;
import com.zendevo.zendevo.module.pay.MyCouponActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.roll.RollActivity;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import app.util.StatusBarUtils;
import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import permission.PermissionRequest;
import permission.PermissionCallback;

import rationale.PermissionRationale;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import request.AccountInfoRequest;
import request.AppVersionRequest;

import net.UrlBuilder;
import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import download.DownloadManager;

import log.Logger2;

import prefs.AppSettings;

import ipc.IpcClientManager;

import event.EventBus;

public class MineFragment extends MainBaseFragment implements View.OnClickListener {
    static final String TAG = "MineFragment";
    @BindView(R.id.img_activity_red_dot)
    ImageView img_activity_red_dot;
    @BindView(R.id.img_message_reddot)
    ImageView img_message_reddot;
    @BindView(R.id.img_setting_reddot)
    ImageView img_setting_reddot;
    @BindView(R.id.tv_new_label_bj)
    TextView tv_new_label_bj;
    @BindView(R.id.ly_activity_center)
    View ly_activity_center;
    @BindView(R.id.ly_menu_alexa)
    View ly_menu_alexa;
    @BindView(R.id.ly_menu_google_assistant)
    View ly_menu_google_assistant;
    @BindView(R.id.ly_foscammall)
    View ly_foscammall;
    @BindView(R.id.ly_camera_roll)
    View ly_camera_roll;
    @BindView(R.id.ly_develop_debug)
    View ly_develop_debug;
    @BindView(R.id.ly_4g_recharge)
    View ly_4g_recharge;
    @BindView(R.id.ly_support)
    View ly_support;
    @BindView(R.id.status_bar_view)
    View status_bar_view;
    @BindView(R.id.ly_service_management)
    View ly_service_management;
    @BindView(R.id.iv_support_dot)
    ImageView iv_support_dot;
    @BindView(R.id.ly_my_family)
    View ly_my_family;
    @BindView(R.id.ly_my_coupon)
    LinearLayout ly_my_coupon;
    @BindView(R.id.car_advertise)
    View car_advertise;
    @BindView(R.id.ly_faq)
    LinearLayout ly_faq;
    @BindView(R.id.ly_online_support)
    LinearLayout ly_online_support;
    @BindView(R.id.iv_online_support_dot)
    ImageView iv_online_support_dot;
    @BindView(R.id.ly_video_call_faq)
    LinearLayout ly_video_call_faq;
    @BindView(R.id.rl_upgrade_your_device)
    View rl_upgrade_your_device;

    @BindView(R.id.ly_share_politely)
    View ly_share_politely;
    @BindView(R.id.ly_intelligent_ai)
    View ly_intelligent_ai;
    private Unbinder unbinder;

    private final int PERMISSIONS_CODE_SDCARD = 1;

    //判断是否有支持存储的设备
    private void Shwocloud() {
        if (rl_upgrade_your_device == null) {
            return;
        }

        boolean is1dayCloudDevice = false;

        //判断wifi ipc是否支持存储
        for (Device camera : ActivityStack.activeDevices) {
            if (((Camera) camera).getSupportStore() == 1) {
                is1dayCloudDevice = true;
                break;
            }
        }

        //判断nvr下的ipc是否支持存储
        if (ActivityStack.nvrs != null && !ActivityStack.nvrs.isEmpty()) {
            for (NVR nvr : ActivityStack.nvrs) {
                if (CommonUtils.isNvrUid(nvr.getUid()) && !nvr.getNvripcInfos().isEmpty()) {
                    List<NVRIPCInfo> nvrIpcInfos = nvr.getNvripcInfos();
                    for (NVRIPCInfo nvrIPCInfo : nvrIpcInfos) {
                        if (nvrIPCInfo.getSupportStore() == 1) {
                            is1dayCloudDevice = true;
                            break;
                        }
                    }
                }
            }
        }
        rl_upgrade_your_device.setVisibility(is1dayCloudDevice ? View.VISIBLE : View.GONE);
    }


    private boolean RollUIShow(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                Log.e("", "RollUIShow" + file.getPath());
                if (file.isDirectory()) {
                    if (RollUIShow(file.getPath())) {
                        return true;
                    }
                } else if (file.isFile()) {
                    if (file.getName().contains(".jpg") || file.getName().contains(".png") || file.getName().contains(".mp4")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void getAppVersionFromCloud() {
        AppVersionRequest request = new AppVersionRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(
                new ResponseListener() {
                    @Override
                    public void onResponseSucceed(ResponseInfo info, Object resultObj) {
                        // a style change may have remade the screens (and unbound this tab) before the answer came
                        if (img_setting_reddot != null) {
                            img_setting_reddot.setVisibility(CommonUtils.hasNewVersion() ? View.VISIBLE : View.GONE);
                        }
                    }

                    @Override
                    public void onResponseFailed(ResponseInfo info, int errCode, String errMsg) {

                    }
                }, request).build());
    }

    private void initControl() {
        AccountInfoRequest getAccountInfoEntity = new AccountInfoRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(
                new ResponseListener() {
                    @Override
                    public void onResponseSucceed(ResponseInfo info, Object resultObj) {
                        Log.d("", "GetAccountInfoEntity obj:" + new Gson().toJson(resultObj));
                        if (Account.getInstance() != null) {
                            String country = Account.getInstance().getIpCountry();
                            if ("US".equals(country)) {
                                if (ly_foscammall != null) {
                                    ly_share_politely.setVisibility(TextUtils.isEmpty("7936") ? View.VISIBLE : View.GONE);
                                    Logger2.debug("", " GetAccountInfoEntity BuildConfig.isSupportMallMenu:false");
                                    ly_foscammall.setVisibility(View.GONE);
                                    car_advertise.setVisibility(TextUtils.isEmpty("7936") ? View.VISIBLE:View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onResponseFailed(ResponseInfo info, int errCode, String errMsg) {
                        Log.d("", "GetAccountInfoEntity  errorCode:" + errCode + " error:" + errMsg);
                    }
                }, getAccountInfoEntity).build());

        if (ly_my_family != null) {
            ly_my_family.setVisibility(View.VISIBLE);
        }

        if (ly_my_coupon != null) {
            ly_my_coupon.setVisibility(View.VISIBLE);
        }

        if (ly_video_call_faq != null) {
            //当地区为中国且当前应用语言为中文的情况下才显示视频通话FAQ栏
            boolean isShowVideoCallFAQ = CommonUtils.isChinaRegion() && (getActivity().getResources().getConfiguration().locale.getCountry()).equals("CN");
            ly_video_call_faq.setVisibility(isShowVideoCallFAQ ? View.VISIBLE : View.GONE);
        }


        ly_support.setVisibility(View.VISIBLE);

        if (ActivityStack.updateInfo == null || TextUtils.isEmpty(ActivityStack.updateInfo.get_buildVersion())) {
            getAppVersionFromCloud();
        } else {
            img_setting_reddot.setVisibility(CommonUtils.hasNewVersion() ? View.VISIBLE : View.GONE);
        }

        if (CommonUtils.isSupportThirdPartyLink()) {
            if (ActivityStack.alexaSwitchOn) {
                ly_menu_alexa.setVisibility(View.VISIBLE);
            }
            if (ActivityStack.googleSwitchOn) {
                ly_menu_google_assistant.setVisibility(View.VISIBLE);
            }
        }

        ly_activity_center.setVisibility(View.GONE);

        ly_camera_roll.setVisibility(RollUIShow(ActivityStack.dataPath + File.separator + "Video")
                ? View.VISIBLE : View.GONE);

        ly_service_management.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) status_bar_view.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext()) + CommonUtils.dip2px(getContext(), 15.0F);
        initControl();
    }


    @Override
    @OnClick({
            R.id.ly_setting,
            R.id.ly_account, R.id.img_setting_reddot, R.id.ly_message, R.id.ly_activity_center, R.id.ly_camera_roll,
            R.id.ly_develop_debug, R.id.ly_4g_recharge, R.id.ly_faq, R.id.ly_support, R.id.ly_menu_alexa, R.id.ly_service_management,
            R.id.ly_menu_google_assistant, R.id.ly_my_family, R.id.ly_my_coupon, R.id.ly_foscammall, R.id.ly_online_support,
            R.id.ly_video_call_faq, R.id.ly_share_politely, R.id.ly_intelligent_ai, R.id.rl_upgrade_your_device, R.id.tv_upgrade_your_device
    })
    public void onClick(View view) {
        Logger2.debug(TAG, " view mine=" + (view.getId() == R.id.ly_setting));
        if (CommonUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.ly_setting:
                AnalyticsTracker.getInstance().logCameraEvent("A_set", null, null);
                ActivityNavigator.startActivity(getActivity(), AboutActivity.class, false);
                break;
            case R.id.ly_sign_out:
                signOut();
                break;
            case R.id.ly_account:
                AnalyticsTracker.getInstance().logCameraEvent("T_ac", null, null);

                ActivityNavigator.startActivity(getActivity(), ModifyAccountInfoActivity.class, false);
                break;
            case R.id.ly_message:
                AnalyticsTracker.getInstance().logCameraEvent("Myinfor", null, null);

                ActivityNavigator.startActivity(getActivity(), SystemMessageActivity.class, false);
                break;
            case R.id.ly_foscammall:
                String url = CommonUtils.getMallUrl();
                if (!TextUtils.isEmpty(url)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("redirectUrl", url);
                    ActivityNavigator.startActivity(getActivity(), ThirdWebActivity.class, false, params);
                }
                break;
            case R.id.ly_activity_center:
                AnalyticsTracker.getInstance().logCameraEvent("actcent", null, null);

                ActivityNavigator.startActivity(getActivity(), ActivityCenterActivity.class, false);
                break;
            case R.id.ly_camera_roll:
                AnalyticsTracker.getInstance().logCameraEvent("My_pho", null, null);

                ActivityNavigator.startActivity(getActivity(), RollActivity.class, false);
                break;
            case R.id.ly_develop_debug:
                ActivityNavigator.startActivity(getActivity(), DeveloperDebugActivity.class, false);
                break;
            case R.id.ly_4g_recharge:
                ActivityNavigator.startActivity(getActivity(), DataRechargeActivity.class, false);
                break;
            case R.id.ly_faq:
                AnalyticsTracker.getInstance().logCameraEvent("FAQ", null, null);
                Intent intent = new Intent();
                intent.setClass(getActivity(), ThirdWebActivity.class);
                intent.putExtra("redirectUrl", "http://www.vendor.example/appfaq?hideTit=1");
                startActivity(intent);
                break;
            case R.id.ly_service_management:
                Intent in_service_management = new Intent();
                in_service_management.setClass(getContext(), ThirdWebActivity.class);
                in_service_management.putExtra("redirectUrl", CommonUtils.getServiceManagementUrl());

                getContext().startActivity(in_service_management);
                break;
            case R.id.ly_support:
                AnalyticsTracker.getInstance().logCameraEvent("help", null, null);

                CommonUtils.openSupport(getActivity());
                break;
            case R.id.ly_menu_alexa:
                AnalyticsTracker.getInstance().logCameraEvent("Alexa", null, null);
                ActivityNavigator.startActivity(getActivity(), AlexaAccountLinkActivity.class, false);
                break;
            case R.id.ly_menu_google_assistant:
                AnalyticsTracker.getInstance().logCameraEvent("Google", null, null);
                ActivityNavigator.startActivity(getActivity(), GoogleAssistantAccountLinkActivity.class, false);
                break;
            case R.id.ly_my_family:
                ActivityNavigator.startActivity(getActivity(), HomeAndDeviceSharingActivity.class, false);
                break;

            case R.id.ly_my_coupon:
                AnalyticsTracker.getInstance().logCameraEvent("coup", null, null);
                ActivityNavigator.startActivity(getActivity(), MyCouponActivity.class, false);
                break;

            case R.id.ly_share_politely:
                String shareUrl = CommonUtils.getShareVideoUrl("PG-SHARE-VIDEO");
                if (!TextUtils.isEmpty(shareUrl)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("redirectUrl", shareUrl);
                    ActivityNavigator.startActivity(getActivity(), ThirdWebActivity.class, false, params);
                }
                break;
            case R.id.ly_intelligent_ai:
                ActivityNavigator.startActivity(getActivity(), MineIntelligentAIActivity.class, false);
                break;
            case R.id.ly_video_call_faq:
                Intent faqIntent = new Intent();
                faqIntent.setClass(getActivity(), ThirdWebActivity.class);
                faqIntent.putExtra("redirectUrl", UrlBuilder.getVideoCallFaqUrl());
                startActivity(faqIntent);
                break;

            case R.id.tv_upgrade_your_device:
            case R.id.rl_upgrade_your_device:
                Intent in = new Intent();
                in.putExtra("extar_third_web_tittle", getString(R.string.s_smart_recognition_service));
                in.setClass(getContext(), ThirdWebActivity.class);
                in.putExtra("redirectUrl", CommonUtils.getThirdWebUrl("PlanPage_PV_1"));

                getContext().startActivity(in);
                AnalyticsTracker.getInstance().logCameraEvent("Account_cloud", null, null);
                break;

            case R.id.ly_online_support:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    boolean isUs = "US".equals(Account.getInstance().getIpCountry());
                } else {
                    PermissionRequest permissionRequest = PermissionRequest.getInstance();
                    permissionRequest
                            .setRequestCode(PERMISSIONS_CODE_SDCARD)
                            .setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                                    "“" + getString(R.string.app_name) + "”" +
                                            getString(R.string.request_write_external_storage_permission_tip)))
                            .setShowRationale(true)
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setCallback(new PermissionCallback() {
                                @Override
                                public boolean onDenied(int requestCode, List<String> permissions) {
                                    boolean isUs = "US".equals(Account.getInstance().getIpCountry());
                                    return true;
                                }

                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                    boolean isUs = "US".equals(Account.getInstance().getIpCountry());
                                }

                                @Override
                                public void onResult(int requestCode, List<String> permissions) {
                                    super.onResult(requestCode, permissions);
                                    boolean isUs = "US".equals(Account.getInstance().getIpCountry());
                                }
                            });
                    permissionRequest.request();


                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        new AppSettings(ZendevoApplication.getInstance()).isClickDebugEnable();
        ly_develop_debug.setVisibility(View.GONE);
        img_activity_red_dot.setVisibility(CommonUtils.hasActivityRedDot() ? View.VISIBLE : View.GONE);
        img_message_reddot.setVisibility(CommonUtils.hasMessageRedDot() ? View.VISIBLE : View.GONE);
        iv_support_dot.setVisibility(ActivityStack.hasUnreadSupportNotice ? View.VISIBLE : View.GONE);
        ly_4g_recharge.setVisibility(View.VISIBLE);
        ActivityStack.sortedCameras.clear();
        for (Device device : ActivityStack.activeDevices) {
            if (device.getShareType() != ESharedType.SHARED) {
                ActivityStack.sortedCameras.add((Camera) device);
            }
        }
        Collections.sort(ActivityStack.sortedCameras);
        ly_intelligent_ai.setVisibility(View.GONE);

        tv_new_label_bj.setVisibility(CommonUtils.isShowNewLabel()?View.VISIBLE:View.GONE);

        ((MainActivity) getActivity()).RbMinReddot();
        Shwocloud();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void signOut() {
        final Dialog builder = new Dialog(getActivity(), R.style.myDialog);
        builder.setContentView(R.layout.common_confirm_dialog);
        builder.show();
        TextView tvNo = (TextView) builder.findViewById(R.id.delete_cancel);
        TextView tvYes = (TextView) builder.findViewById(R.id.delete_ok);
        TextView tvMsg = (TextView) builder.findViewById(R.id.tv_delete_title);
        tvYes.setText(R.string.s_yes);
        tvNo.setText(R.string.s_no);
        tvMsg.setText(R.string.s_logout_message);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();

                FosSdkJNI.StopDiscovery();
                Constant.sIsLogout = true;
                Constant.sIsLogoutCleared = true;
                Constant.sIsLogoutAll = true;
                ActivityStack.currentCamera = null;

                IpcClientManager.closeAll();

                if (EventBus.isRegistered()) {
                    EventBus.getInstance().release();
                }

                if (DownloadManager.isRunning()) {
                    DownloadManager.getInstance().cancelAll();
                }

                RequestManager.getInstance().cancelRequest("getAppVersionEntityTag");
                RequestManager.getInstance().cancelRequest("getUserReadStatusEntityTag");
                RequestManager.getInstance().cancelRequest("checkSupportCrvEntityTag");
                RequestManager.getInstance().cancelRequest("GetBindRelationEntity");
                RequestManager.getInstance().cancelRequest("device_list_get_tag");
                RequestManager.getInstance().cancelRequest(AlarmMessageFragment.GetPushSubscribeStatusTag);

                CommonUtils.logout(getActivity(), true);
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }


    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String restoreId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            Logger2.debug("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + restoreId);
            Account.getInstance().setFreeChatRestoreId(restoreId);
            new AppSettings(ZendevoApplication.getInstance()).setFreeChatRestoredId(restoreId);
        }
    };
    BroadcastReceiver unreadCountChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Freshchat.getInstance(getActivity()).getUnreadCountAsync(new UnreadCountCallback() {
                @Override
                public void onResult(FreshchatCallbackStatus status, int unreadCount) {
                    Logger2.debug("", "unreadCountChangeReceiver unreadCount:" + unreadCount);
                    if (unreadCount > 0) {
                        iv_online_support_dot.setVisibility(View.VISIBLE);
                    } else {
                        iv_online_support_dot.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }
    };

    private void registerLiveChatReceiver() {
        try {
            Logger2.debug("", "fix728 livechat registerLiveChatReceiver...");
            IntentFilter intentFilter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(liveChatBroadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterLiveChatReceiver() {
        try {
            if (liveChatBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(liveChatBroadcastReceiver);
                liveChatBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerLiveChatUnReadMsgReceiver() {
        try {
            IntentFilter intentFilterUnReadMsg = new IntentFilter("com.freshchat.consumer.sdk.MessageCountChanged");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(unreadCountChangeReceiver, intentFilterUnReadMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterLiveChatUnReadMsgReceiver() {
        try {
            if (unreadCountChangeReceiver != null) {
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(unreadCountChangeReceiver);
                unreadCountChangeReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
