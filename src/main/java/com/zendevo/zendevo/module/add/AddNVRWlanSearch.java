/*
 * Searches the local network for NVRs through the SDK's listDevices, shows the matches in a list
 * and hands the tapped one to the next adding step. Each accepted search result replaces the
 * contents of searchNodeList, which the adapter also displays, so taps are resolved by position
 * against the latest result. A tapped entry is stored in the application cache under
 * "add_nvr_type_method_info" before AddNVRControl starts, and the account-change screen reads the
 * same key. The refresh button repeats the search. A RESULT_OK for the request code
 * WLAN_SEARCH_FROM closes this screen with RESULT_OK as well.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.entity.DiscoveryNodeList;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.add.adapter.CameraSearchAdapter;
import com.fossdk.sdk.nvr.NVR_Node;
import com.ivyiot.IvySmart.R;

import log.Logger2;
import util.ActivityNavigator;

import java.util.ArrayList;

public class AddNVRWlanSearch extends BaseActivity_Add {

  private String TAG = "AddNVRWlanSearch";
  @BindView(R.id.lv_camerasearch)
  ListView lv_camerasearch;
  @BindView(R.id.navigate_title)
  TextView navigate_title;
  @BindView(R.id.btn_navigate_right)
  View btn_navigate_right;
  @BindView(R.id.btn_navigate_refresh)
  View btn_navigate_refresh;
  @BindView(R.id.tv_search_title)
  TextView mTvSearchTitle;
  private CameraSearchAdapter mSearchAdapter;
  /**
   * Owned by this activity and handed to the adapter. Each accepted search result clears and
   * refills it in place rather than replacing it.
   */
  private ArrayList<NVR> searchNodeList = new ArrayList<>(10);
  private final int WLAN_SEARCH_FROM = 100004;
  private CameraSdkApi mFosNVRMethod;

  private void initControl() {
    navigate_title.setText(R.string.add_search_camera_list);
    btn_navigate_right.setVisibility(View.GONE);
    btn_navigate_refresh.setVisibility(View.VISIBLE);
    // position indexes searchNodeList directly, so the list and the adapter must stay in the same
    // order.
    lv_camerasearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NVR _Node = searchNodeList.get(position);
        Logger2.debug("AssNVRWlanSearch","nvr_node.mac="+_Node.getMacAddr()+",nvr_node.uid="+_Node.getUid()+",nvr_node.name="+_Node.getDeviceName()+",nvr_node.ip="+_Node.getIp()+",nvr_node.port="+_Node.getIpPort()+",nvr_node.dns="+_Node.getDdns());
        ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
        // The chosen node replaces whatever an earlier step left under this key.
        ZendevoApplication.getInstance().putCache("add_nvr_type_method_info",_Node);
        ActivityNavigator.startActivity(AddNVRWlanSearch.this, AddNVRControl.class, false);
      }
    });
    // A first search starts as soon as the screen is set up, without waiting for refresh.
    searchStationInWLAN();
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void create() {
    setContentView(R.layout.add_camera_wlan_search);
    ButterKnife.bind(this);
    mFosNVRMethod = new FosNVRMethodImplToNVR();
    initControl();
    ActivityStack.addDeviceActivities.add(this);
  }

  @Override
  public void destroy() {
    ActivityStack.addDeviceActivities.remove(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a RESULT_OK for WLAN_SEARCH_FROM finishes here; other codes and cancelled results just
    // go on to the superclass.
    if (resultCode == RESULT_OK) {
      if (requestCode == WLAN_SEARCH_FROM) {
        setResult(RESULT_OK);
        finish();
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @OnClick
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_navigate_left:
        finish();
        break;
      case R.id.btn_navigate_refresh:
        searchStationInWLAN();
        break;
      default:
        break;
    }
  }

  /**
   * Discovery results come back through the callback, so nothing is shown until onResult runs.
   * Failures are only logged and leave the current list as it was.
   */
  private void searchStationInWLAN() {
    mFosNVRMethod.listDevices(new SdkCallback() {
      @Override
      public void onResult(Object o) {
        DiscoveryNodeList nodeList = (DiscoveryNodeList) o;
        // Reading up to nodeCount entries stays inside the array because the count is checked
        // against the array length first. A reply that fails any of these checks is dropped, and
        // the old list stays.
        if (nodeList != null && nodeList.nodeList != null && nodeList.nodeCount <= nodeList.nodeList.length) {
          searchNodeList.clear();
          for (int i = 0; i < nodeList.nodeCount; i++) {
            if (nodeList.nodeList[i] != null) {
              Logger2.info(TAG, "nodeList.nodeList[i].type=" + nodeList.nodeList[i].type);
              // An entry is kept only when its uid is exactly 24 characters and the two characters
              // at indexes 20 and 21, upper-cased, read "42". A shorter uid is skipped by the
              // length test before substring could run out of range.
              if (!TextUtils.isEmpty(nodeList.nodeList[i].uid) && nodeList.nodeList[i].uid.length() == 24 && "42".equals(nodeList.nodeList[i].uid.toUpperCase().substring(20, 22))) {
                NVR _nvrNode = new NVR();
                Logger2.info(TAG, "nodeList.nodeList[i].mac=" + nodeList.nodeList[i].mac);
                _nvrNode.setMacAddr(nodeList.nodeList[i].mac);
                Logger2.info(TAG, "nodeList.nodeList[i].ip=" + nodeList.nodeList[i].ip);
                _nvrNode.setIp(nodeList.nodeList[i].ip);
                Logger2.info(TAG, "nodeList.nodeList[i].port=" + nodeList.nodeList[i].port);
                _nvrNode.setIpPort(nodeList.nodeList[i].port);
                Logger2.info(TAG, "nodeList.nodeList[i].name=" + nodeList.nodeList[i].name);
                _nvrNode.setDeviceName(nodeList.nodeList[i].name);
                Logger2.info(TAG, "nodeList.nodeList[i].type=" + nodeList.nodeList[i].type);
                _nvrNode.setDeviceType(nodeList.nodeList[i].type);
                Logger2.info(TAG, "nodeList.nodeList[i].uid=" + nodeList.nodeList[i].uid);
                _nvrNode.setUid(nodeList.nodeList[i].uid);
                // Every listed device is marked with add type 8 before it is added.
                _nvrNode.setAddNvrType(8);
                searchNodeList.add(_nvrNode);
              }

            }
          }
          if (mSearchAdapter != null) {
            mSearchAdapter.updateData(searchNodeList);
          } else {
            // The first adapter is created once the raw discovery count is non-zero, even if no
            // entry passed the uid filter. Later searches always go through updateData, including
            // empty ones.
            if (nodeList.nodeCount != 0) {
              mSearchAdapter = new CameraSearchAdapter(AddNVRWlanSearch.this, searchNodeList);
              lv_camerasearch.setAdapter(mSearchAdapter);
            }
          }
        }
      }

      @Override
      public void onError(Object o, int i) {
        Logger2.error("NVEWlanSearch", "onDiscoveryFail");
      }

      @Override
      public void onLoginError(Object o, int i) {
        Logger2.error("NVEWlanSearch", "onDiscoveryFail");
      }
    });

  }

  /**
   * Packs the entries whose type is 1001 into the front of the array and returns how many there
   * are; every other slot, nulls included, ends up null at the back. A rejected entry is
   * overwritten by the current last one, and i steps back so the moved entry is checked too. For
   * [X, A, B] where only A and B have type 1001, X is replaced by B, which leaves [B, A, null] and
   * returns 2, so the kept entries can change order.
   */
  public static int filterNVR(NVR_Node[] temp) {
    int end = temp.length;
    int num = 0;
    for (int i = 0; i < end; i++) {
      if (temp[i] == null || !(temp[i].type == 1001)) {

        temp[i] = temp[end - 1];
        temp[end - 1] = null;
        end--;
        i--;

      } else {
        num++;
      }
    }
    return num;
  }
}
