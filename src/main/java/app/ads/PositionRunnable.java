/*
 * Places the badge view to the left of the ad's image, vertically centered on it. It converts
 * window coordinates into offsets inside the ad view and writes them as margins. It relies on both
 * views having been laid out, since it reads their window positions and the image size. Errors are
 * logged and reported.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

import com.dalrito.sdk.AdBaseView;
import com.dalrito.sdk.ErrorReporter;

public class PositionRunnable implements Runnable {
    public final AdBaseView adView;

    public PositionRunnable(AdBaseView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        try {
            if (adView.badgeView == null || adView.imageView == null) {
                return;
            }
            final int[] imageLocation = new int[2];
            adView.imageView.getLocationInWindow(imageLocation);
            int imageH = adView.imageView.getHeight();
            int imageW = adView.imageView.getWidth();
            int[] viewLocation = new int[2];
            adView.getLocationInWindow(viewLocation);
            // Measuring with an unspecified spec gives the badge its natural size before its
            // height and width are read.
            adView.badgeView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int canvasH = adView.badgeView.getMeasuredHeight();
            int canvasW = adView.badgeView.getMeasuredWidth();
            // Places the badge one badge-width plus an 8dp gap left of the image. For example, an
            // image at x=200 in a view at x=50, with a 40px badge and 8dp=24px, gives 200-50-40-24
            // = 86.
            int left = imageLocation[0] - viewLocation[0] - canvasW - DisplayUtil.dp2px(8.0F);
            // Centers the badge on the image: the image's top offset plus half the height
            // difference. For example, a 100px image and a 20px badge add 40.
            int top = imageLocation[1] - viewLocation[1] + (imageH - canvasH) / 2;

            // If the gap pushes the badge past the left edge, the gap is dropped; the result can
            // still be negative.
            if (left < 0) {
                left = imageLocation[0] - viewLocation[0] - canvasW;
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.badgeView.getLayoutParams();
            if (params != null) {
                // Clearing the top and start alignment rules makes the margins act as plain
                // offsets from the parent's top-left corner.
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_START, 0);
                params.topMargin = top;
                params.leftMargin = left;
                adView.badgeView.setLayoutParams(params);
            }
            // Bringing the badge to the front keeps it drawn above neighbouring children such as
            // the image.
            adView.badgeView.bringToFront();
        } catch (Throwable e) {
            AdLog.exception(e);
            ErrorReporter.report(e);
        }
    }
}
