/*
 * Binds PtzOperFragment's annotated fields to views in the inflated layout and routes touches and
 * clicks back to the fragment. The constructor looks up each required view, failing if any is
 * missing or of the wrong type, and assigns it to the fragment. It then hooks touch listeners on
 * the four zoom/focus buttons and a click listener on the preset button. It keeps its own
 * references to those five views so unbind can detach every listener and null every fragment
 * field. unbind may run once; a second call throws.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.ivyiot.IvySmart.R;

public class PtzOperFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private PtzOperFragment target;

    /**
     * Kept apart from the fragment's fields so their listeners can still be removed after those
     * fields are nulled.
     */
    private View viewZoomAdd;
    private View viewZoomReduce;
    private View viewFocusAdd;
    private View viewFocusReduce;
    private View viewPresetAdd;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public PtzOperFragment_ViewBinding(final PtzOperFragment target, View source) {
        this.target = target;

        // The description string goes into the exception raised when the id is missing or the view
        // has the wrong type.
        target.live_video_ptz_view = (LiveVideoPtzOperView) Utils.findRequiredViewAsType(source, R.id.live_video_ptz_view, "field 'live_video_ptz_view'", LiveVideoPtzOperView.class);
        View view1 = Utils.findRequiredView(source, R.id.imgbtn_ptz_zoomadd, "field 'imgbtn_ptz_zoomadd' and method 'onTouch'");
        target.imgbtn_ptz_zoomadd = (ImageButton) Utils.castView(view1, R.id.imgbtn_ptz_zoomadd, "field 'imgbtn_ptz_zoomadd'", ImageButton.class);
        this.viewZoomAdd = view1;
        // Each touch listener returns the fragment's result, which is false, so the button keeps
        // handling the event itself.
        view1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.imgbtn_ptz_zoomreduce, "field 'imgbtn_ptz_zoomreduce' and method 'onTouch'");
        target.imgbtn_ptz_zoomreduce = (ImageButton) Utils.castView(view2, R.id.imgbtn_ptz_zoomreduce, "field 'imgbtn_ptz_zoomreduce'", ImageButton.class);
        this.viewZoomReduce = view2;
        view2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.imgbtn_ptz_focusadd, "field 'imgbtn_ptz_focusadd' and method 'onTouch'");
        target.imgbtn_ptz_focusadd = (ImageButton) Utils.castView(view3, R.id.imgbtn_ptz_focusadd, "field 'imgbtn_ptz_focusadd'", ImageButton.class);
        this.viewFocusAdd = view3;
        view3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.imgbtn_ptz_focusreduce, "field 'imgbtn_ptz_focusreduce' and method 'onTouch'");
        target.imgbtn_ptz_focusreduce = (ImageButton) Utils.castView(view4, R.id.imgbtn_ptz_focusreduce, "field 'imgbtn_ptz_focusreduce'", ImageButton.class);
        this.viewFocusReduce = view4;
        view4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onTouch(v, event);
            }
        });
        target.fl_ptz_focus = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.fl_ptz_focus, "field 'fl_ptz_focus'", FrameLayout.class);
        target.fl_ptz_zoom = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.fl_ptz_zoom, "field 'fl_ptz_zoom'", FrameLayout.class);
        View view5 = Utils.findRequiredView(source, R.id.ib_preset_add, "field 'ib_preset_add' and method 'onClick'");
        target.ib_preset_add = (ImageView) Utils.castView(view5, R.id.ib_preset_add, "field 'ib_preset_add'", ImageView.class);
        this.viewPresetAdd = view5;
        // Clicks on the preset button go through DebouncingOnClickListener to the fragment's onClick.
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_ptz_focus = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_ptz_focus, "field 'tv_ptz_focus'", TextView.class);
        target.tv_ptz_zoom = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_ptz_zoom, "field 'tv_ptz_zoom'", TextView.class);
    }

    @Override
    public void unbind() {
        PtzOperFragment target = this.target;
        // Calling unbind twice is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment's null checks skip views that no longer belong to
        // it.
        target.live_video_ptz_view = null;
        target.imgbtn_ptz_zoomadd = null;
        target.imgbtn_ptz_zoomreduce = null;
        target.imgbtn_ptz_focusadd = null;
        target.imgbtn_ptz_focusreduce = null;
        target.fl_ptz_focus = null;
        target.fl_ptz_zoom = null;
        target.ib_preset_add = null;
        target.tv_ptz_focus = null;
        target.tv_ptz_zoom = null;

        // Removing the listeners drops the anonymous classes that hold the fragment, so the views
        // no longer reach it.
        this.viewZoomAdd.setOnTouchListener(null);
        this.viewZoomAdd = null;
        this.viewZoomReduce.setOnTouchListener(null);
        this.viewZoomReduce = null;
        this.viewFocusAdd.setOnTouchListener(null);
        this.viewFocusAdd = null;
        this.viewFocusReduce.setOnTouchListener(null);
        this.viewFocusReduce = null;
        this.viewPresetAdd.setOnClickListener(null);
        this.viewPresetAdd = null;
    }
}
