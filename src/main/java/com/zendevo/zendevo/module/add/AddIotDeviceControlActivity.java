/*
 * Runs the last step of adding an IoT device or alarm host: it polls the server with the add token
 * until the device reports a MAC address, then lets the user name the device. queryAddInfo starts
 * a fake progress timer and posts queryAddInfoTask, which re-posts itself every 2 seconds for up
 * to 100 seconds. A non-empty "data" value sets macAddr and leads to showAddSuccessUI; running out
 * of time leads to showAddFailUI. Both screens clear is_add_connecting_status, which controls how
 * back presses and the left navigation button behave. performUpdateInfo then sends the chosen name
 * for macAddr and returns to MainActivity.
 */
package com.zendevo.zendevo.module.add;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.StringUtil;

import log.Logger2;

import prefs.AppSettings;

import request.AddInfoQueryRequest;
import request.CameraNameRequest;
import request.SetPropertyRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddIotDeviceControlActivity extends BaseActivity {

    private static final String TAG = "AddIotDeviceControlActivity";
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout btn_navigate_left;
    @BindView(R.id.iv_add_anim)
    ImageView iv_add_anim;
    @BindView(R.id.tv_add_camera_progress)
    TextView tv_add_camera_progress;
    @BindView(R.id.pb_add_camera)
    ProgressBar pb_add_camera;
    @BindView(R.id.tv_add_device_tip)
    TextView tv_add_device_tip;
    @BindView(R.id.tv_registe_server_tip)
    TextView tv_registe_server_tip;
    @BindView(R.id.ll_add_device_faild)
    LinearLayout ll_add_device_faild;
    @BindView(R.id.ll_add_device_success)
    LinearLayout ll_add_device_success;
    @BindView(R.id.ll_add_device_reset)
    LinearLayout ll_add_device_reset;
    @BindView(R.id.et_device_name)
    EditText et_device_name;
    @BindView(R.id.fl_device_name)
    FlowLayout fl_device_name;
    @BindView(R.id.tb_open_qr_code_save)
    ToggleButton tb_open_qr_code_save;
    @BindView(R.id.ly_customer_service_email)
    View ly_customer_service_email;
    @BindView(R.id.ipc_info_qr_code)
    IPCInfoQRCodeView ipc_info_qr_code;
    @BindView(R.id.ll_save_uid_qr_code)
    View ll_save_uid_qr_code;
    @BindView(R.id.ll_add_loading)
    View ll_add_loading;
    @BindView(R.id.tv_add_fail_detail)
    TextView tv_add_fail_detail;

    private final int REQUEST_SUCCESS = 1000;
    /**
     * Comes from the "add_iot_token" intent extra and is the only input to each
     * AddInfoQueryRequest.
     */
    private String token;
    private CountDownTimer mLoadingProgressTimer;
    /**
     * Percentage shown in the label and the progress bar. It is 0 before polling starts, the timer
     * never raises it past 99, and only a successful query sets it to 100.
     */
    private int add_progress = 0;
    private Handler mHandler;
    private String uid;
    /**
     * Filled from the query's "data" field and then used as the device key in both naming
     * requests, so performUpdateInfo relies on a successful query having run first.
     */
    private String macAddr;
    /**
     * Stored as an EAddCameraType ordinal and compared against ordinals, so it depends on the
     * enum's declaration order.
     */
    private int add_camera_type;
    /**
     * True only when uid matches the pattern checked in create. It selects the name suggestions,
     * the default names, the QR-code option and where cancel and retry navigate.
     */
    private boolean isNewIOTDevice;
    /**
     * Set once per queryAddInfo call and used by every retry to measure the 100-second polling
     * window.
     */
    private long queryAddInfoStartTime;

    /**
     * Each run sends one query, and the response decides whether to finish, poll again in 2
     * seconds or give up. A null response or a JSONException ends polling without either screen
     * being shown.
     */
    private Runnable queryAddInfoTask = new Runnable() {
        @Override
        public void run() {
            AddInfoQueryRequest addInfoQueryRequest = new AddInfoQueryRequest(token);

            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object response) {
                    if (response != null) {
                        Logger2.debug(TAG,"BindDeviceCheckIsBoundEntity obj:" + response.toString());
                        JSONObject jsonObject = (JSONObject)response;
                        try {
                            // A missing or null "data" field and an empty string are both treated
                            // as "not bound yet" and get the same retry-or-fail handling.
                            if (!jsonObject.isNull("data")) {
                                // 判断新用户是否绑定成功
                                macAddr = jsonObject.getString("data");
                                if (!TextUtils.isEmpty(macAddr)) {
                                    // If the views are already unbound, the result is dropped and
                                    // no success screen is shown.
                                    if (tv_add_camera_progress != null) {
                                        // The timer is stopped before progress is set to 100 so
                                        // that a late tick cannot overwrite it.
                                        stopLiveCountDown();
                                        add_progress = 100;
                                        tv_add_camera_progress.setText(add_progress + "%");
                                        pb_add_camera.setProgress(add_progress );
                                        // The 500 ms delay lets the 100% state stay visible before
                                        // the layout switches.
                                        mHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                showAddSuccessUI();
                                            }
                                        }, 500);
                                    }
                                } else {
                                    // For example, a poll answered 98 s after the start schedules
                                    // one more query 2 s later, while one answered at 101 s shows
                                    // the failure screen instead.
                                    if (System.currentTimeMillis() - queryAddInfoStartTime < 100 * 1000) {
                                        mHandler.postDelayed(queryAddInfoTask, 2 * 1000);
                                    } else {
                                        showAddFailUI(R.string.add_camera_setup_add_repeat_tip_1);
                                    }
                                }
                            } else {
                                if (System.currentTimeMillis() - queryAddInfoStartTime < 100 * 1000) {
                                    mHandler.postDelayed(queryAddInfoTask, 2 * 1000);
                                } else {
                                    showAddFailUI(R.string.add_camera_setup_add_repeat_tip_1);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int error_code, String message) {
                    if (System.currentTimeMillis() - queryAddInfoStartTime < 100 * 1000) {
                        mHandler.postDelayed(queryAddInfoTask, 2 * 1000);
                    } else {
                        // After the time window, error code 20042 shows no failure screen and
                        // stops polling, leaving the loading UI as it is.
                        if (error_code != 20042)
                            showAddFailUI(R.string.add_camera_setup_add_repeat_tip_1);
                    }
                }
            }, addInfoQueryRequest).build());
        }
    };

    /**
     * True while adding is in progress. Back presses are then ignored and the left navigation
     * button asks for confirmation instead of leaving.
     */
    private boolean is_add_connecting_status = true;


    /**
     * An empty name field falls back to the same per-type default that showAddSuccessUI puts in
     * the field. Older devices also get their name written as the "dp_sensor_name" property.
     */
    private void performUpdateInfo() {
        String deviceName = et_device_name.getText().toString();

        if (TextUtils.isEmpty(deviceName)) {
            if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_1.ordinal())
                deviceName = getString(R.string.s_alarm_host1);
            else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal())
                deviceName = getString(R.string.s_alarm_host2);
            else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal())
                deviceName = getString(R.string.s_alarm_host3);
            else if (isNewIOTDevice)
                deviceName = getString(R.string.s_my_camera);
            else
                deviceName = getString(R.string.s_my_devices);
        }

        String unicode16_deviceName = deviceName ;

        // Only the property request gets the toUnicode16 form. CameraNameRequest always receives
        // the plain name.
        if (!isNewIOTDevice)
            unicode16_deviceName = StringUtil.toUnicode16(deviceName);

        if(!isNewIOTDevice){
            Logger2.debug(TAG,"UpdateDeviceNameEntity AddIotDeviceControlActivity unicode16_deviceName:" + unicode16_deviceName);
            SetPropertyRequest setPropertyRequest = new SetPropertyRequest(macAddr, "dp_sensor_name", unicode16_deviceName);
            // This request is sent with a null listener, so its result is not checked and it does
            // not hold back the naming request below.
            RequestManager.getInstance().enqueue(RequestManager.createRequest(2, null, setPropertyRequest).build());
        }
        showProgress();

        CameraNameRequest mCameraNameRequest = new CameraNameRequest(macAddr, deviceName, null);
        // A separate variable is needed because deviceName is reassigned above, and the anonymous
        // listener can only capture a variable that is effectively final.
        String newDeviceName = deviceName;
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object response) {
                // The QR code is drawn only for new IoT devices whose save toggle is on, using the
                // uid from the intent and the name that was sent.
                if (isNewIOTDevice && tb_open_qr_code_save != null && tb_open_qr_code_save.isChecked()
                        && ipc_info_qr_code != null) {
                    ipc_info_qr_code.showUidQrCode(uid, newDeviceName);
                }
                // Progress stays visible for 4 seconds before leaving, which gives the QR-code
                // view time to act.
                mHandler.postDelayed(()->backToMain(),4000);
            }

            private void backToMain() {
                hideProgress("");
                // Closes the other add-flow screens before opening MainActivity. Unlike the exit
                // paths, this path does not set Constant.isExitFromAddDevice.
                CommonUtils.finishAddActivities();
                ActivityNavigator.startActivity(AddIotDeviceControlActivity.this, MainActivity.class, true);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int error_code, String message) {
                hideProgress("");
                // Error code 20216 gets its own message, and every other failure gets the generic
                // rename failure text. Neither message appears unless popwindow and ly_include
                // exist.
                if (error_code == 20216) {
                    if (null != popwindow && null != ly_include) {
                        ly_include.setVisibility(View.VISIBLE);
                        popwindow.showMessage(ly_include, R.string.camera_alexa_modification_failed);
                    }
                } else {
                    if (null != popwindow && null != ly_include) {
                        ly_include.setVisibility(View.VISIBLE);
                        popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                    }
                }
            }

        }, mCameraNameRequest).build());

    }

    /**
     * Restarts the 100-second window on every call. The progress animation starts only from 0, so
     * a repeated call does not reset a bar that is already moving.
     */
    private void queryAddInfo() {
        queryAddInfoStartTime = System.currentTimeMillis();

        if (add_progress == 0) {
            add_progress = 10;
            tv_add_camera_progress.setText(add_progress + "%");
            pb_add_camera.setProgress(add_progress);
            // Ten seconds in 50 steps gives a tick every 10000 / 50 = 200 ms, which carries
            // progress from about 10% to about 60%.
            startLiveCountDown(10, 50);
        }
        mHandler.post(queryAddInfoTask);
    }

    /**
     * Builds a confirm dialog from the shared common_confirm_dialog layout. OK leaves the whole
     * add flow for MainActivity, and Cancel only closes the dialog.
     */
    private void showExitDialog() {
        Dialog deleteConfirmDialog = new Dialog(this, R.style.myDialog);
        deleteConfirmDialog.setContentView(R.layout.common_confirm_dialog);
        deleteConfirmDialog.show();

        // 初始化控件
        TextView delete_cancel = (TextView) deleteConfirmDialog.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) deleteConfirmDialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) deleteConfirmDialog.findViewById(R.id.tv_delete_title);
        delete_ok.setText(R.string.s_ok);
        delete_cancel.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.add_device_exit_confirm);
        delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteConfirmDialog.dismiss();
                finish();
                CommonUtils.finishAddActivities();
                // Set before MainActivity starts, as on the other exit path in onClick.
                Constant.isExitFromAddDevice = true;
                ActivityNavigator.startActivity(AddIotDeviceControlActivity.this, MainActivity.class, true);
            }
        });
        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteConfirmDialog.dismiss();
            }
        });
    }

    @Override
    public void destroy() {
        // Cancelling the timer here stops ticks from touching views after the screen is destroyed.
        stopLiveCountDown();
        ActivityStack.activities.remove(this);
    }

    @Override
    public void create() {
        setContentView(R.layout.add_iot_device_control_view);
        // Binding must come before any use of the annotated views below.
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        navigateTitle.setText(R.string.add_device);
        AnimationDrawable ad = (AnimationDrawable) iv_add_anim.getDrawable();
        ad.start();
        // The Handler must exist before queryAddInfo, because that method posts queryAddInfoTask
        // to it straight away.
        mHandler = new Handler();

        Intent intent = getIntent();
        token = intent.getStringExtra("add_iot_token");
        uid = intent.getStringExtra("add_device_uid");
        // The uid needs 21 letters or digits, then one of A, B, C or D in either case, then at
        // least one more letter or digit, so at least 23 characters. For example, 21 characters
        // followed by "b7" matches, while 21 characters followed by "E7" does not.
        isNewIOTDevice = !TextUtils.isEmpty(uid) && uid.matches("^[0-9A-Za-z]{21}[AaBbCcDd][0-9A-Za-z]+$");
        // If the extra is absent, the type defaults to the doorbell ordinal.
        add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
        queryAddInfo();

        if (isNewIOTDevice) {
            List<String> names = new ArrayList<>();
            names.add(getString(R.string.s_living_room));
            names.add(getString(R.string.s_doorway));
            names.add(getString(R.string.s_corridor));
            names.add(getString(R.string.s_garage));
            names.add(getString(R.string.s_kitchen));
            names.add(getString(R.string.s_balcony));
            names.add(getString(R.string.s_bed_room));
            names.add(getString(R.string.s_garden));
            fl_device_name.setItems(names);
        } else {
            // Only the three alarm-host types get suggestions. Any other older device gets an
            // empty list.
            List<String> names = new ArrayList<>();
            if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_1.ordinal()
            || add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal()
            || add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
                names.add(getString(R.string.s_living_room));
                names.add(getString(R.string.s_doorway));
                names.add(getString(R.string.front_door));
                names.add(getString(R.string.back_door));
                names.add(getString(R.string.s_kitchen));
                names.add(getString(R.string.s_bed_room));
            }
            fl_device_name.setItems(names);
        }

        ll_save_uid_qr_code.setVisibility(isNewIOTDevice ? View.VISIBLE : View.GONE);


        // Tapping a suggestion copies its text into the name field, which performUpdateInfo then
        // reads.
        fl_device_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View v, int position) {
                CheckBox box = (CheckBox) v;
                et_device_name.setText(box.getText());
            }
        });
    }

    @Override
    public void onBackPressedCompat() {
        // While adding is in progress, back presses do nothing, and the user has to leave through
        // the left navigation button's confirm dialog.
        if (!is_add_connecting_status) {
            super.onBackPressedCompat();
        }
    }

    @OnClick({R.id.tb_open_qr_code_save, R.id.btn_navigate_left, R.id.btn_add_device_name_commit, R.id.btn_cancel, R.id.btn_try_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                if(is_add_connecting_status){
                    showExitDialog();
                }else{
                    finish();
                    CommonUtils.finishAddActivities();
                    Constant.isExitFromAddDevice = true;
                    ActivityNavigator.startActivity(AddIotDeviceControlActivity.this, MainActivity.class, true);
                }
                break;
            case R.id.btn_add_device_name_commit:
                performUpdateInfo();
                break;
            // 取消
            case R.id.btn_cancel:
                // New IoT devices just close the add flow, while older devices go back to the
                // device-type chooser.
                if (isNewIOTDevice) {
                    finish();
                    CommonUtils.finishAddActivities();
                } else {
                    CommonUtils.finishAddActivities();
                    ActivityNavigator.startActivity(AddIotDeviceControlActivity.this, AddDeviceChooseActivity.class, true);
                }
                break;
            case R.id.btn_try_again:
                // Retry restarts from the entry screen that matches the device kind.
                if (isNewIOTDevice) {
                    CommonUtils.finishAddActivities();
                    ActivityNavigator.startActivity(AddIotDeviceControlActivity.this, NewAddDeviceChoiceActivity.class, true);
                } else {
                    CommonUtils.finishAddActivities();
                    ActivityNavigator.startActivity(AddIotDeviceControlActivity.this, AddAlarmHostActivity.class, true);
                }
                break;
            case R.id.tb_open_qr_code_save:
                AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                // Stores the toggle state so that showAddSuccessUI can restore it the next time.
                appSettings.setAppDeviceSaveQrCodeToLocal(tb_open_qr_code_save.isChecked());
                break;
        }
    }

    /**
     * Only one timer runs at a time, so a call while one is active does nothing. The tick interval
     * is seconds * 1000 / step in integer milliseconds.
     */
    private void startLiveCountDown(int seconds, int step) {
        if (mLoadingProgressTimer == null && tv_add_camera_progress != null) {
            mLoadingProgressTimer = new CountDownTimer(seconds * 1000, seconds * 1000 / step) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Progress stops at 99 so that the bar never shows completion before the
                    // server confirms it.
                    if (tv_add_camera_progress != null && add_progress != 99) {
                        add_progress++;
                        tv_add_camera_progress.setText(add_progress + "%");
                        pb_add_camera.setProgress(add_progress);
                    }
                }

                @Override
                public void onFinish() {
                    // After the first phase ends at about 60%, a second phase of 88 s with ticks
                    // about every 88000 / 39 = 2256 ms adds roughly 39 more points, to about 99%,
                    // which fits inside the 100-second polling window.
                    if (add_progress > 0 && add_progress < 80) {
                        // The old reference must be cleared first, because startLiveCountDown does
                        // nothing while mLoadingProgressTimer is non-null.
                        stopLiveCountDown();
                        startLiveCountDown(88, 39);
                    }
                }
            }.start();
        }
    }

    /**
     * Clearing the field after cancel is what allows a later startLiveCountDown to create a new
     * timer.
     */
    private void stopLiveCountDown() {
        if (mLoadingProgressTimer != null) {
            mLoadingProgressTimer.cancel();
            mLoadingProgressTimer = null;
        }
    }

    /**
     * Switches from the loading layout to the failure layout and shows the given string resource
     * as the reason. It also ends the in-progress state, so back presses work again.
     */
    public void showAddFailUI(int stringID) {
        is_add_connecting_status = false;
        stopLiveCountDown();
        ll_add_loading.setVisibility(View.GONE);
        iv_add_anim.setVisibility(View.GONE);
        tv_add_device_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        navigateTitle.setText(R.string.s_add_failed);
        ll_add_device_success.setVisibility(View.GONE);
        ll_add_device_reset.setVisibility(View.GONE);
        ll_add_device_faild.setVisibility(View.VISIBLE);
        tv_add_fail_detail.setText(stringID);

        ly_customer_service_email.setVisibility(("US".equals(Account.getInstance().getCountryCode()) &&
                TextUtils.isEmpty("7936")) ? View.VISIBLE : View.GONE);
    }

    /**
     * Pre-fills the name field with the per-type default, shows the naming layout and restores the
     * saved QR-code toggle state.
     */
    public void showAddSuccessUI() {
        is_add_connecting_status = false;
        if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_1.ordinal())
            et_device_name.setText(R.string.s_alarm_host1);
        else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal())
            et_device_name.setText(R.string.s_alarm_host2);
        else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal())
            et_device_name.setText(R.string.s_alarm_host3);
        else if (isNewIOTDevice)
            et_device_name.setText(R.string.s_my_camera);
        else
            et_device_name.setText(R.string.s_my_devices);
        ll_add_loading.setVisibility(View.GONE);
        iv_add_anim.setVisibility(View.GONE);
        tv_add_device_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        ll_add_device_faild.setVisibility(View.GONE);
        ll_add_device_reset.setVisibility(View.GONE);
        ll_add_device_success.setVisibility(View.VISIBLE);

        AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
        tb_open_qr_code_save.setChecked(appSettings.isAppDeviceSaveQrCodeToLocal());
    }



}
