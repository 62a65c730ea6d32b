/*
 * A plain View subclass with the three standard constructors; it adds no drawing or behaviour of
 * its own.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.util.AttributeSet;

public class RulerView extends android.view.View {

    public RulerView(Context context) {
        super(context);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
