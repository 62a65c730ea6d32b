/*
 * Butter Knife view binder for LocalStorageActivity. The constructor fills the activity's view
 * fields from the source view and gives the back button a debouncing listener that forwards to
 * onClick. unbind clears those fields and the listener, and throws if it is called a second time.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class LocalStorageActivity_ViewBinding implements Unbinder {
  private LocalStorageActivity target;
  
  private View navigateLeftView;
  
  @UiThread
  public LocalStorageActivity_ViewBinding( final LocalStorageActivity target,  View source) {
    this.target =target;
    
    // The back button is bound both as a RelativeLayout field and as the click source, and the
    // view is kept so unbind can detach its listener.
    View view =Utils.findOptionalViewAsType(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'", View.class);
    target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    navigateLeftView =view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These required lookups throw if a view is missing or has another type; no listeners are
    // attached to them.
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mTvStorageTotal = Utils.findRequiredViewAsType(source, R.id.tv_storage_total, "field 'mTvStorageTotal'", TextView.class);
    target.mTvStorageUsed = Utils.findRequiredViewAsType(source, R.id.tv_storage_used, "field 'mTvStorageUsed'", TextView.class);
    target.mTvStorageAvaiable = Utils.findRequiredViewAsType(source, R.id.tv_storage_avaiable, "field 'mTvStorageAvaiable'", TextView.class);
    target.mTbEnableOverwrite = Utils.findRequiredViewAsType(source, R.id.tb_enable_overwrite, "field 'mTbEnableOverwrite'", ToggleButton.class);
    target.mBtnFormat = Utils.findRequiredViewAsType(source, R.id.btn_format, "field 'mBtnFormat'", Button.class);
  }
  
  @Override
  public void unbind() {
    LocalStorageActivity target =this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if(target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target =null;
    target.mBtnNavigateLeft =null;
    target.mNavigateTitle =null;
    target.mTvStorageTotal =null;
    target.mTvStorageUsed =null;
    target.mTvStorageAvaiable =null;
    target.mTbEnableOverwrite =null;
    target.mBtnFormat =null;

    // The only listener attached in the constructor is removed, which drops its reference to the
    // activity.
    navigateLeftView.setOnClickListener(null);
    navigateLeftView =null;

  }
}
