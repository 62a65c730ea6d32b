/*
 * Introduces the free cloud service for one camera and offers an upgrade. create() finds the
 * camera among ActivityStack.activeDevices by the MAC passed under Constant.CAM_KEY. It fills the
 * description from the camera's using cloud service, or, failing that, from its current cloud
 * service. The upgrade button hands the camera to CloudServiceProductH5Activity through the
 * application cache rather than through intent extras.
 */
package com.zendevo.zendevo.module.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.UsingCloudService;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.HashMap;

public class FreeCloudServiceIntroduceActivity extends BaseActivity {
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.btn_free_upgrade)
    Button btn_free_upgrade;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tv_free_cloud_service)
    TextView tv_free_cloud_service;
    /**
     * Stays null when no active device matches the key. Then the description text is left
     * untouched and the upgrade button does nothing.
     */
    private Camera currCam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void create() {
        setContentView(R.layout.free_cloud_service_introduce);
        ButterKnife.bind(this);
        // The contains check avoids registering the activity twice; destroy() removes it.
        if (!ActivityStack.activities.contains(this)) {
            ActivityStack.activities.add(this);
        }

        initControl();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            String camKey = b.getString(Constant.CAM_KEY);
            for (Camera cam : ActivityStack.activeDevices) {
                // cam.getMacAddr() is the receiver of equals, so a null camKey simply matches
                // nothing.
                if (cam.getMacAddr().equals(camKey)) {
                    currCam = cam;
                    break;
                }
            }
            if (currCam != null) {
                UsingCloudService usingCloudService = currCam.getUsingCloudService();
                if (usingCloudService != null) {
                    if (ZendevoApplication.getInstance() != null) {
                        // The language code decides whether the product description appears. For
                        // "zh" the format argument is empty, while for "en" it is
                        // getProductDesc().
                        String lang = ZendevoApplication.getInstance().getResources().getConfiguration().locale.getLanguage();
                        String freeCloudServiceStr;
                        if (lang.endsWith("zh")) {
                            freeCloudServiceStr = getString(R.string.free_cloud_service_introduce, "");
                        } else {
                            freeCloudServiceStr = getString(R.string.free_cloud_service_introduce, usingCloudService.getProductDesc());
                        }
                        tv_free_cloud_service.setText(freeCloudServiceStr);
                        tv_free_cloud_service.setVisibility(View.VISIBLE);
                    }

                } else if (currCam.getCurrentCloudService() != null) {
                    // Without a using cloud service, the current service's name fills the same
                    // text, with no language check.
                    String freeCloudServiceStr = getString(R.string.free_cloud_service_introduce, currCam.getCurrentCloudService().getServiceName());
                    tv_free_cloud_service.setText(freeCloudServiceStr);
                    tv_free_cloud_service.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_free_upgrade:
                if (currCam != null) {
                    // The camera goes into the application cache under CACHE_KEY_CAMERA before the
                    // H5 page starts. The empty map adds no extras, so the camera is passed only
                    // through this cache entry.
                    ZendevoApplication.getInstance().putCache(Constant.CACHE_KEY_CAMERA, currCam);
                    ActivityNavigator.startActivity(FreeCloudServiceIntroduceActivity.this, CloudServiceProductH5Activity.class, false, new HashMap<>());
                }
                break;
            // btn_navigate_left has no field in this activity, but the binding class routes its
            // clicks to this method.
            case R.id.btn_navigate_left:
                finish();
                break;
        }
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    /**
     * Runs after ButterKnife.bind in create() because it needs the bound views. It sets the title
     * and hides the right navigation button, which this screen does not use.
     */
    private void initControl() {
        navigate_title.setText(R.string.cloud_service_detail_title);
        btn_navigate_right.setVisibility(View.GONE);

    }
}
