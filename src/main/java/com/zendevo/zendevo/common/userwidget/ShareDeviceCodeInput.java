/*
 * Wraps one full-width EditText that takes only digits, capped at six characters, centred and
 * letter-spaced. A TextWatcher forwards every finished text change to the registered listener.
 * getText reads the current contents back as a String.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The field for a six-digit code (a share code or an SMS code). The listener hears of every edit,
 * e.g. to clear an error tip.
 */
public class ShareDeviceCodeInput extends LinearLayout {
    private static final int CODE_LENGTH = 6;

    public interface EditExpandListener {
        void onEditExpand();
    }

    private final EditText editText;
    private EditExpandListener listener;

    public ShareDeviceCodeInput(Context context) {
        this(context, null);
    }

    public ShareDeviceCodeInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareDeviceCodeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // LengthFilter drops input past six characters, so a pasted longer number keeps only what
        // fits, while fewer than six digits are still allowed.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setGravity(Gravity.CENTER);
        editText.setLetterSpacing(0.5f);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called after every change, deletions included, and when no listener is set the
                // change goes unreported.
                if (listener != null) {
                    listener.onEditExpand();
                }
            }
        });
    }

    public void setEditExpandFuncListener(EditExpandListener listener) {
        this.listener = listener;
    }

    public String getText() {
        // Returns an empty string when nothing has been typed.
        return editText.getText().toString();
    }
}
