/*
 * A LiveVideoFrame that adds nothing of its own: each constructor hands its arguments to the
 * matching LiveVideoFrame constructor, so measuring, touch handling and zoom work exactly as
 * there.
 */
package com.zendevo.zendevo.common.userwidget.liveframe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * One lens of a two-lens camera in the live view.
 */
public class BinocularLiveVideoFrame extends LiveVideoFrame {

    public BinocularLiveVideoFrame(Context context) {
        super(context);
    }

    public BinocularLiveVideoFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BinocularLiveVideoFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
