/*
 * Shows an app update screen driven by the pending update held in ActivityStack.updateInfo and by
 * the shared AppUpdateDownloader singleton. create binds the views, then initControl either starts
 * the download at once or shows an update button for the user to press. APPData switches the
 * layout to its loading state, registers a listener whose progress, close and failure callbacks
 * update this screen, and then starts the download; destroy detaches that listener. A mandatory
 * update hides the back arrow and blocks the back key.
 */
package com.zendevo.zendevo.module.about;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import download.AppUpdateDownloader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

import app.util.AppMarketUtils;
import util.ActivityNavigator;

import log.Logger2;

public class APPUPDataActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ly_loading)
    View ly_loading;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.progressbar_tip)
    TextView progressbar_tip;
    @BindView(R.id.btn_upadata)
    Button btn_upadata;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ll_faild)
    View ll_faild;
    @BindView(R.id.btn_navigate_left)
    View btn_navigate_left;

    @Override
    public void create() {
        setContentView(R.layout.activity_appupdata);
        // Binding must follow setContentView so the ids resolve, and must come before initControl,
        // which reads the bound fields.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        try {
            // AppUpdateDownloader is a singleton that outlives this screen. Clearing its listener stops
            // progress and failure callbacks from reaching a finished activity. Any error here is
            // ignored so teardown always completes.
            AppUpdateDownloader.getInstance().setDownloadListener(null);

        } catch (Throwable t) {
        }
    }

    private void initControl() {
        navigate_title.setText(R.string.s_app_updata);
        tv_desc.setText(ActivityStack.updateInfo.get_desc());
        // Only an optional update gets a visible back arrow.
        btn_navigate_left.setVisibility(ActivityStack.updateInfo.is_necessary() ? View.GONE : View.VISIBLE);

        try {
            // A mandatory update or one already in progress starts downloading right away
            if (ActivityStack.updateInfo.is_necessary()
                    || AppUpdateDownloader.getInstance().downloading) {
                APPData();

            } else {
                btn_upadata.setVisibility(View.VISIBLE);
                progressbar.setVisibility(View.GONE);
                progressbar_tip.setVisibility(View.GONE);
            }

        } catch (Throwable t) {
            // If checking the update state or starting the download throws, the app store page
            // opens instead and this screen closes.
            AppMarketUtils.openAppMarket(APPUPDataActivity.this);
            finish();
        }
    }

    /**
     * No ids are listed here; the click wiring for all four ids is done in the generated binding
     * class.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_upadata:
                APPData();
                break;
            // Retry takes the same path as the first attempt; APPData hides the failure panel
            // again.
            case R.id.btn_try_again:
                APPData();
                break;

            case R.id.btn_cancel:
                ActivityNavigator.startActivity(APPUPDataActivity.this,
                        AboutVersionActivity.class, true);
                break;

            case R.id.btn_navigate_left:
                finish();
                break;
        }
    }

    private void APPData() {
        // Clearing the failure panel first lets a retry leave the failure state cleanly.
        ll_faild.setVisibility(View.GONE);
        ly_loading.setVisibility(View.VISIBLE);
        btn_upadata.setVisibility(View.GONE);
        progressbar.setVisibility(View.VISIBLE);
        progressbar_tip.setVisibility(View.VISIBLE);

        // The listener is registered before startDownload so callbacks from the new download reach
        // this screen.
        AppUpdateDownloader.getInstance().setDownloadListener(new AppUpdateDownloader.DownloadListener() {

            @Override
            public void onProgress(final int progress) {
                Logger2.debug("", "progress==" + progress);
                // Bound fields become null once the bindings are cleared, so a late progress
                // callback skips the UI.
                if (progressbar != null) {
                    progressbar.setProgress(progress);
                }
            }

            @Override
            public void onClose() {
                ActivityNavigator.startActivity(APPUPDataActivity.this,
                        AboutVersionActivity.class, true);
            }
            
            @Override
            public void onFailure() {
                // Only ll_faild is null-checked; ly_loading is assumed bound whenever ll_faild is.
                View view = ll_faild;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    ly_loading.setVisibility(View.GONE);
                }
            }
        });

        // The application context is passed rather than this activity, along with the failure text
        // for the downloader to show.
        AppUpdateDownloader.getInstance().startDownload(ZendevoApplication.getInstance(),
                ActivityStack.updateInfo.getDownloadUri(),
                getString(R.string.s_application_download_failed));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is blocked while the update is mandatory
        if (ActivityStack.updateInfo.is_necessary() &&
                keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super skips the activity's default back handling.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
