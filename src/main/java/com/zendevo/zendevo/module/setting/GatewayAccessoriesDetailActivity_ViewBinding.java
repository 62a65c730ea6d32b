/*
 * Connects GatewayAccessoriesDetailActivity's annotated fields and clicks to the views of its
 * layout. The constructor looks up each required view, casts it into the matching activity field,
 * and attaches a debouncing listener to the save, back and delete views. Each listener forwards to
 * the activity's single onClick. unbind reverses this by clearing the fields and listeners.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class GatewayAccessoriesDetailActivity_ViewBinding implements Unbinder {
  private GatewayAccessoriesDetailActivity target;

  private View viewNavigateRightSave;

  private View viewNavigateLeft;

  private View viewAccessoriesDelete;

  /**
   * A missing required view or a wrong view type makes ButterKnife's Utils throw immediately, so
   * layout mismatches show up when the activity binds. The save layout is both a bound field and a
   * click target, so it is looked up once and reused.
   */
  @UiThread
  public GatewayAccessoriesDetailActivity_ViewBinding(final GatewayAccessoriesDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onClick'");
    target.ly_navigate_rightsave = Utils.castView(view, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave'", RelativeLayout.class);
    viewNavigateRightSave = view;
    // The debouncing listener drops repeated clicks that arrive before the first one has been
    // handled. This keeps a double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_accessories_name = Utils.findRequiredViewAsType(source, R.id.et_accessories_name, "field 'et_accessories_name'", EditText.class);
    target.tv_accessories_type = Utils.findRequiredViewAsType(source, R.id.tv_accessories_type, "field 'tv_accessories_type'", TextView.class);
    target.tv_accessories_imei = Utils.findRequiredViewAsType(source, R.id.tv_accessories_imei, "field 'tv_accessories_imei'", TextView.class);
    target.tv_accessories_ivid = Utils.findRequiredViewAsType(source, R.id.tv_accessories_ivid, "field 'tv_accessories_ivid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accessories_delete, "method 'onClick'");
    viewAccessoriesDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Can run only once: a second call throws. Nulling the fields and detaching the listeners stops
   * the views and the binding from keeping the activity reachable.
   */
  @Override
  public void unbind() {
    GatewayAccessoriesDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.ly_navigate_rightsave = null;
    target.et_accessories_name = null;
    target.tv_accessories_type = null;
    target.tv_accessories_imei = null;
    target.tv_accessories_ivid = null;

    viewNavigateRightSave.setOnClickListener(null);
    viewNavigateRightSave = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewAccessoriesDelete.setOnClickListener(null);
    viewAccessoriesDelete = null;
  }
}
