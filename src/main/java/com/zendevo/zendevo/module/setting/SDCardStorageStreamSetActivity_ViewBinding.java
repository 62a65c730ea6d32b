/*
 * Wires SDCardStorageStreamSetActivity's views. The two stream rows and the back button are
 * required and get a click listener that forwards to onClick, while the two check-mark images are
 * looked up as optional. The clickable views are also kept here so unbind can detach their
 * listeners after clearing the activity's fields.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class SDCardStorageStreamSetActivity_ViewBinding implements Unbinder {
  private SDCardStorageStreamSetActivity target;

  private View viewStreamMain;

  private View viewStreamSub;

  private View viewNavigateLeft;

  @UiThread
  public SDCardStorageStreamSetActivity_ViewBinding(final SDCardStorageStreamSetActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_storage_stream_main, "field 'rl_storage_stream_main' and method 'onClick'");
    target.rl_storage_stream_main = view;
    viewStreamMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findOptionalViewAsType leaves the field null if the layout lacks this id, whereas a missing
    // required row fails the binding.
    target.iv_storage_stream_main_check = Utils.findOptionalViewAsType(source, R.id.iv_storage_stream_main_check, "field 'iv_storage_stream_main_check'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_storage_stream_sub, "field 'rl_storage_stream_sub' and method 'onClick'");
    target.rl_storage_stream_sub = view;
    viewStreamSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_storage_stream_sub_check = Utils.findOptionalViewAsType(source, R.id.iv_storage_stream_sub_check, "field 'iv_storage_stream_sub_check'", ImageView.class);
    // Bound only for its click; the activity has no field for the back button.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SDCardStorageStreamSetActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_storage_stream_main = null;
    target.iv_storage_stream_main_check = null;
    target.rl_storage_stream_sub = null;
    target.iv_storage_stream_sub_check = null;

    // Only the three clickable views are kept here, so only they need their listeners removed.
    viewStreamMain.setOnClickListener(null);
    viewStreamMain = null;
    viewStreamSub.setOnClickListener(null);
    viewStreamSub = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
