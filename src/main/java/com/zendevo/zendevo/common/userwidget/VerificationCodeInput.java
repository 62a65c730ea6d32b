/*
 * Wraps a single numeric EditText, created in code, in a LinearLayout. A TextWatcher on that field
 * forwards each change to the one registered listener and also calls onComplete once the text
 * length is exactly six. getCurrentInputContent can read the same field at any time. Without a
 * listener, edits are still accepted but nothing is reported.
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
 * The field for the six-digit verification code sent by mail or SMS: each edit is reported, and
 * once all six digits are in the code is handed over to be checked.
 */
public class VerificationCodeInput extends LinearLayout {
    private static final int CODE_LENGTH = 6;

    public interface OnCompleteListener2 {
        void onChange();

        void onComplete(String code);
    }

    private final EditText editText;
    private OnCompleteListener2 listener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter rejects characters beyond six, so the text can reach CODE_LENGTH but
        // never pass it, which keeps the equality check below reachable.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setGravity(Gravity.CENTER);
        // Letter spacing is given in ems, so the digits stand half a character width apart.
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
                // Edits made before a listener is set are never reported afterwards. onChange
                // fires on every edit, and onComplete follows only at exactly six characters. For
                // example, typing the sixth digit gives both calls, while deleting back to five
                // gives only onChange.
                if (listener == null) {
                    return;
                }
                listener.onChange();
                if (s.length() == CODE_LENGTH) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCompleteListener(OnCompleteListener2 listener) {
        this.listener = listener;
    }

    public String getCurrentInputContent() {
        return editText.getText().toString();
    }
}
