/*
 * Butter Knife binding for HomePopupActivity. It fills the popImage field and sends clicks on both
 * the close button and the "know more" view to the same onViewClicked method, which tells them
 * apart by id. unbind() clears the field and both listeners. A second call throws.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class HomePopupActivity_ViewBinding implements Unbinder {
  private HomePopupActivity target;

  /**
   * The click source views are kept so that unbind() can detach their listeners.
   */
  private View viewClose;

  private View viewKnowMore;

  @UiThread
  public HomePopupActivity_ViewBinding(final HomePopupActivity target, View source) {
    this.target = target;

    View view;
    target.popImage = Utils.findRequiredViewAsType(source, R.id.pop_image, "field 'popImage'", ImageView.class);
    // Both buttons share one handler, so adding a button means adding a case in onViewClicked as
    // well as a binding here.
    view = Utils.findRequiredView(source, R.id.full_screen_ad_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.konw_more, "method 'onViewClicked'");
    viewKnowMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The listeners capture the activity, so removing them in this method releases that reference
   * from the views.
   */
  @Override
  public void unbind() {
    HomePopupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popImage = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewKnowMore.setOnClickListener(null);
    viewKnowMore = null;
  }
}
