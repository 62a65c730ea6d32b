/*
 * Wires AlarmTwoAreaSettingActivity's layout to the activity. The constructor looks up each view
 * in source by id, stores it into the activity's package-visible fields, and routes clicks on
 * seven views to the activity's single onClick(View), which has to tell them apart by view id. The
 * seven clicked views are also kept in this object's own fields so unbind can detach their
 * listeners later, including ly_navigate_rightsave, which has no field on the activity. Construct
 * this once while the views exist and call unbind at most once afterwards, because a second call
 * throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.DoorbellCropImageView;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.ivyiot.IvySmart.R;

public class AlarmTwoAreaSettingActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity being bound. unbind sets it to null, and that null is how a repeated
     * unbind is detected.
     */
    private AlarmTwoAreaSettingActivity target;
    /**
     * Each view* field keeps one clicked view so unbind can still remove its listener after the
     * activity's own fields have been nulled.
     */
    private View viewBtnNavigateLeft;
    private View viewImgvConnFail;
    private View viewAddArea;
    private View viewDeleteArea;
    private View viewSaveArea;
    private View viewLyCommentRight;
    private View viewLyNavigateRightsave;

    /**
     * Every lookup below throws IllegalStateException, naming the quoted field or method, when the
     * id is missing from source or the view has the wrong class. A layout change that drops or
     * retypes one of these ids therefore fails here rather than as a later null dereference.
     */
    @UiThread
    public AlarmTwoAreaSettingActivity_ViewBinding(final AlarmTwoAreaSettingActivity target, View source) {
        this.target = target;

        View view;
        target.live_surface_view = Utils.findRequiredViewAsType(source, R.id.live_surface_view, "field 'live_surface_view'", VideoSurfaceView.class);
        // One lookup serves both the field and the click handler. The plain view is cast
        // afterwards so the same reference can be saved for unbinding.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
        target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
        viewBtnNavigateLeft = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run once more
        // after a click, so a rapid double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", DoorbellCropImageView.class);
        target.imgv_loading = Utils.findRequiredViewAsType(source, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.imgv_conn_fail, "field 'imgv_conn_fail' and method 'onClick'");
        target.imgv_conn_fail = Utils.castView(view, R.id.imgv_conn_fail, "field 'imgv_conn_fail'", ImageView.class);
        viewImgvConnFail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_connect_error_describe = Utils.findRequiredViewAsType(source, R.id.tv_connect_error_describe, "field 'tv_connect_error_describe'", TextView.class);
        target.fl_loading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'fl_loading'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.add_area, "field 'add_area' and method 'onClick'");
        target.add_area = Utils.castView(view, R.id.add_area, "field 'add_area'", ImageView.class);
        viewAddArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_area, "field 'delete_area' and method 'onClick'");
        target.delete_area = Utils.castView(view, R.id.delete_area, "field 'delete_area'", ImageView.class);
        viewDeleteArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_area, "field 'save_area' and method 'onClick'");
        target.save_area = Utils.castView(view, R.id.save_area, "field 'save_area'", ImageView.class);
        viewSaveArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ly_comment_right is stored as a plain View, so no cast is needed here.
        view = Utils.findRequiredView(source, R.id.ly_comment_right, "field 'ly_comment_right' and method 'onClick'");
        target.ly_comment_right = view;
        viewLyCommentRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.img_comment_right = Utils.findRequiredViewAsType(source, R.id.img_comment_right, "field 'img_comment_right'", ImageView.class);
        // Only a click handler is bound here. The activity never receives this view, so
        // viewLyNavigateRightsave is the sole reference to it.
        view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "method 'onClick'");
        viewLyNavigateRightsave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * target is nulled before anything else so a second call throws. The method then clears the
     * activity's view fields and removes each click listener so the views stop calling into the
     * activity.
     */
    @Override
    public void unbind() {
        AlarmTwoAreaSettingActivity current = this.target;
        if (current == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            AlarmTwoAreaSettingActivity target = current;
            this.target = null;
            target.live_surface_view = null;
            target.mBtnNavigateLeft = null;
            target.mNavigateTitle = null;
            target.cropImageView = null;
            target.imgv_loading = null;
            target.imgv_conn_fail = null;
            target.tv_connect_error_describe = null;
            target.fl_loading = null;
            target.add_area = null;
            target.delete_area = null;
            target.save_area = null;
            target.ly_comment_right = null;
            target.img_comment_right = null;
            // Listeners are detached through the saved references rather than the activity's
            // fields, which were just cleared and, for ly_navigate_rightsave, never existed.
            this.viewBtnNavigateLeft.setOnClickListener(null);
            this.viewBtnNavigateLeft = null;
            this.viewImgvConnFail.setOnClickListener(null);
            this.viewImgvConnFail = null;
            this.viewAddArea.setOnClickListener(null);
            this.viewAddArea = null;
            this.viewDeleteArea.setOnClickListener(null);
            this.viewDeleteArea = null;
            this.viewSaveArea.setOnClickListener(null);
            this.viewSaveArea = null;
            this.viewLyCommentRight.setOnClickListener(null);
            this.viewLyCommentRight = null;
            this.viewLyNavigateRightsave.setOnClickListener(null);
            this.viewLyNavigateRightsave = null;
        }
    }
}
