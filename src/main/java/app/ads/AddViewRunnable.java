/*
 * Adds a caption label to an ad container, pinned to the container's bottom edge across its full
 * width. It does this only while the container is attached to a window and still has a context.
 * Being a Runnable, it can be posted to the view's message queue and run later.
 */
package app.ads;

import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrito.sdk.AdBaseView;

public class AddViewRunnable implements Runnable {

    public final AdBaseView container;
    public final TextView label;

    public AddViewRunnable(AdBaseView container, TextView label) {
        this.container = container;
        this.label = label;
    }

    @Override
    public void run() {
        // Skipping a detached container avoids adding a child to a view that has left the screen.
        // The measured-height log is diagnostic only.
        if (container.isAttachedToWindow() && container.getContext() != null) {
            AdLog.debug("-----getMeasuredHeight: " + container.getMeasuredHeight());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Uses 2dp side margins and a 4dp bottom margin, each converted to pixels by
            // DisplayUtil.dp2px.
            params.setMargins(DisplayUtil.dp2px(2.0F), 0, DisplayUtil.dp2px(2.0F), DisplayUtil.dp2px(4.0F));
            container.addView(label, params);
            // Gravity is applied after addView and centers the text inside the full-width label.
            label.setGravity(Gravity.CENTER);
        }
    }
}
