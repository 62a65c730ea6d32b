/*
 * Edits a camera's recording mode, where mode 0 has no duration and mode 1 records for a duration
 * chosen on a seek bar. Two toggles act as a mutually exclusive pair, and the duration bar is
 * shown only in mode 1. create wires the seek bar listener and then asks RecordModePresenter for
 * the current mode. Each change goes through performSettting, which disables the controls until
 * onSetModeSucc or onSetModeFail turns them back on.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.RecordMode;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.ivyiot.IvySmart.R;

import view.RecordModeView;

import presenter2.RecordModePresenter;

public class IPCRecordModeSettingActivity extends BaseActivity implements View.OnClickListener ,RecordModeView{

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.tv_record_duration_progress)
    SeekbarTextView mTvRecordDurationProgress;
    @BindView(R.id.record_duration_progress)
    SeekBar mRecordDurationProgress;
    @BindView(R.id.tb_manage_subs_mode_1)
    ToggleButton mTbManageSubsMode1;
    @BindView(R.id.tb_manage_subs_mode_2)
    ToggleButton mTbManageSubsMode2;
    @BindView(R.id.progress_container)
    LinearLayout mProgressContainer;

    /**
     * Read from the application cache in initData; while it is null, nothing is fetched or set.
     */
    private Camera mCamera;
    private RecordModePresenter mPresenter;
    @Override
    public void create() {
        setContentView(R.layout.activity_ipc_record_mode_setting);
        ButterKnife.bind(this);
        mNavigateTitle.setText(R.string.manage_subscription_tittle);
        // The listener is attached before initData, so the setProgress call in onGetModeSucc also
        // refreshes the label through onProgressChanged.
        initListener();
        initData();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.tb_manage_subs_mode_1:

                // Clicking a ToggleButton flips it, so the other one is set to the opposite state
                // to keep exactly one checked, including when the user taps the one already
                // checked.
                mTbManageSubsMode2.setChecked(!mTbManageSubsMode1.isChecked());

                mProgressContainer.setVisibility(mTbManageSubsMode1.isChecked() ? View.GONE
                        : View.VISIBLE);
                // Example: with mode 1 checked, this sends mode 0 and duration 0. With it
                // unchecked and the bar at 20, it sends mode 1 and duration 30.
                performSettting(mTbManageSubsMode1.isChecked() ? 0 : 1, mTbManageSubsMode1
                        .isChecked() ? 0 : getFixedProgress(mRecordDurationProgress.getProgress()));
                break;
            case R.id.tb_manage_subs_mode_2:
                mTbManageSubsMode1.setChecked(!mTbManageSubsMode2.isChecked());

                mProgressContainer.setVisibility(mTbManageSubsMode2.isChecked() ? View.VISIBLE
                        : View.GONE);
                // Mirrors the mode 1 branch: checked sends mode 1 with the bar's duration,
                // unchecked sends mode 0 with duration 0.
                performSettting(mTbManageSubsMode2.isChecked() ? 1 : 0, mTbManageSubsMode2
                        .isChecked() ? getFixedProgress(mRecordDurationProgress.getProgress()) : 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void destroy() {

    }

    private void initData() {
        mCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        mPresenter = new RecordModePresenter(this);
        if (mCamera != null) {
            mPresenter.getRecordMode(mCamera.getHandlerNO());
        }
    }

    private void initListener() {
        mRecordDurationProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only the label changes while the user drags; the request waits until release.
                mTvRecordDurationProgress.setProgressText(i, getFixedProgress(i) + "s");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Mode 1 is always sent, since the duration bar is visible only in mode 1.
                performSettting(1, getFixedProgress(seekBar.getProgress()));
            }
        });
    }

    // Seek bar position 0 corresponds to a 10 second duration
    private int getFixedProgress(int progress) {
        // Example: position 50 gives 60 seconds. onGetModeSucc subtracts the same 10 to map a
        // duration back to a position.
        return progress + 10;
    }

    private void performSettting(int mode, int duration) {
        // Without a camera the controls stay enabled and no progress is shown, because nothing was
        // sent.
        if (mCamera == null) {
            return;
        }
        showProgress();
        // Disabled so no second change can start before the presenter reports back.
        mTbManageSubsMode1.setEnabled(false);
        mTbManageSubsMode2.setEnabled(false);
        mRecordDurationProgress.setEnabled(false);
        mPresenter.setRecordMode(mCamera.getHandlerNO(), mode, duration);
    }

    @Override
    public void onGetModeFail() {
        // A failed fetch only shows a message, and the controls keep their layout defaults.
        if (popwindow!=null){
            popwindow.showMessage(ly_include,R.string.failed_to_obtain_info);
        }
    }

    @Override
    public void onGetModeSucc(RecordMode data) {
        // A mode other than 0 or 1 leaves both toggles unchecked.
        mTbManageSubsMode2.setChecked(data.getMode() == 1);
        mTbManageSubsMode1.setChecked(data.getMode() == 0);
        mProgressContainer.setVisibility(data.getMode() == 1?View.VISIBLE : View.GONE);
        // Example: a duration of 30 sets the bar to position 20. A duration below 10 gives a
        // negative position.
        mRecordDurationProgress.setProgress(data.getDuration()-10);
        // The label is blank in mode 0, where the bar is hidden.
        mTvRecordDurationProgress.setProgressText(data.getDuration() - 10,
                (data.getMode() == 1) ? (data.getDuration() + "s") : "");
    }

    @Override
    public void onSetModeFail() {
        // The controls are re-enabled but not rolled back, so the toggles keep the user's choice
        // even though the device rejected it.
        hideProgress(0);
        mTbManageSubsMode1.setEnabled(true);
        mTbManageSubsMode2.setEnabled(true);
        mRecordDurationProgress.setEnabled(true);
        if (popwindow!=null){
            popwindow.showMessage(ly_include,R.string.set_fail);
        }
    }

    @Override
    public void onSetModeSucc(RecordMode data) {
        hideProgress(0);
        mTbManageSubsMode1.setEnabled(true);
        mTbManageSubsMode2.setEnabled(true);
        mRecordDurationProgress.setEnabled(true);
        // The label is rebuilt from the bar's current position, not from the returned data.
        mTvRecordDurationProgress.setProgressText(mRecordDurationProgress.getProgress(),
                getFixedProgress(mRecordDurationProgress.getProgress()) + "s");
    }
}
