/*
 * Shows the current camera's RF sensors in a list and deletes one on request. initControl reads
 * the cached camera, attaches this activity to an RfSensorPresenter and gives the SensorAdapter
 * the handler. The presenter reports the list through getSensorDevList, which fills the adapter. A
 * message with what 1874 on that handler sends a delRfSensorDev command for the carried sensor's
 * id.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SensorModel;
import com.zendevo.zendevo.entity.SensorsModel;
import com.ivyiot.IvySmart.R;

import adapter.SensorAdapter;

import presenter2.RfSensorPresenter;

import views.SensorsView;

public class SensorsActivity extends BaseActivity implements SensorsView, View.OnClickListener {

    @BindView(R.id.ly_navigate_rightshare)
    RelativeLayout ly_navigate_rightshare;
    @BindView(R.id.sensor_list)
    ListView mListView;
    RfSensorPresenter sensorsPresenter;
    Camera mCamera;
    SensorAdapter sensorAdapter;
    /**
     * For what 1874, obj must be a SensorModel; any other what value is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1874:
                    SensorModel sensorsModel = (SensorModel) msg.obj;
                    // 删除
                    sensorsPresenter.checkRfSensorList(mCamera, "cmd=delRfSensorDev&sensorId=" + sensorsModel.getSensorId());
                    break;
            }
        }

    };

    private void initControl() {
        // The right navigation layout is made visible; its clicks reach onClick, but only
        // btn_navigate_left acts.
        ly_navigate_rightshare.setVisibility(View.VISIBLE);
        mCamera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        sensorsPresenter = new RfSensorPresenter();
        sensorsPresenter.setView(this);
        // The adapter receives the handler, through which delete messages can reach handleMessage.
        sensorAdapter = new SensorAdapter(this, handler);
        mListView.setAdapter(sensorAdapter);
        // With no cached camera, no list request is sent and the list stays empty.
        if (mCamera != null) {
            sensorsPresenter.requestSensorDevList(mCamera, "cmd=getRfSensorDevList");
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_sensors);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void getSensorDevList(SensorsModel sensorsModel) {
        // Presenter callback: the list of sensors replaces what the adapter shows.
        sensorAdapter.setSensorList(sensorsModel.sensorModelList);
    }

    @OnClick({R.id.ly_navigate_rightshare, R.id.btn_navigate_left})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_navigate_left) {
            finish();
        }
    }

    @Override
    public void destroy() {
        // Calls detachView to undo the setView done in initControl.
        sensorsPresenter.detachView();
    }
}
