/*
 * Wires a DoorbellCallActivity to its layout. The constructor looks up each view by id in the
 * source view and stores it in the activity's fields. It routes every bound click to the
 * activity's single onClick(View) handler. The fourteen private View fields keep each clickable
 * view so that unbind can later detach its listener. unbind then clears every field it set, so the
 * activity no longer refers to its views. The constructor runs on the UI thread against a layout
 * that contains every id, and unbind may run only once; a second call throws.
 */
package com.zendevo.zendevo.module.doorbell;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.liveframe.DoorbellVideoSurfaceView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.ivyiot.IvySmart.R;

public class DoorbellCallActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind nulls it, and that null is also how a repeated
   * unbind is detected.
   */
  private DoorbellCallActivity target;

  /**
   * Each View field below holds a view that received a click listener, kept only so unbind can
   * reset that listener and then drop the reference.
   */
  private View viewCallAccept;

  private View viewCallRefuse;

  private View viewAudio;

  private View viewMenuCapture;

  private View viewMenuRecord;

  private View viewDropOut;

  private View viewFullScreenReturn;

  private View viewFullScreen;

  private View viewFullScreenRecord;

  /**
   * This and the next four hold views that get a click handler but no activity field, so these
   * references are the only way unbind can reach them.
   */
  private View viewFullCallAccept;

  private View viewFullScreenCallRefuse;

  private View viewFullCallRefuse;

  private View viewFullScreenCapture;

  private View viewImageCallRefuse;

  /**
   * Lookups run in a fixed sequence; if an id is absent from source or a view has the wrong class,
   * the lookup throws and the remaining fields stay unset. The description strings only feed that
   * error message.
   */
  @UiThread
  public DoorbellCallActivity_ViewBinding(DoorbellCallActivity target, View source) {
    this.target = target;

    // Plain fields use findRequiredViewAsType, which finds and casts in one call. The clickable
    // ones below split this into findRequiredView and castView because the untyped view is needed
    // for both the listener and the stored reference.
    target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    target.tv_connect_error_describe = Utils.findRequiredViewAsType(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tocuch_call_time = Utils.findRequiredViewAsType(source, R.id.tocuch_call_time, "field 'tocuch_call_time'", TextView.class);
    target.stat_tv = Utils.findRequiredViewAsType(source, R.id.stat_tv, "field 'stat_tv'", TextView.class);
    View view;
    // Same steps for each clickable view: find it, cast it into the activity field, remember it
    // for unbind, then attach a debouncing listener that ignores a second click arriving before
    // the first has been fully dispatched.
    view = Utils.findRequiredView(source, R.id.ib_call_accept, "field 'ibCallAccept' and method 'onClick'");
    target.ibCallAccept = Utils.castView(view, R.id.ib_call_accept, "field 'ibCallAccept'", TextView.class);
    viewCallAccept = view;
    // The listener captures the constructor's target parameter, not the field, so nulling the
    // field in unbind does not cut this link; only resetting the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler passes the clicked view itself, so the single onClick must tell the
        // buttons apart from that argument.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_call_refuse, "field 'ibCallRefuse' and method 'onClick'");
    target.ibCallRefuse = Utils.castView(view, R.id.ib_call_refuse, "field 'ibCallRefuse'", TextView.class);
    viewCallRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.richmedia_pic = Utils.findRequiredViewAsType(source, R.id.richmedia_pic, "field 'richmedia_pic'", ImageView.class);
    target.rl_live_video_oper_layout = Utils.findRequiredViewAsType(source, R.id.rl_live_video_oper_layout, "field 'rl_live_video_oper_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_audio, "field 'ib_audio' and method 'onClick'");
    target.ib_audio = Utils.castView(view, R.id.ib_audio, "field 'ib_audio'", ImageView.class);
    viewAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_net_flow_speed is bound as TextView and iv_recording_time as Chronometer; the class
    // passed is what the cast checks, so the layout must keep these types.
    target.iv_net_flow_speed = Utils.findRequiredViewAsType(source, R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
    target.iv_recording_time = Utils.findRequiredViewAsType(source, R.id.iv_recording_time, "field 'iv_recording_time'", Chronometer.class);
    target.rl_recording_detail = Utils.findRequiredViewAsType(source, R.id.rl_recording_detail, "field 'rl_recording_detail'", RelativeLayout.class);
    target.iv_recording_status = Utils.findRequiredViewAsType(source, R.id.iv_recording_status, "field 'iv_recording_status'", ImageView.class);
    target.ly_call_doorbell = Utils.findRequiredViewAsType(source, R.id.ly_call_doorbell, "field 'ly_call_doorbell'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_menu_capture, "field 'ib_menu_capture' and method 'onClick'");
    target.ib_menu_capture = Utils.castView(view, R.id.ib_menu_capture, "field 'ib_menu_capture'", ImageView.class);
    viewMenuCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A CheckBox toggles itself before calling its click listener, so onClick already sees the
    // updated checked state of the record toggle.
    view = Utils.findRequiredView(source, R.id.cb_menu_record, "field 'cb_menu_record' and method 'onClick'");
    target.cb_menu_record = Utils.castView(view, R.id.cb_menu_record, "field 'cb_menu_record'", CheckBox.class);
    viewMenuRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_live_video_menu_layout = Utils.findRequiredViewAsType(source, R.id.ll_live_video_menu_layout, "field 'll_live_video_menu_layout'", LinearLayout.class);
    target.tv_connecting_describe = Utils.findRequiredViewAsType(source, R.id.tv_connecting_describe, "field 'tv_connecting_describe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.s_drop_out, "field 's_drop_out' and method 'onClick'");
    target.s_drop_out = Utils.castView(view, R.id.s_drop_out, "field 's_drop_out'", TextView.class);
    viewDropOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.device_share_permission = Utils.findRequiredViewAsType(source, R.id.device_share_permission, "field 'device_share_permission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_full_screen_return, "field 'ib_full_screen_return' and method 'onClick'");
    target.ib_full_screen_return = Utils.castView(view, R.id.ib_full_screen_return, "field 'ib_full_screen_return'", ImageButton.class);
    viewFullScreenReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_swipe_left = Utils.findRequiredViewAsType(source, R.id.iv_swipe_left, "field 'iv_swipe_left'", ImageView.class);
    target.iv_swipe_right = Utils.findRequiredViewAsType(source, R.id.iv_swipe_right, "field 'iv_swipe_right'", ImageView.class);
    target.iv_swipe_up = Utils.findRequiredViewAsType(source, R.id.iv_swipe_up, "field 'iv_swipe_up'", ImageView.class);
    target.iv_swipe_down = Utils.findRequiredViewAsType(source, R.id.iv_swipe_down, "field 'iv_swipe_down'", ImageView.class);
    target.live_video_window = Utils.findRequiredViewAsType(source, R.id.live_video_window, "field 'live_video_window'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
    target.ib_full_screen = Utils.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageButton.class);
    viewFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two are stored as plain View with no cast, so any view type in the layout satisfies
    // them.
    target.ll_full_screen_func_menu = Utils.findRequiredView(source, R.id.ll_full_screen_func_menu, "field 'll_full_screen_func_menu'");
    target.ll_full_screen_call_func_menu = Utils.findRequiredView(source, R.id.ll_full_screen_call_func_menu, "field 'll_full_screen_call_func_menu'");
    view = Utils.findRequiredView(source, R.id.cb_full_screen_record, "field 'cb_full_screen_record' and method 'onClick'");
    target.cb_full_screen_record = Utils.castView(view, R.id.cb_full_screen_record, "field 'cb_full_screen_record'", CheckBox.class);
    viewFullScreenRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.live_video_frame = Utils.findRequiredViewAsType(source, R.id.live_video_frame, "field 'live_video_frame'", LiveVideoFrame.class);
    target.live_surface_view = Utils.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", DoorbellVideoSurfaceView.class);
    // From here on views only get a listener and no field, so the description string names just
    // the method.
    view = Utils.findRequiredView(source, R.id.full_call_accept, "method 'onClick'");
    viewFullCallAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_full_screen_call_refuse, "method 'onClick'");
    viewFullScreenCallRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_call_refuse, "method 'onClick'");
    viewFullCallRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_full_screen_capture, "method 'onClick'");
    viewFullScreenCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_call_refuse, "method 'onClick'");
    viewImageCallRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local so the field can be nulled first; a second unbind then hits the
    // null check and throws instead of clearing again.
    DoorbellCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field that the constructor set on the activity; any later access in the
    // activity sees null.
    target.imgv_loading = null;
    target.tv_connect_error_describe = null;
    target.tv_name = null;
    target.tocuch_call_time = null;
    target.stat_tv = null;
    target.ibCallAccept = null;
    target.ibCallRefuse = null;
    target.richmedia_pic = null;
    target.rl_live_video_oper_layout = null;
    target.ib_audio = null;
    target.iv_net_flow_speed = null;
    target.iv_recording_time = null;
    target.rl_recording_detail = null;
    target.iv_recording_status = null;
    target.ly_call_doorbell = null;
    target.ib_menu_capture = null;
    target.cb_menu_record = null;
    target.ll_live_video_menu_layout = null;
    target.tv_connecting_describe = null;
    target.s_drop_out = null;
    target.device_share_permission = null;
    target.ib_full_screen_return = null;
    target.iv_swipe_left = null;
    target.iv_swipe_right = null;
    target.iv_swipe_up = null;
    target.iv_swipe_down = null;
    target.live_video_window = null;
    target.ib_full_screen = null;
    target.ll_full_screen_func_menu = null;
    target.ll_full_screen_call_func_menu = null;
    target.cb_full_screen_record = null;
    target.live_video_frame = null;
    target.live_surface_view = null;

    // Each listener is reset before its reference is dropped, because the listener holds the
    // activity and the view could not be reached once the field is null.
    viewCallAccept.setOnClickListener(null);
    viewCallAccept = null;
    viewCallRefuse.setOnClickListener(null);
    viewCallRefuse = null;
    viewAudio.setOnClickListener(null);
    viewAudio = null;
    viewMenuCapture.setOnClickListener(null);
    viewMenuCapture = null;
    viewMenuRecord.setOnClickListener(null);
    viewMenuRecord = null;
    viewDropOut.setOnClickListener(null);
    viewDropOut = null;
    viewFullScreenReturn.setOnClickListener(null);
    viewFullScreenReturn = null;
    viewFullScreen.setOnClickListener(null);
    viewFullScreen = null;
    viewFullScreenRecord.setOnClickListener(null);
    viewFullScreenRecord = null;
    viewFullCallAccept.setOnClickListener(null);
    viewFullCallAccept = null;
    viewFullScreenCallRefuse.setOnClickListener(null);
    viewFullScreenCallRefuse = null;
    viewFullCallRefuse.setOnClickListener(null);
    viewFullCallRefuse = null;
    viewFullScreenCapture.setOnClickListener(null);
    viewFullScreenCapture = null;
    viewImageCallRefuse.setOnClickListener(null);
    viewImageCallRefuse = null;
  }
}
