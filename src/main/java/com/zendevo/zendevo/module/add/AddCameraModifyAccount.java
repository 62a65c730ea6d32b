/*
 * Collects a device username and password during device setup, then hands them back or passes them
 * on, with the labels and the username field set by the device type in the launching intent.
 * initControl reads the intent extras and the cached NVR once, then sets up the form. onResume
 * applies the NVR username rule again each time the screen returns. The connect button checks both
 * fields. It then either stores the credentials in the cached NVR and opens AddNVRControl for a
 * result, or finishes with RESULT_OK and the pair in an extra. Cancel, back and the navigation
 * button either finish at once or ask, through a yes/no dialog, whether to abandon the whole add
 * flow.
 */
package com.zendevo.zendevo.module.add;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.PopWindow;
import com.zendevo.zendevo.entity.DiscoveryNodeList;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   : 输入账号模式
 * </pre>
 */
public class AddCameraModifyAccount extends BaseActivity_Add implements View.OnClickListener {

  /**
   * Created only when the intent sets show_error_tip. The back key and onStop dismiss it, and both
   * check for null first.
   */
  protected PopWindow popwindow;

  @BindView(R.id.et_add_camera_username)
  CommonEditText et_add_camera_username;
  @BindView(R.id.et_add_camera_password)
  CommonEditText et_add_camera_password;
  @BindView(R.id.navigate_title)
  TextView navigate_title;
  @BindView(R.id.btn_navigate_right)
  View btn_navigate_right;
  @BindView(R.id.tv_add_camera_tip)
  TextView mTvAddCameraTip;

  /**
   * UID read from add_device_uid. It is only forwarded to AddDeviceReset from the forget-password
   * link.
   */
  private String uid;
  /**
   * Ordinal of EAddCameraType, which defaults to TYPE_IPC when the extra is absent. Like uid, it
   * is only forwarded to AddDeviceReset.
   */
  private int add_camera_type;
  @BindView(R.id.forget_psw_username)
  TextView forget_psw_username;
  /**
   * NVR taken from the application cache under add_nvr_type_method_info. It may be null, and then
   * the NVR set-up in initControl and the NVR connect path are skipped.
   */
  private NVR addNvr;

  @BindView(R.id.add_multiple_fail_note_nvr)
  TextView add_multiple_fail_note_nvr;
  /**
   * Set only in initControl, in the NVR and type 4 branch, when a cached NVR exists, and false
   * otherwise. It picks the station title in the give-up dialog and the username hint in onResume,
   * and it is passed to AddNVRReset.
   */
  private boolean isBaseStationB8KDevice;
  /**
   * Result code sent when mRecreate is set. It differs from RESULT_OK (-1) and RESULT_CANCELED
   * (0).
   */
  public static final int RESULT_RECREATE = -1001;

  /**
   * 设备类型 小安 录像机 门铃 ...
   */
  private int mDeviceType;
  @Override
  public void create() {
    // mRecreate is inherited. finish only asks for the activity to close, so the layout and setup
    // below still run after it.
    if (mRecreate){
      setResult(RESULT_RECREATE);
      finish();
    }
    setContentView(R.layout.add_camera_modifyaccount);
    // Registers in ActivityStack.addDeviceActivities, and destroy removes it again.
    ActivityStack.addDeviceActivities.add(this);
    initControl();
  }

  private View ly_include;

  private void initControl() {
    // Binding must come before any use of the annotated fields below.
    ButterKnife.bind(this);
    navigate_title.setText(R.string.setting_security_settings);
    btn_navigate_right.setVisibility(View.GONE);

    ly_include = findViewById(R.id.ly_include);
    uid = getIntent().getStringExtra("add_device_uid");
    add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
    boolean pwdIsErr = getIntent().getBooleanExtra("show_error_tip", false);
    // -1 when the device_type extra is absent.
    mDeviceType = getIntent().getIntExtra("device_type", -1);
    // The second argument is false here. The back key, the cancel button and onActivityResult call
    // the one-argument getCache with the same key and ignore its result.
    addNvr = (NVR) ZendevoApplication.getInstance().getCache("add_nvr_type_method_info", false);

    if (mDeviceType == EDeviceType.BASE_STATION.getValue()) {
      mTvAddCameraTip.setText(getString(R.string.add_station_username_psw_input_note));
      et_add_camera_password.setHint(getString(R.string.basestation_password));
      et_add_camera_username.setHint(getString(R.string.basestation_user_name));
      forget_psw_username.setText(getResources().getString(R.string.add_camera_forget));
    } else if (mDeviceType == EDeviceType.RINGBELL.getValue()) {
      mTvAddCameraTip.setText(getString(R.string.enter_usrname_tip));
      et_add_camera_username.setHint(getString(R.string.s_device_usrname));
      et_add_camera_password.setHint(getString(R.string.s_device_password));

      navigate_title.setText(R.string.ringbell_modify_account_password_title);

    } else if (mDeviceType == EDeviceType.NVR.getValue() || mDeviceType == 4) {

      if (addNvr != null) {
        // B8K devices get the generic device username hints, and other NVRs get the NVR tip.
        isBaseStationB8KDevice = CommonUtils.isB8KDevice(addNvr.getUid());
        if (isBaseStationB8KDevice) {
          mTvAddCameraTip.setText(getString(R.string.enter_usrname_tip));
          et_add_camera_username.setHint(getString(R.string.s_device_usrname));
          et_add_camera_password.setHint(getString(R.string.s_device_password));
        } else {
          mTvAddCameraTip.setText(getString(R.string.add_nvr_enter_username_password));
          // Only the two NVR kinds tested here let the user type a username. Any other cached NVR
          // gets a fixed admin that cannot be edited.
          if (addNvr.isLTNVR() || addNvr.isHHNVR()) {
            et_add_camera_username.setHint(getResources().getString(R.string.s_device_usrname));
          } else {
            et_add_camera_username.setText("admin");
            et_add_camera_username.setEnabled(false);
          }

          et_add_camera_password.setHint(getResources().getString(R.string.add_nvr_confirm_psw_hint));
        }
      }
      forget_psw_username.setText(getResources().getString(R.string.add_nvr_forget_password));
    } else if (mDeviceType == EDeviceType.CAMERA.getValue()) {
      // For cameras, a LAN search starts. Its only effect here is whether the NVR note is shown.
      searchCameraInWLAN();
    }

    // When show_error_tip is true, a popup anchored to ly_include shows the wrong username or
    // password message.
    if (pwdIsErr) {
      popwindow = new PopWindow(this);
      popwindow.showMessage(ly_include, R.string.user_pwd_is_error);
    }
    //下划线
    forget_psw_username.setPaintFlags(forget_psw_username.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
  }

  /**
   * 搜索WLAN设备
   */
  private void searchCameraInWLAN() {
    FosSDKMethodImpl fosSDKMethodImpl = new FosSDKMethodImpl();
    fosSDKMethodImpl.searchWlanCameraList(new CameraCallback() {
      // Failures and errors leave the note hidden.
      @Override
      public void onFailure() {

      }

      @Override
      public void onSuccess(Object data) {
        DiscoveryNodeList list = (DiscoveryNodeList) data;
        // The nodeCount <= length check keeps the index loop inside the array. For example, a
        // nodeCount of 3 with a 2-slot array skips the whole list instead of reading slot 2.
        if (list != null && list.nodeList != null && list.nodeCount <= list.nodeList.length) {

          for (int i = 0; i < list.nodeCount; i++) {
            DiscoveryNode dn = list.nodeList[i];
            if (dn == null) {
              continue;
            }
            // A node counts when its type is 1001 or 2, or when its UID passes isNvrUid. The first
            // such node that is not B8K shows the note and ends the loop. B8K nodes are skipped
            // and the scan goes on.
            if (dn.type == 1001 || dn.type == 2 || CommonUtils.isNvrUid(dn.uid)) {
              if (add_multiple_fail_note_nvr != null) {
                // This local has the same name as the field, so the scan never changes
                // isBaseStationB8KDevice.
                boolean isBaseStationB8KDevice = CommonUtils.isB8KDevice(dn.uid);
                if (isBaseStationB8KDevice){
                  continue;
                }else {
                  add_multiple_fail_note_nvr.setVisibility(View.VISIBLE);
                }
                break;
              }
            }
          }
        }
      }

      @Override
      public void onError(Object err, int errCode) {

      }
    });
  }

  /**
   * Asks whether to give up adding the device, with a title chosen by device type. The
   * base-station title wins for B8K NVRs because that test comes first. delete_ok is relabelled No
   * and only closes the dialog. delete_cancel is relabelled Yes and calls
   * CommonUtils.finishAddActivities, then finishes this screen.
   */
  private void showAddCameraGiveupDialog() {

    final Dialog dialog = new Dialog(this, R.style.myDialog);
    dialog.setContentView(R.layout.common_confirm_dialog);
    dialog.show();
    TextView delete_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
    TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
    TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
    delete_ok.setText(R.string.s_no);
    delete_cancel.setText(R.string.s_yes);
    if (mDeviceType == EDeviceType.BASE_STATION.getValue() || isBaseStationB8KDevice) {
      tv_delete_title.setText(getString(R.string.add_station_cancel_tittle));
    } else if (mDeviceType == EDeviceType.NVR.getValue()) {
      tv_delete_title.setText(getString(R.string.add_nvr_give_up_title));
    } else if (mDeviceType == 4) {
      tv_delete_title.setText(getString(R.string.add_nvr_give_up_title));
    } else if (mDeviceType == EDeviceType.RINGBELL.getValue()) {
      tv_delete_title.setText(getString(R.string.add_device_give_up_title));
    } else {
      tv_delete_title.setText(R.string.add_camera_give_up_title);
    }
    delete_ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    delete_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        if (mDeviceType == EDeviceType.RINGBELL.getValue()) {
          CommonUtils.finishAddActivities();
          finish();
        } else {
          CommonUtils.finishAddActivities();
          finish();
        }

      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void destroy() {
    ActivityStack.addDeviceActivities.remove(this);
  }

  /**
   * Request code for AddNVRControl, started from the connect button. onActivityResult matches on
   * it.
   */
  private final int REQUEST_MODIFY_PWD = 4001;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any result from AddNVRControl closes this screen too, whatever its resultCode.
    if (requestCode == REQUEST_MODIFY_PWD) {
      ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
      AddCameraModifyAccount.this.finish();
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressedCompat() {
    // Back from an NVR sends RESULT_OK with no credentials, and back from type 4 sends
    // RESULT_CANCELED. Every other type asks first through the give-up dialog.
    if (mDeviceType == EDeviceType.NVR.getValue()) {
      ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
      setResult(Activity.RESULT_OK);
      finish();
    } else if (mDeviceType == 4) {
      setResult(Activity.RESULT_CANCELED);
      finish();
    } else {
      showAddCameraGiveupDialog();
    }
  }

  @Override
  @OnClick
  public void onClick(View v) {
    switch (v.getId()) {
      // Same outcome for each device type as the back key.
      case R.id.btn_cancel:
        if (mDeviceType == EDeviceType.NVR.getValue()) {
          ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
          setResult(Activity.RESULT_OK);
          finish();
        } else if (mDeviceType == 4) {
          setResult(Activity.RESULT_CANCELED);
          finish();
        } else {
          showAddCameraGiveupDialog();
        }
        break;
      case R.id.btn_navigate_left://放弃
        // The navigation button always asks first, even for an NVR or type 4.
        showAddCameraGiveupDialog();
        break;
      case R.id.forget_psw_username://忘记密码
        // Opens the reset screen for the device kind. Cameras and other types also pass the UID,
        // the add type, the device type and the AddDeviceReset_GO marker.
        if (mDeviceType == EDeviceType.BASE_STATION.getValue()) {
          ActivityNavigator.startActivity(this, AddStationReset.class, false);
        } else if (mDeviceType == EDeviceType.NVR.getValue() || mDeviceType == 4) {
          Map<String, Object> nvrMap = new HashMap<>();
          nvrMap.put("add_is_b8k_device", isBaseStationB8KDevice);
          ActivityNavigator.startActivity(this, AddNVRReset.class, false, nvrMap);
        } else {
          Map<String, Object> infoMap = new HashMap<>();
          infoMap.put("add_camera_type", add_camera_type);
          infoMap.put("add_device_uid", uid);
          infoMap.put("device_type", mDeviceType);
          infoMap.put("AddDeviceReset_GO", "GoBackActivity");

          ActivityNavigator.startActivity(this, AddDeviceReset.class, false, infoMap);
        }
        break;
      case R.id.btn_conn://连接
        // Whitespace around the name is trimmed, so a username made only of spaces counts as
        // empty.
        String usrname = et_add_camera_username.getText().trim();
        if (TextUtils.isEmpty(usrname)) {
          et_add_camera_username.setInputErrorEditStyle(R.string.add_camera_username_empty);
        } else {
          //校验密码
          final String pwd = et_add_camera_password.getText().trim();
          // Accepts 1 to 12 characters drawn only from letters, digits and the listed symbols. For
          // example, abc123! passes. An empty string, 13 characters, or any space, $, & or =
          // fails. Trimming comes first, so leading and trailing spaces are dropped rather than
          // rejected.
          if (!pwd.matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,12}")) {
            et_add_camera_password.setInputErrorEditStyle(R.string.live_video_pwd_format_err);
          } else {
            if (mDeviceType == EDeviceType.NVR.getValue()) {

              // With no cached NVR, tapping connect does nothing for this type.
              if (addNvr != null) {
                addNvr.setUserName(usrname);
                addNvr.setPassword(pwd);
                // The credentials reach AddNVRControl through the cache, not the intent. The
                // request code brings control back to onActivityResult.
                ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", addNvr);
                Intent intent_modify = new Intent(this, AddNVRControl.class);
                startActivityForResult(intent_modify, REQUEST_MODIFY_PWD);
              }
            } else if (mDeviceType == 4) {
              // The other types return a two-element array, username first, under
              // add_device_new_usrpwd, with RESULT_OK.
              String[] usernameAndPassword = {usrname, pwd};
              Intent intent = new Intent(this, AddNVRControl.class);
              intent.putExtra("add_device_new_usrpwd", usernameAndPassword);
              setResult(Activity.RESULT_OK, intent);
              finish();
            } else if (mDeviceType == EDeviceType.RINGBELL.getValue()) {
              String[] usernameAndPassword = {usrname, pwd};
              Intent intent = new Intent(this, AddRingbellActivity.class);
              intent.putExtra("add_device_new_usrpwd", usernameAndPassword);
              setResult(Activity.RESULT_OK, intent);
              finish();
            } else {
              String[] usernameAndPassword = {usrname, pwd};
              Intent intent = new Intent(this, AddCameraControl.class);
              intent.putExtra("add_device_new_usrpwd", usernameAndPassword);
              setResult(Activity.RESULT_OK, intent);
              finish();
            }
          }
        }
        break;
    }
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Every save marks the bundle with activity_recreate set to true.
    outState.putBoolean("activity_recreate",true);
  }



  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Closes a showing popup, but the key still reaches super, so the same press also goes through
    // the normal back handling.
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      if (popwindow != null && popwindow.isShowing()) {
        popwindow.dismissPopup();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so the NVR username rule is applied again after coming back from
    // another screen. Unlike initControl, it also sets the fixed admin username when no NVR is
    // cached.
    if (mDeviceType == EDeviceType.NVR.getValue() || mDeviceType == 4) {//兼容nvr
      if (addNvr != null && (addNvr.isLTNVR() || addNvr.isHHNVR() || isBaseStationB8KDevice)) {
        et_add_camera_username.setHint(getResources().getString(R.string.s_device_usrname));
      } else {
        et_add_camera_username.setText("admin");
        et_add_camera_username.setEnabled(false);
      }
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Keeps the popup from staying on screen once the activity stops.
    if (popwindow != null) {
      popwindow.dismissPopup();
    }
  }
}
