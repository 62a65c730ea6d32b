/*
 * Binds FloodlightVideosActivity to its layout. It fills the title field and puts a debouncing
 * click listener on the back, add-guide and setup-video views, each forwarding to the activity's
 * onClick. unbind clears the title field, detaches the three listeners and throws if the bindings
 * were already cleared.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class FloodlightVideosActivity_ViewBinding implements Unbinder {
    private FloodlightVideosActivity target;

    /**
     * Holds the back view, like the two fields below it, so unbind can take off its listener.
     */
    private View viewBack;

    private View viewAppAddGuide;

    private View viewInstallGuide;

    @UiThread
    public FloodlightVideosActivity_ViewBinding(final FloodlightVideosActivity target, View source) {
        this.target = target;

        View view;
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_videos_app_add_guidelines, "method 'onClick'");
        viewAppAddGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The setup-video entry is the last of the three views that route into onClick; its id
        // must match a case there or taps do nothing.
        view = Utils.findRequiredView(source, R.id.ly_equipment_installation_guidelines, "method 'onClick'");
        viewInstallGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FloodlightVideosActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later call fail at the check above.
        this.target = null;

        target.navigate_title = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAppAddGuide.setOnClickListener(null);
        viewAppAddGuide = null;
        viewInstallGuide.setOnClickListener(null);
        viewInstallGuide = null;
    }
}
