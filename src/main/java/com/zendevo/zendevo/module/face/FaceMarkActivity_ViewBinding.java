/*
 * Connects FaceMarkActivity to its layout: each required view is found by id and cast into the
 * matching activity field, and the back button and the two action labels get debouncing click
 * listeners that all forward to onViewClicked. The clickable views are kept so unbind can detach
 * their listeners and clear the activity's fields; calling unbind a second time throws.
 */
package com.zendevo.zendevo.module.face;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.MyListView;
import com.ivyiot.IvySmart.R;

/**
 * FaceMarkActivity_ViewBinding
 *
 * @Description: activity_face_mark绑定
 */

public class FaceMarkActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, which also uses it as the already-cleared check.
     */
    private FaceMarkActivity activity;
    private View newFamilyMemberView;
    private View moveToStrangersView;
    private View navigateLeftView;

    @UiThread
    public FaceMarkActivity_ViewBinding(final FaceMarkActivity target, View view) {
        activity = target;
        target.navigateTitle = (TextView) Utils.findRequiredViewAsType(view, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
        target.listview = (MyListView) Utils.findRequiredViewAsType(view, R.id.listview, "field 'listview'", MyListView.class);
        // The description string goes into the exception thrown when the id is missing from the
        // layout.
        View clickable = Utils.findRequiredView(view, R.id.new_family_member, "field 'newFamilyMember' and method 'onViewClicked'");
        target.newFamilyMember = (TextView) Utils.castView(clickable, R.id.new_family_member, "field 'newFamilyMember'", TextView.class);
        newFamilyMemberView = clickable;
        clickable.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        clickable = Utils.findRequiredView(view, R.id.move_to_strangers, "field 'moveToStrangers' and method 'onViewClicked'");
        target.moveToStrangers = (TextView) Utils.castView(clickable, R.id.move_to_strangers, "field 'moveToStrangers'", TextView.class);
        moveToStrangersView = clickable;
        clickable.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tv_face_mark_note = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_face_mark_note, "field 'tv_face_mark_note'", TextView.class);
        // The back button has no field, only a listener, so just the view is kept for unbind.
        clickable = Utils.findRequiredView(view, R.id.btn_navigate_left, "method 'onViewClicked'");
        navigateLeftView = clickable;
        clickable.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        FaceMarkActivity target = activity;
        if (target == null) {
            // activity is nulled right after this check, so any second call ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        target.navigateTitle = null;
        target.listview = null;
        target.newFamilyMember = null;
        target.moveToStrangers = null;
        target.tv_face_mark_note = null;
        // Removing the listeners drops their reference to the activity held through target.
        newFamilyMemberView.setOnClickListener(null);
        newFamilyMemberView = null;
        moveToStrangersView.setOnClickListener(null);
        moveToStrangersView = null;
        navigateLeftView.setOnClickListener(null);
        navigateLeftView = null;

    }
}
