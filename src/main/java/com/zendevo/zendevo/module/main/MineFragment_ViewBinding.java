/*
 * Binds views from a MineFragment's layout to its fields and sends taps on its menu rows to its
 * single onClick(View) handler, using ButterKnife's lookup helpers. The constructor walks the
 * inflated root in a fixed order. Each required view is found by id and cast where the fragment
 * field has a narrower type, then stored on the fragment. Clickable views are also kept in a
 * private field of this class and given a debounced listener. unbind() undoes this once: it
 * detaches the fragment, nulls every bound field on it, and removes each listener before dropping
 * the kept view. A second unbind() throws.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings. It becomes null in unbind(), and that null is how a
   * repeated unbind() is detected.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view. It is copied both to the fragment field
    // and to a private field, so unbind() can still reach the view after the fragment's field has
    // been cleared.
    View viewd;
    viewd = Utils.findRequiredView(source, R.id.ly_faq, "field 'ly_faq' and method 'onClick'");
    // castView checks the view is a LinearLayout, because the fragment field is declared with that
    // type. A different widget under this id throws here instead of failing later.
    target.ly_faq = Utils.castView(viewd, R.id.ly_faq, "field 'ly_faq'", LinearLayout.class);
    faqView = viewd;
    // Every listener forwards to the same onClick, so the fragment tells rows apart only by
    // v.getId(). DebouncingOnClickListener drops a click if another debounced click was just
    // handled and the main thread has not yet run its re-enable step.
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewd = Utils.findRequiredView(source, R.id.ly_my_coupon, "field 'ly_my_coupon' and method 'onClick'");
    target.ly_my_coupon = Utils.castView(viewd, R.id.ly_my_coupon, "field 'ly_my_coupon'", LinearLayout.class);
    myCouponView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewd = Utils.findRequiredView(source, R.id.ly_support, "field 'ly_support' and method 'onClick'");
    // Assigned without castView because this fragment field accepts any View. The same holds for
    // the other rows assigned straight from viewd.
    target.ly_support = viewd;
    supportView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewd = Utils.findRequiredView(source, R.id.ly_my_family, "field 'ly_my_family' and method 'onClick'");
    target.ly_my_family = viewd;
    myFamilyView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewd = Utils.findRequiredView(source, R.id.ly_camera_roll, "field 'ly_camera_roll' and method 'onClick'");
    target.ly_camera_roll = viewd;
    cameraRollView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Badge image bound by field only, with no listener. It has no private copy, so unbind() only
    // nulls the fragment field.
    target.img_setting_reddot = Utils.findRequiredViewAsType(source, R.id.img_setting_reddot, "field 'img_setting_reddot'", ImageView.class);
    viewd = Utils.findRequiredView(source, R.id.ly_develop_debug, "field 'ly_develop_debug' and method 'onClick'");
    target.ly_develop_debug = viewd;
    developDebugView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewd = Utils.findRequiredView(source, R.id.ly_menu_alexa, "field 'ly_menu_alexa' and method 'onClick'");
    target.ly_menu_alexa = viewd;
    menuAlexaView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewd = Utils.findRequiredView(source, R.id.ly_menu_google_assistant, "field 'ly_menu_google_assistant' and method 'onClick'");
    target.ly_menu_google_assistant = viewd;
    menuGoogleAssistantView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewd = Utils.findRequiredView(source, R.id.ly_foscammall, "field 'ly_foscammall' and method 'onClick'");
    target.ly_foscammall = viewd;
    zendevoMallView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewd = Utils.findRequiredView(source, R.id.ly_share_politely, "field 'ly_share_politely' and method 'onClick'");
    target.ly_share_politely = viewd;
    sharePolitelyView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewd = Utils.findRequiredView(source, R.id.ly_video_call_faq, "field 'ly_video_call_faq' and method 'onClick'");
    target.ly_video_call_faq = Utils.castView(viewd, R.id.ly_video_call_faq, "field 'ly_video_call_faq'", LinearLayout.class);
    videoCallFaqView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewd = Utils.findRequiredView(source, R.id.ly_online_support, "field 'ly_online_support' and method 'onClick'");
    target.ly_online_support = Utils.castView(viewd, R.id.ly_online_support, "field 'ly_online_support'", LinearLayout.class);
    onlineSupportView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_activity_red_dot = Utils.findRequiredViewAsType(source, R.id.img_activity_red_dot, "field 'img_activity_red_dot'", ImageView.class);
    viewd = Utils.findRequiredView(source, R.id.ly_activity_center, "field 'ly_activity_center' and method 'onClick'");
    target.ly_activity_center = viewd;
    activityCenterView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Found as a plain View and given no click handling. status_bar_view below is treated the same
    // way.
    target.car_advertise = Utils.findRequiredView(source, R.id.car_advertise, "field 'car_advertise'");
    viewd = Utils.findRequiredView(source, R.id.ly_service_management, "field 'ly_service_management' and method 'onClick'");
    target.ly_service_management = viewd;
    serviceManagementView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The upgrade row and the tv_upgrade_your_device text further down both forward to onClick. A
    // tap on either one arrives with that view's own id.
    viewd = Utils.findRequiredView(source, R.id.rl_upgrade_your_device, "field 'rl_upgrade_your_device' and method 'onClick'");
    target.rl_upgrade_your_device = viewd;
    upgradeDeviceLayoutView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewd = Utils.findRequiredView(source, R.id.ly_4g_recharge, "field 'ly_4g_recharge' and method 'onClick'");
    target.ly_4g_recharge = viewd;
    recharge4gView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    target.img_message_reddot = Utils.findRequiredViewAsType(source, R.id.img_message_reddot, "field 'img_message_reddot'", ImageView.class);
    target.iv_support_dot = Utils.findRequiredViewAsType(source, R.id.iv_support_dot, "field 'iv_support_dot'", ImageView.class);
    viewd = Utils.findRequiredView(source, R.id.ly_intelligent_ai, "field 'ly_intelligent_ai' and method 'onClick'");
    target.ly_intelligent_ai = viewd;
    intelligentAiView = viewd;
    viewd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_new_label_bj = Utils.findRequiredViewAsType(source, R.id.tv_new_label_bj, "field 'tv_new_label_bj'", TextView.class);
    target.iv_online_support_dot = Utils.findRequiredViewAsType(source, R.id.iv_online_support_dot, "field 'iv_online_support_dot'", ImageView.class);
    // From here on, views are bound for click handling only. The fragment has no field for them,
    // so they are held only in this class's private fields.
    messageView = Utils.findRequiredView(source, R.id.ly_message, "method 'onClick'");
    messageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    upgradeDeviceTextView = Utils.findRequiredView(source, R.id.tv_upgrade_your_device, "method 'onClick'");
    upgradeDeviceTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    signOutView = Utils.findRequiredView(source, R.id.ly_sign_out, "method 'onClick'");
    signOutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    settingView = Utils.findRequiredView(source, R.id.ly_setting, "method 'onClick'");
    settingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    accountView = Utils.findRequiredView(source, R.id.ly_account, "method 'onClick'");
    accountView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears the target before doing anything else, so a repeat call fails fast instead
    // of touching the views a second time.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view references so the view hierarchy can be released while the
    // fragment object lives on.
    target.ly_faq = null;
    target.ly_my_coupon = null;
    target.ly_support = null;
    target.ly_my_family = null;
    target.ly_camera_roll = null;
    target.img_setting_reddot = null;
    target.ly_develop_debug = null;
    target.ly_menu_alexa = null;
    target.ly_menu_google_assistant = null;
    target.ly_foscammall = null;
    target.ly_share_politely = null;
    target.ly_video_call_faq = null;
    target.ly_online_support = null;
    target.img_activity_red_dot = null;
    target.ly_activity_center = null;
    target.car_advertise = null;
    target.ly_service_management = null;
    target.rl_upgrade_your_device = null;
    target.ly_4g_recharge = null;
    target.status_bar_view = null;
    target.img_message_reddot = null;
    target.iv_support_dot = null;
    target.ly_intelligent_ai = null;
    target.tv_new_label_bj = null;
    target.iv_online_support_dot = null;

    // Each listener captured the fragment through the constructor parameter. Removing it is what
    // stops a later tap from still reaching onClick after unbinding. Every kept view is non-null
    // here because the constructor either set all of them or threw.
    faqView.setOnClickListener(null);
    faqView = null;
    myCouponView.setOnClickListener(null);
    myCouponView = null;
    supportView.setOnClickListener(null);
    supportView = null;
    myFamilyView.setOnClickListener(null);
    myFamilyView = null;
    cameraRollView.setOnClickListener(null);
    cameraRollView = null;
    developDebugView.setOnClickListener(null);
    developDebugView = null;
    menuAlexaView.setOnClickListener(null);
    menuAlexaView = null;
    menuGoogleAssistantView.setOnClickListener(null);
    menuGoogleAssistantView = null;
    zendevoMallView.setOnClickListener(null);
    zendevoMallView = null;
    sharePolitelyView.setOnClickListener(null);
    sharePolitelyView = null;
    videoCallFaqView.setOnClickListener(null);
    videoCallFaqView = null;
    onlineSupportView.setOnClickListener(null);
    onlineSupportView = null;
    activityCenterView.setOnClickListener(null);
    activityCenterView = null;
    serviceManagementView.setOnClickListener(null);
    serviceManagementView = null;
    upgradeDeviceLayoutView.setOnClickListener(null);
    upgradeDeviceLayoutView = null;
    recharge4gView.setOnClickListener(null);
    recharge4gView = null;
    intelligentAiView.setOnClickListener(null);
    intelligentAiView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    upgradeDeviceTextView.setOnClickListener(null);
    upgradeDeviceTextView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    accountView.setOnClickListener(null);
    accountView = null;
  }

  /**
   * Views kept only for unbind(), one per listener attached in the constructor. Each is set once
   * there and cleared in unbind().
   */
  private View faqView;

  private View myCouponView;

  private View supportView;

  private View myFamilyView;

  private View cameraRollView;

  private View developDebugView;

  private View menuAlexaView;

  private View menuGoogleAssistantView;

  private View zendevoMallView;

  private View sharePolitelyView;

  private View videoCallFaqView;

  private View onlineSupportView;

  private View activityCenterView;

  private View serviceManagementView;

  private View upgradeDeviceLayoutView;

  private View recharge4gView;

  private View intelligentAiView;

  /**
   * messageView and the four fields after it have no matching field on the fragment.
   */
  private View messageView;

  private View upgradeDeviceTextView;

  private View signOutView;

  private View settingView;

  /**
   * Last kept view: the account row bound at the end of the constructor and released last in
   * unbind().
   */
  private View accountView;
}
