/*
 * Connects the activity's ButterKnife-annotated fields and click handler to the views in its
 * layout. The constructor looks up each view by id, casts it and assigns it to the activity. For
 * four clickable views it installs a debouncing listener that forwards to the activity's onClick,
 * and it keeps those views so unbind can detach the listeners. unbind nulls the activity's fields
 * and may run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.RedBlueLightsCropImageView;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.ivyiot.IvySmart.R;

public class RedBlueLightsAreaSettingActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null to mark the binding cleared; a second unbind then throws
     * IllegalStateException.
     */
    private RedBlueLightsAreaSettingActivity target;
    /**
     * Clickable views are kept here rather than read back from the activity, so unbind can remove
     * their listeners after nulling the activity's fields. The save view has no activity field at
     * all.
     */
    private View btnNavigateLeftView;
    private View imgvConnFailView;
    private View lyCommentRightView;
    private View lyNavigateRightSaveView;

    @UiThread
    public RedBlueLightsAreaSettingActivity_ViewBinding(RedBlueLightsAreaSettingActivity target, View source) {
        this.target = target;
        // The findRequired lookups throw if the id is missing from the layout, and the quoted text
        // names the field in that error.
        target.live_surface_view = Utils.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
        View view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
        target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
        this.btnNavigateLeftView = view;
        // ButterKnife's debouncing listener ignores further clicks until a reset posted to the
        // main thread runs, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", RedBlueLightsCropImageView.class);
        target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
        target.imgv_conn_fail = Utils.castView(view2, R.id.imgv_conn_fail, "field 'imgv_conn_fail'", ImageView.class);
        this.imgvConnFailView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_connect_error_describe = Utils.findRequiredViewAsType(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onClick'");
        target.ly_comment_right = view3;
        this.lyCommentRightView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.img_comment_right = Utils.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);
        // Bound only for its click, and the activity's onClick has no branch for this id.
        this.lyNavigateRightSaveView = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "method 'onClick'");
        this.lyNavigateRightSaveView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RedBlueLightsAreaSettingActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.live_surface_view = null;
        target.mBtnNavigateLeft = null;
        target.mNavigateTitle = null;
        target.cropImageView = null;
        target.imgv_loading = null;
        target.imgv_conn_fail = null;
        target.tv_connect_error_describe = null;
        target.ly_comment_right = null;
        target.img_comment_right = null;
        // Removing the listeners drops their references to the activity, which each anonymous
        // listener holds through target.
        this.btnNavigateLeftView.setOnClickListener(null);
        this.btnNavigateLeftView = null;
        this.imgvConnFailView.setOnClickListener(null);
        this.imgvConnFailView = null;
        this.lyCommentRightView.setOnClickListener(null);
        this.lyCommentRightView = null;
        this.lyNavigateRightSaveView.setOnClickListener(null);
        this.lyNavigateRightSaveView = null;
    }
}
