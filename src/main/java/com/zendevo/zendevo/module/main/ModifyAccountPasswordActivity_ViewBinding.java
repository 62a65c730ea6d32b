/*
 * Connects ModifyAccountPasswordActivity to its layout. The constructor looks up the three
 * required password fields and assigns them to the activity. It then attaches debouncing click
 * listeners to the back and submit buttons, which forward taps to the activity's onClick, and
 * unbind undoes all of this.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class ModifyAccountPasswordActivity_ViewBinding implements Unbinder {
    private ModifyAccountPasswordActivity target;

    private View viewNavigateLeft;

    private View viewSubmitAccount;

    @UiThread
    public ModifyAccountPasswordActivity_ViewBinding(ModifyAccountPasswordActivity target, View view) {
        this.target = target;

        View view1;
        target.et_account_old_password = Utils.findRequiredViewAsType(view, R.id.et_account_old_password, "field 'et_account_old_password'", CommonEditText.class);
        target.et_account_new_password = Utils.findRequiredViewAsType(view, R.id.et_account_new_password, "field 'et_account_new_password'", CommonEditText.class);
        target.et_account_reenter_new_password = Utils.findRequiredViewAsType(view, R.id.et_account_reenter_new_password, "field 'et_account_reenter_new_password'", CommonEditText.class);
        view1 = Utils.findRequiredView(view, R.id.btn_navigate_left, "method 'onClick'");
        this.viewNavigateLeft = view1;
        // ButterKnife's debouncing listener drops rapid repeat taps, which keeps a double tap on
        // submit from sending the request twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        // The view parameter is reassigned here to the submit button, so any further lookup
        // against the root layout must be placed above this line.
        view = Utils.findRequiredView(view, R.id.btn_submit_account, "method 'onClick'");
        this.viewSubmitAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyAccountPasswordActivity target = this.target;
        // A second call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_account_old_password = null;
        target.et_account_new_password = null;
        target.et_account_reenter_new_password = null;

        // Detaching the listeners stops the buttons from keeping the activity reachable through
        // the forwarding listeners.
        this.viewNavigateLeft.setOnClickListener(null);
        this.viewNavigateLeft = null;
        this.viewSubmitAccount.setOnClickListener(null);
        this.viewSubmitAccount = null;
    }
}
