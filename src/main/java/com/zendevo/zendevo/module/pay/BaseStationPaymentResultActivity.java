/*
 * Shows the outcome of a base-station payment: it fills the receipt fields from the launching
 * intent, shows a spinning loading view, and polls the order status until the server answers or 15
 * seconds pass. A product lookup started at the same time stores the platform product id that the
 * status queries send. The poll runnable and the status callback both end by sending message 1855
 * to a handler that holds the activity weakly. That handler stops the poll and swaps the loading
 * view for the result view. When the cached station reports online, it also activates the station
 * through StationPaymentHelper.
 */
package com.zendevo.zendevo.module.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.lang.ref.WeakReference;

import log.Logger2;

import request.OrderStatusQuery;
import request.PlatformProductQuery;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.StationPaymentHelper;

public class BaseStationPaymentResultActivity extends BaseActivity implements
	View.OnClickListener {

    private static final String TAG = "BaseStationPaymentResultActivity";

    /**
     * Created by the field initializer, so it exists before initControl posts the poll; it holds
     * only a weak reference to this activity.
     */
    private PaymentResultHandler currHandler = new PaymentResultHandler(this);
    /**
     * Read from the application cache under "payment_station" in initControl; it may be null, in
     * which case isOnline returns false and no activation happens.
     */
    private BaseStation mPaymentStation;

    /**
     * 支付刷新动画
     */
    private ImageView imgv_conn;

    private LinearLayout pament_loading_layout;
    private LinearLayout payment_result_layout;

    private long startTime = 0;

    /**
     * Sent with every status query; it stays "0" until the product lookup succeeds and is set back
     * to "0" when the lookup fails.
     */
    private String platformProductId = "0";
    /**
     * Taken from the "tradeOrderNo" extra; when it is empty, the poll still runs to its timeout
     * but sends no queries.
     */
    private String tradeOrderNo;

    private void initControl() {

	((TextView) findViewById(R.id.navigate_title))
		.setText(R.string.payment_result_title);
	findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);
	findViewById(R.id.btn_navigate_left).setOnClickListener(this);

	mPaymentStation = (BaseStation) ZendevoApplication.getInstance()
		.getCache("payment_station", false);

	pament_loading_layout = (LinearLayout) findViewById(R.id.pament_loading_layout);
	payment_result_layout = (LinearLayout) findViewById(R.id.payment_result_layout);

	Button btn_complete_order = (Button) findViewById(R.id.btn_complete_order);
	btn_complete_order.setOnClickListener(this);

	TextView product_amount = (TextView) findViewById(R.id.product_amount);
	TextView product_method = (TextView) findViewById(R.id.product_method);
	TextView product_paydate = (TextView) findViewById(R.id.product_paydate);
	TextView product_orderno = (TextView) findViewById(R.id.product_orderno);

	imgv_conn = (ImageView) findViewById(R.id.active_progressbar);
	startAnimation();

	// The loading view shows first; the handler's 1855 case reverses these two visibilities.
	pament_loading_layout.setVisibility(View.VISIBLE);
	payment_result_layout.setVisibility(View.GONE);

	Intent intent = getIntent();
	String orderNo = intent
		.getStringExtra("capitalOrderNo");
	String platformOrderNo = intent
		.getStringExtra("payment_id");
	String paymentAmount = intent
		.getStringExtra("payment_amount");
	String paydateS = intent
		.getStringExtra("pay_date");

	tradeOrderNo = intent
		.getStringExtra("tradeOrderNo");
	product_orderno.setText(tradeOrderNo);

	// The method label is fixed text and is not read from the intent.
	product_method.setText("paypal");
	product_amount.setText(paymentAmount);
	product_paydate.setText(paydateS);

	// The lookup runs only when both the "capitalOrderNo" and "payment_id" extras are non-empty.
	updateOrderStatus(orderNo, platformOrderNo);

	// The start time is taken just before the first post, so the 15-second window counts from
	// here. The first query goes out at once, possibly before the product lookup has answered, so
	// it may carry "0".
	startTime = System.currentTimeMillis();
	currHandler.post(queryNotActiveGrant);
    }

	/**
	 * Queries the order every 5 seconds for up to 15 seconds, then shows the result.
	 */
	private Runnable queryNotActiveGrant = new Runnable() {

        @Override
		public void run() {
        	// Elapsed time is checked before each query. With the 5 s repost, queries go out at
        	// about 0, 5 and 10 s, and a run after more than 15 000 ms sends 1855 instead of
        	// querying again.
        	if(System.currentTimeMillis() - startTime <= 15 * 1000) {
        		queryOrderNotActive();
				currHandler.postDelayed(queryNotActiveGrant, 5 * 1000);
			}else {
				currHandler.sendEmptyMessage(1855);
			}
		}
	};

    private boolean isOnline() {

	if (mPaymentStation != null) {
	    return mPaymentStation.checkHandle();
	}
	return false;
    }

    private void queryOrderNotActive() {

    	if(!TextUtils.isEmpty(tradeOrderNo)) {
			OrderStatusQuery query = new OrderStatusQuery(tradeOrderNo, platformProductId);
			RequestManager.getInstance().enqueue(
					RequestManager.createRequest(new ResponseListener() {
						@Override
						public void onResponseFailed(ResponseInfo info, int code, String error) {
						}

						@Override
						public void onResponseSucceed(ResponseInfo info, Object result) {
							// Any successful response ends polling and shows the result; failures
							// are ignored, and the next scheduled run retries.
							currHandler.sendEmptyMessage(1855);
						}
					},query).build());
		}
	}

    private void startAnimation() {

	if (null != imgv_conn) {
	    Animation rorateAnim = AnimationUtils.loadAnimation(this,
			    R.anim.dialog_rotate);
	    LinearInterpolator lin = new LinearInterpolator();
	    // A linear interpolator keeps the rotation speed constant instead of easing at each cycle.
	    rorateAnim.setInterpolator(lin);
	    imgv_conn.startAnimation(rorateAnim);
	}
    }

    private void updateOrderStatus(final String orderNo, String platformOrderNo) {

	if(!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(platformOrderNo)) {
		PlatformProductQuery query = new PlatformProductQuery(orderNo, platformOrderNo);
		RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
			@Override
			public void onResponseFailed(ResponseInfo info, int code, String error) {
				platformProductId = "0";
			}

			@Override
			public void onResponseSucceed(ResponseInfo info, Object result) {
				// The result is cast straight to String, so the response must deliver the product
				// id as a String.
				platformProductId = (String) result;
			}
		}, query).build());
	}

    }

    @Override
    public void create() {

        setContentView(R.layout.pament_result_handle);
        initControl();
    }

    @Override
    public void onClick(View v) {

	switch (v.getId()) {
	case R.id.btn_navigate_left:
	    finish();
	    break;
	case R.id.btn_complete_order:

		// Sets the shared payment-done flag before preparing the return to the main screen, then
		// closes this screen.
		ActivityStack.paymentDone = true;
	    CommonUtils.prepareReturnToMain();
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
    public void destroy() {

    }

    /**
     * Declared static so it holds no implicit reference to the activity; the weak reference lets
     * the activity be collected while messages or delayed runnables are still queued.
     */
    private static class PaymentResultHandler extends Handler {

        private WeakReference activityRef;

        PaymentResultHandler(BaseStationPaymentResultActivity activity) {

            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            final BaseStationPaymentResultActivity activity = (BaseStationPaymentResultActivity) this.activityRef
                    .get();
            // Messages that arrive after the activity has been collected are dropped.
            if (activity == null) {
                return;
            }

            try {
                switch (msg.what) {
                    case 1855:
                        // Removing the pending runnable first stops further queries and the
                        // timeout message it would otherwise send.
                        activity.currHandler.removeCallbacks(activity.queryNotActiveGrant);
						activity.payment_result_layout.setVisibility(View.VISIBLE);
                        activity.pament_loading_layout.setVisibility(View.GONE);

                        // Activation needs both a cached station and an online handle; isOnline
                        // also returns false for a null station.
                        if(activity.mPaymentStation != null &&
                                activity.isOnline()) {
							StationPaymentHelper helper = new StationPaymentHelper();
							helper.setResultCallback(activity.mPaymentStation, null);
							helper.activate(activity.mPaymentStation, false, null);
					 	}

                        break;
                    default:
                        break;
                }

                super.handleMessage(msg);
            } catch (Exception e) {
                Logger2.error(TAG, "handle message exception");
            }
        }
    }
}
