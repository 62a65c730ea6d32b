/*
 * Runs the last step of adding a camera. create() reads the device uid, the add type and the
 * camera type from the launching intent, sets up the name tags and the progress animation, and
 * starts AddCameraPresenter. The presenter reports back through the view callbacks, which switch
 * the screen between its loading, success and failure panels. After success the user names the
 * device, and onUpdateNameSuccess moves on to a doorbell install guide, a low-power precautions
 * page or the main screen. The is_add_connecting_status and isCanBack flags decide how back
 * navigation behaves, and WeakHandler posts the delayed steps and navigation.
 */
package com.zendevo.zendevo.module.add;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AlignmentSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;
import com.zendevo.zendevo.common.userwidget.PopWindow;
import com.zendevo.zendevo.common.userwidget.VariableTextView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.module.add.presenter.AddCameraPresenter;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.zendevo.zendevo.module.add.view.AddCameraVideo;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.lowpoweripc.PrecautionsForUseActivity;
import com.zendevo.zendevo.module.pay.FreeCloudServiceDetailActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.freshchat.consumer.sdk.Freshchat;
import com.ivyio.crypto.IvyCryptoJni;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import log.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;
import prefs.AppSettings;

/**
 * Implements the presenter's view contract, so each public callback below may be invoked by
 * AddCameraPresenter as the add flow progresses.
 */
public class AddCameraControl extends BaseActivity_Add implements contract.AddCameraView {
    @BindView(R.id.add_camera_online_service_tip_tv)
    View ly_customer_service_email;
    /**
     * Static, so it is shared by every instance of this screen. loginIPCSucc sets it true, and the
     * success and failure UIs set it back to false.
     */
    private static boolean is_connect_succ = false;
    /**
     * Static flag that is true between onResume and onStop and cleared again by a permitted back
     * press. onLoginUsernamePasswordErr opens the credential screen only while it is true, so no
     * activity is started while this screen is not in front.
     */
    private static boolean is_run = false;
    @BindView(R.id.ipcamera_add_anim)
    ImageView ipcamera_add_anim;
    private PopWindow popwindow;
    @BindView(R.id.ll_add_loading)
    LinearLayout ll_add_loading;
    @BindView(R.id.ll_add_success)
    LinearLayout ll_add_success;
    @BindView(R.id.ll_add_faild)
    LinearLayout ll_add_faild;
    @BindView(R.id.ll_add_unknown_fail)
    LinearLayout ll_add_unknown_fail;
    @BindView(R.id.ll_add_camera_online_service)
    LinearLayout ll_add_camera_online_service;
    /**
     * 帮助视频
     */
    @BindView(R.id.a_vv_add_camera_video)
    AddCameraVideo a_vv_add_camera_video;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.tv_add_success)
    TextView tv_add_success;
    @BindView(R.id.add_progress_describe)
    TextView add_progress_describe;
    @BindView(R.id.add_faild_error)
    TextView add_faild_error;
    @BindView(R.id.pb_add_camera)
    ProgressBar pb_add_camera;
    @BindView(R.id.tv_add_camera_progress)
    TextView tv_add_camera_progress;
    /**
     * 如何添加摄像机
     */
    @BindView(R.id.tv_how_add_a_camera)
    TextView tv_how_add_a_camera;
    /**
     * 第三方链接
     */
    private TextView tv_learn_more;
    @BindView(R.id.et_camera_name)
    EditText et_camera_name;
    @BindView(R.id.fl_camera_name)
    FlowLayout fl_camera_name;
    @BindView(R.id.tv_set_device_name_tip)
    TextView tv_set_device_name_tip;
    @BindView(R.id.tv_other_contact_information)
    VariableTextView tv_other_contact_information;
    /**
     * Comes from the add_device_type extra and defaults to 0. Value 2 hides the title-bar back
     * button, and values 5 to 8 suppress the offer to save a QR code.
     */
    private int addType;
    /**
     * Ordinal of EAddCameraType from the add_camera_type extra, defaulting to TYPE_IPC. It picks
     * doorbell or 4G specific texts and the route taken after naming.
     */
    private int add_camera_type;
    @BindView(R.id.add_faild_title)
    TextView add_faild_title;
    @BindView(R.id.add_device_control_describe)
    TextView add_device_control_describe;
    /**
     * Created in create() before connIPC, so callbacks that post delayed work (reConnectionIPC,
     * gotoNetwork, authAccesstokenExpried) always find it set.
     */
    private WeakHandler currHandler;
    /**
     * Starts as the navigation bar found in initControl. The failure UIs re-point it to
     * R.id.ly_include, and it is hidden in landscape and used as the popup anchor.
     */
    View ly_include;
    /**
     * While false, onKeyDown consumes the hardware back key. setAddSuccUI clears it so naming
     * can't be skipped, and the failure and server-success callbacks set it again.
     */
    public boolean isCanBack = true;

    /**
     * True while a connection is in progress. In that state the title-bar back button asks for
     * confirmation and onBackPressedCompat does nothing.
     */
    private boolean is_add_connecting_status = true;
    /**
     * Request code for AddCameraModifyAccount. onActivityResult reads the new username and
     * password from its result.
     */
    private final int REQUEST_SUCCESS = 1000;
    private final int PERMISSIONS_CODE_SDCARD = 0x01;
    /**
     * Launching intent, kept so startEzlinkConn can read the Wi-Fi SSID, password and encryption
     * extras later.
     */
    private Intent result_intent;

    private AddCameraPresenter add_Presenter;
    /**
     * Overwritten in create() with the add_device_uid extra, which is null when that extra is
     * absent.
     */
    private String uid = "";
    /**
     * Stays null until addCameraToServerSucc or onLoginUsernamePasswordErr supplies a camera. The
     * analytics event, QR saving and post-naming routing read it.
     */
    private Camera camera = null;
    @BindView(R.id.tb_open_qr_code_save)
    ToggleButton tb_open_qr_code_save;
    @BindView(R.id.ipc_info_qr_code)
    IPCInfoQRCodeView ipc_info_qr_code;
    @BindView(R.id.ll_save_uid_qr_code)
    View ll_save_uid_qr_code;

    @OnClick({R.id.btn_add_camera_name_commit, R.id.btn_cancel, R.id.btn_navigate_left, R.id.btn_try_again,
            R.id.btn_unknown_cancel, R.id.btn_wired_connection, R.id.ll_add_camera_online_service, R.id.ly_bg,
            R.id.tb_open_qr_code_save, R.id.tv_free_service_detail, R.id.tv_other_contact_information})
    public void onClick(View v) {
        // Single handler for all ButterKnife-bound click targets listed in the annotation.
        switch (v.getId()) {
            //提交设备名称
            case R.id.btn_add_camera_name_commit:
                // A blank or whitespace-only name falls back to a default by type. For example, "
                // " on a doorbell becomes the my_doorbell string and on any other type becomes
                // s_my_camera.
                String cameraName = et_camera_name.getText().toString().trim();
                if (TextUtils.isEmpty(cameraName)) {
                    if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
                        cameraName = getString(R.string.my_doorbell);
                    } else {
                        cameraName = getString(R.string.s_my_camera);
                    }
                }
                AnalyticsTracker.getInstance().logCameraEvent("AddDevice_CreateName", null, camera);
                // The progress shown here is hidden again by onUpdateNameSuccess or
                // onUpdateNameFail when the presenter answers.
                showProgress();
                add_Presenter.updateCameraName(cameraName);
                break;
            case R.id.btn_cancel:
                // Finishes this screen, then closes the other activities of the add flow.
                finish();
                CommonUtils.finishAddActivities();
                break;
            case R.id.btn_navigate_left:
                // During connection the user must confirm leaving through showExitDialog.
                // Otherwise the screen simply closes.
                if (is_add_connecting_status) {
                    showExitDialog();
                } else {
                    finish();
                    CommonUtils.finishAddActivities();
                }
                break;
            case R.id.btn_try_again:
                // Closes the add flow and restarts it from the device type choice screen.
                CommonUtils.finishAddActivities();
                //重新添加摄像机
                ActivityNavigator.startActivity(AddCameraControl.this, AddIvyDeviceTypeChoiceActivity.class, true);
                break;
            case R.id.btn_unknown_cancel:
                finish();
                break;
            case R.id.btn_wired_connection:
                CommonUtils.finishAddActivities();
                // Passes the same uid and add type on, so the choose-way screen can continue the
                // add with a different connection method.
                Map<String, Object> param = new HashMap<>();
                param.put("add_device_uid", uid);
                param.put("add_device_type", addType);
                ActivityNavigator.startActivity(this, AddCameraChooseWay.class, true, param);
                break;
            case R.id.ly_bg:
                CommonUtils.hideSoftKeyboard(this);
                break;
            case R.id.tb_open_qr_code_save:
                // Above API 29 the toggle state is saved directly. On older versions
                // WRITE_EXTERNAL_STORAGE is requested first, and the state is saved only in
                // onGranted.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    new AppSettings(ZendevoApplication.getInstance()).setAppDeviceSaveQrCodeToLocal(tb_open_qr_code_save.isChecked());

                } else {
                    PermissionRequest permissionRequest = PermissionRequest.getInstance();
                    permissionRequest.setRequestCode(PERMISSIONS_CODE_SDCARD).setRationale(new PermissionRationale(getString(R.string.request_permission_title) , "“"+getString(com.qq.e.R.string.app_name)+"”" +getString(R.string.request_write_external_storage_permission_tip))).setShowRationale(true).setPermissions(
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE).setCallback(
                            new PermissionCallback() {

                                @Override
                                public boolean onDenied(int requestCode, List<String> perms) {

                                    // On denial a second rationale is shown explaining that
                                    // storage access is missing. The preference is not saved in
                                    // this case.
                                    if (permissionRequest != null) {
                                        permissionRequest.showDeniedRationale(new PermissionRationale(AddCameraControl.this.getString(R.string.request_storage_no_permission_title) , "“"+AddCameraControl.this.getString(com.qq.e.R.string.app_name)+"”" + AddCameraControl.this.getString(R.string.request_storage_no_permission_des)));
                                    }
                                    return true;
                                }

                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                    new AppSettings(ZendevoApplication.getInstance()).setAppDeviceSaveQrCodeToLocal(tb_open_qr_code_save.isChecked());
                                }
                            });
                    permissionRequest.request();
                }
                break;
            case R.id.tv_other_contact_information:
                CommonUtils.showOtherContactInformation(this);
                break;

            case R.id.ll_add_camera_online_service:
                String countryCode = Account.getInstance().getIpCountry();
                if("US".equals(countryCode)){

                }
                break;
            case R.id.tv_free_service_detail:
                // The COM cloud zone opens one service page and every other zone opens the store
                // introduction. Both URLs carry the account's openID, access token and language
                // code into ThirdWebActivity.
                if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
                    String redirectUrl = "https://test.cloud.example/mobile/smart_service?goto=intro_smart&clientId=YOUR_CLIENT_ID&openId=" + Account.getInstance().getOpenID() + "&oemCode=7936&country=US&os=ios&appName=ivysmart&bundleId=com.ivyiot.IvySmart&accessToken=" + Account.getInstance().getAccessToken() + "&hideTit=1&lang=" + CommonUtils.getLanguageCode();
                    Map<String, Object> map = new HashMap<>();
                    map.put("redirectUrl", redirectUrl);
                    ActivityNavigator.startActivity(this, ThirdWebActivity.class, false, map);
                } else {
                    String redirectUrl = "https://www.cloud.example/mobile/store_introduce?clientId=YOUR_CLIENT_ID&openId=" + Account.getInstance().getOpenID() + "&oemCode=7936&accessToken=" + Account.getInstance().getAccessToken() + "&hideTit=1&lang=" + CommonUtils.getLanguageCode();
                    Map<String, Object> map = new HashMap<>();
                    map.put("redirectUrl", redirectUrl);
                    ActivityNavigator.startActivity(this, ThirdWebActivity.class, false, map);
                }
                break;
                default:
                    break;
        }
    }

    /**
     * 添加失败
     */
    @Override
    @SuppressLint("RtlHardcoded")
    public void setAddFaildUI(boolean isUnknown) {
        // Marking the connection as finished lets the back button and back press leave without the
        // exit dialog.
        is_add_connecting_status = false;
        ipcamera_add_anim.setImageResource(R.drawable.addcamera_fail);

        ll_add_faild.setVisibility(View.VISIBLE);
        ll_add_loading.setVisibility(View.GONE);

        // An unknown failure also broadcasts the EZLink stop action through setScanAddFailUI.
        if (isUnknown) {
            setScanAddFailUI();
            ll_add_unknown_fail.setVisibility(View.GONE);

            // Only uids longer than 20 characters are recorded as failed. A null or empty uid, or
            // one of exactly 20 characters, is skipped.
            if (!TextUtils.isEmpty(uid) && uid.length() > 20) {
                CommonUtils.recordFailedUid(uid);
            }
            tv_learn_more.setVisibility(View.GONE);
        } else {
            ll_add_unknown_fail.setVisibility(View.GONE);
            ll_add_faild.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(uid) && uid.length() > 20) {
                CommonUtils.recordFailedUid(uid);
            }
            tv_learn_more.setVisibility(View.GONE);
        }
        // 4G cameras get a left-aligned 4G-specific text. Every other type gets centred generic
        // text, with the manual-way tip appended by setAddFaildErrorText.
        if (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
            add_faild_error.setGravity(Gravity.LEFT);
            setAddFaildErrorText(R.string.add_device_4g_fail_desc);
        } else {
            add_faild_error.setGravity(Gravity.CENTER);
            setAddFaildErrorText(R.string.add_device_fail_desc);
        }

        navigate_title.setText(R.string.s_add_failed);
        isCanBack = true;
        // Re-resolves the bar to R.id.ly_include. The null check covers layouts without that view.
        ly_include = findViewById(R.id.ly_include);
        if (ly_include != null) {
            ly_include.setVisibility(View.VISIBLE);
        }
        // Shows the title-bar back button again, since addType 2 or a successful login may have
        // hidden it.
        findViewById(R.id.btn_navigate_left).setVisibility(View.VISIBLE);

        ly_customer_service_email.setVisibility("US".equals(Account.getInstance().getCountryCode()) && TextUtils.isEmpty("7936") ? View.VISIBLE : View.GONE);
        String countryCode = Account.getInstance().getIpCountry();

        if ("US".equals(countryCode) ) {

        }
        if (tv_other_contact_information != null) {
            tv_other_contact_information.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 连接摄像机
     */
    private void connIPC() {
        // Marks the screen as connecting before anything else, so back behaves as in-progress even
        // when the network check then fails.
        is_add_connecting_status = true;
        if (isInNet()) {
        // The current time in milliseconds is passed to the presenter as the start moment of this
        // add attempt.
        add_Presenter.startAddCamera(this,System.currentTimeMillis());
        } else {
            // With no connected network the presenter is never started and the failure UI shows
            // the no-network tip.
            setAddFaildUI(R.string.add_camera_no_net_tip);
        }
    }

    /**
     * 初始化控制层
     */
    @Override
    public void create() {
        setContentView(R.layout.add_camera_control);
        // Keeps the screen on for the whole add, so the device does not sleep while connecting.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        popwindow = new PopWindow(this);
        result_intent = getIntent();
        uid = result_intent.getStringExtra("add_device_uid");
        addType = result_intent.getIntExtra("add_device_type", 0);
        add_camera_type = result_intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        // Views are bound before the presenter is built and connIPC runs, because the presenter's
        // callbacks update those views.
        initControl();
        add_Presenter = new AddCameraPresenter(this,this.getIntent());
        currHandler = new WeakHandler(this);
        connIPC();
    }

    @Override
    public void destroy() {
        // Releases the help video player if it was bound.
        if (a_vv_add_camera_video != null) {
            a_vv_add_camera_video.release();
        }
    }

    /**
     * 初始化控制器
     */
    private void initControl() {
        // Binding must come first, because every @BindView field is null until it runs.
        ButterKnife.bind(this);
        // This view has no @BindView annotation, so it is looked up and given its FAQ click
        // handler here.
        tv_learn_more = findViewById(R.id.tv_learn_more);
        tv_learn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AddCameraControl.this, ThirdWebActivity.class);
                intent.putExtra("redirectUrl", "http://www.vendor.example/appfaq?hideTit=1");
                startActivity(intent);
            }
        });
        ly_include = findViewById(R.id.navigate_bar_id);
        // 设置标题
        navigate_title.setText(R.string.add_camera_title);
        // 隐藏右边按钮
        btn_navigate_right.setVisibility(View.GONE);
        // 设置动画图片
        ipcamera_add_anim.setImageResource(R.drawable.add_camera_progress);
        // 启动动画
        ((AnimationDrawable) ipcamera_add_anim.getDrawable()).start();
        if (2 == addType) {
            // Add type 2 hides the title-bar back button, so the user can't leave through it
            // during this add.
            findViewById(R.id.btn_navigate_left).setVisibility(View.GONE);
            tv_how_add_a_camera.setVisibility(View.GONE);
        } else {
            tv_how_add_a_camera.setVisibility(View.GONE);
        }
        // Full screen in the help video hides the navigation bar in landscape and shows it again
        // in portrait.
        tv_how_add_a_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_vv_add_camera_video.setActivity(AddCameraControl.this);
                a_vv_add_camera_video.setOnClickFullScreen(new AddCameraVideo.FullScreenListener() {
                    @Override
                    public void onPortrait() {
                        if (ly_include != null) {
                            ly_include.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLandscape() {
                        if (ly_include != null) {
                            ly_include.setVisibility(View.GONE);
                        }
                    }
                });
                a_vv_add_camera_video.show();
            }
        });

        // Doorbells get door-related name tags and their own title, description and hint. Other
        // types get room names.
        List<String> listCamerNameTag = new ArrayList<>();
        if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            navigate_title.setText(R.string.add_device);
            add_device_control_describe.setText(R.string.add_device_control_describe);
            tv_set_device_name_tip.setText(getString(R.string.tv_set_device_name_tip));
            et_camera_name.setHint(getString(R.string.my_doorbell));
            listCamerNameTag.add(getString(R.string.gate));
            listCamerNameTag.add(getString(R.string.front_door));
            listCamerNameTag.add(getString(R.string.back_door));
            listCamerNameTag.add(getString(R.string.entrance));
        } else {
            listCamerNameTag.add(getString(R.string.s_living_room));
            listCamerNameTag.add(getString(R.string.s_doorway));
            listCamerNameTag.add(getString(R.string.s_corridor));
            listCamerNameTag.add(getString(R.string.s_garage));
            listCamerNameTag.add(getString(R.string.s_kitchen));
            listCamerNameTag.add(getString(R.string.s_balcony));
            listCamerNameTag.add(getString(R.string.s_bed_room));
            listCamerNameTag.add(getString(R.string.s_garden));
        }
        // The tag list is passed together with ActivityStack.activeDevices.
        fl_camera_name.setData(listCamerNameTag, ActivityStack.activeDevices);
        fl_camera_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View child, int nFlag) {
                // Tapping a tag copies its label into the name field, where the user can still
                // edit it before committing.
                et_camera_name.setText((String) ((CheckBox) child).getText());
            }
        });
    }

    /**
     * 网络是否连接通畅
     */
    private boolean isInNet() {
        // Returns false when the connectivity service is missing, when no network is active, or
        // when the active network is not connected.
        boolean value = false;
        ConnectivityManager tcm = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (tcm != null) {
            NetworkInfo netInfo = tcm.getActiveNetworkInfo();

            if ((netInfo != null) && (netInfo.isConnected())) {
                value = true;
            }
        }
        return value;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. Any other result except -1001 finishes this screen, for
        // example a cancel (0); -1001 leaves it open.
        if (-1 == resultCode) {
            switch (requestCode) {
                case REQUEST_SUCCESS:
                    // The credential screen returns a two-element array with the username at index
                    // 0 and the password at index 1. It is applied only when a camera is known,
                    // and the presenter then reconnects with it.
                    String[] strings = data.getStringArrayExtra("add_device_new_usrpwd");
                    if (camera != null) {
                        camera.setUsername(strings[0]);
                        camera.setPassword(strings[1]);
                        setTryAgainUI();
                        add_Presenter.dispatchConnect(camera);
                    }
                    break;
            }
        } else if (-1001 != resultCode) {
            finish();
        }
    }

    private void setTryAgainUI(){
        // Returns every panel to the loading state and restarts the progress animation for a new
        // connection attempt.
        ll_add_loading.setVisibility(View.VISIBLE);
        ll_add_faild.setVisibility(View.GONE);
        ll_add_unknown_fail.setVisibility(View.GONE);
        ll_add_success.setVisibility(View.GONE);
        ipcamera_add_anim.setImageResource(R.drawable.add_camera_progress);
        ((AnimationDrawable) ipcamera_add_anim.getDrawable()).start();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape gives the help video its landscape layout and hides the navigation bar.
        // Portrait reverses both.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (a_vv_add_camera_video != null) {
                a_vv_add_camera_video.setViewLandscape(this);
            }
            if (ly_include != null) {
                ly_include.setVisibility(View.GONE);
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (a_vv_add_camera_video != null) {
                a_vv_add_camera_video.setViewPortrait(this);
            }
            if (ly_include != null) {
                ly_include.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void addCameraToServerSucc(Camera cam) {
        // A null camera is ignored, leaving the screen unchanged.
        if(cam==null)return;
        this.camera = cam;
        // Hands the stored camera to five presenter calls in this order once the server has
        // accepted the device.
        add_Presenter.fetchCloudGrant(cam);
        add_Presenter.queryWifiConfig(cam);
        add_Presenter.setCameraRegion(cam);
        add_Presenter.sendCloudSubToken(cam);
        add_Presenter.cancelCameraSetup(cam);
        // Back navigation becomes possible again and the navigation bar is shown.
        isCanBack = true;
        if (ly_include != null) {
            ly_include.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void authAccesstokenExpried() {
        // Clears the stored account, then posts message 1623 after 2000 ms, which WeakHandler
        // turns into opening LoginActivity.
        Account.getInstance().cleanAccountInfo(this);
        currHandler.sendEmptyMessageDelayed(1623, 2000);
    }

    /**
     * 添加成功
     *
     * @param progress
     */
    @Override
    public void setAddSuccUI(int progress) {
        // The success panel replaces the loading and failure panels, and focus moves to the name
        // field.
        pb_add_camera.setProgress(progress);
        is_add_connecting_status = false;
        is_connect_succ = false;
        ll_add_faild.setVisibility(View.GONE);
        ll_add_unknown_fail.setVisibility(View.GONE);
        ll_add_loading.setVisibility(View.GONE);
        ll_add_success.setVisibility(View.VISIBLE);

        et_camera_name.requestFocus();
        ipcamera_add_anim.setImageResource(R.drawable.addcamera_ok);
        // Blocks the hardware back key so the user must go through naming.
        isCanBack = false;
        navigate_title.setText(R.string.s_device_name);
        AnalyticsTracker.getInstance().logCameraEvent("AddDevice_Connection",null,camera);

        // Add types 5 to 8, and an empty uid, never offer QR saving. Otherwise the toggle is
        // preset from the saved setting when the platform is above API 29 or storage permission is
        // held, and unchecked otherwise.
        if (8 == addType || 5 == addType || 6 == addType || 7 == addType) {
            ll_save_uid_qr_code.setVisibility(View.GONE);
            tb_open_qr_code_save.setChecked(false);
        } else {
            if (TextUtils.isEmpty(uid) ) {
                ll_save_uid_qr_code.setVisibility(View.GONE);
                tb_open_qr_code_save.setChecked(false);
            } else {
                ll_save_uid_qr_code.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                    tb_open_qr_code_save.setChecked(appSettings.isAppDeviceSaveQrCodeToLocal());
                } else {
                    if (PermissionRequest.getInstance().hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                        tb_open_qr_code_save.setChecked(appSettings.isAppDeviceSaveQrCodeToLocal());
                    } else {
                        tb_open_qr_code_save.setChecked(false);
                    }
                }
            }
        }

        // Stores the camera's MAC as the account's first added device only when no MAC is saved
        // yet, so later adds don't overwrite it.
        if (camera != null) {

            AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
            String accountName = Account.getInstance().getUserName();
            if (TextUtils.isEmpty(appSettings.getAppFirstAddDeviceMac(accountName))) {
                appSettings.setAppFirstAddDeviceMac(Account.getInstance().getUserName(), camera.getMacAddr());
            }
        }
    }

    @Override
    public void setAddingUI(int progress, int msg) {
        if (pb_add_camera != null) {
            pb_add_camera.setProgress(progress);
        }
        if (add_progress_describe != null) {
            add_progress_describe.setText(msg);
        }
        if (tv_add_camera_progress != null) {
            tv_add_camera_progress.setText(progress + "%");
        }
    }

    @Override
    public void setAddFaildUI(int error) {
        // Unlike the boolean overload, this one uses the caller's error text except for 4G
        // cameras, and always centres it.
        is_add_connecting_status = false;
        is_connect_succ = false;
        ipcamera_add_anim.setImageResource(R.drawable.addcamera_fail);
        ll_add_faild.setVisibility(View.VISIBLE);
        ll_add_loading.setVisibility(View.GONE);
        // 4G摄像机添加时，情况不同
        if (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
            setAddFaildErrorText(R.string.add_device_4g_fail_desc);
        } else {
            setAddFaildErrorText(error);
        }
        add_faild_error.setGravity(Gravity.CENTER);
        isCanBack = true;
        ly_include = findViewById(R.id.ly_include);
        if (ly_include != null) {
            ly_include.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_navigate_left).setVisibility(View.VISIBLE);
        if (2 == addType) {

            if (TextUtils.isEmpty("7936")) {
                tv_learn_more.setVisibility(View.GONE);
            } else {
                tv_learn_more.setVisibility(View.GONE);
            }
        } else {
            tv_learn_more.setVisibility(View.GONE);
        }
        navigate_title.setText(R.string.s_add_failed);
        ly_customer_service_email.setVisibility("US".equals(Account.getInstance().getCountryCode()) && TextUtils.isEmpty("7936") ? View.VISIBLE : View.GONE);

        // The other-contact link is shown for every error except wrong username or password.
        if (error != R.string.s_err_userorpwd) {
            String countryCode = Account.getInstance().getIpCountry();
            if ("US".equals(countryCode)) {
            }
            if (tv_other_contact_information != null) {
                tv_other_contact_information.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void setAddFaildUI(int myErr, int cameraErr) {
        // Camera error 20042 puts myErr in the title and makes the detail text INVISIBLE, which
        // keeps its layout space. Any other code shows the generic title with myErr as the detail
        // text.
        if (cameraErr == 20042) {
            add_faild_error.setVisibility(View.INVISIBLE);
            add_faild_title.setText(myErr);
            tv_learn_more.setVisibility(View.GONE);
            tv_how_add_a_camera.setVisibility(View.GONE);
        } else {
            add_faild_title.setText(getString(R.string.add_camera_added_failt));
            add_faild_error.setVisibility(View.VISIBLE);
            setAddFaildErrorText(myErr);
            if (2 == addType) {
                if (TextUtils.isEmpty("7936")) {
                    tv_learn_more.setVisibility(View.GONE);
                } else {
                    tv_learn_more.setVisibility(View.GONE);
                }
            } else {
                tv_learn_more.setVisibility(View.GONE);
            }
        }

        add_faild_error.setGravity(Gravity.CENTER);

        // The rest repeats the common failure steps: the fail image, the failure panel, the title,
        // back allowed and the bar shown.
        is_connect_succ = false;
        ipcamera_add_anim.setImageResource(R.drawable.addcamera_fail);
        ll_add_faild.setVisibility(View.VISIBLE);
        ll_add_loading.setVisibility(View.GONE);
        navigate_title.setText(R.string.s_add_failed);
        isCanBack = true;
        ly_include = findViewById(R.id.ly_include);
        if (ly_include != null) {
            ly_include.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_navigate_left).setVisibility(View.VISIBLE);
        ly_customer_service_email.setVisibility("US".equals(Account.getInstance().getCountryCode()) && TextUtils.isEmpty("7936") ? View.VISIBLE : View.GONE);
        if (myErr != R.string.s_err_userorpwd) {
            String countryCode = Account.getInstance().getIpCountry();

            if ("US".equals(countryCode) ) {

            }
            if (tv_other_contact_information != null) {
                tv_other_contact_information.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loginIPCSucc(Camera cam, int myIPType) {
        // Once the camera login succeeds, the title-bar back button is hidden and the presenter's
        // permission check runs for a non-null camera.
        is_connect_succ = true;

        findViewById(R.id.btn_navigate_left).setVisibility(View.GONE);
        if (cam != null) {
            add_Presenter.checkPermission(cam);
        }
    }

    @Override
    public void onLoginUsernamePasswordErr(Camera  camera) {
        // Stores the camera, so onActivityResult can apply the new credentials to it and redial.
        this.camera = camera;
        // The first branch applies when the password is non-empty and the uid is empty, does not
        // match the pattern, or does not produce that password through
        // IvyCryptoJni.generatePassword. The pattern is 22 letters or digits, then one of 8, 9, A,
        // B, G or H in either case, then at least one more letter or digit. Either branch opens
        // AddCameraModifyAccount for REQUEST_SUCCESS, but only while is_run.
        if (!camera.getPassword().equals("") && (TextUtils.isEmpty(camera.getIpcUid()) || !camera.getIpcUid().matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$") || !camera.getPassword().equals(IvyCryptoJni.generatePassword(camera.getIpcUid())))) {
            if (is_run) {
                Intent intent = new Intent(this, AddCameraModifyAccount.class);
                intent.putExtra("add_device_uid", uid);
                intent.putExtra("device_type", EDeviceType.CAMERA.getValue());
                intent.putExtra("add_camera_type", add_camera_type);
                startActivityForResult(intent, REQUEST_SUCCESS);
            }
        } else {
            if (is_run) {
                Intent intent = new Intent(this, AddCameraModifyAccount.class);
                intent.putExtra("add_camera_type", add_camera_type);
                intent.putExtra("device_type", EDeviceType.CAMERA.getValue());
                intent.putExtra("add_device_uid", uid);
                startActivityForResult(intent, REQUEST_SUCCESS);
            }
        }
    }

    public void gotoWifiConfig(String cameraAddress) {
        Map<String, Object> params = new HashMap<String, Object>();
        // The camera address travels under the add_device_uid key expected by the Wi-Fi config
        // screen.
        params.put("add_device_uid", cameraAddress);
        ActivityNavigator.startActivity(this, AddCameraWifiConfig.class, true, params);
    }

    @Override
    public void gotoNetwork(Camera camera) {
        // Caches the camera under global_current_camera for the next screen. 500 ms after starting
        // IPCWiFiConnectionActivity, this screen switches to the success UI at 100%.
        ZendevoApplication.getInstance().putCache("global_current_camera",camera);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("add_camera_type", add_camera_type);
        ActivityNavigator.startActivity(this, IPCWiFiConnectionActivity.class, false, params, true);
        currHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setAddSuccUI(100);
            }
        }, 500);

    }

    @Override
    public void reConnectionIPC(final Camera cam) {
        // Retries the camera login after a 1000 ms delay, posted through the weak handler.
        currHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                add_Presenter.tryLoginCamera(cam);
            }
        }, 1000);
    }

    @Override
    public void onUpdateNameFail(int code) {
        hideProgress("");
        // Code 20216 selects its own message. Either popup appears only when both the popup and
        // its anchor bar exist, and the bar is made visible first.
        if (code == 20216) {
            if (popwindow != null) {
                if (ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.camera_alexa_modification_failed);
                }
            }
        } else {
            if (popwindow != null) {
                if (ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include,R.string.camera_list_update_dev_name_fail);
                }
            }
        }
    }

    @Override
    public void onUpdateNameSuccess(String cmsg) {
        hideProgress("");
        // When the save toggle is checked, a QR code is saved from the camera's uid and the cmsg
        // text from the presenter. This expects camera to have been set earlier in the flow.
        if (tb_open_qr_code_save!=null&&tb_open_qr_code_save.isChecked()) {
            if (ipc_info_qr_code != null) {
                ipc_info_qr_code.saveQrCode(camera.getIpcUid(), cmsg);
            }
        }
        // Doorbells go to the install video with the camera cached. Low-power cameras go to the
        // precautions page, and every other camera goes back to the main screen with the stack
        // cleared.
        if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            ZendevoApplication.getInstance().putCache("global_current_camera",camera);
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("add_camera_type", add_camera_type);
            CommonUtils.finishAddActivities();
            ActivityNavigator.startActivity(this, InstallDoorbellVideoActivity.class, true, params);
        } else {
            if (CommonUtils.isLowPowerCamera(camera)) {
                CommonUtils.finishAddActivities();
                ActivityNavigator.startActivity(this, PrecautionsForUseActivity.class, true);
            } else {
                CommonUtils.finishAddActivities();
                Constant.isClearStack = true;
                ActivityNavigator.startActivity(this, MainActivity.class, true);
            }
        }
    }

    /**
     * 设置添加失败的错误信息
     *
     * @param str_error_resid
     */
    private void setAddFaildErrorText(int str_error_resid) {
        // When the tip itself is the error, it is shown alone so the tip text does not appear
        // twice.
        if (str_error_resid == R.string.add_other_manual_way_tip) {
            add_faild_error.setText(str_error_resid);
            return;
        }
        String help_text = getString(R.string.add_other_manual_way_tip);
        SpannableStringBuilder style = new SpannableStringBuilder(getString(str_error_resid));
        style.append("\n").append(help_text);
        // Only the appended tip is centred. For example, a 10-character error and a 15-character
        // tip give 26 characters, and the span covers 11 to 26.
        style.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), style.length() - help_text.length(), style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        add_faild_error.setText(style);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A back press closes any open popup first, and is still consumed afterwards while
            // isCanBack is false.
            if (popwindow != null && popwindow.isShowing()) {
                popwindow.dismissPopup();

            }
            if (isCanBack == false) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground stops the presenter's connectors, the video checks and the popup,
        // and clears is_run so no credential screen is started.
        is_run = false;
        add_Presenter.stopConnectors();
        if (a_vv_add_camera_video != null) {
            a_vv_add_camera_video.stopChecking();
        }
        if (popwindow != null) {
            popwindow.dismissPopup();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (a_vv_add_camera_video != null) {
            a_vv_add_camera_video.pause();
        }
    }

@Override
public void onBackPressedCompat() {
	// While connecting, back presses do nothing at all. Once the add has finished, the flag is
	// cleared and the default handling runs.
	if(is_add_connecting_status==false){
        is_run = false;
        super.onBackPressedCompat();
    }
}

    @Override
    protected void onResume() {
        // is_run is set before super.onResume.
        is_run = true;
        super.onResume();

        if (a_vv_add_camera_video != null) {
            a_vv_add_camera_video.resume();
        }
    }

    /**
     * 当前处理类
     */
    private static class WeakHandler extends Handler {
        /**
         * A weak reference, so delayed messages don't keep a destroyed screen alive. handleMessage
         * drops any message whose screen has been collected.
         */
        private WeakReference controlRef;

        public WeakHandler(AddCameraControl control) {
            this.controlRef = new WeakReference<AddCameraControl>(control);
        }

        @Override
        public void handleMessage(Message msg) {
            final AddCameraControl control = (AddCameraControl) controlRef.get();
            if (control == null)
                return;
            try {
                super.handleMessage(msg);
                switch (msg.what) {
                    // 1622 closes the add flow and opens the main screen with the stack cleared.
                    // 1623 opens the login screen.
                    case 1622:
                        CommonUtils.finishAddActivities();
                        Constant.isClearStack = true;
                        ActivityNavigator.startActivity(control, MainActivity.class, true);
                        break;
                    case 1623:
                        ActivityNavigator.startActivity(control, LoginActivity.class, true);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                control.setAddFaildUI(R.string.s_err_add_device);
            }
        }
    }

    @Override
    public void startEzlinkConn(Camera camera) {
        // The Wi-Fi credentials come from the launching intent and may be null if those extras
        // were not passed.
        String wifiSsid = result_intent.getStringExtra("add_wifi_ssid");
        String wifiPassword = result_intent.getStringExtra("add_wifi_pwd");

        // Because the whole uid must match, the character fourth from the end picks the method: A,
        // C, E or 5 use the QR add with the passed encryption byte (default -1), B uses the Wi-Fi
        // add, and F or G use the AP add. For example, 20 letters or digits followed by "B9x2"
        // take the Wi-Fi path. Any other uid shows the uid registration error.
        if (uid.matches("[a-zA-Z0-9]{20,}[AaCcEe5][a-zA-Z0-9]{3}")) {
            isCanBack = false;
            byte encryType = result_intent.getByteExtra("add_wifi_encrypt_type", (byte) -1);
            add_Presenter.startQrAdd(this, wifiSsid, wifiPassword, uid, encryType,camera);
        } else if (uid.matches("[a-zA-Z0-9]{20,}[Bb][a-zA-Z0-9]{3}")) {
            isCanBack = false;
            add_Presenter.startWifiAdd(this, wifiSsid, wifiPassword, uid,  camera);
        } else if (uid.matches("[a-zA-Z0-9]{20,}[FfGg][a-zA-Z0-9]{3}")) {
            isCanBack = false;
            add_Presenter.startApAdd(this, wifiSsid, wifiPassword, uid, (byte) -1, camera);
        } else {
            setAddFaildUI(R.string.s_err_uid_reg_err);
        }

    }

    private void setScanAddFailUI() {
        if (tv_how_add_a_camera != null && TextUtils.isEmpty("7936")) {
            tv_how_add_a_camera.setVisibility(View.GONE);
        }

        // Broadcasts EZLinkService.STOP_ACTION so the link service stops its work after a failed
        // scan add.
        sendBroadcast(new Intent(EZLinkService.STOP_ACTION));
    }

    /**
     * 显示退出弹出框
     */
    private void showExitDialog() {
        // Confirming closes the whole add flow and opens the main screen with the stack cleared.
        // Cancelling only dismisses the dialog.
        final Dialog dailog = new Dialog(this, R.style.myDialog);
        dailog.setContentView(R.layout.common_confirm_dialog);
        dailog.show();
        TextView bCancel = (TextView) dailog.findViewById(R.id.delete_cancel);
        TextView btnDeleteOk = (TextView) dailog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = dailog.findViewById(R.id.tv_delete_title);
        btnDeleteOk.setText(R.string.s_ok);
        bCancel.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.add_device_exit_confirm);

        btnDeleteOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog.dismiss();
                CommonUtils.finishAddActivities();
                Constant.isClearStack = true;
                ActivityNavigator.startActivity(AddCameraControl.this, MainActivity.class,true);
            }
        });
        bCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog.dismiss();
            }
        });
    }

    @Override
    public void onGetWifiConfigSucc(boolean isBeApModel, String uid) {
        // Stores the AP-mode flag keyed by the uid. An empty or null uid is skipped.
        if (!TextUtils.isEmpty(uid)) {
            new AppSettings(this).setFlagValue(uid, isBeApModel);
        }
    }

    /**
     * 显示激活的免费云服务
     *
     * @param currentFreeCloudSevice
     */
    @Override
    public void showActiveFreeCloudService(CurrentCloudServcer currentFreeCloudSevice) {
        hideProgress("");
        // Closes the add flow and shows the activated free cloud service details, passed as a
        // parameter to the next screen.
        CommonUtils.finishAddActivities();
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("current_free_cloud_service", currentFreeCloudSevice);
        ActivityNavigator.startActivity(this, FreeCloudServiceDetailActivity.class, true, paramMap);
    }


    /**
     * live chat
     */
    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When Freshchat broadcasts a new restore id, it is copied into both the in-memory
            // account and the persisted settings.
            String restoreId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            Logger2.debug("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + restoreId);
            Account.getInstance().setFreeChatRestoreId(restoreId);
            new AppSettings(ZendevoApplication.getInstance()).setFreeChatRestoredId(restoreId);
        }
    };

    private void registerLiveChatReceiver() {
        try {
            Logger2.debug("", "fix728 livechat registerLiveChatReceiver...");
            String API_KEY = "com.freshchat.consumer.sdk.UserRestoreIdGenerated";
            IntentFilter intentFilter = new IntentFilter(API_KEY);
            // Registers only with the app-local broadcast manager, for the Freshchat restore-id
            // action string. Failures are just printed.
            LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterLiveChatReceiver() {
        try {
            if (liveChatBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
                // Nulling the receiver makes any later unregister call skip the manager.
                liveChatBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
