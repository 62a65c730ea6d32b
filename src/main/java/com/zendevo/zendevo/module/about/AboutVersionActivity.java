/*
 * Runs the version screen: it sets the title and version text, shows whether an update is
 * available, offers a personal-ad toggle in the China region, and counts rapid taps toward
 * switching on a debug setting. create() inflates the layout, binds the views and runs
 * initControl(). initControl() either uses the update information already held in
 * ActivityStack.updateInfo or requests it with AppVersionRequest and redraws the update UI on
 * success. All bound clicks arrive in onClick, which branches on the view id, and mHits carries
 * tap times from one tap to the next.
 */
package com.zendevo.zendevo.module.about;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AppMarketUtils;
import app.util.CommonUtils;

import prefs.AppSettings;

import request.AppVersionRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class AboutVersionActivity extends BaseActivity {
    static final int COUNTS = 20;
    static final long DURATION = 4000;
    @BindView(R.id.img_updates_reddot)
    ImageView img_updates_reddot;
    @BindView(R.id.ll_click_to_debug)
    View ll_click_to_debug;
    @BindView(R.id.ly_personal_ad_switch)
    View ly_personal_ad_switch;
    @BindView(R.id.ly_version_check_updates)
    View ly_version_check_updates;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(com.meishu.sdk.R.id.right_arrow)
    ImageView right_arrow;
    @BindView(R.id.tb_personal_ad_switch)
    ToggleButton tb_personal_ad_switch;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_version_tip)
    TextView tv_version_tip;
    /**
     * Sliding window of recent tap times in uptime milliseconds, oldest at index 0; its length of
     * 20 is the number of taps the check in continuousClick() needs.
     */
    long[] mHits = new long[20];

    /**
     * China region with an update: the red dot is shown and nothing else changes. China region
     * without one: the check-updates row is disabled, the dot is hidden and the latest-version tip
     * is shown. Elsewhere only the dot is toggled (0 is View.VISIBLE, 8 is View.GONE).
     */
    private void VersionUI() {
        if (CommonUtils.isChinaRegion()) {
            if (CommonUtils.hasNewVersion()) {
                this.img_updates_reddot.setVisibility(View.VISIBLE);
                return;
            }
            this.ly_version_check_updates.setEnabled(false);
            this.img_updates_reddot.setVisibility(View.GONE);
            this.tv_version_tip.setVisibility(View.VISIBLE);
            this.tv_version_tip.setText(R.string.s_already_the_latest_version);
            return;
        }
        this.img_updates_reddot.setVisibility(CommonUtils.hasNewVersion() ? 0 : 8);
    }

    // Enables the debug switch after 20 clicks within 4 seconds.
    private void continuousClick() {
        // Once debug is already on, taps only show a toast and are not recorded in the window.
        if (new AppSettings(ZendevoApplication.getInstance()).isClickDebugEnable()) {
            Toast.makeText(this, "\u518d\u6765\u5c31\u8fc7\u5206\u4e86\uff01\uff01\uff01", Toast.LENGTH_LONG).show();
            return;
        }
        long[] hits = this.mHits;
        // Shifts each timestamp one slot left, dropping the oldest, so the newest tap can go in
        // the last slot.
        System.arraycopy(hits, 1, hits, 0, hits.length - 1);
        long[] updatedHits = this.mHits;
        updatedHits[updatedHits.length - 1] = SystemClock.uptimeMillis();
        // Example: taps at 10000, 10200 and so on, with the 20th at 13800, leave mHits[0] = 10000,
        // and 10000 >= 13800 - 4000 = 9800, so debug is enabled. If the 20th came at 14500, then
        // 10000 < 10500 and more taps must slide the window.
        if (this.mHits[0] >= SystemClock.uptimeMillis() - 4000) {
            // Fresh array so that any later count starts from zero.
            this.mHits = new long[20];
            new AppSettings(ZendevoApplication.getInstance()).setClickDebugEnable(true);
            Toast.makeText(this, "\u54ce\u54df\uff0c\u4e0d\u9519\u561b\uff01\u7adf\u7136\u88ab\u4f60\u53d1\u73b0\u4e86\uff01\uff01\uff01", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Failures are ignored, leaving the UI as initControl() set it. On success, VersionUI() reads
     * update state through CommonUtils, not from the response object.
     */
    private void getAppVersionFromCloud() {
        AppVersionRequest appVersionRequest = new AppVersionRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int i, String str) {
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                AboutVersionActivity.this.VersionUI();
            }
        }, appVersionRequest).build());
    }

    private void initControl() {
        this.ll_click_to_debug.setVisibility(View.GONE);
        this.navigate_title.setText(R.string.about_about);
        this.tv_version.setText("V4.8.13_836");
        // TextUtils.isEmpty is true for null or "", so either case triggers the network request;
        // otherwise VersionUI() runs at once.
        if (TextUtils.isEmpty(ActivityStack.updateInfo.get_buildVersion())) {
            getAppVersionFromCloud();
        } else {
            VersionUI();
        }
        this.ly_personal_ad_switch.setVisibility(CommonUtils.isChinaRegion() ? 0 : 8);
        // Restores the toggle from saved settings; the matching branch in onClick writes it back.
        this.tb_personal_ad_switch.setChecked(new AppSettings(this).isOpenPersonalAd());
    }

    @Override
    public void create() {
        // The layout must exist before bind() can find views, and bind() must precede
        // initControl(), which uses the bound fields.
        setContentView(R.layout.activity_about_version);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }

    /**
     * No ids are listed here; the generated binding decides which views call this method.
     */
    @OnClick
    public void onClick(View view) {
        if (view.getId() == R.id.tb_personal_ad_switch) {
            // A ToggleButton flips its checked state before click listeners run, so isChecked()
            // already holds the new value to save.
            new AppSettings(ZendevoApplication.getInstance()).setOpenPersonalAd(this.tb_personal_ad_switch.isChecked());
        } else if (view.getId() == R.id.tv_version || view.getId() == R.id.ll_click_to_debug) {
            continuousClick();
        } else if (view.getId() == R.id.btn_navigate_left) {
            finish();
        } else if (view.getId() == R.id.ly_version_check_updates) {
            // In the China region the update screen opens only when a new version exists, and
            // otherwise the tap does nothing; outside it, the app market is opened.
            if (CommonUtils.isChinaRegion()) {
                if (CommonUtils.hasNewVersion()) {
                    ActivityNavigator.startActivity(this, APPUPDataActivity.class, false);
                    return;
                }
                return;
            }
            AppMarketUtils.openAppMarket(this);
        }
    }
}
