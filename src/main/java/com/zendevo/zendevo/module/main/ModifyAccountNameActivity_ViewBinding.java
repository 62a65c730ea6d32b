/*
 * Connects ModifyAccountNameActivity to its layout: the constructor fills the activity's seven
 * view fields and attaches click listeners that forward to onClick() on the back button and the
 * Save area. unbind() clears those fields and listeners and throws if called a second time.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class ModifyAccountNameActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which turns any later unbind call into an exception.
     */
    private ModifyAccountNameActivity target;

    private View viewNavigateLeft;
    private View viewNavigateRightsave;

    /**
     * Every lookup is required, so a missing id or a view of the wrong type throws here, before
     * the activity can use a null field.
     */
    @UiThread
    public ModifyAccountNameActivity_ViewBinding(final ModifyAccountNameActivity target, View source) {
        this.target = target;

        target.et_first_name = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field \'et_first_name\'", EditText.class);
        target.et_last_name = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field \'et_last_name\'", EditText.class);
        target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field \'rb_male\'", RadioButton.class);
        target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field \'rb_female\'", RadioButton.class);
        target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field \'et_phone_number\'", EditText.class);
        target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field \'tv_phone_number\'", TextView.class);
        target.tv_account_region = Utils.findRequiredViewAsType(source, R.id.tv_account_region, "field \'tv_account_region\'", TextView.class);
        // The two click targets have no fields in the activity and are kept only here, so unbind
        // can remove their listeners; the debouncing listener ignores a repeat tap arriving before
        // the previous one is dispatched.
        View view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method \'onClick\'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "method \'onClick\'");
        viewNavigateRightsave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyAccountNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_first_name = null;
        target.et_last_name = null;
        target.rb_male = null;
        target.rb_female = null;
        target.et_phone_number = null;
        target.tv_phone_number = null;
        target.tv_account_region = null;

        // Removing the listeners releases the anonymous classes that hold the activity, so the
        // views stop keeping it reachable.
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewNavigateRightsave.setOnClickListener(null);
        viewNavigateRightsave = null;
    }
}
