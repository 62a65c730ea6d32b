/*
 * Renders one camera entry of a base-station list as a card. The constructor inflates the item
 * layout, binds its child views through ButterKnife and sizes the preview frame. updateIpcInfo
 * then maps an NVRIPCInfo onto the status label, the face preview, the cloud icon, the settings
 * button and the storage-expiry tip. Battery, name and channel count are pushed separately through
 * their own setters. Taps on the frame, cloud icon, settings button, face preview, live-chat icon
 * and expiry tip go to six optional single-method listeners, each looked up at tap time. The last
 * NVRIPCInfo passed in is kept so getCurrentChannel can report its channel.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.BatteryInfo;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.ivyiot.IvySmart.R;

import app.util.DisplayUtils;
import app.util.BitmapUtils;

import cache.BitmapCache;

/**
 * 展示单个b8k ipc的基础View
 */
public class B8kIPCView extends FrameLayout {

    /**
     * Preview aspect ratio used in initView: the frame height is the available width times 9 over
     * 16, worked out in integer arithmetic.
     */
    int ratioWidth = 16;
    int ratioHeight = 9;


    @BindView(R.id.tv_ipc_name)
    TextView tv_ipc_name;

    @BindView(R.id.iv_battery)
    ImageView iv_battery;

    @BindView(R.id.tv_ipc_battery_value)
    TextView tv_ipc_battery_value;

    @BindView(R.id.imgv_cameraframe)
    ImageView mImgvBpiframe;

    @BindView(R.id.tv_ipc_status)
    TextView mTvOnline;

    @BindView(R.id.iv_ipc_more_setting)
    ImageView mIvBpiMoreSetting;

    @BindView(R.id.rl_ipc_item)
    CardView rl_ipc_item;

    @BindView(R.id.iv_list_multi_face)
    ImageView iv_list_multi_face;

    @BindView(R.id.ci_list_face_preview)
    CircleImageView ci_list_face_preview;

    @BindView(R.id.ly_livechat)
    RelativeLayout ly_livechat;

    @BindView(R.id.img_livechat_reddot)
    ImageView img_livechat_reddot;

    @BindView(R.id.iv_ipc_list_cloud_icon)
    ImageView mIvCloudIcon;

    @BindView(R.id.iv_livechat)
    ImageView iv_livechat;

    @BindView(R.id.tv_store_expire_tip)
    TextView tv_store_expire_tip;


    /**
     * Optional callbacks; any of them may stay null, in which case the matching tap does nothing.
     */
    private PlyClickListener plyListener;
    private PlaybackClickListener playbackListener;
    private MoreSettingClickListener moreSettingListener;
    private FacePreviewClickListener facePreviewListener;
    private LiveChatClickListener liveChatListener;
    private CloudExpireClickListener cloudExpireListener;
    /**
     * Kept apart from View's own tag: getTag below returns only this string, so a value stored
     * through View.setTag(Object) is not what getTag returns.
     */
    private String tag;
    /**
     * Only stored through setChannelCount and returned by getChannelCount; nothing else in this
     * class reads it.
     */
    private int channelCount;
    /**
     * Last camera passed to updateIpcInfo; null until the first call.
     */
    private NVRIPCInfo ipcInfo;

    public B8kIPCView(Context context) {
        super(context);
        initView(context);
    }


    public void initView(final Context context) {
        // The layout must be attached to this view before binding, because the binding looks up
        // every child by id and throws on any that is missing.
        LayoutInflater.from(context).inflate(R.layout.b8k_ipc_item, this, true);
        ButterKnife.bind(this);

        // Height = (screen width − 60dp in px) × 9 / 16. For example, with a 1080px screen and
        // 60dp converting to 180px, (1080 − 180) × 9 / 16 = 8100 / 16 = 506px after truncation;
        // the width matches the parent.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (ActivityStack.screenWidth - DisplayUtils.dpToPx(60.0F)) * ratioHeight / ratioWidth);
        mImgvBpiframe.setLayoutParams(layoutParams);

        // Each click handler reads its listener field when the tap happens, so setOn...Listener
        // calls made after initView still take effect.
        mImgvBpiframe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != plyListener) {
                    plyListener.onClick();
                }
            }
        });

        mIvCloudIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != playbackListener) {
                    playbackListener.onClick();
                }
            }
        });

        mIvBpiMoreSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != moreSettingListener) {
                    moreSettingListener.onClick();
                }

            }
        });

        ci_list_face_preview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != facePreviewListener) {
                    facePreviewListener.onClick();
                }
            }

        });

        iv_livechat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != liveChatListener) {
                    liveChatListener.onClick();
                }
            }

        });

        tv_store_expire_tip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != cloudExpireListener) {
                    cloudExpireListener.onClick();
                }
            }

        });


    }



    public int getChannelCount() {
        return channelCount;
    }

    /**
     * Falls back to channel 0 while no camera has been supplied yet.
     */
    public int getCurrentChannel() {
        return ipcInfo != null ? ipcInfo.channel : 0;
    }

    /**
     * Returns the bound face preview view, which carries the MAC-plus-"_face" tag set in
     * updateIpcInfo.
     */
    public CircleImageView getFacePreview() {
        return ci_list_face_preview;
    }

    public ImageView getFrame() {
        return mImgvBpiframe;
    }

    public ImageView getMultiFace() {
        return iv_list_multi_face;
    }

    /**
     * 结果展示
     *
     * @param ipc     相机
     * @param context
     * @param channel IPC channel
     */
    public void updateIpcInfo(NVRIPCInfo ipc, Context context, int channel) {
        //1.先设置 在线状态
        ipcInfo = ipc;
        // ipc must not be null, since it is dereferenced first. While firmware is upgrading, only
        // the status label changes and the method returns early, so the face, cloud, settings and
        // expiry views keep whatever state the previous call left.
        if (ipc.getIsFirmwareUpgrading()) {
            showUpgrading(context.getString(R.string.bpi_is_upgrading_text), context);
            return;
        }
        if (ipc.isOnline()) {
            showOnline(null, context);
        } else {
            showOffline(context.getString(R.string.bpi_offline_text), context);
        }
        // Both face views are tagged with the same key the face bitmap is cached under in
        // BitmapCache: the MAC address followed by "_face".
        ci_list_face_preview.setTag(ipc.getMacAddr() + "_face");

        iv_list_multi_face.setTag(ipc.getMacAddr() + "_face");

        // Face-AI support is an int flag; only exactly 1 shows the face preview, and any other
        // value hides both face views.
        if (1 == ipc.getSupportFaceAi()) {
            Bitmap faceBitmap = BitmapCache.getInstance().get(ipc.getMacAddr() + "_face");
            if (faceBitmap != null) {
                // The second argument is true for a cached face bitmap and false for the built-in
                // placeholder drawable decoded below.
                ci_list_face_preview.setFaceBitmap(faceBitmap, true);
            } else {
                Bitmap defult = BitmapUtils.decodeResource(context, R.drawable.home_device_face_empty);
                ci_list_face_preview.setFaceBitmap(defult, false);
            }
            ci_list_face_preview.setVisibility(View.VISIBLE);

            iv_list_multi_face.setVisibility(ipc.isMultiFace() ? View.VISIBLE : View.GONE);
        } else {
            ci_list_face_preview.setVisibility(View.GONE);
            iv_list_multi_face.setVisibility(View.GONE);
        }
        // live chat is not supported
        if ("US".equals(Account.getInstance().getIpCountry())) {
            ly_livechat.setVisibility(View.GONE);
        } else {
            ly_livechat.setVisibility(View.GONE);
        }

        // set share type image by cloud type and cap
        if (ESharedType.SHARE == ipc.getShareType()) {
            //set mIvCloudIcon
            mIvCloudIcon.setVisibility(ipc.getSupportStore() == 1 ? View.VISIBLE : View.GONE);
            mIvCloudIcon.setSelected(true);
            mIvBpiMoreSetting.setVisibility(View.VISIBLE);
        } else if (ESharedType.SHARED == ipc.getShareType()) {
            // A SHARED device hides the cloud and settings buttons and also both face views,
            // overriding the face visibility chosen above.
            mIvCloudIcon.setVisibility(View.GONE);
            mIvBpiMoreSetting.setVisibility(View.GONE);
            ci_list_face_preview.setVisibility(View.GONE);
            iv_list_multi_face.setVisibility(View.GONE);
        } else {
            // Any share type other than SHARE or SHARED, null included, gets the same cloud and
            // settings handling as SHARE.
            mIvCloudIcon.setVisibility(ipc.getSupportStore() == 1 ? View.VISIBLE : View.GONE);
            mIvCloudIcon.setSelected(true);
            mIvBpiMoreSetting.setVisibility(View.VISIBLE);
        }

        // The expiry tip is evaluated only for non-SHARED devices; for SHARED ones its visibility
        // is left as a previous call set it.
        if (ipc.getShareType() != ESharedType.SHARED) {
            if (ipc.getExpiredInfo() != null) {
                // The tip appears only when the expire time is above the ZERO rule's value. Then
                // left days below that value, for example one less, shows the expired text, while
                // left days equal to or above it shows expiring soon.
                if (EExpiredRule.ZERO.value() < ipc.getExpiredInfo().getExpireTime()) {
                    // Left days are narrowed to int before the comparison with ZERO.
                    int days = (int) ipc.getExpiredInfo().getLeftDays();
                    Log.e("dasdsaddad", ipc.getDeviceName() + "  " + days);
                    tv_store_expire_tip.setVisibility(View.VISIBLE);
                    if (EExpiredRule.ZERO.value() > days) {//expired
                        tv_store_expire_tip.setText(R.string.expired);
                    } else {//may expiring soon.
                        tv_store_expire_tip.setText(R.string.s_expiring_soon);
                    }

                } else {
                    tv_store_expire_tip.setVisibility(View.GONE);
                }
            } else {
                tv_store_expire_tip.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Offline and upgrading both show the same "off" label with the selected flag cleared.
     */
    public void showOffline(String text, Context context) {
        mTvOnline.setText(context.getString(R.string.s_off));
        mTvOnline.setSelected(false);
    }

    /**
     * Online is the only state that marks the label as selected.
     */
    public void showOnline(String text, Context context) {
        mTvOnline.setText(context.getString(R.string.s_on));
        mTvOnline.setSelected(true);
    }

    public void showUpgrading(String text, Context mContext) {
        mTvOnline.setText(mContext.getString(R.string.s_off));
        mTvOnline.setSelected(false);
    }

    /**
     * Picks the battery icon from the status code and the current theme (themeStyle 0 selects the
     * lm_ drawables, anything else the dm_ ones), then shows the level as a percentage. A null
     * info returns before either view is touched; a status other than 0–3 leaves the icon
     * unchanged but still updates the text.
     */
    public void setBattery(BatteryInfo batteryInfo) {
        int iconLevelIndex = 0;
        if (batteryInfo == null) {
            return;
        }
        switch (batteryInfo.getStatus()) {
            case 3:
                iv_battery.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_home_plug_charging : R.drawable.dm_home_plug_charging);
                break;
            case 2:
                iv_battery.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_battery_4 : R.drawable.dm_device_status_battery_4);
                break;
            case 1:
                iv_battery.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_battery_charging : R.drawable.dm_device_status_battery_charging);
                break;
            case 0:
                // Status 0 sorts the level into five inclusive bands. For example, level 65 falls
                // in 60–79 and gives index 3; a level outside 0–100 matches no band and keeps the
                // starting index 0, the lowest icon.
                if (80 <= batteryInfo.getLevel()
                        && batteryInfo.getLevel() <= 100) {
                    iconLevelIndex = 4;
                }
                if (60 <= batteryInfo.getLevel()
                        && batteryInfo.getLevel() <= 79) {
                    iconLevelIndex = 3;
                }
                if (40 <= batteryInfo.getLevel()
                        && batteryInfo.getLevel() <= 59) {
                    iconLevelIndex = 2;
                }
                if (20 <= batteryInfo.getLevel()
                        && batteryInfo.getLevel() <= 39) {
                    iconLevelIndex = 1;
                }
                if (0 <= batteryInfo.getLevel()
                        && batteryInfo.getLevel() <= 19) {
                    iconLevelIndex = 0;
                }
                switch (iconLevelIndex) {
                    case 4:
                        iv_battery.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_battery_4 : R.drawable.dm_device_status_battery_4);
                        break;
                    case 3:
                        iv_battery.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_battery_3 : R.drawable.dm_device_status_battery_3);
                        break;
                    case 2:
                        iv_battery.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_battery_2 : R.drawable.dm_device_status_battery_2);
                        break;
                    case 1:
                        iv_battery.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_battery_1 : R.drawable.dm_device_status_battery_1);
                        break;
                    case 0:
                        iv_battery.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_battery_0 : R.drawable.dm_device_status_battery_0);
                        break;
                }
                break;
        }

        // The level is printed as-is, so a level of 65 shows as "65%".
        tv_ipc_battery_value.setText(batteryInfo.getLevel() + "%");
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    /**
     * Only toggles whether the preview frame reacts to taps; the registered listener stays in
     * place.
     */
    public void setFrameClickable(boolean isclick) {
        mImgvBpiframe.setClickable(isclick);
    }

    public void setIPCName(String name) {
        tv_ipc_name.setText(name);
    }

    public void setOnCloudExpireClickListener(CloudExpireClickListener listener) {
        cloudExpireListener = listener;
    }

    public void setOnFacePreviewClickListener(FacePreviewClickListener listener) {
        facePreviewListener = listener;
    }

    public void setOnLiveChatClickListener(LiveChatClickListener listener) {
        liveChatListener = listener;
    }

    public void setOnMoreSettingClickListener(MoreSettingClickListener listener) {
        moreSettingListener = listener;
    }

    public void setOnPlaybackClickListener(PlaybackClickListener listener) {
        playbackListener = listener;
    }

    public void setOnPlyClickListener(PlyClickListener listener) {
        plyListener = listener;
    }

    /**
     * Overloads View.setTag(Object) with a String version that stores into this class's own field
     * instead.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns the string from setTag(String), or null if none was set, whatever View's own tag
     * holds.
     */
    @Override
    public String getTag() {
        return tag;
    }

    /**
     * Callback interfaces, one per tappable element; onClick takes no arguments, so a listener has
     * to get any device details from its own state.
     */
    public interface CloudExpireClickListener {
        void onClick();
    }


    public interface LiveChatClickListener {
        void onClick();
    }


    public interface FacePreviewClickListener {
        void onClick();
    }

    public interface MoreSettingClickListener {
        void onClick();
    }

    public interface PlaybackClickListener {
        void onClick();
    }

    public interface PlyClickListener {
        void onClick();
    }


}
