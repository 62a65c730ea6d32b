/*
 * Wires VoiceMessageMethodActivity to its layout through ButterKnife. The constructor looks up the
 * title and the two check icons, stores them in the activity's fields, and attaches click
 * listeners that forward to the activity's onClick. The three clickable views are kept so that
 * unbind can detach them. unbind clears the fields and listeners and may run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class VoiceMessageMethodActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private VoiceMessageMethodActivity target;

    /**
     * Kept only so unbind can remove the listener from this view.
     */
    private View viewNavigateLeft;
    private View viewMessageMissed;
    private View viewMessageImmediately;

    @UiThread
    public VoiceMessageMethodActivity_ViewBinding(VoiceMessageMethodActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view is not of the given type, so a
        // layout change fails at bind time.
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.iv_message_missed_check = Utils.findRequiredViewAsType(source, R.id.iv_message_missed_check, "field 'iv_message_missed_check'", ImageView.class);
        target.iv_message_immediately_check = Utils.findRequiredViewAsType(source, R.id.iv_message_immediately_check, "field 'iv_message_immediately_check'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        // ButterKnife's debouncing listener drops a second click that arrives before it resets, so
        // a double tap cannot send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_message_missed, "method 'onClick'");
        viewMessageMissed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_message_immediately, "method 'onClick'");
        viewMessageImmediately = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VoiceMessageMethodActivity target = this.target;
        // A second call to unbind throws rather than failing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigate_title = null;
        target.iv_message_missed_check = null;
        target.iv_message_immediately_check = null;

        // Removing the listeners stops them from holding a reference to the activity after unbind.
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewMessageMissed.setOnClickListener(null);
        viewMessageMissed = null;
        viewMessageImmediately.setOnClickListener(null);
        viewMessageImmediately = null;
    }
}
