/*
 * Shows the names of a camera's PTZ preset points and returns the one the user taps to the calling
 * activity. create binds the views and reads an IOTDeviceFuncDetail from the intent extras. It
 * finds the camera by that detail's uid and requests the point list asynchronously, and the
 * success callback fills the list from the returned names. A tap puts the chosen name into the
 * result intent under "iot_preset_name" with result code 2 and finishes. The isRun flag is set
 * true in initControl and false in destroy, so callbacks that arrive after teardown do nothing.
 */
package com.zendevo.zendevo.module.iot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.IOTDeviceFuncDetail;
import com.zendevo.zendevo.entity.IOTDeviceFunction;
import com.fossdk.sdk.ipc.ResetPointList;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import adapter.PresetNameAdapter;

import java.util.List;

/**
 * 预置点命名页面
 **/
public class IOTPresetNameChoseActivity extends BaseFragmentActivity {

        /**
         * Read by all three SDK callbacks. They may arrive after destroy, and they must not touch
         * the views or hide the progress indicator then.
         */
        private boolean isRun;

        private static final int REQUEST_CODE = 1;

        private static final int RESULT_CODE = 2;

        private List<IOTDeviceFunction> iotDeviceFunctions;

        private IOTDeviceFuncDetail deviceFuncDetail;

        /**
         * Set only in onSuccess. The item click listener indexes this array by row position, which
         * stays in bounds because the adapter's rows are built from this same array.
         */
        private String [] mPointNames;

        @BindView(R.id.navigate_title)
        TextView navigateTitle;

        @BindView(R.id.lv_preset_name_list)
        ListView lvPresetNameList;

        @Override
        public void create() {
                ActivityNavigator.configureActivity(this,true,false);
                setContentView(R.layout.activity_iot_preset_name_chose);
                initControl();
        }

        @Override
        public void destroy() {
                isRun = false;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
        }

        private void initControl() {
                isRun = true;
                // Must run before navigateTitle and lvPresetNameList are used below, or those
                // fields are still null.
                ButterKnife.bind(this);

                navigateTitle.setText(R.string.iot_func_preset_name_chose_tittle);

                Bundle bundle = getIntent().getExtras();
                if (null != bundle) {
                        // With no extras, or no value under this key, deviceFuncDetail stays null.
                        // No request is then made and the list stays empty.
                        deviceFuncDetail = (IOTDeviceFuncDetail)bundle.getSerializable("iot_device_func_detail");
                }

                if (null != deviceFuncDetail) {
                        iotDeviceFunctions = deviceFuncDetail.getIotDeviceFunctions();

                        // If no camera matches the uid, no request is sent and the progress
                        // indicator is never shown.
                        Camera camera = CommonUtils.getCameraByUid(deviceFuncDetail.getUid());
                        if (null != camera) {
                                // 请求预置点名称
                                showProgress();
                                new FosSDKMethodImpl().getPtzPointList(camera.getHandlerNO(), new CameraCallback() {
                                        @Override
                                        public void onFailure() {
                                                if (!isRun) {
                                                        return;
                                                }

                                                // Each of the three outcomes hides the progress
                                                // indicator shown before the request, so it cannot
                                                // stay on screen after a failure.
                                                hideProgress("");
                                        }

                                        @Override
                                        public void onSuccess(Object result) {
                                                if (!isRun) {
                                                        return;
                                                }

                                                hideProgress("");
                                                ResetPointList pointList = (ResetPointList) result;
                                                // When the returned array is null or empty, no
                                                // adapter is set. The list then has no rows to
                                                // click.
                                                mPointNames = pointList.pointName;

                                                if (null != mPointNames && mPointNames.length > 0) {
                                                        PresetNameAdapter presetNameAdapter = new PresetNameAdapter(IOTPresetNameChoseActivity.this,mPointNames);
                                                        lvPresetNameList.setAdapter(presetNameAdapter);
                                                }
                                        }

                                        @Override
                                        public void onError(Object result, int code) {
                                                if (!isRun) {
                                                        return;
                                                }

                                                hideProgress("");
                                        }
                                });
                        }
                }

                // Registered even when no request was made. In that case there are no rows, so
                // mPointNames is never indexed.
                lvPresetNameList.setOnItemClickListener((parent, view, position, id) -> {
                        Intent intent = new Intent();
                        intent.putExtra("iot_preset_name",mPointNames[position]);
                        // The caller has to check for result code 2. REQUEST_CODE is not used
                        // here.
                        IOTPresetNameChoseActivity.this.setResult(RESULT_CODE, intent);
                        IOTPresetNameChoseActivity.this.finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                });
        }

        @OnClick(R.id.btn_navigate_left)
        public void onClick(View v) {
                if(v.getId() == R.id.btn_navigate_left) {
                        // Leaves without calling setResult, so the caller gets no preset name.
                        finish();
                }
        }

        private void performPresetNameChose() {

        }
}
