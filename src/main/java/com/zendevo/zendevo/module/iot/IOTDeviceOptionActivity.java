/*
 * Lists the user's devices as the first step of adding a rule condition or action. create
 * registers the activity in ActivityStack.activities, which destroy undoes. initControl reads the
 * extras, picks the title from the upload flag and requests device functions from the server. It
 * then shows either the list or an empty placeholder. A tap opens IOTDFunctionOptionActivity, and
 * when that screen returns a function, this one passes it on with the device's product type and
 * finishes.
 */
package com.zendevo.zendevo.module.iot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.entity.IOTDeviceFuncDetail;
import com.zendevo.zendevo.entity.IOTDeviceFunction;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.List;

import request.DeviceFuncQueryRequest;

import app.iot.widget.IOTDeviceAdapter;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class IOTDeviceOptionActivity extends BaseFragmentActivity {

	@BindView(R.id.navigate_title)
	TextView navigate_title;

	@BindView(R.id.lv_iot_device_list)
	ListView lv_iot_device_list;

	@BindView(R.id.iv_no_device)
	ImageView iv_no_device;

	@BindView(R.id.tv_no_device)
	TextView tv_no_device;

	private IOTDeviceFuncDetail mDeviceFuncDetail;
	/**
	 * true means the condition flow: a condition title, and the result is returned with code 2.
	 * false means the execute flow: an execute title and result code 5. The flag is also passed to
	 * the query.
	 */
	private boolean mUpload;

	public static final int REQUEST_CODE = 1;
	private static final int RESULT_CODE = 2;
	/**
	 * Null until the query succeeds; taps before then are ignored.
	 */
	List<IOTDeviceFuncDetail> deviceFuncDetails;

	/**
	 * Replaced by the "add_rule_execute" extra, which Bundle.getInt reads as 0 when the key is
	 * absent.
	 */
	private int RESULT_EXECUTE = 2;

	@OnClick(R.id.btn_navigate_left)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_navigate_left:
				finish();
				break;
			default:
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void create() {
		ActivityNavigator.configureActivity(this,true,false);
		// The contains check keeps a single entry if create runs more than once.
		if (!ActivityStack.activities.contains(this)){
			ActivityStack.activities.add(this);
		}
		setContentView(R.layout.iot_device_option_view);
		initControl();
	}
	

	private void initControl() {
		ButterKnife.bind(this);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			RESULT_EXECUTE = bundle.getInt("add_rule_execute");
			mUpload = bundle.getBoolean("upload");
		}

		if (mUpload) {
			navigate_title.setText(R.string.add_condition_title);
		} else {
			navigate_title.setText(R.string.add_execute_title);
		}

		DeviceFuncQueryRequest deviceFuncQueryRequest = new DeviceFuncQueryRequest(false, mUpload);
		RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
			@Override
			public void onResponseSucceed(ResponseInfo requestInfo, Object data) {

				// Unchecked cast: the request is expected to deliver a list of device function
				// details.
				deviceFuncDetails = (List<IOTDeviceFuncDetail>)data;
				if (deviceFuncDetails != null) {
					IOTDeviceAdapter adapter=new IOTDeviceAdapter(IOTDeviceOptionActivity.this,deviceFuncDetails);
					lv_iot_device_list.setAdapter(adapter);

					// Example: an empty list hides the list view and shows the no-device image and
					// text; one or more items do the reverse.
					if (deviceFuncDetails.size() == 0) {
						iv_no_device.setVisibility(View.VISIBLE);
						tv_no_device.setVisibility(View.VISIBLE);
						lv_iot_device_list.setVisibility(View.GONE);
					}else {
						iv_no_device.setVisibility(View.GONE);
						tv_no_device.setVisibility(View.GONE);
						lv_iot_device_list.setVisibility(View.VISIBLE);
					}
				}
			}

			// On failure the views keep their layout state.
			@Override
			public void onResponseFailed(ResponseInfo requestInfo, int error, String msg) {
			}
		}, deviceFuncQueryRequest).build());


		lv_iot_device_list.setOnItemClickListener((parent, view, position, id) -> {
			if (deviceFuncDetails != null) {
				// Stored so onActivityResult can add this device's product type to the returned
				// result.
				mDeviceFuncDetail = deviceFuncDetails.get(position);
				Intent intent = new Intent(this, IOTDFunctionOptionActivity.class);
				intent.putExtra("iot_device_func_detail",mDeviceFuncDetail);
				startActivityForResult(intent,REQUEST_CODE);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
	}

	@Override
	public void destroy() {
		ActivityStack.activities.remove(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (REQUEST_CODE == requestCode && RESULT_CODE == resultCode){
			// The function comes back from IOTDFunctionOptionActivity under the same key it is
			// forwarded under here.
			IOTDeviceFunction iotDeviceFunctions = (IOTDeviceFunction)data.getSerializableExtra("iot_device_functions");
			Intent intent = new Intent();
			intent.putExtra("iot_device_functions",iotDeviceFunctions);
			intent.putExtra("iot_product_type",mDeviceFuncDetail.getProductType());
			if (mUpload) {
				setResult(RESULT_CODE, intent);
			} else {
				// In the execute flow the result is 5 instead of RESULT_CODE.
				setResult(5, intent);
			}
			finish();
		}
	}
}
