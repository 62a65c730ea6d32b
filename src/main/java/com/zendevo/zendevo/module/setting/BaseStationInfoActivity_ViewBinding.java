/*
 * Binds the base-station info screen. It assigns the six views the activity reads and writes, and
 * sends taps on the back and submit buttons to the activity's onClick. unbind clears those fields
 * and detaches both listeners, and may be called only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class BaseStationInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null value marks the bindings as already released.
   */
  private BaseStationInfoActivity target;

  /**
   * The back and submit buttons have no fields in the activity, so these references are the only
   * way unbind can detach their listeners.
   */
  private View btnNavigateLeftView;

  private View btnSubmitView;

  @UiThread
  public BaseStationInfoActivity_ViewBinding(BaseStationInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not an EditText, naming the field in the message.
    target.mEtStationName = Utils.findRequiredViewAsType(source, R.id.et_station_name, "field 'mEtStationName'", EditText.class);
    target.mTvStationUid = Utils.findRequiredViewAsType(source, R.id.tv_station_uid, "field 'mTvStationUid'", TextView.class);
    target.mTvStationMacid = Utils.findRequiredViewAsType(source, R.id.tv_station_macid, "field 'mTvStationMacid'", TextView.class);
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mFirmware = Utils.findRequiredViewAsType(source, R.id.tv_station_firmware, "field 'mFirmware'", TextView.class);
    target.mModelName = Utils.findRequiredViewAsType(source, R.id.tv_station_model_name, "field 'mModelName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    // Debounced, so a quick double tap on submit does not call onClick twice and enqueue two
    // renames.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseStationInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtStationName = null;
    target.mTvStationUid = null;
    target.mTvStationMacid = null;
    target.mNavigateTitle = null;
    target.mFirmware = null;
    target.mModelName = null;

    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
