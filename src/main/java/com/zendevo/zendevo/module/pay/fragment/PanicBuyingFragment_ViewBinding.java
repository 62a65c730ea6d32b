/*
 * Binds PanicBuyingFragment's five view fields from the inflated layout and routes clicks on the
 * buy button and the sale image to the fragment's onclick method. The fragment creates this
 * binding through ButterKnife.bind in onCreateView and calls unbind in onDestroy.
 */
package com.zendevo.zendevo.module.pay.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.pay.userwidget.CountDownPanicBuying;
import com.ivyiot.IvySmart.R;


public class PanicBuyingFragment_ViewBinding implements Unbinder {
    private PanicBuyingFragment target;

    private View btnTimeDealBuyView;
    private View ivPanicBuyingView;

    @UiThread
    public PanicBuyingFragment_ViewBinding(final PanicBuyingFragment target, View source) {
        this.target = target;

        target.tv_start_and_end_des = Utils.findRequiredViewAsType(source, R.id.tv_start_and_end_des, "field 'tv_start_and_end_des'", TextView.class);
        target.count_down_buying = Utils.findRequiredViewAsType(source, R.id.count_down_buying, "field 'count_down_buying'", CountDownPanicBuying.class);
        target.tv_time_deal_start = Utils.findRequiredViewAsType(source, R.id.tv_time_deal_start, "field 'tv_time_deal_start'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.btn_time_deal_buy, "field 'btn_time_deal_buy' and method 'onclick'");
        target.btn_time_deal_buy = Utils.castView(view, R.id.btn_time_deal_buy, "field 'btn_time_deal_buy'", Button.class);
        btnTimeDealBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_panic_buying, "field 'iv_panic_buying' and method 'onclick'");
        target.iv_panic_buying = Utils.castView(view, R.id.iv_panic_buying, "field 'iv_panic_buying'", ImageView.class);
        ivPanicBuyingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onclick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PanicBuyingFragment fragment = target;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        fragment.tv_start_and_end_des = null;
        fragment.count_down_buying = null;
        fragment.tv_time_deal_start = null;
        fragment.btn_time_deal_buy = null;
        fragment.iv_panic_buying = null;
        btnTimeDealBuyView.setOnClickListener(null);
        btnTimeDealBuyView = null;
        ivPanicBuyingView.setOnClickListener(null);
        ivPanicBuyingView = null;
    }
}
