// Stand-in for android-gif-drawable's GifImageView. The real library is served, but it decodes
// every drawable it is given through its native library, built for Android only, so it cannot
// run here. This one is a plain ImageView: it shows what it is given (a GIF as its first frame)
// without animating it.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
