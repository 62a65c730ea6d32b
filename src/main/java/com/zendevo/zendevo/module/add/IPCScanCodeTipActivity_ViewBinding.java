/*
 * Connects IPCScanCodeTipActivity's annotated fields to views under the given root and routes
 * clicks on the start and back buttons to its onViewClicked. The constructor looks up each view by
 * id and fails on any that is missing or of the wrong type. It keeps the two clickable views so
 * unbind can detach their listeners. unbind works once: it clears the target's view fields and
 * then the listeners, and a second call throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

import pl.droidsonroids.gif.GifImageView;

public class IPCScanCodeTipActivity_ViewBinding implements Unbinder {
  private IPCScanCodeTipActivity target;

  private View viewGotItStartScanning;

  private View viewNavigateLeft;

  @UiThread
  public IPCScanCodeTipActivity_ViewBinding(final IPCScanCodeTipActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.got_it_start_scanning, "field 'got_it_start_scanning' and method 'onViewClicked'");
    target.got_it_start_scanning = Utils.castView(view, R.id.got_it_start_scanning, "field 'got_it_start_scanning'", Button.class);
    viewGotItStartScanning = view;
    // DebouncingOnClickListener drops a click that closely follows another, so a quick double tap
    // does not launch the scan screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {

        target.onViewClicked(v);
      }
    });
    target.scan_code = Utils.findRequiredViewAsType(source, R.id.scan_code, "field 'scan_code'", ImageView.class);
    target.tv_sound_wave_note = Utils.findRequiredViewAsType(source, R.id.tv_sound_wave_note, "field 'tv_sound_wave_note'", TextView.class);
    target.gif = Utils.findRequiredViewAsType(source, R.id.gif, "field 'gif'", GifImageView.class);
    target.ipcscan_code_tip = Utils.findRequiredViewAsType(source, R.id.ipcscan_code_tip, "field 'ipcscan_code_tip'", TextView.class);
    target.tv_ipcscan_code_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_ipcscan_code_tip1, "field 'tv_ipcscan_code_tip1'", TextView.class);
    // The back arrow has no field on the activity, only a click handler, so it is looked up
    // without a type cast.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {

        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IPCScanCodeTipActivity target = this.target;
    // Nulling target first makes a second unbind fail here instead of touching the cleared views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.got_it_start_scanning = null;
    target.scan_code = null;
    target.tv_sound_wave_note = null;
    target.gif = null;
    target.ipcscan_code_tip = null;
    target.tv_ipcscan_code_tip1 = null;

    viewGotItStartScanning.setOnClickListener(null);
    viewGotItStartScanning = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
