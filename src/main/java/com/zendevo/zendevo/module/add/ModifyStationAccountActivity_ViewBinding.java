/*
 * Connects the activity's annotated fields to views in the given layout and sends clicks on the
 * back and save buttons to the activity's onClick. The constructor fills in the fields and
 * listeners. unbind then reverses all of this, and it can only run once for each binding.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class ModifyStationAccountActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ModifyStationAccountActivity target;

    /**
     * Kept only so that unbind can remove this button's listener.
     */
    private View viewNavigateLeft;

    private View viewModifySave;

    @UiThread
    public ModifyStationAccountActivity_ViewBinding(final ModifyStationAccountActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing from the layout or has the wrong
        // type, and the description string names the field in that error.
        target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", CommonEditText.class);
        target.et_password1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'et_password1'", CommonEditText.class);
        target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", CommonEditText.class);
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick, so a double
        // tap on save does not start two changes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_modify_save, "method 'onClick'");
        viewModifySave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyStationAccountActivity target = this.target;
        // A second call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views that have been unbound.
        target.et_username = null;
        target.et_password1 = null;
        target.et_password2 = null;
        target.navigate_title = null;
        target.btn_navigate_right = null;

        // Removes both click listeners so that the views no longer reach the activity through
        // them.
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewModifySave.setOnClickListener(null);
        viewModifySave = null;
    }
}
