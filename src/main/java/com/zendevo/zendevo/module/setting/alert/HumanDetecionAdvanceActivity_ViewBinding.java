/*
 * Connects HumanDetecionAdvanceActivity's fields to views in its layout and sends clicks on the
 * two step icons, the two install-angle radio buttons and the back button to the activity's
 * onClick. Four views are both a field and a click target, and each takes a single lookup: the
 * view is found, cast to its field type, stored on the target and kept here for unbinding. The
 * seek bar and its value label are only stored. unbind may run only once; it clears each field and
 * listener set here.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.ivyiot.IvySmart.R;

public class HumanDetecionAdvanceActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second call throw.
   */
  private HumanDetecionAdvanceActivity target;

  private View ivPlusView;

  private View ivAddView;

  private View installTiltView;

  private View installHorizontalView;

  private View navigateLeftView;

  @UiThread
  public HumanDetecionAdvanceActivity_ViewBinding(final HumanDetecionAdvanceActivity target,
      View source) {
    this.target = target;

    View view;
    // The message names both uses, so a missing id reports the field and the handler that needed
    // it; castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'iv_plus' and method 'onClick'");
    target.iv_plus = Utils.castView(view, R.id.iv_plus, "field 'iv_plus'", ImageView.class);
    ivPlusView = view;
    // Repeat taps that arrive too quickly are dropped, so a burst of taps on a step icon does not
    // send a write for each one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views only fill fields; the activity handles the seek bar through its own change
    // listener.
    target.sb_sensitivity = Utils.findRequiredViewAsType(source, R.id.sb_sensitivity, "field 'sb_sensitivity'", SeekBar.class);
    target.tvlayout_seekbar_value = Utils.findRequiredViewAsType(source, R.id.tvlayout_seekbar_value, "field 'tvlayout_seekbar_value'", SeekbarTextView.class);
    view = Utils.findRequiredView(source, R.id.rb_install_tilt, "field 'rb_install_tilt' and method 'onClick'");
    target.rb_install_tilt = Utils.castView(view, R.id.rb_install_tilt, "field 'rb_install_tilt'", RadioButton.class);
    installTiltView = view;
    // RadioButton checks itself before its click listener runs, so the activity's onClick sees the
    // new checked state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_install_horizontal, "field 'rb_install_horizontal' and method 'onClick'");
    target.rb_install_horizontal = Utils.castView(view, R.id.rb_install_horizontal, "field 'rb_install_horizontal'", RadioButton.class);
    installHorizontalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button has no field; only its listener is set, and its view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HumanDetecionAdvanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_plus = null;
    target.iv_add = null;
    target.sb_sensitivity = null;
    target.tvlayout_seekbar_value = null;
    target.rb_install_tilt = null;
    target.rb_install_horizontal = null;

    // Listeners are removed through the kept references because the target's fields were just
    // nulled, and btn_navigate_left has no field at all.
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    installTiltView.setOnClickListener(null);
    installTiltView = null;
    installHorizontalView.setOnClickListener(null);
    installHorizontalView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
