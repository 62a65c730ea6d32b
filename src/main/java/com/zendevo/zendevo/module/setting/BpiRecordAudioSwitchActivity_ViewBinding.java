/*
 * Connects BpiRecordAudioSwitchActivity to its layout. The back button, the title and the two
 * check icons are looked up and stored on the activity, while the enable and disable rows only get
 * a click listener that forwards to onClick. unbind clears those fields, detaches every listener
 * and can run only once.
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

public class BpiRecordAudioSwitchActivity_ViewBinding implements Unbinder {
  private BpiRecordAudioSwitchActivity target;

  private View viewBtnNavigateLeft;

  /**
   * The two rows have no field on the activity, so these references are the only way unbind can
   * reach them to remove their listeners.
   */
  private View viewRlAudioEnable;

  private View viewRlAudioDisable;

  @UiThread
  public BpiRecordAudioSwitchActivity_ViewBinding(final BpiRecordAudioSwitchActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.iv_bpi_audio_enable = Utils.findRequiredViewAsType(source, R.id.iv_bpi_audio_enable, "field 'iv_bpi_audio_enable'", ImageView.class);
    target.iv_bpi_audio_disable = Utils.findRequiredViewAsType(source, R.id.iv_bpi_audio_disable, "field 'iv_bpi_audio_disable'", ImageView.class);
    // Looked up only for its click; a missing id raises an error naming method 'onClick'.
    view = Utils.findRequiredView(source, R.id.rl_bpi_audio_enable, "method 'onClick'");
    viewRlAudioEnable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bpi_audio_disable, "method 'onClick'");
    viewRlAudioDisable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    BpiRecordAudioSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw at the check above.
    this.target = null;

    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    // With the icons cleared, refreshUI returns early if a device reply arrives after unbinding.
    target.iv_bpi_audio_enable = null;
    target.iv_bpi_audio_disable = null;

    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewRlAudioEnable.setOnClickListener(null);
    viewRlAudioEnable = null;
    viewRlAudioDisable.setOnClickListener(null);
    viewRlAudioDisable = null;

  }
}
