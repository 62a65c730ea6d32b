/*
 * Connects the activity's annotated fields and its onClick handler to views in the layout through
 * ButterKnife. The constructor looks up each required view, stores it on the target, and wraps the
 * four clickable views in listeners that forward to onClick. unbind clears those fields and
 * removes the listeners. A missing view makes its lookup throw, and a second unbind throws
 * IllegalStateException.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class LiveAccountConfirmActivity_ViewBinding implements Unbinder {
    private LiveAccountConfirmActivity target;

    /**
     * These four views are kept so that unbind can remove their listeners.
     */
    private View viewForgetPswUsername;
    private View viewNavigateLeft;
    private View viewCancel;
    private View viewConn;

    @UiThread
    public LiveAccountConfirmActivity_ViewBinding(final LiveAccountConfirmActivity target, View source) {
        this.target = target;

        View view;
        target.et_add_camera_username = Utils.findRequiredViewAsType(source, R.id.et_add_camera_username, "field 'et_add_camera_username'", CommonEditText.class);
        target.et_add_camera_password = Utils.findRequiredViewAsType(source, R.id.et_add_camera_password, "field 'et_add_camera_password'", CommonEditText.class);
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        // Looked up once and used twice: as the cast field and as a click source.
        view = Utils.findRequiredView(source, R.id.forget_psw_username, "field 'forget_psw_username' and method 'onClick'");
        target.forget_psw_username = Utils.castView(view, R.id.forget_psw_username, "field 'forget_psw_username'", TextView.class);
        viewForgetPswUsername = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it
        // after the current one, so a double tap on connect does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvAddCameraTip = Utils.findRequiredViewAsType(source, R.id.tv_add_camera_tip, "field 'mTvAddCameraTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_conn, "method 'onClick'");
        viewConn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LiveAccountConfirmActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so calling unbind again reaches the exception
        // above.
        this.target = null;

        target.et_add_camera_username = null;
        target.et_add_camera_password = null;
        target.navigate_title = null;
        target.btn_navigate_right = null;
        target.forget_psw_username = null;
        target.mTvAddCameraTip = null;

        viewForgetPswUsername.setOnClickListener(null);
        viewForgetPswUsername = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConn.setOnClickListener(null);
        viewConn = null;
    }
}
