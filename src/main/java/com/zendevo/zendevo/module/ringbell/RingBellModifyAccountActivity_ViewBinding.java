/*
 * Connects RingBellModifyAccountActivity to its layout. The constructor fills the three
 * CommonEditText fields, the title TextView and the right navigation button from the source view,
 * then routes taps on the left navigation button and on the save button to the activity's onClick.
 * unbind may run at most once; it nulls every field it set and detaches both listeners.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class RingBellModifyAccountActivity_ViewBinding implements Unbinder {
    private RingBellModifyAccountActivity target;
    private View viewModifySave;
    private View viewNavigateLeft;

    @UiThread
    public RingBellModifyAccountActivity_ViewBinding(final RingBellModifyAccountActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", CommonEditText.class);
        target.et_password1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'et_password1'", CommonEditText.class);
        target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", CommonEditText.class);
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        View view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        this.viewNavigateLeft = view;
        // Debounced listeners let only the first of rapid repeated taps through, so a quick double
        // tap on save does not run saveNewPwd twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View saveView = Utils.findRequiredView(source, R.id.btn_modify_save, "method 'onClick'");
        this.viewModifySave = saveView;
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RingBellModifyAccountActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the rest makes a repeated unbind throw instead of clearing a
        // second time.
        this.target = null;
        target.et_username = null;
        target.et_password1 = null;
        target.et_password2 = null;
        target.navigate_title = null;
        target.btn_navigate_right = null;
        this.viewNavigateLeft.setOnClickListener(null);
        this.viewNavigateLeft = null;
        this.viewModifySave.setOnClickListener(null);
        this.viewModifySave = null;
    }
}
