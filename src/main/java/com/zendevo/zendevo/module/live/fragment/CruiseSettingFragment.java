/*
 * Lets the user switch the camera's pan/tilt cruise on or off and choose a horizontal, vertical or
 * preset-point path, sending start and stop commands through the camera SDK wrapper. The host must
 * call setFragmentData before any click, because every path tap reads mCamera; it may also call
 * setPresetPointList and setOnCruiseFragmentChangeListener. The host calls showCruiseUI to mirror
 * the device's current cruise state. A tapped RadioButton does not uncheck itself, so three
 * boolean flags track which path is running; a second tap on that path stops cruise and clears the
 * group. Views are bound in onCreateView and nulled in onDestroyView, so the host-called refresh
 * methods null-check them first.
 */
package com.zendevo.zendevo.module.live.fragment;

import app.dialog.CustomDialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.VariableRadioButton2;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import liveview.LiveVideoView2;

import java.util.ArrayList;

public class CruiseSettingFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.ll_cruise_help)//cruise 帮助
    LinearLayout mLlCruiseHelp;
    @BindView(R.id.rg_cruise_selection)
    RadioGroup mRgCruiseSelection;
    @BindView(R.id.rb_cruise_horizontal)//水平
    VariableRadioButton2 mRbCruiseHorizontal;
    @BindView(R.id.rb_cruise_vertical)//垂直
    VariableRadioButton2 mRbCruiseVertical;
    @BindView(R.id.rb_cruise_presets)//预设点
    VariableRadioButton2 mRbCruisePresets;
    @BindView(R.id.tb_cruise_switch)
    ToggleButton mTbCruiseSwitch;
    @BindView(R.id.tv_cruise)
    TextView tv_cruise;
    @BindView(R.id.tv_cruise_mode_tip)
    TextView tv_cruise_mode_tip;
    @BindView(R.id.cruise_divide_1)
    View cruise_divide_1;
    @BindView(R.id.cruise_divide_2)
    View cruise_divide_2;
    private LiveVideoView2 mLiveVideoView;
    private Camera mCamera;
    /**
     * Mode strings sent to the SDK and compared in showCruiseUI; index 0 is horizontal, 1 vertical
     * and 2 presets, and the click handler and showCruiseUI rely on that order.
     */
    private final String[] mCruisePaths = {"Horizontal", "Vertical", "AllPresetPoint"};
    private CameraSdkApi2 mFosSDKMethod;
    private OnCruiseFragmentChangeListener mFragmentChangeListener;
    private Unbinder unbinder;
    private PopupWindow mHelpWindow;
    /**
     * Null when the host never supplied a list; the presets size check is then skipped.
     */
    private ArrayList<String> mPointList;
    /**
     * Id of the last path button whose start was requested, or 0 before any. A rejected presets
     * tap uses it to restore the previous selection.
     */
    private int mCheckedId;
    private String mCruisdeMode;
    private int mCruiseState;
    /**
     * Cruise state meaning "running"; showCruiseUI treats every other value as stopped.
     */
    public static final int CRUISE_OPEN = 1;
    /**
     * Fired once, from initControl, if a listener was registered before onActivityCreated.
     */
    interface OnCruiseFragmentChangeListener {
        void onCruiseChanged();
    }

    /**
     * mFosSDKMethod is assigned only here, so it stays null until onActivityCreated has run.
     */
    private void initControl() {
        mFosSDKMethod = new FosSDKMethodImpl();
        if (mFragmentChangeListener != null) {
            mFragmentChangeListener.onCruiseChanged();
        }
    }
    /**
     * The width is 320 dp converted to pixels, e.g. density 3.0 gives 960 px. The confirm view
     * only dismisses the dialog.
     */
    private void showUpdateTip(){
        CustomDialog updateDialog = new CustomDialog.Builder(getActivity()).setContentView(R.layout.dialog_update_firmware)
                .setWindowSize((int) (getResources().getDisplayMetrics().density * 320), ViewGroup.LayoutParams.WRAP_CONTENT
                ).create();
        updateDialog.setViewClickListener(R.id.tv_cruise_update_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDialog.dismiss();
            }
        });
        updateDialog.show();
    }

    /**
     * Requests cruise along the given path. onFailure and onError do nothing, so the button stays
     * checked. A success result of 20 unchecks the button and shows a toast.
     */
    private void startPTZCruise(String mode, final VariableRadioButton2 button) {
            //cruise
            mFosSDKMethod.startPTZCruise(mCamera.getHandlerNO(), mode, new CameraCallback() {
                @Override
                public void onFailure() {}
                @Override
                public void onSuccess(Object data) {
                    // The cast expects the SDK to deliver an Integer; other data would throw
                    // ClassCastException here.
                    int result = (int) data;
                    // 20: cruise conflicts with smart tracking
                    if (result == 20) {
                        // Skipped when setFragmentData has not supplied a video view, or once the
                        // fragment is detached (getString would throw).
                        if (null == mLiveVideoView||button==null||!isAdded()) {
                            return;
                        }
                        ToastUtil.showToastText(getString(R.string.s_smart_tracking_switch_tip));
                        button.setChecked(false);
                    }
                }

                @Override
                public void onError(Object object, int errorCode) {}

            });

    }
    /**
     * Each flag mirrors whether its path was last started from this screen. A path tap clears the
     * other two flags, so at most one is true afterwards.
     */
    boolean  isHorizontalCheck  = false,isVerticalCheck = false,isPresetCheck = false;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    @Override
    @OnClick({R.id.tb_cruise_switch, R.id.rb_cruise_horizontal, R.id.rb_cruise_vertical, R.id.rb_cruise_presets})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tb_cruise_switch:
                // The ToggleButton has already flipped before the click arrives, so isChecked is
                // the new state.
                if (mTbCruiseSwitch.isChecked()) {
                    if (!validatePtzCruise()) {
                        mTbCruiseSwitch.setChecked(false);
                    } else {
                        // Turning the switch on only clears the path choice and shows the help
                        // row; no cruise starts until a path is tapped.
                        mRgCruiseSelection.clearCheck();
                        mLlCruiseHelp.setVisibility(View.VISIBLE);
                    }

                } else {
                    mLlCruiseHelp.setVisibility(View.GONE);
                    isHorizontalCheck = false;
                    isVerticalCheck = false;
                    isPresetCheck = false;
                    // Stop is sent without a callback, so its outcome is not observed and the UI
                    // is not rolled back.
                    mFosSDKMethod.stopPTZCruise(mCamera.getHandlerNO(), null);
                }
                break;
            case R.id.rb_cruise_horizontal:
                isVerticalCheck = false;
                isPresetCheck = false;
                // The button is already checked by the time this runs, so the flag, not the
                // button, tells a first tap from a repeat. Example: first tap sets the flag and
                // starts; second tap clears the group and stops.
                if(isHorizontalCheck){
                    mRgCruiseSelection.clearCheck();
                    isHorizontalCheck = false;
                    mFosSDKMethod.stopPTZCruise(mCamera.getHandlerNO(), null);
                }else{
                    isHorizontalCheck = true;
                    mCheckedId = R.id.rb_cruise_horizontal;
                    startPTZCruise(mCruisePaths[0], mRbCruiseHorizontal);
                }
                break;
            case R.id.rb_cruise_vertical:
                isPresetCheck = false;
                isHorizontalCheck = false;
                if (isVerticalCheck){
                    mRgCruiseSelection.clearCheck();
                    isVerticalCheck = false;
                    mFosSDKMethod.stopPTZCruise(mCamera.getHandlerNO(), null);
                }else {
                    isVerticalCheck = true;
                    mCheckedId = R.id.rb_cruise_vertical;
                    startPTZCruise(mCruisePaths[1], mRbCruiseVertical);
                }
                break;
            case R.id.rb_cruise_presets:
                isVerticalCheck = false;
                isHorizontalCheck = false;
                // Presets cruise is gated three ways: unsupported firmware shows the update
                // dialog, a too-short point list shows a toast, otherwise it toggles like the
                // other paths. In both rejections the previous path, if any, is re-checked and
                // presets unchecked.
                if (!CommonUtils.isPresetSupported(mCamera.getProductAllInfo())) {
                    if (mCheckedId != 0) {
                        mRgCruiseSelection.check(mCheckedId);
                    }
                    mRbCruisePresets.setChecked(false);
                    showUpdateTip();
                } else if (mPointList != null && mPointList.size() < 6) {

                    if (mCheckedId != 0) {
                        mRgCruiseSelection.check(mCheckedId);
                    }
                    mRbCruisePresets.setChecked(false);
                    ToastUtil.showCenterToast(R.string.preset_cruise_disble_tip);
                } else {
                    if (isPresetCheck){
                        mRgCruiseSelection.clearCheck();
                        isPresetCheck = false;
                        mFosSDKMethod.stopPTZCruise(mCamera.getHandlerNO(), null);
                    }else{
                        isPresetCheck=true;
                        mCheckedId = R.id.rb_cruise_presets;
                        startPTZCruise(mCruisePaths[2], mRbCruisePresets);
                    }

                }

                break;

        }

    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the host container adds it. The unbinder is kept for
        // onDestroyView.
        View view = inflater.inflate(R.layout.fragment_cruise_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, which is why showCruiseUI, refreshCruiseView and
        // refreshUI guard before touching views.
        unbinder.unbind();
    }

    /**
     * Pixels per dp for the given context, e.g. 2.0 on a screen where 1 dp spans 2 px.
     */
    protected float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Checks run in order: no camera fails silently, a disconnected camera or one without cruise
     * support fails with a toast. Only a true result lets the switch stay on.
     */
    private boolean validatePtzCruise() {
        if (null == mCamera) {
            return false;
        }
        if (!mCamera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return false;
        }
        if (!CommonUtils.isCruiseSupported(mCamera)) {
            ToastUtil.showCenterToast(R.string.live_video_no_support);
            return false;
        }
        return true;

    }

    /**
     * Must run before any click handler; a null liveVideoView only suppresses the result-20 toast
     * and uncheck.
     */
    public void setFragmentData(LiveVideoView2 liveVideoView, Camera camera) {
        mLiveVideoView = liveVideoView;
        mCamera = camera;
    }

    public void setOnCruiseFragmentChangeListener(OnCruiseFragmentChangeListener listener) {
        mFragmentChangeListener = listener;
    }

    /**
     * Stores the caller's list reference; later changes by the caller are seen by the presets
     * check.
     */
    public void setPresetPointList(ArrayList<String> pointList) {
        mPointList = pointList;
    }

    /**
     * Mirrors device state and may be called before the view exists: the values are stored and the
     * view updates are skipped. Example: ("Vertical", 1) turns the switch on, shows help, checks
     * vertical and sets isVerticalCheck. ("Vertical", 0) hides help but still checks vertical,
     * with the flag false. An unknown mode leaves the selection and flags untouched.
     */
    public void showCruiseUI(String cruisdeMode, int state){
        mCruisdeMode = cruisdeMode;
        mCruiseState = state;
        if (mTbCruiseSwitch != null) {
            mTbCruiseSwitch.setChecked(state == CRUISE_OPEN);
        }
        if (mLlCruiseHelp != null) {
            mLlCruiseHelp.setVisibility(state == CRUISE_OPEN ? View.VISIBLE : View.GONE);
            // mRgCruiseSelection is bound and unbound together with mLlCruiseHelp, so the guard
            // above covers it too.
            if (mCruisePaths[0].equals(cruisdeMode)) {
                mRgCruiseSelection.check(R.id.rb_cruise_horizontal);
                isHorizontalCheck = (state == CRUISE_OPEN ? true : false);
            } else if (mCruisePaths[1].equals(cruisdeMode)) {
                mRgCruiseSelection.check(R.id.rb_cruise_vertical);
                isVerticalCheck = (state == CRUISE_OPEN ? true : false);
            } else if (mCruisePaths[2].equals(cruisdeMode)) {
                mRgCruiseSelection.check(R.id.rb_cruise_presets);
                isPresetCheck =  (state == CRUISE_OPEN ? true : false);
            }
        }
    }

    /**
     * Resets only the switch and help row; it sends no stop command and leaves the path flags and
     * radio selection as they were.
     */
    public void refreshCruiseView() {
        if (getActivity() == null || mTbCruiseSwitch == null || mLlCruiseHelp == null) {
            return;
        }
        mTbCruiseSwitch.setChecked(false);
        mLlCruiseHelp.setVisibility(View.GONE);
    }

    /**
     * Re-reads four theme attributes and repaints the labels, backgrounds and path buttons, e.g.
     * after a theme switch. An attribute missing from the theme yields 0, a transparent colour.
     */
    public void refreshUI() {
        if (getContext() == null) {
            return;
        }
        int btnStyle4TextColor2 =  R.attr.text_style_2_text_color;
        int btnStyle4TextColor9 =  R.attr.text_style_9_text_color;
        int btnStyle4Bg2=  R.attr.navigate_bar_bg;
        int btnStyle4Bg=  R.attr.app_theme_bg;
        TypedArray ta = getContext().obtainStyledAttributes(new int[]{btnStyle4TextColor2,btnStyle4TextColor9, btnStyle4Bg2,btnStyle4Bg});
        // Indexes 0 to 3 follow the order of the attribute array above.
        int textColor2 = ta.getColor(0, 0);
        int textColor9 = ta.getColor(1, 0);
        int bg2 =ta.getColor(2, 0);
        int bg = ta.getColor(3, 0);
        tv_cruise.setTextColor(textColor2);
        tv_cruise_mode_tip.setTextColor(textColor9);
        mRgCruiseSelection.setBackgroundColor(bg2);
        cruise_divide_1.setBackgroundColor(bg);
        cruise_divide_2.setBackgroundColor(bg);
        tv_cruise_mode_tip.setBackgroundColor(bg2);
        mRbCruiseHorizontal.refreshStyle();
        mRbCruiseVertical.refreshStyle();
        mRbCruisePresets.refreshStyle();
        // Recycled only after all four colours have been read.
        ta.recycle();
    }
}
