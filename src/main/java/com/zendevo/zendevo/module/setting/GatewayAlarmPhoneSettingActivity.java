/*
 * Lets the user edit up to three alarm contact numbers for a gateway, each split into an area code
 * and a number, and saves them as one list. The same screen serves two lists: a boolean intent
 * extra decides whether it reads and writes the call list or the SMS list. initControl takes the
 * gateway from the application cache. onResume fetches the current list and fills the rows through
 * refreshPhoneNum. The save button joins the filled rows, rejects duplicates through verifyPhone,
 * sends them with performUpdate and closes the screen on success.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Gateway;
import com.ivyiot.IvySmart.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.AlarmPhoneSetRequest;
import request.GetAlarmCallRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class GatewayAlarmPhoneSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Joins area code and number in a stored entry, so "44" and "2071234567" become
     * "44-2071234567"; refreshPhoneNum splits an entry at its first divider only.
     */
    public static final String DIVIDER = "-";
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.ly_navigate_rightsave)
    RelativeLayout lyNavigateRightsave;
    @BindView(R.id.et_phone_number_1)
    EditText etPhoneNumber1;
    @BindView(R.id.et_phone_number_2)
    EditText etPhoneNumber2;
    @BindView(R.id.et_phone_number_3)
    EditText etPhoneNumber3;
    @BindView(R.id.et_area_code_1)
    EditText etAreaCode1;
    @BindView(R.id.et_area_code_2)
    EditText etAreaCode2;
    @BindView(R.id.et_area_code_3)
    EditText etAreaCode3;
    private Gateway mGateway;
    /**
     * True edits the alarm call list and false the SMS list. It is read once from the intent and
     * decides the title, which key of the fetched reply is shown, and which argument of
     * performUpdate carries the rows.
     */
    private boolean mAlarmPhoneSetting;
    /**
     * Row-ordered views for refreshPhoneNum, with index 0 as row 1; mEtCode must keep the same
     * order so a code and its number land in the same row.
     */
    private EditText[] mEtNum;
    private EditText[] mEtCode;

    @Override
    public void create() {
        setContentView(R.layout.activity_gateway_alarm_phone_setting);
        initControl();
    }

    private void initControl() {
        ButterKnife.bind(this);
        ZendevoApplication app = ZendevoApplication.getInstance();
        // Every request below uses this gateway's id, so it must be cached under this key by the
        // launching screen before initControl runs.
        mGateway = (Gateway) app.getCache("extra_gateway_entity", false);
        mAlarmPhoneSetting = getIntent().getBooleanExtra("alarmPhoneSetting", false);
        mNavigateTitle.setText(getString(mAlarmPhoneSetting ? R.string.gateway_alarm_phone_number : R.string.s_alarm_sms_number));
        lyNavigateRightsave.setVisibility(View.VISIBLE);
        mEtNum = new EditText[]{etPhoneNumber1, etPhoneNumber2, etPhoneNumber3};
        mEtCode = new EditText[]{etAreaCode1, etAreaCode2, etAreaCode3};
    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_navigate_rightsave:
                // Only rows with both fields filled are added, in row order, so gaps close up: a
                // blank row 1 and a full row 2 give a one-entry array, which the next fetch shows
                // in row 1.
                JSONArray jsonArray = new JSONArray();
                String phone1 = "", phone2 = "", phone3 = "";
                if (!TextUtils.isEmpty(etPhoneNumber1.getText().toString()) && !TextUtils.isEmpty(etAreaCode1.getText().toString())) {
                    phone1 = etAreaCode1.getText().toString() + DIVIDER + etPhoneNumber1.getText().toString();
                    jsonArray.put(phone1);
                }

                if (!TextUtils.isEmpty(etPhoneNumber2.getText().toString()) && !TextUtils.isEmpty(etAreaCode2.getText().toString())) {
                    phone2 = etAreaCode2.getText().toString() + DIVIDER + etPhoneNumber2.getText().toString();
                    jsonArray.put(phone2);
                }
                if (!TextUtils.isEmpty(etPhoneNumber3.getText().toString()) && !TextUtils.isEmpty(etAreaCode3.getText().toString())) {
                    phone3 = etAreaCode3.getText().toString() + DIVIDER + etPhoneNumber3.getText().toString();
                    jsonArray.put(phone3);
                }
                // A duplicate stops the save before any request is made and leaves the screen open
                // with the rows still filled in.
                if (!verifyPhone(phone1, phone2, phone3)) {
                    return;
                }
                // Sends the rows as either the call list or the SMS list, passing null for the
                // other one.
                if (mAlarmPhoneSetting) {
                    performUpdate(jsonArray, null);
                } else {
                    performUpdate(null, jsonArray);
                }
                break;
        }
    }

    /**
     * Shows progress until the reply arrives. Success closes the screen with the back animation.
     * Failure keeps the typed rows and shows a message, but only when the shared popup and its
     * container exist.
     */
    private void performUpdate(JSONArray callList, JSONArray smsList) {
        showProgress();
        AlarmPhoneSetRequest request = new AlarmPhoneSetRequest(mGateway.getIvid(), "", mGateway.getDeviceName(), callList, smsList);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                hideProgress("");
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int err, String msg) {
                hideProgress("");
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                }
            }
        }, request).build());
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back to this screen overwrites typed text in each
        // row the server has an entry for.
        getCallList();
    }

    /**
     * Fetches both lists in one request and keeps only the one this screen edits. A null body or a
     * null key leaves the rows untouched, and a JSON error is printed and otherwise ignored.
     */
    private void getCallList() {
        showProgress();
        GetAlarmCallRequest request = new GetAlarmCallRequest(mGateway.getIvid());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                hideProgress("");
                if (obj != null) {
                    try {
                        JSONObject jsonObject = (JSONObject) obj;
                        if (mAlarmPhoneSetting && !jsonObject.isNull("alarmCall")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("alarmCall");
                            // Sized for the three rows; slots the reply does not fill stay null
                            // and are skipped by refreshPhoneNum.
                            String[] phoneNumbers = new String[3];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                phoneNumbers[i] = jsonArray.getString(i);
                            }
                            refreshPhoneNum(phoneNumbers);
                        } else if (!mAlarmPhoneSetting && !jsonObject.isNull("alarmSMS")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("alarmSMS");
                            String[] phoneNumbers = new String[3];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                phoneNumbers[i] = jsonArray.getString(i);
                            }
                            refreshPhoneNum(phoneNumbers);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int err, String msg) {
                hideProgress("");

            }
        }, request).build());
    }

    // Entries are stored as "areaCode-number"; each non-empty entry takes the next row.
    private void refreshPhoneNum(String[] phones) {
        if (phones == null) return;
        int i = 0;
        for (String phone : phones) {
            if (!TextUtils.isEmpty(phone)) {
                if (phone.contains(DIVIDER)) {
                    // A limit of 2 splits at the first divider only, so "1-555-0100" gives code
                    // "1" and number "555-0100".
                    String[] split = phone.split(DIVIDER, 2);
                    mEtCode[i].setText(split[0]);
                    mEtNum[i].setText(split[1]);
                }
                // The row index moves on for every non-empty entry, even one without a divider,
                // and that row keeps whatever text it had.
                i++;
            }
        }
    }

    /**
     * Returns false and shows an error when two filled entries are equal. Empty entries never
     * count as equal, so ("", "", "1-5") passes while ("1-5", "", "1-5") fails.
     */
    private boolean verifyPhone(String phone1, String phone2, String phone3) {
        if ((!TextUtils.isEmpty(phone1) && phone1.equals(phone2)) || (!TextUtils.isEmpty(phone1) && phone1.equals(phone3)) || (!TextUtils.isEmpty(phone2) && phone2.equals(phone3))) {
            if (popwindow != null && ly_include != null) {
                ly_include.setVisibility(View.VISIBLE);
                popwindow.showMessage(ly_include, R.string.telephone_number_same_error);
            }
            return false;
        }
        return true;
    }
}
