// Stand-in for the ADP ad network SDK (com.adp.sdk), which is not available here:
// the view of a loaded feed ad; the stand-in never loads one.
package com.adp.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class ADPFeedAdView extends FrameLayout {

    public ADPFeedAdView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
