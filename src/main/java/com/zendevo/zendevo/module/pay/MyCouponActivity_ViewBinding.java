/*
 * Binds MyCouponActivity's view fields and click handlers to views found under a source view, and
 * undoes that in unbind. The constructor looks up each required view by id and casts it where a
 * typed field needs it. It attaches debouncing listeners that send all three clickable views to
 * target.onClick. unbind nulls the fields and detaches those listeners, and it can succeed only
 * once per binding.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class MyCouponActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run. That is how a second unbind is detected.
     */
    private MyCouponActivity target;
    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View couponCodeCaptureView;
    private View couponCodeRedeemView;
    private View navigateLeftView;

    @UiThread
    public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
        this.target = target;
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.wv_my_coupon = Utils.findRequiredViewAsType(source, R.id.wv_my_coupon, "field 'wv_my_coupon'", WebView.class);
        target.pb_web_view = Utils.findRequiredViewAsType(source, R.id.pb_web_view, "field 'pb_web_view'", ProgressBar.class);
        target.et_coupon_code = Utils.findRequiredViewAsType(source, R.id.et_coupon_code, "field 'et_coupon_code'", EditText.class);
        // A missing id makes this fail. The description string names the field and method in that
        // error.
        View view = Utils.findRequiredView(source, R.id.coupon_code_capture, "field 'coupon_code_capture' and method 'onClick'");
        target.coupon_code_capture = Utils.castView(view, R.id.coupon_code_capture, "field 'coupon_code_capture'", ImageView.class);
        this.couponCodeCaptureView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.coupon_code_redeem, "field 'coupon_code_redeem' and method 'onClick'");
        target.coupon_code_redeem = Utils.castView(view, R.id.coupon_code_redeem, "field 'coupon_code_redeem'", Button.class);
        this.couponCodeRedeemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_coupon_code_input = Utils.findRequiredView(source, R.id.rl_coupon_code_input, "field 'rl_coupon_code_input'");
        // The left navigation button has no field and is bound only for its click handler.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        this.navigateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyCouponActivity target = this.target;
        if (target == null) {
            // A second call throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so any later call hits the check above.
        this.target = null;
        target.navigate_title = null;
        target.wv_my_coupon = null;
        target.pb_web_view = null;
        target.et_coupon_code = null;
        target.coupon_code_capture = null;
        target.coupon_code_redeem = null;
        target.rl_coupon_code_input = null;
        this.couponCodeCaptureView.setOnClickListener(null);
        this.couponCodeCaptureView = null;
        this.couponCodeRedeemView.setOnClickListener(null);
        this.couponCodeRedeemView = null;
        this.navigateLeftView.setOnClickListener(null);
        this.navigateLeftView = null;
    }
}
