/*
 * Shows a PTZ control panel inside the live video call screen for one Camera. The camera comes
 * from setFragmentData and is pushed into the PTZ view whenever that view exists, either at once
 * or later from onActivityCreated, so the two calls may arrive in either order. onResume sets
 * whether the panel is enabled from the camera's capabilities. The close button asks the hosting
 * LiveVideoCallActivity to reset its menu. Butterknife bindings are created in onCreateView and
 * released once, in onDestroyView or otherwise in onDestroy.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.live.LiveVideoCallActivity;
import com.zendevo.zendevo.module.live.userwidget.IVYLiveVideoPtzOperView;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

public class IVYLiveCallPtzFragment extends BaseFragment implements View.OnClickListener {

    private final static String TAG = "IVYLiveCallPtzFragment";

    @BindView(R.id.live_video_ptz_view)
    IVYLiveVideoPtzOperView live_video_ptz_view;
    private Camera play_camera;
    private Unbinder unbinder;
    private static final int SUPPORT_VALUE = 1;

    /**
     * The PTZ view exists only after onCreateView has bound it, so a camera set earlier is applied
     * here.
     */
    private void initControl() {
        if (live_video_ptz_view != null) {
            live_video_ptz_view.setPtzOperData(play_camera);
        }
    }

    private void setPtzEnable(boolean isEnable) {
        if (live_video_ptz_view != null) {
            live_video_ptz_view.setEnabled(isEnable);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    @Override
    @OnClick({R.id.call_ptz_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_ptz_close:
                // This cast assumes the fragment is hosted by LiveVideoCallActivity; any other
                // host would throw ClassCastException. getContext is null once the fragment is
                // detached, which the check below covers.
                LiveVideoCallActivity liveVideoCallActivity = (LiveVideoCallActivity) getContext();
                if (liveVideoCallActivity != null) {
                    liveVideoCallActivity.resetLiveVideoMenuView();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ivy_live_call_menu_ptz, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling unbinder here keeps onDestroy from calling unbind a second time, which would
        // throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs only when onDestroyView did not already release the bindings.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAllPtzButtonEnable();
    }

    /**
     * Both calls set the same view, so the later one decides: with getIsSupportEpt() of 0 the
     * panel ends up disabled even when isSupportPtz returns true, and with 1 it ends up enabled.
     * Nothing changes while no camera is set.
     */
    public void refreshAllPtzButtonEnable() {
        if (play_camera != null) {
            boolean isService = CommonUtils.isSupportPtz(play_camera.getProductAllInfo());
            setPtzEnable(isService);

            boolean isEpt = (SUPPORT_VALUE == play_camera.getIsSupportEpt());
            setPtzEnable(isEpt);
        }
    }

    /**
     * 更新UI数据
     *
     * @param camera 当前摄像机对象
     */
    public void setFragmentData(Camera camera) {
        // If the view is not created yet, only the field is stored and initControl applies it
        // after the activity is created.
        play_camera = camera;
        if (live_video_ptz_view != null) {
            live_video_ptz_view.setPtzOperData(play_camera);
        }
    }


}
