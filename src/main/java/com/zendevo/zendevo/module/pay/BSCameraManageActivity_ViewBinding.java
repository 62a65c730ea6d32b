/*
 * Wires the views of BSCameraManageActivity's layout into its fields and routes clicks on the back
 * and refresh buttons to its onClick. The constructor looks up each view by id in the given source
 * view, and unbind clears the fields and click listeners again. unbind may run only once per
 * binding.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class BSCameraManageActivity_ViewBinding implements Unbinder {
    private BSCameraManageActivity target;

    /**
     * Kept so that unbind can detach the back button's click listener.
     */
    private View viewNavigateLeft;

    /**
     * Kept so that unbind can detach the refresh button's click listener.
     */
    private View viewNavigateRefresh;

    @UiThread
    public BSCameraManageActivity_ViewBinding(final BSCameraManageActivity target, View source) {
        this.target = target;

        View view;
        // Looked up with findRequiredView rather than findRequiredViewAsType because this view also takes a click
        // listener and is stored.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
        target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
        viewNavigateLeft = view;
        // Debounced listener that forwards clicks to target.onClick, where the view's id chooses
        // the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        target.mTvUpgradeTip = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_tip, "field 'mTvUpgradeTip'", TextView.class);
        target.mTvNoAvailableService = Utils.findRequiredViewAsType(source, R.id.tv_no_available_service, "field 'mTvNoAvailableService'", TextView.class);
        target.mLlActiveContainer = Utils.findRequiredViewAsType(source, R.id.ll_active_container, "field 'mLlActiveContainer'", LinearLayout.class);
        target.mLlUnactiveContainer = Utils.findRequiredViewAsType(source, R.id.ll_unactive_container, "field 'mLlUnactiveContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_navigate_refresh, "field 'mRlRefresh' and method 'onClick'");
        target.mRlRefresh = Utils.castView(view, R.id.btn_navigate_refresh, "field 'mRlRefresh'", RelativeLayout.class);
        viewNavigateRefresh = view;
        // Goes to the same onClick as the back button; the refresh id selects the reload branch
        // there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvActiveTip = Utils.findRequiredViewAsType(source, R.id.tv_active_tip, "field 'mTvActiveTip'", TextView.class);
        target.mTvInactiveTittle = Utils.findRequiredViewAsType(source, R.id.tv_inactive_tittle, "field 'mTvInactiveTittle'", TextView.class);
        // Stored as a plain View, so no type cast is needed.
        target.mUnactiveLine = Utils.findRequiredView(source, R.id.unactive_line, "field 'mUnactiveLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws, so the bindings can be cleared only once.
        BSCameraManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnNavigateLeft = null;
        target.mNavigateTitle = null;
        target.mTvUpgradeTip = null;
        target.mTvNoAvailableService = null;
        target.mLlActiveContainer = null;
        target.mLlUnactiveContainer = null;
        target.mRlRefresh = null;
        target.mTvActiveTip = null;
        target.mTvInactiveTittle = null;
        target.mUnactiveLine = null;

        // Removing the listeners stops clicks from reaching the activity after unbind.
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewNavigateRefresh.setOnClickListener(null);
        viewNavigateRefresh = null;
    }
}
