/*
 * Hosts playback for one NVR channel as a pager of up to two pages, cloud video and SD card
 * timeline, switched by a two-button radio title instead of swiping. Setup reads the current NVR
 * from the application cache and the channel from the intent; if either lookup yields null, no
 * pages are built. The radio listener, the adapter's select listener and the right navigation
 * button all read the same mode flags and current page, so the title icon, the shown page and each
 * fragment's load flag change together. Back presses go first to whichever fragment reports
 * isFullscreen.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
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

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.cloudvideo.userwidget.NoScrollViewPager;
import com.zendevo.zendevo.module.review.SmartReviewActivity;
import com.zendevo.zendevo.module.review.SmartReviewIntroduceActivity;
import com.zendevo.zendevo.module.roll.adapter.PagerFragmentAdapter;
import com.zendevo.zendevo.module.setting.SDCardSettingsActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRSDPlayBackTimeLineFragment;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class NVRPlaybackManageActivity extends BaseFragmentActivity {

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

    @BindView(R.id.mview)
    View mview;

    private NVR mNvr;
    /**
     * Page order for the adapter: cloud video at index 0 and then the SD timeline, or the SD
     * timeline alone at index 0 in SD-only mode; filled once in initViewPager.
     */
    public List<Fragment> fragments = new ArrayList<>();
    private String TAG = "PlaybackManageActivity";

    private PagerFragmentAdapter pagerFragmentAdapter;

    private NVRIPCInfo nvripcInfo;

    private CloudVideoPlayFragment cloudVideoPlayFragment;

    private NVRSDPlayBackTimeLineFragment sdPlaybackTimeLineFragment;

    /**
     * Read from the intent in initViewPager; if either flag is set, setup starts on the right (SD
     * card) tab.
     */
    private boolean isNeedCheckSDCard;

    /**
     * Drops the cloud page and the left tab; the right button then opens SD card settings, or is
     * hidden for a shared channel.
     */
    private boolean isOnlySDCard;

    /**
     * Stays -1 when the intent has no current_channel extra; it is passed to getNVRIPCInfo to pick
     * the channel.
     */
    private int mChannel = -1;

    private static final int SD_CARD_REQUEST_INFO_CODE = 1;
    private static final int SD_CARD_RESULT_INFO_CODE = 2;

    @Override
    public void create() {
        // Only onBackPressedCompat sets this flag back to false, and only on the branch that
        // closes the activity.
        ActivityStack.isPlaybackShowing = true;
        setContentView(R.layout.playback_manage_view);
        initControl();
    }

    private void initControl() {
        // Binding must come before everything below, since initViewPager writes to the bound
        // views.
        ButterKnife.bind(this);
        // Registered in the shared activity list; destroy removes it again.
        ActivityStack.activities.add(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // If this returns null, the screen is left without pages, and onResume copes with that
        // through its adapter null check.
        mNvr = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);

        if (mNvr == null) {
            return;
        }
        mChannel = getIntent().getIntExtra("current_channel", -1);
        // A null result makes initViewPager return before the title or any page is set.
        nvripcInfo = mNvr.getNVRIPCInfo(mChannel);
        initViewPager();
    }

    private void initViewPager() {
        if (nvripcInfo==null){
            return;
        }
        navigate_title.setText(nvripcInfo.getDeviceName());
        isNeedCheckSDCard = getIntent().getBooleanExtra("isNeedCheckSDCard", false);
        isOnlySDCard = getIntent().getBooleanExtra("isOnlySDCard", false);
        // Normal mode puts the cloud page first, and the right button shows the smart review icon
        // taken from the theme.
        if (!isOnlySDCard) {
            cloudVideoPlayFragment = new CloudVideoPlayFragment();
            fragments.add(cloudVideoPlayFragment);
            btn_navigate_right.setVisibility(View.VISIBLE);
            im_navigate_right.setVisibility(View.VISIBLE);
            // The theme attribute is read through a TypedArray, which is recycled right after its
            // one drawable is taken.
            TypedArray array_smart_review = obtainStyledAttributes(new int[]{R.attr.topnav_smart_review});
            Drawable smartDrawable = array_smart_review.getDrawable(0);
            array_smart_review.recycle();
            im_navigate_right.setImageDrawable(smartDrawable);
        } else {
            rb_title_left.setVisibility(View.GONE);
            mview.setVisibility(View.GONE);
            // In SD-only mode a shared channel gets no right button; otherwise the button shows
            // the settings icon and leads to SD card settings.
            if (nvripcInfo.getShareType() ==ESharedType.SHARED) {
                btn_navigate_right.setVisibility(View.GONE);
                im_navigate_right.setVisibility(View.GONE);
            } else {
                btn_navigate_right.setVisibility(View.VISIBLE);
                im_navigate_right.setVisibility(View.VISIBLE);
                TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.navigate_bar_setting});
                Drawable drawable = typedArray.getDrawable(0);
                typedArray.recycle();
                im_navigate_right.setImageDrawable(drawable);
            }
        }
        // The SD timeline page is always added last, so it is index 1 in normal mode and index 0
        // in SD-only mode.
        sdPlaybackTimeLineFragment = new NVRSDPlayBackTimeLineFragment();
        fragments.add(sdPlaybackTimeLineFragment);
        pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, vp_playback_manage, null);
        vp_playback_manage.setAdapter(pagerFragmentAdapter);
        // With swiping off, pages change only through setCurrentItem calls in the radio listener
        // below.
        vp_playback_manage.setScroll(false);
        // Keeps the radio buttons in step when the adapter reports a selected tab; checking a
        // button here also runs the radio group listener.
        pagerFragmentAdapter.setFragmentSelectListener((fragment, tab) -> {
            if (tab == 0) {
                rb_title_left.setChecked(true);
            } else if (1 == tab) {
                rb_title_right.setChecked(true);
            }
        });
        rg_title_multi_option.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                // Left tab: restore the smart review icon (normal mode only), stop SD loading,
                // start cloud loading, then show page 0 without animation.
                case R.id.rb_title_multi_left:
                    if (!isOnlySDCard) {
                        btn_navigate_right.setVisibility(View.VISIBLE);
                        TypedArray array_smart_review = obtainStyledAttributes(new int[]{R.attr.topnav_smart_review});
                        Drawable smartDrawable = array_smart_review.getDrawable(0);
                        array_smart_review.recycle();
                        im_navigate_right.setImageDrawable(smartDrawable);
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
                    // With no NVR the state counts as 0, which falls through to the
                    // check-device-state message.
                    int handleState = mNvr!=null?mNvr.getHandleState():0;
                    // SD card playback is only opened in handle state 2; state 3 means the device is offline
                    if (handleState == 2) {
                        if (!isOnlySDCard) {
                            btn_navigate_right.setVisibility(View.GONE);
                        }
                        if (sdPlaybackTimeLineFragment != null) {
                            sdPlaybackTimeLineFragment.setIsLoadPlayBack(true);
                        }
                        if (cloudVideoPlayFragment != null) {
                            cloudVideoPlayFragment.setIsLoadCloudVideo(false);
                        }
                        // Page 1 is shown only after the SD fragment is told to load and the cloud
                        // fragment to stop.
                        vp_playback_manage.setCurrentItem(1, false);

                    } else if (handleState == 3) {
                        // Any state other than 2 snaps back to the left tab, which runs this
                        // listener again for the left case, then shows a message anchored on the
                        // title bar if popwindow exists.
                        rb_title_left.setChecked(true);
                        if (popwindow!=null){
                            popwindow.showMessage(ly_navigate_playback, R.string.device_is_offline);
                        }
                    }else {
                        rb_title_left.setChecked(true);
                        if (popwindow!=null){
                            popwindow.showMessage(ly_navigate_playback, R.string.check_device_state);
                        }
                    }
                    break;
            }
        });

        // check() fires the listener, so the handle-state gate still applies and may fall back to
        // the left tab. Cloud loading is turned off afterwards only when the right tab stayed
        // checked.
        if (isNeedCheckSDCard || isOnlySDCard) {
            rg_title_multi_option.check(R.id.rb_title_multi_right);
            if(cloudVideoPlayFragment!=null && rb_title_right.isChecked()){
                cloudVideoPlayFragment.setIsLoadCloudVideo(false);
            }
        }
    }

    /**
     * Both navigation buttons arrive here through the binding's debounced listeners.
     */
    @OnClick({R.id.btn_navigate_left, R.id.btn_navigate_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.btn_navigate_right:
                // In normal mode page 0 is cloud video, so the button opens smart review, or its
                // introduction when the app has no smart service. Page 0 in SD-only mode and page
                // 1 both open SD card settings.
                int index = vp_playback_manage.getCurrentItem();
                if (index == 0) {
                    if (!isOnlySDCard) {
                        if (ZendevoApplication.isHasSmartService) {
                            ActivityNavigator.startActivity(NVRPlaybackManageActivity.this, SmartReviewActivity.class, false);
                        } else {
                            ActivityNavigator.startActivity(NVRPlaybackManageActivity.this, SmartReviewIntroduceActivity.class, false);
                        }
                    } else {
                        Intent intent = new Intent(this, SDCardSettingsActivity.class);
                        startActivityForResult(intent, SD_CARD_REQUEST_INFO_CODE);
                    }
                } else {
                    Intent intent = new Intent(this, SDCardSettingsActivity.class);
                    startActivityForResult(intent, SD_CARD_REQUEST_INFO_CODE);
                }
                break;
        }
    }

    @Override
    public void onBackPressedCompat() {
        // Cleared only when the back press closes the activity.
        // A fragment in fullscreen takes the back press first to exit fullscreen. The activity
        // closes only when neither fragment is fullscreen.
        if (cloudVideoPlayFragment != null && cloudVideoPlayFragment.isFullscreen) {
            cloudVideoPlayFragment.onBackPressedCompat();
        }else if (sdPlaybackTimeLineFragment != null && sdPlaybackTimeLineFragment.isFullscreen) {
            sdPlaybackTimeLineFragment.onBackPressedCompat();
        }  else {
            ActivityStack.isPlaybackShowing = false;
            super.onBackPressedCompat();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The tabs hide in landscape and come back in portrait; other orientation values leave
        // them unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                rg_title_multi_option.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                rg_title_multi_option.setVisibility(View.GONE);
                break;
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter is null when setup returned early. An attached current fragment gets
        // onResume directly; otherwise the adapter switches to its current tab to restore it.
        if (pagerFragmentAdapter != null) {
            Fragment fragment = pagerFragmentAdapter.getCurrentFragment();
            if (fragment != null && fragment.isAdded()) {
                fragment.onResume();
            } else {
                pagerFragmentAdapter.switchFragmentControl(pagerFragmentAdapter.getcurrentTab());
            }
        }
    }

    @Override
    public void destroy() {
        // Undoes the registration made in initControl.
        ActivityStack.activities.remove(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * true hides the system bars: on VANILLA_ICE_CREAM and later through the insets controller,
     * with bars shown briefly on swipe and content drawn under them; below that through window
     * fullscreen flags. false clears FLAG_FULLSCREEN and calls CommonUtils.exitFullScreen.
     */
    public void setFullScreen(boolean enable) {
        Window window = getWindow();
        if (enable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
                controller.hide(WindowInsetsCompat.Type.systemBars());
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                window.setDecorFitsSystemWindows(false);
            } else {
                // FLAG_FORCE_NOT_FULLSCREEN is cleared first so it cannot override the fullscreen
                // flag set next.
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                Window mWindow = getWindow();
                mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            CommonUtils.enterFullScreen(this);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            CommonUtils.exitFullScreen(this);
        }
    }
}
