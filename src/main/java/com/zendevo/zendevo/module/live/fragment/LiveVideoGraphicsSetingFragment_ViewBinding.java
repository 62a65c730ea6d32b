/*
 * Connects a LiveVideoGraphicsSetingFragment to its inflated layout. The constructor resolves the
 * list, the customize panel, and five slider and label pairs into the fragment's fields. It also
 * routes clicks on the close button to the fragment's onClick. unbind clears those fields and
 * detaches the listener, and it may run only once.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.ivyiot.IvySmart.R;

public class LiveVideoGraphicsSetingFragment_ViewBinding implements Unbinder {
  private LiveVideoGraphicsSetingFragment target;

  /**
   * The close button is not a fragment field, so it is kept here so its listener can be removed in
   * unbind.
   */
  private View closePtzView;

  @UiThread
  public LiveVideoGraphicsSetingFragment_ViewBinding(final LiveVideoGraphicsSetingFragment fragment,
      View source) {
    this.target = fragment;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong class, so
    // a mismatched layout fails at bind time.
    fragment.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    fragment.ly_customize = Utils.findRequiredView(source, R.id.ly_customize, "field 'ly_customize'");
    fragment.sb_hue = Utils.findRequiredViewAsType(source, R.id.sb_hue, "field 'sb_hue'", SeekBar.class);
    fragment.tvlayout_hue_value = Utils.findRequiredViewAsType(source, R.id.tvlayout_hue_value, "field 'tvlayout_hue_value'", SeekbarTextView.class);
    fragment.sb_brightness = Utils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'sb_brightness'", SeekBar.class);
    fragment.tvlayout_brightness_value = Utils.findRequiredViewAsType(source, R.id.tvlayout_brightness_value, "field 'tvlayout_brightness_value'", SeekbarTextView.class);
    fragment.sb_contrast = Utils.findRequiredViewAsType(source, R.id.sb_contrast, "field 'sb_contrast'", SeekBar.class);
    fragment.tvlayout_contrast_value = Utils.findRequiredViewAsType(source, R.id.tvlayout_contrast_value, "field 'tvlayout_contrast_value'", SeekbarTextView.class);
    fragment.sb_saturation = Utils.findRequiredViewAsType(source, R.id.sb_saturation, "field 'sb_saturation'", SeekBar.class);
    fragment.tvlayout_saturation_value = Utils.findRequiredViewAsType(source, R.id.tvlayout_saturation_value, "field 'tvlayout_saturation_value'", SeekbarTextView.class);
    fragment.sb_sharpness = Utils.findRequiredViewAsType(source, R.id.sb_sharpness, "field 'sb_sharpness'", SeekBar.class);
    fragment.tvlayout_sharpness_value = Utils.findRequiredViewAsType(source, R.id.tvlayout_sharpness_value, "field 'tvlayout_sharpness_value'", SeekbarTextView.class);
    // The description string is used only in the error message if this id cannot be found.
    view = Utils.findRequiredView(source, R.id.iv_ptz_close, "method 'onClick'");
    closePtzView = view;
    // The debouncing listener drops rapid repeat taps, so the host's menu reset runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        fragment.onClick(source);
      }
    });
  }

  @Override
  public void unbind() {
    LiveVideoGraphicsSetingFragment fragment = this.target;
    // target is cleared before the fields, so a repeated unbind throws here rather than reaching
    // the already cleared view.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    fragment.listview = null;
    fragment.ly_customize = null;
    fragment.sb_hue = null;
    fragment.tvlayout_hue_value = null;
    fragment.sb_brightness = null;
    fragment.tvlayout_brightness_value = null;
    fragment.sb_contrast = null;
    fragment.tvlayout_contrast_value = null;
    fragment.sb_saturation = null;
    fragment.tvlayout_saturation_value = null;
    fragment.sb_sharpness = null;
    fragment.tvlayout_sharpness_value = null;

    // Detaching the listener releases the anonymous class that holds the fragment.
    closePtzView.setOnClickListener(null);
    closePtzView = null;
  }
}
