/*
 * Connects the views of AddGatewayConfigGuideSecActivity and routes their clicks to it. The
 * constructor looks up the title, the animation image, the next button and the checkable text by
 * id and stores them in the activity's fields. Clicks on the next button, the checkable text and
 * the left navigation button go to target.onViewClicked through DebouncingOnClickListener. The
 * binder keeps its own references to these three clickable views so unbind can detach their
 * listeners. unbind clears every field the constructor set and may run only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddGatewayConfigGuideSecActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private AddGatewayConfigGuideSecActivity target;

    /**
     * These views are held only so unbind can remove the click listeners attached to them.
     */
    private View viewWifiConfigNext;
    private View viewCheckNext;
    private View viewNavigateLeft;

    @UiThread
    public AddGatewayConfigGuideSecActivity_ViewBinding(final AddGatewayConfigGuideSecActivity target, View source) {
        this.target = target;

        View view;
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.iv_add_guide_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
        // The description string is what Utils reports if the id is missing from source, so an
        // absent required view fails here instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.btn_wifi_config_next, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
        target.btnAddCameraGuideNext = Utils.castView(view, R.id.btn_wifi_config_next, "field 'btnAddCameraGuideNext'", Button.class);
        viewWifiConfigNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctv_wifi_config_next, "field 'chkScannextAgree' and method 'onViewClicked'");
        target.chkScannextAgree = Utils.castView(view, R.id.ctv_wifi_config_next, "field 'chkScannextAgree'", CheckedTextView.class);
        viewCheckNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        AddGatewayConfigGuideSecActivity target = this.target;
        // A second unbind call throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigate_title = null;
        target.iv_add_guide_anim = null;
        target.btnAddCameraGuideNext = null;
        target.chkScannextAgree = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // callbacks into the activity.
        viewWifiConfigNext.setOnClickListener(null);
        viewWifiConfigNext = null;
        viewCheckNext.setOnClickListener(null);
        viewCheckNext = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
    }
}
