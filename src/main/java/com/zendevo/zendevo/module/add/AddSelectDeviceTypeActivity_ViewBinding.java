/*
 * Connects AddSelectDeviceTypeActivity to its inflated layout. The constructor looks up the title
 * TextView and stores it in the activity's field, then attaches a debouncing click listener to the
 * back button and to the camera and NVR rows, each forwarding to onViewClicked. unbind reverses
 * this by nulling the field and detaching the three listeners.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddSelectDeviceTypeActivity_ViewBinding implements Unbinder {
  private AddSelectDeviceTypeActivity target;

  private View navigateLeftView;

  private View addCameraView;

  private View addNvrView;

  @UiThread
  public AddSelectDeviceTypeActivity_ViewBinding(final AddSelectDeviceTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id or the view has the wrong type, so the
    // layout must contain all four views.
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    navigateLeftView = view;
    // The debouncing listener ignores further taps until the previous one has been processed, so a
    // double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_add_camera, "method 'onViewClicked'");
    addCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_add_nvr, "method 'onViewClicked'");
    addNvrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddSelectDeviceTypeActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;

    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    addCameraView.setOnClickListener(null);
    addCameraView = null;
    addNvrView.setOnClickListener(null);
    addNvrView = null;
  }
}
