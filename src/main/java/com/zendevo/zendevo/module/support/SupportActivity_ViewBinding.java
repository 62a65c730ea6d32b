/*
 * Fills SupportActivity's view fields from an inflated layout and routes taps on twelve of those
 * views to its single onClick method. The constructor looks up each view in source by resource ID
 * and casts it when the field is typed. It assigns the view to the activity, and for clickable
 * views it also keeps the view in a private field and attaches a debouncing listener. unbind
 * undoes this in order: it clears the target reference, nulls each activity field it assigned,
 * then detaches and drops every stored listener view. The constructor runs on the UI thread, and
 * unbind works only once per instance.
 */
package com.zendevo.zendevo.module.support;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CustomMenuFlowLayout;
import com.ivyiot.IvySmart.R;


public class SupportActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, and that null is how a second unbind call
   * is detected and rejected.
   */
  private SupportActivity target;

  /**
   * Each clickable view is also kept in a field like this one, so unbind can remove its listener
   * after the activity's fields are gone. btn_navigate_left has no activity field, so
   * viewNavigateLeft is its only reference.
   */
  private View viewServiceNumber1;

  private View viewServiceNumber2;

  private View viewServiceNumber3;

  private View viewSendSupportEmail;

  private View viewServiceWebsite;

  private View viewFacebook;

  private View viewYoutube;

  private View viewFaq;

  private View viewGuidedVideo;

  private View viewCreateTicket;

  private View viewLiveChat;

  private View viewNavigateLeft;

  @UiThread
  public SupportActivity_ViewBinding(SupportActivity target, View source) {
    this.target = target;

    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.tv_support_service_tip = Utils.findRequiredViewAsType(source, R.id.tv_support_service_tip, "field 'tv_support_service_tip'", TextView.class);
    // Reused for every clickable view. Each one is looked up once, cast into the typed field,
    // saved for unbind and given a listener, so the field and the saved reference point to the
    // same object.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_support_service_number1, "field 'tv_support_service_number1' and method 'onClick'");
    target.tv_support_service_number1 = Utils.castView(view, R.id.tv_support_service_number1, "field 'tv_support_service_number1'", TextView.class);
    viewServiceNumber1 = view;
    // DebouncingOnClickListener drops further taps until it re-enables itself on the main thread,
    // so a fast double tap reaches onClick once. Every listener here calls the same onClick, which
    // has to tell the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_support_service_number2, "field 'tv_support_service_number2' and method 'onClick'");
    target.tv_support_service_number2 = Utils.castView(view, R.id.tv_support_service_number2, "field 'tv_support_service_number2'", TextView.class);
    viewServiceNumber2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_support_service_number3, "field 'tv_support_service_number3' and method 'onClick'");
    target.tv_support_service_number3 = Utils.castView(view, R.id.tv_support_service_number3, "field 'tv_support_service_number3'", TextView.class);
    viewServiceNumber3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The hotline text, like the tip and country texts nearby, is bound for display only and gets
    // no listener.
    target.tv_support_service_hotline = Utils.findRequiredViewAsType(source, R.id.tv_support_service_hotline, "field 'tv_support_service_hotline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_support_email, "field 'tv_send_support_email' and method 'onClick'");
    target.tv_send_support_email = Utils.castView(view, R.id.tv_send_support_email, "field 'tv_send_support_email'", TextView.class);
    viewSendSupportEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_support_service_1 = Utils.findRequiredViewAsType(source, R.id.ll_support_service_1, "field 'll_support_service_1'", LinearLayout.class);
    target.tv_email_service_tip = Utils.findRequiredViewAsType(source, R.id.tv_email_service_tip, "field 'tv_email_service_tip'", TextView.class);
    target.tv_support_service_country1 = Utils.findRequiredViewAsType(source, R.id.tv_support_service_country1, "field 'tv_support_service_country1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_support_service_website, "field 'tv_support_service_website' and method 'onClick'");
    target.tv_support_service_website = Utils.castView(view, R.id.tv_support_service_website, "field 'tv_support_service_website'", TextView.class);
    viewServiceWebsite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, like btn_navigate_right and several containers below, so
    // the activity field only has to accept a View.
    target.ll_support_cloud_service = Utils.findRequiredView(source, R.id.ll_support_cloud_service, "field 'll_support_cloud_service'");
    target.tv_support_cloud_service = Utils.findRequiredViewAsType(source, R.id.tv_support_cloud_service, "field 'tv_support_cloud_service'", TextView.class);
    // ll_facebook, ll_youtube and the ly_ entries that follow stay plain Views but still forward
    // taps to onClick.
    view = Utils.findRequiredView(source, R.id.ll_facebook, "field 'll_facebook' and method 'onClick'");
    target.ll_facebook = view;
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_youtube, "field 'll_youtube' and method 'onClick'");
    target.ll_youtube = view;
    viewYoutube = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_support_service_hotline = Utils.findRequiredView(source, R.id.ly_support_service_hotline, "field 'ly_support_service_hotline'");
    view = Utils.findRequiredView(source, R.id.ly_faq, "field 'ly_faq' and method 'onClick'");
    target.ly_faq = view;
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_guided_video, "field 'ly_guided_video' and method 'onClick'");
    target.ly_guided_video = view;
    viewGuidedVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_create_ticket, "field 'ly_create_ticket' and method 'onClick'");
    target.ly_create_ticket = view;
    viewCreateTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_live_chat, "field 'ly_live_chat' and method 'onClick'");
    target.ly_live_chat = view;
    viewLiveChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_support_dot = Utils.findRequiredViewAsType(source, R.id.iv_support_dot, "field 'iv_support_dot'", ImageView.class);
    target.ly_email_service_tip = Utils.findRequiredView(source, R.id.ly_email_service_tip, "field 'ly_email_service_tip'");
    target.ly_support_number_service_tip = Utils.findRequiredView(source, R.id.ly_support_number_service_tip, "field 'ly_support_number_service_tip'");
    target.ly_support_service_website = Utils.findRequiredView(source, R.id.ly_support_service_website, "field 'ly_support_service_website'");
    // FlowLayout is cast to CustomMenuFlowLayout, and a view of another class under that ID makes
    // the lookup throw.
    target.FlowLayout = Utils.findRequiredViewAsType(source, R.id.FlowLayout, "field 'FlowLayout'", CustomMenuFlowLayout.class);
    // The description names only the method because btn_navigate_left is wired for clicks without
    // any activity field.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the clearing below. Clearing this.target
    // first means a second unbind hits the null check and throws instead of repeating the work.
    SupportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's hold on the layout's views once binding ends.
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.tv_support_service_tip = null;
    target.tv_support_service_number1 = null;
    target.tv_support_service_number2 = null;
    target.tv_support_service_number3 = null;
    target.tv_support_service_hotline = null;
    target.tv_send_support_email = null;
    target.ll_support_service_1 = null;
    target.tv_email_service_tip = null;
    target.tv_support_service_country1 = null;
    target.tv_support_service_website = null;
    target.ll_support_cloud_service = null;
    target.tv_support_cloud_service = null;
    target.ll_facebook = null;
    target.ll_youtube = null;
    target.ly_support_service_hotline = null;
    target.ly_faq = null;
    target.ly_guided_video = null;
    target.ly_create_ticket = null;
    target.ly_live_chat = null;
    target.iv_support_dot = null;
    target.ly_email_service_tip = null;
    target.ly_support_number_service_tip = null;
    target.ly_support_service_website = null;
    target.FlowLayout = null;

    // Listeners are removed through the saved views because the matching activity fields were
    // nulled just above, and btn_navigate_left never had one. Each anonymous listener captures
    // target, so removing it cuts the view's link back to the activity.
    viewServiceNumber1.setOnClickListener(null);
    viewServiceNumber1 = null;
    viewServiceNumber2.setOnClickListener(null);
    viewServiceNumber2 = null;
    viewServiceNumber3.setOnClickListener(null);
    viewServiceNumber3 = null;
    viewSendSupportEmail.setOnClickListener(null);
    viewSendSupportEmail = null;
    viewServiceWebsite.setOnClickListener(null);
    viewServiceWebsite = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewYoutube.setOnClickListener(null);
    viewYoutube = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
    viewGuidedVideo.setOnClickListener(null);
    viewGuidedVideo = null;
    viewCreateTicket.setOnClickListener(null);
    viewCreateTicket = null;
    viewLiveChat.setOnClickListener(null);
    viewLiveChat = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
