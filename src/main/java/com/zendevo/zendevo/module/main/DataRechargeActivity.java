/*
 * Takes a data-recharge code, typed or scanned, and looks up the card bound to it before opening a
 * traffic query page. The scan image starts DeviceCaptureActivity for a result, and
 * onActivityResult copies the returned code into et_data. The watcher on et_data keeps the query
 * button enabled only while the field has text. A query sends BindCardInfoRequest; a reply with an
 * ICCID opens ThirdWebActivity on a redirect URL built from it, and failures become centred
 * toasts.
 */
package com.zendevo.zendevo.module.main;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.ECaptureType;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.lanrotro.DeviceCaptureActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

import request.BindCardInfoRequest;
import net.UrlBuilder;
import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class DataRechargeActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.et_data)
    EditText et_data;
    @BindView(R.id.img_coupon_capture)
    ImageView img_coupon_capture;
    @BindView(R.id.btn_query)
    Button btn_query;

    private void initControl(){
        navigateTitle.setText(R.string.s_traffic_recharge);

        // Only afterTextChanged does work: the button follows the field, so deleting the last
        // character disables it again.
        et_data.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0){
                    btn_query.setEnabled(true);
                }else {
                    btn_query.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_data_recharge);
        ActivityStack.activities.add(this);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data) {
            return;
        }
        String capture_data = data.getStringExtra("extra_capture_data_recharge_code");

        if (!TextUtils.isEmpty(capture_data)){
            et_data.setText(capture_data);
        }
    }

    @OnClick({R.id.btn_navigate_left, R.id.img_coupon_capture, R.id.btn_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.img_coupon_capture:

                Intent intent = new Intent(this, DeviceCaptureActivity.class);
                // The capture screen receives the enum ordinal as an int, so the value depends on
                // the order in which ECaptureType declares its constants.
                intent.putExtra("capture_type", ECaptureType.CAPTURE_DATARECHARGE_CODE.ordinal());
                // Request code 1 is never compared in onActivityResult.
                startActivityForResult(intent, 1);

                break;
            case R.id.btn_query:
                String data = et_data.getText().toString();
                // Checked again here so that an empty field never sends a request, whatever the
                // button state.
                if (!TextUtils.isEmpty(data)){
                    showProgress();
                    BindCardInfoRequest bindCardInfoRequest = new BindCardInfoRequest(data);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                        @Override
                        public void onResponseFailed(ResponseInfo request, int responseCode, String errMsg) {
                            hideProgress("");
                            // Two specific response codes get their own messages; every other
                            // failure code shows s_login_fail.
                            if (responseCode == 884206){
                                ToastUtil.showCenterToast(R.string.s_device_not_bound_sim_card);
                            }else if (responseCode == 884207){
                                ToastUtil.showCenterToast(R.string.s_invalid_uid);
                            }else {
                                ToastUtil.showCenterToast(R.string.s_login_fail);
                            }
                        }

                        @Override
                        public void onResponseSucceed(ResponseInfo request, Object response) {
                            hideProgress("");
                            // The cast expects the request to yield a BindCardInfo; a null reply
                            // or an empty ICCID only hides the progress, with no page and no
                            // message.
                            BindCardInfo info = (BindCardInfo) response;
                            if (info != null && !TextUtils.isEmpty(info.getIccid())) {
                                Map<String, String> m = new HashMap<>();
                                m.put("extar_third_web_tittle", getString(R.string.s_traffic_query));
                                // The map carries the page title and the redirect URL as extras
                                // for ThirdWebActivity; UrlBuilder builds the URL from the fixed
                                // "7936" value and the ICCID.
                                m.put("redirectUrl", UrlBuilder.buildRedirectUrl("7936", info.getIccid()));
                                ActivityNavigator.startActivity(DataRechargeActivity.this, ThirdWebActivity.class, false, m);
                            }
                        }
                    }, bindCardInfoRequest).build());
                }
                break;
        }
    }
}
