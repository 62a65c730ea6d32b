/*
 * Removes every UTF-16 surrogate character after each edit, which strips characters outside the
 * basic plane such as most emoji, then pulls the cursor back inside the shorter text. Only
 * afterTextChanged does any work.
 */
package com.zendevo.zendevo.common.userwidget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps emoji (characters outside the basic plane) out of a text field whose text is sent by mail.
 */
public class EditTextWatcher implements TextWatcher {
    private final EditText editText;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        for (int i = s.length() - 1; i >= 0; i--) {
            // Walks backwards so deleting does not shift indices still to be checked. Each delete
            // fires this watcher again, and the length check covers text that the nested call has
            // already shortened.
            if (i < s.length() && Character.isSurrogate(s.charAt(i))) {
                s.delete(i, i + 1);
            }
        }
        if (editText.getSelectionEnd() > s.length()) {
            editText.setSelection(s.length());
        }
    }
}
