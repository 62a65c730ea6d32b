/*
 * Displays a base station's cloud subscription and links to the buying, upgrade and
 * camera-management screens. initData reads the station from the cache and asks the presenter for
 * the free service first. Each of the three free-service callbacks then asks for the valid
 * service, and its result picks the panel. Panel callbacks close the progress dialog that
 * showLoadingUI opened. The station is written back under the same cache key before each
 * navigation and on state save.
 */
package com.zendevo.zendevo.module.setting;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.Serialinfo;
import com.zendevo.zendevo.module.pay.BSCameraManageActivity;
import com.zendevo.zendevo.module.pay.BaseStationProductActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.util.HashMap;

import presenter2.StationServicePresenter;

import views.StationServiceView;

/**
 * Shows the cloud plan of the base station cached under "payment_station". The presenter reports
 * back through the StationServiceView callbacks, and each state callback shows exactly one of the five
 * state panels.
 */
public class BaseStationMyPlanActivity extends BaseActivity implements View.OnClickListener, StationServiceView {

    public static final int NO_SERVICE = 0;
    public static final int GRANT_FAILED = 1;
    public static final int UN_ACTIVED = 2;
    public static final int ACTIVED = 3;
    public static final int CAN_UPGRADE = 4;

    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.iv_my_plan_load_fail)
    RelativeLayout mRlLoadFail;
    @BindView(R.id.rl_no_cloud_subscription)
    LinearLayout mRlNoCloudSubscription;
    @BindView(R.id.ll_my_plan_detail)
    LinearLayout mLlMyPlanDetail;
    @BindView(R.id.tv_free_service_tittle)
    TextView mTvFreeServiceTittle;
    @BindView(R.id.tv_free_service_detail1)
    TextView mTvFreeServiceDetail1;
    @BindView(R.id.tv_free_service_detail2)
    TextView mTvFreeServiceDetail2;
    @BindView(R.id.tv_free_service_detail3)
    TextView mTvFreeServiceDetail3;
    @BindView(R.id.ll_my_plan_order_fail)
    LinearLayout mOrderActiveFail;

    @BindView(R.id.bt_free_service_active)
    Button mBtFreeServiceActive;
    @BindView(R.id.rl_order_need_active)
    LinearLayout mRlOrderNeedActive;

    @BindView(R.id.tv_my_plan_desc)
    TextView mTvMyPlanDesc;
    @BindView(R.id.tv_my_plan_detail1)
    TextView mTvMyPlanDetail1;
    @BindView(R.id.tv_my_plan_detail2)
    TextView mTvMyPlanDetail2;
    @BindView(R.id.tv_my_plan_detail3)
    TextView mTvMyPlanDetail3;
    @BindView(R.id.tv_my_plan_supportnum)
    TextView mTvMyPlanSupportNum;
    @BindView(R.id.tv_my_plan_connectedNum)
    TextView mTvMyPlanConnectedNum;
    @BindView(R.id.rl_my_plan_orderlist)
    RelativeLayout mRlMyPlanOrderList;
    @BindView(R.id.rl_my_plan_manage_camera)
    RelativeLayout mRlMyPlanManageCamera;
    @BindView(R.id.bt_my_plan_subscribe)
    Button mBtMyPlanSubscribe;
    @BindView(R.id.bt_my_plan_need_upgrade)
    Button mBtMyPlanNeddUpgrade;


    /**
     * Created in initData with this activity as its StationServiceView, so its results arrive
     * through the callbacks below.
     */
    private StationServicePresenter mPresenter;
    /**
     * Read from the cache in initData; every click case that needs it checks it for null first.
     */
    private BaseStation mBaseStation;
    /**
     * Set only by showOrderNeedUpgradeUI; until then it is null and the upgrade button click does
     * nothing.
     */
    private String mTradeOrderNo;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_bpi_myplan);
        ButterKnife.bind(this);
        // initData must run before initControl, because initControl reads mBaseStation to fill in
        // the connected-camera count.
        initData();
        initControl();
    }

    @Override
    public void destroy() {

    }

    private void initControl() {
        mNavigateTitle.setText(getResources().getString(R.string.my_plan_tittle));

        if (mBaseStation != null) {
            // Concatenating with an empty string makes a CharSequence, so an int count is not
            // taken as a string resource id by setText.
            mTvMyPlanConnectedNum.setText(mBaseStation.getDeviceCount() + "");
        }
    }

    private void initData() {
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("payment_station");
        mPresenter = new StationServicePresenter(this);
        // Starts the query chain; the outcome comes back through onQueryFreeFail or one of the
        // panel callbacks.
        mPresenter.queryFreeService(mBaseStation);
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.iv_my_plan_load_fail, R.id.bt_free_service_active, R.id.bt_my_plan_subscribe, R.id.rl_my_plan_manage_camera, R.id.bt_my_plan_need_upgrade, R.id.bt_my_plan_get_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            // Retry from the load-fail panel restarts the chain from the free-service query.
            case R.id.iv_my_plan_load_fail:
                if (mBaseStation != null) {
                    mPresenter.queryFreeService(mBaseStation);
                }
                break;
            case R.id.bt_free_service_active:
                if (mBaseStation != null) {
                    // The presenter handles activation, and its outcome arrives in
                    // onActivateFreeSucc or onActivateFreeFail.
                    mPresenter.handleServiceStatus(mBaseStation);
                }
                break;
            case R.id.bt_my_plan_subscribe:
                if (mBaseStation != null) {
                    // Stored again under the key initData reads, before the next screen starts.
                    ZendevoApplication.getInstance().putCache("payment_station", mBaseStation);
                    ActivityNavigator.startActivity(BaseStationMyPlanActivity.this, BaseStationProductActivity.class, false, true);
                }
                break;
            case R.id.rl_my_plan_manage_camera:
                if (mBaseStation != null) {
                    ZendevoApplication.getInstance().putCache("payment_station", mBaseStation);
                    ActivityNavigator.startActivity(BaseStationMyPlanActivity.this, BSCameraManageActivity.class, false, true);
                }
                break;
            case R.id.bt_my_plan_need_upgrade:
                // Both are required, and the trade order number exists only after
                // showOrderNeedUpgradeUI has run.
                if (mBaseStation != null && mTradeOrderNo != null) {
                    ZendevoApplication.getInstance().putCache("payment_station", mBaseStation);
                    HashMap map = new HashMap<>();
                    // The product screen receives the order number under the "upgrade_traorder_no"
                    // key.
                    map.put("upgrade_traorder_no", mTradeOrderNo);
                    ActivityNavigator.startActivity(BaseStationMyPlanActivity.this, BaseStationProductActivity.class, false, map, true);
                }
                break;
            case R.id.bt_my_plan_get_help:
                CommonUtils.openHelp(this);
                break;
            default:
                break;
        }
    }

    //无服务套餐
    @Override
    public void showNoOrderUI() {
        // Closes the dialog opened by showLoadingUI before the panels are swapped.
        hideProgress(0);
        mRlNoCloudSubscription.setVisibility(View.VISIBLE);
        mLlMyPlanDetail.setVisibility(View.GONE);
        mRlOrderNeedActive.setVisibility(View.GONE);
        mRlLoadFail.setVisibility(View.GONE);
        mOrderActiveFail.setVisibility(View.GONE);
    }

    //正常状态
    @Override
    public void showOrderNormal(Serialinfo serialinfo) {
        hideProgress(0);
        mRlNoCloudSubscription.setVisibility(View.GONE);
        mLlMyPlanDetail.setVisibility(View.VISIBLE);
        mRlOrderNeedActive.setVisibility(View.GONE);
        // Hidden explicitly because showOrderNeedUpgradeUI shows this button together with the
        // same detail panel.
        mBtMyPlanNeddUpgrade.setVisibility(View.GONE);
        mRlLoadFail.setVisibility(View.GONE);
        mOrderActiveFail.setVisibility(View.GONE);

        mTvMyPlanDesc.setText(serialinfo.getSerialDesc());

        //支持摄像头数
        String sup = getResources().getString(R.string.support_camera);
        SpannableString ssCameraNum = new SpannableString(sup + serialinfo.getChannelCount());
        StyleSpan ss = new StyleSpan(Typeface.BOLD);
        // Only the text after the label is bold, because the span runs from the label's length to
        // the end. For example, label plus 4 bolds just "4".
        ssCameraNum.setSpan(ss, sup.length(), ssCameraNum.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvMyPlanDetail1.setText(ssCameraNum);

        //套餐期限
        String period = getResources().getString(R.string.service_valid);


        SpannableString ssPeriod;
        // Free plans (getFree() equal to 1) show the unlimited-storage text and skip parsing.
        // Otherwise the grant value is parsed and divided by 30 with integer division. For
        // example, "365" gives 12 with the plural word, "59" gives 1 and "20" gives 0, and both of
        // these get the singular word because the check is month < 2. Integer.parseInt throws on a
        // non-numeric value.
        if (serialinfo.getFree() != 1) {
            int month = Integer.parseInt(serialinfo.getGrantValue()) / 30;
            ssPeriod = new SpannableString(period + month + getString(month < 2 ? R.string.month : R.string.monthes));
        } else {
            ssPeriod = new SpannableString(period + getResources().getString(R.string.storage_no_limited));

        }

        ss = new StyleSpan(Typeface.BOLD);
        ssPeriod.setSpan(ss, period.length(), ssPeriod.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvMyPlanDetail3.setText(ssPeriod);

        //云空间
        String capacity = getResources().getString(R.string.support_storage);
        // The capacity is divided by 1024 before "GB" is appended, and only the value part is
        // bolded.
        SpannableString ssCap = new SpannableString(capacity + serialinfo.getCapacity() / 1024 + "GB");
        ss = new StyleSpan(Typeface.BOLD);
        ssCap.setSpan(ss, capacity.length(), ssCap.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvMyPlanDetail2.setText(ssCap);

        // The same channel count as the first detail line, shown again on its own without a label.
        mTvMyPlanSupportNum.setText(serialinfo.getChannelCount() + "");

    }

    @Override
    public void showLoadingUI() {
        // The dialog stays up until a panel callback calls hideProgress(0).
        showProgress();
    }

    //get服务状态报错
    @Override
    public void showLoadFailUI() {
        hideProgress(0);
        mRlLoadFail.setVisibility(View.VISIBLE);
        mRlNoCloudSubscription.setVisibility(View.GONE);
        mLlMyPlanDetail.setVisibility(View.GONE);
        mRlOrderNeedActive.setVisibility(View.GONE);
        mOrderActiveFail.setVisibility(View.GONE);
    }

    @Override
    public void showOrderNeedActivateUI(Serialinfo serialinfo) {
        hideProgress(0);
        mRlNoCloudSubscription.setVisibility(View.GONE);
        mLlMyPlanDetail.setVisibility(View.GONE);
        // Fills the same three detail lines as showOrderNormal, with the same month and capacity
        // rules, but into the activation panel's text views.
        mRlOrderNeedActive.setVisibility(View.VISIBLE);
        mRlLoadFail.setVisibility(View.GONE);
        mOrderActiveFail.setVisibility(View.GONE);

        mTvFreeServiceTittle.setText(serialinfo.getSerialDesc());

        //支持摄像头数
        String sup = getResources().getString(R.string.support_camera);
        SpannableString ssCameraNum = new SpannableString(sup + serialinfo.getChannelCount());
        StyleSpan ss = new StyleSpan(Typeface.BOLD);
        ssCameraNum.setSpan(ss, sup.length(), ssCameraNum.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvFreeServiceDetail1.setText(ssCameraNum);

        //套餐期限
        String period = getResources().getString(R.string.service_valid);
        SpannableString ssPeriod;
        if (serialinfo.getFree() != 1) {
            int month = Integer.parseInt(serialinfo.getGrantValue()) / 30;
            ssPeriod = new SpannableString(period + month + getString(month < 2 ? R.string.month : R.string.monthes));
        } else {
            ssPeriod = new SpannableString(period + getResources().getString(R.string.storage_no_limited));

        }

        ss = new StyleSpan(Typeface.BOLD);
        ssPeriod.setSpan(ss, period.length(), ssPeriod.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvFreeServiceDetail3.setText(ssPeriod);

        //云空间
        String capacity = getResources().getString(R.string.support_storage);
        SpannableString ssCap = new SpannableString(capacity + serialinfo.getCapacity() / 1024 + "GB");
        ss = new StyleSpan(Typeface.BOLD);
        ssCap.setSpan(ss, capacity.length(), ssCap.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvFreeServiceDetail2.setText(ssCap);
    }

    //提示可升级
    public void showOrderNeedUpgradeUI(Serialinfo serialinfo) {
        hideProgress(0);
        mRlNoCloudSubscription.setVisibility(View.GONE);
        mLlMyPlanDetail.setVisibility(View.VISIBLE);
        mRlOrderNeedActive.setVisibility(View.GONE);
        // Showing the upgrade button over the normal detail panel is what sets this state apart
        // from showOrderNormal.
        mBtMyPlanNeddUpgrade.setVisibility(View.VISIBLE);

        mRlLoadFail.setVisibility(View.GONE);
        mOrderActiveFail.setVisibility(View.GONE);

        mTvMyPlanDesc.setText(serialinfo.getSerialDesc());
        //支持的摄像头数
        mTvMyPlanDetail1.setText(getResources().getString(R.string.support_camera) + serialinfo.getChannelCount());
        //套餐期限
        int j = Integer.parseInt(serialinfo.getGrantValue()) / 30;
        // These lines are plain text, each a label followed by the bare number, with no bold span.
        // The month count is the grant value divided by 30, so "90" gives 3, and the value is
        // parsed even for free plans.
        mTvMyPlanDetail3.setText(getResources().getString(R.string.service_valid) + j);
        //云空间
        mTvMyPlanDetail2.setText(getString(R.string.support_storage) + serialinfo.getCapacity() / 1024);

        //摄像头数量
        mTvMyPlanSupportNum.setText(serialinfo.getChannelCount() + "");
        // Saved for the upgrade button, which refuses to navigate while this is null.
        mTradeOrderNo = serialinfo.getTradeOrderNo();
    }

    //激活失败
    @Override
    public void showActiveFailUI() {
        hideProgress(0);
        mOrderActiveFail.setVisibility(View.VISIBLE);
        mRlNoCloudSubscription.setVisibility(View.GONE);
        mLlMyPlanDetail.setVisibility(View.GONE);
        mRlOrderNeedActive.setVisibility(View.GONE);
        mRlLoadFail.setVisibility(View.GONE);

    }

    @Override
    public void onQueryFreeFail() {
        // A failed free-service query falls through to the valid-service query, which then decides
        // the panel.
        mPresenter.queryValidService(mBaseStation);
    }

    /**
     * Activation success and activation failure both query the valid service again, so the panel
     * shown reflects the latest plan state either way.
     */
    @Override
    public void onActivateFreeFail() {
        mPresenter.queryValidService(mBaseStation);
    }

    @Override
    public void onActivateFreeSucc() {
        mPresenter.queryValidService(mBaseStation);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written back under the key initData reads, after super has saved the view state.
        ZendevoApplication.getInstance().putCache("payment_station", mBaseStation);
    }
}
