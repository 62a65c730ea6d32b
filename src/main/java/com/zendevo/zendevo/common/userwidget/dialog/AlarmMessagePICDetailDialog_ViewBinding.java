/*
 * Binds the views of an alarm message detail dialog layout to fields of an
 * AlarmMessagePICDetailDialog and sends their clicks to its single onClick method, using
 * ButterKnife helpers. The constructor finds each view by resource id in the source view and casts
 * it to the declared widget type. It stores the view on the target, and for clickable views it
 * installs a debouncing listener that forwards to target.onClick. The binding keeps its own
 * reference to every clicked view, so unbind can null the target's fields and still detach each
 * listener; unbind may run only once.
 */
package com.zendevo.zendevo.common.userwidget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.AnimationControl;
import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.RatioRelativeLayout;
import com.ivyiot.IvySmart.R;

/**
 * Holds the dialog being bound plus one reference per view that was given a click listener; the
 * dialog's own fields hold the widgets themselves.
 */
public class AlarmMessagePICDetailDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released and
   * makes a second unbind throw.
   */
  private AlarmMessagePICDetailDialog target;

  /**
   * Kept apart from target.tvMisidentification because unbind nulls the target fields before it
   * detaches listeners, so it needs its own handle to the view.
   */
  private View viewTvMisidentification;

  private View viewLvDownloadVideo;

  private View viewLvShare;

  private View viewLvSeeVideo;

  private View viewBtMark;

  private View viewRichMediaLike;

  private View viewRichMediaDownvote;

  private View viewTvReplaceNow;

  /**
   * This view has no field on the dialog, so this reference is the only way unbind can reach it to
   * remove its listener.
   */
  private View viewTvCancel;

  /**
   * Same as viewTvCancel: bound for its click only, with no dialog field behind it.
   */
  private View viewDialogClose;

  /**
   * Must run on the main thread, with source already inflated from a layout holding every id
   * below. A missing id, or a view that is not of the requested class, makes the lookup throw at
   * once, with the quoted field or method description in the message, so a layout mismatch fails
   * at bind time rather than on first use.
   */
  @UiThread
  public AlarmMessagePICDetailDialog_ViewBinding(AlarmMessagePICDetailDialog target,
      View source) {
    this.target = target;

    // Reused for each clickable view: found once as a plain View, then cast for the field, kept
    // for unbind and given a listener.
    View view;
    // Plain lookup-and-cast for views the dialog only reads or changes; none of these takes a
    // click.
    target.alarmType = Utils.findRequiredViewAsType(source, R.id.alarm_type, "field 'alarmType'", TextView.class);
    target.alarm_type_scrollView = Utils.findRequiredViewAsType(source, R.id.alarm_type_scrollView, "field 'alarm_type_scrollView'", ScrollView.class);
    target.alarm_type_fulltext = Utils.findRequiredViewAsType(source, R.id.alarm_type_fulltext, "field 'alarm_type_fulltext'", TextView.class);
    target.tv_toggle = Utils.findRequiredViewAsType(source, R.id.tv_toggle, "field 'tv_toggle'", TextView.class);
    target.specificDate = Utils.findRequiredViewAsType(source, R.id.specific_date, "field 'specificDate'", TextView.class);
    target.minutesSeconds = Utils.findRequiredViewAsType(source, R.id.minutes_seconds, "field 'minutesSeconds'", TextView.class);
    target.comeFromDevice = Utils.findRequiredViewAsType(source, R.id.come_from_device, "field 'comeFromDevice'", TextView.class);
    target.facePic = Utils.findRequiredViewAsType(source, R.id.face_pic, "field 'facePic'", CircleImageView.class);
    // The description names both the field and the handler, so an error message shows which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.tv_misidentification, "field 'tvMisidentification' and method 'onClick'");
    target.tvMisidentification = Utils.castView(view, R.id.tv_misidentification, "field 'tvMisidentification'", TextView.class);
    viewTvMisidentification = view;
    // DebouncingOnClickListener drops a click that follows right after another debounced click, so
    // a fast double tap does not run onClick twice; every clickable view here uses the same
    // wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the captured constructor parameter, not this.target, so this listener would keep
        // reaching the dialog after unbind unless unbind removes it. All clickable views share
        // this handler, so onClick must tell them apart by the View it receives.
        target.onClick(p0);
      }
    });
    target.img_pic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lv_download_video, "field 'lv_download_video' and method 'onClick'");
    target.lv_download_video = Utils.castView(view, R.id.lv_download_video, "field 'lv_download_video'", ImageView.class);
    viewLvDownloadVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_share, "field 'lv_share' and method 'onClick'");
    target.lv_share = Utils.castView(view, R.id.lv_share, "field 'lv_share'", ImageView.class);
    viewLvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_see_video, "field 'lv_see_video' and method 'onClick'");
    target.lv_see_video = Utils.castView(view, R.id.lv_see_video, "field 'lv_see_video'", TextView.class);
    viewLvSeeVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any widget type in the layout satisfies this lookup.
    target.ly_see_video = Utils.findRequiredView(source, R.id.ly_see_video, "field 'ly_see_video'");
    target.img_Animation = Utils.findRequiredViewAsType(source, R.id.img_Animation, "field 'img_Animation'", AnimationControl.class);
    view = Utils.findRequiredView(source, R.id.bt_mark, "field 'bt_mark' and method 'onClick'");
    target.bt_mark = Utils.castView(view, R.id.bt_mark, "field 'bt_mark'", TextView.class);
    viewBtMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl_pic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rl_pic'", RatioRelativeLayout.class);
    target.ly_recognition_effect = Utils.findRequiredView(source, R.id.ly_recognition_effect, "field 'ly_recognition_effect'");
    view = Utils.findRequiredView(source, R.id.rich_media_like, "field 'rich_media_like' and method 'onClick'");
    target.rich_media_like = Utils.castView(view, R.id.rich_media_like, "field 'rich_media_like'", ImageView.class);
    viewRichMediaLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rich_media_downvote, "field 'rich_media_downvote' and method 'onClick'");
    target.rich_media_downvote = Utils.castView(view, R.id.rich_media_downvote, "field 'rich_media_downvote'", ImageView.class);
    viewRichMediaDownvote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ly_ai_customized_tip = Utils.findRequiredView(source, R.id.ly_ai_customized_tip, "field 'ly_ai_customized_tip'");
    target.tv_ai_customized_tip = Utils.findRequiredViewAsType(source, R.id.tv_ai_customized_tip, "field 'tv_ai_customized_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_replace_now, "field 'tv_replace_now' and method 'onClick'");
    target.tv_replace_now = Utils.castView(view, R.id.tv_replace_now, "field 'tv_replace_now'", TextView.class);
    viewTvReplaceNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound here: the dialog keeps no field for this view, so the
    // description mentions just the method.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close, "method 'onClick'");
    viewDialogClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    AlarmMessagePICDetailDialog target = this.target;
    // Guards against a repeated unbind, which would otherwise fail later on the already nulled
    // view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a later call hits the guard even if this one stops
    // partway.
    this.target = null;

    // Nulling the dialog's fields drops its hold on the views; dialog code that touches these
    // fields afterwards gets a NullPointerException.
    target.alarmType = null;
    target.alarm_type_scrollView = null;
    target.alarm_type_fulltext = null;
    target.tv_toggle = null;
    target.specificDate = null;
    target.minutesSeconds = null;
    target.comeFromDevice = null;
    target.facePic = null;
    target.tvMisidentification = null;
    target.img_pic = null;
    target.lv_download_video = null;
    target.lv_share = null;
    target.lv_see_video = null;
    target.ly_see_video = null;
    target.img_Animation = null;
    target.bt_mark = null;
    target.rl_pic = null;
    target.ly_recognition_effect = null;
    target.rich_media_like = null;
    target.rich_media_downvote = null;
    target.ly_ai_customized_tip = null;
    target.tv_ai_customized_tip = null;
    target.tv_replace_now = null;

    // Listeners are removed through the binding's own references, because the target fields were
    // just nulled and two of these views never had one. Ten listeners are cleared here, matching
    // the ten set in the constructor.
    viewTvMisidentification.setOnClickListener(null);
    viewTvMisidentification = null;
    viewLvDownloadVideo.setOnClickListener(null);
    viewLvDownloadVideo = null;
    viewLvShare.setOnClickListener(null);
    viewLvShare = null;
    viewLvSeeVideo.setOnClickListener(null);
    viewLvSeeVideo = null;
    viewBtMark.setOnClickListener(null);
    viewBtMark = null;
    viewRichMediaLike.setOnClickListener(null);
    viewRichMediaLike = null;
    viewRichMediaDownvote.setOnClickListener(null);
    viewRichMediaDownvote = null;
    viewTvReplaceNow.setOnClickListener(null);
    viewTvReplaceNow = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewDialogClose.setOnClickListener(null);
    viewDialogClose = null;
  }
}
