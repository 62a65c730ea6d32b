package container;

import android.content.Context;
import android.util.AttributeSet;

public class WebCardContainer extends android.widget.FrameLayout {

    public WebCardContainer(Context context) {
        super(context);
    }

    public WebCardContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebCardContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
