/*
 * Binds LockScreenCallActivity's name text and its accept and refuse buttons. Both buttons pass
 * the clicked view to the same onViewClicked(View), which must tell them apart. unbind may run
 * once: it nulls the name field and clears both listeners, each of which holds the activity.
 */
package com.zendevo.zendevo.module.doorbell;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class LockScreenCallActivity_ViewBinding implements Unbinder {
  private LockScreenCallActivity target;

  private View viewCallAccept;

  private View viewCallRefuse;

  @UiThread
  public LockScreenCallActivity_ViewBinding(final LockScreenCallActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    View view;
    // The buttons get listeners but no activity fields, so viewCallAccept and viewCallRefuse are
    // the only references unbind can use to detach them.
    view = Utils.findRequiredView(source, R.id.ib_call_accept, "method 'onViewClicked'");
    viewCallAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_call_refuse, "method 'onViewClicked'");
    viewCallRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LockScreenCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything is cleared, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.tv_name = null;

    viewCallAccept.setOnClickListener(null);
    viewCallAccept = null;
    viewCallRefuse.setOnClickListener(null);
    viewCallRefuse = null;
  }
}
