/*
 * Lists cloud-service products for the base station cached under "payment_station", through a
 * presenter that reports back via the CloudProductView callbacks. initControl must run before
 * initData, because a load can call back into the list, the retry layout and the "more" link that
 * initControl looks up. A successful load installs a CloudProductAdapter with a visible count of 1
 * and all groups expanded. After that, the "more" link and the currency buttons change that
 * adapter, and child taps go to the presenter. A failed load shows a retry layout that repeats the
 * same request.
 */
package com.zendevo.zendevo.module.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.CloudProductGroup;
import com.zendevo.zendevo.entity.ECurrencyType;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.ivyiot.IvySmart.R;

import adapter.CloudProductAdapter;

import presenter.CloudProductPresenter;

import ui.CloudProductView;

import java.util.ArrayList;

public class BaseStationProductActivity extends BaseActivity implements
    View.OnClickListener, CloudProductView {

  private static final String TAG = "BaseStationProductActivity";

  /**
   * Read from the "upgrade_traorder_no" extra; a null or empty value selects the default list, and
   * any other value selects the list for that order.
   */
  private String mTradeOrderNo;
  private CloudProductPresenter mPresenter;
  private ExpandableListView product_group_list;
  private RelativeLayout rl_requst_faild;
  private View headerView, footerView, rl_coupon_codes;
  private Button btn_confirm_purchase;
  private RadioGroup rg_product_currency;
  /**
   * Only its presence is checked: without it, getProductList does nothing, including on retry.
   */
  private BaseStation mPaymentStation;
  private TextView cloud_product_more;
  private CloudProductAdapter cloudProductAdapter;

  private void getProductList(String tradeOrderNo) {
    if (mPaymentStation == null) return;

    if (tradeOrderNo == null || TextUtils.isEmpty(tradeOrderNo)) {
      mPresenter.loadDefaultProductList();
    } else {
      mPresenter.loadProductList(tradeOrderNo);
    }
  }

  private void initControl() {
    ((TextView) findViewById(R.id.navigate_title)).setText(R.string.cloud_product_group_list);
    findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);
    findViewById(R.id.btn_navigate_left).setOnClickListener(this);

    product_group_list = (ExpandableListView) findViewById(R.id.product_group_list_bpi);
    rl_requst_faild = (RelativeLayout) findViewById(R.id.rl_requst_faild_bpi);

    LayoutInflater inflater = LayoutInflater.from(this);
    // Inflated without a parent and attached as the list header and footer here, before
    // showLoadSuccUI sets the adapter.
    headerView = inflater.inflate(R.layout.cloud_service_product_header_bpi, null);
    footerView = inflater.inflate(R.layout.cloud_service_product_footer_bpi, null);

    product_group_list.addHeaderView(headerView);
    product_group_list.addFooterView(footerView);

    rg_product_currency = (RadioGroup) findViewById(R.id.rg_product_currency_bpi);
    btn_confirm_purchase = (Button) findViewById(R.id.btn_confirm_purchase_bpi);
    cloud_product_more = (TextView) findViewById(R.id.cloud_product_more_bpi);
    rl_coupon_codes = findViewById(R.id.rl_coupon_codes_bpi);

    btn_confirm_purchase.setOnClickListener(this);
    cloud_product_more.setOnClickListener(this);
    rl_requst_faild.setOnClickListener(this);
    rl_coupon_codes.setOnClickListener(this);

    product_group_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group taps, so groups stay in the expanded state set by
        // expandAllGroups and the user cannot collapse them.
        return true;
      }
    });

    product_group_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      @Override
      public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
          int childPosition, long id) {
        // Child taps pass the group and child positions to the presenter, and returning true marks
        // them as handled.
        mPresenter.onChildSelected(groupPosition, childPosition);
        return true;
      }
    });

    rg_product_currency.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A currency change made before the first successful load is ignored because no adapter
        // exists yet, and the checked button is not reapplied when the adapter is created later.
        if (cloudProductAdapter == null) return;

        switch (checkedId) {
          // Each button sets the matching ECurrencyType name on the adapter and redraws it; any
          // other id leaves the currency unchanged.
          case R.id.rb_currency_usd_bpi:
            cloudProductAdapter.setCurrency(ECurrencyType.USD.toString());
            cloudProductAdapter.notifyDataSetChanged();
            break;
          case R.id.rb_currency_eur_bpi:
            cloudProductAdapter.setCurrency(ECurrencyType.EUR.toString());
            cloudProductAdapter.notifyDataSetChanged();
            break;
          case R.id.rb_currency_gbp_bpi:
            cloudProductAdapter.setCurrency(ECurrencyType.GBP.toString());
            cloudProductAdapter.notifyDataSetChanged();
            break;
          default:
            break;
        }
      }
    });
  }

  private void initData() {
    mPaymentStation = (BaseStation) ZendevoApplication.getInstance().getCache(
        "payment_station");
    mTradeOrderNo = (String) getIntent().getSerializableExtra(
        "upgrade_traorder_no");

    mPresenter = new CloudProductPresenter(this);
    getProductList(mTradeOrderNo);
  }

  @Override
  public void create() {
    setContentView(R.layout.activity_station_cloud_product_list);
    // Added to the shared ActivityStack list here and removed again in destroy; the two calls must
    // stay paired, or the list keeps a finished activity.
    ActivityStack.activities.add(this);
    initControl();
    initData();
  }

  @Override
  public void destroy() {
    ActivityStack.activities.remove(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_navigate_left:
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        break;
      // The retry layout repeats the same request with the stored order number.
      case R.id.rl_requst_faild_bpi:
        getProductList(mTradeOrderNo);
        break;
      case R.id.cloud_product_more_bpi:
        if (cloud_product_more != null) {
          cloud_product_more.setVisibility(View.GONE);
        }
        if (cloudProductAdapter != null) {
          // Lowers the visible count from its initial 1 to 0 and re-expands every group before
          // redrawing; the link hides itself first.
          cloudProductAdapter.setVisibleCount(0);
          cloudProductAdapter.expandAllGroups();
          cloudProductAdapter.notifyDataSetChanged();
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  public void showUpgradeList(ArrayList<CloudProductGroup> cloudProductGroupList) {
    hideProgress("");
  }

  @Override
  public void showLoadFailUI() {
    hideProgress("");

    if (product_group_list != null) {
      // The retry layout becomes the list's empty view, so it shows while the list has no adapter
      // or no items.
      product_group_list.setEmptyView(rl_requst_faild);
    }

    if (cloud_product_more != null) {
      cloud_product_more.setVisibility(View.GONE);
    }
  }

  @Override
  public void showLoadSuccUI(ArrayList<CloudProductGroup> cloudProductGroupList) {
    hideProgress("");

    // The "more" link appears only for two or more groups and takes its text from the last group:
    // with 3 groups, len is 2, and the third group's desc is shown.
    if (cloudProductGroupList != null && cloudProductGroupList.size() > 1) {
      if (cloud_product_more != null) {
        int len = cloudProductGroupList.size() - 1;
        cloud_product_more.setVisibility(View.VISIBLE);
        cloud_product_more.setText(cloudProductGroupList.get(len).getDesc());
      }
    }

    // Each successful load replaces any earlier adapter, so currency and visible-count changes
    // made to the old adapter are not carried over.
    cloudProductAdapter = new CloudProductAdapter(this, cloudProductGroupList, product_group_list);
    cloudProductAdapter.setVisibleCount(1);
    product_group_list.setAdapter(cloudProductAdapter);
    cloudProductAdapter.expandAllGroups();
  }

  @Override
  public void onDataChange() {
    // Relies on a successful load having already created the adapter.
    cloudProductAdapter.notifyDataSetChanged();
  }

  @Override
  public void showLoadingUI() {
    showProgress();
  }
}
