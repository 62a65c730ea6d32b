/*
 * Shows a base station's firmware version and runs an upgrade through BsFirmwareUpgradePresenter,
 * which reports back through the FirmwareUpgradeCallback methods. create asks the presenter to
 * check the version. getNewerVersion stores the download link and shows the upgrade layout,
 * isLatestVersion shows the up-to-date layout, and the upgrade button starts the download.
 * downloadProgress switches to the upgrading layout, which cycles dots every 500 ms on a
 * one-thread executor and opens MainActivity after 5 s.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.ivyiot.IvySmart.R;

import presenter2.BsFirmwareUpgradePresenter;

import util.ActivityNavigator;

import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import view.FirmwareUpgradeCallback;

public class BSFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, FirmwareUpgradeCallback {
    @BindView(R.id.tv_current_firware_ver)
    TextView mTvCurrFirwareVer;
    @BindView(R.id.tv_current_firware_ver_title)
    TextView mTvCurrFirwareVerTittle;
    @BindView(R.id.tv_upgrade_firware_ver)
    TextView mTvUpgradeFirwareVer;
    @BindView(R.id.tv_upgrade_firware_ver_title)
    TextView mTvUpgradeFirwareVerTittle;
    @BindView(R.id.tv_upgrade_info)
    TextView mTvNewDesc;
    @BindView(R.id.tv_upgrade_note1)
    TextView mTvUpgradeNote1;
    @BindView(R.id.tv_upgrade_note2)
    TextView mTvUpgradeNote2;
    @BindView(R.id.tv_upgrading)
    TextView mTvUpgrading;
    @BindView(R.id.tv_upgrading_dot)
    TextView mTvUpgradingDot;
    @BindView(R.id.tv_up_to_date)
    TextView mTvUpToDateTip;
    @BindView(R.id.tv_what_is_new)
    TextView mTvWhatIsNew;
    @BindView(R.id.btn_upgrade)
    Button mBtnUpgrade;

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    /**
     * A single worker thread runs both the dot task and the finish task; destroy shuts it down.
     */
    private ScheduledThreadPoolExecutor mExecutor;
    private BaseStation mBaseStation;
    /**
     * Non-null once the upgrading animation has started, which stops startLoadingText from
     * scheduling a second set of tasks.
     */
    private TimerTask mTimerTask;
    private TimerTask mFinishTask;
    private FirmwareUpgradeLink firmwareUpgradeLink;
    private BsFirmwareUpgradePresenter mUpgradePresenter;

    /**
     * These three values are the states accepted by showView(int).
     */
    public static final int LATEST = 0;
    public static final int NEED_UPGRADE = 1;
    public static final int UPGRADING = 2;

    private String TAG = BSFirmwareUpgradeActivity.class.getSimpleName();

    @Override
    public void create() {
        setContentView(R.layout.activity_bs_firmware_up);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        // May be null; then no check runs and the screen keeps its layout defaults.
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station");
        mExecutor = new ScheduledThreadPoolExecutor(1);
        ((TextView) (findViewById(R.id.navigate_title))).setText(getResources().getString(R.string.setting_firmwareupgrade));

        if(null != mBaseStation && null != mBaseStation.getDevInfoModel()) {
            // Shows hardware and firmware versions joined by an underscore; for example, hardware
            // "A" and firmware "1.2" show as "A_1.2".
            mTvCurrFirwareVer.setText(String.format("%s_%s", mBaseStation.getDevInfoModel().hardwareVersion, mBaseStation.getDevInfoModel().firmwareVersion));
            // The presenter exists only when this branch runs; the upgrade button relies on
            // firmwareUpgradeLink, which only a presenter callback sets.
            mUpgradePresenter = new BsFirmwareUpgradePresenter(this);
            showProgress();
            mUpgradePresenter.checkFirmwareUpgrade(mBaseStation, this);
        }
    }

    @OnClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_navigate_left) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (id == R.id.btn_upgrade) {
            // firmwareUpgradeLink is set only by getNewerVersion, so before a newer version has
            // been reported the button does nothing.
            if(null == firmwareUpgradeLink) {
                return;
            }
            if(null != mBaseStation) {
                showProgress();
                mUpgradePresenter.downloadFirmware(mBaseStation, firmwareUpgradeLink.downloadUri);
                // The station's firmware state is marked unknown as soon as the download is
                // requested.
                mBaseStation.setFirmwareState(EFirmwareVersion.UNKNOW);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    public void upgrading() {
    }

    @Override
    public void netWorkError() {
        hideProgress(0);
        popwindow.showMessage(ly_include, R.string.network_error);
        if (mBaseStation != null) {
            mBaseStation.setFirmwareState(EFirmwareVersion.UNKNOW);
        }
    }

    @SuppressWarnings("unused")
    public void upgradeSuccessed() {

    }

    @Override
    public void upgradeFailed() {

    }

    @Override
    public void onFirmwareUpgradeFailed() {
        hideProgress(0);
        popwindow.showMessage(ly_include, R.string.network_error);
    }

    /**
     * The progress value is not used. Every call reapplies the UPGRADING layout, and
     * startLoadingText schedules its tasks only on the first call.
     */
    @Override
    public void downloadProgress(int progress) {
        hideProgress(0);
        mBaseStation.setIsFirmwareUpgrading(true);
        mBaseStation.setIsReStarting(false);
        showView(UPGRADING);
    }

    /**
     * Runs on the UI thread from mFinishTask, 5 s after the upgrading layout first appeared.
     */
    @Override
    public void onFirmwareUpgradeSuccessed() {
        boolean isTrue = true;
        ActivityNavigator.startActivity(this, MainActivity.class, isTrue, isTrue);
    }

    @Override
    public void onDoorbelFirmwareUpgradeFailed() {
    }

    public void upgradeReset() {
    }

    @Override
    public void judgeUpgrade() {}

    @Override
    public void getNewerVersion(FirmwareUpgradeLink firmwareUpgradeLink) {
        hideProgress(0);
        mBaseStation.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
        // Kept for the upgrade button, which passes its downloadUri to the presenter.
        this.firmwareUpgradeLink = firmwareUpgradeLink;
        mTvCurrFirwareVer.setText(String.format("%s_%s", mBaseStation.getDevInfoModel().hardwareVersion, mBaseStation.getDevInfoModel().firmwareVersion));
        mTvUpgradeFirwareVer.setText(this.firmwareUpgradeLink.version);
        mTvNewDesc.setText(this.firmwareUpgradeLink.description);
        showView(NEED_UPGRADE);
    }

    public void noSupportUpgrade() {}

    @Override
    public void isLatestVersion() {
        hideProgress(0);
        if (mBaseStation != null && null != mBaseStation.getDevInfoModel()) {
            mBaseStation.setFirmwareState(EFirmwareVersion.LATESTVERSION);
            mTvCurrFirwareVer.setText(String.format("%s_%s", this.mBaseStation.getDevInfoModel().hardwareVersion, mBaseStation.getDevInfoModel().firmwareVersion));

        }
        showView(LATEST);
    }

    @Override
    public void upgradeComplete() {
    }

    /**
     * Each state sets all twelve version, note and progress labels and the button; the navigation
     * title is untouched. Any other value changes nothing.
     */
    private void showView(int type) {
        switch (type) {
            case LATEST:
                goneView(mTvUpgradeFirwareVer);
                goneView(mTvUpgradeFirwareVerTittle);
                goneView(mTvNewDesc);
                goneView(mTvUpgradeNote1);
                goneView(mTvUpgradeNote2);
                goneView(mTvUpgrading);
                goneView(mTvUpgradingDot);
                goneView(mTvWhatIsNew);
                goneView(mBtnUpgrade);
                showView(mTvCurrFirwareVer);
                showView(mTvCurrFirwareVerTittle);
                showView(mTvUpToDateTip);
                break;
            case NEED_UPGRADE:
                showView(mTvUpgradeFirwareVer);
                showView(mTvUpgradeFirwareVerTittle);
                showView(mTvNewDesc);
                showView(mTvUpgradeNote1);
                goneView(mTvUpgradeNote2);
                goneView(mTvUpgrading);
                goneView(mTvUpgradingDot);
                showView(mTvWhatIsNew);
                showView(mBtnUpgrade);
                showView(mTvCurrFirwareVer);
                showView(mTvCurrFirwareVerTittle);
                goneView(mTvUpToDateTip);
                break;
            case UPGRADING:
                showView(mTvUpgradeFirwareVer);
                showView(mTvUpgradeFirwareVerTittle);
                showView(mTvNewDesc);
                showView(mTvUpgradeNote1);
                showView(mTvUpgradeNote2);
                showView(mTvUpgrading);
                showView(mTvUpgradingDot);
                showView(mTvWhatIsNew);
                goneView(mBtnUpgrade);
                goneView(mTvCurrFirwareVer);
                goneView(mTvCurrFirwareVerTittle);
                goneView(mTvUpToDateTip);
                // Only the UPGRADING state starts the dot animation and the delayed move to
                // MainActivity.
                startLoadingText(mTvUpgradingDot);
                break;
            default:
                break;
        }
    }

    /**
     * The three frames are padded to equal length so the text width stays the same while the dots
     * change.
     */
    private void startLoadingText(TextView textView) {
        if (null != mTimerTask) {
            return;
        }
        final String[] mTexts = new String[]{".  ", ".. ", "..."};
        mTimerTask = new LoadingTextTask(this, textView, mTexts);
        mFinishTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onFirmwareUpgradeSuccessed();
                    }
                });
            }
        };
        // The dot task runs at once and then 500 ms after each run ends, so about ten frames show
        // before the finish task fires at 5000 ms.
        mExecutor.scheduleWithFixedDelay(mTimerTask, 0, 500, TimeUnit.MILLISECONDS);
        mExecutor.schedule(mFinishTask, 5000, TimeUnit.MILLISECONDS);
    }

    /**
     * Visibility is changed only when it differs; showView(View) below does the same for VISIBLE.
     */
    private void goneView(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    private void showView(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void destroy() {
        // Pending tasks are removed before shutdownNow, which also interrupts a task that is
        // running, so no dot update or navigation is posted after the activity ends.
        mExecutor.remove(mFinishTask);
        mExecutor.remove(mTimerTask);
        mExecutor.shutdownNow();
    }

    /**
     * Each run shows the next of the texts in the text view, on the UI thread, starting again
     * after the last one.
     */
    private static class LoadingTextTask extends TimerTask {
        private final BSFirmwareUpgradeActivity activity;
        private final TextView textView;
        private final String[] texts;
        /**
         * Read and advanced only on the executor's single thread.
         */
        private int index;

        LoadingTextTask(BSFirmwareUpgradeActivity activity, TextView textView, String[] texts) {
            this.activity = activity;
            this.textView = textView;
            this.texts = texts;
        }

        @Override
        public void run() {
            // The text is captured before the index advances, so the posted Runnable shows this
            // frame; with three texts the index runs 0, 1, 2, 0.
            final String text = texts[index];
            index = (index + 1) % texts.length;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    textView.setText(text);
                }
            });
        }
    }
}
