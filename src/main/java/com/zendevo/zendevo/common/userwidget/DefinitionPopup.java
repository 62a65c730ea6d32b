package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * The live video's definition (picture quality) choice.
 */
public class DefinitionPopup extends PopupWindow {

    public DefinitionPopup(Context context) {
        super(context);
    }
}
