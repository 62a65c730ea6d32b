/*
 * Connects BpiPowerFrequencyActivity to its layout. The constructor looks up each annotated view
 * in the source view, casts it to the field's type and assigns it to the activity. It also gives
 * the back button and the three mode rows a click listener that forwards to the activity's
 * onClick. Each clickable view is kept in its own field so unbind can detach its listener; unbind
 * then clears the activity's view fields and these references.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class BpiPowerFrequencyActivity_ViewBinding implements Unbinder {
  private BpiPowerFrequencyActivity target;

  /**
   * Views that carry click listeners, held only so unbind can remove them.
   */
  private View viewBtnNavigateLeft;

  private View viewRlOutdoor;

  private View viewRlPfLow;

  private View viewRlPfHigh;

  @UiThread
  public BpiPowerFrequencyActivity_ViewBinding(final BpiPowerFrequencyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is absent
    // from the layout, so the layout and the annotations must stay in step.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    viewBtnNavigateLeft = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // on a row does not send two mode requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mIvPfOutdoor = Utils.findRequiredViewAsType(source, R.id.iv_pf_outdoor, "field 'mIvPfOutdoor'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pf_outdoor, "field 'mRlOutdoor' and method 'onClick'");
    target.mRlOutdoor = Utils.castView(view, R.id.rl_pf_outdoor, "field 'mRlOutdoor'", RelativeLayout.class);
    viewRlOutdoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mIvPfLow = Utils.findRequiredViewAsType(source, R.id.iv_pf_low, "field 'mIvPfLow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pf_low, "field 'mRlPfLow' and method 'onClick'");
    target.mRlPfLow = Utils.castView(view, R.id.rl_pf_low, "field 'mRlPfLow'", RelativeLayout.class);
    viewRlPfLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mIvPfHigh = Utils.findRequiredViewAsType(source, R.id.iv_pf_high, "field 'mIvPfHigh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pf_high, "field 'mRlPfHigh' and method 'onClick'");
    target.mRlPfHigh = Utils.castView(view, R.id.rl_pf_high, "field 'mRlPfHigh'", RelativeLayout.class);
    viewRlPfHigh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    BpiPowerFrequencyActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, selectItem sees null image views and returns without touching them.
    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.mIvPfOutdoor = null;
    target.mRlOutdoor = null;
    target.mIvPfLow = null;
    target.mRlPfLow = null;
    target.mIvPfHigh = null;
    target.mRlPfHigh = null;

    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewRlOutdoor.setOnClickListener(null);
    viewRlOutdoor = null;
    viewRlPfLow.setOnClickListener(null);
    viewRlPfLow = null;
    viewRlPfHigh.setOnClickListener(null);
    viewRlPfHigh = null;

  }
}
