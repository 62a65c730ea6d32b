/*
 * Lists base stations found by a local-network discovery scan and lets the user pick one to go on
 * adding. create builds the SDK wrapper and calls initControl, which wires the list's click
 * handler and runs the first scan; the refresh button runs another. Each scan result replaces
 * searchNodeArray and searchNum and is handed to SearchResultAdapter. A tap copies the chosen node
 * into a BaseStation stored in ActivityStack.currentStation, then AddStationControl opens. The
 * activity joins ActivityStack.activities in create and leaves it in destroy.
 */
package com.zendevo.zendevo.module.add;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.sdk.BaseStationSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.module.add.adapter.SearchResultAdapter;
import com.zendevo.zendevo.sdk.basestation.ISyncBaseStationSDKAll;
import com.fossdk.sdk.nvr.FosNVRJNI;
import com.fossdk.sdk.nvr.NVR_Node;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

/**
 * 局域网扫描
 */
public class AddStationWlanSearch extends BaseActivity_Add {

    @BindView(R.id.tv_search_title)
    TextView mTvSearchTitle;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_refresh)
    View btn_navigate_refresh;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.lv_camerasearch)
    ListView lv_camerasearch;
    /**
     * Set in create before initControl, whose first scan calls it.
     */
    private BaseStationSdkApi mFosNVRMethod;
    /**
     * Latest scan result; a tap on the list reads it by list position.
     */
    private NVR_Node[] searchNodeArray;
    private int searchNum;
    private SearchResultAdapter mSearchAdapter;

    /**
     * Moves the nodes of type 1002 to the front of the array, nulls the rest
     * and returns how many were kept.
     */
    public static int filterBpi(NVR_Node[] arr_nvr) {
        // Trace: [A(1002), B(other), C(1002)] keeps A, moves C into slot 1 and nulls slot 2,
        // giving [A, C, null] and a result of 2. [X(other), A(1002), B(1002)] becomes [B, A,
        // null], so kept nodes can change order. An empty array returns 0.
        int num = 0;
        for (int i = 0, length = arr_nvr.length; i < length; i++) {
            NVR_Node node = arr_nvr[i];

            if (node == null || node.type != 1002) {
                // The gap is filled from the last live slot, and stepping i back makes the node
                // just moved in be tested on the next pass.
                arr_nvr[i] = arr_nvr[length - 1];
                arr_nvr[length - 1] = null;
                length--;
                i--;
            } else {
                num++;
            }
        }
        return num;
    }

    private void initControl() {
        navigate_title.setText(R.string.add_search_camera_list);
        btn_navigate_right.setVisibility(View.GONE);
        btn_navigate_refresh.setVisibility(View.VISIBLE);
        lv_camerasearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position comes from the adapter, which was built on this same array.
                NVR_Node node = searchNodeArray[position];
                BaseStation baseStation = new BaseStation();
                baseStation.setMacAddr(node.mac);
                baseStation.setUid(node.uid);
                baseStation.setDeviceName(node.name);
                baseStation.setIp(node.ip);
                baseStation.setPort(node.port);
                baseStation.setDdns(node.dns);
                ActivityStack.currentStation = baseStation;

                Map<String, Object> bundle = new HashMap<>();
                bundle.put("addStationType", 8);
                ActivityNavigator.startActivity(AddStationWlanSearch.this,
                        AddStationControl.class, false, bundle);
            }
        });
        searchStationInWLAN();
    }

    private void searchStationInWLAN() {
        //搜索之前先要刷新一次
        FosNVRJNI.RestartDiscovery();
        // Each callback replaces the stored array and count. An existing adapter is refilled with
        // setData; otherwise one is created only for a non-zero count, so an empty first scan
        // leaves the list without an adapter.
        mFosNVRMethod.discoverNvrs(10, new ISyncBaseStationSDKAll() {

            @Override
            public void onDiscovery(int resultCode, Integer nodeCount,
                                    NVR_Node[] arr_nvr) {
                searchNodeArray = arr_nvr;
                searchNum = nodeCount;
                if (null != mSearchAdapter) {
                    mSearchAdapter.setData(searchNodeArray, searchNum);
                } else if (searchNum != 0) {
                    mSearchAdapter = new SearchResultAdapter(AddStationWlanSearch.this, searchNodeArray, searchNum);
                    lv_camerasearch.setAdapter(mSearchAdapter);
                }
            }
        });
    }

    @Override
    public void create() {
        // The layout must be set before bind so the views exist, and bind must come before
        // initControl, which uses them.
        setContentView(R.layout.add_camera_wlan_search);
        ButterKnife.bind(this);
        mFosNVRMethod = new FosNVRMethodImpl();
        initControl();
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @OnClick
    public void onClick(View v) {
        // Refresh starts a new scan; the list keeps its old rows until the callback replaces them.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                this.finish();
                break;
            case R.id.btn_navigate_refresh:
                searchStationInWLAN();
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
    protected void onDestroy() {
        super.onDestroy();
    }
}
