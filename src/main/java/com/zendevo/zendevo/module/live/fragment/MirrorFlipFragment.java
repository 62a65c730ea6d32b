/*
 * Presents the live-view options panel for a single camera. It shows either two checkboxes for
 * mirror and flip, or, when the camera's product info marks a C2E platform, one rotation checkbox
 * instead. The host passes the camera in through setFragmentData and pushes its current mirror and
 * flip values through setMirrorFlipStatus. Both of these only touch views that are bound, and
 * initControl replays the stored values once the activity exists. A tap sends the checkbox's new
 * state to the camera through the SDK, and a failed request flips the box back so it shows the
 * previous state.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import liveview.LiveVideoView2;

public class MirrorFlipFragment extends BaseFragment {
    /**
     * Values sent to the SDK and compared against reported state: 1 means on, 0 means off.
     */
    private static final int ENABLE_VALUE = 1;
    private static final int DISENABLE_VALUE = 0;
    private String TAG = MirrorFlipFragment.class.getSimpleName();
    private Unbinder unbinder;
    @BindView(R.id.cb_flip)
    CheckBox cb_flip;
    @BindView(R.id.cb_mirror)
    CheckBox cb_mirror;
    @BindView(R.id.fl_flip)
    View fl_flip;
    @BindView(R.id.fl_mirror)
    View fl_mirror;
    @BindView(R.id.cb_rotation)
    CheckBox cb_rotation;



    /**
     * Camera whose handle every request uses. It is null until setFragmentData runs, and each
     * setter returns silently while it is null.
     */
    private Camera play_camera;

    /**
     * Created in initControl, so it is null before onActivityCreated.
     */
    CameraSdkApi2 fosSDKMethod;

    /**
     * Last flip and mirror values given to setMirrorFlipStatus. They are kept so initControl can
     * apply them to the checkboxes after the views exist; both start at 0.
     */
    private int _flip;
    private int _mirror;
    private LiveVideoView2 liveVideoView;
    /**
     * Chooses the layout in updateWidget: true shows only the rotation box, false only the mirror
     * and flip containers.
     */
    private boolean isC2EPlatform;

    /**
     * Runs from onActivityCreated, after onCreateView has bound the views. Values and the platform
     * choice stored by setFragmentData or setMirrorFlipStatus before binding reach the widgets
     * here.
     */
    private void initControl() {
        fosSDKMethod = new FosSDKMethodImpl();
        setMirrorFlipStatus(_flip, _mirror);
        updateWidget();
    }


    /**
     * Dispatches a tap by view id. A CheckBox toggles itself before its click listener runs, so
     * each setter reads the state the user just selected.
     */
    @OnClick({R.id.cb_mirror, R.id.cb_flip, R.id.cb_rotation})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.cb_flip:
                setFlip(play_camera);
                break;
            case R.id.cb_mirror:
                setMirror(play_camera);
                break;
            case  R.id.cb_rotation:
                setRotation(play_camera);
                break;
        }
    }




    private void setMirror(Camera camera) {
        if (camera == null) {
            return;
        }
        // A disconnected camera gets a toast and no request; the checkbox keeps its toggled state.
        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }
        // Checked sends 1 and unchecked sends 0; for example, ticking an unchecked box sends 1.
        int status_param = cb_mirror.isChecked() ? (ENABLE_VALUE) : (DISENABLE_VALUE);
        fosSDKMethod.setMirrorVideo(camera.getHandlerNO(), status_param, new CameraCallback() {
            @Override
            public void onError(Object camera, int code) {

            }

            @Override
            public void onSuccess(Object callBack) {

            }

            // Only onFailure undoes the toggle; onSuccess and onError leave the checkbox as the
            // user set it. The null check covers a reply arriving after unbind has cleared the
            // field.
            @Override
            public void onFailure() {
                // revert the checkbox when the request fails
                if (cb_mirror != null) {
                    cb_mirror.setChecked(!cb_mirror.isChecked());
                }
            }
        });
    }

    private void setFlip(Camera camera) {
        if (camera == null) {
            return;
        }
        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }
        // Same mapping and revert rule as setMirror, applied to the flip setting.
        int status_param = cb_flip.isChecked() ? (ENABLE_VALUE) : (DISENABLE_VALUE);
        fosSDKMethod.setFlipVideo(camera.getHandlerNO(), status_param, new CameraCallback() {
            @Override
            public void onError(Object camera, int code) {

            }

            @Override
            public void onSuccess(Object callBack) {

            }

            @Override
            public void onFailure() {
                if (cb_flip != null) {
                    cb_flip.setChecked(!cb_flip.isChecked());
                }
            }
        });
    }

    private void setRotation(Camera camera) {
        if (camera == null) {
            return;
        }
        if (!camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }

        // Rotation is a single request: checked sends 1 to setMirrorFlip and unchecked sends 0,
        // rather than separate mirror and flip calls.
        int rotation = cb_rotation.isChecked() ? (ENABLE_VALUE) : (DISENABLE_VALUE);
        fosSDKMethod.setMirrorFlip(camera.getHandlerNO(), rotation, new CameraCallback() {
            @Override
            public void onError(Object camera, int code) {

            }

            @Override
            public void onSuccess(Object callBack) {

            }

            @Override
            public void onFailure() {
                if (cb_rotation != null) {
                    cb_rotation.setChecked(!cb_rotation.isChecked());
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.live_video_more_mirror_flip, container, false
        );
        // Keep the Unbinder so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields, which is why later callbacks and updateWidget test them for
        // null. The unbinder is set in onCreateView, so this relies on the view having been
        // created.
        unbinder.unbind();
    }


    /**
     * Stores the target and decides the platform from its product info. The layout is refreshed
     * now only when that info is present and the views are bound; otherwise initControl does it
     * later. play_camera is dereferenced here, so it must not be null.
     */
    public void setFragmentData(LiveVideoView2 liveVideoView, Camera play_camera) {
        this.liveVideoView = liveVideoView;
        this.play_camera = play_camera;
        isC2EPlatform = CommonUtils.isC2EPlatform(play_camera.getProductAllInfo());
        if (play_camera.getProductAllInfo() != null) {
            updateWidget();
        }

    }


    public void updateWidget() {
        // Returns before binding or after unbind; initControl calls it again once the views exist.
        if (cb_rotation == null || cb_flip == null || cb_mirror == null) return;

        if (isC2EPlatform) {
            fl_mirror.setVisibility(View.GONE);
            fl_flip.setVisibility(View.GONE);
            cb_rotation.setVisibility(View.VISIBLE);
        } else {
            fl_mirror.setVisibility(View.VISIBLE);
            fl_flip.setVisibility(View.VISIBLE);
            cb_rotation.setVisibility(View.GONE);
        }
    }

    /**
     * Records the values first so they survive until binding. It then applies them only if
     * CommonUtils.isSupportMirrorFlip accepts the current camera; otherwise the three boxes are
     * disabled and their checked state is left alone.
     */
    public void setMirrorFlipStatus(int flip, int mirror) {
        _flip = flip;
        _mirror = mirror;
        if (CommonUtils.isSupportMirrorFlip(play_camera)) {
            setMirrorFlipEnable(true);
            if (cb_mirror != null) {
                cb_mirror.setChecked(mirror == ENABLE_VALUE);
            }
            if (cb_flip != null) {
                cb_flip.setChecked(flip == ENABLE_VALUE);
            }
            if (cb_rotation != null) {
                // rotation is shown as on only when both flip and mirror equal 1
                boolean isEnabled = (flip & mirror) == ENABLE_VALUE;
                // Example: flip 1 and mirror 0 give 1 & 0 = 0, so rotation shows unchecked while
                // the flip box alone is checked.
                cb_rotation.setChecked(isEnabled);
            }
        } else {
            setMirrorFlipEnable(false);
        }
    }

    /**
     * Enables or disables whichever of the three checkboxes are bound; called only from
     * setMirrorFlipStatus.
     */
    private void setMirrorFlipEnable(boolean isEnable) {
        if (cb_mirror != null) {
            cb_mirror.setEnabled(isEnable);
        }
        if (cb_flip != null) {
            cb_flip.setEnabled(isEnable);
        }
        if (cb_rotation != null) {
            cb_rotation.setEnabled(isEnable);
        }
    }
}
