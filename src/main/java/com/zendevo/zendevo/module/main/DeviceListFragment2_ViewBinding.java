/*
 * Butter Knife binding that connects DeviceListFragment2's view fields to the widgets in an
 * inflated layout. The constructor looks up every required view in the given source view, casts it
 * where a concrete type is needed, and stores it straight into the fragment's fields. unbind()
 * reverses this by clearing the same fields. It must be called at most once per binding. No click
 * listeners are attached, so only field references are managed here.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.TitleErrorTipText;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.ivyiot.IvySmart.R;

/**
 * Its target reference is non-null from construction until unbind(), and that reference doubles as
 * the "still bound" flag.
 */
public class DeviceListFragment2_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); a null value means the bindings were already
     * released.
     */
    private DeviceListFragment2 target;

    /**
     * Runs on the UI thread against the fragment's root view. If any id is absent from the layout,
     * Butter Knife's findRequiredView throws, with the quoted field description in its message, so
     * the fragment never sees a partly bound state.
     */
    @UiThread
    public DeviceListFragment2_ViewBinding(DeviceListFragment2 target, View source) {
        this.target = target;

        target.lv_mycameras = Utils.findRequiredViewAsType(source, R.id.lv_mycameras, "field 'lv_mycameras'", PullToRefreshListView.class);
        // Two separate pull-to-refresh lists are bound, each under its own id, so a layout must
        // contain both.
        target.lv_mycameras_2 = Utils.findRequiredViewAsType(source, R.id.lv_mycameras_2, "field 'lv_mycameras_2'", PullToRefreshListView.class);
        target.mListVerticalHead = Utils.findRequiredViewAsType(source, R.id.head_list_vertical, "field 'mListVerticalHead'", RelativeLayout.class);
        target.mTvHeadCamera = Utils.findRequiredViewAsType(source, R.id.tv_head_camera, "field 'mTvHeadCamera'", TextView.class);
        target.mTvHeadDevice = Utils.findRequiredViewAsType(source, R.id.tv_head_device, "field 'mTvHeadDevice'", TextView.class);
        target.mHeadViewQuad = Utils.findRequiredViewAsType(source, R.id.head_view_quad, "field 'mHeadViewQuad'", ImageView.class);
        target.tv_title_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_title_errortip, "field 'tv_title_error_tip'", TitleErrorTipText.class);
        target.tv_title_ad = Utils.findRequiredViewAsType(source, R.id.tv_title_ad, "field 'tv_title_ad'", TitleErrorTipText.class);
        // This lookup and the ones for img_navigate_fosmall, ly_toolbar, re_root and
        // ly_cloud_service_expire use findRequiredView without a type, so those fields receive a
        // plain View with no cast check.
        target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
        target.img_navigate_switch = Utils.findRequiredViewAsType(source, R.id.img_navigate_switch, "field 'img_navigate_switch'", ImageView.class);
        target.img_navigate_fosmall = Utils.findRequiredView(source, R.id.img_navigate_fosmall, "field 'img_navigate_fosmall'");
        target.tv_arming = Utils.findRequiredViewAsType(source, R.id.tv_arming, "field 'tv_arming'", TextView.class);
        target.tv_disarming = Utils.findRequiredViewAsType(source, R.id.tv_disarming, "field 'tv_disarming'", TextView.class);
        target.ll_menu_alert_control = Utils.findRequiredViewAsType(source, R.id.ll_menu_alert_control, "field 'll_menu_alert_control'", LinearLayout.class);
        target.app_home_logo = Utils.findRequiredViewAsType(source, R.id.app_home_logo, "field 'app_home_logo'", ImageView.class);
        target.ly_toolbar = Utils.findRequiredView(source, R.id.ly_toolbar, "field 'ly_toolbar'");
        target.re_root = Utils.findRequiredView(source, R.id.re_root, "field 're_root'");
        target.ly_cloud_service_expire = Utils.findRequiredView(source, R.id.ly_cloud_service_expire, "field 'ly_cloud_service_expire'");
        target.tv_cloud_service_expire = Utils.findRequiredViewAsType(source, R.id.tv_cloud_service_expire, "field 'tv_cloud_service_expire'", TextView.class);
        target.tv_renew = Utils.findRequiredViewAsType(source, R.id.tv_renew, "field 'tv_renew'", TextView.class);
        target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
        target.img_cloud_service = Utils.findRequiredViewAsType(source, R.id.img_cloud_service, "field 'img_cloud_service'", ImageView.class);
    }

    /**
     * After this call the fragment's view fields are null, so fragment code that runs later must
     * not touch them without a null check.
     */
    @Override
    public void unbind() {
        DeviceListFragment2 target = this.target;
        // A second unbind() call fails fast here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The local copy keeps the target usable for the field clearing below after the binding's
        // own reference is dropped.
        this.target = null;

        target.lv_mycameras = null;
        target.lv_mycameras_2 = null;
        target.mListVerticalHead = null;
        target.mTvHeadCamera = null;
        target.mTvHeadDevice = null;
        target.mHeadViewQuad = null;
        target.tv_title_error_tip = null;
        target.tv_title_ad = null;
        target.status_bar_view = null;
        target.img_navigate_switch = null;
        target.img_navigate_fosmall = null;
        target.tv_arming = null;
        target.tv_disarming = null;
        target.ll_menu_alert_control = null;
        target.app_home_logo = null;
        target.ly_toolbar = null;
        target.re_root = null;
        target.ly_cloud_service_expire = null;
        target.tv_cloud_service_expire = null;
        target.tv_renew = null;
        target.img_close = null;
        target.img_cloud_service = null;
    }
}
