/*
 * Shows a camera's PTZ preset points as a picture grid and lets the user jump to a preset, add one
 * through the live video view, or delete one. Point names come from the camera SDK in onResume or
 * from setPresetPointList. A server request then adds each point's custom name and download URL,
 * which showPresetPointList merges by point id into the camera's preset cache and the adapter's
 * list. The four built-in edge presets are filtered out of the list and cannot be deleted.
 * setFragmentData must supply the camera before onResume, and initControl, run from
 * onActivityCreated, must create the SDK wrapper before any SDK call.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.PresetInfo;
import com.fossdk.sdk.ipc.ResetPointList;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import request.CloudPresetRequest;
import request.ClearPresetRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import log.Logger2;

import liveview.LiveVideoView2;

import adapter.PresetPicAdapter;

public class IVYPresetFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "PresetFragment";
    private static final String PRESET_DEFAULT_PREFIX = "scene";
    private GridView gv_preset_list;
    @BindView(R.id.tv_add_preset_tip)
    TextView tv_add_preset_tip;
    @BindView(R.id.tv_preset_surveillance_site)
    TextView tv_preset_surveillance_site;
    private PresetPicAdapter presetPicAdapter;
    /**
     * The latest point names from the SDK or from setPresetPointList; a cloud response is merged
     * with whatever this holds when it arrives, not with the names current when the request was
     * sent.
     */
    private String[] presetArr = null;
    private ImageButton ib_preset_delete;
    private ImageButton ib_preset_return;
    private ImageButton ib_preset_add;
    CameraSdkApi2 fosSDKMethod;
    private Camera play_camera;
    private LinearLayout ll_no_preset;
    /**
     * The same list instance is given to PresetPicAdapter, so it is always changed in place
     * (clear, addAll, remove) and never replaced, and notifyDataSetChanged then shows the change.
     */
    private ArrayList<PresetInfo> presets = new ArrayList<>();
    private LiveVideoView2 ivyLiveVideoView;
    private Unbinder unbinder;
    /**
     * Gates the cloud merge. A cloud response is applied only while this is true, and applying one
     * clears it, so later responses are dropped until setPresetPointList or a new SDK list sets it again. A
     * successful delete also clears it.
     */
    boolean first = true;

    /**
     * 把自定义预置点清理掉
     *
     * @param macAddr 设备ID
     * @param pointId 预置点ID
     */
    private void ClearPreset(final String macAddr, final String pointId) {
        // Fire-and-forget: both callbacks are empty, so a server failure is not reported, and the
        // device point and local picture have already been deleted by then.
        ClearPresetRequest clearPreset = new ClearPresetRequest(macAddr, pointId);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object response) {

            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String response) {

            }
        }, clearPreset).build());
    }

    /**
     * 获取自定义预置点
     */
    private void GetCloudPreset() {
        if (play_camera == null) {
            return;
        }
        // The request is keyed by the camera's MAC address, and its response is taken to map each
        // point id to that point's JSON record.
        CloudPresetRequest presetRequest = new CloudPresetRequest(play_camera.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object response) {
                if (!first) {
                    return;
                }
                first = false;
                HashMap<String, JSONObject> responsObj = (HashMap<String, JSONObject>) response;
                // The map is merged with presetArr as it stands now, which may be newer than when
                // the request was made.
                showPresetPointList(presetArr, responsObj);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String response) {
            }
        }, presetRequest).build());
    }

    /**
     * 删除预置点
     */
    private void delPresetPoint(final int position) {

        // The PresetInfo is captured now, so a successful delete removes that object rather than
        // whatever sits at this position later.
        final PresetInfo presetInfo = presets.get(position);
        final String presetName = presetInfo.get_name();
        //系统自带的预置点不能删除
        if (presetName.equals("TopMost") || presetName.equals("BottomMost") || presetName.equals("LeftMost") ||
                presetName.equals("RightMost")) {
            return;
        }
        if (play_camera == null) {
            return;
        }
        // Deleted by name, because a preset's name is also its point id on the device.
        fosSDKMethod.delPTZPresetPoint(play_camera.getHandlerNO(), presetName, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object obj) {
                // Drops any cloud response still on its way, so it cannot overwrite the list that
                // follows this delete.
                first = false;
                ResetPointList resetPointList = (ResetPointList) obj;
                // With no name list back from the device, the item is removed locally and the
                // camera gets a copy of the shortened list. Otherwise the grid is rebuilt from the
                // returned names, without cloud names or URLs.
                if (resetPointList == null || resetPointList.pointName == null) {
                    presets.remove(presetInfo);
                    play_camera.setPresets(new ArrayList<>(presets));
                    if (presetPicAdapter != null) {
                        presetPicAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (null != resetPointList && presetPicAdapter != null) {
                        // When presets is already empty, this returns from onSuccess, so the
                        // picture file and server entry below are left in place.
                        if (presets.size() <= 0)
                            return;
                        presetArr = resetPointList.pointName;
                        showPresetPointList(presetArr, null);
                    }
                }


                // Leaves delete mode once the last preset is gone, so the delete button does not
                // stay selected over an empty grid.
                if (presets.size() == 0)
                    presetdeleteshow();


                // For a preset named Door this is the camera's picture directory, then a
                // separator, then Door.jpg.
                String picPath = FileUtils.getCameraPicDir(play_camera.getMacAddr()) + File.separator + presetName + ".jpg";
                File presetPicFile = new File(picPath);
                FileUtils.deleteFile(presetPicFile);
                //删除服务器的自定义预置点
                ClearPreset(play_camera.getMacAddr(), presetName);
            }

            @Override
            public void onError(Object obj, int errorNum) {
                ResetPointList resetPointList = (ResetPointList) obj;
                if (resetPointList == null) {
                    ToastUtil.showCenterToast(R.string.live_video_del_preset_point_fail);
                } else {
                    // Result 3 and result 4 each get their own message, result 1 shows nothing,
                    // and any other result, or no result object at all, shows the generic failure
                    // message.
                    if (resetPointList.result == 3) {
                        ToastUtil.showCenterToast(R.string.live_video_preset_point_on_start);
                    } else if (resetPointList.result == 4) {
                        ToastUtil.showCenterToast(R.string.live_video_preset_point_in_cruise_map);
                    } else if (resetPointList.result != 1) {
                        ToastUtil.showCenterToast(R.string.live_video_del_preset_point_fail);
                    }
                }
                if (null != presetPicAdapter) {
                    // Clears the item's loading flag so the adapter stops showing it as busy after
                    // the failed delete.
                    presets.get(position).setLoading(false);
                    presetPicAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * 获取预置点列表
     */
    private void getPresetPointList() {
        if (play_camera == null) {
            return;
        }

        fosSDKMethod.getPtzPointList(play_camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(final Object obj) {
                final ResetPointList resetPointList = (ResetPointList) obj;
                // Only a non-empty list is applied; a null, zero-count or empty reply leaves the
                // current grid as it is.
                if (resetPointList != null && resetPointList.pointCnt > 0 && resetPointList.pointName != null && resetPointList.pointName.length > 0) {
                    presetArr = resetPointList.pointName;
                    // The SDK names are shown at once with blank names and URLs, and the cloud
                    // response then redraws the grid with them.
                    showPresetPointList(presetArr, null);

                    // Reopens the gate so the coming cloud response is applied exactly once.
                    first = true;
                    GetCloudPreset();
                }
            }


            @Override
            public void onError(Object obj, int errorNum) {

            }
        });
    }


    private void initControl() {
        // The SDK wrapper is created only here, so getPresetPointList and the delete and goto
        // calls depend on onActivityCreated having run first.
        fosSDKMethod = new FosSDKMethodImpl();
        // Seeds the grid from the camera's cached presets, so it shows something before the SDK
        // reply arrives.
        if (null != play_camera && null != play_camera.getPresets()) {
            presets.clear();
            presets.addAll(play_camera.getPresets());

        }
        presetPicAdapter = new PresetPicAdapter(getActivity(), presets, gv_preset_list);
        presetPicAdapter.setOnItemActionListener(new PresetPicAdapter.OnItemActionListener() {

            @Override
            public void onPresetSelected(String presetName) {
                Logger2.info("", "预置点击 onPresetReached：" + presetName);
                if (fosSDKMethod != null) {
                    // No callback is passed, so the result of moving to the preset is not handled.
                    fosSDKMethod.goToPresetPoint(play_camera.getHandlerNO(), presetName, null);
                }
                AnalyticsTracker.getInstance().logCameraEvent("li_Preset", null, play_camera);
            }

            @Override
            public void onDeleteClick(int position) {
                delPresetPoint(position);
                AnalyticsTracker.getInstance().logCameraEvent("li_Preset_del", null, play_camera);
            }

        });

        gv_preset_list.setAdapter(presetPicAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    /**
     * Acts only while delete mode is on: it turns the button off, restores its icon, and toggles
     * the adapter once, so the button and the adapter leave delete mode together.
     */
    private void presetdeleteshow() {
        if (ib_preset_delete.isSelected()) {
            ib_preset_delete.setSelected(false);
            // Theme style 0 uses the light drawables and any other value uses the dark ones.
            if (ActivityStack.themeConfig.themeStyle == 0) {
                ib_preset_delete.setBackgroundResource(R.drawable.a_sel_live_preset_delete_light);
            } else {
                ib_preset_delete.setBackgroundResource(R.drawable.a_sel_live_preset_delete_dark);
            }

            if (presetPicAdapter != null) {
                presetPicAdapter.toggleDeleteMode();
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_preset_delete:
                // Delete mode cannot start while the camera is unusable or has no presets.
                if (reloginCamera()) return;
                if (presets.size() == 0)
                    return;
                if (ib_preset_delete.isSelected()) {
                    ib_preset_delete.setSelected(false);
                    if (ActivityStack.themeConfig.themeStyle == 0) {
                        ib_preset_delete.setBackgroundResource(R.drawable.a_sel_live_preset_delete_light);
                    } else {
                        ib_preset_delete.setBackgroundResource(R.drawable.a_sel_live_preset_delete_dark);
                    }

                } else {
                    ib_preset_delete.setSelected(true);
                    if (ActivityStack.themeConfig.themeStyle == 0) {
                        ib_preset_delete.setBackgroundResource(R.drawable.a_sel_live_preset_delete_done_light);
                    } else {
                        ib_preset_delete.setBackgroundResource(R.drawable.a_sel_live_preset_delete_done_dark);
                    }

                }
                // The adapter is toggled on both branches, so its delete mode flips in step with
                // the button's selected state.
                if (presetPicAdapter != null) {
                    presetPicAdapter.toggleDeleteMode();
                }
                break;
            case R.id.ib_preset_add:
                if (reloginCamera()) return;
                if (null != ivyLiveVideoView)
                    ivyLiveVideoView.shwoAddFavoritePlacesDialog();
                break;
            case R.id.ib_preset_return:
                // Delete mode is left before the menu resets, so the grid does not come back still
                // in delete mode.
                presetdeleteshow();
                if (null != ivyLiveVideoView)
                    ivyLiveVideoView.resetLiveVideoMenuView();
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ivy_live_video_preset_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Only the two text views are bound by Butterknife; these views are found here, and their
        // click listeners are set here because onClick carries no Butterknife binding.
        gv_preset_list = (GridView) view.findViewById(R.id.gv_preset_list);
        ib_preset_delete = (ImageButton) view.findViewById(R.id.ib_preset_delete);
        ib_preset_return = (ImageButton) view.findViewById(R.id.ib_preset_return);
        ib_preset_add = (ImageButton) view.findViewById(R.id.ib_preset_add);
        ll_no_preset = (LinearLayout) view.findViewById(R.id.ll_no_preset);
        ib_preset_delete.setOnClickListener(this);
        ib_preset_add.setOnClickListener(this);
        ib_preset_return.setOnClickListener(this);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only here; a second call on the same unbinder would throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is refreshed from the device each time the fragment
        // comes back.
        getPresetPointList();
    }

    private boolean reloginCamera() {
        // Returns true, after showing a toast, when the action has to be blocked; play_camera must
        // already be set.
        if (2 != play_camera.getcheckHandle()) {
            //设备未连接(离线)
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return true;
        }
        // Reached only when the handle state is 2; Alexa sleep mode blocks the action as well.
        if (play_camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastUtil.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
            return true;
        }
        return false;
    }

    /**
     * 设置当前摄像机和直播视图
     *
     * @param camera           当前摄像机对象
     * @param ivyLiveVideoView 直播视图
     */
    public void setFragmentData(Camera camera, LiveVideoView2 ivyLiveVideoView) {
        // Only stores the camera and view; the grid is filled later by initControl and onResume.
        this.ivyLiveVideoView = ivyLiveVideoView;
        play_camera = camera;

    }


    /**
     * 包装好预置点图片地址
     *
     * @param presets         预置点Id
     * @param cloudPresetInfo 服务器的自定预置点
     */
    private void showPresetPointList(String[] presets, HashMap<String, JSONObject> cloudPresetInfo) {
        // The parameter presets hides the field of the same name, so the field is reached through
        // this.presets below. With ["TopMost", "Door", "Gate"] and a cloud map holding Door with
        // name Front and downloadUrl u, two entries result: Door with Front and u, and Gate with
        // empty strings.
        Logger2.debug(TAG, "showPresetPointList adapterPreset=" + new Gson().toJson(presets));

        if (presets == null) {
            return;
        }

        try {
            ArrayList<PresetInfo> presetInfolist = new ArrayList<>();

            for (String pocIdstr : presets) {
                //系统自带的预置点不要
                if (pocIdstr.equals("TopMost") || pocIdstr.equals("BottomMost") || pocIdstr.equals("LeftMost") ||
                        pocIdstr.equals("RightMost")) {
                    continue;
                }

                // With no camera every entry is skipped, and the block below stores nothing.
                if (play_camera == null) {
                    continue;
                }
                String name = "";
                String renameValue = "";
                if (cloudPresetInfo != null) {
                    // A point missing from the map, or a null JSON field, keeps the empty string.
                    JSONObject object = cloudPresetInfo.get(pocIdstr);
                    if (object != null && !object.isNull("name")) {
                        name = object.getString("name");
                    }
                    if (object != null && !object.isNull("downloadUrl")) {
                        renameValue = object.getString("downloadUrl");
                    }
                }

                PresetInfo presetInfo = new PresetInfo(pocIdstr, play_camera.getMacAddr(), name, renameValue);
                presetInfolist.add(presetInfo);
            }

            if (null != play_camera) {
                // The camera's cache is replaced first and the adapter's list is then refilled
                // from it, so both hold the same entries.
                play_camera.setPresets(presetInfolist);
                this.presets.clear();
                this.presets.addAll(play_camera.getPresets());

            }


            if (null != gv_preset_list) {
                if (null != presetPicAdapter) {
                    presetPicAdapter.notifyDataSetChanged();
                }
                // The grid shows ll_no_preset whenever the adapter has no items.
                gv_preset_list.setEmptyView(ll_no_preset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPresetPointList(ArrayList<String> beans) {
        // A null or empty argument keeps the previous presetArr, so a cloud fetch can still run
        // with older names.
        if (beans != null && beans.size() > 0) {
            presetArr = new String[beans.size()];
            for (int i = 0; i < beans.size(); i++) {
                presetArr[i] = beans.get(i);
            }
        }

        if (presetArr == null) {
            return;
        }
        // Unlike getPresetPointList, this does not show the names first; the grid changes only
        // when the cloud response arrives, and stays as it was if that request fails.
        first = true;
        GetCloudPreset();
    }

    public void updatePrese() {
        // Reloads the adapter's list from the camera's cache without asking the device or the
        // server.
        if (null != play_camera) {
            presets.clear();
            presets.addAll(play_camera.getPresets());

        }
        if (null != gv_preset_list) {
            if (null != presetPicAdapter) {
                presetPicAdapter.notifyDataSetChanged();
            }
            gv_preset_list.setEmptyView(ll_no_preset);
        }

    }
}
