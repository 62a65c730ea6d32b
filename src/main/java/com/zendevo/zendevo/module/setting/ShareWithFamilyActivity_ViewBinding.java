/*
 * Butter Knife view binding for the family picker. It assigns four view fields and routes clicks
 * on three buttons to onViewClicked through debouncing listeners. unbind clears the fields and the
 * listeners and may run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class ShareWithFamilyActivity_ViewBinding implements Unbinder {
  private ShareWithFamilyActivity target;

  private View navigateLeftView;

  private View shareFamilyNext1View;

  private View shareFamilyNext2View;

  @UiThread
  public ShareWithFamilyActivity_ViewBinding(final ShareWithFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // The type given here must match the view in the layout; if the layout changes it to another
    // class, this lookup fails when the screen is bound.
    target.ll_no_contact = Utils.findRequiredViewAsType(source, R.id.ll_no_contact, "field 'll_no_contact'", RelativeLayout.class);
    target.ll_have_contact = Utils.findRequiredViewAsType(source, R.id.ll_have_contact, "field 'll_have_contact'", LinearLayout.class);
    target.lv_family_member_list = Utils.findRequiredViewAsType(source, R.id.lv_family_member_list, "field 'lv_family_member_list'", ListView.class);
    // The three buttons have no fields in the activity; they are stored here only so that unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_family_next1, "method 'onViewClicked'");
    shareFamilyNext1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_family_next2, "method 'onViewClicked'");
    shareFamilyNext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    ShareWithFamilyActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.ll_no_contact = null;
    target.ll_have_contact = null;
    target.lv_family_member_list = null;

    // Removing the listeners keeps late clicks from calling onViewClicked after unbind.
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    shareFamilyNext1View.setOnClickListener(null);
    shareFamilyNext1View = null;
    shareFamilyNext2View.setOnClickListener(null);
    shareFamilyNext2View = null;
  }
}
