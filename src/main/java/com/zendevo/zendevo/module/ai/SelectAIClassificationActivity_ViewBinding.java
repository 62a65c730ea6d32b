/*
 * Binds SelectAIClassificationActivity's list and title views from the inflated layout and routes
 * back-button taps to the activity's onClick. unbind clears those fields, detaches the listener,
 * and throws if called a second time.
 */
package com.zendevo.zendevo.module.ai;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class SelectAIClassificationActivity_ViewBinding implements Unbinder {
  private SelectAIClassificationActivity target;

  /**
   * Kept only so unbind can remove the back button's listener, since the activity has no field for
   * that view.
   */
  private View btnNavigateLeftView;

  @UiThread
  public SelectAIClassificationActivity_ViewBinding(SelectAIClassificationActivity target,
      View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    SelectAIClassificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.navigate_title = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
  }
}
