/*
 * Shows the outcome of coupon activation using the coupon info cached under "coupon_code_info" and
 * the "result" and "stringid" extras set by CouponCodeActivateActivity. A result of 0 shows a
 * success image and the coupon details, then returns to MainActivity after two seconds. Any other
 * result shows a failure image, the message from stringid and a suggestion, and hides the detail
 * block.
 */
package com.zendevo.zendevo.module.pay;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.CouponCodeInfo;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

public class CouponCodeResultActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "CouponCodeResultActivity";

    @BindView(R.id.iv_coupon_code_result_img)
    ImageView iv_coupon_code_result_img;

    @BindView(R.id.tv_coupon_activate_result)
    TextView tv_coupon_activate_result;

    @BindView(R.id.tv_coupon_activate_fail)
    TextView tv_coupon_activate_fail;

    @BindView(R.id.ll_coupon_code_result_detail_all)
    View ll_coupon_code_result_detail_all;

    @BindView(R.id.tv_coupon_activate_fail_suggestion)
    TextView tv_coupon_activate_fail_suggestion;

    @BindView(R.id.tv_coupon_code_result_activate)
    TextView tv_coupon_code_result_activate;

    @BindView(R.id.tv_cloud_service_result_activate)
    TextView tv_cloud_service_result_activate;

    @BindView(R.id.tv_cost_result_activate)
    TextView tv_cost_result_activate;

    @BindView(R.id.tv_valid_result_activate)
    TextView tv_valid_result_activate;

    private CouponCodeInfo mCouponCodeInfo;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void create() {
        setContentView(R.layout.coupon_code_result_activity);
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        TextView title = (TextView) this.findViewById(R.id.navigate_title);
        title.setText(getResources().getString(R.string.slide_cloud_server));

        // This is the same key that showResultActivity writes to just before starting this screen.
        mCouponCodeInfo = (CouponCodeInfo) ZendevoApplication.getInstance().getCache("coupon_code_info");

        // With no info, or an empty amount list, the method returns before setUIType, so the
        // layout stays as it was inflated and shows no result state.
        if (mCouponCodeInfo == null || mCouponCodeInfo.amoutListMap.size() == 0) {
            return;
        }

        if (mCouponCodeInfo != null) {
            tv_coupon_code_result_activate.setText(mCouponCodeInfo.couponCode);
            tv_cloud_service_result_activate.setText(mCouponCodeInfo.serialName);
            tv_valid_result_activate.setText(mCouponCodeInfo.currencyDesc);
        }

        // When the extras are missing, the defaults are -2 and -1. A result of -2 takes the
        // failure branch, and a stringid of -1 keeps the layout's own failure text.
        setUIType(getIntent().getIntExtra("result", -2), getIntent().getIntExtra("stringid", -1));
    }

    private void setUIType(int result, int stringid) {
        if (result == 0) {
            iv_coupon_code_result_img.setVisibility(View.VISIBLE);
            iv_coupon_code_result_img.setImageResource(R.drawable.config_ok);
            tv_coupon_activate_result.setText(R.string.code_is_activate);
            tv_coupon_activate_fail.setVisibility(View.GONE);
            tv_coupon_activate_fail_suggestion.setVisibility(View.GONE);
            ll_coupon_code_result_detail_all.setVisibility(View.VISIBLE);

            // The Handler runs the task on the main looper after 2000 ms. It prepares the return,
            // then starts MainActivity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.prepareReturnToMain();
                    ActivityNavigator.startActivity(CouponCodeResultActivity.this, MainActivity.class, true);
                }
            }, 2000);

        } else {
            iv_coupon_code_result_img.setVisibility(View.VISIBLE);
            iv_coupon_code_result_img.setImageResource(R.drawable.config_fail);
            tv_coupon_activate_result.setText(R.string.activate_failed);
            tv_coupon_activate_fail.setVisibility(View.VISIBLE);

            // Resource ids are positive, so this check skips the -1 default and applies only a
            // real message id.
            if (stringid > 0) {
                tv_coupon_activate_fail.setText(getResources().getString(stringid));
            }

            tv_coupon_activate_fail_suggestion.setVisibility(View.VISIBLE);
            ll_coupon_code_result_detail_all.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * The back button closes only this screen, which returns to the activity that started it.
     */
    @Override
    @OnClick(R.id.btn_navigate_left)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_navigate_left) {
            finish();
        }
    }

}
