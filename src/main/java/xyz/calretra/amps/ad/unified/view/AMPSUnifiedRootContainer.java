package xyz.calretra.amps.ad.unified.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view the host wraps a self-rendered ad in; the channel watches it for exposure.
 */
public class AMPSUnifiedRootContainer extends FrameLayout {

    public AMPSUnifiedRootContainer(Context context) {
        super(context);
    }

    public AMPSUnifiedRootContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
