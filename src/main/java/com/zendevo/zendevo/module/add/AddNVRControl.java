/*
 * Runs the add-NVR screen and its base-station variant. create() binds views, keeps the screen on
 * and calls initControl. initControl reads the NVR stored in the application cache under
 * "add_nvr_type_method_info" and builds an AddNvrPresenter for this view. If the network is up,
 * connect() starts the add; otherwise it shows a failure. The presenter reports back through
 * setAddingUI, showAddFailUI and addToServerSuccess, and the back key stays blocked from connect()
 * until a failure or success arrives. Credential failures open AddCameraModifyAccount for a
 * result, and a new user name and password from it restart connect(). On success the screen waits
 * SHOW_WAIT_TIME, then returns to MainActivity and closes the add activities.
 */
package com.zendevo.zendevo.module.add;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.add.presenter.AddNvrPresenter;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.freshchat.consumer.sdk.Freshchat;
import com.ivyio.crypto.IvyCryptoJni;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import addview.AddDeviceView;

import log.Logger2;

import prefs.AppSettings;

/**
 * 添加nvr
 */
public class AddNVRControl extends BaseActivity_Add implements AddDeviceView, View.OnClickListener {

    /**
     * Milliseconds that the success text stays on screen before addToServerSuccess navigates away.
     */
    private static final long SHOW_WAIT_TIME = 2000;

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.rl_ad_nvr_first)
    RelativeLayout mRlAdNVRFirst;// 安装摄像头动画层
    @BindView(R.id.pb_add_nvr)
    ProgressBar mPbAddNVR;// 添加摄像头进度条
    @BindView(R.id.rl_progress)
    RelativeLayout mRlProgress;// 安装摄像头进度百分比层
    @BindView(R.id.rl_add_nvr_fail)
    RelativeLayout mRlAddNVRFail;// 添加失败
    @BindView(R.id.iv_add_nvr)
    ImageView mIvAddNVR;// 添加摄像头动画图片
    @BindView(R.id.tv_login_tip_nvr)
    TextView mTvLoginTipNVR;// 进度右侧信息
    @BindView(R.id.tv_add_nvr_tip)
    TextView mTvAddNVRTip;// 添加nvr提示
    @BindView(R.id.tv_add_nvr_progress)
    TextView mTvAddNVRProgress;// 显示进度百分比
    @BindView(R.id.tv_add_nvr_failed_des)
    TextView mTvAddNVRFailedDes;// 失败提示
    @BindView(R.id.tv_add_nvr_success)
    TextView mTvAddNVRSuccess;// 添加nvr成功

    @BindView(R.id.tv_add_nvr_tip_1)
    TextView tv_add_nvr_tip_1;// 第一个提示
    @BindView(R.id.tv_add_nvr_tip_2)
    TextView tv_add_nvr_tip_2;// 第二个提示
    @BindView(R.id.tv_b8k_add_tip)
    TextView tv_b8k_add_tip;// 添加base station 提示
    @BindView(R.id.tv_add_nvr_failed_title)
    TextView tv_add_nvr_failed_title;//添加失败标题

    private NVR addNvr;// 要添加的NVR
    private boolean isCanBack = true;// 是否能返回上一层
    private AddNvrPresenter mPresenter;
    /**
     * True only between onResume and onStop. Launches of AddCameraModifyAccount check it, so no
     * screen is started while this one is stopped.
     */
    private boolean is_run = false;
    /**
     * Both request codes are handled identically in onActivityResult.
     */
    private final int REQUEST_RESET_NVR = 1001;
    private final int REQUEST_MODIFY_NVR = 2001;
    /**
     * Set from CommonUtils.isB8kDevice on the cached NVR's uid, and stays false when nothing is
     * cached. It selects the base-station image, tips and titles in initControl.
     */
    private boolean isBaseStationB8KDevice;
    private boolean is_reload = false;

    @Override
    protected void onCreate(Bundle b) {
        is_reload = (null != b);
        super.onCreate(b);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }


    @Override
    protected void onResume() {
        is_run = true;
        super.onResume();
    }

    @Override
    protected void onStop() {
        is_run = false;
        super.onStop();
    }

    /**
     * 连接NVR
     */
    private void connect() {
        // With no cached NVR nothing starts, and back stays enabled.
        if (addNvr == null) {
            return;
        }
        // Back stays locked until showAddFailUI or addToServerSuccess sets isCanBack true again.
        isCanBack = false;
        mPresenter.init(addNvr);
        mPresenter.startAdd();
    }

    /**
     * * 返回
     *
     * @param keyCode
     * @param event
     * @return boolean
     * @Title: onKeyDown
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the activity is not finished mid-add; other
            // keys and an unlocked back go to the superclass.
            if (!isCanBack) {
                // 连接服务器过程中禁止返回
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param id   硬件提示
     * @param prog 进度
     * @Title: setAddingUI
     */
    @Override
    public void setAddingUI(int prog, int id) {
        // prog drives both the bar and the label, e.g. 40 gives a bar at 40 and the text "40%". id
        // is a string resource passed to setText(int).
        if (mRlAdNVRFirst != null) {
            mRlAdNVRFirst.setVisibility(View.VISIBLE);
        }
        if (mRlAdNVRFirst != null) {
            mRlAddNVRFail.setVisibility(View.GONE);
        }
        if (mPbAddNVR != null) {
            mPbAddNVR.setProgress(prog);
        }
        if (mTvLoginTipNVR != null) {
            mTvLoginTipNVR.setText(id);
        }
        if (mTvAddNVRProgress != null) {
            mTvAddNVRProgress.setText(prog + "%");
        }
    }

    /**
     * @param errStringId
     * @Title: showAddFailUI
     */
    @Override
    public void showAddFailUI(int errStringId) {
        // Every failure code re-enables back, including codes that change nothing else.
        isCanBack = true;
        switch (errStringId) {

            case 0:
                // Shows the user/password error for a non-empty password when the uid is empty, or
                // does not match the pattern (22 alphanumerics, one of 8, 9, A, B, G or H in
                // either case, then one or more alphanumerics), or the password differs from
                // generatePassword(uid). Otherwise it goes straight to account input.
                if (!addNvr.getPassword().equals("")
                        && (TextUtils.isEmpty(addNvr.getUid()) || !addNvr.getUid().matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
                        || !addNvr.getPassword().equals(IvyCryptoJni.generatePassword(addNvr.getUid())))) {
                    mRlAdNVRFirst.setVisibility(View.GONE);
                    mRlAddNVRFail.setVisibility(View.VISIBLE);
                    mTvAddNVRFailedDes.setText(R.string.s_err_userorpwd);
                    // The one-second delay keeps the error visible. is_run is checked when the
                    // Runnable runs, because the activity may have stopped in the meantime.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (is_run){
                                showInputMessageUI();
                            }

                        }
                    }, 1000L);
                } else {
                    if (is_run){
                        showInputMessageUI();
                    }
                }
                break;
            // Code 1 changes nothing but the back lock; code 2 sends the user to LoginActivity.
            case 1:
                break;
            case 2:
                ActivityNavigator.startActivity(this, LoginActivity.class, true);
                break;
            // Any other value is treated as a string resource and shown on the failure panel, e.g.
            // the no-network tip from initControl.
            default:
                mRlAdNVRFirst.setVisibility(View.GONE);
                mRlAddNVRFail.setVisibility(View.VISIBLE);
                mTvAddNVRFailedDes.setText(getString(errStringId));
                break;
        }
    }

    private void initControl() {
        mNavigateTitle.setText(getString(R.string.tittle_add_device));
        // The same cache key is written back before AddCameraModifyAccount opens, so that screen
        // can read the current NVR.
        addNvr = (NVR) ZendevoApplication.getInstance().getCache("add_nvr_type_method_info", false);
        if (addNvr != null) {
            isBaseStationB8KDevice = CommonUtils.isB8kDevice(addNvr.getUid());
        }
        mPresenter = new AddNvrPresenter(this);

        // Without a network connect() is skipped, so isCanBack stays true and only the failure
        // panel shows.
        if (CommonUtils.isNetworkAvailable(this)) {
            connect();
        } else {
            showAddFailUI(R.string.add_camera_no_net_tip);
        }

        // Base-station devices get their own image, extra tips and success/failure titles; other
        // NVRs show only the general tip.
        if (isBaseStationB8KDevice) {
            mIvAddNVR.setBackgroundResource(R.drawable.basestation_bg);
            tv_b8k_add_tip.setVisibility(View.VISIBLE);
            mTvAddNVRTip.setVisibility(View.GONE);
            tv_add_nvr_tip_1.setVisibility(View.VISIBLE);
            tv_add_nvr_tip_2.setVisibility(View.VISIBLE);
            mTvAddNVRSuccess.setText(R.string.s_add_success);
            tv_add_nvr_failed_title.setText(R.string.s_add_failed);
        } else {
            mTvAddNVRTip.setVisibility(View.VISIBLE);
            tv_add_nvr_tip_1.setVisibility(View.GONE);
            tv_add_nvr_tip_2.setVisibility(View.GONE);
        }
    }


    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent i) {
            String restoreId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            Logger2.debug("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + restoreId);
            Account.getInstance().setFreeChatRestoreId(restoreId);
            AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
            appSettings.setFreeChatRestoredId(restoreId);
        }
    };

    private void registerLiveChatReceiver() {
        try {
            Logger2.debug("", "fix728 livechat registerLiveChatReceiver...");
            IntentFilter filter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterLiveChatReceiver() {
        try {
            if (liveChatBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
                liveChatBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.add_nvr_control);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        // The screen is kept on for the whole add, so it does not sleep while progress is
        // reported.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initControl();
    }


    protected void onActivityResult(int rc, int res, Intent i) {
        // -1 is Activity.RESULT_OK. For either request code, the extra array holds the new user
        // name at index 0 and the password at index 1; both are applied to addNvr and the add
        // restarts.
        if (-1 == res) {
            if (rc == REQUEST_RESET_NVR || rc == REQUEST_MODIFY_NVR) {
                String[] user_id = i.getStringArrayExtra("add_device_new_usrpwd");
                if (null != addNvr && null != user_id) {
                    addNvr.setUserName(user_id[0]);
                    addNvr.setPassword(user_id[1]);
                    connect();
                }
            }
        } else if (-1001 == res) {
            // 保持当前页面
        } else if (res == Activity.RESULT_CANCELED) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

    /**
     * 显示修改nvr
     *
     * @Title: showMofityUI
     */
    private void showMofityUI() {
        if (is_run) {

            ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", addNvr);
            Intent it = new Intent(this, AddCameraModifyAccount.class);
            it.putExtra("device_type", EDeviceType.NVR.getValue());
            startActivityForResult(it, REQUEST_MODIFY_NVR);
        }
    }

    // 输入提示
    public void showInputMessageUI() {
        if (is_run) {
            // The NVR, possibly holding updated credentials, is cached again before the account
            // screen opens, so that screen sees the current values.
            ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", addNvr);
            Intent it = new Intent(this, AddCameraModifyAccount.class);
            it.putExtra("device_type", 4);
            startActivityForResult(it, REQUEST_MODIFY_NVR);
        }

    }

    /**
     * 添加到服务器成功
     *
     * @Title: addToServerSuccess
     */
    @Override
    public void addToServerSuccess() {
        // Success re-enables back, hides every tip and the percentage layer, and shows the success
        // text.
        isCanBack = true;
        mTvAddNVRTip.setVisibility(View.INVISIBLE);
        tv_add_nvr_tip_1.setVisibility(View.INVISIBLE);
        tv_add_nvr_tip_2.setVisibility(View.INVISIBLE);
        mTvAddNVRSuccess.setVisibility(View.VISIBLE);
        mRlProgress.setVisibility(View.GONE);
        Handler h = new Handler();
        // After SHOW_WAIT_TIME, REORDER_TO_FRONT brings an existing MainActivity forward.
        // finishAddActivities then closes the rest of the add flow before this activity finishes.
        h.postDelayed(new Runnable() {

            @Override
            public void run() {
                Intent intent = new Intent(AddNVRControl.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                CommonUtils.finishAddActivities();
                finish();
            }
        }, SHOW_WAIT_TIME);

    }


    @OnClick({
            R.id.btn_navigate_left,
            R.id.btn_add_nvr_try_again,
            R.id.btn_add_nvr_cancel,

    })
    @Override
    public void onClick(View v) {
        // The back arrow and try again only finish this screen. Cancel returns to MainActivity and
        // closes the whole add flow, as on success.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_add_nvr_try_again:
                finish();
                break;
            case R.id.btn_add_nvr_cancel:
                ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                CommonUtils.finishAddActivities();
                finish();
                break;
        }
    }
}
