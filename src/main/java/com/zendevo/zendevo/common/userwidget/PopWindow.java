package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class PopWindow extends android.widget.PopupWindow {
}
