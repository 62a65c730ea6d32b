/*
 * Hosts the live-view panel of extra functions, where a radio group switches among a detection, a
 * preset and a cruise child fragment shown in one container. The parent caches the camera, video
 * view, cruise mode and state, and preset point list, and pushes them to the children when they
 * change. It pushes them again when the children are created, so data set before onActivityCreated
 * still arrives. A switch interceptor blocks the preset and cruise tabs unless the camera is
 * connected and supports them, and the same capability checks decide which tabs are visible.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.VariableRadioButton;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.FragmentSwitcher;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import liveview.LiveVideoView2;

/** 设置视频 */
public class MoreFuncFragment extends BaseFragment {
    @BindView(R.id.rg_more_menu)
    RadioGroup rg_more_menu;
    @BindView(R.id.rb_more_menu_preset)
    VariableRadioButton rb_more_menu_preset;
    @BindView(R.id.rb_more_menu_cruise)
    VariableRadioButton rb_more_menu_cruise;


    DetectSwitchFragment detectFragment;
    CruiseSettingFragment mCruiseSettingFragment;//巡航
    PresetFragment presetFragment;

    private int mCruiseState;
    /**
     * Default cruise mode, replaced only when onCruiseModeChg receives a non-empty style.
     */
    private String mCruisdeMode = "Horizontal";
    /**
     * Last list given to setPresetPointList; stays null until then, and is what the children are
     * handed when they report a change.
     */
    private ArrayList<String> mPointList;
    FragmentSwitcher adapter;
    private Camera play_camera;
    private LiveVideoView2 liveVideoView;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_video_menu_more_func, container, false);
        // Fills the @BindView fields; the unbinder is kept so onDestroy can clear them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView's caller chain because initControl needs the bound
        // rg_more_menu.
        initControl();
    }

    private void initControl() {
        // List order fixes the indexes: 0 is detection, 1 preset, 2 cruise.
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(detectFragment = new DetectSwitchFragment());
        fragmentList.add(presetFragment = new PresetFragment());
        fragmentList.add(mCruiseSettingFragment = new CruiseSettingFragment());
        adapter = new FragmentSwitcher(
                getActivity(),
                fragmentList,
                R.id.fl_live_more_content,
                rg_more_menu);

        // Asks the switcher for index 0, the detection fragment, up front.
        adapter.ensureAdded(0);

        adapter.setInterceptor(new FragmentSwitcher.OnSwitchInterceptor() {
            @Override
            public boolean shouldSwitch(int checkedId) {
                // Cruise and preset tabs pass only if their validator returns true, which also
                // shows a toast explaining a refusal; any other id, such as detection, always
                // passes.
                return checkedId == R.id.rb_more_menu_cruise ? validatePtzCruise() : R.id.rb_more_menu_preset == checkedId ? validatePtzPreset() : true;
            }

        });

        // When the cruise fragment reports a change, it is refilled from the cached mode, state
        // and points, so values received while it was not ready still reach it.
        mCruiseSettingFragment.setOnCruiseFragmentChangeListener(new CruiseSettingFragment.OnCruiseFragmentChangeListener() {
            @Override
            public void onCruiseChanged() {
                mCruiseSettingFragment.showCruiseUI(mCruisdeMode, mCruiseState);
                mCruiseSettingFragment.setPresetPointList(mPointList);
            }
        });

        // Same replay for the preset fragment, which only needs the cached point list.
        presetFragment.setFragmentChangeListener(new PresetFragment.FragmentChangeListener() {
            @Override
            public void onChange() {
                presetFragment.setPresetPointList(mPointList);
            }
        });

        // Covers the case where setFragmentData ran before the children existed and so pushed
        // nothing.
        updateChildFragmentData();
    }

    /**
     * May be called before or after onActivityCreated; storing first lets updateChildFragmentData
     * use the values whichever runs last.
     */
    public void setFragmentData(LiveVideoView2 liveVideoView,Camera camera) {
        this.liveVideoView = liveVideoView;
        this.play_camera = camera;
        updateChildFragmentData();
    }

    public void setDetectVisibleView(Camera camera) {
        // Does nothing while the detection fragment has not been created; unlike other data, this
        // camera is not cached for later.
        if (camera != null && detectFragment != null) detectFragment.setDetectStatusView(camera);
    }

    private void updateChildFragmentData() {
        // Both values are required; with either missing, nothing is pushed and tab visibility is
        // left unchanged.
        if (liveVideoView != null && play_camera != null) {
            if (detectFragment != null) detectFragment.setFragmentData(liveVideoView, play_camera);
            if (presetFragment != null) presetFragment.setFragmentData(liveVideoView, play_camera);
            if (mCruiseSettingFragment != null) mCruiseSettingFragment.setFragmentData(liveVideoView, play_camera);
            // Each new data push resets the selection to the detection tab.
            if (rg_more_menu != null) rg_more_menu.check(R.id.rb_more_menu_detect);
            if (rg_more_menu != null){
                // With P meaning preset support and C meaning a PTZ camera that is not
                // cruise-restricted: P and C show all tabs, C alone hides preset, P alone hides
                // cruise, and neither hides the group. For example, an unrestricted PTZ camera
                // without preset support takes the second branch.
                if (CommonUtils.isSupportPreset(play_camera.getProductAllInfo()) && CommonUtils.isPtzCamera(play_camera)  && !CommonUtils.isCruiseRestricted(play_camera)){
                    rg_more_menu.setVisibility(View.VISIBLE);
                } else if(!CommonUtils.isSupportPreset(play_camera.getProductAllInfo()) && CommonUtils.isPtzCamera(play_camera)  && !CommonUtils.isCruiseRestricted(play_camera)){//没有预置点，有巡航
                    rg_more_menu.setVisibility(View.VISIBLE);
                    rb_more_menu_preset.setVisibility(View.GONE);
                } else if(CommonUtils.isSupportPreset(play_camera.getProductAllInfo()) && (!CommonUtils.isPtzCamera(play_camera)  || CommonUtils.isCruiseRestricted(play_camera))){//没有巡航，有预置点
                    rg_more_menu.setVisibility(View.VISIBLE);
                    rb_more_menu_cruise.setVisibility(View.GONE);
                }else {
                    rg_more_menu.setVisibility(View.GONE);
                }
            }
        }
    }


    private boolean validatePtzCruise() {
        // A missing camera refuses silently, without a toast.
        if (play_camera == null) {
            return false;
        } else if (!play_camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return false;
        } else if (!CommonUtils.isPtzCamera(play_camera) || CommonUtils.isCruiseRestricted(play_camera)) {
            ToastUtil.showCenterToast(R.string.live_video_no_support);
            return false;
        } else {
            return true;
        }
    }

    private boolean validatePtzPreset() {
        if (play_camera == null) {
            return false;
        } else if (!play_camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return false;
        } else {
            ProductAllInfo pai = play_camera.getProductAllInfo();
            // Missing product info refuses silently; only an explicit lack of preset support shows
            // the toast.
            if (pai == null) {
                return false;
            } else if (!CommonUtils.isSupportPreset(pai)) {
                ToastUtil.showCenterToast(R.string.live_video_no_support);
                return false;
            } else {
                return true;
            }
        }
    }

    public void onCruiseModeChg(int cruiseState, String cruiseStyle) {
        // For example, onCruiseModeChg(1, "") keeps the previous mode, initially "Horizontal", but
        // still stores state 1.
        if (!TextUtils.isEmpty(cruiseStyle)) mCruisdeMode = cruiseStyle;
        mCruiseState = cruiseState;
        if (mCruiseSettingFragment != null) mCruiseSettingFragment.showCruiseUI(mCruisdeMode, cruiseState);
    }

    public void refreshCruiseView() {
        if (mCruiseSettingFragment != null) mCruiseSettingFragment.refreshCruiseView();
    }

    public void setPresetPointList(ArrayList<String> pointList) {
        // Stored so the change listeners can replay it to children later.
        mPointList = pointList;
        if (mCruiseSettingFragment != null) mCruiseSettingFragment.setPresetPointList(mPointList);
        if (presetFragment != null) presetFragment.setPresetPointList(mPointList);
    }

    public void updatePresetPicture(String area) {
        // Empty or null area is ignored.
        if (TextUtils.isEmpty(area)) {
            return;
        } else {
            if (presetFragment != null) presetFragment.updatePresetPicture(area);
        }
    }

    public void refreshUI() {
        if (getContext() == null) return;
        // One theme attribute, read back at index 0 below.
        int[] attrs = {R.attr.live_video_more_item_bg};
        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        for (int k = 0; k < rg_more_menu.getChildCount(); k++) {
            if (rg_more_menu.getChildAt(k) != null) {
                // Fetched inside the loop, so each child gets the result of its own getDrawable
                // call rather than one shared object.
                Drawable drawable = ta.getDrawable(0);
                rg_more_menu.getChildAt(k).setBackground(drawable);
                if (rg_more_menu.getChildAt(k) instanceof VariableRadioButton) {
                    //调用主题样式重设
                    VariableRadioButton tempView = (VariableRadioButton) rg_more_menu.getChildAt(k);
                    tempView.resetThemeStyle();
                }
            }
        }
        // Recycled only after the loop, since the array is read for every child.
        ta.recycle();
        // Children restyle their own views after the menu.
        if (detectFragment != null) detectFragment.refreshUI();
        if (presetFragment != null) presetFragment.refreshUI();
        if (mCruiseSettingFragment != null) mCruiseSettingFragment.refreshUI();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens without onCreateView having bound the
        // views.
        if (unbinder != null) unbinder.unbind();
    }
}
