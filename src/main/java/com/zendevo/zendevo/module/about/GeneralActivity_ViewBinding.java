/*
 * Connects a GeneralActivity to its layout. The constructor finds four required views by id and
 * stores them in the activity's fields. It also wires the left navigation button to the activity's
 * onClick through a debouncing listener. unbind undoes this once: it clears those fields and the
 * listener, and a second call throws IllegalStateException because target is already null.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class GeneralActivity_ViewBinding implements Unbinder {
  private GeneralActivity target;

  /**
   * Held only so unbind can remove the listener set on the left navigation button, which has no
   * field in the activity.
   */
  private View btnNavigateLeftView;

  @UiThread
  public GeneralActivity_ViewBinding(final GeneralActivity target, View source) {
    this.target = target;

    View view;
    target.lv_msg_camera = Utils.findRequiredViewAsType(source, R.id.lv_msg_camera, "field 'lv_msg_camera'", ListView.class);
    target.ll_msg_camera_text_item = Utils.findRequiredViewAsType(source, R.id.ll_msg_camera_text_item, "field 'll_msg_camera_text_item'", LinearLayout.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GeneralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_msg_camera = null;
    target.ll_msg_camera_text_item = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;

    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
  }
}
