/*
 * Connects AlexaControlActivity's annotated fields to the views found under a given root view, and
 * sends clicks on the four clickable views to target.onClick through ButterKnife's debouncing
 * listener. The constructor fills every field, and it fails if a required view is missing, using
 * the description string to name that view. The clickable views are kept in this object so that
 * unbind can detach their listeners after clearing the target's fields. unbind may run only once,
 * because it nulls target first, and any later call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AlexaControlActivity_ViewBinding implements Unbinder {
    private AlexaControlActivity target;

    /**
     * These are the views that were given click listeners; they are kept only so unbind can remove
     * those listeners.
     */
    private View btnNavigateLeftView;
    private View switchAlexaView;
    private View switchGoogleHomeView;
    private View changeAlexaNameView;

    @UiThread
    public AlexaControlActivity_ViewBinding(final AlexaControlActivity target, View source) {
        this.target = target;

        View view;
        // The description text names the field and the method; it is used in the error raised when
        // the id is not found under source.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
        target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
        btnNavigateLeftView = view;
        // DebouncingOnClickListener passes a click on to doClick only when another click has not
        // just been handled, which limits repeated taps on these views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tb_switch_alexa, "field 'tb_switch_alexa' and method 'onClick'");
        target.tb_switch_alexa = Utils.castView(view, R.id.tb_switch_alexa, "field 'tb_switch_alexa'", ToggleButton.class);
        switchAlexaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_switch_google_home, "field 'tb_switch_google_home' and method 'onClick'");
        target.tb_switch_google_home = Utils.castView(view, R.id.tb_switch_google_home, "field 'tb_switch_google_home'", ToggleButton.class);
        switchGoogleHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_alexa_name = Utils.findRequiredViewAsType(source, R.id.tv_alexa_name, "field 'tv_alexa_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_change_alexa_name, "field 'll_change_alexa_name' and method 'onClick'");
        target.ll_change_alexa_name = Utils.castView(view, R.id.ll_change_alexa_name, "field 'll_change_alexa_name'", LinearLayout.class);
        changeAlexaNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These two rows are bound as plain View with no cast, which matches their View field
        // type.
        target.rl_alexa_switch = Utils.findRequiredView(source, R.id.rl_alexa_switch, "field 'rl_alexa_switch'");
        target.rl_google_switch = Utils.findRequiredView(source, R.id.rl_google_switch, "field 'rl_google_switch'");
        target.alexa_control_tip = Utils.findRequiredViewAsType(source, R.id.alexa_control_tip, "field 'alexa_control_tip'", TextView.class);
    }

    @Override
    public void unbind() {
        AlexaControlActivity target = this.target;
        // target doubles as the bound flag: it is set to null below, so a second unbind call fails
        // here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBtnNavigateLeft = null;
        target.mNavigateTitle = null;
        target.tb_switch_alexa = null;
        target.tb_switch_google_home = null;
        target.tv_alexa_name = null;
        target.ll_change_alexa_name = null;
        target.rl_alexa_switch = null;
        target.rl_google_switch = null;
        target.alexa_control_tip = null;

        // Removing the listeners stops them from calling into an activity whose fields are already
        // null.
        btnNavigateLeftView.setOnClickListener(null);
        btnNavigateLeftView = null;
        switchAlexaView.setOnClickListener(null);
        switchAlexaView = null;
        switchGoogleHomeView.setOnClickListener(null);
        switchGoogleHomeView = null;
        changeAlexaNameView.setOnClickListener(null);
        changeAlexaNameView = null;
    }
}
