/*
 * Binds the views of CustomAIManageActivity's layout to that activity's fields and routes clicks
 * on nine views to its single onClick(View) handler. unbind() undoes both. The constructor must
 * run on the UI thread once the layout exists under source. Each lookup fails fast with an
 * IllegalStateException naming the field when an id is missing or has the wrong type. The nine
 * clickable views are also kept in private fields, so unbind() can detach their listeners.
 * unbind() may run only once; a second call throws.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.ivyiot.IvySmart.R;

public class CustomAIManageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. unbind() sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private CustomAIManageActivity target;

  /**
   * Each of the nine view fields here holds a view with a click listener, kept so unbind() can
   * clear it. Four of them (right and left navigation, label return, use-original-content) have no
   * matching field on the activity.
   */
  private View viewNavigateLeft;

  private View viewImageDelete;

  private View viewAiLabelSave;

  private View viewOperatingInstructions;

  private View viewCustomAiImage;

  private View viewNavigateRight;

  private View viewCustomAiStatus;

  private View viewAiLabelReturn;

  private View viewUseOriginalContent;

  /**
   * Looks up every view under source. The descriptive string passed with each lookup appears only
   * in the exception message when the view is missing or cannot be cast.
   */
  @UiThread
  public CustomAIManageActivity_ViewBinding(final CustomAIManageActivity target, View source) {
    this.target = target;

    // Reused holder: for a clickable view, the raw view serves both the cast into the activity
    // field and the listener registration.
    View view;
    // Plain bindings like this one find and cast in one call and attach no listener.
    target.et_custom_ai_content = Utils.findRequiredViewAsType(source, R.id.et_custom_ai_content, "field 'et_custom_ai_content'", EditText.class);
    target.fl_custom_ai_content = Utils.findRequiredViewAsType(source, R.id.fl_custom_ai_content, "field 'fl_custom_ai_content'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_custom_ai_image, "field 'iv_custom_ai_image' and method 'onClick'");
    target.iv_custom_ai_image = Utils.castView(view, R.id.iv_custom_ai_image, "field 'iv_custom_ai_image'", ImageView.class);
    viewCustomAiImage = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a quick double tap reaches onClick once. All nine listeners call the same
    // handler, so the activity must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_delete, "field 'iv_image_delete' and method 'onClick'");
    target.iv_image_delete = Utils.castView(view, R.id.iv_image_delete, "field 'iv_image_delete'", ImageView.class);
    viewImageDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These containers are bound as plain View, so the activity gets only generic View operations
    // such as visibility changes without a cast.
    target.ll_custom_ai_add_normal = Utils.findRequiredView(source, R.id.ll_custom_ai_add_normal, "field 'll_custom_ai_add_normal'");
    target.ll_custom_ai_success = Utils.findRequiredView(source, R.id.ll_custom_ai_success, "field 'll_custom_ai_success'");
    target.ll_custom_ai_manage = Utils.findRequiredView(source, R.id.ll_custom_ai_manage, "field 'll_custom_ai_manage'");
    target.ll_custom_ai_add_fail = Utils.findRequiredView(source, R.id.ll_custom_ai_add_fail, "field 'll_custom_ai_add_fail'");
    target.tv_custom_ai_fail_title = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_fail_title, "field 'tv_custom_ai_fail_title'", TextView.class);
    target.tv_custom_ai_fail_reason = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_fail_reason, "field 'tv_custom_ai_fail_reason'", TextView.class);
    target.tv_custom_ai_image_tip = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_image_tip, "field 'tv_custom_ai_image_tip'", TextView.class);
    target.tv_custom_ai_fail_suggestion = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_fail_suggestion, "field 'tv_custom_ai_fail_suggestion'", TextView.class);
    target.tv_custom_ai_image_suggestion = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_image_suggestion, "field 'tv_custom_ai_image_suggestion'", TextView.class);
    target.cb_example_1 = Utils.findRequiredViewAsType(source, R.id.cb_example_1, "field 'cb_example_1'", CheckBox.class);
    target.cb_example_2 = Utils.findRequiredViewAsType(source, R.id.cb_example_2, "field 'cb_example_2'", CheckBox.class);
    target.cb_example_3 = Utils.findRequiredViewAsType(source, R.id.cb_example_3, "field 'cb_example_3'", CheckBox.class);
    target.iv_custom_ai_fail_title = Utils.findRequiredViewAsType(source, R.id.iv_custom_ai_fail_title, "field 'iv_custom_ai_fail_title'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_ai_label_save, "field 'btn_ai_label_save' and method 'onClick'");
    target.btn_ai_label_save = Utils.castView(view, R.id.btn_ai_label_save, "field 'btn_ai_label_save'", Button.class);
    viewAiLabelSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_custom_ai_success_label = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_success_label, "field 'tv_custom_ai_success_label'", TextView.class);
    target.tv_custom_ai_success_name = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_success_name, "field 'tv_custom_ai_success_name'", TextView.class);
    target.iv_loading_img = Utils.findRequiredViewAsType(source, R.id.iv_loading_img, "field 'iv_loading_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_operating_instructions, "field 'tv_operating_instructions' and method 'onClick'");
    target.tv_operating_instructions = Utils.castView(view, R.id.tv_operating_instructions, "field 'tv_operating_instructions'", TextView.class);
    viewOperatingInstructions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fl_custom_ai_image = Utils.findRequiredViewAsType(source, R.id.fl_custom_ai_image, "field 'fl_custom_ai_image'", FrameLayout.class);
    // A ToggleButton flips its checked state before the listener runs, so onClick already sees the
    // new state.
    view = Utils.findRequiredView(source, R.id.tb_custom_ai_status, "field 'tb_custom_ai_status' and method 'onClick'");
    target.tb_custom_ai_status = Utils.castView(view, R.id.tb_custom_ai_status, "field 'tb_custom_ai_status'", ToggleButton.class);
    viewCustomAiStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_custom_ai_switch = Utils.findRequiredView(source, R.id.ll_custom_ai_switch, "field 'll_custom_ai_switch'");
    target.custom_ai_divide_line = Utils.findRequiredView(source, R.id.custom_ai_divide_line, "field 'custom_ai_divide_line'");
    target.rl_custom_ai_add_optimize = Utils.findRequiredView(source, R.id.rl_custom_ai_add_optimize, "field 'rl_custom_ai_add_optimize'");
    target.tv_original_content = Utils.findRequiredViewAsType(source, R.id.tv_original_content, "field 'tv_original_content'", TextView.class);
    target.tv_custom_ai_content_example = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_content_example, "field 'tv_custom_ai_content_example'", TextView.class);
    // From here on the views are bound only for the click handler, and no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.btn_navigate_right, "method 'onClick'");
    viewNavigateRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ai_label_return, "method 'onClick'");
    viewAiLabelReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_original_content, "method 'onClick'");
    viewUseOriginalContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind() throw instead
    // of clearing twice.
    CustomAIManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases the view tree while the activity instance lives
    // on; any later access sees null.
    target.et_custom_ai_content = null;
    target.fl_custom_ai_content = null;
    target.iv_custom_ai_image = null;
    target.iv_image_delete = null;
    target.ll_custom_ai_add_normal = null;
    target.ll_custom_ai_success = null;
    target.ll_custom_ai_manage = null;
    target.ll_custom_ai_add_fail = null;
    target.tv_custom_ai_fail_title = null;
    target.tv_custom_ai_fail_reason = null;
    target.tv_custom_ai_image_tip = null;
    target.tv_custom_ai_fail_suggestion = null;
    target.tv_custom_ai_image_suggestion = null;
    target.cb_example_1 = null;
    target.cb_example_2 = null;
    target.cb_example_3 = null;
    target.iv_custom_ai_fail_title = null;
    target.btn_ai_label_save = null;
    target.tv_custom_ai_success_label = null;
    target.tv_custom_ai_success_name = null;
    target.iv_loading_img = null;
    target.tv_operating_instructions = null;
    target.fl_custom_ai_image = null;
    target.tb_custom_ai_status = null;
    target.ll_custom_ai_switch = null;
    target.custom_ai_divide_line = null;
    target.rl_custom_ai_add_optimize = null;
    target.tv_original_content = null;
    target.tv_custom_ai_content_example = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    viewCustomAiImage.setOnClickListener(null);
    viewCustomAiImage = null;
    viewImageDelete.setOnClickListener(null);
    viewImageDelete = null;
    viewAiLabelSave.setOnClickListener(null);
    viewAiLabelSave = null;
    viewOperatingInstructions.setOnClickListener(null);
    viewOperatingInstructions = null;
    viewCustomAiStatus.setOnClickListener(null);
    viewCustomAiStatus = null;
    viewNavigateRight.setOnClickListener(null);
    viewNavigateRight = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewAiLabelReturn.setOnClickListener(null);
    viewAiLabelReturn = null;
    viewUseOriginalContent.setOnClickListener(null);
    viewUseOriginalContent = null;
  }
}
