/*
 * Runs the screen that adds an NVR. It takes the NVR placed in the application cache under
 * "add_nvr_type_method_info", hands it to AddNvrPresenter, and shows progress, success or failure
 * as the presenter calls back through the AddDeviceView methods. On codes 0 and 1 it re-caches the
 * NVR and opens an account screen for a result, and a successful result from that screen restarts
 * the attempt through connect. isCanBack blocks the back key while an attempt is running. is_run
 * keeps that account-screen and login navigation from launching screens after the activity has
 * stopped.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.add.presenter.AddNvrPresenter;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.ivyio.crypto.IvyCryptoJni;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import addview.AddDeviceView;

/**
 * 添加NVR设备
 */
public class AddFosNVRControl extends BaseActivity_Add   implements AddDeviceView,View.OnClickListener {
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.pb_add_nvr)
    ProgressBar mPbAddNVR;
    @BindView(R.id.tv_login_tip_nvr)
    TextView mTvLoginTipNVR;
    @BindView(R.id.tv_add_nvr_progress)
    TextView mTvAddNVRProgress;
    @BindView(R.id.iv_add_nvr)
    ImageView mIvAddNVR;
    @BindView(R.id.tv_add_nvr_success)
    TextView mTvAddNVRSuccess;
    @BindView(R.id.tv_add_nvr_tip)
    TextView mTvAddNVRTip;
    @BindView(R.id.rl_progress)
    RelativeLayout mRlProgress;
    @BindView(R.id.rl_ad_nvr_first)
    RelativeLayout mRlAdNVRFirst;
    @BindView(R.id.rl_add_nvr_fail)
    RelativeLayout mRlAddNVRFail;
    @BindView(R.id.tv_add_nvr_failed_des)
    TextView mTvAddNVRFailedDes;

    /**
     * NVR being added, read from the application cache in initControl. connect does nothing while
     * this is null.
     */
    private NVR addNvr;
    private AddNvrPresenter mPresenter;
    /**
     * False from connect until the presenter reports failure or success. onKeyDown swallows the
     * back key while it is false.
     */
    private boolean isCanBack = true;
    /**
     * Request codes that tell onActivityResult which account screen returned. REQUEST_RESET_NVR
     * retries with the NVR as it is, and REQUEST_MODIFY_NVR first takes a new user name and
     * password.
     */
    public static final int REQUEST_RESET_NVR = 1001;
    public static final int REQUEST_MODIFY_NVR = 2001;

    /**
     * Milliseconds the success message stays on screen before the return to MainActivity.
     */
    private static final long SHOW_WAIT_TIME = 2000;
    /**
     * True between onResume and onStop. showModifyUI, showInputMessageUI and the delayed retry
     * check it, so they do nothing while the activity is stopped.
     */
    private boolean is_run;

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

    @Override
    public void create() {
        setContentView(R.layout.add_nvr_control);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        // Keeps the screen on for the whole add attempt.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initControl() {
        mNavigateTitle.setText(getString(R.string.tittle_add_device));
        addNvr = (NVR) ZendevoApplication.getInstance().getCache("add_nvr_type_method_info", false);
        mPresenter = new AddNvrPresenter(this);
        // Without a network the attempt never starts. The failure panel shows the no-network text
        // through showAddFailUI's default branch, which also re-enables back.
        if(CommonUtils.isNetworkAvailable(this)){
            connect();
        }else {
            showAddFailUI(R.string.add_camera_no_net_tip);
        }
    }

    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            // Cancel brings an existing MainActivity to the front instead of creating a new one.
            // It then closes the other add screens through CommonUtils.finishAddActivities before
            // finishing this one.
            case R.id.btn_add_nvr_cancel:

                ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
                Intent i = new Intent(AddFosNVRControl.this, MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(i);
                CommonUtils.finishAddActivities();
                finish();

                break;
            // Try again only finishes this screen, returning to whatever opened it.
            case R.id.btn_add_nvr_try_again:
                finish();
                break;
        }
    }

    private void connect() {
        if (addNvr == null) return;
        // Set before startAdd so the back key is blocked from the moment the attempt begins.
        isCanBack = false;
        mPresenter.init(addNvr);
        mPresenter.startAdd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            // 重置信息 有修改或一样
            if (requestCode == REQUEST_RESET_NVR) {
                connect();
            } else if (requestCode == REQUEST_MODIFY_NVR) {
                // The user name is read from index 0 and the password from index 1. If the array
                // is missing, the NVR is left unchanged and no retry happens.
                String[] user_pwd = data.getStringArrayExtra("add_device_new_usrpwd");
                if (addNvr != null) {
                    if (user_pwd != null) {
                        addNvr.setUserName(user_pwd[0]);
                        addNvr.setPassword(user_pwd[1]);
                        connect();
                    }
                }

            }
        } else if (-1001 == resultCode) {
            // 重置成功，不做处理
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled account screen closes this one too and reports RESULT_OK to its caller.
            setResult(RESULT_OK);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void showAddFailUI(int error) {
        isCanBack = true;
        switch (error) {
            case 0:
                // With a non-empty password, the failure panel first shows for one second in three
                // cases: the UID is empty, the UID does not match the pattern, or the password
                // differs from IvyCryptoJni.generatePassword(uid). Otherwise the input screen
                // opens at once. The pattern needs 22 letters or digits, then one of 8, 9, A, B, G
                // or H in either case, then at least one more letter or digit, so a UID shorter
                // than 24 characters always takes the delayed path.
                if (!addNvr.getPassword().equals("")) {
                    if (TextUtils.isEmpty(addNvr.getUid())
                            || !addNvr.getUid().matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
                            || !addNvr.getPassword().equals(IvyCryptoJni.generatePassword(addNvr.getUid()))) {
                        mRlAdNVRFirst.setVisibility(View.GONE);
                        mRlAddNVRFail.setVisibility(View.VISIBLE);
                        mTvAddNVRFailedDes.setText(R.string.s_err_userorpwd);
                        // is_run is checked again when the delay ends, so the input screen is
                        // skipped if the activity stopped during that second.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (is_run) {
                                    showInputMessageUI();
                                }
                            }
                        }, 1000);
                    } else {
                        if (is_run) {
                            showInputMessageUI();
                        }
                    }
                } else {
                    if (is_run) {
                        showInputMessageUI();
                    }
                }

                break;
            case 1:
                showModifyUI();
                break;
            case 2:
                ActivityNavigator.startActivity(this, LoginActivity.class, true);
                break;
            default:
                mRlAdNVRFirst.setVisibility(View.GONE);
                mRlAddNVRFail.setVisibility(View.VISIBLE);
                mTvAddNVRFailedDes.setText(getString(error));
                break;

        }
    }

    private void showModifyUI() {
        if (is_run) {
            ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", addNvr);
            Intent intent = new Intent(this, AddNVRModifyAccountActivity.class);
            intent.putExtra("device_type", EDeviceType.NVR.getValue());
            // Started with REQUEST_RESET_NVR, so a successful return retries connect with this
            // screen's addNvr.
            startActivityForResult(intent, REQUEST_RESET_NVR);
        }


    }

    public void showInputMessageUI() {
        if (is_run) {
            ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", addNvr);
            Intent mintent = new Intent(this, AddCameraModifyAccount.class);
            mintent.putExtra("device_type", 4);
            startActivityForResult(mintent, REQUEST_MODIFY_NVR);
        }
    }

    @Override
    public void addToServerSuccess() {
        isCanBack = true;
        mTvAddNVRTip.setVisibility(View.INVISIBLE);
        mTvAddNVRSuccess.setVisibility(View.VISIBLE);
        mRlProgress.setVisibility(View.GONE);
        // After SHOW_WAIT_TIME this returns to MainActivity and closes the add screens in the same
        // way as the cancel button.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AddFosNVRControl.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                CommonUtils.finishAddActivities();
                finish();
            }
        }, SHOW_WAIT_TIME);
    }

    @Override
    public void setAddingUI(int progress, int alertStr) {
        if (mRlAdNVRFirst != null) mRlAdNVRFirst.setVisibility(View.VISIBLE);
        if(mRlAdNVRFirst != null) mRlAddNVRFail.setVisibility(View.GONE);
        if (mPbAddNVR != null) mPbAddNVR.setProgress(progress);
        if (mTvLoginTipNVR != null) mTvLoginTipNVR.setText(alertStr);
        if (mTvAddNVRProgress != null) mTvAddNVRProgress.setText(progress + "%");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so an attempt in progress cannot be left.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isCanBack) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
