package com.zendevo.zendevo.common.userwidget;



public interface EditTextWatcher extends android.text.TextWatcher {
}
