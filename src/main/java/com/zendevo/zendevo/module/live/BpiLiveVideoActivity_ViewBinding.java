/*
 * Looks up every view the live-video screen needs in an inflated layout, stores each one in a
 * field of the activity, and routes taps and touches on the interactive views to the activity's
 * onClick and onTouch methods. The constructor does all the lookups and listener wiring in a
 * single pass, and unbind later reverses it. The activity fields are filled directly on the
 * target. A separate private reference is kept for each view that got a listener, so unbind can
 * detach that listener. Bindings are single use: once unbind runs, the object cannot be unbound
 * again.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.MarqueeTextView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame_bpi;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView_Bpi;
import com.zendevo.zendevo.module.live.userwidget.VerticalMarqueeView;
import com.ivyiot.IvySmart.R;

/**
 * The binding holds the activity only through the target field while it is bound. The listeners
 * created in the constructor capture the constructor's own target parameter instead, so clearing
 * the field alone would not stop them from calling into the activity.
 */
public class BpiLiveVideoActivity_ViewBinding implements Unbinder {
  private BpiLiveVideoActivity target;

  /**
   * Each of the 24 fields below keeps a view that received a click or touch listener, whether or
   * not that view is also stored on the activity. They are typed as plain View because unbind only
   * needs them to remove listeners.
   */
  private View tvConnectErrorDescribeView;

  private View imgvConnFailView;

  private View ibAudioView;

  private View ibFullScreenView;

  private View ibMenuCaptureView;

  private View ibMenuTalkView;

  private View cbMenuRecordView;

  private View cbFullScreenRecordView;

  private View cbMenuMoreView;

  private View ivHasvideoView;

  private View ivPreMonthView;

  private View ivNextMonthView;

  private View tvCalendarDateOutView;

  private View lyDateLeftOutView;

  private View lyDateRightOutView;

  private View lyCloseCalendarView;

  private View btnNavigateRightView;

  private View ibFullScreenReturnView;

  private View btnPlayView;

  private View tvLiveCloseTipView;

  private View llTitleanddownView;

  private View btnNavigateLeftView;

  private View ibFullScreenCaptureView;

  private View ibFullScreenTalkView;

  /**
   * Must run on the UI thread, since it reads views and sets listeners on them. The source view
   * must already contain every id used here, because each lookup is the required kind and fails
   * rather than returning null. The lint suppression covers the touch listeners, which forward raw
   * events without a performClick call.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public BpiLiveVideoActivity_ViewBinding(BpiLiveVideoActivity target, View source) {
    this.target = target;

    // The quoted text names the field being bound and is used only in the error message if the id
    // is absent. Typed lookups also fail if the view found is not an instance of the requested
    // class.
    target.live_video_frame = Utils.findRequiredViewAsType(source, R.id.live_video_frame_bpi, "field 'live_video_frame'", LiveVideoFrame_bpi.class);
    target.live_surface_view = Utils.findRequiredViewAsType(source, R.id.live_surface_view_bpi, "field 'live_surface_view'", VideoSurfaceView_Bpi.class);
    target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading_bpi, "field 'imgv_loading'", ImageView.class);
    // Reused as scratch for each view that needs both a field assignment and a listener; its value
    // is only meaningful until the next lookup overwrites it.
    View view;
    // Interactive views are fetched untyped first, then cast separately, so the same instance can
    // be stored on the activity, saved in a private field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_connect_error_describe_bpi, "field 'tv_connect_error_describe' and method 'onClick'");
    target.tv_connect_error_describe = Utils.castView(view, R.id.tv_connect_error_describe_bpi, "field 'tv_connect_error_describe'", TextView.class);
    tvConnectErrorDescribeView = view;
    // The debouncing listener comes from ButterKnife; it drops a second click that arrives before
    // the first one has been handled, so rapid double taps do not call onClick twice. Every
    // clickable view below uses the same wrapper and the same activity method, so onClick must
    // tell them apart by the view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only view: it gets no listener and therefore no private field, so unbind only has to
    // clear it on the activity.
    target.uv_connecting_describe = Utils.findRequiredViewAsType(source, R.id.uv_connecting_describe_bpi, "field 'uv_connecting_describe'", VerticalMarqueeView.class);
    view = Utils.findRequiredView(source, R.id.imgv_conn_fail_bpi, "field 'imgv_conn_fail' and method 'onClick'");
    target.imgv_conn_fail = Utils.castView(view, R.id.imgv_conn_fail_bpi, "field 'imgv_conn_fail'", ImageView.class);
    imgvConnFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_audio_bpi, "field 'ib_audio' and method 'onClick'");
    target.ib_audio = Utils.castView(view, R.id.ib_audio_bpi, "field 'ib_audio'", ImageView.class);
    ibAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_full_screen_bpi, "field 'ib_full_screen' and method 'onClick'");
    target.ib_full_screen = Utils.castView(view, R.id.ib_full_screen_bpi, "field 'ib_full_screen'", ImageView.class);
    ibFullScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_menu_capture_bpi, "field 'ib_menu_capture' and method 'onClick'");
    target.ib_menu_capture = Utils.castView(view, R.id.ib_menu_capture_bpi, "field 'ib_menu_capture'", ImageView.class);
    ibMenuCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view gets both a click listener and a touch listener. Android calls the touch listener
    // first; if target.onTouch returns true for an event, the view's own touch handling is
    // skipped, and a click may then never reach onClick.
    view = Utils.findRequiredView(source, R.id.ib_menu_talk_bpi, "field 'ib_menu_talk', method 'onClick', and method 'onTouch'");
    target.ib_menu_talk = Utils.castView(view, R.id.ib_menu_talk_bpi, "field 'ib_menu_talk'", ImageView.class);
    ibMenuTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The activity's boolean result is returned unchanged, so the activity alone decides whether
    // each touch event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // The checkbox still toggles its own checked state on click. The listener runs in addition to
    // that toggle and does not replace it.
    view = Utils.findRequiredView(source, R.id.cb_menu_record_bpi, "field 'cb_menu_record' and method 'onClick'");
    target.cb_menu_record = Utils.castView(view, R.id.cb_menu_record_bpi, "field 'cb_menu_record'", CheckBox.class);
    cbMenuRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_full_screen_record_bpi, "field 'cb_full_screen_record' and method 'onClick'");
    target.cb_full_screen_record = Utils.castView(view, R.id.cb_full_screen_record_bpi, "field 'cb_full_screen_record'", CheckBox.class);
    cbFullScreenRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_menu_more_bpi, "field 'cb_menu_more' and method 'onClick'");
    target.cb_menu_more = Utils.castView(view, R.id.cb_menu_more_bpi, "field 'cb_menu_more'", CheckBox.class);
    cbMenuMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_talk_indicator = Utils.findRequiredViewAsType(source, R.id.ll_talk_indicator_bpi, "field 'll_talk_indicator'", LinearLayout.class);
    target.iv_talk_indicator = Utils.findRequiredViewAsType(source, R.id.iv_talk_indicator_bpi, "field 'iv_talk_indicator'", ImageView.class);
    target.iv_net_flow_speed = Utils.findRequiredViewAsType(source, R.id.iv_net_flow_speed_bpi, "field 'iv_net_flow_speed'", TextView.class);
    target.iv_recording_time = Utils.findRequiredViewAsType(source, R.id.iv_recording_time_bpi, "field 'iv_recording_time'", Chronometer.class);
    target.rl_recording_detail = Utils.findRequiredViewAsType(source, R.id.rl_recording_detail_bpi, "field 'rl_recording_detail'", RelativeLayout.class);
    target.iv_recording_status = Utils.findRequiredViewAsType(source, R.id.iv_recording_status_bpi, "field 'iv_recording_status'", ImageView.class);
    // Bound without a type, so the activity field receives whatever view class the layout declares
    // for this id.
    target.ly_cloud_video = Utils.findRequiredView(source, R.id.ly_cloud_video_bpi, "field 'ly_cloud_video'");
    view = Utils.findRequiredView(source, R.id.iv_hasvideo_bpi, "field 'iv_hasvideo' and method 'onClick'");
    target.iv_hasvideo = Utils.castView(view, R.id.iv_hasvideo_bpi, "field 'iv_hasvideo'", ImageView.class);
    ivHasvideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This id and several later ones lack the suffix the others share, yet they are still required
    // lookups in the same layout; a layout variant missing them fails here.
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tvCurrentMonth, "field 'tvCurrentMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_PreMonth, "field 'iv_PreMonth' and method 'onClick'");
    target.iv_PreMonth = Utils.castView(view, R.id.iv_PreMonth, "field 'iv_PreMonth'", ImageView.class);
    ivPreMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_NextMonth, "field 'iv_NextMonth' and method 'onClick'");
    target.iv_NextMonth = Utils.castView(view, R.id.iv_NextMonth, "field 'iv_NextMonth'", ImageView.class);
    ivNextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calendar_date_out, "field 'tv_calendar_date_out' and method 'onClick'");
    target.tv_calendar_date_out = Utils.castView(view, R.id.tv_calendar_date_out, "field 'tv_calendar_date_out'", TextView.class);
    tvCalendarDateOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_date_left_out, "field 'ly_date_left_out' and method 'onClick'");
    // Stored as a plain View with no cast, so any layout element with this id is accepted.
    target.ly_date_left_out = view;
    lyDateLeftOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_date_right_out, "field 'ly_date_right_out' and method 'onClick'");
    target.ly_date_right_out = view;
    lyDateRightOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The date-arrow icon is bound separately from its clickable container above. Taps reach
    // onClick through the container's listener, not through this image.
    target.iv_date_right_out = Utils.findRequiredViewAsType(source, R.id.iv_date_right_out, "field 'iv_date_right_out'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_close_calendar, "field 'ly_close_calendar' and method 'onClick'");
    target.ly_close_calendar = view;
    lyCloseCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The calendar container and its pager are bound here, but nothing in this constructor shows
    // or hides them. Visibility is left entirely to the activity.
    target.ly_calendar_view_live = Utils.findRequiredView(source, R.id.ly_calendar_view_live_bpi, "field 'ly_calendar_view_live'");
    target.ly_scrollview = Utils.findRequiredViewAsType(source, R.id.ly_scrollview, "field 'ly_scrollview'", ScrollView.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.ll_navigate_title = Utils.findRequiredView(source, R.id.ll_navigate_title, "field 'll_navigate_title'");
    view = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
    target.btn_navigate_right = view;
    btnNavigateRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_reddot = Utils.findRequiredViewAsType(source, R.id.img_reddot, "field 'img_reddot'", ImageView.class);
    target.vp_calendar = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", ViewPager.class);
    target.rl_live_video_oper_layout = Utils.findRequiredViewAsType(source, R.id.rl_live_video_oper_layout_bpi, "field 'rl_live_video_oper_layout'", RelativeLayout.class);
    target.ll_live_video_menu_layout = Utils.findRequiredViewAsType(source, R.id.ll_live_video_menu_layout_bpi, "field 'll_live_video_menu_layout'", LinearLayout.class);
    target.live_video_fragment = Utils.findRequiredViewAsType(source, R.id.live_video_fragment_bpi, "field 'live_video_fragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_full_screen_return_bpi, "field 'ib_full_screen_return' and method 'onClick'");
    target.ib_full_screen_return = Utils.castView(view, R.id.ib_full_screen_return_bpi, "field 'ib_full_screen_return'", ImageButton.class);
    ibFullScreenReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_full_screen_func_menu = Utils.findRequiredViewAsType(source, R.id.ll_full_screen_func_menu_bpi, "field 'll_full_screen_func_menu'", LinearLayout.class);
    target.ly_wifi_only = Utils.findRequiredViewAsType(source, R.id.ly_wifi_only_bpi, "field 'ly_wifi_only'", LinearLayout.class);
    target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading_bpi, "field 'fl_loading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_play_bpi, "field 'btn_play' and method 'onClick'");
    target.btn_play = Utils.castView(view, R.id.btn_play_bpi, "field 'btn_play'", Button.class);
    btnPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvBatteryStatus = Utils.findRequiredViewAsType(source, R.id.iv_battery_bpi, "field 'mIvBatteryStatus'", ImageView.class);
    target.mIvWifiStatus = Utils.findRequiredViewAsType(source, R.id.iv_wifi_signal_bpi, "field 'mIvWifiStatus'", ImageView.class);
    // The field name on the activity differs from the id's wording. The error string uses the
    // field name, so a failure message names the activity field rather than the id.
    view = Utils.findRequiredView(source, R.id.tv_live_close_tip, "field 'mTvLiveCloseTip' and method 'onClick'");
    target.mTvLiveCloseTip = Utils.castView(view, R.id.tv_live_close_tip, "field 'mTvLiveCloseTip'", MarqueeTextView.class);
    tvLiveCloseTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining display views have no listeners and no private reference; unbind clears them
    // on the activity only.
    target.iv_down = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'iv_down'", ImageView.class);
    target.iv_navigate_left = Utils.findRequiredViewAsType(source, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
    target.im_navigate_right = Utils.findRequiredViewAsType(source, R.id.im_navigate_right, "field 'im_navigate_right'", ImageView.class);
    target.iv_date_left_out = Utils.findRequiredViewAsType(source, R.id.iv_date_left_out, "field 'iv_date_left_out'", ImageView.class);
    target.iv_close_calendar = Utils.findRequiredViewAsType(source, R.id.iv_close_calendar, "field 'iv_close_calendar'", ImageView.class);
    target.ly_date_seven = Utils.findRequiredViewAsType(source, R.id.ly_date_seven, "field 'ly_date_seven'", LinearLayout.class);
    // Listener-only binding: the activity gets no field for this view. The private reference is
    // the only handle kept, and it exists solely so unbind can detach the click listener.
    view = Utils.findRequiredView(source, R.id.ll_titleanddown, "method 'onClick'");
    llTitleanddownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_full_screen_capture_bpi, "method 'onClick'");
    ibFullScreenCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a touch listener is attached here, with no click listener. Taps on this button reach
    // the activity solely through onTouch, so it sees the full down/up sequence, as the menu talk
    // button also does.
    view = Utils.findRequiredView(source, R.id.ib_full_screen_talk_bpi, "method 'onTouch'");
    ibFullScreenTalkView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  /**
   * Tears down the bindings the constructor made: it clears the activity's view fields, then
   * removes every listener it attached. Call it once, when the views should no longer drive the
   * activity.
   */
  @Override
  public void unbind() {
    // The field is copied to a local first so that it can be cleared immediately while the rest of
    // the method still works with the activity.
    BpiLiveVideoActivity target = this.target;
    // A second call finds the field already null and throws, which makes double unbinding fail
    // loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any other work means that if a later step throws, this binding is
    // still marked as cleared and cannot be unbound again.
    this.target = null;

    // Every activity field assigned in the constructor is reset to null, so after unbinding the
    // activity holds no reference to these views. Code in the activity that touches them
    // afterwards will see null.
    target.live_video_frame = null;
    target.live_surface_view = null;
    target.imgv_loading = null;
    target.tv_connect_error_describe = null;
    target.uv_connecting_describe = null;
    target.imgv_conn_fail = null;
    target.ib_audio = null;
    target.ib_full_screen = null;
    target.ib_menu_capture = null;
    target.ib_menu_talk = null;
    target.cb_menu_record = null;
    target.cb_full_screen_record = null;
    target.cb_menu_more = null;
    target.ll_talk_indicator = null;
    target.iv_talk_indicator = null;
    target.iv_net_flow_speed = null;
    target.iv_recording_time = null;
    target.rl_recording_detail = null;
    target.iv_recording_status = null;
    target.ly_cloud_video = null;
    target.iv_hasvideo = null;
    target.tvCurrentMonth = null;
    target.iv_PreMonth = null;
    target.iv_NextMonth = null;
    target.tv_calendar_date_out = null;
    target.ly_date_left_out = null;
    target.ly_date_right_out = null;
    target.iv_date_right_out = null;
    target.ly_close_calendar = null;
    target.ly_calendar_view_live = null;
    target.ly_scrollview = null;
    target.navigate_title = null;
    target.ll_navigate_title = null;
    target.btn_navigate_right = null;
    target.img_reddot = null;
    target.vp_calendar = null;
    target.rl_live_video_oper_layout = null;
    target.ll_live_video_menu_layout = null;
    target.live_video_fragment = null;
    target.ib_full_screen_return = null;
    target.ll_full_screen_func_menu = null;
    target.ly_wifi_only = null;
    target.fl_loading = null;
    target.btn_play = null;
    target.mIvBatteryStatus = null;
    target.mIvWifiStatus = null;
    target.mTvLiveCloseTip = null;
    target.iv_down = null;
    target.iv_navigate_left = null;
    target.im_navigate_right = null;
    target.iv_date_left_out = null;
    target.iv_close_calendar = null;
    target.ly_date_seven = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the activity, so a view that outlives this binding would otherwise keep the activity
    // reachable and still forward clicks to it.
    tvConnectErrorDescribeView.setOnClickListener(null);
    tvConnectErrorDescribeView = null;
    imgvConnFailView.setOnClickListener(null);
    imgvConnFailView = null;
    ibAudioView.setOnClickListener(null);
    ibAudioView = null;
    ibFullScreenView.setOnClickListener(null);
    ibFullScreenView = null;
    ibMenuCaptureView.setOnClickListener(null);
    ibMenuCaptureView = null;
    // This view had both kinds of listener, so both must be removed; clearing only the click
    // listener would leave onTouch still being called.
    ibMenuTalkView.setOnClickListener(null);
    ibMenuTalkView.setOnTouchListener(null);
    ibMenuTalkView = null;
    cbMenuRecordView.setOnClickListener(null);
    cbMenuRecordView = null;
    cbFullScreenRecordView.setOnClickListener(null);
    cbFullScreenRecordView = null;
    cbMenuMoreView.setOnClickListener(null);
    cbMenuMoreView = null;
    ivHasvideoView.setOnClickListener(null);
    ivHasvideoView = null;
    ivPreMonthView.setOnClickListener(null);
    ivPreMonthView = null;
    ivNextMonthView.setOnClickListener(null);
    ivNextMonthView = null;
    tvCalendarDateOutView.setOnClickListener(null);
    tvCalendarDateOutView = null;
    lyDateLeftOutView.setOnClickListener(null);
    lyDateLeftOutView = null;
    lyDateRightOutView.setOnClickListener(null);
    lyDateRightOutView = null;
    lyCloseCalendarView.setOnClickListener(null);
    lyCloseCalendarView = null;
    btnNavigateRightView.setOnClickListener(null);
    btnNavigateRightView = null;
    ibFullScreenReturnView.setOnClickListener(null);
    ibFullScreenReturnView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    tvLiveCloseTipView.setOnClickListener(null);
    tvLiveCloseTipView = null;
    llTitleanddownView.setOnClickListener(null);
    llTitleanddownView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    ibFullScreenCaptureView.setOnClickListener(null);
    ibFullScreenCaptureView = null;
    // The full-screen talk button only ever had a touch listener, so only that one is removed;
    // clearing a click listener here would have nothing to undo.
    ibFullScreenTalkView.setOnTouchListener(null);
    ibFullScreenTalkView = null;
  }
}
