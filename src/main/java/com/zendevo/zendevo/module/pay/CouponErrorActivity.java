/*
 * Explains a coupon that failed validation. It reads the typed code cached under "coupon_code" and
 * the CouponCodeInfo cached under "coupon_code_info". The info's errorCode is turned into a
 * message resource, the code and plan name are shown, and for error 883426 a dialog offers to pay.
 * The pay action opens ThirdWebActivity with a redirect URL built from the camera cached under
 * Constant.CAMERA.
 */
package com.zendevo.zendevo.module.pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CouponCodeInfo;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import net.UrlBuilder;

public class CouponErrorActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_coupon_error_tip)
    TextView tv_coupon_error_tip;

    @BindView(R.id.tv_coupon_code_error_value)
    TextView tv_coupon_code_error_value;

    @BindView(R.id.ly_conpon_plan)
    View ly_conpon_plan;

    @BindView(R.id.tv_coupon_code_plan_value)
    TextView tv_coupon_code_plan_value;

    @BindView(R.id.ly_conpon_cost)
    View ly_conpon_cost;

    @BindView(R.id.tv_coupon_code_cost_value)
    TextView tv_coupon_code_cost_value;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void create() {
        setContentView(R.layout.coupon_error_activity);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        TextView title = (TextView) this.findViewById(R.id.navigate_title);
        title.setText(R.string.slide_cloud_server);

        // The raw code is shown first; the info's couponCode replaces it below when that value is
        // not empty.
        String code = (String) ZendevoApplication.getInstance().getCache("coupon_code");

        CouponCodeInfo couponCodeInfo = (CouponCodeInfo) ZendevoApplication.getInstance().getCache("coupon_code_info");

        // Null info yields the generic verify_coupon_code_error message.
        tv_coupon_error_tip.setText(getResources().getString(getErrorCode(couponCodeInfo)));

        tv_coupon_code_error_value.setText(code);

        if (couponCodeInfo != null) {
            if (!TextUtils.isEmpty(couponCodeInfo.couponCode)) {
                tv_coupon_code_error_value.setText(couponCodeInfo.couponCode);
            }

            // The plan row is made visible only when a plan name exists; otherwise it keeps the
            // visibility set in the layout.
            if (!TextUtils.isEmpty(couponCodeInfo.serialName)) {
                ly_conpon_plan.setVisibility(View.VISIBLE);
                tv_coupon_code_plan_value.setText(couponCodeInfo.serialName);
            }

            // For 883426, the tip text from getErrorCode is shown as well as the payment dialog.
            if (couponCodeInfo.errorCode == 883426) {
                showOperateDialog();
            }
        }
    }

    /**
     * Maps errorCode to a message resource. For example, 883403 gives coupon_code_has_been_used,
     * and an unlisted code such as 883499 gives the generic message. Case 883426 leaves the switch
     * and reaches the final return, so it shows the same text as 883422.
     */
    private int getErrorCode(CouponCodeInfo couponCodeInfo) {
        if (couponCodeInfo == null) {
            return R.string.verify_coupon_code_error;
        }

        switch (couponCodeInfo.errorCode) {
            case 883401:
                return R.string.coupon_code_is_not_exist;
            case 883402:
                return R.string.coupon_code_is_not_activate;
            case 883403:
                return R.string.coupon_code_has_been_used;
            case 883404:
                return R.string.coupon_code_has_been_expired;
            case 883405:
                return R.string.coupon_code_amount_invalid;
            case 883406:
                return R.string.coupon_code_type_invalid;
            case 883421:
                return R.string.coupon_code_unreg_app;
            case 883422:
                return R.string.coupon_code_used_by_other;
            case 883410:
                return R.string.coupon_code_code_invalid;
            // The break drops to the return after the switch instead of returning directly.
            case 883426:
                break;
            default:
                return R.string.verify_coupon_code_error;
        }

        return R.string.coupon_code_used_by_other;
    }

    private void showOperateDialog() {
        // Reuses the shared confirm-dialog layout: its delete_cancel and delete_ok views are
        // relabelled as cancel and pay.
        final Dialog dialog = new Dialog(CouponErrorActivity.this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView action1 = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView action2 = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        action2.setText(R.string.my_plan_order_payment);
        action1.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.coupon_code_uesd_unpaid);
        action2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The camera is read from the cache when the button is tapped, not when the dialog
                // opens.
                Camera couponCam = (Camera) ZendevoApplication.getInstance().getCache(Constant.CAMERA, false);
                //跳转订单页面
                Intent payPlanOrderPayIntent = new Intent(CouponErrorActivity.this, ThirdWebActivity.class);
                // The URL is built from the common redirect parameter plus the camera's device
                // name, MAC address and OEM code, and passed as the "redirectUrl" extra. The
                // dialog is not dismissed, so it is still open when the user comes back.
                payPlanOrderPayIntent.putExtra("redirectUrl", UrlBuilder.buildRedirectUrl(
                        CommonUtils.getRedirectUrlParam(), couponCam.getDeviceName(), couponCam.getMacAddr(), couponCam.getOemCode()));
                startActivity(payPlanOrderPayIntent);
            }
        });

        action1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Cancel only closes the dialog; the error screen stays open.
                dialog.dismiss();
            }
        });
    }

    @Override
    public void destroy() {

    }

    /**
     * Back closes this screen and returns to whichever activity opened it.
     */
    @Override
    @OnClick(R.id.btn_navigate_left)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_navigate_left) {
            finish();
        }
    }
}
