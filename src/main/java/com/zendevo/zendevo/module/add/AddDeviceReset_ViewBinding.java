/*
 * Connects AddDeviceReset's annotated fields and click handler to the inflated layout for
 * Butterknife. The constructor looks up each view by id, casts it and assigns it to the activity's
 * field. It gives each of the three clickable views a listener that forwards to onViewClicked.
 * unbind() clears those fields and listeners again and may be called only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VariableButton01;
import com.ivyiot.IvySmart.R;

public class AddDeviceReset_ViewBinding implements Unbinder {
  private AddDeviceReset target;

  /**
   * The clickable views are kept here so unbind() can detach their listeners.
   */
  private View viewGuideNext;

  private View viewLiveChat;

  private View viewNavigateLeft;

  @UiThread
  public AddDeviceReset_ViewBinding(final AddDeviceReset target, View source) {
    this.target = target;

    View view;
    // Butterknife's required lookups throw when the id is missing from the layout or the view has
    // another type, naming the field from the description string.
    target.iv_add_doorbell_guide_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_doorbell_guide_anim, "field 'iv_add_doorbell_guide_anim'", ImageView.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_doorbell_guide_next, "field 'btn_add_doorbell_guide_next' and method 'onViewClicked'");
    target.btn_add_doorbell_guide_next = Utils.castView(view, R.id.btn_add_doorbell_guide_next, "field 'btn_add_doorbell_guide_next'", VariableButton01.class);
    viewGuideNext = view;
    // Repeated clicks in quick succession are dropped before reaching onViewClicked, which tells
    // the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_device_reset_tip = Utils.findRequiredViewAsType(source, R.id.tv_device_reset_tip, "field 'tv_device_reset_tip'", TextView.class);
    target.ly_2_tip1 = Utils.findRequiredViewAsType(source, R.id.ly_2_tip1, "field 'ly_2_tip1'", TextView.class);
    target.ly_2_tip2 = Utils.findRequiredViewAsType(source, R.id.ly_2_tip2, "field 'ly_2_tip2'", TextView.class);
    target.device_type2 = Utils.findRequiredViewAsType(source, R.id.device_type2, "field 'device_type2'", TextView.class);
    target.device_type1 = Utils.findRequiredViewAsType(source, R.id.device_type1, "field 'device_type1'", TextView.class);
    target.ly_1 = Utils.findRequiredView(source, R.id.ly_1, "field 'ly_1'");
    target.ly_2 = Utils.findRequiredView(source, R.id.ly_2, "field 'ly_2'");
    view = Utils.findRequiredView(source, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat' and method 'onViewClicked'");
    target.ly_navigate_right_livechat = Utils.castView(view, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat'", RelativeLayout.class);
    viewLiveChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button has no field in the activity, only a click binding.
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
    AddDeviceReset target = this.target;
    // A second unbind() fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_add_doorbell_guide_anim = null;
    target.navigate_title = null;
    target.btn_add_doorbell_guide_next = null;
    target.tv_device_reset_tip = null;
    target.ly_2_tip1 = null;
    target.ly_2_tip2 = null;
    target.device_type2 = null;
    target.device_type1 = null;
    target.ly_1 = null;
    target.ly_2 = null;
    target.ly_navigate_right_livechat = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // anonymous listener classes.
    viewGuideNext.setOnClickListener(null);
    viewGuideNext = null;
    viewLiveChat.setOnClickListener(null);
    viewLiveChat = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
