/*
 * Connects DoorbellRepeatTimeActivity to its layout. The constructor looks up the title text and
 * the list, assigns them to the activity's fields, and sends taps on the back button to
 * onViewClicked through a listener that drops rapid repeat clicks. unbind undoes this once; a
 * second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class DoorbellRepeatTimeActivity_ViewBinding implements Unbinder {
  private DoorbellRepeatTimeActivity target;

  private View viewNavigateLeft;

  @UiThread
  public DoorbellRepeatTimeActivity_ViewBinding(final DoorbellRepeatTimeActivity target,
      View source) {
    this.target = target;

    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // Kept in a field only so that unbind can detach its listener.
    viewNavigateLeft = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DoorbellRepeatTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.listview = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
