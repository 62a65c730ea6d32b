package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ivyiot.IvySmart.R;

import h.b_2;
import h.c_2;

/**
 * Binds the list and title, and routes the left navigation button to onViewClicked, which finishes
 * the activity.
 */
public class AlarmPushIntervalDurationActivity_ViewBinding implements Unbinder {
  private AlarmPushIntervalDurationActivity target;

  private View btnNavigateLeftView;

  @UiThread
  public AlarmPushIntervalDurationActivity_ViewBinding(AlarmPushIntervalDurationActivity target,
      View source) {
    this.target = target;

    target.listview = c_2.c(source, R.id.listview, "field 'listview'", ListView.class);
    target.navigateTitle = c_2.c(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);

    View view;
    view = c_2.b(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AlarmPushIntervalDurationActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.listview = null;
    target.navigateTitle = null;

    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
  }
}
