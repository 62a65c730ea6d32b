/*
 * Offers other ways to add a device, manual entry or LAN search, and sends each one to a different
 * screen depending on the from extra of the launching intent. initControl reads from once and
 * adjusts the title and labels, hiding manual entry when the caller is BaseStationCaptureActivity.
 * onClick uses the same value to pick the target screen. The NVR flows run for a result, and an OK
 * result from them closes this screen with RESULT_OK as well.
 */
package com.zendevo.zendevo.module.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

public class AddCameraOtherWay extends BaseActivity_Add implements View.OnClickListener {
    @BindView(R.id.ll_add_camera_manul)
    LinearLayout mLlAddCameraManul;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.tv_udi_detail)
    TextView tv_udi_detail;
    @BindView(R.id.tv_udi_tittle)
    TextView tv_udi_tittle;
    @BindView(R.id.tv_lan_detail)
    TextView tv_lan_detail;
    @BindView(R.id.tv_lan_title)
    TextView tv_lan_title;

    /**
     * Caller marker from the from extra. When it is null, onClick takes the default camera
     * screens.
     */
    private String mFrom;
    /**
     * Request code for the NVR flows. The manual-entry branch passes the same number as a literal,
     * so both routes reach the finish in onActivityResult.
     */
    private final int ADD_OTHER_WAY_FROM = 100003;

    @Override
    public void create() {
        setContentView(R.layout.add_camera_other_way);
        initControl();
        ActivityStack.addDeviceActivities.add(this);
    }

    private void initControl() {
        ButterKnife.bind(this);
        navigate_title.setText(R.string.add_camera_other_way);
        btn_navigate_right.setVisibility(View.GONE);
        //区分是从哪个页面过来的
        Intent intent = getIntent();
        mFrom = intent.getStringExtra("from");

        if (mFrom != null) {
            // Only this caller loses the manual-entry row. DeviceCaptureActivity callers keep the
            // layout's default texts.
            if ("BaseStationCaptureActivity".equals(mFrom)) { // 从扫码界面过来
                navigate_title.setText(R.string.add_camera_other_way);
                mLlAddCameraManul.setVisibility(View.GONE);
            } else if ("DeviceCaptureActivity".equals(mFrom)) { //从扫码界面过来

            } else if ("capture_nvr_uid".equals(mFrom)) { //从添加NVR页面过来
                // NVR callers see list-search wording and UID text for NVRs.
                navigate_title.setText(R.string.add_camera_other_way);
                tv_lan_title.setText(R.string.add_search_camera_list);
                tv_udi_detail.setText(R.string.add_nvr_other_way_udi_detail);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for ADD_OTHER_WAY_FROM gets through. A cancel, or any other request
        // code, leaves this screen open.
        if (resultCode == RESULT_OK) {
            if (requestCode == ADD_OTHER_WAY_FROM) {
                AddCameraOtherWay.this.setResult(Activity.RESULT_OK);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void destroy() {
        // Undoes the registration made in create.
        ActivityStack.addDeviceActivities.remove(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                // Finishes without setting a result, so the caller gets RESULT_CANCELED.
                finish();
                break;
            case R.id.ll_add_camera_manul:// 手动输入
                if (mFrom != null) {
                    if ("capture_nvr_uid".equals(mFrom)) {//扫码添加NVR
                        // For NVR scans, the manual screen is told it is adding an NVR and runs
                        // for a result.
                        final Intent intent = new Intent(this, AddCameraManual.class);
                        intent.putExtra("device_type", EDeviceType.NVR.getValue());
                        startActivityForResult(intent, 100003);
                    } else {
                        ActivityNavigator.startActivity(this, AddCameraManual.class, false);
                    }
                } else {
                    ActivityNavigator.startActivity(this, AddCameraManual.class, false);
                }
                break;
            case R.id.ll_add_camera_wlan:// 局域网搜索
                //区分是站还是小安
                if (mFrom != null) {
                    if ("BaseStationCaptureActivity".equals(mFrom)) { //从扫码界面过来
                        ActivityNavigator.startActivity(this, AddStationWlanSearch.class, false);
                    } else if ("DeviceCaptureActivity".equals(mFrom)) { //从扫码界面过来
                        // Passes this screen's name as from to the device WLAN search.
                        Map<String, Object> map = new HashMap<>();
                        map.put("from", "AddCameraOtherWay");
                        ActivityNavigator.startActivity(this, AddDeviceWlanSearchActivity.class, false, map, false);
                    } else if ("capture_nvr_uid".equals(mFrom)) { //从添加NVR页面过来
                        // The NVR LAN search runs for a result, so a successful add can close this
                        // screen as well.
                        final Intent intent = new Intent(this, AddNVRWlanSearch.class);
                        startActivityForResult(intent, ADD_OTHER_WAY_FROM);
                    } else {
                        // Unknown from values fall back to the camera WLAN search, the same as no
                        // value.
                        ActivityNavigator.startActivity(this, AddCameraWlanSearch.class, false);
                    }
                } else {
                    ActivityNavigator.startActivity(this, AddCameraWlanSearch.class, false);
                }
                break;
        }
    }
}
