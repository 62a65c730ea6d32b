/*
 * Connects an AlarmMessageVideoDetailDialog to the views of its layout. Each view is found by
 * resource id in source, checked and cast to its widget type, and stored in a field of the dialog.
 * Every clickable view gets a debounced listener that forwards to the dialog's single onClick
 * method. Besides the shared alarm detail widgets, it binds a FosCloudVideoView, an audio toggle,
 * a DownloadButton, and loading and error overlays for playback. The binding keeps its own
 * reference to each clickable view, so unbind can strip every listener after nulling the dialog's
 * fields; unbind is allowed only once.
 */
package com.zendevo.zendevo.common.userwidget.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.common.userwidget.DownloadButton;
import com.zendevo.zendevo.common.userwidget.RatioRelativeLayout;
import com.zendevo.zendevo.module.cloudvideo.userwidget.FosCloudVideoView;
import com.ivyiot.IvySmart.R;

/**
 * The dialog must declare every field assigned here with a compatible type, or the cast in the
 * constructor fails.
 */
public class AlarmMessageVideoDetailDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind relies on this.
   */
  private AlarmMessageVideoDetailDialog target;

  /**
   * Kept so unbind can detach the listener after the matching dialog field has been nulled.
   */
  private View viewTvMisidentification;

  private View viewLvDownloadVideo;

  private View viewLvSeeVideo;

  private View viewBtMark;

  private View viewRichMediaLike;

  private View viewRichMediaDownvote;

  private View viewTvReplaceNow;

  /**
   * Holds the view found under the imgbtn_audio id, which the dialog exposes as ib_audio; the
   * field name and the resource id differ.
   */
  private View viewImgbtnAudio;

  private View viewLvShare;

  /**
   * Holds the load-failure icon, which is both a dialog field and a click target.
   */
  private View viewIvAlarmVideoLoadFail;

  /**
   * Cancel, the play error icon and the close control are bound for clicks only, with no dialog
   * field, so these three references are the only handles unbind has for removing their listeners.
   */
  private View viewTvCancel;

  private View viewIvPlayError;

  private View viewDialogClose;

  /**
   * Needs the main thread and a source view already inflated with this layout. Any id absent from
   * it, or a view that is not assignable to the requested class, makes the lookup throw at once
   * with the quoted description.
   */
  @UiThread
  public AlarmMessageVideoDetailDialog_ViewBinding(AlarmMessageVideoDetailDialog target,
      View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast for the field, kept for unbind,
    // then given a listener.
    View view;
    // Plain lookup-and-cast for display-only views that take no clicks.
    target.alarmType = Utils.findRequiredViewAsType(source, R.id.alarm_type, "field 'alarmType'", TextView.class);
    target.alarm_type_scrollView = Utils.findRequiredViewAsType(source, R.id.alarm_type_scrollView, "field 'alarm_type_scrollView'", ScrollView.class);
    target.alarm_type_fulltext = Utils.findRequiredViewAsType(source, R.id.alarm_type_fulltext, "field 'alarm_type_fulltext'", TextView.class);
    target.tv_toggle = Utils.findRequiredViewAsType(source, R.id.tv_toggle, "field 'tv_toggle'", TextView.class);
    target.specificDate = Utils.findRequiredViewAsType(source, R.id.specific_date, "field 'specificDate'", TextView.class);
    target.minutesSeconds = Utils.findRequiredViewAsType(source, R.id.minutes_seconds, "field 'minutesSeconds'", TextView.class);
    target.comeFromDevice = Utils.findRequiredViewAsType(source, R.id.come_from_device, "field 'comeFromDevice'", TextView.class);
    target.facePic = Utils.findRequiredViewAsType(source, R.id.face_pic, "field 'facePic'", CircleImageView.class);
    // First clickable view. The description names both the field and onClick, so a failure message
    // shows which of the two bindings broke.
    view = Utils.findRequiredView(source, R.id.tv_misidentification, "field 'tvMisidentification' and method 'onClick'");
    target.tvMisidentification = Utils.castView(view, R.id.tv_misidentification, "field 'tvMisidentification'", TextView.class);
    viewTvMisidentification = view;
    // DebouncingOnClickListener ignores a click that comes right after another debounced click, so
    // a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the captured constructor parameter rather than this.target, so only removing the
        // listener in unbind stops it from reaching the dialog.
        target.onClick(p0);
      }
    });
    target.img_pic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'img_pic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lv_download_video, "field 'lv_download_video' and method 'onClick'");
    // Cast to DownloadButton, so the layout must hold that custom widget under lv_download_video;
    // a view of another class there makes this cast throw.
    target.lv_download_video = Utils.castView(view, R.id.lv_download_video, "field 'lv_download_video'", DownloadButton.class);
    viewLvDownloadVideo = view;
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
    // Bound as a plain View with no cast, so any widget type at this id is accepted.
    target.ly_see_video = Utils.findRequiredView(source, R.id.ly_see_video, "field 'ly_see_video'");
    // The video view takes no clicks through this binding; only its reference is handed to the
    // dialog.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", FosCloudVideoView.class);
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
    // The lookup uses the imgbtn_audio id but the description uses the field name ib_audio, so an
    // error message names the field, not the id.
    view = Utils.findRequiredView(source, R.id.imgbtn_audio, "field 'ib_audio' and method 'onClick'");
    target.ib_audio = Utils.castView(view, R.id.imgbtn_audio, "field 'ib_audio'", ImageButton.class);
    viewImgbtnAudio = view;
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
    // Unlike its container rl_alarm_video_load_fail below, which is bound only as a field, this
    // icon is also a click target.
    view = Utils.findRequiredView(source, R.id.iv_alarm_video_load_fail, "field 'iv_alarm_video_load_fail' and method 'onClick'");
    target.iv_alarm_video_load_fail = Utils.castView(view, R.id.iv_alarm_video_load_fail, "field 'iv_alarm_video_load_fail'", ImageView.class);
    viewIvAlarmVideoLoadFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Loading and error overlay views are bound as fields only, with no click handling.
    target.loading_progress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading_progress'", ImageView.class);
    target.tv_play_loading_desc = Utils.findRequiredViewAsType(source, R.id.tv_play_loading_desc, "field 'tv_play_loading_desc'", TextView.class);
    // These three containers are plain Views, so any layout type at these ids satisfies the
    // lookup.
    target.ly_play_loading = Utils.findRequiredView(source, R.id.ly_play_loading, "field 'ly_play_loading'");
    target.ly_play_error = Utils.findRequiredView(source, R.id.ly_play_error, "field 'ly_play_error'");
    target.rl_alarm_video_load_fail = Utils.findRequiredView(source, R.id.rl_alarm_video_load_fail, "field 'rl_alarm_video_load_fail'");
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click handler is bound for iv_play_error; the dialog keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_play_error, "method 'onClick'");
    viewIvPlayError = view;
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
   * Releases everything the constructor set up; calling it a second time throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    AlarmMessageVideoDetailDialog target = this.target;
    // Stops a repeated unbind before it reaches the already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call always hits the guard even if this one stops partway.
    this.target = null;

    // Nulling the dialog's fields drops its references to the views; dialog code that reads these
    // fields afterwards gets null.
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
    target.lv_see_video = null;
    target.ly_see_video = null;
    target.videoView = null;
    target.bt_mark = null;
    target.rl_pic = null;
    target.ly_recognition_effect = null;
    target.rich_media_like = null;
    target.rich_media_downvote = null;
    target.ly_ai_customized_tip = null;
    target.tv_ai_customized_tip = null;
    target.tv_replace_now = null;
    target.ib_audio = null;
    target.lv_share = null;
    target.iv_alarm_video_load_fail = null;
    target.loading_progress = null;
    target.tv_play_loading_desc = null;
    target.ly_play_loading = null;
    target.ly_play_error = null;
    target.rl_alarm_video_load_fail = null;

    // Thirteen listeners are removed, one per stored view, matching the thirteen
    // setOnClickListener calls in the constructor; the target fields cannot be used because they
    // were just nulled and three of these views never had one.
    viewTvMisidentification.setOnClickListener(null);
    viewTvMisidentification = null;
    viewLvDownloadVideo.setOnClickListener(null);
    viewLvDownloadVideo = null;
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
    viewImgbtnAudio.setOnClickListener(null);
    viewImgbtnAudio = null;
    viewLvShare.setOnClickListener(null);
    viewLvShare = null;
    viewIvAlarmVideoLoadFail.setOnClickListener(null);
    viewIvAlarmVideoLoadFail = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewIvPlayError.setOnClickListener(null);
    viewIvPlayError = null;
    viewDialogClose.setOnClickListener(null);
    viewDialogClose = null;
  }
}
