/*
 * Drives the pan-tilt-zoom panel of a binocular live view for one camera, sending zoom, focus,
 * restore-position and preset requests through the camera SDK. The host hands over the camera and
 * live view with setFragmentData. Views are bound in onCreateView, onActivityCreated creates the
 * SDK wrapper, and each onResume sets control visibility from the camera's product info, then
 * reads preset names from the device. Those names are merged with preset records fetched from the
 * cloud and stored on the camera. Zoom and focus buttons send a start command on press and a stop
 * command on release or cancel.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import butterknife.Unbinder;

import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.PresetInfo;
import com.zendevo.zendevo.module.live.BinocularLiveVideoActivity;
import com.zendevo.zendevo.module.live.userwidget.IVYLiveVideoPtzOperView;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.fossdk.sdk.ipc.ResetPointList;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import request.CloudPresetRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import liveview.LiveVideoView2;

public class BinocularPtzFragment extends BaseFragment implements View.OnClickListener {
    private static final int SUPPORT_VALUE = 1;
    private static final String TAG = "BinocularPtzFragment";
    @BindView(R.id.fl_ptz_focus)
    FrameLayout fl_ptz_focus;
    @BindView(R.id.fl_ptz_zoom)
    FrameLayout fl_ptz_zoom;
    /**
     * Created in initControl during onActivityCreated, which the fragment lifecycle runs before
     * onResume, so the device preset query and the touch and click handlers find it set once the
     * view is shown.
     */
    CameraSdkApi2 fosSDKMethod;
    @BindView(R.id.ib_preset_add)
    TextView ib_preset_add;
    @BindView(R.id.imgbtn_ptz_focusadd)
    ImageButton imgbtn_ptz_focusadd;
    @BindView(R.id.imgbtn_ptz_focusreduce)
    ImageButton imgbtn_ptz_focusreduce;
    @BindView(R.id.imgbtn_ptz_zoomadd)
    ImageButton imgbtn_ptz_zoomadd;
    @BindView(R.id.imgbtn_ptz_zoomreduce)
    ImageButton imgbtn_ptz_zoomreduce;
    /**
     * Set only by setFragmentData; the return button asks it to reset the live video menu and does
     * nothing while it is null.
     */
    private LiveVideoView2 ivyLiveVideoView;
    /**
     * 云台预置点名称
     * 设备默认点 "TopMost" "BottomMost" "LeftMost" "RightMost" 不显示
     */
    private String [] presetArr = null;
    private Camera play_camera;
    @BindView(R.id.live_video_ptz_view)
    IVYLiveVideoPtzOperView live_video_ptz_view;
    /**
     * Stays true until a cloud preset response succeeds; while true, each device preset read in
     * getPresetPointList also triggers a cloud fetch, so a failed cloud call is retried on the
     * next resume.
     */
    boolean first = true;
    @BindView(R.id.restore_position)
    TextView restore_position;
    @BindView(R.id.tv_ptz_focus)
    TextView tv_ptz_focus;
    @BindView(R.id.tv_ptz_zoom)
    TextView tv_ptz_zoom;

    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroy to clear the bound views
     * and their listeners.
     */
    private Unbinder unbinder;

    /**
     * 从云端获取预置点
     */
    private void GetCloudPreset(){
        // The camera's MAC address keys the request; with no camera nothing is requested and the
        // stored presets stay as they are.
        if (play_camera == null){
            return;
        }
        CloudPresetRequest request = new CloudPresetRequest(play_camera.getMacAddr());
        ResponseListener listener = new ResponseListener() {

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object o) throws JSONException {
                // Cleared on any successful response, even one that merges nothing, which stops
                // getPresetPointList from fetching again.
                BinocularPtzFragment.this.first = false;
                // The response is read as a map from preset name to its cloud record, so the
                // lookups below use the device's names as keys.
                HashMap<String,JSONObject> data = (HashMap<String, JSONObject>) o;
                ArrayList<PresetInfo> presetArray = new ArrayList<>();
                // Both the cloud map and the device name list are needed; if either is missing,
                // the camera's preset list is left unchanged rather than emptied.
                if(data != null && presetArr!=null) {
                    for (String s : presetArr){
                        //去掉默认点
                        if(s.equals("TopMost") || s.equals("BottomMost")
                                || s.equals("LeftMost") || s.equals("RightMost"))
                            continue;
                        // The camera field is read again inside the callback because
                        // setFragmentData can replace it while the request is pending.
                        if(play_camera==null)
                            continue;
                        // A device name with no cloud record still yields an entry, with empty
                        // name and download URL. For example, device names TopMost, Door and
                        // Window with only Door in the map give two entries: Door with its cloud
                        // fields and Window with empty strings.
                        JSONObject p = data.get(s);
                        String pName = p ==null || p.isNull("name")?"":p.getString("name");
                        String url = p ==null || p.isNull("downloadUrl")?"":p.getString("downloadUrl");
                        presetArray.add(new PresetInfo(s,play_camera.getMacAddr(),pName,url));
                    }
                    if(play_camera!=null)
                        play_camera.setPresets(presetArray);
                }
            }

            // A failure leaves first set, so the next resume asks the cloud again.
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String message) {
            }
        };

        RequestManager.getInstance().enqueue(RequestManager.createRequest(listener, request).build());
    }

    /**
     * Asks the device for its preset names and, on success, chains into the cloud fetch while
     * first is still true; failures and errors are ignored, leaving presetArr as it was.
     */
    private void getPresetPointList() {
        if (play_camera != null) {
            fosSDKMethod.getPtzPointList(play_camera.getHandlerNO(), new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object object) {
                    ResetPointList info = (ResetPointList) object;
                    if (info != null) {
                        // Only a non-empty name list replaces presetArr, so a reply with zero
                        // points keeps the previous names.
                        if (info.pointCnt > 0 && info.pointName != null && info.pointName.length > 0) {
                            BinocularPtzFragment.this.presetArr = info.pointName;
                        }
                    }
                    // Runs even when the reply had no names; GetCloudPreset then works with a null
                    // or earlier presetArr and still clears first on success.
                    if (first){
                        GetCloudPreset();
                    }

                }

                @Override
                public void onError(Object object, int err) {
                }
            });
        }
    }

    /**
     * Must run after the views are bound and before any command is sent, since it creates the SDK
     * wrapper used by every command path.
     */
    private void initControl() {
        this.fosSDKMethod = new FosSDKMethodImpl();
        // The preset add control is hidden for shared cameras and hotspot devices;
        // refreshAllPtzButtonEnable later applies the same rule plus the preset-support check.
        this.ib_preset_add.setVisibility((this.play_camera != null && (ESharedType.SHARED == this.play_camera.getShareType() || this.play_camera.isHotSpotDevice())) ? View.GONE : View.VISIBLE);
        this.live_video_ptz_view.setPtzOperData(this.play_camera);
        // This replaces the debouncing click listener that the view binding attached in
        // onCreateView, so clicks on this view reach onClick directly.
        this.ib_preset_add.setOnClickListener(this);
        this.restore_position.setVisibility(CommonUtils.isSupportRestorePosition(this.play_camera)? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true, after showing a toast, when a command must not be sent: the camera's check
     * handle is anything other than 2, or its Alexa state is SLEEP. Callers go ahead only on
     * false.
     */
    private boolean reloginCamera() {
        if (2 != this.play_camera.getcheckHandle()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return true;
        } else if (this.play_camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastUtil.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
            return true;
        }
        return false;
    }

    /**
     * Sends a focus action only when the camera is connected and its product info reports focus
     * support; with no product info it does nothing and shows nothing.
     */
    private void setPTZFocusOperation(int action, boolean stop) {
        if (this.play_camera != null) {
            if (this.play_camera.getIsConnected()) {
                ProductAllInfo info = this.play_camera.getProductAllInfo();
                if (info != null) {
                    if (CommonUtils.isSupportFocus(info)) {
                        this.fosSDKMethod.setPTZFocus(this.play_camera.getHandlerNO(), action);
                    } else if (!stop) {
                        ToastUtil.showCenterToast(R.string.live_video_no_support);
                    }
                }
            } else {
                ToastUtil.showCenterToast(R.string.live_video_conn_device);
            }
        }
    }

    /**
     * Same gating as setPTZFocusOperation, except that zoom is allowed when the product supports
     * either PTZ or zoom.
     */
    private void setPTZZoomOperation(int action, boolean stop) {
        if (this.play_camera != null) {
            if (this.play_camera.getIsConnected()) {
                ProductAllInfo info = this.play_camera.getProductAllInfo();
                if (info != null) {
                    if (CommonUtils.isSupportPtz(info) || CommonUtils.isSupportZoom(info)) {
                        this.fosSDKMethod.setPtzZoom(this.play_camera.getHandlerNO(), action);
                    } else if (!stop) {
                        ToastUtil.showCenterToast(R.string.live_video_not_support_zoom);
                    }
                }
            } else {
                ToastUtil.showCenterToast(R.string.live_video_conn_device);
            }
        }
    }

    private void setPresetVisible(boolean visiable) {
        if (this.ib_preset_add != null) {
            // Hidden when presets are unsupported, or for shared and hotspot cameras; play_camera
            // is read directly, and refreshAllPtzButtonEnable checks it for null before calling.
            this.ib_preset_add.setVisibility((!visiable || this.play_camera.getShareType() == ESharedType.SHARED || this.play_camera.isHotSpotDevice()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The null checks here and in the two methods below skip the update once onDestroy has unbound
     * the views.
     */
    private void setPtzEnable(boolean enable) {
        if (this.live_video_ptz_view != null) {
            this.live_video_ptz_view.setEnabled(enable);
        }
    }

    private void setPtzFocusEnable(boolean enable) {
        if (this.imgbtn_ptz_focusadd != null) {
            this.imgbtn_ptz_focusadd.setEnabled(enable);
        }
        if (this.imgbtn_ptz_focusreduce != null) {
            this.imgbtn_ptz_focusreduce.setEnabled(enable);
        }
        if (this.fl_ptz_zoom != null) {
            this.fl_ptz_focus.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    private void setPtzZoomEnable(boolean enable) {
        if (this.imgbtn_ptz_zoomadd != null) {
            this.imgbtn_ptz_zoomadd.setEnabled(enable);
        }
        if (this.imgbtn_ptz_zoomreduce != null) {
            this.imgbtn_ptz_zoomreduce.setEnabled(enable);
        }
        if (this.fl_ptz_zoom != null) {
            this.fl_ptz_zoom.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, which initControl uses directly.
        initControl();
    }

    @Override
    @OnClick({R.id.ib_preset_add, R.id.restore_position, R.id.ib_ptz_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_preset_add:
                // Preset add acts only when there is a camera that passes the connection and sleep
                // check; the analytics event is logged before the preset count is examined.
                if (this.play_camera != null && !reloginCamera()) {
                    AnalyticsTracker.getInstance().logCameraEvent("Preset", null,this.play_camera);
                    // With no device preset names known yet, the click does nothing.
                    if (this.presetArr == null) {
                        break;
                    } else if (this.presetArr.length >= 10) {
                        ToastUtil.showCenterToast(R.string.live_video_overlay_max_preset_count);
                        break;
                    } else {
                        // The host context is cast to BinocularLiveVideoActivity, so this fragment
                        // must be attached to that activity, which owns the add dialog.
                        BinocularLiveVideoActivity activity = (BinocularLiveVideoActivity) getContext();
                        if (activity != null) {
                            activity.shwoAddFavoritePlacesDialog();
                            break;
                        }
                    }
                }
                break;
            case R.id.ib_ptz_return:
                if (this.ivyLiveVideoView != null) {
                    this.ivyLiveVideoView.resetLiveVideoMenuView();
                    return;
                }
                return;
            case R.id.restore_position:
                if (!reloginCamera()) {
                    this.fosSDKMethod.setPtzCmd(this.play_camera.getHandlerNO(), 1);
                    break;
                }
                break;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.binocular_live_video_menu_ptz, container, false);
        // ButterKnife locates BinocularPtzFragment_ViewBinding for this class, which fills the
        // annotated fields and attaches the touch and click listeners.
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, which is why the setters above check them for null.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is set first from the product info already on the camera; the device preset
        // query then starts, and its result arrives later in the callback.
        refreshAllPtzButtonEnable();
        getPresetPointList();
    }

    @OnTouch({R.id.imgbtn_ptz_zoomadd, R.id.imgbtn_ptz_zoomreduce, R.id.imgbtn_ptz_focusadd, R.id.imgbtn_ptz_focusreduce})
    public boolean onTouch(View v, MotionEvent event) {
        try {
            // Action values follow MotionEvent: 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is
            // ACTION_CANCEL; moves and other actions send nothing.
            switch (event.getAction()) {
                case 0:
                    // A blocked press is consumed and sends no start command, but the later
                    // release still sends a stop command.
                    if (reloginCamera()) {
                        return true;
                    }
                    switch (v.getId()) {
                        case R.id.imgbtn_ptz_focusadd:
                            setPTZFocusOperation(17, false);
                            break;
                        case R.id.imgbtn_ptz_focusreduce:
                            setPTZFocusOperation(16, false);
                            break;
                        case R.id.imgbtn_ptz_zoomadd:
                            setPTZZoomOperation(11, false);
                            break;
                        case R.id.imgbtn_ptz_zoomreduce:
                            setPTZZoomOperation(12, false);
                            break;
                        default:
                            break;
                    }
                    break;
                // Both buttons of a pair share one stop command, so releasing either the plus or
                // the minus button stops that motion.
                case 1:
                case 3:
                    switch (v.getId()) {
                        case R.id.imgbtn_ptz_focusadd:
                        case R.id.imgbtn_ptz_focusreduce:
                            setPTZFocusOperation(18, true);
                            break;
                        case R.id.imgbtn_ptz_zoomadd:
                        case R.id.imgbtn_ptz_zoomreduce:
                            setPTZZoomOperation(0, true);
                            break;
                        default:
                            break;
                    }
            }
        } catch (Exception e) {
            // An exception from the SDK calls is printed and swallowed, so touch dispatch carries
            // on.
            e.printStackTrace();
        }
        // Returning false lets the button's own touch handling run as well, such as its pressed
        // state.
        return false;
    }

    /**
     * Public so the host can call it when the product info changes; it does nothing until a camera
     * has been set.
     */
    public void refreshAllPtzButtonEnable() {
        if(this.play_camera != null) {
            boolean visiable;
            setPtzZoomEnable(CommonUtils.isSupportPtz(this.play_camera.getProductAllInfo()) || CommonUtils.isSupportZoom(this.play_camera.getProductAllInfo()));
            setPtzFocusEnable(CommonUtils.isSupportFocus(this.play_camera.getProductAllInfo()));
            // The pan-tilt pad is enabled for cameras with PTZ support, or whose getIsSupportEpt
            // value is 1, even without PTZ.
            if (CommonUtils.isSupportPtz(this.play_camera.getProductAllInfo()) || 1 == this.play_camera.getIsSupportEpt()) {
                visiable = true;
            } else {
                visiable = false;
            }
            setPtzEnable(visiable);
            setPresetVisible(CommonUtils.isSupportPreset(this.play_camera.getProductAllInfo()));
        }
    }

    public void setFragmentData(Camera camera, LiveVideoView2 ivyLiveVideoView) {
        this.play_camera = camera;
        this.ivyLiveVideoView = ivyLiveVideoView;
        // If the view is not created yet, only the fields are stored, and initControl applies the
        // camera later in onActivityCreated.
        if (this.live_video_ptz_view != null) {
            this.live_video_ptz_view.setPtzOperData(camera);
            if(restore_position != null) {
                this.restore_position.setVisibility(CommonUtils.isSupportRestorePosition(this.play_camera)? View.VISIBLE : View.GONE);
            }
        }
    }

    public void showPresetPointList(ArrayList<String> presetInfoLists) {
        // A null or empty list keeps the previous names; a non-empty list replaces them in the
        // same order.
        if(presetInfoLists != null && presetInfoLists.size() > 0){
            presetArr = new String[presetInfoLists.size()];
            for (int i = 0; i < presetInfoLists.size(); i++) {
                presetArr[i]	= presetInfoLists.get(i);
            }
        }
        // Unlike getPresetPointList, this fetches from the cloud whatever the first flag holds.
        GetCloudPreset();
        Log.d(TAG, " showPresetPointList presetArr="+new Gson().toJson(presetArr));
    }
}
