/*
 * ButterKnife binding for LiveModifyAccountActivity. The constructor looks up each annotated view
 * in source, assigns it to the matching field, and wires the left navigation and save buttons to
 * the activity's onClick through DebouncingOnClickListener, which filters rapid repeat clicks.
 * unbind reverses this by nulling the fields and removing both listeners, and it may run only
 * once.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class LiveModifyAccountActivity_ViewBinding implements Unbinder {
  private LiveModifyAccountActivity target;

  /**
   * Both button views are kept so that unbind can remove the listeners set on them.
   */
  private View viewNavigateLeft;

  private View viewModifySave;

  @UiThread
  public LiveModifyAccountActivity_ViewBinding(final LiveModifyAccountActivity target, View source) {
    this.target = target;

    View view;
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", CommonEditText.class);
    target.et_password1 = Utils.findRequiredViewAsType(source, R.id.et_password1, "field 'et_password1'", CommonEditText.class);
    target.et_password2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'et_password2'", CommonEditText.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    // The description names the method that needs the view; ButterKnife puts it in the error
    // raised when the id is absent from source.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LiveModifyAccountActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.et_password1 = null;
    target.et_password2 = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewModifySave.setOnClickListener(null);
    viewModifySave = null;
  }
}
