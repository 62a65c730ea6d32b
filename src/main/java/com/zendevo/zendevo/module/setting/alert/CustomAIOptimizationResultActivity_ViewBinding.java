/*
 * Connects the views of the AI optimization result screen to fields of
 * CustomAIOptimizationResultActivity and sends clicks on four buttons to its single onClick. The
 * constructor finds each view in the source view by id. It stores three plain views and five
 * TextViews on the target, and keeps its own reference to each button so unbind can detach the
 * listeners later. unbind must follow the constructor and may run only once: it nulls every target
 * field, removes each click listener and drops the button references.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class CustomAIOptimizationResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private CustomAIOptimizationResultActivity target;

  /**
   * Button references are kept here only so unbind can clear their listeners; the target has no
   * field for these buttons.
   */
  private View navigateLeftView;

  private View gotoOpenView;

  private View addNowView;

  private View continueView;

  @UiThread
  public CustomAIOptimizationResultActivity_ViewBinding(final CustomAIOptimizationResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted field if the id is not under source,
    // so the layout must contain every id looked up here.
    target.ll_custom_ai_result_fixed_label = Utils.findRequiredView(source, R.id.ll_custom_ai_result_fixed_label, "field 'll_custom_ai_result_fixed_label'");
    target.ll_custom_ai_result_face = Utils.findRequiredView(source, R.id.ll_custom_ai_result_face, "field 'll_custom_ai_result_face'");
    target.ll_custom_ai_result_custom_label = Utils.findRequiredView(source, R.id.ll_custom_ai_result_custom_label, "field 'll_custom_ai_result_custom_label'");
    // findRequiredViewAsType also casts the view, so each of these ids must resolve to a TextView.
    target.tv_custom_ai_recommend_fixed_label = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_recommend_fixed_label, "field 'tv_custom_ai_recommend_fixed_label'", TextView.class);
    target.tv_custom_ai_recommend_face = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_recommend_face, "field 'tv_custom_ai_recommend_face'", TextView.class);
    target.tv_custom_ai_result1 = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_result1, "field 'tv_custom_ai_result1'", TextView.class);
    target.tv_custom_ai_result2 = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_result2, "field 'tv_custom_ai_result2'", TextView.class);
    target.tv_custom_ai_result3 = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_result3, "field 'tv_custom_ai_result3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too quickly and forwards the rest
    // through doClick, so all four buttons share the target's onClick, which must tell them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_goto_open, "method 'onClick'");
    gotoOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_now, "method 'onClick'");
    addNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomAIOptimizationResultActivity target = this.target;
    // A second call throws instead of passing silently, because the listener fields below would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_custom_ai_result_fixed_label = null;
    target.ll_custom_ai_result_face = null;
    target.ll_custom_ai_result_custom_label = null;
    target.tv_custom_ai_recommend_fixed_label = null;
    target.tv_custom_ai_recommend_face = null;
    target.tv_custom_ai_result1 = null;
    target.tv_custom_ai_result2 = null;
    target.tv_custom_ai_result3 = null;

    // Clearing the listeners releases the anonymous listeners that capture the target, so the
    // views no longer refer back to the activity.
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    gotoOpenView.setOnClickListener(null);
    gotoOpenView = null;
    addNowView.setOnClickListener(null);
    addNowView = null;
    continueView.setOnClickListener(null);
    continueView = null;
  }
}
