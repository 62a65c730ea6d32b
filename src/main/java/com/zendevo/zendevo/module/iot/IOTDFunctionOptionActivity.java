/*
 * Lets the user pick one function of a chosen device while building a rule. The device's function
 * detail and the event mode come in as intent extras, and the functions are listed through
 * IOTFunctionAdapter. A tap either returns the function at once with RESULT_CODE, or, when the
 * function has second options, opens IOTFunctionOptionSecActivity. onActivityResult then forwards
 * the function once that screen reports a chosen option. A preset-name path works the same way,
 * but it also copies the returned name into the function before passing it back.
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
import com.zendevo.zendevo.entity.EIOTEventMode;
import com.zendevo.zendevo.entity.IOTDeviceFuncDetail;
import com.zendevo.zendevo.entity.IOTDeviceFunction;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.List;

import app.iot.widget.IOTFunctionAdapter;

public class IOTDFunctionOptionActivity extends BaseFragmentActivity {

	@BindView(R.id.navigate_title)
	TextView navigate_title;

	@BindView(R.id.lv_function_list)
	ListView lv_function_list;

	/**
	 * Read from the "iot_device_func_detail" extra; the list below is taken from it, so the list
	 * is non-null only when this is.
	 */
	private IOTDeviceFuncDetail deviceFuncDetail;
	private List<IOTDeviceFunction> iotDeviceFunctions;
	/**
	 * The last tapped function, kept so onActivityResult can return it after a child screen
	 * finishes.
	 */
	private IOTDeviceFunction mFunction;
	/**
	 * Stays null when the caller sends no "iot_device_rule_mode" extra, as IOTDeviceOptionActivity
	 * does.
	 */
	private EIOTEventMode mEiotEventMode;

	/**
	 * Value 2 is both the code this screen returns and the code it expects back from the screens
	 * it starts.
	 */
	public static final int RESULT_CODE = 2;
	private static final int REQUEST_OPTION_CODE = 1;
	/**
	 * Request code for the preset-name chooser; both the code and its result are checked in
	 * onActivityResult.
	 */
	private static final int REQUEST_PRESETNAME_CODE = 3;
	private static final int RESULT_CODE_AUTOMATION = 3;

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
		setContentView(R.layout.iot_function_option_view);
		initControl();
	}

	private void initControl() {
		// Binding must come before navigate_title and lv_function_list are used, since both are
		// null until then.
		ButterKnife.bind(this);

		navigate_title.setText(R.string.add_condition_title);

		Bundle bundle = getIntent().getExtras();
		if (bundle!=null) {
			deviceFuncDetail = (IOTDeviceFuncDetail)bundle.getSerializable("iot_device_func_detail");
			mEiotEventMode = (EIOTEventMode)bundle.getSerializable("iot_device_rule_mode");
		}

		if (deviceFuncDetail!=null){
			iotDeviceFunctions = deviceFuncDetail.getIotDeviceFunctions();
			// With no function list, no adapter is set, the list stays empty and taps are ignored.
			if (iotDeviceFunctions != null) {
				IOTFunctionAdapter adapter = new IOTFunctionAdapter(this, iotDeviceFunctions,mEiotEventMode);
				lv_function_list.setAdapter(adapter);
			}
		}

		lv_function_list.setOnItemClickListener((parent, view, position, id) -> {
			if (iotDeviceFunctions != null) {

				// The adapter was built from this same list, so the row position indexes it
				// directly.
				mFunction = iotDeviceFunctions.get(position);
				// An empty second-option array is treated like none, so the function is returned
				// immediately.
				if (mFunction.getSecondOptions() != null && mFunction.getSecondOptions().length > 0){
					performSecOption(mFunction);
				}else {
					Intent intent = new Intent();
					intent.putExtra("iot_device_functions", mFunction);
					// deviceFuncDetail is non-null here because iotDeviceFunctions is only ever
					// filled from it.
					intent.putExtra("iot_product_type", deviceFuncDetail.getProductType());
					setResult(RESULT_CODE, intent);
					finish();
					overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
				}
			}
		});
	}

	private void performPresetNameChose(IOTDeviceFuncDetail deviceFuncDetail) {
		Intent intent = new Intent(this, IOTPresetNameChoseActivity.class);
		intent.putExtra("iot_device_func_detail",deviceFuncDetail);
		startActivityForResult(intent, REQUEST_PRESETNAME_CODE);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private void performSecOption(IOTDeviceFunction function) {
		Intent intent = new Intent(this, IOTFunctionOptionSecActivity.class);
		intent.putExtra("iot_device_func_option",function);
		startActivityForResult(intent,REQUEST_OPTION_CODE);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	public void destroy() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request code and result code must match; a cancelled child screen leaves this
		// activity open.
		if (REQUEST_PRESETNAME_CODE == requestCode && RESULT_CODE == resultCode){
			String presetName = data.getStringExtra("iot_preset_name");
			mFunction.setPresetName(presetName);
			Intent intent = new Intent();
			intent.putExtra("iot_device_functions", mFunction);
			intent.putExtra("iot_product_type", deviceFuncDetail.getProductType());
			setResult(RESULT_CODE, intent);
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		}else if(REQUEST_OPTION_CODE == requestCode && RESULT_CODE == resultCode){
			// The default -1 marks a missing option, and in that case the screen stays open for
			// another choice.
			int intExtra = data.getIntExtra("extra_iot_rule_second_option", -1);
			if (intExtra == -1) {
				return;
			} else {
				Intent intent = new Intent();
				// Unlike the other return paths, this result carries no product type.
				intent.putExtra("iot_device_functions", mFunction);
				setResult(RESULT_CODE, intent);
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
		}
	}
}
