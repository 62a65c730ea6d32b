/*
 * Binds the AddCameraOtherWay screen's views into its fields and sends clicks on three of them to
 * its onClick method. The constructor looks up each view by id inside the source view and casts it
 * where the field has a concrete type. Each click goes through a DebouncingOnClickListener before
 * it calls target.onClick. The three clickable views are also kept in this object's fields so that
 * unbind can detach their listeners. unbind clears the target first, so calling it a second time
 * throws instead of running again.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddCameraOtherWay_ViewBinding implements Unbinder {
    /**
     * Screen whose fields this binding fills; unbind sets it to null, and that null is the sign
     * that the binding has been cleared.
     */
    private AddCameraOtherWay target;

    /**
     * Clickable views are kept here only so unbind can remove their listeners later.
     */
    private View viewAddCameraManul;

    private View viewAddCameraWlan;

    private View viewNavigateLeft;

    @UiThread
    public AddCameraOtherWay_ViewBinding(final AddCameraOtherWay target, View source) {
        this.target = target;

        View view;
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        // This view is both a field and a click source, so it is looked up once and then cast. The
        // description string is what Butter Knife reports if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.ll_add_camera_manul, "field 'mLlAddCameraManul' and method 'onClick'");
        target.mLlAddCameraManul = Utils.castView(view, R.id.ll_add_camera_manul, "field 'mLlAddCameraManul'", LinearLayout.class);
        viewAddCameraManul = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_lan_title = Utils.findRequiredViewAsType(source, R.id.tv_lan_title, "field 'tv_lan_title'", TextView.class);
        target.tv_lan_detail = Utils.findRequiredViewAsType(source, R.id.tv_lan_detail, "field 'tv_lan_detail'", TextView.class);
        target.tv_udi_detail = Utils.findRequiredViewAsType(source, R.id.tv_udi_detail, "field 'tv_udi_detail'", TextView.class);
        target.tv_udi_tittle = Utils.findRequiredViewAsType(source, R.id.tv_udi_tittle, "field 'tv_udi_tittle'", TextView.class);
        // The WLAN row has no field on the target, so this binding holds the only reference to it.
        view = Utils.findRequiredView(source, R.id.ll_add_camera_wlan, "method 'onClick'");
        viewAddCameraWlan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddCameraOtherWay target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so a repeated call fails at the guard above
        // and does not touch views that are already nulled.
        this.target = null;

        target.navigate_title = null;
        target.btn_navigate_right = null;
        target.mLlAddCameraManul = null;
        target.tv_lan_title = null;
        target.tv_lan_detail = null;
        target.tv_udi_detail = null;
        target.tv_udi_tittle = null;

        // Removing each listener drops the anonymous listener's hold on the target, so the screen
        // is not kept alive through its views.
        viewAddCameraManul.setOnClickListener(null);
        viewAddCameraManul = null;
        viewAddCameraWlan.setOnClickListener(null);
        viewAddCameraWlan = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
    }
}
