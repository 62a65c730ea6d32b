/*
 * Connects a MessagePicDetailActivity to the views of its inflated layout. The constructor looks
 * up each view by resource id and stores it in the activity's field. For eight of these views it
 * also installs a debouncing click listener that forwards to the activity's onClick. Those eight
 * views are kept here so that unbind can later detach their listeners after clearing the
 * activity's view fields. A binding can be unbound only once.
 */
package com.zendevo.zendevo.module.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.photo.PhotoBrowserViewPager;
import com.ivyiot.IvySmart.R;

public class MessagePicDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private MessagePicDetailActivity target;

  /**
   * Each view* field holds a view that received a click listener, including views the activity
   * keeps no field for, so that unbind can remove the listener.
   */
  private View viewRightShare;

  private View viewExpiredTip;

  private View viewSeeVideo;

  private View viewMisidentification;

  private View viewMark;

  private View viewLy2;

  private View viewDownloadVideo;

  private View viewNavigateLeft;

  /**
   * Each required lookup fails with an exception when the id is absent from source or the view is
   * not of the requested class; the description string only feeds that error message.
   */
  @UiThread
  public MessagePicDetailActivity_ViewBinding(MessagePicDetailActivity target, View source) {
    this.target = target;

    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.navigate_assistant_title = Utils.findRequiredViewAsType(source, R.id.navigate_assistant_title, "field 'navigate_assistant_title'", TextView.class);
    // The local view is reused for every clickable lookup: it is assigned to the activity's field
    // where one exists, then copied to its view* field before its listener is set.
    View view;
    view = Utils.findRequiredView(source, R.id.ly_navigate_rightshare, "field 'ly_navigate_rightshare' and method 'onClick'");
    target.ly_navigate_rightshare = view;
    viewRightShare = view;
    // The debouncing listener drops a repeat click that arrives before clicks are re-enabled, so a
    // quick double tap reaches onClick once; all eight listeners call the same target.onClick with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.nv_bar = Utils.findRequiredView(source, R.id.nv_bar, "field 'nv_bar'");
    target.vp_photo_album = Utils.findRequiredViewAsType(source, R.id.vp_photo_album, "field 'vp_photo_album'", PhotoBrowserViewPager.class);
    // castView checks the already-found view against TextView, so the activity field is typed
    // while viewExpiredTip keeps the plain View.
    view = Utils.findRequiredView(source, R.id.tv_video_expired_tip, "field 'tv_video_expired_tip' and method 'onClick'");
    target.tv_video_expired_tip = Utils.castView(view, R.id.tv_video_expired_tip, "field 'tv_video_expired_tip'", TextView.class);
    viewExpiredTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linear_vp = Utils.findRequiredView(source, R.id.linear_vp, "field 'linear_vp'");
    target.photo_count = Utils.findRequiredViewAsType(source, R.id.photo_count, "field 'photo_count'", TextView.class);
    target.photo_count_inside = Utils.findRequiredViewAsType(source, R.id.photo_count_inside, "field 'photo_count_inside'", TextView.class);
    target.alarmType = Utils.findRequiredViewAsType(source, R.id.alarm_type, "field 'alarmType'", TextView.class);
    target.specificDate = Utils.findRequiredViewAsType(source, R.id.specific_date, "field 'specificDate'", TextView.class);
    target.minutesSeconds = Utils.findRequiredViewAsType(source, R.id.minutes_seconds, "field 'minutesSeconds'", TextView.class);
    target.comeFromDevice = Utils.findRequiredViewAsType(source, R.id.come_from_device, "field 'comeFromDevice'", TextView.class);
    // R.id.download_video fills UpdateGallery, not a field named after the id; lv_download_video
    // further down is a different view that only gets a listener.
    target.UpdateGallery = Utils.findRequiredViewAsType(source, R.id.download_video, "field 'UpdateGallery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.see_video, "field 'seeVideo' and method 'onClick'");
    target.seeVideo = Utils.castView(view, R.id.see_video, "field 'seeVideo'", TextView.class);
    viewSeeVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.facePic = Utils.findRequiredViewAsType(source, R.id.face_pic, "field 'facePic'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_misidentification, "field 'tvMisidentification' and method 'onClick'");
    target.tvMisidentification = Utils.castView(view, R.id.tv_misidentification, "field 'tvMisidentification'", TextView.class);
    viewMisidentification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mark, "field 'lyMark' and method 'onClick'");
    target.lyMark = Utils.castView(view, R.id.ly_mark, "field 'lyMark'", LinearLayout.class);
    viewMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_1 = Utils.findRequiredViewAsType(source, R.id.ly_1, "field 'ly_1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_2, "field 'ly_2' and method 'onClick'");
    target.ly_2 = Utils.castView(view, R.id.ly_2, "field 'ly_2'", LinearLayout.class);
    viewLy2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is a click-only binding with no activity field, so viewDownloadVideo is the sole
    // reference kept to this view.
    view = Utils.findRequiredView(source, R.id.lv_download_video, "method 'onClick'");
    viewDownloadVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The left navigation button is bound the same way, for its click alone.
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
    // The local copy lets the activity's fields be cleared after this.target is nulled; a repeated
    // call then finds null and throws.
    MessagePicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references into the view tree.
    target.navigate_title = null;
    target.navigate_assistant_title = null;
    target.ly_navigate_rightshare = null;
    target.btn_navigate_right = null;
    target.nv_bar = null;
    target.vp_photo_album = null;
    target.tv_video_expired_tip = null;
    target.linear_vp = null;
    target.photo_count = null;
    target.photo_count_inside = null;
    target.alarmType = null;
    target.specificDate = null;
    target.minutesSeconds = null;
    target.comeFromDevice = null;
    target.UpdateGallery = null;
    target.seeVideo = null;
    target.facePic = null;
    target.tvMisidentification = null;
    target.lyMark = null;
    target.ly_1 = null;
    target.ly_2 = null;

    // Listeners are removed before each reference is dropped, because every listener holds the
    // activity.
    viewRightShare.setOnClickListener(null);
    viewRightShare = null;
    viewExpiredTip.setOnClickListener(null);
    viewExpiredTip = null;
    viewSeeVideo.setOnClickListener(null);
    viewSeeVideo = null;
    viewMisidentification.setOnClickListener(null);
    viewMisidentification = null;
    viewMark.setOnClickListener(null);
    viewMark = null;
    viewLy2.setOnClickListener(null);
    viewLy2 = null;
    viewDownloadVideo.setOnClickListener(null);
    viewDownloadVideo = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
