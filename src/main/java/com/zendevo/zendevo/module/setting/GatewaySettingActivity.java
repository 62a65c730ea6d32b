/*
 * A settings menu for one gateway: each row opens a sub-screen, and a delete action removes the
 * gateway from the server and from the app's list of gateways. The gateway is read from the
 * application cache when the screen starts. Before each sub-screen opens, that same object is put
 * back under the same key, which is how those screens receive it. Deletion goes through a
 * confirmation dialog with a checkbox. If the box is ticked, removal of stored alarm messages is
 * handed to a background executor; the delete request is then enqueued, and on success the app
 * goes to MainActivity.
 */
package com.zendevo.zendevo.module.setting;

import app.dialog.CustomDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Gateway;

import util.ActivityNavigator;
import app.util.CommonUtils;

import request.DeleteDeviceRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import app.db.AlarmMsgSql;
import app.db.MessageManager;

public class GatewaySettingActivity extends BaseActivity implements View.OnClickListener {

  @BindView(com.ivyiot.IvySmart.R.id.im_navigate_right)
  ImageView im_navigate_right;

  @BindView(com.ivyiot.IvySmart.R.id.navigate_title)
  TextView mNavigateTitle;

  private Gateway mGateway;

  /**
   * Screen density, used to size the delete dialog; for example, at density 2.0 its 320 width
   * becomes 640 pixels.
   */
  private float mDensity;

  /**
   * Mirrors the dialog checkbox; read only when the user confirms deletion.
   */
  private boolean mDeleteHistoryFile = false;

  private void initControl() {
    // Binding must happen before mNavigateTitle is used below.
    ButterKnife.bind(this);
    this.mDensity = getDensity(this);
    this.mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
    this.mNavigateTitle.setText(getString(com.ivyiot.IvySmart.R.string.s_device_setting));
  }

  private void performDelete() {
    showProgress();
    DeleteDeviceRequest deleteRequest = new DeleteDeviceRequest(mGateway.getIvid());
    RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
      @Override
      public void onResponseFailed(ResponseInfo info, int errorCode, String message) {
        hideProgress("");
        // Both base-activity views must exist before the failure message can be shown.
        if (popwindow != null && ly_include != null) {
          ly_include.setVisibility(View.VISIBLE);
          popwindow.showMessage(ly_include, com.ivyiot.IvySmart.R.string.s_err_remove_device);
        }
      }

      @Override
      public void onResponseSucceed(ResponseInfo info, Object result) {
        // The gateway is dropped from the shared list and the current gateway is cleared before
        // navigating, so the next screen starts without it.
        ActivityStack.gateways.remove(mGateway);
        hideProgress("");
        CommonUtils.clearCurrentGateway();
        ActivityNavigator.startActivity(GatewaySettingActivity.this, MainActivity.class, true);
      }
    }, deleteRequest).build());
  }

  /**
   * Only submits the delete by device; nothing waits for it, so it can still be running while the
   * server delete request completes.
   */
  private void performDeleteHistoryFile() {
    // 开启后台线程处理数据.
    ActivityStack.backgroundExecutor.submit(new Runnable() {
      @Override
      public void run() {
        MessageManager.getInstance().execSql(AlarmMsgSql.deleteByDevice(mGateway));
      }
    });
  }

  @Override
  public void create() {
    setContentView(com.ivyiot.IvySmart.R.layout.activity_gateway_setting);
    initControl();
  }

  @Override
  @OnClick
  public void onClick(View v) {
    // Declared outside the switch but assigned only once, so it stays effectively final and can be
    // captured by the listener below.
    CheckedTextView checkBox;
    switch (v.getId()) {
      case com.ivyiot.IvySmart.R.id.btn_navigate_left:
        finish();
        overridePendingTransition(com.ivyiot.IvySmart.R.anim.in_from_left, com.ivyiot.IvySmart.R.anim.out_to_right);
        return;
      case com.ivyiot.IvySmart.R.id.ly_gateway_accessories:
        //配件管理
        Intent accessoriesIntent = new Intent(this, GatewayAccessoriesSettingActivity.class);
        // The cache must be filled before startActivity, because the sub-screen reads this key
        // during its own setup.
        ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
        startActivity(accessoriesIntent);
        return;
      case com.ivyiot.IvySmart.R.id.ly_alarm_phone_num:
        //报警电话
        Intent alarmPhoneIntent = new Intent(this, GatewayAlarmPhoneSettingActivity.class);
        ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
        startActivity(alarmPhoneIntent);
        return;
      case com.ivyiot.IvySmart.R.id.ly_gateway_arming_setting:
        //布防设置
        Intent armingIntent = new Intent(this, GatewayArmingSettingActivity.class);
        ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
        startActivity(armingIntent);
        return;
      case com.ivyiot.IvySmart.R.id.ly_gateway_host_language:
        //host 语言
        Intent intentl = new Intent(this, GatewayLanguageActivity.class);
        ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
        startActivity(intentl);
        return;
      case com.ivyiot.IvySmart.R.id.ly_gateway_alarm_setting:
        //报警方式
        Intent alarmIntent = new Intent(this, GatewayAlarmSettingActivity.class);
        ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
        startActivity(alarmIntent);
        return;
      case com.ivyiot.IvySmart.R.id.ly_gateway_host_version:
        //版本
        Intent intentv = new Intent(this, GatewayVersionNumActivity.class);
        ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
        startActivity(intentv);
        return;
      case com.ivyiot.IvySmart.R.id.tv_gateway_delete:
        // The dialog is 320 density-scaled units wide, with its height wrapping its content.
        CustomDialog dialog = new CustomDialog.Builder(this).setContentView(com.ivyiot.IvySmart.R.layout.delete_camera)
                .setWindowSize((int) (mDensity * 320.0F), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewTextString(com.ivyiot.IvySmart.R.id.tv_delete_title, getString(com.ivyiot.IvySmart.R.string.s_delete_device_tip))
                .create();
        checkBox = (CheckedTextView) dialog.findViewById(com.ivyiot.IvySmart.R.id.checkBox_delete_file);
        // Order on confirm: close the dialog, queue the history delete if the box was ticked, then
        // send the server delete.
        dialog.setViewClickListener(com.ivyiot.IvySmart.R.id.delete_ok, view -> {
          dialog.dismiss();
          if (mDeleteHistoryFile) {
            performDeleteHistoryFile();
          }
          performDelete();
        });
        checkBox.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View clicked) {
            // A standalone CheckedTextView does not toggle when tapped, so the listener flips it
            // and copies the new state into mDeleteHistoryFile.
            checkBox.setChecked(!checkBox.isChecked());
            mDeleteHistoryFile = checkBox.isChecked();
          }
        });
        dialog.setViewClickListener(com.ivyiot.IvySmart.R.id.delete_cancel, view -> dialog.dismiss());
        dialog.show();
    }
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }

  /**
   * The delete request is enqueued without a tag, so there is nothing here to cancel by tag.
   */
  @Override
  public void destroy() {

  }
}
