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
 * Binds the title, repeat list and back button for GatewayDefenseRepeatActivity.
 */
public class GatewayDefenseRepeatActivity_ViewBinding implements Unbinder {
  private GatewayDefenseRepeatActivity target;

  private View viewNavigateLeft;

  @UiThread
  public GatewayDefenseRepeatActivity_ViewBinding(final GatewayDefenseRepeatActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = c_2.c(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.lv_armimg_repeat = c_2.c(source, R.id.lv_armimg_repeat, "field 'lv_armimg_repeat'", ListView.class);
    view = c_2.b(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    // Back clicks forward to the activity's onClick, which sends back the ticked days.
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GatewayDefenseRepeatActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.lv_armimg_repeat = null;

    // The listener captures target, so it is cleared before the reference is dropped.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
