/*
 * Shows and changes a camera's Dropbox upload setting, and finishes Dropbox authorization after
 * the user returns from DropboxConfig. The screen makes requests through DropboxPresenter and gets
 * the results back through the DropboxView callbacks below. The last fetched configuration is kept
 * in the static DROPBOX_CLOUD_CONFIG; the switch edits it in place and onDestroy clears it. On
 * each resume, if an authorization code is cached and a configuration is loaded, the calls run in
 * order: setSdCardPath, then setDropboxToken, then getDropboxConfig. Otherwise only the
 * configuration is fetched.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import view.DropboxView;

import log.Logger2;


import presenter2.DropboxPresenter;

import util.ActivityNavigator;
import app.util.StringUtil;

public class DropboxSetting extends BaseActivity implements View.OnClickListener, DropboxView {
    private String TAG = "DropboxSetting";
    @BindView(R.id.tb_drop_box_switch)
    ToggleButton tb_drop_box_switch;
    @BindView(R.id.ll_dropbox_info)
    View ll_dropbox_info;
    @BindView(R.id.tv_dropbox_total_capacity)
    TextView tv_dropbox_total_capacity;
    @BindView(R.id.tv_dropbox_remain_capacity)
    TextView tv_dropbox_remain_capacity;
    @BindView(R.id.tv_dropbox_state_info)
    TextView tv_dropbox_state_info;
    @BindView(R.id.btn_dropbox_config)
    Button btn_dropbox_config;
    private Camera currCam;
    /**
     * Static, so shared by every instance. It is null until onGetDropboxConfigSucc runs and again
     * after onDestroy; the switch handler and onResume check for null before using it.
     */
    private static model.DropboxConfig DROPBOX_CLOUD_CONFIG;
    private DropboxPresenter dropboxPresenter;

    /**
     * Error codes received by onSetSDCardSnapAndRecodePathFail. showSDCardSetErrorReason shows a
     * toast only for these three values.
     */
    public static final int NO_SDCARD = -1;//没有sdcard
    public static final int SDCARD_NO_ENOUGH = -3;//sdcard内存不够
    public static final int IS_RECORDING = -5;//录像正在进行中
    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).
                setText(getResources().getString(R.string.dropbox_setting));
        dropboxPresenter = new DropboxPresenter(this);
        currCam = (Camera) ZendevoApplication.getInstance().
                getCache("global_current_camera", false);
    }

    /**
     * The switch, the info block and the config button all follow isEnable == 1. Remaining
     * capacity is quota minus used, both parsed as integers: quota "2048" and used "512" show 1536
     * followed by the MB suffix. If either value is empty, the remaining-capacity text keeps its
     * old value.
     */
    private void showDropboxUI(model.DropboxConfig config) {
        boolean state = 1 == config.isEnable;
        tb_drop_box_switch.setChecked(state);
        ll_dropbox_info.setVisibility(state ? View.VISIBLE : View.GONE);
        btn_dropbox_config.setVisibility(!state ? View.GONE : View.VISIBLE);
        if (state) {
            //设置总容量
            tv_dropbox_total_capacity.setText(config.quota +
                    getString(R.string.dropbox_capacity_mb));
            //设置剩余容量
            if (!StringUtil.isEmpty(config.quota) &&
                    !StringUtil.isEmpty(config.used)) {
                int remainCapacity = Integer.parseInt(config.quota) -
                        Integer.parseInt(config.used);
                tv_dropbox_remain_capacity.setText(remainCapacity +
                        getString(R.string.dropbox_capacity_mb));
            }
            //ui的状态信息显示这话
            tv_dropbox_state_info.setText(config.statusMsg+" ");
        }
    }

    private void showSDCardSetErrorReason(int errorCode) {
        if (errorCode == NO_SDCARD) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.no_sdcard_tip), Toast.LENGTH_SHORT).show();
        } else if (errorCode == SDCARD_NO_ENOUGH) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.no_sdcard_no_enough_tip), Toast.LENGTH_SHORT).show();
        } else if (errorCode == IS_RECORDING) {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.ipc_is_recording_tip), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.btn_dropbox_config, R.id.btn_navigate_left, R.id.tb_drop_box_switch})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.tb_drop_box_switch:
                if (DROPBOX_CLOUD_CONFIG == null || currCam == null) return;
                showProgress();
                // The toggle has already changed state when the click arrives, so its new checked
                // state is written into the shared config and the whole config is sent.
                DROPBOX_CLOUD_CONFIG.isEnable = tb_drop_box_switch.isChecked() ? 1 : 0;
                dropboxPresenter.setDropboxConfig(currCam, DROPBOX_CLOUD_CONFIG);
                break;
            case R.id.btn_dropbox_config:
                // The key must be assigned before putCache and before DropboxConfig starts,
                // because DropboxConfig reads the address back under this same key. onDestroy
                // resets it to null.
                Constant.DROPBOX_AUTH_ADDRESS_KEY = "dropbox_donfig_auth_address";
                ZendevoApplication.getInstance().putCache(Constant.DROPBOX_AUTH_ADDRESS_KEY,
                        DROPBOX_CLOUD_CONFIG.authAddr);
                ActivityNavigator.startActivity(DropboxSetting.this, DropboxConfig.class,false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DROPBOX_CLOUD_CONFIG = null;
        Constant.DROPBOX_AUTH_ADDRESS_KEY = null;
    }

    @Override
    public void create() {

    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dropbox_setting);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // With no cached camera, no request is made and no progress is shown.
        if (currCam == null) return;
        String authCode = (String) ZendevoApplication.getInstance().
                getCache(Constant.DROPBOX_AUTH_CODE_KEY);
        Logger2.debug(TAG, "authCodeDropbooxSetting-------->"+(authCode != null));
        // A cached authorization code continues setup only when a configuration is loaded, because
        // the code is stored in that config's code field.
        if (authCode == null || TextUtils.isEmpty(authCode) || DROPBOX_CLOUD_CONFIG == null) {
            showProgress();
            dropboxPresenter.getDropboxConfig(currCam, false);
        } else {
            DROPBOX_CLOUD_CONFIG.code = authCode;
            showProgress();
            dropboxPresenter.setSdCardPath(currCam);
        }
    }

    //===============================实现mvp的view方法====================================

    @Override
    public void onGetDropboxConfigFail() {
        hideProgress(R.string.dropbox_info_get_failed);
        tb_drop_box_switch.setChecked(false);
        ll_dropbox_info.setVisibility(View.GONE);
        btn_dropbox_config.setVisibility(View.GONE);
    }

    @Override
    public void onGetDropboxConfigSucc(model.DropboxConfig config) {
        hideProgress("");
        DROPBOX_CLOUD_CONFIG = config;
        showDropboxUI(config);
    }

    @Override
    public void onSetDropboxConfigFail() {
        hideProgress(R.string.s_dropbox_set_failed);
        // The request failed, so the toggle is flipped back and isEnable is synced to it before
        // the UI is redrawn.
        tb_drop_box_switch.setChecked(!tb_drop_box_switch.isChecked());
        DROPBOX_CLOUD_CONFIG.isEnable = tb_drop_box_switch.isChecked() ? 1 : 0;
        showDropboxUI(DROPBOX_CLOUD_CONFIG);
    }

    @Override
    public void onSetDropboxConfigSucc() {
        hideProgress("");
        DROPBOX_CLOUD_CONFIG.isEnable = tb_drop_box_switch.isChecked() ? 1 : 0;
        showDropboxUI(DROPBOX_CLOUD_CONFIG);
    }

    @Override
    public void onSetDropboxTokenQuatoServerFail() {
        hideProgress(R.string.dropbox_auth_fail);
    }

    @Override
    public void onSetDropboxTokenQuatoServerSucc() {
        // A loaded quota of "0" selects the fetch with true as its second argument; any other
        // quota, or no config, uses false.
        if (DROPBOX_CLOUD_CONFIG!=null && DROPBOX_CLOUD_CONFIG.quota.equals("0")) {
            dropboxPresenter.getDropboxConfig(currCam, true);
        }else {
            dropboxPresenter.getDropboxConfig(currCam, false);
        }
    }

    @Override
    public void onSetSDCardSnapAndRecodePathFail(int errorCode) {
        hideProgress("");
        showSDCardSetErrorReason(errorCode);
    }

    @Override
    public void onSetSDCardSnapAndRecodePathSucc() {
        // The token request sends the code stored on the config in onResume. If the presenter, the
        // camera or the config is null, the chain stops here.
        if (dropboxPresenter == null || currCam == null || DROPBOX_CLOUD_CONFIG == null) return;
        dropboxPresenter.setDropboxToken(currCam, DROPBOX_CLOUD_CONFIG.code);
    }
}
