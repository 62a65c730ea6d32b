/*
 * Binds the two TextViews of TroubleShootingActivity and routes the left navigation button to its
 * onClick through Butter Knife; unbind undoes all of it once.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class TroubleShootingActivity_ViewBinding implements Unbinder {
    private TroubleShootingActivity target;

    /**
     * The only clickable view. It has no activity field, so this reference is what unbind uses to
     * remove its listener.
     */
    private View viewNavigateLeft;

    @UiThread
    public TroubleShootingActivity_ViewBinding(final TroubleShootingActivity target, View source) {
        this.target = target;

        View view;
        target.tv_trouble_shooting = Utils.findRequiredViewAsType(source, R.id.tv_trouble_shooting, "field 'tv_trouble_shooting'", TextView.class);
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // Throws IllegalStateException if the layout lacks btn_navigate_left, so a layout without
        // that button cannot be bound to this activity.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View src) {
                target.onClick(src);
            }
        });
    }

    @Override
    public void unbind() {
        TroubleShootingActivity target = this.target;
        // A repeat call throws because the first call already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_trouble_shooting = null;
        target.navigate_title = null;

        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
    }
}
