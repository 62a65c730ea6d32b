/*
 * Searches for cameras the NVR can see and lets the user pick one to add to a channel.
 * getIPCListInfo starts the radar animation, asks the NVR SDK for its IPC list, parses the JSON
 * into nvripcInfos and ends in shwoDevice, whether parsing succeeds, throws or the call fails.
 * shwoDevice stops the radar, marks cameras whose MAC is already bound to the NVR, and shows
 * either the result list or a no-camera panel. Tapping an unmarked camera forwards this activity's
 * own intent, with the camera's details added, to NVRAddDeviceSelectProtocolActivity. Refresh
 * reruns the search.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.RadarView;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import adapter.NVRSearchAdapter;

public class NVRFindDeviceActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.lv_camerasearch)
    ListView lv_camerasearch;
    @BindView(R.id.btn_navigate_refresh)
    View btn_navigate_refresh;
    @BindView(R.id.ly_search)
    LinearLayout lySearch;
    @BindView(R.id.radar)
    RadarView radar;
    @BindView(R.id.ly_radarView)
    LinearLayout lyRadarView;
    @BindView(R.id.ly_no_camera_found)
    View lyNoCameraFound;
    private NVR mNVR;
    /**
     * Refilled by the SDK callback and read by position in the item click listener, so its
     * contents match the adapter that shwoDevice builds from it.
     */
    ArrayList<NVRIPCInfo> nvripcInfos = new ArrayList<>();
    NVRSearchAdapter adapter;

    private void initControl() {
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        navigate_title.setText(R.string.add_search_camera_list);
        btn_navigate_right.setVisibility(View.GONE);
        btn_navigate_refresh.setVisibility(View.VISIBLE);
        getIPCListInfo();
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_nvrfind_device);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }

    /**
     * Showing hides both the result list and the empty panel; hiding only stops the radar and
     * leaves shwoDevice to choose which panel appears.
     */
    private void showRadarView(boolean show) {
        if (show) {
            lySearch.setVisibility(View.GONE);
            lyNoCameraFound.setVisibility(View.GONE);
            lyRadarView.setVisibility(View.VISIBLE);
            radar.start();
        } else {
            radar.stop();
            lyRadarView.setVisibility(View.GONE);
        }
    }

    private void shwoDevice() {
        // lySearch is nulled when the bindings are unbound, so a search result that arrives after
        // that changes no views.
        if (lySearch != null) {
            showRadarView(false);
            if (nvripcInfos.size() > 0) {
                // mark cameras already bound to the NVR
                for (int i = 0; i < nvripcInfos.size(); i++) {
                    NVRIPCInfo nvripcInfo = nvripcInfos.get(i);
                    for (int j = 0; j < mNVR.getNvripcInfos().size(); j++) {
                        // A MAC match marks the entry as added. Marks only go from false to true,
                        // and each search creates fresh entries, so stale marks do not carry over.
                        if (mNVR.getNvripcInfos().get(j).macAddr.equals(nvripcInfo.macAddr)) {
                            nvripcInfo.added = true;
                        }
                    }
                }
                lySearch.setVisibility(View.VISIBLE);
                lyNoCameraFound.setVisibility(View.GONE);
                adapter = new NVRSearchAdapter(this, nvripcInfos);
                lv_camerasearch.setAdapter(adapter);
                lv_camerasearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        NVRIPCInfo nvripcInfo = nvripcInfos.get(position);
                        if (nvripcInfo.added) {
                            return;
                        }
                        // Reusing the received intent carries its extras forward, such as the
                        // "channel" from NVRChannelInfoActivity; setClass only retargets it.
                        Intent i = NVRFindDeviceActivity.this.getIntent();
                        i.setClass(NVRFindDeviceActivity.this, NVRAddDeviceSelectProtocolActivity.class);
                        i.putExtra("ip", nvripcInfo.ip);
                        i.putExtra("uid", nvripcInfo.uid);
                        i.putExtra("devName", nvripcInfo.getDeviceName());
                        i.putExtra("mac", nvripcInfo.macAddr);
                        startActivity(i);
                    }
                });
            } else {
                lySearch.setVisibility(View.GONE);
                lyNoCameraFound.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_navigate_refresh:
                getIPCListInfo();
                break;
        }
    }


    public void getIPCListInfo() {
        // mNVR comes from the cache in initControl; without it no search starts and the radar is
        // never shown.
        if (mNVR == null) {
            return;
        }
        showRadarView(true);
        new FosNVRMethodImplToNVR().getIpcList(mNVR, new SdkCallback() {
            @Override
            public void onResult(Object arg) {
                if (nvripcInfos != null) {
                    // Cleared before parsing, so a refresh replaces the previous results instead
                    // of appending to them.
                    nvripcInfos.clear();
                    try {
                        JSONObject jsonObject = (JSONObject) arg;
                        // A missing or null IpcListInfo leaves the list empty, which shwoDevice
                        // shows as the no-camera panel.
                        if (!jsonObject.isNull("IpcListInfo")) {
                            JSONArray ipcListInfo = jsonObject.getJSONArray("IpcListInfo");
                            for (int i = 0; i < ipcListInfo.length(); i++) {
                                JSONObject obj = ipcListInfo.getJSONObject(i);
                                NVRIPCInfo nvripcInfo = new NVRIPCInfo();
                                // getInt and getString throw on a missing key, which ends the loop
                                // and jumps to the catch; entries added before that point are
                                // still shown.
                                nvripcInfo.channel = obj.getInt("channel");
                                nvripcInfo.ip = obj.getString("ip");
                                nvripcInfo.appVer = obj.getString("appVer");
                                nvripcInfo.sysVer = obj.getString("sysVer");
                                nvripcInfo.macAddr = obj.getString("macAddr");
                                nvripcInfo.uid = obj.getString("uid");
                                // skip entries without a known MAC address
                                if (TextUtils.isEmpty(nvripcInfo.macAddr) || "unknow".equals(nvripcInfo.macAddr)) {
                                    continue;
                                }
                                String devName = obj.getString("devName");
                                // Only names that CommonUtils.isBase64 accepts are decoded, and
                                // the bytes are read with the platform default charset; other
                                // names are used as sent.
                                if (!TextUtils.isEmpty(devName) && CommonUtils.isBase64(devName)) {
                                    devName = new String(Base64.decode(devName, Base64.DEFAULT));
                                }

                                nvripcInfo.setDeviceName(devName);
                                // Read after the MAC check, so a skipped entry's missing isOnLine
                                // key cannot end the loop.
                                nvripcInfo.isOnline = obj.getInt("isOnLine");
                                nvripcInfos.add(nvripcInfo);
                            }
                        }

                        shwoDevice();
                    } catch (Exception e) {
                        // Shows whatever was parsed before the failure and stops the radar.
                        shwoDevice();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Object arg, int errorCode) {
                if (nvripcInfos != null) {
                    // On an SDK or login failure the list is emptied, so the no-camera panel is
                    // shown.
                    nvripcInfos.clear();
                    shwoDevice();
                }
            }

            @Override
            public void onLoginError(Object arg, int errorCode) {
                if (nvripcInfos != null) {
                    nvripcInfos.clear();
                    shwoDevice();
                }
            }
        });
    }

}
