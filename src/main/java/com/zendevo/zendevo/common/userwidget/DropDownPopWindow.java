package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class DropDownPopWindow extends android.widget.PopupWindow {
}
