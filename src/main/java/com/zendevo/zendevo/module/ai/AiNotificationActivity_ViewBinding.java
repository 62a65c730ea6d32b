/*
 * Connects an AiNotificationActivity to the views in its inflated layout. The constructor looks up
 * each view by id, stores it in a field of the activity, and attaches a debounced click listener
 * to seven views, all of which forward to the activity's single onClick. The views that get
 * listeners are also kept in this object's own fields, so unbind can later detach those listeners
 * and null every activity field it filled in. The constructor must run before the activity uses
 * any bound field, and unbind may run only once.
 */
package com.zendevo.zendevo.module.ai;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.AIFlowLayout;
import com.ivyiot.IvySmart.R;

public class AiNotificationActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * released.
     */
    private AiNotificationActivity target;

    /**
     * Each of these holds a view that received a click listener, kept only so unbind can remove
     * that listener again.
     */
    private View lyNavigateSaveView;
    private View addPromptWordsView;
    private View lyDeleteView;
    private View tbPromptWordsView;
    private View imgCancelView;
    private View imgSelectView;
    private View navigateLeftView;

    /**
     * The required-view helpers throw if the id is missing from source or the view has the wrong
     * type. The quoted description names the field or method in that error message.
     */
    @UiThread
    public AiNotificationActivity_ViewBinding(AiNotificationActivity target, View source) {
        this.target = target;

        target.fl_notofication = Utils.findRequiredViewAsType(source, R.id.fl_notofication, "field 'fl_notofication'", AIFlowLayout.class);
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
        target.ly_navigate_save = view;
        lyNavigateSaveView = view;
        // The debounced listener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View obj) {
                // Every listener forwards to the same onClick with the clicked view, so that
                // method must tell the controls apart by the view it receives.
                target.onClick(obj);
            }
        });
        target.tv_navigate_save = Utils.findRequiredViewAsType(source, R.id.tv_navigate_save, "field 'tv_navigate_save'", TextView.class);
        target.ly_notification_prompt_words = Utils.findRequiredView(source, R.id.ly_notification_prompt_words, "field 'ly_notification_prompt_words'");
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.add_notification_prompt_words, "field 'add_notification_prompt_words' and method 'onClick'");
        target.add_notification_prompt_words = Utils.castView(view, R.id.add_notification_prompt_words, "field 'add_notification_prompt_words'", Button.class);
        addPromptWordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View obj) {
                target.onClick(obj);
            }
        });
        // Bound as a field only; unlike the other navigation view, it gets no click listener here.
        target.btn_navigate_left = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'btn_navigate_left'");
        view = Utils.findRequiredView(source, R.id.ly_delete, "field 'ly_delete' and method 'onClick'");
        target.ly_delete = view;
        lyDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View obj) {
                target.onClick(obj);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_notification_prompt_words, "field 'tb_notification_prompt_words' and method 'onClick'");
        target.tb_notification_prompt_words = Utils.castView(view, R.id.tb_notification_prompt_words, "field 'tb_notification_prompt_words'", ToggleButton.class);
        tbPromptWordsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View obj) {
                target.onClick(obj);
            }
        });
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        target.rl_select = Utils.findRequiredView(source, R.id.rl_select, "field 'rl_select'");
        view = Utils.findRequiredView(source, R.id.img_cancel, "field 'img_cancel' and method 'onClick'");
        target.img_cancel = Utils.castView(view, R.id.img_cancel, "field 'img_cancel'", ImageView.class);
        imgCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View obj) {
                target.onClick(obj);
            }
        });
        target.tv_select_title = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tv_select_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_select, "field 'img_select' and method 'onClick'");
        target.img_select = Utils.castView(view, R.id.img_select, "field 'img_select'", ImageView.class);
        imgSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View obj) {
                target.onClick(obj);
            }
        });
        // This view is never stored on the activity and exists here only to carry a click
        // listener, so navigateLeftView is this object's only reference to it.
        view = Utils.findRequiredView(source, R.id.iv_navigate_left, "method 'onClick'");
        navigateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View obj) {
                target.onClick(obj);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target and then clearing it first makes a second call fail fast with the
        // exception below instead of clearing fields twice.
        AiNotificationActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // After these assignments the activity no longer holds references to its bound views.
        activity.fl_notofication = null;
        activity.navigate_title = null;
        activity.ly_navigate_save = null;
        activity.tv_navigate_save = null;
        activity.ly_notification_prompt_words = null;
        activity.tv_tip = null;
        activity.add_notification_prompt_words = null;
        activity.btn_navigate_left = null;
        activity.ly_delete = null;
        activity.tb_notification_prompt_words = null;
        activity.scrollview = null;
        activity.rl_select = null;
        activity.img_cancel = null;
        activity.tv_select_title = null;
        activity.img_select = null;

        // The anonymous listeners captured the constructor's target parameter, not the field, so
        // they keep referencing the activity until they are removed from their views here.
        lyNavigateSaveView.setOnClickListener(null);
        lyNavigateSaveView = null;
        addPromptWordsView.setOnClickListener(null);
        addPromptWordsView = null;
        lyDeleteView.setOnClickListener(null);
        lyDeleteView = null;
        tbPromptWordsView.setOnClickListener(null);
        tbPromptWordsView = null;
        imgCancelView.setOnClickListener(null);
        imgCancelView = null;
        imgSelectView.setOnClickListener(null);
        imgSelectView = null;
        navigateLeftView.setOnClickListener(null);
        navigateLeftView = null;
    }
}
