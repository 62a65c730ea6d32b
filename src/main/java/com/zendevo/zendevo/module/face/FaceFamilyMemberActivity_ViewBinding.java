/*
 * Connects FaceFamilyMemberActivity's annotated fields and click handler to views in a given view
 * tree, and can undo that link. The constructor looks up each required view by id and stores it on
 * the target. It then attaches debouncing listeners to the back and rename views that forward to
 * onViewClicked, and keeps those two views so unbind can detach them. unbind may run once: it
 * clears every bound field and listener.
 */
package com.zendevo.zendevo.module.face;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CircleImageView;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;
import com.ivyiot.IvySmart.R;

public class FaceFamilyMemberActivity_ViewBinding implements Unbinder {
  private FaceFamilyMemberActivity target;

  private View viewNavigateLeft;

  private View viewFamilyNameUpdate;

  @UiThread
  public FaceFamilyMemberActivity_ViewBinding(FaceFamilyMemberActivity target, View source) {
    this.target = target;

    View view;
    target.lv_pinned_section_family_members = Utils.findRequiredViewAsType(source, R.id.lv_pinned_section_family_members, "field 'lv_pinned_section_family_members'", PinnedHeaderExpandableListView.class);
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.ci_family_base_face = Utils.findRequiredViewAsType(source, R.id.ci_family_base_face, "field 'ci_family_base_face'", CircleImageView.class);
    target.tv_family_base_face_name = Utils.findRequiredViewAsType(source, R.id.tv_family_base_face_name, "field 'tv_family_base_face_name'", TextView.class);
    target.tv_family_photo_count = Utils.findRequiredViewAsType(source, R.id.tv_family_photo_count, "field 'tv_family_photo_count'", TextView.class);
    target.iv_no_contacter = Utils.findRequiredView(source, R.id.iv_no_contacter, "field 'iv_no_contacter'");
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family_name_update, "method 'onViewClicked'");
    viewFamilyNameUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FaceFamilyMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above instead of clearing things
    // twice.
    this.target = null;

    target.lv_pinned_section_family_members = null;
    target.navigateTitle = null;
    target.ci_family_base_face = null;
    target.tv_family_base_face_name = null;
    target.tv_family_photo_count = null;
    target.iv_no_contacter = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewFamilyNameUpdate.setOnClickListener(null);
    viewFamilyNameUpdate = null;
  }
}
