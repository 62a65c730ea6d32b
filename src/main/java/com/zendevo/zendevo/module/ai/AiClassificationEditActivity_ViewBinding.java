/*
 * Connects AiClassificationEditActivity to its layout. The constructor looks up the grid and title
 * views by id, failing if either is missing or has the wrong type. It also attaches a debounced
 * click listener to the left navigation button that forwards to the activity's onClick. unbind
 * clears those references and the listener, and a second unbind throws because the target is
 * already null.
 */
package com.zendevo.zendevo.module.ai;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AiClassificationEditActivity_ViewBinding implements Unbinder {
  private AiClassificationEditActivity target;

  private View navigateLeftView;

  @UiThread
  public AiClassificationEditActivity_ViewBinding(final AiClassificationEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", GridView.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    // The button is kept here so unbind can detach its listener afterwards.
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AiClassificationEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.navigate_title = null;

    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
