/*
 * Connects the settings activity to its views. The constructor looks up each required view by id
 * into the activity's fields and routes clicks on the save area and the back button to
 * target.onClick through doClick. unbind clears those fields and detaches both listeners. It can
 * run once only: a second call finds target already null and throws IllegalStateException.
 */
package com.zendevo.zendevo.module.smartmodel;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class DevicesSmartModelSetingActivity_ViewBinding implements Unbinder {
    private DevicesSmartModelSetingActivity target;

    /**
     * Kept here so unbind can still detach the listener after the activity's field has been
     * cleared.
     */
    private View navigateSaveView;

    private View navigateLeftView;

    @UiThread
    public DevicesSmartModelSetingActivity_ViewBinding(final DevicesSmartModelSetingActivity target, View source) {
        this.target = target;



        // The quoted text names the field in the exception thrown when the id is missing or the
        // view has the wrong type.
        target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);

        target.smart_model_seting_tip = Utils.findRequiredViewAsType(source, R.id.smart_model_seting_tip, "field 'smart_model_seting_tip'", TextView.class);

        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);

        View view;
        // The save area is both a bound field and a click source, so this one lookup serves both
        // purposes.
        view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
        target.ly_navigate_save = view;


        navigateSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View v) {
                target.onClick(v);
            }
        });


        target.tv_navigate_save = Utils.findRequiredViewAsType(source, R.id.tv_navigate_save, "field 'tv_navigate_save'", TextView.class);

        // The back button gets no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");


        navigateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DevicesSmartModelSetingActivity target =this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        target.navigateTitle = null;

        target.smart_model_seting_tip = null;

        target.listview = null;

        target.ly_navigate_save = null;

        target.tv_navigate_save = null;

        // Removing the listeners drops the click handlers' references to the activity before the
        // stored views are released.
        navigateSaveView.setOnClickListener(null);

        navigateSaveView = null;


        navigateLeftView.setOnClickListener(null);

        navigateLeftView = null;
    }
}
