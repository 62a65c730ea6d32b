/*
 * Drives the screen shown while a new camera is connected and registered. It reads the uid, add
 * method and device type from the launching intent, checks for a network, and hands the work to
 * AddCameraPresenter2. The presenter calls back through the AddCameraView methods, which switch
 * between the loading, failure and success panels. After login the presenter adds the device, then
 * the user names it and is sent to MainActivity. The static flags is_run and is_connect_succ,
 * shared by all instances, and the instance flag isCanBack decide whether child screens may open
 * and whether Back is honoured.
 */
package com.zendevo.zendevo.module.add;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.PopWindow;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.EIotDeviceType;
import com.zendevo.zendevo.module.add.presenter.AddCameraPresenter2;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.zendevo.zendevo.module.add.view.AddCameraVideo;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.pay.FreeCloudServiceDetailActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyio.crypto.IvyCryptoJni;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import contract.AddCameraView;

import prefs.AppSettings;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddIotCameraActivity extends BaseActivity_Add implements AddCameraView {

    /**
     * Set true in onResume and false in onStop, on the left navigation button and on an accepted
     * Back. Every launch of AddCameraModifyAccount checks it, so that screen opens only while this
     * one is in the foreground.
     */
    private static boolean is_run;
    /**
     * Set when camera login succeeds, and cleared by connIPC and by every success or failure
     * panel; while it is true, onBackPressedCompat ignores Back.
     */
    private static boolean is_connect_succ;
    /**
     * Request code used when starting AddCameraModifyAccount; onActivityResult reads the new
     * credentials only for this code.
     */
    private final int REQUEST_SUCCESS = 1000;

    @BindView(R.id.ipcamera_add_anim)
    ImageView ipcamera_add_anim;
    @BindView(R.id.add_device_control_describe)
    TextView add_device_control_describe;
    @BindView(R.id.tv_how_add_a_camera)
    TextView tv_how_add_a_camera;
    @BindView(R.id.ll_add_loading)
    LinearLayout ll_add_loading;
    @BindView(R.id.pb_add_camera)
    ProgressBar pb_add_camera;
    @BindView(R.id.add_progress_describe)
    TextView add_progress_describe;
    @BindView(R.id.tv_add_camera_progress)
    TextView tv_add_camera_progress;

    @BindView(R.id.ll_add_faild)
    LinearLayout ll_add_faild;
    @BindView(R.id.add_faild_error)
    TextView add_faild_error;

    @BindView(R.id.ll_add_unknown_fail)
    LinearLayout ll_add_unknown_fail;

    @BindView(R.id.ll_add_success)
    LinearLayout ll_add_success;
    @BindView(R.id.tv_add_success)
    TextView tv_add_success;
    @BindView(R.id.et_camera_name)
    EditText et_camera_name;
    @BindView(R.id.fl_doorbell_name)
    FlowLayout fl_doorbell_name;
    @BindView(R.id.tv_set_device_name_tip)
    TextView tv_set_device_name_tip;

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.a_vv_add_camera_video)
    AddCameraVideo a_vv_add_camera_video;

    private Intent result_intent;
    private AddIotCameraActivity.ActivityHandler currHandler;
    private AddCameraPresenter2 add_Presenter;

    /**
     * Device uid from the intent; its characters pick the pairing route in startEzlinkConn and the
     * failure text in setAddFaildUI(boolean).
     */
    private String uid = "";
    private int addMethod;
    private PopWindow popwindow;
    /**
     * Navigation bar container, hidden in landscape and shown in portrait; setAddFaildUI re-points
     * it to another view id, which may be null, so every use checks for null.
     */
    View ly_include;
    /**
     * Camera from the latest presenter callback; onActivityResult writes the changed username and
     * password into it before reconnecting.
     */
    private Camera camera = null;
    private TextView tv_learn_more;
    private int deviceType;
    /**
     * Delayed login retry created by reConnectionIPC; onStop cancels the post but keeps the
     * reference so onResume can post it again.
     */
    private Runnable pendingReconnect;
    /**
     * While false, onKeyDown consumes the Back key so pairing or naming cannot be left halfway.
     */
    public boolean isCanBack = true;

    @Override
    public void create() {
        setContentView(R.layout.activity_add_iot_camera);
        // Keeps the display on for the whole pairing process, which can run for a while without
        // touches.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        popwindow = new PopWindow(this);
        result_intent = getIntent();
        uid = result_intent.getStringExtra("iot_device_uid");
        addMethod = result_intent.getIntExtra("iot_device_add_method", 0);
        // Falls back to the ordinal of EIotDeviceType.TYPE_CAMERA when the caller passes no type.
        deviceType = result_intent.getIntExtra("iot_device_type", EIotDeviceType.TYPE_CAMERA.ordinal());
        initControl();
        add_Presenter = new AddCameraPresenter2(this, getIntent());
        // Created before connIPC because reConnectionIPC, gotoNetwork and authAccesstokenExpried
        // post their work to this handler.
        currHandler = new AddIotCameraActivity.ActivityHandler(this);

        connIPC();
    }

    @Override
    public void destroy() {
        if (a_vv_add_camera_video != null) {
            a_vv_add_camera_video.release();
        }
    }

    private void connIPC() {
        // Cleared before each attempt so Back works again until the new login succeeds.
        is_connect_succ = false;
        boolean isHaveNet = isInNet();
        if (isHaveNet) {
            add_Presenter.start(this, System.currentTimeMillis());
        } else {
            setAddFaildUI(R.string.add_camera_no_net_tip);
        }
    }

    private void initControl() {
        // Must run before any @BindView field below is touched, or those fields are still null.
        ButterKnife.bind(this);
        final AddIotCameraActivity context = this;
        tv_learn_more = (TextView) findViewById(R.id.tv_learn_more);
        tv_learn_more.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(this, ThirdWebActivity.class);
            String url = "http://www.camera-vendor.example/appfaq?hideTit=1";
            intent.putExtra("redirectUrl", url);
            startActivity(intent);
        });
        ly_include = findViewById(R.id.navigate_bar_id);
        btn_navigate_right.setVisibility(View.GONE);
        ipcamera_add_anim.setImageResource(R.drawable.add_camera_progress);
        // The drawable set just above must be an AnimationDrawable, otherwise this cast throws.
        AnimationDrawable animation = (AnimationDrawable) ipcamera_add_anim.getDrawable();
        animation.start();

        // With add method 2 the left navigation button is hidden; the how-to link is hidden in
        // both branches.
        if (2 == addMethod) {
            findViewById(R.id.btn_navigate_left).setVisibility(View.GONE);
            tv_how_add_a_camera.setVisibility(View.GONE);
        } else {
            tv_how_add_a_camera.setVisibility(View.GONE);
        }
        // Before showing the tutorial video, registers callbacks that hide the navigation bar in
        // full-screen landscape and restore it in portrait.
        tv_how_add_a_camera.setOnClickListener(view -> {
            a_vv_add_camera_video.setActivity(context);
            a_vv_add_camera_video.setOnClickFullScreen(new AddCameraVideo.FullScreenListener() {
                @Override
                public void onPortrait() {
                    View ly_include = context.ly_include;
                    if (ly_include != null) {
                        ly_include.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLandscape() {
                    View ly_include = context.ly_include;
                    if (ly_include != null) {
                        ly_include.setVisibility(View.GONE);
                    }
                }
            });
            a_vv_add_camera_video.show();
        });
        // If any inserted chunk contains one of the listed symbols, returning "" drops the whole
        // chunk, so pasting "ab#c" inserts nothing; returning null keeps the input unchanged.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）+|{}【】‘；：”“’。，、？]";
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) {
                return "";
            } else {
                return null;
            }
        };
        et_camera_name.setFilters(new InputFilter[]{filter});
        //设置文字名称
        navigate_title.setText(R.string.add_device);
        add_device_control_describe.setText(R.string.add_device_control_describe);
        tv_set_device_name_tip.setText(getString(R.string.tv_set_device_name_tip));
        et_camera_name.setHint(getString(R.string.my_doorbell));
        fl_doorbell_name.setVisibility(View.VISIBLE);
        // Tapping a suggested name in the flow layout copies that checkbox's text into the name
        // field.
        fl_doorbell_name.setOnCheckChangeListener((view, position) -> et_camera_name.setText(((CheckBox) view).getText()));
    }

    /**
     * Holds the activity through a WeakReference so queued delayed messages do not keep a closed
     * activity reachable; messages that arrive after it is collected are dropped.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference activityRef;

        ActivityHandler(AddIotCameraActivity context) {
            this.activityRef = new WeakReference(context);
        }

        @Override
        public void handleMessage(Message msg) {
            AddIotCameraActivity context = (AddIotCameraActivity) this.activityRef.get();
            if (context == null) return;
            try {
                super.handleMessage(msg);
                // 1622 closes the add flow and opens MainActivity; 1623, sent by
                // authAccesstokenExpried, opens LoginActivity.
                switch (msg.what) {
                    case 1622:
                        CommonUtils.finishAddActivities();
                        ActivityNavigator.startActivity(context, MainActivity.class, true);
                        break;
                    case 1623:
                        ActivityNavigator.startActivity(context, LoginActivity.class, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                context.setAddFaildUI(R.string.s_err_add_device);
            }
        }
    }

    private boolean isInNet() {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; the method returns true
        // only when an active network exists and reports it is connected.
        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService("connectivity");
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return (networkInfo != null)
                    && (networkInfo.isConnected());
        }
        return false;
    }

    private void setScanAddFailUI() {
        if (tv_how_add_a_camera != null) {
            tv_how_add_a_camera.setVisibility(TextUtils.isEmpty("7936") ? View.VISIBLE : View.GONE);
        }
        // Tells EZLinkService, through its STOP_ACTION broadcast, to stop its link work after a
        // scan failure.
        sendBroadcast(new Intent(EZLinkService.STOP_ACTION));
    }

    @Override
    public void gotoNetwork(Camera camera) {
        // Stores the camera in the application cache under "global_current_camera" for the Wi-Fi
        // connection screen, then opens that screen with the device type.
        ZendevoApplication.getInstance().putCache("global_current_camera", camera);
        Map map = new HashMap();
        map.put("add_camera_type", deviceType);
        ActivityNavigator.startActivity(this, IPCWiFiConnectionActivity.class, false, map, true);
        // Half a second later this screen switches to the success panel at 100%, so returning here
        // shows the naming step.
        currHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AddIotCameraActivity.this.setAddSuccUI(100);
            }
        }, 500L);
    }

    /**
     * Opens the Wi-Fi configuration screen, passing the device id under "add_device_uid".
     */
    public void gotoWifiConfig(String id) {
        Map map = new HashMap();
        map.put("add_device_uid", id);
        ActivityNavigator.startActivity(this, AddCameraWifiConfig.class, true, map);
    }

    /**
     * 登录成功后调用
     */
    @Override
    public void loginIPCSucc(Camera currentAddDeviceCamera, int deviceSource) {
        // From here on Back is ignored (see onBackPressedCompat) and the left button is hidden
        // while the presenter adds the device.
        AddIotCameraActivity.is_connect_succ = true;
        findViewById(R.id.btn_navigate_left).setVisibility(View.GONE);
        if (currentAddDeviceCamera != null) {
            add_Presenter.startAdd(currentAddDeviceCamera);
        }
    }

    @Override
    public void setAddFaildUI(int progress, int faildType) {
    }

    @Override
    public void setAddSuccUI(int progress) {
        // Shows only the success panel with the naming controls; isCanBack turns false so Back
        // cannot skip naming, and addCameraToServerSucc turns it back on.
        pb_add_camera.setProgress(progress);
        AddIotCameraActivity.is_connect_succ = false;
        ll_add_faild.setVisibility(View.GONE);
        ll_add_unknown_fail.setVisibility(View.GONE);
        ll_add_loading.setVisibility(View.GONE);
        ll_add_success.setVisibility(View.VISIBLE);
        ipcamera_add_anim.setImageResource(R.drawable.addcamera_ok);
        isCanBack = false;
        navigate_title.setText(R.string.add_camera_set_name_title);
    }

    /**
     * 设置添加中ui
     */
    @Override
    public void setAddingUI(int progress, int describeId) {
        // Each view is null-checked so that progress updates cannot throw on an unbound view.
        if (pb_add_camera != null) {
            pb_add_camera.setProgress(progress);
        }
        if (add_progress_describe != null) {
            add_progress_describe.setText(describeId);
        }
        if (tv_add_camera_progress != null) {
            tv_add_camera_progress.setText(progress + "%");
        }
    }

    @Override
    public void onLoginUsernamePasswordErr(Camera camera) {
        this.camera = camera;
        // An empty password goes straight to the credential screen; otherwise the uid and password
        // are checked first.
        if (!camera.getPassword().equals("")) {

            // Matches a uid whose character at index 22 is one of 89AaBbGgHh, with a password
            // equal to the value IvyCryptoJni.generatePassword derives from that uid; in that case
            // the credential screen opens at once without a failure message.
            if (!TextUtils.isEmpty(camera.getIpcUid()) && camera.getIpcUid().matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
                    && camera.getPassword().equals(IvyCryptoJni.generatePassword(camera.getIpcUid()))) {
                if (AddIotCameraActivity.is_run) {
                    Intent intent = new Intent(this, AddCameraModifyAccount.class);
                    intent.putExtra("add_camera_type", deviceType);
                    startActivityForResult(intent, REQUEST_SUCCESS);
                }
                return;
            }
            // Otherwise the failure text is shown with retry and cancel hidden, and after one
            // second the credential screen opens if this activity is still running.
            setAddFaildUI(R.string.s_err_userorpwd);
            findViewById(R.id.btn_try_again).setVisibility(View.GONE);
            findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (AddIotCameraActivity.is_run) {
                        Intent intent = new Intent(AddIotCameraActivity.this, AddCameraModifyAccount.class);
                        intent.putExtra("add_camera_type", deviceType);
                        startActivityForResult(intent, REQUEST_SUCCESS);
                    }
                }
            }, 1000);
        } else {
            if (AddIotCameraActivity.is_run) {
                Intent intent = new Intent(this, AddCameraModifyAccount.class);
                intent.putExtra("add_camera_type", deviceType);
                startActivityForResult(intent, REQUEST_SUCCESS);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; the result array holds the new username at index 0 and the new
        // password at index 1, which are applied to the stored camera before the loading panel
        // returns and the presenter reconnects.
        if (-1 == resultCode) {
            if (requestCode == REQUEST_SUCCESS) {
                String[] newUsernamePwd = data.getStringArrayExtra("add_device_new_usrpwd");
                if (camera != null) {
                    camera.setUsername(newUsernamePwd[0]);
                    camera.setPassword(newUsernamePwd[1]);
                    setTryAgainUI();
                    add_Presenter.connectCamera(camera);
                }
            }
        } else if (-1001 != resultCode) {
            finish();
        }
    }

    /**
     * Restores the loading panel and restarts the progress animation, as initControl does, before
     * a reconnect.
     */
    private void setTryAgainUI() {
        ll_add_loading.setVisibility(View.VISIBLE);
        ll_add_faild.setVisibility(View.GONE);
        ll_add_unknown_fail.setVisibility(View.GONE);
        ll_add_success.setVisibility(View.GONE);
        ipcamera_add_anim.setImageResource(R.drawable.add_camera_progress);
        AnimationDrawable animation = (AnimationDrawable) ipcamera_add_anim.getDrawable();
        animation.start();
    }

    @Override
    public void setAddFaildUI(int faildType) {
        // Shows the given failure text centred, enables Back and the left button, and shows the
        // learn-more link only under the condition below.
        AddIotCameraActivity.is_connect_succ = false;
        ipcamera_add_anim.setImageResource(R.drawable.addcamera_fail);
        ll_add_faild.setVisibility(View.VISIBLE);
        ll_add_loading.setVisibility(View.GONE);
        add_faild_error.setText(faildType);
        add_faild_error.setGravity(Gravity.CENTER);
        isCanBack = true;
        ly_include = findViewById(R.id.ly_include);
        if (ly_include != null) {
            ly_include.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_navigate_left).setVisibility(View.VISIBLE);
        if (2 == addMethod && TextUtils.isEmpty("7936")) {
            tv_learn_more.setVisibility(View.VISIBLE);
        } else {
            tv_learn_more.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Variant for scan or connection failures: the text is left-aligned, and a scan failure also
     * stops EZLinkService through setScanAddFailUI.
     */
    @SuppressLint("RtlHardcoded")
    @Override
    public void setAddFaildUI(boolean isScanFail) {
        AddIotCameraActivity.is_connect_succ = false;
        ipcamera_add_anim.setImageResource(R.drawable.addcamera_fail);
        ll_add_faild.setVisibility(View.VISIBLE);
        ll_add_loading.setVisibility(View.GONE);
        add_faild_error.setGravity(Gravity.LEFT);
        if (isScanFail) {
            setScanAddFailUI();
            ll_add_unknown_fail.setVisibility(View.GONE);
            // A uid longer than 20 characters whose character at index 20 is 'H' or 'h' gets the
            // _5g tip text; for example the 21st character of a 24-character uid decides it.
            if (!TextUtils.isEmpty(uid) && uid.length() > 20 && (uid.charAt(20) == 'H' || uid.charAt(20) == 'h')) {
                add_faild_error.setText(R.string.add_camera_scan_failed_tip_5g);
            } else {
                add_faild_error.setText(R.string.add_camera_scan_failed_tip);
            }
            tv_learn_more.setVisibility(TextUtils.isEmpty("7936") ? View.VISIBLE : View.GONE);
        } else {
            ll_add_unknown_fail.setVisibility(View.GONE);
            ll_add_faild.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(uid) && uid.length() > 20 && (uid.charAt(20) == 'H' || uid.charAt(20) == 'h')) {
                add_faild_error.setText(R.string.add_camera_scan_failed_tip_5g);
            } else {
                add_faild_error.setText(R.string.add_camera_scan_failed_tip);
            }
            tv_learn_more.setVisibility(View.GONE);
        }
        isCanBack = true;
        ly_include = findViewById(R.id.ly_include);
        if (ly_include != null) {
            ly_include.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_navigate_left).setVisibility(View.VISIBLE);
    }

    @Override
    public void startEzlinkConn(Camera camera) {
        String wifiSSID = result_intent.getStringExtra("add_wifi_ssid");
        String wifiPwd = result_intent.getStringExtra("add_wifi_pwd");
        // The uid needs at least 20 letters or digits, one selector character, then exactly three
        // more; for example 20 characters + "B" + "x1y" takes the startWifiAdd route, A/C/E/5
        // takes the QR route and F/G the AP route. Any other uid shows the registration error.
        // Each route blocks Back.
        if (uid.matches("[a-zA-Z0-9]{20,}[AaCcEe5][a-zA-Z0-9]{3}")) {
            isCanBack = false;
            // An encryption type of -1 is passed when the intent carries none; the AP route always
            // passes -1.
            byte encrypt = result_intent.getByteExtra("add_wifi_encrypt_type", (byte) -1);
            add_Presenter.startQrAdd(this, wifiSSID, wifiPwd, uid, encrypt, camera);
        } else if (uid.matches("[a-zA-Z0-9]{20,}[Bb][a-zA-Z0-9]{3}")) {
            isCanBack = false;
            add_Presenter.startWifiAdd(this, wifiSSID, wifiPwd, uid, camera);
        } else if (uid.matches("[a-zA-Z0-9]{20,}[FfGg][a-zA-Z0-9]{3}")) {
            isCanBack = false;
            add_Presenter.startApAdd(this, wifiSSID, wifiPwd, uid, (byte) -1, camera);
        } else {
            setAddFaildUI(R.string.s_err_uid_reg_err);
        }
    }

    @OnClick({R.id.btn_unknown_cancel, R.id.btn_add_camera_name_commit, R.id.btn_navigate_left
            , R.id.btn_wired_connection, R.id.btn_try_again, R.id.btn_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_camera_name_commit:
                // An empty name falls back to the s_my_camera string; the name must then be 1 to
                // 20 characters of letters, digits, spaces, +, _, - or CJK ideographs
                // (U+4E00–U+9FA5), so "Front Door" passes and "Door!" is rejected with a toast.
                String name = et_camera_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    name = getString(R.string.s_my_camera);
                }
                if (name.matches("[ 0-9a-zA-Z+_\\-\\s\u4E00-\u9FA5]{1,20}")) {
                    showProgress();
                    add_Presenter.updateCameraName(name);
                } else {
                    ToastUtil.showLongToast(R.string.alexa_devicename);
                }
                break;
            case R.id.btn_cancel:
                finish();
                // Closes this screen and then the other activities of the add flow.
                CommonUtils.finishAddActivities();
                break;
            case R.id.btn_navigate_left:
                // Clears is_run first so a delayed credential-screen launch does not fire after
                // leaving.
                AddIotCameraActivity.is_run = false;
                finish();
                break;
            case R.id.btn_try_again:
                finish();
                break;
            case R.id.btn_unknown_cancel:
                finish();
                break;
            case R.id.btn_wired_connection:
                // Closes the add flow and reopens the way-chooser with the uid and addMethod, the
                // latter under the key "add_device_type".
                CommonUtils.finishAddActivities();
                Map map = new HashMap();
                map.put("add_device_uid", uid);
                map.put("add_device_type", addMethod);
                ActivityNavigator.startActivity(this, AddCameraChooseWay.class, true, map);
                break;
        }
    }

    @Override
    public void onBackPressedCompat() {
        // Once login has succeeded, Back is silently ignored here; otherwise is_run is cleared
        // before the default handling.
        if (!AddIotCameraActivity.is_connect_succ) {
            AddIotCameraActivity.is_run = false;
            super.onBackPressedCompat();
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
    protected void onResume() {
        // Set before super.onResume so the flag is already true when the reposted retry or any
        // resumed work checks it.
        AddIotCameraActivity.is_run = true;
        super.onResume();
        if (pendingReconnect != null) {
            // Removing first ensures the retry is queued only once, one second after the screen
            // returns.
            currHandler.removeCallbacks(pendingReconnect);
            currHandler.postDelayed(pendingReconnect, 1000);
        }
        if (a_vv_add_camera_video != null) {
            a_vv_add_camera_video.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        AddIotCameraActivity.is_run = false;
        // Stops the presenter's running tasks whenever the screen is no longer visible; the
        // pending retry is cancelled but kept for onResume.
        add_Presenter.stopTasks();
        if (pendingReconnect != null) {
            currHandler.removeCallbacks(pendingReconnect);
        }
        if (a_vv_add_camera_video != null) {
            a_vv_add_camera_video.stopChecking();
        }
        if (popwindow != null) {
            popwindow.dismissPopup();
        }
    }

    @Override
    public void reConnectionIPC(final Camera camera) {
        // Replaces any earlier pending retry; the runnable clears the field before logging in so
        // onResume does not post it a second time.
        pendingReconnect = new Runnable() {
            @Override
            public void run() {
                pendingReconnect = null;
                add_Presenter.loginCamera(camera);
            }
        };
        currHandler.postDelayed(pendingReconnect, 1000);
    }

    @Override
    public void authAccesstokenExpried() {
        // Clears the stored account, then message 1623 opens the login screen two seconds later.
        Account.getInstance().cleanAccountInfo(this);
        currHandler.sendEmptyMessageDelayed(1623, 2000);
    }

    @Override
    public void addCameraToServerSucc(Camera camera) {
        if (camera == null) {
            return;
        }
        this.camera = camera;
        // Inserts the camera into the list through the presenter; Back and the navigation bar are
        // enabled again.
        add_Presenter.insertCameraToList(camera);
        isCanBack = true;
        if (ly_include != null) {
            ly_include.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetWifiConfigSucc(boolean flag, String wifiSSID) {
        // Saves the flag under the SSID as key; an empty or null SSID stores nothing.
        if (!TextUtils.isEmpty(wifiSSID)) {
            AppSettings appSettings = new AppSettings(this);
            appSettings.setFlagValue(wifiSSID, flag);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape puts the tutorial video in its landscape layout and hides the navigation bar;
        // portrait reverses both.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first dismisses any open popup; it is consumed only when isCanBack is false,
        // otherwise it still goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (popwindow != null && popwindow.isShowing()) {
                popwindow.dismissPopup();
            }
            if (!isCanBack) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onUpdateNameSuccess(String name) {
        hideProgress("");
        // After a successful rename the whole add flow is closed and MainActivity opened.
        CommonUtils.finishAddActivities();
        ActivityNavigator.startActivity(this, MainActivity.class, true);
    }

    @Override
    public void onUpdateNameFail(int code) {
        hideProgress("");
        // Error code 20216 selects the camera_alexa_modification_failed message; any other code
        // shows the generic rename failure; both need the popup and the bar view to exist.
        if (code == 20216) {
            if (popwindow != null && ly_include != null) {
                ly_include.setVisibility(View.VISIBLE);
                popwindow.showMessage(ly_include, R.string.camera_alexa_modification_failed);
            }
        } else {
            if (popwindow != null && ly_include != null) {
                ly_include.setVisibility(View.VISIBLE);
                popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
            }
        }
    }

    @Override
    public void showActiveFreeCloudService(CurrentCloudServcer servcer) {
        // Closes the add flow and opens the free cloud service detail screen with the service
        // object under "current_free_cloud_service".
        hideProgress("");
        CommonUtils.finishAddActivities();
        Map map = new HashMap();
        map.put("current_free_cloud_service", servcer);
        ActivityNavigator.startActivity(this, FreeCloudServiceDetailActivity.class, true, map);
    }
}
