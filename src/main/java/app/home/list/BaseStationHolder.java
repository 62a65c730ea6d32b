/*
 * Builds the per-camera rows of one base station and runs its buzzer and per-camera menu dialogs.
 * bindChannels must run first: it sets the station field that the live, cloud video and settings
 * paths read, and it reuses row views kept by channel index. Before each row is bound,
 * bindChannels rewrites the camera's online, signal and battery values from the SDK handle check.
 * The buzzer flow is a chain: the alarm button creates nvrMethods and shows a switch dialog. Its
 * on button goes through BuzzerOnClickListener and BuzzerCallback to showBuzzerOn, whose off
 * button sends the opposite value. DeviceMenuListener serves the four-entry menu of each camera.
 */
package app.home.list;

import app.dialog.CustomDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.userwidget.BpiStatusView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.module.cloudvideo.BSCloudVideoPlayActivity;
import com.zendevo.zendevo.module.live.BpiLiveVideoActivity;
import com.zendevo.zendevo.module.roll.RollActivity;
import com.zendevo.zendevo.module.setting.BaseStationSettingActivity;
import com.zendevo.zendevo.module.setting.BpiAlarmSettingActivity;
import com.zendevo.zendevo.module.setting.BpiSettingActivity;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.DisplayUtils;

import log.Logger2;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import timing.LastClickTime;

public class BaseStationHolder implements View.OnClickListener {
    public LinearLayout channelContainer;

    /**
     * Raw SparseArray from channel index to WeakReference<BpiStatusView>. A collected view yields
     * null, and a new one is built.
     */
    private SparseArray channelViews = new SparseArray();

    /**
     * Assigned only by bindChannels; onClick, startLive and openCloudVideo read it.
     */
    private BaseStation station;
    private String viewHolderTag = "BaseStationViewHolder";
    private Context context;

    /**
     * Assigned by the caller. okButton's selected state follows the buzzer: selected after a
     * successful switch on, cleared after a successful switch off.
     */
    public EditText nameInput;
    public Button okButton;
    public ImageButton closeButton;
    /**
     * Package-private so BuzzerOnClickListener can reach it. It is created only by the
     * alarm-button click, the sole caller of showBuzzerSwitch, so it exists whenever either buzzer
     * dialog is shown.
     */
    FosNVRMethodImpl nvrMethods;

    public BaseStationHolder(Context context) {
        super();
        this.context = context;
    }

    /**
     * The width is 320 scaled by density; at density 2.0 the dialog is 640 px wide. Cancel closes
     * the dialog. The on button hands the dialog to BuzzerOnClickListener so the callback can
     * dismiss it.
     */
    private void showBuzzerSwitch(BaseStation station) {

        float density = context.getResources().getDisplayMetrics().density;

        CustomDialog dialog = new CustomDialog.Builder(context)
            .setContentView(R.layout.dialog_buzzer_switch)
            .setWindowSize((int) (320 * density), LayoutParams.WRAP_CONTENT)
            .create();

        dialog.setViewClickListener(R.id.tv_switch_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.setViewClickListener(R.id.tv_buzzer_on, new BuzzerOnClickListener(this, station, dialog));

        dialog.show();

    }

    /**
     * A camera whose state is -1 does not start live video.
     */
    private void onPlayClick(BpiInfo bpi, Context context) {
        if (bpi.isOnline() != -1) {
            LastClickTime.time = System.currentTimeMillis();
            Logger2.debug(viewHolderTag, "click play time------------------------->>>>>>" + LastClickTime.time + ",,bpi.mac=" + bpi.getMacAddr());
            startLive(context, bpi.getChannel());
        }
    }


    /**
     * Caches the station and passes the channel and a new CustomDateCalendar as extras. The cast
     * requires an Activity context.
     */
    private void openCloudVideo(BpiInfo bpi, Context context) {
        ZendevoApplication.getInstance().putCache("global_current_station",
                station);

        HashMap<String, Object> intentParams = new HashMap<>();
        intentParams.put("current_channel", bpi.getChannel());
        intentParams.put("current_custom_date",
            new CustomDateCalendar());
        ActivityNavigator.startActivity((Activity) context, BSCloudVideoPlayActivity.class,
            false, intentParams);
    }


    private void onMoreSettingClick(BaseStation station, BpiInfo bpi, Context context) {

        showDeviceDialog(station, bpi, context);
    }

    /**
     * The live screen gets the station through the cache and the channel through the extra.
     */
    private void startLive(Context context, int channel) {
        Intent intent = new Intent(context, BpiLiveVideoActivity.class);
        intent.putExtra("current_channel", channel);
        ZendevoApplication.getInstance().putCache("global_current_station", station);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * A null camera returns without touching the view. The cloud-buy control is set selected on
     * every bind.
     */
    private void bindStatus(BpiStatusView statusView, final BpiInfo bpiInfo, Context context, int checkType) {
        if (bpiInfo == null) {
            return;
        }
        statusView.updateBpiInfo(bpiInfo, context, checkType);
        statusView.setBpiname(bpiInfo.getDeviceName());
        statusView.setSignal(bpiInfo.getWifi_level());

        statusView.setBattery(bpiInfo.getBatteryInfo());

        statusView.setCloudBuySelected(true);

    }

    /**
     * Sends 0 through nvrMethods when off is pressed. On success it closes the dialog and
     * deselects okButton. On failure it only closes the dialog. onError does nothing, so the
     * dialog stays open.
     */
    final void showBuzzerOn(BaseStation station) {

        float density = context.getResources().getDisplayMetrics().density;
        final CustomDialog dialog = new CustomDialog.Builder(context)
            .setContentView(R.layout.dialog_buzzer_on)
            .setCancelable(false)
            .setWindowSize((int) (320 * density), LayoutParams.WRAP_CONTENT)
            .create();
        dialog.setViewClickListener(R.id.tv_buzzer_off, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                nvrMethods.setSwitch(station.getSDKHandler(), 0, new BaseStationCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        dialog.dismiss();
                        okButton.setSelected(false);
                    }

                    @Override
                    public void onFailure(Object result, int errCode) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Object o, int n) {

                    }

                });
            }
        });
        dialog.show();
    }


    /**
     * The menu is sized with DisplayUtils.dpToPx(320) and hides the notification, sleep mode and
     * cloud detail entries. One DeviceMenuListener serves the four entries left. That listener
     * gets the holder's context field, not the context parameter.
     */
    private void showDeviceDialog(BaseStation station, BpiInfo bpiInfo, Context context) {

        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        final CustomDialog dialog = builder
            .setContentView(R.layout.dialog_device_list_ipc_setting)
            .setWindowSize(DisplayUtils.dpToPx(320.0F), LayoutParams.WRAP_CONTENT)
            .setViewTextString(R.id.tv_dialog_device_name,
                bpiInfo.getDeviceName()).create();

        DeviceMenuListener listener = new DeviceMenuListener(bpiInfo, this.context, station, dialog);
        dialog.findViewById(R.id.tv_dialog_notification).setVisibility(View.GONE);
        dialog.findViewById(R.id.tv_dialog_sleep_mode).setVisibility(View.GONE);
        dialog.findViewById(R.id.ll_cloud_service_detail).setVisibility(View.GONE);

        dialog.setViewClickListener(R.id.tv_dialog_album, listener);
        dialog.setViewClickListener(R.id.tv_dialog_alarm, listener);
        dialog.setViewClickListener(R.id.tv_dialog_palyback, listener);
        dialog.setViewClickListener(R.id.tv_dialog_setting, listener);
        dialog.show();
    }


    /**
     * baseStation must be non-null, and getBpiInfos must hold at least getMaxChannels entries,
     * since every index below that count is read. The station field is replaced before the loop so
     * the listeners created here use it.
     */
    public void bindChannels(BaseStation baseStation, Context context) {

        this.station = baseStation;

        int maxChannelCount = baseStation.getMaxChannels();
        channelContainer.removeAllViews();

        int check_type = FosSdkJNI.CheckHandle(baseStation.getSDKHandler());

        for (int channel = 0; channel < maxChannelCount; channel++) {

            BpiInfo bpiInfo = this.station.getBpiInfos()[channel];
            // No row is built for an empty slot, a camera in state -1 or a camera with no MAC
            // address.
            if ((bpiInfo == null || bpiInfo.isOnline() == -1)
                || TextUtils.isEmpty(bpiInfo.getMacAddr())) {
                continue;
            }
            // Each camera is stamped with its station's MAC before binding.
            bpiInfo.setStation_mac(this.station.getMacAddr());
            BpiStatusView bpiView = null;
            // The lambdas below call through this local alias.
            BaseStationHolder holder = this;


            // Reuse is keyed by channel index, so the view of a slot is shared by whichever camera
            // occupies it.
            if (channelViews.get(channel) != null) {
                bpiView = (BpiStatusView) ((WeakReference) channelViews
                    .get(channel)).get();
            }
            if (bpiView == null) {
                bpiView = new BpiStatusView(context);
            }
            // The frame tag comes from CommonUtils.getChannelTag and the view tag is the camera
            // MAC, so either key can locate the row.
            bpiView.getFrame().setTag(
                CommonUtils.getChannelTag(baseStation, channel));
            bpiView.setChannelCount(channel);
            bpiView.setOnPlyClickListener(() -> holder.onPlayClick(bpiInfo, context));
            bpiView.setOnPlaybackClickListener(() -> holder.openCloudVideo(bpiInfo, context));
            bpiView.setOnMoreSettingClickListener(() -> holder.onMoreSettingClick(baseStation, bpiInfo, context));
            // Frame and play button are disabled while the station or the camera is upgrading
            // firmware or restarting.
            boolean isCanclick = !baseStation.getIsFirmwareUpgrading()
                && !baseStation.isReStarting()
                && !bpiInfo.getIsFirmwareUpgrading()
                && !bpiInfo.isReStarting();
            bpiView.setFrameClickable(isCanclick);
            bpiView.setPalyButtonClickable(isCanclick);
            bpiView.setTag(bpiInfo.getMacAddr());
            channelViews.put(channel, new WeakReference<BpiStatusView>(
                bpiView));
            channelContainer.addView(bpiView);

            // Handle check other than 2: mark offline; offline bpi: clear signal and battery
            if (check_type != 2) {
                bpiInfo.setOnline(-2);
                bpiInfo.setWifi_level(-1);
                bpiInfo.getBatteryInfo().setLevel(-1);
                bpiInfo.getBatteryInfo().setStatus(-1);
            } else if (bpiInfo.isOnline() == 0) {
                bpiInfo.setWifi_level(-1);
                bpiInfo.getBatteryInfo().setLevel(-1);
                bpiInfo.getBatteryInfo().setStatus(-1);
            }

            // Each camera carries a copy of the station's upgrade flag.
            if (baseStation.getIsFirmwareUpgrading()) {
                bpiInfo.setStationFirmwareUpgrading(true);
            } else {
                bpiInfo.setStationFirmwareUpgrading(false);
            }
            bindStatus(bpiView, bpiInfo, context, check_type);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_bpi_alarm:
                if (nvrMethods == null){
                    nvrMethods = new FosNVRMethodImpl();
                }
                showBuzzerSwitch(station);
                break;
            case R.id.ib_bpi_setting:
                ZendevoApplication.getInstance().putCache("global_current_station",
                    station);
                ActivityNavigator.startActivity((Activity) context,
                    BaseStationSettingActivity.class, false, true);
                break;
            default:
                break;
        }

    }

    /**
     * Every entry dismisses the dialog and then opens a screen. Alarm is the exception when the
     * station is null or not connected: it returns early and the dialog stays open.
     */
    public static class DeviceMenuListener implements View.OnClickListener {
        BpiInfo info;
        Context context;
        BaseStation station;
        Dialog dialog;

        public DeviceMenuListener(BpiInfo info, Context context, BaseStation station, Dialog dialog) {
            this.info = info;
            this.station = station;
            this.context = context;
            this.dialog = dialog;
        }

        /**
         * Settings screens take the camera channel as "setting_bpi_channel" and read the station
         * from the cache.
         */
        private void openAlarmSettings(final int chn) {
            HashMap<String, Object> intentParams = new HashMap<>();
            intentParams.put(
                "setting_bpi_channel",
                chn);
            ZendevoApplication.getInstance().putCache("global_current_station", station);
            ActivityNavigator.startActivity((Activity) context,
                BpiAlarmSettingActivity.class, false, intentParams, true);
        }

        /**
         * Caches the camera under ROLL_DEVICE and starts the album screen in a new task.
         */
        private void openRoll(Context context, BpiInfo bpi) {
            ZendevoApplication.getInstance().putCache(Constant.ROLL_DEVICE, bpi);
            Intent intent = new Intent(context, RollActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /**
         * The parameter context shadows the field. The caller passes the field cast to Activity.
         */
        private void openPlayback(Activity context, int chn) {
            ZendevoApplication.getInstance().putCache("global_current_station",
                station);

            HashMap<String, Object> intentParams = new HashMap<>();
            intentParams.put(
                "current_channel",
                chn);
            intentParams.put("current_custom_date",
                new CustomDateCalendar());
            ActivityNavigator
                .startActivity(context, BSCloudVideoPlayActivity.class, false, intentParams);
        }

        /**
         * A null station returns after the dialog was already dismissed, so the menu closes and
         * nothing opens.
         */
        private void openSettings(int chn) {
            if (station == null) {
                return;
            }
            HashMap<String, Object> intentParams = new HashMap<>();
            intentParams.put(
                "setting_bpi_channel",
                chn);

            ZendevoApplication.getInstance()
                .putCache(
                    "global_current_station",
                    station);
            ActivityNavigator.startActivity((Activity) context,
                BpiSettingActivity.class, false, intentParams, true);
        }

        /**
         * Returns true, after showing a toast, when station.checkHandle() is false. The caller
         * treats true as a signal to stop.
         */
        private boolean ensureConnected() {
            if (!station.checkHandle()) {
                Toast.makeText(context, context.getString(R.string.setting_logining_device), Toast.LENGTH_SHORT).show();
                return true;
            }
            return false;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_dialog_album:
                    dialog.dismiss();
                    openRoll(context, info);
                    break;

                case R.id.tv_dialog_alarm:
                    if (station == null) {
                        return;
                    }

                    if (ensureConnected()) {
                        return;
                    }

                    dialog.dismiss();
                    int chn = info.getChannel();
                    openAlarmSettings(chn);
                    break;
                case R.id.tv_dialog_palyback:
                    dialog.dismiss();
                    openPlayback((Activity) context, info.getChannel());
                    break;
                case R.id.tv_dialog_setting:
                    dialog.dismiss();
                    openSettings(info.getChannel());
                    break;
                default:
                    break;
            }
        }
    }
}
