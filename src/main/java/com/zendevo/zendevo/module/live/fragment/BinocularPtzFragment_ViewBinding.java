/*
 * Connects the fragment's annotated fields and handlers to the inflated layout. Each required view
 * is found by id, cast to its field's type and assigned. The four zoom and focus buttons forward
 * touches to fragment.onTouch, and three views forward clicks to fragment.onClick through
 * debouncing listeners. The views that carry listeners are kept in fields so unbind can detach
 * those listeners and null every fragment field assigned here; unbinding twice throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.live.userwidget.IVYLiveVideoPtzOperView;
import com.ivyiot.IvySmart.R;

public class BinocularPtzFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here marks the bindings as already released.
     */
    private BinocularPtzFragment target;
    /**
     * This and the next six fields hold the views that carry listeners, kept only so unbind can
     * detach them; the fragment gets no field for the return button.
     */
    private View zoomAddView;
    private View zoomReduceView;
    private View focusAddView;
    private View focusReduceView;

    private View presetAddView;

    private View ptzReturnView;

    private View restorePositionView;

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public BinocularPtzFragment_ViewBinding(final BinocularPtzFragment fragment, View source) {
        this.target = fragment;
        // ButterKnife's lookup throws an exception naming the quoted field if the id is absent or
        // the view has another type, so the layout must contain every bound id.
        fragment.live_video_ptz_view = (IVYLiveVideoPtzOperView) Utils.findRequiredViewAsType(source, R.id.live_video_ptz_view, "field 'live_video_ptz_view'", IVYLiveVideoPtzOperView.class);
        View view = Utils.findRequiredView(source, R.id.imgbtn_ptz_zoomadd, "field 'imgbtn_ptz_zoomadd' and method 'onTouch'");
        fragment.imgbtn_ptz_zoomadd = (ImageButton) Utils.castView(view, R.id.imgbtn_ptz_zoomadd, "field 'imgbtn_ptz_zoomadd'", ImageButton.class);
        this.zoomAddView = view;
        // Each touch listener returns fragment.onTouch's result unchanged, so the fragment decides
        // whether the event is consumed.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return fragment.onTouch(p0, p1);
            }

        });
        View view2 = Utils.findRequiredView(source, R.id.imgbtn_ptz_zoomreduce, "field 'imgbtn_ptz_zoomreduce' and method 'onTouch'");
        fragment.imgbtn_ptz_zoomreduce = (ImageButton) Utils.castView(view2, R.id.imgbtn_ptz_zoomreduce, "field 'imgbtn_ptz_zoomreduce'", ImageButton.class);
        this.zoomReduceView = view2;
        view2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return fragment.onTouch(p0, p1);
            }

        });
        View view3 = Utils.findRequiredView(source, R.id.imgbtn_ptz_focusadd, "field 'imgbtn_ptz_focusadd' and method 'onTouch'");
        fragment.imgbtn_ptz_focusadd = (ImageButton) Utils.castView(view3, R.id.imgbtn_ptz_focusadd, "field 'imgbtn_ptz_focusadd'", ImageButton.class);
        this.focusAddView = view3;
        view3.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return fragment.onTouch(p0, p1);
            }

        });
        View view4 = Utils.findRequiredView(source, R.id.imgbtn_ptz_focusreduce, "field 'imgbtn_ptz_focusreduce' and method 'onTouch'");
        fragment.imgbtn_ptz_focusreduce = (ImageButton) Utils.castView(view4, R.id.imgbtn_ptz_focusreduce, "field 'imgbtn_ptz_focusreduce'", ImageButton.class);
        this.focusReduceView = view4;
        view4.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return fragment.onTouch(p0, p1);
            }

        });

        fragment.fl_ptz_focus = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.fl_ptz_focus, "field 'fl_ptz_focus'", FrameLayout.class);
        fragment.fl_ptz_zoom = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.fl_ptz_zoom, "field 'fl_ptz_zoom'", FrameLayout.class);

        // The description names both the field and the method; it only appears in the exception
        // text when the view is missing.
        View view5 = Utils.findRequiredView(source, R.id.ib_preset_add, "field 'ib_preset_add' and method 'onClick'");
        fragment.ib_preset_add = (TextView) Utils.castView(view5, R.id.ib_preset_add, "field 'ib_preset_add'", TextView.class);
        this.presetAddView = view5;
        // DebouncingOnClickListener drops a click that arrives before the reset posted by the
        // previous debounced click has run on the main thread.
        view5.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }

        });
        fragment.tv_ptz_focus = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_ptz_focus, "field 'tv_ptz_focus'", TextView.class);
        fragment.tv_ptz_zoom = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_ptz_zoom, "field 'tv_ptz_zoom'", TextView.class);

        View view7 = Utils.findRequiredView(source, R.id.restore_position, "field 'restore_position' and method 'onClick'");
        fragment.restore_position = (TextView) Utils.castView(view7, R.id.restore_position, "field 'restore_position'", TextView.class);
        this.restorePositionView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }

        });
        // The return button is bound only for its click; no fragment field receives it.
        View view9 = Utils.findRequiredView(source, R.id.ib_ptz_return, "method 'onClick'");
        this.ptzReturnView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }

        });
    }

    @Override
    public void unbind() {
        BinocularPtzFragment fragment = this.target;
        // A second call finds target already null and throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated unbind fails at the check above.
        this.target = null;
        // Nulling the fragment's fields makes the fragment's own null checks skip view updates
        // that arrive after onDestroy.
        fragment.live_video_ptz_view = null;
        fragment.imgbtn_ptz_zoomadd = null;
        fragment.imgbtn_ptz_zoomreduce = null;
        fragment.imgbtn_ptz_focusadd = null;
        fragment.imgbtn_ptz_focusreduce = null;
        fragment.fl_ptz_focus = null;
        fragment.fl_ptz_zoom = null;
        fragment.ib_preset_add = null;
        fragment.tv_ptz_focus = null;
        fragment.tv_ptz_zoom = null;
        fragment.restore_position = null;
        // Each listener is removed before its view is dropped, so the views no longer reach the
        // fragment through the anonymous listeners.
        this.zoomAddView.setOnTouchListener(null);
        this.zoomAddView = null;
        this.zoomReduceView.setOnTouchListener(null);
        this.zoomReduceView = null;
        this.focusAddView.setOnTouchListener(null);
        this.focusAddView = null;
        this.focusReduceView.setOnTouchListener(null);
        this.focusReduceView = null;
        this.presetAddView.setOnClickListener(null);
        this.presetAddView = null;
        this.restorePositionView.setOnClickListener(null);
        this.restorePositionView = null;
        this.ptzReturnView.setOnClickListener(null);
        this.ptzReturnView = null;
    }
}
