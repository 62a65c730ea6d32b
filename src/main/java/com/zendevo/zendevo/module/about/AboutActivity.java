/*
 * Shows the settings screen and keeps each control in step with stored preferences, the shared
 * Account object and server-side values. After create binds the views, initControl fills the
 * controls that are set once and starts the do-not-disturb fetch, while initViewData refreshes the
 * unlock and hardware-decode toggles and runs again on every onResume. Clicks go through onClick,
 * which writes local toggles straight to AppSettings. Network-backed toggles keep the user's flip
 * and revert it if the request fails. The isRun flag, mUserDisturbTimeInfo and the fingerprint
 * helper are shared between the lifecycle callbacks, the click handler and the async responses.
 */
package com.zendevo.zendevo.module.about;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.OptionPopupWindow;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.UserDisturbTimeInfo;
import com.zendevo.zendevo.module.main.AlarmMessageFragment;
import com.zendevo.zendevo.module.main.LegalActivity;
import com.zendevo.zendevo.module.main.ModifyAccountInfoActivity;
import com.zendevo.zendevo.module.security.GestureLockSetActivity;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.ivyiot.IvySmart.R;

import java.util.Locale;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import util.ConsentManager;

import fingerprint.FingerprintCallbacks;
import fingerprint.FingerprintHelper;

import request.AppVersionRequest;
import request.DisablePromotionAdRequest;
import request.PushPromotionShowRequest;
import request.PushPromotionSwitchRequest;
import request.ReportDisturbRequest;
import request.SubscribeEdmRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import log.Logger2;

import prefs.AppSettings;

import download.DownloadManager;

import ipc.IpcClientManager;

import event.EventBus;

/**
 * <p>
 * Description：关于页面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the disturb-time editor; onActivityResult matches on it to read the edited
     * settings back.
     */
    private static final int REPORT_DISTURB_TIME = 1001;
    /**
     * Server value meaning "on" for the promotion switch; a response is read as on only when it
     * equals this, and 0 is sent to turn it off.
     */
    private static final int SWITCH_ON = 1;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.tb_wifi_connect)
    ToggleButton wifiToogleBtn;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tb_mail_subs)
    ToggleButton mTb_mail_subs;
    @BindView(R.id.rl_mail_subs)
    RelativeLayout mRl_mail_subs;
    @BindView(R.id.tb_gesture_switch)
    ToggleButton tb_gesture_switch;
    @BindView(R.id.rl_gesture_setting)
    RelativeLayout rl_gesture_setting;
    @BindView(R.id.rl_new_funtion)
    View rl_new_funtion;
    @BindView(R.id.rl_disturb_time)
    View rl_disturb_time;
    @BindView(R.id.rl_sign_gesture_switch)
    RelativeLayout rl_sign_gesture_switch;
    @BindView(R.id.rl_about)
    View rl_about;
    @BindView(R.id.rl_eu_privacy_setting)
    View rl_eu_privacy_setting;
    @BindView(R.id.rl_sign_fingerprint_switch)
    View rl_sign_fingerprint_switch;
    @BindView(R.id.tb_fingerprint_switch)
    ToggleButton tb_fingerprint_switch;
    @BindView(R.id.tb_push_promotion)
    ToggleButton tb_push_promotion;
    @BindView(R.id.rl_push_promotion)
    RelativeLayout rl_push_promotion;
    @BindView(R.id.tb_open_hard_decode_switch)
    ToggleButton tb_open_hard_decode_switch;
    @BindView(R.id.img_updates_reddot)
    ImageView img_updates_reddot;
    @BindView(R.id.tv_setting_diturb_status)
    TextView mDisturbStatus;
    /**
     * Rebuilt on each initViewData pass, but only when the login is not a new third-party one;
     * otherwise it stays null and the fingerprint toggle click does nothing.
     */
    private FingerprintHelper mFingerprintIdentify;
    /**
     * True when the stored unlock username equals the current account's username; it is only
     * reassigned when that username is non-empty, so an empty username keeps the previous value.
     */
    private boolean isEnableUnlock = false;
    /**
     * Cleared in onPause and set in onResume; the consent form is only shown while it is true.
     */
    private boolean isRun = true;
    /**
     * Created on first need and reused for later prompts; destroy dismisses it.
     */
    private Dialog fingerprintNotRegisterDialog;
    /**
     * Latest do-not-disturb settings, from the server fetch or from the editor's result; null
     * until one arrives, and the editor is then opened without an extra.
     */
    private UserDisturbTimeInfo mUserDisturbTimeInfo;

    /**
     * Options for the date format picker; the picked index is stored as the date format mode, so
     * this order defines what each stored mode means, and index 0 is the default.
     */
    String[] date_format_array = new String[]
            {"YYYY/MM/DD", "DD/MM/YYYY", "MM/DD/YYYY"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        // Layout and binding must come first, because initControl and initViewData read the bound
        // fields.
        setContentView(R.layout.about);
        ButterKnife.bind(AboutActivity.this);
        initControl();
        initViewData();
        // An empty cached build version means no version info is loaded yet, so it is fetched and
        // the red dot is set on the response; otherwise the dot is decided at once.
        if (TextUtils.isEmpty(ActivityStack.updateInfo.get_buildVersion())) {
            getAppVersionFromCloud();
        } else {
            img_updates_reddot.setVisibility(CommonUtils.hasNewVersion() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void destroy() {
        // Dismissing here keeps the prompt's window from outliving the activity.
        if (fingerprintNotRegisterDialog != null) {
            fingerprintNotRegisterDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRun = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRun = true;
        // Re-reads the unlock and decode settings so that changes made in screens opened from
        // here, such as gesture lock setup, show up on return.
        initViewData();
    }

    // 管理子界面的控件
    public void initControl() {
        navigate_title.setText(R.string.slide_setting);
        btn_navigate_right.setVisibility(View.GONE);
        TextView tv_currversion = findViewById(R.id.tv_currversion);
        tv_currversion.setText("V4.8.13");
        // The toggle mirrors the in-memory flag, which the click handler keeps equal to the stored
        // setting.
        wifiToogleBtn.setChecked(ActivityStack.wifiOnly);

        // The subscription row is only made visible, and its toggle seeded from the Account, when
        // subscription is supported; otherwise it keeps its layout visibility.
        if (CommonUtils.isSubscribeSupported()) {
            mRl_mail_subs.setVisibility(View.VISIBLE);
            mTb_mail_subs.setChecked(Account.getInstance().isSubscribeEdm());
        }

        // Runs once per creation; the status label is filled in asynchronously when the response
        // arrives.
        getReportDisturbTime();

        rl_new_funtion.setVisibility(View.VISIBLE);
        if (rl_new_funtion.getVisibility() != View.VISIBLE) {
            rl_about.setBackgroundResource(R.drawable.shape_mine_item_bg1);
        }

    }

    /**
     * Loads the do-not-disturb settings. On a non-null result it stores them and shows On or Off,
     * with the selected state mirroring the flag for styling. A failure leaves the label
     * unchanged.
     */
    private void getReportDisturbTime() {
        ReportDisturbRequest reportDisturbRequest = new ReportDisturbRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object content) {
                if (content != null) {
                    if (mDisturbStatus != null) {
                        mUserDisturbTimeInfo = (UserDisturbTimeInfo) content;
                        mDisturbStatus.setText(mUserDisturbTimeInfo.isOpen ? R.string.settings_on : R.string.settings_off);
                        mDisturbStatus.setSelected(mUserDisturbTimeInfo.isOpen);
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
            }
        }, reportDisturbRequest).build());
    }

    private void getPushPromotionSwitch() {
        PushPromotionSwitchRequest pushPromotionRequest = new PushPromotionSwitchRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object content) {
                if (content != null && tb_push_promotion != null) {
                    int isOn = (Integer) content;
                    tb_push_promotion.setChecked(isOn == SWITCH_ON);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                tb_push_promotion.setChecked(false);
            }
        }, pushPromotionRequest).build());
    }

    private void getPushPromotionSwitchShow() {
        PushPromotionShowRequest pushPromotionShowRequest = new PushPromotionShowRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object content) {
                boolean show = (Boolean) content;
                if (rl_push_promotion != null) {
                    rl_push_promotion.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                //do nothing
            }
        }, pushPromotionShowRequest).build());
    }

    /**
     * Called after the user has already flipped the toggle. A success records 1 or 0 on the
     * Account. A failure flips the toggle back to the opposite of isOn, so turning it on and
     * failing leaves it off. The progress indicator is hidden in both callbacks.
     */
    private void setPushPromotionSwitch(boolean isOn) {
        showProgress();
        // The boolean is sent as SWITCH_ON or 0, the same encoding the read side compares against.
        DisablePromotionAdRequest disablePromotionAdRequest = new DisablePromotionAdRequest(isOn ? SWITCH_ON : 0);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object content) {
                hideProgress("");
                Account account = Account.getInstance();
                if (account != null) {
                    account.setDisable_promotion_ad(isOn ? SWITCH_ON : 0);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                if (mTb_mail_subs != null) {
                    tb_push_promotion.setChecked(!isOn);
                }
                hideProgress("");
            }
        }, disablePromotionAdRequest).build());
    }

    // 子界面控件的监听
    @Override
    @OnClick
    public void onClick(View view) {
        // Rapid repeat clicks are dropped before any handling.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_zendevo_account:
                ActivityNavigator.startActivity(this, ModifyAccountInfoActivity.class, false);
                break;
            case R.id.rl_list_set:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_dso", null, null);
                ActivityNavigator.startActivity(this, ListSettingActivity.class, false);
                break;
            case R.id.rl_push_message:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_infor", null, null);
                ActivityNavigator.startActivity(this, GeneralActivity.class, false);
                break;
            case R.id.rl_about:
                ActivityNavigator.startActivity(this, AboutVersionActivity.class, false);
                break;
            case R.id.rl_gesture_setting:
                ActivityNavigator.startActivity(this, GestureLockSetActivity.class, false);
                break;
            // Turning the switch on opens gesture setup instead of enabling unlock directly.
            // Turning it off clears the stored unlock user (an empty string means no user) and the
            // Account flag. In both cases the setup row follows the toggle.
            case R.id.tb_gesture_switch:
                if (tb_gesture_switch.isChecked()) {
                    ActivityNavigator.startActivity(this, GestureLockSetActivity.class, false);
                } else {
                    new AppSettings(this).setEnableUnlockUser("");
                    Account.getInstance().setEnableUnlock(false);
                }
                rl_gesture_setting.setVisibility(tb_gesture_switch.isChecked() ? View.VISIBLE : View.GONE);
                break;
            case R.id.tb_fingerprint_switch:
                // When fingerprints are enrolled, the stored unlock user becomes the current
                // username (on) or an empty string (off). With none enrolled, the toggle is forced
                // off, a prompt is shown, and unlock is cleared in both places.
                if (mFingerprintIdentify != null) {
                    if (mFingerprintIdentify.isFingerprintRegistered()) {
                        new AppSettings(this).setEnableUnlockUser(tb_fingerprint_switch.isChecked() ? Account.getInstance().getUserName() : "");
                        Account.getInstance().setEnableUnlock(tb_fingerprint_switch.isChecked());
                        AnalyticsTracker.getInstance().logCameraEvent(tb_fingerprint_switch.isChecked() ? "A_set_Finrlog_on" : "A_set_Finrlog_off", null, null);
                    } else {
                        tb_fingerprint_switch.setChecked(false);
                        fingerprintNotRegisterDialog();
                        new AppSettings(this).setEnableUnlockUser("");
                        Account.getInstance().setEnableUnlock(false);
                    }
                }
                break;
            case R.id.new_funtion:
                ActivityNavigator.startActivity(this, LegalActivity.class, false);
                break;
            case R.id.rl_rate_app:
                doRateApp();
                break;
            case R.id.tb_wifi_connect:
                // The stored setting and the in-memory flag are updated together, so this session
                // and later launches agree.
                new AppSettings(AboutActivity.this).setWifiOnly(wifiToogleBtn.isChecked());
                ActivityStack.wifiOnly = (wifiToogleBtn.isChecked());
                break;
            case R.id.tb_mail_subs:
                // The toggle's new state is sent to the server; doSubscription reverts the toggle
                // if the request fails.
                boolean isSubscribe = mTb_mail_subs.isChecked();
                AnalyticsTracker.getInstance().logCameraEvent(mTb_mail_subs.isChecked() ? "A_set_email_on" : "A_set_email_off", null, null);
                doSubscription(isSubscribe, Account.getInstance().getUserName());
                break;
            case R.id.tb_push_promotion:
                AnalyticsTracker.getInstance().logCameraEvent(tb_push_promotion.isChecked() ? "A_set_Blockoff_on" : "A_set_Blockoff_off", null, null);
                setPushPromotionSwitch(tb_push_promotion.isChecked());
                break;
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.ly_sign_out:
                signOut();
                break;
            case R.id.rl_eu_privacy_setting:
                // The form is only shown while the activity is resumed; a dismissal error is only
                // logged.
                if(isRun){
                    ConsentManager.getInstance(this).show(this, new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(FormError formError) {
                            if(formError != null){
                                Logger2.error("UNAD_SDK","onConsentFormDismissed:" + formError.getMessage());
                            }
                        }
                    });
                }
                break;
            case R.id.tb_open_hard_decode_switch:
                // Stored through the application context; initViewData reads it back to seed the
                // toggle.
                AppSettings setting = new AppSettings(ZendevoApplication.getInstance());
                setting.setOpenHardDecode(tb_open_hard_decode_switch.isChecked());
                break;
            case R.id.rl_disturb_time:
                Intent intent = new Intent(AboutActivity.this, ReportDisturbTimeActivity.class);
                // The current settings are passed only once loaded; the edited copy comes back
                // through onActivityResult under REPORT_DISTURB_TIME.
                if (mUserDisturbTimeInfo != null) {
                    intent.putExtra("extra_disturb_info", mUserDisturbTimeInfo);
                }
                AnalyticsTracker.getInstance().logCameraEvent("A_set_turb", null, null);
                startActivityForResult(intent, REPORT_DISTURB_TIME);
                break;
            case R.id.rl_app_theme:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_the", null, null);
                ActivityNavigator.startActivity(this, AppThemeActivity.class, false);
                break;

            case R.id.rl_app_date_format:
                showDateFormatPopWin(date_format_array, getString(R.string.sync_time_date_format));
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation with the shared confirm layout; "no" only closes the dialog.
     */
    private void signOut() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView btn_no_delete = dialog.findViewById(R.id.delete_cancel);
        TextView btn_ok_delete = dialog.findViewById(R.id.delete_ok);
        TextView title = dialog.findViewById(R.id.tv_delete_title);
        btn_ok_delete.setText(R.string.s_yes);
        btn_no_delete.setText(R.string.s_no);
        title.setText(R.string.s_logout_message);
        //确认注销
        btn_ok_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Teardown runs in a fixed order: stop discovery, set the global sign-out flags,
                // drop the top-activity reference, close device clients, release the event bus and
                // downloads, and cancel pending requests. restartToLogin comes last.
                FosSdkJNI.StopDiscovery();
                Constant.isSignOut = true;
                Constant.needReloadAfterSignOut = true;
                Constant.needResetAfterSignOut = true;
                ActivityStack.topActivity = null;
                IpcClientManager.closeAll();
                // EventBus and FileDownloadManager are touched only when already
                // initialized, so sign-out never creates them just to release them.
                if (EventBus.isRegistered()) {
                    EventBus.getInstance().release();
                }
                if (DownloadManager.isRunning()) {
                    DownloadManager.getInstance().cancelAll();
                }
                // Pending requests filed under these tags are cancelled so that no response for
                // the old session is handled after sign-out.
                RequestManager.getInstance().cancelRequest("getAppVersionEntityTag");
                RequestManager.getInstance().cancelRequest("getUserReadStatusEntityTag");
                RequestManager.getInstance().cancelRequest("checkSupportCrvEntityTag");
                RequestManager.getInstance().cancelRequest("GetBindRelationEntity");
                RequestManager.getInstance().cancelRequest("device_list_get_tag");
                RequestManager.getInstance().cancelRequest(AlarmMessageFragment.GetPushSubscribeStatusTag);
                CommonUtils.restartToLogin(AboutActivity.this, true);

            }
        });
        //否
        btn_no_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * For a new third-party login the whole unlock block is skipped, so those rows keep their
     * layout state. Otherwise the fingerprint row is shown if the helper reports it available, and
     * the gesture row is shown if not. Example: the stored unlock user equals the current
     * username, so isEnableUnlock is true; then either the fingerprint toggle is checked, or the
     * gesture toggle is checked and its setup row shown.
     */
    private void initViewData() {
        boolean isNewThirdAccount = new AppSettings(this).isNewThirdPartyLogin();
        if (!isNewThirdAccount) {
            Account accountSettingEntity = Account.getInstance();
            String currentCloudUsername = accountSettingEntity.getUserName();
            if (!TextUtils.isEmpty(currentCloudUsername)) {
                String enableUnlockUserName = new AppSettings(this).getEnableUnlockUser();
                // An empty stored unlock user matches no non-empty username, so unlock reads as
                // off.
                isEnableUnlock = enableUnlockUserName.equals(currentCloudUsername);
            }

            // Errors from the helper are ignored; only isAvailable and isFingerprintRegistered are
            // used.
            mFingerprintIdentify = new FingerprintHelper(getApplicationContext(), new FingerprintCallbacks.ErrorListener() {
                @Override
                public void onError(Throwable error) {
                }
            });

            boolean isFingerprintAvalable = mFingerprintIdentify.isAvailable();
            if (isFingerprintAvalable) {
                rl_sign_fingerprint_switch.setVisibility(View.VISIBLE);
                tb_fingerprint_switch.setChecked(isEnableUnlock);
                rl_sign_gesture_switch.setVisibility(View.GONE);
            } else {
                rl_sign_fingerprint_switch.setVisibility(View.GONE);
                tb_gesture_switch.setChecked(isEnableUnlock);
                rl_sign_gesture_switch.setVisibility(View.VISIBLE);
                if (isEnableUnlock) {
                    rl_gesture_setting.setVisibility(View.VISIBLE);
                } else {
                    rl_gesture_setting.setVisibility(View.GONE);
                }
            }
        }

        //open or close Hard Decode
        boolean isOpenHardDecode = new AppSettings(this).isOpenHardDecode();
        // Runs for every login type, unlike the unlock block above.
        tb_open_hard_decode_switch.setChecked(isOpenHardDecode);
    }

    /**
     * The Account's subscription flag changes only on success; a failure sets the toggle back to
     * the opposite of the requested state.
     */
    private void doSubscription(final boolean subscribe, String userId) {
        SubscribeEdmRequest subscribeRequest = new SubscribeEdmRequest(subscribe, userId);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object content) {
                if (Account.getInstance() != null) {
                    Account.getInstance().setSubscribeEdm(subscribe);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                if (mTb_mail_subs != null) {
                    mTb_mail_subs.setChecked(!subscribe);
                }
            }
        }, subscribeRequest).build());
    }

    /**
     * Picks the store page by the configured locale's country: "CN" opens one app market listing,
     * and every other country opens the other store listing. The NEW_TASK flag lets the viewer
     * start in its own task.
     */
    private void doRateApp() {
        Locale locale = getResources().getConfiguration().locale;
        String country = locale.getCountry();
        Uri uri;
        Intent intent;
        if (country.equals("CN")) {
            uri = Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=com.ivyiot.IvySmart");
        } else {
            uri = Uri.parse("https://play.google.com/store/apps/details?id=com.ivyiot.IvySmart&hl=en");
        }
        intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 获取app版本信息
     */
    private void getAppVersionFromCloud() {
        // The response content is not read; the red dot is recomputed with
        // CommonUtils.hasNewVersion once the response arrives, and a failure leaves the dot as it
        // was.
        AppVersionRequest appVersionRequest = new AppVersionRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object content) {
                img_updates_reddot.setVisibility(CommonUtils.hasNewVersion() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {

            }
        }, appVersionRequest).build());
    }

    /**
     * One dialog instance is reused, and its content and button listener are set again on every
     * show. The cancel button is hidden and the dialog is not cancelable, so OK is the only way to
     * close it.
     */
    private void fingerprintNotRegisterDialog() {
        if (fingerprintNotRegisterDialog == null) {
            fingerprintNotRegisterDialog = new Dialog(this, R.style.myDialog);
        }

        fingerprintNotRegisterDialog.setContentView(R.layout.common_confirm_dialog);
        fingerprintNotRegisterDialog.show();
        TextView btn_delete_cancel = fingerprintNotRegisterDialog.findViewById(R.id.delete_cancel);
        TextView btn_delete_ok = fingerprintNotRegisterDialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = fingerprintNotRegisterDialog.findViewById(R.id.tv_delete_title);
        btn_delete_cancel.setVisibility(View.GONE);
        fingerprintNotRegisterDialog.setCancelable(false);
        btn_delete_ok.setText(R.string.s_ok);
        tv_delete_title.setText(R.string.fingerprint_not_register);

        btn_delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fingerprintNotRegisterDialog != null) {
                    fingerprintNotRegisterDialog.dismiss();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example when the editor closes without returning data, leaves the
        // current status unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REPORT_DISTURB_TIME:
                // resultCode is not checked, so any result that carries this extra replaces the
                // stored settings and the label.
                Parcelable parcelableExtra = data.getParcelableExtra("extra_disturb_info");
                if (parcelableExtra != null) {
                    mUserDisturbTimeInfo = ((UserDisturbTimeInfo) parcelableExtra);
                    mDisturbStatus.setText(mUserDisturbTimeInfo.isOpen ? R.string.settings_on : R.string.settings_off);
                    mDisturbStatus.setSelected(mUserDisturbTimeInfo.isOpen);
                }
                break;
        }
    }

    @Override
    public void onBackPressedCompat() {
        // When this screen is not the root page, back goes to the main activity instead of the
        // default back behaviour.
        if (!ActivityStack.isRootPage) {
            ActivityNavigator.startActivity(this, MainActivity.class, true);
        } else {
            super.onBackPressedCompat();
        }
    }

    /**
     * The picker is anchored at the bottom centre of the included view, and the window behind it
     * is dimmed to half alpha while it is shown.
     */
    private void showDateFormatPopWin(String[] items, String title) {
        OptionPopupWindow menuWindow = new OptionPopupWindow(this, items, title);
        View parent = findViewById(R.id.include_view);
        menuWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        menuWindow.setBackgroundAlpha(this, 0.5f);
        AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
        int dateFormat = appSettings.getDateFormatMode(Account.getInstance().getUserName());
        // -1 means no mode is saved for this username, so the first format in the list is
        // preselected.
        if (-1 == dateFormat) {
            dateFormat = 0;
        }
        Logger2.info("", "showDateFormatPopWin dateFormat:" + dateFormat);
        menuWindow.setSelectedIndex(dateFormat);
        // The picked item is stored under the current username, which is the same key used above
        // to preselect, so the next opening shows this choice.
        menuWindow.setOnOptionSelectListener(item -> {
            menuWindow.dismiss();
            appSettings.setDateFormatMode(Account.getInstance().getUserName(), item);
            Logger2.info("", "showDateFormatPopWin item:" + item);

        });

    }


}
