/*
 * Drives the live-view pan/tilt/zoom panel for one camera. The host hands over the camera and live
 * view through setFragmentData, initControl creates the SDK wrapper and sets button visibility
 * once the activity exists, and each resume refreshes which controls are enabled and then fetches
 * the camera's preset point list. Zoom and focus buttons send a start code on press and a stop
 * code on release through onTouch, while clicks open the add-preset dialog, restore the position
 * or close the menu. Preset names read from the camera, or pushed in through showPresetPointList,
 * are merged with per-preset names and image URLs from a cloud request and stored back on the
 * camera. Presses, restore and add-preset first pass reloginCamera, which blocks them with a toast
 * while the camera is unconnected or asleep.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

public class IVYPtzOperFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "PtzOperFragment";

    private static final int SUPPORT_VALUE = 1;

    private Unbinder unbinder;

    @BindView(R.id.live_video_ptz_view)
    IVYLiveVideoPtzOperView live_video_ptz_view;

    @BindView(R.id.restore_position)
    TextView restore_position;

    @BindView(R.id.ib_preset_add)
    TextView ib_preset_add;

    @BindView(R.id.iv_ptz_close)
    ImageView iv_ptz_close;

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

    @BindView(R.id.tv_ptz_focus)
    TextView tv_ptz_focus;

    @BindView(R.id.tv_ptz_zoom)
    TextView tv_ptz_zoom;

    /**
     * Host live view, used to open the add-favorite dialog and to reset the menu; it is null until
     * setFragmentData, and clicks that need it are skipped until then.
     */
    private LiveVideoView2 ivyLiveVideoView;

    /**
     * Preset point names last read from the camera. It stays null until a non-empty list arrives,
     * and a later empty result keeps the old names; its length enforces the ten-preset limit in
     * onClick.
     */
    private String[] presetArr = null;

    /**
     * SDK wrapper created in initControl, so touches and clicks before onActivityCreated would
     * find it null.
     */
    CameraSdkApi2 fosSDKMethod;

    /**
     * Camera being controlled, set by setFragmentData; it must be set before any button can be
     * pressed, since reloginCamera and setPresetVisible read it directly.
     */
    private Camera play_camera;

    @BindView(R.id.view_ptz_gap)
    View view_ptz_gap;

    /**
     * True until a cloud preset response succeeds; while it is true, each point-list result from
     * the camera also triggers the cloud request.
     */
    boolean first = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ivy_live_video_menu_ptz, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_preset_add:
                // A true result means reloginCamera already showed a toast, so nothing is logged
                // or opened.
                if (!reloginCamera()) {
                    AnalyticsTracker.getInstance().logCameraEvent("Preset", null, play_camera);
                    // With no preset list loaded yet the click does nothing, not even a toast.
                    if (this.presetArr != null) {
                        // Ten is the cap: with 9 names the add dialog opens, and with 10 the
                        // max-count toast is shown instead.
                        if (this.presetArr.length < 10) {
                            if (this.ivyLiveVideoView != null) {
                                this.ivyLiveVideoView.shwoAddFavoritePlacesDialog();
                            }
                            break;
                        }
                        ToastUtil.showCenterToast(R.string.live_video_overlay_max_preset_count);
                        break;
                    }
                    return;
                }
                break;
            // Closing only asks the host view to reset its menu; without a host view the click is
            // ignored.
            case R.id.iv_ptz_close:
                if (this.ivyLiveVideoView != null) {
                    this.ivyLiveVideoView.resetLiveVideoMenuView();
                    break;
                }
                break;
            case R.id.restore_position:
                if (!reloginCamera()) {
                    // The restore goes through the generic PTZ command call on the camera's handle
                    // number.
                    this.fosSDKMethod.setPtzCmd(this.play_camera.getHandlerNO(), 1);
                    break;
                }
                break;
        }
    }

    /**
     * Asks the camera for its stored PTZ point list by handle number. On success the names replace
     * presetArr only when pointCnt is above zero and the name array is non-empty, so an empty read
     * keeps the previous names. Errors and failures are ignored without feedback.
     */
    private void getPresetPointList() {
        if (this.play_camera != null) {
            this.fosSDKMethod.getPtzPointList(this.play_camera.getHandlerNO(), new CameraCallback() {
                @Override
                public void onSuccess(Object object) {
                    ResetPointList resetPointList = (ResetPointList) object;
                    if (!(resetPointList == null || resetPointList.pointCnt <= 0 || resetPointList.pointName == null || resetPointList.pointName.length <= 0)) {
                        IVYPtzOperFragment.this.presetArr = resetPointList.pointName;
                    }
                    // Only the first pass chains into the cloud lookup; later resumes just refresh
                    // presetArr.
                    if (IVYPtzOperFragment.this.first) {
                        IVYPtzOperFragment.this.GetCloudPreset();
                    }
                }

                @Override
                public void onError(Object object, int i) {
                }

                @Override
                public void onFailure() {
                }
            });
        }
    }

    /**
     * Requests cloud-side preset details for this camera's MAC address and rebuilds the camera's
     * preset list from presetArr. The response extra is cast to a map from preset id to a JSON
     * object with optional name and downloadUrl fields.
     */
    private void GetCloudPreset() {
        if (this.play_camera != null) {
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo response, Object endExtra) throws JSONException {
                    // Cleared on any successful response, even an empty one, so getPresetPointList
                    // stops re-requesting.
                    IVYPtzOperFragment.this.first = false;
                    HashMap<String, JSONObject> map = (HashMap) endExtra;
                    ArrayList<PresetInfo> presets = new ArrayList<>();
                    // Unless both the map and the local names exist, the camera's presets are left
                    // untouched.
                    if (!(map == null || IVYPtzOperFragment.this.presetArr == null)) {
                        for (String ID : IVYPtzOperFragment.this.presetArr) {
                            // Example: the names {LeftMost, Door, Gate} with a map holding only
                            // Door give two entries, Door with its cloud name and URL and Gate
                            // with empty strings.
                            if (!(ID.equals("TopMost") || ID.equals("BottomMost") || ID.equals("LeftMost") || ID.equals("RightMost"))) {
                                String nameString;
                                String urlString;
                                if (IVYPtzOperFragment.this.play_camera != null) {
                                    JSONObject jsonObj = map.get(ID);
                                    // A missing entry or a JSON null becomes an empty string, so
                                    // PresetInfo never receives a null name or URL.
                                    if (jsonObj == null || jsonObj.isNull("name")) {
                                        nameString = "";
                                    } else {
                                        nameString = jsonObj.getString("name");
                                    }
                                    if (jsonObj == null || jsonObj.isNull("downloadUrl")) {
                                        urlString = "";
                                    } else {
                                        urlString = jsonObj.getString("downloadUrl");
                                    }
                                    presets.add(new PresetInfo(ID, IVYPtzOperFragment.this.play_camera.getMacAddr(), nameString, urlString));
                                }
                            }
                        }
                        // The new list replaces the camera's presets wholesale, so points no
                        // longer named on the camera drop out.
                        if (IVYPtzOperFragment.this.play_camera != null) {
                            IVYPtzOperFragment.this.play_camera.setPresets(presets);
                        }
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo response, int Status_code, String Exception) {
                }
            }, new CloudPresetRequest(this.play_camera.getMacAddr())).build());
        }
    }

    /**
     * Runs from onActivityCreated after binding, so the bound views exist here. Visibility uses
     * Android's 8 (GONE) and 0 (VISIBLE): the add-preset button is hidden only when a camera is
     * set and is shared or a hotspot device, and with no camera yet it stays visible.
     */
    private void initControl() {
        this.fosSDKMethod = new FosSDKMethodImpl();
        this.ib_preset_add.setVisibility(!(this.play_camera == null || (ESharedType.SHARED != this.play_camera.getShareType() && !this.play_camera.isHotSpotDevice())) ? 8 : 0);
        this.live_video_ptz_view.setPtzOperData(this.play_camera);
        // A view holds one click listener, so this replaces the debouncing listener the binding
        // attached to this button.
        this.ib_preset_add.setOnClickListener(this);
        this.restore_position.setVisibility(CommonUtils.shouldShowRestorePosition(this.play_camera) ? 0 : 8);
        if (this.view_ptz_gap != null) {
            this.view_ptz_gap.setVisibility(CommonUtils.isPtzGapHidden(this.play_camera) ? 8 : 0);
        }
    }

    /**
     * Lets the host push new point names. A null or empty list keeps the current presetArr, but
     * the cloud lookup still runs every time, unlike getPresetPointList, which calls it only while
     * first is true.
     */
    public void showPresetPointList(ArrayList<String> pointNameList) {
        if (!(pointNameList == null || pointNameList.size() <= 0)) {
            this.presetArr = new String[pointNameList.size()];
            for (int i = 0; i < pointNameList.size(); i++) {
                this.presetArr[i] = pointNameList.get(i);
            }
        }
        GetCloudPreset();
        Log.d(TAG, " showPresetPointList presetArr=" + new Gson().toJson(this.presetArr));
    }

    /**
     * Returns true when the action must be blocked: a check-handle state other than 2 shows the
     * connect-device toast, and an Alexa state of SLEEP shows the sleep-mode toast; otherwise it
     * returns false.
     */
    private boolean reloginCamera() {
        if (2 != this.play_camera.getcheckHandle()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return true;
        } else if (this.play_camera.getAlexaState() != EAlexaState.SLEEP) {
            return false;
        } else {
            ToastUtil.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
            return true;
        }
    }

    /**
     * Shared touch handler for the four zoom and focus buttons. A press sends that button's start
     * code, and release or cancel sends one stop code per pair with ingore_check true, so stopping
     * never shows an unsupported toast. It returns false so the button's own touch handling still
     * runs, except a blocked press returns true to consume the event.
     */
    @OnTouch
    public boolean onTouch(View view, MotionEvent event) {
        try {
            // ACTION_DOWN starts the operation; ACTION_UP or ACTION_CANCEL stops it
            int action = event.getAction();
            if (action != 0) {
                if (action == 1 || action == 3) {
                    switch (view.getId()) {
                        case R.id.imgbtn_ptz_focusadd:
                        case R.id.imgbtn_ptz_focusreduce:
                            // Release is not gated by reloginCamera, so a stop is still attempted
                            // after a blocked or interrupted press.
                            setPTZFocusOperation(18, true);
                            break;
                        case R.id.imgbtn_ptz_zoomadd:
                        case R.id.imgbtn_ptz_zoomreduce:
                            setPTZZoomOperation(0, true);
                            break;
                    }
                }
            } else if (reloginCamera()) {
                return true;
            } else {
                switch (view.getId()) {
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
                }
            }
        } catch (Exception e) {
            // Any exception from the SDK or toast calls is printed, and the event is reported as
            // not consumed.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends a focus code only for a connected camera whose product info reports focus support. A
     * missing camera or missing product info does nothing, a disconnected camera shows the connect
     * toast, and lack of support shows a toast unless ingore_check is set.
     */
    private void setPTZFocusOperation(int action, boolean ingore_check) {
        if (this.play_camera != null) {
            if (this.play_camera.getIsConnected()) {
                ProductAllInfo min = this.play_camera.getProductAllInfo();
                if (min != null) {
                    if (CommonUtils.isFocusSupported(min)) {
                        this.fosSDKMethod.setPTZFocus(this.play_camera.getHandlerNO(), action);
                    } else if (!ingore_check) {
                        ToastUtil.showCenterToast(R.string.live_video_no_support);
                    }
                    return;
                }
                return;
            }
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
        }
    }

    /**
     * Uses the same gating as focus, but optical or digital zoom support alone is enough to send;
     * only when both are absent does it toast (unless ingore_check is set) and return.
     */
    private void setPTZZoomOperation(int action, boolean ingore_check) {
        if (this.play_camera != null) {
            if (this.play_camera.getIsConnected()) {
                ProductAllInfo min = this.play_camera.getProductAllInfo();
                if (min != null) {
                    if (!CommonUtils.isOpticalZoomSupported(min)) {
                        if (!CommonUtils.isDigitalZoomSupported(min)) {
                            if (!ingore_check) {
                                ToastUtil.showCenterToast(R.string.live_video_not_support_zoom);
                            }
                            return;
                        }
                    }
                    this.fosSDKMethod.setPtzZoom(this.play_camera.getHandlerNO(), action);
                    return;
                }
                return;
            }
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
        }
    }

    /**
     * Can run before or after the view exists. View updates are skipped while the views are
     * unbound and initControl applies them later; the restore button is refreshed only when the
     * PTZ view is bound too.
     */
    public void setFragmentData(Camera play_camera, LiveVideoView2 ivyLiveVideoView) {
        this.play_camera = play_camera;
        this.ivyLiveVideoView = ivyLiveVideoView;
        if (this.live_video_ptz_view != null) {
            this.live_video_ptz_view.setPtzOperData(play_camera);
            if (this.restore_position != null) {
                this.restore_position.setVisibility(CommonUtils.shouldShowRestorePosition(this.play_camera) ? 0 : 8);
            }
        }
        if (this.view_ptz_gap != null) {
            this.view_ptz_gap.setVisibility(CommonUtils.isPtzGapHidden(this.play_camera) ? 8 : 0);
        }
    }

    /**
     * Unbinding clears the view fields, which is why the methods that touch views null-check them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    /**
     * Capabilities are applied to the controls first, then the asynchronous point-list fetch
     * starts.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAllPtzButtonEnable();
        getPresetPointList();
    }

    /**
     * Derives control state from the camera's product info and does nothing without a camera. The
     * zoom buttons are enabled, and their frame shown, when optical or digital zoom is supported;
     * focus follows focus support. The PTZ view's enabled state and the add-preset button's
     * visibility are then set.
     */
    public void refreshAllPtzButtonEnable() {
        if (this.play_camera != null) {
            boolean digitalFlag;
            boolean zoomEnable;
            if (CommonUtils.isOpticalZoomSupported(this.play_camera.getProductAllInfo())) {
                digitalFlag = true;
            } else {
                digitalFlag = CommonUtils.isDigitalZoomSupported(this.play_camera.getProductAllInfo());
            }
            setPtzZoomEnable(digitalFlag);
            setPtzFocusEnable(CommonUtils.isFocusSupported(this.play_camera.getProductAllInfo()));
            if (CommonUtils.isOpticalZoomSupported(this.play_camera.getProductAllInfo())) {
                zoomEnable = true;
            } else {
                zoomEnable = false;
            }
            setPtzEnable(zoomEnable);
            setPtzEnable(1 == this.play_camera.getIsSupportEpt());
            setPresetVisible(CommonUtils.isPresetSupported(this.play_camera.getProductAllInfo()));
        }
    }

    /**
     * Disabling also hides the whole zoom frame (GONE), not just the two buttons.
     */
    private void setPtzZoomEnable(boolean enable) {
        if (this.imgbtn_ptz_zoomadd != null) {
            this.imgbtn_ptz_zoomadd.setEnabled(enable);
        }
        if (this.imgbtn_ptz_zoomreduce != null) {
            this.imgbtn_ptz_zoomreduce.setEnabled(enable);
        }
        if (this.fl_ptz_zoom != null) {
            this.fl_ptz_zoom.setVisibility(enable ? 0 : 8);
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
            this.fl_ptz_focus.setVisibility(enable ? 0 : 8);
        }
    }

    private void setPtzEnable(boolean enable) {
        if (this.live_video_ptz_view != null) {
            this.live_video_ptz_view.setEnabled(enable);
        }
    }

    /**
     * Hidden (GONE) when presets are unsupported, or the camera is shared or a hotspot device.
     * Expects play_camera to be set whenever the button exists.
     */
    private void setPresetVisible(boolean enable) {
        int visibility = View.VISIBLE;
        if (this.ib_preset_add != null) {
            View view = this.ib_preset_add;
            if (!enable || this.play_camera.getShareType() == ESharedType.SHARED || this.play_camera.isHotSpotDevice()) {
                visibility = View.GONE;
            }
            view.setVisibility(visibility);
        }
    }
}
