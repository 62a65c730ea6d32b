package com.zendevo.zendevo.module.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.base.UiHandler;
import com.zendevo.zendevo.common.userwidget.AnchorPopupAnimator;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.live.presenter.LiveVideoPresentor;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.alert.CustomAIDetectionActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ivyiot.IvySmart.R;
import countdown.CountdownListener;
import countdown.CountdownTimerManager;
import app.dialog.CustomDialog;
import app.dialog.Subscription4gDialog;
import event.EventMessageRunnable;
import liveview.LiveVideoView;
import log.Logger2;
import prefs.AppSettings;
import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.DisplayUtils;

/**
 * Live view screen that shows a camera stream, handles stream definition switching, the low-power
 * sleep countdown, firmware upgrade prompts and connection failure states.
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, CalendarCard.CalendarListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {
    Subscription4gDialog device4gSubscriptionExpiresDialog;
    private EventMessageRunnable eventMessageRunnable;

    @BindView
    ImageButton ib_full_screen_return;

    @BindView
    ImageView imgv_conn_fail;

    @BindView
    ImageView imgv_loading;

    @BindView
    ImageView iv_camera_frame_bottom;

    @BindView
    ImageView iv_camera_frame_top;

    @BindView
    LinearLayout ll_alexa_wake_up;

    @BindView
    LinearLayout ll_full_screen_func_menu;

    @BindView
    RelativeLayout rl_live_video_oper_layout;

    @BindView
    RelativeLayout rl_lowPower_countdown;

    @BindView
    TextView tv_connect_error_describe;

    @BindView
    TextView tv_hdsd;

    @BindView
    View tv_live_video_smart_detect;

    @BindView
    TextView tv_time_countdown;

    @BindView
    TextView uv_connecting_describe;
    private Handler playHandler = new Handler();
    private String[] hdsdValueitems = null;
    private boolean is_run = false;
    /**
     * Read from the countdown callback so that a countdown ending while the screen is paused does
     * not put the camera to sleep.
     */
    public boolean isOnPaused = false;
    private boolean isFullScreen = false;
    private LiveVideoPresentor liveVideoPresentor;
    private Camera play_camera;
    /**
     * Compared against 2 in showConnFailView when choosing the failure text and icon.
     */
    private int connect_fail_time = 0;
    private CustomDialog mForceUpgradeDia;
    private CustomDialog mConformDia;
    private AnchorPopupAnimator popupAnimator;
    Runnable wifiLinkQuality;

    /**
     * Does nothing unless the screen is running, not finishing and has a camera, so the dialog is
     * never attached to a dying window. Reuses the SD card reminder layout and relabels its title
     * and action button for the reboot prompt.
     */
    private void showBlackFrameRebootDialog() {
        if (this.is_run && !isFinishing() && this.play_camera != null) {
            final Dialog dialog = new Dialog(this, R.style.myDialog);
            dialog.setContentView(R.layout.dialog_sd_card_abnormal_remind);
            dialog.show();
            TextView tv_i_know = (TextView) dialog.findViewById(R.id.tv_i_know);
            TextView rebootNowTv = (TextView) dialog.findViewById(R.id.sdcard_setting_format);
            TextView tv_title = (TextView) dialog.findViewById(R.id.tv_dialog_title);
            rebootNowTv.setText(R.string.s_restart_now);
            tv_title.setText(R.string.live_video_black_screen_reboot_tip);
            rebootNowTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    BinocularLiveVideoActivity.this.rebootDeviceForBlackFrame();
                }
            });
            tv_i_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Built once and reused, so the listeners are bound only once. The dialog cannot be cancelled,
     * so the user must choose: "no" closes the live screen and "yes" goes to the upgrade screen.
     */
    private void showCancelUpgradeConfirmDia() {
        if (this.mConformDia == null) {
            // Width is 320dp converted by screen density. For example, a density of 3.0 gives
            // 960px. -2 keeps the height as wrap content.
            CustomDialog confirmDialog = new CustomDialog.Builder(this).setLayout(R.layout.dialog_cancel_firmware_upgrade).setSize((int) (getResources().getDisplayMetrics().density*(float) 320), -2).setCancelable(false).build();
            this.mConformDia = confirmDialog;
            confirmDialog.setOnViewClickListener(R.id.tv_upgrade_cancel_no, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BinocularLiveVideoActivity.this.mConformDia.dismiss();
                    BinocularLiveVideoActivity.this.finish();
                }
            });
            this.mConformDia.setOnViewClickListener(R.id.tv_upgrade_cancel_yes, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BinocularLiveVideoActivity.this.mConformDia.dismiss();
                    BinocularLiveVideoActivity.this.performLaunchUpgradeActivity();
                }
            });
        }
        if (!this.mConformDia.isShowing()) {
            this.mConformDia.show();
        }
    }

    /**
     * In the non-full-screen notch layout, margins are half the notch sizes. For example, a
     * norchHeight of 60 gives a right margin of 30dp on the menu. Gravity 21 is right plus
     * vertically centred.
     */
    private void setFullScreenNorchParams(boolean full_screen) {
        // Screens with a notch need the menu and return button moved clear of the cutout
        if (CommonUtils.hasNotch( this)) {
            if (full_screen) {
                CommonUtils.showSystemUI( this, true);
                FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(-2, -2);
                viewParams.rightMargin = (int) ConvertUtils.dpToPx(15, this);
                viewParams.gravity = 21;
                this.ll_full_screen_func_menu.setLayoutParams(viewParams);
                FrameLayout.LayoutParams returnViewParams = new FrameLayout.LayoutParams(-2, -2);
                returnViewParams.rightMargin = (int) ConvertUtils.dpToPx(10, this);
                returnViewParams.topMargin = (int) ConvertUtils.dpToPx(10, this);
                this.ib_full_screen_return.setLayoutParams(returnViewParams);
                return;
            }
            CommonUtils.hideSystemUI( this);
            Logger2.debug("", "当前的分辨率 Global.norchHeight：" + ActivityStack.norchHeight);
            Logger2.debug("", "当前的分辨率 Global.norchTop：" + ActivityStack.norchTop);
            FrameLayout.LayoutParams viewParams2 = new FrameLayout.LayoutParams(-2, -2);
            viewParams2.rightMargin = (int) ConvertUtils.dpToPx(ActivityStack.norchHeight / 2, this);
            viewParams2.gravity = 21;
            this.ll_full_screen_func_menu.setLayoutParams(viewParams2);
            FrameLayout.LayoutParams returnViewParams2 = new FrameLayout.LayoutParams(-2, -2);
            returnViewParams2.leftMargin = (int) ConvertUtils.dpToPx(ActivityStack.norchTop / 2, this);
            returnViewParams2.topMargin = (int) ConvertUtils.dpToPx(20, this);
            this.ib_full_screen_return.setLayoutParams(returnViewParams2);
            return;
        }
        // Without a notch, only system UI visibility changes and the layout params stay as they
        // are.
        if (full_screen) {
            CommonUtils.showSystemUI( this, true);
        } else {
            CommonUtils.hideSystemUI( this);
        }
    }

    /**
     * Switches the video area to the failure state: hides loading, the wake-up view and the camera
     * frames, stops the sleep countdown, and shows the error icon and text.
     */
    private void showConnFailView(int resId) {
        ImageView imageView = this.imgv_loading;
        if (imageView != null) {
            imageView.setVisibility(8);
            this.imgv_loading.clearAnimation();
        }
        LinearLayout linearLayout = this.ll_alexa_wake_up;
        if (linearLayout != null) {
            linearLayout.setVisibility(8);
        }
        stopLiveCountDown();
        TextView textView = this.tv_connect_error_describe;
        if (textView != null) {
            textView.setVisibility(0);
            int failTime = this.connect_fail_time;
            if (failTime >= 2 && TextUtils.isEmpty("7936")) {
                this.tv_connect_error_describe.setText(getString(R.string.live_video_fail_help));
            } else if (R.string.connect_fail_reset_note == resId) {
                this.tv_connect_error_describe.setText(getString(resId));
            } else {
                this.tv_connect_error_describe.setText(getString(resId) + getString(R.string.live_video_connect_try_again));
            }
        }
        TextView textView2 = this.uv_connecting_describe;
        if (textView2 != null) {
            textView2.setVisibility(8);
        }
        ImageView imageView2 = this.iv_camera_frame_bottom;
        if (imageView2 != null) {
            imageView2.setVisibility(8);
        }
        ImageView imageView3 = this.iv_camera_frame_top;
        if (imageView3 != null) {
            imageView3.setVisibility(8);
        }
        ImageView imageView4 = this.imgv_conn_fail;
        if (imageView4 != null) {
            imageView4.setVisibility(0);
            int failTime2 = this.connect_fail_time;
            if (failTime2 >= 2 && TextUtils.isEmpty("7936")) {
                this.imgv_conn_fail.setImageResource(R.drawable.live_faq);
            } else {
                this.imgv_conn_fail.setImageResource(R.drawable.a_sel_live_video_fail);
            }
        }
        // The 4G traffic message also loads the traffic view, after the failure state has been
        // drawn.
        if (resId == R.string.s_4g_traffic_valid_tip) {
            loadTrafficValidView();
        }
    }

    /**
     * Sleeping low-power cameras get no countdown, since they are already asleep.
     */
    private void showCountDownView() {
        Camera camera = this.play_camera;
        if (camera == null) {
            return;
        }
        if (CommonUtils.isLowPowerCamera(camera) && this.play_camera.getAlexaState() == EAlexaState.SLEEP) {
            return;
        }
        CountdownTimerManager.getInstance().start(new CountdownListener() {
            @Override
            public void onFinish(final boolean finished) {
                // Countdown callbacks may arrive off the main thread, so every view change is
                // posted to the UI handler.
                UiHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout relativeLayout = BinocularLiveVideoActivity.this.rl_lowPower_countdown;
                        if (relativeLayout != null) {
                            relativeLayout.setVisibility(8);
                        }
                        // A finished value of true only hides the countdown banner. The camera is
                        // put to sleep only on the other outcome, and only while the screen is not
                        // paused.
                        if (finished) {
                            return;
                        }
                        BinocularLiveVideoActivity binocularLiveVideoActivity = BinocularLiveVideoActivity.this;
                        if (binocularLiveVideoActivity.isOnPaused) {
                            return;
                        }
                        // Periodic work is stopped before the stream closes so it does not keep
                        // polling a sleeping camera.
                        if (binocularLiveVideoActivity.eventMessageRunnable != null) {
                            BinocularLiveVideoActivity.this.eventMessageRunnable.stop();
                        }
                        if (BinocularLiveVideoActivity.this.playHandler != null) {
                            BinocularLiveVideoActivity.this.playHandler.removeCallbacks(BinocularLiveVideoActivity.this.wifiLinkQuality);
                        }
                        if (BinocularLiveVideoActivity.this.isFullScreen) {
                            BinocularLiveVideoActivity.this.play_camera.setAlexaState(EAlexaState.SLEEP);
                            BinocularLiveVideoActivity.this.play_camera.setLowPowerSleeping(true);
                            BinocularLiveVideoActivity binocularLiveVideoActivity2 = BinocularLiveVideoActivity.this;
                            binocularLiveVideoActivity2.loadAlexaWakeupView(binocularLiveVideoActivity2.play_camera);
                        } else {
                            BinocularLiveVideoActivity.this.play_camera.setAlexaState(EAlexaState.SLEEP);
                            BinocularLiveVideoActivity.this.play_camera.setLowPowerSleeping(true);
                            BinocularLiveVideoActivity binocularLiveVideoActivity3 = BinocularLiveVideoActivity.this;
                            binocularLiveVideoActivity3.loadAlexaWakeupView(binocularLiveVideoActivity3.play_camera);
                        }
                        // The camera is marked sleeping and the wake-up view is loaded before
                        // closing the stream, so the UI does not show a connection failure.
                        BinocularLiveVideoActivity.this.liveVideoPresentor.closeCameraLive(BinocularLiveVideoActivity.this.play_camera);
                    }
                });
            }

            @Override
            public void onProgress(long elapsed, long total) {
            }

            @Override
            public void onTick(final long seconds) {
                UiHandler.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BinocularLiveVideoActivity.this.tv_time_countdown.setText(String.valueOf(seconds));
                    }
                }, 0L);
            }

            @Override
            public void onStart() {
                UiHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // In full screen the operation bar and the side menu are hidden so they do
                        // not cover the countdown.
                        BinocularLiveVideoActivity.this.rl_lowPower_countdown.setVisibility(0);
                        if (BinocularLiveVideoActivity.this.isFullScreen) {
                            BinocularLiveVideoActivity.this.rl_live_video_oper_layout.setVisibility(8);
                            BinocularLiveVideoActivity.this.ll_full_screen_func_menu.setVisibility(8);
                        }
                    }
                });
            }
        });
    }

    /**
     * Refuses to open when the camera is offline, asleep or has no product info yet, and shows a
     * toast explaining why.
     */
    private void showDefinitionChoosePop() {
        Camera camera = this.play_camera;
        if (camera == null) {
            return;
        }
        if (!camera.isOnline()) {
            ToastUtils.showCenterToast(R.string.live_video_conn_device);
            return;
        }
        if (this.play_camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastUtils.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
            return;
        }
        if (this.play_camera.getProductAllInfo() == null) {
            ToastUtils.showCenterToast(R.string.live_video_conn_device);
            return;
        }
        String[] definitionItems = getDefinitionItems();
        this.hdsdValueitems = definitionItems;
        // The items are stored in hdsdValueitems before this check, so the field is updated even
        // when no menu opens.
        if (this.tv_hdsd == null || definitionItems == null) {
            return;
        }
        // Some cameras toggle between two streams directly instead of offering a list
        boolean directSwitch = CommonUtils.isDualStreamCamera(this.play_camera) && !CommonUtils.supportsMultiDefinition(this.play_camera);
        int currentHDsdLocation = getCurrHDLocation(this.hdsdValueitems, this.tv_hdsd.getText().toString());
        AnalyticsTracker.getInstance().logCameraEvent("swit_clear", null, this.play_camera);
        // On direct-switch cameras a tap toggles between stream 0 and stream 1. An index of 0
        // selects 1, and any other index selects 0. No sheet is shown.
        if (directSwitch) {
            if (currentHDsdLocation == 0) {
                this.liveVideoPresentor.setStreamType(this.play_camera, 1);
            } else {
                this.liveVideoPresentor.setStreamType(this.play_camera, 0);
            }
            this.liveVideoPresentor.stopRecording(this.play_camera.getHandlerNO());
            return;
        }
        BottomSheetDialog bottomsheet_dialog = showBottomDialog(R.layout.dialog_definition_choose_bottom_view);
        RadioButton rb_recent = (RadioButton) bottomsheet_dialog.findViewById(R.id.tv_definition_first);
        RadioButton rb_daily = (RadioButton) bottomsheet_dialog.findViewById(R.id.tv_definition_second);
        RadioButton rb_weekly = (RadioButton) bottomsheet_dialog.findViewById(R.id.tv_definition_third);
        RadioButton rb_monthly = (RadioButton) bottomsheet_dialog.findViewById(R.id.tv_definition_four);
        CardView cvStreamTypeSwitching = (CardView) bottomsheet_dialog.findViewById(R.id.card_view_definition);
        // Closing the sheet in full screen restores the full-screen window flags (clear 2048, set
        // 1024) and hides system UI again, since the sheet can bring them back.
        bottomsheet_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!BinocularLiveVideoActivity.this.isFullScreen) {
                    return;
                }
                BinocularLiveVideoActivity.this.getWindow().clearFlags(2048);
                BinocularLiveVideoActivity.this.getWindow().setFlags(1024, 1024);
                CommonUtils.hideSystemUI( BinocularLiveVideoActivity.this);
            }
        });
        if (this.isFullScreen) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
            // Full screen uses a fixed 345dp card centred with gravity 17 instead of the full
            // sheet width.
            layoutParams.width = DisplayUtils.dpToPx(345.0f);
            layoutParams.height = -2;
            layoutParams.gravity = 17;
            cvStreamTypeSwitching.setLayoutParams(layoutParams);
        }
        rb_recent.setOnClickListener(this);
        rb_daily.setOnClickListener(this);
        rb_weekly.setOnClickListener(this);
        // Assumes at least three items. A fourth button is shown only when exactly four items
        // exist.
        rb_recent.setText(this.hdsdValueitems[0]);
        rb_daily.setText(this.hdsdValueitems[1]);
        rb_weekly.setText(this.hdsdValueitems[2]);
        String[] strArr = this.hdsdValueitems;
        if (strArr.length == 4) {
            rb_monthly.setOnClickListener(this);
            rb_monthly.setVisibility(View.VISIBLE);
            rb_monthly.setText(this.hdsdValueitems[3]);
        }
        // Checks the button that matches the label currently shown. An index outside 0 to 3 leaves
        // none checked.
        if (currentHDsdLocation == 0) {
            rb_recent.setChecked(true);
        } else if (1 == currentHDsdLocation) {
            rb_daily.setChecked(true);
        } else if (2 == currentHDsdLocation) {
            rb_weekly.setChecked(true);
        } else if (3 == currentHDsdLocation) {
            rb_monthly.setChecked(true);
        }
    }

    /**
     * One-time hint for the custom AI label. It is shown only when the feature flag is on, the IP
     * country is "US", the camera is not shared, the per-MAC first-click flag is still set, and
     * the 4G subscription dialog is not on screen.
     */
    private void showFirstCustomAIPop() {
        Camera camera = this.play_camera;
        if (camera == null) {
            return;
        }
        if (ActivityStack.customAIEnabled && "US".equals(Account.getInstance().getIpCountry())) {
            if (ESharedType.SHARED == this.play_camera.getShareType()) {
                return;
            }
            final AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
            if (appSettings.isFirstClickNewLabelLiveVideo(this.play_camera.getMacAddr())) {
                Subscription4gDialog subscription4gDialog = this.device4gSubscriptionExpiresDialog;
                if (subscription4gDialog != null && subscription4gDialog.isShowing()) {
                    return;
                }
                // The popup and its listener are built once. They capture this appSettings
                // instance and read play_camera when they fire.
                if (this.popupAnimator == null) {
                    AnchorPopupAnimator popupWindow2 = AnchorPopupAnimator.create( this).setAnchorView(this.tv_live_video_smart_detect).setLayout(R.layout.specific_location_popupwin).setGravity(AnchorPopupAnimator.PopupGravity.CENTER).setAnimDuration(500L);
                    this.popupAnimator = popupWindow2;
                    popupWindow2.setOnPopupListener(new AnchorPopupAnimator.PopupListener() {
                        @Override
                        public void onClose() {
                            // Closing and confirming both clear the per-MAC flag, so the hint
                            // appears only once per camera.
                            appSettings.setFirstClickNewLabelLiveVideo(BinocularLiveVideoActivity.this.play_camera.getMacAddr(), false);
                            BinocularLiveVideoActivity.this.popupAnimator.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            BinocularLiveVideoActivity.this.popupAnimator.dismiss();
                            appSettings.setFirstClickNewLabelLiveVideo(BinocularLiveVideoActivity.this.play_camera.getMacAddr(), false);
                            // Navigation waits 800ms, which lets the 500ms popup animation finish
                            // first.
                            BinocularLiveVideoActivity.this.tv_live_video_smart_detect.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    new AppSettings(ZendevoApplication.getInstance()).setBooleanValue("sp_is_custom_ai_label", true);
                                    AnalyticsTracker.getInstance().logCameraEvent("live_intellig_detection", null, BinocularLiveVideoActivity.this.play_camera);
                                    // With custom AI enabled, the camera is put in the global
                                    // cache for the detection screen. Otherwise a web page for the
                                    // camera's MAC is opened.
                                    if (BinocularLiveVideoActivity.this.play_camera.isEnableCustomAI()) {
                                        AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det", null, BinocularLiveVideoActivity.this.play_camera);
                                        new AppSettings(ZendevoApplication.getInstance()).setFirstClickNewLabelAlarmSetting(BinocularLiveVideoActivity.this.play_camera.getMacAddr(), true);
                                        ZendevoApplication.getInstance().putCache("global_current_camera", BinocularLiveVideoActivity.this.play_camera);
                                        ActivityNavigator.launch(BinocularLiveVideoActivity.this, CustomAIDetectionActivity.class, false);
                                        return;
                                    }
                                    String url = CommonUtils.getCustomAIServiceUrl(BinocularLiveVideoActivity.this.play_camera.getMacAddr());
                                    Intent intent = new Intent();
                                    intent.setClass( BinocularLiveVideoActivity.this, ThirdWebActivity.class);
                                    intent.putExtra("redirectUrl", url);
                                    BinocularLiveVideoActivity.this.startActivity(intent);
                                }
                            }, 800L);
                        }
                    });
                }
                this.popupAnimator.show();
            }
        }
    }

    /**
     * The description is applied only when the dialog is built. Both buttons null the field, so
     * the next call builds a new dialog with fresh text.
     */
    private void showForceUpgradeDia(String desc) {
        if (this.mForceUpgradeDia == null) {
            CustomDialog upgradeDialog = new CustomDialog.Builder(this).setLayout(R.layout.dialog_force_firmware_upgrade).setSize((int) (getResources().getDisplayMetrics().density*(float) 320), -2).setText(R.id.tv_force_upgrade_dia_desc, desc).setCancelable(false).build();
            this.mForceUpgradeDia = upgradeDialog;
            upgradeDialog.setOnViewClickListener(R.id.tv_force_upgrade_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BinocularLiveVideoActivity.this.mForceUpgradeDia.dismiss();
                    BinocularLiveVideoActivity.this.mForceUpgradeDia = null;
                    // Cancelling a forced upgrade does not just close. It asks for confirmation,
                    // which either leaves the screen or starts the upgrade.
                    BinocularLiveVideoActivity.this.showCancelUpgradeConfirmDia();
                }
            });
            this.mForceUpgradeDia.setOnViewClickListener(R.id.tv_force_upgrade_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BinocularLiveVideoActivity.this.mForceUpgradeDia.dismiss();
                    BinocularLiveVideoActivity.this.mForceUpgradeDia = null;
                    BinocularLiveVideoActivity.this.performLaunchUpgradeActivity();
                }
            });
        }
        if (!this.mForceUpgradeDia.isShowing()) {
            this.mForceUpgradeDia.show();
        }
    }
}
