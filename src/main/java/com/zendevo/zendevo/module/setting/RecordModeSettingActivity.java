/*
 * Edits the record mode of one base-station channel: mode 0, or mode 1 with a duration in seconds
 * set on a seek bar, chosen with two toggles kept mutually exclusive. The channel index comes from
 * the "setting_bpi_channel" intent extra and the station from the "global_current_station" cache.
 * A RecordMode already cached on that channel's BpiInfo is shown directly; otherwise
 * BaseStationRecordModePresenter fetches it and answers through the RecordModeView callbacks. The
 * presenter is registered on EventBus in create and unregistered in destroy. Each change disables
 * the controls until onSetModeSucc or onSetModeFail re-enables them.
 */
package com.zendevo.zendevo.module.setting;

import android.content.res.ColorStateList;
import android.graphics.Color;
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
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.RecordMode;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.ivyiot.IvySmart.R;

import presenter2.BaseStationRecordModePresenter;

import view.RecordModeView;

import event.EventBus;

public class RecordModeSettingActivity extends BaseActivity implements View.OnClickListener, RecordModeView {

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.tb_manage_subs_mode_1)
    ToggleButton mTbManageSubsMode1;
    @BindView(R.id.tb_manage_subs_mode_2)
    ToggleButton mTbManageSubsMode2;
    @BindView(R.id.record_duration_progress)
    SeekBar mRecordDurationProgress;
    @BindView(R.id.tv_record_duration_progress)
    SeekbarTextView mTvRecordDurationProgress;
    @BindView(R.id.ll_record_duration_progress)
    LinearLayout mProgressContainer;
    private BpiInfo mBpiInfo;
    private int mChannelCount;
    private BaseStation mBaseStation;
    private BaseStationRecordModePresenter mPresenter;

    @Override
    public void create() {
        setContentView(R.layout.activity_record_mode_setting);
        ButterKnife.bind(this);
        mNavigateTitle.setText(R.string.manage_subscription_tittle);
        initListener();
        initData();
        // Tints the seek bar with the theme's color string. Color.parseColor throws
        // IllegalArgumentException if that string is not a valid color.
        mRecordDurationProgress.setProgressTintList(ColorStateList.valueOf(Color.parseColor(ActivityStack.themeConfig.variableColorNor)));
    }

    private void initData() {
        // A missing extra gives -1, which skips loading entirely and leaves mBpiInfo null.
        mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1);
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station",false);
        mPresenter = new BaseStationRecordModePresenter(this);
        EventBus.getInstance().register(mPresenter);
        if (mChannelCount >= 0 && mBaseStation != null) {
            // The extra must be a valid index into getBpiInfos(), or this line throws.
            mBpiInfo = mBaseStation.getBpiInfos()[mChannelCount];
            if (mBpiInfo.getRecordMode() != null) {
                onGetModeSucc(mBpiInfo.getRecordMode());
            } else {
                mPresenter.getRecordMode(mBaseStation, mChannelCount);
            }
        }

    }

    private void initListener() {
        mRecordDurationProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the duration, not the raw position. For example, progress 20
                // shows "30s".
                mTvRecordDurationProgress.setProgressText(progress, getFixedProgress(progress) + "s");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
               // The write is sent only when the thumb is released, so dragging sends one request,
               // not one per step. Mode 1 is sent because the bar is visible only in mode 1.
               performSettting(1, getFixedProgress(seekBar.getProgress()));
            }
        });
    }

    /**
     * Disabling all three controls prevents a second write while one is pending. mBaseStation must
     * be non-null here.
     */
    private void performSettting(int mode, int duration) {
        showProgress();
        mTbManageSubsMode1.setEnabled(false);
        mTbManageSubsMode2.setEnabled(false);
        mRecordDurationProgress.setEnabled(false);
        mPresenter.setRecordMode(mBaseStation.getSDKHandler(), mChannelCount, mode, duration);
    }

    @Override
    public void destroy() {
        if (mPresenter != null) {
            EventBus.getInstance().unregister(mPresenter);
        }
    }

    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.tb_manage_subs_mode_1:
                // The clicked toggle's new state decides the other one. For example, checking mode
                // 1 unchecks mode 2, hides the duration bar and sends mode 0 with duration 0.
                mTbManageSubsMode2.setChecked(!mTbManageSubsMode1.isChecked());
                mProgressContainer.setVisibility(mTbManageSubsMode1.isChecked() ? View.GONE : View.VISIBLE);
                performSettting(mTbManageSubsMode1.isChecked() ? 0 : 1, mTbManageSubsMode1.isChecked() ? 0 : getFixedProgress(mRecordDurationProgress.getProgress()));
                break;
            case R.id.tb_manage_subs_mode_2:
                mTbManageSubsMode1.setChecked(!mTbManageSubsMode2.isChecked());
                mProgressContainer.setVisibility(mTbManageSubsMode2.isChecked() ? View.VISIBLE : View.GONE);
                // Checking mode 2 sends mode 1 with the bar's duration, for example progress 5
                // sends 15.
                performSettting(mTbManageSubsMode2.isChecked() ? 1 : 0, mTbManageSubsMode2.isChecked() ? getFixedProgress(mRecordDurationProgress.getProgress()) : 0);
                break;
        }

    }
   /**
    * Maps seek bar positions to seconds with a 10-second floor, so position 0 means 10 s.
    * onGetModeSucc applies the reverse by subtracting 10.
    */
   private int getFixedProgress(int progress) {
        return progress + 10;
   }

    @Override
    public void onGetModeFail() {
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.failed_to_obtain_info);
        }
    }

    @Override
    public void onGetModeSucc(RecordMode mode) {
        // A mode other than 0 or 1 leaves both toggles unchecked and hides the bar.
        mTbManageSubsMode2.setChecked(mode.getMode() == 1);
        mTbManageSubsMode1.setChecked(mode.getMode() == 0);
        mProgressContainer.setVisibility(mode.getMode() == 1 ? View.VISIBLE : View.GONE);
        // For example, a duration of 30 puts the bar at progress 20. A duration under 10 gives a
        // negative progress, which SeekBar clamps to its minimum.
        mRecordDurationProgress.setProgress(mode.getDuration() - 10);
        // The label is left empty in mode 0 because the bar is hidden then.
        mTvRecordDurationProgress.setProgressText(mode.getDuration() - 10, mode.getMode() == 1 ? mode.getDuration() + "s" : "");
        if (mBpiInfo != null) {
            // Caching the mode on the BpiInfo lets a later visit, or a failed write, restore it
            // without another fetch.
            mBpiInfo.setRecordMode(mode);
        }
    }

    @Override
    public void onSetModeFail() {
        hideProgress(0);
        mTbManageSubsMode1.setEnabled(true);
        mTbManageSubsMode2.setEnabled(true);
        mRecordDurationProgress.setEnabled(true);
        // Reverts the toggles and the bar to the last confirmed mode, undoing the user's unsent
        // change.
        if (mBpiInfo != null && mBpiInfo.getRecordMode() != null) {
            onGetModeSucc(mBpiInfo.getRecordMode());
        }
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.set_fail);
        }
    }

    @Override
    public void onSetModeSucc(RecordMode mode) {
        hideProgress(0);
        mTbManageSubsMode1.setEnabled(true);
        mTbManageSubsMode2.setEnabled(true);
        mRecordDurationProgress.setEnabled(true);
        // The label is recomputed from the bar's current position, using the same +10 mapping as
        // getFixedProgress.
        mTvRecordDurationProgress.setProgressText(mRecordDurationProgress.getProgress(), getFixedProgress(mRecordDurationProgress.getProgress()) + "s");
        if (mBpiInfo != null) {
            mBpiInfo.setRecordMode(mode);
        }
    }

}
