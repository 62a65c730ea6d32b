/*
 * Lists cameras found on the local network and starts the add flow for the one the user taps.
 * create sets the layout, and initControl binds the views, creates the SDK wrapper and starts the
 * first search; the refresh button repeats the search. Each valid search result replaces the
 * contents of cameraArr with the nodes whose type passes the filter, then shows them through a
 * single CameraSearchAdapter. Tapping a row reads the Camera stored in that row view's tag and
 * passes its address details on to AddCameraControl.
 */
package com.zendevo.zendevo.module.add;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.DiscoveryNodeList;
import com.zendevo.zendevo.module.add.adapter.CameraSearchAdapter;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddCameraWlanSearch extends BaseActivity_Add {

    private static final String TAG = "IPCamera_Wlan_Search";
    /**
     * Backs the list. It is cleared and refilled on every valid search result, so it holds the
     * last valid search.
     */
    private ArrayList<Camera> cameraArr = new ArrayList<Camera>();
    /**
     * Created on the first successful result and reused after that.
     */
    private CameraSearchAdapter camAda = null;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.lv_camerasearch)
    ListView lv_camerasearch;
    @BindView(R.id.btn_navigate_refresh)
    View btn_navigate_refresh;
    CameraSdkApi2 sdkMethod;

    private void initControl() {
        // sdkMethod must exist before searchCameraInWLAN runs, because initControl calls the
        // search straight away.
        sdkMethod = new FosSDKMethodImpl();
        // bind runs after setContentView in create, so every bound id can be found.
        ButterKnife.bind(this);
        navigate_title.setText(R.string.add_search_camera_list);
        btn_navigate_right.setVisibility(View.GONE);
        btn_navigate_refresh.setVisibility(View.VISIBLE);
        searchCameraInWLAN();
    }

    private void searchCameraInWLAN() {
        sdkMethod.searchWlanCameraList(new CameraCallback() {
            @Override
            public void onSuccess(Object obj) {
                DiscoveryNodeList dList = (DiscoveryNodeList) obj;
                // A null list, or a count larger than the array, ends the callback before clear
                // runs, so the previous results stay on screen.
                if (dList == null || dList.nodeList == null || dList.nodeCount > dList.nodeList.length) {
                    return;
                }
                cameraArr.clear();
                // Walks only the first nodeCount entries; for example, nodeCount 3 with a 10-slot
                // array reads slots 0 to 2. Null slots are skipped.
                for (int i = 0; i < dList.nodeCount; i++) {
                    DiscoveryNode nodej = dList.nodeList[i];
                    if (nodej == null) continue;
                    // 只保留类型为 1000 或 0 的设备
                    if (nodej.type == 1000 || nodej.type == 0) {
                        // A new Camera is created and filled from the node for each entry that
                        // passes the type filter.
                        Camera cCamera = new Camera();
                        CommonUtils.fillFromDiscoveryNode(cCamera, dList.nodeList[i]);
                        cameraArr.add(cCamera);
                    }
                }
                // The first result attaches the adapter; later results only notify it, so the
                // ListView keeps the same adapter across refreshes.
                if (camAda == null) {
                    camAda = new CameraSearchAdapter(AddCameraWlanSearch.this, cameraArr);
                    lv_camerasearch.setAdapter(camAda);
                } else {
                    camAda.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Object progress, int total) {
            }

            @Override
            public void onFailure() {
                // A failure is only logged, and the list keeps whatever it showed before.
                log.Logger2.error(TAG, "onDiscoveryFail");
            }
        });
    }

    @Override
    public void create() {
        setContentView(R.layout.add_camera_wlan_search);
        initControl();
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_navigate_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_navigate_refresh:
                searchCameraInWLAN();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnItemClick(R.id.lv_camerasearch)
    public void onItemClick(View view) {
        try {
            // Relies on the row view's tag holding a Camera. A null tag or a tag of another type
            // throws inside the try, the error is logged, and nothing is opened.
            Camera cam = (Camera) view.getTag();
            Map<String, Object> maps = new HashMap<String, Object>();
            maps.put("add_device_mac", cam.getMacAddr());
            maps.put("add_device_ip", cam.getIp());
            maps.put("add_device_ipport", cam.getIpPort());
            maps.put("add_device_uid", cam.getIpcUid());
            // add_device_type is always 8 for devices picked from this list.
            maps.put("add_device_type", 8);
            ActivityNavigator.startActivity(this, AddCameraControl.class, false, maps);
        } catch (Exception e) {
            log.Logger2.error(TAG, "搜索设备列表的item点击错误：" + e.getMessage());
        }
    }
}
