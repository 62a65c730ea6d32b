/*
 * Shows per-camera switch settings for one of two smart modes, chosen by the SmartType extra.
 * SmartType 0 uses the go-home texts and switch lists, and any other value uses the leave-home
 * ones. Each onResume sends a query request. Whether that request succeeds or fails, the sorted
 * camera list is then reloaded into the list adapter. Pressing save turns each camera's switch
 * names and values for the current mode into one JSON object, sends the array in an update
 * request, and closes the screen on success. SmartType, real_camera and the adapter are the state
 * shared between these steps.
 */
package com.zendevo.zendevo.module.smartmodel;

import android.os.BaseBundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SmartSetting;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;
import app.util.ConvertUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import request.SmartSettingQueryRequest;
import request.SmartSettingUpdateRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import adapters.SmartModelDeviceAdapter;

public class DevicesSmartModelSetingActivity extends BaseActivity {



    @BindView(R.id.navigate_title)
    TextView navigateTitle;


    @BindView(R.id.smart_model_seting_tip)
    TextView smart_model_seting_tip;

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;

    @BindView(R.id.tv_navigate_save)
    TextView tv_navigate_save;


    /**
     * Read once in initControl. It stays 0 when there are no extras, and getInt also returns 0
     * when the key is absent.
     */
    int SmartType = 0;
    SmartModelDeviceAdapter adapter;

    /**
     * List shared by the adapter and the save request. loadSmartSwitchStatus replaces it on every
     * resume.
     */
    List<Camera> real_camera = new ArrayList<>();


    @Override
    public void create() {
        setContentView(R.layout.activity_devices_smart_model_seting);
        ButterKnife.bind(this);//绑定xml
        initControl();
    }

    /**
     * Each camera becomes one object keyed by switch name and holds no camera identity, so only
     * its position in the array, which follows real_camera's order, links it to a camera. A
     * repeated switch name keeps the last value added.
     */
    private void SmartSettingAddOrUpdate() {

        try {
            JsonArray cameras = new JsonArray();
            for (Camera camera : real_camera) {
                JsonObject camera_jo = new JsonObject();
                List<SmartSetting> smartSettings = null;
                if(SmartType == 0) {
                    smartSettings =  camera.getSupportGoHomeSwitches();
                } else {
                    smartSettings =   camera.getSupportLeaveHomeSwitches();
                }
                for(SmartSetting smartSetting : smartSettings) {
                    camera_jo.addProperty(smartSetting.getSwitch_name(), smartSetting.getSwitch_value());
                }

                cameras.add(camera_jo);
            }
            // Gson turns the array into JSON text, which goes to the update request together with
            // SmartType.
            String config = new Gson().toJson(cameras);
            // Progress appears only once the payload is built, and it is hidden on both outcomes.
            // On failure the screen stays open, so save can be pressed again.
            showProgress();
            SmartSettingUpdateRequest request = new SmartSettingUpdateRequest(config, SmartType);

            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object info) {
                    hideProgress("");

                    finish();
                }

                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int responseCode, String responseString) {
                    hideProgress("");
                }
            }, request).build());

        } catch (Exception e){}
    }
    /**
     * Neither outcome reads the response. Both call loadSmartSwitchStatus, which takes its data
     * from CommonUtils.getCameraList.
     */
    private void SmartSettingQuery() {
        showProgress();
        SmartSettingQueryRequest request = new SmartSettingQueryRequest(SmartType);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object info) {
                hideProgress("");
                loadSmartSwitchStatus();
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int responseCode, String responseString) {
                hideProgress("");
                loadSmartSwitchStatus();
            }
        }, request).build());
    }
    /**
     * Gives the title margins of 20 dp on the left and 50 dp on the right, converted to pixels. It
     * then picks the title and tip strings from SmartType.
     */
    private void initControl() {
        ly_navigate_save.setVisibility(View.VISIBLE);
        BaseBundle extras = getIntent().getExtras();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int)ConvertUtils.dpToPx(20,this);
        layoutParams.rightMargin = (int)ConvertUtils.dpToPx(50,this);
        navigateTitle.setLayoutParams(layoutParams);
        if(extras != null) {
            SmartType = extras.getInt("SmartType");
        }

        if(SmartType == 0) {
            navigateTitle.setText(R.string.s_go_home);

            smart_model_seting_tip.setText(R.string.smart_model_seting_go_home_tip);
        } else {
            navigateTitle.setText(R.string.s_leave_home);

            smart_model_seting_tip.setText(R.string.smart_model_seting_leave_home_tip);
        }



    }

    /**
     * Sorting uses Camera's own natural ordering. The adapter is built once with SmartType; later
     * calls hand the new list to updateData and reuse the existing adapter.
     */
    private void loadSmartSwitchStatus() {
        real_camera = CommonUtils.getCameraList();

        Collections.sort(real_camera);

        if(adapter != null) {
            adapter.updateData(real_camera);
        } else {
            adapter = new SmartModelDeviceAdapter(this, real_camera, listview, SmartType);
            listview.setAdapter(adapter);

        }

    }


    /**
     * Back closes without saving, and the save area sends the update request.
     */
    @OnClick({R.id.btn_navigate_left,R.id.ly_navigate_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_navigate_save:
                SmartSettingAddOrUpdate();
                break;
        }
    }
    @Override
    public void destroy() {

    }

    /**
     * Queries on every resume, so the list is rebuilt whenever the screen comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SmartSettingQuery();
    }
}
