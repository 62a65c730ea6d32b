/*
 * Connects TraditionalRingBellActivity's annotated fields and its click handler to the views under
 * a given root. It looks up each id, checks the view's type and attaches a debouncing listener to
 * the four clickable views, each forwarding to onViewClicked. The clickable views are kept in
 * fields so that unbind can detach their listeners. unbind clears the activity's fields and those
 * listeners and may run only once; a second call throws.
 */
package com.zendevo.zendevo.module.doorbell;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class TraditionalRingBellActivity_ViewBinding implements Unbinder {
  private TraditionalRingBellActivity target;

  private View lyRingtoneDurationView;

  private View btnNavigateLeftView;

  private View lyRingBellTypeView;

  private View submitView;

  @UiThread
  public TraditionalRingBellActivity_ViewBinding(final TraditionalRingBellActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TextView, naming
    // the field in its message.
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.ringBellType = Utils.findRequiredViewAsType(source, R.id.ring_bell_type, "field 'ringBellType'", TextView.class);
    target.ringtoneDuration = Utils.findRequiredViewAsType(source, R.id.ringtone_duration, "field 'ringtoneDuration'", TextView.class);
    // ly_ringtone_duration is both a bound field and a click target, so it is looked up once and
    // then cast to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ly_ringtone_duration, "field 'lyRingtoneDuration' and method 'onViewClicked'");
    target.lyRingtoneDuration = Utils.castView(view, R.id.ly_ringtone_duration, "field 'lyRingtoneDuration'", RelativeLayout.class);
    lyRingtoneDurationView = view;
    // DebouncingOnClickListener drops clicks that arrive right after an earlier one, so a double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_ring_bell_type, "method 'onViewClicked'");
    lyRingBellTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TraditionalRingBellActivity target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.ringBellType = null;
    target.ringtoneDuration = null;
    target.lyRingtoneDuration = null;

    lyRingtoneDurationView.setOnClickListener(null);
    lyRingtoneDurationView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    lyRingBellTypeView.setOnClickListener(null);
    lyRingBellTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
