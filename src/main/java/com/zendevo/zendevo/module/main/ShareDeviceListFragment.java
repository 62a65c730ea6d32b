/*
 * Lists the devices the user can share and opens the sharing screen for the one tapped.
 * initControl runs from onActivityCreated, after the views are bound. It collects cameras from
 * ActivityStack.activeDevices and online NVRs from ActivityStack.nvrs, skips any whose share type
 * is SHARED, sorts them and shows them through ShareDeviceAdapter. A tap passes the device's MAC,
 * UID and type value to IvyShareIpcActivity.
 */
package com.zendevo.zendevo.module.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.main.adapter.ShareDeviceAdapter;
import com.zendevo.zendevo.module.setting.IvyShareIpcActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDeviceListFragment extends BaseFragment {

    private final static String TAG = "ShareDeviceListFragment";

    @BindView(R.id.rcl_list_setting)
    ListView mRecyclerView;

    @BindView(R.id.ll_no_content)
    View ll_no_content;

    @BindView(R.id.tv_tip)
    TextView tv_tip;

    private Unbinder unbinder;

    private void initControl() {
        List<Device> showDeviceList = new ArrayList<>();
        // Cameras are kept whether or not they are online, while NVRs below must also be online.
        for (Camera ca : ActivityStack.activeDevices) {
            if (ESharedType.SHARED != ca.getShareType()) {
                showDeviceList.add(ca);
            }
        }

        for (NVR nvr : ActivityStack.nvrs) {
            if (ESharedType.SHARED != nvr.getShareType() && nvr.isOnline()) {
                showDeviceList.add(nvr);
            }
        }

        // Collections.sort uses Device's natural ordering, so Device must implement Comparable.
        // The adapter and the click listener share this sorted list, so a list position maps
        // straight to the same device.
        Collections.sort(showDeviceList);

        ShareDeviceAdapter adapter = new ShareDeviceAdapter(getActivity(), showDeviceList, null);
        mRecyclerView.setAdapter(adapter);

        // With no devices the empty view stands in for the list and the tip text is hidden. With
        // one or more devices both stay as laid out.
        if (showDeviceList.size() == 0) {
            mRecyclerView.setEmptyView(ll_no_content);
            tv_tip.setVisibility(View.GONE);
        }

        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Device device = showDeviceList.get(position);
                if (device != null) {
                    // The extras go into a raw Map. The UID comes from getDeviceUid and is an
                    // empty string for devices that are not cameras.
                    Map param = new HashMap<>();
                    param.put("share_camera_mac", device.getMacAddr());
                    param.put("share_camera_uid", getDeviceUid(device));
                    param.put("device_type", device.getType().getValue());
                    ActivityNavigator.startActivity(getActivity(), IvyShareIpcActivity.class, false, param);

                }
            }
        });
    }

    /**
     * Only a device whose type is CAMERA is cast to Camera to read its IPC UID. Any other type,
     * such as an NVR, keeps the initial empty string.
     */
    private String getDeviceUid(Device device) {
        String uid = "";
        if (device.getType() == EDeviceType.CAMERA) {
            Camera ca = (Camera) device;
            uid = ca.getIpcUid();
        }
        return uid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_list_share_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set only in onCreateView, so the null check covers a fragment destroyed
        // without ever creating its view.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
