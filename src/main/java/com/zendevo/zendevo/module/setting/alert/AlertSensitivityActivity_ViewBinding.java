/*
 * Looks up the rows, check marks, tip text and left navigation button of a sensitivity-selection
 * screen from a view hierarchy and stores them in the activity's fields. Clicks on the five
 * sensitivity rows and the navigation button all go to the same target.onClick, which must tell
 * them apart by the view it receives. The constructor does all binding at once, and unbind
 * reverses it by clearing the fields and detaching every listener. unbind may run only once per
 * binding; a second call throws.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AlertSensitivityActivity_ViewBinding implements Unbinder {

    /**
     * Activity that receives the views and clicks; it is set to null in unbind, which is how a
     * repeated unbind is detected.
     */
    private AlertSensitivityActivity target;

    /**
     * The clickable views are also held here, apart from the activity's fields, so unbind can
     * still detach their listeners after it has nulled those fields.
     */
    private View viewVeryLow;

    private View viewLower;

    private View viewLow;

    private View viewMiddle;

    private View viewHigh;

    private View viewNavigateLeft;

    @UiThread
    public AlertSensitivityActivity_ViewBinding(AlertSensitivityActivity target, View source) {

        this.target = target;

        View view;

        // If the id is absent from source, findRequiredView fails with an exception whose message
        // uses this description, so the layout must contain every id looked up below.
        view = Utils.findRequiredView(source, R.id.rl_sensitivity_very_low, "field 'rl_sensitivity_very_low' and method 'onClick'");

        target.rl_sensitivity_very_low = view;

        viewVeryLow = view;

        // The debouncing listener keeps rapid repeated taps from each reaching onClick. The
        // anonymous class captures target, so this view keeps the activity reachable until unbind
        // removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override public void doClick(View v) {

                target.onClick(v);
            }
        });

        // The check images and the tip text get no listener, so unbind only has to null their
        // fields.
        target.iv_sensitivity_very_low_check = Utils.findRequiredViewAsType(source, R.id.iv_sensitivity_very_low_check, "field 'iv_sensitivity_very_low_check'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.rl_sensitivity_lower, "field 'rl_sensitivity_lower' and method 'onClick'");

        target.rl_sensitivity_lower = view;

        viewLower = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override public void doClick(View v) {

                target.onClick(v);
            }
        });

        target.iv_sensitivity_lower_check = Utils.findRequiredViewAsType(source, R.id.iv_sensitivity_lower_check, "field 'iv_sensitivity_lower_check'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.rl_sensitivity_low, "field 'rl_sensitivity_low' and method 'onClick'");

        target.rl_sensitivity_low = view;

        viewLow = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override public void doClick(View v) {

                target.onClick(v);
            }
        });

        target.iv_sensitivity_low_check = Utils.findRequiredViewAsType(source, R.id.iv_sensitivity_low_check, "field 'iv_sensitivity_low_check'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.rl_sensitivity_middle, "field 'rl_sensitivity_middle' and method 'onClick'");

        target.rl_sensitivity_middle = view;

        viewMiddle = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override public void doClick(View v) {

                target.onClick(v);
            }
        });

        target.iv_sensitivity_middle_check = Utils.findRequiredViewAsType(source, R.id.iv_sensitivity_middle_check, "field 'iv_sensitivity_middle_check'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.rl_sensitivity_high, "field 'rl_sensitivity_high' and method 'onClick'");

        target.rl_sensitivity_high = view;

        viewHigh = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override public void doClick(View v) {

                target.onClick(v);
            }
        });

        target.tv_lowPower_pir_tip = Utils.findRequiredViewAsType(source, R.id.tv_lowPower_pir_tip, "field 'tv_lowPower_pir_tip'", TextView.class);

        target.iv_sensitivity_high_check = Utils.findRequiredViewAsType(source, R.id.iv_sensitivity_high_check, "field 'iv_sensitivity_high_check'", ImageView.class);

        // The navigation button is stored in no activity field; it is kept here only so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");

        viewNavigateLeft = view;

        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override public void doClick(View v) {

                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {

        AlertSensitivityActivity target = this.target;

        // The null target means unbind already ran, and the view fields below were nulled, so
        // going on would fail on viewVeryLow.
        if ( target == null ) {

            throw new IllegalStateException("Bindings already cleared.");
        }

        // This is cleared before any other work, so any later call takes the exception path above.
        this.target = null;

        target.rl_sensitivity_very_low = null;
        target.iv_sensitivity_very_low_check = null;

        target.rl_sensitivity_lower = null;
        target.iv_sensitivity_lower_check = null;

        target.rl_sensitivity_low = null;
        target.iv_sensitivity_low_check = null;

        target.rl_sensitivity_middle = null;
        target.iv_sensitivity_middle_check = null;

        target.rl_sensitivity_high = null;
        target.tv_lowPower_pir_tip = null;
        target.iv_sensitivity_high_check = null;

        // Detaching each listener drops the reference to the activity held by the anonymous
        // listener, and nulling the field releases the view from this binding.
        viewVeryLow.setOnClickListener(null);
        viewVeryLow = null;

        viewLower.setOnClickListener(null);
        viewLower = null;

        viewLow.setOnClickListener(null);
        viewLow = null;

        viewMiddle.setOnClickListener(null);
        viewMiddle = null;

        viewHigh.setOnClickListener(null);
        viewHigh = null;

        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
    }
}
