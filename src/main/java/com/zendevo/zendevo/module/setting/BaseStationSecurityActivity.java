/*
 * Lets the user replace a base station's login name and password. create sets the layout, binds
 * the five input fields and the back and submit views, and then loads the current station from the
 * application cache. On submit, valInput checks the entered current credentials against the cached
 * station and the new pair against format and strength rules. When they pass, changeCredentials is
 * sent; on success the cached station object is updated and logged into again, and a
 * StationCredentialsRequest is queued whose result either closes the screen or shows an error. The
 * isRun flag gates the UI work in every async callback.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import request.StationCredentialsRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class BaseStationSecurityActivity extends BaseActivity implements View.OnClickListener {

   /**
    * onSuccess writes the new user and password onto this object, so the value read from the
    * application cache changes too.
    */
   private BaseStation mBaseStation;

   @BindView(R.id.et_station_password)
   CommonEditText et_station_password;

   @BindView(R.id.et_station_password_new1)
   CommonEditText et_station_password_new1;

   @BindView(R.id.et_station_password_new2)
   CommonEditText et_station_password_new2;

   @BindView(R.id.et_station_username)
   CommonEditText et_station_username;

   @BindView(R.id.et_station_username_new)
   CommonEditText et_station_username_new;

   private FosNVRMethodImpl mFosNVRMethod;
   /**
    * This flag is set in onResume and cleared in onStop. Async callbacks check it and skip
    * progress changes, messages and navigation once onStop has run.
    */
   private boolean isRun = false;

   private void initControl() {
      ((TextView) findViewById(R.id.navigate_title)).setText(this.getResources().getString(R.string.setting_security_settings));
      this.mFosNVRMethod = new FosNVRMethodImpl();
      // This may be null if nothing is cached under that key; in that case onClick ignores submit.
      this.mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
   }

   /**
    * Returns true only when every check passes. It stops at the first failure, focusing that field
    * and showing its error. The checks run in this order: current credentials, new username
    * present, username format, new password present, password format, password strength, and
    * confirmation match.
    */
   private boolean valInput() {
      if (this.mBaseStation.getUser().equals(this.et_station_username.getText())
            && this.mBaseStation.getPwd().equals(this.et_station_password.getText())) {
         if (this.et_station_username_new.getText().equals("")) {
            this.et_station_username_new.requestFocus();
            this.et_station_username_new.setInputErrorEditStyle(R.string.station_input_camera_username);
            return false;
         } else if (!this.et_station_username_new.getText().matches("^(?i)((?!admin\\b)[0-9a-zA-Z_\\-@$*]{1,20})$")) {
            this.et_station_username_new.requestFocus();
            this.et_station_username_new.setInputErrorEditStyle(R.string.security_username_tip);
            return false;
         } else if (this.et_station_password_new1.getText().equals("")) {
            this.et_station_password_new1.requestFocus();
            this.et_station_password_new1.setInputErrorEditStyle(R.string.live_video_input_camera_password);
            return false;
         } else if (!this.et_station_password_new1.getText().matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}")) {
            this.et_station_password_new1.requestFocus();
            this.et_station_password_new1.setInputErrorEditStyle(R.string.live_video_pwd_format_err);
            return false;
         } else if (!this.et_station_password_new1.getText().matches("^[0-9]{1,}$")
               && !this.et_station_password_new1.getText().matches("^[a-zA-Z]{1,}$")
               && !this.et_station_password_new1.getText().matches("^[~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
            // This point is reached only for a mixed password. For example, "abc123" is neither
            // all digits nor all letters, so it gets here, whereas "123456" matches the digit
            // pattern and falls to the weak branch. The confirmation field must then equal it
            // exactly.
            if (!this.et_station_password_new1.getText().equals(this.et_station_password_new2.getText())) {
               ToastUtil.showTipToast(this, this.getResources().getString(R.string.security_password_not_match));
               return false;
            } else {
               return true;
            }
         } else {
            // Passwords made of only digits, only letters or only symbols are too weak
            this.et_station_password_new1.requestFocus();
            this.et_station_password_new1.setInputErrorEditStyle(R.string.s_cloud_pw_strength_weak);
            return false;
         }
      } else {
         // Both current-credential fields are flagged through setInputErrorEditStyle(0). The
         // mismatch toast appears only when popwindow exists.
         this.et_station_username.setInputErrorEditStyle(0);
         this.et_station_password.setInputErrorEditStyle(0);
         if (this.popwindow != null) {
            ToastUtil.showTipToast(this, this.getResources().getString(R.string.security_username_password_not_match));
         }

         return false;
      }
   }

   @Override
   public void create() {
      // The layout must be set before ButterKnife.bind looks up views in it, and initControl runs
      // afterwards because it also reads from that layout.
      this.setContentView(R.layout.activity_security_setting_station);
      ButterKnife.bind(this);
      this.initControl();
   }

   @Override
   public void destroy() {
   }

   @Override
   @OnClick({R.id.btn_navigate_left, R.id.btn_submit})
   public void onClick(View v) {
      // Back closes the screen with a slide transition. Submit does nothing when no station was
      // cached or when valInput returns false.
      int id = v.getId();
      if (id != R.id.btn_submit) {
         if (id == R.id.btn_navigate_left) {
            this.finish();
            this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
         }
      } else if (this.mBaseStation == null) {
      } else if (this.valInput()) {
         this.showProgress();
         // These values are captured as final locals, so the callback writes onto the station
         // exactly the values that were sent to it.
         final String newUsername = this.et_station_username_new.getText().trim();
         final String newPassword = this.et_station_password_new1.getText().trim();
         this.mFosNVRMethod.changeCredentials(this.mBaseStation, newUsername, newPassword, new BaseStationCallback() {
            @Override
            public void onSuccess(Object result) {
               // mBaseStation is checked again because this callback runs later, after the request
               // completes.
               if (BaseStationSecurityActivity.this.mBaseStation != null) {
                  BaseStationSecurityActivity.this.mBaseStation.setUser(newUsername);
                  BaseStationSecurityActivity.this.mBaseStation.setPwd(newPassword);
                  // The station is released and logged into again with the new credentials before
                  // the request is built. Passing null to loginStation means the result of that
                  // login is not handled here.
                  BaseStationSecurityActivity.this.mBaseStation.release();
                  BaseStationSecurityActivity.this.mFosNVRMethod.loginStation(BaseStationSecurityActivity.this.mBaseStation, null);
                  StationCredentialsRequest loginTask = new StationCredentialsRequest(BaseStationSecurityActivity.this.mBaseStation);
                  RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                     @Override
                     public void onResponseFailed(ResponseInfo info, int errorCode, String message) {
                        if (BaseStationSecurityActivity.this.isRun) {
                           // Three codes get their own message. Code 30041 also clears the stored
                           // account and opens LoginActivity. Any other code shows the generic
                           // update-failure message.
                           switch (errorCode) {
                              case 66:
                                 BaseStationSecurityActivity.this.hideProgress(R.string.fs_system_upgrade);
                                 return;
                              case 1244:
                                 BaseStationSecurityActivity.this.hideProgress(R.string.camera_list_loadding_err);
                                 return;
                              case 30041:
                                 BaseStationSecurityActivity.this.hideProgress(R.string.s_login_expired);
                                 Account.getInstance().cleanAccountInfo(BaseStationSecurityActivity.this);
                                 ActivityNavigator.startActivity(BaseStationSecurityActivity.this, LoginActivity.class, true);
                                 return;
                              default:
                                 BaseStationSecurityActivity.this.hideProgress(R.string.camera_list_update_dev_name_fail);
                           }
                        }
                     }

                     @Override
                     public void onResponseSucceed(ResponseInfo info, Object result) {
                        if (BaseStationSecurityActivity.this.isRun) {
                           // Waits one second on the calling thread before hiding progress and
                           // closing the screen.
                           SystemClock.sleep(1000L);
                           BaseStationSecurityActivity.this.hideProgress(0);
                           BaseStationSecurityActivity.this.finish();
                        }

                     }
                  }, loginTask).build());
               }

            }

            @Override
            public void onError(Object result, int errorCode) {
               if (BaseStationSecurityActivity.this.isRun) {
                  BaseStationSecurityActivity.this.hideProgress(0);
                  // onError and onFailure behave the same: they hide progress and show set_fail
                  // anchored on ly_include.
                  BaseStationSecurityActivity.this.popwindow.showMessage(BaseStationSecurityActivity.this.ly_include, R.string.set_fail);
               }

            }

            @Override
            public void onFailure(Object result, int errorCode) {
               if (BaseStationSecurityActivity.this.isRun) {
                  BaseStationSecurityActivity.this.hideProgress(0);
                  BaseStationSecurityActivity.this.popwindow.showMessage(BaseStationSecurityActivity.this.ly_include, R.string.set_fail);
               }

            }
         });
      }

   }

   /**
    * Only defers to the superclass; screen setup is in create.
    */
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   protected void onResume() {
      super.onResume();
      this.isRun = true;
   }

   @Override
   protected void onStop() {
      super.onStop();
      this.isRun = false;
   }
}
