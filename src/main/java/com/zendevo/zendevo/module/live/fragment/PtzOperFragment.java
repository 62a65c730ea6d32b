/*
 * A fragment on the live-video screen that drives a camera's pan/tilt, zoom, focus and preset
 * controls through the camera SDK. onActivityCreated creates the SDK object, binds the pan/tilt
 * view, enables or hides each control from the camera's reported capabilities, and fetches the
 * preset list once. For that setup to see a camera, setFragmentData must have run first. Holding a
 * zoom or focus button sends a start code on touch-down and a stop code on release or cancel.
 * Adding a preset takes the next "sceneNN" name from the cached list and ignores further adds
 * until the SDK answers.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.fossdk.sdk.ipc.ResetPointList;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import java.util.ArrayList;

import log.Logger2;

import liveview.LiveVideoView2;

public class PtzOperFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Compared with the camera's getIsSupportEpt value: only an exact match counts as pan/tilt
     * support in refreshAllPtzButtonEnable.
     */
    private static final int SUPPORT_VALUE = 1;
    /**
     * Prefix of the preset names built in addPreset; cached names that contain it are parsed for
     * their number.
     */
    private static final String PRESET_DEFAULT_PREFIX = "scene";
    private static final String TAG = "PtzOperFragment";
    private Unbinder unbinder;

    @BindView(R.id.live_video_ptz_view)
    LiveVideoPtzOperView live_video_ptz_view;
    @BindView(R.id.imgbtn_ptz_zoomadd)
    ImageButton imgbtn_ptz_zoomadd;
    @BindView(R.id.imgbtn_ptz_zoomreduce)
    ImageButton imgbtn_ptz_zoomreduce;
    @BindView(R.id.imgbtn_ptz_focusadd)
    ImageButton imgbtn_ptz_focusadd;
    @BindView(R.id.imgbtn_ptz_focusreduce)
    ImageButton imgbtn_ptz_focusreduce;
    @BindView(R.id.fl_ptz_focus)
    FrameLayout fl_ptz_focus;
    @BindView(R.id.fl_ptz_zoom)
    FrameLayout fl_ptz_zoom;
    @BindView(R.id.ib_preset_add)
    ImageView ib_preset_add;
    @BindView(R.id.tv_ptz_focus)
    TextView tv_ptz_focus;
    @BindView(R.id.tv_ptz_zoom)
    TextView tv_ptz_zoom;

    /**
     * Cached preset names, filled either by getPresetPointList or by showPresetPointList. It stays
     * null until a non-empty list arrives, and addPreset does nothing while it is null.
     */
    private String[] presetArr = null;
    private Camera play_camera;
    /**
     * Created only in initControl, so it is null until onActivityCreated has run.
     */
    CameraSdkApi2 fosSDKMethod;
    private LiveVideoView2 liveVideoView;
    /**
     * Set just before an add-preset request and cleared in each of its three callbacks, so taps
     * made while a request is pending are ignored.
     */
    private boolean isAddingPreset = false;

    public PtzOperFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_video_menu_ptz, container, false);
        // The returned binder is kept so onDestroy can release the views and listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    private void initControl() {
        // The SDK object is created first because getPresetPointList below calls it.
        fosSDKMethod = new FosSDKMethodImpl();
        live_video_ptz_view.bindPtzData(liveVideoView, play_camera);
        // A view holds one click listener, so this replaces the debouncing listener set at bind
        // time and taps reach onClick directly; isAddingPreset still blocks overlapping adds.
        ib_preset_add.setOnClickListener(this);
        refreshAllPtzButtonEnable();
        getPresetPointList();
    }

    @OnClick({R.id.ib_preset_add})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ib_preset_add: {
            AnalyticsTracker.getInstance().logCameraEvent("Preset", null, play_camera);
            addPreset();
            break;
        }
        }
    }

    @OnTouch({R.id.imgbtn_ptz_zoomadd, R.id.imgbtn_ptz_zoomreduce, R.id.imgbtn_ptz_focusadd, R.id.imgbtn_ptz_focusreduce})
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the button's own touch handling, such as
        // its pressed state, still runs.
        try {
            switch (event.getAction()) {
            // On press, each button sends its own command code, passed unchanged to the SDK;
            // isContinue false lets an unsupported feature show a toast.
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                case R.id.imgbtn_ptz_zoomadd: {
                    setPTZZoomOperation(11, false);
                    break;
                }
                case R.id.imgbtn_ptz_zoomreduce: {
                    setPTZZoomOperation(12, false);
                    break;
                }
                case R.id.imgbtn_ptz_focusadd: {
                    setPTZFocusOperation(17, false);
                    break;
                }
                case R.id.imgbtn_ptz_focusreduce: {
                    setPTZFocusOperation(16, false);
                    break;
                }
                }
                break;

            // Both zoom buttons share one stop code, and both focus buttons share another.
            // isContinue true keeps the unsupported toast from appearing a second time when the
            // finger lifts.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                switch (v.getId()) {
                case R.id.imgbtn_ptz_zoomadd:
                case R.id.imgbtn_ptz_zoomreduce:
                    setPTZZoomOperation(0, true);
                    break;
                case R.id.imgbtn_ptz_focusadd:
                case R.id.imgbtn_ptz_focusreduce:
                    setPTZFocusOperation(18, true);
                    break;
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Works before or after the views exist: if they are bound, the pan/tilt view is rebound at
     * once; otherwise initControl binds it later. It does not refresh the button states or the
     * preset list.
     */
    public void setFragmentData(LiveVideoView2 liveVideoView, Camera play_camera) {
        this.liveVideoView = liveVideoView;
        this.play_camera = play_camera;
        if (live_video_ptz_view != null) {
            live_video_ptz_view.bindPtzData(liveVideoView, play_camera);
        }
    }

    public void showPresetPointList(ArrayList<String> resetPointArr) {
        // A null or empty list leaves the previous presetArr as it was.
        if (resetPointArr != null && resetPointArr.size() > 0) {
            presetArr = new String[resetPointArr.size()];
            for (int i = 0; i < resetPointArr.size(); i++) {
                presetArr[i] = resetPointArr.get(i);
            }
        }
        // Gson turns a null presetArr into the text null, so logging never fails here.
        Log.d(TAG, " showPresetPointList presetArr=" + new Gson().toJson(presetArr));
    }

    private void addPreset() {
        if (presetArr == null) {
            return;
        }
        if (isAddingPreset) {
            return;
        }
        Logger2.debug(TAG, "addPreset presetArr=" + new Gson().toJson(presetArr));
        //预置位最大为16个
        if (presetArr.length >= 16) {
            ToastUtil.showCenterToast(R.string.live_video_overlay_max_preset_count);
            return;
        }

        int presetIndex = 0;
        // The new index is one past the highest number found. For example, ["scene01", "scene03",
        // "home"] gives a maximum of 3, so the new name is "scene04".
        for (String presetName : presetArr) {
            //以scene为前缀属于有效的预置位
            if (presetName.contains(PRESET_DEFAULT_PREFIX)) {
                //序号从第6个字符开始，前面是scene
                int index;
                try {
                    // substring(5) drops the five letters of "scene". A name with text before the
                    // prefix, or a non-numeric remainder, fails to parse and is skipped.
                    index = Integer.parseInt(presetName.substring(5));
                } catch (NumberFormatException e) {
                    continue;
                }
                if (index > presetIndex) {
                    presetIndex = index;
                }
            }
        }
        String presetName;
        // If no name parsed, presetIndex goes from 0 to 1, giving "scene01".
        presetIndex++;

        // Numbers below 10 get a leading zero: 4 becomes "scene04" and 12 becomes "scene12".
        presetName = (PRESET_DEFAULT_PREFIX + ((presetIndex > 9) ? (presetIndex + "") : ("0" + presetIndex)));
        isAddingPreset = true;
        fosSDKMethod.addPtzPresetPoint(play_camera.getHandlerNO(), presetName, new CameraCallback() {
            @Override
            public void onFailure() {
                isAddingPreset = false;
            }

            @Override
            public void onSuccess(Object result) {
                isAddingPreset = false;
                ToastUtil.showCenterToast(R.string.live_video_preset_add_success);
                // On success, the live view is asked to capture a picture under the new preset
                // name, if a view was supplied.
                if (liveVideoView != null) {
                    liveVideoView.collectPresetPic(presetName);
                }
            }

            @Override
            public void onError(Object result, int errCode) {
                isAddingPreset = false;
            }
        });
    }

    private void getPresetPointList() {
        // The fetch is skipped without a camera, and also once presetArr is filled, so it runs at
        // most until the first list arrives.
        if (play_camera != null && presetArr == null) {
            fosSDKMethod.getPtzPointList(play_camera.getHandlerNO(), new CameraCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(Object result) {
                    // The list is kept only when pointCnt is positive and the names array is
                    // non-empty. Otherwise presetArr stays null and addPreset stays inert.
                    ResetPointList resetPointList = (ResetPointList) result;
                    if (null != resetPointList && resetPointList.pointCnt > 0) {
                        String[] pointArr = resetPointList.pointName;
                        if (pointArr != null && pointArr.length > 0) {
                            presetArr = pointArr;
                        }
                    }
                }

                @Override
                public void onError(Object result, int errCode) {

                }
            });
        }
    }

    private void setPTZFocusOperation(final int paramInt, final boolean isContinue) {
        // Checks run in order: camera present, then connected (toast if not), then product info
        // present, then focus supported. Only then is the code sent.
        if (play_camera == null) {
            return;
        }

        if (!play_camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }

        ProductAllInfo paramCamGetProductInfoRetInfo = play_camera.getProductAllInfo();
        if (paramCamGetProductInfoRetInfo == null) {
            return;
        }

        // An unsupported camera gets the toast on press only; on release it returns silently.
        if (!CommonUtils.isSupportFocus(paramCamGetProductInfoRetInfo)) {
            if (!isContinue) {
                ToastUtil.showCenterToast(R.string.live_video_no_support);
            }
            return;
        }
        fosSDKMethod.setPTZFocus(play_camera.getHandlerNO(), paramInt);
    }

    private void setPTZZoomOperation(final int paramInt, final boolean isContinue) {
        if (play_camera == null) {
            return;
        }

        if (!play_camera.getIsConnected()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }

        ProductAllInfo paramCamGetProductInfoRetInfo = play_camera.getProductAllInfo();

        if (paramCamGetProductInfoRetInfo == null) {
            return;
        }

        // Zoom is allowed when either pan/tilt or zoom is reported, which matches the zoom-button
        // rule in refreshAllPtzButtonEnable.
        if (!CommonUtils.isSupportPtz(paramCamGetProductInfoRetInfo) && !CommonUtils.isSupportZoom(paramCamGetProductInfoRetInfo)) {
            if (!isContinue) {
                ToastUtil.showCenterToast(R.string.live_video_not_support_zoom);
            }
            return;
        }
        fosSDKMethod.setPtzZoom(play_camera.getHandlerNO(), paramInt);
    }

    /**
     * Capabilities are read again on every call, so calling it after the camera's info changes
     * brings all four control groups up to date. An unavailable camera disables or hides every
     * group.
     */
    public void refreshAllPtzButtonEnable() {
        if (!CommonUtils.isCameraAvailable(play_camera)) {
            setPtzZoomEnable(false);
            setPtzFocusEnable(false);
            setPtzEnable(false);
            setPresetVisible(false);
        } else {
            setPtzZoomEnable(CommonUtils.isSupportPtz(play_camera.getProductAllInfo()) || CommonUtils.isSupportZoom(play_camera.getProductAllInfo()));
            setPtzFocusEnable(CommonUtils.isSupportFocus(play_camera.getProductAllInfo()));
            // Pan/tilt is enabled by either the product info or the separate getIsSupportEpt flag.
            setPtzEnable(CommonUtils.isSupportPtz(play_camera.getProductAllInfo()) || SUPPORT_VALUE == play_camera.getIsSupportEpt());
            setPresetVisible(CommonUtils.isSupportPreset(play_camera.getProductAllInfo()));
        }
    }

    private void setPresetVisible(boolean isVisible) {
        if (null != ib_preset_add) {
            // The button shows only when presets are supported, the camera is not shared, and the
            // camera is not restricted.
            ib_preset_add.setVisibility(isVisible && play_camera.getShareType() != ESharedType.SHARED && !CommonUtils.isRestrictedCamera(play_camera) ? View.VISIBLE : View.GONE);
        }
    }

    private void setPtzEnable(boolean isVisible) {
        if (null != live_video_ptz_view) {
            live_video_ptz_view.setEnabled(isVisible);
        }
    }

    /**
     * The focus buttons' enabled state and the focus frame's visibility follow the same flag.
     */
    private void setPtzFocusEnable(boolean isVisible) {
        if (null != imgbtn_ptz_focusadd) {
            imgbtn_ptz_focusadd.setEnabled(isVisible);
        }

        if (null != imgbtn_ptz_focusreduce) {
            imgbtn_ptz_focusreduce.setEnabled(isVisible);
        }

        if (null != fl_ptz_zoom) {
            fl_ptz_focus.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same rule as setPtzFocusEnable, applied to the zoom buttons and the zoom frame.
     */
    private void setPtzZoomEnable(boolean isVisible) {
        if (null != imgbtn_ptz_zoomadd) {
            imgbtn_ptz_zoomadd.setEnabled(isVisible);
        }

        if (null != imgbtn_ptz_zoomreduce) {
            imgbtn_ptz_zoomreduce.setEnabled(isVisible);
        }

        if (null != fl_ptz_zoom) {
            fl_ptz_zoom.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unbind, every bound field is null, and the null checks in the setters above then
        // skip those views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void refreshUI() {
        // Returns early when the fragment is not attached, since the theme attributes come from
        // the context.
        if (null == getContext()) {
            return;
        }
        // Index 0 holds the decrease background, 1 the increase background, and 2 the text colour,
        // which defaults to 0 if unset.
        int[] attrs = new int[]{R.attr.live_video_ptz_decrease_bg, R.attr.live_video_ptz_increase_bg, R.attr.text_style_4_text_color};
        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        // Each button gets its own Drawable from a separate getDrawable call, so no two views
        // share one instance.
        Drawable ptz_scaledel = ta.getDrawable(0);
        Drawable ptz_focusdel = ta.getDrawable(0);
        Drawable ptz_scaleadd = ta.getDrawable(1);
        Drawable ptz_focusadd = ta.getDrawable(1);
        int help_text_color = ta.getColor(2, 0);
        imgbtn_ptz_focusreduce.setBackground(ptz_scaledel);
        imgbtn_ptz_zoomreduce.setBackground(ptz_focusdel);
        imgbtn_ptz_focusadd.setBackground(ptz_scaleadd);
        imgbtn_ptz_zoomadd.setBackground(ptz_focusadd);
        tv_ptz_focus.setTextColor(help_text_color);
        tv_ptz_zoom.setTextColor(help_text_color);
        live_video_ptz_view.updateBackground();
        // The TypedArray must not be read after recycle, so this stays last.
        ta.recycle();
    }
}
