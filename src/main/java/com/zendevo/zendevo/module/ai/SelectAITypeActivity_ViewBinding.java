/*
 * Binds SelectAITypeActivity's list, save area, title, save label and tip views from the inflated
 * layout. Taps on the save area and the back button go to the activity's onClick, which tells them
 * apart by view id. unbind clears the fields, detaches both listeners and throws if called again.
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

public class SelectAITypeActivity_ViewBinding implements Unbinder {
  private SelectAITypeActivity target;

  /**
   * Kept so unbind can remove the save area's listener. ly_navigate_save is also stored in the
   * activity, which makes it visible.
   */
  private View lyNavigateSaveView;

  private View btnNavigateLeftView;

  @UiThread
  public SelectAITypeActivity_ViewBinding(SelectAITypeActivity target, View source) {
    this.target = target;

    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    View view;
    // If the layout lacks this or any other id bound here, the lookup throws
    // IllegalStateException, with the description naming the field and method.
    view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
    target.ly_navigate_save = view;
    lyNavigateSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.tv_navigate_save = Utils.findRequiredViewAsType(source, R.id.tv_navigate_save, "field 'tv_navigate_save'", TextView.class);
    target.select_aitype_tip = Utils.findRequiredViewAsType(source, R.id.select_aitype_tip, "field 'select_aitype_tip'", TextView.class);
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
    SelectAITypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
    target.ly_navigate_save = null;
    target.navigate_title = null;
    target.tv_navigate_save = null;
    target.select_aitype_tip = null;

    lyNavigateSaveView.setOnClickListener(null);
    lyNavigateSaveView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
  }
}
