/*
 * Shows which host language a gateway uses and lets the user change it through network requests.
 * On create, the gateway comes from the application cache; if it already holds a host language,
 * the checkmarks are drawn from it, otherwise a query request fetches the language. Tapping a
 * language row sends a set request. On success the new code is written to the gateway and the
 * screen closes; on failure a message is shown. Both requests carry tags, so destroy can cancel
 * any that are still pending.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Gateway;

import request.QueryLanguageRequest;
import request.SetLanguageRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class GatewayLanguageActivity extends BaseActivity implements View.OnClickListener {

    @BindView(com.ivyiot.IvySmart.R.id.iv_host_lan_cn)
    ImageView ivHostLanCn;

    @BindView(com.ivyiot.IvySmart.R.id.iv_host_lan_de)
    ImageView ivHostLanDe;

    @BindView(com.ivyiot.IvySmart.R.id.iv_host_lan_en)
    ImageView ivHostLanEn;

    @BindView(com.ivyiot.IvySmart.R.id.iv_host_lan_es)
    ImageView ivHostLanEs;

    @BindView(com.ivyiot.IvySmart.R.id.iv_host_lan_fr)
    ImageView ivHostLanFr;

    @BindView(com.ivyiot.IvySmart.R.id.iv_host_lan_it)
    ImageView ivHostLanIt;

    @BindView(com.ivyiot.IvySmart.R.id.iv_host_lan_ru)
    ImageView ivHostLanRu;

    /**
     * Read from the application cache under the key that the setting screen fills just before it
     * starts this activity.
     */
    private Gateway mGateway;

    @BindView(com.ivyiot.IvySmart.R.id.navigate_title)
    TextView mNavigateTitle;
    /**
     * Index order is shared by refreshUi and onClick: 0 CHS, 1 ENU, 2 RUS, 3 ESP, 4 GER, 5 FRA, 6
     * ITL. Only indices 0 to 6 have a row here, so a code from a later index, such as PER, leaves
     * every checkmark hidden.
     */
    private String[] languageCodes = {"CHS", "ENU", "RUS", "ESP", "GER", "FRA", "ITL", "PER", "POR", "NLD", "DAN", "POL"};
    /**
     * Tags under which the two requests are enqueued, and by which destroy cancels them.
     */
    private String QUERYLANTAG = "querylantag";
    private String SETLANTAG = "setlantag";

    private void initControl() {
        // Must come before any use of the bound fields, including mNavigateTitle on the next
        // lines.
        ButterKnife.bind(this);
        this.mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        this.mNavigateTitle.setText(getString(com.ivyiot.IvySmart.R.string.gateway_host_language));
        // TextUtils.isEmpty treats both null and "" as unknown, and only then is the network
        // asked.
        if (!TextUtils.isEmpty(mGateway.getHostLan())) {
            refreshUi(mGateway.getHostLan());
        } else {
            queryLanguage();
        }
    }

    /**
     * Sends the chosen code and closes the screen only after the server accepts it.
     */
    private void performUpdate(final String lan) {
        showProgress();
        SetLanguageRequest setLanguageRequest = new SetLanguageRequest(mGateway.getIvid(), lan);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String message) {
                hideProgress("");
                // popwindow and ly_include come from the base activity and are shown only when
                // both exist.
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, com.ivyiot.IvySmart.R.string.camera_list_update_dev_name_fail);
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo info, Object result) {
                // The gateway is updated only on success, so after a failed request it keeps the
                // previous code.
                mGateway.setHostLan(lan);
                hideProgress("");
                finish();
                // Plays the slide-back animation for the finish above.
                GatewayLanguageActivity.this.overridePendingTransition(com.ivyiot.IvySmart.R.anim.in_from_left, com.ivyiot.IvySmart.R.anim.out_to_right);
            }
        }, setLanguageRequest).build(), SETLANTAG);
    }

    private void queryLanguage() {
        showProgress();
        QueryLanguageRequest queryLanguageRequest = new QueryLanguageRequest(mGateway.getIvid());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String message) {
                hideProgress("");
            }

            @Override
            public void onResponseSucceed(ResponseInfo info, Object result) {
                hideProgress("");
                // A non-String result is ignored, so the checkmarks stay as the layout defines
                // them.
                if (!(result instanceof String))
                    return;
                String str = (String) result;
                refreshUi(str);
            }
        }, queryLanguageRequest).build(), QUERYLANTAG);
    }

    /**
     * Shows at most one checkmark: the one whose code equals str exactly. For example "GER" is
     * index 4, so ivHostLanDe becomes visible and the other six are hidden. The comparison is
     * case-sensitive, so "ger" matches none.
     */
    private void refreshUi(String str) {
        this.ivHostLanCn.setVisibility(str.equals(this.languageCodes[0]) ? View.VISIBLE : View.GONE);
        this.ivHostLanEn.setVisibility(str.equals(this.languageCodes[1]) ? View.VISIBLE : View.GONE);
        this.ivHostLanRu.setVisibility(str.equals(this.languageCodes[2]) ? View.VISIBLE : View.GONE);
        this.ivHostLanEs.setVisibility(str.equals(this.languageCodes[3]) ? View.VISIBLE : View.GONE);
        this.ivHostLanDe.setVisibility(str.equals(this.languageCodes[4]) ? View.VISIBLE : View.GONE);
        this.ivHostLanFr.setVisibility(str.equals(this.languageCodes[5]) ? View.VISIBLE : View.GONE);
        this.ivHostLanIt.setVisibility(str.equals(this.languageCodes[6]) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void create() {
        setContentView(com.ivyiot.IvySmart.R.layout.activity_gateway_host_language);
        initControl();
    }

    @Override
    public void destroy() {
        // Cancels whichever query or set request is still queued under its tag.
        RequestManager.getInstance().cancelRequest(QUERYLANTAG);
        RequestManager.getInstance().cancelRequest(SETLANTAG);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        // Each row maps to its index in languageCodes, for example rl_host_lan_de gives index 4,
        // "GER".
        switch (v.getId()) {
            case com.ivyiot.IvySmart.R.id.btn_navigate_left:
                finish();
                overridePendingTransition(com.ivyiot.IvySmart.R.anim.in_from_left, com.ivyiot.IvySmart.R.anim.out_to_right);
                return;
            case com.ivyiot.IvySmart.R.id.rl_host_lan_cn:
                performUpdate(this.languageCodes[0]);
                return;
            case com.ivyiot.IvySmart.R.id.rl_host_lan_de:
                performUpdate(this.languageCodes[4]);
                return;
            case com.ivyiot.IvySmart.R.id.rl_host_lan_en:
                performUpdate(this.languageCodes[1]);
                return;
            case com.ivyiot.IvySmart.R.id.rl_host_lan_es:
                performUpdate(this.languageCodes[3]);
                return;
            case com.ivyiot.IvySmart.R.id.rl_host_lan_fr:
                performUpdate(this.languageCodes[5]);
                return;
            case com.ivyiot.IvySmart.R.id.rl_host_lan_it:
                performUpdate(this.languageCodes[6]);
                return;
            case com.ivyiot.IvySmart.R.id.rl_host_lan_ru:
                performUpdate(this.languageCodes[2]);
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
