/*
 * Binds MirrorFlipFragment_bpi's two checkbox fields to views in its layout and sends taps on
 * either one to its onclick. Each view is looked up as required, so a missing id or a non-CheckBox
 * view fails during binding. unbind nulls the fields and listeners and throws if called twice.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class MirrorFlipFragment_bpi_ViewBinding implements Unbinder {
    private MirrorFlipFragment_bpi target;

    /**
     * Kept so unbind can detach the listeners.
     */
    private View cbFlipView;
    private View cbMirrorView;

    @UiThread
    public MirrorFlipFragment_bpi_ViewBinding(final MirrorFlipFragment_bpi target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cb_flip, "field 'cb_flip' and method 'onclick'");
        target.cb_flip = (CheckBox) Utils.castView(view, R.id.cb_flip, "field 'cb_flip'", CheckBox.class);
        cbFlipView = view;
        // Debounced: a tap arriving before the previous one's posted re-enable has run is dropped.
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
    }

    @Override
    public void unbind() {
        MirrorFlipFragment_bpi target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, the fragment's callbacks skip updating the boxes.
        target.cb_flip = null;
        target.cb_mirror = null;

        cbFlipView.setOnClickListener(null);
        cbFlipView = null;
        cbMirrorView.setOnClickListener(null);
        cbMirrorView = null;
    }
}
