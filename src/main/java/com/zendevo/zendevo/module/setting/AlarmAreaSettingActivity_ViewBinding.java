/*
 * Connects the area-setting screen's layout to its fields and click handler. The constructor looks
 * up each view by id under the given root, failing if the layout lacks one, and stores it on the
 * activity. It also gives five views a debouncing listener that forwards to onClick. unbind later
 * clears the fields and listeners, and the cleared target makes a second unbind throw.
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

import com.zendevo.zendevo.common.userwidget.CropImageView;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.ivyiot.IvySmart.R;

public class AlarmAreaSettingActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private AlarmAreaSettingActivity target;
    /**
     * The clickable views are kept so unbind can remove their listeners. Two of them,
     * ly_navigate_rightsave and btn_all_area, have no field on the activity.
     */
    private View viewNavigateLeft;
    private View viewConnFail;
    private View viewCommentRight;
    private View viewNavigateRightSave;
    private View viewAllArea;

    @UiThread
    public AlarmAreaSettingActivity_ViewBinding(final AlarmAreaSettingActivity target, View source) {
        this.target = target;

        View view;
        target.live_surface_view = Utils.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
        // The description names both the field and the method, so a missing view is reported
        // against both.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
        target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
        viewNavigateLeft = view;
        // The debouncing listener drops repeat clicks that arrive before the first one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
        target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
        target.imgv_conn_fail = Utils.castView(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'", ImageView.class);
        viewConnFail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_connect_error_describe = Utils.findRequiredViewAsType(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onClick'");
        target.ly_comment_right = view;
        viewCommentRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.img_comment_right = Utils.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);
        // Bound only for its click; the activity keeps no field for this view.
        view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "method 'onClick'");
        viewNavigateRightSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_all_area, "method 'onClick'");
        viewAllArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AlarmAreaSettingActivity target = this.target;
        // Guards against a second unbind after the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
        // Each listener is an anonymous class holding the activity, so removing it drops that
        // reference from the view.
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewConnFail.setOnClickListener(null);
        viewConnFail = null;
        viewCommentRight.setOnClickListener(null);
        viewCommentRight = null;
        viewNavigateRightSave.setOnClickListener(null);
        viewNavigateRightSave = null;
        viewAllArea.setOnClickListener(null);
        viewAllArea = null;
    }
}
