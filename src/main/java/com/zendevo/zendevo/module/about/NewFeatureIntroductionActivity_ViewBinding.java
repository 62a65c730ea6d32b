/*
 * Binds the title field of NewFeatureIntroductionActivity and attaches click listeners to its
 * three buttons. Each listener forwards to the same onViewClicked method, which branches on the
 * view id. The three views are kept in fields so that unbind() can detach their listeners.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class NewFeatureIntroductionActivity_ViewBinding implements Unbinder {
  private NewFeatureIntroductionActivity target;

  private View viewRichMedia;

  private View viewPreset;

  private View viewNavigateLeft;

  @UiThread
  public NewFeatureIntroductionActivity_ViewBinding(final NewFeatureIntroductionActivity target,
      View source) {
    this.target = target;

    // Only the title is stored on the activity. The three clickable views are kept here just to
    // remove their listeners later.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    View view;
    // Each required lookup throws if the id is missing from the layout. This makes a broken layout
    // fail while binding, not later on a click.
    view = Utils.findRequiredView(source, R.id.Rich_media_feature_introduction, "method 'onViewClicked'");
    viewRichMedia = view;
    // Debounced, so a fast double tap does not open two web activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.Preset_position_and_cruise_mode_function_introduction, "method 'onViewClicked'");
    viewPreset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewFeatureIntroductionActivity target = this.target;
    // Unbinding twice throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;

    // Each listener is removed before its field is cleared, because that field holds the only
    // reference left to the view.
    viewRichMedia.setOnClickListener(null);
    viewRichMedia = null;
    viewPreset.setOnClickListener(null);
    viewPreset = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
