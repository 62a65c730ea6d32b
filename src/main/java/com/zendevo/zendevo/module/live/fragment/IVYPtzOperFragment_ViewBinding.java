/*
 * Wires the PTZ fragment's views and listeners from the inflated layout and undoes this on unbind.
 * The constructor looks up each required view by id and casts it into the matching fragment field.
 * It attaches touch listeners to the four zoom and focus buttons and debounced click listeners to
 * the preset, restore and close controls, all forwarding to the fragment's onTouch and onClick.
 * Views that carry listeners are also kept in this object's own fields, so unbind can detach those
 * listeners after the fragment fields are nulled; a second unbind throws.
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

import com.zendevo.zendevo.module.live.userwidget.IVYLiveVideoPtzOperView;
import com.ivyiot.IvySmart.R;

public class IVYPtzOperFragment_ViewBinding implements Unbinder {

    private IVYPtzOperFragment target;

    /**
     * Kept only so unbind can remove the listener; it is set in the constructor and nulled in
     * unbind.
     */
    private View viewZoomAdd;

    private View viewZoomReduce;

    private View viewFocusAdd;

    private View viewFocusReduce;

    private View viewPresetAdd;

    private View viewRestorePosition;

    private View viewPtzClose;

    /**
     * The lint suppression covers touch listeners attached without performClick handling.
     * findRequiredView and castView throw if an id is absent or the view has another type, so a
     * layout lacking any of these ids fails at bind time rather than later.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    @UiThread
    public IVYPtzOperFragment_ViewBinding(final IVYPtzOperFragment ivyPtzOperFragment, View view) {
        this.target = ivyPtzOperFragment;
        ivyPtzOperFragment.live_video_ptz_view = (IVYLiveVideoPtzOperView) Utils.findRequiredViewAsType(view, R.id.live_video_ptz_view, "field 'live_video_ptz_view'", IVYLiveVideoPtzOperView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.imgbtn_ptz_zoomadd, "field 'imgbtn_ptz_zoomadd' and method 'onTouch'");
        ivyPtzOperFragment.imgbtn_ptz_zoomadd = (ImageButton) Utils.castView(findRequiredView, R.id.imgbtn_ptz_zoomadd, "field 'imgbtn_ptz_zoomadd'", ImageButton.class);
        this.viewZoomAdd = findRequiredView;
        // Every touch event on the button reaches the fragment's shared onTouch, whose return
        // value decides whether the event is consumed.
        findRequiredView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return ivyPtzOperFragment.onTouch(v, event);
            }
        });
        // The local variable is reused for each view that carries a listener, and its value is
        // saved to a field before it is reassigned.
        findRequiredView = Utils.findRequiredView(view, R.id.imgbtn_ptz_zoomreduce, "field 'imgbtn_ptz_zoomreduce' and method 'onTouch'");
        ivyPtzOperFragment.imgbtn_ptz_zoomreduce = (ImageButton) Utils.castView(findRequiredView, R.id.imgbtn_ptz_zoomreduce, "field 'imgbtn_ptz_zoomreduce'", ImageButton.class);
        this.viewZoomReduce = findRequiredView;
        findRequiredView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return ivyPtzOperFragment.onTouch(v, event);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.imgbtn_ptz_focusadd, "field 'imgbtn_ptz_focusadd' and method 'onTouch'");
        ivyPtzOperFragment.imgbtn_ptz_focusadd = (ImageButton) Utils.castView(findRequiredView, R.id.imgbtn_ptz_focusadd, "field 'imgbtn_ptz_focusadd'", ImageButton.class);
        this.viewFocusAdd = findRequiredView;
        findRequiredView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return ivyPtzOperFragment.onTouch(v, event);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.imgbtn_ptz_focusreduce, "field 'imgbtn_ptz_focusreduce' and method 'onTouch'");
        ivyPtzOperFragment.imgbtn_ptz_focusreduce = (ImageButton) Utils.castView(findRequiredView, R.id.imgbtn_ptz_focusreduce, "field 'imgbtn_ptz_focusreduce'", ImageButton.class);
        this.viewFocusReduce = findRequiredView;
        findRequiredView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return ivyPtzOperFragment.onTouch(v, event);
            }
        });
        ivyPtzOperFragment.fl_ptz_focus = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.fl_ptz_focus, "field 'fl_ptz_focus'", FrameLayout.class);
        ivyPtzOperFragment.fl_ptz_zoom = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.fl_ptz_zoom, "field 'fl_ptz_zoom'", FrameLayout.class);
        findRequiredView = Utils.findRequiredView(view, R.id.ib_preset_add, "field 'ib_preset_add' and method 'onClick'");
        ivyPtzOperFragment.ib_preset_add = (TextView) Utils.castView(findRequiredView, R.id.ib_preset_add, "field 'ib_preset_add'", TextView.class);
        this.viewPresetAdd = findRequiredView;
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // quick double tap reaches onClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ivyPtzOperFragment.onClick(v);
            }
        });
        ivyPtzOperFragment.tv_ptz_focus = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_ptz_focus, "field 'tv_ptz_focus'", TextView.class);
        ivyPtzOperFragment.tv_ptz_zoom = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_ptz_zoom, "field 'tv_ptz_zoom'", TextView.class);
        findRequiredView = Utils.findRequiredView(view, R.id.restore_position, "field 'restore_position' and method 'onClick'");
        ivyPtzOperFragment.restore_position = (TextView) Utils.castView(findRequiredView, R.id.restore_position, "field 'restore_position'", TextView.class);
        this.viewRestorePosition = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ivyPtzOperFragment.onClick(v);
            }
        });
        findRequiredView = Utils.findRequiredView(view, R.id.iv_ptz_close, "field 'iv_ptz_close' and method 'onClick'");
        ivyPtzOperFragment.iv_ptz_close = (ImageView) Utils.castView(findRequiredView, R.id.iv_ptz_close, "field 'iv_ptz_close'", ImageView.class);
        this.viewPtzClose = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                ivyPtzOperFragment.onClick(v);
            }
        });
        // The gap view is bound as a plain View with no cast and no listener.
        ivyPtzOperFragment.view_ptz_gap = Utils.findRequiredView(view, R.id.view_ptz_gap, "field 'view_ptz_gap'");
    }

    @Override
    public void unbind() {
        // Target is nulled first, so a repeat call falls through to the exception.
        IVYPtzOperFragment ivyPtzOperFragment = this.target;
        if (ivyPtzOperFragment != null) {
            this.target = null;
            // Nulling the fragment's fields lets its own null checks skip view updates after
            // destroy.
            ivyPtzOperFragment.live_video_ptz_view = null;
            ivyPtzOperFragment.imgbtn_ptz_zoomadd = null;
            ivyPtzOperFragment.imgbtn_ptz_zoomreduce = null;
            ivyPtzOperFragment.imgbtn_ptz_focusadd = null;
            ivyPtzOperFragment.imgbtn_ptz_focusreduce = null;
            ivyPtzOperFragment.fl_ptz_focus = null;
            ivyPtzOperFragment.fl_ptz_zoom = null;
            ivyPtzOperFragment.ib_preset_add = null;
            ivyPtzOperFragment.tv_ptz_focus = null;
            ivyPtzOperFragment.tv_ptz_zoom = null;
            ivyPtzOperFragment.restore_position = null;
            ivyPtzOperFragment.iv_ptz_close = null;
            ivyPtzOperFragment.view_ptz_gap = null;
            // Listeners are detached before the references are dropped, so the views stop calling
            // into the fragment.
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
            this.viewRestorePosition.setOnClickListener(null);
            this.viewRestorePosition = null;
            this.viewPtzClose.setOnClickListener(null);
            this.viewPtzClose = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
