/*
 * Drives the second add-device step through four layouts: searching, connecting, failure and
 * naming. Base-station events from a registered listener, two one-second tick tasks on a
 * single-thread scheduler, and a delayed Handler post move the screen between these layouts. A
 * search success waits 3 seconds and then starts connecting. Event 7 opens naming, and the end of
 * either countdown opens failure. The naming and failure switches cancel both tick futures and the
 * pending post, so nothing overwrites them later. Naming sends the chosen name to the device
 * through FosNVRMethodImpl and, on success, stores it and closes the add flow.
 */
package com.zendevo.zendevo.module.add;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.ivyiot.IvySmart.R;

import event.BaseStationEventListener;
import event.BaseStationEventManager;

import app.db.CameraPersistence;
import util.ActivityNavigator;
import app.util.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AddBpiStep2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * These are the handles of the scheduled tick tasks. Cancelling one stops its further ticks,
     * which is how a layout switch silences a countdown.
     */
    private ScheduledFuture<?> mConnectingFuture;
    private ScheduledFuture<?> mSearchFuture;
    /**
     * The task objects are kept so that event 1 can reset the search countdown and destroy can
     * remove them from the executor.
     */
    private ConnectingTask mConnectingTask;
    private SearchTimeoutTask mSearchTask;
    /**
     * Carries the 3-second delayed switch from search success to connecting; clearing its
     * callbacks drops that pending switch.
     */
    private Handler mHandler;

    /**
     * Looked up from the MAC of the first event received; after that it filters every later event
     * down to this one base station.
     */
    private BaseStation mBaseStation;
    private BaseStationEventListener mBaseStationEventMsg;
    /**
     * Index into the base station's BpiInfo array, taken from the param of event 7. It stays -1
     * until that event arrives. The name commit uses it both as the SDK channel and as the array
     * index.
     */
    private int mChannelCount = -1;
    /**
     * A single thread, so tick tasks run one after another; each tick only posts work to the UI
     * thread.
     */
    private ScheduledThreadPoolExecutor mExecutor;

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.ll_add_bpi_searching)
    LinearLayout mLlAddBpiSearching;
    @BindView(R.id.ll_add_bpi_search_fail)
    LinearLayout mLlAddBpiSearchFail;
    @BindView(R.id.pb_add_bpi)
    ProgressBar mPbAddBpi;
    @BindView(R.id.tv_add_station_progress)
    TextView mTvAddStationProgress;
    @BindView(R.id.ll_add_bpi_connecting)
    LinearLayout mLlAddBpiConnecting;
    @BindView(R.id.et_add_bpi_set_name)
    EditText mEtAddBpiSetName;
    @BindView(R.id.fl_camera_name)
    FlowLayout mFlCameraName;
    @BindView(R.id.ll_add_bpi_success)
    LinearLayout mLlAddBpiSuccess;
    @BindView(R.id.iv_add_bpi_searching)
    ImageView mIvAddBpiSearching;
    @BindView(R.id.tv_add_bpi_searching)
    TextView mTvAddBpiSearching;
    @BindView(R.id.tv_add_bpi_search_fail)
    TextView mTvSearchFail;
    @BindView(R.id.tv_add_bpi_fail_reason)
    TextView mTvSearchFailReason;

    /**
     * Must run after ButterKnife.bind because it touches bound views. It registers the event
     * listener and then starts the searching layout and its countdown.
     */
    private void initControl() {
        // Handler() binds to the looper of the calling thread, which is where the delayed
        // connecting switch will later run.
        mHandler = new Handler();
        mExecutor = new ScheduledThreadPoolExecutor(1);
        mNavigateTitle.setText(R.string.tittle_add_device);
        registeEventReceiver();
        showSearchingUI();
        // Picking a suggested name chip copies its label into the name field; the cast expects
        // each checked child to be a CheckBox.
        mFlCameraName.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View view, int id) {
                mEtAddBpiSetName.setText(((CheckBox) view).getText());
            }
        });
    }

    /**
     * The null check stops a repeat call from registering a duplicate listener.
     * unRegisteEventReceiver clears the field, so a later call, such as from try again, registers
     * afresh.
     */
    private void registeEventReceiver() {
        if (mBaseStationEventMsg == null) {
            mBaseStationEventMsg = new BaseStationEventListener() {
                @Override
                public void onBaseStationEvent(int eventType, int param, String mac) {
                    // The first event decides which base station this screen follows; events for
                    // any other MAC are ignored from then on.
                    if (mBaseStation == null) {
                        mBaseStation = CommonUtils.getBaseStation(mac);
                    }
                    if (!mBaseStation.getMacAddr().equals(mac)) {
                        return;
                    }
                    switch (eventType) {
                        // Event 1 only restarts the search countdown at 60 seconds; the layout
                        // stays as it is.
                        case 1:
                            if (mSearchTask != null)
                                mSearchTask.resetCountdown(); // 需要更新60s的倒计时进度
                            break;
                        case 2:
                            showSearchSuccessUI();
                            break;
                        // Event 4 shows the search failure text and events 6 and 8 show the
                        // connect failure text. Both paths stop listening, so try again has to
                        // register again.
                        case 4:
                            showSearchOrConnectFailUI(true);
                            unRegisteEventReceiver();
                            break;
                        case 6:
                        case 8:
                            showSearchOrConnectFailUI(false);
                            unRegisteEventReceiver();
                            break;
                        // Event 7 records which BpiInfo slot the device occupies before switching
                        // to naming.
                        case 7:
                            mChannelCount = param;
                            showUpdateNameUI();
                            break;
                    }


                }
            };
            BaseStationEventManager.getInstance().registerListener(mBaseStationEventMsg);
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_bpi_step2);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }

    /**
     * Teardown order: stop events, drop the tasks and the pending connecting switch, then shut
     * down the executor. With default ScheduledThreadPoolExecutor settings, shutdown also stops
     * periodic tasks that are still scheduled.
     */
    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
        unRegisteEventReceiver();
        mExecutor.remove(mSearchTask);
        mExecutor.remove(mConnectingTask);
        mHandler.removeCallbacksAndMessages(null);
        mExecutor.shutdown();
    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                ActivityNavigator.back(this);
                this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;

            // Cancel goes back and calls CommonUtils.finishAddActivities, without the slide
            // animation used by the title-bar back button.
            case R.id.btn_add_bpi_cancel:
                ActivityNavigator.back(this);
                CommonUtils.finishAddActivities();
                break;

            // Re-registers the listener that the failure paths removed and starts a fresh
            // 60-second countdown with a new task.
            case R.id.btn_add_bpi_try_again:
                registeEventReceiver();
                showSearchingUI();
                break;
            case R.id.btn_add_bpi_name_commit:
                // A blank field falls back to the default name string, which must still pass the
                // check below.
                String name = mEtAddBpiSetName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    name = getString(R.string.add_bpi_default_name);
                }
                // Case-insensitive: 1 to 20 letters, digits, _, -, @, $ or *, not starting with
                // admin followed by a word boundary. For example, Cam_01 and admin2 pass, while
                // Admin, admin-1 and my cam fail, the last because of its space.
                if (!name.matches("^(?i)((?!admin\\b)[0-9a-zA-Z_\\-@$*]{1,20})$")) {
                    ToastUtil.showLongToast(R.string.security_username_tip);
                    return;
                }
                // Copied into a final local so the callback can compare it with the stored device
                // name.
                final String newName = name;
                FosNVRMethodImpl impl = new FosNVRMethodImpl();
                // The call passes the station's SDK handler and the channel index from event 7;
                // the callbacks below decide what happens next.
                impl.setOsdName(mBaseStation.getSDKHandler(), mChannelCount, name, new BaseStationCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        // On success the name is updated in memory, saved off the UI thread and
                        // the device list is refreshed; this is skipped when info is null or the
                        // name is unchanged. The screen closes either way.
                        BpiInfo info = mBaseStation.getBpiInfos()[mChannelCount];
                        if (info != null && !newName.equals(info.getDeviceName())) {
                            info.setDeviceName(newName);
                            ActivityStack.backgroundExecutor.submit(new Runnable() {
                                @Override
                                public void run() {
                                    CameraPersistence.updateBpiInfo(info, Account.getInstance().getUserName());
                                }
                            });
                            CommonUtils.refreshDeviceList();
                        }
                        finish();
                        CommonUtils.finishAddActivities();
                    }

                    // Failure and error both show the set_fail message when popwindow is set and
                    // leave the naming layout open for another try.
                    @Override
                    public void onFailure(Object t, int errorType) {
                        if (popwindow != null)
                            popwindow.showMessage(ly_include, R.string.set_fail);
                    }

                    @Override
                    public void onError(Object t, int errorType) {
                        if (popwindow != null)
                            popwindow.showMessage(ly_include, R.string.set_fail);
                    }
                });
                break;
        }
    }

    /**
     * SearchTimeoutTask calls this on the UI thread to show the countdown text.
     */
    public void setSrearchingText(String text) {
        mTvAddBpiSearching.setText(text);
    }

    /**
     * Counts down once per scheduled run: each run posts to the UI thread, which shows the tip
     * with the remaining seconds and then decrements. Starting at 60, it shows 60s down to 0s over
     * 61 runs. The 62nd run, about 61 seconds in, switches to search failure unless resetCountdown
     * was called. The activity is held weakly so a closed screen can be collected, and a cleared
     * reference makes a run do nothing.
     */
    static class SearchTimeoutTask extends TimerTask {
        /**
         * Seconds still to show, not seconds passed; 60 means a full countdown.
         */
        int elapsedSeconds = 60;
        WeakReference activityRef;

        SearchTimeoutTask(Activity activity) {
            activityRef = new WeakReference(activity);
        }

        /**
         * Restores the full 60 seconds, so a search that receives event 1 at least every 61
         * seconds does not time out.
         */
        public void resetCountdown() {
            elapsedSeconds = 60;
        }

        @Override
        public void run() {
            if (activityRef.get() == null)
                return;

            ((Activity) activityRef.get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // After 10 runs, the last text shown ended in (51s) and the value is now 50.
                    if (elapsedSeconds >= 0) {
                        String text = ((Activity) activityRef.get()).getString(R.string.add_bpi_searching_tip)
                                + "(" + elapsedSeconds + "s)";
                        ((AddBpiStep2Activity) activityRef.get()).setSrearchingText(text);
                        elapsedSeconds--;
                    } else {
                        ((AddBpiStep2Activity) activityRef.get()).showSearchOrConnectFailUI(true);
                        ((AddBpiStep2Activity) activityRef.get()).unRegisteEventReceiver();
                    }
                }
            });
        }
    }

    private void showSearchingUI() {
        mLlAddBpiSearching.setVisibility(View.VISIBLE);
        mLlAddBpiConnecting.setVisibility(View.GONE);
        mLlAddBpiSearchFail.setVisibility(View.GONE);
        mLlAddBpiSuccess.setVisibility(View.GONE);
        // The image is set again each time because the search-success path replaces it with a
        // still picture. Starting the animation needs the AnimationDrawable cast.
        mIvAddBpiSearching.setImageResource(R.drawable.animate_add_bpi_searching);
        ((AnimationDrawable) (mIvAddBpiSearching.getDrawable())).start();
        mTvAddBpiSearching.setText(R.string.add_bpi_searching_tip);
        // A new task each time, so the count starts again at 60 and mSearchTask points at the task
        // that event 1 should reset.
        mSearchTask = new SearchTimeoutTask(this);
        // No initial delay, then one run per second measured from the end of the previous run.
        mSearchFuture = mExecutor.scheduleWithFixedDelay(mSearchTask, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Drives connecting progress from elapsed time alone. Each run posts to the UI thread, which
     * sets fixed steps at ticks 5, 20, 45, 80, 100 and 120 (10, 20, 40, 60, 80 and 95 percent) and
     * then counts. Ticks 0 to 180 are counted, so the 182nd run, about 181 seconds in, shows the
     * connect failure unless event 7 or a failure event cancels the future first.
     */
    static class ConnectingTask extends TimerTask {
        int tickCount = 0;
        WeakReference activityRef;

        ConnectingTask(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            if (activityRef.get() == null) {
                return;
            }
            ((Activity) activityRef.get()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example: at tickCount 45 the bar moves to 40 and stays there until tick 80,
                    // while the counter keeps rising on ticks with no step.
                    if (tickCount <= 180) {
                        switch (tickCount) {
                            case 5:
                                ((AddBpiStep2Activity) activityRef.get()).setConnectPro(10);
                                break;
                            case 20:
                                ((AddBpiStep2Activity) activityRef.get()).setConnectPro(20);
                                break;
                            case 45:
                                ((AddBpiStep2Activity) activityRef.get()).setConnectPro(40);
                                break;
                            case 80:
                                ((AddBpiStep2Activity) activityRef.get()).setConnectPro(60);
                                break;
                            case 100:
                                ((AddBpiStep2Activity) activityRef.get()).setConnectPro(80);
                                break;
                            case 120:
                                ((AddBpiStep2Activity) activityRef.get()).setConnectPro(95);
                                break;
                            default:
                                break;
                        }
                        tickCount++;
                    } else {
                        ((AddBpiStep2Activity) activityRef.get()).showSearchOrConnectFailUI(false);
                        ((AddBpiStep2Activity) activityRef.get()).unRegisteEventReceiver();
                    }

                }
            });
        }
    }

    /**
     * Keeps the bar and its label in step. Locale.US formats 40 as 40% with ASCII digits, whatever
     * the device language.
     */
    private void setConnectPro(int pro) {
        mPbAddBpi.setProgress(pro);
        mTvAddStationProgress.setText(String.format(Locale.US, "%d%%", pro));
    }

    /**
     * Only the delayed post from showSearchSuccessUI calls this; each call makes a new task whose
     * tick count starts at 0.
     */
    private void showConnectingUI() {
        mLlAddBpiSearching.setVisibility(View.GONE);
        mLlAddBpiConnecting.setVisibility(View.VISIBLE);
        mLlAddBpiSearchFail.setVisibility(View.GONE);
        mLlAddBpiSuccess.setVisibility(View.GONE);
        mConnectingTask = new ConnectingTask(this);
        mConnectingFuture = mExecutor.scheduleWithFixedDelay(mConnectingTask, 0, 1000, TimeUnit.MILLISECONDS);
    }

    private void showUpdateNameUI() {
        // Both tick tasks and a pending switch to connecting are cancelled so neither a countdown,
        // a timeout failure nor the connecting layout can later replace the naming layout.
        mHandler.removeCallbacksAndMessages(null);
        if (mConnectingFuture != null) {
            mConnectingFuture.cancel(true);
        }
        if (mSearchFuture != null) {
            mSearchFuture.cancel(true);
        }
        mLlAddBpiSearching.setVisibility(View.GONE);
        mLlAddBpiConnecting.setVisibility(View.GONE);
        mLlAddBpiSearchFail.setVisibility(View.GONE);
        // The success layout holds the name field and the commit button, which reads the
        // mChannelCount set just before this call.
        mLlAddBpiSuccess.setVisibility(View.VISIBLE);
    }

    /**
     * Stops the search countdown but keeps the searching layout, swapping in a still success
     * picture and text. After 3000 ms it switches to connecting, unless a failure or naming switch
     * clears the Handler first.
     */
    private void showSearchSuccessUI() {
        if (mSearchFuture != null) {
            mSearchFuture.cancel(true);
        }
        mLlAddBpiSearching.setVisibility(View.VISIBLE);
        mLlAddBpiConnecting.setVisibility(View.GONE);
        mLlAddBpiSearchFail.setVisibility(View.GONE);
        mLlAddBpiSuccess.setVisibility(View.GONE);
        mIvAddBpiSearching.setImageResource(R.drawable.add_battery_camera_succeed_pic);
        mTvAddBpiSearching.setText(R.string.add_bpi_search_succ);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showConnectingUI();
            }
        }, 3000);
    }

    /**
     * isSearch picks the search or connect pair of title and reason strings. The progress bar is
     * zeroed so a later connecting phase starts from 0%.
     */
    private void showSearchOrConnectFailUI(boolean isSearch) {
        // A pending switch to connecting would replace the fail layout, so it is dropped.
        mHandler.removeCallbacksAndMessages(null);
        if (mSearchFuture != null) {
            mSearchFuture.cancel(true);
        }
        if (mConnectingFuture != null) {
            mConnectingFuture.cancel(true);
        }
        mLlAddBpiSearching.setVisibility(View.GONE);
        mLlAddBpiConnecting.setVisibility(View.GONE);
        mLlAddBpiSearchFail.setVisibility(View.VISIBLE);
        mLlAddBpiSuccess.setVisibility(View.GONE);
        setConnectPro(0);
        mTvSearchFail.setText(isSearch ? R.string.add_bpi_search_fail : R.string.add_bpi_connecting_fail);
        mTvSearchFailReason.setText(isSearch ? R.string.add_bpi_search_fail_reason : R.string.add_bpi_connecting_fail_reason);
    }

    /**
     * A call after unregistering does nothing, because the field is already null.
     */
    private void unRegisteEventReceiver() {
        if (mBaseStationEventMsg != null) {
            BaseStationEventManager.getInstance().unregisterListener(mBaseStationEventMsg);
            mBaseStationEventMsg = null;
        }
    }
}
