/*
 * Legal information screen that lists links to the recurring protocol, mail subscription, privacy
 * notices and terms of service. initControl sets the title, always hides the mail subscription
 * row, and shows the recurring protocol row only when CommonUtils.isOverseas() is true. Each row
 * click builds its URL from UrlBuilder using that same overseas flag. doRedirect then opens
 * ThirdWebActivity with the URL and a title.
 */
package com.zendevo.zendevo.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import net.UrlBuilder;

public class LegalActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The field named rl_mail_subs_desc is bound to the id rl_mail_subs_tittle, so the names
     * differ between Java and the layout.
     */
    @BindView(R.id.rl_mail_subs_tittle)
    RelativeLayout rl_mail_subs_desc;
    @BindView(R.id.rl_recurring_protocol_tittle)
    RelativeLayout rl_recurring_protocol;
    private String mBaseUrl;


    @Override
    public void create() {
        setContentView(R.layout.activity_legal_guild);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initControl() {
        TextView mNavigateTitle = (TextView) findViewById(R.id.navigate_title);
        mNavigateTitle.setText(R.string.modify_account_legal);
        // The mail subscription row is hidden unconditionally, so its click case below can only
        // fire if something else makes the row visible.
        rl_mail_subs_desc.setVisibility(View.GONE);
        // Example: isOverseas() true gives VISIBLE; false gives GONE, and the row cannot be
        // tapped.
        rl_recurring_protocol.setVisibility(CommonUtils.isOverseas() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.btn_navigate_left, R.id.rl_recurring_protocol_tittle, R.id.rl_mail_subs_tittle, R.id.rl_privacy_notices_tittle, R.id.rl_terms_of_service_tittle})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.rl_recurring_protocol_tittle:
                // Each URL is chosen by UrlBuilder from the overseas flag, and the row's own
                // string resource becomes the page title.
                doRedirect(UrlBuilder.recurringProtocolUrl(CommonUtils.isOverseas()), getString(R.string.recurring_protocol_tittle));
                break;
            case R.id.rl_mail_subs_tittle:
                doRedirect(UrlBuilder.getSubscribeEmailUrl(CommonUtils.isOverseas()), getString(R.string.mail_subs_tittle));
                break;
            case R.id.rl_privacy_notices_tittle:
                doRedirect(UrlBuilder.getPrivacyNoticesUrl(CommonUtils.isOverseas()), getString(R.string.privacy_notices_tittle));
                break;
            case R.id.rl_terms_of_service_tittle:
                doRedirect(UrlBuilder.getTermsUrl(CommonUtils.isOverseas()), getString(R.string.terms_of_service_tittle));
                break;
            default:
                break;
        }
    }

    /**
     * ThirdWebActivity receives the URL under "redirectUrl" and the title under
     * "extar_third_web_tittle"; those keys must match what it reads.
     */
    private void doRedirect(String url, String tittle) {
        Intent Intent = new Intent();
        Intent.setClass(LegalActivity.this, ThirdWebActivity.class);
        Intent.putExtra("redirectUrl", url);
        Intent.putExtra("extar_third_web_tittle", tittle);
        startActivity(Intent);
    }
}
