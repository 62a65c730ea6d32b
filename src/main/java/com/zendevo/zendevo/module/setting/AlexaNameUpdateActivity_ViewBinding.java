/*
 * Connects AlexaNameUpdateActivity's three view fields and four clickable views to the activity in
 * the form Butterknife generates. All four click listeners forward to the activity's single
 * onClick, which switches on the view id. unbind clears the fields and listeners once; a second
 * call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.ivyiot.IvySmart.R;

public class AlexaNameUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks that the bindings are already cleared.
     */
    private AlexaNameUpdateActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View viewRightSave;

    private View viewNavigateLeft;

    private View viewNicknameHelp;

    private View viewRegionHelp;

    @UiThread
    public AlexaNameUpdateActivity_ViewBinding(final AlexaNameUpdateActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw if the id is absent from the layout or the view has
        // another type; the quoted string names the binding in that error.
        target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        target.et_alexa_name = Utils.findRequiredViewAsType(source, R.id.et_alexa_name, "field 'et_alexa_name'", CommonEditText.class);
        target.fl_camera_name = Utils.findRequiredViewAsType(source, R.id.fl_camera_name, "field 'fl_camera_name'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "method 'onClick'");
        viewRightSave = view;
        // DebouncingOnClickListener ignores a click that comes before the previous one has been
        // handled, so a quick double tap on save does not start the save chain twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_smart_nickname_help, "method 'onClick'");
        viewNicknameHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_smart_region_help, "method 'onClick'");
        viewRegionHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * The activity fields and listeners are cleared, so no view keeps a reference to the activity
     * after unbinding.
     */
    @Override
    public void unbind() {
        AlexaNameUpdateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNavigateTitle = null;
        target.et_alexa_name = null;
        target.fl_camera_name = null;

        viewRightSave.setOnClickListener(null);
        viewRightSave = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewNicknameHelp.setOnClickListener(null);
        viewNicknameHelp = null;
        viewRegionHelp.setOnClickListener(null);
        viewRegionHelp = null;
    }
}
