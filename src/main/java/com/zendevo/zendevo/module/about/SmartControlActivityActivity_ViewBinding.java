/*
 * Connects a layout to SmartControlActivityActivity in the ButterKnife style: the constructor
 * finds the title TextView and three clickable views, keeping each so unbind can detach it. Every
 * click goes through a DebouncingOnClickListener to the activity's onViewClicked, with the clicked
 * View passed in. unbind may run once; a second call throws.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

/**
 * Binds the title of SmartControlActivityActivity and routes the back button and the two
 * account-link rows to onViewClicked.
 */
public class SmartControlActivityActivity_ViewBinding implements Unbinder {
    private SmartControlActivityActivity target;

    private View viewNavigateLeft;

    private View viewAlexa;

    private View viewGoogle;

    @UiThread
    public SmartControlActivityActivity_ViewBinding(final SmartControlActivityActivity target, View source) {
        this.target = target;

        View view;
        // The Utils.findRequired calls fail when source lacks the id, and the quoted text names
        // the field or method in that error.
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_alexa, "method 'onViewClicked'");
        viewAlexa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.re_google, "method 'onViewClicked'");
        viewGoogle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SmartControlActivityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind hit the check above instead of touching
        // released views.
        this.target = null;

        target.navigateTitle = null;

        // Removing the listeners drops their references to the activity, which each anonymous
        // listener holds.
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewAlexa.setOnClickListener(null);
        viewAlexa = null;
        viewGoogle.setOnClickListener(null);
        viewGoogle = null;
    }
}
