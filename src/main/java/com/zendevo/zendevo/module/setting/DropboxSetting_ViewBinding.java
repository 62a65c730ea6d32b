/*
 * Connects DropboxSetting to its layout. The constructor looks up the switch, the info block, the
 * capacity and status texts, and the config button, and assigns them to the activity's fields.
 * Clicks on the switch, the config button and the back button go to onClick through listeners that
 * drop rapid repeat clicks. unbind clears every field and listener once; calling it again throws
 * IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class DropboxSetting_ViewBinding implements Unbinder {
  private DropboxSetting target;

  private View viewDropBoxSwitch;

  private View viewDropboxConfig;

  private View viewNavigateLeft;

  @UiThread
  public DropboxSetting_ViewBinding(final DropboxSetting target, View source) {
    this.target = target;

    View view;
    // The switch and the config button are each found once as plain views and kept for unbind,
    // then cast to their field types. A missing view or a wrong type throws with the given
    // description.
    view = Utils.findRequiredView(source, R.id.tb_drop_box_switch, "field 'tb_drop_box_switch' and method 'onClick'");
    target.tb_drop_box_switch = Utils.castView(view, R.id.tb_drop_box_switch, "field 'tb_drop_box_switch'", ToggleButton.class);
    viewDropBoxSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_dropbox_info = Utils.findRequiredView(source, R.id.ll_dropbox_info, "field 'll_dropbox_info'");
    target.tv_dropbox_total_capacity = Utils.findRequiredViewAsType(source, R.id.tv_dropbox_total_capacity, "field 'tv_dropbox_total_capacity'", TextView.class);
    target.tv_dropbox_remain_capacity = Utils.findRequiredViewAsType(source, R.id.tv_dropbox_remain_capacity, "field 'tv_dropbox_remain_capacity'", TextView.class);
    target.tv_dropbox_state_info = Utils.findRequiredViewAsType(source, R.id.tv_dropbox_state_info, "field 'tv_dropbox_state_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dropbox_config, "field 'btn_dropbox_config' and method 'onClick'");
    target.btn_dropbox_config = Utils.castView(view, R.id.btn_dropbox_config, "field 'btn_dropbox_config'", Button.class);
    viewDropboxConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button has no field in the activity, so only this holder keeps a reference to it.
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
    DropboxSetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a repeat unbind fail at the check above.
    this.target = null;

    target.tb_drop_box_switch = null;
    target.ll_dropbox_info = null;
    target.tv_dropbox_total_capacity = null;
    target.tv_dropbox_remain_capacity = null;
    target.tv_dropbox_state_info = null;
    target.btn_dropbox_config = null;

    // The three held views are kept only so their listeners can be removed here.
    viewDropBoxSwitch.setOnClickListener(null);
    viewDropBoxSwitch = null;
    viewDropboxConfig.setOnClickListener(null);
    viewDropboxConfig = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
