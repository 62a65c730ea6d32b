/*
 * Shows the storage state of the current NVR's recording disk and lets the user format it. On
 * start it takes the NVR from the application cache, queries the device state and fills a progress
 * bar and labels with the total and free size. A format first asks for confirmation. The SDK
 * result then leads either to a delayed re-query, or (code -21) to an EventMessageRunnable thread
 * that posts progress to FormatResultHandler, while a polling Runnable on the same handler
 * enforces a three-minute no-progress timeout. formatListening, isFormatDisk and
 * progress_receive_time are shared by the callbacks, the handler and the pause and resume methods.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.EventMessageRunnable;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.fossdk.sdk.ipc.DevState;
import com.ivyiot.IvySmart.R;

import java.lang.ref.WeakReference;
import java.util.Locale;

import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NVR存储信息/录像盘
 */
public class NVRSDCardInfoActivity extends BaseActivity {
  @BindView(R.id.pb_sdcard_storage)
  ProgressBar pb_sdcard_storage;
  @BindView(R.id.tv_sdcard_storage_total)
  TextView tv_sdcard_storage_total;
  @BindView(R.id.ll_sdcard_status)
  View ll_sdcard_status;
  @BindView(R.id.tv_sd_card_status)
  TextView tv_sd_card_status;
  @BindView(R.id.tv_sdcard_storage_available)
  TextView tv_sdcard_storage_available;
  @BindView(R.id.ll_sdcard_format)
  LinearLayout ll_sdcard_format;
  @BindView(R.id.ll_sdcard_storage_info)
  View ll_sdcard_storage_info;
  @BindView(R.id.tv_sdcard_storage_remaining)
  TextView tv_sdcard_storage_remaining;
  @BindView(R.id.navigate_title)
  TextView navigate_title;
  @BindView(R.id.btn_navigate_right)
  View btn_navigate_right;
  @BindView(R.id.btn_navigate_refresh)
  View btn_navigate_refresh;
  @BindView(R.id.ll_sdcard_setting)
  View ll_sdcard_setting;

  @BindView(R.id.ll_sdcard_setting_no_sdcard)
  View ll_sdcard_setting_no_sdcard;
  @BindView(R.id.tv_sdcard_storage_tip)
  TextView tv_sdcard_storage_tip;
  /**
   * One value serves two roles: it is the 10 s poll interval for queryCallbackIsNormal, and it is
   * also the message what that FormatResultHandler treats as a timeout.
   */
  private static final int RECEIVE_TIME_OUT = 1000 * 10;
  /**
   * Result code passed to setResult when a format succeeded during this visit to the page.
   */
  private static final int SD_CARD_RESULT_INFO_CODE = 0x02;
  /**
   * Handles format event messages from EventMessageRunnable and the timeout message, on the looper
   * of the thread that builds it in initViewData. It holds the activity through a WeakReference,
   * so queued messages do not keep a finished activity reachable.
   */
  private static class FormatResultHandler extends Handler {
    WeakReference activityRef;

    FormatResultHandler(NVRSDCardInfoActivity activity) {
      activityRef = new WeakReference(activity);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        // Messages with what 42063 carry a JSON string in obj and are parsed as the format result.
        case 42063:
          parseFormatResult((String) msg.obj, (NVRSDCardInfoActivity) activityRef.get());
          break;
        // Sent by queryCallbackIsNormal when no progress arrived for three minutes. The activity
        // may already be gone at that point, so the listener is only stopped and the progress
        // hidden if it still exists.
        case NVRSDCardInfoActivity.RECEIVE_TIME_OUT:
          ToastUtil.showCenterToast(R.string.sdcard_setting_formatting_failed);
          NVRSDCardInfoActivity timedOut = (NVRSDCardInfoActivity) activityRef.get();
          if (timedOut != null) {
            timedOut.formatListening = false;
            timedOut.hideProgress("");
            timedOut.eventMessageRunnable.stop();
          }
          break;
      }
    }

    private void parseFormatResult(String data, final NVRSDCardInfoActivity activity) {
      // Empty payloads are ignored and do not refresh the timeout clock.
      if (TextUtils.isEmpty(data)) return;
      // Any non-empty message counts as progress and restarts the three-minute window, even if its
      // JSON then fails to parse.
      activity.progress_receive_time = System.currentTimeMillis();
      try {
        JSONObject jsonObject = new JSONObject(data);
        // A missing or null formatResult stays -1 and takes the failure branch; only exactly 0
        // counts as success.
        int format_result = -1;
        if (!jsonObject.isNull("formatResult")) {
          format_result = jsonObject.getInt("formatResult");
        }
        if (format_result == 0) {
          activity.isFormatDisk = true;
          // On success the page waits 5 s and then re-reads the device state with isFormat true,
          // which shows the success toast. Listening and the timeout poll are stopped only when
          // that delayed step runs.
          activity.mainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
              activity.getSDCardInfo(true);
              activity.formatListening = false;
              activity.eventMessageRunnable.stop();
              activity.eventMsgHandler.removeCallbacks(activity.queryCallbackIsNormal);
            }
          }, 5000);
        } else {//某种原因格式化失败
          activity.formatListening = false;
          activity.eventMessageRunnable.stop();
          activity.eventMsgHandler.removeCallbacks(activity.queryCallbackIsNormal);
          activity.hideProgress("");
          ToastUtil.showCenterToast(R.string.sdcard_setting_formatting_failed);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Handler used for the 5 s delayed re-queries after a format reports success.
   */
  private Handler mainThread = new Handler();
  private FormatResultHandler eventMsgHandler;
  private EventMessageRunnable eventMessageRunnable;
  private FosNVRMethodImplToNVR fosNVRMethodImplToNVR;
  private NVR mNVR;
  /**
   * Set once a format is reported successful; back navigation then returns
   * SD_CARD_RESULT_INFO_CODE to the caller.
   */
  private boolean isFormatDisk = false;
  /**
   * True while format progress events are being listened for.
   */
  private boolean formatListening = false;

  @Override
  public void create() {
    setContentView(R.layout.sd_card_info_view);
    ButterKnife.bind(this);
    initControl();
    initViewData();
  }

  @Override
  public void destroy() {
    // Only the timeout poll is removed here. eventMsgHandler is still null if initViewData
    // returned early for a missing NVR, hence the check.
    if (eventMsgHandler != null) {
      eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  public void initControl() {
    tv_sdcard_storage_tip.setVisibility(View.VISIBLE);
    navigate_title.setText(R.string.sd_card_info);
    btn_navigate_right.setVisibility(View.GONE);
    btn_navigate_refresh.setVisibility(View.VISIBLE);
    // Colours come from the shared theme config: the fill uses its variable colour, and the track
    // uses the light reverse colour when themeStyle is 0 and the dark one otherwise.
    pb_sdcard_storage.setProgressTintList(ColorStateList.valueOf(Color.parseColor(ActivityStack.themeConfig.variableColorNor)));
    pb_sdcard_storage.setProgressBackgroundTintList(ColorStateList.valueOf(
        getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ?
            R.color.light_reverse_90 : R.color.dark_reverse_90)));
  }

  private void initViewData() {
    // Without a cached NVR, the method returns before creating the SDK wrapper and the handlers;
    // every click path that reaches the SDK then returns early on a null mNVR.
    mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
    if (mNVR == null) {
      Logger2.error("", "camera is null.");
      return;
    }
    fosNVRMethodImplToNVR = new FosNVRMethodImplToNVR();
    // The state query is asynchronous, so the visibility changes below take effect before its
    // result arrives.
    getSDCardInfo(false);
    tv_sdcard_storage_remaining.setVisibility(View.GONE);
    ll_sdcard_storage_info.setVisibility(View.VISIBLE);
    ll_sdcard_format.setVisibility(View.VISIBLE);
    // The handler and the listener are created here, but the listener thread starts only when a
    // format takes the event path.
    eventMsgHandler = new FormatResultHandler(this);
    eventMessageRunnable = new EventMessageRunnable();
  }

  @Override
  public void onBackPressedCompat() {
    if (isFormatDisk) {
      Intent intent = new Intent();
      // The result is set before super handles the back press, so the caller learns that the disk
      // was formatted.
      setResult(SD_CARD_RESULT_INFO_CODE, intent);
      overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
    super.onBackPressedCompat();
  }

  @OnClick
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_navigate_left:
        // The back button mirrors onBackPressedCompat: it reports a completed format through the
        // result code before finishing.
        if (isFormatDisk) {
          Intent intent = new Intent();
          setResult(SD_CARD_RESULT_INFO_CODE, intent);
          overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
        finish();
        break;
      case R.id.ll_sdcard_format:
        // Both format and refresh need mNVR, which initViewData may have left null.
        if (mNVR == null) return;
        formatSDCardConfirmDialog();
        break;
      case R.id.btn_navigate_refresh:
        if (mNVR == null) return;
        getSDCardInfo(false);
        break;
      default:
        break;
    }
  }

  private void formatSDCard() {
    if (mNVR == null) {
      return;
    }
    Logger2.debug("", "formatSDCard mNVR.checkHandle()=" + mNVR.checkHandle());
    // The progress dialog stays up until a callback hides it. On the event path, that happens only
    // when the format result or the timeout arrives.
    showProgress();
    fosNVRMethodImplToNVR.formatSDCard(mNVR.getSDKHandler(), new CameraCallback() {
      @Override
      public void onFailure() {
        ToastUtil.showCenterToast(R.string.sdcard_setting_formatting_failed);
        hideProgress("");
      }

      @Override
      public void onSuccess(Object data) {
        //if event message callback,then receive messages,else query sdcard info
        int code = (int) data;
        // Any result code other than -21 is taken as done, and the state is re-queried after 5 s.
        // With -21 the result comes through event messages: the listener thread starts,
        // formatListening is set, the timeout poll begins at once and its clock starts now.
        if (-21 != code) {
          isFormatDisk = true;
          mainThread.postDelayed(new Runnable() {
            @Override
            public void run() {
              getSDCardInfo(true);
            }
          }, 5000);
        } else {
          eventMessageRunnable.setHandlerNo(mNVR.getSDKHandler());
          eventMessageRunnable.setHandler(eventMsgHandler);
          new Thread(eventMessageRunnable).start();
          formatListening = true;
          eventMsgHandler.post(queryCallbackIsNormal);
          progress_receive_time = System.currentTimeMillis();
        }
      }

      @Override
      public void onError(Object data, int error) {
        //some reasons causing fomatting failed
        ToastUtil.showCenterToast(R.string.sdcard_setting_formatting_failed);
        hideProgress("");
      }
    });
  }

  /**
   * isFormat only decides whether a success toast follows the refresh. Every outcome hides the
   * progress dialog, and both failure callbacks switch to the no-card layout.
   */
  private void getSDCardInfo(final boolean isFormat) {
    if (mNVR == null) {
      return;
    }
    showProgress();
    fosNVRMethodImplToNVR.getDeviceState(mNVR.getSDKHandler(), new CameraCallback() {
      @Override
      public void onFailure() {
        hideProgress("");
        // Bound views become null once unbind clears them, so the layout swap is skipped in that
        // case.
        if (ll_sdcard_setting != null) {
          ll_sdcard_setting.setVisibility(View.GONE);
          ll_sdcard_setting_no_sdcard.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onSuccess(Object data) {
        hideProgress("");
        DevState devState = (DevState) data;
        loadSDCardInfoView(devState);
        if (isFormat) {
          ToastUtil.showCenterToast(R.string.sdcard_setting_formatting_succ);
        }
      }

      @Override
      public void onError(Object data, int error) {
        hideProgress("");
        if (ll_sdcard_setting != null) {
          ll_sdcard_setting.setVisibility(View.GONE);
          ll_sdcard_setting_no_sdcard.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  /**
   * Consumes the first BACK key event (repeat count 0) so the dialog ignores it; any other key
   * event is passed on by returning false.
   */
  DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        return true;
      }
      return false;
    }
  };

  /**
   * One-button notice: cancel is hidden, back is swallowed and the dialog is not cancelable, so
   * only confirm closes it and clears ActivityStack.isSdCardAbnormalShown.
   */
  private void sdCardAbnormalDialog() {
    final Dialog dialog = new Dialog(this, R.style.myDialog);
    dialog.setContentView(R.layout.common_confirm_dialog);
    dialog.show();
    TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
    TextView confirm = (TextView) dialog.findViewById(R.id.delete_ok);
    TextView title = (TextView) dialog.findViewById(R.id.tv_delete_title);
    cancel.setVisibility(View.GONE);
    dialog.setOnKeyListener(keylistener);
    dialog.setCancelable(false);
    confirm.setText(R.string.confirm);
    title.setText(R.string.sd_card_info_status_abnormal);
    confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ActivityStack.isSdCardAbnormalShown = false;
        dialog.dismiss();
      }
    });
  }

  /**
   * Formatting starts only from the confirm button, after the dialog is dismissed; cancel just
   * closes the dialog.
   */
  private void formatSDCardConfirmDialog() {
    final Dialog dialog = new Dialog(this, R.style.myDialog);
    dialog.setContentView(R.layout.common_confirm_dialog);
    dialog.show();
    TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
    TextView confirm = (TextView) dialog.findViewById(R.id.delete_ok);
    TextView title = (TextView) dialog.findViewById(R.id.tv_delete_title);
    TextView tv_content = (TextView) dialog.findViewById(R.id.tv_expired_content);
    confirm.setText(R.string.s_ok);
    cancel.setText(R.string.s_cancel);
    title.setText(R.string.sdcard_setting_format_confirm);
    tv_content.setText(R.string.format_sd_card_content_tip);
    tv_content.setVisibility(View.VISIBLE);
    confirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
        formatSDCard();
      }
    });
    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Stops the event listener on pause. formatListening stays set so that onResume knows to start
    // a new one.
    if (eventMessageRunnable != null) {
      eventMessageRunnable.stop();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (formatListening) {
      // A new EventMessageRunnable is built rather than reusing the stopped one. The timeout clock
      // is also reset, so time spent paused does not count against the three minutes.
      eventMessageRunnable = new EventMessageRunnable();
      eventMessageRunnable.setHandlerNo(mNVR.getSDKHandler());
      eventMessageRunnable.setHandler(eventMsgHandler);
      new Thread(eventMessageRunnable).start();
      progress_receive_time = System.currentTimeMillis();
    }
  }

  private void loadSDCardInfoView(DevState devState) {
    if (devState == null) return;
    // sdState 0 shows the no-card layout. Any other value shows the storage layout, which keeps
    // its previous numbers if either size string is empty or the total is zero.
    if (devState.sdState == 0) {
      ll_sdcard_setting.setVisibility(View.GONE);
      ll_sdcard_setting_no_sdcard.setVisibility(View.VISIBLE);
    } else {
      ll_sdcard_setting.setVisibility(View.VISIBLE);
      ll_sdcard_setting_no_sdcard.setVisibility(View.GONE);
      if (TextUtils.isEmpty(devState.sdFreeSpace) || TextUtils.isEmpty(devState.sdTotalSpace)) {
        return;
      }
      // The size strings are parsed as byte counts; parseLong throws NumberFormatException on
      // non-numeric text.
      long freeSize = Long.parseLong(devState.sdFreeSpace);
      long total = Long.parseLong(devState.sdTotalSpace);
      if (0 == total) return;
      float freeSpace;
      String free;
      // Free space under 1 GiB is shown in M, otherwise in G, with one decimal. Locale.US makes
      // the separator a dot. For example, 536870912 gives 512.0M and 3221225472 gives 3.0G.
      if (freeSize < 1024 * 1024 * 1024) {
        freeSpace = (float) (freeSize / (1024 * 1024.0));
        free = String.format(Locale.US, "%.1f", freeSpace);
        free = (getString(R.string.sdcard_setting_storage_available)) + free + "M";
      } else {
        freeSpace = (float) (freeSize / (1024 * 1024 * 1024.0));
        free = String.format(Locale.US, "%.1f", freeSpace);
        free = (getString(R.string.sdcard_setting_storage_available)) + free + "G";
      }
      float totalSpace = (float) (total / (1024 * 1024 * 1024.0));
      String totalStr = String.format(Locale.US, "%.1f", totalSpace);
      totalStr = getString(R.string.sdcard_setting_storage_total) + totalStr + "G";
      // percent is the free share rounded down, and the bar shows the used share. For example, 3
      // GiB free of 8 GiB gives 37.5, floored to 37, so progress is 63.
      int percent = (int) Math.floor((freeSize / (double) total) * 100);
      int progress = 100 - percent;
      pb_sdcard_storage.setProgress(progress);
      tv_sdcard_storage_total.setText(totalStr);
      tv_sdcard_storage_available.setText(free);
      // This label is filled even though initViewData hides its view.
      String remaining = getString(R.string.sdcard_setting_storage_remaining) + percent + "%";
      tv_sdcard_storage_remaining.setText(remaining);
    }
  }

  /**
   * Time of the last sign of format progress. It is set when listening starts or resumes and on
   * each non-empty event message.
   */
  private long progress_receive_time;

  /**
   * 每隔RECEIVE_TIME_OUT检查一次，3分钟内未收到格式化进度则发送超时消息
   */
  private Runnable queryCallbackIsNormal = new Runnable() {
    @Override
    public void run() {
      // 180000 ms is the three-minute limit. Below it, the check reschedules itself every
      // RECEIVE_TIME_OUT; past it, it sends the timeout message and stops polling.
      boolean timeout =
          System.currentTimeMillis() - progress_receive_time > 180000L;
      if (!timeout) {
        eventMsgHandler.postDelayed(queryCallbackIsNormal, RECEIVE_TIME_OUT);
      } else {
        eventMsgHandler.sendEmptyMessage(RECEIVE_TIME_OUT);
      }
    }
  };
}
