/*
 * Shows and changes the gateway's arming delay in seconds. create sets the layout and calls
 * initControl. initControl binds the views, takes the gateway from the application cache, starts a
 * query for the current delay and builds the 100 picker labels. Tapping the delay row opens a
 * bottom popup whose selected index is the delay. Save sends a set request, and only its success
 * updates mDelayTime and the label. Both requests are enqueued under fixed tags so destroy can
 * cancel them. The arming time row opens the defense schedule screen and hands the gateway over
 * through the same cache key.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Gateway;
import com.ivyiot.IvySmart.R;

import org.json.JSONException;
import org.json.JSONObject;

import popup.SettingPopupWindow;

import request.GetGwDefenseDelayTimeRequest;
import request.SetGwDefenseDelayTimeRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class GatewayArmingSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.tv_gw_arming_delay_time)
    TextView tv_gw_arming_delay_time;

    private Gateway mGateway;
    /**
     * These tags identify the enqueued requests so destroy can cancel them by name.
     */
    private String QueryGwDefenseDelayTimeTag = "QueryGwDefenseDelayTime";
    private String SetGwDefenseDelayTimeTag = "SetGwDefenseDelayTime";
    /**
     * Current delay in seconds, which is also the popup's selected index; it stays 0 until the
     * query returns a value.
     */
    private int mDelayTime;
    /**
     * Picker labels where index i reads "is", so a selected index equals a delay in seconds.
     */
    private String[] items;
    public SettingPopupWindow popupWindows;

    private void initControl() {
        ButterKnife.bind(this);
        // This cache key is the same one onClick writes before opening the schedule screen.
        mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        mNavigateTitle.setText(getString(R.string.gateway_arming_settings));
        queryDefenseDelayTime();
        // There are 100 entries, from index 0 labelled "0s" to index 99 labelled "99s"; for
        // example, index 15 becomes "15s".
        items = new String[100];
        for (int i = 0; i < items.length; i++) {
            items[i] = i + "s";
        }
    }

    private void queryDefenseDelayTime(){
        showProgress();
        GetGwDefenseDelayTimeRequest request = new GetGwDefenseDelayTimeRequest(mGateway.getIvid());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                hideProgress("");
                JSONObject dataObj = (JSONObject) obj;
                try {
                    // If delayTime is missing or JSON null, mDelayTime and the label stay as they
                    // were. A JSONException is only logged.
                    if (!dataObj.isNull("delayTime")) {
                        mDelayTime = dataObj.getInt("delayTime");
                        updateDelaytime();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String msg) {
                hideProgress("");
            }
        }, request).build(), QueryGwDefenseDelayTimeTag);
    }

    private void setDefenseDelayTime(final int delayTime){
        showProgress();
        SetGwDefenseDelayTimeRequest request = new SetGwDefenseDelayTimeRequest(mGateway.getIvid(), delayTime);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                hideProgress("");
                // The new value is applied only after the gateway accepts it, so a failed set
                // keeps the old delay and the popup reopens at it.
                mDelayTime = delayTime;
                updateDelaytime();
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String msg) {
                hideProgress("");
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
        }, request).build(), SetGwDefenseDelayTimeTag);
    }

    private void showSettingPop() {
        // The popup is created once and reused. Every button click dismisses it, but only the save
        // button sends the selected delay.
        if (popupWindows == null) {
            popupWindows = new SettingPopupWindow(this, items, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindows.dismiss();
                    if (v.getId() == R.id.save) {
                        // The index is sent as seconds as it stands, which relies on items mapping
                        // index i to i seconds.
                        setDefenseDelayTime(popupWindows.getSelectedIndex());
                    }
                }
            });
            popupWindows.setTitle(getString(R.string.gateway_arming_delay));
        }
        // The selection is reset on every opening, so a choice that was dismissed without saving
        // does not carry over.
        popupWindows.setSelectedIndex(mDelayTime);
        popupWindows.showAtLocation((View) findViewById(R.id.ly),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindows.setBackgroundAlpha(this, 0.5f);
    }

    private void updateDelaytime(){
        // %s prints the int and a literal s follows it, so 30 is shown as "30s".
        tv_gw_arming_delay_time.setText(String.format("%ss", mDelayTime));
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_gateway_arming_setting);
        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {
        // Both tags are cancelled, so a query or a save still in flight is dropped when the screen
        // is destroyed.
        RequestManager.getInstance().cancelRequest(QueryGwDefenseDelayTimeTag);
        RequestManager.getInstance().cancelRequest(SetGwDefenseDelayTimeTag);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ll_gw_arming_delay:
                showSettingPop();
                break;
            case R.id.ll_gw_arming_time:
                // The gateway is passed to the next screen through the application cache, not as
                // an intent extra.
                Intent intent = new Intent(this, GatewayDefenseSettingActivity.class);
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
