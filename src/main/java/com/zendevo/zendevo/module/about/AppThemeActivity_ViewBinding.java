/*
 * Connects AppThemeActivity to its inflated layout. The constructor finds each required view in
 * source by id, stores the typed view into the activity's fields, and gives each clickable view a
 * debouncing listener that forwards to target.onClick. The clickable views are also kept here so
 * unbind can detach their listeners later. unbind clears the activity fields and every listener
 * exactly once; a second call throws.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VariableImageView3;
import com.ivyiot.IvySmart.R;

public class AppThemeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a repeated unbind is detected.
   */
  private AppThemeActivity target;

  private View btnNavigateLeftView;

  private View autoModeView;

  private View lightModeView;

  private View darkModeView;

  private View block1View;

  private View block2View;

  private View block3View;

  @UiThread
  public AppThemeActivity_ViewBinding(AppThemeActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView fails with the given description when the id is not in the
    // layout, so every id bound here must exist in the inflated view.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    btnNavigateLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_theme_auto, "field 'mRlFllowSys' and method 'onClick'");
    target.mRlFllowSys = Utils.castView(view, R.id.app_theme_auto, "field 'mRlFllowSys'", RelativeLayout.class);
    autoModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound as fields only and get no click listener.
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mIvAppThemeModeAuto = Utils.findRequiredViewAsType(source, R.id.iv_app_theme_mode_auto, "field 'mIvAppThemeModeAuto'", VariableImageView3.class);
    target.mIvAppThemeModeLight = Utils.findRequiredViewAsType(source, R.id.iv_app_theme_mode_light, "field 'mIvAppThemeModeLight'", VariableImageView3.class);
    target.mIvAppThemeModeDark = Utils.findRequiredViewAsType(source, R.id.iv_app_theme_mode_dark, "field 'mIvAppThemeModeDark'", VariableImageView3.class);
    view = Utils.findRequiredView(source, R.id.fl_block_1, "field 'mFlBlock1' and method 'onClick'");
    target.mFlBlock1 = Utils.castView(view, R.id.fl_block_1, "field 'mFlBlock1'", FrameLayout.class);
    block1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_block_2, "field 'mFlBlock2' and method 'onClick'");
    target.mFlBlock2 = Utils.castView(view, R.id.fl_block_2, "field 'mFlBlock2'", FrameLayout.class);
    block2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_block_3, "field 'mFlBlock3' and method 'onClick'");
    target.mFlBlock3 = Utils.castView(view, R.id.fl_block_3, "field 'mFlBlock3'", FrameLayout.class);
    block3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ly_block is bound as a plain View because the field is declared with that type.
    target.ly_block = Utils.findRequiredView(source, R.id.ly_block, "field 'ly_block'");
    // The light and dark rows have no field in the activity; they are found only to attach the
    // click forwarder, and the reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.app_theme_light, "method 'onClick'");
    lightModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_theme_dark, "method 'onClick'");
    darkModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AppThemeActivity target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBtnNavigateLeft = null;
    target.mRlFllowSys = null;
    target.mNavigateTitle = null;
    target.mIvAppThemeModeAuto = null;
    target.mIvAppThemeModeLight = null;
    target.mIvAppThemeModeDark = null;
    target.mFlBlock1 = null;
    target.mFlBlock2 = null;
    target.mFlBlock3 = null;
    target.ly_block = null;

    // All seven click views are detached, matching the seven listeners installed by the
    // constructor.
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    autoModeView.setOnClickListener(null);
    autoModeView = null;
    block1View.setOnClickListener(null);
    block1View = null;
    block2View.setOnClickListener(null);
    block2View = null;
    block3View.setOnClickListener(null);
    block3View = null;
    lightModeView.setOnClickListener(null);
    lightModeView = null;
    darkModeView.setOnClickListener(null);
    darkModeView = null;
  }
}
