/*
 * Connects ModifyAccountInfoActivity to its layout: the constructor finds each required view in
 * the source view, stores it in the activity's fields, and attaches a click listener that forwards
 * to onViewClicked() on the eight clickable views. Each clickable view is also kept in its own
 * field so that unbind() can remove its listener later. unbind() clears the activity's view fields
 * and those listeners, and it may run only once per binding.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;


public class ModifyAccountInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set back to null by unbind, which is how a second unbind call is detected.
     */
    private ModifyAccountInfoActivity target;

    /**
     * These eight fields hold the clickable views so their listeners can be removed in unbind,
     * including the views that have no field in the activity.
     */
    private View viewDeleteAccount;
    private View viewEmail;
    private View viewNavigateLeft;
    private View viewModifyAccount;
    private View viewChangePassword;
    private View viewPhone;
    private View viewLegal;
    private View viewLoginAuthentication;

    /**
     * Must run on the UI thread. Every lookup is required, so a layout missing any of these ids or
     * holding a view of the wrong type makes construction throw instead of leaving a field null.
     */
    @UiThread
    public ModifyAccountInfoActivity_ViewBinding(final ModifyAccountInfoActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the id is not found or
        // the view has the wrong type.
        target.tv_account_email = Utils.findRequiredViewAsType(source, R.id.tv_account_email, "field \'tv_account_email\'", TextView.class);
        target.tv_account_phone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field \'tv_account_phone\'", TextView.class);
        // Ids that are both a field and a click target are found once as a plain View, cast for
        // the field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.tv_delete_account, "field \'tv_delete_account\' and method \'onViewClicked\'");
        target.tv_delete_account = Utils.castView(view, R.id.tv_delete_account, "field \'tv_delete_account\'", TextView.class);
        viewDeleteAccount = view;
        // ButterKnife's debouncing listener drops a repeated tap that arrives before the previous
        // one has been dispatched, so a double tap does not open the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_email, "field \'lyEmail\' and method \'onViewClicked\'");
        target.lyEmail = Utils.castView(view, R.id.ly_email, "field \'lyEmail\'", RelativeLayout.class);
        viewEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_phone, "field \'lyPhone\' and method \'onViewClicked\'");
        target.lyPhone = Utils.castView(view, R.id.ly_phone, "field \'lyPhone\'", RelativeLayout.class);
        viewPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.imagePhone = Utils.findRequiredViewAsType(source, R.id.image_phone, "field \'imagePhone\'", ImageView.class);
        target.imageEmail = Utils.findRequiredViewAsType(source, R.id.image_email, "field \'imageEmail\'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ly_login_authentication, "field \'ly_login_authentication\' and method \'onViewClicked\'");
        // No cast is needed because the activity field is declared as a plain View.
        target.ly_login_authentication = view;
        viewLoginAuthentication = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tv_change_password = Utils.findRequiredViewAsType(source, R.id.tv_change_password, "field \'tv_change_password\'", TextView.class);
        target.tv_account_region = Utils.findRequiredViewAsType(source, R.id.tv_account_region, "field \'tv_account_region\'", TextView.class);
        // The back button, the modify-account row, the change-password row and the legal row are
        // click-only: they are stored only here, never in the activity.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method \'onViewClicked\'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_modify_account, "method \'onViewClicked\'");
        viewModifyAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_change_password, "method \'onViewClicked\'");
        viewChangePassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_legal, "method \'onViewClicked\'");
        viewLegal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyAccountInfoActivity target = this.target;
        // Throws on a second call because both the target reference and the stored views are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_account_email = null;
        target.tv_account_phone = null;
        target.tv_delete_account = null;
        target.lyEmail = null;
        target.lyPhone = null;
        target.imagePhone = null;
        target.imageEmail = null;
        target.ly_login_authentication = null;
        target.tv_change_password = null;
        target.tv_account_region = null;

        // Removing each listener drops the anonymous class that holds the activity, so the views
        // no longer keep the activity reachable.
        viewDeleteAccount.setOnClickListener(null);
        viewDeleteAccount = null;
        viewEmail.setOnClickListener(null);
        viewEmail = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewLoginAuthentication.setOnClickListener(null);
        viewLoginAuthentication = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewModifyAccount.setOnClickListener(null);
        viewModifyAccount = null;
        viewChangePassword.setOnClickListener(null);
        viewChangePassword = null;
        viewLegal.setOnClickListener(null);
        viewLegal = null;
    }
}
