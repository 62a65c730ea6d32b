/*
 * Shows a camera's SD card state and lets the user format the card. initViewData reads the current
 * camera from the application cache and requests its device state. loadSDCardInfoView turns the
 * returned DevState into layouts, status text, sizes and a used-space bar, and reports the figures
 * with an enqueued SdCardStatusRequest. Formatting goes confirm dialog, then formatSDCard, then
 * either a delayed re-read or, when the result is deferred, a background EventMessageRunnable
 * feeding FormatResultHandler while a ten-second poll gives up after three minutes. The static
 * currCam and the isFormatDisk flag are shared across these paths, and isFormatDisk makes leaving
 * the screen set result code 2.
 */
package com.zendevo.zendevo.module.setting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.EventMessageRunnable;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ECameraPlatform;
import com.fossdk.sdk.ipc.DevState;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import request.SdCardStatusRequest;

import network.RequestManager;

import log.Logger2;

/**
 * 对于SD卡操作的页面
 */
public class SDCardInfoActivity extends BaseActivity {
    /**
     * Used as the Message.what code of the format timeout that queryCallbackIsNormal sends, not as
     * a delay; FormatResultHandler switches on it.
     */
    private static final int RECEIVE_TIME_OUT = 10 * 1000;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.btn_navigate_refresh)
    View btn_navigate_refresh;
    @BindView(R.id.ll_sdcard_setting)
    View ll_sdcard_setting;
    @BindView(R.id.ll_sdcard_setting_no_sdcard)
    View ll_sdcard_setting_no_sdcard;
    @BindView(R.id.pb_sdcard_storage)
    ProgressBar pb_sdcard_storage;
    @BindView(R.id.tv_sdcard_storage_total)
    TextView tv_sdcard_storage_total;
    @BindView(R.id.tv_sdcard_storage_available)
    TextView tv_sdcard_storage_available;
    @BindView(R.id.ll_sdcard_format)
    LinearLayout ll_sdcard_format;
    @BindView(R.id.tv_sd_card_status)
    TextView tv_sd_card_status;
    @BindView(R.id.ll_sdcard_status)
    View ll_sdcard_status;
    @BindView(R.id.ll_sdcard_storage_info)
    View ll_sdcard_storage_info;
    @BindView(R.id.tv_sdcard_storage_remaining)
    TextView tv_sdcard_storage_remaining;
    /**
     * Static, so FormatResultHandler's delayed runnable can read it without an activity reference;
     * initViewData reassigns it from the global cache on each create, and the click, format and
     * query paths return early while it is null.
     */
    private static Camera currCam;
    /**
     * Built with the looper of the constructing thread, the main thread for an activity, so the
     * 5-second post-format re-reads run on the UI thread.
     */
    private Handler mainThread = new Handler();
    /**
     * Passed to setResult only when leaving after a successful format, so the calling screen can
     * tell the card was wiped.
     */
    private static final int SD_CARD_RESULT_INFO_CODE = 2;// 返回结果
    /**
     * Set true by either format success path and never reset, so once set every later exit reports
     * the format.
     */
    private boolean isFormatDisk = false;
    private EventMessageRunnable eventMessageRunnable;
    private FormatResultHandler eventMsgHandler;
    private CameraSdkApi2 _fosSDKMethod;
    /**
     * Millisecond values for setHeartBeatMaxInterval: 30,000 normally and 90,000 while
     * formatSdCard is outstanding; every formatSdCard callback restores the normal value.
     */
    private int heartBeatNormal = 30 * 1000;
    private int heartBeatLowPower = 90 * 1000;

    @Override
    public void create() {
        // Order matters: the layout must exist before ButterKnife binds, and initControl and
        // initViewData use the bound views.
        setContentView(R.layout.sd_card_info_view);
        ButterKnife.bind(this);
        initControl();
        initViewData();
    }

    @Override
    public void destroy() {
        // Stops the three-minute poll from reposting itself; the null check covers a create that
        // returned early because no camera was cached.
        if (eventMsgHandler != null) {
            eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        }
    }

    public void initControl() {
        navigate_title.setText(R.string.sd_card_info);
        btn_navigate_right.setVisibility(View.GONE);
        btn_navigate_refresh.setVisibility(View.VISIBLE);

        // parseColor throws IllegalArgumentException for a malformed theme colour string;
        // themeStyle 0 picks the light bar background, any other value the dark one.
        pb_sdcard_storage.setProgressTintList(ColorStateList.valueOf(Color.parseColor(ActivityStack.themeConfig.variableColorNor)));
        pb_sdcard_storage.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_reverse_90 : R.color.dark_reverse_90)));
    }

    private void initViewData() {
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // Returning here leaves _fosSDKMethod, eventMsgHandler and eventMessageRunnable null;
        // later code stays off them because of the currCam and null checks.
        if (currCam == null) {
            Logger2.error("", "camera is null.");
            return;
        }
        _fosSDKMethod = new FosSDKMethodImpl();
        getSDCardInfo(false);
        // Cameras limited to a remaining percentage show only that text; others show the bar with
        // total and available sizes.
        if (CommonUtils.isRemainingPercentOnly(currCam)) {
            ll_sdcard_storage_info.setVisibility(View.GONE);
            tv_sdcard_storage_remaining.setVisibility(View.VISIBLE);
        } else {
            tv_sdcard_storage_remaining.setVisibility(View.GONE);
            ll_sdcard_storage_info.setVisibility(View.VISIBLE);
        }
        // The format row is hidden only when all three checks fail: product info lacks format
        // support, the platform is not Amba, and the UID is not listed as supporting format. Any
        // one passing shows it.
        if (!CommonUtils.supportsSDFormat(currCam.getProductAllInfo()) && ECameraPlatform.Amba != CommonUtils.getCameraPlatform(currCam.getProductAllInfo()) && !CommonUtils.isSDFormatSupportedByUid(currCam.getIpcUid())) {
            ll_sdcard_format.setVisibility(View.GONE);
        } else {
            ll_sdcard_format.setVisibility(View.VISIBLE);
        }

        // Created after the first state query because only the format flow uses the handler and
        // the event reader.
        eventMsgHandler = new FormatResultHandler(this);
        eventMessageRunnable = new EventMessageRunnable();
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_navigate_refresh, R.id.ll_sdcard_format})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                // Same result handling as onBackPressedCompat, so both exits tell the caller about
                // a completed format.
                if (isFormatDisk) {
                    // 设备是否已经格式化，需要通知上一个页面
                    Intent data = new Intent();
                    setResult(SD_CARD_RESULT_INFO_CODE, data);
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
                finish();
                break;
            case R.id.ll_sdcard_format:
                if (currCam == null) return;
                formatSDCardConfirmDialog();
                break;
            case R.id.btn_navigate_refresh:
                if (currCam == null) return;
                // Clears the camera's stored state before querying again, the same step taken
                // before each post-format re-read.
                currCam.setDeviceState(null);
                getSDCardInfo(false);
                break;
        }
    }

    private void formatSDCardConfirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView tv_cancel = dialog.findViewById(R.id.delete_cancel);
        TextView tv_ok = dialog.findViewById(R.id.delete_ok);
        TextView tv_title = dialog.findViewById(R.id.tv_delete_title);
        TextView tv_content = dialog.findViewById(R.id.tv_expired_content);
        tv_ok.setText(R.string.s_ok);
        tv_cancel.setText(R.string.s_cancel);
        tv_title.setText(R.string.sdcard_setting_format_confirm);
        tv_content.setText(R.string.format_sd_card_content_tip);
        tv_content.setVisibility(View.VISIBLE);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed first so the progress indicator from formatSDCard is not hidden behind
                // the dialog.
                dialog.dismiss();
                formatSDCard();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void formatSDCard() {
        if (currCam == null) return;
        Logger2.debug("", "formatSDCard currCam.checkHandle()=" + currCam.checkHandle());

        // Every failure path hides this progress; on success it stays until getSDCardInfo's
        // callback, a failed parsed result or the timeout hides it.
        showProgress();
        if (CommonUtils.supportsHeartBeatInterval(currCam)) {
            // Sent only to cameras that support a heartbeat interval; its outcome is ignored and
            // the format proceeds regardless.
            _fosSDKMethod.setSleepTimer(currCam, 1, new CameraCallback() {
                @Override
                public void onError(Object sender, int errorCode) {

                }

                @Override
                public void onSuccess(Object obj) {

                }

                @Override
                public void onFailure() {

                }
            });
        }
        // Raised before the format request so the camera link tolerates a longer silence while the
        // card is being wiped.
        setHeartBeatMaxInterval(heartBeatLowPower);
        _fosSDKMethod.formatSdCard(currCam.getHandlerNO(), new CameraCallback() {
            @Override
            public void onError(Object sender, int errorCode) {
                setHeartBeatMaxInterval(heartBeatNormal);
                ToastUtil.showCenterToast(R.string.sdcard_setting_formatting_failed);
                hideProgress("");
            }

            @Override
            public void onSuccess(Object obj) {
                // Unboxing cast: a null or non-Integer result would throw here instead of reaching
                // either branch.
                int value = (int) obj;
                // -21: the result arrives later as an event message
                if (-21 != value) {
                    // Any value other than -21 counts as done: after 5 s the stored state is
                    // cleared and re-read with isFormat true, which adds the success toast.
                    isFormatDisk = true;
                    mainThread.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            currCam.setDeviceState(null);
                            getSDCardInfo(true);
                        }
                    }, 5000);
                } else {
                    // Deferred path: the reader thread posts event messages to eventMsgHandler,
                    // the poll starts, and progress_receive_time opens the three-minute window
                    // that each parsed message extends.
                    eventMessageRunnable.setHandlerNo(currCam.getHandlerNO());
                    eventMessageRunnable.setHandler(eventMsgHandler);
                    new Thread(eventMessageRunnable).start();
                    eventMsgHandler.post(queryCallbackIsNormal);
                    progress_receive_time = System.currentTimeMillis();
                }
                // Restored in both branches, even while a deferred result is still awaited.
                setHeartBeatMaxInterval(heartBeatNormal);
            }

            @Override
            public void onFailure() {
                setHeartBeatMaxInterval(heartBeatNormal);
                ToastUtil.showCenterToast(R.string.sdcard_setting_formatting_failed);
                hideProgress("");
            }
        });
    }

    /**
     * isFormat only decides whether a successful read also shows the format-success toast; both
     * failure callbacks fall back to the no-card layout, skipped once the bound views are cleared.
     */
    private void getSDCardInfo(final boolean isFormat) {
        if (currCam == null) return;
        showProgress();
        _fosSDKMethod.getDeviceState(currCam, new CameraCallback() {
            @Override
            public void onError(Object sender, int errorCode) {
                hideProgress("");
                if (ll_sdcard_setting != null) {
                    ll_sdcard_setting.setVisibility(View.GONE);
                    ll_sdcard_setting_no_sdcard.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                hideProgress("");
                DevState deviceState = (DevState) obj;
                loadSDCardInfoView(deviceState);
                if (isFormat) {
                    ToastUtil.showCenterToast(R.string.sdcard_setting_formatting_succ);
                }
            }

            @Override
            public void onFailure() {
                hideProgress("");
                if (ll_sdcard_setting != null) {
                    ll_sdcard_setting.setVisibility(View.GONE);
                    ll_sdcard_setting_no_sdcard.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    int failNum = 0;

    /**
     * Swallows the first Back press (repeat count 0) so the abnormal-card dialog can only close
     * through its button; repeated key events return false and pass on.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Shown on every state load that reports an abnormal card, so repeated refreshes can stack
     * several of these dialogs.
     */
    private void sdCardAbnormalDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView tv_cancel = dialog.findViewById(R.id.delete_cancel);
        TextView tv_ok = dialog.findViewById(R.id.delete_ok);
        TextView tv_title = dialog.findViewById(R.id.tv_delete_title);
        tv_cancel.setVisibility(View.GONE);
        dialog.setOnKeyListener(keylistener);
        dialog.setCancelable(false);
        tv_ok.setText(R.string.confirm);
        tv_title.setText(R.string.sd_card_info_status_abnormal);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The global flag is cleared only when the user confirms this dialog.
                ActivityStack.showSdCardAbnormal = false;
                dialog.dismiss();
            }
        });
    }

    private void loadSDCardInfoView(DevState mDevState) {
        if (mDevState == null) {
            return;
        }
        // sdState 0 shows the no-card layout and reports status 0 with zero free and used sizes,
        // then stops before any size parsing.
        if (mDevState.sdState == 0) {//没有SD卡信息
            ll_sdcard_setting.setVisibility(View.GONE);
            ll_sdcard_setting_no_sdcard.setVisibility(View.VISIBLE);
            if (currCam != null) {
                SdCardStatusRequest sdCardStatus = new SdCardStatusRequest(currCam.getMacAddr(), 0, 0L, 0L);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(null, sdCardStatus).build());
            }
            return;
        }
        ll_sdcard_setting.setVisibility(View.VISIBLE);
        ll_sdcard_setting_no_sdcard.setVisibility(View.GONE);
        if (currCam != null) {
            Logger2.debug("", "loadSDCardInfoView CommonUtils.isSupportSDAvailable=" + CommonUtils.isSupportSDAvailable(currCam));
            ll_sdcard_status.setVisibility(CommonUtils.isSupportSDAvailable(currCam) ? View.VISIBLE : View.GONE);
        }
        // Status 0 counts as abnormal only for cameras that support the availability check; others
        // always show the good status text.
        if (mDevState.status == 0 && CommonUtils.isSupportSDAvailable(currCam)) {
            sdCardAbnormalDialog();
        }
        int sdStatus = mDevState.status == 0 && CommonUtils.isSupportSDAvailable(currCam) ? R.string.sdcard_setting_status_abnormal : R.string.sdcard_setting_status_good;
        tv_sd_card_status.setText(sdStatus);
        // Missing size strings stop here, leaving the status text set but the storage views
        // untouched; Long.parseLong below throws NumberFormatException for non-numeric text.
        if (TextUtils.isEmpty(mDevState.sdFreeSpace) || TextUtils.isEmpty(mDevState.sdTotalSpace)) {
            return;
        }
        String strSdAvailable;
        long sdFreeSpace = Long.parseLong(mDevState.sdFreeSpace);
        long sdTotalSpace = Long.parseLong(mDevState.sdTotalSpace);

        // Returning keeps a zero total out of the percentage division.
        if (0 == sdTotalSpace) {
            return;
        }
        // Below 1 GiB the free space is shown in M, otherwise in G: 536,870,912 bytes gives 512.0M
        // and 3,221,225,472 gives 3.0G. The total is always in G, so 31,914,983,424 gives 29.7G.
        if (sdFreeSpace < 1024 * 1024 * 1024) {// G
            String unit = "M";
            String format = String.format(Locale.US, "%.1f", (float) (sdFreeSpace / (1024 * 1024.0)));
            strSdAvailable = getString(R.string.sdcard_setting_storage_available) + format + unit;
        } else {
            String unit = "G";
            String format = String.format(Locale.US, "%.1f", (float) (sdFreeSpace / (1024 * 1024 * 1024.0)));
            strSdAvailable = getString(R.string.sdcard_setting_storage_available) + format + unit;
        }
        String totalFormat = String.format(Locale.US, "%.1f", (float) (sdTotalSpace / (1024 * 1024 * 1024.0)));
        String strSdTotal = getString(R.string.sdcard_setting_storage_total) + totalFormat + "G";

        // Free percentage rounded down, with the bar showing the used share: 3,300,000,000 free of
        // 32,212,254,720 is 10.24, so remaining is 10 and the bar is set to 90.
        double value = (sdFreeSpace / (double) sdTotalSpace * 100.0);
        int remaining = (int) Math.floor(value);

        pb_sdcard_storage.setProgress(100 - remaining);
        tv_sdcard_storage_total.setText(strSdTotal);
        tv_sdcard_storage_available.setText(strSdAvailable);
        String strRemaining = getString(R.string.sdcard_setting_storage_remaining) + remaining + "%";
        tv_sdcard_storage_remaining.setText(strRemaining);

        if (currCam != null) {
            // Reports status 1 with free and used bytes, each clamped to at least 0 in case free
            // exceeds total.
            SdCardStatusRequest sdCardStatus = new SdCardStatusRequest(currCam.getMacAddr(), 1, sdFreeSpace > 0 ? sdFreeSpace : 0, (sdTotalSpace - sdFreeSpace) > 0 ? (sdTotalSpace - sdFreeSpace) : 0);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(null, sdCardStatus).build());
        }
    }

    @Override
    public void onBackPressedCompat() {
        if (isFormatDisk) {
            // 设备是否已经格式化，需要通知上一个页面
            Intent data = new Intent();
            setResult(SD_CARD_RESULT_INFO_CODE, data);
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }

        super.onBackPressedCompat();
    }

    private long progress_receive_time;
    /**
     * Runs every 10 s while a deferred format is pending; once three minutes pass without a parsed
     * message it sends the timeout message and stops reposting.
     */
    private Runnable queryCallbackIsNormal = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - progress_receive_time > 3 * 60 * 1000) {
                eventMsgHandler.sendEmptyMessage(RECEIVE_TIME_OUT);
                return;
            }
            eventMsgHandler.postDelayed(queryCallbackIsNormal, 10 * 1000);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        if (eventMessageRunnable != null) {
            eventMessageRunnable.stop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static with a WeakReference so queued messages do not keep a finished activity reachable;
     * the timeout case checks for a cleared reference before using it.
     */
    private static class FormatResultHandler extends Handler {
        WeakReference activityRef;

        FormatResultHandler(SDCardInfoActivity sdCardInfoActivity) {
            activityRef = new WeakReference<>(sdCardInfoActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // msg.obj carries the event's JSON text, read for a formatResult field.
                case 42063:
                    SDCardInfoActivity activity = (SDCardInfoActivity) activityRef.get();
                    String data = (String) msg.obj;
                    parseFormatResult(data, activity);
                    break;
                // The failure toast is shown even when the activity is gone; progress and the
                // reader are only touched if it is still alive.
                case RECEIVE_TIME_OUT:
                    SDCardInfoActivity timeoutActivity = (SDCardInfoActivity) activityRef.get();
                    if (timeoutActivity != null) {
                        timeoutActivity.hideProgress("");
                        timeoutActivity.eventMessageRunnable.stop();
                    }
                    ToastUtil.showCenterToast(R.string.sdcard_setting_formatting_failed);
                    break;
                default:
            }
        }

        /**
         * Empty text is ignored. Any non-empty message resets the three-minute window before
         * parsing, a missing formatResult is read as -1 and treated as failure, and malformed JSON
         * is only printed, leaving the poll to time out.
         */
        private void parseFormatResult(String result, SDCardInfoActivity activity) {
            if (TextUtils.isEmpty(result)) return;
            activity.progress_receive_time = System.currentTimeMillis();
            try {
                JSONObject jsonObject = new JSONObject(result);
                int formatResult = !jsonObject.isNull("formatResult") ? jsonObject.getInt("formatResult") : -1;
                // 0 means success: after 5 s the state is re-read with the success toast, then the
                // reader and the poll stop. Any other value stops them at once and shows the
                // failure toast.
                if (formatResult == 0) {
                    activity.isFormatDisk = true;
                    activity.mainThread.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the static camera field directly, since this nested class
                            // holds no camera of its own.
                            currCam.setDeviceState(null);
                            activity.getSDCardInfo(true);
                            activity.eventMessageRunnable.stop();
                            activity.eventMsgHandler.removeCallbacks(activity.queryCallbackIsNormal);
                        }
                    }, 5000);
                } else {
                    activity.hideProgress("");
                    activity.eventMessageRunnable.stop();
                    activity.eventMsgHandler.removeCallbacks(activity.queryCallbackIsNormal);
                    ToastUtil.showCenterToast(R.string.sdcard_setting_formatting_failed);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Does nothing for cameras without heartbeat-interval support; the SDK's answer is ignored in
     * every callback.
     */
    private void setHeartBeatMaxInterval(int num) {
        if (CommonUtils.supportsHeartBeatInterval(currCam)) {
            _fosSDKMethod.setHeartBeatMaxInterval(currCam, num, new CameraCallback() {
                @Override
                public void onError(Object sender, int errorCode) {

                }

                @Override
                public void onSuccess(Object obj) {

                }

                @Override
                public void onFailure() {

                }
            });
        }
    }
}
