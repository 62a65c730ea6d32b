/*
 * Connects MainActivity to its layout: the constructor looks up eight views in the inflated source
 * and stores each in a field of the activity, and unbind sets those fields back to null. Because
 * these fields are only filled here, the constructor has to run before any code reads them.
 */
package com.zendevo.zendevo;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.MainbarRadioButton;
import com.ivyiot.IvySmart.R;

/**
 * Binds MainActivity's bottom-bar tabs and the message edit bar. No clicks are bound here:
 * initControl sets the activity itself as the click listener of these views.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.mRbFamily = Utils.findRequiredViewAsType(source, R.id.rb_bottom_bar_family, "field 'mRbFamily'", MainbarRadioButton.class);
        target.mRbAlert = Utils.findRequiredViewAsType(source, R.id.rb_bottom_bar_alerts, "field 'mRbAlert'", MainbarRadioButton.class);
        target.mRbSmart = Utils.findRequiredViewAsType(source, R.id.rb_bottom_bar_smart, "field 'mRbSmart'", MainbarRadioButton.class);
        target.mRbMine = Utils.findRequiredViewAsType(source, R.id.rb_bottom_bar_mine, "field 'mRbMine'", MainbarRadioButton.class);
        target.mBottomBarMenu = Utils.findRequiredViewAsType(source, R.id.rg_bottom_bar, "field 'mBottomBarMenu'", RadioGroup.class);
        // ly_message is kept as a plain View, so it is not cast.
        target.ly_message = Utils.findRequiredView(source, R.id.ly_message, "field 'ly_message'");
        target.tv_message_delete = Utils.findRequiredViewAsType(source, R.id.tv_message_delete, "field 'tv_message_delete'", TextView.class);
        target.tv_message_mark_as_read = Utils.findRequiredViewAsType(source, R.id.tv_message_mark_as_read, "field 'tv_message_mark_as_read'", TextView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // unbind works only once; a second call finds the target cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The local copy of the target is used here because the field was already cleared above.
        target.mRbFamily = null;
        target.mRbAlert = null;
        target.mRbSmart = null;
        target.mRbMine = null;
        target.mBottomBarMenu = null;
        target.ly_message = null;
        target.tv_message_delete = null;
        target.tv_message_mark_as_read = null;
    }
}
