/*
 * Connects PlaybackManageActivity's view fields to the views found by id under the given root, and
 * sends clicks on both navigation buttons to its onClick through debouncing listeners. The
 * constructor has to run before any of those fields is used. unbind reverses every step, nulling
 * the fields and detaching both listeners, and it may run only once per binding.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.cloudvideo.userwidget.NoScrollViewPager;
import com.ivyiot.IvySmart.R;


/**
 * Holds the target and both clicked views so that unbind can undo the binding.
 */
public class PlaybackManageActivity_ViewBinding implements Unbinder {
  private PlaybackManageActivity target;

  private View btnNavigateRight;

  /**
   * The left button has no field on the target and is kept here only so its listener can be
   * removed.
   */
  private View btnNavigateLeft;

  @UiThread
  public PlaybackManageActivity_ViewBinding(final PlaybackManageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout; the description text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right' and method 'onClick'");
    target.btn_navigate_right = view;
    btnNavigateRight = view;
    // Repeat clicks arriving in quick succession are dropped before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp_playback_manage = Utils.findRequiredViewAsType(source, R.id.vp_playback_manage, "field 'vp_playback_manage'", NoScrollViewPager.class);
    target.rg_title_multi_option = Utils.findRequiredViewAsType(source, R.id.rg_title_multi_option, "field 'rg_title_multi_option'", RadioGroup.class);
    target.rb_title_left = Utils.findRequiredViewAsType(source, R.id.rb_title_multi_left, "field 'rb_title_left'", RadioButton.class);
    target.rb_title_right = Utils.findRequiredViewAsType(source, R.id.rb_title_multi_right, "field 'rb_title_right'", RadioButton.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.ly_navigate_playback = Utils.findRequiredView(source, R.id.ly_navigate_playback, "field 'ly_navigate_playback'");
    target.im_navigate_right = Utils.findRequiredViewAsType(source, R.id.im_navigate_right, "field 'im_navigate_right'", ImageView.class);
    target.mview = Utils.findRequiredView(source, R.id.mview, "field 'mview'");
    // Found only for its click handler; nothing on the target stores it.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlaybackManageActivity target = this.target;
    // A second call fails here, since the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call hits the check above.
    this.target = null;

    target.btn_navigate_right = null;
    target.vp_playback_manage = null;
    target.rg_title_multi_option = null;
    target.rb_title_left = null;
    target.rb_title_right = null;
    target.navigate_title = null;
    target.ly_navigate_playback = null;
    target.im_navigate_right = null;
    target.mview = null;

    // Detaches both listeners so the buttons no longer hold references to the activity.
    btnNavigateRight.setOnClickListener(null);
    btnNavigateRight = null;
    btnNavigateLeft.setOnClickListener(null);
    btnNavigateLeft = null;
  }
}
