/*
 * Connects MirrorFlipFragment's annotated fields to views in its inflated layout and routes taps
 * on the three checkboxes to its onclick method. The constructor looks up every view as required,
 * so a missing id or a view of the wrong type fails at bind time. unbind reverses all of this once
 * and throws on a second call.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class MirrorFlipFragment_ViewBinding implements Unbinder {
    private MirrorFlipFragment target;

    /**
     * Held only so unbind can remove the click listeners set here.
     */
    private View cbFlipView;
    private View cbMirrorView;
    private View cbRotationView;

    @UiThread
    public MirrorFlipFragment_ViewBinding(final MirrorFlipFragment target, View source) {
        this.target = target;

        View view;
        target.fl_flip = Utils.findRequiredView(source, R.id.fl_flip, "field 'fl_flip'");
        view = Utils.findRequiredView(source, R.id.cb_flip, "field 'cb_flip' and method 'onclick'");
        target.cb_flip = (CheckBox) Utils.castView(view, R.id.cb_flip, "field 'cb_flip'", CheckBox.class);
        cbFlipView = view;
        // The debouncing listener ignores a click that arrives before the re-enable it posts to
        // the view has run, so a quick double tap sends one request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_mirror, "field 'cb_mirror' and method 'onclick'");
        target.cb_mirror = (CheckBox) Utils.castView(view, R.id.cb_mirror, "field 'cb_mirror'", CheckBox.class);
        cbMirrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.fl_mirror = Utils.findRequiredView(source, R.id.fl_mirror, "field 'fl_mirror'");
        view = Utils.findRequiredView(source, R.id.cb_rotation, "field 'cb_rotation' and method 'onclick'");
        target.cb_rotation = (CheckBox) Utils.castView(view, R.id.cb_rotation, "field 'cb_rotation'", CheckBox.class);
        cbRotationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first marks the binding as released, so a second call throws.
        MirrorFlipFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, which its null checks rely on.
        target.fl_flip = null;
        target.cb_flip = null;
        target.cb_mirror = null;
        target.fl_mirror = null;
        target.cb_rotation = null;

        cbFlipView.setOnClickListener(null);
        cbFlipView = null;
        cbMirrorView.setOnClickListener(null);
        cbMirrorView = null;
        cbRotationView.setOnClickListener(null);
        cbRotationView = null;
    }
}
