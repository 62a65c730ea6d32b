/*
 * Connects the introduction screen's return button, progress bar, web view and title to fields of
 * CustomAIDetectionIntroduceActivity. Clicks on the return button and the left navigation button
 * go to its onClick. The two clickable views are kept in private fields so unbind can remove their
 * listeners. unbind clears the four target fields, can run once, and throws on a second call.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class CustomAIDetectionIntroduceActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; that null value is how a second unbind call is detected.
     */
    private CustomAIDetectionIntroduceActivity target;

    /**
     * These fields keep the clickable views; the left navigation button is referenced only here.
     */
    private View view2131296374;
    private View view2131297724;

    @UiThread
    public CustomAIDetectionIntroduceActivity_ViewBinding(CustomAIDetectionIntroduceActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_return, "field 'btn_return' and method 'onClick'");
        // The view is found once and then cast to Button. The same View object gets the click
        // listener, so the field and the handler refer to one instance.
        target.btn_return = Utils.castView(view, R.id.btn_return, "field 'btn_return'", Button.class);
        view2131296374 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bar = Utils.findRequiredViewAsType(source, R.id.pb_web_view, "field 'bar'", ProgressBar.class);
        // The web view field is bound here, so the activity's null checks on web_view only pass
        // after binding.
        target.web_view = Utils.findRequiredViewAsType(source, R.id.wb_introduce_custom_ai_webview, "field 'web_view'", WebView.class);
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        // The left navigation button is bound only for its click.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        view2131297724 = view;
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
        CustomAIDetectionIntroduceActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.btn_return = null;
        target.bar = null;
        target.web_view = null;
        target.navigate_title = null;

        // The listeners capture the activity, so they are removed before the view references are
        // dropped.
        view2131296374.setOnClickListener(null);
        view2131296374 = null;
        view2131297724.setOnClickListener(null);
        view2131297724 = null;
    }
}
