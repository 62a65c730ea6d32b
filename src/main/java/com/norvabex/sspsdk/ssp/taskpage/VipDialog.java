/*
 * A dialog assembled through its Builder from a title, optional text or web content, an optional
 * icon, a positive button and, when requested, a negative button. Button clicks go to the
 * DialogListener and then close the dialog. When countdownMillis is above zero, show() starts a
 * DialogCountdownTimer that shows the remaining seconds on the positive button and dismisses the
 * dialog at zero. The timer is cancelled when the dialog leaves the window.
 */
package com.norvabex.sspsdk.ssp.taskpage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvabex.sspsdk.R;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.util.DisplayUtils;

import dialog.BaseDialog;
import timer.CountdownTimer;

class VipDialog extends BaseDialog implements View.OnClickListener {
    /**
     * May be null, in which case clicks only dismiss the dialog.
     */
    DialogListener listener;
    /**
     * Package-private because DialogCountdownTimer reads and rewrites its text.
     */
    TextView positiveButton;
    private TextView negativeButton;
    private FrameLayout contentLayout;
    private CountdownTimer countDownTimer;
    private boolean cancelable;
    /**
     * Zero means no countdown, and show() starts a timer only for values above zero.
     */
    private  long countdownMillis;

    /**
     * This constructor alone inflates no layout and leaves the buttons null. Only the Builder path
     * sets up the views.
     */
    public VipDialog(Context cx) {
        super(cx);
        this.countdownMillis = 0L;
    }

    private VipDialog(Context context, Builder builder) {
        this(context);
        // The dialog's own cancelable is always true on the Builder path, so every button click
        // dismisses it. builder.cancelable only decides whether the negative button is shown.
        this.cancelable = true;
        this.countdownMillis = builder.countdownMillis;
        this.listener = builder.listener;
        // The layout must be set before any findViewById call below, or those calls find nothing.
        this.setContentView(R.layout.qy_layout_task_page_vip_dialog);
        this.contentLayout = (FrameLayout) this.findViewById(R.id.qy_dialog_content);
        TextView titleView = (TextView) this.findViewById(R.id.qy_dialog_title);
        if (builder.title != null) {
            titleView.setText(builder.title);
        }

        // When this is false, negativeButton stays null, so only the positive button can match in
        // onClick.
        if (builder.cancelable) {
            this.negativeButton = (TextView) this.findViewById(R.id.qy_dialog_negative_btn);
            this.negativeButton.setVisibility(View.VISIBLE);
            this.negativeButton.setText(builder.negativeText);
            this.negativeButton.setOnClickListener(this);
        }

        // This text becomes the countdown label, because DialogCountdownTimer copies it when
        // show() creates the timer.
        this.positiveButton = (TextView) this.findViewById(R.id.qy_dialog_positive_btn);
        this.positiveButton.setText(builder.positiveText);
        this.positiveButton.setOnClickListener(this);
        this.bindContent(builder);
        this.bindIcon(builder);
    }

    // A content string starting with "http" is loaded in a WebView, anything else is shown as text.
    private void bindContent(Builder builder) {
        // Content that is not a String is ignored, and the content area is left as laid out.
        if (builder.content != null) {
            Object content = builder.content;
            if (content instanceof String) {
                String str = (String) content;
                if (str.startsWith("http")) {
                    Context cx = this.getContext();
                    WebView webView = new WebView(cx);
                    webView.setBackgroundColor(0);
                    webView.loadUrl(str);
                    // -1 is MATCH_PARENT width. The web view is fixed at 230 dp high.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,
                            DisplayUtils.dpToPx(this.getContext(), 230.0F));
                    contentLayout.setVisibility(View.VISIBLE);
                    contentLayout.addView(webView, layoutParams);
                } else {
                    Context cx = this.getContext();
                    TextView textView = new TextView(cx);
                    textView.setText(str);
                    // Unit 1 is dp and gravity 17 is Gravity.CENTER. The text view fills the width
                    // and wraps its height (-1, -2).
                    textView.setTextSize(1, 13.0F);
                    textView.setTextColor(-1728053248);
                    textView.setGravity(17);
                    contentLayout.setVisibility(View.VISIBLE);
                    contentLayout.addView(textView, new ViewGroup.LayoutParams(-1, -2));
                }

            }
        }
    }

    private void bindIcon(Builder builder) {
        // A String is loaded as an image URL and an Integer is used as a drawable resource id. Any
        // other non-null type makes the icon and decoration visible but leaves the icon empty.
        Object iconValue = builder.icon;
        if (iconValue != null) {
            QYNiceImageView iconImageView = (QYNiceImageView) this.findViewById(R.id.qy_dialog_icon);
            View decorationView = this.findViewById(R.id.qy_dialog_decoration);
            decorationView.setVisibility(View.VISIBLE);
            iconImageView.setVisibility(View.VISIBLE);
            if (iconValue instanceof String) {
                String iconUrl = (String) iconValue;
                iconImageView.loadUrl(iconUrl);
            } else if (iconValue instanceof Integer) {
                int drawableResId = (Integer) iconValue;
                iconImageView.setImageResource(drawableResId);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it still sees a showing dialog.
        if (v == this.positiveButton) {
            if (this.listener != null) {
                this.listener.onPositive();
            }

            if (this.cancelable) {
                this.dismiss();
            }
        } else if (v == this.negativeButton) {
            if (this.listener != null) {
                this.listener.onNegative();
            }

            if (this.cancelable) {
                this.dismiss();
            }
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops a timer that would otherwise keep ticking and call dismiss after
        // the dialog is gone.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }

    }

    @Override
    public void show() {
        super.show();
        // Each show creates a new timer that starts from the full countdownMillis.
        if (this.countdownMillis > 0L) {
            CountdownTimer timer = new DialogCountdownTimer(this, this.countdownMillis);
            this.countDownTimer = timer;
            synchronized (timer) {
                timer.start();
            }

        }
    }

   /**
    * The callback methods are package-private, so subclasses must live in this package. onNegative
    * must be implemented, while onPositive defaults to doing nothing.
    */
   public abstract static class DialogListener {
        abstract void onNegative();

        void onPositive() {
        }
    }

    /**
     * Defaults are not cancelable, no countdown, and no title, content, icon or listener.
     */
    static class Builder {
        private final Context context;
        private String title;
        private Object content;
        private DialogListener listener;
        private boolean cancelable;
        private  long countdownMillis;
        private String positiveText;
        private String negativeText;
        private Object icon;

        public Builder(Context cx) {
            this.cancelable = false;
            this.countdownMillis = 0L;
            this.positiveText = "\u786E\u5B9A";
            this.negativeText = "\u53D6\u6D88";
            this.context = cx;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(Object content) {
            this.content = content;
            return this;
        }

        /**
         * This controls only whether the negative button is shown.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setListener(DialogListener dialogListener) {
            this.listener = dialogListener;
            return this;
        }

        public Builder setPositiveText(String txt) {
            this.positiveText = txt;
            return this;
        }

        public Builder setNegativeText(String txt) {
            this.negativeText = txt;
            return this;
        }

        /**
         * Each call inflates a new dialog from the builder's current values.
         */
        public VipDialog build() {
            return new VipDialog(this.context, this);
        }
    }
}
