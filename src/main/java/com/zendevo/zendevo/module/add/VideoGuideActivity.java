/*
 * Shows the list of device types a user can add and turns each tap into a navigation call.
 * onViewClicked puts the chosen EAddCameraType ordinal under the key "add_camera_type" in a fresh
 * map and hands it to ActivityNavigator along with the target screen, while the back button only
 * finishes. create() adds the activity to the shared ActivityStack.activities list and destroy()
 * removes it, so the two must stay paired.
 */
package com.zendevo.zendevo.module.add;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import util.ActivityNavigator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.ivyiot.IvySmart.R;

import java.util.HashMap;
import java.util.Map;

public class VideoGuideActivity extends BaseActivity_Add {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    /**
     * Only runs after ButterKnife.bind in create(), because navigateTitle stays null until the
     * binding fills it.
     */
    private void initControl(){
        navigateTitle.setText(getString(R.string.vdeo_guide));
    }

    @Override
    public void destroy() {
        // Mirrors the add in create(). Without it, ActivityStack.activities keeps a reference to
        // this finished activity.
        ActivityStack.activities.remove(this);
    }

    @Override
    public void create(){
        setContentView(R.layout.activity_video_guide);
        // Must come after setContentView, since binding looks the views up in the inflated layout;
        // it also attaches the click handler below.
        ButterKnife.bind(this);
        initControl();
        ActivityStack.activities.add(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.rl_add_ipc_v5_item, R.id.rl_add_ipc_item, R.id.rl_add_bpi_item, R.id.rl_add_doorbell_item, R.id.rl_add_floodlight_item,R.id.rl_add_spotlight_item})
    public void onViewClicked(View view) {
        // A new map is built on every click, so no key carries over from one tap to the next; the
        // back button leaves it unused.
        Map<String, Object> bundle = new HashMap<>();
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.rl_add_ipc_v5_item:
                // The ordinal is stored rather than the constant, so reordering the EAddCameraType
                // constants changes the number each entry sends.
                bundle.put("add_camera_type", EAddCameraType.TYPE_IPC_V5.ordinal());
                ActivityNavigator.startActivity(this,AddDeviceVideoActivity.class,false,bundle);
                break;
            case R.id.rl_add_ipc_item:
                bundle.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
                ActivityNavigator.startActivity(this,AddDeviceVideoActivity.class,false,bundle);
                break;
            case R.id.rl_add_bpi_item:
                bundle.put("add_camera_type", EAddCameraType.TYPE_BPI.ordinal());
                ActivityNavigator.startActivity(this,AddDeviceVideoActivity.class,false,bundle);
                break;
            case R.id.rl_add_doorbell_item:
                bundle.put("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
                if (!TextUtils.isEmpty("7936")){
                    ActivityNavigator.startActivity(this,AddDeviceVideoActivity.class,false,bundle);
                }else {
                    ActivityNavigator.startActivity(this,DoorbellVideosActivity.class,false,bundle);
                }
                break;
            case R.id.rl_add_floodlight_item:
                bundle.put("add_camera_type", EAddCameraType.TYPE_FLOODLIGHT.ordinal());
                // Floodlight opens FloodlightVideosActivity instead of AddDeviceVideoActivity,
                // with the same type key in the map.
                ActivityNavigator.startActivity(this,FloodlightVideosActivity.class,false,bundle);
                break;
            case R.id.rl_add_spotlight_item:
                bundle.put("add_camera_type", EAddCameraType.TYPE_SPOTLIGHT.ordinal());
                ActivityNavigator.startActivity(this,AddDeviceVideoActivity.class,false,bundle);
                break;
        }
    }
}
