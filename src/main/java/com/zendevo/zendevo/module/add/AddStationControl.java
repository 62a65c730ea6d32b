/*
 * Drives adding a base station: it picks the station from the launching intent, starts a
 * connection through AddBaseStationPresenter, and shows progress, success and failure through the
 * AddBaseStationView callbacks it implements. create binds the views, keeps the screen on and runs
 * initData, which connects only when a network is active. Failure codes 0 and 1 open account-entry
 * screens for a result, and a RESULT_OK reply feeds the new user and password back into connect
 * for another attempt. isCanBack blocks the back key while a connection runs, and is_run allows
 * the account prompts only between onResume and onStop.
 */
package com.zendevo.zendevo.module.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.module.add.presenter.AddBaseStationPresenter;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import view.AddBaseStationView;

import event.BaseStationEventManager;

public class AddStationControl extends BaseActivity_Add implements AddBaseStationView {
    private static final String TAG = "AddStationControl";
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.tv_add_station_tip)
    TextView mTvAddStationTip;
    @BindView(R.id.tv_add_station_success)
    TextView mTvAddStationSuccess;
    @BindView(R.id.iv_add_station)
    ImageView mIvAddStation;
    @BindView(R.id.tv_login_tip)
    TextView mTvLoginTip;
    @BindView(R.id.pb_add_station)
    ProgressBar mPbAddStation;
    @BindView(R.id.tv_station_info_title)
    TextView mTvStationInfoTitle;
    @BindView(R.id.rl_ad_station_first)
    RelativeLayout mRlAdStationFirst;
    @BindView(R.id.tv_add_station_failed_title)
    TextView mTvAddStationFailedTitle;
    @BindView(R.id.tv_add_station_failed_des)
    TextView mTvAddStationFailedDes;
    @BindView(R.id.btn_add_station_try_again)
    Button mBtnAddStationTryAgain;
    @BindView(R.id.btn_add_station_cancel)
    Button mBtnAddStationCancel;
    @BindView(R.id.rl_add_station_fail)
    RelativeLayout mRlAddStationFail;
    @BindView(R.id.tv_add_station_progress)
    TextView mTvAddStationProgress;
    @BindView(R.id.rl_progress)
    RelativeLayout mRlProgress;
    @BindView(R.id.tv_entip)
    TextView mTvEntip;
    @BindView(R.id.iv_add_station_succ)
    ImageView mIvAddStationSucc;

    /**
     * Request codes for the two account screens; onActivityResult handles both the same way.
     */
    private final int REQUEST_SUCCESS = 1000;
    private final int REQUEST_MODIFY = 2000;

    /**
     * Delay in milliseconds between showing the success state and returning to MainActivity.
     */
    private static final long SHOW_WAIT_TIME = 2000;
    /**
     * True from onResume until onStop; account prompts open only while it is set, so a failure
     * reported in the background opens nothing.
     */
    private boolean is_run = false;
    /**
     * Cleared when a connection starts and set again by the success and failure callbacks;
     * onKeyDown swallows the back key while it is false.
     */
    private boolean isCanBack = true;

    /**
     * -1 means no type has been read yet, and connect does nothing in that state.
     */
    private int mAddStationType = -1;
    // Set after the first account prompt so later prompts show the error tip
    private boolean hadModify = false;
    private BaseStation mBaseStation;

    private AddBaseStationPresenter mPresenter;

    /**
     * Runs only when both a station and a type are set; the presenter receives the current time as
     * the start of the attempt before fetchDeviceInfo runs, and the back key is disabled from this
     * point.
     */
    private void connect() {
        if (mBaseStation != null && mAddStationType != -1) {
            mPresenter.init(mBaseStation, mAddStationType, System.currentTimeMillis());
            isCanBack = false;
            mPresenter.fetchDeviceInfo();
        }
    }


    private void initControl() {
        mNavigateTitle.setText(getString(R.string.tittle_add_device));
    }

    private void showMofityUI() {
        if (is_run) {
            Intent intent = new Intent(this, ModifyStationAccountActivity.class);
            startActivityForResult(intent, REQUEST_MODIFY);
        }
    }

    private void initData() {
        mBaseStation = null;
        Intent intent = getIntent();
        // The extra must be present as an Integer, because the cast unboxes it to int.
        mAddStationType = (int) intent.getSerializableExtra("addStationType");
        // Type 3 builds a new station from the scanned uid_result and type 8 reuses
        // ActivityStack.currentStation; any other type leaves mBaseStation null, so connect never
        // runs.
        if (3 == mAddStationType) {
            mBaseStation = new BaseStation();
            mBaseStation.setUid(intent.getStringExtra("uid_result"));
        } else if (8 == mAddStationType) {
            mBaseStation = ActivityStack.currentStation;
        }

        if (null != mBaseStation) {
            // Credentials are reset to the admin user with an empty password before the first
            // attempt; later attempts take theirs from onActivityResult.
            mBaseStation.setUser("admin");
            mBaseStation.setPwd("");
        }

        mPresenter = new AddBaseStationPresenter(this);
        if (isInNet()) {
            connect();
        } else {
            // With no network, the failure panel shows the no-network message instead of
            // connecting.
            showAddFailUI(R.string.add_camera_no_net_tip);
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a missing
     * ConnectivityManager counts as offline.
     */
    private boolean isInNet() {
        ConnectivityManager conManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean result = false;
        if (conManager != null) {
            NetworkInfo netWorkInfo = conManager.getActiveNetworkInfo();
            if (netWorkInfo != null && netWorkInfo.isConnected()) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_station_control);
        ButterKnife.bind(this);
        // Keeps the display on for the length of the add process.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initControl();
        initData();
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
    public void destroy() {
        // The base station event manager is stopped and released only when ActivityStack.activities is
        // empty.
        if (ActivityStack.activities.size() == 0) {
            BaseStationEventManager.getInstance().stopAll();
            BaseStationEventManager.getInstance().release();
        }
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        请求返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For either request code, data must carry add_device_new_usrpwd as an array of user then
        // password; the station takes both values and connect retries.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_SUCCESS || requestCode == REQUEST_MODIFY) {
                String[] addCameraInfo = data.getStringArrayExtra("add_device_new_usrpwd");
                if (mBaseStation != null) {
                    mBaseStation.setUser(addCameraInfo[0]);
                    mBaseStation.setPwd(addCameraInfo[1]);
                    connect();
                }
            }
        } else if (-1001 != resultCode) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !isCanBack) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
     * Each view is null-checked because the bindings may already be cleared when an update
     * arrives; e.g. progress 40 sets the bar and shows "40%".
     */
    @Override
    public void setAddingUI(int progress, int tipResId) {
        if (mPbAddStation != null)
            mPbAddStation.setProgress(progress);
        if (mTvLoginTip != null)
            mTvLoginTip.setText(tipResId);
        if (mTvAddStationProgress != null)
            mTvAddStationProgress.setText(progress + "%");

    }


    @Override
    public void showAddSuccessUI() {
        isCanBack = true;
        mIvAddStationSucc.setVisibility(View.VISIBLE);
        mIvAddStation.setVisibility(View.INVISIBLE);
        mTvAddStationSuccess.setVisibility(View.VISIBLE);
        mTvAddStationTip.setVisibility(View.GONE);
        mTvAddStationTip.setText(getString(R.string.add_station_success));
        mRlProgress.setVisibility(View.GONE);
        mTvStationInfoTitle.setVisibility(View.VISIBLE);
        mTvStationInfoTitle.setText(getString(R.string.station_information_text) + "\n" + mBaseStation.getUid());
        mTvEntip.setVisibility(View.GONE);
        // The Handler runs on the calling thread's looper; after 2000 ms MainActivity is brought
        // to the front, reusing an existing instance, and this screen finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AddStationControl.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            }
        }, SHOW_WAIT_TIME);
    }

    @OnClick({R.id.btn_add_station_cancel, R.id.btn_add_station_try_again, R.id.btn_navigate_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_station_cancel:
                finish();
                // Cancel also closes the other add-flow activities, while try again and the back
                // arrow close only this screen.
                CommonUtils.finishAddActivities();
                break;
            case R.id.btn_add_station_try_again:
                finish();
                break;
            case R.id.btn_navigate_left:
                finish();
                break;

        }

    }

    public void showInputMessageUI() {
        if (is_run) {
            Intent intent = new Intent(this, AddCameraModifyAccount.class);
            // The first prompt opens without the error tip and every later one with it, because
            // hadModify is set only after the launch.
            intent.putExtra("show_error_tip", hadModify);
            intent.putExtra("device_type", mBaseStation.getType().getValue());
            startActivityForResult(intent, REQUEST_SUCCESS);
            hadModify = true;
        }
    }

    @Override
    public void showAddFailUI(int resIderror) {
        isCanBack = true;
        // Codes 0, 1 and 2 select the account prompt, the modify prompt and the login screen; any
        // other value is treated as a string resource id and shown in the failure panel, as
        // initData does for the no-network case.
        switch (resIderror) {
            case 0:
                showInputMessageUI();
                break;
            case 1:
                showMofityUI();
                break;
            case 2:
                ActivityNavigator.startActivity(this, LoginActivity.class, true);
                break;
            default:
                mRlAdStationFirst.setVisibility(View.GONE);
                mRlAddStationFail.setVisibility(View.VISIBLE);
                mTvAddStationFailedDes.setText(getString(resIderror));
                break;
        }

    }

    @Override
    public void addToServerSuccess() {
        mPresenter.unbindStation();
        mPresenter.checkStationBinding();
        mPresenter.setCloudServerUrl();
    }
}
