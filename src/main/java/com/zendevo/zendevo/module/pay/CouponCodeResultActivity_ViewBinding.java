/*
 * Connects CouponCodeResultActivity's annotated fields to the matching views under a source view,
 * and routes clicks on the navigation back button to the activity's onClick. Each lookup uses a
 * required-view helper, which fails with the quoted field name when an id is missing. unbind
 * clears the target, nulls every bound field and removes the back button's listener. A second call
 * to unbind throws instead of repeating the work.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class CouponCodeResultActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; while it is null, the bindings count as
     * released.
     */
    private CouponCodeResultActivity target;

    /**
     * Kept only so that unbind can remove the click listener it attaches.
     */
    private View viewNavigateLeft;

    @UiThread
    public CouponCodeResultActivity_ViewBinding(final CouponCodeResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType also checks the view's class, so a layout that uses a different
        // widget for this id fails here.
        target.iv_coupon_code_result_img = Utils.findRequiredViewAsType(source, R.id.iv_coupon_code_result_img, "field 'iv_coupon_code_result_img'", ImageView.class);
        target.tv_coupon_activate_result = Utils.findRequiredViewAsType(source, R.id.tv_coupon_activate_result, "field 'tv_coupon_activate_result'", TextView.class);
        target.tv_coupon_activate_fail = Utils.findRequiredViewAsType(source, R.id.tv_coupon_activate_fail, "field 'tv_coupon_activate_fail'", TextView.class);
        // This field is declared as a plain View, so the untyped lookup is used and no cast is
        // checked.
        target.ll_coupon_code_result_detail_all = Utils.findRequiredView(source, R.id.ll_coupon_code_result_detail_all, "field 'll_coupon_code_result_detail_all'");
        target.tv_coupon_activate_fail_suggestion = Utils.findRequiredViewAsType(source, R.id.tv_coupon_activate_fail_suggestion, "field 'tv_coupon_activate_fail_suggestion'", TextView.class);
        target.tv_coupon_code_result_activate = Utils.findRequiredViewAsType(source, R.id.tv_coupon_code_result_activate, "field 'tv_coupon_code_result_activate'", TextView.class);
        target.tv_cloud_service_result_activate = Utils.findRequiredViewAsType(source, R.id.tv_cloud_service_result_activate, "field 'tv_cloud_service_result_activate'", TextView.class);
        target.tv_cost_result_activate = Utils.findRequiredViewAsType(source, R.id.tv_cost_result_activate, "field 'tv_cost_result_activate'", TextView.class);
        target.tv_valid_result_activate = Utils.findRequiredViewAsType(source, R.id.tv_valid_result_activate, "field 'tv_valid_result_activate'", TextView.class);
        // The back button is bound only for its click; the activity has no field for it.
        viewNavigateLeft = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        // The debouncing listener drops clicks in quick succession before passing the view to
        // onClick.
        viewNavigateLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        CouponCodeResultActivity target = this.target;
        // Guards against releasing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_coupon_code_result_img = null;
        target.tv_coupon_activate_result = null;
        target.tv_coupon_activate_fail = null;
        target.ll_coupon_code_result_detail_all = null;
        target.tv_coupon_activate_fail_suggestion = null;
        target.tv_coupon_code_result_activate = null;
        target.tv_cloud_service_result_activate = null;
        target.tv_cost_result_activate = null;
        target.tv_valid_result_activate = null;

        // Removing the listener breaks the link from the view back to the activity through the
        // anonymous listener.
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
    }
}
