/*
 * Shows and changes the current NVR's disk settings: capacity, used share, status and type, the
 * record and overwrite switches, and formatting. On start it reads the NVR from the application
 * cache and hands it to a presenter. It then asks for disk info and, except for Fos NVRs, the
 * record/overwrite config. The presenter answers through the DiskView callbacks, and a progress
 * indicator stays up until both initial answers have arrived, tracked by two flags. After a
 * successful format the screen waits, then re-reads disk info, and on leaving it returns result
 * code 2 to the caller.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ivyiot.IvySmart.R;

import model.DiskConfigModel;
import model.StorageConfigModel;

import java.util.Locale;

import presenter2.NvrDiskPresenter;

import ui.DiskView;

/**
 * nvr硬盘设置
 */
public class NVRPlaybcakSettingActivity extends BaseActivity implements View.OnClickListener, DiskView {
    /**
     * Result code sent back to the caller when a format succeeded during this visit.
     */
    private final static int NVR_RESULT_INFO_CODE = 2;
    @BindView(R.id.pb_nvr_firmware_sapce)
    ProgressBar pb_nvr_firmware_sapce;
    /**
     * id
     */
    @BindView(R.id.nvr_hardware_number)
    TextView nvr_hardware_number;
    /**
     * 内容视图
     */
    @BindView(R.id.tv_nvr_hardware_state)
    TextView tv_nvr_hardware_state;
    @BindView(R.id.tv_nvr_hardware_type)
    TextView tv_nvr_hardware_type;
    @BindView(R.id.tv_nvr_available)
    TextView tv_nvr_available;
    @BindView(R.id.tv_nvr_total)
    TextView tv_nvr_total;
    @BindView(R.id.tb_overwrite_switch)
    ToggleButton tb_overwrite_switch;
    @BindView(R.id.tb_record_switch)
    ToggleButton tb_record_switch;
    /**
     * 当前nvr
     */
    private NVR mNVR;
    private NvrDiskPresenter presenter;
    private String TAG = "NVRPlaybcakSettingActivity";
    /**
     * Last disk info received. The format dialog needs its diskId and does nothing while this is
     * null.
     */
    private DiskConfigModel currGetDiskConfigModel;
    /**
     * Record/overwrite config from the last successful read. Each set call sends it along, and the
     * success callbacks update it in place.
     */
    private StorageConfigModel _strogeConfigModel;
    //格式化
    private boolean isFormatDisk = false;
    /**
     * Each flag turns true once its initial request has answered, whether it succeeded or failed.
     * Progress is hidden only by the callback that finds the other flag already true.
     */
    private boolean isGetDiskInfo, isGetIntellInfoState;
    /**
     * Created on the UI thread here, so the delayed format follow-up runs on that thread. destroy
     * clears its pending work.
     */
    private final Handler formatDelayHandler = new Handler();

    @Override
    public void create() {
        setContentView(R.layout.nvr_hardware_setting);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        // Drops a pending post-format refresh so that it cannot run against a finished screen.
        formatDelayHandler.removeCallbacksAndMessages(null);
        if (presenter != null) {
            presenter.releaseView();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private void initControl() {
        TextView tv_nvr_hardware_setting = findViewById(R.id.navigate_title);
        tv_nvr_hardware_setting.setText(getResources().getString(R.string.nvr_hardware_setting));
        // The current NVR comes from the application cache under this key. It is passed to the
        // presenter, which makes every request for this screen.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        presenter = new NvrDiskPresenter(this, mNVR);
        presenter.setView(this);
        showProgress();
        presenter.getDiskInfo();
        // Fos NVRs skip the record/overwrite request. Their flag is set at once, so only the disk
        // info answer clears the progress.
        if (!mNVR.isFosNVR()) {
            presenter.getIntellInfo();
        } else {
            isGetIntellInfoState = true;
        }

        // Bar colours follow the active theme. The fill uses the theme's colour string, and the
        // track uses a light resource when themeStyle is 0, otherwise a dark one.
        pb_nvr_firmware_sapce.setProgressTintList(ColorStateList.valueOf(Color.parseColor(ActivityStack.themeConfig.variableColorNor)));
        pb_nvr_firmware_sapce.setProgressBackgroundTintList(ColorStateList.valueOf(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_reverse_90 : R.color.dark_reverse_90)));
    }


    /**
     * Maps status codes: 0 is unformatted, 1 recording and 2 backup. Any other value, for example
     * 5, also shows the recording text.
     */
    private String getDiskStatus(int state) {
        if (state == 0)
            return getString(R.string.nvr_disk_unformatted);
        else if (state == 1)
            return getString(R.string.is_recording);
        else if (state == 2)
            return getString(R.string.back_up);
        return getString(R.string.is_recording);
    }

    @OnClick()
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                if (isFormatDisk) {
                    // Same result and animation as onBackPressedCompat, so both exits report a
                    // completed format.
                    this.setResult(NVR_RESULT_INFO_CODE, new Intent());
                    //跳动动画
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
                finish();
                break;
            case R.id.btn_nvr_format:
                showFormatDialog();
                break;
            case R.id.tb_record_switch:
                // By the time this runs the toggle already shows its new state, so isChecked gives
                // the value to send. The fail callback flips it back.
                int nState = tb_record_switch.isChecked() ? 1 : 0;
                showProgress();
                presenter.setIntellInfo(nState, _strogeConfigModel);
                break;
            case R.id.tb_overwrite_switch:
                int nState2 = tb_overwrite_switch.isChecked() ? 1 : 0;
                showProgress();
                presenter.setOverwriteInfo(nState2, _strogeConfigModel);
                break;
        }
    }

    enum EDiskType {
        SATA(0), ESATA(1), IPSAN(2), NAS(3);

        private int type;

        EDiskType(int type) {
            this.type = type;
        }

        /**
         * Maps a disk type code to its name by switch. Unknown codes such as 7 or -1 fall through
         * to SATA.
         */
        public static String getValue(int nType) {
            switch (nType) {
                case 1:
                    return "ESATA";
                case 2:
                    return "IPSAN";
                case 3:
                    return "NAS";
                default:
                    return "SATA";
            }
        }
    }

    private void showFormatDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();

        TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        ok.setText(R.string.schedule_confirm);
        cancel.setText(R.string.s_give_up);
        tv_delete_title.setText(R.string.format_hard_disk_tip);

        // A format starts only once disk info has been read, since the disk id comes from that
        // model. Otherwise OK just closes the dialog.
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (currGetDiskConfigModel != null) {
                showProgress();
                presenter.formatDisk(currGetDiskConfigModel.diskId);
            }
        });
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    @Override
    public void onGetDiskInfoSucc(DiskConfigModel diskConfigModel) {
        isGetDiskInfo = true;
        // Hides progress only if the other initial request is also done. After a format the intell
        // flag is normally already true, so this ends the wait started there.
        if (isGetIntellInfoState) {
            hideProgress(0);
        }
        if (diskConfigModel != null) {
            this.currGetDiskConfigModel = diskConfigModel;
            findViewById(R.id.nvr_total_left).setVisibility(View.VISIBLE);
            findViewById(R.id.nvr_available_title).setVisibility(View.VISIBLE);
            // mTotal holds the disk's free space and mFree its total space, and the code below
            // uses them in those roles.
            long mTotal = diskConfigModel.freeSpace;
            long mFree = diskConfigModel.totalSpace;
            String str_available = "", str_total = "";
            // 不带单位的数值，用于比较
            String num_available, num_total;
            double result_available = 0.0;
            double result_total = 0.0;
            // For Fos NVRs, 1024 is the step up to G, and smaller values are shown as M. For
            // example, free 2560 gives 2560/1024 = 2.5, shown as 2.5G, while free 800 shows as
            // 800.0M.
            if (mNVR.isFosNVR()) {
                if (mTotal < 1024) {
                    //单位是兆
                    num_available = String.format(Locale.US, "%.1f", (float) (mTotal));
                    str_available = num_available + "M";
                } else {
                    result_available = ((double) mTotal / 1024);
                    num_available = String.format(Locale.US, "%.1f", (float) result_available);
                    str_available = num_available + "G";
                }

                // Total is always shown in G, even when small: a total of 512 gives 0.5G.
                result_total = ((double) mFree / 1024);
                num_total = String.format(Locale.US, "%.1f", (float) result_total);
                str_total = num_total + "G";
            } else {
                // Other NVRs use a unit 1024 times smaller, so 1024*1024 marks G. Below that,
                // integer division by 1024 drops the fraction: 512500 becomes 500 and shows as
                // 500.0M.
                if (mTotal < (1024 * 1024)) {
                    //单位是兆
                    num_available = String.format(Locale.US, "%.1f", (float) (mTotal / 1024));
                    str_available = num_available + "M";
                } else {
                    result_available = ((double) mTotal / (1024 * 1024));
                    num_available = String.format(Locale.US, "%.1f", (float) result_available);
                    str_available = num_available + "G";
                }

                result_total = ((double) mFree / (1024 * 1024));
                num_total = String.format(Locale.US, "%.1f", (float) result_total);
                str_total = num_total + "G";
            }

            //计算百分比
            int p = 0;
            // The used share is 0 when the one-decimal figures match or the total is 0, which also
            // avoids dividing by zero. Otherwise it is 100 minus the truncated free percent: free
            // 333 of 1000 gives 100 - 33 = 67.
            if (num_available.equals(num_total) || 0 == mFree) {
                p = 0;
            } else {
                p = (int) (100L - mTotal * 100L / mFree);
            }
            tv_nvr_available.setText(str_available);
            tv_nvr_total.setText(str_total);
            pb_nvr_firmware_sapce.setProgress(p);
            tv_nvr_hardware_state.setText(getDiskStatus(diskConfigModel.status));
            tv_nvr_hardware_type.setText(EDiskType.getValue(diskConfigModel.diskType));
        }
    }

    @Override
    public void onGetDiskInfoFail() {
        isGetDiskInfo = true;
        if (isGetIntellInfoState) {
            hideProgress(0);
        }
    }

    @Override
    public void onFormatDiskSucc() {
        this.isFormatDisk = true;
        hideProgress(0);
        showProgress();
        // HH、LT:60秒，其他:30秒
        long formatDiskDelayTime = 30000;
        if (mNVR.isHHNVR() || mNVR.isLTNVR()) {
            formatDiskDelayTime = 60000;
        }
        // The Handler uses the looper of the thread that created this screen, and the Runnable runs
        // there after the delay.
        formatDelayHandler.postDelayed(new Runnable() {
            public void run() {
                ToastUtil.showLongToast(R.string.format_hard_disk_succ);
                presenter.getDiskInfo();
            }

        }, formatDiskDelayTime);
    }

    @Override
    public void onFormatDiskFail(int errorCode) {
        hideProgress(0);
        // Error code -15 puts the recording status text before the failure message. All other
        // codes show the plain failure toast.
        if (errorCode == -15) {
            ToastUtil.showToastMessage(getString(R.string.is_recording) + " " + getString(R.string.format_hard_disk_fail));
        } else {
            ToastUtil.showLongToast(R.string.format_hard_disk_fail);
        }
    }

    @Override
    public void onGetIntellInfoSucc(StorageConfigModel strorageConfigModel) {
        _strogeConfigModel = strorageConfigModel;
        // Any positive recordState turns the record switch on, while overwrite counts as on only
        // for exactly 1.
        tb_record_switch.setChecked(strorageConfigModel.recordState > 0);
        tb_overwrite_switch.setChecked(strorageConfigModel.overwriteState == 1);
        isGetIntellInfoState = true;
        if (isGetDiskInfo) {
            hideProgress(0);
        }
    }

    @Override
    public void onGetIntellInfoFail() {
        isGetIntellInfoState = true;
        if (isGetDiskInfo) {
            hideProgress(0);
        }
    }

    @Override
    public void onSetIntellInfoSucc() {
        hideProgress(0);
        // the page's config follows the set, so a later set sends it on
        _strogeConfigModel.intelligentMode = _strogeConfigModel.recordState = tb_record_switch.isChecked() ? 1 : 0;
    }

    @Override
    public void onSetIntellInfoFail() {
        hideProgress(0);
        // Undoes the toggle the user made, so the switch again matches the setting the device
        // kept.
        tb_record_switch.setChecked(!tb_record_switch.isChecked());
        ToastUtil.showLongToast(R.string.set_fail);
    }

    @Override
    public void onSetOverwriteInfoSucc() {
        hideProgress(0);
        // Both overwrite fields in the cached config take the new switch value, the same way the
        // record setting is stored on success.
        _strogeConfigModel.overwriteMode = _strogeConfigModel.overwriteState = tb_overwrite_switch.isChecked() ? 1 : 0;
    }

    @Override
    public void onSetOverwriteInfoFail() {
        hideProgress(0);
        tb_overwrite_switch.setChecked(!tb_overwrite_switch.isChecked());
        ToastUtil.showLongToast(R.string.set_fail);
    }

    @Override
    public void onBackPressedCompat() {
        // Returns the format result even when leaving with the back key, so the caller learns of a
        // format either way.
        if (isFormatDisk) {
            this.setResult(NVR_RESULT_INFO_CODE, new Intent());
            //跳动动画
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
        super.onBackPressedCompat();
    }
}
