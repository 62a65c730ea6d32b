/*
 * Wraps a full-width EditText in a padded LinearLayout, so a text property can be set and read
 * back as a plain String.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The edit field of a text property of a smart device, added to the property screen in code.
 */
public class IotEditText extends LinearLayout {
    private final EditText editText;

    public IotEditText(Context context) {
        this(context, null);
    }

    public IotEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IotEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 15 dp of padding on every side, converted to pixels with the screen density.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        editText = new EditText(context);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The view gives itself full-width, wrap-height layout params, so a parent that adds it
        // without params still lays it out at that size.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        editText.setText(text);
        // Puts the cursor after the last character, so typing continues at the end of the loaded
        // text.
        editText.setSelection(editText.getText().length());
    }

    public String getText() {
        return editText.getText().toString();
    }
}
