/*
 * A bottom sheet built entirely in the constructor: a vertical root holding a title bar (Cancel,
 * title, Confirm) over the wheels container, which subclasses fill. Confirm calls the subclass's
 * onSubmit and then closes; Cancel only closes. The window is given a transparent background,
 * placed at the bottom, and set to full width with its height fitting the content.
 */
package pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The frame shared by the pickers: a sheet at the bottom of the screen with a title bar (Cancel,
 * title, Confirm) over a row of wheels, in the colours the builder was given.
 */
abstract class BasePickerView {
    protected final Context context;
    protected final Dialog dialog;
    protected final LinearLayout wheels;

    BasePickerView(Context context, PickerOptions options) {
        this.context = context;
        dialog = new Dialog(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 12 dp in pixels; at density 2.0 this is 24 px, used for every padding.
        int pad = (int) (12 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColor);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(options.titleBgColor);
        TextView cancel = button(options.cancelText, options.cancelColor, options.subCalSize, pad);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = button(options.titleText, options.titleColor, options.titleSize, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(options.submitText, options.submitColor, options.subCalSize, pad);
        submit.setOnClickListener(v -> {
            // Runs before dismiss, so the subclass reads its wheels while the dialog is still
            // open.
            onSubmit(v);
            dialog.dismiss();
        });
        bar.addView(cancel);
        // Weight 1 with zero width lets the title take the remaining width, which pushes Cancel to
        // the left edge and Confirm to the right.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);
        root.addView(bar);

        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(pad, pad, pad, pad);
        root.addView(wheels);

        dialog.setContentView(root);
        // Touching outside closes the sheet only when both flags are true.
        dialog.setCanceledOnTouchOutside(options.outSideCancelable && options.touchable);
        if (dialog.getWindow() != null) {
            // A transparent window background so only the root's own colour shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(String text, int color, int textSizeSp, int pad) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        // A size of 0 or less keeps the TextView's default size; setTextSize(float) reads the
        // value as sp.
        if (textSizeSp > 0) {
            tv.setTextSize(textSizeSp);
        }
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    protected abstract void onSubmit(View clicked);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
