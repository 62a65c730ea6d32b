/*
 * Wires AddNVRModifyAccountActivity to its layout. Three edit fields, the title and the right-hand
 * navigation button are stored in the activity's fields, and the back and save buttons forward
 * their clicks to its onClick. unbind reverses this once, nulling the fields and removing both
 * click listeners.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class AddNVRModifyAccountActivity_ViewBinding implements Unbinder {
  private AddNVRModifyAccountActivity target;

  private View viewNavigateLeft;

  private View viewModifySave;

  @UiThread
  public AddNVRModifyAccountActivity_ViewBinding(AddNVRModifyAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a missing id or a view of another class throws during binding.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", CommonEditText.class);
    target.et_password1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'et_password1'", CommonEditText.class);
    target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", CommonEditText.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_save, "method 'onClick'");
    viewModifySave = view;
    // Debouncing stops a quick double tap on save from starting two password changes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddNVRModifyAccountActivity target = this.target;
    // Nulling target before the fields makes a repeated unbind throw rather than clear the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.et_password1 = null;
    target.et_password2 = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;

    // The listeners hold the activity through the captured target, so they are removed along with
    // the fields.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewModifySave.setOnClickListener(null);
    viewModifySave = null;
  }
}
