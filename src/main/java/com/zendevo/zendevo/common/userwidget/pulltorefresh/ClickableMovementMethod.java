package com.zendevo.zendevo.common.userwidget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

public class ClickableMovementMethod extends android.text.method.LinkMovementMethod {
}
