/*
 * Lets the user pick an app theme mode (0 follow system, 1 light, 2 dark) and one of three
 * essential color modes, keeping both in the shared ActivityStack.themeConfig and persisting them
 * through AppSettings. create() inflates and binds the views, then initControl snapshots the color
 * mode on entry and draws the current checkmarks and block selection through refreshUI. A
 * theme-mode click can change themeStyle (0 for the non-night look, 1 for night) and then
 * recreates every live activity at once. A color-mode click only refreshes this screen and saves
 * the choice; MainActivity is recreated for it when the screen is destroyed.
 * StartupDialogManager.debugFlag is true from create until destroy.
 */
package com.zendevo.zendevo.module.about;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VariableImageView3;
import com.ivyiot.IvySmart.R;

import app.popup.StartupDialogManager;
import app.util.AnalyticsTracker;

import log.Logger2;

import prefs.AppSettings;

public class AppThemeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AppThemeActivity";
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.app_theme_auto)
    RelativeLayout mRlFllowSys;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.iv_app_theme_mode_auto)
    VariableImageView3 mIvAppThemeModeAuto;
    @BindView(R.id.iv_app_theme_mode_light)
    VariableImageView3 mIvAppThemeModeLight;
    @BindView(R.id.iv_app_theme_mode_dark)
    VariableImageView3 mIvAppThemeModeDark;
    @BindView(R.id.fl_block_1)
    FrameLayout mFlBlock1;
    @BindView(R.id.fl_block_2)
    FrameLayout mFlBlock2;
    @BindView(R.id.fl_block_3)
    FrameLayout mFlBlock3;
    @BindView(R.id.ly_block)
    View ly_block;
    private AppSettings mPrefsMethod;
    /**
     * Color mode captured when the screen opened; destroy compares it with the current mode to
     * decide whether MainActivity must be recreated.
     */
    private int rawMode;
    /**
     * Set when a theme-mode click has already recreated every live activity, so destroy does not
     * recreate MainActivity a second time.
     */
    private boolean themeChanged;

    private void initControl() {
        ly_block.setVisibility(View.GONE);
        // The follow-system row is shown only on API levels above P; below that it stays hidden
        // and mode 0 cannot be picked from here.
        mRlFllowSys.setVisibility(Build.VERSION.SDK_INT>Build.VERSION_CODES.P?View.VISIBLE:View.GONE);

        mNavigateTitle.setText(getResources().getString(R.string.app_theme));
        mPrefsMethod = new AppSettings(this);
        // Must be read before any click changes the shared config, otherwise destroy would never
        // see a difference.
        rawMode = ActivityStack.themeConfig.essentialColorMode;
        refreshUI(ActivityStack.themeConfig.appThemeMode, ActivityStack.themeConfig.essentialColorMode);
    }

    /**
     * Does nothing when the chosen mode equals the current one, so tapping the selected block
     * neither saves nor redraws anything; other activities are not recreated here.
     */
    private void judgeModeChange(int newMode) {
        if (ActivityStack.themeConfig.essentialColorMode != newMode) {
            ActivityStack.themeConfig.essentialColorMode = newMode;
            // The shared mode is written before resetVariableColor and the three init calls, so
            // they all run after the new mode is in place.
            ActivityStack.themeConfig.resetVariableColor();
            refreshUI(ActivityStack.themeConfig.appThemeMode, ActivityStack.themeConfig.essentialColorMode);
            mIvAppThemeModeAuto.init();
            mIvAppThemeModeDark.init();
            mIvAppThemeModeLight.init();
            // Saved last, only after the in-memory config and this screen have switched.
            mPrefsMethod.setEssentialColorMode(newMode);
        }
    }

    @Override
    public void destroy() {
        // Recreates only MainActivity instances, and only if the color mode differs from the one
        // on entry. Example: entering with mode 0, picking 2 and then 0 again leaves nothing to
        // recreate.
        if (rawMode != ActivityStack.themeConfig.essentialColorMode) {
            if (!themeChanged) {
                for (Activity activity : ActivityStack.activities) {
                    if (activity instanceof MainActivity) {
                        Logger2.debug(TAG, "recreate  activity ----------->>>>>" + activity.getComponentName());
                        activity.recreate();
                    }
                }
            }
        }
        // Clears the flag raised in create.
        StartupDialogManager.debugFlag = false;
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.app_theme_auto, R.id.app_theme_light, R.id.app_theme_dark, R.id.fl_block_1, R.id.fl_block_2, R.id.fl_block_3})
    public void onClick(View v) {
        // The three theme rows map to modes 0, 1 and 2, and fl_block_1 to fl_block_3 map to color
        // modes 0, 1 and 2.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                doBack();
                break;
            case R.id.app_theme_auto:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_the_follsys",null,null);
                // Re-clicking the mode that is already active only logs the analytics event.
                if (ActivityStack.themeConfig.appThemeMode != 0) {
                    refreshUI(0, ActivityStack.themeConfig.essentialColorMode);
                    ActivityStack.themeConfig.appThemeMode = 0;
                    mPrefsMethod.setAppThemeMode(0);
                    // Keeps only the night bits of the current configuration, giving NIGHT_NO,
                    // NIGHT_YES or NIGHT_UNDEFINED.
                    int uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                    // && binds tighter than ||, so this holds when the system look already matches
                    // themeStyle. Example: system night with themeStyle 1 saves mode 0 but
                    // recreates nothing.
                    if (uiMode == Configuration.UI_MODE_NIGHT_NO && ActivityStack.themeConfig.themeStyle == 0 ||
                            uiMode == Configuration.UI_MODE_NIGHT_YES && ActivityStack.themeConfig.themeStyle == 1) {
                        break;
                    }
                    // Any value other than NIGHT_NO, including undefined, maps to style 1.
                    ActivityStack.themeConfig.themeStyle = uiMode == Configuration.UI_MODE_NIGHT_NO ? 0 : 1;
                    ActivityStack.themeConfig.resetVariableColor();

                    // Every live activity in the stack, including this one, is recreated so that
                    // all of them pick up the new style; null or destroyed entries are skipped.
                    for (Activity activity : ActivityStack.activities) {
                        if (activity != null && !activity.isDestroyed()) {
                            Logger2.debug(TAG, "recreate  activity ----------->>>>>" + activity.getComponentName());
                            activity.recreate();
                        }
                    }
                    themeChanged = true;
                }
                break;
            case R.id.app_theme_light:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_light",null,null);
                // Light mode is saved even when the look does not change; recreation happens only
                // if the current style is not already 0.
                if (ActivityStack.themeConfig.appThemeMode != 1) {
                    refreshUI(1, ActivityStack.themeConfig.essentialColorMode);
                    ActivityStack.themeConfig.appThemeMode = 1;
                    mPrefsMethod.setAppThemeMode(1);
                    if (ActivityStack.themeConfig.themeStyle != 0) {
                        ActivityStack.themeConfig.themeStyle = 0;
                        ActivityStack.themeConfig.resetVariableColor();

                        for (Activity activity : ActivityStack.activities) {
                            if (activity != null && !activity.isDestroyed()) {
                                activity.recreate();
                                Logger2.debug(TAG, "recreate  activity ----------->>>>>" + activity.getComponentName());
                            }
                        }
                        themeChanged = true;
                    }
                }
                break;
            case R.id.app_theme_dark:
                AnalyticsTracker.getInstance().logCameraEvent("A_set_dark",null,null);
                // Mirrors the light branch with mode 2 and style 1.
                if (ActivityStack.themeConfig.appThemeMode != 2) {
                    refreshUI(2, ActivityStack.themeConfig.essentialColorMode);
                    ActivityStack.themeConfig.appThemeMode = 2;
                    mPrefsMethod.setAppThemeMode(2);
                    if (ActivityStack.themeConfig.themeStyle != 1) {
                        ActivityStack.themeConfig.themeStyle = 1;
                        ActivityStack.themeConfig.resetVariableColor();

                        for (Activity activity : ActivityStack.activities) {
                            if (activity != null && !activity.isDestroyed()) {
                                Logger2.debug(TAG, "recreate  activity ----------->>>>>" + activity.getComponentName());
                                activity.recreate();
                            }
                        }
                        themeChanged = true;
                    }
                }
                break;
            case R.id.fl_block_1:
                judgeModeChange(0);
                break;
            case R.id.fl_block_2:
                judgeModeChange(1);
                break;
            case R.id.fl_block_3:
                judgeModeChange(2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_app_theme);
        ButterKnife.bind(this);
        initControl();
        // Raised while this screen is open and lowered in destroy.
        StartupDialogManager.debugFlag = true;
    }

    /**
     * Shows only the check icon whose index equals appMode, and selects only the block matching
     * eseentialMode, showing that block's first child. Values outside 0 to 2 leave everything
     * hidden or unselected. Each block must have at least one child.
     */
    public void refreshUI(int appMode, int eseentialMode) {
        mIvAppThemeModeAuto.setVisibility(appMode == 0 ? View.VISIBLE : View.GONE);
        mIvAppThemeModeLight.setVisibility(1 == appMode ? View.VISIBLE : View.GONE);
        mIvAppThemeModeDark.setVisibility(2 == appMode ? View.VISIBLE : View.GONE);

        mFlBlock1.setSelected(eseentialMode == 0);
        mFlBlock1.getChildAt(0).setVisibility(eseentialMode == 0 ? View.VISIBLE : View.GONE);

        mFlBlock2.setSelected(1 == eseentialMode);
        mFlBlock2.getChildAt(0).setVisibility(1 == eseentialMode ? View.VISIBLE : View.GONE);

        mFlBlock3.setSelected(2 == eseentialMode);
        mFlBlock3.getChildAt(0).setVisibility(2 == eseentialMode ? View.VISIBLE : View.GONE);
    }
}
