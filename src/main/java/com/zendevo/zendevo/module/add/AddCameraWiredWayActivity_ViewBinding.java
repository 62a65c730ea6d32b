/*
 * Fills in the title and device image of an AddCameraWiredWayActivity from its layout. It sends
 * taps on the back and add buttons to the activity's onViewClicked. Only the binding holds those
 * two buttons, and unbind uses those references to detach their listeners.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddCameraWiredWayActivity_ViewBinding implements Unbinder {
    private AddCameraWiredWayActivity target;

    private View navigateLeftView;

    private View addWiredView;

    @UiThread
    public AddCameraWiredWayActivity_ViewBinding(final AddCameraWiredWayActivity target, View source) {
        this.target = target;

        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.img_device = Utils.findRequiredViewAsType(source, R.id.img_device, "field 'img_device'", ImageView.class);

        // The back and add buttons have no field in the activity, so the view is stored here only
        // for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        this.navigateLeftView = view;
        // The listener is debounced, so a burst of taps within one main-thread pass reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.btn_add_wired, "method 'onViewClicked'");
        this.addWiredView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws because target is already null. Otherwise the fields are cleared first,
     * then the listeners are removed.
     */
    @Override
    public void unbind() {
        AddCameraWiredWayActivity addCameraWiredWayActivity = this.target;
        if (addCameraWiredWayActivity != null) {
            this.target = null;
            addCameraWiredWayActivity.navigateTitle = null;
            addCameraWiredWayActivity.img_device = null;
            this.navigateLeftView.setOnClickListener((View.OnClickListener)null);
            this.navigateLeftView = null;
            this.addWiredView.setOnClickListener((View.OnClickListener)null);
            this.addWiredView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
