/*
 * Builds a themed confirmation dialog with up to two buttons. Callers chain setters on the nested
 * Builder to record the message, title, button texts, listeners, cancelability and a key listener,
 * then call create(). create() inflates common_confirm_dialog and copies each recorded value into
 * its views. A button whose text was never set is hidden with GONE, and a button with text but no
 * listener gets no click handler. create() reads the Builder's fields when it runs, so every
 * setter must be called before it.
 */
package com.zendevo.zendevo.common.userwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ivyiot.IvySmart.R;

/**
 * Takes whatever theme resource it is given; Builder.create() passes R.style.myDialog.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each field starts out null or false. With no setCancelable call the dialog is not
     * cancelable, and a null button text hides that button in create().
     */
    public static class Builder {
        private Context context;
        private String title;

        private String message;

        private String positiveText;
        private String negativeText;

        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        private boolean cancelable;

        private OnKeyListener keyListener;

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * Set the Dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            this.cancelable = cancel;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            // The resource id is turned into text at once; a non-null result is what makes
            // create() show the cancel button.
            this.negativeText = (String) context
                    .getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        public Builder setOnKeyListener(OnKeyListener listener) {
            this.keyListener = listener;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveText = (String) context
                    .getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public ConfirmDialog create() {
            // instantiate the dialog with the custom Theme
            final ConfirmDialog dialog = new ConfirmDialog(context, R.style.myDialog);
            // The content view must be set before the findViewById calls below, because they
            // search this layout.
            dialog.setContentView(R.layout.common_confirm_dialog);
            // The message, not the title, goes into the tv_app_update_version view, which is
            // forced VISIBLE; a null message leaves it empty.
            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_app_update_version);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(message);
            // set the confirm button
            if (positiveText != null) {


                ((TextView) dialog.findViewById(R.id.delete_ok)).setText(positiveText);
                // Clicks are forwarded with the dialog and BUTTON_POSITIVE, as a
                // DialogInterface.OnClickListener expects. This handler does not dismiss the
                // dialog, so the listener has to if needed.
                if (positiveListener != null) {
                    dialog.findViewById(R.id.delete_ok).setOnClickListener(
                            new View.OnClickListener() {
                                public void onClick(View v) {
                                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }

            } else {
                // if no confirm button just set the visibility to GONE
                dialog.findViewById(R.id.delete_ok).setVisibility(
                        View.GONE);
            }
            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }

            // This runs whether or not setCancelable was called; with the default false, the back
            // key does not cancel the dialog.
            dialog.setCancelable(cancelable);

            // set the cancel button
            if (negativeText != null) {
                ((TextView) dialog.findViewById(R.id.delete_cancel)).setText(negativeText);
                if (negativeListener != null) {
                    dialog.findViewById(R.id.delete_cancel).setOnClickListener(
                            new View.OnClickListener() {

                                public void onClick(View v) {
                                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);

                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                dialog.findViewById(R.id.delete_cancel).setVisibility(
                        View.GONE);

            }
            // Only a non-null title replaces the text of tv_delete_title and left-aligns it;
            // otherwise the layout's own text and gravity stay.
            if (null != this.title){
                TextView title = (TextView) dialog.findViewById(R.id.tv_delete_title);
                title.setGravity(Gravity.LEFT);
                title.setText(this.title);
            }
            // The dialog is returned without being shown; the caller must call show().
            return dialog;
        }
    }
}
