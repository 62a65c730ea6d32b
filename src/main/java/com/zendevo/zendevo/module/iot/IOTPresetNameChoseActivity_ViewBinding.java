/*
 * Finds the title text view and the preset name list view in the given root view and stores them
 * in the activity's fields. Clicks on the left navigation button are sent to the activity's
 * onClick through a debouncing listener. unbind clears both fields and removes that listener.
 * Calling it a second time throws IllegalStateException, because target is nulled on the first
 * call.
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

public class IOTPresetNameChoseActivity_ViewBinding implements Unbinder {
  private IOTPresetNameChoseActivity target;

  /**
   * Held so that unbind can detach the listener it set.
   */
  private View navigateLeftView;

  @UiThread
  public IOTPresetNameChoseActivity_ViewBinding(final IOTPresetNameChoseActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.lvPresetNameList = Utils.findRequiredViewAsType(source, R.id.lv_preset_name_list, "field 'lvPresetNameList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    IOTPresetNameChoseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.lvPresetNameList = null;

    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
