package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * An input row: the edit text itself (public, the screens read and write it directly) above a tip
 * line that shows an error message. The screens are told whether the field has input, when it loses
 * focus (with its text, to validate) and when the user first touches it.
 */
public class CommonEditText extends LinearLayout {

    public interface EditExpandFuncListener {
        void visibleTip();

        void haveInput(boolean hasInput);

        void focusValidate(String text);
    }

    public interface ActionDownListener {
        void onActionDown();
    }

    private static final int ERROR_COLOR = Color.parseColor("#FF4D4F");

    /** The row that holds the edit text; screens size it through its layout params. */
    public LinearLayout inputLayout;
    public EditText editText;
    private TextView tvTip;
    private EditExpandFuncListener expandFuncListener;
    private ActionDownListener actionDownListener;
    private boolean inError;
    private ColorStateList normalTextColors;

    public CommonEditText(Context context) {
        this(context, null);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inputLayout = new LinearLayout(context);
        inputLayout.setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setSingleLine(true);
        normalTextColors = editText.getTextColors();
        // the layout's hint (android:hint) is the edit text's
        TypedArray hint = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.hint});
        editText.setHint(hint.getText(0));
        hint.recycle();
        inputLayout.addView(editText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // Screens size the row with RelativeLayout params (AddCameraWifiConfig), so it sits in a RelativeLayout.
        RelativeLayout inputHolder = new RelativeLayout(context);
        inputHolder.addView(inputLayout, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(inputHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvTip = new TextView(context);
        tvTip.setTextColor(ERROR_COLOR);
        tvTip.setVisibility(GONE);
        addView(tvTip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing clears a shown error.
                if (inError) {
                    setInputErrorEditStyle(0);
                }
                if (expandFuncListener != null) {
                    expandFuncListener.haveInput(s.length() > 0);
                }
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (expandFuncListener == null) {
                    return;
                }
                if (hasFocus) {
                    expandFuncListener.visibleTip();
                } else {
                    expandFuncListener.focusValidate(getText());
                }
            }
        });
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && actionDownListener != null) {
                    actionDownListener.onActionDown();
                }
                return false;
            }
        });
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setFilters(InputFilter[] filters) {
        editText.setFilters(filters);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText.setEnabled(enabled);
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        editText.setFocusable(focusable);
        editText.setFocusableInTouchMode(focusable);
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return editText.requestFocus(direction, previouslyFocusedRect);
    }

    /**
     * A string resource shows that message under the field in the error colour; 0 clears it.
     */
    public void setInputErrorEditStyle(int messageId) {
        if (messageId == 0) {
            inError = false;
            tvTip.setVisibility(GONE);
            editText.setTextColor(normalTextColors);
        } else {
            tvTip.setText(messageId);
            showErrorState();
        }
    }

    /** Marks the field as wrong, keeping whatever tip is set. */
    public void showErrorState() {
        inError = true;
        editText.setTextColor(ERROR_COLOR);
        tvTip.setVisibility(TextUtils.isEmpty(tvTip.getText()) ? GONE : VISIBLE);
    }

    /** A standing note under the field (not an error: it stays while the user types). */
    public void setTextAlarm(String text) {
        tvTip.setText(text);
        tvTip.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /** Tells the listener again whether the field has input, e.g. after the screen comes back. */
    public void refresh() {
        if (expandFuncListener != null) {
            expandFuncListener.haveInput(editText.getText().length() > 0);
        }
    }

    public void setEditExpandFuncListener(EditExpandFuncListener listener) {
        this.expandFuncListener = listener;
    }

    public void setEditActionDownListener(ActionDownListener listener) {
        this.actionDownListener = listener;
    }
}
