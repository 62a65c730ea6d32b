/*
 * Runs one device-adding attempt: on creation it reads the target uid and types from the launching
 * intent, builds the screen and, if a network is active, asks AddPresenter to connect, then reacts
 * to the AddDeviceCallback methods the presenter calls back. Progress callbacks fill the loading
 * panel. A successful login forwards the camera to addCameraToServer, a credential error opens
 * AddCameraModifyAccount for new credentials and then retries, and failures switch to one of the
 * failure panels. Once setAddSuccUI shows the naming panel, the commit button sends the chosen
 * name through updateDeviceName, and the result decides the next screen. The flags is_run,
 * is_connect_succ and isCanBack gate back navigation and delayed screen launches, and a
 * weak-referenced handler carries delayed messages.
 */
package com.zendevo.zendevo.module.add;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.add.presenter.AddPresenter;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.zendevo.zendevo.module.add.view.AddCameraVideo;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyio.crypto.IvyCryptoJni;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import callback.AddDeviceCallback;

public class AddIOTDeviceActivity2 extends BaseActivity_Add implements AddDeviceCallback {

    /**
     * Static, so shared by every instance of this activity. It is true between onResume and onStop
     * and is cleared on a back press or a left-button exit; the launches of AddCameraModifyAccount
     * check it, so that screen is not started while this one is out of the foreground.
     */
    private static boolean is_run;

    /**
     * Also static. Only loginIPCSucc sets it true; connIPC, both failure panels and setAddSuccUI
     * reset it. While it is true, onBackPressedCompat ignores the back press.
     */
    private static boolean is_connect_succ = false;

    private AddPresenter add_Presenter;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.tv_how_add_a_camera)
    TextView tv_how_add_a_camera;

    @BindView(R.id.ipcamera_add_anim)
    ImageView ipcamera_add_anim;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;


    @BindView(R.id.ll_add_loading)
    LinearLayout ll_add_loading;

    @BindView(R.id.tv_set_device_name_tip)
    TextView tv_set_device_name_tip;

    @BindView(R.id.et_camera_name)
    EditText et_camera_name;

    @BindView(R.id.fl_camera_name)
    FlowLayout fl_camera_name;

    @BindView(R.id.fl_doorbell_name)
    FlowLayout fl_doorbell_name;

    @BindView(R.id.ll_add_success)
    LinearLayout ll_add_success;

    @BindView(R.id.ll_add_faild)
    LinearLayout ll_add_faild;

    @BindView(R.id.ll_add_unknown_fail)
    LinearLayout ll_add_unknown_fail;

    @BindView(R.id.pb_add_camera)
    ProgressBar pb_add_camera;

    @BindView(R.id.add_faild_error)
    TextView add_faild_error;

    @BindView(R.id.add_progress_describe)
    TextView add_progress_describe;

    @BindView(R.id.tv_add_camera_progress)
    TextView tv_add_camera_progress;

    private TextView tv_learn_more;

    @BindView(R.id.tv_add_success)
    TextView tv_add_success;

    @BindView(R.id.a_vv_add_camera_video)
    AddCameraVideo a_vv_add_camera_video;

    private ActivityHandler currHandler;

    private PopWindow popwindow;

    /**
     * Read from the "add_device_type" extra, default 0. The value 2 hides the left navigation
     * button at start and shows the learn-more link on the single-message failure panel.
     */
    private int addType;
    private Intent result_intent;
    /**
     * Request code for AddCameraModifyAccount; onActivityResult reads the returned credentials
     * only for this code.
     */
    private final int REQUEST_SUCCESS = 1000;
    /**
     * Device uid from the intent. setAddFaildUI(boolean) inspects its character at index 20, and
     * the wired-connection button passes it on.
     */
    private String uid = "";
    /**
     * Ordinal of EAddCameraType, defaulting to TYPE_IPC. Doorbell switches the naming widgets and
     * the default name, and doorbell or floodlight routes a named device to
     * InstallDoorbellVideoActivity.
     */
    private int add_camera_type;
    /**
     * Set by onLoginUsernamePasswordErr and addCameraToServerSucc and null until one of them runs.
     * Until then the credential retry and the usage tags change nothing.
     */
    private Camera camera = null;

    /**
     * true: 可以后退
     * false: 不可以后退
     */
    public boolean isCanBack = true;

    /**
     * Starts as the navigation bar view found in initControl. Both setAddFaildUI overloads replace
     * it with the R.id.ly_include view, which orientation changes and the popup messages then use.
     */
    View ly_include;
    /**
     * Device-usage code from 1 to 9 chosen from the camera tag checkboxes, 0 while none is picked.
     */
    private int usageValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if(null != a_vv_add_camera_video){
            a_vv_add_camera_video.pause();
        }
    }

    @Override
    protected void onResume() {
        is_run = true;
        super.onResume();
        if(null != a_vv_add_camera_video){
            a_vv_add_camera_video.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        is_run = false;
        if(null != a_vv_add_camera_video){
            // Stopping the video check and dismissing the popup on stop means neither keeps
            // running while the screen is hidden.
            a_vv_add_camera_video.stopChecking();
        }
        if (null != popwindow) {
            popwindow.dismissPopup();
        }
    }

    /**
     * Releases the guide video player when the base activity's destroy hook runs.
     */
    @Override
    public void destroy() {
        if(null != a_vv_add_camera_video){
            a_vv_add_camera_video.release();
        }
    }

    /**
     * Stores the camera in the application cache under "global_current_camera" and opens
     * IPCWiFiConnectionActivity with the current add type. After 500 ms it switches this screen to
     * the naming panel at 100 percent, posting through the handler so the activity is only weakly
     * held.
     */
    public void gotoNetwork(Camera ipcCamera) {
        ZendevoApplication.getInstance().putCache("global_current_camera", ipcCamera);
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("add_device_type", addType);
        ActivityNavigator.startActivity(this, IPCWiFiConnectionActivity.class, false, param, true);

        currHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setAddSuccUI(100);
            }
        }, 500);
    }

    /**
     * Asks the presenter to reconnect after a 1000 ms delay on the activity handler.
     */
    public void reConnectionIPC(final Camera ipcCamera) {
        currHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                add_Presenter.reconnect(ipcCamera);
            }
        }, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes an open popup first. When isCanBack is false, as set by setAddSuccUI,
        // the key is consumed and the activity stays.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != popwindow && popwindow.isShowing()) {
                popwindow.dismissPopup();
            }
            if (!isCanBack) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Credentials come back as a string array with the username at index 0 and the password at
        // index 1. They are applied to the camera that failed login, the loading panel is restored
        // and login is retried.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_SUCCESS) {
                String[] s = data.getStringArrayExtra("add_device_new_usrpwd");
                if (camera != null) {
                    camera.setUsername(s[0]);
                    camera.setPassword(s[1]);
                    setTryAgainUI();
                    add_Presenter.retryLogin(camera);
                }
            }
        } else if (-1001 != resultCode) {
            this.finish();
        }
    }


    @Override
    public void onBackPressedCompat() {
        // Back works only while no login has succeeded; from loginIPCSucc until a failure or
        // success panel resets the flag, the press is ignored.
        if (!is_connect_succ) {
            is_run = false;
            super.onBackPressedCompat();
        }
    }

    @Override
    public void create() {
        // Order matters here. The layout must exist before initControl binds views, and
        // initControl reads addType and add_camera_type, so the extras are read first. The handler
        // must exist before connIPC, because callbacks such as authAccesstokenExpried post to it.
        setContentView(R.layout.add_iot_device_view);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        popwindow = new PopWindow(this);
        result_intent = getIntent();
        uid = result_intent.getStringExtra("add_device_uid");
        addType = result_intent.getIntExtra("add_device_type", 0);
        add_camera_type = result_intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        initControl();
        add_Presenter = new AddPresenter(this, getIntent());
        currHandler = new ActivityHandler(this);
        connIPC();
    }

    private void connIPC() {
        // Resets the success flag before each attempt. With no active network, the failure panel
        // shows the no-network tip and the presenter is not called.
        is_connect_succ = false;
        if (isInNet()) {
            add_Presenter.startConnect(this, System.currentTimeMillis());
        } else {
            setAddFaildUI(R.string.add_camera_no_net_tip);
        }
    }


    private void initControl(){
        // Binds the @BindView fields; tv_learn_more has no binding, so it is looked up by hand and
        // opens the FAQ page in ThirdWebActivity through the redirectUrl extra.
        ButterKnife.bind(this);
        tv_learn_more = (TextView) findViewById(R.id.tv_learn_more);
        tv_learn_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AddIOTDeviceActivity2.this, ThirdWebActivity.class);
                intent.putExtra("redirectUrl",
                        "http://www.vendor.example/appfaq?hideTit=1");
                startActivity(intent);
            }
        });

        ly_include = findViewById(R.id.navigate_bar_id);
        navigate_title.setText(R.string.add_camera_title);
        btn_navigate_right.setVisibility(View.GONE);
        // Starts the frame animation on the progress image; setTryAgainUI restarts it the same
        // way.
        ipcamera_add_anim.setImageResource(R.drawable.add_camera_progress);
        ((AnimationDrawable) ipcamera_add_anim.getDrawable()).start();
        // Both branches hide the how-to link. Type 2 also hides the left navigation button, so the
        // bar offers no way out until a failure panel shows the button again.
        if (2 == addType) {
            findViewById(R.id.btn_navigate_left).setVisibility(View.GONE);
            tv_how_add_a_camera.setVisibility(View.GONE);
        } else {
            tv_how_add_a_camera.setVisibility(View.GONE);
        }
        // The how-to link, made visible by setScanAddFailUI, plays the guide video. It hides the
        // navigation bar in landscape and shows it again in portrait.
        tv_how_add_a_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a_vv_add_camera_video.setActivity(AddIOTDeviceActivity2.this);
                a_vv_add_camera_video.setOnClickFullScreen(new AddCameraVideo.FullScreenListener() {
                    @Override
                    public void onPortrait() {
                        if (null != ly_include){
                            ly_include.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onLandscape() {
                        if (null != ly_include){
                            ly_include.setVisibility(View.GONE);
                        }
                    }
                });
                a_vv_add_camera_video.show();
            }
        });

        // Rejects a whole inserted chunk if it contains any of the listed ASCII or full-width
        // punctuation: returning "" drops the insertion and returning null keeps it. Typing "a"
        // passes, while pasting "Cam#1" inserts nothing because of the '#'.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                String regex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）+|{}【】‘；：”“’。，、？]";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(source.toString());
                if (matcher.find()) {
                    return "";
                }
                return null;
            }
        };
        et_camera_name.setFilters(new InputFilter[]{filter});
        // Doorbells get their own title, hint and preset names; picking a preset copies the
        // checkbox text into the name field.
        if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            navigate_title.setText(R.string.add_device);
            tv_set_device_name_tip.setText(getString(R.string.tv_set_device_name_tip));
            et_camera_name.setHint(getString(R.string.my_doorbell));
            fl_camera_name.setVisibility(View.GONE);
            fl_doorbell_name.setVisibility(View.VISIBLE);
            fl_doorbell_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
                @Override
                public void onCheckChanged(View view, int checkedId) {
                    CheckBox checkBox = (CheckBox) view;
                    et_camera_name.setText(checkBox.getText());
                }
            });

        } else {
            fl_doorbell_name.setVisibility(View.GONE);
            fl_camera_name.setVisibility(View.VISIBLE);
            if (null != camera) {
                camera.setDeviceUsage(usageValue);
            }
            // Each checkbox maps to a usage code from 1 to 9, and an unlisted id leaves the
            // previous value. The code is written into the camera at once if one is known; ticking
            // the pet box, for example, stores 4.
            fl_camera_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
                @Override
                public void onCheckChanged(View view, int checkedId) {
                    switch (checkedId) {
                        case R.id.cb_anti_theft:
                            usageValue = 1;
                            break;  // 防盗
                        case R.id.cb_look_children:
                            usageValue = 2;
                            break;  // 宝宝监护
                        case R.id.cb_look_elderly:
                            usageValue = 3;
                            break;  // 老人看护
                        case R.id.cb_look_pet:
                            usageValue = 4;
                            break;  // 宠物看护
                        case R.id.cb_look_door:
                            usageValue = 5;
                            break;  // 门口监护
                        case R.id.cb_look_office:
                            usageValue = 6;
                            break;  // 办公室看护
                        case R.id.cb_look_shop:
                            usageValue = 7;
                            break;  // 店铺看护
                        case R.id.cb_look_outdoor:
                            usageValue = 8;
                            break;  // 室外监控
                        case R.id.cb_look_other:
                            usageValue = 9;
                            break;  // 其他
                    }
                    if (null != camera) {
                        camera.setDeviceUsage(usageValue);
                    }
                }
            });
        }
    }

    /**
     * Returns true only when a ConnectivityManager exists and reports an active network that is
     * connected.
     */
    private boolean isInNet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo net = cm.getActiveNetworkInfo();
            if (net != null && net.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the how-to link and broadcasts EZLinkService.STOP_ACTION.
     */
    private void setScanAddFailUI() {
        if (null != tv_how_add_a_camera) {
            tv_how_add_a_camera.setVisibility(View.VISIBLE);
        }
        sendBroadcast(new Intent(EZLinkService.STOP_ACTION));
    }

    /**
     * Returns to the loading panel with the progress animation running and hides every result
     * panel, ready for a credential retry.
     */
    private void setTryAgainUI() {
        ll_add_loading.setVisibility(View.VISIBLE);
        ll_add_faild.setVisibility(View.GONE);
        ll_add_unknown_fail.setVisibility(View.GONE);
        ll_add_success.setVisibility(View.GONE);
        ipcamera_add_anim.setImageResource(R.drawable.add_camera_progress);
        ((AnimationDrawable) ipcamera_add_anim.getDrawable()).start();
    }

    @Override
    public void loginIPCSucc(Camera ipcCamera, int status) {
        // Marks the login as successful, which blocks back presses. It also hides the left button
        // while the camera is registered with the server.
        is_connect_succ = true;
        findViewById(R.id.btn_navigate_left).setVisibility(View.GONE);
        if (null != ipcCamera) {
            add_Presenter.addCameraToServer(ipcCamera);
        }
    }

    @Override
    public void onLoginUsernamePasswordErr(final Camera ipcam) {
        // Keeps the camera so onActivityResult can apply the new credentials to it.
        this.camera = ipcam;
        // An empty password goes straight to the credential screen. A non-empty one shows the
        // failure message first, unless the uid matches the pattern and the password equals
        // IvyCryptoJni.generatePassword of that uid. The pattern is 22 letters or digits, then one
        // of 8, 9, A, B, G or H in either case, then more letters or digits.
        if (!ipcam.getPassword().equals("")) {
            if (TextUtils.isEmpty(ipcam.getIpcUid())
                    || !(ipcam.getIpcUid().matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$"))
                    || !(ipcam.getPassword().equals(IvyCryptoJni.generatePassword(ipcam.getIpcUid())))) {
                // Shows the error without retry or cancel buttons, then opens the credential
                // screen after 1000 ms if the activity is still in the foreground. The return
                // stops the immediate launch below from also running.
                setAddFaildUI(R.string.s_err_userorpwd);
                findViewById(R.id.btn_try_again).setVisibility(View.GONE);
                findViewById(R.id.btn_cancel).setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (is_run) {
                            Intent intent = new Intent(AddIOTDeviceActivity2.this, AddCameraModifyAccount.class);
                            intent.putExtra("add_camera_type", add_camera_type);
                            startActivityForResult(intent, REQUEST_SUCCESS);
                        }
                    }
                }, 1000);
                return;
            }
        }
        if (is_run) {
            Intent intent = new Intent(this, AddCameraModifyAccount.class);
            intent.putExtra("add_camera_type", add_camera_type);
            startActivityForResult(intent, REQUEST_SUCCESS);
        }
    }

    @OnClick({R.id.btn_try_again, R.id.btn_cancel, R.id.btn_unknown_cancel, R.id.btn_wired_connection, R.id.btn_navigate_left, R.id.btn_add_camera_name_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            // Try again only closes this screen, going back to the previous screen in the task.
            case R.id.btn_try_again: {
                finish();
                break;
            }
            case R.id.btn_cancel: {
                // Cancel also closes the other add-flow activities through
                // CommonUtils.finishAddActivities.
                finish();
                CommonUtils.finishAddActivities();
                break;
            }
            case R.id.btn_navigate_left: {
                is_run = false;
                this.finish();
                break;
            }
            // Closes the add-flow activities and starts over at AddCameraChooseWay with the same
            // uid and add type.
            case R.id.btn_wired_connection: {
                CommonUtils.finishAddActivities();
                Map<String, Object> param = new HashMap<String, Object>();
                param.put("add_device_uid", uid);
                param.put("add_device_type", addType);
                ActivityNavigator.startActivity(this, AddCameraChooseWay.class, true, param);
                break;
            }
            case R.id.btn_unknown_cancel: {
                finish();
                break;
            }
            case R.id.btn_add_camera_name_commit: {
                // An empty name falls back to the default doorbell or camera name. Unless
                // CommonUtils.isNameCheckExempt accepts the camera, the name must be 1 to 20
                // characters of letters, digits, spaces, +, _, - or CJK ideographs. "Front Door"
                // (10 characters) passes, while a 21-character name shows the device-name toast.
                String camera_name = et_camera_name.getText().toString().trim();
                if (TextUtils.isEmpty(camera_name)) {
                    if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
                        camera_name = getString(R.string.my_doorbell);
                    } else {
                        camera_name = getString(R.string.s_my_camera);
                    }
                }
                if(CommonUtils.isNameCheckExempt(camera) || camera_name.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
                    AnalyticsTracker.getInstance().logCameraEvent("AddDevice_CreateName",null,camera);
                    showProgress();
                    add_Presenter.updateDeviceName(camera_name);
                } else {
                    ToastUtil.showCenterToast(R.string.alexa_devicename);
                }
                break;
            }
        }
    }

    @Override
    public void onUpdateNameSuccess() {
        // Doorbells and floodlights go on to InstallDoorbellVideoActivity, with the camera cached
        // under "global_current_camera"; other devices return to MainActivity. Both paths close
        // the add-flow activities first.
        hideProgress("");
        if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal() || add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
            ZendevoApplication.getInstance().putCache("global_current_camera", camera);
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("add_camera_type", add_camera_type);
            CommonUtils.finishAddActivities();
            ActivityNavigator.startActivity(this, InstallDoorbellVideoActivity.class, true, param);
        } else {
            CommonUtils.finishAddActivities();
            ActivityNavigator.startActivity(this, MainActivity.class, true);
        }
    }

    @Override
    public void onUpdateNameFail(int errorCode) {
        hideProgress("");
        // Error code 20216 gets its own message, and any other code shows the generic rename
        // failure. The popup is anchored on ly_include, which is made visible first; nothing
        // appears if the popup or that view is null.
        if (errorCode == 20216) {
            if (null != popwindow) {
                if(null != ly_include){
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.camera_alexa_modification_failed);
                }
            }
        } else {
            if (null != popwindow) {
                if(null != ly_include){
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                }
            }
        }
    }

    @Override
    public void addCameraToServerSucc(Camera ipcCamera) {
        // A null camera is ignored and the progress stays shown. Otherwise the registered camera
        // is kept for renaming and usage tags, back is allowed again, and the bar and progress are
        // cleared.
        if (null == ipcCamera) {
            return;
        }
        this.camera = ipcCamera;
        isCanBack = true;
        if(null != ly_include){
            ly_include.setVisibility(View.VISIBLE);
        }

        hideProgress("");
    }


    @Override
    public void authAccesstokenExpried() {
        // Clears the stored account; message 1623 then opens LoginActivity through the handler
        // after 2000 ms.
        Account account = Account.getInstance();
        account.cleanAccountInfo(this);
        currHandler.sendEmptyMessageDelayed(1623, 2000);
    }


    @Override
    public void setAddingUI(int progress, int messageId) {
        // Each view is null-checked before use. Progress 40, for example, sets the bar to 40 and
        // the label to "40%".
        if (null != pb_add_camera) {
            this.pb_add_camera.setProgress(progress);
        }
        if (null != add_progress_describe) {
            this.add_progress_describe.setText(messageId);
        }
        if(null != tv_add_camera_progress){
            tv_add_camera_progress.setText(progress+"%");
        }
    }


    @Override
    public void setAddFaildUI(int strId){
        // Shows a single centred message, allows back and shows the left button again; with add
        // type 2 it also offers the learn-more link.
        is_connect_succ = false;
        ipcamera_add_anim.setImageResource(R.drawable.addcamera_fail);
        ll_add_faild.setVisibility(View.VISIBLE);
        ll_add_loading.setVisibility(View.GONE);
        add_faild_error.setText(strId);
        add_faild_error.setGravity(Gravity.CENTER);
        isCanBack = true;
        ly_include = findViewById(R.id.ly_include);
        if (null != ly_include) {
            ly_include.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_navigate_left).setVisibility(View.VISIBLE);
        if (2 == addType) {
            tv_learn_more.setVisibility(View.VISIBLE);
        } else {
            tv_learn_more.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressLint("RtlHardcoded")
    public void setAddFaildUI(boolean isNoDevFound) {
        // The message is left-aligned. Both branches pick the _5g tip when the uid has more than
        // 20 characters and its character at index 20 is H or h, for example a 22-character uid
        // with 'h' there; otherwise they pick the plain scan tip. The no-device branch also shows
        // the how-to link, broadcasts the stop action and offers learn-more.
        is_connect_succ = false;
        ipcamera_add_anim.setImageResource(R.drawable.addcamera_fail);
        ll_add_faild.setVisibility(View.VISIBLE);
        ll_add_loading.setVisibility(View.GONE);

        add_faild_error.setGravity(Gravity.LEFT);
        if (isNoDevFound) {
            setScanAddFailUI();
            ll_add_unknown_fail.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(uid) && uid.length() > 20 && (uid.charAt(20) == 'H' || uid.charAt(20) == 'h')) {
                add_faild_error.setText(R.string.add_camera_scan_failed_tip_5g);
            } else {
                add_faild_error.setText(R.string.add_camera_scan_failed_tip);
            }
            tv_learn_more.setVisibility(View.VISIBLE);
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
        if (null != ly_include) {
            ly_include.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_navigate_left).setVisibility(View.VISIBLE);
    }

    @Override
    public void setAddSuccUI(int progress) {
        // Shows the naming panel at the given progress and re-enables onBackPressedCompat.
        // isCanBack false makes onKeyDown swallow the back key until addCameraToServerSucc or a
        // failure panel sets it back.
        this.pb_add_camera.setProgress(progress);

        is_connect_succ = false;
        ll_add_faild.setVisibility(View.GONE);
        ll_add_unknown_fail.setVisibility(View.GONE);
        ll_add_loading.setVisibility(View.GONE);
        ll_add_success.setVisibility(View.VISIBLE);
        ipcamera_add_anim.setImageResource(R.drawable.addcamera_ok);
        isCanBack = false;
        navigate_title.setText(R.string.add_camera_set_name_title);
    }


    /**
     * Static, and it holds the activity only through a WeakReference, so delayed messages and
     * posted runnables do not keep a finished activity reachable. A message that arrives after the
     * activity is collected is dropped.
     */
    private static class ActivityHandler extends Handler {
        private WeakReference activityRef;

        ActivityHandler(AddIOTDeviceActivity2 activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AddIOTDeviceActivity2 activity = (AddIOTDeviceActivity2) this.activityRef.get();
            if (null == activity) {
                return;
            }
            try {
                super.handleMessage(msg);
                // 1622 closes the add flow and opens MainActivity, and 1623, sent by
                // authAccesstokenExpried, opens LoginActivity. Other codes do nothing, and an
                // exception while navigating shows the add-device failure panel.
                switch (msg.what) {
                    case 1622: {
                        CommonUtils.finishAddActivities();
                        ActivityNavigator.startActivity(activity, MainActivity.class, true);
                        break;
                    }
                    case 1623: {
                        ActivityNavigator.startActivity(activity, LoginActivity.class, true);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.setAddFaildUI(R.string.s_err_add_device);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the resources, not from newConfig. Landscape switches the
        // guide video to its landscape layout and hides the bar, and portrait restores both.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {  //当前屏幕为横屏
            if (null != a_vv_add_camera_video) {
                a_vv_add_camera_video.setViewLandscape(this);
            }
            if (null != ly_include) {
                ly_include.setVisibility(View.GONE);
            }

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            if (null != a_vv_add_camera_video) {
                a_vv_add_camera_video.setViewPortrait(this);
            }
            if (null != ly_include) {
                ly_include.setVisibility(View.VISIBLE);
            }

        }
    }

}
