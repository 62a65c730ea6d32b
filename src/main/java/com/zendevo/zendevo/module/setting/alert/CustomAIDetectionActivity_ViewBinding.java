/*
 * Connects the tag ListView and the add-tag row of CustomAIDetectionActivity to its fields, and
 * sends clicks on the add row, the left navigation button and the operating instructions text to
 * that activity's onClick. Clickable views are kept in private fields so unbind can remove their
 * listeners and drop every reference. unbind can run only once.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class CustomAIDetectionActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a second call sees null and throws.
     */
    private CustomAIDetectionActivity target;

    /**
     * These fields keep the three clickable views; two of them have no field on the target, so
     * these are their only references.
     */
    private View view2131296930;
    private View view2131298896;
    private View view2131297724;

    @UiThread
    public CustomAIDetectionActivity_ViewBinding(CustomAIDetectionActivity target, View source) {
        this.target = target;

        target.lv_custom_ai_content = Utils.findRequiredViewAsType(source, R.id.lv_custom_ai_content, "field 'lv_custom_ai_content'", ListView.class);
        View view;
        // The add row is stored on the target because the activity changes its visibility after
        // each query.
        view = Utils.findRequiredView(source, R.id.ll_add_custom_ai_tag, "field 'll_add_custom_ai_tag' and method 'onClick'");
        target.ll_add_custom_ai_tag = view;
        view2131296930 = view;
        // The debouncing listener lets a fast double tap on the add row open the manage screen
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        view2131297724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The instructions text is bound only for clicks and is not stored on the target.
        view = Utils.findRequiredView(source, R.id.tv_operating_instructions, "method 'onClick'");
        view2131298896 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so its fields can be cleared after this.target is set to
        // null.
        CustomAIDetectionActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.lv_custom_ai_content = null;
        target.ll_add_custom_ai_tag = null;

        // The listeners capture the activity, so they are detached before the references are
        // dropped.
        view2131296930.setOnClickListener(null);
        view2131296930 = null;
        view2131297724.setOnClickListener(null);
        view2131297724 = null;
        view2131298896.setOnClickListener(null);
        view2131298896 = null;
    }
}
