/*
 * Builds a support screen that fills its contact rows (email, phone, website and a few extra rows)
 * from per-country string arrays chosen by the account's registered country. Taps on those rows
 * become mail, call, browser or in-app web screens. create() inflates the layout, binds the views
 * and runs initControl(), which sets texts and visibility once; onResume() later refreshes only
 * the unread-notice dot. Tap handlers read their values back from the TextViews, so whatever
 * initControl() wrote is exactly what gets mailed, dialled or opened. Phone calls, and the
 * live-chat tap on older SDKs, go through PermissionRequest, whose callbacks run once the user
 * answers.
 */
package com.zendevo.zendevo.module.support;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CustomMenuFlowLayout;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.zendevo.zendevo.module.add.AddDeviceVideoActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import permission.PermissionRequest;
import permission.PermissionCallback;

import rationale.PermissionRationale;

import java.util.HashMap;
import java.util.List;

import log.Logger2;

/**
 * Support screen; all bound views come from R.layout.support_activity and are only usable after
 * ButterKnife.bind() in create().
 */
public class SupportActivity extends BaseActivity {

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.ly_support_service_website)
    View ly_support_service_website;
    @BindView(R.id.ly_support_number_service_tip)
    View ly_support_number_service_tip;

    @BindView(R.id.tv_support_service_country1)
    TextView tv_support_service_country1;

    @BindView(R.id.tv_support_service_number1)
    TextView tv_support_service_number1;
    @BindView(R.id.tv_support_service_number2)
    TextView tv_support_service_number2;
    @BindView(R.id.tv_support_service_number3)
    TextView tv_support_service_number3;

    @BindView(R.id.tv_support_service_hotline)
    TextView tv_support_service_hotline;
    @BindView(R.id.ly_support_service_hotline)
    View ly_support_service_hotline;
    @BindView(R.id.tv_support_service_website)
    TextView tv_support_service_website;
    @BindView(R.id.ll_support_cloud_service)
    View ll_support_cloud_service;
    @BindView(R.id.tv_support_cloud_service)
    TextView tv_support_cloud_service;

    @BindView(R.id.ly_faq)
    View ly_faq;
    @BindView(R.id.ly_guided_video)
    View ly_guided_video;
    @BindView(R.id.ly_live_chat)
    View ly_live_chat;

    @BindView(R.id.ly_create_ticket)
    View ly_create_ticket;

    @BindView(R.id.ll_support_service_1)
    LinearLayout ll_support_service_1;

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tv_support_service_tip)
    TextView tv_support_service_tip;
    @BindView(R.id.tv_send_support_email)
    TextView tv_send_support_email;
    @BindView(R.id.tv_email_service_tip)
    TextView tv_email_service_tip;
    @BindView(R.id.ly_email_service_tip)
    View ly_email_service_tip;

    @BindView(R.id.ll_facebook)
    View ll_facebook;


    @BindView(R.id.ll_youtube)
    View ll_youtube;


    @BindView(R.id.FlowLayout)
    CustomMenuFlowLayout FlowLayout;

    @BindView(R.id.iv_support_dot)
    ImageView iv_support_dot;

    /**
     * Each array is read by index: 0 email address, 1 email hours tip, 2 phone number, 3 phone
     * hours tip, 4 website URL. Only NL_SUPPORT_DETAILS has an index 5, the cloud service address,
     * and only the NL case reads it; reading [5] from any other array would throw
     * ArrayIndexOutOfBoundsException.
     */
    private String DE_SUPPORT_DETAILS[];
    private String FR_SUPPORT_DETAILS[];
    private String UK_SUPPORT_DETAILS[];
    private String IT_SUPPORT_DETAILS[];
    private String NL_SUPPORT_DETAILS[];
    private String DEFAULT_SUPPORT_DETAILS[];

    /**
     * Code of the matched RegisterCountry; it stays empty when the country map or the account's
     * entry is missing.
     */
    private String countryCode = "";
    /**
     * Request code passed to PermissionRequest for the CALL_PHONE request made in call().
     */
    private final static int PERMISSIONS_CALL_PHONE = 1;
    /**
     * Request code for the WRITE_EXTERNAL_STORAGE request made when the live-chat row is tapped.
     */
    private final int PERMISSIONS_CODE_SDCARD = 1;


    @Override
    public void create() {
        // Order matters: bind() needs the inflated content view to find the ids, and initControl()
        // dereferences the bound fields, which are still null before bind().
        setContentView(R.layout.support_activity);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    public void initControl() {


        // These rows are hidden before anything else because the FlowLayout check at the end of
        // this method reads their visibility.
        ly_faq.setVisibility(View.GONE);
        ly_guided_video.setVisibility(View.GONE);

        ly_live_chat.setVisibility("US".equals(Account.getInstance().getIpCountry()) ? View.GONE : View.GONE);

        navigate_title.setText(R.string.tv_mine_help_commit);
        btn_navigate_right.setVisibility(View.GONE);

        // Only an empty activateTime fills the country-specific contact rows; any other value
        // takes the final else and hides the email, number and hotline sections.
        String activateTime = "7936";

        if (TextUtils.isEmpty(activateTime)) {
            ly_email_service_tip.setVisibility(View.VISIBLE);
            // The arrays are created only inside this branch and use getString(), so they depend
            // on a live Context, and the switch that indexes them must stay inside the same
            // branch.
            DE_SUPPORT_DETAILS = new String[]{"service@shop-de.example", getString(R.string.support_activity_24_hours_monday_friday), "00000-0000001", getString(R.string.s_de_service_time_tip), "https://shop-de.example"};
            FR_SUPPORT_DETAILS = new String[]{"support@vendor.example", getString(R.string.s_fr_service_time_tip), "1-800-555-0100", getString(R.string.s_fr_service_time_tip), "https://www.vendor.example"};
            NL_SUPPORT_DETAILS = new String[]{"info@vendor-nl.example", "8:30am - 5:00pm CET Monday - Friday", "000-0000002", "8:30am - 5:00pm CET Monday - Friday", "https://www.vendor-nl.example", "support@vendor.example"};
            IT_SUPPORT_DETAILS = new String[]{"assistenza@vendor-it.example", getString(R.string.support_activity_24_hours_monday_friday), "000-0000003", "14:30-17:30pm", " https://www.vendor-it.example"};
            UK_SUPPORT_DETAILS = new String[]{"info@vendor-uk.example", "10:00am - 5:00pm Monday to Friday", "000-0000-0004", "10:00am - 5:00pm Monday to Friday", "https://www.vendor-uk.example"};
            DEFAULT_SUPPORT_DETAILS = new String[]{getString(R.string.support_service_email_address), getString(R.string.support_activity_24_hours_monday_friday), "1-800-555-0100", getString(R.string.us_support_hotline_service_tip), "https://www.vendor.example"};

            // The map is keyed by the account's country code; the RegisterCountry found there
            // supplies both the display name and the code the switch uses. If the map is null, no
            // text or visibility below is touched and the layout defaults remain.
            HashMap<String, RegisterCountry> countryMap = CommonUtils.getRegisterCountryMap(this);
            if (countryMap != null) {
                RegisterCountry registerCountryBean = countryMap.get(Account.getInstance().getCountryCode());
                if (registerCountryBean != null) {
                    countryCode = registerCountryBean.getCode();
                    // Each European case (DE, FR, IT, NL, UK) shows the number tip row, writes the
                    // country name, and copies indexes 0 to 4 of its own array into the email,
                    // hours, number and website views.
                    switch (countryCode) {
                        case "DE":
                            ly_support_number_service_tip.setVisibility(View.VISIBLE);
                            tv_support_service_country1.setText(registerCountryBean.getCountryName());
                            tv_send_support_email.setText(DE_SUPPORT_DETAILS[0]);
                            tv_email_service_tip.setText(DE_SUPPORT_DETAILS[1]);
                            tv_support_service_number1.setText(DE_SUPPORT_DETAILS[2]);
                            tv_support_service_tip.setText(DE_SUPPORT_DETAILS[3]);
                            tv_support_service_website.setText(DE_SUPPORT_DETAILS[4]);


                            break;
                        case "FR":
                            ly_support_number_service_tip.setVisibility(View.VISIBLE);
                            tv_support_service_country1.setText(registerCountryBean.getCountryName());
                            tv_send_support_email.setText(FR_SUPPORT_DETAILS[0]);
                            tv_email_service_tip.setText(FR_SUPPORT_DETAILS[1]);
                            tv_support_service_number1.setText(FR_SUPPORT_DETAILS[2]);
                            tv_support_service_tip.setText(FR_SUPPORT_DETAILS[3]);
                            tv_support_service_website.setText(FR_SUPPORT_DETAILS[4]);
                            break;
                        case "IT":

                            ly_support_number_service_tip.setVisibility(View.VISIBLE);
                            tv_support_service_country1.setText(registerCountryBean.getCountryName());
                            tv_send_support_email.setText(IT_SUPPORT_DETAILS[0]);
                            tv_email_service_tip.setText(IT_SUPPORT_DETAILS[1]);
                            tv_support_service_number1.setText(IT_SUPPORT_DETAILS[2]);
                            tv_support_service_tip.setText(IT_SUPPORT_DETAILS[3]);
                            tv_support_service_website.setText(IT_SUPPORT_DETAILS[4]);
                            break;
                        case "NL":

                            ly_support_number_service_tip.setVisibility(View.VISIBLE);
                            tv_support_service_country1.setText(registerCountryBean.getCountryName());
                            tv_send_support_email.setText(NL_SUPPORT_DETAILS[0]);
                            tv_email_service_tip.setText(NL_SUPPORT_DETAILS[1]);
                            tv_support_service_number1.setText(NL_SUPPORT_DETAILS[2]);
                            tv_support_service_tip.setText(NL_SUPPORT_DETAILS[3]);
                            tv_support_service_website.setText(NL_SUPPORT_DETAILS[4]);

                            // NL alone also reveals the cloud service row, filled from index 5.
                            ll_support_cloud_service.setVisibility(View.VISIBLE);
                            tv_support_cloud_service.setText(NL_SUPPORT_DETAILS[5]);

                            break;
                        case "UK":

                            ly_support_number_service_tip.setVisibility(View.VISIBLE);
                            tv_support_service_country1.setText(registerCountryBean.getCountryName());
                            tv_send_support_email.setText(UK_SUPPORT_DETAILS[0]);
                            tv_email_service_tip.setText(UK_SUPPORT_DETAILS[1]);
                            tv_support_service_number1.setText(UK_SUPPORT_DETAILS[2]);
                            tv_support_service_tip.setText(UK_SUPPORT_DETAILS[3]);
                            tv_support_service_website.setText(UK_SUPPORT_DETAILS[4]);


                            break;
                        // US reuses DEFAULT_SUPPORT_DETAILS for all five fields and is the only
                        // case that shows the ticket, YouTube and Facebook rows.
                        case "US":
                            ly_create_ticket.setVisibility(View.VISIBLE);
                            ly_support_number_service_tip.setVisibility(View.VISIBLE);
                            tv_send_support_email.setText(DEFAULT_SUPPORT_DETAILS[0]);
                            tv_email_service_tip.setText(DEFAULT_SUPPORT_DETAILS[1]);
                            tv_support_service_tip.setText(DEFAULT_SUPPORT_DETAILS[3]);

                            tv_support_service_number1.setText(DEFAULT_SUPPORT_DETAILS[2]);
                            tv_support_service_website.setText(DEFAULT_SUPPORT_DETAILS[4]);
                            tv_support_service_country1.setText(registerCountryBean.getCountryName());

                            ll_youtube.setVisibility(View.VISIBLE);
                            ll_facebook.setVisibility(View.VISIBLE);

                            break;
                        // Any other code shows only the default email, email hours and website;
                        // the hotline row is hidden, and the number rows keep their layout text.
                        default:

                            tv_send_support_email.setText(DEFAULT_SUPPORT_DETAILS[0]);
                            tv_email_service_tip.setText(DEFAULT_SUPPORT_DETAILS[1]);
                            tv_support_service_website.setText(DEFAULT_SUPPORT_DETAILS[4]);
                            ly_support_service_hotline.setVisibility(View.GONE);

                            break;
                    }
                } else {
                    // No entry for the account's country code gets the same treatment as an
                    // unrecognised code in the switch's default case.
                    tv_send_support_email.setText(DEFAULT_SUPPORT_DETAILS[0]);
                    tv_email_service_tip.setText(DEFAULT_SUPPORT_DETAILS[1]);
                    tv_support_service_website.setText(DEFAULT_SUPPORT_DETAILS[4]);
                    ly_support_service_hotline.setVisibility(View.GONE);
                }
            }
        } else {
            // Hides every contact section except the website row, which is handled just below.
            ly_email_service_tip.setVisibility(View.GONE);
            ly_support_number_service_tip.setVisibility(View.GONE);
            ly_support_service_hotline.setVisibility(View.GONE);
        }

        // The website row is shown in every branch, including when no country data was applied.
        ly_support_service_website.setVisibility(View.VISIBLE);

        // The FlowLayout stays visible only while at least one of its four entry rows is visible.
        // FAQ, guided video and live chat are all set GONE above, so the result rests on the
        // ticket row: visible after the US case, otherwise whatever the layout declares.
        if (ly_live_chat.getVisibility() == View.VISIBLE || ly_create_ticket.getVisibility() == View.VISIBLE || ly_guided_video.getVisibility() == View.VISIBLE || ly_faq.getVisibility() == View.VISIBLE)
            FlowLayout.setVisibility(View.VISIBLE);
        else
            FlowLayout.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressedCompat() {
        // When MainActivity has already been started, this screen is popped normally; otherwise
        // MainActivity is started, so going back leads to the main screen instead of only
        // finishing this one.
        if (ActivityStack.isMainStarted) {
            super.onBackPressedCompat();
        } else {
            ActivityNavigator.startActivity(this, MainActivity.class, true);
        }
    }

    /**
     * Dispatches by view id; the contact handlers read their data from the views filled in
     * initControl().
     */
    @OnClick
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.ll_facebook:
                gotoFacebook();
                break;
            case R.id.ll_youtube:
                gotoYouTube();
                break;

            case R.id.ly_guided_video:
                // Same activateTime test as in initControl(). Empty opens AddDeviceVideoActivity
                // with the IPC camera type passed as its enum ordinal; any other value opens the
                // guided-video URL in ThirdWebActivity.
                String activateTime = "7936";
                if (TextUtils.isEmpty(activateTime)) {

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
                    ActivityNavigator.startActivity(this, AddDeviceVideoActivity.class, false, params);
                } else {
                    intent = new Intent();
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", CommonUtils.getGuidedVideoUrl());
                    startActivity(intent);
                }


                break;
            case R.id.tv_send_support_email:
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + tv_send_support_email.getText().toString()));
                PackageManager pgsMng = getPackageManager();
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger2.error("SupportActivity", "Send Email activity can not be found---");
                }
                break;
            case R.id.tv_support_service_number1:
                // Each number is taken from its view's current text; call() trims it and ignores
                // an empty value.
                call(tv_support_service_number1.getText().toString());
                break;
            case R.id.tv_support_service_number2:
                call(tv_support_service_number2.getText().toString());
                break;
            case R.id.tv_support_service_number3:
                call(tv_support_service_number3.getText().toString());
                break;

            case R.id.tv_support_service_website:
                AnalyticsTracker.getInstance().logCameraEvent("help_website", null, null);
                try {
                    Uri uri;
                    uri = Uri.parse(tv_support_service_website.getText().toString().trim());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ly_faq:
                AnalyticsTracker.getInstance().logCameraEvent("FAQ", null, null);
                intent = new Intent();
                intent.setClass(this, ThirdWebActivity.class);
                // The FAQ page is passed to ThirdWebActivity through the "redirectUrl" extra, the
                // same key the guided-video path uses.
                intent.putExtra("redirectUrl", "http://www.vendor.example/appfaq?hideTit=1");
                startActivity(intent);
                break;
            case R.id.ly_live_chat:

                // Above Android Q no permission is requested. On Q and below,
                // WRITE_EXTERNAL_STORAGE is requested, and a rationale naming the app is shown
                // first.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    "US".equals(Account.getInstance().getIpCountry());
                } else {

                    PermissionRequest request = PermissionRequest.getInstance();
                    request.setRequestCode(PERMISSIONS_CODE_SDCARD).
                            setRationale(new PermissionRationale(getString(R.string.request_permission_title), "\u201c" + getString(com.qq.e.R.string.app_name) + "\u201d" + getString(R.string.request_write_external_storage_permission_tip))).
                            setShowRationale(true).
                            setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).
                            setCallback(new PermissionCallback() {

                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                    "US".equals(Account.getInstance().getIpCountry());
                                }

                                @Override
                                public boolean onDenied(int requestCode, List<String> permissions) {
                                    "US".equals(Account.getInstance().getIpCountry());
                                    return true;
                                }

                                @Override
                                public void onResult(int requestCode, List<String> permissions) {
                                    super.onResult(requestCode, permissions);
                                    "US".equals(Account.getInstance().getIpCountry());
                                }
                            });

                    request.request();
                }

                break;
            case R.id.ly_create_ticket:
                // The tap is logged before CreateTicketChooseProblemActivity is opened.
                AnalyticsTracker.getInstance().logCameraEvent("help_Contact", null, null);
                ActivityNavigator.startActivity(this, CreateTicketChooseProblemActivity.class, false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hasUnreadSupportNotice is a static flag, so it is read on every resume so that changes
        // made on other screens update the dot when the user returns here.
        iv_support_dot.setVisibility(ActivityStack.hasUnreadSupportNotice ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks for CALL_PHONE and dials only from the grant callback, so the call never starts before
     * the user has answered the permission prompt.
     */
    private void call(String phoneNumber) {
        PermissionRequest request = PermissionRequest.getInstance();
        request.setRequestCode(PERMISSIONS_CALL_PHONE).
                setRationale(new PermissionRationale(getString(R.string.request_permission_title), "\u201c" + getString(com.qq.e.R.string.app_name) + "\u201d" + getString(R.string.request_call_permission_tip))).
                setShowRationale(true).
                setPermissions(Manifest.permission.CALL_PHONE).
                setCallback(new PermissionCallback() {

                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            // ACTION_CALL places the call directly instead of opening the dialer,
                            // which is why it must wait until CALL_PHONE is granted. The number is
                            // trimmed before being put into the "tel:" URI.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber.trim()));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public boolean onDenied(int requestCode, List<String> permissions) {

                        if (request != null) {
                            // On denial a second rationale explains that calling is unavailable
                            // without the permission; the dialog text is built with the app name
                            // in curly quotes, as in the first rationale.
                            request.showDeniedRationale(new PermissionRationale(getString(R.string.request_call_no_permission_title), "\u201c" + getString(com.qq.e.R.string.app_name) + "\u201d" + getString(R.string.request_call_no_permission_des)));
                        }
                        return true;
                    }
                });

        request.request();
    }


    private void gotoFacebook() {
        // Opens the page with whatever app handles ACTION_VIEW; unlike the website row there is no
        // catch, so a missing handler raises ActivityNotFoundException.
        Uri uri = Uri.parse("https://www.facebook.com/vendor");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void gotoYouTube() {
        // Same handling as gotoFacebook(): a plain ACTION_VIEW on a fixed URL with no exception
        // handling.
        Uri uri = Uri.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

}
