/*
 * Hosts a playback screen that pages between a cloud-video fragment and an SD-card fragment (list
 * or timeline form) for the camera read from the application cache. Setup runs create, then
 * initControl, then initViewPager, which picks the fragments from the device type and the intent
 * extras "isNeedCheckSDCard" and "isOnlySDCard", then wires the pager adapter and the radio group
 * to each other. Checking a radio button flips both fragments' load flags, swaps the right-button
 * icon and moves the non-swiping pager; the SD tab is refused with a message unless the camera's
 * check state or UID test passes. The right button opens smart review on the cloud page or SD-card
 * settings otherwise, and a matching settings result reloads SD info; back presses go first to
 * whichever fragment is fullscreen.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.cloudvideo.userwidget.NoScrollViewPager;
import com.zendevo.zendevo.module.review.SmartReviewActivity;
import com.zendevo.zendevo.module.review.SmartReviewIntroduceActivity;
import com.zendevo.zendevo.module.roll.adapter.PagerFragmentAdapter;
import com.zendevo.zendevo.module.setting.SDCardSettingsActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 回看界面逻辑
 */
public class PlaybackManageActivity extends BaseFragmentActivity {

    /**
     * Request code for SDCardSettingsActivity; onActivityResult acts only when this request comes
     * back.
     */
    private static final int SD_CARD_REQUEST_INFO_CODE = 0x01;
    /**
     * Result code that, paired with the request code above, makes both SD fragments reload card
     * info; any other result leaves them untouched.
     */
    private static final int SD_CARD_RESULT_INFO_CODE = 0x02;

    /**
     * Shared right-hand button: it opens smart review on the cloud page and SD-card settings
     * otherwise, and its icon in im_navigate_right is swapped as tabs change.
     */
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.vp_playback_manage)
    NoScrollViewPager vp_playback_manage;
    @BindView(R.id.rg_title_multi_option)
    RadioGroup rg_title_multi_option;
    @BindView(R.id.rb_title_multi_left)
    RadioButton rb_title_left;
    @BindView(R.id.rb_title_multi_right)
    RadioButton rb_title_right;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ly_navigate_playback)
    View ly_navigate_playback;
    @BindView(R.id.im_navigate_right)
    ImageView im_navigate_right;
    /**
     * Hidden together with one of the two radio buttons whenever only one tab is offered.
     */
    @BindView(R.id.mview)
    View mview;

    /**
     * Read from the app cache in initControl; when null, initViewPager returns early, so no
     * fragments, adapter or listeners are set up.
     */
    private Camera currCam;
    private PagerFragmentAdapter pagerFragmentAdapter;

    /**
     * Page order depends on the branch in initViewPager: cloud first and one SD fragment second,
     * cloud alone for AI devices, or a single SD fragment in SD-only mode.
     */
    public List<Fragment> fragments = new ArrayList<>();// 回看云端和sd卡回看集合

    /**
     * When true, the SD tab is checked at startup and cloud loading is switched off.
     */
    private boolean isNeedCheckSDCard;
    /**
     * When true (and the device is not AI), no cloud fragment is created, the left tab is hidden
     * and the right button always opens SD settings.
     */
    private boolean isOnlySDCard;

    /**
     * Only one of the two SD fragments below is ever created, chosen by isSupportSDCardTimeLine;
     * the other stays null, so every use null-checks both.
     */
    private CloudVideoPlayFragment cloudVideoPlayFragment;
    private SDPlaybackFragment sdPlaybackFragment;
    private SDPlayBackTimeLineFragment sdPlaybackTimeLineFragment;

    private String TAG = "PlaybackManageActivity";
    // 是否支持时间轴回放
    private boolean isSupportSDCardTimeLine = false;

    @Override
    public void create() {
        // Stays true until onBackPressedCompat clears it.
        ActivityStack.isPlaybackPage = true;//mark playback page as open
        setContentView(R.layout.playback_manage_view);//load main layout
        initControl();
    }

    @Override
    public void destroy() {
        // Undoes the add in initControl so the static activity list drops this instance.
        ActivityStack.activities.remove(this);
    }

    /**
     * 实例化ButterKnife控件，实例化adapter, 导入viewpage和fragment
     */
    private void initControl() {
        ButterKnife.bind(this);
        // Paired with the removal in destroy.
        ActivityStack.activities.add(this);
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);// 从缓存中获取camera
        // Ends true if either test passes: the timeline capability first, then SD playback support
        // as a fallback; true selects SDPlayBackTimeLineFragment, false SDPlaybackFragment.
        isSupportSDCardTimeLine = CommonUtils.isCameraSupportTimeLine(currCam);//true when time line exists
        if (!isSupportSDCardTimeLine) {
            isSupportSDCardTimeLine = CommonUtils.isSdCardPlaybackSupported(currCam);
        }
        initViewPager();
    }

    private void initViewPager() {
        // A missing camera leaves the pager without an adapter, which onResume tolerates through
        // its null check.
        if (currCam == null)
            return;

        navigate_title.setText(currCam.getDeviceName());//ipc name

        isNeedCheckSDCard = getIntent().getBooleanExtra("isNeedCheckSDCard", false);
        isOnlySDCard = getIntent().getBooleanExtra("isOnlySDCard", false);

        // Three layouts: an AI device gets cloud only with the smart-review icon; otherwise,
        // unless SD-only, cloud plus one SD fragment; SD-only gets one SD fragment with a settings
        // icon unless the camera is shared.
        if (CommonUtils.isAiDevice(currCam.getIpcUid())) {
            rb_title_right.setVisibility(View.GONE);
            mview.setVisibility(View.GONE);

            btn_navigate_right.setVisibility(View.VISIBLE);
            // The icon is read from a theme attribute, so it follows the active theme.
            Drawable setting = obtainStyledAttributes(new int[]{R.attr.topnav_smart_review}).getDrawable(0);
            im_navigate_right.setImageDrawable(setting);

            cloudVideoPlayFragment = new CloudVideoPlayFragment();
            fragments.add(cloudVideoPlayFragment);
        } else if (!isOnlySDCard) {
            cloudVideoPlayFragment = new CloudVideoPlayFragment();//load cloud video
            fragments.add(cloudVideoPlayFragment);
            // The smart-review button is hidden entirely when that feature is switched off
            // globally.
            if (CommonUtils.isSmartReviewHidden()) {
                btn_navigate_right.setVisibility(View.GONE);
            } else {
                btn_navigate_right.setVisibility(View.VISIBLE);
                im_navigate_right.setVisibility(View.VISIBLE);
                Drawable setting = obtainStyledAttributes(new int[]{R.attr.topnav_smart_review}).getDrawable(0);
                im_navigate_right.setImageDrawable(setting);
            }
            if (isSupportSDCardTimeLine) {
                sdPlaybackTimeLineFragment = new SDPlayBackTimeLineFragment();// 导入sd卡回看队列时移界面
                fragments.add(sdPlaybackTimeLineFragment);
            } else {
                sdPlaybackFragment = new SDPlaybackFragment();// 导入sd卡回看列表界面
                fragments.add(sdPlaybackFragment);
            }

        } else {

            rb_title_left.setVisibility(View.GONE);
            mview.setVisibility(View.GONE);

            // Shared cameras get no settings button in SD-only mode.
            if (currCam.getShareType() == ESharedType.SHARED) {
                btn_navigate_right.setVisibility(View.GONE);
            } else {
                btn_navigate_right.setVisibility(View.VISIBLE);
                im_navigate_right.setVisibility(View.VISIBLE);
                Drawable setting = obtainStyledAttributes(new int[]{R.attr.navigate_bar_setting}).getDrawable(0);
                im_navigate_right.setImageDrawable(setting);
            }
            if (isSupportSDCardTimeLine) {
                sdPlaybackTimeLineFragment = new SDPlayBackTimeLineFragment();
                fragments.add(sdPlaybackTimeLineFragment);
            } else {
                sdPlaybackFragment = new SDPlaybackFragment();
                fragments.add(sdPlaybackFragment);
            }
        }

        // The adapter takes the fragment list built above, so every add must happen before this
        // point.
        pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, vp_playback_manage, null);
        // 连接Viewpage和Fragment
        vp_playback_manage.setAdapter(pagerFragmentAdapter);// 适配关联Adapter和Viewpage
        // Pages change only through the setCurrentItem calls in the radio listener.
        vp_playback_manage.setScroll(false);

        // Keeps the radio group in step with the adapter; checking a button fires the
        // checked-change listener below, which reruns the tab logic, and positions above 1 are
        // ignored.
        pagerFragmentAdapter.setFragmentSelectListener((fragment, position) -> {
            if (0 == position) {
                rb_title_left.setChecked(true);
            } else if (1 == position) {
                rb_title_right.setChecked(true);
            }
        });

        // 事件绑定(选择云端或SD卡)
        rg_title_multi_option.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                // Cloud tab: restores the smart-review icon, stops timeline loading and enables
                // cloud loading before moving to page 0.
                case R.id.rb_title_multi_left://cloud button press
                    if (CommonUtils.isSmartReviewHidden()) {
                        btn_navigate_right.setVisibility(View.GONE);
                    } else {
                        btn_navigate_right.setVisibility(View.VISIBLE);
                        Drawable setting = obtainStyledAttributes(new int[]{R.attr.topnav_smart_review}).getDrawable(0);
                        im_navigate_right.setImageDrawable(setting);
                    }
                    if (sdPlaybackTimeLineFragment != null) {
                        sdPlaybackTimeLineFragment.setIsLoadPlayBack(false);
                    }
                    if (cloudVideoPlayFragment != null) {
                        cloudVideoPlayFragment.setIsLoadCloudVideo(true);
                    }
                    vp_playback_manage.setCurrentItem(0, false);
                    break;
                case R.id.rb_title_multi_right:

                    // Logged on every SD selection, including refused ones and the programmatic
                    // check at startup.
                    AnalyticsTracker.getInstance().logCameraEvent("cloud_select_SD", null, currCam);

                    //设备状态校验
                    int getcheckHandle = 0;
                    if (currCam != null) {
                        getcheckHandle = currCam.getcheckHandle();
                    }

                    // Example: check state 2 passes whatever the UID; state 3 with a failing UID
                    // shows the offline message; any other state with a failing UID shows the
                    // check-state message.
                    if (getcheckHandle == 2 || CommonUtils.isUidValid(currCam.getIpcUid())) {
                        btn_navigate_right.setVisibility(View.VISIBLE);
                        Drawable setting = obtainStyledAttributes(new int[]{R.attr.navigate_bar_setting}).getDrawable(0);
                        im_navigate_right.setImageDrawable(setting);

                        // Enables SD timeline loading and disables cloud loading before moving to
                        // page 1.
                        if (sdPlaybackTimeLineFragment != null) {
                            sdPlaybackTimeLineFragment.setIsLoadPlayBack(true);
                        }
                        if (cloudVideoPlayFragment != null) {
                            cloudVideoPlayFragment.setIsLoadCloudVideo(false);
                        }
                        vp_playback_manage.setCurrentItem(1, false);
                    } else {
                        if (getcheckHandle == 3) {
                            // Re-checking the left button fires this listener again with the cloud
                            // case, so the pager returns to page 0 and the load flags flip back.
                            rb_title_left.setChecked(true);
                            // popwindow comes from the base activity; when null the refusal is
                            // silent.
                            if (popwindow != null) {
                                popwindow.showMessage(ly_navigate_playback, R.string.device_is_offline);
                            }
                        } else {
                            rb_title_left.setChecked(true);
                            if (popwindow != null) {
                                popwindow.showMessage(ly_navigate_playback, R.string.check_device_state);
                            }
                        }

                    }

                    break;
            }
        });
        // 跳转到SD卡界面
        if (isNeedCheckSDCard || isOnlySDCard) {
            // check() fires the listener above, so the same device-state test applies at startup,
            // and a failure re-checks the left tab.
            rg_title_multi_option.check(R.id.rb_title_multi_right);
            // Runs after the listener, so cloud loading is off even when the SD switch was
            // refused.
            if (cloudVideoPlayFragment != null) {
                cloudVideoPlayFragment.setIsLoadCloudVideo(false);
            }
        }
    }


    /**
     * 返回与切换
     */
    @OnClick({R.id.btn_navigate_left, R.id.btn_navigate_right})
    public void onClick(View view) {
        // Clicks arrive through the debouncing listeners set in the view binding.
        switch (view.getId()) {
            // 返回
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
            // 智能回看或SD卡设置
            case R.id.btn_navigate_right:
                // Page 0 means the cloud page unless in SD-only mode, where page 0 is the SD
                // fragment and the click goes to settings instead.
                if (vp_playback_manage.getCurrentItem() == 0 && !isOnlySDCard) {
                    // This event is logged on both smart-review paths, before the path-specific
                    // event.
                    AnalyticsTracker.getInstance().logCameraEvent("didnt_buycloud_intelrev", null, currCam);
                    // The global smart-service flag picks the smart-review screen itself or its
                    // introduction screen.
                    if (ZendevoApplication.isHasSmartService) {
                        ActivityNavigator.startActivity(this, SmartReviewActivity.class, false);
                        AnalyticsTracker.getInstance().logCameraEvent("buycloud_intelrev", null, currCam);
                    } else {
                        ActivityNavigator.startActivity(this, SmartReviewIntroduceActivity.class, false);
                        AnalyticsTracker.getInstance().logCameraEvent("intel_review_sub", null, currCam);
                    }
                } else {
                    Intent intent = new Intent(PlaybackManageActivity.this, SDCardSettingsActivity.class);
                    // Started for a result so that returning with the expected code reloads SD
                    // info in onActivityResult.
                    PlaybackManageActivity.this.startActivityForResult(intent, SD_CARD_REQUEST_INFO_CODE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whichever SD fragment exists; the null checks cover the one never created.
        if (SD_CARD_REQUEST_INFO_CODE == requestCode && SD_CARD_RESULT_INFO_CODE == resultCode) {//return back from sd card settings
            if (sdPlaybackFragment != null) {
                sdPlaybackFragment.loadSDCardInfo();
            }
            if (sdPlaybackTimeLineFragment != null) {
                sdPlaybackTimeLineFragment.loadSDCardInfo();
            }
        }
    }

    @Override
    public void onBackPressedCompat() {
        // Cleared before the fullscreen checks, so even a back press that only leaves fullscreen
        // clears it.
        ActivityStack.isPlaybackPage = false;
        // Priority is cloud, SD list, then SD timeline; the first fullscreen one handles back, and
        // the activity closes only when none is fullscreen.
        if (cloudVideoPlayFragment != null && cloudVideoPlayFragment.isFullscreen) {
            cloudVideoPlayFragment.onBackPressedCompat();
        } else if (sdPlaybackFragment != null && sdPlaybackFragment.isFullscreen) {
            sdPlaybackFragment.onBackPressedCompat();
        } else if (sdPlaybackTimeLineFragment != null && sdPlaybackTimeLineFragment.isFullscreen) {
            sdPlaybackTimeLineFragment.onBackPressedCompat();
        } else {
            super.onBackPressedCompat();
        }
    }

    /**
     * 方向改变的响应(全屏或竖屏)
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {

        // 横屏时隐藏云端/SD卡切换标签
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Tabs show in portrait and hide in landscape; any other orientation leaves them as
            // they were.
            rg_title_multi_option.setVisibility(View.VISIBLE);

        } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rg_title_multi_option.setVisibility(View.GONE);
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Null when no camera was found, since initViewPager returned before creating the adapter.
        if (pagerFragmentAdapter != null) {

            // Forwards the resume to the current fragment if it is attached; otherwise passes the
            // adapter's current tab index back to switchFragmentControl.
            Fragment fragment = pagerFragmentAdapter.getCurrentFragment();
            if (fragment != null && fragment.isAdded()) {
                fragment.onResume();
            } else {
                pagerFragmentAdapter.switchFragmentControl(pagerFragmentAdapter.getcurrentTab());
            }


        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * Hides or restores the system bars; hiding differs by API level, while restoring takes one
     * path on every level.
     */
    public void setFullScreen(boolean isFullScreen) {

        Window window = getWindow();
        if (isFullScreen) {
            // 进入全屏模式
            // 隐藏状态栏和导航栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                // On API 35 and up the insets controller hides both bar types, lets a swipe show
                // them briefly, and stops the decor fitting system windows so content can use the
                // bar areas.
                WindowInsetsControllerCompat windowInsetsController =
                        WindowCompat.getInsetsController(window, window.getDecorView());
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
                windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(false);
            } else {
                // FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so it is cleared before the
                // fullscreen flag is set.
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // Runs after either API branch.
            CommonUtils.enterFullScreen(this);
        } else {
            // 退出全屏模式
            // 恢复状态栏和导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Runs after the fullscreen flag is cleared.
            CommonUtils.exitFullScreen(this);
        }
    }

}
