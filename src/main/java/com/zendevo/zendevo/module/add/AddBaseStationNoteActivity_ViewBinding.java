/*
 * Binds AddBaseStationNoteActivity's views. The title, four step texts and power image go straight
 * into activity fields. The Next and back views are each stored twice: in the activity field and
 * in a private field used by unbind. Clicks on both go through a debouncing listener to
 * target.onClick. unbind clears every activity field and detaches both listeners.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddBaseStationNoteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and that null doubles as the already-unbound flag.
   */
  private AddBaseStationNoteActivity target;

  private View btnAddStationNext;

  private View btnNavigateLeft;

  @UiThread
  public AddBaseStationNoteActivity_ViewBinding(final AddBaseStationNoteActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.tv_add_step_one = Utils.findRequiredViewAsType(source, R.id.tv_add_step_one, "field 'tv_add_step_one'", TextView.class);
    target.tv_add_step_two = Utils.findRequiredViewAsType(source, R.id.tv_add_step_two, "field 'tv_add_step_two'", TextView.class);
    target.tv_add_step_three = Utils.findRequiredViewAsType(source, R.id.tv_add_step_three, "field 'tv_add_step_three'", TextView.class);
    target.tv_add_step_four = Utils.findRequiredViewAsType(source, R.id.tv_add_step_four, "field 'tv_add_step_four'", TextView.class);
    // One lookup serves both the field and the click listener, so the description names both.
    view = Utils.findRequiredView(source, R.id.btn_add_station_next, "field 'mBtnAddStationNext' and method 'onClick'");
    // castView fails with this description if the view under this id is not a Button.
    target.mBtnAddStationNext = Utils.castView(view, R.id.btn_add_station_next, "field 'mBtnAddStationNext'", Button.class);
    btnAddStationNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    // In the layout the back control is a RelativeLayout, not a Button, and the cast checks that.
    target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    btnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_device_note_power_pic = Utils.findRequiredViewAsType(source, R.id.iv_device_note_power_pic, "field 'iv_device_note_power_pic'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddBaseStationNoteActivity target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.tv_add_step_one = null;
    target.tv_add_step_two = null;
    target.tv_add_step_three = null;
    target.tv_add_step_four = null;
    // Clearing these fields lets the activity drop its hold on the views after unbinding.
    target.mBtnAddStationNext = null;
    target.mBtnNavigateLeft = null;
    target.iv_device_note_power_pic = null;

    // Detaching the listeners removes the anonymous objects that capture the activity.
    btnAddStationNext.setOnClickListener(null);
    btnAddStationNext = null;
    btnNavigateLeft.setOnClickListener(null);
    btnNavigateLeft = null;
  }
}
