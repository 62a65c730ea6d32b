/*
 * Fourth wizard page, reached only when step three found a free service. It shows the offer from
 * the Serialinfo extra: description, camera count, storage in GB and how long it stays valid. Next
 * starts a chain of three server steps: an activation request, then a bind request, then
 * activation through StationPaymentHelper. Each step starts only after the previous one succeeds,
 * and every path ends in backToLive. Skip returns to the live view at once.
 */
package com.zendevo.zendevo.module.live;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.Serialinfo;
import com.ivyiot.IvySmart.R;

import request.StationBindRequest;
import request.StationActiveRequest;

import net.StationPaymentHelper;
import net.ActivateResultCallback;
import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class SettingWizardStep4Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    @BindView(R.id.tv_free_service_tittle)
    TextView mTvFreeServiceTittle;

    @BindView(R.id.tv_free_service_detail1)
    TextView mTvFreeServiceDetail1;

    @BindView(R.id.tv_free_service_detail2)
    TextView mTvFreeServiceDetail2;

    @BindView(R.id.tv_free_service_detail3)
    TextView mTvFreeServiceDetail3;

    private BaseStation mBaseStation;
    /**
     * Null when the extra is missing; refreshUI is then skipped and the text views keep their
     * layout text.
     */
    private Serialinfo mSerialinfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_setting_wizard4);
        ButterKnife.bind(this);
        mNavigateTitle.setText(getString(R.string.setting_wizard_tittle));
        mBaseStation = ActivityStack.currentStation;
        // This key matches the one step three puts in its params.
        mSerialinfo = (Serialinfo) getIntent().getSerializableExtra("serialinfo");

        if (mSerialinfo != null) {
            refreshUI();
        }
    }

    private void refreshUI() {

        mTvFreeServiceTittle.setText(mSerialinfo.getSerialDesc());


        String support_camera = getResources().getString(R.string.support_camera);
        // Label followed by the channel count; only the appended count is made bold below.
        SpannableString string = new SpannableString(support_camera + mSerialinfo.getChannelCount());
        // The span runs from the end of the label to the end of the string, covering just the
        // value.
        string.setSpan(new StyleSpan(Typeface.BOLD), support_camera.length(), string.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvFreeServiceDetail1.setText(string);

        String supportStorage = getResources().getString(R.string.support_storage);
        // Integer division rounds down, e.g. a capacity of 2048 shows "2GB" and 1500 shows "1GB".
        SpannableString string1 = new SpannableString(supportStorage + (mSerialinfo.getCapacity() / 1024) + "GB");
        string1.setSpan(new StyleSpan(Typeface.BOLD), supportStorage.length(), string1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvFreeServiceDetail2.setText(string1);

        String serviceValid = getResources().getString(R.string.service_valid);
        SpannableString string2;

        // A free flag of 1 shows the no-limit text; any other value shows a month count from the
        // grant value.
        if (mSerialinfo.getFree() != 1) {
            String monthes;

            // parseInt throws on a non-numeric grant value. The division rounds down, e.g. "90"
            // gives 3, "45" gives 1 and "20" gives 0.
            int months = Integer.parseInt(mSerialinfo.getGrantValue()) / 30;
            // Both 0 and 1 take the singular word.
            if (months < 2) {
                monthes = getString(R.string.month);
            } else {
                monthes = getString(R.string.monthes);
            }

            string2 = new SpannableString(serviceValid + months + monthes);

        } else {
            string2 = new SpannableString(serviceValid + getResources().getString(R.string.storage_no_limited));
        }


        string2.setSpan(new StyleSpan(Typeface.BOLD), serviceValid.length(), string2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTvFreeServiceDetail3.setText(string2);
    }


    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.btn_setting_wizard_next:
                // The progress indicator shown here is hidden in the callbacks of the request
                // chain.
                showProgress();
                performActive();
                break;
            case R.id.tv_active_skip:
                backToLive();
                break;
        }
    }

    @Override
    public void destroy() {

    }


    private void performActive() {
        // Without a station the indicator is hidden and the page stays open.
        if (mBaseStation == null) {
            hideProgress(0);
            return;
        }
        StationActiveRequest request = new StationActiveRequest(mBaseStation);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object o) {

                if (mBaseStation == null) return;
                // Second step of the chain; it runs only after the activation request succeeds.
                queryStationValidGrant(mBaseStation);
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int code, String msg) {
                hideProgress(0);
                backToLive();
            }
        }, request).build(), "grant_bpi_free");

    }


    public void queryStationValidGrant(final BaseStation station) {
        if (station == null) return;
        StationBindRequest request = new StationBindRequest(station);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object o) {
                if (station != null) {
                    // Third step, run only after the bind request succeeds.
                    activateGrant(station);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int code, String msg) {
                hideProgress(0);
                backToLive();
            }
        }, request).build(), "querry_station_grant");


    }

    /**
     * The result callback is registered before activate is called, so the helper can report the
     * outcome of this call.
     */
    private void activateGrant(BaseStation station) {
        StationPaymentHelper helper = new StationPaymentHelper();
        helper.setResultCallback(station, new ActivateResultCallback() {
            @Override
            public void onSuccess() {
                hideProgress(0);
                backToLive();
            }

            @Override
            public void onFailure() {
                backToLive();
            }
        });
        helper.activate(station, false, null);
    }

    /** The live view that opened the wizard is still open under it: the wizard closes down to it. */
    private void backToLive() {
        startActivity(new Intent(this, BpiLiveVideoActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // Finishing removes this page once the live view is brought back to the front.
        finish();
    }

}
