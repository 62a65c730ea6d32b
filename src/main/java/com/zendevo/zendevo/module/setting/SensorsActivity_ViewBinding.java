/*
 * Wires SensorsActivity to its layout in ButterKnife's generated style. It assigns mListView and
 * ly_navigate_rightshare and forwards clicks on the right-share layout and the back button to
 * activity.onClick; unbind clears those fields and listeners.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class SensorsActivity_ViewBinding implements Unbinder {
    private SensorsActivity target;

    /**
     * Clickable views are kept so that unbind can remove their listeners.
     */
    private View rightShareView;
    private View navigateLeftView;

    @UiThread
    public SensorsActivity_ViewBinding(final SensorsActivity activity, View source) {
        target = activity;

        activity.mListView = Utils.findRequiredViewAsType(source, R.id.sensor_list, "field 'mListView'", ListView.class);
        // ly_navigate_rightshare is both a field and a click target, so it is looked up once, cast
        // to RelativeLayout for the field, and kept as rightShareView for unbinding.
        View rightShare = Utils.findRequiredView(source, R.id.ly_navigate_rightshare, "field 'ly_navigate_rightshare' and method 'onClick'");
        activity.ly_navigate_rightshare = Utils.castView(rightShare, R.id.ly_navigate_rightshare, "field 'ly_navigate_rightshare'", RelativeLayout.class);
        rightShareView = rightShare;
        rightShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        navigateLeftView = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        navigateLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SensorsActivity activity = target;
        // Guards against a double unbind; target is cleared before any fields are nulled.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        activity.mListView = null;
        activity.ly_navigate_rightshare = null;

        rightShareView.setOnClickListener(null);
        rightShareView = null;
        navigateLeftView.setOnClickListener(null);
        navigateLeftView = null;
    }
}
