/*
 * Connects an NVRPtzOperFragment's pan/tilt pad, zoom and focus buttons, their frames and their
 * labels to the views of its inflated layout. Each of the four buttons gets a touch listener that
 * forwards to target.onTouch, which implements the press-to-start and release-to-stop behaviour.
 * unbind clears all fields, removes the four touch listeners and throws if called a second time.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.live.userwidget.NVRLiveVideoPtzOperView;
import com.ivyiot.IvySmart.R;

public class NVRPtzOperFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards signals that the bindings are cleared.
   */
  private NVRPtzOperFragment target;

  /**
   * These four references exist only so unbind can remove the touch listeners.
   */
  private View zoomAddView;

  private View zoomReduceView;

  private View focusAddView;

  private View focusReduceView;

  /**
   * Lint's ClickableViewAccessibility warning is suppressed because the touch listeners never call
   * performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public NVRPtzOperFragment_ViewBinding(final NVRPtzOperFragment target, View source) {
    this.target = target;

    View view;
    // The pad is bound without a listener because it handles its own input.
    target.live_video_ptz_view = Utils.findRequiredViewAsType(source, R.id.live_video_ptz_view, "field 'live_video_ptz_view'", NVRLiveVideoPtzOperView.class);
    // The lookup fails when the layout lacks the id. The description string labels that error.
    view = Utils.findRequiredView(source, R.id.imgbtn_ptz_zoomadd, "field 'imgbtn_ptz_zoomadd' and method 'onTouch'");
    target.imgbtn_ptz_zoomadd = Utils.castView(view, R.id.imgbtn_ptz_zoomadd, "field 'imgbtn_ptz_zoomadd'", ImageButton.class);
    zoomAddView = view;
    // The listener returns the fragment's result. That result is false, so the button still
    // processes the event itself.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_ptz_zoomreduce, "field 'imgbtn_ptz_zoomreduce' and method 'onTouch'");
    target.imgbtn_ptz_zoomreduce = Utils.castView(view, R.id.imgbtn_ptz_zoomreduce, "field 'imgbtn_ptz_zoomreduce'", ImageButton.class);
    zoomReduceView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_ptz_focusadd, "field 'imgbtn_ptz_focusadd' and method 'onTouch'");
    target.imgbtn_ptz_focusadd = Utils.castView(view, R.id.imgbtn_ptz_focusadd, "field 'imgbtn_ptz_focusadd'", ImageButton.class);
    focusAddView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_ptz_focusreduce, "field 'imgbtn_ptz_focusreduce' and method 'onTouch'");
    target.imgbtn_ptz_focusreduce = Utils.castView(view, R.id.imgbtn_ptz_focusreduce, "field 'imgbtn_ptz_focusreduce'", ImageButton.class);
    focusReduceView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
    // The frames and labels get no listeners. The fragment only toggles the frames' visibility.
    target.fl_ptz_focus = Utils.findRequiredViewAsType(source, R.id.fl_ptz_focus, "field 'fl_ptz_focus'", FrameLayout.class);
    target.fl_ptz_zoom = Utils.findRequiredViewAsType(source, R.id.fl_ptz_zoom, "field 'fl_ptz_zoom'", FrameLayout.class);
    target.tv_ptz_focus = Utils.findRequiredViewAsType(source, R.id.tv_ptz_focus, "field 'tv_ptz_focus'", TextView.class);
    target.tv_ptz_zoom = Utils.findRequiredViewAsType(source, R.id.tv_ptz_zoom, "field 'tv_ptz_zoom'", TextView.class);
  }

  @Override
  public void unbind() {
    NVRPtzOperFragment target = this.target;
    // Guards against a second unbind after the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_video_ptz_view = null;
    target.imgbtn_ptz_zoomadd = null;
    target.imgbtn_ptz_zoomreduce = null;
    target.imgbtn_ptz_focusadd = null;
    target.imgbtn_ptz_focusreduce = null;
    target.fl_ptz_focus = null;
    target.fl_ptz_zoom = null;
    target.tv_ptz_focus = null;
    target.tv_ptz_zoom = null;

    // Removing each listener releases the anonymous class that refers to the fragment.
    zoomAddView.setOnTouchListener(null);
    zoomAddView = null;
    zoomReduceView.setOnTouchListener(null);
    zoomReduceView = null;
    focusAddView.setOnTouchListener(null);
    focusAddView = null;
    focusReduceView.setOnTouchListener(null);
    focusReduceView = null;
  }
}
