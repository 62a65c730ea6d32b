/*
 * Connects VideoGuideActivity to its layout. The constructor fills navigateTitle and attaches a
 * debouncing click listener to seven views, each of which forwards to onViewClicked, and that
 * method then switches on the view id. Each clickable view is kept in a field only so unbind() can
 * detach its listener and drop the reference. unbind() works once and throws if it is called
 * again.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class VideoGuideActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null and uses that null as the marker that bindings
   * are already cleared.
   */
  private VideoGuideActivity target;

  private View navigateLeftView;

  private View ipcV5ItemView;

  private View ipcItemView;

  private View bpiItemView;

  private View doorbellItemView;

  private View floodlightItemView;

  private View spotlightItemView;

  @UiThread
  public VideoGuideActivity_ViewBinding(final VideoGuideActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: if the layout lacks this id, binding fails at once with the quoted
    // description rather than leaving a null field.
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    navigateLeftView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view itself is passed on, so onViewClicked can tell the seven sources apart
        // by getId().
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_ipc_v5_item, "method 'onViewClicked'");
    ipcV5ItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_ipc_item, "method 'onViewClicked'");
    ipcItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_bpi_item, "method 'onViewClicked'");
    bpiItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_doorbell_item, "method 'onViewClicked'");
    doorbellItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_floodlight_item, "method 'onViewClicked'");
    floodlightItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_spotlight_item, "method 'onViewClicked'");
    spotlightItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VideoGuideActivity target = this.target;
    // Reading target into a local first lets the field be cleared before the rest runs; a second
    // call finds null and throws instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;

    // Removing the listener cuts the link from the view back to the activity, which the anonymous
    // listener captured as target.
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    ipcV5ItemView.setOnClickListener(null);
    ipcV5ItemView = null;
    ipcItemView.setOnClickListener(null);
    ipcItemView = null;
    bpiItemView.setOnClickListener(null);
    bpiItemView = null;
    doorbellItemView.setOnClickListener(null);
    doorbellItemView = null;
    floodlightItemView.setOnClickListener(null);
    floodlightItemView = null;
    spotlightItemView.setOnClickListener(null);
    spotlightItemView = null;
  }
}
