/*
 * Wraps a DialogController so screens can build a dialog from a layout and set view text, checked
 * state, visibility, click listeners and window size by view id. The Builder collects these
 * settings in a DialogController.Builder, and create() makes the dialog and applies them to that
 * dialog's own controller.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class CustomDialog extends Dialog {
    /**
     * Created in the constructor with this dialog and its window; every view lookup and view
     * setter below goes through it.
     */
    private DialogController dialogHelper;

    public static class Builder {
        private DialogController.Builder params;

        public Builder(Context context) {
            this.params = new DialogController.Builder(context);
        }

        public CustomDialog create() {
            DialogController.Builder builder = this.params;
            // Uses the context and theme id held in the collected params.
            CustomDialog customDialog = new CustomDialog(builder.context, builder.themeId);
            this.params.apply(customDialog.dialogHelper);
            customDialog.setCancelable(this.params.cancelable);
            // A tap outside closes the dialog only when it is cancelable; otherwise the dialog
            // keeps its default outside-touch behavior.
            if (this.params.cancelable) {
                customDialog.setCanceledOnTouchOutside(true);
            }
            return customDialog;
        }

        public Builder setCancelable(boolean z) {
            this.params.setCancelable(z);
            return this;
        }

        public Builder setContentView(int i) {
            this.params.setContentLayout(i);
            return this;
        }

        public Builder setViewChecked(int i, boolean z) {
            this.params.setChecked(i, z);
            return this;
        }

        public Builder setWindowSize(int i, int i2) {
            this.params.setWindowSize(i, i2);
            return this;
        }

        public Builder setViewTextString(int i, String str) {
            this.params.setText(i, str);
            return this;
        }
    }

    public CustomDialog(Context context, int i) {
        super(context, i);
        this.dialogHelper = new DialogController(context, this, getWindow());
    }

    public boolean isViewChecked(int i) {
        return this.dialogHelper.isChecked(i);
    }

    public void setViewChecked(int i, boolean z) {
        this.dialogHelper.setChecked(i, z);
    }

    public void setViewClickListener(int i, View.OnClickListener onClickListener) {
        this.dialogHelper.setOnClick(i, onClickListener);
    }

    public void setViewVisibility(int i, int i2) {
        this.dialogHelper.setVisibility(i, i2);
    }

    @Override
    public View findViewById(int i) {
        // Lookups go through the controller, so ids resolve against the layout the controller
        // holds.
        return this.dialogHelper.findView(i);
    }
}
