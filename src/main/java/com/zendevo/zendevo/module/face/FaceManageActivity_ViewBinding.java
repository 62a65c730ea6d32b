/*
 * Binds FaceManageActivity's view fields to views found by id in a source view and routes clicks
 * on seven views to its onViewClicked. Each clickable view is also kept in a field here so that
 * unbind can detach its listener. unbind clears the activity's fields and the listeners, and a
 * second call throws. The description string passed to each lookup names the field or method in
 * the error raised when a required view is missing or has the wrong type.
 */
package com.zendevo.zendevo.module.face;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.MyGridView;
import com.zendevo.zendevo.common.userwidget.gif.GifView;
import com.ivyiot.IvySmart.R;

public class FaceManageActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null and uses that null as its
     * already-cleared marker.
     */
    private FaceManageActivity target;

    /**
     * These views are kept only so that unbind can remove their click listeners. Three of them
     * (back button, learn-more link, human-detect view-all) have no matching field on the
     * activity.
     */
    private View lyViewAll;
    private View deleteIcon;
    private View lyNavigateRightorder;
    private View toggleDoNotDisturb;
    private View btnNavigateLeft;
    private View learnMoreFace;
    private View lyHumanDetectViewAll;

    @UiThread
    public FaceManageActivity_ViewBinding(final FaceManageActivity activity, View source) {
        this.target = activity;

        activity.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        activity.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", GifView.class);
        activity.ly_face_add = Utils.findRequiredViewAsType(source, R.id.ly_face_add, "field 'ly_face_add'", ScrollView.class);
        View view = Utils.findRequiredView(source, R.id.ly_view_all, "field 'ly_view_all' and method 'onViewClicked'");
        activity.ly_view_all = view;
        lyViewAll = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such
        // listeners and re-enables it in a post to the main thread. A second click arriving before
        // that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.iv_family_member_delete, "field 'iv_family_member_delete' and method 'onViewClicked'");
        // The view is fetched once and then type-checked with castView, so the same instance
        // serves as the ImageView field and as the click source.
        activity.iv_family_member_delete = Utils.castView(view2, R.id.iv_family_member_delete, "field 'iv_family_member_delete'", ImageView.class);
        deleteIcon = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        // Views that need no specific type are stored as plain View, without a cast.
        activity.no_unfamiliar_face = Utils.findRequiredView(source, R.id.no_unfamiliar_face, "field 'no_unfamiliar_face'");
        activity.ly_no_cloud_service = Utils.findRequiredView(source, R.id.ly_no_cloud_service, "field 'ly_no_cloud_service'");
        activity.gridViewStrangers = Utils.findRequiredViewAsType(source, R.id.gridView_strangers, "field 'gridViewStrangers'", MyGridView.class);
        activity.gridViewFamilyMembers = Utils.findRequiredViewAsType(source, R.id.gridView_family_members, "field 'gridViewFamilyMembers'", MyGridView.class);
        View view3 = Utils.findRequiredView(source, R.id.ly_navigate_rightorder, "field 'ly_navigate_rightorder' and method 'onViewClicked'");
        activity.ly_navigate_rightorder = view3;
        lyNavigateRightorder = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.tv_navigate_rightorder = Utils.findRequiredViewAsType(source, R.id.tv_navigate_rightorder, "field 'tv_navigate_rightorder'", TextView.class);
        activity.ly_human_detect = Utils.findRequiredView(source, R.id.ly_human_detect, "field 'ly_human_detect'");
        activity.gridView_human_detect = Utils.findRequiredViewAsType(source, R.id.gridView_human_detect, "field 'gridView_human_detect'", MyGridView.class);
        View view4 = Utils.findRequiredView(source, R.id.tb_face_do_not_disturb, "field 'tb_face_do_not_disturb' and method 'onViewClicked'");
        // The cast ToggleButton is the one whose click reaches onViewClicked after its checked
        // state has already toggled.
        activity.tb_face_do_not_disturb = Utils.castView(view4, R.id.tb_face_do_not_disturb, "field 'tb_face_do_not_disturb'", ToggleButton.class);
        toggleDoNotDisturb = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        // The description names only the method because this id has no activity field, only a
        // click listener.
        View view5 = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        btnNavigateLeft = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        View view6 = Utils.findRequiredView(source, R.id.learn_more_face, "method 'onViewClicked'");
        learnMoreFace = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });

        View view7 = Utils.findRequiredView(source, R.id.ly_human_detect_view_all, "method 'onViewClicked'");
        lyHumanDetectViewAll = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FaceManageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so a repeat call fails at the check above
        // without touching any view.
        this.target = null;
        target.navigate_title = null;
        target.gif = null;
        target.ly_face_add = null;
        target.ly_view_all = null;
        target.iv_family_member_delete = null;
        target.no_unfamiliar_face = null;
        target.ly_no_cloud_service = null;
        target.gridViewStrangers = null;
        target.gridViewFamilyMembers = null;
        target.ly_navigate_rightorder = null;
        target.tv_navigate_rightorder = null;
        target.ly_human_detect = null;
        target.gridView_human_detect = null;
        target.tb_face_do_not_disturb = null;

        // Removing each listener drops the view's reference back to the activity held through the
        // anonymous listener, and then the stored view itself is released.
        lyViewAll.setOnClickListener(null);
        lyViewAll = null;

        deleteIcon.setOnClickListener(null);
        deleteIcon = null;

        lyNavigateRightorder.setOnClickListener(null);
        lyNavigateRightorder = null;

        toggleDoNotDisturb.setOnClickListener(null);
        toggleDoNotDisturb = null;

        btnNavigateLeft.setOnClickListener(null);
        btnNavigateLeft = null;

        learnMoreFace.setOnClickListener(null);
        learnMoreFace = null;

        lyHumanDetectViewAll.setOnClickListener(null);
        lyHumanDetectViewAll = null;
    }
}
