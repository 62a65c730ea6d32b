/*
 * Connects the fields of an IVYLiveVideoActivity to views found under a given root view, and sends
 * clicks and touches on many of those views to the activity's onClick and onTouch methods. The
 * constructor makes one pass in a fixed order. It looks up each resource id, casts the view to the
 * type its field expects and stores it on the target. For each view that gets a listener, it also
 * keeps a private reference so the listener can be removed later. Click listeners are debounced,
 * while touch listeners pass on every MotionEvent. unbind may be called once after a successful
 * construction; it clears the target's fields first and then removes each listener it installed.
 */
package com.zendevo.zendevo.module.live;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.LiveMenuFlowLayout;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.ivyiot.IvySmart.R;

/**
 * The instance is the Unbinder the caller keeps. Its only state is the target plus one saved View
 * for each listener it installed, and unbind needs both.
 */
public class IVYLiveVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled as the first step of unbind. A null value is how unbind
   * recognises a second call and rejects it.
   */
  private IVYLiveVideoActivity target;

  /**
   * Each field of this kind holds a view that received a listener from this object, so unbind can
   * remove exactly that listener. The target's own field for the same view is cleared separately,
   * and for a few views the target has no field at all.
   */
  private View viewConnectErrorDescribe;

  private View viewConnFail;

  private View viewAlexaWakeUp;

  private View viewAudio;

  private View viewHdsd;

  private View viewFullScreen;

  private View viewMenuCapture;

  /**
   * Holds a touch listener rather than a click listener, so unbind must clear it with
   * setOnTouchListener. The full-screen talk view and the two zoom views follow the same rule.
   */
  private View viewMenuTalk;

  private View viewDoorbellMenuTalk;

  private View viewFullScreenTalk;

  private View viewDoorbellFullScreenTalk;

  private View viewFullScreenPtz;

  private View viewMenuRecord;

  private View viewMenuPtz;

  private View viewFullScreenRecord;

  private View viewNavigateRight;

  private View viewFullScreenReturn;

  private View viewPlay;

  private View viewScreenStretch;

  private View viewSwitchDevices;

  private View viewCloudService;

  private View viewSmartDetect;

  private View viewPlayback;

  private View viewShareDevice;

  private View viewFavorPosition;

  private View viewCallFaq;

  private View viewDeviceInfo;

  private View viewOnlineSupport;

  private View viewLightControl;

  private View viewMenuTraffic;

  private View viewMenuVideoCall;

  private View viewDoubleSpeed;

  private View viewFullDoubleSpeed;

  private View viewRadarDetection;

  private View viewRtmpSetting;

  private View viewGraphicsSetting;

  private View viewDiagonalFlip;

  private View viewVerticalFlip;

  private View viewHorizontalFlip;

  private View viewRtmp;

  private View viewNavigateHelp;

  /**
   * This field and the three after it are the only references to their views: the target gets no
   * field for them, only their events.
   */
  private View viewNavigateLeft;

  private View viewFullScreenCapture;

  private View viewPlayContinue;

  private View viewPlayExit;

  /**
   * Touch-listener view with no matching target field; unbind clears it with
   * setOnTouchListener(null), never with the click variant.
   */
  private View viewPtzZoomAdd;

  private View viewPtzZoomReduce;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public IVYLiveVideoActivity_ViewBinding(final IVYLiveVideoActivity target, View source) {
    // Stored first so unbind can reach the target later. The anonymous listeners capture the
    // target parameter directly, not this field, so nulling this field alone would not release the
    // activity from the views.
    this.target = target;

    // Reused for every view that gets a listener. It holds the view uncast, so the same reference
    // can be stored in a saved field and given a listener even when the target field has a
    // narrower type.
    View view;
    // findRequiredViewAsType is a lookup followed by a cast. For example, if the layout under
    // source lacked live_video_frame_parent, the constructor would throw here and no later line
    // would run.
    target.live_video_frame_parent = Utils.findRequiredViewAsType(source, R.id.live_video_frame_parent, "field 'live_video_frame_parent'", FrameLayout.class);
    target.live_video_frame = Utils.findRequiredViewAsType(source, R.id.live_video_frame, "field 'live_video_frame'", LiveVideoFrame.class);
    target.live_surface_view = Utils.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
    target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
    // The description names both the field and the method, so a missing-view message shows that
    // both the field and the click handling depend on this id.
    view = Utils.findRequiredView(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe' and method 'onClick'");
    // castView checks the view that was already found against TextView and throws
    // IllegalStateException on a mismatch. The error therefore appears at bind time rather than as
    // a ClassCastException later in the activity.
    target.tv_connect_error_describe = Utils.castView(view, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);
    viewConnectErrorDescribe = view;
    // The anonymous DebouncingOnClickListener is the click listener. Its doClick method receives
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener keeps its enabled flag in a static field shared by every
      // instance. After one click is delivered, clicks on any debounced view are ignored until a
      // re-enable task posted to the main thread runs, so two bound buttons tapped before that
      // task runs produce a single onClick.
      @Override
      public void doClick(View clickedView) {
        // Every doClick in this class forwards to the same target.onClick, so that method must
        // tell the source apart from the clickedView argument it receives.
        target.onClick(clickedView);
      }
    });
    target.uv_connecting_describe = Utils.findRequiredViewAsType(source, R.id.uv_connecting_describe, "field 'uv_connecting_describe'", TextView.class);
    // The failure icon is both stored and made clickable. Its click goes through the same shared
    // onClick as the error text above it.
    view = Utils.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
    target.imgv_conn_fail = Utils.castView(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'", ImageView.class);
    viewConnFail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Button, ImageView and TextView views alike are bound with the same find, cast, save and
    // listen sequence. Only the cast type changes between these blocks.
    view = Utils.findRequiredView(source, R.id.btn_alexa_wake_up, "field 'btn_alexa_wake_up' and method 'onClick'");
    target.btn_alexa_wake_up = Utils.castView(view, R.id.btn_alexa_wake_up, "field 'btn_alexa_wake_up'", Button.class);
    viewAlexaWakeUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_alexa_wake_up_tip = Utils.findRequiredViewAsType(source, R.id.tv_alexa_wake_up_tip, "field 'tv_alexa_wake_up_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_audio, "field 'ib_audio' and method 'onClick'");
    // Cast to ImageView. castView accepts subclasses, so the layout may declare an ImageButton or
    // any other ImageView subtype under this id.
    target.ib_audio = Utils.castView(view, R.id.ib_audio, "field 'ib_audio'", ImageView.class);
    viewAudio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The saved field viewHdsd and the target field tv_hdsd refer to the same view object. unbind
    // clears the two of them in separate steps.
    view = Utils.findRequiredView(source, R.id.tv_hdsd, "field 'tv_hdsd' and method 'onClick'");
    target.tv_hdsd = Utils.castView(view, R.id.tv_hdsd, "field 'tv_hdsd'", TextView.class);
    viewHdsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // From here the bound views are mixed: some get listeners and some only fields. The order only
    // matters for which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.ib_full_screen, "field 'ib_full_screen' and method 'onClick'");
    target.ib_full_screen = Utils.castView(view, R.id.ib_full_screen, "field 'ib_full_screen'", ImageView.class);
    viewFullScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_menu_capture, "field 'ib_menu_capture' and method 'onClick'");
    target.ib_menu_capture = Utils.castView(view, R.id.ib_menu_capture, "field 'ib_menu_capture'", ImageView.class);
    viewMenuCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This talk button gets a touch listener rather than a click listener, so the activity sees
    // ACTION_DOWN, ACTION_MOVE and ACTION_UP as separate calls and can act on press and release.
    // No debouncing applies to touch listeners.
    view = Utils.findRequiredView(source, R.id.ib_menu_talk, "field 'ib_menu_talk' and method 'onTouch'");
    target.ib_menu_talk = Utils.castView(view, R.id.ib_menu_talk, "field 'ib_menu_talk'", ImageView.class);
    viewMenuTalk = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        // The boolean goes straight back to View.dispatchTouchEvent. True marks the event as
        // handled by the listener. False lets the view's own onTouchEvent run, including any click
        // handling it has.
        return target.onTouch(clickedView, event);
      }
    });
    // Bound as a plain View with no cast, because findRequiredView alone returns View and the
    // field takes that type.
    target.ly_menu_talk = Utils.findRequiredView(source, R.id.ly_menu_talk, "field 'ly_menu_talk'");
    // The doorbell talk buttons use debounced click listeners, unlike the ordinary talk buttons
    // bound to onTouch, so onClick reports only completed taps for them.
    view = Utils.findRequiredView(source, R.id.doorbell_menu_talk, "field 'doorbell_menu_talk' and method 'onClick'");
    target.doorbell_menu_talk = Utils.castView(view, R.id.doorbell_menu_talk, "field 'doorbell_menu_talk'", ImageView.class);
    viewDoorbellMenuTalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ly_doorbell_menu_talk = Utils.findRequiredView(source, R.id.ly_doorbell_menu_talk, "field 'ly_doorbell_menu_talk'");
    // The full-screen talk button mirrors the menu talk button: a touch listener feeding the same
    // target.onTouch, with the same return-value rule.
    view = Utils.findRequiredView(source, R.id.ib_full_screen_talk, "field 'ib_full_screen_talk' and method 'onTouch'");
    target.ib_full_screen_talk = Utils.castView(view, R.id.ib_full_screen_talk, "field 'ib_full_screen_talk'", ImageButton.class);
    viewFullScreenTalk = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return target.onTouch(clickedView, event);
      }
    });
    // A doorbell talk button again, this time in full screen, and again wired to onClick rather
    // than onTouch.
    view = Utils.findRequiredView(source, R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk' and method 'onClick'");
    target.doorbell_full_screen_talk = Utils.castView(view, R.id.doorbell_full_screen_talk, "field 'doorbell_full_screen_talk'", ImageButton.class);
    viewDoorbellFullScreenTalk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // ImageButton is an ImageView subclass. The cast here is to ImageButton itself, so the layout
    // must declare an ImageButton or a subclass of it.
    view = Utils.findRequiredView(source, R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz' and method 'onClick'");
    target.ib_full_screen_ptz = Utils.castView(view, R.id.ib_full_screen_ptz, "field 'ib_full_screen_ptz'", ImageButton.class);
    viewFullScreenPtz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // A CheckBox toggles its checked state during performClick before the click listener is
    // called, so onClick reads the new state when the click is delivered.
    view = Utils.findRequiredView(source, R.id.cb_menu_record, "field 'cb_menu_record' and method 'onClick'");
    target.cb_menu_record = Utils.castView(view, R.id.cb_menu_record, "field 'cb_menu_record'", CheckBox.class);
    viewMenuRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same checkbox pattern as above. The layout that groups it, ly_menu_ptz, is bound right after
    // as a plain View.
    view = Utils.findRequiredView(source, R.id.cb_menu_ptz, "field 'cb_menu_ptz' and method 'onClick'");
    target.cb_menu_ptz = Utils.castView(view, R.id.cb_menu_ptz, "field 'cb_menu_ptz'", CheckBox.class);
    viewMenuPtz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Containers like this one are bound without listeners. The activity uses them only through
    // its field, so unbind only nulls that field.
    target.ly_menu_ptz = Utils.findRequiredView(source, R.id.ly_menu_ptz, "field 'ly_menu_ptz'");
    // The full-screen record checkbox is separate from the menu one. Any syncing between their
    // checked states must happen in onClick, since nothing here links them.
    view = Utils.findRequiredView(source, R.id.cb_full_screen_record, "field 'cb_full_screen_record' and method 'onClick'");
    target.cb_full_screen_record = Utils.castView(view, R.id.cb_full_screen_record, "field 'cb_full_screen_record'", CheckBox.class);
    viewFullScreenRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Plain lookups with no listener follow. Nothing for these views is kept in this class, and
    // unbind only nulls their target fields.
    target.live_full_screen_ptz_view = Utils.findRequiredViewAsType(source, R.id.live_full_screen_ptz_view, "field 'live_full_screen_ptz_view'", LiveVideoPtzOperView.class);
    target.ll_talk_indicator = Utils.findRequiredViewAsType(source, R.id.ll_talk_indicator, "field 'll_talk_indicator'", LinearLayout.class);
    target.iv_talk_indicator = Utils.findRequiredViewAsType(source, R.id.iv_talk_indicator, "field 'iv_talk_indicator'", ImageView.class);
    // Cast to TextView. The cast follows the type this binding requires, not the prefix of the
    // field name, and a different declared type fails at bind time.
    target.iv_net_flow_speed = Utils.findRequiredViewAsType(source, R.id.iv_net_flow_speed, "field 'iv_net_flow_speed'", TextView.class);
    // Bound as a Chronometer, so the layout must declare one, or a subclass, under this id.
    target.iv_recording_time = Utils.findRequiredViewAsType(source, R.id.iv_recording_time, "field 'iv_recording_time'", Chronometer.class);
    target.rl_recording_detail = Utils.findRequiredViewAsType(source, R.id.rl_recording_detail, "field 'rl_recording_detail'", RelativeLayout.class);
    target.iv_recording_status = Utils.findRequiredViewAsType(source, R.id.iv_recording_status, "field 'iv_recording_status'", ImageView.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // Bound as a plain View; only the id has to exist, whatever its type.
    target.ll_navigate_title = Utils.findRequiredView(source, R.id.ll_navigate_title, "field 'll_navigate_title'");
    // Assigned without castView because the target field takes a plain View. ly_menu_traffic,
    // rl_rtmp and btn_navigate_help are bound the same way below.
    view = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
    target.btn_navigate_right = view;
    viewNavigateRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // A run of layout containers and indicators, all required. Each one only has to exist under
    // source and match its stated type.
    target.img_reddot = Utils.findRequiredViewAsType(source, R.id.img_reddot, "field 'img_reddot'", ImageView.class);
    target.rl_live_video_oper_layout = Utils.findRequiredViewAsType(source, R.id.rl_live_video_oper_layout, "field 'rl_live_video_oper_layout'", RelativeLayout.class);
    target.ll_live_video_menu_layout = Utils.findRequiredViewAsType(source, R.id.ll_live_video_menu_layout, "field 'll_live_video_menu_layout'", LinearLayout.class);
    target.live_video_fragment = Utils.findRequiredViewAsType(source, R.id.live_video_fragment, "field 'live_video_fragment'", FrameLayout.class);
    // Another plain View binding, so no type check is made for this id.
    target.sv_live_video_other_menu = Utils.findRequiredView(source, R.id.sv_live_video_other_menu, "field 'sv_live_video_other_menu'");
    // The full-screen return button goes to the same onClick as the menu buttons, so onClick must
    // separate it by the clicked view.
    view = Utils.findRequiredView(source, R.id.ib_full_screen_return, "field 'ib_full_screen_return' and method 'onClick'");
    target.ib_full_screen_return = Utils.castView(view, R.id.ib_full_screen_return, "field 'ib_full_screen_return'", ImageButton.class);
    viewFullScreenReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These three LinearLayout fields are cast checks only. If the layout gives any of them
    // another type, binding fails here.
    target.ll_full_screen_func_menu = Utils.findRequiredViewAsType(source, R.id.ll_full_screen_func_menu, "field 'll_full_screen_func_menu'", LinearLayout.class);
    target.ly_wifi_only = Utils.findRequiredViewAsType(source, R.id.ly_wifi_only, "field 'ly_wifi_only'", LinearLayout.class);
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", LinearLayout.class);
    // The play button and the continue and exit buttons further down all go to onClick. Only the
    // play button also gets a target field.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btn_play' and method 'onClick'");
    target.btn_play = Utils.castView(view, R.id.btn_play, "field 'btn_play'", Button.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Image views for the snapshot and camera frame are lookups only, with no events bound.
    target.iv_snap_shot_live = Utils.findRequiredViewAsType(source, R.id.iv_snap_shot_live, "field 'iv_snap_shot_live'", ImageView.class);
    target.imgv_cameraframe = Utils.findRequiredViewAsType(source, R.id.imgv_cameraframe, "field 'imgv_cameraframe'", ImageView.class);
    target.live_full_screen_zoom = Utils.findRequiredViewAsType(source, R.id.live_full_screen_zoom, "field 'live_full_screen_zoom'", FrameLayout.class);
    // The stretch button gets an ImageButton cast and a debounced click, like the other
    // full-screen controls.
    view = Utils.findRequiredView(source, R.id.ib_screen_stretch, "field 'ib_screen_stretch' and method 'onClick'");
    target.ib_screen_stretch = Utils.castView(view, R.id.ib_screen_stretch, "field 'ib_screen_stretch'", ImageButton.class);
    viewScreenStretch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The menu entries from here to the light control all follow one pattern: a TextView cast, a
    // saved view and a debounced click into onClick.
    view = Utils.findRequiredView(source, R.id.tv_live_video_switch_devices, "field 'tv_live_video_switch_devices' and method 'onClick'");
    target.tv_live_video_switch_devices = Utils.castView(view, R.id.tv_live_video_switch_devices, "field 'tv_live_video_switch_devices'", TextView.class);
    viewSwitchDevices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Cast to LinearLayout. The button inside it was bound earlier with its own click listener.
    target.ll_alexa_wake_up = Utils.findRequiredViewAsType(source, R.id.ll_alexa_wake_up, "field 'll_alexa_wake_up'", LinearLayout.class);
    // Bound as ImageButton but given no listener here, so any press on it is handled, if at all,
    // by code outside this class.
    target.net_type = Utils.findRequiredViewAsType(source, R.id.net_type, "field 'net_type'", ImageButton.class);
    target.iv_swipe_left = Utils.findRequiredViewAsType(source, R.id.iv_swipe_left, "field 'iv_swipe_left'", ImageView.class);
    target.iv_swipe_right = Utils.findRequiredViewAsType(source, R.id.iv_swipe_right, "field 'iv_swipe_right'", ImageView.class);
    target.iv_swipe_up = Utils.findRequiredViewAsType(source, R.id.iv_swipe_up, "field 'iv_swipe_up'", ImageView.class);
    target.iv_swipe_down = Utils.findRequiredViewAsType(source, R.id.iv_swipe_down, "field 'iv_swipe_down'", ImageView.class);
    // The four swipe indicators and the video window are plain typed lookups.
    target.live_video_window = Utils.findRequiredViewAsType(source, R.id.live_video_window, "field 'live_video_window'", FrameLayout.class);
    target.iv_navigate_left = Utils.findRequiredViewAsType(source, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
    target.im_navigate_right = Utils.findRequiredViewAsType(source, R.id.im_navigate_right, "field 'im_navigate_right'", ImageView.class);
    // Each of these menu views has its own saved field, so unbind removes each listener
    // individually rather than walking the view tree.
    view = Utils.findRequiredView(source, R.id.tv_live_video_cloud_service, "field 'tv_live_video_cloud_service' and method 'onClick'");
    target.tv_live_video_cloud_service = Utils.castView(view, R.id.tv_live_video_cloud_service, "field 'tv_live_video_cloud_service'", TextView.class);
    viewCloudService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_video_smart_detect, "field 'tv_live_video_smart_detect' and method 'onClick'");
    // Cast to FrameLayout even though the field name has a tv_ prefix. The layout must declare a
    // FrameLayout or a subclass of it under this id, or binding fails.
    target.tv_live_video_smart_detect = Utils.castView(view, R.id.tv_live_video_smart_detect, "field 'tv_live_video_smart_detect'", FrameLayout.class);
    viewSmartDetect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_video_playback, "field 'tv_live_video_playback' and method 'onClick'");
    target.tv_live_video_playback = Utils.castView(view, R.id.tv_live_video_playback, "field 'tv_live_video_playback'", TextView.class);
    viewPlayback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_video_share_device, "field 'tv_live_video_share_device' and method 'onClick'");
    target.tv_live_video_share_device = Utils.castView(view, R.id.tv_live_video_share_device, "field 'tv_live_video_share_device'", TextView.class);
    viewShareDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_video_favor_position, "field 'tv_live_video_favor_position' and method 'onClick'");
    target.tv_live_video_favor_position = Utils.castView(view, R.id.tv_live_video_favor_position, "field 'tv_live_video_favor_position'", TextView.class);
    viewFavorPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_video_call_faq, "field 'tv_live_video_call_faq' and method 'onClick'");
    target.tv_live_video_call_faq = Utils.castView(view, R.id.tv_live_video_call_faq, "field 'tv_live_video_call_faq'", TextView.class);
    viewCallFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_video_device_info, "field 'tv_live_video_device_info' and method 'onClick'");
    target.tv_live_video_device_info = Utils.castView(view, R.id.tv_live_video_device_info, "field 'tv_live_video_device_info'", TextView.class);
    viewDeviceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_video_online_support, "field 'tv_live_video_online_support' and method 'onClick'");
    target.tv_live_video_online_support = Utils.castView(view, R.id.tv_live_video_online_support, "field 'tv_live_video_online_support'", TextView.class);
    viewOnlineSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_video_light_control, "field 'tv_live_video_light_control' and method 'onClick'");
    target.tv_live_video_light_control = Utils.castView(view, R.id.tv_live_video_light_control, "field 'tv_live_video_light_control'", TextView.class);
    viewLightControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Two containers bound as plain Views, with no type requirement beyond existing.
    target.ly_bottom_menu = Utils.findRequiredView(source, R.id.ly_bottom_menu, "field 'ly_bottom_menu'");
    target.rl_live_video_bottom_layout = Utils.findRequiredView(source, R.id.rl_live_video_bottom_layout, "field 'rl_live_video_bottom_layout'");
    // Bound as a plain View and made clickable through its listener; the red-dot image bound next
    // is a separate required view.
    view = Utils.findRequiredView(source, R.id.ly_menu_traffic, "field 'ly_menu_traffic' and method 'onClick'");
    target.ly_menu_traffic = view;
    viewMenuTraffic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_traffic_notice_red_dot = Utils.findRequiredViewAsType(source, R.id.iv_traffic_notice_red_dot, "field 'iv_traffic_notice_red_dot'", ImageView.class);
    // The battery, signal and countdown views are lookups only. The activity sets their contents
    // itself.
    target.iv_device_batterry_chargeType = Utils.findRequiredViewAsType(source, R.id.iv_device_batterry_chargeType, "field 'iv_device_batterry_chargeType'", ImageView.class);
    target.ll_device_batterry = Utils.findRequiredViewAsType(source, R.id.ll_device_batterry, "field 'll_device_batterry'", LinearLayout.class);
    target.iv_device_batterry_charging = Utils.findRequiredViewAsType(source, R.id.iv_device_batterry_charging, "field 'iv_device_batterry_charging'", ImageView.class);
    target.tv_device_batterry_num = Utils.findRequiredViewAsType(source, R.id.tv_device_batterry_num, "field 'tv_device_batterry_num'", TextView.class);
    target.net_wifi_signal = Utils.findRequiredViewAsType(source, R.id.net_wifi_signal, "field 'net_wifi_signal'", ImageView.class);
    target.rl_lowPower_countdown = Utils.findRequiredViewAsType(source, R.id.rl_lowPower_countdown, "field 'rl_lowPower_countdown'", RelativeLayout.class);
    // The field and the id differ here: tv_time_countdown is filled from the id
    // tv_time_countdown_display. Renaming either side must keep this pairing, and the description
    // string names the field, not the id.
    target.tv_time_countdown = Utils.findRequiredViewAsType(source, R.id.tv_time_countdown_display, "field 'tv_time_countdown'", TextView.class);
    target.ly_menu_lightning = Utils.findRequiredView(source, R.id.ly_menu_lightning, "field 'ly_menu_lightning'");
    // This checkbox gets no listener from this class. Any reaction to its checked state must be
    // wired by the activity, and unbind only nulls the field.
    target.cb_menu_lightning = Utils.findRequiredViewAsType(source, R.id.cb_menu_lightning, "field 'cb_menu_lightning'", CheckBox.class);
    target.ly_menu_video_call = Utils.findRequiredView(source, R.id.ly_menu_video_call, "field 'ly_menu_video_call'");
    // The video-call view is bound with a click listener, while its container above is a field
    // only.
    view = Utils.findRequiredView(source, R.id.ib_menu_video_call, "field 'ib_menu_video_call' and method 'onClick'");
    target.ib_menu_video_call = Utils.castView(view, R.id.ib_menu_video_call, "field 'ib_menu_video_call'", ImageView.class);
    viewMenuVideoCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The two speed views, normal and full screen, both go to onClick. The list and container
    // bound after them have no listeners here.
    view = Utils.findRequiredView(source, R.id.video_double_speed, "field 'video_double_speed' and method 'onClick'");
    target.video_double_speed = Utils.castView(view, R.id.video_double_speed, "field 'video_double_speed'", TextView.class);
    viewDoubleSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.full_video_double_speed, "field 'full_video_double_speed' and method 'onClick'");
    target.full_video_double_speed = Utils.castView(view, R.id.full_video_double_speed, "field 'full_video_double_speed'", TextView.class);
    viewFullDoubleSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound as a ListView. Any item clicks would need a listener set elsewhere, since this class
    // adds none.
    target.full_speed_listview = Utils.findRequiredViewAsType(source, R.id.full_speed_listview, "field 'full_speed_listview'", ListView.class);
    target.ly_video_double_speed = Utils.findRequiredView(source, R.id.ly_video_double_speed, "field 'ly_video_double_speed'");
    target.tv_video_scale_rate = Utils.findRequiredViewAsType(source, R.id.tv_video_scale_rate, "field 'tv_video_scale_rate'", TextView.class);
    // Bound with the type LiveMenuFlowLayout, so the layout must use that class, or a subclass,
    // under this id.
    target.livemenuflowlayout = Utils.findRequiredViewAsType(source, R.id.livemenuflowlayout, "field 'livemenuflowlayout'", LiveMenuFlowLayout.class);
    // The detection, setting and three flip entries below all share the debounced onClick path.
    view = Utils.findRequiredView(source, R.id.tv_live_video_radar_detection, "field 'tv_live_video_radar_detection' and method 'onClick'");
    target.tv_live_video_radar_detection = Utils.castView(view, R.id.tv_live_video_radar_detection, "field 'tv_live_video_radar_detection'", TextView.class);
    viewRadarDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_video_rtmp_seting, "field 'tv_live_video_rtmp_seting' and method 'onClick'");
    target.tv_live_video_rtmp_seting = Utils.castView(view, R.id.tv_live_video_rtmp_seting, "field 'tv_live_video_rtmp_seting'", TextView.class);
    viewRtmpSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_video_graphics_seting, "field 'tv_live_video_graphics_seting' and method 'onClick'");
    target.tv_live_video_graphics_seting = Utils.castView(view, R.id.tv_live_video_graphics_seting, "field 'tv_live_video_graphics_seting'", TextView.class);
    viewGraphicsSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_video_diagonal_flip, "field 'tv_live_video_diagonal_flip' and method 'onClick'");
    target.tv_live_video_diagonal_flip = Utils.castView(view, R.id.tv_live_video_diagonal_flip, "field 'tv_live_video_diagonal_flip'", TextView.class);
    viewDiagonalFlip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_video_vertical_flip, "field 'tv_live_video_vertical_flip' and method 'onClick'");
    target.tv_live_video_vertical_flip = Utils.castView(view, R.id.tv_live_video_vertical_flip, "field 'tv_live_video_vertical_flip'", TextView.class);
    viewVerticalFlip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_video_horizontal_flip, "field 'tv_live_video_horizontal_flip' and method 'onClick'");
    target.tv_live_video_horizontal_flip = Utils.castView(view, R.id.tv_live_video_horizontal_flip, "field 'tv_live_video_horizontal_flip'", TextView.class);
    viewHorizontalFlip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound as a plain View with a listener, like btn_navigate_right. The status image and label
    // after it are lookups only.
    view = Utils.findRequiredView(source, R.id.rl_rtmp, "field 'rl_rtmp' and method 'onClick'");
    target.rl_rtmp = view;
    viewRtmp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_rtmp_status = Utils.findRequiredViewAsType(source, R.id.iv_rtmp_status, "field 'iv_rtmp_status'", ImageView.class);
    target.tv_new_label_bj = Utils.findRequiredViewAsType(source, R.id.tv_new_label_bj, "field 'tv_new_label_bj'", TextView.class);
    // The help button is stored untyped on the target and also saved here so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.btn_navigate_help, "field 'btn_navigate_help' and method 'onClick'");
    target.btn_navigate_help = view;
    viewNavigateHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.v_navigate_title_mirror = Utils.findRequiredView(source, R.id.v_navigate_title_mirror, "field 'v_navigate_title_mirror'");
    // Only the click is bound for this id, and the description mentions just the method. The saved
    // field is the only reference that lets unbind detach this listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Click-only binding; the target has no field for this capture button.
    view = Utils.findRequiredView(source, R.id.ib_full_screen_capture, "method 'onClick'");
    viewFullScreenCapture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Continue and exit are click-only as well. Both share the static debounce, so tapping one
    // right after the other can drop the second tap.
    view = Utils.findRequiredView(source, R.id.bt_play_continue, "method 'onClick'");
    viewPlayContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_play_exit, "method 'onClick'");
    viewPlayExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The zoom buttons forward raw touch events, so the activity can act on press and release
    // separately. No target field exists for either of them.
    view = Utils.findRequiredView(source, R.id.imgbtn_ptz_zoomadd, "method 'onTouch'");
    viewPtzZoomAdd = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return target.onTouch(clickedView, event);
      }
    });
    // The second zoom button has the same wiring as the first: a touch listener, a saved view and
    // no target field.
    view = Utils.findRequiredView(source, R.id.imgbtn_ptz_zoomreduce, "method 'onTouch'");
    viewPtzZoomReduce = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View clickedView, MotionEvent event) {
        return target.onTouch(clickedView, event);
      }
    });
  }

  @Override
  public void unbind() {
    IVYLiveVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity drop its references to the views. The views themselves, and
    // the listeners on them, are not touched by this block.
    target.live_video_frame_parent = null;
    target.live_video_frame = null;
    target.live_surface_view = null;
    target.imgv_loading = null;
    target.tv_connect_error_describe = null;
    target.uv_connecting_describe = null;
    target.imgv_conn_fail = null;
    target.btn_alexa_wake_up = null;
    target.tv_alexa_wake_up_tip = null;
    target.ib_audio = null;
    target.tv_hdsd = null;
    target.ib_full_screen = null;
    target.ib_menu_capture = null;
    target.ib_menu_talk = null;
    target.ly_menu_talk = null;
    target.doorbell_menu_talk = null;
    target.ly_doorbell_menu_talk = null;
    target.ib_full_screen_talk = null;
    target.doorbell_full_screen_talk = null;
    target.ib_full_screen_ptz = null;
    target.cb_menu_record = null;
    target.cb_menu_ptz = null;
    target.ly_menu_ptz = null;
    target.cb_full_screen_record = null;
    target.live_full_screen_ptz_view = null;
    target.ll_talk_indicator = null;
    target.iv_talk_indicator = null;
    target.iv_net_flow_speed = null;
    target.iv_recording_time = null;
    target.rl_recording_detail = null;
    target.iv_recording_status = null;
    target.navigate_title = null;
    target.ll_navigate_title = null;
    target.btn_navigate_right = null;
    target.img_reddot = null;
    target.rl_live_video_oper_layout = null;
    target.ll_live_video_menu_layout = null;
    target.live_video_fragment = null;
    target.sv_live_video_other_menu = null;
    target.ib_full_screen_return = null;
    target.ll_full_screen_func_menu = null;
    target.ly_wifi_only = null;
    target.fl_loading = null;
    target.btn_play = null;
    target.iv_snap_shot_live = null;
    target.imgv_cameraframe = null;
    target.live_full_screen_zoom = null;
    target.ib_screen_stretch = null;
    target.tv_live_video_switch_devices = null;
    target.ll_alexa_wake_up = null;
    target.net_type = null;
    target.iv_swipe_left = null;
    target.iv_swipe_right = null;
    target.iv_swipe_up = null;
    target.iv_swipe_down = null;
    target.live_video_window = null;
    target.iv_navigate_left = null;
    target.im_navigate_right = null;
    target.tv_live_video_cloud_service = null;
    target.tv_live_video_smart_detect = null;
    target.tv_live_video_playback = null;
    target.tv_live_video_share_device = null;
    target.tv_live_video_favor_position = null;
    target.tv_live_video_call_faq = null;
    target.tv_live_video_device_info = null;
    target.tv_live_video_online_support = null;
    target.tv_live_video_light_control = null;
    target.ly_bottom_menu = null;
    target.rl_live_video_bottom_layout = null;
    target.ly_menu_traffic = null;
    target.iv_traffic_notice_red_dot = null;
    target.iv_device_batterry_chargeType = null;
    target.ll_device_batterry = null;
    target.iv_device_batterry_charging = null;
    target.tv_device_batterry_num = null;
    target.net_wifi_signal = null;
    target.rl_lowPower_countdown = null;
    target.tv_time_countdown = null;
    target.ly_menu_lightning = null;
    target.cb_menu_lightning = null;
    target.ly_menu_video_call = null;
    target.ib_menu_video_call = null;
    target.video_double_speed = null;
    target.full_video_double_speed = null;
    target.full_speed_listview = null;
    target.ly_video_double_speed = null;
    target.tv_video_scale_rate = null;
    target.livemenuflowlayout = null;
    target.tv_live_video_radar_detection = null;
    target.tv_live_video_rtmp_seting = null;
    target.tv_live_video_graphics_seting = null;
    target.tv_live_video_diagonal_flip = null;
    target.tv_live_video_vertical_flip = null;
    target.tv_live_video_horizontal_flip = null;
    target.rl_rtmp = null;
    target.iv_rtmp_status = null;
    target.tv_new_label_bj = null;
    target.btn_navigate_help = null;
    target.v_navigate_title_mirror = null;

    // Each listener is an anonymous class that captured the activity, so removing it breaks the
    // reference from the view back to the activity. Each saved view is then nulled so this object
    // no longer holds it either.
    viewConnectErrorDescribe.setOnClickListener(null);
    viewConnectErrorDescribe = null;
    viewConnFail.setOnClickListener(null);
    viewConnFail = null;
    viewAlexaWakeUp.setOnClickListener(null);
    viewAlexaWakeUp = null;
    viewAudio.setOnClickListener(null);
    viewAudio = null;
    viewHdsd.setOnClickListener(null);
    viewHdsd = null;
    viewFullScreen.setOnClickListener(null);
    viewFullScreen = null;
    viewMenuCapture.setOnClickListener(null);
    viewMenuCapture = null;
    // Removed with setOnTouchListener to match how it was installed; setOnClickListener(null)
    // would leave the touch listener in place.
    viewMenuTalk.setOnTouchListener(null);
    viewMenuTalk = null;
    viewDoorbellMenuTalk.setOnClickListener(null);
    viewDoorbellMenuTalk = null;
    // The full-screen talk view also had a touch listener, so the same touch-specific removal
    // applies.
    viewFullScreenTalk.setOnTouchListener(null);
    viewFullScreenTalk = null;
    viewDoorbellFullScreenTalk.setOnClickListener(null);
    viewDoorbellFullScreenTalk = null;
    viewFullScreenPtz.setOnClickListener(null);
    viewFullScreenPtz = null;
    viewMenuRecord.setOnClickListener(null);
    viewMenuRecord = null;
    viewMenuPtz.setOnClickListener(null);
    viewMenuPtz = null;
    viewFullScreenRecord.setOnClickListener(null);
    viewFullScreenRecord = null;
    viewNavigateRight.setOnClickListener(null);
    viewNavigateRight = null;
    viewFullScreenReturn.setOnClickListener(null);
    viewFullScreenReturn = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewScreenStretch.setOnClickListener(null);
    viewScreenStretch = null;
    viewSwitchDevices.setOnClickListener(null);
    viewSwitchDevices = null;
    viewCloudService.setOnClickListener(null);
    viewCloudService = null;
    viewSmartDetect.setOnClickListener(null);
    viewSmartDetect = null;
    viewPlayback.setOnClickListener(null);
    viewPlayback = null;
    viewShareDevice.setOnClickListener(null);
    viewShareDevice = null;
    viewFavorPosition.setOnClickListener(null);
    viewFavorPosition = null;
    viewCallFaq.setOnClickListener(null);
    viewCallFaq = null;
    viewDeviceInfo.setOnClickListener(null);
    viewDeviceInfo = null;
    viewOnlineSupport.setOnClickListener(null);
    viewOnlineSupport = null;
    viewLightControl.setOnClickListener(null);
    viewLightControl = null;
    viewMenuTraffic.setOnClickListener(null);
    viewMenuTraffic = null;
    viewMenuVideoCall.setOnClickListener(null);
    viewMenuVideoCall = null;
    viewDoubleSpeed.setOnClickListener(null);
    viewDoubleSpeed = null;
    viewFullDoubleSpeed.setOnClickListener(null);
    viewFullDoubleSpeed = null;
    viewRadarDetection.setOnClickListener(null);
    viewRadarDetection = null;
    viewRtmpSetting.setOnClickListener(null);
    viewRtmpSetting = null;
    viewGraphicsSetting.setOnClickListener(null);
    viewGraphicsSetting = null;
    viewDiagonalFlip.setOnClickListener(null);
    viewDiagonalFlip = null;
    viewVerticalFlip.setOnClickListener(null);
    viewVerticalFlip = null;
    viewHorizontalFlip.setOnClickListener(null);
    viewHorizontalFlip = null;
    viewRtmp.setOnClickListener(null);
    viewRtmp = null;
    viewNavigateHelp.setOnClickListener(null);
    viewNavigateHelp = null;
    // These four views have no target field, so this is the only cleanup they receive.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewFullScreenCapture.setOnClickListener(null);
    viewFullScreenCapture = null;
    viewPlayContinue.setOnClickListener(null);
    viewPlayContinue = null;
    viewPlayExit.setOnClickListener(null);
    viewPlayExit = null;
    // The two zoom views are cleared with setOnTouchListener(null), matching the touch listeners
    // the constructor installed.
    viewPtzZoomAdd.setOnTouchListener(null);
    viewPtzZoomAdd = null;
    viewPtzZoomReduce.setOnTouchListener(null);
    viewPtzZoomReduce = null;
  }
}
