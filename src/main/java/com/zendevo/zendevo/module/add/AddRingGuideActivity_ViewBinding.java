/*
 * Binds AddRingGuideActivity's views. The title, back-button container and top text view are
 * looked up by id and stored in the activity's fields. The create and skip controls both forward
 * clicks to onClick through debounced listeners. unbind reverses all of this, nulls the three
 * fields, removes both listeners and refuses a second call with IllegalStateException.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddRingGuideActivity_ViewBinding implements Unbinder {
  private AddRingGuideActivity target;

  private View viewCreateRingGuide;

  private View viewNotCreateRingGuide;

  @UiThread
  public AddRingGuideActivity_ViewBinding(final AddRingGuideActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    // btn_navigate_left is bound as a RelativeLayout, so the view with this id must be one or
    // binding throws.
    target.btn_navigate_left = Utils.findRequiredViewAsType(source, R.id.btn_navigate_left, "field 'btn_navigate_left'", RelativeLayout.class);
    target.tv_add_ring_guide_text_top = Utils.findRequiredViewAsType(source, R.id.tv_add_ring_guide_text_top, "field 'tv_add_ring_guide_text_top'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_create_ring_guide, "method 'onClick'");
    viewCreateRingGuide = view;
    // Both listeners call the same onClick, which tells the two controls apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_create_ring_guide, "method 'onClick'");
    viewNotCreateRingGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddRingGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.btn_navigate_left = null;
    target.tv_add_ring_guide_text_top = null;

    // The clickable views were kept only so their listeners can be removed here.
    viewCreateRingGuide.setOnClickListener(null);
    viewCreateRingGuide = null;
    viewNotCreateRingGuide.setOnClickListener(null);
    viewNotCreateRingGuide = null;
  }
}
