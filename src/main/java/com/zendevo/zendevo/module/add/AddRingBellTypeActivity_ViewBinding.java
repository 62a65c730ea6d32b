/*
 * Connects AddRingBellTypeActivity to its layout. The constructor looks up the title and list
 * views, stores them in the activity's fields, and routes the back button and add_now to
 * onViewClicked through ButterKnife's debounced listener. The two clickable views are kept so
 * unbind can remove their listeners, and unbind also clears the activity's view fields.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddRingBellTypeActivity_ViewBinding implements Unbinder {
  private AddRingBellTypeActivity target;

  private View viewNavigateLeft;

  private View viewAddNow;

  @UiThread
  public AddRingBellTypeActivity_ViewBinding(final AddRingBellTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so layout mismatches show up at binding time.
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_now, "method 'onViewClicked'");
    viewAddNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddRingBellTypeActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching already-cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.listview = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewAddNow.setOnClickListener(null);
    viewAddNow = null;
  }
}
