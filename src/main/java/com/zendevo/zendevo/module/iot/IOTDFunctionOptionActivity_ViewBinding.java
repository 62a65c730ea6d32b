/*
 * Connects IOTDFunctionOptionActivity to its layout. It fills the title and function-list fields
 * from source and routes back-button taps to target.onClick through a debouncing listener. unbind
 * clears those fields, detaches the listener and refuses to run twice.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class IOTDFunctionOptionActivity_ViewBinding implements Unbinder {
  private IOTDFunctionOptionActivity target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View navigateLeftView;

  @UiThread
  public IOTDFunctionOptionActivity_ViewBinding(final IOTDFunctionOptionActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.lv_function_list = Utils.findRequiredViewAsType(source, R.id.lv_function_list, "field 'lv_function_list'", ListView.class);
    // Throws with this label if the layout lacks the back button.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IOTDFunctionOptionActivity target = this.target;
    // target is nulled first, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.lv_function_list = null;

    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
