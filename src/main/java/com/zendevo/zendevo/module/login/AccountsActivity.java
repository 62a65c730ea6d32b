/*
 * Builds a screen that shows two cached cloud accounts, lets the user pick one panel, and sends a
 * delete request for an account after a confirmation dialog. On create the layout is bound, and
 * initControl fills both panels from the application cache. It maps stored country codes to
 * display names through the list that getRegisterCountry builds, so that list must exist first.
 * The selected panel is kept in the account field, which only setLyAccount writes. DeleteAccount
 * later reads that field to pick which cached JSON the dialog describes, and its confirm button
 * posts the request to the server chosen from that JSON's zone.
 */
package com.zendevo.zendevo.module.login;

import app.dialog.CustomDialog;
import app.util.CommonUtils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import request.DeleteAccountRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.UrlBuilder;

/**
 * Shows the cached cn and com accounts side by side and deletes the one not selected. Panel 1
 * and its fields show the "com_account" cache, and panel 2 shows the "cn_account" cache.
 */
public class AccountsActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.tv_account1)
    TextView tvAccount1;
    @BindView(R.id.tv_country1)
    TextView tvCountry1;
    @BindView(R.id.tv_devices1)
    TextView tvDevices1;
    @BindView(R.id.ly_account1)
    LinearLayout lyAccount1;
    @BindView(R.id.tv_account2)
    TextView tvAccount2;
    @BindView(R.id.tv_country2)
    TextView tvCountry2;
    @BindView(R.id.tv_devices2)
    TextView tvDevices2;
    @BindView(R.id.ly_account2)
    LinearLayout lyAccount2;
    @BindView(R.id.imgage1)
    ImageView imgage1;
    @BindView(R.id.imgage2)
    ImageView imgage2;

    /**
     * jsonObject1 holds the com_account cache and jsonObject2 holds the cn_account cache. Either
     * one stays null when its cache entry is missing, and DeleteAccount checks for null before
     * every read.
     */
    JSONObject jsonObject1;
    JSONObject jsonObject2;

    /**
     * Selected panel: -1 until setLyAccount first runs, then 1 or 2. initControl treats -1 as "no
     * panel was picked from the device counts".
     */
    private int account = -1;

    /**
     * Null until getRegisterCountry fills it. initControl calls that method before any country
     * lookup reads the list.
     */
    private List<RegisterCountry> register_area = null;

    @Override
    public void create() {
        // Adds this activity to the shared activity list, and destroy removes it again, so the two
        // calls must stay paired.
        ActivityStack.activities.add(this);
        setContentView(R.layout.activity_accounts);
        // Binding has to come before initControl, which writes to the bound views.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initControl() {
        navigateTitle.setText(getText(R.string.unified_account));
        // Must run before the country lookups below, which iterate register_area.
        getRegisterCountry();
        try {
            Object userInfo1 = ZendevoApplication.getInstance().getCache("cn_account", false);
            Object userInfo2 = ZendevoApplication.getInstance().getCache("com_account", false);
            // A null cache entry skips its whole block, so that panel keeps whatever text the
            // layout gives it.
            if (userInfo1 != null) {
                jsonObject2 = (JSONObject) userInfo1;
                String username = "";
                String country = "";
                String deviceNum1 = "";
                if (!jsonObject2.isNull("username")) {
                    username = jsonObject2.getString("username");
                    // The email line is written from both blocks, and the com block runs second.
                    // So when both caches have a username, the com name is the one shown.
                    email.setText(username);
                }
                tvAccount2.setText(username);

                if (!jsonObject2.isNull("country")) {
                    country = jsonObject2.getString("country");
                    // Linear scan with no break. A matching code swaps country for its display
                    // name, and later entries are then compared against that name. A code with no
                    // match is shown unchanged.
                    for (int n = 0; n < register_area.size(); n++) {
                        RegisterCountry registerCountry = register_area.get(n);
                        if (country.equals(registerCountry.getCode())) {
                            country = registerCountry.getCountryName();
                        }
                    }
                }
                tvCountry2.setText(getText(R.string.country_of_registration) + country);

                if (!jsonObject2.isNull("deviceNum")) {
                    deviceNum1 = jsonObject2.getString("deviceNum");
                    // A positive count selects panel 2 here, but the com block below can still
                    // move the selection to panel 1. For example, cn "3" with com "5" ends on
                    // panel 1, while cn "3" with com "0" stays on panel 2.
                    if (Integer.parseInt(deviceNum1) > 0) {
                        setLyAccount(2);
                    }
                }
                tvDevices2.setText(getText(R.string.number_of_devices) + deviceNum1);
            }

            if (userInfo2 != null) {
                jsonObject1 = (JSONObject) userInfo2;
                String username = "";
                String country = "";
                String deviceNum2 = "";
                if (!jsonObject1.isNull("username")) {
                    username = jsonObject1.getString("username");
                    email.setText(username);
                }
                tvAccount1.setText(username);
                if (!jsonObject1.isNull("country")) {
                    country = jsonObject1.getString("country");
                    for (int n = 0; n < register_area.size(); n++) {
                        RegisterCountry registerCountry = register_area.get(n);
                        if (country.equals(registerCountry.getCode())) {
                            country = registerCountry.getCountryName();
                        }
                    }
                }
                tvCountry1.setText(getText(R.string.country_of_registration) + country);

                if (!jsonObject1.isNull("deviceNum")) {
                    deviceNum2 = jsonObject1.getString("deviceNum");
                    if (Integer.parseInt(deviceNum2) > 0) {
                        setLyAccount(1);
                    }
                }
                tvDevices1.setText(getText(R.string.number_of_devices) + deviceNum2);
            }

            // Panel 1 becomes the default only when no count was positive, including when neither
            // cache had a deviceNum.
            if (account == -1) {
                setLyAccount(1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * All four ids arrive here through the generated binding's click listeners. Panel clicks only
     * change the selection, and only btn_binding_account starts the delete flow.
     */
    @OnClick({R.id.btn_navigate_left, R.id.ly_account1, R.id.ly_account2, R.id.btn_binding_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.ly_account1:
                setLyAccount(1);
                break;
            case R.id.ly_account2:
                setLyAccount(2);
                break;
            case R.id.btn_binding_account:
                DeleteAccount();
                break;
            default:
                break;
        }
    }

    /**
     * Records the choice and restyles both panels. The chosen panel gets a new drawable filled
     * with the light or dark navigation-bar color (themeStyle 0 means light), a 2 px stroke in the
     * theme's variableColorNor, and its check image. The other panel gets the unchecked background
     * and its image is hidden. Any value other than 1 styles panel 2.
     */
    public void setLyAccount(int numaccount) {
        this.account = numaccount;
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(getResources().getColor(ActivityStack.themeConfig.themeStyle==0?R.color.light_navigate_bar_bg:R.color.dark_navigate_bar_bg));
        myGrad.setStroke(2, Color.parseColor(ActivityStack.themeConfig.variableColorNor));
        if (numaccount == 1) {
            lyAccount1.setBackground(myGrad);
            imgage1.setVisibility(View.VISIBLE);
            lyAccount2.setBackgroundResource(R.drawable.accounts_ly_uncheke);
            imgage2.setVisibility(View.GONE);

        } else {
            lyAccount2.setBackground(myGrad);
            imgage2.setVisibility(View.VISIBLE);
            lyAccount1.setBackgroundResource(R.drawable.accounts_ly_uncheke);
            imgage1.setVisibility(View.GONE);
        }
    }

    /**
     * These fields are reset and then written by DeleteAccount, so a key missing from the chosen
     * JSON leaves its default value. The confirm listener reads userName and url when it runs, not
     * when the dialog is built.
     */
    String userName = "";
    String zone = "";
    String url = "";
    String country = "";
    String deviceNum = "0";

    /**
     * 删除账号
     */
    public void DeleteAccount() {

        // The shared fields are reset first, so values from an earlier call cannot carry over into
        // this dialog.
        try {
            userName = "";
            zone = "";
            country = "";
            deviceNum = "0";
            // The selected panel is kept and the other account is deleted: account 2 reads
            // jsonObject1. Every other value, including -1, reads jsonObject2.
            // Each read is guarded, so a null object just leaves the fields unchanged.
            if (account == 2) {
                if (jsonObject1 != null && !jsonObject1.isNull("username"))
                    userName = jsonObject1.getString("username");
                if (jsonObject1 != null && !jsonObject1.isNull("zone"))
                    zone = jsonObject1.getString("zone");
                if (jsonObject1 != null && !jsonObject1.isNull("country")) {
                    country = jsonObject1.getString("country");
                    // Same code-to-name scan as in initControl. The dialog shows the name, but
                    // only userName and url are used by the request.
                    for (int n = 0; n < register_area.size(); n++) {
                        RegisterCountry registerCountry = register_area.get(n);
                        if (country.equals(registerCountry.getCode())) {
                            country = registerCountry.getCountryName();
                        }
                    }
                }
                if (jsonObject1 != null && !jsonObject1.isNull("deviceNum"))
                    deviceNum = jsonObject1.getString("deviceNum");


            } else {
                if (jsonObject2 != null && !jsonObject2.isNull("username"))
                    userName = jsonObject2.getString("username");
                if (jsonObject2 != null && !jsonObject2.isNull("zone"))
                    zone = jsonObject2.getString("zone");
                if (jsonObject2 != null && !jsonObject2.isNull("country")) {
                    country = jsonObject2.getString("country");
                    for (int n = 0; n < register_area.size(); n++) {
                        RegisterCountry registerCountry = register_area.get(n);
                        if (country.equals(registerCountry.getCode())) {
                            country = registerCountry.getCountryName();
                        }
                    }
                }
                if (jsonObject2 != null && !jsonObject2.isNull("deviceNum"))
                    deviceNum = jsonObject2.getString("deviceNum");
            }
            // With no username there is nothing to delete, so no dialog appears. This happens, for
            // example, when the JSON chosen above is null.
            if (userName.isEmpty())
                return;

            // Any zone other than the COM value, including an empty or missing one, sends the
            // request to CN_URL.
            if (EFosCloudZone.COM.toString().equals(zone))
                url = UrlBuilder.COM_URL;
            else
                url = UrlBuilder.CN_URL;

            // Converts 320 dp to pixels; for example, a density of 2.0 gives 640 px.
            int width = (int) (getResources().getDisplayMetrics().density * 320);
            // The dialog is not cancelable, so only the two buttons wired below close it.
            mDeleteAccount = new CustomDialog.Builder(this)
                    .setContentView(R.layout.dialog_delete_account)
                    .setWindowSize(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewTextString(R.id.country, getText(R.string.country_of_registration) + country)
                    .setViewTextString(R.id.username, userName)
                    .setViewTextString(R.id.device_number, getText(R.string.number_of_devices) + deviceNum)
                    .setCancelable(false)
                    .create();

            mDeleteAccount.setViewClickListener(R.id.tv_force_upgrade_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    mDeleteAccount.dismiss();

                }
            });
            // The dialog is dismissed before sending. Both callbacks then hide the progress.
            // Success leaves the screen, while failure keeps it open with a toast so the user can
            // try again.
            mDeleteAccount.setViewClickListener(R.id.tv_force_upgrade_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    mDeleteAccount.dismiss();
                    showProgress();
                    DeleteAccountRequest request = new DeleteAccountRequest(url, userName);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                        @Override
                        public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                            hideProgress("");
                            onBackPressedCompat();
                        }

                        @Override
                        public void onResponseFailed(ResponseInfo responseInfo, int statusCode, String fullResponse) {
                            hideProgress("");
                            ToastUtil.showCenterToast(R.string.failed_to_delete_account);
                        }
                    }, request).build());
                }
            });
            mDeleteAccount.show();
        } catch (JSONException e) {
            hideProgress("");
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Hides progress before stopping, so the indicator shown by the confirm handler is cleared
        // if the screen stops before a response comes back.
        hideProgress("");
        super.onStop();
    }

    private CustomDialog mDeleteAccount;

    /**
     * Maps server error codes to toasts. 20010, 30060 and 30061 share the wrong-user-or-password
     * text, and 30080 shows the not-activated text. 1244, 30010, 30020 and any other code show the
     * generic login failure.
     */
    private void errorResultProcess(int errorCode) {

        switch (errorCode) {
            case 1244:
                ToastUtil.showToastText(getString(R.string.s_login_fail));
                break;
            case 20010:
            case 30060:
            case 30061:
                ToastUtil.showToastText(getString(R.string.foscloud_err_userorpwd));
                break;
            case 30080:// 账号未激活
                ToastUtil.showToastText(getString(R.string.s_account_not_activation));
                break;
            case 30010:
            case 30020:
            default:
                ToastUtil.showToastText(getString(R.string.s_login_fail));
                break;
        }
    }

    /**
     * Rebuilds the lookup list on each call. Each fixed entry holds a code, a localized name and a
     * zone string, and the CommonUtils entries are appended after them. The names come from
     * resources, so this must run once the activity can resolve strings.
     */
    private void getRegisterCountry() {
        register_area = new ArrayList<>();
        register_area.add(new RegisterCountry("US", getString(R.string.america), "com"));
        register_area.add(new RegisterCountry("NL", getString(R.string.netherlands), "com"));
        register_area.add(new RegisterCountry("DE", getString(R.string.germany), "com"));
        register_area.add(new RegisterCountry("ES", getString(R.string.spain), "com"));
        register_area.add(new RegisterCountry("IT", getString(R.string.italy), "com"));
        register_area.add(new RegisterCountry("FR", getString(R.string.french), "com"));
        register_area.add(new RegisterCountry("UK", getString(R.string.united_kingdom), "com"));
        register_area.add(new RegisterCountry("AR", getString(R.string.argentina), "com"));
        register_area.add(new RegisterCountry("AU", getString(R.string.australia), "com"));
        register_area.add(new RegisterCountry("BE", getString(R.string.belgium), "com"));
        register_area.add(new RegisterCountry("BR", getString(R.string.brazil), "com"));
        register_area.add(new RegisterCountry("BG", getString(R.string.bulgaria), "com"));
        register_area.add(new RegisterCountry("CA", getString(R.string.canada), "com"));
        register_area.add(new RegisterCountry("CL", getString(R.string.chile), "com"));
        register_area.add(new RegisterCountry("CN", getString(R.string.china), "cn"));
        register_area.add(new RegisterCountry("CO", getString(R.string.colombia), "com"));
        register_area.add(new RegisterCountry("HR", getString(R.string.croatia), "com"));
        register_area.add(new RegisterCountry("GR", getString(R.string.greece), "com"));
        register_area.add(new RegisterCountry("HK", getString(R.string.hong_kong), "com"));
        register_area.add(new RegisterCountry("HU", getString(R.string.hungary), "com"));
        register_area.add(new RegisterCountry("IN", getString(R.string.india), "com"));
        register_area.add(new RegisterCountry("ID", getString(R.string.indonesia), "com"));
        register_area.add(new RegisterCountry("IR", getString(R.string.iran), "com"));
        register_area.add(new RegisterCountry("IL", getString(R.string.israel), "com"));
        register_area.add(new RegisterCountry("JP", getString(R.string.japan), "com"));
        register_area.add(new RegisterCountry("KR", getString(R.string.korea), "com"));
        register_area.add(new RegisterCountry("MY", getString(R.string.malaysia), "com"));
        register_area.add(new RegisterCountry("MX", getString(R.string.mexico), "com"));
        register_area.add(new RegisterCountry("NZ", getString(R.string.new_zealand), "com"));
        register_area.add(new RegisterCountry("PK", getString(R.string.pakistan), "com"));
        register_area.add(new RegisterCountry("PE", getString(R.string.peru), "com"));
        register_area.add(new RegisterCountry("PH", getString(R.string.philippines), "com"));
        register_area.add(new RegisterCountry("PL", getString(R.string.poland), "com"));
        register_area.add(new RegisterCountry("PT", getString(R.string.portugal), "com"));
        register_area.add(new RegisterCountry("RO", getString(R.string.romania), "com"));
        register_area.add(new RegisterCountry("BY", getString(R.string.russia), "com"));
        register_area.add(new RegisterCountry("SA", getString(R.string.saudi_arabia), "com"));
        register_area.add(new RegisterCountry("SG", getString(R.string.singapore), "com"));
        register_area.add(new RegisterCountry("SK", getString(R.string.slovak), "com"));
        register_area.add(new RegisterCountry("SI", getString(R.string.slovenia), "com"));
        register_area.add(new RegisterCountry("ZA", getString(R.string.south_africa), "com"));
        register_area.add(new RegisterCountry("CH", getString(R.string.swiss), "com"));
        register_area.add(new RegisterCountry("TH", getString(R.string.thailand), "com"));
        register_area.add(new RegisterCountry("TR", getString(R.string.turkey), "com"));
        register_area.add(new RegisterCountry("UA", getString(R.string.ukraine), "com"));
        register_area.add(new RegisterCountry("AE", getString(R.string.united_arab_emirates), "com"));
        register_area.add(new RegisterCountry("VN", getString(R.string.vietnam), "com"));
        register_area.add(new RegisterCountry("OTH", getString(R.string.other), "com"));
        // registration stores the three-letter codes of the region list (DEU, CHN …): their names too
        register_area.addAll(CommonUtils.getCountryList());
    }
}
