/*
 * Shows the arming-time schedules of the gateway taken from the application cache, and opens the
 * add screen to create or edit a schedule. Each onResume sends a query tagged with
 * QUERY_GW_DEFENSE_SETTING. The JSON array that comes back is parsed into GwArmingTimeInfo objects
 * and shown in the list, or the empty view is shown if the array is empty or the request fails.
 * performUpdate sends a changed flag for one schedule. performEdit reopens the add screen with
 * that schedule attached. destroy cancels requests by their tags, so the string passed to enqueue
 * must match the one passed to cancelRequest.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.GwArmingTimeInfo;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.QueryDefenseSettingRequest;
import request.UpdateDefenseFlagRequest;

import adapter.ArmingTimeAdapter;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class GatewayDefenseSettingActivity extends BaseActivity
  implements View.OnClickListener
{
  /**
   * These are tags passed to RequestManager: the update request is enqueued under the first one,
   * and destroy cancels requests under both.
   */
  public static final String UPDATE_DEFENSE_FLAG = "UpdateDefenseFlag";
  public static final String DELETE_DEFENSE_SETTING = "DeleteDefenseSetting";

  @BindView(R.id.navigate_title)
  TextView mNavigateTitle;

  /**
   * The tag for the schedule query, used both when it is enqueued and when destroy cancels it.
   */
  private String QUERY_GW_DEFENSE_SETTING = "queryGwDefenseSetting";
  private Gateway mGateway;

  @BindView(R.id.ll_arming_time_empty)
  LinearLayout ll_arming_time_empty;

  @BindView(R.id.ll_arming_time_list)
  LinearLayout ll_arming_time_list;

  @BindView(R.id.ly_comment_right)
  RelativeLayout ly_comment_right;

  @BindView(R.id.lv_gw_arming_time)
  ListView lv_gw_arming_time;
  private ArmingTimeAdapter mArmingTimeAdapter;

  private void initControl()
  {
    ButterKnife.bind(this);

    // querySettings calls getIvid on this gateway, so a gateway must be in the cache before this
    // screen resumes.
    this.mGateway = ((Gateway)ZendevoApplication.getInstance().getCache("extra_gateway_entity", false));

    this.mNavigateTitle.setText(R.string.gateway_arming_time);
    // The right header button serves as an add entry.
    this.ly_comment_right.setVisibility(View.VISIBLE);
    // The first child of the header's right layout gets the add icon, light when themeStyle is 0
    // and dark otherwise.
    this.ly_comment_right.getChildAt(0).setBackgroundResource((ActivityStack.themeConfig.themeStyle == 0) ?
      R.drawable.a_sel_mycameras_btn_addcam_light : R.drawable.a_sel_mycameras_btn_addcam_dark);
  }

  public void create()
  {
    setContentView(R.layout.activity_gateway_defense_setting);
    initControl();
  }

  /**
   * Cancelling by tag stops callbacks for the query, update or delete requests from reaching this
   * activity after it is destroyed.
   */
  public void destroy()
  {
    RequestManager.getInstance().cancelRequest(this.QUERY_GW_DEFENSE_SETTING);
    RequestManager.getInstance().cancelRequest("UpdateDefenseFlag");
    RequestManager.getInstance().cancelRequest("DeleteDefenseSetting");
  }

  @OnClick({R.id.btn_navigate_left, R.id.ly_comment_right, R.id.bt_arming_time_add})
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.btn_navigate_left:
       {
        finish();

        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
      }
      break;
    // Both add controls open the add screen without the extra_arming_time_info extra that
    // performEdit sets.
    case R.id.bt_arming_time_add:
    case R.id.ly_comment_right:
      Intent intent = new Intent(this, GatewayDefenseAddActivity.class);
      // The add screen is handed the gateway through the shared cache, not through the intent, so
      // the cache is written just before starting it.
      ZendevoApplication.getInstance().putCache("extra_gateway_entity", this.mGateway);
      startActivity(intent);
    }
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  /**
   * Re-querying on every resume means that a schedule saved on the add screen appears when the
   * user comes back.
   */
  protected void onResume()
  {
    super.onResume();
    querySettings();
  }

  private void querySettings() {
    showProgress();
    QueryDefenseSettingRequest request = new QueryDefenseSettingRequest(this.mGateway.getIvid());
    ResponseListener listener = new ResponseListener()
    {
      public void onResponseSucceed(ResponseInfo responseInfo, Object response) {
        GatewayDefenseSettingActivity.this.hideProgress("");
        // A successful response is expected to be a JSONArray. Missing or null fields become null
        // strings and 0 integers.
        JSONArray array = (JSONArray)response;
        int len = array.length();
        // Rows are collected into a local list and shown only after all of them parse, so one bad
        // row shows the empty view instead of a partial list.
        if (len > 0)
          try {
            ArrayList armingTimes = new ArrayList();
            for (int i = 0; i < len; ++i) {
              JSONObject object = array.getJSONObject(i);
              String dupTime = object.isNull("dupTime") ? null : object.getString("dupTime");
              String runTime = object.isNull("runTime") ? null : object.getString("runTime");
              int flag = object.isNull("flag") ? 0 : object.getInt("flag");
              int gwModel = object.isNull("gwModel") ? 0 : object.getInt("gwModel");
              int id = object.isNull("id") ? 0 : object.getInt("id");
              GwArmingTimeInfo armInfo = new GwArmingTimeInfo(dupTime, runTime, flag, gwModel, id);
              armingTimes.add(armInfo);
            }
            GatewayDefenseSettingActivity.this.showSettingList(armingTimes);
          }
          catch (JSONException e) {
            e.printStackTrace();
            GatewayDefenseSettingActivity.this.showEmptyUI();
          } else
          GatewayDefenseSettingActivity.this.showEmptyUI();
      }

      // A failed query also shows the empty view, which hides whatever list was shown before.
      public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String msg)
      {
        GatewayDefenseSettingActivity.this.hideProgress("");
        GatewayDefenseSettingActivity.this.showEmptyUI();
      }
    };
    RequestManager.getInstance().enqueue(RequestManager.createRequest(listener, request).build(), this.QUERY_GW_DEFENSE_SETTING);
  }

  /**
   * The adapter is created on the first load only; later loads replace its data, so the list view
   * keeps the same adapter.
   */
  private void showSettingList(ArrayList<GwArmingTimeInfo> armingTimes) {
    this.ll_arming_time_empty.setVisibility(View.GONE);
    this.ll_arming_time_list.setVisibility(View.VISIBLE);
    if(this.mArmingTimeAdapter == null){
      this.mArmingTimeAdapter = new ArmingTimeAdapter(this, armingTimes);
      this.lv_gw_arming_time.setAdapter(this.mArmingTimeAdapter);
    }else{
      this.mArmingTimeAdapter.setData(armingTimes);
    }
  }

  public void showEmptyUI() {
    this.ll_arming_time_empty.setVisibility(View.VISIBLE);
    this.ll_arming_time_list.setVisibility(View.GONE);
  }

  /**
   * Sends the new flag for the schedule with info's id. Either outcome only hides the progress
   * indicator: the list is not reloaded and no error is shown.
   */
  public void performUpdate(GwArmingTimeInfo info, int flag) {
    showProgress();
    UpdateDefenseFlagRequest request = new UpdateDefenseFlagRequest(info.getId(), flag);
    ResponseListener listener = new ResponseListener() {
      public void onResponseSucceed(ResponseInfo responseInfo, Object response) {
        GatewayDefenseSettingActivity.this.hideProgress("");
      }

      public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String msg)
      {
        GatewayDefenseSettingActivity.this.hideProgress("");
      }
    };
    RequestManager.getInstance().enqueue(RequestManager.createRequest(listener, request).build(), "UpdateDefenseFlag");
  }

  /**
   * Passing info as an extra requires GwArmingTimeInfo to be Serializable or Parcelable. The
   * gateway goes through the cache as in onClick.
   */
  public void performEdit(GwArmingTimeInfo info) {
    Intent intent = new Intent(this, GatewayDefenseAddActivity.class);
    intent.putExtra("extra_arming_time_info", info);
    ZendevoApplication.getInstance().putCache("extra_gateway_entity", this.mGateway);
    startActivity(intent);
  }
}
